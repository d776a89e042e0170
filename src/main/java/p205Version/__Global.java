/*
 * Static helpers and constants that translate verse numbers between a version's own books and a
 * standard book/verse scheme, load a version's syntax and diagram files after reconciling copies
 * between two managed folders, turn Greek and Hebrew morphology codes into display text,
 * transliterate words, and turn syntax markup into per-word clause and bracket records. Absolute
 * verse numbers put book 1 at verse minus kVariantCode and each later book after the fBkVss entry
 * of the book before it. TagCodeToName reads field positions through gGreekTagPtrs and
 * gHebrewTagPtrs, which UpdateAllTagPtrs rebuilds from the saved tag order. Syntax data runs from
 * GetSyntaxInfo through ParseSyntaxInfo into FillSyntaxRecArrays.
 */
package p205Version;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import lanroRo.TIntArray;
import zalviVan.TFile;
import evvoVio.TBookMatchObjArray;
import evvoVio.TBookMatchRec;
import evvoVio.TProtoVersion;
import evvoVio.TVsMatch;
import evvoVio.TVsTable;
import galveFen.SettingsManager;
import RemObjects.Elements.System.UnsignedByte;
import lanroRo.TLongIntArray;
import evvoVio.TProtoWordList;
import evvoVio.TWordList;
import zenroVio.TCharArray;
import evvoVio.TWdGroup;
import java.util.Arrays;
import zenroVio.AcArrayList;
import java.nio.ByteBuffer;
import lanroRo.TSInt64Array;
import p030Settings.ByteBufferReaderWriter;
import p030Settings.OldTabTable;
import p030Settings.RecordSizes;
import evvoVio.VerseGroup;


public class __Global {

	public static final int kVerseScope = 0;		/* used for grouping morphology, search text, etc. */
    public static final int kChapterScope = 1;	/* used for grouping morphology, search text, etc. */
    public static final int kBookScope = 2;		/* used for grouping morphology, search text, etc. */
    
    public static final int kNoPoetry = 0;
    public static final int kStartPoetry = 1;
    public static final int kStopPoetry = 2;
    public static final int kStartNoTabPoetry = 4;

    /* different text types for grouping text by the book */
    public static final int kModernBibleB = 1;
    public static final int kGreekTextB = 2;
    public static final int kHebrewTextB = 3;
    public static final int kLatinTextB = 4;
    public static final int kOtherTextB = 5;
    public static final int kContextB = 6;

    /**
     * Equals the 96 slots of the clause and bracket arrays that FillSyntaxRecArrays allocates and
     * InitArrays clears, and the 96 entries ParseSyntaxInfo blanks in each new SyntaxWdRec; those
     * methods use the literal 96, so a change here has to be made there as well.
     */
    public static final int kMaxSyntaxArray = 96;
    public static final int kMaxSyntaxBooks = 100;	// limit on number of books
    public static final int kMaxTextChars = 31000;
    public static final int kSyntaxBottomOffset = 26;
    public static final int kSyntaxWdAlternateOffset = 16;	// 0..15 for up to 16 alternates

    /* tag types */

    public static final int kMiniTag = -1;
    /**
     * These are the tagType values GetParseWord understands: 1 reads the tag list, kLexText (2)
     * the lexical list, and anything else, including 0, the surface word list.
     */
    public static final int kTagText = 1;
    public static final int kWordText = 0;


    /* character code that precedes start of paragraph in diagram files */

    public static final char kParagraphMarker = '@';
    public static final String kParagraphChar = "@ ";

    /* word group values: */
    public static final int kKeyWordGroup = 1;
    public static final int kGreekWordGroup = 2;
    public static final int kHebrewWordGroup = 3;
    public static final int kTransliterateGroup = 4;

    public static final int kNumLongIntInHelpStyle = 7;
    public static final int kSizeOfHelpStyle = 12;
    /**
     * GetLabelValueOK adds this same amount, as a literal 100, to the digits of a syntax label, so
     * a label written "12" is stored as 112.
     */
    public static final int kCountLabelOffset = 100;

    /**
     * GetSntcToVsRec reads this many ints per sentence entry, from indexes 2n and 2n + 1 of a flat
     * list.
     */
    public static final int kNumIntInSntcToVsArray = 2;

    public static final int kNumIntInRefListInfo = 2;	/* booknum, verseReference */
    public static final int kProtoRefListBlock = 100;		/* size to grab memory for protoversion ref lists */
    public static final int kRefListBlock = 100; /*  items beyond given size to add to ref list array dynamically resized */

    public static final int kNumBezierSegments = 10;

    public static final int kLongIntPunctOffset = -100;
    public static final int kUserBibleParagraphCode = 2;
    /**
     * GetActualWdNum and GetParseWord use the literal 32500 for this boundary: non-negative word
     * handles above it are treated as punctuation, and an index past the word list's size is
     * turned back into an exact-list index as 32500 minus the value.
     */
    public static final int kPunctAddrOffset = 32500;
    public static final char kGkHebParagraphTextMarker = 185;			/* ¹ char */

    public static final int kTextListPtrBuffer = 20000;
    /**
     * Book 1's verses are stored as verse minus this value, so verse 1 of book 1 is -32766; the
     * conversions below subtract it on the way in and add it back on the way out. As a word
     * handle, exactly 32767 marks a variant in GetActualWdNum.
     */
    public static final int kVariantCode  = 32767;

    /**
     * LoadVersionDiagram retries with the kGNTT file name when a version abbreviated kGNT28T has
     * no diagram file of its own.
     */
    public static final String kUBS4T = "UBS4-T";
    public static final String kUBS5T = "UBS5-T";
    public static final String kNA27T = "NA27-T";
    public static final String kNA28T = "NA28-T";
    public static final String kGNTT = "GNT-T";
    public static final String kGNT28T = "GNT28-T";

    /**
     * Part-of-speech letters that head a Greek tag code; GetPartSpeechValue turns the same letters
     * into numbers, for example 'N' into 7 and 'V' into 11, and GetTagPart picks its field tables
     * from those numbers.
     */
    public static final char kNounChar = 'N';
    public static final char kPronounChar = 'O';
    public static final char kArticleChar = 'A';
    public static final char kVerbChar = 'V';
    public static final char kAdjectiveChar = 'J';
    public static final char kAdverbChar = 'B';
    public static final char kPrepositionChar = 'P';
    public static final char kImproperPrepChar = 'M';
    public static final char kConjunctionChar = 'C';
    public static final char kParticleChar = 'T';
    public static final char kInterjectChar = 'I';

    public static TGloss gGreekGloss;
    /**
     * Read by AppendRoot for language 2; while it is null no root is appended to Greek lexical
     * forms.
     */
    public static TRoot gGreekRoot;

    /**
     * Resource IDs for Hebrew tag fields. The GetHeb*Info methods use the same numbers as
     * literals, such as 6205 for the noun-class field, and GetResourceString takes one of them
     * together with an item index.
     */
    public static final int krHebNounClass = 6205;
    public static final int krHebAspect = 6207;
    public static final int krHebStem = 6206;
    public static final int krHebNounGender = 6209;

    public static final char kHebCPerfect = 'P';
    public static final char kHebCInfAbsolute = 'A';
    public static final char kHebCPassivePart = 'S';
    public static final char kHebCImperative = 'V';
    public static final char kHebCWawConsecutive = 'W';
    public static final char kHebCParticiple = 'T';
    public static final char kHebCInfConstruct = 'C';
    public static final char kHebCImperfect = 'I';

    /**
     * Several of these letters repeat under different names (for example 'p', 'c' and 'a'), so a
     * letter alone does not fix its meaning; the Hebrew lookup methods below choose the table from
     * the field position instead.
     */
    public static final char kHebPerfect = 'p';
    public static final char kHebImperfect = 'i';
    public static final char kHebImperative = 'v';
    public static final char kHebInfConstruct = 'c';
    public static final char kHebJussive = 'j';
    public static final char kHebInfAbsolute = 'a';
    public static final char kHebPassivePart = 's';
    public static final char kHebParticiple = 't';
    public static final char kHebWawConsecutive = 'w';
    public static final char kHebCohort = 'h';
    public static final char kHebConsecutive = 's';
    public static final char kHebQuotation = 'q';
    public static final char kHebJussiveForm = 'f';
    public static final char kHebAbsolute = 'a';
    public static final char kHebConstruct = 'c';
    public static final char kHebDetermined = 'd';
    public static final char kHebCohortForm = 'y';
    public static final char kHebJussiveMeaning = 'g';
    public static final char kHebCohortMeaning = 'z';
    public static final char kHebJussiveBoth = 'e';
    public static final char kHebCohortBoth = 'x';
    public static final char kHebBoth = 'b';
    public static final char kHebCohortHeh = 'h';
    public static final char kHebCompoundPart = 'x';
    public static final char kHebPlural = 'p';
    public static final char kHebDual = 'd';
    public static final char kHebCommon = 'c';
    public static final char kHebCopulative = 'p';
    public static final char kHebPreposition = 'p';

    public static final int kKeyNumText = 3;

    /**
     * Resource IDs for Greek tag fields. GetTagPart computes several of them arithmetically, for
     * example 5200 plus the field position gives 5201 to 5204 for adjective gender, number, case
     * and degree, so these values must stay consecutive for that arithmetic to hold.
     */
    public static final  int krArticleCase = 5220;
    public static final int krPrepositionCase = 5214;
    public static final int krAdvDegree = 5217;
    public static final int krAdjDegree = 5204;
    public static final int krNounType = 5216;
    public static final int krAdjectiveType = 5215;
    public static final int krConjSubclass = 5211;
    public static final int krConjClass = 5210;
    public static final int krNounStyle = 5218;
    public static final int krNounCase = 5219;
    public static final int krMood = 5208;
    public static final int krVoice = 5207;
    public static final int krTense = 5206;
    public static final int krPerson = 5205;
    public static final int krCase = 5203;
    public static final int krNumber = 5202;
    public static final int krGender = 5201;
    public static final int krParticleClass = 5209;
    public static final int krPronounClass = 5212;
    public static final int krPronounSubclass = 5213;
    public static final int krHebGender = 6201;
    public static final int krHebNumber = 6202;
    public static final int krHebPerson = 6203;
    public static final int krHebState = 6204;
    public static final int krHebVerbOther = 6208;
    public static final int krHebVerbGender = 6214;
    public static final int krHebNoDualNumber = 6215;
    public static final int krHebAdjectiveClass = 6216;
    public static final int krHebParticleClass = 6211;
    public static final int krHebSuffixClass = 6212;
    public static final int krHebSuffixPerson = 6213;
    public static final int krHebPronounClass = 6210;
    public static final int krUgariticOther = 6221;
    public static final int krUgarAltStem = 6220;
    public static final int krHebCase = 6219;
    public static final int krHebSuffixOther = 6217;
    public static final int krHebAltAspect = 6218;
    public static final int krHebParticleSubclass = 6222;
    public static final int krHebArabicVerbForm = 6223;
    /**
     * Equals krHebAltAspect plus 500, the same offset GetHebrewTagPart adds to any resource ID
     * when abbrevType is 2.
     */
    public static final int krHebAltAspectAbbrev = 6718;

    public static final char kHebArticle = 'a';
    public static final char kHebSuffixChar = 'S';
    public static final char kHebParticleChar = 'P';
    public static final char kHebVerbChar = 'V';
    public static final char kHebNounChar = 'N';
    public static final char kHebPronounChar = 'O';
    public static final char kHebAdjectiveChar = 'A';

    /**
     * TagCodeToName reads a Hebrew verb's aspect letter from the third character of the code
     * (index 2), which is this 1-based position.
     */
    public final static int kHebrewVerbAspectPos = 3;

    /* char code corresponding to Arabic field in Ugaritic */
    public static final char kArabicJussive = 'u';
    public static final char kArabicSubjunctive = 'v';

    /**
     * GetHebrewPartSpeech maps 'X' to 3, and GetHebrewTagPart gives part 3 resource ID 0, so codes
     * with this letter produce no field text.
     */
    public static final char kHebParagraphChar = 'X';

    /**
     * Hebrew counterpart of gGreekRoot, read by AppendRoot for language 3.
     */
    public static TRoot gHebrewRoot;
    public static TGloss gHebrewGloss;
    
    public static final int kLexText = 2;
    
    /**
     * Per-part Greek field orders rebuilt by UpdateGreekTagPtrs; MapGreekTagPart consults them
     * only while the first entry of the saved Greek tag order is positive.
     */
    public static GreekTagPtrRec gGreekTagPtrs = new GreekTagPtrRec();
    /**
     * Per-part Hebrew field orders rebuilt by UpdateHebrewTagPtrs and read by MapHebrewTagPart
     * under the same condition on the saved Hebrew order.
     */
    public static HebrewTagPtrRec gHebrewTagPtrs = new HebrewTagPtrRec();

    /* adds 2 * 32768 to the word value */
    static void FixTheWord(@ValueTypeParameter VarParameter<Integer> theWord) {
	    // fixOffset1 is (32767 + 1) * 2 = 65536, so a value of -3 becomes 65533, the same 16 bits
	    // read as unsigned; values that are already non-negative also grow by 65536.
	    int fixOffset = 32767;
	    int fixOffset1 = (fixOffset + 1) * 2;
	    theWord.Value = theWord.Value + fixOffset1;
    }
    
    /**
     * Looks up entry index (1-based) of theRefList, converts it with GetAbsoluteVsNum and returns
     * true on success. A null list or an index outside 1..fNumItems returns false with theAbsVsNum
     * 0. The TRefListInfoRec filled for the lookup is freed here once the conversion is done, so
     * it belongs to this method.
     */
    public static boolean GetAbsVsNumFromRefListIndexOK(int index, final TAbsRefList theRefList, final TVersion inVersion, 
    		@ValueTypeParameter VarParameter<Integer> theAbsVsNum){
	    boolean hasError = false;
	    TRefListInfoRec theRefVerse = null;
	    // Cleared first because GetAbsoluteVsNum only writes absVsNum once the book and verse pass
	    // its checks; after those early failures the caller still reads 0.
	    theAbsVsNum.Value = 0;

	    if (theRefList != null && index > 0 && index <= theRefList.fNumItems) {
	    	VarParameter<TRefListInfoRec> refVerseRef = new VarParameter<TRefListInfoRec>(theRefVerse);
		    theRefList.fRefList.FillRefListInfoAtIndex(refVerseRef, index);
		    theRefVerse = refVerseRef.Value;

		    VarParameter<Integer> absVsNumRef = new VarParameter<Integer>(theAbsVsNum.Value);
		    VarParameter<Boolean> errorRef = new VarParameter<Boolean>(hasError);
			GetAbsoluteVsNum(inVersion, theRefVerse, absVsNumRef, errorRef);			
			theAbsVsNum.Value = absVsNumRef.Value;
			hasError = errorRef.Value;
		    theRefVerse.Free();
	    } else
	        hasError = true;
	    return !hasError;
};
    
    /**
     * Turns a standard book and verse in theVerse into theVersion's absolute verse number. The
     * standard book goes through fStdToTxtBk to the version's own book, and the verse goes through
     * that book's fInvMatch table when there is one. Any failed step leaves hasError true.
     * absVsNum is not cleared on entry, so callers set it first; GetAbsVsNumFromRefListIndexOK
     * passes 0.
     */
    public static void GetAbsoluteVsNum(final TVersion theVersion, final TRefListInfoRec theVerse,
    		@ValueTypeParameter VarParameter<Integer> absVsNum,
    		@ValueTypeParameter VarParameter<Boolean> hasError) {
	    short bkNum;
	    TBookMatchRec aBookMatch;
	    TVsMatch fVsMatch = theVersion.fVsMatch;
	    TIntArray fStdToTxtBk = fVsMatch.fStdToTxtBk;
	    boolean isInText = false;

		// Books beyond the inverse book table map to 0, which the range test below rejects.
		if (theVerse.fBkNum > fVsMatch.fNumInvBooks)
	    	bkNum = 0;
		else {
			bkNum = (short)fStdToTxtBk.IntAtIndex(theVerse.fBkNum);
	    }
	    isInText = (bkNum <= theVersion.fVsTable.fNBks) && (bkNum > 0);

	    if (isInText) {
			// A verse of 0 or less is not a position in the book, so it is rejected before any
			// table lookup.
			isInText = theVerse.fBkVerse > 0;
	    }

	    if (isInText) {
			absVsNum.Value = (int) theVerse.fBkVerse;
			aBookMatch = theVersion.fVsMatch.fMatchInfo.GetObject(bkNum);
			// A verse beyond the match table is rejected by setting 0; without an fInvMatch table
			// the standard verse number is kept unchanged.
			if (theVerse.fBkVerse > aBookMatch.fNumInvMatch) {
		    	absVsNum.Value = 0;
			} else {
				if (aBookMatch.fInvMatch != null) {
			    	absVsNum.Value = (int) aBookMatch.fInvMatch.IntAtIndex(theVerse.fBkVerse);
				}
			}
			isInText = absVsNum.Value > 0;
	    }

	    if (isInText) {
			// Example: book 1 verse 6 gives 6 - 32767 = -32761; book 3 verse 6 gives 6 plus the
			// fBkVss entry at index 2.
			if (bkNum == 1) {
		    	absVsNum.Value -= kVariantCode;
		    } else {		    	 /* convert to the order of the books in the Bible */
				absVsNum.Value += theVersion.fVsTable.fBkVss.IntAtIndex(bkNum - 1);
		    }
		}
	    hasError.Value = !isInText;
	}

//**************************************************************


    public static boolean RefListInfoFound(final TRefListInfoArray aRefListInfoArray, final int numItems,
    		VarParameter<TRefListInfoRec> refListItem, @ValueTypeParameter VarParameter<Integer> index) {
    	
	    // Binary search of entries 1..numItems of aRefListInfoArray, which must be sorted by book
	    // and then verse, for the book and verse of refListItem. Returns true on an exact match
	    // with index on it; otherwise index is where the item belongs, the first entry after it,
	    // which can be numItems + 1.
	    short compBkNum = 0;
	    short compBkVerse = 0;
	    boolean sameBook 	= false;
	    boolean sameVerse 	= false;
	    boolean done = false;
	    int n1,n2;
	    n1 = 1;
	    n2 = numItems ;		//* for binary search
	    // greater starts true so that an empty list still ends with index 1: with numItems 0 the
	    // first midpoint is 0, equal to the last index, so the loop stops and greater moves index
	    // up by one.
	    boolean greater=true;

     /* return index of first one greater than (or first one that contains it)*/

	    index.Value = 0;

		// n1 and n2 move to the midpoint itself rather than one past it, so the search ends when
		// the midpoint repeats; that final step may add one to index and, after one more
		// comparison, one again. Example with entries 10, 20, 30 and target 25: index 2 holds 20,
		// which is smaller, so n1 becomes 2; the midpoint 2 repeats, index becomes 3, 30 is
		// larger, and the result is index 3 with false.
		do {
			    int last = index.Value;
			    index.Value = (n2 + n1)/2;
			    if (index.Value == last) {
			        if (greater) 
			        	index.Value++;
			        done = true;
			    }
			    if (index.Value <= numItems) {
			        int idx = index.Value;
			    	VarParameter<Short> compBkNumRef = new VarParameter<Short>(compBkNum);
			    	VarParameter<Short> compBkVerseRef = new VarParameter<Short>(compBkVerse);
		        	aRefListInfoArray.GetBkVsAtIndex(idx, compBkNumRef, compBkVerseRef);
			    	compBkNum = compBkNumRef.Value;
			    	compBkVerse = compBkVerseRef.Value;
			    	// Books are compared first; greater is only updated when the book or the verse
			    	// differs, so on an exact match it keeps its earlier value.
			    	sameBook = (refListItem.Value.fBkNum == compBkNum);
			    	if (!sameBook) {
			    		greater =  (refListItem.Value.fBkNum > compBkNum);
			    	}
			    	sameVerse = sameBook;
		        	if (sameBook) {		        		
		        		sameVerse = (refListItem.Value.fBkVerse == compBkVerse);
			    		if (!sameVerse)
			    			greater =  (refListItem.Value.fBkVerse > compBkVerse);		        	
			        }
			        if (!done) {
				        if (greater) {
				        	n1 = index.Value;
				        }
				        else {
				        	n2 = index.Value;
				        }
				        done = sameVerse;
			        } else {		// want to return index greater than
				        // Searching the same list for 35 reaches index 3 after the repeat; 30 is
				        // smaller, so index becomes 4, one past the list.
				        if (greater && !sameVerse) {
				        	index.Value++;
				        }
			        }
			    } else {
			    	// An index past the list means nothing was compared there, so it cannot be a
			    	// match.
			    	sameVerse = false;
			    }
		} while (!done);
		boolean result = sameVerse;
	    return result;
	}
//**************************************************************

	
	static boolean CheckSyntaxPasswordOK(String docName) {
		// Returns false while the program is in the middle of opening a window file, without
		// calling CheckPasswordOK; otherwise returns CheckPasswordOK's answer for docName with
		// both extra arguments 0.
		boolean CheckSyntaxPasswordOK;
		
		if (torreVo.__Global.gTheProtoProgram.fNowOpeningWindowFile)
			CheckSyntaxPasswordOK = false;
		else 
			CheckSyntaxPasswordOK = lanroRo.__Global.CheckPasswordOK(docName, 0, (short)0);
		return CheckSyntaxPasswordOK;
	} 
    
    /**
     * Loads the syntax file named fileName into one database slot of inVersion.
     * VerifyGlossFileLocation runs first so that a newer copy in managed folder 1 is moved into
     * folder 12 before the open. The slot gets null when the file is missing, cannot be opened, or
     * TSyntax reports an error.
     */
    public static void LoadVersionSyntax(short database, String fileName, TVersion inVersion) {
	    TFile aSyntaxFile = null;
	    short eCode = 0;
	    boolean isFileMissing = false;
	    VerifyGlossFileLocation(fileName, false);
	    TFile file = SettingsManager.GetInstance().mManagedFoldersArray[12];
		Short eCodeBoxed = eCode;
		VarParameter<Short> eCodeRef = new VarParameter<Short>(eCodeBoxed);
		VarParameter<TFile> syntaxFileRef = new VarParameter<TFile>(aSyntaxFile);
		isFileMissing = !p030Settings.__Global.CreateFileInFolderAndOpenOK(fileName, file, eCodeRef, syntaxFileRef);
	    eCode = eCodeRef.Value;
	    aSyntaxFile = syntaxFileRef.Value;
		TSyntax theSyntax = null;

	    if (isFileMissing) {
	    } else {
	        if (zalviVan.__Global.FileIsOpen(aSyntaxFile)) {
	        	VarParameter<Boolean> syntaxErrRef = new VarParameter<Boolean>(isFileMissing);
	            // TSyntax reads the open file and reports failure through syntaxErrRef; a failed
	            // object is freed here so the slot does not keep a half-built syntax.
	            theSyntax = new TSyntax(aSyntaxFile, inVersion, syntaxErrRef);
	            isFileMissing = syntaxErrRef.Value;
	            if (isFileMissing) {
	                theSyntax.Free();
	                theSyntax = null;
	            }
	        } else {
	        	// A file object that exists but is not open is disposed instead of being handed to
	        	// TSyntax.
	        	VarParameter<TFile> disposeRef = new VarParameter<TFile>(aSyntaxFile);
	            zalviVan.__Global.DoDisposeTFile(disposeRef);
                aSyntaxFile = disposeRef.Value;
	        }
	    }
	    // The slot is written even when loading failed, so a failed reload clears an earlier
	    // syntax.
	    inVersion.fVersionSyntax[database] = theSyntax;

	}
//**************************************************************


    public static void LoadVersionDiagram(TVersion inVersion) {
	    // Builds the diagram file name from the version abbreviation followed by the resource
	    // string GetResourceString returns for 10400 and 24, opens it from managed folder 12 the
	    // same way LoadVersionSyntax does, and stores a TDiagram or null in fVersionDiagram.
	    String fileName;
	    short eCode = 0;
	    boolean isFileMissing = false;
	    TFile aDiagramFile = null;

   	 	fileName = lanroRo.__Global.GetResourceString((short) 10400, (short) 24);
        fileName = zenroVio.__Global.CONCAT(new String[]{inVersion.fVersionAbbr, fileName});

        VerifyGlossFileLocation(fileName, false);
        SettingsManager mySettingsManager = SettingsManager.GetInstance();
	    TFile file = mySettingsManager.mManagedFoldersArray[12];
		Short eCodeBoxed = eCode;
		VarParameter<Short> eCodeRef = new VarParameter<Short>(eCodeBoxed);
		VarParameter<TFile> diagramFileRef = new VarParameter<TFile>(aDiagramFile);
		isFileMissing = !p030Settings.__Global.CreateFileInFolderAndOpenOK(fileName, file, eCodeRef, diagramFileRef);
	    eCode = eCodeRef.Value;
	    aDiagramFile = diagramFileRef.Value;	     

	    // A kGNT28T version whose own file is missing or reports a nonzero code falls back to the
	    // kGNTT file. For any other version the first attempt stands, and a nonzero code with the
	    // file present still goes on to the open check below.
	    if (isFileMissing || (eCode != 0)) {
	    	if (RemObjects.Elements.System.__Global.op_Equality(inVersion.fVersionAbbr, kGNT28T)) { /* fall back to the GNT-T diagram file */
	       	 	fileName = lanroRo.__Global.GetResourceString((short) 10400, (short) 24);
	            fileName = zenroVio.__Global.CONCAT(new String[]{kGNTT, fileName});
	            VerifyGlossFileLocation(fileName, false);
        	    TFile folder2 = mySettingsManager.mManagedFoldersArray[12];
    			Short eCodeBoxed2 = eCode;
    			VarParameter<Short> eCodeRef2 = new VarParameter<Short>(eCodeBoxed2);
    			VarParameter<TFile> diagramFileRef2 = new VarParameter<TFile>(aDiagramFile);
    			isFileMissing = !p030Settings.__Global.CreateFileInFolderAndOpenOK(fileName, folder2, eCodeRef2, diagramFileRef2);
    		    eCode = eCodeRef2.Value;
    		    aDiagramFile = diagramFileRef2.Value;              
	       	}
	    }
	    TDiagram theDiagram = null;

	    if (isFileMissing) {
	    } else {
	        if (zalviVan.__Global.FileIsOpen(aDiagramFile)) {
	        	VarParameter<Boolean> diagramErrRef = new VarParameter<Boolean>(isFileMissing);
	            theDiagram = new TDiagram(aDiagramFile, inVersion, diagramErrRef);
	            isFileMissing = diagramErrRef.Value;
	            if (isFileMissing) {
		            theDiagram.Free();
		            theDiagram = null;
	                }
	        } else {
	        	VarParameter<TFile> disposeRef = new VarParameter<TFile>(aDiagramFile);
	            zalviVan.__Global.DoDisposeTFile(disposeRef);
	            aDiagramFile = disposeRef.Value;	            
	        }
	    }
	    // As with the syntax slot, a failed load stores null here and replaces any earlier
	    // diagram.
	    inVersion.fVersionDiagram = theDiagram;
	}
//**************************************************************

