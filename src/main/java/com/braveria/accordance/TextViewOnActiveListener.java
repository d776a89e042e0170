package com.braveria.accordance;

/**
 * Told when a search box becomes active (the user touches it to type a search).
 */
public interface TextViewOnActiveListener
{
	public void onSearchActive();
}
