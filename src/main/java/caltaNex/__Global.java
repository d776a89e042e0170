/*
 * Looks up alert button text ids and font sizes, folds accents and letter case byte by byte, trims
 * and splits strings, forms English plurals and singulars, maps character codes to font glyph
 * numbers, converts file types, font steps and color list numbers, and computes Easter dates,
 * point-to-segment distance and UTF-8 byte checks, all through static members. Most results come
 * back through VarParameter holders that the caller wraps and reads back, and the byte glyph
 * overloads wrap a copy the same way. GetPluralOf and GetSingularOf lower the word, refill the
 * uncountable list on each call, then try numbered rules until one matches. The only shared
 * mutable state is the OTColor background fields, which GetThemeBkgrColor hands out as copies.
 */
package caltaNex;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTColor;
import RemObjects.Elements.System.UnsignedByte;
import zenroVio.AcArrayList;
import zenroVio.TCharArray;
import java.io.UnsupportedEncodingException;
import evviVel.UnicodeFontRec;


/**
 * All members shown are static, so the class carries no per-instance state and its helpers can be
 * called in any order.
 */
public class __Global {
    /**
     * Equals the first lead byte that IsUTF8Ideograph accepts (226). GetUnicodeByteSize counts 226
     * as the start of a three-byte sequence, because it lies in the 224-239 band.
     */
    public static final int kFirstIdeographChar = 226;

    /**
     * Fills three text ids from a fixed table keyed by buttonTypes. The caller supplies the
     * holders and reads them afterwards. For example, type 11 gives default 3, cancel 2 and other
     * 8, while type 1 gives 28 and 2 and leaves other at 0. Type 21 has no case of its own, so it
     * is handled like any value outside 1-28.
     */
    public static void LoadAlertBtns(short buttonTypes, @ValueTypeParameter VarParameter<Short> defaultTextID, @ValueTypeParameter VarParameter<Short> cancelTextID, @ValueTypeParameter VarParameter<Short> otherTextID) {
        // load the default string ids for the button titles of an alert type
        defaultTextID.Value = (short) 0;
        cancelTextID.Value = (short) 0;
        otherTextID.Value = (short) 0;

        // Most types pair their default id with cancel id 2. Types 17, 25 and 26 instead put 2 in
        // the third slot and use other cancel ids, so code that looks for id 2 must check all
        // three holders.
        switch ((short) (buttonTypes)) {
            case 1:
                defaultTextID.Value = (short) 28;
                cancelTextID.Value = (short) 2;
                break;
            case 2:
                defaultTextID.Value = (short) 14;
                cancelTextID.Value = (short) 15;
                break;
            case 3:
                defaultTextID.Value = (short) 18;
                cancelTextID.Value = (short) 19;
                break;
            case 4:
                defaultTextID.Value = (short) 5;
                cancelTextID.Value = (short) 2;
                break;
            case 5:
                defaultTextID.Value = (short) 16;
                cancelTextID.Value = (short) 2;
                break;
            case 6:
                defaultTextID.Value = (short) 6;
                cancelTextID.Value = (short) 2;
                break;
            case 7:
                defaultTextID.Value = (short) 1;
                cancelTextID.Value = (short) 2;
                break;
            case 8:
                defaultTextID.Value = (short) 10;
                cancelTextID.Value = (short) 2;
                break;
            case 9:
                defaultTextID.Value = (short) 17;
                cancelTextID.Value = (short) 2;
                break;
            case 10:
                defaultTextID.Value = (short) 3;
                cancelTextID.Value = (short) 2;
                break;
            case 11:
                defaultTextID.Value = (short) 3;
                cancelTextID.Value = (short) 2;
                otherTextID.Value = (short) 8;
                break;
            case 12:
                defaultTextID.Value = (short) 20;
                cancelTextID.Value = (short) 2;
                otherTextID.Value = (short) 8;
                break;
            case 13:
                defaultTextID.Value = (short) 7;
                cancelTextID.Value = (short) 2;
                break;
            case 14:
                defaultTextID.Value = (short) 4;
                cancelTextID.Value = (short) 2;
                break;
            case 15:
                defaultTextID.Value = (short) 4;
                cancelTextID.Value = (short) 2;
                otherTextID.Value = (short) 9;
                break;
            case 16:
                defaultTextID.Value = (short) 21;
                cancelTextID.Value = (short) 2;
                break;
            case 17:
                defaultTextID.Value = (short) 23;
                cancelTextID.Value = (short) 22;
                otherTextID.Value = (short) 2;
                break;
            case 18:
                defaultTextID.Value = (short) 24;
                cancelTextID.Value = (short) 25;
                break;
            case 19:
                defaultTextID.Value = (short) 1;
                cancelTextID.Value = (short) 27;
                break;
            case 20:
                defaultTextID.Value = (short) 26;
                cancelTextID.Value = (short) 2;
                break;
            case 22:
                defaultTextID.Value = (short) 29;
                cancelTextID.Value = (short) 2;
                break;
            case 23:
                defaultTextID.Value = (short) 30;
                cancelTextID.Value = (short) 2;
                break;
            case 24:
                defaultTextID.Value = (short) 31;
                cancelTextID.Value = (short) 32;
                break;
            case 25:
                defaultTextID.Value = (short) 35;
                cancelTextID.Value = (short) 36;
                otherTextID.Value = (short) 2;
                break;
            case 26:
                defaultTextID.Value = (short) 35;
                cancelTextID.Value = (short) 37;
                otherTextID.Value = (short) 2;
                break;
            case 27:
                defaultTextID.Value = (short) 40;
                cancelTextID.Value = (short) 2;
                break;
            case 28:
                defaultTextID.Value = (short) 3;
                cancelTextID.Value = (short) 8;
                break;
            default:
                // unrecognized alert type: all ids stay 0
                break;
        }// switch
    }

    /**
     * Sets all four holders from one row of a fixed table. Every branch, the default included,
     * assigns all four, so the values passed in never matter. Sizes grow with the setting: setting
     * 1 gives 6, 7, 10 and 13 and setting 7 gives 14, 17, 22 and 31 for the English, Greek, Hebrew
     * and Arabic holders, in that order.
     */
    public static void TextSizeToFontSizes(short textSize, @ValueTypeParameter VarParameter<Short> englishFontSize,
                                           @ValueTypeParameter VarParameter<Short> greekFontSize, @ValueTypeParameter VarParameter<Short> hebrewFontSize,
                                           @ValueTypeParameter VarParameter<Short> arabicFontSize) {
        // convert a user setting to a set of font sizes for each script table
        switch ((short) (textSize)) {
            case 1:
                englishFontSize.Value = (short) 6;
                greekFontSize.Value = (short) 7;
                hebrewFontSize.Value = (short) 10;
                arabicFontSize.Value = (short) 13;
                break;
            case 2:
                englishFontSize.Value = (short) 7;
                greekFontSize.Value = (short) 8;
                hebrewFontSize.Value = (short) 12;
                arabicFontSize.Value = (short) 15;
                break;
            case 3:
                englishFontSize.Value = (short) 8;
                greekFontSize.Value = (short) 10;
                hebrewFontSize.Value = (short) 13;
                arabicFontSize.Value = (short) 18;
                break;
            case 5:
                englishFontSize.Value = (short) 10;
                greekFontSize.Value = (short) 12;
                hebrewFontSize.Value = (short) 16;
                arabicFontSize.Value = (short) 22;
                break;
            case 6:
                englishFontSize.Value = (short) 12;
                greekFontSize.Value = (short) 14;
                hebrewFontSize.Value = (short) 19;
                arabicFontSize.Value = (short) 26;
                break;
            case 7:
                englishFontSize.Value = (short) 14;
                greekFontSize.Value = (short) 17;
                hebrewFontSize.Value = (short) 22;
                arabicFontSize.Value = (short) 31;
                break;
            // Setting 4 has no case of its own and lands here, together with every unlisted value
            // such as 0 or 8. These defaults (9, 11, 14, 20) sit between the rows for settings 3
            // and 5, so the table still grows steadily from 1 to 7.
            default:
                englishFontSize.Value = (short) 9;
                greekFontSize.Value = (short) 11;
                hebrewFontSize.Value = (short) 14;
                arabicFontSize.Value = (short) 20;
                break;
        }//end switch textSize
    }

    /**
     * Reuses TextSizeToFontSizes to get only the English size. It wraps the caller's current value
     * and three local zeros in fresh holders, runs the table, and copies back just the English
     * entry. For setting 6 the caller's holder ends up at 12, and for an unlisted setting at 9.
     */
    public static void TextSizeToEnglishFontSize(short textSize,
                                                 @ValueTypeParameter VarParameter<Short> englishFontSize) {
        short gf = 0;
        short hf = 0;
        short af = 0;
        Short t_theFontSize;
        // The caller's current value is only the starting content of this holder, because
        // TextSizeToFontSizes overwrites it on every path.
        t_theFontSize = (short)englishFontSize.Value;
        VarParameter<Short> _theFontSize = new VarParameter(t_theFontSize);
        Short t_gf;
        t_gf = (short)gf;
        VarParameter<Short> _gf = new VarParameter(t_gf);
        Short t_hf;
        t_hf = (short)hf;
        VarParameter<Short> _hf = new VarParameter(t_hf);
        Short t_af;
        t_af = (short)af;
        VarParameter<Short> _af = new VarParameter(t_af);
        TextSizeToFontSizes(textSize, _theFontSize, _gf, _hf, _af);
        // Only the English holder is written back to the caller. The Greek, Hebrew and Arabic
        // results stay in locals of this method.
        englishFontSize.Value = (short) ((short)_theFontSize.Value);
        gf = (short) ((short)_gf.Value);
        hf = (short) ((short)_hf.Value);
        af = (short) ((short)_af.Value);
    }

    public static void WinLogException(String strProcName, String strVarDesc, String strVariable, int liVariable) {
    }

    public static void WinLogException(String strProcName, String strVarDesc, String strVariable, Object liVariable) {
    }

    /**
     * Matches the number of words FillUncountableWords writes, at indexes 0 to 10. GetPluralOf
     * sizes its array with the literal 11 and GetSingularOf with BUFF_SIZE 11, so adding a word
     * means changing those sizes, this count and the fill method together, or the fill throws.
     */
    public static final int kNumUnCountableWords = 11;
    /**
     * Color index constants. Several names share a number (kcGray and kcBook are 2, kcWhite and
     * kcParchment 3, and so on up to kcSky and kcOrange at 7), so a stored index cannot tell which
     * of its names was meant. ColorIndexToListNum and ColorListNumToIndex translate these index
     * values to list positions and back.
     */
    public static final int kcBlack = 1;
    public static final int kcGray = 2;
    public static final int kcBook = 2;
    public static final int kcWhite = 3;
    public static final int kcParchment = 3;
    public static final int kcNewsprint = 4;
    public static final int kcChocolate = 4;
    public static final int kcMint = 5;
    public static final int kcBurgundy = 5;
    public static final int kcRose = 6;
    public static final int kcRed = 6;
    public static final int kcSky = 7;
    public static final int kcOrange = 7;
    public static final int kcBrown = 8;
    public static final int kcYellow = 9;
    public static final int kcCyan = 10;
    /**
     * ColorIndexToListNum has no case for 23, so this index maps to list position 1, the same as
     * kcBlack.
     */
    public static final int kcCustomColor = 23;
    /**
     * Pane color indexes reuse the same number space: this equals kcCyan, kcPaneBlack (8) equals
     * kcBrown, and kcPaneWhite (1) equals kcBlack. PaneColorIndexToListNum passes 1-8 and 10
     * through unchanged.
     */
    public static final int kcCustomPaneColor = 10;
    public static final int kcTurquoise = 11;
    public static final int kcGreen = 12;
    public static final int kcForestGreen = 14;
    public static final int kcOlive = 13;
    public static final int kcTeal = 15;
    public static final int kcSapphire = 16;
    public static final int kcBlue = 17;
    public static final int kcNavy = 18;
    public static final int kcPurple = 19;
    public static final int kcLavender = 20;
    public static final int kcMagenta = 21;
    public static final int kcPaneBlack = 8;
    public static final int kcPaneWhite = 1;
    /**
     * Shared background colors read by GetThemeBkgrColor. Each starts as a freshly built OTColor,
     * and nothing in this class assigns them again, so the theme lookup copies whatever state
     * these objects hold at the moment it is called.
     */
    public static OTColor gWhiteBkgrColor = new OTColor();
    public static OTColor gAlmostWhiteBkgrColor = new OTColor();
    public static OTColor gAlmostWhiteBkgrGray = new OTColor();
    public static OTColor gExtraLightBkgrColor = new OTColor();
    public static OTColor gExtraLightBkgrGray = new OTColor();
    public static OTColor gLightBkgrColor = new OTColor();
    public static OTColor gLightBkgrGray = new OTColor();
    public static OTColor gMediumBkgrColor = new OTColor();
    public static OTColor gMediumBkgrGray = new OTColor();
    public static OTColor gInfoPaneBkgrColor = new OTColor();
    public static OTColor gInfoPaneBkgrGray = new OTColor();
    public static OTColor gPowerBkgrColor = new OTColor();
    public static OTColor gPowerBkgrGray = new OTColor();
    public static OTColor gDarkBkgrColor = new OTColor();
    public static OTColor gDarkBkgrGray = new OTColor();
    public static OTColor gDividerBkgrColor = new OTColor();
    public static OTColor gDividerBkgrGray = new OTColor();
    public static OTColor gImportantControlBkgrColor = new OTColor();
    public static OTColor gGrayTextBkgrColor = new OTColor();
    public static OTColor gBlackBkgrColor = new OTColor();

    /**
     * Works on a byte copy of the word. Each char contributes only its low eight bits, the table
     * rewrites bytes in place, and SetStringFromCharByteArray rebuilds the string into theWd. A
     * char above 255 is reduced to its low byte before it is matched, and an empty word gives an
     * empty array.
     */
    public static void StripAccents(VarParameter<String> theWd) {
        // map accented characters (codes 128-255) to their plain letters
        short i;
        short j;
        byte ch;
        byte[] myChars;
        // The array is sized from the char count, and the loop indexes are shorts, so words are
        // expected to stay well under 32768 chars.
        myChars = new byte[theWd.Value.length()];
        j = ((short) (theWd.Value.length() - 1));
        for (i = 0; i <= j; i++) {
            // The cast to byte keeps the low eight bits. Masking with 0xff here and below is what
            // lets codes 128-255, which are negative as Java bytes, compare as 128-255.
            myChars[i] = (byte) (((byte) ((char) (theWd.Value.charAt(i))) & 0xff));
        }
        j = ((short) (myChars.length - 1));
        for (i = 0; i <= j; i++) {
            ch = (byte) ((byte) ((byte) ((char) (myChars[i])) & 0xff));
            // Subtracting 128 turns codes 128-255 into case keys 0-127, so key 0 is code 128 and
            // key 101 is code 229. For example, code 135 gives key 7 and becomes 'a', and code 229
            // gives key 101 and becomes 'A'. Empty cases fall through to the next assignment.
            switch ((ch & 0xff) - 128) {
                case 0:
                    ;
                case 1:
                    ;
                case 46:
                    ;
                case 75:
                    ;
                case 76:
                    ;
                case 101:
                    ;
                case 103:
                    ch = 'A';
                    break;
                case 2:
                    ch = 'C';
                    break;
                case 3:
                    ;
                case 102:
                    ;
                case 104:
                    ;
                case 105:
                    ch = 'E';
                    break;
                case 4:
                    ch = 'N';
                    break;
                case 5:
                    ;
                case 47:
                    ;
                case 77:
                    ;
                case 78:
                    ;
                case 110:
                    ;
                case 111:
                    ;
                case 113:
                    ch = 'O';
                    break;
                case 6:
                    ;
                case 114:
                    ;
                case 115:
                    ;
                case 116:
                    ch = 'U';
                    break;
                case 7:
                    ;
                case 8:
                    ;
                case 9:
                    ;
                case 10:
                    ;
                case 11:
                    ;
                case 12:
                    ;
                case 62:
                    ch = 'a';
                    break;
                case 13:
                    ch = 'c';
                    break;
                case 14:
                    ;
                case 15:
                    ;
                case 16:
                    ;
                case 17:
                    ch = 'e';
                    break;
                case 18:
                    ;
                case 19:
                    ;
                case 20:
                    ;
                case 21:
                    ch = 'i';
                    break;
                case 22:
                    ch = 'n';
                    break;
                case 23:
                    ;
                case 24:
                    ;
                case 25:
                    ;
                case 26:
                    ;
                case 27:
                    ;
                case 63:
                    ;
                case 79:
                    ch = 'o';
                    break;
                case 28:
                    ;
                case 29:
                    ;
                case 30:
                    ;
                case 31:
                    ch = 'u';
                    break;
                case 39:
                    ch = 's';
                    break;
                case 88:
                    ch = 'y';
                    break;
                case 89:
                    ch = 'Y';
                    break;
                case 106:
                    ;
                case 107:
                    ;
                case 108:
                    ;
                case 109:
                    ch = 'I';
                    break;
                // Reached for codes below 128, whose keys are negative, and for codes 128-255 that
                // have no outer case. The inner switch tests the raw code, and none of its labels
                // is below 128, so plain ASCII such as 'z' passes both switches unchanged.
                default:
                    switch (ch & 0xff) {
                        case 135:
                            ;
                        case 136:
                            ;
                        case 137:
                            ;
                        case 138:
                            ;
                        case 139:
                            ;
                        case 140:
                            ;
                        case 190:
                            ch = 'a';
                            break;
                        case 141:
                            ch = 'c';
                            break;
                        case 142:
                            ;
                        case 143:
                            ;
                        case 144:
                            ;
                        case 145:
                            ch = 'e';
                            break;
                        case 146:
                            ;
                        case 147:
                            ;
                        case 148:
                            ;
                        case 149:
                            ch = 'i';
                            break;
                        case 150:
                            ch = 'n';
                            break;
                        case 151:
                            ;
                        case 152:
                            ;
                        case 153:
                            ;
                        case 154:
                            ;
                        case 155:
                            ;
                        case 191:
                            ;
                        case 207:
                            ch = 'o';
                            break;
                        case 156:
                            ;
                        case 157:
                            ;
                        case 158:
                            ;
                        case 159:
                            ch = 'u';
                            break;
                        case 167:
                            ch = 's';
                            break;
                        case 216:
                            ch = 'y';
                            break;
                        case 128:
                            ;
                        case 129:
                            ;
                        case 203:
                            ;
                        case 204:
                            ;
                        case 174:
                            ;
                        case 231:
                            ;
                        case 229:
                            ch = 'A';
                            break;
                        case 130:
                            ch = 'C';
                            break;
                        case 131:
                            ;
                        case 233:
                            ;
                        case 230:
                            ;
                        case 232:
                            ch = 'E';
                            break;
                        case 234:
                            ;
                        case 237:
                            ;
                        case 235:
                            ;
                        case 236:
                            ch = 'I';
                            break;
                        case 132:
                            ch = 'N';
                            break;
                        case 133:
                            ;
                        case 175:
                            ;
                        case 205:
                            ;
                        case 206:
                            ;
                        case 238:
                            ;
                        case 241:
                            ;
                        case 239:
                            ch = 'O';
                            break;
                        case 134:
                            ;
                        case 242:
                            ;
                        case 244:
                            ;
                        case 243:
                            ch = 'U';
                            break;
                        case 217:
                            ch = 'Y';
                            break;
                    }
                    break;
            }//case ch of
            // The possibly rewritten byte goes back into the same slot, so positions never shift,
            // and the rebuilt word has one byte for each original char.
            myChars[i] = (byte) (((byte) ((byte) (ch & 0xff)) & 0xff));
        }//for
        theWd.Value = zenroVio.__Global.SetStringFromCharByteArray(myChars);
    }


	// ---- merged from __Global.2.java ----


  // Lower-cases a Mac Roman character; other characters are returned unchanged.
  public static byte FixCharToLower(byte theChar) {
    byte newChar = (byte)0;
    {
      // ASCII 'A' (0x41) to 'Z' (0x5A) move up by 32, so 'Q' (0x51) becomes 'q' (0x71). Everything
      // else goes through the table below.
      if ((theChar & 0xFF) >= 0x41 && (theChar & 0xFF) <= 0x5A) {
        newChar = (byte)((theChar & 0xFF) + 32);

      }
      else {
        // The upper-range codes follow a fixed table, and CheckCharIsSmall holds the reverse of
        // every pair. For example, 0x80 becomes 138 here and 138 becomes 128 there, and 0xCB
        // becomes 136 here while 136 becomes 203 there.
        switch ((char)(theChar & 0xFF)) {
          case 0x80: 
            newChar = (byte)138;
            break;
          case 0x81: 
            newChar = (byte)140;
            break;
          case 0x82: 
            newChar = (byte)141;
            break;
          case 0x83: 
            newChar = (byte)142;
            break;
          case 0x84: 
            newChar = (byte)150;
            break;
          case 0x85: 
            newChar = (byte)154;
            break;
          case 0x86: 
            newChar = (byte)159;
            break;
          case 0xAE: 
            newChar = (byte)190;
            break;
          case 0xAF: 
            newChar = (byte)191;
            break;
          case 0xCB: 
            newChar = (byte)136;
            break;
          case 0xCC: 
            newChar = (byte)139;
            break;
          case 0xCD: 
            newChar = (byte)155;
            break;
          case 0xCE: 
            newChar = (byte)207;
            break;
          case 0xD9: 
            newChar = (byte)216;
            break;
          case 0xE5: 
            newChar = (byte)137;
            break;
          case 0xE6: 
            newChar = (byte)144;
            break;
          case 0xE7: 
            newChar = (byte)135;
            break;
          case 0xE8: 
            newChar = (byte)145;
            break;
          case 0xE9: 
            newChar = (byte)143;
            break;
          case 0xEA: 
            newChar = (byte)146;
            break;
          case 0xEB: 
            newChar = (byte)148;
            break;
          case 0xEC: 
            newChar = (byte)149;
            break;
          case 0xED: 
            newChar = (byte)147;
            break;
          case 0xEE: 
            newChar = (byte)151;
            break;
          case 0xEF: 
            newChar = (byte)153;
            break;
          case 0xF1: 
            newChar = (byte)152;
            break;
          case 0xF2: 
            newChar = (byte)156;
            break;
          case 0xF3: 
            newChar = (byte)158;
            break;
          case 0xF4: 
            newChar = (byte)157;
            break;

          // Any other code, including bytes that are already lower case, is returned as given. No
          // output of the table is itself a table input, so running the method twice gives the
          // same byte as running it once.
          default: 
            newChar = theChar;
            break;
        }
      }
    }
    return newChar;
  }
  