    public static void AbsBookVerseToVersionAbsVsNum(TProtoVersion forVersion, short toolCorpus, short bkNum, short vsNum, 
    		@ValueTypeParameter VarParameter<Integer> absVsNum, 
    		@ValueTypeParameter VarParameter<Boolean> isInText) {
	    // Converts a standard book and verse into forVersion's absolute verse number for one
	    // corpus. A toolCorpus different from forVersion.fTheCorpus gives isInText false and 0.
	    // Corpus 0, or a version that is not helps, uses the main verse table and match data;
	    // otherwise the non-biblical ones. Unlike GetAbsoluteVsNum, verses past the end are pulled
	    // back onto the book rather than rejected.
	    TVsTable aTable; 
	    short numVerses = 0;
	    TBookMatchObjArray matchInfo = null;
	    TVsMatch newVsMatch;

	    absVsNum.Value = 0;
	    if (toolCorpus != forVersion.fTheCorpus) {
	        isInText.Value = false;
	    } else {
	    	if ((toolCorpus == 0) || !forVersion.fIsHelps) {
	        	aTable = forVersion.fVsTable;
	        	newVsMatch = forVersion.fVsMatch;
	        	if (newVsMatch != null) {
	        		matchInfo = forVersion.fVsMatch.fMatchInfo;
	        	}
	    		} else {
		    		aTable = forVersion.fNonBiblicalVsTable;
		    		newVsMatch = forVersion.fNonBiblicalVsMatch;
		        	if (newVsMatch != null) {
		        		matchInfo = forVersion.fNonBiblicalVsMatch.fMatchInfo;
		        	}
	        }
	    	// Without match data book numbers are used as they stand and the book is not
	    	// range-checked.
	    	if (newVsMatch == null) {
	    		isInText.Value = true;
	    	} else {
	    		if ((bkNum > newVsMatch.fNumInvBooks) || (bkNum <= 0)) {
	    			bkNum = 0;
	    		} else {
	    			bkNum = (short)newVsMatch.fStdToTxtBk.IntAtIndex(bkNum);
	    		}
	    		isInText.Value = (bkNum <= aTable.fNBks) && (bkNum > 0);
	    	}
	        if (isInText.Value) {
	            absVsNum.Value = (int) vsNum;
	    		VarParameter<Short> numVersesRef = new VarParameter<Short>(numVerses);
	    		aTable.NumVersesInBook(bkNum, numVersesRef);
	    		numVerses = numVersesRef.Value;
	            if (matchInfo != null) {
	                TBookMatchRec rec = matchInfo.GetObject(bkNum);
	                // A standard verse beyond the match table becomes the book's last verse.
	                // Example: with fNumInvMatch 35 and 36 verses in the book, verse 40 becomes 36
	                // before the book offset is added.
	                if (vsNum > rec.fNumInvMatch) {
	                    if (numVerses == 1) {
	                        absVsNum.Value = 1;
	                    } else {
	                        absVsNum.Value = (int) numVerses;
	                    }
	                }  else {
	                    if (rec.fInvMatch != null) {
	                        absVsNum.Value = (int)rec.fInvMatch.IntAtIndex(absVsNum.Value);
	                    };
	                }
	                isInText.Value = absVsNum.Value > 0;
	            } else {
	                // Without match data, a verse past the end of the book restarts at verse 1.
	                if (absVsNum.Value > numVerses) {
    	                absVsNum.Value = 1;
	                }
	            }
	            if (isInText.Value) {
	                // Book numbers of 1 or less take the book-1 form, verse minus kVariantCode;
	                // other books add the fBkVss entry of the book before.
	                if (bkNum <= 1)
	                    absVsNum.Value -= kVariantCode;
	                else	// convert to the order of the books in the Bible
	                    absVsNum.Value += aTable.fBkVss.IntAtIndex(bkNum - 1);
	            }
	        }
	    }
	}

    public static void VersionAbsVsNumToAbsBookVerse(int absVsNum, TProtoVersion fromVersion, short toolCorpus, 
    		@ValueTypeParameter VarParameter<Short> bkNum, @ValueTypeParameter VarParameter<Short> vsNum) {
	    // Inverse of AbsBookVerseToVersionAbsVsNum: splits fromVersion's absolute verse into a
	    // standard book and verse, both 0 when the corpus does not match. AbsVsToBk finds the
	    // version's book, the book offset is removed, fMatch maps the verse back to the standard
	    // one, and fTxtToStdBk renames the book last.
	    TVsTable aTable;
	    TIntArray txtToStdBk = null;
	    TBookMatchObjArray matchInfo = null;

	    bkNum.Value = vsNum.Value = (short) 0;
	    if (toolCorpus != fromVersion.fTheCorpus) {
	    } else {
	    	if ((toolCorpus == 0) || !fromVersion.fIsHelps) {
	        	aTable = fromVersion.fVsTable; 
	        	if (fromVersion.fVsMatch != null) {
	        		txtToStdBk = fromVersion.fVsMatch.fTxtToStdBk;
	        		matchInfo = fromVersion.fVsMatch.fMatchInfo;
	        	}
	    	} else {
	    		aTable = fromVersion.fNonBiblicalVsTable;
	        	if (fromVersion.fNonBiblicalVsMatch != null) {
	        		txtToStdBk = fromVersion.fNonBiblicalVsMatch.fTxtToStdBk;
	        		matchInfo = fromVersion.fNonBiblicalVsMatch.fMatchInfo;
	        	}
	        }
	        // AbsVsToBk takes a short, so absVsNum is narrowed to 16 bits for the book lookup
	        // while the verse arithmetic below uses the full int.
	        short absVsNumShort = (short) absVsNum;
	        VarParameter<Short> bookRef = new VarParameter<Short>(bkNum.Value);
	        aTable.AbsVsToBk(absVsNumShort, bookRef);
	        bkNum.Value = bookRef.Value;
	        // Example: -32761 lies in book 1 and gives verse -32761 + 32767 = 6.
	        if (bkNum.Value == 1) vsNum.Value = (short)(absVsNum + kVariantCode);
	        else vsNum.Value = (short)(absVsNum - aTable.fBkVss.IntAtIndex(bkNum.Value - 1));
	        if (matchInfo != null) {
	            TBookMatchRec rec = matchInfo.GetObject(bkNum.Value);
	            if (rec.fMatch != null) {
	                // Verses outside 1..fNumMatch keep the version's numbering.
	                if ((vsNum.Value <= rec.fNumMatch) && (vsNum.Value > 0)) {
	                    vsNum.Value = (short)rec.fMatch.IntAtIndex(vsNum.Value);
	                }
	            }
	        }
	        if (txtToStdBk != null) {
	            bkNum.Value = (short)txtToStdBk.IntAtIndex(bkNum.Value);
	        }
	     }
	}


	// ---- merged from __Global.2.java ----

	public static void VsNumToStdVsNum(final TVsTable aTable, TVsMatch aMatch, final TVsTable stdTable, @ValueTypeParameter VarParameter<Integer> aVsNum, @ValueTypeParameter VarParameter<Boolean> inText) {
		// Rewrites aVsNum from aTable's absolute numbering into stdTable's, using aMatch for books
		// and verses. inText is false when the mapped book is beyond stdTable.fNBks, and aVsNum is
		// then left unchanged.
		short absBkNum;
		short bkNum;
		short absVsNum;
		int NewVsNum;
		int FirstNewVsNum;
		boolean IsOK;
		TBookMatchRec TempBookMatch;
		
		bkNum = (short) 0;
		absBkNum = 0;
		absVsNum = (short)(short) aVsNum.Value.intValue();
		Short tempInlineVar = (short) bkNum;
		VarParameter<Short> tempVP_11 = new VarParameter<Short>(tempInlineVar);
		aTable.AbsVsToBk(absVsNum, tempVP_11);
		bkNum = (short)tempVP_11.Value.shortValue();
		absBkNum = (short)aMatch.fTxtToStdBk.IntAtIndex(bkNum);
		inText.Value = absBkNum <= stdTable.fNBks;
		if (inText.Value.booleanValue())
		{
			// The literal 32767 here is kVariantCode: book-1 verses are stored offset by it, and
			// it is added back to get the verse within the book.
			if (bkNum == 1)
				aVsNum.Value = aVsNum.Value.intValue() + 32767;
			else
				aVsNum.Value = aVsNum.Value.intValue() - aTable.fBkVss.IntAtIndex(bkNum - 1);
			TempBookMatch = aMatch.fMatchInfo.GetObject(bkNum);
			if (TempBookMatch.fMatch != null)
			{
				// When the mapped verse exceeds fNumMatch, later verses of the book are tried one
				// by one until one maps within range; if the verse number runs past fNumMatch
				// first, the first mapping is kept. Example with fNumMatch 10: if verse 4 maps to
				// 12 and verse 5 maps to 7, the result is 7.
				NewVsNum = TempBookMatch.fMatch.IntAtIndex(aVsNum.Value.intValue());
				FirstNewVsNum = NewVsNum;
				IsOK = NewVsNum <= TempBookMatch.fNumMatch;
				while (!((aVsNum.Value.intValue() > TempBookMatch.fNumMatch) || IsOK))
				{ 
					NewVsNum = TempBookMatch.fMatch.IntAtIndex(aVsNum.Value.intValue());
					IsOK = NewVsNum <= TempBookMatch.fNumMatch;
					if (!IsOK)
						aVsNum.Value = aVsNum.Value.intValue() + 1;
				}
				if (IsOK)
					aVsNum.Value = NewVsNum;
				else
					aVsNum.Value = FirstNewVsNum;
			} 
			if (absBkNum == 1)
				aVsNum.Value = aVsNum.Value.intValue() - 32767;
			else
				aVsNum.Value = aVsNum.Value.intValue() + stdTable.fBkVss.IntAtIndex(absBkNum - 1);
		} 
	}

