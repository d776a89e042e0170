/* Stand-in for the translator's runtime: an unsigned 16-bit value in a signed Java short. */
package RemObjects.Elements.System;

public final class UnsignedShort {
	private final short fValue;

	private UnsignedShort(short value) {
		fValue = value;
	}

	public static UnsignedShort valueOf(short value) {
		return new UnsignedShort(value);
	}

	public short shortValue() {
		return fValue;
	}

	public static String toString(short value) {
		return Integer.toString(value & 0xFFFF);
	}

	public static double unsignedToDouble(short value) {
		return value & 0xFFFF;
	}

	/** Truncates toward zero, as a Pascal Trunc to Word. */
	public static int doubleToUnsigned(double value) {
		return ((int) value) & 0xFFFF;
	}
}
