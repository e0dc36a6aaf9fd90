// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// The initialization listener.
package b.c.b.b.h.a;

import android.content.Context;

public class bo2 {
    public bo2(co2 manager, Context context) {
    }
}
