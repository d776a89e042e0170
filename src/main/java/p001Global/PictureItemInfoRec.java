/*
 * Holds the settings for building a picture item; clone copies the numbers and the flag by value
 * and keeps the same picture object rather than copying it.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Picture: resource, size and the picture object.
 */
@RecordType
public final class PictureItemInfoRec implements Cloneable {
  public int resID;
  public int width;
  public int height;
  public Object thePicture;
  public boolean drawWithShadow;

  public PictureItemInfoRec(PictureItemInfoRec value) {
    resID = value.resID;
    width = value.width;
    height = value.height;
    // The picture object is shared between a record and its copies.
    thePicture = value.thePicture;
    drawWithShadow = value.drawWithShadow;
  }

  public PictureItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new PictureItemInfoRec(this);
  }
}
