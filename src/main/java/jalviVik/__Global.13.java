package jalviVik;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import java.nio.ByteBuffer;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.RGBColor;

import zalviVan.TFile;
import p030Settings.UserDefaultRec;
import p030Settings.VerseDisplayRec;

import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;
import evvoVio.TProtoWordList;
import p205Version.TAbsRefList;

public class __Global {	
	/**
	 * Counts up the total number of words in all paragraphs of a given article.
	 * The count starts at 1.
	 */
	public static void GetNumWordsForArticle(THelpsVersion inVersion, int theArticle, 
			@ValueTypeParameter VarParameter<Integer> numWords)
	{
		int				i,numParagraphWds;
		boolean			hasError,isOK;
		int				startParagraph,stopParagraph;
		
		numWords.Value = 0;
		isOK = (inVersion != null);
		if (isOK)
			isOK = (theArticle > 0) && (theArticle <= inVersion.fNumArticles);
		if (isOK)
		{
			numParagraphWds = 0;
			hasError = false;
			startParagraph = inVersion.fParagraphPtrs.LongIntAtIndex(theArticle);
			// The last article has no following pointer, so it runs to the display's last
			// paragraph (fNVerses). Any other article ends just before the next article's first
			// paragraph. For example, pointers 5 and 9 give paragraphs 5..8.
			if (theArticle >= inVersion.fNumArticles)
				stopParagraph = inVersion.fTheDisplay.fNVerses;
			else
				stopParagraph = inVersion.fParagraphPtrs.LongIntAtIndex(theArticle + 1) - 1;
			
			// The total starts at 1, not 0, and each paragraph's word count is added to it. A
			// missing version or an article outside 1..fNumArticles leaves the result at 0.
			numWords.Value = 1;
			for (i = startParagraph; i <= stopParagraph; i++)
			{
				VarParameter<Integer> numWdsParam = new VarParameter<Integer>(numParagraphWds);
				VarParameter<Boolean> errorParam = new VarParameter<Boolean>(hasError);
				// GetNumWords takes a 0-based paragraph index, while the article's paragraph range
				// is 1-based, hence i - 1. The error flag from each call is passed into the next
				// call.
				inVersion.fTheDisplay.GetNumWords(i - 1, numWdsParam, errorParam);
				numParagraphWds = numWdsParam.Value;
				hasError = errorParam.Value;
				numWords.Value += numParagraphWds;
			}
		}
	}
	
	public static void GetParagraphsForArticle(THelpsVersion inVersion, 
			int theArticle, @ValueTypeParameter VarParameter<Integer> startParagraph, 
			@ValueTypeParameter VarParameter<Integer> stopParagraph)
	{
		// Both ends default to 1 when the version is missing or the article is outside
		// 1..fNumArticles. The range rule below matches GetNumWordsForArticle and must stay in
		// step with it.
		stopParagraph.Value = startParagraph.Value = 1;
		boolean isOK = (inVersion != null);
		if (isOK)
			isOK = (theArticle > 0) && (theArticle <= inVersion.fNumArticles);
		if (isOK)
		{
			startParagraph.Value = inVersion.fParagraphPtrs.LongIntAtIndex(theArticle);
			if (theArticle >= inVersion.fNumArticles)
				stopParagraph.Value = inVersion.fTheDisplay.fNVerses;
			else
				stopParagraph.Value = inVersion.fParagraphPtrs.LongIntAtIndex(theArticle + 1) - 1;
		}
	}
	
