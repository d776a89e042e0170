package p100Text;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

import torreVo.TDocument;

public class __Global {

    static void CorrectGreekHebrewUnicodeInput(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> asciiChar, VarParameter<String> unicodeChar, @ValueTypeParameter VarParameter<Short> unicodeLanguage, @ValueTypeParameter VarParameter<Integer> numChars) {
        byte outChar;
        boolean doConvertOK;
        String utf16Char;
        int iIndex;
        TCharArray theChars;
        int charVal;
        int numUnicode;
        boolean needsRemap;
        outChar = 0;
        doConvertOK = false;
        unicodeLanguage.Value = 1;
        utf16Char = lanroRo.__Global.ConvertUTF8CodingToUTF16(unicodeChar.Value);
        iIndex = 0;
        numChars.Value = 0;
        theChars = new TCharArray(utf16Char.length());
        theChars.UStringToCharArray(utf16Char);
        numUnicode = utf16Char.length() / 2;
        do {
            iIndex++;
            charVal = theChars.CharAtIndex(iIndex) & 255;
            {
                final VarParameter<UnsignedByte> __0 =  new VarParameter<>(UnsignedByte.valueOf((byte)(outChar & 255)));
                final VarParameter<Integer> __1 =  new VarParameter<>(Integer.valueOf(numChars.Value));
                final VarParameter<Short> __2 =  new VarParameter<>(Short.valueOf(unicodeLanguage.Value));
                final VarParameter<Boolean> __3 =  new VarParameter<>(Boolean.valueOf(doConvertOK));
                evviVel.__Global.UnicodeValToChar(charVal, 0, __0, theChars, __1, __2, __3);
                outChar = (byte)(__0.Value.byteValue() & 255);
                numChars.Value = __1.Value;
                unicodeLanguage.Value = __2.Value;
                doConvertOK = __3.Value;
            }
            if (((outChar & 255) != 0) && doConvertOK) {
                // character 166 in language 1 is stored as 185 in language 2
                needsRemap = ((outChar & 255) == 166) && ((unicodeLanguage.Value == 1));
                if (needsRemap) {
                    outChar = (byte)(185 & 255);
                    unicodeLanguage.Value = 2;
                }
                theChars.SetCharAtIndex((byte)(outChar & 255), numChars.Value - 1);
                numChars.Value = numChars.Value + 1;
            }
        } while (!((iIndex >= numUnicode) || !(doConvertOK)));
        if (doConvertOK) {
            unicodeChar.Value = theChars.CharArrayToUTF8String(0,(numChars.Value));
        }
        if (((unicodeLanguage.Value == 1) && (unicodeChar.Value.length() == 1))) {
            asciiChar.Value = UnsignedByte.valueOf((byte)(outChar & 255));
            unicodeChar.Value = "";
        }
    }

