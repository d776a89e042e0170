/*
 * Pairs a set name, which starts empty, with a freshly constructed InterlinearSaveRec and ten
 * reserved ints that the constructor zeroes.
 */
package p030Settings;

public class InterlinearRec
  {
    public byte[] /* string[31] */ setName  = new byte[32];
    public InterlinearSaveRec interlinearInfo;
    public int[] /* integer[10] */ reserved_0Base = new int[10];
    public InterlinearRec () {
    short I = 0;
    zenroVio.__Global.SetByteArrayEmpty(this.setName, (short) 31);
    this.interlinearInfo = new InterlinearSaveRec();
    for (I = 1; I <= 10; I += 1)
      {
        this.reserved_0Base[I - 1] = 0;
      }
  }

  }
