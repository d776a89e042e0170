/*
 * Builds reference lists for a search over a helps (tool) version by walking a tree of parse
 * units. GetInitIndexList is the entry point. A unit with a boolean function evaluates its two
 * sub-units recursively and combines their lists. A leaf unit takes its list from a style
 * highlight, from its word sequence (phrase-merged through THelpsParseUnitLocals), or from the
 * hits of a linked Bible search. Those Bible hits are mapped onto tool references verse by verse
 * in MapBibleRefToToolRef and, when fSaveIsMerge is set, extended by AddBibleHitResults with tool
 * entries whose words match the search's hit words; lists travel in and out through VarParameter
 * holders, and helper lists that are not handed back are freed.
 */
package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import evvoVio.TProtoVersion;
import evvoVio.TProtoWordList;
import evvoVio.TWdGroup;
import evvoVio.TWordList;

import p205Version.TRefList;

import jalviVik.THelpsIndexList;
import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;
import jalviVik.TParallelVersion;
import jalviVik.TScriptureList;

import drateVex.TEntryDoc;

import brariLix.THelpsPaneDoc;

import fenveMex.THelpsMainDoc;

public class THelpsParseUnit extends TProtoParseUnit
{
	/**
	 * When true, every leaf result is converted from articles to paragraphs at the end of
	 * GetInitIndexList; it is set only for helps documents (type 6) whose search context is
	 * paragraphs.
	 */
	public boolean fUseParagraphs;
	public short fToolSearchScope;

	/**
	 * Starts with no link search document, no merge and a saved word group of 0, which makes
	 * TagToRefList fall back to the document's tools word group.
	 */
	public THelpsParseUnit(TEntryDoc inFromDoc, TProtoVersion inSourceVersion)
	{
		super(inFromDoc, inSourceVersion);
		fLinkSearchDoc = null;
		fSaveWdGroupNum = 0;
		fSaveIsMerge = false;
		fUseParagraphs = false;
		// document type 6 is a helps document
		if (!(inFromDoc == null) && inFromDoc.DocumentType() == 6)
		{
			fUseParagraphs = fenveMex.__Global.HelpsSearchContextIsParagraphs(((((inFromDoc) instanceof THelpsMainDoc) ? ((THelpsMainDoc)(inFromDoc)) : null)));
		}
	}

	/**
	 * Stores the word group used for term lookups and pushes it down through both sub-units, so
	 * the whole subtree searches the same group; passing 0 restores the fallback to the document's
	 * tools word group.
	 */
	public void UpdateSaveWdGroupNum(short inWdGroupNum)
	{
		fSaveWdGroupNum = inWdGroupNum;
		if (!(fSubParse1 == null))
		{
			((((fSubParse1) instanceof THelpsParseUnit) ? ((THelpsParseUnit)(fSubParse1)) : null)).UpdateSaveWdGroupNum(inWdGroupNum);
		}
		if (!(fSubParse2 == null))
		{
			((((fSubParse2) instanceof THelpsParseUnit) ? ((THelpsParseUnit)(fSubParse2)) : null)).UpdateSaveWdGroupNum(inWdGroupNum);
		}
	}

	/**
	 * Fills indexList with the references matching this unit and returns false on failure. fromNot
	 * is true when the unit lies under a negated operand; EvaluateFunction passes it to both
	 * sub-units and also sets it for the right side of an AND NOT.
	 */
	public boolean GetInitIndexList(VarParameter<THelpsRefList> indexList, boolean fromNot)
	{
		THelpsParseUnitLocals locals;
		THelpsVersion theToolsVersion;

		// The locals object carries this unit and the running OK flag into the word-list helpers
		// of THelpsParseUnitLocals.
		locals = new THelpsParseUnitLocals();
		locals.owner = this;
		locals.OK = true;
		if ((fFunction == null))
		{
			if (fIsStyleHilite)
			{
				// Style references come from the main document's tool version. They are filled by
				// paragraph and converted to articles, and a non-empty result turns word
				// highlighting back on in that document.
				theToolsVersion = (((fFromDoc) instanceof THelpsMainDoc) ? ((THelpsMainDoc)(fFromDoc)) : null).fTheHelpsVersion;
				{
					VarParameter tempVar = new VarParameter<>(indexList.Value);
				p240Hilite.__Global.FillToolHiliteStyleReferences(theToolsVersion, fStyleName, tempVar);
					indexList.Value = (THelpsRefList)tempVar.Value;
				}
				if (locals.OK)
				{
					p240Hilite.__Global.ToolRefListParagraphsToArticles(theToolsVersion, indexList.Value);
					if (indexList.Value.GetNumRefs() > 0)
					{
						fenveMex.__Global.SetHelpsHideWordHilite((((fFromDoc) instanceof THelpsMainDoc) ? ((THelpsMainDoc)(fFromDoc)) : null), false);
					}
				}
			}
			else if ((fLinkSearchDoc == null))
			{
				{
					VarParameter<Boolean> tempVar = new VarParameter<Boolean>(locals.OK);
				locals.GetInitIndexList$EvaluateWordList(indexList, fromNot, tempVar);
					locals.OK = tempVar.Value;
				}
			}
			else
			{
				{
					VarParameter<Boolean> tempVar = new VarParameter<Boolean>(locals.OK);
				GetInitIndexList$GetToolsRefList(indexList, tempVar);
					locals.OK = tempVar.Value;
				}
			}
			// Runs after any of the three leaf paths, so a paragraph search context always gets
			// paragraph references from a leaf.
			if (fUseParagraphs)
			{
				(((fFromDoc) instanceof THelpsMainDoc) ? ((THelpsMainDoc)(fFromDoc)) : null).RefListArticlesToParagraphs(indexList.Value);
			}
		}
		else
		{
			{
				// Operator unit: both sub-units are evaluated and combined by fFunction.
				VarParameter<Boolean> tempVar = new VarParameter<Boolean>(locals.OK);
			GetInitIndexList$EvaluateFunction(indexList, fromNot, tempVar);
				locals.OK = tempVar.Value;
			}
		}
		return locals.OK;
	}