	public static void GetArticleName(THelpsVersion theVersion, int theArticleNum, 
			VarParameter<String> theArticleName, @ValueTypeParameter VarParameter<Integer> absVsNum,
			@ValueTypeParameter VarParameter<Short> articleLanguage,
			@ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int				theWdNum;
		boolean			getRefScripture,hasText,useThisText;
		short			stdRefNum;
		TProtoWordList	wdGroupList;
		TScriptureList	refScriptureList;
		TNewTitleWdList	theTitles;
		int				id;
		Integer			titleLanguage;

		absVsNum.Value = 0;
		articleLanguage.Value = (short) theVersion.fWdGroups.get(0).wdGroupLanguage;
		hasError.Value = false;
		// Article numbers of 0 or less give word 0, which fails the hasText range check, so the
		// name comes back empty.
		if (theArticleNum <= 0)
			theWdNum = 0;
		else
			theWdNum = theVersion.fIndexWords.LongIntAtIndex(theArticleNum);

		// A separate title list, when present, takes priority over the first word group.
		if (theVersion.fTitleList == null)
			wdGroupList = theVersion.fWdGroups.get(0).wdGroupList;
		else
			wdGroupList = theVersion.fTitleList;
		VarParameter<Boolean> loadErrorParam = new VarParameter<Boolean>(hasError.Value);
		wdGroupList.LoadWords(loadErrorParam);
		hasError.Value = loadErrorParam.Value;
		if (hasError.Value)
			hasText = false;
		else
		{
			hasText = (theWdNum > 0) && (theWdNum <= wdGroupList.GetNumItems());
		}
		
		if (hasText)
		{
			// helps type 3 takes its titles from scripture references
			getRefScripture = (theVersion.fHelpsType == 3) && (theVersion.fTitleList == null);
			if (getRefScripture)
			{
				refScriptureList = (wdGroupList instanceof TScriptureList) ? (TScriptureList) wdGroupList : null;
				VarParameter<Integer> absVsNumParam = new VarParameter<Integer>(absVsNum.Value);
				hasText = refScriptureList.GetAbsVsNumOK(theWdNum, absVsNumParam);
				absVsNum.Value = absVsNumParam.Value;
				if (hasText)
				{
					// The absolute verse number is narrowed to short before being turned into a
					// standard reference string.
					stdRefNum = (short) absVsNum.Value.intValue();
					theVersion.GetStdRefString(stdRefNum, theArticleName);
				}
			}
			else
			{
				useThisText = theVersion.fUseMultiLingualTitles && (theArticleNum > 0) && (theArticleNum <= theVersion.fNumArticles);
				if (useThisText)
					id = theVersion.fIndexWords.LongIntAtIndex(theArticleNum);
				else
					id = 0;
				if (id != 0)
				{
					theTitles = (theVersion.fTitleList instanceof TNewTitleWdList) ? (TNewTitleWdList) theVersion.fTitleList : null;
					// fMixedLanguage is 0-based while index word ids start at 1. A null entry
					// gives language 0.
					titleLanguage = theTitles.fMixedLanguage.get(id - 1);
					articleLanguage.Value = (short) (titleLanguage != null ? titleLanguage.intValue() : 0);
				}
				wdGroupList.GetWord(theWdNum,
									false,false,theArticleName);
				// For helps type 3, articles within fNumRefToolIndexWords also get absVsNum from
				// the reference tool word, looked up in the first word group. This runs after the
				// title text has already been read.
				if (theVersion.fHelpsType == 3)
					if (theArticleNum <= theVersion.fNumRefToolIndexWords)
					{
						theWdNum = theVersion.fRefToolIndexWords.LongIntAtIndex(theArticleNum);
						if (theWdNum > 0)
						{
							wdGroupList = theVersion.fWdGroups.get(0).wdGroupList;
							VarParameter<Boolean> refErrorParam = new VarParameter<Boolean>(hasError.Value);
							wdGroupList.LoadWords(refErrorParam);
							hasError.Value = refErrorParam.Value;
							refScriptureList = (wdGroupList instanceof TScriptureList) ? (TScriptureList) wdGroupList : null;
							VarParameter<Integer> absVsNumParam = new VarParameter<Integer>(absVsNum.Value);
							refScriptureList.GetAbsVsNumOK(theWdNum, absVsNumParam);
							absVsNum.Value = absVsNumParam.Value;
						}
					}
			}
		}
		// The name is emptied whenever no text was found, including after a load error.
		if (!hasText)
			theArticleName.Value = "";
	}
// end GetArticleName

	public static void DeleteNotesItem(short nDelete, 
			@ValueTypeParameter VarParameter<Integer> numNotes,
			AcArrayList<UserDefaultRec> aNotesInstallH)
	{
		// The caller must keep numNotes equal to the list size, because the count is only
		// decremented here.
		aNotesInstallH.remove(nDelete - 1);	// nDelete is 1-based
		numNotes.Value = numNotes.Value - 1;
	}
// DeleteNotesItem

	public static void WriteUserNotesFileHeader(TFile aDocFile, 
			@ValueTypeParameter VarParameter<Boolean> hasError)
	{	
		int revNum = 2;
		
		VarParameter<Boolean> sizeErrorParam = new VarParameter<Boolean>(hasError.Value);
		// The file is truncated to zero first, so the revision number becomes the first long int
		// in the file. CopyAbsRefListFromUserNoteFile reads this value, and a revision of 1 or
		// less selects the first-revision format.
		zalviVan.__Global.SetFileSize(aDocFile, 0, false, sizeErrorParam);
		hasError.Value = sizeErrorParam.Value;
		VarParameter<Boolean> writeErrorParam = new VarParameter<Boolean>(hasError.Value);
		zalviVan.__Global.WriteLongInt(aDocFile, revNum, writeErrorParam);
		hasError.Value = writeErrorParam.Value;
	}
	
