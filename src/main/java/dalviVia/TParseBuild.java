/*
 * Parses a search entry held in a character buffer into a TWdSequence of tag sets, one item at a
 * time, and reports each problem as an error number plus a highlighted span on the originating
 * document's error message. GetTagItems drives the work: it skips blanks, counts opening
 * parentheses with GetNestLevel, classifies the item with GetOpNum (which reaches GetFunction,
 * GetBasicOpNum and CheckFunctionChar for bracketed operators), reads the item with one of the
 * item readers, then asks CheckRepeatEnding for the connector that joins it to the next item.
 * Words become word groups through StringToWdGroup, which picks a lookup path by version kind, and
 * AddNewWdGroup files each group as a new term, a new tag of the last term, or a merge into the
 * last tag. The readers share the buffer fields, move the position passed to them as a
 * VarParameter, and may flip fInLiteralMode on a quote, so both position and literal mode depend
 * on the order in which GetTagItems makes its calls.
 */
package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

import lanroRo.TLongIntArray;

import torreVo.TDocument;

import evvoVio.TExactWordList;
import evvoVio.TProtoVersion;
import evvoVio.TProtoWordList;
import evvoVio.TWdGroup;
import evvoVio.TWordList;

import p205Version.TIndexList;
import p205Version.TRefList;
import p205Version.TRoot;
import p205Version.TTextList;
import p205Version.TVersion;

import jalviVik.THelpsVersion;
import jalviVik.TParallelVersion;
import jalviVik.TScriptureList;

import elvoMex.TTagParse;

import drateVex.TEntryDoc;

import fenleLin.TGoToDoc;

import quadaTec.TMainDoc;

/**
 * Holds one parse of an entry string; the fields are set once by the constructor, and only
 * fInLiteralMode changes while the parse runs.
 */
public class TParseBuild extends TObject
{

 public int fErrorWdPos;
 /**
  * Entry text read with CharAtIndex at zero-based positions; every read masks the result with 0xff
  * and compares it as a single byte.
  */
 public TCharArray fParseH;
 /**
  * Number of usable characters in fParseH; the scanning loops stop when the position reaches this
  * value, and SkipBlanks reports the end of input from it.
  */
 public short fParseLen;
 /**
  * Used in two ways: GetOpNum returns it as the op number for a plain word in helps or parallel
  * versions, and CheckRepeatEnding uses it minus one as an index into fWdGroups to learn whether
  * that group holds scripture references.
  */
 public short fHelpsRefNumber;
 /**
  * The version being searched; its flags (fIsHelps, fIsParallel, fHasTags, fUseKeyNumber) and
  * fLanguage decide which word list is searched and which error number a rejected item gets.
  */
 public TProtoVersion fTheVersion;
 /**
  * Document whose fErrorMessage receives error numbers and spans; the error reports test it for
  * null before calling SetErrorInfo, so a parse without a document still runs but reports nothing.
  */
 public TEntryDoc fFromDoc;
 /**
  * Flipped by every quote mark met in GetWordString, GetOpNum and CheckRepeatEnding; GetOpNum
  * reads it for tagged versions, where a plain word becomes op -1 while it is set and op -2
  * otherwise.
  */
 public boolean fInLiteralMode;
 /**
  * Starts false here; GetOpNum reads it to make a plain word op 17 in a version that has no tags
  * and is neither helps nor parallel.
  */
 public boolean fIsKeyNumber;

/**
 * Stores the buffer, its length and the version settings; nothing is parsed until one of the
 * public readers is called.
 */
public TParseBuild( TCharArray parseH, short parseLen, short helpsRefNum,
                     TProtoVersion theVersion, TEntryDoc fromDoc,
                     boolean inLiteralMode )
{
  fParseH = parseH;
  fParseLen = (short) parseLen;
  fHelpsRefNumber = (short) helpsRefNum;
  fTheVersion = theVersion;
  fFromDoc = fromDoc;
  fInLiteralMode = inLiteralMode;
  fIsKeyNumber = false;
}

/**
 * Reads one tag word starting at cPos by handing the buffer to a TTagParse, which does the
 * scanning; the word, the error number and TTagParse's error text are copied back through
 * VarParameter temps, and cPos ends one past the tag parser's last position.
 */
public void GetTagString( @ValueTypeParameter VarParameter< Short > cPos,
                       VarParameter< String> sWord, @ValueTypeParameter VarParameter< Short > errorNum )
{
  boolean isGreek;
  boolean isUgaritic;
  TTagParse aTagParse;
  String sError;

  sError = null;
  // Language codes 1 and 2 both set isGreek and code 4 sets isUgaritic; both flags only steer
  // TTagParse.
  isGreek = fTheVersion.fLanguage == 2
            || fTheVersion.fLanguage == 1;
  isUgaritic = fTheVersion.fLanguage == 4;

  aTagParse = new TTagParse( fParseH, (short) cPos.Value, (short) fParseLen,
                                isGreek, isUgaritic, fTheVersion );
  // Each temp carries a value into GetTagWord and back out; copying its Value after the call is
  // what passes the result to the caller.
  VarParameter< String> TempVar = new VarParameter< String>(sWord.Value);
  VarParameter< String> TempVar2 = new VarParameter< String>(sError);
  VarParameter< Short > TempVar3 = new VarParameter< Short >(errorNum.Value);
  aTagParse.GetTagWord( TempVar, TempVar2, TempVar3 );
  sWord.Value = TempVar.Value;
  sError = TempVar2.Value;
  errorNum.Value = TempVar3.Value;
  // On failure the span runs from the tag parser's word start to its current position, and
  // TTagParse's own message text becomes the error parameter.
  if (errorNum.Value != 0)
    {
      if (fFromDoc != null)
        fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                              (short) errorNum.Value,
                                              (short) aTagParse.fWdStart,
                                              (short) aTagParse.fCPos,
                                              0, sError );
    }

  // The advance happens on error as well, so the caller's position always moves past the character
  // TTagParse stopped on.
  cPos.Value = (short) (aTagParse.fCPos + 1);
  // The tag parser is freed only after fWdStart and fCPos have been read for the error span and
  // the new position.
  aTagParse.Free(  );
}

/**
 * Reads a plain word starting at cPos and returns its text, its length and an error number; cPos
 * ends on the character that stopped the word, or one past it when that character was a quote. For
 * wordType 17 the word is also trimmed at ']' and normalised by FixKeyNumWord.
 */
public void GetWordString( short wordType, @ValueTypeParameter VarParameter< Short > cPos,
                        @ValueTypeParameter VarParameter< Short > wordLength,
                        VarParameter< String> sWord, @ValueTypeParameter VarParameter< Short > errorNum )
{
  short firstChar;
  short wdLength;
  short errorEnd;
  short thePos;
  byte aChar;
  byte testChar;
  char keyChar;
  boolean done;
  boolean hasQuote;
  boolean wdIsScripture;
  boolean inWdParenth;
  boolean isNIVHebrew;

  // For helps and parallel versions wordType is a one-based index into fWdGroups; a scripture
  // group lets spaces stay inside the word, as in a reference with blanks.
  wdIsScripture = false;
  if (fTheVersion.fIsHelps || fTheVersion.fIsParallel)
    {
      if (fTheVersion.fIsParallel)
        wdIsScripture = (( fTheVersion instanceof TParallelVersion )?(TParallelVersion) fTheVersion:( TParallelVersion ) null).fWdGroups.get(wordType - 1).wdGroupIsScripture;
      else
        wdIsScripture = (( fTheVersion instanceof THelpsVersion )?(THelpsVersion) fTheVersion:( THelpsVersion ) null).fWdGroups.get(wordType - 1).wdGroupIsScripture;
    }

  errorNum.Value = (short) 0;

  // The first character is taken into the word without being tested, so a leading '(', '=' or '+'
  // never ends the word at once.
  firstChar = (short) cPos.Value;
  inWdParenth = false;
  hasQuote = false;
  done = false;
  cPos.Value = (short) (cPos.Value + 1);
  while (cPos.Value < fParseLen && errorNum.Value == 0 && !done)
    {
      aChar = (byte) (fParseH.CharAtIndex(cPos.Value) & 0xff);
      // A quote sets hasQuote and also ends the word below; after the loop the flag flips literal
      // mode and steps over the quote.
      if ((aChar & 0xff) == '\'' || (aChar & 0xff) == '"')
        hasQuote = true;

      // An opening parenthesis is accepted only directly after '?' and only when none is already
      // open: "a?(b)" keeps going, a second '(' inside gives 15, and "a(b" gives 16.
      if ((aChar & 0xff) == '(')
        {
          if (inWdParenth)
            errorNum.Value = (short) 15;
          else if ((fParseH.CharAtIndex(cPos.Value - 1) & 0xff) == '?')
            inWdParenth = true;
          else
            errorNum.Value = (short) 16;
        }

      // A ')' that closes the '?(' pair stays in the word; any other ')' ends the word and is left
      // at cPos for CheckRepeatEnding to treat as a closing nest.
      if ((aChar & 0xff) == ')')
        {
          if (inWdParenth)
            inWdParenth = false;
          else
            done = true;
        }

      if (!done)
        {
          if ((aChar & 0xff) == ',')
            {
              // A comma at the very first or last buffer position ends the word; otherwise the
              // neighbours are tested.
              if (cPos.Value > 0 && cPos.Value < fParseLen - 1)
                {
                  // a comma between two digits belongs to the word
                  testChar = (byte) (fParseH.CharAtIndex(cPos.Value - 1) & 0xff);
                  // Subtracting 128 maps '0'..'9' (48..57) onto -80..-71, so done is true when the
                  // byte is not a digit. Example "1,000": '1' is 49 and '0' is 48, so the comma
                  // stays in the word; in "a,b" the 'a' is 97, so the word ends at the comma.
                  done = ((testChar & 0xff) - 128 < -80
                           || (testChar & 0xff) - 128 > -71);
                  if (!done)
                    {
                      testChar = (byte) (fParseH.CharAtIndex(cPos.Value + 1) & 0xff);
                      done = ((testChar & 0xff) - 128 < -80
                               || (testChar & 0xff) - 128 > -71);
                    }
                }
              else
                done = true;
            }
          else
            {
              // These characters end a word in every case; a space ends it only outside scripture
              // groups and outside key numbers (type 17), so those words can contain blanks.
              done = ((aChar & 0xff) == '<' || (aChar & 0xff) == '[' || (aChar & 0xff) == '@'
                       || (aChar & 0xff) == '\'' || (aChar & 0xff) == '"');
              if (!(done || wdIsScripture || wordType == 17))
                done = ((aChar & 0xff) == ' ');
            }
        }

      // The position is not advanced past the terminator, leaving it for the next reader to see.
      if (!done)
        cPos.Value = (short) (cPos.Value + 1);
    }

  // The length runs from the first character up to, not including, the terminator: a word starting
  // at 4 that stops at 9 has length 5.
  wdLength = (short) (cPos.Value - firstChar);
  // Words longer than 255 characters are refused with error 132 instead of being cut.
  if (errorNum.Value == 0 && wdLength > 255)
    errorNum.Value = (short) 132;

  if (errorNum.Value == 0 && inWdParenth)
    errorNum.Value = (short) 18;

  // On any error the word comes back empty, so callers never receive a partial word.
  if (errorNum.Value == 0)
    sWord.Value = fParseH.CharArrayToString(firstChar, wdLength);
  else
    sWord.Value = "";

  if (errorNum.Value != 0)
    {
      // An unclosed '?(' (error 18) is highlighted up to cPos; other errors include the character
      // at cPos.
      if (errorNum.Value == 18)
        errorEnd = (short) cPos.Value;
      else
        errorEnd = (short) (cPos.Value + 1);
      if (fFromDoc != null)
        fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                              (short) errorNum.Value,
                                              (short) cPos.Value,
                                              errorEnd, 0,
                                              "" );
    }

  // The quote that ended the word sits at cPos, so stepping once moves past it; without this the
  // next reader would see the quote again and flip literal mode a second time.
  if (hasQuote && errorNum.Value == 0)
    {
      fInLiteralMode = !fInLiteralMode;
      cPos.Value = (short) (cPos.Value + 1);
    }

  wordLength.Value = (short) wdLength;

  // Key number words are cut at the first ']': "G123]x" has ']' at position 5, so COPY keeps four
  // characters, "G123", and wordLength is reset to 4.
  if (wordType == 17)
    {
      thePos = (short) zenroVio.__Global.POS(']', sWord.Value);
      if (thePos > 0)
        {
          sWord.Value = zenroVio.__Global.COPY( sWord.Value, 1, thePos - 1 );
          wordLength.Value = (short) sWord.Value.length();
        }

      // A leading 'H' or 'h' sets isNIVHebrew only when the first three letters of fVersionAbbr
      // equal the literal compared here; FixKeyNumWord receives the flag.
      keyChar = lanroRo.__Global.StrChar( sWord.Value, 1 );
      isNIVHebrew = (keyChar == 'H' || keyChar == 'h');
      if (isNIVHebrew)
        isNIVHebrew = RemObjects.Elements.System.__Global.op_Equality( zenroVio.__Global.COPY( fTheVersion.fVersionAbbr,
                                                                                                     1,
                                                                                                     3 ),
                                                                       "NIV" );

      VarParameter<String> TempVar = new VarParameter<String>(sWord.Value);
      __Global.FixKeyNumWord( TempVar, isNIVHebrew );
      sWord.Value = TempVar.Value;
    }

}

/**
 * Turns one term into a new TWdGroup, choosing the parallel, helps or plain lookup by version
 * kind. On success errorNum is 0 and wdGroup holds the group; on failure the group is freed,
 * wdGroup is null and errorNum is non-zero, negative when the lookup left a word position behind,
 * and -10000 when no specific error was set.
 */
public void StringToWdGroup( VarParameter< String> sWord, short wordType, VarParameter< TWdGroup> wdGroup,
                          TEntryDoc fromDoc, short errorOffset,
                          @ValueTypeParameter VarParameter< Short > errorNum )
{
    boolean OK = false;
    boolean isBadHyphen = false;
    boolean wasRoot = false;
    int wdPos = 0;
    String aTextName;

    wdGroup.Value = null;
    errorNum.Value = (short) 0;
    // A double asterisk anywhere in the term is rejected with 27 before any list is touched.
    if (zenroVio.__Global.POS("**", sWord.Value) != 0)
        errorNum.Value = (short) 27;
    // A trailing hyphen gives 63, and the error start is moved to one before the error end so the
    // highlight covers just the hyphen.
    if (errorNum.Value == 0
            && sWord.Value.charAt(sWord.Value.length() - 1) == '-')
    {
        errorNum.Value = (short) 63;
        if (fFromDoc != null)
            fFromDoc.fErrorMessage.fErrBeg = (short) (fFromDoc.fErrorMessage.fErrEnd - 1);
    }

    aTextName = fTheVersion.fVersionAbbr;
    if (errorNum.Value == 0)
    {
        wasRoot = false;
        // Terms beginning with '=' are exact searches and skip the rewrite in FixHebrewSinShin.
        if (sWord.Value.length() > 0
                && sWord.Value.charAt(0) != '=')
        {
            StringToWdGroup$FixHebrewSinShin(sWord, wordType);
        }

        wdGroup.Value = new TWdGroup();
        // The parallel and helps paths copy back wdPos, errorNum and OK; only the plain path also
        // copies wasRoot and isBadHyphen, which the error choice below needs.
        if (fTheVersion.fIsParallel)
        {
            VarParameter< Integer> TempVar = new VarParameter< Integer>(wdPos);
            VarParameter< Short > TempVar2 = new VarParameter< Short >(errorNum.Value);
            VarParameter< Boolean > TempVar3 = new VarParameter< Boolean >(OK);
            VarParameter< Boolean > TempVar4 = new VarParameter< Boolean >(isBadHyphen);
            StringToWdGroup$FindParallelWdGroup(sWord, wordType, wdGroup, TempVar, fromDoc, errorOffset, TempVar2, TempVar3, TempVar4);
            wdPos = TempVar.Value;
            errorNum.Value = TempVar2.Value;
            OK = TempVar3.Value;
        }
        else if (fTheVersion.fIsHelps)
        {
            VarParameter< Integer> TempVar = new VarParameter< Integer>(wdPos);
            VarParameter< Short > TempVar2 = new VarParameter< Short >(errorNum.Value);
            VarParameter< Boolean > TempVar3 = new VarParameter< Boolean >(OK);
            VarParameter< Boolean > TempVar4 = new VarParameter< Boolean >(isBadHyphen);
            StringToWdGroup$FindHelpsWdGroup(sWord, wordType, wdGroup, TempVar, fromDoc, errorOffset, TempVar2, TempVar3, TempVar4);
            wdPos = TempVar.Value;
            errorNum.Value = TempVar2.Value;
            OK = TempVar3.Value;
        }
        else
        {
            VarParameter< Integer> TempVar = new VarParameter< Integer>(wdPos);
            VarParameter< Short > TempVar2 = new VarParameter< Short >(errorNum.Value);
            VarParameter< Boolean > TempVar3 = new VarParameter< Boolean >(wasRoot);
            VarParameter< Boolean > TempVar4 = new VarParameter< Boolean >(OK);
            VarParameter< Boolean > TempVar5 = new VarParameter< Boolean >(isBadHyphen);
            StringToWdGroup$FindWdGroup(sWord, wordType, wdGroup, TempVar, TempVar2, TempVar3, TempVar4, TempVar5);
            wdPos = TempVar.Value;
            errorNum.Value = TempVar2.Value;
            wasRoot = TempVar3.Value;
            OK = TempVar4.Value;
            isBadHyphen = TempVar5.Value;
            // Error choice for the plain path when nothing was found: a '+' root search keeps the
            // error GetAllRootWords set (148 or 149), otherwise 150; a bad hyphen gives 183;
            // otherwise the number depends on the word type.
            if (!OK)
            {
                if (wasRoot)
                {
                    if (errorNum.Value == 0)
                        errorNum.Value = (short) 150;
                }
                else if (isBadHyphen)
                    errorNum.Value = (short) 183;
                else
                    switch (wordType)
                    {
                        case -1:
                            errorNum.Value = (short) 24;
                            break;
                        case 17:
                            errorNum.Value = (short) 123;
                            break;
                        case -2:
                            {
                                TEntryDoc fDoc = fFromDoc;
                                // Only lemma searches (type -2) reach this: when the document is a
                                // TGoToDoc with both flex flags set, the error is 24 and the word
                                // list is asked for the position nearest the term, so the sign
                                // rule below can apply; otherwise the error is 59.
                                boolean keepFlex = ((( fDoc instanceof TGoToDoc )?(TGoToDoc) fDoc:( TGoToDoc ) null).fIsFlexSearch
                                                    &&
                                                    (( fDoc instanceof TGoToDoc )?(TGoToDoc) fDoc:( TGoToDoc ) null).fKeepNoFlex);
                                if (keepFlex)
                                {
                                    errorNum.Value = (short) 24;
                                    TProtoWordList fWordList = (( fTheVersion instanceof TVersion )?(TVersion) fTheVersion:( TVersion ) null).fWordList;
                                    VarParameter< String> text = new VarParameter<String>(sWord.Value);
                                    VarParameter< Integer> index = new VarParameter<Integer>(wdPos);
                                    fWordList.WordFound(text, index);
                                    sWord.Value = text.Value;
                                    wdPos = index.Value;
                                }
                                else
                                    errorNum.Value = (short) 59;
                                break;
                            }
                        case 21:
                        case 22:
                            errorNum.Value = (short) 58;
                            break;
                        default:
                            errorNum.Value = (short) 24;
                            break;
                    }
            }
        }

        // The empty group made above is freed here, so a failed lookup never leaves a group
        // behind.
        if (!OK)
        {
            wdGroup.Value.Free();
            wdGroup.Value = null;
            // A failure is negated when a word position came back, except for tag types 21 and 22
            // unless this is a root failure with 150. Example: a plain word not found with wdPos
            // 1234 turns error 24 into -24, while a type 22 tag in the same case keeps 24.
            if (wdPos != 0
                    && (!(wordType == 22 || wordType == 21) || (wasRoot && errorNum.Value == 150)))
            {
                errorNum.Value = (short) (-errorNum.Value);
            }
        }
    }

    // A lookup can fail without naming an error, for example when LoadWords reports a load error
    // in the helps or parallel path; -10000 then marks the failure.
    if (errorNum.Value == 0)
    {
        if (!OK)
            errorNum.Value = (short) -10000;
    }
    else if (fFromDoc != null)
    {
        // The span is the one already stored in fErrorMessage, which GetTagItems sets to the
        // current item before calling here; wdPos and the version abbreviation go along as
        // parameters.
        fFromDoc.fErrorMessage.SetErrorInfo((short) 7000, (short) errorNum.Value, (short) fFromDoc.fErrorMessage.fErrBeg, (short) fFromDoc.fErrorMessage.fErrEnd, wdPos, aTextName);
    }

}