	/**
	 * Produces the references of one term of the word sequence. An existing list is cleared and
	 * reused; otherwise a new one is built on the source version. For a helps source, the index
	 * searched belongs to the saved word group if it is nonzero, else to the document's tools
	 * group; a parallel version always uses the document's group. Groups are numbered from 1, so
	 * group 3 is element 2 of fWdGroups.
	 */
	void GetInitIndexList$TagToRefList(TTagSet theTagSet, VarParameter<THelpsRefList> aList, @ValueTypeParameter VarParameter<Boolean> OK)
	{
		short wdGroupNum;
		THelpsIndexList theTextIndex;
		boolean hasError;
		boolean didStop;

		hasError = false;
		didStop = false;
		if (aList.Value == null)
		{
			aList.Value = new THelpsRefList();
			aList.Value.ITHelpsRefList(fSourceVersion);
		}
		else
		{
			aList.Value.ClearRefList(false);
		}
		if (fSourceVersion.fIsHelps)
		{
			if (fSaveWdGroupNum == 0)
			{
				wdGroupNum = (short)fFromDoc.GetToolsWdGroup();
			}
			else
			{
				wdGroupNum = fSaveWdGroupNum;
			}
			theTextIndex = (((fSourceVersion) instanceof THelpsVersion) ? ((THelpsVersion)(fSourceVersion)) : null).fWdGroups.get(wdGroupNum - 1).wdGroupIndex;
		}
		else
		{
			wdGroupNum = (short)fFromDoc.GetToolsWdGroup();
			theTextIndex = (((fSourceVersion) instanceof TParallelVersion) ? ((TParallelVersion)(fSourceVersion)) : null).fWdGroups.get(wdGroupNum - 1).wdGroupIndex;
		}
		short tagType;
		tagType = theTagSet.fTheTag_0Base[0].fTagType;
		// tag type -10 is a punctuation tag
		if ((theTagSet.fTheTag_0Base[0].fWdGroup.fHasAll || (tagType == -10)))
		{
			// A term matching every word, or a punctuation term, starts from a list cleared with
			// true. For a helps source that list is filled from the document's tools range when
			// the range is not empty, and a punctuation term is then adjusted by
			// FixRefListFromPunctuation. Outside the punctuation case OK keeps the value it came
			// in with.
			aList.Value.ClearRefList(true);
			if (fSourceVersion.fIsHelps)
			{
				if ((((((fFromDoc) instanceof THelpsMainDoc) ? ((THelpsMainDoc)(fFromDoc)) : null)).fToolsRange.getfNumRanges() > 0))
				{
					jalviVik.__Global.FillRefListFromRange(aList.Value, ((((fFromDoc) instanceof THelpsMainDoc) ? ((THelpsMainDoc)(fFromDoc)) : null)).fToolsRange);
				}
				if ((tagType == -10))
				{
					{
						VarParameter<TagRec> tempVar = new VarParameter<TagRec>(theTagSet.fTheTag_0Base[0]);
						VarParameter<Boolean> tempVar2 = new VarParameter<Boolean>(hasError);
						VarParameter<Boolean> tempVar3 = new VarParameter<Boolean>(didStop);
					__Global.FixRefListFromPunctuation((((fSourceVersion) instanceof THelpsVersion) ? ((THelpsVersion)(fSourceVersion)) : null), aList.Value, tempVar, tempVar2, tempVar3);
						theTagSet.fTheTag_0Base[0] = tempVar.Value;
						hasError = tempVar2.Value;
						didStop = tempVar3.Value;
					}
					OK.Value = !hasError;
					fFromDoc.fWasStopped = didStop;
				}
			}
		}
		else
		{
			// Only a helps source is limited to the document's tools range; a parallel version
			// passes null.
			if (fSourceVersion.fIsHelps)
			{
				{
					VarParameter<Boolean> tempVar4 = new VarParameter<Boolean>(OK.Value);
					VarParameter<Boolean> tempVar5 = new VarParameter<Boolean>(didStop);
				theTextIndex.WdGroupToRefList(theTagSet.fTheTag_0Base[0].fWdGroup, aList.Value, ((((fFromDoc) instanceof THelpsMainDoc) ? ((THelpsMainDoc)(fFromDoc)) : null)).fToolsRange, tempVar4, tempVar5);
					OK.Value = tempVar4.Value;
					didStop = tempVar5.Value;
				}
			}
			else
			{
				{
					VarParameter<Boolean> tempVar6 = new VarParameter<Boolean>(OK.Value);
					VarParameter<Boolean> tempVar7 = new VarParameter<Boolean>(didStop);
				theTextIndex.WdGroupToRefList(theTagSet.fTheTag_0Base[0].fWdGroup, aList.Value, null, tempVar6, tempVar7);
					OK.Value = tempVar6.Value;
					didStop = tempVar7.Value;
				}
			}
			// fWasStopped is overwritten by each term that runs a lookup, so it reflects the
			// latest such term.
			fFromDoc.fWasStopped = didStop;
		}
	}

