package com.braveria.accordance;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

import drateVex.TEntryDoc;

import fenveMex.THelpsMainDoc;

import galveFen.SettingsManager;
import galveFen.SettingsSearchOptions;

import p205Version.TVersion;

import quadaTec.TMainDoc;

/**
 * The search options of the first pane's content type. Texts: flexible search, search within
 * (verse ... book, string list 9410, without the units the text cannot search by), range (the
 * search ranges, 1 the whole text) and context (off, a number of verses around each hit, or the
 * whole text with the hits marked). Tools: flexible search and search within (articles or
 * paragraphs). OK stores them as the search settings and hands them to the first pane's document.
 */
public class SearchOptionsDialog extends DialogFragment {
	/** Labels of SettingsSearchOptions.fAddSearchContextIndex 1..8 (see quadaTec ContextIndexToContextValue). */
	static final String[] kContextNames = {"None", "1 verse", "2 verses", "3 verses", "4 verses", "5 verses",
			"9 verses", "Whole text"};
	/** Labels of SettingsSearchOptions.fSetSearchContextTool 1..2. */
	static final String[] kToolWithinNames = {"Articles", "Paragraphs"};

	int fContentType;
	AppCompatCheckBox fFlexBox;
	AppCompatSpinner fWithinSpinner;
	AppCompatSpinner fRangeSpinner;
	AppCompatSpinner fContextSpinner;
	/** Search context number (1..6) of each entry of fWithinSpinner. */
	ArrayList<Integer> fWithinValues;

