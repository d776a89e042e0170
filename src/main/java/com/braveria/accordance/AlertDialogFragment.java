/*
 * Shows a custom alert as a dialog fragment with a title, an explanation and up to three buttons,
 * filled from public fields that the caller sets before show(). onCreateView inflates the layout
 * and fills each text view from its string, or hides the view when the string is null. Each shown
 * button reports miType and a code (1 positive, -1 negative, 0 neutral) to mCallback, then
 * dismisses the dialog. onSaveInstanceState and onCreate keep the strings and type across
 * recreation. The callback is not saved, so on recreation it is taken from the host activity when
 * that activity implements myAlertDialogCallback.
 */
package com.braveria.accordance;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import RemObjects.Elements.System.__Global;

public class AlertDialogFragment extends DialogFragment {
    public String msTitle;
    public String msExplain;
    public String msPositive;
    public String msNegative;
    public String msNeutral;
    public int miType;
    /**
     * Receives the button result; it may stay null, in which case the buttons only dismiss the
     * dialog.
     */
    public myAlertDialogCallback mCallback;
    TextView mExplain, mPositive, mNegative, mTitle, mNeutral;
    View mView;
    public AlertDialogFragment (){
        super();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh instance whose fields were already set by the caller, so
        // nothing is restored.
        if (savedInstanceState != null) {
            msTitle = savedInstanceState.getString("msTitle");
            msExplain = savedInstanceState.getString("msExplain");
            msPositive = savedInstanceState.getString("msPositive");
            msNegative = savedInstanceState.getString("msNegative");
            msNeutral = savedInstanceState.getString("msNeutral");
            miType = savedInstanceState.getInt("miType");
            Object host = getActivity();
            // Only fills a missing callback; a host that does not implement the interface leaves
            // the buttons with no callback.
            if (mCallback == null && host instanceof myAlertDialogCallback) mCallback = (myAlertDialogCallback) host;
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate, or the restored alert loses its
        // text.
        outState.putString("msTitle", msTitle);
        outState.putString("msExplain", msExplain);
        outState.putString("msPositive", msPositive);
        outState.putString("msNegative", msNegative);
        outState.putString("msNeutral", msNeutral);
        outState.putInt("miType", miType);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.alertdialogfragment, container, false);
        View tempView;
        tempView = mView.findViewById(R.id.alert_title);
        mTitle = !(tempView instanceof TextView) ? null : (TextView)tempView;
        View tempView2 = null;
        // A null title hides the title view, so the alert then shows only its explanation and
        // buttons.
        if(!__Global.op_Equality(msTitle, null)) mTitle.setText(msTitle);
        else mTitle.setVisibility(View.GONE);
        tempView2 = mView.findViewById(R.id.alert_explain);
        mExplain = !(tempView2 instanceof TextView) ? null : (TextView)tempView2;
        if(!__Global.op_Equality(msExplain, null))mExplain.setText(msExplain);
        else mExplain.setVisibility(View.GONE);
        tempView = mView.findViewById(R.id.alert_positive);
        mPositive = !(tempView instanceof TextView) ? null : (TextView)tempView;
        if(!__Global.op_Equality(msPositive, null)) { mPositive.setText(msPositive);
            mPositive.setOnClickListener(new View.OnClickListener() { public void onClick(android.view.View v1){
              boolean b = (v1.getId() == mPositive.getId() && mCallback != null);
              // The positive choice reports 1 along with the alert type; for example, miType 3
              // gives alertDialogCallback(3, 1).
              if(b) mCallback.alertDialogCallback(miType, 1);
              AlertDialogFragment.this.dismiss(); }});
        }
        else mPositive.setVisibility(View.GONE);
        tempView2 = mView.findViewById(R.id.alert_negative);
        mNegative = !(tempView2 instanceof TextView) ? null : (TextView)tempView2;;
        if(!__Global.op_Equality(msNegative, null)) {mNegative.setVisibility(View.VISIBLE); mNegative.setText(msNegative);
            mNegative.setOnClickListener(new View.OnClickListener() { public void onClick(android.view.View v1){
                boolean b = (v1.getId() == mNegative.getId() && mCallback != null);
                // The negative choice reports -1 with the same alert type.
                if(b) mCallback.alertDialogCallback(miType, -1);
                AlertDialogFragment.this.dismiss(); }});
        }
        else mNegative.setVisibility(View.GONE);
        tempView = mView.findViewById(R.id.alert_neutral);
        mNeutral = !(tempView instanceof TextView) ? null : (TextView)tempView;
        if(!__Global.op_Equality(msNeutral, null)) { mNeutral.setText(msNeutral);
            mNeutral.setOnClickListener(new View.OnClickListener() { public void onClick(android.view.View v1){
                boolean b = (v1.getId() == mNeutral.getId() && mCallback != null);
                // The neutral choice reports 0, which sits between the positive 1 and the negative
                // -1.
                if(b) mCallback.alertDialogCallback(miType, 0);
                AlertDialogFragment.this.dismiss(); }});
        }
        else mNeutral.setVisibility(View.GONE);
        // Drops the dialog's own title bar because the layout shows its own title; window features
        // must be requested before the dialog's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Dialog dialog = getDialog();
        // Taps outside the dialog do not close it, so a tap outside never reaches the callback.
        if (dialog != null) dialog.setCanceledOnTouchOutside(false);
        return mView;
    }
}