	/**
	 * Detects terms whose list stands for every reference. allListsAreAll ends true only if each
	 * of the first fNTerms lists has fHasAllRefs, and it stays true when fNTerms is 0. When some
	 * lists have the flag but not all, each flagged list gets a copy of the list with the largest
	 * fNumRefs and keeps its flag. Example: terms with 0 (flagged), 4 and 9 refs leave the first
	 * as a copy of the 9-ref list, whose positions MergePhraseTerms walks when the flagged list is
	 * the first term.
	 */
	static void GetInitIndexList$CheckHasAllLists(short fNTerms, VarParameter<THelpsRefList[]> theLists_0Base, @ValueTypeParameter VarParameter<Boolean> allListsAreAll, @ValueTypeParameter VarParameter<Boolean> isOK)
	{
		int i;
		THelpsRefList bigList;
		int biggestCt;
		boolean listsAreGood;
		boolean hasError;

		bigList = null;
		listsAreGood = false;
		hasError = false;
		allListsAreAll.Value = true;
		biggestCt = 0;
		for (i = 1; i <= fNTerms; i += 1)
		{
			if (theLists_0Base.Value[i - 1].fHasAllRefs)
			{
				listsAreGood = true;
			}
			else
			{
				allListsAreAll.Value = false;
			}
			// The strict comparison keeps the first of equally large lists.
			if (theLists_0Base.Value[i - 1].fNumRefs > biggestCt)
			{
				biggestCt = theLists_0Base.Value[i - 1].fNumRefs;
				bigList = theLists_0Base.Value[i - 1];
			}
		}
		// Lists that hold all references are replaced by a copy of the biggest list
		if ((listsAreGood) && (!allListsAreAll.Value.booleanValue()))
		{
			for (i = 0; ((i < fNTerms) && (isOK.Value.booleanValue())); i += 1)
			{
				if (theLists_0Base.Value[i].fHasAllRefs)
				{
					theLists_0Base.Value[i].CopyRefList(bigList);
					theLists_0Base.Value[i].fHasAllRefs = true;
					isOK.Value = !hasError;
				}
			}
		}
	}

