package torreVo;

import lanroRo.OTArrayList;

/**
 * Equality delegate that THyperResourceArray hands to OTArrayList: calls
 * THyperResourceArray.equalItems.
 */
final class THyperResourceArray$2 implements OTArrayList.EqualFn<THyperResourceRec>
{
    public THyperResourceArray$2()
    {
    }

    @Override
    public final boolean Invoke(THyperResourceRec first, THyperResourceRec second, int index)
    {
        return THyperResourceArray.equalItems(first, second, index);
    }
}
