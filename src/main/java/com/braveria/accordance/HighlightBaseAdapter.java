package com.braveria.accordance;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * Common base of the highlight chooser's grid adapters (styles, symbols, recents). It holds the
 * inflater the subclasses build their cells with, taken from the current UI context when the
 * adapter is created, so the cells get that activity's theme. The builders create the adapters
 * off the UI thread, which LayoutInflater.from allows.
 */
public abstract class HighlightBaseAdapter extends BaseAdapter {

  // Attributes

  LayoutInflater fInflater;

  // Init / Free

  public HighlightBaseAdapter () {
    super ();
    fInflater = LayoutInflater.from(AccordanceApp.GetUIContext());
    }                              // constructor

} // HighlightBaseAdapter
