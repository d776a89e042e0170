package lanroRo;

import ObjIntf.TObject;

/**
 * Equality delegate that TObjectArray hands to OTArrayList: calls TObjectArray.equalItems.
 */
final class TObjectArray$2 implements OTArrayList.EqualFn<TObject>
{
    public TObjectArray$2()
    {
    }

    @Override
    public final boolean Invoke(TObject first, TObject second, int index)
    {
        return TObjectArray.equalItems(first, second, index);
    }
}
