// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// Wraps an object as an a_2.
package b.c.b.b.f;

public class b_2<T> implements a_2 {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
