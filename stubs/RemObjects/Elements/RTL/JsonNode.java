/*
 * Stand-in for the translator's runtime library (RemObjects Elements RTL), which no registry
 * serves: a JSON value. Parsing and writing go through the platform's org.json.
 */
package RemObjects.Elements.RTL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonNode {
	public String getStringValue() {
		throw new IllegalStateException("not a string value");
	}

	public long getIntegerValue() {
		throw new IllegalStateException("not an integer value");
	}

	public double getFloatValue() {
		throw new IllegalStateException("not a float value");
	}

	abstract Object toPlatform() throws JSONException;

	public String ToJson(int indent) {
		try {
			Object value = toPlatform();
			if (value instanceof JSONObject) return indent > 0 ? ((JSONObject) value).toString(indent) : value.toString();
			if (value instanceof JSONArray) return indent > 0 ? ((JSONArray) value).toString(indent) : value.toString();
			return JSONObject.wrap(value).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {
		return ToJson(0);
	}

	static JsonNode fromPlatform(Object value) throws JSONException {
		if (value instanceof JSONObject) return JsonObject.fromPlatform((JSONObject) value);
		if (value instanceof JSONArray) return JsonArray.fromPlatform((JSONArray) value);
		if (value instanceof String) return new JsonStringValue((String) value);
		if (value instanceof Integer || value instanceof Long) return new JsonIntegerValue(((Number) value).longValue());
		if (value instanceof Number) return new JsonFloatValue(((Number) value).doubleValue());
		return new JsonOtherValue(value); // booleans and null
	}

	/** true, false and null: none of the value classes the callers test for. */
	static final class JsonOtherValue extends JsonNode {
		private final Object fValue;

		JsonOtherValue(Object value) {
			fValue = value;
		}

		@Override
		Object toPlatform() {
			return fValue;
		}
	}
}
