package com.braveria.accordance;

/**
 * Inserts the selected tag in square brackets at the search box selection.
 */
final class SearchTagsDialog {

    public AccordActivity activity;

    public String[] tagTitles;

    public void onTagSelected(int selected) {
        // iEnd holds the selection start and iStart the selection end; both are clamped to 0 when
        // there is no selection.
        int iEnd = Math.max(activity.fSearchBox.getSelectionStart(), 0);
        int iStart = Math.max(activity.fSearchBox.getSelectionEnd(), 0);
        String xStringToAdd = RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition("[", tagTitles[selected].toUpperCase()), "]");

        if (iEnd > 0) // not first
        {
            // If the previous character is not a space, then prefix an @
            String sText = activity.fSearchBox.getText().toString();
            // A tag placed after a non-space character is joined with "@", e.g. "word@[TAG]"; at
            // position 0 no "@" is added.
            if (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(sText.charAt(iEnd - 1)), ' ')) {
                xStringToAdd = RemObjects.Elements.System.__Global.op_Addition("@", xStringToAdd);
            }
        }

        // insert string
        activity.fSearchBox.getText().replace(Math.min(iEnd, iStart), Math.max(iEnd, iStart), xStringToAdd, 0, xStringToAdd.length());
    }

    public SearchTagsDialog() {}
}
