package ixmeMex;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import p100Text.TMultiText;
import p100Text.TUserTextGrp;

/**
 * A multi-text whose indices can be copied out one at a time into a TSingleVerse (for copying,
 * snippets and details). The pane text elements override FillSingleVerse to rebuild an index from
 * the module; this base copies the index from the laid-out text itself.
 */
public class TMultiFillText extends TMultiText {

  /**
   * Set when the indices are the pane's own indices rather than positions in a reference list, so
   * every index counts as present in the text.
   */
  public boolean fUsesPaneIndex;

  public TMultiFillText(TUserTextGrp fromTextGroup) {
    super(fromTextGroup);
    fUsesPaneIndex = false;
  }

  /**
   * Appends index iIndex (an index of the group, not of this element) to singleVerse, with its
   * styles; doClearVerse empties singleVerse first. useEntireVerse reports that the whole index
   * was taken, not only the characters shown. An index this element does not hold, or an
   * absolute verse number, sets hasError.
   */
  public void FillSingleVerse(int iIndex, TSingleVerse singleVerse, boolean doClearVerse, boolean useAbsoluteIndex,
      boolean canSeparateWds, @ValueTypeParameter VarParameter<Boolean> useEntireVerse,
      @ValueTypeParameter VarParameter<Boolean> hasError) {
    int localIndex;
    int startChar;
    int stopChar;
    TSingleVerse aVerse;

    useEntireVerse.Value = false;
    hasError.Value = false;
    if (doClearVerse) singleVerse.ClearSingleVerse();
    localIndex = iIndex - fIndexBegin + 1;
    hasError.Value = useAbsoluteIndex || localIndex < 1 || localIndex > fNumIndices;
    if (!hasError.Value) {
      startChar = fIndexInfo.NCharAtIndex(localIndex);
      if (localIndex < fNumIndices) stopChar = fIndexInfo.NCharAtIndex(localIndex + 1);
      else stopChar = fTheHText[0].fLength;
      aVerse = new TSingleVerse(fTheHText[0].fRender);
      VarParameter<Boolean> errorRef = new VarParameter<Boolean>(hasError.Value);
      aVerse.FillFromText(fTheHText[0], startChar, stopChar, errorRef);
      hasError.Value = errorRef.Value;
      if (!hasError.Value) singleVerse.MergeSingleVerse(aVerse);
      aVerse.Free();
    }
  }

  /**
   * Which indices (by absolute index) hold Unicode text, when they differ within the element;
   * null means all indices are alike.
   */
  public void GetUnicodeVerses(VarParameter<AcArrayList<Boolean>> theUnicodeVerses) {
    theUnicodeVerses.Value = null;
  }

  @Override
  public TObject.MetaClass GetMetaClass() {
    return TMultiFillText.MetaClass.Instance;
  }

  public static class MetaClass extends TMultiText.MetaClass {
    public static final TMultiFillText.MetaClass Instance = new TMultiFillText.MetaClass();

    protected MetaClass() {
    }

    @Override
    public Class ActualType() {
      return TMultiFillText.class;
    }

    @Override
    public Object new_(TUserTextGrp fromTextGroup) {
      return new TMultiFillText(fromTextGroup);
    }
  }
}
