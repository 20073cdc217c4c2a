package o0o002C239BA5;

import beldaTix.WindowUtils;

import o0o002C239BAF.Container;

import ralbeDor.Layouts;
import ralbeDor.Ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * Base of the floating panels: a shell with a header (which a subclass may make its drag handle
 * with dragListener) above a padded content part. The subclass sets the look, then builds the
 * shell; the shell stays hidden until the panel is opened. A panel is placed at
 * computeLocation() each time it is shown, or centred when that place is not on the screen. A close
 * request from the window system goes through close().
 */
public abstract class PanelBase {

	protected Shell shell;

	/**
	 * Moves the shell while the mouse is dragged with the button down (MouseDown, MouseMove,
	 * MouseUp).
	 */
	protected Listener dragListener = new Listener() {
		private Point start;

		@Override
		public void handleEvent(Event e) {
			if (e.type == SWT.MouseDown) {
				start = new Point(e.x, e.y);
			} else if (e.type == SWT.MouseUp) {
				start = null;
			} else if (e.type == SWT.MouseMove && start != null) {
				Point location = shell.getLocation();
				shell.setLocation(location.x + e.x - start.x, location.y + e.y - start.y);
			}
		}
	};

	private final Shell parent;
	private final int style;
	private int minimumWidth;
	private Color background;
	private Color foreground;
	private boolean sizeable;
	private int verticalPadding;
	private int horizontalPadding;
	/** Read off the UI thread by isOpen(). */
	private volatile boolean visible;

	public PanelBase(Shell parent, int style) {
		this.parent = parent;
		this.style = style;
	}

	protected abstract Point computeLocation();

	protected abstract void createHeader(Container parent);

	protected abstract void createContent(Container content);

	public void setMinimumWidth(int width) {
		minimumWidth = width;
	}

	public void setShellBackground(Color color) {
		background = color;
	}

	public void setShellForeground(Color color) {
		foreground = color;
	}

	/**
	 * Whether the user may resize the shell.
	 */
	public void setSizeable(boolean sizeable) {
		this.sizeable = sizeable;
	}

	/**
	 * The room above and below (vertical) and left and right (horizontal) of the content part, in
	 * pixels, or in dp when inDp is true.
	 */
	public void setPadding(int vertical, int horizontal, boolean inDp) {
		verticalPadding = inDp ? Ui.dp(vertical) : vertical;
		horizontalPadding = inDp ? Ui.dp(horizontal) : horizontal;
	}

	/**
	 * Builds the hidden shell with its header and content.
	 */
	public void buildShell() {
		int shellStyle = sizeable ? style | SWT.RESIZE : style;
		shell = parent != null ? new Shell(parent, shellStyle) : new Shell(Display.getDefault(), shellStyle);
		shell.setBackground(background);
		shell.setForeground(foreground);
		shell.setBackgroundMode(SWT.INHERIT_FORCE);
		shell.setMinimumSize(minimumWidth, 0);
		shell.setLayout(Layouts.createGridLayout());
		shell.addListener(SWT.Close, e -> {
			e.doit = false;
			close();
		});
		visible = false;

		Container header = new Container(shell, SWT.NONE);
		header.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		createHeader(header);

		Container body = new Container(shell, SWT.NONE);
		body.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout padding = Layouts.createGridLayout();
		padding.marginHeight = verticalPadding;
		padding.marginWidth = horizontalPadding;
		body.setLayout(padding);
		Container content = new Container(body, SWT.NONE);
		content.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		createContent(content);
		shell.pack();
	}

	/**
	 * Shows or hides the shell; a shell that comes into view is packed and placed.
	 */
	public void setShellVisible(boolean visible) {
		if (shell == null || shell.isDisposed()) {
			return;
		}
		if (visible && !shell.isVisible()) {
			shell.pack();
			place();
		}
		shell.setVisible(visible);
		this.visible = visible;
	}

	private void place() {
		Point location = computeLocation();
		Rectangle bounds = shell.getBounds();
		Rectangle screen = shell.getDisplay().getClientArea();
		if (screen.contains(location) && screen.contains(location.x + bounds.width - 1, location.y + bounds.height - 1)) {
			shell.setLocation(location);
		} else {
			centerShell();
		}
	}

	/**
	 * Whether the panel is shown. Safe on any thread.
	 */
	public boolean isOpen() {
		return visible && shell != null && !shell.isDisposed();
	}

	/**
	 * Shows the panel, building its shell again when it was closed.
	 */
	public void open() {
		if (shell == null || shell.isDisposed()) {
			buildShell();
		}
		setShellVisible(true);
	}

	/**
	 * Disposes the shell; false when there was none to close.
	 */
	public boolean close() {
		if (shell == null || shell.isDisposed()) {
			return false;
		}
		visible = false;
		shell.dispose();
		return true;
	}

	protected void centerShell() {
		WindowUtils.center(shell);
	}
}
