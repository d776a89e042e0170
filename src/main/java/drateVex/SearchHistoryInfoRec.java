/*
 * Holds the saved settings of one search entry: character and style counts, language, word group,
 * three search flags, and four int filler fields plus one boolean filler field. clone() returns a
 * separate record built by the copy constructor.
 */
package drateVex;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class SearchHistoryInfoRec
    implements Cloneable {

  public int numSearchTextChars;
  public int numSearchTextStyles;
  public short entryLanguage;
  public short theWDGroup;
  public int iFiller1;
  public int iFiller2;
  public int iFiller3;
  public int iFiller4;
  public boolean isWordSearch;
  public boolean wdGroupIsScripture;
  public boolean hasUnicodeChars;
  public boolean bFiller3;

  public @Override @ReadOnlyMethod Object clone() {
    return new SearchHistoryInfoRec(this);
  }

  /**
   * Copies every field one by one. Since all fields are primitives, later changes to either record
   * never reach the other. A null value throws NullPointerException.
   */
  public SearchHistoryInfoRec(SearchHistoryInfoRec value) {
    this.numSearchTextChars = value.numSearchTextChars;
    this.numSearchTextStyles = value.numSearchTextStyles;
    this.entryLanguage = (short) value.entryLanguage;
    this.theWDGroup = (short) value.theWDGroup;
    this.iFiller1 = value.iFiller1;
    this.iFiller2 = value.iFiller2;
    this.iFiller3 = value.iFiller3;
    this.iFiller4 = value.iFiller4;
    this.isWordSearch = value.isWordSearch;
    this.wdGroupIsScripture = value.wdGroupIsScripture;
    this.hasUnicodeChars = value.hasUnicodeChars;
    this.bFiller3 = value.bFiller3;
  }

  public SearchHistoryInfoRec() {
  }

}
