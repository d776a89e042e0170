/*
 * Presents a file's set of scripture verse references as a word list, where each item is one
 * book/verse record and its text is a book abbreviation plus a reference. The constructor reads
 * only the record count and the offset of the record block. LoadWords later reads the whole block
 * into fTheVerses, and UnloadWords drops it while keeping the count so it can be read again.
 * Lookups turn an absolute verse number into a book/verse record, mapped to standard numbering
 * when fVsMatch is set, and search the loaded records for it. VssToWordGroup parses reference text
 * into verse groups in fTheVsGroups and adds the matching item positions to a word group, while
 * WordFound and GetWord convert single references to and from positions.
 */
package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import lanroRo.TByteBuffer;
import lanroRo.TStrArray;

import zalviVan.TFile;

import p100Text.TError;

import evvoVio.TProtoVersion;
import evvoVio.TProtoWordList;
import evvoVio.TVsMatch;
import evvoVio.TVsTable;
import evvoVio.TWdGroup;
import evvoVio.VerseGroup;

import p205Version.TRefListInfoArray;
import p205Version.TRefListInfoRec;

//Class to hold a list of scripture verses/words
//TFile version
public class TScriptureList extends TProtoWordList
{
	public boolean fAllowAmbiguousBooks;
	public TFile fTheFile;
	public TProtoVersion fFromVersion;
	public TStrArray fBkNames;
	public TStrArray fBkAbbrev;
	public TVsTable fVsTable;
	public TVsMatch fVsMatch; //needed if not from Standard version - (use nil for Standard version)
	public short fTheCorpus;
	/**
	 * Verse records searched by RefListInfoFound; empty until LoadWords runs, and inserts must go
	 * at the position that search reports so later searches still work.
	 */
	public TRefListInfoArray fTheVerses;
	/**
	 * fNVerses is the record count read when the list is built and fVersesFPos the file offset
	 * where those records start; LoadWords reads exactly fNVerses records from there.
	 */
	public int fNVerses, fVersesFPos;
	/**
	 * Verse groups produced by parsing reference text in VssToWordGroup.
	 */
	public AcArrayList<VerseGroup> fTheVsGroups;
	/**
	 * True only after a successful LoadWords; a failed read leaves it false so the next call tries
	 * again.
	 */
	public boolean fWordsLoaded;
	/**
	 * When set, WordFound records parse errors without showing a dialog.
	 */
	public boolean fSuppressErrorAlert;
	/**
	 * Set by every WordFound call to whether its reference failed to parse.
	 */
	public boolean fHasSyntaxError;
	
	public int getfNumVsGroups() { return fTheVsGroups.size(); }
	
	/**
	 * Stores the lookup tables and reads the record count and record-block offset from the open
	 * file; the verse records themselves are not read here. If the file is not open, the list
	 * reports zero items.
	 */
	public TScriptureList(TFile aFile, TProtoVersion fromVersion, short theCorpus, TStrArray bkNames, TStrArray bkAbbrev, TVsTable theVsTable, TVsMatch theVsMatch, /*var*/ @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		// Items are verse records, not native words or pointers, so the inherited word storage
		// stays unset.
		fWdPtrs = null; //No Pointers
		fWords = null; //No Native Words
		fIsScriptureList = true;
		fUsesPointedLemmas = false;
		
		fTheFile = aFile;
     	fFromVersion = fromVersion;		
    	fBkNames = bkNames;
    	fBkAbbrev = bkAbbrev;
     	fVsTable = theVsTable;
    	fVsMatch = theVsMatch;
    	fTheCorpus = (short) theCorpus;
    	hasError.Value = false;
     	
     	fTheVerses = new TRefListInfoArray();
    	fNVerses = 0;
    	fVersesFPos = 0;
        if (zalviVan.__Global.FileIsOpen(aFile) && !hasError.Value)
     	{
        	VarParameter<Integer> nItems = new VarParameter<Integer>(0);
        	VarParameter<Integer> markPos = new VarParameter<Integer>(0); 	
        	VarParameter<Boolean> refHasError = new VarParameter<Boolean>(hasError.Value);
        	// Reports how many records follow and where they begin, so LoadWords can later read
        	// them straight from that offset.
        	zalviVan.__Global.DoTFileLoadAdvance(aFile, (short) 4, /*var*/ nItems, /*var*/ markPos, /*var*/ refHasError);
        	hasError.Value = refHasError.Value;
        	fNVerses = nItems.Value;
        	fVersesFPos = markPos.Value;
     	}
 
		fTheVsGroups = new AcArrayList<VerseGroup>();
    	fWordsLoaded = false;
    	fSuppressErrorAlert = false;
    	fHasSyntaxError = false;
	}

