package com.braveria.accordance;

/**
 * Receives a 1-based style index, a negative symbol id, or 0 when a recent style's absolute number
 * no longer matches any style.
 */
public interface HighlightChooserCallback {
	//Called with the chosen style index
	public void onHighlightStyleSelected(short theStyleIndex);
}