/**
 * Rewrites every 'C' in a term as '?' followed by "(cvC)", but only for Hebrew lookups: a helps
 * group whose language is 3, or a plain version of language 3 searching words (-1) or lemmas (-2).
 * Parallel versions are never rewritten.
 */
void StringToWdGroup$FixHebrewSinShin(VarParameter< String> sWord, short wordType)
{
    byte[] charArray;
    short i;
    boolean isHebrew;
    isHebrew = false;
    if (!fTheVersion.fIsParallel)
    {
        if (fTheVersion.fIsHelps)
            isHebrew = (( fTheVersion instanceof THelpsVersion )?(THelpsVersion) fTheVersion:( THelpsVersion ) null).fWdGroups.get(wordType - 1).wdGroupLanguage == 3;
        else
        {
            switch (wordType)
            {
                case -1:
                case -2:
                    isHebrew = true;
                    break;
                default:
                    break;
            }

            if (isHebrew)
                isHebrew = fTheVersion.fLanguage == 3;
        }
    }

    if (isHebrew)
    {
        // The scan runs from the last byte to the first, so each inserted text lands to the right
        // of the current index and is not scanned again even though it contains 'C'. Example
        // "aCb": at i = 2 the 'C' becomes '?' and "(cvC)" goes in at position 3, giving
        // "a?(cvC)b".
        charArray = zenroVio.__Global.StrToPureByteArray(sWord.Value, sWord.Value.length());
        i = (short) charArray.length;
        do
        {
            if ((charArray[i - 1] & 0xff) == 'C')
            {
                charArray[i - 1] = (byte) '?';
                VarParameter< byte[]> TempVar = new VarParameter< byte[]>(charArray);
                zenroVio.__Global.INSERT_CharByteArray("(cvC)", TempVar, (short) (i + 1));
                charArray = TempVar.Value;
            }
            i--;
        } while (i > 0);

        sWord.Value = zenroVio.__Global.SetStringFromCharByteArray(charArray);
    }

}

/**
 * Looks a term up in a parallel version's group list chosen by wordType - 1. Scripture lists parse
 * the term as verse references through VssToWordGroup; other lists use WdGroupFound. The group
 * passed in is filled in place, and error numbers are chosen only when the words loaded but the
 * lookup failed.
 */
void StringToWdGroup$FindParallelWdGroup(VarParameter< String> sWord, short wordType, VarParameter< TWdGroup> wdGroup,
                                          @ValueTypeParameter VarParameter< Integer> wdPos,
                                          TEntryDoc fromDoc, short errorOffset,
                                          @ValueTypeParameter VarParameter< Short > errorNum, @ValueTypeParameter VarParameter< Boolean > OK,
                                          @ValueTypeParameter VarParameter< Boolean > isBadHyphen )
{
  TParallelVersion fromVersion;
  TProtoWordList aWdList;
  boolean hasLoadError;
  boolean hasError;
  boolean hasNoItems;
  TScriptureList scriptureList;

  hasError = false;
  hasNoItems = false;
  hasLoadError = false;

  fromVersion = (( fTheVersion instanceof TParallelVersion )?(TParallelVersion) fTheVersion:( TParallelVersion ) null);
  aWdList = fromVersion.fWdGroups.get(wordType - 1).wdGroupList;

  VarParameter< Boolean> TempVar = new VarParameter< Boolean>(hasLoadError);
  // LoadWords runs before any lookup; when it fails OK stays false and no error number is set,
  // which StringToWdGroup turns into -10000.
  aWdList.LoadWords( TempVar );
  hasLoadError = TempVar.Value;

  OK.Value = !hasLoadError;
  if (OK.Value)
    {
      if (fromVersion.fWdGroups.get(wordType - 1).wdGroupList.fIsScriptureList)
        {
          // The error message is initialised against fromDoc's entry text, and fHiliteOffset is
          // set to errorOffset, so that errors found while parsing the reference point into the
          // right part of the entry.
          fromDoc.fErrorMessage.InitErrorMessage( fromDoc.fEntryText,
                                                   !fromDoc.fSearchingAllTexts );
          fromDoc.fErrorMessage.fHiliteOffset = (short) errorOffset;
          scriptureList = (fromVersion.fWdGroups.get(wordType - 1).wdGroupList
                              instanceof TScriptureList)?
                            (TScriptureList) fromVersion.fWdGroups.get(wordType - 1).wdGroupList:
                            (TScriptureList) null;
          VarParameter< String> TempVar2 = new VarParameter< String>(sWord.Value);
          VarParameter< Boolean> TempVar3 = new VarParameter< Boolean>(hasError);
          VarParameter< Boolean> TempVar4 = new VarParameter< Boolean>(hasNoItems);
          scriptureList.VssToWordGroup( TempVar2,
                                         fromDoc.fErrorMessage, wdGroup.Value,
                                         false, TempVar3, TempVar4 );
          sWord.Value = TempVar2.Value;
          hasError = TempVar3.Value;
          hasNoItems = TempVar4.Value;
          // Verse lookups leave no word position, so wdPos is 0 and StringToWdGroup does not
          // negate the error.
          wdPos.Value = 0;
          OK.Value = !(hasError || hasNoItems);
        }
      else
        {
          String fixedWd = sWord.Value;
          TProtoWordList wdGroupList = fromVersion.fWdGroups.get(wordType - 1).wdGroupList;
          VarParameter< String> text = new VarParameter<String>(fixedWd);
          TWdGroup wdGroup2 = wdGroup.Value;
          VarParameter< Integer> index = new VarParameter<Integer>(wdPos.Value);
          VarParameter< Boolean> ok = new VarParameter<Boolean>(OK.Value);
          VarParameter< Boolean> hyphen = new VarParameter<Boolean>(isBadHyphen.Value);
          wdGroupList.WdGroupFound(false, false, text, wdGroup2, index, ok, hyphen);
          wdPos.Value = index.Value;
          OK.Value = ok.Value;
          isBadHyphen.Value = hyphen.Value;
        }
    }

  if (!OK.Value && !hasLoadError)
    {
      if (fromVersion.fWdGroups.get(wordType - 1).wdGroupList.fIsScriptureList)
        {
          // A reference that VssToWordGroup flagged as an error gives 10000; one that parsed but
          // matched nothing gives 105.
          if (hasError)
            errorNum.Value = (short) 10000;
          else
            errorNum.Value = (short) 105;
        }
      else if (isBadHyphen.Value)
        errorNum.Value = (short) 183;
      else
        errorNum.Value = (short) 24;
    }

}

/**
 * Looks a term up in a helps version group. When the group is the exception group and the term has
 * no '*' or '?', the fixed term is first tried in fTheExceptions; only if that fails does the
 * lookup fall back to a verse-reference or normal word lookup, with the same error choice as the
 * parallel path.
 */
void StringToWdGroup$FindHelpsWdGroup(VarParameter< String> sWord, short wordType, VarParameter< TWdGroup> wdGroup,
                                       @ValueTypeParameter VarParameter< Integer> wdPos,
                                       TEntryDoc fromDoc, short errorOffset,
                                       @ValueTypeParameter VarParameter< Short > errorNum, @ValueTypeParameter VarParameter< Boolean > OK,
                                       @ValueTypeParameter VarParameter< Boolean > isBadHyphen )
{
    boolean isWild;
    boolean hasLoadError;
    boolean hasError;
    boolean hasNoItems;
    boolean found;
    boolean getNearestVs;
    int saveWdPos;
    String fixedWd;
    THelpsVersion fromVersion;
    TProtoWordList aWdList;
    TWordList exceptions;
    TScriptureList scriptureList;

    hasError = false;
    hasNoItems = false;
    hasLoadError = false;
    isWild = (zenroVio.__Global.POS('*', sWord.Value) != 0)
            ||
            (zenroVio.__Global.POS('?', sWord.Value) != 0);

    fromVersion = (( fTheVersion instanceof THelpsVersion )?(THelpsVersion) fTheVersion:( THelpsVersion ) null);
    aWdList = fromVersion.fWdGroups.get(wordType - 1).wdGroupList;
    VarParameter< Boolean> TempVar = new VarParameter< Boolean>(hasLoadError);
    aWdList.LoadWords( TempVar );
    hasLoadError = TempVar.Value;
    OK.Value = !hasLoadError;
    if (OK.Value)
        OK.Value = (wordType == fromVersion.fExceptionIndex) && !isWild;
    if (OK.Value)
    {
        fixedWd = sWord.Value;
        exceptions = fromVersion.fTheExceptions;
        VarParameter<String> text = new VarParameter<String>(fixedWd);
        exceptions.FixWord(text, false);
        fixedWd = text.Value;
        exceptions = fromVersion.fTheExceptions;
        text = new VarParameter<String>(fixedWd);
        VarParameter<Integer> index = new VarParameter<Integer>(wdPos.Value);
        found = exceptions.WordFound(text, index);
        fixedWd = text.Value;
        wdPos.Value = index.Value;
        OK.Value = found;
        if (OK.Value)
        {
            // The exception table maps its index through fExceptionPtrs to a word position, which
            // becomes the group's first word.
            wdGroup.Value.AddNewWord(fromVersion.fExceptionPtrs.LongIntAtIndex(wdPos.Value));
            text = new VarParameter<String>(fixedWd);
            index = new VarParameter<Integer>(wdPos.Value);
            // The same fixed term is then looked up in the group's own list; a hit there is added
            // as a second word.
            found = aWdList.WordFound( text, index );
            wdPos.Value = index.Value;
            if (found)
            {
                if (((aWdList instanceof TWordList)?(TWordList) aWdList:(TWordList) null).HasWordIndex())
                {
                    VarParameter<Integer> savePos = new VarParameter<Integer>(wdPos.Value);
                    ((aWdList instanceof TWordList)?(TWordList) aWdList:(TWordList) null).FixWordIndex(savePos);
                    wdPos.Value = savePos.Value;
                }
                // the first word of the group keeps the lower index
                saveWdPos = wdGroup.Value.fWords.LongIntAtIndex(1);
                // The two words are kept in ascending order. Example: the group holds 500 from the
                // exception table and the list finds 320, so slot 1 becomes 320 and 500 is added
                // after it; a find of 700 is simply appended.
                if (wdPos.Value < saveWdPos)
                {
                    wdGroup.Value.fWords.SetLongIntAtIndex(wdPos.Value, 1);
                    wdPos.Value = saveWdPos;
                }
                wdGroup.Value.AddNewWord(wdPos.Value);
            }
        }
    }
    // The fallback uses the original sWord, not the text FixWord produced.
    if (!OK.Value && !hasLoadError)
    {
        if (aWdList.fIsScriptureList)
        {
            // Only helps type 3 searching group 1 asks VssToWordGroup for the nearest verse.
            getNearestVs = (fromVersion.fHelpsType == 3)
                                     && wordType == 1;
            fromDoc.fErrorMessage.InitErrorMessage( fromDoc.fEntryText,
                                                     !fromDoc.fSearchingAllTexts );
            fromDoc.fErrorMessage.fHiliteOffset = (short) errorOffset;
            scriptureList = (aWdList instanceof TScriptureList)?(TScriptureList) aWdList:(TScriptureList) null;
            VarParameter< String> TempVar6 = new VarParameter< String>(sWord.Value);
            VarParameter< Boolean> TempVar7 = new VarParameter< Boolean>(hasError);
            VarParameter< Boolean> TempVar8 = new VarParameter< Boolean>(hasNoItems);
            scriptureList.VssToWordGroup( TempVar6, fromDoc.fErrorMessage, wdGroup.Value, getNearestVs, TempVar7, TempVar8 );
            sWord.Value = TempVar6.Value;
            hasError = TempVar7.Value;
            hasNoItems = TempVar8.Value;
            wdPos.Value = 0;
            OK.Value = !(hasError || hasNoItems);
        }
        else
        {
            fixedWd = sWord.Value;
            VarParameter< String> text2 = new VarParameter<String>(fixedWd);
            TWdGroup wdGroup2 = wdGroup.Value;
            VarParameter< Integer> index2 = new VarParameter<Integer>(wdPos.Value);
            VarParameter< Boolean> ok2 = new VarParameter<Boolean>(OK.Value);
            VarParameter< Boolean> hyphen2 = new VarParameter<Boolean>(isBadHyphen.Value);
            aWdList.WdGroupFound(false, false, text2, wdGroup2, index2, ok2, hyphen2);
            wdPos.Value = index2.Value;
            OK.Value = ok2.Value;
            isBadHyphen.Value = hyphen2.Value;
        }
    }
    if (!OK.Value && !hasLoadError)
    {
        if (aWdList.fIsScriptureList)
        {
            if (hasError)
                errorNum.Value = (short) 10000;
            else
                errorNum.Value = (short) 105;
        }
        else if (isBadHyphen.Value)
            errorNum.Value = (short) 183;
        else
            errorNum.Value = (short) 24;
    }

}

/**
 * Performs an exact ('=') search for lists without pointed lemmas: a term whose first letter alone
 * is a capital has that letter lowered, the exact list is tried, and if it fails the whole term is
 * lowered and the main list is searched in exact mode. A term whose second letter is a capital is
 * treated as all capitals and may only match in the exact list.
 */
static void StringToWdGroup$DoExactWordSearch( TProtoWordList aWdList,
                                                TExactWordList exactWdList,
                                                VarParameter< String> fixedWord,
                                                TWdGroup wdGroup,
                                                @ValueTypeParameter VarParameter< Integer> wdPos,
                                                @ValueTypeParameter VarParameter< Boolean> OK,
                                                @ValueTypeParameter VarParameter< Boolean> isBadHyphen )
{
  byte aChar;
  byte bChar;
  boolean isAllCaps;

  // A one-letter term has no second letter, so a space stands in and such a term is never counted
  // as all capitals.
  aChar = (byte) lanroRo.__Global.StrChar( fixedWord.Value, 1 );
  if (fixedWord.Value.length() > 1)
    bChar = (byte) fixedWord.Value.charAt(1);
  else
    bChar = (byte) ' ';
  // 'A'..'Z'
  isAllCaps = ((bChar & 0xff) - 128 >= -63
                && (bChar & 0xff) - 128 <= -38);
  // Example: "Lord" has 'L' (76) capital and 'o' not, so it becomes "lord"; "LORD" is all capitals
  // and is kept as typed.
  if (!isAllCaps
      && ((aChar & 0xff) - 128 >= -63
          && (aChar & 0xff) - 128 <= -38))
    {
      byte[] bArray = zenroVio.__Global.StrToPureByteArray(fixedWord.Value, fixedWord.Value.length());
      // Adding 32 turns an ASCII capital into its lower-case letter, as 'L' (76) into 'l' (108).
      bArray[0] = (byte) ((aChar & 0xff) + 32);
      fixedWord.Value = zenroVio.__Global.SetStringFromCharByteArray(bArray);
    }

  OK.Value = false;
  if (exactWdList != null)
    {
      VarParameter< String> TempVar = new VarParameter< String>(fixedWord.Value);
      VarParameter< Integer> TempVar2 = new VarParameter< Integer>(wdPos.Value);
      VarParameter< Boolean> TempVar3 = new VarParameter< Boolean>(OK.Value);
      VarParameter< Boolean> TempVar4 = new VarParameter< Boolean>(isBadHyphen.Value);
      exactWdList.WdGroupFound( true, false, TempVar, wdGroup, TempVar2,
                                 TempVar3, TempVar4 );
      fixedWord.Value = TempVar.Value;
      wdPos.Value = TempVar2.Value;
      OK.Value = TempVar3.Value;
      isBadHyphen.Value = TempVar4.Value;
    }

  if (!OK.Value)
    {
      VarParameter< String> TempVar5 = new VarParameter< String>(fixedWord.Value);
      caltaNex.__Global.SetToLowerCase( TempVar5 );
      fixedWord.Value = TempVar5.Value;
      VarParameter< String> TempVar6 = new VarParameter< String>(fixedWord.Value);
      VarParameter< Integer> TempVar7 = new VarParameter< Integer>(wdPos.Value);
      VarParameter< Boolean> TempVar8 = new VarParameter< Boolean>(OK.Value);
      VarParameter< Boolean> TempVar9 = new VarParameter< Boolean>(isBadHyphen.Value);
      aWdList.WdGroupFound( true, false, TempVar6, wdGroup, TempVar7,
                             TempVar8, TempVar9 );
      fixedWord.Value = TempVar6.Value;
      wdPos.Value = TempVar7.Value;
      OK.Value = TempVar8.Value;
      isBadHyphen.Value = TempVar9.Value;
      // An all-capitals term found only after lowering is rejected, so case-sensitive entries are
      // matched only through the exact list.
      if (isAllCaps)
        OK.Value = false;
    }

}

