/*
 * Static helpers for a pane that shows hypertext and inline pictures, plus a few small lookups on
 * reference lists, search documents and note font sizes. Pictures take two passes:
 * GetPaneHyperPictWidth works out a height and width (using GetPictureBoundsOK for the real
 * bounds), then DrawPaneHyperPictureInText anchors a rectangle at the render pen and hands it to
 * DrawActualPicture, which ends in RenderThePicture. The shared state between the passes is
 * hyperPictInfo.thePicture. GetPictureBoundsOK fills that field with a copy of a freshly loaded
 * picture, and DrawActualPicture reuses it instead of loading again. Out-parameters are
 * VarParameter wrappers; each result is copied back from the wrapper straight after the call.
 */
package fenleLin;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.Point;
import zenroVio.Rect;

import lanroRo.TRender;

import torteRix.TAccordPic;

import torreVo.THyperPictRec;

import p205Version.TRefList;

import jalviVik.THelpsVersion;

import elleNo.TProtoPane;
import elleNo.TProtoPaneDoc;

public class __Global {
    public static final int kBooikListPWidth = 18;

    // Steps through the reference list until a valid verse number (below 32767) is found
    // or the start/end of the list is reached.
    static void GetAbsVNumForChapBook(TRefList aRefList, boolean isPrior, @ValueTypeParameter VarParameter<Integer> vNumIndex, @ValueTypeParameter VarParameter<Integer> absVNum, @ValueTypeParameter VarParameter<Boolean> doBeep){
        // Controls the loop: it stays false whenever the fetched value is 32767 or more, and
        // otherwise records whether the index can still move in the chosen direction (above 1 when
        // going back, below GetNumRefs() when going forward).
        boolean getCrossRef = false;

        do {
            absVNum.Value = aRefList.GetVsNumber(vNumIndex.Value);
            // doBeep reaches the caller through the VarParameter, so it reports whether the last
            // value fetched was 32767 or above.
            doBeep.Value = absVNum.Value >= 32767;

            {
                if (doBeep.Value) {
                    getCrossRef = false;
                }
                else {
                    if (isPrior) {
                        getCrossRef = (vNumIndex.Value > 1);
                    }
                    else {
                        getCrossRef = (vNumIndex.Value < aRefList.GetNumRefs());
                    }
                }
            }

            // The index moves only when both flags are true, and then by one entry toward the
            // start (isPrior) or the end.
            if (doBeep.Value && getCrossRef) {
                if (isPrior) {
                    vNumIndex.Value--;
                }
                else {
                    vNumIndex.Value++;
                }
            }
        }
        while(!(!getCrossRef || !doBeep.Value));
    }

    public static boolean TitleIsUnicode(TProtoGoToInfo inGoTo){
        // Any document whose DocumentType() is not 6 yields false without looking at its version.
        boolean result = false;
        TObject docVersion = null;
        THelpsVersion theVersion;

        result = false;
        if (inGoTo.fFromSearchDoc.DocumentType() == 6) {
            docVersion = inGoTo.fFromSearchDoc.GetDocVersion();
            // The version object is used only as a THelpsVersion, and the cast yields null for any
            // other kind.
            theVersion = (THelpsVersion)((docVersion instanceof THelpsVersion) ? docVersion : null);
            // Either flag is enough: Unicode titles, or Unicode body text when the titles flag is
            // off.
            if (theVersion.fHasUnicodeTitles) {
                result = true;
            }
            else {
                result = (theVersion.fIsUnicodeText);
            }
        }
        return result;
    }

