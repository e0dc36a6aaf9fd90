// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// A flag and its value.
package b.c.b.b.h.a;

public class p<T> {
    public final T value;

    public p(T value) {
        this.value = value;
    }
}
