/*
 * Stores text styles as a flat list of long ints, seven per style, and converts them to and from a
 * 12-byte binary record per style in a file. Each accessor turns a 1-based style index into the
 * style's first slot with (index - 1) * 7 + 1 and adds a field offset from 0 to 6. The field order
 * in CopyMultiItemNames, AddStyle, SetStyleAtIndex, GetStyleAtIndex and the three file routines
 * must therefore stay the same. ReadStylesFromFile replaces the contents, PrependStyleFromFile
 * puts one style in front, and SaveStylesToFile writes the leading styles back; all three ask
 * DoEndianSwap whether 16-bit values need their bytes swapped.
 */
package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TByteBuffer;
import lanroRo.TLongIntArray;
import lanroRo.TUStrArray;

import zalviVan.TFile;

// Each style occupies seven consecutive long ints: startChar, fontCode, size,
// superScript, colorCode, face and useSmallCaps.
public class THelpStyleArray extends TLongIntArray
{
	
	/*override*/ public TUStrArray CopyMultiItemNames()
	{
		// Returns the seven field names in slot order, so name n describes the long int at field
		// offset n - 1 of every style.
		TUStrArray Result;
		
		Result = new TUStrArray(7);
		Result.AddString("startChar");
		Result.AddString("fontCode");
		Result.AddString("size");
		Result.AddString("superScript");
		Result.AddString("colorCode");
		Result.AddString("face");
		Result.AddString("useSmallCaps");
		
		return Result;
	}

	/**
	 * Integer division drops any trailing long ints that do not fill a whole style; for example,
	 * 15 long ints count as 2 styles.
	 */
	public int NumStyles()
	{
		int Result = 0;
		
		Result = NumLongInts() / 7;
		
		return Result;
	}

	/**
	 * Style index 1 maps to slot 1 and style index 3 maps to slot (3 - 1) * 7 + 1 = 15, which
	 * holds that style's startChar; the other fields follow at 16 to 21.
	 */
	public void SetStartCharAtIndex(int startChar, int index)
	{
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		SetLongIntAtIndex(startChar, arrayIndex);
	}

	/**
	 * Adds delta to the stored start character in place, so a negative delta moves the style's
	 * start earlier.
	 */
	public void OffsetStartCharAtIndex(int delta, int index)
	{
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		SetLongIntAtIndex(LongIntAtIndex(arrayIndex) + delta, arrayIndex);
	}

	public int StartCharAtIndex(int index)
	{
		int Result = 0;
		
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		Result = LongIntAtIndex(arrayIndex);
		
		return Result;
	}

	public void SetFontCodeAtIndex(int fontCode, int index)
	{
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		SetLongIntAtIndex(fontCode, arrayIndex + 1);
	}

	public int FontCodeAtIndex(int index)
	{
		int Result = 0;
		
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		Result = LongIntAtIndex(arrayIndex + 1);
		
		return Result;
	}

	public void SetSizeAtIndex(int size, int index)
	{
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		SetLongIntAtIndex(size, arrayIndex + 2);
	}

	/**
	 * Scales the stored size and rounds it back to a whole number with RoundToL; for example, size
	 * 12 with factor 1.5 becomes 18.
	 */
	public void MultiplySizeAtIndex(float factor, int index)
	{
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		SetLongIntAtIndex(caltaNex.__Global.RoundToL(LongIntAtIndex(arrayIndex + 2) * factor), arrayIndex + 2);
	}

	public int SizeAtIndex(int index)
	{
		int Result = 0;
		
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		Result = LongIntAtIndex(arrayIndex + 2);
		
		return Result;
	}

	public void SetSuperScriptAtIndex(int superScript, int index)
	{
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		SetLongIntAtIndex(superScript, arrayIndex + 3);
	}

	public int SuperScriptAtIndex(int index)
	{
		int Result = 0;
		
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		Result = LongIntAtIndex(arrayIndex + 3);
		
		return Result;
	}

	public void SetColorCodeAtIndex(int colorCode, int index)
	{
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		SetLongIntAtIndex(colorCode, arrayIndex + 4);
	}

	public int ColorCodeAtIndex(int index)
	{
		int Result = 0;
		
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		Result = LongIntAtIndex(arrayIndex + 4);
		
		return Result;
	}

