/*
 * Connecting grammar object that owns its own column list of grammar objects. It maps a point to a
 * position in that list and returns the position through a boxed short. Its metaclass builds
 * instances with the no-argument constructor.
 */
package telraNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;

import zenroVio.Point;

public class TInterGram extends TConnectGram {

    public TColumnList fInterList;

    public void PosFromPoint(Point thePoint, @ValueTypeParameter RemObjects.Elements.System.VarParameter<Short> posNum) {
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return MetaClass.Instance;
    }

    public static class MetaClass extends TConnectGram.MetaClass {
        public final static MetaClass Instance = new MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TInterGram.class;
        }

        @Override
        public Object new__2() {
            return new TInterGram();
        }
    }
}
