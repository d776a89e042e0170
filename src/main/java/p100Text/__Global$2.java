/*
 * Corrects one incoming keystroke, or delete code 8, so that typed Greek, Hebrew, Syriac and
 * Arabic text keeps the right letter forms and marks. CheckAndCorrectGkHebChar reads the font name
 * of the selection and the two auto-correction settings, then hands the character, boxed in a
 * VarParameter, to the matching Correct… or Fix… methods. Each of those asks
 * CorrectGreekHebrewChar$GetTextChars for the selection bounds and the characters around the
 * caret. It then passes them to helpers in evviVel.__Global, writes changed neighbours back with
 * SetCharacter, and returns the possibly replaced character through the same box. CorrectIota is
 * the one step that reads the shared forText field rather than a parameter.
 */
package p100Text;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Has no state beyond forText, so one instance can serve every call as long as that field points
 * at the text being edited.
 */
final class __Global$2 {

public __Global$2() {
}

/**
 * Read only by CorrectIota, and nothing in this class assigns it, so the caller must set it before
 * CheckAndCorrectGkHebChar reaches the iota case.
 */
public TUserText forText;

/**
 * Keeps a letter with separate normal and final forms correct at a word end, both when typing and
 * when deleting; the caller supplies the pair as normalChar and finalChar. Deleting looks at the
 * character left before the caret, while typing looks at the typed character and the one just
 * before it. Only the character one position before selStart can be rewritten in the text; the
 * typed character is changed only through theChar.
 */
void CorrectGreekHebrewChar$CorrectGreekFinalCharacter(TUserText forText, byte normalChar, byte finalChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		short selStart = 0;
		short selEnd = 0;
		short temp;
		byte theCharCopy;
		byte typedChar = 0;
		byte thePrevChar;
		byte newChar = 0;
		byte theNextChar;
		byte theNextNextChar;
		byte temp2;
		
		theCharCopy = 0;
		thePrevChar = 0;
		theNextChar = 0;
		theNextNextChar = 0;
		temp2 = 0;
		// Each output of GetTextChars is boxed in a VarParameter, and each result is unboxed into
		// a local right after the call; the & 255 masks keep every byte in the 0..255 range, so
		// the later int comparisons treat values above 127 as unsigned.
		VarParameter<Short> tempRef = new VarParameter<Short>(Short.valueOf((short)selStart));
		VarParameter<Short> tempRef2 = new VarParameter<Short>(Short.valueOf((short)selEnd));
		VarParameter<UnsignedByte> tempRef3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theCharCopy & 255)));
		VarParameter<UnsignedByte> tempRef4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
		VarParameter<UnsignedByte> tempRef5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar & 255)));
		VarParameter<UnsignedByte> tempRef6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 255)));
		// Fills selStart, selEnd and four context bytes; the four local names here do not match
		// how the other methods label the same outputs, so compare callers by position, not by
		// name.
		__Global.CorrectGreekHebrewChar$GetTextChars(forText, tempRef, tempRef2, tempRef3, tempRef4, tempRef5, tempRef6);
		selStart = (short)tempRef.Value.shortValue();
		selEnd = (short)tempRef2.Value.shortValue();
		theCharCopy = (byte)(tempRef3.Value.byteValue() & 255);
		thePrevChar = (byte)(tempRef4.Value.byteValue() & 255);
		theNextChar = (byte)(tempRef5.Value.byteValue() & 255);
		theNextNextChar = (byte)(tempRef6.Value.byteValue() & 255);
		// The code 8 marks a delete, as the comments below say; everything else is treated as a
		// typed character.
		if (((int)(theChar.Value.byteValue() & 255)) == 8) {
			/* is deleting */
			
			boolean isFinal = evviVel.__Global.IsGkHebWordSeparator(false, (byte)(theNextChar & 255));
			// A non-empty selection means nothing before it moves, so the character just before
			// the selection is examined as it stands.
			if (((int)(selEnd - selStart)) > 0) {
				temp2 = (byte)(thePrevChar & 255);
			}
			else {
				// With a bare caret, the deleted character takes one slot and the check moves to
				// the one before it, so selStart is lowered to keep the write below aimed at that
				// character.
				temp2 = (byte)(theCharCopy & 255);
				selStart -= 1;
			}
			// If the character that is about to end the word is in final form while the following
			// one is not a separator, it reverts to normal; a normal form followed by a separator
			// becomes final. Example: with no selection and selStart = 10, selStart drops to 9 and
			// the rewrite lands at index 8.
			if ((((int)(temp2 & 255)) == ((int)(finalChar & 255))) && !isFinal) {
				temp = (short)(selStart - 1);
				forText.SetCharacter(temp, (byte)(normalChar & 255));
			}
			else if ((((int)(temp2 & 255)) == ((int)(normalChar & 255))) && isFinal) {
				temp = (short)(selStart - 1);
				forText.SetCharacter(temp, (byte)(finalChar & 255));
			}
		}
		else {
			// The typed character is turned final only when it is the normal form and the
			// character after the caret already ends the word.
			typedChar = (byte)(theChar.Value.byteValue() & 255);
			if ((((int)(typedChar & 255)) == ((int)(normalChar & 255))) && evviVel.__Global.IsGkHebWordSeparator(false, (byte)(theNextChar & 255))) {
				/* correct final character */
				theChar.Value = UnsignedByte.valueOf((byte)(finalChar & 255));
			}
			// newChar is re-read after the possible conversion above, so the separator test sees
			// what will actually be inserted.
			newChar = (byte)(theChar.Value.byteValue() & 255);
			// Typing a separator closes the word, so a normal form just before the caret becomes
			// final.
			if (evviVel.__Global.IsGkHebWordSeparator(false, (byte)(newChar & 255))) {
				if (((int)(thePrevChar & 255)) == ((int)(normalChar & 255))) {
					temp = (short)(selStart - 1);
					forText.SetCharacter(temp, (byte)(finalChar & 255));
				}
			}
			else if (((int)(thePrevChar & 255)) == ((int)(finalChar & 255))) {
				// Any non-separator typed after a final form continues the word, so that final
				// form reverts to normal.
				temp = (short)(selStart - 1);
				forText.SetCharacter(temp, (byte)(normalChar & 255));
			}
		}
}

/**
 * Asks FindCorrectAccent which combined character the accent should become, given two of the
 * context bytes, and returns it in theChar. When the helper also reports isUpper, one delete code
 * 8 is keyed into the text first; this happens inside this method, before the caller goes on with
 * the corrected character.
 */
