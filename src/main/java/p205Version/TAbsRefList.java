/*
 * Keeps a list of book-and-verse references with its item count, converting a version's absolute
 * verse numbers into book/verse pairs before searching, inserting or deleting. Each lookup goes
 * through RefListFound, which hands fRefList and fNumItems to __Global.RefListInfoFound and gets
 * back a found flag and a position. InsertReference and DeleteItem change the array and fNumItems
 * together. UpdateRefList maps the stored pairs through another version's verse tables into a
 * TRefList or a mark group, and SaveAbsRefList and RecallAbsRefList write and read a count header
 * plus the packed records. ITAbsRefList must run first, because construction alone leaves fRefList
 * null.
 */
package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import caltaNex.TRecord;

import lanroRo.TByteBuffer;

import zalviVan.TFile;

import evvoVio.TBookMatchObjArray;
import evvoVio.TBookMatchRec;
import evvoVio.TProtoVersion;
import evvoVio.TVsMatch;
import evvoVio.TVsTable;

public class TAbsRefList extends TObject {

    /**
     * Number of records in fRefList; it is the bound handed to every search and to the loop in
     * UpdateRefList.
     */
    public int fNumItems;
    public TRefListInfoArray fRefList;

    /**
     * Acts as the initialiser: allocates an empty array and zeroes the count. CopyAbsRefList and
     * the insert and delete paths dereference fRefList, so call this after construction.
     */
    public void ITAbsRefList() {
        fRefList = new TRefListInfoArray();
        fNumItems = 0;
    }

    /**
     * <p class="detail">Overrides TObject.Free().<br/>
     * Free memory resources.</p>
     */
    @Override
    public void Free() {
        if (fRefList != null) {
            fRefList.Clear();
            fRefList = null;
        }

        super.Free();
    }

    /**
     * With a count of zero nothing is touched, so this also works while fRefList is null.
     */
    public void InitRefList() {
        if (fNumItems > 0) {
            fNumItems = 0;
            fRefList.Clear();
        }
    }

    /**
     * Copies into this list's existing array, so this list must already have been set up with
     * ITAbsRefList.
     */
    public void CopyAbsRefList(TAbsRefList fromAbsRefList) {
        this.fNumItems = fromAbsRefList.fNumItems;
        this.fRefList.CopyRecordsFrom(fromAbsRefList.fRefList);
    }

    /**
     * Builds a fresh record and fills its book number and verse-within-book by converting absVsNum
     * through fromVersion's corpus. Whatever refListItem held before is replaced, not reused.
     */
    public void GetRefInfo(int absVsNum, TProtoVersion fromVersion, VarParameter<TRefListInfoRec> refListItem) {
        refListItem.Value = new TRefListInfoRec();
        refListItem.Value.ITRefListInfoRec();
        short corpus = (short) fromVersion.fTheCorpus;
        VarParameter<Short> bkNumRef = new VarParameter<Short>((short)refListItem.Value.fBkNum);
        VarParameter<Short> bkVerseRef = new VarParameter<Short>((short)refListItem.Value.fBkVerse);
        __Global.VersionAbsVsNumToAbsBookVerse(absVsNum, fromVersion,
                (short)corpus, bkNumRef, bkVerseRef);
        refListItem.Value.fBkNum = (short)bkNumRef.Value;
        refListItem.Value.fBkVerse = (short)bkVerseRef.Value;
    }

    /**
     * theIndex receives the position RefListInfoFound reports.
     */
    public boolean HasAbsVsNum(int absVsNum, TProtoVersion fromVersion,
            @ValueTypeParameter VarParameter<Integer> theIndex) {
        boolean Result = false;
        TRefListInfoRec refInfo = null;
        VarParameter<TRefListInfoRec> refListItem = new VarParameter<TRefListInfoRec>(refInfo);

        GetRefInfo(absVsNum, fromVersion, refListItem);
        Result = RefListFound(refListItem, theIndex);
        return Result;
    }

    /**
     * Passes the converted record as both ends of the range, so the walk in AddNewReferenceItem
     * ends after its first pass.
     */
    public void AddNewReference(int absVsNum, TVersion fromVersion,
            @ValueTypeParameter VarParameter<Boolean> newItemAdded) {
        TRefListInfoRec refInfo = null;
        VarParameter<TRefListInfoRec> refListItem = new VarParameter<TRefListInfoRec>(refInfo);
        GetRefInfo(absVsNum, fromVersion, refListItem);
        AddNewReferenceItem(fromVersion, refListItem.Value, refListItem.Value, newItemAdded);
    }

