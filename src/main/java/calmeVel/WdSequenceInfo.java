package calmeVel;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import zenroVio.AcArrayList;

import drateVex.TEntryDoc;

import quadaTec.TStatWords;

/**
 * Statistics of one word sequence of the last search: where its text stands in the search entry
 * (document and character range), the construct direction, its number of hits and the words each
 * of its terms hit.
 */
@RecordType
public final class WdSequenceInfo implements Cloneable {

  public TEntryDoc fSourceDoc;
  public short fCharBegin;
  public short fCharEnd;
  public short fConstructDirection;
  public int fNumHits;
  public AcArrayList<TStatWords> fStatInfo;

  public WdSequenceInfo() {
  }

  public WdSequenceInfo(WdSequenceInfo value) {
    fSourceDoc = value.fSourceDoc;
    fCharBegin = value.fCharBegin;
    fCharEnd = value.fCharEnd;
    fConstructDirection = value.fConstructDirection;
    fNumHits = value.fNumHits;
    fStatInfo = value.fStatInfo;
  }

  /**
   * A sequence without term statistics counts none.
   */
  public int getfNumStatInfo() {
    return fStatInfo == null ? 0 : fStatInfo.size();
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new WdSequenceInfo(this);
  }
}
