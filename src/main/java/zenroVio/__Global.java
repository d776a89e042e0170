package zenroVio;

import AndroidLogger.AndroidLogger;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.VarParameter;

import java.io.File;
import java.io.UnsupportedEncodingException;

//////////////////////////////////////////////////////////
// Global routines that allows for consolodating various operations
// across the Pascal and Java versions of the project.
public class __Global {

	public static int gCtrlDefFontInx;
	public static int gCtrlDefBoldFontInx;
	public static int gCtrlLgFontIndex;
	public static int gCtrlSmFontInx;
	public static int gCtrlSmBoldFontInx;
	public static int gCtrlMiniFontIndex;
	public static int gCtrlMiniBoldFontInx;
	public static int gMenuFontInx;
	
	public static Object gAppWindow;
	public static Object gMDIClientArea;
	public static int gnKey;
	
	public static boolean gbFlavorTypeFormat;
	public static int gnFlavorTypeFormat;
	public static boolean gbAccDiagramFormat;
	public static int gnAccDiagramFormat;
	public static boolean gbAccUnicodeFormat;
	public static int gnAccUnicodeFormat;
	public static boolean gbUSTLRegistered;
	public static int gnUSTLformat;
	public static int gnNewStartFormat;
	
	public static Object gMF_WindowHandle; //TODO HANDLE
	public static int gHeapHandle; //TODO THandle

    public static final int kClipboardTypePict = 0;
	public static final int kClipboardTypeText = 1;
	public static final int kClipboardTypeTextStyle = 2;
	public static final int kClipboardTypeMovie = 3;
	public static final int kClipboardTypeSound = 4;
	public static final int kClipboardTypeUnicode = 5;
	public static final int kClipboardTypeUnicodeStyle = 6;
	public static final int kClipboardTypeRTF = 7;
	public static final int kClipboardTypeAccUnicode = 8;
	
    public static final int kTemporaryFolderType = 255;

    // Search options for finds
    public static final int  kLargeIndex  = 5000000; // For TextSearch: to get next must be greater
	public static final int kFillerVerseBase = 32767;
	
	public static final int kDBRelativeDateTime      = 8;
	public static final int kDBViewTypeSelectColumn	= 04;
	public static final int kDBViewSelectionColumn	= 01;
	public static final int kDBEditableColumn			= 02;
	public static final int kDBCheckboxTriState		= 16;
	
	public static final int kUpdateLocal = 1;
	public static final int kMergeLocal = 2;
	public static final int kUpdateRemote = 3;
	public static final int kDeleteRemote = 4;
	public static final int kDeleteLocal = 5;
	public static final int kAddLocal = 0;

    ////////////////////////////////////////////////////////////////
	/////Global Consts
	////////////////////////////////////////////////////////////////
	// Pascal to C string functions use MacOS path delimter
	// but length of string contained with the string at pos 0, 
	// like a Pascal string.
	public static final int kMaxAtoms = 20;
    public static String kPathSeparator = File.separator;  //TODO CHAR OR STRING
    public static final String kGenericFolderIcon = "fldr";
    public static final String kSdTransferIncompleteMarkerFilename = "SdTransferInProgress." + "iAccord";

    // Windows components
    public static final String kFloatChildWnd = "AccordFloatChild";

    // Scrap flavor types
    public static final int kScrapFlavorTypeText = 1;
	public static final int kScrapFlavorTypeTextStyle	= 129;
	public static final int kScrapFlavorTypePicture = 2;
	public static final int kScrapFlavorTypeUnicode	= 13;
	public static final String kTxScrapFlavorTypeTextStyle = "TextStyle";	// Accord-Win
	public static final String kScrapFlavorTypeUnicodeStyle = "ustl";
	
	public static final String kScrapFlavorDiagram		= "AccordDiagram";
	public static final String kTxAccUnicodeContent	= "AccordUnicode";
	
	public static final String kScrapFlavorNewStart	= "New Start Format";

