package p030Settings;

/**
 * First part of a tool's settings slot: its identity, its path and its display settings.
 */
public class HelpsDefaultRec
  {
    public VersionInfoRec docInfo;
    public byte[] /* string[255] */ filePathName  = new byte[256];
    public HelpsDisplayRec displayInfo;
    public HelpsDefaultRec () {
    this.docInfo = new VersionInfoRec();
    this.displayInfo = new HelpsDisplayRec();
  }
  }