	public void SetFaceAtIndex(int face, int index)
	{
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		SetLongIntAtIndex(face, arrayIndex + 5);
	}

	public void OffsetFaceAtIndex(int delta, int index)
	{
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		SetLongIntAtIndex(LongIntAtIndex(arrayIndex + 5) + delta, arrayIndex + 5);
	}

	public int FaceAtIndex(int index)
	{
		int Result = 0;
		
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		Result = LongIntAtIndex(arrayIndex + 5);
		
		return Result;
	}

	/**
	 * Any nonzero value in the seventh slot counts as true, not just 1.
	 */
	public boolean UseSmallCapsAtIndex(int index)
	{
		boolean Result = false;
		
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		Result = LongIntAtIndex(arrayIndex + 6) != 0;
		
		return Result;
	}

	/**
	 * Overwrites the seven slots of an existing style and stores the boolean as 1 or 0; it does
	 * not grow the list, so index must already name a style.
	 */
	public void SetStyleAtIndex(VarParameter<HelpStyle> aStyle ,int index)
	{
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		SetLongIntAtIndex(aStyle.Value.stHStartChar, arrayIndex);
		SetLongIntAtIndex(aStyle.Value.stHFontCode, arrayIndex + 1);
		SetLongIntAtIndex(aStyle.Value.stHSize, arrayIndex + 2);
		SetLongIntAtIndex(aStyle.Value.stHSuperScript, arrayIndex + 3);
		SetLongIntAtIndex(aStyle.Value.stHColorCode, arrayIndex + 4);
		SetLongIntAtIndex(aStyle.Value.stHFace, arrayIndex + 5);
		SetLongIntAtIndex((aStyle.Value.stHUseSmallCaps ? 1 : 0), arrayIndex + 6);
	}

	/**
	 * Creates a HelpStyle when the caller passes null, so the caller can read the filled record
	 * back from aStyle.Value.
	 */
	public void GetStyleAtIndex(int index, VarParameter<HelpStyle> aStyle)
	{
		int arrayIndex = 0;
		
		if (aStyle.Value == null)
		{
			aStyle.Value = new HelpStyle();
		}
		arrayIndex = (index - 1) * 7 + 1;
		
		aStyle.Value.stHStartChar = LongIntAtIndex(arrayIndex);
		aStyle.Value.stHFontCode = LongIntAtIndex(arrayIndex + 1);
		aStyle.Value.stHSize = LongIntAtIndex(arrayIndex + 2);
		aStyle.Value.stHSuperScript = LongIntAtIndex(arrayIndex + 3);
		aStyle.Value.stHColorCode = LongIntAtIndex(arrayIndex + 4);
		// The face value is narrowed to a byte here, so only its low eight bits reach the record.
		aStyle.Value.stHFace = (byte)LongIntAtIndex(arrayIndex + 5);
		aStyle.Value.stHUseSmallCaps = LongIntAtIndex(arrayIndex + 6) != 0;
	}

	/**
	 * index is a 1-based style number and nDelete is a count of styles; both are scaled by seven
	 * before the long ints are removed.
	 */
	public void RemoveStylesAtIndex(int nDelete, int index)
	{
		int arrayIndex = 0;
		
		arrayIndex = (index - 1) * 7 + 1;
		
		RemoveLongIntsAtIndex(arrayIndex, nDelete * 7);
	}

	/**
	 * Offsets and count are 0-based style positions and a style count, each multiplied by seven to
	 * address long ints; for example, inOffset 2 starts at the third style.
	 */
	public void CopyFromStyleArray(THelpStyleArray inArray, int inOffset, int selfOffset, int numItems)
	{
		CopyFrom(inArray, inOffset * 7, selfOffset * 7, numItems * 7);
	}

	/**
	 * Appends the seven fields at the end in slot order, which keeps the seven-per-style layout
	 * that NumStyles relies on.
	 */
	public void AddStyle(VarParameter<HelpStyle> aStyle)
	{
		AddLongInt(aStyle.Value.stHStartChar);
		AddLongInt(aStyle.Value.stHFontCode);
		AddLongInt(aStyle.Value.stHSize);
		AddLongInt(aStyle.Value.stHSuperScript);
		AddLongInt(aStyle.Value.stHColorCode);
		AddLongInt(aStyle.Value.stHFace);
		AddLongInt((aStyle.Value.stHUseSmallCaps ? 1 : 0));
	}

