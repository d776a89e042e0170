/*
 * Shared state, layout constants and helpers for the grammar construct editor. The constants fall
 * into groups: label and divider metrics, clause kinds, syntax role codes, box widths, and
 * type-group codes. CheckClauseNesting searches a clause tree recursively. FillNewColumn rebuilds
 * a clause's set of columns. GetColumnRect computes where a column sits in the document's view.
 */
package telraNo;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.Rect;

public class __Global {

    /**
     * These are static, so one value is shared by every grammar document rather than kept per
     * document.
     */
    public static boolean gHasGramError;
    public static boolean gShowGramError;

    public static final int kLabelHOffset       = 25;
    public static final int kLabelVOffset       = 22;
    public static final int kLabelSize          = 11;
    public static final int kLabelVMargin       = 18;
    public static final double kLabelDimmingFactor = 1.5;
    public static final int kVertDividerThick   = 5;
    public static final int kMaxColumnDraw      = 30;
    public static final int kSyntaxAnyClause     =  1;
    public static final int kSyntaxIndependentClause = 2;
    public static final int kSyntaxSubordinateClause = 3;
    public static final int kSyntaxParenthesisClause = 4;
    public static final int kGramClause  = 501;
    public static final int kGramPhrase = 502;
    public static final int  rsSyntaxClause              = 1;
    public static final int  rsSyntaxPhrase              = 2;
    public static final int  rsSyntaxSubject             = 3;
    public static final int  rsSyntaxPredicate           = 4;
    public static final int  rsSyntaxComplement          = 5;
    public static final int  rsSyntaxAdjunct             = 6;
    public static final int  rsSyntaxSpecifier           = 7;
    public static final int  rsSyntaxAppositive          = 8;
    public static final int  rsSyntaxVocative            = 9;
    public static final int  rsSyntaxExclamation         = 10;
    public static final int  rsSyntaxCasusPendens        = 11;
    public static final int  rsSyntaxNull                = 12;
    public static final int  rsSyntaxAntecedent          = 13;
    public static final int  rsSyntaxBeginSpeech         = 14;
    public static final int  rsSyntaxUnknown             = 15;
    // grammar constructor
    public static final int kCharactersWd       = 1;
    public static final int kLexicalWd          = 1;
    public static final int kNoTagWd            = 1;
    public static final int kLiteralWd          = 2;
    public static final int kKeyNumberWd        = 2;
    public static final int kRootWd             = 3;
    public static final int kCountWd            = 3;
    public static final int kAgreeWd            = 3;
    public static final int kPlaceWd            = 4;
    public static final int kANYTagWd           = 6;
    public static final int kHitsWd             = 2;
    public static final int kNotWd              = 5;
    public static final int kInterWd            = 2;
    public static final int kWithinWd           = 1;
    public static final int kEdgeHWidth         = 5;
    public static final int kEdgeVWidth         = 5;
    public static final int kStaticTextHeight   = 20;
    public static final int kSmallStaticTextHeight = 16;
    public static final int kConnectRectWidth   = 80;
    public static final int kAgreeRectWidth     = 86;
    public static final int kInterRectWidth     = 122;
    public static final int kMinRectHeight      = 30;
    public static final double kDividerGrayDim  = 2.5;
    public static final int kElemSpace          = 116;
    public static final int kElemSpace2         = 58;
    public static final int kConnectingLabelHOffset = 10;
    public static final int kDividerWidth       = 5;
    public static final int kPaletteWidth       = 135;
    public static final int kHorizDividerThick  = 1;
    public static final int kGroupIncrement     = 100;

    /**
     * Type-group codes spaced by 100, matching kGroupIncrement, with the connect subtypes 101 to
     * 103 just above kIsConnect.
     */
    public static final int kIsSyntax           = 500;
    public static final int kIsMisc             = 400;
    public static final int kIsWord             = 300;
    public static final int kIsTag              = 200;
    public static final int kAgreeType          = 103;
    public static final int kIsConnect          = 100;
    public static final int kInterType          = 102;
    public static final int kWithinType         = 101;
    public static final int kIgnoreOutsideBrackets  = 3;
    public static final int kIgnoreSearchBrackets    = 1;
    public static final int kIgnoreInsideBrackets    = 2;
    public static final int kRightIncludeBrackets = 1;
    public static final int kRightIgnoreBracketedWords = 2;
    public static final int kRightIgnoreOutsideBrackets = 3;
    public static final int kShowNoParseError = 10000;



