/*
 * Maps between absolute verse numbers and book, chapter and verse references, using cumulative
 * tables that the constructor reads once from a file. For each book the tables hold its last
 * absolute chapter and last absolute verse, and for each chapter its last absolute verse; absolute
 * verses count up from -32766. A per-chapter exception list adjusts this plain numbering: each
 * entry gives a reference verse and a difference to add. A reference verse of 256 or more, or
 * below zero, also carries a chapter number, so one absolute chapter can show under another
 * chapter label. Lookups first find book and chapter by scanning the cumulative tables, then apply
 * the exceptions through FixRefToRealVs or FixRealToRefVs.
 */
package evvoVio;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import lanroRo.TByteBuffer;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import zalviVan.TFile;

public class TVsTable extends TObject
{
	/**
	 * Exception entries read by IExceptTable. A chapter's block starts at its pointer, where
	 * GetNXInChapAtIndex gives the entry count, and the entries that follow hold a reference verse
	 * and a difference.
	 */
	public TExceptionArray fChapX;
	/**
	 * Indexed by absolute chapter; a value above zero is that chapter's block start in fChapX, and
	 * zero or below means the chapter has no exceptions.
	 */
	public TIntArray fChapXPtrs;
	public int fNumX;
	public int fNBks;
	/**
	 * By book, the absolute number of its last chapter, so a book's chapter count is its entry
	 * minus the previous book's entry, and for book 1 it is the entry itself.
	 */
	public TIntArray fBkChaps;
	/**
	 * By book, the absolute number of its last verse; book 1 starts at -32766.
	 */
	public TIntArray fBkVss;
	public int fNChaps;
	/**
	 * By absolute chapter, the absolute number of its last verse, so chapter n holds the verses
	 * after entry n-1 up to entry n.
	 */
	public TIntArray fChapVss;
	/**
	 * Optional per-chapter labels kept 0-based, so absolute chapter c is at c-1; null when the
	 * constructor was not asked for them.
	 */
	public AcArrayList<byte[]> fChapterStr;
	public boolean fNeedExactBookEntry;
	
	/**
	 * Reads the tables in file order, so the order of these calls is the file layout: book count
	 * (only when nBooks is 0), book chapter ends, book verse ends, chapter count, chapter verse
	 * ends, the exception table and optional chapter strings.
	 */
	public TVsTable(TFile aFile, int nBooks, boolean useVerseChapterString, boolean needExactBookEntry, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		VarParameter<Boolean> readErr, fillErr, listErr;
		hasError.Value = false;
		// A caller-supplied book count means the file does not store one, so the read is skipped.
		if (nBooks == 0)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			this.fNBks = zalviVan.__Global.ReadLongInt(aFile, readErr);
			hasError.Value = readErr.Value;
		}
		else
			this.fNBks = nBooks;
		this.fBkChaps = new TIntArray();
		this.fBkVss = new TIntArray();
		
		// Each read gets a fresh flag seeded with the current error state, and its result replaces
		// hasError, so the last read decides the value the caller sees.
		fillErr = new VarParameter<Boolean>(hasError.Value);
		zalviVan.__Global.FillIntArrayFromFile(aFile, this.fBkChaps, -1, 1, this.fNBks, fillErr);
		hasError.Value = fillErr.Value;
		
		listErr = new VarParameter<Boolean>(hasError.Value);
		zalviVan.__Global.FillIntArrayFromFile(aFile, this.fBkVss, -1, 1, this.fNBks, listErr);
		hasError.Value = listErr.Value;
		
		readErr = new VarParameter<Boolean>(hasError.Value);
		this.fNChaps = zalviVan.__Global.ReadLongInt(aFile, readErr);
		hasError.Value = readErr.Value;
		
		this.fChapVss = new TIntArray();
		
		listErr = new VarParameter<Boolean>(hasError.Value);
		zalviVan.__Global.FillIntArrayFromFile(aFile, this.fChapVss, -1, 1, this.fNChaps, listErr);
		hasError.Value = listErr.Value;
		
