/* Stand-in for the translator's runtime: unsigned 64-bit arithmetic on Java longs. */
package RemObjects.Elements.System;

public final class UnsignedLong {
	private UnsignedLong() {
	}

	public static long unsignedDivide(long dividend, long divisor) {
		return Long.divideUnsigned(dividend, divisor);
	}

	public static long unsignedRemainder(long dividend, long divisor) {
		return Long.remainderUnsigned(dividend, divisor);
	}
}
