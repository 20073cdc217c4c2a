/*
 * Shows the menus of a TourMenuBox as one horizontal, scrollable line of rows, with a toolbar
 * column beside it holding help, add and operation-settings buttons. The constructor stores its
 * inputs and builds the layout: toolbar, then rows, then the initial selection. Adding a menu
 * flows from the add button through createNewMenu to a MenuNameDialog, which calls back into
 * acceptMenu and addMenu; addMenu appends to the shared menus list, rebuilds every row and
 * notifies the change callback. The rows list mirrors menus in reverse order, and currentMenu is
 * re-selected after each rebuild.
 */
package galvoLor;

import com.tourbox.model.TourMenu;
import com.tourbox.model.TourMenuBox;

import java.util.List;

import o0o002C22BDA5.O0o002C22BDA6;

import o0o002C239B9D.MenuStore;

import ralbeDor.Dialogs;
import ralbeDor.Layouts;
import ralbeDor.Ui;
import ralbeDor.Messages;
import ralbeDor.O0o002C2379FB;
import ralbeDor.O0o002C2388B8;

import o0o002C239BA5.O0o002C238F2D;

import o0o002C239BAC.ClickAdapter;
import o0o002C239BAC.Globals;
import o0o002C239BAC.Colors;
import o0o002C239BAC.TableIds;

import o0o002C239BAF.Container;

import beldaTix.Texts;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;

/**
 * A MenuNameDialog opened from the add button receives this panel as its target, so its results
 * arrive through acceptMenu and menuChanged.
 */
public class TourMenuPanel implements MenuDialogs.Target {

    private static final Logger LOG = LogManager.getLogger(TourMenuPanel.class);

    /**
     * The panel itself only calls onMenuSelected, from acceptMenu; the listener is otherwise
     * handed to each row.
     */
    public interface Listener {
        void onMenuSelected(TourMenu menu, boolean show);

        void onAddRequested();

        void onEditRequested();

        void onIndexChanged(int index);
    }

    private int maxMenus = 50;
    private static final Color lightColor = Colors.PANEL_TEXT;
    private static final Color darkColor = Colors.HOVER;
    private static final Color accentColor = Colors.ACCENT;
    /**
     * Supplied by the caller and handed to every row; addMenu appends new menus to its end, so it
     * runs oldest to newest while rows runs the other way.
     */
    private List<TourMenu> menus;
    private TourMenuBox menuBox;
    /**
     * Only rows whose menu id matches this are built as current, and its position in rows is kept
     * in initialIndex.
     */
    private TourMenu initialMenu;
    /**
     * The last menu passed to selectMenu, which may be null; rebuildItems selects it again on the
     * fresh rows.
     */
    private TourMenu currentMenu;

    /**
     * Stays -1 when no row matched initialMenu.
     */
    private int initialIndex = -1;
    /**
     * Written by the scroller callback set up in rebuildItems and read back by restoreScroll.
     */
    private int scrollX = 0;

    private Container parent;
    private Container contentArea;
    private Listener listener;
    private MenuChangeListener menuChangeCallback;

    private Container itemsHolder;
    private O0o002C2388B8 scroller;
    private java.util.List<O0o002C23653B> rows = new java.util.ArrayList<>();

    @Override
    public boolean acceptMenu(TourMenu menu) {
        // Returns addMenu's result, and tells the listener only on success, with show set to
        // false.
        if (addMenu(menu)) {
            if (listener != null) {
                listener.onMenuSelected(menu, false);
            }
            return true;
        }
        return false;
    }

    @Override
    public void menuChanged(TourMenu menu) {
        if (menu != null) {
            // Matches by id and refreshes only that row. Because rows is reversed, menu index i
            // maps to row size - 1 - i: with five menus, a match at index 1 refreshes row 3. A
            // null menu or no match changes nothing.
            for (int i = 0; O0o002C22BDA6.o0o002C22BDC5(i, menus.size()); i++) {
                if (O0o002C22BDA6.o0o002C22BDC8(menus.get(i).id, menu.id)) {
                    rows.get(menus.size() - 1 - i).o0o002C2363A4();
                    return;
                }
            }
        }
    }

