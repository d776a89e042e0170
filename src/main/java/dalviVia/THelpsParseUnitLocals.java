/*
 * Holds the owner parse unit and its OK flag for the word-sequence path of
 * THelpsParseUnit.GetInitIndexList, and turns a multi-term sequence into one phrase result.
 * EvaluateWordList gets one reference list per term from the owner's TagToRefList.
 * MergePhraseTerms then keeps in each list only the positions that form consecutive matches and
 * ORs the lists into the first, which becomes the result. The fixed arrays hold 15 terms.
 */
package dalviVia;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TLongIntArray;

import jalviVik.THelpsRefList;

import brariLix.THelpsPaneDoc;

import quadaTec.TMainDoc;

final class THelpsParseUnitLocals {
	public THelpsParseUnit owner;
	public boolean OK;
	
	public THelpsParseUnitLocals() {
		
	}
	
	// Keeps only the positions where every term directly follows the term before it.
	void GetInitIndexList$MergePhraseTerms(short fNTerms, VarParameter<THelpsRefList[]> theLists_0Base, @ValueTypeParameter VarParameter<Boolean> isOK)
	{
		int[] marks;
		int[] syncPoints;
		int i;
		int ndSecond;
		int[] ends;
		TLongIntArray[] theListCache;
		boolean gotOne;
		boolean done;
		boolean atEnd;
		boolean allListsAreAll;
		int tVal;
		int iVal;
		TORFunction tempFunction;

		marks = new int[15];
		syncPoints = new int[15];
		ends = new int[15];
		theListCache = new TLongIntArray[15];
		{
			VarParameter<THelpsRefList[]> tempVar = new VarParameter<THelpsRefList[]>(theLists_0Base.Value);
			VarParameter<Boolean> tempVar2 = new VarParameter<Boolean>(false);
			VarParameter<Boolean> tempVar3 = new VarParameter<Boolean>(isOK.Value);
		THelpsParseUnit.GetInitIndexList$CheckHasAllLists(fNTerms, tempVar, tempVar2, tempVar3);
			theLists_0Base.Value = tempVar.Value;
			allListsAreAll = tempVar2.Value;
			isOK.Value = tempVar3.Value;
		}
		// If every list stands for all references, the lists are left unchanged.
		if ((isOK.Value.booleanValue()) && (!allListsAreAll))
		{
			// marks are the read positions, syncPoints the write positions of each list
			for (i = 1; i <= fNTerms; i += 1)
			{
				marks[i - 1] = 1;
				syncPoints[i - 1] = 0;
				ends[i - 1] = theLists_0Base.Value[i - 1].fNumRefs;
				theListCache[i - 1] = theLists_0Base.Value[i - 1].fTheRefs;
			}
			ndSecond = 0;
			atEnd = false;
			gotOne = false;
			// Each position of the first list is a candidate start, and term k must then appear at
			// that position plus k - 1. The scan relies on ascending lists, since each mark only
			// moves forward.
			while ((ndSecond < theLists_0Base.Value[1 - 1].fNumRefs) && (!atEnd))
			{
				ndSecond += 1;
				i = 1;
				iVal = theListCache[1 - 1].LongIntAtIndex(ndSecond) + 1;
				do
				{
					i += 1;
					if (theLists_0Base.Value[i - 1].fHasAllRefs)
					{
						gotOne = true;
					}
					else
					{
						// This list's mark moves past smaller values. The loop stops on an equal
						// value (a match), on a greater one (no match, with the mark kept for the
						// next start), or past the list's end, which ends the whole scan.
						do
						{
							tVal = theListCache[i - 1].LongIntAtIndex(marks[i - 1]);
							if ((tVal == iVal))
							{
								done = true;
							}
							else
							{
								done = false;
							}
							gotOne = done;
							if (!done)
							{
								done = tVal > iVal;
							}
							if (!done)
							{
								marks[i - 1] += 1;
								if (marks[i - 1] > ends[i - 1])
								{
									atEnd = true;
								}
								else
								{
									atEnd = false;
								}
								done = atEnd;
							}
						}
						while (!(done));
					}
					++iVal;
				}
				while (!((i >= fNTerms) || (!(gotOne))));
				// Example: first term at {5, 9} and second at {6, 12}. Start 5 finds 6 and is
				// kept; start 9 needs 10, meets 12 and fails. The lists become {5} and {6}, and
				// the OR below gives {5, 6}.
				if ((gotOne))
				{
					// Matches are written back compactly at syncPoints within the same arrays. A
					// flagged all-list gets the position next to its neighbour's: for the first
					// term, one before the second term's match; otherwise, one after the previous
					// term's match.
					marks[1 - 1] = ndSecond;
					for (i = 1; i <= fNTerms; i += 1)
					{
						syncPoints[i - 1] += 1;
						if (theLists_0Base.Value[i - 1].fHasAllRefs)
						{
							if ((i == 1))
							{
								iVal = theListCache[i + 1 - 1].LongIntAtIndex(marks[i + 1 - 1]) - 1;
							}
							else
							{
								iVal = theListCache[i - 1 - 1].LongIntAtIndex(marks[i - 1 - 1] - 1) + 1;
							}
						}
						else
						{
							iVal = theListCache[i - 1].LongIntAtIndex(marks[i - 1]);
						}
						theListCache[i - 1].SetLongIntAtIndex(iVal, syncPoints[i - 1]);
						marks[i - 1] += 1;
						if (!(atEnd))
						{
							atEnd = marks[i - 1] > ends[i - 1];
						}
					}
				}
			}
			for (i = 1; i <= fNTerms; i += 1)
			{
				if (theLists_0Base.Value[i - 1].fHasAllRefs)
				{
					theLists_0Base.Value[i - 1].fHasAllRefs = false;
				}
				// fNumRefs shrinks to the kept count, and no list keeps the all flag.
				theLists_0Base.Value[i - 1].fNumRefs = syncPoints[i - 1];
			}
			// document type 1 is a main document
			if (owner.fFromDoc.DocumentType() == 1)
			{
				// For a main document the OR uses that document's search scope and reference
				// table.
				tempFunction = new TORFunction((((owner.fFromDoc) instanceof TMainDoc) ? ((TMainDoc)(owner.fFromDoc)) : null).fSearchScope, (((owner.fFromDoc) instanceof TMainDoc) ? ((TMainDoc)(owner.fFromDoc)) : null).fRefTable, (short)2);
			}
			else
			{
				tempFunction = new TORFunction(((short)0), null, (short)2);
			}
			// Folds from the end, combining list i with list i + 1, until element 0 holds the
			// union of all terms.
			i = fNTerms;
			while ((i > 1) && (isOK.Value.booleanValue()))
			{
				i -= 1;
				{
					VarParameter<THelpsRefList> tempVar4 = new VarParameter<THelpsRefList>(theLists_0Base.Value[i - 1]);
					VarParameter<THelpsRefList> tempVar5 = new VarParameter<THelpsRefList>(theLists_0Base.Value[(i + 1) - 1]);
				boolean val = tempFunction.DoHelpsFunction(tempVar4, tempVar5);
					theLists_0Base.Value[i - 1] = tempVar4.Value;
					theLists_0Base.Value[(i + 1) - 1] = tempVar5.Value;
					isOK.Value = val;
				}
			}
			tempFunction.Free();
		}
	}
	
