/*
 * Starts the main window with MainWindow.start and checks that it is shown, that its screens menu
 * has a "Start console" item, and that its status label follows ConnectionState from "not
 * connected" to "connected". It then disables the window.
 */
package o0o002C239BAC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.junit.Test;

import taldaVan.ConnectionState;

public class MainWindowTest {

	/**
	 * readAndDispatch returns false once no event is waiting, so this runs queued UI work, such as
	 * the status update after publish, before the checks.
	 */
	private static void flush(Display display) {
		while (display.readAndDispatch()) {
		}
	}

	@Test
	public void startOpensMainWindowWithMenuAndConnectionState() {
		Display display = Display.getDefault();
		MainWindow window = MainWindow.start(display);
		try {
			flush(display);
			assertTrue(window.shell.isVisible());
			assertTrue(Arrays.stream(window.screens.getItems()).map(MenuItem::getText).anyMatch("Start console"::equals));
			assertEquals("Device: not connected", window.status.getText());
			ConnectionState.publish(true);
			flush(display);
			assertEquals("Device: connected", window.status.getText());
			window.setEnabled(false);
			assertTrue(!window.shell.getEnabled());
		} finally {
			// ConnectionState is shared, so it is set back to false even when a check fails.
			ConnectionState.publish(false);
			window.shell.dispose();
		}
	}
}
