/*
 * Grammar object for a clause or phrase, holding its element columns, its connect list and codes
 * for clause type, syntax type and speech.
 */
package telraNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;

public class TSyntaxClause extends TGramObject {


    /**
     * CheckClauseNesting walks these columns. For each column flagged as a clause, it recurses
     * into that column's first object to look for a nested clause.
     */
    public TElements fClauseColumns;
    public TColumnList fClauseConnects;

    public short fClauseType;
    public short fClauseSyntaxType;
    public short fClauseSpeech;
    public boolean fFindFirstOnly;
    public boolean fIsPhrase;
    public short fPhraseType;
    public short fNumReserve;
    public short fVDividerOffset;

    public void GetWidthLimits(@ValueTypeParameter RemObjects.Elements.System.VarParameter<Short> theLeft, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Short> theRight) {
    }


    @Override
    public TObject.MetaClass GetMetaClass() {
        return MetaClass.Instance;
    }

    public static class MetaClass extends TGramObject.MetaClass {
        public final static MetaClass Instance = new MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TSyntaxClause.class;
        }

        @Override
        public Object new__2() {
            return new TSyntaxClause();
        }
    }
}