	@Override
	public void Free()
	{	
    	// Releases the verse records and parsed groups before the inherited cleanup; the null
    	// checks let a second Free skip them.
    	if (fTheVerses != null)
    	{
    		fTheVerses.Clear();
    		fTheVerses = null;
    	}
    	if (fTheVsGroups != null)
    	{
    		fTheVsGroups.clear();
    		fTheVsGroups = null;
    	}
    	
    	super.Free();
	}
	
	@Override
    public int GetNumItems()
	{
    	// The count stays valid while the records are unloaded, since it comes from the
    	// constructor's read and not from fTheVerses.
    	return fNVerses;
	}
	
    //Binary search for a VsRef. Loads the verses first if they are not loaded yet
    //! Note this may return false AND a position, which may be the insertion point
    public boolean VsRefFound(TRefListInfoRec theVsRef, /*var*/ @ValueTypeParameter VarParameter<Integer> thePos)
    {
    	boolean Result;
		VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);    	
    	// Loading first means callers can search without managing load state; on a read error this
    	// returns false and leaves thePos unchanged.
    	LoadWords(/*var*/ hasError);
    	if (hasError.Value)
    		return false;
    	
    	VarParameter<TRefListInfoRec> refVsRef = new VarParameter<TRefListInfoRec>(theVsRef);
    	VarParameter<Integer> refThePos = new VarParameter<Integer>(thePos.Value);
    	// Searches the first fNVerses records; on a miss the position can be where theVsRef would
    	// be inserted.
    	Result = p205Version.__Global.RefListInfoFound(fTheVerses, fNVerses, /*var*/ refVsRef, /*var*/ refThePos);
    	thePos.Value = refThePos.Value;
      
