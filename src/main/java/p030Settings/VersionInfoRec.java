package p030Settings;

/**
 * Identity of a module: its short name and the class, corpus, language, flag and display codes
 * stored in the module header and in each settings slot. On disk: fDocName str[31], then fCorpus,
 * fLang (2 bytes each), fFlags (4 bytes), fDisplay and fDocClass (2 bytes each).
 */
public class VersionInfoRec
  {
    public byte[] /* string[31] */ fDocName  = new byte[32];
    public short fCorpus;
    public short fLang;
    public int fFlags;
    public short fDisplay;
    public short fDocClass;
    public VersionInfoRec () {
  }
  }