    ///////////////////////////////////
	// Unicode character constants
	public static final char kUnicodeSmartSingleQuoteClose	=	'\u2019';
    public static final char kUnicodeLTREmbed               =   '\u202a';
    public static final char kUnicodeRTLEmbed               =   '\u202b';
    public static final String kUTF8LTREmbed                =   new String( new byte[]{(byte)0xe2,(byte)0x80,(byte)0xaa} );
    public static final String kUTF8HebrewAlef              =   new String( new byte[]{(byte)0xd7,(byte)0x90} );
    public static final char kUnicodeEllipsis               =   '\u2026';
    public static final char kUnicodeRightTriangle          =   '\u25b8';

    // File Manager error code
	public static final int opWrErr = -49;		// *	file already open with W perm

	public static final int USTRING_NEW_WORSPACE = 0;
	public static final int USTRING_URL = 1;
	
	////////////////////////////////////////////////////////////////
	////Global Routines
	////////////////////////////////////////////////////////////////

	//TODO THIS MAY BE AN ERROR. COPY NORMALLY USES STARTING WITH THE FIRST CHART
	// MUST CAREFULLY RESEARCH THIS ONE.
	public static String COPY(String sText, int iPos, int iCount) {

		String sRes;

		if (iPos < 1) {iPos = 1;}
		int iStart0 = iPos - 1;		// oh for zero based strings!
		int iEnd = iStart0 + iCount;


		if (iCount < 1) {sRes = "";}
		else if (iEnd > sText.length()) {
			sRes = sText.substring(iStart0);
		}
		else {
			sRes = sText.substring(iStart0, iEnd);
		}
		return sRes;
	}

	/**
	 * Pascal-style Delete: removes iNum chars starting at 1-based iPos. Example: ("abcdef", 2, 3)
	 * leaves "aef". A range running past the end truncates the text at iPos.
	 */
	public static void DELETE(VarParameter<String> sText, int iPos, int iNum) {
		String sBeg = "";
		if (iPos > 1) {sBeg = sText.Value.substring(0, iPos - 1);}
		String sEnd = "";
		if (iPos - 1 + iNum < sText.Value.length())
			{sEnd = sText.Value.substring(iPos - 1 + iNum);}
		sText.Value = sBeg + sEnd;
	}


//TODO VarParameter NOT NEEDED. PASS Strings in as Object s
// Send all the char or byte array to the routine then
// work with sCharArray.Value internal to the routine
	public static void DELETE_CharArray(VarParameter<char[]> sCharArray, int iPos, int iNum) {
		String sString = new String(sCharArray.Value);
		VarParameter sText = new VarParameter(sString);  //TODO

		__Global.DELETE(sText, iPos, iNum);
		 sCharArray.Value = ((String) sText.Value).toCharArray();
	}
	/**
	 * The byte buffer is read only up to its first zero byte and then rebuilt at exactly the
	 * edited text's length. Trailing zero padding is dropped and the array may change size.
	 */
	public static void DELETE_CharByteArray(VarParameter<byte[]> sCharArray, int iPos, int iNum) {
		String sString = __Global.SetStringFromCharByteArray(sCharArray.Value);
		VarParameter sText = new VarParameter(sString);  //TODO
		__Global.DELETE(sText, iPos, iNum);
		sString = (String) sText.Value;
		sCharArray.Value = __Global.StrToPureByteArray(sString, sString.length());
	}

	// Joins all given strings into one
	public static String CONCAT(String... strings){
		String resultStr = "";

		if(strings != null) {
			for( int i=0; i < strings.length; i++ ) {
				String aStr = strings[i];   // or aStr=array[i]
				resultStr = RemObjects.Elements.System.__Global.op_Addition(resultStr, aStr);
			}
		}
		return resultStr;
	}
    /**
     * Each byte is appended as the char with the same unsigned value, 0–255, with no charset
     * decoding.
     */
    public static String CONCAT( String baseStr, byte... bytes){
        String resultStr = baseStr;

        if(bytes != null) {
            for(byte aByte : bytes) {
                resultStr = RemObjects.Elements.System.__Global.op_Addition(resultStr, Character.toString((char) (aByte & 0xFF) ));
            }
        }
        return resultStr;
    }

