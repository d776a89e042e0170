package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

/**
 * Static helpers that decide whether a qamats is transliterated as 'o' (qamats katan) or 'a'.
 * Bytes are compared as unsigned codes 0-255.
 */
public class __Global {

    /**
     * Three codes count as sheva. IsFullStop also treats them as word ends.
     */
    public static boolean IsHebrewSheva(byte theChar) {
        switch((char) (UnsignedByte.valueOf((byte) (theChar & 0xff)).byteValue() & 0xff)) {
        case 'V':
            return true;
        
        case '\u00d7':
            return true;
        
        case '\u00c3':
            return true;
        
        default:
            break;
        
        }
        return false;
    }

    public static boolean IsHebrewEndingGutteral(byte theChar) {
        switch((char) (UnsignedByte.valueOf((byte) (theChar & 0xff)).byteValue() & 0xff)) {
        case 'a':
            return true;
        
        case 'h':
            return true;
        
        case 'j':
            return true;
        
        case 'o':
            return true;
        
        default:
            break;
        
        }
        return false;
    }

    /**
     * A sheva, space, underscore or carriage return ends a word. Hyphen does not count here.
     */
    static boolean IsFullStop(byte theChar) {
        boolean isStop;
        isStop = IsHebrewSheva((byte) (theChar & 0xff));
        if (!isStop) {
            switch((char) (theChar & 0xff)) {
            case ' ':
                isStop = true;
                break;
            
            case '_':
                isStop = true;
                break;
            
            case '\r':
                isStop = true;
                break;
            
            default:
                isStop = false;
                break;
            
            }
        }
        return isStop;
    }

