package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zalviVan.TFile;

import p030Settings.NotesDisplayRec;
import p030Settings.UserDefaultRec;

import p205Version.TVersion;

/**
 * A user notes module, in the old format (TUserNotes, one text corpus, display pointers) or the
 * new one (TNewUserNotes, notes for several corpora). Both keep their file and the display
 * settings the notes settings file holds for them.
 */
public abstract class TProtoUserNotes extends TObject
{
  public TFile fTheFile;
  public boolean fIsNewNotesFormat;
  public NotesDisplayRec fNotesDefaultDisplay;

  public TProtoUserNotes(TFile aFile)
  {
    super();
    fTheFile = aFile;
    fIsNewNotesFormat = false;
    fNotesDefaultDisplay = new NotesDisplayRec();
  }

  /**
   * Takes the display settings of these notes from their entry (data type 200) in the notes
   * settings file, found by the file's name among p030Settings.__Global.gUserNotes. Notes without
   * an entry get the default display.
   */
  public void LoadNotesDisplay()
  {
    String notesName = zalviVan.__Global.GetFileName(fTheFile);
    int iNote = 0;
    boolean found = false;
    VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);
    VarParameter<NotesDisplayRec> displayInfo = new VarParameter<NotesDisplayRec>(fNotesDefaultDisplay);

    if (p030Settings.__Global.gUserNotes != null)
      while ((iNote < p030Settings.__Global.gUserNotes.size()) && !found)
      {
        iNote++;
        found = RemObjects.Elements.System.__Global.op_Equality(notesName, zenroVio.__Global.StrXXTypeToString(p030Settings.__Global.gUserNotes.get(iNote - 1), 31));
      }
    if (found && (p030Settings.__Global.gUserNotesSettingsFile != null))
    {
      ByteBuffer theData = p030Settings.__Global.gUserNotesSettingsFile.ReadDataType((short) 200, iNote, true, hasError);
      if (!hasError.Value && (theData != null))
      {
        UserDefaultRec notesDefault = p030Settings.__Global.GetFromByteBufferUserDefaultRec(theData, 0);
        if (notesDefault.displayInfo != null)
          fNotesDefaultDisplay = notesDefault.displayInfo;
        else
          found = false;
      }
      else
        found = false;
    }
    if (!found)
    {
      p030Settings.__Global.InitNotesDisplayRecord(displayInfo);
      fNotesDefaultDisplay = displayInfo.Value;
    }
  }

  /**
   * Whether the notes hold a note on verse absVsNum of fromVersion; absListIndex is its place in
   * the notes' reference list.
   */
  public abstract boolean HasAbsVsNumAtCorpus(TVersion fromVersion, int absVsNum, @ValueTypeParameter VarParameter<Integer> absListIndex);

  /**
   * Whether the notes hold notes for the text corpus theCorpus.
   */
  public abstract boolean HasNotesForCorpus(int theCorpus);

  @Override
  public void Free()
  {
    fTheFile = null;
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
      return TProtoUserNotes.class;
    }
  }
}
