/*
 * Gathers the default display settings for the statistics, graphics, word frequency and
 * concordance tools, each taken from a default builder in __Global, plus 32 zeroed filler
 * integers.
 */
package p030Settings;

import RemObjects.Elements.System.VarParameter;

// 
//ToolDetailsDefaultRec holds the default display settings of the tools.
//
// 


public class ToolDetailsDefaultRec extends Object
{

  public StatisticsDisplayRec nAnalysisDisplay;
  public GraphicsDisplayRec nGraphicsDisplay;
  public WdFreqDisplayRec nWdFreqDisplay;
  public ConcordDisplayRec nConcordDisplay;
  public int[] filler_0Base = new int[32];     //array[0..31] of integer;

  public ToolDetailsDefaultRec()
  {
    super();
    
    short i = 0;

    StatisticsDisplayRec statsInfo;
    VersionInfoRec tempInfo = new VersionInfoRec();
    VarParameter<VersionInfoRec> tempInfoRef = new VarParameter<VersionInfoRec>(tempInfo);
    // The statistics default takes a version record by reference; a fresh VersionInfoRec is passed
    // in and read back after the call.
    statsInfo = __Global.GetDefaultStatisticsDisplayInfo(tempInfoRef);
    tempInfo = tempInfoRef.Value;
    nAnalysisDisplay = statsInfo;

    nGraphicsDisplay = __Global.GetDefaultGraphicsDisplayInfo();
    // The graphics default is changed after it is built by setting fNWdsDensity to 50.
    nGraphicsDisplay.fNWdsDensity = 50;
    nWdFreqDisplay = __Global.GetDefaultWdFreqDisplayInfo();
    nConcordDisplay = __Global.GetDefaultConcordDisplayInfo();
    for (i = 1; i <= 32; i++)
      filler_0Base[i - 1] = 0;
    
  }
}
