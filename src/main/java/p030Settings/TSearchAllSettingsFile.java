/*
 * Handles the search-all settings file. The initializer opens it in a given folder with kind 13,
 * using flags chosen from useVersion7Names. It fills the file with initial contents if the open
 * created it, closes it, and reports errors through hasError. A static helper trims a name and
 * matches it against the global versions list and then the helps list. It returns the full stored
 * entry and whether the match came from the helps list. GetDataInfo places type-600 records after
 * an 8-byte preamble and leaves other types to TSettingsFile.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import zalviVan.TFile;

//--------------------------------------------------------------------------------------------------
	// TSearchAllSettingsFile
	// **************************
//--------------------------------------------------------------------------------------------------
public class TSearchAllSettingsFile extends TSettingsFile
{

	/**
	 * The caller's hasError is used as the starting value. When opening fails, the fill is skipped
	 * and that error is reported. When the fill runs, its error result replaces the one from
	 * opening. Either way, the file is closed at the end.
	 */
	public void ITSearchAllSettingsFile(TFile destFolder, TAccordanceSettingsFile aRev1SettingsFile, boolean useVersion7Names, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int openSettingsFileFlags;

		// Flags are 0 when useVersion7Names is true and 2 otherwise; they are passed through
		// unchanged to ITSettingsFile.
		if (useVersion7Names == true)
		{
			openSettingsFileFlags = 0;
		}
		else
		{
			openSettingsFileFlags = 2;
		}
		VarParameter<Boolean> errorParam = new VarParameter<Boolean>(hasError.Value);
		ITSettingsFile((short)13, destFolder, openSettingsFileFlags, errorParam);
		hasError.Value = errorParam.Value;
		if (zalviVan.__Global.GetFileWasCreated(fTheFile)
		                                 && (hasError.Value == false))
		{
			errorParam = new VarParameter<Boolean>(hasError.Value);
			__Global.FillSimpleSettingsInitialFile(this, true, 0, errorParam);
			hasError.Value = errorParam.Value;
		}
		zalviVan.__Global.CloseTFile(fTheFile, true);
	}

	static void ITSearchAllSettingsFile$GetFullTextName(VarParameter<String> theName, @ValueTypeParameter VarParameter<Boolean> isTool)
	{
		short nameLength = 0;
		String sTest = null;
		short iGroup = 0;
		short maxIndex = 0;
		AcArrayList<byte[]> theNames;
		short iIndex = 0;
		boolean found = false;

		// Walks back from the last character while it is a space (code 32), so nameLength ends as
		// the length without trailing spaces.
		nameLength = (short)theName.Value.length();
		while (true)
		{
			char _temp1 = theName.Value.charAt(nameLength - 1);
			if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(_temp1), (char)32))
				--nameLength;
			else
				break;
		}
		// COPY is 1-based here: it takes nameLength characters starting at the first one.
		theName.Value = zenroVio.__Global.COPY(theName.Value, 1, nameLength);			// remove trailing spaces
		// search the gVersions and gHelps lists for the name
		found = false;
		iGroup = 0;
		// Group 1 searches gVersions and sets isTool to false; group 2 searches gHelps and sets it
		// to true. The search stops at the first match. If nothing matches, isTool is left true
		// from the second group.
		while ((iGroup < 2) && (found == false))
		{
			iGroup = (short)(iGroup + 1);
			if (iGroup == 1)
			{
				maxIndex = (short)__Global.GetNumVersions();
				theNames = p001Global.__Global.gVersions;
				isTool.Value = false;
			}
			else
			{
				maxIndex = (short)__Global.GetNumHelps();
				theNames = p001Global.__Global.gHelps;
				isTool.Value = true;
			}
			iIndex = 0;
			while ((iIndex < maxIndex) && (found == false))
			{
				iIndex = (short)(iIndex + 1);
				// Loop indexes run from 1 to maxIndex, so the entry is fetched at iIndex − 1. Each
				// entry is converted from bytes to a string with a 31-character limit.
				sTest = zenroVio.__Global.StrXXTypeToString(theNames.get(iIndex - 1), 31);
				// Example: a trimmed input "ABCDEFGH" matches the stored entry "ABCDEFGHIJ",
				// because that entry is longer than 7 characters and its first 8 characters equal
				// the input. An entry of 7 characters or fewer must equal the input exactly.
				if ((short)sTest.length() > 7)						// longer names match on their leading part
					found = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(sTest, 1, nameLength), theName.Value);
				else
					found = RemObjects.Elements.System.__Global.op_Equality(theName.Value, sTest);
			}
		}
		// On a match, theName receives the full stored entry rather than the shorter input;
		// otherwise it becomes empty.
		if (found)
			theName.Value = sTest;
		else
			theName.Value = "";
	}

	public void GetDataInfo(short dataType, int iData, @ValueTypeParameter VarParameter<Integer> filePos, @ValueTypeParameter VarParameter<Integer> numBytes) // Override
	{
		SearchAllSettingsRec mySearchAllSettingsRec = null;

		// With record size S, iData 2 gives position 8 + S and length S. For other types, 8 is
		// only the starting value handed to the base method.
		filePos.Value = 8;
		switch (dataType)
		{
			case 600:
				filePos.Value = filePos.Value + (iData - 1)*__Global.GetRecordSize(mySearchAllSettingsRec);
				numBytes.Value = __Global.GetRecordSize(mySearchAllSettingsRec);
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
		result = TSearchAllSettingsFile.MetaClass.Instance;
		return result;
	}

	public static class MetaClass extends TSettingsFile.MetaClass
	{
		public static final TSearchAllSettingsFile.MetaClass Instance = new TSearchAllSettingsFile.MetaClass();

		protected MetaClass() {
			super();
		}
		public Object new__2() {
			return new TSearchAllSettingsFile();
		}
		public Class ActualType() {
			return TSearchAllSettingsFile.class;
		}
	}
}
