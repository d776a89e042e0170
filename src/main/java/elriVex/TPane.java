/*
 * A pane that shows version text, with display settings held in fPaneDefaultDisplay.
 * InitDefaultDisplay builds those settings from the document, the pane's version or the stock
 * defaults. LoadNewVersion, DoPaneZoomSizing and UpdatePaneDisplayForNightMode change the settings
 * and then re-layout or re-scroll the text. AddNewHiliteOK finds the selected range and passes it
 * to AddNewHiliteInfo, which writes verse highlights into the shared gHiliteInfo store.
 * AddUserNotesMarks walks the laid-out lines to draw note marks, and the nested MetaClass lets
 * callers create panes through a shared factory instance.
 */
package elriVex;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.RGBColor;

import p001Global.AccordEvent;

import lanroRo.TRender;

import p030Settings.HelpsDisplayRec;
import p030Settings.NotesDisplayRec;
import p030Settings.VerseDisplayRec;

import p100Text.ClickInfo;
import p100Text.TMultiText;

import evvoVio.TProtoVersion;

import p205Version.TAbsRefList;
import p205Version.TRefList;
import p205Version.TVersion;

import jalviVik.TProtoUserNotes;

import zalraRel.THiliteVerseInfoRec;

import elleNo.TProtoPane;
import elleNo.TProtoPaneDoc;

public class TPane extends TProtoPane {

	/**
	 * Only inDoc, theVersion, the two widths and the two flags go to the base constructor. sumFrac
	 * is kept in fSumFrac, and the text setup in InitPaneTextStuff runs only after the base pane
	 * is built, so it can rely on the base fields.
	 */
	public TPane(TProtoPaneDoc inDoc, double sumFrac, double fracWidth, double hFracWidth,
				   short initVNum, TProtoVersion theVersion, boolean fromFile,
				   boolean isHorizontal, final boolean isTextPane) {
		   super(inDoc,theVersion,fracWidth,hFracWidth,fromFile,isHorizontal);
		   fSumFrac = sumFrac;
		   oblaRex.__Global.InitPaneTextStuff(this);
	}

	/**
	 * Returns a fixed type code that tells this pane kind apart from others derived from
	 * TProtoPane.
	 */
	@Override
	public short PaneType()
	  { return 2001; }

	/**
	 * Fills the tools, notes and verse display records of fPaneDefaultDisplay. Tools and notes
	 * always get fresh defaults. The verse record has three sources, checked in this order: the
	 * document's fNewPaneDisplay when loading from a file, a duplicate of the version's own
	 * default display, or freshly initialised defaults when the pane's version is not a TVersion.
	 */
	@Override
	public void InitDefaultDisplay(boolean fromFile)
	  {   TProtoVersion tempProtoVers = null;
	      TVersion          tempVers = null;
	      // Each VarParameter acts as a by-reference slot: the record goes in, the init routine
	      // may replace it, and the result is read back from Value and cast.
	      VarParameter toolsParam = new VarParameter<>(fPaneDefaultDisplay.toolsDisplay);
	      p030Settings.__Global.InitToolsDisplayRecord(toolsParam);
	      fPaneDefaultDisplay.toolsDisplay = (HelpsDisplayRec)toolsParam.Value;
	      VarParameter notesParam = new VarParameter<>(fPaneDefaultDisplay.notesDisplay);
	      p030Settings.__Global.InitNotesDisplayRecord(notesParam);
	      fPaneDefaultDisplay.notesDisplay = (NotesDisplayRec)notesParam.Value;
	      tempProtoVers = fTheVersion;  tempVers = null;
	      // tempVers stays null for any version that is not a TVersion, and that sends the verse
	      // display down the stock-defaults branch below.
	      if (tempProtoVers instanceof TVersion)
	         tempVers = (TVersion)tempProtoVers;
	      {  if (fromFile)
	            fPaneDefaultDisplay.verseDisplay = 
	               ((TPaneDoc)fInDoc).fNewPaneDisplay;
	         else
	         if (tempVers != null)
	           {fPaneDefaultDisplay.verseDisplay =
	                tempVers.fDefaultDisplay.DuplicateThyself();
	            // pick the default font from the version's language; other languages keep the duplicated font
	            if ((short)(tempVers.fDisplayLanguage) != 10)
	              {  switch ((short)(tempVers.fLanguage))
	                   {  case 2 :
	                           fPaneDefaultDisplay.verseDisplay.fFontName = 
	                              zenroVio.__Global.StrToByteArray("Helena",31);
	                           break;
	                      case 3 :
	                           fPaneDefaultDisplay.verseDisplay.fFontName = 
	                              zenroVio.__Global.StrToByteArray("Yehudit",31);
	                           break;
	                      case 6 :
	                           fPaneDefaultDisplay.verseDisplay.fFontName = 
	                              zenroVio.__Global.StrToByteArray("Peshitta",31);
	                           break;
	                      case 7 :
	                           fPaneDefaultDisplay.verseDisplay.fFontName = 
	                              zenroVio.__Global.StrToByteArray("Salaam",31); 
	                           break;
	                      case 8 :
	                           fPaneDefaultDisplay.verseDisplay.fFontName = 
	                              zenroVio.__Global.StrToByteArray("Lakhish",31); 
	                           break;
	                   }
	              }
	            else
	               fPaneDefaultDisplay.verseDisplay.fFontName =
	                  zenroVio.__Global.StrToByteArray("Sylvanus",31);
	         }
	         else
	           {VarParameter verseParam = new VarParameter<>(fPaneDefaultDisplay.verseDisplay);
	            p030Settings.__Global.InitializeVerseDisplayRec(verseParam);
	            fPaneDefaultDisplay.verseDisplay = (VerseDisplayRec)verseParam.Value;
	           }
	      }
	  }

