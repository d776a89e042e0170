package com.braveria.accordance.ui;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import ObjIntf.TObject;

import lanroRo.TDictionary;
import lanroRo.TObjectArray;

import p100Text.TUserTextGrp;

import evvoVio.TProtoVersion;

import p205Version.TProtoRefList;
import p205Version.TRefList;
import p205Version.TVersion;

import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;

import elleNo.TProtoPane;
import elleNo.TProtoPaneDoc;

import fenveMex.THelpsMainDoc;

import torteRix.TAccordPic;

import zalraRel.THiliteToolInfoRec;
import zalraRel.THiliteVerseInfoRec;

import drateVex.TEntryDoc;

import quadaTec.TMainDoc;

/**
 * Routines of the pane user-interface unit: what the text selection of a pane document holds
 * (highlights, a bookmark), keeping two panes on the same verse, and module cover art for the
 * library.
 */
public class __Global
{
	/**
	 * True when the current text selection of inDoc's main pane touches a highlight: in a text a
	 * word highlight overlapping the selected words (a selection over several verses or of whole
	 * verses counts any highlight of those verses), in a tool any highlight of the selected
	 * paragraphs.
	 */
	public static boolean SelectionHasHighlight(TProtoPaneDoc inDoc)
	{
		TProtoPane thePane = (inDoc != null) ? inDoc.fThePane : null;
		TUserTextGrp theText = (thePane != null) ? thePane.fText : null;
		if ((theText == null) || (zalraRel.__Global.gHiliteInfo == null))
			return false;

		VarParameter<Integer> startIndex = new VarParameter<Integer>(0);
		VarParameter<Integer> endIndex = new VarParameter<Integer>(0);
		VarParameter<Integer> startChar = new VarParameter<Integer>(0);
		VarParameter<Integer> endChar = new VarParameter<Integer>(0);
		VarParameter<Boolean> isRefOnly = new VarParameter<Boolean>(true);
		VarParameter<Boolean> isOK = new VarParameter<Boolean>(false);
		boolean refAfterVerse = (thePane.fPaneDefaultDisplay != null) && (thePane.fPaneDefaultDisplay.verseDisplay != null)
				&& (thePane.fPaneDefaultDisplay.verseDisplay.fRefDisplay == 3);
		p240Hilite.__Global.GetTextHiliteTextLimits((short) 1, theText, refAfterVerse, false, startIndex, endIndex, startChar, endChar, isRefOnly, isOK);
		if (!isOK.Value)
			return false;

		TProtoVersion theVersion = null;
		VarParameter<TProtoVersion> versionRef = new VarParameter<TProtoVersion>(theVersion);
		boolean hasVersion = elleNo.__Global.GetPaneVersionOK(thePane, versionRef);
		theVersion = versionRef.Value;
		if (!hasVersion)
			return false;

		TProtoRefList theRefList = null;
		VarParameter<TProtoRefList> listRef = new VarParameter<TProtoRefList>(theRefList);
		inDoc.GetDocRefList(listRef);
		theRefList = listRef.Value;

		boolean found = false;
		if (theVersion instanceof THelpsVersion)
		{
			THelpsVersion toolVersion = (THelpsVersion) theVersion;
			VarParameter<Integer> toolIndex = new VarParameter<Integer>(0);
			p240Hilite.__Global.VersionToToolHiliteIndex(toolVersion, false, toolIndex);
			if (toolIndex.Value <= 0)
				return false;
			THiliteToolInfoRec toolInfo = zalraRel.__Global.gHiliteInfo.fToolInfo.GetObject(toolIndex.Value);
			boolean isRefTool = elleNo.__Global.PaneIsRefTool(thePane);
			for (int i = startIndex.Value; (i <= endIndex.Value) && !found; i++)
			{
				int theParagraph = i;
				if (!isRefTool && (theRefList instanceof THelpsRefList) && !theRefList.fIsVerseRefList)
					theParagraph = (int) ((THelpsRefList) theRefList).GetRefListValue(i, true);
				VarParameter<Integer> atPos = new VarParameter<Integer>(0);
				found = p240Hilite.__Global.ToolHiliteParagraphFound(theParagraph, toolInfo, atPos);
			}
		}
		else if ((theVersion instanceof TVersion) && (theRefList instanceof TRefList))
		{
			TRefList theVerseList = (TRefList) theRefList;
			TVersion listVersion = theVerseList.FromVersion();
			VarParameter<Short> iCorpus = new VarParameter<Short>((short) 0);
			zalraRel.__Global.VersionToHiliteCorpusIndex(listVersion, false, iCorpus);
			if (iCorpus.Value <= 0)
				return false;
			THiliteVerseInfoRec textHiliteInfo = (THiliteVerseInfoRec) zalraRel.__Global.gHiliteInfo.fCorpusInfo.GetObject(iCorpus.Value);
			for (int i = startIndex.Value; (i <= endIndex.Value) && !found; i++)
			{
				int absVsNum = theVerseList.GetVsNumber(i);
				VarParameter<Integer> atPos = new VarParameter<Integer>(0);
				if (textHiliteInfo.fAbsRefList.HasAbsVsNum(absVsNum, listVersion, atPos))
				{
					if (isRefOnly.Value)
						found = true;
					else
					{
						VarParameter<Integer> theHiliteIndex = new VarParameter<Integer>(0);
						VarParameter<Boolean> hiliteFound = new VarParameter<Boolean>(false);
						zalraRel.__Global.FindHiliteIndex(textHiliteInfo, (TVersion) theVersion, atPos.Value, startChar.Value, endChar.Value, 0, false, true, theHiliteIndex, hiliteFound);
						found = hiliteFound.Value;
					}
				}
			}
		}
		return found;
	}