	/**
	 * nAdjust is the number of styles from index onward; for example, with 4 styles and index 2 it
	 * is 3, and styles at 0-based positions 1 to 3 are copied to positions 2 to 4 before the new
	 * style is written at slot 8.
	 */
	public void InsertStyleAtIndex(VarParameter<HelpStyle> aStyle, int index)
	{
		int nAdjust = 0;
		int arrayIndex = 0;
		
		nAdjust = NumStyles() - (index - 1);
		
		CopyFromStyleArray(this, index - 1, index, nAdjust);
		
		arrayIndex = (index - 1) * 7 + 1;
		
		SetLongIntAtIndex(aStyle.Value.stHStartChar, arrayIndex);
		SetLongIntAtIndex(aStyle.Value.stHFontCode, arrayIndex + 1);
		SetLongIntAtIndex(aStyle.Value.stHSize, arrayIndex + 2);
		SetLongIntAtIndex(aStyle.Value.stHSuperScript, arrayIndex + 3);
		SetLongIntAtIndex(aStyle.Value.stHColorCode, arrayIndex + 4);
		SetLongIntAtIndex(aStyle.Value.stHFace, arrayIndex + 5);
		SetLongIntAtIndex((aStyle.Value.stHUseSmallCaps ? 1 : 0), arrayIndex + 6);
	}

	/**
	 * Replaces the whole list with nStyles styles read from aFile at readPos; when nStyles is zero
	 * or negative nothing is read and the current contents stay.
	 */
	public void ReadStylesFromFile(TFile aFile, int nStyles, int readPos, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int hSize = 0;
		TByteBuffer aByteBuff = null;
		boolean doSwap = false;
		int offset = 0;
		short iHold = 0;
		byte byteHold = 0;
		boolean bHold = false;
		int iHilite = 0;
		int i, saveBlockIncrement;
		
		if (nStyles > 0)
		{
			// Each style is stored as five 16-bit ints, one byte and one boolean
			hSize = nStyles * 12;
			
			// The buffer holds the whole block, so the file is read once and then parsed from
			// memory.
			aByteBuff = new TByteBuffer();
			aByteBuff.ITByteBuffer(hSize);
			
			{
				VarParameter _hasError = new VarParameter<>(hasError.Value);
				
				aFile.PosReadBytes(aByteBuff, readPos, hSize, true, _hasError);
				
				hasError.Value = (Boolean)_hasError.Value;
			};
			
			// Clear runs only after the read, and the contents are then rebuilt purely by
			// appending.
			Clear();
			
			// The block increment is raised to all the long ints needed, so the list grows in one
			// step, and it is restored after the loop.
			saveBlockIncrement = GetBlockIncrement();
			SetBlockIncrement(nStyles * 7);
			
			// doSwap tells each 16-bit read whether to reverse the byte order stored in the file.
			doSwap = zalviVan.__Global.DoEndianSwap(aFile);
			
			offset = 0;
			{
				// iHilite counts styles from 1 up to nStyles inclusive; the break test at the end
				// of each pass stops after the last style.
				i = nStyles;
				iHilite = 1;
				while (true)
				{
					{
						// Each of the five 16-bit reads appends a value only when GetIntValueOK
						// succeeds; on failure nothing is appended, so the style gets fewer than
						// seven slots.
						VarParameter _iHold = new VarParameter<>(iHold);
						VarParameter _offset = new VarParameter<>(offset);
						
						if (p030Settings.__Global.GetIntValueOK(aByteBuff, doSwap, _iHold, _offset))
						{
							// The short is sign-extended into the long int, so a stored 0xFFFF
							// becomes -1.
							AddLongInt((int)(iHold = (short)_iHold.Value));
						}
						else
						{
							iHold = (short)_iHold.Value;
						}
						
						offset = (Integer)_offset.Value;
					}
					
					{
						VarParameter _iHold1 = new VarParameter<>(iHold);
						VarParameter _offset1 = new VarParameter<>(offset);
						
						if (p030Settings.__Global.GetIntValueOK(aByteBuff, doSwap, _iHold1, _offset1))
						{
							AddLongInt((int)(iHold = (short)_iHold1.Value));
						}
						else
						{
							iHold = (short)_iHold1.Value;
						}
						
						offset = (Integer)_offset1.Value;
					}
					
					{
						VarParameter _iHold2 = new VarParameter<>(iHold);
						VarParameter _offset2 = new VarParameter<>(offset);
						
						if (p030Settings.__Global.GetIntValueOK(aByteBuff, doSwap, _iHold2, _offset2))
						{
							AddLongInt((int)(iHold = (short)_iHold2.Value));
						}
						else
						{
							iHold = (short)_iHold2.Value;
						}
						
						offset = (Integer)_offset2.Value;
					}
					
					{
						VarParameter _iHold3 = new VarParameter<>(iHold);
						VarParameter _offset3 = new VarParameter<>(offset);
						
						if (p030Settings.__Global.GetIntValueOK(aByteBuff, doSwap, _iHold3, _offset3))
						{
							AddLongInt((int)(iHold = (short)_iHold3.Value));
						}
						else
						{
							iHold = (short)_iHold3.Value;
						}
						
						offset = (Integer)_offset3.Value;
					}
					
					{
						VarParameter _iHold4 = new VarParameter<>(iHold);
						VarParameter _offset4 = new VarParameter<>(offset);
						
						if (p030Settings.__Global.GetIntValueOK(aByteBuff, doSwap, _iHold4, _offset4))
						{
							AddLongInt((int)(iHold = (short)_iHold4.Value));
						}
						else
						{
							iHold = (short)_iHold4.Value;
						}
						
						offset = (Integer)_offset4.Value;
					}
					
					{
						// The byte is masked with 0xff before it is stored, giving 0 to 255
						// instead of a negative number.
						VarParameter _byteHold = new VarParameter<>(UnsignedByte.valueOf(byteHold));
						VarParameter _offset5 = new VarParameter<>(offset);
						
						if (p030Settings.__Global.GetByteValueOK(aByteBuff, _byteHold, _offset5))
						{
							byteHold = (byte)((UnsignedByte)_byteHold.Value).byteValue();
							AddLongInt(byteHold & 0xff);
						}
						else
						{
							byteHold = (byte)((UnsignedByte)_byteHold.Value).byteValue();
						}
						
						offset = (Integer)_offset5.Value;
					}
					
					{
						// The boolean is stored as 1 or 0 to match what AddStyle and
						// SaveStylesToFile expect.
						VarParameter _bHold = new VarParameter<>(bHold);
						VarParameter _offset6 = new VarParameter<>(offset);
						
						if (p030Settings.__Global.GetBooleanValueOK(aByteBuff, _bHold, _offset6))
						{
							bHold = (boolean)_bHold.Value;
							iHold = bHold ? (short)1 : (short)0;
							AddLongInt((int)iHold);
						}
						else
						{
							bHold = (boolean)_bHold.Value;
						}
						
						offset = (Integer)_offset6.Value;
					}
					
					// Breaks after appending the style numbered nStyles.
					if (iHilite == i)
					{
						break;
					}
					
					iHilite++;
				}
			}
			
			SetBlockIncrement(saveBlockIncrement);
		}
	}

