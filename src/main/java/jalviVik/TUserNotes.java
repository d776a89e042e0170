/*
 * Loads an old-format notes file into memory: the reference list, the counts record, the
 * display-block positions, the font table and the time stamps, each read in file order and only
 * while no error has occurred. The defaults set first (revision 2, font table and time stamps on,
 * corpus of textVersion) remain for a header-only file. The file is opened if needed and closed
 * again only if it was closed on entry.
 */
package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import lanroRo.TDoubleArray;

import zalviVan.TFile;

import p205Version.TAbsRefList;
import p205Version.TVersion;

/**
 * User notes in the old format: notes on the verses of one text corpus. The file holds, in this
 * order, the revision number (WriteUserNotesFileHeader), the reference list of the notes
 * (SaveAbsRefList; revision 1 or lower uses the first layout), the UserNotesRec, the display list
 * (TUserDisplayList), then the font table when useFontTable is set (SaveUNFonts) and a time stamp
 * per note when hasTimeStamp is set. A file holding no more than the header is a new, empty notes
 * file for the corpus of textVersion.
 */
public class TUserNotes extends TProtoUserNotes
{
  public int fRevNum;
  public short fTheCorpus;
  public boolean fUseFontTable;
  public boolean fHasTimeStamp;
  public TAbsRefList fNotesRefList;
  public TUserDisplayList fTheDisplay;
  public TUserNotesFonts fFontTable;
  public TDoubleArray fTimeStamp;

  public TUserNotes(TFile aFile, TVersion textVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    super(aFile);
    UserNotesRec aNotesRec = null;
    int headerSize;
    int fileSize;
    int recSize;
    ByteBuffer theData;
    boolean wasOpen;

    fIsNewNotesFormat = false;
    // A null textVersion gives corpus 0, and the value is narrowed to short.
    fTheCorpus = (short) (textVersion == null ? 0 : textVersion.fTheCorpus);
    fRevNum = 2;
    fUseFontTable = true;
    fHasTimeStamp = true;
    fNotesRefList = new TAbsRefList();
    fNotesRefList.ITAbsRefList();
    fTheDisplay = new TUserDisplayList(this);
    fFontTable = new TUserNotesFonts();
    fTimeStamp = new TDoubleArray();
    hasError.Value = false;

    wasOpen = zalviVan.__Global.FileIsOpen(fTheFile);
    if (!wasOpen)
      zalviVan.__Global.OpenTFile(fTheFile, hasError);
    recSize = __Global.GetRecordSize(aNotesRec);
    // Two 4-byte values plus the UserNotesRec. A file of this size or less is taken as holding no
    // notes yet. For example, with a 20-byte record the file must exceed 28 bytes to be read.
    headerSize = 4 + 4 + recSize;
    fileSize = 0;
    if (!hasError.Value)
      fileSize = zalviVan.__Global.GetFileSizeLONG(fTheFile, hasError);
    if (!hasError.Value && (fileSize > headerSize))
    {
      // Rewinds, since the file may be at any position when passed in.
      zalviVan.__Global.SetFilePosition(fTheFile, 0, (short) -1, hasError);
      if (!hasError.Value)
        fRevNum = zalviVan.__Global.ReadLongInt(fTheFile, hasError);
      if (!hasError.Value)
        fNotesRefList.RecallAbsRefList(fTheFile, fRevNum <= 1, hasError);
      if (!hasError.Value)
      {
        theData = ByteBuffer.allocate(recSize);
        zalviVan.__Global.CheckSetEndianness(fTheFile, theData);
        fTheFile.PosReadFile(theData, -1, recSize, true, hasError);
        if (!hasError.Value)
        {
          theData.position(0);
          aNotesRec = __Global.GetFromByteBufferUserNotesRec(theData, 0);
          // The stored record overrides the defaults, so the corpus of textVersion is kept only
          // for files too short to hold a record.
          fTheCorpus = aNotesRec.theCorpus;
          fUseFontTable = aNotesRec.useFontTable;
          fHasTimeStamp = aNotesRec.hasTimeStamp;
        }
      }
      if (!hasError.Value)
        fTheDisplay.ReadDisplayList(fTheFile, hasError);
      if (!hasError.Value && fUseFontTable)
        __Global.RecallUNFonts(fFontTable, fTheFile, hasError);
      // One time stamp is read per note, and none are read when the display list has no notes.
      if (!hasError.Value && fHasTimeStamp && (fTheDisplay.fNVerses > 0))
        zalviVan.__Global.FillDoubleArrayFromFile(fTheFile, fTimeStamp, -1, 1, fTheDisplay.fNVerses, hasError);
    }
    if (!wasOpen && zalviVan.__Global.FileIsOpen(fTheFile))
      zalviVan.__Global.CloseTFile(fTheFile, false);
  }

  @Override
  public boolean HasAbsVsNumAtCorpus(TVersion fromVersion, int absVsNum, @ValueTypeParameter VarParameter<Integer> absListIndex)
  {
    // Cleared first so a miss reports 0 rather than the caller's old value.
    absListIndex.Value = 0;
    return fNotesRefList.HasAbsVsNum(absVsNum, fromVersion, absListIndex);
  }

  @Override
  public boolean HasNotesForCorpus(int theCorpus)
  {
    // Compares only the single corpus read from the file or taken from textVersion, whether or not
    // any notes exist.
    return fTheCorpus == theCorpus;
  }

  @Override
  public void Free()
  {
    if (fNotesRefList != null)
    {
      fNotesRefList.Free();
      fNotesRefList = null;
    }
    if (fTheDisplay != null)
    {
      fTheDisplay.Free();
      fTheDisplay = null;
    }
    if (fFontTable != null)
    {
      fFontTable.Free();
      fFontTable = null;
    }
    if (fTimeStamp != null)
    {
      fTimeStamp.Clear();
      fTimeStamp = null;
    }
    super.Free();
  }

  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return MetaClass.Instance;
  }

  public static class MetaClass extends TProtoUserNotes.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();

    protected MetaClass()
    {
    }

    @Override
    public Class ActualType()
    {
      return TUserNotes.class;
    }

    public Object new_(TFile aFile, TVersion textVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
      TUserNotes result;
      // Works on a copy of the caller's flag and then copies the result back, as the other
      // metaclass constructors do.
      VarParameter<Boolean> hasError_p = new VarParameter<Boolean>(hasError.Value);
      result = new TUserNotes(aFile, textVersion, hasError_p);
      hasError.Value = hasError_p.Value;
      return result;
    }
  }
}
