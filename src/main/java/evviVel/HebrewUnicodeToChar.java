/*
 * Converts Hebrew Unicode pointing and cantillation code points into single-byte font character
 * codes, choosing each code from the letter that comes before the mark. Both conversion methods
 * first call the backward scan. It walks the field theChars from just before newIndex to the
 * nearest letter, notes whether a vowel lies in between, and reports that letter, its position and
 * two short/long flags. A switch on the code point then picks the byte returned through theChar,
 * and any value not listed gives '?'. Some pointing marks also rewrite a character already in the
 * passed array through __Global.SetCharAddPlain. The field theChars must be set before either
 * method runs.
 */
package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

/**
 * Holds the buffer read by the backward scan; the package-private methods return their results
 * through VarParameter holders rather than return values.
 */
final class HebrewUnicodeToChar {
  /**
   * Buffer read by the backward scan; nothing here assigns it, so it stays null after construction
   * and any call with newIndex above 0 fails at CharAtIndex until a caller sets it.
   */
  public TCharArray theChars;

  /**
   * Fills four holders: priorChar and priorCharPos give the nearest earlier letter, isShort and
   * isLong classify it for glyph choice. For example, with a letter at index 0, one character
   * accepted by IsHebrewVowel at index 1 and newIndex 2, the scan sets foundPointing at index 1,
   * stops at index 0, and then isLong is false.
   */
  void HebrewUnicodeToChar$GetPriorCharProperties(int newIndex,
    @ValueTypeParameter VarParameter<UnsignedByte> priorChar,
    @ValueTypeParameter VarParameter<Integer> priorCharPos,
    @ValueTypeParameter VarParameter<Boolean> isShort,
    @ValueTypeParameter VarParameter<Boolean> isLong) {
    // Starting at newIndex means the first decrement makes index newIndex - 1 the first position
    // examined.
    priorCharPos.Value = newIndex;
    // this routine looks backwards for the prior letter to decide how the hebrew unicode character is shown
    // it skips vowels and other marks
    priorChar.Value = UnsignedByte.valueOf((byte) ' ');
    // If newIndex is 0 or less the loop never runs, so priorChar stays a space and priorCharPos
    // stays newIndex.
    var foundLetter = false;
    var foundPointing = false;
    // Ends on a letter or after examining index 0; if no letter is found, priorChar is whatever
    // non-letter sat at index 0, not the initial space.
    while (priorCharPos.Value > 0 && !foundLetter) {
      priorCharPos.Value = priorCharPos.Value - 1;
      // Only the low 8 bits of the stored character are kept, so the letter tests compare
      // single-byte font codes.
      priorChar.Value = UnsignedByte.valueOf((byte) (theChars.CharAtIndex(priorCharPos.Value) & 0xff));
      int priorValue = priorChar.Value.byteValue() & 0xff;
      // lower case letters except 'i', and the upper case letters below, count as letters
      foundLetter = priorValue >= 'a' && priorValue <= 'z';
      if (foundLetter) {
        foundLetter = priorValue != 'i';
      } else {
        foundLetter = priorValue == 'C' || priorValue == 'K' || priorValue == 'M' || priorValue == 'N'
            || priorValue == 'P' || priorValue == 'X';
      }
      // Once a vowel is seen, foundPointing stays true for the rest of the scan, and IsHebrewVowel
      // is asked only about characters that failed the letter test.
      if (!foundLetter && !foundPointing) {
        foundPointing = __Global.IsHebrewVowel((byte) priorValue); // found a vowel
      }
    }
    byte priorValue = (byte) (priorChar.Value.byteValue() & 0xff);
    // Since && binds tighter than ||, isShort holds when CharIsShort accepts the letter whatever
    // lies between, or when a vowel lies between and CharIsLong rejects the letter.
    isShort.Value = foundPointing && !__Global.HebrewUnicodeToChar$CharIsLong(priorValue) || __Global.HebrewUnicodeToChar$CharIsShort(priorValue);
    // a long character without a vowel in between counts as long
    isLong.Value = __Global.HebrewUnicodeToChar$CharIsLong(priorValue) && !foundPointing;
  }

