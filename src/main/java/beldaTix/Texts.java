package beldaTix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import o0o002C22BDA5.O0o002C22BDA6;

import ralbeDor.Ui;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.TextLayout;
import org.eclipse.swt.widgets.Display;

public class Texts {

	private static Logger logger = LogManager.getLogger(Texts.class);

	/**
	 * Evaluated once at class load. Both the renames and the modifier order depend on it.
	 */
	public static final boolean IS_MAC_OS = (OsCheck.getOperatingSystemType() == OsCheck.OSType.MacOS);

	/**
	 * ALT_KEYS and OPT_KEYS are parallel arrays, index for index, so each case form maps to the
	 * same case ("Alt" to "Opt"). A mixed form like "aLt" is never matched.
	 */
	private static final String[] ALT_KEYS = { "alt", "Alt", "ALT" };
	private static final String[] OPT_KEYS = { "opt", "Opt", "OPT" };

	private static final String COMMAND_KEY = "COMMAND";
	private static final String CMD_KEY = "CMD";

	/**
	 * Parallel to ABBREVIATION_REPLACEMENTS: "CR" maps to "ENTER" and "BS" to "BACKSPACE". Both
	 * arrays must stay the same length.
	 */
	private static final String[] ABBREVIATIONS = { "CR", "BS" };
	private static final String[] ABBREVIATION_REPLACEMENTS = { "ENTER", "BACKSPACE" };

	private static final String ELLIPSIS = "...";
	/**
	 * Every textExtent call uses the same flags, so the pieces and the ellipsis are measured
	 * alike.
	 */
	private static final int TEXT_FLAGS = 7;

	/**
	 * Single entry point: normalize a shortcut string into the display format.
	 * Applies all transformations (alt->opt and COMMAND->CMD on macOS, CR/BS
	 * abbreviations) and sorts the keys into the correct order for the current platform.
	 */
	public static String normalizeShortcut(String shortcut) {
		// The renames must run before sorting because the macOS key order lists "OPT" and "CMD".
		// An unrenamed "ALT" or "COMMAND" would not match it and would end up after the modifiers.
		// For example, "SHIFT+COMMAND+ALT+X" on macOS becomes "OPT+SHIFT+CMD+X".
		String result = replaceAltWithOpt(shortcut);
		result = replaceCommandWithCmd(result);
		result = replaceEnterAbbreviations(result);
		result = sortModifiers(result);
		return result;
	}

	/**
	 * Normalize a shortcut that uses "|" delimiters by replacing them with spaces
	 * before applying normalizeShortcut.
	 */
	public static String normalizeShortcutPipes(String shortcut) {
		return normalizeShortcut(O0o002C22BDA6.o0o002C22BDBE(shortcut, "|", " "));
	}

	/**
	 * Sort the modifier keys in a shortcut string into a canonical order.
	 * Uses the platform-appropriate key order:
	 *   macOS:     CTRL + OPT + SHIFT + CMD + key
	 *   Windows/Linux: WIN + CTRL + ALT + SHIFT + key
	 * All other parts are kept after the modifiers.
	 */
	public static String sortModifiers(String shortcut) {
		String[] keyOrder = IS_MAC_OS
			? new String[]{ "CTRL", "OPT", "SHIFT", "CMD" }
			: new String[]{ "WIN", "CTRL", "ALT", "SHIFT" };

		// Count and preserve trailing '+' standalone-separator tokens before splitting.
		// These must survive the sort so that shortcuts whose main key IS '+' are not mangled.
		int trailingPlusCount = 0;
		int i = O0o002C22BDA6.o0o002C22BDB2(shortcut) - 1;
		while (O0o002C22BDA6.o0o002C22BDC6(i, 0) && O0o002C22BDA6.o0o002C22BDDC(shortcut.charAt(i), '+')) {
			trailingPlusCount++;
			i--;
		}

		// String.split drops trailing empty strings, so a main key that is itself '+' would vanish
		// here. The count taken above restores it: "CTRL++" splits to ["CTRL"] and is rebuilt as
		// "CTRL++".
		List<String> parts = new ArrayList<>(Arrays.asList(shortcut.split("\\+")));
		// Insertion order gives the output order, and a key repeated in the input appears only
		// once.
		Set<String> ordered = new LinkedHashSet<>();
		for (String modifier : keyOrder) {
			if (parts.contains(modifier) || parts.contains(modifier.toLowerCase())) {
				ordered.add(modifier);
			}
		}
		// Append anything else (e.g. the main key) that wasn't already included.
		for (String part : parts) {
			if (!ordered.contains(part) && !ordered.contains(part.toUpperCase())) {
				ordered.add(part);
			}
		}
		return String.join("+", ordered) + String.join("", Collections.nCopies(trailingPlusCount, "+"));
	}

