package com.tourbox.model;

/**
 * A sub-plug-in of a preset type: a table of its own made beside the main table, for one scenario.
 */
public class SubPlungInfo {
	public int scenario;
	public String name;
	/** The type id of the sub-table. */
	public int pluginID;
}
