package p205Version;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;
import lanroRo.TLongIntArray;
import lanroRo.TSInt64Array;

import p030Settings.ByteBufferReaderWriter;
import p030Settings.OldTabTable;
import p030Settings.RecordSizes;

public class __Global {

    static void FillSyntaxRecArrays(int numSyntaxWds, AcArrayList<SyntaxWdRec> syntaxStructInfo)
    {
        short theBCount = 0;
        short labelCount = 0;
        byte nChar = 0;
        // All nine scratch arrays hold 96 slots, indices 0..95, and nClause and nBracket are
        // 1-based depths into them. Nothing checks the depth, so a word nesting past 96 throws
        // ArrayIndexOutOfBoundsException.
        byte[] cType = new byte[(96 - 1) + 1], cSpeech = new byte[(96 - 1) + 1], cSyntax = new byte[(96 - 1) + 1]; //for storing the clauseType and clauseSpeech for use constructing clauseCount
        byte[] bType = new byte[(96 - 1) + 1];
        short[] cLevel = new short[(96 - 1) + 1], cCount = new short[(96 - 1) + 1], cLabelCount = new short[(96 - 1) + 1],//track level, count, and label count of clauses
                bCount = new short[(96 - 1) + 1]; //track count of brackets
        boolean[] isCompound = new boolean[(96 - 1) + 1]; //track if any bracket type is a compound tag
        short nClause = 0, absClauseCount = 1, nBracket = 0;
        boolean beginSentence, wasClause, wasBracket;

        VarParameter cLevelRef = new VarParameter(cLevel);
        VarParameter cCountRef = new VarParameter(cCount);
        VarParameter cLabelCountRef = new VarParameter(cLabelCount);
        VarParameter bCountRef = new VarParameter(bCount);
        VarParameter cTypeRef = new VarParameter(cType);
        VarParameter cSpeechRef = new VarParameter(cSpeech);
        VarParameter cSyntaxRef = new VarParameter(cSyntax);
        VarParameter bTypeRef = new VarParameter(bType);
        VarParameter isCompoundRef = new VarParameter(isCompound);
        // InitArrays gets the arrays by reference, and they are read back because it may hand back
        // different arrays than the ones passed in.
        InitArrays(cLevelRef, cCountRef, cLabelCountRef, bCountRef, cTypeRef, cSpeechRef, cSyntaxRef, bTypeRef, isCompoundRef);
        cLevel = (short[])cLevelRef.Value;
        cCount = (short[])cCountRef.Value;
        cLabelCount = (short[])cLabelCountRef.Value;
        bCount = (short[])bCountRef.Value;
        cType = (byte[])cTypeRef.Value;
        cSpeech = (byte[])cSpeechRef.Value;
        cSyntax = (byte[])cSyntaxRef.Value;
        bType = (byte[])bTypeRef.Value;
        isCompound = (boolean[])isCompoundRef.Value;

        for (int iWord = 1; iWord <= numSyntaxWds; iWord++) {
            // Depths at the start of the word are kept so that slots closed during this word can
            // be blanked after the scan (see the two loops after it).
            short wasNClause = ((short) nClause), wasNBracket = ((short) nBracket);
            wasClause = false;
            wasBracket = false;
            // At most 255 characters of the word's text are scanned.
            String theText = zenroVio.__Global.StrXXTypeToString(syntaxStructInfo.get(iWord - 1).sText, 255);
            beginSentence = false;
            //scan for clauses and brackets
            short iChar = 0;
            while (iChar < theText.length()) {
                // iChar is 1-based: it is advanced first and the character read at iChar - 1, so
                // after this line iChar names the current character and charAt(iChar) is the next
                // one.
                iChar = ((short) (iChar + 1));
                byte tempChar = ((byte) theText.charAt(iChar - 1));
                {
                    // Each char is cut to its low byte before matching, so any character above 255
                    // is tested by its low 8 bits only.
                    char thisChar = ((char) ((tempChar & 0xFF)));
                    switch (thisChar) {
                        case ' ':
                            //a space right after an open bracket leaves an implied tag to be fixed
                            if (wasBracket)
                            {
                                VarParameter nBracketRef = new VarParameter(nBracket);
                                VarParameter nClauseRef = new VarParameter(nClause);
                                VarParameter absClauseCountRef = new VarParameter(absClauseCount);
                                VarParameter bTypeRef2 = new VarParameter(bType);
                                VarParameter cTypeRef2 = new VarParameter(cType);
                                VarParameter cSyntaxRef2 = new VarParameter(cSyntax);
                                VarParameter cSpeechRef2 = new VarParameter(cSpeech);
                                VarParameter cLevelRef2 = new VarParameter(cLevel);
                                VarParameter cCountRef2 = new VarParameter(cCount);
                                VarParameter isCompoundRef2 = new VarParameter(isCompound);
                                VarParameter wasBracketRef = new VarParameter(wasBracket);
                                // Every counter and array is read back afterwards, since
                                // FixImpliedTag may change the depths and the clause count or
                                // replace the arrays.
                                FixImpliedTag(nBracketRef, nClauseRef, absClauseCountRef, bTypeRef2, cTypeRef2, cSyntaxRef2, cSpeechRef2, cLevelRef2, cCountRef2, isCompoundRef2, wasBracketRef);
                                nBracket = ((short) nBracketRef.Value);
                                nClause = ((short) nClauseRef.Value);
                                absClauseCount = ((short) absClauseCountRef.Value);
                                bType = (byte[])bTypeRef2.Value;
                                cType = (byte[])cTypeRef2.Value;
                                cSyntax = (byte[])cSyntaxRef2.Value;
                                cSpeech = (byte[])cSpeechRef2.Value;
                                cLevel = (short[])cLevelRef2.Value;
                                cCount = (short[])cCountRef2.Value;
                                isCompound = (boolean[])isCompoundRef2.Value;
                                wasBracket = (boolean)wasBracketRef.Value;
                            }
                            // A space ends the tag of the clause, so letters after it no longer
                            // set the clause speech.
                            if (wasClause)
                                wasClause = false;
                            break;
                        case 'T':
                        case 'L':
                            // T or L opens a clause at the current bracket depth. absClauseCount
                            // rises for every clause and only resets on N, so cCount holds a
                            // number that is unique within the sentence.
                            nClause = ((short) (nClause + 1));
                            absClauseCount = ((short) (absClauseCount + 1));
                            cCount[nClause - 1] = absClauseCount;
                            wasClause = true;
                            cSpeech[nClause - 1] = ((byte) 32);
                            //store pertinent char as clauseType
                            cType[nClause - 1] = ((byte) (tempChar & 0xFF));
                            // At depth 1 there is no parent bracket, and cSyntax keeps whatever
                            // the slot held.
                            if (nBracket > 1)
                                //store bracket type of parent bracket as syntax
                                cSyntax[nClause - 1] = ((byte) bType[nBracket - 1 - 1]);
                            //take note of the pertinent char in the Brackets
                            bType[nBracket - 1] = ((byte) (tempChar & 0xFF));
                            // The clause level is the bracket depth at which it opened; the ']'
                            // case closes the clause once the depth falls below this.
                            cLevel[nClause - 1] = ((short) nBracket);
                            wasBracket = false;
                            break;
                        case '[':
                            nBracket = ((short) (nBracket + 1));
                            wasBracket = true;
                            // theBCount rises for every '[' and is reset only by N, so brackets
                            // are numbered across the words of a sentence, not per word.
                            theBCount = ((short) (theBCount + 1));//store unique bracket count as bCount
                            bCount[nBracket - 1] = theBCount;
                            break;
                        case ']':
                            //indicate having found ending bracket
                            //close any open brackets & clauses
                            if (nBracket < 1)
                                bCount[0] = 0;
                            //take away any count or numbers that we may have had
                            else {
                                bCount[nBracket - 1] = 0;
                                nBracket = ((short) (nBracket - 1));//end this bracket
                            }
                            if ((nClause > 0)) {
                                // A ']' closes at most one clause, and only when the depth is now
                                // below that clause's level; a clause opened in an outer bracket
                                // survives the closing of inner ones.
                                if ((nBracket < cLevel[nClause - 1]))//try to end this clause
                                {
                                    cLabelCount[nClause - 1] = 0;
                                    nClause = ((short) (nClause - 1));
                                }
                            }
                            break;
                        case 'N':
                            //start of another sentence: reset all the arrays
                            {
                                VarParameter cLevelRef2 = new VarParameter(cLevel);
                                VarParameter cCountRef2 = new VarParameter(cCount);
                                VarParameter cLabelCountRef2 = new VarParameter(cLabelCount);
                                VarParameter bCountRef2 = new VarParameter(bCount);
                                VarParameter cTypeRef2 = new VarParameter(cType);
                                VarParameter cSpeechRef2 = new VarParameter(cSpeech);
                                VarParameter cSyntaxRef2 = new VarParameter(cSyntax);
                                VarParameter bTypeRef2 = new VarParameter(bType);
                                VarParameter isCompoundRef2 = new VarParameter(isCompound);
                                InitArrays(cLevelRef2, cCountRef2, cLabelCountRef2, bCountRef2, cTypeRef2, cSpeechRef2, cSyntaxRef2, bTypeRef2, isCompoundRef2);
                                cLevel = (short[])cLevelRef2.Value;
                                cCount = (short[])cCountRef2.Value;
                                cLabelCount = (short[])cLabelCountRef2.Value;
                                bCount = (short[])bCountRef2.Value;
                                cType = (byte[])cTypeRef2.Value;
                                cSpeech = (byte[])cSpeechRef2.Value;
                                cSyntax = (byte[])cSyntaxRef2.Value;
                                bType = (byte[])bTypeRef2.Value;
                                isCompound = (boolean[])isCompoundRef2.Value;
                            }
                            // A sentence starts with clause 1 and bracket 1 both open and both
                            // typed N, with the clause and bracket counters restarted at 1.
                            nClause = 1;
                            absClauseCount = ((short) 1);
                            cCount[0] = absClauseCount;
                            nBracket = 1;
                            theBCount = ((short) 1);
                            bCount[0] = 1;
                            bType[0] = ((byte) (byte) 'N');
                            nChar = ((byte) 'N');
                            wasClause = true;
                            cType[0] = ((byte) nChar);
                            cLevel[nClause - 1] = ((short) nBracket);
                            wasBracket = false;
                            beginSentence = true;
                            break;
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            // An implied tag is fixed first so that the label read below belongs
                            // to that tag, not to the enclosing one.
                            if (wasBracket)
                            {
                                VarParameter nBracketRef = new VarParameter(nBracket);
                                VarParameter nClauseRef = new VarParameter(nClause);
                                VarParameter absClauseCountRef = new VarParameter(absClauseCount);
                                VarParameter bTypeRef2 = new VarParameter(bType);
                                VarParameter cTypeRef2 = new VarParameter(cType);
                                VarParameter cSyntaxRef2 = new VarParameter(cSyntax);
                                VarParameter cSpeechRef2 = new VarParameter(cSpeech);
                                VarParameter cLevelRef2 = new VarParameter(cLevel);
                                VarParameter cCountRef2 = new VarParameter(cCount);
                                VarParameter isCompoundRef2 = new VarParameter(isCompound);
                                VarParameter wasBracketRef = new VarParameter(wasBracket);
                                FixImpliedTag(nBracketRef, nClauseRef, absClauseCountRef, bTypeRef2, cTypeRef2, cSyntaxRef2, cSpeechRef2, cLevelRef2, cCountRef2, isCompoundRef2, wasBracketRef);
                                nBracket = ((short) nBracketRef.Value);
                                nClause = ((short) nClauseRef.Value);
                                absClauseCount = ((short) absClauseCountRef.Value);
                                bType = (byte[])bTypeRef2.Value;
                                cType = (byte[])cTypeRef2.Value;
                                cSyntax = (byte[])cSyntaxRef2.Value;
                                cSpeech = (byte[])cSpeechRef2.Value;
                                cLevel = (short[])cLevelRef2.Value;
                                cCount = (short[])cCountRef2.Value;
                                isCompound = (boolean[])isCompoundRef2.Value;
                                wasBracket = (boolean)wasBracketRef.Value;
                            }
                            //a digit starts a label for the open bracket and clause
                            {
                                VarParameter iCharRef = new VarParameter(iChar);
                                VarParameter labelCountRef = new VarParameter(labelCount);
                                // GetLabelValueOK moves iChar on past what it reads and returns
                                // the label value in labelCount. A valid label replaces the
                                // running count of the open bracket and clause.
                                boolean labelOK = GetLabelValueOK(iCharRef, theText, labelCountRef);
                                iChar = ((short) iCharRef.Value);
                                labelCount = ((short) labelCountRef.Value);
                                if ((labelOK)) {
                                    if ((nBracket > 0))
                                        bCount[nBracket - 1] = labelCount;
                                    if ((nClause > 0))
                                        cLabelCount[nClause - 1] = labelCount;
                                }
                            }
                            break;
                        default:
                            if (wasClause)
                            {
                                // This test accepts only codes 65..90, 'A'..'Z': for example 'A'
                                // gives 65 - 128 = -63 and 'Z' gives 90 - 128 = -38.
                                if (!((tempChar & 0xFF) - 0x80 < -63 || (tempChar & 0xFF) - 0x80 > -38))
                                //an upper-case letter gives the clause speech
                                {
                                    cSpeech[nClause - 1] = (byte) (tempChar & 0xFF);
                                } else
                                {
                                    boolean labelOK;
                                    {
                                        VarParameter iCharRef = new VarParameter(iChar);
                                        VarParameter labelCountRef = new VarParameter(labelCount);
                                        labelOK = GetLabelValueOK(iCharRef, theText, labelCountRef);
                                        iChar = ((short) iCharRef.Value);
                                        labelCount = ((short) labelCountRef.Value);
                                    }
                                    if ((labelOK)) {
                                        bCount[nBracket - 1] = labelCount;
                                        cLabelCount[nClause - 1] = labelCount;
                                    }
                                }

                                // A following character that is not a space also becomes the
                                // clause speech and is consumed, so it replaces the letter stored
                                // just above.
                                if ((iChar < theText.length()))
                                    if ((theText.charAt(iChar + 1 - 1) != ' '))
                                    //store this characters as the clauseSpeech
                                    {
                                        cSpeech[nClause - 1] = ((byte) theText.charAt(iChar + 1 - 1));
                                        iChar = ((short) (iChar + 1));
                                    }
                                // Only the characters straight after the clause tag are taken;
                                // later ones in the same word are left to the other cases.
                                wasClause = false;
                            }
                            if (wasBracket)
                                //if there is a character, then it is the pertinent character for the bracket.
                            {
                                // The first character after '[' (other than a space, digit, T, L,
                                // N or bracket) becomes the bracket type.
                                bType[nBracket - 1] = ((byte) (tempChar & 0xFF));
                                if ((iChar < theText.length())) {
                                    tempChar = ((byte) theText.charAt(iChar + 1 - 1));
                                    if ((tempChar & 0xFF) != ((int) ' '))
                                    {
                                        // iChar is not advanced here, so this letter is scanned
                                        // again on the next pass of the loop.
                                        if (!((tempChar & 0xFF) - 0x80 < -63 || (tempChar & 0xFF) - 0x80 > -38))
                                        //an upper-case letter gives the clause speech
                                        {
                                            cSpeech[nClause - 1] = ((byte) (tempChar & 0xFF));
                                        } else
                                        //otherwise take it as a label for the open bracket
                                        {
                                            // iChar moves onto the next character before
                                            // GetLabelValueOK reads the label.
                                            iChar = ((short) (iChar + 1));
                                            boolean labelOK;
                                            {
                                                VarParameter iCharRef = new VarParameter(iChar);
                                                VarParameter labelCountRef = new VarParameter(labelCount);
                                                labelOK = GetLabelValueOK(iCharRef, theText, labelCountRef);
                                                iChar = ((short) iCharRef.Value);
                                                labelCount = ((short) labelCountRef.Value);
                                            }
                                            if ((labelOK)) {
                                                bCount[nBracket - 1] = labelCount;
                                            }
                                        }
                                    }
                                }
                                wasBracket = false;
                            }
                            break;
                    }    //case
                }
            }    //(chars within the word)
            {
                // Clause slots closed during this word (nClause + 1 up to the depth at its start)
                // are set back to spaces and zeros; cSyntax and cCount are not touched.
                short endI = (short) wasNClause;
                short toI = (short) (nClause + 1);
                if (toI <= endI) {
                    endI = ((short) (endI + 1));
                    for (short I = toI; I != endI; I++) {
                        cType[I - 1] = ((byte) 32);
                        cSpeech[I - 1] = ((byte) 32);
                        cLevel[I - 1] = ((short) 0);
                        cLabelCount[I - 1] = ((short) 0);
                    }
                }
            }
            {
                // Bracket slots closed during this word are reset the same way, including their
                // compound flag.
                short endI = (short) wasNBracket;
                short toI = (short) (nBracket + 1);
                if (toI <= endI) {
                    endI = ((short) (endI + 1));
                    for (short I = toI; I != endI; I++) {
                        bType[I - 1] = ((byte) 32);
                        bCount[I - 1] = ((short) 0);
                        isCompound[I - 1] = (boolean) false;
                    }
                }
            }
            syntaxStructInfo.get(iWord - 1).numClause = ((short) nClause);
            syntaxStructInfo.get(iWord - 1).numBracket = ((short) nBracket);
            {
                SyntaxWdRec rec = syntaxStructInfo.get(iWord - 1);
                // The record gets the array itself, not a copy, so the label values written into
                // clauseCount below also land in cCount for the words that follow.
                rec.clauseCount = cCount;
            }
            //Finally, for each clause, if the cLabelCount is set, then store it as the clauseCount.

            {
                short endI = (short) syntaxStructInfo.get(iWord - 1).numClause;
                short toI = (short) 1;
                if (toI <= endI) {
                    endI = ((short) (endI + 1));
                    for (short I = toI; I != endI; I++) {
                        if ((cLabelCount[I - 1] != 0))
                            syntaxStructInfo.get(iWord - 1).clauseCount[I - 1] = cLabelCount[I - 1];
                    }
                }
            }
            syntaxStructInfo.get(iWord - 1).clauseType = cType;
            syntaxStructInfo.get(iWord - 1).clauseSpeech = cSpeech;
            syntaxStructInfo.get(iWord - 1).clauseSyntax = cSyntax;
            syntaxStructInfo.get(iWord - 1).clauseLevel = cLevel;
            syntaxStructInfo.get(iWord - 1).bracketType = bType;
            syntaxStructInfo.get(iWord - 1).bracketCount = bCount;
            syntaxStructInfo.get(iWord - 1).isNewSentence = beginSentence;
            // The compound flag comes from the innermost bracket still open at the end of the
            // word, and is false when none is open.
            if ((nBracket > 0))
                syntaxStructInfo.get(iWord - 1).isCompoundTag = (boolean) isCompound[nBracket - 1];
            else
                syntaxStructInfo.get(iWord - 1).isCompoundTag = (boolean) false;
        }        //for iWord = 1 to numSyntaxWds
    }

