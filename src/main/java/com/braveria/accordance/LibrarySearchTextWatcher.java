/*
 * Drives live library search from an EditText: after every edit it copies the text into the
 * fragment's mSearchString, which is null when the text is empty. It then either restores the
 * normal view for the current level or rebuilds the list adapter as a search. A trailing return
 * character is stripped and treated as a submit, which also hides the keyboard. Both public fields
 * must be set before the watcher is attached, and only afterTextChanged does any work.
 */
package com.braveria.accordance;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public class LibrarySearchTextWatcher implements TextWatcher {

    /**
     * Must be the field this watcher is attached to, because the return-key branch rewrites its
     * text.
     */
    public EditText myEditText;
    public LibraryFragment myLibraryFragment;

    public void afterTextChanged(Editable editable) {
        boolean bEnterPressed = false;
        String sNew = "";
        if (editable.length() > 0) {
            // check for <return>
            int iLastIndex = editable.length()-1;
            // Only the last character is checked, so a newline pasted into the middle of the text
            // stays in the search string.
            String sLastChar = Character.toString(editable.charAt(iLastIndex));
            if (RemObjects.Elements.System.__Global.op_Equality(sLastChar,'\n')) { // removes <return>
                String sTmp = editable.toString();
                sNew = sTmp.substring(0,editable.length() - 1);
                // setText runs this watcher again with the stripped text. That inner call takes
                // the typed-text branch and the view update below, so one return key updates the
                // views twice.
                myEditText.setText(sNew);
                // Puts the cursor at the end, so "abc\n" becomes "abc" with the cursor at 3.
                myEditText.setSelection(sNew.length());
                bEnterPressed = true;
                if (sNew.length() > 0) {
                    myLibraryFragment.mSearchString = new String(sNew);
                } else { // empty
                    myLibraryFragment.mSearchString = null;
                }
            } else {
                // animate back arrow to close icon
                boolean bMakeCloseIcon = ((RemObjects.Elements.System.__Global.op_Equality(myLibraryFragment.mSearchString, null)) || (myLibraryFragment.mSearchString.length() == 0));
                // The icon animates only for the first character typed at level 0 while no search
                // was active; later keystrokes find mSearchString nonempty and skip it.
                if ((bMakeCloseIcon) && (myLibraryFragment.miLevel == 0)) {
                    myLibraryFragment.fBackBtn.setImageResource(R.drawable.close_to_back_arrow);
                    // Both the support-library and the platform animated drawable types are
                    // handled; any other drawable is shown without animation.
                    if (myLibraryFragment.fBackBtn.getDrawable() instanceof AnimatedVectorDrawableCompat) {
                        AnimatedVectorDrawableCompat avd = (AnimatedVectorDrawableCompat) myLibraryFragment.fBackBtn.getDrawable();
                        avd.start();
                    } else if (myLibraryFragment.fBackBtn.getDrawable() instanceof AnimatedVectorDrawable) {
                        AnimatedVectorDrawable avd =
                                (AnimatedVectorDrawable) myLibraryFragment.fBackBtn.getDrawable();
                        avd.start();
                    }
                }

                // copy typed search string
                sNew = editable.toString();
                myLibraryFragment.mSearchString = new String(sNew);
            }
        } else { // empty search string
            myLibraryFragment.mSearchString = null;
        }
        if (RemObjects.Elements.System.__Global.op_Equality(myLibraryFragment.mSearchString, null)) { // empty string
            // mAdapterList is indexed by miLevel, so it must hold an entry for the current level;
            // the title goes back to that level's back string.
            myLibraryFragment.fTitleView.setText(myLibraryFragment.mAdapterList.get(myLibraryFragment.miLevel).mBackString);
            if (myLibraryFragment.miLevel == 0) {
                myLibraryFragment.fShowAllRecents = false;
                // The recents list is reset to its collapsed state. The show-all button appears
                // only when more recents are stored than the default number shown.
                if (AccordanceApp.GetSettingsManager().GetNumberOfRecents() > myLibraryFragment.GetNumRecentsDefault()) {
                    myLibraryFragment.fBtnShowAllRecents.setVisibility(View.VISIBLE);
                } else {
                    myLibraryFragment.fBtnShowAllRecents.setVisibility(View.GONE);
                }
                myLibraryFragment.SetRecentsAdapter();
                myLibraryFragment.fRecentsContainer.setVisibility(View.VISIBLE);
                myLibraryFragment.fLibraryFoldersRecyclerView.setAdapter((LibraryFragment.LibraryAdapter) myLibraryFragment.mAdapterList.get(myLibraryFragment.miLevel));
                myLibraryFragment.fLibraryRecyclerView.setVisibility(View.GONE);
                myLibraryFragment.fLibraryFoldersRecyclerView.setVisibility(View.VISIBLE);
                myLibraryFragment.fLibraryScroller.setVisibility(View.VISIBLE);
                // At level 0, ending a search also starts a second icon animation on the back
                // button.
                myLibraryFragment.fBackBtn.setImageResource(R.drawable.back_arrow_to_close);
                if (myLibraryFragment.fBackBtn.getDrawable() instanceof AnimatedVectorDrawableCompat) {
                    AnimatedVectorDrawableCompat avd =
                            (AnimatedVectorDrawableCompat) myLibraryFragment.fBackBtn.getDrawable();
                    avd.start();
                } else if (myLibraryFragment.fBackBtn.getDrawable() instanceof AnimatedVectorDrawable) {
                    AnimatedVectorDrawable avd = (AnimatedVectorDrawable) myLibraryFragment.fBackBtn.getDrawable();
                    avd.start();
                }
            } else {
                // Below the top level, the list simply goes back to that level's own adapter.
                myLibraryFragment.fLibraryRecyclerView.setAdapter((LibraryFragment.LibraryAdapter) myLibraryFragment.mAdapterList.get(myLibraryFragment.miLevel));
            }
        } else { // nonempty string
            // search module in display, if there is one
            int iContentType = -1; // default
            // The value stays -1 at level 0; deeper levels pass the content type of the adapter
            // shown.
            if (myLibraryFragment.miLevel > 0) {
                iContentType = myLibraryFragment.mAdapterList.get(myLibraryFragment.miLevel).miContentType;
            }
            // Reset to -1 on every keystroke, before the adapter is rebuilt.
            myLibraryFragment.fSearchId.set(-1);
            myLibraryFragment.SetLibraryAdapter(false, iContentType, "Search");
        }
        if (bEnterPressed) {
            // The keyboard is hidden only after a return key, so it stays open while the user
            // types.
            aldaLia.__Global.HideKeyboard(myLibraryFragment.getActivity(), myLibraryFragment.getView());
        }
        return;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
