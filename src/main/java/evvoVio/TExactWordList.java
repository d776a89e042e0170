package evvoVio;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TLongIntArray;

import zalviVan.TFile;

/**
 * The exact (accented or pointed) forms of a text's words, laid out like a TWordList with no
 * index, followed by a 4-byte count and one 4-byte pointer per form: the number of the general
 * word the form belongs to. The text refers to form n as 32500 - n.
 */
public class TExactWordList extends TWordList
{
	public TLongIntArray fExactPtrs;

	public TExactWordList(TFile aFile, short theLanguage, TProtoVersion theVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		super(aFile, theLanguage, theVersion, false, false, false, false, false, hasError);
		fIsExact = true;
		fExactPtrs = new TLongIntArray();
		if (!hasError.Value)
		{
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
			int nPtrs = zalviVan.__Global.ReadLongInt(aFile, readErr);
			hasError.Value = readErr.Value;
			if (nPtrs < 0)
			{
				hasError.Value = true;
				nPtrs = 0;
			}
			if (!hasError.Value)
			{
				readErr = new VarParameter<Boolean>(hasError.Value);
				zalviVan.__Global.FillLongIntArrayFromFile(aFile, fExactPtrs, -1, 1, nPtrs, readErr);
				hasError.Value = readErr.Value;
			}
		}
	}

	/**
	 * Forms found here are added to wdGroup as exact forms, together with the general words they
	 * belong to, so that both the verse index and the scan can use the group.
	 */
	@Override
	public void WdGroupFound(boolean isExact, boolean isKeyNum, VarParameter<String> wd,
					  TWdGroup wdGroup, @ValueTypeParameter VarParameter<Integer> wdPos, @ValueTypeParameter VarParameter<Boolean> ident, @ValueTypeParameter VarParameter<Boolean> isBadHyphen)
	{
		TWdGroup exactGroup = new TWdGroup();
		super.WdGroupFound(isExact, isKeyNum, wd, exactGroup, wdPos, ident, isBadHyphen);
		if (exactGroup.fHasAll)
			wdGroup.AddAllWords();
		for (int iWd = 1; iWd <= exactGroup.getfNWords(); iWd++)
		{
			int exactWd = exactGroup.fWords.LongIntAtIndex(iWd);
			wdGroup.AddNewExactWord(exactWd);
			if (exactWd >= 1 && exactWd <= fExactPtrs.NumLongInts())
				wdGroup.AddNewWord(fExactPtrs.LongIntAtIndex(exactWd));
		}
		exactGroup.Free();
	}

	@Override
	public void Free()
	{
		if (fExactPtrs != null)
		{
			fExactPtrs.Clear();
			fExactPtrs = null;
		}
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TExactWordList.MetaClass.Instance;
	}

	public static class MetaClass extends TWordList.MetaClass
	{
		public static final TExactWordList.MetaClass Instance = new TExactWordList.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TExactWordList.class;
		}

		public Object new_(TFile aFile, short theLanguage, TProtoVersion theVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
		{
			VarParameter<Boolean> tempErr = new VarParameter<Boolean>(hasError.Value);
			TExactWordList returnValue = new TExactWordList(aFile, theLanguage, theVersion, tempErr);
			hasError.Value = tempErr.Value;
			return returnValue;
		}
	}
}
