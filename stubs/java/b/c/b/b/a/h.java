// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// The banner view: a plain empty view that counts its requests and fills no ad; only a test's own
// call hands its listener an ad or a failure.
package b.c.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;

public class h extends FrameLayout {
    public f_2 adSize;
    public String adUnitId;
    public c_2 listener;
    public int requests;

    public h(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        requests++;
    }
}
