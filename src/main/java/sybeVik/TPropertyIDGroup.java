package sybeVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.graphics.Bitmap;

import zenroVio.AcArrayList;

import p001Global.ControlItemInfoRec;

import lanroRo.TBooleanArray;
import lanroRo.TGroup;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import lanroRo.TStr255Array;
import lanroRo.TStr31Array;
import lanroRo.TUStrArray;

/**
 * Holds the list data of one control as parallel arrays. fTheData keeps one typed array per
 * column, numbered from 1. The item id levels, container info, icon bitmaps and icon table indices
 * sit in separate fields that callers reach through negative PropertyIDs. Each accessor first
 * chooses by group type (2000 or 2010) and, for 2010, by the column's content type, then casts the
 * array fetched by GetArrayOK to the matching class.
 */
public class TPropertyIDGroup extends TObject
{
	/**
	 * Only 2000 and 2010 create data arrays. With any other value fTheData stays empty, NumItems
	 * returns 0 and the item calls with a positive PropertyID change nothing.
	 */
	public int fPropertyIDGroupType;
	public int fIconAndTextColumn;
	/**
	 * Gates RebuildMixedCheckboxContainerInfo: when false it finds no checkbox column and leaves
	 * every state as it is.
	 */
	public boolean fHasContainers;
	public TGroup fTheData;
	/**
	 * One id level per item, added and read through PropertyID -1 with 1-based positions.
	 */
	public TLongIntArray fItemIDLevels;
	/**
	 * Per item, the count of items that directly follow it and belong to it. A value above zero
	 * marks a container, so a container at position 3 with value 2 owns items 4 and 5.
	 * RebuildMixedCheckboxContainerInfo depends on this layout.
	 */
	public TLongIntArray fContainerInfo;
	/**
	 * Read through PropertyID -4; GetItem returns 0 for a position past its end instead of
	 * failing.
	 */
	public TLongIntArray fIconTableIndices;
	/**
	 * Counts the bitmaps in fTheIcons; GetItem uses it as the upper bound for PropertyID -3.
	 */
	public int getfNumIconRefs() {
		return fTheIcons.size();
	}
	
	/**
	 * A 0-based list, so GetItem subtracts one from its 1-based index. SetNumItems empties it.
	 */
	public AcArrayList<Bitmap> fTheIcons;
	//use index based on tag for data types array
	//below
	public short[] fDataTypes_0Base = new short[10];
	
	/**
	 * Copies the group type and container flag from the control info, creates the empty side
	 * arrays, then builds the column arrays for the group type.
	 */
	public TPropertyIDGroup(ControlItemInfoRec ControlInfo)
	{
		int I;
		
// Zeroes all ten content-type slots, so columns that are never filled read as type 0, which
// matches no case in any switch.
short tempVar3 = (short) 10;
if((1) <= (tempVar3)) { short tempVar2 = (short)(tempVar3 + 1);
for(I = (short)(1); I != tempVar2; I ++) {
			
			fDataTypes_0Base[(I) - 1] = 0;
			
} 
}


		
			
			fPropertyIDGroupType = ControlInfo.ListControlInfo.propertyIDGroupType;
			fIconAndTextColumn = ControlInfo.ListControlInfo.iconAndTextColumn;
			fTheIcons = new AcArrayList<Bitmap>();
			fTheData = new TGroup();
			fItemIDLevels = new TLongIntArray (0);
			fContainerInfo = new TLongIntArray (0);
			fIconTableIndices = new TLongIntArray (0);
						
			fHasContainers = ControlInfo.ListControlInfo.hasContainers;
		
		//2000 : a single column of short strings
		//2010 : one typed data array per column
		switch(fPropertyIDGroupType )
		{
			case 2000 :
			{
				TStr31Array theStrings;
				theStrings  = new TStr31Array(0);
				
				fTheData.AddObject(theStrings);
			}
			break;

			case 2010 :
			{
TUStrArray theUStrings;
TStr255Array theLongStrings;
TStr31Array theShortStrings;
TLongIntArray theLongInts;
TIntArray theInts;
TBooleanArray theBooleans;

short tempVar5 = (short) (ControlInfo.ListControlInfo.numColumns);
short tempVar7 = (short) (short) tempVar5;
if((1) <= (tempVar7)) { short tempVar6 = (short)(tempVar7 + 1);
for(I = (short)(1); I != tempVar6; I ++) {
				
				fDataTypes_0Base[(I) - 1] = ControlInfo.ListControlInfo.columnInfo_0Base[(I) - 1].contentType;
				
//content types: 1 short string, 2 long string, 3 and 5 boolean,
//4 integer, 6 long integer, 7 and 8 unicode string
switch(fDataTypes_0Base[(I) - 1] )
{
	case 1 : {
		
		theShortStrings  = new TStr31Array(0);
		
		fTheData.AddObject(theShortStrings );
	}
	break;

	case 2 : {
		
		theLongStrings  = new TStr255Array(0);
		
		fTheData.AddObject(theLongStrings );
	}
	break;

	case 3 : case 5 :
	{
		
		theBooleans  = new TBooleanArray(0);
		
		fTheData.AddObject(theBooleans );
	}
	break;
	
	case 4 :
	{
		
		theInts  = new TIntArray(0);
		
		fTheData.AddObject(theInts );
	}
	break;

	case 6 :
	{
		
		theLongInts = new TLongIntArray (0);
		
		fTheData.AddObject(theLongInts );
	}
	break;
	
	case 7 : case 8 :
	{
		
		theUStrings  = new TUStrArray (0);
		
		fTheData.AddObject(theUStrings );
	}
	break;
}


			
} 
}
			}
			break;
		}
	}
	
