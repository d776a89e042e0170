/*
 * Holds the default time line settings in fixed-size fields. The constructor fills in every
 * default: the system default font, size 5, colour 3, grid and archaeology shown, date suffix 1,
 * and empty tool and text names.
 */
package p030Settings;

import RemObjects.Elements.System.VarParameter;

//  TimeDefaultRec - default time line settings.
// 
// 


public class TimeDefaultRec extends Object
{

  public byte[] theFont = new byte[32];   //string
  public short theSize;
  public short theColor;
  public boolean showGrid;
  public boolean showArchaeology;
  public short iFiller;
  public byte theStyle;
  public short dateSuffix;
  public byte[] defaultEnglishTool = new byte[32];      //string;
  public byte[] defaultText = new byte[32];

  public int[] reserved_0Base = new int[16];     //array[0..15] of integer;

  public TimeDefaultRec()
  {
    super();
    
    short i = 0;
    
    String aTempString = null;
    VarParameter<String> aTempStringRef = new VarParameter<String>(aTempString);
    lanroRo.__Global.GetSystemDefaultFont(aTempStringRef);
    aTempString= aTempStringRef.Value;
    // The font name is converted with a 31-byte limit, and the result replaces the 32-byte array
    // allocated with the field.
    theFont = zenroVio.__Global.StrToByteArray(aTempString,31); 
    theSize = 5;
    theColor = 3;
    showGrid = true;
    showArchaeology = true;
    iFiller = 0;
    theStyle = (byte)lanroRo.__Global.GetStyleParameter(1);
    dateSuffix = 1;
    zenroVio.__Global.SetByteArrayEmpty(defaultEnglishTool,31); 
    zenroVio.__Global.SetByteArrayEmpty(defaultText,31); 
    // The one-based counter fills indices 0 to 15, which covers all 16 reserved entries.
    for (i = 1; i <= 16; i ++)
      reserved_0Base[i - 1] = 0;

  }
}
