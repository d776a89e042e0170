/*
 * Defines the on-disk layout of the map settings file and maps each numeric data type to a byte
 * position and length within it. ITMapSettingsFile opens the file through ITSettingsFile and
 * derives every section offset from fixed counts and record sizes. It then either fills a new file
 * through MapSettingsLocals or checks the stored revision of an existing one, and closes the file
 * in every case. GetDataInfo uses those offsets so other code can find a section's count or its
 * iData-th record; data types it does not handle go to TSettingsFile. MetaClass lets the object
 * framework name and construct this class.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

public class TMapSettingsFile extends TSettingsFile
{
	/**
	 * These offsets stay 0 until ITMapSettingsFile runs, and GetDataInfo and MapSettingsLocals
	 * both depend on them.
	 */
	public int fDataFilePathNamePos;
	public int fAltitudeFilePathNamePos;
	public int fNumMapsPos;
	public int fMapInfoPos;
	/**
	 * Each fNum...Pos field marks a 4-byte count, with that section's records starting 4 bytes
	 * later.
	 */
	public int fNumSitesPos;
	public int fNumCustomSitesPos;
	public int fNumRoutesPos;
	public int fNumRegionsPos;
	public int [] fOverlaysPos_0Base = new int[4]; // 1..4 but we'll use 0..3
	public int fDefaultInfoPos;
	public int fDefaultLayerInfoPos;


	public void ITMapSettingsFile(@ValueTypeParameter VarParameter<Boolean> hasError)
	{

		MapFileRec myMapFileRec = null;
		SiteGroupRec mySiteGroupRec = null;
		CustomSiteRec myCustomSiteRec = null;
		RouteDisplayRec myRouteDisplayRec = null;
		RegionDisplayRec myRegionDisplayRec = null;
		MapDefaultRec myMapDefaultRec = null;
		int theRecSize = 0;

		// The layout below is computed even if this call reports an error, but the file is filled
		// or checked only when hasError is false.
		this.ITSettingsFile((short)6, __Global.gUserPreferencesFolder, 0/*rsid*/, hasError);
		// calculate data positions

		this.fDataFilePathNamePos = 4;

		// Each path takes one SizeOfStr(255) slot, so the altitude path follows the data path and
		// the map count follows that.
		this.fAltitudeFilePathNamePos = this.fDataFilePathNamePos + jalreTor.__Global.SizeOfStr(255);
		this.fNumMapsPos = this.fAltitudeFilePathNamePos + jalreTor.__Global.SizeOfStr(255);

		this.fMapInfoPos = this.fNumMapsPos+4;


		theRecSize =  __Global.GetRecordSize(myMapFileRec);

		// Example: with a map record size of 100, fNumSitesPos is fMapInfoPos + 5000.
		this.fNumSitesPos = this.fMapInfoPos+50*theRecSize;

		theRecSize =  __Global.GetRecordSize(mySiteGroupRec);

		// The + 4 accounts for the site count at fNumSitesPos itself; the same pattern repeats for
		// each later section.
		this.fNumCustomSitesPos = this.fNumSitesPos+200*theRecSize + 4;

		theRecSize =  __Global.GetRecordSize(myCustomSiteRec);

		this.fNumRoutesPos = this.fNumCustomSitesPos+200*theRecSize + 4;

		theRecSize =  __Global.GetRecordSize(myRouteDisplayRec);

		this.fNumRegionsPos = this.fNumRoutesPos+200*theRecSize+4;

		theRecSize =  __Global.GetRecordSize(myRegionDisplayRec);

		// Overlay 2 starts right after the 200 region records and their count.
		this.fOverlaysPos_0Base[2 - 1] = this.fNumRegionsPos+200*theRecSize+4;

		// One overlay block holds 300 strings of SizeOfStr(31) (100 plus 200), a 4-byte count and
		// 100 two-byte items, matching what fillInitialFile writes per block.
		theRecSize =  jalreTor.__Global.SizeOfStr(31) * 300 + 4 + 100 * 2;
		this.fOverlaysPos_0Base[3 - 1] = this.fOverlaysPos_0Base[2 - 1]+theRecSize;
		this.fOverlaysPos_0Base[4 - 1] = this.fOverlaysPos_0Base[3 - 1]+theRecSize;
		this.fDefaultInfoPos = this.fOverlaysPos_0Base[4 - 1]+theRecSize;
		// The default layer block follows the default record, and fillInitialFile places its
		// filler after the layer block.
		this.fDefaultLayerInfoPos = this.fDefaultInfoPos+ __Global.GetRecordSize(myMapDefaultRec);

		if (!hasError.Value)
		{
			// A newly created file gets its initial contents; an existing one only has its
			// revision checked.
			if (zalviVan.__Global.GetFileWasCreated(this.fTheFile))
			{
				// fill initial file

				MapSettingsLocals locals = new MapSettingsLocals();
				locals.owner = this;
				locals.myMapDefaultLayerArray = new byte[8][32];
				locals.myReservedBlock = new int[30];

				locals.fillInitialFile(hasError);

			}

			else {
				// check version number

				this.ITMapSettingsFile$CheckVersionNumber(hasError);

			}

		}


		// Closing runs whether or not an error occurred.
		zalviVan.__Global.CloseTFile(this.fTheFile, (boolean)true);

	}

	/**
	 * Reads the 4-byte revision stored as data type 0. Only when that value is 0 and no error is
	 * flagged does it read the whole file into a buffer, release that buffer and flush the file;
	 * any other value leaves the file untouched.
	 */
	void ITMapSettingsFile$CheckVersionNumber(@ValueTypeParameter VarParameter<Boolean> hasError)
	{

		int revNumber = 0; //integer;
		int fileSize = 0;
		ByteBuffer fileInfo = null;
		int offset = 0;


		ByteBuffer recBuffer = null;


		recBuffer = this.ReadDataType((short)0, 0, false, hasError);
		offset = 0;

		VarParameter<Integer> tempRef_revNumber = new VarParameter<Integer>(revNumber);
		// offset is wrapped in a fresh VarParameter, so any change to it is discarded; only the
		// value read from the start of the record is kept.
		ByteBufferReaderWriter.GetLongIntValue(recBuffer, new VarParameter<Integer>(offset), tempRef_revNumber);
		revNumber = tempRef_revNumber.Value;
		if (revNumber == 0 && !hasError.Value)
		{
			VarParameter<ByteBuffer> tempRef_fileInfo = new VarParameter<ByteBuffer>(fileInfo);
			__Global.FillHandleFromEntireFile(this.fTheFile, tempRef_fileInfo, new VarParameter<Integer>(fileSize), hasError);
			fileInfo = tempRef_fileInfo.Value;
			lanroRo.__Global.OTCloseByteBuffer(fileInfo, "CheckVersionNumber-1");

			if (!hasError.Value)
			{
				zalviVan.__Global.FlushTFile(this.fTheFile);

			}

		}


	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return MetaClass.Instance;
	}

	/**
	 * fillInitialFile stores this 1 as data type 0, while CheckVersionNumber acts only on a stored
	 * 0.
	 */
	@Override
	public int GetRevNumber()
{
	return 1;
}
/**
 * For indexed types iData is 1-based, so record iData sits (iData-1) record sizes after the 4-byte
 * count. Example: type 405 with iData 3 and a site group size of 60 gives fNumSitesPos + 4 + 120.
 */
