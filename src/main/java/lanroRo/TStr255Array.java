package lanroRo;

import ObjIntf.TObject;

/**
 * Array of Str255 values (Pascal strings of at most 255 bytes: byte 0 holds the length, then the
 * characters), kept as byte[] through the OTArrayList base. A String is stored through
 * zenroVio.__Global.StrToStrXX; an empty slot reads as the empty Str255.
 */
public class TStr255Array extends OTArrayList<byte[]> {
  public TStr255Array() 
  {
    this(0);
  }
  /**
   * Equality test on the stored characters; an empty slot equals the empty string.
   */
  static boolean equalItems(byte[] first, byte[] second, int index)
  {
    return zenroVio.__Global.StrXXTypeToString(OrEmpty(first), 255).equals(zenroVio.__Global.StrXXTypeToString(OrEmpty(second), 255));
  }
  private static byte[] OrEmpty(byte[] item)
  {
    return (item != null) ? item : new byte[255 + 1];
  }
  public TStr255Array(int blockIncrement) 
  {
    super(blockIncrement, new TStr255Array$2());
  }
  public int NumStrings() 
  {
	return Count();
	}
  public void AddString(byte[] inStr) 
  {
    AddItem(inStr);
  }
  public void AddString(String inStr) 
  {
    AddItem(zenroVio.__Global.StrToStrXX(inStr != null ? inStr : "", 255));
  }
  public void InsertStringAtIndex(byte[] inStr,int iIndex) 
  {
    InsertItemAtIndex(inStr,iIndex);
  }
  public void RemoveStringAtIndex(int iIndex) 
  {
	RemoveItemAtIndex(iIndex);
	}
  public byte[] StringAtIndex(int iIndex) 
  {
	return OrEmpty(ItemAtIndex(iIndex));
	}
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends OTArrayList.MetaClass<byte[]> 
  { 
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TStr255Array.class; } 
    @Override public Object new__2() 
    { 
      return new TStr255Array(); 
    } 
    public Object new__4(int Param1) 
    { 
      return new TStr255Array(Param1); 
    } 
    protected MetaClass() { super(); } 
  }
}
