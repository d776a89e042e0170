package evviVel;

import RemObjects.Elements.System.VarParameter;

/**
 * Locals of HebrewToSuperHebrewSet: the target table switch shared by its nested FixLetter, whose
 * rules HebrewSuperHebrewConverter holds.
 */
final class __Global$2
{
	public boolean isHebraica;

	void HebrewToSuperHebrewSet$FixLetter(VarParameter<String> charSet, boolean hasDagesh)
	{
		HebrewSuperHebrewConverter converter = new HebrewSuperHebrewConverter();
		converter.isHebraica = isHebraica;
		converter.HebrewToSuperHebrewSet$FixLetter(charSet, hasDagesh);
	}
}
