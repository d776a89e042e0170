package zalraRel;

import ObjIntf.TObject;

import lanroRo.TDoubleArray;
import lanroRo.TLongIntArray;

import p030Settings.TColorHiliteToolDataRec;
import p030Settings.TToolHiliteArray;

/**
 * The highlights of one tool. fParagraphs holds the highlighted paragraphs in ascending order;
 * for paragraph j, fToolPtrs[j] is the index of its first highlight in fToolHiliteInfo and
 * fTimeStamps[j] the time it last changed. fHiliteInfo keeps the tool name and the counts. The
 * fCached... fields remember the paragraphs highlighted while a pane draws.
 */
public class THiliteToolInfoRec extends TObject
{
	public TColorHiliteToolDataRec fHiliteInfo;
	public TLongIntArray fParagraphs;
	public TLongIntArray fToolPtrs;
	public TDoubleArray fTimeStamps;
	public TToolHiliteArray fToolHiliteInfo;
	public TLongIntArray fCachedHiliteVerse;
	public TLongIntArray fCachedHilitePos;
	public int fCachedInitVerse;

	public THiliteToolInfoRec()
	{
		super();
	}

	public void ITHiliteToolInfoRec()
	{
		fHiliteInfo = new TColorHiliteToolDataRec();
		fHiliteInfo.ITColorHiliteToolDataRec();
		fParagraphs = new TLongIntArray();
		fToolPtrs = new TLongIntArray();
		fTimeStamps = new TDoubleArray();
		fToolHiliteInfo = new TToolHiliteArray();
		fCachedHiliteVerse = null;
		fCachedHilitePos = null;
		fCachedInitVerse = 0;
	}

	@Override
	public void Free()
	{
		if (fHiliteInfo != null)
			fHiliteInfo.Free();
		if (fParagraphs != null)
			fParagraphs.Free();
		if (fToolPtrs != null)
			fToolPtrs.Free();
		if (fTimeStamps != null)
			fTimeStamps.Free();
		if (fToolHiliteInfo != null)
			fToolHiliteInfo.Free();
		if (fCachedHiliteVerse != null)
			fCachedHiliteVerse.Free();
		if (fCachedHilitePos != null)
			fCachedHilitePos.Free();
		fHiliteInfo = null;
		fParagraphs = null;
		fToolPtrs = null;
		fTimeStamps = null;
		fToolHiliteInfo = null;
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
			return THiliteToolInfoRec.class;
		}

		@Override
		public Object new__2()
		{
			return new THiliteToolInfoRec();
		}
	}
}
