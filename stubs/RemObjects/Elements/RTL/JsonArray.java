/* Stand-in for the translator's runtime library: a JSON array (0-based). */
package RemObjects.Elements.RTL;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArray extends JsonNode {
	private final ArrayList<JsonNode> fItems = new ArrayList<>();

	/** Throws when the text is not a JSON array. */
	public static JsonArray Load(String text) {
		try {
			return fromPlatform(new JSONArray(text));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	static JsonArray fromPlatform(JSONArray value) throws JSONException {
		JsonArray result = new JsonArray();
		for (int i = 0; i < value.length(); i++)
			result.Add(JsonNode.fromPlatform(value.get(i)));
		return result;
	}

	public void Add(JsonNode value) {
		fItems.add(value);
	}

	public void Add(String value) {
		fItems.add(new JsonStringValue(value));
	}

	public int getCount() {
		return fItems.size();
	}

	public JsonNode getItem(int index) {
		return fItems.get(index);
	}

	@Override
	Object toPlatform() throws JSONException {
		JSONArray result = new JSONArray();
		for (JsonNode item : fItems)
			result.put(item == null ? JSONObject.NULL : item.toPlatform());
		return result;
	}
}
