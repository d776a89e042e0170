/*
 * Keeps a growable list of unsigned bytes and reads and writes numbers, length-prefixed strings
 * and whole arrays at byte offsets in it. Each typed Put packs its value through a
 * java.nio.ByteBuffer, big-endian by default or little-endian when swapBytes is true, then stores
 * the bytes one at a time through PutByte, which grows the list as needed. Each typed Get fills a
 * fresh ByteBuffer from the list and decodes it in the same order. ITByteBuffer must run before
 * any other call, since fArray stays null until then, and Destroy or Free set it back to null.
 */
package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.UnsignedLong;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import zenroVio.TCharArray;

public  class TByteBuffer extends TObject {
  /**
   * Holds one element per stored byte; the getters read a null entry back as zero.
   */
  public ArrayList<UnsignedByte> fArray;

/**
 * Serves as the initializer: it replaces fArray with a list of aArraySize zero bytes, so Count()
 * returns aArraySize, and a size of zero or less gives an empty list.
 */
public void
ITByteBuffer(int aArraySize)
{
  fArray = new ArrayList<UnsignedByte>(aArraySize);

  for(int lLoopIndex=0; lLoopIndex <= aArraySize-1; lLoopIndex++) {
      fArray.add(UnsignedByte.valueOf(((byte)(0))));
  }
}

@Override
public void
Destroy()
{
  // Dropping the list before the inherited teardown means any later call on this buffer fails on
  // the null field.
  fArray = null;
  super.Destroy();
}

@Override
public void
Free()
{
  fArray = null;
  super.Free();
}

public void
ResizeArray(int aNewArraySize)
{
}

public int
Count()
{
  return fArray.size();
}

public void
Clear()
{
  fArray.clear();
}

public void
PutByte(int AtIndex, byte inByte)
{
  // Overwrites in place inside the list and otherwise grows it, so a write past the end never
  // fails. For example, with 3 bytes stored, PutByte(5, x) adds zeros at 3 and 4 and then x at 5.
  if(AtIndex < fArray.size()) {
    UnsignedByte oldByte = fArray.set(AtIndex, UnsignedByte.valueOf(((byte)(inByte & 255))));
  } else {
    // pad with zero bytes so that the new byte lands at AtIndex
    while(fArray.size() < AtIndex) {
      fArray.add(UnsignedByte.valueOf(((byte)(0))));
    }
    fArray.add(UnsignedByte.valueOf(((byte)(inByte & 255))));
  }
}

public byte
GetByte(int AtIndex)
{
  byte r = 0;
  UnsignedByte theEb;

  // An index at or beyond Count() returns 0 instead of failing, and a null entry also reads as 0.
  if(AtIndex < Count()) {
    theEb = fArray.get(AtIndex);
    if(theEb != null)
      r = ((byte)(theEb.byteValue() & 255));
    else
      r = ((byte)(0));
  }
  else
    r = (byte)0;
  return r;
}

public void
PutInt(int AtIndex, short aInt, boolean swapBytes)
{
  short anInt;
  java.nio.ByteBuffer bb;
  byte[] barray = null;
  anInt = ((short)(0));
  bb = java.nio.ByteBuffer.allocate(2);
  // ByteBuffer starts big-endian, so swapBytes true switches to little-endian: PutInt(0, 0x1234,
  // false) stores 0x12 then 0x34, while with true it stores 0x34 then 0x12.
  if(swapBytes) {
    bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
  }
  bb.putShort(((short)(aInt)));
  barray = bb.array();
    // Going through PutByte lets a write past the end pad and grow the list.
    for(short lLoopIndex=0; lLoopIndex <= 1; lLoopIndex++) {
      PutByte(AtIndex+lLoopIndex, ((byte)(barray[lLoopIndex] & 255)));
  }
}

public short
GetInt(int AtIndex, boolean swapBytes)
{
  short r;
  short anInt;
  java.nio.ByteBuffer bb;
  byte[] barray = null;
  r = ((short)(0));
  r = ((short)(0));
  bb = java.nio.ByteBuffer.allocate(2);
  if(swapBytes) {
    bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
  }
    // Unlike GetByte, fArray.get throws IndexOutOfBoundsException when a byte lies past the end,
    // here and in every typed getter below, so the caller must keep the whole value inside the
    // list.
    for(short lLoopIndex=0; lLoopIndex <= 1; lLoopIndex++) {
      {
        UnsignedByte _temp= fArray.get(AtIndex+lLoopIndex);
        bb.put(((byte)( (_temp != null?_temp.byteValue() & 255:0))));
      }
  }
  ((Buffer) bb).flip();
  // The preceding flip rewinds the buffer to position 0, so the two bytes just put are read in the
  // order chosen above.
  anInt = bb.getShort();
  r = ((short)(anInt));
  return r;
}

public void
PutUInt16(int AtIndex, short aInt, boolean swapBytes)
{
short anInt;
java.nio.ByteBuffer bb;
byte[] barray = null;
anInt = ((short)(0));
bb = java.nio.ByteBuffer.allocate(2);
if(swapBytes) {
bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
// Keeps only the low 16 bits of aInt as an unsigned char, so the bytes written match PutInt for
// the same short.
bb.putChar(((char)(((int)(65535)) & ((int)(aInt)))));
barray = bb.array();
  for(short lLoopIndex=0; lLoopIndex <= 1; lLoopIndex++) {
PutByte(AtIndex+lLoopIndex, ((byte)(barray[lLoopIndex] & 255)));
}
}

public short
GetUInt16(int AtIndex, boolean swapBytes)
{
short r;
short anInt;
java.nio.ByteBuffer bb;
byte[] barray = null;
r = ((short)(0));
anInt = ((short)(0));
bb = java.nio.ByteBuffer.allocate(2);
if(swapBytes) {
bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
  for(short lLoopIndex=0; lLoopIndex <= 1; lLoopIndex++) {
{
UnsignedByte _temp= fArray.get(AtIndex+lLoopIndex);
bb.put(((byte)( (_temp != null?_temp.byteValue() & 255:0))));
}
}
((Buffer) bb).flip();
// The result is still a short, so stored values above 32767 come back negative: bytes FF FF give
// -1, and a caller wanting 0 to 65535 must mask with 0xFFFF.
anInt = ((short)(0xffff & bb.getChar()));
r = ((short)(anInt));
return r;
}

public void
PutLongInt(int AtIndex, int aInt, boolean swapBytes)
{
int anInt;
java.nio.ByteBuffer bb;
byte[] barray = null;
anInt = ((short)(0));
// Four bytes, most significant first unless swapBytes is true.
bb = java.nio.ByteBuffer.allocate(4);
if(swapBytes) {
bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
bb.putInt(((int)(aInt)));
barray = bb.array();
  for(short lLoopIndex=0; lLoopIndex <= 3; lLoopIndex++) {
PutByte(AtIndex+lLoopIndex, ((byte)(barray[lLoopIndex] & 255)));
}
}

public int
GetLongInt(int AtIndex, boolean swapBytes)
{
int r;
java.nio.ByteBuffer bb;
byte[] barray = null;
r = 0;
r = ((short)(0));
bb = java.nio.ByteBuffer.allocate(4);
if(swapBytes) {
bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
  for(short lLoopIndex=0; lLoopIndex <= 3; lLoopIndex++) {
{
UnsignedByte _temp= fArray.get(AtIndex+lLoopIndex);
bb.put(((byte)( (_temp != null?_temp.byteValue() & 255:0))));
}
}
((Buffer) bb).flip();
r = ((int)(bb.getInt()));
return r;
}

public void
PutFloat(int AtIndex, float aInt, boolean swapBytes)
{
short anInt;
java.nio.ByteBuffer bb;
byte[] barray = null;
anInt = ((short)(0));
bb = java.nio.ByteBuffer.allocate(4);
if(swapBytes) {
bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
// putFloat stores the float's four-byte IEEE 754 bit pattern.
bb.putFloat(((float)(aInt)));
barray = bb.array();
  for(short lLoopIndex=0; lLoopIndex <= 3; lLoopIndex++) {
PutByte(AtIndex+lLoopIndex, ((byte)(barray[lLoopIndex] & 255)));
}
}

public float
GetFloat(int AtIndex, boolean swapBytes)
{
float r;
java.nio.ByteBuffer bb;
byte[] barray = null;
r = ((float)0);
bb = java.nio.ByteBuffer.allocate(4);
if(swapBytes) {
bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
  for(short lLoopIndex=0; lLoopIndex <= 3; lLoopIndex++) {
{
UnsignedByte _temp= fArray.get(AtIndex+lLoopIndex);
bb.put(((byte)( (_temp != null?_temp.byteValue() & 255:0))));
}
}
((Buffer) bb).flip();
r = ((float)(bb.getFloat()));
return r;
}

public void
PutDouble(int AtIndex, double aInt, boolean swapBytes)
{
short anInt;
java.nio.ByteBuffer bb;
byte[] barray = null;
anInt = ((short)(0));
// Eight bytes holding the double's IEEE 754 bit pattern.
bb = java.nio.ByteBuffer.allocate(8);
if(swapBytes) {
bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
bb.putDouble(((double)(aInt)));
barray = bb.array();
  for(short lLoopIndex=0; lLoopIndex <= 7; lLoopIndex++) {
PutByte(AtIndex+lLoopIndex, ((byte)(barray[lLoopIndex] & 255)));
}
}

public double
GetDouble(int AtIndex, boolean swapBytes)
{
double r;
java.nio.ByteBuffer bb;
byte[] barray = null;
r = ((double)0);
bb = java.nio.ByteBuffer.allocate(8);
if(swapBytes) {
bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
  for(short lLoopIndex=0; lLoopIndex <= 7; lLoopIndex++) {
{
UnsignedByte _temp= fArray.get(AtIndex+lLoopIndex);
bb.put(((byte)( (_temp != null?_temp.byteValue() & 255:0))));
}
}
((Buffer) bb).flip();
r = ((double)(bb.getDouble()));
return r;
}

public void
PutUInt64(int AtIndex, long aInt, boolean swapBytes)
{
java.nio.ByteBuffer bb;
byte[] barray = null;
int iHigh, iLow;
bb = java.nio.ByteBuffer.allocate(8);
if(swapBytes) {
bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
// split the unsigned value into its high and low 32-bit halves
iHigh = ((int)(UnsignedLong.unsignedDivide(((long)(aInt)), 0x100000000L)));
iLow = ((int)(UnsignedLong.unsignedRemainder(((long)(aInt)), 0x100000000L)));
// The high half is always written first, and swapBytes only reverses the bytes inside each half:
// 0x0000000100000002 gives 00 00 00 01 00 00 00 02, or 01 00 00 00 02 00 00 00 when swapped.
bb.putInt(((int)(iHigh)));
bb.putInt(((int)(iLow)));
((Buffer) bb).flip();
barray = bb.array();
  for(int lLoopIndex=0; lLoopIndex <= 7; lLoopIndex++) {
PutByte(AtIndex+lLoopIndex, ((byte)(barray[lLoopIndex] & 255)));
}
}

public long
GetUInt64(int AtIndex, boolean swapBytes)
{
long r;
java.nio.ByteBuffer bb;
int iHigh, iLow;
byte[] barray = null;
r = ((long)0);
bb = java.nio.ByteBuffer.allocate(8);
if(swapBytes) {
bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
  for(int lLoopIndex=0; lLoopIndex <= 7; lLoopIndex++) {
{
UnsignedByte _temp= fArray.get(AtIndex+lLoopIndex);
bb.put(((byte)( (_temp != null?_temp.byteValue() & 255:0))));
}
}
((Buffer) bb).flip();
// Reads the halves in the same high-then-low order that PutUInt64 writes them.
iHigh = ((int)(bb.getInt()));
iLow = ((int)(bb.getInt()));
// Masking iLow with 0xFFFFFFFF keeps it unsigned: halves 0 and -1 give 4294967295, not -1. The
// high half times 2^32 wraps within long, so the bit pattern matches what was stored.
r = ((long) (((long)((long) ((long) iHigh * (long)(0x100000000L)) + ((long)(iLow) & 0xFFFFFFFFL)))));
return r;
}

public void
PutStr(int AtIndex, int aMaxStrLen, String aStr)
{
   byte[] lStrToStrXX;
  // The byte[] overload below reads element 0 of the converted array as the length.
  lStrToStrXX = zenroVio.__Global.StrToStrXX(aStr, aMaxStrLen);
  PutStr(AtIndex, aMaxStrLen, lStrToStrXX);
}

/**
 * Writes a length-prefixed string: the length aStr[0], clamped to aMaxStrLen, goes at AtIndex and
 * the characters follow it. For example, {3,'a','b','c'} with aMaxStrLen 2 stores 2,'a','b';
 * positions beyond aStr.length are left unwritten.
 */
public void
PutStr(int AtIndex, int aMaxStrLen, byte[] aStr)
{
short StrLen;
StrLen = ((short)(0));
StrLen = ((short)((aStr[0] & 255) & 255));
if(StrLen > aMaxStrLen)
  StrLen = ((short)(aMaxStrLen));
PutByte(AtIndex, ((byte)StrLen));
  for(int lLoopIndex=1; lLoopIndex <= (int)StrLen; lLoopIndex++) {
  if(lLoopIndex < aStr.length) {
  PutByte(AtIndex+lLoopIndex, ((byte)(aStr[lLoopIndex] & 255)));
}
}
}

public void
PutUStr(int AtIndex, int aMaxStrLen, String aStr)
throws UnsupportedEncodingException
{
short StrLen;
byte[] stringByte = null;
StrLen = ((short)(0));
// The length byte counts UTF-16LE bytes, not characters: "Hi" encodes to 4 bytes, so 4 is stored,
// clamped to aMaxStrLen.
stringByte = aStr.getBytes("UTF-16LE");
StrLen = ((short)((short)stringByte.length));
if(StrLen > aMaxStrLen)
  StrLen = ((short)(aMaxStrLen));
PutByte(AtIndex, ((byte)StrLen));
  for(int lLoopIndex=1; lLoopIndex <= (int)StrLen; lLoopIndex++) {
PutByte(AtIndex+lLoopIndex, ((byte)(stringByte[lLoopIndex - 1] & 255)));
}
}

/**
 * Returns an array of aMaxStrLen bytes whose element 0 is the count and whose following elements
 * are the characters; any unused tail stays zero.
 */
public byte[]
GetStr(int AtIndex, int aMaxStrLen)
{
   byte[] r;
   byte[] result = null;
short StrLen;
short CountPos;
UnsignedByte _temp;
StrLen = ((short)(0));
CountPos = ((short)(0));
// The count starts at aMaxStrLen-1, the room left after the length slot. With aMaxStrLen 10, a
// stored length of 4 gives a count of 4, while a stored 20 stays at 9.
CountPos = ((short)(aMaxStrLen - 1));
_temp = fArray.get(AtIndex);
// the stored length byte limits the count only when it is shorter than the maximum
if((_temp != null) && (CountPos > ((int)((_temp.byteValue() & 255) & 255))))
  {
    _temp = fArray.get(AtIndex);
  CountPos = ((short)((((_temp != null)?_temp.byteValue() & 255:0) & 255)));
}
result = new byte[aMaxStrLen];
result[0] = ((byte)((byte)(CountPos)));
  for(int lLoopIndex=1; lLoopIndex <= (int)CountPos; lLoopIndex++) {
  _temp = fArray.get(AtIndex+lLoopIndex);
  result[lLoopIndex] = ((byte)((_temp != null)?_temp.byteValue() & 255:0));
}
r = result;
return r;
}

/**
 * Copies aMaxStrLen raw bytes starting at AtIndex, including any length byte there, and passes
 * them unchanged to __Global.CharByteArrayToStr.
 */
public String
GetAnsiString(int AtIndex, int aMaxStrLen)
{
 String r;
  byte[] bArray = null;
bArray = new byte[aMaxStrLen];
for(int lLoopIndex=0; lLoopIndex <= aMaxStrLen-1; lLoopIndex++) {
  UnsignedByte _temp = fArray.get(AtIndex+lLoopIndex);
  bArray[lLoopIndex] = ((byte)((_temp != null)?_temp.byteValue() & 255:0));
}
r = __Global.CharByteArrayToStr(bArray);
return r;
}

// ------------------------------------------------------------------------------------------------------------------------------
// ---------------------------------------------------- Put & Get Char Array ----------------------------------------------------
// ------------------------------------------------------------------------------------------------------------------------------
public void
PutCharArray(int AtIndex, int inpCharArrayIndex, int nCount, TCharArray aCharArray)
{
byte aCharByte;

// Does nothing unless nCount is positive and the source range inpCharArrayIndex to
// inpCharArrayIndex+nCount-1 lies within aCharArray; only the low 8 bits of each char are kept.
if( (nCount > 0) && (inpCharArrayIndex + nCount <= aCharArray.NumChars()) ) {
  for (int lLoopIndex = 0; lLoopIndex <= nCount-1; lLoopIndex++) {
    aCharByte = ((byte)(aCharArray.CharAtIndex(inpCharArrayIndex + lLoopIndex) & 255));
    // Overwrites inside the list and appends beyond it with no zero padding, so when AtIndex is
    // past the end the bytes land at the current end instead of at AtIndex.
    if(AtIndex+lLoopIndex < fArray.size()) {
       UnsignedByte oldByte = fArray.set(AtIndex+lLoopIndex, UnsignedByte.valueOf(((byte)(aCharByte & 255))));
    } else {
       fArray.add(UnsignedByte.valueOf(((byte)(aCharByte & 255))));
    }
  }
}

}

/**
 * Copies nCount bytes from AtIndex into aCharArray starting at inpCharArrayIndex, only when nCount
 * is positive and the source range fits in Count(); target positions at or beyond NumChars are
 * added with AppendChar.
 */
public void
GetCharArray(int AtIndex, int inpCharArrayIndex, int nCount, TCharArray aCharArray)
{
if( (nCount > 0) && (AtIndex + nCount <= Count()) ) {
  for (int lLoopIndex = 0; lLoopIndex <= nCount-1; lLoopIndex++) {
    if (inpCharArrayIndex + lLoopIndex < aCharArray.NumChars()) {
        UnsignedByte _temp = fArray.get(AtIndex+lLoopIndex);
        aCharArray.SetCharAtIndex(((byte)((_temp != null)?_temp.byteValue() & 255:0)), inpCharArrayIndex + lLoopIndex);
    } else {
        UnsignedByte _temp = fArray.get(AtIndex+lLoopIndex);
        aCharArray.AppendChar(((byte)((_temp != null)?_temp.byteValue() & 255:0)), true);
    }
  }
}
}


/**
 * Packs the shorts at aIntArray positions from inpIntArrayIndex on into 2*nCount bytes, then
 * stores them with PutByte so the list grows as needed. For example, 3 values with swapBytes false
 * fill 6 bytes, each most significant first.
 */
public void
PutIntArray(int AtIndex, int inpIntArrayIndex, int nCount, boolean swapBytes, TIntArray aIntArray)
{
int bSize;
java.nio.ByteBuffer bb;
byte[] barray = null;
bSize = nCount*2;
bb = java.nio.ByteBuffer.allocate(bSize);
if(swapBytes) {
  bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
  for(int lLoopIndex= inpIntArrayIndex; lLoopIndex <= inpIntArrayIndex + nCount-1; lLoopIndex++) {
bb.putShort(((short)(aIntArray.IntAtIndex(lLoopIndex))));
}
((Buffer) bb).flip();
barray = bb.array();
  for(int lLoopIndex=0; lLoopIndex <= bSize-1; lLoopIndex++) {
PutByte(AtIndex+lLoopIndex, ((byte)(barray[lLoopIndex] & 255)));
}
}

/**
 * Reads 2*nCount bytes from AtIndex and decodes them into nCount shorts, written to aIntArray
 * starting at inpIntArrayIndex.
 */
public void
GetIntArray(int AtIndex, int inpIntArrayIndex, int nCount, boolean swapBytes, TIntArray aIntArray)
{
  int bSize;
  java.nio.ByteBuffer bb;
  byte[] barray = null;
bSize = nCount*2;
bb = java.nio.ByteBuffer.allocate(bSize);
if(swapBytes) {
  bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
   for(int lLoopIndex=0; lLoopIndex <= bSize-1; lLoopIndex++) {
     {
       UnsignedByte _temp= fArray.get(AtIndex+lLoopIndex);
       bb.put(((byte)( (_temp != null?_temp.byteValue() & 255:0))));
     }
}
((Buffer) bb).flip();
  for(int lLoopIndex=0; lLoopIndex <= nCount-1; lLoopIndex++) {
aIntArray.SetIntAtIndex(((short)(bb.getShort())), inpIntArrayIndex + (int)lLoopIndex);
}
}


/**
 * Uses the same layout as PutIntArray but with four bytes per int, so nCount values take 4*nCount
 * bytes.
 */
public void
PutLongIntArray(int AtIndex, int inpIntArrayIndex, int nCount, boolean swapBytes, TLongIntArray aLongIntArray)
{
int bSize;
java.nio.ByteBuffer bb;
byte[] barray = null;
bSize = nCount*4;
bb = java.nio.ByteBuffer.allocate(bSize);
if(swapBytes) {
bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
  for(int lLoopIndex= inpIntArrayIndex; lLoopIndex <= inpIntArrayIndex + nCount-1; lLoopIndex++) {
bb.putInt(((int)(aLongIntArray.LongIntAtIndex(lLoopIndex))));
}
((Buffer) bb).flip();
barray = bb.array();
  for(int lLoopIndex=0; lLoopIndex <= bSize-1; lLoopIndex++) {
PutByte(AtIndex+lLoopIndex, ((byte)(barray[lLoopIndex] & 255)));
}
}

/**
 * Reverses PutLongIntArray: it decodes 4*nCount bytes into nCount ints stored from
 * inpIntArrayIndex.
 */
public void
GetLongIntArray(int AtIndex, int inpIntArrayIndex, int nCount, boolean swapBytes, TLongIntArray aIntArray)
{
  int bSize;
  java.nio.ByteBuffer bb;
  byte[] barray = null;
bSize = nCount*4;
bb = java.nio.ByteBuffer.allocate(bSize);
if(swapBytes) {
  bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
   for(int lLoopIndex=0; lLoopIndex <= bSize-1; lLoopIndex++) {
     {
       UnsignedByte _temp= fArray.get(AtIndex+lLoopIndex);
       bb.put(((byte)( (_temp != null?_temp.byteValue() & 255:0))));
     }
}
((Buffer) bb).flip();
  for(int lLoopIndex=0; lLoopIndex <= nCount-1; lLoopIndex++) {
aIntArray.SetLongIntAtIndex(((int)(bb.getInt())), inpIntArrayIndex + (int)lLoopIndex);
}

}


/**
 * Stores nCount floats as 4*nCount IEEE 754 bytes in the chosen order.
 */
public void
PutSingleArray(int AtIndex, int inpSingleArrayIndex, int nCount, boolean swapBytes, TSingleArray aSingleArray)
{
int bSize;
java.nio.ByteBuffer bb;
byte[] barray = null;
bSize = nCount*4;
bb = java.nio.ByteBuffer.allocate(bSize);
if(swapBytes) {
bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
  for(int lLoopIndex= inpSingleArrayIndex; lLoopIndex <= inpSingleArrayIndex + nCount-1; lLoopIndex++) {
bb.putFloat(((float)(aSingleArray.SingleAtIndex(lLoopIndex))));
}
((Buffer) bb).flip();
barray = bb.array();
  for(int lLoopIndex=0; lLoopIndex <= bSize-1; lLoopIndex++) {
PutByte(AtIndex+lLoopIndex, ((byte)(barray[lLoopIndex] & 255)));
}
}

/**
 * Decodes 4*nCount bytes from AtIndex into nCount floats placed from inpSingleArrayIndex.
 */
public void
GetSingleArray(int AtIndex, int inpSingleArrayIndex, int nCount, boolean swapBytes, TSingleArray aSingleIntArray)
{
  int bSize;
  java.nio.ByteBuffer bb;
  byte[] barray = null;
bSize = nCount*4;
bb = java.nio.ByteBuffer.allocate(bSize);
if(swapBytes) {
  bb.order(java.nio.ByteOrder.LITTLE_ENDIAN);
}
   for(int lLoopIndex=0; lLoopIndex <= bSize-1; lLoopIndex++) {
     {
       UnsignedByte _temp= fArray.get(AtIndex+lLoopIndex);
       bb.put(((byte)( (_temp != null?_temp.byteValue() & 255:0))));
     }
}
((Buffer) bb).flip();
  for(int lLoopIndex=0; lLoopIndex <= nCount-1; lLoopIndex++) {
aSingleIntArray.SetSingleAtIndex(((float)(bb.getFloat())), inpSingleArrayIndex + (int)lLoopIndex);
}
}


public void
PutByteBuffer(int AtIndex, int inpBuffArrayIndex, int nCount, TByteBuffer aByteBuffer)
{

// Puts the same element objects from aByteBuffer's list into this one instead of new ones. It runs
// only when nCount is positive and the source range fits, and like PutCharArray it appends without
// padding once past the end.
if( (nCount > 0) && (inpBuffArrayIndex + nCount <= aByteBuffer.Count()) ) {
  for (int lLoopIndex = 0; lLoopIndex <= nCount-1; lLoopIndex++) {
  if(AtIndex + lLoopIndex <  fArray.size()) {
        UnsignedByte oldByte = fArray.set((int) (AtIndex+lLoopIndex), (UnsignedByte)(aByteBuffer.fArray.get((int) (inpBuffArrayIndex+lLoopIndex))));
  }
  else
      fArray.add((UnsignedByte)(aByteBuffer.fArray.get((int) (inpBuffArrayIndex+lLoopIndex))));
  }
}

}

public void
GetByteBuffer(int AtIndex, int inpBuffArrayIndex, int nCount, TByteBuffer aByteBuffer)
{
// Works in the other direction: nCount elements from AtIndex here go into aByteBuffer starting at
// inpBuffArrayIndex, overwriting inside its list and appending beyond it.
if( (nCount > 0) && (AtIndex + nCount <= Count()) ) {
  for (int lLoopIndex = 0; lLoopIndex <= nCount-1; lLoopIndex++) {
    if (inpBuffArrayIndex + lLoopIndex < aByteBuffer.fArray.size()) {
       UnsignedByte oldByte = aByteBuffer.fArray.set((int) (inpBuffArrayIndex+lLoopIndex), (UnsignedByte)(fArray.get((int) (AtIndex+lLoopIndex))));
    } else {
       aByteBuffer.fArray.add((UnsignedByte)(fArray.get((int) (AtIndex+lLoopIndex))));
    }
  }
}
}

// -------------------------------------------------------------------------------------------------------------------------------
// ----------------------------------------------------- Other Public Methods ----------------------------------------------------
// -------------------------------------------------------------------------------------------------------------------------------
public void
AppendBytes(TByteBuffer inByteBuff, int nCount, int offset)
{
// There is no range check: fArray.get throws IndexOutOfBoundsException when offset+nCount exceeds
// inByteBuff's size, after the earlier bytes have already been appended.
for (int lLoopIndex = 0; lLoopIndex <= nCount-1; lLoopIndex++) {
    fArray.add((UnsignedByte)(inByteBuff.fArray.get((int) (offset+lLoopIndex))));
}
}

public void
RemoveByteAtIndex(int aIndex)
{
// Later bytes shift down one place; an index at or beyond Count() is ignored.
if(aIndex < fArray.size()) {
   UnsignedByte removedByte = fArray.remove(aIndex);
}
}

@Override
public TObject.MetaClass
GetMetaClass()
{
return TByteBuffer.MetaClass.Instance;
}

/**
 * A single shared Instance creates TByteBuffer objects and reports the class.
 */
static public class MetaClass extends TObject.MetaClass {
public static final TByteBuffer.MetaClass Instance = new TByteBuffer.MetaClass();
protected MetaClass() {
}
@Override
public Object
new__2()
{
Object r;

    // The new buffer has fArray null, so ITByteBuffer must be called on it before use.
    r = new TByteBuffer();
    return r;
}

@Override
public Class ActualType() {
return TByteBuffer.class;
}
}
}
