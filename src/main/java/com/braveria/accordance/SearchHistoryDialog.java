package com.braveria.accordance;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import galveFen.SearchHistory;
import galveFen.SearchHistoryItem;
import galveFen.SettingsManager;
import galveFen.SettingsSearchOptions;
import galveFen.TextSearchHistoryItem;
import galveFen.ToolSearchHistoryItem;

/**
 * Lists the search history of the first pane's content type (0 texts, 1 tools), newest first.
 * Picking an entry puts its search string in the search box, restores the options it ran with
 * and runs it again; "Clear" empties the history.
 */
public class SearchHistoryDialog extends DialogFragment {
	static final String kContentTypeKey = "SearchHistoryContentType";

	int fContentType;
	ArrayList<SearchHistoryItem> fItems;

	public static SearchHistoryDialog newInstance(int contentType) {
		SearchHistoryDialog theDialog = new SearchHistoryDialog();
		Bundle args = new Bundle();
		args.putInt(kContentTypeKey, contentType);
		theDialog.setArguments(args);
		return theDialog;
	}

	public SearchHistoryDialog() {
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		fContentType = (args != null) ? args.getInt(kContentTypeKey, 0) : 0;

		fItems = new ArrayList<SearchHistoryItem>();
		SearchHistory history = SettingsManager.GetInstance().GetSearchHistory(fContentType);
		if (history != null) {
			for (SearchHistoryItem item : history.GetItems())
				fItems.add(item);
		}

		AlertDialog.Builder aBuilder = new AlertDialog.Builder(requireActivity());
		aBuilder.setTitle("Search History");
		if (fItems.isEmpty()) {
			aBuilder.setMessage("No searches yet.");
		} else {
			// Two lines per entry: the search string and a summary of its options.
			ArrayAdapter<SearchHistoryItem> theAdapter = new ArrayAdapter<SearchHistoryItem>(
					requireActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, fItems) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View theView = super.getView(position, convertView, parent);
					SearchHistoryItem item = getItem(position);
					TextView tvSearch = (TextView) theView.findViewById(android.R.id.text1);
					TextView tvSummary = (TextView) theView.findViewById(android.R.id.text2);
					tvSearch.setText(item.search);
					tvSummary.setText(item.GetSummary());
					return theView;
				}
			};
			aBuilder.setAdapter(theAdapter, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface di, int which) {
					OnHistoryItemSelected(fItems.get(which));
				}
			});
			aBuilder.setNeutralButton("Clear", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface di, int which) {
					SettingsManager.GetInstance().ClearSearchHistory(fContentType);
				}
			});
		}
		aBuilder.setNegativeButton("Close", null);
		return aBuilder.create();
	}

	/**
	 * Stores the entry's options as the search settings, hands them to the first pane's document,
	 * then runs the entry's search as the search box would.
	 */
	void OnHistoryItemSelected(SearchHistoryItem item) {
		AccordActivity activity = (getActivity() instanceof AccordActivity) ? (AccordActivity) getActivity() : null;
		if (activity == null)
			return;

		SettingsManager settings = SettingsManager.GetInstance();
		SettingsSearchOptions options = settings.GetSearchSettings();
		if (item instanceof TextSearchHistoryItem) {
			TextSearchHistoryItem textItem = (TextSearchHistoryItem) item;
			options.fIsFlexSearchText = textItem.isFlex;
			options.fIsReferenceSearch = (textItem.searchType == 1);
			options.fAddSearchContextIndex = (short) textItem.searchContext;
			// A range deleted since the search falls back to the whole text.
			int numRanges = p030Settings.__Global.GetNumRanges();
			options.fSearchRangeIndex = (short) ((textItem.searchRange <= numRanges) ? textItem.searchRange : 1);
			options.fSetSearchContextText = (short) textItem.searchWithin;
		} else if (item instanceof ToolSearchHistoryItem) {
			ToolSearchHistoryItem toolItem = (ToolSearchHistoryItem) item;
			options.fIsFlexSearchTool = toolItem.isFlex;
			options.fTheWdGroup = (short) toolItem.searchWdGroup;
			activity.fToolSearchWdGroupIndex = toolItem.searchWdGroup;
		}
		settings.SaveSearchSettings();
		SearchOptionsDialog.ApplySearchOptionsToDoc(activity, options);

		// SetupSearchBars sets the words/verses toggle from the stored settings, and the search
		// reads the toggle back.
		activity.SetupSearchBars();
		activity.fSearchBox.setText(item.search);
		activity.onResumeSearchAction();
	}
}
