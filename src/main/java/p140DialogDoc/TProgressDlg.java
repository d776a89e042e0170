package p140DialogDoc;

import ObjIntf.TObject;

/**
 * The progress dialog of a long search or merge. The engine creates it once a loop has run for a
 * while and feeds it the current value and the range through LoopUpdateOK. The dialog keeps its
 * prompt (a string-list entry with one parameter) and its progress so that a view can show them;
 * it draws nothing itself and has no Stop button, so LoopUpdateOK always lets the loop go on.
 */
public class TProgressDlg extends TObject
{
  public short fDialogKind;
  public boolean fShowNow;
  public short fPromptListID;
  public short fPromptIndex;
  public String fPromptParam;
  public int fCurrentValue;
  public int fRange;
  public boolean fIsOpen;

  public TProgressDlg(short dialogKind, boolean showNow)
  {
    super();
    fDialogKind = dialogKind;
    fShowNow = showNow;
    fPromptListID = (short) 0;
    fPromptIndex = (short) 0;
    fPromptParam = "";
    fCurrentValue = 0;
    fRange = 0;
    fIsOpen = true;
  }

  /**
   * Records the new progress value out of range. forceUpdate asks for the value to be shown at
   * once (the first update).
   */
  public boolean LoopUpdateOK(int currentValue, int range, boolean forceUpdate)
  {
    fCurrentValue = currentValue;
    fRange = range;
    if (forceUpdate)
      fShowNow = true;
    return true;
  }

  /**
   * Sets the prompt to entry promptIndex of string list promptListID, with theParam as its
   * parameter.
   */
  public void UpdatePromptText(short promptListID, short promptIndex, String theParam, boolean doRedraw)
  {
    fPromptListID = promptListID;
    fPromptIndex = promptIndex;
    fPromptParam = theParam == null ? "" : theParam;
    if (doRedraw)
      fShowNow = true;
  }

  public void DoClose()
  {
    fIsOpen = false;
  }

  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return MetaClass.Instance;
  }

  public static class MetaClass extends TObject.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();

    protected MetaClass()
    {
    }

    @Override
    public Class ActualType()
    {
      return TProgressDlg.class;
    }

    public Object new_(short dialogKind, boolean showNow)
    {
      return new TProgressDlg(dialogKind, showNow);
    }
  }
}
