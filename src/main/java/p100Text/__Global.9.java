package p100Text;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.io.UnsupportedEncodingException;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.RGBColor;
import zenroVio.ScrpSTElement;
import zenroVio.TCharArray;

import evviVel.UnicodeFontRec;

public class __Global {

	public static TCharArray ConvertUnicodeUTF16ToUTF8(String theString) {
		TCharArray theChars;
				
		theChars = new TCharArray(theString.length()); 
		theChars.UTF8StringToCharArray(theString);
		return theChars;
	}

	public static void ConvertUnicodeUTF16ToUTF8(TCharArray theChars, @ValueTypeParameter VarParameter<Integer> numBytes, @ValueTypeParameter VarParameter<Boolean> hasError) throws UnsupportedEncodingException {
	//'''
	//''' Call ConvertUnicodeUTF16ToUTF8 to convert a TCharArray of text at 1- or 2-bytes per
	//''' character to UTF-8 encoding, stored in a TCharArray at 1 byte per character.  Both
	//''' the orignal data and the converted data will be in the theChars array.
	//'''
		String uniString;
		String utf8String;
		
		uniString = theChars.CharArrayToUString();
		// The UTF-8 bytes are decoded back with the platform default charset, so the chars stored
		// depend on that charset.
		utf8String = new String(uniString.getBytes("UTF-8"));
		theChars.ResizeArray(0);
		theChars.UTF8StringToCharArray(utf8String);
	}

	/**
	 * uniChars must hold at least lenPasted values. theChars is created when null and cleared
	 * otherwise, and unicodeFonts is always replaced with a new list.
	 */
	public static void ConvertUnicodeToRegularText(char[] uniChars, VarParameter<TCharArray> theChars, @ValueTypeParameter VarParameter<Integer> lenPasted, @ValueTypeParameter VarParameter<Integer> numUnicodeStyles, VarParameter<AcArrayList<UnicodeFontRec>> unicodeFonts, @ValueTypeParameter VarParameter<Boolean> hasError, @ValueTypeParameter VarParameter<Boolean> convertOK) {
		//'''
		//''' Set lenPasted to the length of the clipboard scrap before calling
		//''' ConvertUnicodeToRegularText.  Make sure to check numUnicodeStyles to see if
		//''' there there is any unicode text in the pasted clipboard scrap.  You can use
		//''' GetUnicodeFontInfo to get the font name, size and direction of the
		//''' unicode text.
		//'''
		
		int iIndex;
		short lastFontNum;
		int newIndex;
		int unicodeVal = 0;
		
		numUnicodeStyles.Value = 0;
		unicodeFonts.Value = new AcArrayList<UnicodeFontRec>();
		if (theChars.Value == null){
			theChars.Value = new TCharArray(0);
		} else {
			theChars.Value.Clear();
		}
		iIndex = 0;
		lastFontNum = (short) 0;
		newIndex = 0;
		convertOK.Value = true;
		// The loop stops at the first error or failed conversion. If hasError is already set on
		// entry, nothing is read and lenPasted ends at 0.
		while (iIndex < lenPasted.Value && convertOK.Value && !hasError.Value) {
			iIndex += 1;
			//this processes the scrap one unicode value at a time
			unicodeVal = uniChars[iIndex - 1];
			// The state is wrapped afresh on each pass and copied back after the call, so it
			// carries over to the next unicode value.
			VarParameter<Short> lastFontNumParam = new VarParameter<Short>(lastFontNum);
			VarParameter<Integer> numStylesParam = new VarParameter<Integer>(numUnicodeStyles.Value);
			VarParameter<Integer> newIndexParam = new VarParameter<Integer>(newIndex);
			VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
			VarParameter<Boolean> convertOKParam = new VarParameter<Boolean>(convertOK.Value);
			evviVel.__Global.AddUnicodeToCharArray(unicodeVal, theChars.Value, lastFontNumParam, unicodeFonts.Value, numStylesParam, newIndexParam, hasErrorParam, convertOKParam);
			lastFontNum = lastFontNumParam.Value;
			numUnicodeStyles.Value = numStylesParam.Value;
			newIndex = newIndexParam.Value;
			hasError.Value = hasErrorParam.Value;
			convertOK.Value = convertOKParam.Value;
		}
		// lenPasted now holds the newIndex reported by AddUnicodeToCharArray, not the count of
		// unicode values read.
		lenPasted.Value = newIndex;
	}

