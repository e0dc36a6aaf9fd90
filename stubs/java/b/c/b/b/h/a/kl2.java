// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// Builds a native ad loader's builder.
package b.c.b.b.h.a;

import android.content.Context;

public class kl2 {
    public kl2(el2 factory, Context context, String adUnitId, db adapterCreator) {
    }

    public Object b(Context context, boolean flag) {
        return new am2();
    }
}
