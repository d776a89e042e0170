/*
 * Holds per-search statistics state: document lists and counts for stat, table, graph and
 * concordance views, their starting rectangles, the search document they came from, and a list of
 * WdSequenceInfo records. UpdateStatList walks a parse tree and appends one record per leaf word
 * sequence. When asked, it first empties the list through InitWdSequenceList. MetaClass supplies a
 * singleton factory that builds a TStatInfo from a TGoToDoc.
 */
package calmeVel;

import ObjIntf.TObject;

import java.util.ArrayList;

import zenroVio.AcArrayList;
import zenroVio.Rect;

import torreVo.TDocument;

import fenleLin.TGoToDoc;

import dalviVia.TANDFunction;
import dalviVia.TFunction;
import dalviVia.TProtoParseUnit;

public class TStatInfo extends TObject
{
  public short fNumStatDocs;
  public AcArrayList<TDocument> fStatDocs;
  public short fNumTableDocs;
  public AcArrayList<TDocument> fTableDocs;
  public short fNumGraphDocs;
  public AcArrayList<TDocument> fGraphDocs;
  public short fNumConcordDocs;
  public AcArrayList<TDocument> fConcordDocs;
  public Rect fInitRect;
  public Rect fInitGraphRect;
  public Rect fInitTableRect;
  public Rect fInitConcordRect;
  public TGoToDoc fFromSearchDoc;
  public int fTotalHitUnits;
  public ArrayList<WdSequenceInfo> fWdSeqList;



  /**
   * Only the four rectangles and the sequence list are created here; the document lists keep the
   * Java default of null and the counts stay zero.
   */
  public TStatInfo(TGoToDoc fromSearchDoc)
  {
    fInitRect = new Rect();
    fInitGraphRect = new Rect();
    fInitTableRect = new Rect();
    fInitConcordRect = new Rect();
    fFromSearchDoc = fromSearchDoc;
    fTotalHitUnits = 0;
    fWdSeqList = new ArrayList<WdSequenceInfo>();
  }

  public short getfNumWdSequence()
  {
    return (short)fWdSeqList.size();
  }

  /**
   * Each record's fStatInfo is cleared before the list itself is emptied. The 1-based counter maps
   * to list index iWdSeq-1, and an empty list gives endWdSeq = 1, so no iteration runs.
   */
  public void InitWdSequenceList()
  {
    short iWdSeq = (short)0;
    short endWdSeq;

    for (iWdSeq = 1, endWdSeq = (short)(getfNumWdSequence() + 1); iWdSeq != endWdSeq; iWdSeq++)
    {
      if (fWdSeqList.get((short)(iWdSeq - 1)).fStatInfo != null)
        fWdSeqList.get((short)(iWdSeq - 1)).fStatInfo.clear();
    }

    fWdSeqList.clear();
  }

  public void UpdateStatList(TProtoParseUnit fromParse, boolean doInit)
  {
    if (doInit)
      InitWdSequenceList();

    // A node without a function is a leaf, and its word sequence becomes one record. Otherwise the
    // node is walked depth-first with subtree 1 first, so records follow the left-to-right order
    // of the leaves.
    TFunction theFunction = fromParse.fFunction;
    if (theFunction == null)
    {
      WdSequenceInfo myWdSequenceInfo = new WdSequenceInfo();
      myWdSequenceInfo.fSourceDoc = fromParse.fWdSequence.fSaveCharSource;
      myWdSequenceInfo.fCharBegin = (short)fromParse.fWdSequence.fSaveCharBegin;
      myWdSequenceInfo.fCharEnd = (short)fromParse.fWdSequence.fSaveCharEnd;
      myWdSequenceInfo.fNumHits = fromParse.fWdSequence.fTotalHits;
      myWdSequenceInfo.fConstructDirection = (short)fromParse.fConstructDirection;
      myWdSequenceInfo.fStatInfo = fromParse.fWdSequence.fStatTerms;
      // The stat terms collection moves into the record; nulling it on the parse unit leaves the
      // record as its only holder here.
      fromParse.fWdSequence.fStatTerms = null;
      fWdSeqList.add(myWdSequenceInfo);
    }
    else
    {
      // Recursive calls pass false so the records gathered so far are not cleared partway through
      // the walk.
      UpdateStatList(fromParse.fSubParse1, false);
      // Subtree 2 is skipped only for an AND function whose fisNOT flag is set, so a negated
      // branch adds no records.
      boolean doSubParse = !theFunction.fIsAnd;
      if (!doSubParse)
        doSubParse = !((theFunction instanceof TANDFunction) ? (TANDFunction)theFunction : null).fisNOT;

      if (doSubParse)
        UpdateStatList(fromParse.fSubParse2, false);
    }
  }

    public static class MetaClass extends TObject.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();

    protected MetaClass()
    {
    }
    public Class ActualType()
    {
      return TStatInfo.class;
    }
    public Object new_(TGoToDoc doc)
    {
      return new TStatInfo(doc);
    }
  }
  public TObject.MetaClass GetMetaClass()
  {
    return TStatInfo.MetaClass.Instance;
  }
}
