// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
package b.c.b.b.h.a;

public class db {
}
