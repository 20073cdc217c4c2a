/*
 * Drives the main window's "Paint program guide" menu entry and the always-on-top panel it opens,
 * with a paint program started from a shell script. Class setup points the data directory at a
 * temporary folder, starts the main window and refreshes the session. Tests run in name order, and
 * after each one any paint process still running is destroyed and the panel's closing is awaited.
 * Helpers find the panel, collect the texts of its labels and bars, and click a bar by sending it
 * MouseUp.
 */
package dalnoVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import licence.LicenceServer;

import o0o002C239B6C.ProcessInfoStore;
import o0o002C239B6C.Session;

import o0o002C239BA5.ClickableBar;

import o0o002C239BAC.MainWindow;
import o0o002C239BAC.Globals;

import o0o002C239BAF.Label;

import o0o002C239BB8.Devices;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/** The guide through the main window's menu entry, with the paint program stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CspStatusPanelTest {

	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();
	private static Display display;
	private static MainWindow window;
	private Process paint;

	@BeforeClass
	public static void start() {
		// Set before the main window starts, and the folder is deleted by the class rule after the
		// last test.
		Globals.dataDir = dir.getRoot().getPath();
		display = Display.getDefault();
		window = MainWindow.start(display);
		Session.getInstance().refresh();
	}

	@AfterClass
	public static void stop() {
		window.getShell().dispose();
	}

	@After
	public void quitPaintProgram() throws Exception {
		// This runs only when a test started the program and it still runs. Waiting for the panel
		// to close leaves the next test starting without one.
		if (paint != null && paint.isAlive()) {
			paint.destroy();
			pumpUntil(() -> panel() == null);
		}
	}

	private void startPaintProgram() throws Exception {
		// The script gets the argument 60. The program counts as ready once the process's command
		// path ends with the paint program's executable name.
		paint = new ProcessBuilder("sh", "stubs/paint/paint-program.sh", "60").start();
		pumpUntil(() -> ProcessHandle.of(paint.pid()).flatMap(p -> p.info().command()).orElse("").endsWith("/CLIPStudioPaint"));
	}

	private static void guideEntry() {
		// Searches the items of the menu bar's first menu. get() throws when the entry is missing.
		MenuItem item = Arrays.stream(window.getShell().getMenuBar().getItem(0).getMenu().getItems())
				.filter(i -> i.getText().equals("Paint program guide")).findFirst().get();
		item.notifyListeners(SWT.Selection, new Event());
		// A condition that is always true still drains the event queue once, because pumpUntil's
		// loop runs before it checks.
		pumpUntil(() -> true);
	}

	private static void pumpUntil(BooleanSupplier done) {
		// Events are dispatched until the condition holds or 10000 ms have passed. The final
		// assertion fails the test on a timeout.
		long end = System.currentTimeMillis() + 10000;
		do {
			while (display.readAndDispatch()) {
			}
		} while (!done.getAsBoolean() && System.currentTimeMillis() < end);
		assertTrue(done.getAsBoolean());
	}

	private static Shell panel() {
		// The panel is the first visible shell with SWT.ON_TOP. The tests read null as the panel
		// being closed.
		return Arrays.stream(display.getShells()).filter(s -> s.isVisible() && (s.getStyle() & SWT.ON_TOP) != 0).findFirst().orElse(null);
	}

	/** The texts of the panel's labels and bars. */
	private static List<String> texts(Control control, List<String> texts) {
		// Walks the control tree: labels give their text, bars give the text of each item, and
		// composites are searched below.
		if (control instanceof Label) {
			texts.add(((Label) control).getText());
		} else if (control instanceof ClickableBar) {
			((ClickableBar) control).getModel().items.forEach(i -> texts.add(i.text));
		} else if (control instanceof Composite) {
			Arrays.stream(((Composite) control).getChildren()).forEach(c -> texts(c, texts));
		}
		return texts;
	}

	private static ClickableBar bar(String barText) {
		List<ClickableBar> bars = new ArrayList<>();
		collectBars(panel(), bars);
		return bars.stream().filter(b -> b.getModel().items.stream().anyMatch(i -> barText.equals(i.text))).findFirst().get();
	}

	private static void click(String barText) {
		// The click is a bare MouseUp event sent straight to the bar, with no pointer position.
		bar(barText).notifyListeners(SWT.MouseUp, new Event());
	}

	private static void collectBars(Composite parent, List<ClickableBar> bars) {
		for (Control c : parent.getChildren()) {
			if (c instanceof ClickableBar) {
				bars.add((ClickableBar) c);
			} else if (c instanceof Composite) {
				collectBars((Composite) c, bars);
			}
		}
	}

	@Test
	public void a_guidesToTheNextPromptAndClosesWhenThePaintProgramQuits() throws Exception {
		startPaintProgram();
		guideEntry();
		assertTrue(texts(panel(), new ArrayList<>()).containsAll(List.of("id4428", "1 / 2", "id1865", "id670")));
		StringWriter log = new StringWriter();
		// Captures the licence server's log, so the test can count the requests that the clicks
		// cause.
		Logger.getLogger(LicenceServer.class).addAppender(new WriterAppender(new SimpleLayout(), log));
		click("id670");
		pumpUntil(() -> texts(panel(), new ArrayList<>()).containsAll(List.of("id4432", "id4505")));
		// A second click does the action of the screen now shown, once: one more licence request.
		click("id4505");
		// Waits for the bar to be enabled again before counting.
		pumpUntil(() -> bar("id4505").isEnabled());
		// Splitting counts occurrences. Two requests followed by more log text give three parts,
		// and three minus one is 2.
		assertEquals(2, log.toString().split("licence request").length - 1);
		click("id1865");
		// The panel must be gone right after the click, with no events pumped.
		assertNull(panel());

		// A panel built again starts the flow: the paint program's command becomes the pending launch.
		guideEntry();
		// The pending launch is the command path, a newline and 60. (?s) lets .* span lines.
		assertTrue(ProcessInfoStore.readPending().matches("(?s).*/CLIPStudioPaint\n60"));
		paint.destroy();
		// Quitting the program must close the panel and clear the pending launch.
		pumpUntil(() -> panel() == null && ProcessInfoStore.readPending() == null);
	}

	@Test
	public void b_opensOnlyWithThePaintProgramAndWithATokenWhileUnlicensed() throws Exception {
		// Without the paint program running, the entry opens no panel.
		guideEntry();
		assertNull(panel());
		startPaintProgram();
		// A session token, refreshed into the session, gives the panel a different first screen.
		Devices.facade.setSetting("sessionToken", "token-1");
		Session.getInstance().refresh();
		try {
			guideEntry();
			// One label holds two ids joined by a blank line.
			assertTrue(texts(panel(), new ArrayList<>()).containsAll(List.of("id4437\n\nid4438", "id4504")));
		} finally {
			// Emptying the token again keeps this state from reaching later code.
			Devices.facade.setSetting("sessionToken", "");
			Session.getInstance().refresh();
		}
	}
}
