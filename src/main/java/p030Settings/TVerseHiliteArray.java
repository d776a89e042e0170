/*
 * Keeps verse highlights in a flat one-based long-int array, four slots per highlight in the order
 * text index, start char, stop char and style number, and converts them to and from a binary file
 * layout. Highlight n occupies slots n*4-3 through n*4, so every accessor derives its slot from
 * that formula, and the count is the slot total divided by four. ReadVerseHilitesFromFile and
 * SaveVerseHilitesToFile share a 52-byte record. ReadRev1VerseHilitesFromFile reads an older
 * 8-byte record and reorders it into the same four slots. The record count is not part of these
 * blocks, so callers pass it to the readers.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TByteBuffer;
import lanroRo.TLongIntArray;
import lanroRo.TUStrArray;

import zalviVan.TFile;

// 
// Verse hilites are stored as rows of four long ints:
//  Text Index, Start Char, Stop Char and Abs Style Number.
//
// 

public class TVerseHiliteArray extends lanroRo.TLongIntArray
{
  public TVerseHiliteArray() {}
  
  public TVerseHiliteArray(int i) {super(i);}

	/**
	 * Factory for the TObject meta-class scheme: new__2 and new__4 build this subclass rather than
	 * a plain TLongIntArray, and ActualType reports TVerseHiliteArray.class.
	 */
	public static class MetaClass extends TLongIntArray.MetaClass
	{
	    public static final MetaClass Instance = new MetaClass();	
	    protected MetaClass() {};
		
		public Object new__2() {	return new TVerseHiliteArray();}
		public Object new__4(int i) {	return new TVerseHiliteArray(i);}
		
		public Class ActualType() {
		  Class result;
		  result = TVerseHiliteArray.class;
		  return result;
		}
		
	}
	
	/**
	 * Returns the single shared MetaClass instance, which ties this class to the factory above.
	 */
	public TObject.MetaClass GetMetaClass() {	return MetaClass.Instance;}
  
	/**
	 * Builds a new four-entry list whose order matches the slots of each highlight record, so name
	 * k describes slot offset k-1 within a record.
	 */
	public TUStrArray CopyMultiItemNames()
	{
	  TUStrArray Result = null;
	  
	  TUStrArray fWorkStrArray = null;
	  fWorkStrArray = new TUStrArray(4);
	  fWorkStrArray.AddString("textIndex");
	  fWorkStrArray.AddString("startChar");
	  fWorkStrArray.AddString("stopChar");
	  fWorkStrArray.AddString("absStyleNum");
	  Result = fWorkStrArray;
	  return Result;
	}
	
	/**
	 * Integer division by four, so a slot count that is not a multiple of four drops the partial
	 * record; for example, 10 long ints give 2.
	 */
	public int NumVerseHilites()
	{
	  int Result = 0;
	  Result = NumLongInts() / 4;
	  return Result;
	}
	
	public void SetTextIndexAtIndex(short textIndex, int index)
	{
	  int arrayIndex = 0;
	  // Highlight numbers are one-based: highlight 3 maps to slot 9, its text index, with slots 10
	  // to 12 following.
	  arrayIndex = (index * 4) - 3;
	  SetLongIntAtIndex((int)textIndex,arrayIndex);
	}
	
	public short TextIndexAtIndex(int index)
	{
	  short Result = 0;
	  int arrayIndex = 0;
	  arrayIndex = (index * 4) - 3;
	  // The stored long int is narrowed to short, which keeps only its low 16 bits.
	  Result = ((short)(LongIntAtIndex(arrayIndex)));
	  return Result;
	}
	
	public void   SetAbsStyleNumAtIndex(int absStyleNum, int index)
	{
	  int arrayIndex = 0;
	  arrayIndex = (index * 4) - 3;
	  // The style number is the fourth slot, three past the first; for highlight 2 that is slot 5
	  // + 3 = 8.
	  SetLongIntAtIndex(absStyleNum,arrayIndex + 3);
	}
	
	public int AbsStyleNumAtIndex(int index)
	{
	  int Result = 0;
	  int arrayIndex = 0;
	  arrayIndex = (index * 4) - 3;
	  Result = LongIntAtIndex(arrayIndex + 3);
	  return Result;
	}
	
	/**
	 * Overwrites all four slots of an existing highlight; the shorts are widened to int when
	 * stored.
	 */
	public void SetHiliteAtIndex(short textIndex, short startChar, short stopChar, int absStyleNum, int index)
	{
	  int arrayIndex = 0;
	  arrayIndex = (index * 4) - 3;
	  SetLongIntAtIndex(textIndex,arrayIndex);
	  SetLongIntAtIndex(startChar,arrayIndex + 1);
	  SetLongIntAtIndex(stopChar,arrayIndex + 2);
	  SetLongIntAtIndex(absStyleNum,arrayIndex + 3);
	}
	
	/**
	 * Returns the four fields through VarParameter holders, and the first three are narrowed back
	 * to short to mirror SetHiliteAtIndex.
	 */
	public void GetHiliteAtIndex(int index, @ValueTypeParameter VarParameter<Short> textIndex,
			@ValueTypeParameter VarParameter<Short> startChar, @ValueTypeParameter VarParameter<Short> stopChar,
			@ValueTypeParameter VarParameter<Integer> absStyleNum)
	{
	  int arrayIndex = 0;
	  arrayIndex = (index * 4) - 3;
	  textIndex.Value =   (Short)((short)LongIntAtIndex(arrayIndex));
	  startChar.Value =   (Short)((short)LongIntAtIndex(arrayIndex + 1));
	  stopChar.Value =    (Short)((short)LongIntAtIndex(arrayIndex + 2));
	  absStyleNum.Value =   (Integer)LongIntAtIndex(arrayIndex + 3);
	}
	
	public void RemoveHiliteAtIndex(int index)
	{
	  int arrayIndex = 0;
	  arrayIndex = (index * 4) - 3;
	  // Removes the whole four-slot record at once, so later highlights stay aligned on four-slot
	  // boundaries.
	  RemoveLongIntsAtIndex(arrayIndex,4);
	}
	
	public void CopyFromHiliteArray(TVerseHiliteArray inArray, int inOffset, int selfOffset, int numItems)
	{
	  // Offsets and count are given in highlights and scaled to long ints; for example, inOffset
	  // 1, selfOffset 2 and numItems 3 become 4, 8 and 12.
	  CopyFrom(inArray,inOffset * 4,selfOffset * 4,numItems * 4);
	}

	public void InsertHiliteAtIndex(short textIndex, short startChar, short stopChar, int absStyleNum, int index)
	{
	  // Counts the highlights from position index to the end, which must move up by one; with 3
	  // highlights and index 2 that count is 2.
	  int nAdjust = NumVerseHilites() - (index - 1);
	  // Moves those records one highlight later within this array before the new record is
	  // written. Inserting at 2 of 3 calls CopyFrom(this, 4, 8, 8), so old highlights 2 and 3
	  // become 3 and 4.
	  CopyFromHiliteArray(this,index - 1,index,nAdjust);
	  int arrayIndex = 0;
	  // Gives the same first slot as index*4-3, for example 5 for index 2.
	  arrayIndex = ((index - 1) * 4) + 1;
	  SetLongIntAtIndex(textIndex,arrayIndex);
	  SetLongIntAtIndex(startChar,arrayIndex + 1);
	  SetLongIntAtIndex(stopChar,arrayIndex + 2);
	  SetLongIntAtIndex(absStyleNum,arrayIndex + 3);
	}
	
	/**
	 * Replaces the contents with nHilite records read in one block through PosReadBytes. With
	 * nHilite of zero or less, nothing is read and the existing highlights are kept.
	 */
	public void ReadVerseHilitesFromFile(TFile aFile, int nHilite, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
	  
	  int hSize;
	  int iHilite = 0;
	  int idx = 0;
	  int saveBlockIncrement = 0;
	  short i = 0;
	  short iHold = 0;
	  boolean doSwap = false;
	  boolean isOK;
	  VarParameter<Short> iHoldRef;
	  VarParameter<Integer> liHoldRef;
	  VarParameter<Integer> idxRef;
	  int liHold = 0;
	  TByteBuffer aByteBuff;
	 
	  if (nHilite > 0) 
	  {
	    // Each record is 52 bytes: three shorts (6), an unused short (2), a long-int style number
	    // (4) and ten reserved long ints (40).
	    hSize = nHilite * 52;
	    // create byte buff of that size //
	    aByteBuff = new TByteBuffer();
	    aByteBuff.ITByteBuffer(hSize);
	    aFile.PosReadBytes(aByteBuff,-1,hSize,true,hasError);
	      
	    idx = 0;
	    // clear the hilites, and grow by the current size //
	    Clear();
	    // The block increment is set to the full slot count, nHilite*4, while the records are
	    // appended, and the saved value is restored afterwards.
	    saveBlockIncrement = GetBlockIncrement();
	    SetBlockIncrement(nHilite * 4);		
	      
	    // Asks the file whether multi-byte values must be byte-swapped; the same flag goes to
	    // every field read.
	    doSwap = zalviVan.__Global.DoEndianSwap(aFile);
	    idx = 0;
	    for (iHilite = 1; iHilite <= nHilite; iHilite++) 
	    {
	      // text index
	      iHoldRef = new VarParameter<Short>(iHold);
	      idxRef = new VarParameter<Integer>(idx);
	      // Each Get call reads at idx and hands back the advanced offset through idxRef. Copying
	      // it back into idx lets the next field read after this one, and a value is appended only
	      // when its read reports success.
	      isOK = __Global.GetIntValueOK(aByteBuff,doSwap,iHoldRef,idxRef);
	      iHold = iHoldRef.Value;
	      idx = idxRef.Value;
	      if (isOK) AddLongInt(iHold);
	      
	      // start char
	      iHoldRef = new VarParameter<Short>(iHold);
	      idxRef = new VarParameter<Integer>(idx);
	      isOK = __Global.GetIntValueOK(aByteBuff,doSwap,iHoldRef,idxRef);
	      iHold = iHoldRef.Value;
	      idx = idxRef.Value;
	      if (isOK) AddLongInt(iHold);
	      
	      // stop char
	      iHoldRef = new VarParameter<Short>(iHold);
	      idxRef = new VarParameter<Integer>(idx);
	      isOK = __Global.GetIntValueOK(aByteBuff,doSwap,iHoldRef,idxRef);
	      iHold = iHoldRef.Value;
	      idx = idxRef.Value;
	      if (isOK) AddLongInt(iHold);
	      
	      // unused short, read and skipped
	      iHoldRef = new VarParameter<Short>(iHold);
	      idxRef = new VarParameter<Integer>(idx);
	      // Read only to move idx past these two bytes; its success flag and value are not kept.
	      __Global.GetIntValueOK(aByteBuff,doSwap,iHoldRef,idxRef);
	      iHold = iHoldRef.Value;
	      idx = idxRef.Value;
	  
	      // abs style number
	      liHoldRef = new VarParameter<Integer>(liHold);
	      idxRef = new VarParameter<Integer>(idx);
	      isOK = __Global.GetLongIntValueOK(aByteBuff,doSwap,liHoldRef,idxRef);
	      liHold = liHoldRef.Value;
	      idx = idxRef.Value;
	      if (isOK) AddLongInt(liHold);
	      
	      // skip the reserved long ints
	      for (i =1; i<= 10; i++) {idx = idx + 4;}
	      
	    }
	      
	    // Restores the caller's block increment and then frees the buffer.
	    SetBlockIncrement(saveBlockIncrement);
	    aByteBuff.Free();
	    
	  }
	  
	}//ReadVerseHilitesFromFile
		
	/**
	 read the revision 1 versions of the verse hilites from the file.
	 
	 @param			aFile the file containing the hilite array
	 @param			nHilite the number of hilites contained in the file
	 @param			hasError false unless there were problems reading the data 
	 *                
	 */
	public void ReadRev1VerseHilitesFromFile(TFile aFile, int nHilite, @ValueTypeParameter VarParameter<Boolean> hasError) {
	
		int hSize;
		int iHilite;
		int idx = 0;
		int saveBlockIncrement;
		short iHold = 0;
        short saveStyleNum = 0;
        boolean doSwap = false;
        boolean isOK;
        VarParameter<Short> iHoldRef;
        VarParameter<Integer> idxRef;
        TByteBuffer aByteBuff;
		
	    if (nHilite > 0) {
			// Revision 1 records are 8 bytes: four shorts in the order text index, style number,
			// start char and stop char.
			hSize = nHilite * 8;
				
				// create byte buff of that size //
			aByteBuff = new TByteBuffer();
			aByteBuff.ITByteBuffer(hSize);
			
			aFile.PosReadBytes(aByteBuff,-1,hSize,true,hasError);
	
			idx = 0;
			
				// clear the hilites, and grow by the current size //
			this.Clear();
			saveBlockIncrement = this.GetBlockIncrement();
			this.SetBlockIncrement(nHilite * 4);			
	
			doSwap = zalviVan.__Global.DoEndianSwap(aFile);
			
			idx = 0;
			for (iHilite = 1; iHilite <= nHilite; iHilite++) {
				// text index
				iHoldRef = new VarParameter<Short>(iHold);
				idxRef = new VarParameter<Integer>(idx);
				isOK = __Global.GetIntValueOK(aByteBuff,doSwap,iHoldRef,idxRef);
				iHold = iHoldRef.Value;
				idx = idxRef.Value;
				if (isOK)
					this.AddLongInt(iHold);

				// style number
				iHoldRef = new VarParameter<Short>(iHold);
				idxRef = new VarParameter<Integer>(idx);
				isOK = __Global.GetIntValueOK(aByteBuff,doSwap,iHoldRef,idxRef);
				iHold = iHoldRef.Value;
				idx = idxRef.Value;
				// The style number is held back rather than appended, and it becomes 0 if its read
				// fails, so that it can go into the fourth slot.
				if (isOK)
					saveStyleNum = iHold;
				else
					saveStyleNum = (short)0;

				// start char
				iHoldRef = new VarParameter<Short>(iHold);
				idxRef = new VarParameter<Integer>(idx);
				isOK = __Global.GetIntValueOK(aByteBuff,doSwap,iHoldRef,idxRef);
				iHold = iHoldRef.Value;
				idx = idxRef.Value;
				if (isOK)
					this.AddLongInt(iHold);

				// stop char
				iHoldRef = new VarParameter<Short>(iHold);
				idxRef = new VarParameter<Integer>(idx);
				isOK = __Global.GetIntValueOK(aByteBuff,doSwap,iHoldRef,idxRef);
				iHold = iHoldRef.Value;
				idx = idxRef.Value;
				if (isOK)
					this.AddLongInt(iHold);
					
				// Reorders each record to the current layout, so file values 7, 12, 3, 9 are
				// stored as 7, 3, 9, 12. This append happens whether or not the style read
				// succeeded.
				this.AddLongInt(saveStyleNum);			// the style number goes last
			}
				
			this.SetBlockIncrement(saveBlockIncrement);
			aByteBuff.Free();
		}
	}//ReadRev1VerseHilitesFromFile
	
	/**
	 * Writes every highlight as one 52-byte record in the layout ReadVerseHilitesFromFile reads.
	 * Nothing is written when the array is empty, and the count itself is not written here.
	 */
	public void SaveVerseHilitesToFile(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
	  
	  short i = 0;
	  int nHilites = 0;
	  int hSize = 0;
	  int arrayIndex = 0;
	  short textIndex = 0;
	  short startChar = 0;
	  short stopChar = 0;
	  int absStyleNum = 0;
	  int iHilite = 0;
	  int idx = 0;
	  boolean doSwap = false;
	  VarParameter<Integer> idxRef;
	  TByteBuffer aByteBuff;
	  aByteBuff= null;
	  nHilites = this.NumVerseHilites();
	  if (nHilites > 0) {
		   // if you have any, set up for buffer save by allocating space 52 bytes
		   //  per hilite
	    hSize = nHilites * 52;
	    aByteBuff = new TByteBuffer();
	    aByteBuff.ITByteBuffer(hSize);
	      
	    idx = 0;
	    doSwap = zalviVan.__Global.DoEndianSwap(aFile);
	      
	    for (iHilite = 0; iHilite <= nHilites - 1; iHilite++) {
	      
	      // The loop counter is zero-based here, so the first slot is iHilite*4+1, the same slot
	      // that index*4-3 gives for highlight iHilite+1.
	      arrayIndex = (iHilite * 4) + 1;
	      // The first three fields are narrowed to short because the record stores them as
	      // two-byte values.
	      textIndex = (short)LongIntAtIndex(arrayIndex);
	      startChar = (short)LongIntAtIndex(arrayIndex + 1);
	      stopChar = (short)LongIntAtIndex(arrayIndex + 2);
	      absStyleNum = LongIntAtIndex(arrayIndex + 3);
	      
	      idxRef = new VarParameter<Integer>(idx);
	      __Global.SetIntValue(aByteBuff,textIndex,doSwap,idxRef);
	      idx = idxRef.Value;
	      
	      idxRef = new VarParameter<Integer>(idx);
	      __Global.SetIntValue(aByteBuff,startChar,doSwap,idxRef);
	      idx = idxRef.Value;
	          
	      idxRef = new VarParameter<Integer>(idx);
	      __Global.SetIntValue(aByteBuff,stopChar,doSwap,idxRef);
	      idx = idxRef.Value;
	      
	      // unused short
	      idxRef = new VarParameter<Integer>(idx);
	      // A zero fills the unused short, so the style number lands at byte 8 of the record.
	      __Global.SetIntValue(aByteBuff,(short)0,doSwap,idxRef);
	      idx = idxRef.Value;
	      
	      idxRef = new VarParameter<Integer>(idx);
	      __Global.SetLongIntValue(aByteBuff,absStyleNum,doSwap,idxRef);
	      idx = idxRef.Value;
	     
	      // reserved long ints
	      for (i = 1; i <= 10; i++) {
	          
	        idxRef = new VarParameter<Integer>(idx);
	        __Global.SetLongIntValue(aByteBuff,0,doSwap,idxRef);
	        idx = idxRef.Value;
	      }
	    }
	      
	    // The whole packed buffer of hSize bytes goes to the file in one write, and then the
	    // buffer is freed.
	    aFile.PosWriteBytes(aByteBuff,-1,hSize,true,hasError);
	    aByteBuff.Free();
	    
	  }
	}//SaveVerseHilitesToFile

}
