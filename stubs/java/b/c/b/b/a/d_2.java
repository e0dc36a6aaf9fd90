// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// The native ad loader: it fills no ad; only a test hands b_4's listeners an ad or a failure.
package b.c.b.b.a;

import android.content.Context;

import b.c.b.b.h.a.am2;

public class d_2 {
    public final am2 b_4;

    public d_2(Context context, am2 loader) {
        b_4 = loader;
    }

    public void a(e_2 request) {
    }
}