/**
 * Expands a '+' root search into every lexicon word of the root. It needs a lexicon list (else
 * 148) and a root table for language 2 or 3 (else 149); it strips the '+', finds the root indices,
 * turns each into its lemma text, adds the lexicon words for that lemma to wdGroup, keeps the
 * group sorted and finally drops duplicates.
 */
void StringToWdGroup$GetAllRootWords(VarParameter< String> sWord, TWdGroup wdGroup,
                                 @ValueTypeParameter VarParameter< Short > errorNum, @ValueTypeParameter VarParameter< Integer> wdPos,
                                 @ValueTypeParameter VarParameter< Boolean> isOK, @ValueTypeParameter VarParameter< Boolean> isBadHyphen )
{
  TRoot theRoot;
  TProtoWordList lexList;
  TWdGroup tempWdGroup;
  String fixedWord;
  String sLemma;
  int lemmaPos;
  int priorNumWords;
  int numWords;
  int numRoots;
  int iRoot;
  int iLemma;
  int i;
  boolean ident;

  theRoot = null;
  sLemma = null;
  lemmaPos = 0;
  ident = false;

  isOK.Value = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fLexList != null;
  if (!isOK.Value)
    errorNum.Value = (short) 148;
  else
    {
      switch (fTheVersion.fLanguage)
      {
        case 2:
          theRoot = p205Version.__Global.gGreekRoot;
          break;
        case 3:
          theRoot = p205Version.__Global.gHebrewRoot;
          break;
        default:
          theRoot = null;
          break;
      }

      isOK.Value = theRoot != null;
      if (!isOK.Value)
        errorNum.Value = (short) 149;
    }

  if (isOK.Value)
    {
      VarParameter< String> TempVar = new VarParameter< String>(sWord.Value);
      // Removes the leading '+' that FindWdGroup used to choose this path.
      zenroVio.__Global.DELETE(TempVar, 1, 1);
      sWord.Value = TempVar.Value;

      fixedWord = sWord.Value;
      tempWdGroup = new TWdGroup();
      TProtoWordList fRootList = theRoot.fRootList;
      VarParameter< String> text = new VarParameter<String>(fixedWord);
      VarParameter< Integer> index = new VarParameter<Integer>(wdPos.Value);
      VarParameter< Boolean> ok = new VarParameter<Boolean>(isOK.Value);
      VarParameter< Boolean> hyphen = new VarParameter<Boolean>(isBadHyphen.Value);
      // The root list fills a scratch group with root indices; only their positions are used, and
      // the scratch group is freed at the end.
      fRootList.WdGroupFound(false, false, text, tempWdGroup, index, ok, hyphen);
      fixedWord = text.Value;
      wdPos.Value = index.Value;
      isOK.Value = ok.Value;
      isBadHyphen.Value = hyphen.Value;

      if (isOK.Value)
        {
          // A root match that covers all entries is passed on as fHasAll, and no lemmas are
          // expanded.
          if (tempWdGroup.fHasAll)
            wdGroup.fHasAll = true;
          else
            {
              priorNumWords = wdGroup.getfNWords();
              numRoots = tempWdGroup.getfNWords();
              for (iRoot = 1; iRoot <= numRoots; iRoot += 1)
                {
                  wdPos.Value = tempWdGroup.fWords.LongIntAtIndex(iRoot);
                  TProtoWordList fRootLemmas = theRoot.fRootLemmas;
                  VarParameter< String> text2 = new VarParameter<String>(sLemma);
                  // Each root index becomes lemma text through fRootLemmas, which is then looked
                  // up in the lexicon.
                  fRootLemmas.GetBasicWord(wdPos.Value, text2);
                  sLemma = text2.Value;

                  lexList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fLexList;
                  VarParameter< String> TempVar6 = new VarParameter< String>(sLemma);
                  VarParameter< Integer> TempVar7 = new VarParameter< Integer>(lemmaPos);
                  VarParameter< Boolean> TempVar8 = new VarParameter< Boolean>(ident);
                  // The lemma is first looked up in exact mode; if the result is not identical it
                  // is looked up again in non-exact mode, both calls adding to wdGroup.
                  lexList.GetSimpleWordGroup( true, TempVar6, wdGroup, TempVar7, TempVar8 );
                  sLemma = TempVar6.Value;
                  lemmaPos = TempVar7.Value;
                  ident = TempVar8.Value;
                  if (!ident)
                    {
                      lexList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fLexList;
                      VarParameter< String> TempVar9 = new VarParameter< String>(sLemma);
                      VarParameter< Integer> TempVar10 = new VarParameter< Integer>(lemmaPos);
                      VarParameter< Boolean> TempVar11 = new VarParameter< Boolean>(ident);
                      lexList.GetSimpleWordGroup( false, TempVar9, wdGroup, TempVar10, TempVar11 );
                      sLemma = TempVar9.Value;
                      lemmaPos = TempVar10.Value;
                      ident = TempVar11.Value;
                    }

                  numWords = wdGroup.getfNWords();
                  if (numWords > priorNumWords)
                    {
                      // move the newly added words into sorted order
                      for (iLemma = priorNumWords + 1; iLemma <= numWords; iLemma += 1)
                        {
                          // Insertion step: each new entry sinks past larger entries. Example:
                          // [10, 40] plus a new 25 gives [10, 40, 25]; at i = 2, 40 > 25 so slots
                          // 3 and 2 become 40 and 25, giving [10, 25, 40], and at i = 1, 10 is not
                          // larger.
                          lemmaPos = wdGroup.fWords.LongIntAtIndex(iLemma);
                          for (i = iLemma - 1; i >= 1; i -= 1)
                            if (wdGroup.fWords.LongIntAtIndex(i) > lemmaPos)
                              {
                                wdGroup.fWords.SetLongIntAtIndex(wdGroup.fWords.LongIntAtIndex(i), i + 1);
                                wdGroup.fWords.SetLongIntAtIndex(lemmaPos, i);
                              }
                        }
                    }

                  priorNumWords = numWords;
                }

              // drop duplicate neighbours
              for (iLemma = wdGroup.getfNWords() - 1; iLemma >= 1; iLemma -= 1)
                {
                  // Runs from the top down so that removing slot iLemma + 1 never shifts an entry
                  // still to be compared. Example: [10, 25, 25, 40] loses its second 25 at iLemma
                  // = 2, leaving [10, 25, 40].
                  if (wdGroup.fWords.LongIntAtIndex(iLemma + 1) == wdGroup.fWords.LongIntAtIndex(iLemma)
                      && iLemma + 1 <= wdGroup.getfNWords())
                    wdGroup.fWords.RemoveLongIntAtIndex(iLemma + 1);
                }
            }
        }
      else
        {
          // When no root matches, the full root list is searched only to fill wdPos, isOK and
          // isBadHyphen for the error report; the scratch group is not copied into wdGroup.
          TProtoWordList fTheRoots = theRoot.fTheRoots;
          VarParameter< String> text3 = new VarParameter<String>(fixedWord);
          VarParameter< Integer> index3 = new VarParameter<Integer>(wdPos.Value);
          VarParameter< Boolean> isOk = new VarParameter<Boolean>(isOK.Value);
          VarParameter< Boolean> badHyphen = new VarParameter<Boolean>(isBadHyphen.Value);
          fTheRoots.WdGroupFound(false, false, text3, tempWdGroup, index3, isOk, badHyphen);
          wdPos.Value = index3.Value;
          isOK.Value = isOk.Value;
          isBadHyphen.Value = badHyphen.Value;
        }

      tempWdGroup.Free();
    }

}

/**
 * Deletes from a term every byte that IsHebrewCantillation accepts or that is in the fixed marker
 * set listed below. The scan goes from the end to the start so a deletion never shifts a byte not
 * yet tested; an empty term is left untouched.
 */
static void StringToWdGroup$DeleteHebrewAccents(VarParameter< String> sWord)
{

  short i;
  byte thisChar;

  i = (short) sWord.Value.length();
  if (i >= 1)
    do
      {
        thisChar = (byte) sWord.Value.charAt(i - 1);
        if (evviVel.__Global.IsHebrewCantillation( (byte) (thisChar & 0xff) )
            || (char)(thisChar & 0xff) == '^' || (char)(thisChar & 0xff) == '\\'   || (char)(thisChar & 0xff) == '\u00C8'
         || (char)(thisChar & 0xff) == '|'  || (char)(thisChar & 0xff) == '\u00C7'  || (char)(thisChar & 0xff) == '\u00AF'
         || (char)(thisChar & 0xff) == '\u00C0'    || (char)(thisChar & 0xff) == '\u00F8' || (char)(thisChar & 0xff) == '\u00F9' )
          {
            VarParameter< String> TempVar = new VarParameter< String>(sWord.Value);
            zenroVio.__Global.DELETE( TempVar, i, 1 );
            sWord.Value = TempVar.Value;
          }

        i -= 1;

      } while (!(i == 0));
}

/**
 * Looks a key number up by its transliteration. The transliteration list (fKeyList[3]) and the key
 * number list (fKeyList[0]) are read at the same index, so they must stay parallel; the key number
 * found is then looked up in the tag list. A term that starts with G or H followed by a digit is
 * already a key number and is left alone, leaving wdPos and isOK as they came in.
 */
void StringToWdGroup$GetTransliteratedWord(TVersion theVersion, TWdGroup wdGroup,
                                        String fixedWord, @ValueTypeParameter VarParameter< Integer> wdPos,
                                        @ValueTypeParameter VarParameter< Boolean> isOK )
{

  int numWords;
  int iIndex;
  short clipLength;
  boolean found;
  char firstChar;
  TWordList fromWdList;
  TWordList keyNumWdList;
  TWordList transliterateWdList;
  String sTest;
  String shortWord;

  sTest = null;

  //see if it's a key number passed as a transliteration
  found = true;
  firstChar = fixedWord.charAt(0);
  if ((firstChar == 'G' || firstChar == 'H' || firstChar == 'g' || firstChar == 'h')
       && fixedWord.length() > 1)
    {
      if (fixedWord.charAt(1) >= '0' && fixedWord.charAt(1) <= '9')
        found = false;
    }

  if (found)
    {
      fromWdList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fTagList;
      keyNumWdList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fKeyList[0];
      transliterateWdList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fKeyList[3];
      numWords = transliterateWdList.getfNWords();
      found = false;
      iIndex = 0;
      // Linear search: each transliteration is lowered before comparison, while fixedWord is
      // compared as given.
      while (iIndex < numWords && !found)
        {
          iIndex += 1;
          VarParameter< String> TempVar = new VarParameter< String>(sTest);
          transliterateWdList.GetBasicWord( iIndex, TempVar );
          sTest = TempVar.Value;
          VarParameter< String> TempVar2 = new VarParameter< String>(sTest);
          caltaNex.__Global.SetToLowerCase( TempVar2 );
          sTest = TempVar2.Value;
          found = RemObjects.Elements.System.__Global.op_Equality( sTest, fixedWord );
        }

      wdPos.Value = 0;
      isOK.Value = found;
      // An exact match adds the tag-list position of the matching key number to the group.
      if (found)
        {
          VarParameter< String> TempVar3 = new VarParameter< String>(sTest);
          keyNumWdList.GetBasicWord( iIndex, TempVar3 );
          sTest = TempVar3.Value;
          VarParameter< String> TempVar4 = new VarParameter< String>(sTest);
          VarParameter< Integer> TempVar5 = new VarParameter< Integer>(wdPos.Value);
          isOK.Value = fromWdList.WordFound( TempVar4, TempVar5 );
          sTest = TempVar4.Value;
          wdPos.Value = TempVar5.Value;
          if (isOK.Value)
            wdGroup.AddNewWord( wdPos.Value );
        }

      if (!found)
        {
          // try ever shorter beginnings of the word
          clipLength = (short) fixedWord.length();
          shortWord = fixedWord;
          do
            {
              shortWord = zenroVio.__Global.COPY( shortWord, 1, clipLength );
              wdPos.Value = 0;
              while (wdPos.Value < numWords && !found)
                {
                  wdPos.Value = wdPos.Value + 1;
                  VarParameter< String> TempVar6 = new VarParameter< String>(sTest);
                  transliterateWdList.GetBasicWord( wdPos.Value, TempVar6 );
                  sTest = TempVar6.Value;
                  if (sTest.length() >= clipLength)
                    {
                      VarParameter< String> TempVar7 = new VarParameter< String>(sTest);
                      caltaNex.__Global.SetToLowerCase( TempVar7 );
                      sTest = TempVar7.Value;
                      found = RemObjects.Elements.System.__Global.op_Equality( zenroVio.__Global.COPY( sTest, 1, clipLength ),
                                                                               shortWord );
                    }
                }

              clipLength -= 1;

            } while (!(found || clipLength <= 0));

          // A prefix match only sets wdPos to the tag-list position of that key number; isOK stays
          // false and nothing is added to the group.
          if (!found)
            wdPos.Value = 0;
          else
            {
              VarParameter< String> TempVar8 = new VarParameter< String>(sTest);
              keyNumWdList.GetBasicWord( wdPos.Value, TempVar8 );
              sTest = TempVar8.Value;
              VarParameter< String> TempVar9 = new VarParameter< String>(sTest);
              VarParameter< Integer> TempVar10 = new VarParameter< Integer>(wdPos.Value);
              fromWdList.WordFound( TempVar9, TempVar10 );
              wdPos.Value = TempVar10.Value;
            }
        }
    }

}

/**
 * Looks a term up in a plain version. wordType picks the lists: -1 words with the exact word list,
 * -2 lemmas with the exact lemma list, and 17, 21 and 22 the tag list with no exact list. A
 * leading '+' sends the term to GetAllRootWords, a leading '=' makes an exact search, and tag
 * types are lowered and always searched exactly.
 */
