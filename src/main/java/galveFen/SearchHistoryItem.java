package galveFen;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * One entry of a search history: the search string and the options it ran with. The text and tool
 * entries add their own options. Entries are stored as JSON objects (see SearchHistory).
 */
public abstract class SearchHistoryItem {
	static final String kSearchKey = "search";
	static final String kIsFlexKey = "isFlex";

	public String search;
	public boolean isFlex;

	/**
	 * The options of the entry in one line, for the history list.
	 */
	public abstract String GetSummary();

	JSONObject ToJSON() throws JSONException {
		JSONObject theObject = new JSONObject();
		theObject.put(kSearchKey, search == null ? "" : search);
		theObject.put(kIsFlexKey, isFlex);
		return theObject;
	}

	void FromJSON(JSONObject theObject) {
		search = theObject.optString(kSearchKey, "");
		isFlex = theObject.optBoolean(kIsFlexKey, false);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if ((obj == null) || (obj.getClass() != getClass()))
			return false;
		SearchHistoryItem other = (SearchHistoryItem) obj;
		return Objects.equals(search, other.search) && (isFlex == other.isFlex);
	}

	@Override
	public int hashCode() {
		return Objects.hash(getClass(), search, isFlex);
	}
}
