/*
 * Drives TourMenuPanel with no dialog opened first: the panel is built over a TourMenuBox whose
 * list the tests fill, and its results are checked in three places. These are the menu that
 * createNewMenu returns, the label of the message shell titled "id240", and the tooltips of the
 * row canvases. The tests cover picking the next free id and name, the 30-menu limit, refusing
 * blank or duplicate names (also through MenuNameDialog), and the newest-first order of the rows.
 * After each test, every shell of the display is disposed.
 */
package galvoLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tourbox.model.TourMenu;
import com.tourbox.model.TourMenuBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import o0o002C239BA5.O0o002C238F2D;

import o0o002C239BAC.TourMenuStartTest;

import o0o002C239BAF.Container;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

public class TourMenuPanelTest {

    private final Display display = Display.getDefault();
    private final Shell shell = new Shell(display);
    private final Container parent = new Container(shell, 0);
    private final TourMenuBox box = new TourMenuBox();

    @After
    public void close() {
        Arrays.stream(display.getShells()).forEach(Shell::dispose);
    }

    /**
     * Arguments come in id, name pairs; an odd count or a pair in the wrong order fails with an
     * array index or cast error before the panel is built.
     */
    private TourMenuPanel panel(Object... idsAndNames) {
        for (int i = 0; i < idsAndNames.length; i += 2) {
            box.menus.add(menu((Integer) idsAndNames[i], (String) idsAndNames[i + 1]));
        }
        // box.menus is passed as the panel's own list, so menus added to box later are seen by
        // createNewMenu without rebuilding the panel.
        return new TourMenuPanel(parent, null, null, box, box.menus, null);
    }

    private static TourMenu menu(int id, String name) {
        TourMenu menu = new TourMenu();
        menu.id = id;
        menu.name = name;
        return menu;
    }

    /**
     * Takes the first Label of the shell titled "id240"; shell() throws if no such message is
     * open, so this also proves a message was shown.
     */
    private String message() {
        Shell box = TourMenuStartTest.shell(display, "id240");
        return TourMenuStartTest.find(box, Label.class, new ArrayList<>()).get(0).getText();
    }

    /**
     * Canvases of type O0o002C238F2D are dropped so only menu cards remain, read in widget tree
     * order.
     */
    private List<String> cards() {
        return TourMenuStartTest.find(parent, Canvas.class, new ArrayList<>()).stream().filter(c -> !(c instanceof O0o002C238F2D))
                .map(Canvas::getToolTipText).collect(Collectors.toList());
    }

    @Test
    public void newMenuTakesSmallestFreeIdAndNumber() {
        // TourMenu05 is not a number of the form and Other is no TourMenu name.
        TourMenu menu = panel(1, "TourMenu1", 2, "TourMenu3", 4, "TourMenu05", 5, "Other").createNewMenu();
        // Ids 1, 2, 4 and 5 are taken, so 3 is the smallest free id; of the TourMenuN names only 1
        // and 3 count, so 2 is the smallest free number.
        assertEquals(3, menu.id);
        assertEquals("TourMenu2", menu.name);
    }

    @Test
    public void thirtiethMenuIsTheLast() {
        TourMenuPanel panel = panel();
        // Fills ids 1 to 29 by hand, so exactly one free id, 30, remains.
        for (int id = 1; id < 30; id++) {
            box.menus.add(menu(id, "M" + id));
        }
        assertEquals(30, panel.createNewMenu().id);
        box.menus.add(menu(30, "M30"));
        // With 30 menus no new menu is made; null comes back and the message with text id2189 is
        // shown instead.
        assertNull(panel.createNewMenu());
        assertEquals("id2189", message());
    }

    @Test
    public void duplicateOrBlankNameIsRefused() {
        TourMenuPanel panel = panel(1, "A", 2, "B");
        assertFalse(panel.acceptMenu(menu(3, " ")));
        assertFalse(panel.acceptMenu(menu(3, "A")));
        assertEquals("id2193", message());
        assertEquals(2, box.menus.size());
        // The message shell is closed here because shell() returns the first match, and an old
        // "id240" popup would hide the one the dialog raises next.
        TourMenuStartTest.shell(display, "id240").dispose();
        // Renaming B to A is refused the same way, and B keeps its name.
        new MenuNameDialog(shell, box, box.menus.get(1), panel, null).open();
        // MenuNameDialog titles its shell with the current name of the menu it edits, so "B" finds
        // it.
        Shell dialog = TourMenuStartTest.shell(display, "B");
        TourMenuStartTest.find(dialog, Text.class, new ArrayList<>()).get(0).setText("A");
        TourMenuStartTest.fire(TourMenuStartTest.button(dialog, "OK"), SWT.Selection);
        assertEquals("id2193", message());
        assertFalse(dialog.isDisposed());
        assertEquals("B", box.menus.get(1).name);
    }

    @Test
    public void rowsShowNewestFirst() {
        TourMenuPanel panel = panel(1, "A", 2, "B", 3, "C");
        assertEquals(Arrays.asList("C", "B", "A"), cards());
        box.menus.get(0).name = "Alpha";
        // The row label comes from box's menu with the same id, not from the passed menu, whose
        // name "ignored" never shows.
        panel.menuChanged(menu(1, "ignored"));
        assertEquals(Arrays.asList("C", "B", "Alpha"), cards());
        assertTrue(panel.acceptMenu(menu(4, "D")));
        assertEquals(Arrays.asList("D", "C", "B", "Alpha"), cards());
    }
}
