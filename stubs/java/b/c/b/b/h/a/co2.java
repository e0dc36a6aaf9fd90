// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// The settings manager, one per process: b_4 is its lock, d that initialization has started.
package b.c.b.b.h.a;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;

public class co2 {
    public static co2 instance;
    public final Object b_4 = new Object();
    public boolean d;
    public boolean e;
    public sm2 c;
    public RequestConfiguration g = new RequestConfiguration();
    public do2 h;

    public static synchronized co2 c() {
        if (instance == null) {
            instance = new co2();
        }
        return instance;
    }

    public void b(Context context) {
        if (c == null) {
            c = new sm2();
        }
    }

    public String a() {
        return "0";
    }
}
