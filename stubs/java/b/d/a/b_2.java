// Stand-in for the runtime permission library (not served by any registry here).
// The listener: a() all granted, b(list) the permissions denied.
package b.d.a;

import java.util.List;

public interface b_2 {
    void a();

    void b(List<String> deniedPermissions);
}
