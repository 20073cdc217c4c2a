/*
 * Builds and runs the program's main window: a menu bar whose Program menu opens the screens, a
 * two-column area with the preset list on the left and the menus of the current preset table on
 * the right, and a status line showing the device connection. Choosing a preset rebuilds the right
 * column from MenuStore, using the table id in TableIds.current. The menu panel's callbacks change
 * menuBox and write it back to that same id through saveMenus. start sets Devices.facade and the
 * hand cursor before building the window, then starts USB watching for the platform; main then
 * runs the SWT event loop until the shell is disposed.
 */
package o0o002C239BAC;

import java.io.File;

import com.tourbox.model.MacroGroupElement;
import com.tourbox.model.MacroGroupWheel;
import com.tourbox.model.TBDB;
import com.tourbox.model.TourMenu;
import com.tourbox.model.TourMenuBox;

import dalnoVel.CspStatusPanel;

import galvoLor.MenuNameDialog;
import galvoLor.TourMenuPanel;

import melroRix.MacroElementDialog;
import melroRix.WheelMacroPanel;

import o0o002C239B6C.Session;

import o0o002C239B9D.MenuStore;

import o0o002C239BAF.Container;

import o0o002C239BB8.Devices;

import ralbeDor.O0o002C233B89;
import ralbeDor.PresetList;
import ralbeDor.PresetTableWindow;

import taldaVan.ConsoleLauncher;
import taldaVan.ConnectionState;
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
public class MainWindow implements TourMenuPanel.Listener, O0o002C233B89 {

	private static final Logger LOG = LogManager.getLogger(MainWindow.class);

	/**
	 * The fonts of the program's windows.
	 */
	public static class Fonts {
		/** Title font. */
		public Font title;
	}

	private final Display display;
	final Shell shell;
	final Composite content;
	final Menu screens;
	final Label status;
	final PresetList presets;
	/** The type of the table made last, selected at the next refresh; -1 when none. */
	private int createdType = -1;
	private final Fonts fonts = new Fonts();
	TourMenuBox menuBox;
	TourMenuPanel menuPanel;
	private Container menuArea;

	MainWindow(Display display) {
		this.display = display;
		shell = new Shell(display, SWT.SHELL_TRIM);
		shell.setText("USB controller");
		shell.setLayout(new GridLayout());
		// The title font uses the name of the system font's first FontData, at 14 points, bold.
		FontData data = display.getSystemFont().getFontData()[0];
		fonts.title = new Font(display, data.getName(), 14, SWT.BOLD);

		Menu bar = new Menu(shell, SWT.BAR);
		shell.setMenuBar(bar);
		MenuItem program = new MenuItem(bar, SWT.CASCADE);
		program.setText("Program");
		screens = new Menu(shell, SWT.DROP_DOWN);
		program.setMenu(screens);
		addItem("Paint program guide", () -> CspStatusPanel.getInstance().refresh(Session.getInstance().getToken(), false));
		addItem("Start console", ConsoleLauncher::launch);
		addItem("New preset…", () -> new PresetTableWindow(this, display).showNewPreset(shell, true));
		// The dialog's result is only written to the log, field by field; nothing is stored.
		addItem("Mouse action…", () -> new MacroElementDialog(shell, new MacroGroupElement(), e -> LOG.info("Mouse action: operator="
				+ e.operator + ", keyEvent=(mask " + e.keyEvent.mask + ", natureKey " + e.keyEvent.natureKey + "), downUpFlag="
				+ e.downUpFlag + ", repeatTimes=" + e.repeatTimes + ", mousePoint=" + e.mousePoint)).open());
		addItem("Wheel…", () -> {
			WheelMacroPanel panel = new WheelMacroPanel(shell, new MacroGroupWheel());
			panel.setListener(w -> LOG.info("Wheel: isRecording=" + w.isRecording + ", sleep=" + w.sleep + ", fixedPtDeltaAxis1="
					+ w.fixedPtDeltaAxis1 + ", fixedPtDeltaAxis2=" + w.fixedPtDeltaAxis2 + ", winAxis1=" + w.winAxis1 + ", winAxis2=" + w.winAxis2));
			panel.open();
		});

		content = new Composite(shell, SWT.NONE);
		content.setLayout(new GridLayout(2, true));
		content.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		presets = new PresetList(content, SWT.NONE);
		presets.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Each selection rebuilds the menu area; showMenus reads TableIds.current at that moment.
		presets.addListener(SWT.Selection, e -> showMenus());
		// This runs after the preset list is added, so the menu area becomes the second cell of
		// the two-column, equal-width grid, on the right.
		showMenus();

		status = new Label(shell, SWT.NONE);
		status.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// The listener hands its work to the UI thread with asyncExec; the disposed check covers a
		// window closed before the runnable runs. The label stays empty until the first
		// notification.
		ConnectionState.addListener(connected -> display.asyncExec(() -> {
			if (!status.isDisposed()) {
				showConnection(connected);
			}
		}));
	}