void CorrectGreekHebrewChar$CorrectSimpleGkOverstrike(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		short selStart = 0;
		short selEnd = 0;
		byte theCharCopy;
		byte thePrevChar;
		byte theNextChar;
		byte theNextNextChar;
		byte theNextNextCopy;
		boolean isUpper;
		
		theCharCopy = 0;
		thePrevChar = 0;
		theNextChar = 0;
		theNextNextChar = 0;
		isUpper = false;
		VarParameter<Short> tempRef = new VarParameter<Short>(Short.valueOf((short)selStart));
		VarParameter<Short> tempRef2 = new VarParameter<Short>(Short.valueOf((short)selEnd));
		VarParameter<UnsignedByte> tempRef3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theCharCopy & 255)));
		VarParameter<UnsignedByte> tempRef4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
		VarParameter<UnsignedByte> tempRef5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar & 255)));
		VarParameter<UnsignedByte> tempRef6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 255)));
		__Global.CorrectGreekHebrewChar$GetTextChars(forText, tempRef, tempRef2, tempRef3, tempRef4, tempRef5, tempRef6);
		selStart = (short)tempRef.Value.shortValue();
		selEnd = (short)tempRef2.Value.shortValue();
		theCharCopy = (byte)(tempRef3.Value.byteValue() & 255);
		thePrevChar = (byte)(tempRef4.Value.byteValue() & 255);
		theNextChar = (byte)(tempRef5.Value.byteValue() & 255);
		theNextNextCopy = (byte)(tempRef6.Value.byteValue() & 255);
		Boolean _ref_isUpper = Boolean.valueOf((boolean)isUpper);
		VarParameter<Boolean> tempRef7 = new VarParameter<Boolean>(_ref_isUpper);
		VarParameter<UnsignedByte> tempRef8 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 255)));
		// The third argument is passed as the constant true; isUpper and the replacement character
		// both come back through their boxes.
		evviVel.__Global.FindCorrectAccent((byte)(theCharCopy & 255), (byte)(thePrevChar & 255), true, tempRef7, tempRef8);
		isUpper = (boolean)tempRef7.Value.booleanValue();
		theChar.Value = UnsignedByte.valueOf((byte)(tempRef8.Value.byteValue() & 255));
		// The deletion must come before the caller handles the returned character, or the earlier
		// backskip code would stay in the text next to the corrected one.
		if (isUpper) {
			/* remove the backskip code before loading corrected character */
			forText.KeyIn((byte)8, "");
		}
}

/**
 * Works like CorrectSimpleGkOverstrike, but for a breathing mark typed without overstrike:
 * FindCorrectNonOverStrikeBreathing gets only the previous character and returns both the new
 * theChar and a complex flag. When complex is set, a delete code 8 is keyed in first.
 */
void CorrectGreekHebrewChar$CorrectNonOverstrikeBreathing(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		short selStart = 0;
		short selEnd = 0;
		byte theCharCopy;
		byte thePrevChar;
		byte theNextChar;
		byte theNextNextChar;
		byte theNextNextCopy;
		boolean complex;
		
		theCharCopy = 0;
		thePrevChar = 0;
		theNextChar = 0;
		theNextNextChar = 0;
		complex = false;
		VarParameter<Short> tempRef = new VarParameter<Short>(Short.valueOf((short)selStart));
		VarParameter<Short> tempRef2 = new VarParameter<Short>(Short.valueOf((short)selEnd));
		VarParameter<UnsignedByte> tempRef3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theCharCopy & 255)));
		VarParameter<UnsignedByte> tempRef4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
		VarParameter<UnsignedByte> tempRef5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar & 255)));
		VarParameter<UnsignedByte> tempRef6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 255)));
		__Global.CorrectGreekHebrewChar$GetTextChars(forText, tempRef, tempRef2, tempRef3, tempRef4, tempRef5, tempRef6);
		selStart = (short)tempRef.Value.shortValue();
		selEnd = (short)tempRef2.Value.shortValue();
		theCharCopy = (byte)(tempRef3.Value.byteValue() & 255);
		thePrevChar = (byte)(tempRef4.Value.byteValue() & 255);
		theNextChar = (byte)(tempRef5.Value.byteValue() & 255);
		theNextNextCopy = (byte)(tempRef6.Value.byteValue() & 255);
		VarParameter<UnsignedByte> tempRef7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 255)));
		Boolean _ref_complex = Boolean.valueOf((boolean)complex);
		VarParameter<Boolean> tempRef8 = new VarParameter<Boolean>(_ref_complex);
		// Unlike the accent helper, this one is given the previous character only; the other
		// context bytes are read but not passed.
		evviVel.__Global.FindCorrectNonOverStrikeBreathing((byte)(thePrevChar & 255), tempRef7, tempRef8);
		theChar.Value = UnsignedByte.valueOf((byte)(tempRef7.Value.byteValue() & 255));
		complex = (boolean)tempRef8.Value.booleanValue();
		// Follows the same order rule as the accent path: the backskip is removed here, before the
		// caller handles the corrected character.
		if (complex) {
			/* remove the backskip code before loading corrected character */
			forText.KeyIn((byte)8, "");
		}
}

/**
 * Replaces a breathing mark with the form that FindCorrectBreathing picks from the previous
 * character. It never writes to the text itself; only theChar changes.
 */
void CorrectGreekHebrewChar$CorrectBreathingMark(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		short selStart = 0;
		short selEnd = 0;
		byte theCharCopy;
		byte thePrevChar;
		byte theNextChar;
		byte theNextNextChar;
		byte theNextNextCopy;
		
		theCharCopy = 0;
		thePrevChar = 0;
		theNextChar = 0;
		theNextNextChar = 0;
		VarParameter<Short> tempRef = new VarParameter<Short>(Short.valueOf((short)selStart));
		VarParameter<Short> tempRef2 = new VarParameter<Short>(Short.valueOf((short)selEnd));
		VarParameter<UnsignedByte> tempRef3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theCharCopy & 255)));
		VarParameter<UnsignedByte> tempRef4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
		VarParameter<UnsignedByte> tempRef5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar & 255)));
		VarParameter<UnsignedByte> tempRef6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 255)));
		__Global.CorrectGreekHebrewChar$GetTextChars(forText, tempRef, tempRef2, tempRef3, tempRef4, tempRef5, tempRef6);
		selStart = (short)tempRef.Value.shortValue();
		selEnd = (short)tempRef2.Value.shortValue();
		theCharCopy = (byte)(tempRef3.Value.byteValue() & 255);
		thePrevChar = (byte)(tempRef4.Value.byteValue() & 255);
		theNextChar = (byte)(tempRef5.Value.byteValue() & 255);
		theNextNextCopy = (byte)(tempRef6.Value.byteValue() & 255);
		VarParameter<UnsignedByte> tempRef7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 255)));
		// The returned byte replaces the typed one wholesale, even when it is unchanged.
		evviVel.__Global.FindCorrectBreathing((byte)(thePrevChar & 255), tempRef7);
		theChar.Value = UnsignedByte.valueOf((byte)(tempRef7.Value.byteValue() & 255));
}

/**
 * Picks the iota form through FindCorrectIota and returns it in theChar; it has no text parameter
 * and relies on the forText field.
 */
