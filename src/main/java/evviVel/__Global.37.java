package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global
{
  /**
   * Rewrites sText in place as a phoneme string. iChar is the 1-based position of the current
   * letter, so charAt(iChar) is the letter after it. Digraph cases add 1 to iChar so the second
   * letter is not handled again.
   */
  static public void FixGreekSpeechWord(VarParameter<String> sText, boolean isLastWord) {
    short iChar = 0;
    short iStart = 0;
    byte c = 0;
    char cNext = 0;
    boolean bPrint = false, bStress = false, bHadStress = false;
    String sOut = null;
    // Starts as "_", so position 2, used by the breathing cases below, falls just after it.
    String sPrevString = "_";
    VarParameter<String> pWord = null;

    for (iChar = 0; iChar < sText.Value.length();) {    // Step through the word letter by letter
      iChar += 1;
      bPrint = true;
      bStress = false;
      // Only the low 8 bits of each char are kept, so the text is read as a single-byte encoding.
      c = (byte) sText.Value.charAt(iChar-1);

      // J and V stay upper case. J then reaches its own case below instead of the silent 'j', and
      // V is not taken as the 'v' stress mark.
      if ((c != 74) && (c != 86) && ((c & 255) >= 65) && ((c & 255) <= 90)) {
        c = (byte)(p001Global.__Global.chrByte((short)((c & 255) + 32)) & 255);   // Convert upper case A-Z to lower case a-z (except J and V)
      }

      switch ((char) (UnsignedByte.valueOf((byte)(c & 255)).byteValue() & 255)) {
        case 'a':             // a, ai, au
          sOut = "AA";
          // Lookahead happens only when a next letter exists. At the last letter the single-letter
          // sound stays.
          if (iChar < sText.Value.length()) {
            cNext = sText.Value.charAt(iChar+1-1);
            if (cNext == 'i') {
              sOut = "AY";
              iChar += 1;     // skip letter already seen
            }
            else if (cNext == 'u') {
              sOut = "OW";
              iChar += 1;     // skip letter already seen
            }
          }
          break;

        case 'c':
          // A word-initial 'c' gets one extra '>'.
          sOut = (iChar == 1) ? ">>>h" : ">>h";
          break;

        case 'e':             // e, ei
          sOut = "EH";
          if (iChar < sText.Value.length()) {
            if (sText.Value.charAt(iChar+1-1) == 'i') {
              sOut = "EY";
              iChar += 1;     // skip letter already seen
            }
          }
          break;

        case 'g':             // g, gg, gk, gx, gc
          sOut = ">g";
          if (iChar < sText.Value.length()) {
            cNext = sText.Value.charAt(iChar+1-1);
            if (cNext == 'g') {
              sOut = "Ng";
              iChar += 1;     // skip letter already seen
            }
            else if (cNext == 'k') {
              sOut = "Nk";
              iChar += 1;
            }
            else if (cNext == 'x') {
              sOut = "Nks";
              iChar += 1;
            }
            else if (cNext == 'c') {
              sOut = "N>>h";
              iChar += 1;
            }
          }
          break;

        case 'h':             // h, hu
          sOut = "EY";
          if (iChar < sText.Value.length()) {
            if (sText.Value.charAt(iChar+1-1) == 'u') {
              sOut = "EYw";
              iChar += 1;     // skip letter already seen
            }
          }
          break;

        // The next letter is only inspected here, not skipped.
        case 'i':             // long before a vowel, short otherwise
          sOut = "IH";
          if (iChar < sText.Value.length()) {
            cNext = sText.Value.charAt(iChar+1-1);
            if ((cNext == 'a') || (cNext == 'e') || (cNext == 'o') || (cNext == 'u') || (cNext == 'h') || (cNext == 'w')) {
              sOut = "IY";
            }
          }
          break;

        case 'j': case '\u00c6': case '\u00ee': case '\u00fa':
        case '\u00af': case '\u00bf': case '\u00f6':
          bPrint = false;     // not spoken
          break;

        case 'o':             // o, oi, ou
          sOut = "AA";
          if (iChar < sText.Value.length()) {
            cNext = sText.Value.charAt(iChar+1-1);
            if (cNext == 'i') {
              sOut = "OY";
              iChar += 1;     // skip letter already seen
            }
            else if (cNext == 'u') {
              sOut = "UW";
              iChar += 1;     // skip letter already seen
            }
          }
          break;

        case 'q':
          sOut = "T";
          break;

        case 'r':
          sOut = "=<r";
          break;

        case 'u':             // u, ui
          sOut = "UW";
          if (iChar < sText.Value.length()) {
            if (sText.Value.charAt(iChar+1-1) == 'i') {
              sOut = "wIY";
              iChar += 1;     // skip letter already seen
            }
          }
          break;

        case 'v': case '\u00c3': case '\u00d7': case '\u00e3':
        case '\u00b7': case '\u00c7': case '\u00c8': case '\\':
        case '\u00c0': case '\u00ce': case '\u00d6': case '/':
          bStress = true;     // first stress of the word is primary, later ones secondary
          // bHadStress is set only after this letter is stored, so the first stress mark in the
          // word gets "1".
          sOut = bHadStress ? "2" : "1";
          break;

        case 'w':
          sOut = "OW";
          break;

        case 'x':
          sOut = "ks";
          break;

        case 'y':
          sOut = "ps";
          break;

        case 'z':
          sOut = (iChar > 1) ? "dz" : "z";
          break;

        case '\u00a1': case '\u00a5': case '\u00aa': case '\u00db':
        case '\u00a3': case '\u00bb': case '\u00dc': case '\u00e1':
        case '\u00a6': case '\u00c1': case '\u00da': case '\u00e0':
          sOut = "1";
          break;

        case '\u00a2': case '\u00bc': case '\u00dd': case '\u00e2':
        case '\u00a4': case '\u00ad': case '\u00b1': case '\u00df':
        case '\u00b0': case '\u00d0': case '\u00d1': case '\u00de':
          // These marks add "1>>h" at the word start instead of printing anything where they
          // stand.
          pWord = new VarParameter<>(sPrevString);
          zenroVio.__Global.INSERT("1>>h", pWord, (short) 2);    // insert at the start of the word
          sPrevString = pWord.Value;
          bPrint = false;
          break;

        case '\u00ef': case '\u00f0': case '\u00fb': case 'J':
          pWord = new VarParameter<>(sPrevString);
          zenroVio.__Global.INSERT(">>h", pWord, (short) 2);     // insert at the start of the word
          sPrevString = pWord.Value;
          bPrint = false;
          break;

        case '\u00a7': case '\u00ea': case '\u0082': case '\u008d':
          sOut = "s";
          break;

        case '.': case ',': case ':': case '\r': case '\t':
        case '\u00d2': case '\u00d3': case '\u00d4': case '\u00d5':
          sOut = ",";
          break;

        case ';':
          sOut = "?";
          break;

        default:
          sOut = Character.toString((char) (UnsignedByte.valueOf((byte)(c & 255)).byteValue() & 255));
          break;
      }

      if (bPrint) {
        if (bStress) {
          // Stress marker goes in front of the part added last
          pWord = new VarParameter<>(sPrevString);
          zenroVio.__Global.INSERT(sOut, pWord, iStart);
          sPrevString = pWord.Value;
        }
        else {
          sPrevString = zenroVio.__Global.CONCAT(new String[]{sPrevString, sOut});
        }
      }
      // This is the 1-based position where the last part added begins. Example: "_>g" plus "AA"
      // gives "_>gAA", length 5, so iStart = 5 - 2 + 1 = 4. A following stress "1" is inserted
      // there, giving "_>g1AA".
      iStart = (short)(sPrevString.length() - sOut.length() + 1);
      if (bStress) {
        bHadStress = true;
      }
    }      // iChar
    // The last word of a phrase gets no end marker.
    if (!isLastWord) {
      sPrevString = zenroVio.__Global.CONCAT(new String[]{sPrevString, "<<<<<%"});       // mark end of word
    }
    sText.Value = sPrevString;
  }


  /**
   * Looks at the character after position iChar (1-based). On a match, iChar is advanced for the
   * caller so the mark is skipped. At the end of the text it returns false and leaves iChar
   * unchanged.
   */
  static boolean NextIsDagesh(@ValueTypeParameter VarParameter<Short> iChar, VarParameter<String> sText) {
    boolean isDagesh = iChar.Value.shortValue() < sText.Value.length();
    if (isDagesh) {
      char cNext = sText.Value.charAt(iChar.Value.shortValue()+1-1);
      isDagesh = (cNext == ';') || (cNext == '\u00c9') || (cNext == '\u00f2') || (cNext == '\u00ae')
          || (cNext == '\u00b4') || (cNext == '\u00bd');
    }
    if (isDagesh) {
      iChar.Value = (short)(iChar.Value.shortValue() + 1);    // skip letter already seen
    }
    return isDagesh;
  }


  /**
   * True when the character after position iChar (1-based) counts as a vowel here. iChar is never
   * changed.
   */
  static boolean VowelUnderVav(@ValueTypeParameter VarParameter<Short> iChar, VarParameter<String> sText) {
    boolean isVowel = iChar.Value.shortValue() == sText.Value.length();    // end of word counts as vowel
    if (!isVowel) {
      byte theChar = (byte) sText.Value.charAt(iChar.Value.shortValue()+1-1);
      char c = (char) (UnsignedByte.valueOf((byte)(theChar & 255)).byteValue() & 255);
      // 118 is 'v', tested on the raw byte.
      isVowel = (theChar & 255) == 118;
      if (!isVowel) {
        isVowel = (c == 'A') || (c == 'D') || (c == 'R') || (c == 'E') || (c == 'I') || (c == 'U') || (c == 'V');
      }
      if (!isVowel) {
        isVowel = (c == '\u008c') || (c == '\u00b6') || (c == '\u00a8') || (c == '\u008e') || (c == '\u0094')
            || (c == '\u009f') || (c == '\u00c3');
      }
      if (!isVowel) {
        isVowel = (c == '\u0081') || (c == '\u00eb') || (c == '\u00e4') || (c == '\u00ab') || (c == '\u00f6')
            || (c == '\u00e6') || (c == '\u00ac') || (c == '\u00d7');
      }
    }
    return isVowel;
  }


  /**
   * Same pattern as NextIsDagesh, but for a following 'w'.
   */
  static boolean NextIsVav(@ValueTypeParameter VarParameter<Short> iChar, VarParameter<String> sText) {
    boolean isVav = iChar.Value.shortValue() < sText.Value.length();
    if (isVav) {
      isVav = sText.Value.charAt(iChar.Value.shortValue()+1-1) == 'w';
    }
    if (isVav) {
      iChar.Value = (short)(iChar.Value.shortValue() + 1);    // skip letter already seen
    }
    return isVav;
  }


  /**
   * True when the letters of "yhwh" appear in order, ignoring points and cantillation. Anything
   * before the 'y' is returned in prefix. isElohim and prefix are reset on every call, so they are
   * also set when the result is false.
   */
  static boolean IsLord(VarParameter<String> sWord, VarParameter<String> prefix, @ValueTypeParameter VarParameter<Boolean> isElohim) {
    boolean bFound = false, bComplete = false, bOK = true;
    short iIndex = 0, iChar = 0;
    byte c = 0;
    char cNext = 0;
    String sName = "yhwh";

    isElohim.Value = false;
    prefix.Value = "";
    // Scanning stops at the first mismatch, at a prefix that is too long, or once all four letters
    // match. Anything after the name is not examined.
    while ((iIndex < sWord.Value.length()) && bOK && !bComplete) {
      iIndex += 1;
      c = (byte) sWord.Value.charAt(iIndex-1);

      // Only real letters are compared, not points or cantillation marks
      if (!IsHebrewDiacritic(c) && !IsHebrewCantillation(c)) {
        if (!bFound) {          // Do not yet have the first letter of the name?
          bFound = ((c & 255) == (byte) sName.charAt(0));
          if (!bFound) {
            prefix.Value = zenroVio.__Global.CONCAT(new String[]{prefix.Value, Character.toString((char) (UnsignedByte.valueOf((byte)(c & 255)).byteValue() & 255))});
            // The length includes points and marks already in prefix, so the limit of 3 counts
            // them too.
            bOK = prefix.Value.length() <= 3;        // prefix too long
          }
        }
        else {
          // iChar is the index in sName of the letter expected next.
          bOK = ((c & 255) == (byte) sName.charAt(iChar+1-1));
          if (bOK && (iChar == 2)) {   // Have 3 letters of the name?
            // The raw character after the 'w' is read, without skipping points.
            cNext = sWord.Value.charAt(iIndex+1-1);
            isElohim.Value = (cNext == 'I') || (cNext == '\u00f6') || (cNext == '\u0094') || (cNext == '\u00e6');
          }
          bComplete = (iChar+1) >= sName.length();      // Found all 4 letters of the name?
        }
        if (bFound) {
          iChar += 1;          // Next letter in the name
        }
      }
      else if (!bFound) {
        prefix.Value = zenroVio.__Global.CONCAT(new String[]{prefix.Value, Character.toString((char) (UnsignedByte.valueOf((byte)(c & 255)).byteValue() & 255))});
      }
    }

    return bOK && bComplete && bFound;
  }

}      //__Global
