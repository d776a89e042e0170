package p030Settings;

/**
 * The second pair of default texts of a parallel, stored after its long module name.
 */
public class SaveParallelInfo2Rec
  {
    public byte[] /* string[31] */ default2Text  = new byte[32];
    public byte[] /* string[31] */ theNTDefault2Text  = new byte[32];
    public SaveParallelInfo2Rec () {
  }
  }
