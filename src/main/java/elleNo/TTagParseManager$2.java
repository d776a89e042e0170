/*
 * Turns a click in a displayed verse into a word number, then either fills a details verse for a
 * dialog or drives cross-word highlighting, as chosen by forDialog. The last word number and parse
 * options are kept on $self, so a repeat click on the same word with the same options does no
 * work. The caller sets $self, forDialog and forceUpdate first. isInText is both the entry
 * condition and the result reported back.
 */
package elleNo;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.Point;

import lanroRo.TDictionary;
import lanroRo.TIntArray;

import p100Text.ClickIndex;

import ixmeMex.TSingleVerse;

import p205Version.TDisplayList;

final class TTagParseManager$2 {
    
    
    /**
     * Manager whose pane, version and word-tracking fields are read and updated; it must be set
     * before the method runs.
     */
    public TTagParseManager $self;
    /**
     * Chooses between filling the details pane and cross highlighting, and which last-word field
     * is updated at the end.
     */
    public boolean forDialog;
    /**
     * Read only in dialog mode, where it forces a refresh even if the word and options are
     * unchanged.
     */
    public boolean forceUpdate;
    
    
    /**
     * If isInText enters false, nothing is looked up and only the dialog reset at the end runs. On
     * exit it is true only when a valid word was found and, on the details paths that report a
     * result, that update succeeded.
     */
    void FillQuickParse$DisplayTheText(Point thePoint,
                                       boolean useExpandedParse,
                                       boolean useAlternateParse,
                                       @ValueTypeParameter VarParameter<ClickIndex> theIndex,
                                       TSingleVerse theDetailsVerse,
                                       TDictionary theDetailsDict, @ValueTypeParameter VarParameter<Boolean> isInText)
    {
        short wordNum = 0;
        int verseNum = 0;
        short inflectIndex;
        Point ignorePt = new Point();
        boolean syncParse = false;
        boolean error = false;
        boolean isAltLang = false;
        // Language codes 2, 3, 4, 6, 7 and 8 set isAltLang, which shifts the character index by
        // one below.
        short textLanguage = (short) $self.fLastPane.fTheVersion.fLanguage;
        switch (textLanguage) {
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
                isAltLang = true;
                break;
            default:
                break;
        }
        
        // Character offset past the reference prefix; for example nChar 3 with fRefLength 5 gives
        // -2, a click on the verse number.
        short theChar = (short)(theIndex.Value.nChar - $self.fRefLength);
        inflectIndex = 0;
        wordNum = 0;
        verseNum = 0;
        syncParse = false;
        if (isInText.Value) {
            if (theChar < 0) {  /* in or under verse number */
                // A verse-number click counts only for an expanded parse; the verse number then
                // stands in for the word, and syncParse is passed on.
                syncParse = useExpandedParse;
                isInText.Value = syncParse;
                if (isInText.Value) {
                    verseNum = theIndex.Value.nIndex;
                    inflectIndex = (short) verseNum;
                    wordNum = inflectIndex;
                }
            } else {
                // non-Roman texts are offset by one character
                if (isAltLang) theChar = (short)(theChar + 1);
                
                inflectIndex = (short)$self.fNumInflect;
                
                {
                    TDisplayList theDisplay = $self.fLastVersion.fTheDisplay;
                    int fLastVsNum = $self.fLastVsNum;
                    TIntArray fInflectInfo = $self.fInflectInfo;
                    // inflectIndex, seeded with fNumInflect, is the in/out word number. error
                    // seeds the out-of-text flag.
                    VarParameter wordNumRef = new VarParameter<>(Short.valueOf(inflectIndex));
                    VarParameter outOfTextRef = new VarParameter<>(Boolean.valueOf(error));
                    theDisplay.GetWordNumInVerse(fLastVsNum, theChar, (short)0, fInflectInfo,
                            wordNumRef, outOfTextRef);
                    inflectIndex = ((Short) wordNumRef.Value).shortValue();
                    error = (Boolean) outOfTextRef.Value;

                    isInText.Value = !error;
                    if (isInText.Value) {
                        // Only words 1..fNumWords are accepted; with 12 words a result of 0 or 13
                        // ends the lookup.
                        isInText.Value = ((inflectIndex <= $self.fNumWords) && (inflectIndex > 0));
                    }
                    if (isInText.Value) {
                        wordNum = inflectIndex;
                    }
                }
            }
        }
        if (isInText.Value) {
            boolean getText = false;
            boolean highlightOk = false;
            if (forDialog) {
                getText = inflectIndex != $self.fLastDlgWordNum;
                if (!(getText)) getText = forceUpdate;
                // The test `a == !b` is true when the option changed since the last call, so
                // toggling either parse option also refreshes.
                if (!(getText)) getText = (useExpandedParse == !($self.fWasExpandedParse)) ;
                if (!(getText)) getText = (useAlternateParse == !($self.fWasAlternateParse)) ;
                // Saved after the comparison so the next call compares against this call's
                // options.
                $self.fWasExpandedParse = useExpandedParse;
                $self.fWasAlternateParse = useAlternateParse;
            } else {             /* for cross highlighting */
                getText = wordNum != $self.fLastHiliteWdNum;
                // Same word but a pending highlight-rect update: refresh once with highlightOk
                // set, then clear the flag so it is not repeated.
                if ($self.fNeedHighlightRectUpdate && !(getText)) {
                    highlightOk = true;             /* only the highlight rect needs updating */
                    getText = true;
                    $self.fNeedHighlightRectUpdate = false;
                }
            }
            if (getText) {
                if (forDialog) {
                    // With no details verse nothing is drawn, but isInText stays true, so the word
                    // is still recorded below.
                    if (theDetailsVerse != null)
                    {
                        theDetailsVerse.ClearSingleVerse();
                        
                        if (useExpandedParse) {
                            TTagParseManager manager;
                            manager = this.$self;
                            boolean fUseKeyNumber = manager.fLastVersion.fUseKeyNumber;
                            VarParameter detailsRef;
                            detailsRef = new VarParameter<>(Boolean.valueOf(isInText.Value));
                            com.braveria.accordance.__Global.AsyncGetExpandedDetails(manager, inflectIndex, verseNum, fUseKeyNumber, syncParse, useAlternateParse, theDetailsVerse, theDetailsDict, detailsRef);
                            isInText.Value = ((Boolean) detailsRef.Value).booleanValue();
                        } else {
                            // The key-number path leaves isInText as it was; the parse-pane path
                            // replaces it with its success result.
                            if ($self.fLastVersion.fUseKeyNumber)
                                $self.UpdateKeyNumberPane(inflectIndex, theDetailsVerse, theDetailsDict);
                            else isInText.Value = $self.UpdateParsePaneOK(inflectIndex, theDetailsVerse, theDetailsDict);
                        }
                    }
                } else {
                    VarParameter ignorePtRef = new VarParameter<>(ignorePt);
                    // A zero point is passed to the cross highlighting call.
                    lanroRo.__Global.OTSetPt(ignorePtRef, (short)0, (short)0);
                    ignorePt = (Point) ignorePtRef.Value;
                    
                    {
                        $self.DoCrossWordHiliting(inflectIndex, null, ignorePt != null ? (Point)ignorePt.clone() : ignorePt,
                                highlightOk);
                    }
                }
                $self.fLastWasDlg = forDialog;
            }
        }
        // The word is recorded only on success. A dialog failure clears the options and sets the
        // word to 0, so the next valid word differs from the stored one.
        if (isInText.Value) {
            if (forDialog) $self.fLastDlgWordNum = inflectIndex;
            else $self.fLastHiliteWdNum = inflectIndex;
        } else {
            if (forDialog) {
                $self.fWasExpandedParse = false;
                $self.fWasAlternateParse = false;
                $self.fLastDlgWordNum = 0;
            }
        }
    }
    
    
    public TTagParseManager$2() {
    }
}
