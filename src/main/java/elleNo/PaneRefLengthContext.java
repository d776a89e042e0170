/*
 * Decides whether a verse starts a new paragraph, using the pane's version and its verse table.
 */
package elleNo;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TLongIntArray;

import evvoVio.TProtoVersion;
import evvoVio.TVsTable;

import p205Version.TVersion;

final class PaneRefLengthContext {
  
  public TProtoPane thePane;

  
  /**
   * The first verse of a book always counts. Otherwise, when hasParagraphs is set, a paragraph
   * word as the first text entry counts, and in every case the first verse of a chapter counts.
   */
  void checkNewParagraph(int corrVsNum, TLongIntArray textH, int nWds, 
                                 boolean hasParagraphs, @ValueTypeParameter VarParameter<Boolean> newParagraph) {
    short paragraphChar;
    TVsTable aTable;
    TVersion aVersion;
    TProtoVersion fTheVersion;
    
    fTheVersion=thePane.fTheVersion;
    aVersion=(fTheVersion instanceof TVersion) ? (TVersion)fTheVersion : null;
    aTable=aVersion.fVsTable;
    paragraphChar=(short)aVersion.GetParagraphWdIndex();
    newParagraph.Value=aTable.IsFirstBkVerse((short)corrVsNum);
    if (newParagraph.Value==false) {
      
      if (hasParagraphs==true) {
        newParagraph.Value=(textH.LongIntAtIndex(1) == paragraphChar);
          // the first word of the verse is a paragraph marker
        if (newParagraph.Value==false)
          newParagraph.Value=aTable.IsFirstChVerse((short)corrVsNum);
      }
        
      else
        newParagraph.Value=aTable.IsFirstChVerse((short)corrVsNum);
        
      }
    }
  

  public PaneRefLengthContext () {
  }
}
