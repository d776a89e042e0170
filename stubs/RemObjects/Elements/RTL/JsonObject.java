/* Stand-in for the translator's runtime library: a JSON object keeping its keys in order. */
package RemObjects.Elements.RTL;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObject extends JsonNode {
	private final LinkedHashMap<String, JsonNode> fItems = new LinkedHashMap<>();

	/** Throws when the text is not a JSON object. */
	public static JsonObject Load(String text) {
		try {
			return fromPlatform(new JSONObject(text));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	static JsonObject fromPlatform(JSONObject value) throws JSONException {
		JsonObject result = new JsonObject();
		for (Iterator<String> keys = value.keys(); keys.hasNext();) {
			String key = keys.next();
			result.Add(key, JsonNode.fromPlatform(value.get(key)));
		}
		return result;
	}

	public void Add(String key, JsonNode value) {
		fItems.put(key, value);
	}

	public Iterable<String> getKeys() {
		return fItems.keySet();
	}

	public JsonNode getItem(String key) {
		return fItems.get(key);
	}

	@Override
	Object toPlatform() throws JSONException {
		JSONObject result = new JSONObject();
		for (java.util.Map.Entry<String, JsonNode> item : fItems.entrySet())
			result.put(item.getKey(), item.getValue() == null ? JSONObject.NULL : item.getValue().toPlatform());
		return result;
	}
}
