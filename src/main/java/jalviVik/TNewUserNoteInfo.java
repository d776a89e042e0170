package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;

import p205Version.TAbsRefList;

/**
 * The notes of one text corpus in a new-format notes file: the corpus, the verses that have notes
 * (fNotesRefList, one entry per note), the counts of the section (fNotesInfo), the header of each
 * note and the URL and picture offsets. fFilePos is where the note headers start in the file; the
 * text, style, hyperlink, format, URL and picture blocks follow them (GetAllVerseInfo).
 */
public class TNewUserNoteInfo extends TObject
{
  public TNewUserNotes fFromNotes;
  public int fTheCorpus;
  public TAbsRefList fNotesRefList;
  public NewNotesInfoRec fNotesInfo;
  public AcArrayList<NewNoteHeaderRec> fTheNotes;
  public AcArrayList<Integer> fUrlPointers;
  public AcArrayList<Integer> fPicturePointers;
  public int fFilePos;

  /**
   * When the notes file is open and the section holds notes, the note headers and the URL and
   * picture offsets are read from the current file position, which must be the start of the note
   * headers.
   */
  public TNewUserNoteInfo(TNewUserNotes fromNotes, int theCorpus, byte[] corpusName, TAbsRefList notesRefList, VarParameter<NewNotesInfoRec> notesInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    super();
    NewNoteHeaderRec aHeader = null;
    int headerSize;
    ByteBuffer theData;

    fFromNotes = fromNotes;
    fTheCorpus = theCorpus;
    fNotesRefList = notesRefList;
    fNotesInfo = notesInfo.Value;
    fTheNotes = new AcArrayList<NewNoteHeaderRec>();
    fUrlPointers = new AcArrayList<Integer>();
    fPicturePointers = new AcArrayList<Integer>();
    fFilePos = 0;
    hasError.Value = false;

    boolean doRead = (fromNotes != null) && (fromNotes.fTheFile != null) && zalviVan.__Global.FileIsOpen(fromNotes.fTheFile);
    if (doRead)
      doRead = (fNotesInfo.numNotes > 0) || (fNotesInfo.numURLItems > 0) || (fNotesInfo.numPictItems > 0);
    if (doRead)
    {
      fFilePos = zalviVan.__Global.GetFilePosition(fromNotes.fTheFile, hasError);
      if (!hasError.Value && (fNotesInfo.numNotes > 0))
      {
        headerSize = __Global.GetRecordSize(aHeader);
        theData = ByteBuffer.allocate(fNotesInfo.numNotes * headerSize);
        zalviVan.__Global.CheckSetEndianness(fromNotes.fTheFile, theData);
        fromNotes.fTheFile.PosReadFile(theData, -1, fNotesInfo.numNotes * headerSize, true, hasError);
        if (!hasError.Value)
        {
          theData.position(0);
          for (int iNote = 0; iNote < fNotesInfo.numNotes; iNote++)
            fTheNotes.add(__Global.GetFromByteBufferNewNoteHeaderRec(theData, iNote * headerSize));
        }
      }
      if (!hasError.Value && (fNotesInfo.numURLItems > 0))
        fUrlPointers = fromNotes.fTheFile.PosReadFileLongIntArrayList(-1, fNotesInfo.numURLItems, true, hasError);
      if (!hasError.Value && (fNotesInfo.numPictItems > 0))
        fPicturePointers = fromNotes.fTheFile.PosReadFileLongIntArrayList(-1, fNotesInfo.numPictItems, true, hasError);
    }
  }

  public int getfNumNotes()
  {
    return fTheNotes == null ? 0 : fTheNotes.size();
  }

  /**
   * Bytes of the section from fFilePos on: the note headers, the URL and picture offsets and the
   * data blocks.
   */
  public int GetDataSize()
  {
    NewNoteHeaderRec aHeader = null;
    NewNoteStyleRec aStyle = null;
    NewNoteHyperRec aHyper = null;
    NewNoteFormatRec aFormat = null;
    int theSize = fNotesInfo.numNotes * __Global.GetRecordSize(aHeader);
    theSize += (fNotesInfo.numURLItems + fNotesInfo.numPictItems) * 4;
    theSize += fNotesInfo.numChars;
    theSize += fNotesInfo.numStyles * __Global.GetRecordSize(aStyle);
    theSize += fNotesInfo.numHyper * __Global.GetRecordSize(aHyper);
    theSize += fNotesInfo.numFormat * __Global.GetRecordSize(aFormat);
    theSize += fNotesInfo.numURLChars + fNotesInfo.numPictBytes;
    return theSize;
  }

  @Override
  public void Free()
  {
    if (fNotesRefList != null)
    {
      fNotesRefList.Free();
      fNotesRefList = null;
    }
    if (fTheNotes != null)
    {
      fTheNotes.clear();
      fTheNotes = null;
    }
    if (fUrlPointers != null)
    {
      fUrlPointers.clear();
      fUrlPointers = null;
    }
    if (fPicturePointers != null)
    {
      fPicturePointers.clear();
      fPicturePointers = null;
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
      return TNewUserNoteInfo.class;
    }
  }
}