	/**
	 * Evaluates the left sub-unit with fromNot and the right one with the negation flag computed
	 * below, then applies fFunction to both lists. If either sub-unit has a field position above
	 * 0, the field-aware variant is used. aList1 is handed back after the function has run and
	 * aList2 is freed; indexList is set even when OK is false, possibly to null.
	 */
	void GetInitIndexList$EvaluateFunction(VarParameter<THelpsRefList> indexList, boolean fromNot, @ValueTypeParameter VarParameter<Boolean> OK)
	{
		THelpsRefList aList1;
		THelpsRefList aList2;
		boolean isNOT;
		short fieldPos1;
		short fieldPos2;

		aList1 = null;
		aList2 = null;
		{
			VarParameter<THelpsRefList> tempVar = new VarParameter<THelpsRefList>(aList1);
		OK.Value = ((((fSubParse1) instanceof THelpsParseUnit) ? ((THelpsParseUnit)(fSubParse1)) : null)).GetInitIndexList(tempVar, fromNot);
			aList1 = tempVar.Value;
		}
		if (OK.Value.booleanValue())
		{
			// The right side is negated when the caller is negated or the function is an AND NOT
			isNOT = fromNot;
			// Example: an AND whose TANDFunction has fisNOT true gives true for the right side,
			// while an OR leaves it equal to fromNot.
			if (!isNOT)
			{
				isNOT = fFunction.fIsAnd;
				if (isNOT)
				{
					isNOT = (((fFunction) instanceof TANDFunction) ? ((TANDFunction)(fFunction)) : null).fisNOT;
				}
			}
			{
				VarParameter<THelpsRefList> tempVar2 = new VarParameter<THelpsRefList>(aList2);
			OK.Value = ((((fSubParse2) instanceof THelpsParseUnit) ? ((THelpsParseUnit)(fSubParse2)) : null)).GetInitIndexList(tempVar2, isNOT);
				aList2 = tempVar2.Value;
			}
		}
		if (OK.Value.booleanValue())
		{
			fieldPos1 = (short)fSubParse1.fFieldPosition;
			fieldPos2 = (short)fSubParse2.fFieldPosition;
			if ((fieldPos1 > 0) || (fieldPos2 > 0))
			{
				{
					VarParameter<THelpsRefList> tempVar3 = new VarParameter<THelpsRefList>(aList1);
					VarParameter<THelpsRefList> tempVar4 = new VarParameter<THelpsRefList>(aList2);
				OK.Value = fFunction.DoFieldHelpsFunction(tempVar3, tempVar4, fieldPos1, fieldPos2);
					aList1 = tempVar3.Value;
					aList2 = tempVar4.Value;
				}
			}
			else
			{
				{
					VarParameter<THelpsRefList> tempVar5 = new VarParameter<THelpsRefList>(aList1);
					VarParameter<THelpsRefList> tempVar6 = new VarParameter<THelpsRefList>(aList2);
				OK.Value = fFunction.DoHelpsFunction(tempVar5, tempVar6);
					aList1 = tempVar5.Value;
					aList2 = tempVar6.Value;
				}
			}
		}
		indexList.Value = aList1;
		if (aList2 != null)
		{
			aList2.Free();
		}
	}

	/**
	 * Takes the reference list of the linked Bible search document and converts its verses to
	 * references on the helps pane's tool version. When fSaveIsMerge is set, tool entries found
	 * through the search's hit words are added. indexList is cleared first, so it stays null if
	 * the Bible list cannot be read.
	 */
	void GetInitIndexList$GetToolsRefList(VarParameter<THelpsRefList> indexList, @ValueTypeParameter VarParameter<Boolean> isOK)
	{
		TRefList vList;
		boolean hasError;

		vList = null;
		hasError = false;
		indexList.Value = null;
		{
			VarParameter<TRefList> tempVar = new VarParameter<TRefList>(vList);
			VarParameter<Boolean> tempVar2 = new VarParameter<Boolean>(isOK.Value);
		fLinkSearchDoc.GetRefList(fLinkSearchDoc.fTheVersion, tempVar, tempVar2);
			vList = tempVar.Value;
			isOK.Value = tempVar2.Value;
		}
		if (isOK.Value.booleanValue())
		{
			indexList.Value = new THelpsRefList();
			indexList.Value.ITHelpsRefList(((((fFromDoc) instanceof THelpsPaneDoc) ? ((THelpsPaneDoc)(fFromDoc)) : null)).fTheHelpsVersion);
			{
				VarParameter<Boolean> tempVar3 = new VarParameter<Boolean>(hasError);
			MapBibleRefToToolRef(vList, indexList.Value, tempVar3);
				hasError = tempVar3.Value;
			}
			isOK.Value = !hasError;
		}
		if (isOK.Value.booleanValue() && (fSaveIsMerge))
		{
			{
				VarParameter<Boolean> tempVar4 = new VarParameter<Boolean>(isOK.Value);
			AddBibleHitResults(indexList.Value, tempVar4);
				isOK.Value = tempVar4.Value;
			}
		}
		vList.Free();
	}

