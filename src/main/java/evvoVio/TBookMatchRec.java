package evvoVio;

import ObjIntf.TObject;

import lanroRo.TIntArray;

/**
 * Verse matching of one book. fMatch maps the book's verses (1..fNumMatch) to standard verses and
 * fInvMatch maps back (1..fNumInvMatch); a null array means verses map to themselves.
 */
public class TBookMatchRec extends TObject
{
	public int fNumMatch;
	public int fNumInvMatch;
	public TIntArray fMatch;
	public TIntArray fInvMatch;

	public TBookMatchRec()
	{
		super();
	}

	public void ITBookMatchRec()
	{
		fNumMatch = 0;
		fNumInvMatch = 0;
		fMatch = null;
		fInvMatch = null;
	}

	@Override
	public void Free()
	{
		if (fMatch != null)
		{
			fMatch.Clear();
			fMatch = null;
		}
		if (fInvMatch != null)
		{
			fInvMatch.Clear();
			fInvMatch = null;
		}
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TBookMatchRec.MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TBookMatchRec.MetaClass Instance = new TBookMatchRec.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TBookMatchRec.class;
		}

		@Override
		public Object new__2()
		{
			return new TBookMatchRec();
		}
	}
}
