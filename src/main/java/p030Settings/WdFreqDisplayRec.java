package p030Settings;

/**
 * Word-frequency display settings of a tool slot. No field of it is read or set yet.
 */
public class WdFreqDisplayRec
  {
    public WdFreqDisplayRec () {
  }
  }