     /**
      * Sets found to true when newClause is theGram itself or is nested in it at any depth. It
      * walks theGram's columns in order, and for each column flagged fIsClause it recurses into
      * that column's first object. The loop stops as soon as found turns true. Example: clause A's
      * second column is a clause column holding B, and B holds C. Checking (A, C) misses A, skips
      * column 1, recurses into B, and inside B matches C. When theGram differs from newClause it
      * must be a TSyntaxClause, because otherwise the cast yields null.
      */
     static void CheckClauseNesting (TGramObject theGram, TSyntaxClause newClause, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Boolean> found) {
        short iIndex = 0;

        found.Value = theGram == newClause;
        if (!found.Value) {
           while ((iIndex < (!(theGram instanceof TSyntaxClause) ? null : (TSyntaxClause)theGram).fClauseColumns.getfNColumn()) && (!found.Value)) {
               // Incremented before use, so get(iIndex - 1) visits indexes 0 through count minus
               // 1.
               ++iIndex;
               if ((!(theGram instanceof TSyntaxClause) ? null : (TSyntaxClause)theGram).fClauseColumns.fColumns.get(iIndex - 1).fIsClause) {
                   TGramObject column = (!(theGram instanceof TSyntaxClause) ? null : (TSyntaxClause)theGram).fClauseColumns.fColumns.get(iIndex - 1).fTheList.get(0);
                   // A fresh box carries the current result into the recursive call, and the line
                   // after copies the answer back into found.
                   VarParameter clauseParam = new VarParameter<>(found.Value);
                   CheckClauseNesting(column, newClause, clauseParam);
                   found.Value = (Boolean)clauseParam.Value;
               }
           }
        }
    }

    /**
     * Clears newColumns and then, unless hasError is set, inserts empty TColumnList objects with
     * no clause. It counts from one past getfNColumn up to newColumn, inserting each at index
     * iColumn - 1. Example: if getfNColumn returns 0 and newColumn is 3, lists go in at indexes 0,
     * 1 and 2. If hasError is set, or newColumn is at or below the count, the column set is left
     * empty.
     */
    static void FillNewColumn(TGramDoc newDoc, TElements newColumns, short newColumn, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Boolean> hasError) {
        short iColumn = 0;
        short endColumn = 0;

        newColumns.fColumns.clear();
        if (!hasError.Value) {
            endColumn = newColumn;
            for (iColumn = (short)(newColumns.getfNColumn() + 1); iColumn <= endColumn; iColumn++) {
                newColumns.fColumns.add(iColumn - 1, new TColumnList(newDoc, null));
            }
        }
    }


    public static void UpdateConstructLinkText(TGramDoc inGramDoc) {
    }

    /**
     * Computes the rectangle of the column where clause item iColumn starts; the result is always
     * kElemSpace wide. The top is refVertPos, and the bottom sits 15 above the view frame's
     * bottom. Construct type 3 measures from the right edge. It subtracts the palette width plus
     * one, a further 16 when view control 1000 is visible, and one kElemSpace per column before
     * firstColumn, then adds the scroll offset. Other types measure from the left edge past the
     * palette. Example: left 0, firstColumn 2, no scroll and the control hidden give right 367 and
     * left 251.
     */
    static void GetColumnRect(TGramDoc fromDoc, TSyntaxClause inClause, short iColumn, short refVertPos, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Rect> cRect) {
        short firstColumn;
        short lastColumn;

        firstColumn = (short)0;
        lastColumn = (short)0;
        VarParameter<Short> firstColumnParam = new VarParameter<>(firstColumn);
        VarParameter<Short> lastColumnParam = new VarParameter<>(lastColumn);
        fromDoc.GetAbsoluteColumnNumsFromItem(inClause, iColumn, firstColumnParam, lastColumnParam);
        firstColumn = firstColumnParam.Value;
        lastColumn = lastColumnParam.Value;
        // work on a copy so the view's frame bounds stay untouched
        Rect viewBounds = torreVo.__Global.GetViewFrameBounds(fromDoc);
        cRect.Value = viewBounds != null ? (Rect) viewBounds.clone() : null;
        cRect.Value.setTop(refVertPos);
        cRect.Value.setBottom(cRect.Value.getBottom() - 15);
        if (fromDoc.fConstructType == 3) {
            cRect.Value.setRight(cRect.Value.getRight() - (int)kPaletteWidth - 1);
            if (!torreVo.__Global.ViewControlIsInvisible(fromDoc.GetAccordView(), 1000)) {
                cRect.Value.setRight(cRect.Value.getRight() - 16);
            }
            cRect.Value.setRight(cRect.Value.getRight() - (firstColumn - 1) * (int)kElemSpace + fromDoc.fHorizOffset);
        } else {
            cRect.Value.setRight(cRect.Value.getLeft() + (int)kPaletteWidth + firstColumn *  (int) kElemSpace - fromDoc.fHorizOffset);
            if (!torreVo.__Global.ViewControlIsInvisible(fromDoc.GetAccordView(), 1000)) {
                cRect.Value.setRight(cRect.Value.getRight() + 16);
            }
        }
        cRect.Value.setLeft(cRect.Value.getRight() - (int)kElemSpace);
    }

    public static void InitPaletteVertScroll(TGramDoc inDoc) {

    }
}
