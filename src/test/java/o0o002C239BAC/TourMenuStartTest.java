/*
 * Starts the full MainWindow over a temporary data directory and works the tour menu screen
 * through its tool buttons, menu cards, dialogs and preset list. It checks the results on screen
 * and in what MenuStore.load reads back. The static helpers find shells by title, find widgets
 * depth-first and fire events followed by an event flush; TourMenuPanelTest uses them too. Every
 * test begins at table 0, and every shell of the display is disposed after it.
 */
package o0o002C239BAC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tourbox.model.TBDB;
import com.tourbox.model.TourMenu;
import com.tourbox.model.TourMenuBox;

import galvoLor.O0o002C23653B;
import galvoLor.TourMenuPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import o0o002C239B9D.MenuStore;

import o0o002C239BA5.O0o002C238F2D;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TourMenuStartTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private final Display display = Display.getDefault();
	private MainWindow window;

	@Before
	public void dataDir() {
		Globals.dataDir = dir.getRoot().getPath();
		// MenuStore is read and written by TableIds.current in these tests, so each starts at
		// table 0.
		TableIds.current = 0;
	}

	@After
	public void close() {
		// Disposes the main window and any dialog or message still open, so shell() in the next
		// test cannot match a stale one.
		Arrays.stream(display.getShells()).forEach(Shell::dispose);
	}

	public static void flush(Display display) {
		while (display.readAndDispatch()) {
		}
	}

	public static Shell shell(Display display, String title) {
		// Takes the first shell with this exact title and throws if there is none.
		return Arrays.stream(display.getShells()).filter(s -> title.equals(s.getText())).findFirst().orElseThrow();
	}

	/**
	 * Unlike a children-only walk, the root itself is included, so find on a Canvas can return
	 * that Canvas.
	 */
	public static <T> List<T> find(Control root, Class<T> type, List<T> found) {
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Composite) {
			Arrays.stream(((Composite) root).getChildren()).forEach(c -> find(c, type, found));
		}
		return found;
	}

	public static Button button(Shell dialog, String text) {
		return find(dialog, Button.class, new ArrayList<>()).stream().filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
	}

	/**
	 * The flush runs the work the listener queued, so dialogs and saves are done before the next
	 * check.
	 */
	public static void fire(Control control, int type) {
		control.notifyListeners(type, new Event());
		flush(Display.getDefault());
	}

	private void start() {
		window = MainWindow.start(display);
		flush(display);
	}

	/**
	 * Tool buttons by position: 0 opens the "id3273" dialog, 1 the "id3231" add dialog, and 2 the
	 * "id3232" settings dialog.
	 */
	private O0o002C238F2D toolButton(int index) {
		return find(window.content, O0o002C238F2D.class, new ArrayList<>()).get(index);
	}

	@SuppressWarnings("unchecked")
	private List<O0o002C23653B> rows() throws Exception {
		// rows is private in TourMenuPanel, so it is read by reflection from the window's panel.
		java.lang.reflect.Field rows = TourMenuPanel.class.getDeclaredField("rows");
		rows.setAccessible(true);
		return (List<O0o002C23653B>) rows.get(window.menuPanel);
	}

	@Test
	public void addButtonProposesFreeNamesAndRefusesDuplicateAndBlank() {
		start();
		// The window is put at a fixed place; the popup below must have its centre inside these
		// window bounds.
		window.shell.setLocation(300, 200);
		fire(toolButton(1), SWT.MouseUp);
		Shell dialog = shell(display, "id3231");
		assertEquals("TourMenu1", find(dialog, Text.class, new ArrayList<>()).get(0).getText());
		fire(button(dialog, "OK"), SWT.Selection);
		fire(toolButton(1), SWT.MouseUp);
		dialog = shell(display, "id3231");
		Text name = find(dialog, Text.class, new ArrayList<>()).get(0);
		assertEquals("TourMenu2", name.getText());
		name.setText("TourMenu1");
		fire(button(dialog, "OK"), SWT.Selection);
		// The duplicate name raises the id2193 message, and the add dialog stays open.
		assertEquals("id2193", find(shell(display, "id240"), Label.class, new ArrayList<>()).get(0).getText());
		Rectangle popup = shell(display, "id240").getBounds();
		assertTrue(window.shell.getBounds().contains(popup.x + popup.width / 2, popup.y + popup.height / 2));
		assertFalse(dialog.isDisposed());
		// A name of only spaces counts as blank, so OK is disabled rather than refused on click.
		name.setText("  ");
		assertFalse(button(dialog, "OK").getEnabled());
		name.setText("TourMenu2");
		fire(button(dialog, "OK"), SWT.Selection);
		assertTrue(dialog.isDisposed());
		TourMenuBox saved = MenuStore.load(TableIds.current);
		assertEquals(2, saved.menus.size());
		assertEquals("TourMenu2", saved.menus.get(1).name);
		// The second menu added has id 2, and it is saved as the current menu.
		assertEquals(2, saved.current);
	}

	@Test
	public void selectedMenuIsEditedAndComesBackAfterRestart() throws Exception {
		// Two menus, ids 1 and 2, are saved before the window starts, so start() loads them.
		TourMenuBox box = new TourMenuBox();
		for (String n : new String[] { "A", "B" }) {
			TourMenu menu = new TourMenu();
			menu.id = box.menus.size() + 1;
			menu.name = n;
			box.menus.add(menu);
		}
		MenuStore.save(TableIds.current, box, false);
		start();
		// Rows are newest first: row 1 is A.
		Canvas card = find(window.content, Canvas.class, new ArrayList<>()).stream().filter(c -> "A".equals(c.getToolTipText())).findFirst().orElseThrow();
		fire(card, SWT.MouseUp);
		assertEquals(1, window.menuBox.current);
		// Only the clicked row reports true from both o0o002C2363DA and o0o002C2363AD.
		assertTrue(rows().get(1).o0o002C2363DA() && rows().get(1).o0o002C2363AD());
		assertFalse(rows().get(0).o0o002C2363DA() || rows().get(0).o0o002C2363AD());
		fire(card, SWT.MouseDoubleClick);
		Shell dialog = shell(display, "A");
		find(dialog, Text.class, new ArrayList<>()).get(0).setText("Alpha");
		fire(button(dialog, "OK"), SWT.Selection);
		assertEquals("Alpha", card.getToolTipText());

		// The second start reads everything back from the store, so the new name and the selection
		// must have been saved.
		window.shell.dispose();
		start();
		assertEquals("Alpha", window.menuBox.menus.get(0).name);
		assertEquals(1, window.menuBox.current);
		assertTrue(rows().get(1).o0o002C2363AD());
	}

	@Test
	public void selectedTableShowsAndSavesItsOwnMenus() {
		// Tables 0 and 1 are made in one transaction before the window starts, so the preset list
		// shows both.
		TBDB.beginTrans();
		TBDB.addTable(0, "A", 36);
		TBDB.addTable(1, "B", 36);
		TBDB.commitTrans();
		start();
		fire(toolButton(1), SWT.MouseUp);
		fire(button(shell(display, "id3231"), "OK"), SWT.Selection);
		org.eclipse.swt.widgets.List list = find(window.presets, org.eclipse.swt.widgets.List.class, new ArrayList<>()).get(0);
		// Selecting table 1 loads its own box, which is empty although table 0 now has a menu.
		list.setSelection(1);
		fire(list, SWT.Selection);
		assertTrue(window.menuBox.menus.isEmpty());
		fire(toolButton(1), SWT.MouseUp);
		find(shell(display, "id3231"), Text.class, new ArrayList<>()).get(0).setText("B1");
		fire(button(shell(display, "id3231"), "OK"), SWT.Selection);
		assertEquals("B1", MenuStore.load(1).menus.get(0).name);
		// Switching back shows table 0's menu, and table 0 still holds just that one.
		list.setSelection(0);
		fire(list, SWT.Selection);
		assertEquals("TourMenu1", window.menuBox.menus.get(0).name);
		assertEquals(1, MenuStore.load(0).menus.size());
	}

	@Test
	public void helpAndOperationSettingsDialogs() {
		start();
		fire(toolButton(0), SWT.MouseUp);
		fire(button(shell(display, "id3273"), "OK"), SWT.Selection);
		fire(toolButton(2), SWT.MouseUp);
		Shell dialog = shell(display, "id3232");
		// OK starts disabled; after the second button, the close-after-use option, is unticked, OK
		// saves the option as false.
		assertFalse(button(dialog, "OK").getEnabled());
		Button closeAfterUse = find(dialog, Button.class, new ArrayList<>()).get(1);
		closeAfterUse.setSelection(false);
		fire(closeAfterUse, SWT.Selection);
		fire(button(dialog, "OK"), SWT.Selection);
		assertFalse(MenuStore.load(TableIds.current).closeAfterUse);
	}
}