void StringToWdGroup$FindWdGroup(VarParameter< String> sWord, short wordType, VarParameter< TWdGroup> wdGroup,
                                  @ValueTypeParameter VarParameter< Integer> wdPos, @ValueTypeParameter VarParameter< Short > errorNum,
                                  @ValueTypeParameter VarParameter< Boolean > wasRoot, @ValueTypeParameter VarParameter< Boolean > OK,
                                  @ValueTypeParameter VarParameter< Boolean > isBadHyphen )
{

  boolean isExact;
  boolean forceExact;
  boolean doCheckTransliterate;
  TProtoWordList aWdList;
  TExactWordList exactWdList;
  int errorWdPos;
  short i;
  byte bChar;
  byte[] bArray;

  aWdList = null;
  exactWdList = null;

  switch (wordType)
  {
    case -1:
      aWdList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fWordList;
      exactWdList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fExactWdList;
      break;
    case -2:
      aWdList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fLexList;
      exactWdList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fExactLexList;
      break;
    case 22:
    case 21:
    case 17:
      aWdList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fTagList;
      exactWdList = null;
      break;
    default:
      // Any other word type leaves aWdList null, so after the prefix checks the method returns
      // with OK false.
      errorNum.Value = (short) -10000;
      break;
  }

  // A '+' term goes to the root search even when the word type has no list.
  wasRoot.Value = sWord.Value.charAt(0) == '+';
  if (wasRoot.Value)
    {
      VarParameter< String> TempVar = new VarParameter< String>(sWord.Value);
      VarParameter< Short > TempVar3 = new VarParameter< Short >(errorNum.Value);
      VarParameter< Integer > TempVar4 = new VarParameter< Integer >(wdPos.Value);
      VarParameter< Boolean > TempVar5 = new VarParameter< Boolean >(OK.Value);
      VarParameter< Boolean > TempVar6 = new VarParameter< Boolean >(isBadHyphen.Value);
      StringToWdGroup$GetAllRootWords( TempVar, wdGroup.Value, TempVar3, TempVar4,
                                        TempVar5, TempVar6 );
      sWord.Value = TempVar.Value;
      errorNum.Value = TempVar3.Value;
      wdPos.Value = TempVar4.Value;
      OK.Value = TempVar5.Value;
      isBadHyphen.Value = TempVar6.Value;
    }
  else
    {
      isExact = false;
      forceExact = false;

      if (wordType != 22 && wordType != 21)
        {
          // The '=' marker counts for words, lemmas and key numbers but not for tags 21 and 22.
          isExact = sWord.Value.charAt(0) == '=';
          if (isExact)
            {
              VarParameter< String > temp = new VarParameter< String>(sWord.Value);
              zenroVio.__Global.DELETE(temp, 1, 1);
              sWord.Value = temp.Value;
              // Exact Hebrew terms (language 3) are stripped of accent marks after the '=' is
              // removed, before any lookup.
              if (fTheVersion.fLanguage == 3)
                {
                  VarParameter< String > temp2 = new VarParameter< String>(sWord.Value);
                  StringToWdGroup$DeleteHebrewAccents( temp2 );
                  sWord.Value = temp2.Value;
                }
            }
        }
      else
        {
          // tags are matched in lower case
          bArray = zenroVio.__Global.StrToPureByteArray(sWord.Value, sWord.Value.length());
          for (i = 1; i <= bArray.length; i += 1)
            {
              bChar = (byte) (bArray[i - 1] & 0xff);
              // The same 'A'..'Z' range test as in DoExactWordSearch: 65..90 maps to -63..-38, and
              // adding 32 lowers each capital.
              if ((bChar & 0xff) - 128 >= -63
                    && (bChar & 0xff) - 128 <= -38)
                bArray[i - 1] = (byte) ((bChar & 0xff) + 32);
            }

          sWord.Value = zenroVio.__Global.SetStringFromCharByteArray(bArray);
          forceExact = true;
        }

      if (aWdList == null)
        {
          OK.Value = false;
          return;
        }

      String fixedWord = sWord.Value;
      // Lists with pointed lemmas take exact terms through the normal lookup with the exact flag,
      // not through DoExactWordSearch.
      if (isExact && !aWdList.fUsesPointedLemmas)
        {
          VarParameter< String> TempVar7 = new VarParameter< String>(fixedWord);
          VarParameter< Integer> TempVar9 = new VarParameter< Integer>(wdPos.Value);
          VarParameter< Boolean> TempVar10 = new VarParameter< Boolean>(OK.Value);
          VarParameter< Boolean> TempVar11 = new VarParameter< Boolean>(isBadHyphen.Value);
          StringToWdGroup$DoExactWordSearch( aWdList, exactWdList, TempVar7,
                                              wdGroup.Value, TempVar9, TempVar10,
                                              TempVar11 );
          wdPos.Value = TempVar9.Value;
          OK.Value = TempVar10.Value;
          isBadHyphen.Value = TempVar11.Value;
        }
      else
        {
          VarParameter< String> TempVar12 = new VarParameter< String>(fixedWord);
          VarParameter< Integer> TempVar14 = new VarParameter< Integer>(wdPos.Value);
          VarParameter< Boolean> TempVar15 = new VarParameter< Boolean>(OK.Value);
          VarParameter< Boolean> TempVar16 = new VarParameter< Boolean>(isBadHyphen.Value);
          // The second flag tells the list that the term is a key number.
          aWdList.WdGroupFound( isExact || forceExact, wordType == 17, TempVar12, wdGroup.Value, TempVar14,
                                 TempVar15, TempVar16 );
          fixedWord = TempVar12.Value;
          wdPos.Value = TempVar14.Value;
          OK.Value = TempVar15.Value;
          isBadHyphen.Value = TempVar16.Value;

          // A key number that was not found is retried as a transliteration, but only when the
          // version's key number list exists and holds words.
          doCheckTransliterate = wordType == 17 && !OK.Value;
          if (doCheckTransliterate)
            {
              doCheckTransliterate = false;
              if (((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fKeyList[0] != null)
                doCheckTransliterate = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fKeyList[0].getfNWords() > 0;
            }

          if (doCheckTransliterate)
            {
              VarParameter< Integer> TempVar17 = new VarParameter< Integer>(wdPos.Value);
              VarParameter< Boolean> TempVar18 = new VarParameter< Boolean>(OK.Value);
              elvoMex.__Global.GetTransliteratedKeyWord( (fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null,
                                                                   wdGroup.Value, fixedWord, TempVar17, TempVar18 );
              wdPos.Value = TempVar17.Value;
              OK.Value = TempVar18.Value;
            }

          // As a last resort the exact list is searched; its index is mapped through fExactPtrs to
          // a main-list position, e.g. exact entry 7 with fExactPtrs[7] = 1520 gives wdPos 1520.
          // On failure the position from the earlier lookup is restored for the error report.
          if (exactWdList != null && !OK.Value)
            {
              errorWdPos = wdPos.Value;
              VarParameter< String> TempVar19 = new VarParameter< String>(fixedWord);
              VarParameter< Integer> TempVar20 = new VarParameter< Integer>(wdPos.Value);
              VarParameter< Boolean> TempVar21 = new VarParameter< Boolean>(OK.Value);
              VarParameter< Boolean> TempVar22 = new VarParameter< Boolean>(isBadHyphen.Value);
              exactWdList.WdGroupFound( isExact, false, TempVar19, wdGroup.Value,
                                         TempVar20, TempVar21, TempVar22 );
              wdPos.Value = TempVar20.Value;
              OK.Value = TempVar21.Value;
              isBadHyphen.Value = TempVar22.Value;
              if (OK.Value)
                wdPos.Value = exactWdList.fExactPtrs.LongIntAtIndex(wdPos.Value);
              else
                wdPos.Value = errorWdPos;
            }
        }

      // Marks the group so later matching keeps the exact form.
      if (isExact && OK.Value && !aWdList.fUsesPointedLemmas)
        wdGroup.Value.fForceExact = true;
    }

}

/**
 * Files one word group into the sequence. The first item starts a new term holding a one-tag
 * TTagSet, refused with 84 once the sequence has 15 terms; later items go into the last term,
 * either merged into its last tag's group (connect code 1, a comma) or added as a new tag, marked
 * discontinuous for code 3 (a hyphen).
 */
public void AddNewWdGroup( TWdGroup wdGroup, TWdSequence wdSequence, short wordType,
                         short connectCode, boolean isFirstItem,
                         @ValueTypeParameter VarParameter< Short > errorNum )
{

  boolean discont;
  String sNum;
  TTagSet tagSet;

  sNum = null;
  if (isFirstItem)
    {
      tagSet = new TTagSet( );
      VarParameter< Short > TempVar = new VarParameter< Short >(errorNum.Value);
      tagSet.AddNewTag( (short) wordType, wdGroup, false, TempVar );
      errorNum.Value = TempVar.Value;
      if (errorNum.Value == 0)
        {
          if (wdSequence.getfNTerms() >= 15)
            errorNum.Value = (short) 84;
          else
            wdSequence.AddNewTerm( tagSet );
        }
    }
  else
    {
      tagSet = wdSequence.fTerms.get(wdSequence.getfNTerms() - 1);
      if (connectCode == 1)
        {
          // A comma join does not keep the passed group as a tag; its words are merged into the
          // group of the last tag.
          tagSet.fTheTag_0Base[tagSet.fNGroups - 1].fWdGroup.MergeWdGroup( wdGroup );
        }
      else
        {
          discont = connectCode == 3;
          VarParameter< Short > TempVar2 = new VarParameter< Short >(errorNum.Value);
          tagSet.AddNewTag( (short) wordType, wdGroup, discont, TempVar2 );
          errorNum.Value = TempVar2.Value;
        }
    }

  // The highlight starts one character before the stored error start; error 84 also passes the
  // limit 15 as text.
  if (errorNum.Value != 0)
    {
      if (errorNum.Value == 84)
        {
          VarParameter< String> TempVar3 = new VarParameter< String>(sNum);
          lanroRo.__Global.OTNumToString( 15, TempVar3 );
          sNum = TempVar3.Value;
        }
      else
        sNum = "";

      if (fFromDoc != null)
        fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                              (short) errorNum.Value,
                                              (short) (fFromDoc.fErrorMessage.fErrBeg - 1),
                                              (short) fFromDoc.fErrorMessage.fErrEnd,
                                              0, sNum );
    }

}

/**
 * Advances cPos over space characters only (no other blanks) and stops on the first other
 * character or at fParseLen. Example: "  x" from 0 stops at 2 with atParseEnd false; an all-space
 * tail ends with atParseEnd true.
 */
public void SkipBlanks( @ValueTypeParameter VarParameter< Short > cPos,
                     @ValueTypeParameter VarParameter< Boolean > atParseEnd )
{

  boolean nonBlank;

  nonBlank = false;
  do
    {
      atParseEnd.Value = cPos.Value >= fParseLen;
      if (!atParseEnd.Value)
        {
          nonBlank = (fParseH.CharAtIndex(cPos.Value) & 0xff) != ' ';
          if (!nonBlank)
            cPos.Value = (short) (cPos.Value + 1);
        }

    } while (!(nonBlank || atParseEnd.Value));
}

/**
 * Consumes opening parentheses and the blanks after each, raising nestLevel by one per '(' and
 * remembering the position of the last one in saveCPos. nestLevel is not reset here: GetTagItems
 * carries it between items and CheckRepeatEnding lowers it on ')'. Two or more open levels give
 * error 11, highlighted on that last '('.
 */
public void GetNestLevel( @ValueTypeParameter VarParameter< Short > cPos,
                       @ValueTypeParameter VarParameter< Short > saveCPos,
                       @ValueTypeParameter VarParameter< Short > nestLevel,
                       @ValueTypeParameter VarParameter< Short > errorNum, @ValueTypeParameter VarParameter< Boolean > atParseEnd )
{

  while ((fParseH.CharAtIndex(cPos.Value) & 0xff) == '(' && !atParseEnd.Value)
    {
      saveCPos.Value = (short) cPos.Value;
      nestLevel.Value = (short) (nestLevel.Value + 1);
      cPos.Value = (short) (cPos.Value + 1);
      VarParameter< Short > TempVar = new VarParameter< Short >(cPos.Value);
      VarParameter< Boolean > TempVar2 = new VarParameter< Boolean >(atParseEnd.Value);
      SkipBlanks( TempVar, TempVar2 );
      cPos.Value = TempVar.Value;
      atParseEnd.Value = TempVar2.Value;
    }

  if (nestLevel.Value >= 2)
    errorNum.Value = (short) 11;

  // errorNum is not cleared on entry, so a non-zero value passed in is reported here as well;
  // GetTagItems calls this only with 0.
  if (errorNum.Value != 0)
    {
      if (fFromDoc != null)
        fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                              (short) errorNum.Value,
                                              (short) saveCPos.Value,
                                              (short) (saveCPos.Value + 1),
                                              0, "" );
    }

}

/**
 * Classifies the item at cPos and returns its op number: a leading connector is an error, a quote
 * flips literal mode, ')' gives op 0 (no item), '.', '<' and '[' start an operator parsed by
 * GetFunction, and anything else is a plain word whose op depends on the version. Afterwards it
 * skips blanks and checks that items inside parentheses joined by commas share one op.
 */
public void GetOpNum( @ValueTypeParameter VarParameter< Short > cPos,
                                 @ValueTypeParameter VarParameter< Short > opNum, short nestLevel,
                                 short connectCode,
                                 @ValueTypeParameter VarParameter< Short > errorNum )
{
  byte aChar;
  short saveOpNum;
  short saveCPos;
  boolean atParseEnd;
  boolean hasTags;
  boolean callFunction;
  boolean checkNoPhrase;
  boolean errorSet;

  atParseEnd = false;
  hasTags = fTheVersion.fHasTags;
  errorSet = false;
  saveCPos = (short) cPos.Value;
  saveOpNum = (short) opNum.Value;

  aChar = (byte) (fParseH.CharAtIndex(cPos.Value) & 0xff);
  errorNum.Value = (short) 0;
  callFunction = false;
  switch ((char) (aChar & 0xff))
  {
    case ',':
      errorNum.Value = (short) 43;
      break;
    case '-':
      errorNum.Value = (short) 45;
      break;
    case '@':
      errorNum.Value = (short) 44;
      break;
    case '\'':
    case '"':
      // A quote before an item flips literal mode, is stepped over, and makes the item a literal
      // word (-1).
      fInLiteralMode = !fInLiteralMode;
      cPos.Value = (short) (cPos.Value + 1);
      opNum.Value = (short) -1;
      break;
    case ')':
      opNum.Value = (short) 0;
      break;
    case '.':
    case '<':
    case '[':
      callFunction = true;
      break;
    default:
      // Plain word types: tagged versions give -1 in literal mode and -2 otherwise, helps and
      // parallel versions give their group number, fIsKeyNumber gives 17, and the rest give -1.
      if (hasTags)
        {
          if (fInLiteralMode)
            opNum.Value = (short) -1;
          else
            opNum.Value = (short) -2;
        }
      else if (fTheVersion.fIsHelps || fTheVersion.fIsParallel)
        opNum.Value = (short) fHelpsRefNumber;
      else if (fIsKeyNumber)
        opNum.Value = (short) 17;
      else
        opNum.Value = (short) -1;
      break;
  }

  if (callFunction)
    {
      VarParameter< Short > TempVar2 = new VarParameter< Short >(cPos.Value);
      VarParameter< Short > TempVar3 = new VarParameter< Short >(opNum.Value);
      VarParameter< Short > TempVar4 = new VarParameter< Short >(errorNum.Value);
      GetFunction( (byte) (aChar & 0xff), TempVar2, TempVar3, TempVar4 );
      cPos.Value = TempVar2.Value;
      opNum.Value = TempVar3.Value;
      errorNum.Value = TempVar4.Value;
      // Op -10 is refused with 159 when the document is of type 1 and its context is not 1.
      if (errorNum.Value == 0 && opNum.Value == -10 && fFromDoc != null && fFromDoc.DocumentType() == 1)
        {
          if (((fFromDoc instanceof TMainDoc) ? (TMainDoc) fFromDoc : (TMainDoc) null).fTheContext != 1)
            errorNum.Value = (short) 159;
        }

      checkNoPhrase = errorNum.Value == 0;
      if (checkNoPhrase)
        {
          // Ops 20, 9, 10, 14, 19 and 15 cannot stand as items: after an '@' connector (code 2)
          // they give 137, otherwise each has its own error, and cPos goes back to one before the
          // item so the caller does not pass it.
          checkNoPhrase = opNum.Value == 20 || opNum.Value == 9 || opNum.Value == 10;
          if (!checkNoPhrase)
            checkNoPhrase = opNum.Value == 14 || opNum.Value == 19 || opNum.Value == 15;
        }

      if (checkNoPhrase)
        {
          if (connectCode == 2)
            errorNum.Value = (short) 137;
          else
            switch (opNum.Value)
            {
              case 20:
                errorNum.Value = (short) 88;
                break;
              case 9:
                errorNum.Value = (short) 80;
                break;
              case 10:
                errorNum.Value = (short) 101;
                break;
              case 14:
                errorNum.Value = (short) 125;
                break;
              case 19:
                errorNum.Value = (short) 40;
                break;
              case 15:
                errorNum.Value = (short) 138;
                break;
              default:
                break;
            }

          cPos.Value = (short) (saveCPos - 1);
        }
      else
        errorSet = errorNum.Value != 0;
    }

  if (errorNum.Value == 0)
    {
      VarParameter< Short > TempVar5 = new VarParameter< Short >(cPos.Value);
      VarParameter< Boolean > TempVar6 = new VarParameter< Boolean >(atParseEnd);
      SkipBlanks( TempVar5, TempVar6 );
      cPos.Value = TempVar5.Value;
    }

  // Within parentheses, comma-joined items must share the op of the previous item. A ')' right
  // after a comma, as in "(word, )", yields op 0 and gives 43 with cPos moved back, the same error
  // as a leading comma; any other change of op, such as a word followed by a lemma, gives 37.
  if (nestLevel > 0 && connectCode == 1
                    && errorNum.Value == 0
                    && saveOpNum != opNum.Value)
    {
      if ((fParseH.CharAtIndex(cPos.Value) & 0xff) == ')')
        {
          errorNum.Value = (short) 43;
          cPos.Value = (short) (saveCPos - 1);
        }
      else
        errorNum.Value = (short) 37;
    }

  // Errors 37, 80 and 88 highlight the whole item from its start; the others highlight the single
  // character at cPos.
  if (errorNum.Value != 0 && !errorSet && fFromDoc != null)
    {
      if (errorNum.Value != 37 && errorNum.Value != 80 && errorNum.Value != 88)
        fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                              (short) errorNum.Value,
                                              (short) cPos.Value,
                                              (short) (cPos.Value + 1),
                                              0, "" );
      else
        fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                              (short) errorNum.Value,
                                              saveCPos,
                                              (short) cPos.Value,
                                              0, "" );
    }

}

/**
 * Parses the items of one group from cPos until the input ends, an item is followed by no
 * connector, or an error occurs. Per pass: open parentheses, classify with GetOpNum, read the item
 * with the reader its op selects, store the item span in the error message, turn the text into
 * word groups, then let CheckRepeatEnding read the connector that decides whether the loop
 * continues.
 */