	/**
	 * Translates each verse of textRefList into the tool version: the absolute verse number of the
	 * Bible version becomes a book and verse of the tool corpus, which is turned back into an
	 * absolute verse number of the tool version. Verses present there are located in word group
	 * 1's scripture list and their positions collected in a TWdGroup. Word group 1's index then
	 * turns that group into references in toolsRefList. hasError is set if the word list fails to
	 * load, or if the index lookup stops or fails.
	 */
	public void MapBibleRefToToolRef(TRefList textRefList, THelpsRefList toolsRefList, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		TWdGroup theWdGroup;
		TProtoWordList theWordList;
		int i;
		int absVsNum;
		short bkNum;
		short vsNum;
		int thePos;
		boolean isInText;
		boolean ident;
		boolean isOK;
		boolean didStop;

		bkNum = 0;
		vsNum = 0;
		thePos = 0;
		isInText = false;
		ident = false;
		isOK = false;
		didStop = false;
		// Word group 1's scripture list is loaded before the verse loop calls GetVersePos on it.
		theWordList = (((toolsRefList.fFromVersion) instanceof THelpsVersion) ? ((THelpsVersion)(toolsRefList.fFromVersion)) : null).fWdGroups.get(1 - 1).wdGroupList;
		{
			VarParameter<Boolean> tempVar = new VarParameter<Boolean>(hasError.Value);
		(((theWordList) instanceof TScriptureList) ? ((TScriptureList)(theWordList)) : null).LoadWords(tempVar);
			hasError.Value = tempVar.Value;
		}
		theWdGroup = null;
		if (!hasError.Value.booleanValue())
		{
			theWdGroup = new TWdGroup();
			for (i = 1; i <= (textRefList).GetNumRefs(); i += 1)
			{
				absVsNum = (textRefList).GetVsNumber(i);
				{
					VarParameter<Short> tempVar5 = new VarParameter<Short>(bkNum);
					VarParameter<Short> tempVar6 = new VarParameter<Short>(vsNum);
				p205Version.__Global.VersionAbsVsNumToAbsBookVerse(absVsNum, (textRefList).fFromVersion, toolsRefList.fFromVersion.fTheCorpus, tempVar5, tempVar6);
					bkNum = tempVar5.Value;
					vsNum = tempVar6.Value;
				}
				{
					VarParameter<Integer> tempVar7 = new VarParameter<Integer>(absVsNum);
					VarParameter<Boolean> tempVar8 = new VarParameter<Boolean>(isInText);
				p205Version.__Global.AbsBookVerseToVersionAbsVsNum(toolsRefList.fFromVersion, (short)(textRefList).fFromVersion.fTheCorpus, bkNum, vsNum, tempVar7, tempVar8);
					absVsNum = tempVar7.Value;
					isInText = tempVar8.Value;
				}
				// Verses with no counterpart in the tool version, or whose position is not
				// identified, are skipped.
				if ((isInText))
				{
					theWordList = (((toolsRefList.fFromVersion) instanceof THelpsVersion) ? ((THelpsVersion)(toolsRefList.fFromVersion)) : null).fWdGroups.get(1 - 1).wdGroupList;
					{
						VarParameter<Integer> tempVar9 = new VarParameter<Integer>(thePos);
						VarParameter<Boolean> tempVar10 = new VarParameter<Boolean>(ident);
					(((theWordList) instanceof TScriptureList) ? ((TScriptureList)(theWordList)) : null).GetVersePos(((short)absVsNum), tempVar9, tempVar10);
						thePos = tempVar9.Value;
						ident = tempVar10.Value;
					}
					if ((ident))
					{
						theWdGroup.AddNewWord(thePos);
					}
				}
			}
			// Only a helps source limits the result to the document's tools range.
			if (fSourceVersion.fIsHelps)
			{
				{
					VarParameter<Boolean> tempVar11 = new VarParameter<Boolean>(isOK);
					VarParameter<Boolean> tempVar12 = new VarParameter<Boolean>(didStop);
				(((fSourceVersion) instanceof THelpsVersion) ? ((THelpsVersion)(fSourceVersion)) : null).fWdGroups.get(1 - 1).wdGroupIndex.WdGroupToRefList(theWdGroup, toolsRefList, ((((fFromDoc) instanceof THelpsMainDoc) ? ((THelpsMainDoc)(fFromDoc)) : null)).fToolsRange, tempVar11, tempVar12);
					isOK = tempVar11.Value;
					didStop = tempVar12.Value;
				}
			}
			else
			{
				{
					VarParameter<Boolean> tempVar13 = new VarParameter<Boolean>(isOK);
					VarParameter<Boolean> tempVar14 = new VarParameter<Boolean>(didStop);
				(((fSourceVersion) instanceof THelpsVersion) ? ((THelpsVersion)(fSourceVersion)) : null).fWdGroups.get(1 - 1).wdGroupIndex.WdGroupToRefList(theWdGroup, toolsRefList, null, tempVar13, tempVar14);
					isOK = tempVar13.Value;
					didStop = tempVar14.Value;
				}
			}
			hasError.Value = didStop || (!isOK);
		}
		if (theWdGroup != null)
		{
			theWdGroup.Free();
		}
	}

