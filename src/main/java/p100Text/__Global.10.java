package p100Text;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import zenroVio.AcArrayList;
import zenroVio.OTRect;
import zenroVio.ScrpSTElement;
import zenroVio.TCharArray;

import zalviVan.TFile;

import p030Settings.ByteBufferReaderWriter;
import p030Settings.RecordSizes;
import torreVo.THyperPictRec;

public class __Global  {

  public static  void ConvertTextToUTF8( TCharArray theChars,@ValueTypeParameter VarParameter<Integer> numBytes, AcArrayList<ScrpSTElement> theClipStyles, AcArrayList<StyleInfoRec> theStyles, int numStyles, @ValueTypeParameter VarParameter<Boolean> hasError) {
    short iByte=0;

    // hasError is cleared at entry.
    hasError.Value = false;

    TCharArray newChars = new TCharArray(0);
    int nChar = 0;

    short languageCode = 0;
    int iStyle=0;
    String UTF8String=null;

    for(int iChar=0; iChar < numBytes.Value;iChar++){

      if( iStyle < numStyles )
        if( theStyles!=null){
          // theStyles is read 1-based: get(iStyle) is the next style, so this steps to the next
          // run once iChar reaches its start.
          if( iChar >=theStyles.get( iStyle+1-1).stStartChar)
            iStyle++;
          StyleInfoRec theStyle=theStyles.get( iStyle-1);
          // The language code changes only at the first char of a style and then holds for the
          // following chars.
          if( iChar==theStyle.stStartChar){
            String fontName=zenroVio.__Global.StrXXTypeToString( theStyle.stFontName, 31);

            VarParameter theFontName=new VarParameter(fontName);
            VarParameter languageCode_VarParam=new VarParameter(languageCode);
            OldFontNameToLanguage( theFontName,languageCode_VarParam);
            fontName=(String)theFontName.Value;
            languageCode=(short)languageCode_VarParam.Value;
          }
        }
        else if( theClipStyles != null){
          // theClipStyles is read 1-based, like theStyles: get(iStyle) is the next run.
          if( iChar >= theClipStyles.get( iStyle+1-1).scrpStartChar)
            iStyle++;

          ScrpSTElement clipStyle= theClipStyles.get( iStyle-1);

          if( iChar==  clipStyle.scrpStartChar){
            short fontNum=(short)clipStyle.scrpFont;
            VarParameter languageCode_VarParam=new VarParameter(languageCode);
            OldFontNumberToLanguage( fontNum, languageCode_VarParam);
            languageCode=(short)languageCode_VarParam.Value;
          }
        }

      VarParameter iChar_VarParam=new VarParameter(iChar);
      VarParameter UTF8String_VarParam=new VarParameter(UTF8String);
      // GetUTF8FromChars may move iChar forward past the chars it used, so the loop carries on
      // from the returned index.
      GetUTF8FromChars( languageCode, theChars, numBytes.Value, iChar_VarParam, UTF8String_VarParam);
      iChar=(int)iChar_VarParam.Value;
      UTF8String=(String)UTF8String_VarParam.Value;

      int iLimit = (short)UTF8String.length()+1;
      for(iByte=1; iByte!=iLimit; iByte++)
      {
        // Each char of the UTF-8 string is stored as its low 8 bits.
        newChars.AppendChar((byte)UTF8String.charAt( iByte-1), false);  // will add one more char
        nChar++;
      }
    }

    // theChars is overwritten with the converted bytes.
    theChars.CopyFrom( newChars );
  }

  public static  void FixSearchErrorFromDialogToAlert( TError theErrorInfo){
    // Only list 7001 is remapped: error 2 becomes 11 with explanation 12, and error 3 becomes 13
    // with explanation 14. Other errors are left as they are.
    if( theErrorInfo.fErrorListID==7001){
      if( theErrorInfo.fErrorNum==2 )  {
        theErrorInfo.fErrorNum = 11;
        theErrorInfo.fErrorExplanationNum=12;
      }
      else if( theErrorInfo.fErrorNum ==3 ) {
        theErrorInfo.fErrorNum=13;
        theErrorInfo.fErrorExplanationNum=14;
      }
    }
  }

