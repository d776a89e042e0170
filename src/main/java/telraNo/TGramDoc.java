/*
 * Document that holds a grammar construct on top of the entry document it extends. It keeps the
 * construct type, spacing, horizontal scroll offset, print offset, the connect list and the
 * element columns. GetColumnRect in __Global reads fConstructType and fHorizOffset to place each
 * column on screen. It calls GetAbsoluteColumnNumsFromItem here to map a clause item to its first
 * and last column numbers. The metaclass reports the type and builds instances from a language, a
 * front document and a from-file flag.
 */
package telraNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;

import zenroVio.Point;

import torreVo.TDocument;

import p100Text.TUserText;

import drateVex.TEntryDoc;

public class TGramDoc extends TEntryDoc {

    public boolean fHasSyntaxTags;
    /**
     * A value of 3 makes GetColumnRect count columns leftward from the view's right edge. Any
     * other value makes it count them rightward from the left edge, past the palette.
     */
    public short fConstructType;
    public short fHebrewSyntaxType;
    public short fVertSpace;
    public TColumnList fConnectList;
    public TElements fColumnList;
    /**
     * Scroll shift: GetColumnRect adds it to a column's right edge for construct type 3 and
     * subtracts it for every other type.
     */
    public int fHorizOffset;
    public boolean fShowInterAlert;
    public short fNumLinkedItems;
    public Point fPrintOffset = new Point();

    public TGramDoc(short language, TDocument frontDoc, boolean fromFile) {
        super();
        PostConstructor("", (short) 0, false, fromFile, false, false);
    }

    public void InitPalette() {
    }

    public void SetToNewText(TUserText theText) {
    }

    public void GetAbsoluteColumnNumsFromItem(TSyntaxClause inClause, short itemNum, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Short> firstColumn, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Short> lastColumn) {
    }

    public void DeselectAll() {
    }

    public void InitHorizScroll() {
    }

    public Point GetTopLeft(TInterGram fromInter, TSyntaxClause inClause, short columnNum, short posNum) {
        Point myPoint = new Point();

        return myPoint;
    }

    public void PosFromPoint(Point aPoint, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Short> columnNum, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Short> posNum, RemObjects.Elements.System.VarParameter<TSyntaxClause> inClause, RemObjects.Elements.System.VarParameter<TInterGram> inInter, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Boolean> isConnectArea, boolean isBetween) {
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return MetaClass.Instance;
    }

    public static class MetaClass extends TEntryDoc.MetaClass {
        public final static MetaClass Instance = new MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TGramDoc.class;
        }

        public Object new__5(short language, TDocument frontDoc, boolean fromFile) {
            return new TGramDoc(language, frontDoc, fromFile);
        }
    }
}
