/*
 * Static helpers for entry documents: layout and history constants, a minimum entry height per
 * language, a search for a bind ID no other open entry document uses, history upkeep, and setting
 * view control 6 from the document's version and search mode. Two fixed-layout records,
 * SearchHistoryInfoRec and SaveTextHistoryStyleInfoRec, are converted to and from ByteBuffers
 * through ByteBufferReaderWriter, with a shared offset holder that each call advances. Each
 * record's byte size is not hard-coded: its reader measures it on first use and caches it in
 * RecordSizes, and the writer asks GetRecordSize for that size before allocating its buffer.
 */
package drateVex;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import p030Settings.ByteBufferReaderWriter;
import p030Settings.RecordSizes;

import torreVo.TDocument;
import torreVo.TDocumentList;

import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;

import quadaTec.TMainDoc;

public class __Global
{
	public static final char kMarkerChar = 9;
	public static final int kDividerWidth = 5;
	public static final int kMaxHistory = 50;
	public static final int kNumExtraHistoryItems = 3;
	public static final int kHistoryPopupWidth = 24;
	public static final int kHistoryPopupHeight = 16;
	public static final int kUnicodeEntryFontSize = 14;
	public static final int kTopPopupEntryMargin = 3;
	public static final int kTopConstructEntryMargin = 8;
	/**
	 * Evaluates to 21, the base height that GetMinEntryHeight adds a per-language amount to.
	 */
	public static final int kInitEntryHeight = (8 + 13);
	public static final int kTopSearchAllEntryMargin = 30;
	public static final int kEntryTextLeftPopupMargin = 105;
	public static final int kEntryTextRightMargin = 29;
	public static final int kGoToHeight = 28;
	public static final int kShowNoParseError = 10000;
	
	public static final int kSearchForWords = 1;
	public static final int kSearchForVerses = 2;


	public static void UpdateBindIconVisibility(TEntryDoc theDoc)
	{
	}

	/**
	 * Starts from kInitEntryHeight and adds a fixed amount for a few language codes: 2 gives 23,
	 * 3, 6 and 8 give 27, 7 gives 40, 10 gives 25, and any other code keeps 21.
	 */
	static short GetMinEntryHeight(short theLanguage)
	{
		short theMinHeight = kInitEntryHeight;
	
		switch (theLanguage)
		{
			case 2:
				theMinHeight += 2;
				break;
	
			case 3:
			case 6:
			case 8:
				theMinHeight += 6;
				break;
	
			case 7:
				theMinHeight += 19;
				break;
	
			case 10:
				theMinHeight += 4;
				break;
		}
		return theMinHeight;
	}

	public static void ConfirmUniqueBindID(TEntryDoc aTiedDoc)
	{
		TEntryDoc theDoc;
		TDocument theDocument;
		TDocumentList theDocs = null;
	
		boolean isOK;
		int iDoc;
	
		// GetAllDocuments hands the list back through the holder, so the value is copied out of it
		// afterwards.
		VarParameter<TDocumentList> docsParam = new VarParameter<>(theDocs);
		torreVo.__Global.GetAllDocuments(docsParam);
		theDocs = docsParam.Value;
	
		// Every increment restarts the scan from the first document, because the new ID may clash
		// with a document already checked; for example, with IDs 3 and 4 taken, a tied document
		// holding 3 moves to 4 and then to 5.
		do
		{
			isOK = true;
			// documents are numbered from 1
			for (iDoc=1; (iDoc<=theDocs.NumDocs()) && isOK; iDoc++)
			{
				theDocument = theDocs.GetDocument(iDoc);
	
				// The tied document is skipped so it is not compared with its own ID, and only
				// entry documents are compared.
				if ((theDocument != aTiedDoc) && theDocument.IsEntryDocument())
				{
					theDoc = (theDocument instanceof TEntryDoc) ? (TEntryDoc) theDocument : null;
	
					// A clash makes isOK false, which also ends the for loop early.
					isOK = ! (aTiedDoc.fBindID==theDoc.fBindID);
				}
			}
	
			if (! isOK)
			{
				// Once the ID reaches Integer.MAX_VALUE-1 it wraps to 1 rather than overflowing.
				if (aTiedDoc.fBindID < Integer.MAX_VALUE-1)
				{
					aTiedDoc.fBindID++;
				}
				else
				{
					aTiedDoc.fBindID = 1;
				}
			}
	
		} while (! isOK);
	
		// This method frees the list it fetched, once the scan is finished.
		theDocs.Free();
	}

