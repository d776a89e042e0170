/*
 * Holds action codes in an integer array. AddAction appends a code, InsertActionAtIndex places one
 * at a chosen position, GetCurrentAction reads the entry at index 1 without removing it, and
 * RemoveAction deletes a code. Codes are narrowed to short on the way in.
 */
package obreDex;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

import lanroRo.TIntArray;

public class TEasyInstallQueue extends TIntArray { // used to build a queue of actions to call
    public TEasyInstallQueue () {
        super();
    }
    
    public int GetCurrentAction () {
        return IntAtIndex(1);
    }
    
    public void AddAction (int anAction) {
        AddInt((short) anAction);
    }
    
    public void InsertActionAtIndex (int anAction, int atIndex) {
        InsertIntAtIndex((short) anAction, atIndex);
    }
    
    /**
     * Does nothing when the code is absent; otherwise removes the entry at the index that
     * ContainsIntAtIndex reports when searching from 0.
     */
    public void RemoveAction (int anAction) {
        int atIndex;
        short tempAction;
        atIndex = 0;
        tempAction = (short) anAction;
        VarParameter<Integer> _refatIndex = new VarParameter<Integer>(atIndex);
        boolean found = ContainsIntAtIndex(tempAction, 0, _refatIndex);
        atIndex = _refatIndex.Value;
        if (found) {
            RemoveIntAtIndex(atIndex);
        }
    }
    
    /**
     * Runtime type descriptor: new__2 and new__4 create queues without or with an initial size, so
     * code holding only the metaclass can build this subclass.
     */
    public static class MetaClass extends TIntArray.MetaClass {
        protected MetaClass () {
            super();
        }
        
        public java.lang.Class ActualType () {
            return TEasyInstallQueue.class;
        }
        
        public Object new__2 () {
            return new TEasyInstallQueue();
        }
        
        public Object new__4 (int aSize) {
            return new TEasyInstallQueue(aSize);
        }
        
        public static final MetaClass Instance = new MetaClass();
    }
    
    public TEasyInstallQueue (int aSize) {
        super(aSize);
    }
    
    public TObject.MetaClass GetMetaClass () {
        return MetaClass.Instance;
    }
}
