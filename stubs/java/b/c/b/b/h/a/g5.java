// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// Carries the listener of a loaded native ad.
package b.c.b.b.h.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class g5 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public g5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
