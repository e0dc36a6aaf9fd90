// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// A native ad's assets (a advertiser, b media, c price, d stars, e store; null when absent) and
// the listener a_2 that receives a loaded ad.
package b.c.b.b.a.u;

import android.graphics.drawable.Drawable;

public abstract class j {
    public abstract String a();

    public abstract Drawable b();

    public abstract String c();

    public abstract Double d();

    public abstract String e();

    public interface a_2 {
        void a(j ad);
    }
}
