// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// The request configuration: a and b are -1 when unset.
package b.c.b.b.a;

public class p {
    public int a = -1;
    public int b = -1;
}
