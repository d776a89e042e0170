/* Stand-in for the translator's runtime: an unsigned 32-bit value in a signed Java int. */
package RemObjects.Elements.System;

public final class UnsignedInteger {
	private final int fValue;

	private UnsignedInteger(int value) {
		fValue = value;
	}

	public static UnsignedInteger valueOf(int value) {
		return new UnsignedInteger(value);
	}

	public int intValue() {
		return fValue;
	}
}
