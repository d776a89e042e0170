/*
 * Holds the settings for building a segmented control, all primitives; clone copies each of the
 * six fields into a new record.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Segmented control: segments, content set and width.
 */
@RecordType
public final class SegViewItemInfoRec implements Cloneable {
  /**
   * Nothing here ties segmentWidth or contentSuite to numSegments; the record only carries the
   * values.
   */
  public int numSegments;
  public int contentSuite;
  public int segmentWidth;
  public boolean useSmallControl;
  public boolean useTextLabels;
  public boolean useInsetSegmentKind;

  public SegViewItemInfoRec(SegViewItemInfoRec value) {
    numSegments = value.numSegments;
    contentSuite = value.contentSuite;
    segmentWidth = value.segmentWidth;
    useSmallControl = value.useSmallControl;
    useTextLabels = value.useTextLabels;
    useInsetSegmentKind = value.useInsetSegmentKind;
  }

  public SegViewItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new SegViewItemInfoRec(this);
  }
}
