package melroRix;

import java.util.function.Consumer;

import com.tourbox.model.MacroGroupElement;

import o0o002C239BA5.DialogBase;

import o0o002C239BAF.Container;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Shell;

import ralbeDor.Layouts;
import ralbeDor.Ui;

/**
 * The dialog that edits a macro element in its editor. OK is enabled while the editor's input is
 * valid; it hands the element made from the input to the caller.
 */
public class MacroElementDialog extends DialogBase {

	/**
	 * Told whether the editor's input is valid.
	 */
	public interface ValidityListener {
		void validityChanged(boolean valid);
	}

	private final MacroGroupElement element;
	private final Consumer<MacroGroupElement> onOk;

	public MacroElementDialog(Shell parent, MacroGroupElement element, Consumer<MacroGroupElement> onOk) {
		super(parent);
		this.element = element;
		this.onOk = onOk;
		setWidth(Ui.dp(550));
	}

	@Override
	protected void createContent(Container container) {
		GridLayout layout = Layouts.createGridLayout();
		layout.marginWidth = Ui.dp(30);
		layout.marginTop = Ui.dp(30);
		layout.marginBottom = Ui.dp(20);
		container.setLayout(layout);

		ActionEditorBase editor = new MouseActionEditor(container, element, valid -> setOkEnabled(valid));
		editor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.verticalIndent = Ui.dp(15);
		Container buttons = new Container(container, SWT.NONE);
		buttons.setLayoutData(data);
		setHandlers(null, () -> {
			onOk.accept(editor.createElement());
			return true;
		});
		createButtons(buttons);
		editor.select(editor.mode);
	}
}
