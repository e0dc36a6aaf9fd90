// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// Its null check.
package b.c.b.b.h.a;

public class mm1 {
    public static void t1(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }
}
