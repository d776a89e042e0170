package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

/**
 * Works on bytes 0..255 taken as theChar & 255 and writes the chosen form into newChar. No-connect
 * consonants only toggle between two forms. Other consonants pick a form from whether they end the
 * word and whether the previous consonant is a no-connect one.
 */
static void FixArabicConsonants(
      byte theChar,
      boolean isNoConnectConsonant,
      boolean isPreviousNoConnectConsonant,
      boolean isConsonantLastOfWord,
      @ValueTypeParameter VarParameter<RemObjects.Elements.System.UnsignedByte> newChar
  ) {
  
    // The incoming value of newChar is never read. Every path starts from the unchanged byte and
    // overwrites it only where a rule matches.
    newChar.Value = UnsignedByte.valueOf((byte)(theChar & 255));
    if (isNoConnectConsonant) {
      RemObjects.Elements.System.UnsignedByte asByte = UnsignedByte.valueOf((byte)(theChar & 255));
      boolean isStandAlone = false;
      char c = (char)(asByte.byteValue() & 255);
      if ((c) == ('#') /* 35 */) {
        isStandAlone = true;
      }
      else if ((c) == ('·') /* 183 */) {
        isStandAlone = true;
      }
      else if ((c) == ('¶') /* 182 */) {
        isStandAlone = true;
      }
      else if ((c) == ('ª') /* 170 */) {
        isStandAlone = true;
      }
      else if ((c) == ('\u008C') /* 140 */) {
        isStandAlone = true;
      }
      else {
        // Any other byte counts as stand-alone only when it lies in 97..122, because (b - 128)
        // between -31 and -6 is the same as b between 97 and 122.
        isStandAlone = (((theChar & 255) - (128)) >= (-31)) && (((theChar & 255) - (128)) <= (-6));
      }
      // A form is switched only when the stand-alone flag differs from the previous consonant's
      // flag. When they match, the byte set at the start is kept.
      if (isStandAlone != isPreviousNoConnectConsonant) {
        // The five listed bytes map in pairs that the other branch reverses: 35 and 124, 183 and
        // 227, 182 and 235, 170 and 162, 140 and 129.
        if (isStandAlone) {
          RemObjects.Elements.System.UnsignedByte asByte1 = UnsignedByte.valueOf((byte)(theChar & 255));
          char c1 = (char)(asByte1.byteValue() & 255);
          if ((c1) == ('#') /* 35 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(124 & 255));
          }
          else if ((c1) == ('·') /* 183 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(227 & 255));
          }
          else if ((c1) == ('¶') /* 182 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(235 & 255));
          }
          else if ((c1) == ('ª') /* 170 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(162 & 255));
          }
          else if ((c1) == ('\u008C') /* 140 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(129 & 255));
          }
          else {
            // The byte here lies in 97..122, so subtracting 32 gives 65..90. For example, 114
            // becomes 82.
            newChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.chrByte((short)((short)((theChar & 255) - (32)))) & 255));
          }
        }
        else {
          RemObjects.Elements.System.UnsignedByte asByte1 = UnsignedByte.valueOf((byte)(theChar & 255));
          char c1 = (char)(asByte1.byteValue() & 255);
          if ((c1) == ('|') /* 124 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(35 & 255));
          }
          else if ((c1) == ('ã') /* 227 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(183 & 255));
          }
          else if ((c1) == ('ë') /* 235 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(182 & 255));
          }
          else if ((c1) == ('¢') /* 162 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(170 & 255));
          }
          else if ((c1) == ('\u0081') /* 129 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(140 & 255));
          }
          else {
            // This is the reverse shift, so 82 becomes 114. Bytes outside the five pairs are
            // shifted by 32 whatever their range.
            newChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.chrByte((short)((short)((theChar & 255) + (32)))) & 255));
          }
        }
      }
    }
    else {
      // The final-form rules and both tables below are keyed on the byte returned by
      // ReduceArabicConsonant, not on theChar.
      RemObjects.Elements.System.UnsignedByte reduced = UnsignedByte.valueOf((byte)(theChar & 255));
      VarParameter reducedParam = new VarParameter<UnsignedByte>(reduced);
      __Global.ReduceArabicConsonant((VarParameter<UnsignedByte>)reducedParam);
      reduced = (UnsignedByte)reducedParam.Value;
      byte stdConsonant = (byte)(reduced.byteValue() & 255);
      if (isConsonantLastOfWord) {
        if (isPreviousNoConnectConsonant) {
          // A word-final consonant after a non-connecting one takes the reduced byte itself.
          // Unmatched bytes in the tables below keep the unreduced theChar instead.
          newChar.Value = UnsignedByte.valueOf((byte)(stdConsonant & 255));
        }
        else {
          RemObjects.Elements.System.UnsignedByte asByte = UnsignedByte.valueOf((byte)(stdConsonant & 255));
          char c = (char)(asByte.byteValue() & 255);
          if ((c) == ('\\') /* 92 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(124 & 255));
          }
          else if ((c) == ('\u00A8') /* 168 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(228 & 255));
          }
          else {
            // Apart from 92 and 168, the final form is the reduced byte minus 32. For example, 98
            // becomes 66.
            newChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.chrByte((short)((short)((stdConsonant & 255) - (32)))) & 255));
          }
        }
      }
      else {
        // Consonants without a form here keep the value set at the start
        if (isPreviousNoConnectConsonant) {
          RemObjects.Elements.System.UnsignedByte asByte = UnsignedByte.valueOf((byte)(stdConsonant & 255));
          char c = (char)(asByte.byteValue() & 255);
          if ((c) == ('b') /* 98 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(186 & 255));
          }
          else if ((c) == ('t') /* 116 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(160 & 255));
          }
          else if ((c) == ('¨') /* 168 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(189 & 255));
          }
          else if ((c) == ('g') /* 103 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(169 & 255));
          }
          else if ((c) == ('j') /* 106 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(198 & 255));
          }
          else if ((c) == ('x') /* 120 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(197 & 255));
          }
          else if ((c) == ('c') /* 99 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(141 & 255));
          }
          else if ((c) == ('v') /* 118 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(195 & 255));
          }
          else if ((c) == ('s') /* 115 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(167 & 255));
          }
          else if ((c) == ('i') /* 105 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(148 & 255));
          }
          else if ((c) == ('f') /* 102 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(196 & 255));
          }
          else if ((c) == ('u') /* 117 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(159 & 255));
          }
          else if ((c) == ('o') /* 111 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(191 & 255));
          }
          else if ((c) == ('e') /* 101 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(142 & 255));
          }
          else if ((c) == ('p') /* 112 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(185 & 255));
          }
          else if ((c) == ('q') /* 113 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(207 & 255));
          }
          else if ((c) == ('k') /* 107 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(251 & 255));
          }
          else if ((c) == ('\\') /* 92 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(199 & 255));
          }
          else if ((c) == ('l') /* 108 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(194 & 255));
          }
          else if ((c) == ('m') /* 109 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(181 & 255));
          }
          else if ((c) == ('n') /* 110 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(150 & 255));
          }
          else if ((c) == ('h') /* 104 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(250 & 255));
          }
          else if ((c) == ('y') /* 121 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(180 & 255));
          }
        }
        else {
          RemObjects.Elements.System.UnsignedByte asByte = UnsignedByte.valueOf((byte)(stdConsonant & 255));
          char c = (char)(asByte.byteValue() & 255);
          if ((c) == ('b') /* 98 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(245 & 255));
          }
          else if ((c) == ('t') /* 116 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(255 & 255));
          }
          else if ((c) == ('¨') /* 168 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(252 & 255));
          }
          else if ((c) == ('g') /* 103 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(253 & 255));
          }
          else if ((c) == ('j') /* 106 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(239 & 255));
          }
          else if ((c) == ('x') /* 120 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(254 & 255));
          }
          else if ((c) == ('c') /* 99 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(130 & 255));
          }
          else if ((c) == ('v') /* 118 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(215 & 255));
          }
          else if ((c) == ('s') /* 115 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(234 & 255));
          }
          else if ((c) == ('i') /* 105 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(246 & 255));
          }
          else if ((c) == ('f') /* 102 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(236 & 255));
          }
          else if ((c) == ('u') /* 117 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(172 & 255));
          }
          else if ((c) == ('o') /* 111 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(175 & 255));
          }
          else if ((c) == ('e') /* 101 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(171 & 255));
          }
          else if ((c) == ('p') /* 112 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(184 & 255));
          }
          else if ((c) == ('q') /* 113 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(206 & 255));
          }
          else if ((c) == ('k') /* 107 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(243 & 255));
          }
          else if ((c) == ('\\') /* 92 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(200 & 255));
          }
          else if ((c) == ('l') /* 108 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(241 & 255));
          }
          else if ((c) == ('m') /* 109 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(229 & 255));
          }
          else if ((c) == ('n') /* 110 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(247 & 255));
          }
          else if ((c) == ('h') /* 104 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(238 & 255));
          }
          else if ((c) == ('y') /* 121 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(231 & 255));
          }
        }
      }
    }
  }
  
  /**
   * Only nextChar and markChar are written back. markChar receives the form picked either by
   * IsArabicLamedAleph or by FixArabicConsonants.
   */
  static void FixArabicConsonantMark(
      @ValueTypeParameter VarParameter<RemObjects.Elements.System.UnsignedByte> previousCons,
      @ValueTypeParameter VarParameter<RemObjects.Elements.System.UnsignedByte> currCons,
      @ValueTypeParameter VarParameter<RemObjects.Elements.System.UnsignedByte> nextChar,
      @ValueTypeParameter VarParameter<RemObjects.Elements.System.UnsignedByte> nextNextChar,
      @ValueTypeParameter VarParameter<RemObjects.Elements.System.UnsignedByte> markChar
  ) {
  
    boolean vIsConsNoConnect = __Global.IsArabicNoConnectChar((byte)(currCons.Value.byteValue() & 255));
    boolean vIsPCNC = false;
    // A previous byte of 208 is treated as connecting without asking IsArabicNoConnectChar.
    if (((previousCons.Value.byteValue() & 255)) == (208 /* 208 */)) {
      vIsPCNC = false;
    }
    else {
      vIsPCNC = __Global.IsArabicNoConnectChar((byte)(previousCons.Value.byteValue() & 255));
    }
    boolean vIsConsLast = false;
    // A diacritic right after the consonant is skipped, so the end of the word is judged from the
    // byte after it.
    if (__Global.IsArabicDiacritic((byte)(nextChar.Value.byteValue() & 255))) {
      vIsConsLast = !__Global.IsArabicCharacter((byte)(nextNextChar.Value.byteValue() & 255));
    }
    else {
      vIsConsLast = !__Global.IsArabicCharacter((byte)(nextChar.Value.byteValue() & 255));
    }
    byte consonant = (byte)(currCons.Value.byteValue() & 255);
    byte consonantTurnedToLam = (byte)(previousCons.Value.byteValue() & 255);
    // Fresh wrappers are passed and their values copied back, so any change IsArabicLamedAleph
    // makes to these two bytes reaches the caller.
    VarParameter nextParam = new VarParameter<UnsignedByte>(nextChar.Value);
    VarParameter markParam = new VarParameter<UnsignedByte>(markChar.Value);
    boolean vDone = __Global.IsArabicLamedAleph(consonant,consonantTurnedToLam,(VarParameter<UnsignedByte>)nextParam,false,false,(VarParameter<UnsignedByte>)markParam);
    nextChar.Value = (UnsignedByte)nextParam.Value;
    markChar.Value = (UnsignedByte)markParam.Value;
    // The ordinary consonant rules run only when IsArabicLamedAleph reports that it did not handle
    // the pair. Otherwise the mark it set stands.
    if (!(vDone)) {
      byte cons = (byte)(currCons.Value.byteValue() & 255);
      VarParameter fixedParam = new VarParameter<UnsignedByte>(markChar.Value);
      // The mark's current value goes in but is discarded at once, since FixArabicConsonants
      // overwrites it before reading.
      __Global.FixArabicConsonants(cons,vIsConsNoConnect,vIsPCNC,vIsConsLast,(VarParameter<UnsignedByte>)fixedParam);
      markChar.Value = (UnsignedByte)fixedParam.Value;
    }
  }
}
