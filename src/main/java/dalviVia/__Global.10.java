package dalviVia;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import lanroRo.TLongIntArray;

import p140DialogDoc.TProgressDlg;
import evvoVio.TProtoWordList;
import evvoVio.TWordList;
import p205Version.TVersion;

import elriVex.TPaneDoc;

public class __Global {

    static void GetCommonWords(short wordType, TVersion fromVersion,
    	   @ValueTypeParameter VarParameter<Short> numCommon, VarParameter<int[]> commonWds){
    	//proc to get list of common words
    	byte i; short handleAsTag;
    	String theWd=null, testWd=null; int wdPos=0,  nTest=0;
    	boolean found, done;
    	TProtoWordList theWords=null;  //set initial values
    	final byte kMaxCommon=32;
    	numCommon.Value=(short)0;
    	// The caller's array must hold at least kMaxCommon entries; all 32 are zeroed before any
    	// are filled.
    	for (i=1; i<=kMaxCommon; i++)commonWds.Value[i-1]=0;
    	
    	handleAsTag=((fromVersion.fLanguage==1)&&(wordType==17))?(short)1:(short)0;
    	// Language 1 tag lists get one fixed entry instead of a word search.
    	if (handleAsTag!= 0){ //special case for tags
    	   numCommon.Value=(short)1;
    	   commonWds.Value[0]=32766;
    	}else{
    	   //change based on language list: These should be common in language group, bot necessarily in this version
    	   switch (fromVersion.fLanguage ){
    	       case 1:
    	           // When nTest stays 0, theWords stays null, but the loop below then never runs,
    	           // so it is never used.
    	           if(!fromVersion.fHasTags){ nTest=4; theWords=fromVersion.fWordList; }
    	       break;
    	       case 2:
    	           if (wordType==-2){ nTest=2; theWords=fromVersion.fLexList; }
    	       break;
    	       case 3:
    	           if (wordType==-2){ nTest=5; theWords=fromVersion.fLexList; }
    	       break;
    	       default:
    	       break;
    	   }
    	   for (i=1; i<=nTest; i++){
    	      theWd="";

    	      switch (fromVersion.fLanguage ){
    	          case 1:
    	              switch (i){
    	                  case 1: theWd="the";
    	                  break;
    	                  case 2: theWd="of";
    	                  break;
    	                  case 3: theWd="and";
    	                  break;
    	                  case 4: theWd="to";
    	                  break;
    	                  default:
    	                  break;
    	              }
    	          break;
    	          case 2:
    		  switch (i){
    		      case 1: theWd="o";
    		      break;
    		      case 2: theWd="kai";
    		      break;
    		      default:
    		      break;
    		  }
    	          break;
    	          case 3:
    		  switch (i){
    		      case 1: theWd="w";
    		      break;
    		      case 2: theWd="h";
    		      break;
    		      case 3: theWd="l";
    		      break;
    		      case 4: theWd="b";
    		      break;
    		      case 5: theWd="mN";
    		      break;
    		  }
    	          break;
    	          default:
    	          break;
    	      }
    	      VarParameter<String> theWdParam=new VarParameter<>(theWd);
    	      VarParameter<Integer> wdPosParam=new VarParameter<>(wdPos);
    	      found=theWords.WordFound(theWdParam, wdPosParam);
    	      theWd=theWdParam.Value;
    	      wdPos=wdPosParam.Value;
    	      if (found){
    		 //common words can be in doc at any case, so allow case string
    		 wdPos--;
    		 VarParameter<String> fixParam=new VarParameter<>(theWd);
    		 theWords.FixWord(fixParam,false);
    		 theWd=fixParam.Value;
    		 done=false;
    		 while (!((wdPos>=theWords.getfNWords())||(done))){
    		    wdPos++;
    		    VarParameter<String> testParam=new VarParameter<>(testWd);
    		    theWords.GetBasicWord(wdPos, testParam);
    		    theWords.FixWord(testParam,false);
    		    testWd=testParam.Value;
    		    if (RemObjects.Elements.System.__Global.op_Equality(theWd,testWd)){
    		        if (numCommon.Value<kMaxCommon){ 
    			    numCommon.Value++;
    			    commonWds.Value[numCommon.Value-1]=wdPos; 
    		        }
    		    }else done=true;
    		 }
    	      }else{ //set to 0 in other casees
    		 if (numCommon.Value<kMaxCommon){
    		     numCommon.Value++;
    		     commonWds.Value[numCommon.Value-1]=0; 
    		 }
    	      }
    	   }
    	}
    }