@Override
public void GetDataInfo(short dataType, int iData, //longint;

		@ValueTypeParameter VarParameter<Integer> filePos,  //longint;

		@ValueTypeParameter VarParameter<Integer> numBytes //longint
)
	{

		MapFileRec myMapFileRec = null;
		SiteGroupRec mySiteGroupRec = null;
		CustomSiteRec myCustomSiteRec = null;
		RouteDisplayRec myRouteDisplayRec = null;
		RegionDisplayRec myRegionDisplayRec = null;
		MapDefaultRec myMapDefaultRec = null;
		byte[][] myMapDefaultLayerArray = new byte[8][32];

		// filePos stays -1 for types 415 to 418, which set only numBytes.
		filePos.Value = -1;


		switch (dataType)
		{
			case 400:
				filePos.Value = this.fDataFilePathNamePos;
				numBytes.Value = jalreTor.__Global.SizeOfStr(255);

				break;
			case 401:
				filePos.Value = this.fAltitudeFilePathNamePos;
				numBytes.Value = jalreTor.__Global.SizeOfStr(255);

				break;
			case 402:
				filePos.Value = this.fNumMapsPos;
				numBytes.Value = 4;

				break;
			case 403:
				filePos.Value = this.fNumMapsPos + 4 + (iData-1) * __Global.GetRecordSize(myMapFileRec); //length of one long int
				numBytes.Value = __Global.GetRecordSize(myMapFileRec);

				break;
			case 404:
				filePos.Value = this.fNumSitesPos;
				numBytes.Value = 4;

				break;
			case 405:
				filePos.Value = this.fNumSitesPos + 4 + (iData-1) * __Global.GetRecordSize(mySiteGroupRec);
				numBytes.Value = __Global.GetRecordSize(mySiteGroupRec);

				break;
			case 406:
				filePos.Value = this.fNumCustomSitesPos;
				numBytes.Value = 4;

				break;
			case 407:
				filePos.Value = this.fNumCustomSitesPos+4 + (iData-1)*__Global.GetRecordSize(myCustomSiteRec);
				numBytes.Value = __Global.GetRecordSize(myCustomSiteRec);

				break;
			case 408:
				filePos.Value = this.fNumRoutesPos;
				numBytes.Value = 4;

				break;
			case 409:
				filePos.Value = this.fNumRoutesPos + 4+(iData-1)*__Global.GetRecordSize(myRouteDisplayRec);
				numBytes.Value = __Global.GetRecordSize(myRouteDisplayRec);

				break;
			case 410:
				filePos.Value = this.fNumRegionsPos;
				numBytes.Value = 4;

				break;
			case 411:
				filePos.Value = this.fNumRegionsPos+4+(iData-1)*__Global.GetRecordSize(myRegionDisplayRec);
				numBytes.Value = __Global.GetRecordSize(myRegionDisplayRec);

				break;
			case 412:
				filePos.Value = this.fDefaultInfoPos;
				numBytes.Value = __Global.GetRecordSize(myMapDefaultRec);

				break;
			case 413:
				filePos.Value = this.fDefaultLayerInfoPos;
				// Same 8 by 32 shape as the array MapSettingsLocals measures when placing its
				// filler.
				numBytes.Value = __Global.GetArraySize(myMapDefaultLayerArray);

				break;
			case 414:
				// Points SizeOfStr(31) bytes into the iData-th map record, at a field one
				// path-string long.
				filePos.Value = this.fMapInfoPos+(iData-1)*__Global.GetRecordSize(myMapFileRec)+jalreTor.__Global.SizeOfStr(31);
				numBytes.Value = jalreTor.__Global.SizeOfStr(255);

				break;
			case 415:
				numBytes.Value = 4;

				break;
			case 416: case 418:
				numBytes.Value = jalreTor.__Global.SizeOfStr(31);

				break;
			case 417:
				numBytes.Value = 2;

				break;
			default: 
				// Other types go to TSettingsFile, which starts from filePos -1 and the caller's
				// numBytes; its results are copied back.
				VarParameter<Integer> tempRef_filePos = new VarParameter<Integer>(filePos.Value);
				VarParameter<Integer> tempRef_numBytes = new VarParameter<Integer>(numBytes.Value);
				super.GetDataInfo((short)dataType, iData, tempRef_filePos, tempRef_numBytes);
				filePos.Value = tempRef_filePos.Value;
				numBytes.Value = tempRef_numBytes.Value;
				break;
		}

	}

	/**
	 * Instance is the shared object returned by GetMetaClass, ActualType reports TMapSettingsFile,
	 * and new__2 returns an instance that has not yet run ITMapSettingsFile.
	 */
	public static class MetaClass extends TSettingsFile.MetaClass
	{
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType() {
			return TMapSettingsFile.class;
		}

		@Override
		public Object new__2()
		{
			return new TMapSettingsFile();

		}



	}
}
