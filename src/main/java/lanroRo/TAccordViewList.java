package lanroRo;

import ObjIntf.TObject;

/**
 * The subviews of a view, 1-based, kept in the group fTheViews. Free empties the list; the views
 * themselves are freed by their owner.
 */
public class TAccordViewList extends TObject {
  public TGroup fTheViews;

  public TAccordViewList()
  {
    super();
    fTheViews = new TGroup();
  }

  public TAccordView GetAccordView(int theIndex)
  {
    TObject theView = fTheViews.GetObject(theIndex);
    return (theView instanceof TAccordView) ? (TAccordView) theView : null;
  }

  /**
   * Inserts theView before the view at theIndex; theIndex one past the last view appends.
   */
  public void AddAccordViewAtIndex(int theIndex, TAccordView theView)
  {
    fTheViews.AddObjectAtIndex(theView, theIndex);
  }

  public void RemoveAccordViewAtIndex(int theIndex)
  {
    fTheViews.RemoveObjectAtIndex(theIndex);
  }

  @Override
  public void Free()
  {
    fTheViews.Free();
    super.Free();
  }

  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TObject.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TAccordViewList.class; }
    @Override public Object new__2()
    {
      return new TAccordViewList();
    }
    protected MetaClass() { super(); }
  }
}
