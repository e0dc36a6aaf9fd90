// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// Carries the listener of a loaded native ad.
package b.c.b.b.h.a;

import b.c.b.b.a.u.j;

public class g5 {
    public final j.a_2 a;

    public g5(j.a_2 a) {
        this.a = a;
    }
}
