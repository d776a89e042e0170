package caltaNex;
import RemObjects.Elements.System.VarParameter;

public class __Global {

  // Lower-cases a Mac Roman character; other characters are returned unchanged.
  public static byte FixCharToLower(byte theChar) {
    byte newChar = (byte)0;
    {
      // The & 0xFF reads the byte as 0 to 255, so codes from 0x80 up, which are negative as a Java
      // byte, reach the switch. 'A' to 'Z' move up 32, so 0x41 becomes 0x61.
      if ((theChar & 0xFF) >= 0x41 && (theChar & 0xFF) <= 0x5A) {
        newChar = (byte)((theChar & 0xFF) + 32);

      }
      else {
        switch ((char)(theChar & 0xFF)) {
          case 0x80: 
            newChar = (byte)138;
            break;
          case 0x81: 
            newChar = (byte)140;
            break;
          case 0x82: 
            newChar = (byte)141;
            break;
          case 0x83: 
            newChar = (byte)142;
            break;
          case 0x84: 
            newChar = (byte)150;
            break;
          case 0x85: 
            newChar = (byte)154;
            break;
          case 0x86: 
            newChar = (byte)159;
            break;
          case 0xAE: 
            newChar = (byte)190;
            break;
          case 0xAF: 
            newChar = (byte)191;
            break;
          case 0xCB: 
            newChar = (byte)136;
            break;
          case 0xCC: 
            newChar = (byte)139;
            break;
          case 0xCD: 
            newChar = (byte)155;
            break;
          case 0xCE: 
            newChar = (byte)207;
            break;
          case 0xD9: 
            newChar = (byte)216;
            break;
          case 0xE5: 
            newChar = (byte)137;
            break;
          case 0xE6: 
            newChar = (byte)144;
            break;
          case 0xE7: 
            newChar = (byte)135;
            break;
          case 0xE8: 
            newChar = (byte)145;
            break;
          case 0xE9: 
            newChar = (byte)143;
            break;
          case 0xEA: 
            newChar = (byte)146;
            break;
          case 0xEB: 
            newChar = (byte)148;
            break;
          case 0xEC: 
            newChar = (byte)149;
            break;
          case 0xED: 
            newChar = (byte)147;
            break;
          case 0xEE: 
            newChar = (byte)151;
            break;
          case 0xEF: 
            newChar = (byte)153;
            break;
          case 0xF1: 
            newChar = (byte)152;
            break;
          case 0xF2: 
            newChar = (byte)156;
            break;
          case 0xF3: 
            newChar = (byte)158;
            break;
          case 0xF4: 
            newChar = (byte)157;
            break;

          // Anything not listed, including lower-case letters and digits, comes back unchanged.
          default: 
            newChar = theChar;
            break;
        }
      }
    }
    return newChar;
  }
  
  // Lower-cases a Latin-1 character; other characters are returned unchanged.
  public static byte FixCharToLowerNMR(byte theChar) {
    byte newChar = (byte)0;
    {
      if ((theChar & 0xFF) >= 0x41 && (theChar & 0xFF) <= 0x5A) {
        newChar = (byte)((theChar & 0xFF) + 32);

      }
      else {
        switch ((char)(theChar & 0xFF)) {

          // Codes 0xC0 to 0xDC map 32 higher. 0xD0 and 0xD7 are not listed and come back
          // unchanged.
          case 0xc0: 
            newChar = (byte)224;
            break;
          case 0xc1: 
            newChar = (byte)225;
            break;
          case 0xc2: 
            newChar = (byte)226;
            break;
          case 0xc3: 
            newChar = (byte)227;
            break;
          case 0xc4: 
            newChar = (byte)228;
            break;
          case 0xc5: 
            newChar = (byte)229;
            break;
          case 0xc6: 
            newChar = (byte)230;
            break;
          case 0xc7: 
            newChar = (byte)231;
            break;
          case 0xc8: 
            newChar = (byte)232;
            break;
          case 0xc9: 
            newChar = (byte)233;
            break;
          case 0xca: 
            newChar = (byte)234;
            break;
          case 0xcb: 
            newChar = (byte)235;
            break;
          case 0xcc: 
            newChar = (byte)236;
            break;
          case 0xcd: 
            newChar = (byte)237;
            break;
          case 0xce: 
            newChar = (byte)238;
            break;
          case 0xcf: 
            newChar = (byte)239;
            break;
          case 0xd1: 
            newChar = (byte)241;
            break;
          case 0xd2: 
            newChar = (byte)242;
            break;
          case 0xd3: 
            newChar = (byte)243;
            break;
          case 0xd4: 
            newChar = (byte)244;
            break;
          case 0xd5: 
            newChar = (byte)245;
            break;
          case 0xd6: 
            newChar = (byte)246;
            break;
          case 0xd8: 
            newChar = (byte)248;
            break;
          case 0xd9: 
            newChar = (byte)249;
            break;
          case 0xda: 
            newChar = (byte)250;
            break;
          case 0xdb: 
            newChar = (byte)251;
            break;
          case 0xdc: 
            newChar = (byte)252;
            break;
          
          case (char)338: 
            newChar = (byte)53;
          
            break;
          
          case (char)376: 
            newChar = (byte)255;
          
            break;
          

          default: 
            newChar = theChar;
            break;
        }
      }
    }
    return newChar;
  }
  
