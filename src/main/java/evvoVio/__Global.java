/*
 * Parses typed verse references into absolute verse numbers or verse groups, matches words against
 * wildcard patterns, merges sorted index lists, and drops or remaps bytes by language code.
 * GenRefToVerseGroup and GenSimpleRefToAbsVerse first normalize the text. GetAllGroups and
 * VsRefToNumbers then step through book, chapter and verse, reporting failures through the shared
 * TError's list ID, error number and highlight offsets. Book names are resolved by exact and then
 * partial matching against the version's names, two lazily loaded global lists and native names.
 * Every routine is static, and in-out arguments travel in fresh VarParameter holders whose values
 * callers copy back after each call.
 */
package evvoVio;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import zenroVio.AcArrayList;

import p001Global.AboutInfoRec;

import lanroRo.TLongIntArray;
import lanroRo.TSInt64Array;
import lanroRo.TStrArray;

import zalviVan.TFile;

import p030Settings.VersionInfoRec;

import p100Text.TError;

/**
 * Holds only constants and static routines. The book-name lists it loads and reads live in
 * p001Global.__Global, so every caller shares them.
 */
public class __Global {

	/**
	 * Starting value for the last-written item in the merge routines, so the first item of a merge
	 * is written whenever it is above -32767.
	 */
	public static final int kInitVerseNum = -32767;
	
	public static final int kDeltaVerseMod = 16384;
	
	public static final int kChapterMod = 256;
	
	public static final int kWdGrpHSize = 40;
	
	public static final int kNumIntInXVsMatch = 3;
	
	public static final int kMaxSyntaxTerms = 16;
	
	public static final int kNumIntInExceptionArray = 2;
	
	public static final int kIndexBlockIncr = 200;
	
	public static final int kMaxNegTags = 3;
	
	public static final int kMaxTags = 6;
	
	public static final int kMaxTagType = 3;
	
	public static final int kMaxRepeatWildCard = 9;
	
	/**
	 * A book-match record in a file holds this many 4-byte ints, which makes each record 16 bytes
	 * in GetBookMatchFileReadArrayList0FromFile.
	 */
	public static final int kNumLongIntInBookMatchRead = 4;
	
	/**
	 * Each of the two global name lists loads kMaxNumBooks - 10, that is 90, entries.
	 */
	public static final int kMaxNumBooks = 100;
	
	/**
	 * Tests one trial byte against a back-reference class such as "=2" or "=-2". The digit 1 to 9
	 * after the '=' and an optional '-' picks a byte matched earlier by '?', and found is true
	 * when theChar equals it; a '-' inverts that. With priors {'a','b'}, "=2" accepts 'b' and
	 * "=-2" accepts anything but 'b'. A missing or non-digit selector leaves found false even with
	 * '-'. subset needs at least two characters.
	 */
	static void EvaluateRepeatWildCard (VarParameter<String> subset, byte theChar, VarParameter<byte[]> thePriorChars, @ValueTypeParameter VarParameter<Boolean> found)
	{
		found.Value = false;
		// Positions are 1-based: position 1 holds the '=', so the selector sits at 2, or at 3
		// after a '-'.
		short iIndex = (short) 2;
		boolean isNeg = RemObjects.Elements.System.__Global.op_Equality(Character.toString(subset.Value.charAt(1)), '-');
		if (isNeg) {
			iIndex++;
		}
		byte theWildChar;
		if (iIndex <= subset.Value.length()) {
			theWildChar = (byte) (byte) subset.Value.charAt(iIndex - 1);
		}
		else {
			theWildChar = (byte) ' ';
		}
		// Subtracting 128 from both sides keeps the order of 0..255 values, so this is a plain '1'
		// to '9' test; '0' is not a valid selector.
		found.Value = ((theWildChar & 0xff) - 128) >= (('1' & 255) - 128) && ((theWildChar & 0xff) - 128) <= (('9' & 255)
				- 128);
		if (found.Value) {
			iIndex = (short) ((theWildChar & 0xff) - '0');
			// Selector n reads thePriorChars[n-1], which SearchWildCardPart fills in match order.
			found.Value = (thePriorChars.Value[iIndex - 1] & 0xff) == (theChar & 0xff);
			if (isNeg) {
				found.Value = !found.Value;
			}
		}
	}

	/**
	 * Tests one trial byte against the text inside "?( )": a list of bytes and x-y ranges, with a
	 * leading '-' inverting the result. The scan stops at the first hit, so for "a-dx" the byte
	 * 'c' is found on the range a..d and 'x' on its own entry. A '-' forms a range only after an
	 * earlier byte and before the last character; anywhere else it is compared literally.
	 */
	static void EvaluateWildCardParen (VarParameter<String> subset, byte theChar, @ValueTypeParameter VarParameter<Boolean> found)
	{
		found.Value = false;
		short iIndex = (short) 0;
		boolean isNeg = RemObjects.Elements.System.__Global.op_Equality(Character.toString(subset.Value.charAt(0)), '-');
		if (isNeg) {
			iIndex++;
		}
		byte saveWildChar = (byte) 0;
		// Each pass reads the next byte. A range uses two bytes, and its low end is the byte read
		// on the pass before.
		do {
			iIndex++;
			byte theWildChar = (byte) (byte) subset.Value.charAt(iIndex - 1);
			boolean isRange = false;
			if ((theWildChar & 0xff) == ('-' & 255)) {
				isRange = ((saveWildChar & 0xff) != 0) && (iIndex < subset.Value.length());
			}
			if (isRange) {
				iIndex++;
				theWildChar = (byte) (byte) subset.Value.charAt(iIndex - 1);
			}
			if (isRange) {
				found.Value = ((theChar & 0xff) - 128) >= ((saveWildChar & 0xff) - 128) && ((theChar & 0xff) - 128) <= ((theWildChar & 0xff)
						- 128);
			}
			else {
				found.Value = (theChar & 0xff) == (theWildChar & 0xff);
			}
			// Kept as the low end for a following '-'. After a range its high end becomes the new
			// low end, so "a-c-e" reads as a..c and then c..e.
			saveWildChar = theWildChar;
		} while (!(found.Value) && iIndex < subset.Value.length());
		if (isNeg) {
			found.Value = !found.Value;
		}
	}

