/*
 * Holds the size of a movie view and the resource file it plays; clone copies the sizes and keeps
 * a reference to the same resource file object.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Movie view: size and the resource file it plays.
 */
@RecordType
public final class MovieViewItemInfoRec implements Cloneable {
  public int initWidth;
  public int initHeight;
  public Object theResourceFile;

  public MovieViewItemInfoRec(MovieViewItemInfoRec value) {
    initWidth = value.initWidth;
    initHeight = value.initHeight;
    // This is a reference copy, so the source and the copy share one resource file object.
    theResourceFile = value.theResourceFile;
  }

  public MovieViewItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new MovieViewItemInfoRec(this);
  }
}
