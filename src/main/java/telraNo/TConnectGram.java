package telraNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

/**
 * A connector of a construct: it joins column fFromElem to column fToElem (1-based) and carries
 * the text of its condition, a within range for type 101, the inter words for type 102 and the
 * agreement items for type 103. fIsNot negates it. TInterGram adds a column list of its own.
 */
public class TConnectGram extends TGramObject {

    public short fFromElem;
    public short fToElem;

    public TConnectGram() {
        super();
        fFromElem = (short) 0;
        fToElem = (short) 0;
    }

    @Override
    public boolean IsConnecting() {
        return true;
    }

    /**
     * The connector's text, or "" while it has none.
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
            return TConnectGram.class;
        }

        @Override
        public Object new__2() {
            return new TConnectGram();
        }
    }
}