void CorrectGreekHebrewChar$CorrectIota(@ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		short selStart = 0;
		short selEnd = 0;
		byte theCharCopy;
		byte thePrevChar;
		byte theNextChar;
		byte theNextNextChar;
		byte theNextNextCopy;
		
		theCharCopy = 0;
		thePrevChar = 0;
		theNextChar = 0;
		theNextNextChar = 0;
		// If the field has not been set for the current text, the context read next comes from
		// whatever text it last pointed at.
		TUserText forText = this.forText;
		VarParameter<Short> tempRef = new VarParameter<Short>(Short.valueOf((short)selStart));
		VarParameter<Short> tempRef2 = new VarParameter<Short>(Short.valueOf((short)selEnd));
		VarParameter<UnsignedByte> tempRef3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theCharCopy & 255)));
		VarParameter<UnsignedByte> tempRef4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
		VarParameter<UnsignedByte> tempRef5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar & 255)));
		VarParameter<UnsignedByte> tempRef6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 255)));
		__Global.CorrectGreekHebrewChar$GetTextChars(forText, tempRef, tempRef2, tempRef3, tempRef4, tempRef5, tempRef6);
		selStart = (short)tempRef.Value.shortValue();
		selEnd = (short)tempRef2.Value.shortValue();
		theCharCopy = (byte)(tempRef3.Value.byteValue() & 255);
		thePrevChar = (byte)(tempRef4.Value.byteValue() & 255);
		theNextChar = (byte)(tempRef5.Value.byteValue() & 255);
		theNextNextCopy = (byte)(tempRef6.Value.byteValue() & 255);
		VarParameter<UnsignedByte> tempRef7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 255)));
		// As in the accent path, the third argument is the constant true.
		evviVel.__Global.FindCorrectIota((byte)(theCharCopy & 255), (byte)(thePrevChar & 255), true, tempRef7);
		theChar.Value = UnsignedByte.valueOf((byte)(tempRef7.Value.byteValue() & 255));
}

/**
 * Handles one normal/final consonant pair; CheckAndCorrectGkHebChar calls it once per pair, in
 * sequence, passing on the character each call returns. The direction of a correction is chosen by
 * the order in which normalChar and finalChar are handed to CorrectHebrewConsonantAndVowelChar.
 * For a vowel, only a final form just before the caret is reverted, and only when the word goes on
 * after the caret.
 */
void CorrectGreekHebrewChar$CorrectHebrewFinalCharacter(TUserText forText, byte normalChar, byte finalChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		short selStart = 0;
		short selEnd = 0;
		short temp;
		byte theCharCopy;
		byte thePrevChar;
		byte theNextChar;
		byte theNextNextChar;
		byte theNextNextCopy;
		boolean fixCafStart;
		byte prevPrevChar;
		byte temp4;
		byte temp5;
		
		theCharCopy = 0;
		thePrevChar = 0;
		theNextChar = 0;
		theNextNextChar = 0;
		prevPrevChar = 0;
		temp4 = 0;
		temp5 = 0;
		// fixCafStart is set only for the pair whose normal form is 107 and is passed unchanged to
		// every CorrectHebrewConsonantAndVowelChar call below.
		fixCafStart = ((int)(normalChar & 255)) == 107;
		VarParameter<Short> tempRef = new VarParameter<Short>(Short.valueOf((short)selStart));
		VarParameter<Short> tempRef2 = new VarParameter<Short>(Short.valueOf((short)selEnd));
		VarParameter<UnsignedByte> tempRef3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theCharCopy & 255)));
		VarParameter<UnsignedByte> tempRef4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
		VarParameter<UnsignedByte> tempRef5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar & 255)));
		VarParameter<UnsignedByte> tempRef6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 255)));
		__Global.CorrectGreekHebrewChar$GetTextChars(forText, tempRef, tempRef2, tempRef3, tempRef4, tempRef5, tempRef6);
		selStart = (short)tempRef.Value.shortValue();
		selEnd = (short)tempRef2.Value.shortValue();
		prevPrevChar = (byte)(tempRef3.Value.byteValue() & 255);
		thePrevChar = (byte)(tempRef4.Value.byteValue() & 255);
		theNextChar = (byte)(tempRef5.Value.byteValue() & 255);
		theNextNextCopy = (byte)(tempRef6.Value.byteValue() & 255);
		// The same delete code 8 test as in the Greek method; temp5 and temp4 then name the two
		// characters that will sit before the caret once the delete is done.
		if (((int)(theChar.Value.byteValue() & 255)) == 8) {
			/* is deleting */
			
			if (((int)(selEnd - selStart)) > 0) {
				/* characters selected so the previous characters stay in place */
				temp5 = (byte)(thePrevChar & 255);
				// With a selection, the two characters before it are unchanged by the delete, so
				// they are used as they stand.
				temp4 = (byte)(prevPrevChar & 255);
			}
			else {
				/* no selections, changes are based on the character
				           abandoned */
				
				temp5 = (byte)(prevPrevChar & 255);
				// With a bare caret, one character disappears, so the pair shifts back by one: the
				// former second-previous becomes temp5, and index selStart - 3 is read for temp4.
				// For example, selStart = 12 reads index 9 and then becomes 11.
				temp = (short)(selStart - 3);
				temp4 = (byte)(forText.GetCharacter(temp) & 255);
				
				/* move selection back one position */
				selStart -= 1;
			}
			// No correction runs when temp4 is a separator.
			if (!evviVel.__Global.IsGkHebWordSeparator(true, (byte)(temp4 & 255))) {
				// A separator after the deletion point means the new last letter ends a word, so
				// the pair is passed in normal-then-final order; otherwise the reversed order asks
				// for the normal form.
				if (evviVel.__Global.IsGkHebWordSeparator(true, (byte)(theNextChar & 255))) {
					/* next char is word separator */
					
					__Global.CorrectGreekHebrewChar$CorrectHebrewConsonantAndVowelChar(forText, fixCafStart, (short)selStart, (byte)(normalChar & 255), (byte)(finalChar & 255), (byte)(temp5 & 255), (byte)(temp4 & 255));
				}
				else {
					/* set final and normal correctly */
					
					__Global.CorrectGreekHebrewChar$CorrectHebrewConsonantAndVowelChar(forText, fixCafStart, (short)selStart, (byte)(finalChar & 255), (byte)(normalChar & 255), (byte)(temp5 & 255), (byte)(temp4 & 255));
				}
			}
		}
		else {
			/* not deleting so handle normal case of incoming consonant */
			
			if (evviVel.__Global.IsHebrewVowel((byte)(theChar.Value.byteValue() & 255))) {
				/* character is a vowel */
				
				if (!evviVel.__Global.IsGkHebWordSeparator(true, (byte)(theNextChar & 255)) && (((int)(thePrevChar & 255)) == ((int)(finalChar & 255)))) {
					/* set normal mem or kaf before vowel */
					
					temp = (short)(selStart - 1);
					// Only the character just before the caret is touched; the vowel itself is
					// never converted.
					forText.SetCharacter(temp, (byte)(normalChar & 255));
				}
			}
			else if (evviVel.__Global.IsGkHebWordSeparator(true, (byte)(theChar.Value.byteValue() & 255))) {
				/* character is a word separator */
				
				/* set final and normal correctly */
				temp5 = (byte)(thePrevChar & 255);
				// Typing a separator closes the word, so the two characters before the caret are
				// passed in normal-then-final order, which lets the previous letter take its final
				// form.
				temp4 = (byte)(prevPrevChar & 255);
				// Unlike the delete path, no separator test on temp4 guards this call.
				__Global.CorrectGreekHebrewChar$CorrectHebrewConsonantAndVowelChar(forText, fixCafStart, (short)selStart, (byte)(normalChar & 255), (byte)(finalChar & 255), (byte)(temp5 & 255), (byte)(temp4 & 255));
			}
			else {
				/* character is not a word separator */
				
				/* this means that the previous char might have to be changed */
				
				__Global.CorrectGreekHebrewChar$CorrectHebrewConsonantAndVowelChar(forText, fixCafStart, (short)selStart, (byte)(finalChar & 255), (byte)(normalChar & 255), (byte)(thePrevChar & 255), (byte)(prevPrevChar & 255));
			}
			// Runs after the branch above, on the possibly updated theChar. Requiring a
			// non-separator before the caret means a letter standing alone between separators is
			// left in normal form. This test uses theChar directly and is not limited to the
			// non-vowel branch.
			if ((((int)(theChar.Value.byteValue() & 255)) == ((int)(normalChar & 255))) && evviVel.__Global.IsGkHebWordSeparator(true, (byte)(theNextChar & 255)) && !evviVel.__Global.IsGkHebWordSeparator(true, (byte)(thePrevChar & 255))) {
				/* if character is normal char and next char is word separator
					   then this char should be final */
				
				/* convert final char if there is a character before and not deleting */
				
				theChar.Value = UnsignedByte.valueOf((byte)(finalChar & 255));
			}
		}
}

