// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// A request configuration as a parcel.
package b.c.b.b.h.a;

import b.c.b.b.a.p;

public class f_2 {
    public final p a;

    public f_2(p a) {
        this.a = a;
    }
}
