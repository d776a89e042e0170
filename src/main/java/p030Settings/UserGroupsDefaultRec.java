package p030Settings;

/**
 * One entry of the user groups file: the group name, followed by its folder place.
 */
public class UserGroupsDefaultRec
  {
    public byte[] /* string[31] */ groupName  = new byte[32];
    public FolderRec folderInfo;
    public UserGroupsDefaultRec () {
    this.folderInfo = __Global.GetDefaultFolderInfo();
  }
  }
