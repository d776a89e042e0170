package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

    // Maps a Unicode code point from the uncial alphabet block to a single Latin byte value;
    // code points without a mapping give 0.
    static void UncialUnicodeToChar(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {

            // Every path assigns theChar.Value, so the caller always gets a result. The mapped
            // bytes are all nonzero, so 0 can only mean "no mapping" and never collides with a
            // real letter.
            switch ((short)(unicodeVal)) {

                // Code points come in pairs: the even one gives an uppercase Latin letter and the
                // next odd one gives the lowercase form. For example, 11392 (0x2C80) gives 'A' and
                // 11393 gives 'a'. Keep that pairing when adding cases.
                case 11392 :
                    theChar.Value = UnsignedByte.valueOf((byte)('A'));
                    break;
                case 11393 :
                    theChar.Value = UnsignedByte.valueOf((byte)('a'));
                    break;
                case 11394 :
                    theChar.Value = UnsignedByte.valueOf((byte)('B'));
                    break;
                case 11395 :
                    theChar.Value = UnsignedByte.valueOf((byte)('b'));
                    break;
                case 11396 :
                    theChar.Value = UnsignedByte.valueOf((byte)('G'));
                    break;
                case 11397 :
                    theChar.Value = UnsignedByte.valueOf((byte)('g'));
                    break;
                case 11398 :
                    theChar.Value = UnsignedByte.valueOf((byte)('D'));
                    break;
                case 11399 :
                    theChar.Value = UnsignedByte.valueOf((byte)('d'));
                    break;
                case 11400 :
                    theChar.Value = UnsignedByte.valueOf((byte)('E'));
                    break;
                case 11401 :
                    theChar.Value = UnsignedByte.valueOf((byte)('e'));
                    break;
                // 11402 and 11403 have no case, so they fall to the default and give 0.
                case 11404 :
                    theChar.Value = UnsignedByte.valueOf((byte)('Z'));
                    break;
                case 11405 :
                    theChar.Value = UnsignedByte.valueOf((byte)('z'));
                    break;
                case 11406 :
                    theChar.Value = UnsignedByte.valueOf((byte)('H'));
                    break;
                case 11407 :
                    theChar.Value = UnsignedByte.valueOf((byte)('h'));
                    break;
                // The Latin letters follow this table's own order, not A to Z. Each byte appears
                // only once, so a reverse lookup stays unambiguous. Reusing a letter here would
                // break that.
                case 11408 :
                    theChar.Value = UnsignedByte.valueOf((byte)('Q'));
                    break;
                case 11409 :
                    theChar.Value = UnsignedByte.valueOf((byte)('q'));
                    break;
                case 11410 :
                    theChar.Value = UnsignedByte.valueOf((byte)('I'));
                    break;
                case 11411 :
                    theChar.Value = UnsignedByte.valueOf((byte)('i'));
                    break;
                case 11412 :
                    theChar.Value = UnsignedByte.valueOf((byte)('K'));
                    break;
                case 11413 :
                    theChar.Value = UnsignedByte.valueOf((byte)('k'));
                    break;
                case 11414 :
                    theChar.Value = UnsignedByte.valueOf((byte)('L'));
                    break;
                case 11415 :
                    theChar.Value = UnsignedByte.valueOf((byte)('l'));
                    break;
                case 11416 :
                    theChar.Value = UnsignedByte.valueOf((byte)('M'));
                    break;
                case 11417 :
                    theChar.Value = UnsignedByte.valueOf((byte)('m'));
                    break;
                case 11418 :
                    theChar.Value = UnsignedByte.valueOf((byte)('N'));
                    break;
                case 11419 :
                    theChar.Value = UnsignedByte.valueOf((byte)('n'));
                    break;
                case 11420 :
                    theChar.Value = UnsignedByte.valueOf((byte)('X'));
                    break;
                case 11421 :
                    theChar.Value = UnsignedByte.valueOf((byte)('x'));
                    break;
                case 11422 :
                    theChar.Value = UnsignedByte.valueOf((byte)('O'));
                    break;
                case 11423 :
                    theChar.Value = UnsignedByte.valueOf((byte)('o'));
                    break;
                case 11424 :
                    theChar.Value = UnsignedByte.valueOf((byte)('P'));
                    break;
                case 11425 :
                    theChar.Value = UnsignedByte.valueOf((byte)('p'));
                    break;
                case 11426 :
                    theChar.Value = UnsignedByte.valueOf((byte)('R'));
                    break;
                case 11427 :
                    theChar.Value = UnsignedByte.valueOf((byte)('r'));
                    break;
                case 11428 :
                    theChar.Value = UnsignedByte.valueOf((byte)('S'));
                    break;
                case 11429 :
                    theChar.Value = UnsignedByte.valueOf((byte)('s'));
                    break;
                case 11430 :
                    theChar.Value = UnsignedByte.valueOf((byte)('T'));
                    break;
                case 11431 :
                    theChar.Value = UnsignedByte.valueOf((byte)('t'));
                    break;
                case 11432 :
                    theChar.Value = UnsignedByte.valueOf((byte)('U'));
                    break;
                case 11433 :
                    theChar.Value = UnsignedByte.valueOf((byte)('u'));
                    break;
                case 11434 :
                    theChar.Value = UnsignedByte.valueOf((byte)('F'));
                    break;
                case 11435 :
                    theChar.Value = UnsignedByte.valueOf((byte)('f'));
                    break;
                case 11436 :
                    theChar.Value = UnsignedByte.valueOf((byte)('C'));
                    break;
                case 11437 :
                    theChar.Value = UnsignedByte.valueOf((byte)('c'));
                    break;
                case 11438 :
                    theChar.Value = UnsignedByte.valueOf((byte)('Y'));
                    break;
                case 11439 :
                    theChar.Value = UnsignedByte.valueOf((byte)('y'));
                    break;
                case 11440 :
                    theChar.Value = UnsignedByte.valueOf((byte)('W'));
                    break;
                // Code points 11442 through 11491 have no case and give 0.
                case 11441 :
                    theChar.Value = UnsignedByte.valueOf((byte)('w'));
                    break;
                // These three map to bytes above 0x7F. The (byte) cast keeps the bit pattern,
                // which is negative as a Java byte (0xF1 is -15). The value then passes through
                // UnsignedByte.valueOf like every other case.
                case 11492 :
                    theChar.Value = UnsignedByte.valueOf((byte)(0xF1));
                    break;
                case 11496 :
                    theChar.Value = UnsignedByte.valueOf((byte)(0xF5));
                    break;
                case 11497 :
                    theChar.Value = UnsignedByte.valueOf((byte)(0x82));
                    break;
                // Any code point outside the listed cases gives 0, including values in the gaps of
                // the range above.
                default:
                    theChar.Value = UnsignedByte.valueOf((byte)(0));
                    break;
            }
    }
}