	/**
	 * Returns the 1-based position of the first match, or 0 when absent, as Pascal Pos does.
	 * Example: POS('c', "abc") gives 3.
	 */
	public static int POS(char myChar, String myString) {
		return (myString.indexOf( Character.toString(myChar) ) + 1 );  // if not found returns -1 so 0 to conform with original
	}
    public static int POS(byte myChar, String myString) {
        return (myString.indexOf( Character.toString( (char)(myChar & 0xFF) ) ) + 1);   // if not found returns -1 so 0 to conform with original
    }
	public static int POS(String myTarget, String myString) {
		return (myString.indexOf( myTarget ) + 1 );  // if not found returns -1 so 0 to conform with original
	}

	/**
	 * The byte buffer is searched only up to its first zero byte.
	 */
	public static int POS(char myChar, byte[] myString) {
		String myRealString = __Global.SetStringFromCharByteArray(myString);
		return (myRealString.indexOf( Character.toString(myChar) ) + 1);  // if not found returns -1 so 0 to conform with original
	}
	//if char Array Not found, return 0 result.
	public static int POS(String myTarget, byte[] myString) {
		return (__Global.SetStringFromCharByteArray(myString).indexOf( myTarget ) + 1 );
	}

	/**
	 * Pascal-style Insert: the char lands at 1-based iPos. Example: 'x' into "abc" at 2 gives
	 * "axbc", and at 4 it appends. iPos must lie in 1..length + 1, or substring throws.
	 */
	public static void INSERT(char myChar, VarParameter<String> inString, short iPos) {
		String sBeg = "";
		if (iPos > 1) {sBeg = inString.Value.substring(0, iPos - 1);}
		String sEnd = "";
		if (iPos <= inString.Value.length())
			{sEnd = inString.Value.substring(iPos - 1);}
		inString.Value = sBeg + Character.toString(myChar) + sEnd;

	}
    /**
     * The byte is taken as unsigned, so the inserted char's value equals the byte value, 0–255.
     */
    public static void INSERT(byte myChar, VarParameter<String> inString, short iPos) {
        String sBeg = "";
        if (iPos > 1) {sBeg = inString.Value.substring(0, iPos - 1);}
        String sEnd = "";
        if (iPos <= inString.Value.length())
        {sEnd = inString.Value.substring(iPos - 1);}
        inString.Value = sBeg + Character.toString( (char)(myChar & 0xFF) ) + sEnd;

    }

	/**
	 * Same placement rule as the char overload: iPos must lie in 1..length + 1.
	 */
	public static void INSERT(String myStr, VarParameter<String> inString, short iPos) {
		String sBeg = "";
		if (iPos > 1) {sBeg = inString.Value.substring(0, iPos - 1);}
		String sEnd = "";
		if (iPos <= inString.Value.length())
			{sEnd = inString.Value.substring(iPos - 1);}
		inString.Value = RemObjects.Elements.System.__Global.op_Addition(
				RemObjects.Elements.System.__Global.op_Addition(sBeg, myStr), sEnd);
	}

	public static void INSERT_CharArray(char myChar, VarParameter<char[]> inString, short iPos) {
		String myString = new String(inString.Value);
		VarParameter sText = new VarParameter(myString);  //TODO
		__Global.INSERT(myChar, sText, iPos);
		inString.Value = ((String) sText.Value).toCharArray();
	}

	public static void INSERT_CharArray(String myStr, VarParameter<char[]> inString, short iPos) {
		String myString = new String(inString.Value);
		VarParameter sText = new VarParameter(myString);  //TODO
		__Global.INSERT(myStr, sText, iPos);
		inString.Value = ((String) sText.Value).toCharArray();
	}
	/**
	 * As in DELETE_CharByteArray, the result array is sized to the edited text, with no zero
	 * padding.
	 */
	public static void INSERT_CharByteArray(String myStr, VarParameter<byte[]> inString, short iPos) {
		String myString = __Global.SetStringFromCharByteArray(inString.Value);
		VarParameter sText = new VarParameter(myString);  //TODO
		__Global.INSERT(myStr, sText, iPos);
		myString = (String) sText.Value;
		inString.Value = __Global.StrToPureByteArray(myString, myString.length());
	}

	/**
	 * Case-sensitive exact match. Both arguments must be non-null, since compareTo throws on null.
	 */
	public static boolean AreStrsEqual(String aString, String bString) {
		return (aString.compareTo(bString)==0);
	}


