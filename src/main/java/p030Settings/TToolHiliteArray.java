/*
 * Stores text highlight records as a flat, 1-based list of long ints inherited from TLongIntArray,
 * with six values per record, and converts them to and from file byte layouts. Each per-record
 * accessor maps a 1-based record number to its first slot with (index - 1) * 6 + 1, then adds a
 * field offset from 0 to 5, in the order listed by CopyMultiItemNames. The current file layout
 * uses 56 bytes per record, six long ints plus eight reserved long ints. SaveToolHilitesToFile
 * writes that layout and ReadToolHilitesFromFile reads it back, while ReadRev1ToolHilitesFromFile
 * converts an older 16-byte layout into the same six-field records. Both readers clear the array
 * before appending.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TByteBuffer;
import lanroRo.TLongIntArray;
import lanroRo.TUStrArray;

import zalviVan.TFile;

public class TToolHiliteArray extends TLongIntArray {

    /**
     * Returns a new array of the field names in slot order, so name n (counting from 1) describes
     * offset n - 1 within each six-slot record; the capacity of 6 matches the field count.
     */
    public TUStrArray CopyMultiItemNames() {
        TUStrArray Result;
        TUStrArray namesArray;
        namesArray = new TUStrArray(6);
        namesArray.AddString("absParagraphNum");
        namesArray.AddString("startChar");
        namesArray.AddString("stopChar");
        namesArray.AddString("absStyleNum");
        namesArray.AddString("articleNum");
        namesArray.AddString("nRelParagraph");

        Result = namesArray;
        return Result;
    }

    /**
     * Integer division by the record width: 13 stored long ints give 2 records, and a trailing
     * partial record is not counted.
     */
    public int NumToolHilites() {
        int Result;
        Result = NumLongInts() / 6;
        return Result;
    }

    /**
     * Record 1 starts at slot 1 and record 3 at slot 13; this setter writes offset 0 of that
     * record, the paragraph number.
     */
    public void SetAbsParagraphNumAtIndex(int absParagraphNum, int index)
    {
        int baseIndex;
        baseIndex = (index - 1) * 6 + 1;
        SetLongIntAtIndex(absParagraphNum, baseIndex);
    }

    public int AbsParagraphNumAtIndex(int index) {
        int Result;
        int baseIndex;
        baseIndex = (index - 1) * 6 + 1;
        Result = LongIntAtIndex(baseIndex);
        return Result;
    }

    /**
     * Start character is offset 1: for index 2 the base is 7, so slot 8 is read. There is no
     * single-field setter for it; SetHiliteAtIndex writes it.
     */
    public int StartCharAtIndex(int index) {
        int Result;
        int baseIndex;
        baseIndex = (index - 1) * 6 + 1;
        Result = LongIntAtIndex(baseIndex + 1);
        return Result;
    }

    /**
     * Stop character is offset 2, read from slot base + 2; like the start character it is only
     * written through SetHiliteAtIndex.
     */
    public int StopCharAtIndex(int index) {
        int Result;
        int baseIndex;
        baseIndex = (index - 1) * 6 + 1;
        Result = LongIntAtIndex(baseIndex + 2);
        return Result;
    }

    /**
     * Style number sits at offset 3; for index 1 that is slot 4.
     */
    public void SetAbsStyleNumAtIndex(int absStyleNum, int index)
    {
        int baseIndex;
        baseIndex = (index - 1) * 6 + 1;
        SetLongIntAtIndex(absStyleNum, baseIndex + 3);
    }

    public int AbsStyleNumAtIndex(int index) {
        int Result;
        int baseIndex;
        baseIndex = (index - 1) * 6 + 1;
        Result = LongIntAtIndex(baseIndex + 3);
        return Result;
    }

    /**
     * Article number sits at offset 4; for index 2 that is slot 11.
     */
    public void SetArticleNumAtIndex(int articleNum, int index)
    {
        int baseIndex;
        baseIndex = (index - 1) * 6 + 1;
        SetLongIntAtIndex(articleNum, baseIndex + 4);
    }

    public int ArticleNumAtIndex(int index) {
        int Result;
        int baseIndex;
        baseIndex = (index - 1) * 6 + 1;
        Result = LongIntAtIndex(baseIndex + 4);
        return Result;
    }

    /**
     * Offset 5 is the last slot of a record; the next record begins at base + 6.
     */
    public void SetNRelParagraphAtIndex(int nRelParagraph, int index)
    {
        int baseIndex;
        baseIndex = (index - 1) * 6 + 1;
        SetLongIntAtIndex(nRelParagraph, baseIndex + 5);
    }

    public int NRelParagraphAtIndex(int index) {
        int Result;
        int baseIndex;
        baseIndex = (index - 1) * 6 + 1;
        Result = LongIntAtIndex(baseIndex + 5);
        return Result;
    }

    /**
     * Writes all six fields of record index in one call, in slot order; for index 1 that covers
     * slots 1 through 6.
     */
    public void SetHiliteAtIndex(int absParagraphNum, int startChar, int stopChar, int absStyleNum, int articleNum,
                                 int nRelParagraph, int index)
    {
        int baseIndex;
        baseIndex = (index - 1) * 6 + 1;
        SetLongIntAtIndex(absParagraphNum, baseIndex);
        SetLongIntAtIndex(startChar, baseIndex + 1);
        SetLongIntAtIndex(stopChar, baseIndex + 2);
        SetLongIntAtIndex(absStyleNum, baseIndex + 3);
        SetLongIntAtIndex(articleNum, baseIndex + 4);
        SetLongIntAtIndex(nRelParagraph, baseIndex + 5);
    }

    /**
     * Fills the caller's six VarParameter holders from record index, in the same slot order
     * SetHiliteAtIndex writes them.
     */
    public void GetHiliteAtIndex(int index, @ValueTypeParameter VarParameter<Integer> absParagraphNum,
                                 @ValueTypeParameter VarParameter<Integer> startChar,
                                 @ValueTypeParameter VarParameter<Integer> stopChar,
                                 @ValueTypeParameter VarParameter<Integer> absStyleNum,
                                 @ValueTypeParameter VarParameter<Integer> articleNum,
                                 @ValueTypeParameter VarParameter<Integer> nRelParagraph)
    {
        int baseIndex;
        baseIndex = (index - 1) * 6 + 1;
        absParagraphNum.Value = LongIntAtIndex(baseIndex);
        startChar.Value = LongIntAtIndex(baseIndex + 1);
        stopChar.Value = LongIntAtIndex(baseIndex + 2);
        absStyleNum.Value = LongIntAtIndex(baseIndex + 3);
        articleNum.Value = LongIntAtIndex(baseIndex + 4);
        nRelParagraph.Value = LongIntAtIndex(baseIndex + 5);
    }

    /**
     * Removes the six consecutive slots of the record, so every later record moves down by one
     * record number; removing record 2 removes slots 7 to 12.
     */
    public void RemoveHiliteAtIndex(int index) {
        int baseIndex;
        baseIndex = (index - 1) * 6 + 1;
        RemoveLongIntsAtIndex(baseIndex, 6);
    }

    /**
     * Offsets here are zero-based record counts, unlike the 1-based record indexes used elsewhere:
     * inOffset 2 becomes long-int offset 12, the start of record 3. All three counts are scaled by
     * 6 and handed to the inherited CopyFrom.
     */
    public void CopyFromHiliteArray(TToolHiliteArray inArray, int inOffset, int selfOffset, int numItems)
    {
        int inLongIntOffset;
        int selfLongIntOffset;
        int nLongInts;
        inLongIntOffset = inOffset * 6;
        selfLongIntOffset = selfOffset * 6;
        nLongInts = numItems * 6;
        CopyFrom(inArray, inLongIntOffset, selfLongIntOffset, nLongInts);
    }

    public void InsertHiliteAtIndex(int absParagraphNum, int startChar, int stopChar, int absStyleNum,
                                    int articleNum, int nRelParagraph, int index)
    {
        int nAdjust;
        int baseIndex;
        // nAdjust counts the records from index to the end: with 4 records and index 2 it is 3.
        // Those records are copied from zero-based offset index - 1 to offset index, shifting them
        // one record toward the end, and only then is record index overwritten. Inserting at
        // NumToolHilites() + 1 gives nAdjust 0, so nothing is shifted.
        nAdjust = (NumToolHilites() - (index - 1));
        CopyFromHiliteArray(this, index - 1, index, nAdjust);
        baseIndex = (index - 1) * 6 + 1;
        SetLongIntAtIndex(absParagraphNum, baseIndex);
        SetLongIntAtIndex(startChar, baseIndex + 1);
        SetLongIntAtIndex(stopChar, baseIndex + 2);
        SetLongIntAtIndex(absStyleNum, baseIndex + 3);
        SetLongIntAtIndex(articleNum, baseIndex + 4);
        SetLongIntAtIndex(nRelParagraph, baseIndex + 5);
    }


    /**
     * Reads nHilite records in the 56-byte layout: 6 long ints (24 bytes) followed by 8 reserved
     * long ints (32 bytes). All bytes are read into one buffer first, then parsed with a running
     * byte offset. When nHilite is zero or negative, both the array and hasError stay untouched.
     */
    public void ReadToolHilitesFromFile(TFile aFile, int nHilite, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        short i, t;
        int liHold, offset;
        TByteBuffer aByteBuff;
        int hSize, iHilite, saveBlockIncrement;
        boolean needToSwap;

        liHold = 0;
        if (nHilite > 0) {
            hSize = (nHilite * 56);
            aByteBuff = new TByteBuffer();
            aByteBuff.ITByteBuffer(hSize);

            {
                VarParameter<Boolean> w0 = new VarParameter<>(hasError.Value);
                // The read's error flag passes through a temporary holder and is copied back into
                // hasError; parsing below runs whatever it reports.
                aFile.PosReadBytes(aByteBuff, -1, hSize, true, w0);
                hasError.Value = w0.Value;
            }

            // Existing records are discarded, so afterwards the array holds only what the file
            // supplied. The growth increment is set to the total long-int count, nHilite * 6, for
            // the appends, and the saved value is restored at the end.
            Clear();
            saveBlockIncrement = GetBlockIncrement();
            SetBlockIncrement(nHilite * 6);

            // Whether bytes need swapping is decided once from the file, and the same flag goes to
            // every value read.
            needToSwap = zalviVan.__Global.DoEndianSwap(aFile);
            // Byte offset into the buffer starts at 0 and is advanced by each GetLongIntValueOK
            // call through its VarParameter holder.
            offset = 1 - 1;
            {
                VarParameter<Integer> w1;
                VarParameter<Integer> w3;
                VarParameter<Integer> w5;
                VarParameter<Integer> w7;
                VarParameter<Integer> w9;
                VarParameter<Integer> w11;
                int limit1;
                // iHilite runs from 1 until it equals nHilite + 1, so the body executes nHilite
                // times; nHilite is at least 1 here.
                iHilite = 1;
                limit1 = nHilite + 1;
                do {
                    {
                        w1 = new VarParameter<>(liHold);
                        w3 = new VarParameter<>(offset);
                        // A value is appended only when the read reports success, so a failed read
                        // adds nothing for that field.
                        boolean success = __Global.GetLongIntValueOK(aByteBuff, needToSwap, w1, w3);
                        liHold = w1.Value;
                        offset = w3.Value;
                        if (success)
                            AddLongInt(liHold);
                    }
                    {
                        w5 = new VarParameter<>(liHold);
                        w7 = new VarParameter<>(offset);
                        boolean success = __Global.GetLongIntValueOK(aByteBuff, needToSwap, w5, w7);
                        liHold = w5.Value;
                        offset = w7.Value;
                        if (success)
                            AddLongInt(liHold);
                    }
                    {
                        w9 = new VarParameter<>(liHold);
                        w11 = new VarParameter<>(offset);
                        boolean success = __Global.GetLongIntValueOK(aByteBuff, needToSwap, w9, w11);
                        liHold = w9.Value;
                        offset = w11.Value;
                        if (success)
                            AddLongInt(liHold);
                    }
                    {
                        w9 = new VarParameter<>(liHold);
                        w11 = new VarParameter<>(offset);
                        boolean success = __Global.GetLongIntValueOK(aByteBuff, needToSwap, w9, w11);
                        liHold = w9.Value;
                        offset = w11.Value;
                        if (success)
                            AddLongInt(liHold);
                    }
                    {
                        w9 = new VarParameter<>(liHold);
                        w11 = new VarParameter<>(offset);
                        boolean success = __Global.GetLongIntValueOK(aByteBuff, needToSwap, w9, w11);
                        liHold = w9.Value;
                        offset = w11.Value;
                        if (success)
                            AddLongInt(liHold);
                    }
                    {
                        w9 = new VarParameter<>(liHold);
                        w11 = new VarParameter<>(offset);
                        boolean success = __Global.GetLongIntValueOK(aByteBuff, needToSwap, w9, w11);
                        liHold = w9.Value;
                        offset = w11.Value;
                        if (success)
                            AddLongInt(liHold);
                    }
                    // Advancing 4 bytes eight times moves the offset to the start of the next
                    // 56-byte record.
                    for (i = 1, t = 8; i <= t; i++) // skip the 8 reserved long ints
                        offset += 4;

                } while (++iHilite != limit1);
            }

            // Puts back the increment saved before the appends, then releases the byte buffer.
            SetBlockIncrement(saveBlockIncrement);
            aByteBuff.Free();
        }
    }

    /**
     * Reads nHilite records in the older 16-byte layout and turns each into a six-field record.
     * Each old record holds two short values followed by three long ints, and 16 bytes fits two
     * 2-byte values plus three 4-byte values. As in ReadToolHilitesFromFile, the array is cleared
     * first and the block increment is raised, then restored.
     */
    public void ReadRev1ToolHilitesFromFile(TFile aFile, int nHilite, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        short iHold;
        int liHold, offset;
        short saveStyleNum;
        TByteBuffer aByteBuff;
        int hSize, iHilite, saveBlockIncrement;
        boolean needToSwap;

        iHold = 0;
        liHold = 0;
        if (nHilite > 0) {
            hSize = (nHilite * 16);
            aByteBuff = new TByteBuffer();
            aByteBuff.ITByteBuffer(hSize);

            {
                VarParameter<Boolean> w0 = new VarParameter<>(hasError.Value);
                aFile.PosReadBytes(aByteBuff, -1, hSize, true, w0);
                hasError.Value = w0.Value;
            }

            Clear();
            saveBlockIncrement = GetBlockIncrement();
            SetBlockIncrement(nHilite * 6);

            needToSwap = zalviVan.__Global.DoEndianSwap(aFile);
            offset = 1 - 1;
            {
                VarParameter<Short> w1;
                VarParameter<Integer> w3, w7, w11;
                int limit1;
                iHilite = 1;
                limit1 = nHilite + 1;
                do {
                    {
                        // The first short value is read only to advance the offset; the next read
                        // overwrites it and it is never stored.
                        w1 = new VarParameter<>(iHold);
                        w3 = new VarParameter<>(offset);
                        __Global.GetIntValueOK(aByteBuff, needToSwap, w1, w3);
                        iHold = w1.Value;
                        offset = w3.Value;
                    }
                    {
                        w1 = new VarParameter<>(iHold);
                        w3 = new VarParameter<>(offset);
                        // The second short value becomes the style number; if it cannot be read,
                        // the style defaults to 0.
                        boolean success = __Global.GetIntValueOK(aByteBuff, needToSwap, w1, w3);
                        iHold = w1.Value;
                        offset = w3.Value;
                        if (success)
                            saveStyleNum = iHold;
                        else
                            saveStyleNum = 0;
                    }
                    {
                        // These three long ints fill offsets 0 to 2 of the new record: paragraph
                        // number, start character and stop character.
                        w7 = new VarParameter<>(liHold);
                        w11 = new VarParameter<>(offset);
                        boolean success = __Global.GetLongIntValueOK(aByteBuff, needToSwap, w7, w11);
                        liHold = w7.Value;
                        offset = w11.Value;
                        if (success)
                            AddLongInt(liHold);
                    }
                    {
                        w7 = new VarParameter<>(liHold);
                        w11 = new VarParameter<>(offset);
                        boolean success = __Global.GetLongIntValueOK(aByteBuff, needToSwap, w7, w11);
                        liHold = w7.Value;
                        offset = w11.Value;
                        if (success)
                            AddLongInt(liHold);
                    }
                    {
                        w7 = new VarParameter<>(liHold);
                        w11 = new VarParameter<>(offset);
                        boolean success = __Global.GetLongIntValueOK(aByteBuff, needToSwap, w7, w11);
                        liHold = w7.Value;
                        offset = w11.Value;
                        if (success)
                            AddLongInt(liHold);
                    }
                    // Completes the record: the saved style, widened from short, goes to offset 3,
                    // and article number and relative paragraph, which this layout lacks, are set
                    // to 0. These appends happen whether or not the reads above succeeded.
                    AddLongInt(saveStyleNum);
                    AddLongInt(0);
                    AddLongInt(0);
                } while (++iHilite != limit1);
            }

            SetBlockIncrement(saveBlockIncrement);
            aByteBuff.Free();
        }
    }

    /**
     * Writes every record in the 56-byte layout, six fields and then eight zero long ints.
     * Everything is built into one buffer of NumToolHilites() * 56 bytes and written with a single
     * PosWriteBytes call. With no records nothing is written and hasError is unchanged.
     */
    public void SaveToolHilitesToFile(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        short i, t;
        int offset;
        TByteBuffer aByteBuff;
        int hSize, nHilites, liHold, iHilite, u2, v2;
        boolean needToSwap;

        nHilites = NumToolHilites();
        if (nHilites > 0) {
            hSize = nHilites * 56;
            aByteBuff = new TByteBuffer();
            aByteBuff.ITByteBuffer(hSize);

            offset = 1 - 1;
            needToSwap = zalviVan.__Global.DoEndianSwap(aFile);
            // Here iHilite is zero-based, from 0 to nHilites - 1 (limit1 equals nHilites), so a
            // record occupies slots iHilite * 6 + 1 through iHilite * 6 + 6; for iHilite 1 that is
            // slots 7 to 12.
            u2 = nHilites - 1;
            v2 = 0;
            {
                int limit1;
                iHilite = v2;
                limit1 = u2 + 1 - v2;
                do {
                    liHold = LongIntAtIndex(1 + iHilite * 6);
                    {
                        VarParameter<Integer> w1 = new VarParameter<>(offset);
                        // SetLongIntValue stores the value at the running offset and hands the
                        // advanced offset back through the holder.
                        __Global.SetLongIntValue(aByteBuff, liHold, needToSwap, w1);
                        offset = w1.Value;
                    }
                    liHold = LongIntAtIndex(iHilite * 6 + 2);
                    {
                        VarParameter<Integer> w3 = new VarParameter<>(offset);
                        __Global.SetLongIntValue(aByteBuff, liHold, needToSwap, w3);
                        offset = w3.Value;
                    }
                    liHold = LongIntAtIndex(iHilite * 6 + 3);
                    {
                        VarParameter<Integer> w5 = new VarParameter<>(offset);
                        __Global.SetLongIntValue(aByteBuff, liHold, needToSwap, w5);
                        offset = w5.Value;
                    }
                    liHold = LongIntAtIndex(iHilite * 6 + 4);
                    {
                        VarParameter<Integer> w7 = new VarParameter<>(offset);
                        __Global.SetLongIntValue(aByteBuff, liHold, needToSwap, w7);
                        offset = w7.Value;
                    }
                    liHold = LongIntAtIndex(iHilite * 6 + 5);
                    {
                        VarParameter<Integer> w9 = new VarParameter<>(offset);
                        __Global.SetLongIntValue(aByteBuff, liHold, needToSwap, w9);
                        offset = w9.Value;
                    }
                    liHold = LongIntAtIndex(iHilite * 6 + 6);
                    {
                        VarParameter<Integer> w11 = new VarParameter<>(offset);
                        __Global.SetLongIntValue(aByteBuff, liHold, needToSwap, w11);
                        offset = w11.Value;
                    }
                    // Eight zero long ints fill the reserved part, keeping each record at 56 bytes
                    // so ReadToolHilitesFromFile can step over it by offset.
                    for (i = 1, t = 8; i <= t; i++)
                        {
                            VarParameter<Integer> w13 = new VarParameter<>(offset);
                            __Global.SetLongIntValue(aByteBuff, 0, needToSwap, w13);
                            offset = w13.Value;
                        }
                } while (++iHilite != limit1);
            }
            {
                VarParameter<Boolean> w14 = new VarParameter<>(hasError.Value);
                // The whole buffer is written at once; the error flag round-trips through a holder
                // into hasError.
                aFile.PosWriteBytes(aByteBuff, -1, hSize, true, w14);
                hasError.Value = w14.Value;
            }

            aByteBuff.Free();
        }
    }



    public TToolHiliteArray() {
        super();
    }

    /**
     * Passes the block increment to TLongIntArray; both readers override it for the duration of
     * their bulk appends.
     */
    public TToolHiliteArray(int inCBlockIncrement) {
        super(inCBlockIncrement);
    }

    /**
     * Returns the shared MetaClass instance, so code working through metaclasses sees this
     * subclass rather than TLongIntArray.
     */
    @Override
    public TObject.MetaClass GetMetaClass() {
        return MetaClass.Instance;
    }

    /**
     * Reports TToolHiliteArray as the actual type and builds instances through new__2 with no
     * arguments and new__4 with a block increment, matching the two constructors.
     */
    public static class MetaClass extends TLongIntArray.MetaClass {
        /**
         * Single shared instance returned by GetMetaClass; the protected constructor keeps outside
         * code from making others.
         */
        public static final MetaClass Instance = new MetaClass();
        protected MetaClass()
        {
            super();
        }
        @Override
        public Class ActualType() {
            return TToolHiliteArray.class;
        }

        @Override
        public Object new__2() {
            return new TToolHiliteArray();
        }

        @Override
        public Object new__4(int inCBlockIncrement) {
            return new TToolHiliteArray(inCBlockIncrement);
        }
    }
}
