/*
 * Holds the program's settings state and converts settings records between Java objects and
 * settings-file bytes. Most record types have one XferXxx routine that walks the fields in file
 * order for both reading and writing, built on per-field helpers. The GetFromByteBuffer,
 * GetByteBufferFrom and GetRecordSize entry points wrap that routine, and a pass over a null
 * buffer measures a record once and caches its size in RecordSizes. InitVersionInfo fills the
 * module lists from the settings files: names in p001Global, and type and folder data here. Each
 * list must then stay index-aligned with the numbered slots of its file, so the save, reorder and
 * delete routines change the file and the lists together. Around this sit helpers that open, read,
 * write, copy, back up and swap files, read module headers, log module actions and build the lists
 * that UpdateCurrentModulesList returns.
 */
package p030Settings;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.UnsignedShort;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import caltaNex.TRecord;

import elleNo.TTagParseManager;

import galveFen.SettingsManager;

import lanroRo.TByteBuffer;
import lanroRo.TDoubleArray;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import lanroRo.TObjectArray;
import lanroRo.TStrArray;
import lanroRo.TUStrArray;

import zalviVan.TFile;

import zenroVio.AcArrayList;
import zenroVio.Point;
import zenroVio.RGBColor;
import zenroVio.Rect;

/**
 * The settings unit: the settings-file singletons, the program defaults, the installed module
 * lists, the byte-buffer codecs of every settings record, the module header reader and the
 * routines that keep the module lists and their settings files in step.
 */
public class __Global {
    //==============================================================================================
    // Settings files, defaults and folders
    //==============================================================================================
    public static TTextSettingsFile gTextSettingsFile;
    /**
     * Tools settings file. InitVersionInfo reads the tool list from it through data types 1, 102,
     * 105 and 2, and SaveToolsSettings adds or updates tool slots in it.
     */
    public static TToolsSettingsFile gToolsSettingsFile;
    public static TParallelsSettingsFile gParallelsSettingsFile;
    /**
     * Has the same class as the tools file but holds the user tools. When it is still null,
     * InitVersionInfo creates it and opens it in gUserPreferencesFolder.
     */
    public static TToolsSettingsFile gUserToolsSettingsFile;
    /**
     * When it is still null, InitVersionInfo creates it in gUserPreferencesFolder. Its names come
     * from data type 201 and it has no VersionTypeRec list.
     */
    public static TUserNotesSettingsFile gUserNotesSettingsFile;
    /**
     * Main settings file. SaveDefaults writes gDefault into it as data type 10 and gExtraDefault
     * as data type 11.
     */
    public static TAccordanceSettingsFile gAccordanceSettingsFile;
    /**
     * Syntax database settings. The item count is at data type 1, the list names at data type 176
     * and the full SyntaxDefaultRec slots at data type 175.
     */
    public static TSyntaxSettingsFile gSyntaxSettingsFile;

    /**
     * Program defaults held in memory. SaveDefaults writes each of these two back only when it is
     * not null, and GetDefaultSyntax reads the chosen Hebrew syntax database from gExtraDefault.
     */
    public static DefaultRec gDefault;
    public static ExtraDefaultRec gExtraDefault;
    /**
     * Built once during class initialisation, so the night-mode colours exist before any settings
     * file is read.
     */
    public static NightModeColorsRec gNightModeColors = GetDefaultNightModeColors();

    /**
     * Folder where InitVersionInfo opens the user tools and user notes settings files. When it is
     * null those files stay unopened and their lists come out empty.
     */
    public static TFile gUserPreferencesFolder;
    /**
     * Base folder that UpdateCurrentModulesList searches for specific types 20 and 21.
     */
    public static TFile gUserFilesParentFolder;
    public static TFile gUserNotesFolder;
    public static TFile gUserToolsFolder;
    /**
     * Base folder that UpdateCurrentModulesList searches for specific type 14.
     */
    public static TFile gHighlightsFolder;

    public static TTagParseManager gTagParseManager;

    //==============================================================================================
    // Installed modules. Each list runs in step with its name list (p001Global.gVersions, gHelps,
    // gParallel, gUserModules; gUserNotes here), index for index.
    //==============================================================================================
    public static AcArrayList<VersionTypeRec> gVersionInfo;
    /**
     * One VersionTypeRec per listed tool, at the same 0-based index as its name in gHelps and as
     * its settings slot number minus one.
     */
    public static AcArrayList<VersionTypeRec> gHelpsInfo;
    public static AcArrayList<VersionTypeRec> gParallelInfo;
    public static AcArrayList<VersionTypeRec> gUserModuleInfo;
    /**
     * One FolderRec per listed text. An item whose folder record cannot be read gets the top-level
     * default from GetDefaultFolderInfo, so the list keeps the same length as the names.
     */
    public static AcArrayList<FolderRec> gVersionFolders;
    public static AcArrayList<FolderRec> gToolFolders;
    public static AcArrayList<FolderRec> gParallelFolders;
    public static AcArrayList<FolderRec> gUserToolFolders;
    public static AcArrayList<FolderRec> gUserNoteFolders;
    /**
     * User note names as raw str[31] bytes. There is no VersionTypeRec list for user notes, only
     * names and folders.
     */
    public static AcArrayList<byte[]> gUserNotes;
    /**
     * Names of the syntax databases in slot order. InitVersionInfo reads them from data type 176,
     * and SaveSettingsForNewSyntaxFile appends each database it finds to be new.
     */
    public static TStrArray gSyntaxMorphTextNames;
    public static TStrArray gMainSyntaxMorphTextNames;

    /** Search range names (str[31]), their definitions (str[255]) and the context names. */
    public static AcArrayList<byte[]> gRangeNames;
    public static AcArrayList<byte[]> gRangeDefs;
    public static AcArrayList<byte[]> gContexts;

    /** Module action logs; nil until a log is opened, and every writer then does nothing. */
    public static TLogFile gModuleLogFile;
    public static TLogFile gMainModuleLogFile;

    /**
     * Night-mode colours: light text on a dark pane, all as custom colours (text colour 21 and
     * pane colour 10 are the custom entries of their lists).
     */
    static NightModeColorsRec GetDefaultNightModeColors() {
        // The colour indices below pick the custom entries, so the RGB values set after them are
        // what a night-mode pane shows.
        NightModeColorsRec nightColors = new NightModeColorsRec();
        nightColors.fTextColor = 21;
        nightColors.fPaneColor = 10;
        nightColors.fRefColor = 21;
        nightColors.fHyperColor = 21;
        nightColors.fHitsColor = 21;
        // Components are given as 16-bit values and MakeRGBColor narrows each one to a short.
        nightColors.fCustomTextColor = MakeRGBColor(0xDDDD, 0xDDDD, 0xDDDD);
        nightColors.fCustomPaneColor = MakeRGBColor(0x1E1E, 0x1E1E, 0x1E1E);
        nightColors.fCustomRefColor = MakeRGBColor(0x8888, 0xBBBB, 0xFFFF);
        nightColors.fCustomHyperColor = MakeRGBColor(0x8888, 0xBBBB, 0xFFFF);
        nightColors.fCustomHitsColor = MakeRGBColor(0xFFFF, 0xCCCC, 0x4444);
        return nightColors;
    }

    /**
     * Each int is cast to a short, which keeps its low 16 bits. 0xFFFF becomes -1 and 0x8888
     * becomes -30584, the same bit patterns that the 2-byte colour codecs write.
     */
    static RGBColor MakeRGBColor(int red, int green, int blue) {
        RGBColor aColor = new RGBColor();
        aColor.red = (short) red;
        aColor.green = (short) green;
        aColor.blue = (short) blue;
        return aColor;
    }

    //==============================================================================================
    // Field codecs on a TByteBuffer. Each reads or writes one field at offset and moves offset past
    // it, also when the buffer is nil (which measures a record). A Get returns false and leaves the
    // value as it was when the buffer is nil or too short. doEndian selects little-endian.
    //==============================================================================================
    static boolean FitsInBuffer(TByteBuffer myRecordByteBuffer, int offset, int numBytes) {
        // A field fits only when it lies wholly inside Count() bytes. With Count() 10 and offset
        // 8, a 2-byte field ends at 10 ≤ 10 and fits, while a 4-byte field would end at 12 and
        // does not. A null buffer, a missing array or a negative offset never fits, so every Get
        // below reports failure in those cases instead of reading.
        return (myRecordByteBuffer != null) && (myRecordByteBuffer.fArray != null) && (offset >= 0) && (offset + numBytes <= myRecordByteBuffer.Count());
    }

    /**
     * Reads a signed 2-byte value in the byte order that doEndian selects. On failure the caller's
     * value is left as it was.
     */
    public static boolean GetIntValueOK(TByteBuffer myRecordByteBuffer, boolean doEndian, @ValueTypeParameter VarParameter<Short> value, @ValueTypeParameter VarParameter<Integer> offset) {
        boolean isOK = FitsInBuffer(myRecordByteBuffer, offset.Value, 2);
        if (isOK)
            value.Value = myRecordByteBuffer.GetInt(offset.Value, doEndian);
        // The offset moves even after a failed read, so a caller reading several fields in a row
        // keeps each later field at its place and can check the results afterwards.
        offset.Value += 2;
        return isOK;
    }

    /**
     * Nothing is written when the buffer is null. Otherwise there is no fit check here, and the
     * write is left to TByteBuffer.PutInt.
     */
    public static void SetIntValue(TByteBuffer myRecordByteBuffer, short value, boolean doEndian, @ValueTypeParameter VarParameter<Integer> offset) {
        if (myRecordByteBuffer != null)
            myRecordByteBuffer.PutInt(offset.Value, value, doEndian);
        offset.Value += 2;
    }

    /**
     * Same 2-byte field as GetIntValueOK, but the value comes back boxed as UnsignedShort. A
     * stored 0xFFFF is therefore taken as unsigned rather than as -1.
     */
    public static boolean GetUInt16ValueOK(TByteBuffer myRecordByteBuffer, boolean doEndian, @ValueTypeParameter VarParameter<UnsignedShort> value, @ValueTypeParameter VarParameter<Integer> offset) {
        boolean isOK = FitsInBuffer(myRecordByteBuffer, offset.Value, 2);
        if (isOK)
            value.Value = UnsignedShort.valueOf(myRecordByteBuffer.GetUInt16(offset.Value, doEndian));
        offset.Value += 2;
        return isOK;
    }

    /**
     * Takes the value as a short. To write 65535, pass (short) -1, which has the same bit pattern.
     */
    public static void SetUInt16Value(TByteBuffer myRecordByteBuffer, short value, boolean doEndian, @ValueTypeParameter VarParameter<Integer> offset) {
        if (myRecordByteBuffer != null)
            myRecordByteBuffer.PutUInt16(offset.Value, value, doEndian);
        offset.Value += 2;
    }

    /**
     * 4-byte signed field. On failure the caller's value is left as it was, and the offset still
     * moves past the four bytes.
     */
    public static boolean GetLongIntValueOK(TByteBuffer myRecordByteBuffer, boolean doEndian, @ValueTypeParameter VarParameter<Integer> value, @ValueTypeParameter VarParameter<Integer> offset) {
        boolean isOK = FitsInBuffer(myRecordByteBuffer, offset.Value, 4);
        if (isOK)
            value.Value = myRecordByteBuffer.GetLongInt(offset.Value, doEndian);
        offset.Value += 4;
        return isOK;
    }

    public static void SetLongIntValue(TByteBuffer myRecordByteBuffer, int value, boolean doEndian, @ValueTypeParameter VarParameter<Integer> offset) {
        if (myRecordByteBuffer != null)
            myRecordByteBuffer.PutLongInt(offset.Value, value, doEndian);
        offset.Value += 4;
    }

    /**
     * 8-byte double in the selected byte order. All eight bytes must fit before anything is read.
     */
    public static boolean GetDoubleValueOK(TByteBuffer myRecordByteBuffer, boolean doEndian, @ValueTypeParameter VarParameter<Double> value, @ValueTypeParameter VarParameter<Integer> offset) {
        boolean isOK = FitsInBuffer(myRecordByteBuffer, offset.Value, 8);
        if (isOK)
            value.Value = myRecordByteBuffer.GetDouble(offset.Value, doEndian);
        offset.Value += 8;
        return isOK;
    }

    public static void SetDoubleValue(TByteBuffer myRecordByteBuffer, double value, boolean doEndian, @ValueTypeParameter VarParameter<Integer> offset) {
        if (myRecordByteBuffer != null)
            myRecordByteBuffer.PutDouble(offset.Value, value, doEndian);
        offset.Value += 8;
    }

    /** One byte, non-zero for true. */
    public static boolean GetBooleanValueOK(TByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Boolean> value, @ValueTypeParameter VarParameter<Integer> offset) {
        // Any non-zero byte reads as true, so a stored 1 and a stored 255 both give true.
        // SetBooleanValue writes only 1 or 0.
        boolean isOK = FitsInBuffer(myRecordByteBuffer, offset.Value, 1);
        if (isOK)
            value.Value = myRecordByteBuffer.GetByte(offset.Value) != 0;
        offset.Value += 1;
        return isOK;
    }

    public static void SetBooleanValue(TByteBuffer myRecordByteBuffer, boolean value, @ValueTypeParameter VarParameter<Integer> offset) {
        if (myRecordByteBuffer != null)
            myRecordByteBuffer.PutByte(offset.Value, (byte) (value ? 1 : 0));
        offset.Value += 1;
    }

    /**
     * The byte comes back as UnsignedByte, so a stored 0xFF is 255 here, not -1.
     */
    public static boolean GetByteValueOK(TByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<UnsignedByte> value, @ValueTypeParameter VarParameter<Integer> offset) {
        boolean isOK = FitsInBuffer(myRecordByteBuffer, offset.Value, 1);
        if (isOK)
            value.Value = UnsignedByte.valueOf(myRecordByteBuffer.GetByte(offset.Value));
        offset.Value += 1;
        return isOK;
    }

    public static void SetByteValue(TByteBuffer myRecordByteBuffer, byte value, @ValueTypeParameter VarParameter<Integer> offset) {
        if (myRecordByteBuffer != null)
            myRecordByteBuffer.PutByte(offset.Value, value);
        offset.Value += 1;
    }

    /** Three 2-byte components: red, green, blue. */
    public static boolean GetRGBColorValueOK(TByteBuffer myRecordByteBuffer, boolean doEndian, @ValueTypeParameter VarParameter<RGBColor> value, @ValueTypeParameter VarParameter<Integer> offset) {
        // All six bytes must fit before anything is read, so a colour is never half read. On
        // failure value keeps the caller's colour object.
        boolean isOK = FitsInBuffer(myRecordByteBuffer, offset.Value, 6);
        if (isOK) {
            // A new RGBColor is made only on success, so the caller's colour object is not changed
            // in place.
            RGBColor aColor = new RGBColor();
            aColor.red = myRecordByteBuffer.GetInt(offset.Value, doEndian);
            aColor.green = myRecordByteBuffer.GetInt(offset.Value + 2, doEndian);
            aColor.blue = myRecordByteBuffer.GetInt(offset.Value + 4, doEndian);
            value.Value = aColor;
        }
        offset.Value += 6;
        return isOK;
    }

    public static void SetRGBColorValue(TByteBuffer myRecordByteBuffer, RGBColor value, boolean doEndian, @ValueTypeParameter VarParameter<Integer> offset) {
        // A null colour writes nothing but still moves the offset by six bytes, which leaves the
        // bytes that were there unchanged.
        if ((myRecordByteBuffer != null) && (value != null)) {
            myRecordByteBuffer.PutInt(offset.Value, value.red, doEndian);
            myRecordByteBuffer.PutInt(offset.Value + 2, value.green, doEndian);
            myRecordByteBuffer.PutInt(offset.Value + 4, value.blue, doEndian);
        }
        offset.Value += 6;
    }

    /**
     * A Pascal string field of fieldSize bytes: a length byte and at most fieldSize - 1
     * characters.
     */
    public static boolean GetStrValueOK$SN29p010TargetUtility$TByteBufferN17java$lang$IntegerN34RemObjects$Elements$System$LongIntBN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN17java$lang$IntegerN34RemObjects$Elements$System$LongInt(TByteBuffer myRecordByteBuffer, int fieldSize, VarParameter<String> value, @ValueTypeParameter VarParameter<Integer> offset) {
        // fieldSize counts the length byte. For a str[31] field pass 32, and the text comes back
        // limited to 31 characters.
        boolean isOK = FitsInBuffer(myRecordByteBuffer, offset.Value, fieldSize);
        if (isOK)
            value.Value = zenroVio.__Global.StrXXTypeToString(myRecordByteBuffer.GetStr(offset.Value, fieldSize), fieldSize - 1);
        offset.Value += fieldSize;
        return isOK;
    }

    public static void SetStrValue(TByteBuffer myRecordByteBuffer, String value, int fieldSize, @ValueTypeParameter VarParameter<Integer> offset) {
        if (myRecordByteBuffer != null) {
            // A null value is written as an empty string. StrToStrXX builds the Pascal bytes for
            // at most fieldSize - 1 characters.
            byte[] theStr = zenroVio.__Global.StrToStrXX((value != null ? value : ""), fieldSize - 1);
            // Exactly fieldSize bytes of the built string are copied, so the whole field is
            // overwritten, including the unused tail after the text.
            for (int i = 0; i < fieldSize; i++)
                myRecordByteBuffer.PutByte(offset.Value + i, theStr[i]);
        }
        offset.Value += fieldSize;
    }

    //==============================================================================================
    // Field transfer on a ByteBuffer, for the settings records. One routine per record moves every
    // field in file order, reading (put false) or writing (put true), so both directions always
    // agree. A nil buffer moves the offset only, which gives the record size.
    //==============================================================================================
    static short XferI16(ByteBuffer bb, VarParameter<Integer> off, boolean put, short value) {
        // With put, the value is written and handed back unchanged, so the record field keeps its
        // own value.
        if (put) {
            ByteBufferReaderWriter.SetIntValue(bb, off, value);
            return value;
        }
        // The read starts from the incoming value, so a field that the buffer cannot supply keeps
        // what the record held, which is its default during a measuring pass.
        VarParameter<Short> v = new VarParameter<>(value);
        // If the read reports failure, the offset is moved here by the field's two bytes. Later
        // fields then stay in place, and a null-buffer pass still adds up to the record size.
        if (!ByteBufferReaderWriter.GetIntValue(bb, off, v))
            off.Value += 2;
        return v.Value;
    }

    /**
     * As XferI16, for a 4-byte signed field. A failed read moves the offset by four bytes and
     * keeps the incoming value.
     */
    static int XferI32(ByteBuffer bb, VarParameter<Integer> off, boolean put, int value) {
        if (put) {
            ByteBufferReaderWriter.SetLongIntValue(bb, off, value);
            return value;
        }
        VarParameter<Integer> v = new VarParameter<>(value);
        if (!ByteBufferReaderWriter.GetLongIntValue(bb, off, v))
            off.Value += 4;
        return v.Value;
    }

    /**
     * As XferI16, for one byte. The value is read through UnsignedByte and returned as a signed
     * byte, so a stored 200 comes back as (byte) -56 with the same bit pattern.
     */
    static byte XferByte(ByteBuffer bb, VarParameter<Integer> off, boolean put, byte value) {
        if (put) {
            ByteBufferReaderWriter.SetByteValue(bb, off, value);
            return value;
        }
        VarParameter<UnsignedByte> v = new VarParameter<>(UnsignedByte.valueOf(value));
        if (!ByteBufferReaderWriter.GetByteValue(bb, off, v))
            off.Value += 1;
        return v.Value.byteValue();
    }

    /**
     * One byte: a failed read keeps the incoming flag and moves the offset by one byte.
     */
    static boolean XferBool(ByteBuffer bb, VarParameter<Integer> off, boolean put, boolean value) {
        if (put) {
            ByteBufferReaderWriter.SetBooleanValue(bb, off, value);
            return value;
        }
        VarParameter<Boolean> v = new VarParameter<>(value);
        if (!ByteBufferReaderWriter.GetBooleanValue(bb, off, v))
            off.Value += 1;
        return v.Value;
    }

    /**
     * A 4-byte float. A failed read keeps the incoming value and moves the offset by four bytes.
     */
    static float XferSingle(ByteBuffer bb, VarParameter<Integer> off, boolean put, float value) {
        if (put) {
            ByteBufferReaderWriter.SetSingleValue(bb, off, value);
            return value;
        }
        VarParameter<Float> v = new VarParameter<>(value);
        if (!ByteBufferReaderWriter.GetSingleValue(bb, off, v))
            off.Value += 4;
        return v.Value;
    }

    /**
     * An 8-byte double. A failed read keeps the incoming value and moves the offset by eight
     * bytes.
     */
    static double XferDouble(ByteBuffer bb, VarParameter<Integer> off, boolean put, double value) {
        if (put) {
            ByteBufferReaderWriter.SetDoubleValue(bb, off, value);
            return value;
        }
        VarParameter<Double> v = new VarParameter<>(value);
        if (!ByteBufferReaderWriter.GetDoubleValue(bb, off, v))
            off.Value += 8;
        return v.Value;
    }

    static Point XferPoint(ByteBuffer bb, VarParameter<Integer> off, boolean put, Point value) {
        if (put) {
            // A null Point is written as a new empty Point, but the null itself is handed back, so
            // the record does not change.
            ByteBufferReaderWriter.SetPointValue(bb, off, (value != null ? value : new Point()));
            return value;
        }
        // Unlike the number fields, a read starts from a new Point rather than the record's old
        // one. A failed read therefore yields an empty Point, and the offset moves by the Point's
        // four bytes.
        VarParameter<Point> v = new VarParameter<>(new Point());
        if (!ByteBufferReaderWriter.GetPointValue(bb, off, v))
            off.Value += 4;
        return v.Value;
    }

    /**
     * As XferPoint, for a Rect of GetRecordSize(Rect) = 8 bytes. A failed read gives a new, empty
     * Rect.
     */
    static Rect XferRect(ByteBuffer bb, VarParameter<Integer> off, boolean put, Rect value) {
        if (put) {
            ByteBufferReaderWriter.SetRectValue(bb, off, (value != null ? value : new Rect()));
            return value;
        }
        VarParameter<Rect> v = new VarParameter<>(new Rect());
        if (!ByteBufferReaderWriter.GetRectValue(bb, off, v))
            off.Value += GetRecordSize(v.Value);
        return v.Value;
    }

    /**
     * As XferPoint, for a colour of GetRecordSize(RGBColor) = 6 bytes. A failed read gives a new
     * default RGBColor, not the record's earlier colour.
     */
    static RGBColor XferRGB(ByteBuffer bb, VarParameter<Integer> off, boolean put, RGBColor value) {
        if (put) {
            ByteBufferReaderWriter.SetRGBColorValue(bb, off, (value != null ? value : new RGBColor()));
            return value;
        }
        VarParameter<RGBColor> v = new VarParameter<>(new RGBColor());
        if (!ByteBufferReaderWriter.GetRGBColorValue(bb, off, v))
            off.Value += GetRecordSize(v.Value);
        return v.Value;
    }

    /** A Pascal str[maxLen]: maxLen + 1 bytes. A shorter array is written padded with zeros. */
    static byte[] XferStr(ByteBuffer bb, VarParameter<Integer> off, boolean put, byte[] value, int maxLen) {
        // fieldSize is the stored size of the string, length byte included, so a str[31] field
        // takes 32 bytes and a str[255] field takes 256.
        int fieldSize = jalreTor.__Global.SizeOfStr(maxLen);
        if (put) {
            byte[] theStr = new byte[fieldSize];
            // A longer array is cut to fieldSize, so a 40-byte array in a str[31] field writes
            // only its first 32 bytes.
            if (value != null)
                System.arraycopy(value, 0, theStr, 0, Math.min(value.length, fieldSize));
            ByteBufferReaderWriter.SetArrayOfByteValue(bb, off, fieldSize, theStr);
            return value;
        }
        // A failed read keeps the incoming array. When there was none, the caller gets fieldSize
        // zero bytes, whose length byte 0 reads as an empty string.
        VarParameter<byte[]> v = new VarParameter<>(value);
        if (!ByteBufferReaderWriter.GetArrayOfByteValue(bb, off, fieldSize, v))
            off.Value += fieldSize;
        return (v.Value != null ? v.Value : new byte[fieldSize]);
    }

