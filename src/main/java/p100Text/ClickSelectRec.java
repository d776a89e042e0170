package p100Text;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * State of a click-and-drag selection: the anchor (refBlink), the start and last selected position,
 * the click count and the word, extend and drag flags.
 */
@RecordType
public final class ClickSelectRec implements Cloneable {
  public int refBlink;
  public int bStart;
  public Integer lastSelect = 0;
  public int numClicks;
  public boolean selectWd;
  public boolean extend;
  public boolean isContinue;
  public boolean escapedBefore;
  public boolean escapeOK;
  public boolean inEntryBox;
  public boolean isFromDrag;

  public ClickSelectRec(ClickSelectRec value) {
    refBlink = value.refBlink;
    bStart = value.bStart;
    lastSelect = value.lastSelect;
    numClicks = value.numClicks;
    selectWd = value.selectWd;
    extend = value.extend;
    isContinue = value.isContinue;
    escapedBefore = value.escapedBefore;
    escapeOK = value.escapeOK;
    inEntryBox = value.inEntryBox;
    isFromDrag = value.isFromDrag;
  }

  public ClickSelectRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ClickSelectRec(this);
  }
}
