/*
 * Holds the defaults for one time line group, all set by the constructor: an empty name and custom
 * list, a time span from -4000 to 2000, sixteen per-class settings, font details, and zeroed
 * filler and reserved fields.
 */
package p030Settings;

import RemObjects.Elements.System.VarParameter;

 ///  //TimeGroupRec - time line group defaults.
 ///  //
 ///  //


public class TimeGroupRec extends Object
{
  public byte[] timeGroupName = new byte[32];      //[0..31] of char;
  public byte[] fromCustomList = new byte[32];     //[0..31] of char;
  public short timeMin;
  public short timeMax;
  public boolean[] theClasses = new boolean[16];   ///[1..16] of boolean;
  public short[] theIcons = new short[16];         ///[1..16] of short;
  public short[] theLineSizes = new short[16];     ///[1..16] of short;
  public short[] theColors = new short[16];        ///[1..16] of short;
  public short[] theShadows = new short[16];       ///[1..16] of short;
  public byte[] theFont = new byte[32];     //[0..31] of char; // string
  public short theSize;
  public short theColor;
  public byte theStyle;
  public short iFiller;
  public boolean bFiller1;
  public boolean bFiller2;
  public int[] reserved_0Base = new int[16];        //[0..15] of integer;
  public short iFiller1;

  public TimeGroupRec()
  {
    super();
    short i = 0;
    
    zenroVio.__Global.SetByteArrayEmpty(timeGroupName,31); 
    zenroVio.__Global.SetByteArrayEmpty(fromCustomList,31); 
    // The span is rounded through RoundToL and then cast to short; both -4000 and 2000 fit within
    // the range of a short.
    timeMin = (short)(caltaNex.__Global.RoundToL((double) -4000));
    timeMax = (short)(caltaNex.__Global.RoundToL((double) 2000));
    
    // Classes 1 to 5 start enabled, and each gets an icon number equal to its class number; for
    // example, class 3 gets icon 3.
    for (i = 1; i <= 5; i++)
    {
      
      theClasses[i - 1] = true;
      theColors[i - 1] = 1;
      theIcons[i - 1] = i;
      theLineSizes[i - 1] = 1;
      theShadows[i - 1] = 1;
    }
    
    // Classes 6 to 16 start disabled and share icon 1; colour, line size and shadow are 1 for all
    // sixteen classes.
    for (i = 6; i <= 16; i++)
    {
      
      theClasses[i - 1] = false;
      theColors[i - 1] = 1;
      theIcons[i - 1] = 1;
      theLineSizes[i - 1] = 1;
      theShadows[i - 1] = 1;
    }
    
    String aTempString = null;
    VarParameter<String> aTempStringRef = new VarParameter<String>(aTempString);
    lanroRo.__Global.GetSystemDefaultFont(aTempStringRef); 
    aTempString= aTempStringRef.Value;
    // The system default font name is stored with a 31-byte limit, and the result replaces the
    // array allocated with the field.
    theFont = zenroVio.__Global.StrToByteArray(aTempString,31);
    
    theSize = 5;
    theColor = 1;
    // This record passes 0 to GetStyleParameter, while TimeDefaultRec passes 1.
    theStyle = (byte)lanroRo.__Global.GetStyleParameter((short) 0);
    iFiller = 0;
    bFiller1 = false;
    bFiller2 = false;
    iFiller1 = 0;
    
    for (i = 1; i <= 16; i++)
    {
      
      reserved_0Base[i - 1] = 0;
    }
  }
}