	/**
	 * styleScrap.Value must already be a list, and elements are appended to it rather than
	 * replacing it. unicodeFonts needs at least numUnicodeStyles entries, and nothing is added
	 * when hasError is set.
	 */
	public static void ConvertUnicodeToScrapStyle(int numUnicodeStyles, AcArrayList<UnicodeFontRec> unicodeFonts, VarParameter<AcArrayList<ScrpSTElement>> styleScrap, @ValueTypeParameter VarParameter<Boolean> hasError) {
		int iIndex;    //set to 1 before using
		UnicodeFontRec aFontRect;
		ScrpSTElement myScrpSTElement;
	
		OTColor theColor = new OTColor();
		byte theStyle;
		String theFontName = null;
		boolean isRTL = false;
		short tempInt = 0;
		
		if (!hasError.Value) {
			//converts style info to scrap style elements
			theStyle = (byte) lanroRo.__Global.GetStyleParameter(0);
			VarParameter<OTColor> colorParam = new VarParameter<OTColor>(theColor);
			lanroRo.__Global.GetBlackColor(colorParam);
			theColor = colorParam.Value;
			for (iIndex = 1; iIndex <= numUnicodeStyles; iIndex++) {
				myScrpSTElement = new ScrpSTElement();
				aFontRect = unicodeFonts.get(iIndex - 1);
				myScrpSTElement.scrpStartChar = aFontRect.startPos;
				myScrpSTElement.scrpHeight = (short) 0;
				myScrpSTElement.scrpAscent = (short) 0;
				myScrpSTElement.scrpFace = theStyle;
				VarParameter<String> fontNameParam = new VarParameter<String>(theFontName);
				VarParameter<Short> fontSizeParam = new VarParameter<Short>(tempInt);
				VarParameter<Boolean> isRTLParam = new VarParameter<Boolean>(isRTL);
				GetUnicodeFontInfo((short) aFontRect.theFont, fontNameParam, fontSizeParam, isRTLParam);

				theFontName = fontNameParam.Value;
				tempInt = fontSizeParam.Value;
				isRTL = isRTLParam.Value;
				myScrpSTElement.scrpSize = tempInt;
				VarParameter<Short> fontNum = new VarParameter<Short>(tempInt);
				lanroRo.__Global.ClassicFontNameToNum(theFontName, fontNum);
				tempInt = fontNum.Value;
				myScrpSTElement.scrpFont = tempInt;
				// Each element gets a separate clone of the black color, so the elements share no
				// color instance.
				RGBColor color = lanroRo.__Global.OTColorToRGB(theColor != null ? (OTColor) theColor.clone() : theColor);
				if (color != null) {
					color = (RGBColor) color.clone();
				}
				myScrpSTElement.scrpColor = color;
				styleScrap.Value.add(myScrpSTElement);
			}
		}
	}
	
	public static void GetUnicodeFontInfo(short theFont, VarParameter<String> fontName, @ValueTypeParameter VarParameter<Short> fontSize, @ValueTypeParameter VarParameter<Boolean> isRTL) {
	//'''
	//''' Call this procedure to obtain the font name, font size and right-to-left
	//''' property from a font number obtained from a unicode scrap.
	//'''
		
		isRTL.Value = false;
		fontSize.Value = (short) 14;
		// These numbers match the language codes from OldFontNameToLanguage and the cases in
		// GetUTF8FromChars.
		switch (theFont) {
			case 2:
				fontName.Value ="Helena";
				fontSize.Value = (short) 16;
				break;
			case 3:
				fontName.Value ="Yehudit";
				isRTL.Value = true;
				fontSize.Value = (short) 24;
				break;
			case 4:
				fontName.Value ="Rosetta";
				break;
			case 6:
				fontName.Value ="Peshitta";
				isRTL.Value = true;
				fontSize.Value = (short) 24;
				break;
			case 7:
				fontName.Value ="Salaam";
				isRTL.Value = true;
				fontSize.Value = (short) 30;
				break;
			case 8:
				fontName.Value ="Lakhish";
				isRTL.Value = true;
				fontSize.Value = (short) 24;
				break;
			case 10:
				fontName.Value ="Sylvanus";
				fontSize.Value = (short) 16;
				break;
			default:
				VarParameter<String> defaultFontParam = new VarParameter<String>(fontName.Value);
				lanroRo.__Global.GetSystemDefaultFont(defaultFontParam);
				fontName.Value = defaultFontParam.Value;
				break;
		}
	}
	
