/* Stand-in for the translator's runtime library: a JSON floating-point number. */
package RemObjects.Elements.RTL;

public class JsonFloatValue extends JsonNode {
	private final double fValue;

	public JsonFloatValue(double value) {
		fValue = value;
	}

	@Override
	public double getFloatValue() {
		return fValue;
	}

	@Override
	public long getIntegerValue() {
		return (long) fValue;
	}

	@Override
	public String getStringValue() {
		return Double.toString(fValue);
	}

	@Override
	Object toPlatform() {
		return fValue;
	}
}
