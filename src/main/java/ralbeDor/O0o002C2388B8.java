package ralbeDor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * A scrolled container: one content control moved under a view, with a listener told when the
 * view moves.
 */
public class O0o002C2388B8 extends ScrolledComposite {

	/**
	 * The visible part of a scroller.
	 */
	public class Viewport {
		/** Width of the visible area. */
		public int o0o002C238257() {
			return getClientArea().width;
		}
	}

	private final Viewport viewport = new Viewport();

	public O0o002C2388B8(Composite parent, int style, O0o002C2379FB onScroll) {
		this(parent, style, onScroll, false);
	}

	/**
	 * With wheelAlongX the mouse wheel moves the view sideways, for content laid out in a row.
	 */
	public O0o002C2388B8(Composite parent, int style, O0o002C2379FB onScroll, boolean wheelAlongX) {
		super(parent, style | SWT.H_SCROLL | SWT.V_SCROLL);
		for (ScrollBar bar : new ScrollBar[] { getHorizontalBar(), getVerticalBar() }) {
			if (bar != null && onScroll != null) {
				bar.addListener(SWT.Selection, e -> onScroll.o0o002C2379FA());
			}
		}
		if (wheelAlongX) {
			addListener(SWT.MouseVerticalWheel, e -> {
				o0o002C2388AE(getOrigin().x - e.count * Ui.dp(20), getOrigin().y);
				if (onScroll != null) {
					onScroll.o0o002C2379FA();
				}
				e.doit = false;
			});
		}
	}

	public void o0o002C2388A1(Control content) {
		setContent(content);
	}

	public void o0o002C2387C1(boolean expand) {
		setExpandHorizontal(expand);
	}

	public void o0o002C2387B8(boolean expand) {
		setExpandVertical(expand);
	}

	public Point o0o002C2388A8() {
		return getOrigin();
	}

	public void o0o002C2388AE(int x, int y) {
		setOrigin(x, y);
	}

	public Viewport o0o002C23877D() {
		return viewport;
	}

	public void o0o002C238804(Point size) {
		setMinSize(size);
	}

	public void o0o002C238808(int width, int height) {
		setMinSize(width, height);
	}

	/**
	 * Lays out and repaints after the view has moved.
	 */
	public void o0o002C23889E() {
		layout(true);
		redraw();
	}
}
