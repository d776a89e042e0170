package p205Version;

import ObjIntf.TObject;

import evvoVio.TProtoWordList;

/**
 * The root lists of a language: lemmas, the roots of each lemma, the roots, the lemmas' root
 * numbers and the lemmas of each root.
 */
public class TRoot extends TObject
{
	public TProtoWordList fLemmaList;
	public TProtoWordList fLemmaRoots;
	public TProtoWordList fRootList;
	public TProtoWordList fTheRoots;
	public TProtoWordList fRootLemmas;

	public TRoot()
	{
		super();
	}

	@Override
	public void Free()
	{
		if (fLemmaList != null)
		{
			fLemmaList.Free();
			fLemmaList = null;
		}
		if (fLemmaRoots != null)
		{
			fLemmaRoots.Free();
			fLemmaRoots = null;
		}
		if (fRootList != null)
		{
			fRootList.Free();
			fRootList = null;
		}
		if (fTheRoots != null)
		{
			fTheRoots.Free();
			fTheRoots = null;
		}
		if (fRootLemmas != null)
		{
			fRootLemmas.Free();
			fRootLemmas = null;
		}
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TRoot.MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TRoot.MetaClass Instance = new TRoot.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TRoot.class;
		}

		@Override
		public Object new__2()
		{
			return new TRoot();
		}
	}
}
