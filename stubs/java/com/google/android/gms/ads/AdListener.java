// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// The ad listener: a failed load, or a closed ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
