package zalraRel;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.OTRect;

import lanroRo.TByteBuffer;
import lanroRo.TRender;
import lanroRo.TStrArray;

import zalviVan.TFile;

import p030Settings.TColorHiliteDataRec;
import p030Settings.TColorHiliteToolDataRec;
import p030Settings.THiliteInfoRec;
import p030Settings.THiliteStyle;
import p030Settings.THiliteStyleArray;
import p030Settings.TPenHiliteHeaderRec;
import p030Settings.TRev1HiliteToolInfoRec;
import p030Settings.TSettingsFile;

/**
 * A highlights file (".hlt" in the Highlights folder) and everything in it: the styles, the
 * highlights of each corpus of texts, of each tool and the pen highlights of each module. The file
 * is read whole by ITColorHilite and written whole by zalraRel.__Global.SaveColorHiliteSettings.
 *
 * File layout (rev = kCurrentHiliteRev): the rev as a 4-byte int at offset 0, a THiliteInfoRec
 * header, numStyles THiliteStyle records, then per corpus a TColorHiliteDataRec, its reference
 * list (TAbsRefList), numTexts Str31 text names, numPointers verse pointers (4 bytes), numPointers
 * timestamps (8 bytes) and numHilite verse highlights; per tool a TColorHiliteToolDataRec,
 * numPointers paragraph numbers, numPointers highlight pointers, numPointers timestamps and
 * numHilite tool highlights; per pen module a TPenHiliteHeaderRec, 2 * numPointers reference
 * ints, numPointers pen pointers, numPointers timestamps and 34 * numHilite pen highlight ints.
 * Older revs: up to 2 the styles use the Rev1 style record; up to 1 the corpus and tool
 * highlights use the Rev1 records, tool headers are TRev1HiliteToolInfoRec and there are no
 * timestamps; rev 0 corpus headers use the Rev0 layout.
 */
public class TColorHilite extends TSettingsFile
{
	public static final int kCurrentHiliteRev = 3;

	public THiliteStyleArray fTheStyles;
	public int fNumStyles;
	public THiliteInfoArray<THiliteVerseInfoRec> fCorpusInfo;
	public THiliteInfoArray<THiliteToolInfoRec> fToolInfo;
	public THiliteInfoArray<THilitePenInfoRec> fPenInfo;
	public short fLastHiliteStyle1;
	public short fLastHiliteStyle2;
	public short fLastHiliteStyle3;
	public int fMaxAbsoluteStyleNum;
	public TStrArray fHiliteToolsToUpdate;
	public int fNumHiliteToolsToUpdate;

	public TColorHilite()
	{
		super();
	}

	/**
	 * Loads the highlights from theFile when one is given (it must be open), otherwise from the file
	 * theName in the Highlights folder, which is made with the default style when it does not
	 * exist yet. A file that cannot be read leaves the set empty but for the default style.
	 */
	public void ITColorHilite(String theName, TFile theFile)
	{
		boolean hasError = false;
		boolean isNewFile = false;
		VarParameter<TFile> fileParam;
		VarParameter<Boolean> errorParam;

		fTheStyles = new THiliteStyleArray();
		fNumStyles = 0;
		fCorpusInfo = new THiliteInfoArray<THiliteVerseInfoRec>();
		fToolInfo = new THiliteInfoArray<THiliteToolInfoRec>();
		fPenInfo = new THiliteInfoArray<THilitePenInfoRec>();
		fLastHiliteStyle1 = 0;
		fLastHiliteStyle2 = 0;
		fLastHiliteStyle3 = 0;
		fMaxAbsoluteStyleNum = 0;
		fHiliteToolsToUpdate = new TStrArray();
		fNumHiliteToolsToUpdate = 0;

		if (theFile != null)
			fTheFile = theFile;
		else
		{
			fileParam = new VarParameter<TFile>(fTheFile);
			// 0x20: make the file from theName in the folder; 0x40 and 0x80 as for the settings files
			hasError = !zalviVan.__Global.GetNewFileFromRefFileOK(jalreTor.__Global.UStrToStr(theName), 0, p030Settings.__Global.gHighlightsFolder, 224, fileParam);
			fTheFile = fileParam.Value;
			if (!hasError)
				isNewFile = zalviVan.__Global.GetFileWasCreated(fTheFile);
		}

		if (!hasError && !isNewFile)
		{
			errorParam = new VarParameter<Boolean>(hasError);
			ReadColorHilites(errorParam);
			hasError = errorParam.Value;
		}

		if (hasError || (fNumStyles == 0))
		{
			AddDefaultStyle();
			if (isNewFile)
			{
				errorParam = new VarParameter<Boolean>(false);
				__Global.SaveColorHiliteSettings(this, errorParam);
			}
		}
	}

