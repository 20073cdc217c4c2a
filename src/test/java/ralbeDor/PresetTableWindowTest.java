/*
 * Drives the preset-table window inside a live SWT display, with a fresh temporary data directory
 * for each test. Each test opens the window through showNewPreset, pumps the event loop, walks the
 * control tree to find rows, text fields and popups, and then checks what TBDB stored and what was
 * written to disk. The checks cover which rows appear for a given platform and set of flags, name
 * validation, lowest-free-id allocation, the template file written for each type, and the
 * transaction rules of the store. The main window is started once and shared, and any static flags
 * a test changes are restored in finally.
 */
package ralbeDor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.tourbox.model.TBDB;

import o0o002C239BAC.MainWindow;
import o0o002C239BAC.Platform;
import o0o002C239BAC.Globals;
import o0o002C239BAC.O0o002C234CF1;
import o0o002C239BAC.TableIds;
import o0o002C239BB4.PresetTypes;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PresetTableWindowTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * Created once in start and shared by every test; stop disposes only the main shell.
	 */
	private static Display display;
	private static MainWindow main;

	@BeforeClass
	public static void start() {
		display = Display.getDefault();
		main = MainWindow.start(display);
	}

	@AfterClass
	public static void stop() {
		main.getShell().dispose();
	}

	@Before
	public void dataDir() {
		// Using each test's own folder keeps .tb files and presets.json from one test out of the
		// next, and reloading TableIds.used from TBDB makes the id set match the empty store.
		Globals.dataDir = dir.getRoot().getPath();
		TableIds.used = TBDB.usedIds();
	}

	private static void flush() {
		// readAndDispatch returns false once the queue is empty, so this drains every pending
		// event; without it, popups opened by a listener would not exist yet when assertions run.
		while (display.readAndDispatch()) {
		}
	}

	private static List<Control> all(Control c) {
		// Collects the control and then its descendants depth first; copying List.of is needed
		// because that list is immutable and children are appended.
		List<Control> list = new ArrayList<>(List.of(c));
		if (c instanceof Composite)
			for (Control child : ((Composite) c).getChildren())
				list.addAll(all(child));
		return list;
	}

	/** Closes the popup showing the text; false when none shows it. */
	private static boolean popup(String text) {
		flush();
		// Only the first shell with a Label whose text is exactly equal is disposed, so a partial
		// match does not count.
		for (Shell s : display.getShells())
			if (all(s).stream().anyMatch(c -> c instanceof Label && text.equals(((Label) c).getText()))) {
				s.dispose();
				return true;
			}
		return false;
	}

	private static PresetTableWindow open() {
		PresetTableWindow w = new PresetTableWindow(main, display);
		w.showNewPreset(main.getShell(), true);
		flush();
		return w;
	}

	private static List<Control> rows(PresetTableWindow w) {
		List<Control> rows = new ArrayList<>();
		// A row is any descendant that carries "type" data; its "text" data holds the key the
		// tests compare against.
		all(w.o0o002C2364A9).stream().filter(c -> c.getData("type") != null).forEach(rows::add);
		return rows;
	}

	private static void click(Control c) {
		// Sends MouseUp straight to the control's listeners, with no real pointer, then flushes so
		// the handler's effects are visible.
		c.notifyListeners(SWT.MouseUp, new Event());
		flush();
	}

	private static org.eclipse.swt.widgets.List list() {
		// Assumes the preset list widget is the first child of the main window's preset list; the
		// cast fails if that layout changes.
		return (org.eclipse.swt.widgets.List) main.getPresetList().getChildren()[0];
	}

	@Test
	public void newPresetsAreWrittenListedAndSelected() throws Exception {
		PresetTableWindow w = open();
		List<Object> texts = new ArrayList<>();
		rows(w).forEach(r -> texts.add(r.getData("text")));
		assertTrue(texts.contains("id2013"));
		assertFalse(texts.contains("id3374") || texts.contains("id4690") || texts.contains("id3377"));
		Text name = (Text) all(w.o0o002C2364A9).stream().filter(c -> c instanceof Text)
				.findFirst().get();
		// A name made only of spaces, submitted with RETURN, must show popup "id380" and leave the
		// window open.
		name.setText("  ");
		w.o0o002C2364A9.traverse(SWT.TRAVERSE_RETURN);
		assertTrue(popup("id380"));
		assertFalse(w.o0o002C2364A9.isDisposed());

		name.setText("Alpha");
		// With a valid name, clicking the control whose text is "id2029" submits and disposes the
		// window; the popup that follows is dismissed but not asserted.
		click(all(w.o0o002C2364A9).stream().filter(c -> "id2029".equals(c.getData("text"))).findFirst().get());
		assertTrue(w.o0o002C2364A9.isDisposed());
		popup("id250");

		w = open();
		// Selecting the second row changes the type of the next table, so Beta is stored as
		// TYPE_35 while Alpha kept TYPE_36.
		click(rows(w).get(1));
		((Text) all(w.o0o002C2364A9).stream().filter(c -> c instanceof Text).findFirst().get())
				.setText("Beta");
		w.o0o002C2364A9.traverse(SWT.TRAVERSE_RETURN);
		popup("id250");
		assertTrue(w.o0o002C2364A9.isDisposed());

		List<TBDB.Table> tables = TBDB.tables();
		// Tables come back in creation order with distinct ids: Alpha (TYPE_36) first, then Beta
		// (TYPE_35), whose content source is "type35" and whose id.tb file exists.
		assertEquals(2, tables.size());
		assertTrue(tables.get(0).id != tables.get(1).id);
		assertEquals(PresetTypes.TYPE_36, tables.get(0).type);
		assertEquals(PresetTypes.TYPE_35, tables.get(1).type);
		assertEquals("type35", tables.get(1).content.get("source"));
		assertTrue(new File(dir.getRoot(), tables.get(1).id + ".tb").exists());
		// Items read "name  (typeN)" with two spaces, and the newest table is both selected (index
		// 1) and current in TableIds.
		assertArrayEquals(new String[] { "Alpha  (type36)", "Beta  (type35)" }, list().getItems());
		assertEquals(1, list().getSelectionIndex());
		assertEquals(tables.get(1).id, TableIds.current);
	}

	@Test
	public void rowsFollowTheFlagsAndThePlatform() {
		// These static flags are shared by all tests, so finally puts back the values the other
		// tests expect.
		Platform.IS_WINDOWS = true;
		O0o002C234CF1.siemensNx = false;
		O0o002C234CF1.o0o002C234C6E = false;
		O0o002C234CF1.o0o002C234C6B = true;
		try {
			PresetTableWindow w = open();
			List<Object> texts = new ArrayList<>();
			// Each entry pairs a row's key with its type, for example "id3374:44".
			rows(w).forEach(r -> texts.add(r.getData("text") + ":" + r.getData("type")));
			// Closing before the assertions means a failed assertion cannot leave the window open.
			w.o0o002C2364A9.close();
			assertTrue(texts.containsAll(Arrays.asList("id3374:44", "id3385:49", "id3379:55")));
			assertFalse(texts.stream().anyMatch(t -> t.toString().startsWith("id4690") || t.toString().startsWith("id4128")));
		} finally {
			Platform.IS_WINDOWS = false;
			O0o002C234CF1.siemensNx = O0o002C234CF1.o0o002C234C6E = true;
			O0o002C234CF1.o0o002C234C6B = false;
		}
	}

	@Test
	public void aNewTableTakesTheLowestFreeId() {
		PresetTableWindow w = new PresetTableWindow(main, display);
		// Scanning from 0 over {0, 1, 3}, the first free id is 2, so the table gets 2 and 2.tb is
		// written; afterwards TableIds.used holds only 2.
		TableIds.used = new byte[] { 0, 1, 3 };
		assertEquals(2, w.addTable(PresetTypes.TYPE_36, "Gamma", false));
		assertTrue(new File(dir.getRoot(), "2.tb").exists());
		assertArrayEquals(new byte[] { 2 }, TableIds.used);

		// When every id from 0 to LIMIT-1 is taken, addTable returns -1 and shows popup "id410".
		TableIds.used = new byte[TableIds.LIMIT];
		for (int i = 0; i < TableIds.LIMIT; i++)
			TableIds.used[i] = (byte) i;
		assertEquals(-1, w.addTable(PresetTypes.TYPE_36, "Full", false));
		assertTrue(popup("id410"));
	}

	@Test
	public void blankAndTooLongNamesAreRefused() {
		PresetTableWindow w = new PresetTableWindow(main, display);
		// A blank name yields -1 with "id380", and a 51-character name yields "id420"; neither
		// writes a store entry or a .tb file.
		assertEquals(-1, w.addTable(PresetTypes.TYPE_36, " ", false));
		assertTrue(popup("id380"));
		w.addTable(PresetTypes.TYPE_36, "x".repeat(51), false);
		assertTrue(popup("id420"));
		assertEquals(0, TBDB.tables().size());
		assertEquals(0, dir.getRoot().list((d, n) -> n.endsWith(".tb")).length);

		// A table file that cannot be written is shown as an error, and no table is recorded.
		int rows = list().getItemCount();
		// With an empty store the next id is 0, so the write targets gone/0.tb in a directory that
		// does not exist; the popup shows the file path followed by the I/O error text.
		Globals.dataDir = new File(dir.getRoot(), "gone").getPath();
		w.addTable(PresetTypes.TYPE_36, "Lost", false);
		assertTrue(popup(new File(dir.getRoot(), "gone/0.tb") + " (No such file or directory)"));
		assertEquals(rows, list().getItemCount());
		assertEquals(0, TBDB.tables().size());
	}

	@Test
	public void eachTypeWritesItsSourcesTemplate() throws Exception {
		PresetTableWindow w = new PresetTableWindow(main, display);
		// Because the store starts empty, the three types get ids 0, 1 and 2 in order, which is
		// why 0.tb holds the SIEMENS_NX template and 1.tb the SAI one.
		for (int type : new int[] { PresetTypes.SIEMENS_NX, PresetTypes.SAI, PresetTypes.TYPE_64 }) {
			int id = w.addTable(type, "t" + type, false);
			assertArrayEquals(PresetTypes.getPlugin(type).openTemplate().readAllBytes(),
					Files.readAllBytes(new File(dir.getRoot(), id + ".tb").toPath()));
		}
		assertEquals("kind=68\nsource=Siemens_NX\n", Files.readString(new File(dir.getRoot(), "0.tb").toPath()));
		assertEquals("kind=49\nsource=SAI_2.0\n", Files.readString(new File(dir.getRoot(), "1.tb").toPath()));
	}

	@Test
	public void theStoreIsWrittenByTheCommit() throws Exception {
		// Inside a transaction, addTable is held back: tables() stays empty until commitTrans,
		// which writes presets.json and sets TableIds.used to {7}.
		TBDB.beginTrans();
		TBDB.addTable(7, "Delta", 36);
		assertEquals(0, TBDB.tables().size());
		TBDB.commitTrans();
		assertEquals("Delta", TBDB.tables().get(0).name);
		assertTrue(Files.readString(new File(dir.getRoot(), "presets.json").toPath()).contains("\"Delta\""));
		assertArrayEquals(new byte[] { 7 }, TableIds.used);
		try {
			// Outside a transaction, addTable must throw IllegalStateException; the AssertionError
			// is reached only if it does not.
			TBDB.addTable(8, "Outside", 36);
			throw new AssertionError("changed outside a transaction");
		} catch (IllegalStateException expected) {
		}
	}
}
