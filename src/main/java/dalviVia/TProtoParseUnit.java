/*
 * Holds the state of one parse unit: source document, version, two optional sub-parses, a
 * function, field positions, style settings and a word sequence it creates itself. Free releases
 * each sub-parse and the function when present, and always releases the word sequence.
 * FixTagListLimits moves the non-negated, non-empty tag group with the fewest words to the front
 * and sets each tag's fTreatAsCommon using the thresholds 300 and 20. FixCommonTags reads those
 * fTreatAsCommon flags and clears the reference list's fHasACommon unless every non-negated tag is
 * common.
 */
package dalviVia;

import ObjIntf.TObject;

import evvoVio.TProtoVersion;

import p205Version.TRefList;

import drateVex.TEntryDoc;

import quadaTec.TMainDoc;

public class TProtoParseUnit extends TObject
{
    public TMainDoc fLinkSearchDoc;
    public boolean fSaveIsMerge;
    public short fSaveWdGroupNum;
    public TEntryDoc fFromDoc;
    public TProtoVersion fSourceVersion;
    public TProtoParseUnit fSubParse1;
    public TProtoParseUnit fSubParse2;
    public TFunction fFunction;
    public short fFieldPosition;
    public short fFieldCharStart;
    public short fFieldCharStop;
    public short fConstructDirection;
    public String fStyleName;
    public boolean fIsStyleHilite;
    /**
     * Created by the constructor and freed unconditionally in Free, so it is never null while the
     * unit is alive.
     */
    public TWdSequence fWdSequence;

    public TProtoParseUnit(TEntryDoc fromDoc /* not VAR */, TProtoVersion sourceVersion /* not VAR */)
    {
        super();
        fFromDoc = fromDoc;
        fSourceVersion = sourceVersion;
        fSubParse1 = null;
        fSubParse2 = null;
        fFunction = null;
        fFieldPosition = 0;
        fFieldCharStart = 0;
        fFieldCharStop = 0;
        fConstructDirection = 0;
        fStyleName = "";
        fIsStyleHilite = false;
        fWdSequence = new TWdSequence();
    }

    public void Free()
    {
        if (fSubParse1 != null)
        {
            fSubParse1.Free();
        }
        if (fSubParse2 != null)
        {
            fSubParse2.Free();
        }
        if (fFunction != null)
        {
            fFunction.Free();
        }
        fWdSequence.Free();
        super.Free();
    }

    /* Moves the tag with the fewest words to the first position as the limit */
    public void FixTagListLimits(TTagSet theTagSet)
    {
        short minWords;
        short theTagWds;
        short i;
        TagRec saveTag = new TagRec();

        // With one group there is no limit to choose; the tag is common only when its group has
        // more than 300 words.
        if (theTagSet.fNGroups == 1)
        {
            /* Single tag is common if it has over 300 words */
            theTagSet.fTheTag_0Base[0].fTreatAsCommon = ((theTagSet.fTheTag_0Base[0].fWdGroup.getfNWords() > 300));

        }
        else
        {
            // minWords holds the 1-based index of the limit tag. The first tag is the starting
            // candidate even when its fIsNot is set.
            minWords = 1;
            theTagWds = (short) theTagSet.fTheTag_0Base[0].fWdGroup.getfNWords();
            // If every group is empty, theTagWds stays at 32767, which exceeds 300, so every tag
            // is later marked common.
            if (theTagWds == 0)
            {
                /* An empty first group should not become the limit */
                theTagWds = 32767;
            }
            // Example with word counts [50, 0, 10, 400 (negated)]: 50 starts as the limit, the 0
            // group is skipped, 10 wins with minWords 3, and the negated tag is skipped.
            for (i = 2; i <= theTagSet.fNGroups; i++)
            {
                if (! theTagSet.fTheTag_0Base[i - 1].fIsNot
                        && (theTagSet.fTheTag_0Base[i - 1].fWdGroup.getfNWords() > 0)
                        && (theTagSet.fTheTag_0Base[i - 1].fWdGroup.getfNWords() < theTagWds))
                {
                    theTagWds = (short) theTagSet.fTheTag_0Base[i - 1].fWdGroup.getfNWords();
                    minWords = i;
                }
            }
            /* Put the limit in position 1 (0 base position 0) */
            if (minWords > 1)
            {
                // The tags are swapped through clones so each slot holds its own record; the
                // example becomes [10, 0, 50, 400].
                saveTag = (TagRec) theTagSet.fTheTag_0Base[0].clone();
                theTagSet.fTheTag_0Base[0] = (TagRec) theTagSet.fTheTag_0Base[minWords - 1].clone();
                theTagSet.fTheTag_0Base[minWords - 1] = (TagRec) saveTag.clone();
                // After the swap the limit sits at index 1, so the loop below skips it by that
                // index.
                minWords = 1;
            }
            /* Set the common flags relative to the limit tag */
            for (i = 1; i <= theTagSet.fNGroups; i++)
            {
                // Continuing the example, the limit has 10 words, so the 0 group stays not common,
                // 50 and 400 become common, and the limit keeps its previous flag.
                if (theTagWds > 300)
                {
                    /* Limit is common, so all tags are treated as common */
                    theTagSet.fTheTag_0Base[i - 1].fTreatAsCommon = true;
                }
                else
                {
                    if (i != minWords)
                    {
                        /* Set single term to common or not ignoring the limit */
                        theTagSet.fTheTag_0Base[i - 1].fTreatAsCommon = (theTagSet.fTheTag_0Base[i - 1].fWdGroup.getfNWords() > 20);
                    }
                }
            }
        }
    }

    /**
     * Acts only when vList already claims a common tag; negated tags are ignored when judging the
     * list.
     */
    public void FixCommonTags(TTagSet theTagSet, TRefList vList)
    {
        short i;
        if (vList.fHasACommon)
        {
            boolean allCommon = true;
            for (i = 1; i <= theTagSet.fNGroups; i++)
            {
                // Once a non-negated tag proves not common, allCommon stays false for the rest of
                // the loop.
                if (allCommon && ! theTagSet.fTheTag_0Base[i - 1].fIsNot)
                {
                    /* Any tag that is not common means the list is not all common */
                    allCommon = theTagSet.fTheTag_0Base[i - 1].fTreatAsCommon;
                }
            }

            // With no groups, or only negated tags, allCommon stays true and fHasACommon is kept.
            if ( ! allCommon )
            {
                vList.fHasACommon = false;
            }
        }
    }

    @Override
    public TObject.MetaClass GetMetaClass()
    {
        return MetaClass.Instance;
    }

    public static class MetaClass extends TObject.MetaClass
    {
        public final static MetaClass Instance = new MetaClass();

        protected MetaClass()
        {
        }

        @Override
        public java.lang.Class ActualType()
        {
            return TProtoParseUnit.class;
        }

        public Object new_(TEntryDoc doc /* not VAR */, TProtoVersion version /* not VAR */)
        {
            return new TProtoParseUnit(doc, version);
        }
    }
}
