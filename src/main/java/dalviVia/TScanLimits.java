/*
 * Keeps an ordered, growable list of ScanLimitsRec records. AddLimits appends the record held in
 * the VarParameter without changing that box, and getfNumItems returns the current count. Free
 * clears the list and sets it to null, so neither method may be called after Free.
 */
package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

public class TScanLimits extends TObject
{
    public AcArrayList<ScanLimitsRec> fItems;

    public TScanLimits()
    {
        super();
        fItems = new AcArrayList<ScanLimitsRec>();
    }

    public void Free()
    {
        if (fItems != null)
        {
            fItems.clear();
            fItems = null;
        }
        super.Free();
    }

    public void AddLimits(VarParameter<ScanLimitsRec> theLimits /* VAR */)
    {
        fItems.add(theLimits.Value);
    }
    
    public int getfNumItems()
    {
        return fItems.size();
    }

    @Override
    public TObject.MetaClass GetMetaClass()
    {
        return MetaClass.Instance;
    }

    public static class MetaClass extends TObject.MetaClass
    {
        public final static MetaClass Instance = new MetaClass();

        protected MetaClass()
        {
        }

        @Override
        public java.lang.Class ActualType()
        {
            return TScanLimits.class;
        }

        @Override
        public Object new__2()
        {
            return new TScanLimits();
        }
    }
}