public void GetTagItems( @ValueTypeParameter VarParameter< Short > cPos,
                      @ValueTypeParameter VarParameter< Short > errorNum, TEntryDoc fromDoc,
                      TWdSequence wdSequence, boolean isFirstItem,
                      @ValueTypeParameter VarParameter< Boolean > atParseEnd )
{

  boolean groupDone;
  boolean isSearchWindow;
  short opNum;
  short saveCPos;
  short nestLevel;
  short lastCPos;
  short connectCode;
  short wordLength;
  String sWord;
  String theTitle;

  saveCPos = (short) 0;
  wordLength = (short) 0;
  groupDone = false;

  errorNum.Value = (short) 0;
  nestLevel = (short) 0;
  opNum = (short) 0;
  lastCPos = (short) 0;
  connectCode = (short) 0;
  VarParameter< Short > TempVar = new VarParameter< Short >(cPos.Value);
  VarParameter< Boolean > TempVar2 = new VarParameter< Boolean >(atParseEnd.Value);
  SkipBlanks( TempVar, TempVar2 );
  cPos.Value = TempVar.Value;
  atParseEnd.Value = TempVar2.Value;
  // A later group may begin with a hyphen (code 3) or a comma (code 1), but only when at least two
  // characters remain.
  if (!isFirstItem && fParseLen > cPos.Value + 1)
    {
      if ((fParseH.CharAtIndex(cPos.Value) & 0xff) == '-')
        {
          connectCode = (short) 3;
          cPos.Value = (short) (cPos.Value + 1);
        }

      if ((fParseH.CharAtIndex(cPos.Value) & 0xff) == ',')
        {
          connectCode = (short) 1;
          cPos.Value = (short) (cPos.Value + 1);
        }
    }

  do
    {
      VarParameter< Short > TempVar3 = new VarParameter< Short >(cPos.Value);
      VarParameter< Short > TempVar4 = new VarParameter< Short >(saveCPos);
      VarParameter< Short > TempVar5 = new VarParameter< Short >(nestLevel);
      VarParameter< Short > TempVar6 = new VarParameter< Short >(errorNum.Value);
      VarParameter< Boolean > TempVar7 = new VarParameter< Boolean >(atParseEnd.Value);
      GetNestLevel( TempVar3, TempVar4, TempVar5, TempVar6, TempVar7 );
      cPos.Value = TempVar3.Value;
      nestLevel = TempVar5.Value;
      errorNum.Value = TempVar6.Value;
      atParseEnd.Value = TempVar7.Value;
      // saveCPos marks the item start for error spans; the value GetNestLevel wrote into its temp
      // is not read back.
      saveCPos = (short) cPos.Value;
      if (errorNum.Value == 0 && !atParseEnd.Value)
        {
          VarParameter< Short > TempVar8 = new VarParameter< Short >(cPos.Value);
          VarParameter< Short > TempVar9 = new VarParameter< Short >(opNum);
          VarParameter< Short > TempVar10 = new VarParameter< Short >(errorNum.Value);
          GetOpNum( TempVar8, TempVar9, nestLevel, connectCode, TempVar10 );
          cPos.Value = TempVar8.Value;
          opNum = TempVar9.Value;
          errorNum.Value = TempVar10.Value;
        }

      if (errorNum.Value == 0 && opNum != 0)
        {
          VarParameter< Short > TempVar11 = new VarParameter< Short >(cPos.Value);
          VarParameter< Boolean > TempVar12 = new VarParameter< Boolean >(atParseEnd.Value);
          SkipBlanks( TempVar11, TempVar12 );
          cPos.Value = TempVar11.Value;
          atParseEnd.Value = TempVar12.Value;
          sWord = "";
          if (!atParseEnd.Value)
            {
              isSearchWindow = !(fTheVersion.fIsHelps || fTheVersion.fIsParallel);
              // Tags, hits (11), groups (12), fuzzy (13) and counts (16) have their own readers
              // only in search windows; in helps or parallel versions those ops fall through to
              // GetWordString.
              if ((opNum == 22 || opNum == 21) && isSearchWindow)
                {
                  VarParameter< Short > TempVar13 = new VarParameter< Short >(cPos.Value);
                  VarParameter< String > TempVar14 = new VarParameter< String >(sWord);
                  VarParameter< Short > TempVar15 = new VarParameter< Short >(errorNum.Value);
                  GetTagString( TempVar13, TempVar14, TempVar15 );
                  cPos.Value = TempVar13.Value;
                  sWord = TempVar14.Value;
                  errorNum.Value = TempVar15.Value;
                  lastCPos = (short) cPos.Value;
                }
              else if (opNum == 11 && isSearchWindow)
                {
                  saveCPos = (short) cPos.Value;
                  VarParameter< Short > TempVar16 = new VarParameter< Short >(cPos.Value);
                  VarParameter< Short > TempVar17 = new VarParameter< Short >(errorNum.Value);
                  GetHitsWdGroup( wdSequence, connectCode,
                                   isFirstItem, TempVar16, TempVar17 );
                  cPos.Value = TempVar16.Value;
                  errorNum.Value = TempVar17.Value;
                  lastCPos = (short) cPos.Value;
                  if (errorNum.Value != 0)
                    {
                      if (fFromDoc != null)
                        {
                          // Hits, group, fuzzy and count errors all highlight from the item start
                          // to just before cPos, with the document title as parameter.
                          theTitle = jalreTor.__Global.UStrToStr( fFromDoc.fAccordModelTitle );
                          fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                                                (short) errorNum.Value,
                                                                saveCPos,
                                                                (short) (cPos.Value - 1),
                                                                0, theTitle );
                        }
                    }
                }
              else if (opNum == 12 && isSearchWindow)
                {
                  // Group and fuzzy sequences cannot follow an '@' connector (codes 2 or 3) and
                  // give 176.
                  if (connectCode != 2 && connectCode != 3)
                    {
                      saveCPos = (short) cPos.Value;
                      VarParameter< Short > TempVar18 = new VarParameter< Short >(cPos.Value);
                      VarParameter< Short > TempVar19 = new VarParameter< Short >(errorNum.Value);
                      __Global.GetGroupWdSequence( this, wdSequence, isFirstItem, TempVar18, TempVar19 );
                      cPos.Value = TempVar18.Value;
                      errorNum.Value = TempVar19.Value;
                      lastCPos = (short) cPos.Value;
                    }
                  else
                    errorNum.Value = (short) 176;

                  if (errorNum.Value != 0)
                    {
                      if (fFromDoc != null)
                        {
                          theTitle = jalreTor.__Global.UStrToStr( fFromDoc.fAccordModelTitle );
                          fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                                                (short) errorNum.Value,
                                                                saveCPos,
                                                                (short) (cPos.Value - 1),
                                                                0, theTitle );
                        }
                    }
                }
              else if (opNum == 13 && isSearchWindow)
                {
                  if (connectCode != 2 && connectCode != 3)
                    {
                      saveCPos = (short) cPos.Value;
                      VarParameter< Short > TempVar20 = new VarParameter< Short >(cPos.Value);
                      VarParameter< Short > TempVar21 = new VarParameter< Short >(errorNum.Value);
                      __Global.GetFuzzyWdSequence( this, wdSequence,
                                                   isFirstItem, TempVar20,
                                                   TempVar21 );
                      cPos.Value = TempVar20.Value;
                      errorNum.Value = TempVar21.Value;
                      lastCPos = (short) cPos.Value;
                    }
                  else
                    errorNum.Value = (short) 176;

                  if (errorNum.Value != 0)
                    {
                      if (fFromDoc != null)
                        {
                          theTitle = jalreTor.__Global.UStrToStr( fFromDoc.fAccordModelTitle );
                          fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                                                (short) errorNum.Value,
                                                                saveCPos,
                                                                (short) (cPos.Value - 1),
                                                                0, theTitle );
                        }
                    }
                }
              else if (opNum == 16 && isSearchWindow)
                {
                  saveCPos = (short) cPos.Value;
                  VarParameter< Short > TempVar22 = new VarParameter< Short >(cPos.Value);
                  VarParameter< Short > TempVar23 = new VarParameter< Short >(errorNum.Value);
                  GetCountWdGroup( wdSequence, connectCode, isFirstItem, TempVar22, TempVar23 );
                  cPos.Value = TempVar22.Value;
                  errorNum.Value = TempVar23.Value;
                  lastCPos = (short) cPos.Value;
                  if (errorNum.Value != 0)
                    {
                      if (fFromDoc != null)
                        {
                          theTitle = jalreTor.__Global.UStrToStr( fFromDoc.fAccordModelTitle );
                          fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                                                (short) errorNum.Value,
                                                                saveCPos,
                                                                (short) (cPos.Value - 1),
                                                                0, theTitle );
                        }
                    }
                }
              else if (opNum == -10 && !fTheVersion.fIsParallel)
                {
                  VarParameter< Short > TempVar24 = new VarParameter< Short >(cPos.Value);
                  VarParameter< Short > TempVar25 = new VarParameter< Short >(errorNum.Value);
                  VarParameter< Short > TempVar26 = new VarParameter< Short >(lastCPos);
                  GetTagItems$GetPunctuationItems( connectCode, saveCPos, wdSequence, TempVar24, TempVar25, TempVar26, isFirstItem );
                  cPos.Value = TempVar24.Value;
                  errorNum.Value = TempVar25.Value;
                  lastCPos = TempVar26.Value;
                }
              else if (opNum <= -100 && isSearchWindow)
                {
                  VarParameter< Short > TempVar27 = new VarParameter< Short >(cPos.Value);
                  VarParameter< Short > TempVar28 = new VarParameter< Short >(errorNum.Value);
                  VarParameter< Short > TempVar29 = new VarParameter< Short >(lastCPos);
                  GetTagItems$GetSyntaxItems( opNum, connectCode, saveCPos, wdSequence, TempVar27, TempVar28, TempVar29, isFirstItem );
                  cPos.Value = TempVar27.Value;
                  errorNum.Value = TempVar28.Value;
                  lastCPos = TempVar29.Value;
                }
              else
                {
                  saveCPos = (short) cPos.Value;
                  VarParameter< Short > TempVar30 = new VarParameter< Short >(cPos.Value);
                  VarParameter< Short > TempVar31 = new VarParameter< Short >(wordLength);
                  VarParameter< String > TempVar32 = new VarParameter< String >(sWord);
                  VarParameter< Short > TempVar33 = new VarParameter< Short >(errorNum.Value);
                  GetWordString( opNum, TempVar30, TempVar31, TempVar32, TempVar33 );
                  cPos.Value = TempVar30.Value;
                  wordLength = TempVar31.Value;
                  sWord = TempVar32.Value;
                  errorNum.Value = TempVar33.Value;
                  // For a word the end comes from its length, so a quote stepped over by
                  // GetWordString is not part of the highlight.
                  lastCPos = (short) (saveCPos + wordLength);
                }
            }

          if (errorNum.Value == 0)
            {
              // Rewrites the stored span to this item while keeping the stored error number, word
              // position and parameter, so any error raised by the word-group lookup highlights
              // this item.
              if (fFromDoc != null)
                fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                                      (short) fFromDoc.fErrorMessage.fErrorNum,
                                                      saveCPos,
                                                      lastCPos,
                                                      fFromDoc.fErrorMessage.fErrorWordPos,
                                                      fFromDoc.fErrorMessage.fErrorParam1 );

              // An empty item text is an error (82) only when no term exists yet; items that add
              // their own groups (hits, counts, punctuation, syntax) have already created a term,
              // and group and fuzzy items are exempt.
              if (RemObjects.Elements.System.__Global.op_Equality( sWord, "" ))
                {
                  if (opNum != 12 && opNum != 13 && wdSequence.getfNTerms() == 0)
                    errorNum.Value = (short) 82;
                }
              else
                {
                  VarParameter< String > TempVar34 = new VarParameter< String >(sWord);
                  VarParameter< Short > TempVar35 = new VarParameter< Short >(saveCPos);
                  VarParameter< Short > TempVar36 = new VarParameter< Short >(errorNum.Value);
                  GetTagItems$AddWordGroupsFromString( opNum, connectCode, wdSequence, TempVar34, fromDoc, TempVar35, TempVar36, isFirstItem );
                  saveCPos = TempVar35.Value;
                  errorNum.Value = TempVar36.Value;
                }
            }

          // Only the first item starts a term; later items in this call join the last term through
          // their connect code.
          isFirstItem = false;
        }

      if (errorNum.Value == 0)
        {
          VarParameter< Short > TempVar37 = new VarParameter< Short >(cPos.Value);
          VarParameter< Boolean > TempVar38 = new VarParameter< Boolean >(atParseEnd.Value);
          SkipBlanks( TempVar37, TempVar38 );
          cPos.Value = TempVar37.Value;
          atParseEnd.Value = TempVar38.Value;
          groupDone = atParseEnd.Value;
          saveCPos = (short) cPos.Value;
          if (!groupDone)
            {
              VarParameter< Short > TempVar39 = new VarParameter< Short >(cPos.Value);
              VarParameter< Short > TempVar40 = new VarParameter< Short >(errorNum.Value);
              VarParameter< Short > TempVar41 = new VarParameter< Short >(nestLevel);
              VarParameter< Short > TempVar42 = new VarParameter< Short >(connectCode);
              VarParameter< Boolean > TempVar43 = new VarParameter< Boolean >(atParseEnd.Value);
              CheckRepeatEnding( opNum, TempVar39, TempVar40, TempVar41, TempVar42, TempVar43 );
              cPos.Value = TempVar39.Value;
              errorNum.Value = TempVar40.Value;
              nestLevel = TempVar41.Value;
              connectCode = TempVar42.Value;
              atParseEnd.Value = TempVar43.Value;
              // No connector after the item (code 0) ends the group.
              groupDone = connectCode == 0;
            }
        }

    } while (!(groupDone || atParseEnd.Value || errorNum.Value != 0));

  if (errorNum.Value == 0)
    {
      VarParameter< Short > TempVar44 = new VarParameter< Short >(cPos.Value);
      VarParameter< Boolean > TempVar45 = new VarParameter< Boolean >(atParseEnd.Value);
      SkipBlanks( TempVar44, TempVar45 );
      cPos.Value = TempVar44.Value;
      atParseEnd.Value = TempVar45.Value;
    }

  // the input ended while a connector still expected another item
  if (errorNum.Value == 0 && atParseEnd.Value && !groupDone)
    {
      // Input ended right after a connector. Example: "word ," stops after the comma with code 1
      // and gives 43; '@' gives 44, and a hyphen gives 45 highlighted one character further on.
      if (connectCode == 1)
        errorNum.Value = (short) 43;
      else if (connectCode == 2)
        errorNum.Value = (short) 44;
      else
        {
          errorNum.Value = (short) 45;
          saveCPos += 1;
        }

      if (fFromDoc != null)
        {
          theTitle = jalreTor.__Global.UStrToStr( fFromDoc.fAccordModelTitle );
          fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                                (short) errorNum.Value,
                                                saveCPos,
                                                (short) (saveCPos + 1),
                                                0, theTitle );
        }
    }

}

/**
 * Adds a punctuation item: a '.' followed by one non-blank character, expanded through the
 * language's diacritic helper (helps versions and other languages use the character alone). A
 * first item becomes its own term, a comma appends the characters to the last group's fPunct (up
 * to 255, else 153), and other connectors add a new -10 tag unless the last term already has one
 * (154). cPos moves two places, past the dot and its character.
 */
void GetTagItems$GetPunctuationItems(short connectCode, short saveCPos, TWdSequence wdSequence,
                                      @ValueTypeParameter VarParameter< Short > cPos,
                                      @ValueTypeParameter VarParameter< Short > errorNum,
                                      @ValueTypeParameter VarParameter< Short > lastCPos,
                                      boolean isFirstItem )
{
  short i;
  short numPunct;
  byte nextChar;
  String theChars;
  TWdGroup wdGroup;
  TWdGroup lastGroup;
  TTagSet lastTerm;
  boolean hasError;

  theChars = null;
  wdGroup = null;
  numPunct = (short) 0;

  // A dot in the last position or followed by a space has no character to search for and gives
  // 156.
  hasError = cPos.Value >= fParseLen - 1;
  if (!hasError)
    hasError = (fParseH.CharAtIndex(cPos.Value + 1) & 0xff) == ' ';
  if (hasError)
    errorNum.Value = (short) 156;
  else
    {
      nextChar = (byte) (fParseH.CharAtIndex(cPos.Value + 1) & 0xff);
      if (fTheVersion.fIsHelps)
        theChars = Character.toString((char) (nextChar & 0xff));
      else
        switch (fTheVersion.fLanguage)
        {
          case 2:
            {
              VarParameter< String> TempVar = new VarParameter< String>(theChars);
              evviVel.__Global.GetAllGreekDiacritics( nextChar, TempVar );
              theChars = TempVar.Value;
              break;
            }
          case 3:
          case 8:
            {
              VarParameter< String> TempVar2 = new VarParameter< String>(theChars);
              evviVel.__Global.GetAllHebrewDiacritics( nextChar, TempVar2 );
              theChars = TempVar2.Value;
              break;
            }
          case 6:
            {
              VarParameter< String> TempVar3 = new VarParameter< String>(theChars);
              evviVel.__Global.GetAllSyriacDiacritics( nextChar, TempVar3 );
              theChars = TempVar3.Value;
              break;
            }
          case 7:
            {
              VarParameter< String> TempVar4 = new VarParameter< String>(theChars);
              evviVel.__Global.GetAllArabicDiacritics( nextChar, TempVar4 );
              theChars = TempVar4.Value;
              break;
            }
          default:
            theChars = Character.toString((char) (nextChar & 0xff));
            break;
        }

      // A new group is only needed when the characters will not be appended to the previous group.
      if (isFirstItem || connectCode != 1)
        {
          wdGroup = new TWdGroup();
          wdGroup.fPunct = theChars;
        }

      if (isFirstItem)
        {
          VarParameter< Short > TempVar5 = new VarParameter< Short >(errorNum.Value);
          AddNewWdGroup( wdGroup, wdSequence, (short) -10,
                          connectCode, isFirstItem, TempVar5 );
          errorNum.Value = TempVar5.Value;
        }
      else if (connectCode == 1)
        {
          lastTerm = wdSequence.fTerms.get(wdSequence.getfNTerms() - 1);
          lastGroup = lastTerm.fTheTag_0Base[lastTerm.fNGroups - 1].fWdGroup;
          if (lastGroup.fPunct.length() >= 255)
            errorNum.Value = (short) 153;
          else
            lastGroup.fPunct = zenroVio.__Global.CONCAT( new String [] { lastGroup.fPunct, theChars } );
        }
      else
        numPunct = (short) 0;

      if (!isFirstItem && connectCode != 1)
        {
          lastTerm = wdSequence.fTerms.get(wdSequence.getfNTerms() - 1);
          // Counts punctuation tags in the last term; a term may hold one, so any existing one
          // refuses the new tag.
          for (i = 1; i <= lastTerm.fNGroups; i += 1)
            if (lastTerm.fTheTag_0Base[i - 1].fTagType == -10)
              numPunct += 1;

          if (numPunct > 0)
            errorNum.Value = (short) 154;
          else
            {
              TTagSet set = wdSequence.fTerms.get(wdSequence.getfNTerms() - 1);
              boolean connectFlag = connectCode == 3;
              VarParameter< Short > TempVar6 = new VarParameter< Short >(errorNum.Value);
              set.AddNewTag( (short) -10, wdGroup, connectFlag, TempVar6 );
              errorNum.Value = TempVar6.Value;
            }
        }

      lastCPos.Value = (short) (cPos.Value + 2);
      cPos.Value = (short) lastCPos.Value;
    }

  if (errorNum.Value != 0)
    {
      if (fFromDoc != null)
        fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                              (short) errorNum.Value,
                                              saveCPos,
                                              (short) cPos.Value,
                                              0, "" );
    }

}