	void AddDefaultStyle()
	{
		THiliteStyle aStyle = new THiliteStyle();
		aStyle.ITHiliteStyle();
		aStyle.SetToDefaultStyleForLocale("");
		fTheStyles.AddObject(aStyle);
		fNumStyles = fTheStyles.NumObjects();
		if (fMaxAbsoluteStyleNum < aStyle.absStyleNum)
			fMaxAbsoluteStyleNum = aStyle.absStyleNum;
		if (fLastHiliteStyle1 <= 0)
			fLastHiliteStyle1 = 1;
	}

	TByteBuffer ReadBuffer(int hSize, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		TByteBuffer aByteBuff = new TByteBuffer();
		aByteBuff.ITByteBuffer(hSize);
		if (hSize > 0)
			fTheFile.PosReadBytes(aByteBuff, -1, hSize, true, hasError);
		return aByteBuff;
	}

	/**
	 * Reads the whole file from its start, in the order described for the class.
	 */
	void ReadColorHilites(@ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int revNumber;
		boolean doSwap;
		int hSize, n;
		TByteBuffer aByteBuff;
		VarParameter<Integer> offset;
		VarParameter<Integer> revParam;
		THiliteInfoRec hiliteInfo;
		THiliteStyle aStyle;

		doSwap = zalviVan.__Global.DoEndianSwap(fTheFile);
		revParam = new VarParameter<Integer>(0);
		fTheFile.PosReadLongInt(revParam, 0, true, hasError);
		revNumber = revParam.Value;
		if (!hasError.Value)
			hasError.Value = (revNumber < 0) || (revNumber > GetMaxRevNumber());

		hiliteInfo = new THiliteInfoRec();
		hiliteInfo.ITHiliteInfoRec();
		if (!hasError.Value)
		{
			hSize = hiliteInfo.SizeOfRec();
			aByteBuff = ReadBuffer(hSize, hasError);
			offset = new VarParameter<Integer>(0);
			if (!hasError.Value)
				hiliteInfo.GetFromByteBuffer(aByteBuff, offset, doSwap);
			aByteBuff.Free();
		}
		if (!hasError.Value)
		{
			fLastHiliteStyle1 = hiliteInfo.lastHiliteStyle1;
			fLastHiliteStyle2 = hiliteInfo.lastHiliteStyle2;
			fLastHiliteStyle3 = hiliteInfo.lastHiliteStyle3;
			fMaxAbsoluteStyleNum = hiliteInfo.maxAbsoluteStyleNum;
			n = hiliteInfo.numStyles;
			if (n > 0)
			{
				aStyle = new THiliteStyle();
				aStyle.ITHiliteStyle();
				if (revNumber <= 2)
					hSize = aStyle.SizeOfRev1Rec() * n;
				else
					hSize = aStyle.SizeOfRec() * n;
				aStyle.Free();
				aByteBuff = ReadBuffer(hSize, hasError);
				offset = new VarParameter<Integer>(0);
				for (int j = 1; (j <= n) && !hasError.Value; j++)
				{
					aStyle = new THiliteStyle();
					aStyle.ITHiliteStyle();
					if (revNumber <= 2)
						aStyle.GetFromRev1ByteBuffer(aByteBuff, offset, doSwap);
					else
						aStyle.GetFromByteBuffer(aByteBuff, offset, doSwap);
					fTheStyles.AddObject(aStyle);
					if (aStyle.absStyleNum > fMaxAbsoluteStyleNum)
						fMaxAbsoluteStyleNum = aStyle.absStyleNum;
				}
				aByteBuff.Free();
				fNumStyles = fTheStyles.NumObjects();
			}
		}
		for (int i = 1; (i <= hiliteInfo.numCorpus) && !hasError.Value; i++)
			ReadSingleCorpus(revNumber, doSwap, hasError);
		for (int i = 1; (i <= hiliteInfo.numTools) && !hasError.Value; i++)
			ReadSingleTool(revNumber, doSwap, hasError);
		for (int i = 1; (i <= hiliteInfo.nPenStyleModules) && !hasError.Value; i++)
			ReadSinglePenModule(doSwap, hasError);
		hiliteInfo.Free();
		if ((fLastHiliteStyle1 < 1) || (fLastHiliteStyle1 > fNumStyles))
			fLastHiliteStyle1 = (short)((fNumStyles > 0) ? 1 : 0);
	}

