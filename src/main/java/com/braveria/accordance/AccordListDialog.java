/*
 * Shows a single-choice list in an AlertDialog fragment whose state lives only in fields set by
 * newInstance. onCreate closes any instance that has no listener. onCreateDialog builds the list
 * on an AlphaIndexAdapter and, once the dialog shows, sets fast scroll and scrolls to the checked
 * row. A tap goes through OnItemPicked, which calls the listener and then dismisses. The adapter
 * groups consecutive rows by their upper-cased first letter into fast-scroll sections.
 */
package com.braveria.accordance;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * A single-choice list in a dialog. Picking an item hands its 0-based index to the listener and
 * closes the dialog. With showAlphaIndex a long list gets a fast-scroll index of first letters.
 */
public class AccordListDialog extends DialogFragment
{
	String fTitle;
	String[] fItems;
	int fCheckedItem;
	boolean fShowAlphaIndex;
	DialogInterface.OnClickListener fListener;

	public AccordListDialog()
	{
		super();
	}

	public static AccordListDialog newInstance(FragmentActivity activity, String title, String[] items, int checkedItem, boolean showAlphaIndex, DialogInterface.OnClickListener listener)
	{
		AccordListDialog theDialog = new AccordListDialog();
		theDialog.fTitle = title;
		// A null array becomes empty, so the adapter and the range checks never see null.
		theDialog.fItems = (items != null) ? items : new String[0];
		theDialog.fCheckedItem = checkedItem;
		theDialog.fShowAlphaIndex = showAlphaIndex;
		theDialog.fListener = listener;
		return theDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The listener lives only in this instance; a dialog re-created by the system has none and
		// is closed again.
		if (fListener == null)
			dismissAllowingStateLoss();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Guards against null again for an instance made with the public no-argument constructor
		// instead of newInstance.
		String[] theItems = (fItems != null) ? fItems : new String[0];
		AlphaIndexAdapter theAdapter = new AlphaIndexAdapter(requireContext(), theItems);
		AlertDialog.Builder theBuilder = new AlertDialog.Builder(requireContext());
		theBuilder.setTitle(fTitle);
		theBuilder.setSingleChoiceItems(theAdapter, fCheckedItem, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				OnItemPicked(dialog, which);
			}
		});
		theBuilder.setNegativeButton(android.R.string.cancel, null);
		final AlertDialog theDialog = theBuilder.create();
		theDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				ListView theList = theDialog.getListView();
				if (theList != null)
				{
					theList.setFastScrollEnabled(fShowAlphaIndex);
					// setSelection runs only for an index inside the list, so -1 or a value past
					// the end leaves the list at its top.
					if ((fCheckedItem >= 0) && (fCheckedItem < theItems.length))
						theList.setSelection(fCheckedItem);
				}
			}
		});
		return theDialog;
	}

	void OnItemPicked(DialogInterface dialog, int which)
	{
		if (fListener != null)
			fListener.onClick(dialog, which);
		// Closes the dialog after the listener has run. dismissAllowingStateLoss also works after
		// the host has saved its state.
		dismissAllowingStateLoss();
	}

	/**
	 * The list's rows with their first letters as fast-scroll sections.
	 */
	static class AlphaIndexAdapter extends ArrayAdapter<String> implements SectionIndexer
	{
		/**
		 * Each index of fSections (a letter) pairs with the same index of fSectionPositions (that
		 * section's first row). fPositionSections maps each row back to its section.
		 */
		ArrayList<String> fSections = new ArrayList<>();
		ArrayList<Integer> fSectionPositions = new ArrayList<>();
		int[] fPositionSections;

		AlphaIndexAdapter(Context context, String[] items)
		{
			super(context, android.R.layout.simple_list_item_single_choice, items);
			fPositionSections = new int[items.length];
			for (int i = 0; i < items.length; i++)
			{
				String theLetter = ((items[i] != null) && (items[i].length() > 0)) ? items[i].substring(0, 1).toUpperCase() : " ";
				// A section starts only when the letter differs from the previous row's, so rows
				// "Amos", "Bel", "Acts" give sections A, B, A at rows 0, 1, 2. Null or empty rows
				// get " ".
				if (fSections.isEmpty() || !fSections.get(fSections.size() - 1).equals(theLetter))
				{
					fSections.add(theLetter);
					fSectionPositions.add(i);
				}
				fPositionSections[i] = fSections.size() - 1;
			}
		}

		@Override
		public Object[] getSections()
		{
			return fSections.toArray();
		}

		@Override
		public int getPositionForSection(int sectionIndex)
		{
			if (fSectionPositions.isEmpty())
				return 0;
			// An out-of-range index is clamped, so index 7 with 3 sections returns section 2's
			// first row.
			if (sectionIndex >= fSectionPositions.size())
				sectionIndex = fSectionPositions.size() - 1;
			if (sectionIndex < 0)
				sectionIndex = 0;
			return fSectionPositions.get(sectionIndex);
		}

		@Override
		public int getSectionForPosition(int position)
		{
			if ((position < 0) || (position >= fPositionSections.length))
				return 0;
			return fPositionSections[position];
		}
	}
}