	//TODO REMOVN ALL CALLS TO THIS AND REPLACE WITH (int)
	public static int TRUNC(float fValue) {
		return (int)fValue;
	}
	public static int TRUNC(double fValue) {
		return (int)fValue;
	}
	public static int LongIntTRUNC(double fValue) {
		return (int)fValue;
	}

	public static void LogException(String aString, String bString, String cString, int iVal) {
		
	}
	
		
	public static int ABS(final int l) {
		return Math.abs(l);
	}
	public static double ABS(final double d) {
		return Math.abs(d);
	}
	
	public static String HexStr(long theNum, short nDigits) {
		StringBuilder sb = new StringBuilder(Long.toHexString(theNum));
		while (sb.length() < nDigits) {sb.insert(0, '0');}
		return (nDigits > 0) ? sb.substring(sb.length() - nDigits) : sb.toString();
	}

	/**
	 * Stops at the first zero char, so a zero-filled buffer gives "" and anything after the
	 * terminator is ignored.
	 */
	public static String SetStringFromArrayOfChar(char[] theChars){
		StringBuilder builder = new StringBuilder();
		for (int iCntr = 0; iCntr <= theChars.length - 1; iCntr++) {
			if (theChars[iCntr] == 0) break;   // Add null on Pascal side
			builder.append(theChars[iCntr]);
		}
		return builder.toString();
	}
	/**
	 * Bytes are read as unsigned, and reading stops at the first zero byte. A zero-filled buffer
	 * gives "".
	 */
	public static String SetStringFromCharByteArray(byte[] theChars){
		StringBuilder builder = new StringBuilder();
		for (int iCntr = 0; iCntr <= theChars.length - 1; iCntr++) {
			if ( (theChars[iCntr] & 0xFF) == 0) break;   // Add null on Pascal side
			builder.append(  (char)( theChars[iCntr] & 0xFF ) );
		}
		return builder.toString();
	}
	// Assumes byte array was source from elsewhere (OS API etc, Zero Based)
	public static String SetStringFromMacRomanStrXX(byte[] theChars, int iLen) {  //TODO uint
		String res = "";
		if ((theChars != null) && (theChars.length>0)) {
			//uint =>Byte 0 is length,with 0 based indexing
			int iMax = (int) theChars[0] & 0xFF;
			if (iLen < iMax) {iMax = iLen;}
			if (iMax >= theChars.length) {iMax = theChars.length-1;}
			StringBuilder builder = new StringBuilder();
			for (int iCntr = 1; iCntr <= iMax; iCntr++) {
				builder.append(  __Global.MapMacRomanCharByteToISOLatinV2( (byte)(theChars[iCntr]  & 0xFF  ) )  );
			}
			res = builder.toString();
		}
		return res;
	}

	public static byte[] StrToByteArray(String myString, int iLen) {
		return __Global.StrToStrXX(myString, iLen);
	}

    /**
     * Unlike the Pascal-style helpers, iPos here is a 0-based index, and a position at or past the
     * end is ignored. Writing a zero byte cuts the result at that point, since the string is
     * rebuilt only up to the first zero.
     */
    public static String SetCharInString(String myString, int iPos, byte myChar) {
        byte[] myArray = __Global.StrToPureByteArray(myString, myString.length());
        if (iPos < myArray.length) {
            myArray[iPos] = (byte)(myChar & 0xFF);
        }
        return __Global.SetStringFromCharByteArray(myArray);
    }

	/**
	 * Always returns exactly iLen bytes: longer text is cut, shorter text is zero-padded, and each
	 * char keeps only its low 8 bits. Null is treated as "". Example: ("ab", 4) gives
	 * {'a','b',0,0}.
	 */
	public static byte[] StrToPureByteArray( String myString, int iLen) {
		if ( myString == null) {myString = "";}
		String myTempString;
		if ( (iLen>0) && (myString.length() > iLen) ) {
			myTempString = myString.substring(0, iLen);
		} else {
			myTempString = new String( myString );
		}
		byte[] myArray = new byte[iLen];
		for (int iCount = 0; iCount <= myTempString.length()-1; iCount++) {
			myArray[iCount] = (byte)myTempString.charAt(iCount);
		}
		return myArray;
	}

