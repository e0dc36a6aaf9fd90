// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// Its flags: a(context) loads them, y2 is the flag that keeps initialization on.
package b.c.b.b.h.a;

import android.content.Context;

public class a0 {
    public static final p<Boolean> y2 = new p<>(true);

    public static void a(Context context) {
    }
}
