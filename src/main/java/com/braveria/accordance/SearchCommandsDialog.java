/*
 * Inserts the chosen search command into the search box. It wraps the upper-cased title in angle
 * or square brackets, replaces the current selection with it, selects a placeholder or the closing
 * bracket, then focuses the box and posts ShowKeyboardRunnable.
 */
package com.braveria.accordance;

import java.util.ArrayList;

final class SearchCommandsDialog {

    public AccordActivity activity;

    /**
     * Indexed in parallel with commandValuesList, so the same index picks a command's title and
     * its value.
     */
    public String[] commandTitles;

    public ArrayList<Integer> commandValuesList;

    // Inserts the selected search command at the search box selection and selects its "?" placeholder.
    public void onCommandSelected(int selected) {
        String sItem = null;
        boolean bIsCommandSquareBracket = false;
        int iSpecialStart = -1; // distance of the placeholder from the end of the inserted text
        int iStart = Math.max(activity.fSearchBox.getSelectionStart(), 0);
        int iEnd = Math.max(activity.fSearchBox.getSelectionEnd(), 0);

        boolean bInsertCommand;
        if (selected <= commandValuesList.size()) {
            Integer v = commandValuesList.get(selected);
            bInsertCommand = v == null || v != 8; // command value 8 inserts nothing
        }
        else
            bInsertCommand = false;


        if (bInsertCommand) {
            Integer v = commandValuesList.get(selected);
            String sNewBefore;
            String sNewAfter;
            // Values below 8 take angle brackets. Larger values and null take square brackets and
            // mark the result as a bracket command for the cursor step below.
            if (v != null && v < 8) {
                sNewBefore = "<";
                sNewAfter = ">";
            } else {
                bIsCommandSquareBracket = true;
                sNewBefore = "[";
                sNewAfter = "]";
            }

            v = commandValuesList.get(selected);
            if (v != null && v == 7) {
                // Example: the title "near" gives "<NEAR ? WORDS>", and the placeholder sits 7
                // characters before the end.
                sItem = RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(sNewBefore, commandTitles[selected].toUpperCase()), " ? WORDS"), sNewAfter);
                iSpecialStart = 7; // before "? WORDS"
            } else if (v != null && (v == 16 || v == 15 || v == 17 || v == 19)) {
                // Example: the value 16 with the title "within" gives "[WITHIN ?]", and the "?"
                // sits 1 character before the end.
                sItem = RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(sNewBefore, commandTitles[selected].toUpperCase()), " ?"), sNewAfter);
                iSpecialStart = 1; // before "?"
            } else {
                sItem = RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(sNewBefore, commandTitles[selected].toUpperCase()), sNewAfter);
            }
            // insert string
            activity.fSearchBox.getText().replace(Math.min(iStart, iEnd), Math.max(iStart, iEnd), sItem, 0, sItem.length());
        }

        // position the cursor
        Integer v2 = commandValuesList.get(selected);
        if (v2 != null && (v2 == 7 || v2 == 16 || v2 == 15 || v2 == 17 || v2 == 19)) {
            // select the "?" placeholder
            iSpecialStart = ((sItem.length() + iStart) - iSpecialStart) - 1;
            activity.fSearchBox.setSelection(iSpecialStart, iSpecialStart + 1);
        } else if (bIsCommandSquareBracket) {
            // select the closing bracket
            iSpecialStart = (sItem.length() + iStart) - 1;
            activity.fSearchBox.setSelection(iSpecialStart, iSpecialStart + 1);
        }

        activity.fSearchBox.setFocusableInTouchMode(true);
        activity.fSearchBox.requestFocus();

        // The keyboard request is posted to the box's queue, so it runs after this method returns
        // and after the focus request above.
        activity.fSearchBox.post(new ShowKeyboardRunnable(this));
    }

    // Shows the keyboard for the search box.
    public void showKeyboardForSearch() {
        AccordActivity target = activity;
        // Runs from ShowKeyboardRunnable after the search box has been given focus.
        aldaLia.__Global.ShowKeyboard(target, target.fSearchBox);
    }

    public SearchCommandsDialog() {}
}
