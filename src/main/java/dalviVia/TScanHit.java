/*
 * Scans the words of a text for one parse unit's word sequence and collects the matches in a
 * TWordHit list. DoScan picks one strategy: a positional unit scan over the whole text, an ordered
 * or out-of-order word-group scan, or a fuzzy phrase scan. The group and fuzzy paths build
 * temporary word sequences and run the same unit scan on them. The unit scan walks each scan-limit
 * range one start position at a time, matches the first term, then the other terms within windows
 * (backtracking when needed), checks modifiers and brackets, and adds hits. Match state travels in
 * a TermInfoRec and a ScanDataRec passed through VarParameter wrappers, and per-term positions are
 * written into the TTagSet terms for later steps to read.
 */
package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import lanroRo.TLongIntArray;

import evvoVio.TWdGroup;

import p205Version.TTextList;
import p205Version.TVersion;

import quadaTec.TMainDoc;

public class TScanHit extends TObject
{
/**
 * Singleton meta class: ActualType reports TScanHit, and new_ builds instances through the
 * constructor.
 */
public static class MetaClass extends TObject.MetaClass
{
	public static final MetaClass Instance = new MetaClass();

	protected MetaClass() {}

	@Override
	public Class ActualType()
	{
		return TScanHit.class;
	}
	
