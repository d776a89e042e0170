/*
 * Loads from a file the tables that match one version's books and verses to standard, canonically
 * numbered books and verses, and converts verse numbers between versions through them. The
 * constructor reads the text-to-standard book table. In the new format it then derives the inverse
 * book table with fillInverseTable and reads each book's match and inverse-match arrays with
 * fillMatchInfo. In the old format it reads a fixed standard-to-text table and per-book blocks of
 * exception records, each block starting with a header record, and the match arrays are only built
 * once InitBookExceptionPtrs rewrites those records and calls InitMatchArrays. FixVsNum,
 * BkVsNumToStdBkVsNum and StdBkVsNumToBkVsNum read the arrays. Absolute verse numbers become
 * book-relative by adding 32767 in book 1 and subtracting the previous book's fBkVss entry
 * elsewhere.
 */
package evvoVio;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TIntArray;

import zalviVan.TFile;

//==============================================================================
//TVsMatch
public class TVsMatch extends TObject {

   public TProtoVersion fFromVersion;   //backlink -- version this vs match is from
   public TVsTable fFromTable;          //backlink -- current vs table
   //Std table - list of canonically-labeled books matching each input book
   public short fNBooks;
   public TBookMatchObjArray fMatchInfo; //book matching info
   public TIntArray fTxtToStdBk;    //<input index> -> <std book #> table
   /**
    * Number of entries in fStdToTxtBk: fixed at 100 in the old format, or the largest standard
    * book number in fTxtToStdBk in the new format; FixVsNum treats any standard book above it as
    * having no book.
    */
   public short fNumInvBooks;
   public TIntArray fStdToTxtBk;    //<std book #> -> <input book #> table
   //book exception ref array -- for each book in vstable, has ptr to the header
   //rec of its exceptions in fBookX (<=0 for that book means no exceptions).
   public TIntArray fBookXPtrs;
   /**
    * Each record is read as three ints; a header record's NXinBk gives how many records follow it
    * for its book, and those records carry chapter, verse and Del, plus a book-relative verse
    * number once InitBookExceptionPtrs has run.
    */
   public TXVsMatchArray fBookX;     //exception array (for vs match as well)
   //missing vs ptrs and records -- only read from the old format when
   //fUsesTable is set
   public TIntArray fMissingPtrs;
   public TXVsMatchArray fMissing;
   public boolean fUsesTable;   //true if the stored exception count is negative
   public short fNumMissing;    //number of records in fMissing
   public short fNumXRec;       //number of records in fBookX
//-----------------------------------------------------------------------
//TVsMatch
public TVsMatch(TFile aFile, TProtoVersion fromVersion, TVsTable fromTable, boolean useNewTable, @ValueTypeParameter VarParameter<Boolean> hasError){
   super();
   short i;
   int nBooks;
   int nXRec;

   this.fFromVersion = fromVersion;
   this.fFromTable = fromTable;
   // With no table, the book count comes from the version itself.
   if (fromTable == null) this.fNBooks = (short)fromVersion.fNBks;
   else this.fNBooks = (short)(short)fromTable.fNBks;
   nBooks = this.fNBooks;
   // One empty match record per book, so fMatchInfo.GetObject(1..nBooks) is valid for every later
   // step, including fillMatchInfo and Free.
   this.fMatchInfo = new TBookMatchObjArray();
   for(i=1;i<=nBooks;++i)
      {
      TBookMatchRec tempBookMatch;
      tempBookMatch = new TBookMatchRec();
      tempBookMatch.ITBookMatchRec();
      this.fMatchInfo.AddObject(tempBookMatch);
      }

   // The flag is reset here before the first read, and every later read receives the same flag.
   hasError.Value = false;
   this.fTxtToStdBk = new TIntArray();
   zalviVan.__Global.FillIntArrayFromFile(aFile,this.fTxtToStdBk,-1,1,nBooks,hasError);
   // New format: the standard-to-text table is not stored in the file but derived from
   // fTxtToStdBk.
   if(useNewTable)
   		{
      	fillInverseTable(hasError);
      	}
   else
   	{
   	// The old format stores a fixed 100-entry standard-to-text table right after the
   	// text-to-standard one.
   	this.fNumInvBooks = 100;      //1 for each std book
   	this.fStdToTxtBk = new TIntArray();
   	zalviVan.__Global.FillIntArrayFromFile(aFile,this.fStdToTxtBk,-1,1,this.fNumInvBooks,hasError); }
   // Missing-verse data exists only in the old format with a negative record count, so it is
   // cleared first and stays null in every other case.
   this.fNumMissing = 0;
   this.fMissingPtrs = null;
   this.fMissing = null;
   // The new format reads per-book match arrays directly; the old format reads exception pointers
   // and records that InitBookExceptionPtrs later turns into match arrays.
   if(useNewTable) fillMatchInfo(aFile,hasError);
   else
   	{
   	this.fBookXPtrs = new TIntArray();
   	zalviVan.__Global.FillIntArrayFromFile(aFile,this.fBookXPtrs,-1,1,nBooks,hasError);
   	// The sign of the count is a flag and its magnitude is the record count; for -12, fUsesTable
   	// is true, fNumXRec is 12 and 36 ints are read next.
   	nXRec = zalviVan.__Global.ReadLongInt(aFile,hasError);
   	this.fUsesTable = nXRec < 0;
   	this.fNumXRec = (short)(short)zenroVio.__Global.ABS(nXRec);
   	this.fBookX = new TXVsMatchArray(this.fNumXRec);
   	// Each record takes three ints in the file, hence 3*fNumXRec.
   	zalviVan.__Global.FillIntArrayFromFile(aFile,this.fBookX,-1,1,3*this.fNumXRec,hasError);
   	if (this.fUsesTable)
   		{
   		this.fMissingPtrs = new TIntArray();
   		zalviVan.__Global.FillIntArrayFromFile(aFile,this.fMissingPtrs,-1,1,nBooks,hasError);
   		//but first have to read the a long for fNumMissing
		nXRec = zalviVan.__Global.ReadLongInt(aFile,hasError);
		// Same sign handling as above: only the magnitude is kept as the count.
		this.fNumMissing = (short)(short)zenroVio.__Global.ABS(nXRec);
   		this.fMissing = new TXVsMatchArray(this.fNumMissing);
   		zalviVan.__Global.FillIntArrayFromFile(aFile,this.fMissing,-1,1,3*this.fNumMissing,hasError); }
   	}
}//end TVsMatch constructor

//----------------------------------------------------------------------------
//fillInverseTable
void fillInverseTable(@ValueTypeParameter VarParameter<Boolean> hasError){
   // Builds fStdToTxtBk as the inverse of fTxtToStdBk. Each entry is first clamped into range, the
   // inverse is sized to the largest standard book number, and entry s holds the input book mapped
   // to s, or 0 if none. If two input books map to the same s, the later one wins. After an
   // earlier read error the first pass is skipped, so the inverse gets length 0.
   short theValue;
   short i;
   short theIndexLen;

   theIndexLen = 0;
   if(!hasError.Value)
   	for(i=1;i<=this.fNBooks;++i)
      		{
      		theValue = (short)this.fTxtToStdBk.IntAtIndex(i);
      		// Entries below 1 become 1 and entries above 4096 become fNBooks, both in the local
      		// value and in fTxtToStdBk itself; with 39 books, 5000 is stored as 39.
      		if (theValue < 1) { theValue = 1; this.fTxtToStdBk.SetIntAtIndex((short)1,i); }
      		if (theValue > 4096)
        		{ theValue = (short)this.fNBooks; this.fTxtToStdBk.SetIntAtIndex((short)this.fNBooks,i); }
      		if (theValue > theIndexLen) theIndexLen = (short)theValue;
      		}
   this.fNumInvBooks = theIndexLen;
   // Pre-filled with zeros so that standard books no input book maps to read back as 0.
   this.fStdToTxtBk = new TIntArray(theIndexLen);
   for(i=1;i<=theIndexLen;++i)
   	this.fStdToTxtBk.AddInt((short)0);
   if(!hasError.Value)
   for(i=1;i<=this.fNBooks;++i)
	this.fStdToTxtBk.SetIntAtIndex(i,this.fTxtToStdBk.IntAtIndex(i));
}//end FillInverseTable

//----------------------------------------------------------------------------
//fillMatchInfo (handles long longint array)
void fillMatchInfo(TFile aFile,@ValueTypeParameter VarParameter<Boolean> hasError){
   // Reads the new-format match data: a block of four long ints per book giving its counts and a
   // flag, then, for each flagged book, its match array of fNumMatch ints followed by its inverse
   // array of fNumInvMatch ints. The old-format exception fields are cleared because this format
   // has none.
   short i,iBook;
   int nMatch,nInvMatch;
   TBookMatchRec tempBookMatch;
   TBookMatchReadArray tempBookMatchArray;

   this.fBookXPtrs = null;
   this.fBookX = null;
   this.fUsesTable = false;
   this.fNumXRec = 0;
   tempBookMatchArray = null;

   if(this.fNBooks >0){
          tempBookMatchArray = new TBookMatchReadArray(this.fNBooks);
          zalviVan.__Global.FillLongIntArrayFromFile(aFile,tempBookMatchArray,-1,1,4 * this.fNBooks,hasError);
          }
	// Stops at the first read error; books already processed keep what was read.
	for(i=0;(i<this.fNBooks)&&(hasError.Value == false);++i)
   	{
      iBook = (short)(i+1);
      tempBookMatch = this.fMatchInfo.GetObject(iBook);
      tempBookMatch.fNumMatch = tempBookMatchArray.NumMatchAtIndex(iBook);
      tempBookMatch.fNumInvMatch = tempBookMatchArray.NumInvMatchAtIndex(iBook);
       // A zero entry means no arrays are stored for this book, so nothing is read for it.
       if(tempBookMatchArray.MatchAtIndex(iBook) != 0)
            {
                nMatch = tempBookMatch.fNumMatch;
                tempBookMatch.fMatch = new TIntArray(nMatch);
                zalviVan.__Global.FillIntArrayFromFile(aFile,tempBookMatch.fMatch,-1, 1,nMatch,hasError);

                // The inverse array is skipped once the forward read has failed.
                if(!hasError.Value)
                {
                    nInvMatch = tempBookMatch.fNumInvMatch;
                    tempBookMatch.fInvMatch = new TIntArray(nInvMatch);
                    zalviVan.__Global.FillIntArrayFromFile(aFile,tempBookMatch.fInvMatch,-1,1,nInvMatch,hasError);
                }
            }
        }
     // The temporary header block is only needed during this pass.
     if(tempBookMatchArray != null) tempBookMatchArray.Clear();
   }//end fillMatchInfo

//----------------------------------------------------------------------------
//doXVsMatchRecEndianSwap

static void doXVsMatchRecEndianSwap(VarParameter<XVsMatchRec> aXVsMatch){
   }//end doXVsMatchRecEndianSwap

//----------------------------------------------------------------------------
//Free
@Override
public void Free(){
   // Clears and drops every array this object holds, then calls the inherited Free. Each book's
   // two match arrays are cleared inside a try block: a book whose fMatch is null throws on the
   // first Clear and the catch moves on to the next book, so books without arrays do not stop the
   // cleanup.
   short i;
   short nBooks;

   if(this.fTxtToStdBk != null) { this.fTxtToStdBk.Clear(); this.fTxtToStdBk = null; }
   if(this.fStdToTxtBk != null) { this.fStdToTxtBk.Clear(); this.fStdToTxtBk = null; }
   if(this.fBookXPtrs != null) { this.fBookXPtrs.Clear(); this.fBookXPtrs = null; }
   if(this.fBookX != null) { this.fBookX.Clear(); this.fBookX = null; }
   if(this.fMissingPtrs != null) { this.fMissingPtrs.Clear(); this.fMissingPtrs = null; }
   if(this.fMissing != null) { this.fMissing.Clear(); this.fMissing = null; }
      if(this.fMatchInfo != null){
          nBooks = this.fNBooks;
          for(i=1;i<=nBooks;++i){
              try
              {
          this.fMatchInfo.GetObject(i).fMatch.Clear();
           this.fMatchInfo.GetObject(i).fMatch = null;
          this.fMatchInfo.GetObject(i).fInvMatch.Clear();
           this.fMatchInfo.GetObject(i).fInvMatch = null;
             }
              catch(Throwable e){}
          }

           this.fMatchInfo.Clear();
           this.fMatchInfo = null;

   	}

   super.Free();

   }//end Free

//----------------------------------------------------------------------------
//InitBookExceptionPtrs
public void InitBookExceptionPtrs(){
   // Rewrites each old-format exception record in place. RefToAbsVs turns its book, chapter and
   // verse into an absolute verse number k, which is then made book-relative. Without the table
   // layout, Del becomes a running total within the book; with it, chapter and Del are stored
   // negated per record. Missing-verse records only get their relative numbers. Afterwards the
   // chapter exceptions are merged in (non-table case only), the match arrays are built and the
   // missing-verse data is released. fFromTable must be non-null here.
   short lastDel;
   short i,j,k,m,n,p,q;
   short nBooks;
   boolean bk1Up;
   VarParameter<Short> kParam;
   VarParameter<Boolean> bk1UpParam;

   k=0;
   lastDel=0;
   bk1Up=false;

   nBooks=(short)this.fFromTable.fNBks;
   for(i=1;i<=nBooks;i++)
   	{
      j= (short) this.fBookXPtrs.IntAtIndex(i);
      if(j>0)
      {
        lastDel=0;
      	// j is the book's header record and its NXinBk counts the records after it, so the records
      	// are j+1..m.
      	m=(short)(j+this.fBookX.NXinBkAtIndex(j));
      	for(j=(short)(j+1); j<=m; j++)
      	{
      n=(short)this.fBookX.ChNumAtIndex(j);
            p=(short)this.fBookX.VsNumAtIndex(j);
            q=(short)this.fBookX.DelAtIndex(j);
      	kParam = new VarParameter<Short>(k);
      	bk1UpParam = new VarParameter<Boolean>(bk1Up);
      	this.fFromTable.RefToAbsVs((short)i,(short)zenroVio.__Global.ABS(n),(short)p,kParam,bk1UpParam);
      	k = kParam.Value;
      	bk1Up = bk1UpParam.Value;
      	// Absolute to book-relative: book 1 adds 32767 and later books subtract fBkVss[i-1];
      	// absolute -32757 in book 1 gives 10, and absolute 5000 in a book whose previous total is
      	// 4990 also gives 10.
      	if (i==1) k+=32767; else k-=this.fFromTable.fBkVss.IntAtIndex(i-1);
      	// lastDel restarts at 0 for each book with exceptions, so the stored Del is the running
      	// sum of -q over the book's records so far; q values 2 then 1 give Del -2 then -3.
      	lastDel-=q;
      	this.fBookX.SetDelAtIndex((short)lastDel, j);
      	this.fBookX.SetRelVsNumAtIndex((short)k, j);
      	// The table layout overrides that: chapter and Del are stored as the negated record
      	// values, not a running sum. fillArray reads a positive chapter as extra verses, so the
      	// sign set here selects its branch.
      	if (this.fUsesTable)
      		{
            this.fBookX.SetChNumAtIndex((short)-n, j);
      		this.fBookX.SetDelAtIndex((short)-q, j); }
      	}
   		}//if j>0
      // Missing-verse records get the same book-relative conversion but keep their chapter and
      // Del.
      if (this.fUsesTable)
      	{
      	j= (short) this.fMissingPtrs.IntAtIndex(i);
      	if(j>0)
      		{
      		m=(short)(j+this.fMissing.NXinBkAtIndex(j));
      		for(j=(short)(j+1); j<=m; j++)
      			{
      			kParam = new VarParameter<Short>(k);
      			bk1UpParam = new VarParameter<Boolean>(bk1Up);
      			this.fFromTable.RefToAbsVs((short)i,(short)zenroVio.__Global.ABS(this.fMissing.ChNumAtIndex(j)),
      				(short)this.fMissing.VsNumAtIndex(j),kParam,bk1UpParam);
      			k = kParam.Value;
      			bk1Up = bk1UpParam.Value;
      			if (i==1) k+=32767; else k-=this.fFromTable.fBkVss.IntAtIndex(i-1);
      			this.fMissing.SetRelVsNumAtIndex((short)k,j);
      			}
      		}
      	}//fUsesTable
   	}//each of nBooks

   // Chapter exceptions are merged into fBookX before the match arrays are built from it; in the
   // table layout that step is skipped.
   if(!this.fUsesTable) this.InsertMissingNumbers();
   this.InitMatchArrays();
   // Released once the match arrays are built; Free checks for null.
   this.fMissingPtrs = null;
   this.fMissing = null;
   }//end InitBookExceptionPtrs

//----------------------------------------------------------------------------
//InitMatchArrays
public void InitMatchArrays(){
   // Builds each book's match and inverse arrays from its exception records. fillArray walks the
   // book's records, and the largest destination number it produces sizes the inverse array. A
   // book with no exceptions only gets both counts set to its verse count, and its arrays are left
   // as they are. The loop stops at the first book whose setup reports failure.
   short i,rFirst,rLast,iBook;
   short maxValue;
   boolean isOK;
   VarParameter<Boolean> isOKParam;
   VarParameter<Short> maxValueParam;

   maxValue = 0;
   isOK=true;
   for(i=0;(i<this.fNBooks)&&(isOK); ++i)
      {
      iBook = (short)(i + 1);
      rFirst = (short)this.fBookXPtrs.IntAtIndex(iBook);
      if (rFirst > 0)
         {
         rFirst++;
         // A header at 8 with NXinBk 3 gives rFirst 9 and rLast 9+3-1 = 11.
         rLast = (short)(rFirst + this.fBookX.NXinBkAtIndex((short)(rFirst-1)) - 1);
         isOKParam = new VarParameter<Boolean>(isOK);
         initFillHandle(iBook,isOKParam);
         isOK = isOKParam.Value;
         if (isOK)
            {
			 maxValueParam = new VarParameter<Short>(maxValue);
			 fillArray(iBook,rFirst,rLast,maxValueParam);
			 maxValue = maxValueParam.Value;
			 isOKParam = new VarParameter<Boolean>(isOK);
			 initInvFillHandle(iBook,maxValue,isOKParam);
			 isOK = isOKParam.Value;
			}
         if (isOK)
            fillInverseArray(iBook);
         }
      else
         initNumVerses(iBook);
      }
   }//end InitMatchArrays

//------------------------------------------------------------------------------
//initFillHandle
void initFillHandle(short iBook,@ValueTypeParameter VarParameter<Boolean> isOK){

   // Starts a fresh, empty match array for the book and sets fNumMatch to the verse count reported
   // by the version's verse table, so fillArray fills indices 1..fNumMatch. isOK is always set
   // true here.
   short nVerses;
   boolean hasError;
   VarParameter<Short> nVersesParam;

   nVerses = 0;
   hasError = false;
   nVersesParam = new VarParameter<Short>(nVerses);
   this.fFromVersion.fVsTable.NumVersesInBook(iBook,nVersesParam);
   nVerses = nVersesParam.Value;
   this.fMatchInfo.GetObject(iBook).fMatch = new TIntArray();
   this.fMatchInfo.GetObject(iBook).fNumMatch = nVerses;
   isOK.Value = !hasError;

}//end initFillHandle
//------------------------------------------------------------------------------
//initInvFillHandle
void initInvFillHandle(short iBook, short maxValue,@ValueTypeParameter VarParameter<Boolean> isOK){
   // Creates the inverse array with capacity maxValue and records maxValue as fNumInvMatch, so it
   // covers every destination number fillArray produced, extra verses included. isOK is always set
   // true here.
   boolean hasError;

   hasError = false;
   this.fMatchInfo.GetObject(iBook).fInvMatch = new TIntArray(maxValue);
   this.fMatchInfo.GetObject(iBook).fNumInvMatch = maxValue;
   isOK.Value = !hasError;

  }//end initInvFillHandle

//---------------------------------------------------------------------------
//getNumKjvVerses
//verse count for each std book number
static void getNumKjvVerses(short iBook,@ValueTypeParameter VarParameter<Short> numVerses){


	// Fixed verse count per standard book number 1..66; any other number yields 0. fillArray
	// numbers a book's extra verses after this count.
	switch(iBook)
		{
		 case 1 :numVerses.Value =(short) 1533; break;
		 case 2 :numVerses.Value =(short) 1213; break;
		 case 3 :numVerses.Value =(short) 859; break;
		 case 4 :numVerses.Value =(short) 1288; break;
		 case 5 :numVerses.Value =(short) 959; break;
		 case 6 :numVerses.Value =(short) 658; break;
		 case 7 :numVerses.Value =(short) 618; break;
		 case 8 :numVerses.Value =(short) 85; break;
		 case 9 :numVerses.Value =(short) 810; break;
		 case 10 :numVerses.Value =(short) 695; break;
		 case 11 :numVerses.Value =(short) 816; break;
		 case 12 :numVerses.Value =(short) 719; break;
		 case 13 :numVerses.Value =(short) 942; break;
		 case 14 :numVerses.Value =(short) 822; break;
		 case 15 :numVerses.Value =(short) 280; break;
		 case 16 :numVerses.Value =(short) 406; break;
		 case 17 :numVerses.Value =(short) 167; break;
		 case 18 :numVerses.Value =(short) 1070; break;
		 case 19 :numVerses.Value =(short) 2577; break;
		 case 20 :numVerses.Value =(short) 915; break;
		 case 21 :numVerses.Value =(short) 222; break;
		 case 22 :numVerses.Value =(short) 117; break;
		 case 23 :numVerses.Value =(short) 1292; break;
		 case 24 :numVerses.Value =(short) 1364; break;
		 case 25 :numVerses.Value =(short) 154; break;
		 case 26 :numVerses.Value =(short) 1273; break;
		 case 27 :numVerses.Value =(short) 357; break;
		 case 28 :numVerses.Value =(short) 197; break;
		 case 29 :numVerses.Value =(short) 73; break;
		 case 30 :numVerses.Value =(short) 146; break;
		 case 31 :numVerses.Value =(short) 21; break;
		 case 32 :numVerses.Value =(short) 48; break;
		 case 33 :numVerses.Value =(short) 105; break;
		 case 34 :numVerses.Value =(short) 47; break;
		 case 35 :numVerses.Value =(short) 56; break;
		 case 36 :numVerses.Value =(short) 53; break;
		 case 37 :numVerses.Value =(short) 38; break;
		 case 38 :numVerses.Value =(short) 211; break;
		 case 39 :numVerses.Value =(short) 55; break;
		 case 40 :numVerses.Value =(short) 1071; break;
		 case 41 :numVerses.Value =(short) 678; break;
		 case 42 :numVerses.Value =(short) 1151; break;
		 case 43 :numVerses.Value =(short) 879; break;
		 case 44 :numVerses.Value =(short) 1007; break;
		 case 45 :numVerses.Value =(short) 433; break;
		 case 46 :numVerses.Value =(short) 437; break;
		 case 47 :numVerses.Value =(short) 257; break;
		 case 48 :numVerses.Value =(short) 149; break;
		 case 49 :numVerses.Value =(short) 155; break;
		 case 50 :numVerses.Value =(short) 104; break;
		 case 51 :numVerses.Value =(short) 95; break;
		 case 52 :numVerses.Value =(short) 89; break;
		 case 53 :numVerses.Value =(short) 47; break;
		 case 54 :numVerses.Value =(short) 113; break;
		 case 55 :numVerses.Value =(short) 83; break;
		 case 56 :numVerses.Value =(short) 46; break;
		 case 57 :numVerses.Value =(short) 25; break;
		 case 58 :numVerses.Value =(short) 303; break;
		 case 59 :numVerses.Value =(short) 108; break;
		 case 60 :numVerses.Value =(short) 105; break;
		 case 61 :numVerses.Value =(short) 61; break;
		 case 62 :numVerses.Value =(short) 105; break;
		 case 63 :numVerses.Value =(short) 13; break;
		 case 64 :numVerses.Value =(short) 14; break;
		 case 65 :numVerses.Value =(short) 25; break;
		 case 66 :numVerses.Value =(short) 404; break;
	 	 default :numVerses.Value =(short) 0; break; //unknown book
      }
   }//end getNumKjvVerses

//------------------------------------------------------------------------------
//fillArray
void fillArray(short iBook, short rFirst, short rLast,@ValueTypeParameter VarParameter<Short> maxValue){
   //fills the match array of iBook from the exception records rFirst..rLast;
   //extra verses (chapter > 0) are numbered after the KJV verses of the std book
   short lastDel;
   short recNo,del,nCh,rVs,lastVs,numExtraVerses,stdBkNum;
   short maxIndex, index, value;
   TIntArray theMatchA; //the TIntArray matching fMatchInfo.GetObject(iBook).fMatch
   VarParameter<Short> numExtraVersesParam;

   numExtraVerses = 0 ;
   // Extra verses are numbered after the standard book's fixed count, so with a count of 50 the
   // first extra verse gets 51; an unknown standard book gives 0, and extra verses then start at
   // 1.
   stdBkNum = (short)(short)this.fTxtToStdBk.IntAtIndex(iBook);
   numExtraVersesParam = new VarParameter<Short>(numExtraVerses);
   getNumKjvVerses(stdBkNum,numExtraVersesParam);
   numExtraVerses = numExtraVersesParam.Value;
   maxIndex = (short)(short)this.fMatchInfo.GetObject(iBook).fNumMatch;
   lastDel = 0;
   maxValue.Value = (short) 0 ;
   index = 0 ;    //index is the source verse #/location
   value = 0 ;  //value is the dest verse #/location
   theMatchA = this.fMatchInfo.GetObject(iBook).fMatch;
   for(recNo=rFirst;recNo<=rLast;++recNo)
      {
      // Each record first maps the source verses up to rVs-1 to destinations at the current
      // offset, value minus index.
      rVs = (short)this.fBookX.RelVsNumAtIndex(recNo);
      del = (short)this.fBookX.DelAtIndex(recNo);
      nCh = (short)this.fBookX.ChNumAtIndex(recNo);
      lastVs = (short)(rVs - 1);
      while (index < lastVs)
      	{
      	++index;  ++value;
      	theMatchA.SetIntAtIndex(value,index);
      	if (value > maxValue.Value) maxValue.Value = (short)value;
      	}
      // With a positive chapter, a drop in Del by d makes the next d source verses extra, each
      // mapped past the fixed count K; after verses 1..3, rVs 4 with Del falling from 0 to -2 maps
      // sources 4 and 5 to K+1 and K+2, and value stays 3.
      if (nCh > 0)
      	{
         lastVs = (short)(rVs - 1 - (del - lastDel));
         while (index < lastVs)
         	{
            index++;
            numExtraVerses++;
            theMatchA.SetIntAtIndex(numExtraVerses,index);
            if (numExtraVerses > maxValue.Value) maxValue.Value = (short)numExtraVerses;
            }
      	}
      else
      	{
        // Otherwise the change in Del shifts all later destinations; with rVs 4, Del 2 and lastDel
        // 0, sources 1..3 map to 1..3 and value jumps to 5, so source 4 maps to 6.
        value = (short)(value + del - lastDel);
      	}
      // Del is cumulative, so only its change since the previous record is applied.
      lastDel = del;
      }
      // The remaining source verses up to fNumMatch keep the last offset; continuing with 6 verses
      // gives 4→6, 5→7, 6→8 and maxValue 8.
      for(;index<maxIndex;)
      	{
          index++;
          value++;
          theMatchA.SetIntAtIndex(value,index);
          if (value > maxValue.Value) maxValue.Value = (short)value;
      	} //while index < maxIndex do
   }//end fillArray

//---------------------------------------------------------------------------
//fillInverseArray
void fillInverseArray(short iBook){
  // Inverts the forward array: every inverse slot is zeroed, then inv[match[i]] = i for each
  // source verse i. Destination numbers that no source maps to stay 0, and if two sources share a
  // destination the later source wins. With sources 4..6 mapped to 6..8, inv[4] and inv[5] stay 0
  // and inv[6] is 4.
  short i, maxIndex;
  TBookMatchRec tempBookMatch;  //match record of iBook
  TIntArray theInvMatchA; //the TIntArray matching tempBookMatch.fInvMatch
  TIntArray theMatchA;    //the TIntArray matching tempBookMatch.fMatch

  tempBookMatch=this.fMatchInfo.GetObject(iBook);
  maxIndex = (short)this.fMatchInfo.GetObject(iBook).fNumInvMatch;
  theInvMatchA = tempBookMatch.fInvMatch;
  theMatchA = tempBookMatch.fMatch;
  for(i=1;i<=maxIndex;++i)
  	theInvMatchA.SetIntAtIndex((short)0,i);
  maxIndex = (short)this.fMatchInfo.GetObject(iBook).fNumMatch;
  for(i=1;i<=maxIndex;++i)
	theInvMatchA.SetIntAtIndex(i,theMatchA.IntAtIndex(i));

  }//end fillInverseArray

//---------------------------------------------------------------------------
//initNumVerses
void initNumVerses(short iBook){
 // For a book without exception records, both counts equal the verse count and the arrays are not
 // touched; the converters only use an array that is non-null.
 short nVerses;
 VarParameter<Short> nVersesParam;

 nVerses = 0;
 nVersesParam = new VarParameter<Short>(nVerses);
 this.fFromVersion.fVsTable.NumVersesInBook((short)iBook,nVersesParam);
 nVerses = nVersesParam.Value;
 this.fMatchInfo.GetObject(iBook).fNumMatch = (short)nVerses;
 this.fMatchInfo.GetObject(iBook).fNumInvMatch = (short)nVerses;

        }//end initNumVerses

//---------------------------------------------------------------------------
//insertMissingNumbers
public void InsertMissingNumbers(){
   // Walks the table's chapter exceptions and adds a match record for each one to the book holding
   // that chapter. A chapter is handled only if it has exceptions and its book has none, or has a
   // first record whose relative verse is not 1. Each exception's difference becomes a per-record
   // delta, its verse is made absolute and then book-relative, and records falling on verse zero
   // are skipped. New records get chapter -1, so fillArray treats them as offset shifts, not extra
   // verses.
   short j,bkNum,chapNum,chapNumLast;
   short nChapters;
   short refVs,diff;
   short j1,j2;
   int m;
   boolean doInsert;
   XVsMatchRec aMatch;
   VarParameter<Short> refVsParam,diffParam;
   VarParameter<XVsMatchRec> aMatchParam;

   refVs = 0;
   diff = 0;

   bkNum=1;
   TIntArray chapXPtrs=this.fFromTable.fChapXPtrs;
   TExceptionArray chapX=this.fFromTable.fChapX;
   nChapters=(short)this.fFromTable.fNChaps;
   for(chapNum=1;chapNum<=nChapters;chapNum++)
   	{
        j1=(short)chapXPtrs.IntAtIndex(chapNum);
        doInsert = j1>0;
   	// bkNum only moves forward, stopping at the first book whose fBkChaps entry reaches this
   	// chapter or at the last book; this relies on chapters being visited in ascending order.
   	if(doInsert)
   		{
        	//have chap excep, but first have to see if book excep too
		for(;(this.fFromTable.fBkChaps.IntAtIndex(bkNum)<chapNum)&&
		(bkNum<this.fFromTable.fNBks); bkNum++){}
                j=(short)this.fBookXPtrs.IntAtIndex(bkNum);
                //have to insert a verse num if no exceptions for this book OR
                //the first exception of this book is not at verse 1
                doInsert = (j==0);
                // fBookX[j] is the header, so j+1 is the book's first record.
                if(!doInsert) doInsert = this.fBookX.RelVsNumAtIndex(j+1)!=1;
                }
        if(doInsert)
      		   {
                   chapNumLast=(short)(j1+chapX.GetNXInChapAtIndex(j1));
		   for(j2=(short)(j1+1);j2<=chapNumLast; j2++)
            		{
                        refVsParam = new VarParameter<Short>(refVs);
                        diffParam = new VarParameter<Short>(diff);
                        chapX.GetExceptionAtIndex(j2,refVsParam,diffParam);
                        refVs = refVsParam.Value;
                        diff = diffParam.Value;
                        aMatch = new XVsMatchRec();
                        aMatch.setdel(diff);
            		// The stored differences are cumulative within the chapter, so later records
            		// subtract the previous one; differences 2 then 3 give deltas 2 then 1.
            		if (j2 > j1+1)
            		        aMatch.setdel((short)(aMatch.getdel()-
                                        chapX.GetDiffAtIndex(j2-1)));
            		// refVs is reduced into 0..255: below -256 it is first raised by 65536, then
            		// made positive, then taken modulo 256; -300 becomes 65236, then 212, and -5
            		// becomes 5.
            		m=refVs;
                        if (m<-256) m=m+32767+32767+2;  // add 65536 to prevent overflow problems
                        if (m<0) m=zenroVio.__Global.ABS(m);
                        if (m>=256) m=m % 256;
                        aMatch.setrelVsNum((short)m);
                        // The result is used as a verse within the chapter: chapter 1 is offset by
                        // -32767 and later chapters add fChapVss[chapNum-1], giving an absolute
                        // verse number.
                        if(chapNum==1)
                        	aMatch.setrelVsNum((short)(aMatch.getrelVsNum()-32767));
                	else
                            	aMatch.setrelVsNum((short)(aMatch.getrelVsNum()+
                                this.fFromTable.fChapVss.IntAtIndex(chapNum-1)));
                        if(!IsVerseZero((short)aMatch.getrelVsNum()))
                        	{
                        	// Same absolute-to-book-relative rule as in InitBookExceptionPtrs.
                        	if(bkNum==1)
                            	    aMatch.setrelVsNum((short)(aMatch.getrelVsNum()+32767));
                        	else aMatch.setrelVsNum((short)(aMatch.getrelVsNum()-this.fFromTable.fBkVss.IntAtIndex(bkNum-1)));
                        	// Chapter -1 is not positive, so fillArray applies this record's Del
                        	// as a shift.
                        	aMatch.setchNum((short)-1);
                            	aMatchParam = new VarParameter<XVsMatchRec>(aMatch);
                            	InsertNewMatchRec((short)bkNum,aMatchParam);
                            	aMatch = aMatchParam.Value;
                        	} //if not vs=0
				} //for
                        }   //if doInsert
	    }//for all chapts
} //end insertMissingNumbers

//---------------------------------------------------------------------------
//InsertNewMatchRec
public void InsertNewMatchRec(short bkNum, VarParameter<XVsMatchRec> aMatch){
   // Inserts one record into bkNum's block in fBookX, keeping the block sorted by relative verse.
   // A book without a block (pointer 0) also needs a header record, so two slots are used.
   // insertNewMatchRecFixRStart picks the slot and adjusts Del values, and blank records are
   // inserted there when the slot lies inside the existing records. Then the header is written or
   // its count raised, the record is stored, fNumXRec grows, and later books' pointers move by the
   // same amount.
   short j,j1,nInsert;
   XVsMatchRec myXVsMatchRec;
   VarParameter<Short> jParam;

   j=(short)this.fBookXPtrs.IntAtIndex(bkNum);
   j1 = j;  //save for later
   nInsert = 1;
   if (j1 == 0)
		{
		nInsert = 2;
		myXVsMatchRec = new XVsMatchRec();
		this.fBookX.AddXVsMatchRec(myXVsMatchRec);
        }    //for update array, add another XVsMatchRec
   myXVsMatchRec = new XVsMatchRec();
   this.fBookX.AddXVsMatchRec(myXVsMatchRec);
   jParam = new VarParameter<Short>(j);
   insertNewMatchRecFixRStart((short)bkNum,jParam,aMatch);
   j = jParam.Value;
   // Existing records need shifting only when the slot lies within the first fNumXRec records; a
   // slot past them is an append.
   if (this.fNumXRec > j-1)
	insertNewMatchRecOffsetPtrs((short)j,(short)nInsert);
   if (nInsert == 2)
	{
 	// The new header at j gets count 1, and the record itself goes in the next slot.
 	this.fBookXPtrs.SetIntAtIndex(j,bkNum);
 	this.fBookX.SetnXinBkAtIndex((short)1,j);
 	j++;
   	}
   else
   	this.fBookX.SetnXinBkAtIndex((short)(this.fBookX.NXinBkAtIndex(j1) + 1),j1);
   this.fBookX.SetXVsMatchRecAtIndex(aMatch.Value,j);
   this.fNumXRec+=nInsert;
   insertNewMatchRecFixFollowingPtrs((short)bkNum,(short)nInsert);

   }//end InsertNewMatchRec

//----------------------------------------------------------------------------
//insertNewMatchRecFixRStart
void insertNewMatchRecFixRStart(short bkNum, @ValueTypeParameter VarParameter<Short> rStart,
   							VarParameter<XVsMatchRec> aMatch){
   // Finds the slot for the new record. For a book without exceptions it is the header position of
   // the next book that has some, or fNumXRec+1 if none does. For a book with a block it is the
   // first record whose relative verse exceeds the new one, or just past the last record. Because
   // Del is cumulative, the displaced records gain the new delta and the new record gains the Del
   // of the record before it.
   short i;
   boolean isOK;
   short last, num;

   if (rStart.Value == 0)
	{
      i = (short)bkNum;
      while((i < this.fNBooks)&&(rStart.Value == 0)){
         i++;
         rStart.Value = (short)this.fBookXPtrs.IntAtIndex(i);
         }
      if (rStart.Value ==0)
         rStart.Value = (short)(this.fNumXRec+1);
      }   //move forward to next non 0 in bkXRec
   else
      {   //not zero
      isOK = false;
      num = (short)(rStart.Value +1);
      last = (short)(rStart.Value + this.fBookX.NXinBkAtIndex(rStart.Value)) ; //last rec in book
      while((rStart.Value < last)&&(!isOK)){
         rStart.Value++;
         isOK = this.fBookX.RelVsNumAtIndex(rStart.Value) > aMatch.Value.getrelVsNum();
         }
      if (isOK)
         {
         for(i=(short)rStart.Value;i<=last;)
	          {
                this.fBookX.SetDelAtIndex((short)(this.fBookX.DelAtIndex(i)+
                aMatch.Value.getdel()),i);
			    i++;
                }
          }//isOK
      else
      	rStart.Value++;
      // With header 5, records 6 (rel 3, Del -1) and 7 (rel 9, Del -2), and a new record with rel
      // 5 and delta -1: the slot is 7, record 7's Del becomes -3, and since 7 > 6 the new Del
      // becomes -1 + -1 = -2.
      if (rStart.Value  > num)
	aMatch.Value.setdel((short)(aMatch.Value.getdel()+this.fBookX.DelAtIndex(rStart.Value-1)));
      } //not zero
   }//end insertNewMatchRecFixRStart

//----------------------------------------------------------------------------
//insertNewMatchRecOffsetPtrs
void insertNewMatchRecOffsetPtrs(short rStart, short nInsert){
   // Inserting a blank record at rStart nInsert times shifts the records from rStart onward up by
   // nInsert.
   int iCntr;
   XVsMatchRec myXVsMatchRec;

   for(iCntr=0;iCntr<nInsert;iCntr++)
      {    //make space
      myXVsMatchRec = new XVsMatchRec();
      this.fBookX.InsertXVsMatchRecAtIndex(myXVsMatchRec,rStart);
      }
   }//end insertNewMatchRecOffsetPtrs

//---------------------------------------------------------------------------
//insertNewMatchRecFixFollowingPtrs
void insertNewMatchRecFixFollowingPtrs(short bkNum,short nInsert){
   // Each later book that has exceptions gets its block pointer moved by nInsert, since its block
   // shifted; books with pointer 0 keep 0.
   short i,k;

   for(i=(short)(bkNum+1);i<=this.fNBooks;++i)
      {
      k=(short) this.fBookXPtrs.IntAtIndex(i);
      if (k>0){  //book has exceptions
      k=(short)(k+nInsert);
      this.fBookXPtrs.SetIntAtIndex(k,i);
      }
	}
   } //end insertNewMatchRecFixFollowingPtrs

//---------------------------------------------------------------------------
//fixVsNum
//converts aVsNum from this version's numbering to newVersion's numbering;
//aVsNum becomes 0 if the verse is not in newVersion's text.

public void FixVsNum(@ValueTypeParameter VarParameter<Integer> aVsNum, TProtoVersion newVersion,
                TVsTable newTable, TVsMatch newVsMatch,@ValueTypeParameter VarParameter<Boolean> isInText){
   // Works in three stages: find the source book and its standard book, map that to the target
   // book through newVsMatch's inverse book table, then map the verse forward through this
   // version's match array and back through the target's inverse array. Only versions of the same
   // corpus are converted; any failing stage leaves aVsNum 0 and isInText false.
   short numVerses;
   boolean isFillerVerse;
   short bkNum,absBkNum,newBkNum;
   VarParameter<Short> bkNumParam,absBkNumParam,numVersesParam;

   isInText.Value = false;
   bkNum = 0; absBkNum = 0;
   newBkNum = 0;
   numVerses = 0;

   // The same version needs no conversion, so aVsNum is returned unchanged.
   if(newVersion == this.fFromVersion) isInText.Value = true;
   else if(newVersion.fTheCorpus == this.fFromVersion.fTheCorpus)
   	{
      	// Values from 32767 up encode a standard book and verse directly, so the forward match
      	// step is skipped for them.
      	isFillerVerse = (aVsNum.Value >= 32767);
      	if(isFillerVerse)
      	        {
      	        bkNumParam = new VarParameter<Short>(bkNum);
      	        absBkNumParam = new VarParameter<Short>(absBkNum);
      	        fixVsNumFixFillerVerse(newVsMatch,aVsNum,bkNumParam,absBkNumParam);
      	        bkNum = bkNumParam.Value;
      	        absBkNum = absBkNumParam.Value;
      	        }
      	else
        	{
        	bkNumParam = new VarParameter<Short>(bkNum);
        	this.fFromTable.AbsVsToBk((short)aVsNum.Value.intValue(),bkNumParam);
        	bkNum = bkNumParam.Value;
        	absBkNum = (short)this.fTxtToStdBk.IntAtIndex(bkNum);
        	}

      	// A standard book beyond the target's inverse table has no book there.
      	if(absBkNum > newVsMatch.fNumInvBooks) newBkNum = 0;
      	else newBkNum = (short)newVsMatch.fStdToTxtBk.IntAtIndex(absBkNum);

      	isInText.Value = (newBkNum <= newTable.fNBks) && (newBkNum > 0);
      	if(isInText.Value)
      		{
        	if(!isFillerVerse)
        		{
                	// Absolute to book-relative, as elsewhere in this class.
                	if(bkNum==1) aVsNum.Value=aVsNum.Value+32767;
              		else  aVsNum.Value=aVsNum.Value-this.fFromTable.fBkVss.IntAtIndex(bkNum-1);
              		if((aVsNum.Value>0))
              			{
              			TBookMatchRec aBookMatch;
                        	aBookMatch = this.fMatchInfo.GetObject(bkNum);
                      		if((aVsNum.Value <= aBookMatch.fNumMatch)
             				&&(aBookMatch.fMatch != null))
               				{
             				// A relative verse past fNumMatch, or in a book without a match array,
             				// keeps its number.
             				aVsNum.Value = (int)aBookMatch.fMatch.IntAtIndex(aVsNum.Value.intValue());
               				}
              		}
            		}
            	{
                TBookMatchRec aBookMatch1;
            	aBookMatch1=newVsMatch.fMatchInfo.GetObject(newBkNum);
            	// A verse past the target book's inverse range has no match, unless the target is
            	// a helps version whose book has a single verse, which maps it to verse 1.
            	if(aVsNum.Value > aBookMatch1.fNumInvMatch)
            		{
            		numVersesParam = new VarParameter<Short>(numVerses);
            		newTable.NumVersesInBook((short)newBkNum, numVersesParam);
            		numVerses = numVersesParam.Value;
                    if((numVerses == 1)&& newVersion.fIsHelps) aVsNum.Value = 1;
                    else aVsNum.Value = 0;
                    }
            	else if((aBookMatch1.fInvMatch != null)
                        &&((aVsNum.Value > 0) &&(aVsNum.Value <= aBookMatch1.fNumInvMatch)))
               			aVsNum.Value = (int)aBookMatch1.fInvMatch.IntAtIndex(aVsNum.Value.intValue());
            	}
          	isInText.Value = (aVsNum.Value > 0);
          	if(isInText.Value)
            		{
              		// Back to absolute in the target's numbering, the reverse of the book-relative
              		// step.
              		if(newBkNum == 1) aVsNum.Value=aVsNum.Value-32767;
              		else aVsNum.Value=aVsNum.Value+newTable.fBkVss.IntAtIndex(newBkNum-1);
            		}
        	} //if isInText
      	} //if correct corpus
     if(!isInText.Value) aVsNum.Value=0;

    }//end FixVsNum

//---------------------------------------------------------------------------
//fixVsNumFixFillerVerse
void fixVsNumFixFillerVerse(TVsMatch newVsMatch, @ValueTypeParameter VarParameter<Integer> aVsNum,
                                                @ValueTypeParameter VarParameter<Short> bkNum,
                                                @ValueTypeParameter VarParameter<Short> absBkNum){

 	// The value is standard book times 32767 plus verse: 3*32767+5 = 98306 gives standard book 3,
 	// this version's book fStdToTxtBk[3], and verse 5.
 	absBkNum.Value = (short)(aVsNum.Value/32767);  //std book number
 	bkNum.Value = (short)this.fStdToTxtBk.IntAtIndex(absBkNum.Value);
 	aVsNum.Value=(aVsNum.Value % 32767);

 	}//end fixVsNumFixFillerVerse

//---------------------------------------------------------------------------
//BkVsNumToStdBkVsNum
//Turns table's bk, vs number into canonically-labeled book, vs number
public void BkVsNumToStdBkVsNum(@ValueTypeParameter VarParameter<Short> bkNum, @ValueTypeParameter VarParameter<Short> aVsNum){

   // The verse is mapped before bkNum is overwritten, because fMatchInfo is indexed by this
   // version's book; a verse beyond fNumMatch, or a book without a match array, keeps its number.
   if((aVsNum.Value <= this.fMatchInfo.GetObject(bkNum.Value).fNumMatch
   			)&&(this.fMatchInfo.GetObject(bkNum.Value).fMatch !=null))
   		{
   		aVsNum.Value = (short)this.fMatchInfo.GetObject(bkNum.Value).fMatch.IntAtIndex(aVsNum.Value);
   		}
   	bkNum.Value = (short)this.fTxtToStdBk.IntAtIndex(bkNum.Value);

   	}//end BkVsNumToStdBkVsNum

//---------------------------------------------------------------------------
//StdBkVsNumToBkVsNum
//Turns canonically-labeled book, vs number into table's bk, vs number
public void StdBkVsNumToBkVsNum(@ValueTypeParameter VarParameter<Short> bkNum, @ValueTypeParameter VarParameter<Short> aVsNum){

    // The book is converted first, since the inverse array is looked up under this version's book
    // number.
    bkNum.Value=(short)this.fStdToTxtBk.IntAtIndex(bkNum.Value);

   if((aVsNum.Value<=this.fMatchInfo.GetObject(bkNum.Value).fNumInvMatch
        )&&(this.fMatchInfo.GetObject(bkNum.Value).fInvMatch != null))
   		{
   		aVsNum.Value = (short)(this.fMatchInfo.GetObject(bkNum.Value).fInvMatch.IntAtIndex(aVsNum.Value));
   		}

   }//end StdBkVsNumToBkVsNum

//----------------------------------------------------------------------------
//IsVerseZero
public boolean IsVerseZero(short absVsNum){
   // fFromTable splits the absolute number into a reference, and only the verse part is kept; the
   // book, chapter and chapter-string outputs are discarded.
   boolean isZero;
   short bkNum,chNum,vsNum;
   String sChap;
   VarParameter<Short> vsNumParam;

   bkNum=0; chNum=0; vsNum=0;
   sChap=null;

   vsNumParam = new VarParameter<Short>(vsNum);
   this.fFromTable.AbsVsToRef((short)absVsNum,new VarParameter<Short>(bkNum),new VarParameter<Short>(chNum),
   vsNumParam,new VarParameter<String>(sChap),true);
   vsNum = vsNumParam.Value;
   isZero=(vsNum==0);

   return isZero;
} //end IsVerseZero

//----------------------------------------------------------------------------
//GetMetaClass
@Override
public TObject.MetaClass GetMetaClass(){
   return TVsMatch.MetaClass.Instance;
}

/**
 * Class descriptor with one shared Instance; it reports TVsMatch as its type, and its new_ runs
 * the same constructor.
 */
public static class MetaClass extends TObject.MetaClass {
   public static final TVsMatch.MetaClass Instance = new TVsMatch.MetaClass();

   protected MetaClass() {}

   @Override
   public Class ActualType(){
      return TVsMatch.class;
   }

   public Object new_(TFile aFile, TProtoVersion fromVersion, TVsTable fromTable, boolean useNewTable,
         @ValueTypeParameter VarParameter<Boolean> hasError){
      return new TVsMatch(aFile,fromVersion,fromTable,useNewTable,hasError);
   }
}

} //VsMatch
//==============================================================================
