package caltaNex;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

public class __Global {

    public static void GetDefaultColorIndex( short language,  short partSpeech,  boolean isTaggedText, @ValueTypeParameter VarParameter<Short> theColorIndex) {
        // Tagged text in language 1 is coloured with the language 2 table.
        if (language == 1 && isTaggedText)
            language = 2;

         short LangKind = (language);
        if (LangKind == 2) {
            switch (partSpeech) {
                case 1:
                    theColorIndex.Value = 5;
                    break;
                case 2:
                    theColorIndex.Value = 4;
                    break;
                case 3:
                    theColorIndex.Value = 2;
                    break;
                case 4:
                    theColorIndex.Value = 11;
                    break;
                case 5:
                    theColorIndex.Value = 9;
                    break;
                case 6:
                    theColorIndex.Value = 10;
                    break;
                case 7:
                    theColorIndex.Value = 1;
                    break;
                case 8:
                    theColorIndex.Value = 8;
                    break;
                case 9:
                    theColorIndex.Value = 12;
                    break;
                case 10:
                    theColorIndex.Value = 7;
                    break;
                case 11:
                    theColorIndex.Value = 3;
                    break;
                default:
                    theColorIndex.Value = 1;
                    break;
            }  /*end case */
        } else if (LangKind == 3) {
            switch (partSpeech) {
                case 1:
                    theColorIndex.Value = 5;
                    break;
                case 2:
                    theColorIndex.Value = 1;
                    break;
                case 3:
                    theColorIndex.Value = 2;
                    break;
                case 4:
                    theColorIndex.Value = 4;
                    break;
                case 5:
                    theColorIndex.Value = 7;
                    break;
                case 6:
                    theColorIndex.Value = 11;
                    break;
                case 7:
                    theColorIndex.Value = 3;
                    break;
                default:
                    theColorIndex.Value = 1;
                    break;
            }  /*end case */
        } else {
            // Languages other than kinds 2 and 3 always get colour 1, whatever the part of speech.
            theColorIndex.Value = 1;
        }
    }

    /**
     * resID is always 300; only the item varies, and an unknown suite falls back to the item of
     * suite 1.
     */
    public static void GetTextGroupControlResInfo( short contentSuite, @ValueTypeParameter VarParameter<Short> resID, @ValueTypeParameter VarParameter<Short> resItem) {
         short ResKind = (contentSuite);
        if (ResKind == 1) {
            resID.Value = 300;
            resItem.Value = 27;
        } else if (ResKind == 3) {
            resID.Value = 300;
            resItem.Value = 96;
        } else if (ResKind == 4) {
            resID.Value = 300;
            resItem.Value = 99;
        } else if (ResKind == 6) {
            resID.Value = 300;
            resItem.Value = 107;
        } else if (ResKind == 7) {
            resID.Value = 300;
            resItem.Value = 110;
        } else if (ResKind == 8) {
            resID.Value = 300;
            resItem.Value = 114;
        } else {
            resID.Value = 300;
            resItem.Value = 27;
        }
    }

