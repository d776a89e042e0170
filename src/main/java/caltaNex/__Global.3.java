package caltaNex;
import RemObjects.Elements.System.VarParameter;

public class __Global
{

	public static String AppendPHPVariable(
		String baseStr, String appendClass, String appendValue
	) {
		// Catches everything, including the checked encoding exception, so no throws clause is
		// needed; the UTF8 variant declares it instead.
		try {
			String sEncoded = java.net.URLEncoder.encode( appendValue, "utf-8" );
			// Only the value is encoded. For example, "x y" becomes "x+y".
			return zenroVio.__Global.CONCAT(new String[]{baseStr,"&",appendClass,"=", sEncoded});
		} catch (Throwable undeclared)
		{ throw rethrow$(undeclared); }
	}

	public static String AppendPHPVariableUTF8(
		String baseStr, String appendClass, String appendValue
	) throws java.io.UnsupportedEncodingException {
		String sEncoded = java.net.URLEncoder.encode(
			appendValue, "utf-8"
		);
		return zenroVio.__Global.CONCAT(new String[]{baseStr,"&",appendClass,"=", sEncoded});
	}

	/**
	 * Fills in place and needs an array of at least 11 slots.
	 */
	static void FillUncountableWords (
		VarParameter<String[]> unCountableWords
	) {
		unCountableWords.Value[ 0 ]=
			"equipment";
		unCountableWords.Value[ 1 ]=
			"information";
		unCountableWords.Value[ 2 ]= "rice";
		unCountableWords.Value[ 3 ]= "money";
		unCountableWords.Value[ 4 ]= "species";
		unCountableWords.Value[ 5 ]= "series";
		unCountableWords.Value[ 6 ]= "fish";
		unCountableWords.Value[ 7 ]= "sheep";
		unCountableWords.Value[ 8 ]=
			"informatimooseon";
		unCountableWords.Value[ 9 ]= "deer";
		unCountableWords.Value[ 10 ]= "news";
	}

	public static String GetPluralOf (
		String inString
	) {
		// holds the word for the nested search routines
		__Global$1 locals = new __Global$1();
		locals.inString = inString;
		short iCount = 0 ;
		VarParameter<Boolean> bFound =
			new VarParameter<Boolean>( false );
		short iPluralType = 0 ;
		VarParameter<String> inStringRef =
			new VarParameter<String>( locals.inString );
		SetToLowerCase( inStringRef );
		locals.inString = inStringRef.Value;
		// The result starts as the word after SetToLowerCase, so an uncountable word is returned
		// in that form.
		VarParameter<String> outString =
			new VarParameter<String>( locals.inString );
		// Size 11 matches indexes 0 to 10 written by FillUncountableWords.
		String[] unCountableWords = new String[ 11 ];
		VarParameter<String[]> unCountableWordsRef =
			new VarParameter<String[]>( unCountableWords );
		FillUncountableWords( unCountableWordsRef );
		unCountableWords = unCountableWordsRef.Value;
		// An empty word counts as found, so no rule runs and it comes back as it went in.
		bFound.Value =
			RemObjects.Elements.System.__Global.op_Equality( locals.inString, ( "" ) );
		while ( ( iCount < unCountableWords.length ) && ( !bFound.Value ) )
		{
			if (
				RemObjects.Elements.System.__Global.op_Equality( locals.inString, unCountableWords[ iCount ] )
			) bFound.Value = true;
			iCount = (short) ( iCount + ( (short) ( 1) ) );
		}
		iPluralType = 0;
		// try each pluralisation rule in turn until one of them applies
		while ( ( iPluralType < 20 ) && ( !bFound.Value ) )
		{
			iPluralType = (short) ( iPluralType + ( (short) ( 1) ) );

			switch ( iPluralType )
			{
				case 1:
					locals.GetPluralOf$IrregularSearch(
						outString, bFound
					);
					break;
				case 2:
				case 3:
				case 4:
					locals.GetPluralOf$PrefixSearch(
						iPluralType, outString, bFound
					);
					break;
				case 5:
					locals.GetPluralOf$MultiPrefixSearch(
						iPluralType, outString, bFound
					);
					break;
				case 6:
					locals.GetPluralOf$PrefixSearch(
						iPluralType, outString, bFound
					);
					break;
				case 7:
					locals.GetPluralOf$MultiPrefixSearch(
						iPluralType, outString, bFound
					);
					break;
				case 8:
					locals.GetPluralOf$PrefixSearch(
						iPluralType, outString, bFound
					);
					break;
				case 9:
					locals.GetPluralOf$MultiPrefixSearch(
						iPluralType, outString, bFound
					);
					break;
				case 10:
					locals.GetPluralOf$PrefixSearch(
						iPluralType, outString, bFound
					);
					break;
				case 11:
					locals.GetPluralOf$KnifeSearch(
						outString, bFound
					);
					break;
				case 12:
				case 13:
					locals.GetPluralOf$PrefixSearch(
						iPluralType, outString, bFound
					);
					break;
				case 14:
					locals.GetPluralOf$CitySearch(
						outString, bFound
					);
					break;
				case 15:
				case 16:
				case 17:
					locals.GetPluralOf$MultiPrefixSearch(
						iPluralType, outString, bFound
					);
					break;
				case 18:
				case 19:
					locals.GetPluralOf$PrefixSearch(
						iPluralType, outString, bFound
					);
					break;
				// A one-character word gets no "s" and is returned as it is.
				default:
					if (
						locals.inString.length() > 1
					)
						outString.Value = (
							zenroVio.__Global.CONCAT( new String[]{ locals.inString, "s" } )
						);
					break;
			}
		}
		String Result = outString.Value;
		return Result;
	}

	static boolean GetPluralOf$EndsIn (
		String inString, String sSuffix
	) {
		// Start is length + 1 - suffix length, the 1-based position where the suffix would begin.
		// For example, "knife" with "fe" gives 5 + 1 - 2 = 4.
		boolean Result = RemObjects.Elements.System.__Global.op_Equality(
			zenroVio.__Global.COPY(
				inString,
				(int) (
					( inString.length() + 1 )
					- sSuffix.length()
				),
				sSuffix.length()
			),
			sSuffix
		);
		return Result;
	}
}
