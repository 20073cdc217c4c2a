package galvoLor;

import com.tourbox.model.TourMenu;
import com.tourbox.model.TourMenuBox;

import java.util.List;

import o0o002C239BAC.ClickAdapter;
import o0o002C239BAC.Globals;
import o0o002C239BAC.Colors;

import o0o002C239BAF.Container;

import ralbeDor.Ui;
import ralbeDor.O0o002C2388B8;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Canvas;

/**
 * One menu in the menu panel: a card with the menu's name. A click marks the card and makes its
 * menu the selected one through the listener; a double click asks the listener to edit it. The
 * card shows the selected menu with an accent border and the marked card lighter.
 */
public class O0o002C23653B {

    /**
     * Told first when a card is clicked, with the index of its menu.
     */
    public interface O0o002C23653C {
        void o0o002C236335(int index);
    }

    private final Container parent;
    private final TourMenu menu;
    private final Canvas card;
    private O0o002C2388B8 scroller;
    private boolean marked;
    private boolean selected;

    public O0o002C23653B(Container parent, TourMenuBox menuBox, TourMenu menu, List<TourMenu> menus, MenuChangeListener menuChange,
            TourMenuPanel.Listener listener, O0o002C23653C onClick, boolean selected) {
        this.parent = parent;
        this.menu = menu;
        this.selected = selected;
        card = new Canvas(parent, SWT.DOUBLE_BUFFERED);
        card.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        card.setCursor(Globals.handCursor);
        card.addPaintListener(e -> paint(e.gc));
        card.addMouseListener(new ClickAdapter() {
            @Override
            public void mouseUp(MouseEvent event) {
                int index = menus.indexOf(menu);
                onClick.o0o002C236335(index);
                o0o002C236359(true);
                listener.onIndexChanged(index);
                listener.onMenuSelected(menu, true);
            }

            @Override
            public void mouseDoubleClick(MouseEvent event) {
                listener.onEditRequested();
            }
        });
        // The wheel over a card moves the scroller as it does over the scroller's free space.
        card.addListener(SWT.MouseVerticalWheel, e -> {
            if (scroller != null) {
                scroller.notifyListeners(SWT.MouseVerticalWheel, e);
            }
        });
        o0o002C2363A4();
    }

    /**
     * Shows the menu's current name.
     */
    public void o0o002C2363A4() {
        card.setToolTipText(menu.name);
        card.redraw();
    }

    public boolean o0o002C2363DA() {
        return marked;
    }

    public void o0o002C236359(boolean marked) {
        this.marked = marked;
        card.redraw();
    }

    public TourMenu o0o002C2363F7() {
        return menu;
    }

    public boolean o0o002C2363AD() {
        return selected;
    }

    public void o0o002C23634C(boolean selected) {
        this.selected = selected;
        card.redraw();
    }

    /**
     * The card's place in the scroller's content.
     */
    public Rectangle o0o002C23653A() {
        return parent.getBounds();
    }

    public void o0o002C23633A(O0o002C2388B8 scroller) {
        this.scroller = scroller;
    }

    private void paint(GC gc) {
        Rectangle area = card.getClientArea();
        int arc = Ui.dp(12);
        int border = Ui.dp(3);
        gc.setAntialias(SWT.ON);
        if (selected) {
            gc.setBackground(Colors.ACCENT);
            gc.fillRoundRectangle(0, 0, area.width, area.height, arc, arc);
        }
        gc.setBackground(marked ? Colors.BUTTON_HOVER : Colors.CARD);
        gc.fillRoundRectangle(border, border, area.width - 2 * border, area.height - 2 * border, arc, arc);
        gc.setForeground(Colors.NAME_TEXT);
        Point size = gc.textExtent(menu.name);
        gc.drawText(menu.name, (area.width - size.x) / 2, (area.height - size.y) / 2, true);
    }
}