    public TourMenuPanel(Container parent, Listener listener, MenuChangeListener menuUpdate, TourMenuBox menuBox, java.util.List<TourMenu> menus, TourMenu initialMenu) {
        this.parent = parent;
        this.listener = listener;
        this.menuChangeCallback = menuUpdate;
        this.menuBox = menuBox;
        this.menus = menus;
        this.initialMenu = initialMenu;
        // initLayout reads menus, menuBox, initialMenu and the callbacks, so every field must be
        // assigned first.
        initLayout();
        // The same dp(10) value is used for both corner arcs.
        int v = Ui.dp(10);
        Ui.paintRoundedBackground(parent, Colors.PANEL_BACKGROUND, v, v);
    }

    public TourMenu createNewMenu() {
        // When the O0o002C22BDC6 check of the menu count against 30 passes, a message is shown and
        // null is returned, so the add button opens no dialog.
        if (O0o002C22BDA6.o0o002C22BDC6(menus.size(), 30)) {
            Dialogs.showMessage(Messages.get("id240"), Messages.get("id2189"));
            return null;
        }
        String prefix = "TourMenu";
        // Every id is collected, but only numeric suffixes of names passing the O0o002C22BDB6
        // prefix test are collected.
        java.util.Set<Integer> usedIds = new java.util.HashSet<>();
        java.util.Set<Integer> usedNums = new java.util.HashSet<>();
        for (TourMenu existing : menus) {
            usedIds.add(existing.id);
            if (O0o002C22BDA6.o0o002C22BDB6(existing.name, prefix)) {
                // replaceFirst takes a regular expression; the prefix has no special characters,
                // so its first literal occurrence is removed.
                String rest = existing.name.replaceFirst(prefix, "");
                // Keeping the suffix under ten characters keeps parseInt within int range, since
                // nine digits stay below Integer.MAX_VALUE.
                if (O0o002C22BDA6.o0o002C22BDC4(rest.length(), 0) && Texts.isNumeric(rest) && O0o002C22BDA6.o0o002C22BDDD(rest.charAt(0), '0') && rest.length() < 10) {
                    usedNums.add(Integer.parseInt(rest));
                }
            }
        }
        TourMenu menu = new TourMenu();
        // Picks the smallest positive id not in use, so gaps are reused: ids 1, 2 and 4 give 3.
        int id = 1;
        while (usedIds.contains(id)) {
            id++;
        }
        menu.id = id;
        // The name number works the same way: TourMenu1 and TourMenu2 give TourMenu3, and a lone
        // TourMenu2 gives TourMenu1. The menu returned is not yet in menus.
        int num = 1;
        while (usedNums.contains(num)) {
            num++;
        }
        menu.name = prefix + num;
        return menu;
    }

    /**
     * The toolbar container must be created before rebuildItems creates the scroller, so that in
     * the two-column contentArea the toolbar lands in the left column.
     */
    private void initLayout() {
        GridLayout layout = Layouts.createGridLayout();
        parent.setLayout(layout);

        Ui.inheritBackground(parent);

        contentArea = new Container(parent, 0);
        contentArea.setLayout(Layouts.createGridLayout(2, false));
        contentArea.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        buildToolbar();
        rebuildItems();
        applyInitialSelection();
    }

