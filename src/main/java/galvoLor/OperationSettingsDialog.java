package galvoLor;

import com.tourbox.model.TourMenuBox;

import o0o002C239BA5.DialogBase;

import o0o002C239BAF.Container;

import ralbeDor.Ui;
import ralbeDor.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog of how the box's menus are operated. OK writes the settings into the box and runs the
 * callback given to setOnSaved.
 */
public class OperationSettingsDialog extends DialogBase {

    private final TourMenuBox menuBox;
    private final boolean changed;
    private Runnable onSaved;

    /**
     * With changed the box holds changes not saved yet, so OK is enabled from the start; otherwise
     * the first change enables it.
     */
    public OperationSettingsDialog(Shell parent, TourMenuBox menuBox, boolean changed) {
        super(parent);
        this.menuBox = menuBox;
        this.changed = changed;
        setWidth(Ui.dp(360));
    }

    public void setOnSaved(Runnable onSaved) {
        this.onSaved = onSaved;
    }

    @Override
    protected void createContent(Container container) {
        container.setLayout(new GridLayout());
        container.getShell().setText(Messages.get("id3232"));
        Button atPointer = addCheck(container, "Open the menu at the pointer", menuBox.atPointer);
        Button closeAfterUse = addCheck(container, "Close the menu after use", menuBox.closeAfterUse);
        Container buttons = new Container(container, SWT.NONE);
        buttons.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        createButtons(buttons);
        setOkEnabled(changed);
        setHandlers(null, () -> {
            menuBox.atPointer = atPointer.getSelection();
            menuBox.closeAfterUse = closeAfterUse.getSelection();
            onSaved.run();
            return true;
        });
    }

    private Button addCheck(Container container, String text, boolean value) {
        Button check = new Button(container, SWT.CHECK);
        check.setText(text);
        check.setSelection(value);
        check.addListener(SWT.Selection, e -> setOkEnabled(true));
        return check;
    }
}
