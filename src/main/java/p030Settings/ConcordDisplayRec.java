package p030Settings;

/**
 * Concordance display settings of a tool slot. No field of it is read or set yet.
 */
public class ConcordDisplayRec
  {
    public ConcordDisplayRec () {
  }
  }