  /**
   * Keeps the first character and lower-cases the rest with the Mac Roman table, so "SMITH"
   * becomes "Smith" and "1ST" becomes "1St".
   */
  public static void SetToProperName(VarParameter<String> sName) {
    short iChar = (short)0;

    byte[] myChars = new byte[sName.Value.length()];
    for (iChar = (short)0; iChar <= (short)(sName.Value.length() - 1); iChar++) {
      // The cast keeps only the low 8 bits of each char.
      myChars[iChar] = (byte)sName.Value.charAt(iChar);
    }
    // An empty name skips the lowering and is rebuilt from an empty array.
    if (myChars.length > 0) {
      byte aChar = myChars[0];
      short iStart;
      // A leading digit leaves the first two characters as they are.
      if ((aChar & 0xFF) >= '0' && (aChar & 0xFF) <= '9') {
        iStart = (short)2;
      }
      else {
        iStart = (short)1;
      }
      for (iChar = iStart; iChar <= (short)(myChars.length - 1); iChar++) {

        myChars[iChar] = FixCharToLower(myChars[iChar]);

      }
    }
    sName.Value = zenroVio.__Global.SetStringFromCharByteArray(myChars);

  }

  /**
   * Lower-cases every character, the first included, with the Mac Roman table.
   */
  public static void SetToLowerCase(VarParameter<String> sName) {
    short iChar = (short)0;
    byte[] myChars = new byte[sName.Value.length()];
    for (iChar = (short)0; iChar <= (short)(sName.Value.length() - 1); iChar++) {
      myChars[iChar] = (byte)sName.Value.charAt(iChar);
    }
    for (iChar = (short)0; iChar <= (short)(myChars.length - 1); iChar++) {
      myChars[iChar] = FixCharToLower(myChars[iChar]);
    }
    sName.Value = zenroVio.__Global.SetStringFromCharByteArray(myChars);
  }

  /**
   * As SetToLowerCase, but with the Latin-1 table.
   */
  public static void SetToLowerCaseNMR(VarParameter<String> sName) {
    short iChar = (short)0;
    byte[] myChars = new byte[sName.Value.length()];
    for (iChar = (short)0; iChar <= (short)(sName.Value.length() - 1); iChar++) {
      myChars[iChar] = (byte)sName.Value.charAt(iChar);
    }
    for (iChar = (short)0; iChar <= (short)(myChars.length - 1); iChar++) {
      myChars[iChar] = FixCharToLowerNMR(myChars[iChar]);
    }
    sName.Value = zenroVio.__Global.SetStringFromCharByteArray(myChars);
  }

