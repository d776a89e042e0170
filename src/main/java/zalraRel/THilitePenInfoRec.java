package zalraRel;

import ObjIntf.TObject;

import lanroRo.TDoubleArray;
import lanroRo.TLongIntArray;

import p030Settings.TPenHiliteArray;
import p030Settings.TPenHiliteHeaderRec;

/**
 * The pen highlights of one module. fTheRefs holds the marked references (two long ints each,
 * see TPenRefArray); for reference j, fPenPtrs[j] is the index of its first pen highlight in
 * fPenHiliteInfo and fTimeStamps[j] the time it last changed. fHiliteInfo keeps the module name,
 * type and counts.
 */
public class THilitePenInfoRec extends TObject
{
	public TPenHiliteHeaderRec fHiliteInfo;
	public TPenRefArray fTheRefs;
	public TLongIntArray fPenPtrs;
	public TDoubleArray fTimeStamps;
	public TPenHiliteArray fPenHiliteInfo;

	public THilitePenInfoRec()
	{
		super();
	}

	public void ITHilitePenInfoRec()
	{
		fHiliteInfo = new TPenHiliteHeaderRec();
		fHiliteInfo.ITPenHiliteHeaderRec();
		fTheRefs = new TPenRefArray();
		fPenPtrs = new TLongIntArray();
		fTimeStamps = new TDoubleArray();
		fPenHiliteInfo = new TPenHiliteArray();
	}

	@Override
	public void Free()
	{
		if (fHiliteInfo != null)
			fHiliteInfo.Free();
		if (fTheRefs != null)
			fTheRefs.Free();
		if (fPenPtrs != null)
			fPenPtrs.Free();
		if (fTimeStamps != null)
			fTimeStamps.Free();
		if (fPenHiliteInfo != null)
			fPenHiliteInfo.Free();
		fHiliteInfo = null;
		fTheRefs = null;
		fPenPtrs = null;
		fTimeStamps = null;
		fPenHiliteInfo = null;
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
			return THilitePenInfoRec.class;
		}

		@Override
		public Object new__2()
		{
			return new THilitePenInfoRec();
		}
	}
}
