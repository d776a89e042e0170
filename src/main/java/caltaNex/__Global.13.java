package caltaNex;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.io.UnsupportedEncodingException;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.TCharArray;

import evviVel.UnicodeFontRec;

public class __Global
{

	/**
	 * Shared instances; GetThemeBkgrColor hands out clones of them.
	 */
	public static OTColor gWhiteBkgrColor = new zenroVio.OTColor();
	public static OTColor gAlmostWhiteBkgrColor = new zenroVio.OTColor();
	public static OTColor gAlmostWhiteBkgrGray = new zenroVio.OTColor();
	public static OTColor gExtraLightBkgrColor = new zenroVio.OTColor();
	public static OTColor gExtraLightBkgrGray = new zenroVio.OTColor();
	public static OTColor gLightBkgrColor = new zenroVio.OTColor();
	public static OTColor gLightBkgrGray = new zenroVio.OTColor();
	public static OTColor gMediumBkgrColor = new zenroVio.OTColor();
	public static OTColor gMediumBkgrGray = new zenroVio.OTColor();
	public static OTColor gInfoPaneBkgrColor = new zenroVio.OTColor();
	public static OTColor gInfoPaneBkgrGray = new zenroVio.OTColor();
	public static OTColor gPowerBkgrColor = new zenroVio.OTColor();
	public static OTColor gPowerBkgrGray = new zenroVio.OTColor();
	public static OTColor gDarkBkgrColor = new zenroVio.OTColor();
	public static OTColor gDarkBkgrGray = new zenroVio.OTColor();
	public static OTColor gDividerBkgrColor = new zenroVio.OTColor();
	public static OTColor gDividerBkgrGray = new zenroVio.OTColor();
	public static OTColor gImportantControlBkgrColor = new zenroVio.OTColor();

	public static OTColor gGrayTextBkgrColor = new zenroVio.OTColor();
	public static OTColor gBlackBkgrColor = new zenroVio.OTColor();

	
	/**
	 * Inputs 1 to 21 and 23 map one-to-one onto 1 to 22; 22 and any unknown value fall back to 1.
	 */
	public static short ColorListNumToIndex(short listNum )
		{
			short Result;

			switch (listNum)
			{
				case 1                            : Result = 1; break;
				case 2                            : Result = 2; break;
				case 3                            : Result = 13; break;
				case 4                            : Result = 20; break;
				case 5                            : Result = 16; break;
				case 6                            : Result = 3; break;
				case 7                            : Result = 7; break;
				case 8                            : Result = 8; break;
				case 9                            : Result = 6; break;
				case 10: Result = 11; break;
				case 11: Result = 10; break;
				case 12 : Result = 4; break;
				case 13: Result = 9; break;
				case 14: Result = 19; break;
				case 15 : Result = 18; break;
				case 16                           : Result = 22; break;
				case 17                           : Result = 5; break;
				case 18                           : Result = 17; break;
				case 19                           : Result = 14; break;
				case 20                           : Result = 15; break;
				case 21: Result = 12; break;
				case 23                            : Result = 21; break;

				default: Result = 1;
			}

			return Result;
		}
	/**
	 * This table matches PaneColorListNumToIndex: 1 to 8 and 10 map to themselves, 9 and anything
	 * else give 1.
	 */
	public static short PaneColorIndexToListNum( short colorIndex )
		{
			short Result;

			switch (colorIndex)
			{
				case 1                            : Result = 1; break;
				case 2                            : Result = 2; break;
				case 3                            : Result = 3; break;
				case 4                            : Result = 4; break;
				case 5                            : Result = 5; break;
				case 6                            : Result = 6; break;
				case 7                            : Result = 7; break;
				case 8                           : Result = 8; break;
				case 10: Result = 10; break;

				default: Result = 1;
			}

			return Result;
		}
	public static short PaneColorListNumToIndex( short colorListNum )
		{
			short Result;

			switch (colorListNum)
			{
				case 1                            : Result = 1; break;
				case 2                            : Result = 2; break;
				case 3                            : Result = 3; break;
				case 4                            : Result = 4; break;
				case 5                            : Result = 5; break;
				case 6                            : Result = 6; break;
				case 7                            : Result = 7; break;
				case 8                           : Result = 8; break;
				case 10: Result = 10; break;

				default: Result = 1;
			}

			return Result;
		}

