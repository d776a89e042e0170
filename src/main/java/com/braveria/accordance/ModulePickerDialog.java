/*
 * Builds the picker in code: an optional tab row over a list. fContentType (0 texts, 1 tools)
 * decides which names FillList loads, and a tab tap changes it and reloads. The settings are saved
 * in the bundle and read back in onCreateDialog, because the framework re-creates the dialog
 * through the empty constructor. A picked row is mapped back to its internal name, the dialog is
 * dismissed, and the activity opens the module.
 */
package com.braveria.accordance;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Picks the module shown in a pane. allowedTypes is a bit set: 1 offers the texts, 2 the tools
 * (3 both, with a tab for each). defaultSelection opens on the texts (1) or the tools (2); 0
 * opens on the texts. A corpus of 0 or more limits the texts to that corpus (the corpus shown in
 * the other pane); -1 lists every text. The picked module is opened in the pane by the activity.
 */
public class ModulePickerDialog extends DialogFragment
{
	int fPaneIndex;
	int fAllowedTypes;
	int fCorpus;
	int fContentType;
	/**
	 * Internal names in the same order as the titles shown. Both arrays are loaded with the same
	 * arguments, so a list position indexes both.
	 */
	String[] fModuleNames;
	ListView fListView;
	TextView fTextsTab;
	TextView fToolsTab;
	int fAccentColor;

	public ModulePickerDialog()
	{
		// Defaults: first pane, texts only, texts shown first, every corpus.
		this(0, 1, 1, -1);
	}

	public ModulePickerDialog(int paneIndex, int allowedTypes, int defaultSelection, int corpus)
	{
		super();
		fPaneIndex = paneIndex;
		fAllowedTypes = allowedTypes;
		fCorpus = corpus;
		// Tools open first only when tools are asked for and allowed, or when texts are not
		// allowed. Traced: (3, 2) gives 1; (1, 2) gives 0; (2, 1) gives 1.
		fContentType = ((defaultSelection == 2) && ((allowedTypes & 2) != 0)) || ((allowedTypes & 1) == 0) ? 1 : 0;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("paneIndex", fPaneIndex);
		outState.putInt("allowedTypes", fAllowedTypes);
		outState.putInt("corpus", fCorpus);
		outState.putInt("contentType", fContentType);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		if (savedInstanceState != null)
		{
			// The saved values replace the defaults set by the empty constructor on re-creation.
			fPaneIndex = savedInstanceState.getInt("paneIndex", fPaneIndex);
			fAllowedTypes = savedInstanceState.getInt("allowedTypes", fAllowedTypes);
			fCorpus = savedInstanceState.getInt("corpus", fCorpus);
			fContentType = savedInstanceState.getInt("contentType", fContentType);
		}
		TypedArray theValues = requireContext().obtainStyledAttributes(new int[] { R.attr.themeAccentColor });
		// This colour is used when the theme does not define the attribute.
		fAccentColor = theValues.getColor(0, Color.rgb(0x1E, 0x6F, 0xB5));
		theValues.recycle();

		LinearLayout theRoot = new LinearLayout(requireContext());
		theRoot.setOrientation(LinearLayout.VERTICAL);

		// Only the value 3 gets tabs. Any other value shows a single list.
		if (fAllowedTypes == 3)
		{
			LinearLayout theTabs = new LinearLayout(requireContext());
			theTabs.setOrientation(LinearLayout.HORIZONTAL);
			fTextsTab = CreateTab("Texts", 0);
			fToolsTab = CreateTab("Tools", 1);
			// Equal weights split the width evenly between the two 40 dp tabs.
			theTabs.addView(fTextsTab, new LinearLayout.LayoutParams(0, lanroRo.__Global.DpToPx(40), 1));
			theTabs.addView(fToolsTab, new LinearLayout.LayoutParams(0, lanroRo.__Global.DpToPx(40), 1));
			theRoot.addView(theTabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		fListView = new ListView(requireContext());
		fListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				OnModulePicked(position);
			}
		});
		// Height 0 with weight 1 lets the list fill the space under the tabs.
		theRoot.addView(fListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		FillList();

		AlertDialog.Builder theBuilder = new AlertDialog.Builder(requireContext());
		theBuilder.setTitle((fPaneIndex == 0) ? "Open in first pane" : "Open in second pane");
		theBuilder.setView(theRoot);
		// The cancel button only dismisses the dialog and opens nothing.
		theBuilder.setNegativeButton(android.R.string.cancel, null);
		return theBuilder.create();
	}

	TextView CreateTab(String title, final int contentType)
	{
		TextView theTab = new TextView(requireContext());
		theTab.setText(title);
		theTab.setGravity(Gravity.CENTER);
		theTab.setClickable(true);
		theTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fContentType = contentType;
				FillList();
			}
		});
		return theTab;
	}

	/**
	 * Lists the modules of the current content type by their readable titles, the module open in
	 * the pane checked.
	 */
	void FillList()
	{
		// The corpus limit applies to texts only; tools are always listed with -1.
		int theCorpus = (fContentType == 0) ? fCorpus : -1;
		fModuleNames = galveFen.__Global.GetTextOrToolNamesArray(fContentType, -1, theCorpus);
		String[] theTitles = galveFen.__Global.GetTextOrToolHumanReadableNamesArray(fContentType, -1, theCorpus);
		fListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		fListView.setAdapter(new ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_single_choice, theTitles));

		// If the host is not an AccordActivity, no row is checked.
		AccordActivity theActivity = (getActivity() instanceof AccordActivity) ? (AccordActivity) getActivity() : null;
		String theOpenName = (theActivity != null) ? theActivity.GetDocNameInPane(fPaneIndex) : null;
		for (int i = 0; i < fModuleNames.length; i++)
		{
			// The first matching name is checked and scrolled into view. If nothing matches, no
			// row is checked.
			if (RemObjects.Elements.System.__Global.op_Equality(fModuleNames[i], theOpenName))
			{
				fListView.setItemChecked(i, true);
				fListView.setSelection(i);
				break;
			}
		}

		// The tabs exist only when both types are allowed. Both are created together, so a tabs
		// check on one covers the other.
		if (fTextsTab != null)
		{
			fTextsTab.setBackgroundColor((fContentType == 0) ? fAccentColor : Color.TRANSPARENT);
			fTextsTab.setTextColor((fContentType == 0) ? Color.WHITE : fAccentColor);
			fToolsTab.setBackgroundColor((fContentType == 1) ? fAccentColor : Color.TRANSPARENT);
			fToolsTab.setTextColor((fContentType == 1) ? Color.WHITE : fAccentColor);
		}
	}

	void OnModulePicked(int position)
	{
		// Ignores positions outside the loaded names.
		if ((position < 0) || (fModuleNames == null) || (position >= fModuleNames.length))
			return;
		String theName = fModuleNames[position];
		// The activity is taken before dismissing. dismissAllowingStateLoss does not throw if the
		// state has already been saved.
		AccordActivity theActivity = (getActivity() instanceof AccordActivity) ? (AccordActivity) getActivity() : null;
		dismissAllowingStateLoss();
		if (theActivity != null)
			theActivity.OpenModuleInPane(theName, fPaneIndex);
	}
}