/**
 * Adds a syntax item whose op code (-100 or less) is stored in fSyntaxInfo_0Base: a first item
 * starts its own term, a comma appends the code to the last group (16 codes at most, else 153),
 * and other connectors add a new -100 tag to the last term. On success cPos moves one past its
 * value on entry.
 */
void GetTagItems$GetSyntaxItems(short opCode, short connectCode, short saveCPos, TWdSequence wdSequence,
                                 @ValueTypeParameter VarParameter< Short > cPos,
                                 @ValueTypeParameter VarParameter< Short > errorNum,
                                 @ValueTypeParameter VarParameter< Short > lastCPos,
                                 boolean isFirstItem )
{

  TWdGroup wdGroup;
  TWdGroup lastGroup;
  TTagSet lastTerm;

  wdGroup = null;

  if (isFirstItem || connectCode != 1)
    {
      wdGroup = new TWdGroup();
      wdGroup.fNumSyntax = (short) 1;
      wdGroup.fSyntaxInfo_0Base[0] = opCode;
    }

  if (isFirstItem)
    {
      VarParameter< Short > TempVar = new VarParameter< Short >(errorNum.Value);
      AddNewWdGroup( wdGroup, wdSequence, (short) -100,
                      connectCode, isFirstItem, TempVar );
      errorNum.Value = TempVar.Value;
    }
  else if (connectCode == 1)
    {
      lastTerm = wdSequence.fTerms.get(wdSequence.getfNTerms() - 1);
      lastGroup = lastTerm.fTheTag_0Base[lastTerm.fNGroups - 1].fWdGroup;
      if (lastGroup.fNumSyntax >= 16)
        errorNum.Value = (short) 153;
      else
        {
          lastGroup.fNumSyntax = (short) (lastGroup.fNumSyntax + 1);
          lastGroup.fSyntaxInfo_0Base[lastGroup.fNumSyntax - 1] = opCode;
        }
    }
  else
    {
      TTagSet set = wdSequence.fTerms.get(wdSequence.getfNTerms() - 1);
      boolean connectFlag = connectCode == 3;
      VarParameter< Short > TempVar2 = new VarParameter< Short >(errorNum.Value);
      set.AddNewTag( (short) -100, wdGroup, connectFlag, TempVar2 );
      errorNum.Value = TempVar2.Value;
    }

  if (errorNum.Value == 0)
    {
      lastCPos.Value = (short) (cPos.Value + 1);
      cPos.Value = (short) lastCPos.Value;
    }
  else if (fFromDoc != null)
    fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                          (short) errorNum.Value,
                                          saveCPos,
                                          (short) cPos.Value,
                                          0, "" );

}

/**
 * Turns item text into word groups and adds them. Text starting with '(' loses its first and last
 * characters and is split at commas: "(a, b,c)" gives "a", then "b", then "c", with the remainder
 * blank-stripped after each cut. The first group uses the caller's connect code and first-item
 * flag; later ones use code 1, so they merge into the same tag's group.
 */
void GetTagItems$AddWordGroupsFromString(short opNum, short connectCode, TWdSequence wdSequence,
                                          VarParameter< String> sWord, TEntryDoc fromDoc,
                                          @ValueTypeParameter VarParameter< Short > saveCPos,
                                          @ValueTypeParameter VarParameter< Short > errorNum, boolean isFirstItem )
{

  boolean multiWd;
  boolean done;
  short i;
  String sTerm;
  TWdGroup wdGroup;
  wdGroup = null;

  // a parenthesized list holds several comma separated terms
  multiWd = sWord.Value.charAt(0) == '(';
  if (multiWd)
    {
      VarParameter< String> TempVar = new VarParameter< String>(sWord.Value);
      zenroVio.__Global.DELETE( TempVar, 1, 1 );
      sWord.Value = TempVar.Value;
      VarParameter< String> TempVar2 = new VarParameter< String>(sWord.Value);
      zenroVio.__Global.DELETE( TempVar2, sWord.Value.length(), 1 );
      sWord.Value = TempVar2.Value;
    }

  i = 0;
  do
    {
      if (multiWd)
        {
          i = (short) zenroVio.__Global.POS( ',', sWord.Value );
          if (i == 0)
            sTerm = sWord.Value;
          else
            {
              sTerm = zenroVio.__Global.COPY( sWord.Value, 1, i - 1 );
              VarParameter< String> TempVar3 = new VarParameter< String>(sWord.Value);
              zenroVio.__Global.DELETE( TempVar3, 1, i );
              sWord.Value = TempVar3.Value;
              VarParameter< String> TempVar4 = new VarParameter< String>(sWord.Value);
              caltaNex.__Global.StripBlanks( TempVar4 );
              sWord.Value = TempVar4.Value;
            }
        }
      else
        sTerm = sWord.Value;

      VarParameter< String> TempVar5 = new VarParameter< String>(sTerm);
      VarParameter< TWdGroup> TempVar6 = new VarParameter< TWdGroup>(wdGroup);
      VarParameter< Short> TempVar8 = new VarParameter< Short>(errorNum.Value);
      // The item start is passed as the error offset for verse-reference parsing.
      StringToWdGroup( TempVar5, opNum, TempVar6, fromDoc, (short) saveCPos.Value, TempVar8 );
      wdGroup = TempVar6.Value;
      errorNum.Value = TempVar8.Value;

      if (errorNum.Value == 0 && wdGroup != null)
        {
          VarParameter< Short> TempVar9 = new VarParameter< Short>(errorNum.Value);
          AddNewWdGroup( wdGroup, wdSequence, opNum,
                         connectCode, isFirstItem, TempVar9 );
          errorNum.Value = TempVar9.Value;
          connectCode = 1;
          isFirstItem = false;
        }

      // In list mode errorNum is cleared after each term, so a failing term adds nothing, the next
      // term is still tried, and the method returns 0; StringToWdGroup has already written the
      // failure to the error message.
      done = !multiWd;
      if (!done)
        {
          errorNum.Value = (short) 0;
          done = i == 0;
        }
    } while (!done);
}

/**
 * Builds a group from another document's search hits. The text up to ']' is the argument and cPos
 * ends one past the ']'. An argument starting with '=' names the word type by its first letter,
 * matched against the first letter of resource strings 10801 items 1 to 3 (types 22, -1, 17);
 * otherwise the type is -2 in tagged versions and -1 elsewhere. The document found must pass
 * several checks before MergeHitsFromDoc builds the group and AddNewWdGroup files it.
 */
