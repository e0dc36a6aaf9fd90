// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// A load error.
package com.google.android.gms.ads;

public class LoadAdError {
}
