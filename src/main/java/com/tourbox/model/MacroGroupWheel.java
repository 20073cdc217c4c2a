package com.tourbox.model;

/**
 * A wheel step of a macro: a delta on one of the two wheel axes, after a sleep.
 */
public class MacroGroupWheel {

	/** True for a recorded wheel, whose deltas are kept as captured. */
	public boolean isRecording;
	/** Signed delta on axis 1 (may carry fractions); null when the step uses the other axis. */
	public Double fixedPtDeltaAxis1;
	/** Signed delta on axis 2; null when the step uses the other axis. */
	public Double fixedPtDeltaAxis2;
	/** Wait before the step, in ms. */
	public int sleep;
	/** The axis-1 delta rounded to whole steps. */
	public int winAxis1;
	/** The axis-2 delta rounded to whole steps. */
	public int winAxis2;
}
