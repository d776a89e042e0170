package p030Settings;

/**
 * One tool-set entry of the tool sets settings file. No field of it is read or set yet.
 */
public class ToolSetRec
  {
    public ToolSetRec () {
  }
  }
