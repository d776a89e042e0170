/*
 * Parses a search command held in a character buffer into a tree of parse units joined by operator
 * functions. DoParse walks the buffer with the shared cursor fCPos. It sends plain word runs to
 * GetWdSequenceLists, bracketed operators to SetFunctionOK and GetNewOp, bracketed commands to the
 * window, range, style and field readers, and parentheses to DoSubParse, which either scans a
 * phrase or runs a nested parser. Each operand is left in fTempParse and each operator in
 * fCurrentOp, and FixParseFunctionOK folds them into fMainParse so the tree grows to the left.
 * Failures are reported through fFromDoc's error message under list 7000 with a character span,
 * while fBuild does the low-level tag and operator scanning.
 */
package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

import torreVo.TDocument;

import p100Text.TUserText;

import evvoVio.TProtoVersion;
import evvoVio.TVsTable;
import evvoVio.VerseGroup;

import p205Version.TRefList;
import p205Version.TVersion;

import jalviVik.THelpsVersion;

import drateVex.TEntryDoc;

import brariLix.THelpsPaneDoc;

import elriVex.TPaneDoc;

import fenveMex.THelpsMainDoc;

import quadaTec.TMainDoc;

/**
 * A parser object is built over one buffer and cursor, driven by DoParse, and then read through
 * fMainParse. Free releases only the pending operator and fBuild, so the caller keeps the parse
 * tree.
 */
public class TGetParse extends TObject {
    /**
     * Document whose error message is filled in and whose ShowParseError is called for every parse
     * failure found here.
     */
    public TEntryDoc fFromDoc;
    /**
     * Document the search runs against; it is fromDoc unless an external document was supplied,
     * and several readers cast it to TMainDoc to reach scope, context and version data.
     */
    public TEntryDoc fSourceDoc;
    /**
     * When this version is a helps or parallel version, new parse units are THelpsParseUnit
     * instead of TParseUnit, and the within scope limit is fixed at 6.
     */
    public TProtoVersion fSourceVersion;
    public TCharArray fParseH;
    /**
     * Shared cursor into fParseH; each reader starts at it and leaves it just past what it
     * consumed.
     */
    public short fCPos;

    /**
     * Count of operator nodes built by FixParseFunctionOK; nested parsers start from the parent's
     * count, and exceeding 30 stops the parse.
     */
    public short fNumRecursion;
    public short fHelpsRefNum;
    public short fParseLen;
    /**
     * Low-level scanner over the same buffer; it also carries the literal-mode flag that quotes
     * toggle.
     */
    public TParseBuild fBuild;

    /**
     * Operator read but not yet joined to its operands; it is non-null between an operator and the
     * operand that follows it, and DoParse reports error 14 if one is left over at the end.
     */
    public TFunction fCurrentOp;
    /**
     * Root of the tree built so far; it stays null until the first operator is folded in, and
     * DoParse then fills its second operand with the last fTempParse.
     */
    public TProtoParseUnit fMainParse;
    /**
     * Most recently parsed operand, waiting to become a child of the next node FixParseFunctionOK
     * builds or of fMainParse at the end.
     */
    public TProtoParseUnit fTempParse;
    /**
     * Stays true until DoParse reads a character other than a blank or a quote; an operator found
     * while it is true is rejected because it has no left operand.
     */
    public boolean fFirstItem;
    /**
     * Passed to every ShowParseError call from the operator and word readers so the error display
     * knows the parse came from a link.
     */
    public boolean fFromLink;

    /**
     * Copies the context and creates fBuild over the same buffer and length. The cursor and
     * recursion count come from the caller, which lets DoSubParse start a nested parser just after
     * a parenthesis with the parent's count.
     */
    public TGetParse(TEntryDoc fromDoc, TEntryDoc externalDoc, TProtoVersion sourceVersion,
            TCharArray parseH, short cPos, short initRecursion, short helpsRefNum,
            boolean inLiteralMode, boolean fromLink)
    {
        this.fFromDoc = fromDoc;
        // With no external document the search runs against the document that issued the command.
        if (externalDoc == null) {
            fSourceDoc = fromDoc;
        } else {
            fSourceDoc = externalDoc;
        }
        this.fSourceVersion = sourceVersion;
        fParseH = parseH;
        fCPos = (short) cPos;
        fNumRecursion = (short) initRecursion;
        fHelpsRefNum = (short) helpsRefNum;
        // The buffer length is taken once here; later scans compare against fParseLen, so the
        // buffer must not change during the parse.
        int len = parseH.NumChars();
        fParseLen = (short) (short) len;
        fBuild = new TParseBuild(fParseH, (short) (short) len, (short) helpsRefNum, fSourceVersion, fSourceDoc, inLiteralMode);
        fCurrentOp = null;
        fMainParse = null;
        fTempParse = null;
        fFirstItem = true;
        fFromLink = fromLink;
    }

    @Override
    public void Free() {
        if (fCurrentOp != null) {
            fCurrentOp.Free();
        }
        fBuild.Free();
        super.Free();
    }

    /**
     * Reads a command parameter from ioCPos up to the closing ']' or '>' and returns it with
     * blanks stripped; ioCPos is left on the terminator. errorNum is cleared and never set, so
     * callers detect a missing terminator themselves, as GetCommandParam does.
     */
    public void GetName(@ValueTypeParameter VarParameter<Short> ioCPos,
            @ValueTypeParameter VarParameter<Short> errorNum, VarParameter<String> sName) {
        byte aChar;
        short initCPos;
        boolean done;

        errorNum.Value = (short) 0;
        initCPos = (short) ioCPos.Value.shortValue();
        while (true) {
            // Characters are read as unsigned bytes, so values above 127 compare as 128..255
            // rather than as negative numbers.
            aChar = (byte) (fParseH.CharAtIndex(ioCPos.Value.shortValue()) & 0xff);
            
            // The cursor does not move onto the terminator, so on return it points at the ']' or
            // '>' that ended the name.
            done = (((char) (aChar & 0xff) == ']') || ((char) (aChar & 0xff) == '>'));
            if (!done) {
                ioCPos.Value = (short)(ioCPos.Value.shortValue() + 1);
            }
            // The scan also stops one character before the buffer end, so an unterminated name
            // ends there and the caller finds no ']' at the cursor.
            if (done || (ioCPos.Value.shortValue() >= (fParseLen - 1))) {
                break;
            }
        }
        
        // For example, with "[RANGE Gen]" and ioCPos at 'G' (index 7), the scan stops on ']' at
        // 10, giving a length of 3 and the name "Gen".
        short sLength = (short)(ioCPos.Value.shortValue() - initCPos);
        sName.Value = fParseH.CharArrayToString((short) initCPos, (short) (short) sLength);
        {
            VarParameter<String> nameParam = new VarParameter<String>(sName.Value);
            caltaNex.__Global.StripBlanks(nameParam);
            sName.Value = nameParam.Value;
        }
    }

    /**
     * Reads a positive decimal count of at most five digits starting at ioCPos and leaves ioCPos
     * on the first non-digit. It sets error 28 for no digits or a value below 1, and 92 for more
     * than five digits; amount is only set when errorNum is 0.
     */
    public void GetNumberAmount(@ValueTypeParameter VarParameter<Short> ioCPos,
            @ValueTypeParameter VarParameter<Short> errorNum,
            @ValueTypeParameter VarParameter<Integer> amount) {
        byte aChar;
        short initCPos;
        boolean done;

        errorNum.Value = (short) 0;
        initCPos = (short) ioCPos.Value.shortValue();
        // scan the run of decimal digits
        while (true) {
            aChar = (byte) (fParseH.CharAtIndex(ioCPos.Value.shortValue()) & 0xff);
            
            // Subtracting 128 and testing against -80 and -71 is the same as requiring the byte to
            // lie between the codes of '0' (48) and '9' (57), so any other character ends the run.
            done = (((aChar & 0xff)-128) < (-80)) || (((aChar & 0xff)-128) > (-71));
            if (!done) {
                ioCPos.Value = (short) (ioCPos.Value.shortValue() + 1);
            }
            if (done) {
                break;
            }
        }
        // No digit was consumed, e.g. "<WITHIN x>", so there is no count to read.
        if (ioCPos.Value.shortValue() == initCPos) {
            errorNum.Value = (short) 28;
        }
        // Six or more digits such as "123456" are rejected before conversion, which keeps the
        // value within what five digits can hold.
        if ((errorNum.Value == 0) && ((ioCPos.Value.shortValue() - initCPos) > 5)) {
            errorNum.Value = (short) 92;
        }
        
        if (errorNum.Value == 0) {
            // The digit run is copied out and converted as a string; for "12-3" this gives "12"
            // and amount 12, with the cursor left on '-'.
            short sLength = (short)(ioCPos.Value.shortValue() - initCPos);
            String sTest = fParseH.CharArrayToString((short) initCPos, (short) (short) sLength);
            {
                VarParameter<Integer> amountParam = new VarParameter<Integer>(amount.Value);
                lanroRo.__Global.OTStringToNum(sTest, amountParam);
                amount.Value = amountParam.Value;
            }
            // A run of zeros such as "00" converts to 0 and is treated like a missing number.
            if (amount.Value < 1) {
                errorNum.Value = (short) 28;
            }
        }
    }