  // Lower-cases a Latin-1 character; other characters are returned unchanged.
  public static byte FixCharToLowerNMR(byte theChar) {
    byte newChar = (byte)0;
    {
      // The ASCII step is the same as in FixCharToLower. Above it, codes 0xC0 to 0xDC move up by
      // 32, except 0xD0 and 0xD7, which have no case, so 0xC9 becomes 233 (0xE9). Codes from 0xDD
      // upward stay as they are.
      if ((theChar & 0xFF) >= 0x41 && (theChar & 0xFF) <= 0x5A) {
        newChar = (byte)((theChar & 0xFF) + 32);

      }
      else {
        switch ((char)(theChar & 0xFF)) {

          case 0xc0: 
            newChar = (byte)224;
            break;
          case 0xc1: 
            newChar = (byte)225;
            break;
          case 0xc2: 
            newChar = (byte)226;
            break;
          case 0xc3: 
            newChar = (byte)227;
            break;
          case 0xc4: 
            newChar = (byte)228;
            break;
          case 0xc5: 
            newChar = (byte)229;
            break;
          case 0xc6: 
            newChar = (byte)230;
            break;
          case 0xc7: 
            newChar = (byte)231;
            break;
          case 0xc8: 
            newChar = (byte)232;
            break;
          case 0xc9: 
            newChar = (byte)233;
            break;
          case 0xca: 
            newChar = (byte)234;
            break;
          case 0xcb: 
            newChar = (byte)235;
            break;
          case 0xcc: 
            newChar = (byte)236;
            break;
          case 0xcd: 
            newChar = (byte)237;
            break;
          case 0xce: 
            newChar = (byte)238;
            break;
          case 0xcf: 
            newChar = (byte)239;
            break;
          case 0xd1: 
            newChar = (byte)241;
            break;
          case 0xd2: 
            newChar = (byte)242;
            break;
          case 0xd3: 
            newChar = (byte)243;
            break;
          case 0xd4: 
            newChar = (byte)244;
            break;
          case 0xd5: 
            newChar = (byte)245;
            break;
          case 0xd6: 
            newChar = (byte)246;
            break;
          case 0xd8: 
            newChar = (byte)248;
            break;
          case 0xd9: 
            newChar = (byte)249;
            break;
          case 0xda: 
            newChar = (byte)250;
            break;
          case 0xdb: 
            newChar = (byte)251;
            break;
          case 0xdc: 
            newChar = (byte)252;
            break;
          
          case (char)338: 
            newChar = (byte)53;
          
            break;
          
          case (char)376: 
            newChar = (byte)255;
          
            break;
          

          default: 
            newChar = theChar;
            break;
        }
      }
    }
    return newChar;
  }
  
  /**
   * Lower-cases every character after the first through FixCharToLower, on the low byte of each
   * char, and rebuilds the string with SetStringFromCharByteArray. The first character is kept
   * exactly as given and is not raised to upper case here, so "JOHN" becomes "John" but "jOHN"
   * becomes "john". An empty name skips the loop and is rebuilt from an empty array.
   */
  public static void SetToProperName(VarParameter<String> sName) {
    short iChar = (short)0;

    byte[] myChars = new byte[sName.Value.length()];
    // The cast to byte keeps the low eight bits of each char, so the case table sees codes 0-255
    // and chars above 255 lose their high bits.
    for (iChar = (short)0; iChar <= (short)(sName.Value.length() - 1); iChar++) {
      myChars[iChar] = (byte)sName.Value.charAt(iChar);
    }
    if (myChars.length > 0) {
      byte aChar = myChars[0];
      short iStart;
      // A leading digit leaves the first two characters as they are.
      if ((aChar & 0xFF) >= '0' && (aChar & 0xFF) <= '9') {
        // With "3RD" the loop starts at index 2, so only 'D' is lowered and the result is "3Rd". A
        // one-character name that starts with a digit skips the loop, because 2 is already past
        // its last index.
        iStart = (short)2;
      }
      else {
        iStart = (short)1;
      }
      for (iChar = iStart; iChar <= (short)(myChars.length - 1); iChar++) {

        myChars[iChar] = FixCharToLower(myChars[iChar]);

      }
    }
    sName.Value = zenroVio.__Global.SetStringFromCharByteArray(myChars);

  }

  /**
   * Uses the same byte round trip as SetToProperName but lowers from index 0, so "ABC" becomes
   * "abc". GetPluralOf and GetSingularOf call this first, so their comparisons and rules work on
   * lower case.
   */
  public static void SetToLowerCase(VarParameter<String> sName) {
    short iChar = (short)0;
    byte[] myChars = new byte[sName.Value.length()];
    for (iChar = (short)0; iChar <= (short)(sName.Value.length() - 1); iChar++) {
      myChars[iChar] = (byte)sName.Value.charAt(iChar);
    }
    for (iChar = (short)0; iChar <= (short)(myChars.length - 1); iChar++) {
      myChars[iChar] = FixCharToLower(myChars[iChar]);
    }
    sName.Value = zenroVio.__Global.SetStringFromCharByteArray(myChars);
  }

  /**
   * Same as SetToLowerCase but through the FixCharToLowerNMR table, so for example code 0xC0
   * becomes 0xE0, where FixCharToLower would leave it alone.
   */
  public static void SetToLowerCaseNMR(VarParameter<String> sName) {
    short iChar = (short)0;
    byte[] myChars = new byte[sName.Value.length()];
    for (iChar = (short)0; iChar <= (short)(sName.Value.length() - 1); iChar++) {
      myChars[iChar] = (byte)sName.Value.charAt(iChar);
    }
    for (iChar = (short)0; iChar <= (short)(myChars.length - 1); iChar++) {
      myChars[iChar] = FixCharToLowerNMR(myChars[iChar]);
    }
    sName.Value = zenroVio.__Global.SetStringFromCharByteArray(myChars);
  }

  /**
   * Trims spaces in two passes: the first loop deletes the first character while it is ' ', and
   * the second deletes the last while it is ' '. Only the plain space (32) counts, so tabs stay.
   * An all-space string empties in the first pass, and the length test at the top of each round
   * ends both loops without reading a char.
   */
  public static void StripBlanks(VarParameter<String> sText) {
    boolean coop = false;
    if (sText.Value.length() > 0) {
      for (boolean end = false; !end;) {
        coop = (sText.Value.length() > 0);
        if (coop) {
          // The first char is made into a one-char String and compared with a space through
          // op_Equality. DELETE gets position 1 here and length() below, the first and last places
          // when positions count from 1, and works on a copy holder whose result is written back
          // to sText.
          if (RemObjects.Elements.System.__Global.op_Equality(String.valueOf(sText.Value.charAt(0)), ' ')) {
            VarParameter<String> tempDel1 = new VarParameter<>(sText.Value);
            zenroVio.__Global.DELETE(tempDel1, 1, 1);
            sText.Value = tempDel1.Value;
          }
          else {
            end = true;
          }
        }
        else {
          end = true;
        }
      }
      for (boolean end = false; !end;) {
        coop = (sText.Value.length() > 0);
        if (coop) {
          if (RemObjects.Elements.System.__Global.op_Equality(String.valueOf(sText.Value.charAt(sText.Value.length() - 1)), ' ')) {
            VarParameter<String> tempDel2 = new VarParameter<>(sText.Value);
            zenroVio.__Global.DELETE(tempDel2, sText.Value.length(), 1);
            sText.Value = tempDel2.Value;
          }
          else {
            end = true;
          }
        }
        else {
          end = true;
        }
      }

    }
  }

  /**
   * Runs the same two trimming loops as StripBlanks on the same plain space, so "  ab  " becomes
   * "ab" through either method, and an empty string is left untouched by the outer length test.
   */
  public static void StripUBlanks(VarParameter<String> sText) {
    boolean coop = false;
    if (sText.Value.length() > 0) {
      for (boolean end = false; !end;) {
        coop = (sText.Value.length() > 0);
        if (coop) {
          if (RemObjects.Elements.System.__Global.op_Equality(String.valueOf(sText.Value.charAt(0)), ' ')) {
            VarParameter<String> tempDel3 = new VarParameter<>(sText.Value);
            zenroVio.__Global.DELETE(tempDel3, 1, 1);
            sText.Value = tempDel3.Value;
          }
          else {
            end = true;
          }
        }
        else {
          end = true;
        }
      }
      for (boolean end = false; !end;) {
        coop = (sText.Value.length() > 0);
        if (coop) {
          if (RemObjects.Elements.System.__Global.op_Equality(String.valueOf(sText.Value.charAt(sText.Value.length() - 1)), ' ')) {
            VarParameter<String> tempDel4 = new VarParameter<>(sText.Value);
            zenroVio.__Global.DELETE(tempDel4, sText.Value.length(), 1);
            sText.Value = tempDel4.Value;
          }
          else {
            end = true;
          }
        }
        else {
          end = true;
        }
      }

    }
  }

  /**
   * Removes every occurrence of theChar by scanning from the last index down to 0 and deleting at
   * iChar + 1, the place of index iChar when positions count from 1. Walking backwards means a
   * deletion only shifts characters that were already checked, so no occurrence is skipped. With
   * "a-b-c" and '-', index 3 goes first, then index 1, leaving "abc". An empty string starts at -1
   * and does nothing.
   */
  public static void StripCharFromString(char theChar, VarParameter<String> sText) {
    short iChar = (short)0;
    iChar = (short)(sText.Value.length() - 1);
    if (iChar >= 0) {
      do {
        if (sText.Value.charAt(iChar) == theChar) {
          VarParameter<String> tempDel5 = new VarParameter<>(sText.Value);
          zenroVio.__Global.DELETE(tempDel5, iChar + 1, 1);
          sText.Value = tempDel5.Value;
        }

        iChar -= 1;
      } while (iChar != -1);
    }
  }

  /**
   * The byte is masked to 0-255 before comparing, so byte -1 matches char 255. Otherwise this is
   * the same backward scan as the char version.
   */
  public static void StripCharFromString(byte theChar, VarParameter<String> sText) {
    short iChar = (short)0;
    iChar = (short)(sText.Value.length() - 1);
    if (iChar >= 0) {
      do {
        if (sText.Value.charAt(iChar) == (char)(theChar & 0xFF)) {
          VarParameter<String> tempDel6 = new VarParameter<>(sText.Value);
          zenroVio.__Global.DELETE(tempDel6, iChar + 1, 1);
          sText.Value = tempDel6.Value;
        }

        iChar -= 1;
      } while (iChar != -1);
    }
  }


  /**
   * True only for ASCII '0' to '9'. Other Unicode digits, such as the full-width ones, give false.
   */
  public static boolean IsNumber(char theChar) {
    boolean result = false;
    result = false;
    if (theChar >= '0' && theChar <= '9') {
      result = true;

    }
    return result;
  }

  /**
   * The byte is compared as 0-255, so only the codes 48 to 57 give true.
   */
  public static boolean IsNumber(byte theChar) {
    boolean result = false;
    result = false;
    if ((theChar & 0xFF) >= '0' && (theChar & 0xFF) <= '9') {
      result = true;

    }
    return result;
  }

  /**
   * Cuts sText down to the part before the first aChar that POS reports. When POS returns 0 the
   * text is left as it was. COPY is asked for aPos - 1 characters, so a match at position 4 keeps
   * three.
   */
  public static void GetStringBeforeChar(char aChar, VarParameter<String> sText) {
    short aPos = (short)0;

    {
      aPos = (short)zenroVio.__Global.POS(aChar, sText.Value);
      if (aPos > 0) {
        sText.Value = zenroVio.__Global.COPY(sText.Value, 0, aPos - 1);
      }
    }

  }

  /**
   * Byte form of GetStringBeforeChar: the byte goes to POS unchanged, and the same aPos - 1 cut
   * applies.
   */
  public static void GetStringBeforeChar(byte aChar, VarParameter<String> sText) {
    short aPos = (short)0;

    {
      aPos = (short)zenroVio.__Global.POS(aChar, sText.Value);
      if (aPos > 0) {
        sText.Value = zenroVio.__Global.COPY(sText.Value, 0, aPos - 1);
      }
    }

  }

  /**
   * Splits at the first aChar: left gets the text before it and right the text after it, with the
   * separator dropped. Both start empty and stay empty when the char is missing (indexOf gives -1)
   * or is the first character (index 0). With "ab:cd" and ':', indexOf gives 2, so COPY is called
   * as (1, 2) for left and (4, 2) for right, the first and last two characters.
   */
  public static void SplitWordAtChar(char aChar, String sText, VarParameter<String> left, VarParameter<String> right) {

    short aPos = (short)0;

    {
      left.Value = "";
      right.Value = "";
      // indexOf counts from 0 while COPY takes places counted from 1, so aPos is also the number
      // of characters before the separator, and aPos + 2 is the first place after it. Right's
      // length is what is left after those characters and the separator.
      aPos = (short)sText.indexOf(Character.toString(aChar));
      if (aPos > 0) {
        left.Value = zenroVio.__Global.COPY(sText, 1, aPos);
        right.Value = zenroVio.__Global.COPY(sText, aPos + 2, sText.length() 
                - aPos - 1);
      }
    }

  }

  public static void SplitWordAtChar(byte aChar, String sText, VarParameter<String> left, VarParameter<String> right) {

    short aPos = (short)0;

    {
      left.Value = "";
      right.Value = "";
      // indexOf with an int searches for that char code, so the masked byte 0-255 is matched as
      // the char of the same value. The split then follows the char version exactly.
      aPos = (short)sText.indexOf(aChar & 0xFF);
      if (aPos > 0) {
        left.Value = zenroVio.__Global.COPY(sText, 1, aPos);
        right.Value = zenroVio.__Global.COPY(sText, aPos + 2, sText.length() 
                - aPos - 1);
      }
    }

  }

  /**
   * Finds the last occurrence of subStr in inStr and returns its start counted from 1, or 0 when
   * there is none. It tries the last possible start first and moves one place left per round,
   * comparing a COPY of subLength chars with subStr until one matches or the start drops to 0. For
   * "abcabc" and "bc" the first try is at 5 and matches, so 5 is returned rather than 2.
   */
  public static short ReversePos(String subStr, String inStr) {
    short aPos = (short)0;
    short strLength = 0;
    short subLength = 0;
    short iIndex = 0;
    short offset = 0;
    boolean found = false;

    {
      aPos = 0;
      subLength = (short)subStr.length();
      strLength = (short)inStr.length();
      found = false;
      offset = (short) -1;
      do {
        // offset starts at -1, so the first candidate is strLength + 1 - subLength. When subStr is
        // longer than inStr this is already 0 or below, nothing is compared, and the result is 0.
        iIndex = (short)(strLength - offset - subLength);
        if (iIndex > 0) {
          found = RemObjects.Elements.System.__Global.op_Equality(subStr, zenroVio.__Global.COPY(inStr, iIndex, subLength));
        }
        offset += 1;
      } while (!(found || iIndex <= 0));
      if (found) {
        aPos = iIndex;
      }
    }
    return aPos;
  }
  
  /**
   * Same loop and result as ReversePos, so "abcabc" and "bc" again give 5, and a subStr longer
   * than inStr gives 0.
   */
  public static short ReversePosU(String subStr, String inStr) {
    short aPos = (short)0;
    short strLength = 0;
    short subLength = 0;
    short iIndex = 0;
    short offset = 0;
    boolean found = false;
    {
      aPos = 0;
      subLength = (short)subStr.length();
      strLength = (short)inStr.length();
      found = false;
      offset = (short) -1;
      do {
        iIndex = (short)(strLength - offset - subLength);
        if (iIndex > 0) {
          found = RemObjects.Elements.System.__Global.op_Equality(subStr, zenroVio.__Global.COPY(inStr, iIndex, subLength));
        }
        offset += 1;
      } while (!(found || iIndex <= 0));
      if (found) {
        aPos = iIndex;
      }
    }
    return aPos;
  }


	// ---- merged from __Global.3.java ----


	public static String AppendPHPVariable(
		String baseStr, String appendClass, String appendValue
	) {
		// Appends "&", the name, "=" and the URL-encoded value to baseStr. The base and the name
		// are used exactly as given. URLEncoder with UTF-8 turns a space into '+' and other unsafe
		// characters into %XX escapes, so ("q=1", "k", "a b") gives "q=1&k=a+b". Any exception,
		// the checked UnsupportedEncodingException included, is passed on unchecked through
		// rethrowUnchecked.
		try {
			String sEncoded = java.net.URLEncoder.encode( appendValue, "utf-8" );
			return zenroVio.__Global.CONCAT(new String[]{baseStr,"&",appendClass,"=", sEncoded});
		} catch (Throwable undeclared)
		{ throw rethrowUnchecked(undeclared); }
	}

	/**
	 * Builds the same string as AppendPHPVariable, but the checked UnsupportedEncodingException is
	 * declared in the signature and left to the caller instead of being rethrown unchecked.
	 */
	public static String AppendPHPVariableUTF8(
		String baseStr, String appendClass, String appendValue
	) throws java.io.UnsupportedEncodingException {
		String sEncoded = java.net.URLEncoder.encode(
			appendValue, "utf-8"
		);
		return zenroVio.__Global.CONCAT(new String[]{baseStr,"&",appendClass,"=", sEncoded});
	}

	/**
	 * Writes 11 fixed lower-case words into slots 0 to 10 of the array already held by the
	 * parameter. The array must have at least kNumUnCountableWords slots, or the first write past
	 * its end throws ArrayIndexOutOfBoundsException. Both plural and singular lookups compare
	 * these with a lowered word, so new entries must be lower case too.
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
			"moose";
		unCountableWords.Value[ 9 ]= "deer";
		unCountableWords.Value[ 10 ]= "news";
	}

	/**
	 * Returns the English plural of a word in lower case. The word is lowered first, then checked
	 * against the uncountable list. A listed word, or the empty string, comes back lowered but
	 * otherwise unchanged, so "Sheep" gives "sheep". Otherwise rules 1 to 19 run in order through
	 * the methods of locals, each given outString and bFound, and the loop stops as soon as one
	 * sets bFound.
	 */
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
		// The lowered copy is stored back into locals.inString before any rule runs, so the object
		// whose methods carry out the rules holds the lowered word, and so does the uncountable
		// check.
		VarParameter<String> inStringRef =
			new VarParameter<String>( locals.inString );
		SetToLowerCase( inStringRef );
		locals.inString = inStringRef.Value;
		// outString starts as the lowered word, which is exactly what is returned when the word is
		// empty or uncountable.
		VarParameter<String> outString =
			new VarParameter<String>( locals.inString );
		String[] unCountableWords = new String[ 11 ];
		VarParameter<String[]> unCountableWordsRef =
			new VarParameter<String[]>( unCountableWords );
		// The list is refilled on every call into a fresh array of 11, so nothing is shared
		// between calls.
		FillUncountableWords( unCountableWordsRef );
		unCountableWords = unCountableWordsRef.Value;
		// An empty word counts as already found, which skips both loops and returns "".
		bFound.Value =
			RemObjects.Elements.System.__Global.op_Equality( locals.inString, ( "" ) );
		// Linear search through the 11 words. A match sets bFound, which also keeps the rule loop
		// below from running at all.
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
			// The counter is incremented before the switch, so the rounds see types 1 to 20. Type
			// 20 is reached only when rules 1-19 all left bFound false, and it is the last round,
			// because the loop requires iPluralType < 20 before it can start another.
			iPluralType = (short) ( iPluralType + ( (short) ( 1) ) );

			// Several types share a helper and differ only in the number passed. PrefixSearch
			// handles 2-4, 6, 8, 10, 12, 13, 18 and 19, MultiPrefixSearch handles 5, 7, 9 and
			// 15-17, and the irregular, knife and city searches take 1, 11 and 14. Reordering the
			// cases changes which rule wins.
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
				// The fallback does not set bFound, but the loop still ends because iPluralType is
				// now 20. "cat" becomes "cats" here if no earlier rule took it, and a one-letter
				// word such as "a" stays as it is.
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

