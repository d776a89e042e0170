/*
 * Collects text characters in a growable primary buffer, plus an optional secondary buffer, and
 * hands them to a user text view. ITTextChars must run before anything else, since it creates the
 * 500-character primary buffer and resets the counts and flags. Strings and character runs are
 * appended or inserted, and the buffer grows in 500-character steps. SetToText and
 * SetSecondaryToText push the collected characters into a TUserText, and
 * SwapPrimaryAndSecondaryChars exchanges the two buffers.
 */
package p100Text;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

public class TTextChars extends TObject {
  public boolean fFromLink;
  public boolean fFromSearchAll;
  public short fSaveHyperIndex;
  public short fSaveSearchAllIndex;
  public boolean fIsHebrewKeyNumber;
  public boolean fIsSimpleRoot;
  public boolean fIsTagSearch;
  /**
   * fNChars counts the characters in use and fHSize is the primary buffer's capacity; the add and
   * insert methods grow fHSize until fNChars fits.
   */
  public int fNChars;
  public int fHSize;
  public TCharArray fTheChars;
  public int fNSecondaryChars;
  public TCharArray fSecondaryChars;
  public void ITTextChars(boolean fromSearchAll, boolean fromLink) {
    this.fNChars=0;
    this.fNSecondaryChars=0;
    this.fHSize=500;
    this.fTheChars=new TCharArray((int)(500));
    this.fSecondaryChars=null;
    this.fSaveSearchAllIndex=(short) 0;
    this.fSaveHyperIndex=(short) 0;
    this.fFromSearchAll=fromSearchAll;
    this.fFromLink=fromLink;
    this.fIsHebrewKeyNumber=false;
    this.fIsSimpleRoot=false;
    this.fIsTagSearch=false;
  }
  public void Destroy() {
    if (this.fTheChars!=null)
    {
      this.fTheChars.Free();
      this.fTheChars=null;
    }
    if (this.fSecondaryChars!=null)
    {
      this.fSecondaryChars.Free();
      this.fSecondaryChars=null;
    }
    super.Destroy();
  }
  public void InitializeText() {
    this.fNChars=0;
    // Only a buffer that has grown or been swapped is resized back to 500, so resetting an
    // unchanged buffer skips the resize.
    if (this.fHSize!=500)
    {
      this.fHSize=500;
      this.fTheChars.ResizeArray((int)(500));
    }
  }
  public void AddNewString(String sWord) {
    short sLength;
    int oldNChars;
    sLength = (short) (sWord!=null?sWord.length():0);
    oldNChars = this.fNChars;
    this.fNChars+=sLength;
    // Capacity grows by 500 until the new count fits. For example, 480 used plus a 30-character
    // word gives 510, so capacity rises from 500 to 1000.
    while (this.fNChars>this.fHSize)
    {
      this.fHSize+=500;
      this.fTheChars.ResizeArray((int)(this.fHSize));
    }
    this.fTheChars.StringToCharArray(sWord, oldNChars, true);
  }
  public void AddNewSecondaryString(VarParameter<String> sWord) {
    short sLength;
    int oldNChars;
    sLength = (short) (sWord.Value!=null?sWord.Value.length():0);
    oldNChars = this.fNSecondaryChars;
    this.fNSecondaryChars+=sLength;
    // The secondary buffer is created on first use and later resized to the exact new count, with
    // no spare capacity.
    if (this.fSecondaryChars==null)
    {
      this.fSecondaryChars=new TCharArray((int)(this.fNSecondaryChars));
    }
    else
    {
      this.fSecondaryChars.ResizeArray((int)(this.fNSecondaryChars));
    }
    this.fSecondaryChars.StringToCharArray(sWord.Value, oldNChars);
  }
  public void InsertNewString(VarParameter<String> sWord) {
    short sLength;
    sLength = (short) (sWord.Value!=null?sWord.Value.length():0);
    this.fNChars+=sLength;
    while (this.fNChars>this.fHSize)
    {
      this.fHSize+=500;
      this.fTheChars.ResizeArray((int)(this.fHSize));
    }
    // The string goes in at position 0, ahead of the existing characters.
    this.fTheChars.InsertStringAtIndex(sWord.Value, 0, true);
  }
  /**
   * Appends nChars characters from textCA, starting at offsetPos; a count of zero or less changes
   * nothing.
   */
  public void AddNewHandle(TCharArray textCA, int nChars, int offsetPos) {
    int oldNChars;
    if (nChars > 0)
    {
      oldNChars = this.fNChars;
      this.fNChars+=nChars;
      if (this.fNChars>this.fHSize)
      {
        while (this.fHSize<this.fNChars)
        {
          this.fHSize+=500;
        }
        this.fTheChars.ResizeArray((int)(this.fHSize));
      }
      this.fTheChars.InsertCharsAtIndex(textCA, offsetPos, nChars, oldNChars, true);
    }
  }
  public void SetToText(TUserText toText, boolean doRecalc) {
    toText.fAText.SetText(this.fTheChars, this.fNChars, doRecalc);
  }
  public void SetSecondaryToText(TUserText toText, boolean doRecalc) {
    if (this.fSecondaryChars!=null)
    {
      toText.fAText.SetText(this.fSecondaryChars, this.fNSecondaryChars, doRecalc);
    }
  }
  public void SwapPrimaryAndSecondaryChars() {
    int numHold;
    TCharArray charHold;
    if (this.fSecondaryChars!=null)
    {
      numHold = this.fNSecondaryChars;
      charHold = this.fSecondaryChars;
      this.fNSecondaryChars=this.fNChars;
      this.fSecondaryChars=this.fTheChars;
      this.fNChars=numHold;
      // Capacity becomes the swapped-in count, so the next append past it grows from that size in
      // steps of 500.
      this.fHSize=numHold;
      this.fTheChars=charHold;
    }
  }
  public void GetStringFromText(VarParameter<String> sWord) {
    int theSize;
    theSize = this.fNChars;
    sWord.Value=this.fTheChars.CharArrayToString((int)(0)
     , (int) theSize);
  }
  public MetaClass GetMetaClass() { return TTextChars.MetaClass.Instance; }
  public static class MetaClass extends TObject.MetaClass {
    public static final TTextChars.MetaClass Instance = new TTextChars.MetaClass();
    protected MetaClass() { }
    public Class ActualType() { return TTextChars.class; }
    public Object new__2() {
      return new TTextChars();
    }
  }
}
