// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// The shared adapter registry, created on first use.
package b.c.b.b.h.a;

import android.content.Context;

public class ua {
    public static ua b;

    public void b(Context context, String appId) {
    }
}