	/**
	 * Asks the user to pick a module and, unless they cancel, switches the pane to it while
	 * keeping the current index in view. The old version and verse display are saved first, so a
	 * failed scroll can roll both back.
	 */
	public void LoadNewVersion(String docAbr,AccordEvent accEvent)
	  {   boolean cancel = false;
	      TObject aModule = null;
	      TProtoVersion tempVers = null;
	      VerseDisplayRec oldD = null;
	      int oldIndex = 0;
	      TProtoVersion oldVers = null;
	      VarParameter cancelParam = new VarParameter<>(Boolean.valueOf(cancel));
	      // cancel is passed by reference, so the dialog's cancel state is read back from
	      // cancelParam rather than taken from the returned module.
	      aModule = caldeLin.__Global.SelectModule((short)1,docAbr,false,cancelParam,false);
	      cancel = (Boolean)cancelParam.Value;
	      tempVers = null;
	      // A selected module that is not a TProtoVersion leaves tempVers null, and that null
	      // becomes fTheVersion below.
	      if (((aModule) instanceof TProtoVersion))
	         tempVers = (TProtoVersion)aModule;
	      if (!cancel)
	        {oldIndex = fInDoc.GetCurrentIndex();
	         oldVers = fTheVersion;  fTheVersion = tempVers;
	         oldD = fPaneDefaultDisplay.verseDisplay;
	         // InitDefaultDisplay(false) rebuilds the verse display from the new version rather
	         // than from the document. Font info is then refreshed so the layout uses the new
	         // font.
	         InitDefaultDisplay(false);
	         elleNo.__Global.UpdatePaneFontInfo(this);
	         // If the new version cannot scroll to the old index, the old version and display are
	         // restored and the text scrolls back with the old settings. The new display is
	         // dropped in that case.
	         if (!ScrollPaneToIndexOK(oldIndex,false,true,false,false))
	           {fTheVersion = oldVers;
	            fPaneDefaultDisplay.verseDisplay = oldD;
	            elleNo.__Global.UpdatePaneFontInfo(this);
	            p100Text.__Global.UserTextScrollToIndex(fText,oldIndex,false,true,false,false);
	           }
	        }
	  }