	public static void WriteUserNotesInfo(short theNotesCorpus, TFile aDocFile, 
			boolean useFontAndTimeTables, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		UserNotesRec		theUserNotesInfo;
		int		i;
		
		theUserNotesInfo = new UserNotesRec();
		theUserNotesInfo.theCorpus = theNotesCorpus;
		theUserNotesInfo.useFontTable = useFontAndTimeTables;
		theUserNotesInfo.hasTimeStamp = useFontAndTimeTables;
		// The seven filler bytes are zeroed so the record has fixed contents.
		for (i = 1; i <= 7; i++)
			theUserNotesInfo.filler_0Base[i - 1] = 0;
		
		// Nothing is written if an earlier step already set hasError.
		if (!hasError.Value)
		{
			ByteBuffer myBBG = java.nio.ByteBuffer.allocate(GetRecordSize(theUserNotesInfo));
			zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
			VarParameter<Boolean> writeErrorParam = new VarParameter<Boolean>(hasError.Value);
			aDocFile.PosWriteFile(myBBG,-1,GetRecordSize(theUserNotesInfo),true,
								  writeErrorParam);
			hasError.Value = writeErrorParam.Value;
			theUserNotesInfo = GetFromByteBufferUserNotesRec(myBBG, 0);
		}
	}
	
	public static TAbsRefList CopyAbsRefListFromUserNoteFile(TFile aNoteFile)
	{
		int         revisionNum = 0,iNewNotesFileSize,newFileSize = 0;
		boolean		isNewFile,hasError;
		boolean     firstRevision = true;
		TAbsRefList	absRefList;
		UserNotesRec		myUserNotesRec = null;
		
		// This is the size of a file that holds only the header (a 4-byte version, 4 more bytes,
		// and one notes record). A file no larger than this is treated as new and yields an empty
		// list.
		iNewNotesFileSize = 4/*version*/ + 4 + GetRecordSize(myUserNotesRec);
		
		// A list is always returned, and it is initialized even when the file is null or
		// unreadable.
		absRefList = new TAbsRefList();
		absRefList.ITAbsRefList();
		hasError = (aNoteFile == null);
		if (!hasError)
		{
			VarParameter<Boolean> sizeErrorParam = new VarParameter<Boolean>(hasError);
			newFileSize = zalviVan.__Global.GetFileSizeLONG(aNoteFile, sizeErrorParam);
			hasError = sizeErrorParam.Value;
		}
		
		if (!hasError)
		{
			VarParameter<Boolean> posErrorParam = new VarParameter<Boolean>(hasError);
			zalviVan.__Global.SetFilePosition(aNoteFile, 0, (short)-1, posErrorParam);
			hasError = posErrorParam.Value;
		}
		if (!hasError)
		{
			// An empty file is not read and counts as revision 0.
			if (newFileSize == 0)
				revisionNum = 0;
			else
			{
				VarParameter<Boolean> readErrorParam = new VarParameter<Boolean>(hasError);
				revisionNum = zalviVan.__Global.ReadLongInt(aNoteFile, readErrorParam);
				hasError = readErrorParam.Value;
			}
		}
		
		if (!hasError)
		{
			isNewFile = (newFileSize <= iNewNotesFileSize);
			if (!isNewFile)
			{
				if (revisionNum <= 1)
					firstRevision = true;
				else
					firstRevision = false;
			    absRefList.RecallAbsRefList(aNoteFile,firstRevision,new VarParameter<Boolean>(hasError));
			}
		}
		
		return absRefList;
	}
// CopyAbsRefListFromUserNoteFile

	
	public static void CloseSearchAllProgressDialog()
	{}