  /**
   * Copies TError field by field, so a field added to TError must also be added here or it will
   * not be duplicated.
   */
  public static void DuplicateErrorInfo ( TError fromError, TError toError) {

    toError.fErrorListID = fromError.fErrorListID;
    toError.fErrorNum = fromError.fErrorNum;
    toError.fErrorExplanationNum= fromError.fErrorExplanationNum;
    toError.fSaveErrBeg = fromError.fSaveErrBeg;

    toError.fErrBeg = fromError.fErrBeg;
    toError.fErrEnd = fromError.fErrEnd;
    toError.fRangeBeg = fromError.fRangeBeg;
    toError.fHiliteOffset = fromError.fHiliteOffset;
    toError.fErrorWordPos = fromError.fErrorWordPos;
    toError.fErrorParam1 = fromError.fErrorParam1;
    toError.fErrorParam2 = fromError.fErrorParam2;
    toError.fSaveError = fromError.fSaveError;
    toError.fIgnoreParseErrors = fromError.fIgnoreParseErrors;
    toError.fFromRangeDlg = fromError.fFromRangeDlg;
    toError.fFromUnicodeText  = fromError.fFromUnicodeText;
    toError.fHiliteText = fromError.fHiliteText;
    toError.fShowError = fromError.fShowError;


  }

  public static  void ClearHyperPictInfo ( TText inText) {
    sybeVik.__Global.ClearGroupAndFreeObjects( inText.fHyperPictInfo);
  }

  /**
   * Returns 0, with theHeight 0 and doVertOffset false, when no hyper pict sits at nChar.
   */
  public static  short HyperPictStyleWidth( TText inText, int nChar,
                                      @ValueTypeParameter VarParameter<Short> theHeight, @ValueTypeParameter VarParameter<Boolean> doVertOffset){
    short thePictMode=0;
    short theWidth=0;
    boolean drawBox=false;
    theHeight.Value=0;
    theWidth=0;
    doVertOffset.Value=false;

    if( inText.fHyperPictInfo!=null){
      boolean foundPic=false;
      boolean lookChar=true;
      int i=0;

      // GetObject is 1-based. The scan stops once a position passes nChar, so the objects are
      // expected in ascending char order.
      while( i < inText.fHyperPictInfo.NumObjects()
              && !foundPic
              && lookChar)
      {
        i++;
        int thePos=inText.fHyperPictInfo.GetObject(i).theCharPos;

        foundPic= nChar==thePos;
        lookChar= thePos <=nChar; // stop if already passed
      }

      if( foundPic) {
        THyperPictRec theInfo=inText.fHyperPictInfo.GetObject(i);

        VarParameter thePictMode_VarParam=new VarParameter(thePictMode);
        VarParameter theHeight_VarParam=new VarParameter(theHeight.Value);
        VarParameter theWidth_VarParam=new VarParameter(theWidth);
        VarParameter drawBox_VarParam=new VarParameter(drawBox);
        VarParameter doVertOffset_VarParam=new VarParameter(doVertOffset.Value);
        // Only the height, width and vertical-offset flag are passed back. The pict mode and box
        // flag are dropped.
        inText.fInDocument.GetHyperPictWidth(inText.fFromUserText,inText, theInfo, thePictMode_VarParam, theHeight_VarParam,theWidth_VarParam,drawBox_VarParam,
                doVertOffset_VarParam);
        thePictMode=(short)thePictMode_VarParam.Value;
        theHeight.Value=(short)theHeight_VarParam.Value;
        theWidth=(short)theWidth_VarParam.Value;
        drawBox=(boolean)drawBox_VarParam.Value;
        doVertOffset.Value=(boolean)doVertOffset_VarParam.Value;
      }

    }

    return theWidth;
  }

  public static  void ClearHyperResourceInfo ( TText inText)
  {
    inText.fHyperResourceInfo.Clear();
  }

