// Stand-in for the runtime permission library (not served by any registry here).
// a(context) gives the builder b_2: listener a, permissions b_4; a() checks them, reports all
// granted, or asks the activity for the missing ones and reports those denied.
package b.d.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public static b_2 a(Context context) {
        return new b_2(context);
    }

    public static class b_2 {
        public final Context context;
        public b.d.a.b_2 a;
        public String[] b_4;

        public b_2(Context context) {
            this.context = context;
        }

        public void a() {
            List<String> denied = new ArrayList<>();
            for (String permission : b_4) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                a.a();
                return;
            }
            if (context instanceof Activity) {
                ((Activity) context).requestPermissions(denied.toArray(new String[0]), 0);
            }
            a.b(denied);
        }
    }
}