    /**
     * Walks every verse from firstRefInfo to lastRefInfo inclusive on a clone of the first,
     * inserting each one not yet listed, so neither argument is changed. The walk only moves
     * forward and stops only on an exact match with lastRefInfo, so lastRefInfo must not come
     * before firstRefInfo.
     */
    public void AddNewReferenceItem(TProtoVersion fromVersion,
            TRefListInfoRec firstRefInfo, TRefListInfoRec lastRefInfo,
            @ValueTypeParameter VarParameter<Boolean> newItemAdded) {
        short corpus = (short)0;
        short maxVerses = (short)0;
        int insertPos = 0;
        TRefListInfoRec workingRefInfo = null;
        short theBookNum;

        TRecord clonedRecord = firstRefInfo.CloneObj();
        workingRefInfo = !(clonedRecord instanceof TRefListInfoRec) ? null : (TRefListInfoRec) clonedRecord;
        // The verse table is indexed by the version's own book numbers. With a verse match the
        // stored book number is mapped through fStdToTxtBk first; otherwise it is used unchanged.
        if (fromVersion.fVsMatch == null) {
            theBookNum = (short)workingRefInfo.fBkNum;
        } else {
            theBookNum = (short)fromVersion.fVsMatch.fStdToTxtBk.IntAtIndex(workingRefInfo.fBkNum);
        }
        {
            TVsTable with0 = (TVsTable)fromVersion.fVsTable;
            VarParameter<Short> maxVersesRef = new VarParameter<Short>((short)maxVerses);
            with0.NumVersesInBook((short)theBookNum, maxVersesRef);
            maxVerses = (short)(short)maxVersesRef.Value;
         }
        // Becomes true only if at least one verse of the range was missing and got inserted.
        newItemAdded.Value = false;
        boolean done = false;
        
        do {
            boolean inRefList = false;
            
            VarParameter<TRefListInfoRec> workingRef = new VarParameter<TRefListInfoRec>(workingRefInfo);
            VarParameter<Integer> insertPosRef = new VarParameter<Integer>(insertPos);
            inRefList = RefListFound(workingRef, insertPosRef);
            workingRefInfo = (TRefListInfoRec)workingRef.Value;
            insertPos = (Integer) insertPosRef.Value;
            
            if (!inRefList) {
                newItemAdded.Value = true;
                InsertReference(insertPos, workingRefInfo);
            }
            
            // Only in lastRefInfo's book can the walk finish. Example: from book 5 verse 30 to
            // book 6 verse 2, with 31 verses in book 5, it visits 5:30, 5:31, 6:1 and 6:2, then
            // stops.
            if (workingRefInfo.fBkNum == lastRefInfo.fBkNum) {
                done = workingRefInfo.fBkVerse == lastRefInfo.fBkVerse;
            } else {
                if (workingRefInfo.fBkVerse >= maxVerses) {
                    // Reset to 0 so the increment below gives verse 1 of the next book. For
                    // example, in a 31-verse book, verse 31 is followed by next book, verse 1.
                    workingRefInfo.fBkVerse = (short)0;
                    workingRefInfo.fBkNum++;
                    theBookNum++;
                    {
                       TVsTable with1 = (TVsTable)fromVersion.fVsTable;
                       VarParameter<Short> maxVersesRef = new VarParameter<Short>((short)maxVerses);
                       with1.NumVersesInBook((short)theBookNum, maxVersesRef);
                       maxVerses = maxVersesRef.Value;
                    }
                }
            }
            
            workingRefInfo.fBkVerse++;
        } while (!done);
        workingRefInfo.Free();
    }

    /**
     * The search gets this list's array and count. Callers read refListItem and insertPos back
     * from their holders afterwards.
     */
    public boolean RefListFound(VarParameter<TRefListInfoRec> refListItem,
            @ValueTypeParameter VarParameter<Integer> insertPos) {
        boolean Result = false;
        Result = __Global.RefListInfoFound(this.fRefList, this.fNumItems, refListItem, insertPos);
        return Result;
    }

