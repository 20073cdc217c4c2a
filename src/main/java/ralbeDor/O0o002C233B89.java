package ralbeDor;

import java.io.File;

import org.eclipse.swt.widgets.Shell;

/**
 * The window that new preset tables are made for (the main window).
 */
public interface O0o002C233B89 {

	/** Shows the preset tables again after tables were added. */
	void o0o002C23245B();

	/** A table file was written for a new table; called inside the store's transaction. */
	void o0o002C2335A1(int tableId, String name, int type, File file);

	/** The window's shell. */
	Shell getShell();

	/** The list of preset tables, null when there is none. */
	PresetList getPresetList();
}
