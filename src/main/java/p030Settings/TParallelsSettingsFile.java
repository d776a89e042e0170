/*
 * Lays out a settings file as numbered fixed-size records and maps a data-type code plus a 1-based
 * item number to a byte position and length in that file. ITParallelsSettingsFile runs the base
 * setup with type 5, works out where the path string and the SaveParallelInfoRec start inside each
 * record, fills a newly created file with initial contents, and closes the file. GetDataInfo uses
 * those two offsets, so the initializer must run first. Codes it does not handle go to the base
 * class.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zalviVan.TFile;

public class TParallelsSettingsFile extends TSettingsFile {
	/**
	 * Byte offsets inside one record. The path string follows the VersionInfoRec, and the
	 * SaveParallelInfoRec follows that 255-character string. Both are zero until
	 * ITParallelsSettingsFile sets them.
	 */
	public int fPathNamePos,
	fSaveParallelInfoRecPos;
	
	public  void ITParallelsSettingsFile(TFile destFolder, @ValueTypeParameter VarParameter<Boolean> hasError) {
		VersionInfoRec myVersionInfoRec = null;

		VarParameter hasErrorRef = new VarParameter<Boolean>(hasError.Value.booleanValue());
		ITSettingsFile((short)5,
				destFolder,
				0,
				hasErrorRef);
		hasError.Value = ((Boolean)hasErrorRef.Value).booleanValue();
		fPathNamePos = __Global.GetRecordSize(myVersionInfoRec);
		fSaveParallelInfoRecPos = fPathNamePos+jalreTor.__Global.SizeOfStr(255);
		// Initial contents are written only when the file was just created and the base setup
		// reported no error, so an existing file keeps its data.
		if (zalviVan.__Global.GetFileWasCreated(fTheFile) && !hasError.Value.booleanValue()) {
			VarParameter fillHasErrorRef = new VarParameter<Boolean>(hasError.Value.booleanValue());
			__Global.FillSimpleSettingsInitialFile(this,
					true,
					0,
					fillHasErrorRef);
			hasError.Value = ((Boolean)fillHasErrorRef.Value).booleanValue();
		}
		// The file is closed on every path, including after an error.
		zalviVan.__Global.CloseTFile(fTheFile,true);
	}

	@Override
	public void GetDataInfo( short dataType,int  iData,
			@ValueTypeParameter VarParameter<Integer> filePos,
			@ValueTypeParameter VarParameter<Integer> numBytes) {
		int kParallelFolderOffset;
		int kParallelSave2Offset;

		VersionInfoRec myVersionInfoRec = null;
		SaveParallelInfoRec mySaveParallelInfoRec = null;
		FolderRec myFolderRec = null;
		ParallelDefaultRec myParallelDefaultRec = null;
		VersionTypeRec myVersionTypeRec = null;
		SaveParallelInfo2Rec mySaveParallelInfo2Rec = null;

		// The FolderRec starts after the version info, the 255-character path, two 31-character
		// strings and 8 more bytes.
		kParallelFolderOffset = __Global.GetRecordSize(myVersionInfoRec)
		+jalreTor.__Global.SizeOfStr(255)
		+2*jalreTor.__Global.SizeOfStr(31)+8;

		// Distance from the start of the SaveParallelInfoRec to the SaveParallelInfo2Rec: past
		// that record, a FolderRec and another 255-character string.
		kParallelSave2Offset = __Global.GetRecordSize(mySaveParallelInfoRec)
		+__Global.GetRecordSize(myFolderRec)
		+jalreTor.__Global.SizeOfStr(255);

		// Positions start after an 8-byte header, and items are 1-based. For example, iData 3 with
		// a ParallelDefaultRec size of R gives 8+2R before the field offset is added.
		filePos.Value = 8;
		switch (dataType) {
		case 2 :{
			filePos.Value += (iData-1)*__Global.GetRecordSize(myParallelDefaultRec)+kParallelFolderOffset;
			numBytes.Value = __Global.GetRecordSize(myFolderRec);
			break;
		}  
		case 150 :{
			filePos.Value += (iData-1)*__Global.GetRecordSize(myParallelDefaultRec);
			numBytes.Value = __Global.GetRecordSize(myParallelDefaultRec);
			break;
		}  
		case 151 :{
			filePos.Value += (iData-1)*__Global.GetRecordSize(myParallelDefaultRec);
			numBytes.Value = __Global.GetRecordSize(myVersionInfoRec);
			break;
		}  
		case 152 :{
			filePos.Value += (iData-1)*__Global.GetRecordSize(myParallelDefaultRec)+fPathNamePos;
			numBytes.Value = jalreTor.__Global.SizeOfStr(255);
			break;
		}  
		case 153 :{
			filePos.Value += (iData-1)*__Global.GetRecordSize(myParallelDefaultRec)+fSaveParallelInfoRecPos;
			numBytes.Value = __Global.GetRecordSize(mySaveParallelInfoRec);
			break;
		}  
		case 154 :{
			// Codes 151 and 154 both start at the beginning of the record but read different
			// lengths. Code 155 reads the VersionTypeRec that sits right after the 31-character
			// string.
			filePos.Value += (iData-1)*__Global.GetRecordSize(myParallelDefaultRec);
			numBytes.Value = jalreTor.__Global.SizeOfStr(31);
			break;
		}  
		case 155 :{
			filePos.Value += (iData-1)*__Global.GetRecordSize(myParallelDefaultRec)+jalreTor.__Global.SizeOfStr(31);
			numBytes.Value = __Global.GetRecordSize(myVersionTypeRec);
			break;
		}  
		case 156 :{
			filePos.Value += (iData-1)*__Global.GetRecordSize(myParallelDefaultRec)+fSaveParallelInfoRecPos;
			filePos.Value += kParallelSave2Offset;
			numBytes.Value = __Global.GetRecordSize(mySaveParallelInfo2Rec);
			break;
		}  
		// Any other code keeps the base class's layout.
		default :{
			super.GetDataInfo((short)dataType,iData,filePos, numBytes);
			break;
		} 
		}
	}

	public static class MetaClass extends TSettingsFile.MetaClass {
		public static final TParallelsSettingsFile.MetaClass Instance = new TParallelsSettingsFile.MetaClass();
		protected MetaClass() {}
		@Override public Class ActualType() { return TParallelsSettingsFile.class; }

		@Override public Object new__2() {
			return new TParallelsSettingsFile();
		}
	}

	@Override public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}
}