	/**
	 * Reads one 12-byte style record at readPos and places it in slots 1 to 7, ahead of the
	 * current styles.
	 */
	public void PrependStyleFromFile(TFile aFile, int readPos, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int hSize = 0;
		TByteBuffer aByteBuff = new TByteBuffer();
		boolean doSwap = false;
		int offset = 0;
		short iHold = 0;
		byte byteHold = 0;
		boolean bHold = false;
		boolean isOK = false;
		
		// Shift all existing styles up by one to make room at the front
		CopyFromStyleArray(this, 0, 1, NumStyles());
		
		// One style takes five 16-bit ints plus one byte and one boolean, which is 12 bytes.
		hSize = 12;
		
		aByteBuff.ITByteBuffer(hSize);
		
		{
			VarParameter _hasError = new VarParameter<>(hasError.Value);
			
			aFile.PosReadBytes(aByteBuff, readPos, hSize, true, _hasError);
			
			hasError.Value = (Boolean)_hasError.Value;
		};
		
		// doSwap is used by each of the five 16-bit reads below to pick the byte order.
		doSwap = zalviVan.__Global.DoEndianSwap(aFile);
		
		offset = 0;
		{
			VarParameter _iHold = new VarParameter<>(iHold);
			VarParameter _offset = new VarParameter<>(offset);
			
			isOK = p030Settings.__Global.GetIntValueOK(aByteBuff, doSwap, _iHold, _offset);
			iHold = (short)_iHold.Value;
			offset = (Integer)_offset.Value;
			
			if (!isOK)
			{
				// A failed read stores 0, so all seven slots are written whatever the read
				// returns.
				iHold = (short)0;
			}
			
			SetLongIntAtIndex(iHold, 1);
		}
		
		{
			VarParameter _iHold1 = new VarParameter<>(iHold);
			VarParameter _offset1 = new VarParameter<>(offset);
			
			isOK = p030Settings.__Global.GetIntValueOK(aByteBuff, doSwap, _iHold1, _offset1);
			iHold = (short)_iHold1.Value;
			offset = (Integer)_offset1.Value;
			
			if (!isOK)
			{
				iHold = (short)0;
			}
			
			SetLongIntAtIndex(iHold, 2);
		}
		
		{
			VarParameter _iHold2 = new VarParameter<>(iHold);
			VarParameter _offset2 = new VarParameter<>(offset);
			
			isOK = p030Settings.__Global.GetIntValueOK(aByteBuff, doSwap, _iHold2, _offset2);
			iHold = (short)_iHold2.Value;
			offset = (Integer)_offset2.Value;
			
			if (!isOK)
			{
				iHold = (short)0;
			}
			
			SetLongIntAtIndex(iHold, 3);
		}
		
		{
			VarParameter _iHold3 = new VarParameter<>(iHold);
			VarParameter _offset3 = new VarParameter<>(offset);
			
			isOK = p030Settings.__Global.GetIntValueOK(aByteBuff, doSwap, _iHold3, _offset3);
			iHold = (short)_iHold3.Value;
			offset = (Integer)_offset3.Value;
			
			if (!isOK)
			{
				iHold = (short)0;
			}
			
			SetLongIntAtIndex(iHold, 4);
		}
		
		{
			VarParameter _iHold4 = new VarParameter<>(iHold);
			VarParameter _offset4 = new VarParameter<>(offset);
			
			isOK = p030Settings.__Global.GetIntValueOK(aByteBuff, doSwap, _iHold4, _offset4);
			iHold = (short)_iHold4.Value;
			offset = (Integer)_offset4.Value;
			
			if (!isOK)
			{
				iHold = (short)0;
			}
			
			SetLongIntAtIndex(iHold, 5);
		}
		
		{
			VarParameter _byteHold = new VarParameter<>(UnsignedByte.valueOf(byteHold));
			VarParameter _offset5 = new VarParameter<>(offset);
			
			isOK = p030Settings.__Global.GetByteValueOK(aByteBuff, _byteHold, _offset5);
			byteHold = (byte)((UnsignedByte)_byteHold.Value).byteValue();
			offset = (Integer)_offset5.Value;
			
			if (!isOK)
			{
				byteHold = (byte)0;
			}
			
			// Masking keeps the face between 0 and 255.
			SetLongIntAtIndex(byteHold & 0xff, 6);
		}
		
		{
			VarParameter _bHold = new VarParameter<>(bHold);
			VarParameter _offset6 = new VarParameter<>(offset);
			
			isOK = p030Settings.__Global.GetBooleanValueOK(aByteBuff, _bHold, _offset6);
			bHold = (boolean)_bHold.Value;
			offset = (Integer)_offset6.Value;
			
			if (!isOK)
			{
				// A failed boolean read stores 0, meaning no small caps.
				bHold = false;
			}
			
			SetLongIntAtIndex((bHold ? 1 : 0), 7);
		}
	}

