// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// The interstitial ad: it counts its requests and is never loaded unless a test sets loaded; f()
// shows (and so uses up) a loaded one.
package b.c.b.b.a;

import android.content.Context;

public class l {
    public String adUnitId;
    public c_2 listener;
    public boolean loaded;
    public int requests;
    public int shows;

    public l(Context context) {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(e_2 request) {
        requests++;
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public void f() {
        if (loaded) {
            loaded = false;
            shows++;
        }
    }
}