    /**
     * The scroller is created once and reused unless disposed, while itemsHolder and all rows are
     * rebuilt on every call.
     */
    public void rebuildItems() {
        if (scroller == null || scroller.isDisposed()) {
            scroller = new O0o002C2388B8(contentArea, 4, new O0o002C2379FB() {
                // Copies the x of scroller.o0o002C2388A8() into scrollX, so restoreScroll can
                // return to it later.
                public void o0o002C2379FA() {
                    scrollX = scroller.o0o002C2388A8().x;
                }
            }, true);
            GridData scrollData = new GridData(SWT.FILL, SWT.FILL, true, true);
            scroller.setLayoutData(scrollData);
            scroller.setLayout(Layouts.createGridLayout());
        }
        
        // 释放旧的内容区域
        if (itemsHolder != null && !itemsHolder.isDisposed()) {
            Ui.disposeComposite(itemsHolder);
            itemsHolder = null;
        }
        
        itemsHolder = new Container(scroller, 0);
        itemsHolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        // One grid column per menu puts every row side by side in a single line.
        GridLayout layout = Layouts.createGridLayout(menus.size(), false);
        layout.marginWidth = Ui.dp(35);
        layout.marginTop = Ui.dp(70);
        layout.marginBottom = Ui.dp(20);
        layout.horizontalSpacing = Ui.dp(16);
        itemsHolder.setLayout(layout);
        Ui.setColors(itemsHolder, darkColor, accentColor);

        Ui.inheritBackground(itemsHolder);

        // Rows are parented on itemsHolder, so it must exist first; resizeScroller then measures
        // the filled holder after it becomes the scroller content.
        fillRows();
        scroller.o0o002C2388A1(itemsHolder);
        scroller.o0o002C2387C1(true);
        scroller.o0o002C2387B8(true);
        resizeScroller();
        Ui.setColors(scroller, Colors.TITLE, Colors.ACCENT);
        // The rows are new objects, so the previous selection is reapplied, without scrolling.
        if (currentMenu != null) {
            selectMenu(currentMenu);
        }
    }

    public void clearSelection() {
        // Used as every row's callback in addRow; each row whose o0o002C2363DA() is true gets
        // o0o002C236359(false).
        for (O0o002C23653B row : rows) {
            if (row.o0o002C2363DA()) {
                row.o0o002C236359(false);
            }
        }
    }

    public void updateRows() {
        // Refreshes every row, where menuChanged refreshes a single one.
        for (O0o002C23653B row : rows) {
            row.o0o002C2363A4();
        }
    }

    private void buildToolbar() {
        Container toolbar = new Container(contentArea, 0);
        GridLayout layout = Layouts.createGridLayout();
        layout.marginWidth = Ui.dp(4);
        layout.marginTop = Ui.dp(16);
        layout.verticalSpacing = Ui.dp(16);
        layout.marginBottom = Ui.dp(20);
        toolbar.setLayout(layout);
        GridData td = new GridData(GridData.FILL_VERTICAL);
        td.verticalAlignment = SWT.BEGINNING;
        td.horizontalAlignment = GridData.CENTER;
        td.widthHint = Ui.dp(48);
        toolbar.setLayoutData(td);

        // Built with useHover false, which nulls three fields of its attribute object.
        O0o002C238F2D manual = createImageButton(toolbar, "menu/question", "", false);
        manual.setLayoutData(new GridData(GridData.CENTER, GridData.CENTER, true, true));
        ((GridData) manual.getLayoutData()).heightHint = ((GridData) manual.getLayoutData()).widthHint = Ui.dp(24);  // 调整问号按钮大小
        manual.addMouseListener(new ClickAdapter() {
            @Override
            public void mouseUp(org.eclipse.swt.events.MouseEvent event) {
                // The help dialog gets no menu, target or change callback, only the message text
                // for id3273.
                MenuNameDialog dialog = new MenuNameDialog(parent.getShell(), menuBox, null, null, null, Messages.get("id3273"));
                dialog.open();
            }
        });

        Container dummy = new Container(toolbar, 0);
        // A zero-width, dp(122)-tall spacer that pushes the add and settings buttons down.
        dummy.setLayoutData(new GridData(0, Ui.dp(122)));

        O0o002C238F2D addBtn = createButton(toolbar, "menu/add_normal", Messages.get("id3231"));
        addBtn.addMouseListener(new ClickAdapter() {
            @Override
            public void mouseUp(org.eclipse.swt.events.MouseEvent event) {
                TourMenu newMenu = createNewMenu();
                if (newMenu != null) {
                    // The dialog gets this panel as its callback target, so saving the new menu
                    // comes back through acceptMenu and addMenu.
                    MenuNameDialog dialog = new MenuNameDialog(parent.getShell(), menuBox, newMenu, TourMenuPanel.this
                            , menuChangeCallback);
                    dialog.open();
                }
            }
        });

        O0o002C238F2D opSetting = createButton(toolbar, "menu/operation_setting", Messages.get("id3232"));
        opSetting.addMouseListener(new ClickAdapter() {
            @Override
            public void mouseUp(org.eclipse.swt.events.MouseEvent event) {
                OperationSettingsDialog opSettingDialog = new OperationSettingsDialog(parent.getShell(), menuBox, false);
                // Saving writes the whole menuBox to MenuStore under TableIds.current; the rows
                // are not rebuilt here.
                opSettingDialog.setOnSaved(() -> {
                    MenuStore.save(TableIds.current, menuBox, false);
                });
                opSettingDialog.open();
            }
        });

        // Runs after the toolbar children exist, so they are already in place when contentArea's
        // colors are set.
        Ui.setColors(contentArea, darkColor, lightColor);
    }

