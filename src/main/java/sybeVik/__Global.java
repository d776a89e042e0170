/*
 * Shared static helpers for the rest of the program. They cover number and real-to-text conversion
 * and parsing, in-place string edits, per-language font choices, alert shortcuts, operator-name
 * lookup in resource string lists, array block moves, ControlItemInfoRec and GradientInfo
 * initializers, and file-suffix classification. By-reference results use VarParameter: the caller
 * wraps a value, the callee sets Value, and the caller copies Value back, so every internal call
 * follows that wrap, call, read order. String positions passed to POS, COPY, DELETE and INSERT are
 * 1-based. Control initializers each allocate a fresh record, and derived ones call a base
 * initializer before overriding fields.
 */
package sybeVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.io.UnsupportedEncodingException;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.Rect;
import zenroVio.TCharArray;

import p001Global.ColumnDefRec;
import p001Global.ControlItemInfoRec;
import p001Global.EditTextItemInfoRec;
import p001Global.GradientInfo;
import p001Global.IconPopupInfoRec;

import caltaNex.TObjectDebug;

import lanroRo.TLongIntArray;
import lanroRo.TObjectArray;
import lanroRo.TRender;
import lanroRo.TStr31Array;
import lanroRo.TStrArray;

public class __Global
{

  public static final int kAtlasBackgroundIconsResID = 11175;
  public static final int kAtlasIconResID = 11160;
  public static final int kGenericTextResID = 11171;
  public static final int kGenericToolResID = 11172;
  public static final int kMyToolsIconResID = 11162;
  public static final int kMyWorkspacesIconResID = 11169;
  public static final int kOldStyleElemRev = 0X0;
  public static final int kParallelToolIconResID = 11159;
  public static final int kTimelineIconResID = 11161;
  public static final int kVersion10StyleElemRev = 0X1;

/********************************************************************************/
/*                              NumToStr                                        */
/********************************************************************************/
  public static String NumToStr(int aNum)
  {
    // Returns the text that OTNumToString produces for aNum. OTNumToString reports through an out
    // parameter, and this wrapper turns that into a plain return value so callers can use it
    // inside expressions.
    String Result;

    String outStr = null;
    VarParameter<String> outParam = new VarParameter<String>(outStr);
    lanroRo.__Global.OTNumToString(aNum, outParam);
    outStr = outParam.Value;
    Result = outStr;

return Result;
}//end NumToStr;

/********************************************************************************/
/*                              NumToUStr                                       */
/********************************************************************************/
  public static String NumToUStr(int aNum)
  {
    // Produces the same digits as NumToStr and then converts them with StrToUStr, so negative
    // numbers and zero are formatted exactly as NumToStr formats them.
    String Result;

      Result =jalreTor.__Global.StrToUStr(NumToStr(aNum));

return Result;
}//end NumToUStr;

/********************************************************************************/
/*                              LargeNumToUStr                                  */
/********************************************************************************/
  public static String LargeNumToUStr(long aNum)
  {
    // Works like NumToUStr but takes a long and formats it with LargeNumToString, so values
    // outside the int range are not narrowed first. The out value is converted with StrToUStr
    // before it is returned.
    String Result;

    String outStr = null;
    VarParameter<String> outParam = new VarParameter<String>(outStr);
    jalreTor.__Global.LargeNumToString(aNum, outParam);
    Result = jalreTor.__Global.StrToUStr(outParam.Value);

return Result;
}//end LargeNumToUStr;

/********************************************************************************/
/*                              BoolToUStr                                      */
/********************************************************************************/
  public static String BoolToUStr(boolean aBool)
  {
    String Result;

    // Both results are five characters long because TRUE carries a leading blank, so the two
    // outputs always have the same width.
    if (aBool)
    {
      Result = " TRUE";
    }
    else
    {
      Result = "FALSE";
    }//endif

return Result;
}//end BoolToUStr;

/********************************************************************************/
/*                              GetRealToString                                 */
/********************************************************************************/
public static String GetRealToString(double A,short nDec,boolean TruncZero)
  {
    // Function form of RealToString. It starts the out string as empty and returns whatever
    // RealToString stores, so the rounding, zero-trimming and sign rules are those of
    // RealToString. For example, (3.14159, 2, false) gives 3.14.
    String Result;

    String s = "";
    VarParameter<String> sParam = new VarParameter<String>(s);
    RealToString(A, (short)nDec, TruncZero, sParam);
    s = sParam.Value;
    Result = s;

return Result;
}//end GetRealToString;

/********************************************************************************/
/*                             RealToUStr                                       */
/********************************************************************************/
  public static String RealToUStr(double A,short nDec,boolean TruncZero)
  {
    // Formats through GetRealToString and converts the result with StrToUStr. Rounding, the
    // TruncZero trimming and the suppression of a minus sign on an all-zero result all come from
    // RealToString.
    String Result;

      Result =jalreTor.__Global.StrToUStr(GetRealToString(A, (short)nDec, TruncZero));

return Result;
}//end RealToUStr;

/********************************************************************************/
/*                               NumToHexUStr(long theNum, short nDigits)       */
/********************************************************************************/
  public static String NumToHexUStr(long theNum, short nDigits)
  {
    // HexStr renders theNum with nDigits hexadecimal digits, and StrToUStr then converts that text
    // for the return value.
    String Result;

      Result =jalreTor.__Global.StrToUStr(zenroVio.__Global.HexStr(theNum, (short)nDigits));

return Result;
}//end NumToHexUStr;

/********************************************************************************/
/*                          GetObjectDescription                                */
/********************************************************************************/
  public static String GetObjectDescription(TObject theObj,String indentStr)
  {
    // Three outcomes. A null object gives the indent followed by NIL. An object that is a
    // TObjectDebug gives its own DebugDescription, built from the same indent. Any other object
    // gives an empty string, so objects without debug support add nothing to a nested description.
    String Result;

    if ( theObj == null )
    {
      Result = zenroVio.__Global.CONCAT(new String[]{indentStr, "NIL"});
    }
    else if (((Object)theObj instanceof TObjectDebug) )
    {
      Result = zenroVio.__Global.CONCAT(((TObjectDebug)theObj).DebugDescription( indentStr), new byte[0]);
    }
    else
    {
      Result = "";
    }//endif

return Result;
}//end GetObjectDescription;

/********************************************************************************/
/*                                  StringToInt                                 */
/*  Translate a string to integer                                               */
/*  returns ERROR if any mistakes                                               */
/*  checks for negative sign if NOSIGNS is FALSE                                */
/********************************************************************************/
  public static void StringToInt(String S,@ValueTypeParameter VarParameter<Integer> N,@ValueTypeParameter VarParameter<Boolean> ERROR,boolean NOSIGNS)
  {
    // Validates the text and then converts it. Blanks anywhere are removed first, so ' 1 2' is
    // read as 12. With NOSIGNS true, every remaining character must be a digit. Otherwise any '+'
    // or '-' characters before the first digit pass, and after the first digit only digits are
    // allowed. On success N gets OTStringToNum's value, and on error N is 0. S is a local copy, so
    // the caller's string keeps its blanks.
    short I;
    short J;
    boolean DIGIT;
    VarParameter<String> sParam;
    VarParameter<Integer> nParam;

    // remove all blanks
    I = (short)1;
    while (I <= S.length()) {
      if ( RemObjects.Elements.System.__Global.op_Equality(Character.toString(S.charAt(I-1)),' ') )
      {
        sParam = new VarParameter<String>(S);
        zenroVio.__Global.DELETE(sParam, I, 1);
        S = sParam.Value;
      }
      else
      {
        I++;
      }//endif
    }//endwhile

    // When NOSIGNS is set, DIGIT starts true, so the sign branch below is never taken and '+' or
    // '-' anywhere is an error in that mode.
    DIGIT = NOSIGNS;
    ERROR.Value = false;

    I = (short)((short)1);
    // The loop stops at the first bad character: ERROR is then set and the while test ends the
    // scan without examining the rest.
    while (!(I > S.length() || ERROR.Value)) {
      // J is the character's distance from '0'. Values 0..9 mean an ASCII digit; anything else,
      // including the negative values for '+' and '-', is a non-digit.
      J = (short)(S.charAt(I-1)-48);
      if ( !DIGIT )
      {
        // Once a digit has been seen, DIGIT stays true for the rest of the string, so a sign after
        // the first digit, as in '1-2', is reported as an error.
        DIGIT = (J >= 0) && ( J <= 9 );
      }//endif

      if ( !DIGIT )
      {
        // Before any digit, only '-' and '+' are tolerated. Any other non-digit, such as a letter
        // or a dot, sets ERROR immediately.
        ERROR.Value = (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(S.charAt(I-1)),'-')) && (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(S.charAt(I-1)),'+'));
      }
      else
      {
        ERROR.Value = ( J < 0 ) || ( J > 9 );
      }//endif

I++;
}//endwhile

    // An empty or all-blank string reaches this branch without the error flag set, so its value
    // comes straight from OTStringToNum.
    if ( !ERROR.Value )
    {
      nParam = new VarParameter<Integer>(Integer.valueOf(N.Value));
      lanroRo.__Global.OTStringToNum(S, nParam);
      N.Value = nParam.Value;
    }
    else
    {
      N.Value = 0;
    }//endif
}//end StringToInt;      // StringToInt

/********************************************************************************/
/*                             StringToReal                                     */
/*  check for '.', '-' and 'E' (or 'e')                                         */
/*  S will be a proper numeric format, if this routine is to operate correctly  */
/********************************************************************************/
  public static void StringToReal(String S,@ValueTypeParameter VarParameter<Double> A,@ValueTypeParameter VarParameter<Boolean> ERROR)
  {
    // Splits S into an integer part, a fraction and an exponent, at the '.' and at the 'E' (or,
    // failing that, 'e') that POS finds. Each part is parsed with StringToInt and the value is
    // rebuilt arithmetically. Trace of '-12.50e2': D=4 and E=7; the integer text '-12' gives
    // N1=-12; the fraction '50' gives N2=50 and A2=0.5; the exponent '2' gives POWER=2. So 12.5
    // becomes 1250, and then -1250.
    short D;
    short E;
    short I;
    int N1;
    int N2;
    int POWER;
    double A2;
    String S1;
    String S2;
    boolean MINUS;
    VarParameter<Integer> nParam;
    VarParameter<Boolean> errParam;

    N1 = 0;
    N2 = 0;
    POWER = 0;
    S2 = null;
    MINUS = false;

    // Empty input is treated as zero rather than as an error, and returns before any position
    // lookups are made.
    if ( S.length() == 0 )
    {
      A.Value = 0.0;
      ERROR.Value = false;
      return;
    }//endif

    // check for '.'
    D = (short)(zenroVio.__Global.POS('.',S));

    // check for 'E', (should be encompassing decimal)
    E = (short)(zenroVio.__Global.POS('E',S));

    if ( E == 0 )
    {
        // check for lower case 'e', just to be safe
        E = (short)(zenroVio.__Global.POS('e',S));
    }//endif

    // S1 is the integer part: the text before '.', or else the text before the exponent marker, or
    // else the whole string.
    if ( D == 0 )
    {
      if ( E == 0 )
      {
        S1 = S;
      }
      else
      {
        S1 = zenroVio.__Global.COPY(S, 1, E - 1);
      }//endif
    }
    else
    {
      S1 = zenroVio.__Global.COPY(S, 1, D - 1);
    }//endif

    nParam = new VarParameter<Integer>(Integer.valueOf(N1));
    errParam = new VarParameter<Boolean>(Boolean.valueOf(ERROR.Value));
    // Signs are allowed in the integer part. A failure here skips the fraction and exponent steps,
    // because each later block checks ERROR first.
    StringToInt(S1, nParam, errParam, false);
    N1 = nParam.Value;
    ERROR.Value = errParam.Value;
    if ( !ERROR.Value )
    {
      if ( E == 0 )
      {
        I = (short)(S.length() );
      }
      else
      {
        I = (short)(E - 1);
      }//endif

      if ( D == 0 )
      {
        N2 = 0;
        S2 = "";
      }
      else
      {
        // The fraction is parsed with NOSIGNS true, so '1.-5' is an error. COPY takes I-D
        // characters starting after the dot; for example, D=4 and I=6 give positions 5..6.
        S2 = zenroVio.__Global.COPY(S, D + 1, I - D);
        nParam = new VarParameter<Integer>(Integer.valueOf(N2));
        errParam = new VarParameter<Boolean>(Boolean.valueOf(ERROR.Value));
        StringToInt(S2, nParam, errParam, true);
        N2 = nParam.Value;
        ERROR.Value = errParam.Value;
      }//endif
    }//endif

    if ( !ERROR.Value )
    {
      // no digits at all is an error
      ERROR.Value = ( (N1 == 0) && (zenroVio.__Global.POS('0',S1) == 0) && (N2 == 0) && (zenroVio.__Global.POS('0',S2) == 0) );
    }//endif

    if ( !ERROR.Value )
    {
      // The sign is taken from the integer text as well as from N1, because '-0.5' has N1 equal to
      // 0 yet must come out negative. The magnitude is then built from ABS(N1) and the sign
      // applied at the end.
      MINUS = (N1 < 0) || (zenroVio.__Global.POS('-',S1) > 0);
      if ( E == 0 )
      {
        POWER = 0;
      }
      else
      {
        // S1 is reused for the exponent text after the marker and is parsed with signs allowed, so
        // 'e-3' gives POWER=-3.
        S1 = zenroVio.__Global.COPY(S, E + 1, S.length() - E);
        nParam = new VarParameter<Integer>(Integer.valueOf(POWER));
        errParam = new VarParameter<Boolean>(Boolean.valueOf(ERROR.Value));
        StringToInt(S1, nParam, errParam, false);
        POWER = nParam.Value;
        ERROR.Value = errParam.Value;
      }//endif
    }//endif

    if ( !ERROR.Value )
    {
      // Dividing by 10 once per fraction character, rather than once per significant digit, keeps
      // leading zeros. '1.05' has N2=5 spread over two characters, giving 0.05.
      A2 = N2;

      for (I = (short)1; I <= (short)(S2.length()); I++) {
        A2 /= 10.0;
      }//endfor

      A.Value = zenroVio.__Global.ABS(N1) + A2;

      // The exponent is applied by repeated multiplication or division by 10, one step per unit of
      // POWER, so large exponents take proportionally many steps.
      if ( POWER >= 0 )
      {
        for (I = (short)1; I <= (short)(POWER); I++) {
          A.Value = A.Value * 10.0;
        }//endfor
      }
      else
      {
        for (I = (short)1; I <= (short)(-POWER); I++) {
          A.Value = A.Value / 10.0;
        }//endfor
      }//endif

      if ( MINUS )
      {
        A.Value = -A.Value;
      }//endif
    }//endif

}//end StringToReal;    // StringToReal

/********************************************************************************/
/*                         SimpleStringToReal                                   */
/*  Translate a string to real                                                  */
/*  a simpler version for parsing semantic markers                              */
/********************************************************************************/
  public static void SimpleStringToReal(String sNum,@ValueTypeParameter VarParameter<Double> theValue)
  {
    // A lighter parser with no exponent support and no validation. Without a '.', OTStringToNum
    // does the whole job. With a '.', a leading '-' is removed first and reapplied at the end, so
    // '-0.25' keeps its sign even though its integer part is 0. Trace of '-3.25': the sign is
    // stripped, thePos becomes 2, the integer part is 3, and the fraction text '25' gives 25 × 0.1
    // × 0.1 = 0.25, so the result is -3.25.
    short thePos;
    String s2;
    double decValue;
    short iIndex;
    boolean isNeg;
    int aLong;
    VarParameter<Integer> numParam;
    VarParameter<String> strParam;

    aLong = (int)(0);
    thePos = (short)( zenroVio.__Global.POS('.',sNum) );

    if ( thePos == 0 )
    {
      numParam = new VarParameter<Integer>(Integer.valueOf(aLong));
      lanroRo.__Global.OTStringToNum(sNum, numParam);
      theValue.Value = (double)(numParam.Value);
    }
    else
    {
      // The '.' branch guarantees at least one character, so reading the first character here
      // cannot run past the end.
      isNeg = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sNum.charAt(0)),'-');
      if ( isNeg )
      {
        strParam = new VarParameter<String>(sNum);
        zenroVio.__Global.DELETE(strParam, 1, 1);
        sNum = strParam.Value;
        // The dot position shifts left by one because the sign character in front of it was
        // deleted.
        thePos -= 1;
      }//endif

      s2 = zenroVio.__Global.COPY(sNum, 1, thePos - 1);
      numParam = new VarParameter<Integer>(Integer.valueOf(0));
      lanroRo.__Global.OTStringToNum(s2, numParam);
      aLong = numParam.Value;

      theValue.Value = (double)(aLong);

      strParam = new VarParameter<String>(sNum);
      // Deletes the integer part and the dot together, leaving only the fraction digits in sNum.
      zenroVio.__Global.DELETE(strParam, 1, thePos);
      sNum = strParam.Value;
      numParam = new VarParameter<Integer>(Integer.valueOf(aLong));
      lanroRo.__Global.OTStringToNum(sNum, numParam);
      decValue = (double)(numParam.Value);
      iIndex = (short)((short)1);
      {
        // One 0.1 factor is applied per remaining character, so leading zeros in the fraction are
        // honoured: '7.05' gives 5 × 0.01.
        int end = (short)(sNum.length() );
        while ( iIndex <= end)
        {
          decValue *= .1;
          iIndex+=1;
        }
      }//endfor
      theValue.Value += decValue;

      if ( isNeg )
      {
        theValue.Value = -theValue.Value;
      }//endif
    }//endif

}//end SimpleStringToReal;    // StringToReal

