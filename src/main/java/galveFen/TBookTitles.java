package galveFen;

import ObjIntf.TObject;

/**
 * The books and chapter counts the reading screen's navigation arrows step through.
 */
public class TBookTitles extends TObject
{
    public int GetNumBooks() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int GetNumChaps(int bookNum) {
        throw new UnsupportedOperationException("not written yet");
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