	/**
	 * Steps the text font size and the reference font size by one in the same direction, each kept
	 * within 1 to 19. Each size moves only if it has room. For example, growing with a font of 19
	 * and a reference size of 5 leaves the font at 19 and makes the reference size 6. If neither
	 * can move, nothing changes and the document is not marked dirty.
	 */
	@Override
	public void DoPaneZoomSizing(boolean makeSmaller)
	  {  final int kMaxFontSize = 19;
		 final int kMinFontSize = 1;
	     boolean isOKFont = false, isOKRefFont = false;

	     short theFontIndex = 0, theRefFontIndex = 0;
	     int currentIndex = 0, dummySelStart = 0, dummySelEnd = 0;
	     ClickInfo saveClick = new ClickInfo();
	     
	     dummySelStart = 0;
	     dummySelEnd = 0; 
	     // The text size comes from GetDefaultFontIndex, while the reference size is read straight
	     // from the display record.
	     theFontIndex = (short)(GetDefaultFontIndex());
	     theRefFontIndex = (short)(fPaneDefaultDisplay.verseDisplay.fRefFontSize);
	     
	     if (makeSmaller)
	        {isOKFont = theFontIndex > kMinFontSize;
	         isOKRefFont = theRefFontIndex > kMinFontSize;
	        }
	     else
	        {isOKFont = theFontIndex < kMaxFontSize;
	         isOKRefFont = theRefFontIndex < kMaxFontSize;
	        }
	     if (isOKFont || isOKRefFont)
	       {if (makeSmaller)
	          {if (isOKFont)  theFontIndex = (short)((short)(theFontIndex - 1));
	           if (isOKRefFont) theRefFontIndex = (short)((short)(theRefFontIndex - 1));
	          }
	        else
	          {if (isOKFont) theFontIndex = (short)((short)(theFontIndex + 1));
	           if (isOKRefFont) theRefFontIndex = (short)((short)(theRefFontIndex + 1));
	          }
	        fPaneDefaultDisplay.verseDisplay.fFontSize = theFontIndex;
	        fPaneDefaultDisplay.verseDisplay.fRefFontSize = theRefFontIndex;

	        // The current index, selection and click info are captured before the font update,
	        // because re-layout can disturb them. They are put back afterwards.
	        currentIndex = fInDoc.GetCurrentIndex();

	        if (fText != null)
	          {VarParameter selStartParam = new VarParameter<>(Integer.valueOf(dummySelStart));
	           VarParameter selEndParam = new VarParameter<>(Integer.valueOf(dummySelEnd));
	           fText.GetSelect(selStartParam,selEndParam);
	           dummySelStart = (Integer)selStartParam.Value;
	           dummySelEnd = (Integer)selEndParam.Value;
	           saveClick = fText.fClick;
	           // The saved click is a clone, so the relayout below works on a separate object from
	           // the one kept here. It is cloned again when put back.
	           if (saveClick != null) saveClick = (ClickInfo)saveClick.clone();
	          }
	        // Order matters here: fonts are updated first, then the text scrolls back to the saved
	        // index, then the interlinear rectangles are invalidated for the new sizes.
	        elleNo.__Global.UpdatePaneFontInfo(this);
	        p100Text.__Global.UserTextScrollToIndex(fText,currentIndex,false,true,false,false);
	        p100Text.__Global.InvalidateInterlinearRects(fText);
	        if (fText != null)
	          {fText.fClick = saveClick;
	           if (fText.fClick != null) fText.fClick = (ClickInfo)fText.fClick.clone();
	           fText.InitTextSelection();
	          }
	        fInDoc.MarkNeedToSave();
	       }
	  }

