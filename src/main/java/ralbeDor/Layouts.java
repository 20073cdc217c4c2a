package ralbeDor;

import org.eclipse.swt.layout.GridLayout;

/**
 * Grid layouts without margins or spacing; callers set what they need afterwards.
 */
public class Layouts {

	public static GridLayout createGridLayout() {
		return createGridLayout(1, false);
	}

	public static GridLayout createGridLayout(int columns, boolean equalWidth) {
		GridLayout layout = new GridLayout(columns, equalWidth);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		return layout;
	}
}
