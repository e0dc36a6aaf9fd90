// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// The request configuration: both tags are -1 when unset.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public int tagForChildDirectedTreatment = -1;
    public int tagForUnderAgeOfConsent = -1;
}
