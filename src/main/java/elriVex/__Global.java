/*
 * Pane helpers that hit-test a point against user-note marks, verse references and text
 * characters. They also find the text segment that holds an index and tell whether a pane's
 * language is right to left. PointInVerseReference uses GetLocalTextOK to get the segment and
 * IndexRecord for a view index, then uses PaneTextIsRTL to decide whether to mirror the reference
 * rectangle. CheckOpenUserNote sends action 35 when a click inside the mark area misses any
 * existing note.
 */
package elriVex;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Point;
import zenroVio.Rect;

import lanroRo.TDictionary;

import p100Text.IndexRecord;
import p100Text.TMultiText;
import p100Text.TText;
import p100Text.TUserTextGrp;

import evvoVio.TProtoVersion;

import p205Version.TVersion;

import elleNo.TProtoPane;

public class __Global
{

	/* unit-level constants */
	public static final int kHelpsTextPLength = 130;

	public static final int kHorizBevelBtnSize = 16;

	public static final int kItemOffset = 4;

	public static final int kPaneOwnRevType = 2;

	public static final int kPanePopupEdge = 4;

	public static final int kPaneRev0Type = 0;

	public static final int kPaneRev1Type = 1;

	public static final int kPaneShadeBuffer = 8;

	public static final int kTextCompareModeWidth = 18;

	public static final int kUpDownIconHBuffer = 1;

	/**
	 * found is false when the point is outside the mark rectangle. Otherwise it is the result of
	 * PointOnUserNote. A miss on an existing note, when the pane has text, stores the clicked view
	 * index and sends action 35.
	 */
	static void CheckOpenUserNote(Point thePoint, TPaneDoc inDoc, boolean doOpenAll,
			/* var */ @ValueTypeParameter VarParameter<Boolean> doTextSelect, 
			@ValueTypeParameter VarParameter<Boolean> found)
	{
		int /* var */ absVsNum;
		Rect /* var */ theRect;
		TDictionary /* var */ theInfo;
		TVersion /* var */ fromVersion;

		absVsNum = 0;
		fromVersion = null;
		theInfo = null;

		theRect = new Rect();
		VarParameter<Rect> rectParam = new VarParameter<>(theRect);
		inDoc.fThePane.GetMarkRect(rectParam);
		theRect = rectParam.Value;

		found.Value = lanroRo.__Global.OTPtInRect(thePoint, theRect);
		if (found.Value)
		{
			VarParameter<TVersion> versionParam = new VarParameter<>(fromVersion);
			VarParameter<Integer> vsNumParam = new VarParameter<>(absVsNum);
			found.Value = inDoc.fThePane.PointOnUserNote(thePoint, theRect, doOpenAll, versionParam, vsNumParam);
			if (!found.Value && inDoc.fThePane.fText != null)
			{
				int /* let */ index = inDoc.fThePane.fText
						.PointToVIndex(lanroRo.__Global.PointToOTPoint(thePoint));
				// The edit index is set on the pane before action 35 is dispatched with the
				// dictionary that names the document.
				inDoc.fThePane.fEditNotesAtIndex = index;
				VarParameter<TDictionary> infoParam = new VarParameter<>(theInfo);
				lanroRo.__Global.CreateDictionary(infoParam);
				theInfo = infoParam.Value;
				lanroRo.__Global.SetDictionaryObject(theInfo, "generic.document TDocument", inDoc);

				( torreVo.__Global.gTheProtoProgram ).HandleAction((short) (35), theInfo);
				// The dictionary is created, filled and disposed around the single HandleAction
				// call.
				VarParameter<TDictionary> disposeParam = new VarParameter<>(theInfo);
				lanroRo.__Global.DoDisposeDictionary(disposeParam);
				theInfo = disposeParam.Value;

			}
		}

		// doTextSelect is only ever set to true here, never cleared, so the caller's starting
		// value survives a miss.
		if (found.Value)
			doTextSelect.Value = true;

	}

