package p030Settings;

/**
 * The user times record of the user times file. No field of it is read or set yet.
 */
public class TimeInfoRec
  {
    public TimeInfoRec () {
  }
  }