/**
 * Checks whether a vowel may attach to the preceding characters and, if so, lets
 * CorrectExactHebrewVowel choose the final vowel code. The previous-character values this method
 * updates stay local; only theChar goes back to the caller. If the vowel is refused, a beep sounds
 * and theChar is left as typed.
 */
void CorrectGreekHebrewChar$CorrectHebrewVowel(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		short selStart = 0;
		short selEnd = 0;
		byte prevPrevChar;
		byte thePrevChar;
		byte theNextChar;
		byte theNextNextChar;
		byte theNextNextCopy;
		boolean allowVowel;
		
		prevPrevChar = 0;
		thePrevChar = 0;
		theNextChar = 0;
		theNextNextChar = 0;
		VarParameter<Short> tempRef = new VarParameter<Short>(Short.valueOf((short)selStart));
		VarParameter<Short> tempRef2 = new VarParameter<Short>(Short.valueOf((short)selEnd));
		VarParameter<UnsignedByte> tempRef3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(prevPrevChar & 255)));
		VarParameter<UnsignedByte> tempRef4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
		VarParameter<UnsignedByte> tempRef5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar & 255)));
		VarParameter<UnsignedByte> tempRef6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 255)));
		__Global.CorrectGreekHebrewChar$GetTextChars(forText, tempRef, tempRef2, tempRef3, tempRef4, tempRef5, tempRef6);
		selStart = (short)tempRef.Value.shortValue();
		selEnd = (short)tempRef2.Value.shortValue();
		prevPrevChar = (byte)(tempRef3.Value.byteValue() & 255);
		thePrevChar = (byte)(tempRef4.Value.byteValue() & 255);
		theNextChar = (byte)(tempRef5.Value.byteValue() & 255);
		theNextNextCopy = (byte)(tempRef6.Value.byteValue() & 255);
		VarParameter<UnsignedByte> tempRef7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(prevPrevChar & 255)));
		VarParameter<UnsignedByte> tempRef8 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
		// CanAddHebrewVowel takes both previous characters by reference; the values it writes back
		// are the ones then handed to CorrectExactHebrewVowel.
		allowVowel = (boolean)evviVel.__Global.CanAddHebrewVowel(tempRef7, tempRef8);
		prevPrevChar = (byte)(tempRef7.Value.byteValue() & 255);
		thePrevChar = (byte)(tempRef8.Value.byteValue() & 255);
		// Both the previous character and the vowel go in by reference, so the pair can be
		// adjusted together.
		if (allowVowel) {
			/* fix the vowel with the previous character */
			
			/* determine the new previous character and vowel */
			
			VarParameter<UnsignedByte> tempRef9 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
			VarParameter<UnsignedByte> tempRef10 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 255)));
			// Only the second result is copied into theChar below; the first stays in a local.
			evviVel.__Global.CorrectExactHebrewVowel(tempRef9, tempRef10);
			thePrevChar = (byte)(tempRef9.Value.byteValue() & 255);
			theChar.Value = UnsignedByte.valueOf((byte)(tempRef10.Value.byteValue() & 255));
		}
		else {
			/* error */
			
			lanroRo.__Global.OTBeep((short)10);
		}
}

/**
 * Uses the same permission-then-correct pattern as CorrectHebrewVowel, with CanAddDagesh and
 * CorrectExactHebrewDagesh. A refused dagesh beeps and leaves theChar unchanged.
 */
void CorrectGreekHebrewChar$CorrectDagesh(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		short selStart = 0;
		short selEnd = 0;
		byte prevPrevChar;
		byte thePrevChar;
		byte theNextChar;
		byte theNextNextChar;
		byte theNextNextCopy;
		boolean allowDagesh;
		
		prevPrevChar = 0;
		thePrevChar = 0;
		theNextChar = 0;
		theNextNextChar = 0;
		VarParameter<Short> tempRef = new VarParameter<Short>(Short.valueOf((short)selStart));
		VarParameter<Short> tempRef2 = new VarParameter<Short>(Short.valueOf((short)selEnd));
		VarParameter<UnsignedByte> tempRef3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(prevPrevChar & 255)));
		VarParameter<UnsignedByte> tempRef4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
		VarParameter<UnsignedByte> tempRef5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar & 255)));
		VarParameter<UnsignedByte> tempRef6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 255)));
		__Global.CorrectGreekHebrewChar$GetTextChars(forText, tempRef, tempRef2, tempRef3, tempRef4, tempRef5, tempRef6);
		selStart = (short)tempRef.Value.shortValue();
		selEnd = (short)tempRef2.Value.shortValue();
		prevPrevChar = (byte)(tempRef3.Value.byteValue() & 255);
		thePrevChar = (byte)(tempRef4.Value.byteValue() & 255);
		theNextChar = (byte)(tempRef5.Value.byteValue() & 255);
		theNextNextCopy = (byte)(tempRef6.Value.byteValue() & 255);
		VarParameter<UnsignedByte> tempRef7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(prevPrevChar & 255)));
		VarParameter<UnsignedByte> tempRef8 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
		// The two previous characters are passed by reference, and their updated values feed the
		// correction step.
		allowDagesh = (boolean)evviVel.__Global.CanAddDagesh(tempRef7, tempRef8);
		prevPrevChar = (byte)(tempRef7.Value.byteValue() & 255);
		thePrevChar = (byte)(tempRef8.Value.byteValue() & 255);
		// Only the returned dagesh code reaches the caller through theChar.
		if (allowDagesh) {
			/* determine the new previous character and dagesh */
			
			VarParameter<UnsignedByte> tempRef9 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
			VarParameter<UnsignedByte> tempRef10 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 255)));
			evviVel.__Global.CorrectExactHebrewDagesh(tempRef9, tempRef10);
			thePrevChar = (byte)(tempRef9.Value.byteValue() & 255);
			theChar.Value = UnsignedByte.valueOf((byte)(tempRef10.Value.byteValue() & 255));
		}
		else {
			/* error */
			
			lanroRo.__Global.OTBeep((short)10);
		}
}

/**
 * Hands a holem edit to FixDeletedHolem or FixNextHolem. The dispatcher calls it for every
 * character when accents are on, including the delete code 8, so the delete branch here runs on
 * every deletion in that font.
 */
