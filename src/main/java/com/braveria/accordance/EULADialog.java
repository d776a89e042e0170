/*
 * Builds the licence dialog around a scrolling text view and picks its buttons from a boolean kept
 * in the fragment's arguments, so the same form comes back when the fragment is re-created. In the
 * asking form, Agree, Decline and Back all go through Respond to the host activity. The Close-only
 * form reports nothing. Taps outside the dialog are ignored, so it ends only through a button or
 * Back.
 */
package com.braveria.accordance;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The licence agreement. Asked for an answer (newInstance(true)), it offers Agree and Decline and
 * reports to SplashActivity.OnEULAResponse(agreed, fromBackPress); Back counts as declining. Without
 * an answer asked for, it only shows the text with a Close button.
 */
public class EULADialog extends DialogFragment {
    /**
     * Key of the boolean that newInstance stores and onCreateDialog reads.
     */
    static final String kArgAskForResponse = "AskForResponse";

    static final String kLicenceText = "The text of the licence agreement is not part of this project.";

    /**
     * Set in onCreateDialog and read again in onCancel, so Back reports a decline only for the
     * form that offered Agree and Decline.
     */
    boolean fAskForResponse;

    public EULADialog() {
    }

    /**
     * The flag goes into the arguments rather than a field because the framework re-creates
     * fragments with the empty constructor and keeps only the arguments.
     */
    public static EULADialog newInstance(boolean askForResponse) {
        EULADialog theDialog = new EULADialog();
        Bundle args = new Bundle();
        args.putBoolean(kArgAskForResponse, askForResponse);
        theDialog.setArguments(args);
        return theDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments or no key the value is false, which gives the Close-only form.
        fAskForResponse = (getArguments() != null) && getArguments().getBoolean(kArgAskForResponse, false);

        FragmentActivity theActivity = requireActivity();
        int padding = lanroRo.__Global.DpToPx(24, theActivity);
        TextView theText = new TextView(theActivity);
        theText.setText(kLicenceText);
        theText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // For example, 24 dp at the sides, 12 dp on top and none at the bottom, so the text starts
        // below the title and runs down to the buttons.
        theText.setPadding(padding, padding / 2, padding, 0);
        ScrollView theScroller = new ScrollView(theActivity);
        theScroller.addView(theText);

        AlertDialog.Builder theBuilder = new AlertDialog.Builder(theActivity)
            .setTitle("Licence Agreement")
            .setView(theScroller);
        if (fAskForResponse) {
            theBuilder.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Respond(true, false);
                }
            });
            theBuilder.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Respond(false, false);
                }
            });
        } else {
            // A null listener means the button only dismisses the dialog. A dismissal is not a
            // cancel, so onCancel reports nothing.
            theBuilder.setPositiveButton("Close", null);
        }

        Dialog theDialog = theBuilder.create();
        // An outside tap would otherwise cancel the dialog, and in the asking form onCancel would
        // count that tap as a decline.
        theDialog.setCanceledOnTouchOutside(false);
        return theDialog;
    }

    /**
     * Back pressed while the agreement is shown.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Passing true for fromBackPress tells Back apart from a tap on Decline, which passes
        // false.
        if (fAskForResponse)
            Respond(false, true);
    }

    void Respond(boolean agreed, boolean fromBackPress) {
        // getActivity is null once the fragment is detached. The instanceof test fails for null
        // and for any other host, and the answer is then dropped.
        FragmentActivity theActivity = getActivity();
        if (theActivity instanceof SplashActivity)
            ((SplashActivity) theActivity).OnEULAResponse(agreed, fromBackPress);
    }
}