	static void UpdateHistoryPosition(THistory inHistory)
	{
		torreVo.__Global.MoveControlToDefault(100, inHistory.fFromDoc.GetAccordView());
	}

	static void SaveLastEntry(THistory inHistory)
	{
		if (inHistory.fFromDoc.fEntryText != null)
		{
			// Nothing is recorded when the source document has no entry text; the second argument
			// is true only when the entry language is 6.
			inHistory.AddHistory(inHistory.fFromDoc.fEntryText.fAText, inHistory.fFromDoc.fEntryLanguage==6);
		}
	}

	static void ClearHistory(THistory inHistory)
	{
		inHistory.fSearchTextHistory.ClearAllObjects();
	}

	/**
	 * Resets the caller's record in place through the holder; entryLanguage starts at 1, while
	 * every other numeric field starts at 0 and every flag at false.
	 */
	static void InitSearchHistInfoRec(@ValueTypeParameter VarParameter<SearchHistoryInfoRec> aSearchHistoryInfoRec)
	{
		aSearchHistoryInfoRec.Value.numSearchTextChars = 0;
		aSearchHistoryInfoRec.Value.numSearchTextStyles = 0;
		aSearchHistoryInfoRec.Value.entryLanguage = 1;
		aSearchHistoryInfoRec.Value.theWDGroup = 0;
		aSearchHistoryInfoRec.Value.iFiller1 = 0;
		aSearchHistoryInfoRec.Value.iFiller2 = 0;
		aSearchHistoryInfoRec.Value.iFiller3 = 0;
		aSearchHistoryInfoRec.Value.iFiller4 = 0;
		aSearchHistoryInfoRec.Value.isWordSearch = false;
		aSearchHistoryInfoRec.Value.wdGroupIsScripture = false;
		aSearchHistoryInfoRec.Value.hasUnicodeChars = false;
		aSearchHistoryInfoRec.Value.bFiller3 = false;
	}

    static void GetNewSearchTextHistoryItem(THistory theHistory, VarParameter<TSingleVerse> aSingleVerse, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        // The new verse is built on the source document's render-from view; only on success is
        // Unicode switched on and the error flag cleared.
        aSingleVerse.Value = new TSingleVerse(theHistory.fFromDoc.GetRenderFromView());
        if ((TSingleVerse)aSingleVerse.Value != null)
        {
            hasError.Value = false;
            aSingleVerse.Value.fUseUnicode = true;
        }
        else
        {
            hasError.Value = true;
        }
    }


