/*
 * Holds a gloss file and two word lists and releases them in Free: each list is freed, the file is
 * closed, and every field is set to null, so a second Free skips them.
 */
package p205Version;

import ObjIntf.TObject;

import zalviVan.TFile;

import evvoVio.TWordList;

/**
 * A gloss file: its words, and the English gloss of each word at the same position.
 */
public class TGloss extends TObject
{
	public TFile fTheGlossFile;
	public TWordList fWordList;
	public TWordList fGlossList;
	public boolean fUsePointedLemmas;

	/**
	 * Every field starts null or false, and Free copes with any of them still null.
	 */
	public TGloss()
	{
		super();
	}

	@Override
	public void Free()
	{
		if (fWordList != null)
		{
			fWordList.Free();
			fWordList = null;
		}
		if (fGlossList != null)
		{
			fGlossList.Free();
			fGlossList = null;
		}
		if (fTheGlossFile != null)
		{
			zalviVan.__Global.CloseTFile(fTheGlossFile, false);
			fTheGlossFile = null;
		}
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TGloss.MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TGloss.MetaClass Instance = new TGloss.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TGloss.class;
		}

		/**
		 * Lets the meta class create a gloss without arguments.
		 */
		@Override
		public Object new__2()
		{
			return new TGloss();
		}
	}
}
