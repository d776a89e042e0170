/*
 * Shows a version's verse table as a three-step grid picker that ends by moving a reading pane.
 * Init must run before the dialog is shown: it sets fVersion and turns the pane's top verse into
 * fBook and fChapter. onCreateDialog builds the grid and dialog, and once the dialog is shown it
 * takes over the Back button and draws the current level. ShowLevel rebuilds fItems for fLevel;
 * OnItemPicked and OnBack move fLevel up or down and redraw. GoToVerse turns the picked book,
 * chapter and verse back into an absolute verse number for the activity's presenter.
 */
package com.braveria.accordance;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import RemObjects.Elements.System.VarParameter;

import com.braveria.accordance.ui.TPaneContentPresenter;

import evvoVio.TVsTable;

import p205Version.TVersion;

/**
 * Table of contents of a text: a grid of the version's books, then of the chapters of the book
 * picked, then of the verses of the chapter picked. Picking a verse takes the pane (the first
 * one when fIsPrimary) to it. Back steps up one level.
 */
public class TextTocFragment extends DialogFragment
{
	/**
	 * Chooses the pane GoToVerse moves: pane 0 when true, pane 1 when false.
	 */
	public boolean fIsPrimary;
	TVersion fVersion;
	/**
	 * Book and chapter are 1-based; 0 means none is known yet, which leaves the grid with no
	 * preselected cell.
	 */
	short fBook;
	short fChapter;
	/**
	 * Current step: 0 books, 1 chapters, 2 verses.
	 */
	int fLevel;
	GridView fGridView;
	AlertDialog fDialog;
	String[] fItems;

	public TextTocFragment()
	{
		super();
		fIsPrimary = true;
		fLevel = 0;
	}

