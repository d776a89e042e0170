/*
 * Writes the initial contents of a newly created map settings file through its owning
 * TMapSettingsFile. For every section it lays down a zero count and a blank record area at the
 * offsets the owner computed. fillInitialFile writes the sections in file order, then calls
 * writeFiller and flushes the file. Every step after the first write runs only while hasError is
 * still false, so the first failure stops all later writes. The owner's position fields must be
 * set before either method is called.
 */
package p030Settings;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

final class MapSettingsLocals
{

	/**
	 * Owning settings file; its fTheFile, position fields and WriteDataType are used for every
	 * write here.
	 */
	public TMapSettingsFile owner;
	/**
	 * Used here only for its size, which places the filler just past the default layer block; the
	 * owner sets it to 8 by 32 bytes, the same shape GetDataInfo measures for data type 413.
	 */
	public byte[][] myMapDefaultLayerArray;
	/**
	 * Also used only for its size: the filler length is 20 times the byte size of this 30-int
	 * array.
	 */
	public int[] myReservedBlock;

	/**
	 * Writes twenty zeroed rows of thirty ints starting at fDefaultLayerInfoPos plus the size of
	 * myMapDefaultLayerArray.
	 */
	void writeFiller(@ValueTypeParameter VarParameter<Boolean> hasError)
	{

		int theFilePos = 0; //LongInt;
		int[][] theReservedBlock = new int[20][30];
		short theNumTimes = 0; //integer;
		short theXInt = 0; //Integer;

		theFilePos = this.owner.fDefaultLayerInfoPos+__Global.GetArraySize(this.myMapDefaultLayerArray);

		theNumTimes = 20;
		for (theXInt = 1; theXInt <= theNumTimes; theXInt++)
		{
			theReservedBlock[theXInt - 1] = new int[30];
		}

		// The length passed is 20 times the byte size of one 30-int row, matching the 20 rows of
		// theReservedBlock.
		this.owner.fTheFile.PosWriteFile(jalreTor.__Global.ToByteBuffer(theReservedBlock), theFilePos, 20*__Global.GetArraySize(this.myReservedBlock), false, hasError);

	}

