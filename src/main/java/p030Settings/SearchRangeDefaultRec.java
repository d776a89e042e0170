package p030Settings;

/**
 * One search range of the search ranges file: its name, its two range definitions and its folder
 * place, in that order.
 */
public class SearchRangeDefaultRec
  {
    public byte[] /* string[31] */ rangeName  = new byte[32];
    public byte[] /* string[255] */ rangeDefinition1  = new byte[256];
    public byte[] /* string[255] */ rangeDefinition2  = new byte[256];
    public FolderRec folderInfo;
    public SearchRangeDefaultRec () {
    this.folderInfo = __Global.GetDefaultFolderInfo();
  }
  }