	public static short GetUnicodeByteSize(UnsignedByte headerChar) {
		//number of bytes in the Unicode character, 1-4
		
		short aSize = 0;
		short aChar;
		
		// Null counts as 0. Continuation bytes 0x80-0xBF count as 1, so every step moves at least
		// one byte.
		aChar = headerChar == null ? (short) 0 : (short) (headerChar.byteValue() & 0xff);
		aSize = 1;
		//one byte if under &c0
		if (aChar >= 0xc0 && aChar <= 0xdf) {
			aSize = 2;
		} else if (aChar >= 0xe0 && aChar <= 0xef) {
			aSize = 3;
		} else if (aChar >= 0xf0) {
			aSize = 4;
		}
		return aSize;
	}
	
	/**
	 * theChar is the lead byte, and bPos must point at the byte after it. bPos advances past the
	 * continuation bytes used. Lead bytes below 0xC0 or from 0xF0 up return 0 and leave bPos
	 * unchanged.
	 */
	public static int GetUTF16FromUTF8(byte theChar, @ValueTypeParameter VarParameter<Integer> bPos, TCharArray theChars) {
		int unicodeVal = 0;
		short theCharOrd = 0;
		int bWorking1 = 0;
		int bWorking2 = 0;

		 theCharOrd = (short) (theChar & 0xff);
		if ((theCharOrd) >= 0xc0 && (theCharOrd) <= 0xdf) {
			bWorking1 = (theChars.CharAtIndex(bPos.Value) & 0xff);
			bWorking1 = bWorking1 - 0x80;
			bWorking2 = (theChar & 0xff);
			bWorking2 = bWorking2 - 0xc0;
			// bWorking2 holds the five payload bits of the lead byte. Dividing by 4 gives the bits
			// above 0xFF, and %4 times 0x40 places the low two bits at bits 6-7. For C3 A9 this
			// gives 3 -> 0xC0, plus 0x29 from the continuation byte, making 0xE9.
			bWorking2 = (((bWorking2 / 4)) * 0x100 + ((bWorking2 % 4)) * 0x40);
			unicodeVal = bWorking2 + bWorking1;
			bPos.Value += 1;
		} else if ((theCharOrd) >= 0xe0 && (theCharOrd) <= 0xef) {
			bWorking1 = (theChars.CharAtIndex(bPos.Value + 1) & 0xff);
			bWorking1 = bWorking1 - 0x80;
			bWorking2 = (theChars.CharAtIndex(bPos.Value) & 0xff);
			bWorking2 = bWorking2 - 0x80;
			unicodeVal = bWorking1 + (bWorking2 % 4) * 0x40;
			// For E2 82 AC the low part is 0x2C + 2*0x40 = 0xAC and the high part is (2*0x10 +
			// 2/4)*0x100 = 0x2000, giving 0x20AC.
			unicodeVal = unicodeVal + (((((theChar & 0xff) - 0xe0) * 0x10) + (bWorking2 / 4)) * 0x100);
			bPos.Value += 2;
		}
		
		return unicodeVal;
	}

	public static void UTF16CharValToUTF8(int char16Val, @ValueTypeParameter VarParameter<Short> numChars, VarParameter<byte[]> theValue) {
	//this turns the UTF16 single character Unicode value into a UTF8 byte array
	
		try {
		short iCntr;
		
		byte[] myCharByteArray;
		iCntr = 0;
		// The cast to char keeps only the low 16 bits of char16Val, so values above 0xFFFF do not
		// survive.
		myCharByteArray = lanroRo.__Global.ConvertUTF16CodingToUTF8(Character.toString((char)char16Val)).getBytes("UTF-8");
		numChars.Value = (short) myCharByteArray.length;
		for (iCntr = (short) 0; iCntr <=( numChars.Value - 1); iCntr++) {
			// theValue.Value must already hold at least numChars bytes, and a UTF-8 sequence can
			// need up to 4.
			theValue.Value[iCntr] = (byte)(myCharByteArray[iCntr] & 0xff);
		}
	
	 } catch (Throwable ex) {
		 throw rethrow$(ex);
	    }
	}
	
