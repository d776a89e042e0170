/*
 * Marks a module as parallel by setting fIsParallel once the base constructor has run. All other
 * file handling and error reporting are left to TProtoVersion.
 */
package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import zalviVan.TFile;

import evvoVio.TProtoVersion;

/**
 * A parallel module: texts shown side by side, with word groups like a tool's.
 */
public class TParallelVersion extends TProtoVersion
{
	public AcArrayList<HelpWdListInfo> fWdGroups;

	public TParallelVersion(TFile aFile, short docNum, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		super(aFile, docNum, hasError);
		// Set after the base constructor returns, whatever hasError it reported.
		fIsParallel = true;
	}

	@Override
	public void LoadRemainingFiles(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TParallelVersion.MetaClass.Instance;
	}

	public static class MetaClass extends TProtoVersion.MetaClass
	{
		public static final TParallelVersion.MetaClass Instance = new TParallelVersion.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TParallelVersion.class;
		}

		@Override
		public Object new_(TFile aFile, short docNum, @ValueTypeParameter VarParameter<Boolean> hasError)
		{
			// Works on a copy of the caller's flag and then copies the result back, so metaclass
			// creation reports errors like a direct construction.
			VarParameter<Boolean> tempErr = new VarParameter<Boolean>(hasError.Value);
			TParallelVersion returnValue = new TParallelVersion(aFile, docNum, tempErr);
			hasError.Value = tempErr.Value;
			return returnValue;
		}
	}
}
