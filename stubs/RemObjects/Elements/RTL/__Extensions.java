/* Stand-in for the translator's runtime library: extension helpers. */
package RemObjects.Elements.RTL;

public final class __Extensions {
	private __Extensions() {
	}

	public static String ToString(String value) {
		return value;
	}
}