    /**
     * Rebuilds refList for forVersion. Stored pairs are read with 1-based indices, mapped to the
     * version's book numbers and through each book's fInvMatch, then offset by fBkVss.
     * forVersion.fVsMatch must not be null, since its fMatchInfo is read before the loop.
     */
    public void UpdateRefList(TRefList refList, TVersion forVersion, TRefListGroup markList,
            boolean showAll, boolean showMissingVerse, boolean keepListOrder) {
        short errState = (short)0;
        short errCode = (short)0;
        short refBkNum = (short)0;
        short refBkVerse = (short)0;
        int aVsNum = 0;
        boolean newItemAdded = false;
        short bkNum;
        long markNum;
        refList.fHasAllRefs = showAll;
        refList.fTheRefs.Clear();
        TVsTable aTable = forVersion.fVsTable;
        TVsMatch newVsMatch = forVersion.fVsMatch;
        TBookMatchObjArray matchInfo = forVersion.fVsMatch.fMatchInfo;
        // Local copy of the count; it shadows the field and fixes the loop bound.
        int fNumItems = this.fNumItems;
        int index = 0 + 1;
        for(int indexEnd = fNumItems + 1; index < indexEnd ; ++index) {
            VarParameter<Short> refBkNumRef = new VarParameter<Short>((short)refBkNum);
            VarParameter<Short> refBkVerseRef = new VarParameter<Short>((short)refBkVerse);
            fRefList.GetBkVsAtIndex(index, refBkNumRef, refBkVerseRef);
            refBkNum = (short)(short)refBkNumRef.Value;
            refBkVerse = (short)(short)refBkVerseRef.Value;
            
            // Books past fNumInvBooks have no mapping and get 0, which the range check below
            // rejects.
            if (refBkNum > newVsMatch.fNumInvBooks) {
                bkNum = (short)0;
            } else {
                bkNum = (short)newVsMatch.fStdToTxtBk.IntAtIndex(refBkNum);
            }
            
            boolean goodRef = bkNum <= aTable.fNBks && bkNum > 0;
            
            if (goodRef) {
                aVsNum = refBkVerse;
                goodRef = aVsNum > 0;
            }
            
            short missingCount = (short)0;
            
            if (goodRef) {
                boolean done = false;
                
                do {
                    TBookMatchRec aBookMatch = matchInfo.GetObject(bkNum);
                    // A verse past the book's match count becomes 0, meaning missing. When
                    // fInvMatch is null the stored verse number is kept.
                    if (aVsNum > aBookMatch.fNumInvMatch) {
                        aVsNum = 0;
                    } else {
                        if (aBookMatch.fInvMatch != null) {
                            aVsNum = aBookMatch.fInvMatch.IntAtIndex(aVsNum);
                        }
                    }
                    
                    goodRef = aVsNum > 0;
                    
                    if (goodRef) {
                        // Book 1 gets no fBkVss offset and is shifted down by 32767 instead. For
                        // example, matched verse 5 becomes -32762, and the +32767 used for mark
                        // numbers gives back 5.
                        if (bkNum == 1) {
                            aVsNum -= 32767;
                        } else {
                            aVsNum += aTable.fBkVss.IntAtIndex(bkNum - 1);
                        }
                    }
                    
                    // When missing verses should still show, step back from the stored verse one
                    // at a time, trying at most 10 earlier verses and never going below verse 1.
                    // For example, a missing verse 4 tries 3, 2 and 1, then gives up.
                    if (showMissingVerse && !goodRef) {
                        missingCount++;
                        done = missingCount > 10;
                        
                        if (!done) {
                            aVsNum = refBkVerse - missingCount;
                            done = aVsNum < 1;
                        }
                    } else {
                        done = true;
                    }
                } while (!(goodRef || done));
            }
                
            if (goodRef) {
                // In showAll mode verses go only to markList, and only if one is given; refList's
                // numbers stay cleared.
                if (showAll) {
                    if (markList != null) {
                        markNum = aVsNum + 32767;
                        VarParameter<Boolean> markAddedRef = new VarParameter<Boolean>(newItemAdded);
                        markList.InsertMark(markNum, markAddedRef);
                        newItemAdded = markAddedRef.Value;
                    }
                } else {
                    // keepListOrder appends at position fNumRefs + 1, keeping the stored order;
                    // otherwise InsertNewRefNum picks the place.
                    if (keepListOrder) {
                        refList.InsertNewRefNumFromPos(aVsNum, refList.fNumRefs + 1);
                    } else {
                        refList.InsertNewRefNum(aVsNum);
                    }
                }
            }
        }
        refList.fFromVersion = forVersion;
        // Shrinks fTheRefs to the number of references actually inserted.
        if (!showAll)
            refList.fTheRefs.ReduceNumLongIntsTo(refList.fNumRefs);
    }

    /**
     * itemDeleted tells whether the verse was found and removed; hasError is set false and not
     * changed afterwards.
     */
    public void DeleteReference(int absVsNum, TVersion fromVersion,
            @ValueTypeParameter VarParameter<Boolean> itemDeleted,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        int deletePos = 0;
        hasError.Value = false;
        TRefListInfoRec refListItem = new TRefListInfoRec();
        refListItem.ITRefListInfoRec();

        VarParameter<TRefListInfoRec> refInfoRef = new VarParameter<TRefListInfoRec>(refListItem);
        GetRefInfo(absVsNum, fromVersion, refInfoRef);
        refListItem = (TRefListInfoRec)refInfoRef.Value;
        
        VarParameter<TRefListInfoRec> refListRef = new VarParameter<TRefListInfoRec>(refListItem);
        VarParameter<Integer> posRef = new VarParameter<Integer>(deletePos);
        boolean z = RefListFound(refListRef, posRef);
        refListItem = (TRefListInfoRec) refListRef.Value;
        deletePos = (Integer) posRef.Value;

        itemDeleted.Value = z;
        if (z) {
            DeleteItem(deletePos);
        }
        refListItem.Free();
    }

