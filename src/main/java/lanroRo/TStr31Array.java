package lanroRo;

import ObjIntf.TObject;

/**
 * Array of Str31 values (Pascal strings of at most 31 bytes: byte 0 holds the length, then the
 * characters), kept as byte[] through the OTArrayList base. A String is stored through
 * zenroVio.__Global.StrToStrXX; an empty slot reads as the empty Str31.
 */
public class TStr31Array extends OTArrayList<byte[]> {
  public TStr31Array() 
  {
    this(0);
  }
  /**
   * Equality test on the stored characters; an empty slot equals the empty string.
   */
  static boolean equalItems(byte[] first, byte[] second, int index)
  {
    return zenroVio.__Global.StrXXTypeToString(OrEmpty(first), 31).equals(zenroVio.__Global.StrXXTypeToString(OrEmpty(second), 31));
  }
  private static byte[] OrEmpty(byte[] item)
  {
    return (item != null) ? item : new byte[31 + 1];
  }
  public TStr31Array(int blockIncrement) 
  {
    super(blockIncrement, new TStr31Array$2());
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
    AddItem(zenroVio.__Global.StrToStrXX(inStr != null ? inStr : "", 31));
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
    @Override public Class ActualType() { return TStr31Array.class; } 
    @Override public Object new__2() 
    { 
      return new TStr31Array(); 
    } 
    public Object new__4(int Param1) 
    { 
      return new TStr31Array(Param1); 
    } 
    protected MetaClass() { super(); } 
  }
}