    public static void DoToolHypertextAction(short theGroup, short displayMode, short numRange, int theIndex, int saveIndex, int currentIndex, TProtoPane thePane, TProtoPaneDoc theDoc, THelpsVersion theToolsVersion){
        boolean doInternalHyperText = false;
        int numIndices;

        // Internal hypertext needs a group of zero or below whose absolute value is under 998, so
        // a group of -5 qualifies and -998 or any positive group does not.
        doInternalHyperText = (theGroup <= 0);
        if (doInternalHyperText) {
            doInternalHyperText = (zenroVio.__Global.ABS(theGroup) < 998);
        }
        if (doInternalHyperText) {
            doInternalHyperText = !((zenroVio.__Global.ABS(theGroup) >= 2000) && (zenroVio.__Global.ABS(theGroup) <= 2020));
        }
        if (doInternalHyperText) {
            // The requested index is clamped to the version's display count. With 10 indices, a
            // theIndex of 12 becomes 10.
            numIndices = theToolsVersion.GetNumDisplayIndices();
            if (theIndex > numIndices) {
                theIndex = numIndices;
            }
            // The jump happens only when the saved index equals the clamped index.
            // HypertextToParagraph then receives currentIndex as the start and the clamped index
            // as the target.
            if (saveIndex == theIndex) {
                theDoc.HypertextToParagraph(thePane,
                                            currentIndex,
                                            theIndex);
            }
        }
        else {
            int absGroup = zenroVio.__Global.ABS(theGroup);

            // Among non-internal groups, only an absolute value of exactly 1000 has a branch here.
            // It reports error 7500/88 through ShowError unless displayMode is 1. Every other
            // group does nothing.
            if (absGroup == 1000) {
                if (displayMode != 1) {
                    p060Access.__Global.ShowError((short)7500, (short)88, "");
                }
            }
        }
    }

    public static boolean GoToDocHasHitsInfo(TGoToDoc inDoc){
        // True when fHitsInfo compares unequal to the empty string, using the Elements string
        // equality operator rather than reference comparison.
        return !RemObjects.Elements.System.__Global.op_Equality(inDoc.fHitsInfo, "");
    }

    /**
     * Computes the on-screen size of a hyperlinked picture and may rewrite thePictMode. drawBox is
     * set when the picture's aspect ratio is below 1, and doVertOffset only in thumb-scaling mode.
     */
    public static void GetPaneHyperPictWidth(THelpsVersion theToolsVersion, THyperPictRec hyperPictInfo, short theFontSize, @ValueTypeParameter VarParameter<Short> thePictMode, @ValueTypeParameter VarParameter<Short> theHeight, @ValueTypeParameter VarParameter<Short> theWidth, @ValueTypeParameter VarParameter<Boolean> drawBox, @ValueTypeParameter VarParameter<Boolean> doVertOffset){
        Rect picRect = new Rect();
        short index = 0;
        short count = 0;
        drawBox.Value = false;
        doVertOffset.Value = false;
        // Thumb scaling ties the size to the text. A font size of 12 gives a height of 24 and a
        // width of round(24*24/16) = 36, in a fixed 3:2 ratio.
        if (hyperPictInfo.doThumbSizeScaling) {
            theHeight.Value = (short)(theFontSize * 2);
            theWidth.Value = (short)caltaNex.__Global.RoundToL((double)(24 * theHeight.Value)/(double)16);
            doVertOffset.Value = true;
        }
        else {
            // A mode below 1 means the caller has none yet. It defaults to 3 when gHasQuickTime is
            // set, otherwise to 1.
            if (thePictMode.Value < (short)1) {
                if (p001Global.__Global.gHasQuickTime) {
                    thePictMode.Value = (short)3;
                }
                else {
                    thePictMode.Value = (short)1;
                }
            }
            // forceMaxThumbsize overrides any earlier mode with 5. This comes after the
            // defaulting, so it also wins over a caller-supplied mode.
            if (hyperPictInfo.forceMaxThumbsize) {
                thePictMode.Value = (short)5;
            }
            drawBox.Value = (hyperPictInfo.theAspectRatio < 1);
            // A boxed picture in mode 1 or below, or above 7, gets a zero size, and nothing is
            // reserved for it in the text.
            if (((((thePictMode.Value <= (short)1) || (thePictMode.Value > (short)7)) && drawBox.Value) ? 1 : 0) != 0) {
                theHeight.Value = (short)0;
                theWidth.Value = (short)0;
            }
            else {
                // The base size is 16 by 24 density-independent units, converted to pixels before
                // any doubling.
                theHeight.Value = (short)lanroRo.__Global.DpToPx((int)16);
                theWidth.Value = (short)lanroRo.__Global.DpToPx((int)24);
                // Modes up to 2 without a box double the base once. Every other case doubles once
                // per mode step above 2, so mode 5 gives three doublings (16x24 becomes 128x192
                // before pixel conversion) and boxed mode 2 keeps the base size.
                if ((((thePictMode.Value <= (short)2) && !drawBox.Value) ? 1 : 0) != 0) {
                    theHeight.Value = (short)(theHeight.Value * 2);
                    theWidth.Value = (short)(theWidth.Value * 2);
                }
                else {
                    // double the size once per mode step above 2
                    index = (short)((thePictMode.Value - 2));
                    count = (short)1;
                    // When index is zero or negative, the do-while is skipped entirely. Otherwise
                    // it runs exactly index times, because countEnd is index + 1 and count starts
                    // at 1.
                    if (count <= index) {
                        int countEnd = index + (short)1;
                        do {
                            theHeight.Value = (short)(theHeight.Value * 2);
                            theWidth.Value = (short)(theWidth.Value * 2);
                            count++;
                        }
                        while (count != countEnd);
                    }
                }
                // For mode 2 and up with thumbnails available, the computed size is capped at the
                // picture's original bounds, so a small picture is never enlarged. A failed lookup
                // leaves the size unchanged.
                if (thePictMode.Value >= (short)2) {
                    if (theToolsVersion.fHasPictThumbnails) {
                        {
                            VarParameter<Rect> tempRef_picRect =
                                    new VarParameter<Rect>(picRect);
                            if (GetPictureBoundsOK(theToolsVersion,
                                                   hyperPictInfo,
                                                   thePictMode.Value,
                                                   tempRef_picRect)) {
                                picRect = tempRef_picRect.Value;
                                if ((int)(picRect.getRight() - picRect.getLeft()) < theWidth.Value) {
                                    theWidth.Value = (short)((int)(picRect.getRight() - picRect.getLeft()));
                                }
                                if ((int)(picRect.getBottom() - picRect.getTop()) < theHeight.Value) {
                                    theHeight.Value = (short)((int)(picRect.getBottom() - picRect.getTop()));
                                }
                            }
                            else {
                                picRect = tempRef_picRect.Value;
                            }
                        }
                    }
                }
            }
            // drawBox is false whenever the ratio exceeds 1, so this inner test always passes
            // here. Wide pictures get height divided by the square root of the ratio: a height of
            // 64 with ratio 4 becomes 32.
            if (hyperPictInfo.theAspectRatio > 1) {
                if ((((thePictMode.Value > (short)2) ||
                      !drawBox.Value) ? 1 : 0) != 0) {
                    theHeight.Value =
                            (short)caltaNex.__Global.RoundToL(theHeight.Value/(double)jalreTor.__Global.SQRT(hyperPictInfo.theAspectRatio));
                }
            }
        }
    }

