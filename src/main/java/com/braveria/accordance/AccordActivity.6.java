package com.braveria.accordance;

import DalveNix.HighlightChooserCallback;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import com.braveria.accordance.ui.TPaneContentPresenter;

import p100Text.TUserTextGrp;

import evvoVio.TProtoVersion;

import p205Version.TRefList;
import p205Version.TVersion;
import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;

import elleNo.TProtoPaneDoc;

import elriVex.TPaneDoc;

import fenveMex.THelpsMainDoc;

import quadaTec.TMainDoc;

import galveFen.SettingsManager;

public class AccordActivity extends BaseActivity implements View.OnSystemUiVisibilityChangeListener,
		ActivityCompat.OnRequestPermissionsResultCallback,
		HighlightChooserCallback {

	public Handler fHandler;

	public String fDocName1; // Module name of the first pane
	public String fHumanReadableDocName1; // For display
	public int fContentType1; // 0 = text, 1 = tool
	public int scrollIndexCanvas1;
	public int fContentType2; // 0 = text, 1 = tool
	public boolean fIsReadingMode;
	public boolean fArePanesLocked; // Keep panes synced up?
	public short fNumPanes; // 1 or 2

	public short fAbsVsNumLast; // Last synced absolute verse number -- guards against re-displays
	public int[] fPaneContentOffsets; // Pane top y offsets
	public int[] fScrollOffsets; // Pending scroll offsets per pane

	public ConstraintLayout fFirstPaneBar;
	public ConstraintLayout fSecondPaneBar;

	public TextView fSecondPaneSubheader;
	public RelativeLayout fTopBar;
	public View fBottomBarSeparator;
	public LinearLayout fBottomBar;


	/*====Sync locked panes=====================================*/
	public void SyncTopIndex(boolean syncSecondaryToMain, boolean bForce) {
		TPaneContentPresenter presenter1;
		TPaneContentPresenter presenter2;
		if (fNumPanes <= 1) // Single pane?
			return;
		if (fArePanesLocked == false) // Panes not locked?
			return;

		if (GetCorpusInPane(0) != GetCorpusInPane(1)) // Only sync panes in the same corpus
			return;

		presenter1 = GetPresenterForPane(0);
		presenter2 = GetPresenterForPane(1);

		if (presenter1 != null) {
			// Selections are cleared in both panes before the content-type check, so they are
			// dropped even when no scrolling follows.
			presenter1.KillTextSelection();
		}
		if (presenter2 != null) {
			presenter2.KillTextSelection();
		}
		if (GetContentTypeInPane(0) != 0)
			return; // Not a Bible, no synching to it

		int iTopIndex;
		int absVsNum = 0;
		if (syncSecondaryToMain) { // Start out from main
			TMainDoc doc = (TMainDoc) (presenter1 == null ? null : presenter1.GetDoc());
			if ((doc == null ? null : doc.fRefList) == null) return;
			Integer topIndex = presenter1 == null ? null : presenter1.GetTopIndex();
			iTopIndex = topIndex != null ? topIndex : 0;
			absVsNum = (doc != null && doc.fRefList != null ? doc.fRefList.GetVsNumber(iTopIndex) : null) != null ? doc.fRefList.GetVsNumber(iTopIndex) : 0;
			int iNumText2 = 0;
			if (fContentType2 == 0) { // Bible: use TProtoPane stuff
				TMainDoc doc2 = (TMainDoc) (presenter2 == null ? null : presenter2.GetDoc());
				TUserTextGrp fText = doc2 != null && doc2.fThePane != null ? doc2.fThePane.fText : null;
				if (fText == null) return;

				TProtoPaneDoc doc3 = (TMainDoc) (presenter2 == null ? null : presenter2.GetDoc());
				iNumText2 = (doc3 != null ? doc3.fThePane != null ? doc3.fThePane.fText != null ? doc3.fThePane.fText.getfNumText() : null : null : null) != null ? doc3.fThePane.fText.getfNumText() : 0;
			} else {
				THelpsMainDoc doc3 = (THelpsMainDoc) (presenter2 == null ? null : presenter2.GetDoc());
				TUserTextGrp fText = doc3 != null && doc3.fThePane != null ? doc3.fThePane.fText : null;
				if (fText == null) return;
				TProtoPaneDoc doc4 = (THelpsMainDoc) (presenter2 == null ? null : presenter2.GetDoc());
				iNumText2 = (doc4 != null ? doc4.fThePane != null ? doc4.fThePane.fText != null ? doc4.fThePane.fText.getfNumText() : null : null : null) != null ? doc4.fThePane.fText.getfNumText() : 0;
			}
			// Rescroll when forced, when the top verse differs from the last synced one, or when
			// the second pane has no texts yet, since an empty text group must be filled even for
			// the same verse.
			if ((bForce || absVsNum != fAbsVsNumLast) || iNumText2 <= 0) // Actually changed?
			{
				if (presenter2 == null) return; // No second pane!?
				// Stored as a short, so the last-synced verse number is truncated to 16 bits for
				// later comparisons.
				fAbsVsNumLast = (short) absVsNum;
				// Scrolls the second pane to match the first; the flag tells the helper the target
				// pane holds a tool.
				com.braveria.accordance.ui.__Global.GetScrollIndexAndScollToAbsoluteVerseNumber((fContentType2 == 1), (short) absVsNum, presenter1, presenter2);
			}
		} else if (fContentType2 == 0) { // Start out from second
			TMainDoc doc = (TMainDoc) (presenter2 == null ? null : presenter2.GetDoc());
			if ((doc == null ? null : doc.fRefList) == null || (doc.fThePane != null ? doc.fThePane.fText : null) == null)
				return;
			boolean logic = true;
			Integer topIndex = presenter2 == null ? null : presenter2.GetTopIndex();
			iTopIndex = topIndex != null ? topIndex : 0;
			absVsNum = (doc != null && doc.fRefList != null ? doc.fRefList.GetVsNumber(iTopIndex) : null) != null ? doc.fRefList.GetVsNumber(iTopIndex) : 0;


			if (absVsNum == fAbsVsNumLast) {
				// Same verse: only rescroll when the text group is empty
				Integer numText = doc.fThePane != null && doc.fThePane.fText != null ? doc.fThePane.fText.getfNumText() : null;
				logic = numText != null && numText <= 0;
			}
			if (logic) { // Need to scroll text?
				fAbsVsNumLast = (short) absVsNum;
				// Presenters are swapped here: the second pane leads and the first pane follows.
				com.braveria.accordance.ui.__Global.GetScrollIndexAndScollToAbsoluteVerseNumber((fContentType2 == 1), (short) absVsNum, presenter2, presenter1);
			}
		} else { // Special non-verse case: tools
			THelpsMainDoc doc = (THelpsMainDoc) (presenter2 == null ? null : presenter2.GetDoc());

			short j = (short) fAbsVsNumLast;
			VarParameter absVsNumRef = new VarParameter<>(absVsNum);
			// ScrollTextToBible updates absVsNum through the reference; the new value is kept only
			// when it reports success.
			boolean logic = com.braveria.accordance.ui.__Global.ScrollTextToBible(doc, presenter1, j, absVsNumRef);
			absVsNum = (Integer) absVsNumRef.Value;
			if (logic) {
				fAbsVsNumLast = (short) absVsNum;
			}
		}
	}

	public void SyncSearch() {
		TProtoVersion vers1 = null;
		TVersion vers2 = null;
		TPaneDoc doc1 = null, doc2 = null;
		boolean logic = true;
		boolean isInText = false;
		int j = 0, absVsNumShort = 0;
		boolean bError = false;

		TPaneContentPresenter presenter1 = GetPresenterForPane(0);
		TPaneContentPresenter presenter2 = GetPresenterForPane(1);

		if (fContentType1 != 0 || fContentType2 != 0)
			logic = false; // Only Main Bible texts
		else {
			vers1 = ((TVersion) presenter1.GetVersion());
			vers2 = ((TVersion) presenter2.GetVersion());
			doc1 = ((TMainDoc) presenter1.GetDoc());
			doc2 = ((TMainDoc) presenter2.GetDoc());
			logic = ((vers1 == null ? null : ((TVersion) vers1).fVsMatch) != null && (doc1 == null ? null : doc1.fRefList) != null);
			if (logic)
				logic = ((vers2 == null ? null : vers2.fVsTable) != null && (vers2 == null ? null : vers2.fVsMatch) != null) && (doc2 == null ? null : doc2.fRefList) != null;
		}

		if (logic)
			logic = ((TVersion) vers1).fTheCorpus == vers2.fTheCorpus; // Same corpus selected?
		// Rebuilds the second pane's verse list by mapping each verse of the first pane's list
		// into the second version. Verses the second version lacks are dropped, so with 3 verses
		// in pane 1 and 2 found in version 2, fNumRefs becomes 2.
		if (logic) {
			TRefList refList = doc2.fRefList;
			refList.fTheRefs.Clear(); /* Clear out old verse array */

			/* Set new versions in ref list */
			refList.fFromVersion = vers2;
			refList.fHasACommon = doc1.fRefList.fHasACommon; /* Inherit character */
			refList.fHasAllRefs = doc1.fRefList.fHasAllRefs;
			j = 0;
			int iCntr = 1;
			int iLimit = doc1.fRefList.fNumRefs;
			// Guards the do-while, which would otherwise run once on an empty list; indices run
			// from 1 to fNumRefs inclusive.
			if (iCntr <= iLimit) {
				int iFinal = (iLimit + 1);
				TMainDoc doc = (TMainDoc) doc1;
				do {
					absVsNumShort = doc.fRefList.fTheRefs.LongIntAtIndex(iCntr);
					VarParameter absVsNumShortRef = new VarParameter<>(absVsNumShort);
					VarParameter isInTextRef = new VarParameter<>(isInText);
					vers1.fVsMatch.FixVsNum(absVsNumShortRef, vers2, vers2.fVsTable, vers2.fVsMatch, isInTextRef);
					absVsNumShort = (Integer) absVsNumShortRef.Value;
					isInText = (Boolean) isInTextRef.Value;
					if (isInText) {
						refList.fTheRefs.AddLongInt(absVsNumShort);
						++j;
					}

					iCntr++;
				} while (iCntr != iFinal);
			}
			refList.fNumRefs = j;


			TUserTextGrp text = doc2.fThePane.fText;
			// The texts are deleted so they are rebuilt from the new ref list before the forced
			// sync scrolls them.
			text.DeleteTexts(text.getfNumText(), true); // Delete all texts so they are rebuilt

			if (!bError)
				SyncTopIndex(true, true);
		}
	}

	public void AdjustIfToolToText() {
		SettingsManager theSettingsManager = SettingsManager.GetInstance();

		int helpsType = 0, offset = 0;
		VarParameter offsetRef = new VarParameter<>(offset);
		VarParameter helpsTypeRef = new VarParameter<>(helpsType);
		VarParameter contentTypeRef = new VarParameter<>(fContentType1);
		galveFen.__Global.GetTextOrToolTypeAndOffset(this.fDocName1, contentTypeRef,
				helpsTypeRef, offsetRef);
		fContentType1 = (int) (Integer) contentTypeRef.Value;
		helpsType = (int) (Integer) helpsTypeRef.Value;
		offset = (int) (Integer) offsetRef.Value;

		// A tool falls back to the last text
		if (fContentType1 != 0) {
			fContentType1 = 0;

			String lastTextDocName = "LastTextDocName";
			fDocName1 = theSettingsManager.GetPreference(lastTextDocName, galveFen.__Global.GetFirstTextDocName());
			fHumanReadableDocName1 = GetHumanModuleTitle(fDocName1);
			scrollIndexCanvas1 = theSettingsManager.GetPreference("LastTextScrollOffset", 1);
		}
	}

	public boolean CheckLockedSearch() {
		if (fArePanesLocked)
			if (GetPresenterForPane(0).GetContentType() == 0) // Text pane: may need to sync panes
				{
					Integer j;
					TMainDoc doc = (TMainDoc) (GetPresenterForPane(0) == null ? null
							: GetPresenterForPane(0).GetDoc());
					if (doc != null && doc.fHitList != null) {
						j = doc.fHitList.getfNHits();
					} else {
						j = null;
					}

					// A main text with search hits is treated as a search result, so the second
					// pane's list is rebuilt rather than just scrolled. Returns true only when
					// that rebuild was run.
					if ((j != null ? j : 0) > 0) // Probably Search:
					{
						SyncSearch();
						return true;
					}

				}

		return false;
	}

	/*====Lookup Module=========================================*/
	public void GotoBookmark(final String moduleName, int contentType, int bookmarkIndex) {
		// Local class so the lookup result can be applied to the activity's fields after the
		// temporary lists are freed.
		class GotoBookmarkLocals {
			public String moduleName;
			public int vIndex;

			// Opens the bookmarked module at the located index
			void LaunchBookmarkSelection() {
				fDocName1 = moduleName;
				fHumanReadableDocName1 = GetHumanModuleTitle(moduleName);
				scrollIndexCanvas1 = vIndex;
			}
		}

		GotoBookmarkLocals locals = new GotoBookmarkLocals();
		locals.moduleName = moduleName;

		boolean bCancel = false;

		THelpsRefList helpsRefList;
		THelpsVersion helpsVers;
		boolean bFoundIt;

		// Content types other than 0 (text) and 1 (tool) do nothing.
		switch (contentType) {
			case 0:
			   {
				   TRefList refList;
				   TVersion vers;
				   VarParameter cancelRef = new VarParameter<>(bCancel);
				   TObject module = caldeLin.__Global.SelectModule((short) 1, locals.moduleName, false, cancelRef, false);
				   bCancel = (Boolean) cancelRef.Value;
				   vers = module instanceof TVersion ? (TVersion) module : null;
				   if (bCancel) {
					   ShowModuleNotFoundError(locals.moduleName);
				   } else {
					   refList = new TRefList();
					   refList.ITRefList(vers);
					   // The list holds every verse, so RefNumFound turns the bookmark's verse
					   // into a list index.
					   p205Version.__Global.FillAllVersesInList(refList);
					   VarParameter vIndexRef = new VarParameter<>(locals.vIndex);
					   boolean bSuccess = refList.RefNumFound(bookmarkIndex, vIndexRef);
					   locals.vIndex = (Integer) vIndexRef.Value;
					   bCancel = !bSuccess;
					   refList.Free();
					   if (!bCancel)
						   locals.LaunchBookmarkSelection();
				   }
			   }
				break;

			case 1:
			   {
				   VarParameter cancelRef = new VarParameter<>(bCancel);
				   TObject module = caldeLin.__Global.SelectModule((short) 2, locals.moduleName, false, cancelRef, false);
				   bCancel = (Boolean) cancelRef.Value;
				   helpsVers = module instanceof THelpsVersion ? (THelpsVersion) module : null;
				   if (bCancel) {
					   ShowModuleNotFoundError(locals.moduleName);
				   } else {
					   helpsRefList = new THelpsRefList();
					   helpsRefList.ITHelpsRefList(helpsVers);
					   helpsRefList.ClearRefList(true);
					   if (!bCancel) {
						   bFoundIt = false;
						   locals.vIndex = 0;
						   int numIndices = helpsRefList.GetNumRefs();
						   // One-based search: vIndex is incremented before each lookup, so a
						   // match on the first entry yields 1; with no match the bookmark is
						   // treated as not found.
						   while (locals.vIndex < numIndices && !bFoundIt) {
							   locals.vIndex++;
							   bFoundIt = bookmarkIndex == helpsRefList.GetRefListValue(locals.vIndex, false);
						   }
						   bCancel = !bFoundIt;
					   }
					   helpsRefList.Free();
					   if (!bCancel)
						   locals.LaunchBookmarkSelection();
				   }
			   }
				break;
		}
	}

	public void ShowModuleNotFoundError(String moduleName) {
	}

	public void CheckUpdateMyPlaces() {
		// Only a lone tool pane updates its place; two panes or a text pane skip this.
		boolean isSingleToolPane = (fNumPanes == 1 && GetContentTypeInPane(0) == 1);
		if (isSingleToolPane) {
			THelpsMainDoc theDoc = (THelpsMainDoc) GetPresenterForPane(0).GetDoc();
			elleNo.__Global.UpdateDocumentPlace(theDoc, false);
		}
	}

	public void CheckSaveMyPlaces() {
		// My Places are saved only in single-pane layout.
		if (fNumPanes == 1)
			elleNo.__Global.SaveMyPlaces();
	}

	public void ToggleReadingMode() {
		fIsReadingMode = !fIsReadingMode;
		AdjustViewsForCurrentReadingMode();
	}

	public void AdjustViewsForCurrentReadingMode() {
		if (fIsReadingMode) {
			// The extra 40 pixels move the bars fully off screen rather than just to their edge.
			int animPixelsTop = getResources().getDimensionPixelSize(R.dimen.accord_activity_topbar_height) + getResources().getDimensionPixelSize(R.dimen.pane_bar_height) + 40;
			int animPixelsBottom = getResources().getDimensionPixelSize(R.dimen.appbar_height) + 40;
			int animDuration = 200;

			// The first pane's top offset is moved into the text scroll so the visible text stays
			// put while the pane grows under the hidden bars.
			if (fPaneContentOffsets[0] != 0) {
				// Clear the pane offset and scroll the text by the same amount
				int saveOffset = -fPaneContentOffsets[0];
				fPaneContentOffsets[0] = 0;
				TPaneContentPresenter presenter = GetPresenterForPane(0);
				if (presenter != null) {
					TUserTextGrp textGrp = presenter.GetTextGroup();
					if (textGrp != null) {
						VarParameter oldValueRef = new VarParameter<>(saveOffset);
						textGrp.ScrollPixels(oldValueRef, true);
						saveOffset = (Integer) oldValueRef.Value;
					}
				}
				// Keeps the offset as ScrollPixels left it, for a later pending scroll of pane 0.
				fScrollOffsets[0] = saveOffset;

				ResizePaneContentViews();
			}

			fTopBar.animate().translationY(-animPixelsTop).setDuration(animDuration).start();
			fFirstPaneBar.animate().translationY(-animPixelsTop).setDuration(animDuration).start();

			fBottomBar.animate().translationY(animPixelsBottom).setDuration(animDuration).start();
			fBottomBarSeparator.animate().translationY(animPixelsBottom).setDuration(animDuration).start();

			if (ShowHeaderForPane(1)) {
				// The bar's height is read before it is set to GONE, so the subheader that
				// replaces it keeps the same height.
				int labelHeight = fSecondPaneBar.getMeasuredHeight();
				fSecondPaneSubheader.setMinHeight(labelHeight);
				fSecondPaneSubheader.setVisibility(View.VISIBLE);
			}
			fSecondPaneBar.setVisibility(View.GONE);
			ShowHideSearch(false);
		} else {
			fTopBar.animate().translationY(0).setDuration(200).start();
			fFirstPaneBar.animate().translationY(0).setDuration(200).start();

			// Add delay when showing second pane bar
			fHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					ShowSecondPaneBarAfterReadingMode();
				}
			}, 150);

			fBottomBar.animate().translationY(0).setDuration(200).start();
			fBottomBarSeparator.animate().translationY(0).setDuration(200).start();
		}
	}

	void ShowSecondPaneBarAfterReadingMode() {
		fSecondPaneBar.setVisibility(View.VISIBLE);
		fSecondPaneSubheader.setVisibility(View.GONE);
	}
}