	/**
	 * Wraps the constructor. The flag is copied into a fresh VarParameter, handed to the
	 * constructor, and its final value is copied back into the caller's wrapper.
	 */
	public Object new_(TParseUnit parseUnit, TFinalParse aFinalParse, TTextList aTextList, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		VarParameter<Boolean> ref$0001 = new VarParameter<>(hasError.Value.booleanValue());
		TScanHit hit = new TScanHit(parseUnit, aFinalParse, aTextList, ref$0001);
		hasError.Value = ref$0001.Value.booleanValue();
		return hit;
	}

}

public TParseUnit fFromParseUnit;	// parse unit in this parse
public TFinalParse fFromParse;		// final parse this is from
public TTextList fTextList;			// handle to list of words read from text
public TVersion fTheVersion;		// version this gets hits for
public TWordHit fTheHits;			// hits that scan finds

/**
 * Stores the three sources, takes the version from the parse unit's document, and creates the hit
 * list that Free releases. Most scanning methods read fTheVersion for language, word lists and
 * flags, so the parse unit's document must be a TMainDoc.
 */
public TScanHit(TParseUnit parseUnit, TFinalParse aFinalParse, TTextList aTextList, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	fFromParseUnit = parseUnit;
	fFromParse = aFinalParse;
	fTextList = aTextList;
	fTheVersion = (!(parseUnit.fFromDoc instanceof TMainDoc) ? null : (TMainDoc)parseUnit.fFromDoc).fTheVersion;
	fTheHits = new TWordHit();
}

/**
 * The hit list is owned by this object, so it is freed here before the inherited cleanup runs.
 */
@Override
public void Free()
{
	fTheHits.Free();
	super.Free();
}

/**
 * With fToPlace set, the place is an inclusive range; otherwise the word must sit exactly at
 * fPlace. For example, fPlace 2 and fToPlace 4 accept wdPos 3. With fNotPlace set the same
 * position is a miss.
 */
public void CheckPlace(TTagSet tagSet, int wdPos, boolean isSublevel, @ValueTypeParameter VarParameter<Boolean> isHit)
{
if (tagSet.fToPlace > 0)
	isHit.Value = (wdPos >= tagSet.fPlace) && (wdPos <= tagSet.fToPlace);
else
	isHit.Value = (wdPos == tagSet.fPlace);
if (tagSet.fNotPlace)
	isHit.Value = !isHit.Value;
}

/**
 * Applies the term's placement rules to a tentative hit, then records the term's match positions
 * in the tag set on a hit or clears them on a miss. Later steps read these fields: GetMaxWithin,
 * GetPriorTerm, WdSequenceToArray and RemoveHitTerms.
 */
void doUnitScanCheckHitModify(TTagSet tagSet, boolean isSublevel, boolean wasEndTextNull, byte theNullTerm, VarParameter<TermInfoRec> termInfo, @ValueTypeParameter VarParameter<Integer> iWdIndex, @ValueTypeParameter VarParameter<Boolean> isHit)
{ boolean hasPlace;
	int wdPos;
	VarParameter<Boolean> hPlace;

// Placement is only tested for a word that already matched and for a term that has a place. A
// place of zero means there is no position rule.
hasPlace = isHit.Value && (tagSet.fPlace > 0);
if (hasPlace)
	{
	// Converts the absolute index into a position among the range's non-punctuation words. For
	// example, iWdIndex 12, nPunct 1, nTrialPunct 2 and initStartPos 5 give wdPos 4.
	wdPos = (iWdIndex.Value - termInfo.Value.nPunct - termInfo.Value.nTrialPunct - termInfo.Value.initStartPos);
	hPlace = new VarParameter<>(isHit.Value);
	CheckPlace(tagSet, wdPos, isSublevel, hPlace);
	isHit.Value = hPlace.Value;
	}

// The column flag inverts the result after the place test, so it also turns a plain miss into a
// hit.
if (tagSet.fNegativeColumn)
	isHit.Value = !isHit.Value;
if (isHit.Value)
	{
	// Positions are only recorded for terms without a sub parse unit. A matched term that has one
	// keeps whatever values it already holds.
	if (tagSet.fSubParseUnit == null)
		{
		tagSet.fStartPos = termInfo.Value.iStart;
		tagSet.fTrialPos = termInfo.Value.iTrial;
		// When the match ended on a null term at the end of the text, the recorded trial position
		// is one word further on.
		if (wasEndTextNull)
			tagSet.fTrialPos++;
		tagSet.fNumTrialPunct = termInfo.Value.nTrialPunct;
		tagSet.fNullTerm = (byte)(theNullTerm & 0xFF);
		}
	}
else
	{
	// A miss wipes the recorded positions, so GetPriorTerm and WdSequenceToArray treat this term
	// as unplaced. 32 is the same null-term value that CheckCharacterHit passes and RemoveHitTerms
	// resets to.
	tagSet.fStartPos = 0;
	tagSet.fTrialPos = 0;
	tagSet.fNumTrialPunct = 0;
	tagSet.fNullTerm = (byte)32;
	}
}

/**
 * Handles terms that match a punctuation position rather than a word. It advances one word and
 * tests that index against the tag set's stored punctuation positions. It then applies the
 * placement rules and steps over any run of punctuation that follows, updating the trial and
 * punctuation counters in termInfo.
 */
void doUnitScanCheckCharacterHit(VarParameter<ScanDataRec> scanInfo, VarParameter<TermInfoRec> termInfo, TTagSet tagSet, @ValueTypeParameter VarParameter<Boolean> isHit, @ValueTypeParameter VarParameter<Boolean> charFound, @ValueTypeParameter VarParameter<Boolean> atFieldEnd)
{ int iPunct;
	int iWdIndex;
	Integer punctPos;
	boolean isSubLevel, wasEndTextNull, isPunct;
	byte saveNullTerm;
	boolean doDecrement;
	int testPunctChar;

// Only tag sets with a punctuation field are handled here. For any other term, isHit and charFound
// keep the false values that doUnitScanWordHitFound passes in.
if (tagSet.fPunctField > 0)
	{
	isHit.Value = false;
	// iWdIndex is absolute (iStart plus iTrial). Moving past maxWords is reported as the end of
	// the field, and nothing more is tested.
	termInfo.Value.iTrial++;
	iWdIndex = termInfo.Value.iStart+termInfo.Value.iTrial;
	atFieldEnd.Value = (iWdIndex > termInfo.Value.maxWords);
	if (!atFieldEnd.Value)
		{
		for (iPunct = 0; iPunct < tagSet.getfNumPunct() && !isHit.Value; iPunct++)
			{
			Integer punctWdPos = tagSet.fPunctWdPos.get(iPunct);
			// Stored positions are shifted back by clauseFieldOffset before they are compared. A
			// null entry never matches, and the loop ends at the first match.
			punctPos = punctWdPos != null ? punctWdPos - scanInfo.Value.clauseFieldOffset : null;
			isHit.Value = (punctPos != null) && (iWdIndex == punctPos);
			}
		// fPunctField is 1-based, so the negation flag comes from the tag one slot below it in the
		// 0-based array.
		if (tagSet.fTheTag_0Base[tagSet.fPunctField - 1].fIsNot)
			isHit.Value = !isHit.Value;
		// charFound tells doUnitScanWordHitFound that this term was decided by punctuation, which
		// changes how its word walk treats isHit.
		charFound.Value = true;
		isSubLevel = scanInfo.Value.isSubLevel;
		wasEndTextNull = scanInfo.Value.wasEndTextNull;
		// Punctuation matches record null term 32 instead of the scan's current null term.
		saveNullTerm = (byte)32;
		VarParameter<TermInfoRec> ref$0011 = new VarParameter<>(termInfo.Value);
		VarParameter<Integer> ref$0012 = new VarParameter<>(iWdIndex);
		VarParameter<Boolean> ref$0013 = new VarParameter<>(isHit.Value);
		doUnitScanCheckHitModify(tagSet, isSubLevel, wasEndTextNull, saveNullTerm, ref$0011, ref$0012, ref$0013);
		termInfo.Value = ref$0011.Value;
		iWdIndex = ref$0012.Value;
		isHit.Value = ref$0013.Value;
		// doDecrement records whether the loop below moved iTrial forward at least once.
		doDecrement = false;
		// word codes above 32500 are punctuation, 32767 marks a variant
		do
			{
			// The first read is the word just tested, so a matched punctuation word counts itself.
			// Words are then consumed one by one until a non-punctuation word, the variant code,
			// or maxWords is reached.
			testPunctChar = scanInfo.Value.refHandle.LongIntAtIndex(iWdIndex);
			isPunct = (testPunctChar > 32500);
			if (isPunct)
				isPunct = testPunctChar != 32767;
			if (isPunct)
				{
				if (isHit.Value)
					{
					// nPunct only grows for punctuation inside a hit. firstIsPunct marks that the
					// first trial word was punctuation; doUnitScanDoUnitScanning uses it to skip
					// leading punctuation when it moves the start.
					termInfo.Value.nPunct++;
					if (termInfo.Value.iTrial == 1)
						termInfo.Value.firstIsPunct = true;
					}
				termInfo.Value.nTrialPunct++;
				termInfo.Value.iTrial++;
				iWdIndex = termInfo.Value.iStart+termInfo.Value.iTrial;
				doDecrement = true;
				}
			}
		while ((iWdIndex < termInfo.Value.maxWords) && isPunct);
		// Steps back once so iTrial points at the last punctuation word consumed. The next caller
		// increments before reading and so lands on the following word.
		if (doDecrement)
			termInfo.Value.iTrial--;
		}
	}
}

/**
 * Tries to match phrase term iPhraseTerm (1-based) at the next word after iStart+iTrial and
 * returns whether it matched. iTrial is left on the deciding word, and the punctuation and variant
 * counters in termInfo are updated. atFieldEnd reports running past maxWords.
 */
boolean doUnitScanWordHitFound(VarParameter<ScanDataRec> scanInfo, VarParameter<TermInfoRec> termInfo, int iPhraseTerm, @ValueTypeParameter VarParameter<Boolean> atFieldEnd)
{ boolean isHit, saveIsHit, doMod, doNext, hadVariant, isPunct, wasPunct, charFound, variantOK;
	int iWdIndex, nTrialPunct, iTrial;
	int testPunctChar;

hadVariant = false;
termInfo.Value.hadVariant = false;
isHit = false;
charFound = false;
// Saves the trial counters so the word walk below can restart from the same place after the
// character check has moved them.
iTrial = termInfo.Value.iTrial;
nTrialPunct = termInfo.Value.nTrialPunct;
VarParameter<ScanDataRec> ref$0014 = new VarParameter<>(scanInfo.Value);
VarParameter<TermInfoRec> ref$0015 = new VarParameter<>(termInfo.Value);
VarParameter<Boolean> ref$0016 = new VarParameter<>(isHit);
VarParameter<Boolean> ref$0017 = new VarParameter<>(charFound);
VarParameter<Boolean> ref$0018 = new VarParameter<>(atFieldEnd.Value);
doUnitScanCheckCharacterHit(ref$0014, ref$0015, termInfo.Value.theTagTerms.get(iPhraseTerm - 1), ref$0016, ref$0017, ref$0018);
scanInfo.Value = ref$0014.Value;
termInfo.Value = ref$0015.Value;
isHit = ref$0016.Value;
charFound = ref$0017.Value;
atFieldEnd.Value = ref$0018.Value;
// The word walk runs for ordinary terms (charFound false) and for terms with a punctuation hit and
// more than one tag group. A punctuation miss returns false at once. A punctuation hit on a
// single-group term returns true without reading a word.
if (((termInfo.Value.theTagTerms.get(iPhraseTerm - 1).fNGroups > 1) && isHit) || !charFound)
	{
	wasPunct = false;
	termInfo.Value.iTrial = iTrial;
	termInfo.Value.nTrialPunct = nTrialPunct;
	saveIsHit = isHit;
	// Each pass looks at the next word. Punctuation is consumed and the loop goes on; the first
	// non-punctuation word decides the result.
	do
		{
		isHit = saveIsHit;
		termInfo.Value.iTrial++;
		iWdIndex = termInfo.Value.iStart+termInfo.Value.iTrial;
		// Moving past maxWords ends the walk as a miss.
		atFieldEnd.Value = (iWdIndex > termInfo.Value.maxWords);
		if (atFieldEnd.Value)
			{
			isHit = false;
			doNext = true;
			}
		else
			{
			testPunctChar = scanInfo.Value.refHandle.LongIntAtIndex(iWdIndex);
			isPunct = testPunctChar > 32500;
			if (isPunct)
				{
				termInfo.Value.nTrialPunct++;
				// hadVariant stays set across the loop, so the next non-punctuation word is
				// treated as following a variant.
				hadVariant = testPunctChar == 32767;
				termInfo.Value.hadVariant = hadVariant;
				if (termInfo.Value.iTrial == 1)
					{
					if (hadVariant)
						termInfo.Value.firstIsVariant = true;
					else
						termInfo.Value.firstIsPunct = true;
					}
				// Ordinary punctuation between the punctuation match and the next word cancels the
				// hit, but the variant code does not.
				if (isHit && charFound && !termInfo.Value.hadVariant)
					isHit = false;
				wasPunct = true;
				}
			if (!isPunct)
				{
				// An ordinary term (charFound false) runs the tag check on this word while still
				// unmatched. A combined term (charFound true) must also pass the tag check on the
				// word once its punctuation part matched.
				doMod = charFound ? isHit : !isHit;
				if (doMod)
					{
					VarParameter<ScanDataRec> ref$0019 = new VarParameter<>(scanInfo.Value);
					VarParameter<Boolean> ref$0020 = new VarParameter<>(isHit);
					__Global.CheckTagHit(termInfo.Value.theTagTerms.get(iPhraseTerm - 1), iWdIndex, iPhraseTerm, fTheVersion, termInfo.Value.wdSequence, ref$0019, ref$0020);
					scanInfo.Value = ref$0019.Value;
					isHit = ref$0020.Value;
					}
				// When a word hit follows punctuation on a punctuation term, the code backs up one
				// word and repeats the character check. That check advances again and refreshes
				// isHit, charFound and the punctuation counters.
				if (isHit && wasPunct && charFound)
					{
					termInfo.Value.iTrial--;
					VarParameter<ScanDataRec> ref$0021 = new VarParameter<>(scanInfo.Value);
					VarParameter<TermInfoRec> ref$0022 = new VarParameter<>(termInfo.Value);
					VarParameter<Boolean> ref$0023 = new VarParameter<>(isHit);
					VarParameter<Boolean> ref$0024 = new VarParameter<>(charFound);
					VarParameter<Boolean> ref$0025 = new VarParameter<>(atFieldEnd.Value);
					doUnitScanCheckCharacterHit(ref$0021, ref$0022, termInfo.Value.theTagTerms.get(iPhraseTerm - 1), ref$0023, ref$0024, ref$0025);
					scanInfo.Value = ref$0021.Value;
					termInfo.Value = ref$0022.Value;
					isHit = ref$0023.Value;
					charFound = ref$0024.Value;
					atFieldEnd.Value = ref$0025.Value;
					}
				// After a variant, in non-Hebrew text, the variant word is also counted in
				// nTrialPunct. If the next word is not punctuation, the scan moves onto it and may
				// check it as an alternative reading.
				if (hadVariant)
					{
					if (!termInfo.Value.isHebrew)
						{
						isPunct = scanInfo.Value.refHandle.LongIntAtIndex(iWdIndex+1) > 32500;
						termInfo.Value.nTrialPunct++;
						if (!isPunct)
							{
							termInfo.Value.iTrial++;
							iWdIndex++;
							// The alternative word is only checked when the current word missed.
							// With key numbers in use and the second tag negated, the condition is
							// inverted.
							variantOK = !isHit;
							if (fTheVersion.fUseKeyNumber)
								if (termInfo.Value.theTagTerms.get(iPhraseTerm - 1).fNGroups > 1)
									if (termInfo.Value.theTagTerms.get(iPhraseTerm - 1).fTheTag_0Base[1].fIsNot)
										variantOK = !variantOK;
							if (variantOK)
								{
								VarParameter<ScanDataRec> ref$0026 = new VarParameter<>(scanInfo.Value);
								VarParameter<Boolean> ref$0027 = new VarParameter<>(isHit);
								__Global.CheckTagHit(termInfo.Value.theTagTerms.get(iPhraseTerm - 1), iWdIndex, iPhraseTerm, fTheVersion, termInfo.Value.wdSequence, ref$0026, ref$0027);
								scanInfo.Value = ref$0026.Value;
								isHit = ref$0027.Value;
								}
							}
						}
					hadVariant = false;
					}
				VarParameter<TermInfoRec> ref$0028 = new VarParameter<>(termInfo.Value);
				VarParameter<Integer> ref$0029 = new VarParameter<>(iWdIndex);
				VarParameter<Boolean> ref$0030 = new VarParameter<>(isHit);
				// Final placement check for this word, using the scan's current null term and
				// end-of-text flag.
				doUnitScanCheckHitModify(termInfo.Value.theTagTerms.get(iPhraseTerm - 1), scanInfo.Value.isSubLevel, scanInfo.Value.wasEndTextNull, (byte)(scanInfo.Value.theNullTerm&0xFF), ref$0028, ref$0029, ref$0030);
				termInfo.Value = ref$0028.Value;
				iWdIndex = ref$0029.Value;
				isHit = ref$0030.Value;
				}
			// The walk stops at the first non-punctuation word, whether or not it matched.
			doNext = !isPunct;
			}
		}
	while (!doNext);
	}
return isHit;
}

/**
 * Checks the word sequence's modifiers against the current term position and returns false at the
 * first one that fails. A sequence with no modifiers always returns true.
 */
static boolean doUnitScanModifiersOK(VarParameter<ScanDataRec> scanInfo, VarParameter<TermInfoRec> termInfo)
{ short iModify;
	int testWdPos;
	int nTempHits;
	boolean isOK, doCheck;

isOK = true;
iModify = 0;
while ((iModify < termInfo.Value.wdSequence.getfNModifiers()) && isOK)
	{
	iModify++;
	// First pass: within modifiers record the absolute position of their from-term and their
	// to-term. The modifier is evaluated, with the temporary hits, when the current term is its
	// to-term.
	if (termInfo.Value.wdSequence.fModifiers.get(iModify - 1).fIsWithin)
		{
		testWdPos = termInfo.Value.iStart+termInfo.Value.iTrial;
		if (termInfo.Value.iPhraseTerm == termInfo.Value.wdSequence.fModifiers.get(iModify - 1).fFromTerm)
			{ TParseModifier aModify = termInfo.Value.wdSequence.fModifiers.get(iModify - 1);
			(!(aModify instanceof TWithinModifier) ? null : (TWithinModifier)aModify).fSavePos1 = testWdPos;
			}
		else
			{
			if (termInfo.Value.iPhraseTerm == termInfo.Value.wdSequence.fModifiers.get(iModify - 1).fToTerm)
				{ TParseModifier aModify = termInfo.Value.wdSequence.fModifiers.get(iModify - 1);
				(!(aModify instanceof TWithinModifier) ? null : (TWithinModifier)aModify).fSavePos2 = testWdPos;
				nTempHits = termInfo.Value.wdSequence.getfNumTempHits();
				VarParameter<ScanDataRec> ref$0029 = new VarParameter<>(scanInfo.Value);
				VarParameter<Integer> ref$0030 = new VarParameter<>(nTempHits);
				isOK = termInfo.Value.wdSequence.fModifiers.get(iModify - 1).ModifierOK(termInfo.Value.iStart, 0, ref$0029, termInfo.Value.theTagTerms, iModify, ref$0030, termInfo.Value.wdSequence.fTempHits);
				scanInfo.Value = ref$0029.Value;
				nTempHits = ref$0030.Value;
				}
			}
		}
	}
// Second pass: modifiers that end at this term and are neither pre/post nor within are evaluated
// with the punctuation count and no temporary hit list.
iModify = 0;
while ((iModify < termInfo.Value.wdSequence.getfNModifiers()) && isOK)
	{
	iModify++;
	doCheck =
		termInfo.Value.iPhraseTerm == termInfo.Value.wdSequence.fModifiers.get(iModify - 1).fToTerm;
	if (doCheck)
		doCheck = !termInfo.Value.wdSequence.fModifiers.get(iModify - 1).fIsPrePostModifier;
	if (doCheck)
		doCheck = !termInfo.Value.wdSequence.fModifiers.get(iModify - 1).fIsWithin;
	if (doCheck)
		{
		nTempHits = 0;
		VarParameter<ScanDataRec> ref$0031 = new VarParameter<>(scanInfo.Value);
		VarParameter<Integer> ref$0032 = new VarParameter<>(nTempHits);
		isOK = termInfo.Value.wdSequence.fModifiers.get(iModify - 1).ModifierOK(termInfo.Value.iStart, termInfo.Value.nPunct, ref$0031, termInfo.Value.theTagTerms, iModify, ref$0032, null);
		scanInfo.Value = ref$0031.Value;
		nTempHits = ref$0032.Value;
		}
	}
return isOK;
}

/**
 * Finds the tightest within window that applies to the current term and the trial count to start
 * from. maxWithin 0 means no window. doUnitScanPhraseUnitFound then tries successive words while
 * the counter stays within maxWithin.
 */
static void doUnitScanGetMaxWithin(VarParameter<ScanDataRec> scanInfo, VarParameter<TermInfoRec> termInfo, @ValueTypeParameter VarParameter<Integer> initWithin, @ValueTypeParameter VarParameter<Integer> maxWithin)
{ boolean doCompute, isClause;
	TParseModifier base;
	short mTerm, iModify;
	int trialWithin;
	int numIgnore;

doCompute = false;
mTerm = 0;
maxWithin.Value = 0;
numIgnore = termInfo.Value.wdSequence.getfNModifiers();
if (numIgnore > 0)
	{
	numIgnore = numIgnore+1;
	for(iModify = 1; iModify < numIgnore; iModify++)
		{
		// Only non-negated within modifiers count, and only those whose from-term lies before the
		// current term and whose to-term is at or after it.
		doCompute = ((termInfo.Value.wdSequence.fModifiers.get(iModify - 1).fIsWithin) && (!termInfo.Value.wdSequence.fModifiers.get(iModify - 1).fIsNot));
		if (doCompute)
			{
			base = termInfo.Value.wdSequence.fModifiers.get(iModify - 1);
			mTerm = (short)(!(base instanceof TWithinModifier) ? null : (TWithinModifier)base).fFromTerm;
			if (mTerm < termInfo.Value.iPhraseTerm)
				{ TParseModifier aModify = termInfo.Value.wdSequence.fModifiers.get(iModify - 1);
				doCompute = (!(aModify instanceof TWithinModifier) ? null : (TWithinModifier)aModify).fToTerm >= termInfo.Value.iPhraseTerm;
				}
			else
				doCompute = false;
			}
		if (doCompute)
			{
			// The window is measured from the from-term's recorded trial position without its
			// punctuation. For example, fTrialPos 3, fNumTrialPunct 1 and fFromLimit 4 (fToLimit
			// 0) give 6.
			trialWithin = termInfo.Value.theTagTerms.get(mTerm - 1).fTrialPos - termInfo.Value.theTagTerms.get(mTerm - 1).fNumTrialPunct;
			isClause = false;
			// When the from-term's first tag has type -100 and its first syntax entry is not below
			// -5000, the window becomes 10000.
			if (termInfo.Value.theTagTerms.get(mTerm - 1).fNGroups > 0)
				if (termInfo.Value.theTagTerms.get(mTerm - 1).fTheTag_0Base[0].fTagType == -100)
					isClause = !(termInfo.Value.theTagTerms.get(mTerm - 1).fTheTag_0Base[0].fWdGroup.fSyntaxInfo_0Base[0] < -5000);
			if (isClause)
				trialWithin = 10000;
			else
				{ TParseModifier aModify = termInfo.Value.wdSequence.fModifiers.get(iModify - 1);
				if ((!(aModify instanceof TWithinModifier) ? null : (TWithinModifier)aModify).fToLimit == 0)
					trialWithin = trialWithin + (!(aModify instanceof TWithinModifier) ? null : (TWithinModifier)aModify).fFromLimit;
				else
					trialWithin = trialWithin + (!(aModify instanceof TWithinModifier) ? null : (TWithinModifier)aModify).fToLimit;
				}
			// Among several applicable modifiers, the smallest window wins. A window of zero is
			// overwritten by the next one.
			if ((maxWithin.Value == 0) || (trialWithin < maxWithin.Value))
				maxWithin.Value = trialWithin;
			}
		}
	}
// With a window, counting starts at the non-punctuation words already tried plus one. For example,
// iTrial 2 and nTrialPunct 0 give initWithin 3, so the caller tries words while the count runs up
// to maxWithin.
if (maxWithin.Value == 0)
	initWithin.Value = 0;
else
	initWithin.Value = termInfo.Value.iTrial - termInfo.Value.nTrialPunct + 1;
}

/**
 * Backtracks to the nearest earlier term that had a within window. iTrial and nTrialPunct are
 * restored from that term's recorded position when it has one. done is set once no term from 2
 * upward remains.
 */
static void doUnitScanGetPriorTerm(VarParameter<TermInfoRec> termInfo, @ValueTypeParameter VarParameter<Boolean> done)
{ boolean doCompute;

doCompute = false;
do
	{
	termInfo.Value.iPhraseTerm--;
	done.Value = termInfo.Value.iPhraseTerm < 2;
	if (!done.Value)
		{
		doCompute = termInfo.Value.theTagTerms.get(termInfo.Value.iPhraseTerm - 1).fHadWithin;
		if (doCompute && (termInfo.Value.theTagTerms.get(termInfo.Value.iPhraseTerm - 1).fTrialPos > 0))
			{
			termInfo.Value.iTrial = termInfo.Value.theTagTerms.get(termInfo.Value.iPhraseTerm - 1).fTrialPos;
			termInfo.Value.nTrialPunct = termInfo.Value.theTagTerms.get(termInfo.Value.iPhraseTerm - 1).fNumTrialPunct;
			}
		}
	}
while (!doCompute && !done.Value);
// The extra decrement lets the caller's pre-increment land on the term that was found. For
// example, from term 4 with term 2 having a window, this leaves iPhraseTerm at 1 and the caller
// retries term 2.
termInfo.Value.iPhraseTerm--;
}

/**
 * Moves matching on to the next scan-limit range. iTrial is rebased so the next word read is the
 * first word after that range's refIndex. For example, iTrial 11, previous stopIndex 50 and next
 * refIndex 80 give iTrial 40; the caller's next increment then reads index iStart+41.
 */
static void doUnitScanFixNonContiguousSearch(@ValueTypeParameter VarParameter<Integer> iTerm, TScanLimits scanLimits, VarParameter<TermInfoRec> termInfo)
{
iTerm.Value++;
termInfo.Value.iTrial = termInfo.Value.iTrial - 1+scanLimits.fItems.get(iTerm.Value - 1).refIndex-scanLimits.fItems.get(iTerm.Value - 1 - 1).stopIndex;
termInfo.Value.maxWords = scanLimits.fItems.get(iTerm.Value - 1).stopIndex;
}

/**
 * Matches phrase terms 2 to maxTerms after term 1, trying each term over its within window. When
 * any term had a window, a failed term backtracks to an earlier windowed term. Returns whether the
 * last term matched; maxWords is restored on exit because FixNonContiguousSearch may change it.
 */
boolean doUnitScanPhraseUnitFound(VarParameter<ScanDataRec> scanInfo, VarParameter<TermInfoRec> termInfo, boolean canDoReduce, int iTerm, TScanLimits scanLimits)
{ boolean done, hadWithin, atFieldEnd;
	boolean isHit;
	int prePos;
	short saveNullCharPos;
	boolean saveWasNull;
	boolean saveWasEndTextNull;
	boolean reduceDone;
	short saveMaxWords;
	int iWithin;
	int maxWithin;
	HitRec lastTempHit;
	
iWithin = 0;
maxWithin = 0;
done = false;
hadWithin = false;
atFieldEnd = false;
saveMaxWords = (short)termInfo.Value.maxWords;
// In a sub-level scan the start is pushed to the last temporary hit's final trial position so
// matches cannot overlap it.
if (scanInfo.Value.isSubLevel && (termInfo.Value.wdSequence.getfNumTempHits() > 0))
	{
	lastTempHit = termInfo.Value.wdSequence.fTempHits.get(termInfo.Value.wdSequence.getfNumTempHits() - 1);
	prePos = lastTempHit.trialPos_0Base[lastTempHit.numTrialPos - 1];
	if ((termInfo.Value.iStart+termInfo.Value.iTrial) < prePos)
		termInfo.Value.iStart = prePos;
	}
do
	{
	termInfo.Value.iPhraseTerm++;
	reduceDone = false;
	VarParameter<ScanDataRec> ref$0029 = new VarParameter<>(scanInfo.Value);
	VarParameter<TermInfoRec> ref$0030 = new VarParameter<>(termInfo.Value);
	VarParameter<Integer> ref$0031 = new VarParameter<>(iWithin);
	VarParameter<Integer> ref$0032 = new VarParameter<>(maxWithin);
	doUnitScanGetMaxWithin(ref$0029, ref$0030, ref$0031, ref$0032);
	scanInfo.Value = ref$0029.Value;
	termInfo.Value = ref$0030.Value;
	iWithin = ref$0031.Value;
	maxWithin = ref$0032.Value;
	// Without a window, maxWithin and iWithin are both 0, so exactly one word is tried.
	if (iWithin <= maxWithin)
		do
			{
			iWithin++;
			// When the previous match ended on a null term and reduction is allowed, the first
			// attempt starts one word earlier.
			if (scanInfo.Value.wasNullTerm && canDoReduce && !reduceDone)
				termInfo.Value.iTrial = termInfo.Value.iTrial - 1;
			reduceDone = true;
			// The null-term state is saved and cleared before each attempt so it can be compared
			// with the state the attempt leaves.
			saveWasNull = scanInfo.Value.wasNullTerm;
			saveNullCharPos = (short)scanInfo.Value.theNullCharPos;
			saveWasEndTextNull = scanInfo.Value.wasEndTextNull;
			scanInfo.Value.wasNullTerm = false;
			scanInfo.Value.theNullCharPos = (short)0;
			scanInfo.Value.wasEndTextNull = false;
			VarParameter<ScanDataRec> ref$0033 = new VarParameter<>(scanInfo.Value);
			VarParameter<TermInfoRec> ref$0034 = new VarParameter<>(termInfo.Value);
			VarParameter<Boolean> ref$0035 = new VarParameter<>(atFieldEnd);
			isHit = doUnitScanWordHitFound(ref$0033, ref$0034, termInfo.Value.iPhraseTerm, ref$0035);
			scanInfo.Value = ref$0033.Value;
			termInfo.Value = ref$0034.Value;
			atFieldEnd = ref$0035.Value;
			// After a null-term match, a new hit only stands if it moved forward. If both attempts
			// ended on null terms, it needs the end-of-text flag where the flags differ, or a
			// later null character position. If the new one did not end on a null term, the
			// earlier one must not have been at the end of the text.
			if (isHit && saveWasNull)
				if (scanInfo.Value.wasNullTerm)
					if (saveWasEndTextNull != scanInfo.Value.wasEndTextNull)
						isHit = scanInfo.Value.wasEndTextNull;
					else
						isHit = (scanInfo.Value.theNullCharPos > saveNullCharPos);
				else
					isHit = !saveWasEndTextNull;
			// Reaching the end of the current range without a hit continues into the next
			// scan-limit range, if one remains.
			if (atFieldEnd && !isHit)
				if (iTerm < scanLimits.getfNumItems())
					{
					VarParameter<Integer> ref$0036 = new VarParameter<>(iTerm);
					VarParameter<TermInfoRec> ref$0037 = new VarParameter<>(termInfo.Value);
					doUnitScanFixNonContiguousSearch(ref$0036, scanLimits, ref$0037);
					iTerm = ref$0036.Value;
					termInfo.Value = ref$0037.Value;
					atFieldEnd = false;
					}
			// In Hebrew text without sentences, a variant does not use up a step of the within
			// window.
			if (termInfo.Value.isHebrew && !fTheVersion.fHasSentences && termInfo.Value.hadVariant && !atFieldEnd)
				iWithin--;
			if (isHit && (termInfo.Value.wdSequence.getfNModifiers() > 0))
				{
				VarParameter<ScanDataRec> ref$0038 = new VarParameter<>(scanInfo.Value);
				VarParameter<TermInfoRec> ref$0039 = new VarParameter<>(termInfo.Value);
				isHit = doUnitScanModifiersOK(ref$0038, ref$0039);
				scanInfo.Value = ref$0038.Value;
				termInfo.Value = ref$0039.Value;
				}
			}
		while (!((iWithin > maxWithin) || isHit || atFieldEnd));
	else
		isHit = false;
	// After a term with a sub parse unit matches, iTrial is pushed past the last temporary hit so
	// the next term starts after it.
	if (isHit && (termInfo.Value.theTagTerms.get(termInfo.Value.iPhraseTerm - 1).fSubParseUnit != null))
		if (termInfo.Value.wdSequence.getfNumTempHits() > 0)
			{
			lastTempHit = termInfo.Value.wdSequence.fTempHits.get(termInfo.Value.wdSequence.getfNumTempHits() - 1);
			prePos = (lastTempHit.absHitBegin-termInfo.Value.iStart)+lastTempHit.trialPos_0Base[lastTempHit.numTrialPos - 1];
			if (prePos > termInfo.Value.iTrial)
				termInfo.Value.iTrial = prePos;
			}
	// fHadWithin is stored per term so GetPriorTerm knows where it may backtrack to.
	termInfo.Value.theTagTerms.get(termInfo.Value.iPhraseTerm - 1).fHadWithin = maxWithin > 0;
	if (!hadWithin)
		hadWithin = maxWithin > 0;
	// Once any term had a window, a miss backtracks instead of failing; the scan ends only when
	// GetPriorTerm runs out of terms or the last term matches. Without windows, the first miss
	// ends the scan.
	if (hadWithin)
		if (!isHit)
			{
			VarParameter<TermInfoRec> ref$0040 = new VarParameter<>(termInfo.Value);
			VarParameter<Boolean> ref$0041 = new VarParameter<>(done);
			doUnitScanGetPriorTerm(ref$0040, ref$0041);
			termInfo.Value = ref$0040.Value;
			done = ref$0041.Value;
			}
		else
			done = termInfo.Value.iPhraseTerm >= termInfo.Value.maxTerms;
	else
		done = (termInfo.Value.iPhraseTerm >= termInfo.Value.maxTerms) || !isHit;
	}
while (!done);
termInfo.Value.maxWords = saveMaxWords;
return isHit;
}

/**
 * Evaluates only the pre/post modifiers, with the final trial position and punctuation count, and
 * returns false at the first one that fails.
 */
static boolean doUnitScanPrePostModifiersOK(VarParameter<ScanDataRec> scanInfo, VarParameter<TermInfoRec> termInfo, TScanLimits scanLimits)
{ short iModify;
	TParseModifier aModify;
	TPrePostModifier mod;
	boolean isOK;

isOK = true;
iModify = 0;
while ((iModify < termInfo.Value.wdSequence.getfNModifiers()) && isOK)
	{
	iModify++;
	if (termInfo.Value.wdSequence.fModifiers.get(iModify - 1).fIsPrePostModifier)
		{
		aModify = termInfo.Value.wdSequence.fModifiers.get(iModify - 1);
		mod = (!(aModify instanceof TPrePostModifier) ? null : (TPrePostModifier)aModify);
		VarParameter<ScanDataRec> ref$0042 = new VarParameter<>(scanInfo.Value);
		isOK = mod.PrePostModifierOK(termInfo.Value.iStart, termInfo.Value.iTrial, termInfo.Value.nTrialPunct, ref$0042, termInfo.Value.theTagTerms, iModify, scanLimits);
		scanInfo.Value = ref$0042.Value;
		}
	}
return isOK;
}

/**
 * Collects the absolute start-based position (start plus trial minus one) and the null term of
 * each term that has a recorded position. The arrays must hold one slot per recorded term;
 * doUnitScanAddHitInfo passes 15-slot arrays.
 */
static void doUnitScanWdSequenceToArray(TWdSequence wdSequence, @ValueTypeParameter VarParameter<Short> nTrial, VarParameter<short[]> tPos_0Base, VarParameter<byte[]> nullTerm_0Base)
{ short iTerm;
	int numIgnore;

nTrial.Value = (short)0;
numIgnore = wdSequence.getfNTerms();
if (numIgnore > 0)
	{
	numIgnore = numIgnore+1;
	for(iTerm = 1; iTerm < numIgnore; iTerm++)
		{
		if ((wdSequence.fTerms.get(iTerm - 1).fTrialPos+wdSequence.fTerms.get(iTerm - 1).fStartPos) > 0)
			{
			nTrial.Value = (short)(nTrial.Value+1);
			tPos_0Base.Value[nTrial.Value - 1] = (short)(wdSequence.fTerms.get(iTerm - 1).fTrialPos+wdSequence.fTerms.get(iTerm - 1).fStartPos - 1);
			nullTerm_0Base.Value[nTrial.Value - 1] = (byte)(wdSequence.fTerms.get(iTerm - 1).fNullTerm&0xFF);
			}
		}
	}
}

/**
 * Records a further hit found by doUnitScanCheckPhraseDone, after an optional bracket test on each
 * term. Sub-level and bracket-phrase scans store it as a temporary hit on the word sequence;
 * otherwise it goes into fTheHits together with any pending temporary hits.
 */
void doUnitScanAddHitInfo(VarParameter<TermInfoRec> termInfo, VarParameter<ScanDataRec> scanInfo, int initNTrialPunct, @ValueTypeParameter VarParameter<Boolean> isHit)
{ int wdPos;
	short iTerm;
	int absHitBegin;
	short nTrial;
	short []oldrtPos_0Base = new short[15];
	byte saveNullTerm_0Base[] = new byte[15];
	boolean hTheAdd;
	int startHitPos, stopHitPos;

startHitPos = 0;
stopHitPos = 0;
nTrial = 0;
// The hit begins after any punctuation that preceded the first term's word.
if (initNTrialPunct > 0)
	absHitBegin = termInfo.Value.iStart+initNTrialPunct;
else
	absHitBegin = termInfo.Value.iStart;
// Each term's word position is converted to a character span and tested for lying in brackets;
// ignoreInsideBrackets inverts the test. The first failing term ends the loop.
if (scanInfo.Value.doBracketSearch)
	{
	iTerm = (short)0;
	while ((iTerm < termInfo.Value.wdSequence.getfNTerms()) && isHit.Value)
		{
		iTerm++;
		wdPos = termInfo.Value.wdSequence.fTerms.get(iTerm - 1).fTrialPos+absHitBegin-initNTrialPunct;
		VarParameter<Integer> ref$0041 = new VarParameter<>(startHitPos);
		VarParameter<Integer> ref$0042 = new VarParameter<>(stopHitPos);
		__Global.WordPosToCharPos(wdPos, scanInfo.Value.wdinfoH, ref$0041, ref$0042);
		startHitPos = ref$0041.Value;
		stopHitPos = ref$0042.Value;
		isHit.Value = __Global.WordInBrackets((short)startHitPos, (short)stopHitPos, scanInfo.Value.theCharsH, (short)scanInfo.Value.numChars, fTheVersion);
		if (scanInfo.Value.ignoreInsideBrackets)
			isHit.Value = !isHit.Value;
		}
	}
if (isHit.Value)
	{
	if (scanInfo.Value.isSubLevel || (scanInfo.Value.fromPhraseBracketLevel > 0))
		{
		// The first term's clause count is saved on the sequence before the temporary hit is
		// added.
		termInfo.Value.wdSequence.fSaveLastHitClauseCount = termInfo.Value.wdSequence.fTerms.get(1-1).fHitClauseCount;
		VarParameter<Short> ref$0043 = new VarParameter<>(nTrial);
		VarParameter<short []> ref$0044 = new VarParameter<>(oldrtPos_0Base);
		VarParameter<byte []> ref$0045 = new VarParameter<>(saveNullTerm_0Base);
		doUnitScanWdSequenceToArray(termInfo.Value.wdSequence, ref$0043, ref$0044, ref$0045);
		nTrial = ref$0043.Value;
		oldrtPos_0Base = ref$0044.Value;
		saveNullTerm_0Base = ref$0045.Value;
		VarParameter<short []> ref$0046 = new VarParameter<>(oldrtPos_0Base);
		VarParameter<byte []> ref$0047 = new VarParameter<>(saveNullTerm_0Base);
		termInfo.Value.wdSequence.AddTempHit(termInfo.Value.wdSequence, 1, 1, 1, nTrial, (short)(termInfo.Value.iStart+termInfo.Value.iTrial), ref$0046, ref$0047);
		oldrtPos_0Base = ref$0046.Value;
		saveNullTerm_0Base = ref$0047.Value;
		}
	else
		{
		hTheAdd = false;
		// If this hit begins before the first temporary hit, it is added ahead of the temporary
		// hits; otherwise it is added after them.
		if (termInfo.Value.wdSequence.getfNumTempHits() > 0)
			{
			if (absHitBegin < termInfo.Value.wdSequence.fTempHits.get(1-1).absHitBegin)
				{
				fTheHits.AddNewWdHit(termInfo.Value.wdSequence, termInfo.Value.wdSequence, termInfo.Value.iStart-termInfo.Value.nPunct, absHitBegin, termInfo.Value.iStart, (short)0, null, null, false);
				hTheAdd = true;
				}
			termInfo.Value.wdSequence.PutTempHitsIntoHits(termInfo.Value.wdSequence, fTheHits);
			}
		if (!hTheAdd)
			{
			fTheHits.AddNewWdHit(termInfo.Value.wdSequence, termInfo.Value.wdSequence, termInfo.Value.iStart-termInfo.Value.nPunct, absHitBegin, termInfo.Value.iStart, (short)0, null, null, false);
			}
		}
	}
}

/**
 * After a full phrase hit, keeps backtracking to windowed terms and rescanning from there (with
 * reduction off), recording each additional hit. Stops when no windowed term is left or a rescan
 * or bracket test fails.
 */
void doUnitScanCheckPhraseDone(VarParameter<ScanDataRec> scanInfo, VarParameter<TermInfoRec> termInfo, int initNTrialPunct, int iTerm, TScanLimits scanLimits)
{ boolean done, isHit;

done = false;
do
	{
	// The increment makes GetPriorTerm, which decrements before testing, consider the last matched
	// term itself first.
	termInfo.Value.iPhraseTerm++;
	VarParameter<TermInfoRec> ref$0046 = new VarParameter<>(termInfo.Value);
	VarParameter<Boolean> ref$0047 = new VarParameter<>(done);
	doUnitScanGetPriorTerm(ref$0046, ref$0047);
	termInfo.Value = ref$0046.Value;
	done = ref$0047.Value;
	isHit = !done;
	if (isHit)
		{
		VarParameter<ScanDataRec> ref$0048 = new VarParameter<>(scanInfo.Value);
		VarParameter<TermInfoRec> ref$0049 = new VarParameter<>(termInfo.Value);
		isHit = doUnitScanPhraseUnitFound(ref$0048, ref$0049, false, iTerm, scanLimits);
		scanInfo.Value = ref$0048.Value;
		termInfo.Value = ref$0049.Value;
		}
	if (isHit)
		{
		VarParameter<TermInfoRec> ref$0050 = new VarParameter<>(termInfo.Value);
		VarParameter<ScanDataRec> ref$0051 = new VarParameter<>(scanInfo.Value);
		VarParameter<Boolean> ref$0052 = new VarParameter<>(isHit);
		doUnitScanAddHitInfo(ref$0050, ref$0051, initNTrialPunct, ref$0052);
		termInfo.Value = ref$0050.Value;
		scanInfo.Value = ref$0051.Value;
		isHit = ref$0052.Value;
		}
	}
while (!done && isHit);
}

/**
 * Removes, for each positioned term, the first temporary hit whose trial position plus hitBegin
 * equals that term's position. It then clears the term's recorded state, recursing into sub parse
 * units. Temporary hits beyond saveNumTempHits are restored from saveTempHits.
 */
void doUnitScanRemoveHitTerms(TWdSequence wdSequence, int saveNumTempHits, AcArrayList<HitRec> saveTempHits)
{ short iTerm, iTempHits, iHitPos;
	boolean found, iPhraseHitsOK;
	short iPhraseHits;
	int nTerms;

iPhraseHitsOK = true;
nTerms = wdSequence.getfNTerms();
for (iTerm = 1; iTerm <= nTerms; iTerm++)
	{
	iPhraseHits = (short)(wdSequence.fTerms.get(iTerm - 1).fStartPos+wdSequence.fTerms.get(iTerm - 1).fTrialPos);
	// Once one term has no position, later terms are not matched against temporary hits, though
	// they are still reset.
	if (iPhraseHitsOK)
		iPhraseHitsOK = iPhraseHits > 0;
	if (iPhraseHitsOK)
		{
		found = false;
		iTempHits = 0;
		while ((iTempHits < wdSequence.getfNumTempHits()) && !found)
			{
			iTempHits++;
			iHitPos = 0;
			while ((iHitPos < wdSequence.fTempHits.get(iTempHits - 1).numTrialPos) && !found)
				{
				iHitPos++;
				found = iPhraseHits == (wdSequence.fTempHits.get(iTempHits - 1).trialPos_0Base[iHitPos - 1]+wdSequence.fTempHits.get(iTempHits - 1).hitBegin);
				}
			}
		if (found)
			wdSequence.fTempHits.remove(iTempHits - 1);
		}
	// Resets positions to zero and the null term to 32, the same values doUnitScanCheckHitModify
	// writes on a miss.
	wdSequence.fTerms.get(iTerm - 1).fSaveBracketLevel = (short)0;
	wdSequence.fTerms.get(iTerm - 1).fSaveBracketCount = (short)0;
	wdSequence.fTerms.get(iTerm - 1).fHitClauseCount = (short)0;
	wdSequence.fTerms.get(iTerm - 1).fHitBracketLevel = (short)0;
	wdSequence.fTerms.get(iTerm - 1).fStartPos = 0;
	wdSequence.fTerms.get(iTerm - 1).fTrialPos = 0;
	wdSequence.fTerms.get(iTerm - 1).fNumTrialPunct = 0;
	wdSequence.fTerms.get(iTerm - 1).fNullTerm = (byte)32;
	if (wdSequence.fTerms.get(iTerm - 1).fSubParseUnit != null)
		doUnitScanRemoveHitTerms(wdSequence.fTerms.get(iTerm - 1).fSubParseUnit.fWdSequence, 0, null);
	}
if (saveNumTempHits < wdSequence.getfNumTempHits())
	__Global.DoRestoreTempHits(wdSequence, saveNumTempHits, saveTempHits);
}

/**
 * Zeroes the bracket and clause counters of every term, recursing into sub parse units.
 * doUnitScanDoUnitScanning calls it before each start position.
 */
void doUnitScanClearWdSequenceClauseCount(TWdSequence wdSequence)
{ short iTerm;
	int numIgnore;

numIgnore = wdSequence.getfNTerms();
if (numIgnore > 0)
	{
	numIgnore = numIgnore+1;
	for(iTerm = 1; iTerm < numIgnore; iTerm++)
		{
		wdSequence.fTerms.get(iTerm - 1).fSaveBracketCount = 0;
		wdSequence.fTerms.get(iTerm - 1).fSaveBracketLevel = 0;
		wdSequence.fTerms.get(iTerm - 1).fHitClauseCount = 0;
		wdSequence.fTerms.get(iTerm - 1).fHitBracketLevel = 0;
		if (wdSequence.fTerms.get(iTerm - 1).fSubParseUnit != null)
			doUnitScanClearWdSequenceClauseCount(wdSequence.fTerms.get(iTerm - 1).fSubParseUnit.fWdSequence);
		}
	}
}

/**
 * Percentage of the text passed, for example iStart 25 of maxWords 200 gives 12.5 before rounding.
 */
static int doUnitScanGetProgressSubvalue(VarParameter<ProgressInfoRec> progressInfo, int iStart, int maxWords)
{ return caltaNex.__Global.RoundToL(100*((double)iStart/maxWords));
}

static void doUnitScanCheckProgressDialog(VarParameter<ProgressInfoRec> progressInfo, int iStart, int maxWords, @ValueTypeParameter VarParameter<Boolean> doStop)
{
doStop.Value = false;
}

/**
 * For texts over 100 words with a dialog, advances progress by 100. A refusal from the dialog is
 * recorded both on the root document and in didStop, which doUnitScanDoNewUnitScanning checks.
 */
static void doUnitScanFixProgressDialog(VarParameter<ProgressInfoRec> progressInfo, int maxWords)
{ boolean doStop;
	TObject inParse;

if ((progressInfo.Value.aDialog != null) && (maxWords > 100))
	{
	progressInfo.Value.currentProgressVal = progressInfo.Value.currentProgressVal+100;
	doStop = !progressInfo.Value.aDialog.LoopUpdateOK(progressInfo.Value.currentProgressVal, progressInfo.Value.progressRange, false);
	inParse = progressInfo.Value.inParse;
	(!(inParse instanceof TFinalParse) ? null : (TFinalParse)inParse).fRootParse.fFromDoc.fWasStopped = doStop;
	progressInfo.Value.didStop = doStop;
	}
}

/**
 * Adds the hit found at the current start, after the same bracket test as doUnitScanAddHitInfo.
 * This version maps word positions through refHandle and calls AddNewHit.
 */
void doUnitScanAddNewHitInfo(VarParameter<TermInfoRec> termInfo, VarParameter<ScanDataRec> scanInfo, int initNTrialPunct, @ValueTypeParameter VarParameter<Boolean> isHit)
{
int wdPos;
int absHitBegin;
short iTerm;
int startHitPos, stopHitPos;
	
startHitPos = 0;
stopHitPos = 0;
if (initNTrialPunct > 0)
	absHitBegin = termInfo.Value.iStart+initNTrialPunct;
else
	absHitBegin = termInfo.Value.iStart;
if (scanInfo.Value.doBracketSearch)
	{
	iTerm = 0;
	while ((iTerm < termInfo.Value.wdSequence.getfNTerms()) && isHit.Value)
		{
		iTerm++;
		wdPos = (termInfo.Value.wdSequence.fTerms.get(iTerm - 1).fTrialPos+absHitBegin)-initNTrialPunct;
		VarParameter<Integer> ref$0053 = new VarParameter<>(startHitPos);
		VarParameter<Integer> ref$0054 = new VarParameter<>(stopHitPos);
		__Global.WordPosToCharPos(wdPos, scanInfo.Value.refHandle, ref$0053, ref$0054);
		startHitPos = ref$0053.Value;
		stopHitPos = ref$0054.Value;
		isHit.Value = __Global.WordInBrackets((short)startHitPos,(short)stopHitPos,scanInfo.Value.theCharsH,(short)scanInfo.Value.numChars,fTheVersion);
		if (scanInfo.Value.ignoreInsideBrackets)
			isHit.Value = !isHit.Value;
		}
	}
if (isHit.Value)
	{
    fTheHits.AddNewHit(termInfo.Value.wdSequence, termInfo.Value.iStart-termInfo.Value.nPunct, absHitBegin, termInfo.Value.iStart);
	}
}

/**
 * Runs the unit scan over each scan-limit range. At every start position it matches term 1, checks
 * modifiers, matches the other terms, checks pre/post modifiers and adds a hit.
 * doUnitScanCheckPhraseDone then collects further hits before the start moves on.
 */
void doUnitScanDoUnitScanning(TWdSequence aWordSequence, VarParameter<ScanDataRec> scanInfo, TScanLimits scanLimits)
{ boolean atFieldEnd, doStop, isHit;
	TermInfoRec termInfo;
	int initNTrialPunct, saveResetToWdNum, savePhraseTerm;
	ScanLimitsRec theLimits;
	int iTerm,limitRefIndex;

atFieldEnd = false;
termInfo = new TermInfoRec();
// isHebrew is true when the version's language code is 3; it changes variant handling in the
// matching methods.
termInfo.isHebrew = fTheVersion.fLanguage == 3;
termInfo.wdSequence = aWordSequence;
termInfo.theTagTerms = termInfo.wdSequence.fTerms;
termInfo.maxTerms = termInfo.wdSequence.getfNTerms();
termInfo.nPunct = 0;
doStop = false;
iTerm = 0;
while ((iTerm < scanLimits.getfNumItems()) && !doStop)
	{
	iTerm++;
	theLimits = scanLimits.fItems.get(iTerm - 1);
	limitRefIndex = theLimits.refIndex;
	// initStartPos keeps the range start for placement positions, while iStart moves forward.
	termInfo.initStartPos = limitRefIndex;
	termInfo.iStart = limitRefIndex;
	termInfo.maxWords = theLimits.stopIndex;
	do
		{
		doUnitScanClearWdSequenceClauseCount(aWordSequence);
		termInfo.iTrial = 0;
		termInfo.nTrialPunct = 0;
		termInfo.iPhraseTerm = 1;
		termInfo.firstIsPunct = false;
		termInfo.firstIsVariant = false;
		VarParameter<ScanDataRec> ref$0055 = new VarParameter<>(scanInfo.Value);
		VarParameter<TermInfoRec> ref$0056 = new VarParameter<>(termInfo);
		VarParameter<Boolean> ref$0058 = new VarParameter<>(atFieldEnd);
		isHit = doUnitScanWordHitFound(ref$0055, ref$0056, 1, ref$0058);
		scanInfo.Value = ref$0055.Value;
		termInfo = ref$0056.Value;
		atFieldEnd = ref$0058.Value;
		// The punctuation consumed before term 1 matched is used for the hit start and for
		// skipping forward.
		initNTrialPunct = termInfo.nTrialPunct;
		if (isHit && (termInfo.wdSequence.getfNModifiers() > 0))
			{
			VarParameter<ScanDataRec> ref$0059 = new VarParameter<>(scanInfo.Value);
			VarParameter<TermInfoRec> ref$0060 = new VarParameter<>(termInfo);
			isHit = doUnitScanModifiersOK(ref$0059, ref$0060);
			scanInfo.Value = ref$0059.Value;
			termInfo = ref$0060.Value;
			}
		// resetToWdNum is read before the phrase and pre/post steps so it can override the next
		// start position below.
		saveResetToWdNum = scanInfo.Value.resetToWdNum;
		if (isHit && (termInfo.maxTerms > 1))
			{
			VarParameter<ScanDataRec> ref$0061 = new VarParameter<>(scanInfo.Value);
			VarParameter<TermInfoRec> ref$0062 = new VarParameter<>(termInfo);
			isHit = doUnitScanPhraseUnitFound(ref$0061, ref$0062, true, iTerm, scanLimits);
			scanInfo.Value = ref$0061.Value;
			termInfo = ref$0062.Value;
			}
		if (isHit)
			{
			VarParameter<ScanDataRec> ref$0064 = new VarParameter<>(scanInfo.Value);
			VarParameter<TermInfoRec> ref$0065 = new VarParameter<>(termInfo);
			isHit = doUnitScanPrePostModifiersOK(ref$0064, ref$0065, scanLimits);
			scanInfo.Value = ref$0064.Value;
			termInfo = ref$0065.Value;
			}
		// savePhraseTerm is taken before the extra-hit search, which moves iPhraseTerm.
		savePhraseTerm = termInfo.iPhraseTerm;
		if (isHit)
			{
			VarParameter<TermInfoRec> ref$0066 = new VarParameter<>(termInfo);
			VarParameter<ScanDataRec> ref$0067 = new VarParameter<>(scanInfo.Value);
			VarParameter<Boolean> ref$0068 = new VarParameter<>(isHit);
			doUnitScanAddNewHitInfo(ref$0066, ref$0067, initNTrialPunct, ref$0068);
			termInfo = ref$0066.Value;
			scanInfo.Value = ref$0067.Value;
			isHit = ref$0068.Value;
			}
		if (isHit && (termInfo.maxTerms > 1))
			{
			VarParameter<ScanDataRec> ref$0069 = new VarParameter<>(scanInfo.Value);
			VarParameter<TermInfoRec> ref$0070 = new VarParameter<>(termInfo);
			doUnitScanCheckPhraseDone(ref$0069, ref$0070, initNTrialPunct, iTerm, scanLimits);
			scanInfo.Value = ref$0069.Value;
			termInfo = ref$0070.Value;
			}
		// The start advances one word, and past leading punctuation or a variant when the first
		// trial word was one. The skipped punctuation is added to nPunct so placement positions
		// stay relative to words.
		termInfo.iStart++;
		if (termInfo.firstIsPunct || termInfo.firstIsVariant)
			{
			termInfo.nPunct = termInfo.nPunct+initNTrialPunct;
			termInfo.iStart = termInfo.iStart+initNTrialPunct;
			}
		// In Hebrew text, when the first word was a variant and more punctuation was consumed than
		// terms, the start is pulled back one word.
		if ((termInfo.nTrialPunct-savePhraseTerm) > 0)
			if (termInfo.isHebrew)
				if (termInfo.firstIsVariant)
					termInfo.iStart--;
		// A reset position overrides the computed start and is then cleared for the next round.
		if (saveResetToWdNum > 0)
			termInfo.iStart = saveResetToWdNum;
		scanInfo.Value.resetToWdNum = 0;
		}
	while (!((termInfo.iStart >= termInfo.maxWords) || doStop));
	}
}

/**
 * Scans each term's sub parse unit depth first before the sequence itself. Each sub-unit's hits
 * are handed to that term's fLocalHits and fTheHits is reset, so the parent scan starts with an
 * empty list. A stop request or an error skips the remaining terms and the final scan.
 */
void doUnitScanDoNewUnitScanning(TWdSequence aWordSequence, VarParameter<ScanDataRec> scanInfo, TScanLimits scanLimits, boolean isTopLevel)
{ int numIgnore;
	short iTerm;
	TTagSet theTagSet;
	TParseUnit parseUnit;
	boolean hasError;

hasError = false;
numIgnore = aWordSequence.getfNTerms();
if (numIgnore > 0)
	{
	numIgnore = numIgnore+1;
	for(iTerm = 1; iTerm < numIgnore; iTerm++)
		{
		if (hasError)
			continue;
		theTagSet = aWordSequence.fTerms.get(iTerm - 1);
		parseUnit = theTagSet.fSubParseUnit;
		if (parseUnit != null)
			{ TWdSequence subWordSequence = parseUnit.fWdSequence;
			VarParameter<ScanDataRec> ref$0071 = new VarParameter<>(scanInfo.Value);
			doUnitScanDoNewUnitScanning(subWordSequence, ref$0071, scanLimits, false);
			scanInfo.Value = ref$0071.Value;
			hasError = scanInfo.Value.progressInfo.didStop;
			if (!hasError)
				{
				VarParameter<Boolean> ref$0072 = new VarParameter<>(hasError);
				// SetHits receives fTheHits and the term's local hit list and reports any error
				// through hasError.
				__Global.SetHits(fTheHits, theTagSet.fLocalHits, ref$0072);
				hasError = ref$0072.Value;
				fTheHits.InitWordHit();
				}
			}
		}
	}
if (!hasError)
	{
	// Only the outermost call passes true, so sub-unit scans run with isTopLevel false.
	scanInfo.Value.isTopLevel = isTopLevel;
	VarParameter<ScanDataRec> ref$0073 = new VarParameter<>(scanInfo.Value);
	doUnitScanDoUnitScanning(aWordSequence, ref$0073, scanLimits);
	scanInfo.Value = ref$0073.Value;
	}
}

/**
 * Entry point for unit scanning. It starts the depth-first scan at the top level.
 */
public void DoUnitScan(TWdSequence aWordSequence, VarParameter<ScanDataRec> scanInfo, TScanLimits scanLimits, boolean firstHitOnly)
{
VarParameter<ScanDataRec> ref$0074 = new VarParameter<>(scanInfo.Value);
doUnitScanDoNewUnitScanning(aWordSequence, ref$0074, scanLimits, true);
scanInfo.Value = ref$0074.Value;
}

/**
 * Clears the hit list, registers this object in scanInfo, and chooses a scan strategy. When the
 * text has punctuation or syntax, or the terms fit a non-fuzzy sequence, it uses the positional
 * scan. Otherwise it uses the word-group or fuzzy paths, or does nothing if neither applies.
 */
public void DoScan(VarParameter<ScanDataRec> scanInfo)
{
boolean canPositionals, termsFit;

fTheHits.InitWordHit();
scanInfo.Value.theScanHit = this;
canPositionals = scanInfo.Value.hasPunctuation;
if (!canPositionals)
	canPositionals = scanInfo.Value.hasSyntax;
// termsFit needs between 1 and nWds terms. For example, 3 terms in a 2-word text do not fit.
termsFit = !((fFromParseUnit.fWdSequence.getfNTerms() > scanInfo.Value.nWds) || (fFromParseUnit.fWdSequence.getfNTerms() <= 0));
canPositionals = canPositionals || (termsFit && !fFromParseUnit.fWdSequence.fIsFuzzy);
if (canPositionals)
	{
		VarParameter<ScanDataRec> ref$0075 = new VarParameter<>(scanInfo.Value);
		doScanDoSimpleScan(ref$0075);
		scanInfo.Value = ref$0075.Value;
	}
else
	if (fFromParseUnit.fWdSequence.getfNGroup() > 0)
		if (fFromParseUnit.fWdSequence.fInferOutOfOrder)
			{
			TWdSequence wdSequence = fFromParseUnit.fWdSequence;
			VarParameter<ScanDataRec> ref$0076 = new VarParameter<>(scanInfo.Value);
			doScanScanRandomWordGroups(wdSequence, ref$0076);
			scanInfo.Value = ref$0076.Value;
			}
		else
			{
			TWdSequence wdSequence = fFromParseUnit.fWdSequence;
			VarParameter<ScanDataRec> ref$0077 = new VarParameter<>(scanInfo.Value);
			doScanScanWordGroups(wdSequence, ref$0077);
			scanInfo.Value = ref$0077.Value;
			}
	else
		if (fFromParseUnit.fWdSequence.fIsFuzzy)
			{
			TWdSequence wdSequence = fFromParseUnit.fWdSequence;
			VarParameter<ScanDataRec> ref$0078 = new VarParameter<>(scanInfo.Value);
			doScanScanFuzzyPhrase(wdSequence, ref$0078, (short)0);
			scanInfo.Value = ref$0078.Value;
			}
// Hits from any strategy lead to the position update; an empty result skips it.
if (fTheHits.getfNHits() > 0)
	UpdateHitPositions();
}

/**
 * Fills cacheH with the text's word numbers, mapped through GetActualWdNum, from the stream that
 * matches the sequence's group type. Type -2 reads lexical forms, 17 reads tags, and anything else
 * reads words. numWords returns how many were kept.
 */
void doScanGetCacheFromWds(TWdSequence aWordSequence, VarParameter<ScanDataRec> scanInfo, VarParameter<AcArrayList<Integer>> cacheH, @ValueTypeParameter VarParameter<Integer> numWords, @ValueTypeParameter VarParameter<Boolean> hasError)
{ short wordType;
	int actualWdNum;
	boolean isOK, isPunct, isVariant;
	TLongIntArray textWords;
	int maxWords, iWord, nWdEnd;
	short wordNum;

isPunct = false;
isVariant = false;
hasError.Value = false;
// The cache is cleared first, so its contents and numWords describe only this text.
cacheH.Value.clear();
wordType = (short)aWordSequence.fWdGroupType;
switch (wordType)
	{
	case -2:
		textWords = scanInfo.Value.theLex;
		maxWords = fTheVersion.fLexList.getfNWords();
		break;
	case 17:
		textWords = scanInfo.Value.theTags;
		maxWords = fTheVersion.fTagList.getfNWords();
		break;
	default:
		textWords = scanInfo.Value.theWds;
		maxWords = fTheVersion.fWordList.getfNWords();
		break;
	}
numWords.Value = 0;
// Text words are read at indices 1 to nWds.
nWdEnd = scanInfo.Value.nWds+1;
for (iWord = 1; iWord < nWdEnd; iWord++)
	{
	wordNum = (short)textWords.LongIntAtIndex(iWord);
	VarParameter<Boolean> ref$0079 = new VarParameter<>(isPunct);
	VarParameter<Boolean> ref$0080 = new VarParameter<>(isVariant);
	actualWdNum = p205Version.__Global.GetActualWdNum(maxWords, wordNum, ref$0079, ref$0080);
	isPunct = ref$0079.Value;
	isVariant = ref$0080.Value;
	// For word and lexical streams, punctuation and variants are dropped. For tags, only entries
	// that map to 0 are dropped. For example, codes for a word, a punctuation mark and a word
	// leave two cache entries.
	if (wordType != 17)
		isOK = !(isPunct || isVariant);
	else
		isOK = actualWdNum != 0;
	if (isOK)
		{
		numWords.Value++;
		cacheH.Value.add(actualWdNum);
		}
	}
}

/**
 * Adds a within modifier from term 1 to term numInGroup. fToLimit is 0, so doUnitScanGetMaxWithin
 * uses fFromLimit as the window.
 */
static void doScanAddWithinModifier(short numInGroup, short within, TWdSequence tempWdSequence, TVersion fromVersion)
{ TWithinModifier aModifier;

aModifier = new TWithinModifier();
aModifier.fFromTerm = (short)1;
aModifier.fToTerm = (short)numInGroup;
aModifier.fFromGram = null;
aModifier.fFromGramDoc = null;
aModifier.fSourceDoc = null;
aModifier.fFromVersion = fromVersion;
aModifier.fIsNot = false;
aModifier.fDoDisposeGram = false;
aModifier.fIsPrePostModifier = false;
aModifier.fIsWithin = true;
aModifier.fFromLimit = within;
aModifier.fToLimit = 0;
tempWdSequence.AddNewModifier(aModifier);
}

/**
 * Builds a temporary sequence of one-word terms from the numInGroup words ending at index lastWord
 * of cacheH, leaving out the in-group positions listed as missing. It adds a within limit when
 * needed and unit-scans the text with it if enough terms are uncommon words.
 */
void doScanScanTheWdGroup(TWdSequence aWordSequence, VarParameter<ScanDataRec> scanInfo, int lastWord, short numNotFound, VarParameter<short[]> missingWds_0Base, AcArrayList<Integer> cacheH, short numInGroup)
{
int iTerm, nTerms, numCommon, theWord, tempPos;
short iWord, numWithin, aWordType, kWord;
boolean doFind, doCompute;
TWdSequence aWdSequence;
TTagSet theTag_0Base;
TScanLimits scanLimits;
TWdGroup wdGroup;
ScanLimitsRec newLimits;

kWord = 0;
aWordType = (short)aWordSequence.fWdGroupType;
numWithin = (short)aWordSequence.fNumGroupWithin;
numCommon = aWordSequence.fNumCommonWds;
aWdSequence = new TWdSequence();
// The window shrinks by one plus the number of missing words. For example, fNumGroupWithin 8 with
// 1 missing gives 6.
if ((numWithin > numInGroup) || (numNotFound > 0))
	{
	numWithin = (short)(numWithin-numNotFound-1);
	doScanAddWithinModifier((short)numInGroup, (short)numWithin, aWdSequence, fTheVersion);
	}
nTerms = 0;
// tempPos runs over the group's slots lastWord-numInGroup+1 to lastWord of cacheH.
tempPos = (lastWord-numInGroup);
for (iTerm = 1; iTerm <= numInGroup; iTerm++)
	{
	doCompute = true;
	iWord = 0;
	while ((iWord < numNotFound) && doCompute)
		{
		iWord++;
		// missingWds holds 1-based positions within the group.
		doCompute = iTerm != missingWds_0Base.Value[iWord - 1];
		}
	tempPos++;
	Integer groupWord = cacheH.get(tempPos - 1);
	theWord = groupWord != null ? groupWord : 0;
	if (doCompute)
	{
		doFind = false;
		iWord = 0;
		// nTerms counts terms whose word is one of the sequence's common words, or is 0; each term
		// is counted at most once.
		while ((iWord < numCommon) && !doFind)
			{
			iWord++;
			doFind = theWord == aWordSequence.fTheCommonWds_0Base[iWord - 1];
			if (!doFind)
				doFind = theWord == 0;
			if (doFind)
				nTerms++;
			}
		wdGroup = new TWdGroup();
		wdGroup.AddNewWord(theWord);
		theTag_0Base = new TTagSet();
		VarParameter<Short> ref$0083 = new VarParameter<>(kWord);
		theTag_0Base.AddNewTag(aWordType, wdGroup, false, ref$0083);
		kWord = ref$0083.Value;
		aWdSequence.AddNewTerm(theTag_0Base);
	}
}
// The scan runs only when the term count exceeds the common-word count divided by 0.6, rounded.
// For example, 5 terms with 2 common words give 3.33, which rounds to 3, so the scan runs. 5 terms
// with 3 common words give exactly 5, so the group is dropped.
doCompute = aWdSequence.getfNTerms() > caltaNex.__Global.RoundToL(nTerms/0.6);
if (doCompute)
	{
	scanLimits = new TScanLimits();
	newLimits = new ScanLimitsRec();
	newLimits.refIndex = 0;
	newLimits.stopIndex = scanInfo.Value.nWds;
	VarParameter<ScanLimitsRec> ref$0084 = new VarParameter<>(newLimits);
	scanLimits.AddLimits(ref$0084);
	newLimits = ref$0084.Value;
	VarParameter<ScanDataRec> ref$0085 = new VarParameter<>(scanInfo.Value);
	// The whole text, 0 to nWds, is scanned. Afterwards the temporary sequence is handed to
	// SaveTempWdSequence together with the original.
	DoUnitScan(aWdSequence, ref$0085, scanLimits, false);
	scanInfo.Value = ref$0085.Value;
	scanLimits.Free();
	VarParameter<ScanDataRec> ref$0086 = new VarParameter<>(scanInfo.Value);
	__Global.SaveTempWdSequence(ref$0086, aWdSequence, aWordSequence);
	scanInfo.Value = ref$0086.Value;
	}
else
	aWdSequence.Free();
}

/**
 * Handles word groups whose words must appear in text order. fGroups holds the groups end to end,
 * each fNumInGroup long. For each group it finds how many words cannot be found in order in the
 * cached text. Up to fNumGroupSkipped missing words are allowed before the group is scanned
 * through doScanScanTheWdGroup.
 */
void doScanScanWordGroups(TWdSequence aWordSequence, VarParameter<ScanDataRec> scanInfo)
{ int numWords;
	AcArrayList<Integer> cacheH;
	short []missingWds_0Base = new short[15];
	boolean hasError, doFind, done;
	short iChance, chances, nMissing;
	int iGroup, nGroups, iIndex, hIndex, startPoint, lastWord, lastWordIn, theWord;

hasError = false;
cacheH = new AcArrayList<>();
numWords = 0;
VarParameter<ScanDataRec> ref$0086 = new VarParameter<>(scanInfo.Value);
VarParameter<AcArrayList<Integer>> ref$0087 = new VarParameter<>(cacheH);
VarParameter<Integer> ref$0088 = new VarParameter<>(numWords);
VarParameter<Boolean> ref$0089 = new VarParameter<>(hasError);
doScanGetCacheFromWds(aWordSequence, ref$0086, ref$0087, ref$0088, ref$0089);
scanInfo.Value = ref$0086.Value;
cacheH = ref$0087.Value;
numWords = ref$0088.Value;
hasError = ref$0089.Value;
if (!hasError)
	{
	chances = (short)aWordSequence.fNumGroupSkipped;
	startPoint = 0;
	nGroups = aWordSequence.getfNGroup();
	for (iGroup = 1; iGroup <= nGroups; iGroup++)
		{
		lastWord = aWordSequence.fNumInGroup+startPoint;
		iChance = 0;
		do
			{
			// Each retry treats the first iChance group words as missing and starts matching after
			// them. For example, with a group of 4 and one chance, a first pass missing words 2
			// and 3 fails, so the retry marks word 1 missing and checks words 2 to 4.
			lastWordIn = startPoint+iChance;
			nMissing = iChance;
			for (iIndex = 1; iIndex <= nMissing; iIndex++)
				missingWds_0Base[iIndex - 1] = (short)iIndex;
			iIndex = 0;
			while ((lastWordIn < lastWord) && (nMissing <= chances))
				{
				lastWordIn++;
				Integer groupWord = aWordSequence.fGroups.get(lastWordIn - 1);
				theWord = groupWord != null ? groupWord : 0;
				hIndex = iIndex;
				doFind = false;
				// iIndex carries over between group words, so each word must be found after the
				// previous word's match.
				while ((iIndex < numWords) && !doFind)
					{
					iIndex++;
					Integer cacheWord = cacheH.get(iIndex - 1);
					doFind = (cacheWord != null) && (theWord == cacheWord);
					}
				if (!doFind)
					{
					nMissing++;
					missingWds_0Base[nMissing - 1] = (short)(lastWordIn-startPoint);
					// A word that is not found leaves the search position where it was, so the
					// next word searches the same stretch.
					iIndex = hIndex;
					}
				}
			done = nMissing <= chances;
			if (done)
				{
				VarParameter<ScanDataRec> ref$0092 = new VarParameter<>(scanInfo.Value);
				VarParameter<short[]> ref$0093 = new VarParameter<>(missingWds_0Base);
				doScanScanTheWdGroup(aWordSequence, ref$0092, lastWord, nMissing, ref$0093, aWordSequence.fGroups, (short)aWordSequence.fNumInGroup);
				scanInfo.Value = ref$0092.Value;
				missingWds_0Base = ref$0093.Value;
				}
			else
				iChance++;
			}
		while (!(done || (iChance > chances)));
		startPoint = lastWord;
		}
	}
cacheH.clear();
}

/**
 * Slides a window of numInGroup cached words over the text. For each window it collects the words
 * whose column in matrixP has any match. It scans them as a group when no more than
 * fNumGroupSkipped group words are absent.
 */
void doScanScanMatrixClusters(TWdSequence aWordSequence, VarParameter<ScanDataRec> scanInfo, AcArrayList<Integer> matrixP, int maxNumMatrix, AcArrayList<Integer> cacheH, int numWords)
{
int ix, iy, iScan, iStuff, lastScan, lastRow, yOffset;
short []missingWds_0Base = new short[15];
short numInGroup;
short chances;
short numInMatrix, numTrial;
boolean hasError;
AcArrayList<Integer> groupWds;

hasError = false;
numInGroup = (short)aWordSequence.fNumInGroup;
chances = (short)aWordSequence.fNumGroupSkipped;
groupWds = new AcArrayList<>();
if (!hasError)
	{
	// Only windows that fit wholly inside the cache are tried; with fewer cached words than group
	// words, none are.
	lastScan = numWords-(numInGroup-1);
	for (iScan = 1; iScan <= lastScan; iScan++)
		{
		numInMatrix = 0;
		groupWds.clear();
		for (iStuff = 1; iStuff <= numInGroup; iStuff++)
			groupWds.add(-1);
		// matrixP is row-major with numWords columns per group word. A column with any non-zero
		// cell puts that cached word into the window's slot; numInMatrix counts matching cells, so
		// one column can count more than once.
		for (ix = 0; ix <= (numInGroup-1); ix++)
			{
			lastRow = iScan+numInGroup-1;
			yOffset = ix*numWords;
			for (iy = iScan; iy <= lastRow; iy++)
				{
				Integer cell = matrixP.get(yOffset+iy-1);
				if ((cell != null) && (cell > 0))
					{
					numInMatrix++;
					groupWds.set(iy-iScan+1-1, cacheH.get(iy-1));
					}
				}
			}
		if (numInMatrix >= (numInGroup-chances))
			{
			numTrial = numInGroup;
			// Unmatched slots (-1) are squeezed out by shifting later slots left. For example,
			// [a,-1,b] becomes a,b with numTrial 2.
			for (iStuff = numInGroup; iStuff >= 1; iStuff--)
				{
				Integer groupWord = groupWds.get(iStuff-1);
				if ((groupWord != null) && (groupWord == -1))
					{
					numTrial--;
					for (iy = iStuff; iy <= numTrial; iy++)
						{
						groupWds.set(iy-1, groupWds.get(iy+1-1));
						}
					}
				}
			if (numTrial >= (numInGroup-chances))
					{
					numInMatrix = numTrial;
					VarParameter<ScanDataRec> ref$0097 = new VarParameter<>(scanInfo.Value);
					VarParameter<short[]> ref$0098 = new VarParameter<>(missingWds_0Base);
					// The compacted words are scanned as a group of numTrial words ending at slot
					// numTrial, with nothing marked missing.
					doScanScanTheWdGroup(aWordSequence, ref$0097, numTrial, (short)0, ref$0098, groupWds, numInMatrix);
					scanInfo.Value = ref$0097.Value;
					missingWds_0Base = ref$0098.Value;
					}
			}
		}
	}
groupWds.clear();
}

/**
 * Handles word groups whose words may appear in any order. For each group it builds a match matrix
 * of group words against cached text words. If few enough group words are absent from the text, it
 * hands the matrix to doScanScanMatrixClusters.
 */
void doScanScanRandomWordGroups(TWdSequence aWordSequence, VarParameter<ScanDataRec> scanInfo)
{ int numWords;
	AcArrayList<Integer> cacheH;
	int maxNumMatrix;
	AcArrayList<Integer> matrixH;
	boolean hasError, doFind;
	short chances, nMissing;
	int iGroup, nGroups, startPoint, lastWord;
	int theWord, iIndex, gIndex, nStart;

hasError = false;
cacheH = new AcArrayList<>();
matrixH = null;
numWords = 0;
maxNumMatrix = 0;
VarParameter<ScanDataRec> ref$0099 = new VarParameter<>(scanInfo.Value);
VarParameter<AcArrayList<Integer>> ref$0100 = new VarParameter<>(cacheH);
VarParameter<Integer> ref$0101 = new VarParameter<>(numWords);
VarParameter<Boolean> ref$0102 = new VarParameter<>(hasError);
doScanGetCacheFromWds(aWordSequence, ref$0099, ref$0100, ref$0101, ref$0102);
scanInfo.Value = ref$0099.Value;
cacheH = ref$0100.Value;
numWords = ref$0101.Value;
hasError = ref$0102.Value;
if (!hasError)
	{
	// One cell per group word and cached text word.
	maxNumMatrix = numWords*aWordSequence.fNumInGroup;
	matrixH = new AcArrayList<>();
	}
if (!hasError)
	{
	chances = (short)aWordSequence.fNumGroupSkipped;
	startPoint = 0;
	nGroups = aWordSequence.getfNGroup();
	for (iGroup = 1; iGroup <= nGroups; iGroup++)
		{
		nMissing = 0;
		lastWord = startPoint+aWordSequence.fNumInGroup;
		matrixH.clear();
		for (iIndex = 1; iIndex <= maxNumMatrix; iIndex++)
			matrixH.add(0);
		iIndex = startPoint;
		// Filling stops early once more group words are absent than fNumGroupSkipped allows.
		while ((iIndex < lastWord) && (nMissing <= chances))
			{
			iIndex++;
			Integer groupWord = aWordSequence.fGroups.get(iIndex - 1);
			theWord = groupWord != null ? groupWord : 0;
			// Row offset for this group word; each cached word that equals it sets its cell to 1.
			gIndex = (iIndex-startPoint-1)*numWords;
			doFind = false;
			for (nStart = 1; nStart <= numWords; nStart++)
				{
				Integer cacheWord = cacheH.get(nStart-1);
				if ((cacheWord != null) && (theWord == cacheWord))
					{
					doFind = true;
					matrixH.set(gIndex+nStart-1, 1);
					}
				}
			if (!doFind)
				nMissing++;
			}
		if (nMissing <= chances)
			{
			VarParameter<ScanDataRec> ref$0103 = new VarParameter<>(scanInfo.Value);
			doScanScanMatrixClusters(aWordSequence, ref$0103, matrixH, maxNumMatrix, cacheH, numWords);
			scanInfo.Value = ref$0103.Value;
			}
		startPoint = lastWord;
		}
	}
cacheH.clear();
matrixH.clear();
}

/**
 * Tests whether the text word at index iTest satisfies every tag in the tag set. A punctuation or
 * variant word ends the test with false and sets its flag. A tag set with no groups gives true.
 */
static boolean doScanWordInTagSet(int iTest, int maxWords, TTagSet theTagSet, @ValueTypeParameter VarParameter<Boolean> isPunct, @ValueTypeParameter VarParameter<Boolean> isVariant, VarParameter<ScanDataRec> scanInfo)
{ boolean hasChance;
	int theWord, pSpot;
	short iTag, tagType;
	TLongIntArray charWords;

hasChance = true;
isPunct.Value = false;
isVariant.Value = false;
iTag = 0;
// Tags are combined with AND: the loop continues only while every tag so far has matched.
while ((iTag < theTagSet.fNGroups) && hasChance && !(isPunct.Value || isVariant.Value))
	{
	iTag++;
	tagType = (short)theTagSet.fTheTag_0Base[iTag - 1].fTagType;
	// Tag types 17, 21 and 22 read the tag stream, -2 the lexical stream, and others the word
	// stream.
	switch (tagType)
		{
		case 17:
		case 22:
		case 21:
			charWords = scanInfo.Value.theTags;
			break;
		case -2:
			charWords = scanInfo.Value.theLex;
			break;
		default:
			charWords = scanInfo.Value.theWds;
			break;
		}
	VarParameter<Boolean> hRef$0 = new VarParameter<>(isPunct.Value);
	VarParameter<Boolean> hRef$1 = new VarParameter<>(isVariant.Value);
	theWord = p205Version.__Global.GetActualWdNum(maxWords, (short)charWords.LongIntAtIndex(iTest), hRef$0, hRef$1);
	isPunct.Value = hRef$0.Value;
	isVariant.Value = hRef$1.Value;
	// Each tag starts as a miss and must find its word in its group.
	hasChance = false;
	if (!isPunct.Value && !isVariant.Value)
		{
		pSpot = 0;
		while ((pSpot < theTagSet.fTheTag_0Base[iTag - 1].fWdGroup.getfNWords()) && !hasChance)
			{
			pSpot++;
			// a negative entry starts a range that ends with the next entry
			if (theTagSet.fTheTag_0Base[iTag - 1].fWdGroup.fWords.LongIntAtIndex(pSpot) < 0)
				{
				// For example, entries -100 and 120 accept any word from 100 to 120.
				hasChance = theWord >= zenroVio.__Global.ABS(theTagSet.fTheTag_0Base[iTag - 1].fWdGroup.fWords.LongIntAtIndex(pSpot));
				pSpot++;
				if (hasChance)
					hasChance = theWord <= theTagSet.fTheTag_0Base[iTag - 1].fWdGroup.fWords.LongIntAtIndex(pSpot);
				continue;
				}
			hasChance = theWord == theTagSet.fTheTag_0Base[iTag - 1].fWdGroup.fWords.LongIntAtIndex(pSpot);
			}
		// A negated tag accepts words outside its group, but punctuation still fails before this
		// point.
		if (theTagSet.fTheTag_0Base[iTag - 1].fIsNot)
			hasChance = !hasChance;
		}
	}
	
return hasChance;
}

/**
 * Chooses the list size from the first term's first tag type, using the same type codes as
 * doScanGetCacheFromWds.
 */
void doScanGetMaxWords(TWdSequence aWordSequence, @ValueTypeParameter VarParameter<Integer> maxWords)
{ short aWordType;

aWordType = (short)aWordSequence.fTerms.get(0).fTheTag_0Base[1-1].fTagType;
switch (aWordType)
	{
	case -2:
		maxWords.Value = fTheVersion.fLexList.getfNWords();
		break;
	case 17:
		maxWords.Value = fTheVersion.fTagList.getfNWords();
		break;
	default:
		maxWords.Value = fTheVersion.fWordList.getfNWords();
		break;
	}
}

/**
 * Advances iTest from its current value to the first text word that matches one of the first
 * nFuzzy+1 terms. iTerm returns which term matched. Returns false when the text runs out.
 */
boolean doScanGetFirstFuzzyHitOK(TWdSequence aWordSequence, VarParameter<ScanDataRec> scanInfo, @ValueTypeParameter VarParameter<Short> iTerm, @ValueTypeParameter VarParameter<Integer> iTest)
{ boolean hasChance;
	boolean isPunct, isVariant;
	int maxWords;
	short nFuzzy;

maxWords = 0;
isPunct = false;
isVariant = false;
nFuzzy = (short)aWordSequence.fNumFuzzy;
VarParameter<Integer> ref$0105 = new VarParameter<>(maxWords);
doScanGetMaxWords(aWordSequence, ref$0105);
maxWords = ref$0105.Value;
hasChance = false;
while ((iTest.Value < scanInfo.Value.nWds) && !hasChance)
	{
	iTest.Value++;
	iTerm.Value = (short)0;
	// Up to nFuzzy leading terms may be missing, so any of the first nFuzzy+1 terms can start a
	// phrase. For example, nFuzzy 1 allows terms 1 and 2.
	while ((iTerm.Value < (nFuzzy+1)) && !hasChance)
		{
		iTerm.Value++;
		VarParameter<Boolean> ref$0106 = new VarParameter<>(isPunct);
		VarParameter<Boolean> ref$0107 = new VarParameter<>(isVariant);
		VarParameter<ScanDataRec> ref$0108 = new VarParameter<>(scanInfo.Value);
		hasChance = doScanWordInTagSet(iTest.Value, maxWords, aWordSequence.fTerms.get(iTerm.Value - 1), ref$0106, ref$0107, ref$0108);
		isPunct = ref$0106.Value;
		isVariant = ref$0107.Value;
		scanInfo.Value = ref$0108.Value;
		}
	}
return hasChance;
}

/**
 * Extends a fuzzy match that starts with term firstITerm at iStart, adding each later term found
 * to tempWdSequence. It counts skipped terms and unmatched words, and returns whether the phrase
 * completed within nFuzzy misses. iStart is left at the last word examined.
 */
boolean doScanFuzzyPhraseFound(TWdSequence aWordSequence, TWdSequence tempWdSequence, VarParameter<ScanDataRec> scanInfo, short firstITerm, @ValueTypeParameter VarParameter<Integer> iStart)
{ boolean hasChance, wasVariant, lastNotFound, isPunct, donePhrase, stopSearch, isVariant;
	short nFuzzy, nTerms, numNotFound, hChance, iChance;
	int maxWords;

maxWords = 0;
nFuzzy = (short)aWordSequence.fNumFuzzy;
nTerms = (short)aWordSequence.getfNTerms();
VarParameter<Integer> ref$0110 = new VarParameter<>(maxWords);
doScanGetMaxWords(aWordSequence, ref$0110);
maxWords = ref$0110.Value;
tempWdSequence.AddNewTerm(aWordSequence.fTerms.get(firstITerm - 1));
// Terms before the starting term are already counted as not found.
numNotFound = (short)(firstITerm - 1);
lastNotFound = false;
hChance = firstITerm;
wasVariant = false;
stopSearch = false;
donePhrase = false;
while ((iStart.Value < scanInfo.Value.nWds) && !(stopSearch || donePhrase))
	{
	iStart.Value++;
	hasChance = false;
	isPunct = false;
	isVariant = false;
	iChance = hChance;
	// Only terms after the last matched one are tried, and each word matches at most one term.
	while ((iChance < nTerms) && !(hasChance || isPunct || isVariant))
		{
		iChance++;
		VarParameter<Boolean> ref$0111 = new VarParameter<>(isPunct);
		VarParameter<Boolean> ref$0112 = new VarParameter<>(isVariant);
		VarParameter<ScanDataRec> ref$0113 = new VarParameter<>(scanInfo.Value);
		hasChance = doScanWordInTagSet(iStart.Value, maxWords, aWordSequence.fTerms.get(iChance - 1), ref$0111, ref$0112, ref$0113);
		isPunct = ref$0111.Value;
		isVariant = ref$0112.Value;
		scanInfo.Value = ref$0113.Value;
		if (hasChance)
			{
			tempWdSequence.AddNewTerm(aWordSequence.fTerms.get(iChance - 1));
			}
		}
	// A variant word is skipped, and the next ordinary word after it moves iStart one extra word
	// on.
	if (isVariant)
		wasVariant = true;
	else
		if (wasVariant)
			{
			wasVariant = false;
			iStart.Value += 1;
			}
	if (!isPunct && !isVariant)
		if (hasChance)
			{
			// For example, moving from term 2 to term 5 adds the two skipped terms. After a word
			// that missed, skipped terms are not added again.
			if (!lastNotFound)
				numNotFound = (short)(iChance - hChance - 1 + numNotFound);
			hChance = iChance;
			lastNotFound = false;
			}
		else
			{
			numNotFound++;
			lastNotFound = true;
			}
	stopSearch = numNotFound > nFuzzy;
	donePhrase = hChance == nTerms;
	// A search that exceeded the limit by one still counts as done when the terms collected plus
	// nFuzzy cover all terms.
	if (stopSearch && !donePhrase)
		{
		donePhrase = numNotFound-1 <= nFuzzy;
		if (donePhrase)
			donePhrase = tempWdSequence.getfNTerms()+nFuzzy >= nTerms;
		if (donePhrase)
			stopSearch = false;
		}
	}
if (!stopSearch)
	{
	// Even a finished phrase fails when too few terms were collected.
	if (!(tempWdSequence.getfNTerms()+nFuzzy >= nTerms))
		stopSearch = true;
	}
return !stopSearch;
}

/**
 * Searches the text for fuzzy phrase matches. Each match becomes a temporary sequence, limited by
 * a within modifier, which is unit-scanned from the match's start. When at least one phrase was
 * found, the temporary sequence goes to SaveTempWdSequence; otherwise it is freed.
 */
void doScanScanFuzzyPhrase(TWdSequence aWordSequence, VarParameter<ScanDataRec> scanInfo, short maxWithin)
{
short iModify, iWithin;
int iStart, numIgnore, sllNHits;
boolean stopSearch, foundOne;
int iStartSearch;
TWdSequence tempWdSequence;
ScanLimitsRec newLimits;
TScanLimits scanLimits;
short hChance;

tempWdSequence = new TWdSequence();
stopSearch = false;
iStart = 0;
while (iStart < scanInfo.Value.nWds)
	{
	hChance = 0;
	VarParameter<ScanDataRec> ref$0115 = new VarParameter<>(scanInfo.Value);
	VarParameter<Short> ref$0116 = new VarParameter<>(hChance);
	VarParameter<Integer> ref$0117 = new VarParameter<>(iStart);
	foundOne = doScanGetFirstFuzzyHitOK(aWordSequence, ref$0115, ref$0116, ref$0117);
	scanInfo.Value = ref$0115.Value;
	hChance = ref$0116.Value;
	iStart = ref$0117.Value;
	if (foundOne)
		{
		iStartSearch = iStart;
		VarParameter<ScanDataRec> ref$0118 = new VarParameter<>(scanInfo.Value);
		VarParameter<Integer> ref$0119 = new VarParameter<>(iStart);
		foundOne = doScanFuzzyPhraseFound(aWordSequence, tempWdSequence, ref$0118, hChance, ref$0119);
		scanInfo.Value = ref$0118.Value;
		iStart = ref$0119.Value;
		if (foundOne)
			{
			// With maxWithin 0 the window is the matched span. For example, start 10 and end 14
			// give 4; for 3 terms 4+1 exceeds 3, so a within modifier of 4 is added.
			if (maxWithin == 0)
				iWithin = (short)(iStart-iStartSearch);
			else
				iWithin = (short)maxWithin;
			if ((iWithin+1) > tempWdSequence.getfNTerms())
				doScanAddWithinModifier((short)tempWdSequence.getfNTerms(), (short)iWithin, tempWdSequence, fTheVersion);
			sllNHits = fTheHits.getfNHits();
			scanLimits = new TScanLimits();
			newLimits = new ScanLimitsRec();
			// refIndex is one before the first word to scan, so the scan begins at the matched
			// start word.
			newLimits.refIndex = iStartSearch-1;
			newLimits.stopIndex = scanInfo.Value.nWds;
			VarParameter<ScanLimitsRec> ref$0120 = new VarParameter<>(newLimits);
			scanLimits.AddLimits(ref$0120);
			newLimits = ref$0120.Value;
			VarParameter<ScanDataRec> ref$0121 = new VarParameter<>(scanInfo.Value);
			DoUnitScan(tempWdSequence, ref$0121, scanLimits, false);
			scanInfo.Value = ref$0121.Value;
			scanLimits.Free();
			// When the unit scan added more than one hit, the entries from index sllNHits+1 onward
			// are removed, keeping the first new hit for this phrase.
			if (fTheHits.getfNHits() > (sllNHits+1))
				fTheHits.fHits.removeRange(sllNHits+1, fTheHits.getfNHits());
			numIgnore = (short)tempWdSequence.getfNModifiers();
			if (numIgnore > 0)
				{
				for (iModify = 1; iModify <= numIgnore; iModify++)
					tempWdSequence.fModifiers.get(iModify - 1).Free();
				}
			// The modifiers are freed and cleared so the next phrase starts without them.
			tempWdSequence.fModifiers.clear();
			stopSearch = true;
			}
		else
			iStart = iStartSearch;
		// The terms are cleared after each attempt. A failed attempt also sends iStart back to
		// where the search started, so the next candidate is looked for after that word.
		tempWdSequence.fTerms.clear();
		}
	}
if (stopSearch)
	{
	VarParameter<ScanDataRec> ref$0122 = new VarParameter<>(scanInfo.Value);
	__Global.SaveTempWdSequence(ref$0122, tempWdSequence, aWordSequence);
	scanInfo.Value = ref$0122.Value;
	}
else
	tempWdSequence.Free();
}

/**
 * Positional scan: one range covering the whole text, 0 to nWds, for the parse unit's own
 * sequence.
 */
void doScanDoSimpleScan(VarParameter<ScanDataRec> scanInfo)
{ ScanLimitsRec theLimits;
	TScanLimits scanLimits;

scanLimits = new TScanLimits();
theLimits = new ScanLimitsRec();
theLimits.refIndex = 0;
theLimits.stopIndex = scanInfo.Value.nWds;
VarParameter<ScanLimitsRec> ref$0123 = new VarParameter<>(theLimits);
scanLimits.AddLimits(ref$0123);
theLimits = ref$0123.Value;
VarParameter<ScanDataRec> ref$0124 = new VarParameter<>(scanInfo.Value);
DoUnitScan(fFromParseUnit.fWdSequence, ref$0124, scanLimits, false);
scanInfo.Value = ref$0124.Value;
scanLimits.Free();
}

/**
 * Returns nWds minus the punctuation found in two passes. A backward pass covers the tail, whose
 * length is set by an AND function's within limit plus the punctuation it meets. A forward pass
 * covers the words before that tail. For example, 10 words with only the last one punctuation and
 * no within give 9.
 */
public int GetLastWordNum(ScanDataRec scanInfo, TFunction inFunction)
{ int withinNPunct, nPunct;
	boolean isPunct;
	int theWord;
	boolean hasVariant;
	int theWithin, realMaxWords, totWords;

theWithin = 0;
// The range limit wins over the within value when it is non-zero.
if ((inFunction != null) && inFunction.fIsAnd)
	{
	if ((!(inFunction instanceof TANDFunction) ? null : (TANDFunction)inFunction).fIsWithin)
		{
		if ((!(inFunction instanceof TANDFunction) ? null : (TANDFunction)inFunction).fWithinRangeLimit == 0)
			theWithin = (!(inFunction instanceof TANDFunction) ? null : (TANDFunction)inFunction).fWithinValue;
		else
			theWithin = (!(inFunction instanceof TANDFunction) ? null : (TANDFunction)inFunction).fWithinRangeLimit;
		}
	}
realMaxWords = scanInfo.nWds;
totWords = realMaxWords+1;
nPunct = 0;
// Walks back from the last word; each punctuation mark moves the stopping point one word further
// back, and a variant counts twice. With no within, the loop stops at the first non-punctuation
// word from the end.
do
	{
	totWords--;
	theWord = scanInfo.refHandle.LongIntAtIndex(totWords);
	isPunct = theWord > 32500;
	if (isPunct)
		{
		nPunct++;
		hasVariant = theWord == 32767;
		if (hasVariant)
			{
			nPunct++;
			}
		}
	}
while (!((totWords <= (realMaxWords-theWithin-nPunct)) || (totWords <= 1)));
// If the walk stopped on punctuation that is preceded by more punctuation, one more mark is
// counted.
if (isPunct)
	if (totWords > 1)
		if (scanInfo.refHandle.LongIntAtIndex(totWords-1) > 32500)
			nPunct++;
withinNPunct = nPunct;
totWords = 0;
nPunct = 0;
// The forward pass counts punctuation up to the start of the tail. With tags in the version, a
// variant counts twice and skips the following word.
do
	{
	totWords++;
	theWord = scanInfo.refHandle.LongIntAtIndex(totWords);
	isPunct = theWord > 32500;
	if (isPunct)
		{
		nPunct++;
		hasVariant = theWord == 32767;
		if (hasVariant && fTheVersion.fHasTags)
			{
			nPunct++;
			totWords++;
			}
		}
	}
while (totWords < (realMaxWords-theWithin-withinNPunct));

// The pass ends on punctuation, and if the word after it is also punctuation, that word is counted
// too.
if (isPunct)
	if (totWords < realMaxWords)
		if (scanInfo.refHandle.LongIntAtIndex(totWords+1) > 32500)
			nPunct++;
return realMaxWords-nPunct-withinNPunct;
}

/**
 * The body is empty, so DoScan's call leaves the hits unchanged.
 */
public void UpdateHitPositions()
{
}

/**
 * Returns the shared meta class instance.
 */
@Override
public TObject.MetaClass GetMetaClass()
{
	return TScanHit.MetaClass.Instance;
}

}
