package galveFen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The search history of one module type (0 texts, 1 tools), newest entry first. SettingsManager
 * keeps it as a preference string: toString() gives a JSON array of the entries' objects and the
 * constructor reads that string back. An empty or unreadable string gives an empty history.
 */
public class SearchHistory {
	/** Older entries beyond this count are dropped when a new one is added. */
	public static final int kMaxItems = 15;

	public int moduleType;
	ArrayList<SearchHistoryItem> fItems = new ArrayList<SearchHistoryItem>();

	public SearchHistory(int theModuleType, String storedHistory) {
		moduleType = theModuleType;
		if ((storedHistory == null) || storedHistory.trim().isEmpty())
			return;
		try {
			JSONArray theArray = new JSONArray(storedHistory);
			for (int i = 0; i < theArray.length(); i++) {
				JSONObject theObject = theArray.optJSONObject(i);
				if (theObject == null)
					continue;
				SearchHistoryItem theItem = NewItem();
				if (theItem == null)
					break;
				theItem.FromJSON(theObject);
				fItems.add(theItem);
			}
		} catch (JSONException e) {
			// a damaged preference reads as an empty history
			fItems.clear();
		}
	}

	/**
	 * An empty entry of this history's module type, or null for an unknown type.
	 */
	SearchHistoryItem NewItem() {
		if (moduleType == 0)
			return new TextSearchHistoryItem();
		else if (moduleType == 1)
			return new ToolSearchHistoryItem();
		return null;
	}

	/**
	 * Puts theItem first; the oldest entries beyond kMaxItems are dropped.
	 */
	public void AddItem(SearchHistoryItem theItem) {
		if (theItem == null)
			return;
		fItems.add(0, theItem);
		while (fItems.size() > kMaxItems)
			fItems.remove(fItems.size() - 1);
	}

	/**
	 * Removes the entry at the 0-based index (the order GetItems gives).
	 */
	public void RemoveItem(int index) {
		if ((index >= 0) && (index < fItems.size()))
			fItems.remove(index);
	}

	public Iterable<SearchHistoryItem> GetItems() {
		return fItems;
	}

	@Override
	public String toString() {
		JSONArray theArray = new JSONArray();
		for (SearchHistoryItem theItem : fItems) {
			try {
				theArray.put(theItem.ToJSON());
			} catch (JSONException e) {
				// an entry that cannot be written is left out
			}
		}
		return theArray.toString();
	}
}