	/**
	 * The version shown in the pane and the verse at its top, which preselects the book.
	 */
	public void Init(TVersion theVersion, int absVsNum)
	{
		fVersion = theVersion;
		fBook = 0;
		fChapter = 0;
		if ((fVersion != null) && (fVersion.fVsTable != null))
		{
			VarParameter<Short> bkNum = new VarParameter<Short>((short) 0);
			VarParameter<Short> chNum = new VarParameter<Short>((short) 0);
			VarParameter<Short> vsNum = new VarParameter<Short>((short) 0);
			VarParameter<String> sChap = new VarParameter<String>("");
			// Splits the absolute verse into book, chapter and verse; only the book and chapter
			// are kept.
			fVersion.fVsTable.AbsVsToRef((short) absVsNum, bkNum, chNum, vsNum, sChap, true);
			fBook = bkNum.Value;
			fChapter = chNum.Value;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		fGridView = new GridView(requireContext());
		fGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				OnItemPicked(position);
			}
		});
		AlertDialog.Builder theBuilder = new AlertDialog.Builder(requireContext());
		theBuilder.setTitle("Contents");
		theBuilder.setView(fGridView);
		theBuilder.setNegativeButton(android.R.string.cancel, null);
		theBuilder.setNeutralButton("Back", null);
		fDialog = theBuilder.create();
		fDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// The dialog's buttons exist only once it is shown. Setting the Back button's own
				// click listener replaces the dialog's handler, which would otherwise close the
				// dialog, so Back can step up a level instead.
				Button theBack = fDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
				if (theBack != null)
					theBack.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							OnBack();
						}
					});
				// The first draw happens here, at the level fLevel holds (0 for a new picker).
				ShowLevel();
			}
		});
		// Without a version (the fragment re-created by the system) there is nothing to show.
		if (fVersion == null)
			dismissAllowingStateLoss();
		return fDialog;
	}

	void OnBack()
	{
		// Back at the book level has nowhere to step up to, so it closes the picker.
		if (fLevel > 0)
		{
			fLevel--;
			ShowLevel();
		}
		else
			dismissAllowingStateLoss();
	}

	/**
	 * Level 0 lists the books by name, level 1 the chapters and level 2 the verses by number.
	 */
	void ShowLevel()
	{
		TVsTable theTable = fVersion.fVsTable;
		int selected = -1;
		switch (fLevel)
		{
			case 0:
			{
				// Book names are read 1-based, while fItems is 0-based. A book with no name, or a
				// blank one, shows its number; for example, book 3 shows "3".
				fItems = new String[theTable.fNBks];
				for (int i = 1; i <= theTable.fNBks; i++)
				{
					String theName = ((fVersion.fBookNames != null) && (i <= fVersion.fBookNames.NumStrings())) ? fVersion.fBookNames.StringAtIndex(i) : null;
					fItems[i - 1] = ((theName != null) && !theName.isEmpty()) ? theName : Integer.toString(i);
				}
				// With fBook 0 this gives -1, and the range check after the switch then skips the
				// preselection.
				selected = fBook - 1;
				fGridView.setNumColumns(2);
				fDialog.setTitle("Book");
				break;
			}
			case 1:
			{
				VarParameter<Short> lastChap = new VarParameter<Short>((short) 0);
				// The chapter count is the number of the book's last chapter; a last chapter of 50
				// gives cells "1" to "50".
				theTable.BkToLastChap(fBook, lastChap, false);
				int numChaps = lastChap.Value;
				fItems = new String[numChaps];
				for (int i = 1; i <= numChaps; i++)
					fItems[i - 1] = Integer.toString(i);
				selected = fChapter - 1;
				fGridView.setNumColumns(5);
				// A book with no chapters keeps the plain "Chapter" title.
				fDialog.setTitle(fItems.length > 0 ? GetBookTitle() : "Chapter");
				break;
			}
			case 2:
			{
				VarParameter<Short> lastVs = new VarParameter<Short>((short) 0);
				theTable.BkChToLastVs(fBook, fChapter, lastVs);
				// Clamped at 0 so the array size is never negative.
				fItems = new String[Math.max(lastVs.Value, 0)];
				for (int i = 1; i <= fItems.length; i++)
					fItems[i - 1] = Integer.toString(i);
				fGridView.setNumColumns(5);
				fDialog.setTitle(GetBookTitle() + " " + fChapter);
				break;
			}
		}
		// Grid positions map to item numbers as position + 1, which OnItemPicked relies on.
		fGridView.setAdapter(new ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, fItems));
		if ((selected >= 0) && (selected < fItems.length))
			fGridView.setSelection(selected);
	}

	String GetBookTitle()
	{
		if ((fVersion.fBookNames != null) && (fBook >= 1) && (fBook <= fVersion.fBookNames.NumStrings()))
			return fVersion.fBookNames.StringAtIndex(fBook);
		return Integer.toString(fBook);
	}

	void OnItemPicked(int position)
	{
		switch (fLevel)
		{
			case 0:
				// The 0-based cell position becomes a 1-based number; for example, cell 0 is book
				// 1.
				fBook = (short) (position + 1);
				fLevel = 1;
				ShowLevel();
				break;
			case 1:
				fChapter = (short) (position + 1);
				fLevel = 2;
				ShowLevel();
				break;
			case 2:
				GoToVerse((short) (position + 1));
				break;
		}
	}

	void GoToVerse(short vsNum)
	{
		VarParameter<Short> absVsNum = new VarParameter<Short>((short) 0);
		VarParameter<Boolean> isMissing = new VarParameter<Boolean>(false);
		// The inverse of the lookup in Init: book, chapter and verse back to an absolute verse
		// number.
		fVersion.fVsTable.RefToAbsVs(fBook, fChapter, vsNum, absVsNum, isMissing);
		// The activity is looked up before the dialog is dismissed.
		AccordActivity theActivity = (getActivity() instanceof AccordActivity) ? (AccordActivity) getActivity() : null;
		dismissAllowingStateLoss();
		if (theActivity != null)
		{
			TPaneContentPresenter thePresenter = theActivity.GetPresenterForPane(fIsPrimary ? 0 : 1);
			thePresenter.GoToAbsVsNum(absVsNum.Value, null, true);
		}
	}
}
