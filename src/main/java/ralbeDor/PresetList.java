package ralbeDor;

import java.util.ArrayList;

import com.tourbox.model.TBDB;

import o0o002C239BAC.TableIds;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;

/**
 * The list of the preset tables in the store, oldest first.
 */
public class PresetList extends Composite {

	private final List list;
	private java.util.List<TBDB.Table> tables = new ArrayList<>();

	public PresetList(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		list = new List(this, SWT.SINGLE | SWT.V_SCROLL | SWT.BORDER);
		list.addListener(SWT.Selection, e -> select(list.getSelectionIndex()));
		reload();
	}

	/**
	 * Reads the tables from the store again; a row shows the table's name and the source its
	 * content was imported from.
	 */
	public void reload() {
		tables = TBDB.tables();
		list.removeAll();
		for (TBDB.Table table : tables) {
			String source = table.content.get("source");
			list.add(source == null ? table.name : table.name + "  (" + source + ")");
		}
	}

	/**
	 * Goes to the newest table of the type: selects it when needSelect, else only scrolls it into
	 * view.
	 */
	public void selectType(int type, boolean needSelect) {
		for (int i = tables.size() - 1; i >= 0; i--) {
			if (tables.get(i).type == type) {
				if (needSelect) {
					list.setSelection(i);
					select(i);
				} else
					list.setTopIndex(i);
				return;
			}
		}
	}

	/**
	 * Makes the table in row index the current one and tells the Selection listeners.
	 */
	private void select(int index) {
		if (index >= 0) {
			TableIds.current = tables.get(index).id;
			notifyListeners(SWT.Selection, new Event());
		}
	}
}
