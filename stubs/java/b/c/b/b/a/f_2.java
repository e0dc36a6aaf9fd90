// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// A banner size: a(context, width) is the anchored adaptive size for a width in dp.
package b.c.b.b.a;

import android.content.Context;

public class f_2 {
    public final int width;

    public f_2(int width) {
        this.width = width;
    }

    public static f_2 a(Context context, int width) {
        return new f_2(width);
    }
}
