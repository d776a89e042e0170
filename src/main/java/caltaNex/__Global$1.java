/*
 * Sends each of GetPluralOf's nested searches to a new PluralSearch holding the current inString.
 * The searches return void, so their results reach the caller only through the outString and done
 * holders, which pass straight through.
 */
package caltaNex;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Locals of GetPluralOf: the word being pluralised, shared by its nested searches, which apply the
 * rules of PluralSearch to it.
 */
final class __Global$1
{
	public String inString;

	/**
	 * Builds a new rules object on every call, so no PluralSearch field carries over from one
	 * search into the next, and each search reads inString as it stands at that moment.
	 */
	PluralSearch GetPluralOf$Rules()
	{
		PluralSearch rules = new PluralSearch();
		rules.inString = inString;
		return rules;
	}

	void GetPluralOf$IrregularSearch(VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done)
	{
		GetPluralOf$Rules().irregularSearch(outString, done);
	}

	void GetPluralOf$PrefixSearch(short pluralType, VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done)
	{
		GetPluralOf$Rules().prefixSearch(pluralType, outString, done);
	}

	void GetPluralOf$MultiPrefixSearch(short pluralType, VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done)
	{
		GetPluralOf$Rules().multiPrefixSearch(pluralType, outString, done);
	}

	void GetPluralOf$KnifeSearch(VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done)
	{
		GetPluralOf$Rules().knifeSearch(outString, done);
	}

	void GetPluralOf$CitySearch(VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done)
	{
		GetPluralOf$Rules().citySearch(outString, done);
	}
}