    static void GetHebrewLacunae(short wordType, TVersion fromVersion,
    	   @ValueTypeParameter VarParameter<Short> numLacunae, VarParameter<int[]> lacunaeWds){
    	//proc to get list of lacuna words
    	byte i;
    	String theWd=null, testWd=null; int wdPos=0,  nTest=0;
    	boolean found, done;
    	TWordList theWords;  //set initial values
    	final byte kMaxLacunae=32;
    	numLacunae.Value=(short)0;
    	for (i=1; i<=kMaxLacunae; i++)lacunaeWds.Value[i-1]=0;
    	//other symbols to screen, puctuatin, etc
    	nTest=1;
    	if (wordType==-2) theWords=fromVersion.fLexList;
    	    else theWords=(fromVersion.fWordList instanceof TWordList)?(TWordList)fromVersion.fWordList:null;
    	for (i=1; i<=nTest; i++){
    	    if (wordType==-2) theWd="\\"; //only one lacuna in lexicon
    		else theWd="";

    	    VarParameter<String> theWdParam=new VarParameter<>(theWd);
    	    VarParameter<Integer> wdPosParam=new VarParameter<>(wdPos);
    	    found=theWords.WordFound(theWdParam, wdPosParam);
    	    theWd=theWdParam.Value;
    	    wdPos=wdPosParam.Value;
    	    if (found){
    		//not case sensitive, should be only one case
    		wdPos--;
    		VarParameter<String> fixParam=new VarParameter<>(theWd);
    		theWords.FixWord(fixParam,false);
    		theWd=fixParam.Value;
    		done=false;
    		while (!((wdPos>=theWords.getfNWords())||(done))){
    		    wdPos++; 
    		    VarParameter<String> testParam=new VarParameter<>(testWd);
    		    theWords.GetBasicWord(wdPos, testParam);
    		    theWords.FixWord(testParam,false);
    		    testWd=testParam.Value;
    		    if (RemObjects.Elements.System.__Global.op_Equality(theWd,testWd)){
    			// For non-lexicon lists the first match also counts slot 0, which stays 0, so word
    			// number 0 is screened as a lacuna too; matches at 5 and 6 give {0,5,6} with a
    			// count of 3.
    			if ((numLacunae.Value==0)&&((wordType!=-2)))numLacunae.Value++;
    			numLacunae.Value++;
    			lacunaeWds.Value[numLacunae.Value-1]=wdPos; 
    		    }else done=true;
    		}
    	    }
    	}
    }

