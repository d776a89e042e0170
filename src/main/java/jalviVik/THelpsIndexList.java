package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TLongIntArray;

import zalviVan.TFile;

import evvoVio.TProtoVersion;
import evvoVio.TProtoWordList;
import evvoVio.TWdGroup;

/**
 * The index of one word group of a tool: for each word of the group, the places where it occurs,
 * as article × fModuloFactor + word position in the article, ascending. The file holds the word
 * count and one 4-byte pointer per word (the 1-based entry where the word's places start, 0 for a
 * word without places), then the entry count and the entries (4 bytes each). Only the positions
 * are kept; the lists are read on demand.
 */
public class THelpsIndexList extends TObject
{
	public TProtoVersion fFromVersion;
	public TFile fTheFile;
	public int fNWords;
	public int fVsIndxPtrsFPos;
	public int fNVsIndices;
	public int fVsIndexFPos;

	public THelpsIndexList(TFile aFile, TProtoVersion fromVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		super();
		fFromVersion = fromVersion;
		fTheFile = aFile;
		hasError.Value = false;
		VarParameter<Integer> nItems = new VarParameter<Integer>(0);
		VarParameter<Integer> markPos = new VarParameter<Integer>(0);
		VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
		zalviVan.__Global.DoTFileLoadAdvance(aFile, (short)4, nItems, markPos, readErr);
		hasError.Value = readErr.Value;
		fNWords = nItems.Value;
		fVsIndxPtrsFPos = markPos.Value;
		if (!hasError.Value)
		{
			nItems = new VarParameter<Integer>(0);
			markPos = new VarParameter<Integer>(0);
			readErr = new VarParameter<Boolean>(hasError.Value);
			zalviVan.__Global.DoTFileLoadAdvance(aFile, (short)4, nItems, markPos, readErr);
			hasError.Value = readErr.Value;
			fNVsIndices = nItems.Value;
			fVsIndexFPos = markPos.Value;
		}
		else
		{
			fNVsIndices = 0;
			fVsIndexFPos = 0;
		}
	}