	public static void GetConsecutiveUnicodeByte(@ValueTypeParameter VarParameter<Integer> theByte, int inTextLength, TCharArray inText, boolean doLeft) {
	//'''
	//''' Call GetConsecutiveUnicodeByte to move forward or backward through a TCharArray
	//''' of UTF-8 encoded text.  Some characters are multi-byte, so a simple increment
	//''' or decrement will not always work.  Set theByte to the starting point in the
	//''' inText array.  Use Len(inText) to set inTextLength.  There are 4 valid UTF-8
	//''' byte lengths, 1-4.  Set doLeft to true to move left (beginning of text) and set
	//''' it to false to move right (end of text).  On output, theByte will be set to the
	//''' position within the TCharArray.
	//'''

		short charSize;
		byte theChar;
		int bChecker;
		
		theChar = (byte)(inText.CharAtIndex(theByte.Value) & 0xff);
		charSize = 0;
		if (doLeft) {
			// At position 0 moving left, and at inTextLength moving right, theByte is left
			// unchanged.
			if (theByte.Value > 0) {
				bChecker = theByte.Value - 4;
				if (bChecker < 0) {
					bChecker = 0;
				}
				// The scan starts up to four bytes back and steps whole characters, so the last
				// charSize is the size of the character that ends at theByte. Continuation bytes
				// count as size 1, so a scan that starts mid-character still advances.
				for (bChecker = bChecker; bChecker < theByte.Value; bChecker += charSize) {
					charSize = GetUnicodeByteSize(UnsignedByte.valueOf((byte)(inText.CharAtIndex(bChecker) & 0xff)));
				}
				theByte.Value -= charSize;
			}
		} else {
			if (theByte.Value < inTextLength) {
				theByte.Value += GetUnicodeByteSize(UnsignedByte.valueOf((byte)(theChar & 0xff)));
			}
		}
	}
	
