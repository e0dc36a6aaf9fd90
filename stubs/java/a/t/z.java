// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// The SDK's log.
package a.t;

import android.util.Log;

public class z {
    public static void B1(String message, Throwable e) {
        Log.e("Ads", message, e);
    }

    public static void C1(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void L1(String message) {
        Log.i("Ads", message);
    }
}