  /**
   * Sets theChar to the font code for one pointing mark whose code point is in unicodeVal. For the
   * holam, shin dot and sin dot marks it may also rewrite the prior letter in theChars, and for
   * the meteg it may rewrite the character at newIndex. newIndex is only read, never changed.
   */
  void HebrewUnicodeToChar$HebrewUnicodePointing(short unicodeVal,
    @ValueTypeParameter VarParameter<UnsignedByte> theChar,
    TCharArray theChars,
    @ValueTypeParameter VarParameter<Integer> newIndex) {
    // This routine translates hebrew unicode pointing to a font character, depending on the prior letter
    byte priorChar = 0;
    int priorCharPos = 0;
    var isShort = false;
    var isLong = false;
    // The holders stand in for out parameters; their values are copied back into the locals right
    // after the call.
    VarParameter<UnsignedByte> priorCharParam = new VarParameter<>(UnsignedByte.valueOf(priorChar));
    VarParameter<Integer> priorCharPosParam = new VarParameter<>(priorCharPos);
    VarParameter<Boolean> isShortParam = new VarParameter<>(isShort);
    VarParameter<Boolean> isLongParam = new VarParameter<>(isLong);
    // The scan reads the field theChars, while the SetCharAddPlain rewrites below go to the
    // theChars argument; they touch the same data only when the caller passes the field.
    HebrewUnicodeToChar$GetPriorCharProperties(newIndex.Value, priorCharParam, priorCharPosParam, isShortParam, isLongParam);
    priorChar = (byte) (priorCharParam.Value.byteValue() & 0xff);
    priorCharPos = priorCharPosParam.Value;
    isShort = isShortParam.Value;
    isLong = isLongParam.Value;
    var uniChar = unicodeVal;
    // In each three-way branch isShort is tested first, so it decides the glyph whenever both
    // flags are true; the final else covers a letter that is neither.
    switch ((int)uniChar) {
      case 1456: //sheva
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 215);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 195);
        } else {
          // In the plain case a prior 'K' gets its own glyph; the tsere, segol, patah and qamats
          // cases below use the same test.
          if ((priorChar & 0xff) == 'K') {
            theChar.Value = UnsignedByte.valueOf((byte) 74);
          } else {
            theChar.Value = UnsignedByte.valueOf((byte) 86);
          }
        }
        break;
      case 1457: //hataf segol
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 255);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 160);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 84);
        }
        break;
      case 1458: //hataf patah
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 234);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 167);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 83);
        }
        break;
      case 1459: //hataf qamats
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 236);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 196);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 70);
        }
        break;
      case 1460: //hiriq
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 246);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 148);
        } else {
          // priorChar is a letter unless the scan reached index 0 without finding one, which is
          // how a non-letter can reach this test.
          if (__Global.IsHebrewVowel(priorChar)) {
            theChar.Value = UnsignedByte.valueOf((byte) 230);
          } else {
            theChar.Value = UnsignedByte.valueOf((byte) 73);
          }
        }
        break;
      case 1461: //tsere
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 171);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 142);
        } else {
          if ((priorChar & 0xff) == 'K') {
            theChar.Value = UnsignedByte.valueOf((byte) 251);
          } else {
            theChar.Value = UnsignedByte.valueOf((byte) 69);
          }
        }
        break;
      case 1462: //segol
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 228);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 168);
        } else {
          if ((priorChar & 0xff) == 'K') {
            theChar.Value = UnsignedByte.valueOf((byte) 240);
          } else {
            theChar.Value = UnsignedByte.valueOf((byte) 82);
          }
        }
        break;
      case 1463: //patah
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 129);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 140);
        } else {
          if ((priorChar & 0xff) == 'K') {
            theChar.Value = UnsignedByte.valueOf((byte) 198);
          } else {
            theChar.Value = UnsignedByte.valueOf((byte) 65);
          }
        }
        break;
      case 1464: //qamats
      case 1479: //qamats qatan
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 235);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 182);
        } else {
          if ((priorChar & 0xff) == 'K') {
            theChar.Value = UnsignedByte.valueOf((byte) 239);
          } else {
            theChar.Value = UnsignedByte.valueOf((byte) 68);
          }
        }
        break;
      case 1465: //holam
      case 1466: //holam haser for vav
        // Holam ignores the short/long flags and depends only on the exact prior letter.
        if ((priorChar & 0xff) == 'l') {
          theChar.Value = UnsignedByte.valueOf((byte) 191);
        } else if ((priorChar & 0xff) == 'a' || (priorChar & 0xff) == 'w') {
          // keep the prior letter and put the holam on it
          theChar.Value = UnsignedByte.valueOf(priorChar);
          // For 'a' or 'w' the output order swaps: the holam glyph overwrites the letter's old
          // slot and theChar returns the letter itself.
          __Global.SetCharAddPlain(theChars, (byte) 191, priorCharPos);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 79);
        }
        break;
      case 1467: //qubuts
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 172);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 159);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 85);
        }
        break;
      case 1468: //dagesh
        // Dagesh picks among five glyph groups by prior letter alone; any letter not listed,
        // including a space when the scan found none, gets the default.
        char c = (char) (priorChar & 0xff);
        if (c == 'g' || c == 'n' || c == 'w' || c == 'x') {
          theChar.Value = UnsignedByte.valueOf((byte) 201);
        } else if (c == 'f' || c == 'p' || c == 'c' || c == 'v' || c == 'C') {
          theChar.Value = UnsignedByte.valueOf((byte) 242);
        } else if (c == 'a') {
          theChar.Value = UnsignedByte.valueOf((byte) 174);
        } else if (c == 'y') {
          theChar.Value = UnsignedByte.valueOf((byte) 180);
        } else if (c == 'z') {
          theChar.Value = UnsignedByte.valueOf((byte) 189);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 59);
        }
        break;
      case 1469: //meteg
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 96);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 146);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 136);
          // the character at newIndex may need a plain form next to the meteg
          if (newIndex.Value > 0 && newIndex.Value < theChars.NumChars()) {
            char nextChar = (char) (theChars.CharAtIndex(newIndex.Value) & 0xff);
            // The three groups match exactly the bytes the hataf segol, hataf patah and hataf
            // qamats cases produce, so a meteg after a hataf replaces that glyph. For example, a
            // stored 'T' (84) becomes 186.
            if (nextChar == '\u00ff' || nextChar == '\u00a0' || nextChar == 'T') {
              __Global.SetCharAddPlain(theChars, (byte) 186, newIndex.Value);
            } else if (nextChar == '\u00ea' || nextChar == '\u00a7' || nextChar == 'S') {
              __Global.SetCharAddPlain(theChars, (byte) 197, newIndex.Value);
            } else if (nextChar == '\u00ec' || nextChar == '\u00c4' || nextChar == 'F') {
              __Global.SetCharAddPlain(theChars, (byte) 141, newIndex.Value);
            }
          }
        }
        break;
      case 1470: //maqaf
        theChar.Value = UnsignedByte.valueOf((byte) 95);
        break;
      case 1471: //rafe
        theChar.Value = UnsignedByte.valueOf((byte) 208);
        break;
      case 1472: //paseq
        theChar.Value = UnsignedByte.valueOf((byte) 209);
        break;
      case 1473: //shin dot
        // Zero means the shin dot adds no glyph of its own; it only switches a prior 'C' to 'v'.
        theChar.Value = UnsignedByte.valueOf((byte) 0);
        if ((priorChar & 0xff) == 'C') {
          __Global.SetCharAddPlain(theChars, (byte) 'v', priorCharPos);
        }
        break;
      case 1474: //sin dot
        theChar.Value = UnsignedByte.valueOf((byte) 0);
        // 67 is 'C', so the sin dot switches a prior 'C' to 'c' and, like the shin dot, adds no
        // glyph.
        if ((priorChar & 0xff) == 67) {
          __Global.SetCharAddPlain(theChars, (byte) 'c', priorCharPos);
        }
        break;
      case 1475: //sof pasuq
        theChar.Value = UnsignedByte.valueOf((byte) 58);
        break;
      case 1476: //upper dot
        // Only the short flag matters here; long and plain letters share one glyph.
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 175);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 199);
        }
        break;
      case 1477: //lower dot
        // Unlike isShort, this asks CharIsShort about the letter alone, so a vowel between the
        // letter and the mark does not affect the choice.
        if (__Global.HebrewUnicodeToChar$CharIsShort(priorChar)) {
          theChar.Value = UnsignedByte.valueOf((byte) 245);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 66);
        }
        break;
      default:
        // Code points outside the listed ones come out as '?'.
        theChar.Value = UnsignedByte.valueOf((byte) '?');
        break;
    }
  }

  /**
   * Sets theChar to the font code for one cantillation mark in unicodeVal, using the same backward
   * scan as the pointing method. Unlike that method it never rewrites theChars, and the scan's
   * position result is not kept.
   */
  void HebrewUnicodeToChar$HebrewUnicodeCant(short unicodeVal,
    @ValueTypeParameter VarParameter<UnsignedByte> theChar,
    TCharArray theChars,
    @ValueTypeParameter VarParameter<Integer> newIndex) {
    // This routine translates hebrew unicode cantillation marks to a font character, depending on the prior letter
    byte priorChar = 0;
    int priorCharPos = 0;
    var isShort = false;
    var isLong = false;
    VarParameter<UnsignedByte> priorCharParam = new VarParameter<>(UnsignedByte.valueOf(priorChar));
    VarParameter<Integer> priorCharPosParam = new VarParameter<>(priorCharPos);
    VarParameter<Boolean> isShortParam = new VarParameter<>(isShort);
    VarParameter<Boolean> isLongParam = new VarParameter<>(isLong);
    HebrewUnicodeToChar$GetPriorCharProperties(newIndex.Value, priorCharParam, priorCharPosParam, isShortParam, isLongParam);
    priorChar = (byte) (priorCharParam.Value.byteValue() & 0xff);
    isShort = isShortParam.Value;
    isLong = isLongParam.Value;
    var uniChar = unicodeVal;
    // Marks choose their glyph in one of three ways: by the scan's flags (short first, then long),
    // by CharIsShort on the letter alone, or with a single fixed glyph.
    switch ((int)uniChar) {
      case 1425: //etnahta
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 193);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 156);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 151);
        }
        break;
      case 1426: //segol accent
        theChar.Value = UnsignedByte.valueOf((byte) 126);
        break;
      case 1427: //shalshelet
        if (__Global.HebrewUnicodeToChar$CharIsShort(priorChar)) {
          theChar.Value = UnsignedByte.valueOf((byte) 252);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 218);
        }
        break;
      case 1428: //zaqef qatan
        if (__Global.HebrewUnicodeToChar$CharIsShort(priorChar)) {
          theChar.Value = UnsignedByte.valueOf((byte) 89);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 36);
        }
        break;
      case 1429: //zaqef gadol
        if (__Global.HebrewUnicodeToChar$CharIsShort(priorChar)) {
          theChar.Value = UnsignedByte.valueOf((byte) 231);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 221);
        }
        break;
      case 1430: //tipeha
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 170);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 145);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 138);
        }
        break;
      case 1431: //revia
        if (__Global.HebrewUnicodeToChar$CharIsShort(priorChar)) {
          theChar.Value = UnsignedByte.valueOf((byte) 71);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 35);
        }
        break;
      case 1432: //zarqa
        if (__Global.HebrewUnicodeToChar$CharIsShort(priorChar)) {
          theChar.Value = UnsignedByte.valueOf((byte) 130);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 227);
        }
        break;
      case 1433: //pashta
        theChar.Value = UnsignedByte.valueOf((byte) 220);
        break;
      case 1434: //yetiv
        // Yetiv tests only isShort, so long and plain letters share one glyph.
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 149);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 163);
        }
        break;
      case 1435: //tevir
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 162);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 216);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 154);
        }
        break;
      case 1436: //geresh
        if (__Global.HebrewUnicodeToChar$CharIsShort(priorChar)) {
          theChar.Value = UnsignedByte.valueOf((byte) 253);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 37);
        }
        break;
      case 1437: //geresh muqdam
        theChar.Value = UnsignedByte.valueOf((byte) 206);
        break;
      case 1438: //gershayim
        if (__Global.HebrewUnicodeToChar$CharIsShort(priorChar)) {
          theChar.Value = UnsignedByte.valueOf((byte) 72);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 222);
        }
        break;
      case 1439: //qarney para
        if (__Global.HebrewUnicodeToChar$CharIsShort(priorChar)) {
          theChar.Value = UnsignedByte.valueOf((byte) 241);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 224);
        }
        break;
      case 1440: //telisha gedola
        theChar.Value = UnsignedByte.valueOf((byte) 223);
        break;
      case 1441: //pazer
        if (__Global.HebrewUnicodeToChar$CharIsShort(priorChar)) {
          theChar.Value = UnsignedByte.valueOf((byte) 238);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 38);
        }
        break;
      case 1442: //atnah hafukh
      // Both code points share one set of three glyphs.
      case 1450: //yerah ben yomo
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 188);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 250);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 169);
        }
        break;
      case 1443: //munah
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 176);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 144);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 137);
        }
        break;
      case 1444: //mahapakh
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 164);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 158);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 153);
        }
        break;
      case 1445: //merkha
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 166);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 155);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 150);
        }
        break;
      case 1446: //merkha kefula
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 165);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 204);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 150);
        }
        break;
      case 1447: //darga
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 187);
        } else if (isLong) {
          theChar.Value = UnsignedByte.valueOf((byte) 181);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 194);
        }
        break;
      case 1448: //qadma
        if (__Global.HebrewUnicodeToChar$CharIsShort(priorChar)) {
          theChar.Value = UnsignedByte.valueOf((byte) 184);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 161);
        }
        break;
      case 1449: //telisha qetana
        theChar.Value = UnsignedByte.valueOf((byte) 225);
        break;
      case 1451: //ole
        if (__Global.HebrewUnicodeToChar$CharIsShort(priorChar)) {
          theChar.Value = UnsignedByte.valueOf((byte) 90);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 81);
        }
        break;
      case 1452: //iluy
        if (__Global.HebrewUnicodeToChar$CharIsShort(priorChar)) {
          theChar.Value = UnsignedByte.valueOf((byte) 254);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 87);
        }
        break;
      case 1453: //dehi
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 183);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 207);
        }
        break;
      case 1454: //zinor
        theChar.Value = UnsignedByte.valueOf((byte) 219);
        break;
      // Like yetiv, the masora circle tests only isShort, so long and plain letters share one
      // glyph.
      case 1455: //masora circle
        if (isShort) {
          theChar.Value = UnsignedByte.valueOf((byte) 200);
        } else {
          theChar.Value = UnsignedByte.valueOf((byte) 124);
        }
        break;
      default:
        // Code points outside the listed cantillation range come out as '?'.
        theChar.Value = UnsignedByte.valueOf((byte) '?');
        break;
    }
  }

  /**
   * Leaves theChars null; it must be assigned before either conversion method is called.
   */
  public HebrewUnicodeToChar() {}
}
