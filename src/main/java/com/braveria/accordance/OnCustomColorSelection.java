package com.braveria.accordance;

/**
 * Receives the colour picked in a custom colour dialog, each component in the OT colour range.
 */
public interface OnCustomColorSelection
{
	public void OnSelection(short red, short green, short blue);
}