  public static  short HyperResWidthFromResRec( TText inText, int resCharPos,
                                          @ValueTypeParameter VarParameter<Short> theHeight){
    int rNum=0;
    VarParameter rNum_VarParam=new VarParameter(rNum);
    inText.FindRunNum( resCharPos,  rNum_VarParam);
    rNum=(int)rNum_VarParam.Value;
    // FindRunNum gives a 1-based run number.
    SRun theRun = inText.fTheRuns.get( rNum-1);

    // 1.2 times the style height, rounded. For example, height 12 gives 14.4, which becomes 14.
    // The width is set equal to it.
    theHeight.Value = (short)caltaNex.__Global.RoundToL( (double)inText.fStyleTable.get( theRun.sIndex).stHeight*1.2);  // height of text
    short theWidth = theHeight.Value;

    return theWidth;
  }

  /**
   * If no resource sits at nChar, this returns 0 and leaves theHeight unchanged.
   */
  public static  short HyperResourceWidth( TText inText, int nChar, @ValueTypeParameter VarParameter<Short> theHeight){
    short theWidth=0;
    if( inText.fHyperResourceInfo != null){
      boolean foundRes=false;
      int i=0;

      while( i < inText.fHyperResourceInfo.NumHyperResource() && !foundRes){
        i++;
        foundRes= nChar==inText.fHyperResourceInfo.CharPosAtIndex(i);
      }
      if( foundRes){
        short saveHeight=theHeight.Value;
        theHeight.Value=0;
        int resCharPos=inText.fHyperResourceInfo.CharPosAtIndex(i);
        VarParameter theHeight_VarParam=new VarParameter(theHeight.Value);
        theWidth= HyperResWidthFromResRec( inText, resCharPos, theHeight_VarParam);
        theHeight.Value=(short)theHeight_VarParam.Value;
        // theHeight is only raised, never lowered, so a caller's taller line height is kept.
        if( theHeight.Value< saveHeight)
          theHeight.Value = saveHeight;
      }
    }
    return theWidth;
  }

  public static  ByteBuffer GetResourceVsTable(){
    short theErr = 0;
    int hSize=0;
    ByteBuffer vsTableH=null;
    TFile resFile=null;
    String fileName= lanroRo.__Global.GetResourceString( (short)10453, (short)25);
    // theErr is still 0 here, so this check always passes.
    Boolean hasError=theErr!=0;
    if( !hasError){
      VarParameter theErr_VarParam=new VarParameter(theErr);
      VarParameter resFile_VarParam=new VarParameter(resFile);
      hasError=!zalviVan.__Global.CreateFileInBundleFolderOK( fileName, "", false, theErr_VarParam, resFile_VarParam);
      theErr=(short)theErr_VarParam.Value;
      resFile=(TFile)resFile_VarParam.Value;
    }

    if( theErr==0){
      if( !hasError){
        VarParameter hasError_VarParam=new VarParameter(hasError);
        zalviVan.__Global.OpenFileWithOptions( resFile, 0, hasError_VarParam);
        hasError=(boolean)hasError_VarParam.Value;
      }

      if( !hasError){
        Boolean hasError2=hasError;
        VarParameter hasError2_VarParam=new VarParameter(hasError2);
        hSize=zalviVan.__Global.GetFileSizeLONG( resFile, hasError2_VarParam);
        hasError2=(boolean)hasError2_VarParam.Value;
        hasError=hasError2;
      }

      if( !hasError){
        VarParameter hasError_VarParam=new VarParameter(hasError);
        vsTableH= lanroRo.__Global.OTOpenByteBuffer( hSize, hasError_VarParam, "GetResourceVsTable");
        hasError=(boolean)hasError_VarParam.Value;
        // The buffer's byte order is set to match the file before reading.
        zalviVan.__Global.CheckSetEndianness( resFile, vsTableH);
      }
      if( !hasError){
        VarParameter hasError_VarParam=new VarParameter(hasError);
        resFile.PosReadFile( vsTableH, 0, hSize, false, hasError_VarParam);
        hasError=(boolean)hasError_VarParam.Value;
      }

      // Rewinds the buffer so callers read the table from its start.
      if( vsTableH!=null)
        ((Buffer)vsTableH).position(0);

    }

    // Disposal runs on every path, including when opening failed.
    VarParameter resFile_VarParam=new VarParameter(resFile);
    zalviVan.__Global.DoDisposeTFile( resFile_VarParam);
    resFile=(TFile)resFile_VarParam.Value;

    return vsTableH;
  }