    //overloaded
    public static void SetByteArray(byte[] myArray, int iLength, byte myChar) {
        //NOTE: The following sets the length byte of the array.
        myArray[0] = (byte)(1 & 0xFF);  // implicit conversion from int to UByte not allowed
        myArray[1] = (byte)(myChar & 0xFF);
        char nullChar = 0;
        for (int iCount = 2; iCount <= iLength; iCount++) {
            //Set rest of Array to null
            myArray[iCount] = (byte)(nullChar & 0xFF);
        }
    }

	//overloaded
    public static void SetByteArray(byte[] myArray, int iLength, char myChar) {
		//NOTE: The following sets the length byte of the array.
		myArray[0] = (byte)(1 & 0xFF);  // implicit conversion from int to UByte not allowed
		myArray[1] = (byte)myChar;
		char nullChar = 0;
		for (int iCount = 2; iCount <= iLength; iCount++) {
			//Set rest of Array to null
			myArray[iCount] = (byte)nullChar;
		}
	}

	public static void SetByteArrayEmpty(byte[] myArray, int iLength) {
		for (int iCount = 0; iCount <= iLength-1; iCount++) {
            myArray[iCount] = (byte)0;
		}
	}

	// Use for storing char buffers for C to Pascal calls
	// Assumes no Zero-Index Character:  i.e., buffer filled with characters 1...N
	//   and so can have 2-0xFF encoded string leghts in 0-Array[0]
	//
	public static String StrXXTypeToString(byte[] inStrXX, int iLen) {
		return __Global.SetStringFromMacRomanStrXX(inStrXX, iLen);
	}
	//Convert String[255] to String
	public static String StrXXTypeToString(TCharArray inStrXX, int iLen){
		byte[] bytes = new byte[iLen];

		for (int iCntr = 0; iCntr <= iLen - 1; iCntr++) {
			bytes[iCntr]  = (byte)( inStrXX.CharAtIndex(iCntr) & 0xFF );
		}
		return __Global.SetStringFromMacRomanStrXX(bytes, iLen);
	}
    /**
     * Reverse of UStrToStrXX. Byte 0 is read as a byte count and clamped to iLen, then bytes
     * 1..count are decoded as UTF-16LE. Example: {4,'a',0,'b',0} gives "ab". inStrXX must hold at
     * least count + 1 bytes.
     */
    public static String StrXXTypeToUStr(byte[] inStrXX, int iLen) throws UnsupportedEncodingException {
		//uint =>Byte 0 is length,with 0 based indexing
		int iMax = (int) inStrXX[0] & 0xFF;
		if (iLen < iMax) {iMax = iLen;}
        byte[] bytes = new byte[iMax];

        for (int iCntr = 0; iCntr <= iMax - 1; iCntr++) {
            bytes[iCntr]  = (byte)( inStrXX[iCntr + 1] & 0xFF);
        }
        String theUStr = new String( bytes, "UTF-16LE"  );
        return theUStr;
	}

	/**
	 * Builds a length-prefixed buffer of iLen + 1 bytes. Byte 0 holds min(length, iLen), then
	 * comes one byte per char keeping only its low 8 bits, then zeros. Example: ("abc", 5) gives
	 * {3,'a','b','c',0,0}. The length byte holds only 0–255, so an iLen above 255 wraps.
	 */
	public static byte[] StrToStrXX(String inStr, int iLen) {
		byte[] theArr = new byte[iLen + 1];
		if (inStr.length() < iLen) {		//TODO Need to account for UTF16 or UTF32
			//NOTE: The following sets the length byte of the array.
			theArr[0] = (byte) inStr.length();
		} else {
			theArr[0] = (byte)iLen;
		}
		for (int iCntr = 1; iCntr <= iLen; iCntr++) {
			if ((iCntr - 1) < inStr.length() ) {
				theArr[iCntr] =  (byte)inStr.charAt( iCntr - 1 );
			} else {
				theArr[iCntr] = (byte)0;
			}
		}
		return theArr;
	}

	//TODO Convert to UTF8

