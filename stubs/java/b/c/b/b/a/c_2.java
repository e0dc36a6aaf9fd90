// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// The ad listener: c(int) and d(m) a failed load, b() a closed ad.
package b.c.b.b.a;

public abstract class c_2 {
    public void b() {
    }

    public void c(int errorCode) {
    }

    public void d(m error) {
    }
}