    /**
     * Writes exactly count values, padding a short array with zeros and cutting a long one. The
     * field therefore always takes count × 4 bytes, for example 120 bytes for 30 values.
     */
    static int[] XferI32Arr(ByteBuffer bb, VarParameter<Integer> off, boolean put, int[] value, int count) {
        if (put) {
            int[] theArray = new int[count];
            if (value != null)
                System.arraycopy(value, 0, theArray, 0, Math.min(value.length, count));
            ByteBufferReaderWriter.SetArrayOfLongIntValue(bb, off, count, theArray);
            return value;
        }
        // A read that cannot fill the field keeps the incoming array. When there is none, the
        // caller gets count zeros, so the record never holds a null array after reading.
        VarParameter<int[]> v = new VarParameter<>(value);
        if (!ByteBufferReaderWriter.GetArrayOfLongIntValue(bb, off, count, v))
            off.Value += count * 4;
        return (v.Value != null ? v.Value : new int[count]);
    }

    /**
     * As XferI32Arr with 2-byte values, so the field takes count × 2 bytes, for example 40 bytes
     * for 20 tag slots.
     */
    static short[] XferI16Arr(ByteBuffer bb, VarParameter<Integer> off, boolean put, short[] value, int count) {
        if (put) {
            short[] theArray = new short[count];
            if (value != null)
                System.arraycopy(value, 0, theArray, 0, Math.min(value.length, count));
            ByteBufferReaderWriter.SetArrayOfIntValue(bb, off, count, theArray);
            return value;
        }
        VarParameter<short[]> v = new VarParameter<>(value);
        if (!ByteBufferReaderWriter.GetArrayOfIntValue(bb, off, count, v))
            off.Value += count * 2;
        return (v.Value != null ? v.Value : new short[count]);
    }

    /**
     * As XferI32Arr with one byte per flag, so sixteen flags take sixteen bytes.
     */
    static boolean[] XferBoolArr(ByteBuffer bb, VarParameter<Integer> off, boolean put, boolean[] value, int count) {
        if (put) {
            boolean[] theArray = new boolean[count];
            if (value != null)
                System.arraycopy(value, 0, theArray, 0, Math.min(value.length, count));
            ByteBufferReaderWriter.SetArrayOfBooleanValue(bb, off, count, theArray);
            return value;
        }
        VarParameter<boolean[]> v = new VarParameter<>(value);
        if (!ByteBufferReaderWriter.GetArrayOfBooleanValue(bb, off, count, v))
            off.Value += count;
        return (v.Value != null ? v.Value : new boolean[count]);
    }

    /**
     * A table of rows × count long ints, written row after row. Eight rows of 30 values take 960
     * bytes.
     */
    static int[][] XferI32Arr2(ByteBuffer bb, VarParameter<Integer> off, boolean put, int[][] value, int rows, int count) {
        int[][] theArray = (value != null ? value : new int[rows][]);
        // On reading, an incoming table with too few rows is replaced by a new one. Its rows are
        // then read through XferI32Arr, so a row the buffer cannot supply comes back as count
        // zeros.
        if (!put && (theArray.length < rows))
            theArray = new int[rows][];
        // On writing, a missing table or missing rows are written as zeros. The caller's table is
        // handed back as it was, so a null table stays null.
        for (int i = 0; i < rows; i++)
            theArray[i] = XferI32Arr(bb, off, put, (i < theArray.length ? theArray[i] : null), count);
        return (put ? value : theArray);
    }

    /**
     * Fixed sizes that are not cached. Four 2-byte coordinates make a Rect 8 bytes, and three
     * 2-byte components make a colour 6 bytes.
     */
    public static int GetRecordSize(Rect myRec) {
        return 8;
    }

    public static int GetRecordSize(RGBColor myRec) {
        return 6;
    }

    /**
     * The buffer keeps ByteBuffer's default big-endian order whatever a file uses. The absolute
     * puts leave its position at 0.
     */
    public static ByteBuffer GetByteBufferFromRGBColor(RGBColor myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        myRecordByteBuffer.putShort(0, myRec.red);
        myRecordByteBuffer.putShort(2, myRec.green);
        myRecordByteBuffer.putShort(4, myRec.blue);
        return myRecordByteBuffer;
    }

    /**
     * Reads three shorts at baseOffset, baseOffset + 2 and baseOffset + 4 in the buffer's current
     * byte order. The buffer's position is not used or moved.
     */
    public static RGBColor GetFromByteBufferRGBColor(ByteBuffer myRecordByteBuffer, Integer baseOffset) {
        RGBColor myRec = new RGBColor();
        myRec.red = myRecordByteBuffer.getShort(baseOffset);
        myRec.green = myRecordByteBuffer.getShort(baseOffset + 2);
        myRec.blue = myRecordByteBuffer.getShort(baseOffset + 4);
        return myRec;
    }

    /** Bytes taken by a two-dimensional table, as written by jalreTor.ToByteBuffer. */
    public static int GetArraySize(byte[][] theArray) {
        // Assumes at least one row and that every row is as long as the first. The eight map layer
        // names of 32 bytes each give 256.
        return theArray.length * theArray[0].length;
    }

    public static int GetArraySize(int[] theArray) {
        // Four bytes per long int, so 30 values take 120 bytes.
        return theArray.length * 4;
    }

    /**
     * A TByteBuffer holding the record as its own SetToByteBuffer writes it.
     */
    public static TByteBuffer CreateByteBufferWithRec(TRecord theRec, boolean doEndian) {
        TByteBuffer aByteBuff = new TByteBuffer();
        // The buffer is sized by the record's own SizeOfRec before the record writes itself from
        // offset 0, so the record's size and its writer must agree.
        aByteBuff.ITByteBuffer(theRec.SizeOfRec());
        theRec.SetToByteBuffer(aByteBuff, new VarParameter<>(0), doEndian);
        return aByteBuff;
    }

