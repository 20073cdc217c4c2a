package com.tourbox.model;

/**
 * One key of a macro: a modifier mask and a key code. Codes from 33554433 on are the mouse
 * buttons.
 */
public class AtomEvent {

	public byte mask;
	public int natureKey;

	public AtomEvent(byte mask, int natureKey) {
		this.mask = mask;
		this.natureKey = natureKey;
	}
}