    public static void ParseSyntaxInfo(int syntaxWdRef, int nWds, TLongIntArray syntaxWdInfo, TCharArray theSyntaxH, AcArrayList<SyntaxWdRec> syntaxStructInfo, @ValueTypeParameter VarParameter<Integer> numSyntaxWds, @ValueTypeParameter VarParameter<Integer> instantDivider, boolean ignoreLastEndText, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // The list is cleared even when hasError is already set; in that case the caller gets an
        // empty list and numSyntaxWds is left as it was.
        syntaxStructInfo.clear();

        if (!hasError.Value) {
            int startPoint = 0, iTerm = 0, endPoint;

            for (int iWord = 1; iWord <= numSyntaxWds.Value; iWord++) {
                // syntaxWdInfo holds the end position of each word; subtracting syntaxWdRef gives
                // an offset into theSyntaxH. With ends 1005 and 1012 and syntaxWdRef 1000, the
                // words are chars 0..4 and 5..11.
                endPoint = syntaxWdInfo.LongIntAtIndex(iWord) - syntaxWdRef;
                // The length is cut to a short, so a word longer than 32767 characters gets a
                // wrong length.
                short numStringChars = (short) ((short) (endPoint - startPoint));

                //append these to the syntax arrays with empty holders for the clause and bracket info (for now)
                String sItem = theSyntaxH.CharArrayToString(startPoint, numStringChars);
                int numStarters = zenroVio.__Global.POS("[N", sItem);

                // A word that holds "[N" once at least two terms exist moves the text of term
                // iTerm into the end text of the term before it, and the term count stays the
                // same; any other word counts a new term. A record is still added for every word.
                if ((numStarters > 0) && (iTerm > 1)) {
                    syntaxStructInfo.get(iTerm - 1 - 1).sEndText = syntaxStructInfo.get(iTerm - 1).sText;
                } else {
                    iTerm = iTerm + 1;
                }
                //Make up an Rec:
                SyntaxWdRec mySyntaxWdRec = new SyntaxWdRec();
                mySyntaxWdRec.numBracket = ((short) 0);
                mySyntaxWdRec.numClause = ((short) 0);
                {
                    // The record's arrays are assumed to have at least 96 slots; types are set to
                    // spaces and counts and levels to 0.
                    short endI = (short) 96;
                    short toI = (short) 1;
                    if (toI <= endI) {
                        endI = ((short) (endI + 1));
                        for (short I = toI; I != endI; I++) {
                            mySyntaxWdRec.clauseType[I - 1] = ((byte) 32);
                            mySyntaxWdRec.clauseSpeech[I - 1] = ((byte) 32);
                            mySyntaxWdRec.clauseSyntax[I - 1] = ((byte) 32);
                            mySyntaxWdRec.clauseLevel[I - 1] = ((short) 0);
                            mySyntaxWdRec.clauseCount[I - 1] = ((short) 0);
                            mySyntaxWdRec.bracketType[I - 1] = ((byte) 32);
                            mySyntaxWdRec.bracketCount[I - 1] = ((short) 0);
                        }
                    }
                }
                mySyntaxWdRec.sText = zenroVio.__Global.StrToByteArray(sItem, 255);
                zenroVio.__Global.SetByteArrayEmpty(mySyntaxWdRec.sEndText, 255);
                mySyntaxWdRec.isNewSentence = (boolean) false;
                mySyntaxWdRec.isCompoundTag = (boolean) false;

                syntaxStructInfo.add(mySyntaxWdRec);

                startPoint = endPoint;
                // instantDivider comes in as a word count and goes out as a term count. With a
                // divider of 3 and no merges, at word 4 iTerm is 4 and the divider stays 3; each
                // merge before it lowers the result by one.
                if (iWord == instantDivider.Value + 1) {
                    instantDivider.Value = iTerm - 1;
                }
            } //iWord 1 to numSyntaxWds

            // With more terms than nWds, the last term becomes the end text of the one before it
            // and is dropped from the count, unless ignoreLastEndText is set. An nWds of 0 turns
            // this off.
            if ((iTerm > nWds) && (nWds > 0) && (!ignoreLastEndText)) {
                syntaxStructInfo.get(iTerm - 1 - 1).sEndText = syntaxStructInfo.get(iTerm - 1).sText;
                iTerm = iTerm - 1;
            }

            // From here the count is in terms, and FillSyntaxRecArrays fills only that many
            // records, although the list may hold more.
            numSyntaxWds.Value = iTerm;

            FillSyntaxRecArrays(numSyntaxWds.Value, syntaxStructInfo);
        }
    }