	/**
	 * Each lookup from here to GetHebrewTagAspect turns one tag letter, read as an unsigned byte,
	 * into a 1-based item index that GetHebrewTagPart passes to GetResourceString together with a
	 * field's resource ID. Unknown letters give 0, which leaves the field text empty.
	 */
	static void GetHebrewTagPerson(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		// The digits map to themselves and 'h', 'd' and 'n' continue at 5, 6 and 7; 4 is not
		// produced by this table.
		switch(aChar & 0x000000FF) { 
			case '1': itemNum.Value = 1;
			break; 
			case '2': itemNum.Value = 2;
			break; 
			case '3': itemNum.Value = 3;
			break; 
			case 'd': itemNum.Value = 6;
			break; 
			case 'n': itemNum.Value = 7;
			break; 
			case 'h': itemNum.Value = 5;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	/**
	 * 'b' and 'c' both give 3 here, while GetHebrewTagAdjGender keeps them apart as 3 and 4.
	 */
	static void GetHebrewTagGender(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'm': itemNum.Value = 1;
			break; 
			case 'f': itemNum.Value = 2;
			break; 
			case 'b': itemNum.Value = 3;
			break; 
			case 'c': itemNum.Value = 3;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagAdjGender(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'm': itemNum.Value = 1;
			break; 
			case 'f': itemNum.Value = 2;
			break; 
			case 'b': itemNum.Value = 3;
			break; 
			case 'c': itemNum.Value = 4;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagAdjectiveClass(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'c': itemNum.Value = 1;
			break; 
			case 'o': itemNum.Value = 2;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagNumber(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 's': itemNum.Value = 1;
			break; 
			case 'p': itemNum.Value = 2;
			break; 
			case 'd': itemNum.Value = 3;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagNounClass(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'c': itemNum.Value = 1;
			break; 
			case 'p': itemNum.Value = 2;
			break; 
			case 'g': itemNum.Value = 3;
			break; 
			case 't': itemNum.Value = 4;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	/**
	 * State letters 'a', 'c', 'd' give 1, 2, 3; GetHebrewVerbInfo also reads verb fields that are
	 * not of the other class with this table.
	 */
	static void GetHebrewTagState(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'a': itemNum.Value = 1;
			break; 
			case 'c': itemNum.Value = 2;
			break; 
			case 'd': itemNum.Value = 3;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	/**
	 * Item numbers do not follow letter order ('r' is 9, 'x' 10 and 'e' 11), so a new letter needs
	 * the index its resource entry has, not the next free number.
	 */
	static void GetHebrewTagParticle(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'a': itemNum.Value = 1;
			break; 
			case 'c': itemNum.Value = 2;
			break; 
			case 'r': itemNum.Value = 9;
			break; 
			case 'd': itemNum.Value = 3;
			break; 
			case 'g': itemNum.Value = 4;
			break; 
			case 'i': itemNum.Value = 5;
			break; 
			case 'n': itemNum.Value = 6;
			break; 
			case 'o': itemNum.Value = 7;
			break; 
			case 'p': itemNum.Value = 8;
			break; 
			case 'e': itemNum.Value = 11;
			break; 
			case 'x': itemNum.Value = 10;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagPronounClass(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'r': itemNum.Value = 2;
			break; 
			case 'i': itemNum.Value = 1;
			break; 
			case 'd': itemNum.Value = 3;
			break; 
			case 'v': itemNum.Value = 4;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	static void GetHebrewTagSuffixClass(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'e': itemNum.Value = 1;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	/**
	 * Stem letters map to scattered indices: digits 1 to 6 give 55 to 60, digits 7 to 9 give 25 to
	 * 27, lower-case letters give 1 to 24, the listed high bytes give 28 to 34 and 61, and a
	 * second range of high bytes gives 36 to 54 through the default branch.
	 */
	static void GetHebrewTagStem(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case '1': itemNum.Value = 55;
			break; 
			case '2': itemNum.Value = 56;
			break; 
			case '3': itemNum.Value = 57;
			break; 
			case '4': itemNum.Value = 58;
			break; 
			case '5': itemNum.Value = 59;
			break; 
			case '6': itemNum.Value = 60;
			break; 
			case '7': itemNum.Value = 25;
			break; 
			case '8': itemNum.Value = 26;
			break; 
			case '9': itemNum.Value = 27;
			break; 
			case 'a': itemNum.Value = 9;
			break; 
			case 'b': itemNum.Value = 10;
			break; 
			case 'c': itemNum.Value = 11;
			break; 
			case 'd': itemNum.Value = 12;
			break; 
			case 'e': itemNum.Value = 13;
			break; 
			case 'f': itemNum.Value = 16;
			break; 
			case 'g': itemNum.Value = 17;
			break; 
			case 'h': itemNum.Value = 6;
			break; 
			case 'i': itemNum.Value = 18;
			break; 
			case 'k': itemNum.Value = 14;
			break; 
			case 'l': itemNum.Value = 19;
			break; 
			case 'm': itemNum.Value = 15;
			break; 
			case 'n': itemNum.Value = 2;
			break; 
			case 'o': itemNum.Value = 7;
			break; 
			case 'p': itemNum.Value = 3;
			break; 
			case 'q': itemNum.Value = 1;
			break; 
			case 's': itemNum.Value = 8;
			break; 
			case 't': itemNum.Value = 5;
			break; 
			case 'u': itemNum.Value = 4;
			break; 
			case 'v': itemNum.Value = 21;
			break; 
			case 'w': itemNum.Value = 22;
			break; 
			case 'x': itemNum.Value = 24;
			break; 
			case 'y': itemNum.Value = 20;
			break; 
			case 'z': itemNum.Value = 23;
			break; 
			case '\u00a9': itemNum.Value = 28;
			break; 
			case '\u00ba': itemNum.Value = 29;
			break; 
			case '\u008c': itemNum.Value = 30;
			break; 
			case '\u00a0': itemNum.Value = 31;
			break; 
			case '\u00b8': itemNum.Value = 32;
			break; 
			case '\u00b9': itemNum.Value = 33;
			break; 
			case '\u00c3': itemNum.Value = 34;
			break; 
			case '\u00a7': itemNum.Value = 61;
			break; 
			// Example: byte 200 minus 128 is 72, 'H', which maps to 3 and then to 38. Bytes from
			// 128 to 192 without a case of their own give 0.
			default: if ((char)(aChar & 0x000000FF) >= 193) 
				{
					// high characters are shifted down by 128 and mapped to stems after the first 35
					switch((char)(byte)((char)(aChar & 0x000000FF) - 128) & 0x000000FF) { 
						case 'A': itemNum.Value = 1;
						break; 
						case 'B': itemNum.Value = 2;
						break; 
						case 'H': itemNum.Value = 3;
						break; 
						case 'E': itemNum.Value = 4;
						break; 
						case 'S': itemNum.Value = 5;
						break; 
						case 'T': itemNum.Value = 6;
						break; 
						case 'F': itemNum.Value = 7;
						break; 
						case 'G': itemNum.Value = 8;
						break; 
						case 'D': itemNum.Value = 9;
						break; 
						case 'I': itemNum.Value = 10;
						break; 
						case 'K': itemNum.Value = 11;
						break; 
						case 'L': itemNum.Value = 12;
						break; 
						case 'V': itemNum.Value = 13;
						break; 
						case 'M': itemNum.Value = 14;
						break; 
						case 'N': itemNum.Value = 15;
						break; 
						case 'O': itemNum.Value = 16;
						break; 
						case 'P': itemNum.Value = 17;
						break; 
						case 'Q': itemNum.Value = 18;
						break; 
						case 'R': itemNum.Value = 19;
						break; 
						default: itemNum.Value = 0;
						break; 
					} 
					if (itemNum.Value.intValue() > 0)
						itemNum.Value = itemNum.Value.intValue() + 35;
				} else 
					itemNum.Value = 0; 
		}
	}

	static void GetHebrewTagAspect(final byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
		switch(aChar & 0x000000FF) { 
			case 'p': itemNum.Value = 1;
			break; 
			case 'i': itemNum.Value = 2;
			break; 
			case 'w': itemNum.Value = 3;
			break; 
			case 'v': itemNum.Value = 4;
			break; 
			case 't': itemNum.Value = 7;
			break; 
			case 's': itemNum.Value = 8;
			break; 
			case 'c': itemNum.Value = 5;
			break; 
			case 'a': itemNum.Value = 6;
			break; 
			default: itemNum.Value = 0;
			break; 
		} 
	}

	// ---- merged from __Global.3.java ----


    static void GetHebrewTagImperfect(byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
        // The two offset switches and the fallback chain together give: 'j' 1, 's' 2, 'e' 3, 'f'
        // 4, 'g' 5, 'x' 6, 'y' 7, 'z' 8, 'h' 9, anything else 0. Cases that break instead of
        // returning reach the assignments after the switches, so 'j' (offset 5) ends at 1 and 'x'
        // at 6.
        char ch = (char)(aChar & 255);
        switch (ch - 101) {
            case 0: {
                itemNum.Value = 3;
                return;
            }
            case 1: {
                itemNum.Value = 4;
                return;
            }
            case 2: {
                itemNum.Value = 5;
                return;
            }
            case 3: {
                itemNum.Value = 9;
                return;
            }
            case 5: {
                break;
            }
            default: {
                switch (ch - 120) {
                    case 0: {
                        break;
                    }
                    case 1: {
                        itemNum.Value = 7;
                        return;
                    }
                    case 2: {
                        itemNum.Value = 8;
                        return;
                    }
                    default: {
                        if (ch == 'j') {
                            itemNum.Value = 1;
                            return;
                        }
                        if (ch == 's') {
                            itemNum.Value = 2;
                            return;
                        }
                        if (ch == 'e') {
                            itemNum.Value = 3;
                            return;
                        }
                        if (ch == 'f') {
                            itemNum.Value = 4;
                            return;
                        }
                        if (ch == 'g') {
                            itemNum.Value = 5;
                            return;
                        }
                        if (ch != 'x') {
                            if (ch != 'y') {
                                if (ch != 'z') {
                                    if (ch != 'h') {
                                        itemNum.Value = 0;
                                        return;
                                    }
                                    itemNum.Value = 9;
                                    return;
                                }
                                itemNum.Value = 8;
                                return;
                            }
                            itemNum.Value = 7;
                            return;
                        }
                        break;
                    }
                }
                itemNum.Value = 6;
                return;
            }
        }
        itemNum.Value = 1;
    }

    static void GetHebAdjectiveInfo(byte aChar, short charPos, @ValueTypeParameter VarParameter<Short> resID, @ValueTypeParameter VarParameter<Integer> itemNum) {
        // Chooses the resource ID and the lookup for one adjective field by position: 1 gender
        // (6201, with 'c' kept apart from 'b'), 2 number (6202), 3 state (6204), 4 adjective class
        // (6216), 5 case (6219). Each break to a labelled block jumps to the code after that
        // block, so block1 leads to the gender code at the end. Positions outside 1 to 5 return
        // with resID and itemNum untouched.
        short pos = (short)charPos;
        block1: {
            block2: {
                block3: {
                    block4: {
                        switch (pos - 1) {
                            case 0: {
                                break block1;
                            }
                            case 1: {
                                break block2;
                            }
                            case 2: {
                                break block3;
                            }
                            case 3: {
                                break block4;
                            }
                            case 4: {
                                break;
                            }
                            default: {
                                // This fallback repeats the switch's tests and reaches the same
                                // targets.
                                if (pos == 1) {
                                    break block1;
                                }
                                if (pos == 2) {
                                    break block2;
                                }
                                if (pos == 3) {
                                    break block3;
                                }
                                if (pos == 4) {
                                    break block4;
                                }
                                if (pos != 5) {
                                    return;
                                }
                                break;
                            }
                        }
                        resID.Value = (short)6219;
                        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                        __Global.GetHebrewTagCase((byte)(aChar & 255), itemRef);
                        itemNum.Value = (int)itemRef.Value;
                        return;
                    }
                    resID.Value = (short)6216;
                    VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                    __Global.GetHebrewTagAdjectiveClass((byte)(aChar & 255), itemRef);
                    itemNum.Value = (int)itemRef.Value;
                    return;
                }
                resID.Value = (short)6204;
                VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                __Global.GetHebrewTagState((byte)(aChar & 255), itemRef);
                itemNum.Value = (int)itemRef.Value;
                return;
            }
            resID.Value = (short)6202;
            VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
            __Global.GetHebrewTagNumber((byte)(aChar & 255), itemRef);
            itemNum.Value = (int)itemRef.Value;
            return;
        }
        resID.Value = (short)6201;
        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
        __Global.GetHebrewTagAdjGender((byte)(aChar & 255), itemRef);
        itemNum.Value = (int)itemRef.Value;
    }

    /**
     * Noun fields by position: 1 noun class (6205), 2 gender (6209, where 'b' and 'c' both give
     * 3), 3 number (6202), 4 state (6204), 5 case (6219). The labelled-block layout matches
     * GetHebAdjectiveInfo, and other positions leave both outputs unchanged.
     */
    static void GetHebNounInfo(byte aChar, short charPos, @ValueTypeParameter VarParameter<Short> resID, @ValueTypeParameter VarParameter<Integer> itemNum) {
        short pos = (short)charPos;
        block1: {
            block2: {
                block3: {
                    block4: {
                        switch (pos - 1) {
                            case 0: {
                                break block1;
                            }
                            case 1: {
                                break block2;
                            }
                            case 2: {
                                break block3;
                            }
                            case 3: {
                                break block4;
                            }
                            case 4: {
                                break;
                            }
                            default: {
                                if (pos == 1) {
                                    break block1;
                                }
                                if (pos == 2) {
                                    break block2;
                                }
                                if (pos == 3) {
                                    break block3;
                                }
                                if (pos == 4) {
                                    break block4;
                                }
                                if (pos != 5) {
                                    return;
                                }
                                break;
                            }
                        }
                        resID.Value = (short)6219;
                        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                        __Global.GetHebrewTagCase((byte)(aChar & 255), itemRef);
                        itemNum.Value = (int)itemRef.Value;
                        return;
                    }
                    resID.Value = (short)6204;
                    VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                    __Global.GetHebrewTagState((byte)(aChar & 255), itemRef);
                    itemNum.Value = (int)itemRef.Value;
                    return;
                }
                resID.Value = (short)6202;
                VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                __Global.GetHebrewTagNumber((byte)(aChar & 255), itemRef);
                itemNum.Value = (int)itemRef.Value;
                return;
            }
            resID.Value = (short)6209;
            VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
            __Global.GetHebrewTagGender((byte)(aChar & 255), itemRef);
            itemNum.Value = (int)itemRef.Value;
            return;
        }
        resID.Value = (short)6205;
        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
        __Global.GetHebrewTagNounClass((byte)(aChar & 255), itemRef);
        itemNum.Value = (int)itemRef.Value;
    }

    /**
     * Case letters 'n', 'a', 'g' give 1, 2, 3; every Hebrew part whose fifth field is case uses
     * this table, and so does verb position 8.
     */
    static void GetHebrewTagCase(byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
        char ch = (char)(aChar & 255);
        if (ch == 'n') {
            itemNum.Value = 1;
            return;
        }
        if (ch == 'a') {
            itemNum.Value = 2;
            return;
        }
        if (ch == 'g') {
            itemNum.Value = 3;
            return;
        }
        itemNum.Value = 0;
    }

    /**
     * Pronoun fields by position: 1 pronoun class (6210), 2 person (6203), 3 gender (6214), 4
     * number filed under 6215 rather than 6202, 5 case (6219); other positions change nothing.
     */
    static void GetHebPronounInfo(byte aChar, short charPos, @ValueTypeParameter VarParameter<Short> resID, @ValueTypeParameter VarParameter<Integer> itemNum) {
        short pos = (short)charPos;
        block1: {
            block2: {
                block3: {
                    block4: {
                        switch (pos - 1) {
                            case 0: {
                                break block1;
                            }
                            case 1: {
                                break block2;
                            }
                            case 2: {
                                break block3;
                            }
                            case 3: {
                                break block4;
                            }
                            case 4: {
                                break;
                            }
                            default: {
                                if (pos == 1) {
                                    break block1;
                                }
                                if (pos == 2) {
                                    break block2;
                                }
                                if (pos == 3) {
                                    break block3;
                                }
                                if (pos == 4) {
                                    break block4;
                                }
                                if (pos != 5) {
                                    return;
                                }
                                break;
                            }
                        }
                        resID.Value = (short)6219;
                        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                        __Global.GetHebrewTagCase((byte)(aChar & 255), itemRef);
                        itemNum.Value = (int)itemRef.Value;
                        return;
                    }
                    resID.Value = (short)6215;
                    VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                    __Global.GetHebrewTagNumber((byte)(aChar & 255), itemRef);
                    itemNum.Value = (int)itemRef.Value;
                    return;
                }
                resID.Value = (short)6214;
                VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                __Global.GetHebrewTagGender((byte)(aChar & 255), itemRef);
                itemNum.Value = (int)itemRef.Value;
                return;
            }
            resID.Value = (short)6203;
            VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
            __Global.GetHebrewTagPerson((byte)(aChar & 255), itemRef);
            itemNum.Value = (int)itemRef.Value;
            return;
        }
        resID.Value = (short)6210;
        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
        __Global.GetHebrewTagPronounClass((byte)(aChar & 255), itemRef);
        itemNum.Value = (int)itemRef.Value;
    }

    /**
     * Matches byte values directly: 101 'e', 109 'm', 119 'w' and 121 'y' give 1 to 4.
     */
    static void GetHebrewTagSuffixOther(byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
        byte b = (byte)(aChar & 255);
        switch (b) {
            case 101: {
                itemNum.Value = 1;
                return;
            }
            case 109: {
                itemNum.Value = 2;
                return;
            }
            case 119: {
                itemNum.Value = 3;
                return;
            }
            case 121: {
                itemNum.Value = 4;
                return;
            }
        }
        itemNum.Value = 0;
    }

    /**
     * Suffix fields by position: 1 person (6213), 2 gender (6214), 3 number (6202), 4 the
     * GetHebrewTagSuffixOther table (6217), 5 case (6219); other positions change nothing.
     */
    static void GetHebSuffixInfo(byte aChar, short charPos, @ValueTypeParameter VarParameter<Short> resID, @ValueTypeParameter VarParameter<Integer> itemNum) {
        short pos = (short)charPos;
        block1: {
            block2: {
                block3: {
                    block4: {
                        switch (pos - 1) {
                            case 0: {
                                break block1;
                            }
                            case 1: {
                                break block2;
                            }
                            case 2: {
                                break block3;
                            }
                            case 3: {
                                break block4;
                            }
                            case 4: {
                                break;
                            }
                            default: {
                                if (pos == 1) {
                                    break block1;
                                }
                                if (pos == 2) {
                                    break block2;
                                }
                                if (pos == 3) {
                                    break block3;
                                }
                                if (pos == 4) {
                                    break block4;
                                }
                                if (pos != 5) {
                                    return;
                                }
                                break;
                            }
                        }
                        resID.Value = (short)6219;
                        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                        __Global.GetHebrewTagCase((byte)(aChar & 255), itemRef);
                        itemNum.Value = (int)itemRef.Value;
                        return;
                    }
                    resID.Value = (short)6217;
                    VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                    __Global.GetHebrewTagSuffixOther((byte)(aChar & 255), itemRef);
                    itemNum.Value = (int)itemRef.Value;
                    return;
                }
                resID.Value = (short)6202;
                VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                __Global.GetHebrewTagNumber((byte)(aChar & 255), itemRef);
                itemNum.Value = (int)itemRef.Value;
                return;
            }
            resID.Value = (short)6214;
            VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
            __Global.GetHebrewTagGender((byte)(aChar & 255), itemRef);
            itemNum.Value = (int)itemRef.Value;
            return;
        }
        resID.Value = (short)6213;
        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
        __Global.GetHebrewTagPerson((byte)(aChar & 255), itemRef);
        itemNum.Value = (int)itemRef.Value;
    }

    /**
     * Net mapping of the nested switches and fallback chain: 'j' 1, 's' 2, 'e' 3, 'f' 4, 'g' 5,
     * 'x' 6, 'y' 7, 'z' 8, 'h' 9, 'p' 10, 'q' 11, 'u' 12, 'v' 13, anything else 0. It extends
     * GetHebrewTagImperfect's letters with 'p', 'q', 'u' and 'v'.
     */
    static void GetHebrewTagOther(byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
        char ch = (char)(aChar & 255);
        switch (ch - 101) {
            case 0: {
                itemNum.Value = 3;
                return;
            }
            case 1: {
                itemNum.Value = 4;
                return;
            }
            case 2: {
                itemNum.Value = 5;
                return;
            }
            case 3: {
                itemNum.Value = 9;
                return;
            }
            case 5: {
                break;
            }
            default: {
                switch (ch - 112) {
                    case 0: {
                        break;
                    }
                    case 1: {
                        itemNum.Value = 11;
                        return;
                    }
                    case 3: {
                        itemNum.Value = 2;
                        return;
                    }
                    case 5: {
                        itemNum.Value = 12;
                        return;
                    }
                    case 6: {
                        itemNum.Value = 13;
                        return;
                    }
                    case 8: {
                        itemNum.Value = 6;
                        return;
                    }
                    case 9: {
                        itemNum.Value = 7;
                        return;
                    }
                    case 10: {
                        itemNum.Value = 8;
                        return;
                    }
                    default: {
                        if (ch == 'j') {
                            itemNum.Value = 1;
                            return;
                        }
                        if (ch == 's') {
                            itemNum.Value = 2;
                            return;
                        }
                        if (ch == 'e') {
                            itemNum.Value = 3;
                            return;
                        }
                        if (ch == 'f') {
                            itemNum.Value = 4;
                            return;
                        }
                        if (ch == 'g') {
                            itemNum.Value = 5;
                            return;
                        }
                        if (ch == 'x') {
                            itemNum.Value = 6;
                            return;
                        }
                        if (ch == 'y') {
                            itemNum.Value = 7;
                            return;
                        }
                        if (ch == 'z') {
                            itemNum.Value = 8;
                            return;
                        }
                        if (ch != 'h') {
                            if (ch != 'p') {
                                if (ch != 'q') {
                                    if (ch != 'u') {
                                        if (ch != 'v') {
                                            itemNum.Value = 0;
                                            return;
                                        }
                                        itemNum.Value = 13;
                                        return;
                                    }
                                    itemNum.Value = 12;
                                    return;
                                }
                                itemNum.Value = 11;
                                return;
                            }
                            break;
                        }
                        itemNum.Value = 9;
                        return;
                    }
                }
                itemNum.Value = 10;
                return;
            }
        }
        itemNum.Value = 1;
    }

    /**
     * Verb fields by position: 1 stem (6206, or 6220 when isTransliterate), 2 aspect (6207), 3
     * person (6203), 4 gender (6214), 5 number (6202), 8 case (6219). Position 9 returns with
     * nothing set. Every other position, 6 and 7 included, is either an other-class field read
     * with GetHebrewTagOther (6208, or 6221 when isTransliterate) or a state field read with
     * GetHebrewTagState (6204).
     */
    static void GetHebrewVerbInfo(byte aChar, byte verbAspect, short charPos, boolean isTransliterate, @ValueTypeParameter VarParameter<Short> resID, @ValueTypeParameter VarParameter<Integer> itemNum) {
        short pos = (short)charPos;
        block1: {
            block2: {
                block3: {
                    block4: {
                        block5: {
                            switch (pos - 1) {
                                case 0: {
                                    break block1;
                                }
                                case 1: {
                                    break block2;
                                }
                                case 2: {
                                    break block3;
                                }
                                case 3: {
                                    break block4;
                                }
                                case 4: {
                                    break block5;
                                }
                                case 7: {
                                    break;
                                }
                                case 8: {
                                    return;
                                }
                                default: {
                                    boolean isOtherClass = false;
                                    if (pos == 1) {
                                        break block1;
                                    }
                                    if (pos == 2) {
                                        break block2;
                                    }
                                    if (pos == 3) {
                                        break block3;
                                    }
                                    if (pos == 4) {
                                        break block4;
                                    }
                                    if (pos == 5) {
                                        break block5;
                                    }
                                    if (pos != 8) {
                                        if (pos == 9) {
                                            return;
                                        }
                                        // Other-class tags apply to these aspects or to the p/q/u/v tag letters
                                        char aspectCh = (char)(verbAspect & 255);
                                        isOtherClass = aspectCh == 'p' || aspectCh == 'i' || aspectCh == 'w';
                                        if (!isOtherClass) {
                                            char tagCh = (char)(aChar & 255);
                                            isOtherClass = tagCh == 'p' || tagCh == 'q' || tagCh == 'u' || tagCh == 'v';
                                        }
                                        if (!isOtherClass) {
                                            resID.Value = (short) 6204;
                                            VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                                            __Global.GetHebrewTagState((byte)(aChar & 255), itemRef);
                                            itemNum.Value = (int)itemRef.Value;
                                            return;
                                        }
                                        resID.Value = (short)(isTransliterate ? 6221 : 6208);
                                        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                                        __Global.GetHebrewTagOther((byte)(aChar & 255), itemRef);
                                        itemNum.Value = (int)itemRef.Value;
                                        return;
                                    }
                                    break;
                                }
                            }
                            resID.Value = (short)6219;
                            VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                            __Global.GetHebrewTagCase((byte)(aChar & 255), itemRef);
                            itemNum.Value = (int)itemRef.Value;
                            return;
                        }
                        resID.Value = (short)6202;
                        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                        __Global.GetHebrewTagNumber((byte)(aChar & 255), itemRef);
                        itemNum.Value = (int)itemRef.Value;
                        return;
                    }
                    resID.Value = (short)6214;
                    VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                    __Global.GetHebrewTagGender((byte)(aChar & 255), itemRef);
                    itemNum.Value = (int)itemRef.Value;
                    return;
                }
                resID.Value = (short)6203;
                VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                __Global.GetHebrewTagPerson((byte)(aChar & 255), itemRef);
                itemNum.Value = (int)itemRef.Value;
                return;
            }
            resID.Value = (short)6207;
            VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
            __Global.GetHebrewTagAspect((byte)(aChar & 255), itemRef);
            itemNum.Value = (int)itemRef.Value;
            return;
        }
        resID.Value = (short)(isTransliterate ? 6220 : 6206);
        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
        __Global.GetHebrewTagStem((byte)(aChar & 255), itemRef);
        itemNum.Value = (int)itemRef.Value;
    }

    /**
     * Produces the display text for one Hebrew tag character. partSpeech, numbered as in
     * GetHebrewPartSpeech, selects the helper: 1 adjective, 2 noun, 4 particle (resource 6211,
     * position ignored), 5 pronoun, 6 suffix, 7 verb; 3 and unknown values set resID 0. A 0
     * resource or item gives an empty string. Example: stem letter 'q' at position 1 with
     * abbrevType 2 gives item 1 of resource 6206 + 500 = 6706.
     */
    public static void GetHebrewTagPart(byte aChar, byte verbAspect, short charPos, short partSpeech, short abbrevType, boolean isTransliterate, VarParameter<String> tagPart) {
        boolean badCode = false;
        short resID = 0;
        int itemNum = 0;
        short pos = (short)partSpeech;
        block1: {
            block2: {
                block3: {
                    block4: {
                        block5: {
                            block6: {
                                // Labelled breaks jump past the named block: block2 leads to the
                                // adjective call at the end, block3 to noun, block4 to particle,
                                // block5 to pronoun, block6 to suffix, and falling out of the
                                // switch reaches the verb call.
                                switch (pos - 1) {
                                    case 0: {
                                        break block2;
                                    }
                                    case 1: {
                                        break block3;
                                    }
                                    case 2: {
                                        resID = 0;
                                        break block1;
                                    }
                                    case 3: {
                                        break block4;
                                    }
                                    case 4: {
                                        break block5;
                                    }
                                    case 5: {
                                        break block6;
                                    }
                                    case 6: {
                                        break;
                                    }
                                    default: {
                                        if (pos == 1) {
                                            break block2;
                                        }
                                        if (pos == 2) {
                                            break block3;
                                        }
                                        if (pos == 3) {
                                            resID = 0;
                                            break block1;
                                        }
                                        if (pos == 4) {
                                            break block4;
                                        }
                                        if (pos == 5) {
                                            break block5;
                                        }
                                        if (pos == 6) {
                                            break block6;
                                        }
                                        if (pos != 7) {
                                            resID = 0;
                                            break block1;
                                        }
                                        break;
                                    }
                                }
                                VarParameter resIDRef = new VarParameter<>(resID);
                                VarParameter itemNumRef = new VarParameter<>(itemNum);
                                __Global.GetHebrewVerbInfo((byte)(aChar & 255), (byte)(verbAspect & 255), (short)charPos, isTransliterate, resIDRef, itemNumRef);
                                resID = (short)((Short)resIDRef.Value).shortValue();
                                itemNum = (Integer)itemNumRef.Value;
                                break block1;
                            }
                            VarParameter resIDRef = new VarParameter<>(resID);
                            VarParameter itemNumRef = new VarParameter<>(itemNum);
                            __Global.GetHebSuffixInfo((byte)(aChar & 255), (short)charPos, resIDRef, itemNumRef);
                            resID = (short)((Short)resIDRef.Value).shortValue();
                            itemNum = (Integer)itemNumRef.Value;
                            break block1;
                        }
                        VarParameter resIDRef = new VarParameter<>(resID);
                        VarParameter itemNumRef = new VarParameter<>(itemNum);
                        __Global.GetHebPronounInfo((byte)(aChar & 255), (short)charPos, resIDRef, itemNumRef);
                        resID = (short)((Short)resIDRef.Value).shortValue();
                        itemNum = (Integer)itemNumRef.Value;
                        break block1;
                    }
                    resID = 6211;
                    VarParameter itemNumRef = new VarParameter<>(itemNum);
                    __Global.GetHebrewTagParticle((byte)(aChar & 255), itemNumRef);
                    itemNum = (Integer)itemNumRef.Value;
                    break block1;
                }
                VarParameter resIDRef = new VarParameter<>(resID);
                VarParameter itemNumRef = new VarParameter<>(itemNum);
                __Global.GetHebNounInfo((byte)(aChar & 255), (short)charPos, resIDRef, itemNumRef);
                resID = (short)((Short)resIDRef.Value).shortValue();
                itemNum = (Integer)itemNumRef.Value;
                break block1;
            }
            VarParameter resIDRef = new VarParameter<>(resID);
            VarParameter itemNumRef = new VarParameter<>(itemNum);
            __Global.GetHebAdjectiveInfo((byte)(aChar & 255), (short)charPos, resIDRef, itemNumRef);
            resID = (short)((Short)resIDRef.Value).shortValue();
            itemNum = (Integer)itemNumRef.Value;
        }
        if (badCode = resID == 0 || itemNum == 0) {
            tagPart.Value = "";
            return;
        }
        // Abbreviated forms live at fixed offsets from the full-form IDs: +500 for abbrevType 2
        // and +700 for -1; any other type keeps the base ID.
        switch ((short)abbrevType) {
            case 2: {
                resID = (short)(resID + 500);
                break;
            }
            case -1: {
                resID = (short)(resID + 700);
                break;
            }
        }
        tagPart.Value = lanroRo.__Global.GetResourceString(resID, (short)itemNum);
    }


	// ---- merged from __Global.4.java ----

    static void GetAdjectiveItem(byte aChar, short charPos, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        // Adjective and article fields by position: 1 gender, 2 number, 3 case, 4 degree, 5
        // adjective type, 6 style; other positions give 0. GetTagPart pairs these with resource
        // IDs 5201 to 5204, 5215 and 5218.
        switch (charPos) {
            case 1: {
                GetTagGender(aChar, itemNum);
                break;
            }
            case 2: {
                GetTagNumber(aChar, itemNum);
                break;
            }
            case 3: {
                GetTagCase(aChar, itemNum);
                break;
            }
            case 4: {
                GetTagDegree(aChar, itemNum);
                break;
            }
            case 5: {
                GetAdjectiveTagType(aChar, itemNum);
                break;
            }
            case 6: {
                GetNounTagStyle(aChar, itemNum);
                break;
            }
            default: {
                itemNum.Value = (int) 0;
            }
        }
    }

    static void GetAdverbItem(byte aChar, short charPos, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        // Adverb fields: 1 degree, 2 style, which GetTagPart pairs with 5217 and 5218.
        switch (charPos) {
            case 1: {
                GetTagDegree(aChar, itemNum);
                break;
            }
            case 2: {
                GetNounTagStyle(aChar, itemNum);
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    static void GetNounItem(byte aChar, short charPos, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        // Noun fields: 1 gender, 2 number, 3 case, 4 noun type, 5 style; other positions give 0.
        switch (charPos) {
            case 1: {
                GetTagGender(aChar, itemNum);
                break;
            }
            case 2: {
                GetTagNumber(aChar, itemNum);
                break;
            }
            case 3: {
                GetTagCase(aChar, itemNum);
                break;
            }
            case 4: {
                GetNounTagType(aChar, itemNum);
                break;
            }
            case 5: {
                GetNounTagStyle(aChar, itemNum);
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    static void GetConjunctionItem(byte aChar, short charPos, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        // Conjunction fields: position 1 is the class ('c' 1, 's' 2) and position 2 the subclass,
        // whose item numbers are not in letter order. aChar is switched as a signed byte, so only
        // ASCII values can match and any byte above 127 gives 0, as in the other Greek lookups.
        switch (charPos) {
            case 1: {
                switch (aChar) {
                    case 99: { // 'c'
                        itemNum.Value = 1;
                        break;
                    }
                    case 115: { // 's'
                        itemNum.Value = 2;
                        break;
                    }
                    default: {
                        itemNum.Value = 0;
                    }
                }
                break;
            }
            case 2: {
                switch (aChar) {
                    case 97: { // 'a'
                        itemNum.Value = 11;
                        break;
                    }
                    case 98: { // 'b'
                        itemNum.Value = 1;
                        break;
                    }
                    case 99: { // 'c'
                        itemNum.Value = 2;
                        break;
                    }
                    case 100: { // 'd'
                        itemNum.Value = 3;
                        break;
                    }
                    case 101: { // 'e'
                        itemNum.Value = 12;
                        break;
                    }
                    case 103: { // 'g'
                        itemNum.Value = 4;
                        break;
                    }
                    case 105: { // 'i'
                        itemNum.Value = 9;
                        break;
                    }
                    case 106: { // 'j'
                        itemNum.Value = 20;
                        break;
                    }
                    case 107: { // 'k'
                        itemNum.Value = 5;
                        break;
                    }
                    case 108: { // 'l'
                        itemNum.Value = 14;
                        break;
                    }
                    case 110: { // 'n'
                        itemNum.Value = 15;
                        break;
                    }
                    case 112: { // 'p'
                        itemNum.Value = 16;
                        break;
                    }
                    case 113: { // 'q'
                        itemNum.Value = 6;
                        break;
                    }
                    case 114: { // 'r'
                        itemNum.Value = 17;
                        break;
                    }
                    case 115: { // 's'
                        itemNum.Value = 18;
                        break;
                    }
                    case 116: { // 't'
                        itemNum.Value = 19;
                        break;
                    }
                    case 117: { // 'u'
                        itemNum.Value = 21;
                        break;
                    }
                    case 118: { // 'v'
                        itemNum.Value = 8;
                        break;
                    }
                    case 120: { // 'x'
                        itemNum.Value = 7;
                        break;
                    }
                    default: {
                        itemNum.Value = 0;
                    }
                }
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    static void GetPronounItem(byte aChar, short charPos, /*var*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        // Pronoun fields: 1 class, 2 subclass (digits 1 to 3, then letters from 5 up, with 4
        // unused), and gender, number and case at positions 3 to 5 through the shared lookups.
        switch (charPos) {
            case 1: {
                switch (aChar) {
                    case 99: { // 'c'
                        itemNum.Value = 1;
                        break;
                    }
                    case 100: { // 'd'
                        itemNum.Value = 2;
                        break;
                    }
                    case 102: { // 'f'
                        itemNum.Value = 3;
                        break;
                    }
                    case 103: { // 'g'
                        itemNum.Value = 4;
                        break;
                    }
                    case 112: { // 'p'
                        itemNum.Value = 5;
                        break;
                    }
                    case 115: { // 's'
                        itemNum.Value = 6;
                        break;
                    }
                    case 108: { // 'l'
                        itemNum.Value = 7;
                        break;
                    }
                    case 120: { // 'x'
                        itemNum.Value = 8;
                        break;
                    }
                    case 114: { // 'r'
                        itemNum.Value = 9;
                        break;
                    }
                    default: {
                        itemNum.Value = 0;
                    }
                }
                break;
            }
            case 2: {
                switch (aChar) {
                    case 49: { // '1'
                        itemNum.Value = 1;
                        break;
                    }
                    case 50: { // '2'
                        itemNum.Value = 2;
                        break;
                    }
                    case 51: { // '3'
                        itemNum.Value = 3;
                        break;
                    }
                    case 97: { // 'a'
                        itemNum.Value = 5;
                        break;
                    }
                    case 115: { // 's'
                        itemNum.Value = 6;
                        break;
                    }
                    case 100: { // 'd'
                        itemNum.Value = 7;
                        break;
                    }
                    case 102: { // 'f'
                        itemNum.Value = 8;
                        break;
                    }
                    case 105: { // 'i'
                        itemNum.Value = 9;
                        break;
                    }
                    default: {
                        itemNum.Value = 0;
                    }
                }
                break;
            }
            case 3: {
                GetTagGender(aChar, itemNum);
                break;
            }
            case 4: {
                GetTagNumber(aChar, itemNum);
                break;
            }
            case 5: {
                GetTagCase(aChar, itemNum);
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Gender letters 'm', 'f', 'n' give 1 to 3; adjective, noun, pronoun and verb fields all share
     * this table.
     */
    static void GetTagGender(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 109: { // 'm'
                itemNum.Value = 1;
                break;
            }
            case 102: { // 'f'
                itemNum.Value = 2;
                break;
            }
            case 110: { // 'n'
                itemNum.Value = 3;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Number letters 's', 'p', 'd' give 1 to 3; the verb reads its second and seventh positions
     * with it.
     */
    static void GetTagNumber(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 115: { // 's'
                itemNum.Value = 1;
                break;
            }
            case 112: { // 'p'
                itemNum.Value = 2;
                break;
            }
            case 100: { // 'd'
                itemNum.Value = 3;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Case letters give 1 to 7 in the order n, g, d, a, v, b, l; verb position 8 also uses it.
     */
    static void GetTagCase(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 110: { // 'n'
                itemNum.Value = 1;
                break;
            }
            case 103: { // 'g'
                itemNum.Value = 2;
                break;
            }
            case 100: { // 'd'
                itemNum.Value = 3;
                break;
            }
            case 97: { // 'a'
                itemNum.Value = 4;
                break;
            }
            case 118: { // 'v'
                itemNum.Value = 5;
                break;
            }
            case 98: { // 'b'
                itemNum.Value = 6;
                break;
            }
            case 108: { // 'l'
                itemNum.Value = 7;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Degree letters give 1 to 12; adverb position 1 and adjective position 4 read this table.
     */
    static void GetTagDegree(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 120: { // 'x'
                itemNum.Value = 1;
                break;
            }
            case 99: { // 'c'
                itemNum.Value = 2;
                break;
            }
            case 115: { // 's'
                itemNum.Value = 3;
                break;
            }
            case 110: { // 'n'
                itemNum.Value = 4;
                break;
            }
            case 112: { // 'p'
                itemNum.Value = 5;
                break;
            }
            case 116: { // 't'
                itemNum.Value = 6;
                break;
            }
            case 108: { // 'l'
                itemNum.Value = 7;
                break;
            }
            case 102: { // 'f'
                itemNum.Value = 8;
                break;
            }
            case 113: { // 'q'
                itemNum.Value = 9;
                break;
            }
            case 100: { // 'd'
                itemNum.Value = 10;
                break;
            }
            case 105: { // 'i'
                itemNum.Value = 11;
                break;
            }
            case 109: { // 'm'
                itemNum.Value = 12;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Only 's' is recognised (1); every other byte gives 0, which blanks the field in GetTagPart.
     */
    static void GetNounTagStyle(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 115: { // 's'
                itemNum.Value = 1;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Adjective type letters map to 1 to 11 out of letter order, with 'p' as 1 and 'v' as 11.
     */
    static void GetAdjectiveTagType(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 111: { // 'o'
                itemNum.Value = 8;
                break;
            }
            case 114: { // 'r'
                itemNum.Value = 10;
                break;
            }
            case 99: { // 'c'
                itemNum.Value = 7;
                break;
            }
            case 110: { // 'n'
                itemNum.Value = 9;
                break;
            }
            case 115: { // 's'
                itemNum.Value = 2;
                break;
            }
            case 100: { // 'd'
                itemNum.Value = 3;
                break;
            }
            case 103: { // 'g'
                itemNum.Value = 4;
                break;
            }
            case 102: { // 'f'
                itemNum.Value = 5;
                break;
            }
            case 105: { // 'i'
                itemNum.Value = 6;
                break;
            }
            case 112: { // 'p'
                itemNum.Value = 1;
                break;
            }
            case 118: { // 'v'
                itemNum.Value = 11;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    static void GetNounTagType(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 99: { // 'c'
                itemNum.Value = 1;
                break;
            }
            case 112: { // 'p'
                itemNum.Value = 2;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Case governed by a preposition: 'g', 'd', 'a', 'n', 'b' give 1 to 5, a different order from
     * GetTagCase.
     */
    static void GetPrepositionCase(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 103: { // 'g'
                itemNum.Value = 1;
                break;
            }
            case 100: { // 'd'
                itemNum.Value = 2;
                break;
            }
            case 97: { // 'a'
                itemNum.Value = 3;
                break;
            }
            case 110: { // 'n'
                itemNum.Value = 4;
                break;
            }
            case 98: { // 'b'
                itemNum.Value = 5;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    static void GetParticleClass(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 97: { // 'a'
                itemNum.Value = 1;
                break;
            }
            case 102: { // 'f'
                itemNum.Value = 2;
                break;
            }
            case 103: { // 'g'
                itemNum.Value = 3;
                break;
            }
            case 109: { // 'm'
                itemNum.Value = 4;
                break;
            }
            case 110: { // 'n'
                itemNum.Value = 5;
                break;
            }
            case 112: { // 'p'
                itemNum.Value = 6;
                break;
            }
            case 115: { // 's'
                itemNum.Value = 7;
                break;
            }
            case 117: { // 'u'
                itemNum.Value = 8;
                break;
            }
            case 114: { // 'r'
                itemNum.Value = 9;
                break;
            }
            case 104: { // 'h'
                itemNum.Value = 10;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

	// ---- merged from __Global.5.java ----


  /** Get Parsing Tag Part: */
public static void GetTagPart(byte aChar, short charPos, short partSpeech, short abbrevType, VarParameter<String> tagPart) {
    // Chooses a resource ID and item index for the field at charPos of a Greek tag whose part of
    // speech is partSpeech (numbered by GetPartSpeechValue), then fetches the text. Either value
    // being 0 yields an empty string. Some fields are wrapped afterwards: parentheses for
    // adjective type, adverb and particle position 1, conjunction subclass, noun type and pronoun
    // position 1, and "(+" with ")" for every preposition.
    boolean stylePart;
    short resID;
    int itemNum;
    char ch = (char) (aChar & 0xff);
    
    /* Reset Variables: */ 
    itemNum = 0;
    resID = 0;
    stylePart = false;
    VarParameter<Integer> item = new VarParameter<>(itemNum);
    switch (partSpeech) {
      case 1: 
      // Articles (3) share the adjective tables. Example: position 2 gives 5202, number; position
      // 5 gives the type ID 5215 and position 6 the style ID 5218.
      case 3: 
        /* Adjective tags: */ 
        if (charPos == 5)
          resID = 5215;
        else if (charPos == 6)
          resID = 5218;
        else
          resID = (short)(5200+charPos);
        GetAdjectiveItem(aChar, charPos, item);
        itemNum = item.Value;
        break;
      case 11: 
        /* Verb tags: */ 
        switch (charPos) {
          case 1: 
            resID = 5205;
            break;
          case 2: 
          case 7: 
            resID = 5202;
            break;
          case 3: 
          case 4: 
          case 5: 
            resID = (short)(5203+charPos);
            break;
          case 6: 
            stylePart = (ch == 'S') || (ch == 's');
            if (stylePart)
              resID = 5218;
            else
              resID = 5201;
            break;
          case 9: 
            resID = 5218;
            stylePart = true;
            break;
          default: 
            resID = (short)(5195+charPos);
            break;
        }
        GetVerbItem(aChar, charPos, stylePart, item);
        itemNum = item.Value;
        break;
      case 10: 
        /* Pronoun tags: */ 
        if (charPos <= 2)
          resID = (short)(5211+charPos);
        else
          resID = (short)(5198+charPos);
        GetPronounItem(aChar, charPos, item);
        itemNum = item.Value;
        break;
      case 8: 
        resID = 5209;
        GetParticleClass(aChar, item);
        itemNum = item.Value;
        break;
      case 7: 
        /* Noun tags: */ 
        switch (charPos) {
          case 3: 
            resID = 5219;
            break;
          case 4: 
            resID = 5216;
            break;
          case 5: 
            resID = 5218;
            break;
          default: 
            resID = (short)(5200+charPos);
            break;
        }
        GetNounItem(aChar, charPos, item);
        itemNum = item.Value;
        break;
      case 5: 
      // Improper prepositions (5) and prepositions (9) read only a case letter, whatever the
      // position.
      case 9: 
        resID = 5214;
        GetPrepositionCase(aChar, item);
        itemNum = item.Value;
        break;
      case 4: 
        // Conjunction: 5209 + charPos gives 5210 for the class and 5211 for the subclass.
        resID = (short)(5209+charPos);
        GetConjunctionItem(aChar, charPos, item);
        itemNum = item.Value;
        break;
      case 2: 
        // Adverb: position 2 is style (5218) and any other position is degree (5217).
        if (charPos == 2)
          resID = 5218;
        else
          resID = 5217;
        GetAdverbItem(aChar, charPos, item);
        itemNum = item.Value;
        break;
    }
    if ((resID == 0) || (itemNum == 0))
      tagPart.Value = "";
    else {
      switch (abbrevType) {
        case -1: 
          resID += (short)700;
          break;
        case 2: 
          resID += (short)500;
          break;
        default: 
          /* Nothing */ 
          break;
      }
      tagPart.Value = lanroRo.__Global.GetResourceString((short)resID, (short)itemNum);
      // Wrapping is decided after the lookup by part of speech and position, so only fields that
      // produced text are wrapped.
      switch (partSpeech) {
        case 1: 
          if (charPos == 5)
            tagPart.Value = zenroVio.__Global.CONCAT(new String[]{"(",tagPart.Value,")"});
          break;
        case 2: 
        case 8: 
          if (charPos == 1)
            tagPart.Value = zenroVio.__Global.CONCAT(new String[]{"(",tagPart.Value,")"});
          break;
        case 4: 
          if (charPos == 2)
            tagPart.Value = zenroVio.__Global.CONCAT(new String[]{"(",tagPart.Value,")"});
          break;
        case 7: 
          if (charPos == 4)
            tagPart.Value = zenroVio.__Global.CONCAT(new String[]{"(",tagPart.Value,")"});
          break;
        case 10: 
          if (charPos <= 1)
            tagPart.Value = zenroVio.__Global.CONCAT(new String[]{"(",tagPart.Value,")"});
          break;
        case 5: 
        case 9: 
          tagPart.Value = zenroVio.__Global.CONCAT(new String[]{"(+",tagPart.Value,")"});
          break;
      }
    }
  }

  /** Map Parsing Tag Part: */
static void MapGreekTagPart(short oldPos, int partSpeech, @ValueTypeParameter VarParameter<Short> newPos) {
    // With no saved custom order (first entry not positive) the position passes through unchanged.
    // Otherwise the part's array gives the code position to read for display slot oldPos, and
    // slots past the filled entries hold 0. Adverbs, particles, prepositions and interjections
    // keep their positions. oldPos must lie in 1..20 because each array has 20 entries.
    newPos.Value = oldPos;
    if (p030Settings.__Global.gExtraDefault.fGkTagOrder[1-1] > 0)
      switch (partSpeech) {
        case 1: 
          newPos.Value = (short) gGreekTagPtrs.adject[oldPos-1];
          break;
        case 3: 
          newPos.Value = (short) gGreekTagPtrs.article[oldPos-1];
          break;
        case 4: 
          newPos.Value = (short) gGreekTagPtrs.conj[oldPos-1];
          break;
        case 7: 
          newPos.Value = (short) gGreekTagPtrs.noun[oldPos-1];
          break;
        case 11: 
          newPos.Value = (short) gGreekTagPtrs.verb[oldPos-1];
          break;
        case 10: 
          newPos.Value = (short) gGreekTagPtrs.pronoun[oldPos-1];
          break;
      }
  }

  /** Map Parsing Tag Part: */
static void MapHebrewTagPart(short oldPos, int partSpeech, @ValueTypeParameter VarParameter<Short> newPos) {
    /* Default to the unmapped position: */ 
    newPos.Value = oldPos;
    // Same scheme for Hebrew with GetHebrewPartSpeech's numbering: 1 adjective, 2 noun, 5 pronoun,
    // 6 suffix, 7 verb; particles and 'X' codes keep their positions.
    if (p030Settings.__Global.gExtraDefault.fHebTagOrder[1-1] > 0)
      switch (partSpeech) {
        case 1: 
          newPos.Value = (short) gHebrewTagPtrs.adject[oldPos-1];
          break;
        case 2: 
          newPos.Value = (short) gHebrewTagPtrs.noun[oldPos-1];
          break;
        case 5: 
          newPos.Value = (short) gHebrewTagPtrs.pronoun[oldPos-1];
          break;
        case 7: 
          newPos.Value = (short) gHebrewTagPtrs.verb[oldPos-1];
          break;
        case 6: 
          newPos.Value = (short) gHebrewTagPtrs.suffix[oldPos-1];
          break;
      }
  }

/**
 * Item index for a Greek verb field. isStyle sends any position to the style lookup; otherwise
 * position 1 reads person digits, 2 and 7 number, 3 tense letters or digits, 4 voice, 5 mood, 6
 * gender and 8 case. Position 9 yields a value only with isStyle true, which GetTagPart and
 * GetTagCharValue set for it.
 */
static void GetVerbItem(byte aChar, short charPos, boolean isStyle, @ValueTypeParameter VarParameter<Integer> itemNum) {
    char ch = (char) (aChar & 0xff);
    if (isStyle)
      GetNounTagStyle(aChar, itemNum);
    else
      switch (charPos) {
        case 1: 
          switch (ch) {
            case '1': 
              itemNum.Value = 1;
              break;
            case '2': 
              itemNum.Value = 2;
              break;
            case '3': 
              itemNum.Value = 3;
              break;
            default: 
              itemNum.Value = 0;
              break;
          }
          break;
        case 2: 
        case 7: 
          GetTagNumber(aChar, itemNum);
          break;
        case 3: 
          // Tense mixes letters and digits: '2', '3' and '4' give 5, 7 and 9 between the letter
          // values.
          switch (ch) {
            case 'p': 
              itemNum.Value = 1;
              break;
            case 'i': 
              itemNum.Value = 2;
              break;
            case 'f': 
              itemNum.Value = 3;
              break;
            case 'a': 
              itemNum.Value = 4;
              break;
            case '2': 
              itemNum.Value = 5;
              break;
            case 'r': 
              itemNum.Value = 6;
              break;
            case '3': 
              itemNum.Value = 7;
              break;
            case 'l': 
              itemNum.Value = 8;
              break;
            case '4': 
              itemNum.Value = 9;
              break;
            case 'z': 
              itemNum.Value = 10;
              break;
            default: 
              itemNum.Value = 0;
              break;
          }
          break;
        case 4: 
          itemNum.Value = 0;
          if (ch == 'a')
            itemNum.Value = 1;
          else if (ch == 'm')
            itemNum.Value = 2;
          else if (ch == 'p')
            itemNum.Value = 3;
          else if (ch == 'd')
            itemNum.Value = 4;
          break;
        case 5: 
          switch (ch) {
            case 'i': 
              itemNum.Value = 1;
              break;
            case 's': 
              itemNum.Value = 2;
              break;
            case 'o': 
              itemNum.Value = 3;
              break;
            case 'm': 
              itemNum.Value = 4;
              break;
            case 'n': 
              itemNum.Value = 5;
              break;
            case 'p': 
              itemNum.Value = 6;
              break;
            case 'g': 
              itemNum.Value = 7;
              break;
            case 'd': 
              itemNum.Value = 8;
              break;
            case 'u': 
              itemNum.Value = 9;
              break;
            default: 
              itemNum.Value = 0;
              break;
          }
          break;
        case 6: 
          {
            GetTagGender(aChar, itemNum);
          }
          break;
        case 8: 
          GetTagCase(aChar, itemNum);
          break;
        default: 
          itemNum.Value = 0;
          break;
      }
  }


/**
 * Hebrew part letters to numbers: 'A' 1, 'N' 2, 'X' 3, 'P' 4, 'O' 5, 'S' 6, 'V' 7, others 0. These
 * numbers drive GetHebrewTagPart, GetHebrewTagCharValue and MapHebrewTagPart, and pick the part
 * name as item partSpeech under 6000 or 6502 in TagCodeToName.
 */
public static void GetHebrewPartSpeech(byte part, @ValueTypeParameter VarParameter<Integer> partSpeech) {
    switch ((char) (part & 0xff)) {
      case 'N': 
        partSpeech.Value = 2;
        break;
      case 'X': 
        partSpeech.Value = 3;
        break;
      case 'P': 
        partSpeech.Value = 4;
        break;
      case 'A': 
        partSpeech.Value = 1;
        break;
      case 'O': 
        partSpeech.Value = 5;
        break;
      case 'V': 
        partSpeech.Value = 7;
        break;
      case 'S': 
        partSpeech.Value = 6;
        break;
      default: 
        partSpeech.Value = 0;
        break;
    }
  }

/**
 * Greek part letters to numbers: 'J' 1, 'B' 2, 'A' 3, 'C' 4, 'M' 5, 'I' 6, 'N' 7, 'T' 8, 'P' 9,
 * 'O' 10, 'V' 11; 0 for an unknown letter, which makes TagCodeToName return an empty string.
 */
public static void GetPartSpeechValue(byte part, @ValueTypeParameter VarParameter<Integer> partSpeech) {
    switch ((char) (part & 0xff)) {
      case 'M': 
        partSpeech.Value = 5;
        break;
      case 'A': 
        partSpeech.Value = 3;
        break;
      case 'J': 
        partSpeech.Value = 1;
        break;
      case 'V': 
        partSpeech.Value = 11;
        break;
      case 'C': 
        partSpeech.Value = 4;
        break;
      case 'N': 
        partSpeech.Value = 7;
        break;
      case 'I': 
        partSpeech.Value = 6;
        break;
      case 'P': 
        partSpeech.Value = 9;
        break;
      case 'T': 
        partSpeech.Value = 8;
        break;
      case 'O': 
        partSpeech.Value = 10;
        break;
      case 'B': 
        partSpeech.Value = 2;
        break;
      default: 
        partSpeech.Value = 0;
        break;
    }
  }


	// ---- merged from __Global.6.java ----


	//************************************************************
	//  TagCodeToName
	//************************************************************
	public static void TagCodeToName(VarParameter<String> sWord, short abbrevType, boolean isHebrew, boolean isTransliterate)
	{
		// Converts the morphology code in sWord into display text (returned in sWord),
		//	 one entry for each field of the code
		String sTag;
		// The first character picks the part of speech, whose name comes from resource 5000
		// (Greek) or 6000 (Hebrew), or from 5502 or 6502 when abbrevType is -1. Each later field
		// is mapped through the tag order and turned into text, and non-empty parts are joined
		// with single spaces. An unknown part of speech gives an empty result.
		short iChar;
		short newIChar = 0;
		short resID;
		int partSpeech;
		byte verbAspect;
		boolean done;
		final String SPACE = " ";
		final String ZERO = "0";
		final char VERB_TAG = 'V';

		// Transliterated texts use the Hebrew tables too; GetParseWord sets isTransliterate for
		// language 4.
		boolean useHebrewTags = isHebrew || isTransliterate;
		VarParameter<Integer> partSpeechParam = new VarParameter<>(0);

		if (useHebrewTags)
		{
			GetHebrewPartSpeech((byte)lanroRo.__Global.StrChar(sWord.Value, 1), partSpeechParam);
			partSpeech = partSpeechParam.Value;
			if (abbrevType == -1)
			{
				resID = 6502;
			}
			else
			{
				resID = 6000;
			}
		}
		else
		{
			GetPartSpeechValue((byte)lanroRo.__Global.StrChar(sWord.Value, 1), partSpeechParam);
			partSpeech = partSpeechParam.Value;
			if (abbrevType == -1)
			{
				resID = 5502;
			}
			else
			{
				resID = 5000;
			}
		}

		if (partSpeech == 0)
		{
			sTag = "";
		}
		else
		{
			// The part name is item partSpeech of the chosen resource ID.
			sTag = lanroRo.__Global.GetResourceString(resID, (short)partSpeech);
			verbAspect = (byte)32;
			if (useHebrewTags)
			{
				if (lanroRo.__Global.StrChar(sWord.Value, 1) == VERB_TAG)
				{
					// A Hebrew verb code needs at least three characters here: the aspect letter
					// at index 2 is passed with every field so GetHebrewVerbInfo can tell state
					// fields from other-class fields. Other parts keep the space value 32.
					verbAspect = (byte)sWord.Value.charAt(2);
				}
			}
			//	 some part-of-speech categories pad the code string out with zeros
			//	 so as to keep its fields in the same place.
			else
			{
				short len;
				switch (partSpeech)
				{
				case 1:
				case 7:
				case 10:
					len = 5;
					break;
				case 4:
					len = 2;
					break;
				default:
					len = 0;
					break;
				}
				// Zeros are appended until the length is len + 1. Example: an adjective code of
				// length 3 gets three zeros and ends at length 6, so fields 1 to 5 exist after the
				// part letter; conjunctions are brought to length 3.
				for (iChar = (short)sWord.Value.length(); iChar <= len; iChar++)
				{
					sWord.Value = zenroVio.__Global.CONCAT(new String[]{sWord.Value, ZERO});
				}
			}
			// iChar - 1 is the display slot and newIChar the index of the character read; index 0
			// is the part letter, so with no custom order slot 1 reads index 1.
			iChar = 1;
			done = false;
			while (!done)
			{
				iChar++;
				String tagPart = "";
				VarParameter<Short> charPosParam = new VarParameter<>(newIChar);
				VarParameter<String> tagPartParam = new VarParameter<>(tagPart);
				if (useHebrewTags)
				{
					MapHebrewTagPart((short)(iChar - 1), partSpeech, charPosParam);
					newIChar = charPosParam.Value;
					if (newIChar < sWord.Value.length())
					{
						GetHebrewTagPart((byte)sWord.Value.charAt(newIChar), verbAspect, newIChar, (short)partSpeech, abbrevType, isTransliterate, tagPartParam);
						tagPart = tagPartParam.Value;
					}
				}
				else
				{
					MapGreekTagPart((short)(iChar - 1), partSpeech, charPosParam);
					newIChar = charPosParam.Value;
					if (newIChar < sWord.Value.length())
					{
						GetTagPart((byte)sWord.Value.charAt(newIChar), newIChar, (short)partSpeech, abbrevType, tagPartParam);
						tagPart = tagPartParam.Value;
					}
				}
				if (!RemObjects.Elements.System.__Global.op_Equality(tagPart, ""))
				{
					sTag = zenroVio.__Global.CONCAT(new String[]{sTag, SPACE, tagPart});
				}
				// Without a custom order newIChar does not become 0, so the loop runs until iChar
				// reaches 20 and slots past the code's end are skipped by the length check. With a
				// custom order, a 0 entry once iChar has reached the length ends it early.
				done = ((newIChar == 0) && (iChar >= sWord.Value.length())) || (iChar >= 20);
			}
		}
		sWord.Value = sTag;
	}

	//************************************************************
	//   GetHebrewTagCharValue
	//************************************************************
	public static void GetHebrewTagCharValue(byte part, byte tagChar, byte verbAspect, short charPos, boolean isTransliterate, @ValueTypeParameter VarParameter<Integer> tagValue)
	{
		// Returns only the item index of one Hebrew tag character, with no resource text; part is
		// the part-of-speech letter and the resource ID the helpers pick is discarded. Particles
		// ignore charPos. For positions a helper does not handle, tagValue keeps the caller's
		// value instead of becoming 0; part 'X' and unknown letters give 0.
		int partSpeech;
		short resID;

		resID = 0;
		VarParameter<Integer> partSpeechParam = new VarParameter<>(0);
		GetHebrewPartSpeech(part, partSpeechParam);
		partSpeech = partSpeechParam.Value;
		VarParameter<Short> resIDParam = new VarParameter<>(resID);
		switch (partSpeech)
		{
		case 1:
			GetHebAdjectiveInfo(tagChar, charPos, resIDParam, tagValue);
			return;
		case 2:
			GetHebNounInfo(tagChar, charPos, resIDParam, tagValue);
			return;
		case 4:
			GetHebrewTagParticle(tagChar, tagValue);
			return;
		case 5:
			GetHebPronounInfo(tagChar, charPos, resIDParam, tagValue);
			return;
		case 6:
			GetHebSuffixInfo(tagChar, charPos, resIDParam, tagValue);
			return;
		case 7:
			GetHebrewVerbInfo(tagChar, verbAspect, charPos, isTransliterate, resIDParam, tagValue);
			return;
		default:
			break;
		}
		tagValue.Value = 0;
	}

	//************************************************************
	//   GetTagCharValue
	//************************************************************
	public static void GetTagCharValue(byte part, byte tagChar, short charPos, @ValueTypeParameter VarParameter<Integer> tagValue)
	{
		// Greek counterpart, dispatching on GetPartSpeechValue's number. Articles (3) are read
		// with the noun positions here, and a verb's style flag is set the same way GetTagPart
		// sets it: position 6 holding 'S' or 's', or position 9.
		int partSpeech;
		boolean isStyle = false;

		VarParameter<Integer> partSpeechParam = new VarParameter<>(0);
		GetPartSpeechValue(part, partSpeechParam);
		partSpeech = partSpeechParam.Value;
		switch (partSpeech)
		{
		case 1:
			GetAdjectiveItem(tagChar, charPos, tagValue);
			return;
		case 2:
			GetAdverbItem(tagChar, charPos, tagValue);
			return;
		case 3:
		case 7:
			GetNounItem(tagChar, charPos, tagValue);
			return;
		case 4:
			GetConjunctionItem(tagChar, charPos, tagValue);
			return;
		case 5:
		case 9:
			GetPrepositionCase(tagChar, tagValue);
			return;
		case 8:
			GetParticleClass(tagChar, tagValue);
			return;
		case 10:
			GetPronounItem(tagChar, charPos, tagValue);
			return;
		case 11:
			if (charPos == 6)
			{
				char c = (char)(tagChar & 0xFF);
				isStyle = (c == 'S') || (c == 's');
			}
			else if (charPos == 9)
			{
				isStyle = true;
			}
			GetVerbItem(tagChar, charPos, isStyle, tagValue);
			return;
		default:
			break;
		}
		tagValue.Value = 0;
	}

	//************************************************************
	// FixUpperTag
	//************************************************************
	public static void FixUpperTag(VarParameter<String> sTag)
	{
		// Upper-cases only ASCII 'a' to 'z' by subtracting 32 from each such byte; digits,
		// punctuation and bytes above 127 pass through. GetParseWord uses it when the raw tag code
		// is shown (tagDisplay 3).
		short i;
		byte[] myCharByteArray;

		myCharByteArray = zenroVio.__Global.StrToPureByteArray(sTag.Value, sTag.Value.length());
		short s0 = (short) myCharByteArray.length;
		// convert lower-case ASCII letters to upper case
		for (i = 0; i < s0; i++)
		{
			if ((( myCharByteArray[i] & 0xFF) >= 'a') && (( myCharByteArray[i] & 0xFF) <= 'z'))
			{
				myCharByteArray[i] = (byte)(( myCharByteArray[i] & 0xFF) - 32);
			}
		}
		sTag.Value = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
	}

	//************************************************************
	// StripTagZeros
	//************************************************************
	public static void StripTagZeros(VarParameter<String> sTag)
	{
		// Deletes every '0' character, not only trailing ones, walking from the end so that a
		// deletion does not move characters still to be checked. Example: "A0B00" becomes "AB". An
		// empty string is left as it is.
		short i;
		final char ZERO = '0';

		i = (short)sTag.Value.length();
		if (i >= 1)
		{
			do
			{
				if (sTag.Value.charAt(i - 1) == ZERO)
				{
					zenroVio.__Global.DELETE(sTag, i, 1);
				}
				i--;
			} while (i != 0);
		}
	}

	//************************************************************
	// GetParseWord
	//************************************************************
	public static void GetParseWord(TVersion theVersion, TLongIntArray wordsH, short tagType, short tagDisplay, int wordNum, boolean isHebrew, boolean suppressRoot, boolean isParseWindow, VarParameter<String> sWord)
	{
		// Fetches one word of a verse as text: wordNum indexes wordsH, whose entry is a word
		// handle decoded by GetActualWdNum. tagType picks the list (1 tags, 2 lexical forms,
		// otherwise surface words) and how the text is finished: tags are upper-cased or expanded
		// by TagCodeToName, lexical forms get their root appended, and one-consonant words of
		// language 3 may have that byte swapped. Punctuation and a handle of 0 leave sWord empty.
		TProtoWordList theWdList;
		TWordList theExactList;
		short saveChar, iChar, nHebrewChars;
		int testWd;
		short wdNumH;
		int getfNWords;
		boolean isPunct, isVariant;
		byte[] myCharByteArray;
		byte changeChar, newChar;
		final byte kHebrewM = (byte)'M';
		final byte kHebrewMSofit = (byte)'m';
		final byte kHebrewK = (byte)'K';
		final byte kHebrewKSofit = (byte)'k';

		isPunct = false;
		isVariant = false;
		sWord.Value = "";

		switch (tagType)
		{
		case 1:
			theWdList = theVersion.fTagList;
			theExactList = theVersion.fExactWdList;
			break;
		case 2:
			theWdList = theVersion.fLexList;
			theExactList = theVersion.fExactLexList;
			break;
		default:
			theWdList = theVersion.fWordList;
			theExactList = theVersion.fExactWdList;
			break;
		}
		getfNWords = theWdList.getfNWords();
		wdNumH = (short)wordsH.LongIntAtIndex(wordNum);
		VarParameter<Boolean> isPunctParam = new VarParameter<>(isPunct);
		VarParameter<Boolean> isVariantParam = new VarParameter<>(isVariant);
		testWd = GetActualWdNum(getfNWords, wdNumH, isPunctParam, isVariantParam);
		isPunct = isPunctParam.Value;
		if (isPunct || testWd == 0)
		{
			return;
		}

		// A number past the list's size refers to the exact list at 32500 minus the number; when
		// there is no exact list sWord stays empty.
		if (testWd > theWdList.getfNWords())
		{
			testWd = 32500 - testWd;
			if (theExactList != null)
			{
				theExactList.GetWord(testWd, false, false, sWord);
			}
		}
		else
		{
			theWdList.GetWord(testWd, false, false, sWord);
		}

		switch (tagType)
		{
		case 1:
			// tagDisplay 3 shows the raw code in capitals, Hebrew codes also without zeros; any
			// other value is passed to TagCodeToName as its abbrevType.
			if (tagDisplay == 3)
			{
				FixUpperTag(sWord);
				if (isHebrew)
				{
					StripTagZeros(sWord);
				}
			}
			else
			{
				TagCodeToName(sWord, tagDisplay, isHebrew, theVersion.fLanguage == 4);
			}
			break;
		case 2:
			if (!suppressRoot)
			{
				AppendRoot((short)theVersion.fLanguage, sWord, isParseWindow);
			}
			break;
		case 0:
			if (theVersion.fLanguage == 3)
			{
				// count the non-diacritic characters (up to two), remembering the position of the last one
				nHebrewChars = 0;
				iChar = 0;
				saveChar = 0;
				while ((iChar < sWord.Value.length()) && (nHebrewChars <= 1))
				{
					iChar++;
					if (!evviVel.__Global.IsHebrewDiacritic((byte) sWord.Value.charAt(iChar - 1)))
					{
						saveChar = iChar;
						nHebrewChars++;
					}
				}

				//if only one Hebrew character in the word
				//	 and it is the first character, then check for possible fix
				if (nHebrewChars == 1)
				{
					if (theVersion.fTheCorpus == 0)
					{
						// Requiring the first byte to be that consonant makes saveChar 1, so the
						// byte changed below is the word's first.
						if (!evviVel.__Global.IsHebrewDiacritic((byte) sWord.Value.charAt(0)))
						{
							myCharByteArray = zenroVio.__Global.StrToByteArray(sWord.Value, sWord.Value.length());
							if (myCharByteArray[saveChar - 1] == kHebrewM)
							{
								myCharByteArray[saveChar - 1] = kHebrewMSofit;
							}
							else if (myCharByteArray[saveChar - 1] == kHebrewK)
							{
								// The 'K' byte only changes when another byte follows it and that
								// byte is not 239; FindCorrectMediumHebrewVowel then rewrites the
								// following byte given the new letter.
								if (saveChar < myCharByteArray.length)
								{
									newChar = myCharByteArray[saveChar];
									if ((newChar & 0xFF) != 239)
									{
										changeChar = kHebrewKSofit;
										myCharByteArray[saveChar - 1] = changeChar;
										VarParameter<UnsignedByte> newCharParam = new VarParameter<>(UnsignedByte.valueOf(newChar));
										evviVel.__Global.FindCorrectMediumHebrewVowel(changeChar, newCharParam);
										newChar = newCharParam.Value.byteValue();
										myCharByteArray[saveChar] = newChar;
									}
								}
							}
							sWord.Value = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	//************************************************************
	//   GetParseWordCheckVariants
	//************************************************************
	public static void GetParseWordCheckVariants(TVersion theVersion, TLongIntArray wordsH, short tagType, short tagDisplay, int wordNum, boolean isHebrew, boolean suppressRoot, boolean isParseWindow, VarParameter<String> sWord)
	{
		// Same result as GetParseWord, except that when the handle at wordNum is exactly 32767 the
		// next handle is read instead. GetParseWord alone returns an empty string for that handle,
		// because 32767 is above 32500 and so also counts as punctuation.
		TProtoWordList theWdList;
		boolean isPunct, isVariant;
		short wdNumH;
		int getfNWords;

		isPunct = false;
		isVariant = false;
		sWord.Value = "";

		switch (tagType)
		{
		case 1:
			theWdList = theVersion.fTagList;
			break;
		case 2:
			theWdList = theVersion.fLexList;
			break;
		default:
			theWdList = theVersion.fWordList;
			break;
		}
		getfNWords = theWdList.getfNWords();
		wdNumH = (short) wordsH.LongIntAtIndex(wordNum);
		VarParameter<Boolean> isPunctParam = new VarParameter<>(isPunct);
		VarParameter<Boolean> isVariantParam = new VarParameter<>(isVariant);
		GetActualWdNum(getfNWords, wdNumH, isPunctParam, isVariantParam);
		isVariant = isVariantParam.Value;
		if (isVariant)
		{
			wordNum++;
		}
		GetParseWord(theVersion, wordsH, tagType, tagDisplay, wordNum, isHebrew, suppressRoot, isParseWindow, sWord);
	}

	// ---- merged from __Global.7.java ----

	
	//Globals for __TRoot


	static public void AppendRoot(short theLanguage, VarParameter<String>  sLex, boolean isParseWindow)
	{
	// Appends the root of a lexical form found in the global root list for its language: 2 uses
	// gGreekRoot and 3 gHebrewRoot, while other languages and null roots leave sLex alone. The
	// lemma is searched exactly first and then inexactly, and the first word of the resulting
	// group indexes fLemmaRoots. Nothing is appended when the root equals the lexical form.
	int wdPos = 0;  String sRoot = null;
	TWdGroup  tempWdGroup = null;
	boolean ident = false;
	TRoot theRoot;
	byte spacerChar=0;
	
		// The spacer is a space in the parse window and a tab elsewhere.
		if (isParseWindow)
			spacerChar = 32;  //space
		else
			spacerChar=9;  //tab
		switch (theLanguage) {
			case 2:  //Greek
				theRoot = gGreekRoot;
				break;
			case 3:  //Hebrew
				theRoot = gHebrewRoot;
				break;
			default:
				theRoot = null;
		}
		if (theRoot != null) {
			tempWdGroup = new TWdGroup();
			String testLemma = sLex.Value;
			{
				TProtoWordList fLemmaList = theRoot.fLemmaList;
				VarParameter<String>  argLexExact = new VarParameter<String>(testLemma);
				VarParameter<Integer> argWdPos= new VarParameter<Integer>(wdPos);
				VarParameter<Boolean>  argOk= new VarParameter<Boolean>(ident);
				fLemmaList.GetSimpleWordGroup(true, argLexExact, tempWdGroup, argWdPos, argOk);
				testLemma = argLexExact.Value;
				wdPos = argWdPos.Value;
				ident = argOk.Value;

				if (!ident)
					{
						// Of the retry's outputs only tempWdGroup is used below; the lexeme,
						// position and flag it returns are not copied back.
						TProtoWordList fLemmaListRetry = theRoot.fLemmaList;
						VarParameter<String>  argLexRetry = new VarParameter<String>(testLemma);
						VarParameter<Integer> argWdPosRetry= new VarParameter<Integer>(wdPos);
						VarParameter<Boolean>  argOkRetry= new VarParameter<Boolean>(ident);
						fLemmaListRetry.GetSimpleWordGroup(false, argLexRetry, tempWdGroup, argWdPosRetry, argOkRetry);
					}

			}
			if (tempWdGroup.getfNWords() > 0)
			{
					wdPos = tempWdGroup.fWords.LongIntAtIndex(1);
					theRoot.fLemmaRoots.fDontConvertFromMacRoman = true;
					TProtoWordList fLemmaRoots = theRoot.fLemmaRoots;
					VarParameter<String>  ret = new VarParameter<String>(sRoot);
					fLemmaRoots.GetBasicWord(wdPos, ret);
					sRoot = ret.Value;
					// An empty root still differs from a non-empty lexeme, so empty brackets are
					// appended in that case.
					if (!RemObjects.Elements.System.__Global.op_Equality(sRoot, sLex.Value)) {//root differs from lexical form
						if (!RemObjects.Elements.System.__Global.op_Equality(sRoot, "")
								&& sRoot.charAt(sRoot.length() - 1) == '\t') {//trailing tab
							VarParameter<String> trimmed = new VarParameter<String>(sRoot);
							zenroVio.__Global.DELETE(trimmed, sRoot.length(), 1);
							sRoot = trimmed.Value;
						}
						// Greek gives "lex (root)". Hebrew keeps the brackets reversed: "lex
						// )root(" in the parse window, and ")root(" followed by a tab and the
						// lexeme elsewhere.
						if (theLanguage == 2)
							sLex.Value = (zenroVio.__Global.CONCAT(new String[]{sLex.Value, Character.toString((char)(spacerChar)), "(", sRoot, ")"}));
						else
							if (isParseWindow)
								sLex.Value = (zenroVio.__Global.CONCAT(new String[]{sLex.Value, Character.toString((char)(spacerChar)), ")", sRoot, "("}));
							else
								sLex.Value = (zenroVio.__Global.CONCAT(new String[]{")", sRoot, "(", Character.toString((char)(spacerChar)), sLex.Value}));
					}
				
			}
			// tempWdGroup is created and freed within this branch.
			tempWdGroup.Free();
		}
	}

	// Moves the rough breathing 'h' back over the preceding letters of the word
	static void MoveRoughBreathing(VarParameter<TCharArray> newWord, int startChar)
	{
	// startChar is the 1-based position of an 'h' just appended. Each pass swaps it with the byte
	// before it, writing 'H' when the byte passed over was upper-case, which is then lowered.
	// Passing stops at a byte that is not an ASCII letter or at the start, so startChar must be at
	// least 2. Example: "Eih" from position 3 becomes "Ehi", then 'E' is lowered and the breathing
	// moves again, ending as "Hei".
	byte  priorChar = 0;  byte  tempChar = 0;  boolean isU = false;  int i = 0;  boolean isCons = false;
	
		i = startChar;
		do
			{
				tempChar = newWord.Value.CharAtIndex(i - 1 - 1);
				if (isU)
					newWord.Value.SetCharAtIndex((byte)(72), i - 1 - 1);
				else
					newWord.Value.SetCharAtIndex((byte)(104), i - 1 - 1);
				newWord.Value.SetCharAtIndex((byte)(tempChar), i - 1);
				i = i - 1;
				if (i < 2)
					priorChar = (byte)32;
				else
					priorChar = newWord.Value.CharAtIndex(i - 1 - 1);
				if (((char)(priorChar & 0xff) >= 'A') && ((char)(priorChar & 0xff) <= 'Z'))
					{
						isCons = false;
						isU = true;
						newWord.Value.SetCharAtIndex((byte)((newWord.Value.CharAtIndex(i - 1 - 1) & 0xff) + 32), i - 1 - 1);
					}
				else
					{
						if (!(((char)(priorChar & 0xff) >= 'a') && ((char)(priorChar & 0xff) <= 'z')))
							{
								isCons = true;
								break;
							}
						isCons = false;
					}
			}

		while (!isCons);
	}

	static public void GkHebWordToEnglish(VarParameter<String> sEnglishInflect, short language, boolean isEndOfWord)
	{
		// Transliterates one word in place by language: 1 returns at once, 3 and 8 take the Hebrew
		// path, 6, 7 and 10 have their own character routines, and every other language goes
		// through the Greek routine. Each source byte yields up to two output bytes (0 meaning
		// none), with recent source bytes passed along as context. A Hebrew word in which
		// StripYhwhVowelsString reports the name is not transliterated further.
		short i;

		byte Cur3NewChar = 0;
		byte Cur2NewChar = 0;
		byte prevNewChar = 0;
		byte theChar2 = 0;
		byte nextChar = 0;
		byte nextNextChar = 0;
		byte  saveChar = 0;
		byte  theChar = 0;

		boolean hasFinalHeh = false;

		if (language == 1)
			return;
		boolean isHebrew = false;
		boolean nameFound = false;
		if ((language == 3) || (language == 8))
			isHebrew = true;
		if (isHebrew) {
			//check for name of God
			String s = sEnglishInflect.Value;
			VarParameter<String> ret = new VarParameter<String>(s);
			VarParameter<Boolean> tempSFound = new VarParameter<Boolean> (nameFound);
			evviVel.__Global.StripYhwhVowelsString(ret, tempSFound);
			sEnglishInflect.Value = ret.Value;
			nameFound = tempSFound.Value;

			if (!nameFound) {
				//strip all cantillation from the word, working from the end
				i = (short) sEnglishInflect.Value.length();
				while (i >= 1)
				{
					if (evviVel.__Global.IsHebrewCantillation((byte)(sEnglishInflect.Value.charAt(i-1))))
					{
						VarParameter<String> cut = new VarParameter<String>(sEnglishInflect.Value);
						zenroVio.__Global.DELETE(cut, i, 1);
						sEnglishInflect.Value = cut.Value;
					}
					i = (short)(i - 1);
				}
			}

			//put a dagesh ahead of a preceding vowel
			int length=sEnglishInflect.Value.length();
			TCharArray theChars = new TCharArray( length );
			theChars.StringToCharArray(sEnglishInflect.Value);
			
			{
				short stop = (short) (theChars.NumChars() - 1);
				i = 0;
				if (i <= stop)
					do
					{
						theChar = theChars.CharAtIndex(i);
						// Example: a vowel at index 3 followed by a dagesh at index 4 are swapped,
						// so the dagesh comes first.
						if ((evviVel.__Global.CharIsDagesh(theChar)) && ((i > 0) && (evviVel.__Global.IsHebrewVowel(theChars.CharAtIndex(i - 1)))))
						{
							theChars.SetCharAtIndex(theChars.CharAtIndex(i - 1), i);
							theChars.SetCharAtIndex(theChar, i - 1);
						}
						i = (short)((i + 1));
					} while (!(i == stop + 1));
					sEnglishInflect.Value = theChars.CharArrayToString();
			}
		}
		// Once a qamats comes out as 'o' this stays true for the rest of the word and is passed to
		// every later Hebrew conversion.
		boolean isLastQamatsHatuf = false;
			if (!nameFound)
			{
				TCharArray theChars = new TCharArray(0);
				{
					short length = (short) sEnglishInflect.Value.length();
					byte priorConsonant = 32;
					Cur3NewChar = 32;
					prevNewChar = 32;
					Cur2NewChar = 32;
					i = 1;
					short stop = length;
					if (i <= stop) {
						
						do {
							theChar = (byte) (sEnglishInflect.Value.charAt(i-1));
							theChar2 = 0;
							saveChar = (theChar);
							// nextChar is the following source byte; nextNextChar is read from
							// index i + 2, three places after the current byte, when the word is
							// long enough, and is 32 otherwise.
							if (i < length)
								nextChar = (byte) (sEnglishInflect.Value.charAt(i + 1-1));
							else
								nextChar = (byte) (32);
							if (i < length - 2)
								nextNextChar = (byte) (sEnglishInflect.Value.charAt(i + 3-1));
							else
								nextNextChar = (byte) (32);
							
							if (isHebrew) {
								// HebrewToTranslitQamatsString receives the whole string and the
								// 1-based position, may rewrite the string, and reports a final
								// heh through hasFinalHeh.
								if (evviVel.__Global.IsHebrewQamats((byte)(theChar))) {
									VarParameter<UnsignedByte> pNewChar1 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf(theChar));
									VarParameter<String> s = new VarParameter<String>(sEnglishInflect.Value);
									VarParameter<Boolean> b = new VarParameter<Boolean> (hasFinalHeh);
									evviVel.__Global.HebrewToTranslitQamatsString(pNewChar1, s, i, b);
									theChar = pNewChar1.Value.byteValue();
									sEnglishInflect.Value = s.Value;
									hasFinalHeh = b.Value;
									if (!isLastQamatsHatuf) {
										isLastQamatsHatuf = (theChar == 'o');
									}
								} else {

									UnsignedByte pNewChar1 = UnsignedByte.valueOf(theChar);
									UnsignedByte pNewChar2 = UnsignedByte.valueOf(theChar2);
									
									{
										VarParameter<UnsignedByte> tmpNewChar1 = new VarParameter<UnsignedByte>(pNewChar1);
										VarParameter<UnsignedByte> tmpNewChar2 = new VarParameter<UnsignedByte>(pNewChar2);
										evviVel.__Global.HebrewToTransliterateChar(tmpNewChar1, tmpNewChar2, Cur3NewChar, prevNewChar, Cur2NewChar, nextChar, nextNextChar, true, isEndOfWord, isLastQamatsHatuf, true);
										pNewChar1 = tmpNewChar1.Value;
										pNewChar2 = tmpNewChar2.Value;
									}
									theChar = pNewChar1.byteValue();
									theChar2 = pNewChar2.byteValue();
								}
							} else {
								if (language == 6)  //Syriac
								{
									UnsignedByte pNewChar1 = (UnsignedByte.valueOf(theChar ));
									UnsignedByte pNewChar2 = (UnsignedByte.valueOf(theChar2));
									{
										VarParameter<UnsignedByte> tmpNewChar1 = new VarParameter<UnsignedByte>(pNewChar1);
										VarParameter<UnsignedByte> tmpNewChar2 = new VarParameter<UnsignedByte>(pNewChar2);
										evviVel.__Global.SyriacToTransliterateChar(tmpNewChar1, tmpNewChar2, nextChar, true);
										pNewChar1 = tmpNewChar1.Value;
										pNewChar2 = tmpNewChar2.Value;
									}
									theChar = pNewChar1.byteValue();
									theChar2 = pNewChar2.byteValue();
								} else {
									if (language == 7)  //Arabic
									{
										UnsignedByte  pNewChar1 = (UnsignedByte.valueOf(theChar ));
										UnsignedByte  pNewChar2 = (UnsignedByte.valueOf(theChar2));
										
										{
											VarParameter<UnsignedByte>  param1 = new VarParameter<UnsignedByte>(pNewChar1);
											VarParameter<UnsignedByte>  param2 = new VarParameter<UnsignedByte>(pNewChar2);
											
											evviVel.__Global.ArabicToTransliterateChar(param1, param2, nextChar, true);
											pNewChar1 = param1.Value;
											pNewChar2 = param2.Value;
										}
										theChar = pNewChar1.byteValue();
										theChar2 = pNewChar2.byteValue();

									} else {
										if (language == 10)
										{

											UnsignedByte pNewChar1 = (UnsignedByte.valueOf(theChar));
											UnsignedByte pNewChar2 = (UnsignedByte.valueOf(theChar2));
											{
												VarParameter<UnsignedByte> tmpNewChar1 = new VarParameter<UnsignedByte>(pNewChar1);
												VarParameter<UnsignedByte> tmpNewChar2 = new VarParameter<UnsignedByte>(pNewChar2);
												evviVel.__Global.SylvanusToTransliterateChar(tmpNewChar1, tmpNewChar2, Cur2NewChar, nextChar, true);
												pNewChar1 = tmpNewChar1.Value;
												pNewChar2 = tmpNewChar2.Value;
											}
											theChar = pNewChar1.byteValue();
											theChar2 = pNewChar2.byteValue();


										} else {

											UnsignedByte pNewChar1 = (UnsignedByte.valueOf(theChar));
											UnsignedByte pNewChar2 = (UnsignedByte.valueOf(theChar2));
											{
												VarParameter<UnsignedByte> tmpNewChar1 = new VarParameter<UnsignedByte>(pNewChar1);
												VarParameter<UnsignedByte> tmpNewChar2 = new VarParameter<UnsignedByte>(pNewChar2);
												evviVel.__Global.GreekToTransliterateChar(tmpNewChar1, tmpNewChar2, Cur2NewChar, nextChar, true, true);
												pNewChar1 = tmpNewChar1.Value;
												pNewChar2 = tmpNewChar2.Value;
											}
											theChar = pNewChar1.byteValue();
											theChar2 = pNewChar2.byteValue();
										}
									}
								}
							}
							if (theChar != 0)
								theChars.AppendChar(theChar, false);
							if (theChar2 != 0)
								theChars.AppendChar(theChar2, false);
								if (isHebrew) {
									// a final patah under an ending gutteral is written before the consonant
									if (evviVel.__Global.IsHebrewEndingGutteral(priorConsonant)) {
										{
											char c = (char)(nextChar & 0xff);
											if ((c == ' ') || (c == '_') || (c == 13) || (c == 91)) {
												c = (char)(prevNewChar & 0xff);
												if (!((c == ' ') || (c == '_') || (c == 13) || (c == 93))) {
													if (evviVel.__Global.CharIsPatah(saveChar) && (theChar2 == 0)) {
														{
															int pos = theChars.NumChars();
															theChar = (priorConsonant);
															UnsignedByte tmpNewChar1 = UnsignedByte.valueOf(theChar);
															UnsignedByte tmpNewChar2 = UnsignedByte.valueOf(theChar2);
															{
																VarParameter<UnsignedByte> newChar1Ref = new VarParameter<UnsignedByte>(tmpNewChar1);
																VarParameter<UnsignedByte> newChar2Ref = new VarParameter<UnsignedByte>(tmpNewChar2);
																evviVel.__Global.HebrewToTransliterateChar(newChar1Ref, newChar2Ref, Cur3NewChar, prevNewChar, priorConsonant, nextChar, nextNextChar, true, isEndOfWord, isLastQamatsHatuf, true);
																tmpNewChar1 = newChar1Ref.Value;
																tmpNewChar2 = newChar2Ref.Value;
															}
															theChar = (tmpNewChar1.byteValue());
															theChar2 = (tmpNewChar2.byteValue());
															if (theChar2 == 0) {
																theChars.SetCharAtIndex((byte) 'a', pos - 1 - 1);
																theChars.SetCharAtIndex(theChar, pos - 1);
															} else {
																theChars.SetCharAtIndex((byte) 'a', pos - 2 - 1);
																theChars.SetCharAtIndex(theChar, pos - 1 - 1);
																theChars.SetCharAtIndex(theChar2, pos - 1);
															}
														}
													}
												}
											}
										}
									}
									} else if (language == 2) {
										//an upper-case letter makes a preceding rough breathing upper case
										if (((theChar & 0xff) >= 'A') && ((theChar & 0xff) <= 'Z')
												&& (theChars.CharAtIndex(theChars.NumChars() - 1) == 'h'))
											theChars.SetCharAtIndex((byte) 'H', theChars.NumChars() - 1);

										//a rough breathing after a lower-case letter is moved back before it
										if ((theChar == 'h') && (((Cur2NewChar & 0xff) >= 'a') && ((Cur2NewChar & 0xff) <= 'z')))
											if (theChar2 != 0) {
												// When a second byte was appended after the 'h', the
												// 'h' is the next-to-last byte, so its position is
												// NumChars() - 1.
												VarParameter<TCharArray> cp = new VarParameter<TCharArray>(theChars);
												MoveRoughBreathing(cp, theChars.NumChars() - 1);
												theChars = cp.Value;
											} else {
												VarParameter<TCharArray> cp = new VarParameter<TCharArray>(theChars);
												MoveRoughBreathing(cp, theChars.NumChars());
												theChars = cp.Value;
											}
								}

								// Context shifts one place: Cur2NewChar becomes this source byte,
								// prevNewChar the one before it except across a dagesh,
								// Cur3NewChar the one before that, and priorConsonant the last
								// source byte that produced output.
								Cur3NewChar = prevNewChar;
								if (!evviVel.__Global.CharIsDagesh(saveChar)) {
									prevNewChar = Cur2NewChar;
								}
								Cur2NewChar = saveChar;
								if ((theChar != 0))
									priorConsonant = saveChar;
								i = (short) (i + 1);
							} while (!(i == stop + 1));
					}
				}
				sEnglishInflect.Value = theChars.CharArrayToString();

			}
		}
	

	/**
	 * Decodes a stored word handle. Negative handles are ordinary words: with more than 32500
	 * words in the list, -5 becomes 32505; otherwise it becomes its absolute value, 5.
	 * Non-negative handles come back unchanged, flagged as punctuation above 32500 and as a
	 * variant at exactly 32767, which is punctuation as well.
	 */
	static public int GetActualWdNum(int maxWords, short wdNum, @ValueTypeParameter VarParameter<Boolean> isPunct, @ValueTypeParameter VarParameter<Boolean> isVariant )
	{
	int  result = wdNum;
	
		if (wdNum < 0)
			{
				isPunct.Value = Boolean.FALSE;
				isVariant.Value = Boolean.FALSE;
				if (maxWords > 32500)
					result = 32500 - result;
				else
					result = zenroVio.__Global.ABS(result);
			}
		else
			{
				isPunct.Value = wdNum > 32500;
				isVariant.Value = wdNum == 32767;
			}

		return result;
	}



	// ---- merged from __Global.8.java ----


	public static void VerifyGlossFileLocation(String fileName, boolean checkCreationDate)
	{
		// Reconciles two copies of fileName, one in managed folder 12 and one in folder 1, before
		// the file is opened. When both lookups report code 0, the newer copy by creation date
		// (checkCreationDate) or modification date wins: a newer folder-1 file replaces the
		// folder-12 file, otherwise the folder-1 file is deleted. When the folder-12 lookup
		// reports -43 and the folder-1 lookup 0, the folder-1 file is moved in. Nothing happens
		// without folder 12.
		short eCode = 0;
		short oldECode = 0;
		long accFolderFileDate = 0, glossFolderFileDate = 0, glossFolderFileModDate = 0;
		TFile glossFolderFile = null;
		TFile accFolderFile = null;
		SettingsManager mySettingsManager = SettingsManager.GetInstance();
		// managed folder 12 is the gloss folder, managed folder 1 the acc folder
		if (mySettingsManager.mManagedFoldersArray[12] != null)
		{
			TFile glossFolder = mySettingsManager.mManagedFoldersArray[12];
			VarParameter<Short> eCodeParam = new VarParameter<>(eCode);
			VarParameter<TFile> glossFileParam = new VarParameter<>(glossFolderFile);
			boolean glossFolderOK = zalviVan.__Global.CreateFileInFolderOK(fileName, glossFolder, eCodeParam, glossFileParam);
			eCode = eCodeParam.Value;
			glossFolderFile = glossFileParam.Value;
			boolean err = !glossFolderOK;
			if (!err)
			{
				TFile accFolder = SettingsManager.GetInstance().mManagedFoldersArray[1];
				VarParameter<Short> oldECodeParam = new VarParameter<>(oldECode);
				VarParameter<TFile> accFileParam = new VarParameter<>(accFolderFile);
				boolean accFolderOK = zalviVan.__Global.CreateFileInFolderOK(fileName, accFolder, oldECodeParam, accFileParam);
				oldECode = oldECodeParam.Value;
				accFolderFile = accFileParam.Value;
				err = !accFolderOK;
			}
			if (!err)
			{
				if (eCode == 0 && oldECode == 0)
				{
					if (checkCreationDate)
					{
						VarParameter<Long> accDateParam = new VarParameter<>(accFolderFileDate);
						boolean accDateOK = zalviVan.__Global.GetTFileCreationDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(accFolderFile, accDateParam);
						accFolderFileDate = accDateParam.Value;
						err = !accDateOK;
						if (!err)
						{
							VarParameter<Long> glossDateParam = new VarParameter<>(glossFolderFileDate);
							boolean glossDateOK = zalviVan.__Global.GetTFileCreationDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(glossFolderFile, glossDateParam);
							glossFolderFileDate = glossDateParam.Value;
							err = !glossDateOK;
						}
					}
					else
					{
						VarParameter<Long> accDateParam = new VarParameter<>(accFolderFileDate);
						boolean accDateOK = zalviVan.__Global.GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(accFolderFile, accDateParam);
						accFolderFileDate = accDateParam.Value;
						err = !accDateOK;
						if (!err)
						{
							VarParameter<Long> glossDateParam = new VarParameter<>(glossFolderFileDate);
							boolean glossDateOK = zalviVan.__Global.GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(glossFolderFile, glossDateParam);
							glossFolderFileDate = glossDateParam.Value;
							err = !glossDateOK;
						}
					}
					if (!err)
					{
						// Equal dates count as not newer, so the folder-1 copy is deleted in that
						// case.
						boolean copyAccFolderFileToGlossFolder = accFolderFileDate > glossFolderFileDate;
						// With creation dates compared, a folder-12 file whose modification date
						// differs from its creation date is backed up inside folder 12 before it
						// is replaced; the backup's code becomes eCode, and a nonzero code skips
						// the delete.
						if (copyAccFolderFileToGlossFolder && checkCreationDate)
						{
							VarParameter<Long> modDateParam = new VarParameter<>(glossFolderFileModDate);
							boolean modDateOK = zalviVan.__Global.GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(glossFolderFile, modDateParam);
							glossFolderFileModDate = modDateParam.Value;
							err = !modDateOK;
							if (!err && glossFolderFileModDate != glossFolderFileDate)
							{
								TFile backupFolder = mySettingsManager.mManagedFoldersArray[12];
								VarParameter<Boolean> backupErrParam = new VarParameter<>(err);
								short backupECode = p030Settings.__Global.BackupTFile(fileName, backupFolder, backupErrParam);
								err = backupErrParam.Value;
								eCode = backupECode;
							}
						}
						if (copyAccFolderFileToGlossFolder)
						{
							if (eCode == 0)
							{
								VarParameter<Boolean> deleteErrParam = new VarParameter<>(err);
								zalviVan.__Global.DeleteTFile(glossFolderFile, true, deleteErrParam);
								err = deleteErrParam.Value;
							}
							if (!err)
							{
								zalviVan.__Global.MoveFileToFolderOK(accFolderFile, mySettingsManager.mManagedFoldersArray[12]);
							}
						}
						else
						{
							// the error result of this delete is not used
							VarParameter<Boolean> deleteErrParam = new VarParameter<>(err);
							zalviVan.__Global.DeleteTFile(accFolderFile, true, deleteErrParam);
						}
					}
				}
				else if (eCode == -43 && oldECode == 0)
				{
					zalviVan.__Global.MoveFileToFolderOK(accFolderFile, mySettingsManager.mManagedFoldersArray[12]);
				}
			}
			// Both file objects are disposed whatever the outcome above.
			VarParameter<TFile> glossDisposeParam = new VarParameter<>(glossFolderFile);
			zalviVan.__Global.DoDisposeTFile(glossDisposeParam);
			glossFolderFile = glossDisposeParam.Value;
			VarParameter<TFile> accDisposeParam = new VarParameter<>(accFolderFile);
			zalviVan.__Global.DoDisposeTFile(accDisposeParam);
			accFolderFile = accDisposeParam.Value;
		}
	}

	static void UpdateGreekTagPtrs()
	{
		// Rebuilds the per-part Greek field orders from the saved order fGkTagOrder, whose first
		// 15 entries number the fields of all parts together. For each part the order is walked
		// and each field that part has is appended, renumbered to the part's own position; unused
		// slots stay 0, which ends TagCodeToName's walk. A first entry of 0 or less leaves every
		// array zero.
		short iEnd = 0, iCount = 0, iPart = 0, iPartEnd = 0, i = 0, iPtr = 0, iBlankPtrs = 0;
		short[] blankPtrs = new short[20];
		short[] refPtrs = p030Settings.__Global.gExtraDefault.fGkTagOrder;
		iBlankPtrs = 20;
		for (i = 1, iEnd = iBlankPtrs; i <= iEnd; i++)
		{
			blankPtrs[i - 1] = 0;
		}
		// Arrays.copyOf gives each part its own zeroed 20-entry array, so arrays from an earlier
		// rebuild are replaced rather than edited.
		gGreekTagPtrs.adject = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gGreekTagPtrs.article = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gGreekTagPtrs.conj = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gGreekTagPtrs.noun = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gGreekTagPtrs.pronoun = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gGreekTagPtrs.verb = Arrays.copyOf(blankPtrs, blankPtrs.length);
		if (refPtrs[0] > 0)
			for (iPart = 1, iPartEnd = 6; iPart <= iPartEnd; iPart++)
			{
				iCount = 0;
				for (i = 1; i <= 15; i++)
				{
					iPtr = refPtrs[i - 1];
					switch (iPart)
					{
						// Example: a saved order starting 6, 4, 12 gives adject entries 3, 1, 6,
						// because shared fields 4 to 8 become positions 1 to 5 and field 12
						// becomes 6.
						case 1:	//adjectives
						{
							if (iPtr == 12)
							{
								iCount++;
								gGreekTagPtrs.adject[iCount - 1] = 6;
							}
							else if (iPtr >= 4 && iPtr <= 8)
							{
								iCount++;
								gGreekTagPtrs.adject[iCount - 1] = (short) (iPtr - 3);
							}
							break;
						}
						case 2:	//articles
						{
							if (iPtr >= 4 && iPtr <= 6)
							{
								iCount++;
								gGreekTagPtrs.article[iCount - 1] = (short) (iPtr - 3);
							}
							break;
						}
						case 3:	//conjunctions
						{
							if (iPtr <= 2)
							{
								iCount++;
								gGreekTagPtrs.conj[iCount - 1] = iPtr;
							}
							break;
						}
						case 4:	//nouns
							if (iPtr >= 4 && iPtr <= 6)
							{
								iCount++;
								gGreekTagPtrs.noun[iCount - 1] = (short) (iPtr - 3);
							}
							else if (iPtr == 8)
							{
								iCount++;
								gGreekTagPtrs.noun[iCount - 1] = 4;
							}
							else if (iPtr == 12)
							{
								iCount++;
								gGreekTagPtrs.noun[iCount - 1] = 5;
							}
							break;
						case 5:	//pronouns
							if (iPtr == 1 || iPtr == 2)
							{
								iCount++;
								gGreekTagPtrs.pronoun[iCount - 1] = iPtr;
							}
							else if (iPtr >= 4 && iPtr <= 6)
							{
								iCount++;
								gGreekTagPtrs.pronoun[iCount - 1] = (short) (iPtr - 1);
							}
							break;
						// Verb renumbering: 3 becomes 1, 5 becomes 2, 9 to 11 become 3 to 5, 12
						// becomes 9, and 13 to 15 become 6 to 8.
						case 6:	//verbs
						{
							if (iPtr == 3)
							{
								iCount++;
								gGreekTagPtrs.verb[iCount - 1] = 1;
							}
							else if (iPtr == 5)
							{
								iCount++;
								gGreekTagPtrs.verb[iCount - 1] = 2;
							}
							else if (iPtr >= 9 && iPtr <= 11)
							{
								iCount++;
								gGreekTagPtrs.verb[iCount - 1] = (short) (iPtr - 6);
							}
							else if (iPtr == 12)
							{
								iCount++;
								gGreekTagPtrs.verb[iCount - 1] = 9;
							}
							else if (iPtr >= 13 && iPtr <= 15)
							{
								iCount++;
								gGreekTagPtrs.verb[iCount - 1] = (short) (iPtr - 7);
							}
							break;
						}
					}
				}
			}
	}

	static void UpdateHebrewTagPtrs()
	{
		// Same scheme for Hebrew over the first 8 entries of fHebTagOrder: adjectives take 5 to 7
		// as 1 to 3, nouns 1 and 5 to 7 as 1 to 4, pronouns 1 and 4 to 6 as 1 to 4, suffixes 4 to
		// 7 as 1 to 4, and verbs 2 to 8 as 1 to 7.
		short iEnd = 0, iCount = 0, iPart = 0, iPartEnd = 0, i = 0, iPtr = 0, iBlankPtrs = 0;
		short[] blankPtrs = new short[20];
		short[] refPtrs = p030Settings.__Global.gExtraDefault.fHebTagOrder;
		iBlankPtrs = 20;
		for (i = 1, iEnd = iBlankPtrs; i <= iEnd; i++)
		{
			blankPtrs[i - 1] = 0;
		}
		gHebrewTagPtrs.adject = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gHebrewTagPtrs.noun = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gHebrewTagPtrs.pronoun = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gHebrewTagPtrs.suffix = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gHebrewTagPtrs.verb = Arrays.copyOf(blankPtrs, blankPtrs.length);
		if (refPtrs[0] > 0)
			for (iPart = 1, iPartEnd = 5; iPart <= iPartEnd; iPart++)
			{
				iCount = 0;
				for (i = 1; i <= 8; i++)
				{
					iPtr = refPtrs[i - 1];
					switch (iPart)
					{
						case 1:	//adjectives
						{
							if (iPtr >= 5 && iPtr <= 7)
							{
								iCount++;
								gHebrewTagPtrs.adject[iCount - 1] = (short) (iPtr - 4);
							}
							break;
						}
						case 2:	//nouns
							if (iPtr == 1)
							{
								iCount++;
								gHebrewTagPtrs.noun[iCount - 1] = iPtr;
							}
							else if (iPtr >= 5 && iPtr <= 7)
							{
								iCount++;
								gHebrewTagPtrs.noun[iCount - 1] = (short) (iPtr - 3);
							}
							break;
						case 3:	//pronouns
							if (iPtr == 1)
							{
								iCount++;
								gHebrewTagPtrs.pronoun[iCount - 1] = iPtr;
							}
							else if (iPtr >= 4 && iPtr <= 6)
							{
								iCount++;
								gHebrewTagPtrs.pronoun[iCount - 1] = (short) (iPtr - 2);
							}
							break;
						case 4:	//suffixes
						{
							if (iPtr == 4 || iPtr == 5 || iPtr == 6 || iPtr == 7)
							{
								iCount++;
								gHebrewTagPtrs.suffix[iCount - 1] = (short) (iPtr - 3);
							}
							break;
						}
						case 5:	//verbs
						{
							if (iPtr == 2 || iPtr == 3 || iPtr == 4 || iPtr == 5 || iPtr == 6 || iPtr == 7 || iPtr == 8)
							{
								iCount++;
								gHebrewTagPtrs.verb[iCount - 1] = (short) (iPtr - 1);
							}
							break;
						}
					}
				}
			}
	}

	/**
	 * Needs to run after the saved tag orders change and before TagCodeToName, because the
	 * Map*TagPart methods read these arrays whenever the first order entry is positive.
	 */
	public static void UpdateAllTagPtrs()
	{
		UpdateGreekTagPtrs();
		UpdateHebrewTagPtrs();
	}

	public static String GetGlossFileName(TGloss gloss)
	{
		String result = zalviVan.__Global.GetFileNameWithExt(gloss.fTheGlossFile);
		return result;
	}

	public static void StripKeySuffix(VarParameter<String> name)
	{
		// Removes one trailing 'S', or failing that a trailing "-G/K" when the name is longer than
		// those four characters; at most one suffix goes, and the name must not be empty. Example:
		// "ABC-G/K" gives "ABC", while "ABC-G/KS" only loses the 'S'.
		if (name.Value.charAt(name.Value.length() - 1) == 'S')
			zenroVio.__Global.DELETE(name, name.Value.length(), 1);
		else if (name.Value.length() > "-G/K".length())
			if ("-G/K".equals(zenroVio.__Global.COPY(name.Value, name.Value.length() - ("-G/K".length()) + 1, "-G/K".length())))
				zenroVio.__Global.DELETE(name, name.Value.length() - ("-G/K".length()) + 1, "-G/K".length());
	}

	public static boolean SupportsInterlinear(short iLanguage, String sAbbr, boolean checkFullSupport)
	{
		// Language 1 abbreviations ending in "-LEM" are refused in both modes. With
		// checkFullSupport, language 1 also refuses a "VULG" prefix, languages 3, 6, 7 and 8 need
		// one of the prefixes BHS, DSS, SAMAR, HMT or DHNTS, and language 2 needs GNT, NA2, UBS4
		// or LXX; other languages keep the earlier result. COPY(s, 1, n) takes the first n
		// characters.
		boolean isOK = true;
		if (iLanguage == 1 && sybeVik.__Global.StrEndsIn(sAbbr, "-LEM", false))
			isOK = false;
		if (checkFullSupport == true)
		{
			switch (iLanguage)
			{
				case 1:
					if (sybeVik.__Global.StrEndsIn(sAbbr, "-LEM", false))
						isOK = false;
					if (lanroRo.__Global.EqualStrings("VULG", zenroVio.__Global.COPY(sAbbr, 1, 4)))
						isOK = false;
					break;
				case 3:
				case 6:
				case 7:
				case 8:
					isOK = lanroRo.__Global.EqualStrings("BHS", zenroVio.__Global.COPY(sAbbr, 1, 3)) == true;
					if (isOK == false)
						isOK = lanroRo.__Global.EqualStrings("DSS", zenroVio.__Global.COPY(sAbbr, 1, 3)) == true;
					if (isOK == false)
						isOK = lanroRo.__Global.EqualStrings("SAMAR", zenroVio.__Global.COPY(sAbbr, 1, 5)) == true;
					if (isOK == false)
						isOK = lanroRo.__Global.EqualStrings("HMT", zenroVio.__Global.COPY(sAbbr, 1, 3)) == true;
					if (isOK == false)
						isOK = lanroRo.__Global.EqualStrings("DHNTS", zenroVio.__Global.COPY(sAbbr, 1, "DHNTS".length())) == true;
					break;
				case 2:
					isOK = lanroRo.__Global.EqualStrings("GNT", zenroVio.__Global.COPY(sAbbr, 1, 3)) == true;
					if (isOK == false)
						isOK = lanroRo.__Global.EqualStrings("NA2", zenroVio.__Global.COPY(sAbbr, 1, 3)) == true;
					if (isOK == false)
						isOK = lanroRo.__Global.EqualStrings("UBS4", zenroVio.__Global.COPY(sAbbr, 1, 4)) == true;
					if (isOK == false)
						isOK = lanroRo.__Global.EqualStrings("LXX", zenroVio.__Global.COPY(sAbbr, 1, 3)) == true;
					break;
			}
		}
		return isOK;
	}


	// ---- merged from __Global.9.java ----


    public static boolean InterlinearMakesSense(TProtoVersion baseVersion, short rowLanguage, int rowFlags,
                                                final String rowAbbr) {
        // Decides whether a row of language rowLanguage and abbreviation rowAbbr can sit under
        // baseVersion; a base language not listed gives false. Language-1 bases accept any non-LXX
        // row. Bases of 3, 6, 7 or 8 accept rows of language 1 or their own, plus non-LXX
        // language-2 rows when the base uses key numbers. A non-LXX language-2 base accepts
        // non-LXX rows of language 1 or 2 and language-3 rows with bit 0x0400 of rowFlags set; an
        // LXX base accepts only LXX rows.
        boolean isOK = false;

        // The LXX checks compare the first three characters of the version abbreviations.
        switch (baseVersion.fLanguage) {
            case 1:
                isOK = (!RemObjects.Elements.System.__Global.op_Equality(
                        zenroVio.__Global.COPY(rowAbbr, 1, 3), "LXX"));
                break;
            case 3:
            case 6:
            case 7:
            case 8:
                isOK = ((rowLanguage == 1) || (rowLanguage == baseVersion.fLanguage));
                if ((!isOK) && baseVersion.fUseKeyNumber) {
                    isOK = ((rowLanguage == 2) &&
                            (!RemObjects.Elements.System.__Global.op_Equality(
                                    zenroVio.__Global.COPY(rowAbbr, 1, 3), "LXX")));
                }
                break;
            case 2:
                if (!RemObjects.Elements.System.__Global.op_Equality(
                        zenroVio.__Global.COPY(baseVersion.fVersionAbbr, 1, 3), "LXX")) {
                    isOK = ((rowLanguage == 1) ||
                            (rowLanguage == 2));
                    if (isOK) isOK = !RemObjects.Elements.System.__Global.op_Equality(
                            zenroVio.__Global.COPY(rowAbbr, 1, 3), "LXX");
                    if (!isOK) isOK = ((rowLanguage == 3) &&
                            ((rowFlags & 0x0400) != 0x0000));
                } else {
                    isOK = (RemObjects.Elements.System.__Global.op_Equality(
                            zenroVio.__Global.COPY(rowAbbr, 1, 3), "LXX"));
                }
                break;
        }
        return isOK;
    }

    public static boolean MTLXXInterlinearMakesSense(final String versAbbr) {
        // True when versAbbr starts with "LXX" or "BHS"; otherwise true only for exactly "HMT-W4".
        // Example: "BHS-W4" gives true, "HMT-W4" true, "HMT" false.
        return !(RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(versAbbr, 1, 3), "LXX") ?
                true : RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(versAbbr, 1, 3), "BHS"))
                ? RemObjects.Elements.System.__Global.op_Equality(versAbbr, "HMT-W4") : true;
    }

    public static boolean CreateTVersionFromFileOK(TFile inFile, short inDocNum, VarParameter<TVersion> outVersion) {
        // A null file gives false and a null outVersion. Otherwise the TVersion constructor
        // reports failure through its flag, and ITVersion is called on the new object either way,
        // so outVersion holds an object even when the result is false.
        boolean NotOK = false;
        outVersion.Value = null;
        NotOK = (inFile == null);
        if (NotOK) return (!NotOK);
        VarParameter<Boolean> VareNotOK = new VarParameter<>(NotOK);
        outVersion.Value = new TVersion(inFile, (short) inDocNum, VareNotOK);
        NotOK = VareNotOK.Value;
        outVersion.Value.ITVersion();
        return (!NotOK);
    }

    public static void GetSyntaxBkIndexFromVsNum(TVersion theVersion, short databaseNum, int corrVsNum,
                                          @ValueTypeParameter VarParameter<Short> bkIndex) {
        // Finds the 1-based syntax book group that contains the book of corrVsNum, or 0 when the
        // database slot has no syntax or no group matches. A group covers books bookOffset + 1 to
        // bookOffset + numBooks. Example: groups (0, 39) and (39, 27) put book 40 in group 2.
        short bkNum = 0;
        boolean gotIt = false;
        TSyntax syntax = null;
        VarParameter<Short> Varebk_Num = new VarParameter<>(bkNum);
        theVersion.fVsTable.AbsVsToBk((short) corrVsNum, Varebk_Num);
        bkNum = Varebk_Num.Value;
        bkIndex.Value = (short) 0;
        gotIt = false;
        if (theVersion.fVersionSyntax[databaseNum] != null) {
            syntax = theVersion.fVersionSyntax[databaseNum];
            while (!((bkIndex.Value >= syntax.fNumSyntaxBookGroups) || (gotIt))) {
                bkIndex.Value = (short) (bkIndex.Value + 1);
                gotIt =
                        (bkNum > syntax.fSyntaxBookGroups[bkIndex.Value - 1].
                                bookOffset) && (bkNum <= (syntax.fSyntaxBookGroups[bkIndex.Value - 1].bookOffset +
                        syntax.fSyntaxBookGroups[bkIndex.Value - 1].numBooks));
            }
        }
        if (!gotIt) {
            bkIndex.Value = (short) 0;
        }
    }

    static boolean GetSyntaxVsOffsetOK(TVersion theVersion, short databaseNum, int corrVsNum,
                                       @ValueTypeParameter VarParameter<Integer> offset) {
        // Looks up the verse offset stored for the group of corrVsNum in fBkOffsets; returns false
        // with 0 when no group holds the verse.
        short bkIndex = 0;
        VarParameter<Short> Varebk_Index = new VarParameter<>(bkIndex);
        GetSyntaxBkIndexFromVsNum(theVersion, (short) databaseNum, corrVsNum, Varebk_Index);
        bkIndex = Varebk_Index.Value;
        boolean bkIndexFound = bkIndex > 0;
        if (bkIndexFound) {
            offset.Value = theVersion.fVersionSyntax[databaseNum].fBkOffsets[bkIndex - 1];
        } else {
            offset.Value = 0;
        }
        return bkIndexFound;
    }


    public static void GetSyntaxSentenceVsOffset(TVersion theVersion, short databaseNum, int corrVsNum,
                                    @ValueTypeParameter VarParameter<Integer> vsOffset, boolean isForward) {
        // Counts in vsOffset how many verses must be stepped from corrVsNum, forward or backward,
        // to reach a verse whose syntax text holds a sentence start "[N"; the starting verse only
        // counts when the marker opens its text. A missing syntax in the requested slot falls back
        // to slot 0. With no syntax at all, or once the index leaves 1..maxSyntaxVerses, it stops
        // with the count reached so far.
        int maxSyntaxVerses = 0;
        int offset = 0;
        int syntaxIndex = 0;
        int iChar = 0;
        int numChars = 0;
        TLongIntArray thePtrs = null;
        TCharArray theChars = null;
        boolean NotOK = false;
        vsOffset.Value = 0;
        NotOK = (theVersion.fVersionSyntax[databaseNum] == null);
        if ((NotOK) && (theVersion.fVersionSyntax[0] != null)) {
            NotOK = false;
            databaseNum = 0;
        }
        if (!NotOK) {
            VarParameter<Integer> VarEmaxSyntaxVerses = new VarParameter<>(maxSyntaxVerses);
            VarParameter<Boolean> VarENotOK = new VarParameter<>(NotOK);
            // Only the verse count is used from this call; the pointer array it returns is not
            // kept.
            theVersion.fVersionSyntax[databaseNum].fTextList.GetTextPointers(true, new VarParameter<>(thePtrs),
                    VarEmaxSyntaxVerses, VarENotOK);
            maxSyntaxVerses = VarEmaxSyntaxVerses.Value;
            NotOK = VarENotOK.Value;
        }
        if (!NotOK) {
            VarParameter<Integer> VarEOffset = new VarParameter<>(offset);
            NotOK = !GetSyntaxVsOffsetOK(theVersion, (short) databaseNum, corrVsNum, VarEOffset);
            offset = VarEOffset.Value;
        }
        theChars = new TCharArray(0);
        boolean gotIt = false;
        while (!(gotIt || NotOK)) {
            // 32767 + corrVsNum undoes the book-1 offset of absolute verse numbers; example:
            // corrVsNum -32760 with offset 0 is syntax index 7.
            syntaxIndex = 32767 + corrVsNum - offset;
            NotOK = ((syntaxIndex <= 0) || (syntaxIndex > maxSyntaxVerses));
            if (!NotOK) {
                VarParameter<Integer> VarEnumChars = new VarParameter<>(numChars);
                VarParameter<Boolean> VarENotOK = new VarParameter<>(NotOK);
                theVersion.fVersionSyntax[databaseNum].SyntaxFromWdPtrs(syntaxIndex, true, theChars, VarEnumChars,
                        VarENotOK);
                numChars = VarEnumChars.Value;
                NotOK = VarENotOK.Value;
                gotIt = numChars > 0;
                if (gotIt) {
                    // Look for a "[N" marker in the syntax text
                    gotIt = false;
                    iChar = 0;
                    // After the scan iChar points at the 'N', so iChar <= 1 means '[' was the
                    // first character.
                    while (!((gotIt) || (iChar >= numChars))) {
                        if ((theChars.CharAtIndex(iChar) & 0xff) == 0x5B) {
                            iChar++;
                            gotIt = (theChars.CharAtIndex(iChar) & 0xff) == 0x4E;
                        }
                        if (!gotIt) {
                            iChar++;
                        }
                    }
                    if (vsOffset.Value == 0) {
                        gotIt = iChar <= 1;
                    }
                }
                if (!gotIt) {
                    vsOffset.Value = vsOffset.Value + 1;
                    if (isForward) {
                        corrVsNum = corrVsNum + 1;
                    } else {
                        corrVsNum = corrVsNum - 1;
                    }
                }
            }
        }
    }


    public static void FillInflectedWords(TVersion theVersion, TLongIntArray theInflect, TLongIntArray newVerse,
                                          short databaseNum, int corrVsNum, int vsOffset,
                                          int numBranches, int maxVsNum,
                                          @ValueTypeParameter VarParameter<Integer> numVerses,
                                          @ValueTypeParameter VarParameter<Integer> totalWords) {
        // Collects the word handles of consecutive verses into theInflect, starting vsOffset
        // verses before corrVsNum, and writes the running word total after each verse into
        // newVerse at that verse's 1-based count. The first pass reads until the words of the
        // verses past the offset exceed numBranches, or until maxVsNum or a read error; a second
        // pass then reads on to the next sentence start found by GetSyntaxSentenceVsOffset.
        // numVerses counts only the verses past the offset.
        int iRepeat, iVerse, numInflect, iCount, numExtraVs, totalDisplayWds;
        boolean NotOK, displayFilled, gotIt;

        numVerses.Value = 0;
        totalWords.Value = 0;
        NotOK = false;
        TLongIntArray tempInflect = new TLongIntArray();

        displayFilled = false;
        gotIt = false;
        iVerse = corrVsNum - 1 - vsOffset;
        iCount = 0;
        totalDisplayWds = 0;
        iRepeat = 0;
        numExtraVs = 0;
        do {
            iRepeat++;
            while (!((gotIt) || (NotOK))) {
                iVerse++;
                iCount++;

                // Get the verse contents...

                numInflect = 0;
                VarParameter<Integer> eNumInflect = new VarParameter<>(numInflect);
                VarParameter<Boolean> eNotOK = new VarParameter<>(NotOK);
                // Reads verse iVerse's word handles into tempInflect; MoveLongIntArray then copies
                // them after the words already gathered.
                theVersion.fTextList.GetTextUnit(iVerse, true, (short) 0, tempInflect,
                        eNumInflect, eNotOK);
                numInflect = eNumInflect.Value;
                NotOK = eNotOK.Value;
                if (!NotOK) {
                    sybeVik.__Global.MoveLongIntArray(tempInflect, 0, totalWords.Value, numInflect, theInflect);
                    totalWords.Value = totalWords.Value + numInflect;
                    newVerse.SetLongIntAtIndex(totalWords.Value, iCount);
                }

                if (iRepeat == 1) {
                    // gotIt takes displayFilled from before this verse's words are counted, so the
                    // first pass reads one more verse after the total first passes numBranches.
                    gotIt = displayFilled;
                } else {
                    numExtraVs = numExtraVs - 1;
                    gotIt = numExtraVs <= 0;
                }

                if ((!NotOK) && (iCount > vsOffset)) {
                    totalDisplayWds = totalDisplayWds + numInflect;
                    displayFilled = totalDisplayWds > numBranches;
                    numVerses.Value = numVerses.Value + 1;
                }

                if (!gotIt) {
                    gotIt = iVerse >= maxVsNum;
                }
            }

            gotIt = false;
            // After the first pass, extend to the end of the syntax sentence
            if ((iRepeat == 1) && (!NotOK))
            {
                // Counts forward from the last verse read; a result of 0 ends the outer loop
                // without a second pass.
                VarParameter<Integer> eNumExtraVs = new VarParameter<>(numExtraVs);
                GetSyntaxSentenceVsOffset(theVersion, (short) databaseNum, iVerse, eNumExtraVs, true);
                numExtraVs = eNumExtraVs.Value;
            }
        } while (!((iRepeat >= 2) || (numExtraVs <= 0) || (NotOK)));


        // Clean up...
        tempInflect.Clear();
    }

    public static void GetSyntaxInfo (TVersion theVersion,
                                     short databaseNum, int corrVsNum, int vsOffset,
                                     @ValueTypeParameter VarParameter<Integer> numVerses,
                                     AcArrayList<SyntaxWdRec> syntaxInfo,
                                     boolean fromInstantParse,
                                     @ValueTypeParameter VarParameter<Integer> numSyntaxWds,
                                     @ValueTypeParameter VarParameter<Boolean> hasSyntax) {
        // Gathers syntax word pointers and syntax text for numVerses verses from corrVsNum, plus
        // vsOffset earlier verses, and parses them into syntaxInfo with ParseSyntaxInfo; hasSyntax
        // reports success. numVerses is cut down when the range would pass the last syntax verse.
        // For an instant parse over several verses the records of the earlier verses are removed,
        // so the list starts at corrVsNum's verse.
        int maxSyntaxVerses = 0;
        int offset = 0;
        int iCount = 0;
        int syntaxIndex = 0;
        int theCount = 0;
        int syntaxWdRef = 0;
        int numData = 0;
        int saveInitNum = 0;
        TLongIntArray thePtrs = null;
        boolean NotOK = false;
        TTextList fTextList = null;

        numSyntaxWds.Value = 0;
        NotOK = theVersion.fVersionSyntax[databaseNum] == null;
        if ((NotOK) && (theVersion.fVersionSyntax[0] != null)) {
            NotOK = false;
            databaseNum = 0;
        }
        if (!NotOK) {
            VarParameter<Integer> VareMaxSyntaxVerses = new VarParameter<>(maxSyntaxVerses);
            VarParameter<Boolean> VareNotOK = new VarParameter<>(NotOK);
            fTextList = theVersion.fVersionSyntax[databaseNum].fTextList;
            fTextList.GetTextPointers(true, new VarParameter<>(thePtrs),
                    VareMaxSyntaxVerses, VareNotOK);
            maxSyntaxVerses = VareMaxSyntaxVerses.Value;
            NotOK = VareNotOK.Value;
        }
        if (!NotOK) {
            VarParameter<Integer> VarEOffset = new VarParameter<>(offset);
            NotOK = !GetSyntaxVsOffsetOK(theVersion, (short) databaseNum,
                    corrVsNum, VarEOffset);
            offset = VarEOffset.Value;
        }
        if (!NotOK) {
            syntaxIndex = 32767 + corrVsNum - offset;
            NotOK = (syntaxIndex <= 0) || (syntaxIndex > maxSyntaxVerses);
        }
        // Example: with 100 syntax verses, index 98 and numVerses 5, numVerses becomes 3.
        if ((!NotOK) && ((numVerses.Value - 1 + syntaxIndex) > maxSyntaxVerses)) {
            numVerses.Value = maxSyntaxVerses - syntaxIndex + 1;
        }

        if (!NotOK) {
            TCharArray theCharsData = new TCharArray(0);

            TLongIntArray theData = new TLongIntArray();
            TLongIntArray syntaxWdInfo = new TLongIntArray();
            TCharArray theSyntaxH = new TCharArray(0);
            int numChars = 0;

            // Set the starting syntax verse index, and the maximum verse count...

            short maxCount = (short) (short) (numVerses.Value + vsOffset);
            int saveSyntaxIndex = syntaxIndex - 1;
            // Backing up vsOffset verses stops at index 1, and maxCount shrinks by what could not
            // be backed up. Example: index 3, vsOffset 5 and numVerses 4 give start 1 and maxCount
            // 6.
            if (vsOffset > 0) {
                if (syntaxIndex > vsOffset) {
                    syntaxIndex = syntaxIndex - vsOffset;
                } else {
                    maxCount = (short) (short) (numVerses.Value + syntaxIndex - 1);
                    syntaxIndex = 1;
                }
            }

            // Now get the syntax data for the ensuing verses...

            boolean doRefCount = true;   //  And get the ref count for the FIRST verse
            numSyntaxWds.Value = 0;
            iCount = 0;

            NotOK = false;

            while (!((iCount >= maxCount) || (NotOK))) {
                iCount++;

                VarParameter<Integer> VarENumData = new VarParameter<>(numData);
                VarParameter<Integer> VarETheCount = new VarParameter<>(theCount);
                VarParameter<Boolean> VarENotOK = new VarParameter<>(NotOK);
                // The first call also returns the ref count that ParseSyntaxInfo subtracts from
                // every word pointer.
                fTextList.GetSyntaxTextUnit(syntaxIndex, doRefCount, theData, VarENumData,
                        VarETheCount, VarENotOK);

                numData = VarENumData.Value;
                theCount = VarETheCount.Value;
                NotOK = VarENotOK.Value;

                if (doRefCount) {
                    syntaxWdRef = theCount;       //  This is the ref verse count in the Syntax table
                    doRefCount = false;           //  Skip this branch for later verses
                }

                if (!NotOK) {
                    sybeVik.__Global.MoveLongIntArray(theData, 0, numSyntaxWds.Value, numData, syntaxWdInfo);
                    numSyntaxWds.Value = numSyntaxWds.Value + numData;

                    // Now get the syntax vector text for this verse, and add it to the master...

                    VarParameter<Integer> VarENumChars = new VarParameter<>(numData);
                    VarParameter<Boolean> VarENotOK2 = new VarParameter<>(NotOK);
                    theVersion.fVersionSyntax[databaseNum].SyntaxFromWdPtrs(syntaxIndex, true, theCharsData,
                            VarENumChars, VarENotOK2);
                    numData = VarENumChars.Value;
                    NotOK = VarENotOK2.Value;
                }

                if (!NotOK) {
                    sybeVik.__Global.MoveCharArray(theCharsData, 0, numChars, numData, theSyntaxH);
                    numChars = numChars + numData;
                }
                // saveSyntaxIndex is the verse just before corrVsNum's, so saveInitNum ends as the
                // number of syntax words before the requested verse; with no backing up it stays
                // 0.
                if ((syntaxIndex == saveSyntaxIndex) && (!NotOK))
                    saveInitNum = numSyntaxWds.Value;
                syntaxIndex++;
            }

            // Now we have it all: parse it and return it...

            if (!NotOK) {
                VarParameter<Integer> VarENumSyntaxWds = new VarParameter<>(numSyntaxWds.Value);
                VarParameter<Integer> VarESaveInitNum = new VarParameter<>(saveInitNum);
                VarParameter<Boolean> VarENotOK = new VarParameter<>(NotOK);
                // saveInitNum goes in as a word count and comes back as a term count, which is
                // what removeRange below needs.
                ParseSyntaxInfo(syntaxWdRef, 0, syntaxWdInfo, theSyntaxH, syntaxInfo,
                        VarENumSyntaxWds, VarESaveInitNum,
                        false, VarENotOK);
                numSyntaxWds.Value = VarENumSyntaxWds.Value;
                saveInitNum = VarESaveInitNum.Value;
                NotOK = VarENotOK.Value;
            }

            // Only instant parses over more than one verse drop the leading records, and
            // numSyntaxWds drops by the same amount.
            if ((maxCount > 1) && (fromInstantParse) && (!NotOK)) {
                numSyntaxWds.Value = numSyntaxWds.Value - saveInitNum;
                syntaxInfo.removeRange(0, saveInitNum);
            }

            // Clean up...
            theData.Clear();
            syntaxWdInfo.Clear();
        }   //   if (!NotOK)
        hasSyntax.Value = (!NotOK);
    }

    static void InitArrays(VarParameter<short[]> cLevel, VarParameter<short[]> cCount, VarParameter<short[]> cLabelCount,
                           VarParameter<short[]> bCount, VarParameter<byte[]> cType, VarParameter<byte[]> cSpeech,
                           VarParameter<byte[]> cSyntax, VarParameter<byte[]> bType,
                           VarParameter<boolean[]> isCompound) {
        // Resets the first 96 entries of every clause and bracket array: counts and levels to 0,
        // type letters to spaces, compound flags to false. Each array must hold at least 96
        // entries.
        int i;

        i = 1;
        do {
            cLevel.Value[i - 1] = 0;
            cCount.Value[i - 1] = 0;
            cLabelCount.Value[i - 1] = 0;
            bCount.Value[i - 1] = 0;
            cType.Value[i - 1] = ' ';
            cSpeech.Value[i - 1] = ' ';
            cSyntax.Value[i - 1] = ' ';
            bType.Value[i - 1] = ' ';
            isCompound.Value[i - 1] = false;
            i++;
        } while (!(i == 97));
    }

    static boolean GetLabelValueOK(@ValueTypeParameter VarParameter<Short> iChar, String theText,
                             @ValueTypeParameter VarParameter<Short> labelCount) {
        // Reads the run of digits starting at 1-based iChar and leaves iChar on its last digit.
        // The label only counts when the character before iChar is not a space, and at the very
        // start it is treated as a space. A valid label comes back as 100 plus its value, so "12"
        // gives 112 and "7" gives 107; an invalid one gives 0.
        boolean isOK = false;
        byte testChar = 0;
        byte anotherChar = 0;
        short theVal = 0;
        boolean foundIt = false;

        labelCount.Value = (short) 0;
        if (iChar.Value > 1) {
            anotherChar =(byte) (byte) theText.charAt(iChar.Value - 1 - 1);
        } else {
            anotherChar = (byte) ' ';
        }
        isOK = (anotherChar  & 0xff) != 0x20;
        testChar =(byte) (byte) theText.charAt(iChar.Value - 1);
        do {
            theVal = (short) (((testChar & 0xFF) & 0xFF) - 0x30);
            foundIt = iChar.Value >= theText.length();
            if (!foundIt) {
                iChar.Value = (short) (iChar.Value + 1);
                testChar =(byte) (byte) theText.charAt(iChar.Value - 1);
                // Stop at the first character that is not a digit
                foundIt = ((testChar  & 0xff) < 0x30) || ((testChar  & 0xff) > 0x39);
                if (foundIt) {
                    iChar.Value = (short) (iChar.Value - 1);
                }
            }
            if (!foundIt) { labelCount.Value = (short) (theVal * 10); }
        } while (!foundIt);
        if (isOK) {
            labelCount.Value = (short) (labelCount.Value + theVal + 100);
        } else {
            labelCount.Value = (short) 0;
        }
        return isOK;
    }

    static void FixImpliedTag(@ValueTypeParameter VarParameter<Short> nBracket,
                              @ValueTypeParameter VarParameter<Short> nClause,
                              @ValueTypeParameter VarParameter<Short> absClauseCount,
                              VarParameter<byte[]> bType,
                              VarParameter<byte[]> cType,
                              VarParameter<byte[]> cSyntax,
                              VarParameter<byte[]> cSpeech,
                              VarParameter<short[]> cLevel,
                              VarParameter<short[]> cCount,
                              VarParameter<boolean[]> isCompound,
                              @ValueTypeParameter VarParameter<Boolean> wasBracket) {
        // An implied tag: copy the prior bracket's type, mark the bracket as compound, and, when the
        // last clause sits one level up, add a new clause that copies that clause's tags.

        if (nBracket.Value > 1)
            bType.Value[nBracket.Value - 1] = (byte) (bType.Value[nBracket.Value - 1 - 1] & 0xff);
        // nBracket must be at least 1, since its compound flag is written without a check.
        wasBracket.Value = false;
        isCompound.Value[nBracket.Value - 1] = true;
        // A clause whose level is nBracket - 1 sits at the parent bracket, so a new clause at the
        // current bracket copies its type, syntax and speech and takes the next running clause
        // number.
        if ((nClause.Value > 0) && (cLevel.Value[nClause.Value - 1] == nBracket.Value - 1))
        {
            nClause.Value = (short) (nClause.Value + 1);
            absClauseCount.Value = (short) (absClauseCount.Value + 1);
            cCount.Value[nClause.Value - 1] = (short) absClauseCount.Value;
            cType.Value[nClause.Value - 1] = (byte) (cType.Value[nClause.Value - 1 - 1] & 0xff);
            cSyntax.Value[nClause.Value - 1] = (byte) (cSyntax.Value[nClause.Value - 1 - 1] & 0xff);
            cSpeech.Value[nClause.Value - 1] = (byte) (cSpeech.Value[nClause.Value - 1 - 1] & 0xff);
            cLevel.Value[nClause.Value - 1] = (short) nBracket.Value;
        }
    }


	// ---- merged from __Global.10.java ----


    static void FillSyntaxRecArrays(int numSyntaxWds, AcArrayList<SyntaxWdRec> syntaxStructInfo)
    {
        // Scans each word's syntax markup in order and stores in its SyntaxWdRec the clause and
        // bracket state open after that word. State runs across words and is reset only by an 'N'
        // sentence start. '[' opens a bracket and ']' closes one, 'T' and 'L' open a clause at the
        // current bracket, digits and other letters give labels, bracket types and clause speech,
        // and a space settles an implied tag. Only the first numSyntaxWds records are filled.
        short theBCount = 0;
        short labelCount = 0;
        byte nChar = 0;
        byte[] cType = new byte[(96 - 1) + 1], cSpeech = new byte[(96 - 1) + 1], cSyntax = new byte[(96 - 1) + 1]; //for storing the clauseType and clauseSpeech for use constructing clauseCount
        byte[] bType = new byte[(96 - 1) + 1];
        short[] cLevel = new short[(96 - 1) + 1], cCount = new short[(96 - 1) + 1], cLabelCount = new short[(96 - 1) + 1],//track level, count, and label count of clauses
                bCount = new short[(96 - 1) + 1]; //track count of brackets
        boolean[] isCompound = new boolean[(96 - 1) + 1]; //track if any bracket type is a compound tag
        short nClause = 0, absClauseCount = 1, nBracket = 0;
        boolean beginSentence, wasClause, wasBracket;

        VarParameter cLevelRef = new VarParameter(cLevel);
        VarParameter cCountRef = new VarParameter(cCount);
        VarParameter cLabelCountRef = new VarParameter(cLabelCount);
        VarParameter bCountRef = new VarParameter(bCount);
        VarParameter cTypeRef = new VarParameter(cType);
        VarParameter cSpeechRef = new VarParameter(cSpeech);
        VarParameter cSyntaxRef = new VarParameter(cSyntax);
        VarParameter bTypeRef = new VarParameter(bType);
        VarParameter isCompoundRef = new VarParameter(isCompound);
        InitArrays(cLevelRef, cCountRef, cLabelCountRef, bCountRef, cTypeRef, cSpeechRef, cSyntaxRef, bTypeRef, isCompoundRef);
        cLevel = (short[])cLevelRef.Value;
        cCount = (short[])cCountRef.Value;
        cLabelCount = (short[])cLabelCountRef.Value;
        bCount = (short[])bCountRef.Value;
        cType = (byte[])cTypeRef.Value;
        cSpeech = (byte[])cSpeechRef.Value;
        cSyntax = (byte[])cSyntaxRef.Value;
        bType = (byte[])bTypeRef.Value;
        isCompound = (boolean[])isCompoundRef.Value;

        for (int iWord = 1; iWord <= numSyntaxWds; iWord++) {
            // The counts from before this word let the slots that closed during it be blanked
            // afterwards.
            short wasNClause = ((short) nClause), wasNBracket = ((short) nBracket);
            wasClause = false;
            wasBracket = false;
            String theText = zenroVio.__Global.StrXXTypeToString(syntaxStructInfo.get(iWord - 1).sText, 255);
            beginSentence = false;
            //scan for clauses and brackets
            short iChar = 0;
            while (iChar < theText.length()) {
                iChar = ((short) (iChar + 1));
                byte tempChar = ((byte) theText.charAt(iChar - 1));
                {
                    char thisChar = ((char) ((tempChar & 0xFF)));
                    switch (thisChar) {
                        case ' ':
                            //a space right after an open bracket leaves an implied tag to be fixed
                            if (wasBracket)
                            {
                                VarParameter nBracketRef = new VarParameter(nBracket);
                                VarParameter nClauseRef = new VarParameter(nClause);
                                VarParameter absClauseCountRef = new VarParameter(absClauseCount);
                                VarParameter bTypeRef2 = new VarParameter(bType);
                                VarParameter cTypeRef2 = new VarParameter(cType);
                                VarParameter cSyntaxRef2 = new VarParameter(cSyntax);
                                VarParameter cSpeechRef2 = new VarParameter(cSpeech);
                                VarParameter cLevelRef2 = new VarParameter(cLevel);
                                VarParameter cCountRef2 = new VarParameter(cCount);
                                VarParameter isCompoundRef2 = new VarParameter(isCompound);
                                VarParameter wasBracketRef = new VarParameter(wasBracket);
                                FixImpliedTag(nBracketRef, nClauseRef, absClauseCountRef, bTypeRef2, cTypeRef2, cSyntaxRef2, cSpeechRef2, cLevelRef2, cCountRef2, isCompoundRef2, wasBracketRef);
                                nBracket = ((short) nBracketRef.Value);
                                nClause = ((short) nClauseRef.Value);
                                absClauseCount = ((short) absClauseCountRef.Value);
                                bType = (byte[])bTypeRef2.Value;
                                cType = (byte[])cTypeRef2.Value;
                                cSyntax = (byte[])cSyntaxRef2.Value;
                                cSpeech = (byte[])cSpeechRef2.Value;
                                cLevel = (short[])cLevelRef2.Value;
                                cCount = (short[])cCountRef2.Value;
                                isCompound = (boolean[])isCompoundRef2.Value;
                                wasBracket = (boolean)wasBracketRef.Value;
                            }
                            if (wasClause)
                                wasClause = false;
                            break;
                        case 'T':
                        case 'L':
                            // A clause letter needs an open bracket, since it writes bType at
                            // nBracket - 1.
                            nClause = ((short) (nClause + 1));
                            absClauseCount = ((short) (absClauseCount + 1));
                            cCount[nClause - 1] = absClauseCount;
                            wasClause = true;
                            cSpeech[nClause - 1] = ((byte) 32);
                            //store pertinent char as clauseType
                            cType[nClause - 1] = ((byte) (tempChar & 0xFF));
                            if (nBracket > 1)
                                //store bracket type of parent bracket as syntax
                                cSyntax[nClause - 1] = ((byte) bType[nBracket - 1 - 1]);
                            //take note of the pertinent char in the Brackets
                            bType[nBracket - 1] = ((byte) (tempChar & 0xFF));
                            cLevel[nClause - 1] = ((short) nBracket);
                            wasBracket = false;
                            break;
                        case '[':
                            nBracket = ((short) (nBracket + 1));
                            wasBracket = true;
                            // theBCount is a running bracket number across the sentence, so
                            // brackets at the same depth keep different counts.
                            theBCount = ((short) (theBCount + 1));//store unique bracket count as bCount
                            bCount[nBracket - 1] = theBCount;
                            break;
                        case ']':
                            //indicate having found ending bracket
                            //close any open brackets & clauses
                            if (nBracket < 1)
                                bCount[0] = 0;
                            //take away any count or numbers that we may have had
                            else {
                                bCount[nBracket - 1] = 0;
                                nBracket = ((short) (nBracket - 1));//end this bracket
                            }
                            if ((nClause > 0)) {
                                if ((nBracket < cLevel[nClause - 1]))//try to end this clause
                                {
                                    cLabelCount[nClause - 1] = 0;
                                    nClause = ((short) (nClause - 1));
                                }
                            }
                            break;
                        case 'N':
                            //start of another sentence: reset all the arrays
                            {
                                VarParameter cLevelRef2 = new VarParameter(cLevel);
                                VarParameter cCountRef2 = new VarParameter(cCount);
                                VarParameter cLabelCountRef2 = new VarParameter(cLabelCount);
                                VarParameter bCountRef2 = new VarParameter(bCount);
                                VarParameter cTypeRef2 = new VarParameter(cType);
                                VarParameter cSpeechRef2 = new VarParameter(cSpeech);
                                VarParameter cSyntaxRef2 = new VarParameter(cSyntax);
                                VarParameter bTypeRef2 = new VarParameter(bType);
                                VarParameter isCompoundRef2 = new VarParameter(isCompound);
                                InitArrays(cLevelRef2, cCountRef2, cLabelCountRef2, bCountRef2, cTypeRef2, cSpeechRef2, cSyntaxRef2, bTypeRef2, isCompoundRef2);
                                cLevel = (short[])cLevelRef2.Value;
                                cCount = (short[])cCountRef2.Value;
                                cLabelCount = (short[])cLabelCountRef2.Value;
                                bCount = (short[])bCountRef2.Value;
                                cType = (byte[])cTypeRef2.Value;
                                cSpeech = (byte[])cSpeechRef2.Value;
                                cSyntax = (byte[])cSyntaxRef2.Value;
                                bType = (byte[])bTypeRef2.Value;
                                isCompound = (boolean[])isCompoundRef2.Value;
                            }
                            // After 'N' the sentence is clause 1 inside bracket 1, both typed 'N',
                            // with the running counts restarted at 1.
                            nClause = 1;
                            absClauseCount = ((short) 1);
                            cCount[0] = absClauseCount;
                            nBracket = 1;
                            theBCount = ((short) 1);
                            bCount[0] = 1;
                            bType[0] = ((byte) (byte) 'N');
                            nChar = ((byte) 'N');
                            wasClause = true;
                            cType[0] = ((byte) nChar);
                            cLevel[nClause - 1] = ((short) nBracket);
                            wasBracket = false;
                            beginSentence = true;
                            break;
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            // A digit right after '[' first settles the implied tag, then starts a
                            // label read by GetLabelValueOK; a valid label goes to the innermost
                            // bracket and clause.
                            if (wasBracket)
                            {
                                VarParameter nBracketRef = new VarParameter(nBracket);
                                VarParameter nClauseRef = new VarParameter(nClause);
                                VarParameter absClauseCountRef = new VarParameter(absClauseCount);
                                VarParameter bTypeRef2 = new VarParameter(bType);
                                VarParameter cTypeRef2 = new VarParameter(cType);
                                VarParameter cSyntaxRef2 = new VarParameter(cSyntax);
                                VarParameter cSpeechRef2 = new VarParameter(cSpeech);
                                VarParameter cLevelRef2 = new VarParameter(cLevel);
                                VarParameter cCountRef2 = new VarParameter(cCount);
                                VarParameter isCompoundRef2 = new VarParameter(isCompound);
                                VarParameter wasBracketRef = new VarParameter(wasBracket);
                                FixImpliedTag(nBracketRef, nClauseRef, absClauseCountRef, bTypeRef2, cTypeRef2, cSyntaxRef2, cSpeechRef2, cLevelRef2, cCountRef2, isCompoundRef2, wasBracketRef);
                                nBracket = ((short) nBracketRef.Value);
                                nClause = ((short) nClauseRef.Value);
                                absClauseCount = ((short) absClauseCountRef.Value);
                                bType = (byte[])bTypeRef2.Value;
                                cType = (byte[])cTypeRef2.Value;
                                cSyntax = (byte[])cSyntaxRef2.Value;
                                cSpeech = (byte[])cSpeechRef2.Value;
                                cLevel = (short[])cLevelRef2.Value;
                                cCount = (short[])cCountRef2.Value;
                                isCompound = (boolean[])isCompoundRef2.Value;
                                wasBracket = (boolean)wasBracketRef.Value;
                            }
                            //a digit starts a label for the open bracket and clause
                            {
                                VarParameter iCharRef = new VarParameter(iChar);
                                VarParameter labelCountRef = new VarParameter(labelCount);
                                boolean labelOK = GetLabelValueOK(iCharRef, theText, labelCountRef);
                                iChar = ((short) iCharRef.Value);
                                labelCount = ((short) labelCountRef.Value);
                                if ((labelOK)) {
                                    if ((nBracket > 0))
                                        bCount[nBracket - 1] = labelCount;
                                    if ((nClause > 0))
                                        cLabelCount[nClause - 1] = labelCount;
                                }
                            }
                            break;
                        default:
                            if (wasClause)
                            {
                                // This test is true for bytes 65 to 90, 'A' to 'Z'; other
                                // characters after a clause letter are tried as a label.
                                if (!((tempChar & 0xFF) - 0x80 < -63 || (tempChar & 0xFF) - 0x80 > -38))
                                //an upper-case letter gives the clause speech
                                {
                                    cSpeech[nClause - 1] = (byte) (tempChar & 0xFF);
                                } else
                                {
                                    boolean labelOK;
                                    {
                                        VarParameter iCharRef = new VarParameter(iChar);
                                        VarParameter labelCountRef = new VarParameter(labelCount);
                                        labelOK = GetLabelValueOK(iCharRef, theText, labelCountRef);
                                        iChar = ((short) iCharRef.Value);
                                        labelCount = ((short) labelCountRef.Value);
                                    }
                                    if ((labelOK)) {
                                        bCount[nBracket - 1] = labelCount;
                                        cLabelCount[nClause - 1] = labelCount;
                                    }
                                }

                                // A non-space character after it is taken as the clause speech and
                                // skipped.
                                if ((iChar < theText.length()))
                                    if ((theText.charAt(iChar + 1 - 1) != ' '))
                                    //store this characters as the clauseSpeech
                                    {
                                        cSpeech[nClause - 1] = ((byte) theText.charAt(iChar + 1 - 1));
                                        iChar = ((short) (iChar + 1));
                                    }
                                wasClause = false;
                            }
                            if (wasBracket)
                                //if there is a character, then it is the pertinent character for the bracket.
                            {
                                // The first character after '[' becomes the bracket type; a
                                // following upper-case letter is clause speech, and any other
                                // non-space character starts a bracket label.
                                bType[nBracket - 1] = ((byte) (tempChar & 0xFF));
                                if ((iChar < theText.length())) {
                                    tempChar = ((byte) theText.charAt(iChar + 1 - 1));
                                    if ((tempChar & 0xFF) != ((int) ' '))
                                    {
                                        if (!((tempChar & 0xFF) - 0x80 < -63 || (tempChar & 0xFF) - 0x80 > -38))
                                        //an upper-case letter gives the clause speech
                                        {
                                            cSpeech[nClause - 1] = ((byte) (tempChar & 0xFF));
                                        } else
                                        //otherwise take it as a label for the open bracket
                                        {
                                            iChar = ((short) (iChar + 1));
                                            boolean labelOK;
                                            {
                                                VarParameter iCharRef = new VarParameter(iChar);
                                                VarParameter labelCountRef = new VarParameter(labelCount);
                                                labelOK = GetLabelValueOK(iCharRef, theText, labelCountRef);
                                                iChar = ((short) iCharRef.Value);
                                                labelCount = ((short) labelCountRef.Value);
                                            }
                                            if ((labelOK)) {
                                                bCount[nBracket - 1] = labelCount;
                                            }
                                        }
                                    }
                                }
                                wasBracket = false;
                            }
                            break;
                    }    //case
                }
            }    //(chars within the word)
            {
                // Clause slots above the current count that were in use before this word are
                // blanked, so closed clauses are not copied into this and later records.
                short endI = (short) wasNClause;
                short toI = (short) (nClause + 1);
                if (toI <= endI) {
                    endI = ((short) (endI + 1));
                    for (short I = toI; I != endI; I++) {
                        cType[I - 1] = ((byte) 32);
                        cSpeech[I - 1] = ((byte) 32);
                        cLevel[I - 1] = ((short) 0);
                        cLabelCount[I - 1] = ((short) 0);
                    }
                }
            }
            {
                short endI = (short) wasNBracket;
                short toI = (short) (nBracket + 1);
                if (toI <= endI) {
                    endI = ((short) (endI + 1));
                    for (short I = toI; I != endI; I++) {
                        bType[I - 1] = ((byte) 32);
                        bCount[I - 1] = ((short) 0);
                        isCompound[I - 1] = (boolean) false;
                    }
                }
            }
            syntaxStructInfo.get(iWord - 1).numClause = ((short) nClause);
            syntaxStructInfo.get(iWord - 1).numBracket = ((short) nBracket);
            {
                SyntaxWdRec rec = syntaxStructInfo.get(iWord - 1);
                // The record gets its own copy, so the label values written into clauseCount
                // below stay with this word.
                rec.clauseCount = cCount.clone();
            }
            //Finally, for each clause, if the cLabelCount is set, then store it as the clauseCount.

            {
                short endI = (short) syntaxStructInfo.get(iWord - 1).numClause;
                short toI = (short) 1;
                if (toI <= endI) {
                    endI = ((short) (endI + 1));
                    for (short I = toI; I != endI; I++) {
                        if ((cLabelCount[I - 1] != 0))
                            syntaxStructInfo.get(iWord - 1).clauseCount[I - 1] = cLabelCount[I - 1];
                    }
                }
            }
            // Each array is cloned for the same reason as clauseCount, since the working arrays
            // keep changing for later words.
            syntaxStructInfo.get(iWord - 1).clauseType = cType.clone();
            syntaxStructInfo.get(iWord - 1).clauseSpeech = cSpeech.clone();
            syntaxStructInfo.get(iWord - 1).clauseSyntax = cSyntax.clone();
            syntaxStructInfo.get(iWord - 1).clauseLevel = cLevel.clone();
            syntaxStructInfo.get(iWord - 1).bracketType = bType.clone();
            syntaxStructInfo.get(iWord - 1).bracketCount = bCount.clone();
            syntaxStructInfo.get(iWord - 1).isNewSentence = beginSentence;
            // isCompoundTag reflects only the innermost open bracket.
            if ((nBracket > 0))
                syntaxStructInfo.get(iWord - 1).isCompoundTag = (boolean) isCompound[nBracket - 1];
            else
                syntaxStructInfo.get(iWord - 1).isCompoundTag = (boolean) false;
        }        //for iWord = 1 to numSyntaxWds
    }

    /**
     * Splits theSyntaxH into one SyntaxWdRec per syntax word and then fills them with
     * FillSyntaxRecArrays. Entry iWord of syntaxWdInfo minus syntaxWdRef is where that word's text
     * ends, so each slice runs from the previous end. When hasError is already true nothing is
     * built, though the list is still cleared. numSyntaxWds comes in as the word count and goes
     * out as the term count.
     */
    public static void ParseSyntaxInfo(int syntaxWdRef, int nWds, TLongIntArray syntaxWdInfo, TCharArray theSyntaxH, AcArrayList<SyntaxWdRec> syntaxStructInfo, @ValueTypeParameter VarParameter<Integer> numSyntaxWds, @ValueTypeParameter VarParameter<Integer> instantDivider, boolean ignoreLastEndText, @ValueTypeParameter VarParameter<Boolean> hasError) {
        syntaxStructInfo.clear();

        if (!hasError.Value) {
            int startPoint = 0, iTerm = 0, endPoint;

            for (int iWord = 1; iWord <= numSyntaxWds.Value; iWord++) {
                endPoint = syntaxWdInfo.LongIntAtIndex(iWord) - syntaxWdRef;
                short numStringChars = (short) ((short) (endPoint - startPoint));

                //append these to the syntax arrays with empty holders for the clause and bracket info (for now)
                String sItem = theSyntaxH.CharArrayToString(startPoint, numStringChars);
                int numStarters = zenroVio.__Global.POS("[N", sItem);

                // For a slice containing "[N" once more than one term is counted, term iTerm's
                // text is copied into the sEndText of the term before it and iTerm stays;
                // otherwise iTerm advances. A record is appended for every slice either way.
                if ((numStarters > 0) && (iTerm > 1)) {
                    syntaxStructInfo.get(iTerm - 1 - 1).sEndText = syntaxStructInfo.get(iTerm - 1).sText;
                } else {
                    iTerm = iTerm + 1;
                }
                //Make up an Rec:
                SyntaxWdRec mySyntaxWdRec = new SyntaxWdRec();
                mySyntaxWdRec.numBracket = ((short) 0);
                mySyntaxWdRec.numClause = ((short) 0);
                {
                    short endI = (short) 96;
                    short toI = (short) 1;
                    if (toI <= endI) {
                        endI = ((short) (endI + 1));
                        for (short I = toI; I != endI; I++) {
                            mySyntaxWdRec.clauseType[I - 1] = ((byte) 32);
                            mySyntaxWdRec.clauseSpeech[I - 1] = ((byte) 32);
                            mySyntaxWdRec.clauseSyntax[I - 1] = ((byte) 32);
                            mySyntaxWdRec.clauseLevel[I - 1] = ((short) 0);
                            mySyntaxWdRec.clauseCount[I - 1] = ((short) 0);
                            mySyntaxWdRec.bracketType[I - 1] = ((byte) 32);
                            mySyntaxWdRec.bracketCount[I - 1] = ((short) 0);
                        }
                    }
                }
                // Texts are stored through StrToByteArray with length 255, the same length
                // FillSyntaxRecArrays reads them back with.
                mySyntaxWdRec.sText = zenroVio.__Global.StrToByteArray(sItem, 255);
                zenroVio.__Global.SetByteArrayEmpty(mySyntaxWdRec.sEndText, 255);
                mySyntaxWdRec.isNewSentence = (boolean) false;
                mySyntaxWdRec.isCompoundTag = (boolean) false;

                syntaxStructInfo.add(mySyntaxWdRec);

                startPoint = endPoint;
                // instantDivider comes in as a word count; when the word after it is reached it is
                // replaced by the number of terms before it. Example: 5 is replaced while word 6
                // is processed, by iTerm - 1.
                if (iWord == instantDivider.Value + 1) {
                    instantDivider.Value = iTerm - 1;
                }
            } //iWord 1 to numSyntaxWds

            // With nWds 0, which GetSyntaxInfo passes, this final merge does not happen.
            if ((iTerm > nWds) && (nWds > 0) && (!ignoreLastEndText)) {
                syntaxStructInfo.get(iTerm - 1 - 1).sEndText = syntaxStructInfo.get(iTerm - 1).sText;
                iTerm = iTerm - 1;
            }

            numSyntaxWds.Value = iTerm;

            FillSyntaxRecArrays(numSyntaxWds.Value, syntaxStructInfo);
        }
    }

    /**
     * Reads an OldTabTable from the buffer at baseOffset: a long-int tab count, then 10 int tab
     * values, kept only when the reader reports valid data. The first call also caches the bytes
     * consumed as RecordSizes.OldTabTable; GetRecordSize makes such a call with a null buffer
     * while that size is still 0.
     */
    public static OldTabTable GetFromByteBufferOldTabTable(ByteBuffer myRecordByteBuffer, int baseOffset) {
        boolean validData;
        short[] tabs = null;
        int offset;
        OldTabTable myRec;

        offset = baseOffset;

        myRec = new OldTabTable();

        {
            VarParameter offsetRef = new VarParameter(offset);
            VarParameter oldNumTabsRef = new VarParameter(myRec.oldNumTabs);
            ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, oldNumTabsRef);
            offset = ((int) offsetRef.Value);
            myRec.oldNumTabs = ((int) oldNumTabsRef.Value);
        }
        {
            VarParameter offsetRef = new VarParameter(offset);
            VarParameter tabsRef = new VarParameter(tabs);
            validData = ByteBufferReaderWriter.GetArrayOfIntValue(myRecordByteBuffer, offsetRef, 10, tabsRef);
            offset = ((int) offsetRef.Value);
            tabs = (short[])tabsRef.Value;
        }
        if ((validData)) {
            myRec.oldTheTabs_0Base = tabs;
        }
        if ((RecordSizes.OldTabTable == 0))
            RecordSizes.OldTabTable = offset - baseOffset;
        return myRec;
    }

    /**
     * Writes the fields in the same order and counts the reader uses, into a buffer sized by
     * GetRecordSize, so reader and writer have to change together.
     */
    public static ByteBuffer GetByteBufferFromOldTabTable(OldTabTable myRec) {
        ByteBuffer myRecordByteBuffer;
        int offset;

        myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));

        offset = 0;

        {
            VarParameter offsetRef = new VarParameter(offset);
            ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.oldNumTabs);
            offset = ((int) offsetRef.Value);
        }
        {
            VarParameter offsetRef = new VarParameter(offset);
            ByteBufferReaderWriter.SetArrayOfIntValue(myRecordByteBuffer, offsetRef, 10, myRec.oldTheTabs_0Base);
            offset = ((int) offsetRef.Value);
        }
        return myRecordByteBuffer;
    }

    public static int GetRecordSize(OldTabTable myRec) {
        int result;
        if ((RecordSizes.OldTabTable == 0)) GetFromByteBufferOldTabTable(null, 0);
        result = RecordSizes.OldTabTable;
        return result;
    }

    public static int sizeOfRefListInfo()
    {
        int result;
        result = 4;
        return result;
    }

    public static int sizeOfSyntaxBookGroup() {
        return 4;
    }

    /**
     * Reads the pair stored for entry myLongIntOffset of a flat list holding two ints per entry:
     * firstVs from index 2n + 1 and lastVs from index 2n, with null entries read as 0. Example:
     * offset 3 reads firstVs from index 7 and lastVs from index 6.
     */
    public static SntcToVsRec GetSntcToVsRec(AcArrayList<Integer> myIntArray, int myLongIntOffset) {
        SntcToVsRec mySntcToVsRec;

        mySntcToVsRec = new SntcToVsRec();

        Integer tempValue;
        tempValue = myIntArray.get(myLongIntOffset * 2 + 1);
        mySntcToVsRec.firstVs = ((short) (short) ((tempValue != null) ? tempValue : 0));
        tempValue = myIntArray.get(myLongIntOffset * 2);
        mySntcToVsRec.lastVs = ((short) (short) ((tempValue != null) ? tempValue : 0));

        return mySntcToVsRec;
    }

    /**
     * Packs book and verse into one int with MakeLong.
     */
    public static int RefListInfoToLongInt(RefListInfo myRefListInfo)
    {
        int retVal;
        retVal = jalreTor.__Global.MakeLong(((short) myRefListInfo.fBkNum), ((short) myRefListInfo.fBkVerse));

        return (retVal);
    }

    /**
     * Resets the list as a paragraph list, keeping an existing paragraph array and creating one
     * with 100 entries otherwise.
     */
    public static void InitRefParagraphList(TProtoRefList theRefList)
    {
        theRefList.ClearRefList(false);
        theRefList.fIsParagraphList = true;
        // Allocate initial paragraph list memory.
        if (theRefList.fTheParagraphs == null)
        {
            theRefList.fTheParagraphs = new TSInt64Array(100);
        }
    }


	// ---- merged from __Global.11.java ----


  // References are stored offset by -32767 from the verse number.
  public static void FillAllVersesInList(TRefList inList) {
    // Fills the list with every verse of its version, 1 to fNVerses, each stored at index j; verse
    // 1 is stored as -32766. The count comes from the display when the version has no text list.
    inList.fHasACommon = false;
    inList.fHasAllRefs = false;
    TVersion version = inList.FromVersion();
    if (version.fTextList == null)
      inList.fNumRefs = version.fTheDisplay.fNVerses;
    else
      inList.fNumRefs = version.fTextList.fNVerses;
    for (int j = 1; j <= inList.fNumRefs; j++)
    {
      inList.fTheRefs.SetLongIntAtIndex(j - 32767, j);
    }
  }

  /**
   * Replaces inList's contents with the verses of the first nVGroup groups, firstVs to lastVs
   * each, appended in group order; a group whose lastVs is below firstVs adds nothing. Example:
   * groups 10 to 12 and 20 to 20 give 10, 11, 12, 20. fFromVersion is set before the list is
   * cleared.
   */
  public static void LoadVerseGroup(TRefList inList, TVersion fromVersion, short nVGroup, AcArrayList<VerseGroup> theVGroup) {
    short firstRefVsNum = 0;
    int nInGroup = 0;
    inList.fFromVersion = fromVersion;
    inList.ClearRefList(false);
    for (short iGroup = 1; iGroup <= nVGroup; iGroup++)
    {
      VerseGroup group = theVGroup.get(iGroup - 1);
      short refVsNum = (short) (group.firstVs - 1);
      nInGroup = group.lastVs + 1;
      nInGroup -= group.firstVs;
      if (nInGroup < 0)
        nInGroup = 0;
      int saveNumIndices = inList.fNumRefs;
      inList.fNumRefs = (inList.fNumRefs + nInGroup);
      for (int iVerse = 1; iVerse <= nInGroup; iVerse++)
      {
        inList.fTheRefs.SetLongIntAtIndex(
            refVsNum + iVerse, saveNumIndices + iVerse);
      }
    }
  }

  // Inserts up to numContext neighbouring verses after and before each reference,
  // without crossing the book boundaries or overlapping the adjacent references.
  public static void UpdateContextInfo(TRefList inList, short numContext) {
    // Works from the last reference to the first so inserted verses do not shift a reference still
    // to be processed. nextVerse holds the first verse already taken after the current one and
    // starts one past the table's last verse. Example: refs 5 and 9 in one book with numContext 2
    // become 3, 4, 5, 6, 7, 8, 9 and up to two verses after 9.
    short bkNum = 0;
    boolean doTheUpdate = (inList.fNumRefs > 0) && (!inList.fHasAllRefs);
    if (doTheUpdate) {
      int priorVerse = 0;
      if (inList.fNumRefs > 1)
        priorVerse = inList.fTheRefs.LongIntAtIndex(inList.fNumRefs - 1);
      else
        priorVerse = -32767;
      int theVerse = inList.fTheRefs.LongIntAtIndex(inList.fNumRefs);
      TVsTable theVsTable = inList.FromVersion().fVsTable;
      int nextVerse = theVsTable.fBkVss.IntAtIndex(theVsTable.fNBks) + 1;
      int index = inList.fNumRefs;
      if (index >= 1)
        do
        {
          VarParameter bkParam = new VarParameter(Short.valueOf(bkNum));
          theVsTable.AbsVsToBk((short) theVerse, bkParam);
          bkNum = ((Short) bkParam.Value).shortValue();
          int numExtra = numContext;
          // The after-context is capped by the gap to nextVerse and by the book's last verse, the
          // fBkVss entry at bkNum.
          if (numExtra > nextVerse - theVerse - 1 && nextVerse - theVerse - 1 >= 0)
            numExtra = nextVerse - theVerse - 1;
          if (numExtra > 0) {
            if (numExtra > theVsTable.fBkVss.IntAtIndex(bkNum) - theVerse)
              numExtra = theVsTable.fBkVss.IntAtIndex(bkNum) - theVerse;
          }
          int iCount;
          if (numExtra > 0) {
            for (iCount = inList.fNumRefs; iCount >= index + 1; --iCount)
              inList.fTheRefs.SetLongIntAtIndex(
                  inList.fTheRefs.LongIntAtIndex(iCount), iCount + numExtra);
            for (iCount = 1; iCount <= numExtra; iCount++)
              inList.fTheRefs.SetLongIntAtIndex(
                  theVerse + iCount, index + iCount);
            inList.fNumRefs += numExtra;
          }
          numExtra = numContext;
          if (numExtra > theVerse - priorVerse - 1 && theVerse - priorVerse - 1 >= 0)
            numExtra = theVerse - priorVerse - 1;
          if (numExtra > 0) {
            // Book 1 starts at -32766 (verse 1 minus 32767), so at most theVerse + 32766 verses
            // fit before; later books start one after the fBkVss entry of the book before.
            if (bkNum == 1) {
              if (numExtra > theVerse + 32766)
                numExtra = theVerse + 32766;
            }
            else if (numExtra > theVerse - (theVsTable.fBkVss.IntAtIndex(bkNum - 1) + 1))
              numExtra = theVerse - (theVsTable.fBkVss.IntAtIndex(bkNum - 1) + 1);
          }
          if (numExtra > 0) {
            for (iCount = inList.fNumRefs; iCount >= index; --iCount)
              inList.fTheRefs.SetLongIntAtIndex(
                  inList.fTheRefs.LongIntAtIndex(iCount), iCount + numExtra);
            for (iCount = 1; iCount <= numExtra; iCount++)
              inList.fTheRefs.SetLongIntAtIndex(
                  theVerse - iCount, index - iCount + numExtra);
            inList.fNumRefs += numExtra;
          }
          // The earliest verse now taken becomes the limit for the next reference's after-context.
          nextVerse = theVerse - numExtra;
          theVerse = priorVerse;
          if (index > 2)
            priorVerse = inList.fTheRefs.LongIntAtIndex(index - 2);
          else
            priorVerse = -32767;
          --index;
        } while (index != 0);
      // Drops any storage past the new count.
      inList.fTheRefs.ReduceNumLongIntsTo(inList.fNumRefs);
    }
  }

  /**
   * Reverses the whole string by swapping characters from both ends, so "123" becomes "321". A
   * null or one-character value is left unchanged.
   */
  static void ReverseDigits(VarParameter<String> sRefNum) {
    short dummy = 0;
    short sLen = 0;
    short sRev = 0;
    char cRev = 0;
    sLen = (short) (sRefNum.Value != null ? sRefNum.Value.length() : 0);
    // sIndex and sRev are 1-based positions
    for (short sIndex = 1; sIndex <= sLen / 2; sIndex++) {
      cRev = sRefNum.Value.charAt(sIndex - 1);
      sRev = (short) (sLen - sIndex + 1);
      char[] sRefNumChars = sRefNum.Value.toCharArray();
      sRefNumChars[sIndex - 1] = sRefNumChars[sRev - 1];
      sRefNumChars[sRev - 1] = cRev;
      sRefNum.Value = new String(sRefNumChars);
    }
  }

  /**
   * Reverses the chapter and verse digits separately around the first ':' (else '.', else ','),
   * keeping their order and the separator: "12:34" becomes "21:43". Without a separator the whole
   * string is reversed.
   */
  public static void ReverseArabicRefNum(VarParameter<String> sRefNum) {
    short dummy = 0;
    short theColon = (short) zenroVio.__Global.POS(':',sRefNum.Value);
    if (theColon == 0)
      theColon = (short) zenroVio.__Global.POS('.',sRefNum.Value);
    if (theColon == 0)
      theColon = (short) zenroVio.__Global.POS(',',sRefNum.Value);
    if (theColon == 0)
      ReverseDigits(sRefNum);
    else {
      String sv1 = zenroVio.__Global.COPY(sRefNum.Value, 1, theColon - 1);
      VarParameter<String> sv1Param = new VarParameter<>(sv1);
      ReverseDigits(sv1Param);
      sv1 = sv1Param.Value;
      char theDiv = sRefNum.Value.charAt(theColon - 1);
      VarParameter<String> tempV=new VarParameter(sRefNum.Value);
      zenroVio.__Global.DELETE(tempV,1,theColon);
      sRefNum.Value=tempV.Value;

      ReverseDigits(sRefNum);
      sRefNum.Value = zenroVio.__Global.CONCAT(new String[]{sv1,Character.toString(theDiv),sRefNum.Value});
    }
  }

  // Builds the letter string for a number: hundreds, tens, then units;
  // after a final "y", 15 and 16 are written as "fw" and "fz".
  public static String GetHebrewLetterForNumber(short iNumber) {
    short dummy = 0;
    String sRefNum = "";
    // Any value of 100 or more adds a single "q" and keeps only the remainder, so 115 gives "q"
    // followed by the letters for 15.
    if (iNumber >= 100) {
      sRefNum = "q";
      iNumber = (short) (iNumber % 100);
    }
    if (iNumber >= 10) {
      switch (iNumber / 10) {
        case 1:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"y"});
          break;
        case 2:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"k"});
          break;
        case 3:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"l"});
          break;
        case 4:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"m"});
          break;
        case 5:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"n"});
          break;
        case 6:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"s"});
          break;
        case 7:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"o"});
          break;
        case 8:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"p"});
          break;
        case 9:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"x"});
          break;
      }
      iNumber = (short) (iNumber % 10);
    }
    switch (iNumber) {
      case 1:
        sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"a"});
        break;
      case 2:
        sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"b"});
        break;
      case 3:
        sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"g"});
        break;
      case 4:
        sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"d"});
        break;
      case 7:
        sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"z"});
        break;
      case 8:
        sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"j"});
        break;
      case 9:
        sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"f"});
        break;
    }
    short sLength = (short) (sRefNum != null ? sRefNum.length() : 0);
    // Example: 15 has built "y" so far; the y is removed and "fw" appended, giving "fw", and 115
    // likewise gives "qfw". 25 ends in "k" and gets "h", giving "kh". 0 gives an empty string.
    boolean fLastFinal = sLength > 0;
    if (fLastFinal) {
      fLastFinal = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sRefNum.charAt(sLength - 1)), 'y');
    }
    switch (iNumber) {
      case 6:
        if (fLastFinal) {
          VarParameter<String> sixParam = new VarParameter(sRefNum);
          zenroVio.__Global.DELETE(sixParam, sRefNum != null ? sRefNum.length() : 0, 1);
          sRefNum = (String) sixParam.Value;
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"fz"});
        } else {
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"w"});
        }
        break;
      case 5:
        if (fLastFinal) {
          VarParameter<String> fiveParam = new VarParameter(sRefNum);
          zenroVio.__Global.DELETE(fiveParam, sRefNum != null ? sRefNum.length() : 0, 1);
          sRefNum = (String) fiveParam.Value;
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"fw"});
        } else {
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"h"});
        }
        break;
    }
    String Result = sRefNum;
    return Result;
  }

  /**
   * Converts "chapter:verse" into a Hebrew-letter chapter followed by the verse digits in reverse.
   * The separator itself is dropped; a '.' is added only when useDecimalDivider is set and
   * European notation is off. Example: "3:16" gives "g.61" or "g61". With no ':', '.' or ',' the
   * digits are only reversed.
   */
  public static void FixRefNumToHebrew(VarParameter<String> sRefNum, boolean useDecimalDivider) {
    short dummy = 0;
    short dummy1 = 0;
    int theChapNum = 0;
    short thePos = (short) zenroVio.__Global.POS(':',sRefNum.Value);
    if (thePos == 0)
      thePos = (short) zenroVio.__Global.POS('.',sRefNum.Value);
    if (thePos == 0)
      thePos = (short) zenroVio.__Global.POS(',',sRefNum.Value);
    if (thePos == 0)
      ReverseDigits(sRefNum);
    else {
      String theVerse;
      theVerse = zenroVio.__Global.COPY(sRefNum.Value,
              thePos + 1, (sRefNum.Value != null ? sRefNum.Value.length() : 0) - thePos);
      String theChapter = zenroVio.__Global.COPY(sRefNum.Value,1,thePos - 1);
      VarParameter chapNumParam = new VarParameter(Integer.valueOf(theChapNum));
      lanroRo.__Global.OTStringToNum(theChapter, chapNumParam);
      sRefNum.Value = GetHebrewLetterForNumber((short) ((Integer) chapNumParam.Value).intValue());
      if ((!p030Settings.__Global.gDefault.useEuropeanVerseNotation) && useDecimalDivider)
        sRefNum.Value = zenroVio.__Global.CONCAT(new String[]{sRefNum.Value,"."});
      {
        // append the verse digits in reverse order
        short verseLen = (short) (theVerse != null ? theVerse.length() : 0);
        for (short sIndex = 1; sIndex <= verseLen; sIndex++) {
          sRefNum.Value = zenroVio.__Global.CONCAT(new String[]{sRefNum.Value,Character.toString(theVerse.charAt((theVerse != null ? theVerse.length() : 0) - sIndex))});
        }
      }
    }
  }

}
