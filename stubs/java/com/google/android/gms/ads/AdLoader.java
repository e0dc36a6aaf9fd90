// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// The native ad loader: it fills no ad; only a test hands its client's listeners an ad or a failure.
package com.google.android.gms.ads;

import android.content.Context;

import b.c.b.b.h.a.am2;

public class AdLoader {
    public final am2 client;

    public AdLoader(Context context, am2 client) {
        this.client = client;
    }

    public void loadAd(AdRequest request) {
    }
}
