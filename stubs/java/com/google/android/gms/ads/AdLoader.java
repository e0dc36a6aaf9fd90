// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// The native ad loader: it fills no ad; only a test hands the listeners of b_4 (its internal
// client, under the SDK's shrunk name) an ad or a failure.
package com.google.android.gms.ads;

import android.content.Context;

import b.c.b.b.h.a.am2;

public class AdLoader {
    public final am2 b_4;

    public AdLoader(Context context, am2 client) {
        b_4 = client;
    }

    public void loadAd(AdRequest request) {
    }
}
