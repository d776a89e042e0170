package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import zenroVio.TCharArray;

import lanroRo.TByteBuffer;
import lanroRo.TLongIntArray;

import zalviVan.TFile;

import torteRix.TAccordPic;

import p100Text.TTabTableArray;

import p205Version.TDisplayList;

/**
 * The text of a tool: the paragraphs of TDisplayList, followed by the tool's tab tables (a 4-byte
 * count and the tables, 68 bytes each with large tab tables, 24 bytes otherwise), then, when the
 * tool has pictures, the pictures, when it has thumbnails, the thumbnails, and, with external
 * links, the external link strings. Pictures and thumbnails are each stored as a 4-byte count, a
 * table of cumulative byte counts (4 bytes per item), a 4-byte total and the bytes; a picture is
 * an image file (PNG or JPEG). The strings are a 4-byte count and fixed str[127] records, as
 * oblaRex.GetExternalLinkTextOK reads them.
 */
public class THelpsDisplayList extends TDisplayList
{
	public int fNumTabs;
	public TTabTableArray fTheTabs;
	public int fNumPictures;
	public TLongIntArray fPicturePtrs;
	public int fPictureFPos;
	public int fNumThumbnails;
	public TLongIntArray fThumbnailPtrs;
	public int fThumbnailFPos;
	public int fNumExternalHyper;
	public int fExternalHyperFPos;

	public THelpsDisplayList(TFile aFile, THelpsVersion fromVersion, boolean justifyLines, boolean hasPictures, boolean hasThumbnails, boolean doExternalToolLinks, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		super(aFile, fromVersion, hasError);
		fNumTabs = 0;
		fTheTabs = new TTabTableArray();
		fNumPictures = 0;
		fPicturePtrs = new TLongIntArray();
		fPictureFPos = 0;
		fNumThumbnails = 0;
		fThumbnailPtrs = new TLongIntArray();
		fThumbnailFPos = 0;
		fNumExternalHyper = 0;
		fExternalHyperFPos = 0;
		if (!hasError.Value)
		{
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
			fNumTabs = zalviVan.__Global.ReadLongInt(aFile, readErr);
			hasError.Value = readErr.Value;
			if (fNumTabs < 0)
			{
				hasError.Value = true;
				fNumTabs = 0;
			}
			if (!hasError.Value && fNumTabs > 0)
			{
				if (fromVersion.fHasLargeTabTable)
					fTheTabs.FillArrayFromFile(aFile, fNumTabs, zalviVan.__Global.DoEndianSwap(aFile));
				else
					fTheTabs.FillArrayFromRev0File(aFile, fNumTabs, zalviVan.__Global.DoEndianSwap(aFile));
			}
		}
		if (justifyLines && !hasError.Value)
		{
			// one justify value per paragraph (see TDisplayList.GetJustifyInfo)
			fJustifyInfo = new TLongIntArray();
			VarParameter<Boolean> readErr = new VarParameter<Boolean>(false);
			zalviVan.__Global.FillLongIntArrayFromFile(aFile, fJustifyInfo, -1, 1, fNVerses, readErr);
			hasError.Value = readErr.Value;
		}
		VarParameter<Integer> nItems = new VarParameter<Integer>(0);
		VarParameter<Integer> itemsFPos = new VarParameter<Integer>(0);
		if (hasPictures && !hasError.Value)
		{
			ReadBlockSection(aFile, fPicturePtrs, nItems, itemsFPos, hasError);
			fNumPictures = nItems.Value;
			fPictureFPos = itemsFPos.Value;
		}
		if (hasThumbnails && !hasError.Value)
		{
			ReadBlockSection(aFile, fThumbnailPtrs, nItems, itemsFPos, hasError);
			fNumThumbnails = nItems.Value;
			fThumbnailFPos = itemsFPos.Value;
		}
		if (doExternalToolLinks && !hasError.Value)
		{
			zalviVan.__Global.DoTFileLoadAdvance(aFile, (short)jalreTor.__Global.SizeOfStr(127), nItems, itemsFPos, hasError);
			fNumExternalHyper = nItems.Value;
			fExternalHyperFPos = itemsFPos.Value;
		}
	}

	/**
	 * A block section: the item count, the cumulative byte counts, the total and the bytes, which
	 * are skipped.
	 */
	void ReadBlockSection(TFile aFile, TLongIntArray thePtrs, @ValueTypeParameter VarParameter<Integer> nItems, @ValueTypeParameter VarParameter<Integer> itemsFPos, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		VarParameter<Boolean> readErr = new VarParameter<Boolean>(hasError.Value);
		nItems.Value = zalviVan.__Global.ReadLongInt(aFile, readErr);
		hasError.Value = readErr.Value;
		if (nItems.Value < 0)
		{
			hasError.Value = true;
			nItems.Value = 0;
		}
		itemsFPos.Value = 0;
		if (!hasError.Value)
		{
			readErr = new VarParameter<Boolean>(hasError.Value);
			zalviVan.__Global.FillLongIntArrayFromFile(aFile, thePtrs, -1, 1, nItems.Value, readErr);
			hasError.Value = readErr.Value;
		}
		if (!hasError.Value)
		{
			VarParameter<Integer> countRef = new VarParameter<Integer>(0);
			readErr = new VarParameter<Boolean>(hasError.Value);
			zalviVan.__Global.DoTFileLoadAdvance(aFile, (short)1, countRef, itemsFPos, readErr);
			hasError.Value = readErr.Value;
		}
	}

