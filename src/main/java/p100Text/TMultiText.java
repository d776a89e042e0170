/*
 * Manages up to sixteen horizontal text blocks that together show one text group, the overall
 * depth of their laid-out lines, and a table mapping index character positions to line numbers.
 * The group constructor builds the first block from the group's view rectangle, font, size, colour
 * and justification. SplitTabbedText can split text into more blocks, and CalculateText re-lays
 * them all out, recomputes the depth and refreshes the index lines. Free releases each live block
 * and clears the index table.
 */
package p100Text;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import com.braveria.accordance.AccordanceApp;

import zenroVio.OTColor;
import zenroVio.OTRect;

import lanroRo.TRender;

public class TMultiText extends TObject {
  /**
   * Only the first fNumHText entries are live; the loops count them from 1, so block n sits at
   * slot n-1.
   */
  public TText[] fTheHText;
  public short fNumHText;
  public int fTextDepth;
  public int fIndexBlockSize;
  public boolean[] fHasSelection_0Base;
  public int fIndexBegin;
  public int fNumIndices;
  public boolean fTextIsUnicode;
  public boolean fUseUnicodeCharForWd;
  public TIndexArray fIndexInfo;
  public TMultiText() {
    super();
    this.fTheHText=new TText[16];
    this.fHasSelection_0Base=new boolean[16];
    this.fIndexInfo=new TIndexArray();
  }
  public TMultiText(TUserTextGrp fromTextGroup) {
    super();
    this.fTheHText=new TText[16];
    this.fHasSelection_0Base=new boolean[16];
    OTColor inColor;
    TRender inRender;
    inColor = new OTColor();
    this.fNumHText=1;
    this.fTextIsUnicode=fromTextGroup.fTextIsUnicode;
    this.fUseUnicodeCharForWd=fromTextGroup.fUseUnicodeCharForWd;
    // The renderer follows the pane of the document's presenter: a primary presenter uses
    // GetRender, and any other uses the second-pane renderer.
    if (fromTextGroup.fInDocument.fPresenter.IsPrimary())
    {
      inRender=AccordanceApp.GetRender();
    }
    else
    {
      inRender=AccordanceApp.GetRender2ndPane();
    }
    // The view rectangle and colour are cloned so the new block does not share those objects with
    // the group; a null value stays null.
    this.fTheHText[0]=new TText(fromTextGroup, inRender
     , fromTextGroup.fViewRect!=null ? (OTRect) fromTextGroup.fViewRect.clone() : null
     , fromTextGroup.fInitFontName, (short) fromTextGroup.fInitSize
     , fromTextGroup.fInitColor!=null ? (OTColor) fromTextGroup.fInitColor.clone() : null
     , fromTextGroup.fRightJust);
    this.fTheHText[0].fTextIsUnicode=this.fTextIsUnicode;
    this.fTheHText[0].fUseUnicodeCharForWd=this.fUseUnicodeCharForWd;
    // The depth is the running total stored in the record for the last line, fetched at index
    // getfNumLines().
    this.fTextDepth=this.fTheHText[0].fLinesH.GetObject((int)(this.fTheHText[0].getfNumLines())).total;
    this.fIndexBlockSize=10;
    this.fIndexBegin=0;
    this.fNumIndices=0;
    this.fIndexInfo=new TIndexArray(10);
    this.fHasSelection_0Base[0]=false;
  }
  public void Free() {
    short iText;
    short iText_end;
    for (iText=1, iText_end=fNumHText; iText<=iText_end; iText++){
      this.fTheHText[(iText)-1].Free();
    }
    if (this.fIndexInfo!=null)
    {
      this.fIndexInfo.Clear();
    }
    super.Free();
  }
  public void GetTopTabTable(@ValueTypeParameter VarParameter<TabTable> theTabTable) {
    theTabTable.Value.numTabs=0;
  }
  public void CalculateText(OTRect viewRect, int destVOffset) {
    short iText;
    short iText_end;
    TabTable theTabTable;
    TLinePosRec curLineRec;
      theTabTable = new TabTable();
    GetTopTabTable(new VarParameter<TabTable>(theTabTable));
     {VarParameter<TText[]> _o_thehtext=new VarParameter<TText[]>(this.fTheHText);
VarParameter<TabTable> _o_tab=new VarParameter<TabTable>(theTabTable);
    __Global.UpdateHTextSize(this.fNumHText, _o_thehtext, viewRect!=null ? (OTRect) viewRect.clone() : null
     , destVOffset, _o_tab);
this.fTheHText = _o_thehtext.Value;
theTabTable = _o_tab.Value;}
    this.fTextDepth=this.fTheHText[0].fLinesH.GetObject((int)(this.fTheHText[0].getfNumLines())).total;
    // Blocks 2 onward can only raise the depth, so fTextDepth ends as the largest last-line total
    // across the live blocks; with a single block this loop does nothing.
    for (iText=2, iText_end=fNumHText; iText<=iText_end; iText++){
      curLineRec=this.fTheHText[(iText)-1].fLinesH.GetObject((int)(this.fTheHText[(iText)-1].getfNumLines()));
      if (curLineRec.total>this.fTextDepth)
      {
        this.fTextDepth=curLineRec.total;
      }
    }
    UpdateIndexInfo();
  }
  public void UpdateIndexInfo() {
    int iIndex;
    int iIndex_end;
    int theLine;
    if (this.fNumHText>1)
    {
      this.fIndexInfo.SetNLine(1, 1);
    }
    else
    {
      theLine = 0;
      for (iIndex=1, iIndex_end=this.fNumIndices; iIndex<=iIndex_end; iIndex++){
         {VarParameter<Integer> _o_line=new VarParameter<Integer>(theLine);
        this.fTheHText[0].BlinkToLNum((this.fIndexInfo.NCharAtIndex(iIndex)
         + 1), _o_line);
theLine = _o_line.Value;}
this.fIndexInfo.SetNLine(theLine, iIndex);
      }
    }
  }
  public void SplitTabbedText(@ValueTypeParameter VarParameter<TabTable> theTabTable) {
    short nh;
    nh = this.fNumHText;
     {VarParameter<TText[]> _o_thehtextarray=new VarParameter<TText[]>(this.fTheHText);
VarParameter<Short> _o_nh=new VarParameter<Short>(nh);
VarParameter<TabTable> _o_thetabtable=new VarParameter<TabTable>(theTabTable.Value);
    __Global.SplitTabbedHText(_o_thehtextarray, _o_nh, _o_thetabtable
     , this.fTextIsUnicode, this.fUseUnicodeCharForWd);
this.fTheHText = _o_thehtextarray.Value;
nh = _o_nh.Value;
theTabTable.Value = _o_thetabtable.Value;}
    this.fNumHText=nh;
  }
  public TObject.MetaClass GetMetaClass() { return TMultiText.MetaClass.Instance; }
  public static class MetaClass extends TObject.MetaClass {
    public static final TMultiText.MetaClass Instance = new TMultiText.MetaClass();
    protected MetaClass() { }
    public Class ActualType() { return TMultiText.class; }
    public Object new__2() {
      return new TMultiText();
    }
    public Object new_(TUserTextGrp fromTextGroup) {
      return new TMultiText(fromTextGroup);
    }
  }
}
