// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// An ad request and its builder a_2.
package b.c.b.b.a;

public class e_2 {
    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
