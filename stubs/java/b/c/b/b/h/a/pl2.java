// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// Its registry: b_4 the client factory, f the flag reader.
package b.c.b.b.h.a;

public class pl2 {
    public static final pl2 j = new pl2();
    public final el2 b_4 = new el2();
    public final Flags f = new Flags();

    public static class Flags {
        public <T> T a(p<T> flag) {
            return flag.value;
        }
    }
}
