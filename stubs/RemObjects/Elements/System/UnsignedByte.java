/* Stand-in for the translator's runtime: an unsigned 8-bit value in a signed Java byte. */
package RemObjects.Elements.System;

public final class UnsignedByte {
	private final byte fValue;

	private UnsignedByte(byte value) {
		fValue = value;
	}

	public static UnsignedByte valueOf(byte value) {
		return new UnsignedByte(value);
	}

	public byte byteValue() {
		return fValue;
	}

	/** Unsigned decimal, as 0..255. */
	public static String toString(byte value) {
		return Integer.toString(value & 0xFF);
	}

	/** The byte as one Latin-1 character: callers treat it as a one-byte string. */
	@Override
	public String toString() {
		return String.valueOf((char) (fValue & 0xFF));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof UnsignedByte && ((UnsignedByte) other).fValue == fValue;
	}

	@Override
	public int hashCode() {
		return fValue & 0xFF;
	}
}
