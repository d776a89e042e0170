/*
 * Provides static helpers for a search engine's query entry: equality and ordering tests for
 * phrase arrays and WdStatInfo records, and checks and rewrites of the typed entry held in a
 * TCharArray. The checks cover bracket, comment and quote balance, and the rewrites cover maqqef
 * and apostrophe handling. FixEntryForFlexSearch drives the flexible-search rewrite: it scans the
 * buffer right to left, classifies positions with IsBeginCommand, IsRegularSearchFound and
 * CheckHasComma, and hands each plain word to InsertWordsForFlexSearch, which builds a comma list
 * of forms with WordInWordList, WordsAreIdentical and AddNewWordToArg. During Search All, plural,
 * singular and conjugate results are cached in torreVo globals keyed by the last argument word.
 * HebrewTestAllWdSuffixOK splits candidate suffixes and checks stems through HebrewTestWdSuffixOK
 * and HebrewCoreWdOK; TCharArray positions are 0-based while the zenroVio POS, COPY and DELETE
 * helpers take 1-based positions.
 */
package quadaTec;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

import lanroRo.TStrArray;

import torreVo.TDocument;

import p100Text.TError;
import p100Text.TText;
import p100Text.TUserText;

import evvoVio.TProtoWordList;

import drateVex.TEntryDoc;

import talreTec.WdStatInfo;

/**
 * Holds only static members, so all shared state lives in other packages' globals (torreVo,
 * p001Global, aldaLia) rather than in this class.
 */
public class __Global {
    public static final int kHitBlockSize = 8192,
      kStatWdBlock = 10;
  
  /**
   * True only when the counts are equal and the first numPhrase1 word ids match pairwise; the loop
   * stops at the first mismatch. With both counts zero it returns true without reading either
   * array. The VarParameter wrappers are only read here.
   */
  static public boolean PhrasesAreIdent(int numPhrase1,int numPhrase2,
   VarParameter<int[]> phrase1,VarParameter<int[]> phrase2
  )
  {
    boolean PhrasesAreIdent;
    short   i = 0;

    PhrasesAreIdent = (numPhrase1 == numPhrase2);
    if ( PhrasesAreIdent )
      for ( i = 0; (i < numPhrase1) && PhrasesAreIdent; i++ )
          PhrasesAreIdent = (phrase1.Value[i] == phrase2.Value[i]);
    return PhrasesAreIdent;
  }

  /**
   * Orders phrases by word id, lexicographically. When only one side is a phrase, the other side
   * is represented by its single word (word1 or word2) and compared with the phrase's first word.
   */
  static public boolean Phrase1IsGreater(int numPhrase1,int numPhrase2,
     int word1,int word2,VarParameter<int[]> phrase1,VarParameter<int[]> phrase2
    )
  {
    boolean Phrase1IsGreater;
    int     anInt;
    boolean bool;
    short   i = 0;

    if ( (numPhrase1 > 0) && (numPhrase2 > 0) ) 
    {
      i = 0;
      bool = true;
      // Equivalent to "i below both counts and bool"; the loop exits with i one past the last
      // compared pair, so i - 1 indexes the pair that decided.
      while ( ((i < numPhrase2) && (i < numPhrase1)) ? bool :
              false
      )
      {
        bool = (phrase1.Value[i] == phrase2.Value[i]);
        i++;
      }
      // bool still true means every shared position matched, so the longer phrase is greater:
      // [5,7,9] against [5,7] gives true, equal lengths give false. Otherwise, for [5,8] against
      // [5,7], the loop stops with i = 2 and index 1 decides: 8 > 7, true.
      if ( bool )
        Phrase1IsGreater = (numPhrase1 > numPhrase2);
      else
        Phrase1IsGreater = (phrase1.Value[i - 1] > phrase2.Value[i - 1]);
    }
    else if ( numPhrase2 > 0 )
    {
      // Only phrase2 has words: a tie between word1 and its first word makes phrase1 not greater.
      if ( word1 == phrase2.Value[0] )
        Phrase1IsGreater = false;
      else
        Phrase1IsGreater = word1 > phrase2.Value[0];
    }
    else
    {
      // Reached when phrase2 has no words; here a tie between phrase1's first word and word2
      // counts as greater, the opposite of the tie rule in the branch above.
      if ( phrase1.Value[0] == word2 )
        Phrase1IsGreater = true;
      else
      {
        anInt = phrase1.Value[0];
        Phrase1IsGreater = anInt > word2;
      }
    }
    return Phrase1IsGreater;
  }

  /**
   * Equality for WdStatInfo: the variant counts and each variant must match, then either the
   * phrase words (when either record has any) or the single fWord.
   */
  static public boolean VariantsAreIdent(WdStatInfo rec1,WdStatInfo rec2)
  {
    boolean VariantsAreIDent;
    boolean checkPhrase;
    short   i = 0;
    
    VariantsAreIDent = (rec1.fNumVariants == rec2.fNumVariants);
    if ( VariantsAreIDent )
      for ( i = 0; (i < rec1.fNumVariants) && VariantsAreIDent; i++ )
          VariantsAreIDent = (rec1.fVariants[i] == rec2.fVariants[i]);
    if ( VariantsAreIDent )
    {
      // If only one record has phrase words, the counts differ and PhrasesAreIdent returns false,
      // so a phrase record never equals a single-word record.
      checkPhrase =
        (rec1.fNumPhraseWds > 0) || (rec2.fNumPhraseWds > 0);
      if ( checkPhrase ) {
        // PhrasesAreIdent takes VarParameter wrappers, so the arrays are wrapped for the call and
        // written back afterwards to keep the records in step with the wrappers.
        VarParameter<int[]> phrase1 = new VarParameter<int[]>(rec1.fPhraseWords);
        VarParameter<int[]> phrase2 = new VarParameter<int[]>(rec2.fPhraseWords);
        VariantsAreIDent = PhrasesAreIdent(rec1.fNumPhraseWds,rec2.fNumPhraseWds,
                             phrase1,phrase2);
        rec1.fPhraseWords = phrase1.Value;
        rec2.fPhraseWords = phrase2.Value;
      }
      else
        VariantsAreIDent = (rec1.fWord == rec2.fWord);
    }
    return VariantsAreIDent;
  }

