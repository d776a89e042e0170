package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import p140DialogDoc.TProgressDlg;

/**
 * Progress of a second-pass scan (InitProgressInfo, UpdateProgressInfo): the dialog once shown,
 * the parse in progress, the start time and unit, the range and current value (100 per unit) and
 * whether the user stopped the search.
 */
@RecordType
public final class ProgressInfoRec implements Cloneable {

  public TProgressDlg aDialog;
  public TObject inParse;
  public int initRefTime;
  public int saveRefUnit;
  public int currentProgressVal;
  public int progressRange;
  public int majorProgressSample;
  public Boolean didStop = false;

  public ProgressInfoRec() {
  }

  public ProgressInfoRec(ProgressInfoRec value) {
    aDialog = value.aDialog;
    inParse = value.inParse;
    initRefTime = value.initRefTime;
    saveRefUnit = value.saveRefUnit;
    currentProgressVal = value.currentProgressVal;
    progressRange = value.progressRange;
    majorProgressSample = value.majorProgressSample;
    didStop = value.didStop;
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ProgressInfoRec(this);
  }
}