    public static OldTabTable GetFromByteBufferOldTabTable(ByteBuffer myRecordByteBuffer, int baseOffset) {
        boolean validData;
        short[] tabs = null;
        int offset;
        OldTabTable myRec;

        offset = baseOffset;

        myRec = new OldTabTable();

        {
            VarParameter offsetRef = new VarParameter(offset);
            VarParameter oldNumTabsRef = new VarParameter(myRec.oldNumTabs);
            ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, oldNumTabsRef);
            offset = ((int) offsetRef.Value);
            myRec.oldNumTabs = ((int) oldNumTabsRef.Value);
        }
        {
            VarParameter offsetRef = new VarParameter(offset);
            VarParameter tabsRef = new VarParameter(tabs);
            // Exactly 10 tab values follow the count, and they are kept only when the read reports
            // valid data; otherwise oldTheTabs_0Base keeps its default.
            validData = ByteBufferReaderWriter.GetArrayOfIntValue(myRecordByteBuffer, offsetRef, 10, tabsRef);
            offset = ((int) offsetRef.Value);
            tabs = (short[])tabsRef.Value;
        }
        if ((validData)) {
            myRec.oldTheTabs_0Base = tabs;
        }
        // The record size is measured once, from how far the first read advanced the offset, and
        // is cached for GetRecordSize.
        if ((RecordSizes.OldTabTable == 0))
            RecordSizes.OldTabTable = offset - baseOffset;
        return myRec;
    }

    public static ByteBuffer GetByteBufferFromOldTabTable(OldTabTable myRec) {
        ByteBuffer myRecordByteBuffer;
        int offset;

        // The buffer size comes from the cached record size, not from the contents of myRec.
        myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));

        offset = 0;

        {
            VarParameter offsetRef = new VarParameter(offset);
            ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, offsetRef, (short) ((short) myRec.oldNumTabs));
            offset = ((int) offsetRef.Value);
        }
        {
            VarParameter offsetRef = new VarParameter(offset);
            // Always 10 tab values, the same number the reader expects.
            ByteBufferReaderWriter.SetArrayOfIntValue(myRecordByteBuffer, offsetRef, 10, myRec.oldTheTabs_0Base);
            offset = ((int) offsetRef.Value);
        }
        return myRecordByteBuffer;
    }

    public static int GetRecordSize(OldTabTable myRec) {
        int result;
        // Before the size is cached, a read with a null buffer at offset 0 is made only so that
        // the size gets measured.
        if ((RecordSizes.OldTabTable == 0)) GetFromByteBufferOldTabTable(null, 0);
        result = RecordSizes.OldTabTable;
        return result;
    }

    public static int sizeOfRefListInfo()
    {
        int result;
        result = 4;
        return result;
    }

    public static int sizeOfSyntaxBookGroup() {
        return 4;
    }

    public static SntcToVsRec GetSntcToVsRec(AcArrayList<Integer> myIntArray, int myLongIntOffset) {
        SntcToVsRec mySntcToVsRec;

        mySntcToVsRec = new SntcToVsRec();

        Integer tempValue;
        // Each entry takes two ints: index 2k holds lastVs and 2k + 1 holds firstVs. Offset 3
        // reads indices 6 and 7. A null entry gives 0, and values are cut to short.
        tempValue = myIntArray.get(myLongIntOffset * 2 + 1);
        mySntcToVsRec.firstVs = ((short) (short) ((tempValue != null) ? tempValue : 0));
        tempValue = myIntArray.get(myLongIntOffset * 2);
        mySntcToVsRec.lastVs = ((short) (short) ((tempValue != null) ? tempValue : 0));

        return mySntcToVsRec;
    }

    public static int RefListInfoToLongInt(RefListInfo myRefListInfo)
    {
        int retVal;
        // Both fields are cut to short before MakeLong packs them into one int.
        retVal = jalreTor.__Global.MakeLong(((short) myRefListInfo.fBkNum), ((short) myRefListInfo.fBkVerse));

        return (retVal);
    }

    public static void InitRefParagraphList(TProtoRefList theRefList)
    {
        // The list is cleared before it is marked as a paragraph list.
        theRefList.ClearRefList(false);
        theRefList.fIsParagraphList = true;
        // Allocate initial paragraph list memory.
        if (theRefList.fTheParagraphs == null)
        {
            // An existing paragraph array is reused, and only a missing one is created, with room
            // for 100 entries.
            theRefList.fTheParagraphs = new TSInt64Array(100);
        }
    }

}
