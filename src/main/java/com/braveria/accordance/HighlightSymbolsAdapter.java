/*
 * Shows a fixed grid of 130 watermark symbols, each as its PNG image and its resource name. The
 * constructor resolves each symbol number 1..130 to a file path and a name up front, storing
 * symbol n at index n-1. Images are not cached: getView and getItem decode them from those paths
 * on every call.
 */
package com.braveria.accordance;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalviVan.TFile;

public class HighlightSymbolsAdapter extends HighlightBaseAdapter {

  // Consts

  static final int kNumWatermarks  = 130;

  // Attributes

  String[] fWatermarkPaths;
  String[] fNames;

  // Init / Free

  public HighlightSymbolsAdapter () {
    super ();
    TFile pngFile;
    int cntr;

    fNames = new String[kNumWatermarks];
    fWatermarkPaths = new String[kNumWatermarks];
    cntr = 1;
    // The do-while runs for cntr 1 through 130 and stops once cntr reaches 131.
    do {
      pngFile = torteRix.__Global.GetPNGFileInResource((short) cntr, (short) 29);
      if (pngFile != null) {
        fWatermarkPaths[cntr - 1] = pngFile.GetFullPathAndFileName();
        String aName = lanroRo.__Global.GetResourceString((short) 8100, (short) cntr);
        fNames[cntr - 1] = aName;
        }
      } while (++cntr != kNumWatermarks + 1);
    }                              // constructor

  // Getters

  @Override
  public int getCount () {
    return kNumWatermarks;
    }                              // getCount


  @Override
  public Object getItem (int position) {
    // Each call decodes a new Bitmap from disk, and BitmapFactory returns null for a null path or
    // an undecodable file.
    Object theItem = BitmapFactory.decodeFile(fWatermarkPaths[position]);
    return theItem;
    }                              // getItem


  @Override
  public long getItemId (int position) {
    // Ids are the 1-based symbol numbers used to load them, so position 0 has id 1.
    return position + 1;
    }                              // getItemId


  @Override
  public View getView (int position, View convertView, ViewGroup parent) {
    // Inflate a new cell if needed
    RelativeLayout theView;
    Bitmap theBitmap;
    View tempView;

    if (convertView == null) {
      View view = fInflater.inflate(R.layout.highlight_symbol_grid_item, parent, false);
      theView = view instanceof RelativeLayout ? (RelativeLayout) view : null;
      }
    else
      theView = convertView instanceof RelativeLayout ? (RelativeLayout) convertView : null;

    tempView = theView.findViewById(R.id.imgWatermark);
    ImageView imgViewHiliteSymbol = tempView instanceof ImageView ? (ImageView) tempView : null;
    tempView = theView.findViewById(R.id.tvWatermarkName);
    TextView tvHiliteSymbolName = tempView instanceof TextView? (TextView) tempView: null;

    // Decoding happens on every bind, so scrolling back to a cell reads its file again.
    theBitmap = BitmapFactory.decodeFile(fWatermarkPaths[position]);
    imgViewHiliteSymbol.setImageBitmap(theBitmap);
    tvHiliteSymbolName.setText(fNames[position]);

    return theView;
    }                              // getView

} // HighlightSymbolsAdapter
