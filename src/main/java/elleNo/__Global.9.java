package elleNo;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.Point;
import zenroVio.TCharArray;
import lanroRo.TDictionary;

import p100Text.ClickIndex;
import p100Text.TMultiText;
import p100Text.TUserTextGrp;

import evvoVio.TProtoVersion;
import p205Version.HelpStyle;
import p205Version.TDisplayList;
import p205Version.THelpStyleArray;
import p205Version.TRefList;
import p205Version.TVersion;

public class __Global {

	/**
	 * Returns true only when the point falls on a superscript or font-code-4 style run inside a
	 * pane of type 2001, 2005 or 2006 and a non-empty marker is left. On success theCharPos holds
	 * the click offset within the verse text, theIndex the clicked text index, and aPane the pane
	 * that was hit.
	 */
	public static boolean PointOnFootnote(Point aPoint, TProtoPaneDoc inDoc, @ValueTypeParameter VarParameter<Integer> theCharPos, @ValueTypeParameter VarParameter<Integer> theIndex, VarParameter<String> theFootnoteMarker, VarParameter<TProtoPane> aPane) {
		short theFound;
		short aBlankPos;
		short theNoteEnd = 0;
		short theNoteStart = 0;
		short refLength = 0;
		int numStyles = 0;
		int numChars;
		int vsNum = 0;
		int corrVsNum = 0;
		String aTestChar = null;
		ClickIndex aClick = new ClickIndex();
		HelpStyle theStyle = null;
		TUserTextGrp aText = null;
		TMultiText aMultiText = null;
		TRefList theRef = null;
		TDisplayList theDisplay;
		boolean found = false;
		boolean error;
		Point aMultiPoint = new Point();
		THelpStyleArray theStyles = null;
		TCharArray theChars = null;
		// Cleared first so that any step that fails leaves the marker empty, and the final check
		// then returns false.
		theFootnoteMarker.Value = "";
		Point tempVar = aPoint != null ? (Point) aPoint.clone() : aPoint;
		VarParameter<TProtoPane> tempPane = new VarParameter<TProtoPane>(aPane.Value);
		VarParameter<TUserTextGrp> tempText = new VarParameter<TUserTextGrp>(aText);
		VarParameter<Point> tempMultiPoint = new VarParameter<Point>(aMultiPoint);
		error = !(PaneFoundInDocument(tempVar, inDoc, false, tempPane, tempText, tempMultiPoint));
		aPane.Value = tempPane.Value;
		aText = tempText.Value;
		if (!error)
		{
			short thePaneType = (short) aPane.Value.PaneType();
			// Any other pane type ends the lookup with no marker.
			error = !(thePaneType == 2001 || thePaneType == 2005 || thePaneType == 2006);
		}
		if (!error)
		{
			Point tempVar2 = aPoint != null ? (Point) aPoint.clone() : aPoint;
			VarParameter<TMultiText> tempMultiText = new VarParameter<TMultiText>(aMultiText);
			VarParameter<Integer> tempCharPos = new VarParameter<Integer>(theCharPos.Value);
			PointToBlinkInText(tempVar2, aText, tempMultiText, tempCharPos);
			aMultiText = tempMultiText.Value;
			theCharPos.Value = tempCharPos.Value;
			TVersion tempCast_tempVar_19 = (!(aPane.Value.fTheVersion instanceof TVersion) ? null : (TVersion) aPane.Value.fTheVersion);
			theDisplay = tempCast_tempVar_19.fTheDisplay;
			error = theDisplay == null;
			if (!error)
			{
				VarParameter<ClickIndex> tempClick = new VarParameter<ClickIndex>(aClick);
				aText.ClickToIndexInfo(aMultiText, theCharPos.Value.intValue(), tempClick);
				aClick = tempClick.Value;
				theIndex.Value = aClick.nIndex;
				// Indexes start at 1; anything lower means the click did not land on a reference.
				error = theIndex.Value < 1;
			}
			if (!error)
			{
				VarParameter<TRefList> tempRef = new VarParameter<TRefList>(theRef);
				aPane.Value.GetPaneRefList$BN20p205Version$TRefList(tempRef);
				theRef = tempRef.Value;
				// The corrected verse number drives the style and text lookups below;
				// GetReferenceLength is given both numbers.
				vsNum = theRef.GetVsNumber(theIndex.Value.intValue());
				corrVsNum = vsNum;
				VarParameter<Integer> tempCorrVsNum = new VarParameter<Integer>(corrVsNum);
				VarParameter<Boolean> tempFound = new VarParameter<Boolean>(found);
				aPane.Value.CorrectVsNum(tempCorrVsNum, tempFound);
				corrVsNum = tempCorrVsNum.Value;
				found = tempFound.Value;
				error = !(found);
			}
			if (!error)
			{
				VarParameter<Short> tempRefLength = new VarParameter<Short>(refLength);
				VarParameter<Boolean> tempFound = new VarParameter<Boolean>(found);
				GetReferenceLength(aPane.Value, theRef, theIndex.Value.intValue(), vsNum, corrVsNum, tempRefLength, tempFound);
				refLength = tempRefLength.Value;
				error = !(tempFound.Value);
			}
			if (!error)
			{
				// Removes the reference prefix from the click position, so nChar 12 with refLength
				// 5 gives offset 7. A negative result means the click was inside the prefix.
				theCharPos.Value = (aClick.nChar - refLength);
				error = theCharPos.Value < 0;
			}
			if (!error)
			{
				numStyles = 0;
				theStyles = new THelpStyleArray();
				if (!error)
				{
					VarParameter<Integer> tempNumStyles = new VarParameter<Integer>(numStyles);
					VarParameter<Boolean> tempError = new VarParameter<Boolean>(error);
					theDisplay.GetStyleInfo(theStyles, corrVsNum, tempNumStyles, false, tempError);
					numStyles = tempNumStyles.Value;
					error = tempError.Value;
				}
			}
			if (!error)
			{
				numChars = 0;
				theChars = new TCharArray(0);
				if (!error)
				{
					VarParameter<Integer> tempNumChars = new VarParameter<Integer>(numChars);
					VarParameter<Boolean> tempError = new VarParameter<Boolean>(error);
					theDisplay.GetSingleVerse(corrVsNum, theChars, tempNumChars, tempError);
					error = tempError.Value;
				}
			}
			if (!error)
			{
				// Find the style run that holds the clicked character
				short iStyle;
				iStyle = 0;
				found = false;
				// Style runs are numbered from 1. Run i covers its start char up to the next run's
				// start, and the last run has no end.
				while ((!(iStyle >= numStyles || found)))
				{
					iStyle++;
					VarParameter<HelpStyle> tempStyle = new VarParameter<HelpStyle>(theStyle);
					theStyles.GetStyleAtIndex(iStyle, tempStyle);
					theStyle = tempStyle.Value;
					found = theStyle.stHStartChar <= theCharPos.Value;
					if (found && iStyle < numStyles)
					{
						found = theStyles.StartCharAtIndex(iStyle + 1) > theCharPos.Value;
					}
				}
				if (found)
				{
					// Only superscript runs or runs with font code 4 count as note markers.
					found = theStyle.stHSuperScript > 0 || theStyle.stHFontCode == 4;
				}
				error = !(found);
			}
			if (!error)
			{
				// Find the end of the note marker: the first plain style run after the click
				short iStyle;
				iStyle = 0;
				found = false;
				// theNoteEnd becomes the start of the first plain run after the click. If there is
				// none, it keeps the last run's start.
				while ((!(iStyle >= numStyles || found)))
				{
					iStyle++;
					VarParameter<HelpStyle> tempStyle = new VarParameter<HelpStyle>(theStyle);
					theStyles.GetStyleAtIndex(iStyle, tempStyle);
					theStyle = tempStyle.Value;
					theNoteEnd = (short) theStyle.stHStartChar;
					found = theNoteEnd > theCharPos.Value;
					if (found)
					{
						found = theStyle.stHSuperScript <= 0 && theStyle.stHFontCode != 4;
					}
				}
				// Walk back to the start of the note marker
				found = false;
				// Walks back from the run before the one that ended the search. Each marker run
				// passed moves theNoteStart to its start, stopping at the first plain run or at
				// run 1.
				while ((!(iStyle <= 1 || found)))
				{
					iStyle--;
					VarParameter<HelpStyle> tempStyle = new VarParameter<HelpStyle>(theStyle);
					theStyles.GetStyleAtIndex(iStyle, tempStyle);
					theStyle = tempStyle.Value;
					found = theStyle.stHSuperScript > 0 ? false : theStyle.stHFontCode != 4;
					if (!found)
					{
						theNoteStart = (short) theStyle.stHStartChar;
					}
				}
				// Markers longer than 7 chars are clipped to 2 chars either side of the click. For
				// example, a span of 10..30 with the click at 20 becomes 18..22.
				if (theNoteEnd - theNoteStart > 7)
				{
					if (theNoteStart < theCharPos.Value - 2)
					{
						theNoteStart = (short)(theCharPos.Value - 2);
					}
					if (theNoteEnd > theCharPos.Value + 2)
					{
						theNoteEnd = (short)(theCharPos.Value + 2);
					}
				}
				theFootnoteMarker.Value = theChars.CharArrayToString(theNoteStart, theNoteEnd - theNoteStart);
				// This is the click's 1-based position in the marker, so start 18 and click 20
				// give 3. Each leading blank removed below shifts it one place left.
				aBlankPos = (short)(theCharPos.Value - theNoteStart + 1);
				while (lanroRo.__Global.StrChar(theFootnoteMarker.Value, 1) == ' ')
				{
					VarParameter<String> tempMarker = new VarParameter<String>(theFootnoteMarker.Value);
					zenroVio.__Global.DELETE(tempMarker, 1, 1);
					theFootnoteMarker.Value = tempMarker.Value;
					aBlankPos--;
				}
				// Cut the marker at blanks, commas and periods around the clicked character
				{
					short stop = (short)(3);
					// Blank, comma and period are tested in turn, using only the first occurrence
					// of each. If it is at the click, the marker becomes that single char. If it
					// is before the click, everything through it is dropped. If it is after the
					// click, everything from it on is dropped.
					for (short iChar = (short)(1); iChar <= stop; iChar += 1)
					{
						switch (iChar - 1)
						{
							case 0:
								aTestChar = " ";
								break;
							case 1:
								aTestChar = ",";
								break;
							case 2:
								aTestChar = ".";
								break;
							default:
								switch (iChar)
								{
									case 1:
										aTestChar = " ";
										break;
									case 2:
										aTestChar = ",";
										break;
									case 3:
										aTestChar = ".";
										break;
								}
								break;
						}
						theFound = (short) zenroVio.__Global.POS(aTestChar, theFootnoteMarker.Value);
						if (theFound > 0)
						{
							if (theFound == aBlankPos)
							{
								theFootnoteMarker.Value = aTestChar;
							}
							else if (theFound < aBlankPos)
							{
								VarParameter<String> tempMarker = new VarParameter<String>(theFootnoteMarker.Value);
								zenroVio.__Global.DELETE(tempMarker, 1, theFound);
								theFootnoteMarker.Value = tempMarker.Value;
							}
							else if (theFound > aBlankPos)
							{
								theFootnoteMarker.Value = zenroVio.__Global.COPY(theFootnoteMarker.Value, 1, theFound - 1);
							}
						}
					}
				}
			}
			// A marker cut down to a lone separator is not a note.
			if (RemObjects.Elements.System.__Global.op_Equality(theFootnoteMarker.Value, ' ') ? true : RemObjects.Elements.System.__Global.op_Equality(theFootnoteMarker.Value, ',') ? true : RemObjects.Elements.System.__Global.op_Equality(theFootnoteMarker.Value, '.'))
			{
				theFootnoteMarker.Value = "";
			}
			// Reached whenever the pane type test passed, so the buffers are emptied on later
			// failures too.
			if (theStyles != null)
			{
				theStyles.Clear();
			}
			if (theChars != null)
			{
				theChars.Clear();
			}
		}
		error = RemObjects.Elements.System.__Global.op_Equality(theFootnoteMarker.Value, "");
		return !(error);
	}


