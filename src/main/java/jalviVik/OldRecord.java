package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * The counts and byte runs of a corpus before one of its notes is inserted, deleted or changed
 * (InsertNewTextInfo): the old counts of the corpus and of the edited note, the bytes of text,
 * style and hyperlink records in front of the edit point (Pre) and behind the edited note (Post),
 * and the old URL and picture sizes.
 */
@RecordType
public final class OldRecord implements Cloneable {

  public int oldNumNotes;
  public int oldNumChars;
  public int oldNumStyles;
  public int oldNumHyper;
  public int oldNumFormat;
  public int oldNumURL;
  public int oldNumPicture;
  public int oldURLSize;
  public int oldPictSize;
  public int numPreChars;
  public int numPreStyleBytes;
  public int numPreHyperBytes;
  public int numPostCharBytes;
  public int numPostStyleBytes;
  public int numPostHyperBytes;

  public OldRecord() {
  }

  public OldRecord(OldRecord value) {
    oldNumNotes = value.oldNumNotes;
    oldNumChars = value.oldNumChars;
    oldNumStyles = value.oldNumStyles;
    oldNumHyper = value.oldNumHyper;
    oldNumFormat = value.oldNumFormat;
    oldNumURL = value.oldNumURL;
    oldNumPicture = value.oldNumPicture;
    oldURLSize = value.oldURLSize;
    oldPictSize = value.oldPictSize;
    numPreChars = value.numPreChars;
    numPreStyleBytes = value.numPreStyleBytes;
    numPreHyperBytes = value.numPreHyperBytes;
    numPostCharBytes = value.numPostCharBytes;
    numPostStyleBytes = value.numPostStyleBytes;
    numPostHyperBytes = value.numPostHyperBytes;
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new OldRecord(this);
  }
}
