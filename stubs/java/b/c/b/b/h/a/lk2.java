// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// Carries an ad listener.
package b.c.b.b.h.a;

import com.google.android.gms.ads.AdListener;

public class lk2 {
    public final AdListener listener;

    public lk2(AdListener listener) {
        this.listener = listener;
    }
}
