/*
 * Sends each of GetSingularOf's nested searches to a new SingularSearch holding the current
 * inString. No method returns a value, so what a search finds reaches the caller only through the
 * outString and done holders it is given.
 */
package caltaNex;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Locals of GetSingularOf: the word being made singular, shared by its nested searches, which
 * apply the rules of SingularSearch to it.
 */
final class __Global$2
{
	public String inString;

	/**
	 * A new SingularSearch is made on every call, so the searches share no fields and each one
	 * sees inString as it is when that search starts.
	 */
	SingularSearch GetSingularOf$Rules()
	{
		SingularSearch rules = new SingularSearch();
		rules.inString = inString;
		return rules;
	}

	void GetSingularOf$IrregularSearch(VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done)
	{
		GetSingularOf$Rules().irregularSearch(outString, done);
	}

	/**
	 * singularType goes to SingularSearch unchanged.
	 */
	void GetSingularOf$PrefixSearch(short singularType, VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done)
	{
		GetSingularOf$Rules().prefixSearch(singularType, outString, done);
	}

	void GetSingularOf$MultiPrefixSearch(short singularType, VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done)
	{
		GetSingularOf$Rules().multiPrefixSearch(singularType, outString, done);
	}

	void GetSingularOf$KnifeSearch(VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done)
	{
		GetSingularOf$Rules().knifeSearch(outString, done);
	}

	void GetSingularOf$CitySearch(VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done)
	{
		GetSingularOf$Rules().citySearch(outString, done);
	}
}
