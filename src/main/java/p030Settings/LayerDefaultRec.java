/*
 * Default layer settings: four 32-byte name buffers are emptied with limit 31, earlyLateDate is
 * set to 1, and the filler and sixteen reserved ints are zeroed.
 */
package p030Settings;

public class LayerDefaultRec
  {
    public byte[] /* string[31] */ regionLayerName  = new byte[32];
    public byte[] /* string[31] */ timeLayerName  = new byte[32];
    public byte[] /* string[31] */ sFiller1  = new byte[32];
    public byte[] /* string[31] */ sFiller2  = new byte[32];
    public short earlyLateDate;
    public short iFiller;
    public int[] /* integer[16] */ reserved_0Base = new int[16];
    public LayerDefaultRec () {
    short I = 0;
    zenroVio.__Global.SetByteArrayEmpty(this.regionLayerName, (short) 31);
    zenroVio.__Global.SetByteArrayEmpty(this.timeLayerName, (short) 31);
    zenroVio.__Global.SetByteArrayEmpty(this.sFiller1, (short) 31);
    zenroVio.__Global.SetByteArrayEmpty(this.sFiller2, (short) 31);
    // earlyLateDate is the only field given a nonzero default.
    this.earlyLateDate = 1;
    this.iFiller = 0;
    for (I = 1; I <= 16; I += 1)
      {
        this.reserved_0Base[I - 1] = 0;
      }
  }
  }