/********************************************************************************/
/*                                  RealToString                                */
/********************************************************************************/
  public static void RealToString(double A,short nDec,boolean TruncZero,VarParameter<String> S)
  {
    // Formats |A| with exactly nDec decimals, rounding the magnitude half up by adding 0.5 ×
    // 10^-nDec before truncating. The fraction is produced by adding 1 to it, scaling, truncating
    // and then dropping the leading '1', which keeps leading zeros. For example, 1.05 with nDec 2
    // becomes 1.055, the fraction part becomes 1.055, then 105, then '05'. With TruncZero,
    // trailing zeros are trimmed but one digit is kept after the point. A minus sign is added only
    // when the rounded result is not all zeros.
    double A1;
    double A2;
    double RdErr;
    String Str1;
    String Str2;
    short I;
    short L;
    int I1, I2;
    boolean MINUS;
    VarParameter<String> strParam;

    Str1 = null;
    Str2 = null;
    MINUS = !( A>=0 );
    A1 = zenroVio.__Global.ABS(A);
    // RdErr ends as half a unit in the last kept place, for example 0.005 for nDec 2 and 0.5 for
    // nDec 0.
    RdErr = 0.5;
    for ( I = (short)1; I<=nDec; I++ ) {
      RdErr = RdErr / 10.0;
    }//end for
    A1 = A1 + RdErr;                   // adjust for rounding
    I1 = zenroVio.__Global.LongIntTRUNC(A1);    // whole number

    strParam = new VarParameter<String>(Str1);
    lanroRo.__Global.OTNumToString(I1, strParam);
    Str1 = strParam.Value;
    // A2 lies in [1,2), so after scaling by 10^nDec and truncating, its first digit is
    // mathematically always 1. For example, A1=3.14659 gives A2=1.14659, which becomes 114 after
    // scaling by 100.
    A2 = A1 + 1.0 - I1;                // add one to get decimals right

    {
      for ( I = (short)1; I<=nDec; I++ ) {
        A2 = A2 * 10;
      }//end for
    }

    I2 = (int)(zenroVio.__Global.LongIntTRUNC(A2));

    strParam = new VarParameter<String>(Str2);
    lanroRo.__Global.OTNumToString(I2, strParam);
    Str2 = strParam.Value;

    {
      VarParameter<String> _tempParam = new VarParameter<String>(Str2);
      // Removing that leading 1 leaves exactly nDec fraction digits. When nDec is 0 it leaves an
      // empty string, giving a result such as '3.'.
      zenroVio.__Global.DELETE(_tempParam, 1, 1);
      Str2 = _tempParam.Value;
    }

    S.Value = zenroVio.__Global.CONCAT(new String[]{Str1, ".", Str2});

    if ( TruncZero )
    {
      // Walks back over trailing zeros. The loop stops at the first non-zero character, which at
      // worst is the '.' itself.
      for ( L = (short)(S.Value.length()); RemObjects.Elements.System.__Global.op_Equality(Character.toString(S.Value.charAt(L-1)),'0'); L--);

      // If trimming reached the point and at least one zero was removed, one zero is put back. So
      // '3.00' becomes '3.0', while '3.' from nDec 0 stays as it is because nothing was removed.
      if ( (RemObjects.Elements.System.__Global.op_Equality(Character.toString(S.Value.charAt(L-1)),'.')) && (L < S.Value.length()) )
      {
        L++;
      }//endif

      S.Value = zenroVio.__Global.COPY(S.Value, 1, L);
    }//endif

    // Suppresses '-0.00': a negative value that rounds to all zeros, such as -0.001 with nDec 2,
    // prints without a sign. An empty fraction from nDec 0 counts as all zeros here.
    if ( (MINUS) && (!((I1 == 0) && (Str2.replace("0", "").length() == 0))) )
    {
      S.Value = zenroVio.__Global.CONCAT(new String[]{"-", S.Value});
    }//endif

}//end RealToString;   // RealToString

/********************************************************************************/
/*                               ReverseString                                  */
/********************************************************************************/
  public static void ReverseString(VarParameter<String> sItem)
  {
      // StringBuilder.reverse keeps surrogate pairs in their original order, so characters outside
      // the basic plane survive the reversal intact.
      String s = sItem.Value;
      sItem.Value = new StringBuilder(s).reverse().toString();
  }//end ReverseString;

/********************************************************************************/
/*                               KibibytesAsMBString                            */
/********************************************************************************/
  public static String KibibytesAsMBString(int kiB)
  {
    // Converts a kibibyte count to text with one decimal. Up to 800 MiB the value is shown in MB;
    // above that it is shown in GB. For example, 512 gives '0.5 MB', and 1048576 is 1024 MiB,
    // which exceeds 800 and shows as '1.0 GB'. Zero or negative input returns '-1'.
    String Result;

    double aNum;

    String aStr = null;
    String aStr1;
    VarParameter<String> strParam;

    if ( kiB > 0 )
    {
      aNum = ((double)kiB)/1024;    // convert to MiB
      if ( aNum <= 800 )         // anything over 800 MiB will be shown as GB
      {
        strParam = new VarParameter<String>(aStr);
        RealToString( aNum, (short)1, false, strParam);
        aStr1 = strParam.Value;    // 0.0 will display as 0.1 MB
        // Small nonzero sizes such as 10 kiB (about 0.0098 MiB) round to '0.0'. They are shown as
        // 0.1 instead, so a positive size never reads as zero.
        if ( RemObjects.Elements.System.__Global.op_Equality(aStr1,"0.0") ) aStr1 = "0.1";
        aStr1 = zenroVio.__Global.CONCAT(new String[]{aStr1, " MB"});
      }
      else
      {
        // Dividing by 1024 again gives GiB. Values just over the 800 MiB threshold therefore show
        // as '0.8 GB'.
        aNum = aNum/1024;                 // convert to GiB
        strParam = new VarParameter<String>(aStr);
        RealToString( aNum, (short)1, false, strParam);
        aStr1 = strParam.Value;
        aStr1 = zenroVio.__Global.CONCAT(new String[]{aStr1, " GB"});
      }//endif
    }
    else
    {
      aStr1 = "-1";   // -1 indicates an error
    }//endif

    Result = aStr1;

return Result;
}//end KibibytesAsMBString;


/********************************************************************************/
/*                            StripTimeFromString                               */
/*  Removes a trailing "#HH:MM:SS" from sResource and returns it in seconds     */
/********************************************************************************/
  public static void StripTimeFromString(VarParameter<String> sResource,@ValueTypeParameter VarParameter<Integer> initTime)
  {
    // Only a '#' exactly nine characters from the end qualifies, that is '#' followed by
    // 'HH:MM:SS'. Trace of 'Foo#01:02:03': the length is 12 and '#' is at 4 = 12-8. The time text
    // from position 5 is '01:02:03'. Deleting 9 characters from position 4 leaves 'Foo', and the
    // seconds come to 3600 + 120 + 3 = 3723. If no such suffix exists, the string is unchanged and
    // initTime is 0.
    int tempTime;
    int resLength;
    String sTime;
    VarParameter<String> strParam;
    VarParameter<Integer> numParam;

    tempTime = 0;
    initTime.Value = 0;
    short s = caltaNex.__Global.ReversePos("#", sResource.Value);
    // A null string gives length 0, so the position test fails and nothing is touched.
    resLength = (sResource.Value != null ? sResource.Value.length() : 0);
    if ( (s > 0) && (s == resLength - 8) )
    {
      // The eight characters copied are the time text without the '#', starting one past the
      // marker.
      sTime = zenroVio.__Global.COPY(sResource.Value, resLength + 1 - 8, 8);
      strParam = new VarParameter<String>(sResource.Value);
      zenroVio.__Global.DELETE(strParam, resLength - 8, 9);
      sResource.Value = strParam.Value;

      // hours
      numParam = new VarParameter<Integer>(Integer.valueOf(tempTime));
      lanroRo.__Global.OTStringToNum(zenroVio.__Global.COPY(sTime, 1, 2), numParam);
      tempTime = numParam.Value;
      strParam = new VarParameter<String>(sTime);
      // Deletes the two digits and the colon, so the next COPY starts at the minutes; the same
      // step after the minutes leaves only the seconds.
      zenroVio.__Global.DELETE(strParam, 1, 3);
      sTime = strParam.Value;
      initTime.Value = tempTime * 60 * 60;   // seconds per hour

      // minutes
      numParam = new VarParameter<Integer>(Integer.valueOf(tempTime));
      lanroRo.__Global.OTStringToNum(zenroVio.__Global.COPY(sTime, 1, 2), numParam);
      tempTime = numParam.Value;
      strParam = new VarParameter<String>(sTime);
      zenroVio.__Global.DELETE(strParam, 1, 3);
      sTime = strParam.Value;
      initTime.Value += tempTime * 60;   // seconds per minute

      // seconds
      numParam = new VarParameter<Integer>(Integer.valueOf(tempTime));
      lanroRo.__Global.OTStringToNum(sTime, numParam);
      tempTime = numParam.Value;
      initTime.Value += tempTime;
    }//endif

}//end StripTimeFromString;

/********************************************************************************/
/*                             ReplaceCharWithSub                               */
/********************************************************************************/
  public static void ReplaceCharWithSub(byte lookFor, byte replaceWith, VarParameter<String> inString)
  {
    // Searches from the start on every pass and stops only when lookFor no longer occurs, so every
    // occurrence is replaced. Each replacement is a delete followed by an insert at the same
    // 1-based position, which keeps the string length unchanged.
    short iPos;
    boolean found;
    VarParameter<String> strParam;

    do{
      // Masking with 0xFF passes the byte's unsigned value to POS, so bytes above 127 are searched
      // as characters 128..255.
      iPos = (short)(zenroVio.__Global.POS((byte)(lookFor & 0XFF), inString.Value));
      found = (iPos > 0);
      if ( found )
      {
        strParam = new VarParameter<String>(inString.Value);
        zenroVio.__Global.DELETE(strParam, iPos, 1);
        inString.Value = strParam.Value;
        strParam = new VarParameter<String>(inString.Value);
        zenroVio.__Global.INSERT((byte)(replaceWith & 0XFF), strParam, iPos);
        inString.Value = strParam.Value;
      }//endif 
}while (found);

}//end ReplaceCharWithSub;

/********************************************************************************/
/*                             ReplaceCharWithSub                               */
/********************************************************************************/
  public static void ReplaceCharWithSub(char lookFor, char replaceWith,VarParameter<String> inString)
  {
    // Character version of the loop above, with the same restart-from-the-beginning behaviour and
    // the same delete-then-insert replacement.
    short iPos;
    boolean found;
    VarParameter<String> strParam;

    do
    {
      iPos = (short)(zenroVio.__Global.POS(lookFor, inString.Value));
      found = (iPos > 0);
      if ( found )
      {
        strParam = new VarParameter<String>(inString.Value);
        zenroVio.__Global.DELETE(strParam, iPos, 1);
        inString.Value = strParam.Value;
        strParam = new VarParameter<String>(inString.Value);
        zenroVio.__Global.INSERT(replaceWith, strParam, iPos);
        inString.Value = strParam.Value;
      }//endif 
}while (found);

}//end ReplaceCharWithSub;

/********************************************************************************/
/*                                     ReplaceStringWithSub                     */
/********************************************************************************/
  public static void ReplaceStringWithSub(String lookFor,String replaceWith, VarParameter<String> inString)
  {
    // Scans windows of lookFor's length from the last possible start position down to 1 and
    // replaces each match in place. Working backwards means a replacement of any length only
    // shifts text to the right of the current index, so positions still to be visited are
    // unchanged. Example: replacing 'ab' with 'X' in 'abcab' matches first at index 4, giving
    // 'abcX', and then at 1, giving 'XcX'.
    int iIndex;
    int lookLength;
    String subStr;
    VarParameter<String> strParam;

    lookLength = lookFor.length();
    // The start index is the last position where a full-length window fits; a string of length 5
    // and a lookFor of length 2 give 4.
    iIndex = (inString.Value.length() - (lookLength - 1));
    do
    {               // work backwards.
      subStr = zenroVio.__Global.COPY(inString.Value, iIndex, lookLength);
      if ( lanroRo.__Global.StringsAreEqual(lookFor, subStr, false, false) )
      {
        strParam = new VarParameter<String>(inString.Value);
        zenroVio.__Global.DELETE(strParam, iIndex, lookLength);
        inString.Value = strParam.Value;
        strParam = new VarParameter<String>(inString.Value);
        zenroVio.__Global.INSERT(replaceWith, strParam, (short)(iIndex));
        inString.Value = strParam.Value;
      }//endif
      iIndex--;
    }
    while (iIndex > 0);

}//end ReplaceStringWithSub;

/********************************************************************************/
/*                           ReplaceUnicodeWithSub                              */
/********************************************************************************/
  public static void ReplaceUnicodeWithSub(String lookFor,String replaceWith,VarParameter<String> inString)
  {
    // Same backward scan and in-place replacement as ReplaceStringWithSub, but each window is
    // matched with StringsAreEqualU.
    int iIndex;
    int lookLength;
    String subStr;
    VarParameter<String> strParam;

    lookLength = lookFor.length();
    iIndex = (inString.Value.length() - (lookLength - 1));

    do
    {               // work backwards.
      subStr = zenroVio.__Global.COPY(inString.Value, iIndex, lookLength);
      if ( lanroRo.__Global.StringsAreEqualU(lookFor, subStr, false, false) )
      {
        strParam = new VarParameter<String>(inString.Value);
        zenroVio.__Global.DELETE(strParam, iIndex, lookLength);
        inString.Value = strParam.Value;
        strParam = new VarParameter<String>(inString.Value);
        zenroVio.__Global.INSERT(replaceWith, strParam, (short)(iIndex));
        inString.Value = strParam.Value;
      }//endif
      iIndex--;
    }
    while (iIndex > 0);

}//end ReplaceUnicodeWithSub;

/********************************************************************************/
/*                             StrEndsIn                                        */
/*  isCaseSensitive selects a case-sensitive comparison                         */
/********************************************************************************/
  public static boolean StrEndsIn(String inString, String sSuffix, boolean isCaseSensitive)
  {
    // Takes the last sSuffix.length() characters of inString and compares them with the suffix; an
    // empty suffix always yields false. For 'report.txt' and 'txt', the copy starts at 10+1-3=8
    // and gives 'txt'. The third StringsAreEqual argument receives the negation of
    // isCaseSensitive.
    boolean Result;

    boolean isEqual;
    String aSuffix;

    isEqual = sSuffix.length() > 0;
    if ( isEqual )
    {
      aSuffix = zenroVio.__Global.COPY(inString, inString.length() + 1 - sSuffix.length(), sSuffix.length());
      isEqual = lanroRo.__Global.StringsAreEqual(aSuffix, sSuffix, !isCaseSensitive, false);
    }//endif

    Result = isEqual;

return Result;
}//end StrEndsIn;

/********************************************************************************/
/*                            StrEndsInU                                        */
/*  isCaseSensitive selects a case-sensitive comparison                         */
/********************************************************************************/
  public static boolean StrEndsInU(String inString,String sSuffix,boolean isCaseSensitive)
  {
    // Same tail comparison as StrEndsIn, done with StringsAreEqualU.
    boolean Result;

    boolean isEqual;
    String aSuffix;

    isEqual = sSuffix.length() > 0;
    if ( isEqual )
    {
      aSuffix = zenroVio.__Global.COPY(inString, inString.length() + 1 - sSuffix.length(), sSuffix.length());
      isEqual = lanroRo.__Global.StringsAreEqualU(aSuffix, sSuffix, !isCaseSensitive, false);
    }//endif

    Result = isEqual;

return Result;
}//end StrEndsInU;

