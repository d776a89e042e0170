package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.util.Collections;

/**
 * Array of Unicode strings kept through the OTArrayList base; an empty slot reads as "".
 * The compare index handed to the equality test is 0 for an exact match and 1 to ignore case.
 */
public class TUStrArray extends OTArrayList<String> {
  public TUStrArray() 
  {
    this(0);
  }
  public TUStrArray(int blockIncrement) 
  {
    super(blockIncrement, new TStrArray$2());
  }
  public int NumStrings() 
  {
	return Count();
	}
  public void AddString(String inStr) 
  {
    AddItem(inStr);
  }
  public void InsertStringAtIndex(String inStr,int iIndex) 
  {
    InsertItemAtIndex(inStr,iIndex);
  }
  public void RemoveStringAtIndex(int iIndex) 
  {
	RemoveItemAtIndex(iIndex);
	}
  public String StringAtIndex(int iIndex) 
  {
	String outArrayValue;
	outArrayValue = ItemAtIndex(iIndex);
	if (outArrayValue != null)
	  return outArrayValue;
	else
	  return "";
	}
  public void SetStringAtIndex(String inStr,int iIndex) 
  {
	SetItemAtIndex(inStr,iIndex);
	}
  /**
   * outIndex gets the 1-based index of the first match other than exceptIndex, or 0.
   */
  public boolean ContainsStringAtIndex(String inStr, boolean caseSensitive, int exceptIndex, @ValueTypeParameter VarParameter<Integer> outIndex) 
  {
	return ContainsItemAtIndex(inStr, exceptIndex, caseSensitive ? 0 : 1, outIndex);
	}
  /**
   * Sorts the strings in use into alphabetical order; caseSensitive false ignores case.
   */
  public void Alphabetize(boolean caseSensitive) 
  {
    java.util.List<String> inUse = fArray.subList(0, fCount);
    if (caseSensitive)
      Collections.sort(inUse, (first, second) -> OrEmpty(first).compareTo(OrEmpty(second)));
    else
      Collections.sort(inUse, (first, second) -> OrEmpty(first).compareToIgnoreCase(OrEmpty(second)));
  }
  private static String OrEmpty(String item)
  {
    return (item != null) ? item : "";
  }
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends OTArrayList.MetaClass<String> 
  { 
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TUStrArray.class; } 
    @Override public Object new__2() 
    { 
      return new TUStrArray(); 
    } 
    public Object new__4(int Param1) 
    { 
      return new TUStrArray(Param1); 
    } 
    protected MetaClass() { super(); } 
  }
}
