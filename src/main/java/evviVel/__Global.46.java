package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

/**
 * Holds static routines only and keeps no state between calls.
 */
public class __Global {

    // Maps a Greek Unicode code point to a font character. Accented forms may first
    // write a plain prefix character into theChars at newIndex and advance newIndex.
    // isSylvanus is set when the resulting character belongs to the Sylvanus font.
    public static void GreekUnicodeToChar(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex, @ValueTypeParameter VarParameter<Boolean> isSylvanus) {
        // Used only by the default branch to pass theChar through GreekUnicodeAlphabetToChar.
        VarParameter<UnsignedByte> charRef;
        // Cleared first so that every branch that does not set it, including the default fallback,
        // reports false.
        isSylvanus.Value = false;
        // Every code point listed here fits in a short, so the cast does not change the value
        // being switched on.
        switch ((short) unicodeVal) {
            case 884: // greek numeral sign
                theChar.Value = UnsignedByte.valueOf((byte) 47);
                break;
            case 885: // greek lower numeral sign
                // Java bytes are signed, so literals above 127 wrap: (byte) 178 is -78 and (byte)
                // 135 is -121. UnsignedByte.valueOf receives that bit pattern.
                theChar.Value = UnsignedByte.valueOf((byte) 178);
                break;
            case 890: // greek ypogegrammeni
                theChar.Value = UnsignedByte.valueOf((byte) 246);
                break;
            case 894: // greek question mark
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 900: // greek tonos
                theChar.Value = UnsignedByte.valueOf((byte) 47);
                break;
            case 901: // greek dialytika and tonos
                theChar.Value = UnsignedByte.valueOf((byte) 206);
                break;
            // The seven capital-with-tonos codes share one path. The block writes 135 at newIndex
            // and advances it, then control falls through into the inner switch, which picks the
            // bare capital. The break after the inner switch ends all seven. Adding a label
            // between the block and the inner switch changes which codes get the prefix.
            case 902: // greek capital alpha with tonos
            case 904: // greek capital epsilon with tonos
            case 905: // greek capital eta with tonos
            case 906: // greek capital iota with tonos
            case 908: // greek capital omicron with tonos
            case 910: // greek capital upsilon with tonos
            case 911: // greek capital omega with tonos
            {
                // The prefix is stored at the index before the increment. For example, with
                // newIndex 5, 135 goes to position 5, newIndex becomes 6, and theChar is returned
                // for the caller to place next.
                SetCharAddPlain(theChars, (byte) 135, newIndex.Value.intValue()
                );
                newIndex.Value = newIndex.Value.intValue() + 1;
            }
            // Only the seven codes above reach this switch, so each gets its own letter. For
            // example, 904 yields prefix 135, then theChar 'E' (69).
            switch ((short) unicodeVal) {
                case 902: // replace with A
                    theChar.Value = UnsignedByte.valueOf((byte) 65);
                    break;
                case 904: // replace with E
                    theChar.Value = UnsignedByte.valueOf((byte) 69);
                    break;
                case 905: // replace with H
                    theChar.Value = UnsignedByte.valueOf((byte) 72);
                    break;
                case 906: // replace with I
                    theChar.Value = UnsignedByte.valueOf((byte) 73);
                    break;
                case 908: // replace with O
                    theChar.Value = UnsignedByte.valueOf((byte) 79);
                    break;
                case 910: // replace with Y
                    theChar.Value = UnsignedByte.valueOf((byte) 89);
                    break;
                case 911: // replace with W
                    theChar.Value = UnsignedByte.valueOf((byte) 87);
                    break;
                default: {
                    theChar.Value = UnsignedByte.valueOf((byte) 32);
                    break;
                }
            }
            break;
            case 903: // greek ano teleia
                theChar.Value = UnsignedByte.valueOf((byte) 58);
                break;
            // Lowercase and dialytika forms reverse the capital order: the letter is written first
            // and the mark byte comes back in theChar. For example, 940 with newIndex 3 stores 'a'
            // (97) at 3, moves newIndex to 4 and returns 192.
            case 912: // greek iota with dialytika and tonos
                SetCharAddPlain(theChars, (byte) 105, newIndex.Value.intValue()
                ); // 'i'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 206);
                break;
            case 938: // greek capital iota with dialytika
                SetCharAddPlain(theChars, (byte) 73, newIndex.Value.intValue()
                ); // 'I'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 172);
                break;
            case 939: // greek capital upsilon with dialytika
                SetCharAddPlain(theChars, (byte) 89, newIndex.Value.intValue()
                ); // 'Y'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 172);
                break;
            // Every prefixing branch advances newIndex exactly once, so each such input code
            // yields two output bytes.
            case 940: // greek alpha with tonos
                SetCharAddPlain(theChars, (byte) 97, newIndex.Value.intValue()
                ); // 'a'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 192);
                break;
            case 941: // greek epsilon with tonos
                SetCharAddPlain(theChars, (byte) 101, newIndex.Value.intValue()
                ); // 'e'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 214);
                break;
            case 942: // greek eta with tonos
                SetCharAddPlain(theChars, (byte) 104, newIndex.Value.intValue()
                ); // 'h'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 47);
                break;
            case 943: // greek iota with tonos
                SetCharAddPlain(theChars, (byte) 105, newIndex.Value.intValue()
                ); // 'i'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 214);
                break;
            case 944: // greek upsilon with dialytika and tonos
                SetCharAddPlain(theChars, (byte) 117, newIndex.Value.intValue()
                ); // 'u'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 206);
                break;
            case 945: // greek alpha
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                break;
            case 946: // greek beta
            case 976: // greek beta symbol
                theChar.Value = UnsignedByte.valueOf((byte) 98);
                break;
            case 947: // greek gamma
                theChar.Value = UnsignedByte.valueOf((byte) 103);
                break;
            case 948: // greek delta
                theChar.Value = UnsignedByte.valueOf((byte) 100);
                break;
            case 949: // greek epsilon
            case 1013: // greek lunate epsilon symbol
                theChar.Value = UnsignedByte.valueOf((byte) 101);
                break;
            case 950: // greek zeta
                theChar.Value = UnsignedByte.valueOf((byte) 122);
                break;
            case 951: // greek eta
                theChar.Value = UnsignedByte.valueOf((byte) 104);
                break;
            case 952: // greek theta
            case 977: // greek theta symbol
                theChar.Value = UnsignedByte.valueOf((byte) 113);
                break;
            case 953: // greek iota
                theChar.Value = UnsignedByte.valueOf((byte) 105);
                break;
            case 954: // greek kappa
            case 1008: // greek kappa symbol
                theChar.Value = UnsignedByte.valueOf((byte) 107);
                break;
            case 955: // greek lambda
                theChar.Value = UnsignedByte.valueOf((byte) 108);
                break;
            case 956: // greek mu
                theChar.Value = UnsignedByte.valueOf((byte) 109);
                break;
            case 957: // greek nu
                theChar.Value = UnsignedByte.valueOf((byte) 110);
                break;
            case 958: // greek xi
                theChar.Value = UnsignedByte.valueOf((byte) 120);
                break;
            case 959: // greek omicron
                theChar.Value = UnsignedByte.valueOf((byte) 111);
                break;
            case 960: // greek pi
            case 982: // greek pi symbol
                theChar.Value = UnsignedByte.valueOf((byte) 112);
                break;
            case 961: // greek rho
            case 1009: // greek rho symbol
                theChar.Value = UnsignedByte.valueOf((byte) 114);
                break;
            // Byte 167 is also returned for coptic shei, but with isSylvanus true. Only the flag
            // tells the two apart, so a caller that ignores it renders them with the same byte.
            case 962: // greek final sigma
            case 1010: // greek lunate sigma symbol
                theChar.Value = UnsignedByte.valueOf((byte) 167);
                break;
            case 963: // greek sigma
                theChar.Value = UnsignedByte.valueOf((byte) 115);
                break;
            case 964: // greek tau
                theChar.Value = UnsignedByte.valueOf((byte) 116);
                break;
            case 965: // greek upsilon
                theChar.Value = UnsignedByte.valueOf((byte) 117);
                break;
            case 966: // greek phi
            case 981: // greek phi symbol
                theChar.Value = UnsignedByte.valueOf((byte) 102);
                break;
            case 967: // greek chi
                theChar.Value = UnsignedByte.valueOf((byte) 99);
                break;
            case 968: // greek psi
                theChar.Value = UnsignedByte.valueOf((byte) 121);
                break;
            case 969: // greek omega
                theChar.Value = UnsignedByte.valueOf((byte) 119);
                break;
            case 970: // greek iota with dialytika
                SetCharAddPlain(theChars, (byte) 105, newIndex.Value.intValue()
                ); // 'i'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 207);
                break;
            case 971: // greek upsilon with dialytika
                SetCharAddPlain(theChars, (byte) 117, newIndex.Value.intValue()
                ); // 'u'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 172);
                break;
            case 972: // greek omicron with tonos
                SetCharAddPlain(theChars, (byte) 111, newIndex.Value.intValue()
                ); // 'o'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 47);
                break;
            case 973: // greek upsilon with tonos
                SetCharAddPlain(theChars, (byte) 117, newIndex.Value.intValue()
                ); // 'u'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 47);
                break;
            case 974: // greek omega with tonos
                SetCharAddPlain(theChars, (byte) 119, newIndex.Value.intValue()
                ); // 'w'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 192);
                break;
            // 979 follows the capital order (135, then 'U' as theChar), while 980 writes 'U' first
            // and returns 151.
            case 979: // greek upsilon with acute and hook symbol
                SetCharAddPlain(theChars, (byte) 135, newIndex.Value.intValue()
                );
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 85);
                break;
            case 980: // greek upsilon with diaeresis and hook symbol
                SetCharAddPlain(theChars, (byte) 85, newIndex.Value.intValue()
                ); // 'U'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 151);
                break;
            // Only kai and the Coptic codes 994 to 1007 set isSylvanus. Their bytes must be drawn
            // in the Sylvanus font, so the caller has to choose the font from the flag, not from
            // the byte value.
            case 983: // greek kai symbol
                theChar.Value = UnsignedByte.valueOf((byte) 241);
                isSylvanus.Value = true;
                break;
            case 984: // greek archaic koppa
            case 985: // greek small archaic koppa
            case 990: // greek koppa
            case 991: // greek small koppa
                theChar.Value = UnsignedByte.valueOf((byte) 252);
                break;
            case 986: // greek stigma
                theChar.Value = UnsignedByte.valueOf((byte) 130);
                break;
            case 987: // greek small stigma
                theChar.Value = UnsignedByte.valueOf((byte) 141);
                break;
            case 988: // greek digamma
            case 989: // greek small digamma
                theChar.Value = UnsignedByte.valueOf((byte) 189);
                break;
            case 992: // greek sampi
            case 993: // greek small sampi
                theChar.Value = UnsignedByte.valueOf((byte) 197);
                break;
            case 994: // coptic shei
                theChar.Value = UnsignedByte.valueOf((byte) 167);
                isSylvanus.Value = true;
                break;
            case 995: // coptic small shei
                theChar.Value = UnsignedByte.valueOf((byte) 234);
                isSylvanus.Value = true;
                break;
            case 996: // coptic fei
                theChar.Value = UnsignedByte.valueOf((byte) 236);
                isSylvanus.Value = true;
                break;
            case 997: // coptic small fei
                theChar.Value = UnsignedByte.valueOf((byte) 196);
                isSylvanus.Value = true;
                break;
            case 998: // coptic khei
                theChar.Value = UnsignedByte.valueOf((byte) 86);
                isSylvanus.Value = true;
                break;
            case 999: // coptic small khei
                theChar.Value = UnsignedByte.valueOf((byte) 118);
                isSylvanus.Value = true;
                break;
            case 1000: // coptic hori
                theChar.Value = UnsignedByte.valueOf((byte) 238);
                isSylvanus.Value = true;
                break;
            case 1001: // coptic small hori
                theChar.Value = UnsignedByte.valueOf((byte) 250);
                isSylvanus.Value = true;
                break;
            case 1002: // coptic gangia
                theChar.Value = UnsignedByte.valueOf((byte) 74);
                isSylvanus.Value = true;
                break;
            case 1003: // coptic small gangia
                theChar.Value = UnsignedByte.valueOf((byte) 106);
                isSylvanus.Value = true;
                break;
            case 1004: // coptic shima
                theChar.Value = UnsignedByte.valueOf((byte) 239);
                isSylvanus.Value = true;
                break;
            case 1005: // coptic small shima
                theChar.Value = UnsignedByte.valueOf((byte) 198);
                isSylvanus.Value = true;
                break;
            case 1006: // coptic dei
                theChar.Value = UnsignedByte.valueOf((byte) 255);
                isSylvanus.Value = true;
                break;
            case 1007: // coptic small dei
                theChar.Value = UnsignedByte.valueOf((byte) 160);
                isSylvanus.Value = true;
                break;
            // Any code not listed above, including values outside 884 to 1013, is handed to
            // GreekUnicodeAlphabetToChar. isSylvanus stays false on this path because that call
            // never receives it.
            default: {
                // theChar's incoming value is passed in. If the helper leaves charRef unchanged,
                // theChar comes back as it was. Masking with 0xff and casting back to byte keeps
                // the same 8 bits, so the round trip itself changes nothing.
                charRef = new VarParameter<>(UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0xff)));
                GreekUnicodeAlphabetToChar((short) unicodeVal, charRef);
                theChar.Value = UnsignedByte.valueOf((byte) (charRef.Value.byteValue() & 0xff));
                break;
            }
        }
    }

}
