// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// Carries an ad listener.
package b.c.b.b.h.a;

import b.c.b.b.a.c_2;

public class lk2 {
    public final c_2 a;

    public lk2(c_2 a) {
        this.a = a;
    }
}
