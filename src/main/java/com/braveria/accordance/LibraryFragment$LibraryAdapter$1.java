/*
 * Holds the state for one bound library row (adapter, holder, item, position and bookmark flags)
 * and that row's handlers, which LibraryFragment$LibraryAdapter$2, $3 and $6 forward clicks, long
 * clicks and touches to. A click drills into a folder, opens a bookmark or goes to an item. A long
 * click asks to delete a bookmark or opens the about dialog for a module. The fields must be
 * filled before any handler runs.
 */
package com.braveria.accordance;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.braveria.accordance.ui.AccordDrawableCompat;
import RemObjects.Elements.System.VarParameter;

final class LibraryFragment$LibraryAdapter$1 {
  /**
   * Returns true for every event, so the view consumes the whole touch; only ACTION_DOWN starts a
   * drag through fDragStartListener with this row's holder.
   */
  public boolean $onBindViewHolder$b__3(View v, MotionEvent theEvent) {
        if (theEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
          $self.fDragStartListener.OnStartDrag(holder);
        }
        return true;
  }

  public LibraryFragment.LibraryAdapter $self;
  public LibraryFragment.LibraryAdapter curAdapter;
  public int iType;
  public int pos;
  public int position;

  /**
   * Matches the display title against the exact folder names BuildFolders uses; a title with no
   * match keeps imgId at -1 and leaves the icon as it was.
   */
  public void onBindViewHolder$SetFolderIcon() {
        String title = $self.fItems.get(position).GetDisplayTitle();
        int imgId = -1;
        if (title.equals("Texts")) {
          imgId = R.drawable.icon_texts;
        }
        else if (title.equals("English Tools")) {
          imgId = R.drawable.icon_english_tools;
        }
        else if (title.equals("Greek Tools")) {
          imgId = R.drawable.icon_greek_tools;
        }
        else if (title.equals("Hebrew Tools")) {
          imgId = R.drawable.icon_hebrew_tools;
        }
        else if (title.equals("Reference Tools")) {
          imgId = R.drawable.icon_reference_tools;
        }
        else if (title.equals("General Tools")) {
          imgId = R.drawable.icon_general_tools;
        }
        else if (title.equals("My Bookmarks")) {
          imgId = R.drawable.icon_bookmarks;
        }
        if (imgId != -1) {
          holder.fGraphicView.setImageResource(imgId);
          // mutate gives this view's drawable its own state, so the accent tint does not change
          // other views that use the same icon resource.
          AccordDrawableCompat.setColorFilter(holder.fGraphicView.getDrawable().mutate(),
            com.braveria.accordance.__Global.GetThemeAttrColor($self.fLibraryFragment.getActivity(), R.attr.themeAccentColor));
        }
  }