	/**
	 * True when the verse (text) or paragraph (tool) where the selection of inDoc's main pane
	 * starts carries a bookmark.
	 */
	public static boolean SelectionHasBookmark(TProtoPaneDoc inDoc)
	{
		TProtoPane thePane = (inDoc != null) ? inDoc.fThePane : null;
		TUserTextGrp theText = (thePane != null) ? thePane.fText : null;
		if (theText == null)
			return false;
		int theNumber = GetBookmarkNumberAtIndex(inDoc, theText.fClick.fStartIndex.nIndex);

		String sAbbr = null;
		VarParameter<String> abbrRef = new VarParameter<String>(sAbbr);
		thePane.GetTextAbbrev(abbrRef);
		sAbbr = abbrRef.Value;
		TObjectArray theBook = elleNo.__Global.GetBookmarksForModule(sAbbr);
		boolean found = false;
		if (theBook != null)
		{
			for (int i = 1; (i <= theBook.NumObjects()) && !found; i++)
			{
				TObject theObj = theBook.ObjectAtIndex(i);
				TDictionary theDict = (theObj instanceof TDictionary) ? (TDictionary) theObj : null;
				VarParameter<Integer> markNum = new VarParameter<Integer>(0);
				if ((theDict != null) && lanroRo.__Global.GetDictionaryNumberOK(theDict, "com.oaktree.Accordance.bookmarkIndex", markNum))
					found = (markNum.Value == theNumber);
			}
			// The dictionaries belong to the bookmark list; only the array is freed.
			theBook.Free();
		}
		return found;
	}

	/**
	 * The number a bookmark stores for the pane index refIndex: the absolute verse of a text, the
	 * paragraph of a tool less 32767 as its reference list holds it (a reference tool counts its
	 * indices from 32767).
	 */
	public static int GetBookmarkNumberAtIndex(TProtoPaneDoc inDoc, int refIndex)
	{
		TProtoRefList theRefList = null;
		VarParameter<TProtoRefList> listRef = new VarParameter<TProtoRefList>(theRefList);
		inDoc.GetDocRefList(listRef);
		theRefList = listRef.Value;
		if ((inDoc.fThePane != null) && elleNo.__Global.PaneIsRefTool(inDoc.fThePane))
			return refIndex - 32767;
		if (theRefList instanceof TRefList)
			return ((TRefList) theRefList).GetVsNumber(refIndex);
		if (theRefList instanceof THelpsRefList)
			return (int) ((THelpsRefList) theRefList).GetRefListValue(refIndex, false);
		return refIndex;
	}

