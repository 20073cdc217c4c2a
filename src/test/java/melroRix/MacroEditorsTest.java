/*
 * Opens MacroElementDialog and WheelMacroPanel on the default display and drives them by firing
 * SWT events straight at their widgets. Each dialog hands its result to a listener that appends to
 * the elements or wheels list, and the tests read the first result from there. Widgets are found
 * by type and position in a depth-first walk, so the index arguments depend on the dialogs' layout
 * order. The tests cover the mouse-click fields (button, press mode, repeat count, point or
 * cursor), the wheel fields (sleep, axis, signed delta) and when OK is enabled.
 */
package melroRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.tourbox.model.AtomEvent;
import com.tourbox.model.MacroGroupElement;
import com.tourbox.model.MacroGroupWheel;
import com.tourbox.model.Operator;

import o0o002C239BA5.DialogBase;
import o0o002C239BA5.O0o002C238F2D;
import o0o002C239BA5.O0o002C2394B1;
import o0o002C239BA5.O0o002C2395A7;
import o0o002C239BAC.Platform;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

public class MacroEditorsTest {

	private final Display display = Display.getDefault();
	private final List<MacroGroupElement> elements = new ArrayList<>();
	private final List<MacroGroupWheel> wheels = new ArrayList<>();
	/**
	 * Every shell found by open() is kept here and disposed after each test, including those
	 * already closed by OK.
	 */
	private final List<Shell> opened = new ArrayList<>();

	@After
	public void close() {
		opened.forEach(Shell::dispose);
	}

	/** Opens the dialog and lets its 50 ms focus timer run. */
	private Shell open(DialogBase dialog) {
		// The new dialog shell is the one not present before open(); the loop pumps events for 100
		// ms so the timer has fired by the time the shell is returned.
		List<Shell> before = Arrays.asList(display.getShells());
		dialog.open();
		long end = System.currentTimeMillis() + 100;
		while (System.currentTimeMillis() < end) {
			display.readAndDispatch();
		}
		Shell shell = Arrays.stream(display.getShells()).filter(s -> !before.contains(s)).findFirst().get();
		opened.add(shell);
		return shell;
	}

	private Shell mouseDialog(MacroGroupElement element) {
		// No parent shell; each element the dialog produces is appended to elements.
		return open(new MacroElementDialog(null, element, elements::add));
	}

	private Shell wheelDialog(MacroGroupWheel wheel) {
		// The listener must be set before open() so the OK result reaches wheels.
		WheelMacroPanel panel = new WheelMacroPanel(null, wheel);
		panel.setListener(wheels::add);
		return open(panel);
	}

