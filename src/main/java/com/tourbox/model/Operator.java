package com.tourbox.model;

/**
 * What a macro element does.
 */
public enum Operator {
	/** A mouse button: clicked at a point or at the cursor, or only pressed or released. */
	mouseaction
}
