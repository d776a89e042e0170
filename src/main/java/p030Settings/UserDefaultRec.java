package p030Settings;

/**
 * One user-notes entry of the user notes settings file: name, path, folder place and display.
 */
public class UserDefaultRec
  {
    public byte[] /* string[31] */ docName  = new byte[32];
    public byte[] /* string[255] */ filePathName  = new byte[256];
    public FolderRec folderInfo;
    public NotesDisplayRec displayInfo;
    public UserDefaultRec () {
    this.folderInfo = __Global.GetDefaultFolderInfo();
    this.displayInfo = new NotesDisplayRec();
  }
  }