  public void $onBindViewHolder$b__0(View v) {
        // The position is read at click time rather than bind time, so it stays correct after rows
        // move or are removed.
        pos = holder.getAdapterPosition();
        LibraryFragment fLibraryFragment = $self.fLibraryFragment;

        // Recent items go straight to RunGoto with true; drilling into a folder happens only when
        // no search string is set and the current level's adapter is a folder list.
        if ($self.fIsRecents) {
          fLibraryFragment.RunGoto(pos, true);
        }
        else if ((RemObjects.Elements.System.__Global.op_Equality(fLibraryFragment.mSearchString, null)) && (fLibraryFragment.mAdapterList.get(fLibraryFragment.miLevel).mIsFolder)) {
          fLibraryFragment.mAdapterList.get(fLibraryFragment.miLevel).miLastSelection = pos;
          // miLevel indexes mAdapterList, so after the increment the adapter that was clicked sits
          // at miLevel - 1.
          fLibraryFragment.miLevel += 1;
          curAdapter = fLibraryFragment.mAdapterList.get(fLibraryFragment.miLevel - 1);
          // At the top level the type comes from mMainContentType at the clicked row, e.g. row 1
          // of types -4, 0, -5 gives 0, and a null entry becomes 0; deeper folders inherit the
          // clicked adapter's content type.
          if (fLibraryFragment.miLevel == 1) {
            Integer integer = fLibraryFragment.mMainContentType.get(pos);
            iType = (integer != null ? integer : 0);
          } else {
            iType = curAdapter.miContentType;
          }
          fLibraryFragment.SetLibraryAdapter(false, iType, curAdapter.fItems.get(pos).GetDisplayTitle());
        }
        else if (item instanceof TBookmarkItem) {

          // A bookmark folder becomes fCurrentBookmarkFolder and opens one level down with type
          // -5; a divider does nothing; any other bookmark is opened by GotoBookmark.
          if (isBookmarkFolder) {

            fLibraryFragment.fCurrentBookmarkFolder = (item instanceof TBookmarkItem ? item : null) instanceof TBookmarkItem ? (TBookmarkItem) item : null;
            fLibraryFragment.mAdapterList.get(fLibraryFragment.miLevel).miLastSelection = pos;
            fLibraryFragment.miLevel += 1;
            fLibraryFragment.SetLibraryAdapter(false, -5, fLibraryFragment.fCurrentBookmarkFolder.GetDisplayTitle());
          }
          else if (!isBookmarkDivider) {

            fLibraryFragment.GotoBookmark((item instanceof TBookmarkItem ? item : null) instanceof TBookmarkItem ? (TBookmarkItem) item : null);
          }
        }
        else {
          // Everything else, including non-bookmark search results, is opened by RunGoto with
          // false.
          fLibraryFragment.RunGoto(pos, false);
        }
  }

