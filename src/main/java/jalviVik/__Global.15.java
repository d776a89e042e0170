package jalviVik;
import RemObjects.Elements.System.VarParameter;
import java.nio.ByteBuffer;

import p030Settings.ByteBufferReaderWriter;
import p030Settings.RecordSizes;

/**
 * Static readers, writers and size lookups for the fixed-layout note records. Each reader and
 * writer walks the fields in one fixed order, so a field added, removed or moved in one must be
 * mirrored in the other and in the matching size.
 */
public class __Global {
	
	/**
	 * Returns the cached byte size of the file header record. A zero in RecordSizes means the size
	 * has not been measured yet, so the matching reader is run once with no buffer from offset 0
	 * before the cached value is read.
	 */
	public static int GetRecordSize(NewNotesFileHeaderRec myRec) {
		if (RecordSizes.NewNotesFileHeaderRec == 0) {
			GetFromByteBufferNewNotesFileHeaderRec(null, 0);
		}
		return RecordSizes.NewNotesFileHeaderRec;
	}
	
	
	/**
	 * Reads a note header starting at baseOffset, which lets the record sit inside a larger
	 * buffer. Fields are read strictly in sequence, and each read starts where the previous one
	 * ended.
	 */
	public static NewNoteHeaderRec GetFromByteBufferNewNoteHeaderRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
		// Stays null until the filler read hands back an array.
		int[] fillerArray = null;
		int offset = baseOffset;
		NewNoteHeaderRec myRec = new NewNoteHeaderRec();
		
