/*
 * Checks the Texts helpers against fixed inputs: shortcut order and spelling, whole-word
 * abbreviation replacement, splitting and filtering, padding, hex output, blank and numeric
 * checks, and shortening text to a pixel width. The last test measures real fonts from Ui.getFont,
 * so it needs an SWT display.
 */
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

public class TextsTest {

	@Test
	public void normalizesShortcuts() {
		// Modifiers come out in one order whatever the input order: WIN, CTRL, ALT, SHIFT, then
		// the key.
		assertEquals("CTRL+SHIFT+A", Texts.normalizeShortcut("SHIFT+CTRL+A"));
		assertEquals("WIN+CTRL+ALT+SHIFT+F1", Texts.normalizeShortcut("SHIFT+ALT+F1+CTRL+WIN"));
		assertEquals("CTRL+ENTER", Texts.normalizeShortcut("CTRL+CR"));
		assertEquals("CTRL+BACKSPACE", Texts.normalizeShortcutPipes("CTRL+BS"));
		// A plus sign after the separator is the key itself, and a repeated modifier appears only
		// once.
		assertEquals("CTRL++", Texts.normalizeShortcut("CTRL++"));
		assertEquals("CTRL+A", Texts.normalizeShortcut("CTRL+A+CTRL"));
		// Modifier names are matched in any case and written in capitals, while the key keeps its
		// own case.
		assertEquals("CTRL+SHIFT+a", Texts.normalizeShortcut("shift+ctrl+a"));
	}

	@Test
	public void abbreviationsAreReplacedAsWholeWordsOnly() {
		assertEquals("SCROLL+ENTER", Texts.replaceEnterAbbreviations("SCROLL+CR"));
		// CR inside a longer word is left alone.
		assertEquals("CRX", Texts.replaceEnterAbbreviations("CRX"));
		assertEquals("ALT+X", Texts.replaceAltWithOpt("ALT+X"));
	}

	@Test
	public void splitsAndFilters() {
		// Pieces are trimmed, and the empty piece between the two commas is dropped.
		assertEquals(Arrays.asList("a", "b", "c"), Texts.splitTrimmed(" a, b ,,c ", ","));
		// The third argument filters the pieces: "x" has no "b" and is dropped, while "ab" and
		// "cb" stay.
		assertEquals(Arrays.asList("ab", "cb"), Texts.splitToList("ab;x;cb", ";", "b", false));
		// Three pieces with one repeated give two entries in the set.
		Set<String> set = Texts.splitToSet("a|b|a", "|", null, false);
		assertEquals(2, set.size());
	}

	@Test
	public void replacesPadsAndConverts() {
		StringBuffer sb = new StringBuffer("a-b-c");
		Texts.replaceAll(sb, "-", "--");
		assertEquals("a--b--c", sb.toString());
		// Longer text is cut to the length and gets "..."; shorter text is padded with spaces, so
		// "ab" at 4 gains two spaces.
		assertEquals("abc...", Texts.padOrTruncate("abcdef", 3));
		assertEquals("ab  ", Texts.padOrTruncate("ab", 4));
		// Negative values print as unsigned two's complement: a byte of -1 gives two digits and an
		// int of -1 gives eight.
		assertEquals("ff", Texts.toHex((byte) -1));
		assertEquals("ffffffff", Texts.toHex(-1));
		// Each byte is followed by a space, and the second argument limits how many bytes are
		// printed.
		assertEquals("0a ff ", Texts.bytesToHex(new byte[] { 0x0A, -1 }));
		assertEquals("0a ", Texts.bytesToHex(new byte[] { 0x0A, -1 }, 1));
		// The extension is what follows the last dot, and a name without a dot comes back whole.
		assertEquals("txt", Texts.getExtension("table.v2.txt"));
		assertEquals("README", Texts.getExtension("README"));
	}

	@Test
	public void blankAndNumericTests() {
		assertTrue(Texts.isBlank(null));
		assertTrue(Texts.isBlank(" \t"));
		assertFalse(Texts.isBlank(" x "));
		assertTrue(Texts.isNumeric("042"));
		// An empty string counts as numeric.
		assertTrue(Texts.isNumeric(""));
		assertFalse(Texts.isNumeric("4a"));
		assertTrue(Texts.isSingleWord("word"));
		assertFalse(Texts.isSingleWord("two words"));
	}

	@Test
	public void measuresAndShortensText() {
		Display display = Display.getDefault();
		// The measured width grows with the text and with the size argument, even with a null
		// first argument.
		int narrow = Texts.textWidth(null, "abc", 10);
		assertTrue(narrow > 0);
		assertTrue(Texts.textWidth(null, "abcabcabc", 10) > narrow);
		assertTrue(Texts.textWidth(null, "abc", 20) > narrow);

		Font font = Ui.getFont(10);
		String text = "the quick brown fox jumps over the lazy dog";
		int width = Texts.measureWidth("the quick", font);
		String truncated = Texts.truncate(font, text, width);
		// The cut text must be a prefix plus "..." and fit the width of "the quick".
		assertTrue(truncated, truncated.endsWith("...") && text.startsWith(truncated.replace("...", "")));
		assertTrue(Texts.measureWidth(truncated, font) <= width);
		assertEquals("short", Texts.truncate(font, "short", 1000));

		// Ellipsizing keeps the start and the end and puts "..." between them.
		String ellipsized = Texts.ellipsize(font, text, width);
		assertTrue(ellipsized, ellipsized.startsWith("th") && ellipsized.contains("...") && ellipsized.endsWith("dog"));
		assertTrue(Texts.measureWidth(ellipsized, font) <= width);
		GC gc = new GC(display);
		gc.setFont(font);
		String middle = Texts.ellipsizeMiddle(gc, text, width);
		assertTrue(middle.contains("...") && gc.textExtent(middle, 7).x <= width);
		assertEquals("abcde", Texts.ellipsizeMiddle(gc, "abcde", width));
		gc.dispose();
	}
}