	/**
	 * The owner calls this only when its file was just created.
	 */
	void fillInitialFile(@ValueTypeParameter VarParameter<Boolean> hasError)
	{
		byte[][] theDefaultLayer = new byte[8][32];
		int theFilePos = 0; //longint;
		int theXInt = 0; //integer;
		MapFileRec myMapFileRec = null;
		SiteGroupRec mySiteGroupRec = null;
		CustomSiteRec myCustomSiteRec = null;
		RouteDisplayRec myRouteDisplayRec = null;
		RegionDisplayRec myRegionDisplayRec = null;
		int theRevNumber = 0; //Integer;


		int ThrowAway = 0; //Integer;

		// The revision written here as data type 0 is what CheckVersionNumber later reads back.
		theRevNumber = this.owner.GetRevNumber();

		MapDefaultRec theDefault = new MapDefaultRec();

		// ThrowAway stays 0, so every count written below, for data types 402 to 410 and for each
		// overlay, starts its section empty.
		ThrowAway = 0;

		VarParameter tempRef_theDefaultLayer = new VarParameter(theDefaultLayer);
		__Global.InitMapDefaultLayerRec(tempRef_theDefaultLayer);
		theDefaultLayer = (byte[][])tempRef_theDefaultLayer.Value;

		this.owner.WriteDataType((short)0, 0, jalreTor.__Global.ToByteBuffer(theRevNumber), false, hasError);


		if (!hasError.Value)
		{
			// Blanks two consecutive path-string slots from fDataFilePathNamePos, which covers the
			// data file path and the altitude path the owner placed right after it; as in every
			// WriteBlanks call here, the size passed is one less than the item size.
			__Global.WriteBlanks(this.owner.fTheFile, (short)(jalreTor.__Global.SizeOfStr(255)-1), (short)2, this.owner.fDataFilePathNamePos, hasError);

		}


		if (!hasError.Value)
		{
			this.owner.WriteDataType((short)402, 0, jalreTor.__Global.ToByteBuffer(ThrowAway), false, hasError);

		}


		if (!hasError.Value)
		{
			// Fifty map records follow the map count, matching the 50 the owner reserves when
			// computing fNumSitesPos.
			__Global.WriteBlanks(this.owner.fTheFile, (short)(__Global.GetRecordSize(myMapFileRec)-1), (short)50, this.owner.fMapInfoPos, hasError);

		}


		if (!hasError.Value)
		{
			this.owner.WriteDataType((short)404, 0, jalreTor.__Global.ToByteBuffer(ThrowAway), false, hasError);

		}


		if (!hasError.Value)
		{
			// The +4 skips the site count just written, so the 200 records start where GetDataInfo
			// places record 1 of data type 405.
			__Global.WriteBlanks(this.owner.fTheFile, (short)(__Global.GetRecordSize(mySiteGroupRec)-1), (short)200, this.owner.fNumSitesPos+4, hasError);

		}


		if (!hasError.Value)
		{
			this.owner.WriteDataType((short)406, 0, jalreTor.__Global.ToByteBuffer(ThrowAway), false, hasError);

		}


		if (!hasError.Value)
		{
			__Global.WriteBlanks(this.owner.fTheFile, (short)(__Global.GetRecordSize(myCustomSiteRec)-1), (short)200, this.owner.fNumCustomSitesPos+4, hasError);

		}


		if (!hasError.Value)
		{
			this.owner.WriteDataType((short)408, 0, jalreTor.__Global.ToByteBuffer(ThrowAway), false, hasError);

		}


		if (!hasError.Value)
		{
			__Global.WriteBlanks(this.owner.fTheFile, (short)(__Global.GetRecordSize(myRouteDisplayRec)-1), (short)200, this.owner.fNumRoutesPos+4, hasError);

		}


		if (!hasError.Value)
		{
			this.owner.WriteDataType((short)410, 0, jalreTor.__Global.ToByteBuffer(ThrowAway), false, hasError);

		}


		if (!hasError.Value)
		{
			__Global.WriteBlanks(this.owner.fTheFile, (short)(__Global.GetRecordSize(myRegionDisplayRec)-1), (short)200, this.owner.fNumRegionsPos+4, hasError);

		}


		// overlay blocks 2..4
		for (theXInt = 2; theXInt <= 4; theXInt++)
		{
			// Each overlay block is a 4-byte zero count, 100 strings of SizeOfStr(31), 100
			// two-byte items and 200 more such strings: SizeOfStr(31)*300 + 4 + 200 bytes, the
			// block size the owner uses to space the overlay positions. An error in one block
			// breaks out before the next.
			if (hasError.Value)
			{
				break;
			}

			this.owner.fTheFile.PosWriteFile(jalreTor.__Global.ToByteBuffer(ThrowAway), this.owner.fOverlaysPos_0Base[theXInt  - 1], 4, false, hasError);


			theFilePos = this.owner.fOverlaysPos_0Base[theXInt  - 1]+4; // skip the count

			if (!hasError.Value)
			{
				__Global.WriteBlanks(this.owner.fTheFile, (short)(jalreTor.__Global.SizeOfStr(31)-1), (short)100, theFilePos, hasError);

			}


			// For example, if SizeOfStr(31) were 32, this would advance 3200 bytes past the first
			// strings.
			theFilePos = theFilePos+100 * jalreTor.__Global.SizeOfStr(31);

			if (!hasError.Value)
			{
				__Global.WriteBlanks(this.owner.fTheFile, (short)1, (short)100, theFilePos, hasError);

			}


			// Skips the 100 two-byte items just blanked.
			theFilePos = theFilePos+100 * 2;

			if (!hasError.Value)
			{
				__Global.WriteBlanks(this.owner.fTheFile, (short)(jalreTor.__Global.SizeOfStr(31)-1), (short)200, theFilePos, hasError);

			}


		}


		if (!hasError.Value)
		{
			// The default record goes out as freshly constructed, and the layer array as
			// InitMapDefaultLayerRec set it up above.
			this.owner.WriteDataType((short)412, 0, __Global.GetByteBufferFromMapDefaultRec(theDefault), false, hasError);

		}


		if (!hasError.Value)
		{
			this.owner.WriteDataType((short)413, 0, __Global.GetByteBufferFromMapDefaultLayerArray_0Base(theDefaultLayer), false, hasError);

		}


		if (!hasError.Value)
		{
			// The filler goes last because its position is derived from the end of the default
			// layer block.
			this.writeFiller(hasError);
		}


		if (!hasError.Value)
		{
			// The file is flushed only when every earlier write succeeded.
			zalviVan.__Global.FlushTFile(this.owner.fTheFile);

		}


	}

}