	/**
	 * Returns true only when a highlight range was found and applying it did not ask for a beep.
	 * For example, isOK true with no beep gives true, while isOK false gives false whatever else
	 * happened. When the highlight is applied, the hilite settings are saved right away.
	 */
	@Override
	public boolean AddNewHiliteOK(short theStyleNum)
	  {   int  startIndex = 0, endIndex = 0,
	             startChar = 0, endChar = 0;
	      boolean isRefOnly = false, isOK = false,
	            handled = false, dummyHasError = false,
	            dummyDoBeep = false;
	      boolean isIOSActiveHighlight = false;

	      // A positive style number is an index into gHiliteInfo.fTheStyles and is replaced by
	      // that style's absolute number. Zero and negative values pass through unchanged.
	      if (theStyleNum > 0)
	        {theStyleNum = (short)((short)(zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(theStyleNum).absStyleNum));
	        }
	      VarParameter startIndexParam = new VarParameter<>(Integer.valueOf(startIndex));
	      VarParameter endIndexParam = new VarParameter<>(Integer.valueOf(endIndex));
	      VarParameter startCharParam = new VarParameter<>(Integer.valueOf(startChar));
	      VarParameter endCharParam = new VarParameter<>(Integer.valueOf(endChar));
	      VarParameter isRefOnlyParam = new VarParameter<>(Boolean.valueOf(isRefOnly));
	      VarParameter isOKParam = new VarParameter<>(Boolean.valueOf(isOK));
	      // Gets the verse index range, the character offsets and the reference-only flag for the
	      // current selection. The third argument is true when the pane's fRefDisplay equals 3.
	      p240Hilite.__Global.GetTextHiliteTextLimits(theStyleNum,
	                     fText,fPaneDefaultDisplay.verseDisplay.fRefDisplay == 3,
	                      isIOSActiveHighlight,
	                      startIndexParam,endIndexParam,startCharParam,endCharParam,
	                      isRefOnlyParam,isOKParam);  
	      startIndex = (Integer)startIndexParam.Value;
	      endIndex = (Integer)endIndexParam.Value;
	      startChar = (Integer)startCharParam.Value;
	      endChar = (Integer)endCharParam.Value;
	      isRefOnly = (Boolean)isRefOnlyParam.Value;
	      isOK = (Boolean)isOKParam.Value;
	                     
	      handled = false;                    
	      if (isOK)
	        {VarParameter<Boolean> doBeepParam = new VarParameter<>(Boolean.valueOf(dummyDoBeep));
	         // Cache updating is asked for only when the style number is positive.
	         AddNewHiliteInfo(theStyleNum,startIndex,endIndex,startChar,endChar,isRefOnly,
	                          theStyleNum > 0, doBeepParam);
	         dummyDoBeep = doBeepParam.Value;
	         VarParameter hasErrorParam = new VarParameter<>(Boolean.valueOf(dummyHasError));
	         zalraRel.__Global.SaveColorHiliteSettings(zalraRel.__Global.gHiliteInfo,hasErrorParam);
	         dummyHasError = (Boolean)hasErrorParam.Value;
	         handled = true;
	        }
	      return !isOK || dummyDoBeep ? false : handled;
		}