  /**
   * Trims only the space character from both ends; tabs and other blanks stay. Input made only of
   * spaces ends up empty.
   */
  public static void StripBlanks(VarParameter<String> sText) {
    boolean coop = false;
    if (sText.Value.length() > 0) {
      for (boolean end = false; !end;) {
        // Re-checked on every pass because removing spaces can empty the string, and charAt on an
        // empty string throws.
        coop = (sText.Value.length() > 0);
        if (coop) {
          if (RemObjects.Elements.System.__Global.op_Equality(String.valueOf(sText.Value.charAt(0)), ' ')) {
            VarParameter<String> tempDel1 = new VarParameter<>(sText.Value);
            zenroVio.__Global.DELETE(tempDel1, 1, 1);
            sText.Value = tempDel1.Value;
          }
          else {
            end = true;
          }
        }
        else {
          end = true;
        }
      }
      for (boolean end = false; !end;) {
        coop = (sText.Value.length() > 0);
        if (coop) {
          if (RemObjects.Elements.System.__Global.op_Equality(String.valueOf(sText.Value.charAt(sText.Value.length() - 1)), ' ')) {
            VarParameter<String> tempDel2 = new VarParameter<>(sText.Value);
            zenroVio.__Global.DELETE(tempDel2, sText.Value.length(), 1);
            sText.Value = tempDel2.Value;
          }
          else {
            end = true;
          }
        }
        else {
          end = true;
        }
      }

    }
  }

  /**
   * Same trimming as StripBlanks.
   */
  public static void StripUBlanks(VarParameter<String> sText) {
    boolean coop = false;
    if (sText.Value.length() > 0) {
      for (boolean end = false; !end;) {
        coop = (sText.Value.length() > 0);
        if (coop) {
          if (RemObjects.Elements.System.__Global.op_Equality(String.valueOf(sText.Value.charAt(0)), ' ')) {
            VarParameter<String> tempDel3 = new VarParameter<>(sText.Value);
            zenroVio.__Global.DELETE(tempDel3, 1, 1);
            sText.Value = tempDel3.Value;
          }
          else {
            end = true;
          }
        }
        else {
          end = true;
        }
      }
      for (boolean end = false; !end;) {
        coop = (sText.Value.length() > 0);
        if (coop) {
          if (RemObjects.Elements.System.__Global.op_Equality(String.valueOf(sText.Value.charAt(sText.Value.length() - 1)), ' ')) {
            VarParameter<String> tempDel4 = new VarParameter<>(sText.Value);
            zenroVio.__Global.DELETE(tempDel4, sText.Value.length(), 1);
            sText.Value = tempDel4.Value;
          }
          else {
            end = true;
          }
        }
        else {
          end = true;
        }
      }

    }
  }

  public static void StripCharFromString(char theChar, VarParameter<String> sText) {
    short iChar = (short)0;
    iChar = (short)(sText.Value.length() - 1);
    // An empty string gives -1 here and skips the loop.
    if (iChar >= 0) {
      // Walks from the last character to the first, so a deletion never shifts a character that is
      // still to be checked.
      do {
        if (sText.Value.charAt(iChar) == theChar) {
          VarParameter<String> tempDel5 = new VarParameter<>(sText.Value);
          zenroVio.__Global.DELETE(tempDel5, iChar, 1);
          sText.Value = tempDel5.Value;
        }

        iChar -= 1;
      } while (iChar != -1);
    }
  }

  public static void StripCharFromString(byte theChar, VarParameter<String> sText) {
    short iChar = (short)0;
    iChar = (short)(sText.Value.length() - 1);
    if (iChar >= 0) {
      do {
        if (sText.Value.charAt(iChar) == (char)(theChar & 0xFF)) {
          VarParameter<String> tempDel6 = new VarParameter<>(sText.Value);
          zenroVio.__Global.DELETE(tempDel6, iChar, 1);
          sText.Value = tempDel6.Value;
        }

        iChar -= 1;
      } while (iChar != -1);
    }
  }


  /**
   * Only the ASCII digits '0' to '9' count.
   */
  public static boolean IsNumber(char theChar) {
    boolean result = false;
    result = false;
    if (theChar >= '0' && theChar <= '9') {
      result = true;

    }
    return result;
  }

  public static boolean IsNumber(byte theChar) {
    boolean result = false;
    result = false;
    // The mask makes the byte compare as a value from 0 to 255.
    if ((theChar & 0xFF) >= '0' && (theChar & 0xFF) <= '9') {
      result = true;

    }
    return result;
  }

