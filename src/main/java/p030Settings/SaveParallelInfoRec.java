package p030Settings;

/**
 * The saved pane set-up of a parallel, stored after its path in the parallels slot.
 */
public class SaveParallelInfoRec
  {
    public byte[] /* string[31] */ defaultText  = new byte[32];
    public byte[] /* string[31] */ theNTDefaultText  = new byte[32];
    public short defaultDomain;
    public short numPanes;
    public short iFiller;
    public boolean syncScroll;
    public boolean addText;
    public SaveParallelInfoRec () {
  }
  }
