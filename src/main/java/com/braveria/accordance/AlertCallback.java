package com.braveria.accordance;

import android.app.Dialog;

/**
 * An alert callback that only cares about the first (positive) button. AlertDialogFragment does not
 * hand its dialog to the callback, so onButton1Pressed gets null.
 */
public interface AlertCallback extends myAlertDialogCallback {
    void onButton1Pressed(Dialog dialog);

    @Override
    default void alertDialogCallback(int theType, int response) {
        if (response == 1)
            onButton1Pressed(null);
    }
}
