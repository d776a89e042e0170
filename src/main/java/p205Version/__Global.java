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

    public static final int kMaxSyntaxArray = 96;
    public static final int kMaxSyntaxBooks = 100;	// limit on number of books
    public static final int kMaxTextChars = 31000;
    public static final int kSyntaxBottomOffset = 26;
    public static final int kSyntaxWdAlternateOffset = 16;	// 0..15 for up to 16 alternates

    /* tag types */

    public static final int kMiniTag = -1;
    public static final int kTagText = 1;
    public static final int kWordText = 0;


    /* character code that precedes start of paragraph in diagram files */

    public static final char kParagraphMarker = '@';
    /**
     * The two-character form of kParagraphMarker: the marker followed by a space.
     */
    public static final String kParagraphChar = "@ ";

    /* word group values: */
    public static final int kKeyWordGroup = 1;
    public static final int kGreekWordGroup = 2;
    public static final int kHebrewWordGroup = 3;
    public static final int kTransliterateGroup = 4;

    public static final int kNumLongIntInHelpStyle = 7;
    public static final int kSizeOfHelpStyle = 12;
    public static final int kCountLabelOffset = 100;

    public static final int kNumIntInSntcToVsArray = 2;

    public static final int kNumIntInRefListInfo = 2;	/* booknum, verseReference */
    public static final int kProtoRefListBlock = 100;		/* size to grab memory for protoversion ref lists */
    public static final int kRefListBlock = 100; /*  items beyond given size to add to ref list array dynamically resized */

    public static final int kNumBezierSegments = 10;

    public static final int kLongIntPunctOffset = -100;
    public static final int kUserBibleParagraphCode = 2;
    public static final int kPunctAddrOffset = 32500;
    public static final char kGkHebParagraphTextMarker = 185;			/* ¹ char */

    public static final int kTextListPtrBuffer = 20000;
    /**
     * Equals Short.MAX_VALUE. Book 1 verse numbers are shifted down by it, so verse 5 of book 1 is
     * stored as 5 - 32767 = -32762.
     */
    public static final int kVariantCode  = 32767;

    public static final String kUBS4T = "UBS4-T";
    public static final String kUBS5T = "UBS5-T";
    public static final String kNA27T = "NA27-T";
    public static final String kNA28T = "NA28-T";
    public static final String kGNTT = "GNT-T";
    public static final String kGNT28T = "GNT28-T";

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
    public static TRoot gGreekRoot;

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
    public static final int krHebAltAspectAbbrev = 6718;

    public static final char kHebArticle = 'a';
    public static final char kHebSuffixChar = 'S';
    public static final char kHebParticleChar = 'P';
    public static final char kHebVerbChar = 'V';
    public static final char kHebNounChar = 'N';
    public static final char kHebPronounChar = 'O';
    public static final char kHebAdjectiveChar = 'A';

    public final static int kHebrewVerbAspectPos = 3;

    /* char code corresponding to Arabic field in Ugaritic */
    public static final char kArabicJussive = 'u';
    public static final char kArabicSubjunctive = 'v';

    public static final char kHebParagraphChar = 'X';

    public static TRoot gHebrewRoot;
    public static TGloss gHebrewGloss;
    
    public static final int kLexText = 2;
    
    public static GreekTagPtrRec gGreekTagPtrs = new GreekTagPtrRec();
    public static HebrewTagPtrRec gHebrewTagPtrs = new HebrewTagPtrRec();

    /* adds 2 * 32768 to the word value */
    static void FixTheWord(@ValueTypeParameter VarParameter<Integer> theWord) {
	    int fixOffset = 32767;
	    // (32767 + 1) * 2 = 65536, so a word of -3 becomes 65533.
	    int fixOffset1 = (fixOffset + 1) * 2;
	    theWord.Value = theWord.Value + fixOffset1;
    }
    
    /**
     * Converts the entry at index in theRefList to an absolute verse number of inVersion. The
     * result is true only when the entry exists and maps into the text.
     */
    public static boolean GetAbsVsNumFromRefListIndexOK(int index, final TAbsRefList theRefList, final TVersion inVersion, 
    		@ValueTypeParameter VarParameter<Integer> theAbsVsNum){
	    boolean hasError = false;
	    TRefListInfoRec theRefVerse = null;
	    theAbsVsNum.Value = 0;

	    // Indices are 1-based, so valid values run from 1 to fNumItems. Anything else, or a null
	    // list, returns false with theAbsVsNum left at 0.
	    if (theRefList != null && index > 0 && index <= theRefList.fNumItems) {
	    	VarParameter<TRefListInfoRec> refVerseRef = new VarParameter<TRefListInfoRec>(theRefVerse);
		    theRefList.fRefList.FillRefListInfoAtIndex(refVerseRef, index);
		    theRefVerse = refVerseRef.Value;

		    VarParameter<Integer> absVsNumRef = new VarParameter<Integer>(theAbsVsNum.Value);
		    VarParameter<Boolean> errorRef = new VarParameter<Boolean>(hasError);
			GetAbsoluteVsNum(inVersion, theRefVerse, absVsNumRef, errorRef);			
			theAbsVsNum.Value = absVsNumRef.Value;
			hasError = errorRef.Value;
		    // The record filled for this lookup is released once the absolute number has been
		    // read.
		    theRefVerse.Free();
	    } else
	        hasError = true;
	    return !hasError;
};
    
    /**
     * Maps a standard book and verse to an absolute verse number in theVersion. hasError is true
     * when the book or verse has no place in that text. absVsNum is written only once the book is
     * found, so callers should preset it; GetAbsVsNumFromRefListIndexOK passes 0.
     */
    public static void GetAbsoluteVsNum(final TVersion theVersion, final TRefListInfoRec theVerse,
    		@ValueTypeParameter VarParameter<Integer> absVsNum,
    		@ValueTypeParameter VarParameter<Boolean> hasError) {
	    short bkNum;
	    TBookMatchRec aBookMatch;
	    TVsMatch fVsMatch = theVersion.fVsMatch;
	    TIntArray fStdToTxtBk = fVsMatch.fStdToTxtBk;
	    boolean isInText = false;

		// Standard book numbers beyond the match table map to 0, which the range test below
		// rejects.
		if (theVerse.fBkNum > fVsMatch.fNumInvBooks)
	    	bkNum = 0;
		else {
			bkNum = (short)fStdToTxtBk.IntAtIndex(theVerse.fBkNum);
	    }
	    isInText = (bkNum <= theVersion.fVsTable.fNBks) && (bkNum > 0);

	    if (isInText) {
			isInText = theVerse.fBkVerse > 0;
	    }

	    if (isInText) {
			absVsNum.Value = (int) theVerse.fBkVerse;
			aBookMatch = theVersion.fVsMatch.fMatchInfo.GetObject(bkNum);
			// A verse past the inverse match table has no counterpart in this text; it yields 0,
			// which counts as an error. With no fInvMatch table the verse number is used
			// unchanged.
			if (theVerse.fBkVerse > aBookMatch.fNumInvMatch) {
		    	absVsNum.Value = 0;
			} else {
				if (aBookMatch.fInvMatch != null) {
			    	absVsNum.Value = aBookMatch.fInvMatch.IntAtIndex(theVerse.fBkVerse);
				}
			}
			isInText = absVsNum.Value > 0;
	    }

	    if (isInText) {
			// Book 1 is shifted by kVariantCode so its numbers are zero or negative and never
			// collide with later books. VersionAbsVsNumToAbsBookVerse adds the shift back.
			if (bkNum == 1) {
		    	absVsNum.Value -= kVariantCode;
		    } else {		    	 /* convert to the order of the books in the Bible */
				// Other books add the fBkVss entry of the preceding book. If that entry is 1533,
				// verse 10 of book 3 becomes 1543. VersionAbsVsNumToAbsBookVerse subtracts the
				// same entry.
				absVsNum.Value += theVersion.fVsTable.fBkVss.IntAtIndex(bkNum - 1);
		    }
		}
	    hasError.Value = !isInText;
	}