	/**
	 * Extends toolsRefList, in up to two passes, with tool entries found through the linked
	 * search's hit words. Each pass copies toolsRefList and picks a word group from
	 * fHyperTextDefault by the search version's language. It then loads that group's word list,
	 * builds the references of the hit words in the group and filters the copy with them.
	 * Afterwards the first copy replaces toolsRefList and the second is added to it; if any step
	 * failed, neither is applied and toolsRefList keeps its entry contents.
	 */
	public void AddBibleHitResults(THelpsRefList toolsRefList, @ValueTypeParameter VarParameter<Boolean> OK)
	{
		THelpsRefList wordsRefList;
		short hypertextOffset;
		THelpsVersion fromVersion;
		THelpsRefList[] tempToolsRefList_0Base;
		short iChoice;
		short nChoice;
		boolean hasError;
		boolean done;
		short iIndex;
		TProtoWordList theWordList;
		short defaultWdGroup;

		theWordList = null;
		defaultWdGroup = 0;
		tempToolsRefList_0Base = new THelpsRefList[2];
		fromVersion = (((toolsRefList).fFromVersion instanceof THelpsVersion) ? ((THelpsVersion)((toolsRefList).fFromVersion)) : null);
		for (iIndex = 1; iIndex <= (2); iIndex += 1)
		{
			tempToolsRefList_0Base[(iIndex)-1] = null;
		}
		hasError = false;
		done = false;
		nChoice = 2;
		// The loop also stops on an error or once the fallback group has been used, which leaves
		// the second copy null.
		for (iChoice = 1; ((!(iChoice > nChoice)) && (!(hasError) && (!done))); iChoice += 1)
		{
			tempToolsRefList_0Base[(iChoice)-1] = new THelpsRefList();
			tempToolsRefList_0Base[(iChoice)-1].ITHelpsRefList(fromVersion);
			tempToolsRefList_0Base[(iChoice)-1].CopyRefList(toolsRefList);
			if (!hasError)
			{
				// The first pass uses the offset hypertext default, the last one the plain language default
				if ((iChoice == 1))
				{
					hypertextOffset = 3;
				}
				else
				{
					hypertextOffset = 0;
				}
				// Example: for language 2, pass 1 reads element 4 (3 + 2 - 1) and pass 2 reads
				// element 1. A group of 1 or less in pass 1 falls back to element 1 and ends the
				// loop after this pass; if that group is also 1 or less, hasError is set.
				defaultWdGroup = fromVersion.fHyperTextDefault[hypertextOffset + fLinkSearchDoc.fTheVersion.fLanguage - 1];
				if ((defaultWdGroup <= 1))
				{
					defaultWdGroup = fromVersion.fHyperTextDefault[fLinkSearchDoc.fTheVersion.fLanguage - 1];
					done = true;
				}
				hasError = defaultWdGroup <= 1;
			}
			if (!hasError)
			{
				theWordList = fromVersion.fWdGroups.get(defaultWdGroup - 1).wdGroupList;
				{
					VarParameter<Boolean> tempVar = new VarParameter<Boolean>(hasError);
				theWordList.LoadWords(tempVar);
					hasError = tempVar.Value;
				}
			}
			wordsRefList = null;
			if (!hasError)
			{
				{
					VarParameter<THelpsRefList> tempVar = new VarParameter<THelpsRefList>(wordsRefList);
					VarParameter<Boolean> tempVar2 = new VarParameter<Boolean>(hasError);
				AddBibleHitResults$GetWordsRefList(defaultWdGroup, fromVersion, theWordList, tempVar, tempVar2);
					wordsRefList = tempVar.Value;
					hasError = tempVar2.Value;
				}
			}
			if (!hasError)
			{
				{
					VarParameter<Boolean> tempVar3 = new VarParameter<Boolean>(hasError);
				jalviVik.__Global.FilterWordsRefList(tempToolsRefList_0Base[(iChoice)-1], wordsRefList, tempVar3);
					hasError = tempVar3.Value;
				}
			}
			if (wordsRefList != null)
			{
				wordsRefList.Free();
			}
		}
		// Each copy is freed whether or not it was applied.
		for (iChoice = 1; iChoice <= (2); iChoice += 1)
		{
			if (!((tempToolsRefList_0Base[(iChoice)-1] == null) || (hasError)))
			{
				if ((iChoice == 1))
				{
					toolsRefList.CopyRefList(tempToolsRefList_0Base[(1)-1]);
				}
				else
				{
					toolsRefList.AddRefList(tempToolsRefList_0Base[(iChoice)-1]);
				}
			}
			if (tempToolsRefList_0Base[(iChoice)-1] != null)
			{
				tempToolsRefList_0Base[(iChoice)-1].Free();
			}
		}
		OK.Value = !hasError;
	}

