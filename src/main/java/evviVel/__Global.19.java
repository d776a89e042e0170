package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

public class __Global {
    /**
     * Converts the byte at iChar in theChars into one code point in theUnicodeVal, and sometimes a
     * second one in theUnicodeVal2. This may rewrite theChars and move iChar. lastChar bounds any
     * look-ahead, and no index at or past it is read here.
     */
    public static void HebrewCharToUnicodeValue(@ValueTypeParameter VarParameter<Integer> iChar, TCharArray theChars,
                                                 int lastChar, @ValueTypeParameter VarParameter<Integer> theUnicodeVal, @ValueTypeParameter VarParameter<Integer>  theUnicodeVal2)
                    {
                        byte theChar = 0;
                        boolean done;
                        boolean fixVavHolem;
                        int iSide;

                        // Only theUnicodeVal is cleared here. theUnicodeVal2 is set only by the
                        // bracket cases, the 0x00D1 case and the consonant lookup. Every other
                        // path leaves it holding whatever the caller passed in.
                        theUnicodeVal.Value = 0;
                        // Only the low 8 bits of the stored char are used, so every input falls in
                        // the 0 to 255 range of the switch.
                        theChar = (byte) (theChars.CharAtIndex(iChar.Value) & 0xFF);

                        switch ((char) (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF)) {
                            case '#':
                            case 'B':
                            case 'G':
                            case '\u00F5':
                                theUnicodeVal.Value = 0x0597;
                                break;
                            case '$':
                            case 'Y':
                                theUnicodeVal.Value = 0x0594;
                                break;
                            case '%':
                            case '\u00FD':
                                theUnicodeVal.Value = 0x059C;
                                break;
                            case '&':
                            case '\u00EE':
                                theUnicodeVal.Value = 0x05A1;
                                break;
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // The out value goes in as a fresh wrapper and is copied back
                                // afterwards. On this path it starts as 0.
                                VarParameter<Integer> unicodeValParam = new VarParameter<>(Integer.valueOf(theUnicodeVal.Value.intValue()));
                                // iChar is passed by value, so number ordering may read the
                                // neighbouring digits but cannot move the cursor.
                                HebrewCharToUnicodeValue$FixNumberOrder(iChar.Value.intValue(), lastChar, theChars, unicodeValParam);
                                theUnicodeVal.Value = unicodeValParam.Value.intValue();
                                break;
                            case ':':
                                theUnicodeVal.Value = 0x05C3;
                                break;
                            case ';':
                            case '\u00AE':
                            case '\u00B4':
                            case '\u00BD':
                            case '\u00C9':
                            case '\u00F2':
                                theUnicodeVal.Value = 0x05BC;
                                break;
                            case 'A':
                            case '\u0081':
                            case '\u008C':
                            case '\u00C6':
                                theUnicodeVal.Value = 0x05B7;
                                break;
                            case 'D':
                            case '\u00B6':
                            case '\u00EB':
                            case '\u00EF':
                                theUnicodeVal.Value = 0x05B8;
                                break;
                            case 'E':
                            case '\u008E':
                            case '\u00AB':
                            case '\u00FB':
                                theUnicodeVal.Value = 0x05B5;
                                break;
                            case 'F':
                            case '\u008D':
                            case '\u00C4':
                            case '\u00EC':
                                theUnicodeVal.Value = 0x05B3;
                                break;
                            case 'H':
                            case '\u00DE':
                                theUnicodeVal.Value = 0x059E;
                                break;
                            case 'I':
                            case '\u0094':
                            case '\u00E6':
                            case '\u00F6':
                                theUnicodeVal.Value = 0x05B4;
                                break;
                            case 'J':
                            case 'V':
                            case '\u00C3':
                            case '\u00D7':
                                theUnicodeVal.Value = 0x05B0;
                                break;
                            case 'O':
                            case '\u00BF':
                                // Look past the following marks for char 119.
                                done = false;
                                fixVavHolem = false;
                                iSide = 0;
                                do {
                                    // The scan never reads at or past lastChar. With iChar 5 and
                                    // lastChar 8, iSide stops at 2, so the last byte read is at 7.
                                    // A holem too near the end is emitted in place without any
                                    // search.
                                    if (iChar.Value + iSide >= lastChar - 1) {
                                        done = true;
                                        continue;
                                    }
                                    // The index is advanced before the read, so the holem's own
                                    // byte at iChar is never tested.
                                    iSide += 1;
                                    byte testChar = (byte) (theChars.CharAtIndex(iChar.Value + iSide) & 0xFF);
                                    if ((testChar & 0xFF) == 119) {
                                        fixVavHolem = true;
                                        done = true;
                                        continue;
                                    }
                                    // Inside a do-while, continue jumps to the condition. Since
                                    // done is still false, the scan keeps stepping over
                                    // cantillation and diacritic bytes.
                                    if (IsHebrewCantillation((byte) (testChar & 0xFF)) ||
                                            IsHebrewDiacritic((byte) (testChar & 0xFF)))
                                        continue;
                                    // Any other byte ends the scan with fixVavHolem false, and the
                                    // holem is emitted where it is.
                                    done = true;
                                } while (!(done));
                                // Example: with O at 5, one mark at 6 and 119 at 7, iSide ends at
                                // 2 and the bytes become mark, 119, O. When 119 follows directly,
                                // iSide is 1 and the two bytes just swap.
                                if (fixVavHolem)
                                {
                                    for (int iCount = 1; iCount <= iSide; iCount += 1) {
                                        // Move one letter left.
                                        theChars.SetCharAtIndex((byte) (theChars.CharAtIndex(iChar.Value + iCount) & 0xFF), iChar.Value + (iCount - 1));
                                    }
                                    // Put the holem after char 119 and let the caller process this position again.
                                    theChars.SetCharAtIndex((byte) (theChar & 0xFF), iChar.Value + iSide);
                                    // This moves the cursor one step back, so the caller's next
                                    // step revisits this position. The byte now there is the first
                                    // shifted one, and it gets converted instead of being skipped.
                                    iChar.Value = iChar.Value - 1;
                                    // Leaving here keeps theUnicodeVal at 0, so the moved holem
                                    // produces nothing at its old place. It is converted later,
                                    // when the cursor reaches its new position.
                                    break;
                                }
                                // The scan found no 119, so this is a plain holem at its current
                                // position.
                                theUnicodeVal.Value = 0x05B9;
                                break;
                            case 'Q':
                            case 'Z':
                                theUnicodeVal.Value = 0x05AB;
                                break;
                            case 'R':
                            case '\u00A8':
                            case '\u00E4':
                            case '\u00F0':
                                theUnicodeVal.Value = 0x05B6;
                                break;
                            case 'S':
                            case '\u00A7':
                            case '\u00C5':
                            case '\u00EA':
                                theUnicodeVal.Value = 0x05B2;
                                break;
                            case 'T':
                            case '\u00A0':
                            case '\u00BA':
                            case '\u00FF':
                                theUnicodeVal.Value = 0x05B1;
                                break;
                            case 'U':
                            case '\u009F':
                            case '\u00AC':
                                theUnicodeVal.Value = 0x05BB;
                                break;
                            case 'W':
                            case '\u00FE':
                                theUnicodeVal.Value = 0x05AC;
                                break;
                            case '\\':
                                theUnicodeVal.Value = 0x00B0;
                                break;
                            case '_':
                                theUnicodeVal.Value = 0x05BE;
                                break;
                            case '`':
                            case '\u0087':
                            case '\u0088':
                            case '\u008F':
                            case '\u0092':
                            case '\u0093':
                                theUnicodeVal.Value = 0x05BD;
                                break;
                            case 'i':
                                theUnicodeVal.Value = 0x05F3;
                                break;
                            case '|':
                            case '\u00C8':
                                theUnicodeVal.Value = 0x05AF;
                                break;
                            case '~':
                                theUnicodeVal.Value = 0x0592;
                                break;
                            case '\u0082':
                            case '\u00E3':
                                theUnicodeVal.Value = 0x0598;
                                break;
                            case '\u0089':
                            case '\u0090':
                            case '\u00B0':
                                theUnicodeVal.Value = 0x05A3;
                                break;
                            case '\u008A':
                            case '\u0091':
                            case '\u00AA':
                                theUnicodeVal.Value = 0x0596;
                                break;
                            case '\u008B':
                            case '\u00A5':
                            case '\u00CC':
                                theUnicodeVal.Value = 0x05A6;
                                break;
                            case '\u0095':
                            case '\u00A3':
                                theUnicodeVal.Value = 0x059A;
                                break;
                            case '\u0096':
                            case '\u009B':
                            case '\u00A6':
                                theUnicodeVal.Value = 0x05A5;
                                break;
                            case '\u0097':
                            case '\u009C':
                            case '\u00C1':
                                theUnicodeVal.Value = 0x0591;
                                break;
                            case '\u0099':
                            case '\u009E':
                            case '\u00A4':
                                theUnicodeVal.Value = 0x05A4;
                                break;
                            case '\u009A':
                            case '\u00A2':
                            case '\u00D8':
                                theUnicodeVal.Value = 0x059B;
                                break;
                            case '\u00A1':
                            case '\u00B8':
                            case '\u00E2':
                                theUnicodeVal.Value = 0x05A8;
                                break;
                            case '\u00A9':
                            case '\u00BC':
                            case '\u00FA':
                                theUnicodeVal.Value = 0x05AA;
                                break;
                            case '\u00AD':
                                theUnicodeVal.Value = 0x2014;
                                break;
                            case '\u00AF':
                            case '\u00C7':
                                theUnicodeVal.Value = 0x05C4;
                                break;
                            case '\u00B1':
                                theUnicodeVal.Value = 0x00B7;
                                break;
                            // The same code point goes into both outputs, so this one byte yields
                            // two closing brackets.
                            case '\u00B2':
                                theUnicodeVal.Value = 0x005D;
                                theUnicodeVal2.Value = 0x005D;
                                break;
                            // As above, this one byte yields two opening brackets.
                            case '\u00B3':
                                theUnicodeVal.Value = 0x005B;
                                theUnicodeVal2.Value = 0x005B;
                                break;
                            case '\u00B5':
                            case '\u00BB':
                            case '\u00C2':
                                theUnicodeVal.Value = 0x05A7;
                                break;
                            case '\u00B7':
                            case '\u00CF':
                                theUnicodeVal.Value = 0x05AD;
                                break;
                            case '\u00B9':
                                theUnicodeVal.Value = 0x00B6;
                                break;
                            case '\u00BE':
                            case '\u00D6':
                                theUnicodeVal.Value = 0x003A;
                                break;
                            case '\u00C0':
                                theUnicodeVal.Value = 0x2020;
                                break;
                            case '\u00CA':
                                // The result is 0, the same as the reset at the top, so this byte
                                // yields no code point.
                                theUnicodeVal.Value = 0;
                                break;
                            case '\u00CE':
                                theUnicodeVal.Value = 0x059D;
                                break;
                            case '\u00D0':
                                theUnicodeVal.Value = 0x05BF;
                                break;
                            // This byte yields two code points: a space followed by 0x05C0.
                            case '\u00D1':
                                theUnicodeVal.Value = 0x0020;
                                theUnicodeVal2.Value = 0x05C0;
                                break;
                            case '\u00D2':
                                theUnicodeVal.Value = 0x201C;
                                break;
                            case '\u00D3':
                                theUnicodeVal.Value = 0x201D;
                                break;
                            case '\u00D4':
                                theUnicodeVal.Value = 0x2018;
                                break;
                            case '\u00D5':
                                theUnicodeVal.Value = 0x2019;
                                break;
                            case '\u00DA':
                            case '\u00FC':
                                theUnicodeVal.Value = 0x0593;
                                break;
                            case '\u00DB':
                                theUnicodeVal.Value = 0x05AE;
                                break;
                            case '\u00DC':
                                theUnicodeVal.Value = 0x0599;
                                break;
                            case '\u00DD':
                            case '\u00E7':
                                theUnicodeVal.Value = 0x0595;
                                break;
                            case '\u00DF':
                                theUnicodeVal.Value = 0x05A0;
                                break;
                            case '\u00E0':
                            case '\u00F1':
                                theUnicodeVal.Value = 0x059F;
                                break;
                            case '\u00E1':
                                theUnicodeVal.Value = 0x05A9;
                                break;
                            case '\u00F8':
                                theUnicodeVal.Value = 0x20F9;
                                break;
                            case '\u00F9':
                                theUnicodeVal.Value = 0x20FA;
                                break;
                            default:
                                // Everything else is looked up as a consonant.
                                VarParameter<Integer> iCharParam = new VarParameter<>(Integer.valueOf(iChar.Value.intValue()));
                                VarParameter<Integer> unicodeValParam1 = new VarParameter<>(Integer.valueOf(theUnicodeVal.Value.intValue()));
                                VarParameter<Integer> unicodeValParam2 = new VarParameter<>(Integer.valueOf(theUnicodeVal2.Value.intValue()));
                                // The byte goes in already masked, matching the unsigned value
                                // that failed every case above.
                                HebrewCharToUnicodeValue$GetHebrewConsonant((byte) (theChar & 0xFF), iCharParam, theChars, lastChar,
                                        unicodeValParam1, unicodeValParam2);
                                // The cursor is updated from the lookup, so a consonant that
                                // consumed following bytes makes the caller skip them.
                                iChar.Value = iCharParam.Value.intValue();
                                theUnicodeVal.Value = unicodeValParam1.Value.intValue();
                                theUnicodeVal2.Value = unicodeValParam2.Value.intValue();
                                break;
                        }
                    }
}