    /**
     * Loads the picture only when hyperPictInfo has none cached, and returns true unless the
     * display reported an error. On success picRect holds a clone of the original bounds.
     */
    static boolean GetPictureBoundsOK(THelpsVersion theToolsVersion, THyperPictRec hyperPictInfo, short thePictMode, @ValueTypeParameter VarParameter<Rect> picRect){
        boolean result = false;
        TAccordPic thePicture1 = null;
        boolean hasError = false;

        result = false;
        hasError = false;
        thePicture1 = null;
        if (!hasError) {
            if (hyperPictInfo.thePicture == null) {
                // A thumbnail is loaded when the version has thumbnails and the mode is 5 or
                // lower. Otherwise the full picture is fetched with FillPicture's flag set to
                // false.
                if (theToolsVersion.fHasPictThumbnails &&
                    (thePictMode <= 5)) {
                    {
                        VarParameter<TAccordPic> tempRef_thePicture1 =
                                new VarParameter<TAccordPic>(thePicture1);
                        VarParameter<Boolean> tempRef_hasError =
                                new VarParameter<Boolean>(hasError);
                        theToolsVersion.fTheDisplay.FillThumbnail(tempRef_thePicture1,
                                                                  hyperPictInfo.thePictNum,
                                                                  tempRef_hasError);
                        thePicture1 = tempRef_thePicture1.Value;
                        hasError = tempRef_hasError.Value;
                    }
                }
                else {
                    {
                        VarParameter<TAccordPic> tempRef_thePicture12 =
                                new VarParameter<TAccordPic>(thePicture1);
                        VarParameter<Boolean> tempRef_hasError2 =
                                new VarParameter<Boolean>(hasError);
                        theToolsVersion.fTheDisplay.FillPicture(tempRef_thePicture12,
                                                                hyperPictInfo.thePictNum,
                                                                false,
                                                                tempRef_hasError2);
                        thePicture1 = tempRef_thePicture12.Value;
                        hasError = tempRef_hasError2.Value;
                    }
                }
            }
        }
        if (!hasError) {
            if (thePicture1 != null) {
                // The freshly loaded picture's bounds are taken when there is one, otherwise the
                // cached picture's.
                picRect.Value = thePicture1.GetOriginalBounds();
            }
            else {
                picRect.Value = hyperPictInfo.thePicture.GetOriginalBounds();
            }
            picRect.Value = (Rect)((picRect.Value != null) ? picRect.Value.clone() : null);
        }
        // A newly loaded picture is copied into hyperPictInfo so later sizing and drawing calls
        // can skip the load. The copy must happen before the temporary is freed just below.
        if (!hasError && (hyperPictInfo.thePicture == null)) {
            hyperPictInfo.thePicture = new TAccordPic();
            hyperPictInfo.thePicture.Copy(thePicture1);
        }


        if (thePicture1 != null) {
            thePicture1.Free();
        }


        result = !hasError;
        return result;
    }

