package caltaNex;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTColor;

/**
 * Shared constants, colour globals and lookup helpers. Every member is static, so there is no
 * per-instance state.
 */
public class __Global {
    public static final int kFirstIdeographChar = 226;

    /**
     * Results come back through the three VarParameter arguments; nothing is returned. Many types
     * share cancel id 2.
     */
    public static void LoadAlertBtns(short buttonTypes, @ValueTypeParameter VarParameter<Short> defaultTextID, @ValueTypeParameter VarParameter<Short> cancelTextID, @ValueTypeParameter VarParameter<Short> otherTextID) {
        // load the default string ids for the button titles of an alert type
        defaultTextID.Value = (short) 0;
        cancelTextID.Value = (short) 0;
        otherTextID.Value = (short) 0;

        // All three ids were cleared first, so any type with no case here, such as 0 or 21,
        // returns zeros. Types that set only two ids leave otherTextID at 0.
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
            // Types 11, 12, 15, 17, 25 and 26 are the only ones that also set otherTextID. In 17,
            // 25 and 26 the id 2, used as cancel elsewhere, moves to the other slot.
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
     * Every branch, including default, sets all four outputs, so callers may pass uninitialised
     * holders. Sizes grow with textSize within each script, and each script keeps its own scale.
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
            // There is no case 4: that setting, and any value outside 1-7, takes the default row,
            // which sits between rows 3 and 5.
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
            // Default row: 9, 11, 14 and 20 for English, Greek, Hebrew and Arabic.
            default:
                englishFontSize.Value = (short) 9;
                greekFontSize.Value = (short) 11;
                hebrewFontSize.Value = (short) 14;
                arabicFontSize.Value = (short) 20;
                break;
        }//end switch textSize
    }

    /**
     * Returns only the English size for a setting, for example 12 for textSize 6. The Greek,
     * Hebrew and Arabic sizes are computed and then dropped.
     */
    public static void TextSizeToEnglishFontSize(short textSize,
                                                 @ValueTypeParameter VarParameter<Short> englishFontSize) {
        short gf = 0;
        short hf = 0;
        short af = 0;
        Short t_theFontSize;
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
        // The incoming englishFontSize value has no effect, because TextSizeToFontSizes overwrites
        // it in every branch.
        TextSizeToFontSizes(textSize, _theFontSize, _gf, _hf, _af);
        englishFontSize.Value = (short) ((short)_theFontSize.Value);
        // gf, hf and af are locals, so these copies go nowhere once the method returns.
        gf = (short) ((short)_gf.Value);
        hf = (short) ((short)_hf.Value);
        af = (short) ((short)_af.Value);
    }

    public static void WinLogException(String strProcName, String strVarDesc, String strVariable, int liVariable) {
    }

    public static void WinLogException(String strProcName, String strVarDesc, String strVariable, Object liVariable) {
    }

    public static final int kNumUnCountableWords = 11;
    /**
     * Several names share a number (kcGray and kcBook are both 2, kcCyan and kcCustomPaneColor are
     * both 10), so a stored value cannot tell those names apart. The kcPane values overlap the
     * other colour numbers as well.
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
    public static final int kcCustomColor = 23;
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
     * These are single shared mutable instances that start as default OTColor objects. Changing
     * one in place changes it for every reader, so callers should not alter them unless they mean
     * to change the global value.
     */
    public static OTColor gWhiteBkgrColor = new OTColor(), gAlmostWhiteBkgrColor = new OTColor(), gAlmostWhiteBkgrGray = new OTColor(), gExtraLightBkgrColor = new OTColor(), gExtraLightBkgrGray = new OTColor(), gLightBkgrColor = new OTColor();
    public static OTColor gLightBkgrGray = new OTColor(), gMediumBkgrColor = new OTColor(), gMediumBkgrGray = new OTColor(), gInfoPaneBkgrColor = new OTColor(), gInfoPaneBkgrGray = new OTColor(), gPowerBkgrColor = new OTColor();
    public static OTColor gPowerBkgrGray = new OTColor(), gDarkBkgrColor = new OTColor(), gDarkBkgrGray = new OTColor(), gDividerBkgrColor = new OTColor(), gDividerBkgrGray = new OTColor(), gImportantControlBkgrColor = new OTColor();
    public static OTColor gGrayTextBkgrColor = new OTColor(), gBlackBkgrColor = new OTColor();

    /**
     * Replaces each accented code with a plain ASCII letter and writes the result back into theWd.
     * Case is kept: upper-case codes map to upper-case letters and lower-case codes to lower-case
     * ones.
     */
    public static void StripAccents(VarParameter<String> theWd) {
        // map accented characters (codes 128-255) to their plain letters
        short i;
        short j;
        byte ch;
        byte[] myChars;
        // The byte buffer is sized from the current string, so each output byte stays at the same
        // index as its source char.
        myChars = new byte[theWd.Value.length()];
        j = ((short) (theWd.Value.length() - 1));
        for (i = 0; i <= j; i++) {
            // Only the low 8 bits of each char are kept, so the input is treated as single-byte
            // codes; a char above 255 becomes the code of its low byte.
            myChars[i] = (byte) (((byte) ((char) (theWd.Value.charAt(i))) & 0xff));
        }
        j = ((short) (myChars.length - 1));
        for (i = 0; i <= j; i++) {
            ch = (byte) ((byte) ((byte) ((char) (myChars[i])) & 0xff));
            // Subtracting 128 maps codes 128-255 to cases 0-127; plain ASCII gives a negative
            // value and lands in default. Example: code 135 gives case 7 and becomes 'a'.
            switch ((ch & 0xff) - 128) {
                case 0:
                    // Empty cases fall through on purpose, so each group of codes shares the
                    // single assignment at the end of the group.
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
                default:
                    // This second switch uses the raw code 128-255 rather than the offset. Codes
                    // below 128 match no case here, so ASCII letters, digits and punctuation pass
                    // through unchanged.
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
                    // Any code listed in neither switch keeps its original value.
                    break;
            }//case ch of
            // Every position is written back, changed or not, so the output always has the same
            // length as the input.
            myChars[i] = (byte) (((byte) ((byte) (ch & 0xff)) & 0xff));
        }//for
        // An empty input gives a zero-length array, neither loop runs, and the word is rebuilt
        // from that empty array.
        theWd.Value = zenroVio.__Global.SetStringFromCharByteArray(myChars);
    }

}