	/**
	 * True when the last sSuffix.length() characters of inString equal sSuffix. For "boxes" and
	 * "es", COPY receives start 5 + 1 - 2 = 4 and length 2, the final two characters when
	 * positions count from 1.
	 */
	static boolean GetPluralOf$EndsIn (
		String inString, String sSuffix
	) {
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

	// ---- merged from __Global.4.java ----


    public static String GetSingularOf(String inString) {
        // Lowers the word and returns it unchanged if it is empty or uncountable. Otherwise it
        // tries singular rules 1 to 18 in order on the lowered word, stopping at the first rule
        // that sets done. Each rule gets fresh holders for outString and done, and both are copied
        // back before the next round. When no rule applies, the lowered input is returned.
        __Global$2 locals = new __Global$2();
        locals.inString = inString;
        // Rule numbers run from SPT_FIRST to SPT_LAST inclusive. BUFF_SIZE must match the 11 words
        // that FillUncountableWords writes.
        final short SPT_FIRST = 1;
        final short SPT_LAST = 18;
        final short BUFF_SIZE = 11;

        short iSingularType = ((short)(0));
        short iCount = ((short)(0));

        String unCountableWords[] = 
  new String[BUFF_SIZE] 
;
        VarParameter<String> inStringRef = new VarParameter<String>( locals.inString);
        SetToLowerCase(inStringRef);
        locals.inString = inStringRef.Value;

        String outString = 
  locals.inString;

        VarParameter<String[]> unCountableWordsRef = new VarParameter<String[]>( unCountableWords);
        FillUncountableWords(unCountableWordsRef);
        unCountableWords = unCountableWordsRef.Value;

        // done serves as the found flag. It is true for an empty word, which skips both loops and
        // returns "".
        boolean done = 
  RemObjects.Elements.System.__Global.op_Equality(locals.inString, "");

        // The empty body does all its work in the update clause: iCount is incremented first, then
        // done compares the word with unCountableWords[iCount - 1], the slot just passed. Tracing
        // "deer", the rounds compare slots 0 to 9, slot 9 matches, and the loop ends with iCount
        // at 10. The test stops at 11 in any case, so all 11 slots are checked.
        for (iCount = ((short)(0)); !(((iCount >= BUFF_SIZE) || (done))); iCount ++, done = RemObjects.Elements.System.__Global.op_Equality(locals.inString, unCountableWords[iCount-1])) {
        }
        // Each pass applies one singularization rule until one of them matches.
        for (iSingularType = SPT_FIRST; !(((iSingularType > SPT_LAST) || (done))); iSingularType ++) {
            // PrefixSearch handles 2-5, 7, 10, 11, 13, 17 and 18, MultiPrefixSearch handles 6, 8
            // and 14-16, and the irregular, knife and city searches take 1, 9 and 12. These
            // numbers differ from those in GetPluralOf, and each set goes to its own locals class.
            switch (iSingularType) {
                case 1:
                    VarParameter outStringRef_0 = new VarParameter<>( outString);
                    VarParameter doneRef_1 = new VarParameter<>( done);
                    locals.GetSingularOf$IrregularSearch(outStringRef_0, doneRef_1);
                    // The raw VarParameter values are cast back here. A helper must leave a String
                    // in the first holder and a Boolean in the second, or this cast or the
                    // unboxing below fails.
                    outString = (String) outStringRef_0.Value;
                    done = (boolean) doneRef_1.Value;
                    break;
                case 2: 
                case 3: 
                case 4: 
                case 5: 
                case 7: 
                case 10: 
                case 11: 
                case 13: 
                case 17:
                    VarParameter outStringRef_2 = new VarParameter<>( outString);
                    VarParameter doneRef_3 = new VarParameter<>( done);
                    locals.GetSingularOf$PrefixSearch((short)(iSingularType), outStringRef_2, doneRef_3);
                    outString = (String) outStringRef_2.Value;
                    done = (boolean) doneRef_3.Value;
                    break;
                case 6: 
                case 8: 
                case 14: 
                case 15: 
                case 16:
                    VarParameter outStringRef_4 = new VarParameter<>( outString);
                    VarParameter doneRef_5 = new VarParameter<>( done);
                    locals.GetSingularOf$MultiPrefixSearch((short)(iSingularType), outStringRef_4, doneRef_5);
                    outString = (String) outStringRef_4.Value;
                    done = (boolean) doneRef_5.Value;
                    break;
                case 9:
                    VarParameter outStringRef_6 = new VarParameter<>( outString);
                    VarParameter doneRef_7 = new VarParameter<>( done);
                    locals.GetSingularOf$KnifeSearch(outStringRef_6, doneRef_7);
                    outString = (String) outStringRef_6.Value;
                    done = (boolean) doneRef_7.Value;
                    break;
                case 12:
                    VarParameter outStringRef_8 = new VarParameter<>( outString);
                    VarParameter doneRef_9 = new VarParameter<>( done);
                    locals.GetSingularOf$CitySearch(outStringRef_8, doneRef_9);
                    outString = (String) outStringRef_8.Value;
                    done = (boolean) doneRef_9.Value;
                    break;
                case 18:
                    // The last rule runs only for words longer than two letters, so two-letter
                    // words such as "is" or "us" come back as they were when no earlier rule
                    // matched.
                    if (locals.inString.length() > 2) {
                        VarParameter outStringRef_10 = new VarParameter<>( outString);
                        VarParameter doneRef_11 = new VarParameter<>( done);
                        locals.GetSingularOf$PrefixSearch((short)(iSingularType), outStringRef_10, doneRef_11);
                        outString = (String) outStringRef_10.Value;
                        done = (boolean) doneRef_11.Value;
                    }
                    break;
            }
        }
        return outString;
    }

    /**
     * Same suffix test as GetPluralOf$EndsIn, kept beside the singular rules: for "boxes" and
     * "es", COPY starts at place 4 and takes 2.
     */
    static boolean GetSingularOf$EndsIn(String inString, String sSuffix) {
        return RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(inString, inString.length()+1-sSuffix.length(), sSuffix.length()), sSuffix);
    }

    /**
     * True when op_Equality matches fontName with one of eight fixed names. The three groups only
     * split the test into parts: each later group runs only while the result is still false, so
     * the outcome is the same as one long or-chain.
     */
    public static boolean IsAccordanceFont(String fontName) {
        boolean bResult = RemObjects.Elements.System.__Global.op_Equality(fontName, "Helena")
                || RemObjects.Elements.System.__Global.op_Equality(fontName, "Yehudit")
                || RemObjects.Elements.System.__Global.op_Equality(fontName, "Rosetta");
        if (!bResult) {
            bResult = RemObjects.Elements.System.__Global.op_Equality(fontName, "MSS")
                    || RemObjects.Elements.System.__Global.op_Equality(fontName, "Sylvanus")
                    || RemObjects.Elements.System.__Global.op_Equality(fontName, "Peshitta");
        }
        if (!bResult) {
            bResult = RemObjects.Elements.System.__Global.op_Equality(fontName, "Salaam")
                    || RemObjects.Elements.System.__Global.op_Equality(fontName, "Lakhish");
        }
        return bResult;
    }

