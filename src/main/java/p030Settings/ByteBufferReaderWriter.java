/*
 * Serialises primitive values, points, rectangles, RGB colours and fixed-length arrays into a
 * ByteBuffer at an explicit byte offset, and reads them back. Each method takes the offset as a
 * VarParameter cursor and advances it by the field's width, so a caller chains calls over one
 * shared cursor to lay out or parse a record field by field, reading in the same order it wrote.
 * Passing a null buffer turns a call into a size pass that only moves the cursor, which lets a
 * caller measure a record before filling it. Composite methods build on the scalar ones, handing
 * each nested call its own VarParameter copy of the cursor and copying the advanced value back.
 * Bounds are checked against the whole backing array, not the buffer's position or limit.
 */
package p030Settings;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;
import zenroVio.Point;
import zenroVio.RGBColor;
import zenroVio.Rect;

/**
 * Holds no state; every method is static and all position tracking lives in the caller's offset
 * cursor.
 */
public class ByteBufferReaderWriter {
    /**
     * Writes value as a two-byte short with the absolute putShort, so the buffer's position is
     * untouched and its current byte order applies. The cursor moves by 2 even when the write is
     * skipped for lack of room: with a 10-byte array and offset 9 nothing is written but offset
     * becomes 11, so later fixed-width writes in the same pass are skipped too.
     */
    public static void SetIntValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, short value) {
        if (myRecordByteBuffer != null && offset.Value + 2 <= myRecordByteBuffer.array().length) {
            myRecordByteBuffer.putShort(offset.Value, ((short) value));
        }
        offset.Value += 2;
    }

    /**
     * Reads a short into value and advances the cursor by 2, returning true; returns false and
     * leaves both cursor and value untouched when fewer than two bytes remain, e.g. offset 9 in a
     * 10-byte array. With a null buffer value is left as is and only the cursor moves.
     */
    public static boolean GetIntValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, @ValueTypeParameter VarParameter<Short> value) {
        if (myRecordByteBuffer != null) {
            if (offset.Value + 2 > myRecordByteBuffer.array().length) {
                return false;
            }
            value.Value = ((short) myRecordByteBuffer.getShort(offset.Value));
        }
        offset.Value += 2;
        return true;
    }

    /**
     * Same skip-but-advance scheme as SetIntValue, for a four-byte float.
     */
    public static void SetSingleValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, float value) {
        if (myRecordByteBuffer != null && offset.Value + 4 <= myRecordByteBuffer.array().length) {
            myRecordByteBuffer.putFloat(offset.Value, value);
        }
        offset.Value += 4;
    }

    /**
     * Four-byte float counterpart of GetIntValue; false means the float did not fit and the cursor
     * did not move.
     */
    public static boolean GetSingleValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, @ValueTypeParameter VarParameter<Float> value) {
        if (myRecordByteBuffer != null) {
            if (offset.Value + 4 > myRecordByteBuffer.array().length) {
                return false;
            }
            value.Value = myRecordByteBuffer.getFloat(offset.Value);
        }
        offset.Value += 4;
        return true;
    }

    /**
     * Stores true as byte 1 and false as byte 0, one byte wide.
     */
    public static void SetBooleanValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, boolean value) {
        if (myRecordByteBuffer != null && offset.Value + 1 <= myRecordByteBuffer.array().length) {
            myRecordByteBuffer.put(offset.Value, ((byte) (value ? (byte) 1 : (byte) 0)));
        }
        offset.Value += 1;
    }

    /**
     * Any nonzero byte reads back as true, so a stored 7 still yields true.
     */
    public static boolean GetBooleanValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, @ValueTypeParameter VarParameter<Boolean> value) {
        if (myRecordByteBuffer != null) {
            if (offset.Value + 1 > myRecordByteBuffer.array().length) {
                return false;
            }
            value.Value = myRecordByteBuffer.get(offset.Value) != 0;
        }
        offset.Value += 1;
        return true;
    }

    public static void SetByteValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, byte value) {
        if (myRecordByteBuffer != null && offset.Value + 1 <= myRecordByteBuffer.array().length) {
            // Masking with 0xFF and narrowing back to byte keeps the same eight bits, so the
            // stored byte equals value.
            myRecordByteBuffer.put(offset.Value, ((byte) (value & 0xFF)));
        }
        offset.Value += (int) 1;
    }

    /**
     * Wraps the raw byte as UnsignedByte; width and failure rules match GetIntValue.
     */
    public static boolean GetByteValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, @ValueTypeParameter VarParameter<UnsignedByte> value) {
        if (myRecordByteBuffer != null) {
            if (offset.Value + 1 > myRecordByteBuffer.array().length) {
                return false;
            }
            value.Value = UnsignedByte.valueOf((byte) myRecordByteBuffer.get(offset.Value));
        }
        offset.Value += 1;
        return true;
    }

    /**
     * Four-byte int write; skipped when it does not fit, but the cursor still advances by 4.
     */
    public static void SetLongIntValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, int value) {
        if (myRecordByteBuffer != null && offset.Value + 4 <= myRecordByteBuffer.array().length) {
            myRecordByteBuffer.putInt(offset.Value, value);
        }
        offset.Value += (int) 4;
    }

    /**
     * Reads a four-byte int; returns false without moving the cursor when the range overruns the
     * backing array.
     */
    public static boolean GetLongIntValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, @ValueTypeParameter VarParameter<Integer> value) {
        if (myRecordByteBuffer != null) {
            if (offset.Value + 4 > myRecordByteBuffer.array().length) {
                return false;
            }
            value.Value = myRecordByteBuffer.getInt(offset.Value);
        }
        offset.Value += (int) 4;
        return true;
    }

    /**
     * Eight-byte double write with the same skip-but-advance behaviour as the other scalar
     * setters.
     */
    public static void SetDoubleValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, double value) {
        if (myRecordByteBuffer != null && offset.Value + 8 <= myRecordByteBuffer.array().length) {
            myRecordByteBuffer.putDouble(offset.Value, value);
        }
        offset.Value += (int) 8;
    }

    /**
     * Eight-byte double read with the same false-on-overrun behaviour as the other scalar getters.
     */
    public static boolean GetDoubleValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, @ValueTypeParameter VarParameter<Double> value) {
        if (myRecordByteBuffer != null) {
            if (offset.Value + 8 > myRecordByteBuffer.array().length) {
                return false;
            }
            value.Value = myRecordByteBuffer.getDouble(offset.Value);
        }
        offset.Value += 8;
        return true;
    }

    /**
     * Writes a Point as two shorts, v first and h second, four bytes in all; from offset 10 that
     * puts v at 10–11, h at 12–13 and leaves the cursor at 14. Unlike the scalar setters, when the
     * point does not fit nothing is written and the cursor is not advanced.
     */
    public static void SetPointValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, Point value) {
        // The test passes on a null buffer, so a size pass still moves the cursor by 4 through the
        // two nested calls.
        if (myRecordByteBuffer == null || offset.Value + 4 <= myRecordByteBuffer.array().length) {
            {
                // The nested call updates only its own VarParameter, so the advanced offset must
                // be copied back before h is written, or h would land on top of v.
                VarParameter vOffsetRef = new VarParameter<Integer>(offset.Value);
                SetIntValue(myRecordByteBuffer, vOffsetRef, ((short) value.v));offset.Value = (Integer) vOffsetRef.Value;
            }
            {
                VarParameter hOffsetRef = new VarParameter<Integer>(offset.Value);
                SetIntValue(myRecordByteBuffer, hOffsetRef, ((short) value.h));offset.Value = (Integer) hOffsetRef.Value;
            }
        }
    }

    /**
     * Fills the existing Point held by value.Value in place, so the caller must supply a non-null
     * Point; it is never replaced. Returns false with the cursor unmoved when four bytes are not
     * available.
     */
    public static boolean GetPointValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, @ValueTypeParameter VarParameter<Point> value) {
        // These locals start at 0 and GetIntValue leaves them unchanged when the buffer is null,
        // so a size pass sets the point's v and h to 0 while moving the cursor by 4.
        short verticalOut = 0;
        short horizontalOut = 0;
        if (myRecordByteBuffer != null && offset.Value + 4 > myRecordByteBuffer.array().length) {
            return false;
        }
        {
            VarParameter vOffsetRef2 = new VarParameter<Integer>(offset.Value);
            VarParameter vValueRef2 = new VarParameter<Short>(verticalOut);
            GetIntValue(myRecordByteBuffer, vOffsetRef2, vValueRef2);
            offset.Value = (Integer) vOffsetRef2.Value;
            verticalOut = (Short) vValueRef2.Value;
        }
        // Reading v before h mirrors the v-then-h order used by SetPointValue.
        value.Value.v = verticalOut;
        {
            VarParameter hOffsetRef2 = new VarParameter<Integer>(offset.Value);
            VarParameter hValueRef2 = new VarParameter<Short>(horizontalOut);
            GetIntValue(myRecordByteBuffer, hOffsetRef2, hValueRef2);
            offset.Value = (Integer) hOffsetRef2.Value;
            horizontalOut = (Short) hValueRef2.Value;
        }
        value.Value.h = horizontalOut;
        return true;
    }

    /**
     * Checks the whole record size reported by __Global.GetRecordSize for a clone of value, then
     * writes topLeft and then botRight through SetPointValue, passing clones of each corner. When
     * the record does not fit nothing is written and the cursor stays put; a null buffer gives a
     * size pass.
     */
    public static void SetRectValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, Rect value) {
        if (myRecordByteBuffer == null || offset.Value + __Global.GetRecordSize((Rect) ((value != null ? (Rect) value.clone() : null))) <= myRecordByteBuffer.array().length) {
            {
                VarParameter topLeftOffsetRef2 = new VarParameter<Integer>(offset.Value);
                Point _local = (Point) ((value.topLeft != null ? (Point) value.topLeft.clone() : null));
                SetPointValue(myRecordByteBuffer, topLeftOffsetRef2, (Point) ((_local != null ? (Point) _local.clone() : null)));
                offset.Value = (Integer) topLeftOffsetRef2.Value;
            }
            {
                VarParameter botRightOffsetRef2 = new VarParameter<Integer>(offset.Value);
                Point _local2 = (Point) ((value.botRight != null ? (Point) value.botRight.clone() : null));
                SetPointValue(myRecordByteBuffer, botRightOffsetRef2, (Point) ((_local2 != null ? (Point) _local2.clone() : null)));
                offset.Value = (Integer) botRightOffsetRef2.Value;
            }
        }
    }

    /**
     * Reads two points into fresh Point objects and stores clones of them as topLeft and botRight
     * of the existing Rect in value.Value, which must be non-null. The up-front size check uses
     * the same GetRecordSize as the setter, and on failure returns false before either corner is
     * touched.
     */
    public static boolean GetRectValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, @ValueTypeParameter VarParameter<Rect> value) {
        Point topLeftOut = new Point();
        Point botRightOut = new Point();
        if (myRecordByteBuffer != null && offset.Value + __Global.GetRecordSize((Rect) ((value.Value != null ? (Rect) value.Value.clone() : null))) > myRecordByteBuffer.array().length) {
            return false;
        }
        {
            VarParameter topLeftOffsetRef2 = new VarParameter<Integer>(offset.Value);
            // GetPointValue fills topLeftOut in place, which is why it is created as a real Point
            // rather than left null.
            VarParameter topLeftValueRef2 = new VarParameter<Point>(topLeftOut);
            GetPointValue(myRecordByteBuffer, topLeftOffsetRef2, topLeftValueRef2);
            offset.Value = (Integer) topLeftOffsetRef2.Value;
            topLeftOut = (Point) topLeftValueRef2.Value;
        }
        value.Value.topLeft = (Point) ((topLeftOut != null ? (Point) topLeftOut.clone() : null));
        {
            VarParameter botRightOffsetRef2 = new VarParameter<Integer>(offset.Value);
            VarParameter botRightValueRef2 = new VarParameter<Point>(botRightOut);
            GetPointValue(myRecordByteBuffer, botRightOffsetRef2, botRightValueRef2);
            offset.Value = (Integer) botRightOffsetRef2.Value;
            botRightOut = (Point) botRightValueRef2.Value;
        }
        value.Value.botRight = (Point) ((botRightOut != null ? (Point) botRightOut.clone() : null));
        return true;
    }

    /**
     * Copies the colour as three consecutive shorts taken from the ByteBuffer built by
     * __Global.GetByteBufferFromRGBColor; from offset 20 they land at 20, 22 and 24. The copy
     * happens only when the buffer exists and the record fits, but the cursor always advances by
     * GetRecordSize, including on a size pass or on overflow.
     */
    public static void SetRGBColorValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, RGBColor value) {
        short index = 0;
        if (myRecordByteBuffer != null && offset.Value + __Global.GetRecordSize((RGBColor) ((value != null ? (RGBColor) value.clone() : null))) <= myRecordByteBuffer.array().length) {
            ByteBuffer tempByteBuffer = __Global.GetByteBufferFromRGBColor((RGBColor) ((value != null ? (RGBColor) value.clone() : null)));
            // index runs 0 to 2 inclusive, so exactly three shorts, six bytes, are copied from the
            // temporary buffer.
            for (index = 0; index <= 2; index++) {
                myRecordByteBuffer.putShort(offset.Value + (index * 2), ((short) tempByteBuffer.getShort(index * 2)));
            }
        }
        offset.Value += __Global.GetRecordSize((RGBColor) ((value != null ? (RGBColor) value.clone() : null)));
    }

    /**
     * Decodes a colour with __Global.GetFromByteBufferRGBColor at the cursor and copies its red,
     * green and blue into the existing RGBColor in value.Value, which therefore must be non-null.
     * On overflow it returns false with the cursor unchanged; with a null buffer the colour is
     * left alone and only the cursor moves by GetRecordSize.
     */
    public static boolean GetRGBColorValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, @ValueTypeParameter VarParameter<RGBColor> value) {
        RGBColor tempValue = new RGBColor();
        if (myRecordByteBuffer != null && offset.Value + __Global.GetRecordSize((RGBColor) ((value.Value != null ? (RGBColor) value.Value.clone() : null))) > myRecordByteBuffer.array().length) {
            return false;
        }
        // Reaching here with a buffer means the size check above passed, so the decode reads
        // within the backing array.
        if (myRecordByteBuffer != null) {
            {
                RGBColor _local = __Global.GetFromByteBufferRGBColor(myRecordByteBuffer, offset.Value);
                tempValue = (RGBColor) ((_local != null ? (RGBColor) _local.clone() : null));
            }
            value.Value.red = (short) (tempValue.red & 0xFFFF);
            value.Value.green = (short) (tempValue.green & 0xFFFF);
            value.Value.blue = (short) (tempValue.blue & 0xFFFF);
        }
        offset.Value += __Global.GetRecordSize((RGBColor) ((value.Value != null ? (RGBColor) value.Value.clone() : null)));
        return true;
    }

    /**
     * Writes arrayLength ints from myArray, four bytes each, only if the whole run fits; myArray
     * must hold at least arrayLength entries. From offset 8 with length 3 the ints go to 8, 12 and
     * 16 and the cursor ends at 20.
     */
    public static void SetArrayOfLongIntValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, int arrayLength, int[] myArray) {
        short index = 0;
        if (myRecordByteBuffer != null && offset.Value + arrayLength * 4 <= myRecordByteBuffer.array().length) {
            for (index = 0; index <= arrayLength - 1; index++) {
                myRecordByteBuffer.putInt(offset.Value + (index * 4), ((int) myArray[index]));
            }
        }
        // index is above 0 only when the loop ran, so the cursor moves on a size pass or after a
        // real write, and stays put when the run did not fit; for arrayLength 0 the advance would
        // be zero anyway.
        if (myRecordByteBuffer == null || index > 0) {
            offset.Value += (int) (arrayLength * 4);
        }
    }

    /**
     * Replaces myArray.Value with a new int array of arrayLength read from consecutive four-byte
     * slots; any array passed in is discarded. Returns false with cursor and array unchanged on
     * overrun; with a null buffer the array is left alone and the cursor moves by arrayLength
     * times 4.
     */
    public static boolean GetArrayOfLongIntValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, int arrayLength, VarParameter<int[]> myArray) {
        short index = 0;
        if (myRecordByteBuffer != null) {
            if (offset.Value + (arrayLength * 4) > myRecordByteBuffer.array().length) {
                return false;
            }
            myArray.Value = new int[arrayLength];
            for (index = 0; index <= arrayLength - 1; index++) {
                myArray.Value[index] = myRecordByteBuffer.getInt(offset.Value + (index * 4));
            }
        }
        offset.Value += (int) (arrayLength * 4);
        return true;
    }

    /**
     * Short-array version of SetArrayOfLongIntValue: two bytes per element, the same
     * all-or-nothing write and the same cursor rule.
     */
    public static void SetArrayOfIntValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, int arrayLength, short[] myArray) {
        short index = 0;
        if (myRecordByteBuffer != null && offset.Value + arrayLength * 2 <= myRecordByteBuffer.array().length) {
            for (index = 0; index <= arrayLength - 1; index++) {
                myRecordByteBuffer.putShort(offset.Value + (index * 2), ((short) myArray[index]));
            }
        }
        if (myRecordByteBuffer == null || index > 0) {
            offset.Value += arrayLength * 2;
        }
    }

    /**
     * Reads arrayLength shorts into a newly allocated array; failure and size-pass behaviour match
     * GetArrayOfLongIntValue.
     */
    public static boolean GetArrayOfIntValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, int arrayLength, VarParameter<short[]> myArray) {
        short index = 0;
        if (myRecordByteBuffer != null) {
            if (offset.Value + (arrayLength * 2) > myRecordByteBuffer.array().length) {
                return false;
            }
            myArray.Value = new short[arrayLength];
            for (index = 0; index <= arrayLength - 1; index++) {
                myArray.Value[index] = myRecordByteBuffer.getShort(offset.Value + (index * 2));
            }
        }
        offset.Value += arrayLength * 2;
        return true;
    }

    /**
     * Stores each list item as a two-byte short, writing 0 for a null item; values are narrowed,
     * so 70000 is stored as 4464. The list must contain at least arrayLength items.
     */
    public static void SetArrayListOfIntValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, int arrayLength, AcArrayList<Integer> myArray) {
        short index = 0;
        if (myRecordByteBuffer != null && offset.Value + arrayLength * 2 <= myRecordByteBuffer.array().length) {
            for (index = 0; index <= arrayLength - 1; index++) {
                Integer item = myArray.get(index);
                myRecordByteBuffer.putShort(offset.Value + (index * 2), ((short) (item != null ? item.intValue() : 0)));
            }
        }
        if (myRecordByteBuffer == null || index > 0) {
            offset.Value += arrayLength * 2;
        }
    }

    public static boolean GetArrayListOfIntValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, int arrayLength, VarParameter<AcArrayList<Integer>> myArray) {
        short index = 0;
        if (myRecordByteBuffer != null) {
            if (offset.Value + (arrayLength * 2) > myRecordByteBuffer.array().length) {
                return false;
            }
            // A new list replaces whatever myArray held, and each stored short is sign-extended
            // into an Integer, so bytes FF FF read back as -1.
            myArray.Value = new AcArrayList<Integer>();
            for (index = 0; index <= arrayLength - 1; index++) {
                myArray.Value.add(Integer.valueOf(myRecordByteBuffer.getShort(offset.Value + (index * 2))));
            }
        }
        offset.Value += arrayLength * 2;
        return true;
    }

    /**
     * Copies bytes straight into the buffer's backing array at offset plus index rather than
     * through put, with the same all-or-nothing write and cursor rule as the other array setters.
     */
    public static void SetArrayOfByteValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, int arrayLength, byte[] myArray) {
        short index = 0;
        if (myRecordByteBuffer != null && offset.Value + arrayLength * 1 <= myRecordByteBuffer.array().length) {
            for (index = 0; index <= arrayLength - 1; index++) {
                myRecordByteBuffer.array()[offset.Value + (index * 1)] = ((byte) (myArray[index] & 0xFF));
            }
        }
        if (myRecordByteBuffer == null || index > 0) {
            offset.Value += arrayLength * 1;
        }
    }

    /**
     * Reads bytes directly from the backing array into a new byte array of arrayLength, replacing
     * myArray.Value.
     */
    public static boolean GetArrayOfByteValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, int arrayLength, VarParameter<byte[]> myArray) {
        short index = 0;
        if (myRecordByteBuffer != null) {
            if (offset.Value + (arrayLength * 1) > myRecordByteBuffer.array().length) {
                return false;
            }
            myArray.Value = new byte[arrayLength];
            for (index = 0; index <= arrayLength - 1; index++) {
                myArray.Value[index] = ((byte) myRecordByteBuffer.array()[offset.Value + (index * 1)]);
            }
        }
        offset.Value += arrayLength * 1;
        return true;
    }

    /**
     * Stores each flag as byte 1 or 0 directly in the backing array, all or nothing.
     */
    public static void SetArrayOfBooleanValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, int arrayLength, boolean[] myArray) {
        short index = 0;
        if (myRecordByteBuffer != null && offset.Value + arrayLength * 1 <= myRecordByteBuffer.array().length) {
            for (index = 0; index <= arrayLength - 1; index++) {
                myRecordByteBuffer.array()[offset.Value + (index * 1)] = ((byte) (myArray[index] ? (byte) 1 : (byte) 0));
            }
        }
        if (myRecordByteBuffer == null || index > 0) {
            offset.Value += arrayLength * 1;
        }
    }

    /**
     * Any nonzero byte becomes true in the new boolean array.
     */
    public static boolean GetArrayOfBooleanValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, int arrayLength, VarParameter<boolean[]> myArray) {
        short index = 0;
        if (myRecordByteBuffer != null) {
            if (offset.Value + (arrayLength * 1) > myRecordByteBuffer.array().length) {
                return false;
            }
            myArray.Value = new boolean[arrayLength];
            for (index = 0; index <= arrayLength - 1; index++) {
                myArray.Value[index] = myRecordByteBuffer.array()[offset.Value + (index * 1)] != 0;
            }
        }
        offset.Value += arrayLength * 1;
        return true;
    }

    /**
     * Writes a row-major block: each of arrayLengthOuter rows goes through SetArrayOfLongIntValue
     * back to back, so 3 rows of 2 from offset 0 occupy 0–7, 8–15 and 16–23 and leave the cursor
     * at 24. The size check covers the whole block; when it fails nothing is written and the
     * cursor stays put. Each row must have at least arrayLengthInner entries.
     */
    public static void SetArrayOfArrayOfLongIntValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, int arrayLengthOuter, int arrayLengthInner, int[][] myArrayOfArray) {
        short index = 0;
        if (myRecordByteBuffer == null || offset.Value + arrayLengthInner * 4 * arrayLengthOuter <= myRecordByteBuffer.array().length) {
            for (index = 0; index <= arrayLengthOuter - 1; index++) {
                {
                    VarParameter rowOffsetRef2 = new VarParameter<Integer>(offset.Value);
                    SetArrayOfLongIntValue(myRecordByteBuffer, rowOffsetRef2, arrayLengthInner, myArrayOfArray[index]);
                    offset.Value = (Integer) rowOffsetRef2.Value;
                }
            }
        }
    }

    /**
     * Allocates a fresh outer array of arrayLengthOuter rows and fills each row through
     * GetArrayOfLongIntValue, carrying its advanced cursor into the next row. Returns false before
     * allocating anything when the whole block does not fit.
     */
    public static boolean GetArrayOfArrayOfLongIntValue(ByteBuffer myRecordByteBuffer, @ValueTypeParameter VarParameter<Integer> offset, int arrayLengthOuter, int arrayLengthInner, VarParameter<int[][]> myArrayOfArray) {
        short index = 0;
        if (myRecordByteBuffer != null && offset.Value + arrayLengthInner * 4 * arrayLengthOuter > myRecordByteBuffer.array().length) {
            return false;
        }
        myArrayOfArray.Value = new int[arrayLengthOuter][];
        for (index = 0; index <= arrayLengthOuter - 1; index++) {
            {
                VarParameter rowOffsetRef2 = new VarParameter<Integer>(offset.Value);
                // With a null buffer the inner call leaves this row reference as it was, so on a
                // size pass every row stays null while the cursor still moves by the whole block
                // size.
                VarParameter rowRef2 = new VarParameter<int[]>(myArrayOfArray.Value[index]);
                GetArrayOfLongIntValue(myRecordByteBuffer, rowOffsetRef2, arrayLengthInner, rowRef2);
                offset.Value = (Integer) rowOffsetRef2.Value;
                myArrayOfArray.Value[index] = (int[]) rowRef2.Value;
            }
        }
        return true;
    }

}
