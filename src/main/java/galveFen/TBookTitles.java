package galveFen;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

import evvoVio.TVsTable;

/**
 * The books and chapter counts the reading screen's navigation arrows step through: those of the
 * verse table of the text shown in the first pane.
 */
public class TBookTitles extends TObject
{
    public TVsTable fVsTable;

    public TBookTitles() {
    }

    public TBookTitles(TVsTable vsTable) {
        fVsTable = vsTable;
    }

    public int GetNumBooks() {
        return fVsTable.fNBks;
    }

    /**
     * The number of chapters of book bookNum (1-based).
     */
    public int GetNumChaps(int bookNum) {
        VarParameter<Short> lastChap = new VarParameter<Short>((short) 0);
        fVsTable.BkToLastChap((short) bookNum, lastChap, false);
        return lastChap.Value;
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return TBookTitles.MetaClass.Instance;
    }

    public static class MetaClass extends TObject.MetaClass {
        public static final TBookTitles.MetaClass Instance = new TBookTitles.MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TBookTitles.class;
        }

        @Override
        public Object new__2() {
            return new TBookTitles();
        }
    }
}
