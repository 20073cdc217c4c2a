package o0o002C239BAC;

import dalnoVel.CspStatusPanel;

import o0o002C239B6C.Session;

import o0o002C239BB8.O0o002C237A02;

import taldaVan.ConsoleLauncher;
import taldaVan.O0o002C230ABC;
import taldaVan.UsbHotplug;
import taldaVan.WindowUsbMonitor;

import welbeVo.DeviceFacade;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

/**
 * The program's start and its main window: the screens side by side, a menu with the screens that
 * have no other way in, and the device's connection state.
 */
public class MainWindow {

	private static final Logger LOG = LogManager.getLogger(MainWindow.class);

	/**
	 * The fonts of the program's windows.
	 */
	public static class Fonts {
		/** Title font. */
		public Font o0o002C2316B3;
	}

	private final Display display;
	final Shell shell;
	final Composite content;
	final Menu screens;
	final Label status;
	private final Fonts fonts = new Fonts();

	MainWindow(Display display) {
		this.display = display;
		shell = new Shell(display);
		shell.setText("USB controller");
		shell.setLayout(new GridLayout());
		FontData data = display.getSystemFont().getFontData()[0];
		fonts.o0o002C2316B3 = new Font(display, data.getName(), 14, SWT.BOLD);

		Menu bar = new Menu(shell, SWT.BAR);
		shell.setMenuBar(bar);
		MenuItem program = new MenuItem(bar, SWT.CASCADE);
		program.setText("Program");
		screens = new Menu(shell, SWT.DROP_DOWN);
		program.setMenu(screens);
		addItem("Paint program guide", () -> CspStatusPanel.getInstance().refresh(Session.getInstance().getToken(), false));
		addItem("Start console", ConsoleLauncher::launch);

		content = new Composite(shell, SWT.NONE);
		content.setLayout(new GridLayout(2, false));
		content.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		status = new Label(shell, SWT.NONE);
		status.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		O0o002C230ABC.addListener(connected -> display.asyncExec(() -> {
			if (!status.isDisposed()) {
				showConnection(connected);
			}
		}));
	}

	private void addItem(String text, Runnable action) {
		MenuItem item = new MenuItem(screens, SWT.PUSH);
		item.setText(text);
		item.addListener(SWT.Selection, e -> action.run());
	}

	private void showConnection(boolean connected) {
		status.setText(connected ? "Device: connected" : "Device: not connected");
	}

	public Display o0o002C231A89() {
		return display;
	}

	/**
	 * The main shell.
	 */
	public Shell o0o002C2336E1() {
		return shell;
	}

	public Fonts o0o002C231A74() {
		return fonts;
	}

	/**
	 * Enables or disables the main window while a modal window is open.
	 */
	public void o0o002C231E8E(boolean enabled) {
		if (!shell.isDisposed()) {
			shell.setEnabled(enabled);
		}
	}

	/**
	 * Sets the program going: the device facade, the globals, the main window and USB watching.
	 */
	public static MainWindow start(Display display) {
		O0o002C237A02.o0o002C237A01 = new DeviceFacade();
		O0o002C233594.o0o002C232832 = display.getSystemCursor(SWT.CURSOR_HAND);
		MainWindow window = new MainWindow(display);
		O0o002C233594.o0o002C23281E = window;
		if (O0o002C2322B5.o0o002C2309D0) {
			UsbHotplug.start();
			LOG.info("USB hotplug watching started");
		} else if ("true".equals(O0o002C237A02.o0o002C237A01.o0o002C230829("ignoreWinMonitor"))) {
			LOG.info("USB monitor off: ignoreWinMonitor is set");
		} else {
			WindowUsbMonitor.startMonitor();
			LOG.info("USB monitor started");
		}
		window.shell.setSize(1000, 640);
		window.shell.open();
		return window;
	}

	public static void main(String[] args) {
		Display display = Display.getDefault();
		MainWindow window = start(display);
		while (!window.shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
		// The USB monitor's thread runs until the program ends.
		System.exit(0);
	}
}
