package ralbeDor;

import org.eclipse.swt.layout.GridLayout;

/**
 * Grid layouts without margins or spacing; callers set what they need afterwards.
 */
public class O0o002C2309CA {

	public static GridLayout o0o002C230893() {
		return o0o002C2308B3(1, false);
	}

	public static GridLayout o0o002C2308B3(int columns, boolean equalWidth) {
		GridLayout layout = new GridLayout(columns, equalWidth);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		return layout;
	}
}
