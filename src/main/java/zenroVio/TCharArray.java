/*
 * Keeps a growable sequence of bytes in an ArrayList of UnsignedByte and offers index-based reads,
 * writes, inserts and removals on it. Multi-byte reads and IntToCharArray use little-endian order,
 * so a value written by IntToCharArray reads back through UInt16AtIndex(0). Strings are written
 * through one encoding path, StringToCharArrayForEncoding, and read back by separate decoders for
 * MacRoman, UTF-16LE and UTF-8. Out-of-range reads return 0 or an empty string instead of
 * throwing, and several writers skip bad indexes without error. The nested MetaClass supplies the
 * class object and a factory for the TObject runtime.
 */
package zenroVio;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TCharArray extends TObject {
  /**
   * Each element is one byte, so the list size is the byte count that NumChars reports.
   */
  public ArrayList<UnsignedByte> fArrayList;
  
  /**
   * toGrow only sets the initial capacity; the new array is still empty.
   */
  public TCharArray(int toGrow) {
    fArrayList = new ArrayList<UnsignedByte>(toGrow);
  }
  
  /**
   * Truncates or pads with zero bytes so that the size becomes exactly toGrow. For example, size 5
   * and toGrow 2 removes indexes 4, 3 and 2, stopping once i reaches 1; size 2 and toGrow 5
   * appends at 2, 3 and 4.
   */
  public void ResizeArray(int toGrow) {
    if (toGrow == 0) {
      fArrayList.clear();
    } else {
      if (toGrow < fArrayList.size()) {
        int i = fArrayList.size() - 1;
        int endIndex = toGrow - 1;
        if (i >= toGrow) {
          // Removing from the end backwards keeps the remaining indexes stable and avoids shifting
          // elements.
          do {
            UnsignedByte removedThing = fArrayList.remove(i);
            i--;
          } while (i != endIndex);
        }
      } else if (toGrow > fArrayList.size()) {
        int j = fArrayList.size();
        int endIndex = toGrow - 1;
        if (j <= endIndex) {
          do {
            fArrayList.add(UnsignedByte.valueOf((byte) 0));
            j++;
          } while (j != endIndex + 1);
        }
      }
    }
  }
  
  public void Clear() {
    fArrayList.clear();
  }
  
  public int NumChars() {
    return fArrayList.size();
  }
  
  /**
   * Same as NumChars, for callers that treat the array as a list.
   */
  public int size() {
    return NumChars();
  }
  
  public byte CharAtIndex(int theIndex) {
    // An out-of-range index returns 0, which cannot be told apart from a stored zero byte.
    boolean bNeedExtract = (!(theIndex < 0)) && (!(theIndex >= fArrayList.size()));
    if (bNeedExtract) {
      UnsignedByte oneChar = fArrayList.get(theIndex);
      // The result is a signed Java byte, so stored values above 127 read as negative.
      return (oneChar != null ? (byte)(oneChar.byteValue() & 0xff) : 0);
    }
    
    return 0;
  }
  
  public short UInt16AtIndex(int theIndex) {
    byte firstC = 0;
    byte secondC = 0;
    int tempInt = 0;
    // Both theIndex and theIndex + 1 must be in range. With size 4, index 2 reads bytes 2 and 3,
    // while index 3 fails the check and returns 0.
    boolean bNeedExtract = (!(theIndex < 0)) && (!(theIndex >= fArrayList.size() - 1));
    if (bNeedExtract) {
      // need to get the first two letters and combine them into 16 bits
      UnsignedByte oneChar = fArrayList.get(theIndex);
      firstC = (byte)(oneChar != null ? (byte)(oneChar.byteValue() & 0xff) : 0);
      oneChar = fArrayList.get(theIndex + 1);
      secondC = (byte)(oneChar != null ? (byte)(oneChar.byteValue() & 0xff) : 0);
      ByteBuffer buf = ByteBuffer.allocate(2);
      // In little-endian order the first byte is the low byte, so the bytes 0x34 and 0x12 give
      // 0x1234.
      buf.order(ByteOrder.LITTLE_ENDIAN);
      buf.put((byte)(firstC & 0xff));
      buf.put((byte)(secondC & 0xff));
      tempInt = buf.getShort(0);
    }
    
    // Results of 0x8000 and above come back as negative shorts.
    return (short)(0xffff & tempInt);
  }
  
  public int UInt32AtIndex(int theIndex) {
    byte firstC = 0;
    byte secondC = 0;
    byte thirdC = 0;
    byte fourthC = 0;
    int tempInt = 0;
    // Four bytes are needed from theIndex on, so an array of size 4 accepts only index 0.
    boolean bNeedExtract = (!(theIndex < 0)) && (!(theIndex >= fArrayList.size() - 3));
    if (bNeedExtract) {
      // need to get the first four letters and combine them into 32 bits
      UnsignedByte oneChar = fArrayList.get(theIndex);
      firstC = (byte)(oneChar != null ? (byte)(oneChar.byteValue() & 0xff) : 0);
      oneChar = fArrayList.get(theIndex + 1);
      secondC = (byte)(oneChar != null ? (byte)(oneChar.byteValue() & 0xff) : 0);
      oneChar = fArrayList.get(theIndex + 2);
      thirdC = (byte)(oneChar != null ? (byte)(oneChar.byteValue() & 0xff) : 0);
      oneChar = fArrayList.get(theIndex + 3);
      fourthC = (byte)(oneChar != null ? (byte)(oneChar.byteValue() & 0xff) : 0);
      ByteBuffer buf = ByteBuffer.allocate(4);
      buf.order(ByteOrder.LITTLE_ENDIAN);
      buf.put((byte)(firstC & 0xff));
      buf.put((byte)(secondC & 0xff));
      buf.put((byte)(thirdC & 0xff));
      buf.put((byte)(fourthC & 0xff));
      // The bytes 0x78, 0x56, 0x34 and 0x12 read as 0x12345678.
      tempInt = buf.getInt(0);
    }
    
    return tempInt;
  }
  
  public int IndexOfChar(byte aChar) {
    // ArrayList.indexOf compares with equals and returns the first match, or -1 when no element
    // matches.
    return fArrayList.indexOf(UnsignedByte.valueOf((byte)(aChar & 0xff)));
  }
  
  /**
   * A negative index is ignored. An index past the end first pads with zero bytes: with size 2 and
   * index 4, zeros are added at 2, 3 and 4, and index 4 is then overwritten.
   */
  public void SetCharAtIndex(byte aChar, int theIndex) {
    boolean bNeedSave = theIndex >= 0;
    if (bNeedSave) {
      while (theIndex >= fArrayList.size()) {
        fArrayList.add(UnsignedByte.valueOf((byte) 0));
      }
      
      if (theIndex < fArrayList.size()) {
        UnsignedByte savedThing = fArrayList.set(theIndex, UnsignedByte.valueOf((byte)(aChar & 0xff)));
      }
    }
  }
  
  public void SetCharAtIndex(char aChar, int theIndex) {
    SetCharAtIndex((byte)aChar, theIndex);
  }
  
  public void InsertCharsAtIndex(TCharArray fromArray, int fromStartIndex, int numToInsert, int intoStartIndex, boolean bResetCharArray) {
    // subList throws if the source range falls outside fromArray. The same element objects are
    // then inserted at intoStartIndex, shifting later bytes right.
    List<UnsignedByte> fromSubArray = (List<UnsignedByte>)fromArray.fArrayList.subList(fromStartIndex, fromStartIndex + numToInsert);
    fArrayList.addAll(intoStartIndex, fromSubArray);
  }
  
  public void InsertStringAtIndex(String inStr, int theIndex, boolean bResetCharArray) {
    TCharArray theStrCA = new TCharArray(0);
    theStrCA.StringToCharArray(inStr);
    // The string is encoded as MacRoman first, and inStr.length() is used as the number of encoded
    // bytes to insert.
    InsertCharsAtIndex(theStrCA, 0, inStr.length(), theIndex, bResetCharArray);
  }
  
  public void InsertACharAtIndex(byte aChar, int theIndex, boolean bResetCharArray) {
    // Only an index inside the array inserts anything; at or past the end nothing happens, and
    // AppendChar adds at the end.
    if (theIndex < fArrayList.size()) {
      fArrayList.add(theIndex, UnsignedByte.valueOf((byte)(aChar & 0xff)));
    }
  }
  
  public void AppendChar(byte aChar, boolean bResetCharArray) {
    fArrayList.add(UnsignedByte.valueOf((byte)(aChar & 0xff)));
  }
  
  public void RemoveACharAtIndex(int theIndex, boolean bResetCharArray) {
    // An index outside 0..size-1 is ignored.
    boolean bOkToDelete = (theIndex >= 0) && (theIndex < fArrayList.size());
    if (bOkToDelete) {
      UnsignedByte deletedItem = fArrayList.remove(theIndex);
    }
  }
  
  public void RemoveCharsAtIndex(int theIndex, int numToRemove, boolean bResetCharArray) {
    // The whole range must fit. With size 5 and index 3, removing 2 deletes indexes 3 and 4, while
    // removing 3 fails the check and nothing is removed.
    boolean bOkToRemove = (theIndex >= 0) && (theIndex + numToRemove <= fArrayList.size());
    if (bOkToRemove) {
      List<UnsignedByte> fromSubArray = (List<UnsignedByte>)fArrayList.subList(theIndex, theIndex + numToRemove);
      // Clearing the subList view removes those elements from the backing list.
      fromSubArray.clear();
    }
  }
  
  public void ExpandCharsAtIndex(int theIndex, int numToInsert, boolean bResetCharArray) {
    // Needs a non-empty array; theIndex may equal the size, in which case the zeros go at the end.
    boolean bOkToInsert = (theIndex >= 0) && (fArrayList.size() > 0) && (theIndex <= fArrayList.size());
    if (bOkToInsert) {
      // Each zero is inserted at the same index, so the run builds up in front of the old byte
      // there; a count of 0 or less inserts none.
      for (short i = 1, to = (short)numToInsert; i <= to; i++) {
        fArrayList.add(theIndex, UnsignedByte.valueOf((byte) 0));
      }
      
    }
  }
  
  public String CharArrayToString() {
    return CharArrayToString(0, NumChars());
  }
  
  /**
   * If theIndex + numChars exceeds the size, the result is an empty string and not a partial one.
   */
  public String CharArrayToString(int theIndex, int numChars) {
    try {
      String outStr = "";
      boolean bOkToExtract = (numChars + theIndex <= fArrayList.size());
      if (bOkToExtract) {
        byte[] theChars = new byte[numChars];
        for (int i = 0, to = numChars - 1; i <= to; i++) {
          UnsignedByte oneChar = fArrayList.get(theIndex + i);
          byte theChar = (byte)(oneChar != null ? (byte)(oneChar.byteValue() & 0xff) : 0);
          theChars[i] = theChar;
        }
        
        // The charset is looked up by the name "MacRoman"; if it is unavailable,
        // UnsupportedEncodingException is passed on unchecked through rethrow.
        outStr = new String(theChars, "MacRoman");
      }
      
      return outStr;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }
  
  // converts chars in TCharArray to unicode string instance.
  public String CharArrayToUString() {
    return CharArrayToUString(0, NumChars());
  }
  
  public String CharArrayToUString(int offset, int numChars) {
    String outStr = "";
    boolean bOkToExtract = (numChars + offset <= fArrayList.size());
    if (bOkToExtract) {
      byte[] theChars = new byte[numChars];
      for (int i = 0, to = numChars - 1; i <= to; i++) {
        UnsignedByte oneChar = fArrayList.get(offset + i);
        byte theChar = (byte)(oneChar != null ? (byte)(oneChar.byteValue() & 0xff) : 0);
        theChars[i] = theChar;
      }
      
      // UTF-16LE uses two bytes per char, so 0x41 0x00 decodes to "A"; malformed or odd trailing
      // bytes become replacement characters.
      outStr = new String(theChars, StandardCharsets.UTF_16LE);
    }
    
    return outStr;
  }
  
  // converts chars in TCharArray to UTF8 string instance
  public String CharArrayToUTF8String() {
    return CharArrayToUTF8String(0, NumChars());
  }
  
  public String CharArrayToUTF8String(int offset, int numChars) {
    String outStr = "";
    boolean bOkToExtract = (numChars + offset <= fArrayList.size());
    if (bOkToExtract) {
      byte[] theChars = new byte[numChars];
      for (int i = 0, to = numChars - 1; i <= to; i++) {
        UnsignedByte oneChar = fArrayList.get(offset + i);
        byte theChar = (byte)(oneChar != null ? (byte)(oneChar.byteValue() & 0xff) : 0);
        theChars[i] = theChar;
      }
      
      // Malformed UTF-8 sequences decode to replacement characters rather than throwing.
      outStr = new String(theChars, StandardCharsets.UTF_8);
    }
    
    return outStr;
  }
  
  //
  // String Converters
  //
  
  // converts another string instance up to unicode bytes and saves into TCharArray
  public void UStringToCharArray(String inStr) {
    // Writing starts at index 0 and overwrites without truncating, so any longer earlier content
    // stays after the new bytes.
    StringToCharArrayForEncoding(inStr, 0, false, StandardCharsets.UTF_16LE.name());
  }
  
  // converts another string instance up to utf8 and saves into TCharArray
  public void UTF8StringToCharArray(String inStr) {
    // For example, an array holding "HELLO" becomes "HiLLO" after this call with "Hi".
    StringToCharArrayForEncoding(inStr, 0, false, StandardCharsets.UTF_8.name());
  }
  
  // converts another string instance up to macroman bytes and saves into TCharArray
  public void StringToCharArray(String inStr) {
    StringToCharArray(inStr, 0, false);
  }
  
  public void StringToCharArray(String inStr, int theIndex) {
    StringToCharArray(inStr, theIndex, false);
  }
  
  public void StringToCharArray(String inStr, int theIndex, boolean bResetCharArray) {
    StringToCharArrayForEncoding(inStr, theIndex, bResetCharArray, "MacRoman");
  }
  
  /**
   * Pads with zero bytes up to theIndex when the index lies past the end, then writes the encoded
   * bytes from theIndex, overwriting existing positions and appending the rest. With size 2,
   * theIndex 4 and "AB", zeros fill indexes 2 and 3, then A and B are appended at 4 and 5.
   */
  void StringToCharArrayForEncoding(String inStr, int theIndex, boolean bResetCharArray, String charEncoding) {
    try {
      short i = 0;
      short to;
      short theSize = (short)fArrayList.size();
      if (theIndex >= theSize) {
        // means charIndex is not yet in use (Expand)
        for (i = (short)theSize, to = (short)(theIndex - 1); i <= to; i++) {
          fArrayList.add(UnsignedByte.valueOf((byte) 0));
        }
        
      }
      // The size is read again after padding, so the overwrite-or-append test uses the new length.
      theSize = (short)fArrayList.size();
      // An unknown charset name throws UnsupportedEncodingException, which the catch passes on
      // unchecked.
      byte[] theBytes = inStr.getBytes(charEncoding);
      for (i = 0, to = (short)(theBytes.length - 1); i <= to; i++) {
        if (theIndex + i < theSize) {
          // replace
          UnsignedByte deletedThing = fArrayList.set(theIndex + i, UnsignedByte.valueOf((byte)(theBytes[i] & 0xff)));
        } else // we gotta add to end
        {
          fArrayList.add(UnsignedByte.valueOf((byte)(theBytes[i] & 0xff)));
        }
        
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }
  
  /**
   * Replaces the whole content with the two little-endian bytes of the short, so 0x1234 becomes
   * 0x34 then 0x12.
   */
  public void IntToCharArray(short aShort) {
    Clear();
    ByteBuffer buf = ByteBuffer.allocate(2);
    buf.order(ByteOrder.LITTLE_ENDIAN);
    byte[] theBytes = buf.putShort(aShort).array();
    if (theBytes != null) {
      for (int i = 0,to = theBytes.length; i < to; i++) {
        
        byte charVal = (byte)(theBytes[i] & 0xff);
        fArrayList.add(UnsignedByte.valueOf((byte)(charVal & 0xff)));
        
      }
      
    }
  }
  
  public void CopyFrom(TCharArray fromChars) {
    // Passing this array itself leaves it empty, because the clear runs before the copy.
    fArrayList.clear();
    fArrayList.addAll(fromChars.fArrayList);
  }
  
  // passes a checked exception on without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
  
  /**
   * A single shared instance reports TCharArray as the actual type and builds new instances
   * through new_; GetMetaClass returns this instance.
   */
  public static class MetaClass extends TObject.MetaClass {
    
    public static final MetaClass Instance = new MetaClass();
    
    protected MetaClass() {
    }
    
    @Override
    public Class ActualType() {
      return TCharArray.class;
    }
    
    /**
     * Forwards toGrow as the initial capacity, as the constructor does.
     */
    public Object new_(int toGrow) {
      return new TCharArray(toGrow);
    }
    
    
  }
  
  @Override
  public TObject.MetaClass GetMetaClass() {
    return MetaClass.Instance;
  }
  
}
