package torreVo;

import ObjIntf.TObject;

import zenroVio.AcArrayList;

/**
 * A list of open documents, 1-based. It only refers to the documents: Free empties the list and
 * leaves the documents to their windows.
 */
public class TDocumentList extends TObject {
  public AcArrayList<TDocument> fTheDocs;

  public TDocumentList()
  {
    super();
    fTheDocs = new AcArrayList<TDocument>();
  }

  public int NumDocs()
  {
    return fTheDocs.size();
  }

  public TDocument GetDocument(int theIndex)
  {
    return fTheDocs.get(theIndex - 1);
  }

  public void AddNewDoc(TDocument theDocument)
  {
    fTheDocs.add(theDocument);
  }

  @Override
  public void Free()
  {
    fTheDocs.clear();
    super.Free();
  }

  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TObject.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TDocumentList.class; }
    @Override public Object new__2()
    {
      return new TDocumentList();
    }
    protected MetaClass() { super(); }
  }
}
