/*
 * Updates the navigation arrow buttons for the current go-to info and pane. Left and right arrows
 * start out disabled and are turned on from the hyperlink position: left when fHyperIndex is past
 * 1, right when it is below fNumHyper. Up and down flags are worked out from the presenter's
 * content type and handed to the activity.
 */
package com.braveria.accordance;

import com.braveria.accordance.ui.TPaneContentPresenter;

import p205Version.TRefListGroup;

import fenleLin.TProtoGoToInfo;

final class AccordActivity$91 {
	public AccordActivity activity;
	public TProtoGoToInfo theGoTo;
	public TPaneContentPresenter presenter;
	

	void checkLeftRightArrows() {
		// First turn off arrows
		activity.fNavLeftArrowBtn.setImageResource(R.drawable.arrow_left_disabled);
		activity.fNavRightArrowBtn.setImageResource(R.drawable.arrow_right_disabled);
		activity.fNavLeftArrowBtn.setEnabled(false);
		activity.fNavRightArrowBtn.setEnabled(false);
		
		// Without go-to info both arrows stay disabled.
		if (theGoTo != null) {
			if (theGoTo.fHyperIndex > 1) {
				activity.fNavLeftArrowBtn.setImageResource(R.drawable.arrow_left);
				activity.fNavLeftArrowBtn.setEnabled(true);
			}
			if (theGoTo.fHyperIndex < theGoTo.fNumHyper) {
				activity.fNavRightArrowBtn.setImageResource(R.drawable.arrow_right);
				activity.fNavRightArrowBtn.setEnabled(true);
			}
		}
	}

	void checkUpDownArrows() {
		// Flags tell whether the content is at its first or last index
		boolean	hasUpNav = false;
		boolean	hasDownNav = false;
		int contentType = presenter.GetContentType();
		// Content types other than 0 and 1 leave both flags false.
		switch (contentType) {
			case 0:	// text pane
				int current = presenter.GetTopIndex();
				int last = presenter.GetTotalIndices();
				// e.g. a top index of 1 out of 40 sets only hasUpNav.
				hasUpNav = current == 1;
				hasDownNav = current == last;
				break;
			case 1:	// search pane
				if (theGoTo != null) {
				    int current1 = theGoTo.fFromSearchDoc.GetCurrentIndex();
				    TRefListGroup theList = theGoTo.fFromSearchDoc.GetDocumentHitMarkList();
				    if (theList != null) {
						// The hit list is read with indexes starting at 1, so the current index is
						// compared with its first and last entries; without go-to info or a list
						// both flags stay false.
						hasUpNav = current1 == theList.SInt64AtIndex(1);
						hasDownNav = current1 == theList.SInt64AtIndex(theList.NumSInt64s());
					}
				}
				break;
		}

		activity.setUpDownArrowsEnabled(hasUpNav, hasDownNav);
	}
}