/********************************************************************************/
/*                               GetNumSHandle31                                */
/********************************************************************************/
  public static short GetNumSHandle31(AcArrayList<byte[]> aSHandle31)
  {
    // A null list counts as empty. Otherwise the list size is narrowed to short for the return
    // value.
    short Result;

    if ( aSHandle31 == null )
    {
      Result = 0;
      return Result;
    }//endif

    Result = (short)(aSHandle31.size());

return Result;
}//end GetNumSHandle31;

/********************************************************************************/
/*                              NumAsString                                     */
/********************************************************************************/
  public static String NumAsString(int aNum)
  {
    // Returns the same text as NumToStr, through the same OTNumToString call.
    String Result;

    String myString;

    myString = null;
    VarParameter<String> strParam = new VarParameter<String>(myString);
    lanroRo.__Global.OTNumToString(aNum, strParam);
    Result = strParam.Value;

return Result;
}//end NumAsString;

/********************************************************************************/
/*                               NumAsBinaryStringU                             */
/********************************************************************************/
  public static String NumAsBinaryStringU(long aNum, short numBinaryDigits)
  {
    // Builds the string from the lowest bit upward, prepending each digit, so the most significant
    // requested bit ends up first; aNum 5 with 4 digits gives '0101'. Both operands are cast to
    // int before BAnd, so only the low 32 bits of aNum can produce a '1'. For digit positions 33
    // and up, the power of two cast to int is 0 and yields '0'.
    String Result;

    short iDigit;
    long powerOfTwo;
    String outStr;

    outStr = "";
    powerOfTwo = 1;

    for (iDigit=(short)1; iDigit <= numBinaryDigits; iDigit++)
    {
      if ( jalreTor.__Global.BAnd((int)aNum, (int)powerOfTwo) == 0 )
      {
        outStr = zenroVio.__Global.CONCAT(new String[]{"0", outStr});    // prepend '0'
      }
      else
      {
        outStr = zenroVio.__Global.CONCAT(new String[]{"1", outStr});
      }//endif
      powerOfTwo *= 2;     // next binary value

    }//end for

    Result = outStr;

return Result;
}//end NumAsBinaryStringU;

/********************************************************************************/
/*                             GetLanguageFontAndSize                           */
//  refSizeIndex is the reference size; some scripts are shown larger than it
/********************************************************************************/
  public static void GetLanguageFontAndSize(short iLanguage,short refSizeIndex,boolean useBasicFonts,@ValueTypeParameter VarParameter<Short> theFontSizeIndex,VarParameter<String> theFontName,@ValueTypeParameter VarParameter<Boolean> isRTL)
  {

    // Picks a font name and a size index for a language code. The codes that set isRTL (3, 6, 7
    // and 8) also raise the size index above refSizeIndex, by 4, 4, 5 and 3 respectively;
    // refSizeIndex 2 with code 7 gives 7. Codes 4 and 5 fall back to the system default font when
    // useBasicFonts is set. Code 10 switches between two named fonts. Any other code gets the
    // system default font at refSizeIndex. isRTL is cleared first, so only the RTL cases leave it
    // true.
    isRTL.Value = false;

    switch (iLanguage)
    {
    case 2:

      theFontName.Value = "Helena";
      theFontSizeIndex.Value = (short)(refSizeIndex);
      break;

    case 3:

      theFontName.Value = "Yehudit";
      theFontSizeIndex.Value = (short)(refSizeIndex+4);  // default to larger size
      isRTL.Value = true;
      break;

    case 4:

      if ( useBasicFonts )
      {
        lanroRo.__Global.GetSystemDefaultFont(theFontName);
      }
      else
      {
        theFontName.Value = "Rosetta";
      }//endif
      theFontSizeIndex.Value = (short)(refSizeIndex);
      break;

    case 5:

      if ( useBasicFonts )
      {
        lanroRo.__Global.GetSystemDefaultFont(theFontName);
      }
      else
      {
        theFontName.Value = "MSS";
      }//endif
      theFontSizeIndex.Value = (short)(refSizeIndex);
      break;

      case 6:

          theFontName.Value = "Peshitta";
        theFontSizeIndex.Value = (short)(refSizeIndex+4); // default to larger size
        isRTL.Value = true;
        break;

    case 7:

      theFontName.Value = "Salaam";
      theFontSizeIndex.Value = (short)(refSizeIndex+5);  // default to larger size
      isRTL.Value = true;
      break;

            case 8:
      theFontName.Value = "Lakhish";
              theFontSizeIndex.Value = (short)(refSizeIndex+3); // default to larger size
              isRTL.Value = true;
              break;

    case 10:

      if ( useBasicFonts )
      {
        theFontName.Value = "Helena";
      }
      else
      {
        theFontName.Value = "Sylvanus";
      }//endif
      theFontSizeIndex.Value = (short)(refSizeIndex);
      break;

    default:

      theFontSizeIndex.Value = (short)(refSizeIndex);
      lanroRo.__Global.GetSystemDefaultFont(theFontName);
      break;

    }//endcase

}//end GetLanguageFontAndSize;

/********************************************************************************/
/*                               GetDefaultFontInfo                             */
/********************************************************************************/
  public static void GetDefaultFontInfo(short language,VarParameter<String> fontName,@ValueTypeParameter VarParameter<Short> fontSize,@ValueTypeParameter VarParameter<Byte> theStyle,@ValueTypeParameter VarParameter<Boolean> isRTL,boolean isEntryBox,boolean useLargeHebrew)
  {
    // Chooses a font, point size and style for a language code, for either an entry box or
    // ordinary text. The style starts as style parameter 0 and isRTL as false. useLargeHebrew
    // enlarges every RTL case: codes 3, 6 and 8 go from 18 to 24, and code 7 from 21 to 30. Inside
    // entry boxes only, it also enlarges codes 2 and 10 from 14 to 18. Codes 4 and 5 ignore it and
    // use 14 in entry boxes and 12 elsewhere.
    theStyle.Value = (byte)(lanroRo.__Global.GetStyleParameter(0));
    isRTL.Value = false;

    switch (language)
    {
    case 2:

      fontName.Value = "Helena";
      if ( isEntryBox )
      {
        // For this code the large flag only matters in entry boxes; non-entry text stays at 12.
        if ( useLargeHebrew )
        {
          fontSize.Value = (short)18;
        }
        else
        {
          fontSize.Value = (short)14;
        }//endif
      }
      else
      {
        fontSize.Value = (short)12;
      }//endif
      break;

    case 3:

      fontName.Value = "Yehudit";
      if ( useLargeHebrew )
            {
        fontSize.Value = (short)24;
            }
            else
            {
        fontSize.Value = (short)18;
            }//endif
      isRTL.Value = true;
      break;

    case 4:

      fontName.Value = "Rosetta";
      if ( isEntryBox )
      {
        fontSize.Value = (short)14;
      }
      else
      {
        fontSize.Value = (short)12;
      }//endif
      break;

    case 5:

      fontName.Value = "MSS";
      if ( isEntryBox )
      {
        fontSize.Value = (short)14;
      }
      else
      {
        fontSize.Value = (short)12;
      }//endif
      break;

            case 6:

              fontName.Value = "Peshitta";
              if ( useLargeHebrew )
              {
                  fontSize.Value = (short)24;
              } else {
                  fontSize.Value = (short)18;
              }
              isRTL.Value = true;
              break;

            case 7:

              fontName.Value = "Salaam";
      if ( useLargeHebrew )
      {
        fontSize.Value = (short)30;
            }
            else
            {
              fontSize.Value = (short)21;
            }//endif
      isRTL.Value = true;
      break;

    case 8:

      fontName.Value = "Lakhish";
      if ( useLargeHebrew )
      {
        fontSize.Value = (short)24;
            }
            else
            {
        fontSize.Value = (short)18;
      }//endif
      isRTL.Value = true;
      break;

    case 10:

      fontName.Value = "Sylvanus";
      if ( isEntryBox )
      {
        if ( useLargeHebrew )
        {
          fontSize.Value = (short)18;
        }
        else
        {
          fontSize.Value = (short)14;
        }//endif
      }
      else
      {
        fontSize.Value = (short)12;
      }//endif
      break;

    default:

      // Unlisted codes: entry boxes use the default font at size 12, and additionally take style
      // parameter 1 when gHasAquaInterface is set. Other text uses the system default font at size
      // 9 with the style left at parameter 0.
      if ( isEntryBox )
      {
              fontName.Value = lanroRo.__Global.GetDefaultFont();
        fontSize.Value = (short)12;

        if ( p001Global.__Global.gHasAquaInterface )      // For Aqua
        {
                  theStyle.Value = (byte)(lanroRo.__Global.GetStyleParameter(1));
              }
      }
      else
      {
        lanroRo.__Global.GetSystemDefaultFont(fontName);
        fontSize.Value = (short)9;
      }//endif
            break;
    }//endcase

}//end GetDefaultFontInfo;

/********************************************************************************/
/*                              IsCommonWord                                    */
/********************************************************************************/
  public static boolean IsCommonWord(String testWord)
  {
    boolean Result;

    boolean isOK;

    // Each test runs only while no earlier word has matched, so the chain stops at the first hit.
    // The result is true for any of the four listed words, as judged by EqualStrings.
    isOK = !lanroRo.__Global.EqualStrings(testWord, "the");
    if ( isOK ) isOK = !lanroRo.__Global.EqualStrings(testWord, "of");
    if ( isOK ) isOK = !lanroRo.__Global.EqualStrings(testWord, "and");
    if ( isOK ) isOK = !lanroRo.__Global.EqualStrings(testWord, "to");

    Result = !isOK;   // return true if common word

return Result;
}//end IsCommonWord;

 /********************************************************************************/
/*                               CopyStrArray                                */
/*  This routine will create a new StrArray and copy the data from the
    first to the second
   */
/********************************************************************************/
  public static void CopyStrArray(TStrArray inNames,VarParameter<TStrArray> outArray)
  {
    // The new array is built with the source's block increment, and CopyFrom then copies
    // NumStrings entries into it. Whatever outArray held before is replaced by the new array, not
    // appended to.
    outArray.Value = new TStrArray(inNames.fBlockIncrement);
    outArray.Value.CopyFrom(inNames, inNames.NumStrings());

}//end CopyStrArray;

 /********************************************************************************/
/*                               MoveStrArray                                */
/*  Copies nCount strings, from inNames at inOffset+1.. to outArray at
    outOffset+1... When moving up within the same array it works backwards.
 */
/********************************************************************************/
  public static void MoveStrArray(TStrArray inNames,int inOffset,int outOffset,int nCount,TStrArray outArray)
  {
    int nIndex;

    // Overlap rule: when source and destination are the same array and the block moves to higher
    // indices, copying from the top down reads each element before it is overwritten. With
    // inOffset 0, outOffset 1 and nCount 3, the copies are 3→4, 2→3, 1→2. A forward copy would
    // write element 1 into 2 and then carry that same value on into 3 and 4.
    if ((inNames == outArray) && (outOffset > inOffset))
    {
      for (nIndex=nCount; nIndex >= 1; nIndex--)
      {
        // Indices are 1-based: the first element moved is inOffset+1, and it lands at outOffset+1.
        outArray.SetStringAtIndex(inNames.StringAtIndex((int)nIndex+inOffset), (int)nIndex+outOffset);
      }//end for

    }
    else
    {
      // Moves down within one array, or between distinct arrays, go front to back. When moving
      // down, each destination index is below its source, so no element is overwritten before it
      // has been read.
      for (nIndex=(int)1; nIndex <= nCount; nIndex++)
      {
        outArray.SetStringAtIndex(inNames.StringAtIndex(nIndex+inOffset),(int)nIndex+outOffset);
      }//end for

    }//endif

}//end MoveStrArray;

 /********************************************************************************/
/*                               MoveLongIntArray                                */
/*  This routine will move longs from anywhere to anywhere (even the same array).
//  When moving up within the same array it works backwards.
 */
/********************************************************************************/
  public static void MoveLongIntArray(TLongIntArray inArray,int inOffset,int outOffset,int nCount,TLongIntArray outArray)
  {
    int nIndex;

    // Same overlap rule as MoveStrArray, applied to long-integer arrays with 1-based indices.
    if ((inArray == outArray) && (outOffset > inOffset))
    {
      {
        for (nIndex=nCount; nIndex >= 1; nIndex--)
        {
          outArray.SetLongIntAtIndex(inArray.LongIntAtIndex(nIndex+inOffset), nIndex+outOffset);
        }//end for
      }
    }
    else
    {
      for (nIndex=1; nIndex <= nCount; nIndex++)
      {
        outArray.SetLongIntAtIndex(inArray.LongIntAtIndex(nIndex+inOffset),nIndex+outOffset);
      }//end for

    }//endif

}//end MoveLongIntArray;

 /********************************************************************************/
/*                               MoveCharArray                                   */
/*  Copies nCount characters (zero-based indices) from inArray to outArray.
    When moving up within the same array it works backwards.
 */
/********************************************************************************/
  public static void MoveCharArray(TCharArray inArray,int inStartIndex,int outStartIndex,int nCount,TCharArray outArray)
  {
    int nIndex;

    // Same overlap rule, but indices here are 0-based: elements
    // inStartIndex..inStartIndex+nCount-1 move to outStartIndex onward.
    if ((inArray == outArray) && (outStartIndex > inStartIndex))
    {
      for (nIndex=(nCount-1); nIndex >= 0; nIndex--)
      {
        outArray.SetCharAtIndex(inArray.CharAtIndex(nIndex+inStartIndex), (int)(nIndex+outStartIndex));
      }//end for
    }
    else
    {
      for (nIndex=0; nIndex <= (nCount-1); nIndex++)
      {
        outArray.SetCharAtIndex(inArray.CharAtIndex(nIndex+inStartIndex), (int)(nIndex+outStartIndex));
      }//end for
    }//endif

}//end MoveCharArray;

/********************************************************************************/
/*                                  DoDisposeObject                                */
/*  Frees the object and sets the reference to nil.
 */
/********************************************************************************/
  public static<T> void DoDisposeObject(@ValueTypeParameter VarParameter<T> anObject)
  {
    // A null reference is left alone, so a second call after the first has cleared the variable
    // does nothing. A non-null value must be a TObject, because Free is called on the cast result.
    // Afterwards the caller's reference is set to null, so it cannot be freed again through this
    // variable.
    if ( (T)anObject.Value != null )
    {
      TObject obj;

      obj = !(((T)anObject.Value) instanceof TObject) ? null : (TObject)((T)anObject.Value);
      obj.Free();
      anObject.Value = null;
    }//endif

}//end DoDisposeObject;



//**************************String conversion routines******************************

/********************************************************************************/
/*                           InsertUStringIntoStr255                             */
/********************************************************************************/
  public static byte[] InsertUStringIntoStr255(String inval) throws UnsupportedEncodingException {
    byte[] Result;

    byte[] retval;

    // A null input is treated as an empty string. The result is produced by UStrToStrXX with a
    // limit of 255.
    retval = zenroVio.__Global.UStrToStrXX(RemObjects.Elements.System.__Global.op_Equality(inval, (String)null) ? "" : inval, 255);
    Result = retval;

return Result;
}//end InsertUStringIntoStr255;

/********************************************************************************/
/*                              RetrieveUStringFromStr255                       */
/********************************************************************************/
  public static String RetrieveUStringFromStr255(byte[] inVal)  throws UnsupportedEncodingException {
    String Result;

    String retval;

    // Converts a 255-limited byte string back to a String through StrXXTypeToUStr, the reverse
    // direction of InsertUStringIntoStr255.
    retval = zenroVio.__Global.StrXXTypeToUStr(inVal, 255);
    Result = retval;

return Result;
}//end RetrieveUStringFromStr255;

/********************************************************************************/
/*                             ShowStopAlert                                    */
/********************************************************************************/
public static void ShowStopAlert(short errTypeID, short errNum, String sInsert)
  {
    // Alert type 0 is used for the stop alerts and 2 for the caution and warning alerts below.
    // Every one of these wrappers funnels into ShowOKAlert or ShowOKAlertU with an empty second
    // insert.
    ShowOKAlert((short)0, (short)errTypeID, (short)errNum, (short)0, sInsert, "");

}//end ShowStopAlert;

/********************************************************************************/
/*                            ShowStopAlertExpl                                 */
/********************************************************************************/
  public static void ShowStopAlertExpl(short errTypeID,short errNum,short explanationNum,String sInsert)
  {
    // Adds an explanation string number to the stop alert; ShowStopAlert passes 0 in that
    // position.
    ShowOKAlert((short)0, (short)errTypeID, (short)errNum, (short)explanationNum, sInsert, "");

}//end ShowStopAlertExpl;

  /********************************************************************************/
