// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// A native ad's image.
package b.c.b.b.h.a;

import android.graphics.drawable.Drawable;

public class v2 {
    public final Drawable b_4;

    public v2(Drawable drawable) {
        b_4 = drawable;
    }
}