	/**
	 * Depth-first and parent before children, which fixes the indexes used by find and the
	 * press-mode buttons.
	 */
	private static <T extends Control> List<T> all(Composite parent, Class<T> type, List<T> found) {
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Composite) {
				all((Composite) c, type, found);
			}
		}
		return found;
	}

	private static <T extends Control> T find(Shell shell, Class<T> type, int index) {
		return all(shell, type, new ArrayList<>()).get(index);
	}

	private static Button button(Shell shell, String text) {
		return all(shell, Button.class, new ArrayList<>()).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	private static void fire(Control control, int type) {
		control.notifyListeners(type, new Event());
	}

	/**
	 * select() alone sends no event, so Selection is fired to make the dialog react to the new
	 * index.
	 */
	private static void choose(Combo combo, int index) {
		combo.select(index);
		fire(combo, SWT.Selection);
	}

	/**
	 * The pick button opens a child shell over the screen, and a MouseDown on it at x, y sets the
	 * picked point.
	 */
	private static void pick(Shell shell, int x, int y) {
		fire(button(shell, "Pick on screen…"), SWT.Selection);
		Event click = new Event();
		click.x = x;
		click.y = y;
		shell.getShells()[0].notifyListeners(SWT.MouseDown, click);
	}

	@Test
	public void mouseActionDialogMakesClickAtPickedPoint() {
		Shell shell = mouseDialog(new MacroGroupElement());
		// Combo entry 2 is stored as natureKey 33554435 in the checks below.
		choose(find(shell, Combo.class, 0), 2);
		pick(shell, 40, 50);
		find(shell, Text.class, 0).setText("3");
		fire(button(shell, "OK"), SWT.Selection);

		MacroGroupElement e = elements.get(0);
		assertEquals(Operator.mouseaction, e.operator);
		assertEquals(33554435, e.keyEvent.natureKey);
		assertEquals(0, e.downUpFlag);
		assertEquals(Integer.valueOf(3), e.repeatTimes);
		assertEquals(new Point(40, 50), e.mousePoint);
		assertTrue(shell.isDisposed());
	}

	@Test
	public void clickNeedsPointOrCursorAndRepeatInRange() {
		Shell shell = mouseDialog(new MacroGroupElement());
		Button ok = button(shell, "OK");
		// OK stays disabled until a point is picked or the at-cursor box is ticked.
		assertFalse(ok.getEnabled());
		pick(shell, 5, 6);
		assertTrue(ok.getEnabled());
		Text repeat = find(shell, Text.class, 0);
		repeat.setText("0");
		assertFalse(ok.getEnabled());
		repeat.setText("");
		assertFalse(ok.getEnabled());
		// "100" is refused by the field, so the text stays at the empty value set just before.
		repeat.setText("100");
		assertEquals("", repeat.getText());
		repeat.setText("2");
		assertTrue(ok.getEnabled());

		// The only check-style button is the at-cursor option; with it ticked the saved element
		// has no mousePoint but keeps its repeat count.
		Button atCursor = all(shell, Button.class, new ArrayList<>()).stream().filter(b -> (b.getStyle() & SWT.CHECK) != 0).findFirst().get();
		atCursor.setSelection(true);
		fire(atCursor, SWT.Selection);
		fire(ok, SWT.Selection);
		assertNull(elements.get(0).mousePoint);
		assertEquals(Integer.valueOf(2), elements.get(0).repeatTimes);
	}

	@Test
	public void pressModeButtonsGiveDownUpFlags() {
		Shell shell = mouseDialog(new MacroGroupElement());
		// Clicking press-mode buttons 1 and then 3 gives downUpFlag 2.
		fire(find(shell, O0o002C238F2D.class, 1), SWT.MouseUp);
		fire(find(shell, O0o002C238F2D.class, 3), SWT.MouseUp);
		fire(button(shell, "OK"), SWT.Selection);
		assertEquals(2, elements.get(0).downUpFlag);

		MacroGroupElement held = new MacroGroupElement();
		held.operator = Operator.mouseaction;
		held.keyEvent = new AtomEvent((byte) 0, 33554434);
		held.downUpFlag = 2;
		shell = mouseDialog(held);
		// For an element opened with flag 2, button 2 gives flag 1, and the key already in the
		// element is kept.
		fire(find(shell, O0o002C238F2D.class, 2), SWT.MouseUp);
		fire(button(shell, "OK"), SWT.Selection);
		assertEquals(1, elements.get(1).downUpFlag);
		assertEquals(33554434, elements.get(1).keyEvent.natureKey);
	}

	@Test
	public void wheelDialogMakesSignedDeltaOnChosenAxis() {
		Shell shell = wheelDialog(new MacroGroupWheel());
		// Text 0 is the sleep, Combo 0 the axis choice and Text 1 the delta.
		find(shell, Text.class, 0).setText("100");
		choose(find(shell, Combo.class, 0), 2);
		find(shell, Text.class, 1).setText("7");
		fire(button(shell, "OK"), SWT.Selection);

		MacroGroupWheel w = wheels.get(0);
		assertEquals(100, w.sleep);
		assertNull(w.fixedPtDeltaAxis1);
		// The entered 7 is stored negated on axis 2, in both the fixed-point and the whole-number
		// field, and axis 1 gets no delta.
		assertEquals(-7.0, w.fixedPtDeltaAxis2, 0);
		assertEquals(-7, w.winAxis2);

		// A wheel moved from axis 1 to axis 2 keeps no axis-1 delta.
		MacroGroupWheel moved = new MacroGroupWheel();
		moved.fixedPtDeltaAxis1 = 4.0;
		moved.winAxis1 = 4;
		shell = wheelDialog(moved);
		// Entry 3 moves the existing delta of 4.0 to axis 2 unchanged in sign; axis 1 is cleared
		// to null and 0.
		choose(find(shell, Combo.class, 0), 3);
		fire(button(shell, "OK"), SWT.Selection);
		assertNull(moved.fixedPtDeltaAxis1);
		assertEquals(0, moved.winAxis1);
		assertEquals(4.0, moved.fixedPtDeltaAxis2, 0);
	}

	@Test
	public void emptyDeltaOrSleepDisablesOk() {
		// A null wheel opens an empty dialog; OK needs both a sleep and a delta, and a sleep of 0
		// with a delta present still enables it.
		Shell shell = wheelDialog(null);
		Button ok = button(shell, "OK");
		Text sleep = find(shell, Text.class, 0);
		sleep.setText("0");
		assertFalse(ok.getEnabled());
		find(shell, Text.class, 1).setText("3");
		assertTrue(ok.getEnabled());
		sleep.setText("");
		assertFalse(ok.getEnabled());
	}

	@Test
	public void fractionalDeltaIsRoundedForWinAxis() {
		boolean mac = Platform.IS_MAC;
		// The flag is forced only while the dialog is open and used, and restored even if a step
		// fails.
		Platform.IS_MAC = true;
		try {
			Shell shell = wheelDialog(new MacroGroupWheel());
			find(shell, Text.class, 1).setText("2.5");
			fire(button(shell, "OK"), SWT.Selection);
		} finally {
			Platform.IS_MAC = mac;
		}
		assertEquals(-2.5, wheels.get(0).fixedPtDeltaAxis1, 0);
		// The entered 2.5 is stored as -2.5, and the whole-number field holds -2 for it.
		assertEquals(-2, wheels.get(0).winAxis1);
	}

	@Test
	public void recordedWheelKeepsItsDeltas() {
		MacroGroupWheel recorded = new MacroGroupWheel();
		recorded.isRecording = true;
		recorded.fixedPtDeltaAxis1 = 1.25;
		recorded.winAxis1 = 1;
		recorded.sleep = 20;
		Shell shell = wheelDialog(recorded);
		// A recorded wheel disables these two widgets, so only the sleep can change and the
		// recorded deltas pass through OK untouched.
		assertFalse(find(shell, O0o002C2395A7.class, 0).getEnabled());
		assertFalse(find(shell, O0o002C2394B1.class, 1).getEnabled());
		find(shell, Text.class, 0).setText("30");
		assertTrue(button(shell, "OK").getEnabled());
		fire(button(shell, "OK"), SWT.Selection);

		assertEquals(1.25, recorded.fixedPtDeltaAxis1, 0);
		assertEquals(1, recorded.winAxis1);
		assertNull(recorded.fixedPtDeltaAxis2);
		assertEquals(30, recorded.sleep);
	}
}
