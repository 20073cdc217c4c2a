package galvoLor;

import com.tourbox.model.TourMenu;
import com.tourbox.model.TourMenuBox;

import o0o002C239BA5.DialogBase;

import o0o002C239BAC.Globals;

import o0o002C239BAF.Container;

import ralbeDor.Dialogs;
import ralbeDor.Ui;
import ralbeDor.Messages;

import beldaTix.Texts;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The dialog of a menu's name. A menu that is not in the box yet is handed to the target to be
 * added (the target may refuse it, and the dialog then stays open); a menu of the box is renamed,
 * and the target and the change callback are told. With a title the dialog is the menu panel's
 * help page under that title instead.
 */
public class MenuNameDialog extends DialogBase {

    private final TourMenuBox menuBox;
    private final TourMenu menu;
    private final MenuDialogs.Target target;
    private final MenuChangeListener menuChange;
    private final String title;
    private Text nameText;

    public MenuNameDialog(Shell parent, TourMenuBox menuBox, TourMenu menu, MenuDialogs.Target target, MenuChangeListener menuChange) {
        this(parent, menuBox, menu, target, menuChange, null);
    }

    public MenuNameDialog(Shell parent, TourMenuBox menuBox, TourMenu menu, MenuDialogs.Target target, MenuChangeListener menuChange,
            String title) {
        super(parent);
        this.menuBox = menuBox;
        this.menu = menu;
        this.target = target;
        this.menuChange = menuChange;
        this.title = title;
        setWidth(Ui.dp(320));
    }

    @Override
    protected void createContent(Container container) {
        container.setLayout(new GridLayout());
        if (title != null) {
            container.getShell().setText(title);
            Label heading = new Label(container, SWT.WRAP);
            heading.setText(title);
            heading.setFont(Globals.mainWindow.getFonts().title);
        } else {
            container.getShell().setText(menuBox.menus.contains(menu) ? menu.name : Messages.get("id3231"));
            nameText = new Text(container, SWT.BORDER | SWT.SINGLE);
            nameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
            nameText.setText(menu.name);
            nameText.selectAll();
            // A blank name cannot be confirmed.
            nameText.addListener(SWT.Modify, e -> setOkEnabled(!Texts.isBlank(nameText.getText())));
            setHandlers(null, this::save);
        }
        Container buttons = new Container(container, SWT.NONE);
        buttons.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        createButtons(buttons);
    }

    private boolean save() {
        String name = nameText.getText().trim();
        if (!menuBox.menus.contains(menu)) {
            menu.name = name;
            return target.acceptMenu(menu);
        }
        for (TourMenu other : menuBox.menus) {
            if (other != menu && name.equals(other.name)) {
                Dialogs.showMessage(Messages.get("id240"), Messages.get("id2193"));
                return false;
            }
        }
        menu.name = name;
        target.menuChanged(menu);
        menuChange.menusChanged();
        return true;
    }
}
