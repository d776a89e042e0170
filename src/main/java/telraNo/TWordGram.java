package telraNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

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

    /**
     * The gram's words, or "" while it has none.
     */
    @Override
    public String GetGramTextAsString() {
        String sText = "";
        if (fText != null) {
            VarParameter<String> textParam = new VarParameter<String>(sText);
            fText.GetStringFromText(textParam);
            sText = textParam.Value == null ? "" : textParam.Value;
        }
        return sText;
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