/*                           ShowStopAlertExplU                                 */
/********************************************************************************/
  public static void ShowStopAlertExplU(short errTypeID,short errNum,short explanationNum,String sInsert)
  {
    // Same as ShowStopAlertExpl, but routed through ShowOKAlertU and therefore
    // OTShowStandardUAlert.
    ShowOKAlertU((short)0, (short)errTypeID, (short)errNum, (short)explanationNum, sInsert, "");

}//end ShowStopAlertExplU;

/********************************************************************************/
/*                             ShowCautionAlert                                 */
/********************************************************************************/
  public static void ShowCautionAlert(short errTypeID,short errNum,String sInsert)
  {
    // Caution alerts use alert type 2 with no explanation string.
    ShowOKAlert((short)2, (short)errTypeID, (short)errNum, (short)0, sInsert, "");

}//end ShowCautionAlert;


/********************************************************************************/
/*                           ShowCautionAlertExpl                               */
/********************************************************************************/
  public static void ShowCautionAlertExpl(short errTypeID,short errNum,short explanationNum,String sInsert)
  {
    // Caution alert with an explanation number, otherwise identical to ShowCautionAlert.
    ShowOKAlert((short)2, (short)errTypeID, (short)errNum, (short)explanationNum, sInsert, "");

}//end ShowCautionAlertExpl;

/********************************************************************************/
/*                             ShowWarningAlert                                 */
/********************************************************************************/
  public static void ShowWarningAlert(short errNum)
  {
    // Uses the fixed error type 145 with alert type 2. Only the message number varies, and no
    // insert text is passed.
    ShowOKAlert((short)2, (short)145, (short)errNum, (short)0, "", "");

}//end ShowWarningAlert;

/********************************************************************************/
/*                             ShowOKAlert                                      */
/********************************************************************************/
  public static void ShowOKAlert(short inAlertType,short errTypeID,short errNum,short explanationNum,String sInsert1,String sInsert2)
  {
    // Both locals are 0. Together with the constant 1, they fill the three argument positions
    // between the explanation number and the insert strings.
    short zero, nil;

    zero = 0;
    nil = 0;

    lanroRo.__Global.OTShowStandardAlert(inAlertType, (short)errTypeID, (short)errNum, (short)explanationNum, (short)1, zero, nil, sInsert1, sInsert2, null);

}//end ShowOKAlert;

/********************************************************************************/
/*                              ShowOKAlertU                                         */
/********************************************************************************/
  public static void ShowOKAlertU(short inAlertType,short errTypeID,short errNum,short explanationNum,String sInsert1,String sInsert2)
  {
    short zero, nil;

    zero = 0;
    nil = 0;

    // Same argument layout as ShowOKAlert, passed to the U variant of the standard alert.
    lanroRo.__Global.OTShowStandardUAlert(inAlertType, (short)errTypeID, (short)errNum, (short)explanationNum, (short)1, zero, nil, sInsert1, sInsert2, null);

}//end ShowOKAlertU;

/********************************************************************************/
/*                                     ShowSystemErr                            */
/********************************************************************************/
  public static void ShowSystemErr(short errNum)
  {
    // The cursor is reset before the stop alert appears. The error number selects a message within
    // error type 7008.
    lanroRo.__Global.OTInitCursor();
    ShowStopAlert((short)7008, (short)errNum,  "");   // customizedSystemErr

}//end ShowSystemErr;

/********************************************************************************/
/*                             ShowAppleEventError                              */
/********************************************************************************/
  public static void ShowAppleEventError(short errNum)
  {
    String sNum = null;

    VarParameter<String> strParam = new VarParameter<String>(sNum);
    // The numeric error code becomes the insert text of message 24 in error type 7008.
    lanroRo.__Global.OTNumToString(errNum, strParam);
    sNum = strParam.Value;
    ShowStopAlert((short)7008, (short)24, sNum);   // use standard AppleEventErr

}//end ShowAppleEventError;

/********************************************************************************/
/*                                  StripOpBrackets                             */
          //*  This will strip out the first and last characters if they happen to be
          //*  '<>' or '[]' as well as any surrounding blanks on the left and right
/********************************************************************************/
  public static void StripOpBrackets(VarParameter<String> theOp)
  {
      byte c;
      VarParameter<String> strParam;

    // Leading and trailing brackets are checked independently, so '<abc]' loses both and '[abc'
    // loses only the first. A bracket is only removed when it is literally the first or last
    // character, since blanks are stripped afterwards: ' <abc>' keeps its '<' and loses its '>'.
    if ( RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(theOp.Value, 1)),'<' ) || RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(theOp.Value, 1)),'[' ) )
    {
      strParam = new VarParameter<String>(theOp.Value);
      zenroVio.__Global.DELETE(strParam, 1, 1);    // Delete the first character
      theOp.Value = strParam.Value;
    }//endif

      // The last character is read as a byte masked to 0..255 before it is compared with '>' and
      // ']'.
      c = (byte)(lanroRo.__Global.StrCharByte(theOp.Value, theOp.Value.length()) & 0XFF);
      if ( (c == '>') || (c == ']') )
      {
        strParam = new VarParameter<String>(theOp.Value);
        zenroVio.__Global.DELETE(strParam, theOp.Value.length(), 1);    // Delete the last character
        theOp.Value = strParam.Value;
      }//endif

      // Blank stripping runs last, on the already trimmed text.
      caltaNex.__Global.StripBlanks( theOp);

}//end StripOpBrackets;

/********************************************************************************/
/*                                     FindHolmstedtOpNum                       */
/********************************************************************************/
  static void FindHolmstedtOpNum(String theOp,@ValueTypeParameter VarParameter<Short> opNum,@ValueTypeParameter VarParameter<Boolean> found)
  {
    // Two lookup stages against string list 5507. First, items 1 and 2 are prefixes: if theOp is
    // longer than a prefix and starts with it, the text after it is read as a number and reduced
    // by 4000 (item 1) or 5000 (item 2). A one-character prefix followed by '4012' would give 12.
    // Otherwise items 3 to 15 are compared as names. found is both input and output: a true value
    // on entry skips every test, so callers pass false.
    short sLength;
    boolean isClause;
    int nLong;
    short iIndex;
    String sTest;
    short theType;
    short thePos;
    VarParameter<String> opParam;
    VarParameter<Integer> numParam;

    nLong = 0;
    sLength = (short)(theOp.length() );

    opNum.Value = (short)0;
    for (iIndex=1; iIndex <= 2; iIndex++)
    {
      if ( !found.Value )
      {
        sTest = lanroRo.__Global.GetResourceString((short)5507, (short)iIndex);
        if ( sLength > sTest.length() )
        {
          // The length test guarantees at least one character after the prefix, so a bare prefix
          // never matches.
          found.Value = lanroRo.__Global.EqualStrings(sTest, zenroVio.__Global.COPY(theOp, 1, sTest.length()));
          if ( found.Value )
          {
              isClause = iIndex < 2;

              opParam = new VarParameter<String>(theOp);
              zenroVio.__Global.DELETE(opParam, 1, sTest.length());
              theOp = opParam.Value;
              numParam = new VarParameter<Integer>(Integer.valueOf(nLong));
              lanroRo.__Global.OTStringToNum(theOp, numParam);
              nLong = numParam.Value;
              opNum.Value = (short)nLong;

              if ( isClause )
              {
                      opNum.Value = (short)(opNum.Value - 4000);
              }
              else
              {
                opNum.Value = (short)(opNum.Value - 5000);
              }//endif
          }//endif
        }//endif
      }//endif
    }//end for

    if ( !found.Value )
    {
      // theType encodes the form: 0 with no hyphen, 1 when a hyphenated name ends in 'S', and 2
      // for any other hyphenated name. It is subtracted from the base number below.
      theType = 0;    // assume full form
      thePos = (short)(zenroVio.__Global.POS('-',theOp) );
      if ( thePos > 0 )
      {
        if ( lanroRo.__Global.EqualStrings(Character.toString(theOp.charAt(theOp.length()-1)),"S") )
        {
          theType = 1;
        } else {
          theType = 2;
        }//endif
        theOp = zenroVio.__Global.COPY(theOp, 1, thePos-1);    // drop the hyphen and what follows
      }//endif

      for (iIndex=3; iIndex <= 15; iIndex++)
      {
        if ( !found.Value )
        {
          sTest = lanroRo.__Global.GetResourceString((short)5507, (short)iIndex);
          // Each entry's first sLength characters are compared with theOp, where sLength is the
          // length of theOp as it was passed in.
          found.Value = lanroRo.__Global.EqualStrings(theOp, zenroVio.__Global.COPY(sTest, 1, sLength) );
          if ( found.Value )
          {
            // Entries map to steps of ten: item 3 gives -5030, item 4 gives -5040, and so on up to
            // item 15 at -5150. Item 5 with theType 1 gives -5050 - 1 = -5051.
            opNum.Value = (short)(-5030-((iIndex-3)*10));
            opNum.Value = (short)(opNum.Value - theType);

          }//endif
        }//endif
      }//end for

    }//endif

}//end;      // FindHolmstedtOpNum

/********************************************************************************/
/*                                     FindWHSOpNum                             */
/********************************************************************************/
  static void FindWHSOpNum(String theOp,@ValueTypeParameter VarParameter<Short> opNum,@ValueTypeParameter VarParameter<Boolean> found)
  {
    // Prefix match against items 1 to 21 of list 5512: theOp matches when it equals an entry's
    // first sLength characters, so an abbreviation selects the first entry that begins with it. As
    // in FindHolmstedtOpNum, found must be false on entry for the search to run at all.
    short sLength;
    short iIndex;

    sLength = (short)(theOp.length() );

    opNum.Value = (short)0;

    for (iIndex=1; iIndex <= 21; iIndex++)
    {
      if ( !found.Value )
      {
        found.Value = lanroRo.__Global.EqualStrings(theOp, zenroVio.__Global.COPY(lanroRo.__Global.GetResourceString((short)5512, (short)iIndex), 1, sLength) );
        if ( found.Value )
        {
          opNum.Value = (short)(-100-iIndex);  // numbers go from -101 to -121
        }//endif
      }//endif
    }//endfor

}//end;      // FindWHSOpNum

/********************************************************************************/
/*                                      FindOpNum                               */
//*  This routine will find a 'named' operator in the number arrays
//*  and return the negative number from the constant or a constant value
//*  from the Holmstedt array; 0 if not found
/********************************************************************************/
  public static void FindOpNum(String theOp,@ValueTypeParameter VarParameter<Short> opNum,short syntaxType)
  {
    // Dispatches on syntaxType. 0 searches the list-5507 names, 1 searches the list-5512 names,
    // and any other value walks gOpNames entries 1 to 22 and returns the matching index. An empty
    // theOp skips all searching, and any miss leaves opNum at 0, so 0 always means not found.
    short sLength;
    boolean found;
    String myPartial;
    VarParameter<Short> opParam;
    VarParameter<Boolean> foundParam;

    found = false;

    if ( theOp.length() > 0 )
    {
      switch (syntaxType)
      {
       case 0:

        opParam = new VarParameter<Short>(Short.valueOf(opNum.Value));
        foundParam = new VarParameter<Boolean>(Boolean.valueOf(found));
        FindHolmstedtOpNum(theOp, opParam, foundParam);
        opNum.Value = opParam.Value;
        found = foundParam.Value;
        break;

       case 1:

        opParam = new VarParameter<Short>(Short.valueOf(opNum.Value));
        foundParam = new VarParameter<Boolean>(Boolean.valueOf(found));
        FindWHSOpNum(theOp, opParam, foundParam);
        opNum.Value = opParam.Value;
        found = foundParam.Value;
        break;

       default:

        sLength = (short)(theOp.length() );

        opNum.Value = (short)0;
        // Because of the pre-increment, the first index tried is 1 and the last is 22. The loop
        // exits on a match with opNum at that index, so a match on entry 5 returns 5.
        while (!((opNum.Value >= 22) || found)) {
          opNum.Value = (short)(opNum.Value + 1);
          // Prefix comparison: theOp matches an entry when it equals the entry's first sLength
          // characters, so the earliest entry that begins with theOp wins.
          myPartial = zenroVio.__Global.COPY(p001Global.__Global.gOpNames[opNum.Value], 1, sLength );
          found = lanroRo.__Global.EqualStrings(theOp, myPartial);
        }//endwhile

        break;
      }//endcase
    }//endif

    if ( !found )
    {
      opNum.Value = (short)0;
    }//endif

}//end FindOpNum;

 /********************************************************************************/
/*                                 GetANYTagLabel                                */
// This will retrieve just the 'ANY' label from the corresponding opNames
// member, which will read < ANY >
/********************************************************************************/
  public static String GetANYTagLabel()
  {
    String Result;

    String sANY;

    // Drops the first and last characters of entry 21 of gOpNames by copying length-2 characters
    // from position 2, so '<X>' becomes 'X'.
    sANY = p001Global.__Global.gOpNames[21];
    Result = zenroVio.__Global.COPY(sANY, 2, sANY.length()-2);

return Result;
}//end GetANYTagLabel;

/********************************************************************************/
/*                           UpdateStyleItem                                    */
//*  Call this routine with the item of choice and it will toggle that parameter
//*  in the Interface Style;
/********************************************************************************/
  public static void UpdateStyleItem(byte aStyleItem,@ValueTypeParameter VarParameter<Byte> theStyle)
  {
    byte newStyleItem;

    // Toggles one style flag by arithmetic: the flag's value is subtracted when StyleItemInStyle
    // reports it present and added otherwise. This equals a bit toggle only when GetStyleParameter
    // returns a single flag matching that test. For example, flag 2 on style 3 gives 1, and on
    // style 1 gives 3.
    newStyleItem = (byte)(lanroRo.__Global.GetStyleParameter(aStyleItem));
    if ( lanroRo.__Global.StyleItemInStyle((byte) aStyleItem, (byte)theStyle.Value ) )
    {
      theStyle.Value = (byte)(theStyle.Value - newStyleItem);
    }
    else
    {
      theStyle.Value = (byte)(theStyle.Value + newStyleItem);
    }//endif

}//end UpdateStyleItem;

/********************************************************************************/
/*                             GetStringArray                                   */
/********************************************************************************/
  public static void GetStringArray(short resID,VarParameter<TStrArray> sArray)
  {
    // Reads the item count of resource resID, creates a TStrArray with that count as its
    // constructor argument, and appends items 1..nItems in order. Any previous array in sArray is
    // replaced rather than filled.
    short iItem;
    short nItems;
    String sString;

    nItems = 0;

    {
      VarParameter<Short> _tempParam = new VarParameter<Short>(Short.valueOf(nItems));
      lanroRo.__Global.GetNumStringItems(resID, _tempParam);
      nItems = _tempParam.Value;
    }
    sArray.Value = new TStrArray( (int)(nItems) );

    for (iItem=1; iItem <= nItems; iItem++)
    {
      sString = lanroRo.__Global.GetResourceString((short)resID, iItem);
      sArray.Value.AddString(sString);
    }//end for

}//end GetStringArray;

/********************************************************************************/
/*                                     FileNameFound                            */
/********************************************************************************/
  public static boolean FileNameFound(String fileName,short numNames,TStrArray theNames)
  {
    // Compares fileName with the first numNames entries, which TStrArray indexes from 1. Once a
    // match is found, the remaining iterations skip the comparison. numNames of 0 or less returns
    // false.
    boolean Result;

    boolean found;
    short iName;
    String theName;

    found = false;

    for (iName=0; iName <= (short)( numNames - 1); iName++)
    {
      if ( !(found) )
      {
        theName = theNames.StringAtIndex((int)(iName+1));
        found = lanroRo.__Global.EqualStrings(fileName, theName);
      }//endif
    }//end for

    Result = found;

return Result;
}//end FileNameFound;

/********************************************************************************/
/*                               FileNameFound                                  */
/********************************************************************************/
  public static boolean FileNameFound(String fileName,short numNames,AcArrayList<byte[]> theNames)
  {
    // Same search over a list of byte strings indexed from 0. Each entry is converted from a
    // 31-limited string before the EqualStrings comparison.
    boolean Result;

    boolean found;
    short iName;
    String theName;

    found = false;

    for (iName=0; iName <= (short)(numNames - 1); iName++ )
    {
      if ( !(found) )
      {
        theName = zenroVio.__Global.StrXXTypeToString( (byte[])(theNames.get(iName)), 31 );
        found = lanroRo.__Global.EqualStrings( fileName, theName);
      }//endif
    }//end for

    Result = found;

return Result;
}//end FileNameFound;


