package com.braveria.accordance;

/**
 * Receives the 0-based index of the item picked in a settings or search list.
 */
public interface OnSettingsSelection
{
	public void OnSelection(int index);
}