	/**
	 * Reads item itemNum (1-based) of a block section into a byte buffer.
	 */
	TByteBuffer ReadBlockItem(TLongIntArray thePtrs, int numItems, int itemsFPos, int itemNum, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		TByteBuffer aByteBuff = null;
		hasError.Value = itemNum < 1 || itemNum > numItems;
		if (!hasError.Value)
		{
			int firstByte = itemNum > 1 ? thePtrs.LongIntAtIndex(itemNum - 1) : 0;
			int numBytes = thePtrs.LongIntAtIndex(itemNum) - firstByte;
			hasError.Value = numBytes <= 0;
			if (!hasError.Value)
			{
				aByteBuff = new TByteBuffer();
				aByteBuff.ITByteBuffer(numBytes);
				zalviVan.__Global.SetPositionMode(fTheFile, (short)-1);
				VarParameter<Boolean> readErr = new VarParameter<Boolean>(false);
				fTheFile.PosReadBytes(aByteBuff, itemsFPos + firstByte, numBytes, true, readErr);
				hasError.Value = readErr.Value;
			}
		}
		return aByteBuff;
	}

	TAccordPic BytesToPicture(TByteBuffer aByteBuff)
	{
		int numBytes = aByteBuff.Count();
		byte[] theBytes = new byte[numBytes];
		for (int iByte = 0; iByte < numBytes; iByte++)
			theBytes[iByte] = aByteBuff.GetByte(iByte);
		Bitmap theBitmap = BitmapFactory.decodeByteArray(theBytes, 0, numBytes);
		return theBitmap == null ? null : new TAccordPic(theBitmap);
	}

	/**
	 * Picture pictNum of the tool.
	 */
	public void FillPicture(VarParameter<TAccordPic> thePicture, int pictNum, boolean useThumbnailSize, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		thePicture.Value = null;
		TByteBuffer aByteBuff = ReadBlockItem(fPicturePtrs, fNumPictures, fPictureFPos, pictNum, hasError);
		if (!hasError.Value)
		{
			thePicture.Value = BytesToPicture(aByteBuff);
			hasError.Value = thePicture.Value == null;
		}
		if (aByteBuff != null)
			aByteBuff.Free();
	}

	/**
	 * The thumbnail of picture pictNum.
	 */
	public void FillThumbnail(VarParameter<TAccordPic> thePicture, int pictNum, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		thePicture.Value = null;
		TByteBuffer aByteBuff = ReadBlockItem(fThumbnailPtrs, fNumThumbnails, fThumbnailFPos, pictNum, hasError);
		if (!hasError.Value)
		{
			thePicture.Value = BytesToPicture(aByteBuff);
			hasError.Value = thePicture.Value == null;
		}
		if (aByteBuff != null)
			aByteBuff.Free();
	}

	/**
	 * External link string linkNum (1-based): "module,field,argument" for a link to another
	 * module, the address for a web link, the file name for a resource file.
	 */
	public void GetExternalHyperString(int linkNum, VarParameter<String> sLink, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		sLink.Value = "";
		hasError.Value = linkNum < 1 || linkNum > fNumExternalHyper;
		if (!hasError.Value)
		{
			TCharArray theChars = new TCharArray(jalreTor.__Global.SizeOfStr(127));
			zalviVan.__Global.FillCharArrayFromFile(fTheFile, theChars, fExternalHyperFPos + jalreTor.__Global.SizeOfStr(127) * (linkNum - 1), 0, jalreTor.__Global.SizeOfStr(127), hasError);
			sLink.Value = zenroVio.__Global.StrXXTypeToString(theChars, 127);
			theChars.Free();
		}
	}

	/** As TDisplayList.GetJustifyInfo, with this tool's tab tables. */
	@Override
	public void GetJustifyInfo(int index, @ValueTypeParameter VarParameter<Integer> theJustify, @ValueTypeParameter VarParameter<Integer> numTabs, VarParameter<TTabTableArray> theTabs, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		super.GetJustifyInfo(index, theJustify, numTabs, theTabs, hasError);
		numTabs.Value = fNumTabs;
		theTabs.Value = fTheTabs;
	}

	@Override
	public void Free()
	{
		if (fTheTabs != null)
		{
			fTheTabs.Clear();
			fTheTabs = null;
		}
		if (fPicturePtrs != null)
		{
			fPicturePtrs.Clear();
			fPicturePtrs = null;
		}
		if (fThumbnailPtrs != null)
		{
			fThumbnailPtrs.Clear();
			fThumbnailPtrs = null;
		}
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return THelpsDisplayList.MetaClass.Instance;
	}

	public static class MetaClass extends TDisplayList.MetaClass
	{
		public static final THelpsDisplayList.MetaClass Instance = new THelpsDisplayList.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return THelpsDisplayList.class;
		}

		public Object new_(TFile aFile, THelpsVersion fromVersion, boolean justifyLines, boolean hasPictures, boolean hasThumbnails, boolean doExternalToolLinks, @ValueTypeParameter VarParameter<Boolean> hasError)
		{
			VarParameter<Boolean> tempErr = new VarParameter<Boolean>(hasError.Value);
			THelpsDisplayList returnValue = new THelpsDisplayList(aFile, fromVersion, justifyLines, hasPictures, hasThumbnails, doExternalToolLinks, tempErr);
			hasError.Value = tempErr.Value;
			return returnValue;
		}
	}
}
