/*
 * Parses one tag query from a character buffer into a compact tag code string, and reports
 * failures as numeric error codes with fWdStart pointing at the offending spot. GetTagWord drives
 * the work: it moves fCPos past blanks and reads a part-of-speech word, which must be a unique
 * case-insensitive prefix of a resource string. It then reads the detail text up to ']' and hands
 * it to GetTagCode, or to CheckAllTags when the word matched the label from GetANYTagLabel.
 * GetTagCode builds a skeleton made of the part's code letter and one '?' slot per type, and
 * CheckTagDetails fills slots item by item through BuildTagDetails, ParseIndTag and InserttheTag.
 * '(' ... ',' ... ')' groups become alternatives, and a leading '-' becomes a negated group. The
 * shared fields fTagList, fNTag, fNTagOffset, fSaveResID and fLastResID carry state between these
 * steps, so the first item of a group must be parsed before its later items.
 */
package elvoMex;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

import lanroRo.TStrArray;

import evvoVio.TProtoVersion;

/**
 * Most fields are rewritten during each GetTagWord call, and the nested helpers read values that
 * earlier helpers left behind, so the order in which the helpers run is part of their contract.
 */
public class TTagParse extends TObject {
    /**
     * Only fVersionAbbr is read from it: InserttheTag tests it as a prefix, GetTagWord$TextIsETCBC
     * searches it at any position, and GetTagCode compares it whole for Greek part 7.
     */
    public TProtoVersion fTheVersion;
    /**
     * Source text of the query. Every read masks CharAtIndex with 255, so characters are compared
     * as byte codes such as 32 (space), 45 ('-') and 93 (']').
     */
    public TCharArray fParseH;
    /**
     * Read cursor into fParseH. It only moves forward: SkipInitialBlanks, GetNextPartOfSpeech and
     * GetEntireTagDetails each leave it on the first character they did not consume.
     */
    public short fCPos;
    /**
     * Buffer position reported with an error. It is set to the start of each word that is read,
     * and the detail helpers move it to the offending character as refWdStart + (iChar - 1);
     * FixVerbTag resets it to fCPos instead.
     */
    public short fWdStart;
    /**
     * Exclusive scan limit for the part word; GetEntireTagDetails stops one position earlier, at
     * fParseLen - 1.
     */
    public short fParseLen;
    public boolean fIsGreek;
    /**
     * Base of the resource numbering: the part names are list fBaseResID itself, the type names of
     * part n are list fBaseResID + n*10, and the code characters are list fBaseResID + 10400. It
     * is 5000 when fIsGreek and 6000 otherwise.
     */
    public short fBaseResID;
    public boolean fIsUgaritic;
    /**
     * Part-of-speech names loaded in the constructor and indexed from 1; fNSpeechParts holds their
     * count and bounds every walk over them.
     */
    public TStrArray fSpeechPart;
    public short fNSpeechParts;
    /**
     * Tag names of whichever type list was loaded last. ParseIndTag and BuildTagDetails refill it
     * through FillSArray, so it works as a scratch buffer whose current content is recorded in
     * fLastResID.
     */
    public TStrArray fTagList;
    /**
     * Entry count of fTagList, passed to FindATag as the search limit.
     */
    public short fNTag;
    /**
     * Sum of the entry counts of the type lists that were scanned before the first matching one.
     * fNTagOffset + tagNum indexes the part's code characters, so the type lists behave as one
     * concatenated sequence.
     */
    public short fNTagOffset;
    /**
     * Resource of the type list in which the first item of the current group was found; the later
     * items of that group are looked up in this list only.
     */
    public short fSaveResID;
    /**
     * Resource currently loaded in fTagList. BuildTagDetails compares it with fSaveResID and
     * reloads the list only when they differ.
     */
    public short fLastResID;

    @Override
    public TObject.MetaClass GetMetaClass() {
        // The shared MetaClass singleton, whose new_ builds instances from the same arguments as
        // the constructor.
        return TTagParse.MetaClass.Instance;
    }

    /**
     * cPos is the buffer position where scanning starts and parseLen the exclusive end. The
     * part-name list is loaded here, so the string resources must be readable when an instance is
     * built.
     */
    public TTagParse(TCharArray parseH, short cPos, short parseLen, boolean isGreek, boolean isUgaritic, TProtoVersion theVersion) {
        short nItems = (short)0;
        this.fTheVersion = theVersion;
        this.fParseH = parseH;
        this.fCPos = cPos;
        // Errors raised before any word has been read point at the start position.
        this.fWdStart = cPos;
        this.fParseLen = parseLen;
        this.fIsGreek = isGreek;
        if (isGreek) {
            this.fBaseResID = 5000;
        } else {
            this.fBaseResID = 6000;
        }
        this.fIsUgaritic = isUgaritic;
        boolean hasError = false;
        this.fSpeechPart = new TStrArray();
        if (!hasError) {
            short resId = this.fBaseResID;
            // VarParameter boxes a value so that the callee can write to it. Each call is followed
            // by copying Value back into the local, and the same pattern is used throughout the
            // class.
            VarParameter nItemsRef = new VarParameter<>(nItems);
            VarParameter hasErrorRef = new VarParameter<>(hasError);
            this.FillSArray(resId, this.fSpeechPart, nItemsRef, hasErrorRef);
            nItems = (short)nItemsRef.Value;
            hasError = (boolean)hasErrorRef.Value;
            this.fNSpeechParts = nItems;
        }
        if (hasError) {
            this.fTagList = null;
        } else {
            this.fTagList = new TStrArray();
        }
        // Counters start at zero; ParseIndTag sets them on the first item lookup.
        this.fNTag = 0;
        this.fNTagOffset = 0;
        this.fSaveResID = 0;
        this.fLastResID = 0;
    }

    /**
     * Loads string list resID into sList as items 1..count and returns count in nItems. hasError
     * is only read: when it comes in true, the list is cleared and left empty while nItems still
     * receives the count.
     */
    public void FillSArray(short resID, TStrArray sList, @ValueTypeParameter VarParameter<Short> nItems, @ValueTypeParameter VarParameter<Boolean> hasError) {
        short iItem = (short)0;
        short last;
        String sName = null;
        VarParameter itemCountRef = new VarParameter<>(nItems.Value);
        // GetNumStringItems writes the item count of the resource through the boxed reference.
        lanroRo.__Global.GetNumStringItems(resID, itemCountRef);
        nItems.Value = (short)itemCountRef.Value;
        // Clearing first means a list with zero items leaves sList empty instead of still holding
        // the names of the previous list.
        sList.Clear();
        if (!hasError.Value) {
            short count = nItems.Value;
            iItem = 1;
            // Guard for an empty list, since the do-while below would otherwise run once. For
            // count 3 the loop reads items 1, 2 and 3 and stops when iItem reaches last = 4.
            if (iItem <= count) {
                last = (short)(count + 1);
                do {
                    sName = lanroRo.__Global.GetResourceString(resID, iItem);
                    sList.AddString(sName);
                    ++iItem;
                } while (iItem != last);
            }
        }
    }

    /**
     * Looks up sText as a case-insensitive prefix of entries 1..nItems of aList. The 1-based index
     * goes to itemNum and the matched entry, lower-cased, goes to saveWd. A prefix that matches
     * two different entries is ambiguous and gives 48, while identical repeated entries are
     * accepted. When nothing matches, the label from GetANYTagLabel is tried and isAnyTag reports
     * the result; otherwise the error is 46 for the first (part) word and 49 for later words.
     */
    public void FindATag(String sText, TStrArray aList, short nItems, @ValueTypeParameter VarParameter<Short> itemNum, 
                         @ValueTypeParameter VarParameter<Short> errorNum, boolean isFirstTag, VarParameter<String> saveWd, @ValueTypeParameter VarParameter<Boolean> isAnyTag) {
        short testSize = (short)0;
        short textLen = (short)0;
        short menuOffset = (short)0;
        short index = (short)0;
        String lowerText;
        boolean found = false;
        String testWd = null;
        // Outputs are reset up front so that no previous value survives; saveWd is overwritten
        // only when a match occurs.
        isAnyTag.Value = false;
        index = 0;
        errorNum.Value = (short)0;
        VarParameter lowerRef = new VarParameter<>(sText);
        // Both the input and every entry are lower-cased before comparison, so 'NOUN', 'noun' and
        // 'No' are all handled the same way.
        caltaNex.__Global.SetToLowerCase(lowerRef);
        lowerText = (String)lowerRef.Value;
        textLen = (short)lowerText.length();
        if (textLen > 0) {
            // The scan continues after the first hit in order to detect ambiguity, and it stops as
            // soon as an error is set.
            while (index < nItems && errorNum.Value == 0) {
                index++;
                testWd = aList.StringAtIndex(index);
                VarParameter testRef = new VarParameter<>(testWd);
                caltaNex.__Global.SetToLowerCase(testRef);
                testWd = (String)testRef.Value;
                testSize = (short)testWd.length();
                boolean match;
                // An input longer than the entry cannot be its prefix; otherwise COPY takes the
                // entry's first textLen characters from position 1. Example: input 'n' against
                // entries 'noun' and 'number' matches both, so the second hit sets 48, while input
                // 'nu' matches only 'number'.
                if (textLen > testSize) {
                    match = false;
                } else {
                    match = RemObjects.Elements.System.__Global.op_Equality(lowerText, zenroVio.__Global.COPY(testWd, 1, textLen));
                }
                if (match) {
                    if (found) {
                        // The second hit is compared with the stored first match, so two list
                        // entries spelled the same count as one match.
                        if (!RemObjects.Elements.System.__Global.op_Equality(testWd, saveWd.Value)) {
                            errorNum.Value = (short)48;
                        }
                    } else {
                        found = true;
                        // menuOffset stays 0 here, so itemNum is the list index itself.
                        itemNum.Value = (short)(index - menuOffset);
                        saveWd.Value = testWd;
                    }
                }
            }
        }
        // The label is only a fallback when no entry matched; an ambiguous input never reaches it
        // because errorNum is already set.
        if (errorNum.Value == 0 && !found) {
            testWd = sybeVik.__Global.GetANYTagLabel();
            VarParameter anyRef = new VarParameter<>(testWd);
            caltaNex.__Global.SetToLowerCase(anyRef);
            testWd = (String)anyRef.Value;
            // Here too the input must be a prefix of the label, compared after lower-casing.
            found = RemObjects.Elements.System.__Global.op_Equality(lowerText, zenroVio.__Global.COPY(testWd, 1, lowerText.length()));
            if (found) {
                saveWd.Value = testWd;
            }
            isAnyTag.Value = found;
        }
        // isFirstTag chooses between 46 and 49. ParseIndTag treats 49 as 'not in this list' and
        // moves on to the next type.
        if (errorNum.Value == 0 && !found) {
            if (isFirstTag) {
                errorNum.Value = (short)46;
            } else {
                errorNum.Value = (short)49;
            }
        }
        // The index is cleared on any error, so callers cannot pick up a half-valid match.
        if (errorNum.Value > 0) {
            itemNum.Value = (short)0;
        }
    }