	public static byte[] UStrToStrXX(String inStr, int iLen) throws UnsupportedEncodingException {
		byte[] theArr = new byte[iLen + 1];
		int numBytes = inStr.length() * 2;
		if ( numBytes < iLen) {
			//NOTE: The following sets the length byte of the array.
			theArr[0] = (byte) numBytes;
		} else {
			theArr[0] = (byte)iLen;
		}
		byte[] rawBytes = inStr.getBytes( "UTF-16LE");
		String sDebug = "";
		if( !inStr.isEmpty() ) {
			int debugLen =  rawBytes.length;
			int iDebugCntr = 0;
			for( iDebugCntr = 0; iDebugCntr <= debugLen-1; iDebugCntr++) {
				byte letter = rawBytes[iDebugCntr];
				sDebug += UnsignedByte.toString(letter);
				sDebug += "_";
			}
		}

		// Copy no more bytes than the buffer holds
		for (int iCntr = 1; iCntr <= numBytes && iCntr <= iLen; iCntr++) {
				theArr[iCntr] =  (byte)( rawBytes[iCntr-1] & 0xFF);
		}
		return theArr;
	}

    /**
     * The copy is always as long as the input array.
     */
    public static byte[] CopyStrXX(byte[] inStrXX, int iLen) {
        byte[] outStrXX = new byte[ inStrXX.length ];
        ArrayCopy(inStrXX, outStrXX);
        return outStrXX;
    }

    /**
     * iLen must not exceed either array's length, or arraycopy throws.
     */
    public static void ArrayCopy(byte[] source, byte[] dest, int iLen) {
        System.arraycopy(source, 0, dest, 0, iLen);
    }
    //overloaded
    public static void ArrayCopy(byte[] source, byte[] dest) {
        int iLen = Math.min( source.length, dest.length );
        System.arraycopy(source, 0, dest, 0, iLen);
    }

    // Assumes byte array was source from elsewhere (OS API etc, Zero Based)
    // Possible for route thru Toolbox
	public static char MapMacRomanCharByteToISOLatinV2( byte inByte ) {
        UnsignedByte myUByte = UnsignedByte.valueOf( (byte)(inByte & 0xFF) );
        if (myUByte != null && (myUByte.byteValue() & 0xFF) < 0x80) return (char)(inByte & 0xFF);
        // A null UnsignedByte falls back to table entry 0.
        return (char)(myMacRomanOver128UnicodeValues[ myUByte !=null ? (myUByte.byteValue() & 0xFF) - 0x80 : 0]);
	}
    /**
     * Only chars in 0x80–0xFF are remapped. Anything else passes through unchanged, including
     * chars above 0xFF. A mapped result that itself lies in 0x80–0xFF would be remapped again if
     * passed back in.
     */
    public static char MapMacRomanCharByteToISOLatinV2( char inChar ) {
        int iVal = (int)inChar;
		if ( (iVal < 0x80) || (iVal > 0xFF) ) {
			return (char)inChar;
        }
        return (char)(myMacRomanOver128UnicodeValues[ iVal - 0x80 ]);
    }

    public static void WriteLn(String info) {
        AndroidLogger.WriteLn(info);

    }


	/**
	 * Indexed by byte value - 0x80, so it must keep exactly 128 entries.
	 */
	public static char[] myMacRomanOver128UnicodeValues = new char[]{
			'\u00C4','\u00C5','\u00C7','\u00C9','\u00D1','\u00D6','\u00DC','\u00E1',
			'\u00E0','\u00E2','\u00E4','\u00E3','\u00E5','\u00E7','\u00E9','\u00E8',
			'\u00EA','\u00EB','\u00ED','\u00EC','\u00EE','\u00EF','\u00F1','\u00F3',
			'\u00F2','\u00F4','\u00F6','\u00F5','\u00FA','\u00F9','\u00FB','\u00FC',
			'\u2020','\u00B0','\u00A2','\u00A3','\u00A7','\u2022','\u00B6','\u00DF',
			'\u00AE','\u00A9','\u2122','\u00B4','\u00A8','\u2260','\u00C6','\u00D8',
			'\u221E','\u00B1','\u2264','\u2265','\u00A5','\u00B5','\u2202','\u2211',
			'\u220F','\u03C0','\u222B','\u00AA','\u00BA','\u03A9','\u00E6','\u00F8',
			'\u00BF','\u00A1','\u00AC','\u221A','\u0192','\u2248','\u2206','\u00AB',
			'\u00BB','\u2026','\u00A0','\u00C0','\u00C3','\u00D5','\u0152','\u0153',
			'\u2013','\u2014','\u201C','\u201D','\u2018','\u2019','\u00F7','\u25CA',
			'\u00FF','\u0178','\u2044','\u20AC','\u2039','\u203A','\uFB01','\uFB02',
			'\u2021','\u00B7','\u201A','\u201E','\u2030','\u00C2','\u00CA','\u00C1',
			'\u00CB','\u00C8','\u00CD','\u00CE','\u00CF','\u00CC','\u00D3','\u00D4',
			'\uF8FF','\u00D2','\u00DA','\u00DB','\u00D9','\u0131','\u02C6','\u02DC',
			'\u00AF','\u02D8','\u02D9','\u02DA','\u00B8','\u02DD','\u02DB','\u02C7'
			};

	
	public static final char kAltPathSeparator = ':';