//**************************************************************


    public static boolean RefListInfoFound(final TRefListInfoArray aRefListInfoArray, final int numItems,
    		VarParameter<TRefListInfoRec> refListItem, @ValueTypeParameter VarParameter<Integer> index) {
    	
	    short compBkNum = 0;
	    short compBkVerse = 0;
	    boolean sameBook 	= false;
	    boolean sameVerse 	= false;
	    boolean done = false;
	    int n1,n2;
	    n1 = 1;
	    // With numItems 0 the first midpoint is 0, the same as the starting index. The loop ends
	    // at once with index 1 and a false result.
	    n2 = numItems ;		//* for binary search
	    boolean greater=true;

     /* return index of first one greater than (or first one that contains it)*/

	    index.Value = 0;

		// Binary search over the 1-based indices n1..n2. It assumes the array is sorted by book,
		// then by verse within the book. The loop stops on an exact match, or when the midpoint
		// repeats; in that case index becomes the insertion point, the first entry that sorts
		// after refListItem.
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
				        if (greater && !sameVerse) {
				        	index.Value++;
				        }
			        }
			    } else {
			    	// An index past the end means the item sorts after every entry. There is
			    	// nothing to compare, so no match is reported. For example, with one smaller
			    	// entry index goes 1, then 2, and stops here.
			    	sameVerse = false;
			    }
		} while (!done);
		// True only for an equal book and verse; otherwise index holds the insertion position.
		boolean result = sameVerse;
	    return result;
	}