	/**
	 * Matches sTrial against the pattern sWild from pattern position iWild and trial position
	 * iChar, both counts of characters already consumed. found must be true on entry, and it stays
	 * true only if the whole trial text is used. '*' matches any run, '?' matches one byte and may
	 * be narrowed by a following "(...)" class or "(=n)" back-reference, and any other byte must
	 * match exactly. For "b?t" against "bat", 'b' and 't' match literally and '?' records 'a' in
	 * slot 1.
	 */
	static void SearchWildCardPart (short iWild, short iChar, short numPriorChars, VarParameter<String> sWild, VarParameter<String> sTrial, VarParameter<byte[]> thePriorChars, @ValueTypeParameter VarParameter<Boolean> found)
	{
		short lenWild = (short) sWild.Value.length();
		short lenWord = (short) sTrial.Value.length();
		// The loop stops at the first pattern element that fails, since found then turns false.
		while (found.Value && iWild < lenWild) {
			iWild++;
			switch (sWild.Value.charAt(iWild-1)) {
				case '*':
					boolean starFound;
					// A '*' that ends the pattern takes the rest of the trial text at once.
					if (iWild >= lenWild) {
						starFound = true;
					}
					else {
						starFound = false;
					}
					if (starFound) {
						iChar = (short) lenWord;
					}
					else {
						// For an inner '*', each start position is tried in turn: the recursive
						// call matches the rest of the pattern against the text after iChar, and
						// on failure the star takes one more byte. For "b*t" against "boat" the
						// tries follow "b", "bo" and then "boa", where 't' matches.
						while (!(iChar >= lenWord) && !(starFound)) {
							starFound = true;
							VarParameter<String> wild = new VarParameter<String>((String) sWild.Value);
							VarParameter<String> trial = new VarParameter<String>((String) sTrial.Value);
							VarParameter<byte[]> priors = new VarParameter<byte[]>(
									(byte[]) thePriorChars.Value);
							VarParameter<Boolean> foundPart = new VarParameter<Boolean>(
									(Boolean) starFound);
							// iWild, iChar and numPriorChars are passed by value, so after a
							// successful try the outer loop resumes from its own positions and
							// matches the rest of the pattern again. thePriorChars is the same
							// array in both calls, so the inner call's writes remain.
							SearchWildCardPart ((short) iWild, (short) iChar, (short) numPriorChars, wild, trial, priors, foundPart);
							sWild.Value = (String) wild.Value;
							sTrial.Value = (String) trial.Value;
							thePriorChars.Value = (byte[]) priors.Value;
							starFound = (Boolean) foundPart.Value;
							if (!starFound) {
								iChar++;
							}
						}
					}
					// starFound stays false when no start position works, including when the text
					// is already used up before a '*' that is not last.
					found.Value = starFound;
					break;
				case '?':
					// '?' takes one trial byte and fails past the end of the text.
					iChar++;
					found.Value = iChar <= lenWord;
					if (found.Value) {
						boolean hasParen;
						if (iWild < lenWild) {
							hasParen = true;
						}
						else {
							hasParen = false;
						}
						// A '(' right after '?' opens a class that runs to the next ')' or the end
						// of the pattern. Its text, without the parentheses, goes to the helper.
						if (hasParen) {
							hasParen = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sWild.Value.charAt(iWild + 1 - 1)), '(');
						}
						if (hasParen) {
							iWild++;
							String subset = "";
							boolean done = false;
							while (!(iWild >= lenWild) && !(done)) {
								iWild++;
								done = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sWild.Value.charAt(iWild - 1)), ')');
								if (!done) {
									subset = zenroVio.__Global.CONCAT(new String[] {subset, Character.toString(sWild.Value.charAt(iWild - 1))});
								}
							}
							// A class that starts with '=' is a back-reference; any other is a
							// list of bytes and ranges.
							if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(subset.charAt(0)), '=')) {
								VarParameter<String> subs = new VarParameter<String>((String) subset);
								byte b = (byte) (byte) sTrial.Value.charAt(iChar - 1);
								VarParameter<byte[]> priors = new VarParameter<byte[]>(
										(byte[]) thePriorChars.Value);
								VarParameter<Boolean> foundPart = new VarParameter<Boolean>(
										(Boolean) found.Value);
								EvaluateRepeatWildCard (subs, b, priors, foundPart);
								subset = (String) subs.Value;
								thePriorChars.Value = (byte[]) priors.Value;
								found.Value = (Boolean) foundPart.Value;
							}
							else {
								VarParameter<String> subs = new VarParameter<String>((String) subset);
								byte b = (byte) (byte) sTrial.Value.charAt(iChar - 1);
								VarParameter<Boolean> foundPart = new VarParameter<Boolean>(
										(Boolean) found.Value);
								EvaluateWildCardParen (subs, b, foundPart);
								subset = (String) subs.Value;
								found.Value = (Boolean) foundPart.Value;
							}
						}
					}
					// Each byte matched by '?' is recorded in order. Once nine are held, every
					// later one overwrites slot 9, so thePriorChars needs at least nine slots.
					if (found.Value) {
						if (numPriorChars < 9) {
							numPriorChars++;
						}
						thePriorChars.Value[numPriorChars - 1] = (byte) (byte) sTrial.Value.charAt(iChar - 1);
					}
					break;
				default:
					// Any other pattern byte must equal the next trial byte exactly.
					iChar++;
					found.Value = iChar <= lenWord;
					if (found.Value) {
						found.Value = sWild.Value.charAt(iWild - 1) == sTrial.Value.charAt(iChar - 1);
					}
					break;
			}
		}
		// A match also needs every trial byte consumed, so "b?" fails against "bat".
		if (found.Value) {
			found.Value = iChar >= lenWord;
		}
	}

	public static AboutInfoRec GetVersionAboutInfo (TProtoVersion inVersion)
	{
		AboutInfoRec aboutInfo = new AboutInfoRec();
		if (inVersion != null) {
			aboutInfo.infoAbbr = zenroVio.__Global.StrToByteArray(inVersion.fVersionAbbr, 31);
			aboutInfo.infoName = zenroVio.__Global.StrToByteArray(inVersion.fVersionName, 255);
			aboutInfo.infoLength = (short) inVersion.fCopyrt.capacity();
			aboutInfo.infoText = inVersion.fCopyrt;
		}
		else {
			aboutInfo.infoAbbr = zenroVio.__Global.StrToByteArray("NONE", 31);
			aboutInfo.infoName = zenroVio.__Global.StrToByteArray("No Version Specified", 255);
			aboutInfo.infoLength = (short) 0;
			aboutInfo.infoText = null;
		}
		return aboutInfo;
	}

	/**
	 * Reads one VersionInfoRec from aFile, sized by GetRecordSize of the record already in
	 * versionInfo, and replaces versionInfo with the decoded copy. Nothing happens when aFile is
	 * null or hasError is already true. A failed read sets hasError, but the buffer is decoded
	 * anyway.
	 */
	public static void ReadVersionInfoRec (TFile aFile, VarParameter<VersionInfoRec> versionInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		if ((aFile != null) && ((hasError.Value) == false)) {
			ByteBuffer myBBG = ByteBuffer.allocate(p030Settings.__Global.GetRecordSize(versionInfo.Value));
			zalviVan.__Global.CheckSetEndianness (aFile, myBBG);
			int recordSize = p030Settings.__Global.GetRecordSize(versionInfo.Value);
			VarParameter<Boolean> hasErr = new VarParameter<Boolean>((Boolean) hasError.Value);
			aFile.PosReadFile (myBBG, -1, recordSize, true, hasErr);
			hasError.Value = (Boolean) hasErr.Value;
			((Buffer) myBBG).position(0);
			// The buffer was rewound to position 0 after the read, and decoding starts at offset
			// 0.
			versionInfo.Value = p030Settings.__Global.GetFromByteBufferVersionInfoRec(myBBG, 0);
		}
	}

	/**
	 * Encodes versionInfo and writes GetRecordSize bytes of it to aFile, passing -1 as the
	 * position just as the reader does. Nothing happens when aFile is null or hasError is already
	 * set, and a write failure comes back through hasError.
	 */
	public static void WriteVersionInfoRec (TFile aFile, VersionInfoRec versionInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		if ((aFile != null) && ((hasError.Value) == false)) {
			ByteBuffer myBBG = p030Settings.__Global.GetByteBufferFromVersionInfoRec(versionInfo);
			int recordSize = p030Settings.__Global.GetRecordSize(versionInfo);
			VarParameter<Boolean> hasErr = new VarParameter<Boolean>((Boolean) hasError.Value);
			aFile.PosWriteFile (myBBG, -1, recordSize, true, hasErr);
			hasError.Value = (Boolean) hasErr.Value;
		}
	}

	/**
	 * Used when one list is empty. Only the items arrays are traded, and only when base is the
	 * empty one; base then takes new's nItems, and new keeps its count. When new is empty nothing changes.
	 */
	static void ORArrayMerge$ExchangeLists (@ValueTypeParameter VarParameter<ArrayInfo> baseArray, @ValueTypeParameter VarParameter<ArrayInfo> newArray)
	{
		if ((baseArray.Value.nItems == 0) && (newArray.Value.nItems > 0)) {
			TLongIntArray tempH = newArray.Value.items;
			newArray.Value.items = baseArray.Value.items;
			baseArray.Value.items = tempH;
			baseArray.Value.nItems = newArray.Value.nItems;
		}
	}

	/**
	 * Copies items from merge2 into mergeNew while merge2's current item is no greater than
	 * merge1's, or while merge1 is used up, then returns so the caller can swap the roles. A value
	 * is written only if it is above the last one written, which drops duplicates across both
	 * lists, so both inputs must be ascending. merge2 advances past every item it offers, whether
	 * or not it is written.
	 */
	static void ORArrayMerge$AddWords (@ValueTypeParameter VarParameter<MergeList> merge1, @ValueTypeParameter VarParameter<MergeList> merge2, @ValueTypeParameter VarParameter<MergeList> mergeNew)
	{
		boolean greater = true;
		while (greater && !(merge2.Value.done)) {
			// Values are narrowed to short before they are compared and stored.
			short theWd = (short) (int) merge2.Value.lastWd;
			greater = merge1.Value.done;
			if (!greater) {
				greater = (merge1.Value.lastWd) >= theWd;
			}
			if (greater) {
				if (theWd > mergeNew.Value.lastWd) {
					mergeNew.Value.iCount = mergeNew.Value.iCount + 1;
					mergeNew.Value.pWds.SetLongIntAtIndex((int) theWd, mergeNew.Value.iCount);
					mergeNew.Value.lastWd = theWd;
				}
				// done turns true once the item at iMax has been consumed; otherwise the next item
				// becomes lastWd.
				merge2.Value.done = (merge2.Value.iCount) >= (merge2.Value.iMax);
				if (!merge2.Value.done) {
					merge2.Value.iCount = merge2.Value.iCount + 1;
					merge2.Value.lastWd = (int) merge2.Value.pWds.LongIntAtIndex(merge2.Value.iCount);
				}
			}
		}
	}

	/**
	 * Merges two ascending lists into baseArray.items as a union without duplicates. The base
	 * items are first moved to slots nNew+1 through nNew+nBase, then read from there while the
	 * result is written from slot 1. The write slot never passes the next unread base slot,
	 * because at most nNew new items can be written ahead of it. For base {2,5,9} and new {3,5},
	 * base moves to slots 3 to 5 and the result is {2,3,5,9} with nItems 4.
	 */
	static void ORArrayMerge$MergeLists (@ValueTypeParameter VarParameter<ArrayInfo> baseArray, @ValueTypeParameter VarParameter<ArrayInfo> newArray)
	{
		MergeList merge1 = new MergeList();
		MergeList merge2 = new MergeList();
		MergeList mergeNew = new MergeList();
		TLongIntArray pWds1 = baseArray.Value.items;
		int index;
		int ubound;
		index = baseArray.Value.nItems;
		ubound = 1;
		// Shift the base items up behind the slots taken by the new items
		if (index >= ubound) {
			// Runs from the top down, so no base item is overwritten before it has moved.
			do {
				baseArray.Value.items.SetLongIntAtIndex(
						(int) baseArray.Value.items.LongIntAtIndex(index), newArray.Value.nItems + index);
			} while (--index >= ubound);
		}
		merge1.pWds = pWds1;
		// merge1 reads the moved base items, and merge2 reads newArray's items from slot 1.
		merge1.iCount = newArray.Value.nItems + 1;
		merge1.iMax = newArray.Value.nItems + baseArray.Value.nItems;
		merge1.done = baseArray.Value.nItems == 0;
		if (!merge1.done) {
			merge1.lastWd = (int) merge1.pWds.LongIntAtIndex(merge1.iCount);
		}
		merge2.pWds = null;
		merge2.pWds = newArray.Value.items;
		merge2.iCount = 1;
		merge2.iMax = newArray.Value.nItems;
		merge2.done = ((merge2.iMax) != 0) ? false : true;
		// Both lists are non-empty here, because ORArrayMerge sends the empty cases to
		// ExchangeLists, so slot 1 holds a value.
		merge2.lastWd = (int) merge2.pWds.LongIntAtIndex(merge2.iCount);
		// mergeNew writes into the same array merge1 reads, starting just before slot 1.
		mergeNew.pWds = pWds1;
		mergeNew.iCount = 0;
		mergeNew.iMax = 0;
		mergeNew.lastWd = __Global.kInitVerseNum;
		mergeNew.done = false;
		// In each round, each list feeds the output while its items are no greater than the other
		// list's current item, and rounds repeat until both are used up. In the example, the first
		// call adds nothing because 3 > 2. Then base feeds 2, new feeds 3 and 5, and base skips
		// its own 5 and feeds 9.
		while (true) {
			VarParameter<MergeList> mergeList1 = new VarParameter<MergeList>((MergeList) merge1);
			VarParameter<MergeList> mergeList = new VarParameter<MergeList>((MergeList) merge2);
			VarParameter<MergeList> mergeList2 = new VarParameter<MergeList>((MergeList) mergeNew);
			ORArrayMerge$AddWords (mergeList1, mergeList, mergeList2);
			merge1 = (MergeList) mergeList1.Value;
			merge2 = (MergeList) mergeList.Value;
			mergeNew = (MergeList) mergeList2.Value;
			VarParameter<MergeList> mergeList3 = new VarParameter<MergeList>((MergeList) merge2);
			VarParameter<MergeList> mergeList4 = new VarParameter<MergeList>((MergeList) merge1);
			VarParameter<MergeList> mergeList5 = new VarParameter<MergeList>((MergeList) mergeNew);
			ORArrayMerge$AddWords (mergeList3, mergeList4, mergeList5);
			merge2 = (MergeList) mergeList3.Value;
			merge1 = (MergeList) mergeList4.Value;
			mergeNew = (MergeList) mergeList5.Value;
			if ((merge1.done) && (merge2.done)) {
				break;
			}
		}
		// The count written becomes the new size, and the array is cut to it, which drops the
		// leftover moved slots.
		baseArray.Value.nItems = mergeNew.iCount;
		baseArray.Value.items.ReduceNumLongIntsTo(baseArray.Value.nItems);
	}

	/**
	 * Leaves the union of both ascending lists in baseArray. When either list is empty,
	 * ExchangeLists handles it; otherwise MergeLists merges in place in base's array and only
	 * reads newArray.
	 */
	public static void ORArrayMerge (@ValueTypeParameter VarParameter<ArrayInfo> baseArray, @ValueTypeParameter VarParameter<ArrayInfo> newArray)
	{
		if ((baseArray.Value.nItems == 0) || (newArray.Value.nItems == 0)) {
			VarParameter<ArrayInfo> array1 = new VarParameter<ArrayInfo>((ArrayInfo) baseArray.Value);
			VarParameter<ArrayInfo> array2 = new VarParameter<ArrayInfo>((ArrayInfo) newArray.Value);
			ORArrayMerge$ExchangeLists (array1, array2);
			baseArray.Value = (ArrayInfo) array1.Value;
			newArray.Value = (ArrayInfo) array2.Value;
		}
		else {
			VarParameter<ArrayInfo> array3 = new VarParameter<ArrayInfo>((ArrayInfo) baseArray.Value);
			VarParameter<ArrayInfo> array4 = new VarParameter<ArrayInfo>((ArrayInfo) newArray.Value);
			ORArrayMerge$MergeLists (array3, array4);
			baseArray.Value = (ArrayInfo) array3.Value;
			newArray.Value = (ArrayInfo) array4.Value;
		}
	}

	/**
	 * Works like the int version, but when base is empty and new is not, it also trades the 64-bit
	 * array and the isParagraph flag, so base takes on new's representation. newArray keeps its
	 * nItems1.
	 */
	static void LongORArrayMerge$ExchangeLists (@ValueTypeParameter VarParameter<LongArrayInfo> baseArray, @ValueTypeParameter VarParameter<LongArrayInfo> newArray)
	{
		if ((baseArray.Value.nItems1 == 0) && (newArray.Value.nItems1 > 0)) {
			int tempN = newArray.Value.nItems1;
			TLongIntArray tempH = newArray.Value.items;
			TSInt64Array pTempH = newArray.Value.pItems;
			boolean tempIsParagraph = newArray.Value.isParagraph;
			newArray.Value.items = baseArray.Value.items;
			newArray.Value.pItems = baseArray.Value.pItems;
			newArray.Value.isParagraph = baseArray.Value.isParagraph;
			baseArray.Value.nItems1 = tempN;
			baseArray.Value.items = tempH;
			baseArray.Value.pItems = pTempH;
			baseArray.Value.isParagraph = tempIsParagraph;
		}
	}

	/**
	 * Uses the same feeding rule as ORArrayMerge$AddWords with values held as long. Each list
	 * reads or writes its 64-bit parWds array when isPar is set and its int pWds array otherwise;
	 * writing to pWds narrows the value to int.
	 */
	static void LongORArrayMerge$AddWords (@ValueTypeParameter VarParameter<MergeList> merge1, @ValueTypeParameter VarParameter<MergeList> merge2, @ValueTypeParameter VarParameter<MergeList> mergeNew)
	{
		boolean greater = true;
		while (greater && !(merge2.Value.done)) {
			long theWd = merge2.Value.lastWd;
			greater = merge1.Value.done;
			if (!greater) {
				greater = (merge1.Value.lastWd) >= theWd;
			}
			if (greater) {
				if (theWd > mergeNew.Value.lastWd) {
					mergeNew.Value.iCount = mergeNew.Value.iCount + 1;
					if (mergeNew.Value.isPar) {
						mergeNew.Value.parWds.SetSInt64AtIndex(theWd, mergeNew.Value.iCount);
					}
					else {
						mergeNew.Value.pWds.SetLongIntAtIndex((int) theWd, mergeNew.Value.iCount);
					}
					mergeNew.Value.lastWd = theWd;
				}
				merge2.Value.done = (merge2.Value.iCount) >= (merge2.Value.iMax);
				if (!merge2.Value.done) {
					merge2.Value.iCount = merge2.Value.iCount + 1;
					if (merge2.Value.isPar) {
						merge2.Value.lastWd = merge2.Value.parWds.SInt64AtIndex(merge2.Value.iCount);
					}
					else {
						merge2.Value.lastWd = merge2.Value.pWds.LongIntAtIndex(merge2.Value.iCount);
					}
				}
			}
		}
	}

	/**
	 * Merges the way ORArrayMerge$MergeLists does, in whichever array base's isParagraph selects.
	 * The output keeps base's representation while new is read in its own, so a 64-bit list can be
	 * merged into an int list, with values narrowed to int, and the other way round.
	 */
	static void LongORArrayMerge$MergeLists (@ValueTypeParameter VarParameter<LongArrayInfo> baseArray, @ValueTypeParameter VarParameter<LongArrayInfo> newArray)
	{
		MergeList merge1 = new MergeList();
		MergeList merge2 = new MergeList();
		MergeList mergeNew = new MergeList();
		TLongIntArray pWds1 = null;
		TSInt64Array parWds1 = null;
		boolean isParagraph = baseArray.Value.isParagraph;
		int index;
		int ubound;
		// Shift the base items up behind the slots taken by the new items
		if (baseArray.Value.isParagraph) {
			parWds1 = baseArray.Value.pItems;
			index = baseArray.Value.nItems1;
			ubound = 1;
			if (index >= ubound) {
				// Runs top-down, so each base item moves before its slot is reused.
				do {
					baseArray.Value.pItems.SetSInt64AtIndex(
							baseArray.Value.pItems.SInt64AtIndex(index), newArray.Value.nItems1 + index);
				} while (--index >= ubound);
			}
		}
		else {
			pWds1 = baseArray.Value.items;
			index = baseArray.Value.nItems1;
			ubound = 1;
			if (index >= ubound) {
				do {
					baseArray.Value.items.SetLongIntAtIndex(
							(int) baseArray.Value.items.LongIntAtIndex(index), newArray.Value.nItems1 + index);
				} while (--index >= ubound);
			}
		}
		merge1.pWds = pWds1;
		merge1.parWds = parWds1;
		merge1.iCount = newArray.Value.nItems1 + 1;
		merge1.iMax = newArray.Value.nItems1 + baseArray.Value.nItems1;
		merge1.isPar = isParagraph;
		merge1.done = baseArray.Value.nItems1 == 0;
		if (!merge1.done) {
			if (merge1.isPar) {
				merge1.lastWd = merge1.parWds.SInt64AtIndex(merge1.iCount);
			}
			else {
				merge1.lastWd = merge1.pWds.LongIntAtIndex(merge1.iCount);
			}
		}
		merge2.pWds = null;
		merge2.parWds = null;
		merge2.isPar = newArray.Value.isParagraph;
		if (merge2.isPar) {
			merge2.parWds = newArray.Value.pItems;
		}
		else {
			merge2.pWds = newArray.Value.items;
		}
		merge2.iCount = 1;
		merge2.iMax = newArray.Value.nItems1;
		merge2.done = ((merge2.iMax) != 0) ? false : true;
		if (!merge2.done) {
			if (merge2.isPar) {
				merge2.lastWd = merge2.parWds.SInt64AtIndex(merge2.iCount);
			}
			else {
				merge2.lastWd = merge2.pWds.LongIntAtIndex(merge2.iCount);
			}
		}
		mergeNew.pWds = pWds1;
		mergeNew.parWds = parWds1;
		mergeNew.iCount = 0;
		mergeNew.iMax = 0;
		mergeNew.isPar = isParagraph;
		// Output starts before slot 1 of base's own array, so the union replaces base's items.
		mergeNew.lastWd = __Global.kInitVerseNum;
		mergeNew.done = false;
		while (true) {
			VarParameter<MergeList> mergeList = new VarParameter<MergeList>((MergeList) merge1);
			VarParameter<MergeList> mergeList1 = new VarParameter<MergeList>((MergeList) merge2);
			VarParameter<MergeList> mergeList2 = new VarParameter<MergeList>((MergeList) mergeNew);
			LongORArrayMerge$AddWords (mergeList, mergeList1, mergeList2);
			merge1 = (MergeList) mergeList.Value;
			merge2 = (MergeList) mergeList1.Value;
			mergeNew = (MergeList) mergeList2.Value;
			VarParameter<MergeList> mergeList3 = new VarParameter<MergeList>((MergeList) merge2);
			VarParameter<MergeList> mergeList4 = new VarParameter<MergeList>((MergeList) merge1);
			VarParameter<MergeList> mergeList5 = new VarParameter<MergeList>((MergeList) mergeNew);
			LongORArrayMerge$AddWords (mergeList3, mergeList4, mergeList5);
			merge2 = (MergeList) mergeList3.Value;
			merge1 = (MergeList) mergeList4.Value;
			mergeNew = (MergeList) mergeList5.Value;
			if ((merge1.done) && (merge2.done)) {
				break;
			}
		}
		// The final count becomes nItems1, and the array in use is trimmed to it.
		baseArray.Value.nItems1 = mergeNew.iCount;
		if (baseArray.Value.isParagraph) {
			baseArray.Value.pItems.ReduceNumSInt64sTo(baseArray.Value.nItems1);
		}
		else {
			baseArray.Value.items.ReduceNumLongIntsTo(baseArray.Value.nItems1);
		}
	}

	/**
	 * Public entry for lists that may use 64-bit items. An empty side is handled by exchange and
	 * anything else by the in-place merge, and the union is left in baseArray.
	 */
	public static void LongORArrayMerge (@ValueTypeParameter VarParameter<LongArrayInfo> baseArray, @ValueTypeParameter VarParameter<LongArrayInfo> newArray)
	{
		if ((baseArray.Value.nItems1 == 0) || (newArray.Value.nItems1 == 0)) {
			VarParameter<LongArrayInfo> array1 = new VarParameter<LongArrayInfo>((LongArrayInfo) baseArray.Value);
			VarParameter<LongArrayInfo> array2 = new VarParameter<LongArrayInfo>((LongArrayInfo) newArray.Value);
			LongORArrayMerge$ExchangeLists (array1, array2);
			baseArray.Value = (LongArrayInfo) array1.Value;
			newArray.Value = (LongArrayInfo) array2.Value;
		}
		else {
			VarParameter<LongArrayInfo> array3 = new VarParameter<LongArrayInfo>((LongArrayInfo) baseArray.Value);
			VarParameter<LongArrayInfo> array4 = new VarParameter<LongArrayInfo>((LongArrayInfo) newArray.Value);
			LongORArrayMerge$MergeLists (array3, array4);
			baseArray.Value = (LongArrayInfo) array3.Value;
			newArray.Value = (LongArrayInfo) array4.Value;
		}
	}

	/**
	 * Joins verse groups that overlap or touch, assuming they are already ordered by firstVs as
	 * SortGroups leaves them. Survivors are packed to the front, lastVs grows to cover merged
	 * groups, and the list and nVGroup shrink to the survivors. Groups 1-3, 4-6 and 10-12 become
	 * 1-6 and 10-12, since 4 is at most 3 + 1 but 10 is past 7. At least one group must be
	 * present.
	 */
	public static void MergeGroups (AcArrayList<VerseGroup> theVGroup, @ValueTypeParameter VarParameter<Short> nVGroup)
	{
		short lastVsNum = (short) theVGroup.get(0).lastVs;
		short iNew = (short) 1;
		short nGroups = (short) (int) (nVGroup.Value);
		short iGroup = (short) 2;
		if (iGroup <= nGroups) {
			short endGroup = (short) (nGroups + 1);
			do {
				short vsNum = (short) theVGroup.get(iGroup - 1).firstVs;
				// A group merges when it starts no later than one verse past the current
				// survivor's end.
				boolean doMerge = vsNum <= (lastVsNum + 1);
				if (doMerge) {
					short newLastNum = (short) theVGroup.get(iGroup - 1).lastVs;
					// A group lying inside the survivor leaves the survivor's end unchanged.
					if (newLastNum > lastVsNum) {
						theVGroup.get(iNew - 1).lastVs = (short) newLastNum;
						lastVsNum = (short) newLastNum;
					}
				}
				else {
					iNew++;
					// A group is copied down only when earlier merges have opened a gap.
					if (iNew < iGroup) {
						VerseGroup group = theVGroup.set(iNew - 1, theVGroup.get(iGroup - 1));
					}
					lastVsNum = (short) theVGroup.get(iNew - 1).lastVs;
				}
				iGroup++;
			} while (!(iGroup == endGroup));
		}
		// Everything from index iNew on is removed, leaving exactly iNew groups.
		if (iNew < (int) (nVGroup.Value)) {
			theVGroup.removeRange(iNew, iNew + (theVGroup.size() - iNew));
			nVGroup.Value = (short) iNew;
		}
	}

	/**
	 * Decides whether the text at 1-based position iChar starts a book name. In exact mode, or
	 * when abbreviations are taken as is, the run of name characters from iChar (capital letters,
	 * digits, '_' and '/') must equal one of the first fNBks bookNames. Otherwise up to two
	 * leading digits are skipped and a capital letter must follow. If iChar is past the end, the
	 * result is false and hasNumber is cleared.
	 */
	static boolean BeginningOfBook (TVsTable vsTable, TStrArray bookNames, boolean sameAsBkAbbrev, VarParameter<String> sVerse, short iChar, @ValueTypeParameter VarParameter<Boolean> hasNumber)
	{
		boolean isBook;
		short sLength = (short) sVerse.Value.length();
		isBook = iChar <= sLength;
		if (isBook) {
			byte aChar;
			if (vsTable.fNeedExactBookEntry || sameAsBkAbbrev) {
				String sBook = "";
				boolean done;
				short iIndex = (short) iChar;
				do {
					aChar = (byte) (byte) sVerse.Value.charAt(iIndex - 1);
					done = !((((aChar & 0xff) - 128) >= (('A' & 255) - 128)) && (((aChar & 0xff) - 128) <= (('Z' & 255) - 128)));
					if (done) {
						done = !((((aChar & 0xff) - 128) >= (('a' & 255) - 128)) && (((aChar & 0xff) - 128) <= (('a' & 255) - 128)));
					}
					if (done) {
						done = !((((aChar & 0xff) - 128) >= (('0' & 255) - 128)) && (((aChar & 0xff) - 128) <= (('9' & 255) - 128)));
					}
					if (done) {
						char c = (char) (aChar & 0xff);
						done = !(RemObjects.Elements.System.__Global.op_Equality(Character.toString(c), '_') || RemObjects.Elements.System.__Global
								.op_Equality(Character.toString(c), '/'));
					}
					if (!done) {
						sBook = zenroVio.__Global.CONCAT(new String[] {sBook, Character.toString((char) (aChar & 0xff))});
					}
					if (!done) {
						iIndex++;
						done = iIndex > sVerse.Value.length();
					}
				} while (!done);
				boolean found = false;
				short iBook = 0;
				// Only the first fNBks names are tried, compared with EqualStrings.
				while ((iBook < vsTable.fNBks) && !(found)) {
					iBook++;
					found = lanroRo.__Global.EqualStrings(bookNames.StringAtIndex(iBook), sBook);
				}
				isBook = found;
			}
			else {
				short iCount = (short) 0;
				byte priorChar;
				boolean done;
				do {
					iCount++;
					aChar = (byte) (byte) sVerse.Value.charAt(iChar - 1);
					if (iChar > 1) {
						priorChar = (byte) (byte) sVerse.Value.charAt(iChar - 1 - 1);
					}
					else {
						priorChar = (byte) ' ';
					}
					// hasNumber ends up telling whether the last byte examined was a digit.
					hasNumber.Value = (((aChar & 0xff) - 128) >= (('0' & 255) - 128)) && (((aChar & 0xff) - 128) <= (('9'
							& 255) - 128));
					done = !hasNumber.Value;
					if (!done) {
						// A third digit ends the scan on that digit, so "123" does not start a
						// book while "1KINGS" does.
						if (iCount > 2) {
							done = true;
						}
						else {
							done = false;
						}
					}
					if (!done) {
						iChar++;
					}
				} while (!(done) && iChar <= (sVerse.Value.length()));
				if (((aChar & 0xff) - 128) >= (('A' & 255) - 128) && ((aChar & 0xff) - 128) <= (('Z' & 255) - 128)) {
					isBook = true;
				}
				else {
					isBook = false;
				}
				// An 'F' directly after a digit, as in "16F", does not start a book; GetNextVerse
				// deals with such letters.
				if ((isBook) && ((aChar & 0xff) == ('F' & 255))) {
					isBook = ((((priorChar & 0xff) - 128) >= (('0' & 255) - 128)) && (((priorChar & 0xff) - 128) <= (('9' & 255)
							- 128))) ? false : true;
				}
			}
		}
		else {
			hasNumber.Value = false;
		}
		return isBook;
	}

	/**
	 * Tests whether the typed name sBook, of length sLen, can stand for the candidate testBk,
	 * trying looser rules in turn until one passes. A typed name longer than the candidate never
	 * matches, and one ending in a digit must equal the candidate exactly. Otherwise the rules are
	 * a prefix, a first-and-last-letter form, a first-two-letters form, and prefixes of the
	 * candidate with vowels and then also 'N's removed after its first letter.
	 */
	static boolean IsMatch (VarParameter<String> testBk, VarParameter<String> sBook, short sLen)
	{
		String sBookTest = null;
		boolean match;
		short testLength = (short) testBk.Value.length();
		if (sLen > testLength) {
			match = false;
		}
		else if (caltaNex.__Global.IsNumber(sBook.Value.charAt(sBook.Value.length() - 1))) {
			match = RemObjects.Elements.System.__Global.op_Equality(sBook.Value, testBk.Value);
		}
		else {
			// Prefix rule: "GEN" matches "GENESIS".
			match = RemObjects.Elements.System.__Global.op_Equality(sBook.Value, zenroVio.__Global.COPY(testBk.Value, 1, sLen));
			// Two-letter rule: the first letters are equal and the typed last letter equals the
			// candidate's last, so "JN" matches "JOHN".
			if ((sLen == 2) && !(match)) {
				match = sBook.Value.charAt(0) == testBk.Value.charAt(0);
				if (match) {
					match = sBook.Value.charAt(sLen - 1) == testBk.Value.charAt(testLength - 1);
				}
			}
			// Rule for three or more letters. The first two letters must be equal. Then either the
			// typed name has at most three letters and its last equals the candidate's last, or
			// the candidate has at most three letters and the first three agree; "PSS" matches
			// "PSALMS" this way. A hit is dropped when the typed last letter is 'A', 'H', 'T' or a
			// digit, or when StrChar reports a digit at position 3.
			if (!(sLen <= 2) && !(match)) {
				match = sBook.Value.charAt(0) == testBk.Value.charAt(0);
				if (match) {
					match = sBook.Value.charAt(1) == testBk.Value.charAt(1);
				}
				if (match) {
					if (sBook.Value.length() <= 3) {
						match = sBook.Value.charAt(sLen - 1) == testBk.Value.charAt(testLength - 1);
					}
					else if (testBk.Value.length() <= 3) {
						match = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(sBook.Value, 1, 3), zenroVio.__Global.COPY(testBk.Value,
								1, 3));
					}
					else {
						match = false;
					}
				}
				if (match) {
					char c1 = (char) (sBook.Value.charAt(sLen - 1));
					match = !((c1 == 'A') || (c1 == 'H') || (c1 == 'T'));
				}
				if (match) {
					match = !(caltaNex.__Global.IsNumber(sBook.Value.charAt(sLen - 1)));
				}
				if (match) {
					match = !(caltaNex.__Global.IsNumber(lanroRo.__Global.StrChar(sBook.Value, 3)));
				}
			}
			// Vowel rule: A, E, I, O and U after the first letter are removed from the candidate
			// before a prefix test, so "DT" matches "DEUTERONOMY" through "DTRNMY".
			if (!(sLen <= 1) && !(match)) {
				sBookTest = testBk.Value;
				short iChar = (short) 2;
				do {
					char c = (char) (sBookTest.charAt(iChar - 1));
					boolean vowelFound = (c == 'A') || (c == 'E') || (c == 'I') || (c == 'O') || (c == 'U');
					// A vowel is deleted in place without advancing iChar, because the next letter
					// moves into its position.
					if (vowelFound) {
						VarParameter<String> bookTest = new VarParameter<String>((String) sBookTest);
						zenroVio.__Global.DELETE(bookTest, iChar, 1);
						sBookTest = (String) bookTest.Value;
					}
					else {
						iChar++;
					}
				} while (iChar <= sBookTest.length());
				match = RemObjects.Elements.System.__Global.op_Equality(sBook.Value, zenroVio.__Global.COPY(sBookTest, 1, sLen));
			}
			// The 'N' rule works on the vowel-stripped candidate from the step before, which
			// always runs first under the same condition.
			if (!(sLen <= 1) && !(match)) {
				short iChar = (short) 2;
				do {
					if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(sBookTest, iChar)), 'N')) {
						VarParameter<String> bookTest = new VarParameter<String>((String) sBookTest);
						zenroVio.__Global.DELETE(bookTest, iChar, 1);
						sBookTest = (String) bookTest.Value;
					}
					else {
						iChar++;
					}
				} while (iChar <= sBookTest.length());
				match = RemObjects.Elements.System.__Global.op_Equality(sBook.Value, zenroVio.__Global.COPY(sBookTest, 1, sLen));
			}
		}
		return match;
	}

	/**
	 * Chooses between two candidates that both match the typed name: the one already in bookNum
	 * and the one at iBook. It compares, against the typed last byte, first the byte at the typed
	 * length in both names and then their last bytes. The first pair that differs with one side
	 * agreeing decides, and bookNum moves to iBook only when the new candidate agrees. For "JN"
	 * with "JONAH" held and "JOHN" new, the second bytes are both 'O', but the last bytes 'H' and
	 * 'N' differ and 'N' agrees. With no decision, error 1 of list 7001 is set.
	 */
	static void ResolveDuplicate (TStrArray bookNames, VarParameter<String> testBk, VarParameter<String> sBook, @ValueTypeParameter VarParameter<Short> iBook, @ValueTypeParameter VarParameter<Short> bookNum, TError errorMessage)
	{
		boolean isVague = true;
		String priorBk = bookNames.StringAtIndex(bookNum.Value);
		VarParameter<String> priorBkParam = new VarParameter<String>((String) priorBk);
		caltaNex.__Global.StripAccents(priorBkParam);
		priorBk = (String) priorBkParam.Value;
		short sLen = (short) sBook.Value.length();
		byte refChar = (byte) (byte) sBook.Value.charAt(sLen - 1);
		byte testChar;
		// A name shorter than the typed one counts as having a blank at that position.
		if (testBk.Value.length() < sLen) {
			testChar = (byte) ' ';
		}
		else {
			testChar = (byte) (byte) testBk.Value.charAt(sLen - 1);
		}
		byte priorChar;
		if (priorBk.length() < sLen) {
			priorChar = (byte) ' ';
		}
		else {
			priorChar = (byte) (byte) priorBk.charAt(sLen - 1);
		}
		if ((testChar & 0xff) != (priorChar & 0xff)) {
			if ((testChar & 0xff) == (refChar & 0xff) || (priorChar & 0xff) == (refChar & 0xff)) {
				if ((testChar & 0xff) == (refChar & 0xff)) {
					bookNum.Value = (short) (int) (iBook.Value);
				}
				isVague = false;
			}
		}
		if (isVague) {
			testChar = (byte) (byte) testBk.Value.charAt(testBk.Value.length() - 1);
			priorChar = (byte) (byte) priorBk.charAt(priorBk.length() - 1);
			if ((testChar & 0xff) != (priorChar & 0xff)) {
				if ((testChar & 0xff) == (refChar & 0xff) || (priorChar & 0xff) == (refChar & 0xff)) {
					if ((testChar & 0xff) == (refChar & 0xff)) {
						bookNum.Value = (short) (int) (iBook.Value);
					}
					isVague = false;
				}
			}
		}
		if (isVague) {
			errorMessage.fErrorListID = (short) 7001;
			errorMessage.fErrorNum = (short) 1;
		}
	}

	/**
	 * Looks up theBookName in resource string list resID, whose lines have the form key,value, by
	 * comparing the text before the first comma. On a hit, theBookName becomes the text after the
	 * comma with leading blanks removed. found is then true only if a bookNames entry from 1 up to
	 * numBooks, and no further than Count() - 1, begins with that text. An empty list leaves found
	 * and the name untouched, and a missed key leaves the name unchanged.
	 */
	static void FindNameOnGermanList (TStrArray bookNames, short numBooks, VarParameter<String> theBookName, short resID, @ValueTypeParameter VarParameter<Boolean> found)
	{
		short nItems = (short) 0;
		short thePos = (short) 0;
		String sLine = null;
		VarParameter<Short> nItems1 = new VarParameter<Short>((Short) nItems);
		lanroRo.__Global.GetNumStringItems (resID, nItems1);
		nItems = (short) (int) nItems1.Value;
		if (nItems > 0) {
			found.Value = false;
			short iIndex = (short) 0;
			while (!(iIndex >= nItems) && !(found.Value)) {
				iIndex++;
				sLine = lanroRo.__Global.GetResourceString(resID, iIndex);
				thePos = (short) zenroVio.__Global.POS(',', sLine);
				String sTest = zenroVio.__Global.COPY(sLine, 1, thePos - 1);
				found.Value = lanroRo.__Global.EqualStrings(sTest, theBookName.Value);
			}
			if (found.Value) {
				theBookName.Value = zenroVio.__Global.COPY(sLine, thePos + 1, sLine.length() - thePos);
				while ((theBookName.Value.length() >= 1)
						&& RemObjects.Elements.System.__Global.op_Equality(Character.toString(theBookName.Value.charAt(0)), ' ')) {
					VarParameter<String> bookNameParam = new VarParameter<String>((String) theBookName.Value);
					zenroVio.__Global.DELETE(bookNameParam, 1, 1);
					theBookName.Value = (String) bookNameParam.Value;
				}
				found.Value = false;
				iIndex = (short) 0;
				// Adding Integer.MIN_VALUE to both sides turns this into an unsigned comparison.
				while (((iIndex < numBooks) && ((iIndex + Integer.MIN_VALUE) < ((bookNames.Count() - 1) + Integer
						.MIN_VALUE))) && !(found.Value)) {
					iIndex++;
					found.Value = lanroRo.__Global.EqualStrings(theBookName.Value, zenroVio.__Global.COPY(bookNames.StringAtIndex(
							iIndex), 1, theBookName.Value.length()));
				}
			}
		}
	}

	/**
	 * Tries to replace theBookName through resource list 14200 and then 14201, starting from the
	 * original name each time. If neither gives a name that begins a known book, the original is
	 * restored, so a key hit with no matching book has no effect.
	 */
	static void ConvertBookName (TStrArray bookNames, short numBooks, VarParameter<String> theBookName)
	{
		boolean found = false;
		String saveBookName = theBookName.Value;
		VarParameter<String> theBookName2 = new VarParameter<String>((String) theBookName.Value);
		VarParameter<Boolean> found2 = new VarParameter<Boolean>((Boolean) found);
		FindNameOnGermanList (bookNames, (short) numBooks, theBookName2, (short) 14200, found2);
		theBookName.Value = (String) theBookName2.Value;
		found = (Boolean) found2.Value;
		if (!(found)) {
			theBookName.Value = saveBookName;
			VarParameter<String> theBookName3 = new VarParameter<String>((String) theBookName.Value);
			VarParameter<Boolean> found3 = new VarParameter<Boolean>((Boolean) found);
			FindNameOnGermanList (bookNames, (short) numBooks, theBookName3, (short) 14201, found3);
			theBookName.Value = (String) theBookName3.Value;
			found = (Boolean) found3.Value;
		}
		if (!(found)) {
			theBookName.Value = saveBookName;
		}
	}

	/**
	 * Searches books 1 to fNBks for one whose accent-stripped name equals sBook under
	 * EqualStrings. With doBkMatch, each book index is first mapped through vsMatch.fTxtToStdBk
	 * before indexing bookNames. iBook returns the index where the search stopped, which is fNBks
	 * on a miss. The search runs only if found is false on entry.
	 */
	static void CheckExactBookMatch (TVsTable vsTable, TVsMatch vsMatch, TStrArray bookNames, String sBook, boolean doBkMatch, @ValueTypeParameter VarParameter<Short> iBook, @ValueTypeParameter VarParameter<Boolean> found)
	{
		iBook.Value = (short) 0;
		short iMax = (short) vsTable.fNBks;
		while (!(iBook.Value >= iMax) && !(found.Value)) {
			iBook.Value = (short) ((int) (iBook.Value) + 1);
			short testBkNum;
			if (doBkMatch) {
				testBkNum = (short) vsMatch.fTxtToStdBk.IntAtIndex(iBook.Value);
			}
			else {
				testBkNum = (short) (int) (iBook.Value);
			}
			// The unsigned comparison also rejects numbers past Count(); those numbers and any
			// non-positive ones give an empty name, which is skipped.
			boolean outOfRange = (testBkNum <= 0) || ((testBkNum + Integer.MIN_VALUE) > (bookNames.Count() + Integer.MIN_VALUE));
			String testBk;
			if (outOfRange) {
				testBk = "";
			}
			else {
				testBk = bookNames.StringAtIndex(testBkNum);
			}
			if (!(RemObjects.Elements.System.__Global.op_Equality(testBk, ""))) {
				VarParameter<String> testBookName = new VarParameter<String>((String) testBk);
				caltaNex.__Global.StripAccents(testBookName);
				found.Value = lanroRo.__Global.EqualStrings(testBookName.Value, sBook);
			}
		}
	}

	/**
	 * Runs IsMatch over the books in order. The first hit sets found and bookNum. A typed name
	 * longer than three letters counts as unambiguous and ends the search there; otherwise each
	 * later hit goes through ResolveDuplicate. The search also ends as soon as errorMessage holds
	 * any error. With doBkMatch, candidates are mapped through fTxtToStdBk and upper-cased, but
	 * bookNum still receives the book index, not the mapped number.
	 */
	static void CheckPartialBookMatch (TVsTable vsTable, TVsMatch vsMatch, TStrArray bookNames, short sLen, String sBook, boolean doBkMatch, @ValueTypeParameter VarParameter<Short> bookNum, @ValueTypeParameter VarParameter<Boolean> found, TError errorMessage)
	{
		boolean notAmbiguous = sLen > 3;
		short iBook = (short) 0;
		boolean done = false;
		int nBooks = bookNames.NumStrings();
		while (!(iBook >= vsTable.fNBks) && !(done)) {
			iBook++;
			short testBkNum;
			if (doBkMatch) {
				testBkNum = (short) (int) vsMatch.fTxtToStdBk.IntAtIndex(iBook);
			}
			else {
				testBkNum = (short) iBook;
			}
			String testBk;
			if ((testBkNum <= 0) || (testBkNum > nBooks)) {
				testBk = "";
			}
			else {
				testBk = bookNames.StringAtIndex(testBkNum);
			}
			if (!(RemObjects.Elements.System.__Global.op_Equality(testBk, ""))) {
				VarParameter<String> accentParam = new VarParameter<String>((String) testBk);
				caltaNex.__Global.StripAccents(accentParam);
				testBk = (String) accentParam.Value;
				if (doBkMatch) {
					VarParameter<String> matchLeft = new VarParameter<String>((String) testBk);
					lanroRo.__Global.OTUpperString(matchLeft, false);
					testBk = (String) matchLeft.Value;
				}
				VarParameter<String> left = new VarParameter<String>((String) testBk);
				VarParameter<String> right = new VarParameter<String>((String) sBook);
				boolean match = IsMatch (left, right, (short) sLen);
				testBk = (String) left.Value;
				sBook = (String) right.Value;
				if (match) {
					if (!found.Value) {
						found.Value = true;
						bookNum.Value = (short) (int) (iBook);
						if (notAmbiguous) {
							done = true;
						}
					}
					else {
						VarParameter<String> testBk2 = new VarParameter<String>((String) testBk);
						VarParameter<String> sBook2 = new VarParameter<String>((String) sBook);
						VarParameter<Short> iBook2 = new VarParameter<Short>((Short) iBook);
						VarParameter<Short> bookNum2 = new VarParameter<Short>((Short) bookNum.Value);
						ResolveDuplicate (bookNames, testBk2, sBook2, iBook2, bookNum2, errorMessage);
						testBk = (String) testBk2.Value;
						sBook = (String) sBook2.Value;
						iBook = (short) (int) (iBook2.Value);
						bookNum.Value = (short) (int) (bookNum2.Value);
					}
				}
				if (!(done)) {
					done = (errorMessage.fErrorNum) != 0;
				}
			}
		}
	}

	/**
	 * Turns a typed book name into a book number. Exact matches are tried on bookNames, then, for
	 * corpus 0 with a vsMatch, on gSBLBookAbbrev and gAltBookNames, then on nativeBookNames.
	 * Partial matches are tried in the same list order, but only when nothing matched exactly,
	 * abbreviations are not taken as is, and the version does not need exact entries.
	 */
	public static void StringToBkNum (TVsTable vsTable, TVsMatch vsMatch, TStrArray bookNames, TStrArray nativeBookNames, short theCorpus, boolean sameAsBkAbbrev, VarParameter<String> theBookName, @ValueTypeParameter VarParameter<Short> bookNum, TError errorMessage)
	{
		short iBook = (short) 0;
		boolean needExactEntry = vsTable.fNeedExactBookEntry;
		// Outside exact mode the name may first be replaced through ConvertBookName's resource
		// lists.
		if (!(needExactEntry)) {
			short numBooks = (short) vsTable.fNBks;
			VarParameter<String> theBookName2 = new VarParameter<String>((String) theBookName.Value);
			ConvertBookName (bookNames, numBooks, theBookName2);
			theBookName.Value = (String) theBookName2.Value;
		}
		String sBook = theBookName.Value;
		short sLen = (short) sBook.length();
		boolean found = false;
		if (sLen > 0) {
			// Both global lists are loaded before the searches that read them.
			CheckLoadgSBLBookAbbrev();
			CheckLoadgAltBookNames();
			VarParameter<Short> iBook2 = new VarParameter<Short>((Short) iBook);
			VarParameter<Boolean> found2 = new VarParameter<Boolean>((Boolean) found);
			CheckExactBookMatch (vsTable, vsMatch, bookNames, sBook, false, iBook2, found2);
			iBook = (short) (int) (iBook2.Value);
			found = (Boolean) found2.Value;
			if (theCorpus == 0) {
				if ((vsMatch != null) && !(found)) {
					TStrArray gSBLBookAbbrev = p001Global.__Global.gSBLBookAbbrev;
					VarParameter<Short> iBook3 = new VarParameter<Short>((Short) iBook);
					VarParameter<Boolean> found3 = new VarParameter<Boolean>((Boolean) found);
					CheckExactBookMatch (vsTable, vsMatch, gSBLBookAbbrev, sBook, true, iBook3, found3);
					iBook = (short) (int) (iBook3.Value);
					found = (Boolean) found3.Value;
				}
				if ((vsMatch != null) && !(found)) {
					TStrArray gAltBookNames = p001Global.__Global.gAltBookNames;
					VarParameter<Short> iBook4 = new VarParameter<Short>((Short) iBook);
					VarParameter<Boolean> found4 = new VarParameter<Boolean>((Boolean) found);
					CheckExactBookMatch (vsTable, vsMatch, gAltBookNames, sBook, true, iBook4, found4);
					iBook = (short) (int) (iBook4.Value);
					found = (Boolean) found4.Value;
				}
			}
			if ((nativeBookNames != null) && !(found)) {
				VarParameter<Short> iBook5 = new VarParameter<Short>((Short) iBook);
				VarParameter<Boolean> found5 = new VarParameter<Boolean>((Boolean) found);
				CheckExactBookMatch (vsTable, vsMatch, nativeBookNames, sBook, false, iBook5, found5);
				iBook = (short) (int) (iBook5.Value);
				found = (Boolean) found5.Value;
			}
			// In exact or as-is mode a miss still copies iBook here, but the error path below
			// resets bookNum to 0.
			if ((found) || (sameAsBkAbbrev) || (needExactEntry)) {
				bookNum.Value = (short) iBook;
			}
			else {
				VarParameter<Short> bookNum2 = new VarParameter<Short>((Short) bookNum.Value);
				VarParameter<Boolean> found6 = new VarParameter<Boolean>((Boolean) found);
				CheckPartialBookMatch (vsTable, vsMatch, bookNames, (short) sLen, sBook, false, bookNum2, found6, errorMessage);
				bookNum.Value = (short) (int) (bookNum2.Value);
				found = (Boolean) found6.Value;
				// These partial passes need vsMatch but, unlike the exact passes, do not require
				// corpus 0.
				if ((vsMatch != null) && !(found)) {
					TStrArray gSBLBookAbbrev2 = p001Global.__Global.gSBLBookAbbrev;
					VarParameter<Short> bookNum3 = new VarParameter<Short>((Short) bookNum.Value);
					VarParameter<Boolean> found7 = new VarParameter<Boolean>((Boolean) found);
					CheckPartialBookMatch (vsTable, vsMatch, gSBLBookAbbrev2, (short) sLen, sBook, true, bookNum3, found7, errorMessage);
					bookNum.Value = (short) (int) (bookNum3.Value);
					found = (Boolean) found7.Value;
				}
				if ((vsMatch != null) && !(found)) {
					TStrArray gAltBookNames2 = p001Global.__Global.gAltBookNames;
					VarParameter<Short> bookNum4 = new VarParameter<Short>((Short) bookNum.Value);
					VarParameter<Boolean> found8 = new VarParameter<Boolean>((Boolean) found);
					CheckPartialBookMatch (vsTable, vsMatch, gAltBookNames2, (short) sLen, sBook, true, bookNum4, found8, errorMessage);
					bookNum.Value = (short) (int) (bookNum4.Value);
					found = (Boolean) found8.Value;
				}
				if ((nativeBookNames != null) && !(found)) {
					VarParameter<Short> bookNum5 = new VarParameter<Short>((Short) bookNum.Value);
					VarParameter<Boolean> found9 = new VarParameter<Boolean>((Boolean) found);
					CheckPartialBookMatch (vsTable, vsMatch, nativeBookNames, (short) sLen, sBook, false, bookNum5, found9, errorMessage);
					bookNum.Value = (short) (int) (bookNum5.Value);
					found = (Boolean) found9.Value;
				}
			}
		}
		// Error 2 of list 7001 is set only when nothing matched and no other error was recorded.
		if (((errorMessage.fErrorNum != 0) || (found)) == false) {
			errorMessage.fErrorListID = (short) 7001;
			errorMessage.fErrorNum = (short) 2;
		}
		// On any error the book number is cleared, and the name becomes the error's parameter,
		// proper-cased unless abbreviations are taken as is.
		if (errorMessage.fErrorNum > 0) {
			bookNum.Value = (short) 0;
			if (!(sameAsBkAbbrev)) {
				VarParameter<String> theBookName3 = new VarParameter<String>((String) theBookName.Value);
				caltaNex.__Global.SetToProperName(theBookName3);
				theBookName.Value = (String) theBookName3.Value;
			}
			errorMessage.fErrorParam1 = theBookName.Value;
		}
	}

	/**
	 * Reads an optional book name from the start of sRef, which is upper-cased in place. When
	 * BeginningOfBook accepts the text, the name is cut from sRef together with any leading
	 * blanks, accent-stripped and resolved by StringToBkNum, and atVerseLevel is cleared. With no
	 * name, the previous bookNum is kept, and error 3 of list 7001 is set only if there is no
	 * previous book. For "GEN 1:1", sBook is "GEN" and sRef becomes " 1:1".
	 */
	static void CheckForBook (TVsTable vsTable, TVsMatch vsMatch, TStrArray bookNames, TStrArray nativeBookNames, short theCorpus, boolean sameAsBkAbbrev, VarParameter<String> sRef, @ValueTypeParameter VarParameter<Short> bookNum, @ValueTypeParameter VarParameter<Boolean> atVerseLevel, TError errorMessage)
	{
		boolean hasNumber = false;
		short iMaxBkStrLength = (short) (jalreTor.__Global.SizeOfStr(31) - 1);
		short saveBookNum = (short) (int) (bookNum.Value);
		VarParameter<String> sUpper = new VarParameter<String>((String) sRef.Value);
		lanroRo.__Global.OTUpperString(sUpper, false);
		sRef.Value = (String) sUpper.Value;
		VarParameter<Short> blankCount = new VarParameter<Short>(Short.valueOf((short) 0));
		VarParameter<String> sRef2 = new VarParameter<String>((String) sRef.Value);
		// InitFromLeadingBlanks reports how many leading blanks there are, and the name is read
		// from just after them.
		errorMessage.InitFromLeadingBlanks(blankCount, sRef2);
		short numBlanks = (short) (int) (blankCount.Value);
		sRef.Value = (String) sRef2.Value;
		short firstLetter = (short) (numBlanks + 1);
		short lastLetter = (short) firstLetter;
		VarParameter<String> sRef4 = new VarParameter<String>((String) sRef.Value);
		VarParameter<Boolean> hasNumber2 = new VarParameter<Boolean>((Boolean) hasNumber);
		boolean isBook = BeginningOfBook (vsTable, bookNames, sameAsBkAbbrev, sRef4, (short) lastLetter, hasNumber2);
		sRef.Value = (String) sRef4.Value;
		hasNumber = (Boolean) hasNumber2.Value;
		if (isBook) {
			atVerseLevel.Value = false;
			if (hasNumber) {
				lastLetter++;
			}
			boolean done;
			// Advances over capital letters, digits, '_' and '/'. The first other byte steps
			// lastLetter back so it ends on the name's last byte, and the end of the string stops
			// the scan.
			do {
				byte aChar = (byte) (byte) sRef.Value.charAt(lastLetter - 1);
				done = !((((aChar & 0xff) - 128) >= (('A' & 255) - 128)) && (((aChar & 0xff) - 128) <= (('Z' & 255)
						- 128)));
				if (done) {
					done = !(((((aChar & 0xff) - 128) >= (('0' & 255) - 128)) && (((aChar & 0xff) - 128) <= (('9' & 255)
							- 128))) || ((aChar & 0xff) == ('_' & 255)));
				}
				if (done) {
					done = !((aChar & 0xff) == ('/' & 255));
				}
				if (done) {
					lastLetter--;
				}
				else {
					done = lastLetter == (sRef.Value.length());
				}
				if (!done) {
					lastLetter++;
				}
			} while (!(done));
			// The highlight end grows by the name's length, without the leading blanks.
			errorMessage.fErrEnd = (short) (errorMessage.fErrBeg + lastLetter - (firstLetter - 1));
			// The end position, counted with the leading blanks, is capped at SizeOfStr(31) - 1,
			// and only text up to it is copied and removed.
			if (lastLetter > iMaxBkStrLength) {
				lastLetter = (short) iMaxBkStrLength;
			}
			String sBook = zenroVio.__Global.COPY(sRef.Value, firstLetter, lastLetter - (firstLetter - 1));
			VarParameter<String> sRef5 = new VarParameter<String>((String) sRef.Value);
			zenroVio.__Global.DELETE(sRef5, 1, lastLetter);
			sRef.Value = (String) sRef5.Value;
			VarParameter<String> sBook2 = new VarParameter<String>((String) sBook);
			caltaNex.__Global.StripAccents(sBook2);
			sBook = (String) sBook2.Value;
			VarParameter<String> theBookName = new VarParameter<String>((String) sBook);
			VarParameter<Short> bookNum2 = new VarParameter<Short>((Short) bookNum.Value);
			StringToBkNum (vsTable, vsMatch, bookNames, nativeBookNames, (short) theCorpus, sameAsBkAbbrev, theBookName, bookNum2, errorMessage);
			sBook = (String) theBookName.Value;
			bookNum.Value = (short) (int) (bookNum2.Value);
			// An unknown book name stands for the prior book when abbreviations are taken as is
			if (!(((errorMessage.fErrorNum == 0) ? true : !(sameAsBkAbbrev)) || (saveBookNum <= 0))) {
				errorMessage.fErrorNum = 0;
				errorMessage.fErrorListID = (short) 0;
				sRef.Value = sBook;
				bookNum.Value = (short) saveBookNum;
			}
		}
		else if ((short) (int) (bookNum.Value) == 0) {
			errorMessage.fErrorListID = (short) 7001;
			errorMessage.fErrorNum = (short) 3;
		}
	}

	/**
	 * Removes leading blanks, and also leading periods unless doBlanksOnly is set. fErrEnd grows
	 * by one for each removed byte, so highlights stay aligned with the original text.
	 */
	static void StripAbbrev (VarParameter<String> sRef, boolean doBlanksOnly, TError errorMessage)
	{
		boolean done;
		do {
			String sText = sRef.Value;
			byte aChar = (byte) (byte) lanroRo.__Global.StrChar(sText, 1);
			done = !((aChar & 0xff) == ' ');
			if ((done) && !(doBlanksOnly)) {
				done = !((aChar & 0xff) == '.');
			}
			if (!done) {
				VarParameter<String> sRef2 = new VarParameter<String>((String) sRef.Value);
				zenroVio.__Global.DELETE(sRef2, 1, 1);
				sRef.Value = (String) sRef2.Value;
				errorMessage.fErrEnd++;
			}
		} while (!done && !(sRef.Value.length() == 0));
	}

	/**
	 * Reads the run of digits at the start of sRef into theNumber and removes it, moving the
	 * fErrBeg..fErrEnd span onto the digits. With no digit, error 4 of list 7001 is set, the span
	 * covers one byte, and theNumber is 0. At most four digits are taken, so any further digits
	 * stay in sRef. For "12:5", theNumber is 12 and sRef becomes ":5".
	 */
	static void GetNextNumber (VarParameter<String> sRef, @ValueTypeParameter VarParameter<Short> theNumber, TError errorMessage)
	{
		int aLong = 0;
		short lastNumber = (short) 1;
		boolean done;
		do {
			// sRef must be non-empty. When the first byte is not a digit, lastNumber drops to 0.
			byte aChar = (byte) (byte) sRef.Value.charAt(lastNumber - 1);
			done = !((((aChar & 0xff) - 128) >= (('0' & 255) - 128)) && (((aChar & 0xff) - 128) <= (('9' & 255)
					- 128)));
			if (done) {
				lastNumber--;
			}
			else {
				done = lastNumber == (sRef.Value.length());
			}
			if (!done) {
				lastNumber++;
			}
		} while (!(done));
		errorMessage.fErrBeg = (short) (int) (errorMessage.fErrEnd);
		errorMessage.fErrEnd = (short) (errorMessage.fErrEnd + lastNumber);
		if (lastNumber == 0) {
			errorMessage.fErrEnd++;
			errorMessage.fErrorListID = (short) 7001;
			errorMessage.fErrorNum = (short) 4;
			theNumber.Value = (short) 0;
		}
		else {
			if (lastNumber > 4) {
				lastNumber = (short) 4;
			}
			String sNumber = zenroVio.__Global.COPY(sRef.Value, 1, lastNumber);
			VarParameter<String> sRef2 = new VarParameter<String>((String) sRef.Value);
			zenroVio.__Global.DELETE(sRef2, 1, lastNumber);
			sRef.Value = (String) sRef2.Value;
			VarParameter<Integer> aLong2 = new VarParameter<Integer>((Integer) aLong);
			lanroRo.__Global.OTStringToNum (sNumber, aLong2);
			int aLong1 = (int) aLong2.Value;
			// The parsed int is narrowed to short.
			theNumber.Value = (short) (short) aLong1;
		}
	}

	/**
	 * Resolves a chapter given as text, for versions that list chapter names in fChapterStr. The
	 * chapter text runs up to the first ':', else the first '.', else the end. fBkChaps is read as
	 * running chapter totals, so book b owns entries fBkChaps[b-1]+1 through fBkChaps[b]. The
	 * first entry equal to the text (read up to 15 characters) gives the chapter as its position
	 * within the book. With totals 50 and 90, a hit on entry 53 for book 2 gives chapter 3.
	 */
	static void GetStringChapterNum (TVsTable vsTable, short bookNum, VarParameter<String> sRef, @ValueTypeParameter VarParameter<Short> theNumber, TError errorMessage)
	{
		short thePos = (short) zenroVio.__Global.POS(':', sRef.Value);
		if (thePos == 0) {
			thePos = (short) zenroVio.__Global.POS('.', sRef.Value);
		}
		String sChapter;
		if (thePos == 0) {
			sChapter = sRef.Value;
			thePos = (short) (sChapter.length() + 1);
		}
		else {
			sChapter = zenroVio.__Global.COPY(sRef.Value, 1, thePos - 1);
		}
		// The highlight span moves onto the chapter text.
		errorMessage.fErrBeg = (short) (int) (errorMessage.fErrEnd);
		errorMessage.fErrEnd = (short) (thePos - 1 + errorMessage.fErrEnd);
		short firstChapter;
		if (bookNum == 1) {
			firstChapter = (short) 1;
		}
		else {
			// Book 1 starts at entry 1, since it has no earlier total.
			firstChapter = (short) (vsTable.fBkChaps.IntAtIndex(bookNum - 1) + 1);
		}
		short lastChapter = (short) vsTable.fBkChaps.IntAtIndex(bookNum);
		boolean found = false;
		short iIndex;
		iIndex = (short) (firstChapter - 1);
		while (!(iIndex >= lastChapter) && !(found)) {
			iIndex++;
			found = lanroRo.__Global.EqualStrings(zenroVio.__Global.StrXXTypeToString(vsTable.fChapterStr.get((int) iIndex - 1), 15), sChapter);
		}
		if (found) {
			theNumber.Value = (short) ((iIndex - firstChapter) + 1);
			// Only the chapter text is removed; the divider stays for CheckForVerseDivider.
			VarParameter<String> sRef2 = new VarParameter<String>((String) sRef.Value);
			zenroVio.__Global.DELETE(sRef2, 1, thePos - 1);
			sRef.Value = (String) sRef2.Value;
		}
		else {
			// A miss sets error 15 of list 7001 and uses the chapter text in lower case as its
			// parameter.
			errorMessage.fErrorListID = (short) 7001;
			errorMessage.fErrorNum = (short) 15;
			theNumber.Value = (short) 0;
			VarParameter<String> sChapter2 = new VarParameter<String>((String) sChapter);
			caltaNex.__Global.SetToLowerCase(sChapter2);
			sChapter = (String) sChapter2.Value;
			errorMessage.fErrorParam1 = sChapter;
		}
	}

	/**
	 * Reads the chapter as a number, or as text when fChapterStr is set. A chapter of 0 becomes
	 * the book's first chapter, or -1 if that is also 0. A number above the book's last chapter
	 * but with no more digits than it is replaced through BkToLastChap, and a longer one sets
	 * error 15 of list 7001. For a 50-chapter book the limit is 99, so "75" goes to BkToLastChap
	 * and "120" is an error.
	 */
	static void CheckForChapter (TVsTable vsTable, VarParameter<String> sRef, short bookNum, @ValueTypeParameter VarParameter<Short> chapterNum, TError errorMessage)
	{
		short maxChNum = (short) 0;
		if (vsTable.fChapterStr == null) {
			VarParameter<String> sRef2 = new VarParameter<String>((String) sRef.Value);
			VarParameter<Short> chapterNum2 = new VarParameter<Short>((Short) chapterNum.Value);
			GetNextNumber (sRef2, chapterNum2, errorMessage);
			sRef.Value = (String) sRef2.Value;
			chapterNum.Value = (short) (int) (chapterNum2.Value);
		}
		else {
			VarParameter<String> sRef3 = new VarParameter<String>((String) sRef.Value);
			VarParameter<Short> chapterNum3 = new VarParameter<Short>((Short) chapterNum.Value);
			GetStringChapterNum (vsTable, (short) bookNum, sRef3, chapterNum3, errorMessage);
			sRef.Value = (String) sRef3.Value;
			chapterNum.Value = (short) (int) (chapterNum3.Value);
		}
		if (errorMessage.fErrorNum == 0) {
			if (chapterNum.Value == 0) {
				VarParameter<Short> chapterNum4 = new VarParameter<Short>((Short) chapterNum.Value);
				vsTable.GetFirstChapNum ((short) bookNum, chapterNum4);
				chapterNum.Value = (short) (int) (chapterNum4.Value);
				if (chapterNum.Value == 0) {
					chapterNum.Value = (short) -1;
				}
			}
			else {
				VarParameter<Short> maxChap = new VarParameter<Short>((Short) maxChNum);
				vsTable.BkToMaxChap ((short) bookNum, maxChap);
				maxChNum = (short) (int) (maxChap.Value);
				// Largest number with as many digits as the last chapter
				short maxChLimit = (short) 9;
				while (maxChLimit <= maxChNum) {
					maxChLimit = (short) (maxChLimit * 10 + 9);
				}
				if (chapterNum.Value > maxChLimit) {
					errorMessage.fErrorListID = (short) 7001;
					errorMessage.fErrorNum = (short) 15;
					short chNum = (short) (int) (chapterNum.Value);
					VarParameter<String> param1 = new VarParameter<String>((String) errorMessage.fErrorParam1);
					// The rejected number is stored in fErrorParam1 as text.
					lanroRo.__Global.OTNumToString (chNum, param1);
					errorMessage.fErrorParam1 = (String) param1.Value;
					chapterNum.Value = (short) 0;
				}
				else if (maxChNum < chapterNum.Value) {
					VarParameter<Short> chapterNum5 = new VarParameter<Short>((Short) chapterNum.Value);
					vsTable.BkToLastChap ((short) bookNum, chapterNum5, true);
					chapterNum.Value = (short) (int) (chapterNum5.Value);
				}
			}
		}
	}

	/**
	 * Expects a ':' or '.' between chapter and verse and removes it, moving the highlight onto
	 * that one byte. A divider with nothing after it sets error 5, and any other byte sets error
	 * 6, both in list 7001. sRef must be non-empty.
	 */
	static void CheckForVerseDivider (VarParameter<String> sRef, TError errorMessage)
	{
		errorMessage.fErrBeg = (short) (int) (errorMessage.fErrEnd);
		errorMessage.fErrEnd++;
		char c = sRef.Value.charAt(0);
		if ((c == ':') || (c == '.')) {
			if (sRef.Value.length() == 1) {
				errorMessage.fErrorListID = (short) 7001;
				errorMessage.fErrorNum = (short) 5;
			}
			else {
				VarParameter<String> sRef2 = new VarParameter<String>((String) sRef.Value);
				zenroVio.__Global.DELETE(sRef2, 1, 1);
				sRef.Value = (String) sRef2.Value;
			}
		}
		else {
			errorMessage.fErrorListID = (short) 7001;
			errorMessage.fErrorNum = (short) 6;
		}
	}

	/**
	 * Reads the verse number and then sets error 7 of list 7001, highlighting the rest, if
	 * anything other than blanks follows it. A verse of 0 with no error becomes 1, unless the
	 * absolute chapter from BkChVsToAbsChap has a verse 0.
	 */
	static void CheckForVerse (TVsTable vsTable, VarParameter<String> sRef, short bookNum, short chapterNum, @ValueTypeParameter VarParameter<Short> verseNum, TError errorMessage)
	{
		short absChNum = (short) 0;
		VarParameter<String> sRef2 = new VarParameter<String>((String) sRef.Value);
		VarParameter<Short> verseNum2 = new VarParameter<Short>((Short) verseNum.Value);
		GetNextNumber (sRef2, verseNum2, errorMessage);
		sRef.Value = (String) sRef2.Value;
		verseNum.Value = (short) (int) (verseNum2.Value);
		if (errorMessage.fErrorNum == 0) {
			VarParameter<String> sRef3 = new VarParameter<String>((String) sRef.Value);
			StripAbbrev (sRef3, true, errorMessage);
			sRef.Value = (String) sRef3.Value;
			if (sRef.Value.length() > 0) {
				errorMessage.fErrBeg = (short) (int) (errorMessage.fErrEnd);
				errorMessage.fErrEnd = (short) (errorMessage.fErrEnd + sRef.Value.length());
				errorMessage.fErrorListID = (short) 7001;
				errorMessage.fErrorNum = (short) 7;
			}
		}
		if (((errorMessage.fErrorNum != 0) || !(verseNum.Value == 0)) == false) {
			short vsNum = (short) (int) (verseNum.Value);
			VarParameter<Short> absChNum2 = new VarParameter<Short>((Short) absChNum);
			vsTable.BkChVsToAbsChap ((short) bookNum, (short) chapterNum, vsNum, absChNum2);
			boolean verseZeroOK = vsTable.HasVerseZero((short) (int) (absChNum2.Value));
			if (!(verseZeroOK)) {
				verseNum.Value = (short) 1;
			}
		}
	}

	/**
	 * Runs CheckForBook on sRef and stores the book in verseRef. A change of book resets chapter
	 * and verse to 0, so numbers from an earlier segment are not reused.
	 */
	static void SetBookNum (TVsTable vsTable, TVsMatch vsMatch, TStrArray bookNames, TStrArray nativeBookNames, short theCorpus, boolean sameAsBkAbbrev, VarParameter<String> sRef, VarParameter<VsRefSet> verseRef, @ValueTypeParameter VarParameter<Boolean> atVerseLevel, TError errorMessage)
	{
		short saveBkNum = (short) (int) (verseRef.Value.bookNum);
		VarParameter<String> sRef2 = new VarParameter<String>((String) sRef.Value);
		VarParameter<Short> bookNumParam = new VarParameter<Short>(Short.valueOf((short) verseRef.Value.bookNum));
		VarParameter<Boolean> atVerseLevelParam = new VarParameter<Boolean>((Boolean) atVerseLevel.Value);
		CheckForBook (vsTable, vsMatch, bookNames, nativeBookNames, (short) theCorpus, sameAsBkAbbrev, sRef2, bookNumParam, atVerseLevelParam, errorMessage);
		sRef.Value = (String) sRef2.Value;
		verseRef.Value.bookNum = (short) (int) (bookNumParam.Value);
		atVerseLevel.Value = (Boolean) (Boolean) atVerseLevelParam.Value;
		if (saveBkNum != verseRef.Value.bookNum) {
			short zero = verseRef.Value.chapterNum = (short) 0;
			verseRef.Value.verseNum = (short) zero;
		}
	}

	/**
	 * Parses one segment such as "JOHN 3:16" into verseRef, carrying book, chapter and
	 * atVerseLevel over from earlier segments. After the book, a ':' or '.' means a chapter comes
	 * next; without one, atVerseLevel decides whether a bare number is a chapter or a verse. Any
	 * text left after the chapter must be a divider and a verse. So after "JOHN 3:16", a later
	 * segment "18" is verse 18 of chapter 3, while "JOHN 4" gives chapter 4 with verse 0.
	 */
	static void VsRefToNumbers (TVsTable vsTable, TVsMatch vsMatch, TStrArray bookNames, TStrArray nativeBookNames, short theCorpus, boolean sameAsBkAbbrev, VarParameter<String> sRef, VarParameter<VsRefSet> verseRef, @ValueTypeParameter VarParameter<Boolean> atVerseLevel, TError errorMessage)
	{
		short lastChapterNum = (short) 0;
		short saveBkNum = (short) (int) (verseRef.Value.bookNum);
		VarParameter<String> sRef2 = new VarParameter<String>((String) sRef.Value);
		VarParameter<VsRefSet> verseRef2 = new VarParameter<VsRefSet>((VsRefSet) verseRef.Value);
		VarParameter<Boolean> atVerseLevel2 = new VarParameter<Boolean>((Boolean) atVerseLevel.Value);
		SetBookNum (vsTable, vsMatch, bookNames, nativeBookNames, (short) theCorpus, sameAsBkAbbrev, sRef2, verseRef2, atVerseLevel2, errorMessage);
		sRef.Value = (String) sRef2.Value;
		verseRef.Value = (VsRefSet) verseRef2.Value;
		atVerseLevel.Value = (Boolean) atVerseLevel2.Value;
		if (errorMessage.fErrorNum == 0) {
			// A new book always restarts at chapter level.
			if (saveBkNum != verseRef.Value.bookNum) {
				atVerseLevel.Value = false;
			}
			VarParameter<String> sRef3 = new VarParameter<String>((String) sRef.Value);
			StripAbbrev (sRef3, false, errorMessage);
			sRef.Value = (String) sRef3.Value;
			boolean hasVerseSeparator = zenroVio.__Global.POS(':', sRef.Value) != 0;
			if (!(hasVerseSeparator)) {
				hasVerseSeparator = zenroVio.__Global.POS('.', sRef.Value) != 0;
			}
			if (!(hasVerseSeparator)) {
				// A lone number in a one-chapter book is a verse number
				boolean checkSingleChapter;
				if (sRef.Value.length() <= 0) {
					checkSingleChapter = false;
				}
				else {
					checkSingleChapter = vsTable.fChapterStr == null;
				}
				if (checkSingleChapter) {
					VarParameter<Short> lastChapParam = new VarParameter<Short>((Short) lastChapterNum);
					vsTable.BkToLastChap ((short) verseRef.Value.bookNum, lastChapParam, false);
					lastChapterNum = (short) (int) (lastChapParam.Value);
					if (lastChapterNum == 1) {
						// Rewriting "5" as "1:5" lets the usual chapter and divider steps read it
						// as chapter 1, verse 5.
						sRef.Value = zenroVio.__Global.CONCAT(new String[] {"1:", sRef.Value});
						atVerseLevel.Value = false;
					}
				}
			}
			else {
				atVerseLevel.Value = false;
			}
			if (!(atVerseLevel.Value)) {
				if (sRef.Value.length() > 0) {
					VarParameter<String> sRef4 = new VarParameter<String>((String) sRef.Value);
					short bookNum = (short) verseRef.Value.bookNum;
					VarParameter<Short> chapterParam = new VarParameter<Short>(Short.valueOf((short) verseRef
							.Value.chapterNum));
					CheckForChapter (vsTable, sRef4, bookNum, chapterParam, errorMessage);
					sRef.Value = (String) sRef4.Value;
					verseRef.Value.chapterNum = (short) (int) (chapterParam.Value);
				}
				else {
					// With no text left after the book, the chapter is set to 0.
					verseRef.Value.chapterNum = (short) 0;
				}
			}
			VarParameter<String> sRef5 = new VarParameter<String>((String) sRef.Value);
			StripAbbrev (sRef5, true, errorMessage);
			sRef.Value = (String) sRef5.Value;
		}
		// The verse is cleared before a new one is read, so a segment without a verse never keeps
		// the previous verse.
		verseRef.Value.verseNum = (short) 0;
		if (!((errorMessage.fErrorNum != 0) || (sRef.Value.length() <= 0))) {
			if (!(atVerseLevel.Value)) {
				VarParameter<String> sRef6 = new VarParameter<String>((String) sRef.Value);
				CheckForVerseDivider (sRef6, errorMessage);
				sRef.Value = (String) sRef6.Value;
				VarParameter<String> sRef7 = new VarParameter<String>((String) sRef.Value);
				StripAbbrev (sRef7, true, errorMessage);
				sRef.Value = (String) sRef7.Value;
			}
			if (errorMessage.fErrorNum == 0) {
				// atVerseLevel becomes true whenever verse text is present, so later comma
				// segments read bare numbers as verses.
				atVerseLevel.Value = sRef.Value.length() > 0;
				VarParameter<String> sRef8 = new VarParameter<String>((String) sRef.Value);
				short bookNum = (short) verseRef.Value.bookNum;
				short chapterNum = (short) verseRef.Value.chapterNum;
				VarParameter<Short> verseParam = new VarParameter<Short>(Short.valueOf((short) verseRef
						.Value.verseNum));
				CheckForVerse (vsTable, sRef8, bookNum, chapterNum, verseParam, errorMessage);
				sRef.Value = (String) sRef8.Value;
				verseRef.Value.verseNum = (short) (int) (verseParam.Value);
			}
		}
	}

	/**
	 * When gDefault.useEuropeanVerseNotation is set, every ',' becomes ':' and every '.' directly
	 * after a digit becomes ','. "3,16.18" becomes "3:16,18". The work is done byte by byte, so
	 * the length never changes.
	 */
	static void FixEuropeanNotation (VarParameter<String> sRef)
	{
		if (p030Settings.__Global.gDefault.useEuropeanVerseNotation) {
			byte[] myCharByteArray = zenroVio.__Global.StrToPureByteArray(sRef.Value, sRef.Value.length());
			short arrayLength = (short) myCharByteArray.length;
			short iIndex = (short) 1;
			if (iIndex <= arrayLength) {
				short endIndex = (short) (arrayLength + 1);
				do {
					char c = (char) (myCharByteArray[iIndex - 1] & 0xff);
					if (c == ',') {
						myCharByteArray[iIndex - 1] = (byte) ':';
					}
					else if (c == '.') {
						byte theChar;
						boolean isNumber;
						if (iIndex > 1) {
							theChar = (byte) (myCharByteArray[iIndex - 1 - 1] & 0xff);
							isNumber = (((theChar & 0xff) - 128) >= (('0' & 255) - 128)) && (((theChar & 0xff)
									- 128) <= (('9' & 255) - 128));
						}
						else {
							isNumber = false;
						}
						if (isNumber) {
							myCharByteArray[iIndex - 1] = (byte) ',';
						}
					}
					iIndex++;
				} while (!(iIndex == endIndex));
			}
			String sRefText = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
			sRef.Value = (String) sRefText;
		}
	}

	static void FixRomanNumerals (VarParameter<String> sRef)
	{
		String sUpper = sRef.Value;
		VarParameter<String> sUpper1 = new VarParameter<String>((String) sUpper);
		lanroRo.__Global.OTUpperString(sUpper1, false);
		sUpper = (String) sUpper1.Value;
		byte[] myCharByteArray = zenroVio.__Global.StrToPureByteArray(sRef.Value, sRef.Value.length());
		if (zenroVio.__Global.POS("IV ", sUpper) == 1) {
			myCharByteArray[0] = (byte) '4';
			myCharByteArray[1] = (byte) ' ';
		}
		else if (zenroVio.__Global.POS("III ", sUpper) == 1) {
			myCharByteArray[0] = (byte) '3';
			myCharByteArray[2] = myCharByteArray[1] = (byte) ' ';
		}
		else if (zenroVio.__Global.POS("II ", sUpper) == 1) {
			myCharByteArray[0] = (byte) '2';
			myCharByteArray[1] = (byte) ' ';
		}
		else if (zenroVio.__Global.POS("I ", sUpper) == 1) {
			myCharByteArray[0] = (byte) '1';
		}
		String sRefText = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
		sRef.Value = (String) sRefText;
	}

	/**
	 * Converts a single reference such as "1 Kings 2:3" into an absolute verse number through
	 * vsTable, or returns 0 with errorMessage set. The text is normalized as in GenRefToVerseGroup
	 * and parsed once by VsRefToNumbers from an empty VsRefSet, so no earlier book carries in. A
	 * missing chapter becomes the book's first, and a reference that stops at chapter level gets
	 * verse 0 before RefToAbsVs. fromVersion must be non-null.
	 */
	public static void GenSimpleRefToAbsVerse (TProtoVersion fromVersion, TVsTable vsTable, TVsMatch vsMatch, TStrArray bookNames, TStrArray nativeBookNames, boolean sameAsBkAbbrev, VarParameter<String> sRef, @ValueTypeParameter VarParameter<Short> absVsNum, TError errorMessage)
	{
		boolean ignoreMissingVerse = false;
		VsRefSet verseRef = new VsRefSet();
		VarParameter<String> sRef2 = new VarParameter<String>((String) sRef.Value);
		caltaNex.__Global.StripBlanks(sRef2);
		sRef.Value = (String) sRef2.Value;
		VarParameter<String> sRef3 = new VarParameter<String>((String) sRef.Value);
		FixEuropeanNotation (sRef3);
		sRef.Value = (String) sRef3.Value;
		VarParameter<String> sRef4 = new VarParameter<String>((String) sRef.Value);
		FixRomanNumerals (sRef4);
		sRef.Value = (String) sRef4.Value;
		VarParameter<String> sRef5 = new VarParameter<String>((String) sRef.Value);
		errorMessage.UpdateErrorOffset(sRef5);
		sRef.Value = (String) sRef5.Value;
		boolean atVerseLevel = false;
		// StrChar gives the first byte, and only a leading digit starts the join.
		byte firstNumChar = (byte) (byte) lanroRo.__Global.StrChar(sRef.Value, 1);
		// Join a leading book number to the book name
		if ((((firstNumChar & 0xff) - 128) >= (('0' & 255) - 128)) && (((firstNumChar & 0xff) - 128) <= (('9' & 255)
				- 128))) {
			boolean done;
			// Blanks right after the first character are removed one at a time, each shifting the
			// highlight by one, so "1 KINGS 2:3" becomes "1KINGS 2:3".
			do {
				done = sRef.Value.length() < 2;
				if (!done) {
					done = RemObjects.Elements.System.__Global.op_Inequality(Character.toString(sRef.Value.charAt(1)), ' ');
				}
				if (!done) {
					VarParameter<String> sRefDel = new VarParameter<String>((String) sRef.Value);
					zenroVio.__Global.DELETE(sRefDel, 2, 1);
					sRef.Value = (String) sRefDel.Value;
					errorMessage.fHiliteOffset++;
				}
			} while (!(done));
		}
		short theCorpus = (short) fromVersion.fTheCorpus;
		VarParameter<String> sRef6 = new VarParameter<String>((String) sRef.Value);
		VarParameter<VsRefSet> verseRef2 = new VarParameter<VsRefSet>((VsRefSet) verseRef);
		VarParameter<Boolean> atVerseLevel2 = new VarParameter<Boolean>((Boolean) atVerseLevel);
		VsRefToNumbers (vsTable, vsMatch, bookNames, nativeBookNames, theCorpus, sameAsBkAbbrev, sRef6, verseRef2, atVerseLevel2, errorMessage);
		sRef.Value = (String) sRef6.Value;
		verseRef = (VsRefSet) verseRef2.Value;
		atVerseLevel = (Boolean) atVerseLevel2.Value;
		if (errorMessage.fErrorNum != 0) {
			absVsNum.Value = (short) 0;
		}
		else {
			if (verseRef.chapterNum <= 0) {
				short bookNum = (short) verseRef.bookNum;
				VarParameter<Short> verseRef3 = new VarParameter<Short>(Short.valueOf((short) verseRef.chapterNum));
				vsTable.GetFirstChapNum (bookNum, verseRef3);
				verseRef.chapterNum = (short) (int) (verseRef3.Value);
			}
			if (!(atVerseLevel)) {
				verseRef.verseNum = (short) 0;
			}
			short bookNum = (short) verseRef.bookNum;
			short chapterNum = (short) verseRef.chapterNum;
			short verseNum = (short) verseRef.verseNum;
			VarParameter<Short> absVsNum2 = new VarParameter<Short>((Short) absVsNum.Value);
			VarParameter<Boolean> ignoreMissingVerse2 = new VarParameter<Boolean>((Boolean) ignoreMissingVerse);
			vsTable.RefToAbsVs (bookNum, chapterNum, verseNum, absVsNum2, ignoreMissingVerse2);
			absVsNum.Value = (short) (int) (absVsNum2.Value);
			ignoreMissingVerse = (Boolean) ignoreMissingVerse2.Value;
		}
	}

	/**
	 * Cuts the next segment off sRef: the text before the first '*', ',', '-' or ';', or all of it
	 * when none is present. The divider goes to cDivider (a blank when there is none), and the
	 * segment goes to sVerse with blanks after a leading digit removed. numDeleted counts every
	 * byte removed, so the caller can shift highlights. For "JOHN 3:16-18", sVerse is "JOHN 3:16",
	 * cDivider is '-', sRef becomes "18" and numDeleted is 10.
	 */
	static void GetNextVerse (TVsTable vsTable, TStrArray bookNames, boolean sameAsBkAbbrev, VarParameter<String> sRef, VarParameter<String> sVerse, boolean isRange, @ValueTypeParameter VarParameter<UnsignedByte> cDivider, @ValueTypeParameter VarParameter<Short> numDeleted, @ValueTypeParameter VarParameter<Boolean> isFollowing, @ValueTypeParameter VarParameter<Boolean> is1Following, TError errorMessage)
	{
		short iChar = (short) 0;
		cDivider.Value = UnsignedByte.valueOf((byte) ' ');
		isFollowing.Value = false;
		is1Following.Value = false;
		VarParameter<Short> charOffset = new VarParameter<Short>((Short) iChar);
		VarParameter<String> sRef2 = new VarParameter<String>((String) sRef.Value);
		// Scanning starts after the leading blanks counted by InitFromLeadingBlanks, and refChar
		// marks where the segment begins.
		errorMessage.InitFromLeadingBlanks(charOffset, sRef2);
		iChar = (short) (int) (charOffset.Value);
		sRef.Value = (String) sRef2.Value;
		short refChar = (short) iChar;
		numDeleted.Value = (short) 0;
		boolean done;
		do {
			iChar++;
			byte aChar = (byte) (byte) lanroRo.__Global.StrChar(sRef.Value, iChar);
			char c = (char) (aChar & 0xff);
			done = (c == '*') || (c == ',') || (c == '-') || (c == ';');
			// "f" and "ff" after a number mean the following verse(s) or chapter(s)
			if ((vsTable.fChapterStr == null) && !(isFollowing.Value) && !(done)) {
				if ((iChar > 1) && !(done)) {
					isFollowing.Value = (c == 'f') || (c == 'F');
				}
				// The letter must follow a blank or a digit, so an F inside a word is left alone.
				if (isFollowing.Value) {
					isFollowing.Value = (RemObjects.Elements.System.__Global.op_Equality(Character.toString(sRef.Value.charAt(
							iChar - 1 - 1)), ' ')) || ((sRef.Value.charAt(iChar - 1 - 1) >= '0') & (sRef
							.Value.charAt(iChar - 1 - 1) <= '9'));
				}
				// A second f makes the double form; otherwise is1Following marks the single form.
				if (isFollowing.Value) {
					is1Following.Value = true;
					if (iChar < sRef.Value.length()) {
						char c1 = (char) (sRef.Value.charAt(iChar + 1 - 1));
						if ((c1 == 'f') || (c1 == 'F')) {
							is1Following.Value = false;
						}
					}
				}
				// The marker and one period after it are deleted, and iChar steps back so the byte
				// that moved into place is examined next; "16ff." loses three bytes.
				if (isFollowing.Value) {
					short numToDelete;
					if (is1Following.Value) {
						numToDelete = (short) 1;
						if ((iChar < sRef.Value.length()) && (RemObjects.Elements.System.__Global.op_Equality(Character.toString(sRef
								.Value.charAt(iChar + 1 - 1)), '.'))) {
							numToDelete++;
						}
					}
					else {
						numToDelete = (short) 2;
						if (((iChar + 1) < sRef.Value.length()) && (RemObjects.Elements.System.__Global.op_Equality(Character
								.toString(sRef.Value.charAt(iChar + 2 - 1)), '.'))) {
							numToDelete++;
						}
					}
					VarParameter<String> deleteParam = new VarParameter<String>((String) sRef.Value);
					zenroVio.__Global.DELETE(deleteParam, iChar, numToDelete);
					sRef.Value = (String) deleteParam.Value;
					iChar--;
					numDeleted.Value = (short) (numDeleted.Value + numToDelete);
				}
			}
			if (done) {
				cDivider.Value = UnsignedByte.valueOf((byte) (aChar & 0xff));
			}
		} while (!(done) && iChar < (sRef.Value.length()));
		// Without a divider the scan ran to the end, so all the remaining text is the segment.
		if (done) {
			sVerse.Value = zenroVio.__Global.COPY(sRef.Value, refChar + 1, (iChar - 1) - refChar);
		}
		else {
			sVerse.Value = zenroVio.__Global.COPY(sRef.Value, refChar + 1, sRef.Value.length() - refChar);
		}
		// A leading digit is joined to the name that follows, as in the simple parser, and each
		// dropped blank is counted.
		byte firstNumChar = (byte) (byte) lanroRo.__Global.StrChar(sVerse.Value, 1);
		if ((((firstNumChar & 0xff) - 128) >= (('0' & 255) - 128)) && (((firstNumChar & 0xff) - 128) <= (('9' & 255)
				- 128))) {
			done = false;
			while (!(done)) {
				if (sVerse.Value.length() <= 1) {
					done = true;
				}
				else {
					done = false;
				}
				if (!done) {
					done = RemObjects.Elements.System.__Global.op_Inequality(Character.toString(sVerse.Value.charAt(1)), ' ');
					if (!done) {
						VarParameter<String> deleteParam = new VarParameter<String>((String) sVerse.Value);
						zenroVio.__Global.DELETE(deleteParam, 2, 1);
						sVerse.Value = (String) deleteParam.Value;
						numDeleted.Value = (short) (numDeleted.Value + 1);
					}
				}
			}
		}
		// The segment is removed together with its divider.
		VarParameter<String> deleteParam = new VarParameter<String>((String) sRef.Value);
		zenroVio.__Global.DELETE(deleteParam, 1, iChar);
		sRef.Value = (String) deleteParam.Value;
		numDeleted.Value = (short) (numDeleted.Value + iChar);
	}

	/**
	 * Checks the segment and divider just split off and updates isRange for the next segment.
	 * Errors in list 7001 each highlight just past the segment: 4 when a divider ends the text or
	 * follows an empty segment, 8 when a segment that closes a range is followed by another '-',
	 * as in "3:16-18-20", and 17, two bytes wide, when a following marker is followed by '-'.
	 * Later checks run only while no error is set. isRange is then true exactly when the divider
	 * is '-', and fRangeBeg records the range start.
	 */
	static void CheckNextVerse (VarParameter<String> sRef, VarParameter<String> sVerse, @ValueTypeParameter VarParameter<UnsignedByte> cDivider, @ValueTypeParameter VarParameter<Boolean> isRange, boolean isFollowing, boolean is1Following, TError errorMessage)
	{
		boolean isEmpty = RemObjects.Elements.System.__Global.op_Equality(sRef.Value, "");
		if (isEmpty && ((cDivider.Value.byteValue() & 0xff) != ' ')) {
			errorMessage.fErrorListID = (short) 7001;
			errorMessage.fErrorNum = (short) 4;
			errorMessage.fErrBeg = (short) (errorMessage.fErrBeg + sVerse.Value.length());
			errorMessage.fErrEnd = (short) (errorMessage.fErrBeg + 1);
		}
		if ((errorMessage.fErrorNum == 0) && (isRange.Value) && ((cDivider.Value.byteValue() & 0xff) == '-')) {
			errorMessage.fErrorListID = (short) 7001;
			errorMessage.fErrorNum = (short) 8;
			errorMessage.fErrBeg = (short) (errorMessage.fErrBeg + sVerse.Value.length());
			errorMessage.fErrEnd = (short) (errorMessage.fErrBeg + 1);
		}
		isEmpty = RemObjects.Elements.System.__Global.op_Equality(sVerse.Value, "");
		if ((errorMessage.fErrorNum == 0) && (isEmpty) && ((cDivider.Value.byteValue() & 0xff) != ' ')) {
			errorMessage.fErrorListID = (short) 7001;
			errorMessage.fErrorNum = (short) 4;
			errorMessage.fErrBeg = (short) (errorMessage.fErrBeg + sVerse.Value.length());
			errorMessage.fErrEnd = (short) (errorMessage.fErrBeg + 1);
		}
		if ((errorMessage.fErrorNum == 0) && (isFollowing) && ((cDivider.Value.byteValue() & 0xff) == '-')) {
			errorMessage.fErrorListID = (short) 7001;
			errorMessage.fErrorNum = (short) 17;
			errorMessage.fErrBeg = (short) (errorMessage.fErrBeg + sVerse.Value.length());
			errorMessage.fErrEnd = (short) (errorMessage.fErrBeg + 2);
		}
		isRange.Value = ((cDivider.Value.byteValue() & 0xff) == '-') ? true : false;
		if (isRange.Value) {
			errorMessage.fRangeBeg = (short) (int) (errorMessage.fErrBeg);
		}
	}

	/**
	 * Turns the parsed reference into absolute verse numbers for a group. vsBegin is computed only
	 * when this segment does not close a range, and vsEnd only when it does not open one, so a
	 * range spreads over two calls. A chapter-level end runs to the chapter's last verse. A single
	 * "f" moves the end one verse, chapter or book forward, and "ff" moves it to the last one. A
	 * closed range that ends before it begins sets error 9 of list 7001.
	 */
	static void GetNewVGroup (TVsTable vsTable, VsRefSet verseRef, @ValueTypeParameter VarParameter<Short> vsBegin, @ValueTypeParameter VarParameter<Short> vsEnd, @ValueTypeParameter VarParameter<Short> vsLen, TError errorMessage, boolean isRange, boolean wasRange, boolean atVerseLevel, boolean isFollowing, boolean is1Following)
	{
		short lastChapNum = (short) 0, lastVsNum = (short) 0;
		boolean isMissingVerse = false;
		// The copy keeps chapter and verse as parsed, before the begin step fills in a missing
		// chapter.
		VsRefSet saveVerseRef = verseRef.myClone();
		if (!(wasRange)) {
			if (verseRef.chapterNum <= 0) {
				short bookNum = (short) verseRef.bookNum;
				VarParameter<Short> verseRef2 = new VarParameter<Short>(Short.valueOf((short) verseRef.chapterNum));
				vsTable.GetFirstChapNum (bookNum, verseRef2);
				verseRef.chapterNum = (short) (int) (verseRef2.Value);
			}
			if (!(atVerseLevel)) {
				verseRef.verseNum = (short) 0;
			}
			short bookNum = (short) verseRef.bookNum;
			short chapterNum = (short) verseRef.chapterNum;
			short verseNum = (short) verseRef.verseNum;
			VarParameter<Short> vsBegin2 = new VarParameter<Short>((Short) vsBegin.Value);
			VarParameter<Boolean> isMissingVerse2 = new VarParameter<Boolean>((Boolean) isMissingVerse);
			vsTable.RefToAbsVs (bookNum, chapterNum, verseNum, vsBegin2, isMissingVerse2);
			vsBegin.Value = (short) (int) (vsBegin2.Value);
			isMissingVerse = (Boolean) isMissingVerse2.Value;
		}
		if (!(isRange)) {
			// A bare book (chapter 0), or a following marker at chapter level, picks a later
			// chapter for the end.
			if ((saveVerseRef.chapterNum == 0) || ((isFollowing) && !(atVerseLevel))) {
				if ((saveVerseRef.chapterNum == 0) && (isFollowing)) {
					// For a bare book, "f" moves to the next book unless this is the last, and
					// "ff" moves to the last book; the end then takes that book's last chapter
					// from BkToLastChap.
					if ((is1Following) && (saveVerseRef.bookNum < vsTable.fNBks)) {
						saveVerseRef.bookNum++;
					}
					else {
						saveVerseRef.bookNum = (short) vsTable.fNBks;
					}
					short bookNum = (short) saveVerseRef.bookNum;
					VarParameter<Short> chapterParam = new VarParameter<Short>(Short.valueOf((short) saveVerseRef
							.chapterNum));
					vsTable.BkToLastChap (bookNum, chapterParam, true);
					saveVerseRef.chapterNum = (short) (int) (chapterParam.Value);
				}
				else if (saveVerseRef.verseNum == 0) {
					short bookNum = (short) saveVerseRef.bookNum;
					VarParameter<Short> lastChapParam = new VarParameter<Short>((Short) lastChapNum);
					vsTable.BkToLastChap (bookNum, lastChapParam, true);
					lastChapNum = (short) (int) (lastChapParam.Value);
					if (is1Following) {
						if (saveVerseRef.chapterNum < lastChapNum) {
							saveVerseRef.chapterNum++;
						}
					}
					else {
						saveVerseRef.chapterNum = (short) lastChapNum;
					}
				}
				else {
					// Otherwise the parsed verse number becomes the chapter, and the verse is
					// cleared.
					saveVerseRef.chapterNum = (short) saveVerseRef.verseNum;
					saveVerseRef.verseNum = (short) 0;
				}
			}
			else if (saveVerseRef.chapterNum < 0) {
				saveVerseRef.chapterNum = (short) 0;
			}
			// When the end is not a plain verse, it goes to the last verse of its chapter. A
			// single "f" at verse level instead moves one verse on, or to verse 1 of the next
			// chapter after a chapter's last verse.
			if (((saveVerseRef.verseNum == 0) && (wasRange)) || (isFollowing) || !(atVerseLevel)) {
				VarParameter<Short> lastVsParam = new VarParameter<Short>((Short) lastVsNum);
				vsTable.BkChToLastVs ((short) saveVerseRef.bookNum, (short) saveVerseRef
						.chapterNum, lastVsParam);
				lastVsNum = (short) (int) (lastVsParam.Value);
				if ((is1Following) && (atVerseLevel)) {
					if (saveVerseRef.verseNum < lastVsNum) {
						saveVerseRef.verseNum++;
					}
					else {
						VarParameter<Short> lastChapParam = new VarParameter<Short>((Short) lastChapNum);
						vsTable.BkToLastChap ((short) saveVerseRef.bookNum, lastChapParam, true);
						lastChapNum = (short) (int) (lastChapParam.Value);
						if (saveVerseRef.chapterNum < lastChapNum) {
							saveVerseRef.chapterNum++;
							saveVerseRef.verseNum = (short) 1;
						}
					}
				}
				else {
					saveVerseRef.verseNum = (short) lastVsNum;
				}
			}
			short bookNum = (short) saveVerseRef.bookNum;
			short chapterNum = (short) saveVerseRef.chapterNum;
			short verseNum = (short) saveVerseRef.verseNum;
			VarParameter<Short> vsEnd2 = new VarParameter<Short>((Short) vsEnd.Value);
			VarParameter<Boolean> isMissingVerse3 = new VarParameter<Boolean>((Boolean) isMissingVerse);
			vsTable.RefToAbsVs (bookNum, chapterNum, verseNum, vsEnd2, isMissingVerse3);
			vsEnd.Value = (short) (int) (vsEnd2.Value);
			isMissingVerse = (Boolean) isMissingVerse3.Value;
		}
		// The error spans from the start of the range to the end of this segment.
		if ((wasRange) && (vsEnd.Value < vsBegin.Value)) {
			errorMessage.fErrorListID = (short) 7001;
			errorMessage.fErrorNum = (short) 9;
			errorMessage.fErrEnd = (short) (errorMessage.fErrBeg + vsLen.Value);
			errorMessage.fErrBeg = (short) (int) (errorMessage.fRangeBeg);
		}
	}

	/**
	 * Splits sRef into segments and turns each into a verse group appended to theVGroup, with
	 * nVGroup following the list size. Each pass runs GetNextVerse, CheckNextVerse, VsRefToNumbers
	 * and GetNewVGroup, and verseRef, atVerseLevel and the range flags carry over between passes.
	 * So "GEN 1:1-3;5" yields one group for Genesis 1:1-3 and one for all of chapter 5. Errors are
	 * displayed as they occur and saved at the end if still set.
	 */
	static void GetAllGroups (TProtoVersion fromVersion, TVsTable vsTable, TVsMatch vsMatch, TStrArray bookNames, TStrArray nativeBookNames, boolean sameAsBkAbbrev, VarParameter<String> sRef, AcArrayList<VerseGroup> theVGroup, @ValueTypeParameter VarParameter<Short> nVGroup, TError errorMessage, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		// sRefText is the caller's own holder, so writing sRefText.Value updates sRef.Value
		// directly, and the loop tests sRef for the remaining text.
		VarParameter<String> sRefText = sRef;
		short vsBegin, vsEnd, numDeleted;
		boolean isRange, wasRange, atVerseLevel, isFollowing, is1Following, done;
		byte cDivider;
		String sVerse = null;
		vsBegin = vsEnd = (short) 0;
		numDeleted = (short) 0;
		cDivider = (byte) 0;
		done = isRange = wasRange = atVerseLevel = is1Following = isFollowing = false;
		VsRefSet verseRef = new VsRefSet();
		if (!(hasError.Value)) {
			do {
				VarParameter<String> sRefText2 = new VarParameter<String>((String) sRefText.Value);
				VarParameter<String> sVerseParam = new VarParameter<String>((String) sVerse);
				VarParameter<UnsignedByte> cDivider2 = new VarParameter<UnsignedByte>(UnsignedByte
						.valueOf((byte) (cDivider & 0xff)));
				VarParameter<Short> numDeleted2 = new VarParameter<Short>((Short) numDeleted);
				VarParameter<Boolean> isFollowing2 = new VarParameter<Boolean>((Boolean) isFollowing);
				VarParameter<Boolean> is1Following2 = new VarParameter<Boolean>((Boolean)
						is1Following);
				GetNextVerse (vsTable, bookNames, sameAsBkAbbrev, sRefText2, sVerseParam, isRange, cDivider2, numDeleted2, isFollowing2, is1Following2, errorMessage);
				sRefText.Value = (String) sRefText2.Value;
				sVerse = (String) sVerseParam.Value;
				cDivider = (byte) (cDivider2.Value.byteValue() & 0xff);
				numDeleted = (short) (int) (numDeleted2.Value);
				isFollowing = (Boolean) isFollowing2.Value;
				is1Following = (Boolean) is1Following2.Value;
				VarParameter<String> sRefText3 = new VarParameter<String>((String) sRefText.Value);
				VarParameter<String> sVerseParam2 = new VarParameter<String>((String) sVerse);
				VarParameter<UnsignedByte> cDivider3 = new VarParameter<UnsignedByte>(UnsignedByte
						.valueOf((byte) (cDivider & 0xff)));
				VarParameter<Boolean> isRange2 = new VarParameter<Boolean>((Boolean) isRange);
				CheckNextVerse (sRefText3, sVerseParam2, cDivider3, isRange2, isFollowing, is1Following, errorMessage);
				sRefText.Value = (String) sRefText3.Value;
				sVerse = (String) sVerseParam2.Value;
				cDivider = (byte) (cDivider3.Value.byteValue() & 0xff);
				isRange = (Boolean) isRange2.Value;
				// vsLen keeps the segment's length for the reversed-range highlight.
				short vsLen = (short) sVerse.length();
				hasError.Value = (errorMessage.fErrorNum) != 0;
				if (!(hasError.Value)) {
					short theCorpus = (short) fromVersion.fTheCorpus;
					VarParameter<String> sVerseParam3 = new VarParameter<String>((String) sVerse);
					VarParameter<VsRefSet> verseRefParam = new VarParameter<VsRefSet>((VsRefSet) verseRef);
					VarParameter<Boolean> atVerseLevelParam = new VarParameter<Boolean>((Boolean) atVerseLevel);
					VsRefToNumbers (vsTable, vsMatch, bookNames, nativeBookNames, theCorpus, sameAsBkAbbrev, sVerseParam3, verseRefParam, atVerseLevelParam, errorMessage);
					sVerse = (String) sVerseParam3.Value;
					verseRef = (VsRefSet) verseRefParam.Value;
					atVerseLevel = (Boolean) atVerseLevelParam.Value;
					hasError.Value = (errorMessage.fErrorNum) != 0;
				}
				if (!(hasError.Value)) {
					VarParameter<Short> vsBeginParam = new VarParameter<Short>((Short) vsBegin);
					VarParameter<Short> vsEndParam = new VarParameter<Short>((Short) vsEnd);
					VarParameter<Short> vsLenParam = new VarParameter<Short>((Short) vsLen);
					GetNewVGroup (vsTable, verseRef, vsBeginParam, vsEndParam, vsLenParam, errorMessage, isRange,
							wasRange, atVerseLevel, isFollowing, is1Following);
					vsBegin = (short) (int) (vsBeginParam.Value);
					vsEnd = (short) (int) (vsEndParam.Value);
					vsLen = (short) (int) (vsLenParam.Value);
					hasError.Value = (errorMessage.fErrorNum) != 0;
				}
				// A group is stored only when the segment does not open a range. An opening
				// segment leaves vsBegin for the next pass, which adds vsEnd.
				done = !(hasError.Value);
				if (done) {
					done = !(isRange);
				}
				if (done) {
					theVGroup.add(new VerseGroup((short) vsBegin, (short) vsEnd));
					nVGroup.Value = (short) (int) (theVGroup.size());
				}
				else if (hasError.Value) {
					errorMessage.DisplayErrorMessage();
				}
				// A ';' returns the next segment to chapter level.
				if (atVerseLevel) {
					atVerseLevel = ((cDivider & 0xff) != ';');
				}
				wasRange = isRange;
				// With fIgnoreParseErrors the error is cleared and parsing goes on; otherwise the
				// loop stops at the first error, and it also stops when no text is left.
				done = hasError.Value;
				if (done) {
					done = errorMessage.fIgnoreParseErrors;
				}
				if (done) {
					hasError.Value = false;
				}
				// Highlight limits shift by the number of bytes GetNextVerse removed.
				errorMessage.UpdateHiliteLimits((short) numDeleted);
				done = RemObjects.Elements.System.__Global.op_Equality(sRef.Value, "");
				if (!done) {
					done = hasError.Value;
				}
				sRefText = sRef;
			} while (!(done));
		}
		if (hasError.Value) {
			errorMessage.SaveErrorMessage();
		}
	}

	/**
	 * Orders groups by firstVs with repeated passes of adjacent swaps until a pass makes none.
	 * Swaps happen only on a strictly smaller start, so groups with equal starts keep their order.
	 * At least one group must be present.
	 */
	static void SortGroups (AcArrayList<VerseGroup> theVGroup, @ValueTypeParameter VarParameter<Short> nVGroup)
	{
		boolean allSortOK;
		do {
			allSortOK = true;
			short lastVsNum = (short) theVGroup.get(0).firstVs;
			short nGroups = (short) (int) (nVGroup.Value);
			short iGroup = (short) 2;
			if (iGroup <= nGroups) {
				short endGroup = (short) (nGroups + 1);
				do {
					short vsNum = (short) theVGroup.get(iGroup - 1).firstVs;
					boolean sortOK = vsNum >= lastVsNum;
					if (sortOK) {
						lastVsNum = vsNum;
					}
					else {
						VerseGroup saveGroup = theVGroup.get(iGroup - 1);
						VerseGroup group = theVGroup.set(iGroup - 1, theVGroup.get(iGroup - 1 - 1));
						VerseGroup group2 = theVGroup.set(iGroup - 1 - 1, saveGroup);
						allSortOK = false;
					}
					iGroup++;
				} while (!(iGroup == endGroup));
			}
		} while (!(allSortOK));
	}

	/**
	 * Appends one group running from -32766 to the absolute number of the last verse of the last
	 * chapter of book fNBks, found through BkToLastChap, BkChToLastVs and RefToAbsVs. hasError is
	 * left as passed.
	 */
	static void SetToAllVerses (TVsTable vsTable, AcArrayList<VerseGroup> theVGroup, @ValueTypeParameter VarParameter<Short> nVGroup, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		short vsEnd = (short) 0; short chapterNum = (short) 0; short
		verseNum = (short) 0;
		boolean ignoreMissingVerse = false;
		short vsBegin = (short) -32766;
		short bookNum = (short) vsTable.fNBks;
		VarParameter<Short> chapterParam = new VarParameter<Short>((Short) chapterNum);
		vsTable.BkToLastChap ((short) bookNum, chapterParam, true);
		chapterNum = (short) (int) (chapterParam.Value);
		VarParameter<Short> verseParam = new VarParameter<Short>((Short) verseNum);
		vsTable.BkChToLastVs ((short) bookNum, (short) chapterNum, verseParam);
		verseNum = (short) (int) (verseParam.Value);
		VarParameter<Short> vsEndParam = new VarParameter<Short>((Short) vsEnd);
		VarParameter<Boolean> missingParam = new VarParameter<Boolean>((Boolean) ignoreMissingVerse);
		vsTable.RefToAbsVs ((short) bookNum, (short) chapterNum, (short) verseNum, vsEndParam, missingParam);
		vsEnd = (short) (int) (vsEndParam.Value);
		ignoreMissingVerse = (Boolean) (Boolean) missingParam.Value;
		theVGroup.add(new VerseGroup((short) vsBegin, (short) vsEnd));
		nVGroup.Value = (short) (int) (theVGroup.size());
	}

	/**
	 * Public entry that turns a reference list into verse groups. The text is stripped of blanks
	 * and passed through FixEuropeanNotation and FixRomanNumerals, and byte 208 becomes '-'. "*"
	 * or an empty string appends one group covering all verses. Otherwise the text is upper-cased,
	 * the list is cleared unless doAccumulate is set, and GetAllGroups parses it. With sortMerge
	 * and no error, the groups are then sorted and merged once.
	 */
	public static void GenRefToVerseGroup (TProtoVersion fromVersion, TVsTable vsTable, TVsMatch vsMatch, TStrArray bookNames, TStrArray nativeBookNames, boolean sameAsBkAbbrev, VarParameter<String> sRef, AcArrayList<VerseGroup> theVGroup, @ValueTypeParameter VarParameter<Short> nVGroup, TError errorMessage, boolean sortMerge, boolean doAccumulate, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		VarParameter<String> sRef2 = new VarParameter<String>((String) sRef.Value);
		caltaNex.__Global.StripBlanks(sRef2);
		sRef.Value = (String) sRef2.Value;
		VarParameter<String> sRef3 = new VarParameter<String>((String) sRef.Value);
		FixEuropeanNotation (sRef3);
		sRef.Value = (String) sRef3.Value;
		VarParameter<String> sRef4 = new VarParameter<String>((String) sRef.Value);
		FixRomanNumerals (sRef4);
		sRef.Value = (String) sRef4.Value;
		VarParameter<String> sRef5 = new VarParameter<String>((String) sRef.Value);
		errorMessage.UpdateErrorOffset(sRef5);
		sRef.Value = (String) sRef5.Value;
		byte[] myCharByteArray = zenroVio.__Global.StrToPureByteArray(sRef.Value, sRef.Value.length());
		short arrayLength = (short) myCharByteArray.length;
		short iIndex = (short) 1;
		// Byte 208 is taken as a dash
		if (iIndex <= arrayLength) {
			short endIndex = (short) (arrayLength + 1);
			do {
				if ((myCharByteArray[iIndex - 1] & 0xff) == 208) {
					myCharByteArray[iIndex - 1] = (byte) '-';
				}
				iIndex++;
			} while (!(iIndex == endIndex));
		}
		String sRefText = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
		sRef.Value = (String) sRefText;
		hasError.Value = false;
		// This path appends whatever doAccumulate says, since only the other branch clears the
		// list.
		if ((RemObjects.Elements.System.__Global.op_Equality(sRef.Value, '*')) ? true : (RemObjects.Elements.System.__Global.op_Equality(sRef.Value, ""))) {
			VarParameter<Short> nVGroupParam = new VarParameter<Short>((Short) nVGroup.Value);
			VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>((Boolean) hasError.Value);
			SetToAllVerses (vsTable, theVGroup, nVGroupParam, hasErrorParam);
			nVGroup.Value = (short) (int) (nVGroupParam.Value);
			hasError.Value = (Boolean) hasErrorParam.Value;
		}
		else {
			VarParameter<String> sRef6 = new VarParameter<String>((String) sRef.Value);
			lanroRo.__Global.OTUpperString(sRef6, false);
			sRef.Value = (String) sRef6.Value;
			boolean done = nVGroup.Value > 0;
			if (done) {
				done = !(doAccumulate);
			}
			if (done) {
				nVGroup.Value = (short) 0;
				theVGroup.clear();
			}
			if (!(hasError.Value)) {
				VarParameter<String> sRef7 = new VarParameter<String>((String) sRef.Value);
				VarParameter<Short> nVGroupParam = new VarParameter<Short>((Short) nVGroup.Value);
				VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>((Boolean) hasError.Value);
				GetAllGroups (fromVersion, vsTable, vsMatch, bookNames, nativeBookNames, sameAsBkAbbrev, sRef7, theVGroup, nVGroupParam, errorMessage, hasErrorParam);
				sRef.Value = (String) sRef7.Value;
				nVGroup.Value = (short) (int) (nVGroupParam.Value);
				hasError.Value = (Boolean) hasErrorParam.Value;
			}
			boolean merge = (sortMerge) && !(hasError.Value);
			// The body runs once, because merge is cleared at its end.
			while (merge) {
				VarParameter<Short> sortParam = new VarParameter<Short>((Short) nVGroup.Value);
				SortGroups (theVGroup, sortParam);
				nVGroup.Value = (short) (int) (sortParam.Value);
				VarParameter<Short> mergeParam = new VarParameter<Short>((Short) nVGroup.Value);
				MergeGroups (theVGroup, mergeParam);
				nVGroup.Value = (short) (int) (mergeParam.Value);
				merge = false;
			}
		}
	}

	/**
	 * Returns the version's own abbreviation for book iBook. When gDefault.useSBLAbbreviations is
	 * on, the corpus is 0 and fVsMatch exists, it returns the gSBLBookAbbrev entry for the book's
	 * mapped number instead. For versions whose abbreviation begins with "LXX", mapped number 77
	 * uses entry 90.
	 */
	public static String GetBkAbbreviation (short iBook, TProtoVersion inVersion)
	{
		boolean isSBL = p030Settings.__Global.gDefault.useSBLAbbreviations;
		if (isSBL) {
			isSBL = inVersion.fTheCorpus == 0;
		}
		if ((isSBL) && (inVersion.fVsMatch != null)) {
			CheckLoadgSBLBookAbbrev();
			CheckLoadgAltBookNames();
			short sblBook = (short) (int) (inVersion.fVsMatch.fTxtToStdBk.IntAtIndex(iBook));
			if ((sblBook == 77) ? (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(inVersion.fVersionAbbr, 1, 3), "LXX"))
					: false) {
				sblBook = (short) 90;
			}
			return p001Global.__Global.gSBLBookAbbrev.StringAtIndex(sblBook);
		}
		else {
			return inVersion.fBookAbbr.StringAtIndex(iBook);
		}
	}

	/**
	 * Splits a combined number of the form book * 32767 + verse. absBkNum gets the quotient, bkNum
	 * gets that book mapped through fStdToTxtBk, and aVsNum keeps the remainder, so 98305 gives
	 * book 3 and verse 4. inVersion.fVsMatch must be set.
	 */
	public static void FixFillerVerse (TProtoVersion inVersion, @ValueTypeParameter VarParameter<Integer> aVsNum, @ValueTypeParameter VarParameter<Short> bkNum, @ValueTypeParameter VarParameter<Short> absBkNum)
	{
		absBkNum.Value = (short) (aVsNum.Value / 32767);
		bkNum.Value = (short) inVersion.fVsMatch.fStdToTxtBk.IntAtIndex(absBkNum.Value);
		aVsNum.Value = aVsNum.Value % 32767;
	}

	/**
	 * True only for tagged, non-helps text in language 3 whose abbreviation begins with "QUM",
	 * "DSSB", "BENS" or "JUDEA". The prefix tests run only when the flags pass.
	 */
	public static boolean IsQumranText (String versionAbbr, boolean isHelps, boolean hasTags, short theLanguage)
	{
		boolean isQumran = ((hasTags) && (theLanguage == 3)) ? (isHelps ? false
				: true) : false;
		if (isQumran) {
			isQumran = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(versionAbbr, 1, "QUM".length()), "QUM");
			if (!(isQumran)) {
				isQumran = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(versionAbbr, 1, "DSSB".length()), "DSSB");
			}
			if (!(isQumran)) {
				isQumran = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(versionAbbr, 1, "BENS".length()), "BENS");
			}
			if (!(isQumran)) {
				isQumran = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(versionAbbr, 1, "JUDEA".length()), "JUDEA");
			}
		}
		return isQumran;
	}

	/**
	 * Decides, by language code, whether byte c is dropped from a word. The answer also depends on
	 * isWild, on isGkHomograph and, in the default case, on the kind of fromWdList. Several cases
	 * keep a shared group of pattern bytes: '(' to '*', ',', '-', '=' and '?'.
	 */
	public static boolean DeleteChar (short language, TProtoWordList fromWdList, @ValueTypeParameter VarParameter<UnsignedByte> c, boolean isWild, boolean isGkHomograph)
	{
		boolean doDelete = false;
		char ch = (char) (c.Value.byteValue() & 0xff);
		switch (language) {
			// Language 2 keeps lowercase letters except 'j' and 'v', and keeps digits unless
			// isGkHomograph is set. Eight listed high bytes and the pattern bytes also stay, but
			// '-' is dropped outside wildcards. Everything else goes.
			case 2 :
			{
				doDelete = (ch < 'a') || (ch > 'z');
				if ((doDelete) && !(isGkHomograph)) {
					doDelete = (ch < '0') || (ch > '9');
				}
				if (doDelete) {
					if ((ch != '\u00BD') && (ch != '\u00FC') && (ch != '\u00C5') && (ch != '\u00FE') && (ch != '\u008D')
							&& (ch != '\u0082') && (ch != '\u00F5') && (ch != '\u00B3')) {
						doDelete = !(((ch >= '(') & (ch <= '*')) || (ch == ',') || (ch == '-') || (ch == '=')
								|| (ch == '?'));
						if (!(doDelete) && !(isWild)) {
							doDelete = ch == '-';
						}
					}
					else {
						doDelete = false;
					}
				}
				else {
					doDelete = (ch == 'j') || (ch == 'v');
				}
				break;
			}
			// Languages 3 and 8 keep lowercase letters except 'e', 'i' and 'u', and keep 'K', 'M',
			// 'N', 'P' and 'X'. Of the other bytes, the blank, the pattern bytes, 'C' and
			// backslash stay and the rest go.
			case 3 :
			case 8 :
			{
				doDelete = (ch < 'a') || (ch > 'z');
				if (doDelete) {
					doDelete = !((ch == 'K') || (ch == 'M') || (ch == 'N') || (ch == 'P') || (ch == 'X'));
				}
				if (doDelete) {
					doDelete = !((ch == ' ') || ((ch >= '(') & (ch <= '*')) || (ch == ',') || (ch == '-')
							|| (ch == '=') || (ch == '?') || (ch == 'C') || (ch == '\\'));
				}
				else {
					doDelete = (ch == 'e') || (ch == 'i') || (ch == 'u');
				}
				break;
			}
			// Language 4 drops the apostrophe, the comma and byte D5 hex, and drops '-' outside
			// wildcards. Bytes from 80 hex up go unless they are in the listed set; other bytes
			// stay.
			case 4 :
			{
				doDelete = (ch == '\'') || (ch == '\u00D5') || (ch == ',');
				if (!(doDelete) && !(isWild)) {
					doDelete = ch == '-';
				}
				if (!(doDelete)) {
					doDelete = ch >= '\u0080';
					if (doDelete) {
						doDelete = !((ch == '\u00D2') || (ch == '\u00D3') || (ch == '\u00D4') || (ch == '\u00D5')
								|| (ch == '\u00D1') || (ch == '\u00D0') || (ch == '\u00A1') || (ch == '\u00F8')
								|| (ch == '\u00F9') || (ch == '\u00B1') || (ch == '\u00E0'));
						if (doDelete) {
							doDelete = !((ch == '\u00C8') || (ch == '\u00F5') || (ch == '\u00C7') || (ch == '\u00F4')
									|| (ch == '\u00D6'));
						}
						if (doDelete) {
							doDelete = !((ch == '\u00EF') || (ch == '\u00B8') || (ch == '\u00C6') || (ch == '\u00B9'));
						}
						if (doDelete) {
							doDelete = !((ch == '\u00A9') || (ch == '\u00FD') || (ch == '\u00B2') || (ch == '\u00B3')
									|| (ch == '\u00DA') || (ch == '\u00F1'));
						}
					}
				}
				break;
			}
			// Language 5 drops only the apostrophe, the comma, bytes D5 and AD hex, and '-'
			// outside wildcards.
			case 5 :
			{
				doDelete = (ch == '\'') || (ch == '\u00D5') || (ch == ',') || (ch == '\u00AD');
				if (!(doDelete) && !(isWild)) {
					doDelete = ch == '-';
				}
				break;
			}
			// Languages 6 and 7 keep the bytes their consonant test accepts plus the blank and the
			// pattern bytes.
			case 6 :
			{
				doDelete = !(evviVel.__Global.IsSyriacConsonant((byte) ch));
				if (doDelete) {
					doDelete = !((ch == ' ') || ((ch >= '(') & (ch <= '*')) || (ch == ',') || (ch == '-')
							|| (ch == '=') || (ch == '?'));
				}
				break;
			}
			case 7 :
			{
				doDelete = !(evviVel.__Global.IsArabicConsonant((byte) ch));
				if (doDelete) {
					doDelete = !((ch == ' ') || ((ch >= '(') & (ch <= '*')) || (ch == ',') || (ch == '-')
							|| (ch == '=') || (ch == '?'));
				}
				break;
			}
			// Language 10 drops exactly the bytes IsUncialDiacritic accepts.
			case 10 :
			{
				doDelete = evviVel.__Global.IsUncialDiacritic((byte) ch);
				break;
			}
			// Other codes drop digits for homographs, '_' for lists with fIsLexList, and the
			// apostrophe, the comma and bytes D4 and D5 hex in every case. '-' goes for key lists,
			// or for non-tag lists outside wildcards, and stays when there is no word list.
			default : {
				if (isGkHomograph) {
					doDelete = (ch >= '0') && (ch <= '9');
				}
				if ((fromWdList != null) && (fromWdList.fIsLexList) && !(doDelete)) {
					doDelete = ch == '_';
				}
				if (!(doDelete)) {
					doDelete = (ch == '\'') || (ch == '\u00D5') || (ch == ',') || (ch == '\u00D4');
					if ((fromWdList != null) && ((fromWdList.fIsKeyList)
							|| (!(fromWdList.fIsTagList) && !(doDelete) && !(isWild)))) {
						doDelete = ch == '-';
					}
				}
				break;
			}
		}
		return doDelete;
	}

	/**
	 * Remaps one byte through a fixed table for each language; unlisted bytes and languages other
	 * than 2, 3, 6, 7 and 8 pass unchanged. Each entry undoes the matching entry of FixCharacter:
	 * for language 2, FixCharacter turns 'c' into 'x' and this turns 'x' back into 'c'.
	 * FixCharacter also handles language 10, which has no case here.
	 */
	public static void InverseFixCharacter (short language, @ValueTypeParameter VarParameter<UnsignedByte> aChar)
	{
		switch (language) {
			case 2 :
			{
				char c = (char) (aChar.Value.byteValue() & 0xff);
				switch (c) {
					case 'c' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'g');
						break;
					}
					case 'f' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'z');
						break;
					}
					case 'g' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'h');
						break;
					}
					case 'h' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'q');
						break;
					}
					case 'o' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'x');
						break;
					}
					case 'p' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'o');
						break;
					}
					case 'q' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'p');
						break;
					}
					case 'w' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'f');
						break;
					}
					case 'x' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'c');
						break;
					}
					case 'z' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'w');
						break;
					}
				}
				break;
			}
			case 7 :
			{
				char c = (char) (aChar.Value.byteValue() & 0xff);
				switch (c) {
					case 'a' : {
						aChar.Value = UnsignedByte.valueOf((byte) 't');
						break;
					}
					case 'b' : {
						aChar.Value = UnsignedByte.valueOf((byte) '\u00A8');
						break;
					}
					case 'c' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'g');
						break;
					}
					case 'd' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'j');
						break;
					}
					case 'e' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'x');
						break;
					}
					case 'f' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'd');
						break;
					}
					case 'g' : {
						aChar.Value = UnsignedByte.valueOf((byte) '\u00B6');
						break;
					}
					case 'h' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'r');
						break;
					}
					case 'i' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'z');
						break;
					}
					case 'j' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'c');
						break;
					}
					case 'k' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'v');
						break;
					}
					case 'l' : {
						aChar.Value = UnsignedByte.valueOf((byte) 's');
						break;
					}
					case 'm' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'i');
						break;
					}
					case 'n' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'f');
						break;
					}
					case 'o' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'u');
						break;
					}
					case 'p' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'o');
						break;
					}
					case 'q' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'e');
						break;
					}
					case 'r' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'p');
						break;
					}
					case 's' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'q');
						break;
					}
					case 't' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'k');
						break;
					}
					case 'u' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'l');
						break;
					}
					case 'v' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'm');
						break;
					}
					case 'w' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'n');
						break;
					}
					case 'x' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'h');
						break;
					}
					case 'y' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'w');
						break;
					}
					case 'z' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'y');
						break;
					}
					case '1' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'a');
						break;
					}
					case '2' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'b');
						break;
					}
				}
				break;
			}
			case 3 :
			case 6 :
			case 8 :
			{
				char c = (char) (aChar.Value.byteValue() & 0xff);
				switch (c) {
					case 'c' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'g');
						break;
					}
					case 'e' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'h');
						break;
					}
					case 'f' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'w');
						break;
					}
					case 'g' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'z');
						break;
					}
					case 'h' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'j');
						break;
					}
					case 'i' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'f');
						break;
					}
					case 'j' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'y');
						break;
					}
					case 'o' : {
						aChar.Value = UnsignedByte.valueOf((byte) 's');
						break;
					}
					case 'p' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'o');
						break;
					}
					case 'q' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'p');
						break;
					}
					case 'r' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'x');
						break;
					}
					case 's' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'q');
						break;
					}
					case 't' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'r');
						break;
					}
					case 'u' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'C');
						break;
					}
					case 'v' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'c');
						break;
					}
					case 'w' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'v');
						break;
					}
					case 'x' : {
						aChar.Value = UnsignedByte.valueOf((byte) 't');
						break;
					}
				}
				break;
			}
		}
	}

	/**
	 * Applies the forward table for each language, the mirror of InverseFixCharacter. Language 10
	 * shares language 2's table, and unlisted bytes and languages pass unchanged. Since
	 * InverseFixCharacter undoes every entry for the languages it handles, no two listed bytes in
	 * one table share an output.
	 */
	public static void FixCharacter (short language, @ValueTypeParameter VarParameter<UnsignedByte> aChar)
	{
		switch (language) {
			case 2 :
			case 10 : {
				char c = (char) (aChar.Value.byteValue() & 0xff);
				switch (c) {
					case 'c' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'x');
						break;
					}
					case 'f' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'w');
						break;
					}
					case 'g' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'c');
						break;
					}
					case 'h' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'g');
						break;
					}
					case 'o' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'p');
						break;
					}
					case 'p' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'q');
						break;
					}
					case 'q' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'h');
						break;
					}
					case 'w' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'z');
						break;
					}
					case 'x' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'o');
						break;
					}
					case 'z' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'f');
						break;
					}
				}
				break;
			}
			case 7 : {
				char c = (char) (aChar.Value.byteValue() & 0xff);
				switch (c) {
					case 'a' : {
						aChar.Value = UnsignedByte.valueOf((byte) '1');
						break;
					}
					case 'b' : {
						aChar.Value = UnsignedByte.valueOf((byte) '2');
						break;
					}
					case 'c' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'j');
						break;
					}
					case 'd' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'f');
						break;
					}
					case 'e' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'q');
						break;
					}
					case 'f' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'n');
						break;
					}
					case 'g' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'c');
						break;
					}
					case 'h' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'x');
						break;
					}
					case 'i' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'm');
						break;
					}
					case 'j' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'd');
						break;
					}
					case 'k' : {
						aChar.Value = UnsignedByte.valueOf((byte) 't');
						break;
					}
					case 'l' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'u');
						break;
					}
					case 'm' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'v');
						break;
					}
					case 'n' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'w');
						break;
					}
					case 'o' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'p');
						break;
					}
					case 'p' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'r');
						break;
					}
					case 'q' : {
						aChar.Value = UnsignedByte.valueOf((byte) 's');
						break;
					}
					case 'r' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'h');
						break;
					}
					case 's' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'l');
						break;
					}
					case 't' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'a');
						break;
					}
					case 'u' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'o');
						break;
					}
					case 'v' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'k');
						break;
					}
					case 'w' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'y');
						break;
					}
					case 'x' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'e');
						break;
					}
					case 'y' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'z');
						break;
					}
					case 'z' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'i');
						break;
					}
					case '\u00A8' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'b');
						break;
					}
					case '\u00B6' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'g');
						break;
					}
				}
				break;
			}
			case 3 :
			case 6 :
			case 8 :
			{
				char c = (char) (aChar.Value.byteValue() & 0xff);
				switch (c) {
					case 'C' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'u');
						break;
					}
					case 'c' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'v');
						break;
					}
					case 'f' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'i');
						break;
					}
					case 'g' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'c');
						break;
					}
					case 'h' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'e');
						break;
					}
					case 'j' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'h');
						break;
					}
					case 'o' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'p');
						break;
					}
					case 'p' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'q');
						break;
					}
					case 'q' : {
						aChar.Value = UnsignedByte.valueOf((byte) 's');
						break;
					}
					case 'r' : {
						aChar.Value = UnsignedByte.valueOf((byte) 't');
						break;
					}
					case 's' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'o');
						break;
					}
					case 't' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'x');
						break;
					}
					case 'v' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'w');
						break;
					}
					case 'w' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'f');
						break;
					}
					case 'x' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'r');
						break;
					}
					case 'y' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'j');
						break;
					}
					case 'z' : {
						aChar.Value = UnsignedByte.valueOf((byte) 'g');
						break;
					}
				}
				break;
			}
		}
	}

	/**
	 * Reads iNum 16-byte records from aFile at atFPos in one call and appends one
	 * BookMatchRecFileRead per record, taking its four ints from offsets 0, 4, 8 and 12. Absolute
	 * getInt calls are used, so the buffer's position does not matter. hasError is reset first and
	 * reports only the read, and the records are decoded and appended even after a failed read. An
	 * iNum of 0 adds nothing.
	 */
	static void GetBookMatchFileReadArrayList0FromFile (TFile aFile, AcArrayList<BookMatchRecFileRead> myBookMatchFileReadArrayList0, int atFPos, int iNum, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		hasError.Value = false;
		// 4 bytes per int times kNumLongIntInBookMatchRead gives 16 bytes per record.
		int iRecSize = 4 * __Global.kNumLongIntInBookMatchRead;
		int numFileChars = iNum * iRecSize;
		ByteBuffer myBBG = ByteBuffer.allocate(numFileChars);
		zalviVan.__Global.CheckSetEndianness (aFile, myBBG);
		VarParameter<Boolean> hasErr = new VarParameter<Boolean>((Boolean) hasError.Value);
		aFile.PosReadFile (myBBG, atFPos, numFileChars, true, hasErr);
		hasError.Value = (Boolean) hasErr.Value;
		((Buffer) myBBG).position(0);
		int iCntr = 0;
		int ubound = iNum - 1;
		if (iCntr <= ubound) {
			ubound++;
			do {
				BookMatchRecFileRead myBookMatchRecFileRead = new BookMatchRecFileRead();
				myBookMatchRecFileRead.fMatch = myBBG.getInt(iCntr * iRecSize);
				myBookMatchRecFileRead.fInvMatch = myBBG.getInt(iCntr * iRecSize + 4);
				myBookMatchRecFileRead.fNumMatch = myBBG.getInt(iCntr * iRecSize + 8);
				myBookMatchRecFileRead.fNumInvMatch = myBBG.getInt(iCntr * iRecSize + 8 + 4);
				myBookMatchFileReadArrayList0.add(myBookMatchRecFileRead);
			} while (++iCntr != ubound);
		}
	}

	/**
	 * Loads gSBLBookAbbrev on first use from entries 1 to 90 (kMaxNumBooks - 10) of resource list
	 * 14303, in order. Later calls do nothing, since the list is no longer null.
	 */
	public static void CheckLoadgSBLBookAbbrev ()
	{
		if (p001Global.__Global.gSBLBookAbbrev == null) {
			p001Global.__Global.gSBLBookAbbrev = new TStrArray();
			short lastName = __Global.kMaxNumBooks - 10;
			short iName = (short) 1;
			if (iName <= lastName) {
				short endName = (short) (lastName + 1);
				do {
					String sName = lanroRo.__Global.GetResourceString((short) 14303, iName);
					p001Global.__Global.gSBLBookAbbrev.AddString(sName);
					iName++;
				} while (!(iName == endName));
			}
		}
	}

	/**
	 * Loads gAltBookNames once, the same way, from entries 1 to 90 of resource list 14305.
	 */
	public static void CheckLoadgAltBookNames ()
	{
		if (p001Global.__Global.gAltBookNames == null) {
			p001Global.__Global.gAltBookNames = new TStrArray();
			short lastName = __Global.kMaxNumBooks - 10;
			short iName = (short) 1;
			if (iName <= lastName) {
				short endName = (short) (lastName + 1);
				do {
					String sName = lanroRo.__Global.GetResourceString((short) 14305, iName);
					p001Global.__Global.gAltBookNames.AddString(sName);
					iName++;
				} while (!(iName == endName));
			}
		}
	}

}
