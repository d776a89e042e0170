/*
 * Holds the settings for building a text bevel button: starting size, the string list and title
 * item, and two drawing flags. Clone copies all six fields by value into a new record.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Text bevel: size and title.
 */
@RecordType
public final class TextBevelItemInfoRec implements Cloneable {
  public int initWidth;
  public int initHeight;
  public int strListID;
  public int titleItem;
  public boolean useSmallFont;
  public boolean useRound;

  public TextBevelItemInfoRec(TextBevelItemInfoRec value) {
    initWidth = value.initWidth;
    initHeight = value.initHeight;
    strListID = value.strListID;
    titleItem = value.titleItem;
    useSmallFont = value.useSmallFont;
    useRound = value.useRound;
  }

  public TextBevelItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new TextBevelItemInfoRec(this);
  }
}
