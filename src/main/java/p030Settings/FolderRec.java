package p030Settings;

/**
 * Place of a list item in the library tree: its nesting level and whether it is a folder or a
 * divider rather than a module.
 */
public class FolderRec
  {
    public short level;
    public boolean isFolder;
    public boolean isDivider;
    public FolderRec () {
  }
  }