    public static void DrawPaneHyperPictureInText(THelpsVersion theToolsVersion, TRender inRender, THyperPictRec hyperPictInfo, short thePictMode, short theHeight, short theWidth, boolean drawBox, boolean doVertOffset, boolean doLeftJustify){
        short vOffset = 0;
        Point thePos = new Point();
        OTPoint theOTPt = new OTPoint();
        OTPoint penLocation = null;
        Point posPoint = null;
        Rect theRect = new Rect();

        // The vertical offset is a quarter of the height, rounded. A height of 24 drops the
        // picture 6 pixels below the pen line.
        if (doVertOffset) {
            vOffset = (short)caltaNex.__Global.RoundToL(theHeight * (double)0.25);
        }
        else {
            vOffset = (short)0;
        }
        penLocation = inRender.GetPenLocationAsOTPoint();
        theOTPt = (OTPoint)((penLocation != null) ? penLocation.clone() : null);
        posPoint = lanroRo.__Global.OTPointToPoint((OTPoint)((theOTPt != null) ? theOTPt.clone() : null));
        thePos = (Point)((posPoint != null) ? posPoint.clone() : null);
        // The rectangle grows upward from the pen's vertical position plus the offset, and
        // rightward from the pen's horizontal position.
        theRect.setBottom(thePos.v + vOffset);
        theRect.setTop(theRect.getBottom() - theHeight);
        theRect.setLeft(thePos.h);
        theRect.setRight(theRect.getLeft() + theWidth);
        // In boxed mode, mode 2 draws only icon resource 10450 as a placeholder, and modes 3 to 7
        // draw the real picture with the vertical offset turned off. Any other boxed mode draws
        // nothing.
        if (drawBox) {
            {
                int pictModeCase = thePictMode;

                if (pictModeCase == 2) {
                    inRender.DrawIconResourceInRect((short)10450,
                                                    (Rect)((theRect != null) ? theRect.clone() : null));
                }
                else
                    if ((pictModeCase >= 3) && (pictModeCase <= 7)){
                        {
                            VarParameter<Rect> tempRef_theRect =
                                    new VarParameter<Rect>(theRect);
                            DrawActualPicture(inRender,
                                              theToolsVersion,
                                              hyperPictInfo,
                                              (short)thePictMode,
                                              tempRef_theRect,
                                              drawBox,
                                              false,
                                              doLeftJustify);
                            theRect = tempRef_theRect.Value;
                        }
                    }
            }
        }
        else {
            {
                VarParameter<Rect> tempRef_theRect2 =
                        new VarParameter<Rect>(theRect);
                DrawActualPicture(inRender,
                                  theToolsVersion,
                                  hyperPictInfo,
                                  (short)thePictMode,
                                  tempRef_theRect2,
                                  drawBox,
                                  doVertOffset,
                                  doLeftJustify);
                theRect = tempRef_theRect2.Value;
            }
        }
    }

