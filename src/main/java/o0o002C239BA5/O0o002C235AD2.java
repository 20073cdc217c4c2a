package o0o002C239BA5;

import o0o002C239BAF.Container;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

import ralbeDor.O0o002C2382E7;

/**
 * A key picker: a list of the allowed key codes by name. The modifier mask it is given is kept
 * and handed back with the picked key.
 */
public class O0o002C235AD2 extends Container {

	/** Key codes above this one are the mouse buttons, numbered from 1. */
	private static final int MOUSE_BUTTONS = 33554432;

	/**
	 * The picker's options.
	 */
	public static class O0o002C235AD4 {
		/** Option flag that every caller sets off; the picker has no code for it on. */
		public boolean o0o002C2359DC;
		/** Option flag that the callers set off or leave off; the picker has no code for it on. */
		public boolean o0o002C2359DD;
		/** The key codes that may be picked, in the order shown. */
		public int[] o0o002C2359DF;
	}

	private final int[] keys;
	private final Combo combo;
	private byte mask;
	private O0o002C2382E7 listener;

	public O0o002C235AD2(Composite parent, O0o002C235AD4 options, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		keys = options.o0o002C2359DF;
		combo = new Combo(this, SWT.READ_ONLY | SWT.DROP_DOWN);
		for (int key : keys) {
			combo.add(name(key));
		}
		combo.addListener(SWT.Selection, e -> {
			int key = keys[combo.getSelectionIndex()];
			if (listener != null) {
				listener.o0o002C2382E6(name(key), mask, key);
			}
		});
	}

	/**
	 * Shows the given key; a code that is not allowed leaves nothing selected.
	 */
	public void o0o002C2359F6(byte mask, int natureKey) {
		this.mask = mask;
		combo.deselectAll();
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] == natureKey) {
				combo.select(i);
			}
		}
	}

	public void o0o002C2359EB(O0o002C2382E7 listener) {
		this.listener = listener;
	}

	private static String name(int key) {
		return "Mouse button " + (key - MOUSE_BUTTONS);
	}
}
