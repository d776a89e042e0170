/*
 * Holds the arguments and result of one expanded-details lookup, so the disk-thread and
 * main-thread runnables can share and update them.
 */
package com.braveria.accordance;

import lanroRo.TDictionary;

import ixmeMex.TSingleVerse;

import elleNo.TTagParseManager;

final class AsyncDetailsLocals {
	boolean isInText;
	TTagParseManager tagParseManager;
	short wordNum;
	int verseIndex;
	boolean isKeyText;
	boolean isReference;
	boolean useAlternateTool;
	TSingleVerse theDetailsVerse;
	TDictionary detailsDict;
	AccordActivity theActivity;

}
