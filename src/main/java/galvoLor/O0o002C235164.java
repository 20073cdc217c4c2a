package galvoLor;

import com.tourbox.model.TourMenu;
import com.tourbox.model.TourMenuBox;

import o0o002C239BA5.O0o002C232556;

import o0o002C239BAC.Globals;

import o0o002C239BAF.Container;

import ralbeDor.O0o002C2305BC;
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
public class O0o002C235164 extends O0o002C232556 {

    private final TourMenuBox menuBox;
    private final TourMenu menu;
    private final O0o002C231865.O0o002C231866 target;
    private final O0o002C234C52 menuChange;
    private final String title;
    private Text nameText;

    public O0o002C235164(Shell parent, TourMenuBox menuBox, TourMenu menu, O0o002C231865.O0o002C231866 target, O0o002C234C52 menuChange) {
        this(parent, menuBox, menu, target, menuChange, null);
    }

    public O0o002C235164(Shell parent, TourMenuBox menuBox, TourMenu menu, O0o002C231865.O0o002C231866 target, O0o002C234C52 menuChange,
            String title) {
        super(parent);
        this.menuBox = menuBox;
        this.menu = menu;
        this.target = target;
        this.menuChange = menuChange;
        this.title = title;
        o0o002C239AF6(Ui.dp(320));
    }

    @Override
    protected void o0o002C239AFF(Container container) {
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
            nameText.addListener(SWT.Modify, e -> o0o002C239AFA(!Texts.isBlank(nameText.getText())));
            o0o002C239AF5(null, this::save);
        }
        Container buttons = new Container(container, SWT.NONE);
        buttons.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        o0o002C239B0F(buttons);
    }

    private boolean save() {
        String name = nameText.getText().trim();
        if (!menuBox.menus.contains(menu)) {
            menu.name = name;
            return target.o0o002C23158A(menu);
        }
        for (TourMenu other : menuBox.menus) {
            if (other != menu && name.equals(other.name)) {
                O0o002C2305BC.o0o002C2303F0(Messages.get("id240"), Messages.get("id2193"));
                return false;
            }
        }
        menu.name = name;
        target.o0o002C23158B(menu);
        menuChange.o0o002C234C51();
        return true;
    }
}