  /**
   * Ordering that agrees with VariantsAreIdent: a larger variant count wins outright. With equal
   * counts, when the phrase or word is identical the first differing variant decides; otherwise
   * the phrase or word comparison decides.
   */
  static public boolean Variant1IsGreater(WdStatInfo rec1,WdStatInfo rec2)
  {
    boolean Variant1IsGreater;
    boolean checkVariants,checkPhrase,bool;
    short   i = 0;

    if ( rec1.fNumVariants != rec2.fNumVariants )
      Variant1IsGreater = (rec1.fNumVariants > rec2.fNumVariants);
    else
    {
      checkPhrase =
        (rec1.fNumPhraseWds > 0) || (rec2.fNumPhraseWds > 0);
      if ( checkPhrase )
      {
        VarParameter<int[]> phrase1 = new VarParameter<int[]>(rec1.fPhraseWords);
        VarParameter<int[]> phrase2 = new VarParameter<int[]>(rec2.fPhraseWords);
        checkVariants = PhrasesAreIdent(rec1.fNumPhraseWds,rec2.fNumPhraseWds,
                             phrase1,phrase2);
        rec1.fPhraseWords = phrase1.Value;
        rec2.fPhraseWords = phrase2.Value;
      }
      else
        checkVariants = rec1.fWord == rec2.fWord;
      if ( checkVariants )
      {
        // compare the first pair of variants that differ
        bool = true;
        i = 0;
        // Exits with i one past the first differing index. When all variants match, i ends at
        // fNumVariants, the last pair compared is equal and the result is false, so identical
        // records are never greater. Example: [3,4] against [3,6] stops at i = 2 and compares 4 >
        // 6, false.
        while ( ((i < rec1.fNumVariants)) ? bool :
                 false
        )
        {
          bool = (rec1.fVariants[i] == rec2.fVariants[i]);
          i++;
        }
        Variant1IsGreater = (rec1.fVariants[i - 1] > rec2.fVariants[i - 1]);
      }
      else if ( checkPhrase )
      {
        VarParameter<int[]> phrase1 = new VarParameter<int[]>(rec1.fPhraseWords);
        VarParameter<int[]> phrase2 = new VarParameter<int[]>(rec2.fPhraseWords);
        Variant1IsGreater = Phrase1IsGreater(rec1.fNumPhraseWds,rec2.fNumPhraseWds,rec1.fWord,rec2.fWord,
                              phrase1,phrase2);
        rec1.fPhraseWords = phrase1.Value;
        rec2.fPhraseWords = phrase2.Value;
      }
      else
        Variant1IsGreater = (rec1.fWord > rec2.fWord);
    }
    return Variant1IsGreater;
  }

  /**
   * Makes two passes over the first hLength bytes. For Hebrew entries the first pass rewrites
   * underscores in place. The second pass tracks parentheses, [ ] suffixes, < > comments and quote
   * literals, and stops at the first structural error, recording it in anError under list 7000
   * with the offending one-character span. If the scan completes, it reports the first leftover
   * open construct instead.
   */
  static public boolean  EntryParenthesesOK(TCharArray parseH,short hLength,boolean  isHebrew,boolean
       punctuationOK,TText  fromText,TError anError)
  {
    boolean EntryParenthesesOK;
    short   i,oParens,errorNum;
    int     c;
    boolean inSuffix,inComment,inLiteral;
    short   errorExplain;
    boolean doFixMaqqef,putBlank;
    short   iTest;
    boolean anEnd;

    errorNum = 0;
    errorExplain = 0;
    if ( isHebrew )
    {
      // a maqqef ('_') outside of [...] becomes a blank
      inSuffix = false;
      for ( i = 0; i < hLength; i++ )
      {
        // Bytes are masked to 0..255 so that high characters compare as unsigned values.
        c = parseH.CharAtIndex(i) & 0xff;
        if ( c == '[' )
          inSuffix = true;
        else if ( c == ']' )
          inSuffix = false;
        // An underscore directly after '.' is kept, as is one inside square brackets.
        doFixMaqqef = (c == '_') && !inSuffix;
        if ( doFixMaqqef )
          if ( i > 0 )
            doFixMaqqef = (parseH.CharAtIndex(i - 1) & 0xff) != '.';
        if ( doFixMaqqef )
        {
          putBlank = true;
          // A final underscore is always blanked. Otherwise it is kept when followed by '*', '?'
          // or a digit, or when the characters after it reach a '0' before any blank: "ab_cd0"
          // keeps it, while "ab_cd ef" blanks it.
          if ( i < (hLength - 1) )
          {
            c = parseH.CharAtIndex(i + 1) & 0xff;
            if ( (c == '*') || (c == '?') )
              putBlank = false;
            else
            {
              putBlank = (c < '0') || (c > '9');
              if ( putBlank )
                for ( iTest = i,anEnd = false; (iTest < (hLength - 1)) && !anEnd; iTest++ )
                {
                  c = parseH.CharAtIndex(iTest + 1) & 0xff;
                  if ( c == ' ' )
                    anEnd = true;
                  else if ( c == '0' )
                  {
                    anEnd = true;
                    putBlank = false;
                  }
                }
            }
          }
          if ( putBlank )
            parseH.SetCharAtIndex((byte)' ',i);
        }
      }
    }
    i = 0;
    oParens = 0;
    anEnd = false;
    inSuffix = false;
    inComment = false;
    inLiteral = false;
    // The bottom increment is skipped once anEnd is set, so i is left on the offending character,
    // and the error span uses it.
    while ( (i < hLength) ? !anEnd : 
            false
    )
    {
      c = parseH.CharAtIndex(i) & 0xff;
      switch ( c )
      {
        case 34 :  // "
        case 39 :  // '
          // inLiteral only feeds the final balance check; no other case consults it, so brackets
          // and parentheses inside quotes are still checked.
          inLiteral = !inLiteral;
          break;

        case 91 :  // [
          // A '[' while already in a suffix or a comment ends the scan; the error number differs
          // for the two causes.
          anEnd = inSuffix || inComment;
          if ( !anEnd )
            inSuffix = true;
          else if ( inComment )
            errorNum = 71;
          else
            errorNum = 66;
          break;

        case 93 :  // ]
          // A ']' with no open suffix, or inside a comment, ends the scan.
          anEnd = !inSuffix || inComment;
          if ( !anEnd )
            inSuffix = false;
          else if ( inComment )
            errorNum = 71;
          else
            errorNum = 67;
          break;

        case 40 :  // (
          oParens++;
          break;

        case 41 :  // )
          // A ')' with no open '(' ends the scan and also sets an explanation number.
          if ( oParens > 0 )
            oParens--;
          else
          {
            anEnd = true;
            errorNum = 1;
            errorExplain = 2;
          }
          break;

        case 46 :  // .
          // When punctuation is allowed outside a suffix, the extra increment plus the one at the
          // bottom skips the character after '.', so ".(" does not open a parenthesis.
          if ( punctuationOK && !inSuffix )
            i++;
          break;

        case 60 :  // <
          // '<' and '>' mirror the bracket cases: comments may not nest and may not start or end
          // inside a suffix.
          anEnd = inComment || inSuffix;
          if ( !anEnd )
            inComment = true;
          else if ( inSuffix )
            errorNum = 71;
          else
            errorNum = 5;
          break;

        case 62 :  // >
          anEnd = !inComment || inSuffix;
          if ( !anEnd )
            inComment = false;
          else if ( inSuffix )
            errorNum = 71;
          else
            errorNum = 6;
          break;
      }
      if ( !anEnd )
        i++;
    }
    if ( anEnd )
    {
      EntryParenthesesOK = false;
      anError.fErrorListID = (short)7000;
      anError.fErrorNum = errorNum;
      // The explanation number is only written when one was set, so otherwise anError keeps
      // whatever explanation it already held.
      if ( errorExplain > 0 )
        anError.fErrorExplanationNum = errorExplain;
      anError.fErrBeg = i;
      anError.fErrEnd = (short)(i + 1);
    }
    else
    {
      // With no stopping error the span is the end of the entry. The leftovers are checked in the
      // order open parentheses, comment, suffix, literal, and only the first failure is recorded,
      // because each later check runs only while the result is still true.
      anError.fErrBeg = hLength;
      anError.fErrEnd = hLength;
      EntryParenthesesOK = (oParens == 0);
      if ( !EntryParenthesesOK )
      {
        anError.fErrorListID = (short)7000;
        anError.fErrorNum = (short)3;
        anError.fErrorExplanationNum = (short)4;
      }
      if ( EntryParenthesesOK )
      {
        EntryParenthesesOK = !inComment;
        if ( !EntryParenthesesOK )
        {
          anError.fErrorListID = (short)7000;
          anError.fErrorNum = (short)8;
        }
      }
      if ( EntryParenthesesOK )
      {
        EntryParenthesesOK = !inSuffix;
        if ( !EntryParenthesesOK )
        {
          anError.fErrorListID = (short)7000;
          anError.fErrorNum = (short)68;
        }
      }
      if ( EntryParenthesesOK )
      {
        EntryParenthesesOK = !inLiteral;
        if ( !EntryParenthesesOK )
        {
          anError.fErrorListID = (short)7000;
          anError.fErrorNum = (short)86;
        }
      }
    }
    return EntryParenthesesOK;
  }