    //==============================================================================================
    // Record codecs: XferXxx moves the fields; GetFromByteBufferXxx, GetByteBufferFromXxx and
    // GetRecordSize(Xxx) are the entry points. Record sizes are cached in RecordSizes.
    //==============================================================================================
    static VersionInfoRec XferVersionInfoRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, VersionInfoRec r) {
        // A null record is created first. A read pass therefore builds a new record, and a
        // null-buffer pass has a record to walk.
        if (r == null)
            r = new VersionInfoRec();
        // Fields in file order: name 32, corpus 2, language 2, flags 4, display 2 and class 2,
        // which is 44 bytes in all.
        r.fDocName = XferStr(bb, off, put, r.fDocName, 31);
        r.fCorpus = XferI16(bb, off, put, r.fCorpus);
        r.fLang = XferI16(bb, off, put, r.fLang);
        r.fFlags = XferI32(bb, off, put, r.fFlags);
        r.fDisplay = XferI16(bb, off, put, r.fDisplay);
        r.fDocClass = XferI16(bb, off, put, r.fDocClass);
        return r;
    }

    /**
     * The transfer starts at baseOffset, so the record can sit anywhere inside a larger buffer, as
     * the TextHeader after it does in a module header.
     */
    public static VersionInfoRec GetFromByteBufferVersionInfoRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        VersionInfoRec myRec = XferVersionInfoRec(myRecordByteBuffer, offset, false, null);
        // The number of bytes the transfer advanced is cached as the record's size the first time.
        // A null buffer makes every read fail, so such a call learns the size and returns a record
        // with its defaults.
        if (RecordSizes.VersionInfoRec == 0)
            RecordSizes.VersionInfoRec = offset.Value - baseOffset;
        return myRec;
    }

    public static ByteBuffer GetByteBufferFromVersionInfoRec(VersionInfoRec myRec) {
        // Allocates exactly the measured size, so the writer and the measuring reader must walk
        // the same fields. No byte order is set on the new buffer.
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        XferVersionInfoRec(myRecordByteBuffer, new VarParameter<>(0), true, myRec);
        return myRecordByteBuffer;
    }

    /**
     * The argument is never read. Only its static type picks this overload, which is why callers
     * may pass a null variable declared with the right type.
     */
    public static int GetRecordSize(VersionInfoRec myRec) {
        if (RecordSizes.VersionInfoRec == 0)
            GetFromByteBufferVersionInfoRec(null, 0);
        return RecordSizes.VersionInfoRec;
    }

    /**
     * The VersionInfoRec fields after the name, in the same order: 2 + 2 + 4 + 2 + 2 = 12 bytes.
     */
    static VersionTypeRec XferVersionTypeRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, VersionTypeRec r) {
        if (r == null)
            r = new VersionTypeRec();
        r.fVCorpus = XferI16(bb, off, put, r.fVCorpus);
        r.fVLang = XferI16(bb, off, put, r.fVLang);
        r.fVFlags = XferI32(bb, off, put, r.fVFlags);
        r.fVDisplay = XferI16(bb, off, put, r.fVDisplay);
        r.fVDocClass = XferI16(bb, off, put, r.fVDocClass);
        return r;
    }

    public static VersionTypeRec GetFromByteBufferVersionTypeRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        VersionTypeRec myRec = XferVersionTypeRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.VersionTypeRec == 0)
            RecordSizes.VersionTypeRec = offset.Value - baseOffset;
        return myRec;
    }

    public static ByteBuffer GetByteBufferFromVersionTypeRec(VersionTypeRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        XferVersionTypeRec(myRecordByteBuffer, new VarParameter<>(0), true, myRec);
        return myRecordByteBuffer;
    }

    public static int GetRecordSize(VersionTypeRec myRec) {
        if (RecordSizes.VersionTypeRec == 0)
            GetFromByteBufferVersionTypeRec(null, 0);
        return RecordSizes.VersionTypeRec;
    }

    /**
     * Level 2 bytes and two flags of 1 byte each, which makes 4 bytes.
     */
    static FolderRec XferFolderRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, FolderRec r) {
        if (r == null)
            r = new FolderRec();
        r.level = XferI16(bb, off, put, r.level);
        r.isFolder = XferBool(bb, off, put, r.isFolder);
        r.isDivider = XferBool(bb, off, put, r.isDivider);
        return r;
    }

    public static FolderRec GetFromByteBufferFolderRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        FolderRec myRec = XferFolderRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.FolderRec == 0)
            RecordSizes.FolderRec = offset.Value - baseOffset;
        return myRec;
    }

    public static ByteBuffer GetByteBufferFromFolderRec(FolderRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        XferFolderRec(myRecordByteBuffer, new VarParameter<>(0), true, myRec);
        return myRecordByteBuffer;
    }

    public static int GetRecordSize(FolderRec myRec) {
        if (RecordSizes.FolderRec == 0)
            GetFromByteBufferFolderRec(null, 0);
        return RecordSizes.FolderRec;
    }

    /**
     * Name 32, description 256, two 2-byte numbers and a 16-byte version text, which makes 308
     * bytes. It is only ever read here, as the part of a module header after the VersionInfoRec.
     */
    static TextHeader XferTextHeader(ByteBuffer bb, VarParameter<Integer> off, boolean put, TextHeader r) {
        if (r == null)
            r = new TextHeader();
        r.morphTextName = XferStr(bb, off, put, r.morphTextName, 31);
        r.syntaxDescription = XferStr(bb, off, put, r.syntaxDescription, 255);
        r.minimumVersion = XferI16(bb, off, put, r.minimumVersion);
        r.hebrewDatabase = XferI16(bb, off, put, r.hebrewDatabase);
        r.moduleVersion = XferStr(bb, off, put, r.moduleVersion, 15);
        return r;
    }

    public static TextHeader GetFromByteBufferTextHeader(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        TextHeader myRec = XferTextHeader(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.TextHeader == 0)
            RecordSizes.TextHeader = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(TextHeader myRec) {
        if (RecordSizes.TextHeader == 0)
            GetFromByteBufferTextHeader(null, 0);
        return RecordSizes.TextHeader;
    }

    /**
     * Fields are packed with no padding between them. Two names of 32 bytes, ten shorts (20
     * bytes), two style bytes, seven flags and four 6-byte colours make 117 bytes.
     */
    static VerseDisplayRec XferVerseDisplayRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, VerseDisplayRec r) {
        if (r == null)
            r = new VerseDisplayRec();
        r.fFontName = XferStr(bb, off, put, r.fFontName, 31);
        r.fRefFontName = XferStr(bb, off, put, r.fRefFontName, 31);
        r.fPercentLeading = XferI16(bb, off, put, r.fPercentLeading);
        r.fFontSize = XferI16(bb, off, put, r.fFontSize);
        r.fRefFontSize = XferI16(bb, off, put, r.fRefFontSize);
        r.fTextColor = XferI16(bb, off, put, r.fTextColor);
        r.fPaneColor = XferI16(bb, off, put, r.fPaneColor);
        r.fRefColor = XferI16(bb, off, put, r.fRefColor);
        r.fHitsColor = XferI16(bb, off, put, r.fHitsColor);
        r.fVerseDisplay = XferI16(bb, off, put, r.fVerseDisplay);
        r.fRefDisplay = XferI16(bb, off, put, r.fRefDisplay);
        r.fRefSuperScriptOffset = XferI16(bb, off, put, r.fRefSuperScriptOffset);
        r.fRefStyle = XferByte(bb, off, put, r.fRefStyle);
        r.fHitsStyle = XferByte(bb, off, put, r.fHitsStyle);
        r.fUseNativeBookName = XferBool(bb, off, put, r.fUseNativeBookName);
        r.fHideWordHilite = XferBool(bb, off, put, r.fHideWordHilite);
        r.fHideVerseHilite = XferBool(bb, off, put, r.fHideVerseHilite);
        r.fHideRedLetter = XferBool(bb, off, put, r.fHideRedLetter);
        r.fDisablePoetry = XferBool(bb, off, put, r.fDisablePoetry);
        r.fRemoveGkHebSpaces = XferBool(bb, off, put, r.fRemoveGkHebSpaces);
        r.fSuppressSuperscripts = XferBool(bb, off, put, r.fSuppressSuperscripts);
        r.fCustomTextColor = XferRGB(bb, off, put, r.fCustomTextColor);
        r.fCustomPaneColor = XferRGB(bb, off, put, r.fCustomPaneColor);
        r.fCustomRefColor = XferRGB(bb, off, put, r.fCustomRefColor);
        r.fCustomHitsColor = XferRGB(bb, off, put, r.fCustomHitsColor);
        return r;
    }

    public static VerseDisplayRec GetFromByteBufferVerseDisplayRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        VerseDisplayRec myRec = XferVerseDisplayRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.VerseDisplayRec == 0)
            RecordSizes.VerseDisplayRec = offset.Value - baseOffset;
        return myRec;
    }

    public static ByteBuffer GetByteBufferFromVerseDisplayRec(VerseDisplayRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        XferVerseDisplayRec(myRecordByteBuffer, new VarParameter<>(0), true, myRec);
        return myRecordByteBuffer;
    }

    public static int GetRecordSize(VerseDisplayRec myRec) {
        if (RecordSizes.VerseDisplayRec == 0)
            GetFromByteBufferVerseDisplayRec(null, 0);
        return RecordSizes.VerseDisplayRec;
    }

    /**
     * Three names (96 bytes), seven shorts (14), two style bytes, two flags, four colours (24) and
     * three reserved long ints (12) make 150 bytes.
     */
    static HelpsDisplayRec XferHelpsDisplayRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, HelpsDisplayRec r) {
        if (r == null)
            r = new HelpsDisplayRec();
        r.fFontName = XferStr(bb, off, put, r.fFontName, 31);
        r.fDefaultHyperName = XferStr(bb, off, put, r.fDefaultHyperName, 31);
        r.fSecondDefaultHyperName = XferStr(bb, off, put, r.fSecondDefaultHyperName, 31);
        r.fPercentLeading = XferI16(bb, off, put, r.fPercentLeading);
        r.fFontSize = XferI16(bb, off, put, r.fFontSize);
        r.fPaneColor = XferI16(bb, off, put, r.fPaneColor);
        r.fHyperColor = XferI16(bb, off, put, r.fHyperColor);
        r.fTextColor = XferI16(bb, off, put, r.fTextColor);
        r.fHitsColor = XferI16(bb, off, put, r.fHitsColor);
        r.fHyperPictDisplay = XferI16(bb, off, put, r.fHyperPictDisplay);
        r.fHitsStyle = XferByte(bb, off, put, r.fHitsStyle);
        r.fHyperStyle = XferByte(bb, off, put, r.fHyperStyle);
        r.hideWdHilite = XferBool(bb, off, put, r.hideWdHilite);
        r.fHidePageNumbers = XferBool(bb, off, put, r.fHidePageNumbers);
        r.fCustomTextColor = XferRGB(bb, off, put, r.fCustomTextColor);
        r.fCustomHitsColor = XferRGB(bb, off, put, r.fCustomHitsColor);
        r.fCustomHyperColor = XferRGB(bb, off, put, r.fCustomHyperColor);
        r.fCustomPaneColor = XferRGB(bb, off, put, r.fCustomPaneColor);
        r.fReserved_0Base = XferI32Arr(bb, off, put, r.fReserved_0Base, 3);
        return r;
    }

    public static HelpsDisplayRec GetFromByteBufferHelpsDisplayRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        HelpsDisplayRec myRec = XferHelpsDisplayRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.HelpsDisplayRec == 0)
            RecordSizes.HelpsDisplayRec = offset.Value - baseOffset;
        return myRec;
    }

    public static ByteBuffer GetByteBufferFromHelpsDisplayRec(HelpsDisplayRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        XferHelpsDisplayRec(myRecordByteBuffer, new VarParameter<>(0), true, myRec);
        return myRecordByteBuffer;
    }

    public static int GetRecordSize(HelpsDisplayRec myRec) {
        if (RecordSizes.HelpsDisplayRec == 0)
            GetFromByteBufferHelpsDisplayRec(null, 0);
        return RecordSizes.HelpsDisplayRec;
    }

    /**
     * Unlike VerseDisplayRec, the reference, hits and hyper styles are stored as 2-byte values
     * here. The record takes 128 + 28 + 2 + 4 + 30 + 76 = 268 bytes.
     */
    static NotesDisplayRec XferNotesDisplayRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, NotesDisplayRec r) {
        if (r == null)
            r = new NotesDisplayRec();
        r.fFontName = XferStr(bb, off, put, r.fFontName, 31);
        r.fRefFontName = XferStr(bb, off, put, r.fRefFontName, 31);
        r.fDefaultHyperName = XferStr(bb, off, put, r.fDefaultHyperName, 31);
        r.fSecondDefaultHyperName = XferStr(bb, off, put, r.fSecondDefaultHyperName, 31);
        r.fPercentLeading = XferI16(bb, off, put, r.fPercentLeading);
        r.fPaneColor = XferI16(bb, off, put, r.fPaneColor);
        r.fRefColor = XferI16(bb, off, put, r.fRefColor);
        r.fHyperColor = XferI16(bb, off, put, r.fHyperColor);
        r.fFontSize = XferI16(bb, off, put, r.fFontSize);
        r.fRefFontSize = XferI16(bb, off, put, r.fRefFontSize);
        r.fRefStyle = XferI16(bb, off, put, r.fRefStyle);
        r.fRefDisplay = XferI16(bb, off, put, r.fRefDisplay);
        r.fTextColor = XferI16(bb, off, put, r.fTextColor);
        r.fHitsColor = XferI16(bb, off, put, r.fHitsColor);
        r.fHyperPictDisplay = XferI16(bb, off, put, r.fHyperPictDisplay);
        r.fHitsStyle = XferI16(bb, off, put, r.fHitsStyle);
        r.fHyperStyle = XferI16(bb, off, put, r.fHyperStyle);
        r.fRefSuperScriptOffset = XferI16(bb, off, put, r.fRefSuperScriptOffset);
        r.fStandardizeFontsAndColors = XferBool(bb, off, put, r.fStandardizeFontsAndColors);
        r.fBFiller = XferBool(bb, off, put, r.fBFiller);
        r.fSizeOffset = XferI16(bb, off, put, r.fSizeOffset);
        r.fIFiller = XferI16(bb, off, put, r.fIFiller);
        r.fCustomTextColor = XferRGB(bb, off, put, r.fCustomTextColor);
        r.fCustomHitsColor = XferRGB(bb, off, put, r.fCustomHitsColor);
        r.fCustomRefColor = XferRGB(bb, off, put, r.fCustomRefColor);
        r.fCustomHyperColor = XferRGB(bb, off, put, r.fCustomHyperColor);
        r.fCustomPaneColor = XferRGB(bb, off, put, r.fCustomPaneColor);
        r.fReserved_0Base = XferI32Arr(bb, off, put, r.fReserved_0Base, 19);
        return r;
    }

    public static NotesDisplayRec GetFromByteBufferNotesDisplayRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        NotesDisplayRec myRec = XferNotesDisplayRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.NotesDisplayRec == 0)
            RecordSizes.NotesDisplayRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(NotesDisplayRec myRec) {
        if (RecordSizes.NotesDisplayRec == 0)
            GetFromByteBufferNotesDisplayRec(null, 0);
        return RecordSizes.NotesDisplayRec;
    }

    /**
     * Nested records are transferred inline at the running offset, so this record is 44 + 256 +
     * 150 = 450 bytes.
     */
    static HelpsDefaultRec XferHelpsDefaultRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, HelpsDefaultRec r) {
        if (r == null)
            r = new HelpsDefaultRec();
        r.docInfo = XferVersionInfoRec(bb, off, put, r.docInfo);
        r.filePathName = XferStr(bb, off, put, r.filePathName, 255);
        r.displayInfo = XferHelpsDisplayRec(bb, off, put, r.displayInfo);
        return r;
    }

    public static HelpsDefaultRec GetFromByteBufferHelpsDefaultRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        HelpsDefaultRec myRec = XferHelpsDefaultRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.HelpsDefaultRec == 0)
            RecordSizes.HelpsDefaultRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(HelpsDefaultRec myRec) {
        if (RecordSizes.HelpsDefaultRec == 0)
            GetFromByteBufferHelpsDefaultRec(null, 0);
        return RecordSizes.HelpsDefaultRec;
    }

    /**
     * No field of this record is transferred, so it adds no bytes wherever it is nested.
     */
    static ElementSortRec XferElementSortRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, ElementSortRec r) {
        if (r == null)
            r = new ElementSortRec();
        return r;
    }

    static StatisticsDisplayRec XferStatisticsDisplayRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, StatisticsDisplayRec r) {
        if (r == null)
            r = new StatisticsDisplayRec();
        // The fifteen-element array is created when missing, and each element is then filled in or
        // created by XferElementSortRec.
        if (r.fElementSort_0Base == null)
            r.fElementSort_0Base = new ElementSortRec[15];
        // Fifteen empty elements add no bytes, so the record is 32 reserved + 4 + 14 + 2 = 52
        // bytes.
        for (int i = 0; i < 15; i++)
            r.fElementSort_0Base[i] = XferElementSortRec(bb, off, put, r.fElementSort_0Base[i]);
        r.fReserved_0Base = XferI32Arr(bb, off, put, r.fReserved_0Base, 8);
        r.fNumElements = XferI32(bb, off, put, r.fNumElements);
        r.fCountMode = XferI16(bb, off, put, r.fCountMode);
        r.fSortMode = XferI16(bb, off, put, r.fSortMode);
        r.fDisplayFlags = XferI16(bb, off, put, r.fDisplayFlags);
        r.fTagDisplay = XferI16(bb, off, put, r.fTagDisplay);
        r.fTextSize = XferI16(bb, off, put, r.fTextSize);
        r.fShowKeyNumber = XferI16(bb, off, put, r.fShowKeyNumber);
        r.iFiller = XferI16(bb, off, put, r.iFiller);
        r.fSuppressRoot = XferBool(bb, off, put, r.fSuppressRoot);
        r.fSuppressWNameUpdate = XferBool(bb, off, put, r.fSuppressWNameUpdate);
        return r;
    }

    public static StatisticsDisplayRec GetFromByteBufferStatisticsDisplayRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        StatisticsDisplayRec myRec = XferStatisticsDisplayRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.StatisticsDisplayRec == 0)
            RecordSizes.StatisticsDisplayRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(StatisticsDisplayRec myRec) {
        if (RecordSizes.StatisticsDisplayRec == 0)
            GetFromByteBufferStatisticsDisplayRec(null, 0);
        return RecordSizes.StatisticsDisplayRec;
    }

    /**
     * One 4-byte field, so the record takes 4 bytes.
     */
    static GraphicsDisplayRec XferGraphicsDisplayRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, GraphicsDisplayRec r) {
        if (r == null)
            r = new GraphicsDisplayRec();
        r.fNWdsDensity = XferI32(bb, off, put, r.fNWdsDensity);
        return r;
    }

    public static GraphicsDisplayRec GetFromByteBufferGraphicsDisplayRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        GraphicsDisplayRec myRec = XferGraphicsDisplayRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.GraphicsDisplayRec == 0)
            RecordSizes.GraphicsDisplayRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(GraphicsDisplayRec myRec) {
        if (RecordSizes.GraphicsDisplayRec == 0)
            GetFromByteBufferGraphicsDisplayRec(null, 0);
        return RecordSizes.GraphicsDisplayRec;
    }

    /**
     * Transfers nothing, so the record measures 0 bytes.
     */
    static WdFreqDisplayRec XferWdFreqDisplayRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, WdFreqDisplayRec r) {
        if (r == null)
            r = new WdFreqDisplayRec();
        return r;
    }

    public static WdFreqDisplayRec GetFromByteBufferWdFreqDisplayRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        WdFreqDisplayRec myRec = XferWdFreqDisplayRec(myRecordByteBuffer, offset, false, null);
        // A measured size of 0 looks the same as "not yet measured", so a record without
        // transferred fields is measured again on every GetRecordSize call. That costs only a walk
        // over no fields.
        if (RecordSizes.WdFreqDisplayRec == 0)
            RecordSizes.WdFreqDisplayRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(WdFreqDisplayRec myRec) {
        if (RecordSizes.WdFreqDisplayRec == 0)
            GetFromByteBufferWdFreqDisplayRec(null, 0);
        return RecordSizes.WdFreqDisplayRec;
    }

    static ConcordDisplayRec XferConcordDisplayRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, ConcordDisplayRec r) {
        if (r == null)
            r = new ConcordDisplayRec();
        return r;
    }

    /**
     * Statistics 52, graphics 4, two empty records and 32 filler long ints (128) make 184 bytes.
     */
    static ToolDetailsDefaultRec XferToolDetailsDefaultRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, ToolDetailsDefaultRec r) {
        if (r == null)
            r = new ToolDetailsDefaultRec();
        r.nAnalysisDisplay = XferStatisticsDisplayRec(bb, off, put, r.nAnalysisDisplay);
        r.nGraphicsDisplay = XferGraphicsDisplayRec(bb, off, put, r.nGraphicsDisplay);
        r.nWdFreqDisplay = XferWdFreqDisplayRec(bb, off, put, r.nWdFreqDisplay);
        r.nConcordDisplay = XferConcordDisplayRec(bb, off, put, r.nConcordDisplay);
        r.filler_0Base = XferI32Arr(bb, off, put, r.filler_0Base, 32);
        return r;
    }

    public static ToolDetailsDefaultRec GetFromByteBufferToolDetailsDefaultRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        ToolDetailsDefaultRec myRec = XferToolDetailsDefaultRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.ToolDetailsDefaultRec == 0)
            RecordSizes.ToolDetailsDefaultRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(ToolDetailsDefaultRec myRec) {
        if (RecordSizes.ToolDetailsDefaultRec == 0)
            GetFromByteBufferToolDetailsDefaultRec(null, 0);
        return RecordSizes.ToolDetailsDefaultRec;
    }

    static ToolsDefaultRec XferToolsDefaultRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, ToolsDefaultRec r) {
        // A missing record is built with a null VersionInfoRec and an empty path.
        if (r == null)
            r = new ToolsDefaultRec(null, "");
        // Tool info 450, details 184, folder 4, long name 256, highlight name 32 and 30 reserved
        // long ints make 1046 bytes, the size of each data type 100 slot that SaveToolSlot writes.
        r.toolsInfo = XferHelpsDefaultRec(bb, off, put, r.toolsInfo);
        r.toolsDetails = XferToolDetailsDefaultRec(bb, off, put, r.toolsDetails);
        r.folderInfo = XferFolderRec(bb, off, put, r.folderInfo);
        r.longModuleName = XferStr(bb, off, put, r.longModuleName, 255);
        r.colorHighliteName = XferStr(bb, off, put, r.colorHighliteName, 31);
        r.reserved_0Base = XferI32Arr(bb, off, put, r.reserved_0Base, 30);
        return r;
    }

    public static ToolsDefaultRec GetFromByteBufferToolsDefaultRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        ToolsDefaultRec myRec = XferToolsDefaultRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.ToolsDefaultRec == 0)
            RecordSizes.ToolsDefaultRec = offset.Value - baseOffset;
        return myRec;
    }

    public static ByteBuffer GetByteBufferFromToolsDefaultRec(ToolsDefaultRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        XferToolsDefaultRec(myRecordByteBuffer, new VarParameter<>(0), true, myRec);
        return myRecordByteBuffer;
    }

    public static int GetRecordSize(ToolsDefaultRec myRec) {
        if (RecordSizes.ToolsDefaultRec == 0)
            GetFromByteBufferToolsDefaultRec(null, 0);
        return RecordSizes.ToolsDefaultRec;
    }

    /**
     * Two 32-byte names, three shorts and two flags make 72 bytes.
     */
    static SaveParallelInfoRec XferSaveParallelInfoRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, SaveParallelInfoRec r) {
        if (r == null)
            r = new SaveParallelInfoRec();
        r.defaultText = XferStr(bb, off, put, r.defaultText, 31);
        r.theNTDefaultText = XferStr(bb, off, put, r.theNTDefaultText, 31);
        r.defaultDomain = XferI16(bb, off, put, r.defaultDomain);
        r.numPanes = XferI16(bb, off, put, r.numPanes);
        r.iFiller = XferI16(bb, off, put, r.iFiller);
        r.syncScroll = XferBool(bb, off, put, r.syncScroll);
        r.addText = XferBool(bb, off, put, r.addText);
        return r;
    }

    public static SaveParallelInfoRec GetFromByteBufferSaveParallelInfoRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        SaveParallelInfoRec myRec = XferSaveParallelInfoRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.SaveParallelInfoRec == 0)
            RecordSizes.SaveParallelInfoRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(SaveParallelInfoRec myRec) {
        if (RecordSizes.SaveParallelInfoRec == 0)
            GetFromByteBufferSaveParallelInfoRec(null, 0);
        return RecordSizes.SaveParallelInfoRec;
    }

    /**
     * Two 32-byte names make 64 bytes.
     */
    static SaveParallelInfo2Rec XferSaveParallelInfo2Rec(ByteBuffer bb, VarParameter<Integer> off, boolean put, SaveParallelInfo2Rec r) {
        if (r == null)
            r = new SaveParallelInfo2Rec();
        r.default2Text = XferStr(bb, off, put, r.default2Text, 31);
        r.theNTDefault2Text = XferStr(bb, off, put, r.theNTDefault2Text, 31);
        return r;
    }

    public static SaveParallelInfo2Rec GetFromByteBufferSaveParallelInfo2Rec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        SaveParallelInfo2Rec myRec = XferSaveParallelInfo2Rec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.SaveParallelInfo2Rec == 0)
            RecordSizes.SaveParallelInfo2Rec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(SaveParallelInfo2Rec myRec) {
        if (RecordSizes.SaveParallelInfo2Rec == 0)
            GetFromByteBufferSaveParallelInfo2Rec(null, 0);
        return RecordSizes.SaveParallelInfo2Rec;
    }

    /**
     * The SaveParallelInfoRec and SaveParallelInfo2Rec fields are repeated inline here rather than
     * nested. The record totals 752 bytes.
     */
    static ParallelDefaultRec XferParallelDefaultRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, ParallelDefaultRec r) {
        if (r == null)
            r = new ParallelDefaultRec();
        r.docInfo = XferVersionInfoRec(bb, off, put, r.docInfo);
        r.filePathName = XferStr(bb, off, put, r.filePathName, 255);
        r.defaultText = XferStr(bb, off, put, r.defaultText, 31);
        r.theNTDefaultText = XferStr(bb, off, put, r.theNTDefaultText, 31);
        r.defaultDomain = XferI16(bb, off, put, r.defaultDomain);
        r.numPanes = XferI16(bb, off, put, r.numPanes);
        r.iFiller = XferI16(bb, off, put, r.iFiller);
        r.syncScroll = XferBool(bb, off, put, r.syncScroll);
        r.addText = XferBool(bb, off, put, r.addText);
        r.folderInfo = XferFolderRec(bb, off, put, r.folderInfo);
        r.longModuleName = XferStr(bb, off, put, r.longModuleName, 255);
        r.default2Text = XferStr(bb, off, put, r.default2Text, 31);
        r.theNTDefault2Text = XferStr(bb, off, put, r.theNTDefault2Text, 31);
        r.reserved_0Base = XferI32Arr(bb, off, put, r.reserved_0Base, 14);
        return r;
    }

    public static ParallelDefaultRec GetFromByteBufferParallelDefaultRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        ParallelDefaultRec myRec = XferParallelDefaultRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.ParallelDefaultRec == 0)
            RecordSizes.ParallelDefaultRec = offset.Value - baseOffset;
        return myRec;
    }

    public static ByteBuffer GetByteBufferFromParallelDefaultRec(ParallelDefaultRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        XferParallelDefaultRec(myRecordByteBuffer, new VarParameter<>(0), true, myRec);
        return myRecordByteBuffer;
    }

    public static int GetRecordSize(ParallelDefaultRec myRec) {
        if (RecordSizes.ParallelDefaultRec == 0)
            GetFromByteBufferParallelDefaultRec(null, 0);
        return RecordSizes.ParallelDefaultRec;
    }

    /**
     * Name 32, path 256, folder 4 and a 268-byte NotesDisplayRec make 560 bytes.
     */
    static UserDefaultRec XferUserDefaultRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, UserDefaultRec r) {
        if (r == null)
            r = new UserDefaultRec();
        r.docName = XferStr(bb, off, put, r.docName, 31);
        r.filePathName = XferStr(bb, off, put, r.filePathName, 255);
        r.folderInfo = XferFolderRec(bb, off, put, r.folderInfo);
        r.displayInfo = XferNotesDisplayRec(bb, off, put, r.displayInfo);
        return r;
    }

    public static UserDefaultRec GetFromByteBufferUserDefaultRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        UserDefaultRec myRec = XferUserDefaultRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.UserDefaultRec == 0)
            RecordSizes.UserDefaultRec = offset.Value - baseOffset;
        return myRec;
    }

    public static ByteBuffer GetByteBufferFromUserDefaultRec(UserDefaultRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        XferUserDefaultRec(myRecordByteBuffer, new VarParameter<>(0), true, myRec);
        return myRecordByteBuffer;
    }

    public static int GetRecordSize(UserDefaultRec myRec) {
        if (RecordSizes.UserDefaultRec == 0)
            GetFromByteBufferUserDefaultRec(null, 0);
        return RecordSizes.UserDefaultRec;
    }

    /**
     * Two 32-byte names, three 256-byte texts and two shorts make 836 bytes.
     */
    static SyntaxDefaultRec XferSyntaxDefaultRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, SyntaxDefaultRec r) {
        if (r == null)
            r = new SyntaxDefaultRec();
        r.morphTextName = XferStr(bb, off, put, r.morphTextName, 31);
        r.databaseName = XferStr(bb, off, put, r.databaseName, 31);
        r.fileName = XferStr(bb, off, put, r.fileName, 255);
        r.filePathName = XferStr(bb, off, put, r.filePathName, 255);
        r.description = XferStr(bb, off, put, r.description, 255);
        r.minimumVersion = XferI16(bb, off, put, r.minimumVersion);
        r.hebrewDatabase = XferI16(bb, off, put, r.hebrewDatabase);
        return r;
    }

    public static SyntaxDefaultRec GetFromByteBufferSyntaxDefaultRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        SyntaxDefaultRec myRec = XferSyntaxDefaultRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.SyntaxDefaultRec == 0)
            RecordSizes.SyntaxDefaultRec = offset.Value - baseOffset;
        return myRec;
    }

    public static ByteBuffer GetByteBufferFromSyntaxDefaultRec(SyntaxDefaultRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        XferSyntaxDefaultRec(myRecordByteBuffer, new VarParameter<>(0), true, myRec);
        return myRecordByteBuffer;
    }

    public static int GetRecordSize(SyntaxDefaultRec myRec) {
        if (RecordSizes.SyntaxDefaultRec == 0)
            GetFromByteBufferSyntaxDefaultRec(null, 0);
        return RecordSizes.SyntaxDefaultRec;
    }

    /**
     * Name 32, two 256-byte definitions and a folder record make 548 bytes.
     */
    static SearchRangeDefaultRec XferSearchRangeDefaultRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, SearchRangeDefaultRec r) {
        if (r == null)
            r = new SearchRangeDefaultRec();
        r.rangeName = XferStr(bb, off, put, r.rangeName, 31);
        r.rangeDefinition1 = XferStr(bb, off, put, r.rangeDefinition1, 255);
        r.rangeDefinition2 = XferStr(bb, off, put, r.rangeDefinition2, 255);
        r.folderInfo = XferFolderRec(bb, off, put, r.folderInfo);
        return r;
    }

    public static SearchRangeDefaultRec GetFromByteBufferSearchRangeDefaultRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        SearchRangeDefaultRec myRec = XferSearchRangeDefaultRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.SearchRangeDefaultRec == 0)
            RecordSizes.SearchRangeDefaultRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(SearchRangeDefaultRec myRec) {
        if (RecordSizes.SearchRangeDefaultRec == 0)
            GetFromByteBufferSearchRangeDefaultRec(null, 0);
        return RecordSizes.SearchRangeDefaultRec;
    }

    /**
     * Name 32 and folder 4 make 36 bytes.
     */
    static UserGroupsDefaultRec XferUserGroupsDefaultRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, UserGroupsDefaultRec r) {
        if (r == null)
            r = new UserGroupsDefaultRec();
        r.groupName = XferStr(bb, off, put, r.groupName, 31);
        r.folderInfo = XferFolderRec(bb, off, put, r.folderInfo);
        return r;
    }

    public static UserGroupsDefaultRec GetFromByteBufferUserGroupsDefaultRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        UserGroupsDefaultRec myRec = XferUserGroupsDefaultRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.UserGroupsDefaultRec == 0)
            RecordSizes.UserGroupsDefaultRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(UserGroupsDefaultRec myRec) {
        if (RecordSizes.UserGroupsDefaultRec == 0)
            GetFromByteBufferUserGroupsDefaultRec(null, 0);
        return RecordSizes.UserGroupsDefaultRec;
    }

    /**
     * Name 32, search string 256, 100 reserved long ints (400), two shorts and one long int make
     * 696 bytes.
     */
    static RecentModulesRec XferRecentModulesRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, RecentModulesRec r) {
        if (r == null)
            r = new RecentModulesRec();
        r.modName = XferStr(bb, off, put, r.modName, 31);
        r.modSearchString = XferStr(bb, off, put, r.modSearchString, 255);
        r.reserved_0Base = XferI32Arr(bb, off, put, r.reserved_0Base, 100);
        r.modType = XferI16(bb, off, put, r.modType);
        r.modSearchField = XferI16(bb, off, put, r.modSearchField);
        r.modDisplayIndex = XferI32(bb, off, put, r.modDisplayIndex);
        return r;
    }

    public static RecentModulesRec GetFromByteBufferRecentModulesRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        RecentModulesRec myRec = XferRecentModulesRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.RecentModulesRec == 0)
            RecordSizes.RecentModulesRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(RecentModulesRec myRec) {
        if (RecordSizes.RecentModulesRec == 0)
            GetFromByteBufferRecentModulesRec(null, 0);
        return RecordSizes.RecentModulesRec;
    }

    /**
     * Transfers no fields. Like WdFreqDisplayRec, it measures 0 bytes and is measured again on
     * each GetRecordSize call.
     */
    static SearchAllSettingsRec XferSearchAllSettingsRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, SearchAllSettingsRec r) {
        if (r == null)
            r = new SearchAllSettingsRec();
        return r;
    }

    public static SearchAllSettingsRec GetFromByteBufferSearchAllSettingsRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        SearchAllSettingsRec myRec = XferSearchAllSettingsRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.SearchAllSettingsRec == 0)
            RecordSizes.SearchAllSettingsRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(SearchAllSettingsRec myRec) {
        if (RecordSizes.SearchAllSettingsRec == 0)
            GetFromByteBufferSearchAllSettingsRec(null, 0);
        return RecordSizes.SearchAllSettingsRec;
    }

    /**
     * Transfers no fields, so it measures 0 bytes.
     */
    static TimeInfoRec XferTimeInfoRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, TimeInfoRec r) {
        if (r == null)
            r = new TimeInfoRec();
        return r;
    }

    public static TimeInfoRec GetFromByteBufferTimeInfoRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        TimeInfoRec myRec = XferTimeInfoRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.TimeInfoRec == 0)
            RecordSizes.TimeInfoRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(TimeInfoRec myRec) {
        if (RecordSizes.TimeInfoRec == 0)
            GetFromByteBufferTimeInfoRec(null, 0);
        return RecordSizes.TimeInfoRec;
    }

    static ToolSetRec XferToolSetRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, ToolSetRec r) {
        if (r == null)
            r = new ToolSetRec();
        return r;
    }

    public static ToolSetRec GetFromByteBufferToolSetRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        ToolSetRec myRec = XferToolSetRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.ToolSetRec == 0)
            RecordSizes.ToolSetRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(ToolSetRec myRec) {
        if (RecordSizes.ToolSetRec == 0)
            GetFromByteBufferToolSetRec(null, 0);
        return RecordSizes.ToolSetRec;
    }

    /**
     * Font name 32, size 2, colour 2, a 1-byte style, filler 2 and four reserved long ints make 55
     * bytes.
     */
    static LabelStyleRec XferLabelStyleRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, LabelStyleRec r) {
        if (r == null)
            r = new LabelStyleRec();
        r.theFont = XferStr(bb, off, put, r.theFont, 31);
        r.theSize = XferI16(bb, off, put, r.theSize);
        r.theColor = XferI16(bb, off, put, r.theColor);
        r.theStyle = XferByte(bb, off, put, r.theStyle);
        r.iFiller = XferI16(bb, off, put, r.iFiller);
        r.reserved_0Base = XferI32Arr(bb, off, put, r.reserved_0Base, 4);
        return r;
    }

    static MapDefaultRec XferMapDefaultRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, MapDefaultRec r) {
        if (r == null)
            r = new MapDefaultRec();
        // The four label styles are created when missing. At 55 bytes each with 16 reserved bytes
        // and four flags, the record is 240 bytes.
        if (r.theStyles == null)
            r.theStyles = new LabelStyleRec[4];
        for (int i = 0; i < 4; i++)
            r.theStyles[i] = XferLabelStyleRec(bb, off, put, r.theStyles[i]);
        r.reserved_0Base = XferI32Arr(bb, off, put, r.reserved_0Base, 4);
        r.showRivers = XferBool(bb, off, put, r.showRivers);
        r.showContinuousAnimation = XferBool(bb, off, put, r.showContinuousAnimation);
        r.noFadedRoutes = XferBool(bb, off, put, r.noFadedRoutes);
        r.bFiller2 = XferBool(bb, off, put, r.bFiller2);
        return r;
    }

    public static MapDefaultRec GetFromByteBufferMapDefaultRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        MapDefaultRec myRec = XferMapDefaultRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.MapDefaultRec == 0)
            RecordSizes.MapDefaultRec = offset.Value - baseOffset;
        return myRec;
    }

    public static ByteBuffer GetByteBufferFromMapDefaultRec(MapDefaultRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        XferMapDefaultRec(myRecordByteBuffer, new VarParameter<>(0), true, myRec);
        return myRecordByteBuffer;
    }

    public static int GetRecordSize(MapDefaultRec myRec) {
        if (RecordSizes.MapDefaultRec == 0)
            GetFromByteBufferMapDefaultRec(null, 0);
        return RecordSizes.MapDefaultRec;
    }

    static MapFileRec XferMapFileRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, MapFileRec r) {
        if (r == null)
            r = new MapFileRec();
        return r;
    }

    public static MapFileRec GetFromByteBufferMapFileRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        MapFileRec myRec = XferMapFileRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.MapFileRec == 0)
            RecordSizes.MapFileRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(MapFileRec myRec) {
        if (RecordSizes.MapFileRec == 0)
            GetFromByteBufferMapFileRec(null, 0);
        return RecordSizes.MapFileRec;
    }

    static SiteGroupRec XferSiteGroupRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, SiteGroupRec r) {
        if (r == null)
            r = new SiteGroupRec();
        return r;
    }

    public static SiteGroupRec GetFromByteBufferSiteGroupRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        SiteGroupRec myRec = XferSiteGroupRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.SiteGroupRec == 0)
            RecordSizes.SiteGroupRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(SiteGroupRec myRec) {
        if (RecordSizes.SiteGroupRec == 0)
            GetFromByteBufferSiteGroupRec(null, 0);
        return RecordSizes.SiteGroupRec;
    }

    static CustomSiteRec XferCustomSiteRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, CustomSiteRec r) {
        if (r == null)
            r = new CustomSiteRec();
        return r;
    }

    public static CustomSiteRec GetFromByteBufferCustomSiteRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        CustomSiteRec myRec = XferCustomSiteRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.CustomSiteRec == 0)
            RecordSizes.CustomSiteRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(CustomSiteRec myRec) {
        if (RecordSizes.CustomSiteRec == 0)
            GetFromByteBufferCustomSiteRec(null, 0);
        return RecordSizes.CustomSiteRec;
    }

    static RouteDisplayRec XferRouteDisplayRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, RouteDisplayRec r) {
        if (r == null)
            r = new RouteDisplayRec();
        return r;
    }

    public static RouteDisplayRec GetFromByteBufferRouteDisplayRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        RouteDisplayRec myRec = XferRouteDisplayRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.RouteDisplayRec == 0)
            RecordSizes.RouteDisplayRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(RouteDisplayRec myRec) {
        if (RecordSizes.RouteDisplayRec == 0)
            GetFromByteBufferRouteDisplayRec(null, 0);
        return RecordSizes.RouteDisplayRec;
    }

    static RegionDisplayRec XferRegionDisplayRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, RegionDisplayRec r) {
        if (r == null)
            r = new RegionDisplayRec();
        return r;
    }

    public static RegionDisplayRec GetFromByteBufferRegionDisplayRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        RegionDisplayRec myRec = XferRegionDisplayRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.RegionDisplayRec == 0)
            RecordSizes.RegionDisplayRec = offset.Value - baseOffset;
        return myRec;
    }

    public static int GetRecordSize(RegionDisplayRec myRec) {
        if (RecordSizes.RegionDisplayRec == 0)
            GetFromByteBufferRegionDisplayRec(null, 0);
        return RecordSizes.RegionDisplayRec;
    }

    /**
     * Fields in file order. Several of them, such as the diff colours, the diff ignore flags and
     * the cross-highlighting flags, also exist in ExtraDefaultRec, and each record reads and
     * writes its own copy.
     */
    static DefaultRec XferDefaultRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, DefaultRec r) {
        if (r == null)
            r = new DefaultRec();
        r.fDiffDisplayType = XferI32(bb, off, put, r.fDiffDisplayType);
        r.fKeyNumHilitingColor = XferI32(bb, off, put, r.fKeyNumHilitingColor);
        r.fIgnoreDiffGreekDiacr = XferBool(bb, off, put, r.fIgnoreDiffGreekDiacr);
        r.fIgnoreDiffHebrewDiacr = XferBool(bb, off, put, r.fIgnoreDiffHebrewDiacr);
        r.fIgnoreDiffHebrewCant = XferBool(bb, off, put, r.fIgnoreDiffHebrewCant);
        r.fIgnoreDiffUpperCase = XferBool(bb, off, put, r.fIgnoreDiffUpperCase);
        r.fIgnoreDiffPunctuation = XferBool(bb, off, put, r.fIgnoreDiffPunctuation);
        r.fIgnoreDiffMinorHebrewTags = XferBool(bb, off, put, r.fIgnoreDiffMinorHebrewTags);
        r.fDiffWordType = XferI32(bb, off, put, r.fDiffWordType);
        r.fDiffInsertColor = XferI32(bb, off, put, r.fDiffInsertColor);
        r.fDiffDeleteColor = XferI32(bb, off, put, r.fDiffDeleteColor);
        r.fDiffReplaceColor = XferI32(bb, off, put, r.fDiffReplaceColor);
        r.fSuppressCrossHiliting = XferBool(bb, off, put, r.fSuppressCrossHiliting);
        r.fSuppressSourceHiliting = XferBool(bb, off, put, r.fSuppressSourceHiliting);
        // Thirty long ints, 120 bytes. FillDefaultInfo copies a print record into this array.
        r.printInfo = XferI32Arr(bb, off, put, r.printInfo, 30);
        r.topMargin = XferSingle(bb, off, put, r.topMargin);
        r.bottomMargin = XferSingle(bb, off, put, r.bottomMargin);
        r.leftMargin = XferSingle(bb, off, put, r.leftMargin);
        r.rightMargin = XferSingle(bb, off, put, r.rightMargin);
        r.printPaneSpacing = XferSingle(bb, off, put, r.printPaneSpacing);
        r.printAllPanes = XferBool(bb, off, put, r.printAllPanes);
        r.printScaleGraphics = XferBool(bb, off, put, r.printScaleGraphics);
        r.amplifyPos = XferPoint(bb, off, put, r.amplifyPos);
        r.parseFloatPos = XferPoint(bb, off, put, r.parseFloatPos);
        r.citMkContent1 = XferStr(bb, off, put, r.citMkContent1, 7);
        r.citMkContent2 = XferStr(bb, off, put, r.citMkContent2, 7);
        r.citMkContRef1 = XferStr(bb, off, put, r.citMkContRef1, 7);
        r.citMkContRef2 = XferStr(bb, off, put, r.citMkContRef2, 7);
        r.citMkcitationRef1 = XferStr(bb, off, put, r.citMkcitationRef1, 7);
        r.citMkcitationRef2 = XferStr(bb, off, put, r.citMkcitationRef2, 7);
        r.horizAmplifyPos = XferPoint(bb, off, put, r.horizAmplifyPos);
        r.addAutoContext = XferBool(bb, off, put, r.addAutoContext);
        r.autoGkHebEnding = XferBool(bb, off, put, r.autoGkHebEnding);
        r.autoGkHebAccents = XferBool(bb, off, put, r.autoGkHebAccents);
        r.citScaleFontSize = XferBool(bb, off, put, r.citScaleFontSize);
        r.citTheScaledFontSize = XferI16(bb, off, put, r.citTheScaledFontSize);
        r.citContentRef = XferI16(bb, off, put, r.citContentRef);
        r.citLocation = XferI16(bb, off, put, r.citLocation);
        r.citShowSingleBlock = XferBool(bb, off, put, r.citShowSingleBlock);
        r.isNightMode = XferBool(bb, off, put, r.isNightMode);
        r.maxNumZones = XferI16(bb, off, put, r.maxNumZones);
        r.fieldTypeNum = XferI16(bb, off, put, r.fieldTypeNum);
        r.rangeNum = XferI16(bb, off, put, r.rangeNum);
        r.citAbbrevContentBkName = XferBool(bb, off, put, r.citAbbrevContentBkName);
        r.citAbbrevCitationBkName = XferBool(bb, off, put, r.citAbbrevCitationBkName);
        r.citToolCitationFormat = XferI16(bb, off, put, r.citToolCitationFormat);
        r.citShowAs = XferI16(bb, off, put, r.citShowAs);
        r.citHideSuperscripts = XferBool(bb, off, put, r.citHideSuperscripts);
        r.citUseFullTextTitle = XferBool(bb, off, put, r.citUseFullTextTitle);
        r.printInterleave = XferBool(bb, off, put, r.printInterleave);
        r.printWindowWidth = XferBool(bb, off, put, r.printWindowWidth);
        r.printSearchHeading = XferBool(bb, off, put, r.printSearchHeading);
        r.printPaneName = XferBool(bb, off, put, r.printPaneName);
        r.printShowPageNum = XferBool(bb, off, put, r.printShowPageNum);
        r.searchContextNumber = XferI16(bb, off, put, r.searchContextNumber);
        r.shortReserved_0Base = XferI32Arr(bb, off, put, r.shortReserved_0Base, 3);
        r.useGreekKeyboard = XferBool(bb, off, put, r.useGreekKeyboard);
        r.bFiller = XferBool(bb, off, put, r.bFiller);
        r.usePrintDefaultFontSize = XferBool(bb, off, put, r.usePrintDefaultFontSize);
        r.printFontSize = XferI16(bb, off, put, r.printFontSize);
        r.printAllBlackText = XferBool(bb, off, put, r.printAllBlackText);
        r.citMkBiblioContent1 = XferStr(bb, off, put, r.citMkBiblioContent1, 7);
        r.citMkBiblioContent2 = XferStr(bb, off, put, r.citMkBiblioContent2, 7);
        r.citMkBiblioCitation1 = XferStr(bb, off, put, r.citMkBiblioCitation1, 7);
        r.citMkBiblioCitation2 = XferStr(bb, off, put, r.citMkBiblioCitation2, 7);
        r.citUseNewCitationStyle = XferBool(bb, off, put, r.citUseNewCitationStyle);
        r.hyperlinkToRef = XferBool(bb, off, put, r.hyperlinkToRef);
        r.preferredText = XferStr(bb, off, put, r.preferredText, 31);
        r.defaultDevotionalTool = XferStr(bb, off, put, r.defaultDevotionalTool, 31);
        r.stripHebrewExport = XferBool(bb, off, put, r.stripHebrewExport);
        r.reverseHebrewClip = XferBool(bb, off, put, r.reverseHebrewClip);
        r.stripGreekExport = XferBool(bb, off, put, r.stripGreekExport);
        r.preserveOriginalGreekDiacriticals = XferBool(bb, off, put, r.preserveOriginalGreekDiacriticals);
        r.requireSelectionToAmplify = XferBool(bb, off, put, r.requireSelectionToAmplify);
        r.hebrewExportConvert = XferI16(bb, off, put, r.hebrewExportConvert);
        r.greekExportConvert = XferI16(bb, off, put, r.greekExportConvert);
        r.exportUnicode = XferBool(bb, off, put, r.exportUnicode);
        r.useSBLAbbreviations = XferBool(bb, off, put, r.useSBLAbbreviations);
        r.useHorizResourcePalette = XferBool(bb, off, put, r.useHorizResourcePalette);
        r.assistantPos = XferPoint(bb, off, put, r.assistantPos);
        r.shortReserved2_0Base = XferI32Arr(bb, off, put, r.shortReserved2_0Base, 2);
        r.assistantFindDefault = XferI16(bb, off, put, r.assistantFindDefault);
        r.syncInfoPropertyListSize = XferI32(bb, off, put, r.syncInfoPropertyListSize);
        r.defaultFlexSearch = XferBool(bb, off, put, r.defaultFlexSearch);
        r.useMMPrintUnits = XferBool(bb, off, put, r.useMMPrintUnits);
        r.tlgIsUnlocked = XferBool(bb, off, put, r.tlgIsUnlocked);
        r.hideFontBar = XferBool(bb, off, put, r.hideFontBar);
        r.useOldPaletteControl = XferBool(bb, off, put, r.useOldPaletteControl);
        r.turnOffTextSmoothing = XferBool(bb, off, put, r.turnOffTextSmoothing);
        // A reserved table of 8 rows of 30 long ints, 960 bytes.
        r.reserved_0Base = XferI32Arr2(bb, off, put, r.reserved_0Base, 8, 30);
        r.fHiliteWatermarkItemOffset = XferI32(bb, off, put, r.fHiliteWatermarkItemOffset);
        r.fHilitePalettePos = XferPoint(bb, off, put, r.fHilitePalettePos);
        r.fHilitePaletteSize = XferPoint(bb, off, put, r.fHilitePaletteSize);
        // fCurrentHiliteFile is not kept here: the record takes it from the preferences.
        r.fHasFloatingHilite = XferBool(bb, off, put, r.fHasFloatingHilite);
        r.fHideHiliteWatermarkIcons = XferBool(bb, off, put, r.fHideHiliteWatermarkIcons);
        r.smoothScrolling = XferI16(bb, off, put, r.smoothScrolling);
        // An 8-byte double in the same field order as the rest.
        r.lastUpdateTime = XferDouble(bb, off, put, r.lastUpdateTime);
        r.keepSameHyperWorkspace = XferBool(bb, off, put, r.keepSameHyperWorkspace);
        r.browserFontSize = XferI16(bb, off, put, r.browserFontSize);
        r.autoUpdateInterval = XferI16(bb, off, put, r.autoUpdateInterval);
        r.citSuppressPoetry = XferBool(bb, off, put, r.citSuppressPoetry);
        r.suppressSaveWarning = XferBool(bb, off, put, r.suppressSaveWarning);
        r.suppressTextInfo = XferBool(bb, off, put, r.suppressTextInfo);
        r.printSpacing = XferI16(bb, off, put, r.printSpacing);
        r.defaultStartupMode = XferI16(bb, off, put, r.defaultStartupMode);
        r.suppressStickyBevelMenus = XferBool(bb, off, put, r.suppressStickyBevelMenus);
        r.ignoreMouseClickToAdvanceSlide = XferBool(bb, off, put, r.ignoreMouseClickToAdvanceSlide);
        r.automaticUpdate = XferBool(bb, off, put, r.automaticUpdate);
        r.useIsraeliKeyboard = XferBool(bb, off, put, r.useIsraeliKeyboard);
        r.mtlxxInterlinearDBIsUnlocked = XferBool(bb, off, put, r.mtlxxInterlinearDBIsUnlocked);
        r.settingsMigratedToAppSupport = XferBool(bb, off, put, r.settingsMigratedToAppSupport);
        r.unicodeExportUseDefaultFontColor = XferBool(bb, off, put, r.unicodeExportUseDefaultFontColor);
        r.unicodeExportUseDefaultFont = XferI16(bb, off, put, r.unicodeExportUseDefaultFont);
        r.unicodeExportDefaultFontColor = XferI16(bb, off, put, r.unicodeExportDefaultFontColor);
        r.useEuropeanVerseNotation = XferBool(bb, off, put, r.useEuropeanVerseNotation);
        r.assistantDoNotShowOnStartup = XferBool(bb, off, put, r.assistantDoNotShowOnStartup);
        r.assistantStartupHasBeenAsked = XferBool(bb, off, put, r.assistantStartupHasBeenAsked);
        r.suppressDragDrop = XferBool(bb, off, put, r.suppressDragDrop);
        r.openInitialWorkspaceWindow = XferBool(bb, off, put, r.openInitialWorkspaceWindow);
        r.newStripHebrewExport = XferI16(bb, off, put, r.newStripHebrewExport);
        r.citToolTheScaledFontSize = XferI16(bb, off, put, r.citToolTheScaledFontSize);
        r.citToolScaleFontSize = XferBool(bb, off, put, r.citToolScaleFontSize);
        r.citToolHideSuperscripts = XferBool(bb, off, put, r.citToolHideSuperscripts);
        r.superHebrewClip = XferBool(bb, off, put, r.superHebrewClip);
        r.superGreekClip = XferBool(bb, off, put, r.superGreekClip);
        r.useWhitePictureBackground = XferBool(bb, off, put, r.useWhitePictureBackground);
        r.citIgnoreRefStyling = XferBool(bb, off, put, r.citIgnoreRefStyling);
        r.userToolEditSize = XferI16(bb, off, put, r.userToolEditSize);
        r.citIncludeTextAbbrev = XferBool(bb, off, put, r.citIncludeTextAbbrev);
        r.hebrewSwitchToLiteral = XferI16(bb, off, put, r.hebrewSwitchToLiteral);
        r.suppressSplashScreen = XferBool(bb, off, put, r.suppressSplashScreen);
        r.citPutToolDetailsAsFootnote = XferBool(bb, off, put, r.citPutToolDetailsAsFootnote);
        r.suppressWarnings = XferBool(bb, off, put, r.suppressWarnings);
        r.suppressAutosize = XferBool(bb, off, put, r.suppressAutosize);
        return r;
    }

    public static DefaultRec GetFromByteBufferDefaultRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        DefaultRec myRec = XferDefaultRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.DefaultRec == 0)
            RecordSizes.DefaultRec = offset.Value - baseOffset;
        return myRec;
    }

    public static ByteBuffer GetByteBufferFromDefaultRec(DefaultRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        XferDefaultRec(myRecordByteBuffer, new VarParameter<>(0), true, myRec);
        return myRecordByteBuffer;
    }

    public static int GetRecordSize(DefaultRec myRec) {
        if (RecordSizes.DefaultRec == 0)
            GetFromByteBufferDefaultRec(null, 0);
        return RecordSizes.DefaultRec;
    }

    /**
     * Fields in file order, several of them shared in meaning with DefaultRec. Strings are 256 or
     * 32 bytes each.
     */
    static ExtraDefaultRec XferExtraDefaultRec(ByteBuffer bb, VarParameter<Integer> off, boolean put, ExtraDefaultRec r) {
        if (r == null)
            r = new ExtraDefaultRec();
        r.fAccordanceUserFilesFolderPathName = XferStr(bb, off, put, r.fAccordanceUserFilesFolderPathName, 255);
        r.fUnicodeExportDefaultFont = XferStr(bb, off, put, r.fUnicodeExportDefaultFont, 255);
        r.fSpeechDefaultName = XferStr(bb, off, put, r.fSpeechDefaultName, 255);
        r.fSpeechDefaultRate = XferI32(bb, off, put, r.fSpeechDefaultRate);
        r.fShowInstantInflect = XferBool(bb, off, put, r.fShowInstantInflect);
        r.fShowInstantLemma = XferBool(bb, off, put, r.fShowInstantLemma);
        r.fShowInstantParse = XferBool(bb, off, put, r.fShowInstantParse);
        r.fShowInstantGloss = XferBool(bb, off, put, r.fShowInstantGloss);
        r.fToolsDefaultDomain = XferI32(bb, off, put, r.fToolsDefaultDomain);
        r.fMapToolDefaultName = XferStr(bb, off, put, r.fMapToolDefaultName, 31);
        r.fToolsDefaultDisplay = XferI32(bb, off, put, r.fToolsDefaultDisplay);
        r.fParallelDefaultName = XferStr(bb, off, put, r.fParallelDefaultName, 31);
        r.fDefaultSearchText = XferStr(bb, off, put, r.fDefaultSearchText, 31);
        r.fDefaultUserNotes = XferStr(bb, off, put, r.fDefaultUserNotes, 31);
        r.fDefaultUserNotesText = XferStr(bb, off, put, r.fDefaultUserNotesText, 31);
        r.fUserNotesFont = XferStr(bb, off, put, r.fUserNotesFont, 31);
        r.fUserRefFont = XferStr(bb, off, put, r.fUserRefFont, 31);
        r.fUserFontSize = XferI32(bb, off, put, r.fUserFontSize);
        r.fUserRefFontSize = XferI32(bb, off, put, r.fUserRefFontSize);
        r.fUserHitsColor = XferI32(bb, off, put, r.fUserHitsColor);
        r.fUserHyperColor = XferI32(bb, off, put, r.fUserHyperColor);
        r.fUserRefStyle = XferByte(bb, off, put, r.fUserRefStyle);
        r.fUserRefColor = XferI32(bb, off, put, r.fUserRefColor);
        r.fUserHitsStyle = XferByte(bb, off, put, r.fUserHitsStyle);
        r.fUserHyperStyle = XferByte(bb, off, put, r.fUserHyperStyle);
        r.fForceLastNotesFileDialog = XferBool(bb, off, put, r.fForceLastNotesFileDialog);
        r.fPrintDiagramBlack = XferBool(bb, off, put, r.fPrintDiagramBlack);
        r.fInstantFontSize = XferI32(bb, off, put, r.fInstantFontSize);
        r.fGreekDiagramColor = XferI32Arr(bb, off, put, r.fGreekDiagramColor, 12);
        r.fHebrewDiagramColor = XferI32Arr(bb, off, put, r.fHebrewDiagramColor, 12);
        r.fInstantSize = XferPoint(bb, off, put, r.fInstantSize);
        r.fNewDlgPos = XferPoint(bb, off, put, r.fNewDlgPos);
        r.fUseNotesPlainQuotes = XferBool(bb, off, put, r.fUseNotesPlainQuotes);
        r.fHasMapsInstalled = XferBool(bb, off, put, r.fHasMapsInstalled);
        r.fNumGlobalSearch = XferI32(bb, off, put, r.fNumGlobalSearch);
        // Sixteen 1-byte flags.
        r.fHideInAmplify_0Base = XferBoolArr(bb, off, put, r.fHideInAmplify_0Base, 16);
        r.fToolPopupColor = XferI32(bb, off, put, r.fToolPopupColor);
        r.fParallelsPopupColor = XferI32(bb, off, put, r.fParallelsPopupColor);
        r.fUserNotesPopupColor = XferI32(bb, off, put, r.fUserNotesPopupColor);
        r.fBibleTextPopupColor = XferI32(bb, off, put, r.fBibleTextPopupColor);
        r.fViewDiagramBlack = XferBool(bb, off, put, r.fViewDiagramBlack);
        r.fHideTimelineInAmplify = XferBool(bb, off, put, r.fHideTimelineInAmplify);
        r.fShowInstantTransliterate = XferBool(bb, off, put, r.fShowInstantTransliterate);
        r.fHideDiagramColorKey = XferBool(bb, off, put, r.fHideDiagramColorKey);
        r.fHideInstantEnglishWord = XferBool(bb, off, put, r.fHideInstantEnglishWord);
        r.fHideInstantKeyWord = XferBool(bb, off, put, r.fHideInstantKeyWord);
        r.fHideInstantKeyLemma = XferBool(bb, off, put, r.fHideInstantKeyLemma);
        r.fHideInstantKeyTransliterate = XferBool(bb, off, put, r.fHideInstantKeyTransliterate);
        r.fDiagramHGridSpacing = XferI32(bb, off, put, r.fDiagramHGridSpacing);
        r.fDiagramVGridSpacing = XferI32(bb, off, put, r.fDiagramVGridSpacing);
        r.fDiagramHPages = XferI32(bb, off, put, r.fDiagramHPages);
        r.fDiagramVPages = XferI32(bb, off, put, r.fDiagramVPages);
        r.fZoneTitleCustomColor = XferRGB(bb, off, put, r.fZoneTitleCustomColor);
        r.fZoneTitleColor = XferI32(bb, off, put, r.fZoneTitleColor);
        r.fLibraryAsPopover = XferBool(bb, off, put, r.fLibraryAsPopover);
        r.fLimitNewWorkspaceSize = XferBool(bb, off, put, r.fLimitNewWorkspaceSize);
        r.fForceATSUIRendering = XferBool(bb, off, put, r.fForceATSUIRendering);
        r.fHideTabAreaForSingleTab = XferBool(bb, off, put, r.fHideTabAreaForSingleTab);
        r.fHighestProgramVersion = XferI32(bb, off, put, r.fHighestProgramVersion);
        r.fInstalledFontRevNum = XferI32(bb, off, put, r.fInstalledFontRevNum);
        r.fGroupCodes = XferI32Arr(bb, off, put, r.fGroupCodes, 30);
        r.fSyntaxDefaultFont = XferStr(bb, off, put, r.fSyntaxDefaultFont, 31);
        r.fSyntaxDefaultSize = XferI32(bb, off, put, r.fSyntaxDefaultSize);
        r.fSyntaxDefaultColor = XferI32(bb, off, put, r.fSyntaxDefaultColor);
        r.fSyntaxDefaultStyle = XferByte(bb, off, put, r.fSyntaxDefaultStyle);
        r.fTimeReportFontSize = XferI32(bb, off, put, r.fTimeReportFontSize);
        r.fTextPalettePos = XferPoint(bb, off, put, r.fTextPalettePos);
        r.fHilitePalettePos = XferPoint(bb, off, put, r.fHilitePalettePos);
        r.fHilitePaletteSize = XferPoint(bb, off, put, r.fHilitePaletteSize);
        r.fFileCodeWarningCount = XferI32(bb, off, put, r.fFileCodeWarningCount);
        r.fHasTimesInstalled = XferBool(bb, off, put, r.fHasTimesInstalled);
        r.fShowMoreSearchOptions = XferBool(bb, off, put, r.fShowMoreSearchOptions);
        r.fSearchReplacePartialWord = XferBool(bb, off, put, r.fSearchReplacePartialWord);
        r.fSearchReplaceCaseSensitive = XferBool(bb, off, put, r.fSearchReplaceCaseSensitive);
        r.fPrintColumnsMode = XferI32(bb, off, put, r.fPrintColumnsMode);
        r.fShowSearchGraph = XferBool(bb, off, put, r.fShowSearchGraph);
        r.fShowSearchAnalysis = XferBool(bb, off, put, r.fShowSearchAnalysis);
        r.fShowSearchConcord = XferBool(bb, off, put, r.fShowSearchConcord);
        r.fShowSearchTable = XferBool(bb, off, put, r.fShowSearchTable);
        r.fAmplifyShowTexts = XferBool(bb, off, put, r.fAmplifyShowTexts);
        r.fAmplifyShowTools = XferBool(bb, off, put, r.fAmplifyShowTools);
        r.fAmplifyShowBackgrounds = XferBool(bb, off, put, r.fAmplifyShowBackgrounds);
        r.fAmplifyShowMyStuff = XferBool(bb, off, put, r.fAmplifyShowMyStuff);
        r.fAmplifyShowLanguage = XferBool(bb, off, put, r.fAmplifyShowLanguage);
        r.fIgnoreDiffUpperCase = XferBool(bb, off, put, r.fIgnoreDiffUpperCase);
        r.fIgnoreDiffGreekDiacr = XferBool(bb, off, put, r.fIgnoreDiffGreekDiacr);
        r.fIgnoreDiffHebrewDiacr = XferBool(bb, off, put, r.fIgnoreDiffHebrewDiacr);
        r.fDiffReplaceColor = XferI32(bb, off, put, r.fDiffReplaceColor);
        r.fDiffInsertColor = XferI32(bb, off, put, r.fDiffInsertColor);
        r.fDiffDeleteColor = XferI32(bb, off, put, r.fDiffDeleteColor);
        r.fIgnoreDiffHebrewCant = XferBool(bb, off, put, r.fIgnoreDiffHebrewCant);
        r.fDoInstantDetailsFade = XferBool(bb, off, put, r.fDoInstantDetailsFade);
        r.fShowHitsGraph = XferBool(bb, off, put, r.fShowHitsGraph);
        r.fShowAnalysisGraph = XferBool(bb, off, put, r.fShowAnalysisGraph);
        r.fShowAnalysisBarGraph = XferBool(bb, off, put, r.fShowAnalysisBarGraph);
        r.fShowAnalysisPieGraph = XferBool(bb, off, put, r.fShowAnalysisPieGraph);
        r.fShowBookBarGraph = XferBool(bb, off, put, r.fShowBookBarGraph);
        r.fIgnoreDiffPunctuation = XferBool(bb, off, put, r.fIgnoreDiffPunctuation);
        r.fIgnoreDiffMinorHebrewTags = XferBool(bb, off, put, r.fIgnoreDiffMinorHebrewTags);
        r.fSuppressInstantRoot = XferBool(bb, off, put, r.fSuppressInstantRoot);
        r.fDiffWordType = XferI32(bb, off, put, r.fDiffWordType);
        r.fAllowMultipleEditWindows = XferBool(bb, off, put, r.fAllowMultipleEditWindows);
        r.fShowInstantFullWords = XferBool(bb, off, put, r.fShowInstantFullWords);
        r.fSlideShowPalettePos = XferPoint(bb, off, put, r.fSlideShowPalettePos);
        r.fLibraryWindowRect = XferRect(bb, off, put, r.fLibraryWindowRect);
        r.fUserRegistrationInfo = XferStr(bb, off, put, r.fUserRegistrationInfo, 255);
        r.fCurrentHiliteFile = XferStr(bb, off, put, r.fCurrentHiliteFile, 31);
        r.fUserToolsEditRect = XferRect(bb, off, put, r.fUserToolsEditRect);
        r.fUserNotesEditRect = XferRect(bb, off, put, r.fUserNotesEditRect);
        r.fKeyCharPalettePos = XferPoint(bb, off, put, r.fKeyCharPalettePos);
        r.fLastKeyCharFont = XferI32(bb, off, put, r.fLastKeyCharFont);
        r.fKeyCharCheckBoxOff = XferI32Arr(bb, off, put, r.fKeyCharCheckBoxOff, 11);
        r.fDiagramTextSize = XferI32(bb, off, put, r.fDiagramTextSize);
        r.fUseEditDefaultFontMenu = XferBool(bb, off, put, r.fUseEditDefaultFontMenu);
        r.deprecatedBFiller = XferBool(bb, off, put, r.deprecatedBFiller);
        r.fInstantOrientationIsVertical = XferBool(bb, off, put, r.fInstantOrientationIsVertical);
        r.fSuppressInstantSyntax = XferBool(bb, off, put, r.fSuppressInstantSyntax);
        r.fHideInstalledItems = XferBool(bb, off, put, r.fHideInstalledItems);
        r.fAssistantWasOpen = XferBool(bb, off, put, r.fAssistantWasOpen);
        r.fSearchAllLanguage = XferI32(bb, off, put, r.fSearchAllLanguage);
        r.fSearchAllGroup = XferI32(bb, off, put, r.fSearchAllGroup);
        r.fSearchAllSort = XferI32(bb, off, put, r.fSearchAllSort);
        r.fDiffDisplayType = XferI32(bb, off, put, r.fDiffDisplayType);
        r.fLibrarySearchMode = XferI32(bb, off, put, r.fLibrarySearchMode);
        r.fSearchAllTextSizeIndex = XferI32(bb, off, put, r.fSearchAllTextSizeIndex);
        r.fHasNonDefaultAccFilesFolderPath = XferBool(bb, off, put, r.fHasNonDefaultAccFilesFolderPath);
        r.fHideInstantKeyParsing = XferBool(bb, off, put, r.fHideInstantKeyParsing);
        r.fSuppressCrossHiliting = XferBool(bb, off, put, r.fSuppressCrossHiliting);
        r.fHasFloatingHilite = XferBool(bb, off, put, r.fHasFloatingHilite);
        r.fLibraryMyStuffOpenStatus = XferBoolArr(bb, off, put, r.fLibraryMyStuffOpenStatus, 16);
        r.fToolbarSearchAllLanguage = XferI32(bb, off, put, r.fToolbarSearchAllLanguage);
        r.fToolbarSearchAllField = XferI32(bb, off, put, r.fToolbarSearchAllField);
        // Twenty 2-byte tag positions each, 40 bytes per language.
        r.fGkTagOrder = XferI16Arr(bb, off, put, r.fGkTagOrder, 20);
        r.fHebTagOrder = XferI16Arr(bb, off, put, r.fHebTagOrder, 20);
        r.fSuppressSourceHiliting = XferBool(bb, off, put, r.fSuppressSourceHiliting);
        r.deprecatedBFiller1 = XferBool(bb, off, put, r.deprecatedBFiller1);
        r.fKeyNumHilitingColor = XferI32(bb, off, put, r.fKeyNumHilitingColor);
        r.fOTInterlinearSource = XferStr(bb, off, put, r.fOTInterlinearSource, 31);
        r.fNTInterlinearSource = XferStr(bb, off, put, r.fNTInterlinearSource, 31);
        r.fKeyInterlinearSource = XferStr(bb, off, put, r.fKeyInterlinearSource, 31);
        r.fPaneTextWidthInches = XferSingle(bb, off, put, r.fPaneTextWidthInches);
        r.fPaneTextWidthUnits = XferI32(bb, off, put, r.fPaneTextWidthUnits);
        r.fUseMaxPaneTextWidth = XferBool(bb, off, put, r.fUseMaxPaneTextWidth);
        r.fInstantDetailsIsFloating = XferBool(bb, off, put, r.fInstantDetailsIsFloating);
        r.fUseReadingDefaultTextSettings = XferBool(bb, off, put, r.fUseReadingDefaultTextSettings);
        r.fUseReadingDefaultTextSize = XferBool(bb, off, put, r.fUseReadingDefaultTextSize);
        r.fReadingDefaultTextSize = XferI32(bb, off, put, r.fReadingDefaultTextSize);
        r.fInstantFloatingSize = XferRect(bb, off, put, r.fInstantFloatingSize);
        r.fInstantClickHoldDelay = XferI32(bb, off, put, r.fInstantClickHoldDelay);
        r.fSuppressInstantClickAndHold = XferBool(bb, off, put, r.fSuppressInstantClickAndHold);
        r.fHideNewWindowToolbar = XferBool(bb, off, put, r.fHideNewWindowToolbar);
        r.fHebrewSyntaxDatabase = XferI32(bb, off, put, r.fHebrewSyntaxDatabase);
        r.fSuppressInstantKeyInfo = XferBool(bb, off, put, r.fSuppressInstantKeyInfo);
        r.fAllowSearchPaneToNotDisplay = XferBool(bb, off, put, r.fAllowSearchPaneToNotDisplay);
        r.fAddLibraryToNewWorkspace = XferBool(bb, off, put, r.fAddLibraryToNewWorkspace);
        r.fAddInstantDetailsToNewWorkspace = XferBool(bb, off, put, r.fAddInstantDetailsToNewWorkspace);
        r.fInstalledBundledContentRevNum = XferI32(bb, off, put, r.fInstalledBundledContentRevNum);
        r.fEULARevNum = XferI32(bb, off, put, r.fEULARevNum);
        r.fSyncRegularity = XferI32(bb, off, put, r.fSyncRegularity);
        r.fResolveSyncConflictsAutomatically = XferBool(bb, off, put, r.fResolveSyncConflictsAutomatically);
        r.fOfferedSyncing = XferBool(bb, off, put, r.fOfferedSyncing);
        r.fHideHiliteWatermarkIcons = XferBool(bb, off, put, r.fHideHiliteWatermarkIcons);
        r.bFiller = XferBool(bb, off, put, r.bFiller);
        r.fHiliteWatermarkItemOffset = XferI32(bb, off, put, r.fHiliteWatermarkItemOffset);
        r.iFiller = XferI32(bb, off, put, r.iFiller);
        r.fSuppressParallelOnEditNote = XferBool(bb, off, put, r.fSuppressParallelOnEditNote);
        r.fHideAddNotePencil = XferBool(bb, off, put, r.fHideAddNotePencil);
        r.fSearchAllDisplay = XferI32(bb, off, put, r.fSearchAllDisplay);
        r.iFiller2 = XferI32(bb, off, put, r.iFiller2);
        r.fDefaultEnglishTool = XferStr(bb, off, put, r.fDefaultEnglishTool, 31);
        r.fDefaultGreekTool = XferStr(bb, off, put, r.fDefaultGreekTool, 31);
        r.fDefaultHebrewTool = XferStr(bb, off, put, r.fDefaultHebrewTool, 31);
        r.fDefaultLatinTool = XferStr(bb, off, put, r.fDefaultLatinTool, 31);
        r.fDefaultReferenceTool = XferStr(bb, off, put, r.fDefaultReferenceTool, 31);
        r.fDefaultGreekKeyTool = XferStr(bb, off, put, r.fDefaultGreekKeyTool, 31);
        r.fDefaultHebrewKeyTool = XferStr(bb, off, put, r.fDefaultHebrewKeyTool, 31);
        r.shortReserved3_0Base = XferI32Arr(bb, off, put, r.shortReserved3_0Base, 6);
        // A reserved table of 10 rows of 30 long ints, 1200 bytes, at the end of the record.
        r.reserved_0Base = XferI32Arr2(bb, off, put, r.reserved_0Base, 10, 30);
        return r;
    }

    public static ExtraDefaultRec GetFromByteBufferExtraDefaultRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        VarParameter<Integer> offset = new VarParameter<>(baseOffset);
        ExtraDefaultRec myRec = XferExtraDefaultRec(myRecordByteBuffer, offset, false, null);
        if (RecordSizes.ExtraDefaultRec == 0)
            RecordSizes.ExtraDefaultRec = offset.Value - baseOffset;
        return myRec;
    }

    public static ByteBuffer GetByteBufferFromExtraDefaultRec(ExtraDefaultRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        XferExtraDefaultRec(myRecordByteBuffer, new VarParameter<>(0), true, myRec);
        return myRecordByteBuffer;
    }

    public static int GetRecordSize(ExtraDefaultRec myRec) {
        if (RecordSizes.ExtraDefaultRec == 0)
            GetFromByteBufferExtraDefaultRec(null, 0);
        return RecordSizes.ExtraDefaultRec;
    }

    //==============================================================================================
    // Settings file access
    //==============================================================================================
    /**
     * The settings file's TFile, opened. An unknown data type (position -1) is an error.
     */
    public static TFile GetSettingsTFile(TSettingsFile aSettingsFile, int filePos, @ValueTypeParameter VarParameter<Boolean> hasError) {
        TFile theFile = (aSettingsFile == null ? null : aSettingsFile.fTheFile);
        // A null settings file, a file object without a TFile, or a negative position reports an
        // error without touching the disk. Otherwise the open's own result becomes hasError.
        hasError.Value = (theFile == null) || (filePos < 0);
        if (!hasError.Value)
            zalviVan.__Global.OpenTFile(theFile, hasError);
        return theFile;
    }

    /**
     * Reads numBytes at filePos into theBuffer. The file is closed afterwards only when asked and
     * the read succeeded.
     */
    public static void ReadDataPtr(TSettingsFile aSettingsFile, int filePos, int numBytes, ByteBuffer theBuffer, boolean closeTheSettingsFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // With numBytes 0 nothing is read, but the file is still opened and, when asked, closed.
        TFile theFile = GetSettingsTFile(aSettingsFile, filePos, hasError);
        if (!hasError.Value && (numBytes > 0))
            theFile.PosReadFile(theBuffer, filePos, numBytes, true, hasError);
        if (!hasError.Value && closeTheSettingsFile)
            zalviVan.__Global.CloseTFile(theFile, true);
    }

    public static void WriteDataPtr(TSettingsFile aSettingsFile, int filePos, int numBytes, ByteBuffer theBuffer, boolean closeTheSettingsFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        TFile theFile = GetSettingsTFile(aSettingsFile, filePos, hasError);
        // The buffer is rewound so the write takes it from its first byte, wherever earlier
        // relative puts left the position.
        if (!hasError.Value && (numBytes > 0)) {
            ((Buffer) theBuffer).position(0);
            theFile.PosWriteFile(theBuffer, filePos, numBytes, true, hasError);
        }
        if (!hasError.Value && closeTheSettingsFile)
            zalviVan.__Global.CloseTFile(theFile, true);
    }

    /**
     * Reads a record object at filePos through its own GetFromByteBuffer, in the file's byte
     * order.
     */
    public static void ReadDataTRecord(TSettingsFile aSettingsFile, int filePos, TRecord theRecord, boolean closeTheSettingsFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        TFile theFile = GetSettingsTFile(aSettingsFile, filePos, hasError);
        if (!hasError.Value) {
            // The record's own SizeOfRec decides how many bytes are read.
            int recSize = theRecord.SizeOfRec();
            TByteBuffer aByteBuff = new TByteBuffer();
            aByteBuff.ITByteBuffer(recSize);
            theFile.PosReadBytes(aByteBuff, filePos, recSize, true, hasError);
            // DoEndianSwap gives the file's byte order, so the record decodes its fields as the
            // file stores them.
            if (!hasError.Value)
                theRecord.GetFromByteBuffer(aByteBuff, new VarParameter<>(0), zalviVan.__Global.DoEndianSwap(theFile));
            // The temporary buffer is freed whether the read succeeded or not.
            aByteBuff.Free();
        }
        if (!hasError.Value && closeTheSettingsFile)
            zalviVan.__Global.CloseTFile(theFile, true);
    }

    public static void CloseSettingsFile(TSettingsFile aSettingsFile) {
        // A null settings file is ignored.
        if (aSettingsFile != null)
            zalviVan.__Global.CloseTFile(aSettingsFile.fTheFile, true);
    }

    /**
     * A new settings file: the revision at 0 and numItems at 4.
     */
    public static void FillSimpleSettingsInitialFile(TSettingsFile aSettingsFile, boolean useVersion7Names, int numItems, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Data type 0 item 0 receives the revision number and data type 1 item 0 the item count.
        aSettingsFile.WriteDataType((short) 0, 0, jalreTor.__Global.ToByteBuffer(aSettingsFile.GetRevNumber()), false, hasError);
        // The count is written only after the revision succeeded, and the file is flushed only
        // when both writes did.
        if (!hasError.Value)
            aSettingsFile.WriteDataType((short) 1, 0, jalreTor.__Global.ToByteBuffer(numItems), false, hasError);
        if (!hasError.Value)
            zalviVan.__Global.FlushTFile(aSettingsFile.fTheFile);
    }

    public static void FillSimpleSyntaxInitialFile(TSyntaxSettingsFile aSettingsFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // A new syntax settings file starts with an item count of 0.
        FillSimpleSettingsInitialFile(aSettingsFile, true, 0, hasError);
    }

    public static void FillSimpleUserGroupsInitialFile(TUserGroupsFile aSettingsFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        FillSimpleSettingsInitialFile(aSettingsFile, true, 0, hasError);
    }

    /**
     * Reads numItems entries of dataType, one after the other from the file mark, into a new
     * buffer handed back in theBuffer.
     */
    public static void FillDataTypeH(TSettingsFile aSettingsFile, short dataType, VarParameter<ByteBuffer> theBuffer, boolean closeTheSettingsFile, int numItems, @ValueTypeParameter VarParameter<Boolean> hasError) {
        VarParameter<Integer> filePos = new VarParameter<>(0);
        VarParameter<Integer> numBytes = new VarParameter<>(0);
        // GetDataInfo for item 1 gives the position and the size of the first entry. The entries
        // are taken to follow each other with no gaps.
        aSettingsFile.GetDataInfo(dataType, 1, filePos, numBytes);
        // Position 0 is passed only to satisfy the negative-position check. The read itself starts
        // at filePos.
        TFile theFile = GetSettingsTFile(aSettingsFile, 0, hasError);
        // The buffer is allocated before any error check, so the caller gets a zero-filled buffer
        // of the right size even when the file could not be opened. Three entries of 44 bytes give
        // one 132-byte read.
        theBuffer.Value = ByteBuffer.allocate(numItems * numBytes.Value);
        if (!hasError.Value)
            zalviVan.__Global.CheckSetEndianness(theFile, theBuffer.Value);
        if (!hasError.Value && (numItems > 0))
            theFile.PosReadFile(theBuffer.Value, filePos.Value, numItems * numBytes.Value, true, hasError);
        if (!hasError.Value && closeTheSettingsFile)
            zalviVan.__Global.CloseTFile(theFile, true);
    }

    /**
     * numData gets the item count (data type 1); entries 1..numData of dataType are then read
     * into a new buffer handed back in theBuffer.
     */
    public static void FillNumDataAndDataTypeH(TSettingsFile aSettingsFile, short dataType, VarParameter<ByteBuffer> theBuffer, boolean closeTheSettingsFile, @ValueTypeParameter VarParameter<Integer> numData, @ValueTypeParameter VarParameter<Boolean> hasError) {
        VarParameter<Integer> filePos = new VarParameter<>(0);
        VarParameter<Integer> numBytes = new VarParameter<>(0);
        // The item count comes from data type 1 and then sizes the buffer as count × entry size.
        aSettingsFile.ReadLongInt((short) 1, 0, numData, false, hasError);
        aSettingsFile.GetDataInfo(dataType, 1, filePos, numBytes);
        theBuffer.Value = ByteBuffer.allocate(numData.Value * numBytes.Value);
        if (!hasError.Value)
            zalviVan.__Global.CheckSetEndianness(aSettingsFile.fTheFile, theBuffer.Value);
        // Unlike FillDataTypeH, each entry is read on its own through ReadDataType and appended.
        // The loop stops at the first failed read.
        for (int iData = 1; (iData <= numData.Value) && !hasError.Value; iData++) {
            ByteBuffer oneItem = aSettingsFile.ReadDataType(dataType, iData, false, hasError);
            // An entry is appended only when the whole entry still fits. The buffer's position is
            // left after the last entry appended, so read it by index or rewind it first.
            if (!hasError.Value && (theBuffer.Value.remaining() >= oneItem.capacity()))
                theBuffer.Value.put(oneItem.array());
        }
        if (!hasError.Value && closeTheSettingsFile)
            CloseSettingsFile(aSettingsFile);
    }

    /**
     * Writes numData as the item count and theBuffer as entries 1..numData of dataType.
     */
    public static void UpdateFromNumDataAndDataTypeH(TSettingsFile aSettingsFile, short dataType, int numData, ByteBuffer theBuffer, boolean closeTheSettingsFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        VarParameter<Integer> filePos = new VarParameter<>(0);
        VarParameter<Integer> numBytes = new VarParameter<>(0);
        // The new count is written first, then entries 1..numData are written one by one.
        aSettingsFile.WriteDataType((short) 1, 0, jalreTor.__Global.ToByteBuffer(numData), false, hasError);
        aSettingsFile.GetDataInfo(dataType, 1, filePos, numBytes);
        for (int iData = 1; (iData <= numData) && !hasError.Value; iData++) {
            ByteBuffer oneItem = ByteBuffer.allocate(numBytes.Value);
            // Entry iData is cut from theBuffer at (iData - 1) × entry size, so with 44-byte
            // entries item 3 comes from bytes 88 to 131. theBuffer must have a backing array of at
            // least numData × entry size bytes.
            System.arraycopy(theBuffer.array(), (iData - 1) * numBytes.Value, oneItem.array(), 0, numBytes.Value);
            aSettingsFile.WriteDataType(dataType, iData, oneItem, false, hasError);
        }
        if (!hasError.Value && closeTheSettingsFile)
            CloseSettingsFile(aSettingsFile);
    }

    /**
     * The whole file in a new buffer.
     */
    public static void FillHandleFromEntireFile(TFile aFile, VarParameter<ByteBuffer> theBuffer, @ValueTypeParameter VarParameter<Integer> fileSize, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // The file is opened here and left open for the caller.
        zalviVan.__Global.OpenTFile(aFile, hasError);
        if (!hasError.Value)
            fileSize.Value = zalviVan.__Global.GetFileSizeLONG(aFile, hasError);
        if (!hasError.Value) {
            // The buffer gets the file's byte order before the read, so later getShort or getInt
            // calls decode values as the file stores them.
            theBuffer.Value = ByteBuffer.allocate(fileSize.Value);
            zalviVan.__Global.CheckSetEndianness(aFile, theBuffer.Value);
            // An empty file yields an empty buffer without a read. The position is then set back
            // to 0 so the caller reads from the start.
            if (fileSize.Value > 0)
                aFile.PosReadFile(theBuffer.Value, 0, fileSize.Value, true, hasError);
            ((Buffer) theBuffer.Value).position(0);
        }
    }

    /**
     * Writes numBlanks empty Pascal strings of strLength characters, back to back from filePos.
     */
    public static void WriteBlanks(TFile aFile, short strLength, short numBlanks, int filePos, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // The new buffer is zero-filled, and a zero length byte is an empty Pascal string. Four
        // blanks of 31 characters therefore write 128 zero bytes.
        int numBytes = jalreTor.__Global.SizeOfStr(strLength) * numBlanks;
        if (numBytes > 0)
            aFile.PosWriteFile(ByteBuffer.allocate(numBytes), filePos, numBytes, true, hasError);
    }

    /**
     * Writes numItems entries of thePointers at the file mark: long ints from a TLongIntArray or a
     * list of integers, single bytes from a TByteBuffer.
     */
    public static void WriteThePointers(TFile aFile, int numItems, Object thePointers, @ValueTypeParameter VarParameter<Boolean> hasError) {
        ByteBuffer myBBG;
        // A byte buffer is written as numItems single bytes at the file mark, position -1.
        if (thePointers instanceof TByteBuffer) {
            TByteBuffer theBytes = (TByteBuffer) thePointers;
            aFile.PosWriteBytes(theBytes, -1, numItems, true, hasError);
        }
        else {
            // Other containers are written as 4-byte values. The buffer takes the file's byte
            // order before any putInt, so the absolute puts store values in that order.
            myBBG = ByteBuffer.allocate(numItems * 4);
            zalviVan.__Global.CheckSetEndianness(aFile, myBBG);
            for (int i = 1; i <= numItems; i++) {
                int aValue = 0;
                // TLongIntArray is read by 1-based index and AcArrayList by 0-based index, so both
                // write their first element first.
                if (thePointers instanceof TLongIntArray)
                    aValue = ((TLongIntArray) thePointers).LongIntAtIndex(i);
                else if (thePointers instanceof AcArrayList) {
                    Object item = ((AcArrayList<?>) thePointers).get(i - 1);
                    // A list item that is not a Number is written as 0. A container of any other
                    // type writes zeros for every item.
                    aValue = (item instanceof Number ? ((Number) item).intValue() : 0);
                }
                myBBG.putInt((i - 1) * 4, aValue);
            }
            // Nothing is written when numItems is 0 or less.
            if (numItems > 0)
                aFile.PosWriteFile(myBBG, -1, numItems * 4, true, hasError);
        }
    }

    /**
     * Writes numBytes bytes (numBytes / 4 long ints) of theList at the file mark.
     */
    public static void WriteHandleLongIntArrayList(TFile aFile, Object theList, int numBytes, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // The byte count is divided down to whole long ints, so 10 bytes write 2 values.
        WriteThePointers(aFile, numBytes / 4, theList, hasError);
    }

    /**
     * Copies numBytes from oldFile at oldFilePos to newFile at its mark.
     */
    public static void CopyFromOldFileToNewFile(int oldFilePos, int numBytes, TFile oldFile, TFile newFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        if (numBytes > 0) {
            ByteBuffer myBBG = ByteBuffer.allocate(numBytes);
            // One buffer holds the whole range, which is read from oldFilePos and then written at
            // newFile's mark.
            oldFile.PosReadFile(myBBG, oldFilePos, numBytes, true, hasError);
            ((Buffer) myBBG).position(0);
            // The write happens only when the read succeeded, after the buffer has been rewound to
            // its first byte.
            if (!hasError.Value)
                newFile.PosWriteFile(myBBG, -1, numBytes, true, hasError);
        }
    }

    /**
     * An open, empty temporary file in the app's temp folder named after oldFile.
     */
    public static void CreateNewTempFile(TFile oldFile, VarParameter<TFile> newFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // The temporary folder is an app folder that SettingsManager looks up by a fixed id.
        TFile tempFolder = SettingsManager.GetInstance().GetAppFolder(18028);
        // The temp name is the old file's name with its extension plus ".tmp", so "Settings" gives
        // "Settings.tmp".
        String tempName = zenroVio.__Global.CONCAT(new String[]{zalviVan.__Global.GetFileNameWithExt(oldFile), ".tmp"});
        newFile.Value = null;
        hasError.Value = !zalviVan.__Global.GetNewFileFromRefFileOK(tempName, 0, tempFolder, 224, newFile);
        // The file is cut to 0 bytes, so it starts empty even when a file of that name was already
        // there.
        if (!hasError.Value)
            zalviVan.__Global.SetFileSize(newFile.Value, 0, false, hasError);
    }

    /**
     * The temporary file written by CreateNewTempFile replaces oldFile's contents and is then
     * removed. oldFile stays usable (closed); newFile is disposed.
     */
    public static void CompleteFileSwap(TFile oldFile, VarParameter<TFile> newFile) {
        String oldPath;
        String newPath;
        // Both files are closed before copying, so neither file object has the file open while it
        // is copied.
        zalviVan.__Global.CloseTFile(oldFile, true);
        zalviVan.__Global.CloseTFile(newFile.Value, true);
        oldPath = oldFile.GetFullPathAndFileName();
        newPath = newFile.Value.GetFullPathAndFileName();
        // The temporary file is deleted only when the copy succeeded, so after a failed copy its
        // data is still on disk. The TFile object is disposed in either case.
        if (zalviVan.__Global.CopyFileFromTo(newPath, oldPath))
            new java.io.File(newPath).delete();
        zalviVan.__Global.DoDisposeTFile(newFile);
    }

    /**
     * An empty Pascal string with room for strLength characters.
     */
    public static void FillBlankString(short strLength, VarParameter<byte[]> blankString) {
        // SizeOfStr bytes of zeros, whose length byte 0 makes the string empty.
        blankString.Value = new byte[jalreTor.__Global.SizeOfStr(strLength)];
    }

    /**
     * The program defaults of a new main settings file. The print record comes from hPrint.
     */
    public static void FillDefaultInfo(int[] hPrint, VarParameter<DefaultRec> defaultInfo) {
        // A missing record is created with the DefaultRec defaults.
        if (defaultInfo.Value == null)
            defaultInfo.Value = new DefaultRec();
        // Copies as many values as both arrays hold. A longer print record is cut, and a shorter
        // one leaves the rest of printInfo as it was.
        if (hPrint != null)
            System.arraycopy(hPrint, 0, defaultInfo.Value.printInfo, 0, Math.min(hPrint.length, defaultInfo.Value.printInfo.length));
    }

    /**
     * Writes gDefault and gExtraDefault back to the main settings file.
     */
    public static void SaveDefaults(boolean closeTheSettingsFile) {
        // hasError starts as true when there is no main settings file, which skips both writes and
        // the close.
        VarParameter<Boolean> hasError = new VarParameter<>(gAccordanceSettingsFile == null);
        // Each record is written only when it exists and no earlier write failed.
        if (!hasError.Value && (gDefault != null))
            gAccordanceSettingsFile.WriteDataType((short) 10, 0, GetByteBufferFromDefaultRec(gDefault), false, hasError);
        if (!hasError.Value && (gExtraDefault != null))
            gAccordanceSettingsFile.WriteDataType((short) 11, 0, GetByteBufferFromExtraDefaultRec(gExtraDefault), false, hasError);
        // The file is closed only after successful writes.
        if (!hasError.Value && closeTheSettingsFile)
            CloseSettingsFile(gAccordanceSettingsFile);
    }

    /**
     * The map layer names of a new map settings file: eight empty str[31].
     */
    public static void InitMapDefaultLayerRec(VarParameter<byte[][]> theDefaultLayer) {
        // Eight zero-filled str[31] fields of 32 bytes each, that is, eight empty names.
        theDefaultLayer.Value = new byte[8][jalreTor.__Global.SizeOfStr(31)];
    }

    public static ByteBuffer GetByteBufferFromMapDefaultLayerArray_0Base(byte[][] theDefaultLayer) {
        // The table becomes one 8 × 32 = 256-byte buffer, the size GetArraySize gives for it.
        return jalreTor.__Global.ToByteBuffer(theDefaultLayer);
    }

    //==============================================================================================
    // Default display records
    //==============================================================================================
    public static FolderRec GetDefaultFolderInfo() {
        // Level 0 with neither flag set is a plain item at the top of its list, not a folder and
        // not a divider.
        FolderRec theFolderInfo = new FolderRec();
        theFolderInfo.level = 0;
        theFolderInfo.isFolder = false;
        theFolderInfo.isDivider = false;
        return theFolderInfo;
    }

    public static void InitializeVerseDisplayRec(VarParameter<VerseDisplayRec> displayInfo) {
        // A new record with only its field defaults, used when no saved display can be read.
        displayInfo.Value = new VerseDisplayRec();
    }

    public static void InitToolsDisplayRecord(VarParameter<HelpsDisplayRec> displayInfo) {
        displayInfo.Value = new HelpsDisplayRec();
    }

    public static void InitNotesDisplayRecord(VarParameter<NotesDisplayRec> displayInfo) {
        displayInfo.Value = new NotesDisplayRec();
    }

    /**
     * The saved default text display (data type 52 of the text settings file), or the built-in
     * defaults when there is none.
     */
    public static void GetDefaultDisplayInfo(VarParameter<VerseDisplayRec> displayInfo) {
        VarParameter<Boolean> hasError = new VarParameter<>(gTextSettingsFile == null);
        ByteBuffer myBBG = null;
        // The true argument closes the text settings file after the read.
        if (!hasError.Value)
            myBBG = gTextSettingsFile.ReadDataType((short) 52, 0, true, hasError);
        // A missing settings file and a failed read both lead to the built-in display.
        if (!hasError.Value)
            displayInfo.Value = GetFromByteBufferVerseDisplayRec(myBBG, 0);
        else
            InitializeVerseDisplayRec(displayInfo);
    }

    /**
     * The saved default tool display (data type 54 of the text settings file), or the built-in
     * defaults when there is none.
     */
    public static void InitToolsDisplayInfo(VarParameter<HelpsDisplayRec> displayInfo, boolean closeTheSettingsFile) {
        // Whether the file is closed after the read is left to the caller.
        VarParameter<Boolean> hasError = new VarParameter<>(gTextSettingsFile == null);
        ByteBuffer myBBG = null;
        if (!hasError.Value)
            myBBG = gTextSettingsFile.ReadDataType((short) 54, 0, closeTheSettingsFile, hasError);
        if (!hasError.Value)
            displayInfo.Value = GetFromByteBufferHelpsDisplayRec(myBBG, 0);
        else
            InitToolsDisplayRecord(displayInfo);
    }

    /**
     * A text display with the fonts, sizes, colours and reference settings of a notes display.
     */
    public static void GetVerseDisplayRecFromNotesDisplayRec(NotesDisplayRec notesDisplay, VarParameter<VerseDisplayRec> displayInfo) {
        // Fields that the notes display lacks, such as fVerseDisplay and the hide and poetry
        // flags, keep the VerseDisplayRec defaults.
        VerseDisplayRec theDisplay = new VerseDisplayRec();
        theDisplay.fFontName = zenroVio.__Global.CopyStrXX(notesDisplay.fFontName, 31);
        theDisplay.fRefFontName = zenroVio.__Global.CopyStrXX(notesDisplay.fRefFontName, 31);
        theDisplay.fPercentLeading = notesDisplay.fPercentLeading;
        theDisplay.fFontSize = notesDisplay.fFontSize;
        theDisplay.fRefFontSize = notesDisplay.fRefFontSize;
        theDisplay.fTextColor = notesDisplay.fTextColor;
        theDisplay.fPaneColor = notesDisplay.fPaneColor;
        theDisplay.fRefColor = notesDisplay.fRefColor;
        theDisplay.fHitsColor = notesDisplay.fHitsColor;
        theDisplay.fRefDisplay = notesDisplay.fRefDisplay;
        theDisplay.fRefSuperScriptOffset = notesDisplay.fRefSuperScriptOffset;
        // The notes styles are 2-byte values and are narrowed to their low byte here.
        theDisplay.fRefStyle = (byte) notesDisplay.fRefStyle;
        theDisplay.fHitsStyle = (byte) notesDisplay.fHitsStyle;
        // A null custom colour stays null. Otherwise the copy gets its own object from clone().
        theDisplay.fCustomTextColor = (notesDisplay.fCustomTextColor != null ? (RGBColor) notesDisplay.fCustomTextColor.clone() : null);
        theDisplay.fCustomPaneColor = (notesDisplay.fCustomPaneColor != null ? (RGBColor) notesDisplay.fCustomPaneColor.clone() : null);
        theDisplay.fCustomRefColor = (notesDisplay.fCustomRefColor != null ? (RGBColor) notesDisplay.fCustomRefColor.clone() : null);
        theDisplay.fCustomHitsColor = (notesDisplay.fCustomHitsColor != null ? (RGBColor) notesDisplay.fCustomHitsColor.clone() : null);
        displayInfo.Value = theDisplay;
    }

    public static StatisticsDisplayRec GetDefaultStatisticsDisplayInfo(VarParameter<VersionInfoRec> versionInfo) {
        return new StatisticsDisplayRec();
    }

    public static GraphicsDisplayRec GetDefaultGraphicsDisplayInfo() {
        return new GraphicsDisplayRec();
    }

    public static WdFreqDisplayRec GetDefaultWdFreqDisplayInfo() {
        return new WdFreqDisplayRec();
    }

    public static ConcordDisplayRec GetDefaultConcordDisplayInfo() {
        return new ConcordDisplayRec();
    }

    /**
     * The syntax database searched by default: 0 for Greek, the chosen Hebrew database otherwise.
     */
    public static short GetDefaultSyntax(boolean isGreek) {
        // Also 0 while gExtraDefault is not loaded.
        if (isGreek || (gExtraDefault == null))
            return 0;
        // The stored int is narrowed to a short.
        return (short) gExtraDefault.fHebrewSyntaxDatabase;
    }

    public static short GetDefaultSyntaxForVersion(boolean isGreek) {
        return GetDefaultSyntax(isGreek);
    }

    //==============================================================================================
    // Files and folders
    //==============================================================================================
    /**
     * A TFile for theName in aFolder. A file (not a package folder) is also opened. false, with
     * eCode -43, when there is nothing at that place.
     */
    public static boolean CreateFileInFolderAndOpenOK(String theName, TFile aFolder, @ValueTypeParameter VarParameter<Short> eCode, VarParameter<TFile> aFile) {
        VarParameter<Boolean> hasError = new VarParameter<>(false);
        // A lookup that fails keeps its own eCode and returns false.
        boolean isOK = zalviVan.__Global.CreateFileInFolderOK(theName, aFolder, eCode, aFile);
        // A clean lookup for something that does not exist becomes fnfErr and a false result.
        if (isOK && (eCode.Value == 0) && !zalviVan.__Global.FileExistsInFileSystem(aFile.Value)) {
            eCode.Value = (short) zalviVan.__Global.fnfErr;
            isOK = false;
        }
        // Only a plain file is opened. A folder, such as a package, is returned unopened.
        if (isOK && (eCode.Value == 0) && !aFile.Value.fIsFolder) {
            zalviVan.__Global.OpenTFile(aFile.Value, hasError);
            isOK = !hasError.Value;
        }
        // The result is true only when every step succeeded and eCode is still 0.
        return isOK && (eCode.Value == 0);
    }

    public static boolean CreateUserFileInFolderAndOpenOK(String theName, TFile aFolder, @ValueTypeParameter VarParameter<Short> eCode, VarParameter<TFile> aFile) {
        return CreateFileInFolderAndOpenOK(theName, aFolder, eCode, aFile);
    }

    /**
     * The folder folderName inside the app's main folder (managed folder 1), created when missing.
     */
    public static void GetFolderInAccordanceFolder(String folderName, VarParameter<TFile> theFolder, @ValueTypeParameter VarParameter<Boolean> hasError) {
        VarParameter<Short> theErr = new VarParameter<>((short) 0);
        // Managed folder 1 is the base. When it is missing the call fails with theFolder left
        // null.
        TFile accordanceFolder = SettingsManager.GetInstance().mManagedFoldersArray[1];
        theFolder.Value = null;
        hasError.Value = (accordanceFolder == null);
        // The folder name is passed as both name arguments.
        if (!hasError.Value)
            hasError.Value = !zalviVan.__Global.CreateFileFolderInFolderOK(folderName, folderName, accordanceFolder, theErr, theFolder);
    }

    /**
     * The modules folder in accordanceFolder with its Texts and Tools folders, created when
     * missing.
     */
    public static void CreateAccordAppSupportModulesFolders(TFile accordanceFolder, String modulesFolderName, VarParameter<TFile> modulesFolder, VarParameter<TFile> textsFolder, VarParameter<TFile> toolsFolder, @ValueTypeParameter VarParameter<Boolean> hasError) {
        VarParameter<Short> theErr = new VarParameter<>((short) 0);
        hasError.Value = (accordanceFolder == null);
        // Each step runs only after the one before it succeeded, so a failed modules folder leaves
        // textsFolder and toolsFolder untouched.
        if (!hasError.Value)
            hasError.Value = !zalviVan.__Global.CreateFileFolderInFolderOK(modulesFolderName, modulesFolderName, accordanceFolder, theErr, modulesFolder);
        // Texts and Tools are created inside the modules folder, not inside accordanceFolder.
        if (!hasError.Value)
            hasError.Value = !zalviVan.__Global.CreateFileFolderInFolderOK("Texts", "Texts", modulesFolder.Value, theErr, textsFolder);
        if (!hasError.Value)
            hasError.Value = !zalviVan.__Global.CreateFileFolderInFolderOK("Tools", "Tools", modulesFolder.Value, theErr, toolsFolder);
    }

    /**
     * Copies the contents of sourceFile over destFile. The file type is a Mac type code and has
     * no meaning here.
     */
    public static boolean CopyTFileWithFileTypeOK(TFile sourceFile, TFile destFile, int fileType) {
        // A null file on either side fails without touching the disk.
        boolean isOK = (sourceFile != null) && (destFile != null);
        if (isOK) {
            // The destination is closed first, so no open handle of it remains during the copy.
            zalviVan.__Global.CloseTFile(destFile, true);
            isOK = zalviVan.__Global.CopyFileFromTo(sourceFile.GetFullPathAndFileName(), destFile.GetFullPathAndFileName());
        }
        return isOK;
    }

    /**
     * As CopyTFileWithFileTypeOK, and the copy keeps the source's modification date.
     */
    public static boolean CopyTFileWithFileTypePreserveDatesOK(TFile sourceFile, TFile destFile, int fileType) {
        boolean isOK = CopyTFileWithFileTypeOK(sourceFile, destFile, fileType);
        // The result of setLastModified is not checked. Only the copy's result decides the return
        // value.
        if (isOK)
            new java.io.File(destFile.GetFullPathAndFileName()).setLastModified(new java.io.File(sourceFile.GetFullPathAndFileName()).lastModified());
        return isOK;
    }

    public static void DeleteFileInFolder(String theName, TFile aFolder, @ValueTypeParameter VarParameter<Boolean> hasError) {
        VarParameter<Short> theErr = new VarParameter<>((short) 0);
        VarParameter<TFile> aFile = new VarParameter<>(null);
        // A failed lookup skips the delete, and hasError reports the failure.
        hasError.Value = !zalviVan.__Global.CreateFileInFolderOK(theName, aFolder, theErr, aFile);
        if (!hasError.Value)
            zalviVan.__Global.DeleteTFile(aFile.Value, false, hasError);
        // The file object is disposed whether or not the delete ran.
        zalviVan.__Global.DoDisposeTFile(aFile);
    }

    /**
     * Copies theName in aFolder to theName plus ".bak" in the same folder. Returns 0, or -43 when
     * the file is not there.
     */
    public static short BackupTFile(String theName, TFile aFolder, @ValueTypeParameter VarParameter<Boolean> hasError) {
        VarParameter<Short> theErr = new VarParameter<>((short) 0);
        VarParameter<TFile> aFile = new VarParameter<>(null);
        hasError.Value = !zalviVan.__Global.CreateFileInFolderOK(theName, aFolder, theErr, aFile);
        // A missing file sets fnfErr but leaves hasError false. The returned code is therefore
        // what separates "nothing to back up" from a failed copy.
        if (!hasError.Value && !zalviVan.__Global.FileExistsInFileSystem(aFile.Value))
            theErr.Value = (short) zalviVan.__Global.fnfErr;
        if (!hasError.Value && (theErr.Value == 0)) {
            String sourcePath = aFile.Value.GetFullPathAndFileName();
            // The copy goes to the same path with ".bak" added, so "Prefs" in a folder gives
            // "Prefs.bak" next to it, overwriting an earlier backup through CopyFileFromTo.
            hasError.Value = !zalviVan.__Global.CopyFileFromTo(sourcePath, sourcePath + ".bak");
        }
        zalviVan.__Global.DoDisposeTFile(aFile);
        // 0 means the file was there. hasError then tells whether the copy worked.
        return theErr.Value;
    }

    /** The last item of a path. */
    public static String GetFileNameFromPath(String pathName) {
        // With p as the 1-based position of the last separator, the copy starts at p + 1 and takes
        // length − p characters, which is exactly the rest of the path. For "Texts/Foo.atext" with
        // "/" as the separator, p is 6 and the result is the 9 characters "Foo.atext".
        int aPos = caltaNex.__Global.ReversePos(zenroVio.__Global.kPathSeparator, pathName);
        // With no separator the path is already a bare name and is returned whole.
        if (aPos > 0)
            return zenroVio.__Global.COPY(pathName, aPos + 1, pathName.length() - aPos);
        return pathName;
    }

    /**
     * The name of the module file inside a package: the package name without its extension, so
     * "KJV.atext" gives "KJV".
     */
    public static String GetModuleInPackageName(String packageName) {
        return sybeVik.__Global.RemoveAccordExtensionFromFilename(GetFileNameFromPath(packageName));
    }

    /** Whether the file lies directly inside an .atext or .atool package folder. */
    public static boolean ModuleFileIsInPackage(TFile aFile) {
        // A file without a folder name is not taken to be in a package.
        if ((aFile == null) || (aFile.fFolderName == null))
            return false;
        String folderName = aFile.fFolderName;
        // A trailing separator is removed, so the last path item is the folder's own name and not
        // an empty string.
        if (folderName.endsWith(zenroVio.__Global.kPathSeparator))
            folderName = folderName.substring(0, folderName.length() - 1);
        return sybeVik.__Global.FileNameIsAccordPackageType(GetFileNameFromPath(folderName));
    }

    /** The Greek and Hebrew roots gloss files. */
    public static boolean IsRootsFile(String theFileName) {
        return sybeVik.__Global.StrEndsIn(theFileName, "roots", false);
    }

    /** A syntax database is listed under its file name (without the syntax suffix). */
    public static String GetSyntaxDatabaseNameFromFileName(String theFileName) {
        // Only the path is removed. A name without a path comes back unchanged.
        return GetFileNameFromPath(theFileName);
    }

    /**
     * The file name (without suffix) of a listed syntax database. Diagram databases are listed
     * with "_diagram" after the name; isDiagram tells so.
     */
    public static String GetSyntaxFileNameFromDatabaseName(String databaseName, @ValueTypeParameter VarParameter<Boolean> isDiagram) {
        // "Foo_diagram" gives "Foo" with isDiagram true, and "Foo" comes back unchanged with
        // isDiagram false.
        isDiagram.Value = sybeVik.__Global.StrEndsIn(databaseName, "_diagram", false);
        if (isDiagram.Value)
            return databaseName.substring(0, databaseName.length() - "_diagram".length());
        return databaseName;
    }

    /** Whether the file name carries the syntax or the diagram suffix. */
    static boolean IsSyntaxFileName(String theFileName) {
        // The two suffixes come from resource strings, so they are not fixed in this code.
        String syntaxSuffix = lanroRo.__Global.GetResourceString((short) 10400, (short) 4);
        String diagramSuffix = lanroRo.__Global.GetResourceString((short) 10400, (short) 24);
        // A missing or empty suffix is not tested at all, so only a real suffix can make a name
        // count as syntax.
        boolean isSyntax = (syntaxSuffix != null) && (syntaxSuffix.length() > 0) && sybeVik.__Global.StrEndsIn(theFileName, syntaxSuffix, false);
        if (!isSyntax)
            isSyntax = (diagramSuffix != null) && (diagramSuffix.length() > 0) && sybeVik.__Global.StrEndsIn(theFileName, diagramSuffix, false);
        return isSyntax;
    }

    /**
     * The JSON array in aFile (bookmarks, My Places); nil when the file is empty or not valid.
     */
    public static void GetDictionaryArrayFromJSONFile(TFile aFile, VarParameter<TObjectArray> theArray) {
        VarParameter<ByteBuffer> fileData = new VarParameter<>(null);
        VarParameter<Integer> fileSize = new VarParameter<>(0);
        // hasError starts as true for a null file, which skips the read and leaves theArray null.
        VarParameter<Boolean> hasError = new VarParameter<>(aFile == null);
        VarParameter<String> sError = new VarParameter<>("");
        theArray.Value = null;
        if (!hasError.Value)
            FillHandleFromEntireFile(aFile, fileData, fileSize, hasError);
        // An empty file skips parsing, so theArray stays null.
        if (!hasError.Value && (fileSize.Value > 0)) {
            // Only the fileSize bytes read are decoded as UTF-8 text.
            String sInput = new String(fileData.Value.array(), 0, fileSize.Value, java.nio.charset.StandardCharsets.UTF_8);
            // A parse error is reported in sError, which is not used after this call.
            zalviVan.__Global.ParseJSONDataAsArray(sInput, theArray, sError);
        }
        zalviVan.__Global.CloseTFile(aFile, false);
    }

    /**
     * Replaces aFile's contents with theArray as JSON.
     */
    public static void SaveDictionaryArrayToJSONFile(TObjectArray theArray, TFile aFile, int options) {
        VarParameter<String> theOutput = new VarParameter<>("");
        if ((theArray != null) && (aFile != null)) {
            zalviVan.__Global.GetJSONOutputFromArray(theArray, options, theOutput);
            // The TFile is closed before the JSON is written through java.io.File, so the file is
            // no longer held open by the TFile while it is replaced.
            zalviVan.__Global.CloseTFile(aFile, true);
            zalviVan.__Global.WriteStringToFileOK(theOutput.Value, new java.io.File(aFile.GetFullPathAndFileName()));
        }
    }

    //==============================================================================================
    // Module header
    //==============================================================================================
    /**
     * Reads the header of a module file: the 256-byte full name (its first byte sets the byte
     * order), the VersionInfoRec and the TextHeader. bodyPos gets the position after the header.
     * isSyntaxFile comes from the file name. The file is closed afterwards when closeTheFile is
     * set.
     */
    public static boolean GetDocInfoOK(TFile aFile, boolean closeTheFile, VarParameter<VersionInfoRec> versionInfo, VarParameter<TextHeader> headerInfo, @ValueTypeParameter VarParameter<Integer> bodyPos, @ValueTypeParameter VarParameter<Boolean> isSyntaxFile) {
        VarParameter<Boolean> hasError = new VarParameter<>(aFile == null);
        VarParameter<byte[]> fullModuleName = new VarParameter<>(null);
        VersionInfoRec myVersionInfoRec = null;
        TextHeader myTextHeader = null;
        // myVersionInfoRec and myTextHeader are null locals whose declared types pick the
        // GetRecordSize overloads. The header is 44 + 308 = 352 bytes.
        int headerSize = GetRecordSize(myVersionInfoRec) + GetRecordSize(myTextHeader);
        ByteBuffer myBBG;

        // Cleared first, so every failure path reports a non-syntax file.
        isSyntaxFile.Value = false;
        // A folder, such as a package, has no header and is an error. Use GetModuleFileInPackage
        // first.
        if (!hasError.Value)
            hasError.Value = aFile.fIsFolder;
        if (!hasError.Value)
            zalviVan.__Global.OpenTFile(aFile, hasError);
        // Reading the full module name sets the file's byte order for everything read after it.
        if (!hasError.Value)
            zalviVan.__Global.SetEndianFlagByFullModuleName(aFile, fullModuleName, hasError);
        if (!hasError.Value) {
            // The buffer takes that byte order before it is filled, so the record codecs decode
            // the header correctly.
            myBBG = ByteBuffer.allocate(headerSize);
            zalviVan.__Global.CheckSetEndianness(aFile, myBBG);
            // The header starts right after the 256-byte full name.
            aFile.PosReadFile(myBBG, jalreTor.__Global.SizeOfStr(255), headerSize, true, hasError);
            if (!hasError.Value) {
                // VersionInfoRec at buffer offset 0, and TextHeader right after it at offset 44.
                versionInfo.Value = GetFromByteBufferVersionInfoRec(myBBG, 0);
                headerInfo.Value = GetFromByteBufferTextHeader(myBBG, GetRecordSize(myVersionInfoRec));
                // The body starts at 256 + 352 = 608.
                bodyPos.Value = jalreTor.__Global.SizeOfStr(255) + headerSize;
                // Decided by the file name's suffix, not by anything in the header.
                isSyntaxFile.Value = IsSyntaxFileName(zalviVan.__Global.GetFileNameWithExt(aFile));
            }
        }
        // When asked, the file is also closed after a failure.
        if (closeTheFile && (aFile != null))
            zalviVan.__Global.CloseTFile(aFile, false);
        return !hasError.Value;
    }

    /**
     * The module file of aVersionFile: the file itself, or the module inside it when it is a
     * package folder.
     */
    static TFile GetModuleFileInPackage(TFile aVersionFile, VarParameter<TFile> innerFile) {
        VarParameter<Short> theErr = new VarParameter<>((short) 0);
        // Cleared first, so the caller can dispose it whatever path is taken.
        innerFile.Value = null;
        if ((aVersionFile != null) && aVersionFile.fIsFolder) {
            // Inside a package the module file has the package's name without its extension. When
            // it cannot be found the result is null, which GetDocInfoOK reports as an error.
            if (!zalviVan.__Global.CreateFileInFolderOK(GetModuleInPackageName(zalviVan.__Global.GetFileNameWithExt(aVersionFile)), aVersionFile, theErr, innerFile))
                innerFile.Value = null;
            return innerFile.Value;
        }
        // A plain file is returned itself and innerFile stays null.
        return aVersionFile;
    }

    /**
     * The version text, the display flags and the document class from a module's header.
     */
    public static void GetFileVersionInfo(TFile aVersionFile, short fileType, VarParameter<String> theVersion, @ValueTypeParameter VarParameter<Short> displayFlags, @ValueTypeParameter VarParameter<Short> toolDocClass, @ValueTypeParameter VarParameter<Boolean> hasError) {
        VarParameter<VersionInfoRec> versionInfo = new VarParameter<>(null);
        VarParameter<TextHeader> headerInfo = new VarParameter<>(null);
        VarParameter<Integer> bodyPos = new VarParameter<>(0);
        VarParameter<Boolean> isSyntaxFile = new VarParameter<>(false);
        VarParameter<TFile> innerFile = new VarParameter<>(null);
        TFile moduleFile = GetModuleFileInPackage(aVersionFile, innerFile);
        // The header is read with the file closed afterwards.
        hasError.Value = !GetDocInfoOK(moduleFile, true, versionInfo, headerInfo, bodyPos, isSyntaxFile);
        if (!hasError.Value) {
            // The module version is a str[15] in the TextHeader.
            theVersion.Value = zenroVio.__Global.StrXXTypeToString(headerInfo.Value.moduleVersion, 15);
            displayFlags.Value = versionInfo.Value.fDisplay;
            toolDocClass.Value = versionInfo.Value.fDocClass;
        }
        // Only the inner file made here is disposed. aVersionFile stays with the caller.
        zalviVan.__Global.DoDisposeTFile(innerFile);
    }

    public static void GetFileVersionNumber(TFile aVersionFile, short fileType, VarParameter<String> theVersion, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // The display flags and document class are read and then discarded.
        VarParameter<Short> displayFlags = new VarParameter<>((short) 0);
        VarParameter<Short> toolDocClass = new VarParameter<>((short) 0);
        GetFileVersionInfo(aVersionFile, fileType, theVersion, displayFlags, toolDocClass, hasError);
    }

    public static void GetSyntaxFileVersionNumber(TFile aVersionFile, VarParameter<String> theVersion, @ValueTypeParameter VarParameter<Boolean> hasError) {
        GetFileVersionNumber(aVersionFile, (short) 6, theVersion, hasError);
    }

    /**
     * Compares dotted version texts part by part as numbers ("2.10" is newer than "2.9"); a
     * missing part counts as 0. true only when version1 is strictly newer. A part without digits
     * sets hasError.
     */
    public static boolean IsFirstVersionNewer(String version1, String version2, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // A null version is taken as an empty text. Splitting on "." drops trailing empty parts,
        // so "2." becomes the single part "2".
        String[] parts1 = (version1 != null ? version1.trim() : "").split("\\.");
        String[] parts2 = (version2 != null ? version2.trim() : "").split("\\.");
        // A version with fewer parts is padded with "0" parts, so "2" and "2.0" compare equal and
        // neither is newer.
        int numParts = Math.max(parts1.length, parts2.length);
        int comparison = 0;
        hasError.Value = false;
        // Stops at the first part that differs or at the first error.
        for (int i = 0; (i < numParts) && (comparison == 0) && !hasError.Value; i++) {
            // "2.10" against "2.9": 2 equals 2, then 10 is greater than 9, so the comparison is
            // positive and version1 is newer.
            long num1 = VersionPartValue(i < parts1.length ? parts1[i] : "0", hasError);
            long num2 = VersionPartValue(i < parts2.length ? parts2[i] : "0", hasError);
            comparison = Long.compare(num1, num2);
        }
        // An error makes the result false whatever had been compared.
        return !hasError.Value && (comparison > 0);
    }

    /** The leading digits of one version part. */
    static long VersionPartValue(String thePart, @ValueTypeParameter VarParameter<Boolean> hasError) {
        int numDigits = 0;
        while ((numDigits < thePart.length()) && Character.isDigit(thePart.charAt(numDigits)))
            numDigits++;
        // A part with no leading digit, such as "beta" or the empty part from "", is an error. So
        // is one with more than 18 digits, since 18 nines still fit below Long.MAX_VALUE but 19
        // digits may not.
        if ((numDigits == 0) || (numDigits > 18)) {
            hasError.Value = true;
            return 0;
        }
        // Only the leading digits count, so "10b" is 10.
        return Long.parseLong(thePart.substring(0, numDigits));
    }

    //==============================================================================================
    // Installed module lists
    //==============================================================================================
    public static int GetNumVersions() {
        // A list that has not been built yet counts as 0.
        return (p001Global.__Global.gVersions == null ? 0 : p001Global.__Global.gVersions.size());
    }

    public static int GetNumHelps() {
        return (p001Global.__Global.gHelps == null ? 0 : p001Global.__Global.gHelps.size());
    }

    public static int GetNumParallel() {
        return (p001Global.__Global.gParallel == null ? 0 : p001Global.__Global.gParallel.size());
    }

    public static int GetNumUserModule() {
        return (p001Global.__Global.gUserModules == null ? 0 : p001Global.__Global.gUserModules.size());
    }

    public static int GetNumUserNotes() {
        return (gUserNotes == null ? 0 : gUserNotes.size());
    }

    public static int GetNumRanges() {
        return (gRangeNames == null ? 0 : gRangeNames.size());
    }

    /**
     * The 1-based number of the first text that is neither a folder nor a divider; 1 when there is
     * none.
     */
    public static int GetInitialTextModuleNumber() {
        for (int i = 1; i <= GetNumVersions(); i++) {
            // A text whose folder record is missing counts as a plain text. With folder records
            // [folder, divider, text], the result is 3.
            FolderRec theFolderInfo = ((gVersionFolders != null) && (i <= gVersionFolders.size()) ? gVersionFolders.get(i - 1) : null);
            if ((theFolderInfo == null) || !(theFolderInfo.isFolder || theFolderInfo.isDivider))
                return i;
        }
        // Also 1 when there are no texts at all.
        return 1;
    }

    /**
     * The 1-based place of docName in a list of str[31] names, compared without case.
     */
    public static boolean DocNameToItemNumOK(String docName, AcArrayList theNames, @ValueTypeParameter VarParameter<Integer> itemNum) {
        itemNum.Value = 0;
        if (theNames != null) {
            // The search stops at the first match, so with duplicate names the earliest wins.
            // itemNum stays 0 when nothing matches.
            for (int i = 1; (i <= theNames.size()) && (itemNum.Value == 0); i++) {
                // Each list item must be str[31] bytes. It is decoded and compared with docName
                // ignoring case, so "abc" finds "ABC".
                if (zenroVio.__Global.StrXXTypeToString((byte[]) theNames.get(i - 1), 31).equalsIgnoreCase(docName))
                    itemNum.Value = i;
            }
        }
        return itemNum.Value > 0;
    }

    static VersionTypeRec GetVersionTypeFromInfo(VersionInfoRec versionInfo) {
        // Copies the header fields after the name into the shorter in-memory entry.
        VersionTypeRec theType = new VersionTypeRec();
        theType.fVCorpus = versionInfo.fCorpus;
        theType.fVLang = versionInfo.fLang;
        theType.fVFlags = versionInfo.fFlags;
        theType.fVDisplay = versionInfo.fDisplay;
        theType.fVDocClass = versionInfo.fDocClass;
        return theType;
    }

    /**
     * The module's list name: its fDocName, or the file name of its path when the header has no
     * name.
     */
    static String GetModuleListName(VersionInfoRec versionInfo, String pathName) {
        String theName = zenroVio.__Global.StrXXTypeToString(versionInfo.fDocName, 31);
        // An empty header name falls back to the path. "Texts/Foo.atext/Foo" gives "Foo".
        if (theName.length() == 0)
            theName = GetModuleInPackageName(pathName);
        return theName;
    }

    /**
     * Fills the lists of one settings file: for each of its items (the count is data type 1) the
     * name and, when infoDataType is not 0, the VersionTypeRec from that item's VersionInfoRec;
     * nameDataType is read for the name when there is no info record. Then the FolderRec (data
     * type 2).
     */
    static void ReadModuleList(TSettingsFile aSettingsFile, short infoDataType, short nameDataType, AcArrayList<byte[]> theNames, AcArrayList<VersionTypeRec> theInfo, AcArrayList<FolderRec> theFolders) {
        // A null settings file skips the reading, so the lists stay empty, and the close call
        // ignores the null.
        VarParameter<Boolean> hasError = new VarParameter<>(aSettingsFile == null);
        VarParameter<Integer> numItems = new VarParameter<>(0);
        VarParameter<Boolean> folderError = new VarParameter<>(false);
        ByteBuffer myBBG;
        // The item count is data type 1, item 0.
        if (!hasError.Value)
            aSettingsFile.ReadLongInt((short) 1, 0, numItems, false, hasError);
        // Stops at the first failed slot read, so the lists can be shorter than the count.
        for (int iItem = 1; (iItem <= numItems.Value) && !hasError.Value; iItem++) {
            // With an info data type the name is taken from the info record's fDocName, and
            // nameDataType is not read.
            if (infoDataType != 0) {
                myBBG = aSettingsFile.ReadDataType(infoDataType, iItem, false, hasError);
                if (!hasError.Value) {
                    VersionInfoRec versionInfo = GetFromByteBufferVersionInfoRec(myBBG, 0);
                    theNames.add(versionInfo.fDocName);
                    theInfo.add(GetVersionTypeFromInfo(versionInfo));
                }
            }
            else {
                // Without one, only the name slot is read, and the value list is left alone, which
                // is why user notes can pass null for it.
                myBBG = aSettingsFile.ReadDataType(nameDataType, iItem, false, hasError);
                if (!hasError.Value)
                    theNames.add(XferStr(myBBG, new VarParameter<>(0), false, null, 31));
            }
            // Folder records are read with their own error flag, so a missing folder record does
            // not end the list.
            if (!hasError.Value && (theFolders != null)) {
                myBBG = aSettingsFile.ReadDataType((short) 2, iItem, false, folderError);
                // A failed folder read adds the top-level default, so the folder list keeps step
                // with the names.
                theFolders.add(folderError.Value ? GetDefaultFolderInfo() : GetFromByteBufferFolderRec(myBBG, 0));
                // Reset for the next item, because folderError only ever becomes true.
                folderError.Value = false;
            }
        }
        // The file is closed on every path, including errors.
        CloseSettingsFile(aSettingsFile);
    }

    /**
     * Builds the installed-module lists from the settings files (texts, tools, parallels, user
     * tools, user notes and syntax databases), opening the user tools and user notes settings files
     * first when they are not open yet. Modules that lie in Modules/Texts and Modules/Tools but are
     * in no list yet are then added.
     */
    public static void InitVersionInfo() {
        VarParameter<Boolean> hasError = new VarParameter<>(false);
        VarParameter<Integer> numItems = new VarParameter<>(0);
        ByteBuffer myBBG;

        // Opened here only when still null and a preferences folder is known.
        if ((gUserToolsSettingsFile == null) && (gUserPreferencesFolder != null)) {
            gUserToolsSettingsFile = new TToolsSettingsFile();
            gUserToolsSettingsFile.ITToolsSettingsFile(gUserPreferencesFolder, true, true, hasError);
        }
        // Reset, so a failed user-tools open does not stop the user notes file from opening. The
        // user-tools file object stays assigned either way.
        hasError.Value = false;
        if ((gUserNotesSettingsFile == null) && (gUserPreferencesFolder != null)) {
            gUserNotesSettingsFile = new TUserNotesSettingsFile();
            gUserNotesSettingsFile.ITUserNotesSettingsFile(gUserPreferencesFolder, hasError);
        }

        // Every list is replaced by a new one, so a second call rebuilds them from scratch instead
        // of adding to them.
        p001Global.__Global.gVersions = new AcArrayList<byte[]>();
        gVersionInfo = new AcArrayList<VersionTypeRec>();
        gVersionFolders = new AcArrayList<FolderRec>();
        // Texts: info at data type 60, names at 58, folders at 2.
        ReadModuleList(gTextSettingsFile, (short) 60, (short) 58, p001Global.__Global.gVersions, gVersionInfo, gVersionFolders);

        p001Global.__Global.gHelps = new AcArrayList<byte[]>();
        gHelpsInfo = new AcArrayList<VersionTypeRec>();
        gToolFolders = new AcArrayList<FolderRec>();
        // Tools and, further down, user tools both use info data type 102 and name data type 105,
        // in their own files.
        ReadModuleList(gToolsSettingsFile, (short) 102, (short) 105, p001Global.__Global.gHelps, gHelpsInfo, gToolFolders);

        p001Global.__Global.gParallel = new AcArrayList<byte[]>();
        gParallelInfo = new AcArrayList<VersionTypeRec>();
        gParallelFolders = new AcArrayList<FolderRec>();
        ReadModuleList(gParallelsSettingsFile, (short) 151, (short) 154, p001Global.__Global.gParallel, gParallelInfo, gParallelFolders);

        p001Global.__Global.gUserModules = new AcArrayList<byte[]>();
        gUserModuleInfo = new AcArrayList<VersionTypeRec>();
        gUserToolFolders = new AcArrayList<FolderRec>();
        ReadModuleList(gUserToolsSettingsFile, (short) 102, (short) 105, p001Global.__Global.gUserModules, gUserModuleInfo, gUserToolFolders);

        gUserNotes = new AcArrayList<byte[]>();
        gUserNoteFolders = new AcArrayList<FolderRec>();
        // Data type 0 selects the name-only branch, with names from data type 201 and no info
        // list.
        ReadModuleList(gUserNotesSettingsFile, (short) 0, (short) 201, gUserNotes, null, gUserNoteFolders);

        gSyntaxMorphTextNames = new TStrArray();
        // The syntax names are read directly, without folder records.
        hasError.Value = (gSyntaxSettingsFile == null);
        if (!hasError.Value)
            gSyntaxSettingsFile.ReadLongInt((short) 1, 0, numItems, false, hasError);
        for (int iItem = 1; (iItem <= numItems.Value) && !hasError.Value; iItem++) {
            // Each data type 176 slot holds a str[31] name.
            myBBG = gSyntaxSettingsFile.ReadDataType((short) 176, iItem, false, hasError);
            if (!hasError.Value)
                gSyntaxMorphTextNames.AddString(zenroVio.__Global.StrXXTypeToString(XferStr(myBBG, new VarParameter<>(0), false, null, 31), 31));
        }
        // Closed on every path, as in ReadModuleList.
        CloseSettingsFile(gSyntaxSettingsFile);

        SettingsManager mySettingsManager = SettingsManager.GetInstance();
        // Unlisted modules are added only after every list exists, because the save routines check
        // names against those lists and append to them. Managed folders 3 and 4 are searched for
        // text and tool packages.
        AddUnlistedModulesInFolder(mySettingsManager.mManagedFoldersArray[3], "atext");
        AddUnlistedModulesInFolder(mySettingsManager.mManagedFoldersArray[4], "atool");
    }

    /**
     * Registers each module of a modules folder that no list holds yet: .atext/.atool packages
     * (the module file inside has the package's name) and plain module files.
     */
    static void AddUnlistedModulesInFolder(TFile modulesFolder, String packageExt) {
        java.io.File[] theEntries;
        if (modulesFolder == null)
            return;
        // listFiles gives null for a path that cannot be listed, which ends the search quietly.
        theEntries = new java.io.File(modulesFolder.GetAbsolutePath()).listFiles();
        if (theEntries == null)
            return;
        // Sorting makes new modules register in a fixed path order rather than in the order the
        // file system returns.
        java.util.Arrays.sort(theEntries);
        for (java.io.File anEntry : theEntries) {
            String entryName = anEntry.getName();
            String modulePath;
            // Hidden entries starting with "." are skipped.
            if (entryName.startsWith("."))
                continue;
            if (anEntry.isDirectory()) {
                // A folder counts only when its name ends with the package extension. Other
                // folders are skipped without looking inside.
                if (!sybeVik.__Global.StrEndsIn(entryName, packageExt, false))
                    continue;
                // Inside a package the module file has the package's own name without its
                // extension, so "Foo.atext" gives the path "Foo.atext", separator, "Foo".
                modulePath = zenroVio.__Global.CONCAT(new String[]{entryName, zenroVio.__Global.kPathSeparator, GetModuleInPackageName(entryName)});
            }
            else
                modulePath = entryName;
            // A plain file is tried whatever its extension. GetDocInfoOK then decides whether it
            // has a header.
            AddUnlistedModuleFile(modulesFolder, modulePath);
        }
    }

    static void AddUnlistedModuleFile(TFile modulesFolder, String modulePath) {
        VarParameter<Short> theErr = new VarParameter<>((short) 0);
        VarParameter<TFile> aFile = new VarParameter<>(null);
        VarParameter<VersionInfoRec> versionInfo = new VarParameter<>(null);
        VarParameter<TextHeader> headerInfo = new VarParameter<>(null);
        VarParameter<Integer> bodyPos = new VarParameter<>(0);
        VarParameter<Boolean> isSyntaxFile = new VarParameter<>(false);
        VarParameter<String> pathName = new VarParameter<>("");
        VarParameter<Boolean> hasError = new VarParameter<>(false);
        VarParameter<Integer> itemNum = new VarParameter<>(0);
        // Only something that exists as a file goes on. A folder or a failed lookup stops here.
        boolean isOK = zalviVan.__Global.CreateFileInFolderOK(modulePath, modulesFolder, theErr, aFile) && (aFile.Value != null) && !aFile.Value.fIsFolder;
        // The header must read correctly, and syntax databases are left out because they have
        // their own list.
        if (isOK)
            isOK = GetDocInfoOK(aFile.Value, true, versionInfo, headerInfo, bodyPos, isSyntaxFile) && !isSyntaxFile.Value;
        // The stored path is made relative to managed folder 5.
        if (isOK)
            isOK = zalviVan.__Global.GetTFileMinimumPathNameOK(SettingsManager.GetInstance().mManagedFoldersArray[5], aFile, pathName);
        if (isOK) {
            String theName = GetModuleListName(versionInfo.Value, modulePath);
            // The document class picks the list: 0 and 10 go to the texts, 1 and 11 to the tools,
            // 3 to the parallels, and any other class is ignored. In each case the module is saved
            // only when its name is not listed yet.
            switch (versionInfo.Value.fDocClass) {
                case 0:
                case 10:
                    if (!DocNameToItemNumOK(theName, p001Global.__Global.gVersions, itemNum)) {
                        VarParameter<VerseDisplayRec> displayInfo = new VarParameter<>(null);
                        // A new text starts with the saved default text display.
                        GetDefaultDisplayInfo(displayInfo);
                        SaveSettingsForNewText(false, versionInfo, displayInfo, pathName.Value, hasError);
                    }
                    break;
                case 1:
                case 11:
                    if (!DocNameToItemNumOK(theName, p001Global.__Global.gHelps, itemNum))
                        SaveToolsSettings(false, versionInfo, pathName.Value, hasError);
                    break;
                case 3:
                    if (!DocNameToItemNumOK(theName, p001Global.__Global.gParallel, itemNum))
                        SaveParallelSettings(false, versionInfo, pathName.Value, hasError);
                    break;
                default:
                    break;
            }
        }
        // Disposed on every path.
        zalviVan.__Global.DoDisposeTFile(aFile);
    }

    /**
     * Adds a text to the text settings file and the text lists, or updates its entry when a text
     * of that name is listed already. A new text gets displayInfo (or the default display) and
     * top-level folder information.
     */
    public static void SaveSettingsForNewText(boolean syncToMainSettings, VarParameter<VersionInfoRec> versionInfo, VarParameter<VerseDisplayRec> displayInfo, String pathName, @ValueTypeParameter VarParameter<Boolean> hasError) {
        VarParameter<Integer> itemNum = new VarParameter<>(0);
        String theName;
        boolean isNew;
        FolderRec theFolderInfo = GetDefaultFolderInfo();

        // Returns with hasError set and without touching the file or the lists.
        hasError.Value = (gTextSettingsFile == null) || (versionInfo.Value == null);
        if (hasError.Value)
            return;
        // A missing display becomes the saved default display.
        if (displayInfo.Value == null)
            GetDefaultDisplayInfo(displayInfo);
        theName = GetModuleListName(versionInfo.Value, pathName);
        // The caller's record gets the list name as its fDocName, so a header with no name is
        // stored under its file name.
        versionInfo.Value.fDocName = zenroVio.__Global.StrToByteArray(theName, 31);
        // Names match ignoring case, so a text named "abc" updates an entry named "ABC".
        isNew = !DocNameToItemNumOK(theName, p001Global.__Global.gVersions, itemNum);
        // A new text goes into the next slot: with 5 texts listed it becomes slot 6 and list index
        // 5.
        if (isNew)
            itemNum.Value = GetNumVersions() + 1;
        // The header info as data type 60 and the path as a str[255] in data type 51 are written
        // for new and existing texts alike.
        gTextSettingsFile.WriteDataType((short) 60, itemNum.Value, GetByteBufferFromVersionInfoRec(versionInfo.Value), false, hasError);
        if (!hasError.Value)
            gTextSettingsFile.WriteDataType((short) 51, itemNum.Value, ByteBuffer.wrap(zenroVio.__Global.StrToByteArray(pathName, 255)), false, hasError);
        // Display, folder and count are written only for a new text. An existing text keeps its
        // display settings and folder.
        if (!hasError.Value && isNew) {
            gTextSettingsFile.WriteDataType((short) 53, itemNum.Value, GetByteBufferFromVerseDisplayRec(displayInfo.Value), false, hasError);
            if (!hasError.Value)
                gTextSettingsFile.WriteDataType((short) 2, itemNum.Value, GetByteBufferFromFolderRec(theFolderInfo), false, hasError);
            // The count is written last, so a failed earlier write leaves the old count and the
            // half-written slot outside it.
            if (!hasError.Value)
                gTextSettingsFile.WriteDataType((short) 1, 0, jalreTor.__Global.ToByteBuffer(itemNum.Value), false, hasError);
        }
        // The file is closed even after a failure.
        CloseSettingsFile(gTextSettingsFile);
        if (!hasError.Value) {
            // The lists change only when every write succeeded. A new text is appended to all
            // three lists, and an existing one only has its VersionTypeRec replaced, so its name
            // and folder stay.
            if (isNew) {
                p001Global.__Global.gVersions.add(versionInfo.Value.fDocName);
                gVersionInfo.add(GetVersionTypeFromInfo(versionInfo.Value));
                gVersionFolders.add(theFolderInfo);
            }
            else
                gVersionInfo.set(itemNum.Value - 1, GetVersionTypeFromInfo(versionInfo.Value));
        }
    }

    /**
     * Adds a tool or user tool to its settings file and lists, or updates its entry when one of
     * that name is listed already.
     */
    static void SaveToolSlot(TToolsSettingsFile aSettingsFile, AcArrayList<byte[]> theNames, AcArrayList<VersionTypeRec> theInfo, AcArrayList<FolderRec> theFolders, VersionInfoRec versionInfo, String theName, String pathName, @ValueTypeParameter VarParameter<Boolean> hasError) {
        VarParameter<Integer> itemNum = new VarParameter<>(0);
        boolean isNew;
        // Returns with hasError set and without touching the file or the lists.
        hasError.Value = (aSettingsFile == null) || (versionInfo == null);
        if (hasError.Value)
            return;
        // The caller's record gets the list name as its fDocName.
        versionInfo.fDocName = zenroVio.__Global.StrToByteArray(theName, 31);
        isNew = !DocNameToItemNumOK(theName, theNames, itemNum);
        // A name that is already listed, compared ignoring case, updates that slot instead of
        // adding one.
        if (isNew) {
            // The whole 1046-byte ToolsDefaultRec is built from the header and path, and the new
            // list entries take their folder record from it.
            ToolsDefaultRec toolsDefault = new ToolsDefaultRec(versionInfo, pathName);
            itemNum.Value = theNames.size() + 1;
            // A new tool is written as one data type 100 slot, then the count.
            aSettingsFile.WriteDataType((short) 100, itemNum.Value, GetByteBufferFromToolsDefaultRec(toolsDefault), false, hasError);
            if (!hasError.Value)
                aSettingsFile.WriteDataType((short) 1, 0, jalreTor.__Global.ToByteBuffer(itemNum.Value), false, hasError);
            if (!hasError.Value) {
                theNames.add(versionInfo.fDocName);
                theInfo.add(GetVersionTypeFromInfo(versionInfo));
                theFolders.add(toolsDefault.folderInfo);
            }
        }
        else {
            // An existing tool gets only its header info (data type 102) and path (data type 103)
            // rewritten. Its display and folder stay.
            aSettingsFile.WriteDataType((short) 102, itemNum.Value, GetByteBufferFromVersionInfoRec(versionInfo), false, hasError);
            if (!hasError.Value)
                aSettingsFile.WriteDataType((short) 103, itemNum.Value, ByteBuffer.wrap(zenroVio.__Global.StrToByteArray(pathName, 255)), false, hasError);
            if (!hasError.Value)
                theInfo.set(itemNum.Value - 1, GetVersionTypeFromInfo(versionInfo));
        }
        CloseSettingsFile(aSettingsFile);
    }

    public static void SaveToolsSettings(boolean syncToMainSettings, VarParameter<VersionInfoRec> versionInfo, String pathName, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // A missing header gives an empty name, and SaveToolSlot then reports the missing record
        // as an error.
        String theName = (versionInfo.Value == null ? "" : GetModuleListName(versionInfo.Value, pathName));
        SaveToolSlot(gToolsSettingsFile, p001Global.__Global.gHelps, gHelpsInfo, gToolFolders, versionInfo.Value, theName, pathName, hasError);
    }

    /**
     * A user tool is listed under its file name (without extension).
     */
    public static void SaveUserModuleSettings(String theFileName, String pathName, VarParameter<VersionInfoRec> versionInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // User tools are named after their file name with the extension removed, not after the
        // header's name.
        String theName = sybeVik.__Global.RemoveAccordExtensionFromFilename(GetFileNameFromPath(theFileName));
        SaveToolSlot(gUserToolsSettingsFile, p001Global.__Global.gUserModules, gUserModuleInfo, gUserToolFolders, versionInfo.Value, theName, pathName, hasError);
    }

    public static void SaveParallelSettings(boolean syncToMainSettings, VarParameter<VersionInfoRec> versionInfo, String pathName, @ValueTypeParameter VarParameter<Boolean> hasError) {
        VarParameter<Integer> itemNum = new VarParameter<>(0);
        String theName;
        boolean isNew;
        // Returns with hasError set and without touching the file or the lists.
        hasError.Value = (gParallelsSettingsFile == null) || (versionInfo.Value == null);
        if (hasError.Value)
            return;
        theName = GetModuleListName(versionInfo.Value, pathName);
        versionInfo.Value.fDocName = zenroVio.__Global.StrToByteArray(theName, 31);
        isNew = !DocNameToItemNumOK(theName, p001Global.__Global.gParallel, itemNum);
        // Same scheme as SaveToolSlot: a new parallel is written as one whole data type 150 slot
        // and then the count, while an existing one gets only its info and path rewritten.
        if (isNew) {
            ParallelDefaultRec parallelDefault = new ParallelDefaultRec(versionInfo.Value, pathName);
            itemNum.Value = GetNumParallel() + 1;
            gParallelsSettingsFile.WriteDataType((short) 150, itemNum.Value, GetByteBufferFromParallelDefaultRec(parallelDefault), false, hasError);
            if (!hasError.Value)
                gParallelsSettingsFile.WriteDataType((short) 1, 0, jalreTor.__Global.ToByteBuffer(itemNum.Value), false, hasError);
            if (!hasError.Value) {
                p001Global.__Global.gParallel.add(versionInfo.Value.fDocName);
                gParallelInfo.add(GetVersionTypeFromInfo(versionInfo.Value));
                gParallelFolders.add(parallelDefault.folderInfo);
            }
        }
        else {
            // Data type 151 holds the header info and data type 152 the path.
            gParallelsSettingsFile.WriteDataType((short) 151, itemNum.Value, GetByteBufferFromVersionInfoRec(versionInfo.Value), false, hasError);
            if (!hasError.Value)
                gParallelsSettingsFile.WriteDataType((short) 152, itemNum.Value, ByteBuffer.wrap(zenroVio.__Global.StrToByteArray(pathName, 255)), false, hasError);
            if (!hasError.Value)
                gParallelInfo.set(itemNum.Value - 1, GetVersionTypeFromInfo(versionInfo.Value));
        }
        CloseSettingsFile(gParallelsSettingsFile);
    }

    /**
     * Adds a syntax database (or diagram) to the syntax settings file and gSyntaxMorphTextNames,
     * or updates its entry. It is listed under its file name without the suffix; a diagram gets
     * "_diagram" after it.
     */
    public static void SaveSettingsForNewSyntaxFile(boolean syncToMainSettings, String theFileName, String morphTextName, String pathName, String description, short minimumVersion, short hebrewDatabase, @ValueTypeParameter VarParameter<Boolean> hasError) {
        String syntaxSuffix = lanroRo.__Global.GetResourceString((short) 10400, (short) 4);
        String diagramSuffix = lanroRo.__Global.GetResourceString((short) 10400, (short) 24);
        // Any folder part of the file name is dropped before the suffix checks.
        String databaseName = GetFileNameFromPath(theFileName);
        VarParameter<Integer> itemNum = new VarParameter<>(0);
        SyntaxDefaultRec syntaxDefault = new SyntaxDefaultRec();

        hasError.Value = (gSyntaxSettingsFile == null);
        if (hasError.Value)
            return;
        // The diagram suffix is tested first. A name ending in it becomes the bare name plus
        // "_diagram", while a name ending in the syntax suffix becomes the bare name and any other
        // name is kept as it is.
        if ((diagramSuffix != null) && (diagramSuffix.length() > 0) && sybeVik.__Global.StrEndsIn(databaseName, diagramSuffix, false))
            databaseName = zenroVio.__Global.CONCAT(new String[]{GetSyntaxDatabaseNameFromFileName(databaseName.substring(0, databaseName.length() - diagramSuffix.length())), "_diagram"});
        else if ((syntaxSuffix != null) && (syntaxSuffix.length() > 0) && sybeVik.__Global.StrEndsIn(databaseName, syntaxSuffix, false))
            databaseName = GetSyntaxDatabaseNameFromFileName(databaseName.substring(0, databaseName.length() - syntaxSuffix.length()));
        // Each text is stored as a Pascal string of its field size: 31 characters for the names,
        // 255 for the file, path and description.
        syntaxDefault.databaseName = zenroVio.__Global.StrToByteArray(databaseName, 31);
        syntaxDefault.morphTextName = zenroVio.__Global.StrToByteArray(morphTextName, 31);
        syntaxDefault.fileName = zenroVio.__Global.StrToByteArray(theFileName, 255);
        syntaxDefault.filePathName = zenroVio.__Global.StrToByteArray(pathName, 255);
        syntaxDefault.description = zenroVio.__Global.StrToByteArray(description, 255);
        syntaxDefault.minimumVersion = minimumVersion;
        syntaxDefault.hebrewDatabase = hebrewDatabase;
        // The list is created when missing, so an early call still keeps slot numbers consistent.
        if (gSyntaxMorphTextNames == null)
            gSyntaxMorphTextNames = new TStrArray();
        // An existing database keeps its slot, and a new one goes after the last. With 3 databases
        // listed, a new one becomes slot 4.
        if (!gSyntaxMorphTextNames.ContainsStringAtIndex(databaseName, false, 0, itemNum))
            itemNum.Value = gSyntaxMorphTextNames.NumStrings() + 1;
        // The full record is written as data type 175 whether the database is new or not.
        gSyntaxSettingsFile.WriteDataType((short) 175, itemNum.Value, GetByteBufferFromSyntaxDefaultRec(syntaxDefault), false, hasError);
        // Only a new database raises the count and is appended to the list. After a failed write
        // neither happens.
        if (!hasError.Value && (itemNum.Value > gSyntaxMorphTextNames.NumStrings())) {
            gSyntaxSettingsFile.WriteDataType((short) 1, 0, jalreTor.__Global.ToByteBuffer(itemNum.Value), false, hasError);
            if (!hasError.Value)
                gSyntaxMorphTextNames.AddString(databaseName);
        }
        // Closed on every path.
        CloseSettingsFile(gSyntaxSettingsFile);
    }

    /**
     * Rewrites the slots of a settings file in the order of the name list: each slot (slotDataType)
     * is found by its name (nameDataType) and put at its new place; its FolderRec then comes from
     * theFolders.
     */
    static void SaveModuleReorder(TSettingsFile aSettingsFile, short slotDataType, short nameDataType, AcArrayList<byte[]> theNames, AcArrayList<FolderRec> theFolders) {
        VarParameter<Boolean> hasError = new VarParameter<>(aSettingsFile == null);
        VarParameter<Integer> numItems = new VarParameter<>(0);
        AcArrayList<ByteBuffer> oldSlots = new AcArrayList<>();
        AcArrayList<String> oldNames = new AcArrayList<>();
        // A null settings file skips all reads and writes.
        if (!hasError.Value)
            aSettingsFile.ReadLongInt((short) 1, 0, numItems, false, hasError);
        // Every old slot and name is read before anything is written, so a write cannot overwrite
        // a slot that has not been read yet.
        for (int iItem = 1; (iItem <= numItems.Value) && !hasError.Value; iItem++) {
            oldSlots.add(aSettingsFile.ReadDataType(slotDataType, iItem, false, hasError));
            ByteBuffer nameBuffer = aSettingsFile.ReadDataType(nameDataType, iItem, false, hasError);
            // Each old name is decoded from its str[31] name slot.
            oldNames.add(zenroVio.__Global.StrXXTypeToString(XferStr(nameBuffer, new VarParameter<>(0), false, null, 31), 31));
        }
        // Old [A, B, C] and new [C, A, B] write slot 1 from old slot 3, slot 2 from old slot 1 and
        // slot 3 from old slot 2.
        for (int iItem = 1; (iItem <= theNames.size()) && !hasError.Value; iItem++) {
            // The match is exact and case-sensitive, unlike DocNameToItemNumOK, and takes the
            // first old slot with that name.
            int oldIndex = oldNames.indexOf(zenroVio.__Global.StrXXTypeToString(theNames.get(iItem - 1), 31));
            // A name not found in the file leaves that slot as it was.
            if (oldIndex >= 0)
                aSettingsFile.WriteDataType(slotDataType, iItem, oldSlots.get(oldIndex), false, hasError);
            // The folder record is taken from the list's position, so it follows the new order
            // even when no slot was moved.
            if (!hasError.Value && (iItem <= theFolders.size()))
                aSettingsFile.WriteDataType((short) 2, iItem, GetByteBufferFromFolderRec(theFolders.get(iItem - 1)), false, hasError);
        }
        // Closed on every path.
        CloseSettingsFile(aSettingsFile);
    }

    public static void SaveTextModuleReorder() {
        // Texts: whole slots in data type 50, names in 58.
        SaveModuleReorder(gTextSettingsFile, (short) 50, (short) 58, p001Global.__Global.gVersions, gVersionFolders);
    }

    public static void SaveToolModuleReorder() {
        // Tools: whole slots in data type 100, names in 105.
        SaveModuleReorder(gToolsSettingsFile, (short) 100, (short) 105, p001Global.__Global.gHelps, gToolFolders);
    }

    /**
     * Removes slot docNum of a settings file: the later slots move up one place and the count
     * goes down by one.
     */
    static void RemoveModuleSlot(TSettingsFile aSettingsFile, short slotDataType, int docNum, @ValueTypeParameter VarParameter<Boolean> hasError) {
        VarParameter<Integer> numItems = new VarParameter<>(0);
        hasError.Value = (aSettingsFile == null);
        if (!hasError.Value)
            aSettingsFile.ReadLongInt((short) 1, 0, numItems, false, hasError);
        // With 5 slots and docNum 2, slots 3, 4 and 5 move to 2, 3 and 4. For the last slot the
        // loop does not run.
        for (int iItem = docNum; (iItem < numItems.Value) && !hasError.Value; iItem++) {
            ByteBuffer nextSlot = aSettingsFile.ReadDataType(slotDataType, iItem + 1, false, hasError);
            if (!hasError.Value)
                aSettingsFile.WriteDataType(slotDataType, iItem, nextSlot, false, hasError);
        }
        // The count drops by one only when docNum was within it. The old last slot's bytes stay in
        // the file beyond the new count.
        if (!hasError.Value && (docNum <= numItems.Value))
            aSettingsFile.WriteDataType((short) 1, 0, jalreTor.__Global.ToByteBuffer(numItems.Value - 1), false, hasError);
        // Closed on every path.
        CloseSettingsFile(aSettingsFile);
    }

    /**
     * Deletes the file or package at pathName (relative to the files root) when it is there.
     */
    static void DeleteModuleFileAtPath(String pathName) {
        VarParameter<Short> theErr = new VarParameter<>((short) 0);
        VarParameter<TFile> aFile = new VarParameter<>(null);
        // An empty path does nothing. The path is taken relative to managed folder 0, and only
        // something that exists is deleted.
        if ((pathName != null) && (pathName.length() > 0)
                && zalviVan.__Global.CreateFileInFolderOK(pathName, SettingsManager.GetInstance().mManagedFoldersArray[0], theErr, aFile)
                && (aFile.Value != null) && zalviVan.__Global.FileExistsInFileSystem(aFile.Value)) {
            // Closed first so that no open handle is left on a file being deleted.
            zalviVan.__Global.CloseTFile(aFile.Value, false);
            // Recursive, so a package folder goes with everything inside it.
            zalviVan.__Global.RecursiveDeleteTFileOK(aFile.Value);
        }
        // Disposed on every path.
        zalviVan.__Global.DoDisposeTFile(aFile);
    }

    /**
     * Deletes text docNum (1-based): its module file or package, its settings slot and its list
     * entries.
     */
    public static void DeleteTextModule(int docNum, String pathName) {
        VarParameter<Boolean> hasError = new VarParameter<>(false);
        // The module file goes first, then its settings slot, then its list entries.
        DeleteModuleFileAtPath(pathName);
        RemoveModuleSlot(gTextSettingsFile, (short) 50, docNum, hasError);
        // The same index is removed from all three lists, which keeps them in step with each other
        // and with the shifted slots. An index outside the list leaves the lists unchanged.
        if ((docNum >= 1) && (docNum <= GetNumVersions())) {
            p001Global.__Global.gVersions.remove(docNum - 1);
            gVersionInfo.remove(docNum - 1);
            gVersionFolders.remove(docNum - 1);
        }
    }

    public static void DeleteToolModule(int docNum, String pathName) {
        VarParameter<Boolean> hasError = new VarParameter<>(false);
        DeleteModuleFileAtPath(pathName);
        // Same order as DeleteTextModule, for the tools file and its slot data type 100.
        RemoveModuleSlot(gToolsSettingsFile, (short) 100, docNum, hasError);
        if ((docNum >= 1) && (docNum <= GetNumHelps())) {
            p001Global.__Global.gHelps.remove(docNum - 1);
            gHelpsInfo.remove(docNum - 1);
            gToolFolders.remove(docNum - 1);
        }
    }

    /**
     * Lists the installed modules. listFlags picks the lists after the module names, in this order:
     * 1 versions, 2 paths, 4 file types, 8 icon ids, 16 creation dates, 32 modification dates, 64
     * file names. specificType 0 takes texts, tools, parallels, user tools, user notes and syntax
     * databases; 1 texts only; 2 to 6 the tools of one kind; 8, 14, 20 and 21 the syntax, highlight,
     * stack and paper files in their folders. supportedModuleOptions is passed on to the list
     * builders (bit 0x80 lists folders, with their paths in the names).
     */
    public static void UpdateCurrentModulesList(int listFlags, int specificType, int supportedModuleOptions, VarParameter<TObjectArray> theLists, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // The locals object holds the lists being built and the search folder. Its nested routines
        // fill them in.
        __Global$1 locals = new __Global$1();
        SettingsManager mySettingsManager = SettingsManager.GetInstance();
        VarParameter<Object> aPool = new VarParameter<>(null);
        VarParameter<TFile> aVersionFile = new VarParameter<>(null);
        // Bit 0x80 asks the list builders to include folders.
        boolean listFolders = (supportedModuleOptions & 0x80) != 0;

        hasError.Value = false;
        locals.theSpecificType = specificType;
        locals.theModules = new TUStrArray();
        // Each optional list is created only when its bit is set. listFlags 34 (2 + 32) creates
        // only the paths and modification dates.
        locals.theVersions = ((listFlags & 1) != 0 ? new TStrArray() : null);
        locals.thePaths = ((listFlags & 2) != 0 ? new TUStrArray() : null);
        locals.theFileTypes = ((listFlags & 4) != 0 ? new TLongIntArray() : null);
        locals.theIconIDs = ((listFlags & 8) != 0 ? new TIntArray() : null);
        locals.theCreateDates = ((listFlags & 16) != 0 ? new TDoubleArray() : null);
        locals.theModDates = ((listFlags & 32) != 0 ? new TDoubleArray() : null);
        locals.theFileNames = ((listFlags & 64) != 0 ? new TUStrArray() : null);

        // Types 8, 14, 20 and 21 list files from one folder each. Every other type goes through
        // the settings-based lists.
        switch (specificType) {
            case 8:
                locals.inFolder = mySettingsManager.mManagedFoldersArray[12];
                locals.UpdateCurrentModulesList$AddFolderBasedFiles(specificType, supportedModuleOptions, locals.inFolder, aVersionFile);
                break;
            case 14:
                locals.inFolder = gHighlightsFolder;
                locals.UpdateCurrentModulesList$AddFolderBasedFiles(specificType, supportedModuleOptions, locals.inFolder, aVersionFile);
                break;
            case 20:
            case 21:
                locals.inFolder = gUserFilesParentFolder;
                locals.UpdateCurrentModulesList$AddFolderBasedFiles(specificType, supportedModuleOptions, locals.inFolder, aVersionFile);
                break;
            default:
                // Stops at the first error.
                for (int fileType = 1; (fileType <= 6) && !hasError.Value; fileType++) {
                    // Type 0 takes all six kinds, type 1 only texts, and types 2 to 6 only the
                    // tools. Any other value takes nothing and returns an empty module list.
                    boolean wanted = (specificType == 0) || ((specificType == 1) && (fileType == 1)) || ((specificType >= 2) && (specificType <= 6) && (fileType == 2));
                    if (wanted)
                        AddModulesOfType(locals, fileType, supportedModuleOptions, listFolders, aPool, aVersionFile, hasError);
                }
                break;
        }
        // A pool left by the builders is released here.
        if (aPool.Value != null)
            lanroRo.__Global.OTReleasePool(aPool);

        // The lists come out in a fixed order with the absent ones left out, so their positions
        // depend on listFlags. With flags 34 the paths are at index 1 and the modification dates
        // at index 2.
        theLists.Value = new TObjectArray();
        theLists.Value.AddObject(locals.theModules);
        if (locals.theVersions != null)
            theLists.Value.AddObject(locals.theVersions);
        if (locals.thePaths != null)
            theLists.Value.AddObject(locals.thePaths);
        if (locals.theFileTypes != null)
            theLists.Value.AddObject(locals.theFileTypes);
        if (locals.theIconIDs != null)
            theLists.Value.AddObject(locals.theIconIDs);
        if (locals.theCreateDates != null)
            theLists.Value.AddObject(locals.theCreateDates);
        if (locals.theModDates != null)
            theLists.Value.AddObject(locals.theModDates);
        if (locals.theFileNames != null)
            theLists.Value.AddObject(locals.theFileNames);
    }

    /**
     * One module type for UpdateCurrentModulesList: the list, its folders, the path data type and
     * settings file, and the folder its stored paths start from.
     */
    static void AddModulesOfType(__Global$1 locals, int fileType, int supportedModuleOptions, boolean listFolders, VarParameter<Object> aPool, VarParameter<TFile> aVersionFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        SettingsManager mySettingsManager = SettingsManager.GetInstance();
        // The running count starts at 0 for each kind.
        VarParameter<Integer> iCount = new VarParameter<>(0);
        // Each case sets the folder its stored paths start from, walks the kind's items from 0
        // through its count with its folder list and path data type, and then closes that kind's
        // settings file.
        switch (fileType) {
            case 1:
                locals.inFolder = mySettingsManager.mManagedFoldersArray[0];
                // Texts store their paths in data type 51 and are packaged as "atext".
                locals.UpdateCurrentModulesList$RecursiveAddModulesToList(supportedModuleOptions, iCount, 0, GetNumVersions(), fileType, gVersionFolders, (short) 51, gTextSettingsFile, "atext", "", listFolders, aPool, aVersionFile, hasError);
                CloseSettingsFile(gTextSettingsFile);
                break;
            case 2:
                locals.inFolder = mySettingsManager.mManagedFoldersArray[0];
                locals.UpdateCurrentModulesList$RecursiveAddModulesToList(supportedModuleOptions, iCount, 0, GetNumHelps(), fileType, gToolFolders, (short) 103, gToolsSettingsFile, "atool", "", listFolders, aPool, aVersionFile, hasError);
                CloseSettingsFile(gToolsSettingsFile);
                break;
            case 3:
                locals.inFolder = mySettingsManager.mManagedFoldersArray[0];
                // Parallels store their paths in data type 152 and are searched with the "atool"
                // package extension.
                locals.UpdateCurrentModulesList$RecursiveAddModulesToList(supportedModuleOptions, iCount, 0, GetNumParallel(), fileType, gParallelFolders, (short) 152, gParallelsSettingsFile, "atool", "", listFolders, aPool, aVersionFile, hasError);
                CloseSettingsFile(gParallelsSettingsFile);
                break;
            case 4:
                locals.inFolder = mySettingsManager.mManagedFoldersArray[10];
                // User tools and user notes start from managed folder 10 and have no package
                // extension.
                locals.UpdateCurrentModulesList$RecursiveAddModulesToList(supportedModuleOptions, iCount, 0, GetNumUserModule(), fileType, gUserToolFolders, (short) 103, gUserToolsSettingsFile, "", "", listFolders, aPool, aVersionFile, hasError);
                CloseSettingsFile(gUserToolsSettingsFile);
                break;
            case 5:
                locals.inFolder = mySettingsManager.mManagedFoldersArray[10];
                locals.UpdateCurrentModulesList$RecursiveAddModulesToList(supportedModuleOptions, iCount, 0, GetNumUserNotes(), fileType, gUserNoteFolders, (short) 202, gUserNotesSettingsFile, "", "", listFolders, aPool, aVersionFile, hasError);
                CloseSettingsFile(gUserNotesSettingsFile);
                break;
            case 6:
                locals.inFolder = mySettingsManager.mManagedFoldersArray[12];
                // Syntax databases have no folder list and store their paths in data type 179.
                // Their count comes from gSyntaxMorphTextNames.
                locals.UpdateCurrentModulesList$RecursiveAddModulesToList(supportedModuleOptions, iCount, 0, (gSyntaxMorphTextNames == null ? 0 : gSyntaxMorphTextNames.NumStrings()), fileType, null, (short) 179, gSyntaxSettingsFile, "", "", listFolders, aPool, aVersionFile, hasError);
                CloseSettingsFile(gSyntaxSettingsFile);
                break;
            default:
                break;
        }
    }

    /**
     * Cuts the last item off a path, with the separator before it.
     */
    static void UpdateCurrentModulesList$RemoveLastPathItem(VarParameter<String> pathName) {
        int aPos = caltaNex.__Global.ReversePos(zenroVio.__Global.kPathSeparator, pathName.Value);
        // Everything before the last separator is kept, so "Texts/Foo/Bar" becomes "Texts/Foo". A
        // path without a separator becomes empty.
        if (aPos > 0)
            pathName.Value = zenroVio.__Global.COPY(pathName.Value, 1, aPos - 1);
        else
            pathName.Value = "";
    }

    //==============================================================================================
    // Module and file logs
    //==============================================================================================
    static void WriteLogLine(TLogFile theLogFile, String[] theItems, boolean closeTheLogFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // With no log open nothing is written, and hasError is left as the caller set it.
        if (theLogFile == null)
            return;
        // A line starts with a carriage return and the local time in the form year-month-day
        // hours:minutes:seconds. The US locale keeps the digits plain ASCII.
        String theLine = zenroVio.__Global.CONCAT(new String[]{"\r", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date())});
        // Each item follows a tab, and a null item is written as an empty field. Action 3 for
        // module "Foo" gives CR, time, TAB, "3", TAB, "Foo".
        for (String anItem : theItems)
            theLine = zenroVio.__Global.CONCAT(new String[]{theLine, "\t", (anItem != null ? anItem : "")});
        theLogFile.WriteLogString(theLine, closeTheLogFile, hasError);
    }

    /** One line for a module action: the action code and the module name. */
    public static void WriteModuleActionLogInfo(TLogFile theLogFile, short theAction, String moduleName, boolean closeTheLogFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // The action code is written as a decimal number.
        WriteLogLine(theLogFile, new String[]{Integer.toString(theAction), moduleName}, closeTheLogFile, hasError);
    }

    /** As WriteModuleActionLogInfo, with two more items (for example the old and new version). */
    public static void WriteModuleActionLogInfo3(TLogFile theLogFile, short theAction, String moduleName, String secondItem, String thirdItem, boolean closeTheLogFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Four tab-separated items after the time.
        WriteLogLine(theLogFile, new String[]{Integer.toString(theAction), moduleName, secondItem, thirdItem}, closeTheLogFile, hasError);
    }

    /** One line for a file action: the action code, the source and the destination. */
    public static void WriteFileActionLogInfo(TLogFile theLogFile, short theAction, TFile sourceFile, TFile destFile, boolean closeTheLogFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // A missing file is written as an empty field.
        WriteLogLine(theLogFile, new String[]{Integer.toString(theAction), (sourceFile != null ? sourceFile.GetFullPathAndFileName() : ""), (destFile != null ? destFile.GetFullPathAndFileName() : "")}, closeTheLogFile, hasError);
    }

    /** One line for a listed user file or module that could not be found. */
    public static void WriteUserFileNotFoundLogInfo(TLogFile theLogFile, TFile aFile, boolean closeTheLogFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // The fixed text "not found" marks the line, followed by the file's full path or an empty
        // field.
        WriteLogLine(theLogFile, new String[]{"not found", (aFile != null ? aFile.GetFullPathAndFileName() : "")}, closeTheLogFile, hasError);
    }
}