//**************************************************************

	
	static boolean CheckSyntaxPasswordOK(String docName) {
		boolean CheckSyntaxPasswordOK;
		
		// While a window file is being opened no password check runs, and the result is false.
		if (torreVo.__Global.gTheProtoProgram.fNowOpeningWindowFile)
			CheckSyntaxPasswordOK = false;
		else 
			CheckSyntaxPasswordOK = lanroRo.__Global.CheckPasswordOK(docName, 0, (short)0);
		return CheckSyntaxPasswordOK;
	} 
    
    public static void LoadVersionSyntax(short database, String fileName, TVersion inVersion) {
	    TFile aSyntaxFile = null;
	    short eCode = 0;
	    boolean isFileMissing = false;
	    VerifyGlossFileLocation(fileName, false);
	    // Managed folder 12 is searched for both the syntax and the diagram files.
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
	            theSyntax = new TSyntax(aSyntaxFile, inVersion, syntaxErrRef);
	            isFileMissing = syntaxErrRef.Value;
	            // A syntax file that opens but fails to parse is freed, so the version gets no
	            // syntax.
	            if (isFileMissing) {
	                theSyntax.Free();
	                theSyntax = null;
	            }
	        } else {
	        	// The file did not open although it was not reported missing. The TFile is
	        	// disposed and theSyntax stays null.
	        	VarParameter<TFile> disposeRef = new VarParameter<TFile>(aSyntaxFile);
	            zalviVan.__Global.DoDisposeTFile(disposeRef);
                aSyntaxFile = disposeRef.Value;
	        }
	    }
	    // The slot is always overwritten, so a missing or unreadable file leaves null there and
	    // drops any syntax loaded before. database must be a valid index into fVersionSyntax.
	    inVersion.fVersionSyntax[database] = theSyntax;

	}
//**************************************************************


    public static void LoadVersionDiagram(TVersion inVersion) {
	    String fileName;
	    short eCode = 0;
	    boolean isFileMissing = false;
	    TFile aDiagramFile = null;

   	 	fileName = lanroRo.__Global.GetResourceString((short) 10400, (short) 24);
        // The diagram file name is the version abbreviation followed by resource string 10400/24.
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

	    // A nonzero eCode counts as a failure too. Only GNT28-T gets a second try, using the GNT-T
	    // file name in the same folder.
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
	    // Always overwritten; null when neither file could be opened and parsed.
	    inVersion.fVersionDiagram = theDiagram;
	}
//**************************************************************

    public static void AbsBookVerseToVersionAbsVsNum(TProtoVersion forVersion, short toolCorpus, short bkNum, short vsNum, 
    		@ValueTypeParameter VarParameter<Integer> absVsNum, 
    		@ValueTypeParameter VarParameter<Boolean> isInText) {
	    TVsTable aTable; 
	    short numVerses = 0;
	    TBookMatchObjArray matchInfo = null;
	    TVsMatch newVsMatch;

	    absVsNum.Value = 0;
	    // A version from another corpus cannot hold the reference, so absVsNum stays 0.
	    if (toolCorpus != forVersion.fTheCorpus) {
	        isInText.Value = false;
	    } else {
	    	// Corpus 0 and non-helps versions use the Bible verse table. Helps in any other corpus
	    	// use the non-biblical table and match data.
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
	    	// With no match data the book number is taken as already in text order and accepted as
	    	// is.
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
	                // A verse beyond the match table is clamped to the last verse of the book: in
	                // a 20-verse book, verse 25 becomes 20.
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
	                // Without match data an out-of-range verse falls back to verse 1, so in the
	                // same book verse 25 becomes 1.
	                if (absVsNum.Value > numVerses) {
    	                absVsNum.Value = 1;
	                }
	            }
	            // Same encoding as GetAbsoluteVsNum, so VersionAbsVsNumToAbsBookVerse can reverse
	            // the result.
	            if (isInText.Value) {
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
	    TVsTable aTable;
	    TIntArray txtToStdBk = null;
	    TBookMatchObjArray matchInfo = null;

	    bkNum.Value = vsNum.Value = 0;
	    // On a corpus mismatch both outputs stay 0.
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
	        // AbsVsToBk takes a short, so absVsNum is narrowed. Values outside -32768..32767 wrap
	        // before the book lookup.
	        short absVsNumShort = (short) absVsNum;
	        VarParameter<Short> bookRef = new VarParameter<Short>(bkNum.Value);
	        aTable.AbsVsToBk(absVsNumShort, bookRef);
	        bkNum.Value = bookRef.Value;
	        // Reverses the encoding: -32762 + 32767 gives verse 5 of book 1. For later books the
	        // preceding book's fBkVss entry is subtracted.
	        if (bkNum.Value == 1) vsNum.Value = (short)(absVsNum + kVariantCode);
	        else vsNum.Value = (short)(absVsNum - aTable.fBkVss.IntAtIndex(bkNum.Value - 1));
	        if (matchInfo != null) {
	            TBookMatchRec rec = matchInfo.GetObject(bkNum.Value);
	            if (rec.fMatch != null) {
	                // Only verses within 1..fNumMatch are mapped back to standard numbering;
	                // others keep the text verse number.
	                if ((vsNum.Value <= rec.fNumMatch) && (vsNum.Value > 0)) {
	                    vsNum.Value = (short)rec.fMatch.IntAtIndex(vsNum.Value);
	                }
	            }
	        }
	        // This runs last because fMatchInfo is indexed by the text book number, which this
	        // line replaces with the standard one.
	        if (txtToStdBk != null) {
	            bkNum.Value = (short)txtToStdBk.IntAtIndex(bkNum.Value);
	        }
	     }
	}

}
