/*
 * Records a tool search in the search history by adding the searched word group and its name to
 * the base entry. ToJSON and FromJSON each handle the base fields first and then these two, so a
 * saved entry reads back with the same values.
 */
package galveFen;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * History entry of a tool search: the 1-based word group (field) searched and its name.
 */
public class ToolSearchHistoryItem extends SearchHistoryItem {
	static final String kSearchWdGroupKey = "searchWdGroup";
	static final String kSearchWdGroupNameKey = "searchWdGroupName";

	public int searchWdGroup;
	public String searchWdGroupName;

	public ToolSearchHistoryItem() {
		searchWdGroup = 1;
	}

	@Override
	public String GetSummary() {
		StringBuilder theSummary = new StringBuilder();
		if ((searchWdGroupName != null) && !searchWdGroupName.isEmpty())
			theSummary.append(searchWdGroupName);
		if (isFlex) {
			if (theSummary.length() > 0)
				theSummary.append(", ");
			theSummary.append("flex");
		}
		return theSummary.toString();
	}

	@Override
	JSONObject ToJSON() throws JSONException {
		JSONObject theObject = super.ToJSON();
		theObject.put(kSearchWdGroupKey, searchWdGroup);
		if (searchWdGroupName != null)
			theObject.put(kSearchWdGroupNameKey, searchWdGroupName);
		return theObject;
	}

	@Override
	void FromJSON(JSONObject theObject) {
		super.FromJSON(theObject);
		// A missing group key falls back to 1, as the constructor does. A missing name stays null
		// rather than becoming an empty string, which matches ToJSON leaving out a null name.
		searchWdGroup = theObject.optInt(kSearchWdGroupKey, 1);
		searchWdGroupName = theObject.has(kSearchWdGroupNameKey) ? theObject.optString(kSearchWdGroupNameKey) : null;
	}

	@Override
	public boolean equals(Object obj) {
		if (!super.equals(obj))
			return false;
		ToolSearchHistoryItem other = (ToolSearchHistoryItem) obj;
		// The name is ignored, so two entries that differ only in name are equal. hashCode
		// likewise uses only the group.
		return searchWdGroup == other.searchWdGroup;
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), searchWdGroup);
	}
}