    public static void DrawActualPicture(TRender inRender, THelpsVersion theToolsVersion, THyperPictRec hyperPictInfo, short thePictMode, @ValueTypeParameter VarParameter<Rect> theRect, boolean drawBox, boolean doVertOffset, boolean doLeftJustify){
        boolean hasError = false;
        TAccordPic thePicture1 = null;
        boolean notLarge = false;
        // Modes up to 5 count as small and may use the thumbnail. Larger modes always load the
        // full picture.
        notLarge = (thePictMode <= 5);
        hasError = false;
        thePicture1 = null;
        if (!hasError) {
            // RefreshFileHandle is called only when a load is about to happen. With a cached
            // picture, no file access is made.
            if (hyperPictInfo.thePicture == null) {
                theToolsVersion.RefreshFileHandle();
                if (theToolsVersion.fHasPictThumbnails && notLarge) {
                    {
                        VarParameter<TAccordPic> tempRef_thePicture1 =
                                new VarParameter<TAccordPic>(thePicture1);
                        VarParameter<Boolean> tempRef_hasError =
                                new VarParameter<Boolean>(hasError);
                        theToolsVersion.fTheDisplay.FillThumbnail(tempRef_thePicture1,
                                                                  hyperPictInfo.thePictNum,
                                                                  tempRef_hasError);
                        thePicture1 = tempRef_thePicture1.Value;
                        hasError = tempRef_hasError.Value;
                    }
                }
                else {
                    {
                        VarParameter<TAccordPic> tempRef_thePicture12 =
                                new VarParameter<TAccordPic>(thePicture1);
                        VarParameter<Boolean> tempRef_hasError2 =
                                new VarParameter<Boolean>(hasError);
                        theToolsVersion.fTheDisplay.FillPicture(tempRef_thePicture12,
                                                                hyperPictInfo.thePictNum,
                                                                false,
                                                                tempRef_hasError2);
                        thePicture1 = tempRef_thePicture12.Value;
                        hasError = tempRef_hasError2.Value;
                    }
                }
            }
        }
        {
            // A failed load draws icon resource 10450 in the picture's rectangle instead of
            // leaving a blank area.
            if (hasError) {
                inRender.DrawIconResourceInRect((short)10450,
                                                (Rect)((theRect.Value != null) ? theRect.Value.clone() : null));
            }
            else
                if (hyperPictInfo.thePicture == null) {
                    // Renders the freshly loaded picture when nothing was cached, otherwise the
                    // cached one. Unlike GetPictureBoundsOK, this method does not store the loaded
                    // picture in hyperPictInfo.
                    RenderThePicture(inRender,
                                     (short)thePictMode,
                                     thePicture1,
                                     (Rect)((theRect.Value != null) ? theRect.Value.clone() : null),
                                     drawBox,
                                     doVertOffset,
                                     doLeftJustify);
                }
                else {
                    RenderThePicture(inRender,
                                     (short)thePictMode,
                                     hyperPictInfo.thePicture,
                                     (Rect)((theRect.Value != null) ? theRect.Value.clone() : null),
                                     drawBox,
                                     doVertOffset,
                                     doLeftJustify);
                }
        }

        // The temporary picture is freed after rendering in every case, including after an error.
        if (thePicture1 != null) {
            thePicture1.Free();
        }
    }

