/*
 * Stores many tab tables in one flat integer array, each in a fixed run of 33 slots: the tab
 * count, then 32 tab positions padded with zero. AddTabTable appends tables, and
 * GetFirstPosForIndex and GetTabTableAtIndex read them back by 1-based table number.
 * CreateArrayByteBuffer writes each complete table as 68 bytes, and FillArrayFromFile reads that
 * layout back. FillArrayFromRev0File reads an older 24-byte layout that holds ten tabs.
 */
package p100Text;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TByteBuffer;
import lanroRo.TIntArray;
import lanroRo.TUStrArray;

import zalviVan.TFile;

public class TTabTableArray extends TIntArray {
  public TTabTableArray() {
    this(10);
  }
  public TTabTableArray(int blockIncrement) {
    // The growth step is counted in whole tables, so a block increment of 10 reserves room for 330
    // integers.
    super(blockIncrement * 33);
  }
  public TUStrArray CopyMultiItemNames() {
    TUStrArray Result;
    short iTab;
    TUStrArray nArray;
    // Returns one label per slot of a table, numTabs and then Tab 1 through Tab 32, matching the
    // 33-slot layout.
    nArray = new TUStrArray(33);
    nArray.AddString("numTabs");
    for (iTab=1; iTab<=32; iTab++){
      nArray.AddString(zenroVio.__Global.CONCAT(new String[] {"Tab ",sybeVik.__Global.NumToUStr(iTab)}));
    }
    Result = nArray;
    return Result;
  }
  public int GetFirstPosForIndex(int index) {
    int Result;
    // Maps a 1-based table number to the slot holding its count. For example, table 3 starts at (3
    // - 1) * 33 + 1 = 67, and its tabs sit in slots 68 to 99.
    index = (index - 1) * 33 + 1;
    Result = index;
    return Result;
  }
  public void GetTabTableAtIndex(int index, @ValueTypeParameter VarParameter<TabTable> tabs) {
    int i;
    int i_end;
    int firstPos;
    firstPos = GetFirstPosForIndex(index);
    tabs.Value.numTabs=IntAtIndex((int)(firstPos));
    // Only numTabs positions are copied into the caller's table; its remaining entries keep
    // whatever they held.
    for (i=1, i_end=tabs.Value.numTabs; i<=i_end; i++){
      tabs.Value.theTabs_0Base[(i)-1]=IntAtIndex((int)(i + firstPos));
    }
  }
  public void AddTabTable(@ValueTypeParameter VarParameter<TabTable> tabs) {
    short i;
    short i_end;
    AddInt((short) tabs.Value.numTabs);
    for (i=1, i_end=(short) tabs.Value.numTabs; i<=i_end; i++){
      AddInt((short) tabs.Value.theTabs_0Base[(i)-1]);
    }
    // Pads the table with zeros up to 32 tab slots, so each table stays exactly 33 slots long, as
    // the fixed stride in GetFirstPosForIndex requires.
    for (i=(short) (tabs.Value.numTabs + 1), i_end=32; i<=i_end; i++){
      AddInt((short) 0);
    }
  }
  public TByteBuffer CreateArrayByteBuffer(boolean doSwap) {
    TByteBuffer Result;
    int i;
    int i_end;
    int iTab;
    int firstPos;
    int realNum;
    int buffSize;
    int tabPos;
    short aShort;
    TByteBuffer aByteBuffer;
    // Integer division counts only complete tables. Each table gets 68 bytes: room for the count
    // written by SetLongIntValue plus 32 values written by SetIntValue.
    realNum = this.NumInts()/ 33;
    buffSize = realNum * 68;
    aByteBuffer = new TByteBuffer();
    aByteBuffer.ITByteBuffer(buffSize);
    tabPos=0;
    for (i=1, i_end=realNum; i<=i_end; i++){
      firstPos = GetFirstPosForIndex(i);
      aShort = (short) this.IntAtIndex((int)(firstPos));
       {VarParameter<Integer> _o_ti=new VarParameter<Integer>(tabPos);
p030Settings.__Global.SetLongIntValue(aByteBuffer, aShort, doSwap
   , _o_ti);
tabPos = _o_ti.Value;}
for (iTab=1; iTab<=32; iTab++){
          aShort = (short) this.IntAtIndex((int)(firstPos + iTab));
           {VarParameter<Integer> _o_ti=new VarParameter<Integer>(tabPos);
p030Settings.__Global.SetIntValue(aByteBuffer, aShort, doSwap
       , _o_ti);
tabPos = _o_ti.Value;}
}
    }
    Result = aByteBuffer;
    return Result;
  }
  public void FillArrayFromFile(TFile aDocFile, int numItems, boolean doSwap) {
    int i;
    int i_end;
    int iTab;
    int liHold;
    int firstPos;
    int buffSize;
    int tabPos;
    short iHold;
    TByteBuffer aByteBuffer;
    boolean hasError;
    liHold = 0;
    iHold = 0;
    hasError = false;
    buffSize = numItems * 68;
    aByteBuffer = new TByteBuffer();
    aByteBuffer.ITByteBuffer(buffSize);
     {VarParameter<Boolean> _o_he=new VarParameter<Boolean>(hasError);
aDocFile.PosReadBytes(aByteBuffer, -1, buffSize
     , false, _o_he);
hasError = _o_he.Value;}
    if (!hasError)
    {
      tabPos=0;
      for (i=1, i_end=numItems; i<=i_end; i++){
        firstPos = GetFirstPosForIndex(i);
         {VarParameter<Integer> _o_li=new VarParameter<Integer>(liHold);
VarParameter<Integer> _o_ti=new VarParameter<Integer>(tabPos);
boolean _TempResult = p030Settings.__Global.GetLongIntValueOK(aByteBuffer, doSwap
       , _o_li, _o_ti);
liHold = _o_li.Value;
tabPos = _o_ti.Value;
// A value is stored only when it could be read from the buffer, so a short buffer leaves the
// remaining slots as they were.
if (_TempResult)
         {
          this.SetIntAtIndex((short) liHold, (int)(firstPos));
        }}
for (iTab=1; iTab<=32; iTab++){
            {VarParameter<Short> _o_i=new VarParameter<Short>(iHold);
VarParameter<Integer> _o_ti=new VarParameter<Integer>(tabPos);
boolean _TempResult = p030Settings.__Global.GetIntValueOK(aByteBuffer, doSwap, _o_i
       , _o_ti);
iHold = _o_i.Value;
tabPos = _o_ti.Value;
if (_TempResult)
        {
          this.SetIntAtIndex((short) iHold, (int)(firstPos + iTab));
        }}
}
      }
    }
    aByteBuffer.Free();
  }
  public void FillArrayFromRev0File(TFile aDocFile, int numItems, boolean doSwap) {
    int i;
    int i_end;
    int iTab;
    int liHold;
    int firstPos;
    int buffSize;
    int tabPos;
    short iHold;
    TByteBuffer aByteBuffer;
    boolean hasError;
    liHold = 0;
    iHold = 0;
    hasError = false;
    // The older layout uses 24 bytes per table: the count plus ten tab values.
    buffSize = numItems * 24;
    aByteBuffer = new TByteBuffer();
    aByteBuffer.ITByteBuffer(buffSize);
     {VarParameter<Boolean> _o_he=new VarParameter<Boolean>(hasError);
aDocFile.PosReadBytes(aByteBuffer, -1, buffSize
     , false, _o_he);
hasError = _o_he.Value;}
    if (!hasError)
    {
      // The array is emptied first here, whereas FillArrayFromFile overwrites slots in place.
      Clear();
      tabPos=0;
      for (i=1, i_end=numItems; i<=i_end; i++){
        firstPos = GetFirstPosForIndex(i);
         {VarParameter<Integer> _o_li=new VarParameter<Integer>(liHold);
VarParameter<Integer> _o_ti=new VarParameter<Integer>(tabPos);
boolean _TempResult = p030Settings.__Global.GetLongIntValueOK(aByteBuffer, doSwap
       , _o_li, _o_ti);
liHold = _o_li.Value;
tabPos = _o_ti.Value;
if (_TempResult)
         {
          this.SetIntAtIndex((short) liHold, (int)(firstPos));
        }}
for (iTab=1; iTab<=32; iTab++){
            // Only tabs 1 to 10 come from the file; tabs 11 to 32 are set to zero so each table
            // still fills 33 slots.
            if (iTab<=10)
          {
            {VarParameter<Short> _o_i=new VarParameter<Short>(iHold);
VarParameter<Integer> _o_ti=new VarParameter<Integer>(tabPos);
boolean _TempResult = p030Settings.__Global.GetIntValueOK(aByteBuffer, doSwap, _o_i
           , _o_ti);
iHold = _o_i.Value;
tabPos = _o_ti.Value;
if (_TempResult)
            {
              this.SetIntAtIndex((short) iHold, (int)(firstPos + iTab));
            }}
          }
          else
          {
            this.SetIntAtIndex((short) 0, (int)(firstPos + iTab));
          }
        }
      }
    }
    aByteBuffer.Free();
  }
  public void CopyTabsFrom(TTabTableArray fromArray) {
    this.CopyFrom(fromArray, fromArray.NumInts());
  }
  public TTabTableArray DuplicateTabs() {
    TTabTableArray Result;
    TTabTableArray newArray;
    // The constructor sizes the new array for the complete tables present. Afterwards it takes
    // this array's own block increment, so both grow the same way.
    newArray = new TTabTableArray((int)(this.NumInts()/ 33));
    newArray.CopyTabsFrom(this);
    newArray.SetBlockIncrement(this.GetBlockIncrement());
    Result = newArray;
    return Result;
  }
  public MetaClass GetMetaClass() { return TTabTableArray.MetaClass.Instance; }
  public static class MetaClass extends TIntArray.MetaClass {
    public static final TTabTableArray.MetaClass Instance = new TTabTableArray.MetaClass();
    protected MetaClass() { }
    public Class ActualType() { return TTabTableArray.class; }
    public Object new__2() {
      return new TTabTableArray();
    }
    public Object new__4(int blockIncrement) {
      return new TTabTableArray(blockIncrement);
    }
  }
}