	public static void GetCitationDefaultFontInfo(TProtoVersion theVersion,
			VarParameter<VerseDisplayRec> displayInfo,
			boolean hasDisplayInfo, VarParameter<String> fontName,
			@ValueTypeParameter VarParameter<Short> fontSize,
			@ValueTypeParameter VarParameter<OTColor> fontColor,
			@ValueTypeParameter VarParameter<Byte> fontFace,
			@ValueTypeParameter VarParameter<Boolean> isRTL)
	{
		short        fontIndex;
		
		isRTL.Value = false;
		fontIndex = 0;
		if (hasDisplayInfo)
		{
			// The font name is a fixed-length string of at most 31 characters.
			fontName.Value = zenroVio.__Global.StrXXTypeToString(displayInfo.Value.fFontName, 31);
			fontIndex = (short) displayInfo.Value.fFontSize;
			// 21 selects the custom text color
			if (displayInfo.Value.fTextColor == 21)
			{
				RGBColor customColor = displayInfo.Value.fCustomTextColor;
				OTColor color = lanroRo.__Global.RGBColorToOT(customColor != null
						? (RGBColor) customColor.clone() : null);
				fontColor.Value = color != null ? (OTColor) color.clone() : null;
			}
			else
				lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(
						(short) displayInfo.Value.fTextColor, fontColor);
			
			// Right-to-left is decided only by these three font names, and only when display info
			// is given.
			if (RemObjects.Elements.System.__Global.op_Equality(fontName.Value, "Yehudit") ||
			    RemObjects.Elements.System.__Global.op_Equality(fontName.Value, "Peshitta") ||
			    RemObjects.Elements.System.__Global.op_Equality(fontName.Value, "Salaam"))
				isRTL.Value = true;
		}
		else
		{
			short language = (short) theVersion.fLanguage;
			VarParameter parameter = new VarParameter<>(Short.valueOf((short) fontIndex));
			VarParameter parameter1 = new VarParameter<>((String) fontName.Value);
			VarParameter parameter2 = new VarParameter<>(isRTL.Value);
			sybeVik.__Global.GetLanguageFontAndSize(language, (short)6, true, parameter, parameter1, parameter2);
			fontIndex = (short) ((Short) parameter.Value).shortValue();
			fontName.Value = (String) parameter1.Value;
			isRTL.Value = (Boolean) parameter2.Value;
			
			VarParameter parameter5 = new VarParameter<>((OTColor) fontColor.Value);
			lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)1,
					parameter5);
			fontColor.Value = (OTColor) parameter5.Value;
		}
		fontFace.Value = (byte) lanroRo.__Global.GetStyleParameter(0);
		
		// When citation scaling is on, the scaled size replaces the size index from either branch
		// above. Some languages are raised further, and the result is capped at 19. For example,
		// scaled size 16 with language 7 gives 21, which is capped to 19.
		if (p030Settings.__Global.gDefault.citScaleFontSize)
		{
			fontIndex = (short) p030Settings.__Global.gDefault.citTheScaledFontSize;
			// enlarge the scaled size for some languages
			switch (theVersion.fLanguage)
			{
			case 2:
				fontIndex = (short) (fontIndex + 1);
				break;
			case 3:
			case 6:
			case 8:
				fontIndex = (short) (fontIndex + 4);
				break;
			case 7:
				fontIndex = (short) (fontIndex + 5);
				break;
			}
			if (fontIndex > 19)
				fontIndex = 19;
		}
		
		VarParameter parameter2 = new VarParameter<>((short) fontSize.Value.shortValue());
		// fontIndex is a size index, converted here into the actual font size.
		caltaNex.__Global.FontRefToFontSize((short) fontIndex, parameter2);
		fontSize.Value = (short) ((Short) parameter2.Value);
	}
	
	public static void AddTextStyleData(TProtoVersion theVersion, TSingleVerse aSingleVerse,
				VarParameter<VerseDisplayRec> displayInfo, boolean hasDisplayInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		String      fontName = null;
		short        fontSize;
		int							numChars;
		byte						fontFace;
		boolean						isRTL;
		OTColor								fontColor;
		
		fontSize = 0;
		fontColor = new OTColor();
		fontFace = 0;
		isRTL = false;
		
		VarParameter<String> fontNameParam = new VarParameter<String>(fontName);
		VarParameter<Short> fontSizeParam = new VarParameter<Short>(fontSize);
		VarParameter<OTColor> fontColorParam = new VarParameter<OTColor>(fontColor);
		VarParameter<Byte> fontFaceParam = new VarParameter<Byte>(fontFace);
		VarParameter<Boolean> isRTLParam = new VarParameter<Boolean>(isRTL);
		GetCitationDefaultFontInfo(theVersion, displayInfo, hasDisplayInfo, fontNameParam,
								   fontSizeParam, fontColorParam, 
								   fontFaceParam, 
								   isRTLParam);
		fontName = fontNameParam.Value;
		fontSize = fontSizeParam.Value;
		fontColor = fontColorParam.Value;
		fontFace = fontFaceParam.Value;
		isRTL = isRTLParam.Value;
		
		// Call SetAStyle to set the text attributes for the single verse
		numChars = aSingleVerse.fNumChars - aSingleVerse.fPrevNumChars;
		VarParameter<Boolean> errorParam = new VarParameter<Boolean>(hasError.Value);
		aSingleVerse.SetAStyle(0,numChars,fontName,(short)fontSize,fontFace,
							   isRTL,false,new VarParameter<OTColor>(fontColor),
							   (short)0,false,errorParam);
		hasError.Value = errorParam.Value;
	}
}