    // Returns the 1-based position of the given tag type in tagWd, skipping parenthesized alternatives.
    public short TagTypeToTagPos(VarParameter<String> tagWd, short tagType) {
        // Position 1 holds the part code and slot 1 starts at position 2. Each slot is one
        // character, optionally followed by a '(' ... ')' group. Each pass tests the current
        // position for '(' before stepping, so a group that follows a slot character is skipped on
        // the next pass, and the final decrement steps back onto the requested slot. Example: in
        // 'N?(AB)??', type 2 sees '?' at 2, finds the group at 3, jumps past ')' at 6 to 7, and
        // returns 7.
        short iType = (short)0;
        short tagPos = (short)0;
        iType = 0;
        tagPos = 2;
        do {
            if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(tagWd.Value, tagPos)), '(')) {
                do {
                    tagPos++;
                } while (!RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(tagWd.Value, tagPos)), ')'));
                tagPos++;
            }
            iType++;
            tagPos++;
        } while (iType < tagType);
        tagPos--;
        return tagPos;
    }

    /**
     * Rewrites a finished Greek part 11 code according to what slot 5 holds. 'D', 'G' and 'P'
     * count as one class (hasPtcpl), 'N' as a second (hasInfin), and any other letter as a third
     * (hasOther); a '-' inside slot 5's group inverts all three flags. Combinations that conflict
     * with slots already set give 55, 60, 61, 62 or 65. Otherwise slots 1 and 2 become '0' or '?',
     * and the tail of the code is cut or moved. Any error moves fWdStart to fCPos.
     */
    public void FixVerbTag(VarParameter<String> tagWd, @ValueTypeParameter VarParameter<Short> errorNum) {
        boolean hasSacrum = false, hasNegSacrum = false;
        boolean hasPtcpl = false;
        boolean hasInfin = false;
        boolean mixedPtcpl = false, mixedInfin = false;
        boolean hasOther = false;
        short tagPos = (short)0, ptclStart = (short)0, ptclPos = (short)0, saveTagPos = (short)0;
        char charTpl = '\0';
        boolean hasPtcplTag;
        short cutStart = 0, cutPos = 0;
        VarParameter tagRef = new VarParameter<>(tagWd.Value);
        // Slot 5 position. charAt(tagPos - 1) below reads that slot's character, because charAt is
        // 0-based while tag positions are 1-based.
        short basePos = TagTypeToTagPos(tagRef, (short)5);
        tagWd.Value = (String)tagRef.Value;
        tagPos = basePos;
        hasPtcpl = (tagWd.Value.charAt(tagPos - 1) == 'D' || tagWd.Value.charAt(tagPos - 1) == 'G') || tagWd.Value.charAt(tagPos - 1) == 'P';
        hasInfin = RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos - 1)), 'N');
        // hasOther is true when slot 5 holds a letter outside both classes; a plain '?' sets none
        // of the three flags.
        hasOther = !((hasPtcpl ? true : hasInfin) ? true : RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos - 1)), '?'));
        mixedInfin = false;
        mixedPtcpl = false;
        // Only an open '?' slot with a group is examined character by character; a slot holding a
        // single letter was already classified above.
        if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos - 1)), '?')) {
            hasNegSacrum = false;
            // charAt(tagPos) is the character right after the slot, where a group's '(' would
            // stand.
            if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos)), '(')) {
                tagPos++;
                do {
                    tagPos++;
                    charTpl = tagWd.Value.charAt(tagPos - 1);
                    // Each flag latches: once true it stays true for the rest of the group. The
                    // loop ends when the next character is ')'.
                    if (!hasNegSacrum) hasNegSacrum = RemObjects.Elements.System.__Global.op_Equality(Character.toString(charTpl), '-');
                    if (!hasPtcpl) hasPtcpl = charTpl == 'D' || charTpl == 'G' || charTpl == 'P';
                    if (!hasInfin) hasInfin = RemObjects.Elements.System.__Global.op_Equality(Character.toString(charTpl), 'N');
                    if (!hasOther) hasOther = !(((charTpl == 'D' || charTpl == 'G') || charTpl == 'P' ? true : RemObjects.Elements.System.__Global.op_Equality(Character.toString(charTpl), 'N')) ? true : RemObjects.Elements.System.__Global.op_Equality(Character.toString(charTpl), '-'));
                } while (!RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos)), ')'));
                // A '-' means the group lists excluded values, so each class counts as possible
                // exactly when it was not listed. Example: '?(-N)' first gives hasInfin true and
                // the others false, and after inversion hasPtcpl and hasOther are true and
                // hasInfin is false.
                if (hasNegSacrum) {
                    hasPtcpl = !hasPtcpl;
                    hasInfin = !hasInfin;
                    hasOther = !hasOther;
                }
                // mixedPtcpl means the participle class is possible together with another class,
                // and mixedInfin means the same for 'N'. Example: '?(DN)' sets both, since 'D' and
                // 'N' each make the other class look mixed.
                mixedPtcpl = !hasPtcpl ? false
                        : (hasOther ? true : hasInfin);
                mixedInfin = !hasInfin ? false
                        : (hasOther ? true : hasPtcpl);
            }
        }
        // When slot 5 can be something other than the participle class, the slots from 6 on must
        // be empty. The trailing marker is taken off first so it does not count as a set slot, and
        // it is put back afterwards.
        if (hasOther || !hasPtcpl) {
            hasSacrum = false;
            hasNegSacrum = false;
            // The last character decides which marker is restored later: a final 'S' sets
            // hasSacrum, and a final ')' sets hasNegSacrum.
            switch (tagWd.Value.charAt(tagWd.Value.length() - 1)) {
                case 'S':
                    hasSacrum = true;
                    break;
                case ')':
                    hasNegSacrum = true;
                    break;
            }
            if (hasNegSacrum) {
                VarParameter tagRef1 = new VarParameter<>(tagWd.Value);
                // With a final ')', the last five characters are removed together; in every other
                // case only the last character is dropped.
                zenroVio.__Global.DELETE(tagRef1, tagWd.Value.length() - 4, 5);
                tagWd.Value = (String)tagRef1.Value;
            } else {
                VarParameter tagRef1 = new VarParameter<>(tagWd.Value);
                zenroVio.__Global.DELETE(tagRef1, tagWd.Value.length(), 1);
                tagWd.Value = (String)tagRef1.Value;
            }
            VarParameter tagRef2 = new VarParameter<>(tagWd.Value);
            // Slot 6 is located after the marker was removed, so the position matches the
            // shortened code.
            ptclStart = TagTypeToTagPos(tagRef2, (short)6);
            tagWd.Value = (String)tagRef2.Value;
            ptclPos = ptclStart;
            saveTagPos = ptclPos;
            do {
                // Scans every character from slot 6 to the end. The first character that is not
                // '?' stops the loop with hasPtcplTag set.
                hasPtcplTag = RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagWd.Value.charAt(ptclPos - 1)), '?');
                ptclPos++;
            } while (!(hasPtcplTag || ptclPos > tagWd.Value.length()));
            // A set slot from 6 on is an error: 62 when the participle class is also possible, 60
            // when it is not.
            if (hasPtcplTag) {
                if (hasPtcpl) {
                    errorNum.Value = (short)62;
                } else {
                    errorNum.Value = (short)60;
                }
            } else {
                // No later slot is set, so the code is cut just before slot 6. A '*' is appended
                // when mixedPtcpl, or when slots 1 and 2 (positions 2 and 3) are both plain '?'
                // and no group follows slot 2.
                tagWd.Value = zenroVio.__Global.COPY(tagWd.Value, 1, saveTagPos - 1);
                boolean allTypes = mixedPtcpl;
                if (!allTypes) allTypes = (!RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(1)), '?') ? true
                                : !RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(2)), '?')) ? false
                                : RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagWd.Value.charAt(3)), '(');
                if (allTypes) {
                    tagWd.Value = zenroVio.__Global.CONCAT(new String[]{tagWd.Value, "*"});
                }
                // The removed marker is restored as found, 'S' or '?(-S)'. Without one, a single
                // '*' is added unless the code already ends in '*'.
                if (hasSacrum) {
                    tagWd.Value = zenroVio.__Global.CONCAT(new String[]{tagWd.Value, "S"});
                } else {
                    if (hasNegSacrum) {
                        tagWd.Value = zenroVio.__Global.CONCAT(new String[]{tagWd.Value, "?(-S)"});
                    } else {
                        if (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagWd.Value.charAt(tagWd.Value.length() - 1)), '*')) {
                            tagWd.Value = zenroVio.__Global.CONCAT(new String[]{tagWd.Value, "*"});
                        }
                    }
                }
            }
        }
        // For the participle class slot 1 must still be open, and a letter or a group there gives
        // 55. It is then set to '?' (byte 63) when other classes are possible and to '0' (byte 48)
        // otherwise. SetCharInString takes a 0-based index, so index 1 is position 2.
        if (hasPtcpl && errorNum.Value == 0) {
            if (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagWd.Value.charAt(1)), '?') ? true
                       : RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(2)), '(')) {
                errorNum.Value = (short)55;
            } else {
                if (mixedPtcpl) {
                    tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, 1, (byte)63);
                } else {
                    tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, 1, (byte)48);
                }
            }
            if (errorNum.Value == 0) {
                // A set slot 2 (a letter at position 3, or a group starting at position 4) gives
                // 65 when mixedPtcpl; otherwise its content is moved to slot 7.
                if (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagWd.Value.charAt(2)), '?') ? true
                           : RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(3)), '(')) {
                    if (mixedPtcpl) {
                        errorNum.Value = (short)65;
                    } else {
                        short endPos;
                        String sParts;
                        // With a group, endPos walks to the ')' and sParts takes the slot
                        // character through that ')'. The group is then deleted, leaving only the
                        // slot character at position 3. Example: '?(AB)' at positions 3-7 gives
                        // sParts '?(AB)' and leaves '?' at 3.
                        if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(3)), '(')) {
                            endPos = 5;
                            do {
                                endPos++;
                            } while (!RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(endPos - 1)), ')'));
                            sParts = zenroVio.__Global.COPY(tagWd.Value, 3, endPos - 2);
                            VarParameter tagRef3 = new VarParameter<>(tagWd.Value);
                            zenroVio.__Global.DELETE(tagRef3, 4, endPos - 3);
                            tagWd.Value = (String)tagRef3.Value;
                        } else {
                            sParts = zenroVio.__Global.CONCAT(Character.toString(tagWd.Value.charAt(2)), new byte[0]);
                        }
                        if (mixedPtcpl) {
                            tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, 2, (byte)63);
                        } else {
                            // Slot 2 becomes '0', and the saved content replaces the single
                            // character of slot 7. That slot is located after the group was
                            // deleted, so its position is current.
                            tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, 2, (byte)48);
                            VarParameter tagRef3 = new VarParameter<>(tagWd.Value);
                            ptclStart = TagTypeToTagPos(tagRef3, (short)7);
                            tagWd.Value = (String)tagRef3.Value;
                            ptclPos = ptclStart;
                            VarParameter tagRef4 = new VarParameter<>(tagWd.Value);
                            zenroVio.__Global.DELETE(tagRef4, ptclPos, 1);
                            tagWd.Value = (String)tagRef4.Value;
                            VarParameter tagRef5 = new VarParameter<>(tagWd.Value);
                            zenroVio.__Global.INSERT(sParts, tagRef5, (short)ptclPos);
                            tagWd.Value = (String)tagRef5.Value;
                        }
                    }
                } else {
                    if (mixedPtcpl) {
                        tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, 2, (byte)63);
                    } else {
                        tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, 2, (byte)48);
                    }
                }
                // When other classes are also possible, everything from slot 6 on is cut and
                // replaced by a single '*'.
                if (mixedPtcpl) {
                    VarParameter tagRef3 = new VarParameter<>(tagWd.Value);
                    cutStart = TagTypeToTagPos(tagRef3, (short)6);
                    tagWd.Value = (String)tagRef3.Value;
                    cutPos = cutStart;
                    VarParameter tagRef4 = new VarParameter<>(tagWd.Value);
                    zenroVio.__Global.DELETE(tagRef4, cutPos, tagWd.Value.length() - cutPos + 1);
                    tagWd.Value = (String)tagRef4.Value;
                    tagWd.Value = zenroVio.__Global.CONCAT(new String[]{tagWd.Value, "*"});
                }
            }
        }
        // For 'N' both slot 1 and slot 2 must be open, otherwise the error is 61. Each open slot
        // becomes '0' unless another class is also possible, in which case it stays '?'. The
        // second block checks errorNum again, so it is skipped once the first block has failed.
        if (hasInfin && errorNum.Value == 0) {
            if (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagWd.Value.charAt(1)), '?') ? true
                    : RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(2)), '('))
                errorNum.Value = (short)61;
            else {
                if (!mixedInfin) tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, 1, (byte)48);
            }
        }
        if (hasInfin && errorNum.Value == 0) {
            if (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagWd.Value.charAt(2)), '?') ? true
                    : RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(3)), '('))
                errorNum.Value = (short)61;
            else {
                if (!mixedInfin) tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, 2, (byte)48);
            }
        }
        // Errors from this method are located at the end of the details rather than at a single
        // item.
        if (errorNum.Value != 0)
            fWdStart = fCPos;
    }

    /**
     * Applies one rule to a finished non-Greek code. For parts 2, 5 and 6 the reference slot is
     * slot 1, and for part 7 it is slot 2; other parts are not checked. If the reference slot
     * carries a negation and any later slot is set, the error is 95.
     */
    public void CheckHebrewTag(short partNum, VarParameter<String> tagWd, @ValueTypeParameter VarParameter<Short> errorNum) {
        short tagPos = (short)0;
        short nextTagPos = (short)0;
        short refPos = (short)0;
        boolean hasTag;
        boolean negTag = false;
        boolean hasDependent = false;
        switch (partNum) {
            case 5:
                refPos = 1;
                break;
            case 6:
                refPos = 1;
                break;
            case 7:
                refPos = 2;
                break;
            case 2:
                refPos = 1;
                break;
        }
        if (refPos > 0) {
            VarParameter tagRef = new VarParameter<>(tagWd.Value);
            short tagPosResult = TagTypeToTagPos(tagRef, (short)refPos);
            tagWd.Value = (String)tagRef.Value;
            tagPos = tagPosResult;
            VarParameter nextRef = new VarParameter<>(tagWd.Value);
            short nextPosResult = TagTypeToTagPos(nextRef, (short)(refPos + 1));
            tagWd.Value = (String)nextRef.Value;
            nextTagPos = nextPosResult;
            hasTag = false;
            // hasTag means the slot holds a letter, or it is an open '?'/'*' followed by a group.
            if (tagWd.Value.charAt(tagPos - 1) == '?') {
            } else if (tagWd.Value.charAt(tagPos - 1) == '*') {
            } else {
                hasTag = true;
            }
            if (!hasTag) hasTag = RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos)), '(');
            negTag = false;
            if (hasTag) {
                // charAt(tagPos + 1) is position tagPos + 2, the first character inside a group,
                // so '?(-A)' counts as negated.
                negTag = RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos + 1)), '-');
            }
            short nextPos = nextTagPos;
            VarParameter dependentRef = new VarParameter<>(tagWd.Value);
            VarParameter hasDependentRef = new VarParameter<>(hasDependent);
            // Any character from the next slot onward other than '?' or '*' counts as a dependent
            // setting, group brackets included.
            CheckDependent(nextPos, dependentRef, hasDependentRef);
            tagWd.Value = (String)dependentRef.Value;
            if ((boolean)hasDependentRef.Value ? negTag : false) {
                errorNum.Value = (short)95;
            }
            return;
        }
    }

    /**
     * Scans from the 1-based position nextTagPos to the end and stops at the first character that
     * is neither '?' nor '*', setting hasDependent. nextTagPos is a local copy, so the caller's
     * position is unchanged; a start past the end yields false.
     */
    static void CheckDependent(short nextTagPos, VarParameter<String> tagWd, @ValueTypeParameter VarParameter<Boolean> hasDependent) {
        char charTpl;
        hasDependent.Value = false;
        while (nextTagPos <= tagWd.Value.length() && !hasDependent.Value) {
            charTpl = tagWd.Value.charAt(nextTagPos - 1);
            if (charTpl == '?') {
                hasDependent.Value = false;
            } else if (charTpl == '*') {
                hasDependent.Value = false;
            } else {
                hasDependent.Value = true;
            }
            if (!hasDependent.Value)
                nextTagPos++;
        }
    }

    /**
     * Classifies one tag character; upper-case letters are folded by adding 32 to their code. c
     * and d set hasState; e, f, g, h, j, p, q, s, x, y and z set hasOther; any other character
     * leaves both flags unchanged. The flags are only ever set, never cleared, so a caller can
     * accumulate them over several characters.
     */
    static void SetTagFlags(char aChar, @ValueTypeParameter VarParameter<Boolean> hasState, @ValueTypeParameter VarParameter<Boolean> hasOther) {
        if (aChar >= 'A' && aChar <= 'Z')
            aChar = (char)((short)aChar + 32);
        switch (aChar) {
            case 'e':
            case 'f':
            case 'g':
                hasOther.Value = true;
                break;
            case 'j':
                hasOther.Value = true;
                break;
            case 'h':
                hasOther.Value = true;
                break;
            case 's':
                hasOther.Value = true;
                break;
            case 'p':
            case 'q':
                hasOther.Value = true;
                break;
            case 'x':
            case 'y':
            case 'z':
                hasOther.Value = true;
                break;
            case 'c':
            case 'd':
                hasState.Value = true;
                break;
        }
    }

    /**
     * Recomputes hasState and hasOther for the slot at 1-based newPos, clearing both first. When
     * the slot is not the last character, reading starts two positions on, past the slot character
     * and the '(' of its group, and runs up to the position before the last character of the whole
     * code; newPos is advanced and returned. When the slot is the last character, only that
     * character is classified.
     */
    void CheckStateOther(VarParameter<String> tagWd, @ValueTypeParameter VarParameter<Boolean> hasState, @ValueTypeParameter VarParameter<Boolean> hasOther, @ValueTypeParameter VarParameter<Short> newPos) {
        hasState.Value = hasOther.Value = false;
        char aChar;
        if (newPos.Value < tagWd.Value.length()) {
            newPos.Value = (short)(newPos.Value + 2);
            while (newPos.Value < tagWd.Value.length()) {
                aChar = tagWd.Value.charAt(newPos.Value - 1);
                VarParameter stateRef = new VarParameter<>(hasState.Value);
                VarParameter otherRef = new VarParameter<>(hasOther.Value);
                SetTagFlags(aChar, stateRef, otherRef);
                hasState.Value = (boolean)stateRef.Value;
                hasOther.Value = (boolean)otherRef.Value;
                newPos.Value++;
            }
        } else {
            aChar = tagWd.Value.charAt(newPos.Value - 1);
            VarParameter stateRef = new VarParameter<>(hasState.Value);
            VarParameter otherRef = new VarParameter<>(hasOther.Value);
            SetTagFlags(aChar, stateRef, otherRef);
            hasState.Value = (boolean)stateRef.Value;
            hasOther.Value = (boolean)otherRef.Value;
        }
    }

    void CheckHebrewVerbTag(VarParameter<String> tagWd, short tagPos, @ValueTypeParameter VarParameter<Short> errorNum) {
        short newPos = (short)0;
        boolean hasPerson = false,
                hasGender = false,
                hasNumber = false,
                hasState = false,
                hasOther = false;
        short personResult, genderResult, numberResult, stateResult;
        String aspectS = null;
        boolean found = false;
        VarParameter tagRef = new VarParameter<>(tagWd.Value);
        personResult = TagTypeToTagPos(tagRef, (short)3);
        tagWd.Value = (String)tagRef.Value;
        newPos = personResult;
        hasPerson = RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagWd.Value.charAt(newPos - 1)), '?') ? true
                    : RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(newPos)), '(');
        VarParameter genderRef = new VarParameter<>(tagWd.Value);
        genderResult = TagTypeToTagPos(genderRef, (short)4);
        tagWd.Value = (String)genderRef.Value;
        newPos = genderResult;
        hasGender = RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagWd.Value.charAt(newPos - 1)), '?') ? true
                    : RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(newPos)), '(');
        VarParameter numberRef = new VarParameter<>(tagWd.Value);
        numberResult = TagTypeToTagPos(numberRef, (short)5);
        tagWd.Value = (String)numberRef.Value;
        newPos = numberResult;
        hasNumber = RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagWd.Value.charAt(newPos - 1)), '?') ? true
                    : RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(newPos)), '(');
        VarParameter stateRef = new VarParameter<>(tagWd.Value);
        stateResult = TagTypeToTagPos(stateRef, (short)6);
        tagWd.Value = (String)stateRef.Value;
        newPos = stateResult;
        hasState = RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagWd.Value.charAt(newPos - 1)), '?') ? true
                   : RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(newPos)), '(');
        // Only a set slot 6 is examined letter by letter; an unset one leaves hasOther false.
        if (hasState) {
            VarParameter stateTagRef = new VarParameter<>(tagWd.Value);
            VarParameter stateFlagRef = new VarParameter<>(hasState);
            VarParameter otherFlagRef = new VarParameter<>(hasOther);
            VarParameter newPosRef = new VarParameter<>(newPos);
            CheckStateOther(stateTagRef, stateFlagRef, otherFlagRef, newPosRef);
            tagWd.Value = (String)stateTagRef.Value;
            hasState = (boolean)stateFlagRef.Value;
            hasOther = (boolean)otherFlagRef.Value;
        } else {
            hasOther = false;
        }
        // The aspect letters are the group content between '(' and ')' when the slot has a group,
        // and the slot character alone otherwise. POS returns 0 for an absent letter, so any
        // single listed letter satisfies a rule. Example: '?(IT)' gives aspectS 'IT', which passes
        // the person, gender, state and other rules.
        if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos)), '(')) {
            aspectS = "";
            newPos = (short)(tagPos + 2);
            while (newPos < tagWd.Value.length() ? RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagWd.Value.charAt(newPos - 1)), ')') : false) {
                aspectS = zenroVio.__Global.CONCAT(new String[]{aspectS, Character.toString(tagWd.Value.charAt(newPos - 1))});
                newPos++;
            }
        } else {
            aspectS = Character.toString(tagWd.Value.charAt(tagPos - 1));
        }
        if (hasPerson) {
            found = zenroVio.__Global.POS('P', aspectS) != 0;
            if (!found) found = zenroVio.__Global.POS('I', aspectS) != 0;
            if (!found) found = zenroVio.__Global.POS('W', aspectS) != 0;
            if (!found) errorNum.Value = (short)97;
        }
        if ((hasGender || hasNumber) && errorNum.Value == 0) {
            found = zenroVio.__Global.POS('P', aspectS) != 0;
            if (!found) found = zenroVio.__Global.POS('I', aspectS) != 0;
            if (!found) found = zenroVio.__Global.POS('W', aspectS) != 0;
            if (!found) found = zenroVio.__Global.POS('V', aspectS) != 0;
            if (!found) found = zenroVio.__Global.POS('T', aspectS) != 0;
            if (!found) found = zenroVio.__Global.POS('S', aspectS) != 0;
            if (!found) errorNum.Value = (short)98;
        }
        if (hasState && errorNum.Value == 0) {
            found = zenroVio.__Global.POS('T', aspectS) != 0;
            if (!found) found = zenroVio.__Global.POS('S', aspectS) != 0;
            if (!found) errorNum.Value = (short)99;
        }
        if (hasOther && errorNum.Value == 0) {
            found = zenroVio.__Global.POS('I', aspectS) != 0;
            if (!found) found = zenroVio.__Global.POS('P', aspectS) != 0;
            if (!found) found = zenroVio.__Global.POS('W', aspectS) != 0;
            if (!found) errorNum.Value = (short)100;
        }
    }

    /**
     * Parses one tag starting at fCPos. The steps run in order, and each runs only while errorNum
     * is still 0: skip blanks, reject a leading '-', read the part word, match it with FindATag,
     * read the details, and build the code. On success tagWd holds the code. On error sError
     * receives whatever tagPart holds at that point, and fWdStart points near the cause.
     */
    public void GetTagWord(VarParameter<String> tagWd, VarParameter<String> sError, @ValueTypeParameter VarParameter<Short> errorNum) {
        short partNum = (short)0;
        String tagPart = null;
        String sName = null,
               tagDetails = null;
        boolean atEnd = false,
                isAnyTag = false;
        errorNum.Value = (short)0;
        VarParameter atEndRef = new VarParameter<>(atEnd);
        // atEnd comes back true when ']' or fParseLen was reached before any non-blank character.
        GetTagWord$SkipInitialBlanks(atEndRef);
        atEnd = (boolean)atEndRef.Value;
        // A '-' (code 45) is the one character rejected before the part word: fCPos steps past it
        // and the error is 57.
        if ((fParseH.CharAtIndex(fCPos) & 255) == 45 && !atEnd) {
            fCPos++;
            errorNum.Value = (short)57;
        }
        if (errorNum.Value == 0) {
            VarParameter tagPartRef = new VarParameter<>(tagPart);
            GetTagWord$GetNextPartOfSpeech(tagPartRef);
            tagPart = (String)tagPartRef.Value;
            // An empty word means the cursor already stood on ']' or at fParseLen, so no part was
            // given, which is 46.
            if (tagPart.length() == 0) {
                errorNum.Value = (short)46;
            }
        }
        if (errorNum.Value == 0) {
            TStrArray fSpeechPart = this.fSpeechPart;
            short speechCount = fNSpeechParts;
            VarParameter partNumRef = new VarParameter<>(partNum);
            VarParameter errorRef = new VarParameter<>(errorNum.Value);
            VarParameter sNameRef = new VarParameter<>(sName);
            VarParameter isAnyTagRef = new VarParameter<>(isAnyTag);
            // isFirstTag is true, so an unknown part name gives 46 instead of 49; partNum becomes
            // the 1-based index of the name in fSpeechPart.
            this.FindATag(tagPart, fSpeechPart, speechCount, (VarParameter<Short>) partNumRef, (VarParameter<Short>) errorRef, true, sNameRef, (VarParameter<Boolean>) isAnyTagRef);
            partNum = (short)partNumRef.Value;
            errorNum.Value = (short)errorRef.Value;
            isAnyTag = (boolean)isAnyTagRef.Value;
        }
        if (errorNum.Value == 0) {
            // Taken from fWdStart, which GetEntireTagDetails leaves on the first character of the
            // details; the helpers add 1-based detail offsets to it.
            VarParameter detailsRef = new VarParameter<>(tagDetails);
            GetTagWord$GetEntireTagDetails(detailsRef);
            short refWdStart = fWdStart;
            String tagDetails1 = (String)detailsRef.Value;
            // The ANY label tries every part against the same details; otherwise only the matched
            // part is built.
            if (isAnyTag) {
                VarParameter tagWdRef = new VarParameter<>(tagWd.Value);
                VarParameter detailsRef2 = new VarParameter<>(tagDetails1);
                VarParameter tagPartRef = new VarParameter<>(tagPart);
                VarParameter errorRef = new VarParameter<>(errorNum.Value);
                this.GetTagWord$CheckAllTags(refWdStart, tagWdRef, detailsRef2, tagPartRef, (VarParameter<Short>) errorRef);
                tagWd.Value = (String)tagWdRef.Value;
                tagPart = (String)tagPartRef.Value;
                errorNum.Value = (short)errorRef.Value;
            } else {
                VarParameter tagWdRef = new VarParameter<>(tagWd.Value);
                VarParameter tagPartRef = new VarParameter<>(tagPart);
                VarParameter detailsRef2 = new VarParameter<>(tagDetails1);
                VarParameter errorRef = new VarParameter<>(errorNum.Value);
                this.GetTagWord$GetTagCode(refWdStart, partNum, tagWdRef, (VarParameter<String>) tagPartRef, (VarParameter<String>) detailsRef2, (VarParameter<Short>) errorRef);
                tagWd.Value = (String)tagWdRef.Value;
                tagPart = (String)tagPartRef.Value;
                errorNum.Value = (short)errorRef.Value;
            }
        }
        if (errorNum.Value > 0) {
            sError.Value = tagPart;
        }
    }

    /**
     * Advances fCPos over spaces (code 32) only. It stops on the first other character, on ']'
     * (code 93), or at fParseLen; the last two cases set atEnd.
     */
    void GetTagWord$SkipInitialBlanks(@ValueTypeParameter VarParameter<Boolean> atEnd) {
        boolean done = false;
        do {
            atEnd.Value = fCPos >= fParseLen;
            if (!atEnd.Value) {
                atEnd.Value = (fParseH.CharAtIndex(fCPos) & 255) == 93;
            }
            if (!atEnd.Value) {
                done = (fParseH.CharAtIndex(fCPos) & 255) != 32;
                if (!done)
                    fCPos++;
            }
        } while (!(done || atEnd.Value));
    }

    /**
     * Reads one word from fCPos up to, but not including, the next space, ']' or fParseLen, and
     * leaves fCPos on the terminator. fWdStart is set first, so a failed lookup of this word is
     * reported at its start. Example: with 'noun sg]' at the cursor the word is 'noun' and fCPos
     * stops on the blank.
     */
    void GetTagWord$GetNextPartOfSpeech(VarParameter<String> tagPartSpeech) {
        short startPos = (short)0,
              endPos = (short)0,
              len = (short)0;
        byte ch = (byte)0;
        boolean done = false;
        fWdStart = fCPos;
        startPos = fCPos;
        done = false;
        while (fCPos < fParseLen && !done) {
            ch = (byte)(fParseH.CharAtIndex(fCPos) & 255);
            done = (ch & 255) == 93
                    ? true
                    : (ch & 255) == 32;
            if (!done)
                fCPos++;
        }
        endPos = fCPos;
        len = (short)(endPos - startPos);
        if (len > 0) {
            tagPartSpeech.Value = fParseH.CharArrayToString(startPos, len);
        } else {
            tagPartSpeech.Value = "";
        }
    }

    /**
     * Skips blanks, then reads everything up to ']' as one string, leaving fCPos on the ']' and
     * fWdStart on the first detail character, which GetTagWord copies to refWdStart. Both loops
     * stop at fParseLen - 1, one short of the part-word limit, so the character at that last
     * position is never read here.
     */
    void GetTagWord$GetEntireTagDetails(VarParameter<String> tagDetails) {
        short startPos = (short)0,
              endPos = (short)0,
              len = (short)0;
        boolean done = false;
        while (fCPos < fParseLen - 1 ? (fParseH.CharAtIndex(fCPos) & 255) == 32 : false) {
            fCPos++;
        }
        fWdStart = fCPos;
        startPos = fCPos;
        done = false;
        while (fCPos < fParseLen - 1 ? !done : false) {
            done = (fParseH.CharAtIndex(fCPos) & 255) == 93;
            if (!done)
                fCPos++;
        }
        endPos = fCPos;
        len = (short)(endPos - startPos);
        if (len > 0) {
            tagDetails.Value = fParseH.CharArrayToString(startPos, len);
        } else {
            tagDetails.Value = "";
        }
    }

    /**
     * Moves the 1-based index iChar over blanks in tagDetails and sets atEnd once iChar passes the
     * length. Example: in '  ab' starting at 1 it stops at 3, and in '   ' it stops at 4 with
     * atEnd true.
     */
    static void GetTagWord$SkipStringBlanks(VarParameter<String> tagDetails, @ValueTypeParameter VarParameter<Short> iChar, @ValueTypeParameter VarParameter<Boolean> atEnd) {
        short sLen = (short)0;
        boolean done = false;
        sLen = (short)tagDetails.Value.length();
        do {
            atEnd.Value = iChar.Value > sLen;
            if (!atEnd.Value) {
                done = RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagDetails.Value.charAt(iChar.Value - 1)), ' ');
                if (!done)
                    iChar.Value++;
            }
        } while (!(done || atEnd.Value));
    }

    /**
     * Handles what follows one item: closing brackets, then an optional comma. Each ')' closes one
     * open group, decrements nestLevel and sets isFirstItem again, so the next item starts a fresh
     * type lookup; a ')' with no open group stops the loop and is left in place. A comma is valid
     * only inside a group (51 at top level) and must not be directly followed by ')' (51). An open
     * group followed by neither a comma nor a ')' gives 52.
     */
    void GetTagWord$CheckRepeatEnding(short refWdStart, VarParameter<String> tagDetails, @ValueTypeParameter VarParameter<Short> iChar, @ValueTypeParameter VarParameter<Short> nestLevel, @ValueTypeParameter VarParameter<Short> errorNum, @ValueTypeParameter VarParameter<Boolean> isFirstItem, @ValueTypeParameter VarParameter<Boolean> atEnd) {
        boolean done = false,
                hasComma = false;
        VarParameter detailsRef = new VarParameter<>(tagDetails.Value);
        VarParameter iCharRef = new VarParameter<>(iChar.Value);
        VarParameter atEndRef = new VarParameter<>(atEnd.Value);
        GetTagWord$SkipStringBlanks(detailsRef, iCharRef, atEndRef);
        tagDetails.Value = (String)detailsRef.Value;
        iChar.Value = (short)iCharRef.Value;
        atEnd.Value = (boolean)atEndRef.Value;
        do {
            done = atEnd.Value;
            if (!done)
                done = RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagDetails.Value.charAt(iChar.Value - 1)), ')')
                        || nestLevel.Value <= 0;
            if (!done) {
                nestLevel.Value--;
                iChar.Value++;
                VarParameter detailsRef3 = new VarParameter<>(tagDetails.Value);
                VarParameter iCharRef3 = new VarParameter<>(iChar.Value);
                VarParameter atEndRef3 = new VarParameter<>(atEnd.Value);
                GetTagWord$SkipStringBlanks(detailsRef3, iCharRef3, atEndRef3);
                tagDetails.Value = (String)detailsRef3.Value;
                iChar.Value = (short)iCharRef3.Value;
                atEnd.Value = (boolean)atEndRef3.Value;
                isFirstItem.Value = true;
            }
        } while (!done);
        hasComma = !atEnd.Value;
        if (hasComma)
            hasComma = RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagDetails.Value.charAt(iChar.Value - 1)), ',');
        if (hasComma) {
            // The 1-based detail index is converted to a buffer position as refWdStart + (iChar -
            // 1). Example: refWdStart 20 and a comma at iChar 5 give 24.
            fWdStart = (short)(refWdStart + (iChar.Value - 1));
            iChar.Value++;
            if (nestLevel.Value == 0) {
                errorNum.Value = (short)51;
            } else {
                VarParameter detailsRef2 = new VarParameter<>(tagDetails.Value);
                VarParameter iCharRef2 = new VarParameter<>(iChar.Value);
                VarParameter atEndRef2 = new VarParameter<>(atEnd.Value);
                GetTagWord$SkipStringBlanks(detailsRef2, iCharRef2, atEndRef2);
                tagDetails.Value = (String)detailsRef2.Value;
                iChar.Value = (short)iCharRef2.Value;
                atEnd.Value = (boolean)atEndRef2.Value;
                if (!atEnd.Value)
                    if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagDetails.Value.charAt(iChar.Value - 1)), ')')) {
                        errorNum.Value = (short)51;
                        // iChar is on the ')' here, so this points one position before it.
                        fWdStart = (short)(refWdStart + iChar.Value - 2);
                    }
            }
        } else {
            if (nestLevel.Value > 0) {
                fWdStart = (short)(refWdStart + (iChar.Value - 1));
                errorNum.Value = (short)52;
            }
        }
    }

    /**
     * Reads one item word that starts at iChar and ends before the next blank, ',' or ')', or at
     * the end of the details. iChar is left on that terminator, or one past the end. The first
     * character is taken without a test, because iChar is incremented before each test. Example:
     * in 'ab,c' from 1 the word is 'ab' and iChar stops on the comma at 3; in 'abc' the loop ends
     * at 3, and the extra increment makes the length 3.
     */
    void GetTagWord$GetNextTag(short refWdStart, VarParameter<String> tagDetails, @ValueTypeParameter VarParameter<Short> iChar, VarParameter<String> sTag) {
        short startPos = (short)0,
              endPos = (short)0,
              sLen = (short)0;
        boolean done = false;
        fWdStart = (short)(iChar.Value - 1 + (int) refWdStart);
        startPos = iChar.Value;
        sLen = (short)tagDetails.Value.length();
        done = false;
        while (iChar.Value < sLen && !done) {
            iChar.Value++;
            switch (tagDetails.Value.charAt(iChar.Value - 1)) {
                case ' ':
                case ',':
                case ')':
                    done = true;
                    break;
            }
        }
        if (!done)
            iChar.Value++;
        endPos = iChar.Value;
        sTag.Value = zenroVio.__Global.COPY(tagDetails.Value, startPos, endPos - startPos);
    }

    /**
     * Finds which type of part partNum the item sTag belongs to by trying each type list in turn.
     * For type iType, the type name is read from list fBaseResID + partNum*10, mapped to a
     * tag-list resource by GreekResIDFound or HebrewResIDFound, loaded into fTagList, and searched
     * with FindATag. The first matching type fixes tagType, tagNum, fSaveResID and the matched
     * word. A later type matching a different word gives 48, a 49 from one type is reset so the
     * search continues, and no match at all gives 49.
     */
    void GetTagWord$ParseIndTag(VarParameter<String> sTag, short partNum, short nTypes, @ValueTypeParameter VarParameter<Short> tagNum, @ValueTypeParameter VarParameter<Short> tagType, @ValueTypeParameter VarParameter<Short> errorNum) {
        short iType = (short)0,
              classResID = (short)0,
              nClass = (short)0,
              nItems = (short)0,
              resTypeID = (short)0,
              resID = (short)0,
              tagResId = (short)0,
              saveTagNum = (short)0;
        String sTagValue = null,
               sType = null,
               theTag = null;
        boolean hasError = false,
                isAnyTag = false;
        // The class list counted here is 5200 or 6200, kept separate from fBaseResID, and is
        // handed to the resource lookups as classResID and nClass.
        if (fIsGreek) {
            classResID = 5200;
        } else {
            classResID = 6200;
        }
        fNTagOffset = 0;
        VarParameter classRef = new VarParameter<>(nClass);
        lanroRo.__Global.GetNumStringItems(classResID, classRef);
        nClass = (short)classRef.Value;
        // Example: with base 6000 and partNum 3, the type names come from list 6030.
        resTypeID = (short)(fBaseResID + partNum * 10);
        iType = 0;
        boolean tagFound = false;
        String saveTheTag = "";
        // The loop keeps going after a match so that the same abbreviation in a later type is
        // detected; it ends early only on an error that was not reset.
        while (iType < nTypes && errorNum.Value == 0) {
            iType++;
            sType = lanroRo.__Global.GetResourceString(resTypeID, iType);
            if (fIsGreek) {
                VarParameter sTypeRef = new VarParameter<>(sType);
                Short resIdBox = (short)resID;
                VarParameter resIdRef = new VarParameter<>(resIdBox);
                boolean found = elvoMex.__Global.GreekResIDFound((short)partNum, (short)classResID, (short)nClass, (VarParameter<String>)sTypeRef, (VarParameter<Short>)resIdRef);
                sType = (String)sTypeRef.Value;
                resID = (short)resIdRef.Value;
                hasError = !found;
            } else {
                boolean fIsUgaritic = this.fIsUgaritic;
                VarParameter sTypeRef = new VarParameter<>(sType);
                Short resIdBox = (short)resID;
                VarParameter resIdRef = new VarParameter<>(resIdBox);
                boolean found = elvoMex.__Global.HebrewResIDFound(
                    (short)partNum, 
                    (short)classResID, 
                    (short)nClass, 
                    fIsUgaritic, 
                    false, 
                    false, 
                    (VarParameter<String>)sTypeRef, 
                    (VarParameter<Short>)resIdRef
                );
                sType = (String)sTypeRef.Value;
                resID = (short)resIdRef.Value;
                hasError = !found;
            }
            tagResId = (short)resID;
            TStrArray fTagList = this.fTagList;
            Short nItemsBox = (short)nItems;
            VarParameter nItemsRef = new VarParameter<>(nItemsBox);
            Boolean hasErrorBox = hasError;
            VarParameter hasErrorRef = new VarParameter<>(hasErrorBox);
            this.FillSArray(
                tagResId, 
                fTagList, 
                (VarParameter<Short>)nItemsRef, 
                (VarParameter<Boolean>)hasErrorRef
            );
            nItems = (short)nItemsRef.Value;
            hasError = (Boolean)hasErrorRef.Value;
            this.fNTag = (short)nItems;
            sTagValue = sTag.Value;
            TStrArray fTagList1 = this.fTagList;
            short tagListCount = (short)this.fNTag;
            Short tagNumBox = (short)tagNum.Value;
            VarParameter tagNumRef = new VarParameter<>(tagNumBox);
            Short errorBox = (short)errorNum.Value;
            VarParameter errorRef = new VarParameter<>(errorBox);
            VarParameter theTagRef = new VarParameter<>(theTag);
            Boolean isAnyTagBox = isAnyTag;
            VarParameter isAnyTagRef = new VarParameter<>(isAnyTagBox);
            this.FindATag(
                sTagValue, 
                fTagList1, 
                tagListCount, 
                (VarParameter<Short>)tagNumRef, 
                (VarParameter<Short>)errorRef, 
                false, 
                (VarParameter<String>)theTagRef, 
                (VarParameter<Boolean>)isAnyTagRef
            );
            tagNum.Value = (short)tagNumRef.Value;
            errorNum.Value = (short)errorRef.Value;
            theTag = (String)theTagRef.Value;
            isAnyTag = (Boolean)isAnyTagRef.Value;
            // For non-Greek type 2, a miss is retried with the fifth argument of HebrewResIDFound
            // set to true; if that also misses, it is retried once more with the sixth argument
            // set instead. Each retry reloads fTagList and searches again.
            if (errorNum.Value == 49 && !fIsGreek) {
                if (iType == 2) {
                    boolean fIsUgaritic = this.fIsUgaritic;
                    VarParameter sTypeRef2 = new VarParameter<>(sType);
                    Short resIdBox2 = (short)resID;
                    VarParameter resIdRef2 = new VarParameter<>(resIdBox2);
                    boolean found = elvoMex.__Global.HebrewResIDFound(
                        (short)partNum, 
                        (short)classResID, 
                        (short)nClass, 
                        fIsUgaritic, 
                        true, 
                        false, 
                        (VarParameter<String>)sTypeRef2, 
                        (VarParameter<Short>)resIdRef2
                    );
                    String sType1 = (String)sTypeRef2.Value;
                    resID = (short)resIdRef2.Value;
                    boolean hasError1 = !found;
                    TStrArray fTagList2 = this.fTagList;
                    Short nItemsBox2 = (short)nItems;
                    VarParameter nItemsRef2 = new VarParameter<>(nItemsBox2);
                    Boolean hasErrorBox2 = hasError1;
                    VarParameter hasErrorRef2 = new VarParameter<>(hasErrorBox2);
                    this.FillSArray(
                        (short)resID, 
                        (TStrArray)fTagList2, 
                        (VarParameter<Short>)nItemsRef2, 
                        (VarParameter<Boolean>)hasErrorRef2
                    );
                    nItems = (short)nItemsRef2.Value;
                    hasError1 = (Boolean)hasErrorRef2.Value;
                    this.fNTag = (short)nItems;
                    String sTagValue2 = sTag.Value;
                    TStrArray fTagList3 = this.fTagList;
                    short tagListCount2 = (short)this.fNTag;
                    Short tagNumBox2 = (short)tagNum.Value;
                    VarParameter tagNumRef2 = new VarParameter<>(tagNumBox2);
                    Short errorBox2 = (short)errorNum.Value;
                    VarParameter errorRef2 = new VarParameter<>(errorBox2);
                    VarParameter theTagRef2 = new VarParameter<>(theTag);
                    Boolean isAnyTagBox2 = isAnyTag;
                    VarParameter isAnyTagRef2 = new VarParameter<>(isAnyTagBox2);
                    this.FindATag(
                        sTagValue2, 
                        fTagList3, 
                        tagListCount2, 
                        (VarParameter<Short>)tagNumRef2, 
                        (VarParameter<Short>)errorRef2, 
                        false, 
                        (VarParameter<String>)theTagRef2, 
                        (VarParameter<Boolean>)isAnyTagRef2
                    );
                    tagNum.Value = (short)tagNumRef2.Value;
                    errorNum.Value = (short)errorRef2.Value;
                    theTag = (String)theTagRef2.Value;
                    isAnyTag = (Boolean)isAnyTagRef2.Value;
                    if (errorNum.Value == 49) {
                        boolean fIsUgaritic1 = this.fIsUgaritic;
                        VarParameter sTypeRef3 = new VarParameter<>(sType1);
                        Short resIdBox3 = (short)resID;
                        VarParameter resIdRef3 = new VarParameter<>(resIdBox3);
                        boolean found1 = elvoMex.__Global.HebrewResIDFound(
                            (short)partNum, 
                            (short)classResID, 
                            (short)nClass, 
                            fIsUgaritic1, 
                            false, 
                            true, 
                            (VarParameter<String>)sTypeRef3, 
                            (VarParameter<Short>)resIdRef3
                        );
                        resID = (short)resIdRef3.Value;
                        boolean hasError2 = !found1;
                        TStrArray fTagList4 = this.fTagList;
                        Short nItemsBox3 = (short)nItems;
                        VarParameter nItemsRef3 = new VarParameter<>(nItemsBox3);
                        Boolean hasErrorBox3 = hasError2;
                        VarParameter hasErrorRef3 = new VarParameter<>(hasErrorBox3);
                        this.FillSArray(
                            (short)resID, 
                            (TStrArray)fTagList4, 
                            (VarParameter<Short>)nItemsRef3, 
                            (VarParameter<Boolean>)hasErrorRef3
                        );
                        nItems = (short)nItemsRef3.Value;
                        hasError2 = (Boolean)hasErrorRef3.Value;
                        this.fNTag = (short)nItems;
                        String sTagValue3 = sTag.Value;
                        TStrArray fTagList5 = this.fTagList;
                        short tagListCount3 = (short)this.fNTag;
                        Short tagNumBox3 = (short)tagNum.Value;
                        VarParameter tagNumRef3 = new VarParameter<>(tagNumBox3);
                        Short errorBox3 = (short)errorNum.Value;
                        VarParameter errorRef3 = new VarParameter<>(errorBox3);
                        VarParameter theTagRef3 = new VarParameter<>(theTag);
                        Boolean isAnyTagBox3 = isAnyTag;
                        VarParameter isAnyTagRef3 = new VarParameter<>(isAnyTagBox3);
                        this.FindATag(
                            sTagValue3, 
                            fTagList5, 
                            tagListCount3, 
                            (VarParameter<Short>)tagNumRef3, 
                            (VarParameter<Short>)errorRef3, 
                            false, 
                            (VarParameter<String>)theTagRef3, 
                            (VarParameter<Boolean>)isAnyTagRef3
                        );
                        tagNum.Value = (short)tagNumRef3.Value;
                        errorNum.Value = (short)errorRef3.Value;
                        theTag = (String)theTagRef3.Value;
                        isAnyTag = (Boolean)isAnyTagRef3.Value;
                    }
                }
            }
            // A match in two types is accepted only when both are the same word. tagNum is saved
            // here because later iterations overwrite it.
            if (errorNum.Value == 0) {
                if (tagFound) {
                    if (!RemObjects.Elements.System.__Global.op_Equality(saveTheTag, theTag)) {
                        errorNum.Value = (short)48;
                    }
                } else {
                    tagFound = true;
                    tagType.Value = (short)iType;
                    saveTagNum = (short)tagNum.Value;
                    fSaveResID = (short)resID;
                    saveTheTag = theTag;
                }
            } else if (errorNum.Value == 49) {
                errorNum.Value = (short)0;
            }
            // The offset grows only before the first match. Example: type 1 with 3 names misses
            // and type 2 matches at item 2, so fNTagOffset is 3 and the code character is taken
            // from position 3 + 2 = 5.
            if (!tagFound)
                fNTagOffset += (short)nItems;
        }
        // fLastResID records which list fTagList now holds, which can be a later type's list
        // rather than the matching one.
        fLastResID = (short)resID;
        if (tagFound) {
            tagNum.Value = (short)saveTagNum;
            // For non-Greek parts the returned type is shifted down: part 6 from type 2 on, part 7
            // only for type 7. Example: part 6 type 3 is returned as 2.
            if (!fIsGreek)
                switch (partNum) {
                    case 7:
                        if (tagType.Value == 7) {
                            tagType.Value--;
                        }
                        break;
                    case 6:
                        if (tagType.Value > 1) {
                            tagType.Value--;
                        }
                        break;
                }
        } else if (errorNum.Value == 0)
            errorNum.Value = (short)49;
    }

    /**
     * Writes the code character theTag into slot tagType of tagWd. An existing group receives the
     * new character before its ')'. An open '?' or '*' slot receives the character itself, or a
     * '(-X)' group when isNeg. A slot that already holds a letter is turned into a group of both
     * letters, so 'M' plus 'F' becomes '?(MF)'.
     */
    void GetTagWord$InserttheTag(VarParameter<String> tagWd, short partNum, short tagType, char theTag, boolean isNeg) {
        short tagPos = (short)0;
        boolean fixPronomSuffix = false;
        String sTag = Character.toString(theTag);
        // For non-Greek part 6, type 1 and character 'P', the string '123' is written instead,
        // unless fVersionAbbr starts with the string tested below. CheckHebrewSuffixTag later
        // collapses that group when a 1, 2 or 3 arrives for the same slot.
        fixPronomSuffix = partNum == 6
                ? !fIsGreek : false;
        if (fixPronomSuffix) {
            fixPronomSuffix = tagType != 1
                    ? false : RemObjects.Elements.System.__Global.op_Equality(Character.toString(theTag), 'P');
        }
        if (fixPronomSuffix) {
            if (fTheVersion.fVersionAbbr.length() >= "ETCBC".length()) {
                fixPronomSuffix = !RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(fTheVersion.fVersionAbbr, 1, "ETCBC".length()), "ETCBC");
            }
            if (fixPronomSuffix) {
                sTag = "123";
            }
        }
        VarParameter tagRef = new VarParameter<>(tagWd.Value);
        short tagPosResult = TagTypeToTagPos(tagRef, (short)tagType);
        tagWd.Value = (String)tagRef.Value;
        tagPos = tagPosResult;
        // The slot has a group when the next position is '(' and the slot is not the last
        // character. The loop walks to the group's ')' and INSERT places sTag at that position.
        // Example: '?(AB)' with 'C' becomes '?(ABC)'.
        if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(tagWd.Value, tagPos + 1)), '(')
             && tagPos < tagWd.Value.length()) {
            do {
                tagPos++;
            } while (!RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos - 1)), ')'));
            VarParameter insertRef = new VarParameter<>(tagWd.Value);
            zenroVio.__Global.INSERT(sTag, insertRef, (short)tagPos);
            tagWd.Value = (String)insertRef.Value;
        } else {
            char ch = lanroRo.__Global.StrChar(tagWd.Value, tagPos);
            if (ch == '?' || ch == '*') {
                if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(tagWd.Value, tagPos)), '*')) {
                    // A '*' slot is first turned into '?' (byte 63) at 0-based index tagPos - 1.
                    tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, tagPos - 1, (byte)63);
                }
                if (isNeg) {
                    String insertStr = zenroVio.__Global.CONCAT(new String[]{"(-", sTag, ")"});
                    VarParameter insertRef = new VarParameter<>(tagWd.Value);
                    zenroVio.__Global.INSERT(insertStr, insertRef, (short)(tagPos + 1));
                    tagWd.Value = (String)insertRef.Value;
                } else {
                    // A one-character tag replaces the slot character. The three-character '123'
                    // is added as '(123)' at position 3, right after slot 1, which is the only
                    // slot that can receive it.
                    if (sTag.length() == 1) tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, tagPos - 1, (byte)theTag);
                    else {
                        String insertStr = zenroVio.__Global.CONCAT(new String[]{"(", sTag, ")"});
                        VarParameter insertRef = new VarParameter<>(tagWd.Value);
                        zenroVio.__Global.INSERT(insertStr, insertRef, (short)3);
                        tagWd.Value = (String)insertRef.Value;
                    }
                }
            } else {
                // The slot already holds a letter: 'X)' is inserted after it and '?(' before it.
                // This order keeps tagPos on the letter for the first insert.
                String insertStr = zenroVio.__Global.CONCAT(new String[]{sTag, ")"});
                VarParameter insertRef = new VarParameter<>(tagWd.Value);
                zenroVio.__Global.INSERT(insertStr, insertRef, (short)(tagPos + 1));
                tagWd.Value = (String)insertRef.Value;
                VarParameter insertRef2 = new VarParameter<>(tagWd.Value);
                zenroVio.__Global.INSERT("?(", insertRef2, (short)tagPos);
                tagWd.Value = (String)insertRef2.Value;
            }
        }
    }

    /**
     * Resolves a clash in a Greek part 10 slot, and only for the character 'F'. The slot must
     * allow 'R', either by holding it or by listing it in its group, with a '-' group inverting
     * the test. In that case notUnique is cleared and tagType becomes 2, so the 'F' goes to slot 2
     * instead. Any other character, or a slot without 'R', leaves the clash in place.
     */
    static void GetTagWord$FixGreekPronounTag(VarParameter<String> tagWd, short tagPos, char theChar, @ValueTypeParameter VarParameter<Short> tagType, @ValueTypeParameter VarParameter<Boolean> notUnique) {
        notUnique.Value = RemObjects.Elements.System.__Global.op_Inequality(Character.toString(theChar), 'F');
        if (!notUnique.Value) {
            boolean hasRelative = RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos - 1)), 'R');
            boolean isQuestion = RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos - 1)), '?');
            if (isQuestion) {
                boolean isNeg = false;
                if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos)), '(')) {
                    do {
                        tagPos++;
                        if (!isNeg)
                            isNeg = RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos - 1)), '-');
                        if (!hasRelative)
                            hasRelative = RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos - 1)), 'R');
                    } while (!RemObjects.Elements.System.__Global.op_Equality(Character.toString(tagWd.Value.charAt(tagPos - 1)), ')'));
                }
                if (isNeg) {
                    hasRelative = !hasRelative;
                }
            }
            notUnique.Value = hasRelative ? false : true;
            if (hasRelative) {
                tagType.Value = (short) 2;
            }
        }
    }

    /**
     * Resolves a clash in slot 1 (position 2) of a non-Greek part 6 code. A '1', '2' or '3'
     * arriving when positions 4 to 6 read '123' replaces the '(123)' group written by
     * InserttheTag: five characters from position 3 are deleted and position 2 becomes the digit,
     * so 'X?(123)' becomes 'X1'. A 'P' arriving when slot 1 is already set is dropped. In both
     * cases nothing more is inserted and no error is raised; otherwise the clash stands.
     */
    static void GetTagWord$CheckHebrewSuffixTag(VarParameter<String> tagWd, short tagPos, char theChar, @ValueTypeParameter VarParameter<Short> tagType, @ValueTypeParameter VarParameter<Boolean> notUnique, @ValueTypeParameter VarParameter<Boolean> doInsert) {
        boolean doIgnore = false;
        if (tagPos == 2) {
            switch (theChar) {
                case '1':
                case '2':
                case '3':
                    if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(tagWd.Value, 4, "123".length()), "123")) {
                        notUnique.Value = false;
                        doInsert.Value = false;
                        VarParameter tagWdRef = new VarParameter<>(tagWd.Value);
                        zenroVio.__Global.DELETE(tagWdRef, 3, "123".length() + 2);
                        tagWd.Value = (String)tagWdRef.Value;
                        tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, 1, (byte)theChar);
                    }
                    break;
                case 'P':
                    doIgnore = RemObjects.Elements.System.__Global.op_Inequality(Character.toString(lanroRo.__Global.StrChar(tagWd.Value, tagPos)), '?');
                    if (!doIgnore) {
                        doIgnore = RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(tagWd.Value, tagPos + 1)), '(');
                    }
                    break;
            }
        }
        if (doIgnore) {
            notUnique.Value = false;
            doInsert.Value = false;
        }
    }

    /**
     * True only for text that is neither Greek nor Ugaritic and whose fVersionAbbr contains the
     * string named in this method at any position.
     */
    boolean GetTagWord$TextIsETCBC() {
        boolean isETCBC = false;
        if (!fIsGreek)
            if (!fIsUgaritic)
                isETCBC = zenroVio.__Global.POS("ETCBC", fTheVersion.fVersionAbbr) > 0
                        ? true : false;
        return isETCBC;
    }