  public LibraryItemViewHolder holder;
  public TLibraryItem item;
  public boolean isBookmarkFolder;
  public boolean isBookmarkDivider;
  /**
   * Returns true when it shows a dialog; a long click on a folder row outside a search finds no
   * document name and returns false, leaving the event unconsumed.
   */
  public boolean $onBindViewHolder$b__1(View anonV) {
      boolean Result = false;
      String preventMsg = "";
      LibraryFragment fLibraryFragment = $self.fLibraryFragment;
      // deleteLocals carries this row state and the fragment to the delete callback that the
      // confirm dialog runs later.
      LibraryFragment$LibraryAdapter$4 deleteLocals = new LibraryFragment$LibraryAdapter$4();
      deleteLocals.OX$locals2 = this;
      deleteLocals.$temp_0 = fLibraryFragment;

      if (item instanceof TBookmarkItem) {
        String title = "";
        String msg = "";

        if ((item instanceof TBookmarkItem ? (TBookmarkItem) item : null).IsDivider()) {

          title = "Delete Divider";
          msg = "Do you want to delete this divider?";
        }
        else {

          title = "Delete Bookmark";
          // The message puts a blank line, the bookmark title and then its snippet after the
          // question, joined by the system line separator.
          msg = RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition("Do you want to delete this bookmark?", System.lineSeparator()), System.lineSeparator()), item.GetDisplayTitle()), System.lineSeparator());
          msg = RemObjects.Elements.System.__Global.op_Addition(msg, (item instanceof TBookmarkItem ? (TBookmarkItem) item : null).GetSnippet());
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(AccordanceApp.GetUIContext());
        // Yes runs the delete through LibraryFragment$LibraryAdapter$5; No has no listener, so it
        // only closes the dialog.
        alert.setTitle(title).setMessage(msg)
          .setPositiveButton("Yes, delete", new LibraryFragment$LibraryAdapter$5(deleteLocals))
          .setNegativeButton("No", null)
          .show();
        Result = true;

      } else {

        // Pending text and tool settings are saved before the about dialog opens.
        if (fLibraryFragment.fNeedToSaveTextSettings) {
          fLibraryFragment.DoSaveTextSettings();
        }

        if (fLibraryFragment.fNeedToSaveToolSettings) {
          fLibraryFragment.DoSaveToolSettings();
        }

        fLibraryFragment.mDocNameToDelete = null;
        // During a search the name comes from the list's current adapter at the row position;
        // outside a search only a non-folder level yields a name.
        if (!RemObjects.Elements.System.__Global.op_Equality(fLibraryFragment.mSearchString, null)) {
          fLibraryFragment.mDocNameToDelete = (!(fLibraryFragment.fLibraryRecyclerView.getAdapter() instanceof LibraryFragment.LibraryAdapter) ? null : (LibraryFragment.LibraryAdapter) fLibraryFragment.fLibraryRecyclerView.getAdapter()).fItems.get(holder.getAdapterPosition()).GetModuleName();
        }
        else if (!(fLibraryFragment.mAdapterList.get(fLibraryFragment.miLevel).mIsFolder)) {
          fLibraryFragment.mDocNameToDelete = fLibraryFragment.GetDocName(holder.getAdapterPosition());
        }

        if (!RemObjects.Elements.System.__Global.op_Equality(fLibraryFragment.mDocNameToDelete, null)) {

          int iCntr;
          boolean bIsOpen = false;
          // Linear scan of mContentOpen for an exact match; with no open content, upper7 is -1 and
          // the loop is skipped.
          int upper7 = fLibraryFragment.mContentOpen.size() - 1;
          iCntr = 0;
          if (iCntr <= upper7) {
            do {
              if (fLibraryFragment.mDocNameToDelete.compareTo(fLibraryFragment.mContentOpen.get(iCntr)) == 0) {
                bIsOpen = true;
                break;
              }
              iCntr++;
            }
            while (iCntr != (upper7 + 1));
          }
          if (bIsOpen) {
            preventMsg = RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(fLibraryFragment.getResources().getString(R.string.sorryComma), " "), fLibraryFragment.mDocNameToDelete), " "), fLibraryFragment.getResources().getString(R.string.isOpen));
          }
          // When gVersions holds a single entry and the document's content type is 0, this message
          // replaces the is-open one, so only one reason is shown.
          if (p001Global.__Global.gVersions.size() == 1) {
            int iContentType = 0;
            int iHelpsType = 0;
            int iOffset = 0;
            String mDocNameToDelete = fLibraryFragment.mDocNameToDelete;
            VarParameter contentTypeRef = new VarParameter<>(Integer.valueOf(iContentType));
            VarParameter helpsTypeRef = new VarParameter<>(Integer.valueOf(iHelpsType));
            VarParameter offsetRef = new VarParameter<>(Integer.valueOf(iOffset));
            galveFen.__Global.GetTextOrToolTypeAndOffset(mDocNameToDelete, contentTypeRef, helpsTypeRef, offsetRef);
            iContentType = (int) contentTypeRef.Value;
            iHelpsType = (int) helpsTypeRef.Value;
            iOffset = (int) offsetRef.Value;
            if (iContentType == 0) {
              preventMsg = RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(fLibraryFragment.getResources().getString(R.string.sorryComma), " "), fLibraryFragment.mDocNameToDelete), " "), fLibraryFragment.getResources().getString(R.string.isOnlyInstalled));
            }
          }
          fLibraryFragment.mListItemToRemove = holder.getAdapterPosition();
          Bitmap modBitmap = null;
          // Any failure here, including a drawable that is not a BitmapDrawable, leaves modBitmap
          // null, so the dialog gets no image.
          try {
            Drawable drawable = holder.fGraphicView.getDrawable();
            modBitmap = (!(drawable instanceof BitmapDrawable) ? null : (BitmapDrawable) drawable).getBitmap();
          } catch (Throwable e_) {
          }
          LibraryAboutItemDialog dialog = new LibraryAboutItemDialog(fLibraryFragment.mDocNameToDelete, modBitmap, $self.fLibraryFragment);
          // A non-empty preventMsg is passed to PreventModuleDeletion as the reason text.
          if (!preventMsg.isEmpty()) {
            dialog.PreventModuleDeletion(preventMsg);
          }
          dialog.show($self.fLibraryFragment.getParentFragmentManager(), "LibraryAboutDialog");
          Result = true;
        }
      }

      return Result;
  }

  public LibraryFragment$LibraryAdapter$1()
  {
  }
}
