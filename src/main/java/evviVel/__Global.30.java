package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

// Helpers that map a Syriac consonant to its ending form or its connecting form.
static void CorrectSyriacCharacters$FixConsonantToEndingForm(final byte theConsonant, @ValueTypeParameter final VarParameter<UnsignedByte> newChar) {
  // Java bytes are signed, so without the mask a byte such as 0x82 would switch as -126 and never
  // match case 130.
  switch (theConsonant & 0xFF) {
    case '\u0082':
      newChar.Value = UnsignedByte.valueOf((byte)'C');
      return;
    case '\u008d':
      newChar.Value = UnsignedByte.valueOf((byte)'c');
      return;
    case '\u00a7':
      newChar.Value = UnsignedByte.valueOf((byte)'s');
      return;
    case '\u00a9':
      newChar.Value = UnsignedByte.valueOf((byte)'g');
      return;
    case '\u00ab':
      newChar.Value = UnsignedByte.valueOf((byte)'E');
      return;
    case '\u00ac':
      newChar.Value = UnsignedByte.valueOf((byte)'U');
      return;
    case '\u00af':
      newChar.Value = UnsignedByte.valueOf((byte)'O');
      return;
    case '\u00b4':
      newChar.Value = UnsignedByte.valueOf((byte)'y');
      return;
    case '\u00b5':
      newChar.Value = UnsignedByte.valueOf((byte)'m');
      return;
    case '\u00b8':
      newChar.Value = UnsignedByte.valueOf((byte)'P');
      return;
    case '\u00b9':
      newChar.Value = UnsignedByte.valueOf((byte)'p');
      return;
    case '\u00ba':
      newChar.Value = UnsignedByte.valueOf((byte)'b');
      return;
    case '\u00bf':
      newChar.Value = UnsignedByte.valueOf((byte)'o');
      return;
    case '\u00c2':
      newChar.Value = UnsignedByte.valueOf((byte)'l');
      return;
    case '\u00c3':
      newChar.Value = UnsignedByte.valueOf((byte)'v');
      return;
    case '\u00c4':
      newChar.Value = UnsignedByte.valueOf((byte)'f');
      return;
    case '\u00c6':
      newChar.Value = UnsignedByte.valueOf((byte)'j');
      return;
    case '\u00ce':
      newChar.Value = UnsignedByte.valueOf((byte)'Q');
      return;
    case '\u00cf':
      newChar.Value = UnsignedByte.valueOf((byte)'q');
      return;
    case '\u00d7':
      newChar.Value = UnsignedByte.valueOf((byte)'V');
      return;
    case '\u00e3':
      newChar.Value = UnsignedByte.valueOf((byte)'e');
      return;
    case '\u00e4':
      newChar.Value = UnsignedByte.valueOf((byte)'K');
      return;
    case '\u00e5':
      newChar.Value = UnsignedByte.valueOf((byte)'M');
      return;
    case '\u00e7':
      newChar.Value = UnsignedByte.valueOf((byte)'Y');
      return;
    case '\u00ea':
      newChar.Value = UnsignedByte.valueOf((byte)'S');
      return;
    case '\u00ec':
      newChar.Value = UnsignedByte.valueOf((byte)'F');
      return;
    case '\u00ee':
      newChar.Value = UnsignedByte.valueOf((byte)'i');
      return;
    case '\u00ef':
      newChar.Value = UnsignedByte.valueOf((byte)'J');
      return;
    case '\u00f1':
      newChar.Value = UnsignedByte.valueOf((byte)'L');
      return;
    case '\u00f5':
      newChar.Value = UnsignedByte.valueOf((byte)'B');
      return;
    case '\u00f6':
      newChar.Value = UnsignedByte.valueOf((byte)'I');
      return;
    case '\u00f7':
      newChar.Value = UnsignedByte.valueOf((byte)'N');
      return;
    case '\u00fa':
      newChar.Value = UnsignedByte.valueOf((byte)'n');
      return;
    case '\u00fb':
      newChar.Value = UnsignedByte.valueOf((byte)'k');
      return;
    case 0xFD: /* ý */
      newChar.Value = UnsignedByte.valueOf((byte)'G');
      return;
    case 0xFF: /* ÿ */
      newChar.Value = UnsignedByte.valueOf((byte)'u');
      return;
    // Any byte not in the table passes through unchanged. A byte already in ending form, such as
    // 'C', therefore comes back as 'C', so applying this twice gives the same result as applying
    // it once.
    default:
      newChar.Value = UnsignedByte.valueOf(theConsonant);
      return;
  }
}

/**
 * This is the exact inverse of the ending-form helper over the same 36 pairs: 'C' gives 130
 * (0x82), and 0x82 gives 'C' there. Adding or changing a case here needs the matching case there,
 * or a round trip will no longer return the original byte.
 */
static void CorrectSyriacCharacters$FixConsonantToConnectingForm(final byte theConsonant, @ValueTypeParameter final VarParameter<UnsignedByte> newChar) {
  switch ((theConsonant & 0xFF)) {
    case 'b':
      // The narrowing cast keeps only the low 8 bits: 186 becomes byte 0xBA (-70 as a signed
      // byte), the same bit pattern that the ending-form case for 0xBA matches after masking.
      newChar.Value = UnsignedByte.valueOf((byte)((char)(186)));
      return;
    case 'B':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(245)));
      return;
    case 'c':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(141)));
      return;
    case 'C':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(130)));
      return;
    case 'e':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(227)));
      return;
    case 'E':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(171)));
      return;
    case 'f':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(196)));
      return;
    case 'F':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(236)));
      return;
    case 'g':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(169)));
      return;
    case 'G':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(253)));
      return;
    case 'i':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(238)));
      return;
    case 'I':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(246)));
      return;
    case 'j':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(198)));
      return;
    case 'J':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(239)));
      return;
    case 'k':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(251)));
      return;
    case 'K':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(228)));
      return;
    case 'l':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(194)));
      return;
    case 'L':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(241)));
      return;
    case 'm':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(181)));
      return;
    case 'M':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(229)));
      return;
    case 'n':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(250)));
      return;
    case 'N':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(247)));
      return;
    case 'o':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(191)));
      return;
    case 'O':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(175)));
      return;
    case 'p':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(185)));
      return;
    case 'P':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(184)));
      return;
    case 'q':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(207)));
      return;
    case 'Q':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(206)));
      return;
    case 's':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(167)));
      return;
    case 'S':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(234)));
      return;
    case 'u':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(255)));
      return;
    case 'U':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(172)));
      return;
    case 'v':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(195)));
      return;
    case 'V':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(215)));
      return;
    case 'y':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(180)));
      return;
    case 'Y':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(231)));
      return;
    // Bytes outside the table, including ones already in connecting form, are returned unchanged,
    // so this helper is also idempotent.
    default:
      newChar.Value = UnsignedByte.valueOf(theConsonant);
      return;
  }
}
}
