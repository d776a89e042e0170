package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global{
    
    static void CheckStartsClause(VarParameter<String> sText,@ValueTypeParameter VarParameter<Boolean> startsClause,@ValueTypeParameter VarParameter<Boolean> nextIsClause)
    {
             boolean Result = false;
        short iChar = (short) 0;
        byte aChar = (byte) 0;
        // Reset first so that only the 'w' and 'k' paths below can set it. nextIsClause is always
        // overwritten further down.
        startsClause.Value = false;
        // Empty text throws here. The byte cast keeps only the low 8 bits, and the & 0xff masks
        // below compare that byte as an unsigned value from 0 to 255.
        aChar = (byte)(byte)sText.Value.charAt(0);
        if ((aChar & 0xff) == 'w')
        {
            startsClause.Value = true;
        }
        else 
            if ((aChar & 0xff) == 'k')
            {
                 // iChar is a 1-based position. NextIsDagesh may change both it and the text, so
                 // both are copied back before they are used again.
                 iChar = 1; 
                 VarParameter<Short> tmpiChar = new VarParameter<Short>(iChar); 
                 VarParameter<String> tmpsText = new VarParameter<String>(sText.Value); 
                 Result = __Global.NextIsDagesh(tmpiChar, tmpsText);   //dagesh?
                 iChar = tmpiChar.Value; sText.Value = tmpsText.Value;
                if (Result)
                {
                    iChar++;
                    // iChar - 1 turns the 1-based position into Java's 0-based index. This throws
                    // if the text ends before that position.
                    char ch = (char)(UnsignedByte.valueOf((byte)sText.Value.charAt(iChar - 1)).byteValue() & 0xff);
                    if (ch == 'I' || ch == (char)246 || ch == (char)148 || ch == (char)230)
                    {
                        iChar++;
                        // True only when the character just passed is the last one in the text and
                        // it is 'y'. Any longer word gives false.
                        startsClause.Value = iChar != sText.Value.length() ? false : RemObjects.Elements.System.__Global.op_Equality(Character.toString(sText.Value.charAt(iChar - 1)), 'y');
                    }
                }
            }

        //all clause markers
        nextIsClause.Value=zenroVio.__Global.POS((char)193, sText.Value)>0;
        // Each search runs only while no earlier marker has been found. A position above zero
        // counts as a match, so the order of the searches does not change the result.
        if (!nextIsClause.Value)
            nextIsClause.Value=zenroVio.__Global.POS((char)151, sText.Value)>0;
        if (!nextIsClause.Value)
            nextIsClause.Value = zenroVio.__Global.POS((char)156, sText.Value) > 0;
        if (!nextIsClause.Value)
            nextIsClause.Value = zenroVio.__Global.POS((char)219, sText.Value) > 0;
        if (!nextIsClause.Value)
            nextIsClause.Value = zenroVio.__Global.POS((char)36, sText.Value) > 0;
        if (!nextIsClause.Value)
            nextIsClause.Value = zenroVio.__Global.POS((char)89, sText.Value) > 0;
    }

    public static void FixHebrewSpeechWord(VarParameter<String> sText, @ValueTypeParameter VarParameter<Boolean> startsClause, @ValueTypeParameter VarParameter<Boolean> nextIsClause, boolean isLastWord)
    {
        boolean Lord = false; String prefix = null; boolean Elohim = false;

        {
                // CheckStartsClause runs on the text before IsLord can replace it. The temporaries
                // carry its results back into the caller's wrappers.
                VarParameter<String> tmpsText = new VarParameter<String>( sText.Value);
                VarParameter<Boolean> tmpStartsClause = new VarParameter<Boolean>( startsClause.Value);
                VarParameter<Boolean> tmpNextIsClause = new VarParameter<Boolean>( nextIsClause.Value);
            CheckStartsClause(tmpsText,tmpStartsClause,tmpNextIsClause);
                 sText.Value = tmpsText.Value; startsClause.Value = tmpStartsClause.Value; nextIsClause.Value = tmpNextIsClause.Value;
        }

        {
                VarParameter<String> tmpsText = new VarParameter<String>( sText.Value);
                // prefix starts as null and keeps whatever IsLord leaves in it.
                VarParameter<String> tmpprefix = new VarParameter<String>( prefix);
                VarParameter<Boolean> tmpElohim = new VarParameter<Boolean>( Elohim);
            Lord = IsLord(tmpsText, tmpprefix, tmpElohim);
            sText.Value = tmpsText.Value; prefix = tmpprefix.Value; Elohim = tmpElohim.Value;
        }
        if (Lord)
        {
            // The replacement word is not passed through FixHebrewWord; only the prefix is.
            if (Elohim)
            {
                sText.Value = "E" + "HlOWhIYm";
            }
            else
            {
                sText.Value = "A" + "AdOWn1AYy";
            }
            // A non-empty prefix is fixed on its own and then placed in front of the replacement.
            // Otherwise "_" is placed in front instead.
            if (!RemObjects.Elements.System.__Global.op_Equality(prefix, ""))
            {
                    VarParameter<String> tmpprefix = new VarParameter<String>( prefix);
                FixHebrewWord(tmpprefix, isLastWord);
                 prefix = tmpprefix.Value;

                sText.Value = zenroVio.__Global.CONCAT(new String[]{prefix, sText.Value});
            }
            else
            {
                sText.Value = zenroVio.__Global.CONCAT(new String[]{"_", sText.Value});
            }
        }
        else
        {
                // This is the only path where the word itself goes through FixHebrewWord.
                VarParameter<String> tmpsText = new VarParameter<String>( sText.Value);
            FixHebrewWord(tmpsText, isLastWord);
             sText.Value = tmpsText.Value;
        }
    }

    // Each character of a group maps to the whole group; any other character maps to itself.
    public static void GetAllGreekDiacritics(byte aChar, VarParameter<String> theChars)
    {
        // Masks the byte to 0..255 so it can match the case labels above 127.
        char ch = (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff);
        switch (ch)
        {
            case (char)168:
            case (char)160:
            case (char)180:
            case (char)159:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00a8", "\u00a0", "\u00b4", "\u009f"});
                break;
            case (char)219:
            case (char)165:
            case (char)170:
            case (char)161:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00db", "\u00a5", "\u00aa", "\u00a1"});
                break;
            case (char)221:
            case (char)188:
            case (char)162:
            case (char)226:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00dd", "\u00bc", "\u00a2", "\u00e2"});
                break;
            case (char)220:
            case (char)187:
            case (char)163:
            case (char)225:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00dc", "\u00bb", "\u00a3", "\u00e1"});
                break;
            case (char)223:
            case (char)173:
            case (char)164:
            case (char)177:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00df", "\u00ad", "\u00a4", "\u00b1"});
                break;
            case (char)218:
            case (char)166:
            case (char)193:
            case (char)224:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00da", "\u00a6", "\u00c1", "\u00e0"});
                break;
            case (char)182:
            case (char)196:
            case (char)169:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00b6", "\u00c4", "\u00a9"});
                break;
            case (char)228:
            case (char)255:
            case (char)231:
            case (char)156:
            case (char)171:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00e4", "\u00ff", "\u00e7", "\u009c", "\u00ab"});
                break;
            case (char)207:
            case (char)172:
            case (char)151:
               theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00cf", "\u00ac", "\u0097"});
                break;
            case (char)191:
            case (char)246:
            case (char)175:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00bf", "\u00f6", "\u00af"});
                break;
            case (char)222:
            case (char)208:
            case (char)176:
            case (char)209:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00de", "\u00d0", "\u00b0", "\u00d1"});
                break;
            case (char)183:
            case (char)145:
               theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00b7", "\u0091"});
                break;
            case (char)214:
            case (char)47:
            case (char)192:
            case (char)135:
                // Larger groups also contain whole smaller groups, so the mapping is not
                // symmetric. 214 gives 12 characters: its own 4, the 4 of 218 and the 4 of 221.
                // 218 gives only its own 4.
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00d6", "/", "\u00c0", "\u00da",
                        "\u00dd", "\u00a6", "\u00c1", "\u00e0", "\u00bc", "\u00a2", "\u00e2", "\u0087"});
                break;
            case (char)195:
            case (char)118:
            case (char)215:
            case (char)146:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00c3", "v", "\u00d7", "\u00db",
                        "\u00de", "\u00a5", "\u00aa", "\u00a1", "\u00d0", "\u00b0", "\u00d1", "\u0092"});
                break;
            case (char)198:
            case (char)250:
            case (char)106:
            case (char)238:
                // Built in two CONCAT calls; the second appends to the first. The result is 198's
                // own 4 plus the full 218, 220 and 219 groups, 16 characters in all.
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00c6", "\u00da", "\u00dc", "\u00db",
                        "\u00fa", "j", "\u00ee", "\u00a6", "\u00c1", "\u00e0"});
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{theChars.Value, "\u00bb", "\u00a3",
                        "\u00e1", "\u00a5", "\u00aa", "\u00a1"});
                break;
            case (char)199:
            case (char)92:
            case (char)200:
            case (char)142:
                // 199's own 4 plus the full 220 and 223 groups, 12 characters.
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00c7", "\\", "\u00c8", "\u00dc",
                        "\u00df", "\u00bb", "\u00a3", "\u00e1", "\u00ad", "\u00a4", "\u00b1", "\u008e"});
                break;
            case (char)206:
            case (char)138:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00ce", "\u008a"});
                break;
            case (char)227:
            case (char)154:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00e3", "\u009a"});
                break;
            case (char)235:
            case (char)236:
            case (char)253:
               theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00eb", "\u00ec", "\u00fd"});
               break;
            case (char)239:
            case (char)251:
            case (char)74:
            case (char)240:
                // Like 198, but adds the full 221, 223 and 222 groups, 16 characters.
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00ef", "\u00dd", "\u00df", "\u00de",
                        "\u00fb", "J", "\u00f0", "\u00bc", "\u00a2", "\u00e2"});
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{theChars.Value, "\u00ad", "\u00a4",
                        "\u00b1", "\u00d0", "\u00b0", "\u00d1"});
                break;
            default:
               // Any byte not listed maps to a one-character string of itself.
               theChars.Value = Character.toString(ch);
            break;
        }
    }

}