	/**
	 * Frees each column array from 1 to the group count, then the group, then the three long-int
	 * side arrays, and finally the inherited part.
	 */
	@Override
	public void Free() 
	{
		
		int I;
		
		// A missing fTheData skips only the column loop; the side arrays are still freed after it.
		if (fTheData != null) {
			
int tempVar1 = fTheData.getNumObjects();
if((1) <= (tempVar1)) { int tempVar2 = tempVar1 + 1;
for(I = 1; I != tempVar2; I ++) {
				(fTheData.GetObject(I)).Free(); 
			
} 
} 
			
			fTheData.Free();
		} 
		
		
		fItemIDLevels.Free();
		fContainerInfo.Free();
		fIconTableIndices.Free();
		super.Free();
	}
	
	/**
	 * Counts the entries of the first column only, so all columns are expected to hold the same
	 * number of items. For example, group 2010 with a boolean first column of 5 entries returns 5.
	 * Other group types, or a failing GetArrayOK, give 0.
	 */
	public int NumItems() 
	{
		
		int ReturnVal;
		// Out parameter that GetArrayOK fills with the array it finds.
		VarParameter<TObject> theRscArray = new VarParameter<TObject>(null);
		TUStrArray theUStrings;
		TStr255Array theLongStrings;
		TStr31Array theShortStrings;
		TLongIntArray theLongInts;
		TIntArray theInts;
		TBooleanArray theBooleans;
		
		ReturnVal = 0;
		switch(fPropertyIDGroupType )
		{
			case 2000 :
			{
				
				if (GetArrayOK((int)1,theRscArray)) {
					theShortStrings  = (theRscArray.Value instanceof TStr31Array) ? (TStr31Array) theRscArray.Value : null;
					ReturnVal = theShortStrings.NumStrings()  ;
				} 
			}
			break;

			case 2010 :
			{
				
				if (GetArrayOK((int)1,theRscArray)) {
					// The content type of column 1 decides which class the fetched array is cast
					// to and which count method is called.
					switch(fDataTypes_0Base[(short)(1) - 1] )
					{
						case 1 :
						{
							theShortStrings  = (theRscArray.Value instanceof TStr31Array) ? (TStr31Array) theRscArray.Value : null;
							ReturnVal = theShortStrings.NumStrings()  ;
						}
						
						break;

						case 2 :
						{
							theLongStrings  = (theRscArray.Value instanceof TStr255Array) ? (TStr255Array) theRscArray.Value : null;
							ReturnVal = theLongStrings.NumStrings()  ;
						}
						
						break;

						case 3 : case 5 :
						{
							theBooleans  = (theRscArray.Value instanceof TBooleanArray) ? (TBooleanArray) theRscArray.Value : null;
							ReturnVal = theBooleans.NumBooleans()  ;
						}
						
						break;
						
						case 4 :
						{
							theInts  = (theRscArray.Value instanceof TIntArray) ? (TIntArray) theRscArray.Value : null;
							ReturnVal = theInts.NumInts()  ;
						}
						
						break;

						case 6 :
						{
							theLongInts  = (theRscArray.Value instanceof TLongIntArray) ? (TLongIntArray) theRscArray.Value : null;
							ReturnVal = theLongInts.NumLongInts()  ;
						}
						
						break;
						
						case 7 : case 8 :
						{
							theUStrings  = (theRscArray.Value instanceof TUStrArray) ? (TUStrArray) theRscArray.Value : null;
							ReturnVal = theUStrings.NumStrings()  ;
						}
						
						break;
					}
				} 
						
			}
			break;
		}
		
		return ReturnVal;
	} 
	
