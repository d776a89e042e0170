/*
 * Loads the index of a new-format notes file. For each corpus section it reads the corpus number,
 * the reference list and the counts record, then builds a TNewUserNoteInfo that reads the note
 * headers and offsets. It then jumps past the section's data, using GetDataSize, to reach the next
 * section. The file is opened if needed and closed again only if it was closed on entry. Lookups
 * go through CorpusToNotesIndex, whose 1-based section index HasAbsVsNumAtCorpus turns into a list
 * entry.
 */
package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;

import zalviVan.TFile;

import p205Version.TAbsRefList;
import p205Version.TVersion;

/**
 * User notes in the new format (".amynotes"): notes on the verses of several text corpora. The
 * file begins with a NewNotesFileHeaderRec whose byte-order flag sets how the rest is read; then
 * each corpus follows as its number, its reference list (SaveAbsRefList), its NewNotesInfoRec and
 * its note headers and data (TNewUserNoteInfo). An empty file is a new notes file without notes.
 */
public class TNewUserNotes extends TProtoUserNotes
{
  public AcArrayList<TNewUserNoteInfo> fTextNotes;
  public int fNumTools;

  public TNewUserNotes(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    super(aFile);
    NewNotesFileHeaderRec aFileHeader = null;
    NewNotesInfoRec aNotesInfo = null;
    int headerSize;
    int infoSize;
    int fileSize;
    int filePos;
    int theCorpus;
    ByteBuffer theData;
    TAbsRefList notesRefList;
    TNewUserNoteInfo theNotes;
    boolean wasOpen;

    fIsNewNotesFormat = true;
    fTextNotes = new AcArrayList<TNewUserNoteInfo>();
    fNumTools = 0;
    hasError.Value = false;

    // Records the caller's open state, so the file is closed at the end only when this constructor
    // opened it.
    wasOpen = zalviVan.__Global.FileIsOpen(fTheFile);
    if (!wasOpen)
      zalviVan.__Global.OpenTFile(fTheFile, hasError);
    headerSize = __Global.GetRecordSize(aFileHeader);
    infoSize = __Global.GetRecordSize(aNotesInfo);
    fileSize = 0;
    if (!hasError.Value)
      fileSize = zalviVan.__Global.GetFileSizeLONG(fTheFile, hasError);
    // A file shorter than one header, including an empty file, is read as holding no corpora, so
    // fTextNotes stays empty and fNumTools stays 0.
    if (!hasError.Value && (fileSize >= headerSize))
    {
      // The header is first read without byte swapping so its byte-order flag can be inspected. If
      // SetEndianFromNewUserNotes then turns swapping on, the header is read again so its counts
      // decode in the right order.
      zalviVan.__Global.SetDoEndianSwap(fTheFile, false);
      aFileHeader = ReadFileHeader(headerSize, hasError);
      if (!hasError.Value)
      {
        __Global.SetEndianFromNewUserNotes(aFileHeader.endianFlag, fTheFile);
        if (zalviVan.__Global.DoEndianSwap(fTheFile))
          aFileHeader = ReadFileHeader(headerSize, hasError);
      }
      if (!hasError.Value)
      {
        fNumTools = aFileHeader.numTools;
        // The first section starts right after the file header. filePos then advances by each
        // section's data size.
        filePos = headerSize;
        // Stops at the first error, and the sections read before it stay in fTextNotes.
        for (int iCorpus = 1; (iCorpus <= aFileHeader.numCorpus) && !hasError.Value; iCorpus++)
        {
          // An explicit seek is needed because TNewUserNoteInfo leaves the position after its URL
          // and picture offsets, not after the data blocks that follow them.
          zalviVan.__Global.SetFilePosition(fTheFile, filePos, (short) -1, hasError);
          theCorpus = 0;
          if (!hasError.Value)
            theCorpus = zalviVan.__Global.ReadLongInt(fTheFile, hasError);
          notesRefList = new TAbsRefList();
          notesRefList.ITAbsRefList();
          if (!hasError.Value)
            notesRefList.RecallAbsRefList(fTheFile, false, hasError);
          if (!hasError.Value)
          {
            theData = ByteBuffer.allocate(infoSize);
            zalviVan.__Global.CheckSetEndianness(fTheFile, theData);
            fTheFile.PosReadFile(theData, -1, infoSize, true, hasError);
            theData.position(0);
            aNotesInfo = __Global.GetFromByteBufferNewNotesInfoRec(theData, 0);
          }
          if (!hasError.Value)
          {
            filePos = zalviVan.__Global.GetFilePosition(fTheFile, hasError);
            // The new section reads its headers from the current position, which is right after
            // the counts record.
            theNotes = new TNewUserNoteInfo(this, theCorpus, zenroVio.__Global.StrToByteArray("", 255), notesRefList, new VarParameter<NewNotesInfoRec>(aNotesInfo), hasError);
            // Set here as well because TNewUserNoteInfo records the position only when the section
            // holds notes, URLs or pictures.
            theNotes.fFilePos = filePos;
            fTextNotes.add(theNotes);
            // The next section starts after this one's headers, offsets and data blocks. For
            // example, filePos 500 with a data size of 300 puts the next corpus number at 800.
            filePos += theNotes.GetDataSize();
          }
          else
            notesRefList.Free();
        }
      }
    }
    if (!wasOpen && zalviVan.__Global.FileIsOpen(fTheFile))
      zalviVan.__Global.CloseTFile(fTheFile, false);
  }