    public static void MapCharToYehuditGlyph(byte theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {
        // Widens the byte to an unsigned code before the char lookup, so byte -1 is looked up as
        // 255 and gives glyph 205 rather than the default. The caller's value travels in a copy
        // holder, and the lookup result is copied back.
        VarParameter theGlyphRef = new VarParameter<>( (short)((short)(theGlyph.Value)));
        MapCharToYehuditGlyph((char)(theChar & 0xFF), theGlyphRef);
        theGlyph.Value =  (short)((short) theGlyphRef.Value);
    }


	// ---- merged from __Global.5.java ----

	// Maps a character code to its glyph index in the Yehudit font; codes without a glyph map to 0.
	public static void MapCharToYehuditGlyph(char theChar, @ValueTypeParameter VarParameter<Short> theGlyph)
	{
		// Keys are the char value as a short. The table covers codes 0 to 255 only, so any char
		// above that returns 0. Codes 8 and 29 share glyph 1 with code 0, and tab (9) shares glyph
		// 3 with space (32). From code 33 the glyph numbers rise by one for each listed code,
		// which is why skipped codes such as 76 or 101 take no number.
		short s = (short) theChar;

		switch (s)
		{
			case 0:
			case 8:
			case 29:
				theGlyph.Value = (short) 1;
				break;
			case 9:
				theGlyph.Value = (short) 3;
				break;
			case 13:
				theGlyph.Value = (short) 2;
				break;
			case 32:
				theGlyph.Value = (short) 3;
				break;
			case 33:
				theGlyph.Value = (short) 4;
				break;
			case 34:
				theGlyph.Value = (short) 5;
				break;
			case 35:
				theGlyph.Value = (short) 6;
				break;
			case 36:
				theGlyph.Value = (short) 7;
				break;
			case 37:
				theGlyph.Value = (short) 8;
				break;
			case 38:
				theGlyph.Value = (short) 9;
				break;
			case 39:
				theGlyph.Value = (short) 10;
				break;
			case 40:
				theGlyph.Value = (short) 11;
				break;
			case 41:
				theGlyph.Value = (short) 12;
				break;
			case 42:
				theGlyph.Value = (short) 13;
				break;
			case 43:
				theGlyph.Value = (short) 14;
				break;
			case 44:
				theGlyph.Value = (short) 15;
				break;
			case 45:
				theGlyph.Value = (short) 16;
				break;
			case 46:
				theGlyph.Value = (short) 17;
				break;
			case 47:
				theGlyph.Value = (short) 18;
				break;
			case 48:
				theGlyph.Value = (short) 19;
				break;
			case 49:
				theGlyph.Value = (short) 20;
				break;
			case 50:
				theGlyph.Value = (short) 21;
				break;
			case 51:
				theGlyph.Value = (short) 22;
				break;
			case 52:
				theGlyph.Value = (short) 23;
				break;
			case 53:
				theGlyph.Value = (short) 24;
				break;
			case 54:
				theGlyph.Value = (short) 25;
				break;
			case 55:
				theGlyph.Value = (short) 26;
				break;
			case 56:
				theGlyph.Value = (short) 27;
				break;
			case 57:
				theGlyph.Value = (short) 28;
				break;
			case 58:
				theGlyph.Value = (short) 29;
				break;
			case 59:
				theGlyph.Value = (short) 30;
				break;
			case 60:
				theGlyph.Value = (short) 31;
				break;
			case 61:
				theGlyph.Value = (short) 32;
				break;
			case 62:
				theGlyph.Value = (short) 33;
				break;
			case 63:
				theGlyph.Value = (short) 34;
				break;
			case 64:
				theGlyph.Value = (short) 35;
				break;
			case 65:
				theGlyph.Value = (short) 36;
				break;
			case 66:
				theGlyph.Value = (short) 37;
				break;
			case 67:
				theGlyph.Value = (short) 38;
				break;
			case 68:
				theGlyph.Value = (short) 39;
				break;
			case 69:
				theGlyph.Value = (short) 40;
				break;
			case 70:
				theGlyph.Value = (short) 41;
				break;
			case 71:
				theGlyph.Value = (short) 42;
				break;
			case 72:
				theGlyph.Value = (short) 43;
				break;
			case 73:
				theGlyph.Value = (short) 44;
				break;
			case 74:
				theGlyph.Value = (short) 45;
				break;
			case 75:
				theGlyph.Value = (short) 46;
				break;
			case 77:
				theGlyph.Value = (short) 47;
				break;
			case 78:
				theGlyph.Value = (short) 48;
				break;
			case 79:
				theGlyph.Value = (short) 49;
				break;
			case 80:
				theGlyph.Value = (short) 50;
				break;
			case 81:
				theGlyph.Value = (short) 51;
				break;
			case 82:
				theGlyph.Value = (short) 52;
				break;
			case 83:
				theGlyph.Value = (short) 53;
				break;
			case 84:
				theGlyph.Value = (short) 54;
				break;
			case 85:
				theGlyph.Value = (short) 55;
				break;
			case 86:
				theGlyph.Value = (short) 56;
				break;
			case 87:
				theGlyph.Value = (short) 57;
				break;
			case 88:
				theGlyph.Value = (short) 58;
				break;
			case 89:
				theGlyph.Value = (short) 59;
				break;
			case 90:
				theGlyph.Value = (short) 60;
				break;
			case 91:
				theGlyph.Value = (short) 61;
				break;
			case 92:
				theGlyph.Value = (short) 62;
				break;
			case 93:
				theGlyph.Value = (short) 63;
				break;
			case 94:
				theGlyph.Value = (short) 64;
				break;
			case 95:
				theGlyph.Value = (short) 65;
				break;
			case 96:
				theGlyph.Value = (short) 66;
				break;
			case 97:
				theGlyph.Value = (short) 67;
				break;
			case 98:
				theGlyph.Value = (short) 68;
				break;
			case 99:
				theGlyph.Value = (short) 69;
				break;
			case 100:
				theGlyph.Value = (short) 70;
				break;
			case 102:
				theGlyph.Value = (short) 71;
				break;
			case 103:
				theGlyph.Value = (short) 72;
				break;
			case 104:
				theGlyph.Value = (short) 73;
				break;
			case 105:
				theGlyph.Value = (short) 74;
				break;
			case 106:
				theGlyph.Value = (short) 75;
				break;
			case 107:
				theGlyph.Value = (short) 76;
				break;
			case 108:
				theGlyph.Value = (short) 77;
				break;
			case 109:
				theGlyph.Value = (short) 78;
				break;
			case 110:
				theGlyph.Value = (short) 79;
				break;
			case 111:
				theGlyph.Value = (short) 80;
				break;
			case 112:
				theGlyph.Value = (short) 81;
				break;
			case 113:
				theGlyph.Value = (short) 82;
				break;
			case 114:
				theGlyph.Value = (short) 83;
				break;
			case 115:
				theGlyph.Value = (short) 84;
				break;
			case 116:
				theGlyph.Value = (short) 85;
				break;
			case 118:
				theGlyph.Value = (short) 86;
				break;
			case 119:
				theGlyph.Value = (short) 87;
				break;
			case 120:
				theGlyph.Value = (short) 88;
				break;
			case 121:
				theGlyph.Value = (short) 89;
				break;
			case 122:
				theGlyph.Value = (short) 90;
				break;
			case 123:
				theGlyph.Value = (short) 91;
				break;
			case 124:
				theGlyph.Value = (short) 92;
				break;
			case 125:
				theGlyph.Value = (short) 93;
				break;
			case 126:
				theGlyph.Value = (short) 94;
				break;
			case 129:
				theGlyph.Value = (short) 95;
				break;
			case 130:
				theGlyph.Value = (short) 96;
				break;
			case 135:
				theGlyph.Value = (short) 97;
				break;
			case 136:
				theGlyph.Value = (short) 98;
				break;
			case 137:
				theGlyph.Value = (short) 99;
				break;
			case 138:
				theGlyph.Value = (short) 100;
				break;
			case 139:
				theGlyph.Value = (short) 101;
				break;
			case 140:
				theGlyph.Value = (short) 102;
				break;
			case 141:
				theGlyph.Value = (short) 103;
				break;
			case 142:
				theGlyph.Value = (short) 104;
				break;
			case 143:
				theGlyph.Value = (short) 105;
				break;
			case 144:
				theGlyph.Value = (short) 106;
				break;
			case 145:
				theGlyph.Value = (short) 107;
				break;
			case 146:
				theGlyph.Value = (short) 108;
				break;
			case 147:
				theGlyph.Value = (short) 109;
				break;
			case 148:
				theGlyph.Value = (short) 110;
				break;
			case 149:
				theGlyph.Value = (short) 111;
				break;
			case 150:
				theGlyph.Value = (short) 112;
				break;
			case 151:
				theGlyph.Value = (short) 113;
				break;
			case 153:
				theGlyph.Value = (short) 114;
				break;
			case 154:
				theGlyph.Value = (short) 115;
				break;
			case 155:
				theGlyph.Value = (short) 116;
				break;
			case 156:
				theGlyph.Value = (short) 117;
				break;
			case 158:
				theGlyph.Value = (short) 118;
				break;
			case 159:
				theGlyph.Value = (short) 119;
				break;
			case 160:
				theGlyph.Value = (short) 120;
				break;
			case 161:
				theGlyph.Value = (short) 121;
				break;
			case 162:
				theGlyph.Value = (short) 122;
				break;
			case 163:
				theGlyph.Value = (short) 123;
				break;
			case 164:
				theGlyph.Value = (short) 124;
				break;
			case 165:
				theGlyph.Value = (short) 125;
				break;
			case 166:
				theGlyph.Value = (short) 126;
				break;
			case 167:
				theGlyph.Value = (short) 127;
				break;
			case 168:
				theGlyph.Value = (short) 128;
				break;
			case 169:
				theGlyph.Value = (short) 129;
				break;
			case 170:
				theGlyph.Value = (short) 130;
				break;
			case 171:
				theGlyph.Value = (short) 131;
				break;
			case 172:
				theGlyph.Value = (short) 132;
				break;
			case 173:
				theGlyph.Value = (short) 133;
				break;
			case 174:
				theGlyph.Value = (short) 134;
				break;
			case 175:
				theGlyph.Value = (short) 135;
				break;
			case 176:
				theGlyph.Value = (short) 136;
				break;
			case 177:
				theGlyph.Value = (short) 137;
				break;
			case 178:
				theGlyph.Value = (short) 138;
				break;
			case 179:
				theGlyph.Value = (short) 139;
				break;
			case 180:
				theGlyph.Value = (short) 140;
				break;
			case 181:
				theGlyph.Value = (short) 141;
				break;
			case 182:
				theGlyph.Value = (short) 142;
				break;
			case 183:
				theGlyph.Value = (short) 143;
				break;
			case 184:
				theGlyph.Value = (short) 144;
				break;
			case 185:
				theGlyph.Value = (short) 145;
				break;
			case 186:
				theGlyph.Value = (short) 146;
				break;
			case 187:
				theGlyph.Value = (short) 147;
				break;
			case 188:
				theGlyph.Value = (short) 148;
				break;
			case 189:
				theGlyph.Value = (short) 149;
				break;
			case 190:
				theGlyph.Value = (short) 150;
				break;
			case 191:
				theGlyph.Value = (short) 151;
				break;
			case 192:
				theGlyph.Value = (short) 152;
				break;
			case 193:
				theGlyph.Value = (short) 153;
				break;
			case 194:
				theGlyph.Value = (short) 154;
				break;
			case 195:
				theGlyph.Value = (short) 155;
				break;
			case 196:
				theGlyph.Value = (short) 156;
				break;
			case 197:
				theGlyph.Value = (short) 157;
				break;
			case 198:
				theGlyph.Value = (short) 158;
				break;
			case 199:
				theGlyph.Value = (short) 159;
				break;
			case 200:
				theGlyph.Value = (short) 160;
				break;
			case 201:
				theGlyph.Value = (short) 161;
				break;
			case 202:
				theGlyph.Value = (short) 162;
				break;
			case 204:
				theGlyph.Value = (short) 163;
				break;
			case 206:
				theGlyph.Value = (short) 164;
				break;
			case 207:
				theGlyph.Value = (short) 165;
				break;
			case 208:
				theGlyph.Value = (short) 166;
				break;
			case 209:
				theGlyph.Value = (short) 167;
				break;
			case 210:
				theGlyph.Value = (short) 168;
				break;
			case 211:
				theGlyph.Value = (short) 169;
				break;
			case 212:
				theGlyph.Value = (short) 170;
				break;
			case 213:
				theGlyph.Value = (short) 171;
				break;
			case 214:
				theGlyph.Value = (short) 172;
				break;
			case 215:
				theGlyph.Value = (short) 173;
				break;
			case 216:
				theGlyph.Value = (short) 174;
				break;
			case 218:
				theGlyph.Value = (short) 175;
				break;
			case 219:
				theGlyph.Value = (short) 176;
				break;
			case 220:
				theGlyph.Value = (short) 177;
				break;
			case 221:
				theGlyph.Value = (short) 178;
				break;
			case 222:
				theGlyph.Value = (short) 179;
				break;
			case 223:
				theGlyph.Value = (short) 180;
				break;
			case 224:
				theGlyph.Value = (short) 181;
				break;
			case 225:
				theGlyph.Value = (short) 182;
				break;
			case 226:
				theGlyph.Value = (short) 183;
				break;
			case 227:
				theGlyph.Value = (short) 184;
				break;
			case 228:
				theGlyph.Value = (short) 185;
				break;
			case 230:
				theGlyph.Value = (short) 186;
				break;
			case 231:
				theGlyph.Value = (short) 187;
				break;
			case 234:
				theGlyph.Value = (short) 188;
				break;
			case 235:
				theGlyph.Value = (short) 189;
				break;
			case 236:
				theGlyph.Value = (short) 190;
				break;
			case 238:
				theGlyph.Value = (short) 191;
				break;
			case 239:
				theGlyph.Value = (short) 192;
				break;
			case 240:
				theGlyph.Value = (short) 193;
				break;
			case 241:
				theGlyph.Value = (short) 194;
				break;
			case 242:
				theGlyph.Value = (short) 195;
				break;
			case 245:
				theGlyph.Value = (short) 196;
				break;
			case 246:
				theGlyph.Value = (short) 197;
				break;
			case 248:
				theGlyph.Value = (short) 198;
				break;
			case 249:
				theGlyph.Value = (short) 199;
				break;
			case 250:
				theGlyph.Value = (short) 200;
				break;
			case 251:
				theGlyph.Value = (short) 201;
				break;
			case 252:
				theGlyph.Value = (short) 202;
				break;
			case 253:
				theGlyph.Value = (short) 203;
				break;
			case 254:
				theGlyph.Value = (short) 204;
				break;
			case 255:
				theGlyph.Value = (short) 205;
				break;
			default:
				theGlyph.Value = (short) 0;
				break;
		}
	}
	
	public static void MapCharToHelenaGlyph(byte theChar, @ValueTypeParameter VarParameter<Short> theGlyph)
	{
		// The byte is treated as unsigned and mapped through a copy of the glyph parameter
		VarParameter<Short> glyph = new VarParameter<>(Short.valueOf(theGlyph.Value.shortValue()));
		// Byte -1 arrives here as code 255, which the char table maps to glyph 184. The copy
		// holder keeps the caller's holder untouched until the result is written back.
		MapCharToHelenaGlyph((char) (theChar & 0xff), glyph);
		theGlyph.Value = glyph.Value.shortValue();
	}

	// ---- merged from __Global.6.java ----


    // Maps a character code to its index in the Helena glyph table; unmapped codes give 0.
    public static void MapCharToHelenaGlyph(char theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {
        // Unlike the Yehudit table, codes 8, 9 and 29 have no entry here and give 0, and so do
        // 0x23 to 0x26, 0x60 and 0x7E. Listed codes still take glyph numbers rising by one, from 3
        // for space to 184 for 0xFF, and every branch assigns, so the incoming value never
        // survives.
        switch (((short) (short) theChar)) {
            case 0x00: {
                theGlyph.Value = (short) 1;
                break;
            }

            case 0x0D: {
                theGlyph.Value = (short) 2;
                break;
            }

            case 0x20: {
                theGlyph.Value = (short) 3;
                break;
            }

            case 0x21: {
                theGlyph.Value = (short) 4;
                break;
            }

            case 0x22: {
                theGlyph.Value = (short) 5;
                break;
            }

            case 0x27: {
                theGlyph.Value = (short) 6;
                break;
            }

            case 0x28: {
                theGlyph.Value = (short) 7;
                break;
            }

            case 0x29: {
                theGlyph.Value = (short) 8;
                break;
            }

            case 0x2A: {
                theGlyph.Value = (short) 9;
                break;
            }

            case 0x2B: {
                theGlyph.Value = (short) 10;
                break;
            }

            case 0x2C: {
                theGlyph.Value = (short) 11;
                break;
            }

            case 0x2D: {
                theGlyph.Value = (short) 12;
                break;
            }

            case 0x2E: {
                theGlyph.Value = (short) 13;
                break;
            }

            case 0x2F: {
                theGlyph.Value = (short) 14;
                break;
            }

            case 0x30: {
                theGlyph.Value = (short) 15;
                break;
            }

            case 0x31: {
                theGlyph.Value = (short) 16;
                break;
            }

            case 0x32: {
                theGlyph.Value = (short) 17;
                break;
            }

            case 0x33: {
                theGlyph.Value = (short) 18;
                break;
            }

            case 0x34: {
                theGlyph.Value = (short) 19;
                break;
            }

            case 0x35: {
                theGlyph.Value = (short) 20;
                break;
            }

            case 0x36: {
                theGlyph.Value = (short) 21;
                break;
            }

            case 0x37: {
                theGlyph.Value = (short) 22;
                break;
            }

            case 0x38: {
                theGlyph.Value = (short) 23;
                break;
            }

            case 0x39: {
                theGlyph.Value = (short) 24;
                break;
            }

            case 0x3A: {
                theGlyph.Value = (short) 25;
                break;
            }

            case 0x3B: {
                theGlyph.Value = (short) 26;
                break;
            }

            case 0x3C: {
                theGlyph.Value = (short) 27;
                break;
            }

            case 0x3D: {
                theGlyph.Value = (short) 28;
                break;
            }

            case 0x3E: {
                theGlyph.Value = (short) 29;
                break;
            }

            case 0x3F: {
                theGlyph.Value = (short) 30;
                break;
            }

            case 0x40: {
                theGlyph.Value = (short) 31;
                break;
            }

            case 0x41: {
                theGlyph.Value = (short) 32;
                break;
            }

            case 0x42: {
                theGlyph.Value = (short) 33;
                break;
            }

            case 0x43: {
                theGlyph.Value = (short) 34;
                break;
            }

            case 0x44: {
                theGlyph.Value = (short) 35;
                break;
            }

            case 0x45: {
                theGlyph.Value = (short) 36;
                break;
            }

            case 0x46: {
                theGlyph.Value = (short) 37;
                break;
            }

            case 0x47: {
                theGlyph.Value = (short) 38;
                break;
            }

            case 0x48: {
                theGlyph.Value = (short) 39;
                break;
            }

            case 0x49: {
                theGlyph.Value = (short) 40;
                break;
            }

            case 0x4A: {
                theGlyph.Value = (short) 41;
                break;
            }

            case 0x4B: {
                theGlyph.Value = (short) 42;
                break;
            }

            case 0x4C: {
                theGlyph.Value = (short) 43;
                break;
            }

            case 0x4D: {
                theGlyph.Value = (short) 44;
                break;
            }

            case 0x4E: {
                theGlyph.Value = (short) 45;
                break;
            }

            case 0x4F: {
                theGlyph.Value = (short) 46;
                break;
            }

            case 0x50: {
                theGlyph.Value = (short) 47;
                break;
            }

            case 0x51: {
                theGlyph.Value = (short) 48;
                break;
            }

            case 0x52: {
                theGlyph.Value = (short) 49;
                break;
            }

            case 0x53: {
                theGlyph.Value = (short) 50;
                break;
            }

            case 0x54: {
                theGlyph.Value = (short) 51;
                break;
            }

            case 0x55: {
                theGlyph.Value = (short) 52;
                break;
            }

            case 0x56: {
                theGlyph.Value = (short) 53;
                break;
            }

            case 0x57: {
                theGlyph.Value = (short) 54;
                break;
            }

            case 0x58: {
                theGlyph.Value = (short) 55;
                break;
            }

            case 0x59: {
                theGlyph.Value = (short) 56;
                break;
            }

            case 0x5A: {
                theGlyph.Value = (short) 57;
                break;
            }

            case 0x5B: {
                theGlyph.Value = (short) 58;
                break;
            }

            case 0x5C: {
                theGlyph.Value = (short) 59;
                break;
            }

            case 0x5D: {
                theGlyph.Value = (short) 60;
                break;
            }

            case 0x5E: {
                theGlyph.Value = (short) 61;
                break;
            }

            case 0x5F: {
                theGlyph.Value = (short) 62;
                break;
            }

            case 0x61: {
                theGlyph.Value = (short) 63;
                break;
            }

            case 0x62: {
                theGlyph.Value = (short) 64;
                break;
            }

            case 0x63: {
                theGlyph.Value = (short) 65;
                break;
            }

            case 0x64: {
                theGlyph.Value = (short) 66;
                break;
            }

            case 0x65: {
                theGlyph.Value = (short) 67;
                break;
            }

            case 0x66: {
                theGlyph.Value = (short) 68;
                break;
            }

            case 0x67: {
                theGlyph.Value = (short) 69;
                break;
            }

            case 0x68: {
                theGlyph.Value = (short) 70;
                break;
            }

            case 0x69: {
                theGlyph.Value = (short) 71;
                break;
            }

            case 0x6A: {
                theGlyph.Value = (short) 72;
                break;
            }

            case 0x6B: {
                theGlyph.Value = (short) 73;
                break;
            }

            case 0x6C: {
                theGlyph.Value = (short) 74;
                break;
            }

            case 0x6D: {
                theGlyph.Value = (short) 75;
                break;
            }

            case 0x6E: {
                theGlyph.Value = (short) 76;
                break;
            }

            case 0x6F: {
                theGlyph.Value = (short) 77;
                break;
            }

            case 0x70: {
                theGlyph.Value = (short) 78;
                break;
            }

            case 0x71: {
                theGlyph.Value = (short) 79;
                break;
            }

            case 0x72: {
                theGlyph.Value = (short) 80;
                break;
            }

            case 0x73: {
                theGlyph.Value = (short) 81;
                break;
            }

            case 0x74: {
                theGlyph.Value = (short) 82;
                break;
            }

            case 0x75: {
                theGlyph.Value = (short) 83;
                break;
            }

            case 0x76: {
                theGlyph.Value = (short) 84;
                break;
            }

            case 0x77: {
                theGlyph.Value = (short) 85;
                break;
            }

            case 0x78: {
                theGlyph.Value = (short) 86;
                break;
            }

            case 0x79: {
                theGlyph.Value = (short) 87;
                break;
            }

            case 0x7A: {
                theGlyph.Value = (short) 88;
                break;
            }

            case 0x7B: {
                theGlyph.Value = (short) 89;
                break;
            }

            case 0x7C: {
                theGlyph.Value = (short) 90;
                break;
            }

            case 0x7D: {
                theGlyph.Value = (short) 91;
                break;
            }

            case 0x82: {
                theGlyph.Value = (short) 92;
                break;
            }

            case 0x87: {
                theGlyph.Value = (short) 93;
                break;
            }

            case 0x8A: {
                theGlyph.Value = (short) 94;
                break;
            }

            case 0x8D: {
                theGlyph.Value = (short) 95;
                break;
            }

            case 0x8E: {
                theGlyph.Value = (short) 96;
                break;
            }

            case 0x91: {
                theGlyph.Value = (short) 97;
                break;
            }

            case 0x92: {
                theGlyph.Value = (short) 98;
                break;
            }

            case 0x97: {
                theGlyph.Value = (short) 99;
                break;
            }

            case 0x9A: {
                theGlyph.Value = (short) 100;
                break;
            }

            case 0x9C: {
                theGlyph.Value = (short) 101;
                break;
            }

            case 0x9F: {
                theGlyph.Value = (short) 102;
                break;
            }

            case 0xA0: {
                theGlyph.Value = (short) 103;
                break;
            }

            case 0xA1: {
                theGlyph.Value = (short) 104;
                break;
            }

            case 0xA2: {
                theGlyph.Value = (short) 105;
                break;
            }

            case 0xA3: {
                theGlyph.Value = (short) 106;
                break;
            }

            case 0xA4: {
                theGlyph.Value = (short) 107;
                break;
            }

            case 0xA5: {
                theGlyph.Value = (short) 108;
                break;
            }

            case 0xA6: {
                theGlyph.Value = (short) 109;
                break;
            }

            case 0xA7: {
                theGlyph.Value = (short) 110;
                break;
            }

            case 0xA8: {
                theGlyph.Value = (short) 111;
                break;
            }

            case 0xA9: {
                theGlyph.Value = (short) 112;
                break;
            }

            case 0xAA: {
                theGlyph.Value = (short) 113;
                break;
            }

            case 0xAB: {
                theGlyph.Value = (short) 114;
                break;
            }

            case 0xAC: {
                theGlyph.Value = (short) 115;
                break;
            }

            case 0xAD: {
                theGlyph.Value = (short) 116;
                break;
            }

            case 0xAE: {
                theGlyph.Value = (short) 117;
                break;
            }

            case 0xAF: {
                theGlyph.Value = (short) 118;
                break;
            }

            case 0xB0: {
                theGlyph.Value = (short) 119;
                break;
            }

            case 0xB1: {
                theGlyph.Value = (short) 120;
                break;
            }

            case 0xB2: {
                theGlyph.Value = (short) 121;
                break;
            }

            case 0xB3: {
                theGlyph.Value = (short) 122;
                break;
            }

            case 0xB4: {
                theGlyph.Value = (short) 123;
                break;
            }

            case 0xB6: {
                theGlyph.Value = (short) 124;
                break;
            }

            case 0xB7: {
                theGlyph.Value = (short) 125;
                break;
            }

            case 0xB8: {
                theGlyph.Value = (short) 126;
                break;
            }

            case 0xB9: {
                theGlyph.Value = (short) 127;
                break;
            }

            case 0xBB: {
                theGlyph.Value = (short) 128;
                break;
            }

            case 0xBC: {
                theGlyph.Value = (short) 129;
                break;
            }

            case 0xBD: {
                theGlyph.Value = (short) 130;
                break;
            }

            case 0xBE: {
                theGlyph.Value = (short) 131;
                break;
            }

            case 0xBF: {
                theGlyph.Value = (short) 132;
                break;
            }

            case 0xC0: {
                theGlyph.Value = (short) 133;
                break;
            }

            case 0xC1: {
                theGlyph.Value = (short) 134;
                break;
            }

            case 0xC2: {
                theGlyph.Value = (short) 135;
                break;
            }

            case 0xC3: {
                theGlyph.Value = (short) 136;
                break;
            }

            case 0xC4: {
                theGlyph.Value = (short) 137;
                break;
            }

            case 0xC5: {
                theGlyph.Value = (short) 138;
                break;
            }

            case 0xC6: {
                theGlyph.Value = (short) 139;
                break;
            }

            case 0xC7: {
                theGlyph.Value = (short) 140;
                break;
            }

            case 0xC8: {
                theGlyph.Value = (short) 141;
                break;
            }

            case 0xCA: {
                theGlyph.Value = (short) 142;
                break;
            }

            case 0xCE: {
                theGlyph.Value = (short) 143;
                break;
            }

            case 0xCF: {
                theGlyph.Value = (short) 144;
                break;
            }

            case 0xD0: {
                theGlyph.Value = (short) 145;
                break;
            }

            case 0xD1: {
                theGlyph.Value = (short) 146;
                break;
            }

            case 0xD2: {
                theGlyph.Value = (short) 147;
                break;
            }

            case 0xD3: {
                theGlyph.Value = (short) 148;
                break;
            }

            case 0xD4: {
                theGlyph.Value = (short) 149;
                break;
            }

            case 0xD5: {
                theGlyph.Value = (short) 150;
                break;
            }

            case 0xD6: {
                theGlyph.Value = (short) 151;
                break;
            }

            case 0xD7: {
                theGlyph.Value = (short) 152;
                break;
            }

            case 0xDA: {
                theGlyph.Value = (short) 153;
                break;
            }

            case 0xDB: {
                theGlyph.Value = (short) 154;
                break;
            }

            case 0xDC: {
                theGlyph.Value = (short) 155;
                break;
            }

            case 0xDD: {
                theGlyph.Value = (short) 156;
                break;
            }

            case 0xDE: {
                theGlyph.Value = (short) 157;
                break;
            }

            case 0xDF: {
                theGlyph.Value = (short) 158;
                break;
            }

            case 0xE0: {
                theGlyph.Value = (short) 159;
                break;
            }

            case 0xE1: {
                theGlyph.Value = (short) 160;
                break;
            }

            case 0xE2: {
                theGlyph.Value = (short) 161;
                break;
            }

            case 0xE3: {
                theGlyph.Value = (short) 162;
                break;
            }

            case 0xE4: {
                theGlyph.Value = (short) 163;
                break;
            }

            case 0xE5: {
                theGlyph.Value = (short) 164;
                break;
            }

            case 0xE7: {
                theGlyph.Value = (short) 165;
                break;
            }

            case 0xEA: {
                theGlyph.Value = (short) 166;
                break;
            }

            case 0xEB: {
                theGlyph.Value = (short) 167;
                break;
            }

            case 0xEC: {
                theGlyph.Value = (short) 168;
                break;
            }

            case 0xEE: {
                theGlyph.Value = (short) 169;
                break;
            }

            case 0xEF: {
                theGlyph.Value = (short) 170;
                break;
            }

            case 0xF0: {
                theGlyph.Value = (short) 171;
                break;
            }

            case 0xF1: {
                theGlyph.Value = (short) 172;
                break;
            }

            case 0xF2: {
                theGlyph.Value = (short) 173;
                break;
            }

            case 0xF5: {
                theGlyph.Value = (short) 174;
                break;
            }

            case 0xF6: {
                theGlyph.Value = (short) 175;
                break;
            }

            case 0xF7: {
                theGlyph.Value = (short) 176;
                break;
            }

            case 0xF8: {
                theGlyph.Value = (short) 177;
                break;
            }

            case 0xF9: {
                theGlyph.Value = (short) 178;
                break;
            }

            case 0xFA: {
                theGlyph.Value = (short) 179;
                break;
            }

            case 0xFB: {
                theGlyph.Value = (short) 180;
                break;
            }

            case 0xFC: {
                theGlyph.Value = (short) 181;
                break;
            }

            case 0xFD: {
                theGlyph.Value = (short) 182;
                break;
            }

            case 0xFE: {
                theGlyph.Value = (short) 183;
                break;
            }

            case 0xFF: {
                theGlyph.Value = (short) 184;
                break;
            }

            default: {
                theGlyph.Value = (short) 0;
                break;
            }
        }
    }

    // Byte overload: the byte is taken as an unsigned character code.
    public static void MapCharToRosettaGlyph(byte theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {
        VarParameter<Short> __rtg_theGlyph = new VarParameter<>(Short.valueOf(theGlyph.Value.shortValue()));
        // Widening to short before masking gives the same 0-255 code as masking the byte directly:
        // byte -2 becomes 254, which maps to glyph 192.
        MapCharToRosettaGlyph((char) (((short) (short) theChar) & 0xff), __rtg_theGlyph);
        theGlyph.Value = __rtg_theGlyph.Value.shortValue();
    }

	// ---- merged from __Global.7.java ----


    //--------------------------------------------------------------------------------------------------------
    // Map a character to a Rosetta Glyph
    //--------------------------------------------------------------------------------------------------------
    public static void MapCharToRosettaGlyph(char theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {
    		
    		// Codes 0, 8 and 29 share glyph 1, tab and space share 3, and 13 gets 2, as in the
    		// Yehudit table. Codes 96, 135, 137 and 163 are listed with glyph 0, the same value
    		// the default gives, so they behave like unlisted codes. The other listed codes take
    		// rising glyph numbers, ending at 193 for 255.
    		switch ((short)theChar) {
    		 case 0:
    			 theGlyph.Value = (short) 1;
    		   break; 
    		 case 8:
    			 theGlyph.Value = (short) 1;
    		   break; 
    		 case 9:
    			 theGlyph.Value = (short) 3;
    		   break; 
    		 case 13:
    			 theGlyph.Value = (short) 2;
    		   break; 
    		 case 29:
    			 theGlyph.Value = (short) 1;
    		   break; 
    		 case 32:
    			 theGlyph.Value = (short) 3;
    		   break; 
    		 case '!':
    			 theGlyph.Value = (short) 4;
    		   break; 
    		 case 34:
    			 theGlyph.Value = (short) 5;
    		   break; 
    		 case 38:
    			 theGlyph.Value = (short) 6;
    		   break;
    		 case 39:
    			 theGlyph.Value = (short) 7;
    		   break;
    		 case 40:
    			 theGlyph.Value = (short) 8;
    		   break; 
    		 case 41:
    			 theGlyph.Value = (short) 9;
    		   break; 
    		 case 42:
    			 theGlyph.Value = (short) 10;
    		   break; 
    		 case 43:
    			 theGlyph.Value = (short) 11;
    		   break; 
    		 case 44:
    			 theGlyph.Value = (short) 12;
    		   break; 
    		 case 45:
    			 theGlyph.Value = (short) 13;
    		   break; 
    		 case 46:
    			 theGlyph.Value = (short) 14;
    		   break;
    		 case 47:
    			 theGlyph.Value = (short) 15;
    		   break; 
    		 case 48:
    			 theGlyph.Value = (short) 16;
    		   break;
    		 case 49:
    			 theGlyph.Value = (short) 17;
    		   break; 
    		 case 50:
    			 theGlyph.Value = (short) 18;
    		   break; 
    		 case 51:
    			 theGlyph.Value = (short) 19;
    		   break; 
    		 case 52:
    			 theGlyph.Value = (short) 20;
    		   break;
    		 case 53:
    			 theGlyph.Value = (short) 21;
    			 break;
    		 case 54:
    			 theGlyph.Value = (short) 22;
    		   break; 
    		 case 55:
    			 theGlyph.Value = (short) 23;
    		   break; 
    		 case 56:
    			 theGlyph.Value = (short) 24;
    		   break; 
    		 case 57:
    			 theGlyph.Value = (short) 25;
    		   break;
    		 case 58:
    			 theGlyph.Value = (short) 26;
    		   break;
    		 case 59:
    			 theGlyph.Value = (short) 27;
    		   break;
    		 case 60:
    			 theGlyph.Value = (short) 28;
    		   break; 
    		 case 61:
    			 theGlyph.Value = (short)29;
    		   break; 
    		 case 62:
    			 theGlyph.Value = (short)30;
    		   break;
    		 case 63:
    			 theGlyph.Value = (short)31;
    		   break;
    		 case 64:
    			 theGlyph.Value = (short)32;
    		   break; 
    		 case 65:
    			 theGlyph.Value = (short)33;
    		   break;
    		 case 66:
    			 theGlyph.Value = (short)34;
    		   break;
    		 case 67:
    			 theGlyph.Value = (short)35;
    		   break;
    		 case 68:
    			 theGlyph.Value = (short)36;
    		   break; 
    		 case 69:
    			 theGlyph.Value = (short)37;
    		   break;
    		 case 70:
    			 theGlyph.Value = (short)38;
    		   break; 
    		 case 71:
    			 theGlyph.Value = (short)39;
    		   break;
    		 case 72:
    			 theGlyph.Value = (short)40;
    		   break; 
    		 case 73:
    			 theGlyph.Value = (short)41;
    		   break; 
    		 case 74:
    			 theGlyph.Value = (short)42;
    		   break;
    		 case 75:
    			 theGlyph.Value = (short)43;
    		   break;
    		 case 76:
    			 theGlyph.Value = (short)44;
    		   break; 
    		 case 77:
    			 theGlyph.Value = (short)45;
    		   break;
    		 case 78:
    			 theGlyph.Value = (short)46;
    		   break;
    		 case 79:
    			 theGlyph.Value = (short)47;
    		   break;
    		 case 80:
    			 theGlyph.Value = (short)48;
    		   break;
    		 case 81:
    			 theGlyph.Value = (short)49;
    		   break;
    		 case 82:
    			 theGlyph.Value = (short)50;
    		   break;
    		 case 83:
    			 theGlyph.Value = (short)51;
    		   break;
    		 case 84:
    			 theGlyph.Value = (short)52;
    		   break;
    		 case 85:
    			 theGlyph.Value = (short)53;
    		   break;
    		 case 86:
    			 theGlyph.Value = (short)54;
    		   break;
    		 case 87:
    			 theGlyph.Value = (short)55;
    		   break;
    		 case 88:
    			 theGlyph.Value = (short)56;
    		   break;
    		 case 89:
    			 theGlyph.Value = (short)57;
    		   break;
    		 case 90:
    			 theGlyph.Value = (short)58;
    		   break;
    		 case 91:
    			 theGlyph.Value = (short)59;
    		   break;
    		 case 92:
    			 theGlyph.Value = (short)60;
    		   break;
    		 case 93:
    			 theGlyph.Value = (short)61;
    		   break;
    		 case 94:
    			 theGlyph.Value = (short)62;
    		   break;
    		 case 95:
    			 theGlyph.Value = (short)63;
    		   break;
    		 case 96:
    			 theGlyph.Value = (short)0;
    		   break;
    		 case 97:
    			 theGlyph.Value = (short)64;
    		   break;
    		 case 98:
    			 theGlyph.Value = (short)65;
    		   break;
    		 case 99:
    			 theGlyph.Value = (short)66;
    		   break;
    		 case 100:
    			 theGlyph.Value = (short)67;
    		   break;
    		 case 101:
    			 theGlyph.Value = (short)68;
    		   break;
    		 case 102:
    			 theGlyph.Value = (short)69;
    		   break;
    		 case 103:
    			 theGlyph.Value = (short)70;
    		   break;
    		 case 104:
    			 theGlyph.Value = (short)71;
    		   break;
    		 case 105:
    			 theGlyph.Value = (short)72;
    		   break;
    		 case 106:
    			 theGlyph.Value = (short)73;
    		   break;
    		 case 107:
    			 theGlyph.Value = (short)74;
    		   break;
    		 case 108:
    			 theGlyph.Value = (short)75;
    		   break;
    		 case 109:
    			 theGlyph.Value = (short)76;
    		   break;
    		 case 110:
    			 theGlyph.Value = (short)77;
    		   break;
    		 case 111:
    			 theGlyph.Value = (short)78;
    		   break;
    		 case 112:
    			 theGlyph.Value = (short)79;
    		   break;
    		 case 113:
    			 theGlyph.Value = (short)80;
    		   break;
    		 case 114:
    			 theGlyph.Value = (short)81;
    		   break;
    		 case 115:
    			 theGlyph.Value = (short)82;
    		   break;
    		 case 116:
    			 theGlyph.Value = (short)83;
    		   break;
    		 case 117:
    			 theGlyph.Value = (short)84;
    		   break;
    		 case 118:
    			 theGlyph.Value = (short)85;
    		   break;
    		 case 119:
    			 theGlyph.Value = (short)86;
    		   break;
    		 case 120:
    			 theGlyph.Value = (short)87;
    		   break;
    		 case 121:
    			 theGlyph.Value = (short)88;
    		   break;
    		 case 122:
    			 theGlyph.Value = (short)89;
    		   break;
    		 case 123:
    			 theGlyph.Value = (short)90;
    		   break;
    		 case 124:
    			 theGlyph.Value = (short)91;
    		   break;
    		 case 125:
    			 theGlyph.Value = (short)92;
    		   break;
    		 case 128:
    			 theGlyph.Value = (short)93;
    		   break;
    		 case 129:
    			 theGlyph.Value = (short)94;
    		   break;
    		 case 130:
    			 theGlyph.Value = (short)95;
    		   break;
    		 case 131:
    			 theGlyph.Value = (short)96;
    		   break;
    		 case 132:
    			 theGlyph.Value = (short)97;
    		   break;
    		 case 133:
    			 theGlyph.Value = (short)98;
    		   break;
    		 case 134:
    			 theGlyph.Value = (short)99;
    		   break;
    		 case 135:
    			 theGlyph.Value = (short)0;
    		   break;
    		 case 136:
    			 theGlyph.Value = (short)100;
    		   break;
    		 case 137:
    			 theGlyph.Value = (short)0;
    		   break;
    		 case 138:
    			 theGlyph.Value = (short)101;
    		   break;
    		 case 139:
    			 theGlyph.Value = (short)102;
    		   break;
    		 case 140:
    			 theGlyph.Value = (short)103;
    		   break;
    		 case 141:
    			 theGlyph.Value = (short)104;
    		   break;
    		 case 142:
    			 theGlyph.Value = (short)105;
    		   break;
    		 case 143:
    			 theGlyph.Value = (short)106;
    		   break;
    		 case 146:
    			 theGlyph.Value = (short)107;
    		   break;
    		 case 147:
    			 theGlyph.Value = (short)108;
    		   break;
    		 case 148:
    			 theGlyph.Value = (short)109;
    		   break;
    		 case 149:
    			 theGlyph.Value = (short)110;
    		   break;
    		 case 150:
    			 theGlyph.Value = (short)111;
    		   break;
    		 case 153:
    			 theGlyph.Value = (short)112;
    		   break;
    		 case 154:
    			 theGlyph.Value = (short)113;
    		   break;
    		 case 157:
    			 theGlyph.Value = (short)114;
    		   break;
    		 case 158:
    			 theGlyph.Value = (short)115;
    		   break;
    		 case 159:
    			 theGlyph.Value = (short)116;
    		   break;
    		 case 160:
    			 theGlyph.Value = (short)117;
    		   break;
    		 case 161:
    			 theGlyph.Value = (short)118;
    		   break;
    		 case 162:
    			 theGlyph.Value = (short)119;
    		   break;
    		 case 163:
    			 theGlyph.Value = (short)0;
    		   break;
    		 case 164:
    			 theGlyph.Value = (short)120;
    		   break;
    		 case 165:
    			 theGlyph.Value = (short)121;
    		   break;
    		 case 166:
    			 theGlyph.Value = (short)122;
    		   break;
    		 case 167:
    			 theGlyph.Value = (short)123;
    		   break;
    		 case 168:
    			 theGlyph.Value = (short)124;
    		   break;
    		 case 169:
    			 theGlyph.Value = (short)125;
    		   break;
    		 case 171:
    			 theGlyph.Value = (short)126;
    		   break;
    		 case 174:
    			 theGlyph.Value = (short)127;
    		   break;
    		 case 175:
    			 theGlyph.Value = (short)128;
    		   break;
    		 case 176:
    			 theGlyph.Value = (short)129;
    		   break;
    		 case 177:
    			 theGlyph.Value = (short)130;
    		   break;
    		 case 178:
    			 theGlyph.Value = (short)131;
    		   break;
    		 case 179:
    			 theGlyph.Value = (short)132;
    		   break;
    		 case 180:
    			 theGlyph.Value = (short)133;
    		   break;
    		 case 181:
    			 theGlyph.Value = (short)134;
    		   break;
    		 case 183:
    			 theGlyph.Value = (short)135;
    		   break;
    		 case 184:
    			 theGlyph.Value = (short)136;
    		   break;
    		 case 185:
    			 theGlyph.Value = (short)137;
    		   break;
    		 case 186:
    			 theGlyph.Value = (short)138;
    		   break;
    		 case 187:
    			 theGlyph.Value = (short)139;
    		   break;
    		 case 188:
    			 theGlyph.Value = (short)140;
    		   break;
    		 case 189:
    			 theGlyph.Value = (short)141;
    		   break;
    		 case 190:
    			 theGlyph.Value = (short)142;
    		   break;
    		 case 191:
    			 theGlyph.Value = (short)143;
    		   break;
    		 case 192:
    			 theGlyph.Value = (short)144;
    		   break;
    		 case 194:
    			 theGlyph.Value = (short)145;
    		   break;
    		 case 195:
    			 theGlyph.Value = (short)146;
    		   break;
    		 case 197:
    			 theGlyph.Value = (short)147;
    		   break;
    		 case 198:
    			 theGlyph.Value = (short)148;
    		   break;
    		 case 199:
    			 theGlyph.Value = (short)149;
    		   break;
    		 case 200:
    			 theGlyph.Value = (short)150;
    		   break;
    		 case 201:
    			 theGlyph.Value = (short)151;
    		   break;
    		 case 202:
    			 theGlyph.Value = (short)152;
    		   break;
    		 case 204:
    			 theGlyph.Value = (short)153;
    		   break;
    		 case 206:
    			 theGlyph.Value = (short)154;
    		   break;
    		 case 207:
    			 theGlyph.Value = (short)155;
    		   break;
    		 case 208:
    			 theGlyph.Value = (short)156;
    		   break;
    		 case 209:
    			 theGlyph.Value = (short)157;
    		   break;
    		 case 210:
    			 theGlyph.Value = (short)158;
    		   break;
    		 case 211:
    			 theGlyph.Value = (short)159;
    		   break;
    		 case 212:
    			 theGlyph.Value = (short)160;
    		   break;
    		 case 213:
    			 theGlyph.Value = (short)161;
    		   break;
    		 case 214:
    			 theGlyph.Value = (short)162;
    		   break;
    		 case 215:
    			 theGlyph.Value = (short)163;
    		   break;
    		 case 216:
    			 theGlyph.Value = (short)164;
    		   break;
    		 case 217:
    			 theGlyph.Value = (short)165;
    		   break;
    		 case 218:
    			 theGlyph.Value = (short)166;
    		   break;
    		 case 224:
    			 theGlyph.Value = (short)167;
    		   break;
    		 case 225:
    			 theGlyph.Value = (short)168;
    		   break;
    		 case 227:
    			 theGlyph.Value = (short)169;
    		   break;
    		 case 228:
    			 theGlyph.Value = (short)170;
    		   break;
    		 case 230:
    			 theGlyph.Value = (short)171;
    		   break;
    		 case 231:
    			 theGlyph.Value = (short)172;
    		   break;
    		 case 233:
    			 theGlyph.Value = (short)173;
    		   break;
    		 case 234:
    			 theGlyph.Value = (short)174;
    		   break;
    		 case 235:
    			 theGlyph.Value = (short)175;
    		   break;
    		 case 236:
    			 theGlyph.Value = (short)176;
    		   break;
    		 case 237:
    			 theGlyph.Value = (short)177;
    		   break;
    		 case 238:
    			 theGlyph.Value = (short)178;
    		   break;
    		 case 239:
    			 theGlyph.Value = (short)179;
    		   break;
    		 case 240:
    			 theGlyph.Value = (short)180;
    		   break;
    		 case 241:
    			 theGlyph.Value = (short)181;
    		   break;
    		 case 243:
    			 theGlyph.Value = (short)182;
    		   break;
    		 case 244:
    			 theGlyph.Value = (short)183;
    		   break;
    		 case 245:
    			 theGlyph.Value = (short)184;
    		   break;
    		 case 246:
    			 theGlyph.Value = (short)185;
    		   break;
    		 case 248:
    			 theGlyph.Value = (short)186;
    		   break;
    		 case 249:
    			 theGlyph.Value = (short)187;
    		   break;
    		 case 250:
    			 theGlyph.Value = (short)188;
    		   break;
    		 case 251:
    			 theGlyph.Value = (short)189;
    		   break;
    		 case 252:
    			 theGlyph.Value = (short)190;
    		   break;
    		 case 253:
    			 theGlyph.Value = (short)191;
    		   break;
    		 case 254:
    			 theGlyph.Value = (short)192;
    		   break;
    		 case 255:
    			 theGlyph.Value = (short)193;
    		   break;
    		default:
      	    theGlyph.Value = (short)0;
    		}
    }
    /**
     * Masking with 255 keeps the unsigned code, so byte -1 reaches the MSS table as 255 and gives
     * glyph 176. The result is copied back through a separate holder.
     */
    public static void MapCharToMSSGlyph(byte theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {
        VarParameter<Short> glyph = new VarParameter<Short>((short)theGlyph.Value);
        MapCharToMSSGlyph((char)(theChar & 255), glyph);
        theGlyph.Value = (short)glyph.Value;
    }

	// ---- merged from __Global.8.java ----


    /** Maps a character to its MSS font glyph code; unmapped characters give 0. */
    public static void MapCharToMSSGlyph(char theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {
        // Only NUL, space and the codes from 33 upward appear here. Tab, 8, 13 and 29 have no
        // entry, so unlike in the Rosetta table they give 0. Codes 35 to 37 are also absent, which
        // is why '&' (38) follows '"' (34) directly with glyph 6.
        short code = (short)(int) theChar;
        switch ((int) code) {
        case 0: // NUL
            theGlyph.Value = (short) 1;
            break;
        case 32: // SPACE
            theGlyph.Value = (short) 3;
            break;
        case 33: // !
            theGlyph.Value = (short) 4;
            break;
        case 34: // "
            theGlyph.Value = (short) 5;
            break;
        case 38: // &
            theGlyph.Value = (short) 6;
            break;
        case 39: // '
            theGlyph.Value = (short) 7;
            break;
        case 40: // (
            theGlyph.Value = (short) 8;
            break;
        case 41: // )
            theGlyph.Value = (short) 9;
            break;
        case 42: // *
            theGlyph.Value = (short) 10;
            break;
        case 43: // +
            theGlyph.Value = (short) 11;
            break;
        case 44: // ,
            theGlyph.Value = (short) 12;
            break;
        case 45: // -
            theGlyph.Value = (short) 13;
            break;
        case 46: // .
            theGlyph.Value = (short) 14;
            break;
        case 47: // /
            theGlyph.Value = (short) 15;
            break;
        case 48: // 0
            theGlyph.Value = (short) 16;
            break;
        case 49: // 1
            theGlyph.Value = (short) 17;
            break;
        case 50: // 2
            theGlyph.Value = (short) 18;
            break;
        case 51: // 3
            theGlyph.Value = (short) 19;
            break;
        case 52: // 4
            theGlyph.Value = (short) 20;
            break;
        case 53: // 5
            theGlyph.Value = (short) 21;
            break;
        case 54: // 6
            theGlyph.Value = (short) 22;
            break;
        case 55: // 7
            theGlyph.Value = (short) 23;
            break;
        case 56: // 8
            theGlyph.Value = (short) 24;
            break;
        case 57: // 9
            theGlyph.Value = (short) 25;
            break;
        case 58: // :
            theGlyph.Value = (short) 26;
            break;
        case 59: // ;
            theGlyph.Value = (short) 27;
            break;
        case 60: // <
            theGlyph.Value = (short) 28;
            break;
        case 61: // =
            theGlyph.Value = (short) 29;
            break;
        case 62: // >
            theGlyph.Value = (short) 30;
            break;
        case 63: // ?
            theGlyph.Value = (short) 31;
            break;
        case 64: // @
            theGlyph.Value = (short) 32;
            break;
        case 65: // A
            theGlyph.Value = (short) 33;
            break;
        case 66: // B
            theGlyph.Value = (short) 34;
            break;
        case 67: // C
            theGlyph.Value = (short) 35;
            break;
        case 68: // D
            theGlyph.Value = (short) 36;
            break;
        case 69: // E
            theGlyph.Value = (short) 37;
            break;
        case 70: // F
            theGlyph.Value = (short) 38;
            break;
        case 71: // G
            theGlyph.Value = (short) 39;
            break;
        case 72: // H
            theGlyph.Value = (short) 40;
            break;
        case 73: // I
            theGlyph.Value = (short) 41;
            break;
        case 74: // J
            theGlyph.Value = (short) 42;
            break;
        case 75: // K
            theGlyph.Value = (short) 43;
            break;
        case 76: // L
            theGlyph.Value = (short) 44;
            break;
        case 77: // M
            theGlyph.Value = (short) 45;
            break;
        case 78: // N
            theGlyph.Value = (short) 46;
            break;
        case 79: // O
            theGlyph.Value = (short) 47;
            break;
        case 80: // P
            theGlyph.Value = (short) 48;
            break;
        case 81: // Q
            theGlyph.Value = (short) 49;
            break;
        case 82: // R
            theGlyph.Value = (short) 50;
            break;
        case 83: // S
            theGlyph.Value = (short) 51;
            break;
        case 84: // T
            theGlyph.Value = (short) 52;
            break;
        case 85: // U
            theGlyph.Value = (short) 53;
            break;
        case 86: // V
            theGlyph.Value = (short) 54;
            break;
        case 87: // W
            theGlyph.Value = (short) 55;
            break;
        case 88: // X
            theGlyph.Value = (short) 56;
            break;
        case 89: // Y
            theGlyph.Value = (short) 57;
            break;
        case 90: // Z
            theGlyph.Value = (short) 58;
            break;
        case 91: // [
            theGlyph.Value = (short) 59;
            break;
        case 92: // \
            theGlyph.Value = (short) 60;
            break;
        case 93: // ]
            theGlyph.Value = (short) 61;
            break;
        case 94: // ^
            theGlyph.Value = (short) 62;
            break;
        case 95: // _
            theGlyph.Value = (short) 63;
            break;
        case 96: // `
            theGlyph.Value = (short) 64;
            break;
        case 97: // a
            theGlyph.Value = (short) 65;
            break;
        case 98: // b
            theGlyph.Value = (short) 66;
            break;
        case 99: // c
            theGlyph.Value = (short) 67;
            break;
        case 100: // d
            theGlyph.Value = (short) 68;
            break;
        case 101: // e
            theGlyph.Value = (short) 69;
            break;
        case 102: // f
            theGlyph.Value = (short) 70;
            break;
        case 103: // g
            theGlyph.Value = (short) 71;
            break;
        case 104: // h
            theGlyph.Value = (short) 72;
            break;
        case 105: // i
            theGlyph.Value = (short) 73;
            break;
        case 106: // j
            theGlyph.Value = (short) 74;
            break;
        case 107: // k
            theGlyph.Value = (short) 75;
            break;
        case 108: // l
            theGlyph.Value = (short) 76;
            break;
        case 109: // m
            theGlyph.Value = (short) 77;
            break;
        case 110: // n
            theGlyph.Value = (short) 78;
            break;
        case 111: // o
            theGlyph.Value = (short) 79;
            break;
        case 112: // p
            theGlyph.Value = (short) 80;
            break;
        case 113: // q
            theGlyph.Value = (short) 81;
            break;
        case 114: // r
            theGlyph.Value = (short) 82;
            break;
        case 115: // s
            theGlyph.Value = (short) 83;
            break;
        case 116: // t
            theGlyph.Value = (short) 84;
            break;
        case 117: // u
            theGlyph.Value = (short) 85;
            break;
        case 118: // v
            theGlyph.Value = (short) 86;
            break;
        case 119: // w
            theGlyph.Value = (short) 87;
            break;
        case 120: // x
            theGlyph.Value = (short) 88;
            break;
        case 121: // y
            theGlyph.Value = (short) 89;
            break;
        case 122: // z
            theGlyph.Value = (short) 90;
            break;
        case 123: // {
            theGlyph.Value = (short) 91;
            break;
        case 124: // |
            theGlyph.Value = (short) 92;
            break;
        case 125: // }
            theGlyph.Value = (short) 93;
            break;
        case 126: // ~
            theGlyph.Value = (short) 94;
            break;
        case 129:
            theGlyph.Value = (short) 95;
            break;
        case 130:
            theGlyph.Value = (short) 96;
            break;
        case 135:
            theGlyph.Value = (short) 97;
            break;
        case 137:
            theGlyph.Value = (short) 98;
            break;
        case 138:
            theGlyph.Value = (short) 99;
            break;
        case 140:
            theGlyph.Value = (short) 100;
            break;
        case 141:
            theGlyph.Value = (short) 101;
            break;
        case 142:
            theGlyph.Value = (short) 102;
            break;
        case 144:
            theGlyph.Value = (short) 103;
            break;
        case 145:
            theGlyph.Value = (short) 104;
            break;
        case 146:
            theGlyph.Value = (short) 105;
            break;
        case 148:
            theGlyph.Value = (short) 106;
            break;
        case 149:
            theGlyph.Value = (short) 107;
            break;
        case 151:
            theGlyph.Value = (short) 108;
            break;
        case 153:
            theGlyph.Value = (short) 109;
            break;
        case 154:
            theGlyph.Value = (short) 110;
            break;
        case 155:
            theGlyph.Value = (short) 111;
            break;
        case 156:
            theGlyph.Value = (short) 112;
            break;
        case 158:
            theGlyph.Value = (short) 113;
            break;
        case 159:
            theGlyph.Value = (short) 114;
            break;
        case 160:
            theGlyph.Value = (short) 115;
            break;
        case 161:
            theGlyph.Value = (short) 116;
            break;
        case 162:
            theGlyph.Value = (short) 117;
            break;
        case 163:
            theGlyph.Value = (short) 118;
            break;
        case 164:
            theGlyph.Value = (short) 119;
            break;
        case 165:
            theGlyph.Value = (short) 120;
            break;
        case 166:
            theGlyph.Value = (short) 121;
            break;
        case 167:
            theGlyph.Value = (short) 122;
            break;
        case 169:
            theGlyph.Value = (short) 123;
            break;
        case 170:
            theGlyph.Value = (short) 124;
            break;
        case 171:
            theGlyph.Value = (short) 125;
            break;
        case 173:
            theGlyph.Value = (short) 126;
            break;
        case 174:
            theGlyph.Value = (short) 127;
            break;
        case 175:
            theGlyph.Value = (short) 128;
            break;
        case 176:
            theGlyph.Value = (short) 129;
            break;
        case 178:
            theGlyph.Value = (short) 130;
            break;
        case 179:
            theGlyph.Value = (short) 131;
            break;
        case 180:
            theGlyph.Value = (short) 132;
            break;
        case 182:
            theGlyph.Value = (short) 133;
            break;
        case 183:
            theGlyph.Value = (short) 134;
            break;
        case 184:
            theGlyph.Value = (short) 135;
            break;
        case 185:
            theGlyph.Value = (short) 136;
            break;
        case 186:
            theGlyph.Value = (short) 137;
            break;
        case 190:
            theGlyph.Value = (short) 138;
            break;
        case 191:
            theGlyph.Value = (short) 139;
            break;
        case 193:
            theGlyph.Value = (short) 140;
            break;
        case 194:
            theGlyph.Value = (short) 141;
            break;
        case 195:
            theGlyph.Value = (short) 142;
            break;
        case 196:
            theGlyph.Value = (short) 143;
            break;
        case 197:
            theGlyph.Value = (short) 144;
            break;
        case 199:
            theGlyph.Value = (short) 145;
            break;
        case 200:
            theGlyph.Value = (short) 146;
            break;
        case 201:
            theGlyph.Value = (short) 147;
            break;
        case 206:
            theGlyph.Value = (short) 149;
            break;
        case 207:
            theGlyph.Value = (short) 150;
            break;
        case 208:
            theGlyph.Value = (short) 151;
            break;
        case 209:
            theGlyph.Value = (short) 152;
            break;
        case 210:
            theGlyph.Value = (short) 153;
            break;
        case 211:
            theGlyph.Value = (short) 154;
            break;
        case 212:
            theGlyph.Value = (short) 155;
            break;
        case 213:
            theGlyph.Value = (short) 156;
            break;
        case 214:
            theGlyph.Value = (short) 157;
            break;
        case 215:
            theGlyph.Value = (short) 158;
            break;
        case 218:
            theGlyph.Value = (short) 159;
            break;
        case 220:
            theGlyph.Value = (short) 160;
            break;
        case 221:
            theGlyph.Value = (short) 161;
            break;
        case 224:
            theGlyph.Value = (short) 162;
            break;
        case 227:
            theGlyph.Value = (short) 163;
            break;
        case 229:
            theGlyph.Value = (short) 164;
            break;
        case 234:
            theGlyph.Value = (short) 165;
            break;
        case 236:
            theGlyph.Value = (short) 166;
            break;
        case 238:
            theGlyph.Value = (short) 167;
            break;
        case 241:
            theGlyph.Value = (short) 168;
            break;
        case 242:
            theGlyph.Value = (short) 169;
            break;
        case 245:
            theGlyph.Value = (short) 170;
            break;
        case 250:
            theGlyph.Value = (short) 171;
            break;
        case 251:
            theGlyph.Value = (short) 172;
            break;
        case 252:
            theGlyph.Value = (short) 173;
            break;
        case 253:
            theGlyph.Value = (short) 174;
            break;
        case 254:
            theGlyph.Value = (short) 175;
            break;
        case 255:
            theGlyph.Value = (short) 176;
            break;
        default:
            theGlyph.Value = (short) 0;
            break;
        }
    }

    /** Maps a character code to its Sylvanus font glyph code (0 for none), like the other fonts. */
    public static void MapCharToSylvanusGlyph(char theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** Maps a byte value to its Sylvanus font glyph code. */
    public static void MapCharToSylvanusGlyph(byte theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {
        VarParameter glyph = new VarParameter(theGlyph.Value.shortValue());
        MapCharToSylvanusGlyph((char)(theChar & 0xFF), glyph);
        theGlyph.Value = (short)glyph.Value;
    }


	// ---- merged from __Global.9.java ----


// Maps a character code to its index in the Syriac glyph table; unmapped codes give 0.
public static void MapCharToSyriacGlyph(char theChar, @ValueTypeParameter VarParameter<Short> theGlyph) 
{
	// Codes 0, 13 and 32 take glyphs 1 to 3 as in the other tables, while 8, 9 and 29 are absent
	// and give 0. From '!' onward the listed codes take glyph numbers in rising order, reaching
	// 173 for 255. Skipped codes such as '%' (37), '^' (94) or '|' (124) get no glyph.
	switch ((short) theChar) {
		case 0 : // \0x0
			theGlyph.Value=(short)1;
			break;
		case 13 : // \0xd
			theGlyph.Value=(short)2;
			break;
		case 32 : // SPACE
			theGlyph.Value=(short)3;
			break;
		case 33 : // !
			theGlyph.Value=(short)4;
			break;
		case 34 : // "
			theGlyph.Value=(short)5;
			break;
		case 35 : // #
			theGlyph.Value=(short)6;
			break;
		case 36 : // $
			theGlyph.Value=(short)7;
			break;
		case 39 : // '
			theGlyph.Value=(short)8;
			break;
		case 40 : // (
			theGlyph.Value=(short)9;
			break;
		case 41 : // )
			theGlyph.Value=(short)10;
			break;
		case 42 : // *
			theGlyph.Value=(short)11;
			break;
		case 43 : // +
			theGlyph.Value=(short)12;
			break;
		case 44 : // ,
			theGlyph.Value=(short)13;
			break;
		case 45 : // -
			theGlyph.Value=(short)14;
			break;
		case 46 : // .
			theGlyph.Value=(short)15;
			break;
		case 48 : // 0
			theGlyph.Value=(short)16;
			break;
		case 49 : // 1
			theGlyph.Value=(short)17;
			break;
		case 50 : // 2
			theGlyph.Value=(short)18;
			break;
		case 51 : // 3
			theGlyph.Value=(short)19;
			break;
		case 52 : // 4
			theGlyph.Value=(short)20;
			break;
		case 53 : // 5
			theGlyph.Value=(short)21;
			break;
		case 54 : // 6
			theGlyph.Value=(short)22;
			break;
		case 55 : // 7
			theGlyph.Value=(short)23;
			break;
		case 56 : // 8
			theGlyph.Value=(short)24;
			break;
		case 57 : // 9
			theGlyph.Value=(short)25;
			break;
		case 58 : // :
			theGlyph.Value=(short)26;
			break;
		case 59 : // ;
			theGlyph.Value=(short)27;
			break;
		case 60 : // <
			theGlyph.Value=(short)28;
			break;
		case 61 : // =
			theGlyph.Value=(short)29;
			break;
		case 62 : // >
			theGlyph.Value=(short)30;
			break;
		case 63 : // ?
			theGlyph.Value=(short)31;
			break;
		case 64 : // @
			theGlyph.Value=(short)32;
			break;
		case 65 : // A
			theGlyph.Value=(short)33;
			break;
		case 66 : // B
			theGlyph.Value=(short)34;
			break;
		case 67 : // C
			theGlyph.Value=(short)35;
			break;
		case 68 : // D
			theGlyph.Value=(short)36;
			break;
		case 69 : // E
			theGlyph.Value=(short)37;
			break;
		case 70 : // F
			theGlyph.Value=(short)38;
			break;
		case 71 : // G
			theGlyph.Value=(short)39;
			break;
		case 72 : // H
			theGlyph.Value=(short)40;
			break;
		case 73 : // I
			theGlyph.Value=(short)41;
			break;
		case 74 : // J
			theGlyph.Value=(short)42;
			break;
		case 75 : // K
			theGlyph.Value=(short)43;
			break;
		case 76 : // L
			theGlyph.Value=(short)44;
			break;
		case 77 : // M
			theGlyph.Value=(short)45;
			break;
		case 78 : // N
			theGlyph.Value=(short)46;
			break;
		case 79 : // O
			theGlyph.Value=(short)47;
			break;
		case 80 : // P
			theGlyph.Value=(short)48;
			break;
		case 81 : // Q
			theGlyph.Value=(short)49;
			break;
		case 82 : // R
			theGlyph.Value=(short)50;
			break;
		case 83 : // S
			theGlyph.Value=(short)51;
			break;
		case 84 : // T
			theGlyph.Value=(short)52;
			break;
		case 85 : // U
			theGlyph.Value=(short)53;
			break;
		case 86 : // V
			theGlyph.Value=(short)54;
			break;
		case 87 : // W
			theGlyph.Value=(short)55;
			break;
		case 88 : // X
			theGlyph.Value=(short)56;
			break;
		case 89 : // Y
			theGlyph.Value=(short)57;
			break;
		case 90 : // Z
			theGlyph.Value=(short)58;
			break;
		case 91 : // [
			theGlyph.Value=(short)59;
			break;
		case 92 : // backslash
			theGlyph.Value=(short)60;
			break;
		case 93 : // ]
			theGlyph.Value=(short)61;
			break;
		case 95 : // _
			theGlyph.Value=(short)62;
			break;
		case 97 : // a
			theGlyph.Value=(short)63;
			break;
		case 98 : // b
			theGlyph.Value=(short)64;
			break;
		case 99 : // c
			theGlyph.Value=(short)65;
			break;
		case 100 : // d
			theGlyph.Value=(short)66;
			break;
		case 101 : // e
			theGlyph.Value=(short)67;
			break;
		case 102 : // f
			theGlyph.Value=(short)68;
			break;
		case 103 : // g
			theGlyph.Value=(short)69;
			break;
		case 104 : // h
			theGlyph.Value=(short)70;
			break;
		case 105 : // i
			theGlyph.Value=(short)71;
			break;
		case 106 : // j
			theGlyph.Value=(short)72;
			break;
		case 107 : // k
			theGlyph.Value=(short)73;
			break;
		case 108 : // l
			theGlyph.Value=(short)74;
			break;
		case 109 : // m
			theGlyph.Value=(short)75;
			break;
		case 110 : // n
			theGlyph.Value=(short)76;
			break;
		case 111 : // o
			theGlyph.Value=(short)77;
			break;
		case 112 : // p
			theGlyph.Value=(short)78;
			break;
		case 113 : // q
			theGlyph.Value=(short)79;
			break;
		case 114 : // r
			theGlyph.Value=(short)80;
			break;
		case 115 : // s
			theGlyph.Value=(short)81;
			break;
		case 116 : // t
			theGlyph.Value=(short)82;
			break;
		case 117 : // u
			theGlyph.Value=(short)83;
			break;
		case 118 : // v
			theGlyph.Value=(short)84;
			break;
		case 119 : // w
			theGlyph.Value=(short)85;
			break;
		case 120 : // x
			theGlyph.Value=(short)86;
			break;
		case 121 : // y
			theGlyph.Value=(short)87;
			break;
		case 122 : // z
			theGlyph.Value=(short)88;
			break;
		case 123 : // {
			theGlyph.Value=(short)89;
			break;
		case 125 : // }
			theGlyph.Value=(short)90;
			break;
		case 128 :
			theGlyph.Value=(short)91;
			break;
		case 130 :
			theGlyph.Value=(short)92;
			break;
		case 132 :
			theGlyph.Value=(short)93;
			break;
		case 133 :
			theGlyph.Value=(short)94;
			break;
		case 134 :
			theGlyph.Value=(short)95;
			break;
		case 135 :
			theGlyph.Value=(short)96;
			break;
		case 136 :
			theGlyph.Value=(short)97;
			break;
		case 137 :
			theGlyph.Value=(short)98;
			break;
		case 138 :
			theGlyph.Value=(short)99;
			break;
		case 139 :
			theGlyph.Value=(short)100;
			break;
		case 140 :
			theGlyph.Value=(short)101;
			break;
		case 141 :
			theGlyph.Value=(short)102;
			break;
		case 142 :
			theGlyph.Value=(short)103;
			break;
		case 143 :
			theGlyph.Value=(short)104;
			break;
		case 144 :
			theGlyph.Value=(short)105;
			break;
		case 145 :
			theGlyph.Value=(short)106;
			break;
		case 146 :
			theGlyph.Value=(short)107;
			break;
		case 147 :
			theGlyph.Value=(short)108;
			break;
		case 148 :
			theGlyph.Value=(short)109;
			break;
		case 149 :
			theGlyph.Value=(short)110;
			break;
		case 150 :
			theGlyph.Value=(short)111;
			break;
		case 151 :
			theGlyph.Value=(short)112;
			break;
		case 152 :
			theGlyph.Value=(short)113;
			break;
		case 153 :
			theGlyph.Value=(short)114;
			break;
		case 154 :
			theGlyph.Value=(short)115;
			break;
		case 155 :
			theGlyph.Value=(short)116;
			break;
		case 156 :
			theGlyph.Value=(short)117;
			break;
		case 157 :
			theGlyph.Value=(short)118;
			break;
		case 158 :
			theGlyph.Value=(short)119;
			break;
		case 159 :
			theGlyph.Value=(short)120;
			break;
		case 160 :
			theGlyph.Value=(short)121;
			break;
		case 167 :
			theGlyph.Value=(short)122;
			break;
		case 169 :
			theGlyph.Value=(short)123;
			break;
		case 170 :
			theGlyph.Value=(short)124;
			break;
		case 171 :
			theGlyph.Value=(short)125;
			break;
		case 172 :
			theGlyph.Value=(short)126;
			break;
		case 175 :
			theGlyph.Value=(short)127;
			break;
		case 178 :
			theGlyph.Value=(short)128;
			break;
		case 179 :
			theGlyph.Value=(short)129;
			break;
		case 180 :
			theGlyph.Value=(short)130;
			break;
		case 181 :
			theGlyph.Value=(short)131;
			break;
		case 182 :
			theGlyph.Value=(short)132;
			break;
		case 184 :
			theGlyph.Value=(short)133;
			break;
		case 185 :
			theGlyph.Value=(short)134;
			break;
		case 186 :
			theGlyph.Value=(short)135;
			break;
		case 191 :
			theGlyph.Value=(short)136;
			break;
		case 193 :
			theGlyph.Value=(short)137;
			break;
		case 194 :
			theGlyph.Value=(short)138;
			break;
		case 195 :
			theGlyph.Value=(short)139;
			break;
		case 196 :
			theGlyph.Value=(short)140;
			break;
		case 198 :
			theGlyph.Value=(short)141;
			break;
		case 199 :
			theGlyph.Value=(short)142;
			break;
		case 200 :
			theGlyph.Value=(short)143;
			break;
		case 201 :
			theGlyph.Value=(short)144;
			break;
		case 204 :
			theGlyph.Value=(short)146;
			break;
		case 206 :
			theGlyph.Value=(short)147;
			break;
		case 207 :
			theGlyph.Value=(short)148;
			break;
		case 210 :
			theGlyph.Value=(short)149;
			break;
		case 211 :
			theGlyph.Value=(short)150;
			break;
		case 212 :
			theGlyph.Value=(short)151;
			break;
		case 213 :
			theGlyph.Value=(short)152;
			break;
		case 215 :
			theGlyph.Value=(short)153;
			break;
		case 217 :
			theGlyph.Value=(short)154;
			break;
		case 227 :
			theGlyph.Value=(short)155;
			break;
		case 228 :
			theGlyph.Value=(short)156;
			break;
		case 229 :
			theGlyph.Value=(short)157;
			break;
		case 231 :
			theGlyph.Value=(short)158;
			break;
		case 232 :
			theGlyph.Value=(short)159;
			break;
		case 234 :
			theGlyph.Value=(short)160;
			break;
		case 235 :
			theGlyph.Value=(short)161;
			break;
		case 236 :
			theGlyph.Value=(short)162;
			break;
		case 238 :
			theGlyph.Value=(short)163;
			break;
		case 239 :
			theGlyph.Value=(short)164;
			break;
		case 241 :
			theGlyph.Value=(short)165;
			break;
		case 242 :
			theGlyph.Value=(short)166;
			break;
		case 245 :
			theGlyph.Value=(short)167;
			break;
		case 246 :
			theGlyph.Value=(short)168;
			break;
		case 247 :
			theGlyph.Value=(short)169;
			break;
		case 250 :
			theGlyph.Value=(short)170;
			break;
		case 251 :
			theGlyph.Value=(short)171;
			break;
		case 253 :
			theGlyph.Value=(short)172;
			break;
		case 255 :
			theGlyph.Value=(short)173;
			break;
		default : 
			theGlyph.Value=(short)0;
			break;
	}
}

public static void MapCharToArabicGlyph(byte theChar, @ValueTypeParameter VarParameter<Short> theGlyph) 
{
	VarParameter<Short> theGlyph2 = new VarParameter<Short>(theGlyph.Value);
	// Integer.valueOf widens the byte with its sign, so the & 0xff is what turns byte -1 into 255
	// (glyph 186) rather than a negative value that no case would match.
	MapCharToArabicGlyph((char)(Integer.valueOf(theChar).intValue() & 0xff), theGlyph2);
	theGlyph.Value = theGlyph2.Value;
}

	// ---- merged from __Global.10.java ----

    // Maps a character code to its glyph index in the Arabic font; unmapped codes give 0.
    public static void MapCharToArabicGlyph(char theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {

        // Switches on the char itself, so any char above 255 falls to the default. Codes 0, 13 and
        // 32 again give 1, 2 and 3. Listed codes above them take rising glyph numbers up to 186
        // for 255, and gaps such as '&' (38), '/' (47) or 96 give 0.
        switch (theChar)
	{
		case 0: theGlyph.Value = (short) 1; break;
		case 13: theGlyph.Value = (short) 2; break;
		case 32: theGlyph.Value = (short) 3; break;

		case 33: theGlyph.Value = (short) 4; break;
		case 34: theGlyph.Value = (short) 5; break;
		case 35: theGlyph.Value = (short) 6; break;
		case 36: theGlyph.Value = (short) 7; break;
		case 37: theGlyph.Value = (short) 8; break;
		case 39: theGlyph.Value = (short) 9; break;
		case 40: theGlyph.Value = (short) 10; break;
		case 41: theGlyph.Value = (short) 11; break;
		case 42: theGlyph.Value = (short) 12; break;
		case 43: theGlyph.Value = (short) 13; break;
		case 44: theGlyph.Value = (short) 14; break;
		case 45: theGlyph.Value = (short) 15; break;
		case 46: theGlyph.Value = (short) 16; break;
		case 48: theGlyph.Value = (short) 17; break;
		case 49: theGlyph.Value = (short) 18; break;
		case 50: theGlyph.Value = (short) 19; break;
		case 51: theGlyph.Value = (short) 20; break;
		case 52: theGlyph.Value = (short) 21; break;
		case 53: theGlyph.Value = (short) 22; break;
		case 54: theGlyph.Value = (short) 23; break;
		case 55: theGlyph.Value = (short) 24; break;
		case 56: theGlyph.Value = (short) 25; break;
		case 57: theGlyph.Value = (short) 26; break;
		case 58: theGlyph.Value = (short) 27; break;
		case 59: theGlyph.Value = (short) 28; break;
		case 60: theGlyph.Value = (short) 29; break;
		case 61: theGlyph.Value = (short) 30; break;
		case 62: theGlyph.Value = (short) 31; break;
		case 63: theGlyph.Value = (short) 32; break;
		case 64: theGlyph.Value = (short) 33; break;
		case 65: theGlyph.Value = (short) 34; break;
		case 66: theGlyph.Value = (short) 35; break;
		case 67: theGlyph.Value = (short) 36; break;
		case 68: theGlyph.Value = (short) 37; break;
		case 69: theGlyph.Value = (short) 38; break;
		case 70: theGlyph.Value = (short) 39; break;
		case 71: theGlyph.Value = (short) 40; break;
		case 72: theGlyph.Value = (short) 41; break;
		case 73: theGlyph.Value = (short) 42; break;
		case 74: theGlyph.Value = (short) 43; break;
		case 75: theGlyph.Value = (short) 44; break;
		case 76: theGlyph.Value = (short) 45; break;
		case 77: theGlyph.Value = (short) 46; break;
		case 78: theGlyph.Value = (short) 47; break;
		case 79: theGlyph.Value = (short) 48; break;
		case 80: theGlyph.Value = (short) 49; break;
		case 81: theGlyph.Value = (short) 50; break;
		case 82: theGlyph.Value = (short) 51; break;
		case 83: theGlyph.Value = (short) 52; break;
		case 84: theGlyph.Value = (short) 53; break;
		case 85: theGlyph.Value = (short) 54; break;
		case 86: theGlyph.Value = (short) 55; break;
		case 87: theGlyph.Value = (short) 56; break;
		case 88: theGlyph.Value = (short) 57; break;
		case 89: theGlyph.Value = (short) 58; break;
		case 90: theGlyph.Value = (short) 59; break;
		case 91: theGlyph.Value = (short) 60; break;
		case 92: theGlyph.Value = (short) 61; break;
		case 93: theGlyph.Value = (short) 62; break;
		case 95: theGlyph.Value = (short) 63; break;

		case 97: theGlyph.Value = (short) 64; break;
		case 98: theGlyph.Value = (short) 65; break;
		case 99: theGlyph.Value = (short) 66; break;
		case 100: theGlyph.Value = (short) 67; break;
		case 101: theGlyph.Value = (short) 68; break;
		case 102: theGlyph.Value = (short) 69; break;
		case 103: theGlyph.Value = (short) 70; break;
		case 104: theGlyph.Value = (short) 71; break;
		case 105: theGlyph.Value = (short) 72; break;
		case 106: theGlyph.Value = (short) 73; break;
		case 107: theGlyph.Value = (short) 74; break;
		case 108: theGlyph.Value = (short) 75; break;
		case 109: theGlyph.Value = (short) 76; break;
		case 110: theGlyph.Value = (short) 77; break;
		case 111: theGlyph.Value = (short) 78; break;
		case 112: theGlyph.Value = (short) 79; break;
		case 113: theGlyph.Value = (short) 80; break;
		case 114: theGlyph.Value = (short) 81; break;
		case 115: theGlyph.Value = (short) 82; break;
		case 116: theGlyph.Value = (short) 83; break;
		case 117: theGlyph.Value = (short) 84; break;
		case 118: theGlyph.Value = (short) 85; break;
		case 119: theGlyph.Value = (short) 86; break;
		case 120: theGlyph.Value = (short) 87; break;
		case 121: theGlyph.Value = (short) 88; break;
		case 122: theGlyph.Value = (short) 89; break;

		case 124: theGlyph.Value = (short) 90; break;
		case 128: theGlyph.Value = (short) 91; break;
		case 129: theGlyph.Value = (short) 92; break;
		case 130: theGlyph.Value = (short) 93; break;

		case 132: theGlyph.Value = (short) 94; break;
		case 133: theGlyph.Value = (short) 95; break;
		case 134: theGlyph.Value = (short) 96; break;
		case 135: theGlyph.Value = (short) 97; break;
		case 136: theGlyph.Value = (short) 98; break;
		case 137: theGlyph.Value = (short) 99; break;
		case 138: theGlyph.Value = (short) 100; break;
		case 139: theGlyph.Value = (short) 101; break;
		case 140: theGlyph.Value = (short) 102; break;
		case 141: theGlyph.Value = (short) 103; break;
		case 142: theGlyph.Value = (short) 104; break;
		case 143: theGlyph.Value = (short) 105; break;
		case 144: theGlyph.Value = (short) 106; break;
		case 145: theGlyph.Value = (short) 107; break;
		case 146: theGlyph.Value = (short) 108; break;
		case 147: theGlyph.Value = (short) 109; break;
		case 148: theGlyph.Value = (short) 110; break;
		case 149: theGlyph.Value = (short) 111; break;
		case 150: theGlyph.Value = (short) 112; break;
		case 151: theGlyph.Value = (short) 113; break;
		case 152: theGlyph.Value = (short) 114; break;
		case 153: theGlyph.Value = (short) 115; break;
		case 154: theGlyph.Value = (short) 116; break;
		case 155: theGlyph.Value = (short) 117; break;
		case 156: theGlyph.Value = (short) 118; break;
		case 157: theGlyph.Value = (short) 119; break;
		case 158: theGlyph.Value = (short) 120; break;
		case 159: theGlyph.Value = (short) 121; break;
		case 160: theGlyph.Value = (short) 122; break;

		case 162: theGlyph.Value = (short) 123; break;
		case 163: theGlyph.Value = (short) 124; break;
		case 166: theGlyph.Value = (short) 125; break;
		case 167: theGlyph.Value = (short) 126; break;
		case 168: theGlyph.Value = (short) 127; break;
		case 169: theGlyph.Value = (short) 128; break;
		case 170: theGlyph.Value = (short) 129; break;
		case 171: theGlyph.Value = (short) 130; break;
		case 172: theGlyph.Value = (short) 131; break;
		case 175: theGlyph.Value = (short) 132; break;
		case 176: theGlyph.Value = (short) 133; break;
		case 180: theGlyph.Value = (short) 134; break;
		case 181: theGlyph.Value = (short) 135; break;
		case 182: theGlyph.Value = (short) 136; break;
		case 183: theGlyph.Value = (short) 137; break;
		case 184: theGlyph.Value = (short) 138; break;
		case 185: theGlyph.Value = (short) 139; break;
		case 186: theGlyph.Value = (short) 140; break;
		case 189: theGlyph.Value = (short) 141; break;
		case 191: theGlyph.Value = (short) 142; break;

		case 193: theGlyph.Value = (short) 143; break;
		case 194: theGlyph.Value = (short) 144; break;
		case 195: theGlyph.Value = (short) 145; break;
		case 196: theGlyph.Value = (short) 146; break;
		case 197: theGlyph.Value = (short) 147; break;
		case 198: theGlyph.Value = (short) 148; break;
		case 199: theGlyph.Value = (short) 149; break;
		case 200: theGlyph.Value = (short) 150; break;
		case 202: theGlyph.Value = (short) 151; break;
		case 204: theGlyph.Value = (short) 152; break;
		case 205: theGlyph.Value = (short) 153; break;
		case 206: theGlyph.Value = (short) 154; break;
		case 207: theGlyph.Value = (short) 155; break;
		case 208: theGlyph.Value = (short) 156; break;
		case 210: theGlyph.Value = (short) 157; break;
		case 211: theGlyph.Value = (short) 158; break;
		case 215: theGlyph.Value = (short) 159; break;
		case 216: theGlyph.Value = (short) 160; break;
		case 217: theGlyph.Value = (short) 161; break;
		case 218: theGlyph.Value = (short) 162; break;
		case 220: theGlyph.Value = (short) 163; break;

		case 221: theGlyph.Value = (short) 164; break;
		case 227: theGlyph.Value = (short) 165; break;
		case 228: theGlyph.Value = (short) 166; break;
		case 229: theGlyph.Value = (short) 167; break;
		case 230: theGlyph.Value = (short) 168; break;
		case 231: theGlyph.Value = (short) 169; break;
		case 232: theGlyph.Value = (short) 170; break;
		case 234: theGlyph.Value = (short) 171; break;
		case 235: theGlyph.Value = (short) 172; break;
		case 236: theGlyph.Value = (short) 173; break;

		case 238: theGlyph.Value = (short) 174; break;
		case 239: theGlyph.Value = (short) 175; break;
		case 241: theGlyph.Value = (short) 176; break;
		case 243: theGlyph.Value = (short) 177; break;
		case 245: theGlyph.Value = (short) 178; break;
		case 246: theGlyph.Value = (short) 179; break;
		case 247: theGlyph.Value = (short) 180; break;
		case 250: theGlyph.Value = (short) 181; break;
		case 251: theGlyph.Value = (short) 182; break;
		case 252: theGlyph.Value = (short) 183; break;
		case 253: theGlyph.Value = (short) 184; break;
		case 254: theGlyph.Value = (short) 185; break;
		case 255: theGlyph.Value = (short) 186; break;

		default: theGlyph.Value = (short) 0; break;
	}
    }


	// ---- merged from __Global.11.java ----

    public static int GetDataTypeNumBytes(int inType) {
        // Byte width for a type code: 1 gives 2, both 2 and 3 give 4, and 4 gives 8. Any other
        // code, 0 and negatives included, gives 0.
        switch (inType) {
        case 1:
            return 2;
        case 2:
            return 4;
        case 3:
            return 4;
        case 4:
            return 8;
        default:
            return 0;
        }
    }

    /**
     * Rewrites the seven codes 18018-18024 to 18009-18015, nine lower, and leaves every other
     * value as it is, including codes that were already rewritten. NewFileTypeToOldFileType
     * performs the opposite step, so 18011 becomes 18020 there and comes back as 18011 here.
     */
    public static void FixOldFileType(
            @ValueTypeParameter VarParameter<Integer> ioCreatorType) {
        // intValue() unboxes the holder, so a holder that holds null throws NullPointerException
        // before any case is tested. Without a match the holder is not written at all.
        switch (ioCreatorType.Value.intValue()) {
        case 18018:
            ioCreatorType.Value = Integer.valueOf(18009);
            break;
        case 18019:
            ioCreatorType.Value = Integer.valueOf(18010);
            break;
        case 18020:
            ioCreatorType.Value = Integer.valueOf(18011);
            break;
        case 18021:
            ioCreatorType.Value = Integer.valueOf(18012);
            break;
        case 18022:
            ioCreatorType.Value = Integer.valueOf(18013);
            break;
        case 18023:
            ioCreatorType.Value = Integer.valueOf(18014);
            break;
        case 18024:
            ioCreatorType.Value = Integer.valueOf(18015);
        }
        return ;
    }

    public static void NewFileTypeToOldFileType(int inCreatorType,
            @ValueTypeParameter VarParameter<Integer> outOldCreatorType) {
        // Adds nine to the seven codes 18009-18015 and copies any other code unchanged, so the out
        // holder is written on every path, unlike FixOldFileType, which writes only on a match.
        switch (inCreatorType) {
        case 18009:
            outOldCreatorType.Value = Integer.valueOf(18018);
            break;
        case 18010:
            outOldCreatorType.Value = Integer.valueOf(18019);
            break;
        case 18011:
            outOldCreatorType.Value = Integer.valueOf(18020);
            break;
        case 18012:
            outOldCreatorType.Value = Integer.valueOf(18021);
            break;
        case 18013:
            outOldCreatorType.Value = Integer.valueOf(18022);
            break;
        case 18014:
            outOldCreatorType.Value = Integer.valueOf(18023);
            break;
        case 18015:
            outOldCreatorType.Value = Integer.valueOf(18024);
            break;
        default:
            outOldCreatorType.Value = inCreatorType;
        }
        return ;
    }

    /**
     * Replaces only the first kPathSeparator found by POS with ':' and keeps the rest, later
     * separators included. If POS reports position 4, the result is characters 1-3, a colon, then
     * everything from position 5. A name without the separator comes back unchanged.
     */
    public static String FixNonPOSIXFilename(String inPCName) {
        short tempPos = (short)0;
        String FixNonPOSIXFilename = "";
        tempPos = (short) zenroVio.__Global.POS(zenroVio.__Global.kPathSeparator,
                inPCName);
        // Replace the first path separator with a colon
        if (tempPos > 0) {
            FixNonPOSIXFilename = zenroVio.__Global.CONCAT(new String[] {zenroVio.__Global.COPY(inPCName,
                            1,
                            tempPos - 1), ":",
                    zenroVio.__Global.COPY(inPCName,
                            tempPos + 1,
                            inPCName.length())
            });
        } else {
            FixNonPOSIXFilename = inPCName;
        }
        return FixNonPOSIXFilename;
    }

    /**
     * Clamps to the short range, but with the bounds 32766 and -32767, one step inside the limits:
     * 40000 gives 32766 and -40000 gives -32767, while 32767 and -32768 themselves pass unchanged.
     */
    public static short LongIntToInt(int inNum) {
        if (inNum > 32767) {
            return 32766;
        } else if (inNum < -32768) {
            return -32767;
        } else {
            return (short) inNum;
        }
    }

    public static int RoundToL(int aInt) {
        return aInt;
    }

    /**
     * Moves the value half a unit away from zero before TRUNC: 2.5 is passed as 3.0 and -2.5 as
     * -3.0, while 2.4 is passed as 2.9 and 0 as -0.5.
     */
    public static int RoundToL(double aReal) {
        if (aReal <= 0) {
            return zenroVio.__Global.TRUNC(aReal - 0.5);
        } else {
            return zenroVio.__Global.TRUNC(0.5 + aReal);
        }
    }

    /**
     * The float is widened to double first, so it gets the same half-unit shift before TRUNC.
     */
    public static int RoundToL(float aInt) {
        return RoundToL((double) aInt);
    }

    /**
     * Compares the full int values, then casts the winner to short, so a result outside
     * -32768..32767 wraps: GetMin(40000, 50000) returns -25536.
     */
    public static short GetMin(int inNumA, int inNumB) {
        short Result = (short)0;
        Result = inNumA < inNumB ? (short) inNumA : (short) inNumB;
        return Result;
    }

    /**
     * Same wrap as GetMin: GetMax(1, 70000) picks 70000 and returns 4464, since 70000 - 65536 =
     * 4464.
     */
    public static short GetMax(int inNumA, int inNumB) {
        short Result = (short)0;
        Result = inNumA > inNumB ? (short) inNumA : (short) inNumB;
        return Result;
    }

    /**
     * Sorts the first inNumItems entries of the list in ascending order, in place, by insertion
     * sort. The loops count positions from 1 and subtract 1 for list access. Each value is held as
     * a short while it moves, so entries outside the short range are written back wrapped. For [3,
     * 1, 2], round 2 gives [1, 3, 2] and round 3 gives [1, 2, 3]. A count of 0 or 1 leaves the
     * list untouched.
     */
    public static void InsertionSortIntArray(int inNumItems, AcArrayList<Integer> inOutArray) {
        short i = (short)0;
        short j = (short)0;
        short nn = (short)0;
        nn = (short) inNumItems;
        // i runs from position 2 to nn, and the entry at list index i - 1 is the one being
        // inserted into the already sorted part before it.
        for (i = (short) 2; (i <= nn); i = (short) (i + 1)) {
            boolean Continue = false;
            short aValue = (short)0;
            Integer current = inOutArray.get(i - 1);
            // A null entry is read as 0 and is written back as 0 when the round ends.
            aValue = (short) (current != null ? current.intValue() : 0);
            j = i;
            while (!Continue) {
                // j has reached the first position, so there is nothing left to compare against
                // and the value goes to the front.
                if (j <= 1) {
                    Continue = true;
                } else {
                    Integer previous = inOutArray.get(j - 1 - 1);
                    // The >= test stops at an equal predecessor, so equal values keep their order.
                    // A null predecessor is always shifted up, as if it were larger than aValue.
                    if (previous != null && aValue >= previous.intValue()) {
                        Continue = true;
                    } else {
                        inOutArray.set(j - 1,
                                inOutArray.get(j - 1 - 1));
                        j = (short) (j - 1);
                    }
                }
            }
            // The held value goes into the gap left by the shifts, or back into its own slot when
            // nothing moved.
            inOutArray.set(j - 1,
                    (int) aValue);
        }
        return ;
    }

    /**
     * Maps step numbers 1 to 19 to point sizes that rise in uneven steps, 7 to 12 by ones, then
     * 14, 16, 19, 22 and on up to 94. Any other step number gives 10. FontSizeToFontRef goes the
     * other way, so every size in this table survives the round trip.
     */
    public static void FontRefToFontSize(short inFontRef,
            @ValueTypeParameter VarParameter<Short> outFontSize) {
        switch ((int) inFontRef) {
        case 1:
            outFontSize.Value = Short.valueOf((short)7);
            break;
        case 2:
            outFontSize.Value = Short.valueOf((short)8);
            break;
        case 3:
            outFontSize.Value = Short.valueOf((short)9);
            break;
        case 4:
            outFontSize.Value = Short.valueOf((short)10);
            break;
        case 5:
            outFontSize.Value = Short.valueOf((short)11);
            break;
        case 6:
            outFontSize.Value = Short.valueOf((short)12);
            break;
        case 7:
            outFontSize.Value = Short.valueOf((short)14);
            break;
        case 8:
            outFontSize.Value = Short.valueOf((short)16);
            break;
        case 9:
            outFontSize.Value = Short.valueOf((short)19);
            break;
        case 10:
            outFontSize.Value = Short.valueOf((short)22);
            break;
        case 11:
            outFontSize.Value = Short.valueOf((short)25);
            break;
        case 12:
            outFontSize.Value = Short.valueOf((short)28);
            break;
        case 13:
            outFontSize.Value = Short.valueOf((short)34);
            break;
        case 14:
            outFontSize.Value = Short.valueOf((short)40);
            break;
        case 15:
            outFontSize.Value = Short.valueOf((short)46);
            break;
        case 16:
            outFontSize.Value = Short.valueOf((short)58);
            break;
        case 17:
            outFontSize.Value = Short.valueOf((short)70);
            break;
        case 18:
            outFontSize.Value = Short.valueOf((short)82);
            break;
        case 19:
            outFontSize.Value = Short.valueOf((short)94);
            break;
        default:
            outFontSize.Value = Short.valueOf((short)10);
        }
        return ;
    }

    /**
     * Picks the first step whose size is at least inFontSize, which rounds sizes between steps up:
     * 13 gives step 7 (size 14), 20 gives step 10 (size 22), and anything above 82 gives 19. Sizes
     * of 7 or less, including 0 and negatives, give step 1.
     */
    public static void FontSizeToFontRef(short inFontSize,
            @ValueTypeParameter VarParameter<Short> outFontRef) {
        if (((Number)inFontSize).doubleValue() <= 7) {
            outFontRef.Value = Short.valueOf((short)1);
        } else if (((Number)inFontSize).doubleValue() <= 8) {
            outFontRef.Value = Short.valueOf((short)2);
        } else if (((Number)inFontSize).doubleValue() <= 9) {
            outFontRef.Value = Short.valueOf((short)3);
        } else if (((Number)inFontSize).doubleValue() <= 10) {
            outFontRef.Value = Short.valueOf((short)4);
        } else if (((Number)inFontSize).doubleValue() <= 11) {
            outFontRef.Value = Short.valueOf((short)5);
        } else if (((Number)inFontSize).doubleValue() <= 12) {
            outFontRef.Value = Short.valueOf((short)6);
        } else if (((Number)inFontSize).doubleValue() <= 14) {
            outFontRef.Value = Short.valueOf((short)7);
        } else if (((Number)inFontSize).doubleValue() <= 16) {
            outFontRef.Value = Short.valueOf((short)8);
        } else if (((Number)inFontSize).doubleValue() <= 19) {
            outFontRef.Value = Short.valueOf((short)9);
        } else if (((Number)inFontSize).doubleValue() <= 22) {
            outFontRef.Value = Short.valueOf((short)10);
        } else if (((Number)inFontSize).doubleValue() <= 25) {
            outFontRef.Value = Short.valueOf((short)11);
        } else if (((Number)inFontSize).doubleValue() <= 28) {
            outFontRef.Value = Short.valueOf((short)12);
        } else if (((Number)inFontSize).doubleValue() <= 34) {
            outFontRef.Value = Short.valueOf((short)13);
        } else if (((Number)inFontSize).doubleValue() <= 40) {
            outFontRef.Value = Short.valueOf((short)14);
        } else if (((Number)inFontSize).doubleValue() <= 46) {
            outFontRef.Value = Short.valueOf((short)15);
        } else if (((Number)inFontSize).doubleValue() <= 58) {
            outFontRef.Value = Short.valueOf((short)16);
        } else if (((Number)inFontSize).doubleValue() <= 70) {
            outFontRef.Value = Short.valueOf((short)17);
        } else if (((Number)inFontSize).doubleValue() <= 82) {
            outFontRef.Value = Short.valueOf((short)18);
        } else {
            outFontRef.Value = Short.valueOf((short)19);
        }
        return ;
    }

    /**
     * Moves a few sizes to a neighbour, and every target (7, 10, 12, 14, 16, 19, 22) is one of the
     * sizes FontRefToFontSize produces. Sizes that are not listed, such as 9 or 30, are left
     * alone, because the holder is written only when a case matches.
     */
    public static void SnapFontSize(
            @ValueTypeParameter VarParameter<Short> ioFontSize) {
        switch ((int) ioFontSize.Value.shortValue()) {
        case 6:
            ioFontSize.Value = Short.valueOf((short)7);
            break;
        case 11:
            ioFontSize.Value = Short.valueOf((short)10);
            break;
        case 13:
            ioFontSize.Value = Short.valueOf((short)12);
            break;
        case 15:
            ioFontSize.Value = Short.valueOf((short)14);
            break;
        case 17:
            ioFontSize.Value = Short.valueOf((short)16);
            break;
        case 18:
        case 20:
            ioFontSize.Value = Short.valueOf((short)19);
            break;
        case 21:
            ioFontSize.Value = Short.valueOf((short)22);
        }
        return ;
    }

    /**
     * Same idea with the targets 12, 14, 18, 21 and 24: 18 takes both 17 and 19, and 21 takes both
     * 20 and 22. Unlisted sizes stay as they are.
     */
    public static void SnapSmallCapsFontSize(
            @ValueTypeParameter VarParameter<Short> ioFontSize) {
        switch ((int) ioFontSize.Value.shortValue()) {
        case 13:
            ioFontSize.Value = Short.valueOf((short)12);
            break;
        case 15:
            ioFontSize.Value = Short.valueOf((short)14);
            break;
        case 17:
        case 19:
            ioFontSize.Value = Short.valueOf((short)18);
            break;
        case 20:
        case 22:
            ioFontSize.Value = Short.valueOf((short)21);
            break;
        case 23:
            ioFontSize.Value = Short.valueOf((short)24);
        }
        return ;
    }

    /**
     * Gives a scale factor that falls as the size number rises: 0 and 1 give 2.0, 5 gives 1.0 and
     * 9 gives 0.5. Past either end it keeps scaling. Below 0 it starts at 2.0 and multiplies by
     * 1.2 once per step under 0, so -2 gives 2.88. Above 9 it starts at 0.5 and multiplies by 0.83
     * once per step past 10, so 10 still gives 0.5 and 11 gives 0.415.
     */
    public static void GetRelativeFontSize(short inFontSize,
            @ValueTypeParameter VarParameter<Double> outRatio) {
        short i = (short)0;
        switch ((int) inFontSize) {
        case 1:
        case 0:
            outRatio.Value = 2.0;
            break;
        case 2:
            outRatio.Value = 1.7;
            break;
        case 3:
            outRatio.Value = 1.4;
            break;
        case 4:
            outRatio.Value = 1.2;
            break;
        case 5:
            outRatio.Value = 1.0;
            break;
        case 6:
            outRatio.Value = 0.9;
            break;
        case 7:
            outRatio.Value = 0.8;
            break;
        case 8:
            outRatio.Value = 0.6;
            break;
        case 9:
            outRatio.Value = 0.5;
            break;
        default:
            i = (short) 1;
            // Only negative sizes make this true, since 0 and 1 have cases of their own. Anything
            // else that reaches the default is above 9.
            if (inFontSize < 1) {
                outRatio.Value = 2.0;
                for (i = (short) 1; (i < (1 - inFontSize)); i = (short) (i + 1)) {
                    outRatio.Value = outRatio.Value * 1.2;
                }
            } else {
                outRatio.Value = 0.5;
                for (i = (short) 1; (i < (inFontSize - 9)); i = (short) (i + 1)) {
                    outRatio.Value = outRatio.Value * 0.83;
                }
            }
        }
        return ;
    }

    /**
     * Route 5 gives pen size 6 and route 6 gives 8. Any other route number is used as the size
     * directly, so route 3 gives 3 and 0 gives 0.
     */
    public static void GetRoutePenSize(short inRoute,
            @ValueTypeParameter VarParameter<Short> outSize) {
        switch ((int) inRoute) {
        case 5:
            outSize.Value = Short.valueOf((short)6);
            break;
        case 6:
            outSize.Value = Short.valueOf((short)8);
            break;
        default:
            outSize.Value = Short.valueOf((short)inRoute);
        }
        return ;
    }

    // Maps lowercase Mac Roman letters to their uppercase forms; outIsSmall is false for other characters.
    public static void CheckCharIsSmall(
            @ValueTypeParameter VarParameter<UnsignedByte> ioMacCharSet,
            @ValueTypeParameter VarParameter<Boolean> outIsSmall) {
        // Set first, so every table match below reports true. Only the default branch can turn it
        // false.
        outIsSmall.Value = true;
        // Masking keeps the low eight bits as 0-255, so the switch labels above 127 can match.
        int charCode = ioMacCharSet.Value.byteValue() & 0xFF;
        // The table is the exact reverse of the upper-range pairs in FixCharToLower: 138 goes back
        // to 128 and 136 back to 203. Lowering any byte with FixCharToLower and passing the result
        // here therefore restores the original for every code that FixCharToLower changes.
        switch (charCode) {
        case 135:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 231);
            break;
        case 136:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 203);
            break;
        case 137:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 229);
            break;
        case 138:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 128);
            break;
        case 139:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 204);
            break;
        case 140:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 129);
            break;
        case 190:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 174);
            break;
        case 141:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 130);
            break;
        case 142:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 131);
            break;
        case 143:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 233);
            break;
        case 144:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 230);
            break;
        case 145:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 232);
            break;
        case 146:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 234);
            break;
        case 147:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 237);
            break;
        case 148:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 235);
            break;
        case 149:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 236);
            break;
        case 150:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 132);
            break;
        case 151:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 238);
            break;
        case 152:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 241);
            break;
        case 153:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 239);
            break;
        case 154:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 133);
            break;
        case 155:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 205);
            break;
        case 191:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 175);
            break;
        case 207:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 206);
            break;
        case 156:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 242);
            break;
        case 157:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 244);
            break;
        case 158:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 243);
            break;
        case 159:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 134);
            break;
        case 216:
            ioMacCharSet.Value = UnsignedByte.valueOf((byte) 217);
            break;
        default:
            // Plain ASCII 'a'..'z'
            outIsSmall.Value = !(charCode - 128 < -31 || charCode - 128 > -6);
            if (outIsSmall.Value) {
                ioMacCharSet.Value = UnsignedByte.valueOf((byte)((char)(charCode - 32)));
            }
        }
        return ;
    }

	// ---- merged from __Global.12.java ----


    public static void GetDefaultColorIndex( short language,  short partSpeech,  boolean isTaggedText, @ValueTypeParameter VarParameter<Short> theColorIndex) {
        // Language 1 with tagged text is treated as language 2 before the lookup. Languages 2 and
        // 3 each have their own part-of-speech table, and any other language, or any unlisted part
        // of speech, gives 1. For example, language 1, tagged, part 4 gives 11, while the same
        // word untagged gives 1.
        if (language == 1 && isTaggedText)
            language = 2;

         short LangKind = (language);
        if (LangKind == 2) {
            switch (partSpeech) {
                case 1:
                    theColorIndex.Value = (short) 5;
                    break;
                case 2:
                    theColorIndex.Value = (short) 4;
                    break;
                case 3:
                    theColorIndex.Value = (short) 2;
                    break;
                case 4:
                    theColorIndex.Value = (short) 11;
                    break;
                case 5:
                    theColorIndex.Value = (short) 9;
                    break;
                case 6:
                    theColorIndex.Value = (short) 10;
                    break;
                case 7:
                    theColorIndex.Value = (short) 1;
                    break;
                case 8:
                    theColorIndex.Value = (short) 8;
                    break;
                case 9:
                    theColorIndex.Value = (short) 12;
                    break;
                case 10:
                    theColorIndex.Value = (short) 7;
                    break;
                case 11:
                    theColorIndex.Value = (short) 3;
                    break;
                default:
                    theColorIndex.Value = (short) 1;
                    break;
            }  /*end case */
        } else if (LangKind == 3) {
            switch (partSpeech) {
                case 1:
                    theColorIndex.Value = (short) 5;
                    break;
                case 2:
                    theColorIndex.Value = (short) 1;
                    break;
                case 3:
                    theColorIndex.Value = (short) 2;
                    break;
                case 4:
                    theColorIndex.Value = (short) 4;
                    break;
                case 5:
                    theColorIndex.Value = (short) 7;
                    break;
                case 6:
                    theColorIndex.Value = (short) 11;
                    break;
                case 7:
                    theColorIndex.Value = (short) 3;
                    break;
                default:
                    theColorIndex.Value = (short) 1;
                    break;
            }  /*end case */
        } else {
            theColorIndex.Value = (short) 1;
        }
    }

    /**
     * resID is 300 on every path, and only resItem depends on the suite. Suites 2, 5 and any
     * unlisted value share item 27 with suite 1, and 2 and 5 are exactly the suites
     * GetIconGroupControlResInfo treats differently.
     */
    public static void GetTextGroupControlResInfo( short contentSuite, @ValueTypeParameter VarParameter<Short> resID, @ValueTypeParameter VarParameter<Short> resItem) {
         short ResKind = (contentSuite);
        if (ResKind == 1) {
            resID.Value = (short) 300;
            resItem.Value = (short) 27;
        } else if (ResKind == 3) {
            resID.Value = (short) 300;
            resItem.Value = (short) 96;
        } else if (ResKind == 4) {
            resID.Value = (short) 300;
            resItem.Value = (short) 99;
        } else if (ResKind == 6) {
            resID.Value = (short) 300;
            resItem.Value = (short) 107;
        } else if (ResKind == 7) {
            resID.Value = (short) 300;
            resItem.Value = (short) 110;
        } else if (ResKind == 8) {
            resID.Value = (short) 300;
            resItem.Value = (short) 114;
        } else {
            resID.Value = (short) 300;
            resItem.Value = (short) 27;
        }
    }

    /**
     * Suite 5 gives item 515. Suite 2 and every other value give 504, so only 5 changes the
     * result.
     */
    public static void GetIconGroupControlResInfo( short contentSuite, @ValueTypeParameter VarParameter<Short> resItem) {
         short ResKind = (contentSuite);
        if (ResKind == 2) {
            resItem.Value = (short) 504;
        } else if (ResKind == 5) {
            resItem.Value = (short) 515;
        } else {
            resItem.Value = (short) 504;
        }
    }

    /**
     * Computes Easter Sunday for inYear as a month counted from 1 (3 for March) and a day, using
     * only integer division and remainders on shorts. getEastOrthodoxDate selects the Eastern
     * Orthodox computation, otherwise the western one runs. Both paths set month and day before
     * the single write to the holders at the end.
     */
    public static void GetEasterDatesInYear( short inYear,  boolean getEastOrthodoxDate, @ValueTypeParameter VarParameter<Short> easterMonth, @ValueTypeParameter VarParameter<Short> easterDay) {
         short a;
         short b;
         short c;
         short e;
         short g;
         short h;
         short month;
         short day;

        if (getEastOrthodoxDate) {
            // Eastern Orthodox date
            a = (short) (inYear % 19);
            b = (short) (inYear % 4);
            c = (short) (inYear % 7);
            e = (short) ((a * 19 + 16) % 30);
            g = (short) ((b * 2 + c * 4 + e * 6) % 7);
            // h counts days from the start of March, so values above 31 spill into April and
            // values above 61 into May. For 2024: a = 10, b = 0, c = 1, e = 26, g = 6, h = 66,
            // which gives May 5.
            h = (short) (e + g + 13 + 21);
            if (h > 61) {
                month = 5;
                day = (short) (h - 61);
            } else if (h > 31) {
                month = 4;
                day = (short) (h - 31);
            } else {
                month = 3;
                day = h;
            }
        } else {
            // Western (Gregorian) date
            a = (short) (inYear % 19);
            b = (short) (inYear / 100);
            c = (short) (inYear % 100);
             short d = (short) (b / 4);
            e = (short) (b % 4);
             short f = (short) ((b + 8) / 25);
            g = (short) ((b - f + 1) / 3);
            h = (short) ((a * 19 + b - d - g + 15) % 30);
             short i = (short) (c / 4);
             short k = (short) (c % 4);
             short l = (short) ((e * 2 + 32 + i * 2 - h - k) % 7);
             short m = (short) ((h * 11 + a + l * 22) / 451);
            // Month and day both come from n = h + l - 7m + 114: month = n / 31 and day = n % 31 +
            // 1. For 2024: a = 10, b = 20, c = 24, h = 4, l = 5 and m = 0, so n = 123, giving
            // month 3 and day 31.
            month = (short) ((h + l - m * 7 + 114) / 31);
            day = (short) ((h + l - m * 7 + 114) % 31);
            day = (short) (day + 1);
        }
        easterMonth.Value = (short) (month);
        easterDay.Value = (short) (day);
    }

    /**
     * Works with squared distances until the last step, so only one square root is taken. A
     * segment of zero length, with both ends equal, would make the projection divide by zero, so
     * that case measures straight to the first end.
     */
    public static float DistanceFromSegment( float fromH,  float fromV,  float hSeg1,  float vSeg1,  float hSeg2,  float vSeg2) {
         float lengthSq = 0;
         float parameter = 0;
         float hTest = 0;
         float vTest = 0;
         float distSq = 0;

        lengthSq = DistanceFromSegment$DistSqr(hSeg1, vSeg1, hSeg2, vSeg2);
        // !(lengthSq > 0) also catches a NaN length and sends it to the end-point branch.
        if (!(lengthSq > 0))
            distSq = DistanceFromSegment$DistSqr(fromH, fromV, hSeg1, vSeg1);
        else {
            // Project the point onto the segment, clamped to its ends
            parameter = (float) (((fromH - hSeg1) * (hSeg2 - hSeg1) + (fromV - vSeg1) * (vSeg2 - vSeg1)) / lengthSq);
            // Written as !(p >= 0) and !(p <= 1), so a NaN parameter fails the first test and
            // becomes 0. For the point (3, 1) and the segment (0, 0)-(2, 0), the parameter is 6 /
            // 4 = 1.5, clamped to 1, so the nearest point is (2, 0) and the result is the square
            // root of 2, about 1.414.
            if (!(parameter >= 0))
                parameter = 0;
            if (!(parameter <= 1))
                parameter = 1;

            hTest = (float) (hSeg1 + (hSeg2 - hSeg1) * parameter);
            vTest = (float) (vSeg1 + (vSeg2 - vSeg1) * parameter);

            distSq = DistanceFromSegment$DistSqr(fromH, fromV, hTest, vTest);
        }

        return (float) (jalreTor.__Global.SQRT(distSq));
    }

    /**
     * Adds SQR of the horizontal and vertical differences. The caller applies SQRT once, to the
     * final value only.
     */
    static float DistanceFromSegment$DistSqr( float h1,  float v1,  float h2,  float v2) {
        return (float) (jalreTor.__Global.SQR(h1 - h2) + jalreTor.__Global.SQR(v1 - v2));
    }

    /**
     * Maps a language code to an item number: 4 and 5 both give 1, 6 gives 4, 7 gives 3, 10 gives
     * 2, 100 gives 6 and 101 gives 7. Any other code is used as the item number itself.
     */
    public static short SearchAllLanguageToItem( short defaultLanguage) {
         short theItem = 0;

         short Langer = (defaultLanguage);
        if (Langer == 4) {
            theItem = 1;
        } else if (Langer == 5) {
            theItem = 1;
        } else if (Langer == 6) {
            theItem = 4;
        } else if (Langer == 7) {
            theItem = 3;
        } else if (Langer == 10) {
            theItem = 2;
        } else if (Langer == 100) {
            theItem = 6;
        } else if (Langer == 101) {
            theItem = 7;
        } else
            theItem = (short) (defaultLanguage);

        return theItem;
    }

    /**
     * Maps back for items 4, 6 and 7 only, to 6, 100 and 101. Other items pass through, so
     * language 7 becomes item 3 and then stays 3, and languages 4, 5 and 10 come back as 1, 1 and
     * 2.
     */
    public static short SearchAllItemToLanguage( short defaultLanguage) {
         short LanguageCode = 0;

         short Langer = (defaultLanguage);
        if (Langer == 4) {
            LanguageCode = 6;
        } else if (Langer == 6) {
            LanguageCode = 100;
        } else if (Langer == 7) {
            LanguageCode = 101;
        } else
            LanguageCode = (short) (defaultLanguage);

        return LanguageCode;
    }

    /**
     * Case-insensitive counterpart of WideCompareStr. Both narrow the int from the String
     * comparison to a short.
     */
    public static short WideCompareText( String str1,  String str2) {
        return (short) str1.compareToIgnoreCase(str2);
    }

    public static short WideCompareStr( String str1,  String str2) {
        return (short) str1.compareTo(str2);
    }

    public static TCharArray GetStrCharArray( String inStr) {
         TCharArray Result;

         // A null string gives an array of length 0, and StringToCharArray is still called with
         // the null. GetUStrCharArray below reserves two slots per char before calling
         // UStringToCharArray.
         TCharArray aCharA = new TCharArray((int) (inStr != null ? inStr.length() : 0));
        aCharA.StringToCharArray( inStr);

        Result = aCharA;
        return Result;
    }

    public static TCharArray GetUStrCharArray( String inStr) {
         TCharArray Result;

         TCharArray aCharA = new TCharArray((int) (inStr != null ? inStr.length() * 2 : 0));
        aCharA.UStringToCharArray( inStr);

        Result = aCharA;
        return Result;
    }

    /**
     * Reads a UTF-8 lead byte and returns how many bytes its sequence uses. Lead bytes 192-223
     * give 2, 224-239 give 3, and 240 and above give 4. Anything lower, ASCII and the continuation
     * bytes 128-191 alike, gives 1. For example, 226 gives 3, the size IsUTF8Ideograph requires.
     */
    public static short GetUnicodeByteSize( char headerChar) {
         boolean b = false;
         short aSize = 0;

        aSize = 1;
        b = (((short) (headerChar) >= 192) && ((short) (headerChar) <= 223));
        if (b)
            aSize = 2;
        else {
            b = (((short) (headerChar) >= 224) && ((short) (headerChar) <= 239));
            if (b)
                aSize = 3;
            else if ((short) (headerChar) >= 240)
                aSize = 4;
        }
        return aSize;
    }

    // The string holds one UTF-8 byte per char
    public static boolean IsUTF8Punctuation( VarParameter<String> thePunct) {
         boolean Result = false;
         short first = 0;
         short second = 0;
         short third = 0;

        // Only strings of one, two or three chars can give true. The length picks the branch, and
        // any other length, the empty string included, returns false.
        switch( (int)(thePunct.Value.length()))
            {
            case 1:
                switch( (char)(thePunct.Value.charAt(0)))
                {
                // The one-char case accepts the listed ASCII marks plus tab and the 0x1B control
                // char. Letters, digits and space give false.
                case '.':case ',':case '?':case '!':case ';':case ':':
                case '(':case ')':case '[':case ']':case '\"':case '\'':case '-':case '/':
                case '&':case '\t':case 0x00001B:case '<':case '>':
                    Result = (true);
                    break;

                }  /*end case */
                break;
            case 2:
                // The two-byte case needs 0xC2 as the first char and one of 0xA0, 0xB0 or 0xB6 as
                // the second.
                if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(thePunct.Value.charAt(0)), '\u00c2'))
                {
                    if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(thePunct.Value.charAt(1)), '\u00a0'))
                        Result = (true);
                    else if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(thePunct.Value.charAt(1)), '\u00b0'))