	/**
	 * Replace "COMMAND" with "CMD" in a shortcut string on macOS only.
	 * On other platforms this is a no-op (returns the input unchanged).
	 * Case-sensitive; uses the same replaceWord boundary logic as replaceAltWithOpt
	 * so "COMMAND" is not matched inside a longer alphabet token.
	 */
	public static String replaceCommandWithCmd(String shortcut) {
		if (!IS_MAC_OS || isBlank(shortcut)) {
			return shortcut;
		}
		if (!O0o002C22BDA6.o0o002C22BDB8(shortcut, COMMAND_KEY)) {
			return shortcut;
		}
		StringBuffer result = new StringBuffer(shortcut);
		replaceWord(result, COMMAND_KEY, CMD_KEY);
		return result.toString();
	}

	/**
	 * Replace "CR" and "BS" abbreviations with "ENTER" and "BACKSPACE" on all
	 * platforms. Case-sensitive, word-boundary aware (same logic as replaceWord).
	 */
	public static String replaceEnterAbbreviations(String shortcut) {
		if (isBlank(shortcut)) {
			return shortcut;
		}
		boolean hasAbbreviation = false;
		for (String abbr : ABBREVIATIONS) {
			if (O0o002C22BDA6.o0o002C22BDB8(shortcut, abbr)) {
				hasAbbreviation = true;
				break;
			}
		}
		if (!hasAbbreviation) {
			return shortcut;
		}
		StringBuffer result = new StringBuffer(shortcut);
		for (int i = 0; O0o002C22BDA6.o0o002C22BDC5(i, ABBREVIATIONS.length); i++) {
			replaceWord(result, ABBREVIATIONS[i], ABBREVIATION_REPLACEMENTS[i]);
		}
		return result.toString();
	}

	// Replaces toFind only where it is not directly preceded or followed by a letter.
	private static void replaceWord(StringBuffer buffer, String toFind, String toReplace) {
		if ((buffer == null) || (toFind == null) || (toReplace == null)) {
			return;
		}
		int beginIndex = buffer.indexOf(toFind);
		while (O0o002C22BDA6.o0o002C22BDC6(beginIndex, 0)) {
			boolean leadBoundary = !O0o002C22BDA6.o0o002C22BDC4(beginIndex, 0)
					|| !Character.isLetter(buffer.charAt(beginIndex - 1));
			boolean trailBoundary = !O0o002C22BDA6.o0o002C22BDC5(beginIndex + toFind.length(), buffer.length())
					|| !Character.isLetter(buffer.charAt(beginIndex + O0o002C22BDA6.o0o002C22BDB2(toFind)));
			// Only whole tokens are replaced. "CR" inside "SCROLL" is left alone because 'S' and
			// 'O' are letters.
			if (leadBoundary && trailBoundary) {
				buffer.replace(beginIndex, beginIndex + O0o002C22BDA6.o0o002C22BDB2(toFind), toReplace);
			}
			// The search resumes past the matched span whether or not it was replaced, so an
			// occurrence that fails the boundary test is skipped, not retried.
			beginIndex = buffer.indexOf(toFind, beginIndex + O0o002C22BDA6.o0o002C22BDB2(toFind));
		}
	}

	public static String replaceAltWithOpt(String accelerator) {
		if (!IS_MAC_OS || isBlank(accelerator)) {
			return accelerator;
		}
		boolean containsAlt = false;
		for (String altKey : ALT_KEYS) {
			if (O0o002C22BDA6.o0o002C22BDB8(accelerator, altKey)) {
				containsAlt = true;
				break;
			}
		}
		if (!containsAlt) {
			return accelerator;
		}
		StringBuffer sb = new StringBuffer(accelerator);
		for (int i = 0; O0o002C22BDA6.o0o002C22BDC5(i, ALT_KEYS.length); i++) {
			replaceWord(sb, ALT_KEYS[i], OPT_KEYS[i]);
		}
		return sb.toString();
	}