	/**
	 * Scans the segments in order, each covering the half-open range fIndexBegin to
	 * fIndexBegin+fNumIndices, and the first match wins. For example, begin 100 with 50 indices
	 * covers 100..149, and lastIndex 120 reads record 21 because the lookup is 1-based. With no
	 * match, false is returned and the outputs are left unchanged.
	 */
	static boolean GetLocalTextOK(TUserTextGrp aText, int lastIndex,
			/* var */ VarParameter<TText> localText,
			/* var */ VarParameter<IndexRecord> indexInfo)
	{
		TMultiText /* var */ aTextSeg;
		short iText;
		boolean found;

		iText = 0;
		aTextSeg = null;
		found = false;

		while (iText < aText.getfNumText() && !found)
		{
			iText++;
			aTextSeg = ((TMultiText) (aText.fTheTexts.get(iText - 1)));
			found = (lastIndex >= aTextSeg.fIndexBegin)
					&& (lastIndex < (aTextSeg.fIndexBegin + aTextSeg.fNumIndices));
		}

		if (found)
		{
			localText.Value = aTextSeg.fTheHText[0];
			indexInfo.Value = aTextSeg.fIndexInfo.IndexRecordAtIndex(lastIndex - aTextSeg.fIndexBegin + 1);
		}

		return found;
	}

	/**
	 * A null version counts as left to right.
	 */
	static boolean PaneTextIsRTL(TProtoPane aPane)
	{
		boolean /* var */ result;
		TProtoVersion /* var */ aVersion;

		result = false;
		aVersion = elleNo.__Global.GetPaneVersion(aPane);
		if (aVersion != null)
			// language codes whose text runs right to left
			switch ((short) aVersion.fLanguage)
			{
				case 3:
				case 6:
				case 7:
				case 8:
					result = true;
					break;
			}
		return result;
	}

	/**
	 * vIndex is always set. The result is true only when the point's character falls on the
	 * reference part at the start of that index's record.
	 */
	static boolean PointInVerseReference(/* final var */ OTPoint thePoint, TProtoPane aPane,
			@ValueTypeParameter VarParameter<Integer> vIndex, @ValueTypeParameter VarParameter<OTRect> refRect)
	{
		boolean /* var */ result;
		boolean /* var */ atEnd;
		int /* var */ selectPos;
		TText /* var */ localText;
		IndexRecord /* var */ aIndexInfo;
		int /* var */ delta;
		int /* var */ rWidth;
		int /* var */ vWidth;

		atEnd = false;
		vWidth = 0;
		rWidth = 0;
		localText = null;
		aIndexInfo = null;

		vIndex.Value = aPane.fText.PointToVIndex(thePoint);

		VarParameter<TText> localTextParam = new VarParameter<>(localText);
		VarParameter<IndexRecord> indexInfoParam = new VarParameter<>(aIndexInfo);
		result = GetLocalTextOK(aPane.fText, vIndex.Value, localTextParam, indexInfoParam);
		localText = localTextParam.Value;
		aIndexInfo = indexInfoParam.Value;
		if (result)
		{
			VarParameter<Boolean> atEndParam = new VarParameter<>(atEnd);
			selectPos = localText.PointToBlink(thePoint, true, atEndParam);
			// reference display mode 3 shows no reference
			int /* let */ refLength = 
				aPane.fPaneDefaultDisplay.verseDisplay.fRefDisplay == 3 ? 0 : aIndexInfo.nRef;
			// For example, nChar 40 and nRef 5 give endChar 45, an inclusive range of 40..45. A
			// zero-length reference gives endChar 39, so the test below cannot pass.
			int /* let */ endChar = (refLength == 0 ? -1 : refLength) + aIndexInfo.nChar;

			result = (aIndexInfo.nChar <= selectPos) && (selectPos <= endChar);
			if (result)
			{
				refRect.Value = localText.GetSimpleRectFromChars(aIndexInfo.nChar, endChar);
				// delta is view width minus dest width, so vWidth ends up as the dest width. With
				// view 300, dest 280, reference left 10 and width 30, the right edge becomes 290
				// and the left edge 260. If the left edge passes the view's right edge, the
				// rectangle is shifted by rWidth minus vWidth.
				if (PaneTextIsRTL(aPane))
				{
					rWidth = lanroRo.__Global.GetOTRectW(refRect.Value);
					vWidth = lanroRo.__Global.GetOTRectW(localText.fViewRect);
					delta = vWidth - lanroRo.__Global.GetOTRectW(localText.fDestRect);
					vWidth -= delta;

					VarParameter<OTRect> rightParam = new VarParameter<>(refRect.Value);
					lanroRo.__Global.SetOTRectR(rightParam,
							lanroRo.__Global.GetOTRectL(refRect.Value) + vWidth);
					refRect.Value = rightParam.Value;

					VarParameter<OTRect> leftParam = new VarParameter<>(refRect.Value);
					lanroRo.__Global.SetOTRectL(leftParam,
							lanroRo.__Global.GetOTRectR(refRect.Value) - rWidth);
					refRect.Value = leftParam.Value;

					if (lanroRo.__Global.GetOTRectL(refRect.Value) > lanroRo.__Global
							.GetOTRectR(localText.fViewRect))
					{
						VarParameter<OTRect> offsetParam = new VarParameter<>(refRect.Value);
						lanroRo.__Global.OffsetOTRect(offsetParam, (rWidth - vWidth), 0);
						refRect.Value = offsetParam.Value;
					}
				}

			}

		}

		return result;
	}

