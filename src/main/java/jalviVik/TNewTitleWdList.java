/*
 * Extends the base title list with a per-title language list that is read straight after the base
 * data, from wherever the base constructor left the file. GetCurrentLanguage lets a chosen
 * language override the base answer. Free drops the language list before the base cleanup.
 */
package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import zalviVan.TFile;

import evvoVio.TProtoVersion;

/**
 * The title list of a tool with new title indexing: a title word list followed by a 4-byte count
 * and one 2-byte language per title, for tools whose titles mix languages. fCurrentLanguage is the
 * language of the title being shown, 0 when none has been chosen.
 */
public class TNewTitleWdList extends TTitleWdList
{
	public AcArrayList<Integer> fMixedLanguage;
	public short fCurrentLanguage;

	public TNewTitleWdList(TFile openWdFile, TProtoVersion memHandle, short totalLangs, boolean isScripture, boolean isValues, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		super(openWdFile, memHandle, totalLangs, isScripture, isValues, hasError);
		fMixedLanguage = new AcArrayList<Integer>();
		fCurrentLanguage = 0;
		// Nothing more is read when the base constructor already failed or the file is closed, so
		// the language list stays empty.
		if (!hasError.Value && zalviVan.__Global.FileIsOpen(openWdFile))
		{
			// The flag is copied into a fresh VarParameter and copied back after each read, so the
			// caller's hasError ends up holding that read's result.
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
			int nItems = zalviVan.__Global.ReadLongInt(openWdFile, readErr);
			hasError.Value = readErr.Value;
			// A negative count is treated as a read error and reset to 0, so no list read is
			// attempted with it.
			if (nItems < 0)
			{
				hasError.Value = true;
				nItems = 0;
			}
			if (!hasError.Value && nItems > 0)
			{
				readErr = new VarParameter<Boolean>(hasError.Value);
				zalviVan.__Global.GetIntArrayList0FromFile(openWdFile, fMixedLanguage, -1, nItems, readErr);
				hasError.Value = readErr.Value;
			}
		}
	}

	@Override
	public short GetCurrentLanguage()
	{
		// A language above 0 takes precedence. A value of 0, meaning none has been chosen, or a
		// negative value falls back to the base class's answer.
		return fCurrentLanguage > 0 ? fCurrentLanguage : super.GetCurrentLanguage();
	}

	@Override
	public void Free()
	{
		if (fMixedLanguage != null)
		{
			fMixedLanguage.clear();
			fMixedLanguage = null;
		}
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TNewTitleWdList.MetaClass.Instance;
	}

	public static class MetaClass extends TTitleWdList.MetaClass
	{
		public static final TNewTitleWdList.MetaClass Instance = new TNewTitleWdList.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TNewTitleWdList.class;
		}

		@Override
		public Object new__3(TFile openWdFile, TProtoVersion memHandle, short totalLangs, boolean isScripture, boolean isValues, @ValueTypeParameter VarParameter<Boolean> hasError)
		{
			VarParameter<Boolean> tempErr = new VarParameter<Boolean>(hasError.Value);
			// Runs the constructor on a copy of the flag and then copies the result back, so
			// creation through the metaclass reports errors the same way a direct construction
			// does.
			TNewTitleWdList returnValue = new TNewTitleWdList(openWdFile, memHandle, totalLangs, isScripture, isValues, tempErr);
			hasError.Value = tempErr.Value;
			return returnValue;
		}
	}
}
