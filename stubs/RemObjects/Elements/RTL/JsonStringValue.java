/* Stand-in for the translator's runtime library: a JSON string. */
package RemObjects.Elements.RTL;

public class JsonStringValue extends JsonNode {
	private final String fValue;

	public JsonStringValue(String value) {
		fValue = value == null ? "" : value;
	}

	@Override
	public String getStringValue() {
		return fValue;
	}

	@Override
	Object toPlatform() {
		return fValue;
	}
}
