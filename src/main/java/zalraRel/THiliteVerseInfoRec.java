package zalraRel;

import ObjIntf.TObject;

import lanroRo.TDoubleArray;
import lanroRo.TLongIntArray;
import lanroRo.TStrArray;

import p030Settings.TColorHiliteDataRec;
import p030Settings.TVerseHiliteArray;

import p205Version.TAbsRefList;

/**
 * The highlights of one corpus. fAbsRefList holds the highlighted verses in order; for verse j,
 * fVersePtrs[j] is the index of its first highlight in fVerseHiliteInfo and fVerseTimeStamps[j]
 * the time it last changed. fTheTexts names the texts word highlights belong to (text index 0 is
 * a highlight of the whole verse). fHiliteInfo keeps the counts. The fCached... fields remember
 * the verses highlighted while a pane draws (see UpdateCachedHiliteInfo).
 */
public class THiliteVerseInfoRec extends TObject
{
	public TColorHiliteDataRec fHiliteInfo;
	public TAbsRefList fAbsRefList;
	public TStrArray fTheTexts;
	public TLongIntArray fVersePtrs;
	public TDoubleArray fVerseTimeStamps;
	public TVerseHiliteArray fVerseHiliteInfo;
	public TLongIntArray fCachedHiliteVerse;
	public TLongIntArray fCachedHilitePos;
	public int fCachedInitVerse;

	public THiliteVerseInfoRec()
	{
		super();
	}

	public void ITHiliteVerseInfoRec()
	{
		fHiliteInfo = new TColorHiliteDataRec();
		fHiliteInfo.ITColorHiliteDataRec();
		fAbsRefList = __Global.GetNewAbsRefList();
		fTheTexts = new TStrArray();
		fVersePtrs = new TLongIntArray();
		fVerseTimeStamps = new TDoubleArray();
		fVerseHiliteInfo = new TVerseHiliteArray();
		fCachedHiliteVerse = null;
		fCachedHilitePos = null;
		fCachedInitVerse = 0;
	}

	@Override
	public void Free()
	{
		if (fHiliteInfo != null)
			fHiliteInfo.Free();
		if (fAbsRefList != null)
			fAbsRefList.Free();
		if (fTheTexts != null)
			fTheTexts.Free();
		if (fVersePtrs != null)
			fVersePtrs.Free();
		if (fVerseTimeStamps != null)
			fVerseTimeStamps.Free();
		if (fVerseHiliteInfo != null)
			fVerseHiliteInfo.Free();
		if (fCachedHiliteVerse != null)
			fCachedHiliteVerse.Free();
		if (fCachedHilitePos != null)
			fCachedHilitePos.Free();
		fHiliteInfo = null;
		fAbsRefList = null;
		fTheTexts = null;
		fVersePtrs = null;
		fVerseTimeStamps = null;
		fVerseHiliteInfo = null;
		fCachedHiliteVerse = null;
		fCachedHilitePos = null;
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass()
		{
		}

		@Override
		public Class ActualType()
		{
			return THiliteVerseInfoRec.class;
		}

		@Override
		public Object new__2()
		{
			return new THiliteVerseInfoRec();
		}
	}
}
