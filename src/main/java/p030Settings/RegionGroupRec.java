/*
 * Record of display settings for a group of regions: a visibility flag and colour index for each
 * of 16 slots, plus font, size, colour, style and political-region options. The constructor sets
 * all of these, asking lanroRo for the system default font and for a style value.
 */
package p030Settings;

import RemObjects.Elements.System.VarParameter;

/**
 * RegionGroupRec= RECORD
 */

public class RegionGroupRec// Record
{
  public byte[] regionGroupName;
  public boolean[] displayRegions;
  public short[] displayRegionColors;
  public byte[] theFont;
  public int[] reserved_0Base;public short theSize;
  public short theColor;
  public byte theStyle;
  public short thePoliticalColor;
  public boolean showPolitical;
  public boolean usePoliticalRegion;
  public short iFiller1;

public RegionGroupRec()// Record
{
  short i;
  String aTempString;
  VarParameter<String> tempStringParm;

  this.regionGroupName  = new byte[32];
  this.displayRegions  = new boolean[16];
  this.displayRegionColors  = new short[16];
  this.theFont  = new byte[32];
  this.reserved_0Base = new int[16];
  aTempString = null;
  zenroVio.__Global.SetByteArrayEmpty(this.regionGroupName,31);
  // Slots 1 to 3 start visible and slots 4 to 9 hidden.
  for(i = 1;i<=3;i++)
  {
    this.displayRegions[(i-1)] = true;
  };
  for(i = 4;i<=9;i++)
  {
    this.displayRegions[(i-1)] = false;
  };
  // Sets colours only for slots 1 to 8; slot 9 keeps the Java default of 0, because the next loop
  // starts at slot 10.
  this.displayRegionColors[(1-1)] = 6;
  this.displayRegionColors[(2-1)] = 8;
  this.displayRegionColors[(3-1)] = 11;
  this.displayRegionColors[(4-1)] = 5;
  this.displayRegionColors[(5-1)] = 4;
  this.displayRegionColors[(6-1)] = 12;
  this.displayRegionColors[(7-1)] = 7;
  this.displayRegionColors[(8-1)] = 3;
  // Slots 10 to 16 start hidden with colour index 1.
  for(i = 10;i<=16;i++)
  {
    this.displayRegions[(i-1)] = false;
    this.displayRegionColors[(i-1)] = 1;
  };
  // Wraps the string so GetSystemDefaultFont can write back a font name, which is read out of the
  // wrapper on the next line.
  tempStringParm = new VarParameter<>(aTempString);
  lanroRo.__Global.GetSystemDefaultFont(tempStringParm);
  aTempString = tempStringParm.Value;
  // Passes 31 as the length for the 32-byte font buffer.
  this.theFont = zenroVio.__Global.StrToByteArray(aTempString,31);
  this.theSize = 5;
  this.theColor = 1;
  this.theStyle = (byte)lanroRo.__Global.GetStyleParameter(0);
  this.thePoliticalColor = 5;
  this.showPolitical = true;
  this.usePoliticalRegion = true;
  this.iFiller1 = 0;
  for(i = 1;i<=16;i++)
  {
    this.reserved_0Base[(i-1)] = 0;
  };
}
}
