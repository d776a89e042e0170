/* Stand-in for the translator's runtime library: a JSON integer. */
package RemObjects.Elements.RTL;

public class JsonIntegerValue extends JsonNode {
	private final long fValue;

	public JsonIntegerValue(long value) {
		fValue = value;
	}

	public static JsonIntegerValue op_Implicit(long value) {
		return new JsonIntegerValue(value);
	}

	@Override
	public long getIntegerValue() {
		return fValue;
	}

	@Override
	public double getFloatValue() {
		return fValue;
	}

	@Override
	public String getStringValue() {
		return Long.toString(fValue);
	}

	@Override
	Object toPlatform() {
		return fValue;
	}
}
