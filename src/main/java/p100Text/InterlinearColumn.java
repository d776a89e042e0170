package p100Text;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.AcArrayList;
import zenroVio.OTRect;

/**
 * One word column of an interlinear verse: the word number, the column rectangle and the row
 * rectangles inside it.
 */
@RecordType
public final class InterlinearColumn implements Cloneable {
  public int wordNum;
  public OTRect columnRect = new OTRect();
  public AcArrayList<OTRect> rows;

  public InterlinearColumn(InterlinearColumn value) {
    wordNum = value.wordNum;
    columnRect = value.columnRect != null ? (OTRect) value.columnRect.clone() : null;
    rows = value.rows;
  }

  public InterlinearColumn() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new InterlinearColumn(this);
  }
}
