package telraNo;

import ObjIntf.TObject;

/**
 * A gram holding words typed into a construct column. fInitWdVersion is the abbreviation of the
 * text the words were entered for, offered again when that text must be chosen.
 */
public class TWordGram extends TGramObject {

    public String fInitWdVersion;

    public TWordGram() {
        super();
        fInitWdVersion = "";
    }

    @Override
    public boolean IsWordGram() {
        return true;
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
            return TWordGram.class;
        }

        @Override
        public Object new__2() {
            return new TWordGram();
        }
    }
}
