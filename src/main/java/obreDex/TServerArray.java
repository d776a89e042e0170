/*
 * A typed view over an object array of server records. GetObject reads a slot through the base
 * array and narrows it to TServerRec. The metaclass exposes both constructors as factories.
 */
package obreDex;

import ObjIntf.TObject;

import lanroRo.TObjectArray;

public class TServerArray extends TObjectArray {

    // Methods
    public TServerRec GetObject(int index) {
        TObject localReference = ObjectAtIndex(index);
        // Returns null when the slot holds another type. It also returns null when the slot is
        // null, since instanceof is false for null.
        if (!(localReference instanceof TServerRec)) {
            return null;
        }
        return  (TServerRec) localReference;
    }

    // Constructors
    public TServerArray() {
        super();
    }

    public TServerArray(int inCapacity) {
        super(inCapacity);
    }



    // Metaclass
    public TObject.MetaClass GetMetaClass() {
        return TServerArray.MetaClass.Instance;
    }



    // Metaclass methods
    public static class MetaClass extends TObjectArray.MetaClass {
        public static final MetaClass Instance = new MetaClass();
        protected MetaClass() {}

        public Object new__2() {
            return new TServerArray();
        }

        public Object new__4(int inCapacity) {
            return new TServerArray(inCapacity);
        }

        public Class ActualType() {
            return TServerArray.class;
        }
    }
}