void CorrectGreekHebrewChar$CorrectHolem(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		short selStart = 0;
		short selEnd = 0;
		short temp;
		byte prevPrevChar;
		byte thePrevChar;
		byte theNextChar;
		byte theNextNextChar;
		byte temp4;
		byte temp5;
		
		prevPrevChar = 0;
		thePrevChar = 0;
		theNextChar = 0;
		theNextNextChar = 0;
		temp4 = 0;
		temp5 = 0;
		VarParameter<Short> tempRef = new VarParameter<Short>(Short.valueOf((short)selStart));
		VarParameter<Short> tempRef2 = new VarParameter<Short>(Short.valueOf((short)selEnd));
		VarParameter<UnsignedByte> tempRef3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(prevPrevChar & 255)));
		VarParameter<UnsignedByte> tempRef4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
		VarParameter<UnsignedByte> tempRef5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar & 255)));
		VarParameter<UnsignedByte> tempRef6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 255)));
		__Global.CorrectGreekHebrewChar$GetTextChars(forText, tempRef, tempRef2, tempRef3, tempRef4, tempRef5, tempRef6);
		selStart = (short)tempRef.Value.shortValue();
		selEnd = (short)tempRef2.Value.shortValue();
		prevPrevChar = (byte)(tempRef3.Value.byteValue() & 255);
		thePrevChar = (byte)(tempRef4.Value.byteValue() & 255);
		theNextChar = (byte)(tempRef5.Value.byteValue() & 255);
		theNextNextChar = (byte)(tempRef6.Value.byteValue() & 255);
		// The same window shift as in CorrectHebrewFinalCharacter: temp5 and temp4 become the two
		// characters that will precede the caret after the delete.
		if (((int)(theChar.Value.byteValue() & 255)) == 8) {
			/* is deleting */
			
			if (((int)(selEnd - selStart)) > 0) {
				/* characters selected so the previous characters stay in place */
				temp5 = (byte)(thePrevChar & 255);
				temp4 = (byte)(prevPrevChar & 255);
			}
			else {
				/* no selections, changes are based on the character
				           abandoned */
				
				temp5 = (byte)(prevPrevChar & 255);
				// selStart - 1 - 1 - 1 is selStart - 3; with selStart = 7, index 4 is read and
				// selStart then becomes 6.
				temp = (short)(selStart - 1 - 1 - 1);
				temp4 = (byte)(forText.GetCharacter(temp) & 255);
				
				/* move selection back one position */
				selStart -= 1;
			}
			// Both following characters are passed along with the shifted pair, so the helper can
			// judge the surroundings on both sides of the deletion point.
			__Global.FixDeletedHolem(forText, (short)selStart, (byte)(theNextChar & 255), (byte)(theNextNextChar & 255), (byte)(temp5 & 255), (byte)(temp4 & 255));
		}
		else {
			/* not deleting so handle normal case of incoming holem */
			
			VarParameter<UnsignedByte> tempRef7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 255)));
			// In the non-delete case the helper gets the text itself and can rewrite neighbours
			// there; the incoming character comes back through the box.
			__Global.FixNextHolem(forText, (byte)(thePrevChar & 255), (byte)(prevPrevChar & 255), (byte)(theNextChar & 255), tempRef7);
			theChar.Value = UnsignedByte.valueOf((byte)(tempRef7.Value.byteValue() & 255));
		}
}

/**
 * Corrects an overstrike diacritic only when IsRosettaOverstrike accepts the incoming character;
 * any other character returns at once without the context being read. CorrectRosettaOverstrike may
 * change both the previous character and theChar, but only theChar leaves this method.
 */
void CorrectGreekHebrewChar$FixRosettaOverstrike(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		short selStart = 0;
		short selEnd = 0;
		byte prevPrevChar;
		byte thePrevChar;
		byte theNextChar;
		byte theNextNextChar;
		
		prevPrevChar = 0;
		thePrevChar = 0;
		theNextChar = 0;
		theNextNextChar = 0;
		// The cheap classification test runs first, so the text is read only for characters that
		// need the correction.
		if (evviVel.__Global.IsRosettaOverstrike((byte)(theChar.Value.byteValue() & 255))) {
			/* correct the overstrike character as necessary */
			
			VarParameter<Short> tempRef = new VarParameter<Short>(Short.valueOf((short)selStart));
			VarParameter<Short> tempRef2 = new VarParameter<Short>(Short.valueOf((short)selEnd));
			VarParameter<UnsignedByte> tempRef3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(prevPrevChar & 255)));
			VarParameter<UnsignedByte> tempRef4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
			VarParameter<UnsignedByte> tempRef5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar & 255)));
			VarParameter<UnsignedByte> tempRef6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 255)));
			__Global.CorrectGreekHebrewChar$GetTextChars(forText, tempRef, tempRef2, tempRef3, tempRef4, tempRef5, tempRef6);
			selStart = (short)tempRef.Value.shortValue();
			selEnd = (short)tempRef2.Value.shortValue();
			prevPrevChar = (byte)(tempRef3.Value.byteValue() & 255);
			thePrevChar = (byte)(tempRef4.Value.byteValue() & 255);
			theNextChar = (byte)(tempRef5.Value.byteValue() & 255);
			theNextNextChar = (byte)(tempRef6.Value.byteValue() & 255);
			VarParameter<UnsignedByte> tempRef7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
			VarParameter<UnsignedByte> tempRef8 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 255)));
			// The previous character goes in by reference; its updated value is kept only in a
			// local.
			evviVel.__Global.CorrectRosettaOverstrike(tempRef7, tempRef8);
			thePrevChar = (byte)(tempRef7.Value.byteValue() & 255);
			theChar.Value = UnsignedByte.valueOf((byte)(tempRef8.Value.byteValue() & 255));
		}
}

/**
 * Has the same shape as FixRosettaOverstrike, but it is gated by IsUncialDiacritic and corrects
 * with CorrectSylvanusOverstrike.
 */
void CorrectGreekHebrewChar$FixSylvanusOverstrike(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		short selStart = 0;
		short selEnd = 0;
		byte prevPrevChar;
		byte thePrevChar;
		byte theNextChar;
		byte theNextNextChar;
		
		prevPrevChar = 0;
		thePrevChar = 0;
		theNextChar = 0;
		theNextNextChar = 0;
		// Characters outside the diacritic set pass through unchanged.
		if (evviVel.__Global.IsUncialDiacritic((byte)(theChar.Value.byteValue() & 255))) {
			/* correct the overstrike character as necessary */
			
			VarParameter<Short> tempRef = new VarParameter<Short>(Short.valueOf((short)selStart));
			VarParameter<Short> tempRef2 = new VarParameter<Short>(Short.valueOf((short)selEnd));
			VarParameter<UnsignedByte> tempRef3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(prevPrevChar & 255)));
			VarParameter<UnsignedByte> tempRef4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
			VarParameter<UnsignedByte> tempRef5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar & 255)));
			VarParameter<UnsignedByte> tempRef6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 255)));
			__Global.CorrectGreekHebrewChar$GetTextChars(forText, tempRef, tempRef2, tempRef3, tempRef4, tempRef5, tempRef6);
			selStart = (short)tempRef.Value.shortValue();
			selEnd = (short)tempRef2.Value.shortValue();
			prevPrevChar = (byte)(tempRef3.Value.byteValue() & 255);
			thePrevChar = (byte)(tempRef4.Value.byteValue() & 255);
			theNextChar = (byte)(tempRef5.Value.byteValue() & 255);
			theNextNextChar = (byte)(tempRef6.Value.byteValue() & 255);
			VarParameter<UnsignedByte> tempRef7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
			VarParameter<UnsignedByte> tempRef8 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 255)));
			// As in the Rosetta path, the previous character's update stays local and only theChar
			// is returned.
			evviVel.__Global.CorrectSylvanusOverstrike(tempRef7, tempRef8);
			thePrevChar = (byte)(tempRef7.Value.byteValue() & 255);
			theChar.Value = UnsignedByte.valueOf((byte)(tempRef8.Value.byteValue() & 255));
		}
}

