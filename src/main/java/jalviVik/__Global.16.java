package jalviVik;
import RemObjects.Elements.System.VarParameter;
import java.nio.ByteBuffer;
import zenroVio.RGBColor;

import p030Settings.ByteBufferReaderWriter;
import p030Settings.RecordSizes;

/**
 * Packs note records into byte buffers and reads them back. For each record type, the field order
 * and widths in the writer must match the reader exactly, because the reader also measures the
 * size the writer allocates.
 */
public class __Global
{
  /**
   * Allocates exactly GetRecordSize bytes and writes the fields from offset 0. A field added here
   * but not to the reader would run past the end of the buffer.
   */
  public static ByteBuffer GetByteBufferFromNewNoteStyleRec(NewNoteStyleRec myRec)
  {
    ByteBuffer myRecordByteBuffer = (ByteBuffer) ByteBuffer.allocate(__Global.GetRecordSize(myRec));
    int offset = 0;

    // Each field goes through a VarParameter holder so the helper can advance the offset. Skipping
    // the copy back into offset would write every field at the same position.
    VarParameter<Integer> LVarOffset12 = new VarParameter(offset);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer,LVarOffset12,myRec.startChar);
    offset = LVarOffset12.Value;
    VarParameter<Integer> LVarOffset13 = new VarParameter(offset);
    // The name always takes SizeOfStr(127) bytes, however short it is, so the fields after it stay
    // at fixed positions.
    ByteBufferReaderWriter.SetArrayOfByteValue(myRecordByteBuffer,LVarOffset13,jalreTor.__Global.SizeOfStr(127),myRec.fontName);
    offset = LVarOffset13.Value;
    VarParameter<Integer> LVarOffset14 = new VarParameter(offset);
    // Each field is narrowed to 16 bits. A wider value outside -32768..32767 wraps, so 40000 is
    // stored as -25536.
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset14,((short)myRec.specialFontCode));
    offset = LVarOffset14.Value;
    VarParameter<Integer> LVarOffset15 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset15,((short)myRec.fontSize));
    offset = LVarOffset15.Value;
    VarParameter<Integer> LVarOffset16 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset16,((short)myRec.fontFace));
    offset = LVarOffset16.Value;
    VarParameter<Integer> LVarOffset17 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset17,((short)myRec.fontSuperscript));
    offset = LVarOffset17.Value;
    VarParameter<Integer> LVarOffset18 = new VarParameter(offset);
    // The color is cloned before it is handed to the writer, so the record's color is not shared
    // with it. A null color is passed on as null.
    ByteBufferReaderWriter.SetRGBColorValue(myRecordByteBuffer,LVarOffset18,myRec.color == null ? null : (RGBColor)myRec.color.clone());
    offset = LVarOffset18.Value;
    VarParameter<Integer> LVarOffset19 = new VarParameter(offset);
    // The filler fields are written like any other field to hold the layout in place. Removing
    // them would shift everything after them.
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset19,((short)myRec.iFiller1));
    offset = LVarOffset19.Value;
    VarParameter<Integer> LVarOffset20 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset20,((short)myRec.iFiller2));
    offset = LVarOffset20.Value;
    VarParameter<Integer> LVarOffset21 = new VarParameter(offset);
    ByteBufferReaderWriter.SetBooleanValue(myRecordByteBuffer,LVarOffset21,myRec.useSmallCaps);
    offset = LVarOffset21.Value;
    VarParameter<Integer> LVarOffset22 = new VarParameter(offset);
    ByteBufferReaderWriter.SetBooleanValue(myRecordByteBuffer,LVarOffset22,myRec.bFiller);
    offset = LVarOffset22.Value;
    VarParameter<Integer> LVarOffset23 = new VarParameter(offset);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer,LVarOffset23,myRec.filler);
    offset = LVarOffset23.Value;
    return myRecordByteBuffer;
  }
  /**
   * Reads one record starting at baseOffset, so records packed back to back in a larger buffer can
   * be read in turn. Fields are read in the same order the writer uses.
   */
  public static NewNoteStyleRec GetFromByteBufferNewNoteStyleRec(ByteBuffer myRecordByteBuffer, int baseOffset)
  {
    byte[] fontNameBytes = null;
    int offset = baseOffset;
    NewNoteStyleRec myRec = new NewNoteStyleRec();

    VarParameter<Integer> LVarOffset24 = new VarParameter(offset);
    // The holder starts with the new record's current value before the read replaces it.
    VarParameter<Integer> LRefAccess1 = new VarParameter(myRec.startChar);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer,LVarOffset24,LRefAccess1);
    offset = LVarOffset24.Value;
    myRec.startChar = LRefAccess1.Value;
    VarParameter<Integer> LVarOffset25 = new VarParameter(offset);
    VarParameter<byte[]> LRefAccess2 = new VarParameter(fontNameBytes);
    boolean succeeded=ByteBufferReaderWriter.GetArrayOfByteValue(myRecordByteBuffer,LVarOffset25,jalreTor.__Global.SizeOfStr(127),LRefAccess2);
    offset = LVarOffset25.Value;
    fontNameBytes = LRefAccess2.Value;
    // If the array read fails, fontName keeps whatever the constructor gave it.
    if (succeeded)
      myRec.fontName = fontNameBytes;
    VarParameter<Integer> LVarOffset26 = new VarParameter(offset);
    VarParameter<Short> LRefAccess3 = new VarParameter((short)(myRec.specialFontCode));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset26,LRefAccess3);
    offset = LVarOffset26.Value;
    myRec.specialFontCode = LRefAccess3.Value;
    VarParameter<Integer> LVarOffset27 = new VarParameter(offset);
    VarParameter<Short> LRefAccess4 = new VarParameter((short)(myRec.fontSize));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset27,LRefAccess4);
    offset = LVarOffset27.Value;
    myRec.fontSize = LRefAccess4.Value;
    VarParameter<Integer> LVarOffset28 = new VarParameter(offset);
    VarParameter<Short> LRefAccess5 = new VarParameter((short)(myRec.fontFace));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset28,LRefAccess5);
    offset = LVarOffset28.Value;
    myRec.fontFace = LRefAccess5.Value;
    VarParameter<Integer> LVarOffset29 = new VarParameter(offset);
    VarParameter<Short> LRefAccess6 = new VarParameter((short)(myRec.fontSuperscript));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset29,LRefAccess6);
    offset = LVarOffset29.Value;
    myRec.fontSuperscript = LRefAccess6.Value;
    VarParameter<Integer> LVarOffset30 = new VarParameter(offset);
    VarParameter<RGBColor> LRefAccess7 = new VarParameter(myRec.color);
    ByteBufferReaderWriter.GetRGBColorValue(myRecordByteBuffer,LVarOffset30,LRefAccess7);
    offset = LVarOffset30.Value;
    myRec.color = LRefAccess7.Value;
    VarParameter<Integer> LVarOffset31 = new VarParameter(offset);
    VarParameter<Short> LRefAccess8 = new VarParameter((short)(myRec.iFiller1));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset31,LRefAccess8);
    offset = LVarOffset31.Value;
    myRec.iFiller1 = LRefAccess8.Value;
    VarParameter<Integer> LVarOffset32 = new VarParameter(offset);
    VarParameter<Short> LRefAccess9 = new VarParameter((short)(myRec.iFiller2));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset32,LRefAccess9);
    offset = LVarOffset32.Value;
    myRec.iFiller2 = LRefAccess9.Value;
    VarParameter<Integer> LVarOffset33 = new VarParameter(offset);
    VarParameter<Boolean> LRefAccess10 = new VarParameter(myRec.useSmallCaps);
    ByteBufferReaderWriter.GetBooleanValue(myRecordByteBuffer,LVarOffset33,LRefAccess10);
    offset = LVarOffset33.Value;
    myRec.useSmallCaps = LRefAccess10.Value;
    VarParameter<Integer> LVarOffset34 = new VarParameter(offset);
    VarParameter<Boolean> LRefAccess11 = new VarParameter(myRec.bFiller);
    ByteBufferReaderWriter.GetBooleanValue(myRecordByteBuffer,LVarOffset34,LRefAccess11);
    offset = LVarOffset34.Value;
    myRec.bFiller = LRefAccess11.Value;
    VarParameter<Integer> LVarOffset35 = new VarParameter(offset);
    VarParameter<Integer> LRefAccess12 = new VarParameter(myRec.filler);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer,LVarOffset35,LRefAccess12);
    offset = LVarOffset35.Value;
    myRec.filler = LRefAccess12.Value;
    // Only the first read fixes the cached size, and later reads do not change it. The size is
    // relative to baseOffset, so a read starting at 100 and ending at 140 caches 40.
    if (RecordSizes.NewNoteStyleRec == 0)
      RecordSizes.NewNoteStyleRec = offset - baseOffset;
    return myRec;
  }
  public static int GetRecordSize(NewNoteStyleRec myRec)
  {
    // A read pass without a buffer measures and caches the record size.
    if (RecordSizes.NewNoteStyleRec == 0){
       GetFromByteBufferNewNoteStyleRec(null,0);
      }
    return RecordSizes.NewNoteStyleRec;
  }
  /**
   * Writes the hyperlink record: three long ints, two shorts, then a long int. The order must
   * match GetFromByteBufferNewNoteHyperRec.
   */
  public static ByteBuffer GetByteBufferFromNewNoteHyperRec(NewNoteHyperRec myRec)
  {
    ByteBuffer myRecordByteBuffer = (ByteBuffer) ByteBuffer.allocate(__Global.GetRecordSize(myRec));
    int offset = 0;

    VarParameter<Integer> LVarOffset36 = new VarParameter(offset);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer,LVarOffset36,myRec.startChar);
    offset = LVarOffset36.Value;
    VarParameter<Integer> LVarOffset37 = new VarParameter(offset);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer,LVarOffset37,myRec.stopChar);
    offset = LVarOffset37.Value;
    VarParameter<Integer> LVarOffset38 = new VarParameter(offset);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer,LVarOffset38,myRec.iIndex);
    offset = LVarOffset38.Value;
    VarParameter<Integer> LVarOffset39 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset39,((short)myRec.hyperType));
    offset = LVarOffset39.Value;
    VarParameter<Integer> LVarOffset40 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset40,((short)myRec.iFiller));
    offset = LVarOffset40.Value;
    VarParameter<Integer> LVarOffset41 = new VarParameter(offset);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer,LVarOffset41,myRec.filler);
    offset = LVarOffset41.Value;
    return myRecordByteBuffer;
  }
  /**
   * Reads the hyperlink record in the writer's field order and caches its size on the first read.
   */
  public static NewNoteHyperRec GetFromByteBufferNewNoteHyperRec(ByteBuffer myRecordByteBuffer, int baseOffset)
  {
    int offset = baseOffset;
    NewNoteHyperRec myRec = new NewNoteHyperRec();

    VarParameter<Integer> LVarOffset42 = new VarParameter(offset);
    VarParameter<Integer> LRefAccess13 = new VarParameter(myRec.startChar);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer,LVarOffset42,LRefAccess13);
    offset = LVarOffset42.Value;
    myRec.startChar = LRefAccess13.Value;
    VarParameter<Integer> LVarOffset43 = new VarParameter(offset);
    VarParameter<Integer> LRefAccess14 = new VarParameter(myRec.stopChar);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer,LVarOffset43,LRefAccess14);
    offset = LVarOffset43.Value;
    myRec.stopChar = LRefAccess14.Value;
    VarParameter<Integer> LVarOffset44 = new VarParameter(offset);
    VarParameter<Integer> LRefAccess15 = new VarParameter(myRec.iIndex);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer,LVarOffset44,LRefAccess15);
    offset = LVarOffset44.Value;
    myRec.iIndex = LRefAccess15.Value;
    VarParameter<Integer> LVarOffset45 = new VarParameter(offset);
    VarParameter<Short> LRefAccess16 = new VarParameter((short)(myRec.hyperType));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset45,LRefAccess16);
    offset = LVarOffset45.Value;
    myRec.hyperType = LRefAccess16.Value;
    VarParameter<Integer> LVarOffset46 = new VarParameter(offset);
    VarParameter<Short> LRefAccess17 = new VarParameter((short)(myRec.iFiller));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset46,LRefAccess17);
    offset = LVarOffset46.Value;
    myRec.iFiller = LRefAccess17.Value;
    VarParameter<Integer> LVarOffset47 = new VarParameter(offset);
    VarParameter<Integer> LRefAccess18 = new VarParameter(myRec.filler);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer,LVarOffset47,LRefAccess18);
    offset = LVarOffset47.Value;
    myRec.filler = LRefAccess18.Value;
    // A cached nonzero size is never overwritten, so every later GetRecordSize call returns this
    // first measurement.
    if (RecordSizes.NewNoteHyperRec == 0)
      RecordSizes.NewNoteHyperRec = offset - baseOffset;
    return myRec;
  }
  public static int GetRecordSize(NewNoteHyperRec myRec)
  {
    // A read pass without a buffer measures and caches the record size.
    if (RecordSizes.NewNoteHyperRec == 0){
       GetFromByteBufferNewNoteHyperRec(null,0);
      }
    return RecordSizes.NewNoteHyperRec;
  }
  public static ByteBuffer GetByteBufferFromNewNoteFormatRec(NewNoteFormatRec myRec)
  {
    ByteBuffer myRecordByteBuffer = (ByteBuffer) ByteBuffer.allocate(__Global.GetRecordSize(myRec));
    int offset = 0;

    VarParameter<Integer> LVarOffset48 = new VarParameter(offset);
    // The whole format record is one fixed block of 32 long ints.
    ByteBufferReaderWriter.SetArrayOfLongIntValue(myRecordByteBuffer,LVarOffset48,32,myRec.filler_0Base);
    offset = LVarOffset48.Value;
    return myRecordByteBuffer;
  }
  public static NewNoteFormatRec GetFromByteBufferNewNoteFormatRec(ByteBuffer myRecordByteBuffer, int baseOffset)
  {
    int[] formatArray = null;
    int offset = baseOffset;
    NewNoteFormatRec myRec = new NewNoteFormatRec();

    VarParameter<Integer> LVarOffset49 = new VarParameter(offset);
    VarParameter<int[]> LRefAccess19 = new VarParameter(formatArray);
    // The read result is checked before filler_0Base is touched. On failure the record keeps its
    // constructor array.
    boolean succeeded=ByteBufferReaderWriter.GetArrayOfLongIntValue(myRecordByteBuffer,LVarOffset49,32,LRefAccess19);
    offset = LVarOffset49.Value;
    formatArray = LRefAccess19.Value;
    if (succeeded)
      myRec.filler_0Base = formatArray.clone();
    if (RecordSizes.NewNoteFormatRec == 0)
      RecordSizes.NewNoteFormatRec = offset - baseOffset;
    return myRec;
  }
  public static int GetRecordSize(NewNoteFormatRec myRec)
  {
    // A read pass without a buffer measures and caches the record size.
    if (RecordSizes.NewNoteFormatRec == 0){
       GetFromByteBufferNewNoteFormatRec(null,0);
      }
    return RecordSizes.NewNoteFormatRec;
  }
  /**
   * Writes the four shorts before the long int. hTheIndex keeps its full width, while the other
   * four are narrowed to 16 bits.
   */
  public static ByteBuffer GetByteBufferFromHyperInfoRec(HyperInfoRec myRec)
  {
    ByteBuffer myRecordByteBuffer = (ByteBuffer) ByteBuffer.allocate(__Global.GetRecordSize(myRec));
    int offset = 0;

    VarParameter<Integer> LVarOffset50 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset50,((short)myRec.hStartChar));
    offset = LVarOffset50.Value;
    VarParameter<Integer> LVarOffset51 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset51,((short)myRec.hStopChar));
    offset = LVarOffset51.Value;
    VarParameter<Integer> LVarOffset52 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset52,((short)myRec.hIndexGroup));
    offset = LVarOffset52.Value;
    VarParameter<Integer> LVarOffset53 = new VarParameter(offset);
    ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer,LVarOffset53,((short)myRec.hNumRange));
    offset = LVarOffset53.Value;
    VarParameter<Integer> LVarOffset54 = new VarParameter(offset);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer,LVarOffset54,myRec.hTheIndex);
    offset = LVarOffset54.Value;
    return myRecordByteBuffer;
  }
  /**
   * Reads the fields in the writer's order and caches the size on the first read.
   */
  public static HyperInfoRec GetFromByteBufferHyperInfoRec(ByteBuffer myRecordByteBuffer, int baseOffset)
  {
    int offset = baseOffset;
    HyperInfoRec myRec = new HyperInfoRec();

    VarParameter<Integer> LVarOffset55 = new VarParameter(offset);
    VarParameter<Short> LRefAccess20 = new VarParameter((short)(myRec.hStartChar));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset55,LRefAccess20);
    offset = LVarOffset55.Value;
    myRec.hStartChar = LRefAccess20.Value;
    VarParameter<Integer> LVarOffset56 = new VarParameter(offset);
    VarParameter<Short> LRefAccess21 = new VarParameter((short)(myRec.hStopChar));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset56,LRefAccess21);
    offset = LVarOffset56.Value;
    myRec.hStopChar = LRefAccess21.Value;
    VarParameter<Integer> LVarOffset57 = new VarParameter(offset);
    VarParameter<Short> LRefAccess22 = new VarParameter((short)(myRec.hIndexGroup));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset57,LRefAccess22);
    offset = LVarOffset57.Value;
    myRec.hIndexGroup = LRefAccess22.Value;
    VarParameter<Integer> LVarOffset58 = new VarParameter(offset);
    VarParameter<Short> LRefAccess23 = new VarParameter((short)(myRec.hNumRange));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset58,LRefAccess23);
    offset = LVarOffset58.Value;
    myRec.hNumRange = LRefAccess23.Value;
    VarParameter<Integer> LVarOffset59 = new VarParameter(offset);
    VarParameter<Integer> LRefAccess24 = new VarParameter(myRec.hTheIndex);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer,LVarOffset59,LRefAccess24);
    offset = LVarOffset59.Value;
    myRec.hTheIndex = LRefAccess24.Value;
    if (RecordSizes.HyperInfoRec == 0)
      RecordSizes.HyperInfoRec = offset - baseOffset;
    return myRec;
  }
  public static int GetRecordSize(HyperInfoRec myRec)
  {
    // A read pass without a buffer measures and caches the record size.
    if (RecordSizes.HyperInfoRec == 0){
       GetFromByteBufferHyperInfoRec(null,0);
      }
    return RecordSizes.HyperInfoRec;
  }
  /**
   * Reads the user notes header: a short, two booleans, then 7 long ints of filler. Its size is
   * cached after the first read of this record.
   */
  public static UserNotesRec GetFromByteBufferUserNotesRec(ByteBuffer myRecordByteBuffer, int baseOffset)
  {
    int[] fillerArray = null;
    int offset = baseOffset;
    UserNotesRec myRec = new UserNotesRec();

    VarParameter<Integer> LVarOffset64 = new VarParameter(offset);
    VarParameter<Short> LRefAccess25 = new VarParameter((short)(myRec.theCorpus));
    ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer,LVarOffset64,LRefAccess25);
    offset = LVarOffset64.Value;
    myRec.theCorpus = LRefAccess25.Value;
    VarParameter<Integer> LVarOffset65 = new VarParameter(offset);
    VarParameter<Boolean> LRefAccess26 = new VarParameter(myRec.useFontTable);
    ByteBufferReaderWriter.GetBooleanValue(myRecordByteBuffer,LVarOffset65,LRefAccess26);
    offset = LVarOffset65.Value;
    myRec.useFontTable = LRefAccess26.Value;
    VarParameter<Integer> LVarOffset66 = new VarParameter(offset);
    VarParameter<Boolean> LRefAccess27 = new VarParameter(myRec.hasTimeStamp);
    ByteBufferReaderWriter.GetBooleanValue(myRecordByteBuffer,LVarOffset66,LRefAccess27);
    offset = LVarOffset66.Value;
    myRec.hasTimeStamp = LRefAccess27.Value;
    VarParameter<Integer> LVarOffset67 = new VarParameter(offset);
    VarParameter<int[]> LRefAccess28 = new VarParameter(fillerArray);
    // The 7 filler values are read even though no other field depends on them, so the offset ends
    // at the true end of the record.
    boolean succeeded=ByteBufferReaderWriter.GetArrayOfLongIntValue(myRecordByteBuffer,LVarOffset67,7,LRefAccess28);
    offset = LVarOffset67.Value;
    fillerArray = LRefAccess28.Value;
    if (succeeded)
      myRec.filler_0Base = fillerArray.clone();
    // As with the other records, only the first read sets the cached size.
    if (RecordSizes.UserNotesRec == 0)
      RecordSizes.UserNotesRec = offset - baseOffset;
    return myRec;
  }
}