	// Tries each 'C' after startChar as 'v' and then as 'c' until the word list knows the word.
	void AddBibleHitResults$CheckSinShin(short startChar, TProtoWordList theWordList, VarParameter<byte[]> myCharByteArray, @ValueTypeParameter VarParameter<Integer> wdPos, @ValueTypeParameter VarParameter<Boolean> found)
	{
		short iChar;
		String potentialWordString;

		potentialWordString = null;
		iChar = startChar;
		// Positions count from 1, so startChar 0 begins at the first byte and each recursion
		// resumes just after the byte it changed. The word list is queried after every single
		// change, and a failed attempt leaves the byte as 'c'; wdPos receives the position
		// WordFound reports. Example: for "CC" the candidates come in the order vC, vv, vc, cc,
		// stopping at the first one found.
		while ((iChar < myCharByteArray.Value.length) && (!found.Value.booleanValue()))
		{
			iChar += 1;
			if (((myCharByteArray.Value[iChar - 1] & 0xFF) == 0x43))
			{
				myCharByteArray.Value[iChar - 1] = (byte)0x76;
				potentialWordString = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray.Value);
				{
					VarParameter<String> tempVar = new VarParameter<String>(potentialWordString);
					VarParameter<Integer> tempVar2 = new VarParameter<Integer>(wdPos.Value);
				boolean val = theWordList.WordFound(tempVar, tempVar2);
					potentialWordString = tempVar.Value;
					wdPos.Value = tempVar2.Value;
					found.Value = val;
				}
				if (!found.Value.booleanValue())
				{
					{
						VarParameter<byte[]> tempVar3 = new VarParameter<byte[]>(myCharByteArray.Value);
						VarParameter<Integer> tempVar4 = new VarParameter<Integer>(wdPos.Value);
						VarParameter<Boolean> tempVar5 = new VarParameter<Boolean>(found.Value);
					AddBibleHitResults$CheckSinShin(iChar, theWordList, tempVar3, tempVar4, tempVar5);
						myCharByteArray.Value = tempVar3.Value;
						wdPos.Value = tempVar4.Value;
						found.Value = tempVar5.Value;
					}
				}
				if (!found.Value.booleanValue())
				{
					// Second choice for this byte, tried only if neither the 'v' form nor any
					// later change made with it was found.
					myCharByteArray.Value[iChar - 1] = (byte)0x63;
					potentialWordString = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray.Value);
					{
						VarParameter<String> tempVar6 = new VarParameter<String>(potentialWordString);
						VarParameter<Integer> tempVar7 = new VarParameter<Integer>(wdPos.Value);
					boolean val = theWordList.WordFound(tempVar6, tempVar7);
						potentialWordString = tempVar6.Value;
						wdPos.Value = tempVar7.Value;
						found.Value = val;
					}
					if (!found.Value.booleanValue())
					{
						{
							VarParameter<byte[]> tempVar8 = new VarParameter<byte[]>(myCharByteArray.Value);
							VarParameter<Integer> tempVar9 = new VarParameter<Integer>(wdPos.Value);
							VarParameter<Boolean> tempVar10 = new VarParameter<Boolean>(found.Value);
						AddBibleHitResults$CheckSinShin(iChar, theWordList, tempVar8, tempVar9, tempVar10);
							myCharByteArray.Value = tempVar8.Value;
							wdPos.Value = tempVar9.Value;
							found.Value = tempVar10.Value;
						}
					}
				}
			}
		}
	}

	/**
	 * Looks up each hit word of the linked search in the tool word list of word group
	 * defaultWdGroup and returns the matching tool references in a new wordsRefList built on
	 * fromVersion. Hit words arrive as indexes into the search version's word list; each is
	 * fetched as text, stripped by the tool list's rules and searched. A found word's index is
	 * normalised by FixWordIndex and added once to a TWdGroup, which the group's index turns into
	 * references, limited to the tools range for a helps source.
	 */
	void AddBibleHitResults$GetWordsRefList(short defaultWdGroup, THelpsVersion fromVersion, TProtoWordList theWordList, VarParameter<THelpsRefList> wordsRefList, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int numWords;
		int wdPos;
		TWdGroup theWdGroup;
		String theWd;
		boolean isOK;
		boolean didStop;
		boolean found;
		AcArrayList<Integer> theSearchWords;
		TWordList searchWordList;
		byte[] myCharByteArray;
		boolean isHebrew;

		numWords = 0;
		wdPos = 0;
		theWd = null;
		isOK = false;
		didStop = false;
		theSearchWords = new AcArrayList<Integer>();
		if (!hasError.Value.booleanValue())
		{
			{
				VarParameter<Integer> tempVar = new VarParameter<Integer>(numWords);
				VarParameter<Boolean> tempVar2 = new VarParameter<Boolean>(hasError.Value);
			fLinkSearchDoc.FillHitWordArray(theSearchWords, tempVar, tempVar2);
				numWords = tempVar.Value;
				hasError.Value = tempVar2.Value;
			}
		}
		// Only for language 3 does a missed word containing 'C' get the retry through
		// CheckSinShin.
		isHebrew = fLinkSearchDoc.fTheVersion.fLanguage == 3;
		theWdGroup = new TWdGroup();
		wordsRefList.Value = new THelpsRefList();
		wordsRefList.Value.ITHelpsRefList(fromVersion);
		for (int iWd = 1; iWd <= (numWords); iWd += 1)
		{
			searchWordList = (((fLinkSearchDoc.fTheVersion.fWordList) instanceof TWordList) ? ((TWordList)(fLinkSearchDoc.fTheVersion.fWordList)) : null);
			{
				VarParameter<String> tempVar3 = new VarParameter<String>(theWd);
			// A null entry in the hit array is read as word 0.
			searchWordList.GetWord(((theSearchWords.get(iWd - 1) != null) ? theSearchWords.get(iWd - 1).intValue() : 0), false, true, tempVar3);
				theWd = tempVar3.Value;
			}
			{
				VarParameter<String> tempVar4 = new VarParameter<String>(theWd);
			(((theWordList) instanceof TWordList) ? ((TWordList)(theWordList)) : null).StripWord(tempVar4, false, false);
				theWd = tempVar4.Value;
			}
			{
				VarParameter<String> tempVar5 = new VarParameter<String>(theWd);
				VarParameter<Integer> tempVar6 = new VarParameter<Integer>(wdPos);
			found = theWordList.WordFound(tempVar5, tempVar6);
				theWd = tempVar5.Value;
				wdPos = tempVar6.Value;
			}
			if ((isHebrew) && !found)
			{
				if (zenroVio.__Global.POS('C', theWd) > 0)
				{
					myCharByteArray = zenroVio.__Global.StrToPureByteArray(theWd, theWd.length());
					{
						VarParameter<byte[]> tempVar7 = new VarParameter<byte[]>(myCharByteArray);
						VarParameter<Integer> tempVar8 = new VarParameter<Integer>(wdPos);
						VarParameter<Boolean> tempVar9 = new VarParameter<Boolean>(found);
					AddBibleHitResults$CheckSinShin((short)0, theWordList, tempVar7, tempVar8, tempVar9);
						myCharByteArray = tempVar7.Value;
						wdPos = tempVar8.Value;
						found = tempVar9.Value;
					}
					theWd = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
				}
			}
			if ((found))
			{
				{
					VarParameter<Integer> tempVar10 = new VarParameter<Integer>(wdPos);
				(((theWordList) instanceof TWordList) ? ((TWordList)(theWordList)) : null).FixWordIndex(tempVar10);
					wdPos = tempVar10.Value;
				}
				// Different hit words can resolve to the same tool word; HasWord keeps each
				// position once.
				if (!theWdGroup.HasWord(wdPos))
				{
					theWdGroup.AddNewWord(wdPos);
				}
			}
		}
		if (fSourceVersion.fIsHelps)
		{
			{
				VarParameter<Boolean> tempVar11 = new VarParameter<Boolean>(isOK);
				VarParameter<Boolean> tempVar12 = new VarParameter<Boolean>(didStop);
			(((fSourceVersion) instanceof THelpsVersion) ? ((THelpsVersion)(fSourceVersion)) : null).fWdGroups.get(defaultWdGroup - 1).wdGroupIndex.WdGroupToRefList(theWdGroup, wordsRefList.Value, ((((fFromDoc) instanceof THelpsMainDoc) ? ((THelpsMainDoc)(fFromDoc)) : null)).fToolsRange, tempVar11, tempVar12);
				isOK = tempVar11.Value;
				didStop = tempVar12.Value;
			}
		}
		else
		{
			{
				VarParameter<Boolean> tempVar13 = new VarParameter<Boolean>(isOK);
				VarParameter<Boolean> tempVar14 = new VarParameter<Boolean>(didStop);
			(((fSourceVersion) instanceof THelpsVersion) ? ((THelpsVersion)(fSourceVersion)) : null).fWdGroups.get(defaultWdGroup - 1).wdGroupIndex.WdGroupToRefList(theWdGroup, wordsRefList.Value, null, tempVar13, tempVar14);
				isOK = tempVar13.Value;
				didStop = tempVar14.Value;
			}
		}
		// The error flag reflects only this final index lookup.
		hasError.Value = didStop || (!isOK);
		theSearchWords.clear();
		theWdGroup.Free();
	}

	/**
	 * Returns the shared MetaClass instance, whose new_ creates units of this class from a
	 * document and a source version.
	 */
	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return (THelpsParseUnit.MetaClass.Instance);
	}
	
	public static class MetaClass extends TProtoParseUnit.MetaClass
	{
		public static final THelpsParseUnit.MetaClass Instance = new THelpsParseUnit.MetaClass();
		
		protected MetaClass()
		{
			super();
		}
		
		@Override
		public Class ActualType() { return THelpsParseUnit.class; }
		
		@Override
		public Object new_(TEntryDoc $inFromDoc, TProtoVersion $inSourceVersion)
		{
			return new THelpsParseUnit($inFromDoc, $inSourceVersion);
		}
	}
}
