package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

public class __Global {

  /**
   * Picks the output byte for one Syriac char; the following two chars matter only when oldChar is
   * a consonant.
   */
  static void SyriacUnicodeToChar$FixSyriacChar(byte oldChar,
    byte theNextChar, byte theNextNextChar,
    @ValueTypeParameter VarParameter<UnsignedByte> newChar,
    TCharArray theChars, int refIndex) {

    int testIndex = refIndex;
    boolean bDone;
    // Stays a space when only diacritics, or nothing, come before refIndex.
    byte priorChar = (byte)32;
    // walk back over diacritics to the nearest preceding non-diacritic char
    do {
       // Stops at index 0, so the walk never reads before the array.
       bDone = --testIndex < 0;
       if (!bDone) {

           byte testChar = (byte)(theChars.CharAtIndex(testIndex) & 0xff);

           bDone = !IsSyriacDiacritic(testChar);
           if (bDone) priorChar = testChar;
       }
    } while (!bDone);

    if (IsSyriacDiacritic(oldChar)) {

        // The callee writes to a fresh holder whose result is copied back, so newChar changes only
        // here.
        VarParameter<UnsignedByte> newParam = new VarParameter<>(UnsignedByte.valueOf(newChar.Value.byteValue()));
        FixSyriacDiacriticalMark(priorChar, oldChar, newParam);
        newChar.Value = UnsignedByte.valueOf(newParam.Value.byteValue());
    } else { // NOT Diacritical Mark

        if (IsSyriacConsonant(oldChar)) {
          VarParameter<UnsignedByte> priorParam = new VarParameter<>(UnsignedByte.valueOf(priorChar));
          VarParameter<UnsignedByte> oldParam = new VarParameter<>(UnsignedByte.valueOf(oldChar));
          VarParameter<UnsignedByte> nextParam = new VarParameter<>(UnsignedByte.valueOf(theNextChar));
          VarParameter<UnsignedByte> nextNextParam = new VarParameter<>(UnsignedByte.valueOf(theNextNextChar));
          VarParameter<UnsignedByte> newParam = new VarParameter<>(UnsignedByte.valueOf(newChar.Value.byteValue()));
          SyriacUnicodeToChar$FixSyriacConsonantMark(priorParam, oldParam, nextParam, nextNextParam, newParam);
          newChar.Value = UnsignedByte.valueOf(newParam.Value.byteValue());
        } else { // NOT Consonant Mark

          // Neither diacritic nor consonant: the char passes through unchanged.
          newChar.Value = UnsignedByte.valueOf(oldChar);
        }
    }  // endelse
  }

  /**
   * Maps uppercase Greek code points to ASCII letters, e.g. 913 (Alpha) gives 65 ('A') and 935
   * (Chi) gives 67 ('C').
   */
  static void GreekUnicodeAlphabetToChar(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
      switch (unicodeVal) {
        case 913 : theChar.Value = UnsignedByte.valueOf((byte)65); break;
        case 914 : theChar.Value = UnsignedByte.valueOf((byte)66); break;
        case 915 : theChar.Value = UnsignedByte.valueOf((byte)71); break;
        case 916 : theChar.Value = UnsignedByte.valueOf((byte)68); break; // delta
        case 917 : theChar.Value = UnsignedByte.valueOf((byte)69); break;
        case 918 : theChar.Value = UnsignedByte.valueOf((byte)90); break; // zeta
        case 919 : theChar.Value = UnsignedByte.valueOf((byte)72); break; // eta
        // The theta symbol variant shares capital theta's letter; 1017 and 978 likewise share
        // sigma's and upsilon's.
        case 920 : case 1012: theChar.Value = UnsignedByte.valueOf((byte)81); break;
        case 921 : theChar.Value = UnsignedByte.valueOf((byte)73); break; // iota
        case 922 : theChar.Value = UnsignedByte.valueOf((byte)75); break; // kappa>K
        case 923 : theChar.Value = UnsignedByte.valueOf((byte)76); break; // lamda
        case 924 : theChar.Value = UnsignedByte.valueOf((byte)77); break; // mu
        case 925 : theChar.Value = UnsignedByte.valueOf((byte)78); break; // nu
        case 926 : theChar.Value = UnsignedByte.valueOf((byte)88); break; // xi
        case 927 : theChar.Value = UnsignedByte.valueOf((byte)79); break; // omicron
        case 928 : theChar.Value = UnsignedByte.valueOf((byte)80); break; // pi
        case 929 : theChar.Value = UnsignedByte.valueOf((byte)82); break; // rho
        case 931: case 1017 : theChar.Value = UnsignedByte.valueOf((byte)83); break; // sigma
        case 932 : theChar.Value = UnsignedByte.valueOf((byte)84); break; // tau
        case 933 : case 978 : theChar.Value = UnsignedByte.valueOf((byte)85); break; // upsilon
        case 934 : theChar.Value = UnsignedByte.valueOf((byte)70); break; // phi
        case 935 : theChar.Value = UnsignedByte.valueOf((byte)67); break; // chi
        case 936 : theChar.Value = UnsignedByte.valueOf((byte)89); break; // psi
        case 937 : theChar.Value = UnsignedByte.valueOf((byte)87); break; // w,omega
        // Lowercase and any other code point give 0, which callers can test for.
        default :
            theChar.Value = UnsignedByte.valueOf((byte)0);
      }
    }
}
