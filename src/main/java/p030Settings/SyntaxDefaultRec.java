package p030Settings;

/**
 * One syntax database of the syntax settings file (data types 175 to 180 in that order); the
 * database name (176) is the name gSyntaxMorphTextNames lists.
 */
public class SyntaxDefaultRec
  {
    public byte[] /* string[31] */ databaseName  = new byte[32];
    public byte[] /* string[31] */ morphTextName  = new byte[32];
    public byte[] /* string[255] */ fileName  = new byte[256];
    public byte[] /* string[255] */ filePathName  = new byte[256];
    public byte[] /* string[255] */ description  = new byte[256];
    public short minimumVersion;
    public short hebrewDatabase;
    public SyntaxDefaultRec () {
  }
  }
