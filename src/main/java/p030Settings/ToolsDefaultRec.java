/*
 * Builds the default tool settings from a version record and a path. It fills the help defaults,
 * then the tool display details and folder defaults, and copies a long module name from the
 * document name. It leaves the colour highlight name empty and zeroes the reserved integers.
 */
package p030Settings;

import RemObjects.Elements.System.VarParameter;

// 
//ToolsDefaultRec holds the default settings of the tools.
// 
//
// 


public class ToolsDefaultRec extends Object
{

  public byte[] longModuleName = new byte[256];
  public HelpsDefaultRec toolsInfo;
  public ToolDetailsDefaultRec toolsDetails;
  public byte[] colorHighliteName = new byte[32];
  public int[] reserved_0Base = new int[30];

  public FolderRec folderInfo;   

  public ToolsDefaultRec(VersionInfoRec versionInfo, String pathName)
  {
    super();

    short i = 0; 
    
    toolsInfo = new HelpsDefaultRec();
    
    // A null versionInfo is replaced with a new VersionInfoRec, so docInfo is set before its
    // fDocName is read below.
    if (versionInfo != null)
      toolsInfo.docInfo = versionInfo;
    else 
      toolsInfo.docInfo = new VersionInfoRec();
    

    // The path is converted with a 255-byte limit.
    toolsInfo.filePathName = zenroVio.__Global.StrToByteArray(pathName,255); 
    VarParameter<HelpsDisplayRec> toolsInfoRef = 
    new VarParameter<HelpsDisplayRec>(toolsInfo.displayInfo);
    
    // The display info is passed by reference, initialised with the flag true, and then written
    // back to toolsInfo.
    __Global.InitToolsDisplayInfo(toolsInfoRef,true);
    toolsInfo.displayInfo = toolsInfoRef.Value;
    for (i = 1; i <= 10; i++)
      reserved_0Base[i - 1] = 0;
    
    toolsDetails = new ToolDetailsDefaultRec();
    folderInfo = __Global.GetDefaultFolderInfo();
    
    
    // This must follow the docInfo assignment, because the module name is copied from that
    // record's document name.
    zenroVio.__Global.ArrayCopy(toolsInfo.docInfo.fDocName, longModuleName);
    zenroVio.__Global.SetByteArrayEmpty(colorHighliteName,31);
    for (i = 1; i <= 30; i++)
      reserved_0Base[i - 1] = 0;
    
  }
}