	/**
	 * Writes the first nStyles styles to aFile at writePos in the same 12-byte layout that
	 * ReadStylesFromFile parses.
	 */
	public void SaveStylesToFile(int nStyles, int writePos, TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int hSize = 0;
		TByteBuffer aByteBuff = null;
		boolean doSwap = false;
		int offset = 0;
		int iStyle = 0;
		int i = 0;
		int arrayIndex = 0;
		
		// Limits the count to the styles present, so asking for 10 when 6 exist writes 6 records
		// of 12 bytes, 72 bytes in total.
		if (nStyles > NumStyles())
		{
			nStyles = NumStyles();
		}
		
		if (nStyles > 0)
		{
			hSize = nStyles * 12;
			
			aByteBuff = new TByteBuffer();
			aByteBuff.ITByteBuffer(hSize);
			
			doSwap = zalviVan.__Global.DoEndianSwap(aFile);
			
			offset = 0;
			{
				// i is the last 0-based style position, and the loop runs iStyle from 0 to i
				// inclusive.
				i = nStyles - 1;
				iStyle = 0;
				while (true)
				{
					// The 0-based iStyle maps to slot iStyle * 7 + 1; for example, iStyle 2 gives
					// slot 15.
					arrayIndex = iStyle * 7 + 1;
					
					{
						VarParameter _offset = new VarParameter<>(offset);
						// Each long int is cut to 16 bits before writing; for example, 70000 is
						// written as 4464, so values outside the short range do not survive a save
						// and reload.
						p030Settings.__Global.SetIntValue(aByteBuff, (short)LongIntAtIndex(arrayIndex), doSwap, _offset);
						offset = (Integer)_offset.Value;
					}
					
					{
						VarParameter _offset1 = new VarParameter<>(offset);
						p030Settings.__Global.SetIntValue(aByteBuff, (short)LongIntAtIndex(arrayIndex + 1), doSwap, _offset1);
						offset = (Integer)_offset1.Value;
					}
					
					{
						VarParameter _offset2 = new VarParameter<>(offset);
						p030Settings.__Global.SetIntValue(aByteBuff, (short)LongIntAtIndex(arrayIndex + 2), doSwap, _offset2);
						offset = (Integer)_offset2.Value;
					}
					
					{
						VarParameter _offset3 = new VarParameter<>(offset);
						p030Settings.__Global.SetIntValue(aByteBuff, (short)LongIntAtIndex(arrayIndex + 3), doSwap, _offset3);
						offset = (Integer)_offset3.Value;
					}
					
					{
						VarParameter _offset4 = new VarParameter<>(offset);
						p030Settings.__Global.SetIntValue(aByteBuff, (short)LongIntAtIndex(arrayIndex + 4), doSwap, _offset4);
						offset = (Integer)_offset4.Value;
					}
					
					{
						VarParameter _offset5 = new VarParameter<>(offset);
						// The face is cut to its low eight bits, the same width that the readers
						// mask back to 0 to 255.
						p030Settings.__Global.SetByteValue(aByteBuff, (byte)LongIntAtIndex(arrayIndex + 5), _offset5);
						offset = (Integer)_offset5.Value;
					}
					
					{
						VarParameter _offset6 = new VarParameter<>(offset);
						// Any nonzero small-caps slot is written as true.
						p030Settings.__Global.SetBooleanValue(aByteBuff, LongIntAtIndex(arrayIndex + 6) != 0, _offset6);
						offset = (Integer)_offset6.Value;
					}
					
					if (iStyle == i)
					{
						break;
					}
					
					iStyle++;
				}
			}
			
			{
				VarParameter _hasError = new VarParameter<>(hasError.Value);
				
				// The whole buffer is written at once after every style has been encoded.
				aFile.PosWriteBytes(aByteBuff, writePos, hSize, true, _hasError);
				
				hasError.Value = (Boolean)_hasError.Value;
			};
			
			aByteBuff.Free();
		}
	}
	
	/**
	 * The default block increment of 70 styles becomes 490 long ints through the other
	 * constructor.
	 */
	public THelpStyleArray()
	{
		this(70);
	}
	
	/**
	 * blockIncrement counts styles, and it is multiplied by seven because the parent list counts
	 * long ints.
	 */
	public THelpStyleArray(int blockIncrement)
	{
		super(blockIncrement * 7);
	}
	
	/*override*/ public TObject.MetaClass GetMetaClass()
	{
		return THelpStyleArray.MetaClass.Instance;
	}
	
	// Metaclass implementation
	
	public static class MetaClass extends TLongIntArray.MetaClass
	{
		/**
		 * A single shared metaclass instance, returned by GetMetaClass for every THelpStyleArray.
		 */
		public static final MetaClass Instance = new MetaClass();
		
		protected MetaClass() {}
		
		/*override*/ public Class ActualType()
		{
			return THelpStyleArray.class;
		}
		
		/*override*/ public Object new__2()
		{
			return new THelpStyleArray();
		}
		
		/*override*/ public Object new__4(int blockIncrement)
		{
			return new THelpStyleArray(blockIncrement);
		}
	}
}
