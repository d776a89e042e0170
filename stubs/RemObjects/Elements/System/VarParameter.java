/*
 * Stand-in for the translator's runtime (RemObjects Elements), which no registry serves:
 * a by-reference cell for Pascal var/out parameters.
 */
package RemObjects.Elements.System;

public class VarParameter<T> {
	public T Value;

	public VarParameter(T value) {
		Value = value;
	}
}
