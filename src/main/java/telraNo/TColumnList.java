/*
 * Holds one column of a grammar construct as an ordered list of grammar objects, with a flag that
 * tells whether the column carries a nested clause. Other code reads the count through getfNList.
 * For clause columns, that code takes the first object as the clause. Methods that return several
 * results take VarParameter arguments, which are boxes the method writes into and the caller reads
 * back. A nested metaclass reports the runtime type and builds new lists from a document and a
 * clause.
 */
package telraNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;

import zenroVio.AcArrayList;
import zenroVio.Point;
import zenroVio.Rect;

import lanroRo.TPath;
import lanroRo.TRender;

import zalviVan.TFile;

import p100Text.TUserText;

public class TColumnList extends TObject {

    /**
     * Order matters here. Positions passed to the list methods index into this list, and
     * CheckClauseNesting in __Global reads element 0 of a clause column as that column's clause,
     * so a column flagged fIsClause needs at least one entry.
     */
    public AcArrayList<TGramObject> fTheList = new AcArrayList<TGramObject>();

    public boolean fIsClause = false;

    /**
     * Narrows size() to short, so a list past 32767 entries would report a wrapped count.
     */
    public short getfNList() {
        return (short) fTheList.size();
    }

    public TColumnList(TGramDoc fromDoc, TSyntaxClause inClauseConnect) {
    }

    public void MoveColumn(Point delPoint, Point finalPoint) {
    }

    public void DrawListItems(TRender inRender, short refVertPos, TPath updatePath, boolean forConnect) {
    }

    public void UpdateHorizScroll(short delH) {
    }

    public void SaveListInfo(TFile aDocFile, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Boolean> hasError) {
    }

    public void GetListInfo(short columnNum, TInterGram fromInter, TSyntaxClause inClause, TFile aDocFile, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Boolean> hasError) {
    }

    public void GetDuplicateGram(RemObjects.Elements.System.VarParameter<TGramObject> oldGram, RemObjects.Elements.System.VarParameter<TSyntaxClause> inClause, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Short> inColumn, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Short> inPos) {
    }

    public void CopyToNewList(TColumnList newList, TSyntaxClause destClause, TInterGram fromInter, RemObjects.Elements.System.VarParameter<GramDuplicateRec> duplicateInfo) {
    }

    public void InsertNewGram(TGramObject theGram, TSyntaxClause inClause, short inColumnNum, short thePos) {
    }

    public boolean TextInList(TUserText aText, RemObjects.Elements.System.VarParameter<TGramObject> aGram) {
        return false;
    }

    public void InitMoveFlags() {
    }

    public boolean CursorOnList(Point thePoint, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Rect> r, RemObjects.Elements.System.VarParameter<TGramObject> theGram, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Boolean> isLabel) {
        return false;
    }

    public void GetMultDragPath(TPath inPath, TPath addedPath) {

    }

    public void DeleteSelection(short inColumnNum) {
    }

    public boolean HasGramSelected() {
        return false;
    }

    public void DeselectAll() {

    }

    public void SelectFromRect(Rect inRect) {
    }

    public void DeleteGramByPlace(short thePos, short inColumnNum, TSyntaxClause inClause, boolean disposeGram) {
    }

    public void DeleteAGram(TGramObject theGram, short inColumnNum) {
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return MetaClass.Instance;
    }

    /**
     * The singleton Instance gives one shared metaclass, and new_ passes both of its arguments on
     * to the constructor.
     */
    public static class MetaClass extends TObject.MetaClass {
        public final static MetaClass Instance = new MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TColumnList.class;
        }

        public Object new_(TGramDoc doc, TSyntaxClause clause) {
            return new TColumnList(doc, clause);
        }
    }
}
