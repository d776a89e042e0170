package elriVex;

import ObjIntf.TObject;

import p001Global.AccordEvent;

import evvoVio.TProtoVersion;

import elleNo.TProtoPane;
import elleNo.TProtoPaneDoc;

/**
 * A pane laid out across the document under its text panes (a reference tool or notes alongside a
 * text). It keeps its own position: fCurrentPaneIndex is the index of its own text, and
 * fCurrentRefIndex the document index it was last mapped from.
 */
public class THorizPane extends TProtoPane {

  public int fCurrentPaneIndex;
  public int fCurrentRefIndex;

  /**
   * The text is built for the pane's type, and the pane then opens at the document's current
   * index.
   */
  public THorizPane(TProtoPaneDoc inDoc, double sumFrac, double fracWidth, double hFracWidth, TProtoVersion theVersion,
      boolean fromFile, boolean isHorizontal) {
    super(inDoc, theVersion, fracWidth, hFracWidth, fromFile, isHorizontal);
    fSumFrac = sumFrac;
    fCurrentPaneIndex = 1;
    fCurrentRefIndex = 0;
    fText = oblaRex.__Global.CreateSimplePaneText(this);
    InitPaneIndices(true, true, true, inDoc.GetCurrentIndex(), 0, 0);
  }

  /**
   * The pane's own index, not the document's.
   */
  @Override
  public int GetPaneIndex() {
    return fCurrentPaneIndex;
  }

  /**
   * After a scroll the pane's index follows its text.
   */
  @Override
  public boolean ScrollPaneToIndexOK(int indexNum, boolean doIndexMapping, boolean getNewText, boolean doUpdate, boolean doUpdateDoc) {
    boolean result = super.ScrollPaneToIndexOK(indexNum, doIndexMapping, getNewText, doUpdate, doUpdateDoc);
    if (result && fText != null) fCurrentPaneIndex = fText.GetTopIndex();
    return result;
  }

  /**
   * Shows the module docAbr in the pane; the kind of module depends on the pane, and a pane of no
   * particular kind keeps its module.
   */
  public void LoadNewVersion(String docAbr, AccordEvent accEvent) {
    // virtual
  }

  @Override
  public TObject.MetaClass GetMetaClass() {
    return THorizPane.MetaClass.Instance;
  }

  public static class MetaClass extends TProtoPane.MetaClass {
    public static final THorizPane.MetaClass Instance = new THorizPane.MetaClass();

    protected MetaClass() {
    }

    @Override
    public Class ActualType() {
      return THorizPane.class;
    }

    /**
     * Forwards all seven constructor arguments unchanged.
     */
    public Object new__7(TProtoPaneDoc inDoc, double sumFrac, double fracWidth, double hFracWidth,
        TProtoVersion theVersion, boolean fromFile, boolean isHorizontal) {
      return new THorizPane(inDoc, sumFrac, fracWidth, hFracWidth, theVersion, fromFile, isHorizontal);
    }
  }
}
