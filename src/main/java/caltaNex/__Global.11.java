package caltaNex;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

public class __Global {
    /**
     * Returns the size in bytes for each type code. An unknown code gives 0, so any size computed
     * from it is 0.
     */
    public static int GetDataTypeNumBytes(int inType) {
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

    public static void FixOldFileType(
            @ValueTypeParameter VarParameter<Integer> ioCreatorType) {
        // Old codes 18018..18024 become 18009..18015, nine lower; other codes are left as they
        // are. NewFileTypeToOldFileType undoes this exactly.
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
        // Inverse of FixOldFileType: 18009..18015 gain nine, and any other code is copied through,
        // so the output is always set.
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

    public static String FixNonPOSIXFilename(String inPCName) {
        short tempPos = (short)0;
        String FixNonPOSIXFilename = "";
        // tempPos is used as a 1-based position, with 0 meaning no separator. The prefix is
        // characters 1..tempPos-1 and the tail starts just after the separator, so later
        // separators are kept.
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

    public static short LongIntToInt(int inNum) {
        // The clamp lands one step inside the short range: 40000 gives 32766 and -40000 gives
        // -32767, while 32767 and -32768 themselves pass through unchanged.
        if (inNum > 32767) {
            return 32766;
        } else if (inNum < -32768) {
            return -32767;
        } else {
            return (short) inNum;
        }
    }

    /**
     * Int arguments take this overload instead of the double one and come back unchanged.
     */
    public static int RoundToL(int aInt) {
        return aInt;
    }

    /**
     * Halves round away from zero, with TRUNC cutting toward zero: 2.5 gives 3, -2.5 gives -3 and
     * 2.4 gives 2.
     */
    public static int RoundToL(double aReal) {
        if (aReal <= 0) {
            return zenroVio.__Global.TRUNC(aReal - 0.5);
        } else {
            return zenroVio.__Global.TRUNC(0.5 + aReal);
        }
    }

    public static int RoundToL(float aInt) {
        return RoundToL((double) aInt);
    }

    public static short GetMin(int inNumA, int inNumB) {
        short Result = (short)0;
        // The comparison is made on the ints and only the winner is cast, so a winner outside the
        // short range wraps; for example, 40000 becomes -25536.
        Result = inNumA < inNumB ? (short) inNumA : (short) inNumB;
        return Result;
    }

    public static short GetMax(int inNumA, int inNumB) {
        short Result = (short)0;
        // Same narrowing as GetMin: the larger int is cast to short after the comparison.
        Result = inNumA > inNumB ? (short) inNumA : (short) inNumB;
        return Result;
    }

    public static void InsertionSortIntArray(int inNumItems, AcArrayList<Integer> inOutArray) {
        short i = (short)0;
        short j = (short)0;
        short nn = (short)0;
        nn = (short) inNumItems;
        // Indices i and j are 1-based and every list access subtracts one, so only the first
        // inNumItems elements are sorted, in ascending order. A count of 0 or 1 leaves the list
        // untouched, and since the counters are short, a count above 32767 wraps.
        for (i = (short) 2; (i <= nn); i = (short) (i + 1)) {
            boolean Continue = false;
            short aValue = (short)0;
            Integer current = inOutArray.get(i - 1);
            // A null element is read as 0. Every element from the second on is written back as a
            // short, so values outside the short range come back changed.
            aValue = (short) (current != null ? current.intValue() : 0);
            j = i;
            while (!Continue) {
                if (j <= 1) {
                    Continue = true;
                } else {
                    Integer previous = inOutArray.get(j - 1 - 1);
                    // Stopping on >= keeps equal values in their original order. A null
                    // predecessor never stops the shift, so the current value moves in front of
                    // it.
                    if (previous != null && aValue >= previous.intValue()) {
                        Continue = true;
                    } else {
                        inOutArray.set(j - 1,
                                inOutArray.get(j - 1 - 1));
                        j = (short) (j - 1);
                    }
                }
            }
            inOutArray.set(j - 1,
                    (int) aValue);
        }
        return ;
    }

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
        // Unknown refs, including 0 and negatives, fall back to size 10, the size of ref 4.
        default:
            outFontSize.Value = Short.valueOf((short)10);
        }
        return ;
    }

    public static void FontSizeToFontRef(short inFontSize,
            @ValueTypeParameter VarParameter<Short> outFontRef) {
        // Picks the smallest ref whose size in FontRefToFontSize is at least the input, so sizes
        // between steps round up (13 gives ref 7, size 14) and anything above 82 gives 19. Every
        // size that table produces maps back to its own ref.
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

    public static void SnapFontSize(
            @ValueTypeParameter VarParameter<Short> ioFontSize) {
        // Moves sizes onto the steps of the font table, with 18 and 20 both going to 19. Sizes not
        // listed stay unchanged.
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

    public static void SnapSmallCapsFontSize(
            @ValueTypeParameter VarParameter<Short> ioFontSize) {
        // Small caps use their own step set: 17 and 19 go to 18, and 20 and 22 go to 21. Unlisted
        // sizes stay unchanged.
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
            // Beyond the table each step scales by a fixed factor: -1 gives 2.0 * 1.2 = 2.4 and -2
            // gives 2.88. Going up, 10 gives 0.5 just as 9 does, and 11 gives 0.5 * 0.83 = 0.415.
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
            // Routes other than 5 and 6 use their own number as the pen size.
            outSize.Value = Short.valueOf((short)inRoute);
        }
        return ;
    }

    // Maps lowercase Mac Roman letters to their uppercase forms; outIsSmall is false for other characters.
    public static void CheckCharIsSmall(
            @ValueTypeParameter VarParameter<UnsignedByte> ioMacCharSet,
            @ValueTypeParameter VarParameter<Boolean> outIsSmall) {
        // Starts true so that every table hit reports small; only the default branch can clear it.
        outIsSmall.Value = true;
        // byteValue is signed, so the mask gives 0..255 to match the case labels above 127.
        int charCode = ioMacCharSet.Value.byteValue() & 0xFF;
        switch (charCode) {
        case 135:
            // The (byte) cast keeps the low eight bits, which is the form the mask above reads
            // back.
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
                // Subtracting 32 moves 97..122 onto 65..90.
                ioMacCharSet.Value = UnsignedByte.valueOf((byte)((char)(charCode - 32)));
            }
        }
        return ;
    }
}