      return Result;
    }

    public void InsertVsRef(TRefListInfoRec theVsRef, int thePos)
    {
    	// Raises the count and inserts at thePos, which should be the insertion point VsRefFound
    	// reported so the records stay in search order.
    	fNVerses = fNVerses + 1;
    	fTheVerses.InsertRefListAtIndex(theVsRef, thePos);
    }

    //Get the Book/verse of the given Verse number
    public void VsNumToVsRef(short vNum, /*var*/ VarParameter<TRefListInfoRec> theVsRef)
    {
    	// Splits an absolute verse number into book and in-book verse: the book comes from
    	// AbsVsToBk and the verse is vNum minus the running verse total stored for the previous
    	// book, e.g. if fBkVss holds 100 at index 2, absolute verse 130 in book 3 becomes verse
    	// 30.
    	VarParameter<Short> bkNum = new VarParameter<Short>((short)theVsRef.Value.fBkNum);
    	fVsTable.AbsVsToBk((short) vNum, bkNum);
    	theVsRef.Value.fBkNum = bkNum.Value;
    	// GetApproximateVersePos undoes this offset by subtracting 32767 and casting back to
    	// short.
    	if (theVsRef.Value.fBkNum == 1)  //Book 1 uses offset verse numbers
    		theVsRef.Value.fBkVerse = (short) (vNum + 32767);
    	else
    		theVsRef.Value.fBkVerse = (short) (vNum - fVsTable.fBkVss.IntAtIndex(theVsRef.Value.fBkNum - 1));
    	// Stored records use standard numbering, so a reference from another version is mapped to
    	// it before any search.
    	if (fVsMatch != null)
    	{
    		VarParameter<Short> refBkNum = new VarParameter<Short>((short) theVsRef.Value.fBkNum);
    		VarParameter<Short> refBkVerse = new VarParameter<Short>((short) theVsRef.Value.fBkVerse);
    		fVsMatch.BkVsNumToStdBkVsNum(/*var*/ refBkNum, /*var*/ refBkVerse);
    		theVsRef.Value.fBkNum = refBkNum.Value;
    		theVsRef.Value.fBkVerse = refBkVerse.Value;
    	}
    }

    /**
     * Finds where absolute verse vNum sits among the records; ident is true only on an exact
     * match, otherwise thePos is the search's insertion point.
     */
    public void GetVersePos(short vNum, /*var*/ @ValueTypeParameter VarParameter<Integer> thePos, /*var*/ @ValueTypeParameter VarParameter<Boolean> ident)
    {
    	TRefListInfoRec theVsRef = new TRefListInfoRec();
    	VarParameter<TRefListInfoRec> refVsRef = new VarParameter<TRefListInfoRec>(theVsRef);
    	VsNumToVsRef((short) vNum, /*var*/ refVsRef);
    	theVsRef = refVsRef.Value;
    	VarParameter<Integer> refThePos = new VarParameter<Integer>(thePos.Value);
    	boolean result = VsRefFound(theVsRef, /*var*/ refThePos);
    	thePos.Value = refThePos.Value;
    	ident.Value = result;
    }

    //Note: if not ident, thePos may be valid, meaning that it would be the insertion point
    public void GetApproximateVersePos(short vNum, /*var*/ @ValueTypeParameter VarParameter<Integer> thePos, /*var*/ @ValueTypeParameter VarParameter<Boolean> ident)
    {
    	short testVNum = 0; 
    	short foundVNum = 0; 
    	short i = 0; 
    	short testBkVs = 0; 
    	short foundBkNum = 0; 
    	short foundBkVs = 0;
    	TRefListInfoRec theVsRef;
    	
    	theVsRef = new TRefListInfoRec();
    	theVsRef.ITRefListInfoRec();
    	VarParameter<TRefListInfoRec> refVsRef = new VarParameter<TRefListInfoRec>(theVsRef);
    	VsNumToVsRef((short) vNum, /*var*/ refVsRef);
    	theVsRef = refVsRef.Value;
    	VarParameter<Integer> refThePos = new VarParameter<Integer>(thePos.Value);
    	VsRefFound(theVsRef, refThePos);
    	thePos.Value = refThePos.Value;
    	// A position past the last record means the verse lies beyond every stored one, so there
    	// is no near record to compare.
    	if (thePos.Value > fNVerses)
    	{
    		ident.Value = false;
    		theVsRef.Free();
    		return;
    	}
    	VarParameter<Short> refFoundBk = new VarParameter<Short>(foundBkNum);
    	VarParameter<Short> refFoundBs = new VarParameter<Short>(foundBkVs);
    	// On a miss this reads the record sitting at the insertion point.
    	fTheVerses.GetBkVsAtIndex(thePos.Value, refFoundBk, refFoundBs);
    	foundBkNum = refFoundBk.Value;
    	foundBkVs = refFoundBs.Value;
    	// Only a record in the same book can count as near.
    	ident.Value = theVsRef.fBkNum == foundBkNum;
    	if (ident.Value)
    	{
       		// Both references are turned back into absolute verse numbers so their chapters can be
       		// compared.
       		if (theVsRef.fBkNum == 1)
       			testVNum = (short) (theVsRef.fBkVerse - 32767);
  			else
        		testVNum = (short) (theVsRef.fBkVerse + fVsTable.fBkVss.IntAtIndex(theVsRef.fBkNum - 1));

       		if (foundBkNum == 1)
       			foundVNum = (short) (foundBkVs - 32767);
        	else
        		foundVNum = (short) (foundBkVs + fVsTable.fBkVss.IntAtIndex(foundBkNum - 1));

        	//Find the chapter of each verse
        	i = 0;
          	// Scanning starts at the book's first chapter index from fBkChaps and stops at the
          	// first chapter whose running verse total in fChapVss reaches the verse, or at the
          	// last chapter; testBkVs and foundBkVs are reused to hold these chapter indices.
          	if (theVsRef.fBkNum > 1) 
          		i = (short) fVsTable.fBkChaps.IntAtIndex(theVsRef.fBkNum - 1);
          	do 
          		i ++;
          	while (!((fVsTable.fChapVss.IntAtIndex(i) >= testVNum) || (i >= fVsTable.fNChaps)));
         	testBkVs = i;
          	i = 0;
          	if (foundBkNum > 1)
          		i = (short) fVsTable.fBkChaps.IntAtIndex(foundBkNum - 1);
           	do 
           		i ++;
           	while (!((fVsTable.fChapVss.IntAtIndex(i) >= foundVNum) || (i >= fVsTable.fNChaps)));
           	foundBkVs = i;
  					//arbitrarily accept one chapter difference as correct
           	ident.Value = ((foundBkVs - testBkVs) <= 1) && ((foundBkVs - testBkVs) >= 0);
 		}
    	theVsRef.Free();
    }

    /**
     * Turns reference text into item positions. Text of '*' or empty selects every item; otherwise
     * the text is parsed into fTheVsGroups and each verse found in the records is added to
     * wdGroup, which may be null when only hasNoItems is wanted. hasNoItems stays true when no
     * verse is found.
     */
    public void VssToWordGroup(VarParameter<String> vsText, TError errorMessage, TWdGroup wdGroup, boolean getNearestVs, /*var*/ @ValueTypeParameter VarParameter<Boolean> hasError, /*var*/ @ValueTypeParameter VarParameter<Boolean> hasNoItems)
    {
        short vGroupIndex = 0; 
        short vIndex = 0; 
        short nVGroup;
		boolean exact = false; 

    	int theWdPos = 0;
    	boolean ident = false;
    	if (RemObjects.Elements.System.__Global.op_Equality(vsText.Value, '*') ||
    	    RemObjects.Elements.System.__Global.op_Equality(vsText.Value, ""))
    	{
    		hasError.Value = false;
    		hasNoItems.Value = false; //not filtered
    		if (wdGroup != null)
    			wdGroup.AddAllWords();
    	}
    	else
    	{
    		// A leading '=' asks for exact matching; it is removed before parsing and ignored
    		// without a word group, since exact words need one.
    		exact = (vsText.Value.charAt(0) == '=');
    		if (exact)
    		{
    			VarParameter<String> refVsText = new VarParameter<String>(vsText.Value);
    			zenroVio.__Global.DELETE(refVsText, 1, 1);
    			vsText.Value = refVsText.Value;
	    		if (wdGroup == null)
	    			exact = false;
	    		else
	    			wdGroup.fForceExact = true;
    		}
    		nVGroup = 0;
    		VarParameter<Short> refNVGroup = new VarParameter<Short>(nVGroup);
   			VarParameter<String> refVsText = new VarParameter<String>(vsText.Value);
   			VarParameter<Boolean> refHasError = new VarParameter<Boolean>(hasError.Value);    		
    		// Parses the text into verse groups in fTheVsGroups; parse errors go to errorMessage
    		// and hasError.
    		evvoVio.__Global.GenRefToVerseGroup(fFromVersion, fVsTable, fVsMatch, fBkNames, null, false, /*var*/ refVsText, fTheVsGroups, /*var*/ refNVGroup, errorMessage, true, false, /*var*/ refHasError);
    		vsText.Value = refVsText.Value;
    		nVGroup = refNVGroup.Value;
    		hasError.Value = refHasError.Value;    		
    		hasNoItems.Value = true;
    		vGroupIndex = 0;
    		// Stops at the first parse error or after the last group; vGroupIndex is 1-based,
    		// hence the -1 when reading the list.
    		while (!((vGroupIndex >= getfNumVsGroups()) || (hasError.Value)))
    		{
    			vGroupIndex ++;

    			VerseGroup theVsGroup = fTheVsGroups.get(vGroupIndex - 1); 
    			if (exact)
    			{ //Exact forcing at the group boundaries
    				// The verse just before the group is marked exact unless the previous group
    				// already reaches it; the first group always qualifies. E.g. groups 10-12 and
    				// 13-15: for the second, 13-1=12 is not greater than 12, so nothing is added
    				// between them.
    				boolean addExactOK = (vGroupIndex == 1);
    				if (!addExactOK)
    					addExactOK = ((theVsGroup.firstVs - 1) > (fTheVsGroups.get(vGroupIndex - 1 - 1).lastVs));
    				if (addExactOK)
    				{
    					VarParameter<Integer> refThePos = new VarParameter<Integer>(theWdPos);
    					VarParameter<Boolean> refIdent = new VarParameter<Boolean>(ident);
	    				GetVersePos((short) (theVsGroup.firstVs - 1), /*var*/ refThePos, /*var*/ refIdent);
	    	    		theWdPos = refThePos.Value;
	    	    		ident = refIdent.Value;
	    				if (ident)
	    					wdGroup.AddNewExactWord(theWdPos);
    				}
    				// Likewise the verse just after the group, unless the next group starts there;
    				// the last group always qualifies.
    				addExactOK = (vGroupIndex == getfNumVsGroups());
    				if (!addExactOK)
    					addExactOK = ((theVsGroup.lastVs + 1) < (fTheVsGroups.get(vGroupIndex + 1 - 1).firstVs));
    				if (addExactOK)
    				{
					VarParameter<Integer> refThePos = new VarParameter<Integer>(theWdPos);
					VarParameter<Boolean> refIdent = new VarParameter<Boolean>(ident);
	    				GetVersePos((short) (theVsGroup.lastVs + 1), /*var*/ refThePos, /*var*/ refIdent);
	    	    		theWdPos = refThePos.Value;
	    	    		ident = refIdent.Value;
	    				if (ident)
	    					wdGroup.AddNewExactWord(theWdPos);
    				}
    			}
    
    			// Each verse of the group that is stored is added and clears hasNoItems; verses
    			// not stored are skipped.
    			for (vIndex = (short) theVsGroup.firstVs; vIndex <= theVsGroup.lastVs; ++vIndex)
    			{
				VarParameter<Integer> refThePos = new VarParameter<Integer>(theWdPos);
				VarParameter<Boolean> refIdent = new VarParameter<Boolean>(ident);
    				GetVersePos((short) vIndex, /*var*/ refThePos, /*var*/ refIdent);
    	    		theWdPos = refThePos.Value;
    	    		ident = refIdent.Value;
    				if (ident)
    				{
    					hasNoItems.Value = false;
    					if (wdGroup != null)
    						wdGroup.AddNewWord(theWdPos);
    				}
    			}
    		}
    		// With no hits and getNearestVs set, the list counts as not filtered and, given a word
    		// group, the item nearest the first group's first verse is added.
    		if (hasNoItems.Value && (getNearestVs && (getfNumVsGroups() > 0)))
    		{
    			hasNoItems.Value = false; //not filtered
    			if (wdGroup != null)
    			{
				VarParameter<Integer> refThePos = new VarParameter<Integer>(theWdPos);
				VarParameter<Boolean> refIdent = new VarParameter<Boolean>(ident);
    				GetApproximateVersePos((short) fTheVsGroups.get(0).firstVs, /*var*/ refThePos, /*var*/ refIdent);
    				theWdPos = refThePos.Value;
    				ident = refIdent.Value;
    				if (ident)
    				{
	    				// The approximate position is the record at the insertion point, so
	    				// stepping back one gives the item before it, but never below position 1.
	    				if (theWdPos > 1)
	    					theWdPos --; //Actual Group it is close to
						wdGroup.AddNewWord(theWdPos);
	    				hasNoItems.Value = false;
    				}
    			}
    		}
    	}
    }

    @Override
    public boolean WordFound(/*var*/ VarParameter<String> theWd, /*var*/ @ValueTypeParameter VarParameter<Integer> wdPos)
    {
	    // Parses theWd as one simple reference into an absolute verse number and looks it up;
	    // wdPos stays 0 and the result false when parsing fails.
	    TError errorMessage = new TError(null, -1, true);
	    boolean hasError = false;
	    boolean result = false;

	    short vsNum = 0;
	    wdPos.Value = 0;
	    String sRef = theWd.Value;
		VarParameter<String> refSRef = new VarParameter<String>(sRef);
	    VarParameter<Short> refVsNum = new VarParameter<Short>(vsNum); 
	    evvoVio.__Global.GenSimpleRefToAbsVerse(fFromVersion, fVsTable, fVsMatch, fBkNames, null, false, /*var*/ refSRef, /*var*/ refVsNum, errorMessage);
	    sRef = refSRef.Value;
	    vsNum = refVsNum.Value;
	    
	    hasError = errorMessage.fErrorNum != 0;
	    if (hasError && !fSuppressErrorAlert)
	    {
	    	// Error number 7 is shown as 22; the number is changed only when a dialog is shown.
	    	if (errorMessage.fErrorNum == 7)
	    		errorMessage.fErrorNum = 22;
	    	errorMessage.ShowDialogParseError(false);
	    }
	    fHasSyntaxError = hasError; //so I can do something about it elsewhere without another call
	    // Result is true only when the verse is stored exactly; on a miss wdPos holds the
	    // insertion point.
	    if (!hasError)
	    {
   			VarParameter<Integer> refThePos = new VarParameter<Integer>(wdPos.Value);
   			VarParameter<Boolean> refResult = new VarParameter<Boolean>(result);
   			GetVersePos((short) vsNum, /*var*/ refThePos, /*var*/ refResult);
    		wdPos.Value = refThePos.Value;
    		result = refResult.Value;
    		hasError = !result;
	    }
    	errorMessage.Free();
    	return result;
    }

    public boolean GetAbsVsNumOK(int wdIndex, /*var*/ @ValueTypeParameter VarParameter<Integer> absVsNum)
    {
    	short refBkNum = 0, refBkVerse = 0;
       	// Positions are 1-based: 1 to fNVerses are valid, anything else gives false with absVsNum
       	// 0.
       	boolean isOK = (wdIndex > 0) && (wdIndex <= fNVerses);
       	if (isOK)
       	{
		       	VarParameter<Short> refFoundBk = new VarParameter<Short>(refBkNum);
		       	VarParameter<Short> refFoundBs = new VarParameter<Short>(refBkVerse);
		       	fTheVerses.GetBkVsAtIndex(wdIndex, /*var*/ refFoundBk, /*var*/ refFoundBs);
		       	refBkNum = refFoundBk.Value;
		       	refBkVerse = refFoundBs.Value;
		       	// Records are kept in standard numbering, so they are mapped back to this
		       	// version's numbering before the absolute number is built, the reverse of
		       	// VsNumToVsRef.
		       	if (fVsMatch != null) //Not from Standard version
		       		fVsMatch.StdBkVsNumToBkVsNum(/*var*/ refFoundBk, /*var*/ refFoundBs);
		       	refBkNum = refFoundBk.Value;
		       	refBkVerse = refFoundBs.Value;
		        // The absolute number is the previous book's running verse total plus the in-book
		        // verse, e.g. 100 + 30 = 130.
		        if (refBkNum == 1)
		        	absVsNum.Value = refBkVerse - 32767;
		        else
		        	absVsNum.Value = fVsTable.fBkVss.IntAtIndex(refBkNum - 1) + refBkVerse;
       	}
       	else
       		absVsNum.Value = 0;
    	return isOK;
    }

    @Override
    public void GetWord(int wdIndex, boolean doResort, boolean keepLowerCase, /*var*/ VarParameter<String> sWord)
    {
		short bkNum = 0;
		int absVsNum = 0;
		VarParameter<Short> refBkNum;
		VarParameter<String> refSRefNum;
		String sRefNum = null;
        VarParameter<Integer> refInt = new VarParameter<Integer>(absVsNum); 
        // Builds the item text as the book abbreviation, a space and the reference string from
        // AbsVsToStrRef; an invalid index gives an empty string.
        if (GetAbsVsNumOK(wdIndex, /*var*/ refInt))
        {
        	absVsNum = refInt.Value;
            refBkNum = new VarParameter<Short>(bkNum);
            refSRefNum = new VarParameter<String>(sRefNum);
    		fVsTable.AbsVsToStrRef((short) absVsNum, false, false, refBkNum, refSRefNum);
    		bkNum = refBkNum.Value;
    		sRefNum = refSRefNum.Value;
	        	sWord.Value = zenroVio.__Global.CONCAT(new String[]{fBkAbbrev.StringAtIndex(bkNum), " ", sRefNum});
       }
       else
       		sWord.Value = "";
    }
    
    @Override
    public void UnloadWords()
    {
    	// Only the records are dropped; fNVerses and fVersesFPos stay, so LoadWords can read them
    	// again from the file.
    	if (fWordsLoaded)
    	{
    		fWordsLoaded = false;
	    	fTheVerses.Clear();
    	}
    }
    
    //load if not already loaded
    @Override
    public void LoadWords(/*var*/ @ValueTypeParameter VarParameter<Boolean> hasError)
    {
    	hasError.Value = false;
    	// Nothing is read when the records are already loaded, so repeated calls only reset
    	// hasError.
    	if (!fWordsLoaded)
    	{
			fFromVersion.UnloadAllWordLists();
		    if (!hasError.Value)
		    {
				int hSize = 0;
				
				TRefListInfoRec theRefVerse = new TRefListInfoRec();
				theRefVerse.ITRefListInfoRec();
				// Byte count of the record block, e.g. 50 records of 8 bytes each would read 400
				// bytes.
				hSize = fNVerses * theRefVerse.SizeOfRec();
				fTheVerses.Clear();
				theRefVerse.Free();
	
				TByteBuffer aByteBuff = new TByteBuffer();
				aByteBuff.ITByteBuffer((int) hSize);
				zalviVan.__Global.SetPositionMode(fTheFile, (short) -1);
				VarParameter<Boolean> refHasError = new VarParameter<Boolean>(hasError.Value);
				// Reads the whole block from fVersesFPos in one call.
				fTheFile.PosReadBytes(aByteBuff, (int) fVersesFPos, hSize, true, refHasError);
				hasError.Value = refHasError.Value;
				// Decodes the bytes into fTheVerses, asking for half the byte count in values and
				// swapping byte order when the file needs it.
				aByteBuff.GetIntArray(0, 1, (int) (hSize / 2), zalviVan.__Global.DoEndianSwap(fTheFile), fTheVerses);
				aByteBuff.Free();
		    }
	    	fWordsLoaded = !hasError.Value;
    	}
    }

    @Override
    public TObject.MetaClass GetMetaClass()
    {
    	return TScriptureList.MetaClass.Instance;
    }

    /**
   	 * 
   	 * MetaClass object implementation for TScriptureList
   	 * 
   	 */
   	public static class MetaClass extends TProtoWordList.MetaClass
   	{
   		/**
   		 * Single shared instance returned by GetMetaClass.
   		 */
   		public static final TScriptureList.MetaClass Instance = new TScriptureList.MetaClass();

   		//Constructors

   		protected MetaClass() {;}

   		//Methods

   		@Override
   		public Class ActualType()
   		{
   			return TScriptureList.class;
   		}

   		/**
   		 * Builds a list through the constructor, passing the error flag through a separate holder
   		 * and copying it back.
   		 */
   		public Object new_(TFile aFile, TProtoVersion fromVersion, short theCorpus, TStrArray bkNames, TStrArray bkAbbrev, TVsTable theVsTable, TVsMatch theVsMatch, /*var*/ @ValueTypeParameter VarParameter<Boolean> hasError)
   		{
   			VarParameter<Boolean> refHasError = new VarParameter<Boolean>(hasError.Value);
   	        TScriptureList list = new TScriptureList(aFile, fromVersion, (short) theCorpus, bkNames, bkAbbrev, theVsTable, theVsMatch, /*var*/ refHasError);
   	        hasError.Value = refHasError.Value;
   	        return list;
   		}

   	}
}