	/**
	 * The expanded parse is used when it is asked for, when the version has tags or key numbers,
	 * for languages 2, 10, 3, 6 and 7, or for non-Unicode text. Otherwise aTextSeg and selectPos
	 * are left untouched and false is returned.
	 */
	static boolean CharacterInTextFoundp360(Point thePoint, boolean useExpandedParse,
			TProtoPane aPane, TUserTextGrp aText, 
			VarParameter<TMultiText> aTextSeg, 
			@ValueTypeParameter VarParameter<Integer> selectPos)
	{
		boolean /* var */ atEnd;
		TText /* var */ localText;
		short /* var */ iText;
		TMultiText /* var */ lastTextSeg;

		atEnd = false;

		lastTextSeg = null;

		useExpandedParse = useExpandedParse || aPane.fTheVersion.fHasTags
				|| aPane.fTheVersion.fUseKeyNumber;

		if (!useExpandedParse)
		{
			switch ((short) aPane.fTheVersion.fLanguage)
			{
				case 2:
				case 10:
				case 3:
				case 6:
				case 7:
					useExpandedParse = true;
					break;
				default:
					useExpandedParse = !aPane.fTheVersion.fIsUnicodeText;
			}
		}

		if (useExpandedParse)
		{
			aTextSeg.Value = ((TMultiText) (aText.fTheTexts.get(0)));
			if (aText.getfNumText() > 1)
			{
				// find the last text segment that starts above the point
				lastTextSeg = aTextSeg.Value;
				iText = 1;
				useExpandedParse = false;
				while (iText < aText.getfNumText() && !useExpandedParse)
				{
					iText++;
					aTextSeg.Value = ((TMultiText) (aText.fTheTexts.get(iText - 1)));
					// useExpandedParse is reused as the loop's stop flag: the loop stops at the
					// first segment whose top lies below the point. With tops 0, 200 and 400 and a
					// point v of 250, the second segment is kept.
					useExpandedParse = thePoint.v < aTextSeg.Value.fTheHText[0].fDestRect.topL;
					if (!useExpandedParse)
						lastTextSeg = aTextSeg.Value;
				}

				aTextSeg.Value = lastTextSeg;
				// The flag is set back to true after its use as a loop flag, so the
				// point-to-character step below still runs.
				useExpandedParse = true;
			}

		}

		if (useExpandedParse)
		{
			localText = aTextSeg.Value.fTheHText[0];
			VarParameter<Boolean> atEndParam = new VarParameter<>(atEnd);
			selectPos.Value = localText.PointToBlink(lanroRo.__Global.PointToOTPoint(thePoint), true,
					atEndParam);
			atEnd = atEndParam.Value;
			// A point past the end of the text gives false, even though selectPos has already been
			// written.
			useExpandedParse = !atEnd;
		}

		return useExpandedParse;
	}

}
