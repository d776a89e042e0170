package p030Settings;

/**
 * Header record that follows the VersionInfoRec in a module file. Syntax databases keep their
 * morphology text, description and version needs here; moduleVersion is the module's own version.
 */
public class TextHeader
  {
    public byte[] /* string[31] */ morphTextName  = new byte[32];
    public byte[] /* string[255] */ syntaxDescription  = new byte[256];
    public short minimumVersion;
    public short hebrewDatabase;
    public byte[] /* string[15] */ moduleVersion  = new byte[16];
    public TextHeader () {
  }
  }
