/*
 * A plain value record whose nine fields are all primitives, so the copy constructor and clone
 * give a snapshot that shares nothing with its source; later changes to either side never show in
 * the other.
 */
package dalviVia;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * The clause and phrase-bracket part of a ScanDataRec, saved and restored by SaveRestoreScanState.
 */
@RecordType
public final class SaveScanState implements Cloneable {

  /**
   * Each field has the same type as its ScanDataRec counterpart without the s prefix, so values
   * move between the two without casts.
   */
  public byte sFromClauseType;
  public byte sFromClauseSyntaxType;
  public byte sFromClauseSpeechType;
  public byte sFromPhraseBracketType;
  public short sFromPhraseBracketLevel;
  public short sFromClauseLevel;
  public short sFromClauseNum;
  public boolean sIsSubLevel;
  public boolean sIsSyntaxPhrase;

  /**
   * Leaves every field at its Java default: zero for the bytes and shorts, false for both flags.
   */
  public SaveScanState() {
  }

  public SaveScanState(SaveScanState value) {
    sFromClauseType = value.sFromClauseType;
    sFromClauseSyntaxType = value.sFromClauseSyntaxType;
    sFromClauseSpeechType = value.sFromClauseSpeechType;
    sFromPhraseBracketType = value.sFromPhraseBracketType;
    sFromPhraseBracketLevel = value.sFromPhraseBracketLevel;
    sFromClauseLevel = value.sFromClauseLevel;
    sFromClauseNum = value.sFromClauseNum;
    sIsSubLevel = value.sIsSubLevel;
    sIsSyntaxPhrase = value.sIsSyntaxPhrase;
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new SaveScanState(this);
  }
}
