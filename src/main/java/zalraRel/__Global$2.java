package zalraRel;

import RemObjects.Elements.System.VarParameter;

import p030Settings.TLogFile;

/**
 * Locals of VerifyAndRepairHilites shared with its nested routine LogRepair, whose body is
 * VerifyHiliteCapture.LogRepair.
 */
final class __Global$2 {
  public TColorHilite theHilite;

  void VerifyAndRepairHilites$LogRepair(int atParagraph, THiliteToolInfoRec toolInfo, boolean isPointerRepair, VarParameter<TLogFile> logFile) {
    VerifyHiliteCapture capture = new VerifyHiliteCapture();
    capture.theHilite = theHilite;
    capture.LogRepair(atParagraph, toolInfo, isPointerRepair, logFile);
  }

  public __Global$2() {
  }
}
