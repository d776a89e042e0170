/*
 * Hosts an InstantDetailsCanvasView as its whole content view and forwards verses and the view
 * mode to it. Values set before onCreateView are held in fields and pushed into the view when it
 * is inflated; values set while the view exists are forwarded at once. InvalidateAfterViewChange
 * rebuilds and redraws the text after such changes. The verses are freed by the view when it
 * exists and by the fragment otherwise.
 */
package com.braveria.accordance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ixmeMex.TSingleVerse;

public class InstantDetailsContentFragment extends Fragment  {

  View fView;
  public TSingleVerse mSingleVerse;
  public TSingleVerse mSingleVerseExpanded;
  short fViewMode;

  public InstantDetailsContentFragment () {
    } // constructor


  public InstantDetailsContentFragment (int contentLayoutId) {
    super(contentLayoutId);
    } // constructor


  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    } // onCreate


  @Override
  public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    fView = inflater.inflate(R.layout.instant_details_content_fragment, container, false);
    // The layout's root must be the canvas view itself, or this cast throws ClassCastException.
    InstantDetailsCanvasView anInstantDetailsCanvasView = (InstantDetailsCanvasView) fView;
    anInstantDetailsCanvasView.SetViewMode(fViewMode);
    anInstantDetailsCanvasView.SetTText(mSingleVerse, mSingleVerseExpanded);
    return fView;
    } // onCreateView


  @Override
  public void onDestroyView () {
    // The view's Destroy frees the verses, so the fields are cleared to keep this fragment's
    // Destroy from freeing them again.
    if (fView != null)
      ((InstantDetailsCanvasView) fView).Destroy();
    mSingleVerse = null;
    mSingleVerseExpanded = null;
    fView = null;
    super.onDestroyView();
    } // onDestroyView


  // Setters

  public void SetViewMode (short aViewMode) {
    // This is the same 0..2 check the view applies.
    boolean bIsLegal = aViewMode >= InstantDetailsCanvasView.kInstantDetailsViewNormal && aViewMode <= InstantDetailsCanvasView.kInstantDetailsViewAll;
    if (bIsLegal) {
      fViewMode = aViewMode;
      // Only the mode is forwarded here; the text is rebuilt by InvalidateAfterViewChange.
      if (fView != null)
        ((InstantDetailsCanvasView) fView).SetViewMode((short) fViewMode);
      }
    } // SetViewMode


  public void SetTText (TSingleVerse mySingleVerse) {
    // Stores only the first verse and does not reach an existing view; it takes effect when the
    // view is next created.
    mSingleVerse = mySingleVerse;
    } // SetTText

  public void SetTText (TSingleVerse mySingleVerse, TSingleVerse mySingleVerseExpanded) {
    mSingleVerse = mySingleVerse;
    mSingleVerseExpanded = mySingleVerseExpanded;
    if (fView != null)
      ((InstantDetailsCanvasView) fView).SetTText(mSingleVerse, mSingleVerseExpanded);
    }


  /**
   * Rebuilds the text right away from the view's current verses and mode, then requests a redraw.
   */
  public void InvalidateAfterViewChange () {
    if (fView != null) {
      ((InstantDetailsCanvasView) fView).SetupTText();
      fView.invalidate();
      }
    } // InvalidateAfterViewChange


  /**
   * When a view exists, its Destroy frees the verses; otherwise they are freed here.
   */
  public void Destroy () {
    if (fView != null)
      ((InstantDetailsCanvasView) fView).Destroy();
    else {
      if (mSingleVerse != null) {
        mSingleVerse.Free();
        }
      if (mSingleVerseExpanded != null) {
        mSingleVerseExpanded.Free();
        }
      }
    mSingleVerse = null;
    mSingleVerseExpanded = null;
    }

} // InstantDetailsContentFragment