	/**
	 * Applies theStyleNum to every verse index from startIndex to endIndex inclusive, recording
	 * the result in the corpus entry of gHiliteInfo that matches the version. doBeep is cleared
	 * first and is set only when style 0 is applied to a single verse that has no highlight yet.
	 */
	@Override
	public void AddNewHiliteInfo(int theStyleNum, int startIndex, int endIndex,
	            int startChar, int endChar, boolean isRefOnly, boolean doUpdateCache,
	            @ValueTypeParameter VarParameter<Boolean> doBeep)
	  {   short iCorpus = 0;
	      TRefList aRefList = null;
	      TAbsRefList theAbsRefList = null;
	      TProtoVersion thePaneVersion = null;
	      TVersion theVersion = null;
	      TVersion paneVersion = null;
	      boolean isParallel = false, found = false, hasVerseHilite = false;
	      int index = 0, vsNumIndex = 0, absVsNum = 0;
	      THiliteVerseInfoRec textHiliteInfo = null;

			doBeep.Value = false;
	      
	      VarParameter refListParam = new VarParameter<>(aRefList);
	      // The pane's ref list maps display indices to absolute verse numbers for the loop below.
	      GetPaneRefList$BN20p205Version$TRefList(refListParam);
	      aRefList = (TRefList)refListParam.Value;
	      // In a parallel document (type 7) the version comes from the pane itself and must be a
	      // TVersion. Otherwise it is the ref list's FromVersion. If GetPaneVersionOK fails,
	      // theVersion stays null.
	      isParallel = fInDoc.DocumentType() == 7;
	      thePaneVersion = null;
	      theVersion = null;
	      VarParameter paneVersionParam = new VarParameter<>(thePaneVersion);
	      boolean paneVersionOK = elleNo.__Global.GetPaneVersionOK(this,paneVersionParam);
	      thePaneVersion = (TProtoVersion)paneVersionParam.Value;
	      if (paneVersionOK)
	         if (isParallel)
	           {theVersion = null;
	            if (thePaneVersion instanceof TVersion)
	              theVersion = (TVersion)thePaneVersion;
	           }
	         else
	            theVersion = aRefList.FromVersion();

	      iCorpus = 0;
	      VarParameter corpusParam = new VarParameter<>(Short.valueOf(iCorpus));
	      zalraRel.__Global.VersionToHiliteCorpusIndex(theVersion,true,corpusParam);
	      iCorpus = (Short)corpusParam.Value;
	      // A corpus index of 0 means the version has no highlight corpus, and then nothing is
	      // changed.
	      if (iCorpus > 0)
	        {textHiliteInfo = (THiliteVerseInfoRec)zalraRel.__Global.gHiliteInfo.fCorpusInfo.GetObject(iCorpus);
	         theAbsRefList = textHiliteInfo.fAbsRefList;
	         for( index = startIndex; index <=  endIndex; index++) {
	          vsNumIndex = index;
	          // Parallel panes pass the verse number through CorrectVsNum, which can clear found.
	          // Those indices are skipped, with no highlight change and no invalidation.
	          absVsNum = aRefList.GetVsNumber(vsNumIndex);
	          if (isParallel)
	            {VarParameter absVsNumParam = new VarParameter<>(Integer.valueOf(absVsNum));
	             VarParameter foundParam = new VarParameter<>(Boolean.valueOf(found));
	             CorrectVsNum(absVsNumParam,foundParam);
	             absVsNum = (Integer)absVsNumParam.Value;
	             found = (Boolean)foundParam.Value;
	            }
	          else
	            {found = true;
	            }
	          if (found)
	            {VarParameter vsNumIndexParam = new VarParameter<>(Integer.valueOf(vsNumIndex));
	             // hasVerseHilite decides between changing an existing entry and adding a new one.
	             // vsNumIndex comes back as the position inside theAbsRefList, not the display
	             // index.
	             hasVerseHilite = theAbsRefList.HasAbsVsNum(absVsNum,theVersion,vsNumIndexParam); //vsNumIndex is var; returns where found
	             vsNumIndex = (Integer)vsNumIndexParam.Value;
	             paneVersion = null;
	             if (thePaneVersion instanceof TVersion)
	               paneVersion = (TVersion)thePaneVersion;
	             if (hasVerseHilite)
	               {p240Hilite.__Global.ModifyVerseHiliteInfo(textHiliteInfo,paneVersion,
	                             theStyleNum,vsNumIndex,absVsNum,startChar,
	                             endChar,isRefOnly,startIndex == endIndex,
	                             doUpdateCache,
	                             doBeep);
	               }
	             else
	               {if (theStyleNum != 0)
	                  p240Hilite.__Global.AddNewVerseHiliteInfo(textHiliteInfo,
	                       theStyleNum,theVersion,paneVersion,
	                       vsNumIndex,absVsNum, startChar,endChar,
	                       isRefOnly,doUpdateCache);
	                else
	                  if (startIndex == endIndex)
	                     doBeep.Value = true;
	               }
	             // Each touched display index is redrawn in every highlight pane right after its
	             // entry changes.
	             torreVo.__Global.gTheProtoProgram.InvalHilitePanes(index,null);
	             {  boolean turnOnHilite=false;

	                {  if (fPaneDefaultDisplay.verseDisplay.fHideVerseHilite)
	                     turnOnHilite=true;
	                   else
	                      turnOnHilite=fPaneDefaultDisplay.verseDisplay.fHideWordHilite;
	                }
	                // If verse or word highlights are hidden in this pane, both are unhidden, so
	                // the highlight just applied can be seen, and the view is asked to redraw.
	                if ((turnOnHilite))
	                 {fPaneDefaultDisplay.verseDisplay.fHideVerseHilite = false;
	                  fPaneDefaultDisplay.verseDisplay.fHideWordHilite = false;
	                  torreVo.__Global.ViewControlNeedsDisplay(GetAccordView(),520);
	                 }
	             }
	            }
	         }
	        }

	  }