    /**
     * Reads the arguments of a within operator from fCPos: a count, an optional "-" and upper
     * count, then a scope word. The results are stored on theOp. firstChar returns where the
     * current item starts so the caller can mark an error span. The cursor ends past the scope
     * word, or wherever the failing step stopped.
     */
    public boolean GetParseWithinOK(TANDFunction theOp,
            @ValueTypeParameter VarParameter<Short> firstChar,
            @ValueTypeParameter VarParameter<Short> errorNum) {
        boolean OK = false;
        int amount;

        amount = 0;
        SkipBlanks();
        // The error span starts at the count, so a bad number is highlighted from its first
        // character.
        firstChar.Value = (short) fCPos;
        {
            short cPos = (short) fCPos;
            {
                VarParameter<Short> cPosParam = new VarParameter<Short>(cPos);
                VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum.Value);
                VarParameter<Integer> amountParam = new VarParameter<Integer>(amount);
                GetNumberAmount( cPosParam , errorNumParam , amountParam );
                cPos = cPosParam.Value;
                errorNum.Value = errorNumParam.Value;
                amount = amountParam.Value;
            }
            fCPos = (short) cPos;
        }
        OK = errorNum.Value == 0;
        if (OK) {
            // The single count becomes the within value; for "<WITHIN 3 verses>" fWithinValue is 3
            // and the range limit stays 0.
            theOp.fWithinValue = amount;
            SkipBlanks();
            // A dash after the first count asks for a range; for "2-5", GetNumberAmount is called
            // again one character past the dash.
            if ((fParseH.CharAtIndex(fCPos) & 0xff) == '-') {
                {
                    short cPos = (short) (fCPos + 1);
                    {
                        VarParameter<Short> cPosParam = new VarParameter<Short>(cPos);
                        VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum.Value);
                        VarParameter<Integer> amountParam = new VarParameter<Integer>(amount);
                        GetNumberAmount( cPosParam , errorNumParam , amountParam );
                        cPos = cPosParam.Value;
                        errorNum.Value = errorNumParam.Value;
                        amount = amountParam.Value;
                    }
                    // The upper bound must not be below the lower one, so "5-3" sets error 83
                    // while "3-3" is accepted.
                    if ((errorNum.Value == 0) && (amount < theOp.fWithinValue)) {
                        errorNum.Value = (short) 83;
                    }
                    fCPos = (short) cPos;
                }
                OK = errorNum.Value == 0;
                if (OK) {
                    theOp.fWithinRangeLimit = amount;
                    SkipBlanks();
                }
            } else {
                // A limit of 0 marks that no range was given.
                theOp.fWithinRangeLimit = 0;
            }
            // firstChar now marks the start of the scope word, which WithinScopeOK uses both to
            // measure the word and to begin its error span.
            firstChar.Value = (short) fCPos;
            if (OK) {
                {
                    short firstCharVal = (short) firstChar.Value.shortValue();
                    {
                        VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum.Value);
                        OK = WithinScopeOK(theOp, firstCharVal , errorNumParam);
                        errorNum.Value = errorNumParam.Value;
                    }
                }
            }
        }
        return OK;
    }

    /**
     * Moves fCPos past spaces only; other whitespace characters are not skipped.
     */
    void SkipBlanks() {
        while ((fParseH.CharAtIndex(fCPos) & 0xff) == ' ') {
            fCPos++;
        }
    }

    /**
     * Checks a scope index found by WithinScopeOK against the limits of the current search. Index
     * 0, the default scope, is accepted at once. Failures set errorNum to 30, 29 or 32 depending
     * on the branch and limit that failed.
     */
    boolean IsAppropriateScope(short iScope,
            @ValueTypeParameter VarParameter<Short> errorNum,
            boolean isSearchByVerse) {
        boolean isOK = false;
        short maxScope;

        isOK = true;
        if (iScope > 0) {
            // Helps and parallel versions use a fixed limit of 6; otherwise the limit is the
            // search window's current search scope.
            if ((fSourceVersion.fIsHelps ? true : fSourceVersion.fIsParallel)) {
                maxScope = (short) 6;
            } else {
                maxScope = (short) (((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null).fSearchScope;
            }
            // In by-verse searches the index must be at most 6 and below the window's limit, e.g.
            // index 3 passes with limit 5 but fails with error 32 when the limit is 3.
            if (isSearchByVerse) {
                isOK = iScope <= 6;
                if (!isOK) {
                    errorNum.Value = (short) 30;
                }
                if (isOK) {
                    isOK = iScope < maxScope;
                    if (!isOK) {
                        errorNum.Value = (short) 32;
                    }
                }
            } else {
                isOK = (iScope > 6) && (iScope <= 5);
                if (!isOK) {
                    errorNum.Value = (short) 29;
                }
                if (isOK) {
                    isOK = (iScope - 6) < maxScope;
                    if (!isOK) {
                        errorNum.Value = (short) 32;
                    }
                }
            }
        }
        return isOK;
    }

    /**
     * Reads the scope word of a within operator from fCPos up to the next '>' or blank and matches
     * it as a prefix against the default scope name and the configured contexts. On success it
     * stores the level on theOp and steps the cursor one character further. Errors are 33 for an
     * empty word, 34 for no match, or whatever IsAppropriateScope sets.
     */
    boolean WithinScopeOK(TANDFunction theOp, short firstChar,
            @ValueTypeParameter VarParameter<Short> errorNum) {
        boolean isOK = false;
        byte aChar;
        short iChar = 0;
        String sScope;
        boolean isSearchByVerse;
        String sTest;
        short sLength;
        boolean done;
        boolean found;

        // Helps and parallel versions always search by verse; other sources take the setting from
        // the search window, which decides how the level is stored.
        if ((fSourceVersion.fIsHelps ? true : fSourceVersion.fIsParallel)) {
            isSearchByVerse = true;
        } else {
            isSearchByVerse = (((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null).fSearchByVerse;
        }
        while (true) {
            aChar = (byte) (fParseH.CharAtIndex(fCPos) & 0xff);
            
            done = ((aChar & 0xff) == '>') || ((aChar & 0xff) == ' ');
            if (!done) {
                fCPos++;
            }
            if (done) {
                break;
            }
        }
        // The word is the text between firstChar and the stop character, so a '>' right after the
        // count gives length 0.
        isOK = (fCPos - firstChar) > 0;
        if (!isOK) {
            errorNum.Value = (short) 33;
        } else {
            sLength = (short)(fCPos - firstChar);
            sTest = fParseH.CharArrayToString((short) firstChar, (short) (short) sLength);
            found = false;
            // iChar starts at -1 and is incremented before each test, so the candidates run 0
            // through 6; the loop stops at the first match, leaving iChar on the matching index.
            iChar = (short) (-1);
            sScope = null;
            // match the scope word against the default scope name and the context names
            while (true) {
                if ((iChar >= 6) || found) {
                    break;
                }
                iChar++;
                // Index 0 is a fixed resource string and indices 1..6 come from the first six
                // entries of gContexts, so the index is one more than the context's list position.
                if (iChar == 0) {
                    sScope = lanroRo.__Global.GetResourceString((short) 10400, (short) 2);
                } else {
                    sScope = zenroVio.__Global.StrXXTypeToString(p030Settings.__Global.gContexts.get(iChar-1), 31);
                }
                // Only the first sLength characters of the candidate are compared, so an
                // abbreviation such as "ver" matches any candidate beginning with those letters,
                // and the earliest such candidate wins.
                found = lanroRo.__Global.EqualStrings(sTest, zenroVio.__Global.COPY(sScope, 1, sLength));
            }
            isOK = found;
            if (!isOK) {
                errorNum.Value = (short) 34;
            } else {
                {
                    VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum.Value);
                    isOK = IsAppropriateScope((short) iChar, errorNumParam, isSearchByVerse);
                    errorNum.Value = errorNumParam.Value;
                }
            }
        }
        if (isOK) {
            // By-verse searches store the index itself; other searches store it offset by 6.
            if (isSearchByVerse) {
                theOp.fWithinLevel = (short) iChar;
            } else {
                theOp.fWithinLevel = (short)(iChar - 6);
            }
            // Steps over the '>' or blank that ended the scope word so the caller resumes after
            // it.
            fCPos++;
        }
        return isOK;
    }

    /**
     * Reads the operator or command starting at fCPos through fBuild. It returns opNum and whether
     * the item is a basic operator. For a basic operator it also records it through GetNewOp.
     * Non-basic commands return true with the cursor unchanged so that DoParse can hand opNum to
     * ParseWordGroup. Failures are shown before returning false.
     */
    public boolean SetFunctionOK(@ValueTypeParameter VarParameter<Short> opNum,
            @ValueTypeParameter VarParameter<Boolean> isBasic) {
        boolean OK = false;
        short firstOpChar;
        short saveCharNum;
        short charNum;
        short errorNum = (short) 0;

        // The error message is reset first so a later SetErrorInfo or ShowParseError does not
        // carry a span left from an earlier failure.
        fFromDoc.fErrorMessage.InitErrorMessage(null, true);
        charNum = (short) fCPos;
        firstOpChar = (short) charNum;
        saveCharNum = (short) charNum;
        {
            VarParameter<Short> charNumParam = new VarParameter<Short>(charNum);
            VarParameter<Short> opNumParam = new VarParameter<Short>(opNum.Value);
            VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum);
            VarParameter<Boolean> isBasicParam = new VarParameter<Boolean>(isBasic.Value);
            // charNum is advanced past the operator name and errorNum is set if the name is not
            // recognized.
            fBuild.GetBasicOpNum( charNumParam , opNumParam , errorNumParam , isBasicParam );
            charNum = charNumParam.Value;
            opNum.Value = opNumParam.Value;
            errorNum = errorNumParam.Value;
            isBasic.Value = isBasicParam.Value;
        }
        OK = errorNum == 0;
        // An unrecognized operator is reported with the span and parameter already stored in the
        // error message by GetBasicOpNum.
        if (!OK) {
            fFromDoc.fErrorMessage.SetErrorInfo((short) 7000, (short) errorNum,
                    (short) fFromDoc.fErrorMessage.fErrBeg,
                    (short) fFromDoc.fErrorMessage.fErrEnd,
                    fFromDoc.fErrorMessage.fErrorWordPos,
                    fFromDoc.fErrorMessage.fErrorParam1);
            fFromDoc.ShowParseError(fFromLink, false, (short) fHelpsRefNum);
        } else if (isBasic.Value) {
            // A basic operator needs a left operand, so one appearing before any other item fails
            // with error 10 naming the operator and marking from its start to one past the scan
            // end.
            OK = !fFirstItem;
            if (OK) {
                // The cursor moves to where the name ended before GetNewOp, which parses any
                // arguments from there and then skips to the closing bracket.
                fCPos = (short) charNum;
                OK = GetNewOp((short) opNum.Value.shortValue(), (short) firstOpChar);
            } else {
                String errorText = p001Global.__Global.gOpNames[opNum.Value.shortValue()];
                fFromDoc.fErrorMessage.SetErrorInfo((short) 7000, (short) 10, (short) saveCharNum,
                        (short) (charNum + 1), (charNum + 1), errorText);
                fFromDoc.ShowParseError(fFromLink, false, (short) fHelpsRefNum);
            }
        }
        return OK;
    }

    /**
     * Records a basic operator. The first one creates the function object in fCurrentOp: ops 1, 3,
     * 5, 6 and 7 create an AND function, 2 an OR and 4 an XOR. Later operators before the next
     * operand may only add modifiers to an AND. On success the cursor ends just past the
     * operator's closing bracket. On failure the error is shown and fCurrentOp is freed and
     * cleared.
     */
    boolean GetNewOp(short opNum, short firstOpChar) {
        boolean OK = false;
        byte aChar;
        short errorNum;
        short iScope;
        boolean done;
        TVsTable inTable;

        OK = true;
        errorNum = (short) 0;

        // No operator is pending yet, so this one creates the function that will join fTempParse
        // with the next operand.
        if (fCurrentOp == null) {
            iScope = 0;
            inTable = null;
            // Only a search window, document type 1, supplies a search scope and reference table;
            // other documents create the function with scope 0 and no table.
            if (fSourceDoc.DocumentType() == 1) {
                iScope = (short) (((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null).fSearchScope;
                inTable = (((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null).fRefTable;
            }
            switch ((short)opNum) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 6:
                fCurrentOp =
                        new TANDFunction((short) iScope, inTable, (short) opNum);
                // A within operator, 7, also reads its count and scope word right away, updating
                // firstOpChar to the scope word for error display.
                if (opNum == 7) {
                    VarParameter<Short> firstOpCharParam = new VarParameter<Short>(firstOpChar);
                    VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum);
                    OK = GetParseWithinOK((((TFunction) fCurrentOp) instanceof TANDFunction ? (TANDFunction) fCurrentOp : null),
                            firstOpCharParam, errorNumParam);
                    firstOpChar = firstOpCharParam.Value;
                    errorNum = errorNumParam.Value;
                }
                break;

            case 2:
                fCurrentOp =
                        new TORFunction((short) iScope, inTable, (short) opNum);
                break;

            case 4:
                fCurrentOp =
                        new TXORFunction((short) iScope, inTable, (short) opNum);
                break;

            // Any other number cannot start a function, so the parse fails without an object being
            // created.
            default:
                OK = false;
                break;
            }
        } else {
            // OR and XOR, 2 and 4, cannot be combined with anything, whether they are the pending
            // function or the new operator; such a pair gives error 21.
            OK = !((fCurrentOp.fFunctionNum == 2) || (fCurrentOp.fFunctionNum ==
                    4));
            if (OK) {
                OK = !((opNum == 2) || (opNum == 4));
            }
            if (OK) {
                switch ((short)opNum) {
                // Op 6 sets the after flag; repeating it gives error 20, and combining it with the
                // before flag gives error 87.
                case 6:
                    OK = !((((TFunction) fCurrentOp) instanceof TANDFunction ? (TANDFunction) fCurrentOp : null).fIsAfter);
                    if (OK) {
                        (((TFunction) fCurrentOp) instanceof TANDFunction ? (TANDFunction) fCurrentOp : null).fIsAfter = true;
                    } else {
                        errorNum = (short) 20;
                    }
                    if (OK) {
                        OK = !((((TFunction) fCurrentOp) instanceof TANDFunction ? (TANDFunction) fCurrentOp : null).fIsBefore);
                        if (!OK) {
                            errorNum = (short) 87;
                        }
                    }
                    break;

                // Op 5 mirrors op 6 with the before flag, so before and after exclude each other
                // whichever comes first.
                case 5:
                    OK = !((((TFunction) fCurrentOp) instanceof TANDFunction ? (TANDFunction) fCurrentOp : null).fIsBefore);
                    if (OK) {
                        (((TFunction) fCurrentOp) instanceof TANDFunction ? (TANDFunction) fCurrentOp : null).fIsBefore = true;
                    } else {
                        errorNum = (short) 20;
                    }
                    if (OK) {
                        OK = !((((TFunction) fCurrentOp) instanceof TANDFunction ? (TANDFunction) fCurrentOp : null).fIsAfter);
                        if (!OK) {
                            errorNum = (short) 87;
                        }
                    }
                    break;

                // A second within on the same function is error 20; the first one also reads its
                // count and scope word here.
                case 7:
                    OK = !((((TFunction) fCurrentOp) instanceof TANDFunction ? (TANDFunction) fCurrentOp : null).fIsWithin);
                    if (OK) {
                        (((TFunction) fCurrentOp) instanceof TANDFunction ? (TANDFunction) fCurrentOp : null).fIsWithin = true;
                        VarParameter<Short> firstOpCharParam = new VarParameter<Short>(firstOpChar);
                        VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum);
                        OK = GetParseWithinOK((((TFunction) fCurrentOp) instanceof TANDFunction ? (TANDFunction) fCurrentOp : null),
                                firstOpCharParam, errorNumParam);
                        firstOpChar = firstOpCharParam.Value;
                        errorNum = errorNumParam.Value;
                    } else {
                        errorNum = (short) 20;
                    }
                    break;

                // Op 3 sets the NOT flag once; a repeat is error 20.
                case 3:
                    OK = !((((TFunction) fCurrentOp) instanceof TANDFunction ? (TANDFunction) fCurrentOp : null).fisNOT);
                    if (OK) {
                        (((TFunction) fCurrentOp) instanceof TANDFunction ? (TANDFunction) fCurrentOp : null).fisNOT = true;
                    } else {
                        errorNum = (short) 20;
                    }
                    break;

                // Op 1 marks that AND itself was written once; a repeat is error 20.
                case 1:
                    OK = !((((TFunction) fCurrentOp) instanceof TANDFunction ? (TANDFunction) fCurrentOp : null).fANDUsed);
                    if (OK) {
                        (((TFunction) fCurrentOp) instanceof TANDFunction ? (TANDFunction) fCurrentOp : null).fANDUsed = true;
                    } else {
                        errorNum = (short) 20;
                    }
                    break;
                }
            } else {
                errorNum = (short) 21;
            }
        }
        // Reported with the span from the operator's start to the cursor and the pending
        // function's name as parameter, then the function is discarded so DoParse does not join
        // anything with it.
        if (!OK) {
            fFromDoc.fErrorMessage.InitErrorMessage(null, true);
            fFromDoc.fErrorMessage.fErrorListID = (short) 7000;
            fFromDoc.fErrorMessage.fErrorNum = (short) errorNum;
            fFromDoc.fErrorMessage.fErrBeg = (short) firstOpChar;
            fFromDoc.fErrorMessage.fErrEnd = (short) fCPos;
            fFromDoc.fErrorMessage.fErrorParam1 = p001Global.__Global.gOpNames[fCurrentOp
                    .fFunctionNum];

            fFromDoc.ShowParseError(fFromLink, false, (short) fHelpsRefNum);
            fCurrentOp.Free();
            fCurrentOp = null;
        } else {
            done = false;
            // move past the closing bracket of the operator
            while (true) {
                // The test looks at the character before the cursor, so the loop stops with fCPos
                // just past the bracket; with fCPos on the 'A' of "AND>", it moves four places to
                // the character after '>'.
                aChar = (byte) (fParseH.CharAtIndex(fCPos - 1) & 0xff);
                
                done = ((aChar & 0xff) == '>') || ((aChar & 0xff) == ']');
                if (!done) {
                    fCPos++;
                    // Without a closing bracket the scan stops at the buffer end instead of
                    // reading beyond it.
                    done = fCPos >= fParseLen;
                }
                if (done) {
                    break;
                }
            }
        }
        return OK;
    }

    /**
     * Creates the operand holder for a word run only if none exists, so repeated calls extend the
     * same fTempParse. Its class follows the version type, as in FixParseFunctionOK.
     */
    public void DoNewTempParse()
    {
        if (fTempParse == null)
            if ((fSourceVersion.fIsHelps ? true : fSourceVersion.fIsParallel))
                fTempParse = new THelpsParseUnit(fSourceDoc, fSourceVersion);
            else
                fTempParse = new TParseUnit(fSourceDoc, fSourceVersion);
    }

    /**
     * Looks at the character under fCPos, without moving the cursor, to decide whether a word run
     * stops here. ')' stops it, '[' stops it only for command 15, and '<' stops it when fBuild
     * reads a basic operator there. Any other character leaves phraseDone false.
     */
    void CheckPhraseDone(@ValueTypeParameter VarParameter<Short> errorNum,
            @ValueTypeParameter VarParameter<Boolean> phraseDone) {
        short charNum;
        short opNum;
        byte aChar;

        opNum = (short) 0;
        Boolean isBasic = false;

        phraseDone.Value = false;
        charNum = (short) fCPos;
        aChar = (byte) (fParseH.CharAtIndex(fCPos) & 0xff);
        switch ((char)(aChar & 0xff)) {
        case ')':
            phraseDone.Value = true;
            break;

        // Only command 15 ends the run at a '['; any other bracketed item, or one that fails to
        // parse, belongs to the word run, so its error is cleared.
        case '[':
            {
                {
                    VarParameter<Short> charNumParam = new VarParameter<Short>(charNum);
                    VarParameter<Short> opNumParam = new VarParameter<Short>(opNum);
                    VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum.Value);
                    VarParameter<Boolean> isBasicParam = new VarParameter<Boolean>(isBasic);
                    fBuild.GetBasicOpNum( charNumParam , opNumParam , errorNumParam , isBasicParam );
                    charNum = charNumParam.Value;
                    opNum = opNumParam.Value;
                    errorNum.Value = errorNumParam.Value;
                    isBasic = isBasicParam.Value;
                }
                if (errorNum.Value == 0) {
                    phraseDone.Value = opNum == 15;
                } else {
                    errorNum.Value = (short) 0;
                }
            }
            break;

        // The run stops in front of a basic operator so DoParse can read it; CheckFunctionChar may
        // still reject the character for this operator kind and leave its error in errorNum.
        case '<':
            {
                {
                    VarParameter<Short> charNumParam = new VarParameter<Short>(charNum);
                    VarParameter<Short> opNumParam = new VarParameter<Short>(opNum);
                    VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum.Value);
                    VarParameter<Boolean> isBasicParam = new VarParameter<Boolean>(isBasic);
                    fBuild.GetBasicOpNum( charNumParam , opNumParam , errorNumParam , isBasicParam );
                    charNum = charNumParam.Value;
                    opNum = opNumParam.Value;
                    errorNum.Value = errorNumParam.Value;
                    isBasic = isBasicParam.Value;
                }
                if (errorNum.Value == 0) {
                    {
                        VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum.Value);
                        fBuild.CheckFunctionChar((byte)(aChar & 0xff), errorNumParam, isBasic);
                        errorNum.Value = errorNumParam.Value;
                    }
                }
                phraseDone.Value = isBasic;
            }
            break;
        }
    }

    /**
     * Validates the word sequence just read for fuzzy and grouped terms. It sets 167 when grouped
     * words are mixed with terms and 172 when grouped words are fuzzy. Without grouped words it
     * sets 173 when fuzzy has no terms, and 170 when too many terms are fuzzy. The error is stored
     * at the cursor but not shown here.
     */
    void CheckInferAndFuzzy(@ValueTypeParameter VarParameter<Short> errorNum) {
        if (fTempParse.fWdSequence.fNumInGroup > 0) {
            if (fTempParse.fWdSequence.getfNTerms() > 0) {
                errorNum.Value = (short) 167;
            } else if (fTempParse.fWdSequence.fIsFuzzy) {
                errorNum.Value = (short) 172;
            }
        } else if (fTempParse.fWdSequence.fIsFuzzy) {
            // At least two terms must not be fuzzy, e.g. with 3 terms a fuzzy count of 2 exceeds 3
            // - 2 = 1 and fails, while 1 passes.
            if (fTempParse.fWdSequence.getfNTerms() == 0) {
                errorNum.Value = (short) 173;
            } else if (fTempParse.fWdSequence.fNumFuzzy > (fTempParse.fWdSequence
                    .getfNTerms() - 2)) {
                errorNum.Value = (short) 170;
            }
        }
        // The error is only recorded; DoCharScanOK decides whether and how to show it.
        if (errorNum.Value != 0) {
            fBuild.fFromDoc.fErrorMessage.SetErrorInfo(
                    (short) 7000,
                    (short) errorNum.Value.shortValue(), (short) fCPos, (short) fCPos,
                    0, "");
        }
    }

    /**
     * Fills fTempParse's word sequence by calling fBuild.GetTagItems repeatedly until a phrase end
     * or an error. It then runs the fuzzy checks and the one-term rule for parallel versions and
     * reports any error. Error -10000 is returned through hasMemoryError rather than shown. It
     * returns true only when no error was found.
     */
    boolean DoCharScanOK(@ValueTypeParameter VarParameter<Boolean> hasMemoryError) {
        boolean OK = false;
        boolean phraseDone = false;
        short errorNum;

        errorNum = (short) 0;

        while (true) {
            {
                short cPos = (short) fCPos;
                {
                    VarParameter<Short> cPosParam = new VarParameter<Short>(cPos);
                    VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum);
                    VarParameter<Boolean> phraseDoneParam = new VarParameter<Boolean>(phraseDone);
                    // fBuild reads items from the cursor into the word sequence and can itself
                    // report that the phrase ended.
                    fBuild.GetTagItems( cPosParam , errorNumParam , fFromDoc,
                            fTempParse.fWdSequence, true, phraseDoneParam );
                    cPos = cPosParam.Value;
                    errorNum = errorNumParam.Value;
                    phraseDone = phraseDoneParam.Value;
                }
                fCPos = (short) cPos;
            }
            OK = true;
            // When fBuild did not end the phrase, CheckPhraseDone looks at the character the
            // cursor now rests on for a ')', a range command or a basic operator.
            if ((errorNum != 0) || phraseDone) {
                OK = false;
            }
            if (OK) {
                {
                    VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum);
                    VarParameter<Boolean> phraseDoneParam = new VarParameter<Boolean>(phraseDone);
                    CheckPhraseDone( errorNumParam , phraseDoneParam );
                    errorNum = errorNumParam.Value;
                    phraseDone = phraseDoneParam.Value;
                }
            }
            if (phraseDone || (errorNum != 0)) {
                break;
            }
        }
        if (errorNum == 0) {
            {
                VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum);
                CheckInferAndFuzzy(errorNumParam);
                errorNum = errorNumParam.Value;
            }
        }
        // Parallel versions accept only a single search term, so two or more give error 114.
        if ((errorNum == 0) && fSourceVersion.fIsParallel && (fTempParse.fWdSequence
                .getfNTerms() > 1)) {
            errorNum = (short) 114;
    
            fBuild.fFromDoc.fErrorMessage.SetErrorInfo(
                    (short) 7000,
                    (short) errorNum, (short) fCPos, (short) fCPos,
                    0, "");
        }
        // OK is reused here to mean an error should be shown: any nonzero code except the memory
        // error -10000.
        OK = !((errorNum == 0) || (errorNum == (-10000)));
        if (OK) {
            // When all texts are being searched no message or beep is given for this text.
            if (!fFromDoc.fSearchingAllTexts) {
                boolean isExact;

                if (telraNo.__Global.gShowGramError) {
                    // The error counts as exact when the flagged span begins with '='.
                    isExact = (fParseH.CharAtIndex(fFromDoc.fErrorMessage.fErrBeg) & 0xff) == '=';
                    fFromDoc.fErrorMessage.fErrorListID = (short) 7000;
                    fFromDoc.fErrorMessage.fErrorNum = (short) errorNum;
                    boolean doFixUnicodeBlanks; 

                    // In Unicode texts searched by character the error span is moved left by the
                    // number of blanks before it, e.g. errBeg 5 with blanks at 2 and 4 becomes 3
                    // and errEnd moves by 2 as well.
                    doFixUnicodeBlanks = (!fSourceVersion.fIsUnicodeText) ? false : (fSourceVersion.fUseUnicodeCharForWd);
                    if (doFixUnicodeBlanks) {
                        // shift the error range back by the blanks before it
                        short numBlank = (short) 0;
                        short errBeg = (short) fFromDoc.fErrorMessage.fErrBeg;
                        short iChar = (short) 1;
                        // Positions 1 through errBeg are counted, so a blank at position 0 does
                        // not shift the span.
                        if (iChar <= errBeg) {
                            short stopChar = (short) (errBeg + 1);
                            do {
                                if ((fParseH.CharAtIndex(iChar) & 0xff) == ' ') {
                                    numBlank += 1;
                                }
                                iChar += 1;
                            } while (!(iChar == stopChar));
                        }
                        if (numBlank > 0) {
                            fFromDoc.fErrorMessage.fErrBeg = (short)(fFromDoc.fErrorMessage.fErrBeg - numBlank);
                            fFromDoc.fErrorMessage.fErrEnd = (short)(fFromDoc.fErrorMessage.fErrEnd - numBlank);
                        }
                    }
                    fFromDoc.ShowParseError(fFromLink, isExact,
                            (short) fHelpsRefNum);
                } else {
                    // Without a grammar error to show, only a beep is given, and in helps versions
                    // only when the main document's fExtraSearchIndex is 0.
                    isExact = (fSourceVersion.fIsHelps) ? ((fFromDoc instanceof THelpsMainDoc ? (THelpsMainDoc) fFromDoc : null).fExtraSearchIndex == 0) : true;
                    if (isExact) {
                        lanroRo.__Global.OTBeep(1);
                    }
                }
            }
            // The grammar-error flag is cleared only after a reportable error, so it stays set
            // across successful scans.
            telraNo.__Global.gShowGramError = false;
        }
        hasMemoryError.Value = errorNum == (-10000);
        OK = !(errorNum != 0);
        return OK;
    }

    /**
     * Ensures an operand holder exists, then scans the word run at the cursor into it.
     */
    public boolean GetWdSequenceLists(@ValueTypeParameter VarParameter<Boolean> hasMemoryError) {
        boolean OK = false;

        DoNewTempParse();
        OK = DoCharScanOK(hasMemoryError);
        return OK;
    }

    /**
     * Reads a bracketed command of the form "[CMD name]" starting at fCPos and returns the name.
     * The cursor ends past the ']' and following blanks. initNumCPos..numCPos brackets the name
     * for error highlighting and initCPos marks the resume point. It then checks what follows the
     * command, setting a command-specific error when it is not '<', ')' or the buffer end. fCPos
     * itself is not changed.
     */
    public void GetCommandParam(VarParameter<String> sParam,
            @ValueTypeParameter VarParameter<Short> ioCPos,
            @ValueTypeParameter VarParameter<Short> initCPos,
            @ValueTypeParameter VarParameter<Short> numCPos,
            @ValueTypeParameter VarParameter<Short> initNumCPos,
            @ValueTypeParameter VarParameter<Short> errorNum) {
        short opNum;
        short ignoreError;
        Boolean atParseEnd;
        Boolean ignoreConnect;

        opNum = (short) 0;
        ignoreError = (short) 0;
        atParseEnd = false;
        ignoreConnect = false;

        ioCPos.Value = (short) fCPos;
        {
            VarParameter<Short> cPosParam = new VarParameter<Short>(ioCPos.Value);
            VarParameter<Short> opNumParam = new VarParameter<Short>(opNum);
            VarParameter<Short> ignoreErrorParam = new VarParameter<Short>(ignoreError);
            VarParameter<Boolean> ignoreConnectParam = new VarParameter<Boolean>(ignoreConnect);
            // Any error from reading the command name goes into a discarded holder, so only its
            // number and the cursor advance are kept.
            fBuild.GetBasicOpNum( cPosParam , opNumParam , ignoreErrorParam , ignoreConnectParam );
            ioCPos.Value = cPosParam.Value;
            opNum = opNumParam.Value;
        }
        {
            VarParameter<Boolean> atParseEndParam = new VarParameter<Boolean>(atParseEnd);
            {
                VarParameter<Short> cPosParam = new VarParameter<Short>(ioCPos.Value);
                fBuild.SkipBlanks( cPosParam , atParseEndParam );
                ioCPos.Value = cPosParam.Value;
            }
            atParseEnd = atParseEndParam.Value;
        }
        // Both span starts mark the name's first character, so a missing ']' is highlighted from
        // the name onward.
        initCPos.Value = (short) ioCPos.Value.shortValue();
        {
            short cPosVal = (short) ioCPos.Value.shortValue();
            {
                VarParameter<Short> cPosParam = new VarParameter<Short>(cPosVal);
                VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum.Value);
                VarParameter<String> nameParam = new VarParameter<String>(sParam.Value);
                GetName( cPosParam , errorNumParam , nameParam );
                cPosVal = cPosParam.Value;
                errorNum.Value = errorNumParam.Value;
                sParam.Value = nameParam.Value;
            }
            ioCPos.Value = (short) cPosVal;
        }
        initNumCPos.Value = (short) initCPos.Value.shortValue();
        numCPos.Value = (short) ioCPos.Value.shortValue();
        if (errorNum.Value == 0) {
            {
                VarParameter<Boolean> atParseEndParam = new VarParameter<Boolean>(atParseEnd);
                {
                    VarParameter<Short> cPosParam = new VarParameter<Short>(ioCPos.Value);
                    fBuild.SkipBlanks( cPosParam , atParseEndParam );
                    ioCPos.Value = cPosParam.Value;
                }
                atParseEnd = atParseEndParam.Value;
            }
            // The name must be followed, after blanks, by ']'; a '>' or the buffer end gives error
            // 74.
            if ((fParseH.CharAtIndex(ioCPos.Value.shortValue()) & 0xff) != ']') {
                errorNum.Value = (short) 74;
            }
        }
        if (errorNum.Value == 0) {
            // After the ']' the resume point and cursor move to the next non-blank character.
            ioCPos.Value = (short)(ioCPos.Value.shortValue() + 1);
            initCPos.Value = (short) ioCPos.Value.shortValue();
            {
                VarParameter<Boolean> atParseEndParam = new VarParameter<Boolean>(atParseEnd);
                {
                    VarParameter<Short> cPosParam = new VarParameter<Short>(ioCPos.Value);
                    fBuild.SkipBlanks( cPosParam , atParseEndParam );
                    ioCPos.Value = cPosParam.Value;
                }
                atParseEnd = atParseEndParam.Value;
            }
            // Only a following operator, a closing parenthesis or the buffer end may come right
            // after a command.
            if (ioCPos.Value.shortValue() < fParseH.NumChars()) {
                byte aChar = (byte) (fParseH.CharAtIndex(ioCPos.Value.shortValue()) & 0xff);
                // only a following operator or closing parenthesis may come after the command
                if (!(((aChar & 0xff) == '<') || ((aChar & 0xff) == ')')) && !atParseEnd) {
                    // An '@' after the command gets its own error, 137, with the span moved onto
                    // the '@'.
                    if ((aChar & 0xff) == '@') {
                        initNumCPos.Value = (short) ioCPos.Value.shortValue();
                        numCPos.Value = (short)(ioCPos.Value.shortValue() + 1);
                        errorNum.Value = (short) 137;
                    } else {
                        // Other trailing text gives an error chosen by command number; numbers not
                        // listed here leave errorNum at 0 and accept the text.
                        switch ((short)opNum) {
                        case 9:
                            errorNum.Value = (short) 80;
                            break;

                        case 10:
                            errorNum.Value = (short) 101;
                            break;

                        case 14:
                            errorNum.Value = (short) 125;
                            break;

                        case 15:
                            {
                                // A range command may be followed by more text when a main parse
                                // exists with no first operand yet, which is the layout
                                // CheckAddImpliedANDForRange and FixParseFunctionOK set up for a
                                // range at the start.
                                boolean addImpliedRange = (fMainParse != null) && (fMainParse.fSubParse1 == null);
                                if (!addImpliedRange) {
                                    errorNum.Value = (short) 138;
                                }
                            }
                            break;

                        case 19:
                            errorNum.Value = (short) 40;
                            break;

                        case 20:
                            errorNum.Value = (short) 88;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the range command 15. It reads the name, expands a quoted saved range name into its
     * definition, and turns the text into verse groups through the version. It wraps them in a
     * verse-range TParseUnit placed as the main parse's first operand or in fTempParse. The search
     * window's range is reset when the new groups reach outside it.
     */
    public boolean GetRangeListParseInfoOK() {
        boolean OK = false;
        TUserText userText;
        Boolean hasError;
        boolean doResetRange;
        short cPos;
        short initCPos;
        short numCPos;
        short initNumCPos;
        short errorNum;
        short nVsGroups;
        String sName;
        String sError;
        AcArrayList<VerseGroup> theVsGroups;
        TParseUnit theParse;
        TVersion theVersion;

        userText = null;
        cPos = (short) 0;
        initCPos = (short) 0;
        numCPos = (short) 0;
        initNumCPos = (short) 0;
        errorNum = (short) 0;
        nVsGroups = (short) 0;
        theVersion = null;
        sName = null;
        theVsGroups = null;
        theParse = null;
        hasError = false;
        sError = "";

        {
            VarParameter<String> nameParam = new VarParameter<String>(sName);
            VarParameter<Short> cPosParam = new VarParameter<Short>(cPos);
            VarParameter<Short> initCPosParam = new VarParameter<Short>(initCPos);
            VarParameter<Short> numCPosParam = new VarParameter<Short>(numCPos);
            VarParameter<Short> initNumCPosParam = new VarParameter<Short>(initNumCPos);
            VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum);
            GetCommandParam( nameParam , cPosParam , initCPosParam , numCPosParam , initNumCPosParam , errorNumParam );
            sName = nameParam.Value;
            cPos = cPosParam.Value;
            initCPos = initCPosParam.Value;
            numCPos = numCPosParam.Value;
            initNumCPos = initNumCPosParam.Value;
            errorNum = errorNumParam.Value;
        }
        // Names of three or more characters that start and end with a quote character name a saved
        // range instead of literal references; shorter names are used as written.
        if ((errorNum == 0) && (sName.length() > 2)) {
            // a quoted name refers to a saved range
            OK = ((sName.charAt(0) == '\'') || (sName.charAt(0) == '\"'));
            if (OK) {
                OK = ((sName.charAt(sName.length()-1) == '\'') || (sName.charAt(sName.length()-1) == '\"'));
                if (OK) {
                    {
                        VarParameter<String> nameParam = new VarParameter<String>(sName);
                        VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum);
                        VarParameter<String> errorParam = new VarParameter<String>(sError);
                        GetRangeFromRangeName( nameParam , errorNumParam , errorParam );
                        sName = nameParam.Value;
                        errorNum = errorNumParam.Value;
                        sError = errorParam.Value;
                    }
                }
            }
        }
        if (errorNum == 0) {
            theVersion =  ((((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null)).fTheVersion;
            userText =  ((((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null)).fEntryText;
            hasError = false;
            theVsGroups = new AcArrayList<VerseGroup>();
            if (!hasError) {
                // The error message is prepared so RefToVerseGroup can report against the entry
                // text, with highlights offset to where the name starts in the command buffer.
                fFromDoc.fErrorMessage.InitErrorMessage(userText, !fFromDoc.fSearchingAllTexts);
                fFromDoc.fErrorMessage.fHiliteOffset = (short)initNumCPos;
                fFromDoc.fErrorMessage.fFromRangeDlg = true;
                nVsGroups = (short) 0;
                {
                    VarParameter<String> nameParam = new VarParameter<String>(sName);
                    VarParameter<Short> nVsGroupsParam = new VarParameter<Short>(nVsGroups);
                    VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
                    // Converts the reference text into verse groups, setting nVsGroups and
                    // hasError.
                    theVersion.RefToVerseGroup( nameParam , theVsGroups , nVsGroupsParam , fFromDoc.fErrorMessage, true, false , hasErrorParam );
                    nVsGroups = nVsGroupsParam.Value;
                    hasError = hasErrorParam.Value;
                }
            }
            // A conversion failure becomes -1, which stops further work but skips the error
            // display below, since only positive codes are shown there.
            if (hasError) {
                errorNum = (short) (-1);
            }
        }

        if (errorNum == 0) {
            // If the new groups start before the first current group or end after the last one,
            // the window's current range is reset.
            if (((((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null)).fVerseGroup.size() > 0) {
                // reset the search range when the new groups fall outside it
                doResetRange = (theVsGroups.get(0)).firstVs < ((VerseGroup)((((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null)).fVerseGroup.get(0)).firstVs;
                if (!doResetRange) {
                    doResetRange = (theVsGroups.get(nVsGroups - 1)).lastVs > ((VerseGroup)((((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null)).fVerseGroup.get(((((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null).fVerseGroup.size() - 1))).lastVs;
                }
                if (doResetRange) {
                    (((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null).ResetRangeValue();
                }
            }
            // The operand is a verse range rather than a word search; its saved list starts from
            // the window's version and is loaded with the groups.
            theParse = new TParseUnit(fSourceDoc, fSourceVersion);
            theParse.fVerseListDoc = ((((TEntryDoc) fSourceDoc) instanceof TPaneDoc ? (TPaneDoc) fSourceDoc : null));
            theParse.fIsVerseRange = true;
            if (theParse.fSaveVerseList == null) {
                theParse.fSaveVerseList = new TRefList();
                theParse.fSaveVerseList.ITRefList((((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null).fTheVersion);
            }
            p205Version.__Global.LoadVerseGroup(theParse.fSaveVerseList, theVersion, (short) nVsGroups, theVsGroups);
        }
    
        // The temporary group list is emptied once its groups are loaded.
        if (theVsGroups != null) {
            theVsGroups.clear();
        }
        if (errorNum == 0) {
            {
                TProtoParseUnit mainParse = fMainParse;
                OK = mainParse != null;
                if (OK) {
                    // A main parse with an empty first slot, as set up for a leading range, takes
                    // the range there; otherwise it becomes the pending operand like any other
                    // item.
                    OK = mainParse.fSubParse1 == null;
                }
                if (OK) {
                    mainParse.fSubParse1 = theParse;
                } else {
                    fTempParse = theParse;
                }
            }
        } else if (theParse != null) {
            // On failure the partly built unit is freed so it is not left unattached.
            theParse.Free();
        }
        if (errorNum > 0) {
            fFromDoc.fErrorMessage.InitErrorMessage(null, true);
            fFromDoc.fErrorMessage.fErrorListID = (short) 7000;
            fFromDoc.fErrorMessage.fErrorNum = (short) errorNum;
            fFromDoc.fErrorMessage.fErrBeg = (short) initNumCPos;
            fFromDoc.fErrorMessage.fErrEnd = (short) numCPos;
            fFromDoc.fErrorMessage.fErrorParam1 = sError;
            fFromDoc.ShowParseError(false, false, (short) fHelpsRefNum);
        }
        // The cursor always moves to where GetCommandParam stopped, even after an error.
        fCPos = (short) cPos;
        OK = errorNum == 0;

        return OK;
    }

    /**
     * Resolves a quoted saved range name into its stored definition. The quotes are removed, the
     * name list is searched for an exact match or a single unambiguous prefix match, and sName is
     * replaced with the matching definition. Otherwise it sets error 180 and returns the unquoted
     * name in sError.
     */
    static void GetRangeFromRangeName(
            VarParameter<String> sName,
            @ValueTypeParameter VarParameter<Short> errorNum,
            VarParameter<String> sError) {
        boolean isAmbiguous;
        boolean isExact;
        boolean found;
        short sLen;
        String saveName;
        String test;
        short iIndex;
        short foundIndex;
        short numRanges;
        String part;

        isAmbiguous = false;
        isExact = false;
        found = false;
        foundIndex = (short) 0;
        // Copying from the second character for two fewer than the length drops the surrounding
        // quotes, e.g. "'Gospels'" becomes "Gospels".
        sName.Value = zenroVio.__Global.COPY(sName.Value, 2, sName.Value.length() - 2);
        saveName = sName.Value;
        sLen = (short) sName.Value.length();
        numRanges = (short) p030Settings.__Global.GetNumRanges();
        // iIndex is incremented before each read and the list is read at iIndex-1, so entries 1
        // through numRanges-1 are examined and entry 0 is not.
        iIndex = (short) 1;
        while (true) {
            if (!((iIndex < numRanges) && !isExact)) {
                break;
            }
            iIndex += 1;
            test = zenroVio.__Global.StrXXTypeToString(p030Settings.__Global.gRangeNames.get(iIndex-1), 31);
            {
                VarParameter<String> testParam = new VarParameter<String>(test);
                caltaNex.__Global.StripBlanks(testParam);
                test = testParam.Value;
            }
            // Each stored name is cut to the typed length so a typed prefix can match, e.g. "Gos"
            // matches "Gospels".
            if (test.length() > sLen) {
                part = zenroVio.__Global.COPY(test, 1, sLen);
            } else {
                part = test;
            }
            // An exact match ends the search at once; otherwise the first prefix match is kept and
            // any later prefix match marks the name ambiguous, even if an exact match then
            // follows.
            isExact = lanroRo.__Global.EqualStrings(sName.Value, test);
            if (isExact) {
                foundIndex = (short) (iIndex - 1);
            } else if (found) {
                if (!isAmbiguous) {
                    isAmbiguous = lanroRo.__Global.EqualStrings(sName.Value, part);
                }
            } else {
                found = lanroRo.__Global.EqualStrings(sName.Value, part);
                if (found) {
                    foundIndex = (short) (iIndex - 1);
                }
            }
        }
        // The definition is taken from the same position in the definitions list as the matched
        // name.
        if (isExact || (found && !isAmbiguous)) {
            sName.Value = zenroVio.__Global.StrXXTypeToString(p030Settings.__Global.gRangeDefs.get(foundIndex), 255);
        } else {
            errorNum.Value = (short) 180;
        }
        if (errorNum.Value != 0) {
            sError.Value = saveName;
        }
    }

    /**
     * Handles the highlight-style command 19. In a search window the window must be in context 1,
     * else error 103. The named style must be known to gHiliteInfo, else error 136. On success it
     * creates a parse unit carrying the style name as fTempParse. Errors are shown with the style
     * name or, failing that, the document title.
     */
    public boolean GetHiliteStyleParseInfoOK() {
        boolean isOK = false;
        String sName;
        String sError;
        short theStyleIndex;
        short theIconIndex;
        boolean isSearchWindow;

        short cPos = (short) 0;
        short initCPos = (short) 0;
        short numCPos = (short) 0;
        short initNumCPos = (short) 0;
        short errorNum = (short) 0;
        TProtoParseUnit theParse;

        theStyleIndex = (short) 0;
        theIconIndex = (short) 0;
        sError = "";
        isOK = true;
        sName = null;
        theParse = null;
    
        isSearchWindow = fSourceDoc.DocumentType() == 1;
        if (isSearchWindow) {
            isOK = (((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null).fTheContext == 1;
            if (!isOK) {
                errorNum = (short) 103;
            }
        }
        if (errorNum == 0) {
            {
                VarParameter<String> nameParam = new VarParameter<String>(sName);
                VarParameter<Short> cPosParam = new VarParameter<Short>(cPos);
                VarParameter<Short> initCPosParam = new VarParameter<Short>(initCPos);
                VarParameter<Short> numCPosParam = new VarParameter<Short>(numCPos);
                VarParameter<Short> initNumCPosParam = new VarParameter<Short>(initNumCPos);
                VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum);
                GetCommandParam( nameParam , cPosParam , initCPosParam , numCPosParam , initNumCPosParam , errorNumParam );
                sName = nameParam.Value;
                cPos = cPosParam.Value;
                initCPos = initCPosParam.Value;
                numCPos = numCPosParam.Value;
                initNumCPos = initNumCPosParam.Value;
                errorNum = errorNumParam.Value;
            }
            if (errorNum == 0) {
                {
                    VarParameter<Short> styleIndexParam = new VarParameter<Short>(theStyleIndex);
                    VarParameter<Short> iconIndexParam = new VarParameter<Short>(theIconIndex);
                    // A style or icon index of 0 means no match; either being nonzero accepts the
                    // name.
                    zalraRel.__Global.gHiliteInfo.GetStyleNumber(sName, styleIndexParam, iconIndexParam);
                    theStyleIndex = styleIndexParam.Value;
                    theIconIndex = iconIndexParam.Value;
                }
                isOK = !((theStyleIndex == 0) && (theIconIndex == 0));
                if (!isOK) {
                    errorNum = (short) 136;
                    sError = sName;
                }
            }
        }
        if (errorNum == 0) {
            if (isSearchWindow) {
                // Search windows use a TParseUnit with a verse list tied to the window; other
                // documents use a THelpsParseUnit.
                theParse = new TParseUnit(fSourceDoc, fSourceVersion);
            } else {
                theParse = new THelpsParseUnit(fSourceDoc, fSourceVersion);
            }
            theParse.fStyleName = sName;
            theParse.fIsStyleHilite = true;
            if (isSearchWindow) {
                (((TProtoParseUnit) theParse) instanceof TParseUnit ? (TParseUnit) theParse : null).fVerseListDoc = ((((TEntryDoc) fSourceDoc) instanceof TPaneDoc ? (TPaneDoc) fSourceDoc : null));

                if ((((TProtoParseUnit) theParse) instanceof TParseUnit ? (TParseUnit) theParse : null).fSaveVerseList == null) {
                    (((TProtoParseUnit) theParse) instanceof TParseUnit ? (TParseUnit) theParse : null).fSaveVerseList = new TRefList();
                    (((TProtoParseUnit) theParse) instanceof TParseUnit ? (TParseUnit) theParse : null).fSaveVerseList.ITRefList((((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null).fTheVersion);
                }
            }
        }
    
        if (errorNum != 0) {
            // Errors without their own parameter, such as 103, show the source document's title
            // instead.
            sName = (RemObjects.Elements.System.__Global.op_Equality(sError, "")) ? jalreTor.__Global.UStrToStr(fSourceDoc.fAccordModelTitle) : sError;
            fFromDoc.fErrorMessage.InitErrorMessage(null, true);
            fFromDoc.fErrorMessage.fErrorListID = (short) 7000;
            fFromDoc.fErrorMessage.fErrorNum = (short) errorNum;
            fFromDoc.fErrorMessage.fErrBeg = (short) initNumCPos;
            fFromDoc.fErrorMessage.fErrEnd = (short) numCPos;
            fFromDoc.fErrorMessage.fErrorParam1 = sName;
            fFromDoc.ShowParseError(false, false, (short) fHelpsRefNum);
        }
        fCPos = (short) cPos;
        isOK = errorNum == 0;
    
        // fTempParse is replaced only on success, so a failed command leaves the previous operand
        // in place.
        if (isOK) {
            fTempParse = theParse;
        }
        return isOK;
    }

    /**
     * Builds a verse-list operand that draws its verses from linkDoc. Linking a window to itself
     * is error 77, and a source window not in context 1 is error 103. Errors are shown as a dialog
     * against the source document rather than as a parse error, and hasError reports them.
     */
    public void GetVerseListParseInfo(TEntryDoc linkDoc,
            VarParameter<TParseUnit> parseObject,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        short errorNum;

        hasError.Value = false;
        parseObject.Value = null;
        errorNum = (short) 0;
        if (linkDoc == fSourceDoc) {
            errorNum = (short) 77;
        }
        if ((errorNum == 0) && ((((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null).fTheContext != 1)) {
            errorNum = (short) 103;
        }
        if (errorNum == 0) {
            parseObject.Value = new TParseUnit(fSourceDoc, fSourceVersion);
            (parseObject.Value).fVerseListDoc = ((((TEntryDoc) linkDoc) instanceof TPaneDoc ? (TPaneDoc) linkDoc : null));
            if (parseObject.Value.fSaveVerseList == null) {
                parseObject.Value.fSaveVerseList = new TRefList();
                parseObject.Value.fSaveVerseList.ITRefList((((TEntryDoc) fSourceDoc) instanceof TMainDoc ? (TMainDoc) fSourceDoc : null).fTheVersion);
            }
        }
        if (errorNum != 0) {
            fSourceDoc.SelectForErrorDisplay();
            p060Access.__Global.ShowErrorU((short) 7000,
                    (short) errorNum, fSourceDoc.fAccordModelTitle);
        }
        if (!hasError.Value) {
            hasError.Value = !(errorNum == 0);
        }
    }

    /**
     * Builds a tools-list operand linked to the search window linkDoc, with word group 1 and the
     * merge flag. A self link is error 77. A dirty linkDoc is committed first through DoOKButton,
     * and a failed commit sets hasError without an error number.
     */
    public void GetToolsListParseInfo(TEntryDoc linkDoc, boolean isFromMerge,
            VarParameter<TParseUnit> parseObject,
            @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        short errorNum;
        Boolean isOK;
        String theTitle;

        isOK = false;
        hasError.Value = false;
        parseObject.Value = null;
        errorNum = (short) 0;
        if (linkDoc == fSourceDoc) {
            errorNum = (short) 77;
        }
        if (errorNum == 0) {
            // The source is cast to a helps pane document, and whether its helps type is 3 seeds
            // isOK, which only matters as the starting value passed to DoOKButton.
            isOK = (fFromDoc instanceof THelpsPaneDoc ? (THelpsPaneDoc) fFromDoc : null).fTheHelpsVersion.fHelpsType == 3;
        }
        if ((errorNum == 0) && linkDoc.fIsDirty) {
            {
                VarParameter<Boolean> isOKParam = new VarParameter<Boolean>(isOK);
                linkDoc.DoOKButton( true , true, isOKParam );
                isOK = isOKParam.Value;
            }
            hasError.Value = !isOK;
        }
        // The operand is only created when neither an error number nor a failed commit occurred.
        if (errorNum == 0 && !hasError.Value) {
            parseObject.Value = new TParseUnit(fSourceDoc, fSourceVersion);
            (parseObject.Value).fLinkSearchDoc = (((TEntryDoc) linkDoc) instanceof TMainDoc ? (TMainDoc) linkDoc : null);
            (parseObject.Value).fSaveWdGroupNum = (short) 1;
            (parseObject.Value).fSaveIsMerge = isFromMerge;
        }
        if (errorNum != 0) {
            fSourceDoc.SelectForErrorDisplay();
            theTitle = fSourceDoc.fAccordModelTitle;
            p060Access.__Global.ShowErrorU((short) 7000,
                    (short) errorNum, theTitle);
        }
        if (!hasError.Value) {
            hasError.Value = !(errorNum == 0);
        }
    }

    /**
     * Handles the window commands 9, 10 and 14. It finds the document named in the command, checks
     * that it may be linked from this document for this command, and then asks the right builder
     * for a parse unit linked to it. linkDoc returns the found document. On success the unit
     * becomes fTempParse. Errors are highlighted on the window name.
     */
    public boolean GetWindowEntryOK(short opNum,
            VarParameter<TEntryDoc> linkDoc) {
        boolean isOK = false;
        boolean hasError;
        short cPos;
        short initCPos;
        short numCPos;
        short initNumCPos;
        short errorNum;
        TDocument aDoc;
        TParseUnit mainParse;
        String sTest;

        cPos = (short) 0;
        initCPos = (short) 0;
        numCPos = (short) 0;
        initNumCPos = (short) 0;
        errorNum = (short) 0;

        aDoc = null;
        mainParse = null;
        sTest = null;
        isOK = true;
    
        {
            VarParameter<String> nameParam = new VarParameter<String>(sTest);
            VarParameter<Short> cPosParam = new VarParameter<Short>(cPos);
            VarParameter<Short> initCPosParam = new VarParameter<Short>(initCPos);
            VarParameter<Short> numCPosParam = new VarParameter<Short>(numCPos);
            VarParameter<Short> initNumCPosParam = new VarParameter<Short>(initNumCPos);
            VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum);
            GetCommandParam( nameParam , cPosParam , initCPosParam , numCPosParam , initNumCPosParam , errorNumParam );
            sTest = nameParam.Value;
            cPos = cPosParam.Value;
            initCPos = initCPosParam.Value;
            numCPos = numCPosParam.Value;
            initNumCPos = initNumCPosParam.Value;
            errorNum = errorNumParam.Value;
        }
        hasError = false;
        if (errorNum == 0) {
            {
                String sUnicode = jalreTor.__Global.StrToUStr(sTest);
                // The name is looked up first with the flag true and then with false; finding
                // nothing, or only the issuing document, gives error 74.
                aDoc = torreVo.__Global.gTheProtoProgram.FindDocumentByName( sUnicode , fFromDoc, true );
                if (aDoc == null) {
                    aDoc = torreVo.__Global.gTheProtoProgram.FindDocumentByName( sUnicode , fFromDoc, false );
                }
                isOK = !(aDoc == null);
                if (isOK) {
                    isOK = !(aDoc == fFromDoc);
                }
            }
            if (!isOK) {
                initCPos = (short) initNumCPos;
                cPos = (short) numCPos;
                errorNum = (short) 74;
            }
        }
        if (errorNum == 0) {
            // Allowed pairings depend on the issuing document's type: types 6 and 17 follow one
            // table, type 7 allows only command 9 to another type-7 document, and all other types
            // follow the default table.
            switch ((short)fFromDoc.DocumentType()) {
            case 6:
            case 17:
                switch ((short)opNum) {
                case 9:
                    isOK = (aDoc.DocumentType() == 6) || (aDoc.DocumentType() == 17);
                    break;

                case 10:
                    switch ((short)aDoc.DocumentType()) {
                    case 1:
                    case 5:
                    case 8:
                        {
                            TObject docVersion = fFromDoc.GetDocVersion();
                            THelpsVersion helpsVersion = docVersion instanceof THelpsVersion ? (THelpsVersion) docVersion : null;
                            isOK = helpsVersion != null;
                            if (isOK) {
                                isOK = helpsVersion.fHelpsType == 3;
                            }
                        }
                        break;

                    default:
                        isOK = false;
                        break;
                    }
                    break;

                // Command 14 to a search window needs a helps version of type 3. It also needs a
                // hypertext default word group for the window's language, else error 128, and the
                // window must be in words mode, else error 129. Another 6 or 17 document must
                // share the same helps version.
                case 14:
                    {
                        switch ((short)aDoc.DocumentType()) {
                        case 1:
                            {
                                TObject docVersion = fFromDoc.GetDocVersion();
                                THelpsVersion helpsVersion = docVersion instanceof THelpsVersion ? (THelpsVersion) docVersion : null;
                                isOK = helpsVersion != null;
                                if (isOK) {
                                    isOK = helpsVersion.fHelpsType == 3;
                                }
                                if (isOK) {
                                    short theLanguage = (short) (aDoc instanceof TPaneDoc ? (TPaneDoc) aDoc : null).fTheVersion.fLanguage;
                                    // The window language is 1-based, so language 1 reads the
                                    // first default entry.
                                    short defaultWdGroup = (short) helpsVersion.fHyperTextDefault[theLanguage - 1];
                                    isOK = defaultWdGroup > 0;
                                    if (!isOK) {
                                        errorNum = (short) 128;
                                    } else {
                                        isOK = (aDoc instanceof TMainDoc ? (TMainDoc) aDoc : null).SearchWindowModeIsWords();
                                        if (!isOK) {
                                            errorNum = (short) 129;
                                        }
                                    }
                                }
                            }
                            break;

                        case 6:
                        case 17:
                            {
                                TObject fromVersion = fFromDoc.GetDocVersion();
                                TObject linkVersion = ((aDoc) instanceof TEntryDoc ? (TEntryDoc) aDoc : null).GetDocVersion();
                                THelpsVersion helpsVersion = fromVersion instanceof THelpsVersion ? (THelpsVersion) fromVersion : null;
                                THelpsVersion aDocHelpsVersion = linkVersion instanceof THelpsVersion ? (THelpsVersion) linkVersion : null;
                                isOK = (helpsVersion != null) && (aDocHelpsVersion != null);
                                if (isOK) {
                                    isOK = helpsVersion == aDocHelpsVersion;
                                }
                            }
                            break;

                        default:
                            isOK = false;
                            break;
                        }
                    }
                    break;

                default:
                    isOK = false;
                    break;
                }
                break;

            case 7:
                isOK = opNum == 9;
                if (isOK) {
                    isOK = aDoc.DocumentType() == 7;
                }
                break;

            default:
                switch ((short)opNum) {
                case 9:
                    isOK = (aDoc.DocumentType() == 1) || (aDoc.DocumentType() == 2);
                    break;

                case 10:
                    isOK = (((aDoc.DocumentType() == 1) || (aDoc.DocumentType() == 5)));
                    if (!isOK) {
                        isOK = aDoc.DocumentType() == 8;
                    }
                    break;

                default:
                    isOK = false;
                    break;
                }
                break;
            }
            // On a failed pairing the span moves to the window name and the error is chosen by
            // command and document type, unless a more specific error such as 128 or 129 was
            // already set.
            if (!isOK) {
                initCPos = (short) initNumCPos;
                cPos = (short) numCPos;
                switch ((short)opNum) {
                case 9:
                    if (errorNum == 0) {
                        switch ((short)fFromDoc.DocumentType()) {
                        case 7:
                            errorNum = (short) 110;
                            break;

                        case 6:
                        case 17:
                            errorNum = (short) 111;
                            break;

                        default:
                            errorNum = (short) 81;
                            break;
                        }
                    }
                    break;

                case 10:
                    if (errorNum == 0) {
                        if (fFromDoc.DocumentType() == 6) {
                            errorNum = (short) 126;
                        } else {
                            errorNum = (short) 102;
                        }
                    }
                    break;

                case 14:
                    if (errorNum == 0) {
                        if (fFromDoc.DocumentType() == 1) {
                            errorNum = (short) 130;
                        } else {
                            errorNum = (short) 127;
                        }
                    }
                    break;

                default:
                    errorNum = (short) 81;
                    break;
                }
            }
        }
        if (errorNum == 0) {
            linkDoc.Value = (aDoc instanceof TEntryDoc ? (TEntryDoc) aDoc : null);
            VarParameter<TParseUnit> parseParam = new VarParameter<TParseUnit>(mainParse);
            VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
            // Command 14 to a search window and command 10 from a type-6 document use the
            // tools-list builder, other command 10 uses the verse-list builder, and the remaining
            // cases ask the linked document for its external parse.
            switch ((short)opNum) {
            case 14:
                if (linkDoc.Value.DocumentType() == 1) {
                    GetToolsListParseInfo(linkDoc.Value, true, parseParam, hasErrorParam);
                } else {
                    linkDoc.Value.GetExternalParse(true, fSourceDoc, parseParam, hasErrorParam);
                }
                break;

            case 9:
                linkDoc.Value.GetExternalParse(false, fSourceDoc, parseParam, hasErrorParam);
                break;

            case 10:
                if (fFromDoc.DocumentType() == 6) {
                    GetToolsListParseInfo(linkDoc.Value, false, parseParam, hasErrorParam);
                } else {
                    GetVerseListParseInfo(linkDoc.Value, parseParam, hasErrorParam);
                }
                break;
            }
            mainParse = parseParam.Value;
            hasError = hasErrorParam.Value;
            if (!hasError) {
                fTempParse = mainParse;
            }
        } else {
            linkDoc.Value = null;
        }
        if (errorNum != 0) {
            fFromDoc.fErrorMessage.InitErrorMessage(null, true);
            fFromDoc.fErrorMessage.fErrorListID = (short) 7000;
            fFromDoc.fErrorMessage.fErrorNum = (short) errorNum;
            fFromDoc.fErrorMessage.fErrBeg = (short) initCPos;
            fFromDoc.fErrorMessage.fErrEnd = (short) cPos;
            fFromDoc.ShowParseError(fFromLink, false, (short) fHelpsRefNum);
        }
        // The cursor moves past the command whether or not it succeeded.
        fCPos = (short) cPos;
        isOK = (errorNum == 0) && !hasError;
    
        return isOK;
    }

    /**
     * Handles the field-bound command 20. The name must be a prefix of one of two resource field
     * names, giving field position 5 or 6, else error 90, or 89 when empty. The field position and
     * the command's character span are stored on fTempParse, which CheckFieldParseOK later
     * requires to sit under a within operator.
     */
    public boolean GetFieldBoundOK()
    {
        boolean OK;
        short cPos;
        short initCPos;
        short numCPos;
        short initNumCPos;
        short errorNum;
        String sName;
        short fieldParam;
        short saveCPos;

        cPos = (short) 0;
        initCPos = (short) 0;
        numCPos = (short) 0;
        initNumCPos = (short) 0;
        errorNum = (short) 0;

        fieldParam = (short) 0;
        sName = null;
        // The span stored for later errors starts at the command itself, before GetCommandParam
        // moves anything.
        saveCPos = (short) fCPos;
        {
            VarParameter<String> nameParam = new VarParameter<String>(sName);
            VarParameter<Short> cPosParam = new VarParameter<Short>(cPos);
            VarParameter<Short> initCPosParam = new VarParameter<Short>(initCPos);
            VarParameter<Short> numCPosParam = new VarParameter<Short>(numCPos);
            VarParameter<Short> initNumCPosParam = new VarParameter<Short>(initNumCPos);
            VarParameter<Short> errorNumParam = new VarParameter<Short>(errorNum);
            GetCommandParam( nameParam , cPosParam , initCPosParam , numCPosParam , initNumCPosParam , errorNumParam );
            sName = nameParam.Value;
            cPos = cPosParam.Value;
            initCPos = initCPosParam.Value;
            numCPos = numCPosParam.Value;
            initNumCPos = initNumCPosParam.Value;
            errorNum = errorNumParam.Value;
        }
        if (errorNum == 0) {
            OK = !RemObjects.Elements.System.__Global.op_Equality(sName, "");
            if (OK) {
                fieldParam = (short) 5;
                String sName1 = lanroRo.__Global.GetResourceString((short) 10400, (short) fieldParam);
                // Only as many characters of the resource name as were typed are compared, so an
                // abbreviation matches, and the first field name is tried before the second.
                OK = lanroRo.__Global.StringsAreEqual(sName, zenroVio.__Global.COPY(sName1, 1, sName.length()), true, false);
                if (!OK) {
                    fieldParam = (short) 6;
                    sName1 = lanroRo.__Global.GetResourceString((short) 10400, (short) fieldParam);
                    OK = lanroRo.__Global.StringsAreEqual(sName, zenroVio.__Global.COPY(sName1, 1, sName.length()), true, false);
                }
            }
            if (!OK) {
                initCPos = (short) initNumCPos;
                cPos = (short) numCPos;
                if (RemObjects.Elements.System.__Global.op_Equality(sName, "")) {
                    errorNum = (short) 89;
                } else {
                    errorNum = (short) 90;
                }
            }
            if (OK) {
                DoNewTempParse();
                fTempParse.fFieldPosition = (short) fieldParam;
                fTempParse.fFieldCharStart = (short) saveCPos;
                // The stored span ends one past the name, covering the command up to its ']'.
                fTempParse.fFieldCharStop = (short)(numCPos + 1);
            }
        }
        if (errorNum != 0) {
            fFromDoc.fErrorMessage.InitErrorMessage(null, true);
            fFromDoc.fErrorMessage.fErrorListID = (short) 7000;
            fFromDoc.fErrorMessage.fErrorNum = (short) errorNum;
            fFromDoc.fErrorMessage.fErrBeg = (short) initCPos;
            fFromDoc.fErrorMessage.fErrEnd = (short) cPos;
            fFromDoc.ShowParseError(fFromLink, false, (short) fHelpsRefNum);
        }
        fCPos = (short) cPos;
        OK = errorNum == 0;
        return OK;
    }

    /**
     * Handles an opening parenthesis at fCPos. A parenthesis that holds a phrase list is scanned
     * as one word run, while an expression in parentheses is parsed by a nested TGetParse whose
     * tree becomes fTempParse. The cursor ends past the matching ')'. A parenthesis after an
     * operand with no operator between them is error 22.
     */
    public boolean DoSubParse(
            @ValueTypeParameter VarParameter<Boolean> hasMemoryError) {
        boolean OK;
        boolean inPhrase;
        short saveCharBegin;
        TGetParse aGetParse;

        inPhrase = false;

        hasMemoryError.Value = false;
        // An operand already parsed with no operator after it leaves fMainParse null and
        // fFirstItem false, which is the case rejected here.
        OK = (fMainParse != null) || fFirstItem;
        if (!OK) {
            fFromDoc.fErrorMessage.InitErrorMessage(null, true);
            fFromDoc.fErrorMessage.fErrorListID = (short) 7000;
            fFromDoc.fErrorMessage.fErrorNum = (short) 22;
            fFromDoc.fErrorMessage.fErrBeg = (short) fCPos;
            fFromDoc.fErrorMessage.fErrEnd = (short) fCPos;
            fFromDoc.ShowParseError(fFromLink, false, (short) fHelpsRefNum);
        } else {
            {
                VarParameter<Boolean> okParam = new VarParameter<Boolean>(OK);
                VarParameter<Boolean> inPhraseParam = new VarParameter<Boolean>(inPhrase);
                CheckParenthInPhrase( okParam , inPhraseParam );
                OK = okParam.Value;
                inPhrase = inPhraseParam.Value;
            }
            if (OK) {
                // A phrase is scanned with the cursor still on '(', and its text span is recorded
                // on the resulting operand.
                if (inPhrase) {
                    saveCharBegin = (short) fCPos;
                    {
                        VarParameter<Boolean> memErrorParam = new VarParameter<Boolean>(hasMemoryError.Value);
                        OK = GetWdSequenceLists(memErrorParam);
                        hasMemoryError.Value = memErrorParam.Value;
                    }
                    if (OK && (fTempParse != null)) {
                        SaveCharInfo((fTempParse), (short) saveCharBegin);
                    }
                } else {
                    {
                        // The nested parser starts one past '(' with the same documents, buffer,
                        // recursion count and literal mode, and DoParse stops at the matching ')'
                        // without consuming it.
                        short cPos = (short)(fCPos + 1);
                        aGetParse = new TGetParse( fFromDoc , fSourceDoc ,
                                fSourceVersion , fParseH , (short) cPos , (short) fNumRecursion , (short)
                                fHelpsRefNum , fBuild.fInLiteralMode , fFromLink );
                    }
                    {
                        VarParameter<Boolean> memErrorParam = new VarParameter<Boolean>(hasMemoryError.Value);
                        OK = aGetParse.DoParse(memErrorParam);
                        hasMemoryError.Value = memErrorParam.Value;
                    }
                    // The child's tree becomes this parser's pending operand and its literal mode
                    // carries back. The child is then freed, which does not free that tree.
                    fCPos = (short) aGetParse.fCPos;
                    fTempParse = aGetParse.fMainParse;
                    fBuild.fInLiteralMode = aGetParse.fBuild.fInLiteralMode;
                    aGetParse.Free();
                    // Steps over the ')' where the child stopped.
                    fCPos += 1;
                }
            }
        }
        return OK;
    }

    /**
     * Decides whether the parentheses opening at fCPos hold a phrase rather than a nested
     * expression, without moving fCPos. A comma at the top level inside them makes it a phrase.
     * Otherwise the first character after the closing ')', skipping blanks and quotes, decides:
     * '<' or ')' means an expression, anything else a phrase, and the buffer end an expression. OK
     * is passed through unchanged.
     */
    void CheckParenthInPhrase(@ValueTypeParameter VarParameter<Boolean> OK,
            @ValueTypeParameter VarParameter<Boolean> inPhrase) {
        short parenLevel;
        short bracketLevel;
        short cPos;
        byte aChar;
        boolean done;
        boolean atEnd;

        done = false;
        cPos = (short) fCPos;
        parenLevel = (short) 1;
        bracketLevel = (short) 0;
        inPhrase.Value = false;
    
        // a comma at the top nesting level means the parentheses hold a phrase list
        while (!done && !inPhrase.Value) {
            cPos += 1;
            done = cPos >= fParseLen;
            if (!done) {
                aChar = (byte) (fParseH.CharAtIndex(cPos) & 0xff);
                switch ((char)(aChar & 0xff)) {
                case ',':
                    // A comma counts only outside nested parentheses and brackets, so "(a, b)" is
                    // a phrase while "(a <AND> (b, c))" is not because of its outer layer.
                    inPhrase.Value = (parenLevel == 1) && (bracketLevel == 0);
                    break;

                case ')':
                    parenLevel -= 1;
                    break;

                case '(':
                    parenLevel += 1;
                    break;

                // Bracket depth is tracked so that commas inside operator or command brackets are
                // ignored.
                case '>':
                case ']':
                    bracketLevel -= 1;
                    break;

                case '<':
                case '[':
                    bracketLevel += 1;
                    break;
                }
                done = parenLevel == 0;
            }
        }
        // For example "(love joy) <AND> x" reaches '<' after the ')' and is parsed as an
        // expression, while "(love joy) x" reaches 'x' and is treated as a phrase.
        if (!inPhrase.Value) {
            cPos += 1;
            while (true) {
                atEnd = cPos >= fParseLen;
                if (!atEnd) {
                    aChar = (byte) (fParseH.CharAtIndex(cPos) & 0xff);
                    
                    done = ((aChar & 0xff) != ' ') && ((aChar & 0xff) != '"') &&
                            ((aChar & 0xff) != '\'');
                    if (!done) {
                        cPos += 1;
                    }
                }
                if (done || atEnd) {
                    break;
                }
            }
            if (atEnd) {
                inPhrase.Value = false;
            } else {
                aChar = (byte) (fParseH.CharAtIndex(cPos) & 0xff);
                inPhrase.Value = !((aChar & 0xff) == '<');
                if (inPhrase.Value) {
                    inPhrase.Value = (aChar & 0xff) != ')';
                }
            }
        }
    }

    /**
     * Joins the pending operand and operator into a new node, so operands chain to the left. For
     * "a <AND> b <OR> c" the first call builds M1 = AND(a, ?), and the second sets M1's second
     * operand to b and builds M2 = OR(M1, ?), leaving c to fill the last slot. It then clears the
     * pending pair and counts the node, failing with error 73 beyond 30.
     */
    public boolean FixParseFunctionOK() {
        boolean isOK;
        TProtoParseUnit saveParse;
        String sNum;

        sNum = null;

        saveParse = fMainParse;
        if ((fSourceVersion.fIsHelps ? true : fSourceVersion.fIsParallel)) {
            fMainParse = new THelpsParseUnit(fSourceDoc, fSourceVersion);
        } else {
            fMainParse = new TParseUnit(fSourceDoc, fSourceVersion);
        }
        fMainParse.fFunction = fCurrentOp;
        // With no tree yet, the pending operand is the left child; otherwise the old root first
        // gets the pending operand as its right child and then becomes the new root's left child.
        if (saveParse == null) {
            fMainParse.fSubParse1 = fTempParse;
        } else {
            saveParse.fSubParse2 = fTempParse;
            fMainParse.fSubParse1 = saveParse;
        }
        fTempParse = null;
        fCurrentOp = null;
        fNumRecursion += 1;
        // The new node is already linked into the tree when the limit fails, so the caller just
        // stops parsing.
        isOK = !(fNumRecursion > 30);
        if (!isOK) {
            {
                VarParameter<String> numParam = new VarParameter<String>(sNum);
                lanroRo.__Global.OTNumToString(30, numParam);
                sNum = numParam.Value;
            }
            p060Access.__Global.ShowError((short) 7000,
                    (short) 73, sNum);
        }
        return isOK;
    }

    /**
     * Walks the tree and rejects field-bound operands in the wrong place. A field-bound unit must
     * sit directly under a pure within AND, one with within set and neither before nor after, else
     * error 91, and no node may have field-bound units on both sides, else error 147. wasWithin
     * tells whether the parent is such a node; the root is checked with false.
     */
    public boolean CheckFieldParseOK(TProtoParseUnit parseUnit, boolean wasWithin) {
        boolean hasError = false;
        boolean isWithin = false;

        hasError = parseUnit.fFieldPosition > 0 && !wasWithin;

        // The error message is reset at every level of the walk, before any error is set.
        fFromDoc.fErrorMessage.InitErrorMessage(null, true);
        if (hasError) {
            fFromDoc.fErrorMessage.fErrorListID = (short) 7000;
            fFromDoc.fErrorMessage.fErrorNum = (short) 91;
            fFromDoc.fErrorMessage.fErrBeg = (short) parseUnit.fFieldCharStart;
            fFromDoc.fErrorMessage.fErrEnd = (short) parseUnit.fFieldCharStop;
            fFromDoc.ShowParseError(fFromLink, false, (short) fHelpsRefNum);
        }

        if (parseUnit.fFunction != null && !hasError) {
            // A function node always has two operands here, since DoParse fills the second slot
            // before this check.
            hasError = (parseUnit.fSubParse1.fFieldPosition > 0) && (parseUnit.fSubParse2.fFieldPosition > 0);
            if (hasError) {
                fFromDoc.fErrorMessage.fErrorListID = (short) 7000;
                fFromDoc.fErrorMessage.fErrorNum = (short) 147;
                fFromDoc.fErrorMessage.fErrBeg = (short) parseUnit.fFieldCharStart;
                fFromDoc.fErrorMessage.fErrEnd = (short) parseUnit.fFieldCharStop;
                fFromDoc.ShowParseError(fFromLink, false, (short) fHelpsRefNum);
            }
            if (!hasError) {
                // Only an AND with within and neither before nor after lets its children be
                // field-bound.
                isWithin = parseUnit.fFunction.fIsAnd;
                if (isWithin) {
                    TANDFunction andFunction = parseUnit.fFunction instanceof TANDFunction ? (TANDFunction) parseUnit.fFunction : null;
                    if (andFunction.fIsWithin) {
                        isWithin = !(andFunction.fIsBefore || andFunction.fIsAfter);
                    } else {
                        isWithin = false;
                    }
                }
                hasError = !CheckFieldParseOK(parseUnit.fSubParse1, isWithin);
            }
            if (!hasError) {
                hasError = !CheckFieldParseOK(parseUnit.fSubParse2, isWithin);
            }
        }

        return !hasError;
    }

    /**
     * Records which document and character span produced a parse unit, and copies the same
     * information into every unit below it. The end position steps back by one when the cursor
     * rests on a blank, so trailing spaces are not included.
     */
    public void SaveCharInfo(TProtoParseUnit tempParse, short saveCharBegin) {
        tempParse.fWdSequence.fSaveCharSource = fFromDoc;
        tempParse.fWdSequence.fSaveCharBegin = (short)saveCharBegin;
        tempParse.fWdSequence.fSaveCharEnd = (short)((fCPos >= fParseLen ||
                (fParseH.CharAtIndex(fCPos) & 0xff) != ' ') ? fCPos :
                fCPos - 1);
        if (tempParse.fSubParse1 != null) {
            SaveCharInfo(tempParse.fSubParse1, (short)saveCharBegin);
        }
        if (tempParse.fSubParse2 != null) {
            SaveCharInfo(tempParse.fSubParse2, (short)saveCharBegin);
        }
    }

    /**
     * Main parsing loop. It runs from fCPos until the buffer end, an error, or a ')' that ends a
     * nested level, and dispatches on the current character. A pending operator is joined in just
     * before each new operand. At the end the last operand fills the tree, and the result is
     * checked for a missing tree, a leftover operator and field placement. The cursor is left on
     * the ')' or at the end.
     */
    public boolean DoParse(
            @ValueTypeParameter VarParameter<Boolean> hasMemoryError) {
        boolean OK;
        short opNum;
        Boolean isBasic;
        byte aChar;
        boolean done;

        opNum = (short) 0;
        isBasic = false;

        hasMemoryError.Value = false;
        done = false;
        OK = true;
        while (true) {
            if (!((OK && (fCPos < fParseLen)) && !done)) {
                break;
            }
            aChar = (byte) (fParseH.CharAtIndex(fCPos) & 0xff);
            switch ((char)(aChar & 0xff)) {
            case '(':
                // A '(' after an operator first joins the pending pair so the parenthesised
                // operand becomes the right child.
                if (fCurrentOp != null) {
                    OK = FixParseFunctionOK();
                }
                if (OK) {
                    {
                        VarParameter<Boolean> memErrorParam = new VarParameter<Boolean>(hasMemoryError.Value);
                        OK = DoSubParse(memErrorParam);
                        hasMemoryError.Value = memErrorParam.Value;
                    }
                }
                break;

            // The ')' is not consumed; the caller in DoSubParse steps over it.
            case ')':
                done = true;
                break;

            // Brackets and '.' start operators or commands; basic operators are fully handled by
            // SetFunctionOK, while commands are parsed as operands by ParseWordGroup.
            case '<':
            case '[':
            case '.':
                {
                    VarParameter<Short> opNumParam = new VarParameter<Short>(opNum);
                    VarParameter<Boolean> isBasicParam = new VarParameter<Boolean>(isBasic);
                    OK = SetFunctionOK(opNumParam, isBasicParam);
                    opNum = opNumParam.Value;
                    isBasic = isBasicParam.Value;
                }
                if (OK && !isBasic) {
                    // A range command in a search window with no operator before it may get an
                    // implied AND, so "love [RANGE x]" searches love limited to the range.
                    if ((fSourceDoc.DocumentType() == 1) && (opNum == 15) && (fCurrentOp == null)) {
                        CheckAddImpliedANDForRange();
                    }
                    {
                        short opNumVal = (short) opNum;
                        {
                            VarParameter<Boolean> okParam = new VarParameter<Boolean>(OK);
                            VarParameter<Boolean> memErrorParam = new VarParameter<Boolean>(hasMemoryError.Value);
                            ParseWordGroup( opNumVal , okParam , memErrorParam );
                            OK = okParam.Value;
                            hasMemoryError.Value = memErrorParam.Value;
                        }
                    }
                }
                break;

            case '\'':
            case '"':
                // quotes toggle literal mode
                fBuild.fInLiteralMode = !fBuild.fInLiteralMode;
                fCPos += 1;
                break;

            case ' ':
                fCPos += 1;
                break;

            // Any other character starts a plain word run, marked with op number -1.
            default:
                {
                    VarParameter<Boolean> okParam = new VarParameter<Boolean>(OK);
                    VarParameter<Boolean> memErrorParam = new VarParameter<Boolean>(hasMemoryError.Value);
                    ParseWordGroup((short) (-1), okParam, memErrorParam);
                    OK = okParam.Value;
                    hasMemoryError.Value = memErrorParam.Value;
                }
                break;
            }
            // Blanks and quotes do not count as an item, so a leading operator after only quotes
            // still fails in SetFunctionOK.
            if (!(((aChar & 0xff) == ' ') || ((aChar & 0xff) == '"') ||
                    ((aChar & 0xff) == '\''))) {
                fFirstItem = false;
            }
        }
        // With no operator ever used the single operand is the whole tree; otherwise it becomes
        // the root's second operand.
        if (fMainParse == null) {
            fMainParse = fTempParse;
        } else {
            fMainParse.fSubParse2 = fTempParse;
        }
        if (OK) {
            OK = this.fMainParse != null;
            if (!OK) {
                // An empty result is reported at the cursor, moved back one place when the
                // previous character is a quote so the highlight lands on it.
                short cPos = (short) fCPos;
                if (cPos > 0) {
                    if ((fParseH.CharAtIndex(fCPos-1) & 0xff) == '"' || ((fParseH.CharAtIndex(fCPos-1) & 0xff) == '\'')) {
                        cPos -= 1;
                    }
                }
                fFromDoc.fErrorMessage.InitErrorMessage(null, true);
                fFromDoc.fErrorMessage.fErrorListID = (short) 7000;
                fFromDoc.fErrorMessage.fErrorNum = (short) 23;
                fFromDoc.fErrorMessage.fErrBeg = (short) cPos;
                fFromDoc.fErrorMessage.fErrEnd = (short) cPos;
                fFromDoc.ShowParseError(fFromLink, false, (short) fHelpsRefNum);
            }
        }
        if (OK) {
            // An operator with no operand after it, such as "love <AND>", is error 14 naming the
            // operator.
            OK = fCurrentOp == null;
            if (!OK) {
                fFromDoc.fErrorMessage.InitErrorMessage(null, true);
                fFromDoc.fErrorMessage.fErrorListID = (short) 7000;
                fFromDoc.fErrorMessage.fErrorNum = (short) 14;
                fFromDoc.fErrorMessage.fErrBeg = (short) fCPos;
                fFromDoc.fErrorMessage.fErrEnd = (short) fCPos;
                fFromDoc.fErrorMessage.fErrorParam1 = p001Global.__Global.gOpNames[fCurrentOp.fFunctionNum];
                fFromDoc.ShowParseError(fFromLink, false, (short) fHelpsRefNum);
            }
        }
        if (OK) {
            OK = CheckFieldParseOK(fMainParse, false);
        }
    
        return OK;
    }

    /**
     * Decides whether a range command at fCPos needs an implied AND. It finds the last non-blank
     * character before the command and the first after its ']'. If text lies on either side and
     * the next item is not an operator, it creates an AND function with the window's scope and
     * reference table as fCurrentOp. For "[RANGE x] love" the AND is built and ParseWordGroup then
     * creates a root with an empty first slot, which the range fills.
     */
    void CheckAddImpliedANDForRange() {
        boolean done;
        byte aChar;
        short saveIPos;
        short iPos;

        aChar = (byte) 0;
        // find the last non-blank character before the range command
        iPos = (short) fCPos;
        done = false;
        while ((iPos > 0) && !done) {
            iPos = (short)(iPos - 1);
            aChar = (byte) (fParseH.CharAtIndex(iPos) & 0xff);
            done = (aChar & 0xff) != ' ';
        }
        // saveIPos ends above 0 only when a non-blank character sits after index 0 before the
        // command; a command at the start or after only blanks gives 0.
        saveIPos = (short) iPos;
        // skip past the closing bracket of the range command
        iPos = (short)(fCPos + 1);
        done = false;
        while ((iPos < fParseLen) && !done) {
            aChar = (byte) (fParseH.CharAtIndex(iPos) & 0xff);
            done = (aChar & 0xff) == ']';
            iPos += 1;
        }
        // find the next non-blank character after it
        done = false;
        while ((iPos < fParseLen) && !done) {
            aChar = (byte) (fParseH.CharAtIndex(iPos) & 0xff);
            
            done = ((aChar & 0xff) != ' ');
            if (!done) {
                iPos += 1;
            }
        }
        // aChar is the last character examined, so a following '<' means an explicit operator
        // comes next and no AND is added.
        if (((iPos < (fParseLen - 1)) || (saveIPos > 0)) && ((aChar & 0xff) != '<')) {
            TEntryDoc sourceDoc = fSourceDoc;
            fCurrentOp = new TANDFunction((short) (sourceDoc instanceof TMainDoc ? (TMainDoc) sourceDoc : null).fSearchScope,
                    (sourceDoc instanceof TMainDoc ? (TMainDoc) sourceDoc : null).fRefTable,
                    (short) 1);
        }
    }

    /**
     * Parses one operand at fCPos after joining any pending operator into the tree. Commands 9, 10
     * and 14 go to the window reader, 19 to styles, 15 to ranges, 20 to fields, and anything else,
     * including -1, is read as a word run. Each successful operand in fTempParse is stamped with
     * its source span.
     */
    void ParseWordGroup(short opNum, @ValueTypeParameter VarParameter<Boolean> OK,
            @ValueTypeParameter VarParameter<Boolean> hasMemoryError) {
        boolean saveInfo;
        short saveCharBegin;
        TEntryDoc linkDoc;

        linkDoc = null;
        hasMemoryError.Value = false;
        // Joining first makes this operand the right child of the pending operator; if the join
        // fails the operand is not parsed.
        if (fCurrentOp != null) {
            OK.Value = FixParseFunctionOK();
        }
        if (OK.Value) {
            // The start is taken before the reader moves the cursor, so the recorded span covers
            // the whole command or word run.
            saveCharBegin = (short) fCPos;
            switch ((short)opNum) {
            case 9:
            case 10:
            case 14:
                {
                    short opNumVal = (short) opNum;
                    {
                        VarParameter<TEntryDoc> linkDocParam = new VarParameter<TEntryDoc>(linkDoc);
                        OK.Value = GetWindowEntryOK(opNumVal, linkDocParam);
                        linkDoc = linkDocParam.Value;
                    }
                }
                break;

            case 19:
                OK.Value = GetHiliteStyleParseInfoOK();
                break;

            case 15:
                OK.Value = GetRangeListParseInfoOK();
                break;

            case 20:
                OK.Value = GetFieldBoundOK();
                break;

            default:
                {
                    VarParameter<Boolean> memErrorParam = new VarParameter<Boolean>(hasMemoryError.Value);
                    OK.Value = GetWdSequenceLists(memErrorParam);
                    hasMemoryError.Value = memErrorParam.Value;
                }
                break;
            }
            saveInfo = OK.Value && (fTempParse != null);

            // Window command 9 linked to a search window, document type 1, does not record the
            // span on the operand.
            if (saveInfo && (opNum == 9)) {
                saveInfo = !(linkDoc.DocumentType() == 1);
            }

            if (saveInfo) {
                SaveCharInfo(fTempParse, (short) saveCharBegin);
            }
        }
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return TGetParse.MetaClass.Instance;
    }

    /**
     * Runtime class descriptor for TGetParse; new_ creates an instance with the same arguments as
     * the constructor.
     */
    public static class MetaClass extends TObject.MetaClass {
        public static final MetaClass Instance = new MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() { return TGetParse.class; }

        /**
         * Forwards all arguments unchanged to the constructor.
         */
        public Object new_(TEntryDoc fromDoc, TEntryDoc externalDoc, TProtoVersion sourceVersion, TCharArray parseH, short cPos, short initRecursion, short helpsRefNum, boolean inLiteralMode, boolean fromLink) {
            return new TGetParse(fromDoc, externalDoc, sourceVersion, parseH, (short)cPos, (short)initRecursion, (short)helpsRefNum, inLiteralMode, fromLink);
        }

    }

}