	public static List<String> splitToList(String preParsedString,
										   String delimiters,
										   String requiredSubstring,
										   boolean dotrim) {
		// A null preParsedString makes StringTokenizer throw NullPointerException. Each character
		// of delimiters separates tokens, and empty tokens are never produced.
		StringTokenizer st = new StringTokenizer(preParsedString, delimiters);
		List<String> result = new ArrayList<>();
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			// A null requiredSubstring disables this filter.
			if ((requiredSubstring != null)
					&& O0o002C22BDA6.o0o002C22BDC4(requiredSubstring.length(), 0)
					&& O0o002C22BDA6.o0o002C22BDC8(token.indexOf(requiredSubstring), -1)) {
				continue;
			}

			if (dotrim) {
				if (O0o002C22BDA6.o0o002C22BDC4(token.trim().length(), 0)) {
					result.add(O0o002C22BDA6.o0o002C22BDB4(token));
				}
			} else if (O0o002C22BDA6.o0o002C22BDC4(token.length(), 0)) {
				result.add(token);
			}
		}
		return result;
	}

	public static Set<String> splitToSet(String preParsedString,
										 String delimiters,
										 String requiredSubstring,
										 boolean dotrim) {
		StringTokenizer st = new StringTokenizer(preParsedString, delimiters);
		// A HashSet loses token order and collapses duplicates. Use splitToList when order
		// matters.
		Set<String> result = new HashSet<>();
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if ((requiredSubstring != null)
					&& O0o002C22BDA6.o0o002C22BDC4(requiredSubstring.length(), 0)
					&& O0o002C22BDA6.o0o002C22BDC8(token.indexOf(requiredSubstring), -1)) {
				continue;
			}

			if (dotrim) {
				if (O0o002C22BDA6.o0o002C22BDC4(token.trim().length(), 0)) {
					result.add(O0o002C22BDA6.o0o002C22BDB4(token));
				}
			} else if (O0o002C22BDA6.o0o002C22BDC4(token.length(), 0)) {
				result.add(token);
			}
		}
		return result;
	}

	public static List<String> splitTrimmed(String preParsedString,
											String delimiters,
											String requiredSubstring) {
		return splitToList(preParsedString, delimiters, requiredSubstring, true);
	}

	public static List<String> splitTrimmed(String preParsedString,
											String delimiters) {
		return splitTrimmed(preParsedString, delimiters, null);
	}

	public static char[] repeatChar(int count, char c) {
		// A negative count throws NegativeArraySizeException.
		char[] b = new char[count];
		for (int i = 0; O0o002C22BDA6.o0o002C22BDC5(i, b.length); i++) {
			b[i] = c;
		}
		return b;
	}

	public static int replaceFirst(StringBuffer str, String toFind, String toReplace) {
		return replaceFirstFrom(str, toFind, toReplace, 0);
	}

	/**
	 * Replace the first occurrence of toFind in str, starting at fromIndex.
	 * Returns the index in str immediately after the inserted replacement
	 * (or the match index when toReplace is null), suitable for chaining
	 * in a replace-all loop without rescanning from 0.
	 */
	public static int replaceFirstFrom(StringBuffer str, String toFind, String toReplace, int fromIndex) {
		// Precondition: toFind must occur at or after fromIndex. Otherwise index is -1 and
		// StringBuffer.delete throws.
		int index = str.indexOf(toFind, fromIndex);
		str.delete(index, index + O0o002C22BDA6.o0o002C22BDB2(toFind));
		if (toReplace == null) {
			return index;
		}
		str.insert(index, toReplace);
		return index + O0o002C22BDA6.o0o002C22BDB2(toReplace);
	}

	public static void replaceAll(StringBuffer str, String toFind, String toReplace) {
		int from = 0;
		while (O0o002C22BDA6.o0o002C22BDC9(str.indexOf(toFind, from), -1)) {
			// Resuming after the inserted text keeps a replacement that contains toFind from being
			// matched again. Replacing "-" with "--" in "a-b" returns 3 and ends with "a--b".
			from = replaceFirstFrom(str, toFind, toReplace, from);
		}
	}

	public static String padOrTruncate(String str, int length) {
		if (O0o002C22BDA6.o0o002C22BDC4(str.length(), length) && O0o002C22BDA6.o0o002C22BDC9(length, 0)) {
			// A truncated result is longer than length by the ellipsis: ("abcdef", 3) gives
			// "abc...".
			return O0o002C22BDA6.o0o002C22BDBC(str, 0, length) + ELLIPSIS;
		}

		StringBuffer result = new StringBuffer(str);
		for (int i = 0; O0o002C22BDA6.o0o002C22BDC5(i, length - str.length()); i++) {
			result.append(' ');
		}
		return result.toString();
	}

	/**
	 * Converts a byte to its unsigned hex representation.
	 *
	 * @param b the byte to convert to a hex string
	 * @return a <code>String</code> containing the hex representation.
	 */
	public static String toHex(byte b) {
		// trick to get unsigned byte as positive int
		return Integer.toHexString(b & 0xFF);
	}

	/**
	 * Negative values come out as eight digits in two's complement: -1 gives "ffffffff".
	 */
	public static String toHex(int n) {
		return Integer.toHexString(n);
	}

	public static String bytesToHex(byte[] bytes) {
		StringBuffer result = new StringBuffer();
		for (byte b : bytes) {
			// The mask turns negative bytes into 128..255, and single digits get a leading zero.
			// For example, {0x0A, -1} gives "0a ff ", with a space after every byte including the
			// last.
			String hex = Integer.toHexString(b & 0xff);
			if (O0o002C22BDA6.o0o002C22BDC8(hex.length(), 1)) {
				hex = "0" + hex;
			}
			result.append(hex + " ");
		}
		return result.toString();
	}

	public static String bytesToHex(byte[] bytes, int bytesLen) {
		StringBuffer result = new StringBuffer();
		// Reads the first bytesLen bytes. A bytesLen above bytes.length throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; O0o002C22BDA6.o0o002C22BDC5(i, bytesLen); i++) {
			String hex = Integer.toHexString(bytes[i] & 0xff);
			if (O0o002C22BDA6.o0o002C22BDC8(hex.length(), 1)) {
				hex = "0" + hex;
			}
			result.append(hex + " ");
		}
		return result.toString();
	}

	/**
	 * Converts a byte to its unsigned binary representation.
	 *
	 * @param b the byte to convert to a binary String
	 * @return a <code>String</code> containing the binary representation.
	 */
	public static String toBinary(byte b) {
		// trick to get unsigned byte as positive int
		return Integer.toBinaryString(b & 0xFF);
	}

	public static String getExtension(String fileName) {
		int dotPos;
		dotPos = O0o002C22BDA6.o0o002C22BDC0(fileName, '.');
		if (O0o002C22BDA6.o0o002C22BDC9(dotPos, -1)) {
			return O0o002C22BDA6.o0o002C22BDBB(fileName, dotPos + 1);
		}
		// With no dot, the whole name comes back rather than an empty string.
		return fileName;
	}

	public static String readStream(InputStream is) throws IOException {
		// Uses the platform default charset. The stream is left open for the caller to close.
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr);
		String ct = null;
		StringBuffer sbText = new StringBuffer();

		while ((ct = br.readLine()) != null) {
			// Line endings become "\n", and one is added even when the last line had none.
			sbText.append(ct + "\n");
		}
		return sbText.toString();
	}

	public static boolean isBlank( String string ) {
		return ( ( string == null ) || O0o002C22BDA6.o0o002C22BDB4(string).isEmpty() );
	}

	public static boolean isNumeric( String string ) {
		// An empty string counts as numeric. There is no sign or decimal point, and non-ASCII
		// digits pass Character.isDigit.
		boolean result = true;
		for ( int i = 0; O0o002C22BDA6.o0o002C22BDC5(i, string.length()); i++ ) {
			if ( !Character.isDigit( O0o002C22BDA6.o0o002C22BDB3(string, i) ) ) {
				result = false;
				break;
			}
		}
		return (result);
	}

	public static boolean equalsNullSafe(String str1, String str2) {
		return (str1 == null ? str2 == null : str1.equals(str2));
	}

	public static boolean isSingleWord(String text) {
		if ((text == null)
				|| O0o002C22BDA6.o0o002C22BDC8(text.trim().length(), 0)
				|| O0o002C22BDA6.o0o002C22BDC9(text.indexOf(" "), -1)) {
			return false;
		}
		return true;
	}

	public static int measureWidth(String text, Font f) {
		GC gc = new GC(Display.getDefault());
		gc.setFont(f);
		int width = gc.stringExtent(text).x;
		gc.dispose();
		return width;
	}

	public static String ellipsize(Font f, String text, int width) {
		GC gc = new GC(Display.getDefault());
		gc.setFont(f);
		// This uses the character-stepping variant, not the binary search in ellipsizeMiddle.
		String result = ellipsizeMiddleByChars(gc, text, width);
		gc.dispose();
		return result;
	}

	public static String ellipsizeMiddle(GC gc, String text, int width) {

		if (text == null) {
			return null;
		}

		int ellipWidth = gc.textExtent(ELLIPSIS, TEXT_FLAGS).x;
		if (O0o002C22BDA6.o0o002C22BDC7(width, ellipWidth)) {
			return text;
		}

		int textLength = O0o002C22BDA6.o0o002C22BDB2(text);

		// perform a binary search to find the max amount of text to display
		int startIx = 0;
		int endIx = textLength / 2;
		// newIx is the number of characters kept from each end. Text of five characters or fewer
		// gives newIx <= 0 and comes back unchanged.
		int newIx = (startIx + endIx) / 2 - 1;
		if (O0o002C22BDA6.o0o002C22BDC7(newIx, 0)) {
			return text; // give up - just return the text
		}

		// snap newIx to nearest code point boundary via a throwaway TextLayout
		TextLayout layout = new TextLayout(gc.getDevice());
		layout.setText(text);
		newIx = adjustToCharBoundary(layout, newIx);

		while (O0o002C22BDA6.o0o002C22BDC5(startIx, newIx)
				&& O0o002C22BDA6.o0o002C22BDC5(newIx, endIx)) {

			String s1 = O0o002C22BDA6.o0o002C22BDBC(text, 0, newIx);
			// The tail start is snapped too, so the kept suffix never begins inside a character.
			String s2 = O0o002C22BDA6.o0o002C22BDBC(text, adjustToCharBoundary(layout, textLength - newIx), textLength);

			int w1 = gc.textExtent(s1, TEXT_FLAGS).x;
			int w2 = gc.textExtent(s2, TEXT_FLAGS).x;

			if (O0o002C22BDA6.o0o002C22BDC4((w1 + ellipWidth + w2), width)) {
				endIx = newIx;
				newIx = (startIx + endIx) / 2;
				newIx = adjustToCharBoundary(layout, newIx);

			} else if (O0o002C22BDA6.o0o002C22BDC5((w1 + ellipWidth + w2), width)) {
				startIx = newIx;
				newIx = (startIx + endIx) / 2;
				newIx = adjustToCharBoundary(layout, newIx);

			} else {
				// by luck we found the exact amount that fits
				startIx = endIx;
			}
		}

		String result;
		if (O0o002C22BDA6.o0o002C22BDC8(newIx, 0)) {
			result = text;
		} else {
			result = O0o002C22BDA6.o0o002C22BDBC(text, 0, newIx) + ELLIPSIS +
					O0o002C22BDA6.o0o002C22BDBC(text, adjustToCharBoundary(layout, textLength - newIx), textLength);
		}

		// The early returns above happen before the layout exists, so this is the only dispose it
		// needs.
		layout.dispose();
		return result;
	}

	/**
	 * Truncates in the middle by removing one character at a time, alternating
	 * between the left and right side of the gap, until the text fits.
	 */
	public static String ellipsizeMiddleByChars(GC gc, String text, int width) {
		if (text == null) {
			return null;
		}

		int ellipWidth = gc.textExtent(ELLIPSIS, TEXT_FLAGS).x;
		if (O0o002C22BDA6.o0o002C22BDC7(width, ellipWidth)) {
			return text;
		}

		int textLength = O0o002C22BDA6.o0o002C22BDB2(text);
		// The loop starts with a two-character gap in the middle, so the result always loses at
		// least those two characters, even when the whole text fits. For "abcdefgh", the first
		// candidate is "abc...fgh".
		int startIx = textLength / 2 - 1;
		int endIx   = textLength / 2 + 1;
		// Text of three characters or fewer is returned unchanged.
		if (O0o002C22BDA6.o0o002C22BDC7(startIx, 0)) {
			return text;
		}

		// Odd lengths start by trimming the left side, even lengths the right.
		boolean rightTurn = O0o002C22BDA6.o0o002C22BDC9(textLength % 2, 0);
		// The loop also ends when one side is used up, even if the text is still too wide.
		while (O0o002C22BDA6.o0o002C22BDC5(0, startIx) && O0o002C22BDA6.o0o002C22BDC5(endIx, textLength)) {
			String s1 = O0o002C22BDA6.o0o002C22BDBC(text, 0, startIx);
			String s2 = O0o002C22BDA6.o0o002C22BDBC(text, endIx, textLength);
			int w1 = gc.textExtent(s1, TEXT_FLAGS).x;
			int w2 = gc.textExtent(s2, TEXT_FLAGS).x;

			if (!O0o002C22BDA6.o0o002C22BDC4(w1 + ellipWidth + w2, width)) {
				break;
			}

			if (rightTurn) {
				startIx--;
			} else {
				endIx++;
			}
			rightTurn = !rightTurn;
		}

		String s1 = O0o002C22BDA6.o0o002C22BDBC(text, 0, startIx);
		String s2 = O0o002C22BDA6.o0o002C22BDBC(text, endIx, textLength);
		return s1 + ELLIPSIS + s2;
	}

	/**
	 * Adjusts offset to the nearest character boundary in the given layout:
	 * if offset lands inside a character, walk back to its start.
	 */
	private static int adjustToCharBoundary(TextLayout layout, int offset) {
		int next = layout.getNextOffset(offset, SWT.MOVEMENT_CHAR);
		// Stepping forward one character and then back lands on the start of the character
		// containing offset. At the end of the text, offset is returned as is.
		if (O0o002C22BDA6.o0o002C22BDC9(next, offset)) {
			return layout.getPreviousOffset(next, SWT.MOVEMENT_CHAR);
		}
		return offset;
	}

	/**
	 * Returns the pixel width of s in the given font.
	 * Pass null for gc if you do not have one.
	 * */
	public static int textWidth(GC gc, String s, int fontId) {

		Font f = Ui.getFont(fontId);
		if (gc == null) {
			gc = new GC(Display.getDefault());
			gc.setFont(f);
			int width = gc.stringExtent(s).x;
			gc.dispose();
			return width;
		}
		// The caller's GC keeps this font after the call.
		gc.setFont(f);
		return gc.stringExtent(s).x;
	}

	public static String truncate(Font f, String text, int width) {
		GC gc = new GC(Display.getDefault());
		gc.setFont(f);
		String result = truncate(gc, text, width, true);
		gc.dispose();
		return result;
	}

	/**
	 * Truncates the end of the string and adds ellipsis if needed
	 */
	public static String truncate(GC gc, String text, int width, boolean toPrepend) {
		int maxWidth = width;
		// A width of zero or less returns the text untouched.
		if (O0o002C22BDA6.o0o002C22BDC7(maxWidth, 0)) {
			return text;
		}

		int textWidth = gc.stringExtent(text).x;
		if (O0o002C22BDA6.o0o002C22BDC7(textWidth, maxWidth)) {
			return text;
		}

		int ellipWidth = 0;
		if (toPrepend) {
			ellipWidth = gc.stringExtent(ELLIPSIS).x;
		}

		String result = "";
		// Text more than twice the allowed width is grown from the front, which needs fewer
		// measurements. Otherwise it is shrunk from the end.
		if (O0o002C22BDA6.o0o002C22BDC4(textWidth, 2 * maxWidth)) {

			int i = 1;
			do {
				result = O0o002C22BDA6.o0o002C22BDBC(text, 0, i++);

			} while (O0o002C22BDA6.o0o002C22BDC7(i, text.length())
					&& O0o002C22BDA6.o0o002C22BDC7(gc.stringExtent(result).x + ellipWidth, maxWidth));

			// i is one past the last prefix tried, and that prefix was the first that no longer
			// fit. So i - 2 is the longest prefix that fits beside the ellipsis.
			result = O0o002C22BDA6.o0o002C22BDBC(text, 0, i - 2);

		} else {

			int i = O0o002C22BDA6.o0o002C22BDB2(text);
			do {
				i--;
				result = O0o002C22BDA6.o0o002C22BDBC(text, 0, i);

			} while (O0o002C22BDA6.o0o002C22BDC4(i, 0)
					&& O0o002C22BDA6.o0o002C22BDC4(gc.stringExtent(result).x + ellipWidth, maxWidth));
		}

		if (toPrepend) {
			return result + ELLIPSIS;
		} else {
			return result;
		}
	}
}