	/**
	 * Shows the menus of the current preset table, with its current menu, in place of those shown.
	 */
	private void showMenus() {
		// The old area is disposed first; otherwise each rebuild would add another cell to the
		// grid.
		if (menuArea != null) {
			menuArea.dispose();
		}
		menuBox = MenuStore.load(TableIds.current);
		menuArea = new Container(content, SWT.NONE);
		menuArea.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// currentMenu() may be null when no menu's id matches menuBox.current.
		menuPanel = new TourMenuPanel(menuArea, this, this::saveMenus, menuBox, menuBox.menus, currentMenu());
		// A full relayout is needed because the children are created after the shell was laid out.
		content.layout(true, true);
	}

	private void addItem(String text, Runnable action) {
		MenuItem item = new MenuItem(screens, SWT.PUSH);
		item.setText(text);
		item.addListener(SWT.Selection, e -> action.run());
	}

	private void showConnection(boolean connected) {
		status.setText(connected ? "Device: connected" : "Device: not connected");
	}

	private TourMenu currentMenu() {
		// Returns the first menu whose id equals menuBox.current, or null when none matches, which
		// includes an empty list.
		return menuBox.menus.stream().filter(menu -> menu.id == menuBox.current).findFirst().orElse(null);
	}

	private void saveMenus() {
		MenuStore.save(TableIds.current, menuBox, false);
	}

	@Override
	public void onMenuSelected(TourMenu menu, boolean show) {
		// current is set before selecting and saving, so the saved box records the new choice.
		menuBox.current = menu.id;
		menuPanel.selectMenu(menu, show);
		saveMenus();
	}

	@Override
	public void onAddRequested() {
		TourMenu menu = menuPanel.createNewMenu();
		// A null result from createNewMenu means no menu was made, so no name dialog opens.
		if (menu != null) {
			new MenuNameDialog(shell, menuBox, menu, menuPanel, this::saveMenus).open();
		}
	}

	@Override
	public void onEditRequested() {
		TourMenu menu = currentMenu();
		if (menu != null) {
			new MenuNameDialog(shell, menuBox, menu, menuPanel, this::saveMenus).open();
		}
	}

	@Override
	public void onIndexChanged(int index) {
		// The device side that shows the menus is not part of this program.
		LOG.info("Current menu: index " + index + " of " + menuBox.menus.size());
	}

	public Display getDisplay() {
		return display;
	}

	/**
	 * The main shell.
	 */
	@Override
	public Shell getShell() {
		return shell;
	}

	/**
	 * Lists the preset tables again and selects the one made last.
	 */
	@Override
	public void o0o002C23245B() {
		// createdType is reset after every refresh. For example, after o0o002C2335A1 with type 50,
		// the next refresh selects type 50 and sets it back to -1, so later refreshes leave the
		// selection alone.
		presets.reload();
		if (createdType != -1)
			presets.selectType(createdType, true);
		createdType = -1;
	}

	/**
	 * Records a new table in the preset store; its file's content is imported later.
	 */
	@Override
	public void o0o002C2335A1(int tableId, String name, int type, File file) {
		// Only the table's id, name and type are stored here; the file is only logged.
		TBDB.addTable(tableId, name, type);
		createdType = type;
		LOG.info("Preset table " + tableId + " \"" + name + "\" of type " + type + ": " + file);
	}

	@Override
	public PresetList getPresetList() {
		return presets;
	}

	public Fonts getFonts() {
		return fonts;
	}

	/**
	 * Enables or disables the main window while a modal window is open.
	 */
	public void setEnabled(boolean enabled) {
		// Guards against callers that come after the main shell is gone.
		if (!shell.isDisposed()) {
			shell.setEnabled(enabled);
		}
	}

	/**
	 * Sets the program going: the device facade, the globals, the main window and USB watching.
	 */
	public static MainWindow start(Display display) {
		Devices.facade = new DeviceFacade();
		Globals.handCursor = display.getSystemCursor(SWT.CURSOR_HAND);
		MainWindow window = new MainWindow(display);
		Globals.mainWindow = window;
		// On macOS hotplug watching starts. Elsewhere the monitor starts unless the setting
		// "ignoreWinMonitor" is exactly "true"; when the setting is unset (null), the monitor
		// starts.
		if (Platform.IS_MAC) {
			UsbHotplug.start();
			LOG.info("USB hotplug watching started");
		} else if ("true".equals(Devices.facade.getSetting("ignoreWinMonitor"))) {
			LOG.info("USB monitor off: ignoreWinMonitor is set");
		} else {
			WindowUsbMonitor.startMonitor();
			LOG.info("USB monitor started");
		}
		// The size is set before open so the shell first appears at 1000×640.
		window.shell.setSize(1000, 640);
		window.shell.open();
		return window;
	}

	public static void main(String[] args) {
		Display display = Display.getDefault();
		MainWindow window = start(display);
		// The loop dispatches events, sleeping when none are waiting, until the main shell is
		// disposed; then the display is released.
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