		fillErr = new VarParameter<Boolean>(hasError.Value);
		// Must follow the chapter count, because the exception pointers are read one per chapter.
		this.IExceptTable(aFile, this.fNChaps, fillErr);
		hasError.Value = fillErr.Value;
		// Without chapter strings, fChapterStr stays null; AbsVsToRef then returns an empty label
		// and AbsVsToStrRef prints numeric chapters.
		if (useVerseChapterString)
		{
			this.fChapterStr = new AcArrayList<byte[]>();
			listErr = new VarParameter<Boolean>(hasError.Value);
			zalviVan.__Global.GetsStr15ArrayList0FromFile(aFile, this.fChapterStr, -1, this.fNChaps, listErr);
			hasError.Value = listErr.Value;
		}
		else
			this.fChapterStr = null;
		this.fNeedExactBookEntry = needExactBookEntry;
	}
	
	/**
	 * Null checks skip tables that were never built, such as fChapterStr when chapter strings were
	 * not requested, and each field is nulled after clearing.
	 */
	@Override
	public void Free()
	{
		if (this.fBkChaps != null)
		{
			this.fBkChaps.Clear();
			this.fBkChaps = null;
		}
		if (this.fBkVss != null)
		{
			this.fBkVss.Clear();
			this.fBkVss = null;
		}
		if (this.fChapVss != null)
		{
			this.fChapVss.Clear();
			this.fChapVss = null;
		}
		if (this.fChapXPtrs != null)
		{
			this.fChapXPtrs.Clear();
			this.fChapXPtrs = null;
		}
		if (this.fChapX != null)
		{
			this.fChapX.Clear();
			this.fChapX = null;
		}
		if (this.fChapterStr != null)
		{
			this.fChapterStr.clear();
			this.fChapterStr = null;
		}
		super.Free();
	}
	
	/**
	 * Reads nChaps chapter pointers, then the exception count, then that many raw records, filling
	 * fChapXPtrs, fNumX and fChapX.
	 */
	public void IExceptTable(TFile aFile, int nChaps, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		final VarParameter<Boolean> ptrErr, countErr, readErr;
		TByteBuffer aByteBuff;
		final TIntArray tempIntArray;
		
		final int hSize = nChaps * 2;
		this.fChapXPtrs = new TIntArray(nChaps);
		
		ptrErr = new VarParameter<Boolean>(hasError.Value);
		zalviVan.__Global.FillIntArrayFromFile(aFile, this.fChapXPtrs, -1, 1, nChaps, ptrErr);
		hasError.Value = ptrErr.Value;
		
		countErr = new VarParameter<Boolean>(hasError.Value);
		this.fNumX = zalviVan.__Global.ReadLongInt(aFile, countErr);
		hasError.Value = countErr.Value;
		
		// Sized before the count check, so fChapX exists even when the chapter has no exceptions,
		// and no bytes are read for a count of zero.
		this.fChapX = new TExceptionArray(this.fNumX);
		if (this.fNumX > 0)
		{
			// This record is built only to ask the byte size of one record, then freed.
			final TExceptionRec exceptRec = new TExceptionRec();
			exceptRec.ITExceptionRec();
			final int RSize = this.fNumX * exceptRec.SizeOfRec();
			exceptRec.Free();
			aByteBuff = new TByteBuffer();
			aByteBuff.ITByteBuffer(RSize);
			
			readErr = new VarParameter<Boolean>(hasError.Value);
			aFile.PosReadBytes(aByteBuff, -1, RSize, false, readErr);
			hasError.Value = readErr.Value;
			
			tempIntArray = new TIntArray(RSize);
			// Decodes RSize/2 values from RSize bytes, two bytes per value, with byte swapping
			// decided by DoEndianSwap for this file.
			aByteBuff.GetIntArray(0, 1, RSize/2, zalviVan.__Global.DoEndianSwap(aFile), tempIntArray);
			this.fChapX.CopyFrom(tempIntArray, tempIntArray.NumInts());
			tempIntArray.Clear();
			aByteBuff.Free();
		}
	}
	
	/**
	 * Book 1 starts at -32766, so its count is its last verse plus 32767; for example a last verse
	 * of -32700 gives 67. Any later book uses the difference of consecutive book ends, and a book
	 * past fNBks gives 0.
	 */
	public void NumVersesInBook(short bkNum, @ValueTypeParameter VarParameter<Short> numVerses)
	{
		// absolute verse numbers start at -32766
		if (bkNum == 1)
			numVerses.Value = (short)(this.fBkVss.IntAtIndex(bkNum) + 32767);
		else if (bkNum > this.fNBks)
			numVerses.Value = (short) 0;
		else
			numVerses.Value = (short)(this.fBkVss.IntAtIndex(bkNum) - this.fBkVss.IntAtIndex(bkNum - 1));
	}

	/**
	 * Finds the book, then compares against that book's first verse, which is one past the
	 * previous book's end; for book 1 that is -32766.
	 */
	public boolean IsFirstBkVerse(short absVsNum)
	{
		boolean Result;
		int bkNum;
		VarParameter<Short> bkParam;
		bkNum = 0;
		bkParam = new VarParameter<Short>((short)bkNum);

		this.AbsVsToBk((short)absVsNum, bkParam);
		bkNum = bkParam.Value;
		if (bkNum == 1)
			Result = absVsNum == (1 - 32767);
		else
			Result = absVsNum == (this.fBkVss.IntAtIndex(bkNum - 1) + 1);

		return Result;
	}
	
	/**
	 * Locates the chapter as AbsVsToRef does and reports whether the verse is verse 1 of it,
	 * before any exception adjustment.
	 */
	public boolean IsFirstChVerse(short absVsNum)
	{
		boolean Result;
		int bkNum, absChNum, vsNum, refAbsChNum;
		VarParameter<Short> bkParam;
		boolean wasFound;
		bkNum = 0;
		absChNum = 0;
		vsNum = 0;
		refAbsChNum = 0;
		bkParam = new VarParameter<Short>((short)bkNum);

		this.AbsVsToBk((short)absVsNum, bkParam);
		bkNum = bkParam.Value;
		
		// Scanning starts after the previous book's last chapter, so it never walks chapters of
		// earlier books.
		if (bkNum <= 1)
			refAbsChNum = 0;
		else
			refAbsChNum = (short)this.fBkChaps.IntAtIndex(bkNum-1);
		absChNum = (short)refAbsChNum;
		do
		{
			absChNum++;
			// Stops at the first chapter ending at or after the verse; the fNChaps bound keeps a
			// verse past the last chapter on the last chapter.
			wasFound = this.fChapVss.IntAtIndex(absChNum) >= absVsNum || absChNum >= this.fNChaps;
		}
		while(!wasFound);
		
		if (absChNum == 1)
			vsNum = (short)(absVsNum + 32767);
		else
			vsNum = (short)(absVsNum - this.fChapVss.IntAtIndex(absChNum - 1));

		Result = vsNum == 1;
		
		return Result;
	}

	/**
	 * Linear scan from book 1 for the first book whose last verse is at or beyond absVsNum.
	 * Because of the fNBks bound, a verse past the final book maps to the final book. Example:
	 * with book ends -32700 and -32600, absVsNum -32650 gives book 2.
	 */
	public void AbsVsToBk(short absVsNum, @ValueTypeParameter VarParameter<Short> bkNum)
	{
		bkNum.Value = (short) 0;
		do
		{
			bkNum.Value++;
		} while (!(this.fBkVss.IntAtIndex(bkNum.Value) >= absVsNum || bkNum.Value >= this.fNBks));
	}

	/**
	 * Same two-step search as AbsVsToRef, book first and then chapters within it, returning only
	 * the absolute chapter.
	 */
	public void AbsVsToAbsChap(short absVsNum, @ValueTypeParameter VarParameter<Short> absChapter)
	{
		int bkNum;
		VarParameter<Short> bkParam;
		boolean wasFound;
		bkNum = 0;
		bkParam = new VarParameter<Short>((short)bkNum);
		this.AbsVsToBk((short)absVsNum, bkParam);
		bkNum = bkParam.Value;
		if (bkNum <= 1)
			absChapter.Value = (short) 0;
		else
			absChapter.Value = (short)this.fBkChaps.IntAtIndex(bkNum-1);
		do
		{
			absChapter.Value++;
			wasFound = this.fChapVss.IntAtIndex(absChapter.Value) >= absVsNum
			        || absChapter.Value >= this.fNChaps;
		}
		while (!wasFound);
	}
	
	/**
	 * Finds book and absolute chapter, then derives the chapter within the book and the verse
	 * within the chapter. For example, with the previous chapter ending at -32700 and absVsNum
	 * -32690, the verse is 10. When doFixVsNum is set, chapter exceptions may then replace the
	 * chapter label and shift the verse.
	 */
	public void AbsVsToRef(short absVsNum,
	        @ValueTypeParameter VarParameter<Short> bkNum, @ValueTypeParameter VarParameter<Short> chNum,
	        @ValueTypeParameter VarParameter<Short> vsNum, VarParameter<String> sChap, boolean doFixVsNum)
	{
		short bookStart, absChap;
		boolean wasFound;
		VarParameter<Short> bkParam;
		bkParam = new VarParameter<Short>((short)bkNum.Value);
		this.AbsVsToBk((short)absVsNum, bkParam);
		bkNum.Value = bkParam.Value;
		
		if (bkNum.Value <= 1)
			bookStart = 0;
		else
			bookStart = (short)this.fBkChaps.IntAtIndex(bkNum.Value - 1);
		absChap = bookStart;
		do
		{
			absChap++;
			wasFound = this.fChapVss.IntAtIndex(absChap) >= absVsNum || absChap >= this.fNChaps;
		}
		while(!wasFound);
			
		if (this.fChapterStr == null)
			sChap.Value = "";
		else
			sChap.Value = zenroVio.__Global.StrXXTypeToString(this.fChapterStr.get(absChap - 1), 15);
		
		chNum.Value = (short)(absChap - bookStart); // convert to chapter within the book

		// Chapter 1 has no previous entry, so its offset is taken from the fixed start -32766 by
		// adding 32767.
		if (absChap == 1)
			vsNum.Value = (short)(absVsNum + 32767);
		else
			vsNum.Value = (short)(absVsNum - this.fChapVss.IntAtIndex(absChap - 1));
		if (doFixVsNum)
		{
			VarParameter<Short> chParam = new VarParameter<Short>((short)chNum.Value);
			VarParameter<Short> vsParam = new VarParameter<Short>((short)vsNum.Value);
			this.FixRefToRealVs((short)absChap, chParam, vsParam);
			chNum.Value = chParam.Value;
			vsNum.Value = vsParam.Value;
		}
	}
	
	/**
	 * Builds a text reference such as chapter, separator, verse, using the exception-adjusted
	 * chapter and verse from AbsVsToRef. With verseOnly, or in a one-chapter book when no chapter
	 * strings exist, only the verse number is produced.
	 */
	public void AbsVsToStrRef(short absVsNum, boolean verseOnly,
	        boolean useDecimalDivider, @ValueTypeParameter VarParameter<Short> bkNum,
	        VarParameter<String> ref)
	{
		short chNum, vsNum, numChapters;
		byte theChar;
		String sChap, sTemp;
		VarParameter<String> chapParam, numParam;
		VarParameter<Short> bkParam, chParam, vsParam;
		
		chNum = 0;
		vsNum = 0;
		theChar = 0;
		sChap = null;
		sTemp = null;
		bkParam = new VarParameter<Short>((short)bkNum.Value);
		chParam = new VarParameter<Short>(chNum);
		vsParam = new VarParameter<Short>(vsNum);
		
		chapParam = new VarParameter<String>(sChap);
		this.AbsVsToRef((short)absVsNum, bkParam, chParam, vsParam, chapParam, true);
		
		bkNum.Value = bkParam.Value;
		chNum = chParam.Value;
		vsNum = vsParam.Value;
		sChap = chapParam.Value;
		
		numParam = new VarParameter<String>(sTemp);
		lanroRo.__Global.OTNumToString(vsNum, numParam);
		sTemp = numParam.Value;
		ref.Value = sTemp;
		// Only numeric chapters are dropped for single-chapter books; when chapter strings exist,
		// the caller's verseOnly value is kept as given.
		if (this.fChapterStr == null && !verseOnly)
		{
			if (bkNum.Value == 1)
				numChapters = (short)this.fBkChaps.IntAtIndex(bkNum.Value);
			else
				numChapters = (short)(this.fBkChaps.IntAtIndex(bkNum.Value) - this.fBkChaps.IntAtIndex(bkNum.Value - 1));
			
			// A one-chapter book shows verse only, but only when the fixed chapter number is still
			// 1.
			if (numChapters == 1 && chNum == 1)
				verseOnly = true;
			else
				verseOnly = false;
		}
		if (!verseOnly)
		{
			// An empty label means no string was stored for this chapter, so the numeric chapter
			// is used instead.
			if ((RemObjects.Elements.System.__Global.op_Equality(sChap, "")))
			{
				numParam = new VarParameter<String>(sTemp);
				lanroRo.__Global.OTNumToString(chNum, numParam);
				sTemp = numParam.Value;
			}
			else
				sTemp = sChap;
			// The global European-notation setting takes precedence over useDecimalDivider;
			// otherwise the default separator is used.
			if (p030Settings.__Global.gDefault.useEuropeanVerseNotation)
				theChar = 44;
			else if (useDecimalDivider)
				theChar = 46;
			else
				theChar = 58;
			sTemp = zenroVio.__Global.CONCAT(new String[]{sTemp, Character.toString((char)(theChar & 0xff)), ref.Value});
			ref.Value = sTemp;
		}
	}
	
	/**
	 * The entry at xPtr is the chapter's block start (read for its count elsewhere), so the first
	 * reference verse is at xPtr + 1. Values are stored as signed 16 bits, and adding 65536
	 * restores large ones: a stored -25536 becomes 40000, which encodes chapter 156, verse 64
	 * (40000 / 256 and 40000 % 256).
	 */
	public void GetRefVerse(short xPtr, @ValueTypeParameter VarParameter<Integer> refVerse)
	{
		refVerse.Value = (int)this.fChapX.GetRefVsAtIndex((xPtr + 1));
		// undo the 16-bit wrap-around of stored reference verses
		if (refVerse.Value < -256)
			refVerse.Value = (int)(refVerse.Value + 32767 + 32767 + 2);
	}
	
	/**
	 * Returns 1 unless the book's first absolute chapter has an exception whose first reference
	 * verse carries a chapter; then that chapter, or 0 for a negative reference.
	 */
	public void GetFirstChapNum(short bkNum, @ValueTypeParameter VarParameter<Short> firstChNum)
	{
		int refAbsChNum, xPtr, refVerse;
		boolean mixedChapters;
		VarParameter<Short> absParam;
		VarParameter<Integer> refParam;
		
		xPtr = 0;
		refVerse = 0;
		firstChNum.Value = (short) 1;
		refAbsChNum = 0;
		absParam = new VarParameter<Short>((short)refAbsChNum);
		this.BkChToAbsChap((short)bkNum, (short)firstChNum.Value, absParam);
		refAbsChNum = absParam.Value;
		xPtr = (short)this.fChapXPtrs.IntAtIndex(refAbsChNum);
		mixedChapters = xPtr > 0;
		if (mixedChapters)
		{
			refParam = new VarParameter<Integer>(refVerse);
			this.GetRefVerse((short)xPtr, refParam);
			refVerse = refParam.Value;
			// Reference verses from 0 to 255 are plain verse adjustments and leave the chapter
			// label alone.
			mixedChapters = refVerse >= 256 || refVerse < 0;
		}
		if (!mixedChapters)
			return;
		if (refVerse < 0)
			firstChNum.Value = (short) 0;
		else
			firstChNum.Value = (short)(refVerse / 256);
	}
	
	/**
	 * Returns the book's last chapter number. When doFixChapNum is set and that chapter's first
	 * exception carries a chapter, that label is used; otherwise the absolute chapter is made
	 * relative by subtracting the previous book's last chapter.
	 */
	public void BkToLastChap(short bkNum, @ValueTypeParameter VarParameter<Short> lastChNum, boolean doFixChapNum)
	{
		int xPtr, refVerse;
		VarParameter<Integer> refParam;
		
		xPtr = 0;
		refVerse = 0;
		lastChNum.Value = (short)this.fBkChaps.IntAtIndex(bkNum);
		if (doFixChapNum)
		{
			xPtr = (short)this.fChapXPtrs.IntAtIndex(lastChNum.Value);
			doFixChapNum = xPtr > 0;
			if (doFixChapNum)
			{
				refParam = new VarParameter<Integer>(refVerse);
				this.GetRefVerse((short)xPtr, refParam);
				refVerse = refParam.Value;
				doFixChapNum = refVerse >= 256 || refVerse < 0;
			}
		}
		if (doFixChapNum)
		{
			if (refVerse < 0)
				lastChNum.Value = (short) 0;
			else
				lastChNum.Value = (short)(refVerse / 256);
		}
		else if (bkNum > 1)
			lastChNum.Value = (short)(lastChNum.Value - this.fBkChaps.IntAtIndex(bkNum - 1));
	}
	
	/**
	 * Chapter labels in a mixed book need not rise with position, so this walks every chapter of
	 * the book and keeps the largest label. A chapter without a carried label counts by its
	 * position in the book. If the last chapter is not mixed, the plain chapter count is returned.
	 */
	public void BkToMaxChap(short bkNum, @ValueTypeParameter VarParameter<Short> lastChNum)
	{
		int refAbsChNum, xPtr, refVerse;
		short theAbsCh, newChapter, bigChap;
		boolean mixedChapters;
		VarParameter<Integer> refParam;
		
		refAbsChNum = 0;
		theAbsCh = 0;
		newChapter = 0;
		bigChap = 0;
		xPtr = 0;
		refVerse = 0;
		lastChNum.Value = (short)this.fBkChaps.IntAtIndex(bkNum);
		xPtr = (short)this.fChapXPtrs.IntAtIndex(lastChNum.Value);
		mixedChapters = xPtr > 0;
		if (mixedChapters)
		{
			refParam = new VarParameter<Integer>(refVerse);
			this.GetRefVerse((short)xPtr, refParam);
			refVerse = refParam.Value;
			mixedChapters = refVerse >= 256 || refVerse < 0;
		}
		
		if (!mixedChapters)
		{
			if (bkNum > 1)
				lastChNum.Value = (short)(lastChNum.Value - this.fBkChaps.IntAtIndex(bkNum - 1));
			return;
		}
		
		if (bkNum == 1)
			refAbsChNum = 0;
		else
			refAbsChNum = (short)this.fBkChaps.IntAtIndex(bkNum - 1);
		theAbsCh = (short)refAbsChNum;
		bigChap = 0;
		
		while (theAbsCh < lastChNum.Value)
		{
			theAbsCh++;
			xPtr = (short)this.fChapXPtrs.IntAtIndex(theAbsCh);
			if (xPtr > 0)
			{
				refParam = new VarParameter<Integer>(refVerse);
				this.GetRefVerse((short)xPtr, refParam);
				refVerse = refParam.Value;
				if (refVerse < 0)
					newChapter = 0;
				else
					newChapter = (short)(refVerse / 256);
				// Here a reference of 0 to 255, or a negative one, both fall back to the chapter's
				// position in the book.
				if (newChapter == 0)
					newChapter = (short)(theAbsCh - refAbsChNum);
			}
			else
				newChapter = (short)(theAbsCh - refAbsChNum);
			if (newChapter > bigChap)
				bigChap = newChapter;
		}
		lastChNum.Value = bigChap;
	}

	/**
	 * Gives the chapter label for absChap: the carried chapter when its first exception has one, 0
	 * for a negative reference, otherwise absChap - refChap, where refChap is expected to be the
	 * previous book's last chapter.
	 */
	public short GetRealChapter(short absChap, short refChap)
	{
		short Result;
		short xPtr;
		int refVerse;
		boolean mixedChapters;
		TIntArray fChapXPtrs;
		
		xPtr = 0;
		refVerse = 0;
		fChapXPtrs = this.fChapXPtrs;
		xPtr = (short)fChapXPtrs.IntAtIndex(absChap);
		mixedChapters = xPtr > 0;
		if (mixedChapters)
		{
			VarParameter<Integer> refParam = new VarParameter<Integer>(refVerse);
			this.GetRefVerse((short)xPtr, refParam);
			refVerse = refParam.Value;
			mixedChapters = refVerse >= 256 || refVerse < 0;
		}
		if (!mixedChapters)
			Result = (short)(absChap - refChap);
		else if (refVerse < 0)
			Result = 0;
		else
			Result = (short)(refVerse / 256);
		return Result;
	}

	/**
	 * Plain mapping without exceptions; a chapter of 0 or below is treated as 1. For example, book
	 * 3 with book 2 ending at chapter 50 and chNum 4 gives 54.
	 */
	public void BkChToAbsChap(short bkNum, short chNum, @ValueTypeParameter VarParameter<Short> absChNum)
	{
		absChNum.Value = (short)(chNum <= 0 ? 1 : chNum);
		if (bkNum > 1)
			absChNum.Value = (short)(this.fBkChaps.IntAtIndex(bkNum - 1) + absChNum.Value);
	}

	/**
	 * A book counts as mixed only when its last absolute chapter's first exception carries a
	 * chapter label; other chapters are not inspected here.
	 */
	boolean BkChVsToAbsChap$HasMixedChapters(short bkNum)
	{
		boolean Result;
		int refAbsChNum, refVerse;
		
		refAbsChNum = 0;
		refVerse = 0;
		refAbsChNum = (short)this.fBkChaps.IntAtIndex(bkNum);
		refAbsChNum = (short)this.fChapXPtrs.IntAtIndex(refAbsChNum);
		Result = refAbsChNum > 0;
		if (Result)
		{
			VarParameter<Integer> refParam = new VarParameter<Integer>(refVerse);
			this.GetRefVerse((short)refAbsChNum, refParam);
			refVerse = refParam.Value;
			Result = refVerse >= 256 || refVerse < 0;
		}
		return Result;
	}
	
	/**
	 * Decides whether vsNum falls in this exception chapter. A leading chapter-carrying entry only
	 * seeds the running difference and is skipped. Each later entry closes a run from the prior
	 * reference plus the prior difference up to this reference plus the prior difference, and an
	 * exact hit on reference plus difference is accepted at once. A miss records min or max
	 * fallback candidates in chapterInfo.
	 */
	void BkChVsToAbsChap$CheckXChapter(
			short vsNum, short nVerses,
			short xPtr, @ValueTypeParameter VarParameter<ChapterInfoRec> chapterInfo)
	{
		int refVerse, priorRefVerse;
		short firstX, lastX, initDiff, aRefVs, aDiff, priorDiff, theAbsCh;
		ChapterInfoRec ci;
		
		aRefVs = 0;
		aDiff = 0;
		initDiff = 0;
		firstX = 0;
		priorRefVerse = 0;
		priorDiff = 0;
		ci = chapterInfo.Value;
		theAbsCh = (short)ci.theAbsCh;
		firstX = (short)(xPtr + 1);
		lastX = (short)(this.fChapX.GetNXInChapAtIndex(xPtr) + xPtr);
		refVerse = this.fChapX.GetRefVsAtIndex(firstX);
		// Same 65536 unwrap as GetRefVerse, done inline because firstX is already the entry index.
		if (refVerse < -256)
			refVerse = (int)(refVerse + 32767 + 32767 + 2);
		if (refVerse >= 256 || refVerse < 0)
		{
			priorDiff = (short)this.fChapX.GetDiffAtIndex(firstX);
			priorRefVerse = zenroVio.__Global.ABS(refVerse) % 256;
			// Advancing past the header entry makes the loop below start at the second entry.
			xPtr++;
		}
		else
		{
			priorDiff = 0;
			priorRefVerse = 0;
		}
		initDiff = priorDiff;
		ci.found = false;
		
		while (xPtr < lastX && !ci.found)
		{
			xPtr++;
			VarParameter<Short> refVsParam = new VarParameter<Short>(aRefVs);
			VarParameter<Short> diffParam = new VarParameter<Short>(aDiff);
			this.fChapX.GetExceptionAtIndex(xPtr, refVsParam, diffParam);
			aRefVs = refVsParam.Value;
			aDiff = diffParam.Value;
			int refVerse1 = aRefVs;
			if (refVerse1 < -256)
				refVerse1 = (int)(refVerse1 + 32767 + 32767 + 2);
			if (refVerse1 >= 256 || refVerse1 < 0)
				refVerse1 = zenroVio.__Global.ABS(refVerse1) % 256;
				
			// an exact match on the adjusted verse ends the search
			ci.found = vsNum == refVerse1 + aDiff;
			
			// Leaves priorRefVerse and priorDiff unchanged; the loop condition then ends the
			// search.
			if (ci.found)
				continue;
			if (refVerse1 + aDiff > priorRefVerse + priorDiff)
				ci.found = vsNum < refVerse1 + aDiff;
			else
				ci.found = true;
			if (ci.found)
				ci.found = vsNum < refVerse1 + priorDiff;
			if (ci.found)
				ci.found = vsNum >= priorRefVerse + priorDiff;
			priorRefVerse = refVerse1;
			priorDiff = (short)aDiff;
		}
		// The run after the last exception extends to the chapter's verse count shifted by the
		// last difference. With 20 verses and one entry (ref 10, diff 1), verse 15 falls in 11 to
		// 21 and is found.
		if (vsNum > initDiff && !ci.found)
		{
			ci.found = vsNum <= nVerses + priorDiff;
			if (ci.found)
				ci.found = vsNum >= priorRefVerse + priorDiff;
		}
		
		if (!ci.found)
		{
			// A verse beyond this chapter's end makes the chapter a candidate for the
			// highest-verse fallback; otherwise the chapter with the smallest starting difference
			// is kept, and verse 0 accepts it outright.
			if (vsNum > nVerses + priorDiff)
			{
				if (nVerses + priorDiff > ci.maxVsNumInChap)
				{
					ci.maxVsNumInChap = (short)(nVerses + priorDiff);
					ci.maxChapNum = (short)theAbsCh;
				}
			}
			else if (priorDiff < ci.minVsNumInChap)
			{
				ci.minVsNumInChap = (short)priorDiff;
				ci.minChapNum = (short)theAbsCh;
				if (vsNum == 0)
					ci.found = true;
			}
		}
	}
	
	/**
	 * For a chapter without exceptions, the verse fits when it is at most the verse count.
	 * Otherwise the chapter becomes the min candidate, and the max candidate when its count is the
	 * largest so far.
	 */
	static void BkChVsToAbsChap$CheckChapter(
			short vsNum, short nVerses, @ValueTypeParameter VarParameter<ChapterInfoRec> chapterInfo)
	{
		int theAbsCh;
		ChapterInfoRec ci;
		
		ci = chapterInfo.Value;
		theAbsCh = (short)ci.theAbsCh;
		ci.found = vsNum <= nVerses;
		if (ci.found)
			return;
		ci.minVsNumInChap = 1;
		ci.minChapNum = (short)theAbsCh;
		if (nVerses > ci.maxVsNumInChap)
		{
			ci.maxVsNumInChap = (short)nVerses;
			ci.maxChapNum = (short)theAbsCh;
		}
	}
	
	/**
	 * Walks the book's chapters after theAbsCh, stopping at the first fit. Only chapters whose
	 * label equals chNum are tested, so on success theAbsCh is left on the matching absolute
	 * chapter.
	 */
	void BkChVsToAbsChap$FindMinMaxVerse(
			short chNum, short vsNum, @ValueTypeParameter VarParameter<ChapterInfoRec> chapterInfo)
	{
		short nVerses, xPtr, newChapter;
		int refVerse;
		ChapterInfoRec ci;
		
		nVerses = 0;
		xPtr = 0;
		newChapter = 0;
		refVerse = 0;
		ci = chapterInfo.Value;
		while (ci.theAbsCh < ci.lastAbsCh && !ci.found)
		{
			ci.theAbsCh++;
			nVerses = (short)ci.pCh.IntAtIndex(ci.theAbsCh);
			if (ci.theAbsCh == 1)
				nVerses = (short)(nVerses + 32767);
			else
				nVerses = (short)(nVerses - ci.pCh.IntAtIndex(ci.theAbsCh - 1));
			xPtr = (short)this.fChapXPtrs.IntAtIndex(ci.theAbsCh);
			if (xPtr > 0)
			{
				VarParameter<Integer> refParam = new VarParameter<Integer>(refVerse);
				this.GetRefVerse((short)xPtr, refParam);
				refVerse = refParam.Value;
				// Unlike BkToMaxChap, a negative reference here gives label 0 rather than the
				// chapter's position.
				if (refVerse < 0)
					newChapter = 0;
				else
				{
					newChapter = (short)(refVerse / 256);
					if (newChapter == 0)
						newChapter = (short)(ci.theAbsCh - ci.refAbsCh);
				}
				if (newChapter == chNum)
				{
					VarParameter<ChapterInfoRec> xInfoParam = new VarParameter<ChapterInfoRec>(chapterInfo.Value);
					this.BkChVsToAbsChap$CheckXChapter((short)vsNum, (short)nVerses, (short)xPtr, xInfoParam);
					chapterInfo.Value = xInfoParam.Value;
				}
			}
			else if (chNum == ci.theAbsCh - ci.refAbsCh)
			{
				VarParameter<ChapterInfoRec> infoParam = new VarParameter<ChapterInfoRec>(chapterInfo.Value);
				BkChVsToAbsChap$CheckChapter((short)vsNum, (short)nVerses, infoParam);
				chapterInfo.Value = infoParam.Value;
			}
		}
	}
	
	/**
	 * Seeds the search state with an empty min (32767) and max (0) and a start just before the
	 * book's first chapter, then runs the search. Since && binds tighter than ||, the first test
	 * is found, or neither candidate set; either case uses theAbsCh, which is the book's last
	 * chapter if nothing matched.
	 */
	void BkChVsToAbsChap$CheckMixedChapters(
			short bkNum, short chNum, short vsNum, @ValueTypeParameter VarParameter<Short> absChNum)
	{
		ChapterInfoRec chapterInfo;
		VarParameter<ChapterInfoRec> infoParam;
		
		chapterInfo = new ChapterInfoRec();
		chapterInfo.pBk = this.fBkChaps;
		chapterInfo.pCh = this.fChapVss;
		chapterInfo.minVsNumInChap = 32767;
		chapterInfo.minChapNum = 0;
		chapterInfo.maxVsNumInChap = 0;
		chapterInfo.maxChapNum = 0;
		chapterInfo.lastAbsCh = (short)chapterInfo.pBk.IntAtIndex(bkNum);
		if (bkNum == 1)
			chapterInfo.theAbsCh = 0;
		else
			chapterInfo.theAbsCh = (short)chapterInfo.pBk.IntAtIndex(bkNum - 1);
		chapterInfo.refAbsCh = (short)chapterInfo.theAbsCh;
		chapterInfo.found = false;

		infoParam = new VarParameter<ChapterInfoRec>(chapterInfo);
		this.BkChVsToAbsChap$FindMinMaxVerse((short)chNum, (short)vsNum, infoParam);
		chapterInfo = infoParam.Value;
		
		if (chapterInfo.found || chapterInfo.minChapNum == 0 && chapterInfo.minChapNum == chapterInfo.maxChapNum)
			absChNum.Value = (short)chapterInfo.theAbsCh;
		else if (vsNum >= chapterInfo.maxVsNumInChap && chapterInfo.maxVsNumInChap > 0)
			absChNum.Value = (short)chapterInfo.maxChapNum;
		else
			absChNum.Value = (short)chapterInfo.minChapNum;
	}
	
	/**
	 * Mixed books need the verse number as well, because the same chapter label can appear on more
	 * than one absolute chapter; other books use the plain mapping.
	 */
	public void BkChVsToAbsChap(short bkNum, short chNum, short vsNum, @ValueTypeParameter VarParameter<Short> absChNum)
	{
		boolean hasMixedChapters;
		
		hasMixedChapters = this.BkChVsToAbsChap$HasMixedChapters((short)bkNum);
		if (hasMixedChapters)
		{
			VarParameter<Short> mixedParam = new VarParameter<Short>(absChNum.Value);
			this.BkChVsToAbsChap$CheckMixedChapters((short)bkNum, (short)chNum, (short)vsNum, mixedParam);
			absChNum.Value = mixedParam.Value;
		}
		else
		{
			VarParameter<Short> absParam = new VarParameter<Short>(absChNum.Value);
			this.BkChToAbsChap((short)bkNum, (short)chNum, absParam);
			absChNum.Value = absParam.Value;
		}
	}

	/**
	 * Finds the absolute chapter for the label chNum and returns its verse count, converted by
	 * FixRefToRealVs into a displayed verse number.
	 */
	public void BkChToLastVs(short bkNum, short chNum, @ValueTypeParameter VarParameter<Short> lastVsNum)
	{
		short theAbsCh, nVerses, xPtr, lastAbsCh, refAbsCh, newChapter;
		short absChNum;
		int refVerse;
		boolean hasMixedChapters, getAbsChapter;
		VarParameter<Integer> refParam;
		
		absChNum = 0;
		theAbsCh = 0;
		refVerse = 0;
		getAbsChapter = true;
		lastAbsCh = (short)this.fBkChaps.IntAtIndex(bkNum);
		xPtr = (short)this.fChapXPtrs.IntAtIndex(lastAbsCh);
		hasMixedChapters = xPtr > 0;
		if (hasMixedChapters)
		{
			refParam = new VarParameter<Integer>(refVerse);
			this.GetRefVerse((short)xPtr, refParam);
			refVerse = refParam.Value;
			hasMixedChapters = refVerse >= 256 || refVerse < 0;
		}
			
		if (hasMixedChapters)
		{
			absChNum = 0;
			if (bkNum == 1)
				theAbsCh = 0;
			else
				theAbsCh = (short)this.fBkChaps.IntAtIndex(bkNum - 1);
			refAbsCh = theAbsCh;
			// Only chapters with exceptions are matched by label, and a later match overwrites an
			// earlier one, so the last matching chapter wins.
			while (theAbsCh < lastAbsCh)
			{
				theAbsCh++;
				xPtr = (short)this.fChapXPtrs.IntAtIndex(theAbsCh);
				if (xPtr > 0)
				{
					refParam = new VarParameter<Integer>(refVerse);
					this.GetRefVerse((short)xPtr, refParam);
					refVerse = refParam.Value;
					if (refVerse < 0)
						newChapter = 0;
					else
					{
						newChapter = (short)(refVerse / 256);
						if (newChapter == 0)
							newChapter = (short)(theAbsCh - refAbsCh);
					}
					if (newChapter == chNum)
					{
						nVerses = (short)this.fChapVss.IntAtIndex(theAbsCh);
						if (theAbsCh == 1)
							nVerses = (short)(nVerses + 32767);
						else
							nVerses = (short)(nVerses - this.fChapVss.IntAtIndex(theAbsCh - 1));
						absChNum = theAbsCh;
					}
				}
			}
			// With no labelled match, or for a book that is not mixed, the chapter is resolved
			// through BkChVsToAbsChap using verse 1.
			getAbsChapter = absChNum == 0;
		}
		if (getAbsChapter)
		{
			VarParameter<Short> absParam = new VarParameter<Short>((short)absChNum);
			this.BkChVsToAbsChap((short)bkNum, (short)chNum, (short)1, absParam);
			absChNum = absParam.Value;
		}

		lastVsNum.Value = (short)this.fChapVss.IntAtIndex(absChNum);
		if (absChNum == 1)
			lastVsNum.Value = (short)(lastVsNum.Value + 32767);
		else
			lastVsNum.Value = (short)(lastVsNum.Value - this.fChapVss.IntAtIndex(absChNum - 1));
		
		VarParameter<Short> chParam = new VarParameter<Short>((short)chNum);
		VarParameter<Short> vsParam = new VarParameter<Short>((short)lastVsNum.Value);
		// chNum is a local copy here, so a chapter label set by FixRefToRealVs does not reach the
		// caller; only the verse is returned.
		this.FixRefToRealVs((short)absChNum, chParam, vsParam);
		chNum = chParam.Value;
		lastVsNum.Value = vsParam.Value;
	}

	/**
	 * Inverse of AbsVsToRef: resolves the absolute chapter, maps the displayed verse back to the
	 * stored verse, then adds it to the previous chapter's end. For example, chapter 1, verse 1
	 * gives -32766.
	 */
	public void RefToAbsVs(short bkNum, short chNum, short vsNum, @ValueTypeParameter VarParameter<Short> absVsNum, @ValueTypeParameter VarParameter<Boolean> isMissingVerse)
	{
		short absChNum;
		VarParameter<Short> absParam;
		
		absChNum = 0;
		absParam = new VarParameter<Short>((short)absChNum);
		this.BkChVsToAbsChap((short)bkNum, (short)chNum, (short)vsNum, absParam);
		absChNum = absParam.Value;
		// Verse 0 stays 0 only in chapters that declare a verse 0; elsewhere it becomes verse 1.
		if (vsNum == 0 && !this.HasVerseZero((short)absChNum))
			vsNum = 1;
		VarParameter<Short> vsParam = new VarParameter<Short>((short)vsNum);
		this.FixRealToRefVs((short)bkNum, (short)absChNum, vsParam);
		vsNum = vsParam.Value;
		if (absChNum == 1)
			absVsNum.Value = (short)(vsNum - 32767);
		else
			absVsNum.Value = (short)(this.fChapVss.IntAtIndex(absChNum - 1) + vsNum);
	}

	/**
	 * Converts a stored verse into its displayed form by adding the difference of the last
	 * exception whose reference verse is not above it. With (5, +1) and (10, +2), verse 7 becomes
	 * 8. A chapter-carrying entry also sets chNum, even the entry that ends the scan.
	 */
	public void FixRefToRealVs(short absChNum,
	        @ValueTypeParameter VarParameter<Short> chNum, @ValueTypeParameter VarParameter<Short> vsNum)
	{
		short theAbsCh, xPtr, nX, maxXPtr, saveDiff;
		int refVerse, saveVerse;
		boolean done;
		VarParameter<Integer> refParam;
		
		theAbsCh = 0;
		xPtr = 0;
		nX = 0;
		maxXPtr = 0;
		saveDiff = 0;
		refVerse = 0;
		theAbsCh = (short)absChNum;
		xPtr = (short)this.fChapXPtrs.IntAtIndex(theAbsCh);
		if (xPtr > 0)
		{
			nX = (short)this.fChapX.GetNXInChapAtIndex(xPtr);
			maxXPtr = (short)(xPtr + nX);
			saveDiff = 0;
			done = false;
			do
			{
				refParam = new VarParameter<Integer>(refVerse);
				this.GetRefVerse((short)xPtr, refParam);
				refVerse = refParam.Value;
				xPtr++;
				saveVerse = refVerse;
				// reference verses of 256 and up also carry the chapter number
				if (saveVerse >= 256 || saveVerse < 0)
				{
					if (saveVerse < 0)
						chNum.Value = (short) 0;
					else
						chNum.Value = (short)(saveVerse / 256);
					saveVerse = zenroVio.__Global.ABS(saveVerse) % 256;
				}
				done = vsNum.Value < saveVerse;
				if (!done)
					saveDiff = (short)this.fChapX.GetDiffAtIndex(xPtr);
			}
			while(!done && xPtr < maxXPtr);
			
			// When no entry has been passed, for example a verse before the first reference,
			// saveDiff stays 0 and the verse is unchanged.
			vsNum.Value = (short)(vsNum.Value + saveDiff);
		}
	}

	/**
	 * Converts a displayed verse back to stored form, choosing the entry with the largest
	 * reference plus its difference that still lies at or below the verse. With (5, +1) and (10,
	 * +2), displayed 8 gives 7. The result is clamped to at least 1 when exceptions exist, and
	 * always to the chapter's verse count.
	 */
	public void FixRealToRefVs(short bkNum, short absChNum, @ValueTypeParameter VarParameter<Short> vsNum)
	{
		int refVerse;
		short xPtr, nX, maxXPtr, maxRefSum, saveDiff, theAbsCh, lastVsNum;
		VarParameter<Integer> refParam;
		TIntArray fChapVss;
		
		theAbsCh = 0;
		xPtr = 0;
		nX = 0;
		maxXPtr = 0;
		maxRefSum = 0;
		saveDiff = 0;
		refVerse = 0;
		theAbsCh = (short)absChNum;
		xPtr = (short)this.fChapXPtrs.IntAtIndex(theAbsCh);
		if (xPtr > 0)
		{
			nX = (short)this.fChapX.GetNXInChapAtIndex(xPtr);
			maxXPtr = (short)(xPtr + nX);
			maxRefSum = 0;
			saveDiff = 0;
			do
			{
				refParam = new VarParameter<Integer>(refVerse);
				this.GetRefVerse((short)xPtr, refParam);
				refVerse = refParam.Value;
				xPtr++;
				// Chapter labels are stripped so only the verse part of each reference is
				// compared.
				if (refVerse < 0)
					refVerse = zenroVio.__Global.ABS(refVerse);
				if (refVerse >= 256)
					refVerse = refVerse % 256;
				if (vsNum.Value >= refVerse + saveDiff)
					if (maxRefSum <= refVerse + saveDiff)
					{
						maxRefSum = (short)(refVerse + this.fChapX.GetDiffAtIndex(xPtr));
						saveDiff = (short)this.fChapX.GetDiffAtIndex(xPtr);
					}
			} while(xPtr < maxXPtr);
			vsNum.Value = (short)(vsNum.Value - saveDiff);
			if (vsNum.Value < 1)
				vsNum.Value = (short) 1;
		}
		
		fChapVss = this.fChapVss;
		lastVsNum = (short)fChapVss.IntAtIndex(absChNum);
		if (absChNum == 1)
			lastVsNum = (short)(lastVsNum + 32767);
		else
			lastVsNum -= (short)fChapVss.IntAtIndex(absChNum - 1);
		// Clamping applies to every chapter, with or without exceptions, so an overlarge verse
		// resolves to the chapter's last verse.
		if (vsNum.Value > lastVsNum)
			vsNum.Value = lastVsNum;
	}

	/**
	 * A chapter has verse 0 when its first exception is reference verse 1 with difference -1, so
	 * stored verse 1 is displayed as 0; the % 256 ignores any carried chapter.
	 */
	public boolean HasVerseZero(short absChNum)
	{
		boolean Result;
		int xPtr;
		
		xPtr = 0;
		xPtr = (short)this.fChapXPtrs.IntAtIndex(absChNum);
		Result = xPtr > 0;
		if (Result)
			Result = (short)(this.fChapX.GetRefVsAtIndex((xPtr + 1)) % 256) == 1
			        && this.fChapX.GetDiffAtIndex((xPtr + 1)) == (byte)-1;
		return Result;
	}
	
	/**
	 * Groups an ascending list of absolute verses (read from index 1) by book or by chapter. For
	 * each unit containing a listed verse it adds the unit number and the index of that unit's
	 * first verse in the list. hasError is only read, stopping the scan when already set.
	 */
	public void VsListToIndexList(
			boolean isBook, TLongIntArray vsList, int numVsList,
			AcArrayList<VerseIndex> vsIndex,
	        @ValueTypeParameter VarParameter<Integer> numIndex, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		short nextFirstVerse, theVerse, prevRef, refMax;
		int theIndex, theRef;
		VerseIndex myVerseIndex;
		TIntArray refList;
		boolean vsDone, refDone;
	
		theRef = 0;
		nextFirstVerse = 0;
		theVerse = 0;
		refMax = 0;
		prevRef = 0;
		if (isBook)
		{
			refList = this.fBkVss;
			refMax = (short)this.fNBks;
		}
		else
		{
			refList = this.fChapVss;
			refMax = (short)this.fNChaps;
		}
		vsDone = false;
		numIndex.Value = 0;
		if (numVsList > 0)
		{
			theIndex = 1;
			theVerse = (short)vsList.LongIntAtIndex(theIndex);
			theRef = 0;
			do
			{
				theRef++;
				nextFirstVerse = (short)refList.IntAtIndex(theRef);
				// Units that end before the current verse are skipped without an entry.
				if (nextFirstVerse >= theVerse)
				{
					prevRef = (short)theRef;
					numIndex.Value++;
					myVerseIndex = new VerseIndex();
					myVerseIndex.unitNum = (short)prevRef;
					myVerseIndex.firstVsIndex = theIndex;
					vsIndex.add(myVerseIndex);
					// Advances past every listed verse up to this unit's end. Example: chapter
					// ends -32740 and -32700 with verses -32750, -32745 and -32710 give entries
					// (1, 1) and (2, 3).
					if (!hasError.Value)
						do
						{
							theIndex++;
							// The scan also ends at the list's own length, even if numVsList is
							// larger.
							vsDone = theIndex > numVsList || theIndex >= vsList.NumLongInts();
							if (!vsDone)
								theVerse = (short)vsList.LongIntAtIndex(theIndex);
						} while(!(vsDone || theVerse > nextFirstVerse));
				}
				refDone = theRef >= refMax || vsDone;
			} while(!refDone && !hasError.Value);
		}
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		/**
		 * Single shared instance returned by GetMetaClass.
		 */
		public static final TVsTable.MetaClass Instance = new TVsTable.MetaClass();
		
		protected MetaClass() { }

		@Override
		public Class ActualType()
		{
			return TVsTable.class;
		}
		
		/**
		 * Forwards to the constructor through a separate flag and copies its result back to the
		 * caller's hasError.
		 */
		public Object new_(TFile aFile, int nBooks, boolean useVerseChapterString, boolean needExactBookEntry, @ValueTypeParameter VarParameter<Boolean> hasError)
		{
			final VarParameter<Boolean> errParam;
			errParam = new VarParameter<Boolean>(hasError.Value);
			final TVsTable result = new TVsTable(aFile, nBooks, useVerseChapterString, needExactBookEntry, errParam);
			hasError.Value = errParam.Value;
			return result;
		}
	}
}
