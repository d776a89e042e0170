/*
 * Builds and shows AlertDialogFragment alerts and short snackbar or toast messages, and tracks
 * whether a modal alert is up. Both ShowAndroidAlert overloads fill the fragment's fields, show it
 * under the shared tag "alert_dialog_tag" and set fIsShowingModalDialog for one second.
 * IsShowingModalDialog combines that flag with a fragment-manager lookup under the same tag. The
 * second overload builds its text from resource string lists: it inserts up to two strings at "%@"
 * markers and picks a title from the alert type. ShowMessage keeps the latest snackbar in a static
 * field so that DismissMessages can close it.
 */
package com.braveria.accordance;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

public class AlertHandler {
    /**
     * Holds the latest snackbar from ShowMessage; each call replaces it, so DismissMessages
     * reaches only the most recent one.
     */
    static Snackbar fSnackbar = null;
    /**
     * Set when an alert is shown and cleared one second later by a posted runnable.
     */
    static boolean fIsShowingModalDialog = false;
    /**
     * Shows an alert from ready-made strings; a null string hides the matching part of the dialog.
     * The neutral button is never set here, so it stays hidden. Returns 0 on every path.
     */
    public static short ShowAndroidAlert(Context myContext, String sTitle, String strExplain, String sPositive, String sNegative,
                                         int iType, myAlertDialogCallback myCallback) {
        String tag = "alert_dialog_tag";
        AlertDialogFragment mDialogFragment = new AlertDialogFragment();
        mDialogFragment.msTitle = sTitle;
        mDialogFragment.msExplain = strExplain;
        mDialogFragment.msPositive =  sPositive;
        mDialogFragment.msNegative =  sNegative;
        mDialogFragment.miType =  iType;
        mDialogFragment.mCallback =  myCallback;
        AppCompatActivity myAppCompatActivity = !(myContext instanceof AppCompatActivity) ? null : (AppCompatActivity)myContext;
        // myContext must be an AppCompatActivity for its fragment manager to be reached.
        mDialogFragment.show(myAppCompatActivity.getSupportFragmentManager(), tag);
        fIsShowingModalDialog = true;
        // DialogFragment.show() commits its transaction asynchronously, so the fragment may not
        // yet be found by tag; the flag covers that gap for 1000 ms. new Handler() binds to the
        // calling thread's looper, so this needs a looper thread such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                fIsShowingModalDialog = false;
            }
        }, 1000);

        return 0;
    }
    /**
     * Shows an alert whose main text is string mainIdx (passed through ABS) from list strListID,
     * plus an optional explanation from the same list. Button labels come from list 140 by ID, and
     * an ID of 0 leaves that button hidden. The title is chosen from inAlertType. Returns 0 on
     * every path, including when an exception is caught.
     */
    public static short ShowAndroidAlert(int inAlertType, short strListID, short mainIdx, short explanationIdx, short defaultTextID,
                                         short cancelTextID, short otherTextID, String insertString1,
                                         String insertString2, myAlertDialogCallback myCallback)
    {
        short Result = 0;
        try {
        String mTag = "alert_dialog_tag";
        String msPositive;
        String msNegative;
        String msNeutral;
        AlertDialogFragment mDialogFragment = new AlertDialogFragment();
        String strMain = lanroRo.__Global.GetResourceString(strListID,
                (short) zenroVio.__Global.ABS(mainIdx));
        // Only a positive index adds an explanation, placed after two line separators; 0 or a
        // negative index leaves the main text as it is.
        if(explanationIdx >0) {
            String strExplain = RemObjects.Elements.System.__Global.op_Addition(
                                    RemObjects.Elements.System.__Global.op_Addition(System.lineSeparator(), System.lineSeparator()),
                                    lanroRo.__Global.GetResourceString(strListID, explanationIdx));
            strMain = strMain.concat(strExplain);
        }

        // A null or empty insertString1 skips this step and leaves the first "%@" for
        // insertString2.
        boolean b = (!(RemObjects.Elements.System.__Global.op_Equality(insertString1, null) || insertString1.length() <= 0));
        if(b) {
            String strReplace = "%@";
            // Only the first "%@" takes insertString1, so the next marker is left for
            // insertString2. For example, "%@ of %@" with "A" and "B" gives "A of B".
            int idx = strMain.indexOf(strReplace);
            if (idx >= 0)
                strMain = strMain.substring(0, idx) + insertString1 + strMain.substring(idx + strReplace.length());
        }
        b = (!(RemObjects.Elements.System.__Global.op_Equality(insertString2, null) || insertString2.length() <= 0));
        if (b) {
            String strReplace = "%@";
            // String.replace swaps every remaining "%@"; with an empty insertString1, "%@ of %@"
            // and "B" give "B of B".
            strMain = strMain.replace(strReplace, insertString2);
        }

        mDialogFragment.msExplain = strMain;
        switch (inAlertType) {
            // Only types 0 to 3 get a title; any other value leaves msTitle null, so the dialog
            // hides its title view.
            default:
                if (inAlertType == 0)
                    mDialogFragment.msTitle = "Error";
                else if (inAlertType == 1)
                    mDialogFragment.msTitle = "Note";
                else if (inAlertType == 2)
                    mDialogFragment.msTitle = "Caution";
                else if (inAlertType == 3)
                    mDialogFragment.msTitle = "Alert";
                break;
            case 0:
                mDialogFragment.msTitle = "Error";
                break;
            case 1:
                mDialogFragment.msTitle = "Note";
                break;
            case 2:
                mDialogFragment.msTitle = "Caution";
                break;
            case 3:
                mDialogFragment.msTitle = "Alert";
                break;
        }


        // An ID of 0 means no positive button; a non-zero ID is looked up in list 140 and used as
        // the button's label.
        if (defaultTextID != 0) {
            msPositive = lanroRo.__Global.GetResourceString((short) 140, defaultTextID);
            mDialogFragment.msPositive = msPositive;
        }
        if (cancelTextID != 0) {
            msNegative = lanroRo.__Global.GetResourceString((short) 140, cancelTextID);
            mDialogFragment.msNegative = msNegative;
        }
        if (otherTextID != 0) {
            msNeutral = lanroRo.__Global.GetResourceString((short) 140, otherTextID);
            mDialogFragment.msNeutral = msNeutral;
        }
        // Shown through the app's UI context rather than through a passed context, under the tag
        // that IsShowingModalDialog looks for.
        mDialogFragment.show(AccordanceApp.GetUIContext().getSupportFragmentManager(), mTag);
        fIsShowingModalDialog = true;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                fIsShowingModalDialog = false;
            }
        }, 1000);
        } catch (Throwable e){return 0;}
        return Result;
    }
    /**
     * True within a second of the last show call, or while a fragment tagged "alert_dialog_tag" is
     * in the UI context's fragment manager. False when the flag is clear and the UI context is not
     * an AppCompatActivity.
     */
    public static boolean IsShowingModalDialog() {
        boolean Result = fIsShowingModalDialog;
        if (!Result) Result = AccordanceApp.GetUIContext() instanceof AppCompatActivity &&
                ((AppCompatActivity) AccordanceApp.GetUIContext()).getSupportFragmentManager().findFragmentByTag("alert_dialog_tag") != null;

        return Result;
    }
    /**
     * With a null view, shows msg as a long toast, and only if a UI context exists; otherwise
     * shows it as a themed snackbar anchored to the view. isIndefinite keeps the snackbar up until
     * its DISMISS action or DismissMessages.
     */
    public static void ShowMessage(View view, String msg, boolean isIndefinite) {
        if(view == null){
            if(AccordanceApp.GetUIContext() != null)
                Toast.makeText(AccordanceApp.GetUIContext(), msg, Toast.LENGTH_LONG).show();
        }
        else{
            if(isIndefinite){
                fSnackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE).setAction("DISMISS",
                        new View.OnClickListener() {public void onClick(android.view.View view1) {fSnackbar.dismiss();}
                        });
            }
            else fSnackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
            // One TypedValue is reused, so each color is copied out of its data before the next
            // attribute is resolved into it.
            TypedValue aTypedValue = new TypedValue();
            Context myContext = view.getContext();

            myContext.getTheme().resolveAttribute(R.attr.messageBgColor, aTypedValue, true);
            int bgColor = aTypedValue.data;
            myContext.getTheme().resolveAttribute(R.attr.contentTextColor, aTypedValue, true);
            int textColor = aTypedValue.data;
            myContext.getTheme().resolveAttribute(R.attr.themeAccentTextColor, aTypedValue, true);
            int accentColor = aTypedValue.data;
            View snackBarView = fSnackbar.getView();
            TextView snackbarText = null;
            if(snackBarView != null) snackbarText = (TextView) snackBarView.findViewById(R.id.snackbar_text);
            if(snackbarText != null) snackbarText.setTextColor(textColor);
            if(snackBarView != null) snackbarText = (TextView) snackBarView.findViewById(R.id.snackbar_text);
            // Lets the message text wrap to up to eight lines.
            if(snackbarText != null) snackbarText.setMaxLines(8);
            if(snackBarView != null){
                // Set a different background color
                snackBarView.setBackgroundColor(bgColor);
            }
            fSnackbar.setActionTextColor(accentColor);
            fSnackbar.show();
        }
    }
    public static void DismissMessages() {
        if(fSnackbar != null) fSnackbar.dismiss();
    }

}
