/*
 * Record of fixed-size byte buffers, display flags and folder settings tied to a document's
 * version info and file path. The no-argument constructor only allocates buffers, leaving docInfo
 * and folderInfo null and the numbers zero; the two-argument constructor also fills every field.
 */
package p030Settings;

public class ParallelDefaultRec// Record
{
  public byte[] filePathName;
  public byte[] defaultText;
  public byte[] theNTDefaultText;
  public byte[] longModuleName;
  public byte[] default2Text;
  public byte[] theNTDefault2Text;
  public int[] reserved_0Base;public VersionInfoRec docInfo;
  public short defaultDomain;
  public short numPanes;
  public short iFiller;
  public boolean syncScroll;
  public boolean addText;
  public FolderRec folderInfo;

public ParallelDefaultRec()// Record
{
  

    this.filePathName  = new byte[256];
    this.defaultText = new byte[32];
    this.theNTDefaultText = new byte[32];
    this.longModuleName = new byte[256];
    this.default2Text = new byte[32];
    this.theNTDefault2Text = new byte[32];
    this.reserved_0Base = new int[14]; }

public ParallelDefaultRec(VersionInfoRec versionInfo, String pathName)// Record
{
  short i;

  this.filePathName  = new byte[256];
  this.defaultText = new byte[32];
  this.theNTDefaultText = new byte[32];
  this.longModuleName = new byte[256];
  this.default2Text = new byte[32];
  this.theNTDefault2Text = new byte[32];
  this.reserved_0Base = new int[14];
  this.docInfo = versionInfo;
  // Replaces the 256-byte buffer allocated above with the array StrToByteArray returns for the
  // path, passing 255 as the length.
  this.filePathName = zenroVio.__Global.StrToByteArray(pathName,255);
  zenroVio.__Global.SetByteArrayEmpty(this.defaultText,31);
  zenroVio.__Global.SetByteArrayEmpty(this.theNTDefaultText,31);
  // Starts with domain 3, no panes and both flags off.
  this.defaultDomain = 3;
  this.numPanes = 0;
  this.iFiller = 0;
  this.syncScroll = false;
  this.addText = false;
  this.folderInfo = __Global.GetDefaultFolderInfo();
  // Dereferences versionInfo, so a null versionInfo throws here; the stored docInfo then refers to
  // the same object.
  zenroVio.__Global.ArrayCopy(versionInfo.fDocName,this.longModuleName);
  zenroVio.__Global.SetByteArrayEmpty(this.default2Text,31);
  zenroVio.__Global.SetByteArrayEmpty(this.theNTDefault2Text,31);
  // Runs i from 1 to 14 and writes slot i-1, so slots 0 to 13 are all set to zero.
  for(i = 1;i<=14;i++)
  {
    this.reserved_0Base[(i-1)] = 0;
  };
}
}
