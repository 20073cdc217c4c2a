/*
 * Wraps String calls, the system clock, Math.abs and the int, boolean and char comparisons as
 * static methods, each returning exactly what the wrapped call or operator gives. Nothing checks
 * for null, so a null string throws NullPointerException as the direct call would.
 */
package o0o002C22BDA5;

/**
 * Operator and String helpers that the code calls in place of writing them inline.
 */
public class O0o002C22BDA6 {

	public static long o0o002C22BDAA() {
		return System.currentTimeMillis();
	}

	public static int o0o002C22BDB2(String s) {
		return s.length();
	}

	public static char o0o002C22BDB3(String s, int index) {
		return s.charAt(index);
	}

	public static String o0o002C22BDB4(String s) {
		return s.trim();
	}

	public static boolean o0o002C22BDB5(String a, String b) {
		return a.equals(b);
	}

	public static boolean o0o002C22BDB6(String s, String prefix) {
		return s.startsWith(prefix);
	}

	public static boolean o0o002C22BDB8(String s, String part) {
		return s.contains(part);
	}

	/**
	 * Lowercases both sides with the default locale before testing, so "TourBox" with "BOX" gives
	 * true.
	 */
	public static boolean containsIgnoreCase(String s, String part) {
		return s.toLowerCase().contains(part.toLowerCase());
	}

	public static String o0o002C22BDBB(String s, int begin) {
		return s.substring(begin);
	}

	/**
	 * End is exclusive: "galvo" with 1 and 3 gives "al"; a begin past end throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String o0o002C22BDBC(String s, int begin, int end) {
		return s.substring(begin, end);
	}

	/**
	 * Replaces every occurrence as literal text, not as a regular expression.
	 */
	public static String o0o002C22BDBE(String s, String target, String replacement) {
		return s.replace(target, replacement);
	}

	/**
	 * Gives -1 when the char is absent; "a.b.c" with '.' gives 3.
	 */
	public static int o0o002C22BDC0(String s, char c) {
		return s.lastIndexOf(c);
	}

	public static double o0o002C22BDC3(double value) {
		return Math.abs(value);
	}

	public static boolean o0o002C22BDC4(int a, int b) {
		return a > b;
	}

	public static boolean o0o002C22BDC5(int a, int b) {
		return a < b;
	}

	public static boolean o0o002C22BDC6(int a, int b) {
		return a >= b;
	}

	public static boolean o0o002C22BDC7(int a, int b) {
		return a <= b;
	}

	public static boolean o0o002C22BDC8(int a, int b) {
		return a == b;
	}

	public static boolean o0o002C22BDC9(int a, int b) {
		return a != b;
	}

	public static boolean o0o002C22BDD6(boolean a, boolean b) {
		return a == b;
	}

	public static boolean o0o002C22BDD7(boolean a, boolean b) {
		return a != b;
	}

	public static boolean o0o002C22BDDC(char a, char b) {
		return a == b;
	}

	public static boolean o0o002C22BDDD(char a, char b) {
		return a != b;
	}
}
