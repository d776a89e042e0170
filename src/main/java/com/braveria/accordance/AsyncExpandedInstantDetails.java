/*
 * Runs the instant-details tool lookup for one word off the UI thread, then updates the instant
 * details fragment. onPreExecute sets the global gIsGettingExpandedInstantDetails flag.
 * doInBackground calls UpdatePaneWithToolOK and stores its answer in fIsInText. onPostExecute uses
 * that answer to record or reset the tag parse manager's last-word fields, then refreshes the
 * expanded info.
 */
package com.braveria.accordance;

import android.os.AsyncTask;
import android.view.View;

import lanroRo.TDictionary;

import ixmeMex.TSingleVerse;

import elleNo.TTagParseManager;

public class AsyncExpandedInstantDetails extends AsyncTask<String, Void, String> {
    public TSingleVerse fTheDetailsVerse;
    public TDictionary fTheDetailsDict;
    public TTagParseManager fTagParseManager;
    public short fWordNum;
    public int fVerseIndex;
    /**
     * The fIsInText passed to the constructor is replaced by the worker's result before
     * onPostExecute reads it.
     */
    public boolean fIsKeyText,fIsReference, fIsInText, fUseAlternateTool, fForDialog;
    public AsyncExpandedInstantDetails (TTagParseManager theTagParseManager, short theWordNum,
                                        int theVerseIndex, boolean theIsKeyText, boolean theIsReference,
                                        boolean theUseAlternateTool,  TSingleVerse theTheDetailsVerse,
                                        TDictionary theTheDetailsDict, boolean theIsInText, boolean forDialog){
        fTagParseManager = theTagParseManager;
        fWordNum = (short)theWordNum; fVerseIndex = theVerseIndex;
        fTheDetailsDict = theTheDetailsDict;
        fTheDetailsVerse = theTheDetailsVerse;
        fIsKeyText = theIsKeyText; fIsReference =  theIsReference;
        fUseAlternateTool = theUseAlternateTool;
        fIsInText = theIsInText;
        fForDialog = forDialog;
    }

    @Override
    protected void onPreExecute() {
        aldaLia.__Global.gIsGettingExpandedInstantDetails = true;
    }

    @Override
    protected String doInBackground(String[] parameters) {
        try {
            // AsyncTask makes fields written here visible to onPostExecute on the UI thread.
            fIsInText = fTagParseManager.UpdatePaneWithToolOK(fWordNum, fVerseIndex, fIsKeyText, fIsReference,
                    fUseAlternateTool, fTheDetailsVerse, fTheDetailsDict);
        }
        catch (Throwable e) {
            aldaLia.__Global.gIsGettingExpandedInstantDetails = false;
            boolean b = (AccordanceApp.GetInstantDetailsFragment() != null &&
                    AccordanceApp.GetInstantDetailsFragment().fButtonExpanded != null);
            // This runs on the worker thread, so the button is hidden on its own (UI) thread.
            if (b) { final View theButton = AccordanceApp.GetInstantDetailsFragment().fButtonExpanded;
                theButton.post(() -> theButton.setVisibility(View.GONE)); }
            // A failed lookup counts as "not in text", so onPostExecute takes the reset path.
            fIsInText = false;}
        return "";
    }

    @Override
    protected void onPostExecute(String theResult) {
        if(fIsInText){
            // A word found in the text is remembered as the last dialog word or the last
            // highlighted word, depending on fForDialog.
            if(fForDialog) fTagParseManager.fLastDlgWordNum = fWordNum;
            else fTagParseManager.fLastHiliteWdNum = fWordNum;
        }
        else if(fForDialog){
            fTagParseManager.fWasExpandedParse = false;
            fTagParseManager.fWasAlternateParse = false;
            fTagParseManager.fLastDlgWordNum = 0;
        }
        // Runs whether or not the lookup succeeded, as long as the fragment exists.
        if(AccordanceApp.GetInstantDetailsFragment() != null ) AccordanceApp.GetInstantDetailsFragment().UpdateExpandedInfo(fTheDetailsVerse);
    }
}