/**
 * Reads one item with GetNextTag and writes its code character into tagWd. The first item at top
 * level, or the first in a group, goes through ParseIndTag to find its type and index. Later items
 * of the same group are looked up only in that first item's list (fSaveResID), where a miss
 * becomes 50. The code character is taken from tagChars at fNTagOffset + tagNum.
 */
void GetTagWord$BuildTagDetails(short refWdStart, VarParameter<String> tagDetails, @ValueTypeParameter VarParameter<Short> iChar, VarParameter<String> tagWd, VarParameter<String> sTag, VarParameter<String> tagChars, short partNum, short nTypes, @ValueTypeParameter VarParameter<Short> nestLevel, @ValueTypeParameter VarParameter<Short> tagType, @ValueTypeParameter VarParameter<Short> errorNum, @ValueTypeParameter VarParameter<Boolean> isNeg, @ValueTypeParameter VarParameter<Boolean> isFirstItem) {
    short tagPos = (short)0,
          tagNum = (short)0,
          nItems = (short)0;
    char theChar = '\0',
         testChar = '\0';
    boolean notUnique = false;
    String theTag = null;
    boolean doInsert = true,
            isAnyTag = false;
    VarParameter detailsRef = new VarParameter<>(tagDetails.Value);
    VarParameter iCharRef = new VarParameter<>(iChar.Value);
    VarParameter sTagRef = new VarParameter<>(sTag.Value);
    GetTagWord$GetNextTag(refWdStart, detailsRef, iCharRef, sTagRef);
    tagDetails.Value = (String)detailsRef.Value;
    iChar.Value = (short)iCharRef.Value;
    sTag.Value = (String)sTagRef.Value;
    
    if (isFirstItem.Value) {
        VarParameter sTagRef3 = new VarParameter<>(sTag.Value);
        VarParameter tagNumRef = new VarParameter<>(tagNum);
        VarParameter tagTypeRef = new VarParameter<>(tagType.Value);
        VarParameter errorRef = new VarParameter<>(errorNum.Value);
        GetTagWord$ParseIndTag(
            sTagRef3, 
            partNum, 
            nTypes, 
            (VarParameter<Short>)tagNumRef, 
            (VarParameter<Short>)tagTypeRef, 
            (VarParameter<Short>)errorRef
        );
        sTag.Value = (String)sTagRef3.Value;
        tagNum = (short)tagNumRef.Value;
        tagType.Value = (short)tagTypeRef.Value;
        errorNum.Value = (short)errorRef.Value;
        
        // Inside a group the following items reuse this lookup; CheckRepeatEnding sets isFirstItem
        // again when the group closes.
        if (nestLevel.Value > 0) {
            isFirstItem.Value = false;
        }
        if (errorNum.Value == 0) {
            VarParameter tagWdRef = new VarParameter<>(tagWd.Value);
            short tagTypePos = TagTypeToTagPos(tagWdRef, (short) tagType.Value);
            tagWd.Value = (String)tagWdRef.Value;
            tagPos = (short)tagTypePos;
            
            // Inserting before the last character pads with '?' until the code is longer than
            // tagPos, and the final character stays last. Example: 'X?*' with tagPos 4 becomes
            // 'X??*' and then 'X???*'.
            if (GetTagWord$TextIsETCBC()) {
                while (tagPos >= tagWd.Value.length()) {
                    VarParameter insertRef = new VarParameter<>(tagWd.Value);
                    zenroVio.__Global.INSERT('?', insertRef, (short) tagWd.Value.length());
                    tagWd.Value = (String)insertRef.Value;
                }
            }
            
            // For Greek part 1, a slot past the end is handled by turning a final '*' into '?' and
            // appending a new '*'.
            if (partNum == 1 && fIsGreek) {
                if (tagPos > tagWd.Value.length()) {
                    if (RemObjects.Elements.System.__Global.op_Equality(
                            Character.toString(tagWd.Value.charAt(tagWd.Value.length() - 1)), '*'
                        )) {
                        tagWd.Value = zenroVio.__Global.SetCharInString(
                            tagWd.Value, 
                            tagWd.Value.length() - 1, 
                            (byte)63
                        );
                    }
                    tagWd.Value = zenroVio.__Global.CONCAT(new String[]{tagWd.Value, "*"});
                }
            }
            theChar = lanroRo.__Global.StrChar(tagChars.Value, fNTagOffset + tagNum);
            testChar = lanroRo.__Global.StrChar(tagWd.Value, tagPos);
            
            // The slot is taken as occupied unless it is an open '?' or '*' with no group after
            // it; an occupied slot is a clash (notUnique).
            notUnique = !(testChar == '?' ? true : testChar == '*');
            if (!notUnique) {
                notUnique = RemObjects.Elements.System.__Global.op_Equality(
                    Character.toString(lanroRo.__Global.StrChar(tagWd.Value, tagPos + 1)), 
                    '('
                ) && tagPos < tagWd.Value.length();
            }
            
            // Only Greek part 10 and non-Greek part 6 have rules that can clear a clash, and
            // CheckHebrewSuffixTag can also rewrite tagWd and turn off the insert.
            if (notUnique) {
                if (fIsGreek) {
                    if (partNum == 10) {
                        VarParameter tagWdRef2 = new VarParameter<>(tagWd.Value);
                        VarParameter tagTypeRef2 = new VarParameter<>(tagType.Value);
                        VarParameter notUniqueRef = new VarParameter<>(notUnique);
                        GetTagWord$FixGreekPronounTag(
                            tagWdRef2, 
                            tagPos, 
                            theChar, 
                            (VarParameter<Short>)tagTypeRef2, 
                            (VarParameter<Boolean>)notUniqueRef
                        );
                        tagWd.Value = (String)tagWdRef2.Value;
                        tagType.Value = (short)tagTypeRef2.Value;
                        notUnique = (Boolean)notUniqueRef.Value;
                    }
                } else {
                    if (partNum == 6) {
                        VarParameter tagWdRef2 = new VarParameter<>(tagWd.Value);
                        VarParameter tagTypeRef2 = new VarParameter<>(tagType.Value);
                        VarParameter notUniqueRef = new VarParameter<>(notUnique);
                        VarParameter doInsertRef = new VarParameter<>(doInsert);
                        GetTagWord$CheckHebrewSuffixTag(
                            tagWdRef2, 
                            tagPos, 
                            theChar, 
                            (VarParameter<Short>)tagTypeRef2, 
                            (VarParameter<Boolean>)notUniqueRef, 
                            (VarParameter<Boolean>)doInsertRef
                        );
                        tagWd.Value = (String)tagWdRef2.Value;
                        tagType.Value = (short)tagTypeRef2.Value;
                        notUnique = (Boolean)notUniqueRef.Value;
                        doInsert = (Boolean)doInsertRef.Value;
                    }
                }
            }
            // An unresolved clash gives 49 when the slot character read as the NUL character, and
            // 54 otherwise.
            if (notUnique) {
                if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(testChar), '\0')) {
                    errorNum.Value = (short)49;
                } else {
                    errorNum.Value = (short)54;
                }
            }
        }
        // InserttheTag recomputes the slot from tagType, so a type moved by FixGreekPronounTag
        // takes effect here.
        if (doInsert && errorNum.Value == 0) {
            VarParameter tagWdRef3 = new VarParameter<>(tagWd.Value);
            GetTagWord$InserttheTag(tagWdRef3, partNum, (short)tagType.Value, theChar, (boolean)isNeg.Value);
            tagWd.Value = (String)tagWdRef3.Value;
        }
        // Part 1 codes are made to end in '*' after each first item, even when the slot lay inside
        // the code.
        if (partNum == 1) {
            if (RemObjects.Elements.System.__Global.op_Inequality(
                    Character.toString(tagWd.Value.charAt(tagWd.Value.length() - 1)), '*'
                )) {
                tagWd.Value = zenroVio.__Global.CONCAT(new String[]{tagWd.Value, "*"});
            }
        }
    } else {
        // The list is reloaded only when another list was loaded after the group's first item, for
        // example when ParseIndTag went on through later types after its match.
        if (fSaveResID != fLastResID) {
            boolean hasError = false;
            nItems = (short) 0;
            TStrArray fTagList = this.fTagList;
            VarParameter nItemsRef = new VarParameter<>(nItems);
            VarParameter hasErrorRef = new VarParameter<>(hasError);
            this.FillSArray(
                fSaveResID, 
                fTagList, 
                (VarParameter<Short>)nItemsRef, 
                (VarParameter<Boolean>)hasErrorRef
            );
            nItems = (short)nItemsRef.Value;
            hasError = (Boolean)hasErrorRef.Value;
            this.fNTag = (short)nItems;
            fLastResID = (short)fSaveResID;
        }
        String sTagCopy = sTag.Value;
        TStrArray fTagList = this.fTagList;
        short tagListCount = fNTag;
        VarParameter tagNumRef = new VarParameter<>(tagNum);
        VarParameter errorRef = new VarParameter<>(errorNum.Value);
        VarParameter theTagRef = new VarParameter<>(theTag);
        VarParameter isAnyTagRef = new VarParameter<>(isAnyTag);
        FindATag(
            sTagCopy, 
            fTagList, 
            tagListCount, 
            (VarParameter<Short>)tagNumRef, 
            (VarParameter<Short>)errorRef, 
            false, 
            (VarParameter<String>)theTagRef, 
            (VarParameter<Boolean>)isAnyTagRef
        );
        tagNum = (short)tagNumRef.Value;
        errorNum.Value = (short)errorRef.Value;
        theTag = (String)theTagRef.Value;
        isAnyTag = (Boolean)isAnyTagRef.Value;
        // Inside a group, a word missing from the first item's list becomes 50 instead of 49, so
        // CheckAllTags does not treat it as 'part does not apply'.
        if (errorNum.Value == 49)
            errorNum.Value = (short) 50;
        if (errorNum.Value == 0) {
            // fNTagOffset still holds the value from the group's first item, so the index lands in
            // that type's block of tagChars.
            theChar = lanroRo.__Global.StrChar(tagChars.Value, fNTagOffset + tagNum);
            VarParameter tagWdRef4 = new VarParameter<>(tagWd.Value);
            GetTagWord$InserttheTag(
                tagWdRef4, 
                partNum, 
                (short)tagType.Value, 
                theChar, 
                false
            );
            tagWd.Value = (String)tagWdRef4.Value;
        }
    }
}

	/**
	 * Walks the detail text one item per loop pass, with iChar as a 1-based index and nestLevel
	 * counting open groups. Each pass skips blanks and takes a '-' prefix, which is allowed only
	 * outside a group (56 otherwise). It then opens groups on '(' (more than one level gives 47)
	 * and rejects a ',' or a '-' where an item should start (51, 56). Finally it builds the item
	 * and handles what ends it. The loop stops at the end of the text or at the first error, and a
	 * group still open then gives 53.
	 */
	void GetTagWord$CheckTagDetails(short refWdStart, VarParameter<String> tagWd, VarParameter<String> tagPart, VarParameter<String> tagDetails, short partNum, short nTypes, short tagCodeResID, @ValueTypeParameter VarParameter<Short> errorNum) {
		short iChar = (short)0,
				nestLevel = (short)0,
				tagType = (short)0;
		String tagChars = null;
		boolean atEnd = false,
				isNeg = false,
				isFirstItem = false;
		// Item partNum + 1 of the code resource holds this part's code characters; item 1 holds
		// the part letters that GetTagCode reads.
		tagChars = lanroRo.__Global.GetResourceString(tagCodeResID, (short)(partNum + 1));
		isFirstItem = true;
		nestLevel = (short)0;
		iChar = 1;
		tagType = 0;
		do {
			VarParameter detailsRef = new VarParameter<>(tagDetails.Value);
			VarParameter iCharRef = new VarParameter<>(iChar);
			VarParameter atEndRef = new VarParameter<>(atEnd);
			GetTagWord$SkipStringBlanks(detailsRef, iCharRef, atEndRef);
			tagDetails.Value = (String)detailsRef.Value;
			iChar = (short)iCharRef.Value;
			atEnd = (Boolean)atEndRef.Value;
			// The '-' test comes before the bracket loop, so '-(' negates a whole group, while
			// '(-' inside a group is rejected further down.
			isNeg = RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(tagDetails.Value, iChar)), '-');
			if (isNeg)
				isNeg = !atEnd;
			if (isNeg) {
				// The negation sign itself is recorded as the error position, so a 56 for a nested
				// '-' points at it.
				fWdStart = (short)(iChar - 1 + refWdStart);
				iChar++;
				if (nestLevel == 0) {
					VarParameter refDetails = new VarParameter<>(tagDetails.Value);
					VarParameter refChar = new VarParameter<>(iChar);
					VarParameter refEnd = new VarParameter<>(atEnd);
					GetTagWord$SkipStringBlanks(refDetails, refChar, refEnd);
					tagDetails.Value = (String)refDetails.Value;
					iChar = (short)refChar.Value;
					atEnd = (Boolean)refEnd.Value;
				} else {
					errorNum.Value = (short)56;
				}
			}
			while (RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(tagDetails.Value, iChar)), '(') && !atEnd) {
				// Each '(' moves fWdStart onto itself, so an unclosed or too-deep group is
				// reported at the last bracket opened.
				fWdStart = (short)(iChar - 1 + refWdStart);
				nestLevel++;
				iChar++;
				VarParameter refDetails = new VarParameter<>(tagDetails.Value);
				VarParameter refChar = new VarParameter<>(iChar);
				VarParameter refEnd = new VarParameter<>(atEnd);
				GetTagWord$SkipStringBlanks(refDetails, refChar, refEnd);
				tagDetails.Value = (String)refDetails.Value;
				iChar = (short)refChar.Value;
				atEnd = (Boolean)refEnd.Value;
			}
			if (!atEnd) {
				if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(tagDetails.Value, iChar)), ',') && errorNum.Value == 0) {
					fWdStart = (short)(iChar - 1 + refWdStart);
					iChar++;
					errorNum.Value = (short)51;
				}
				if ((RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(tagDetails.Value, iChar)), '-') && errorNum.Value == 0) && nestLevel > 0) {
					fWdStart = (short)(iChar - 1 + refWdStart);
					iChar++;
					errorNum.Value = (short)56;
				}
			}
			if (errorNum.Value == 0 ? nestLevel > 1 : false)
				errorNum.Value = (short)47;
			// Example: '(a, b) c' takes three passes. 'a' opens the group and fixes the type; 'b'
			// after the comma is looked up in the same list; the ')' closes the group, so 'c'
			// starts a fresh lookup.
			if (errorNum.Value == 0 && !atEnd) {
				VarParameter refDetails = new VarParameter<>(tagDetails.Value);
				VarParameter refChar = new VarParameter<>(iChar);
				VarParameter refWd = new VarParameter<>(tagWd.Value);
				VarParameter refPart = new VarParameter<>(tagPart.Value);
				VarParameter refChars = new VarParameter<>(tagChars);
				VarParameter refNest = new VarParameter<>(nestLevel);
				VarParameter refType = new VarParameter<>(tagType);
				VarParameter refError = new VarParameter<>(errorNum.Value);
				VarParameter refNeg = new VarParameter<>(isNeg);
				VarParameter refFirst = new VarParameter<>(isFirstItem);
				GetTagWord$BuildTagDetails((short)refWdStart, refDetails, refChar, refWd, refPart, refChars, (short)partNum, (short)nTypes, refNest, refType, refError, refNeg, refFirst);
				tagDetails.Value = (String)refDetails.Value;
				iChar = (short)refChar.Value;
				tagWd.Value = (String)refWd.Value;
				tagPart.Value = (String)refPart.Value;
				tagChars = (String)refChars.Value;
				nestLevel = (short)refNest.Value;
				tagType = (short)refType.Value;
				errorNum.Value = (short)refError.Value;
				isFirstItem = (Boolean)refFirst.Value;
			}
			if (errorNum.Value == 0 && !atEnd) {
				VarParameter refDetails = new VarParameter<>(tagDetails.Value);
				VarParameter refChar = new VarParameter<>(iChar);
				VarParameter refNest = new VarParameter<>(nestLevel);
				VarParameter refError = new VarParameter<>(errorNum.Value);
				VarParameter refFirst = new VarParameter<>(isFirstItem);
				VarParameter refEnd = new VarParameter<>(atEnd);
				GetTagWord$CheckRepeatEnding((short)refWdStart, refDetails, refChar, refNest, refError, refFirst, refEnd);
				tagDetails.Value = (String)refDetails.Value;
				iChar = (short)refChar.Value;
				nestLevel = (short)refNest.Value;
				errorNum.Value = (short)refError.Value;
				isFirstItem = (Boolean)refFirst.Value;
				atEnd = (Boolean)refEnd.Value;
			}
		} while (!(atEnd || errorNum.Value > 0));
		if (errorNum.Value == 0 && nestLevel > 0) {
			fWdStart = (short)(iChar - 1 + refWdStart);
			errorNum.Value = (short)53;
		}
	}

	/**
	 * Builds the empty code for part partNum and fills it from the details. The skeleton is the
	 * part's letter from item 1 of resource fBaseResID + 10400, followed by one '?' per type; the
	 * type count comes from list fBaseResID + partNum*10 and is reduced for several non-Greek
	 * parts. The last slot of some parts is then marked '*' or removed. After CheckTagDetails
	 * succeeds, Greek part 11 goes through FixVerbTag and each non-Greek part through
	 * CheckHebrewTag.
	 */
	void GetTagWord$GetTagCode(short refWdStart, short partNum, VarParameter<String> tagWd, VarParameter<String> tagPart, VarParameter<String> tagDetails, @ValueTypeParameter VarParameter<Short> errorNum) {
		short nTypes = (short)0,
				tagCodeResID = (short)0;
		String sCodes = null;
		boolean isETCBC = false;
		tagCodeResID = (short)(fBaseResID + 10400);
		sCodes = lanroRo.__Global.GetResourceString(tagCodeResID, (short)1);
		short resID = (short)(fBaseResID + partNum * 10);
		Short nTypesBox = (short)nTypes;
		VarParameter nTypesRef = new VarParameter<>(nTypesBox);
		lanroRo.__Global.GetNumStringItems(resID, nTypesRef);
		nTypes = (short)nTypesRef.Value;
		isETCBC = GetTagWord$TextIsETCBC();
		// Non-Ugaritic parts 1, 2, 5, 6 and 7 lose one type, and part 4 keeps a single type unless
		// TextIsETCBC holds. Example: a part 5 list with 5 type names gives 4 slots.
		if (!fIsGreek) {
			switch (partNum) {
			case 1:
				if (!fIsUgaritic) {
					nTypes--;
				}
				break;
			case 2:
				if (!fIsUgaritic) {
					nTypes--;
				}
				break;
			case 4:
				if (!isETCBC) {
					nTypes = 1;
				}
				break;
			case 5:
				if (!fIsUgaritic) {
					nTypes--;
				}
				break;
			case 6:
				if (!fIsUgaritic) {
					nTypes--;
				}
				break;
			case 7:
				if (!fIsUgaritic) {
					nTypes--;
				}
				break;
			}
		}
		// COPY of the nine '?' characters yields nTypes of them, so a part with 3 types and letter
		// 'X' starts as 'X???'. With TextIsETCBC, part 4 starts as its letter followed by '?*'.
		if (isETCBC && partNum == 4)
			tagWd.Value = zenroVio.__Global.CONCAT(new String[]{Character.toString(sCodes.charAt(partNum - 1)), "?*"});
		else
			tagWd.Value = zenroVio.__Global.CONCAT(new String[]{Character.toString(sCodes.charAt(partNum - 1)), zenroVio.__Global.COPY("?????????", 1, nTypes)});
		// Non-Greek part 7 drops its last slot. Ugaritic part 6 drops one slot and marks the new
		// last slot '*' (byte 42) at 0-based index length - 1.
		if (partNum == 7 && !fIsGreek) {
			int loc = 1;
			VarParameter tagRef = new VarParameter<>(tagWd.Value);
			zenroVio.__Global.DELETE(tagRef, tagWd.Value.length(), loc);
			tagWd.Value = (String)tagRef.Value;
		}
		if (fIsUgaritic && partNum == 6) {
			int loc = 1;
			VarParameter tagRef = new VarParameter<>(tagWd.Value);
			zenroVio.__Global.DELETE(tagRef, tagWd.Value.length(), loc);
			tagWd.Value = (String)tagRef.Value;
			tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, tagWd.Value.length() - 1, (byte)42);
		}
		// For Greek codes, part 1 drops the last slot and marks the new last one '*', and parts 2
		// and 11 mark their last slot '*'. Part 7 drops its last two characters when fVersionAbbr
		// equals the string tested, and otherwise marks its last slot '*'.
		if (fIsGreek) {
			switch(partNum) {
			case 1:
				int loc = 1;
				VarParameter tagRef = new VarParameter<>(tagWd.Value);
				zenroVio.__Global.DELETE(tagRef, tagWd.Value.length(), loc);
				tagWd.Value = (String)tagRef.Value;
				tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, tagWd.Value.length() - 1, (byte)42);
				break;
			case 2:
				tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, tagWd.Value.length() - 1, (byte)42);
				break;
			case 7:
				if (RemObjects.Elements.System.__Global.op_Equality(fTheVersion.fVersionAbbr, "GNT")) {
					int loc2 = 2;
					VarParameter tagRef2 = new VarParameter<>(tagWd.Value);
					zenroVio.__Global.DELETE(tagRef2, tagWd.Value.length() - 1, loc2);
					tagWd.Value = (String)tagRef2.Value;
				}
				else {
					tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, tagWd.Value.length() - 1, (byte)42);
				}
				break;
			case 11:
				tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, tagWd.Value.length() - 1, (byte)42);
				break;
			}
		} else {
			// Non-Greek parts 1, 6 and 7 end in a '*' slot.
			switch (partNum) {
			case 1:
			case 6:
			case 7:
				tagWd.Value = zenroVio.__Global.SetCharInString(tagWd.Value, tagWd.Value.length() - 1, (byte)42);
				break;
			}
		}
		errorNum.Value = (short)(errorNum.Value + 1 - 1);
		VarParameter wdRef = new VarParameter<>(tagWd.Value);
		VarParameter partRef = new VarParameter<>(tagPart.Value);
		VarParameter detailsRef = new VarParameter<>(tagDetails.Value);
		VarParameter errorRef = new VarParameter<>(errorNum.Value);
		// The reduced nTypes is passed on, so ParseIndTag searches only the types that have slots
		// in this skeleton.
		GetTagWord$CheckTagDetails((short)refWdStart, wdRef, partRef, detailsRef, (short)partNum, (short)nTypes, (short)tagCodeResID, (VarParameter<Short>)errorRef);
		tagWd.Value = (String)wdRef.Value;
		tagPart.Value = (String)partRef.Value;
		tagDetails.Value = (String)detailsRef.Value;
		errorNum.Value = (short)errorRef.Value;
		if (errorNum.Value == 0) {
			if (fIsGreek) {
				if (partNum == 11) {
					VarParameter wdRef2 = new VarParameter<>(tagWd.Value);
					VarParameter errorRef2 = new VarParameter<>(errorNum.Value);
					FixVerbTag(wdRef2, (VarParameter<Short>)errorRef2);
					tagWd.Value = (String)wdRef2.Value;
					errorNum.Value = (short)errorRef2.Value;
				}
			} else {
				VarParameter wdRef2 = new VarParameter<>(tagWd.Value);
				VarParameter errorRef2 = new VarParameter<>(errorNum.Value);
				CheckHebrewTag(partNum, (VarParameter<String>)wdRef2, (VarParameter<Short>)errorRef2);
				tagWd.Value = (String)wdRef2.Value;
				errorNum.Value = (short)errorRef2.Value;
			}
		}
	}

	/**
	 * Appends a part's code to the running result, separated by commas, and flags that parentheses
	 * are needed once a second code is added. Example: 'A1' followed by 'B2' gives 'A1,B2' with
	 * addParentheses true.
	 */
	static void GetTagWord$AddNewTag(VarParameter<String> tagWdPart, VarParameter<String> tagWd, @ValueTypeParameter VarParameter<Boolean> addParentheses) {
		if (RemObjects.Elements.System.__Global.op_Equality(tagWd.Value, ""))
			tagWd.Value = tagWdPart.Value;
		else {
			tagWd.Value = zenroVio.__Global.CONCAT(new String[]{tagWd.Value, ",", tagWdPart.Value});
			addParentheses.Value = true;
		}
	}

	/**
	 * Used when the part word was the ANY label: it tries every part against the same details and
	 * joins the codes of each part that accepts them. A 49 or 60 from a part means that part does
	 * not apply and is cleared; any other error stops the loop and is returned. The joined result
	 * is wrapped in parentheses when more than one part matched, and no match at all gives 49 with
	 * tagPart set to the details.
	 */
	void GetTagWord$CheckAllTags(short refWdStart, VarParameter<String> tagWd, VarParameter<String> tagDetails, VarParameter<String> tagPart, @ValueTypeParameter VarParameter<Short> errorNum) {
		short sLen = (short)0, iPart = (short)0;
		boolean addParentheses = false, doGetTag = false, done = false;
		String tagWdPart = null;
		// remove blanks at end of tagDetails
		do {
			// Trailing blanks are deleted one at a time; an empty or all-blank text ends with sLen
			// 0 and error 179.
			sLen = (short)tagDetails.Value.length();
			done = sLen == 0;
			if (!done)
				done = RemObjects.Elements.System.__Global.op_Inequality(Character.toString(tagDetails.Value.charAt(sLen - 1)), ' ');
			if (!done) {
				VarParameter tagRef = new VarParameter<>(tagDetails.Value);
				zenroVio.__Global.DELETE(tagRef, sLen, 1);
				tagDetails.Value = (String)tagRef.Value;
			}
		} while (done == false);
		if (sLen == 0)
			errorNum.Value = (short)179;
		else {
			tagWd.Value = "";
			addParentheses = false;
			iPart = 0;
			while (iPart < fNSpeechParts && errorNum.Value == 0) {
				iPart++;
				doGetTag = true;
				// Greek parts 5, 6, 9 and 12 are not tried.
				if (fIsGreek) {
					switch (iPart) {
						case 5:
						case 6:
						case 9:
						case 12:
							doGetTag = false;
							break;
					}
				}
				if (doGetTag) {
					// tagPart is set to the part's name, so a failure in this part is reported
					// with that name through sError.
					tagPart.Value = fSpeechPart.StringAtIndex(iPart);
					VarParameter tagWdRef = new VarParameter<>(tagWdPart);
					VarParameter partRef = new VarParameter<>(tagPart.Value);
					VarParameter detailsRef = new VarParameter<>(tagDetails.Value);
					VarParameter errorRef = new VarParameter<>(errorNum.Value);
					GetTagWord$GetTagCode((short)refWdStart, (short)iPart, (VarParameter<String>)tagWdRef, (VarParameter<String>)partRef, (VarParameter<String>)detailsRef, (VarParameter<Short>)errorRef);
					tagWdPart = (String)tagWdRef.Value;
					tagPart.Value = (String)partRef.Value;
					tagDetails.Value = (String)detailsRef.Value;
					errorNum.Value = (short)errorRef.Value;
					switch (errorNum.Value) {
						case 0:
							VarParameter tagWdPartRef = new VarParameter<>(tagWdPart);
							VarParameter tagWdRef2 = new VarParameter<>(tagWd.Value);
							VarParameter addParenRef = new VarParameter<>(addParentheses);
							GetTagWord$AddNewTag((VarParameter<String>)tagWdPartRef, (VarParameter<String>)tagWdRef2, (VarParameter<Boolean>)addParenRef);
							tagWdPart = (String)tagWdPartRef.Value;
							tagWd.Value = (String)tagWdRef2.Value;
							addParentheses = (Boolean)addParenRef.Value;
							break;
						case 49:// no tag found
						case 60:
							errorNum.Value = (short)0;
							break;
					}
				}
			}
			// For Greek text, when the details as converted by OTUpperString lack 'PART', the part
			// last reached by the loop (index fNSpeechParts) is tried again with ' PART' appended.
			// A failure restores the details from hold and is ignored.
			if (errorNum.Value == 0 && fIsGreek) {
				String hold = tagDetails.Value;
				VarParameter detailsRef = new VarParameter<>(tagDetails.Value);
				lanroRo.__Global.OTUpperString((VarParameter<String>)detailsRef, false);
				tagDetails.Value = (String)detailsRef.Value;
				short pos = (short)zenroVio.__Global.POS("PART", tagDetails.Value);
				if (pos == 0) {
					tagDetails.Value = zenroVio.__Global.CONCAT(new String[]{tagDetails.Value, " ", "PART"});
					VarParameter tagWdRef = new VarParameter<>(tagWdPart);
					VarParameter partRef = new VarParameter<>(tagPart.Value);
					VarParameter detailsRef2 = new VarParameter<>(tagDetails.Value);
					VarParameter errorRef = new VarParameter<>(errorNum.Value);
					GetTagWord$GetTagCode((short)refWdStart, (short)iPart, (VarParameter<String>)tagWdRef, (VarParameter<String>)partRef, (VarParameter<String>)detailsRef2, (VarParameter<Short>)errorRef);
					String tagWdPart1 = (String)tagWdRef.Value;
					tagPart.Value = (String)partRef.Value;
					tagDetails.Value = (String)detailsRef2.Value;
					errorNum.Value = (short)errorRef.Value;
					if (errorNum.Value == 0) {
						VarParameter tagWdPartRef = new VarParameter<>(tagWdPart1);
						VarParameter tagWdRef2 = new VarParameter<>(tagWd.Value);
						VarParameter addParenRef = new VarParameter<>(addParentheses);
						GetTagWord$AddNewTag((VarParameter<String>)tagWdPartRef, (VarParameter<String>)tagWdRef2, (VarParameter<Boolean>)addParenRef);
						tagWd.Value = (String)tagWdRef2.Value;
						addParentheses = (Boolean)addParenRef.Value;
					} else {
						errorNum.Value = (short)0;
						tagDetails.Value = hold;
					}
				}
			}
			if (errorNum.Value == 0) {
				// With no part matching, the details after StripBlanks become the text reported
				// through sError.
				if (RemObjects.Elements.System.__Global.op_Equality(tagWd.Value, "")) {
					errorNum.Value = (short)49;
					tagPart.Value = tagDetails.Value;
					VarParameter tagRef = new VarParameter<>(tagPart.Value);
					caltaNex.__Global.StripBlanks((VarParameter<String>)tagRef);
					tagPart.Value = (String)tagRef.Value;
				}
				else {
					// Parentheses are added only when AddNewTag joined two or more codes, so a
					// single match is returned bare.
					if (addParentheses != false) {
						tagWd.Value = zenroVio.__Global.CONCAT(new String[]{"(", tagWd.Value, ")"});
					}
				}
			}
		}
	}

	/**
	 * Class-level companion used by the object framework: GetMetaClass returns Instance,
	 * ActualType reports TTagParse, and new_ forwards to the constructor.
	 */
	public static class MetaClass extends TObject.MetaClass {
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass() {
			super();
		}

		@Override
		public Class ActualType() {
			return TTagParse.class;
		}

		public Object new_(TCharArray aParseH, short aParseStart, short aFinalPos, boolean aIsGreek, boolean aIsUgaritic, TProtoVersion aVersion) {
			// aParseStart becomes the start cursor and aFinalPos the exclusive limit fParseLen.
			return new TTagParse(aParseH, (short)aParseStart, (short)aFinalPos, aIsGreek, aIsUgaritic, aVersion);
		}
	}
}
