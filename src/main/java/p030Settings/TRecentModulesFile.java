/*
 * Manages the recent-modules settings file in the user preferences folder. The initializer opens
 * it through ITSettingsFile with kind 35, fills a newly created file with initial contents, and
 * then closes it. GetDataInfo turns a 1-based index for data type 325 into a byte position and a
 * length. Every other data type is handled by TSettingsFile.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

//--------------------------------------------------------------------------------------------------
	// TRecentModulesFile
	// ************************
//--------------------------------------------------------------------------------------------------
public class TRecentModulesFile extends TSettingsFile
{

	/**
	 * If opening reports an error, the fill is skipped but the file is still closed. Any error
	 * from the fill goes into a temporary VarParameter and is not seen afterwards.
	 */
	public void ITRecentModulesFile()
	{
		boolean hasError;

		hasError = false;
		VarParameter<Boolean> errorParam = new VarParameter<Boolean>(hasError);
		ITSettingsFile((short)35, __Global.gUserPreferencesFolder, 0, errorParam);
		hasError = errorParam.Value;
		if (zalviVan.__Global.GetFileWasCreated(fTheFile) && hasError == false)
		{
			__Global.FillSimpleSettingsInitialFile(this, true, 0, new VarParameter<Boolean>(hasError));
		}
		zalviVan.__Global.CloseTFile(fTheFile, true);
	}

	public void GetDataInfo(short dataType, int iData, @ValueTypeParameter VarParameter<Integer> filePos, @ValueTypeParameter VarParameter<Integer> numBytes) // Override
	{
		RecentModulesRec myRecentModulesRec = null;

		// Records start after an 8-byte preamble. With record size S, iData 3 maps to position 8 +
		// 2×S with length S. For other types, 8 is only the starting value passed to the base
		// method.
		filePos.Value = 8;
		switch (dataType)
		{
			case 325:
				filePos.Value = filePos.Value + (iData - 1)*__Global.GetRecordSize(myRecentModulesRec);
				numBytes.Value = __Global.GetRecordSize(myRecentModulesRec);
				break;
			default:
				VarParameter<Integer> param1 = new VarParameter<Integer>(filePos.Value);
				VarParameter<Integer> param2 = new VarParameter<Integer>(numBytes.Value);
				super.GetDataInfo((short)dataType, iData, param1, param2);
				filePos.Value = (int)param1.Value;
				numBytes.Value = (int)param2.Value;
		}
	}

	public TObject.MetaClass GetMetaClass() // Override
	{
		TObject.MetaClass result;
		result = TRecentModulesFile.MetaClass.Instance;
		return result;
	}

	public static class MetaClass extends TSettingsFile.MetaClass
	{
		public static final TRecentModulesFile.MetaClass Instance = new TRecentModulesFile.MetaClass();

		protected MetaClass() {
			super();
		}
		public Object new__2() {
			return new TRecentModulesFile();
		}
		public Class ActualType() {
			return TRecentModulesFile.class;
		}
	}
}