public void GetHitsWdGroup( TWdSequence wdSequence, short connectCode,
                           boolean isFirstItem, @ValueTypeParameter VarParameter< Short > cPos,
                           @ValueTypeParameter VarParameter< Short > errorNum )
{

  boolean done;
  short wordType;
  String sName;
  String sHitType;
  String sTest;
  String sUnicode;
  short thePos;
  byte theChar;
  TDocument aDoc;
  TWdGroup wdGroup;
  short i;

  wordType = (short) 0;
  aDoc = null;
  wdGroup = null;
  sName = "";
  done = false;
  while (cPos.Value < fParseLen && !done)
    {
      theChar = (byte) (fParseH.CharAtIndex(cPos.Value) & 0xff);
      done = (theChar & 0xff) == ']';
      if (!done)
        sName = zenroVio.__Global.CONCAT( new String [] { sName, Character.toString((char) (theChar & 0xff)) } );
      cPos.Value = (short) (cPos.Value + 1);
    }

  // Example "=X Name": the first space is at 3, so the type letters are "X" and deleting the first
  // three characters leaves "Name".
  if (sName.charAt(0) == '=')
    {
      thePos = (short) zenroVio.__Global.POS( ' ', sName );
      sHitType = zenroVio.__Global.COPY( sName, 2, thePos - 2 );
      VarParameter< String> TempVar = new VarParameter< String>(sName);
      zenroVio.__Global.DELETE( TempVar, 1, thePos );
      sName = TempVar.Value;
      VarParameter< String> TempVar2 = new VarParameter< String>(sName);
      caltaNex.__Global.StripBlanks( TempVar2 );
      sName = TempVar2.Value;
      done = false;
      i = (short) 0;
      while (i < 3 && !done)
        {
          i += 1;
          sTest = lanroRo.__Global.GetResourceString( (short) 10801, i );
          done = sHitType.length() > 0 && lanroRo.__Global.EqualStrings( Character.toString(sHitType.charAt(0)),
                                                          Character.toString(sTest.charAt(0)) );
          if (done)
            {
              switch (i)
              {
                case 1:
                  wordType = (short) 22;
                  break;
                case 2:
                  wordType = (short) -1;
                  break;
                case 3:
                  wordType = (short) 17;
                  break;
                default:
                  break;
              }
            }
        }

      if (!done)
        errorNum.Value = (short) 42;
    }
  else if (fTheVersion.fHasTags)
    wordType = (short) -2;
  else
    wordType = (short) -1;

  if (errorNum.Value == 0)
    {
      sUnicode = jalreTor.__Global.StrToUStr( sName );
      // The document is looked up by name first with the last argument true, then with false.
      aDoc = torreVo.__Global.gTheProtoProgram.FindDocumentByName( sUnicode, fFromDoc, true );
      if (aDoc == null)
        aDoc = torreVo.__Global.gTheProtoProgram.FindDocumentByName( sUnicode, fFromDoc, false );
      if (aDoc == null)
        errorNum.Value = (short) 74;
    }

  // A document cannot take hits from itself (77); both documents must be type 1 and in word mode
  // (133) and in the same language (78).
  if (errorNum.Value == 0 && aDoc == fFromDoc)
    errorNum.Value = (short) 77;

  if (errorNum.Value == 0)
    {
      done = fFromDoc.DocumentType() == 1;
      if (done)
        done = aDoc.DocumentType() == 1;
      if (done)
        done = ((aDoc instanceof TMainDoc)?(TMainDoc) aDoc:(TMainDoc) null).SearchWindowModeIsWords();
      if (done)
        done = ((fFromDoc instanceof TMainDoc)?(TMainDoc) fFromDoc:(TMainDoc) null).SearchWindowModeIsWords();
      if (!done)
        errorNum.Value = (short) 133;
    }

  if (errorNum.Value == 0
      && ((aDoc instanceof TMainDoc)?(TMainDoc) aDoc:(TMainDoc) null).fTheVersion.fLanguage != fTheVersion.fLanguage)
    errorNum.Value = (short) 78;

  if (errorNum.Value == 0
      && !((aDoc instanceof TMainDoc)?(TMainDoc) aDoc:(TMainDoc) null).SearchWindowModeIsWords())
    errorNum.Value = (short) 133;

  if (errorNum.Value == 0)
    {
      // Key number hits need key numbers in both versions (135); tag and lemma hits need tags in
      // both (134).
      if (wordType != 22 && wordType != 21 && wordType != -2)
        {
          if (wordType == 17
              && (!((aDoc instanceof TMainDoc)?(TMainDoc) aDoc:(TMainDoc) null).fTheVersion.fUseKeyNumber
                  || !fTheVersion.fUseKeyNumber))
            errorNum.Value = (short) 135;
        }
      else if (!((aDoc instanceof TMainDoc)?(TMainDoc) aDoc:(TMainDoc) null).fTheVersion.fHasTags
               || !fTheVersion.fHasTags)
        errorNum.Value = (short) 134;
    }

  // A source document with unsearched changes is searched again first; if that search fails the
  // error is -1.
  if (errorNum.Value == 0 && aDoc.fIsDirty
      && !((aDoc instanceof TMainDoc)?(TMainDoc) aDoc:(TMainDoc) null).PerformSearchOK( false ))
    errorNum.Value = (short) -1;

  if (errorNum.Value == 0)
    {
      VarParameter< TWdGroup > TempVar9 = new VarParameter< TWdGroup >(wdGroup);
      VarParameter< Short> TempVar10 = new VarParameter< Short>(errorNum.Value);
      __Global.MergeHitsFromDoc( (fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null,
                                 (aDoc instanceof TMainDoc)?(TMainDoc) aDoc:(TMainDoc) null,
                                 TempVar9, wordType, TempVar10 );
      wdGroup = TempVar9.Value;
      errorNum.Value = TempVar10.Value;
    }

  if (errorNum.Value == 0)
    {
      VarParameter< Short> TempVar11 = new VarParameter< Short>(errorNum.Value);
      AddNewWdGroup( wdGroup, wdSequence, wordType, connectCode, isFirstItem, TempVar11 );
      errorNum.Value = TempVar11.Value;
    }

}

/**
 * Each step runs only while errorNum is 0, so the first failure skips the rest; the whole argument
 * has been consumed by then either way.
 */
public void GetCountWdGroup( TWdSequence wdSequence, short connectCode,
                                            boolean isFirstItem,
                                            @ValueTypeParameter VarParameter< Short > cPos,
                                            @ValueTypeParameter VarParameter< Short > errorNum )
{
  short wordType;
  int lowerLimit;
  int upperLimit;
  TWdGroup wdGroup;
  String sName;

  wordType = (short) 0;
  lowerLimit = 0;
  upperLimit = 0;

  wdGroup = null;
  sName = null;

  //First, we need to get the argument string (everything up to ']')
  VarParameter< Short> cPosTempVar = new VarParameter< Short>(cPos.Value);
  VarParameter<String> sNameTempVar = new VarParameter<String>(sName);
  GetCountWdGroup$GetArgumentString( cPosTempVar, sNameTempVar );
  cPos.Value = cPosTempVar.Value;
  sName = sNameTempVar.Value;

  //Next, we need to get any numbers out of the argument string
  VarParameter<String> sNameTempVar2 = new VarParameter<String>(sName);
  VarParameter<Integer> lowerLimitTempVar = new VarParameter<Integer>(lowerLimit);
  VarParameter<Integer> upperLimitTempVar = new VarParameter<Integer>(upperLimit);
  VarParameter<Short> errorNumTempVar = new VarParameter<Short>(errorNum.Value);
  GetCountWdGroup$ExtractNumberRange( sNameTempVar2, lowerLimitTempVar, upperLimitTempVar, errorNumTempVar );
  sName = sNameTempVar2.Value;
  lowerLimit = lowerLimitTempVar.Value;
  upperLimit = upperLimitTempVar.Value;
  errorNum.Value = errorNumTempVar.Value;
  //Now we look for a word type specifier
  if (errorNum.Value == 0)
    {
      VarParameter<String> sNameTempVar3 = new VarParameter<String>(sName);
      VarParameter<Short> wordTypeTempVar = new VarParameter<Short>(wordType);
      VarParameter<Short> errorNumTempVar2 = new VarParameter<Short>(errorNum.Value);
      GetCountWdGroup$ExtractWordType( sNameTempVar3, wordTypeTempVar, errorNumTempVar2 );
      wordType = wordTypeTempVar.Value;
      errorNum.Value = errorNumTempVar2.Value;
    }

  // Tag and lemma counts need a tagged version (143); key number counts need key numbers (144).
  if (errorNum.Value == 0)
    {
      if (wordType != 22 && wordType != 21 && wordType != -2)
        {
          if (wordType == 17 && !fTheVersion.fUseKeyNumber)
            errorNum.Value = (short) 144;
        }
      else if (!fTheVersion.fHasTags)
        errorNum.Value = (short) 143;
    }

  //Build the word group from the counts
  if (errorNum.Value == 0)
    {
      VarParameter<TWdGroup> TempVar2 = new VarParameter<TWdGroup>(wdGroup);
      VarParameter<Short> TempVar3 = new VarParameter<Short>(errorNum.Value);
      GetCountWdGroup$GetCountWordGroup( wordType, lowerLimit, upperLimit, TempVar2, TempVar3 );
      wdGroup = TempVar2.Value;
      errorNum.Value = TempVar3.Value;
    }

  //Finally, add the group to the sequence
  if (errorNum.Value == 0)
    {
      VarParameter<Short> TempVar4 = new VarParameter<Short>(errorNum.Value);
      AddNewWdGroup( wdGroup, wdSequence, wordType, connectCode, isFirstItem, TempVar4 );
      errorNum.Value = TempVar4.Value;
    }

}

/**
 * Collects the characters up to the first ']' and leaves cPos one past it; without a ']' the scan
 * stops at fParseLen. Outer blanks are stripped from the result.
 */
void GetCountWdGroup$GetArgumentString(@ValueTypeParameter VarParameter<Short> cPos, VarParameter<String> sName)
{
    byte theChar;
    boolean done;
    sName.Value = "";
    done = false;
    while (cPos.Value < fParseLen && !done)
    {
        theChar = (byte) (fParseH.CharAtIndex(cPos.Value) & 0xff);
        done = (theChar & 0xff) == ']';
        if (!done)
            sName.Value = zenroVio.__Global.CONCAT(new String[]{sName.Value, Character.toString((char) (theChar & 0xff))});
        cPos.Value = (short) (cPos.Value + 1);
    }
    VarParameter<String> temp = new VarParameter<String>(sName.Value);
    caltaNex.__Global.StripBlanks(temp);
    sName.Value = temp.Value;
}

/**
 * Collects the leading digits of sName; iIndex ends at the number of digits taken. Example "12 x":
 * the space at position 3 stops the loop and iIndex is lowered to 2; "45" ends with 2 without
 * stopping; "x" gives an empty sNum and 0.
 */
static void GetCountWdGroup$GetNumberSubstring(VarParameter<String> sName, VarParameter<String> sNum, @ValueTypeParameter VarParameter<Short> iIndex)
{
    boolean done;
    char c;
    iIndex.Value = (short) 0;
    sNum.Value = "";
    done = false;
    while (iIndex.Value < sName.Value.length() && !done)
    {
        iIndex.Value = (short) (iIndex.Value + 1);
        c = sName.Value.charAt(iIndex.Value - 1);
        done = !(c >= '0' && c <= '9');
        if (!done)
            sNum.Value = zenroVio.__Global.CONCAT(new String[]{sNum.Value, Character.toString(c)});
    }
    if (done)
        iIndex.Value = (short) (iIndex.Value - 1);
}

/**
 * Parses the count range from the front of sName and leaves the rest, which starts at '=' if there
 * is one, for ExtractWordType. Results: "3" gives 3..3, "3-7" gives 3..7, "3-" gives 1..3, "3+"
 * and "+3" give 3..100000, "-5" gives 1..5.
 */
void GetCountWdGroup$ExtractNumberRange(VarParameter<String> sName, @ValueTypeParameter VarParameter<Integer> lowerLimit, @ValueTypeParameter VarParameter<Integer> upperLimit, @ValueTypeParameter VarParameter<Short> errorNum)
{
    int nLong;
    String sNum;
    String sParam;
    boolean rangeFound;
    boolean hasError;
    short iIndex;
    short thePos;
    byte theChar;
    sNum = null;
    sParam = null;
    lowerLimit.Value = 0;
    upperLimit.Value = 0;
    rangeFound = false;
    iIndex = (short) 0;
    nLong = 0;

    theChar = (byte) lanroRo.__Global.StrChar(sName.Value, 1);
    // A leading '+' sets the upper limit to 100000 and a leading '-' sets the lower limit to 1, so
    // the number that follows fills the other limit.
    if ((char) (theChar & 0xff) == '+' || (char) (theChar & 0xff) == '-')
    {
        if ((theChar & 0xff) == '+')
            upperLimit.Value = 100000;
        else
            lowerLimit.Value = 1;
        VarParameter<String> temp = new VarParameter<String>(sName.Value);
        zenroVio.__Global.DELETE(temp, 1, 1);
        sName.Value = temp.Value;
        VarParameter<String> temp2 = new VarParameter<String>(sName.Value);
        caltaNex.__Global.StripBlanks(temp2);
        sName.Value = temp2.Value;
        rangeFound = true;
    }

    VarParameter<String> temp3 = new VarParameter<String>(sName.Value);
    VarParameter<String> tempSNum = new VarParameter<String>(sNum);
    VarParameter<Short> tempIIndex = new VarParameter<Short>(iIndex);
    GetCountWdGroup$GetNumberSubstring(temp3, tempSNum, tempIIndex);
    sName.Value = temp3.Value;
    sNum = tempSNum.Value;
    iIndex = tempIIndex.Value;

    hasError = sNum.length() == 0;
    if (!hasError)
    {
        VarParameter<Integer> tempCN = new VarParameter<Integer>(nLong);
        lanroRo.__Global.OTStringToNum(sNum, tempCN);
        nLong = tempCN.Value;
        // The number fills the lower limit unless a leading '-' already set it.
        if (lowerLimit.Value == 0)
            lowerLimit.Value = nLong;
        else
            upperLimit.Value = nLong;
        VarParameter<String> temp4 = new VarParameter<String>(sName.Value);
        zenroVio.__Global.DELETE(temp4, 1, iIndex);
        sName.Value = temp4.Value;
        VarParameter<String> temp5 = new VarParameter<String>(sName.Value);
        caltaNex.__Global.StripBlanks(temp5);
        sName.Value = temp5.Value;
    }
    if (!(RemObjects.Elements.System.__Global.op_Equality(sName.Value, "") || hasError))
    {
        // Example "+5 =X": after the number the text is "=X", the '=' is at 1, so the range suffix
        // is empty and "=X" is kept for the word type.
        thePos = (short) zenroVio.__Global.POS('=', sName.Value);
        if (thePos > 0)
        {
            sParam = zenroVio.__Global.COPY(sName.Value, 1, thePos - 1);
            VarParameter<String> temp6 = new VarParameter<String>(sParam);
            caltaNex.__Global.StripBlanks(temp6);
            sParam = temp6.Value;
            VarParameter<String> temp7 = new VarParameter<String>(sName.Value);
            zenroVio.__Global.DELETE(temp7, 1, thePos - 1);
            sName.Value = temp7.Value;
            VarParameter<String> temp8 = new VarParameter<String>(sName.Value);
            caltaNex.__Global.StripBlanks(temp8);
            sName.Value = temp8.Value;
        }
        else
        {
            sParam = sName.Value;
            sName.Value = "";
        }
        if (!RemObjects.Elements.System.__Global.op_Equality(sParam, ""))
        {
            switch (lanroRo.__Global.StrChar(sParam, 1))
            {
                // A trailing '+' is allowed only when no upper limit was set yet.
                case '+':
                    if (upperLimit.Value == 0)
                        upperLimit.Value = 100000;
                    else
                        hasError = true;
                    break;
                case '-':
                    // A trailing '-' is refused after a leading sign; with a number it sets the
                    // upper limit, and alone it makes the number the upper limit with a lower
                    // limit of 1.
                    if (rangeFound)
                        hasError = true;
                    else if (sParam.length() > 1)
                    {
                        VarParameter<String> temp9 = new VarParameter<String>(sParam);
                        zenroVio.__Global.DELETE(temp9, 1, 1);
                        sParam = temp9.Value;
                        VarParameter<String> temp10 = new VarParameter<String>(sParam);
                        caltaNex.__Global.StripBlanks(temp10);
                        sParam = temp10.Value;
                        VarParameter<String> temp11 = new VarParameter<String>(sParam);
                        VarParameter<String> tempSNum2 = new VarParameter<String>(sNum);
                        VarParameter<Short> tempIIndex2 = new VarParameter<Short>(iIndex);
                        GetCountWdGroup$GetNumberSubstring(temp11, tempSNum2, tempIIndex2);
                        sNum = tempSNum2.Value;
                        hasError = sNum.length() == 0;
                        if (!hasError)
                        {
                            VarParameter<Integer> tempCN2 = new VarParameter<Integer>(upperLimit.Value);
                            lanroRo.__Global.OTStringToNum(sNum, tempCN2);
                            upperLimit.Value = tempCN2.Value;
                        }
                    }
                    else
                    {
                        upperLimit.Value = lowerLimit.Value;
                        lowerLimit.Value = 1;
                    }
                    break;
                default:
                    hasError = true;
                    break;
            }
        }
    }

    // Missing numbers and unknown suffixes give 139, a zero lower limit gives 140, and "7-3" gives
    // 141 because its upper limit is below the lower.
    if (hasError)
        errorNum.Value = (short) 139;
    else if (lowerLimit.Value == 0)
        errorNum.Value = (short) 140;
    else
    {
        if (upperLimit.Value == 0)
            upperLimit.Value = lowerLimit.Value;
        if (upperLimit.Value < lowerLimit.Value)
            errorNum.Value = (short) 141;
    }
}

/**
 * Reads the word type for a count: empty text takes the version default, '=' followed by a letter
 * matches the first letter of resource strings 10801 items 1 to 3 (22, -1, 17, else 142), and
 * anything else gives 139. Only the first letter after '=' is compared.
 */
void GetCountWdGroup$ExtractWordType(VarParameter<String> sName, @ValueTypeParameter VarParameter<Short> wordType, @ValueTypeParameter VarParameter<Short> errorNum)
{
    short iIndex;
    boolean done;

    if (RemObjects.Elements.System.__Global.op_Equality(sName.Value, ""))
    {
        if (fTheVersion.fHasTags)
            wordType.Value = (short) -2;
        else
            wordType.Value = (short) -1;
    }
    else if (sName.Value.charAt(0) == '=')
    {
        VarParameter<String> temp = new VarParameter<String>(sName.Value);
        zenroVio.__Global.DELETE(temp, 1, 1);
        sName.Value = temp.Value;
        VarParameter<String> temp2 = new VarParameter<String>(sName.Value);
        caltaNex.__Global.StripBlanks(temp2);
        sName.Value = temp2.Value;
        done = false;
        iIndex = (short) 0;
        while (!(iIndex >= 3 || done))
        {
            iIndex += 1;
            done = lanroRo.__Global.EqualStrings(Character.toString(lanroRo.__Global.GetResourceString((short) 10801, iIndex).charAt(0)),
                                                           Character.toString(sName.Value.charAt(0)));
            if (done)
            {
                switch (iIndex)
                {
                case 1:
                    wordType.Value = (short) 22;
                    break;
                case 2:
                    wordType.Value = (short) -1;
                    break;
                case 3:
                    wordType.Value = (short) 17;
                    break;
                default:
                    break;
                }
            }
        }
        if (!done)
            errorNum.Value = (short) 142;
    }
    else
        errorNum.Value = (short) 139;
}

/**
 * For each entry of theWdList, counts its occurrences in the verses the search window allows and
 * adds the entry's index to wdGroup when the count lies in lowerLimit..upperLimit. The verse
 * references come from theIndexList, and the words of each verse from the version's text list for
 * tagCode.
 */
void GetCountWdGroup$DoFillWdGroup(short tagCode, TWordList theWdList, TIndexList theIndexList, TWdGroup wdGroup, int lowerLimit, int upperLimit, @ValueTypeParameter VarParameter<Short> errorNum)
{
    int numVerses;
    int numHitWords;
    TRefList tempList;
    TTextList textList;
    TMainDoc mainDoc;
    boolean hasError;
    boolean isOK;
    boolean done;
    boolean isVariant;
    boolean isPunct;
    TLongIntArray theWords;
    int iIndex;
    int numWords;
    int iWord;
    short vsNum;
    int maxWords;
    int testWdNum;
    int lastWdVariantNum;
    int iVerse;

    numHitWords = 0;
    numVerses = 0;
    isPunct = false;
    isVariant = false;
    maxWords = theWdList.getfNWords();
    tempList = null;
    if (errorNum.Value == 0)
        tempList = new TRefList();
    tempList.ITRefList((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null);
    hasError = false;
    theWords = new TLongIntArray();
    if (hasError)
        errorNum.Value = (short) -10000;
    iIndex = 0;
    while (!(iIndex >= theWdList.getfNWords() || errorNum.Value != 0))
    {
        iIndex += 1;
        // tempList is reused for every entry; a failed index read stops the loop with -10000.
        isOK = theIndexList.GetSingleIndexListOK(iIndex, tempList, true);
        if (isOK && tempList.fHasACommon)
            p205Version.__Global.FillAllVersesInList(tempList);
        if (!isOK)
            errorNum.Value = (short) -10000;
        if (isOK)
        {
            // restrict to the verses the search window allows
            mainDoc = (fFromDoc instanceof TMainDoc)?(TMainDoc) fFromDoc:(TMainDoc) null;
            // Verses are clipped to fVerseGroup when searching by verse, otherwise to
            // fSaveVsGroup, and only when that group is not empty.
            if (mainDoc.fSearchByVerse)
            {
                if (mainDoc.fVerseGroup.size() > 0)
                    tempList.ClipToRange((short) mainDoc.fVerseGroup.size(), mainDoc.fVerseGroup);
            }
            else if (mainDoc.fSaveVsGroup.size() > 0)
                tempList.ClipToRange((short) mainDoc.fSaveVsGroup.size(), mainDoc.fSaveVsGroup);

            numVerses = tempList.GetNumRefs();

            // Each counted verse holds at least one occurrence, so more verses than upperLimit
            // already exceed the range and the entry is skipped without reading text.
            isOK = (numVerses > 0) && (numVerses <= upperLimit);
        }

        if (isOK)
        {
            numHitWords = 0;
            hasError = false;
            done = false;
            iVerse = 0;
            while ((iVerse < numVerses) && !(hasError || done))
            {
                iVerse += 1;
                vsNum = (short) tempList.GetVsNumber(iVerse);
                numWords = 0;
                textList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fTextList;
                VarParameter<Integer> tempNW = new VarParameter<Integer>(numWords);
                VarParameter<Boolean> tempHE = new VarParameter<Boolean>(hasError);
                textList.GetTextUnit(vsNum, true, tagCode, theWords, tempNW, tempHE);
                numWords = tempNW.Value;
                hasError = tempHE.Value;

                if (!hasError)
                {
                    lastWdVariantNum = 0;
                    for (iWord = 1; iWord <= numWords; iWord += 1)
                    {
                        VarParameter<Boolean> tempPunct = new VarParameter<Boolean>(isPunct);
                        VarParameter<Boolean> tempVariant = new VarParameter<Boolean>(isVariant);
                        testWdNum = p205Version.__Global.GetActualWdNum(maxWords, (short) theWords.LongIntAtIndex(iWord), tempPunct, tempVariant);
                        isPunct = tempPunct.Value;
                        isVariant = tempVariant.Value;

                        // lastWdVariantNum is -1 right after a variant marker, 0 in normal text,
                        // and the word number once a match after a marker has been counted;
                        // further matches are then not counted until a punctuation or another word
                        // resets it. Example: marker, match, match counts 1; match, match counts
                        // 2.
                        if (isVariant)
                            lastWdVariantNum = -1;
                        else if (isPunct)
                            lastWdVariantNum = 0;
                        else if (testWdNum == iIndex)
                        {
                            if (lastWdVariantNum <= 0)
                            {
                                numHitWords += 1;
                                if (lastWdVariantNum == -1)
                                    lastWdVariantNum = testWdNum;
                            }
                        }
                        else
                            lastWdVariantNum = 0;
                    }
                    // Counting stops as soon as the total passes upperLimit, since the entry can
                    // no longer qualify.
                    done = numHitWords > upperLimit;
                }
            }

            if (hasError)
                errorNum.Value = (short) -10000;
            isOK = !hasError;
        }

        if (isOK)
            isOK = (numHitWords >= lowerLimit) && (numHitWords <= upperLimit);

        if (isOK)
            wdGroup.AddNewWord(iIndex);
    }
    theWords.Clear();
    if (tempList != null)
        tempList.Free();
}

/**
 * Chooses the list, index list and tag code for a count word type (-1 words with code 0, -2 lemmas
 * with code 2, tags and key numbers with code 1), creates the result group and fills it through
 * DoFillWdGroup. The group is created even when the type is unknown.
 */
void GetCountWdGroup$GetCountWordGroup(short wordType, int lowerLimit, int upperLimit, VarParameter<TWdGroup> wdGroup, @ValueTypeParameter VarParameter<Short> errorNum)
{
    short tagCode;
    TProtoWordList theWdList;
    TIndexList theIndexList;

    tagCode = 0;
    theWdList = null;
    theIndexList = null;
    switch (wordType)
    {
    case -1:
        theWdList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fWordList;
        theIndexList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fWdIndexList;
        tagCode = 0;
        break;
    case -2:
        theWdList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fLexList;
        theIndexList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fLexIndexList;
        tagCode = 2;
        break;
    case 22:
    case 21:
    case 17:
        theWdList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fTagList;
        theIndexList = ((fTheVersion instanceof TVersion)?(TVersion) fTheVersion:(TVersion) null).fTagIndexList;
        tagCode = 1;
        break;
    default:
        errorNum.Value = (short) -10000;
        break;
    }
    wdGroup.Value = new TWdGroup();
    VarParameter<Short> tempError = new VarParameter<Short>(errorNum.Value);
    GetCountWdGroup$DoFillWdGroup(tagCode, (theWdList instanceof TWordList)?(TWordList) theWdList:(TWordList) null, theIndexList, wdGroup.Value, lowerLimit, upperLimit, tempError);
    errorNum.Value = tempError.Value;
}

/**
 * Reads what follows an item: it closes open parentheses, steps over a quote, and sets connectCode
 * to 1 for ',', 2 for '@', 3 for '@' followed by '-', or 0 when no connector follows. It then
 * checks the connector against the nesting and the group type, and on success moves cPos past the
 * connector and its blanks.
 */
public void CheckRepeatEnding( short opNum, @ValueTypeParameter VarParameter< Short > cPos,
                                          @ValueTypeParameter VarParameter< Short > errorNum,
                                          @ValueTypeParameter VarParameter< Short > nestLevel,
                                          @ValueTypeParameter VarParameter< Short > connectCode,
                                          @ValueTypeParameter VarParameter< Boolean > atParseEnd )
{
  byte aChar;
  byte priorChar;
  char nextChar;
  short ignoreOp;
  short saveCPos;
  short selectBeg;
  short selectEnd;
  boolean checkChar;
  boolean errorSet;
  boolean hasQuotes;
  boolean hasConnect;
  boolean wdIsScripture;
  String aTextName;

  ignoreOp = (short) 0;
  wdIsScripture = false;
  // wdIsScripture comes from fHelpsRefNumber, the group of the current helps or parallel entry,
  // and allows top-level commas below.
  if (fTheVersion.fIsHelps || fTheVersion.fIsParallel)
    {
      if (fTheVersion.fIsParallel)
        wdIsScripture = (( fTheVersion instanceof TParallelVersion )?(TParallelVersion) fTheVersion:( TParallelVersion ) null).fWdGroups.get(fHelpsRefNumber - 1).wdGroupIsScripture;
      else
        wdIsScripture = (( fTheVersion instanceof THelpsVersion )?(THelpsVersion) fTheVersion:( THelpsVersion ) null).fWdGroups.get(fHelpsRefNumber - 1).wdGroupIsScripture;
    }

  hasQuotes = false;
  errorSet = false;
  // Each ')' closes one level opened by GetNestLevel; a ')' at level 0 is left for the default
  // case.
  while (nestLevel.Value > 0 && (fParseH.CharAtIndex(cPos.Value) & 0xff) == ')')
    {
      nestLevel.Value = (short) (nestLevel.Value - 1);
      cPos.Value = (short) (cPos.Value + 1);
      VarParameter< Short > TempVar2 = new VarParameter< Short >(cPos.Value);
      VarParameter< Boolean > TempVar3 = new VarParameter< Boolean >(atParseEnd.Value);
      SkipBlanks( TempVar2, TempVar3 );
      cPos.Value = TempVar2.Value;
      atParseEnd.Value = TempVar3.Value;
    }

  checkChar = !atParseEnd.Value;
  if (checkChar)
    {
      aChar = (byte) (fParseH.CharAtIndex(cPos.Value) & 0xff);
      if ((char) (aChar & 0xff) == '"' || (char) (aChar & 0xff) == '\'')
        {
          hasQuotes = true;
          fInLiteralMode = !fInLiteralMode;
          cPos.Value = (short) (cPos.Value + 1);
          atParseEnd.Value = cPos.Value >= fParseLen;
          checkChar = !atParseEnd.Value;
        }
    }

  if (!checkChar)
    connectCode.Value = (short) 0;
  else
    {
      aChar = (byte) (fParseH.CharAtIndex(cPos.Value) & 0xff);
      switch ((char) (aChar & 0xff))
      {
        case ',':
          connectCode.Value = (short) 1;
          break;
        case '<':
        case '[':
          // Inside parentheses an operator after an item is parsed by GetFunction, its op number
          // is ignored, and connectCode keeps the value passed in; at top level the operator ends
          // the group.
          if (nestLevel.Value > 0)
            {
              VarParameter< Short > TempVar4 = new VarParameter< Short >(cPos.Value);
              VarParameter< Short > TempVar5 = new VarParameter< Short >(ignoreOp);
              VarParameter< Short > TempVar6 = new VarParameter< Short >(errorNum.Value);
              GetFunction( (byte) (aChar & 0xff), TempVar4, TempVar5, TempVar6 );
              cPos.Value = TempVar4.Value;
              errorNum.Value = TempVar6.Value;
              errorSet = errorNum.Value != 0;
            }
          else
            connectCode.Value = (short) 0;
          break;
        case '@':
          saveCPos = (short) cPos.Value;
          cPos.Value = (short) (cPos.Value + 1);
          VarParameter< Short > TempVar7 = new VarParameter< Short >(cPos.Value);
          VarParameter< Boolean > TempVar8 = new VarParameter< Boolean >(atParseEnd.Value);
          SkipBlanks( TempVar7, TempVar8 );
          cPos.Value = TempVar7.Value;
          atParseEnd.Value = TempVar8.Value;
          // The hyphen is left at cPos for the step below to pass; for a plain '@' cPos returns to
          // the '@' itself.
          if ((fParseH.CharAtIndex(cPos.Value) & 0xff) == '-')
            connectCode.Value = (short) 3;
          else
            {
              connectCode.Value = (short) 2;
              cPos.Value = saveCPos;
            }
          // An '@' after a group (12) or fuzzy (13) sequence gives 176.
          if (opNum == 12 || opNum == 13)
            errorNum.Value = (short) 176;
          break;
        default:
          connectCode.Value = (short) 0;
          break;
      }

      if (errorNum.Value == 0 && connectCode.Value == 0)
        {
          if (hasQuotes)
            priorChar = (byte) (fParseH.CharAtIndex(cPos.Value - 2) & 0xff);
          else
            priorChar = (byte) (fParseH.CharAtIndex(cPos.Value - 1) & 0xff);
          // With no connector, the previous item and the next must be separated by a space, ')' or
          // '<'. Example: a word directly followed by '[', as in "love[", has 'e' before and '['
          // at cPos and gives 72. With a quote just passed, the character before it is tested.
          if ((char) (priorChar & 0xff) != ' ' && (char) (priorChar & 0xff) != ')' && (char) (priorChar & 0xff) != '<'
              && (char) (aChar & 0xff) != ' ' && (char) (aChar & 0xff) != ')' && (char) (aChar & 0xff) != '<')
            errorNum.Value = (short) 72;
        }

      // Ending a group while a parenthesis is still open gives 25.
      if (errorNum.Value == 0 && connectCode.Value == 0 && nestLevel.Value != 0)
        errorNum.Value = (short) 25;

      // A comma at top level joins items only in scripture groups; elsewhere it gives 35.
      if (errorNum.Value == 0 && connectCode.Value == 1 && nestLevel.Value == 0 && !wdIsScripture)
        errorNum.Value = (short) 35;

      hasConnect = connectCode.Value == 2 || connectCode.Value == 3;
      // The '@' connectors cannot be used inside parentheses: 44 for '@', 45 for '@-'.
      if (errorNum.Value == 0 && nestLevel.Value > 0 && hasConnect)
        {
          if (connectCode.Value == 2)
            errorNum.Value = (short) 44;
          else
            errorNum.Value = (short) 45;
        }

      // A quote right after the connector flips literal mode and is stepped over together with it.
      if (errorNum.Value == 0 && connectCode.Value != 0 && cPos.Value < fParseLen - 1)
        {
          nextChar = (char) (fParseH.CharAtIndex(cPos.Value + 1) & 0xff);
          if (nextChar == '"' || nextChar == '\'')
            {
              fInLiteralMode = !fInLiteralMode;
              cPos.Value = (short) (cPos.Value + 1);
            }
        }

      if (errorNum.Value == 0 && connectCode.Value != 0)
        {
          cPos.Value = (short) (cPos.Value + 1);
          VarParameter< Short > TempVar9 = new VarParameter< Short >(cPos.Value);
          VarParameter< Boolean > TempVar10 = new VarParameter< Boolean >(atParseEnd.Value);
          SkipBlanks( TempVar9, TempVar10 );
          cPos.Value = TempVar9.Value;
          atParseEnd.Value = TempVar10.Value;
        }
    }

  if (errorNum.Value != 0 && !errorSet)
    {
      // Error 25 highlights the character before cPos; 72 and 25 end the highlight at cPos, the
      // others include the character at cPos.
      if (errorNum.Value != 25)
        selectBeg = (short) cPos.Value;
      else
        selectBeg = (short) (cPos.Value - 1);
      if (errorNum.Value != 72 && errorNum.Value != 25)
        selectEnd = (short) (cPos.Value + 1);
      else
        selectEnd = (short) cPos.Value;
      aTextName = fTheVersion.fVersionAbbr;
      if (fFromDoc != null)
        fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                              (short) errorNum.Value,
                                              selectBeg,
                                              selectEnd,
                                              0, aTextName );
    }

}

/**
 * Parses an operator at cPos through GetBasicOpNum; on success cPos moves to the operator's end
 * and the opening character theChar must suit the operator kind. Connect operators (ops 1 to 7)
 * are refused here, with 36 for op 2 and 13 for the others. Errors found at this level are
 * reported with the operator's name from gOpNames.
 */
public void GetFunction( byte theChar, @ValueTypeParameter VarParameter< Short > cPos,
                       @ValueTypeParameter VarParameter< Short > opNum, @ValueTypeParameter VarParameter< Short > errorNum )
{

  short beginPos;
  short endPos;
  boolean isConnectFunction;

  isConnectFunction = false;

  beginPos = (short) cPos.Value;
  endPos = (short) cPos.Value;
  VarParameter< Short> charNum = new VarParameter< Short>(endPos);
  VarParameter< Short> opNumberTemp = new VarParameter< Short>(opNum.Value);
  VarParameter< Short> errorNumber = new VarParameter< Short>(errorNum.Value);
  VarParameter< Boolean > iConnectFunction = new VarParameter< Boolean >(isConnectFunction);
  GetBasicOpNum( charNum, opNumberTemp, errorNumber, iConnectFunction );
  endPos = charNum.Value;
  opNum.Value = opNumberTemp.Value;
  errorNum.Value = errorNumber.Value;
  isConnectFunction = iConnectFunction.Value;
  if (errorNum.Value == 0)
    {
      cPos.Value = endPos;
      VarParameter< Short> errorNumber2 = new VarParameter< Short>(errorNum.Value);
      CheckFunctionChar( (byte) (theChar & 0xff), errorNumber2, isConnectFunction );
      errorNum.Value = errorNumber2.Value;
      if (errorNum.Value == 0 && isConnectFunction)
        {
          if (opNum.Value == 2)
            errorNum.Value = (short) 36;
          else
            errorNum.Value = (short) 13;
        }

      if (errorNum.Value != 0)
        {
          if (fFromDoc != null)
            fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                                  (short) errorNum.Value,
                                                  beginPos,
                                                  (short) (cPos.Value + 1),
                                                  0,
                                                  p001Global.__Global.gOpNames[opNum.Value.shortValue()] );
        }
    }

}

