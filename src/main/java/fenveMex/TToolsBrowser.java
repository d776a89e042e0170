package fenveMex;

import ObjIntf.TObject;

/**
 * The alphabetical browser beside a tool's text (the tool's table of contents). fTopIndex is the
 * first entry shown; the document's scroll control 1004 moves it.
 */
public class TToolsBrowser extends TObject {

  public THelpsMainDoc fInDoc;
  public int fTopIndex;

  public TToolsBrowser(THelpsMainDoc inDoc) {
    super();
    fInDoc = inDoc;
    fTopIndex = 0;
  }

  @Override
  public TObject.MetaClass GetMetaClass() {
    return TToolsBrowser.MetaClass.Instance;
  }

  public static class MetaClass extends TObject.MetaClass {
    public static final TToolsBrowser.MetaClass Instance = new TToolsBrowser.MetaClass();

    protected MetaClass() {
    }

    @Override
    public Class ActualType() {
      return TToolsBrowser.class;
    }

    public Object new_(THelpsMainDoc inDoc) {
      return new TToolsBrowser(inDoc);
    }
  }
}
