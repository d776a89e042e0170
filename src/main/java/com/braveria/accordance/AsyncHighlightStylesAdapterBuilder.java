/*
 * Builds a HighlightStylesAdapter off the UI thread and hands it to a HighlightChooser. The first
 * Boolean parameter says whether the chooser should also install it as its current adapter.
 */
package com.braveria.accordance;

import AndroidLogger.AndroidLogger;

import android.os.AsyncTask;

public class AsyncHighlightStylesAdapterBuilder extends AsyncTask<Boolean, Void, HighlightStylesAdapter> {
    HighlightChooser fDialog;
    boolean fSetAdapterOnComplete = false;

    public AsyncHighlightStylesAdapterBuilder(HighlightChooser theDialog){
        fDialog = theDialog;
    }

    @Override
    protected HighlightStylesAdapter doInBackground(Boolean[] parameters) {
        HighlightStylesAdapter result = null;
        // A null first parameter counts as false; the array needs at least one element.
        fSetAdapterOnComplete = ((parameters[0] != null) ? parameters[0] : false);
        try {
            result = new HighlightStylesAdapter();
        }
        catch (Exception e) { AndroidLogger.Log(4, "accord-highlights", RemObjects.Elements.System.__Global.op_Addition("Error building Highlight Styles adapter: ", e.getMessage()));}
        return result;
    }

    @Override
    protected void onPostExecute(HighlightStylesAdapter theAdapter) {
        super.onPostExecute(theAdapter);
        fDialog.fStylesAdapter = theAdapter;
        // The adapter is always stored in fStylesAdapter, but installed only when requested.
        if(fSetAdapterOnComplete) fDialog.SetAdapter(theAdapter);
    }
}
