package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.Point;

/**
 * One user event as the document framework sees it: the click point in local coordinates, the
 * click count and time, the modifier keys, the key and its Unicode characters, the control part hit
 * and the scroll step. torreVo.__Global.InitAccEventRec gives the defaults.
 */
@RecordType
public final class AccordEvent implements Cloneable {
  public Point clickPt = new Point();
  public short numClicks;
  public int clickTime;
  public boolean isShiftKey;
  public boolean isOptionKey;
  public boolean isControlKey;
  public boolean isCommandKey;
  public boolean isRightClick;
  public long key;
  public int eventModifiers;
  public int eventData;
  public String unicodeChars = "";
  public boolean isUnicodeChar;
  public short controlPartNum;
  public short controlAdditional;
  public int scrollDeltaStep;
  public boolean useScrollControlValueToUpdateContent;

  public AccordEvent(AccordEvent value) {
    clickPt = value.clickPt != null ? (Point)value.clickPt.clone() : null;
    numClicks = value.numClicks;
    clickTime = value.clickTime;
    isShiftKey = value.isShiftKey;
    isOptionKey = value.isOptionKey;
    isControlKey = value.isControlKey;
    isCommandKey = value.isCommandKey;
    isRightClick = value.isRightClick;
    key = value.key;
    eventModifiers = value.eventModifiers;
    eventData = value.eventData;
    unicodeChars = value.unicodeChars;
    isUnicodeChar = value.isUnicodeChar;
    controlPartNum = value.controlPartNum;
    controlAdditional = value.controlAdditional;
    scrollDeltaStep = value.scrollDeltaStep;
    useScrollControlValueToUpdateContent = value.useScrollControlValueToUpdateContent;
  }

  public AccordEvent() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new AccordEvent(this);
  }
}