    /**
     * Fits the picture into theRect according to mode and flags, clips to the fitted area, draws
     * it, and optionally frames it. The outer SaveRenderState here is matched by the final
     * RestoreRenderState.
     */
    public static void RenderThePicture(TRender inRender, short thePictMode, TAccordPic thePicture, Rect theRect, boolean drawBox, boolean doVertOffset, boolean doLeftJustify){
        Rect sourceRect = new Rect();
        Rect renderRect = new Rect();
        Rect clipRect = new Rect();
        int theWidth = 0;
        int theHeight = 0;
        int frameWidth = 0;
        int midPoint = 0;
        double hRatio = 0;
        double vRatio = 0;
        double thisRatio = 0;
        double refRatio = 0;
        OTColor theColor = new OTColor();
        VarParameter<Rect> tempRef_theRect = null;
        inRender.SaveRenderState();
        renderRect = (Rect)((theRect != null) ? theRect.clone() : null);
        // The frame width is 6% of the rectangle's height, clamped to 4..20. A height of 100 gives
        // 6, and a height of 40 gives round(2.4) = 2, raised to 4.
        frameWidth = (short)caltaNex.__Global.RoundToL((theRect.getBottom() - theRect.getTop()) * (double)0.06);
        if (frameWidth < 4) {
            frameWidth = 4;
        }
        if (frameWidth > 20) {
            frameWidth = 20;
        }
        // In boxed mode the picture is inset by the frame width on every side, leaving room for
        // the frame drawn at the end.
        if (drawBox) {
            tempRef_theRect =
                    new VarParameter<Rect>(renderRect);
            lanroRo.__Global.OTInsetRect(tempRef_theRect, (short)frameWidth, (short)frameWidth);
            renderRect = tempRef_theRect.Value;
        }
        // The clip is fixed to the inset rectangle before fitting. In modes below 7 it is not
        // narrowed afterwards, so it can be larger than the centred picture.
        clipRect = (Rect)((renderRect != null) ? renderRect.clone() : null);
        theHeight = (short)(renderRect.getBottom() - renderRect.getTop());
        theWidth = (short)(renderRect.getRight() - renderRect.getLeft());
        sourceRect = thePicture.GetOriginalBounds();
        sourceRect = (Rect)((sourceRect != null) ? sourceRect.clone() : null);
        // Below mode 7, the proportional fit is done only when doVertOffset is false. A
        // thumb-scaled picture is stretched to fill the whole rectangle.
        if (thePictMode < 7) {
            {
                if (!doVertOffset) {
                    // keep the picture's proportions, centred in the render rect
                    hRatio = theHeight/(double)(sourceRect.getBottom() - sourceRect.getTop());
                    vRatio = theWidth/(double)(sourceRect.getRight() - sourceRect.getLeft());
                    // Whichever ratio is smaller limits the scale. A 100 by 60 target with a 200
                    // by 100 source gives hRatio 0.6 and vRatio 0.5, so the height becomes 50 and
                    // stays centred vertically.
                    if (hRatio >= vRatio) {
                        theHeight = (short)caltaNex.__Global.RoundToL((sourceRect.getBottom() - sourceRect.getTop()) * vRatio);
                        midPoint = (short)((renderRect.getBottom() + renderRect.getTop()) / 2);
                        renderRect.setBottom(midPoint + (theHeight / 2));
                        renderRect.setTop(renderRect.getBottom() - theHeight);
                    }
                    else {
                        theWidth = (short)caltaNex.__Global.RoundToL((sourceRect.getRight() - sourceRect.getLeft()) * hRatio);
                        midPoint = (short)((renderRect.getRight() + renderRect.getLeft()) / 2);
                        renderRect.setRight(midPoint + (theWidth / 2));
                        renderRect.setLeft(renderRect.getRight() - theWidth);
                    }
                }
            }
        }
        else {

            {
                // Modes 7 and up compare the width-to-height ratios of the source and target.
                thisRatio = (sourceRect.getRight() - sourceRect.getLeft())/(double)(sourceRect.getBottom() - sourceRect.getTop());
                refRatio = (renderRect.getRight() - renderRect.getLeft())/(double)(renderRect.getBottom() - renderRect.getTop());
                // A relatively narrower picture keeps the target height and gets a scaled width,
                // centred unless doLeftJustify keeps it at the left edge.
                if (thisRatio < refRatio) {
                //taller than wide
                    theWidth = (short)caltaNex.__Global.RoundToL((renderRect.getRight() - renderRect.getLeft()) * thisRatio / refRatio);
                    if (!doLeftJustify) {
                        renderRect.setLeft((renderRect.getLeft() + renderRect.getRight() - theWidth) / 2);
                    }
                    renderRect.setRight(renderRect.getLeft() + theWidth);
                }
                else {
                    // A relatively wider picture keeps the full width. Its top is moved down so it
                    // sits on the bottom of the target rectangle.
                    theHeight = (short)caltaNex.__Global.RoundToL((renderRect.getBottom() - renderRect.getTop()) * refRatio / thisRatio);
                    renderRect.setTop(renderRect.getBottom() - theHeight);
                }
                // In these modes the clip is shrunk to the fitted rectangle, so nothing draws
                // outside the picture.
                clipRect = (Rect)((renderRect != null) ? renderRect.clone() : null);
            }
        }

        Rect tempRect1 =
                (Rect)((clipRect != null) ? clipRect.clone() : null);
        Rect tempRect2 =
                (Rect)((renderRect != null) ? renderRect.clone() : null);
        tempRef_theRect =
                new VarParameter<Rect>(theRect);
        // The intersection of clip and render rectangles is written into the local theRect
        // parameter only, so it never reaches the caller.
        lanroRo.__Global.OTSectRect(tempRect1,
                                              tempRect2,
                                              tempRef_theRect);
        theRect = tempRef_theRect.Value;
        // A nested save and restore confines the clipping to the picture draw, and the frame below
        // is drawn without that clip.
        inRender.SaveRenderState();
        inRender.SetClippingFromRect((Rect)((clipRect != null) ? clipRect.clone() : null));
        thePicture.DrawInRect((Rect)((renderRect != null) ? renderRect.clone() : null),
                              inRender);
        inRender.RestoreRenderState();
        if (drawBox) {
            // The frame rectangle is widened by one pixel on the left and top only, outside the
            // drawn picture.
            renderRect.setLeft(renderRect.getLeft() - 1);
            renderRect.setTop(renderRect.getTop() - 1);
            VarParameter<OTColor> tempRef_theColor =
                    new VarParameter<OTColor>(theColor);
            lanroRo.__Global.ColorRefToDimColor((short)1,
                                                          (float)3.0,
                                                          tempRef_theColor);
            theColor = tempRef_theColor.Value;
            // Antialiasing is switched off only for the frame stroke and set back to true
            // afterwards, before the outer state is restored.
            inRender.SetTheAntialias(false);
            inRender.SetForeColor((OTColor)((theColor != null) ? theColor.clone() : null));
            inRender.SetPenNormal();
            inRender.DoFrameRect((Rect)((renderRect != null) ? renderRect.clone() : null));
            inRender.SetTheAntialias(true);
        }
        inRender.RestoreRenderState();
    }

