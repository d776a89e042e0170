/* Stand-in for the translator's runtime: array helpers. */
package RemObjects.Elements;

public final class ArrayUtils {
	private ArrayUtils() {
	}

	public static <T> void fill(T[] array, T value) {
		java.util.Arrays.fill(array, value);
	}
}