    static void MergePhrasesFromDoc(TVersion sourceVersion, TPaneDoc fromDoc,
    	   TWdSequence wdSequence, short wordType, @ValueTypeParameter VarParameter<Short> errorNum){
    	//adds fromDoc's phrases to wdSequence
    	final short kMaxCommon=32; final short kMaxLacunae=32;
    	byte handleAsTag; short nPhrase,  iCount, missingLimit, numCommon1=0, numLacunae1=0;
    	int maxWords; int[] theCache=new int[15];
    	short  nCache;
    	int theWord, numVerses, refTime, iWord, nWds, iVerse, vsNum;
    	int[] commonWds=new int[kMaxCommon];
    	int[] lacunaeWds=new int[kMaxLacunae];
    	boolean isPunct,isVariant, addOk, errorhere;
    	TLongIntArray vsListH=new TLongIntArray();
    	TProgressDlg progressDialog;
    	progressDialog=null;
    	isPunct=false; isVariant=false;
    	//First, set up global stuff
    	nPhrase=(short)wdSequence.fNumInGroup;
    	missingLimit =(short)wdSequence.fNumGroupSkipped;  //these are the only ones to consider
    	// 2 selects the lexicon, 1 the tags and 0 plain words; the same choice picks maxWords for
    	// GetActualWdNum.
    	handleAsTag =((short)wordType==-2)?(byte)2:((short)wordType==17)?(byte)1:(byte)0;

    	maxWords    =((short)wordType==-2)?fromDoc.fTheVersion.fLexList.getfNWords():
    	       ((short)wordType==17)?fromDoc.fTheVersion.fTagList.getfNWords():
    	       fromDoc.fTheVersion.fWordList.getfNWords();
    	//get common words in lang group
    	VarParameter<Short> numCommon=new VarParameter<>((short)0);
    	VarParameter<int[]> commonWdsParam=new VarParameter<>(commonWds);
    	GetCommonWords((short)wordType, fromDoc.fTheVersion, numCommon, commonWdsParam);
    	numCommon1=(short)numCommon.Value;
    	commonWds=commonWdsParam.Value;
    	if (fromDoc.fTheVersion.fLanguage==3){ //hebrew characters
    	   VarParameter<Short> numLacunae=new VarParameter<>((short)0);
    	   VarParameter<int[]> lacunaeWdsParam=new VarParameter<>(lacunaeWds);
    	   GetHebrewLacunae((short)wordType, fromDoc.fTheVersion, numLacunae, lacunaeWdsParam);
    	   numLacunae1=(short)numLacunae.Value;
    	   lacunaeWds=lacunaeWdsParam.Value;
    	}
    	//altready have saveref list in main doc, notto want to change it
    	if (fromDoc.fSaveRefList.GetNumRefs()==0){
    	    // This shares the current ref list object, so later changes to either list are seen
    	    // through both.
    	    fromDoc.fSaveRefList=fromDoc.fRefList;
    	}
    	errorhere=false; //initialize this for now
    	iVerse=0;
    	numVerses=fromDoc.fSaveRefList.GetNumRefs();
    	//show the user this could take a while
    	progressDialog=null;
    	refTime=lanroRo.__Global.OTTickCount();

    	while (!((iVerse>=numVerses)||(errorhere))){
    	   iVerse++;
    	   //get the words
    	   vsNum=fromDoc.fSaveRefList.GetVsNumber(iVerse);
    	   nWds=0;
    	   VarParameter<Integer> nWdsParam=new VarParameter<>(nWds);
    	   VarParameter<Boolean> errorParam=new VarParameter<>(errorhere);
    	   fromDoc.fTheVersion.fTextList.GetTextUnit(vsNum, true, (short)handleAsTag, vsListH, nWdsParam, errorParam);
    	   nWds=nWdsParam.Value;
    	   errorhere=errorParam.Value;
    	   if (!errorhere){
    	      //see find the phrases in this unit if any
    	      iWord=0; nCache  =0;
    	      addOk=true;
    	      while (!(((iWord>=nWds)||(errorhere)))){
    		 iWord++;
    		 VarParameter<Boolean> punctParam=new VarParameter<>(isPunct);
    		 VarParameter<Boolean> variantParam=new VarParameter<>(isVariant);
    		 theWord=p205Version.__Global.GetActualWdNum(maxWords, (short)vsListH.LongIntAtIndex(iWord), punctParam, variantParam);
    		 isPunct=punctParam.Value;
    		 isVariant=variantParam.Value;

    		 // For tags only word 0 is skipped; otherwise punctuation and variant readings are
    		 // left out.
    		 if (wordType==17)addOk=(theWord!=0);
    		 else addOk=!(isPunct||(isVariant));
    		 if ((addOk)&&(numLacunae1>0)){
    		     //stop at the first lacuna that matches
    		     iCount=0;
    		     // Stops at the first lacuna that matches, and that word is not added.
    		     while ((iCount<numLacunae1)&&(addOk)){
    			 iCount++;
    			 addOk=theWord!=lacunaeWds[iCount-1];
    		     }
    		 }
    		 if (addOk){
    		     VarParameter<int[]> commonParam=new VarParameter<>(commonWds);
    		     VarParameter<int[]> cacheParam=new VarParameter<>(theCache);
    		     VarParameter<Short> nCacheParam=new VarParameter<>(nCache);
    		     addOk=UpdateCacheOK(theWord, (short)nPhrase, (short)numCommon1, (short)missingLimit, commonParam, cacheParam, nCacheParam);
    		     commonWds=commonParam.Value;
    		     theCache=cacheParam.Value;
    		     nCache=nCacheParam.Value;
    		 }
    		 if(addOk){
    		     VarParameter<int[]> cacheParam=new VarParameter<>(theCache);
    		     VarParameter<Short> nCacheParam=new VarParameter<>(nCache);
    		     VarParameter<Boolean> addErrorParam=new VarParameter<>(errorhere);
    		     AddToWdSequence((short)nPhrase, wdSequence, cacheParam, nCacheParam, addErrorParam);
    		     theCache=cacheParam.Value;
    		     nCache=nCacheParam.Value;
    		     errorhere=addErrorParam.Value;
    		 }
    	      }
    	   }
    	   if ((!errorhere))
    	      if (progressDialog!=null){
    		  // Once shown, the dialog is updated every 50 verses; cancelling it sets errorhere
    		  // and ends the verse loop.
    		  if (iVerse % 50==0)
    		      if (!progressDialog.LoopUpdateOK(caltaNex.__Global.RoundToL((double)iVerse/numVerses*100), 100, false)) errorhere=true;
    	      }else if (lanroRo.__Global.OTTickCount()>refTime+90){
    		  progressDialog=new TProgressDlg((short)0, false);
    		  progressDialog.UpdatePromptText((short)401,(short) 1, fromDoc.fTheVersion.fVersionAbbr, true);
    		  // The percent done is iVerse/numVerses*100; at verse 25 of 200, RoundToL gets 12.5.
    		  if (!progressDialog.LoopUpdateOK(caltaNex.__Global.RoundToL((double)iVerse/numVerses*100), 100, true)) errorhere=true;
    	      }

    	}

    	// Word numbers are remapped only when the doc's version differs from the source version.
    	if ((sourceVersion!=fromDoc.fTheVersion)&&(!errorhere)){
    	   VarParameter<Boolean> errorParam=new VarParameter<>(errorhere);
    	   RemapWdGroupData(sourceVersion, fromDoc.fTheVersion, (short)wordType,
    		   (short)missingLimit, wdSequence, errorParam);
    	   errorhere=errorParam.Value;

    	}
    	// The common words are stored only if the whole merge succeeded.
    	if (!errorhere){
    	   wdSequence.fNumCommonWds=(short)(numCommon1);
    	   wdSequence.fTheCommonWds_0Base=commonWds;
    	}

    	//finish up
    	if (progressDialog!=null)
    	   progressDialog.DoClose();
    	// errorNum is set only on failure and is otherwise left as the caller passed it.
    	if (errorhere)
    	   errorNum.Value=(short)-10000;
    	vsListH.Clear();
    }

    /**
     * Reads from cPos up to the next ] or fParseLen; the ] is consumed but not kept, so "abc]"
     * gives "abc" with cPos just past the ].
     */
    static void GetParameterString(VarParameter<String> sName, @ValueTypeParameter VarParameter<Short> cPos, TParseBuild inParseBuild){
    	//collect the characters up to the closing ]
    	boolean endBracket;
    	byte theChar;
    	sName.Value="";
    	endBracket=false;
    	while (!((cPos.Value>=inParseBuild.fParseLen)||(endBracket))){
    	   // Only the low byte of each character is used.
    	   theChar=(byte)(inParseBuild.fParseH.CharAtIndex(cPos.Value.shortValue()) & 0xFF);
    	   endBracket=theChar==']';
    	   if (!endBracket) sName.Value=zenroVio.__Global.CONCAT(new String[]{sName.Value,Character.toString((char)(theChar & 0xFF))});
    	   cPos.Value++;
    	}
    }

}