    public static void CorrectNotesDisplayTextSize(short theSizeCorrection, @ValueTypeParameter VarParameter<Short> theSize){
        short theFontIndex = 0;
        short saveFIndex = 0;
        // A correction of 4 means no change. Values of 0 or below are treated as 4, so a
        // correction of 6 adds two font steps and a correction of 2 removes two.
        if (theSizeCorrection <= 0) {
            theSizeCorrection = (short)4;
        }
        theSizeCorrection -= 4;
        {
            VarParameter<Short> tempRef_theFontIndex =
                    new VarParameter<Short>((short)theFontIndex);
            // The size is converted to an index in the font-size table, shifted there, and
            // converted back, so a correction moves by table steps rather than points.
            caltaNex.__Global.FontSizeToFontRef((short)theSize.Value,
                                                         tempRef_theFontIndex);
            theFontIndex = (short)tempRef_theFontIndex.Value;
        }
        saveFIndex = theFontIndex;
        theFontIndex += theSizeCorrection;
        // The index is kept within 1..19. A correction that would go past either end stops at the
        // limit.
        if (theFontIndex > 19) {
            theFontIndex = 19;
        }
        if (theFontIndex < 1) {
            theFontIndex = 1;
        }
        // The size is rewritten only when the index actually changed, so a size that clamping
        // leaves on the same index is returned exactly as passed.
        if (theFontIndex != saveFIndex) {
            {
                VarParameter<Short> tempRef_theSize =
                        new VarParameter<Short>((short)theSize.Value);
                caltaNex.__Global.FontRefToFontSize((short)theFontIndex,
                                                             tempRef_theSize);
                theSize.Value = (short)tempRef_theSize.Value;
            }
        }
    }

    public static final int kHyperYOffset = 6;
    public static final int kHyperBtnHeight = 16;
    public static final int kTextLabelX = -150;
    public static final int kTextLabelY = 23;
    public static final int kTextLabelWidth = 110;
    public static final int kTextLabelHeight = 16;
    public static final int kOKBWidth = 60;
    public static final int kOKBHeight = 18;
    public static final int kOKBtnX = -22;
    /**
     * kOKBtnY is defined as kTextLabelY, so changing the label's Y value also moves this constant.
     */
    public static final int kOKBtnY = kTextLabelY;
    public static final int kInitBtnX = 4;
    public static final int kHideOffset = 33;
    public static final int kMaxHyperRecord = 10;
    public static final int kMaxVerseBtns = 4;
    public static final int kMaxHelpsBtns = 2;
    public static final int kLargeStep = 10;
}
