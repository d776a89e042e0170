package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

public class __Global {
    static void HebrewUnicodeToChar(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex) {
      // Converts a Unicode Hebrew character into a legacy Hebrew format byte value.  If the Unicode
      // value is 1488 (&#1488;) or greater then the character is from the consonants and "unicodeVal"
      // is passed to HebrewUnicodeConsonants; otherwise it is either a vowel point or one of
      // the cantillation marks, and it is passed to HebrewUnicodePointing or HebrewUnicodeCant.
      // Pre:     unicodeVal is a Unicode value of a Hebrew character.
      
      // Shared state for the nested pointing and cantillation routines
      __Global$3 locals = new __Global$3();
      // The nested routines are members of locals, so theChars is stored here before either of
      // them is called.
      locals.theChars = theChars;
      // Only lower bounds are tested: 1488 and above go to consonants, 1456 to 1487 to pointing,
      // and everything below 1456, including negative values, to cantillation.
      if (unicodeVal >= 1488) {
          // This path receives neither theChars nor newIndex.
          HebrewUnicodeToChar$HebrewUnicodeConsonants(unicodeVal, theChar);
      } else if (unicodeVal >= 1456) { // else is a vowel point
          locals.HebrewUnicodeToChar$HebrewUnicodePointing(unicodeVal, theChar, locals.theChars, newIndex);
      } else { // is a cantillation character
          locals.HebrewUnicodeToChar$HebrewUnicodeCant(unicodeVal, theChar, locals.theChars, newIndex);
      }
    }
}