    public static void UserTextGreekHebrewKeyIn(TDocument aUserDocument, TUserText forText, @ValueTypeParameter VarParameter<Short> chCode, VarParameter<String> theUnicodeChar, boolean isSmartQuotes, boolean fromCharPalette, @ValueTypeParameter VarParameter<Short> unicodeLanguage, @ValueTypeParameter VarParameter<Integer> numChars) {
        short charCode = 0;
        byte theKbdLangNum = 0;
        unicodeLanguage.Value = 1;
        byte keyChar = (byte)(byte)(char)(chCode.Value.shortValue());
        numChars.Value = 1;
        boolean makeUnicodeChar = false;
        short theEntryLanguage = 0;
        if (RemObjects.Elements.System.__Global.op_Equality(theUnicodeChar.Value, "") && (forText.fTextIsUnicode)) {
            final VarParameter<Short> __4 =  new VarParameter<>(Short.valueOf(theEntryLanguage));
            final VarParameter<Boolean> __5 =  new VarParameter<>(Boolean.valueOf(makeUnicodeChar));
            UserTextGreekHebrewKeyIn$CheckMakeUnicodeChar(aUserDocument, forText, (byte)(keyChar & 255), __4, __5);
            theEntryLanguage = __4.Value;
            makeUnicodeChar = __5.Value;
        }
        if (((p030Settings.__Global.gDefault.useIsraeliKeyboard && RemObjects.Elements.System.__Global.op_Equality(theUnicodeChar.Value, "")) && !(fromCharPalette))) {
            {
                final VarParameter<UnsignedByte> __6 =  new VarParameter<>(UnsignedByte.valueOf((byte)(keyChar & 255)));
                UserTextGreekHebrewKeyIn$CheckIsraeliKeyboardChar(forText, __6, theEntryLanguage, makeUnicodeChar);
                keyChar = (byte)(__6.Value.byteValue() & 255);
            }
        }
        if (((p030Settings.__Global.gDefault.useGreekKeyboard && RemObjects.Elements.System.__Global.op_Equality(theUnicodeChar.Value, "")) && !(fromCharPalette))) {
            {
                final VarParameter<UnsignedByte> __7 =  new VarParameter<>(UnsignedByte.valueOf((byte)(keyChar & 255)));
                UserTextGreekHebrewKeyIn$CheckGreekKeyboardChar(forText, __7, theEntryLanguage, makeUnicodeChar);
                keyChar = (byte)(__7.Value.byteValue() & 255);
            }
        }
        if ((makeUnicodeChar)) {
            {
                final VarParameter<UnsignedByte> __8 =  new VarParameter<>(UnsignedByte.valueOf((byte)(keyChar & 255)));
                final VarParameter<String> __9 =  new VarParameter<>(theUnicodeChar.Value);
                UserTextGreekHebrewKeyIn$FixFontCharToUnicode(aUserDocument, theEntryLanguage, __8, __9);
                keyChar = (byte)(__8.Value.byteValue() & 255);
                theUnicodeChar.Value = __9.Value;
            }
        }
        if (((chCode.Value) == 127)) {
            // forward delete: step past the next character, then key in a backspace
            if (forText.fAText != null) {
                if (((forText.fAText.fSelStart != forText.fAText.fSelEnd) || (forText.fAText.fSelEnd < forText.fAText.fLength))) {
                    if ((forText.fAText.fSelStart == forText.fAText.fSelEnd)) {
                        forText.SetSelect(forText.fAText.fSelStart + 1,forText.fAText.fSelStart + 1);
                    }
                    keyChar = (byte)(8 & 255);
                    {
                        final VarParameter<UnsignedByte> __10 =  new VarParameter<>(UnsignedByte.valueOf((byte)(keyChar & 255)));
                        CorrectGreekHebrewChar(forText, __10);
                        forText.KeyIn((byte)((byte)(__10.Value.byteValue() & 255) & 255),"");
                    }
                }
            }
        } else {
            if ((RemObjects.Elements.System.__Global.op_Equality(theUnicodeChar.Value, ""))) {
                {
                    final VarParameter<UnsignedByte> __11 =  new VarParameter<>(UnsignedByte.valueOf((byte)(keyChar & 255)));
                    CorrectGreekHebrewChar(forText, __11);
                    keyChar = (byte)(__11.Value.byteValue() & 255);
                }
            } else if (!(forText.fTextIsUnicode)) {
                {
                    final VarParameter<UnsignedByte> __12 =  new VarParameter<>(UnsignedByte.valueOf((byte)(keyChar & 255)));
                    final VarParameter<String> __13 =  new VarParameter<>(theUnicodeChar.Value);
                    final VarParameter<Short> __14 =  new VarParameter<>(Short.valueOf(unicodeLanguage.Value));
                    final VarParameter<Integer> __15 =  new VarParameter<>(Integer.valueOf(numChars.Value));
                    CorrectGreekHebrewUnicodeInput(forText, __12, __13, __14, __15);
                    keyChar = (byte)(__12.Value.byteValue() & 255);
                    theUnicodeChar.Value = __13.Value;
                    unicodeLanguage.Value = __14.Value;
                    numChars.Value = __15.Value;
                }
            }
            if ((isSmartQuotes)) {
                {
                    final VarParameter<UnsignedByte> __16 =  new VarParameter<>(UnsignedByte.valueOf((byte)(keyChar & 255)));
                    UserTextGreekHebrewKeyIn$FixSmartQuotes(forText, __16);
                    keyChar = (byte)(__16.Value.byteValue() & 255);
                }
            }
            forText.KeyIn((byte)(keyChar & 255), theUnicodeChar.Value);
            chCode.Value = (short)((byte)(keyChar & 255) & 255);
        }
    }

    static void UserTextGreekHebrewKeyIn$FixSmartQuotes(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> keyChar) {
        boolean isStartQuotes;
        char prevChar;
        if (forText.fAText != null) {
            if (forText.fAText.fSelStart == 0) {
                isStartQuotes = true;
            } else {
                prevChar = (char)(forText.fAText.fTextH.CharAtIndex(forText.fAText.fSelStart - 1) & 255);
                isStartQuotes = false;
                if (((prevChar == '\u0020') || (prevChar == '\r') || (prevChar == '\u0028') || (prevChar == '\u005B') || (prevChar == '\u007B') || (prevChar == '\u0009'))) {
                    isStartQuotes = true;
                } else {
                    isStartQuotes = false;
                }
            }
            {
                char __17 =(char)(keyChar.Value.byteValue() & 255);
                if (__17 == '\"') {
                    if ((isStartQuotes)) {
                        keyChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.gLocalizedSmartDoubleQuoteOpen & 255));
                    } else {
                        keyChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.gLocalizedSmartDoubleQuoteClose & 255));
                    }
                } else if (__17 == '\'') {
                    if ((isStartQuotes)) {
                        keyChar.Value = UnsignedByte.valueOf((byte)212);
                    } else {
                        keyChar.Value = UnsignedByte.valueOf((byte)213);
                    }
                }
            }
        }
    }

}