	/**
	 * Fills aList with the places of word wdNum. The list runs from the word's pointer to the next
	 * nonzero pointer, or to the end of the entries. False on a read error.
	 */
	public boolean GetSingleIndexListOK(int wdNum, THelpsRefList aList)
	{
		boolean hasError = false;
		int firstEntry = 0;
		int endEntry = 0;
		aList.ClearRefList(false);
		if (wdNum >= 1 && wdNum <= fNWords)
		{
			zalviVan.__Global.SetPositionMode(fTheFile, (short)-1);
			VarParameter<Integer> ptrRef = new VarParameter<Integer>(0);
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(false);
			fTheFile.PosReadLongInt(ptrRef, fVsIndxPtrsFPos + (wdNum - 1) * 4, true, readErr);
			hasError = readErr.Value;
			firstEntry = ptrRef.Value;
			if (!hasError && firstEntry > 0)
			{
				int nextWord = wdNum + 1;
				endEntry = 0;
				while (!hasError && endEntry == 0 && nextWord <= fNWords)
				{
					ptrRef = new VarParameter<Integer>(0);
					readErr = new VarParameter<Boolean>(false);
					fTheFile.PosReadLongInt(ptrRef, fVsIndxPtrsFPos + (nextWord - 1) * 4, true, readErr);
					hasError = readErr.Value;
					endEntry = ptrRef.Value;
					nextWord++;
				}
				if (endEntry == 0)
					endEntry = fNVsIndices + 1;
				int nEntries = endEntry - firstEntry;
				if (!hasError && nEntries > 0)
				{
					TLongIntArray theEntries = new TLongIntArray(nEntries);
					readErr = new VarParameter<Boolean>(false);
					zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, theEntries, fVsIndexFPos + (firstEntry - 1) * 4, 1, nEntries, readErr);
					hasError = readErr.Value;
					if (!hasError)
					{
						for (int iEntry = 1; iEntry <= nEntries; iEntry++)
							aList.fTheRefs.AddLongInt(theEntries.LongIntAtIndex(iEntry));
						aList.fNumRefs = nEntries;
					}
					theEntries.Free();
				}
			}
		}
		return !hasError;
	}

	/**
	 * Merges the places of every word of theWords into aList, limited to the tool ranges when
	 * theRange has ranges. A group standing for all words gives every place of the tool.
	 */
	public void WdGroupToRefList(TWdGroup theWords, THelpsRefList aList, TToolsRange theRange, @ValueTypeParameter VarParameter<Boolean> isOK, @ValueTypeParameter VarParameter<Boolean> didStop)
	{
		isOK.Value = true;
		didStop.Value = false;
		if (theWords.fHasAll)
			aList.ClearRefList(true);
		else
		{
			aList.ClearRefList(false);
			THelpsRefList wordList = new THelpsRefList();
			wordList.ITHelpsRefList(fFromVersion);
			int nWords = theWords.getfNWords();
			for (int iWord = 1; iWord <= nWords && isOK.Value; iWord++)
			{
				int wordNum = theWords.fWords.LongIntAtIndex(iWord);
				if (wordNum < 0)
					wordNum = wordNum + 65536;
				isOK.Value = GetSingleIndexListOK(wordNum, wordList);
				if (isOK.Value)
					aList.AddRefList(wordList);
			}
			wordList.Free();
		}
		if (isOK.Value && theRange != null && theRange.HasRanges())
			__Global.ClipToToolsRange(aList, theRange);
	}

	/**
	 * The page holding paragraph theParagraph: the last word of the page group pageList whose
	 * first place lies at or before the paragraph. pageWdIndex is its word number, 0 with none.
	 */
	public void ParagraphToPage(TProtoWordList pageList, int theParagraph, VarParameter<String> sPage, @ValueTypeParameter VarParameter<Integer> pageWdIndex)
	{
		THelpsVersion theVersion = fFromVersion instanceof THelpsVersion ? (THelpsVersion)fFromVersion : null;
		sPage.Value = "";
		pageWdIndex.Value = 0;
		if (theVersion == null || pageList == null)
			return;
		THelpsRefList aList = new THelpsRefList();
		aList.ITHelpsRefList(theVersion);
		int bestParagraph = 0;
		for (int iWord = 1; iWord <= fNWords; iWord++)
		{
			if (GetSingleIndexListOK(iWord, aList) && aList.fNumRefs > 0)
			{
				int theRef = aList.fTheRefs.LongIntAtIndex(1);
				int wordParagraph = RefToParagraph(theVersion, theRef);
				if (wordParagraph <= theParagraph && wordParagraph >= bestParagraph)
				{
					bestParagraph = wordParagraph;
					pageWdIndex.Value = iWord;
				}
			}
		}
		aList.Free();
		if (pageWdIndex.Value > 0)
			pageList.GetBasicWord(pageWdIndex.Value, sPage);
	}

	/**
	 * The paragraph of a place given as article × fModuloFactor + word position.
	 */
	static int RefToParagraph(THelpsVersion theVersion, int theRef)
	{
		int theArticle = theRef / theVersion.fModuloFactor;
		int theWdPos = theRef % theVersion.fModuloFactor;
		if (theArticle < 1)
			theArticle = 1;
		if (theArticle > theVersion.fNumArticles)
			theArticle = theVersion.fNumArticles;
		int theParagraph = theVersion.fParagraphPtrs.LongIntAtIndex(theArticle);
		int endParagraph;
		if (theArticle == theVersion.fNumArticles)
			endParagraph = theVersion.fTheDisplay.fNVerses;
		else
			endParagraph = theVersion.fParagraphPtrs.LongIntAtIndex(theArticle + 1) - 1;
		int refWdPos = theParagraph > 1 ? theVersion.fTheDisplay.fWdIndexPtrs.LongIntAtIndex(theParagraph - 1) : 0;
		while (theParagraph < endParagraph && theWdPos > theVersion.fTheDisplay.fWdIndexPtrs.LongIntAtIndex(theParagraph) - refWdPos)
			theParagraph++;
		return theParagraph;
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return THelpsIndexList.MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final THelpsIndexList.MetaClass Instance = new THelpsIndexList.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return THelpsIndexList.class;
		}

		public Object new_(TFile aFile, TProtoVersion fromVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
		{
			VarParameter<Boolean> tempErr = new VarParameter<Boolean>(hasError.Value);
			THelpsIndexList returnValue = new THelpsIndexList(aFile, fromVersion, tempErr);
			hasError.Value = tempErr.Value;
			return returnValue;
		}
	}
}
