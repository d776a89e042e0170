package elleNo;

import ObjIntf.TObject;

import lanroRo.TIntArray;

/**
 * Word positions of the verse being built from word lists: entry n (1-based) is the character
 * position, relative to the verse text, just after word n. THitList reads them to bold hits.
 */
public class TSaveWdPos extends TObject {

  public TIntArray fWdPos;

  public TSaveWdPos() {
    super();
    fWdPos = new TIntArray();
  }

  /**
   * Starts the list for a new verse.
   */
  public void InitWdPosList() {
    if (fWdPos == null) {
      fWdPos = new TIntArray();
    } else {
      fWdPos.Clear();
    }
  }

  public void AddNewWdPos(int wdPos) {
    fWdPos.AddInt((short) wdPos);
  }

  @Override
  public void Free() {
    if (fWdPos != null) {
      fWdPos.Clear();
      fWdPos = null;
    }
    super.Free();
  }

  @Override
  public TObject.MetaClass GetMetaClass() {
    return TSaveWdPos.MetaClass.Instance;
  }

  public static class MetaClass extends TObject.MetaClass {
    public static final TSaveWdPos.MetaClass Instance = new TSaveWdPos.MetaClass();

    protected MetaClass() {
    }

    @Override
    public Class ActualType() {
      return TSaveWdPos.class;
    }

    @Override
    public Object new__2() {
      return new TSaveWdPos();
    }
  }
}