/**
 * Reshapes letters for the two scripts that join their letters, both for a typed character and for
 * the code 8 delete, by rewriting the neighbours on both sides of the caret. isArabic chooses
 * between CorrectArabicCharacters, which can also change the second character after the caret, and
 * CorrectSyriacCharacters, which receives that character by value. The value 32 serves as a "leave
 * as is" result: no neighbour whose new value is 32 is ever written.
 */
void CorrectGreekHebrewChar$FixSyriacArabicOverstrike(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> theChar, boolean isArabic) {
		short selStart = 0;
		short selEnd = 0;
		short temp;
		byte thePrevPrevChar;
		byte thePrevChar;
		byte theNextChar;
		byte theNextNextChar;
		byte newPrevChar;
		byte newNextChar;
		byte tempChar;
		byte savePrevChar;
		byte saveNextChar;
		byte saveNextNextChar;
		boolean usePrevPrev;
		Boolean _ref_usePrevPrev;
		
		thePrevPrevChar = 0;
		thePrevChar = 0;
		theNextChar = 0;
		theNextNextChar = 0;
		newPrevChar = 0;
		newNextChar = 0;
		tempChar = 0;
		savePrevChar = 0;
		usePrevPrev = false;
		// This initial box is replaced before each helper call, so usePrevPrev always starts false
		// for the helper.
		_ref_usePrevPrev = Boolean.valueOf(usePrevPrev);
		
		VarParameter<Short> tempRef = new VarParameter<Short>(Short.valueOf((short)selStart));
		VarParameter<Short> tempRef2 = new VarParameter<Short>(Short.valueOf((short)selEnd));
		VarParameter<UnsignedByte> tempRef3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevPrevChar & 255)));
		VarParameter<UnsignedByte> tempRef4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(thePrevChar & 255)));
		VarParameter<UnsignedByte> tempRef5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar & 255)));
		VarParameter<UnsignedByte> tempRef6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 255)));
		__Global.CorrectGreekHebrewChar$GetTextChars(forText, tempRef, tempRef2, tempRef3, tempRef4, tempRef5, tempRef6);
		selStart = (short)tempRef.Value.shortValue();
		selEnd = (short)tempRef2.Value.shortValue();
		thePrevPrevChar = (byte)(tempRef3.Value.byteValue() & 255);
		thePrevChar = (byte)(tempRef4.Value.byteValue() & 255);
		theNextChar = (byte)(tempRef5.Value.byteValue() & 255);
		theNextNextChar = (byte)(tempRef6.Value.byteValue() & 255);
		
		/* make copies of the next letters */
		saveNextChar = (byte)(theNextChar & 255);
		// These copies are compared with the helpers' results at the end, so a next character is
		// written back only when the helper actually changed it.
		saveNextNextChar = (byte)(theNextNextChar & 255);
		// Deleting is modelled as a window slide: the character that will sit just before the
		// caret goes into tempChar, the one before it into thePrevChar, and thePrevPrevChar is set
		// to 32.
		if (((int)(theChar.Value.byteValue() & 255)) == 8) {
			/* is deleting */
			
			if (((int)(selEnd - selStart)) > 0) {
				/* characters selected so handle those that could change */
				
				/* remove a previous character */
				tempChar = thePrevChar;
				// With a selection, the previous character survives, so it becomes tempChar and
				// the second-previous moves up one slot.
				thePrevChar = thePrevPrevChar;
				thePrevPrevChar = (byte)32;
			}
			else {
				/* no selections, changes are based on the character
				           abandoned */
				
				/* move all back one letter */
				tempChar = (byte)(thePrevPrevChar & 255);
				// With a bare caret, the former second-previous becomes tempChar and index
				// selStart - 3 fills the slot before it. For example, selStart = 20 reads index 17
				// and selStart then becomes 19.
				temp = (short)(selStart - 3);
				thePrevChar = (byte)(forText.GetCharacter(temp) & 255);
				thePrevPrevChar = (byte)32;
				selStart -= 1;
			}
			
			/* make a backup copy of the character being deleted */
			savePrevChar = (byte)(tempChar & 255);
			// In the delete path, tempChar takes the place of the typed character, so the helper
			// reshapes the letter that the deletion leaves at the end.
			if (isArabic) {
				VarParameter<UnsignedByte> tempRef7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 255)));
				VarParameter<UnsignedByte> tempRef8 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(tempChar & 255)));
				VarParameter<UnsignedByte> tempRef9 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newPrevChar & 255)));
				VarParameter<UnsignedByte> tempRef10 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newNextChar & 255)));
				_ref_usePrevPrev = Boolean.valueOf((boolean)usePrevPrev);
				VarParameter<Boolean> tempRef11 = new VarParameter<Boolean>(_ref_usePrevPrev);
				// The Arabic helper gets three context bytes by value; the second-next character,
				// tempChar, newPrevChar, newNextChar and usePrevPrev come back by reference.
				evviVel.__Global.CorrectArabicCharacters((byte)(thePrevPrevChar & 255), (byte)(thePrevChar & 255), (byte)(theNextChar & 255), tempRef7, tempRef8, tempRef9, tempRef10, tempRef11);
				theNextNextChar = (byte)(tempRef7.Value.byteValue() & 255);
				tempChar = (byte)(tempRef8.Value.byteValue() & 255);
				newPrevChar = (byte)(tempRef9.Value.byteValue() & 255);
				newNextChar = (byte)(tempRef10.Value.byteValue() & 255);
				usePrevPrev = (boolean)tempRef11.Value.booleanValue();
			}
			else {
				VarParameter<UnsignedByte> tempRef7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(tempChar & 255)));
				VarParameter<UnsignedByte> tempRef8 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newPrevChar & 255)));
				VarParameter<UnsignedByte> tempRef9 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newNextChar & 255)));
				_ref_usePrevPrev = Boolean.valueOf((boolean)usePrevPrev);
				VarParameter<Boolean> tempRef10 = new VarParameter<Boolean>(_ref_usePrevPrev);
				// The Syriac helper takes the second-next character by value, so in this branch
				// theNextNextChar keeps the value read from the text.
				evviVel.__Global.CorrectSyriacCharacters((byte)(thePrevPrevChar & 255), (byte)(thePrevChar & 255), (byte)(theNextChar & 255), (byte)(theNextNextChar & 255), tempRef7, tempRef8, tempRef9, tempRef10);
				tempChar = (byte)(tempRef7.Value.byteValue() & 255);
				newPrevChar = (byte)(tempRef8.Value.byteValue() & 255);
				newNextChar = (byte)(tempRef9.Value.byteValue() & 255);
				usePrevPrev = (boolean)tempRef10.Value.booleanValue();
			}
			
			// Continuing the trace above: with selStart now 19, a changed tempChar goes to index
			// 18 and a changed newPrevChar to index 17; usePrevPrev is not consulted when
			// deleting.
			if (((int)(tempChar & 255)) != ((int)(savePrevChar & 255))) {
				/* change the character before the selection */
				temp = (short)(selStart - 1);
				forText.SetCharacter(temp, (byte)(tempChar & 255));
			}
			// A newPrevChar equal to the shifted thePrevChar needs no write.
			if ((((int)(newPrevChar & 255)) != 32) && (((int)(newPrevChar & 255)) != ((int)(thePrevChar & 255)))) {
				/* correct the character before that one */
				temp = (short)(selStart - 2);
				forText.SetCharacter(temp, (byte)(newPrevChar & 255));
			}
		}
		else {
			/* is not deleting so handle normal case of incoming character */
			
			if (isArabic) {
				VarParameter<UnsignedByte> tempRef7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 255)));
				VarParameter<UnsignedByte> tempRef8 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 255)));
				VarParameter<UnsignedByte> tempRef9 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newPrevChar & 255)));
				VarParameter<UnsignedByte> tempRef10 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newNextChar & 255)));
				_ref_usePrevPrev = Boolean.valueOf((boolean)usePrevPrev);
				VarParameter<Boolean> tempRef11 = new VarParameter<Boolean>(_ref_usePrevPrev);
				evviVel.__Global.CorrectArabicCharacters((byte)(thePrevPrevChar & 255), (byte)(thePrevChar & 255), (byte)(theNextChar & 255), tempRef7, tempRef8, tempRef9, tempRef10, tempRef11);
				theNextNextChar = (byte)(tempRef7.Value.byteValue() & 255);
				theChar.Value = UnsignedByte.valueOf((byte)(tempRef8.Value.byteValue() & 255));
				newPrevChar = (byte)(tempRef9.Value.byteValue() & 255);
				newNextChar = (byte)(tempRef10.Value.byteValue() & 255);
				usePrevPrev = (boolean)tempRef11.Value.booleanValue();
			}
			else {
				VarParameter<UnsignedByte> tempRef7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 255)));
				VarParameter<UnsignedByte> tempRef8 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newPrevChar & 255)));
				VarParameter<UnsignedByte> tempRef9 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newNextChar & 255)));
				_ref_usePrevPrev = Boolean.valueOf((boolean)usePrevPrev);
				VarParameter<Boolean> tempRef10 = new VarParameter<Boolean>(_ref_usePrevPrev);
				evviVel.__Global.CorrectSyriacCharacters((byte)(thePrevPrevChar & 255), (byte)(thePrevChar & 255), (byte)(theNextChar & 255), (byte)(theNextNextChar & 255), tempRef7, tempRef8, tempRef9, tempRef10);
				theChar.Value = UnsignedByte.valueOf((byte)(tempRef7.Value.byteValue() & 255));
				newPrevChar = (byte)(tempRef8.Value.byteValue() & 255);
				newNextChar = (byte)(tempRef9.Value.byteValue() & 255);
				usePrevPrev = (boolean)tempRef10.Value.booleanValue();
			}
			// When typing, usePrevPrev selects the slot for newPrevChar: selStart - 2 if set,
			// otherwise selStart - 1. Unlike the delete path, this write is not skipped when the
			// value is unchanged.
			if (((int)(newPrevChar & 255)) != 32) {
				// The typed character itself is not written here; it goes back only through
				// theChar.
				if (usePrevPrev) {
					/* change the character before the character before */
					temp = (short)(selStart - 2);
					forText.SetCharacter(temp, (byte)(newPrevChar & 255));
				}
				else {
					/* change the last character */
					temp = (short)(selStart - 1);
					forText.SetCharacter(temp, (byte)(newPrevChar & 255));
				}
			}
		}
		// This step runs after both branches. The next character is written at selEnd, after the
		// selection rather than after the caret, and only if the helper changed it to something
		// other than 32.
		if ((((int)(saveNextChar & 255)) != ((int)(newNextChar & 255))) && (((int)(newNextChar & 255)) != 32)) {
			/* change the current next character */
			forText.SetCharacter(selEnd, (byte)(newNextChar & 255));
		}
		// Only the Arabic helper can change theNextNextChar, so this write at selEnd + 1 happens
		// only on that path.
		if ((((int)(saveNextNextChar & 255)) != ((int)(theNextNextChar & 255))) && (((int)(theNextNextChar & 255)) != 32)) {
			/* change the current next next character */
			forText.SetCharacter((short)(selEnd + 1), (byte)(theNextNextChar & 255));
		}
}

