package p030Settings;

/**
 * The in-memory list entry of a module (gVersionInfo, gHelpsInfo, ...): the part of its
 * VersionInfoRec that follows the name, in the same order on disk.
 */
public class VersionTypeRec
  {
    public short fVCorpus;
    public short fVLang;
    public int fVFlags;
    public short fVDisplay;
    public short fVDocClass;
    public VersionTypeRec () {
  }
  }