  /**
   * Sorts single quotes (39) into delimiters and in-word apostrophes. inSQ true means an opening
   * quote is expected: a quote at the start or after a blank, '<', '>', '[' or ']' opens.
   * Otherwise a quote at the end or before one of those characters closes. Any other quote is
   * replaced by byte 213 and does not toggle the state. For "'it's'", index 0 opens, index 3 is
   * followed by 's' and is replaced, and index 5 is last and closes.
   */
  static public void FixApostrophe(TCharArray parseH)
  {
    boolean putBlank;
    boolean inSQ;
    short   i,iTest;

    inSQ = true;
    // iTest is the last index; an empty buffer gives -1 and the loop does nothing.
    iTest = (short)(parseH.NumChars() - 1);
    for ( i = 0; i <= iTest; i++ )
      if ( (parseH.CharAtIndex(i) & 0xff) == 39 )
      {
        if ( inSQ )
        {
          if ( i == 0 )
            putBlank = false;
          else
            switch ( parseH.CharAtIndex(i - 1) & 0xff )
            {
              case 32 :
              case 60 :
              case 62 :
              case 91 :
              case 93 :
                putBlank = false;
                break;

              default :
                putBlank = true;
                break;
            }
        }
        else if ( i == iTest )
          putBlank = false;
        else
          switch ( parseH.CharAtIndex(i + 1) & 0xff )
          {
            case 32 :
            case 60 :
            case 62 :
            case 91 :
            case 93 :
              putBlank = false;
              break;

            default :
              putBlank = true;
              break;
          }
        if ( putBlank )
          parseH.SetCharAtIndex((byte)213,i);  // apostrophe (') 
        else
          inSQ = !inSQ;
      }
  }

