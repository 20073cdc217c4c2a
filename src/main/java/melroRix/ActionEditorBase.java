package melroRix;

import com.tourbox.model.MacroGroupElement;

import o0o002C239BA5.O0o002C238F2D;

import o0o002C239BAC.ClickAdapter;

import o0o002C239BAF.Container;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Label;

import ralbeDor.Layouts;
import ralbeDor.Ui;

/**
 * An editor with two modes: a row of two mode buttons above the active mode's panel. Each panel
 * is made empty when its mode is first selected and handed to onPanelSelected on every selection;
 * the subclass fills it and reports validity to the change listener.
 */
public abstract class ActionEditorBase extends Container {

	private static final String[] MODES = {"Click", "Press or release"};

	/** The active mode, 0 or 1. */
	protected int mode;
	/** Told whether the input is valid; may be null. */
	protected MacroElementDialog.ValidityListener changeListener;

	private final O0o002C238F2D[] modeButtons = new O0o002C238F2D[2];
	private final Container[] panels = new Container[2];
	private final Container stack;

	public ActionEditorBase(Container parent, MacroElementDialog.ValidityListener changeListener) {
		super(parent, SWT.NONE);
		this.changeListener = changeListener;
		setLayout(Layouts.createGridLayout());

		Container row = new Container(this, SWT.NONE);
		GridLayout layout = Layouts.createGridLayout(2, false);
		layout.horizontalSpacing = Ui.dp(10);
		row.setLayout(layout);
		for (int i = 0; i < 2; i++) {
			final int index = i;
			modeButtons[i] = createModeButton(row, MODES[i], false);
			modeButtons[i].addMouseListener(new ClickAdapter() {
				@Override
				public void mouseUp(MouseEvent e) {
					select(index);
				}
			});
		}

		stack = new Container(this, SWT.NONE);
		stack.setLayout(new StackLayout());
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.verticalIndent = Ui.dp(15);
		stack.setLayoutData(data);
	}

	/**
	 * Fills the panel of the given mode; called on every selection of the mode.
	 */
	protected abstract void onPanelSelected(Container panel, int index);

	/**
	 * The element made from the active mode's input.
	 */
	protected abstract MacroGroupElement createElement();

	/**
	 * Shows the panel of the given mode and makes it the active one. The dialog calls it with mode
	 * once the editor is made (its fields set by then); after that the mode buttons do.
	 */
	void select(int index) {
		mode = index;
		for (int i = 0; i < 2; i++) {
			modeButtons[i].o0o002C2382E9(i == index);
		}
		if (panels[index] == null) {
			panels[index] = new Container(stack, SWT.NONE);
		}
		onPanelSelected(panels[index], index);
		((StackLayout) stack.getLayout()).topControl = panels[index];
		layout(true, true);
	}

	protected void addLabel(Container panel, String text, int indent) {
		Ui.addLabel(panel, text, indent);
	}

	/**
	 * A hint line in the small font, below the control it tells of.
	 */
	protected void addCaption(Container panel, String text, int style) {
		Label caption = new Label(panel, style | SWT.WRAP);
		caption.setText(text);
		caption.setFont(Ui.getFont(9));
		caption.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	}

	protected GridData createLayoutData() {
		return new GridData(SWT.FILL, SWT.CENTER, true, false);
	}

	protected O0o002C238F2D createModeButton(Container panel, String text, boolean selected) {
		O0o002C238F2D button = new O0o002C238F2D(panel, SWT.NONE);
		button.o0o002C2379F2().text = text;
		button.o0o002C232041(true);
		button.o0o002C2382E9(selected);
		return button;
	}
}
