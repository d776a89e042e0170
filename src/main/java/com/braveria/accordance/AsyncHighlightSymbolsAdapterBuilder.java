/*
 * Builds a HighlightSymbolsAdapter off the UI thread and hands it to a HighlightChooser. The first
 * Boolean parameter says whether the chooser should also install it as its current adapter.
 */
package com.braveria.accordance;

import AndroidLogger.AndroidLogger;

import android.os.AsyncTask;

public class AsyncHighlightSymbolsAdapterBuilder extends AsyncTask<Boolean, Void, HighlightSymbolsAdapter> {
    HighlightChooser fDialog;
    boolean fSetAdapterOnComplete = false;

    public AsyncHighlightSymbolsAdapterBuilder(HighlightChooser theDialog){
        fDialog = theDialog;
    }

    @Override
    protected HighlightSymbolsAdapter doInBackground(Boolean[] parameters) {
        HighlightSymbolsAdapter result = null;
        // A null first parameter counts as false; the array needs at least one element.
        fSetAdapterOnComplete = ((parameters[0] != null) ? parameters[0] : false);
        try {
            result = new HighlightSymbolsAdapter();
        }
        catch (Exception e) { AndroidLogger.Log(4, "accord-highlights", RemObjects.Elements.System.__Global.op_Addition("Error building Highlight Symbols adapter: ", e.getMessage()));}
        return result;
    }

    @Override
    protected void onPostExecute(HighlightSymbolsAdapter theAdapter) {
        super.onPostExecute(theAdapter);
        fDialog.fSymbolsAdapter = theAdapter;
        // The adapter is always stored in fSymbolsAdapter, but installed only when requested.
        if(fSetAdapterOnComplete) fDialog.SetAdapter(theAdapter);
    }
}