/**
 * Connect operators must open with '<'; all others must open with '[' or '.'. A mismatch gives 69
 * for connect operators and 70 otherwise.
 */
public void CheckFunctionChar( byte theChar, @ValueTypeParameter VarParameter< Short > errorNum, boolean isConnectFunction )
{

  boolean OK;

  if (isConnectFunction)
    OK = (theChar & 0xff) == '<';
  else
    OK = ((char) (theChar & 0xff) == '['
            || (char) (theChar & 0xff) == '.');

  if (!OK)
    {
      if (isConnectFunction)
        errorNum.Value = (short) 69;
      else
        errorNum.Value = (short) 70;
    }

}

/**
 * Turns the operator text at charNum into an op number and checks that the version supports it. A
 * '.' is always op -10; otherwise the text is looked up as an operator, then as a tag name, then
 * as a syntax name from the default table for the language, and a name that is both a tag and a
 * syntax name is ambiguous (48). charNum ends where reading of the item should continue.
 */
public void GetBasicOpNum( @ValueTypeParameter VarParameter< Short > charNum,
                              @ValueTypeParameter VarParameter< Short > opNum,
                              @ValueTypeParameter VarParameter< Short > errorNum,
                              @ValueTypeParameter VarParameter< Boolean > isConnectFunction )
{

  boolean omitTagWord;
  boolean hasTags;
  boolean isGreek;
  short char1;
  String theOp;
  String errorText;
  short tagOpNum;
  short syntaxOpNum;

  tagOpNum = (short) 0;
  syntaxOpNum = (short) 0;

  errorNum.Value = (short) 0;
  omitTagWord = false;
  char1 = (short) (charNum.Value + 1);
  opNum.Value = (short) 0;
  theOp = "";
  if ((fParseH.CharAtIndex(charNum.Value) & 0xff) == '.')
    opNum.Value = (short) -10;

  hasTags = fTheVersion.fHasTags;
  if (opNum.Value == 0)
    {
      VarParameter< Short > TempVar2 = new VarParameter< Short >(charNum.Value);
      VarParameter< String> TempVar3 = new VarParameter< String>(theOp);
      __Global.GetTheOp( TempVar2, fParseH, fParseLen, TempVar3 );
      charNum.Value = TempVar2.Value;
      theOp = TempVar3.Value;
      VarParameter< String> TempVar4 = new VarParameter< String>(theOp);
      sybeVik.__Global.StripOpBrackets( TempVar4 );
      theOp = TempVar4.Value;
      VarParameter< Short > TempVar5 = new VarParameter< Short >(opNum.Value);
      sybeVik.__Global.FindOpNum( theOp, TempVar5, (short) -1 );
      opNum.Value = TempVar5.Value;
      // Op 21 is also checked against the tag names, so a tag name may turn it into 22.
      if (opNum.Value == 0 || opNum.Value == 21)
        {
          VarParameter< String> TempVar6 = new VarParameter< String>(theOp);
          VarParameter< Short > TempVar7 = new VarParameter< Short >(tagOpNum);
          GetBasicOpNum$FindTag( TempVar6, TempVar7 );
          theOp = TempVar6.Value;
          tagOpNum = TempVar7.Value;
          omitTagWord = true;
        }

      if (opNum.Value == 0)
        {
          isGreek = fTheVersion.fLanguage == 2;
          VarParameter< Short > TempVar8 = new VarParameter< Short >(syntaxOpNum);
          sybeVik.__Global.FindOpNum( theOp, TempVar8,
                                                (short) p030Settings.__Global.GetDefaultSyntax(isGreek) );
          syntaxOpNum = TempVar8.Value;
          if (tagOpNum != 0 && syntaxOpNum != 0)
            errorNum.Value = (short) 48;
          else if (tagOpNum != 0)
            opNum.Value = tagOpNum;
          else
            opNum.Value = syntaxOpNum;
        }
    }

  if (errorNum.Value == 0)
    switch (opNum.Value)
    {
      case 0:
        errorNum.Value = (short) 9;
        break;
      case 22:
      case 21:
        // Tag items need a tagged version (38); when the op came from a tag name, charNum goes
        // back to just after the opening character so the tag text is read again as the item.
        if (!hasTags)
          errorNum.Value = (short) 38;
        if (errorNum.Value == 0 && omitTagWord)
          charNum.Value = char1;
        break;
      // Key number items need key number support (131 in helps or parallel versions, 122
      // elsewhere); charNum moves one further on.
      case 17:
        if (!fTheVersion.fUseKeyNumber)
          {
            if (fTheVersion.fIsHelps || fTheVersion.fIsParallel)
              errorNum.Value = (short) 131;
            else
              errorNum.Value = (short) 122;
          }
        charNum.Value = (short) (charNum.Value + 1);
        break;
      case -10:
        if (fTheVersion.fIsParallel)
          errorNum.Value = (short) 157;
        break;
      default:
        // Ops from -5130 to -4000 also need a tagged version.
        if (opNum.Value >= -5130 && opNum.Value <= -4000 && !hasTags)
          errorNum.Value = (short) 38;
        break;
    }

  isConnectFunction.Value = opNum.Value >= 1 && opNum.Value <= 7;
  if (errorNum.Value == 0)
    {
      // Helps versions refuse ops 11, 12, 13, 15 and 16, and refuse 19 in user modules (106);
      // parallel versions refuse ops 5 and up except 9 (113); other versions refuse 14 (106).
      if (fTheVersion.fIsHelps)
        switch (opNum.Value)
        {
          case 11:
          case 12:
          case 13:
          case 15:
          case 16:
            errorNum.Value = (short) 106;
            break;
          case 19:
            if (((fTheVersion instanceof THelpsVersion)?(THelpsVersion) fTheVersion:(THelpsVersion) null).IsUserModule())
              errorNum.Value = (short) 106;
            break;
          default:
            break;
        }
      else if (fTheVersion.fIsParallel)
        {
          if (opNum.Value >= 5 && opNum.Value != 9)
            errorNum.Value = (short) 113;
        }
      else if (opNum.Value == 14)
        errorNum.Value = (short) 106;
    }

  if (errorNum.Value != 0)
    {
      // Errors about the operator itself show the operator text; the others show the version
      // abbreviation. The span runs from just after the opening character to charNum.
      if (errorNum.Value == 9 || errorNum.Value == 106
                              || errorNum.Value == 113
                              || errorNum.Value == 48)
        errorText = theOp;
      else
        errorText = fTheVersion.fVersionAbbr;

      if (fFromDoc != null)
        fFromDoc.fErrorMessage.SetErrorInfo( (short) 7000,
                                              (short) errorNum.Value,
                                              char1,
                                              (short) charNum.Value,
                                              0, errorText );
    }

}

/**
 * Matches operator text against tag names: the resource table is 5000 for languages 1 and 2 and
 * 6000 otherwise, and the text only has to equal the start of a name of the same length, so "ab"
 * matches a name beginning "ab". The first match gives 22; otherwise a match with the start of the
 * ANY tag label gives 21; otherwise 0.
 */
void GetBasicOpNum$FindTag(VarParameter< String> theOp, @ValueTypeParameter VarParameter< Short > opNum)
{
    short nItems;
    short resourceID;
    short len;
    boolean found;
    String sName;

    nItems = 0;

    opNum.Value = (short) 0;
    if (fTheVersion.fLanguage != 1 && fTheVersion.fLanguage != 2)
        resourceID = 6000;
    else
        resourceID = 5000;
    VarParameter<Short> tempNI = new VarParameter<Short>(nItems);
    lanroRo.__Global.GetNumStringItems(resourceID, tempNI);
    nItems = tempNI.Value;
    len = (short) theOp.Value.length();

    opNum.Value = (short) 0;
    found = false;
    while (!(opNum.Value >= nItems || found))
    {
        opNum.Value = (short) (opNum.Value + 1);
        sName = lanroRo.__Global.GetResourceString(resourceID, (short) opNum.Value);
        found = lanroRo.__Global.EqualStrings(theOp.Value, zenroVio.__Global.COPY(sName, 1, len));
    }

    if (found)
        opNum.Value = (short) 22;
    else
    {
        sName = sybeVik.__Global.GetANYTagLabel();
        if (lanroRo.__Global.EqualStrings(theOp.Value, zenroVio.__Global.COPY(sName, 1, len)))
            opNum.Value = (short) 21;
        else
            opNum.Value = (short) 0;
    }
}

  /**
   * Returns the shared MetaClass instance, which describes TParseBuild at run time.
   */
  @Override
  public TObject.MetaClass GetMetaClass() { return TParseBuild.MetaClass.Instance; }

  public static class MetaClass extends TObject.MetaClass {
      public static final TParseBuild.MetaClass Instance = new TParseBuild.MetaClass();

      protected MetaClass() {}

      @Override
      public Class ActualType() { return TParseBuild.class; }

      /**
       * Creates a TParseBuild from the metaclass by passing the arguments unchanged to the
       * constructor.
       */
      public Object new_(TCharArray parseH, short parseLen, short helpsRefNum,
                         TProtoVersion theVersion, TEntryDoc fromDoc,
                         boolean inLiteralMode ) {
          return new TParseBuild(parseH, parseLen, helpsRefNum, theVersion, fromDoc, inLiteralMode);
      }
  }

}