/********************************************************************************/
/*                           ClearGroupAndFreeObjects                           */
/********************************************************************************/
  public static void ClearGroupAndFreeObjects(TObjectArray theGroup)
  {
    // A null group is ignored. Otherwise the group is cleared, and the caller's reference is left
    // pointing at it.
    if ( theGroup != null )
    {
      theGroup.Clear();
    }//endif

}//end ClearGroupAndFreeObjects;

/********************************************************************************/
/*                              FreeGroupAndObjects                             */
/********************************************************************************/
  public static<T> void FreeGroupAndObjects(@ValueTypeParameter VarParameter<T> theGroup)
  {
    // Clears the group and then sets the caller's reference to null. A non-null value must be a
    // TObjectArray, since Clear is called on the cast result.
    if ( (T)theGroup.Value != null )
    {
      (!(((T)theGroup.Value) instanceof TObjectArray) ? null : (TObjectArray)((T)theGroup.Value)).Clear();
      theGroup.Value = null;
    }//endif

}//end FreeGroupAndObjects;

 //*************************Control Info Rec Constructors************************************
/********************************************************************************/
/*                            InitButtonControlInfo                             */
/********************************************************************************/
  public static void InitButtonControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Replaces any previous record with a new ControlItemInfoRec, sets item type 4 and resets
    // every button field: an empty 255-limited title, anchor type 0, zero sizes and all flags off.
    // InitLocalizedButtonControlInfo calls this first and then overrides.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 4;
    theControlItemInfo.Value.ButtonInfo.sTitle = zenroVio.__Global.StrToByteArray("", 255);
    theControlItemInfo.Value.ButtonInfo.anchorType = 0;
    theControlItemInfo.Value.ButtonInfo.titleItem = 0;
    theControlItemInfo.Value.ButtonInfo.minWidth = 0;
    theControlItemInfo.Value.ButtonInfo.minHeight = 0;
    theControlItemInfo.Value.ButtonInfo.gender = 0;
    theControlItemInfo.Value.ButtonInfo.isBoldDefault = false;
    theControlItemInfo.Value.ButtonInfo.isDlgBevelButton = false;
    theControlItemInfo.Value.ButtonInfo.useSmallFont = false;
    theControlItemInfo.Value.ButtonInfo.useTransparentBackground = false;

}//end InitButtonControlInfo;

/********************************************************************************/
/*                          InitLocalizedButtonControlInfo                            */
/********************************************************************************/
  public static void InitLocalizedButtonControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    InitButtonControlInfo((VarParameter<ControlItemInfoRec>)theControlItemInfo);
    // Only the anchor type differs from a plain button, and it must be set after the base call,
    // which recreates the record.
    theControlItemInfo.Value.ButtonInfo.anchorType = 2;

}//end InitLocalizedButtonControlInfo;

/********************************************************************************/
/*                              InitCheckBoxControlInfo                         */
/********************************************************************************/
  public static void InitCheckBoxControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 5. The title is an empty 255-limited byte string, and the width and all flags
    // start at zero or false.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 5;
    theControlItemInfo.Value.CheckBoxInfo.sTitle = zenroVio.__Global.StrToByteArray("", 255);
    theControlItemInfo.Value.CheckBoxInfo.titleItem = 0;
    theControlItemInfo.Value.CheckBoxInfo.useSmallFont = false;
    theControlItemInfo.Value.CheckBoxInfo.useTransparentBackground = false;
    theControlItemInfo.Value.CheckBoxInfo.initWidth = 0;

}//end InitCheckBoxControlInfo;

/********************************************************************************/
/*                              InitRadioButtonControlInfo                             */
/********************************************************************************/
  public static void InitRadioButtonControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 6 with an empty title, no radio group number and the regular font.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 6;
    theControlItemInfo.Value.RadioButtonInfo.sTitle = zenroVio.__Global.StrToByteArray("", 255);
    theControlItemInfo.Value.RadioButtonInfo.radioGroupItemNum = 0;
    theControlItemInfo.Value.RadioButtonInfo.useSmallFont = false;

}//end InitRadioButtonControlInfo;

/********************************************************************************/
/*                               InitResourceControlInfo                        */
/********************************************************************************/
  public static void InitResourceControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 7 with resource ID 0, so the caller must set the real ID before use.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 7;
    theControlItemInfo.Value.ResIDItemInfo.resID = 0;

}//end InitResourceControlInfo;

/********************************************************************************/
/*                              InitBevelButtonControlInfo                      */
/********************************************************************************/
  public static void InitBevelButtonControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 10007 with control ID, size and icon ID all zero.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10007;
    theControlItemInfo.Value.BevelButtonInfo.controlID = 0;
    theControlItemInfo.Value.BevelButtonInfo.initWidth = 0;
    theControlItemInfo.Value.BevelButtonInfo.initHeight = 0;
    theControlItemInfo.Value.BevelButtonInfo.iconID = 0;
}//end InitBevelButtonControlInfo;

/********************************************************************************/
/*                         InitGridControlInfo                                  */
/********************************************************************************/
  public static void InitGridControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 10027 with zero size and no title item.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10027;
    theControlItemInfo.Value.GridButtonInfo.initWidth = 0;
    theControlItemInfo.Value.GridButtonInfo.initHeight = 0;
    theControlItemInfo.Value.GridButtonInfo.titleItem = 0;

    // Sets the four lowest bits of corners, the only non-zero default of this record.
    theControlItemInfo.Value.GridButtonInfo.corners = 0x000F;

}//end InitGridControlInfo;

/********************************************************************************/
/*                          InitHelpButtonControlInfo                           */
/********************************************************************************/
  public static void InitHelpButtonControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Builds on the icon defaults, then sets a fixed icon resource, a 24 by 24 size and a
    // transparent background. The help tag comes from string list 8300 with minimum index 12 and
    // maximum 0. These settings must follow the icon call, because that call replaces the whole
    // record.
    InitIconControlInfo((VarParameter<ControlItemInfoRec>)theControlItemInfo);
    theControlItemInfo.Value.IconInfo.iconResID = 0x4F6;
    theControlItemInfo.Value.IconInfo.initWidth = 24;
    theControlItemInfo.Value.IconInfo.initHeight = 24;
    theControlItemInfo.Value.IconInfo.useTransparentBackground = true;
    SetHelpTag((short)8300, (short)12, (short)0, (VarParameter<ControlItemInfoRec>)theControlItemInfo);

}//end InitHelpButtonControlInfo;

/********************************************************************************/
/*                           InitStaticTextControlInfo                          */
/********************************************************************************/
  public static void InitStaticTextControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 8 with an empty clip rectangle, an empty title, style parameter 0, a black custom
    // colour (0,0,0), no style pointer and all layout flags off.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 8;
    theControlItemInfo.Value.StaticTextInfo.strListID = 0;
    theControlItemInfo.Value.StaticTextInfo.iIndex = 0;
    // OTSetRect works on a VarParameter, so the rectangle is copied out, set to zeros and stored
    // back in the record; the same pattern is used for the colour below.
    VarParameter<Rect> rectParam = new VarParameter<Rect>(theControlItemInfo.Value.StaticTextInfo.clipRect);
    lanroRo.__Global.OTSetRect(rectParam, (short)0, (short)0, (short)0, (short)0);
    theControlItemInfo.Value.StaticTextInfo.clipRect = rectParam.Value;
    theControlItemInfo.Value.StaticTextInfo.sTitle = zenroVio.__Global.StrToByteArray("", 255);
    theControlItemInfo.Value.StaticTextInfo.useStyle = (byte)(lanroRo.__Global.GetStyleParameter(0));
    theControlItemInfo.Value.StaticTextInfo.stylePtr = null;
    theControlItemInfo.Value.StaticTextInfo.minWidth = 0;
    theControlItemInfo.Value.StaticTextInfo.customHeight = 0;

    VarParameter<OTColor> colorParam = new VarParameter<OTColor>(theControlItemInfo.Value.StaticTextInfo.customColor);
    lanroRo.__Global.SetOTColorRGB(colorParam, (int)0, (int)0, (int)0);
    theControlItemInfo.Value.StaticTextInfo.customColor = colorParam.Value;
    theControlItemInfo.Value.StaticTextInfo.isMultiLine = false;
    theControlItemInfo.Value.StaticTextInfo.useRightJust = false;
    theControlItemInfo.Value.StaticTextInfo.useSmallFont = false;
    theControlItemInfo.Value.StaticTextInfo.forceResize = false;
    theControlItemInfo.Value.StaticTextInfo.isEmbossed = false;

}//end InitStaticTextControlInfo;

/********************************************************************************/
/*                             InitEditTextItemInfoRec                          */
//*  This routine is called by InitEditTextControlInfo and also by the routine
//*  InitSearchFieldControlInfo, which uses it for its searchTextInfo
/********************************************************************************/
  static void InitEditTextItemInfoRec(VarParameter<EditTextItemInfoRec> editTextInfo)
  {
    // Fills the record already held by editTextInfo rather than creating one, so callers pass a
    // sub-record of a record they have just created. Defaults: the default font at size 12, style
    // parameter 0, focus ring width 3, no user text, an empty descriptive text, and every option
    // flag off, including Unicode input.
    editTextInfo.Value.editFontName = zenroVio.__Global.StrToByteArray(lanroRo.__Global.GetDefaultFont(), 255);
    editTextInfo.Value.editFontSize = 12;
    editTextInfo.Value.useStyle = (byte)(lanroRo.__Global.GetStyleParameter(0));

    editTextInfo.Value.width = 0;
    editTextInfo.Value.height = 0;
    editTextInfo.Value.focusRingLineWidth = 3;
    editTextInfo.Value.userTextRightMargin = 0;
    editTextInfo.Value.theUserText = null;
    editTextInfo.Value.isUserTextControl = false;
    editTextInfo.Value.userTextDescriptiveText = zenroVio.__Global.StrToByteArray("", 255);
    editTextInfo.Value.useRightJust = false;
    editTextInfo.Value.isRTL = false;
    editTextInfo.Value.useSmallFont = false;
    editTextInfo.Value.isSecurity = false;
    editTextInfo.Value.allowUnicodeText = false;   // don't allow unicode

}//end InitEditTextItemInfoRec;

/********************************************************************************/
/*                              InitEditTextControlInfo                         */
/********************************************************************************/
  public static void InitEditTextControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 16. The edit-text sub-record is passed through a VarParameter to
    // InitEditTextItemInfoRec and stored back afterwards.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 16;
    VarParameter<EditTextItemInfoRec> editParam = new VarParameter<EditTextItemInfoRec>(theControlItemInfo.Value.EditTextInfo);
    InitEditTextItemInfoRec( editParam );
    theControlItemInfo.Value.EditTextInfo = editParam.Value;

}//end InitEditTextControlInfo;

/********************************************************************************/
/*                                  InitUserTextControlInfo                     */
/********************************************************************************/
  public static void InitUserTextControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Edit-text defaults with the user-text flag turned on; the focus ring width is overridden
    // after the base call.
    InitEditTextControlInfo((VarParameter<ControlItemInfoRec>)theControlItemInfo);
    theControlItemInfo.Value.EditTextInfo.isUserTextControl = true;
    theControlItemInfo.Value.EditTextInfo.focusRingLineWidth = 2;     // 2 in this instance!
}//end InitUserTextControlInfo;

/********************************************************************************/
/*                        InitStaticUserTextControlInfo                         */
/********************************************************************************/
  public static void InitStaticUserTextControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 10045 with the default font at size 12, a black initial colour, no user text,
    // left-to-right layout, and control actions allowed.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10045;
    theControlItemInfo.Value.UserTextInfo.defaultFontName = zenroVio.__Global.StrToByteArray(lanroRo.__Global.GetDefaultFont(), 255);
    theControlItemInfo.Value.UserTextInfo.defaultFontSize = 12;

    VarParameter<OTColor> colorParam = new VarParameter<OTColor>(theControlItemInfo.Value.UserTextInfo.initColor);
    lanroRo.__Global.SetOTColorRGB(colorParam, (int)0, (int)0, (int)0);
    theControlItemInfo.Value.UserTextInfo.initColor = colorParam.Value;
    theControlItemInfo.Value.UserTextInfo.theUserText = null;
    theControlItemInfo.Value.UserTextInfo.isRTL = false;
    theControlItemInfo.Value.UserTextInfo.canDoControlAction = true;

}//end InitStaticUserTextControlInfo;

/********************************************************************************/
/*                              InitPictureControlInfo                          */
/********************************************************************************/
  public static void InitPictureControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 64 with resource 0, zero size, no picture object and no shadow.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 64;
    theControlItemInfo.Value.PictureInfo.resID = 0;
    theControlItemInfo.Value.PictureInfo.width = 0;
    theControlItemInfo.Value.PictureInfo.height = 0;
    theControlItemInfo.Value.PictureInfo.thePicture = null;
    theControlItemInfo.Value.PictureInfo.drawWithShadow = false;

}//end InitPictureControlInfo;

/********************************************************************************/
/*                               InitPopupControlInfo                           */
/********************************************************************************/
  public static void InitPopupControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 256. The small font is on by default, all other flags are off, the menu ID, value
    // and width are 0, and the custom title is empty.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 256;
    theControlItemInfo.Value.PopupMenuInfo.popupMenuID = 0;
    theControlItemInfo.Value.PopupMenuInfo.initValue = 0;
    theControlItemInfo.Value.PopupMenuInfo.width = 0;
    theControlItemInfo.Value.PopupMenuInfo.customTitle = zenroVio.__Global.StrToByteArray("", 255);
    theControlItemInfo.Value.PopupMenuInfo.needDrawingUpdate = false;
    theControlItemInfo.Value.PopupMenuInfo.useSmallFont = true;
    theControlItemInfo.Value.PopupMenuInfo.isGramPopup = false;

  theControlItemInfo.Value.PopupMenuInfo.hasTransparentBackground = false;

}//end InitPopupControlInfo;

/********************************************************************************/
/*                              InitScopePopupControlInfo                       */
/********************************************************************************/
  public static void InitScopePopupControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Plain popup defaults with the item type changed to 10040 after the base call.
    InitPopupControlInfo((VarParameter<ControlItemInfoRec>)theControlItemInfo);
    theControlItemInfo.Value.itemType = 10040;

}//end InitScopePopupControlInfo;

/********************************************************************************/
/*                              InitTokenPopupControlInfo                       */
/********************************************************************************/
  public static void InitTokenPopupControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Plain popup defaults with item type 10043; the transparent-background flag is the only other
    // difference.
    InitPopupControlInfo((VarParameter<ControlItemInfoRec>)theControlItemInfo);
    theControlItemInfo.Value.itemType = 10043;

    // the token pane's popups have a transparent background
    theControlItemInfo.Value.PopupMenuInfo.hasTransparentBackground = true;
}//end InitTokenPopupControlInfo;

/***********************************************************************************************/
/*                             InitScrollInfo                                                  */
/*  This routine will initialize a scrolling control.
 */
/***********************************************************************************************/
  static void InitScrollInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Shared base for sliders and scroll bars. It creates the record and zeroes the scroll fields
    // and gradient rectangle, but sets no item type, so every caller must set itemType and
    // optionFlags after it.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.ScrollInfo.initWidth = 0;
    theControlItemInfo.Value.ScrollInfo.initHeight = 0;
    theControlItemInfo.Value.ScrollInfo.initValue = 0;
    theControlItemInfo.Value.ScrollInfo.maxValue = 0;
    theControlItemInfo.Value.ScrollInfo.optionFlags = 0x0000;
    theControlItemInfo.Value.ScrollInfo.totalPixels = 0;
  VarParameter<Rect> rectParam = new VarParameter<Rect>(theControlItemInfo.Value.ScrollInfo.gradientSuperRect);
  lanroRo.__Global.OTSetRect(rectParam, (short)0, (short)0, (short)0, (short)0);
  theControlItemInfo.Value.ScrollInfo.gradientSuperRect = rectParam.Value;

}//end InitScrollInfo;

/***********************************************************************************************/
/*                              InitSliderControlInfo                                          */
/***********************************************************************************************/
  public static void InitSliderControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    InitScrollInfo((VarParameter<ControlItemInfoRec>)theControlItemInfo);
    // Item type 512. The option flags set both low bits, whereas the horizontal bar sets only the
    // lowest bit and the vertical bar sets none.
    theControlItemInfo.Value.itemType = 512;
    theControlItemInfo.Value.ScrollInfo.optionFlags = 0x0003;
}//end InitSliderControlInfo;

/***********************************************************************************************/
/*                              InitProgressBarControlInfo                                          */
/*  This routine will create a progress bar control info.
 */
/***********************************************************************************************/
  public static void InitProgressBarControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Only the item type is set; every other field keeps the value the ControlItemInfoRec
    // constructor gives it.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 1024;
}//end InitProgressBarControlInfo;

