/*
 * Maps grammatical tags to resource string IDs for Greek and Hebrew, and builds English glosses
 * for words from a gloss object's word list and gloss list. The two ResIDFound methods search the
 * resource strings of a class ID for a subclass name, then remap the resulting ID by tag number
 * and flags. GetGlossString trims the display form of a word, normalizes it, tries several
 * lookups, and reads the gloss at the found position. When no lookup matches, it can fall back to
 * GetSuffixGloss, which parses a "SUF" tag into person, gender and number. All results go back
 * through VarParameter out-arguments.
 */
package elvoMex;

import static RemObjects.Elements.System.__Global.op_Equality;
import static zenroVio.__Global.CONCAT;
import static zenroVio.__Global.COPY;
import static zenroVio.__Global.DELETE;
import static zenroVio.__Global.POS;
import static zenroVio.__Global.SetCharInString;
import static caltaNex.__Global.StripBlanks;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import p100Text.TError;

import evvoVio.TGkHebWordList;
import evvoVio.TWdGroup;
import evvoVio.TWordList;
import evvoVio.VerseGroup;

import p205Version.TGloss;
import p205Version.TVersion;

//===============================================================================
public class __Global {

  /**
   * Positions of Hebrew verb tag fields, numbered 1 to 7.
   */
  public static final int kHebVerbStem = 1;
  public static final int kHebVerbAspect = 2;
  public static final int kHebVerbPerson = 3;
  public static final int kHebVerbGender = 4;
  public static final int kHebVerbNumber = 5;
  public static final int kHebVerbState = 6;
  public static final int kHebVerbOther = 7;
  
  /**
   * Positions of Hebrew noun tag fields, numbered 1 to 4.
   */
  public static final int kHebNounClass = 1;
  public static final int kHebNounGender = 2;
  public static final int kHebNounNumber = 3;
  public static final int kHebNounState = 4;
  
  /**
   * Positions of Hebrew pronoun tag fields, numbered 1 to 4.
   */
  public static final int kHebPronounClass = 1;
  public static final int kHebPronounPerson = 2;
  public static final int kHebPronounGender = 3;
  public static final int kHebPronounNumber = 4;
  