    private O0o002C238F2D createButton(Container parent, String baseName, String tooltip) {
        return createImageButton(parent, baseName, tooltip, true);
    }

    private O0o002C238F2D createImageButton(Container parent, String baseName, String tooltip, boolean useHover) {
        // Images come from the base name plus a suffix: "menu/add_normal" loads
        // menu/add_normal.png and menu/add_normal_hover.png.
        O0o002C238F2D btn = Ui.createImageButton(parent, baseName + ".png", baseName + "_hover.png");
        O0o002C238F2D.O0o002C238F2F ac = btn.o0o002C2379F2();
        ac.o0o002C237464 = tooltip;
        ac.align = SWT.RIGHT;
        if (!useHover) {
            ac.o0o002C23744C = null;
            ac.o0o002C237450 = null;
            ac.o0o002C237453 = null;
        }
        btn.o0o002C232041(true);
        return btn;
    }

    private void addRow(TourMenu menu) {
        Container rowContainer = new Container(itemsHolder, 0);
        rowContainer.setLayout(Layouts.createGridLayout());
        GridData td = new GridData(GridData.FILL_VERTICAL);
        td.widthHint = Ui.dp(200);
        rowContainer.setLayoutData(td);

        // A row is current when its menu id matches initialMenu's id; a null initialMenu marks
        // none.
        boolean isCurrent = initialMenu != null && O0o002C22BDA6.o0o002C22BDC8(initialMenu.id, menu.id);
        O0o002C23653B row = new O0o002C23653B(rowContainer, menuBox, menu, menus, menuChangeCallback, listener, new O0o002C23653B.O0o002C23653C() {
            @Override
            public void o0o002C236335(int index) {
                clearSelection();
            }
        }, isCurrent);

        row.o0o002C23633A(scroller);
        rows.add(row);
        if (isCurrent) {
            // The index is a position in rows, which is reversed relative to menus.
            initialIndex = rows.size() - 1;
        }
    }

    public void selectMenu(TourMenu menu) {
        selectMenu(menu, false);
    }