	/**
	 * Picks the help module for a footnote. A tool named in the module's extra info comes first.
	 * The custom tool replaces it when the custom marker matches the footnote. If the chosen tool
	 * is not among the helps, names built from the version abbreviation are tried in order, and
	 * the first one found is opened. Returns null when none is found, showing error 7500 only if
	 * asked.
	 */
	public static TObject GetFootnoteTool(TProtoVersion forVersion, String footnoteString, boolean showFileNotFound, @ValueTypeParameter VarParameter<Boolean> isBulletLookup) {
		TObject theVersion;
		byte Abyte;
		byte Zbyte;
		String theToolName;
		String customMarker;
		String customToolName;
		String theSuffix;
		boolean halt;
		boolean useCustomTool;
		boolean isFound;
		String fVersionABBR;
		theToolName = "";
		customMarker = "";
		customToolName = "";
		halt = false;
		isFound = true;
		isBulletLookup.Value = false;
		fVersionABBR = forVersion.fVersionAbbr;
		VarParameter<String> tempToolName = new VarParameter<String>(theToolName);
		VarParameter<String> tempCustomMarker = new VarParameter<String>(customMarker);
		VarParameter<String> tempCustomToolName = new VarParameter<String>(customToolName);
		GetFootnoteTool$GetFootnoteToolFromExtraInfo(forVersion, tempToolName, tempCustomMarker, tempCustomToolName);
		theToolName = tempToolName.Value;
		customMarker = tempCustomMarker.Value;
		customToolName = tempCustomToolName.Value;
		if (!RemObjects.Elements.System.__Global.op_Equality(customMarker, ""))
		{
			// A marker of the form "a-z" matches any footnote made only of characters in that range
			boolean range = (short) zenroVio.__Global.POS('-', customMarker) == 2 && customMarker.length() == 3;
			if (range)
			{
				Abyte = (byte) customMarker.charAt(0);
				Zbyte = (byte) customMarker.charAt(2);
				useCustomTool = true;
				short iChar = (short)(0);
				while (iChar < footnoteString.length() && useCustomTool)
				{
					iChar++;
					// Each bound is the low 8 bits of its char read unsigned, so "a-z" compares
					// against 97..122.
					useCustomTool = footnoteString.charAt(iChar - 1) >= (Abyte & 0xff) && footnoteString.charAt(iChar - 1) <= (Zbyte & 0xff);
				}
			}
			else
			{
				useCustomTool = RemObjects.Elements.System.__Global.op_Equality(footnoteString, customMarker);
			}
			if (useCustomTool)
			{
				theToolName = customToolName;
			}
		}
		// A configured tool that is not installed is dropped, so the derived names are tried
		// instead.
		if (!RemObjects.Elements.System.__Global.op_Equality(theToolName, ""))
		{
			isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			if (!isFound)
			{
				theToolName = "";
			}
		}
		if (RemObjects.Elements.System.__Global.op_Equality(theToolName, ""))
		{
			if (RemObjects.Elements.System.__Global.op_Equality(footnoteString, '*'))
			{
				theSuffix = " Notes";
			}
			else if (RemObjects.Elements.System.__Global.op_Equality(footnoteString, '\uFFFD'))
			{
				theSuffix = " Bullets";
				isBulletLookup.Value = true;
			}
			else if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(fVersionABBR, 1, "ESV".length()), "ESV"))
			{
				theSuffix = " Crossrefs";
			}
			else if (sybeVik.__Global.StrEndsIn(fVersionABBR, "-GBS", true))
			{
				theSuffix = " Apparatus";
				// For example, "XYZ-GBS" is tried as "XYZ Apparatus".
				fVersionABBR = zenroVio.__Global.COPY(fVersionABBR, 1, fVersionABBR.length() - "-GBS".length());
			}
			else if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(fVersionABBR, 1, "NA27".length()), "NA27"))
			{
				theSuffix = " Apparatus";
				fVersionABBR = "NA27";
			}
			else if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(fVersionABBR, 1, "NA28".length()), "NA28"))
			{
				theSuffix = " Apparatus";
				fVersionABBR = "NA28";
			}
			else if (sybeVik.__Global.StrEndsIn(fVersionABBR, "-LEM", true))
			{
				theSuffix = " Anmerkungen";
				fVersionABBR = zenroVio.__Global.COPY(fVersionABBR, 1, fVersionABBR.length() - "-LEM".length());
			}
			else if (sybeVik.__Global.StrEndsIn(fVersionABBR, "-LEM", true))
			{
				theSuffix = " Anmerkungen";
				fVersionABBR = zenroVio.__Global.COPY(fVersionABBR, 1, fVersionABBR.length() - "-LEM".length());
			}
			else
			{
				theSuffix = " Notes";
			}
			// The suffix chosen above is reused by the later fallbacks, which retry with a
			// shortened abbreviation.
			theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, theSuffix});
			isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			if (!isFound)
			{
				theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, " Apparatus"});
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound)
			{
				theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, " Anmerkungen"});
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound)
			{
				// One trailing 'S' is dropped, so "ABCS" is retried as "ABC" with the suffix. The
				// shortened form carries into the fallbacks after this one.
				if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(fVersionABBR.charAt(fVersionABBR.length() - 1)), 'S'))
				{
					VarParameter<String> tempAbbr = new VarParameter<String>(fVersionABBR);
					zenroVio.__Global.DELETE(tempAbbr, fVersionABBR.length(), 1);
					fVersionABBR = tempAbbr.Value;
					theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, theSuffix});
					isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
				}
			}
			if (!isFound && sybeVik.__Global.StrEndsIn(fVersionABBR, "G/K", true))
			{
				// Drops four chars, "G/K" and the char before it, so "XYZ G/K" becomes "XYZ".
				fVersionABBR = zenroVio.__Global.COPY(fVersionABBR, 1, fVersionABBR.length() - 4);
				theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, theSuffix});
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound && sybeVik.__Global.StrEndsIn(fVersionABBR, "-GK", true))
			{
				fVersionABBR = zenroVio.__Global.COPY(fVersionABBR, 1, fVersionABBR.length() - "-GK".length());
				theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, theSuffix});
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound)
			{
				theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, "EE"});
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound)
			{
				theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, " Notas"});
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound && RemObjects.Elements.System.__Global.op_Equality(fVersionABBR, "NASB"))
			{
				theToolName = "NAS Notes";
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound && RemObjects.Elements.System.__Global.op_Equality(fVersionABBR, "Z\uFFFDRCHER"))
			{
				theToolName = "Z\uFFFDrcher Anmerkungen";
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
			if (!isFound && ((RemObjects.Elements.System.__Global.op_Equality(fVersionABBR, "BHS-T") ? true : RemObjects.Elements.System.__Global.op_Equality(fVersionABBR, "UBS4-T"))))
			{
				VarParameter<String> tempAbbr = new VarParameter<String>(fVersionABBR);
				// Removes the last two chars "-T", so "BHS-T" is tried as "BHS Apparatus".
				zenroVio.__Global.DELETE(tempAbbr, fVersionABBR.length() - 1, 2);
				fVersionABBR = tempAbbr.Value;
				theToolName = zenroVio.__Global.CONCAT(new String[]{fVersionABBR, " Apparatus"});
				isFound = sybeVik.__Global.FileNameFound(theToolName, (short) p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps);
			}
		}
		if (!isFound)
		{
			theVersion = null;
			if (showFileNotFound)
			{
				p060Access.__Global.ShowError((short) 7500, (short) 7, fVersionABBR);
			}
		}
		else
		{
			// The halt result is not read back.
			theVersion = caldeLin.__Global.SelectModule((short) 2, theToolName, true, new VarParameter<Boolean>(halt), true);
		}
		return theVersion;
	}


	/**
	 * Reads the tool name, custom tool name and marker from the module's extra info, using keys
	 * taken from resource strings. All three outputs start empty and stay empty when there is no
	 * extra info or a key is absent.
	 */
	static void GetFootnoteTool$GetFootnoteToolFromExtraInfo(TProtoVersion inVersion, VarParameter<String> theToolName, VarParameter<String> theToolMarker, VarParameter<String> theCustomToolName) {
		TDictionary aInfo;
		String footnoteToolKey;
		String footnoteMarkerKey;
		String customfootnoteToolKey;
		short resourceGroup;
		theToolMarker.Value = "";
		theToolName.Value = "";
		theCustomToolName.Value = "";
		aInfo = inVersion.GetExtraInfoForModule();
		if (aInfo != null)
		{
			resourceGroup = (short) 11000;
			footnoteToolKey = lanroRo.__Global.GetResourceString(resourceGroup, (short) 17);
			footnoteMarkerKey = lanroRo.__Global.GetResourceString(resourceGroup, (short) 18);
			customfootnoteToolKey = lanroRo.__Global.GetResourceString(resourceGroup, (short) 19);
			VarParameter<String> tempToolName = new VarParameter<String>(theToolName.Value);
			boolean toolFound = lanroRo.__Global.GetDictionaryStringOK(aInfo, footnoteToolKey, tempToolName);
			theToolName.Value = tempToolName.Value;
			if (!toolFound)
			{
				theToolMarker.Value = "";
			}
			VarParameter<String> tempCustomToolName = new VarParameter<String>(theCustomToolName.Value);
			boolean customToolFound = lanroRo.__Global.GetDictionaryStringOK(aInfo, customfootnoteToolKey, tempCustomToolName);
			theCustomToolName.Value = tempCustomToolName.Value;
			if (!customToolFound)
			{
				theToolMarker.Value = "";
			}
			VarParameter<String> tempToolMarker = new VarParameter<String>(theToolMarker.Value);
			boolean markerFound = lanroRo.__Global.GetDictionaryStringOK(aInfo, footnoteMarkerKey, tempToolMarker);
			theToolMarker.Value = tempToolMarker.Value;
			if (!markerFound)
			{
				theToolMarker.Value = "";
			}
		}
	}

}
