package com.braveria.accordance;

/**
 * Told which segment of a DualButton was picked: 0 for the first, 1 for the second.
 */
public interface DualButtonSelectionListener
{
	public void OnItemSelected(int btnNum);
}
