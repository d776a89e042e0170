/*
 * Holds the working state while notes are written into a new notes file. It keeps counts and
 * buffers for the note being built (the new... fields) and the data gathered so far for the corpus
 * (the total... fields). The totals for styles, URLs, URL characters, pictures and picture bytes
 * are not stored. They are derived from the total collections, and each gives 0 while its
 * collection is null.
 */
package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;
import lanroRo.TByteBuffer;
import lanroRo.TLongIntArray;

/**
 * The data of the notes being written into a new notes file: the text, style, hyperlink, format,
 * URL and picture data of the current note (new..., with their counts nData...) and everything
 * gathered so far for the corpus (total...).
 */
@RecordType
public final class NewFileDataRec implements Cloneable {

  public int nDataChars;
  public int nDataStyles;
  public int nDataHyper;
  public int nDataFormat;
  public int nDataURL;
  public int nDataPict;
  public int nURLChars;
  public int nPictBytes;
  /**
   * Only these two totals are stored as fields and must be kept up to date by hand. The other
   * totals come from their collections through the gettotal... methods.
   */
  public int totalNumChars;
  public int totalNumHyper;
  public TCharArray theChars;
  public AcArrayList<NewNoteStyleRec> newStyles;
  public AcArrayList<NewNoteStyleRec> totalStyles;
  public AcArrayList<NewNoteHyperRec> newHyper;
  public AcArrayList<NewNoteHyperRec> totalHyper;
  public AcArrayList<NewNoteFormatRec> newFormat;
  public AcArrayList<NewNoteFormatRec> totalFormat;
  public TLongIntArray newURL;
  public TLongIntArray totalURL;
  public TCharArray newURLChars;
  public TCharArray totalURLChars;
  public TLongIntArray newPict;
  public TLongIntArray totalPict;
  public TByteBuffer newPictBytes;
  public TByteBuffer totalPictBytes;

  public NewFileDataRec() {
  }

  /**
   * Copies the counts and the references only. The arrays and buffers are shared with value, so
   * appending to totalStyles or newPictBytes through the copy also changes the source.
   */
  public NewFileDataRec(NewFileDataRec value) {
    nDataChars = value.nDataChars;
    nDataStyles = value.nDataStyles;
    nDataHyper = value.nDataHyper;
    nDataFormat = value.nDataFormat;
    nDataURL = value.nDataURL;
    nDataPict = value.nDataPict;
    nURLChars = value.nURLChars;
    nPictBytes = value.nPictBytes;
    totalNumChars = value.totalNumChars;
    totalNumHyper = value.totalNumHyper;
    theChars = value.theChars;
    newStyles = value.newStyles;
    totalStyles = value.totalStyles;
    newHyper = value.newHyper;
    totalHyper = value.totalHyper;
    newFormat = value.newFormat;
    totalFormat = value.totalFormat;
    newURL = value.newURL;
    totalURL = value.totalURL;
    newURLChars = value.newURLChars;
    totalURLChars = value.totalURLChars;
    newPict = value.newPict;
    totalPict = value.totalPict;
    newPictBytes = value.newPictBytes;
    totalPictBytes = value.totalPictBytes;
  }

  public int gettotalNumStyles() {
    return totalStyles == null ? 0 : totalStyles.size();
  }

  public int gettotalNumURL() {
    return totalURL == null ? 0 : totalURL.NumLongInts();
  }

  public int gettotalNumURLChars() {
    return totalURLChars == null ? 0 : totalURLChars.NumChars();
  }

  public int gettotalNumPict() {
    return totalPict == null ? 0 : totalPict.NumLongInts();
  }

  public int gettotalNumPictBytes() {
    return totalPictBytes == null ? 0 : totalPictBytes.Count();
  }

  /**
   * Cloning goes through the copy constructor, so a clone shares every collection with the
   * original.
   */
  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new NewFileDataRec(this);
  }
}