  /**
   * Cuts sText down to the part before aChar only when POS reports a positive position; otherwise
   * sText is left as it is.
   */
  public static void GetStringBeforeChar(char aChar, VarParameter<String> sText) {
    short aPos = (short)0;

    {
      aPos = (short)zenroVio.__Global.POS(aChar, sText.Value);
      if (aPos > 0) {
        sText.Value = zenroVio.__Global.COPY(sText.Value, 0, aPos - 1);
      }
    }

  }

  public static void GetStringBeforeChar(byte aChar, VarParameter<String> sText) {
    short aPos = (short)0;

    {
      aPos = (short)zenroVio.__Global.POS(aChar, sText.Value);
      if (aPos > 0) {
        sText.Value = zenroVio.__Global.COPY(sText.Value, 0, aPos - 1);
      }
    }

  }

  public static void SplitWordAtChar(char aChar, String sText, VarParameter<String> left, VarParameter<String> right) {

    short aPos = (short)0;

    {
      // Both outputs are cleared first. When aChar is missing or is the very first character,
      // indexOf gives -1 or 0 and both come back empty.
      left.Value = "";
      right.Value = "";
      aPos = (short)sText.indexOf(Character.toString(aChar));
      if (aPos > 0) {
        left.Value = zenroVio.__Global.COPY(sText, 1, aPos - 1);
        right.Value = zenroVio.__Global.COPY(sText, aPos + 1, sText.length() 
                - aPos);
      }
    }

  }

  public static void SplitWordAtChar(byte aChar, String sText, VarParameter<String> left, VarParameter<String> right) {

    short aPos = (short)0;

    {
      // Same clearing as the char version; the byte is matched as a value from 0 to 255.
      left.Value = "";
      right.Value = "";
      aPos = (short)sText.indexOf(aChar & 0xFF);
      if (aPos > 0) {
        left.Value = zenroVio.__Global.COPY(sText, 1, aPos - 1);
        right.Value = zenroVio.__Global.COPY(sText, aPos + 1, sText.length() 
                - aPos);
      }
    }

  }

  /**
   * Returns the start of the last occurrence of subStr in inStr, as counted by COPY, or 0 when
   * there is none.
   */
  public static short ReversePos(String subStr, String inStr) {
    short aPos = (short)0;
    short strLength = 0;
    short subLength = 0;
    short iIndex = 0;
    short offset = 0;
    boolean found = false;

    {
      aPos = 0;
      subLength = (short)subStr.length();
      strLength = (short)inStr.length();
      found = false;
      offset = (short) -1;
      do {
        // Candidate start positions run from the end backwards because offset starts at -1. With
        // inStr of length 10 and subStr of length 3, the first try is 10 + 1 - 3 = 8, then 7, and
        // so on down to 1.
        iIndex = (short)(strLength - offset - subLength);
        if (iIndex > 0) {
          found = RemObjects.Elements.System.__Global.op_Equality(subStr, zenroVio.__Global.COPY(inStr, iIndex, subLength));
        }
        offset += 1;
      } while (!(found || iIndex <= 0));
      if (found) {
        aPos = iIndex;
      }
    }
    return aPos;
  }
  
  /**
   * Same backward search as ReversePos.
   */
  public static short ReversePosU(String subStr, String inStr) {
    short aPos = (short)0;
    short strLength = 0;
    short subLength = 0;
    short iIndex = 0;
    short offset = 0;
    boolean found = false;
    {
      aPos = 0;
      subLength = (short)subStr.length();
      strLength = (short)inStr.length();
      found = false;
      offset = (short) -1;
      do {
        iIndex = (short)(strLength - offset - subLength);
        if (iIndex > 0) {
          found = RemObjects.Elements.System.__Global.op_Equality(subStr, zenroVio.__Global.COPY(inStr, iIndex, subLength));
        }
        offset += 1;
      } while (!(found || iIndex <= 0));
      if (found) {
        aPos = iIndex;
      }
    }
    return aPos;
  }

}