	/**
	 * The call empties the icon list and every column array, whatever the argument holds.
	 * fItemIDLevels, fContainerInfo and fIconTableIndices keep their entries.
	 */
	public void SetNumItems(int NumItems)
	{
		
		int I;
		VarParameter<TObject> theRscArray = new VarParameter<TObject>(null);
		TUStrArray theUStrings;
		TStr255Array theLongStrings;
		TStr31Array theShortStrings;
		TLongIntArray theLongInts;
		TIntArray theInts;
		TBooleanArray theBooleans;
		
		//clear icon array too
		if (fTheIcons != null) fTheIcons.clear();
		
		switch(fPropertyIDGroupType )
		{
			case 2000 :
			{
				
				if (GetArrayOK((int)1,theRscArray)) {
					theShortStrings = (theRscArray.Value instanceof TStr31Array) ? (TStr31Array) theRscArray.Value : null;
					theShortStrings.Clear() ;
				} 
			}
			break;

			case 2010 :
			{
				
// Walks every array in fTheData and clears each one according to its column's content type.
short tempVar2 = (short) (short) fTheData.getNumObjects();
short tempVar4 = (short) (tempVar2);
if((1) <= (tempVar4)) { short tempVar3 = (short)(tempVar4 + 1);
for(I = (short)(1); I != tempVar3; I ++) {
					if (GetArrayOK((int)I,theRscArray)) {
						switch(fDataTypes_0Base[(I) - 1] )
						{
							case 1 :
							{
								theShortStrings = (theRscArray.Value instanceof TStr31Array) ? (TStr31Array) theRscArray.Value : null;
								theShortStrings.Clear() ;
							}
							break;

							case 2 :
							{
								theLongStrings  = (theRscArray.Value instanceof TStr255Array) ? (TStr255Array) theRscArray.Value : null;
								theLongStrings.Clear() ;
							}
							break;

							case 3 : case 5 :
							{
								theBooleans  = (theRscArray.Value instanceof TBooleanArray) ? (TBooleanArray) theRscArray.Value : null;
								theBooleans.Clear() ;
							}
							break;
							
							case 4 :
							{
								theInts = (theRscArray.Value instanceof TIntArray) ? (TIntArray) theRscArray.Value : null;
								theInts.Clear() ;
							}
							break;

							case 6 :
							{
								theLongInts = (theRscArray.Value instanceof TLongIntArray) ? (TLongIntArray) theRscArray.Value : null;
								theLongInts.Clear() ;
							}
							break;
							
							case 7 : case 8 :
							{
								theUStrings = (theRscArray.Value instanceof TUStrArray) ? (TUStrArray) theRscArray.Value : null;
								theUStrings.Clear() ;
							}
							break;
						}
					} 
			
} 
}
			}
			break;
		}
	} 

	/**
	 * Resets the out value first, so a miss always yields null. A positive ID is taken as a
	 * 1-based index into fTheData, and -1 and -2 map to the side arrays. 0, -3, -4 and lower
	 * values give false, so icons and icon indices can't be reached this way.
	 */
	public boolean GetArrayOK(int PropertyID,VarParameter<TObject> theArray) 
	{
		
		boolean RetVal;
		
		theArray.Value = null;
		
		if (PropertyID>0) {
			theArray.Value = fTheData.GetObject( PropertyID);
		}
		else
		{
			switch(PropertyID )
			{
				case -1 :
				{
					theArray.Value = fItemIDLevels;
				}
				break;
				case -2 :
				{
					theArray.Value = fContainerInfo;
				}
				break;
			}
		}
		
		RetVal = (theArray.Value != null);
		
		return RetVal;   
	} 

	//PropertyIDs below 1 address the internal arrays:
	//-1 : id levels of the items
	//-2 : container info of the items
	//-3 : icons
	//-4 : icon table indices
	//positive PropertyIDs are the 1-based indices of the data arrays in fTheData;
	//the type of ItemData has to match the content type of that array.
	
