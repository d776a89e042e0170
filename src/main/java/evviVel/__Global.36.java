package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

    /**
     * Reshapes one Arabic byte in context and tells the caller how its neighbours must change. On
     * return theChar holds the new form of the current byte. newPriorChar and newNextChar hold
     * replacements for the neighbours, or 32 when a neighbour is left alone. When usePriorPrior is
     * true, newPriorChar belongs to priorPriorChar rather than priorChar. theNextNextChar may also
     * be rewritten in place.
     */
    public static void CorrectArabicCharacters(byte priorPriorChar, byte priorChar, byte theNextChar, @ValueTypeParameter VarParameter<UnsignedByte> theNextNextChar,
                                               @ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> newPriorChar, @ValueTypeParameter VarParameter<UnsignedByte> newNextChar,
                                               @ValueTypeParameter VarParameter<Boolean> usePriorPrior) {

        byte newChar;

        // Cleared first so the diacritic branch, which never looks back past priorChar, reports
        // false.
        usePriorPrior.Value = false;

        // 32 means "no replacement"; the diacritic branch and non-consonant neighbours leave these
        // values as they are.
        newPriorChar.Value = UnsignedByte.valueOf((byte)32);
        newNextChar.Value = UnsignedByte.valueOf((byte)32);

        newChar = 0;
        // A diacritic never reshapes its neighbours; only the mark itself is adjusted from the two
        // bytes before it.
        if (IsArabicDiacritic((byte)(theChar.Value.byteValue()& 0xFF))) {
            VarParameter<UnsignedByte> newCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)((newChar)& 0xFF)));
            FixArabicDiacriticalMark((byte)(priorPriorChar& 0xFF), (byte)(priorChar& 0xFF), (byte)(theChar.Value.byteValue()& 0xFF), newCharRef);
            newChar = (byte)(((UnsignedByte) newCharRef.Value).byteValue()& 0xFF);
        }
        else
        {
            // A diacritic between two consonants is skipped, so joining is decided against the
            // consonant before it.
            byte priorConsonant = (byte)(priorChar& 0xFF);
            usePriorPrior.Value = IsArabicDiacritic((byte)(priorChar& 0xFF));
            if (usePriorPrior.Value) priorConsonant = (byte)(priorPriorChar& 0xFF);

            if (IsArabicConsonant((byte)(theChar.Value.byteValue()& 0xFF))) {
                VarParameter<UnsignedByte> priorConsonantRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)((priorConsonant)& 0xFF)));
                VarParameter<UnsignedByte> theCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()& 0xFF)));
                VarParameter<UnsignedByte> theNextCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar& 0xFF)));
                VarParameter<UnsignedByte> theNextNextCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar.Value.byteValue()& 0xFF)));
                VarParameter<UnsignedByte> newCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)((newChar)& 0xFF)));
                FixArabicConsonantMark(priorConsonantRef, theCharRef, theNextCharRef, theNextNextCharRef, newCharRef);
                priorConsonant = (byte)(((UnsignedByte) priorConsonantRef.Value).byteValue()& 0xFF);
                theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte) theCharRef.Value).byteValue()& 0xFF));
                theNextChar = (byte)(((UnsignedByte) theNextCharRef.Value).byteValue()& 0xFF);
                theNextNextChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte) theNextNextCharRef.Value).byteValue()& 0xFF));
                newChar = (byte)(((UnsignedByte) newCharRef.Value).byteValue()& 0xFF);
            } else {
                // Non-consonants pass through unchanged but still take part in the neighbour
                // joining below.
                newChar = (byte)(theChar.Value.byteValue()& 0xFF);
            }

            // A prior letter that cannot connect forward keeps its form, and newPriorChar stays
            // 32.
            if (!IsArabicNoConnectChar((byte)(priorConsonant& 0xFF))) {
                VarParameter<UnsignedByte> theCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()& 0xFF)));
                VarParameter<UnsignedByte> newPriorCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newPriorChar.Value.byteValue()& 0xFF)));
                // A lam-aleph pair is handled there and sets the prior replacement itself. The
                // connecting and ending forms below apply only when no pair is found.
                boolean lamedAlephFound = IsArabicLamedAleph((byte)(priorConsonant& 0xFF), (byte)32, theCharRef, false, true, newPriorCharRef);
                theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte) theCharRef.Value).byteValue()& 0xFF));
                newPriorChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte) newPriorCharRef.Value).byteValue()& 0xFF));
                if (!lamedAlephFound) {
                    // Decided on newChar, the reshaped current byte. The prior letter connects
                    // only when a consonant follows it.
                    if (IsArabicConsonant((byte)(newChar& 0xFF))) {
                        VarParameter<UnsignedByte> newPriorRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newPriorChar.Value.byteValue()& 0xFF)));
                        FixArabicConsonantToConnectingForm((byte)(priorConsonant& 0xFF), newPriorRef);
                        newPriorChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte) newPriorRef.Value).byteValue()& 0xFF));
                    } else {
                        VarParameter<UnsignedByte> newPriorRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newPriorChar.Value.byteValue()& 0xFF)));
                        FixArabicConsonantToEndingForm((byte)(priorConsonant& 0xFF), newPriorRef);
                        newPriorChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte) newPriorRef.Value).byteValue()& 0xFF));
                    }
                }
            }

            // The next byte is a by-value copy. Its reshaped form leaves this method only through
            // newNextChar, which stays 32 when the next byte is not a consonant.
            if (IsArabicConsonant((byte)(theNextChar& 0xFF))) {
                byte currentChar = (byte)(theChar.Value.byteValue()& 0xFF);
                VarParameter<UnsignedByte> theNextNextCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar.Value.byteValue()& 0xFF)));
                VarParameter<UnsignedByte> theNextCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar& 0xFF)));
                // The next byte is tested as the first half of a lam-aleph pair, with nextNext as
                // the second half. Any change to nextNext is written back to the caller.
                boolean lamedAlephFound = IsArabicLamedAleph((byte)(theNextChar& 0xFF), currentChar, theNextNextCharRef, true, false, theNextCharRef);
                theNextNextChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte) theNextNextCharRef.Value).byteValue()& 0xFF));
                theNextChar = (byte)(((UnsignedByte) theNextCharRef.Value).byteValue()& 0xFF);
                if (!lamedAlephFound) {
                    // This tests theChar.Value as possibly changed by the calls above, not
                    // newChar. The next letter joins back only to a consonant that can connect
                    // forward; otherwise it takes its starting form.
                    if (IsArabicConsonant((byte)(theChar.Value.byteValue()& 0xFF)) && !IsArabicNoConnectChar((byte)(theChar.Value.byteValue()& 0xFF))) {
                        VarParameter<UnsignedByte> nextCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar& 0xFF)));
                        CorrectArabicCharacters$FixConsonantToRightConnect(nextCharRef);
                        theNextChar = (byte)(((UnsignedByte) nextCharRef.Value).byteValue()& 0xFF);
                    }
                    else
                    {
                        VarParameter<UnsignedByte> nextCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar& 0xFF)));
                        CorrectArabicCharacters$FixConsonantToStartingForm(nextCharRef);
                        theNextChar = (byte)(((UnsignedByte) nextCharRef.Value).byteValue()& 0xFF);
                    }

                }
                newNextChar.Value = UnsignedByte.valueOf((byte)(theNextChar& 0xFF));
            }
        }

        // Written last because theChar.Value is read above as the unshaped byte. Any changes made
        // to it by the helper calls are dropped here.
        theChar.Value = UnsignedByte.valueOf((byte)((newChar)& 0xFF));

    }

    // Maps a consonant to its starting form; unknown characters stay unchanged.
    static void CorrectArabicCharacters$FixConsonantToStartingForm(@ValueTypeParameter VarParameter<UnsignedByte> newChar) {

        // The & 0xFF mask turns the signed Java byte into 0..255. Without it, cases above 127
        // would never match.
        switch (newChar.Value.byteValue()& 0xFF)
        {
            // These five letters move by a fixed offset rather than through the table. For
            // example, 'A' (65) + 32 passes 97, and 'W' (87) gives 119.
            case 'A':
            case 'D':
            case 'R':
            case 'Z':
            case 'W':
                newChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.chrByte((short) ((newChar.Value.byteValue()& 0xFF)+32))& 0xFF));
                break;
            // Each pair here is the exact inverse of a pair in
            // CorrectArabicCharacters$FixConsonantToRightConnect. For example, 227 becomes 183
            // here and 183 becomes 227 there. Both tables must be edited together.
            case 227:
                newChar.Value = UnsignedByte.valueOf((byte)183);
                break;
            case 235:
                newChar.Value = UnsignedByte.valueOf((byte)182);
                break;
            case 129:
                newChar.Value = UnsignedByte.valueOf((byte)140);
                break;
            case 162:
                newChar.Value = UnsignedByte.valueOf((byte)170);
                break;
            case 200:
                newChar.Value = UnsignedByte.valueOf((byte)199);
                break;
            case 245:
                newChar.Value = UnsignedByte.valueOf((byte)186);
                break;
            case 255:
                newChar.Value = UnsignedByte.valueOf((byte)160);
                break;
            case 252:
                newChar.Value = UnsignedByte.valueOf((byte)189);
                break;
            case 253:
                newChar.Value = UnsignedByte.valueOf((byte)169);
                break;
            case 239:
                newChar.Value = UnsignedByte.valueOf((byte)198);
                break;
            case 254:
                newChar.Value = UnsignedByte.valueOf((byte)197);
                break;
            case 130:
                newChar.Value = UnsignedByte.valueOf((byte)141);
                break;
            case 215:
                newChar.Value = UnsignedByte.valueOf((byte)195);
                break;
            case 234:
                newChar.Value = UnsignedByte.valueOf((byte)167);
                break;
            case 246:
                newChar.Value = UnsignedByte.valueOf((byte)148);
                break;
            case 236:
                newChar.Value = UnsignedByte.valueOf((byte)196);
                break;
            case 172:
                newChar.Value = UnsignedByte.valueOf((byte)159);
                break;
            case 175:
                newChar.Value = UnsignedByte.valueOf((byte)191);
                break;
            case 171:
                newChar.Value = UnsignedByte.valueOf((byte)142);
                break;
            case 184:
                newChar.Value = UnsignedByte.valueOf((byte)185);
                break;
            case 206:
                newChar.Value = UnsignedByte.valueOf((byte)207);
                break;
            case 243:
                newChar.Value = UnsignedByte.valueOf((byte)251);
                break;
            case 241:
                newChar.Value = UnsignedByte.valueOf((byte)194);
                break;
            case 229:
                newChar.Value = UnsignedByte.valueOf((byte)181);
                break;
            case 247:
                newChar.Value = UnsignedByte.valueOf((byte)150);
                break;
            case 238:
                newChar.Value = UnsignedByte.valueOf((byte)250);
                break;
            case 231:
                newChar.Value = UnsignedByte.valueOf((byte)180);
                break;
            default:
                break;

        }
    }

    // Maps a consonant to its right-connecting form; unknown characters stay unchanged.
    static void CorrectArabicCharacters$FixConsonantToRightConnect(@ValueTypeParameter VarParameter<UnsignedByte> newChar) {

        // Same masking as in the starting-form switch, so cases above 127 can match a signed byte.
        switch (newChar.Value.byteValue()& 0xFF)
        {
            // Inverse of the offset in the starting-form switch. For example, 'a' (97) - 32 passes
            // 65, and 'w' (119) gives 87.
            case 'a':
            case 'd':
            case 'r':
            case 'z':
            case 'w':
                newChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.chrByte((short) ((newChar.Value.byteValue()& 0xFF)-32))& 0xFF));
                break;
            // Mirror of the starting-form table, so a byte in either table maps back to its
            // original form. Changing a pair here requires the matching change there.
            case 183:
                newChar.Value = UnsignedByte.valueOf((byte)227);
                break;
            case 182:
                newChar.Value = UnsignedByte.valueOf((byte)235);
                break;
            case 140:
                newChar.Value = UnsignedByte.valueOf((byte)129);
                break;
            case 170:
                newChar.Value = UnsignedByte.valueOf((byte)162);
                break;
            case 199:
                newChar.Value = UnsignedByte.valueOf((byte)200);
                break;
            case 186:
                newChar.Value = UnsignedByte.valueOf((byte)245);
                break;
            case 160:
                newChar.Value = UnsignedByte.valueOf((byte)255);
                break;
            case 189:
                newChar.Value = UnsignedByte.valueOf((byte)252);
                break;
            case 169:
                newChar.Value = UnsignedByte.valueOf((byte)253);
                break;
            case 198:
                newChar.Value = UnsignedByte.valueOf((byte)239);
                break;
            case 197:
                newChar.Value = UnsignedByte.valueOf((byte)254);
                break;
            case 141:
                newChar.Value = UnsignedByte.valueOf((byte)130);
                break;
            case 195:
                newChar.Value = UnsignedByte.valueOf((byte)215);
                break;
            case 167:
                newChar.Value = UnsignedByte.valueOf((byte)234);
                break;
            case 148:
                newChar.Value = UnsignedByte.valueOf((byte)246);
                break;
            case 196:
                newChar.Value = UnsignedByte.valueOf((byte)236);
                break;
            case 159:
                newChar.Value = UnsignedByte.valueOf((byte)172);
                break;
            case 191:
                newChar.Value = UnsignedByte.valueOf((byte)175);
                break;
            case 142:
                newChar.Value = UnsignedByte.valueOf((byte)171);
                break;
            case 185:
                newChar.Value = UnsignedByte.valueOf((byte)184);
                break;
            case 207:
                newChar.Value = UnsignedByte.valueOf((byte)206);
                break;
            case 251:
                newChar.Value = UnsignedByte.valueOf((byte)243);
                break;
            case 194:
                newChar.Value = UnsignedByte.valueOf((byte)241);
                break;
            case 181:
                newChar.Value = UnsignedByte.valueOf((byte)229);
                break;
            case 150:
                newChar.Value = UnsignedByte.valueOf((byte)247);
                break;
            case 250:
                newChar.Value = UnsignedByte.valueOf((byte)238);
                break;
            case 180:
                newChar.Value = UnsignedByte.valueOf((byte)231);
                break;
            // Bytes not in the table, including those already in right-connecting form, are
            // returned unchanged.
            default:
                break;

        }
    }


}
