/*
 * Shows every highlight style in the global style list as a grid cell with a preview and the
 * style's name. Grid positions are 0-based and the style list is 1-based, so each accessor adds
 * one: position 0 maps to style object 1 and item id 1.
 */
package com.braveria.accordance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import p030Settings.THiliteStyle;

public class HighlightStylesAdapter extends HighlightBaseAdapter {

  // Init / Free

  public HighlightStylesAdapter () {
    super ();
    }                              // constructor

  // Getters

  @Override
  public int getCount () {
    // The count is read from the global list on every call, so added or removed styles appear once
    // the grid queries the adapter again.
    return zalraRel.__Global.gHiliteInfo.fTheStyles.NumObjects();
    } // getCount


  @Override
  public Object getItem (int position) {
    THiliteStyle theItem = zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(position + 1);
    return theItem;
    } // getItem


  @Override
  public long getItemId (int position) {
    return position + 1;
    } // getItemId


  @Override
  public View getView (int position, View convertView, ViewGroup parent) {
    // Inflate a new cell if needed
    RelativeLayout theView;
    View tempView;

    // Only one cell layout is used here, so any recycled cell can be refilled directly.
    if (convertView == null) {
      View view = fInflater.inflate(R.layout.highlight_chooser_grid_item, parent, false);
      theView = view instanceof RelativeLayout ? (RelativeLayout) view : null;
      }
    else
      theView = convertView instanceof RelativeLayout ? (RelativeLayout) convertView : null;

    tempView = theView.findViewById(R.id.previewHighlightStyle);
    HighlightPreview hpStylePreview = tempView instanceof HighlightPreview ? (HighlightPreview) tempView : null;
    // The preview's style and the label both come from list entry position + 1.
    hpStylePreview.fTheStyle = zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(position + 1);

    tempView = theView.findViewById(R.id.tvHighlightStyleName);
    TextView tvName = tempView instanceof TextView ? (TextView) tempView : null;
    tvName.setText(zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(position+1).name);

    return theView;
    } // getView

} // HighlightStylesAdapter