  /**
   * Positions of Hebrew suffix tag fields, numbered 1 to 5.
   */
  public static final int kHebSuffixClass = 1;
  public static final int kHebSuffixPerson = 2;
  public static final int kHebSuffixGender = 3;
  public static final int kHebSuffixNumber = 4;
  public static final int kHebSuffixOther = 5;
  
  
//================================================================
//returns ResID of the appropriate string for greek tags
public static boolean GreekResIDFound(short tagNum, short classResID, short nClass, VarParameter<String> subclassName, @ValueTypeParameter VarParameter<Short> resID) {
	  
  // Tags 9 and 5 skip the search and report success with one fixed ID. For every other tag, the
  // result says whether subclassName matched one of the first nClass resource strings of
  // classResID.
  boolean result = false;
  short i = 0;
 
  result = true;
  if ((tagNum == 9) || (tagNum == 5)) {
    resID.Value = (short) 5214;
  }
  else {
    result = false;
    //find the subclass among the resource strings of classResID
    while ((i < nClass) && (!result)) {
      // i is raised before each lookup, so string indexes start at 1, and on a match i is the
      // matching index.
      i++;
      String s = lanroRo.__Global.GetResourceString(classResID, i);
      result = op_Equality(s, subclassName.Value);
    }
    // With no match, i ends at nClass, so resID is classResID + nClass before remapping. Example:
    // classResID 5200 matching at index 3 gives 5203, which then becomes 5219 for tag 7 or 5220
    // for tag 3.
    resID.Value = (short)(classResID + i);
    switch(tagNum) {
      // Tag 2 maps every ID to one of two values, chosen only by whether the search gave 5211.
      case 2:
        if (resID.Value.shortValue() == 5211) {
          resID.Value = (short) 5218;
        } else {
          resID.Value = (short) 5217;
        }
          break;
      case 1:
          switch(resID.Value.shortValue()) {
            case 5209:
            case 5210:
                resID.Value = (short) 5215;
                break;
            case 5211:
                resID.Value = (short) 5218;
                break;
            default:
                break;
          }
            break;
       // Tag 11 changes only 5211 and leaves every other ID from the search as it is.
       case 11:
           if (resID.Value.shortValue() == 5211) {
              resID.Value = (short) 5218;
           }
           break;
      default:
        switch(resID.Value.shortValue()) {
          case 5209:
          case 5210:
            // For the remaining tags, 5209 and 5210 shift by tag: tag 7 takes a fixed ID, tag 4
            // adds 1 (5209 becomes 5210), and tag 10 adds 3 (5209 becomes 5212).
            if (tagNum == 7) {
              resID.Value = (short) 5216;
            }
            else if (tagNum == 4) {
              resID.Value = (short)(resID.Value.shortValue() + 1);
            }
            else if (tagNum == 10) {
              resID.Value = (short)(resID.Value.shortValue() + 3);
            }
            break;
          case 5211:
            if (tagNum == 7) {
              resID.Value = (short) 5218;
            }
            break;
          case 5203:
          switch(tagNum) {
            case 7:
              resID.Value = (short) 5219;
              break;
            case 3:
              resID.Value = (short) 5220;
              break;
            default:
              break;
          }
            break;
          default:
            break;
        } 
        break;
    }  
  }

  // A false result still leaves resID set, derived from classResID + nClass.
  return result;
}

//================================================================
//returns ResID of the appropriate string for hebrew tags
public static boolean HebrewResIDFound(short tagNum, short classResID, short nClass, boolean isUgaritic, boolean useOppositeAspect, boolean useHebrAbbrev, VarParameter<String> subclassName,
                                                   @ValueTypeParameter VarParameter<Short> resID) {
     
    // Unlike the Greek version, no tag bypasses the subclass search, so the result always reflects
    // the match.
    short i = 0;
    boolean result = false;
    
    //find the subclass among the resource strings of classResID
    while ((i < nClass) && (!result)) {
      i++;
      String s = lanroRo.__Global.GetResourceString(classResID, i);
      result = op_Equality(s, subclassName.Value);
    }
    // Same indexing as the Greek search: a match at index 2 of class 6200 gives 6202, and no match
    // gives classResID + nClass.
    resID.Value = (short)(classResID + i);
    
    // The remap depends on the ID first, and then on the tag number or one of the flags isUgaritic
    // and useHebrAbbrev.
    switch(resID.Value.shortValue()) {
      case 6201:
        switch(tagNum) {
          case 2:
            resID.Value = (short) 6209;
            break;
          case 5:
          case 6:
          case 7:
            resID.Value = (short) 6214;
            break;
          default:
            break;
        }
      break;
      case 6202:
      	if (tagNum == 5) resID.Value = (short) 6215;
      	break;
      case 6203:
        switch(tagNum) {
          case 6:
            resID.Value = (short) 6213; 
            break;
          default:
            break;
        }
      	break;
      case 6205:
        switch(tagNum) {
        	case 1:
        		resID.Value = (short) 6216;
        		break;
          case 4:
            resID.Value = (short) 6211;
            break;
          case 5:
            resID.Value = (short) 6210;
            break;
					case 6:
            resID.Value = (short) 6212;
            break;
          default:
            break;
        }
      	break;
      case 6206:
      	// The Ugaritic flag affects only IDs 6206 and 6208.
      	if (isUgaritic) resID.Value = (short) 6220;
      	break;
      case 6207:
      	if (useHebrAbbrev) resID.Value = (short) 6718;
      	break;
      case 6208:
        // For 6208, tag 6 takes precedence over the Ugaritic flag.
        if (tagNum == 6) resID.Value = (short) 6217;
        else if (isUgaritic) resID.Value = (short) 6221;
      	break;
      // 6209 and 6210 are remapped whatever the tag and flags.
      case 6209:
        resID.Value = (short) 6219;
      	break;
    	case 6210:
        resID.Value = (short) 6222;
    		break;
      default:
      	break;
    }
    return result;
  }


//= Get gloss string for a word, or for its suffix tag if the word has no gloss
public static void GetGlossString(TGloss theGloss, String fixedWord, String sTag, VarParameter<String> sGloss, short language, boolean textHasNoPointing,
                                              boolean isParseWindow, boolean forceExact) {
	  // wdPos carries the position found by each word-list lookup into the gloss-list read, so
	  // both lists must share positions.
	  int wdPos = 0;
	  String sWord = null;
	  
	  // sGloss starts empty, so it stays empty when no lookup or fallback matches.
	  sGloss.Value = "";
	  // Parse-window text separates the word from its parenthesized part with a space, other text
	  // with a tab.
	  char spacerChar = '\t';
	  if (isParseWindow) spacerChar = ' ';
	  
	  // Languages 3, 6 (Syriac), 7 and 8 are treated as Hebrew and as reversed, which puts the
	  // word on the other side of the parenthesized part.
	  boolean isSyriac = (language == 6);
	  boolean isHebrew = (isSyriac || (language == 3) || (language == 7) || (language == 8));
	  boolean isReverse = isHebrew;
	  
	  if (isReverse) {
	    if (isParseWindow) {      //keep the part before the spacer and ")"
	      short thePos = (short)POS(CONCAT(new String[]{Character.toString(spacerChar), ")"}), fixedWord);
	      if (thePos > 0) {
	        fixedWord = COPY(fixedWord, 1, thePos - 1);
	      }
	    }    //keep the part after "(" and the spacer
	    else {
	      // POS is 1-based, so copying from thePos + 2 skips "(" and the spacer. Example: "(\tabc"
	      // gives thePos 1, copy from 3 for 5 - 2 = 3 characters, "abc".
	      short thePos = (short)POS(CONCAT(new String[]{"(", Character.toString(spacerChar)}), fixedWord);
	      if (thePos > 0) {
	        fixedWord = COPY(fixedWord, thePos + 2, fixedWord.length() - (thePos + 1));
	      }
	    }
	  } else {
	    // Example: "logos\t(noun)" gives thePos 6, so characters 1 to 5 are kept: "logos".
	    short thePos = (short)POS(CONCAT(new String[]{Character.toString(spacerChar), "("}), fixedWord);
	    if (thePos > 0) {
	        fixedWord = COPY(fixedWord, 1, thePos - 1);
	    }
	  }

	  // Pointed lemmas only need blanks stripped; otherwise the word list's own FixWord normalizes
	  // the word for lookup.
	  if (theGloss.fUsePointedLemmas) {
	    VarParameter<String> tmpParam = new VarParameter<>((String) fixedWord);
	    StripBlanks(tmpParam);
	    fixedWord = tmpParam.Value;
	  } else {
	    VarParameter<String> tempParam = new VarParameter<>(fixedWord);
	    theGloss.fWordList.FixWord(tempParam, false);
	    fixedWord = tempParam.Value;
	  }
	  // A word containing a backslash gets no lookup, so sGloss stays empty.
	  if (POS('\\', fixedWord) == 0) {
	    // Unpointed text against pointed lemmas cannot be matched word by word. An empty word with
	    // a tag uses the suffix gloss, and anything else goes to the multiword Hebrew lookup,
	    // which needs the word list to be a TGkHebWordList, since the cast yields null otherwise.
	    if (textHasNoPointing & theGloss.fUsePointedLemmas) {
	      if (op_Equality(fixedWord, "") && !op_Equality(sTag, "")) {
	        VarParameter<String> tmpParam = new VarParameter<String>(sTag);
	        VarParameter<String> tmpParam2 = new VarParameter<String>(sGloss.Value);
	        GetSuffixGloss(tmpParam, tmpParam2);
	        sTag = tmpParam.Value;
	        sGloss.Value = tmpParam2.Value;
	      } else {
	        TWordList wordList = theGloss.fWordList;
	        VarParameter<String> tmpParam = new VarParameter<String>((String) fixedWord);
	        VarParameter<String> tmpParam2 = new VarParameter<String>((String) sGloss.Value);
	        TGkHebWordList hebWordList = (wordList instanceof TGkHebWordList ? (TGkHebWordList) wordList : null);
	        hebWordList.GetMultiwordHebrewGloss(theGloss.fGlossList, tmpParam, tmpParam2);
	        fixedWord = tmpParam.Value;
	        sGloss.Value = tmpParam2.Value;
	      }
	    } else {
	      // An empty word skips every lookup and falls through to the tag fallback.
	      boolean found = !op_Equality(fixedWord, "");
	      if (found) {
	        VarParameter<String> tempParam = new VarParameter<String>(fixedWord);
	        VarParameter<Integer> posParam = new VarParameter<Integer>(Integer.valueOf(wdPos));
	        // An exact match is tried first, and the fallbacks below run only if it fails.
	        boolean tempParam2 = theGloss.fWordList.ExactWordFound(tempParam, posParam);
	        fixedWord = tempParam.Value;
	        wdPos = posParam.Value;
	        found = tempParam2;
	        // For Hebrew other than Syriac, and only when forceExact is off, a failed exact match
	        // is retried with the stripped form of the word.
	        if (isHebrew && !(found || isSyriac || forceExact)) {
	          // A '0' in the word marks it as Aramaic, recorded before stripping can alter the
	          // word.
	          boolean isAramaic = (POS('0', fixedWord) > 0);
	          VarParameter<String> tmpParam = new VarParameter<String>(fixedWord);
	          theGloss.fWordList.StripWord(tmpParam, false, false);
	          fixedWord = tmpParam.Value;
	          VarParameter<String> tmpParam2 = new VarParameter<String>(fixedWord);
	          VarParameter<Integer> posParam2 = new VarParameter<Integer>(Integer.valueOf(wdPos));
	          boolean tempParam3 = theGloss.fWordList.WordFound(tmpParam2, posParam2);
	          fixedWord = tmpParam2.Value;
	          wdPos = posParam2.Value;
	          found = tempParam3;
	          //the stripped word only counts if it is aramaic exactly when the text word is
	          if (found && isHebrew) {
	            VarParameter<String> tmpParam3 = new VarParameter<>(sWord);
	            // The basic form at the matched position is read so its Aramaic mark can be
	            // compared with the text word's.
	            theGloss.fWordList.GetBasicWord(wdPos, tmpParam3);
	            sWord = tmpParam3.Value;
	            found = (isAramaic == (POS('0', sWord) > 0));
	          }
	        }
	        if (!found && !isHebrew) {
	          //retry with the first letter capitalized
	          char cTempChar = fixedWord.charAt(0);
	          // Only an ASCII lowercase first letter changes, by subtracting 32: 'l' (108) becomes
	          // 'L' (76).
	          if ((cTempChar >= 'a') && (cTempChar <= 'z')) {
	            fixedWord = SetCharInString(fixedWord, 0, (byte)(cTempChar - 32));
	          }
	          VarParameter<String> tmpParam2 = new VarParameter<String>(fixedWord);
	          VarParameter<Integer> posParam3 = new VarParameter<Integer>(Integer.valueOf(wdPos));
	          boolean tempParam3 = theGloss.fWordList.WordFound(tmpParam2, posParam3);
	          wdPos = posParam3.Value;
	          found = tempParam3;
	        }
	      }
	      // The gloss is read from the gloss list at the position the successful lookup left in
	      // wdPos.
	      if (found) {
	        VarParameter<String> tmpParam = new VarParameter<String>((String) sGloss.Value);
	        theGloss.fGlossList.GetWord(wdPos, false, true, tmpParam);
	        sGloss.Value = tmpParam.Value;
	      }
	      else if (!op_Equality(sTag, "")) {
	        // With no match, reversed languages gloss the suffix tag, while the others handle only
	        // article tags.
	        if (isReverse) {
	          VarParameter<String> tmpParam = new VarParameter<String>((String) sTag);
	          VarParameter<String> tmpParam2 = new VarParameter<String>((String) sGloss.Value);
	          GetSuffixGloss(tmpParam, tmpParam2);
	          sTag = tmpParam.Value;
	          sGloss.Value = tmpParam2.Value;
	        }
	        else {
	          if (op_Equality(COPY(sTag, 1, 3), "ART")) {    //article - looked up as "o"
	            fixedWord = "o";
	            VarParameter<String> tmpParam2 = new VarParameter<String>((String) fixedWord);
	            VarParameter<Integer> posParam = new VarParameter<Integer>(Integer.valueOf(wdPos));
	            // The article's gloss is whatever the gloss list holds at the position of "o", if
	            // "o" is found.
	            boolean tempParam3 = theGloss.fWordList.WordFound(tmpParam2, posParam);
	            found = tempParam3;
	            wdPos = posParam.Value;
	            if (found) {
	              VarParameter<String> tmpParam = new VarParameter<String>((String) sGloss.Value);
	              theGloss.fGlossList.GetWord(wdPos, false, true, tmpParam);
	              sGloss.Value = tmpParam.Value;
	            }
	          }
	        }
	      }
	    }
	  }
	}


  
public static void GetSuffixGloss(VarParameter<String> sTag, VarParameter<String>sGloss) {
    char savePerson, saveGender, saveNumber;
    short i;              
    savePerson = ' ';
    saveGender = ' ';
    saveNumber = ' ';
    
    // Only tags beginning with "SUF" produce a gloss; any other tag leaves sGloss unchanged.
    if (op_Equality(COPY(sTag.Value, 1, 3), "SUF")) {
      //the blank-separated fields after SUF are person, gender and number
      i = (short)POS((char)' ', sTag.Value);
      // Each step deletes through the next blank and takes the following character, consuming sTag
      // in place. Example: "SUF 3 m s" gives person '3', gender 'm' and number 's', so the gloss
      // is "his, him; its, it".
      if (i != 0) {
        DELETE(sTag, 1, i);
        savePerson = sTag.Value.charAt(0);
      }
      i = (short)POS((char)' ', sTag.Value);  
      if (i != 0) {    
        DELETE(sTag, 1, i);
        saveGender = sTag.Value.charAt(0);
      }
      i = (short)POS((char)' ', sTag.Value);  
      if (i != 0) {    
        DELETE(sTag, 1, i);
        saveNumber = sTag.Value.charAt(0);
      }

      // A missing field stays ' '. Person '3' with no number falls to "their, them", and an
      // unknown person leaves sGloss unchanged. Person '2' ignores gender and number.
      switch (savePerson) {
        case ('d'): sGloss.Value = "to"; break;
        case ('1'): if (op_Equality(Character.toString(saveNumber), "s")) sGloss.Value = "my, me"; else sGloss.Value = "our, us"; break;
        case ('2'): sGloss.Value = "your, you"; break;
        case ('3'):
          if (op_Equality(Character.toString(saveNumber), "s")) {
            if (op_Equality(Character.toString(saveGender), "m")) sGloss.Value = "his, him; its, it"; else sGloss.Value = "her; its, it";
          } else sGloss.Value = "their, them";
          break;
        default:  ;
      }
    }  //end if Suffix
}