/**************************************************************************************************/
/*                            InitIndeterminateProgressBarControlInfo                             */
/*   This routine will create an indeterminate progress bar control info.
 */
/***************************************************************************************************/
  public static void InitIndeterminateProgressBarControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Only the item type (10026) is set on the fresh record.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10026;
}//end InitIndeterminateProgressBarControlInfo;


/***************************************************************************************************/
/*                             InitChasingArrowsControlInfo                                        */
/*  This routine will create a chasing arrows control info.
 */
/***************************************************************************************************/
  public static void InitChasingArrowsControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Only the item type (10044) is set on the fresh record.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10044;

}//end InitChasingArrowsControlInfo;

/***********************************************************************************************/
/*                              InitHorizontalScrollBarInfo                                    */
/***********************************************************************************************/
  public static void InitHorizontalScrollBarInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Scroll defaults with item type 2048 and the lowest option bit set.
    InitScrollInfo((VarParameter<ControlItemInfoRec>)theControlItemInfo);
    theControlItemInfo.Value.itemType = 2048;
    theControlItemInfo.Value.ScrollInfo.optionFlags = 0x0001;
}//end InitHorizontalScrollBarInfo;

/***********************************************************************************************/
/*                              InitVerticalScrollBarInfo                                      */
/***********************************************************************************************/
  public static void InitVerticalScrollBarInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Scroll defaults with item type 2049. The option flags are written as 0 again, the same value
    // InitScrollInfo already set.
    InitScrollInfo((VarParameter<ControlItemInfoRec>)theControlItemInfo);
    theControlItemInfo.Value.itemType = 2049;
    theControlItemInfo.Value.ScrollInfo.optionFlags = 0x0000;
}//end InitVerticalScrollBarInfo;

/***********************************************************************************************/
/*                              InitListControlInfo                                            */
//*  The ListControlInfo is used for a scrollable table
/***********************************************************************************************/
  public static void InitListControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    short iIndex;
    VarParameter<ColumnDefRec> columnParam;

    // Item type 10003 with property group type 2000, one column that is also the container column,
    // no rows, a 10 by 10 starting size, the small font, vertical scrolling, single selection and
    // focus allowed.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10003;

    theControlItemInfo.Value.ListControlInfo.propertyIDGroupType = 2000;
    theControlItemInfo.Value.ListControlInfo.numRows = 0;
    theControlItemInfo.Value.ListControlInfo.numColumns = 1;                 // default
    theControlItemInfo.Value.ListControlInfo.overrideCellHeight = 0;
    theControlItemInfo.Value.ListControlInfo.containerColumn = 1;            // Make the single column the container column
    theControlItemInfo.Value.ListControlInfo.iconAndTextColumn = 0;
    theControlItemInfo.Value.ListControlInfo.upperLeftH = 0;
    theControlItemInfo.Value.ListControlInfo.upperLeftV = 0;
    theControlItemInfo.Value.ListControlInfo.listWidth = 10;
    theControlItemInfo.Value.ListControlInfo.listHeight = 10;

    theControlItemInfo.Value.ListControlInfo.hasContainers = false;
    theControlItemInfo.Value.ListControlInfo.useSmallFont = true;
    theControlItemInfo.Value.ListControlInfo.hasVerticleScroll = true;
    theControlItemInfo.Value.ListControlInfo.onlySingleSelect = true;
    theControlItemInfo.Value.ListControlInfo.updateWhenNoItemsSelected = false;
    theControlItemInfo.Value.ListControlInfo.canHaveFocus = true;

    // All ten column slots are reset, not just the one in use, so unused columns never keep
    // earlier values. Each slot is replaced by a new ColumnDefRec and written back into the
    // 0-based array.
    for (iIndex=1; iIndex <= 10; iIndex++)
    {
      columnParam = new VarParameter<ColumnDefRec>(theControlItemInfo.Value.ListControlInfo.columnInfo_0Base[iIndex-1]);
      InitListControlInfo$InitColumnDefInfo(columnParam);   // initialize to zero
      theControlItemInfo.Value.ListControlInfo.columnInfo_0Base[iIndex-1] = columnParam.Value;
    }//end for

    // The help-tag display side is set on the record's shared help tag, not inside the list
    // sub-record.
    theControlItemInfo.Value.helpTag.tagDisplaySide = (short)23;
    theControlItemInfo.Value.ListControlInfo.fastListObject = null;

}//end InitListControlInfo;    // InitListControlInfo

/********************************************************************************/
/*                              InitColumnDefInfo                               */
//  Provides default values for a column definition record.
/********************************************************************************/
  static void InitListControlInfo$InitColumnDefInfo(VarParameter<ColumnDefRec> theColumnRec)
  {
    // Replaces the passed record with a new ColumnDefRec whose content type is 1 and whose other
    // fields are zero, so the value the caller passes in is never read.
    theColumnRec.Value = new ColumnDefRec();
    theColumnRec.Value.contentType = 1;
    theColumnRec.Value.initWidth = 0;
    theColumnRec.Value.minWidth = 0;
    theColumnRec.Value.maxWidth = 0;
    theColumnRec.Value.strListID = 0;
    theColumnRec.Value.iIndex = 0;
    theColumnRec.Value.titleOffset = 0;
    theColumnRec.Value.flags = 0x0000;

}//end InitColumnDefInfo;

/***********************************************************************************************/
/*                              InitThemeTextControlInfo                                       */
/***********************************************************************************************/
  public static void InitThemeTextControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 10000 with no string list, an empty text and font name, custom size 0, style
    // parameter 0, a black custom colour and all flags off.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10000;
    theControlItemInfo.Value.ThemeTextInfo.strListID = 0;
    theControlItemInfo.Value.ThemeTextInfo.iIndex = 0;
    theControlItemInfo.Value.ThemeTextInfo.customSize = 0;
    theControlItemInfo.Value.ThemeTextInfo.theThemeText = zenroVio.__Global.StrToByteArray("", 255);
    theControlItemInfo.Value.ThemeTextInfo.customFont = zenroVio.__Global.StrToByteArray("", 255);
    theControlItemInfo.Value.ThemeTextInfo.useStyle = (byte)(lanroRo.__Global.GetStyleParameter(0));

    VarParameter<OTColor> colorParam = new VarParameter<OTColor>(theControlItemInfo.Value.ThemeTextInfo.customColor);
    lanroRo.__Global.SetOTColorRGB(colorParam, (int)0, (int)0, (int)0);
    theControlItemInfo.Value.ThemeTextInfo.customColor = colorParam.Value;
    theControlItemInfo.Value.ThemeTextInfo.isMultiLine = false;
    theControlItemInfo.Value.ThemeTextInfo.useSmallThemeFont = false;
    theControlItemInfo.Value.ThemeTextInfo.useRightJust = false;
    theControlItemInfo.Value.ThemeTextInfo.addDropShadow = false;

}//end InitThemeTextControlInfo;

/***********************************************************************************************/
/*                              InitSeparatorLineControlInfo                                          */
/***********************************************************************************************/
  public static void InitSeparatorLineControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Only the item type (10001) is set on the fresh record.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10001;

}//end InitSeparatorLineControlInfo;

/********************************************************************************/
/*                              InitFastListControlInfo                         */
/********************************************************************************/
  public static void InitFastListControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // List defaults with item type 10002 and the small font turned off. Both must follow the base
    // call, which recreates the record.
    InitListControlInfo((VarParameter<ControlItemInfoRec>)theControlItemInfo);
    theControlItemInfo.Value.itemType = 10002;
    theControlItemInfo.Value.ListControlInfo.useSmallFont = false;

}//end InitFastListControlInfo;                   // InitFastListControlInfo

/********************************************************************************/
/*                              InitSegmentViewControlInfo                      */
/********************************************************************************/
  public static void InitSegmentViewControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 10004 with no segments, content suite 0, width 0, and the small control with text
    // labels turned on.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10004;
    theControlItemInfo.Value.SegViewInfo.numSegments = 0;
    theControlItemInfo.Value.SegViewInfo.contentSuite = 0;
    theControlItemInfo.Value.SegViewInfo.segmentWidth = 0;
    theControlItemInfo.Value.SegViewInfo.useSmallControl = true;
    theControlItemInfo.Value.SegViewInfo.useTextLabels = true;
    theControlItemInfo.Value.SegViewInfo.useInsetSegmentKind = false;

}//end InitSegmentViewControlInfo;

/********************************************************************************/
/*                              InitRadioGroupControlInfo                       */
/********************************************************************************/
  public static void InitRadioGroupControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 10005 with zero initial size.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10005;
    theControlItemInfo.Value.RadioGroupInfo.initWidth = 0;
    theControlItemInfo.Value.RadioGroupInfo.initHeight = 0;

}//end InitRadioGroupControlInfo;

/********************************************************************************/
/*                              InitIconControlInfo                             */
/********************************************************************************/
public static void InitIconControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 10006 with zero size, no icon resource and all flags off. It is the base for the
    // help button and the two sizing controls.
    theControlItemInfo.Value = new ControlItemInfoRec();
  theControlItemInfo.Value.itemType = 10006;

  theControlItemInfo.Value.IconInfo.initWidth = 0;
  theControlItemInfo.Value.IconInfo.initHeight = 0;
  theControlItemInfo.Value.IconInfo.iconResID = 0;
  theControlItemInfo.Value.IconInfo.trackWhenDimmed = false;
  theControlItemInfo.Value.IconInfo.useTransparentBackground = false;
  theControlItemInfo.Value.IconInfo.useDimIconRef = false;

}//end InitIconControlInfo;

/********************************************************************************/
/*                              InitSmallSizingControlInfo                      */
/********************************************************************************/
  public static void InitSmallSizingControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Icon defaults with width 20, a transparent background, icon resource 0x46A and a help tag
    // from list 8300 at index 2. InitLargeSizingControlInfo differs only in resource 0x46B and
    // index 1.
    InitIconControlInfo((VarParameter<ControlItemInfoRec>)theControlItemInfo);
    theControlItemInfo.Value.IconInfo.initWidth = 20;
    theControlItemInfo.Value.IconInfo.iconResID = 0x46A;
    theControlItemInfo.Value.IconInfo.useTransparentBackground = true;

    SetHelpTag((short)8300, (short)2, (short)0, (VarParameter<ControlItemInfoRec>)theControlItemInfo);
}//end InitSmallSizingControlInfo;

/********************************************************************************/
/*                              InitLargeSizingControlInfo                      */
/********************************************************************************/
  public static void InitLargeSizingControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Same as the small sizing control apart from the icon resource and the help-tag index.
    InitIconControlInfo((VarParameter<ControlItemInfoRec>)theControlItemInfo);
    theControlItemInfo.Value.IconInfo.initWidth = 20;
    theControlItemInfo.Value.IconInfo.iconResID = 0x46B;
    theControlItemInfo.Value.IconInfo.useTransparentBackground = true;

    SetHelpTag((short)8300, (short)1, (short)0, (VarParameter<ControlItemInfoRec>)theControlItemInfo);
}//end InitLargeSizingControlInfo;

/********************************************************************************/
/*                             InitJoystickSliderControlInfo                    */
/********************************************************************************/
  public static void InitJoystickSliderControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 10008 with zero size and a zero value range, so the caller must set minValue and
    // maxValue before use.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10008;
    theControlItemInfo.Value.JoystickSliderInfo.initWidth = 0;
    theControlItemInfo.Value.JoystickSliderInfo.initHeight = 0;
    theControlItemInfo.Value.JoystickSliderInfo.minValue = 0;
    theControlItemInfo.Value.JoystickSliderInfo.maxValue = 0;

}//end InitJoystickSliderControlInfo;

/********************************************************************************/
/*                               InitIconPopupInfoRec                           */
//  Use this routine to help init either the iconPopupInfoRec
//  or the searchOptionsPopupInfo member of a SearchFieldItem.
/********************************************************************************/
  static void InitIconPopupInfoRec(VarParameter<IconPopupInfoRec> iconPopupInfo)
  {
    // Like InitEditTextItemInfoRec, this fills an existing sub-record rather than creating one.
    // useCustomSize is the only option turned on.
    iconPopupInfo.Value.initWidth = 0;
    iconPopupInfo.Value.initHeight = 0;
    iconPopupInfo.Value.menuID = 0;
    iconPopupInfo.Value.iconID = 0;
    iconPopupInfo.Value.useCustomSize = true;
    iconPopupInfo.Value.addDownPopupArrow = false;
    iconPopupInfo.Value.useWhiteBackground = false;
    iconPopupInfo.Value.useTransparentBackground = false;
    iconPopupInfo.Value.useDimIconRef = false;
    iconPopupInfo.Value.overrideStickyMenuPref = false;
}//end InitIconPopupInfoRec;


/********************************************************************************/
/*                              InitIconPopupControlInfo                       */
/********************************************************************************/
  public static void InitIconPopupControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 10020; the icon-popup sub-record is initialised through InitIconPopupInfoRec and
    // stored back.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10020;
    VarParameter<IconPopupInfoRec> popupParam = new VarParameter<IconPopupInfoRec>(theControlItemInfo.Value.IconPopupInfo);
    InitIconPopupInfoRec(popupParam);
    theControlItemInfo.Value.IconPopupInfo = popupParam.Value;

}//end InitIconPopupControlInfo;

/********************************************************************************/
/*                             InitBevelPopupControlInfo                        */
/********************************************************************************/
  public static void InitBevelPopupControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 10021. The initial name is an empty 31-limited string, unlike the 255-limited
    // titles elsewhere, and only the small menu font starts on.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10021;
    theControlItemInfo.Value.BevelPopupInfo.refMenuNum = 0;
    theControlItemInfo.Value.BevelPopupInfo.initValue = 0;
    theControlItemInfo.Value.BevelPopupInfo.initWidth = 0;
    theControlItemInfo.Value.BevelPopupInfo.initHeight = 0;
    theControlItemInfo.Value.BevelPopupInfo.titleItem = 0;

    theControlItemInfo.Value.BevelPopupInfo.gender = 0;
    theControlItemInfo.Value.BevelPopupInfo.initName = zenroVio.__Global.StrToByteArray("", 31);
    theControlItemInfo.Value.BevelPopupInfo.useRound = false;
    theControlItemInfo.Value.BevelPopupInfo.useIcon = false;
    theControlItemInfo.Value.BevelPopupInfo.useSmallMenuFont = true;
    theControlItemInfo.Value.BevelPopupInfo.useSmallFont = false;
    theControlItemInfo.Value.BevelPopupInfo.useSmallLabelVOffset = false;
    theControlItemInfo.Value.BevelPopupInfo.usePlacardFrame = false;
    theControlItemInfo.Value.BevelPopupInfo.useModernFrame = false;
    theControlItemInfo.Value.BevelPopupInfo.useSubMenuIDAsActionItem = false;

}//end InitBevelPopupControlInfo;

/********************************************************************************/
/*                             InitNamePopupControlInfo                         */
/*  Takes all its parameters from InitBevelPopupControlInfo, then sets the
//  item type to the name popup item and adjusts the help tag.
/********************************************************************************/
  public static void InitNamePopupControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Both help-tag settings below are made after the base call recreates the record, so they are
    // not lost.
    InitBevelPopupControlInfo((VarParameter<ControlItemInfoRec>)theControlItemInfo);
    theControlItemInfo.Value.itemType = 10022;

  theControlItemInfo.Value.helpTag.tagDisplaySide = (short)4;
  theControlItemInfo.Value.helpTag.isDynamicContent = true;
  }//end InitNamePopupControlInfo;

/********************************************************************************/
/*                              InitTextBevelControlInfo                        */
/********************************************************************************/
  public static void InitTextBevelControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 10023 with zero size, no string list or title item, and the regular font and
    // square shape.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10023;
    theControlItemInfo.Value.TextBevelInfo.initWidth = 0;
    theControlItemInfo.Value.TextBevelInfo.initHeight = 0;
    theControlItemInfo.Value.TextBevelInfo.strListID = 0;
    theControlItemInfo.Value.TextBevelInfo.titleItem = 0;
    theControlItemInfo.Value.TextBevelInfo.useSmallFont = false;
    theControlItemInfo.Value.TextBevelInfo.useRound = false;

}//end InitTextBevelControlInfo;

/********************************************************************************/
/*                      InitDisclosureTriangleControlInfo                       */
/********************************************************************************/
  public static void InitDisclosureTriangleControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Only the item type (10024) is set on the fresh record.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10024;

}//end InitDisclosureTriangleControlInfo;

