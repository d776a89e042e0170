/*
 * Holds nine expand flags, eight extra text buffers, a filler and ten show switches. The
 * constructor resets them to zero, empty and false, so a new record starts with every show switch
 * off.
 */
package p030Settings;

public class InterlinearSaveRec
  {
    public int[] /* integer[9] */ interlinearExpandFlag_0Base = new int[9];
    public byte[][] /* array[1..8] of string[31] */ extraTexts_0Base = new byte[8][32];
    public short iFiller;
    public boolean showGloss;
    public boolean showInterlinear;
    public boolean showKey;
    public boolean showLemma;
    public boolean showLemmaTransl;
    public boolean showWord;
    public boolean showWordTransl;
    public boolean showPartSpeech;
    public boolean showTag;
    public boolean showSyntax;
    public InterlinearSaveRec () {
    short I = 0;
    // The loops start at 1 and write index I - 1, so the 9 flags fill positions 0 to 8 and the 8
    // texts fill positions 0 to 7.
    for (I = 1; I <= 9; I += 1)
      {
        this.interlinearExpandFlag_0Base[I - 1] = 0;
      }
    this.iFiller = 0;
    this.showGloss = false;
    this.showInterlinear = false;
    this.showKey = false;
    this.showLemma = false;
    this.showLemmaTransl = false;
    this.showWord = false;
    this.showWordTransl = false;
    this.showPartSpeech = false;
    this.showTag = false;
    this.showSyntax = false;
    for (I = 1; I <= 8; I += 1)
      {
        zenroVio.__Global.SetByteArrayEmpty(this.extraTexts_0Base[I - 1], (short) 31);
      }
  }

  }