  public static  TabTable GetFromByteBufferTabTable( ByteBuffer myRecordByteBuffer,
                                               int myRecordByteBufferOffset) {

    TabTable myRec =  new TabTable();

    int aByteOffset=myRecordByteBufferOffset;

    short[] temparrayOf32Int=null;

    myRec = new TabTable();

    VarParameter aByteOffset_VarParam=new VarParameter(aByteOffset);
    VarParameter myRec_numTabs_VarParam=new VarParameter(myRec.numTabs);
    // Layout: a long int numTabs, then 32 tab values, read in the same order
    // GetByteBufferFromTabTable writes them.
    ByteBufferReaderWriter.GetLongIntValue( myRecordByteBuffer, aByteOffset_VarParam, myRec_numTabs_VarParam);
    aByteOffset=(int)aByteOffset_VarParam.Value;
    myRec.numTabs=(int)myRec_numTabs_VarParam.Value;
    VarParameter aByteOffset_VarParam2=new VarParameter(aByteOffset);
    VarParameter temparrayOf32Int_VarParam=new VarParameter(temparrayOf32Int);
    boolean gotArray=ByteBufferReaderWriter.GetArrayOfIntValue(myRecordByteBuffer, aByteOffset_VarParam2,32, temparrayOf32Int_VarParam);
    aByteOffset=(int)aByteOffset_VarParam2.Value;
    temparrayOf32Int=(short[])temparrayOf32Int_VarParam.Value;
    // theTabs_0Base keeps its default when the array read fails.
    if (gotArray)
      myRec.theTabs_0Base=temparrayOf32Int;


    // The first call caches the record size as the number of bytes the offset moved.
    if( RecordSizes.TabTable==0){  // figure out the size
      RecordSizes.TabTable = aByteOffset-myRecordByteBufferOffset;
    }
    return myRec;
  }

  public static  ByteBuffer GetByteBufferFromTabTable( TabTable myRec)  {

    // myRec is dereferenced below, so it must not be null.
    ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(
            (GetRecordSize( (myRec!=null ? (TabTable)myRec.clone() : myRec))) );

    int aByteOffset=0;

    VarParameter aByteOffset_VarParam=new VarParameter(aByteOffset);
    ByteBufferReaderWriter.SetLongIntValue( myRecordByteBuffer, aByteOffset_VarParam, myRec.numTabs);
    aByteOffset=(int)aByteOffset_VarParam.Value;


    VarParameter aByteOffset_VarParam2=new VarParameter(aByteOffset);
    ByteBufferReaderWriter.SetArrayOfIntValue(myRecordByteBuffer, aByteOffset_VarParam2,32, myRec.theTabs_0Base);
    aByteOffset=(int)aByteOffset_VarParam2.Value;
    return myRecordByteBuffer;
  }

  public static int  GetRecordSize ( TabTable myRec)  {
    // This reads with a null buffer only to learn the record size, and only until
    // RecordSizes.TabTable is set.
    if( RecordSizes.TabTable==0)
      GetFromByteBufferTabTable( null, 0);
    return RecordSizes.TabTable;
  }

  public static  boolean RectInOTRectArray( OTRect testRect, AcArrayList<OTRect> inArray){

    boolean inArr=false;
    int i=0;
    // Linear search that stops at the first equal rect. An empty list gives false.
    while( i < inArray.size() && !inArr){
      i++;
      OTRect tempVar_CCMParam_aRect=inArray.get(i-1);
      // A null element is compared as a default OTRect.
      if (tempVar_CCMParam_aRect == null)
        tempVar_CCMParam_aRect = new OTRect();
      if (tempVar_CCMParam_aRect!=null)
        tempVar_CCMParam_aRect = (OTRect)tempVar_CCMParam_aRect.clone();
      inArr = lanroRo.__Global.EqualOTRect(tempVar_CCMParam_aRect, testRect != null ? (OTRect)testRect.clone() : testRect);
    }
    return inArr;
  }

}
