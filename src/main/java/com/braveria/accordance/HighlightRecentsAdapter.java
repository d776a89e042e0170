/*
 * Feeds a grid with the recently used highlights read from the settings manager, where each entry
 * is an int: a positive value is a highlight style's absolute style number, and zero or a negative
 * value names a watermark symbol by its absolute value. The list is read once in the constructor,
 * so an existing adapter does not see later changes to the recents. getView picks the cell layout
 * for each entry and fills it either from the global style list or from the watermark resources.
 */
package com.braveria.accordance;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import p030Settings.THiliteStyle;

public class HighlightRecentsAdapter extends HighlightBaseAdapter {

  // Attributes

  int[] fRecents;

  // Init / Free

  public HighlightRecentsAdapter () {
    super ();
    // The array is captured once here; a null array makes getCount report zero items.
    fRecents = AccordanceApp.GetSettingsManager().GetRecentHighlights();
    }                              // constructor

  // Getters

  @Override
  public int getCount () {
    return fRecents == null? 0: fRecents.length;
    } // getCount


  @Override
  public Object getItem (int position) {
    Object theItem = fRecents == null? null: fRecents[position];
    return theItem;
    } // getItem


  @Override
  public long getItemId (int position) {
    // The id is the raw entry, so styles and symbols differ in sign: style 3 gives id 3 and symbol
    // entry -5 gives id -5.
    long theId = fRecents == null? 0: fRecents[position];
    return theId;
    } // getItemId


  @Override
  public View getView (int position, View convertView, ViewGroup parent) {
    // Inflate a new cell if needed; positive numbers are styles, others are symbols
    RelativeLayout theView;
    TextView tvName;
    HighlightPreview hpStylePreview;
    ImageView imgWatermark;
    int styleNum  = fRecents[position];

    // A recycled cell is reused only if it already holds the view needed for this entry: the style
    // preview for a positive entry, the watermark image otherwise. The grid can hand back a cell
    // built with the other layout.
    if (convertView == null || convertView.findViewById(styleNum > 0 ? R.id.previewHighlightStyle : R.id.imgWatermark) == null) {
      if (styleNum > 0) {
        View view = fInflater.inflate(R.layout.highlight_chooser_grid_item, parent, false);
        theView = view instanceof RelativeLayout ? (RelativeLayout) view : null;
        }
      else {
        View view = fInflater.inflate(R.layout.highlight_symbol_grid_item, parent, false);
        theView = view instanceof RelativeLayout ? (RelativeLayout) view : null;
        }
      }
    else
      theView = convertView instanceof RelativeLayout ? (RelativeLayout) convertView : null;

    if (styleNum > 0) {
      View view = theView.findViewById(R.id.previewHighlightStyle);
      hpStylePreview = view instanceof HighlightPreview ? (HighlightPreview) view : null;
      view = theView.findViewById(R.id.tvHighlightStyleName);
      tvName = view instanceof TextView ? (TextView) view : null;
      // The style list is 1-based, so indices 1..count are scanned for the style whose absolute
      // number equals the entry. If none matches, the cell's preview and name are left as they
      // were.
      int cntr = 1;
      int count = zalraRel.__Global.gHiliteInfo.fTheStyles.NumObjects();
      if (cntr <= count)
        do {
          THiliteStyle theStyle = zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(cntr);
          if (theStyle.absStyleNum == styleNum) {
            hpStylePreview.fTheStyle = theStyle;
            tvName.setText(theStyle.name);
            break;
            }
          } while (++cntr <= count);
      }
    else {
      View view = theView.findViewById(R.id.imgWatermark);
      imgWatermark = view instanceof ImageView ? (ImageView) view : null;
      view = theView.findViewById(R.id.tvWatermarkName);
      tvName = view instanceof TextView ? (TextView) view : null;
      // Symbols use the absolute value of the entry: entry -7 loads watermark 7 and string 7 of
      // string list 8100.
      Bitmap theBitmap = torteRix.__Global.GetWatermarkFromPNGResource((short) zenroVio.__Global.ABS(styleNum)).fThePicture.fBitmap;
      imgWatermark.setImageBitmap(theBitmap);
      String aName = lanroRo.__Global.GetResourceString((short) 8100, (short) zenroVio.__Global.ABS(styleNum));
      tvName.setText(aName);
      }

    return theView;
    } // getView

} // HighlightRecentsAdapter