	public void AddItem(int PropertyID,Object ItemData)
	{
		
		VarParameter<TObject> theRscArray = new VarParameter<TObject>(null);
		TUStrArray theUStrings;
		TStr255Array theLongStrings;
		TStr31Array theShortStrings;
		TLongIntArray theLongInts;
		TIntArray theInts;
		TBooleanArray theBooleans;
		
		// PropertyID 0 and values below -4 add nothing.
		if (PropertyID < 1) {
			switch(PropertyID )
			{
				case -1 :
				{
					// ItemData must be a boxed Integer here and in the other long-int cases; any
					// other boxed type throws ClassCastException.
					fItemIDLevels.AddLongInt((Integer)ItemData );
				}
				break;

				case -2 :
				{
					fContainerInfo.AddLongInt((Integer)ItemData );
				}
				break;

				case -3 :
				{
					// A non-Bitmap is stored as a null entry, so the icon count still grows by
					// one.
					fTheIcons.add((ItemData instanceof Bitmap) ? (Bitmap)ItemData : null);
				}
				break;

				case -4 :
				{
					fIconTableIndices.AddLongInt((Integer)ItemData  );
				}
				break;
			}
		}
		else
		{
			switch(fPropertyIDGroupType )
			{
				case 2000 :
				{
					// In group 2000 any positive PropertyID goes to the single short-string array
					// at index 1.
					if (GetArrayOK((int)1,theRscArray)) {
						theShortStrings  = (theRscArray.Value instanceof TStr31Array) ? (TStr31Array) theRscArray.Value : null;
						// String columns take byte arrays; any other ItemData is added as null
						// instead of throwing.
						theShortStrings.AddString((ItemData instanceof byte[]) ? (byte[])ItemData : null) ;
					} 
				}
				break;

				case 2010 :
				{
					// PropertyID picks slot PropertyID-1 of the ten-slot type table, so it must
					// lie between 1 and 10.
					switch(fDataTypes_0Base[(short)(PropertyID) - 1] )
					{
						case 1 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theShortStrings  = (theRscArray.Value instanceof TStr31Array) ? (TStr31Array) theRscArray.Value : null;
								theShortStrings.AddString( (ItemData instanceof byte[]) ? (byte[])ItemData : null) ;
							}
						}
						break;

						case 2 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theLongStrings  = (theRscArray.Value instanceof TStr255Array) ? (TStr255Array) theRscArray.Value : null;
								theLongStrings.AddString((ItemData instanceof byte[]) ? (byte[])ItemData : null) ;
							}
						}
						break;

						case 3 : case 5 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theBooleans  = (theRscArray.Value instanceof TBooleanArray) ? (TBooleanArray) theRscArray.Value : null;
								theBooleans.AddBoolean((Boolean)ItemData) ;
							}
						}
						break;
						
						case 4 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theInts  = (theRscArray.Value instanceof TIntArray) ? (TIntArray) theRscArray.Value : null;
								// Integer columns need a Short; passing an Integer throws
								// ClassCastException.
								theInts.AddInt((short)((Short)ItemData)  );
							}
						}
						break;

						case 6 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theLongInts  = (theRscArray.Value instanceof TLongIntArray) ? (TLongIntArray) theRscArray.Value : null;
								theLongInts.AddLongInt( (Integer)ItemData) ;
							}
						}
						break;
						
						case 7 : case 8 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theUStrings  = (theRscArray.Value instanceof TUStrArray) ? (TUStrArray) theRscArray.Value : null;
								// Unicode columns take a Java String, unlike the byte-array
								// columns of types 1 and 2.
								theUStrings.AddString( (ItemData instanceof String) ? (String)ItemData : null) ;
							}
						}
						break;
					}
			

				}
				break;
			}
		}
	}
	
	/**
	 * Works like AddItem, but among negative IDs only -1 and -2 are handled, so icons and icon
	 * indices can't be inserted. Index is passed on unchanged to the array's insert method.
	 */
	public void InsertItemAtIndex(int PropertyID,int Index,Object ItemData)
	{
		
		VarParameter<TObject> theRscArray = new VarParameter<TObject>(null);
		TUStrArray theUStrings;
		TStr255Array theLongStrings;
		TStr31Array theShortStrings;
		TLongIntArray theLongInts;
		TIntArray theInts;
		TBooleanArray theBooleans;
		
		if (PropertyID < 1) {
			switch(PropertyID )
			{
				case -1 :
				{
					fItemIDLevels.InsertLongIntAtIndex((Integer)ItemData,Index);
				}
				break;

				case -2 :
				{
					fContainerInfo.InsertLongIntAtIndex((Integer)ItemData,Index);
				}
				break;
			}
		}
		else
		{
			switch(fPropertyIDGroupType )
			{
				case 2000 :
				{
					if (GetArrayOK((int)1,theRscArray)) {
						theShortStrings  = (theRscArray.Value instanceof TStr31Array) ? (TStr31Array) theRscArray.Value : null;
						theShortStrings.InsertStringAtIndex( (ItemData instanceof byte[]) ? (byte[])ItemData : null,Index);
					}
				}
				break;

				case 2010 :
				{
					switch(fDataTypes_0Base[(short)(PropertyID) - 1] )
					{
						case 1 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theShortStrings  = (theRscArray.Value instanceof TStr31Array) ? (TStr31Array) theRscArray.Value : null;
								theShortStrings.InsertStringAtIndex( (ItemData instanceof byte[]) ? (byte[])ItemData : null,Index);
							}
						}
						break;

						case 2 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theLongStrings  = (theRscArray.Value instanceof TStr255Array) ? (TStr255Array) theRscArray.Value : null;
								theLongStrings.InsertStringAtIndex( (ItemData instanceof byte[]) ? (byte[])ItemData : null,Index) ;
							}
						}
						break;

						case 3 : case 5 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theBooleans  = (theRscArray.Value instanceof TBooleanArray) ? (TBooleanArray) theRscArray.Value : null;
								theBooleans.InsertBooleanAtIndex((Boolean)ItemData,Index) ;
							}
						}
						break;
						
						case 4 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theInts  = (theRscArray.Value instanceof TIntArray) ? (TIntArray) theRscArray.Value : null;
								theInts.InsertIntAtIndex((short)(Short)ItemData  ,Index);
							}
						}
						break;

						case 6 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theLongInts  = (theRscArray.Value instanceof TLongIntArray) ? (TLongIntArray) theRscArray.Value : null;
								theLongInts.InsertLongIntAtIndex((Integer) ItemData,Index) ;
							}
						}
						break;
						
						case 7 : case 8 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theUStrings  = (theRscArray.Value instanceof TUStrArray) ? (TUStrArray) theRscArray.Value : null;
								theUStrings.InsertStringAtIndex( (ItemData instanceof String) ? (String)ItemData : null,Index) ;
							}
						}
						break;
					}
			

				}
				break;
			}
		}
	}
	
	/**
	 * Removes from one array per call. Negative IDs other than -1 and -2 do nothing, so icons and
	 * icon indices are not removed here.
	 */
	public void RemoveItemAtIndex(int PropertyID,int Index)

	{
		
		VarParameter<TObject> theRscArray = new VarParameter<TObject>(null);
		TUStrArray theUStrings;
		TStr255Array theLongStrings;
		TStr31Array theShortStrings;
		TLongIntArray theLongInts;
		TIntArray theInts;
		TBooleanArray theBooleans;
		
		if (PropertyID < 1) {
			switch(PropertyID )
			{
				case -1 :
				{
					fItemIDLevels.RemoveLongIntAtIndex(Index);
				}
				break;

				case -2 :
				{
					fContainerInfo.RemoveLongIntAtIndex(Index);
				}
				break;
			}
		}
		else
		{
			switch(fPropertyIDGroupType )
			{
				case 2000 :
				{
					if (GetArrayOK((int)1,theRscArray)) {
						theShortStrings  = (theRscArray.Value instanceof TStr31Array) ? (TStr31Array) theRscArray.Value : null;
						theShortStrings.RemoveStringAtIndex(Index);
					}
				}
				break;

				case 2010 :
				{
					switch(fDataTypes_0Base[(short)(PropertyID) - 1] )
					{
						case 1 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theShortStrings  = (theRscArray.Value instanceof TStr31Array) ? (TStr31Array) theRscArray.Value : null;
								theShortStrings.RemoveStringAtIndex(Index);
							}
						}
						break;

						case 2 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theLongStrings  = (theRscArray.Value instanceof TStr255Array) ? (TStr255Array) theRscArray.Value : null;
								theLongStrings.RemoveStringAtIndex(Index) ;
							}
						}
						break;

						case 3 : case 5 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theBooleans  = (theRscArray.Value instanceof TBooleanArray) ? (TBooleanArray) theRscArray.Value : null;
								theBooleans.RemoveBooleanAtIndex(Index) ;
							}
						}
						break;
						
						case 4 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theInts  = (theRscArray.Value instanceof TIntArray) ? (TIntArray) theRscArray.Value : null;
								theInts.RemoveIntAtIndex(Index);
							}
						}
						break;

						case 6 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theLongInts  = (theRscArray.Value instanceof TLongIntArray) ? (TLongIntArray) theRscArray.Value : null;
								theLongInts.RemoveLongIntAtIndex(Index) ;
							}
						}
						break;
						
						case 7 : case 8 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theUStrings  = (theRscArray.Value instanceof TUStrArray) ? (TUStrArray) theRscArray.Value : null;
								theUStrings.RemoveStringAtIndex( Index) ;
							}
						}
						break;
					}
			

				}
				break;
			}
		}
	}
	
	//Index is the 1-based position of the item, e.g. GetItem(-1,4) returns
	//the id level of the 4th item and GetItem(3,4) the 4th entry of data array 3
	public Object GetItem(int PropertyID,int Index)

	{
		Object RetVal = null;
		VarParameter<TObject> theRscArray = new VarParameter<TObject>(null);
		TUStrArray theUStrings;
		TStr255Array theLongStrings;
		TStr31Array theShortStrings;
		TLongIntArray theLongInts;
		TIntArray theInts;
		TBooleanArray theBooleans;
		
		if (PropertyID < 1) {
			switch(PropertyID )
			{
				case -1 :
				{
					RetVal = fItemIDLevels.LongIntAtIndex(Index) ;
				}
				break;

				case -2 :
				{
					RetVal = fContainerInfo.LongIntAtIndex(Index) ;
				}
				break;

				case -4 :
				{
					// A position past the end yields 0 rather than failing.
					if (Index<=fIconTableIndices.NumLongInts()) {
						RetVal = fIconTableIndices.LongIntAtIndex(Index) ;
					}
					else
					{
						RetVal = 0;
					}
				}
				break;

				case -3 :
				{
					// A position past the end yields null. Index must be at least 1, because 0
					// would ask the list for element -1.
					if (Index<=getfNumIconRefs()) {
						RetVal =(Bitmap) fTheIcons.get(Index-1);
					}
				}
				break;
			}
		}
		else
		{
			switch(fPropertyIDGroupType )
			{
				case 2000 :
				{
					if (GetArrayOK((int)1,theRscArray)) {
						theShortStrings  = (theRscArray.Value instanceof TStr31Array) ? (TStr31Array) theRscArray.Value : null;
						RetVal = theShortStrings.StringAtIndex(Index) ;
					}
				}
				break;

				case 2010 : 
				{
					switch(fDataTypes_0Base[(short)(PropertyID) - 1] )
					{
						case 1 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theShortStrings  = (theRscArray.Value instanceof TStr31Array) ? (TStr31Array) theRscArray.Value : null;
								RetVal = theShortStrings.StringAtIndex(Index) ;
							}
						}
						break;

						case 2 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theLongStrings  = (theRscArray.Value instanceof TStr255Array) ? (TStr255Array) theRscArray.Value : null;
								RetVal = theLongStrings.StringAtIndex(Index) ;
							}
						}
						break;

						case 3 : case 5 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theBooleans  = (theRscArray.Value instanceof TBooleanArray) ? (TBooleanArray) theRscArray.Value : null;
								RetVal = theBooleans.BooleanAtIndex(Index) ;
							}
						}
						break;
						
						case 4 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theInts  = (theRscArray.Value instanceof TIntArray) ? (TIntArray) theRscArray.Value : null;
								// Boxed as Short, the same type AddItem and InsertItemAtIndex
								// expect for this column.
								RetVal =(short)  theInts.IntAtIndex(Index)  ;
							}
						}
						break;

						case 6 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theLongInts  = (theRscArray.Value instanceof TLongIntArray) ? (TLongIntArray) theRscArray.Value : null;
								RetVal = theLongInts.LongIntAtIndex(Index) ;
							}
						}
						break;
						
						case 7 : case 8 :
						{
							if (GetArrayOK((int)PropertyID,theRscArray)) {
								theUStrings  = (theRscArray.Value instanceof TUStrArray) ? (TUStrArray) theRscArray.Value : null;
								RetVal = theUStrings.StringAtIndex( Index) ;
							}
						}
						break;
					}
				}
				break;
			}
		}
		
		return RetVal;   
	} 

	public static class MetaClass extends TObject.MetaClass
	{
		/**
		 * Shared instance, returned by GetMetaClass.
		 */
		public static final TPropertyIDGroup.MetaClass Instance = new MetaClass();
		
		/**
		 * Protected, so the shared Instance is the only object created from outside subclasses.
		 */
		protected MetaClass () {}
		
		@Override
		public Class ActualType() { return TPropertyIDGroup.class; }
		
		//Constructors
public Object new_(ControlItemInfoRec ControlInfo)
{ return new TPropertyIDGroup(ControlInfo) ;} 

	}
	
	/**
	 * Returns the single shared MetaClass, through which new_ builds groups from control info.
	 */
	@Override
	public TObject.MetaClass GetMetaClass() 
	{
		return MetaClass.Instance;
	}

	/**
	 * Writes a byte size into Result. Side arrays report 4 and icons -1. String columns report the
	 * stored length, so a short string of 5 bytes gives 5, while unicode strings give their char
	 * count. Result is left untouched for PropertyID 0, values below -4 or a missing array.
	 */
	public void GetItemLength(int PropertyID,int Index,@ValueTypeParameter VarParameter<Integer> Result)
	{
		
		VarParameter<TObject> theRscArray = new VarParameter<TObject>(null);
		TUStrArray theUStrings;
		TStr255Array theLongStrings;
		TStr31Array theShortStrings;
		
		if (PropertyID<1) {
			switch(PropertyID )
			{
				case -2 : case -1 : case -4 :
				{
					
					Result.Value = 4 /*Sizeof(Long)*/;
				}
				break;
				case -3 :
				{
					Result.Value = -1;
				}
				break;
			}
		}
		else
		{
			switch(fPropertyIDGroupType )
			{
				case 2000 :
				{
					if (GetArrayOK((int)1,theRscArray)) {
						theShortStrings  = (theRscArray.Value instanceof TStr31Array) ? (TStr31Array) theRscArray.Value : null;
						Result.Value = theShortStrings.StringAtIndex(Index).length;
					}
				}
				break;

				case 2010 :
				{
					switch(fDataTypes_0Base[(short)(PropertyID) - 1] )
					{
						case 1 :
						{
							if (GetArrayOK(PropertyID,theRscArray)) {
								theShortStrings  = (theRscArray.Value instanceof TStr31Array) ? (TStr31Array) theRscArray.Value : null;
								Result.Value = theShortStrings.StringAtIndex(Index).length ;  
							}
						}
						break;

						case 2 :
						{
							if (GetArrayOK(PropertyID,theRscArray)) {
								theLongStrings  = (theRscArray.Value instanceof TStr255Array) ? (TStr255Array) theRscArray.Value : null;
								Result.Value = theLongStrings.StringAtIndex( Index).length ;
							}
						}
						break;

						case 3 : case 5 : 
						{
							// Fixed sizes are set without touching the array, so Index is not
							// checked for these types.
							Result.Value = 1 /*Sizeof(BooleanPtr)*/ ;
						}
						break;
						
						case 4 :
						{
							Result.Value = 2 /*Sizeof(Word)*/ ;
						}
						break;

						case 6 :
						{
							Result.Value = 4 /*Sizeof(Long)*/ ;
						}
						break;
						
						case 7 : case 8 :
						{
							if (GetArrayOK(PropertyID,theRscArray)) {
								theUStrings  = (theRscArray.Value instanceof TUStrArray) ? (TUStrArray) theRscArray.Value : null;
								Result.Value = theUStrings.StringAtIndex( Index).length()  ;
							}
						}
						break;
					}
				}
				break;
			}
		}
	}
	
	//returns the last column when no column holds strings
	public short GetFirstStringColumn()
	{
		// Group 2000 always gives 1; group types other than 2000 and 2010 give 0.
		short RetVal = 0;
		short I;
		
		RetVal = 0;
switch(fPropertyIDGroupType )
{
	case 2000 :
	{
		RetVal = 1;
	}
	break;
	
	case 2010 :
	{
		
		I = 0;
		
		while ((I<fTheData.getNumObjects())&&(RetVal==0)) {
			I++;
			switch(fDataTypes_0Base[(I) - 1] )
			{
				case 1 : case 2 : case 7 : case 8 :
				{
					RetVal = I;
				}
				break;
			}
		} 			
		RetVal = I;
	}
	break;
}

		return RetVal;   
	} 
	
	/**
	 * Returns the first column whose content type is 5, or 0 when there is none or the group is
	 * not 2010. For types [1,5,5] the result is 2.
	 */
	public short GetIsActiveColumn() 
	{
		
		short RetVal = 0;
		short I;
		
		RetVal = 0;
		
		switch(fPropertyIDGroupType )
		{
			case 2010 :
			{
				
				I = 0;
				
				boolean tempVar1 = false;
				boolean tempVar3 = (I<fTheData.getNumObjects()) && ((tempVar1) == false);
				while ((tempVar3)){
					I++;
					if(fDataTypes_0Base[(I) - 1] ==  5 ) {
						tempVar1 = true;
					} else {
						tempVar1 = false;
					} 
					
					tempVar3 = (I<fTheData.getNumObjects()) && ((tempVar1) == false);
				}
				
				if (tempVar1) {
					RetVal = I;
				} 
			
			}
			break;
		}
		
		return RetVal;   
	} 
	
	//Brings the checkbox states of containers up to date after the checkbox of ItemID changed.
	//When ItemID is a container its state is copied to its items and Index returns ItemID;
	//otherwise the container holding ItemID becomes mixed (2) or takes the common state of its items.
	public void RebuildMixedCheckboxContainerInfo(int ItemID,@ValueTypeParameter VarParameter<Integer> Index)
	{
		short mixedCheckboxColumn = 0;
		boolean hasMixedCheckboxes;
		boolean itemIsContainer;
		boolean hasMixedStates;
		int containerInfoIndex;
		int containerIndex;
		int numInContainer;
		short T;
		VarParameter<TObject> theRscArray = new VarParameter<TObject>(null);
		TIntArray theInts;
		
		// Stays 0 unless ItemID is itself a container.
		Index.Value = 0;
		
		//find the column holding the mixed checkbox states
		hasMixedCheckboxes = fHasContainers;
		// The checkbox states are read from the first column of content type 4. The search only
		// runs when the group has containers.
		if (hasMixedCheckboxes) {
			hasMixedCheckboxes = false;
			while ((mixedCheckboxColumn<fTheData.getNumObjects()) && !hasMixedCheckboxes) {
				mixedCheckboxColumn++;
				hasMixedCheckboxes = fDataTypes_0Base[(mixedCheckboxColumn) - 1] == 4;
			}
		}
		
		if (hasMixedCheckboxes) {
			// ItemID is a 1-based item position; 0 or less is never a container.
			itemIsContainer = (ItemID>0) && (fContainerInfo.LongIntAtIndex(ItemID)>0);
			
			if (GetArrayOK(mixedCheckboxColumn,theRscArray)) {
				theInts  = (theRscArray.Value instanceof TIntArray) ? (TIntArray) theRscArray.Value : null;
				
				if (itemIsContainer) {
					Index.Value = ItemID;
					numInContainer = fContainerInfo.LongIntAtIndex(ItemID) ;
					T = (short)(theInts.IntAtIndex(ItemID));
					
					containerIndex = 0;
					// Copies the container's state to each of its items. A container at 3 with
					// state 1 and 2 items sets entries 4 and 5 to 1. The NumInts test stops before
					// writing past the last entry.
					while ((containerIndex<numInContainer) && (ItemID+containerIndex<theInts.NumInts())) {
						containerIndex++;
						theInts.SetIntAtIndex( (short) T,ItemID+containerIndex);
					}
				}
				else
				{
					containerInfoIndex = 0;
					// Scans the container info from the start. A container at c with n items
					// covers positions c+1 to c+n.
					while (containerInfoIndex<fContainerInfo.NumLongInts()) {
						containerInfoIndex++;
						numInContainer = fContainerInfo.LongIntAtIndex(containerInfoIndex);
						// A container whose items would run past the end of the column is neither
						// checked nor skipped over, and the scan moves to the next entry.
						if ((numInContainer>0) && (containerInfoIndex+numInContainer<=theInts.NumInts())) {
							if ((ItemID>containerInfoIndex) && (ItemID<=containerInfoIndex+numInContainer)) {
								containerIndex = 1;
								// Compares every item state with the first one and stops at the
								// first difference. Items with states 1,0,1 make the container 2;
								// states 0,0,0 make it 0.
								T = (short)(theInts.IntAtIndex(containerInfoIndex+containerIndex)) /*first one*/;
								hasMixedStates = false;
								while ((containerIndex<numInContainer) && !hasMixedStates) {
									containerIndex++;
									hasMixedStates = T != (short)(theInts.IntAtIndex(containerInfoIndex+containerIndex));
								}
								if (hasMixedStates) {
									theInts.SetIntAtIndex((short) 2 /*mixed*/,containerInfoIndex);
								}
								else
								{
									theInts.SetIntAtIndex( (short)T,containerInfoIndex);
								}
							}
							
							containerInfoIndex = containerInfoIndex+numInContainer;
							/*jump past the container items*/
						}
					}
				}
			}
		}
	}
}
