package com.braveria.accordance;

/**
 * Answer of an alert shown through AlertHandler / AlertDialogFragment: the alert's type and the
 * button chosen (1 positive, -1 negative, 0 neutral).
 */
public interface myAlertDialogCallback {
    void alertDialogCallback(int theType, int response);
}
