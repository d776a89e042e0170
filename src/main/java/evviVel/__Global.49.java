package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

public class __Global {

    // Splits Greek Extended code points from 8062 upward: the iota subscript forms,
    // the uppercase accented letters and the spacing accents.
    static void GreekExtendedUnicodeToChar$SplitIotaSubscript(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex) {
        byte theIota = (byte)0;
        // For 8064..8071 three bytes come out: two are written into theChars and the third is
        // returned in theChar.
        if (unicodeVal <= 8071) {
            SetCharAddPlain(theChars, (byte)97, newIndex.Value);
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitWideOverstrikeCharacters((short)((short)(unicodeVal - (short)8064)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value + 1);
            theChars.SetCharAtIndex((byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value + 1);
            // The alpha and omega rows end with byte 246, which is also what 8126 yields; the eta
            // row ends with 175. Example: 8066 writes 97 at newIndex and the accent for offset 2
            // at newIndex+1, returns 246 and advances newIndex by 2.
            theChar.Value = UnsignedByte.valueOf((byte)246);
            newIndex.Value = newIndex.Value + 2;
        } else if (unicodeVal <= 8079) {
            // Capitals with prosgegrammeni (8072..8079, and likewise 8088..8095 and 8104..8111)
            // yield 0 and leave theChars and newIndex untouched.
            theChar.Value = UnsignedByte.valueOf((byte)0);
        } else if (unicodeVal <= 8087) {
            SetCharAddPlain(theChars, (byte)104, newIndex.Value);
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitMediumOverstrikeCharacters((short)((short)(unicodeVal - (short)8080)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value + 1);
            theChar.Value = UnsignedByte.valueOf((byte)175);
            newIndex.Value = newIndex.Value + 2;
        } else if (unicodeVal <= 8095) {
            theChar.Value = UnsignedByte.valueOf((byte)0);
        } else if (unicodeVal <= 8103) {
            SetCharAddPlain(theChars, (byte)119, newIndex.Value);
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitMediumOverstrikeCharacters((short)((short)(unicodeVal - (short)8096)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value + 1);
            theChar.Value = UnsignedByte.valueOf((byte)246);
            newIndex.Value = newIndex.Value + 2;
        } else if (unicodeVal <= 8095) {
            theChar.Value = UnsignedByte.valueOf((byte)0);
        } else if (unicodeVal <= 8103) {
            SetCharAddPlain(theChars, (byte)119, newIndex.Value);
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitMediumOverstrikeCharacters((short)((short)(unicodeVal - (short)8096)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value + 1);
            theChar.Value = UnsignedByte.valueOf((byte)246);
            newIndex.Value = newIndex.Value + 2;
        } else if (unicodeVal <= 8111) {
            theChar.Value = UnsignedByte.valueOf((byte)0);
        } else if (unicodeVal <= 8119) {
            // The base byte is written and newIndex advanced before the accent lookup. So it is
            // emitted even when the lookup returns 0 for both accent and iota.
            SetCharAddPlain(theChars, (byte)97, newIndex.Value);
            newIndex.Value = newIndex.Value + 1;
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            VarParameter iotaRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theIota & 0xFF)));
            GreekExtendedUnicodeToChar$SplitWideSimpleAccents((short)((short)(unicodeVal - (short)8112)), charRef, iotaRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            theIota = (byte)(((UnsignedByte)iotaRef.Value).byteValue() & 0xFF);
            // With no accent the iota becomes the last byte; otherwise the accent is written first
            if ((theChar.Value.byteValue() & 0xFF) == 0) {
                theChar.Value = UnsignedByte.valueOf((byte)(theIota & 0xFF));
            } else if ((theIota & 0xFF) != 0) {
                SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value);
                theChar.Value = UnsignedByte.valueOf((byte)(theIota & 0xFF));
                newIndex.Value = newIndex.Value + 1;
            }
        } else if (unicodeVal <= 8124) {
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitSimpleUpperCase((short)((short)(unicodeVal - (short)8120)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            // A 0 from SplitSimpleUpperCase drops the whole character, the capital letter
            // included. Otherwise the accent byte is written first and the letter is returned
            // last.
            if ((theChar.Value.byteValue() & 0xFF) != 0) {
                SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value);
                theChar.Value = UnsignedByte.valueOf((byte)65);
                newIndex.Value = newIndex.Value + 1;
            }
        } else if (unicodeVal <= 8129) {
            // Spacing marks write nothing into theChars. Koronis (8125) and psili (8127) share
            // byte 106, which 8164 also uses for rho's smooth breathing.
            switch ((short)(unicodeVal - (short)8125)) {
                case (short)0:
                case (short)2:
                    theChar.Value = UnsignedByte.valueOf((byte)106);
                    break;
                case (short)1:
                    theChar.Value = UnsignedByte.valueOf((byte)246);
                    break;
                case (short)3:
                    theChar.Value = UnsignedByte.valueOf((byte)118);
                    break;
                case (short)4:
                    theChar.Value = UnsignedByte.valueOf((byte)227);
                    break;
                default:
                    theChar.Value = UnsignedByte.valueOf((byte)0);
                    break;
            }
        } else if (unicodeVal <= 8135) {
            SetCharAddPlain(theChars, (byte)104, newIndex.Value);
            newIndex.Value = newIndex.Value + 1;
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            VarParameter iotaRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theIota & 0xFF)));
            // The offset is measured from 8128, the row start, not from 8130. So
            // SplitEtaSimpleAccents receives 2..7; for example, 8131 gives offset 3.
            GreekExtendedUnicodeToChar$SplitEtaSimpleAccents((short)((short)(unicodeVal - (short)8128)), charRef, iotaRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            theIota = (byte)(((UnsignedByte)iotaRef.Value).byteValue() & 0xFF);
            if ((theChar.Value.byteValue() & 0xFF) == 0) {
                theChar.Value = UnsignedByte.valueOf((byte)(theIota & 0xFF));
            } else if ((theIota & 0xFF) != 0) {
                SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value);
                theChar.Value = UnsignedByte.valueOf((byte)(theIota & 0xFF));
                newIndex.Value = newIndex.Value + 1;
            }
        } else if (unicodeVal <= 8143) {
            switch ((short)(unicodeVal - (short)8135)) {
                case (short)0:
                case (short)1:
                    if (unicodeVal == 8135) {
                        SetCharAddPlain(theChars, (byte)142, newIndex.Value);
                    } else {
                        SetCharAddPlain(theChars, (byte)135, newIndex.Value);
                    }
                    theChar.Value = UnsignedByte.valueOf((byte)69);
                    newIndex.Value = newIndex.Value + 1;
                    break;
                case (short)2:
                case (short)3:
                    if (unicodeVal == 8137) {
                        SetCharAddPlain(theChars, (byte)142, newIndex.Value);
                    } else {
                        SetCharAddPlain(theChars, (byte)135, newIndex.Value);
                    }
                    theChar.Value = UnsignedByte.valueOf((byte)72);
                    newIndex.Value = newIndex.Value + 1;
                    break;
                case (short)6:
                    theChar.Value = UnsignedByte.valueOf((byte)220);
                    break;
                case (short)7:
                    theChar.Value = UnsignedByte.valueOf((byte)218);
                    break;
                case (short)8:
                    theChar.Value = UnsignedByte.valueOf((byte)219);
                    break;
                default:
                    theChar.Value = UnsignedByte.valueOf((byte)0);
                    break;
            }
        } else if (unicodeVal <= 8151) {
            // The base byte is written before SplitIotaSimpleAccents runs, so newIndex advances by
            // 1 whatever the lookup returns.
            SetCharAddPlain(theChars, (byte)105, newIndex.Value);
            newIndex.Value = newIndex.Value + 1;
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitIotaSimpleAccents((short)((short)(unicodeVal - (short)8144)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
        } else if (unicodeVal <= 8156) {
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitSimpleUpperCase((short)((short)(unicodeVal - (short)8152)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            if ((theChar.Value.byteValue() & 0xFF) != 0) {
                SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value);
                theChar.Value = UnsignedByte.valueOf((byte)73);
                newIndex.Value = newIndex.Value + 1;
            }
        } else if (unicodeVal <= 8159) {
            // Each of 8157..8159 has its own case, so the default never runs.
            switch ((short)unicodeVal) {
                case (short)8157:
                    theChar.Value = UnsignedByte.valueOf((byte)223);
                    break;
                case (short)8158:
                    theChar.Value = UnsignedByte.valueOf((byte)221);
                    break;
                case (short)8159:
                    theChar.Value = UnsignedByte.valueOf((byte)222);
                    break;
                default:
                    theChar.Value = UnsignedByte.valueOf((byte)0);
                    break;
            }
        } else if (unicodeVal <= 8167) {
            // 8164 and 8165 are rho with breathing; the rest are upsilon forms
            switch ((short)unicodeVal) {
                case (short)8164:
                case (short)8165:
                    SetCharAddPlain(theChars, (byte)114, newIndex.Value);
                    newIndex.Value = newIndex.Value + 1;
                    if (unicodeVal == 8164) {
                        // The breathing bytes match the spacing marks: 106 as for 8127, and 74 as
                        // for 8190.
                        theChar.Value = UnsignedByte.valueOf((byte)106);
                    } else {
                        theChar.Value = UnsignedByte.valueOf((byte)74);
                    }
                    break;
                default:
                    SetCharAddPlain(theChars, (byte)117, newIndex.Value);
                    newIndex.Value = newIndex.Value + 1;
                    VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
                    GreekExtendedUnicodeToChar$SplitUpsilonSimpleAccents((short)((short)(unicodeVal - (short)8160)), charRef);
                    theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
                    break;
            }
        } else if (unicodeVal <= 8171) {
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitSimpleUpperCase((short)((short)(unicodeVal - (short)8168)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            if ((theChar.Value.byteValue() & 0xFF) != 0) {
                SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value);
                theChar.Value = UnsignedByte.valueOf((byte)85);
                newIndex.Value = newIndex.Value + 1;
            }
        } else if (unicodeVal <= 8177) {
            switch ((short)(unicodeVal - (short)8172)) {
                case (short)0:
                    // Capital rho with dasia writes its breathing byte before the letter, like the
                    // other capitals. 8176 and 8177 yield 0.
                    SetCharAddPlain(theChars, (byte)239, newIndex.Value);
                    theChar.Value = UnsignedByte.valueOf((byte)82);
                    newIndex.Value = newIndex.Value + 1;
                    break;
                case (short)1:
                    theChar.Value = UnsignedByte.valueOf((byte)145);
                    break;
                case (short)2:
                    theChar.Value = UnsignedByte.valueOf((byte)138);
                    break;
                case (short)3:
                    theChar.Value = UnsignedByte.valueOf((byte)142);
                    break;
                default:
                    theChar.Value = UnsignedByte.valueOf((byte)0);
                    break;
            }
        } else if (unicodeVal <= 8183) {
            SetCharAddPlain(theChars, (byte)119, newIndex.Value);
            newIndex.Value = newIndex.Value + 1;
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            VarParameter iotaRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theIota & 0xFF)));
            // The offset is taken from 8176, the start of the row, so SplitWideSimpleAccents sees
            // only 2..7 here. These are the same slots it gets for the alpha row, so 8178 behaves
            // like 8114.
            GreekExtendedUnicodeToChar$SplitWideSimpleAccents((short)((short)(unicodeVal - (short)8176)), charRef, iotaRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            theIota = (byte)(((UnsignedByte)iotaRef.Value).byteValue() & 0xFF);
            if ((theChar.Value.byteValue() & 0xFF) == 0) {
                theChar.Value = UnsignedByte.valueOf((byte)(theIota & 0xFF));
            } else if ((theIota & 0xFF) != 0) {
                SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value);
                theChar.Value = UnsignedByte.valueOf((byte)(theIota & 0xFF));
                newIndex.Value = newIndex.Value + 1;
            }
        } else {
            switch ((short)unicodeVal) {
                case (short)8184:
                case (short)8185:
                    if (unicodeVal == 8184) {
                        // As with the other capitals, the accent byte is written before the
                        // letter. The accent bytes match the spacing accents: 142 is what 8175
                        // yields and 135 is what 8189 yields. 8188, 8191 and any value past 8190
                        // fall to the default and yield 0.
                        SetCharAddPlain(theChars, (byte)142, newIndex.Value);
                    } else {
                        SetCharAddPlain(theChars, (byte)135, newIndex.Value);
                    }
                    theChar.Value = UnsignedByte.valueOf((byte)79);
                    newIndex.Value = newIndex.Value + 1;
                    break;
                case (short)8186:
                case (short)8187:
                    if (unicodeVal == 8186) {
                        SetCharAddPlain(theChars, (byte)142, newIndex.Value);
                    } else {
                        SetCharAddPlain(theChars, (byte)135, newIndex.Value);
                    }
                    theChar.Value = UnsignedByte.valueOf((byte)87);
                    newIndex.Value = newIndex.Value + 1;
                    break;
                case (short)8189:
                    theChar.Value = UnsignedByte.valueOf((byte)135);
                    break;
                case (short)8190:
                    theChar.Value = UnsignedByte.valueOf((byte)74);
                    break;
                default:
                    theChar.Value = UnsignedByte.valueOf((byte)0);
                    break;
            }
        }
    }

    /// <summary>
    /// Splits a Greek Extended code point into its base letter and accent bytes.
    /// Leading bytes are written into theChars starting at newIndex, which is advanced;
    /// the last byte is returned in theChar.
    /// </summary>
    static void GreekExtendedUnicodeToChar(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex) {
        // Each branch copies theChar and newIndex into fresh VarParameters and copies the results
        // back afterwards, so the caller's holders change only after the helper returns. Up to
        // 8047 go to the overstrike split (negative shorts included), 8048..8061 to the
        // single-accent split, and everything above to the iota-subscript split.
        if (unicodeVal <= 8047) {
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            VarParameter indexRef = new VarParameter<Integer>(Integer.valueOf(newIndex.Value.intValue()));
            GreekExtendedUnicodeToChar$SplitOverstrikeGreek((short)unicodeVal, charRef, theChars, indexRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            newIndex.Value = ((Integer)indexRef.Value).intValue();
        } else if (unicodeVal <= 8061) {
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            VarParameter indexRef = new VarParameter<Integer>(Integer.valueOf(newIndex.Value.intValue()));
            GreekExtendedUnicodeToChar$SplitSimpleAccent((short)unicodeVal, charRef, theChars, indexRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            newIndex.Value = ((Integer)indexRef.Value).intValue();
        } else {
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            VarParameter indexRef = new VarParameter<Integer>(Integer.valueOf(newIndex.Value.intValue()));
            GreekExtendedUnicodeToChar$SplitIotaSubscript((short)unicodeVal, charRef, theChars, indexRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            newIndex.Value = ((Integer)indexRef.Value).intValue();
        }
    }
}
