/*
 * Static helpers that join strings and numbers, by concatenation or with StringBuilder, and write
 * warning or debug lines to Log. A few helpers only forward their arguments to other helpers. Each
 * variant that takes a length uses it only as the builder's starting capacity: the result does not
 * depend on it, and a value that is too small just makes the builder grow. A negative length
 * throws NegativeArraySizeException.
 */
package app.util;

import a.t.z;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b.c.b.b.h.a.k42;
import b.c.b.b.h.a.mm1;
import b.c.b.b.h.a.tj1;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

// Вспомогательные статические методы: сборка строк, логирование и т. п.
public class StringUtils {
    /**
     * Integer arithmetic, with the multiplication done first and the division truncating toward
     * zero. For example, 7, 3, 2, 1 gives 21 / 2 = 10, plus 1 = 11. A divisor of 0 throws
     * ArithmeticException, and large products can overflow int.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    public static int lengthPlus(String value, int offset) {
        // A null value becomes "null", whose length is 4, so null with an offset of 2 returns 6.
        return String.valueOf(value).length() + offset;
    }

    public static String concatWithInt(String prefix, int value) {
        // A null prefix is written as "null".
        return prefix + value;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment is written through its toString.
        return prefix + fragment + suffix;
    }

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendTwoAndGet(StringBuilder builder, String first, String second) {
        // Appends to the caller's builder and changes it; the returned string also includes
        // whatever the builder already held.
        builder.append(first).append(second);
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        // Adds the parser's current position text and the suffix to the builder, and changes the
        // caller's builder.
        builder.append(parser.getPositionDescription()).append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilderFour(int length, String first, String second, String third, String fourth) {
        return new StringBuilder(length).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilderWith(String value) {
        // No capacity is given, so the builder uses the default.
        return new StringBuilder().append(value);
    }

    public static void logWarn(int length, String first, String second, String tag) {
        // Here the tag is the last parameter, while Log.w takes the tag first.
        Log.w(tag, new StringBuilder(length).append(first).append(second).toString());
    }

    public static void logWarnTagged(int length, String first, String second, String third, String tag) {
        Log.w(tag, new StringBuilder(length).append(first).append(second).append(third).toString());
    }
    public static RemoteException toRemoteException(String tag, Throwable th) {
        // The returned exception has no message and no cause; tag and th are passed only to z.B1.
        z.B1(tag, th);
        return new RemoteException();
    }

    public static void putChecked(tj1 firstKey, String firstClass, k42 firstValue, String firstValueClass, LinkedHashMap map, tj1 secondKey, k42 secondValue) {
        // Both t1 calls receive the first key and the first value, while the map gets secondKey
        // and secondValue. If either call throws, the map is left unchanged.
        mm1.t1(firstKey, firstClass);
        mm1.t1(firstValue, firstValueClass);
        map.put(secondKey, secondValue);
    }

    public static void putCheckedString(String firstKey, String firstClass, k42 firstValue, String firstValueClass, LinkedHashMap map, String secondKey, k42 secondValue) {
        // Same order as putChecked, with String keys.
        mm1.t1(firstKey, firstClass);
        mm1.t1(firstValue, firstValueClass);
        map.put(secondKey, secondValue);
    }

    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        builder.append(fragment);
        // The builder keeps the appended fragment text after it is logged at debug level.
        Log.d(tag, builder.toString());
    }
    public static IObjectWrapper readBinderInterface(Parcel p) {
        // The parcel is recycled after its binder is read, so the caller must not use it again.
        IObjectWrapper s = IObjectWrapper.Stub.asInterface(p.readStrongBinder());
        p.recycle();
        return s;
    }
    public static String buildStringWithInt(int length, String literal, int value) {
        // For example, the literal "count=" and the value 3 give "count=3".
        return new StringBuilder(length).append(literal).append(value).toString();
    }

    public static String buildStringMixed(int length, String firstLiteral, int firstValue, String secondLiteral, int secondValue) {
        // For example, "w=", 4, ",h=" and 5 give "w=4,h=5".
        return new StringBuilder(length).append(firstLiteral).append(firstValue).append(secondLiteral).append(secondValue).toString();
    }

    public static String buildTwo(int length, String first, String second) {
        return new StringBuilder(length).append(first).append(second).toString();
    }

    public static String buildThree(int length, String first, String second, String third) {
        return new StringBuilder(length).append(first).append(second).append(third).toString();
    }

    public static String buildFour(int length, String first, String second, String third, String fourth) {
        return new StringBuilder(length).append(first).append(second).append(third).append(fourth).toString();
    }

    public static String appendViewDescription(RecyclerView recyclerView, StringBuilder builder) {
        // Like appendTwoAndGet, this appends to the caller's builder and changes it.
        builder.append(recyclerView.toString());
        return builder.toString();
    }
}
