/*
 * A record for one server: a URL, a scheme, a minimum version number and a resume flag. The
 * metaclass supplies a no-argument factory.
 */
package obreDex;

import ObjIntf.TObject;

import caltaNex.TRecord;

public class TServerRec extends TRecord {

    public String fURL;
    public String fScheme;
    public int fMinAccVersion;
    public boolean fCanResume;

    // Constructors
    public TServerRec() {
        // Strings start empty rather than null, and the number and flag start at zero and false.
        super();
        fURL = "";
        fScheme = "";
        fMinAccVersion = 0;
        fCanResume = false;
    }

    // Metaclass
    public TObject.MetaClass GetMetaClass() {
        return TServerRec.MetaClass.Instance;
    }



    // Metaclass methods
    public static class MetaClass extends TRecord.MetaClass {
        public static final MetaClass Instance = new MetaClass();
        protected MetaClass() {}

        public Object new__2() {
            return new TServerRec();
        }

        public Class ActualType() {
            return TServerRec.class;
        }
    }

}