    public void selectMenu(TourMenu menu, boolean scrollTo) {
        for (O0o002C23653B row : rows) {
            // Rows are matched by menu id, so a null menu, or a row without a menu, leaves that
            // row unselected.
            boolean selected = row.o0o002C2363F7() != null && menu != null && O0o002C22BDA6.o0o002C22BDC8(row.o0o002C2363F7().id, menu.id);
            if (O0o002C22BDA6.o0o002C22BDD7(selected, row.o0o002C2363AD())) {
                row.o0o002C23634C(selected);
            }
            if (selected && scrollTo) {
                // When the row is out of view on one side, the scroller moves to the row's x;
                // otherwise diff measures how far the row's right edge passes the scroll x plus
                // the width from o0o002C23877D().o0o002C238257().
                if (O0o002C22BDA6.o0o002C22BDC5(row.o0o002C23653A().x, scroller.o0o002C2388A8().x)) {
                    scroller.o0o002C2388AE(row.o0o002C23653A().x, scroller.o0o002C2388A8().y);
                } else {
                    // Example: a row at x 500 and width 200, scroll x 300 and width 300 give diff
                    // 700 - 600 = 100, and when the check passes the scroll x becomes 400.
                    int diff = row.o0o002C23653A().x + row.o0o002C23653A().width - (scroller.o0o002C2388A8().x + scroller.o0o002C23877D().o0o002C238257());
                    if (O0o002C22BDA6.o0o002C22BDC4(diff, 0)) {
                        scroller.o0o002C2388AE(scroller.o0o002C2388A8().x + diff, scroller.o0o002C2388A8().y);
                    }
                }
            }
        }
        // Recorded even when no row matched, so the next rebuild tries it again.
        currentMenu = menu;
    }

    private void fillRows() {
        rows.clear();
        // Walks menus from last to first, so the newest menu comes first in rows. The reverse
        // index in menuChanged and the row index kept in initialIndex both rely on this.
        for (int i = menus.size() - 1; O0o002C22BDA6.o0o002C22BDC6(i, 0); i--) {
            TourMenu m = menus.get(i);
            addRow(m);
        }
    }

    private boolean addMenu(TourMenu newMenu) {
        // A null menu or a blank name is refused silently; only a duplicate name shows a message.
        if (newMenu == null) {
            return false;
        }
        String name = newMenu.name;
        if (Texts.isBlank(name)) {
            return false;
        }
        for (TourMenu existing : menus) {
            // Names are compared case-sensitively with equals; ids are not checked here.
            if (name.equals(existing.name)) {
                Dialogs.showMessage(Messages.get("id240"), Messages.get("id2193"));
                return false;
            }
        }
        // Appending and then rebuilding every row puts the new menu first on screen.
        menus.add(newMenu);
        rebuildItems();
        notifyChanged();
        return true;
    }

    public void restoreScroll() {
        // asyncExec defers the scroll until pending UI work has run; the saved x is reapplied with
        // the current y, then o0o002C23889E is called.
        if (scroller != null && !scroller.isDisposed() && O0o002C22BDA6.o0o002C22BDC4(scrollX, 0)) {
            Globals.mainWindow.getDisplay().asyncExec(new Runnable() {
                @Override
                public void run() {
                    scroller.o0o002C2388AE(scrollX, scroller.o0o002C2388A8().y);
                    scroller.o0o002C23889E();
                }
            });
        }
    }

    public void applyInitialSelection() {
        if (initialMenu != null) {
            selectMenu(initialMenu);
        }
        // The target child is two rows before the initial one: an initialIndex of 5 scrolls to
        // child 3.
        if (O0o002C22BDA6.o0o002C22BDC4(initialIndex, 3)) {
            Ui.scrollToChild(scroller, itemsHolder, initialIndex - 2);
        }
    }

    private void resizeScroller() {
        // Laying out itemsHolder first makes computeSize reflect the current rows before the
        // scroller is given that size and laid out again.
        itemsHolder.layout();
        scroller.o0o002C238804(itemsHolder.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        scroller.layout();
    }

    private void notifyChanged() {
        // With no change callback, menu changes are not reported.
        if (menuChangeCallback != null) {
            menuChangeCallback.menusChanged();
        }
    }
}