    /**
     * Unknown suites share item 504 with suite 2.
     */
    public static void GetIconGroupControlResInfo( short contentSuite, @ValueTypeParameter VarParameter<Short> resItem) {
         short ResKind = (contentSuite);
        if (ResKind == 2) {
            resItem.Value = 504;
        } else if (ResKind == 5) {
            resItem.Value = 515;
        } else {
            resItem.Value = 504;
        }
    }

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
            // 21 plus 1 from the day numbering makes March 22 the base of the Julian reckoning,
            // and the extra 13 days move that result onto the Gregorian calendar. That 13-day gap
            // holds only for years 1900 to 2099.
            h = (short) (e + g + 13 + 21);
            if (h > 31) {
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
            // All arithmetic runs in int and is cast to short only when stored, so products such
            // as h * 11 cannot overflow.
            h = (short) ((a * 19 + b - d - g + 15) % 30);
             short i = (short) (c / 4);
             short k = (short) (c % 4);
             short l = (short) ((e * 2 + 32 + i * 2 - h - k) % 7);
             short m = (short) ((h * 11 + a + l * 22) / 451);
            // Month and day come from the same sum, 114 meaning March 22 as day 0 of a 31-day
            // grid. For example h = 29, l = 3, m = 0 gives 146: month 146 / 31 = 4 and day 146 mod
            // 31 + 1 = 23.
            month = (short) ((h + l - m * 7 + 114) / 31);
            day = (short) ((h + l - m * 7 + 114) % 31);
            day = (short) (day + 1);
        }
        easterMonth.Value = (short) (month);
        easterDay.Value = (short) (day);
    }

    public static float DistanceFromSegment( float fromH,  float fromV,  float hSeg1,  float vSeg1,  float hSeg2,  float vSeg2) {
         float lengthSq = 0;
         float parameter = 0;
         float hTest = 0;
         float vTest = 0;
         float distSq = 0;

        lengthSq = DistanceFromSegment$DistSqr(hSeg1, vSeg1, hSeg2, vSeg2);
        // The negated test also routes a NaN length to the endpoint branch, and a zero-length
        // segment never reaches the division.
        if (!(lengthSq > 0))
            distSq = DistanceFromSegment$DistSqr(fromH, fromV, hSeg1, vSeg1);
        else {
            // Project the point onto the segment, clamped to its ends
            parameter = (float) (((fromH - hSeg1) * (hSeg2 - hSeg1) + (fromV - vSeg1) * (vSeg2 - vSeg1)) / lengthSq);
            // Negated tests clamp a NaN parameter to 0 as well as values below 0. For example
            // point (1,1) on segment (0,0)-(2,0) gives parameter 0.5, foot (1,0) and distance 1.
            if (!(parameter >= 0))
                parameter = 0;
            if (!(parameter <= 1))
                parameter = 1;

            hTest = (float) (hSeg1 + (hSeg2 - hSeg1) * parameter);
            vTest = (float) (vSeg1 + (vSeg2 - vSeg1) * parameter);

            distSq = DistanceFromSegment$DistSqr(fromH, fromV, hTest, vTest);
        }

        // Squared distances are kept until this single root.
        return (float) (jalreTor.__Global.SQRT(distSq));
    }

    static float DistanceFromSegment$DistSqr( float h1,  float v1,  float h2,  float v2) {
        return (float) (jalreTor.__Global.SQR(h1 - h2) + jalreTor.__Global.SQR(v1 - v2));
    }

    /**
     * Only 6, 100 and 101 survive a round trip through this and SearchAllItemToLanguage; 4, 5, 7
     * and 10 come back changed.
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

    public static short WideCompareText( String str1,  String str2) {
        return (short) str1.compareToIgnoreCase(str2);
    }

    public static short WideCompareStr( String str1,  String str2) {
        return (short) str1.compareTo(str2);
    }

    public static TCharArray GetStrCharArray( String inStr) {
         TCharArray Result;

         // A null string gets a zero-length array.
         TCharArray aCharA = new TCharArray((int) (inStr != null ? inStr.length() : 0));
        aCharA.StringToCharArray( inStr);

        Result = aCharA;
        return Result;
    }

    public static TCharArray GetUStrCharArray( String inStr) {
         TCharArray Result;

         // The array is sized at two bytes per character for the wide copy.
         TCharArray aCharA = new TCharArray((int) (inStr != null ? inStr.length() * 2 : 0));
        aCharA.UStringToCharArray( inStr);

        Result = aCharA;
        return Result;
    }

    public static short GetUnicodeByteSize( char headerChar) {
         boolean b = false;
         short aSize = 0;

        // ASCII and UTF-8 continuation bytes (128..191) both count as size 1.
        aSize = 1;
        // The char is cast to short, so values above 0x7FFF turn negative and fall through to size
        // 1.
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

        // Lengths other than 1, 2 or 3, including the empty string, leave the result false.
        switch( (int)(thePunct.Value.length()))
            {
            case 1:
                switch( (char)(thePunct.Value.charAt(0)))
                {
                case '.':case ',':case '?':case '!':case ';':case ':':
                case '(':case ')':case '[':case ']':case '\"':case '\'':case '-':case '/':
                // 0x1B is the escape control character, counted here with tab as a separator.
                case '&':case '\t':case 0x00001B:case '<':case '>':
                    Result = (true);
                    break;

                }  /*end case */
                break;
            case 2:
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
                first = (short) (thePunct.Value.charAt(0));

                switch( (int)(first))
                {
                case 226:
                    second = (short) (thePunct.Value.charAt(1));

                    switch( (int)(second))
                    {
                    case 128:
                        third = (short) (thePunct.Value.charAt(2));
                        // The three bytes are a UTF-8 sequence: E2 80 80 decodes to U+2000, so the
                        // 128..191 range on second byte 128 covers U+2000..U+203F.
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

                case 239:
                    second = (short) (thePunct.Value.charAt(1));

                    switch( (int)(second))
                    {
                    case 188:
                        third = (short) (thePunct.Value.charAt(2));
                        // Two runs on one second byte: 129..143 and 154..159, with the bytes in
                        // between returning false.
                        Result = (((third >= 129) && (third <= 143)) || ((third >= 154) && (third <= 159)));
                        break;

                    }  /*end case */
                    break;

                }  /*end case */
                break;

            }  /*end case */
        return Result;
    }

    public static boolean IsUTF8Ideograph( TCharArray thePunct,  int startIndex,  int charSize) {
         boolean b = false;
         short firstHeader = 0;
         short secondHeader = 0;
         short thirdHeader = 0;
         boolean Result = false;

        // Only three-byte sequences can match, so four-byte characters are never reported as
        // ideographs. The caller must supply startIndex + 2 within the array.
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
                        // Second bytes 131..135 fall to this default and fail the 136..191 test.
                        b = (secondHeader >= 136) && (secondHeader <= 191);
                        Result = b;
                        break;
                }  /*end case */
            } else if ((firstHeader >= 228) && (firstHeader <= 233))
                Result = true;
        }
        return Result;
    }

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
}
