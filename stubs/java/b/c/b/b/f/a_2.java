// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// An object handed across the SDK's binder: a_3.B0 wraps a binder as one.
package b.c.b.b.f;

import android.os.IBinder;

public interface a_2 {
    class a_3 {
        public static a_2 B0(IBinder binder) {
            return binder == null ? null : new b_2<>(binder);
        }
    }
}