	/**
	 * With no terms, the result is an empty list on the helps pane's tool version. Otherwise the
	 * first term's list is the result. With more terms, each term's list is gathered and
	 * phrase-merged, the merged first list is returned and the others are freed, also when a term
	 * fails.
	 */
	void GetInitIndexList$EvaluateWordList(VarParameter<THelpsRefList> indexList, boolean fromNot, @ValueTypeParameter VarParameter<Boolean> isOK)
	{
		short iTerm;
		THelpsRefList[] theLists_0Base;

		theLists_0Base = new THelpsRefList[15];
		short fNTerms;

		fNTerms = (short)owner.fWdSequence.getfNTerms();
		if ((fNTerms == 0))
		{
			indexList.Value = new THelpsRefList();
			indexList.Value.ITHelpsRefList((((owner.fFromDoc) instanceof THelpsPaneDoc) ? ((THelpsPaneDoc)(owner.fFromDoc)) : null).fTheHelpsVersion);
		}
		else
		{
			indexList.Value = null;
			{
				VarParameter<THelpsRefList> tempVar = new VarParameter<THelpsRefList>(indexList.Value);
				VarParameter<Boolean> tempVar2 = new VarParameter<Boolean>(isOK.Value);
				owner.GetInitIndexList$TagToRefList(((owner.fWdSequence.fTerms.get(1 - 1))), tempVar, tempVar2);
				indexList.Value = tempVar.Value;
				isOK.Value = tempVar2.Value;
			}
			if ((isOK.Value.booleanValue()) && (fNTerms > 1))
			{
				for (iTerm = 1; iTerm <= fNTerms; iTerm += 1)
				{
					theLists_0Base[iTerm - 1] = null;
				}
				theLists_0Base[0] = indexList.Value;
				iTerm = 1;
				while ((isOK.Value.booleanValue()) && (iTerm < owner.fWdSequence.getfNTerms()))
				{
					iTerm += 1;
					{
						VarParameter<THelpsRefList> tempVar3 = new VarParameter<THelpsRefList>(theLists_0Base[iTerm - 1]);
						VarParameter<Boolean> tempVar4 = new VarParameter<Boolean>(isOK.Value);
					owner.GetInitIndexList$TagToRefList(((owner.fWdSequence.fTerms.get(iTerm - 1))), tempVar3, tempVar4);
						theLists_0Base[iTerm - 1] = tempVar3.Value;
						isOK.Value = tempVar4.Value;
					}
				}
				if (isOK.Value.booleanValue())
				{
					{
						VarParameter<THelpsRefList[]> tempVar5 = new VarParameter<THelpsRefList[]>(theLists_0Base);
						VarParameter<Boolean> tempVar6 = new VarParameter<Boolean>(isOK.Value);
					GetInitIndexList$MergePhraseTerms(fNTerms, tempVar5, tempVar6);
						theLists_0Base = tempVar5.Value;
						isOK.Value = tempVar6.Value;
					}
				}
				indexList.Value = theLists_0Base[0];
				for (iTerm = 2; iTerm <= fNTerms; iTerm += 1)
				{
					if ((theLists_0Base[iTerm - 1] != null))
					{
						theLists_0Base[iTerm - 1].Free();
					}
				}
			}
		}
	}
}
