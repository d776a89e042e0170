/*
 * Extends the base entry's JSON object with the five text-search keys and reads them back with the
 * same defaults, so storing and reloading an entry keeps its values. Equality and hashing cover
 * the search options but not searchWithinName.
 */
package galveFen;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * History entry of a text search. The values are those of SettingsSearchOptions at the time of the
 * search: searchType 1 verses (reference search) or 0 words, searchRange fSearchRangeIndex,
 * searchContext fAddSearchContextIndex, searchWithin fSetSearchContextText; searchWithinName is the
 * name SettingsManager.AddSearchToHistory found for searchWithin (null when it found none).
 */
public class TextSearchHistoryItem extends SearchHistoryItem {
	static final String kSearchTypeKey = "searchType";
	static final String kSearchRangeKey = "searchRange";
	static final String kSearchContextKey = "searchContext";
	static final String kSearchWithinKey = "searchWithin";
	static final String kSearchWithinNameKey = "searchWithinName";

	public int searchType;
	public int searchRange;
	public int searchContext;
	public int searchWithin;
	public String searchWithinName;

	/**
	 * These defaults of 1 match the fallbacks in FromJSON, so a new entry equals one read from an
	 * object lacking these keys; searchType stays 0, a words search.
	 */
	public TextSearchHistoryItem() {
		searchRange = 1;
		searchContext = 1;
		searchWithin = 1;
	}

	@Override
	public String GetSummary() {
		StringBuilder theSummary = new StringBuilder(searchType == 1 ? "Verses" : "Words");
		// Flex is shown only for word searches: searchType 1 with isFlex true gives just "Verses".
		if ((searchType != 1) && isFlex)
			theSummary.append(", flex");
		if ((searchWithinName != null) && !searchWithinName.isEmpty())
			theSummary.append(", within ").append(searchWithinName);
		return theSummary.toString();
	}

	@Override
	JSONObject ToJSON() throws JSONException {
		JSONObject theObject = super.ToJSON();
		theObject.put(kSearchTypeKey, searchType);
		theObject.put(kSearchRangeKey, searchRange);
		theObject.put(kSearchContextKey, searchContext);
		theObject.put(kSearchWithinKey, searchWithin);
		// The key is left out when there is no name, and FromJSON checks has() so that an absent
		// key reads back as null rather than an empty string.
		if (searchWithinName != null)
			theObject.put(kSearchWithinNameKey, searchWithinName);
		return theObject;
	}

	@Override
	void FromJSON(JSONObject theObject) {
		super.FromJSON(theObject);
		searchType = theObject.optInt(kSearchTypeKey, 0);
		searchRange = theObject.optInt(kSearchRangeKey, 1);
		searchContext = theObject.optInt(kSearchContextKey, 1);
		searchWithin = theObject.optInt(kSearchWithinKey, 1);
		searchWithinName = theObject.has(kSearchWithinNameKey) ? theObject.optString(kSearchWithinNameKey) : null;
	}

	@Override
	public boolean equals(Object obj) {
		if (!super.equals(obj))
			return false;
		// The cast cannot fail, because super.equals has already required the same class.
		TextSearchHistoryItem other = (TextSearchHistoryItem) obj;
		return (searchType == other.searchType) && (searchRange == other.searchRange)
				&& (searchContext == other.searchContext) && (searchWithin == other.searchWithin);
	}

	@Override
	public int hashCode() {
		// Leaves out searchWithinName, as equals does, so equal entries always hash alike.
		return Objects.hash(super.hashCode(), searchType, searchRange, searchContext, searchWithin);
	}
}