	public static void OldFontNameToLanguage(VarParameter<String> theFontName, @ValueTypeParameter VarParameter<Short> languageCode) {
		if (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "Helena")) {
			languageCode.Value = (short) 2;
		} else if (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "Yehudit")) {
			languageCode.Value = 3;
		} else if  (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "Rosetta")) {
			languageCode.Value = 4;
		} else if  (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "MSS")) {
			languageCode.Value = 5;
		} else if  (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "Sylvanus")) {
			languageCode.Value = 10;
		} else if  (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "Peshitta")) {
			languageCode.Value = 6;
		} else if (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "Salaam")) {
			languageCode.Value = 7;
		} else if (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "Lakhish")) {
			languageCode.Value = 8;
		} else {
			// Any name not listed maps to 1, which GetUTF8FromChars reads with the Latin
			// converter.
			languageCode.Value = 1;
		}
	}
	
	public static void OldFontNumberToLanguage(short fontNum, @ValueTypeParameter VarParameter<Short> languageCode) {
		String theFontName = null;
		VarParameter<String> fontNameParam = new VarParameter<String>(theFontName);
		lanroRo.__Global.ClassicFontNumToName(fontNum, fontNameParam);
		theFontName = fontNameParam.Value;
		VarParameter<String> nameParam = new VarParameter<String>(theFontName);
		VarParameter<Short> languageParam = new VarParameter<Short>(languageCode.Value);;
		OldFontNameToLanguage(nameParam, languageParam);
		theFontName = nameParam.Value;
		languageCode.Value = languageParam.Value;
	}

	public static void GetUTF8FromChars(short languageCode, TCharArray theChars, int numChars, @ValueTypeParameter VarParameter<Integer> iChar, VarParameter<String> sUTF8) {
	//'''
	//''' Call GetUTF8FromChars to obtain a UTF-8 encoded string from a TCharArray that
	//''' contains text from the old fonts.  languageCode should be set to the code for
	//''' the old font that was used to encode the TCharArray.  For example, 2 for Helena,
	//''' 3 for Yehudit, etc.  Set iChar to the position in theChars to read the text.
	//''' Use Len(theChars) for numChars.  Note that iChar will be set
	//''' by GetUTF8FromChars to point at the next character to read from theChars.
	//''' When reading from the old text, there may be multiple pieces of data to retrieve.
	//''' Use the separate theUnicodeVal, theUnicodeVal2 and theUnicodeVal3 to obain the
	//''' desired alphabetical character, nikkud and Hebrew te-amim respectively.  Not
	//''' all fonts have all three, so there will be cases where GetUTF8FromChars will
	//''' return just the value of theUnicodeVal.  The code is smart enough to deal with
	//''' that case.
	//'''
		int theUnicodeVal;
		int theUnicodeVal2;
		int theUnicodeVal3;
		short numBytes;
		byte[] theValue;
		short i;
	
		numBytes = 0;
		theUnicodeVal = 0;
		// Four bytes covers the longest UTF-8 sequence, and the same buffer is reused for all
		// three values.
		theValue = new byte[4];
		theUnicodeVal2 = 0;
		theUnicodeVal3 = 0;
		sUTF8.Value = "";
		VarParameter<Integer> iCharParam = new VarParameter<Integer>(iChar.Value);
		VarParameter<Integer> unicodeValParam = new VarParameter<Integer>(theUnicodeVal);
		VarParameter<Integer> unicodeVal2Param = new VarParameter<Integer>(theUnicodeVal2);
		VarParameter<Integer> unicodeVal3Param = new VarParameter<Integer>(theUnicodeVal3);
		// Codes 3 and 8 share the Hebrew reader, and any code not listed falls to the Latin
		// reader.
		switch (languageCode) {
			case 2:
				evviVel.__Global.GreekCharToUnicodeValue(iCharParam, theChars, numChars, unicodeValParam, unicodeVal2Param);
				break;
			case 3:
			case 8:
				evviVel.__Global.HebrewCharToUnicodeValue(iCharParam, theChars, numChars, unicodeValParam, unicodeVal2Param);
				break;
			case 4:
				evviVel.__Global.RosettaCharToUnicodeValue(iCharParam, theChars, unicodeValParam);
				break;
			case 5:
				evviVel.__Global.MssCharToUnicodeValue(iCharParam, theChars, unicodeValParam, unicodeVal2Param, unicodeVal3Param);
				break;
			case 6:
				evviVel.__Global.SyriacCharToUnicodeValue(iCharParam, theChars, numChars, unicodeValParam, unicodeVal2Param);
				break;
			case 7:
				evviVel.__Global.ArabicCharToUnicodeValue(iCharParam, theChars, numChars, unicodeValParam, unicodeVal2Param);
				break;
			case 10:
				evviVel.__Global.SylvanusCharToUnicodeValue(iCharParam, theChars, numChars, unicodeValParam, unicodeVal2Param);
				break;
			default:
				evviVel.__Global.LatinCharToUnicodeValue(iCharParam, theChars, unicodeValParam);
				break;
		}
		iChar.Value = iCharParam.Value;
		theUnicodeVal = unicodeValParam.Value;
		theUnicodeVal2 = unicodeVal2Param.Value;
		theUnicodeVal3 = unicodeVal3Param.Value;
		VarParameter<Short> numBytesParam = new VarParameter<Short>(numBytes);
		VarParameter<byte[]> valueParam = new VarParameter<byte[]>(theValue);
		UTF16CharValToUTF8(theUnicodeVal, numBytesParam, valueParam);
		numBytes = numBytesParam.Value;
		theValue = valueParam.Value;
		for (i = (short) 1; i <= numBytes; i++) {
			// Each UTF-8 byte becomes one char in the range 0-255, so sUTF8 carries the encoded
			// bytes one per char rather than decoded text.
			sUTF8.Value = zenroVio.__Global.CONCAT(new String[]{sUTF8.Value, Character.toString((char)(theValue[i - 1] & 0xff))});
		}
		// A second or third value of zero means the reader produced none, so nothing is appended
		// for it.
		if (theUnicodeVal2 > 0) {
			numBytesParam = new VarParameter<Short>(numBytes);
			valueParam = new VarParameter<byte[]>(theValue);
			UTF16CharValToUTF8(theUnicodeVal2, numBytesParam, valueParam);
			numBytes = numBytesParam.Value;
			theValue = valueParam.Value;
			for (i = (short) 1; i <= numBytes; i++) {
				sUTF8.Value = zenroVio.__Global.CONCAT(new String[]{sUTF8.Value, Character.toString((char)(theValue[i - 1] & 0xff))});
			}
		}
		if (theUnicodeVal3 > 0) {
			numBytesParam = new VarParameter<Short>(numBytes);
			valueParam = new VarParameter<byte[]>(theValue);
			UTF16CharValToUTF8(theUnicodeVal3, numBytesParam, valueParam);
			numBytes = numBytesParam.Value;
			theValue = valueParam.Value;
			for (i = (short) 1; i <= numBytes; i++) {
				sUTF8.Value = zenroVio.__Global.CONCAT(new String[]{sUTF8.Value, Character.toString((char)(theValue[i - 1] & 0xff))});
			}
		}
	}

}