		/**
		 * Draws a user-note mark beside each laid-out verse whose mark point falls inside
		 * markRect. A mark with a count indicator is used when a verse has two or more notes. The
		 * mark's x position stays fixed at one pixel inside the rect's left edge.
		 */
		@Override
		public void AddUserNotesMarks(OTRect markRect)
		  {	short theTextNum = 0, theLineNum = 0;
			int theTextIndex = 0, absVsNum = 0;
			OTPoint markPosition = new OTPoint();
			TRefList aRefList = null;
			boolean found = false, has2OrMore = false;
			TProtoVersion myProtoVersion = null;
			TProtoUserNotes ignoreNote = null;
			TVersion fromVersion = null;
			TRender inRender = null;
			TMultiText theText = null;
			boolean done = false;
			
			VarParameter refListParam = new VarParameter<>(aRefList);
			GetPaneRefList$BN20p205Version$TRefList(refListParam);
			aRefList = (TRefList)refListParam.Value;
			VarParameter protoVersParam = new VarParameter<>(myProtoVersion);
			// Notes are looked up against fromVersion, which stays null when the pane's document
			// version is not a TVersion.
			elleNo.__Global.GetPaneDocVersion((short)fInDoc.DocumentType(),this,aRefList,protoVersParam);
			myProtoVersion = (TProtoVersion)protoVersParam.Value;
			if (myProtoVersion instanceof TVersion) fromVersion = (TVersion)myProtoVersion;
			
			inRender = fInDoc.GetRenderFromView();
			VarParameter markPosParamH = new VarParameter<>(markPosition);
			lanroRo.__Global.SetOTPointH(markPosParamH,lanroRo.__Global.GetOTRectL(markRect) + 1);
			markPosition = (OTPoint)(markPosParamH.Value);
			theTextNum = 0;
			done = false;
			while (!(theTextNum >= fText.getfNumText()) && !done) { theTextNum = (short)((short)(theTextNum + 1));
			  theText = fText.fTheTexts.get(theTextNum-1);
			  theTextIndex = 0;
				while (!(theTextIndex >= theText.fNumIndices) && !done) { theTextIndex = theTextIndex + 1;
				    theLineNum = (short)((short)(theText.fIndexInfo.NLineAtIndex(theTextIndex)));
				    VarParameter markPosParamV = new VarParameter<>(markPosition);
				    // The mark's y position is the top of the index's line plus 4, placed in view
				    // space by the dest rect top. For example, a line total of 120, height of 16
				    // and rect top of 10 give 118.
				    lanroRo.__Global.SetOTPointV(markPosParamV,
				                    theText.fTheHText[0].fLinesH.GetObject(theLineNum).total - 
				                    theText.fTheHText[0].fLinesH.GetObject(theLineNum).height
				                       + lanroRo.__Global.GetOTRectT(theText.fTheHText[0].fDestRect) + 4);
					markPosition = (OTPoint)(markPosParamV.Value);
							
					if (lanroRo.__Global.OTPointInOTRect(markPosition,markRect))
					  {absVsNum = aRefList.GetVsNumber(theText.fIndexBegin + theTextIndex - 1);
					   // As with highlighting, parallel documents correct the verse number and may
					   // skip the verse.
					   if (fInDoc.DocumentType() == 7)
					     {VarParameter absVsNumParam = new VarParameter<>(Integer.valueOf(absVsNum));
					      VarParameter foundParam = new VarParameter<>(Boolean.valueOf(found));
					      CorrectVsNum(absVsNumParam,foundParam);
					      absVsNum = (Integer)(absVsNumParam.Value); found = (Boolean)(foundParam.Value);
					     }
					   else
					     found = true;
					   if (found)
					     {VarParameter ignoreNoteParam = new VarParameter<>(ignoreNote);
					      VarParameter has2OrMoreParam = new VarParameter<>(Boolean.valueOf(has2OrMore));
					      boolean hasNotes = elleNo.__Global.HasUserNotesAtVerse(fromVersion,absVsNum,
					                           ignoreNoteParam,has2OrMoreParam);
					      ignoreNote = (TProtoUserNotes)(ignoreNoteParam.Value);
					      has2OrMore = (Boolean)(has2OrMoreParam.Value);
					      if (hasNotes)
					          {if (has2OrMore)
					             aldaLia.__Global.DrawTargetMultipleNoteMark(inRender,markPosition);
					           else
					             aldaLia.__Global.DrawTargetNoteMark(inRender,markPosition);
					          }
					     }
					  }
					    // stop once the marks pass the bottom of the view
					    if (lanroRo.__Global.GetOTPointV(markPosition) > lanroRo.__Global.GetOTRectB(fText.fViewRect))
					      done = true;
					}
			}
			  }