	/**
	 * Brings toPresenter's pane to absVsNum, the verse at the top of fromPresenter's pane: a
	 * tool (isTool) follows the verse through its binding, a text shows the same verse of its own
	 * version.
	 */
	public static void GetScrollIndexAndScollToAbsoluteVerseNumber(boolean isTool, short absVsNum, TPaneContentPresenter fromPresenter, TPaneContentPresenter toPresenter)
	{
		if ((fromPresenter == null) || (toPresenter == null))
			return;
		TEntryDoc fromDoc = fromPresenter.GetDoc();
		TEntryDoc toDoc = toPresenter.GetDoc();
		if ((fromDoc == null) || (toDoc == null))
			return;
		if (isTool)
		{
			if (toDoc instanceof THelpsMainDoc)
			{
				((THelpsMainDoc) toDoc).UpdateBinding(fromDoc, absVsNum);
				toPresenter.SyncScrollIndex();
			}
		}
		else
			toPresenter.GoToAbsVsNum(absVsNum, fromPresenter.GetVersion(), false);
		toPresenter.InvalidateView();
		// The following pane's bar names the place it now shows.
		if (toPresenter.fAccordActivity != null)
			toPresenter.fAccordActivity.UpdatePaneSectionTitle(toPresenter.GetPaneNum());
	}

	/**
	 * Brings the text in textPresenter's pane to the verse of the article at the top of a
	 * commentary (toolDoc). absVsNum gets that verse (in the tool's numbering); false when the tool
	 * gives no verse, when it is still lastAbsVsNum, or when the text lacks it.
	 */
	public static boolean ScrollTextToBible(THelpsMainDoc toolDoc, TPaneContentPresenter textPresenter, short lastAbsVsNum, @ValueTypeParameter VarParameter absVsNum)
	{
		if ((toolDoc == null) || (textPresenter == null))
			return false;
		TMainDoc textDoc = (textPresenter.GetDoc() instanceof TMainDoc) ? (TMainDoc) textPresenter.GetDoc() : null;
		if ((textDoc == null) || (textDoc.fRefList == null) || (toolDoc.fHelpsRefList == null))
			return false;

		int theParagraph = (int) toolDoc.fHelpsRefList.GetRefListValue(toolDoc.GetCurrentIndex(), true);
		VarParameter<Integer> toolVsNum = new VarParameter<Integer>(32767);
		elleNo.__Global.RefToolIndexToAbsVsNum(theParagraph, toolDoc.fTheHelpsVersion, toolVsNum);
		// 32767 or more means the article has no verse.
		if (toolVsNum.Value >= Short.MAX_VALUE)
			return false;
		absVsNum.Value = toolVsNum.Value;
		if (toolVsNum.Value == lastAbsVsNum)
			return false;

		VarParameter<Integer> textVsNum = new VarParameter<Integer>(toolVsNum.Value);
		VarParameter<Boolean> isInText = new VarParameter<Boolean>(false);
		toolDoc.FixAbsVsNumFromTools(textVsNum, textDoc.fTheVersion, isInText);
		if (!isInText.Value)
			return false;
		textPresenter.GoToAbsVsNum(textVsNum.Value, null, false);
		textPresenter.InvalidateView();
		return true;
	}

	/**
	 * Shows the cover of module moduleName in theView. The cover is read on the disk thread and
	 * set on the main thread, unless the view has been given to another module meanwhile.
	 */
	public static void AsyncSetItemCoverArt(final String moduleName, final ImageView theView)
	{
		if (theView == null)
			return;
		theView.setTag(moduleName);
		theView.setImageDrawable(null);
		aldaLia.__Global.RunOnDiskIOThread(new Runnable() {
			@Override
			public void run() {
				final Bitmap theCover = GetCoverBitmap(moduleName);
				aldaLia.__Global.RunOnMainThread(new Runnable() {
					@Override
					public void run() {
						if ((theCover != null) && RemObjects.Elements.System.__Global.op_Equality((String) theView.getTag(), moduleName))
							theView.setImageBitmap(theCover);
					}
				});
			}
		});
	}

	static Bitmap GetCoverBitmap(String moduleName)
	{
		VarParameter<Integer> contentType = new VarParameter<Integer>(0);
		VarParameter<Integer> helpsType = new VarParameter<Integer>(0);
		VarParameter<Integer> offset = new VarParameter<Integer>(0);
		if (!galveFen.__Global.GetTextOrToolTypeAndOffset(moduleName, contentType, helpsType, offset))
			return null;
		// Module version types: 1 texts, 2 tools.
		short moduleVersionType = (short) ((contentType.Value == 0) ? 1 : 2);
		TAccordPic thePic = caldeLin.__Global.GetBookCoverIcon(moduleVersionType, (short) 0, moduleName);
		if ((thePic == null) || (thePic.fThePicture == null))
			return null;
		return thePic.fThePicture.fBitmap;
	}
}