    public static void HebrewToTransliterateQamats(@ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar2, TCharArray theChars, int iChar, int maxNextChar, boolean englishOnly) {
        byte testChar;
        String sWord;
        int newIChar;
        int iIndex;
        boolean done;
        boolean hasFinalHeh;
        hasFinalHeh = false;
        // theChar2 is cleared first so it stays zero unless the qamats resolves to 'a' (97) and
        // englishOnly is false.
        theChar2.Value = UnsignedByte.valueOf((byte) (0));
        sWord = Character.toString((char) (UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0xff)).byteValue() & 0xff));
        newIChar = 1;
        iIndex = iChar;
        done = false;
        // Collect the letters before the qamats, back to the start of the word
        while (((iIndex > 1) && !(done))) {
            // theChars is read at every second index, so only slots with the same parity as iChar
            // are seen. Hyphen ends the backward scan but not the forward one.
            iIndex = iIndex - (2);
            testChar = (byte) (theChars.CharAtIndex(iIndex) & 0xff);
            switch((char) (testChar & 0xff)) {
            case ' ':
                done = true;
                break;
            
            case '_':
                done = true;
                break;
            
            case '\r':
                done = true;
                break;
            
            case '-':
                done = true;
                break;
            
            }
            if (!(done)) {
                // Zero slots are skipped and not counted, so newIChar stays the 1-based position
                // of the qamats in sWord. For example, two letters before it give newIChar = 3.
                if ((testChar & 0xff) != 0) {
                    sWord = zenroVio.__Global.CONCAT(new String[] { Character.toString((char) (testChar & 0xff)),  sWord});
                    newIChar++;
                }
            }
        }
        iIndex = iChar;
        done = false;
        // Collect the letters after the qamats, up to the end of the word
        while (((iIndex < maxNextChar) && !(done))) {
            // The test is made before the step, so the last read can be at maxNextChar + 1.
            iIndex = iIndex + (2);
            testChar = (byte) (theChars.CharAtIndex(iIndex) & 0xff);
            switch((char) (testChar & 0xff)) {
            case ' ':
                done = true;
                break;
            
            case '_':
                done = true;
                break;
            
            case '\r':
                done = true;
                break;
            
            }
            if (!(done)) {
                sWord = zenroVio.__Global.CONCAT(new String[] { sWord,  Character.toString((char) (testChar & 0xff))});
            }
        }
        // The callee writes through these holders, and the results are copied back into theChar,
        // sWord and hasFinalHeh below.
        VarParameter _theChar = new VarParameter(UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0xff)));
        VarParameter _sWord = new VarParameter(sWord);
        VarParameter _hasFinalHeh = new VarParameter(Boolean.valueOf(hasFinalHeh));
        __Global.HebrewToTranslitQamatsString(_theChar, _sWord, newIChar, _hasFinalHeh);
        theChar.Value = UnsignedByte.valueOf((byte) (((UnsignedByte) (_theChar.Value)).byteValue() & 0xff));
        sWord = (String) (_sWord.Value);
        hasFinalHeh = (Boolean) (_hasFinalHeh.Value);
        if ((((theChar.Value.byteValue() & 0xff) == 97) && !(englishOnly))) {
            if (hasFinalHeh) {
                theChar2.Value = UnsignedByte.valueOf((byte) (168));
            }
             else {
                theChar2.Value = UnsignedByte.valueOf((byte) (207));
            }
        }
    }

    static void Check2LetterQamats(VarParameter<String> testWord, @ValueTypeParameter VarParameter<Boolean> isQametsKatan) {
        boolean flag;
        short sLen;
        String theWd;
        char charChar;
        // sLen is the 1-based position of the next-to-last character. Deleting it leaves a word of
        // length sLen, so the size tests below are on the shortened word.
        sLen = (short) ((short) (testWord.Value.length() - 1));
        VarParameter _testWord = new VarParameter(testWord.Value);
        zenroVio.__Global.DELETE(_testWord, sLen, 1);
        testWord.Value = (String) (_testWord.Value);
        isQametsKatan.Value = (boolean) (sLen == (2));
        if (!(((boolean) (isQametsKatan.Value)))) {
            isQametsKatan.Value = (boolean) (sLen == (4));
            if (((boolean) (isQametsKatan.Value))) {
                charChar = testWord.Value.charAt((1) - (1));
                switch(charChar) {
                case 'b':
                    flag = true;
                    break;
                
                case 'h':
                    flag = true;
                    break;
                
                case 'k':
                    flag = true;
                    break;
                
                case 'l':
                    flag = true;
                    break;
                
                case 'm':
                    flag = true;
                    break;
                
                case 'w':
                    flag = true;
                    break;
                
                default:
                    flag = false;
                    break;
                
                }
                isQametsKatan.Value = (boolean) (flag);
            }
        }
        if (!(((boolean) (isQametsKatan.Value)))) {
            isQametsKatan.Value = (boolean) (sLen == (5));
            if (((boolean) (isQametsKatan.Value))) {
                charChar = testWord.Value.charAt((1) - (1));
                switch(charChar) {
                case 'u':
                    flag = true;
                    break;
                
                case 'w':
                    flag = true;
                    break;
                
                default:
                    flag = false;
                    break;
                
                }
                isQametsKatan.Value = (boolean) (flag);
                if (((boolean) (isQametsKatan.Value))) {
                    isQametsKatan.Value = (boolean) ((boolean) (IsHebrewSheva((byte) (testWord.Value.charAt((3) - (1))))) || (boolean) ((testWord.Value.charAt((3) - (1)) & 0xff) == 164));
                }
            }
        }
        if (isQametsKatan.Value) {
            // Takes the last two characters of the shortened word. For sLen 4 these are positions
            // 3 and 4. A word that passed the size tests is still rejected unless it ends in one
            // of these pairs.
            theWd = zenroVio.__Global.COPY(testWord.Value, sLen - 1, 2);
            isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "kl"));
            if (!(((boolean) (isQametsKatan.Value)))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "oz"));
            }
            if (!(((boolean) (isQametsKatan.Value)))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "jq"));
            }
            if (!(((boolean) (isQametsKatan.Value)))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "tM"));
            }
            if (!(((boolean) (isQametsKatan.Value)))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "mr"));
            }
            if (!(((boolean) (isQametsKatan.Value)))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "rb"));
            }
            if (!(((boolean) (isQametsKatan.Value)))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "pt"));
            }
            if (!(((boolean) (isQametsKatan.Value)))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "gv"));
            }
        }
    }

    static void FixTestWord(short thePos, short stripOffset, VarParameter<String> testWord) {
        char testChar;
        short sLen;
        char[] myChars;
        short iIndex;
        myChars = testWord.Value.toCharArray();
        // The upper bound keeps myChars[thePos - 2] inside the array. A dagesh just before the
        // qamats is dropped and thePos moves back with it.
        if ((thePos > 1) && (thePos <= myChars.length + 1)) {
            if ((boolean) (CharIsDagesh((byte) (myChars[thePos - 1 - 1])))) {
                VarParameter _myChars = new VarParameter(myChars);
                zenroVio.__Global.DELETE_CharArray(_myChars, thePos - 1, 1);
                myChars = (char[]) (_myChars.Value);
                thePos--;
            }
        }
        // Strips leading characters so the qamats lands at position stripOffset. For example,
        // thePos 6 with stripOffset 2 deletes 4 characters.
        if (thePos > stripOffset) {
            VarParameter _myChars = new VarParameter(myChars);
            zenroVio.__Global.DELETE_CharArray(_myChars, 1, thePos - stripOffset);
            myChars = (char[]) (_myChars.Value);
        }
        // Turn qamats and tsere marks into plain vowels and drop the other vowel points
        iIndex = ((short) myChars.length);
        if (iIndex >= 1) {
            do {
                switch(myChars[iIndex - 1]) {
                case '\u00d4':
                    myChars[iIndex - 1] = 'o';
                    break;
                
                case '{':
                    myChars[iIndex - 1] = 'o';
                    break;
                
                case '\u00d5':
                    myChars[iIndex - 1] = 'a';
                    break;
                
                case '}':
                    myChars[iIndex - 1] = 'a';
                    break;
                
                default:
                    if ((boolean) (IsHebrewVowel((byte) (myChars[iIndex - 1])))) {
                        VarParameter _myChars = new VarParameter(myChars);
                        zenroVio.__Global.DELETE_CharArray(_myChars, iIndex, 1);
                        myChars = (char[]) (_myChars.Value);
                    }
                    break;
                
                }
                iIndex--;
            }
             while (!(iIndex == 0));
        }
        testWord.Value = new String(myChars);
        sLen = ((short) testWord.Value.length());
        // Replace a final-form letter at the end of the word with its normal form
        if (sLen > 0) {
            testChar = testWord.Value.charAt(sLen - 1);
            switch(testChar - 77) {
            case 0:
                myChars[sLen - 1] = 'm';
                break;
            
            case 1:
                myChars[sLen - 1] = 'n';
                break;
            
            case 3:
                myChars[sLen - 1] = 'p';
                break;
            
            default:
                switch(testChar) {
                case 'K':
                    myChars[sLen - 1] = 'k';
                    break;
                
                case 'M':
                    myChars[sLen - 1] = 'm';
                    break;
                
                case 'N':
                    myChars[sLen - 1] = 'n';
                    break;
                
                case 'P':
                    myChars[sLen - 1] = 'p';
                    break;
                
                case 'X':
                    myChars[sLen - 1] = 'x';
                    break;
                
                }
                break;
            
            }
        }
        testWord.Value = new String(myChars);
    }

    static void CheckQamatzSuffix(VarParameter<String> theWd, VarParameter<String> testWord, boolean hasFinalDagesh, @ValueTypeParameter VarParameter<Boolean> isQametsKatan) {
        char charChar;
        boolean flag;
        charChar = testWord.Value.charAt(testWord.Value.length() - 1);
        // Only the last letter of testWord is tested. 'h' needs a final dagesh, 'w' needs none,
        // and 'n' fails only when the word runs past theWd by more than one character and ends in
        // 'y'. Any other letter passes.
        switch(charChar) {
        case 'h':
            flag = hasFinalDagesh;
            break;
        
        case 'w':
            flag = !(hasFinalDagesh);
            break;
        
        case 'n':
            flag = (boolean) (theWd.Value.length() <= testWord.Value.length() + 1);
            if (!(((boolean) (flag)))) {
                flag = (boolean) (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(testWord.Value.charAt(testWord.Value.length() - (1) - (1))), 'y'));
            }
            break;
        
        default:
            flag = true;
            break;
        
        }
        isQametsKatan.Value = (boolean) (flag);
    }

    static void CheckLongQamats(short thePos, VarParameter<String> testWord, boolean hasFinalDagesh, @ValueTypeParameter VarParameter<Boolean> isQametsKatan) {
        short sX;
        String theWd;
        VarParameter _testWord = new VarParameter(testWord.Value);
        // Strip offset 2 puts the qamats at position 2 before the prefix tests.
        __Global.FixTestWord(thePos, (short) 2, _testWord);
        testWord.Value = (String) (_testWord.Value);
        isQametsKatan.Value = false;
        sX = (short) 0;
        // Each resource list is read from index 1 until an empty string, so an empty entry ends
        // the list. A match means the entry equals the start of testWord. The lists are tried in
        // the order 13000, 13030, 13020, 13010, and the first match wins.
        do {
            sX++;
            theWd = lanroRo.__Global.GetResourceString((short) 13000, sX);
            if (!(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, zenroVio.__Global.COPY(testWord.Value, 1, theWd.length())));
            }
        }
         while (((isQametsKatan.Value) ? false : !(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))));
        if (!(((boolean) (isQametsKatan.Value)))) {
            sX = (short) 0;
            do {
                sX++;
                theWd = lanroRo.__Global.GetResourceString((short) 13030, sX);
                if (!(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))) {
                    isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, zenroVio.__Global.COPY(testWord.Value, 1, theWd.length())));
                }
            }
             while (((isQametsKatan.Value) ? false : !(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))));
        }
        if (!(((boolean) (isQametsKatan.Value)))) {
            sX = (short) 0;
            do {
                sX++;
                theWd = lanroRo.__Global.GetResourceString((short) 13020, sX);
                if (!(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))) {
                    isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, zenroVio.__Global.COPY(testWord.Value, 1, theWd.length())));
                }
                // For these two lists a prefix match on a longer word must also pass the suffix
                // check. A failed check lets the scan go on to the next entry.
                if (((isQametsKatan.Value) && (testWord.Value.length() > theWd.length()))) {
                    VarParameter _theWd = new VarParameter(theWd);
                    VarParameter _testWord1 = new VarParameter(testWord.Value);
                    VarParameter _isQametsKatan = new VarParameter(Boolean.valueOf(isQametsKatan.Value));
                    __Global.CheckQamatzSuffix(_theWd, _testWord1, hasFinalDagesh, _isQametsKatan);
                    theWd = (String) (_theWd.Value);
                    testWord.Value = (String) (_testWord1.Value);
                    isQametsKatan.Value = (boolean) (Boolean) (_isQametsKatan.Value);
                }
            }
             while (((isQametsKatan.Value) ? false : !(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))));
        }
        if (!(((boolean) (isQametsKatan.Value)))) {
            sX = (short) 0;
            do {
                sX++;
                theWd = lanroRo.__Global.GetResourceString((short) 13010, sX);
                if (!(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))) {
                    isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, zenroVio.__Global.COPY(testWord.Value, 1, theWd.length())));
                }
                if (((isQametsKatan.Value) && (testWord.Value.length() > theWd.length()))) {
                    VarParameter _theWd = new VarParameter(theWd);
                    VarParameter _testWord1 = new VarParameter(testWord.Value);
                    VarParameter _isQametsKatan = new VarParameter(Boolean.valueOf(isQametsKatan.Value));
                    __Global.CheckQamatzSuffix(_theWd, _testWord1, hasFinalDagesh, _isQametsKatan);
                    theWd = (String) (_theWd.Value);
                    testWord.Value = (String) (_testWord1.Value);
                    isQametsKatan.Value = (boolean) (Boolean) (_isQametsKatan.Value);
                }
            }
             while (((isQametsKatan.Value) ? false : !(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))));
        }
    }

    static void CheckSecondQametz(short thePos, VarParameter<String> testWord, @ValueTypeParameter VarParameter<Boolean> isQametsKatan) {
        String theWd;
        short sX;
        VarParameter _testWord = new VarParameter(testWord.Value);
        // Strip offset 4 fixes where the qamats sits before the prefix tests against lists 13040
        // and then 13050.
        __Global.FixTestWord(thePos, (short) 4, _testWord);
        testWord.Value = (String) (_testWord.Value);
        isQametsKatan.Value = false;
        sX = (short) 0;
        do {
            sX++;
            theWd = lanroRo.__Global.GetResourceString((short) 13040, sX);
            if (!(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, zenroVio.__Global.COPY(testWord.Value, 1, theWd.length())));
            }
        }
         while (((isQametsKatan.Value) ? false : !(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))));
        if (!(((boolean) (isQametsKatan.Value)))) {
            sX = (short) 0;
            do {
                sX++;
                theWd = lanroRo.__Global.GetResourceString((short) 13050, sX);
                if (!(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))) {
                    isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, zenroVio.__Global.COPY(testWord.Value, 1, theWd.length())));
                }
            }
             while (((isQametsKatan.Value) ? false : !(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))));
        }
    }

    public static void HebrewToTranslitQamatsString(@ValueTypeParameter VarParameter<UnsignedByte> theChar, VarParameter<String> sWord, int iChar, @ValueTypeParameter VarParameter<Boolean> hasFinalHeh) {
        // Dagesh marks are read before removal because the final-dagesh flag must come from the
        // untouched last character. Removal runs from the end so deleting one does not shift
        // positions still to be visited; iChar drops by one per dagesh before it, e.g. iChar 5
        // with a dagesh at position 2 becomes 4.
        char testChar;
        boolean hasFinalDagesh;
        boolean isQametsKatan;
        boolean isQametsStar;
        boolean found;
        String testWord;
        short iIndex;
        short sLen;
        short sX;
        short sY;
        isQametsStar = false;
        testWord = sWord.Value;
        hasFinalDagesh = CharIsDagesh((byte) (testWord.charAt(testWord.length() - 1)));
        // Remove every dagesh, keeping iChar on the same letter
        iIndex = ((short) testWord.length());
        if (iIndex >= 1) {
            do {
                if ((boolean) (CharIsDagesh((byte) (testWord.charAt(iIndex - 1))))) {
                    VarParameter _testWord1 = new VarParameter(testWord);
                    zenroVio.__Global.DELETE(_testWord1, iIndex, 1);
                    testWord = (String) (_testWord1.Value);
                    if (iChar > iIndex) {
                        iChar--;
                    }
                }
                iIndex--;
            }
             while (!(iIndex == 0));
        }
        sY = (short) zenroVio.__Global.POS('_', testWord);
        if (sY > 0) {
            VarParameter _testWord1 = new VarParameter(testWord);
            zenroVio.__Global.DELETE(_testWord1, sY, testWord.length() - sY + 1);
            testWord = (String) (_testWord1.Value);
        }
        sY = (short) zenroVio.__Global.POS(' ', testWord);
        if (sY > 0) {
            VarParameter _testWord1 = new VarParameter(testWord);
            zenroVio.__Global.DELETE(_testWord1, sY, testWord.length() - sY + 1);
            testWord = (String) (_testWord1.Value);
        }
        sLen = (short) testWord.length();
        isQametsKatan = (iChar < sLen);
        // Only a qamats that is not the last character can be katan. Positions from here on are
        // 1-based, as the charAt(x - 1) reads show.
        if (isQametsKatan) {
            // Look for earlier qamats marks before this one
            found = false;
            sX = (short) 0;
            // The first loop finds the earliest earlier qamats; the second looks for another one
            // between it and iChar. isQametsStar is set only when exactly one earlier qamats
            // exists, and any earlier qamats makes this one not katan directly.
            while (((sX < iChar - 1) && !(found))) {
                sX++;
                found = IsHebrewQamats((byte) (testWord.charAt(sX - 1)));
            }
            if (found) {
                found = false;
                while (((sX < iChar - 1) && !(found))) {
                    sX++;
                    found = IsHebrewQamats((byte) (testWord.charAt(sX - 1)));
                }
                isQametsStar = !(found);
                found = true;
            }
            isQametsKatan = !(found);
        }
        // A qamats second from the end goes to the short-word check. Otherwise the mark two places
        // after it decides: a sheva sends the word to the list lookups, and one of three other
        // marks makes it katan at once.
        if (isQametsKatan) {
            if (iChar == sLen - 1) {
                VarParameter _testWord1 = new VarParameter(testWord);
                VarParameter _isQametsKatan = new VarParameter(Boolean.valueOf(isQametsKatan));
                __Global.Check2LetterQamats(_testWord1, _isQametsKatan);
                testWord = (String) (_testWord1.Value);
                isQametsKatan = (boolean) (Boolean) (_isQametsKatan.Value);
            }
             else {
                isQametsKatan = IsHebrewSheva((byte) (testWord.charAt(iChar + 2 - 1)));
                if (((boolean) (isQametsKatan))) {
                    VarParameter _testWord1 = new VarParameter(testWord);
                    VarParameter _isQametsKatan = new VarParameter(Boolean.valueOf(isQametsKatan));
                    __Global.CheckLongQamats((short) iChar, _testWord1, hasFinalDagesh, _isQametsKatan);
                    testWord = (String) (_testWord1.Value);
                    isQametsKatan = (boolean) (Boolean) (_isQametsKatan.Value);
                }
                 else {
                    testChar = testWord.charAt(iChar + 2 - 1);
                    switch(testChar) {
                    case 'F':
                        isQametsKatan = true;
                        break;
                    
                    case '\u00ec':
                        isQametsKatan = true;
                        break;
                    
                    case '\u00c4':
                        isQametsKatan = true;
                        break;
                    
                    default:
                        isQametsKatan = false;
                        break;
                    
                    }
                }
            }
        }
         else if (isQametsStar) {
            VarParameter _testWord1 = new VarParameter(testWord);
            VarParameter _isQametsKatan = new VarParameter(Boolean.valueOf(isQametsKatan));
            __Global.CheckSecondQametz((short) iChar, _testWord1, _isQametsKatan);
            testWord = (String) (_testWord1.Value);
            isQametsKatan = (boolean) (Boolean) (_isQametsKatan.Value);
        }
        if (isQametsKatan) {
            theChar.Value = UnsignedByte.valueOf((byte) ('o'));
        }
         else {
            theChar.Value = UnsignedByte.valueOf((byte) ('a'));
        }
        // hasFinalHeh needs both a qamats second from the end and an 'h' at position sLen. sLen
        // was measured before the helpers above shortened testWord.
        hasFinalHeh.Value = (boolean) ((boolean) (RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(testWord, sLen)), 'h')) && (iChar == sLen - 1));
    }

    public static void StripYhwhVowelsString(VarParameter<String> sWord, @ValueTypeParameter VarParameter<Boolean> nameFound) {
        short refChar;
        short iIndex;
        byte newChar;
        nameFound.Value = false;
        // A match needs at least two characters and a leading 'y'. refChar starts at 2 because
        // that 'y' is already matched.
        if ((sWord.Value.length() > 1) && RemObjects.Elements.System.__Global.op_Equality(Character.toString(sWord.Value.charAt(1 - 1)), 'y')) {
            nameFound.Value = true;
            refChar = (short) (2);
            iIndex = (short) (1);
            // Match the remaining letters against the divine name, skipping points and accents
            while (((iIndex < sWord.Value.length()) && nameFound.Value)) {
                iIndex++;
                // Only positions 2 through length - 1 are compared, so the last character is never
                // examined.
                if (((iIndex > 0) && (iIndex < sWord.Value.length()))) {
                    newChar = (byte) (sWord.Value.charAt(iIndex - 1));
                    // Points and accents are skipped. Any other character must be the next letter
                    // of "yhwh", and a letter past the fourth also fails.
                    if (!IsHebrewDiacritic((byte) (newChar & 0xff)) && !IsHebrewCantillation((byte) (newChar & 0xff))) {
                        if (((refChar <= "yhwh".length()) && ((newChar & 0xff) == (byte) ("yhwh".charAt(refChar - 1))))) {
                            refChar++;
                            continue;
                        }
                        nameFound.Value = false;
                    }
                }
            }
        }
        // On a match the whole word, points included, is replaced by the bare letters.
        if (nameFound.Value) {
            sWord.Value = "yhwh";
        }
    }

}
