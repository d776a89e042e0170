package p030Settings;

/**
 * Font, size, colour and style of one kind of map label.
 */
public class LabelStyleRec
  {
    public byte[] /* string[31] */ theFont  = new byte[32];
    public short theSize;
    public short theColor;
    public byte theStyle;
    public short iFiller;
    public int[] /* integer[4] */ reserved_0Base = new int[4];
    public LabelStyleRec () {
  }
  }
