// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// Its argument check.
package b.c.b.b.e.p;

public class o {
    public static <T> T i(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
