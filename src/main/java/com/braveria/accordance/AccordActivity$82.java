/*
 * Strips Hebrew vowel points, diacritics and cantillation marks out of selectedText and stores the
 * shorter string back in the same field.
 */
package com.braveria.accordance;

import zenroVio.TCharArray;

import evviVel.__Global;

final class AccordActivity$82 {
	public String selectedText;
	
	void stripHebrewNonLetters() {
		TCharArray	theChars = new TCharArray(selectedText.length());
		theChars.StringToCharArray(selectedText);
		
		int len = theChars.NumChars();
		// Walks from the end, so removing a character never shifts an index not yet checked; the
		// tests see only each character's low byte.
		for (int i = len-1; i >= 0; i--) {
			byte b = (byte) (theChars.CharAtIndex(i) & 0xFF);
			boolean	removeIt = __Global.IsHebrewVowel(b) || __Global.IsHebrewDiacritic(b) || __Global.IsHebrewCantillation(b);
			if (removeIt)
				theChars.RemoveACharAtIndex(i, false);
		}
		
		this.selectedText = theChars.CharArrayToString(0, theChars.NumChars());
	}

}
