// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// A request configuration as a parcel.
package b.c.b.b.h.a;

import com.google.android.gms.ads.RequestConfiguration;

public class f_2 {
    public final RequestConfiguration configuration;

    public f_2(RequestConfiguration configuration) {
        this.configuration = configuration;
    }
}
