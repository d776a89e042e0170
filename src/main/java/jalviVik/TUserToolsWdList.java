/*
 * Builds a TToolsWdList, always passing true as the fifth constructor argument and forwarding the
 * file, version, language, hash-index flag and error out-parameter unchanged. The nested MetaClass
 * lets the class be built by name through new__4.
 */
package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zalviVan.TFile;

import evvoVio.TProtoVersion;

/**
 * The word list of a user tool with many word groups: a tools word list whose index entries are
 * 4 bytes wide.
 */
public class TUserToolsWdList extends TToolsWdList
{
	public TUserToolsWdList(TFile aFile, TProtoVersion fromVersion, short aLanguage, boolean hasHashIndex, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		// Only the fifth argument is fixed here; hasError is handed on as the caller's own holder.
		super(aFile, fromVersion, aLanguage, hasHashIndex, true, hasError);
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TUserToolsWdList.MetaClass.Instance;
	}

	public static class MetaClass extends TToolsWdList.MetaClass
	{
		public static final TUserToolsWdList.MetaClass Instance = new TUserToolsWdList.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TUserToolsWdList.class;
		}

		public Object new__4(TFile aFile, TProtoVersion fromVersion, short aLanguage, boolean hasHashIndex, @ValueTypeParameter VarParameter<Boolean> hasError)
		{
			// new__4 puts the flag into a fresh holder, lets the constructor write to it, then
			// copies the result back, so the caller's hasError ends with the constructor's value.
			VarParameter<Boolean> tempErr = new VarParameter<Boolean>(hasError.Value);
			TUserToolsWdList returnValue = new TUserToolsWdList(aFile, fromVersion, aLanguage, hasHashIndex, tempErr);
			hasError.Value = tempErr.Value;
			return returnValue;
		}
	}
}