		// The offset goes in and comes back advanced past the field. Copying it back into offset
		// on the next lines is what moves the following read forward; without that copy every
		// field would read the same position.
		VarParameter <Integer> bkNumOffsetRef = new VarParameter <Integer> (offset);
		// The field's current value seeds the holder, so the field is left as it was if the holder
		// comes back unchanged.
		VarParameter <Integer> bkNumRef = new VarParameter <Integer> (myRec.bkNum);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, bkNumOffsetRef, bkNumRef);
		offset = bkNumOffsetRef.Value;
		myRec.bkNum = bkNumRef.Value;
		
		VarParameter <Integer> vsNumOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> vsNumRef = new VarParameter <Integer> (myRec.vsNum);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, vsNumOffsetRef, vsNumRef);
		offset = vsNumOffsetRef.Value;
		myRec.vsNum = vsNumRef.Value;
		
		VarParameter <Integer> charNumOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> charNumRef = new VarParameter <Integer> (myRec.charNum);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, charNumOffsetRef, charNumRef);
		offset = charNumOffsetRef.Value;
		myRec.charNum = charNumRef.Value;
		
		VarParameter <Integer> numExtraVerseOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numExtraVerseRef = new VarParameter <Integer> (myRec.numExtraVerse);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numExtraVerseOffsetRef, numExtraVerseRef);
		offset = numExtraVerseOffsetRef.Value;
		myRec.numExtraVerse = numExtraVerseRef.Value;
		
		VarParameter <Integer> charStartOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> charStartRef = new VarParameter <Integer> (myRec.charStart);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, charStartOffsetRef, charStartRef);
		offset = charStartOffsetRef.Value;
		myRec.charStart = charStartRef.Value;
		
		VarParameter <Integer> nCharsOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> nCharsRef = new VarParameter <Integer> (myRec.nChars);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, nCharsOffsetRef, nCharsRef);
		offset = nCharsOffsetRef.Value;
		myRec.nChars = nCharsRef.Value;
		
		VarParameter <Integer> styleStartOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> styleStartRef = new VarParameter <Integer> (myRec.styleStart);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, styleStartOffsetRef, styleStartRef);
		offset = styleStartOffsetRef.Value;
		myRec.styleStart = styleStartRef.Value;
		
		VarParameter <Integer> nStylesOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> nStylesRef = new VarParameter <Integer> (myRec.nStyles);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, nStylesOffsetRef, nStylesRef);
		offset = nStylesOffsetRef.Value;
		myRec.nStyles = nStylesRef.Value;
		
		VarParameter <Integer> hyperStartOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> hyperStartRef = new VarParameter <Integer> (myRec.hyperStart);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, hyperStartOffsetRef, hyperStartRef);
		offset = hyperStartOffsetRef.Value;
		myRec.hyperStart = hyperStartRef.Value;
		
		VarParameter <Integer> nHyperOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> nHyperRef = new VarParameter <Integer> (myRec.nHyper);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, nHyperOffsetRef, nHyperRef);
		offset = nHyperOffsetRef.Value;
		myRec.nHyper = nHyperRef.Value;
		
		VarParameter <Integer> formatStartOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> formatStartRef = new VarParameter <Integer> (myRec.formatStart);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, formatStartOffsetRef, formatStartRef);
		offset = formatStartOffsetRef.Value;
		myRec.formatStart = formatStartRef.Value;
		
		VarParameter <Integer> nFormatOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> nFormatRef = new VarParameter <Integer> (myRec.nFormat);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, nFormatOffsetRef, nFormatRef);
		offset = nFormatOffsetRef.Value;
		myRec.nFormat = nFormatRef.Value;
		
		VarParameter <Integer> urlStartOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> urlStartRef = new VarParameter <Integer> (myRec.urlStart);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, urlStartOffsetRef, urlStartRef);
		offset = urlStartOffsetRef.Value;
		myRec.urlStart = urlStartRef.Value;
		
		VarParameter <Integer> nUrlOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> nUrlRef = new VarParameter <Integer> (myRec.nUrl);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, nUrlOffsetRef, nUrlRef);
		offset = nUrlOffsetRef.Value;
		myRec.nUrl = nUrlRef.Value;
		
		VarParameter <Integer> pictStartOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> pictStartRef = new VarParameter <Integer> (myRec.pictStart);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, pictStartOffsetRef, pictStartRef);
		offset = pictStartOffsetRef.Value;
		myRec.pictStart = pictStartRef.Value;
		
		VarParameter <Integer> nPictOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> nPictRef = new VarParameter <Integer> (myRec.nPict);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, nPictOffsetRef, nPictRef);
		offset = nPictOffsetRef.Value;
		myRec.nPict = nPictRef.Value;
		
		// The timestamp is the only double in this record; it is read with the double reader, not
		// the long-int reader.
		VarParameter <Integer> timeStampOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Double> timeStampRef = new VarParameter <Double> (myRec.timeStamp);
		ByteBufferReaderWriter.GetDoubleValue(myRecordByteBuffer, timeStampOffsetRef, timeStampRef);
		offset = timeStampOffsetRef.Value;
		myRec.timeStamp = timeStampRef.Value;
		
		VarParameter <Integer> fillerOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <int[]> fillerRef = new VarParameter <int[]> (fillerArray);
		// Reads a block of 8 long ints after the timestamp. The returned flag says whether an
		// array came back.
		boolean fillerFound = ByteBufferReaderWriter.GetArrayOfLongIntValue(myRecordByteBuffer, fillerOffsetRef, 8, fillerRef);
		offset = fillerOffsetRef.Value;
		fillerArray = fillerRef.Value;
		// The array is cloned only when one was found; otherwise filler_0Base keeps whatever the
		// constructor gave it, and fillerArray may still be null, so it must not be touched.
		if (fillerFound) {
			myRec.filler_0Base = (int[])fillerArray.clone();
		}
		
		// The first completed read fixes the record size for the rest of the run, and later reads
		// never change it. Subtracting baseOffset gives the size wherever the record sat. If a
		// long int takes 4 bytes and a double 8, then 16 long ints, the double and 8 filler long
		// ints give 64 + 8 + 32 = 104. A read starting at 200 would then end at 304 and record
		// 104.
		if (RecordSizes.NewNoteHeaderRec == 0) {
			RecordSizes.NewNoteHeaderRec = offset - baseOffset;
		}
		return myRec;
	}
	
	
	/**
	 * Writes a NewNoteHeaderRec into a fresh buffer sized by GetRecordSize, always starting at
	 * offset 0. The field order must stay identical to GetFromByteBufferNewNoteHeaderRec, or
	 * values land in the wrong slots.
	 */
	public static ByteBuffer GetByteBufferFromNewNotesFileHeaderRec(NewNoteHeaderRec myRec) {
		// Uses the cached size and measures it first when none is recorded yet. The buffer holds
		// exactly one record.
		ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
		int offset = 0;
		
		VarParameter <Integer> bkNumOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, bkNumOffsetRef, myRec.bkNum);
		offset = bkNumOffsetRef.Value;
		
		VarParameter <Integer> vsNumOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, vsNumOffsetRef, myRec.vsNum);
		offset = vsNumOffsetRef.Value;
		
		VarParameter <Integer> charNumOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, charNumOffsetRef, myRec.charNum);
		offset = charNumOffsetRef.Value;
		
		VarParameter <Integer> numExtraVerseOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numExtraVerseOffsetRef, myRec.numExtraVerse);
		offset = numExtraVerseOffsetRef.Value;
		
		VarParameter <Integer> charStartOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, charStartOffsetRef, myRec.charStart);
		offset = charStartOffsetRef.Value;
		
		VarParameter <Integer> nCharsOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, nCharsOffsetRef, myRec.nChars);
		offset = nCharsOffsetRef.Value;
		
		VarParameter <Integer> styleStartOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, styleStartOffsetRef, myRec.styleStart);
		offset = styleStartOffsetRef.Value;
		
		VarParameter <Integer> nStylesOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, nStylesOffsetRef, myRec.nStyles);
		offset = nStylesOffsetRef.Value;
		
		VarParameter <Integer> hyperStartOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, hyperStartOffsetRef, myRec.hyperStart);
		offset = hyperStartOffsetRef.Value;
		
		VarParameter <Integer> nHyperOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, nHyperOffsetRef, myRec.nHyper);
		offset = nHyperOffsetRef.Value;
		
		VarParameter <Integer> formatStartOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, formatStartOffsetRef, myRec.formatStart);
		offset = formatStartOffsetRef.Value;
		
		VarParameter <Integer> nFormatOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, nFormatOffsetRef, myRec.nFormat);
		offset = nFormatOffsetRef.Value;
		
		VarParameter <Integer> urlStartOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, urlStartOffsetRef, myRec.urlStart);
		offset = urlStartOffsetRef.Value;
		
		VarParameter <Integer> nUrlOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, nUrlOffsetRef, myRec.nUrl);
		offset = nUrlOffsetRef.Value;
		
		VarParameter <Integer> pictStartOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, pictStartOffsetRef, myRec.pictStart);
		offset = pictStartOffsetRef.Value;
		
		VarParameter <Integer> nPictOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, nPictOffsetRef, myRec.nPict);
		offset = nPictOffsetRef.Value;
		
		VarParameter <Integer> timeStampOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetDoubleValue(myRecordByteBuffer, timeStampOffsetRef, myRec.timeStamp);
		offset = timeStampOffsetRef.Value;
		
		// Writes the 8-long-int filler block last, matching its place after the timestamp in the
		// reader.
		VarParameter <Integer> fillerOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetArrayOfLongIntValue(myRecordByteBuffer, fillerOffsetRef, 8, myRec.filler_0Base);
		offset = fillerOffsetRef.Value;
		
		// The buffer is returned without being flipped or rewound; the writes only move the local
		// offset.
		return myRecordByteBuffer;
	}
	
	
	/**
	 * Returns the cached byte size of a note header. When it is still zero, one dry read from
	 * offset 0 with no buffer records it, so callers never see the zero placeholder after the
	 * first call unless that read leaves it unset.
	 */
	public static int GetRecordSize(NewNoteHeaderRec myRec) {
		if (RecordSizes.NewNoteHeaderRec == 0) {
			GetFromByteBufferNewNoteHeaderRec(null, 0);
		}
		return RecordSizes.NewNoteHeaderRec;
	}
	
	
	/**
	 * Reads the notes info record starting at baseOffset: nine long-int counts followed by a
	 * filler block. The same order rules apply as for the note header.
	 */
	public static NewNotesInfoRec GetFromByteBufferNewNotesInfoRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
		int[] fillerArray = null;
		int offset = baseOffset;
		NewNotesInfoRec myRec = new NewNotesInfoRec();
		
		VarParameter <Integer> numNotesOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numNotesRef = new VarParameter <Integer> (myRec.numNotes);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numNotesOffsetRef, numNotesRef);
		offset = numNotesOffsetRef.Value;
		myRec.numNotes = numNotesRef.Value;
		
		VarParameter <Integer> numCharsOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numCharsRef = new VarParameter <Integer> (myRec.numChars);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numCharsOffsetRef, numCharsRef);
		offset = numCharsOffsetRef.Value;
		myRec.numChars = numCharsRef.Value;
		
		VarParameter <Integer> numStylesOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numStylesRef = new VarParameter <Integer> (myRec.numStyles);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numStylesOffsetRef, numStylesRef);
		offset = numStylesOffsetRef.Value;
		myRec.numStyles = numStylesRef.Value;
		
		VarParameter <Integer> numHyperOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numHyperRef = new VarParameter <Integer> (myRec.numHyper);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numHyperOffsetRef, numHyperRef);
		offset = numHyperOffsetRef.Value;
		myRec.numHyper = numHyperRef.Value;
		
		VarParameter <Integer> numFormatOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numFormatRef = new VarParameter <Integer> (myRec.numFormat);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numFormatOffsetRef, numFormatRef);
		offset = numFormatOffsetRef.Value;
		myRec.numFormat = numFormatRef.Value;
		
		VarParameter <Integer> numURLItemsOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numURLItemsRef = new VarParameter <Integer> (myRec.numURLItems);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numURLItemsOffsetRef, numURLItemsRef);
		offset = numURLItemsOffsetRef.Value;
		myRec.numURLItems = numURLItemsRef.Value;
		
		VarParameter <Integer> numURLCharsOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numURLCharsRef = new VarParameter <Integer> (myRec.numURLChars);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numURLCharsOffsetRef, numURLCharsRef);
		offset = numURLCharsOffsetRef.Value;
		myRec.numURLChars = numURLCharsRef.Value;
		
		VarParameter <Integer> numPictItemsOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numPictItemsRef = new VarParameter <Integer> (myRec.numPictItems);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numPictItemsOffsetRef, numPictItemsRef);
		offset = numPictItemsOffsetRef.Value;
		myRec.numPictItems = numPictItemsRef.Value;
		
		VarParameter <Integer> numPictBytesOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <Integer> numPictBytesRef = new VarParameter <Integer> (myRec.numPictBytes);
		ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numPictBytesOffsetRef, numPictBytesRef);
		offset = numPictBytesOffsetRef.Value;
		myRec.numPictBytes = numPictBytesRef.Value;
		
		VarParameter <Integer> fillerOffsetRef = new VarParameter <Integer> (offset);
		VarParameter <int[]> fillerRef = new VarParameter <int[]> (fillerArray);
		// This record's filler block is 32 long ints.
		boolean fillerFound = ByteBufferReaderWriter.GetArrayOfLongIntValue(myRecordByteBuffer, fillerOffsetRef, 32, fillerRef);
		offset = fillerOffsetRef.Value;
		fillerArray = fillerRef.Value;
		// As in the header reader, the clone happens only when an array came back, so a missing
		// filler leaves the constructor's default in place.
		if (fillerFound) {
			myRec.filler_0Base = (int[])fillerArray.clone();
		}
		
		// The first completed read fixes this record's size. If a long int takes 4 bytes, 9 counts
		// plus 32 filler values give 41 * 4 = 164.
		if (RecordSizes.NewNotesInfoRec == 0) {
			RecordSizes.NewNotesInfoRec = offset - baseOffset;
		}
		return myRec;
	}
	
	
	/**
	 * Writes a NewNotesInfoRec into a fresh buffer sized by GetRecordSize, always from offset 0,
	 * in the same field order as the reader.
	 */
	public static ByteBuffer GetByteBufferFromNewNotesInfoRec(NewNotesInfoRec myRec) {
		ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
		int offset = 0;
		
		VarParameter <Integer> numNotesOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numNotesOffsetRef, myRec.numNotes);
		offset = numNotesOffsetRef.Value;
		
		VarParameter <Integer> numCharsOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numCharsOffsetRef, myRec.numChars);
		offset = numCharsOffsetRef.Value;
		
		VarParameter <Integer> numStylesOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numStylesOffsetRef, myRec.numStyles);
		offset = numStylesOffsetRef.Value;
		
		VarParameter <Integer> numHyperOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numHyperOffsetRef, myRec.numHyper);
		offset = numHyperOffsetRef.Value;
		
		VarParameter <Integer> numFormatOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numFormatOffsetRef, myRec.numFormat);
		offset = numFormatOffsetRef.Value;
		
		VarParameter <Integer> numURLItemsOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numURLItemsOffsetRef, myRec.numURLItems);
		offset = numURLItemsOffsetRef.Value;
		
		VarParameter <Integer> numURLCharsOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numURLCharsOffsetRef, myRec.numURLChars);
		offset = numURLCharsOffsetRef.Value;
		
		VarParameter <Integer> numPictItemsOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numPictItemsOffsetRef, myRec.numPictItems);
		offset = numPictItemsOffsetRef.Value;
		
		VarParameter <Integer> numPictBytesOffsetRef = new VarParameter <Integer> (offset);
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numPictBytesOffsetRef, myRec.numPictBytes);
		offset = numPictBytesOffsetRef.Value;
		
		VarParameter <Integer> fillerOffsetRef = new VarParameter <Integer> (offset);
		// The count passed here decides how many filler values are written after the nine counts.
		ByteBufferReaderWriter.SetArrayOfLongIntValue(myRecordByteBuffer, fillerOffsetRef, 8, myRec.filler_0Base);
		offset = fillerOffsetRef.Value;
		
		return myRecordByteBuffer;
	}
	
	
	/**
	 * Returns the cached byte size of the notes info record. A zero means it has not been measured
	 * yet, so the reader is first run once with no buffer from offset 0.
	 */
	public static int GetRecordSize(NewNotesInfoRec myRec) {
		if (RecordSizes.NewNotesInfoRec == 0) {
			GetFromByteBufferNewNotesInfoRec(null, 0);
		}
		return RecordSizes.NewNotesInfoRec;
	}
	
}
