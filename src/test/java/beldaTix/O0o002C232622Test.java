package beldaTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Set;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

import ralbeDor.Ui;

public class O0o002C232622Test {

	@Test
	public void normalizesShortcuts() {
		assertEquals("CTRL+SHIFT+A", O0o002C232622.normalizeShortcut("SHIFT+CTRL+A"));
		assertEquals("WIN+CTRL+ALT+SHIFT+F1", O0o002C232622.normalizeShortcut("SHIFT+ALT+F1+CTRL+WIN"));
		assertEquals("CTRL+ENTER", O0o002C232622.normalizeShortcut("CTRL+CR"));
		assertEquals("CTRL+BACKSPACE", O0o002C232622.normalizeShortcutPipes("CTRL+BS"));
		assertEquals("CTRL++", O0o002C232622.normalizeShortcut("CTRL++"));
		assertEquals("CTRL+A", O0o002C232622.normalizeShortcut("CTRL+A+CTRL"));
		assertEquals("CTRL+SHIFT+a", O0o002C232622.normalizeShortcut("shift+ctrl+a"));
	}

	@Test
	public void abbreviationsAreReplacedAsWholeWordsOnly() {
		assertEquals("SCROLL+ENTER", O0o002C232622.replaceEnterAbbreviations("SCROLL+CR"));
		assertEquals("CRX", O0o002C232622.replaceEnterAbbreviations("CRX"));
		assertEquals("ALT+X", O0o002C232622.replaceAltWithOpt("ALT+X"));
	}

	@Test
	public void splitsAndFilters() {
		assertEquals(Arrays.asList("a", "b", "c"), O0o002C232622.splitTrimmed(" a, b ,,c ", ","));
		assertEquals(Arrays.asList("ab", "cb"), O0o002C232622.splitToList("ab;x;cb", ";", "b", false));
		Set<String> set = O0o002C232622.splitToSet("a|b|a", "|", null, false);
		assertEquals(2, set.size());
	}

	@Test
	public void replacesPadsAndConverts() {
		StringBuffer sb = new StringBuffer("a-b-c");
		O0o002C232622.replaceAll(sb, "-", "--");
		assertEquals("a--b--c", sb.toString());
		assertEquals("abc...", O0o002C232622.padOrTruncate("abcdef", 3));
		assertEquals("ab  ", O0o002C232622.padOrTruncate("ab", 4));
		assertEquals("ff", O0o002C232622.toHex((byte) -1));
		assertEquals("ffffffff", O0o002C232622.toHex(-1));
		assertEquals("0a ff ", O0o002C232622.bytesToHex(new byte[] { 0x0A, -1 }));
		assertEquals("0a ", O0o002C232622.bytesToHex(new byte[] { 0x0A, -1 }, 1));
		assertEquals("txt", O0o002C232622.getExtension("table.v2.txt"));
		assertEquals("README", O0o002C232622.getExtension("README"));
	}

	@Test
	public void blankAndNumericTests() {
		assertTrue(O0o002C232622.isBlank(null));
		assertTrue(O0o002C232622.isBlank(" \t"));
		assertFalse(O0o002C232622.isBlank(" x "));
		assertTrue(O0o002C232622.isNumeric("042"));
		assertTrue(O0o002C232622.isNumeric(""));
		assertFalse(O0o002C232622.isNumeric("4a"));
		assertTrue(O0o002C232622.isSingleWord("word"));
		assertFalse(O0o002C232622.isSingleWord("two words"));
	}

	@Test
	public void measuresAndShortensText() {
		Display display = Display.getDefault();
		int narrow = O0o002C232622.textWidth(null, "abc", 10);
		assertTrue(narrow > 0);
		assertTrue(O0o002C232622.textWidth(null, "abcabcabc", 10) > narrow);
		assertTrue(O0o002C232622.textWidth(null, "abc", 20) > narrow);

		Font font = Ui.getFont(10);
		String text = "the quick brown fox jumps over the lazy dog";
		int width = O0o002C232622.measureWidth("the quick", font);
		String truncated = O0o002C232622.truncate(font, text, width);
		assertTrue(truncated, truncated.endsWith("...") && text.startsWith(truncated.replace("...", "")));
		assertTrue(O0o002C232622.measureWidth(truncated, font) <= width);
		assertEquals("short", O0o002C232622.truncate(font, "short", 1000));

		String ellipsized = O0o002C232622.ellipsize(font, text, width);
		assertTrue(ellipsized, ellipsized.startsWith("th") && ellipsized.contains("...") && ellipsized.endsWith("dog"));
		assertTrue(O0o002C232622.measureWidth(ellipsized, font) <= width);
		GC gc = new GC(display);
		gc.setFont(font);
		String middle = O0o002C232622.ellipsizeMiddle(gc, text, width);
		assertTrue(middle.contains("...") && gc.textExtent(middle, 7).x <= width);
		assertEquals("abcde", O0o002C232622.ellipsizeMiddle(gc, "abcde", width));
		gc.dispose();
	}
}