  /**
   * Repeatedly expands a leading "[L name]" or "[l name]" into the entry text of the named
   * document and keeps the text after the ']'. The loop runs again on the result, so an expansion
   * that itself starts with a link is expanded too, and it ends once the text no longer starts
   * with a valid link. The named document must differ from fromDoc, have DocumentType 1 and not be
   * in words search mode.
   */
  static public void LinkCommandToVsRef(TDocument fromDoc,VarParameter<String> sText)
  {
    short thePos,theBracketPos;
    boolean hasLink;
    String sEntry;
    String sName;
    TDocument aDoc;

    thePos = 0;
    theBracketPos = 0;
    aDoc = null;
    sEntry = null;
    do
    {
      VarParameter<String> sText2 = new VarParameter<String>(sText.Value);
      caltaNex.__Global.StripBlanks(sText2);
      sText.Value = sText2.Value;
      // At least two characters are needed because both the '[' and the L are tested before any
      // other check.
      hasLink = sText.Value.length() > 1;
      if ( hasLink )
        hasLink = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sText.Value.charAt(0)),
          '[');
      if ( hasLink )
        hasLink = (sText.Value.charAt(1) == 'L') || (sText.Value.charAt(1) == 'l');
      if ( hasLink )
      {
        // POS is 1-based and returns 0 when absent. For "[L Notes] x", the blank is at 3 and the
        // ']' at 9, so COPY from 4 for 9 - 3 - 1 = 5 characters gives "Notes".
        thePos = (short)zenroVio.__Global.POS(' ',sText.Value);
        hasLink = (thePos > 0);
      }
      if ( hasLink )
      {
        theBracketPos = (short)zenroVio.__Global.POS(']',sText.Value);
        hasLink = (theBracketPos > thePos);
      }
      if ( hasLink )
      {
        sName = jalreTor.__Global.StrToUStr(zenroVio.__Global.COPY(sText.Value,
          thePos + 1,theBracketPos - thePos - 1));
        VarParameter<String> sName2 = new VarParameter<String>(sName);
        caltaNex.__Global.StripUBlanks(sName2);
        sName = sName2.Value;
        // The lookup is tried first with the flag true and then with false, and the first document
        // found is used.
        aDoc = aldaLia.__Global.gTheProgram.FindDocumentByName(sName,fromDoc,true);
        if ( aDoc == null )
          aDoc = aldaLia.__Global.gTheProgram.FindDocumentByName(sName,fromDoc,false);
        hasLink = (aDoc != null) && (aDoc != fromDoc);
      }
      if ( hasLink )
        hasLink = (aDoc.DocumentType() == 1);
      if ( hasLink )
        hasLink = !aDoc.SearchWindowModeIsWords();
      if ( hasLink )
      {
        TUserText entryText = ((aDoc instanceof TEntryDoc) ? (TEntryDoc) aDoc : null).fEntryText;
        VarParameter<String> sEntry2 = new VarParameter<String>(sEntry);
        entryText.GetStringFromText(sEntry2);
        sEntry = sEntry2.Value;
        // If ']' is the last character the whole text becomes the entry text. Otherwise DELETE
        // removes characters 1 through theBracketPos: "[L Notes] x" leaves " x", which is appended
        // to the entry text.
        if ( theBracketPos == sText.Value.length() )
          sText.Value = sEntry;
        else
        {
          VarParameter<String> sText3 = new VarParameter<String>(sText.Value);
          zenroVio.__Global.DELETE(sText3,1,theBracketPos);
          sText.Value = sText3.Value;
          sText.Value = zenroVio.__Global.CONCAT(new String[]{sEntry, sText.Value});
        }
      }
    }
    while(hasLink);
  }

  /**
   * Maps 2→1, 3→2, 4→3, 5→4, 6→5, and 7 or any other value →9; the nested switches amount to one
   * flat table.
   */
  static public void ContextIndexToContextValue(int theContextNum,@ValueTypeParameter
       VarParameter<Integer> numContext)
  {
    switch ( theContextNum )
    {
      case 2 :
      {
        numContext.Value = 1;
        break;
      }
      default :
      {
        switch ( theContextNum )
        {
          case 3 :
          {
            numContext.Value = 2;
            break;
          }
          case 4 :
          {
            numContext.Value = 3;
            break;
          }
          case 5 :
          {
            numContext.Value = 4;
            break;
          }
          default :
          {
            switch ( theContextNum )
            {
              case 6 :
              {
                numContext.Value = 5;
                break;
              }
              case 7 :
              {
                numContext.Value = 9;
                break;
              }
              default :
              {
                numContext.Value = 9;
                break;
              }
            }
            break;
          }
        }
        break;
      }
    }
  }

  /**
   * Scans backward from the end and stops at the first match. The characters tested are < > [ ] "
   * and = ? @, plus the ASCII range 39..46, which is ' ( ) * + , - and '.'. An empty buffer gives
   * false.
   */
  static public boolean HasEntryCommandCharacter(TCharArray parseH)
  {
    boolean HasEntryCommandCharacter;
    short   ichar;
    char    ch;

    HasEntryCommandCharacter = false;
    ichar = (short)parseH.NumChars();
    while ( (ichar > 0) ? !HasEntryCommandCharacter : 
            false
    )
    {
      ichar--;
      ch = (char)(parseH.CharAtIndex(ichar) & 0xff);
      HasEntryCommandCharacter = ((ch == '<') || (ch == '>')) || ((ch == '[') || (ch == ']'));
      if ( !HasEntryCommandCharacter )
        HasEntryCommandCharacter = (ch == '"') || (((ch >= 39) & (ch <= 46)) || (ch == 61) || (((ch == 63) || (ch == 64))));
    }
    return HasEntryCommandCharacter;
  }

  /**
   * Rewrites the entry for flexible search. Each plain word is replaced by its forms found in
   * theWordList, and adjacent words are joined with " <AND>", except where the entry has a command
   * character, the word is in a comma list, or a wildcard is involved. isOK is read as the loop
   * condition, so the caller must pass true for any work to happen. On failure the selection marks
   * the offending word.
   */
  static public void FixEntryForFlexSearch(TCharArray parseH,TProtoWordList theWordList,
       @ValueTypeParameter VarParameter<Integer> errorWdPos,@ValueTypeParameter VarParameter<Short> selectBegin,
       @ValueTypeParameter VarParameter<Short> selectEnd,@ValueTypeParameter VarParameter<Boolean>
       isOK
  )
  {
    short   iChar,saveIChar,insertPos;
    boolean hasCommand,hasComma,isWildCard,wasWildCard;
    int     ch;
    String  baseWd;

    errorWdPos.Value = 0;
    selectBegin.Value = (short)0;
    selectEnd.Value = (short)0;
    baseWd = null;
    VarParameter<Short> iCharParam = new VarParameter<Short>((short)parseH.NumChars());
    // hasCommand is computed once over the whole buffer; iCharParam is then reused as scratch for
    // the later calls.
    hasCommand = CommandCharFound(iCharParam,parseH);
    wasWildCard = false;
    hasComma = false;
    // The right-to-left scan means insertions and replacements only move text that has already
    // been visited, so positions still to the left stay valid.
    iChar = (short)parseH.NumChars();
    while ( (iChar > 0) ? isOK.Value.booleanValue() : 
            false
    )
    {
      iChar--;
      ch = parseH.CharAtIndex(iChar) & 0xff;
      switch ( ch )
      {
        case ' ' :
        case ',' :
        {
          break;
        }
        case '(' :
        case '-' :
        case '@' :
        {
          hasComma = false;
          break;
        }
        case ')' :
        {
          // On ')', CheckHasComma reports whether a comma separates the last word inside the group
          // from the word before it, which sets whether words there are joined with <AND>.
          VarParameter<Boolean> hasCommaParam = new VarParameter<Boolean>(hasComma);
          CheckHasComma(parseH,iChar,hasCommaParam);
          hasComma = hasCommaParam.Value.booleanValue();
          break;
        }
        default :
        {
          iCharParam = new VarParameter<Short>(iChar);
          // At a '<', '>', '[' or ']', IsBeginCommand moves iChar left to the previous command
          // character, so a whole command such as "<AND>" is skipped in one step.
          boolean beginCommand = IsBeginCommand(iCharParam,parseH);
          iChar = iCharParam.Value.shortValue();
          if ( beginCommand )
            hasComma = false;
          else
          {
            saveIChar = iChar;
            baseWd = "";
            iCharParam = new VarParameter<Short>(iChar);
            // At a quote, IsRegularSearchFound moves iChar back to the previous quote so the
            // quoted text is skipped; insertPos is then placed two past the closing quote.
            boolean regularSearchFound = IsRegularSearchFound(iCharParam,parseH);
            iChar = iCharParam.Value.shortValue();
            if ( regularSearchFound )
              insertPos = (short)(saveIChar + 2);
            else
            {
              // insertPos starts one past the word's last character; InsertWordsForFlexSearch
              // moves it past whatever replaces the word, and leaves iChar at the word's first
              // character.
              VarParameter<Short> insertPosParam = new VarParameter<Short>((short)(iChar + 1));
              iCharParam = new VarParameter<Short>(iChar);
              VarParameter<Integer> errorWdPosParam = new VarParameter<Integer>(errorWdPos.Value);
              VarParameter<String> baseWdParam = new VarParameter<String>(baseWd);
              InsertWordsForFlexSearch(parseH,theWordList,hasComma,insertPosParam,iCharParam,
                                        errorWdPosParam,baseWdParam);
              insertPos = insertPosParam.Value.shortValue();
              iChar = iCharParam.Value.shortValue();
              errorWdPos.Value = errorWdPosParam.Value;
              if ( errorWdPos.Value.intValue() != 0 )
                isOK.Value = false;
              baseWd = baseWdParam.Value;
            }
            // baseWd stays empty on the quoted-text path, so only words that went through
            // InsertWordsForFlexSearch can count as wildcards.
            isWildCard = (RemObjects.Elements.System.__Global.op_Equality(baseWd,'*')) ||
                             (zenroVio.__Global.POS('?',baseWd) > 0);
            // No <AND> is inserted when insertPos reaches the buffer's end, so the last word is
            // never joined to anything. A wildcard on either side (this word or the one to its
            // right, via wasWildCard) suppresses the join.
            if ( !(hasCommand || hasComma || isWildCard || wasWildCard) )
              if ( (insertPos < parseH.NumChars()) && (insertPos > 0) )
                parseH.InsertStringAtIndex(" <AND>",insertPos - 1,false);
            wasWildCard = isWildCard;
          }
          break;
        }
      }
    }
    // On failure iChar is the first character of the rejected word. A start of 0 or 1 is clamped
    // to 0, and the selection extends by the length of baseWd.
    if ( !isOK.Value.booleanValue() )
    {
      selectBegin.Value = iChar;
      if ( selectBegin.Value.shortValue() <= 1 )
        selectBegin.Value = (short)0;
      selectEnd.Value = (short)(selectBegin.Value.shortValue() + baseWd.length());
    }
  }

  /**
   * Steps iChar left one position at a time and tests each new position, never the starting one.
   * It returns false with iChar at 0 if no command character lies to the left.
   */
  static public boolean CommandCharFound(@ValueTypeParameter VarParameter<Short> iChar,
       TCharArray parseH
  )
  {
    boolean CommandCharFound;

    CommandCharFound = false;
    while ( (iChar.Value.shortValue() > 0) ? !CommandCharFound : 
            false
    )
    {
      iChar.Value = (short)(iChar.Value.shortValue() - 1);
      CommandCharFound = IsCommandChar(iChar.Value.shortValue(),parseH);
    }
    return CommandCharFound;
  }

  /**
   * Only when the current character is a command character does it search leftward, updating iChar
   * to the position found.
   */
  static public boolean IsBeginCommand(@ValueTypeParameter VarParameter<Short> iChar,
       TCharArray parseH
  )
  {
    boolean IsBeginCommand;

    IsBeginCommand = IsCommandChar(iChar.Value.shortValue(),parseH);
    if ( IsBeginCommand )
    {
      VarParameter<Short> iChar2 = new VarParameter<Short>(iChar.Value.shortValue());
      IsBeginCommand = CommandCharFound(iChar2,parseH);
      iChar.Value = iChar2.Value.shortValue();
    }
    return IsBeginCommand;
  }

  /**
   * Scans left from iChar: a comma sets the result and stops the scan. After the first blank is
   * seen, the next character that is neither blank nor comma stops the scan. So "(a, b)" from ')'
   * finds the comma, while "(a b)" stops at 'a' with false.
   */
  static public void CheckHasComma(TCharArray parseH,int iChar,@ValueTypeParameter VarParameter<Boolean>
       hasComma
  )
  {
    int     ch;
    boolean hasBlank,stop;
    int     index;

    index = iChar;
    stop = false;
    hasComma.Value = false;
    hasBlank = false;
    while ( (index > 0) ? !(hasComma.Value.booleanValue() ? true :
                         stop) :  false
    )
    {
      index--;
      ch = parseH.CharAtIndex(index) & 0xff;
      if ( ch == 44 )
        hasComma.Value = true;
      else if ( ch == 32 )
        hasBlank = true;
      else if ( hasBlank )
        stop = true;
    }
  }

  /**
   * Walks left from insertPos - 1 to collect the word up to a delimiter, then replaces it in
   * parseH with a comma list of its forms. Words containing '*', '?', '.' or '=' are left alone
   * and only advance insertPos by 1. baseWd returns the word after FixWord, and errorWdPos is set
   * when no form was added and the typed word is missing from the list.
   */
  static public void InsertWordsForFlexSearch(TCharArray parseH,TProtoWordList theWordList,
       boolean hasComma,@ValueTypeParameter VarParameter<Short> insertPos,
       @ValueTypeParameter VarParameter<Short> iChar,@ValueTypeParameter VarParameter<Integer>
       errorWdPos,VarParameter<String> baseWd
  )
  {
    boolean canAddWord,useCachedSearchAllData;
    short   firstPos;
    int     ch;
    boolean findFailure;
    String  newArg,anAltWd,saveBaseWd;
    TStrArray theConjugates;
    int     wdPos,index,numConjugates;

    wdPos = 0;
    errorWdPos.Value = 0;
    theConjugates = null;
    baseWd.Value = "";
    iChar.Value = insertPos.Value.shortValue();
    // The do-while reads at least one character. iChar ends on the delimiter, which is then
    // stepped over, or at 0 when the word starts the buffer.
    do
    {
      iChar.Value = (short)(iChar.Value.shortValue() - 1);
      ch = parseH.CharAtIndex(iChar.Value.shortValue()) & 0xff;
      switch ( ch )
      {
        case '(' :
        case ')' :
        case '-' :
        case '@' :
        case ' ' :
        case '[' :
        case ']' :
        case '<' :
        case '>' :
        {
          findFailure = true;
          break;
        }
        default :
        {
          findFailure = false;
          baseWd.Value = zenroVio.__Global.CONCAT(new String[]{
             Character.toString((char)ch),
            baseWd.Value});
          break;
        }
      }
    }
    while( (iChar.Value.shortValue() > 0) && !findFailure );
    if ( findFailure )
      iChar.Value = (short)(iChar.Value.shortValue() + 1);
    firstPos = iChar.Value.shortValue();
    if ( (zenroVio.__Global.POS('*',baseWd.Value) != 0) || (zenroVio.__Global.POS('?',baseWd.Value) != 0) )
      canAddWord = false;
    else
      canAddWord = true;
    if ( canAddWord )
      canAddWord = zenroVio.__Global.POS('.',baseWd.Value) == 0;
    if ( canAddWord )
      canAddWord = zenroVio.__Global.POS('=',baseWd.Value) == 0;
    if ( !canAddWord )
      insertPos.Value = (short)(insertPos.Value.shortValue() + 1);
    else
    {
      newArg = "";
      saveBaseWd = baseWd.Value;
      // FixWord may change baseWd, so saveBaseWd keeps the typed text; its length is what gets
      // removed from the buffer and what the not-found lookup uses.
      if ( theWordList != null )
      {
        VarParameter<String> baseWd2 = new VarParameter<String>(baseWd.Value);
        theWordList.FixWord(baseWd2,false);
        baseWd.Value = baseWd2.Value;
      }
      // during Search All the plural, singular and conjugates of the last word are reused
      useCachedSearchAllData = p001Global.__Global.gIsDoingSearchAll;
      if ( useCachedSearchAllData )
      {
        // A cache hit needs the fixed word to equal the last Search All argument. On a miss the
        // key is replaced and the old conjugate array is freed, so forms of a different word are
        // never reused.
        useCachedSearchAllData = RemObjects.Elements.System.__Global.op_Equality(baseWd.Value,
          torreVo.__Global.gSearchAllArg);
        if ( !useCachedSearchAllData )
        {
          torreVo.__Global.gSearchAllArg = baseWd.Value;
          if ( torreVo.__Global.gSearchAllConjugates != null )
            torreVo.__Global.gSearchAllConjugates.Free();
          torreVo.__Global.gSearchAllConjugates = null;
        }
      }
      // WordInWordList is true when theWordList is null, so without a list every form is added
      // unchecked.
      if ( WordInWordList(baseWd.Value,theWordList) )
      {
        VarParameter<String> baseWd2 = new VarParameter<String>(baseWd.Value);
        VarParameter<String> newArg2 = new VarParameter<String>(newArg);
        AddNewWordToArg(baseWd2,newArg2);
        baseWd.Value = baseWd2.Value;
        newArg = newArg2.Value;
      }
      if ( useCachedSearchAllData )
        anAltWd = torreVo.__Global.gSearchAllArgPlural;
      else
      {
        anAltWd = caltaNex.__Global.GetPluralOf(baseWd.Value);
        if ( p001Global.__Global.gIsDoingSearchAll )
          torreVo.__Global.gSearchAllArgPlural = anAltWd;
      }
      // A plural or singular that matches the base word ignoring case is skipped; AddNewWordToArg
      // also drops any repeat already in the list.
      if ( !WordsAreIdentical(anAltWd,baseWd.Value) && WordInWordList(anAltWd,theWordList) )
      {
        VarParameter<String> altWd2 = new VarParameter<String>(anAltWd);
        VarParameter<String> newArg2 = new VarParameter<String>(newArg);
        AddNewWordToArg(altWd2,newArg2);
        newArg = newArg2.Value;
      }
      if ( useCachedSearchAllData )
        anAltWd = torreVo.__Global.gSearchAllArgSingular;
      else
      {
        anAltWd = caltaNex.__Global.GetSingularOf(baseWd.Value);
        if ( p001Global.__Global.gIsDoingSearchAll )
          torreVo.__Global.gSearchAllArgSingular = anAltWd;
      }
      if ( !WordsAreIdentical(anAltWd,baseWd.Value) && WordInWordList(anAltWd,theWordList) )
      {
        VarParameter<String> altWd2 = new VarParameter<String>(anAltWd);
        VarParameter<String> newArg2 = new VarParameter<String>(newArg);
        AddNewWordToArg(altWd2,newArg2);
        newArg = newArg2.Value;
      }
      if ( useCachedSearchAllData )
        theConjugates = torreVo.__Global.gSearchAllConjugates;
      else
      {
        VarParameter<TStrArray> conjugates2 = new VarParameter<TStrArray>(theConjugates);
        p060Access.__Global.GetVerbConjugates(baseWd.Value,conjugates2);
        theConjugates = conjugates2.Value;
        if ( p001Global.__Global.gIsDoingSearchAll )
          torreVo.__Global.gSearchAllConjugates = theConjugates;
      }
      // StringAtIndex is indexed from 1 to NumStrings here.
      numConjugates = theConjugates.NumStrings();
      for ( index = 1; index <= numConjugates; index++ )
      {
        anAltWd = theConjugates.StringAtIndex(index);
        if ( !WordsAreIdentical(anAltWd,baseWd.Value) && WordInWordList(anAltWd,theWordList) )
        {
          VarParameter<String> altWd2 = new VarParameter<String>(anAltWd);
          VarParameter<String> newArg2 = new VarParameter<String>(newArg);
          AddNewWordToArg(altWd2,newArg2);
          newArg = newArg2.Value;
        }
      }
      // Outside Search All the array is freed after use. During Search All the global cache owns
      // it, and it is freed only when the key changes.
      if ( !p001Global.__Global.gIsDoingSearchAll )
        theConjugates.Free();
      if ( !RemObjects.Elements.System.__Global.op_Equality(newArg,"") )
      {
        // A list with more than one form is parenthesised unless the word already sits in a comma
        // context. Example: "cat" at 0..2 with insertPos 3 gives "(cat, cats)": three characters
        // are removed at 0, insertPos becomes 0, and after the insert insertPos is 0 + 11 + 1 =
        // 12.
        if ( (zenroVio.__Global.POS(',',newArg) > 0) && !hasComma )
          newArg = zenroVio.__Global.CONCAT(new String[]{"(", newArg, ")"});
        parseH.RemoveCharsAtIndex(firstPos,saveBaseWd.length(),false);
        insertPos.Value = (short)(insertPos.Value.shortValue() - saveBaseWd.length());
        parseH.InsertStringAtIndex(newArg,insertPos.Value.shortValue(),false);
        insertPos.Value = (short)(insertPos.Value.shortValue() + (newArg.length() +
          1));
      }
      else if ( theWordList != null )
      {
        VarParameter<String> baseWd2 = new VarParameter<String>(saveBaseWd);
        VarParameter<Integer> wdPos2 = new VarParameter<Integer>(wdPos);
        // Reached only when no form was accepted; the position WordFound reports becomes
        // errorWdPos, which the caller treats as a failure when nonzero.
        boolean found = theWordList.WordFound(baseWd2,wdPos2);
        wdPos = wdPos2.Value.intValue();
        if ( !found )
          errorWdPos.Value = wdPos;
      }
    }
  }

  /**
   * When iChar is on a quote, moves iChar left to the previous quote; the result is false, with
   * iChar at 0, if there is none.
   */
  static public boolean IsRegularSearchFound(@ValueTypeParameter VarParameter<Short> iChar,
       TCharArray parseH
  )
  {
    boolean IsRegularSearchFound;

    IsRegularSearchFound = IsRegularSearch(iChar.Value.shortValue(),parseH);
    if ( IsRegularSearchFound )
    {
      IsRegularSearchFound = false;
      while ( (iChar.Value.shortValue() > 0) ? !IsRegularSearchFound : 
              false
      )
      {
        iChar.Value = (short)(iChar.Value.shortValue() - 1);
        IsRegularSearchFound = IsRegularSearch(iChar.Value.shortValue(),parseH);
      }
    }
    return IsRegularSearchFound;
  }

  /**
   * Writes the range index only when it changes.
   */
  static public void SetCurrentSearchRangeNumber(TMainDoc inDoc,short theNumber)
  {
    if ( theNumber != inDoc.fSearchRangeIndex )
    {
      inDoc.fSearchRangeIndex = (short)theNumber;
    }
  }

  /**
   * Looks testWd up in theWordList. On a miss it retries with every 'C' replaced by 'v', then,
   * starting again from the form WordFound left, with every 'C' replaced by 'c'. fixedWd returns
   * the form that matched, or "" when none did; a retry runs only if the word contains a 'C'.
   */
  static public boolean HebrewCoreWdOK(TProtoWordList theWordList,String testWd,
       VarParameter<String> fixedWd
  )
  {
    boolean HebrewCoreWdOK;
    boolean noVowel;
    short   thePos;
    int     wdPos;
    String  foundWd;

    wdPos = 0;
    fixedWd.Value = testWd;
    VarParameter<String> testWd2 = new VarParameter<String>(testWd);
    VarParameter<Integer> wdPos2 = new VarParameter<Integer>(wdPos);
    HebrewCoreWdOK = theWordList.WordFound(testWd2,wdPos2);
    foundWd = testWd2.Value;
    wdPos = wdPos2.Value.intValue();
    if ( !HebrewCoreWdOK )
    {
      // try every 'C' as 'v'
      noVowel = false;
      do
      {
        // POS is 1-based, so substring(0, thePos - 1) is the text before the 'C': "abCdC" becomes
        // "abvdC" and then "abvdv".
        thePos = (short)zenroVio.__Global.POS('C',fixedWd.Value);
        if ( thePos > 0 )
        {
          noVowel = true;
          fixedWd.Value = zenroVio.__Global.CONCAT(new String[]{fixedWd.Value.substring(0, thePos - 1),
             "v",fixedWd.Value.substring(thePos)});
        }
      }
      while (!(thePos == 0));
      if ( noVowel )
      {
        VarParameter<String> fixedWd2 = new VarParameter<String>(fixedWd.Value);
        wdPos2 = new VarParameter<Integer>(wdPos);
        HebrewCoreWdOK = theWordList.WordFound(fixedWd2,wdPos2);
        fixedWd.Value = fixedWd2.Value;
        wdPos = wdPos2.Value.intValue();
      }
    }
    if ( !HebrewCoreWdOK )
    {
      // try every 'C' as 'c'
      fixedWd.Value = foundWd;
      noVowel = false;
      do
      {
        thePos = (short)zenroVio.__Global.POS('C',fixedWd.Value);
        if ( thePos > 0 )
        {
          noVowel = true;
          fixedWd.Value = zenroVio.__Global.CONCAT(new String[]{fixedWd.Value.substring(0, thePos - 1),
             "c",fixedWd.Value.substring(thePos)});
        }
      }
      while (!(thePos == 0));
      if ( noVowel )
      {
        VarParameter<String> fixedWd2 = new VarParameter<String>(fixedWd.Value);
        wdPos2 = new VarParameter<Integer>(wdPos);
        HebrewCoreWdOK = theWordList.WordFound(fixedWd2,wdPos2);
        fixedWd.Value = fixedWd2.Value;
      }
    }
    if ( !HebrewCoreWdOK )
      fixedWd.Value = "";
    return HebrewCoreWdOK;
  }

  /**
   * Checks the stem alone, and on success returns "<stem> <suffix>", with "@[SUFFIX]" appended
   * when forceAsSuffix is set. The stem is the form HebrewCoreWdOK matched.
   */
  static public void HebrewTestWdSuffixOK(TProtoWordList theWordList,VarParameter<String> noSuffixWd,
       VarParameter<String> suffix,VarParameter<String> testWd,VarParameter<String> fixedWd,boolean
       forceAsSuffix,@ValueTypeParameter VarParameter<Boolean> isOK
  )
  {
    VarParameter<String> fixedWd2 = new VarParameter<String>(fixedWd.Value);
    isOK.Value = HebrewCoreWdOK(theWordList,noSuffixWd.Value,fixedWd2);
    fixedWd.Value = fixedWd2.Value;
    if ( isOK.Value.booleanValue() )
    {
      fixedWd.Value = zenroVio.__Global.CONCAT(new String[]{fixedWd.Value, " ", suffix.Value});
      if ( forceAsSuffix )
        fixedWd.Value = zenroVio.__Global.CONCAT(new String[]{fixedWd.Value, "@[SUFFIX]"});
    }
  }

  /**
   * Tries two-letter, one-letter and three-letter suffixes independently, filling fixedWd,
   * fixedWd2 and fixedWd3 respectively. Each is "" unless its group matched. Within a group the
   * first listed suffix whose stem is found stops the chain. The result is true when any slot is
   * filled.
   */
  static public boolean HebrewTestAllWdSuffixOK(TProtoWordList theWordList,
       String testWd,VarParameter<String> fixedWd,VarParameter<String> fixedWd2,
       VarParameter<String> fixedWd3
  )
  {
    char    ch;
    String  suffix,noSuffixWd;
    short   len;
    boolean forceAsSuffix;

    len = (short)testWd.length();
    VarParameter<Boolean> isOK = new VarParameter<Boolean>(false);
    fixedWd.Value = "";
    fixedWd2.Value = "";
    fixedWd3.Value = "";
    // two-letter suffixes
    if ( len > 3 )
    {
      // COPY is 1-based: for "abcdhm" (len 6), COPY(testWd, 5, 2) is "hm" and COPY(testWd, 1, 4)
      // is "abcd". Requiring len > 3 leaves a stem of at least two letters.
      suffix = zenroVio.__Global.COPY(testWd,len - 1,2);
      noSuffixWd = zenroVio.__Global.COPY(testWd,1,len - 2);
      if ( RemObjects.Elements.System.__Global.op_Equality(suffix,"hm") )
      {
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
      }
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"km") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"nw") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"hw") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"ny") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"nh") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"hn") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"mw") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"hy") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"kh") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"kn") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"ky") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"na") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"ha") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"di") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd,false,isOK);
    }
    // one-letter suffixes
    isOK.Value = false;
    if ( (len > 1) && !isOK.Value.booleanValue() )
    {
      suffix = Character.toString(testWd.charAt(len - 1));
      ch = testWd.charAt(len - 1);
      // Only these seven final letters are tried as one-letter suffixes. Of them, h, k, m and w
      // are marked with "@[SUFFIX]".
      if ( (ch == 'a') || (ch == 'h') || (ch == 'k') || (ch == 'm') || (ch == 'n') || (ch == 'w') || (ch == 'y') )
      {
        noSuffixWd = zenroVio.__Global.COPY(testWd,1,len - 1);
        ch = testWd.charAt(len - 1);
        forceAsSuffix = (ch == 'h') || (ch == 'k') || (ch == 'm') || (ch == 'w');
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd2,forceAsSuffix,isOK);
      }
    }
    // three-letter suffixes
    isOK.Value = false;
    if ( len > 4 )
    {
      // For "abchwn" (len 6), COPY(testWd, 4, 3) is "hwn" and the stem is "abc"; requiring len > 4
      // keeps the stem at two letters or more.
      suffix = zenroVio.__Global.COPY(testWd,len - 2,3);
      noSuffixWd = zenroVio.__Global.COPY(testWd,1,len - 3);
      if ( RemObjects.Elements.System.__Global.op_Equality(suffix,"hwn") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd3,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"hyn") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd3,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"kwn") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd3,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"nhw") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd3,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"hnh") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd3,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"knh") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd3,false,isOK);
      if ( !isOK.Value.booleanValue() &&
            RemObjects.Elements.System.__Global.op_Equality(suffix,"hwm") )
        HebrewTestWdSuffixOK(theWordList,new VarParameter<String>(noSuffixWd),new VarParameter<String>(suffix),
                              new VarParameter<String>(testWd),fixedWd3,false,isOK);
    }
    // Any group may match independently, so several slots can be filled at once for the caller to
    // choose from.
    return (!RemObjects.Elements.System.__Global.op_Equality(fixedWd.Value,"") ||
           !RemObjects.Elements.System.__Global.op_Equality(fixedWd2.Value,""))
          || !RemObjects.Elements.System.__Global.op_Equality(fixedWd3.Value,"");
  }

  /**
   * True for '<', '>', '[' and ']', the characters that open and close commands and suffixes.
   */
  static public boolean IsCommandChar(short iChar,TCharArray parseH)
  {
    boolean IsCommandChar;

    switch ( parseH.CharAtIndex(iChar) & 0xff )
    {
      case 60 :
      case 62 :
      case 91 :
      case 93 :
        IsCommandChar = true;
        break;

      default :
          IsCommandChar = false;
        break;
    }
    return IsCommandChar;
  }

  /**
   * A null list accepts every word; otherwise WordFound decides, and any normalisation it applies
   * is discarded.
   */
  static public boolean WordInWordList(String theWd,TProtoWordList theWordList)
  {
    boolean WordInWordList;
    int     wdPos = 0;

    WordInWordList = theWordList == null;
    if ( !WordInWordList )
    {
      VarParameter<String> theWd2 = new VarParameter<String>(theWd);
      VarParameter<Integer> wdPos2 = new VarParameter<Integer>(wdPos);
      WordInWordList = theWordList.WordFound(theWd2,wdPos2);
    }
    return WordInWordList;
  }

  /**
   * Compares case-insensitively by upper-casing copies of both words with OTUpperString; the
   * arguments themselves are not changed.
   */
  static public boolean WordsAreIdentical(String wd1,String wd2)
  {
    VarParameter<String> wd1Upper = new VarParameter<String>(wd1);
    lanroRo.__Global.OTUpperString(wd1Upper,false);
    VarParameter<String> wd2Upper = new VarParameter<String>(wd2);
    lanroRo.__Global.OTUpperString(wd2Upper,false);
    return RemObjects.Elements.System.__Global.op_Equality(wd1Upper.Value,wd2Upper.Value);
  }

  /**
   * newArg is a list separated by ", ". The word is appended unless it already appears, compared
   * case-insensitively. Blanks are skipped, each comma ends a token, and the final token is
   * checked after the loop. Adding "Cats" to "cat, cats" yields the tokens "cat" and "cats", the
   * second matches, and newArg is unchanged.
   */
  static public void AddNewWordToArg(VarParameter<String> theAltWd,VarParameter<String> newArg)
  {
    boolean alreadyDone;
    String  testWd;
    char    ch;
    short   iChar;

    if ( RemObjects.Elements.System.__Global.op_Equality(newArg.Value,"") )
      newArg.Value = theAltWd.Value;
    else
    {
      if ( zenroVio.__Global.POS(',',newArg.Value) == 0 )
        alreadyDone = WordsAreIdentical(theAltWd.Value,newArg.Value);
      else
      {
        testWd = "";
        alreadyDone = false;
        iChar = 0;
        while ( (iChar < newArg.Value.length()) ? !alreadyDone :  false
        )
        {
          iChar++;
          ch = newArg.Value.charAt(iChar - 1);
          if ( ch == ' ' )
          {
            // blanks are skipped
          }
          else if ( ch == ',' )
          {
            alreadyDone = WordsAreIdentical(theAltWd.Value,testWd);
            testWd = "";
          }
          else
            testWd = zenroVio.__Global.CONCAT(new String[]{testWd,Character.toString(ch)});
        }
        if ( !alreadyDone )
          alreadyDone = WordsAreIdentical(theAltWd.Value,testWd);
      }
      if ( !alreadyDone )
        newArg.Value = zenroVio.__Global.CONCAT(new String[]{newArg.Value, ", ", theAltWd.Value});
    }
  }

  /**
   * True for a double or single quote, the characters that delimit a quoted search that
   * FixEntryForFlexSearch leaves unchanged.
   */
  static public boolean IsRegularSearch(short iChar,TCharArray parseH)
  {
    boolean IsRegularSearch;

    switch ( parseH.CharAtIndex(iChar) & 0xff )
    {
      case 34 :  // "
      case 39 :  // '
        IsRegularSearch = true;
        break;

      default :
          IsRegularSearch = false;
        break;
    }
    return IsRegularSearch;
  }

}