//	{°}
                        Result = (true);
                    else if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(thePunct.Value.charAt(1)), '\u00b6'))
//	{¶}
                        Result = (true);
                }
                break;
            case 3:
                // The three-byte case works in steps: the first byte picks a table, the second
                // narrows it, and the third must fall in a range. For the bytes 226, 128, 148 the
                // 226/128 branch accepts any third byte from 128 to 191, so the result is true.
                // The bytes 226, 129, 160 give false, because that branch stops at 159.
                first = (short) (thePunct.Value.charAt(0));

                switch( (int)(first))
                {
                case 226:
                    second = (short) (thePunct.Value.charAt(1));

                    switch( (int)(second))
                    {
                    case 128:
                        third = (short) (thePunct.Value.charAt(2));
                        Result = ((third >= 128) && (third <= 191));
                        break;
                    case 129:
                        third = (short) (thePunct.Value.charAt(2));
                        Result = ((third >= 128) && (third <= 159));
                        break;
                    case 184:
                        third = (short) (thePunct.Value.charAt(2));
                        Result = ((third >= 128) && (third <= 191));
                        break;
                    case 185:
                        third = (short) (thePunct.Value.charAt(2));
                        Result = ((third >= 128) && (third <= 137));
                        break;

                    }  /*end case */
                    break;

                case 227:
                    second = (short) (thePunct.Value.charAt(1));

                    switch( (int)(second))
                    {
                    case 128:
                        third = (short) (thePunct.Value.charAt(2));
                        Result = ((third >= 129) && (third <= 131));
                        break;

                    }  /*end case */
                    break;

                // Lead byte 239 is accepted only with 188 second and a third byte in 129-143 or
                // 154-159, so 239, 188, 150 gives false.
                case 239:
                    second = (short) (thePunct.Value.charAt(1));

                    switch( (int)(second))
                    {
                    case 188:
                        third = (short) (thePunct.Value.charAt(2));
                        Result = (((third >= 129) && (third <= 143)) || ((third >= 154) && (third <= 159)));
                        break;

                    }  /*end case */
                    break;

                }  /*end case */
                break;

            }  /*end case */
        return Result;
    }

    /**
     * Tests the bytes starting at startIndex in thePunct, and only a charSize of 3 can return
     * true. Lead 226 needs a second byte of 186-191. Lead 227 accepts a second byte of 128 or 129,
     * 130 with a third byte of 128-159, or 136-191. Leads 228 to 233 are accepted without reading
     * further.
     */
    public static boolean IsUTF8Ideograph( TCharArray thePunct,  int startIndex,  int charSize) {
         boolean b = false;
         short firstHeader = 0;
         short secondHeader = 0;
         short thirdHeader = 0;
         boolean Result = false;

        b = charSize == 3;
        if (b) {
            // Header bytes are compared as unsigned values
            firstHeader = (short) (thePunct.CharAtIndex(startIndex) & 0xff);

            if (firstHeader == 226) {
                secondHeader = (short) (thePunct.CharAtIndex(startIndex + 1) & 0xff);

                b = (secondHeader >= 186) && (secondHeader <= 191);
                Result = b;
            } else if (firstHeader == 227) {
                secondHeader = (short) (thePunct.CharAtIndex(startIndex + 1) & 0xff);

                // After lead 227, second bytes 131 to 135 fall to the default, fail its 136-191
                // range, and give false.
                switch (secondHeader) {
                    case 128:
                    case 129:
                        Result = true;
                        break;
                    case 130:
                        thirdHeader = (short) (thePunct.CharAtIndex(startIndex + 2) & 0xff);
                        Result = (thirdHeader >= 128) && (thirdHeader <= 159);
                        break;

                    default:
                        b = (secondHeader >= 136) && (secondHeader <= 191);
                        Result = b;
                        break;
                }  /*end case */
            } else if ((firstHeader >= 228) && (firstHeader <= 233))
                Result = true;
        }
        return Result;
    }

    /**
     * Translates a color index, the values the kc constants use, to its position in a color list.
     * ColorListNumToIndex holds the exact reverse for indexes 1 to 22, so index 12 goes to list 21
     * and list 21 goes back to 12. Index 23 (kcCustomColor) and any unlisted value give list 1.
     */
    public static short ColorIndexToListNum( short colorIndex) {
         short ListNum = 0;

         short cIndex = (colorIndex);
        if (cIndex == 1) {
            ListNum = 1;
        } else if (cIndex == 2) {
            ListNum = 2;
        } else if (cIndex == 3) {
            ListNum = 6;
        } else if (cIndex == 4) {
            ListNum = 12;
        } else if (cIndex == 5) {
            ListNum = 17;
        } else if (cIndex == 6) {
            ListNum = 9;
        } else if (cIndex == 7) {
            ListNum = 7;
        } else if (cIndex == 8) {
            ListNum = 8;
        } else if (cIndex == 9) {
            ListNum = 13;
        } else if (cIndex == 10) {
            ListNum = 11;
        } else if (cIndex == 11) {
            ListNum = 10;
        } else if (cIndex == 12) {
            ListNum = 21;
        } else if (cIndex == 13) {
            ListNum = 3;
        } else if (cIndex == 14) {
            ListNum = 19;
        } else if (cIndex == 15) {
            ListNum = 20;
        } else if (cIndex == 16) {
            ListNum = 5;
        } else if (cIndex == 17) {
            ListNum = 18;
        } else if (cIndex == 18) {
            ListNum = 15;
        } else if (cIndex == 19) {
            ListNum = 14;
        } else if (cIndex == 22) {
            ListNum = 16;
        } else if (cIndex == 20) {
            ListNum = 4;
        } else if (cIndex == 21) {
            ListNum = 23;
        } else {
            ListNum = 1;
        }
        return ListNum;
    }

	// ---- merged from __Global.13.java ----



	
	public static short ColorListNumToIndex(short listNum )
		{
			// List 22 has no case, so like any unlisted number it returns index 1, the same as
			// list 1. List 23 is the position of index 21.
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
	 * Identity for 1-8 and 10, while 9 and every other value give 1. PaneColorListNumToIndex uses
	 * the same table, so the pair round-trips exactly those values.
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
	/**
	 * Same table as PaneColorIndexToListNum, so this method is its own inverse on 1-8 and 10.
	 */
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

	/**
	 * Tries ConvertUnicodeToRegularText on the UTF-16 chars. Its six holders are copied into
	 * locals afterwards. When it reports no conversion, ConvertUnicodeUTF16ToUTF8 is used instead.
	 * On success text is replaced and theLanguage set. The return value is true exactly when no
	 * error was reported, and after an error both text and theLanguage are left as passed in.
	 */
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

			// Both flags matter here: convertOK can come back true from the first converter while
			// hasError is also set, and in that case the text is still left alone.
			if ( convertOK && !hasError)
				{

					text.Value = regChars.CharArrayToString();

					// Set pane language accordingly

					if (numUnicodeFonts > 0 )
						{
							// Only the first entry of the font list decides the language, even
							// when several fonts were reported. Its theFont value is narrowed to
							// short.
							theLanguage.Value = (short) unicodeFonts.get( 0 ).theFont;
						}
					else
						{
							theLanguage.Value = (short) 1;
						}
				}

			unicodeFonts.clear();

			Result = !hasError;

			return Result;
		}



	public static String checkFixUnicodeToUTF8( String myString ) 
		{

		String Result;
		String newString;

		// getBytes and the String constructor with a charset name both declare
		// UnsupportedEncodingException. The catch below passes any Throwable on unchecked, so no
		// throws clause is needed.
		try

		{

			if (myString.length( )> 0 )

				{

				if ( myString.charAt( 0 )> 255 )

					{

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

			throw rethrowUnchecked( e );

		}
	}


	/**
	 * Re-encodes every non-empty string, with no test on the first char, producing the
	 * one-byte-per-char UTF-8 form that IsUTF8Punctuation reads. "é" (U+00E9) becomes the two
	 * chars 0xC3 and 0xA9. The checked exception is declared rather than wrapped.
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
	 * Picks one of the shared background colors by theme option 1 to 12, taking the active or the
	 * gray variant from isActive. Options 1, 11 and 12 ignore isActive, and option 10 falls back
	 * to gLightBkgrGray when inactive. An unlisted option returns a copy of a new blank OTColor.
	 */
	public static OTColor GetThemeBkgrColor(int themeOption, boolean isActive ) {

		OTColor Result;


		// Starts as a fresh color so the default branch still has an object to copy.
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
        // The cast to T is unchecked and erased, so e is thrown unchanged whatever its real type.
        // The compiler infers T as RuntimeException at the call sites, so they need no throws
        // clause. The RuntimeException return type lets callers write throw rethrowUnchecked(e),
        // which tells the compiler that path ends, even though the method never actually returns.
        throw (T)e;
    }


}
