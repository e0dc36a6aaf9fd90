// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// The status of an initialization that is not available.
package b.c.b.b.h.a;

public class do2 {
    public do2(co2 manager) {
    }
}