	/**
	 * Night mode copies the four palette indices and the four custom RGB colours from
	 * gNightModeColors. Day mode copies the same eight values from a display built the way
	 * InitDefaultDisplay does when not loading from a file. Both paths change only colours, and
	 * both end by invalidating the pane layout.
	 */
	@Override
	public void UpdatePaneDisplayForNightMode(boolean isNight)
	  {  TProtoVersion vers = null;
	     TVersion   tempVers = null;
	     VerseDisplayRec aDisplay = null;

	     if (isNight)
	       {fPaneDefaultDisplay.verseDisplay.fTextColor = (short)((short)(p030Settings.__Global.gNightModeColors.fTextColor));
	        fPaneDefaultDisplay.verseDisplay.fPaneColor = (short)((short)(p030Settings.__Global.gNightModeColors.fPaneColor));
	        fPaneDefaultDisplay.verseDisplay.fRefColor = (short)((short)(p030Settings.__Global.gNightModeColors.fRefColor));
	        fPaneDefaultDisplay.verseDisplay.fHitsColor = (short)((short)(p030Settings.__Global.gNightModeColors.fHitsColor));
	        // The custom colours are cloned after being assigned, so the pane does not hold the
	        // same RGBColor objects as the global night palette. Later edits to one then do not
	        // reach the other.
	        fPaneDefaultDisplay.verseDisplay.fCustomTextColor = p030Settings.__Global.gNightModeColors.fCustomTextColor;
	        {  if (fPaneDefaultDisplay.verseDisplay.fCustomTextColor != null) fPaneDefaultDisplay.verseDisplay.fCustomTextColor = (RGBColor)fPaneDefaultDisplay.verseDisplay.fCustomTextColor.clone();
	        }
	        fPaneDefaultDisplay.verseDisplay.fCustomPaneColor = p030Settings.__Global.gNightModeColors.fCustomPaneColor;
	        {  if (fPaneDefaultDisplay.verseDisplay.fCustomPaneColor != null) fPaneDefaultDisplay.verseDisplay.fCustomPaneColor = (RGBColor)fPaneDefaultDisplay.verseDisplay.fCustomPaneColor.clone();
	        }
	        fPaneDefaultDisplay.verseDisplay.fCustomRefColor = p030Settings.__Global.gNightModeColors.fCustomRefColor;
	        {  if (fPaneDefaultDisplay.verseDisplay.fCustomRefColor != null) fPaneDefaultDisplay.verseDisplay.fCustomRefColor = (RGBColor)fPaneDefaultDisplay.verseDisplay.fCustomRefColor.clone();
	        }
	        fPaneDefaultDisplay.verseDisplay.fCustomHitsColor = p030Settings.__Global.gNightModeColors.fCustomHitsColor;
	        {  if (fPaneDefaultDisplay.verseDisplay.fCustomHitsColor != null) fPaneDefaultDisplay.verseDisplay.fCustomHitsColor = (RGBColor)fPaneDefaultDisplay.verseDisplay.fCustomHitsColor.clone();
	        }
	       }
	     else
	       {aDisplay = null;
	        vers = fTheVersion;
	        tempVers = null;
	        if (((vers) instanceof TVersion))
	           tempVers = (TVersion)vers;
	        // aDisplay is a duplicate of the version's fDefaultDisplay, so the font
	        // assignment below writes into the copy and not into the version.
	        if (tempVers != null)
	          {aDisplay = tempVers.fDefaultDisplay.DuplicateThyself();
	           if ((short)(tempVers.fDisplayLanguage) != 10)
	             {  switch ((short)(tempVers.fLanguage))
	                  {  case 2 :
	                          aDisplay.fFontName = 
	                             zenroVio.__Global.StrToByteArray("Helena",31);
	                          break;
	                     case 3 :
	                          aDisplay.fFontName = 
	                             zenroVio.__Global.StrToByteArray("Yehudit",31);
	                          break;
	                     case 6 :
	                          aDisplay.fFontName = 
	                             zenroVio.__Global.StrToByteArray("Peshitta",31);
	                          break;
	                     case 7 :
	                          aDisplay.fFontName = 
	                             zenroVio.__Global.StrToByteArray("Salaam",31); 
	                          break;
	                     case 8 :
	                          aDisplay.fFontName = 
	                             zenroVio.__Global.StrToByteArray("Lakhish",31); 
	                          break;
	                  }
	             }
	           else
	              aDisplay.fFontName =
	                 zenroVio.__Global.StrToByteArray("Sylvanus",31);
	          }
	        else
	          {VarParameter displayParam = new VarParameter<>(aDisplay);
	           p030Settings.__Global.InitializeVerseDisplayRec(displayParam);
	           aDisplay = (VerseDisplayRec)displayParam.Value;
	          }
	        fPaneDefaultDisplay.verseDisplay.fTextColor = (short)((short)(aDisplay.fTextColor));
	        fPaneDefaultDisplay.verseDisplay.fPaneColor = (short)((short)(aDisplay.fPaneColor));
	        fPaneDefaultDisplay.verseDisplay.fRefColor = (short)((short)(aDisplay.fRefColor));
	        fPaneDefaultDisplay.verseDisplay.fHitsColor = (short)((short)(aDisplay.fHitsColor));
	        // The day colours are cloned here too, so the pane does not share colour objects with
	        // aDisplay.
	        fPaneDefaultDisplay.verseDisplay.fCustomTextColor = aDisplay.fCustomTextColor;
	        {  if (fPaneDefaultDisplay.verseDisplay.fCustomTextColor != null) fPaneDefaultDisplay.verseDisplay.fCustomTextColor = (RGBColor)fPaneDefaultDisplay.verseDisplay.fCustomTextColor.clone();
	        }
	        fPaneDefaultDisplay.verseDisplay.fCustomPaneColor = aDisplay.fCustomPaneColor;
	        {  if (fPaneDefaultDisplay.verseDisplay.fCustomPaneColor != null) fPaneDefaultDisplay.verseDisplay.fCustomPaneColor = (RGBColor)fPaneDefaultDisplay.verseDisplay.fCustomPaneColor.clone();
	        }
	        fPaneDefaultDisplay.verseDisplay.fCustomRefColor = aDisplay.fCustomRefColor;
	        {  if (fPaneDefaultDisplay.verseDisplay.fCustomRefColor != null) fPaneDefaultDisplay.verseDisplay.fCustomRefColor = (RGBColor)fPaneDefaultDisplay.verseDisplay.fCustomRefColor.clone();
	        }
	        fPaneDefaultDisplay.verseDisplay.fCustomHitsColor = aDisplay.fCustomHitsColor;
	        {  if (fPaneDefaultDisplay.verseDisplay.fCustomHitsColor != null) fPaneDefaultDisplay.verseDisplay.fCustomHitsColor = (RGBColor)fPaneDefaultDisplay.verseDisplay.fCustomHitsColor.clone();
	        }
	       }
            // Runs on both paths, so the new colours take effect through a re-layout.
            InvalPaneLayout();
	  }

		/**
		 * Returns the shared factory instance, so callers working through TObject can create TPane
		 * objects without naming the class.
		 */
		@Override	
			public TObject.MetaClass GetMetaClass() {
				return TPane.MetaClass.Instance;
			}
			
			/**
			 * Factory for TPane. Instance is a single shared object, and the protected constructor
			 * keeps outside code from creating others.
			 */
			public static class MetaClass extends TProtoPane.MetaClass {
				public static final TPane.MetaClass Instance = new TPane.MetaClass();

				protected MetaClass() {}
			
				@Override
				public Class ActualType() {
					return TPane.class;
				}
			
				/**
				 * Passes all nine arguments straight to the TPane constructor and returns the new
				 * pane as an Object.
				 */
				public Object new__6(TProtoPaneDoc inDoc,double sumFrac,double fracWidth,double hFracWidth,short initVNum,TProtoVersion theVersion,boolean fromFile,boolean isHorizontal,boolean isTextPane) {
					return new TPane(inDoc,sumFrac,fracWidth,hFracWidth,initVNum,theVersion,fromFile,isHorizontal,isTextPane);
				}
			
			}
	
}