/**
 * Reads the font name of the selection, compares it with five literals, and runs the matching
 * corrections in place on c, but only when the relevant setting in gDefault is on. A name can
 * equal at most one literal, so at most one font block does any work. Inside a block, each step
 * reads c as left by the step before, so the order of the steps decides which tests a converted
 * character meets next.
 */
void CorrectGreekHebrewChar$CheckAndCorrectGkHebChar(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> c) {
		String currentFName = null;
		TText fAText;
		boolean isRosetta;
		
		/* see if the inserted char has to be special coded for a Greek/Hebrew font */
		
		/* font of the selection */
		
		fAText = forText.fAText;
		// The font name comes back through a VarParameter, and then through the string comparisons
		// below.
		VarParameter<String> tempRef = new VarParameter<String>(currentFName);
		fAText.GetSelCharFont(tempRef);
		currentFName = (String)tempRef.Value;
		// For the first Greek-style font, the final-letter step runs before the accent steps, so
		// those steps test the character after any final-form conversion.
		if (RemObjects.Elements.System.__Global.op_Equality(currentFName, "Helena")) {
			/* Helena font */
			
			if (p030Settings.__Global.gDefault.autoGkHebEnding) {
				/* auto final character is on */
				
				VarParameter<UnsignedByte> tempRef2 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
				// The Greek final-letter pass is run with one fixed normal/final pair.
				CorrectGreekHebrewChar$CorrectGreekFinalCharacter(forText, (byte)115, (byte)167, tempRef2);
				c.Value = UnsignedByte.valueOf((byte)(tempRef2.Value.byteValue() & 255));
			}
			// These four tests are plain ifs, not else-ifs: a character that one correction turns
			// into a member of a later class is corrected again by that later step.
			if (p030Settings.__Global.gDefault.autoGkHebAccents) {
				/* auto accents is on */
				
				if (evviVel.__Global.IsSimpleGkOverstrike((byte)(c.Value.byteValue() & 255))) {
					/* accent character */
					
					VarParameter<UnsignedByte> tempRef3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
					// This call may also key a delete code 8 into the text before returning.
					CorrectGreekHebrewChar$CorrectSimpleGkOverstrike(forText, tempRef3);
					c.Value = UnsignedByte.valueOf((byte)(tempRef3.Value.byteValue() & 255));
				}
				if (evviVel.__Global.IsSimpleBreathingMark((byte)(c.Value.byteValue() & 255))) {
					/* breathing character */
					
					VarParameter<UnsignedByte> tempRef4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
					CorrectGreekHebrewChar$CorrectNonOverstrikeBreathing(forText, tempRef4);
					c.Value = UnsignedByte.valueOf((byte)(tempRef4.Value.byteValue() & 255));
				}
				if (evviVel.__Global.IsBreathingMark((byte)(c.Value.byteValue() & 255))) {
					/* then correct a breathing mark */
					
					/* breathing mark */
					
					VarParameter<UnsignedByte> tempRef5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
					CorrectGreekHebrewChar$CorrectBreathingMark(forText, tempRef5);
					c.Value = UnsignedByte.valueOf((byte)(tempRef5.Value.byteValue() & 255));
				}
				if (evviVel.__Global.IsIota((byte)(c.Value.byteValue() & 255))) {
					/* iota */
					
					/* then correct iota */
					
					VarParameter<UnsignedByte> tempRef6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
					// CorrectIota takes no text argument, so this step depends on the forText
					// field being set for the same text.
					CorrectGreekHebrewChar$CorrectIota(tempRef6);
					c.Value = UnsignedByte.valueOf((byte)(tempRef6.Value.byteValue() & 255));
				}
			}
		}
		// For the Hebrew-style font, five consonant pairs are checked in a fixed order, and each
		// call receives c as left by the previous call.
		if (RemObjects.Elements.System.__Global.op_Equality(currentFName, "Yehudit")) {
			/* Yehudit font */
			
			if (p030Settings.__Global.gDefault.autoGkHebEnding) {
				/* auto final character is on */
				
				VarParameter<UnsignedByte> tempRef7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
				// Each call gets a different normal/final pair; only the pair whose normal form is
				// 107 sets fixCafStart inside the callee.
				CorrectGreekHebrewChar$CorrectHebrewFinalCharacter(forText, (byte)109, (byte)77, tempRef7);
				c.Value = UnsignedByte.valueOf((byte)(tempRef7.Value.byteValue() & 255));
				VarParameter<UnsignedByte> tempRef8 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
				CorrectGreekHebrewChar$CorrectHebrewFinalCharacter(forText, (byte)110, (byte)78, tempRef8);
				c.Value = UnsignedByte.valueOf((byte)(tempRef8.Value.byteValue() & 255));
				VarParameter<UnsignedByte> tempRef9 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
				CorrectGreekHebrewChar$CorrectHebrewFinalCharacter(forText, (byte)112, (byte)80, tempRef9);
				c.Value = UnsignedByte.valueOf((byte)(tempRef9.Value.byteValue() & 255));
				VarParameter<UnsignedByte> tempRef10 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
				CorrectGreekHebrewChar$CorrectHebrewFinalCharacter(forText, (byte)120, (byte)88, tempRef10);
				c.Value = UnsignedByte.valueOf((byte)(tempRef10.Value.byteValue() & 255));
				VarParameter<UnsignedByte> tempRef11 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
				// This last call handles the pair for which fixCafStart is set.
				CorrectGreekHebrewChar$CorrectHebrewFinalCharacter(forText, (byte)107, (byte)75, tempRef11);
				c.Value = UnsignedByte.valueOf((byte)(tempRef11.Value.byteValue() & 255));
			}
			// The vowel and dagesh corrections are gated by character-class tests; the holem step
			// below runs for every character, including deletes.
			if (p030Settings.__Global.gDefault.autoGkHebAccents) {
				/* auto accents is on */
				
				if (evviVel.__Global.IsHebrewVowel((byte)(c.Value.byteValue() & 255))) {
					/* vowel character */
					
					/* fix the vowel */
					
					VarParameter<UnsignedByte> tempRef12 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
					CorrectGreekHebrewChar$CorrectHebrewVowel(forText, tempRef12);
					c.Value = UnsignedByte.valueOf((byte)(tempRef12.Value.byteValue() & 255));
				}
				if (evviVel.__Global.CharIsDagesh((byte)(c.Value.byteValue() & 255))) {
					/* dagesh character */
					
					/* fix the dagesh */
					
					VarParameter<UnsignedByte> tempRef13 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
					CorrectGreekHebrewChar$CorrectDagesh(forText, tempRef13);
					c.Value = UnsignedByte.valueOf((byte)(tempRef13.Value.byteValue() & 255));
				}
				
				/* fix the holem */
				
				VarParameter<UnsignedByte> tempRef14 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
				// Always called when this setting is on; CorrectHolem itself tells a delete apart
				// from a typed character.
				CorrectGreekHebrewChar$CorrectHolem(forText, tempRef14);
				c.Value = UnsignedByte.valueOf((byte)(tempRef14.Value.byteValue() & 255));
			}
		}
		// Unlike the other font tests, this result is kept in a named local before the branch.
		isRosetta = RemObjects.Elements.System.__Global.op_Equality(currentFName, "Rosetta");
		if (isRosetta) {
			/* Rosetta font */
			
			/* correct an overstrike character */
			
			if (p030Settings.__Global.gDefault.autoGkHebAccents) {
				/* auto accents is on */
	    		
	    		VarParameter<UnsignedByte> tempRef15 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
	    		CorrectGreekHebrewChar$FixRosettaOverstrike(forText, tempRef15);
				c.Value = UnsignedByte.valueOf((byte)(tempRef15.Value.byteValue() & 255));
			}
		}
		if (RemObjects.Elements.System.__Global.op_Equality(currentFName, "Sylvanus")) {
			/* Sylvanus font */
			
			/* correct an overstrike character */
			
			if (p030Settings.__Global.gDefault.autoGkHebAccents) {
	    		
				/* auto accents is on */
	    		
	    		VarParameter<UnsignedByte> tempRef16 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
	    		CorrectGreekHebrewChar$FixSylvanusOverstrike(forText, tempRef16);
				c.Value = UnsignedByte.valueOf((byte)(tempRef16.Value.byteValue() & 255));
			}
		}
		// The two joining-script fonts share FixSyriacArabicOverstrike and differ only in the
		// isArabic flag.
		if (RemObjects.Elements.System.__Global.op_Equality(currentFName, "Peshitta")) {
			/* Peshitta font */
			
			/* correct an overstrike character */
			
			if (p030Settings.__Global.gDefault.autoGkHebAccents) {
				/* auto accents is on */
				
				VarParameter<UnsignedByte> tempRef17 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
				// Passing false selects the Syriac helper, which cannot change the second
				// character after the caret.
				CorrectGreekHebrewChar$FixSyriacArabicOverstrike(forText, tempRef17, false);
				c.Value = UnsignedByte.valueOf((byte)(tempRef17.Value.byteValue() & 255));
			}
		}
		// These tests depend only on the font name and the settings; the character itself is not
		// checked before the call.
		if (RemObjects.Elements.System.__Global.op_Equality(currentFName, "Salaam")) {
			/* Salaam font */
			
			/* correct an overstrike character */
			
			if (p030Settings.__Global.gDefault.autoGkHebAccents) {
				/* auto accents is on */
				
				VarParameter<UnsignedByte> tempRef18 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(c.Value.byteValue() & 255)));
				// Passing true selects the Arabic helper, which may also rewrite the character at
				// selEnd + 1.
				CorrectGreekHebrewChar$FixSyriacArabicOverstrike(forText, tempRef18, true);
				c.Value = UnsignedByte.valueOf((byte)(tempRef18.Value.byteValue() & 255));
			}
		}
}

}
