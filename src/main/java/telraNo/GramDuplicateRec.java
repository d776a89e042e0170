package telraNo;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import zenroVio.Point;

import dalviVia.TParseGramDoc;

/**
 * State of a construct copy (CopyToNewColumns, CopyToNewList): the document copied into, the
 * column and position being filled, the offset for the copied items, the last gram made, whether
 * only the selection is copied, and the error flag.
 */
@RecordType
public final class GramDuplicateRec implements Cloneable {

  public TParseGramDoc newDoc;
  public short destColumn;
  public short destPos;
  public Point toPoint;
  public TGramObject newGram;
  public boolean doSelectedOnly;
  public boolean hasError;

  public GramDuplicateRec() {
  }

  public GramDuplicateRec(GramDuplicateRec value) {
    newDoc = value.newDoc;
    destColumn = value.destColumn;
    destPos = value.destPos;
    toPoint = value.toPoint != null ? (Point) value.toPoint.clone() : null;
    newGram = value.newGram;
    doSelectedOnly = value.doSelectedOnly;
    hasError = value.hasError;
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new GramDuplicateRec(this);
  }
}
