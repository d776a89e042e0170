/*
 * Stand-in for the translator's runtime: Pascal string operators. A Pascal string is never nil,
 * so null and "" compare equal and null concatenates as "".
 */
package RemObjects.Elements.System;

public class __Global {
	private __Global() {
	}

	public static boolean op_Equality(String left, String right) {
		return (left == null ? "" : left).equals(right == null ? "" : right);
	}

	public static boolean op_Equality(String left, char right) {
		return left != null && left.length() == 1 && left.charAt(0) == right;
	}

	public static boolean op_Equality(char left, String right) {
		return op_Equality(right, left);
	}

	public static boolean op_Inequality(String left, String right) {
		return !op_Equality(left, right);
	}

	public static boolean op_Inequality(String left, char right) {
		return !op_Equality(left, right);
	}

	public static String op_Addition(Object left, Object right) {
		return (left == null ? "" : String.valueOf(left)) + (right == null ? "" : String.valueOf(right));
	}
}
