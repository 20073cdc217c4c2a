package com.tourbox.model;

import org.eclipse.swt.graphics.Point;

/**
 * One step of a macro.
 */
public class MacroGroupElement {

	public Operator operator;
	/** The key or button; null when the step has none. */
	public AtomEvent keyEvent;
	/** 0 clicks (repeatTimes times); 1 and 2 are the two press modes of the mouse action editor. */
	public int downUpFlag;
	/** How often a click repeats; null when not set. */
	public Integer repeatTimes;
	/** Where on the screen the click happens; null means at the cursor. */
	public Point mousePoint;
}