  //------------------------------------------------------------------------------
  public static void  GetTransliteratedKeyWord(TVersion theVersion, TWdGroup wdGroup, String fixedWord, @ValueTypeParameter VarParameter<Integer> wdPos,
                                 @ValueTypeParameter VarParameter<Boolean> isOK) {
  }

  /**
   * Parses reference text into verse groups through the version, unless an earlier step has
   * already set hasError.
   */
  public static void GetVerseGroupFromStrings(String text, TVersion theVersion, TError errorMessage, @ValueTypeParameter VarParameter<Short> nVGroup,
                                      VarParameter<AcArrayList<VerseGroup>> verseGroup, @ValueTypeParameter VarParameter<Boolean> hasError) {
      // A null list is replaced with a new one before parsing, so the version always receives a
      // list to fill.
      if (verseGroup.Value == null) verseGroup.Value = new AcArrayList<VerseGroup>();
        if (!hasError.Value) {
          VarParameter<String> tmpParam = new VarParameter<>((String)text);
          theVersion.RefToVerseGroup(tmpParam, (AcArrayList<VerseGroup>)verseGroup.Value, nVGroup, errorMessage, true, false, hasError);
          // text is a local copy, so the value written back here is not seen by the caller.
          text = tmpParam.Value;
        }
}


//----------------------------------------------------------------

}