	public static boolean DoSimpleUnicodeConversionOK( VarParameter<String> text , /*var*/ @ValueTypeParameter VarParameter<Short> /*ScriptCode*/ theLanguage )
		{
			boolean Result;

			 TCharArray              regChars      = null;
			 boolean                             convertOK   ;
			 boolean                             hasError    ; 
			 AcArrayList<UnicodeFontRec>        unicodeFonts  = null;
			 int                               numUnicodeFonts;
			 int 							theLength;

			Result = false;
			convertOK = false;
			hasError = false;
			unicodeFonts = null;
			numUnicodeFonts = 0;

			theLength = text.Value.length();

			char [] uniChars = new char[ theLength];
			uniChars = text.Value.toCharArray();


			VarParameter  <TCharArray>       regCharsRef         = new VarParameter  <TCharArray>         (regChars);
			VarParameter  <Integer>          lengthRef           = new VarParameter  <Integer>            (theLength);
			VarParameter  <Integer>          numFontsRef         = new VarParameter  <Integer>            (numUnicodeFonts);
			VarParameter  <AcArrayList<UnicodeFontRec>>         fontsRef            = new VarParameter  <AcArrayList<UnicodeFontRec>>   (unicodeFonts);
			VarParameter  <Boolean>             hasErrorRef         = new VarParameter  <Boolean>            (hasError);
			VarParameter  <Boolean>             convertOKRef        = new VarParameter  <Boolean>            (convertOK);
			   
			// The results come back only through these holders, so every field must be copied out
			// afterwards; the locals passed in are not updated by the call.
			p100Text.__Global.ConvertUnicodeToRegularText( uniChars,
				regCharsRef, lengthRef, numFontsRef, fontsRef,
				hasErrorRef, convertOKRef );
			    
			regChars = regCharsRef.Value;
			theLength = lengthRef.Value;
			numUnicodeFonts = numFontsRef.Value;
			unicodeFonts = fontsRef.Value;
			hasError = hasErrorRef.Value;
			convertOK = convertOKRef.Value;

			if (!convertOK)
				{
					regChars = p100Text.__Global.ConvertUnicodeUTF16ToUTF8( text.Value );

						/* fall back to UTF-8; the conversion counts as OK unless an error was reported */
					convertOK = !hasError;
				}

			// text and theLanguage are written only on success, so on failure the caller keeps its
			// original string and language.
			if ( convertOK && !hasError)
				{

					text.Value = regChars.CharArrayToString();

					// Set pane language accordingly

					if (numUnicodeFonts > 0 )
						{
							// The language comes from the first font the conversion reports; with
							// no fonts it is set to 1.
							theLanguage.Value = (short) unicodeFonts.get( 0 ).theFont;
						}
					else
						{
							theLanguage.Value = (short) 1;
						}
				}

			unicodeFonts.clear();

			// The result reflects only the error flag; a failed conversion with no error still
			// returns true, leaving text and theLanguage unchanged.
			Result = !hasError;

			return Result;
		}



	public static String checkFixUnicodeToUTF8( String myString ) 
		{

		String Result;
		String newString;

		try

		{

			if (myString.length( )> 0 )

				{

				// Only the first character is checked; a string whose first char fits in Latin-1
				// is returned unchanged even if later chars do not.
				if ( myString.charAt( 0 )> 255 )

					{

					// Each UTF-8 byte becomes one char, e.g. U+03A9 (bytes 0xCE 0xA9) becomes the
					// two chars U+00CE and U+00A9.
					newString = new String( myString.getBytes( "UTF-8" ), "ISO-8859-1" );

					Result = newString;

					}

				else

					Result = myString;

				}

			else

				Result = myString;

			return Result;

		}

		catch (Throwable e) {

			// An UnsupportedEncodingException leaves this method unchecked, so callers need not
			// declare it.
			throw rethrowUnchecked( e );

		}
	}


	/**
	 * Unlike checkFixUnicodeToUTF8 this converts every non-empty string; pure ASCII comes back
	 * equal because its UTF-8 bytes match ISO-8859-1.
	 */
	public static String forceUnicodeToUTF8( String myString) throws UnsupportedEncodingException {


		String Result;

		String newString;


		if ( myString.length() > 0 )

			{

			newString = new  String( myString.getBytes("UTF-8"), "ISO-8859-1");

			Result = newString;

		}

		else

			Result = myString;


		return Result;
	}


	/**
	 * Options 1, 11 and 12 ignore isActive, and option 10 uses the light gray when inactive; any
	 * other option returns a new default OTColor.
	 */
	public static OTColor GetThemeBkgrColor(int themeOption, boolean isActive ) {

		OTColor Result;


		OTColor aColor = new OTColor();


		switch (themeOption) {

			case 1:

			{

			aColor = gWhiteBkgrColor;

			break;

			}
			case 2:

			{

			aColor = isActive?gAlmostWhiteBkgrColor:gAlmostWhiteBkgrGray;

			break;

			}
			case 3:

			{

			aColor = isActive?gExtraLightBkgrColor:gExtraLightBkgrGray;

			break;

			}
			case 4:

			{

			aColor = isActive?gLightBkgrColor:gLightBkgrGray;

			break;

			}
			case 5:

			{

			aColor = isActive?gMediumBkgrColor:gMediumBkgrGray;

			break;

			}
			case 6:

			{

			aColor = isActive?gInfoPaneBkgrColor:gInfoPaneBkgrGray;

			break;

			}
			case 7:

			{

			aColor = isActive?gPowerBkgrColor:gPowerBkgrGray;

			break;

			}
			case 8:

			{

			aColor = isActive?gDarkBkgrColor:gDarkBkgrGray;

			break;

			}
			case 9:

			{

			aColor = isActive?gDividerBkgrColor:gDividerBkgrGray;

			break;

			}
			case 10:

			{

			aColor = isActive?gImportantControlBkgrColor:gLightBkgrGray;

			break;

			}
			case 11:

			{

			aColor = gGrayTextBkgrColor;

			break;

			}
			case 12:

			{

			aColor = gBlackBkgrColor;

			break;

			}

			default:

			break;

		}


		// hand out a copy so callers cannot change the shared theme colors
		Result = aColor != null ? (OTColor) aColor.clone() : aColor;


		return Result;
	}
		
    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        // T is inferred as RuntimeException at the call site, so the checked exception passes the
        // compiler unwrapped; the return type only lets callers write "throw".
        throw (T)e;
    }

}