	void ReadSingleCorpus(int revNumber, boolean doSwap, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		THiliteVerseInfoRec textHiliteInfo;
		TColorHiliteDataRec fHiliteInfo;
		TByteBuffer aByteBuff;
		VarParameter<Integer> offset;

		textHiliteInfo = new THiliteVerseInfoRec();
		textHiliteInfo.ITHiliteVerseInfoRec();
		fHiliteInfo = textHiliteInfo.fHiliteInfo;
		offset = new VarParameter<Integer>(0);
		if (revNumber == 0)
		{
			aByteBuff = ReadBuffer(fHiliteInfo.SizeOfRev0Rec(), hasError);
			if (!hasError.Value)
				fHiliteInfo.GetFromRev0ByteBuffer(aByteBuff, offset, doSwap);
		}
		else
		{
			aByteBuff = ReadBuffer(fHiliteInfo.SizeOfRec(), hasError);
			if (!hasError.Value)
				fHiliteInfo.GetFromByteBuffer(aByteBuff, offset, doSwap);
		}
		aByteBuff.Free();
		if (!hasError.Value)
			hasError.Value = (fHiliteInfo.numTexts < 0) || (fHiliteInfo.numPointers < 0) || (fHiliteInfo.numHilite < 0) || (fHiliteInfo.numHilite > 5000000);
		if (!hasError.Value)
			textHiliteInfo.fAbsRefList.RecallAbsRefList(fTheFile, revNumber <= 1, hasError);
		if (!hasError.Value && (fHiliteInfo.numTexts > 0))
		{
			VarParameter<TStrArray> textsParam = new VarParameter<TStrArray>(textHiliteInfo.fTheTexts);
			zalviVan.__Global.FillStrArrayFromFile(fTheFile, textsParam, -1, fHiliteInfo.numTexts, jalreTor.__Global.SizeOfStr(31), hasError);
			textHiliteInfo.fTheTexts = textsParam.Value;
		}
		if (!hasError.Value)
			zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, textHiliteInfo.fVersePtrs, -1, 1, fHiliteInfo.numPointers, hasError);
		if (!hasError.Value)
			ReadTimeStamps(textHiliteInfo.fVerseTimeStamps, fHiliteInfo.numPointers, revNumber, hasError);
		if (!hasError.Value)
		{
			if (revNumber <= 1)
				textHiliteInfo.fVerseHiliteInfo.ReadRev1VerseHilitesFromFile(fTheFile, fHiliteInfo.numHilite, hasError);
			else
				textHiliteInfo.fVerseHiliteInfo.ReadVerseHilitesFromFile(fTheFile, fHiliteInfo.numHilite, hasError);
		}
		if (!hasError.Value)
			fCorpusInfo.AddObject(textHiliteInfo);
		else
			textHiliteInfo.Free();
	}

	void ReadSingleTool(int revNumber, boolean doSwap, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		THiliteToolInfoRec hiliteToolInfo;
		TColorHiliteToolDataRec fHiliteInfo;
		TRev1HiliteToolInfoRec rev1Info;
		TByteBuffer aByteBuff;
		VarParameter<Integer> offset;

		hiliteToolInfo = new THiliteToolInfoRec();
		hiliteToolInfo.ITHiliteToolInfoRec();
		fHiliteInfo = hiliteToolInfo.fHiliteInfo;
		offset = new VarParameter<Integer>(0);
		if (revNumber <= 1)
		{
			rev1Info = new TRev1HiliteToolInfoRec();
			rev1Info.ITRev1HiliteToolInfoRec();
			aByteBuff = ReadBuffer(rev1Info.SizeOfRec(), hasError);
			if (!hasError.Value)
			{
				rev1Info.GetFromByteBuffer(aByteBuff, offset, doSwap);
				fHiliteInfo.toolName = rev1Info.toolName;
				fHiliteInfo.numPointers = rev1Info.numPointers;
				fHiliteInfo.numHilite = rev1Info.numHilite;
			}
			rev1Info.Free();
		}
		else
		{
			aByteBuff = ReadBuffer(fHiliteInfo.SizeOfRec(), hasError);
			if (!hasError.Value)
				fHiliteInfo.GetFromByteBuffer(aByteBuff, offset, doSwap);
		}
		aByteBuff.Free();
		if (!hasError.Value)
			hasError.Value = (fHiliteInfo.numPointers < 0) || (fHiliteInfo.numHilite < 0) || (fHiliteInfo.numHilite > 5000000);
		if (!hasError.Value)
			zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, hiliteToolInfo.fParagraphs, -1, 1, fHiliteInfo.numPointers, hasError);
		if (!hasError.Value)
			zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, hiliteToolInfo.fToolPtrs, -1, 1, fHiliteInfo.numPointers, hasError);
		if (!hasError.Value)
			ReadTimeStamps(hiliteToolInfo.fTimeStamps, fHiliteInfo.numPointers, revNumber, hasError);
		if (!hasError.Value)
		{
			if (revNumber <= 1)
				hiliteToolInfo.fToolHiliteInfo.ReadRev1ToolHilitesFromFile(fTheFile, fHiliteInfo.numHilite, hasError);
			else
				hiliteToolInfo.fToolHiliteInfo.ReadToolHilitesFromFile(fTheFile, fHiliteInfo.numHilite, hasError);
		}
		if (!hasError.Value)
			fToolInfo.AddObject(hiliteToolInfo);
		else
			hiliteToolInfo.Free();
	}

	void ReadSinglePenModule(boolean doSwap, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		THilitePenInfoRec penHiliteInfo;
		TPenHiliteHeaderRec fHiliteInfo;
		TByteBuffer aByteBuff;
		VarParameter<Integer> offset;

		penHiliteInfo = new THilitePenInfoRec();
		penHiliteInfo.ITHilitePenInfoRec();
		fHiliteInfo = penHiliteInfo.fHiliteInfo;
		offset = new VarParameter<Integer>(0);
		aByteBuff = ReadBuffer(fHiliteInfo.SizeOfRec(), hasError);
		if (!hasError.Value)
			fHiliteInfo.GetFromByteBuffer(aByteBuff, offset, doSwap);
		aByteBuff.Free();
		if (!hasError.Value)
			hasError.Value = (fHiliteInfo.numPointers < 0) || (fHiliteInfo.numHilite < 0) || (fHiliteInfo.numHilite > 5000000);
		if (!hasError.Value)
			zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, penHiliteInfo.fTheRefs, -1, 1, fHiliteInfo.numPointers * __Global.kNumLongIntInPenRef, hasError);
		if (!hasError.Value)
			zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, penHiliteInfo.fPenPtrs, -1, 1, fHiliteInfo.numPointers, hasError);
		if (!hasError.Value)
			ReadTimeStamps(penHiliteInfo.fTimeStamps, fHiliteInfo.numPointers, kCurrentHiliteRev, hasError);
		if (!hasError.Value)
			zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, penHiliteInfo.fPenHiliteInfo, -1, 1, fHiliteInfo.numHilite * 34, hasError);
		if (!hasError.Value)
			fPenInfo.AddObject(penHiliteInfo);
		else
			penHiliteInfo.Free();
	}

	/**
	 * Files before rev 2 keep no timestamps; their entries get 0, older than any sync.
	 */
	void ReadTimeStamps(lanroRo.TDoubleArray theTimeStamps, int numItems, int revNumber, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		if (revNumber <= 1)
		{
			for (int j = 1; j <= numItems; j++)
				theTimeStamps.AddDouble(0);
		}
		else if (numItems > 0)
			zalviVan.__Global.FillDoubleArrayFromFile(fTheFile, theTimeStamps, -1, 1, numItems, hasError);
	}

	@Override
	public void Free()
	{
		if (fTheStyles != null)
		{
			for (int i = 1; i <= fTheStyles.NumObjects(); i++)
			{
				if (fTheStyles.GetObject(i) != null)
					fTheStyles.GetObject(i).Free();
			}
			fTheStyles.Free();
		}
		if (fCorpusInfo != null)
			fCorpusInfo.Free();
		if (fToolInfo != null)
			fToolInfo.Free();
		if (fPenInfo != null)
			fPenInfo.Free();
		if (fHiliteToolsToUpdate != null)
			fHiliteToolsToUpdate.Free();
		fTheStyles = null;
		fCorpusInfo = null;
		fToolInfo = null;
		fPenInfo = null;
		fHiliteToolsToUpdate = null;
		super.Free();
	}

	/**
	 * The rev a file is written in.
	 */
	@Override
	public int GetRevNumber()
	{
		return kCurrentHiliteRev;
	}

	/**
	 * The newest rev this program reads.
	 */
	public int GetMaxRevNumber()
	{
		return kCurrentHiliteRev;
	}

	public int NumCorpus()
	{
		return (fCorpusInfo != null) ? fCorpusInfo.NumObjects() : 0;
	}

	public int NumTools()
	{
		return (fToolInfo != null) ? fToolInfo.NumObjects() : 0;
	}

	public int NumPenModules()
	{
		return (fPenInfo != null) ? fPenInfo.NumObjects() : 0;
	}

	/**
	 * Looks a name up for the search commands: a style name gives that style's absolute number in
	 * theStyleIndex, a symbol name (string list 8100) gives minus the symbol's number in
	 * theIconIndex, and "*" gives 32767 (every style). Names are compared without case; both stay 0
	 * when nothing matches.
	 */
	public void GetStyleNumber(String styleName, @ValueTypeParameter VarParameter<Short> theStyleIndex, @ValueTypeParameter VarParameter<Short> theIconIndex)
	{
		final int kNumWatermarks = 130;
		String theName;
		int i;

		theStyleIndex.Value = (short)0;
		theIconIndex.Value = (short)0;
		theName = (styleName != null) ? styleName.trim() : "";
		if (RemObjects.Elements.System.__Global.op_Equality(theName, "*"))
			theStyleIndex.Value = (short)32767;
		else
		{
			i = 0;
			while ((i < fNumStyles) && (theStyleIndex.Value == 0))
			{
				i++;
				if (lanroRo.__Global.StringsAreEqualU(fTheStyles.GetObject(i).name, theName, false, false))
					theStyleIndex.Value = (short)fTheStyles.GetObject(i).absStyleNum;
			}
			i = 0;
			while ((i < kNumWatermarks) && (theIconIndex.Value == 0))
			{
				i++;
				if (lanroRo.__Global.StringsAreEqualU(lanroRo.__Global.GetResourceString((short)8100, (short)i), theName, false, false))
					theIconIndex.Value = (short)-i;
			}
		}
	}

	/**
	 * Draws theStyle's colour in theRect, whose text sits on baseLine. vPattern says which part of
	 * the line is covered: 1 a thin underline, 2 a thick underline, 3 the lower half, 5 a frame,
	 * 6 a line through the text, anything else the whole rect. hPattern says how lines are drawn:
	 * 1 solid, 2 dashed, 3 dotted; fills are solid.
	 */
	public void DrawColorPattern(TRender inRender, THiliteStyle theStyle, int baseLine, OTRect theRect)
	{
		OTColor theColor;
		int theTop, theBottom, theHeight, thinLine, thickLine;
		OTRect drawRect;
		boolean isLine;

		if ((inRender == null) || (theStyle == null) || (theRect == null))
			return;
		theTop = theRect.topL;
		theBottom = theRect.bottomL;
		theHeight = theBottom - theTop;
		if ((theHeight <= 0) || (theRect.rightL <= theRect.leftL))
			return;
		thinLine = Math.max(1, theHeight / 16);
		thickLine = Math.max(2, theHeight / 8);
		drawRect = (OTRect) theRect.clone();
		isLine = true;
		switch (theStyle.vPattern)
		{
			case 1:
				drawRect.topL = Math.min(baseLine + 1, theBottom - thinLine);
				drawRect.bottomL = drawRect.topL + thinLine;
				break;
			case 2:
				drawRect.topL = Math.min(baseLine + 1, theBottom - thickLine);
				drawRect.bottomL = drawRect.topL + thickLine;
				break;
			case 3:
				drawRect.topL = theTop + theHeight / 2;
				isLine = false;
				break;
			case 5:
				break;
			case 6:
				drawRect.topL = baseLine - (baseLine - theTop) / 3 - thinLine / 2;
				drawRect.bottomL = drawRect.topL + thinLine;
				break;
			default:
				isLine = false;
				break;
		}

		inRender.SaveRenderState();
		// the pen takes its width when the colour is set
		if (theStyle.vPattern == 5)
			inRender.SetPenSize((short)thinLine, (short)thinLine);
		theColor = theStyle.GetTheColor();
		inRender.SetForeColor(theColor);
		if (theStyle.vPattern == 5)
		{
			if (theStyle.hPattern <= 1)
				inRender.DoFrameOTRect(drawRect);
			else
			{
				DrawBrokenBar(inRender, theStyle.hPattern, theRect.leftL, theRect.rightL, theTop, theTop + thinLine, thinLine);
				DrawBrokenBar(inRender, theStyle.hPattern, theRect.leftL, theRect.rightL, theBottom - thinLine, theBottom, thinLine);
				DrawBrokenBarV(inRender, theStyle.hPattern, theRect.leftL, theRect.leftL + thinLine, theTop, theBottom, thinLine);
				DrawBrokenBarV(inRender, theStyle.hPattern, theRect.rightL - thinLine, theRect.rightL, theTop, theBottom, thinLine);
			}
			inRender.SetPenNormal();
		}
		else if (isLine && (theStyle.hPattern > 1))
			DrawBrokenBar(inRender, theStyle.hPattern, drawRect.leftL, drawRect.rightL, drawRect.topL, drawRect.bottomL, drawRect.bottomL - drawRect.topL);
		else
			inRender.DoPaintOTRect(drawRect);
		inRender.RestoreRenderState();
	}

	/**
	 * A horizontal bar from left to right cut into dashes (hPattern 2: dash 3, gap 2 line widths)
	 * or dots (3: dot and gap 1 line width).
	 */
	static void DrawBrokenBar(TRender inRender, int hPattern, int left, int right, int top, int bottom, int lineWidth)
	{
		int onLength = (hPattern == 2) ? 3 * lineWidth : lineWidth;
		int offLength = (hPattern == 2) ? 2 * lineWidth : lineWidth;
		OTRect aRect = new OTRect();
		aRect.topL = top;
		aRect.bottomL = bottom;
		for (int h = left; h < right; h += onLength + offLength)
		{
			aRect.leftL = h;
			aRect.rightL = Math.min(h + onLength, right);
			inRender.DoPaintOTRect((OTRect) aRect.clone());
		}
	}

	static void DrawBrokenBarV(TRender inRender, int hPattern, int left, int right, int top, int bottom, int lineWidth)
	{
		int onLength = (hPattern == 2) ? 3 * lineWidth : lineWidth;
		int offLength = (hPattern == 2) ? 2 * lineWidth : lineWidth;
		OTRect aRect = new OTRect();
		aRect.leftL = left;
		aRect.rightL = right;
		for (int v = top; v < bottom; v += onLength + offLength)
		{
			aRect.topL = v;
			aRect.bottomL = Math.min(v + onLength, bottom);
			inRender.DoPaintOTRect((OTRect) aRect.clone());
		}
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return MetaClass.Instance;
	}

	public static class MetaClass extends TSettingsFile.MetaClass
	{
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass()
		{
		}

		@Override
		public Class ActualType()
		{
			return TColorHilite.class;
		}

		@Override
		public Object new__2()
		{
			return new TColorHilite();
		}
	}
}