/********************************************************************************/
/*                              InitTabsControlInfo                             */
/********************************************************************************/
  public static void InitTabsControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 10025 with a tab height of 18 and a zone title height of 16, tabs shown and more
    // than one zone assumed.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10025;
    theControlItemInfo.Value.ZoneTabsInfo.tabHeight = 18;
    theControlItemInfo.Value.ZoneTabsInfo.zoneTitleHeight = 16;
    theControlItemInfo.Value.ZoneTabsInfo.isOnlyZone = false;
    theControlItemInfo.Value.ZoneTabsInfo.noTabs = false;

}//end InitTabsControlInfo;

/********************************************************************************/
/*                              InitSearchFieldControlInfo                      */
/********************************************************************************/
  public static void InitSearchFieldControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Composite record: the options popup is item 1, the text is item 2, and there is no clear
    // item. Both sub-records are filled by the shared helpers, then the text part is switched to a
    // user-text control with a 2-pixel focus ring, matching InitUserTextControlInfo.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10050;
    theControlItemInfo.Value.SearchFieldInfo.initWidth = 0;
    theControlItemInfo.Value.SearchFieldInfo.initHeight = 0;
    theControlItemInfo.Value.SearchFieldInfo.searchOptionsItemNum = 1;     // default is search options button first
    theControlItemInfo.Value.SearchFieldInfo.searchTextItemNum = 2;        // default is content second
    VarParameter<IconPopupInfoRec> popupParam = new VarParameter<IconPopupInfoRec>(theControlItemInfo.Value.SearchFieldInfo.searchOptionsPopupInfo);
    InitIconPopupInfoRec( popupParam );
    theControlItemInfo.Value.SearchFieldInfo.searchOptionsPopupInfo = popupParam.Value;
    VarParameter<EditTextItemInfoRec> editParam = new VarParameter<EditTextItemInfoRec>(theControlItemInfo.Value.SearchFieldInfo.searchTextInfo);
    InitEditTextItemInfoRec( editParam );
    theControlItemInfo.Value.SearchFieldInfo.searchTextInfo = editParam.Value;
    theControlItemInfo.Value.SearchFieldInfo.searchTextInfo.isUserTextControl = true;
    theControlItemInfo.Value.SearchFieldInfo.searchTextInfo.focusRingLineWidth = 2;        // 2 pixel focus ring
    theControlItemInfo.Value.SearchFieldInfo.searchClearItemNum = 0;

}//end InitSearchFieldControlInfo;

/********************************************************************************/
/*                              InitBackgroundControlInfo                       */
/********************************************************************************/
  public static void InitBackgroundControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    VarParameter<OTColor> colorParam;

    // Item type 10028 with zero size, corner colours from colour references 2 and 1, and the
    // pane-header flag off.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10028;
    theControlItemInfo.Value.BackgroundInfo.initWidth = 0;
    theControlItemInfo.Value.BackgroundInfo.initHeight = 0;

    colorParam = new VarParameter<OTColor>(theControlItemInfo.Value.BackgroundInfo.topLeftColor);
    lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)2, colorParam);
    theControlItemInfo.Value.BackgroundInfo.topLeftColor = colorParam.Value;
    colorParam = new VarParameter<OTColor>(theControlItemInfo.Value.BackgroundInfo.botRightColor);
    lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)1, colorParam);
    theControlItemInfo.Value.BackgroundInfo.botRightColor = colorParam.Value;
    theControlItemInfo.Value.BackgroundInfo.isPaneHeader = false;

}//end InitBackgroundControlInfo;

/********************************************************************************/
/*                              InitMovieViewControlInfo                        */
/********************************************************************************/
  public static void InitMovieViewControlInfo(VarParameter<ControlItemInfoRec> theControlItemInfo)
  {
    // Item type 10029 with a default size of 300 by 16 and no resource file.
    theControlItemInfo.Value = new ControlItemInfoRec();
    theControlItemInfo.Value.itemType = 10029;
    theControlItemInfo.Value.MovieViewInfo.initWidth = 300;       // defaults
    theControlItemInfo.Value.MovieViewInfo.initHeight = 16;
    theControlItemInfo.Value.MovieViewInfo.theResourceFile = null;

}//end InitMovieViewControlInfo;

/********************************************************************************/
/*                               SetHelpTag                                     */
/*  Sets the help tag string list and the content index range for a control.
*/
/********************************************************************************/
  public static void SetHelpTag(short strListID,short minIndex,short maxIndex,VarParameter<ControlItemInfoRec> theControlItemInfo)
  {

    // Writes all three help-tag fields on an existing record, so it must be called after the
    // initializer that creates the record. The callers in this class pass 0 for maxIndex.
    theControlItemInfo.Value.helpTag.strListID = strListID;
    theControlItemInfo.Value.helpTag.minContentIndex = minIndex;
    theControlItemInfo.Value.helpTag.maxContentIndex = maxIndex;

}//end SetHelpTag;

/********************************************************************************/
/*                               SetListHelpTags                                     */
/*  Like SetHelpTag, but with a fixed string list (useful for listButtons and
    text items in a list)
*/
/********************************************************************************/
  public static void SetListHelpTags(short listButtonNum,short startIndex,VarParameter<ControlItemInfoRec> theControlItemInfo)
  {

    // Uses the fixed list 8323 and computes the index from the button number: listButtonNum 3 with
    // startIndex 10 gives 12. maxContentIndex is left unchanged.
    theControlItemInfo.Value.helpTag.strListID = (short)8323;
    theControlItemInfo.Value.helpTag.minContentIndex = (short)(listButtonNum-1+startIndex);

}//end SetListHelpTags;

/********************************************************************************/
/*                               InitBaseGradientInfo                           */
/*  Provides a generic set of gradient info.
*/
/********************************************************************************/
  public static void InitBaseGradientInfo(@ValueTypeParameter VarParameter<GradientInfo> gradInfo)
  {
    VarParameter<Rect> rectParam;
    VarParameter<OTColor> colorParam;

    // Creates a new GradientInfo covering a 100 by 100 rectangle at the origin. The corner and
    // middle colours come from colour references 5, 3 and 13, all at full opacity, with a flat
    // angle of 0. The radial settings are centred at 50,50 with radius 200, though radial mode is
    // off.
    gradInfo.Value = new GradientInfo();
    rectParam = new VarParameter<Rect>(gradInfo.Value.inRect);
    lanroRo.__Global.OTSetRect(rectParam, (short)0, (short)0, (short)100, (short)100);
    gradInfo.Value.inRect = rectParam.Value;
    gradInfo.Value.clipToRect = false;
    gradInfo.Value.extendEdges = false;
    colorParam = new VarParameter<OTColor>(gradInfo.Value.topLeftColor);
    lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)5, colorParam);
    gradInfo.Value.topLeftColor = colorParam.Value;
    colorParam = new VarParameter<OTColor>(gradInfo.Value.midColor);
    lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)3, colorParam);
    gradInfo.Value.midColor = colorParam.Value;
    colorParam = new VarParameter<OTColor>(gradInfo.Value.botRightColor);
    lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)13, colorParam);
    gradInfo.Value.botRightColor = colorParam.Value;

    gradInfo.Value.topLeftAlpha = 1;
    gradInfo.Value.midAlpha = 1;
    gradInfo.Value.botRightAlpha = 1;

    gradInfo.Value.useMiddleColor = false;
    gradInfo.Value.angle = 0;      // flat gradient by default
    gradInfo.Value.isRadial = false;
    gradInfo.Value.radialCenterX = 50;
    gradInfo.Value.radialCenterY = 50;
    gradInfo.Value.radius = 200;
}//end InitBaseGradientInfo;

/********************************************************************************/
/*                             InitWhiteAlphaGradient                           */
//  This routine sets a single-color gradient fading from 80% alpha to fully
//  transparent.  Size will need to be set by the calling object.
/********************************************************************************/
  public static void InitWhiteAlphaGradient(@ValueTypeParameter VarParameter<GradientInfo> gradInfo)
  {
    // Starts from the base gradient, then uses colour reference 13 for all three stops. The middle
    // and bottom colours are clones, so each stop holds its own OTColor object. Opacity fades from
    // 0.8 to 0; midAlpha stays 1 from the base, but useMiddleColor is false.
    InitBaseGradientInfo((VarParameter<GradientInfo>)gradInfo);
    VarParameter<OTColor> colorParam = new VarParameter<OTColor>(gradInfo.Value.topLeftColor);
    lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)13, colorParam);
    gradInfo.Value.topLeftColor = colorParam.Value;
    gradInfo.Value.midColor = gradInfo.Value.topLeftColor != null ? (OTColor)gradInfo.Value.topLeftColor.clone() : null;
    gradInfo.Value.botRightColor = gradInfo.Value.topLeftColor != null ? (OTColor)gradInfo.Value.topLeftColor.clone() : null;
    gradInfo.Value.topLeftAlpha = 0.8F;
    gradInfo.Value.botRightAlpha = 0.0F;
}//end InitWhiteAlphaGradient;

/********************************************************************************/
/*                        InitVertGrayGradient                                  */
//  This routine sets a basic gray vertical gradient 
/********************************************************************************/
  public static void InitVertGrayGradient(@ValueTypeParameter VarParameter<GradientInfo> gradInfo)
  {
    VarParameter<OTColor> colorParam;

    // Base gradient clipped to its rectangle at angle 90, with both end colours dimmed from
    // reference 2, by factor 3.9 at the top and 2.8 at the bottom.
    InitBaseGradientInfo((VarParameter<GradientInfo>)gradInfo);
    gradInfo.Value.clipToRect = true;
    gradInfo.Value.angle = 90;
    colorParam = new VarParameter<OTColor>(gradInfo.Value.topLeftColor);
    lanroRo.__Global.ColorRefToDimColor( (short)2, 3.9F, colorParam);
    gradInfo.Value.topLeftColor = colorParam.Value;
    colorParam = new VarParameter<OTColor>(gradInfo.Value.botRightColor);
    lanroRo.__Global.ColorRefToDimColor( (short)2, 2.8F, colorParam);
    gradInfo.Value.botRightColor = colorParam.Value;
}//end InitVertGrayGradient;

/********************************************************************************/
/*                             InitBottomBarGradient                            */
/********************************************************************************/
  public static void InitBottomBarGradient(@ValueTypeParameter VarParameter<GradientInfo> gradInfo)
  {
    VarParameter<OTColor> colorParam;

    // Applies the vertical gray gradient's settings first, then replaces the dim factors with 3.8
    // and 2.0.
    InitVertGrayGradient((VarParameter<GradientInfo>)gradInfo);
    colorParam = new VarParameter<OTColor>(gradInfo.Value.topLeftColor);
    lanroRo.__Global.ColorRefToDimColor( (short)2, 3.8F, colorParam);
    gradInfo.Value.topLeftColor = colorParam.Value;
    colorParam = new VarParameter<OTColor>(gradInfo.Value.botRightColor);
    lanroRo.__Global.ColorRefToDimColor( (short)2, 2.0F, colorParam);
    gradInfo.Value.botRightColor = colorParam.Value;
}//end InitBottomBarGradient;


/********************************************************************************/
/*                              GetLibraryTopColor                              */
/********************************************************************************/
 public static OTColor GetLibraryTopColor()
  {
    OTColor Result;

    OTColor backColor = new OTColor();
    VarParameter<OTColor> colorParam = new VarParameter<OTColor>(backColor);
    // Multiplying by 257 maps an 8-bit value onto the 16-bit channel range, since 255 × 257 =
    // 65535; 233 becomes 59881.
    lanroRo.__Global.SetOTColorRGB(colorParam, 233*257, 238*257, 243*257);
    Result = colorParam.Value;

return Result;
}//end GetLibraryTopColor;

 /********************************************************************************/
/*                          GetLibraryBottomColor                               */
/********************************************************************************/
  public static OTColor GetLibraryBottomColor()
  {
    OTColor Result;

    OTColor backColor = new OTColor();
    VarParameter<OTColor> colorParam = new VarParameter<OTColor>(backColor);
    // Same 8-bit to 16-bit scaling as the top colour, applied to 214, 219 and 226.
    lanroRo.__Global.SetOTColorRGB(colorParam, 214*257, 219*257, 226*257);
    Result = colorParam.Value;

return Result;
}//end GetLibraryBottomColor;


  /********************************************************************************/
/*                           GetProportionalColor                               */
//  This routine will return a basic calculated color from a range of two colors
//  if proportion is 0, the return color is set to the fromColor, if 1, to the toColor
/********************************************************************************/
  public static OTColor GetProportionalColor(float aProportion,OTColor fromColor,OTColor toColor)
  {
    OTColor Result;

    OTColor newColor = new OTColor();
    int newVal;
    VarParameter<OTColor> colorParam;

    // The negated comparisons also catch NaN, which fails both tests and ends up as 0.
    if ( !(aProportion >= 0) ) aProportion = 0;    // simplistic way to protect
      if ( !(aProportion <= 1) ) aProportion = 1;

      // Channels are read as unsigned 16-bit values by masking with 0xFFFF, and the difference is
      // scaled and rounded: red 10000 to 20000 at 0.25 gives 10000 + 2500 = 12500. The (short)
      // cast on storing keeps the same 16 bits, so values above 32767 keep their bit pattern.
      newVal = (lanroRo.__Global.GetOTColorRed(fromColor) & 0XFFFF)+caltaNex.__Global.RoundToL( ((float)((lanroRo.__Global.GetOTColorRed(toColor) & 0XFFFF) - (lanroRo.__Global.GetOTColorRed(fromColor) & 0XFFFF))) * aProportion);
      colorParam = new VarParameter<OTColor>(newColor);
      lanroRo.__Global.SetOTColorRed(colorParam,(short)newVal);
      newColor = colorParam.Value;

      newVal = (lanroRo.__Global.GetOTColorGreen(fromColor) & 0XFFFF)+caltaNex.__Global.RoundToL( ((float)((lanroRo.__Global.GetOTColorGreen(toColor) & 0XFFFF) - (lanroRo.__Global.GetOTColorGreen(fromColor) & 0XFFFF))) * aProportion);
      colorParam = new VarParameter<OTColor>(newColor);
      lanroRo.__Global.SetOTColorGreen(colorParam,(short)newVal);
      newColor = colorParam.Value;

      newVal = (lanroRo.__Global.GetOTColorBlue(fromColor) & 0XFFFF)+caltaNex.__Global.RoundToL( ((float)((lanroRo.__Global.GetOTColorBlue(toColor) & 0XFFFF) - (lanroRo.__Global.GetOTColorBlue(fromColor) & 0XFFFF))) * aProportion);
      colorParam = new VarParameter<OTColor>(newColor);
      lanroRo.__Global.SetOTColorBlue(colorParam,(short)newVal);
      newColor = colorParam.Value;

    Result = newColor;

return Result;
}//end GetProportionalColor;

/********************************************************************************/
/*                          IsValidFilenameCharacter                            */
//  Returns false for characters that are not allowed in file names
/********************************************************************************/
  public static boolean IsValidFilenameCharacter(byte fileNameChar)
  {
    // The byte is masked to 0..255 before the cast, so high bytes map to characters 128..255
    // rather than negative values. Eight characters are rejected, and everything else, including
    // control characters, is accepted.
    switch ((char)(fileNameChar & 0XFF))
    {
     case '*':
     case '/':
     case ':':
     case '<':
     case '>':
     case '?':
     case '\\':
     case '|':

      return false;

    }//endcase
    return true;   // this is a valid character.

}//end IsValidFilenameCharacter;

 /********************************************************************************/
/*                         IsValidFilenameUCharacter                            */
//  Returns false for characters that are not allowed in file names
/********************************************************************************/
  public static boolean IsValidFilenameUCharacter(String fileNameChar)
  {
    // Only the first character of the string is checked. An empty string makes charAt throw
    // StringIndexOutOfBoundsException.
    switch (fileNameChar.charAt(0))
    {
     case '*':
     case '/':
     case ':':
     case '<':
     case '>':
     case '?':
     case '\\':
     case '|':

      return false;

    }//endcase
    return true;   // this is a valid character.

}//end IsValidFilenameUCharacter;