	// Each reader fetches one value at the given offset and advances the offset past it
	private static int ReadLongIntValue(ByteBuffer myRecordByteBuffer, VarParameter<Integer> offset, int currentValue)
	{
		// The holder starts with the field's current value, and whatever the reader leaves in it
		// is returned.
		VarParameter<Integer> value = new VarParameter<>(currentValue);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offset, value);
		return value.Value;
	}

	private static short ReadIntValue(ByteBuffer myRecordByteBuffer, VarParameter<Integer> offset, short currentValue)
	{
		VarParameter<Short> value = new VarParameter<>(currentValue);
		ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer, offset, value);
		return value.Value;
	}

	private static boolean ReadBooleanValue(ByteBuffer myRecordByteBuffer, VarParameter<Integer> offset, boolean currentValue)
	{
		VarParameter<Boolean> value = new VarParameter<>(currentValue);
		ByteBufferReaderWriter.GetBooleanValue(myRecordByteBuffer, offset, value);
		return value.Value;
	}


	/**
	 * Fields are read in a fixed order: two long values, two int values, four long fillers, then
	 * four booleans. GetByteBufferFromSearchHistoryInfoRec writes them in this same order, so any
	 * change to a field must be made in both places.
	 */
	public static SearchHistoryInfoRec GetFromByteBufferSearchHistoryInfoRec(ByteBuffer myRecordByteBuffer, int baseOffset)
	{
		SearchHistoryInfoRec myRec = new SearchHistoryInfoRec();
	    VarParameter<Integer> offset = new VarParameter<>(baseOffset);
	    myRec.numSearchTextChars = ReadLongIntValue(myRecordByteBuffer, offset, myRec.numSearchTextChars);
	    myRec.numSearchTextStyles = ReadLongIntValue(myRecordByteBuffer, offset, myRec.numSearchTextStyles);
	    myRec.entryLanguage = ReadIntValue(myRecordByteBuffer, offset, myRec.entryLanguage);
	    myRec.theWDGroup = ReadIntValue(myRecordByteBuffer, offset, myRec.theWDGroup);
	    myRec.iFiller1 = ReadLongIntValue(myRecordByteBuffer, offset, myRec.iFiller1);
	    myRec.iFiller2 = ReadLongIntValue(myRecordByteBuffer, offset, myRec.iFiller2);
	    myRec.iFiller3 = ReadLongIntValue(myRecordByteBuffer, offset, myRec.iFiller3);
	    myRec.iFiller4 = ReadLongIntValue(myRecordByteBuffer, offset, myRec.iFiller4);
	    myRec.isWordSearch = ReadBooleanValue(myRecordByteBuffer, offset, myRec.isWordSearch);
	    myRec.wdGroupIsScripture = ReadBooleanValue(myRecordByteBuffer, offset, myRec.wdGroupIsScripture);
	    myRec.hasUnicodeChars = ReadBooleanValue(myRecordByteBuffer, offset, myRec.hasUnicodeChars);
	    myRec.bFiller3 = ReadBooleanValue(myRecordByteBuffer, offset, myRec.bFiller3);
	
	    // The size is the distance the offset moved. For example, a read starting at baseOffset 40
	    // and ending at 70 gives 30. It is cached only on the first read, so later reads at other
	    // offsets leave it alone.
	    if (RecordSizes.SearchHistoryInfoRec == 0)
	    {
	        RecordSizes.SearchHistoryInfoRec = offset.Value - baseOffset;
	    }
	
	    return myRec;
	}

	public static ByteBuffer GetByteBufferFromSearchHistoryInfoRec(SearchHistoryInfoRec myRec)
	{
		// The clone only selects this record's GetRecordSize overload; that method ignores its
		// argument and returns the cached size.
		ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize((myRec!=null ? (SearchHistoryInfoRec) myRec.clone() : myRec)));
		VarParameter<Integer> offset = new VarParameter<>(0);

		// Writing starts at offset 0, so the buffer holds exactly one record.
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offset, myRec.numSearchTextChars);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offset, myRec.numSearchTextStyles);
		ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, offset, myRec.entryLanguage);
		ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, offset, myRec.theWDGroup);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offset, myRec.iFiller1);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offset, myRec.iFiller2);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offset, myRec.iFiller3);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offset, myRec.iFiller4);
		ByteBufferReaderWriter.SetBooleanValue(myRecordByteBuffer, offset, myRec.isWordSearch);
		ByteBufferReaderWriter.SetBooleanValue(myRecordByteBuffer, offset, myRec.wdGroupIsScripture);
		ByteBufferReaderWriter.SetBooleanValue(myRecordByteBuffer, offset, myRec.hasUnicodeChars);
		ByteBufferReaderWriter.SetBooleanValue(myRecordByteBuffer, offset, myRec.bFiller3);
	
		return myRecordByteBuffer;
	}

	/**
	 * Callers may use this before any real read has happened, because it fills the cache itself
	 * when the cached value is still 0.
	 */
	public static int GetRecordSize(SearchHistoryInfoRec myRec)
	{
	    // the record size is measured by a dry read
	    if (RecordSizes.SearchHistoryInfoRec == 0)
	    {
	        GetFromByteBufferSearchHistoryInfoRec(null, 0);
	    }
	    return RecordSizes.SearchHistoryInfoRec;
	}

	
	/**
	 * Reads three int fields and two booleans in the order that
	 * GetByteBufferFromSaveTextHistoryStyleInfoRec writes them, and caches the size on the first
	 * read just as the search history reader does.
	 */
	public static SaveTextHistoryStyleInfoRec GetFromByteBufferSaveTextHistoryStyleInfoRec(ByteBuffer myRecordByteBuffer, int baseOffset)
	{
		SaveTextHistoryStyleInfoRec myRec = new SaveTextHistoryStyleInfoRec();
	    VarParameter<Integer> offset = new VarParameter<>(baseOffset);
	    myRec.styleStartChar = ReadIntValue(myRecordByteBuffer, offset, myRec.styleStartChar);
	    myRec.sTextFont = ReadIntValue(myRecordByteBuffer, offset, myRec.sTextFont);
	    myRec.sTextSize = ReadIntValue(myRecordByteBuffer, offset, myRec.sTextSize);
	    myRec.isRev = ReadBooleanValue(myRecordByteBuffer, offset, myRec.isRev);
	    myRec.bFiller = ReadBooleanValue(myRecordByteBuffer, offset, myRec.bFiller);
	
	    if (RecordSizes.SaveTextHistoryStyleInfoRec == 0)
	    {
	        RecordSizes.SaveTextHistoryStyleInfoRec = offset.Value - baseOffset;
	    }
	
	    return myRec;
	}

	public static ByteBuffer GetByteBufferFromSaveTextHistoryStyleInfoRec(SaveTextHistoryStyleInfoRec myRec)
	{
		// As with the other record, the clone only picks the overload, and the buffer is sized
		// from the cached record size.
		ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize((myRec!=null ? (SaveTextHistoryStyleInfoRec) myRec.clone() : myRec)));
		VarParameter<Integer> offset = new VarParameter<>(0);

		ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, offset, myRec.styleStartChar);
		ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, offset, myRec.sTextFont);
		ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, offset, myRec.sTextSize);
		ByteBufferReaderWriter.SetBooleanValue(myRecordByteBuffer, offset, myRec.isRev);
		ByteBufferReaderWriter.SetBooleanValue(myRecordByteBuffer, offset, myRec.bFiller);
	
		return myRecordByteBuffer;
	}

	public static int GetRecordSize(SaveTextHistoryStyleInfoRec myRec)
	{
	    // the record size is measured by a dry read
	    if (RecordSizes.SaveTextHistoryStyleInfoRec == 0)
	    {
	        GetFromByteBufferSaveTextHistoryStyleInfoRec(null, 0);
	    }
	    return RecordSizes.SaveTextHistoryStyleInfoRec;
	}

	public static boolean GetWordsVersesPIsVerses(TEntryDoc aDoc)
	{
		boolean outWordsVersesPIsVerses = false;
		TMainDoc theDoc;
		theDoc = ((aDoc instanceof TMainDoc) ? (TMainDoc) aDoc : (TMainDoc) null);
		// The result is the inverse of fIsReferenceSearch: a reference search reports false, and
		// any other search reports true.
		outWordsVersesPIsVerses = ! theDoc.fIsReferenceSearch;
		return outWordsVersesPIsVerses;
	}

	/**
	 * Sets control 6 of the document's view from a base index iPos, which is 0 or 1, and from
	 * whether the search is for words or for verses. Nothing happens when the document's version
	 * is not a TProtoVersion.
	 */
	public static void SetWordsVersesP(boolean isWords, TEntryDoc aDoc)
	{

		short iPos;
		short theLanguage;

		TProtoVersion theVersion;
		TObject docVersion = aDoc.GetDocVersion();
		theVersion = ((docVersion instanceof TProtoVersion) ? (TProtoVersion) docVersion : (TProtoVersion) null);
		if (theVersion!=null)
		{
			iPos = 0;
			theLanguage = theVersion.fLanguage;
			// iPos becomes 1 only for language 3 with tags or language 1 without tags; every other
			// case leaves it at 0.
			switch (theLanguage)
			{
				case 3:
					if (theVersion.fHasTags)
					{
						iPos++;
					}
					break;
	
				case 1:
					if (! theVersion.fHasTags)
					{
						iPos++;
					}
					break;
			}

			if (isWords)
			{
				// A flex word search with iPos 1 sets 1. Any other word search sets iPos+1, so 1
				// or 2. For example, language 1 without tags gives 1 under a flex search and 2
				// otherwise.
				if (aDoc.fIsFlexSearch && iPos != 0)
				{
					torreVo.__Global.SetViewControlVal(aDoc.GetAccordView(), 6, iPos);
				}
				else
				{
					torreVo.__Global.SetViewControlVal(aDoc.GetAccordView(), 6, ++iPos);
				}
			}
			else
			{
				// A verse search sets iPos+2, so 2 or 3; for example, language 1 without tags
				// gives 3.
				torreVo.__Global.SetViewControlVal(aDoc.GetAccordView(), 6, (short) (++iPos + 1));
			}
		}
	}
}