	public static final int kEncodingMacRoman = 10000;
    public static final int kEncodingISOLatin1 = 1252;
    public static final int kEncodingUTF8 = 65001;
    public static final int kEncodingUTF16 = 1200;

	public static final int kCompareLessThan = -1;
	public static final int kCompareEqualTo = 0;
	public static final int kCompareGreaterThan = 1;

	public static final int maxSmallint = 32767;
	public static final int maxint = 32767;
	public static final int maxLongint = 2147483647;
	
    public static final int kPermissionRequestWriteExternalStorage = 1;

	// InitCommonControls
	public static final int 	ICC_LISTVIEW_CLASSES = 1; // listview, header
	public static final int 	ICC_TREEVIEW_CLASSES = 2; // treeview, tooltips
	public static final int 	ICC_BAR_CLASSES = 4;	    // toolbar, statusbar, trackbar, tooltips
	public static final int 	ICC_TAB_CLASSES = 8; 	    // tab, tooltips
	public static final int 	ICC_UPDOWN_CLASS = 16;	// updown
	public static final int 	ICC_PROGRESS_CLASS = 32;	// progress
	public static final int 	ICC_HOTKEY_CLASS = 64;	// hotkey
	public static final int 	ICC_ANIMATE_CLASS = 128;	// animate
	public static final int 	ICC_DATE_CLASSES = 256;	// month picket, date picker, time picker, updown
	public static final int 	ICC_USEREX_CLASSES = 512;	// comboex
	public static final int 	ICC_COOL_CLASSES = 1024;  // rebar (coolbar) control
	public static final int 	ICC_INTERNET_CLASSES = 2048;
	public static final int 	ICC_PAGESCROLLER_CLASS = 4096;   // page scroller
	public static final int 	ICC_NATIVEFNTCTL_CLASS = 8192;   // native font control
	public static final int 	ICC_STANDARD_CLASSES = 16384;
	public static final int 	ICC_LINK_CLASS = 32768;
	public static final int ICC_WIN95_CLASSES = 255;

    // Windows Clipboard
	public static final int CF_TEXT =	1;
	public static final int CF_BITMAP =	2;
	public static final int	CF_WAVE	= 12;
	public static final int CF_UNICODETEXT = 13;
	public static final int	CF_DSPTEXT =	129;

	// Scroll bar identifiers
	public static final int SB_HORZ = 0;
	public static final int SB_VERT = 1;
	public static final int SB_CTL = 2;
	public static final int SB_BOTH = 3;

	// Scroll bar commands
	public static final int SB_LINEUP = 0;
	public static final int SB_LINELEFT = 0;
	public static final int SB_LINEDOWN = 1;
	public static final int SB_LINERIGHT = 1;
	public static final int SB_PAGEUP = 2;
	public static final int SB_PAGELEFT = 2;
	public static final int SB_PAGEDOWN = 3;
	public static final int SB_PAGERIGHT = 3;
	public static final int SB_THUMBPOSITION = 4;
	public static final int SB_THUMBTRACK = 5;
	public static final int SB_TOP = 6;
	public static final int SB_LEFT = 6;
	public static final int SB_BOTTOM = 7;
	public static final int SB_RIGHT = 7;
	public static final int SB_ENDSCROLL = 8;
}