/********************************************************************************/
/*                           GetFileNameExtensionInfo                           */
//  This routine strips out the fileName extension,
/********************************************************************************/
  static void GetFileNameExtensionInfo(String fileName,VarParameter<String> theSuffix,@ValueTypeParameter VarParameter<Integer> fileType,@ValueTypeParameter VarParameter<Boolean> isAccordFileExt)
  {
    int thePos;

    // Defaults are set first, so a name without a dot returns an empty suffix, type 18025 and
    // false.
    theSuffix.Value = "";
    isAccordFileExt.Value = false;
    fileType.Value = 18025;   // unknown

    // ReversePos finds the last dot, so 'a.b.txt' yields the suffix 'txt'. The COPY length is the
    // whole name, which covers everything after the dot.
    thePos = caltaNex.__Global.ReversePos(".", fileName);
    if ( thePos > 0 )
    {
      theSuffix.Value = zenroVio.__Global.COPY(fileName, thePos+1, fileName.length());

      // Suffixes are tested in order, and several share a type value: 'acc2', 'aroots' and
      // 'agloss' all give 18010. The returned flag is true for every listed suffix, including png,
      // txt, htm and html.
      if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"atext") )
      {
        fileType.Value = 18016;

      }
      else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"atool") )
        {
                fileType.Value = 18016;
        }
        else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"amynotes") )
      {
        fileType.Value = 18012;
      }
      else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"amytool") )
            {
                fileType.Value = 18015;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"apref") )
            {
                fileType.Value = 18009;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"accord") )
            {
                fileType.Value = 18011;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"amap") )
            {
                fileType.Value = 18013;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"adata") )
            {
                fileType.Value = 18014;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"acc1") )
            {
                fileType.Value = 18009;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"acc2") )
            {
                fileType.Value = 18010;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"acc3") )
            {
                fileType.Value = 18011;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"acc4") )
            {
                fileType.Value = 18012;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"acc7") )
            {
                fileType.Value = 18015;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"aroots") )
            {
                fileType.Value = 18010;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"agloss") )
            {
                fileType.Value = 18010;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"abiblio") )
            {
                fileType.Value = 18010;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"syntax") )
            {
                fileType.Value = 18010;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"diagram") )
            {
                fileType.Value = 18010;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"ainter") )
            {
                fileType.Value = 18010;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"hlt") )
            {
                fileType.Value = 18009;
            }
            else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"png") )
            {
        fileType.Value = 18005;
      }
      else if ( lanroRo.__Global.EqualStrings(theSuffix.Value,"txt") )
            {
                fileType.Value = 18002;
            }
            else if ( (lanroRo.__Global.EqualStrings(theSuffix.Value,"html")) || (lanroRo.__Global.EqualStrings(theSuffix.Value,"htm")) )
            {
                fileType.Value = 18007;
            }//endif


            // see if this is a valid file
      isAccordFileExt.Value = (fileType.Value != 18025) ;
    }//endif

}//end GetFileNameExtensionInfo;

 /********************************************************************************/
/*                      FileExtensionIsAccordFileType                           */
/********************************************************************************/
  public static boolean FileExtensionIsAccordFileType(String fileName,@ValueTypeParameter VarParameter<Integer> fileType)
  {
    String theSuffix = null;
    boolean isAccordFileExt;

    // Returns the flag from GetFileNameExtensionInfo and passes the type code back to the caller;
    // the suffix is discarded.
    isAccordFileExt = false;
    VarParameter<Integer> typeParam = new VarParameter<Integer>(Integer.valueOf(fileType.Value));
    VarParameter<Boolean> extParam = new VarParameter<Boolean>(Boolean.valueOf(isAccordFileExt));
    GetFileNameExtensionInfo(fileName, new VarParameter<String>(theSuffix), typeParam, extParam);
    fileType.Value = typeParam.Value;
    isAccordFileExt = extParam.Value;

return isAccordFileExt;
}//end FileExtensionIsAccordFileType;

  /********************************************************************************/
/*                       GetUAccordFileExtension                                 */
//  This will retrieve the part after the last '.' of fileName, or an empty
//  string if it is not a known file extension
/********************************************************************************/
  public static String GetUAccordFileExtension(String fileName)
  {
      // Delegates unchanged to GetAccordFileExtension.
      return GetAccordFileExtension(fileName);
  }//end GetUAccordFileExtension;

/********************************************************************************/
/*                       GetAccordFileExtension                                 */
//  This will retrieve the part after the last '.' of fileName, or an empty
//  string if it is not a known file extension
/********************************************************************************/
  public static String GetAccordFileExtension(String fileName)
  {
    String Result;

    String theSuffix = null;
    boolean fileIDIsOK;
    int fileType;

    // Returns the suffix only when GetFileNameExtensionInfo recognised it: 'notes.txt' gives
    // 'txt', and 'notes.xyz' gives an empty string.
    fileType = 0;
    fileIDIsOK = false;
    VarParameter<String> suffixParam = new VarParameter<String>(theSuffix);
    VarParameter<Boolean> extParam = new VarParameter<Boolean>(Boolean.valueOf(fileIDIsOK));
    GetFileNameExtensionInfo( fileName, suffixParam, new VarParameter<Integer>(Integer.valueOf(fileType)), extParam);
    theSuffix = suffixParam.Value;
    fileIDIsOK = extParam.Value;

    if ( fileIDIsOK )
    {
      Result = theSuffix;
    }
    else {
      Result = "";
    }//endif

return Result;
}//end GetAccordFileExtension;

/********************************************************************************/
/*                                  IsAccordExtension                           */
/*  Check to see if this is an accord filename extension
/********************************************************************************/
  public static boolean IsAccordExtension(String aExtension)
  {
    boolean Result;

    String cSuffix;
    boolean isOK;

    // Returns true for a fixed list of suffixes compared with EqualUStrings; an empty extension is
    // false. The list differs from GetFileNameExtensionInfo's, since it has no acc3, png, txt, htm
    // or html. The first test stands apart from the else-if chain, but every branch only sets isOK
    // to true, so the result is the same either way.
    isOK = false;
    if ( aExtension.length() > 0 )
    {
      cSuffix = aExtension;

      if ( lanroRo.__Global.EqualUStrings(cSuffix,"atext") || lanroRo.__Global.EqualUStrings(cSuffix,"atool") )
      {
        isOK = true;
      }
      if ( lanroRo.__Global.EqualUStrings(cSuffix,"amynotes") || lanroRo.__Global.EqualUStrings(cSuffix,"amytool") )
      {
        isOK = true;
      }
      else if ( lanroRo.__Global.EqualUStrings(cSuffix,"apref") || lanroRo.__Global.EqualUStrings(cSuffix,"accord") )
      {
        isOK = true;
      }
      else if ( lanroRo.__Global.EqualUStrings(cSuffix,"amap") || lanroRo.__Global.EqualUStrings(cSuffix,"adata") )
      {
        isOK = true;
      }
      else if ( lanroRo.__Global.EqualUStrings(cSuffix,"acc1") || lanroRo.__Global.EqualUStrings(cSuffix,"acc2") )
      {
        isOK = true;
      }
      else if ( lanroRo.__Global.EqualUStrings(cSuffix,"acc4") || lanroRo.__Global.EqualUStrings(cSuffix,"acc7") )
      {
        isOK = true;
      }
      else if ( lanroRo.__Global.EqualUStrings(cSuffix,"aroots") || lanroRo.__Global.EqualUStrings(cSuffix,"agloss") )
      {
        isOK = true;
      }
      else if ( lanroRo.__Global.EqualUStrings(cSuffix,"abiblio") || lanroRo.__Global.EqualUStrings(cSuffix,"syntax") || lanroRo.__Global.EqualUStrings(cSuffix,"diagram") || lanroRo.__Global.EqualUStrings(cSuffix,"ainter") )
      {
        isOK = true;
      }
      else if ( lanroRo.__Global.EqualUStrings(cSuffix,"hlt") )
      {
        isOK = true;
      }//endif
        }//endif

    Result = isOK;

return Result;
}//end IsAccordExtension;

/********************************************************************************/
/*                         RemoveAccordExtensionFromUFilename                   */
/********************************************************************************/
  public static String RemoveAccordExtensionFromUFilename(String fileName)
  {
    String Result;

    short thePos;
    String newFileName;

    newFileName = fileName;

    // Cuts off the last dot and what follows only when IsAccordExtension accepts that suffix.
    // 'Notes.amynotes' becomes 'Notes', while 'photo.png' and names without a dot come back
    // unchanged.
    thePos = (short)(caltaNex.__Global.ReversePos(".", fileName) );
    if ( thePos > 0 )
    {
      if ( IsAccordExtension(zenroVio.__Global.COPY(fileName, thePos+1, fileName.length())) )
      {
        newFileName = zenroVio.__Global.COPY(fileName, 1, thePos-1);
      }//endif
    }//endif

    Result = newFileName;

    return Result;
}//end RemoveAccordExtensionFromUFilename;

/********************************************************************************/
/*                            RemoveAccordExtensionFromFilename                 */
/*  Removes a file extension only if it is a recognized accord file extension.
*/
/********************************************************************************/
  public static String RemoveAccordExtensionFromFilename(String fileName)
  {
    String Result;

    short thePos;
    String newFileName;

    newFileName = fileName;

    // Same logic as RemoveAccordExtensionFromUFilename: the suffix after the last dot is checked
    // with IsAccordExtension before anything is cut.
    thePos = (short)(caltaNex.__Global.ReversePos(".", fileName) );
    if ( thePos > 0 )
    {
      if ( IsAccordExtension(zenroVio.__Global.COPY(fileName, thePos+1, fileName.length())) )
      {
        newFileName = zenroVio.__Global.COPY(fileName, 1, thePos-1);
      }//endif
    }//endif

    Result = newFileName;

return Result;
}//end RemoveAccordExtensionFromFilename;

/********************************************************************************/
/*                            FileNameIsAccordPackageType                       */
/********************************************************************************/
  public static boolean FileNameIsAccordPackageType(String fileName)
  {
    boolean Result;

    int thePos;
    boolean isPackage;

    isPackage = false;

    // True only when the whole suffix after the last dot is 'atext' or 'atool'.
    thePos = caltaNex.__Global.ReversePos(".", fileName);
    if ( thePos > 0 )
    {
      String theSuffix;
        theSuffix = zenroVio.__Global.COPY(fileName, thePos + 1, fileName.length());
      if ( lanroRo.__Global.EqualStrings(theSuffix,"atext") )
      {
        isPackage = true;
      } else if ( lanroRo.__Global.EqualStrings(theSuffix,"atool") )
            {
                isPackage = true;
            }//endif
        }//endif

    Result = isPackage;

return Result;
}//end FileNameIsAccordPackageType;

/********************************************************************************/
/*                                  PathNameIsAccordPackageType                 */
/********************************************************************************/
  public static boolean PathNameIsAccordPackageType(String pathName)
  {
    boolean Result;

    int thePos;
    boolean isPackage;

    isPackage = false; // assume not

    // Compares just the five characters after the last dot, so a suffix that starts with 'atext'
    // or 'atool' also matches. 'Lib.atext/Info' is therefore true, while
    // FileNameIsAccordPackageType would reject it.
    thePos = caltaNex.__Global.ReversePos(".", pathName);
    if ( thePos > 0 )
    {
      String theSuffix;
      theSuffix = zenroVio.__Global.COPY(pathName, thePos + 1, "atext".length());
      isPackage = lanroRo.__Global.EqualStrings(theSuffix, "atext");
      if ( !isPackage )
      {
        theSuffix = zenroVio.__Global.COPY(pathName, thePos + 1, "atool".length());
        isPackage = lanroRo.__Global.EqualStrings(theSuffix, "atool");
      }//endif
    }//endif

    Result = isPackage;

    return Result;
}//end PathNameIsAccordPackageType;

/********************************************************************************/
/*                                      MyGroupGetArrayOK                       */
/*  Sets theArray to nil, so this always returns false.
 */
/*********************************************************************************/
  static boolean MyGroupGetArrayOK(int propertyID,VarParameter<TObject> theArray)
  {
    boolean Result;

    theArray.Value = null;
    {
      Result = (TObject)theArray.Value != null;
      return Result;
    }//endif
}//end MyGroupGetArrayOK;

/********************************************************************************/
/*                             MyGroupAddItemCompiles                           */
/********************************************************************************/
  static void MyGroupAddItemCompiles(int propertyID,Object theItem)
  {
    TObject myObject = null;

    TStr31Array namesArray = null;

    VarParameter<TObject> arrayParam = new VarParameter<TObject>(myObject);
    boolean isOK = MyGroupGetArrayOK(1, arrayParam);
    myObject = arrayParam.Value;
    if ( isOK )
    {
      namesArray = !(myObject instanceof TStr31Array) ? null : (TStr31Array)myObject;
      namesArray.AddString( !(theItem instanceof byte[]) ? null : (byte[])theItem);
    }//endif

}//end MyGroupAddItemCompiles;

/********************************************************************************/
/*                             SplitUnicodeChars                                */
//  parseH must be evaluated as UNICODE
//  we add ONLY a space to separate any parsed multi-byte character.
/********************************************************************************/
  public static void SplitUnicodeChars(TCharArray parseH)
  {
    int iChar;
    int nBytes;

    // Walks the buffer one character at a time, using the byte size GetUnicodeByteSize reports for
    // each lead byte. It inserts a 0x20 byte after every multi-byte character unless that
    // character ends the buffer. Bytes 'a', a two-byte character, 'b' become 'a', the two bytes, a
    // space, 'b'.
    iChar = 0;

    while (iChar < parseH.NumChars())
    {
      nBytes = caltaNex.__Global.GetUnicodeByteSize((char)(parseH.CharAtIndex(iChar) & 0XFF));
      iChar += nBytes;  // go past current character and set this pointer to the next
      if ( (nBytes > 1) && (iChar < parseH.NumChars()) )
      {
        parseH.InsertACharAtIndex((byte)(0x20), (int)iChar, false);
        // Skips the inserted space so it is not examined as a character of its own.
        iChar++;   // skip the inserted space

      }//endif
    }//end while

}//end SplitUnicodeChars;

/*************************************************************************************/
/*                             IsRTLFont                                         */
/*  check to see if this font is righttoleft or lefttoright
*/
/*************************************************************************************/
  public static boolean IsRTLFont(String fontName)
  {
    boolean Result;

    // Exact matches for the four font names that GetLanguageFontAndSize and GetDefaultFontInfo
    // pair with isRTL set to true.
    Result = (RemObjects.Elements.System.__Global.op_Equality(fontName, "Yehudit") || RemObjects.Elements.System.__Global.op_Equality(fontName, "Peshitta") || RemObjects.Elements.System.__Global.op_Equality(fontName, "Salaam") || RemObjects.Elements.System.__Global.op_Equality(fontName, "Lakhish"));

return Result;
}//end IsRTLFont;

/*************************************************************************************/
/*                           IsUTF8PunctInArray                                    */
/*  Spaces and digits count as punctuation; otherwise the character is checked
    with IsUTF8Punctuation.
*/
/*************************************************************************************/
  public static boolean IsUTF8PunctInArray(int iChar,TCharArray theChars)
  {
    boolean Result;

    byte c;
    boolean isPunct;

    isPunct = false;

    // A negative index returns false without touching the array.
    if ( iChar >= 0 )
    {
      c = (byte)(theChars.CharAtIndex(iChar));
      // Spaces and ASCII digits are classed as punctuation before the general check runs.
      isPunct = ((c) == 0X20);   // space or sep
      if ( !isPunct )
      {
        isPunct = ((c) >= '0') && ((c) <= '9');
      }//endif
      if ( !isPunct )
      {
        // The masked byte is turned into a string with UnsignedByte and handed to
        // IsUTF8Punctuation for the final decision.
        String utf8Char = UnsignedByte.valueOf((byte)(theChars.CharAtIndex(iChar) & 0XFF)).toString();
        isPunct = caltaNex.__Global.IsUTF8Punctuation(new VarParameter<String>(utf8Char));
      }//endif
    }//endif

    Result = isPunct;

return Result;
}//end IsUTF8PunctInArray;

/********************************************************************************/
/*                          DrawGrayDividerLine                                 */
//*  This routine draws a one pixel divider line in the theme divider color,
//*  without antialiasing.
/********************************************************************************/
  static void DrawGrayDividerLine(TRender inRender,short h1,short v1,short h2,short v2,boolean isActive)
  {
    OTColor theColor = new OTColor();

    // The drawing is bracketed by SaveRenderState and RestoreRenderState, so the colour and pen
    // changes do not outlast the call.
    inRender.SaveRenderState();       // save state
    theColor = caltaNex.__Global.GetThemeBkgrColor(9, isActive);
    inRender.SetForeColor(theColor);
    inRender.SetTheAntialias(false);    // prevent antialias
    inRender.SetPenNormal();
    // Adding 0.5 puts the endpoints on pixel centres, so with antialiasing off a one-pixel pen
    // covers a single row or column of pixels.
    inRender.DoMoveTo((float)(h1+0.5), (float)(v1+0.5));
    inRender.DoLineTo((float)(h2+0.5), (float)(v2+0.5));
    inRender.DoStrokePath();
    // Antialiasing is turned back on before the saved state is restored.
    inRender.SetTheAntialias(true);    // reset state
    inRender.RestoreRenderState();
}//end;       // DrawGrayDividerLine


//******************************************************************************************

  public static String gSiteValF1;
  public static String gValCode3;

//******************************************************************************************

}
