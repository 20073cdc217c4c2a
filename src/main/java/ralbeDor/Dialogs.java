package ralbeDor;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import com.tourbox.model.TBDB;

import beldaTix.O0o002C230A52;

import o0o002C239BAC.Globals;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Message boxes of the program.
 */
public class Dialogs {

	private static final Logger LOG = LogManager.getLogger(Dialogs.class);

	/**
	 * Opens a modal message box with a title, a text and an OK button, over the active window (the
	 * main window when none is active). It returns at once; the box closes itself when OK is
	 * pressed. It is a window of its own, so it stays when the window that asked for it closes.
	 */
	public static void showMessage(String title, String message) {
		Shell box = new Shell(Display.getDefault(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		box.setText(title);
		GridLayout layout = new GridLayout();
		layout.marginWidth = layout.marginHeight = Ui.dp(16);
		box.setLayout(layout);
		new Label(box, SWT.WRAP).setText(message);
		Button ok = new Button(box, SWT.PUSH);
		ok.setText("OK");
		ok.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		ok.addListener(SWT.Selection, e -> box.close());
		box.setDefaultButton(ok);
		box.pack();
		Shell over = box.getDisplay().getActiveShell();
		if (over == null && Globals.mainWindow != null && !Globals.mainWindow.getShell().isDisposed())
			over = Globals.mainWindow.getShell();
		Rectangle area = over != null ? over.getBounds() : box.getDisplay().getPrimaryMonitor().getBounds();
		Point size = box.getSize();
		box.setLocation(area.x + (area.width - size.x) / 2, area.y + (area.height - size.y) / 2);
		box.open();
	}

	/**
	 * Imports the queued table files into the preset store: each file (named <table id>.tb, a
	 * properties text) becomes the content of the table of that id. Runs inside a transaction.
	 */
	public static void importTables() {
		for (File file : O0o002C230A52.take()) {
			int id = Integer.parseInt(file.getName().replace(".tb", ""));
			Properties table = new Properties();
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				table.load(in);
			} catch (IOException e) {
				LOG.error("Cannot read table file " + file, e);
				continue;
			}
			Map<String, String> content = new TreeMap<>();
			table.stringPropertyNames().forEach(key -> content.put(key, table.getProperty(key)));
			if (TBDB.importTable(id, content))
				LOG.info("Imported " + file + ": " + content);
			else
				LOG.warn("No preset table " + id + " for " + file);
		}
	}
}
