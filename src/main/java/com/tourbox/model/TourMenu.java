package com.tourbox.model;

/**
 * An on-screen menu of the device, known by its id; the name is what the menu panel shows.
 */
public class TourMenu {

	public int id;

	public String name;
}
