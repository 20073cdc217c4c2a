package com.tourbox.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The menus of a preset table, the current one among them and the settings of how the menus are
 * operated. Kept as JSON in the data directory.
 */
public class TourMenuBox {

	/** The menus, oldest first. */
	public List<TourMenu> menus = new ArrayList<>();

	/** Id of the current menu; 0 when there is none. */
	public int current;

	/** The menu opens at the pointer; otherwise in the middle of the screen. */
	public boolean atPointer = true;

	/** The menu closes once one of its items has run. */
	public boolean closeAfterUse = true;
}
