package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

import zalviVan.TFile;

import p205Version.THelpStyleArray;

/**
 * Where the text, style runs and hyperlinks of each note of an old-format notes file lie: for the
 * fNVerses notes (1-based, in the order of the notes' reference list) the 1-based start of each in
 * the text block (fCharPtrs, characters), the style block (fStylePtrs, 12-byte runs) and the
 * hyperlink block (fHyperPtrs, HyperInfoRec records), the size of each block and its position in
 * the file. A note runs to the start of the next one. The fRepair... buffers hold a rebuilt copy
 * of the blocks while a damaged file is written anew.
 */
public class TUserDisplayList extends TObject
{
  public TUserNotes fFromNotes;
  public int fNVerses;
  public AcArrayList<Integer> fCharPtrs;
  public AcArrayList<Integer> fStylePtrs;
  public AcArrayList<Integer> fHyperPtrs;
  public int fNChars;
  public int fNStyles;
  public int fNHyper;
  public int fCharsFPos;
  public int fStyleFPos;
  public int fHyperFPos;
  public TCharArray fRepairTheChars;
  public THelpStyleArray fRepairStyleInfo;
  public AcArrayList<HyperInfoRec> fRepairHyperInfo;

  public TUserDisplayList(TUserNotes fromNotes)
  {
    super();
    fFromNotes = fromNotes;
    fNVerses = 0;
    fCharPtrs = new AcArrayList<Integer>();
    fStylePtrs = new AcArrayList<Integer>();
    fHyperPtrs = new AcArrayList<Integer>();
    fNChars = 0;
    fNStyles = 0;
    fNHyper = 0;
    fRepairTheChars = null;
    fRepairStyleInfo = null;
    fRepairHyperInfo = null;
  }

  /**
   * Reads the display part of the file from its current position: the note count, the three
   * pointer arrays, then each block as its size followed by its data, whose position is kept and
   * whose data is skipped.
   */
  public void ReadDisplayList(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    HyperInfoRec aHyperRec = null;
    int filePos;

    fNVerses = zalviVan.__Global.ReadLongInt(aFile, hasError);
    if (!hasError.Value && (fNVerses < 0))
      hasError.Value = true;
    if (!hasError.Value)
      fCharPtrs = aFile.PosReadFileLongIntArrayList(-1, fNVerses, true, hasError);
    if (!hasError.Value)
      fStylePtrs = aFile.PosReadFileLongIntArrayList(-1, fNVerses, true, hasError);
    if (!hasError.Value)
      fHyperPtrs = aFile.PosReadFileLongIntArrayList(-1, fNVerses, true, hasError);
    if (!hasError.Value)
      fNChars = zalviVan.__Global.ReadLongInt(aFile, hasError);
    if (!hasError.Value)
    {
      fCharsFPos = zalviVan.__Global.GetFilePosition(aFile, hasError);
      zalviVan.__Global.SetFilePosition(aFile, fCharsFPos + fNChars, (short) -1, hasError);
    }
    if (!hasError.Value)
      fNStyles = zalviVan.__Global.ReadLongInt(aFile, hasError);
    if (!hasError.Value)
    {
      fStyleFPos = zalviVan.__Global.GetFilePosition(aFile, hasError);
      zalviVan.__Global.SetFilePosition(aFile, fStyleFPos + fNStyles * 12, (short) -1, hasError);
    }
    if (!hasError.Value)
      fNHyper = zalviVan.__Global.ReadLongInt(aFile, hasError);
    if (!hasError.Value)
    {
      fHyperFPos = zalviVan.__Global.GetFilePosition(aFile, hasError);
      filePos = fHyperFPos + fNHyper * __Global.GetRecordSize(aHyperRec);
      zalviVan.__Global.SetFilePosition(aFile, filePos, (short) -1, hasError);
    }
  }

  /**
   * The text of note absIndex (1-based), followed by two returns; nChars is their number.
   */
  public void GetSingleVerse(int absIndex, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> nChars, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    __Global.GetNotesSingleVerse(this, absIndex, theChars, nChars, hasError);
  }

  public void GetStyleInfo(THelpStyleArray theStyles, int absIndex, @ValueTypeParameter VarParameter<Integer> nStyles, boolean usePreviousStyle, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    __Global.GetNotesStyleInfo(this, theStyles, absIndex, nStyles, usePreviousStyle, hasError);
  }

  public void GetHyperInfo(AcArrayList<HyperInfoRec> hyperInfo, int absIndex, @ValueTypeParameter VarParameter<Integer> nHyper, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    __Global.GetNotesHyperInfo(this, hyperInfo, absIndex, nHyper, hasError);
  }

  @Override
  public void Free()
  {
    if (fCharPtrs != null)
    {
      fCharPtrs.clear();
      fCharPtrs = null;
    }
    if (fStylePtrs != null)
    {
      fStylePtrs.clear();
      fStylePtrs = null;
    }
    if (fHyperPtrs != null)
    {
      fHyperPtrs.clear();
      fHyperPtrs = null;
    }
    if (fRepairTheChars != null)
    {
      fRepairTheChars.Clear();
      fRepairTheChars = null;
    }
    if (fRepairStyleInfo != null)
    {
      fRepairStyleInfo.Clear();
      fRepairStyleInfo = null;
    }
    if (fRepairHyperInfo != null)
    {
      fRepairHyperInfo.clear();
      fRepairHyperInfo = null;
    }
    fFromNotes = null;
    super.Free();
  }

  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return MetaClass.Instance;
  }

  public static class MetaClass extends TObject.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();

    protected MetaClass()
    {
    }

    @Override
    public Class ActualType()
    {
      return TUserDisplayList.class;
    }

    public Object new_(TUserNotes fromNotes)
    {
      return new TUserDisplayList(fromNotes);
    }
  }
}