  /**
   * Always reads from position 0 using the file's current byte-order setting, so calling it again
   * after the order changes decodes the same bytes anew.
   */
  NewNotesFileHeaderRec ReadFileHeader(int headerSize, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    ByteBuffer theData = ByteBuffer.allocate(headerSize);
    zalviVan.__Global.CheckSetEndianness(fTheFile, theData);
    fTheFile.PosReadFile(theData, 0, headerSize, true, hasError);
    theData.position(0);
    return __Global.GetFromByteBufferNewNotesFileHeaderRec(theData, 0);
  }

  public int getfNumCorpus()
  {
    return fTextNotes == null ? 0 : fTextNotes.size();
  }

  public int getfNumTools()
  {
    return fNumTools;
  }

  /**
   * Whether the notes hold a section for theCorpus; iCorpus is its 1-based place, 0 without one.
   */
  public boolean HasNotesCorpusInfo(int theCorpus, @ValueTypeParameter VarParameter<Integer> iCorpus)
  {
    __Global.CorpusToNotesIndex(theCorpus, this, iCorpus);
    return iCorpus.Value > 0;
  }

  @Override
  public boolean HasAbsVsNumAtCorpus(TVersion fromVersion, int absVsNum, @ValueTypeParameter VarParameter<Integer> absListIndex)
  {
    VarParameter<Integer> iCorpus = new VarParameter<Integer>(0);
    boolean found = HasNotesCorpusInfo(fromVersion.fTheCorpus, iCorpus);
    absListIndex.Value = 0;
    // The section index is 1-based, hence the minus one. absListIndex stays 0 when the corpus has
    // no section.
    if (found)
      found = fTextNotes.get(iCorpus.Value - 1).fNotesRefList.HasAbsVsNum(absVsNum, fromVersion, absListIndex);
    return found;
  }

  @Override
  public boolean HasNotesForCorpus(int theCorpus)
  {
    VarParameter<Integer> iCorpus = new VarParameter<Integer>(0);
    // Only whether a section exists matters here, so the index is discarded.
    return HasNotesCorpusInfo(theCorpus, iCorpus);
  }

  @Override
  public void Free()
  {
    if (fTextNotes != null)
    {
      // Each section frees its own reference list along with its headers and offsets.
      for (int i = 0; i < fTextNotes.size(); i++)
        fTextNotes.get(i).Free();
      fTextNotes.clear();
      fTextNotes = null;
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
      return TNewUserNotes.class;
    }

    public Object new_(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
      TNewUserNotes result;
      VarParameter<Boolean> hasError_p = new VarParameter<Boolean>(hasError.Value);
      result = new TNewUserNotes(aFile, hasError_p);
      hasError.Value = hasError_p.Value;
      return result;
    }
  }
}
