/*
 * Posted by SearchCommandsDialog after it focuses the search box. When run, it asks the dialog to
 * show the keyboard.
 */
package com.braveria.accordance;

final class ShowKeyboardRunnable implements Runnable {

    final SearchCommandsDialog dialog;

    public ShowKeyboardRunnable(SearchCommandsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.showKeyboardForSearch();
    }
}