	public SearchOptionsDialog() {
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AccordActivity activity = (getActivity() instanceof AccordActivity) ? (AccordActivity) getActivity() : null;
		fContentType = (activity != null) ? activity.fContentType1 : 0;
		SettingsSearchOptions options = SettingsManager.GetInstance().GetSearchSettings();
		Context ctx = requireActivity();

		LinearLayout theLayout = new LinearLayout(ctx);
		theLayout.setOrientation(LinearLayout.VERTICAL);
		int padding = lanroRo.__Global.DpToPx(20, ctx);
		theLayout.setPadding(padding, padding / 2, padding, 0);

		fFlexBox = new AppCompatCheckBox(ctx);
		fFlexBox.setText("Flexible search");
		theLayout.addView(fFlexBox);

		fWithinValues = new ArrayList<Integer>();
		ArrayList<String> withinNames = new ArrayList<String>();
		if (fContentType == 1) {
			fFlexBox.setChecked(options.fIsFlexSearchTool);
			for (int i = 1; i <= kToolWithinNames.length; i++) {
				withinNames.add(kToolWithinNames[i - 1]);
				fWithinValues.add(i);
			}
			fWithinSpinner = AddSpinner(theLayout, "Search within", withinNames,
					fWithinValues.indexOf((int) options.fSetSearchContextTool));
		} else {
			fFlexBox.setChecked(options.fIsFlexSearchText);
			GetWithinNames(activity, withinNames, fWithinValues);
			fWithinSpinner = AddSpinner(theLayout, "Search within", withinNames,
					fWithinValues.indexOf((int) options.fSetSearchContextText));

			ArrayList<String> rangeNames = new ArrayList<String>();
			int numRanges = p030Settings.__Global.GetNumRanges();
			for (int i = 1; i <= numRanges; i++) {
				String aName = zenroVio.__Global.StrXXTypeToString(p030Settings.__Global.gRangeNames.get(i - 1), 31);
				rangeNames.add(((i == 1) && ((aName == null) || aName.trim().isEmpty())) ? "All" : aName);
			}
			if (rangeNames.isEmpty())
				rangeNames.add("All");
			fRangeSpinner = AddSpinner(theLayout, "Range", rangeNames, options.fSearchRangeIndex - 1);

			ArrayList<String> contextNames = new ArrayList<String>();
			for (String aName : kContextNames)
				contextNames.add(aName);
			fContextSpinner = AddSpinner(theLayout, "Show context", contextNames, options.fAddSearchContextIndex - 1);
		}

		AlertDialog.Builder aBuilder = new AlertDialog.Builder(ctx);
		aBuilder.setTitle("Search Options");
		aBuilder.setView(theLayout);
		aBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int which) {
				SaveOptions();
			}
		});
		aBuilder.setNegativeButton("Cancel", null);
		return aBuilder.create();
	}

	/**
	 * Adds a label and a spinner with the given entries; selection is 0-based, and a value out of
	 * range selects the first entry.
	 */
	AppCompatSpinner AddSpinner(LinearLayout theLayout, String label, ArrayList<String> names, int selection) {
		Context ctx = theLayout.getContext();
		TextView tvLabel = new TextView(ctx);
		tvLabel.setText(label);
		tvLabel.setPadding(0, lanroRo.__Global.DpToPx(12, ctx), 0, 0);
		theLayout.addView(tvLabel);

		AppCompatSpinner theSpinner = new AppCompatSpinner(ctx);
		ArrayAdapter<String> theAdapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, names);
		theAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		theSpinner.setAdapter(theAdapter);
		theSpinner.setSelection(((selection >= 0) && (selection < names.size())) ? selection : 0);
		theLayout.addView(theSpinner);
		return theSpinner;
	}

	/**
	 * The search-within names of string list 9410 (1 verse, 2 chapter, 3 clause, 4 sentence,
	 * 5 paragraph, 6 book) the searched text allows, with their context numbers. Clauses need
	 * sentence data and no user Bible, sentences need sentence data, paragraphs need the sentence
	 * table; a bracket search rules out clauses and paragraphs. The same rules as
	 * SettingsManager.AddSearchToHistory; with no text at hand all six are offered.
	 */
	static void GetWithinNames(AccordActivity activity, ArrayList<String> names, ArrayList<Integer> values) {
		boolean disablePara = false;
		boolean disableClause = false;
		boolean disableSntc = false;

		TVersion theVersion = null;
		TMainDoc theMainDoc = null;
		if (activity != null) {
			String docName = activity.fSearchInDoc;
			if ((docName == null) || docName.isEmpty())
				docName = activity.GetDocNameInPane(0);
			if (docName != null) {
				TObject module = caldeLin.__Global.SelectModule((short) 1, docName, false,
						new VarParameter<Boolean>(false), false);
				theVersion = (module instanceof TVersion) ? (TVersion) module : null;
			}
			TEntryDoc paneDoc = activity.GetPresenterForPane(0).GetDoc();
			theMainDoc = (paneDoc instanceof TMainDoc) ? (TMainDoc) paneDoc : null;
		}
		if (theVersion != null) {
			boolean isBracketSearch = (theMainDoc != null) && (theMainDoc.fBracketSearchMode > 1);
			disablePara = (theVersion.fSntcTable == null) || isBracketSearch;
			if (theVersion.fHasSentences) {
				disableClause = theVersion.fIsUserBible || isBracketSearch;
			} else {
				disableSntc = true;
				disableClause = true;
			}
		}

		for (int i = 1; i <= 6; ++i) {
			boolean isDisabled = false;
			switch (i) {
				case 3:
					isDisabled = disableClause;
					break;
				case 4:
					isDisabled = disableSntc;
					break;
				case 5:
					isDisabled = disablePara;
					break;
			}
			if (!isDisabled) {
				names.add(lanroRo.__Global.GetResourceString((short) 9410, (short) i));
				values.add(i);
			}
		}
	}

	void SaveOptions() {
		SettingsManager settings = SettingsManager.GetInstance();
		SettingsSearchOptions options = settings.GetSearchSettings();
		int withinPos = fWithinSpinner.getSelectedItemPosition();
		short withinValue = (short) (((withinPos >= 0) && (withinPos < fWithinValues.size())) ? fWithinValues.get(withinPos) : 1);
		if (fContentType == 1) {
			options.fIsFlexSearchTool = fFlexBox.isChecked();
			options.fSetSearchContextTool = withinValue;
		} else {
			options.fIsFlexSearchText = fFlexBox.isChecked();
			options.fSetSearchContextText = withinValue;
			options.fSearchRangeIndex = (short) (Math.max(fRangeSpinner.getSelectedItemPosition(), 0) + 1);
			options.fAddSearchContextIndex = (short) (Math.max(fContextSpinner.getSelectedItemPosition(), 0) + 1);
		}
		settings.SaveSearchSettings();

		AccordActivity activity = (getActivity() instanceof AccordActivity) ? (AccordActivity) getActivity() : null;
		if (activity != null)
			ApplySearchOptionsToDoc(activity, options);
	}

	/**
	 * Hands the search options to the document of the first pane, which runs the searches: a text
	 * document gets the text options (as a new one does when it is set up), a tool document the
	 * tool options and the word group.
	 */
	static void ApplySearchOptionsToDoc(AccordActivity activity, SettingsSearchOptions options) {
		TEntryDoc paneDoc = activity.GetPresenterForPane(0).GetDoc();
		if (paneDoc instanceof TMainDoc) {
			TMainDoc doc = (TMainDoc) paneDoc;
			doc.fIsReferenceSearch = options.fIsReferenceSearch;
			doc.fIsFlexSearch = options.fIsFlexSearchText;
			doc.SetSearchContext((short) options.fSetSearchContextText);
			doc.fSearchRangeIndex = (short) options.fSearchRangeIndex;
			doc.fAddSearchContextIndex = (short) options.fAddSearchContextIndex;
		} else if (paneDoc instanceof THelpsMainDoc) {
			THelpsMainDoc doc = (THelpsMainDoc) paneDoc;
			doc.fIsFlexSearch = options.fIsFlexSearchTool;
			doc.fSearchContext = (short) options.fSetSearchContextTool;
			doc.fTheWdGroup = (short) options.fTheWdGroup;
		}
	}
}