    /**
     * deletePos should be a position reported by a successful search; the count drops by one to
     * match the array.
     */
    public void DeleteItem(int deletePos) {
        fRefList.RemoveRefListAtIndex(deletePos);
        fNumItems--;
    }

    /**
     * Count and array grow together, keeping the search bound equal to the number of records.
     */
    public void InsertReference(int insertPos, TRefListInfoRec refListItem) {
        fNumItems++;
        fRefList.InsertRefListAtIndex(refListItem, insertPos);
    }

    /**
     * Writes an 8-byte header (item count, then a reserved zero), then the records as a packed int
     * array, swapping byte order when the file needs it. hasError is set from the header write,
     * then again from the body write.
     */
    public void SaveAbsRefList(TFile destFile,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        ByteBuffer header = ByteBuffer.allocate(2 * 4);
        zalviVan.__Global.CheckSetEndianness(destFile, header);
        
        header.putInt(0, fNumItems);
        header.putInt(4, 0); // reserved
        
        VarParameter<Boolean> headerWriteErr = new VarParameter<Boolean>(hasError.Value);
        destFile.PosWriteFile(header, (int)-1, (int) (2 * 4), (boolean) true, headerWriteErr);
        hasError.Value = headerWriteErr.Value;

        TRefListInfoRec rlInfoRec = new TRefListInfoRec();
        rlInfoRec.ITRefListInfoRec();
        int recSize = rlInfoRec.SizeOfRec();
        // For example, 3 items at 8 bytes per record give 24 bytes.
        int nBytes = fNumItems * recSize;
        rlInfoRec.Free();

        TByteBuffer byteBuffer = new TByteBuffer();
        byteBuffer.ITByteBuffer(nBytes);
        byteBuffer.PutIntArray(0, 1, fRefList.NumInts(), zalviVan.__Global.DoEndianSwap(destFile), fRefList);

        VarParameter<Boolean> bodyWriteErr = new VarParameter<Boolean>(hasError.Value);
        destFile.PosWriteBytes(byteBuffer, (int)-1, nBytes, true, bodyWriteErr);
        hasError.Value = bodyWriteErr.Value;
        byteBuffer.Free();
    }

    /**
     * Reads the two-int header written by SaveAbsRefList, takes the first int as the item count
     * and, on success, replaces fRefList with a new array filled from the bytes that follow.
     */
    public void RecallAbsRefList(TFile sourceFile, boolean isOldVersion,
                                 @ValueTypeParameter VarParameter<Boolean> hasError) {
        VarParameter<Boolean> readErrRef = new VarParameter<Boolean>(hasError.Value);
        int[] longPair = sourceFile.PosReadFileArrayOfLongInt((int)-1, (int)2, (boolean)true, readErrRef);
        hasError.Value = readErrRef.Value;
        fNumItems = longPair[0];
        
        if (!hasError.Value) {
            int iSize = __Global.sizeOfRefListInfo();
            // Rejects a negative count, or one whose byte size would overflow an int, before
            // anything is allocated, leaving the count at 0 and the error flag set. With a 4-byte
            // record, counts above 536870911 fail.
            if (fNumItems < 0 || (iSize > 0 && fNumItems > Integer.MAX_VALUE / iSize)) {
                fNumItems = 0;
                hasError.Value = true;
                return;
            }
            int nBytes = fNumItems * iSize;
            fRefList = new TRefListInfoArray(iSize);
            TByteBuffer byteBuffer = new TByteBuffer();
            byteBuffer.ITByteBuffer(nBytes);

            VarParameter<Boolean> bodyReadErr = new VarParameter<Boolean>(hasError.Value);
            sourceFile.PosReadBytes(byteBuffer, (int)-1, nBytes, (boolean)true, bodyReadErr);
            hasError.Value = bodyReadErr.Value;
            byteBuffer.GetIntArray(0, 1, nBytes / 2,
                    zalviVan.__Global.DoEndianSwap(sourceFile), fRefList);
            byteBuffer.Free();
        }
    }
    
    @Override
    public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}
    
    /**
     * Metaclass singleton reporting TAbsRefList as its type. new__2 does not run ITAbsRefList, so
     * the object it makes has a null fRefList until initialised.
     */
    public static class MetaClass extends TObject.MetaClass {

        public static final MetaClass Instance = new MetaClass();
        
        protected MetaClass() { }
        
        @Override
        public Class ActualType() {
            return TAbsRefList.class;
        }
        
        @Override
        public Object new__2() {
            return new TAbsRefList();
        }
        
    }
}
