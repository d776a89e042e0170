/*
 * Loads and serves one helps document. The constructor pulls tool display defaults from the tools
 * settings file, InitVersionFlags decodes the version record's bit flags, and LoadRemainingFiles
 * reads the document's file sections in a fixed sequence: format defaults, exception words,
 * optional verse tables, word groups, title indices, article paragraph pointers and the display
 * list. Errors travel through a VarParameter<Boolean> that each step copies into a fresh wrapper
 * and writes back, and most later steps test it and skip their work once it is set. Once loaded,
 * lookups map paragraphs and scripture positions to article numbers, and Free releases what
 * loading built.
 */
package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;

import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import lanroRo.TStrArray;

import zalviVan.TFile;

import p030Settings.ByteBufferReaderWriter;
import p030Settings.HelpsDisplayRec;
import p030Settings.TSettingsFile;
import p030Settings.ToolDetailsDefaultRec;
import p030Settings.VersionInfoRec;

import evvoVio.TProtoVersion;
import evvoVio.TProtoWordList;
import evvoVio.TUnicodeWordList;
import evvoVio.TVsMatch;
import evvoVio.TVsTable;
import evvoVio.TWordList;

public class THelpsVersion extends TProtoVersion {
   /**
    * Copied from the version record's fLang field in InitVersionFlags. The values 0, 1, 3 and 4
    * change behaviour elsewhere: the exception list language, the default word group slot, the
    * reference-tool index, scripture lookup and tools index generation.
    */
   public short fHelpsType;
   /**
    * Paragraph number at which each article starts, 1-based with fNumArticles entries. FindIndex
    * binary-searches it, so the entries must be in ascending order.
    */
   public TLongIntArray fParagraphPtrs;
   /**
    * Loaded only when the version flags set bit 2; otherwise it stays null.
    */
   public TIntArray fSubarticleTable;
   public int fNumArticles;
   public TToolsIndex fToolsIndex;
   public THelpsDisplayList fTheDisplay;
   public HelpsDisplayRec fHelpsDefaultDisplay;
   /**
    * Maps a title word number to the first article pointing at it, with 0 meaning none;
    * InitInvIndexWords builds it from fIndexWords.
    */
   public TLongIntArray fInvIndexWords;
   /**
    * Six hypertext default slots filled by FillDefaultInfo; DefaultWdGroupIndex reads slot 0, 1 or
    * 2 depending on fHelpsType.
    */
   public short[] fHyperTextDefault;
   public short fExceptionIndex;
   public TLongIntArray fExceptionPtrs;
   /**
    * Count read from the file by GetWordListInfo; fWdGroups gets its entries later, one per group,
    * from AddNewWordGroup in LoadRemainingFiles.
    */
   public short fNumWdGroups;
   public AcArrayList<HelpWdListInfo> fWdGroups;
   public short fMarkHitByArticle;
   public short fHyperInitView;
   public boolean fUseEntryTitleList;
   public TProtoWordList fTitleList;
   /**
    * Divisor that turns a reference number into an article number in
    * GetArticleNumFromScripturePos; GetWordListInfo resets it to 1 before FillDefaultInfo reads
    * the stored value.
    */
   public int fModuloFactor;
   public TWordList fTheExceptions;
   public boolean fUseNewTitleIndexing;
   public boolean fUseMultiLingualTitles;
   public boolean fHasPictThumbnails;
   public boolean fHasNonBiblicalVsMatch;
   public boolean fUseExternalToolHyperlinks;
   public short fNumNonBiblicalBooks;
   public TStrArray fNonBiblicalBookNames;
   public TStrArray fNonBiblicalBookAbbr;
   /**
    * Title word number for each article, 1-based; fNumArticles entries are read through it when
    * the inverse index is built.
    */
   public TLongIntArray fIndexWords;
   public short fMainArticleZLevel;
   public TLongIntArray fRefToolIndexWords;
   public int fNumRefToolIndexWords;
   public boolean fSuppressAlphaBrowser;
   public boolean fHasPictures;
   public boolean fUseJustify;
   public boolean fUseSubarticleTable;
   public boolean fHasLargeWordSort;
   public boolean fHasUnicodeTitles;

   /**
    * Reads the per-document tool details record (data type 107) and copies its four display
    * settings into the inherited fields. Both steps are skipped if the base constructor reported
    * an error, and the copy is also skipped if the settings read itself fails.
    */
   public THelpsVersion(TFile aFile, short docNum, @ValueTypeParameter VarParameter<Boolean> hasError) {
      super(aFile, (short)docNum, hasError);
      ToolDetailsDefaultRec tDetailsRec = null;
      this.fIsHelps = true;
      if (!hasError.Value.booleanValue()) {
         TSettingsFile gToolsSettingsFile = p030Settings.__Global.gToolsSettingsFile;
         VarParameter<Boolean> tempErr = new VarParameter<>(hasError.Value.booleanValue());
         // The read error is captured in a separate wrapper and copied back, so the copy block
         // below sees the result of this read.
         ByteBuffer tempBBG = gToolsSettingsFile.ReadDataType((short)107, docNum, true, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
         tDetailsRec = p030Settings.__Global.GetFromByteBufferToolDetailsDefaultRec(tempBBG, 0);
      }

      if (!hasError.Value.booleanValue()) {
         this.fStatisticsDocDisplay = tDetailsRec.nAnalysisDisplay;
         this.fGraphicsDocDisplay = tDetailsRec.nGraphicsDisplay;
         this.fWdFreqDocDisplay = tDetailsRec.nWdFreqDisplay;
         this.fConcordDocDisplay = tDetailsRec.nConcordDisplay;
      }

   }

   /**
    * Releases every loaded structure and nulls the array fields so a second call finds nothing
    * left to clear. It ends with the base class Free.
    */
   public void Free() {
      if (this.fNonBiblicalBookNames != null) {
         this.fNonBiblicalBookNames.Clear();
         this.fNonBiblicalBookNames = null;
      }

      if (this.fNonBiblicalBookAbbr != null) {
         this.fNonBiblicalBookAbbr.Clear();
         this.fNonBiblicalBookAbbr = null;
      }

      if (this.fTitleList != null) {
         this.fTitleList.Free();
      }

      // The word group loop must run before fWdGroups is cleared and nulled below, because it
      // reads each group's list and index through that collection.
      short nWdGroups = this.fNumWdGroups;
      for (short wordGroup = 1; wordGroup <= nWdGroups; ++wordGroup) {
         if (this.fWdGroups.get(wordGroup - 1).wdGroupList != null) {
            this.fWdGroups.get(wordGroup - 1).wdGroupList.Free();
         }

         if (this.fWdGroups.get(wordGroup - 1).wdGroupIndex != null) {
            this.fWdGroups.get(wordGroup - 1).wdGroupIndex.Free();
         }
      }

      if (this.fWdGroups != null) {
         this.fWdGroups.clear();
         this.fWdGroups = null;
      }

      if (this.fParagraphPtrs != null) {
         this.fParagraphPtrs.Clear();
         this.fParagraphPtrs = null;
      }

      if (this.fIndexWords != null) {
         this.fIndexWords.Clear();
         this.fIndexWords = null;
      }

      if (this.fInvIndexWords != null) {
         this.fInvIndexWords.Clear();
         this.fInvIndexWords = null;
      }

      if (this.fExceptionPtrs != null) {
         this.fExceptionPtrs.Clear();
         this.fExceptionPtrs = null;
      }

      if (this.fSubarticleTable != null) {
         this.fSubarticleTable.Clear();
         this.fSubarticleTable = null;
      }

      if (this.fRefToolIndexWords != null) {
         this.fRefToolIndexWords.Clear();
         this.fRefToolIndexWords = null;
      }

      if (this.fTheExceptions != null) {
         this.fTheExceptions.Free();
      }

      if (this.fTheDisplay != null) {
         this.fTheDisplay.Free();
      }

      if (this.fToolsIndex != null) {
         this.fToolsIndex.Free();
      }

      // The dispose routine takes the folder by reference, so whatever it leaves in the wrapper is
      // stored back into fTheResourcesFolder.
      VarParameter<TFile> tempTFile = new VarParameter<>(this.fTheResourcesFolder);
      zalviVan.__Global.DoDisposeTFile(tempTFile);
      this.fTheResourcesFolder = tempTFile.Value;
      super.Free();
   }

   /**
    * On success, decodes the version record into flags. Bits 1 through 16384 of fFlags each set
    * one boolean. For example, fFlags = 6 (2 + 4) turns on the subarticle table and justification
    * and leaves the rest false. Bits 2, 4 and 8 of fDisplay set three more flags. On error, every
    * flag is reset and the abbreviation is emptied.
    */
   public void InitVersionFlags(VarParameter<VersionInfoRec> docRec, boolean hasError) {
      short docClass = 0;
      if (!hasError) {
         if (this.IsUserModule()) {
            this.fVersionAbbr = zalviVan.__Global.GetFileName(this.fTheFile);
         } else {
            // For non-user modules the abbreviation comes from the record's fixed-length document
            // name (length 31) rather than from the file name.
            this.fVersionAbbr = zenroVio.__Global.StrXXTypeToString(docRec.Value.fDocName, 31);
         }

         this.fTheCorpus = (short)docRec.Value.fCorpus;
         this.fHelpsType = (short)docRec.Value.fLang;
         this.fUseCDRom = (docRec.Value.fFlags & 1) != 0;
         this.fUseSubarticleTable = (docRec.Value.fFlags & 2) != 0;
         this.fUseJustify = (docRec.Value.fFlags & 4) != 0;
         this.fUseNewTables = (docRec.Value.fFlags & 8) != 0;
         this.fHasPictures = (docRec.Value.fFlags & 16) != 0;
         this.fUseGroupUnlocking = (docRec.Value.fFlags & 32) != 0;
         this.fSuppressAlphaBrowser = (docRec.Value.fFlags & 64) != 0;
         this.fUseNewTitleIndexing = (docRec.Value.fFlags & 128) != 0;
         this.fUseMultiLingualTitles = (docRec.Value.fFlags & 256) != 0;
         this.fHasPictThumbnails = (docRec.Value.fFlags & 512) != 0;
         this.fHasLargeTabTable = (docRec.Value.fFlags & 1024) != 0;
         this.fHasLongAbbreviations = (docRec.Value.fFlags & 2048) != 0;
         this.fHasNonBiblicalVsMatch = (docRec.Value.fFlags & 4096) != 0;
         this.fUseExternalToolHyperlinks = (docRec.Value.fFlags & 8192) != 0;
         this.fUseNewCopticSorting = (docRec.Value.fFlags & 16384) != 0;
         // Only document classes 11 and 14 get a resources folder.
         if (docRec.Value.fDocClass != 11 && docRec.Value.fDocClass != 14) {
            this.fHasResourcesFolder = false;
         } else {
            this.fHasResourcesFolder = true;
         }

         // Any fDisplay value of 1 or more enables the display, so a value of 2 both enables it
         // and sets fHasLargeWordSort.
         this.fHasDisplay = docRec.Value.fDisplay >= 1;
         this.fHasLargeWordSort = (docRec.Value.fDisplay & 2) != 0;
         this.fIsUnicodeText = (docRec.Value.fDisplay & 4) != 0;
         this.fHasUnicodeTitles = (docRec.Value.fDisplay & 8) != 0;
         if (this.fHasResourcesFolder) {
            String tempStr = lanroRo.__Global.GetResourceString((short)10453, (short)17);
            TFile tFolder = null;
            VarParameter<TFile> tempTFolder = new VarParameter<>(tFolder);
            VarParameter<Boolean> tempErr = new VarParameter<>(hasError);
            // The resources folder is looked up or created beside the document file, inside its
            // parent folder. The parent folder is disposed afterwards whether or not this lookup
            // succeeded.
            zalviVan.__Global.GetParentFolder(this.fTheFile, tempTFolder, tempErr);
            tFolder = tempTFolder.Value;
            if (!tempErr.Value.booleanValue()) {
               // docClass is reused here as the short status value the folder call writes back.
               VarParameter<Short> tempFolderErr = new VarParameter<>((short)docClass);
               VarParameter<TFile> tempTFile = new VarParameter<>(this.fTheResourcesFolder);
               zalviVan.__Global.CreateFileFolderInFolderOK(tempStr, tempStr, tFolder, tempFolderErr, tempTFile);
               docClass = tempFolderErr.Value.shortValue();
               this.fTheResourcesFolder = tempTFile.Value;
            }

            VarParameter<TFile> tempParent = new VarParameter<>(tFolder);
            zalviVan.__Global.DoDisposeTFile(tempParent);
         }
      } else {
         this.fVersionAbbr = "";
         this.fTheCorpus = 0;
         this.fHelpsType = 0;
         this.fUseCDRom = false;
         this.fUseSubarticleTable = false;
         this.fUseJustify = false;
         this.fUseNewTables = false;
         this.fHasPictures = false;
         this.fUseGroupUnlocking = false;
         this.fSuppressAlphaBrowser = false;
         this.fUseNewTitleIndexing = false;
         this.fUseMultiLingualTitles = false;
         this.fHasPictThumbnails = false;
         this.fHasLargeTabTable = false;
         this.fHasLongAbbreviations = false;
         this.fHasNonBiblicalVsMatch = false;
         this.fUseExternalToolHyperlinks = false;
         this.fUseNewCopticSorting = false;
         this.fHasResourcesFolder = false;
         this.fHasDisplay = false;
         this.fHasLargeWordSort = false;
         this.fIsUnicodeText = false;
         this.fHasUnicodeTitles = false;
      }

   }

   /**
    * Reads the help format record from the current file position and copies its defaults into the
    * fields. When an exception index is present, it then reads an exception word list followed by
    * one long-int pointer per exception word. These reads must happen in this order, because every
    * read passes -1 instead of an explicit offset.
    */
   public void FillDefaultInfo(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
      short theLanguage = 0;
      HelpFormatRec tHelpFormat = null;
      if (!hasError.Value.booleanValue()) {
         // The record size is taken from the record type, so passing the still-null variable is
         // only used to select the overload.
         int nBytes = __Global.GetRecordSize(tHelpFormat);
         ByteBuffer myBBG = ByteBuffer.allocate(nBytes);
         zalviVan.__Global.CheckSetEndianness(aFile, myBBG);
         boolean savedErr = hasError.Value.booleanValue();
         VarParameter<Boolean> tempErr = new VarParameter<>(savedErr);
         aFile.PosReadFile(myBBG, -1, nBytes, true, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
         myBBG.position(0);
         tHelpFormat = __Global.GetFromByteBufferHelpFormatRec(myBBG, 0);
      }

      if (!hasError.Value.booleanValue()) {
         this.fModuloFactor = tHelpFormat.moduloFactor;
         this.fHyperTextDefault[0] = (short)tHelpFormat.hyperTextEnglishDefault;
         this.fHyperTextDefault[1] = (short)tHelpFormat.hyperTextGreekDefault;
         this.fHyperTextDefault[2] = (short)tHelpFormat.hyperTextHebrewDefault;
         this.fHyperTextDefault[3] = (short)tHelpFormat.hyperText2EnglishDefault;
         this.fHyperTextDefault[4] = (short)tHelpFormat.hyperText2GreekDefault;
         this.fHyperTextDefault[5] = (short)tHelpFormat.hyperText2HebrewDefault;
         // Both markHitsByArticle and showAllText are clamped to 0..1. A stored 5 becomes 1, and
         // -3 becomes 0.
         if (tHelpFormat.markHitsByArticle < 0) {
            tHelpFormat.markHitsByArticle = (short)0;
         }

         if (tHelpFormat.markHitsByArticle > 1) {
            tHelpFormat.markHitsByArticle = (short)1;
         }

         this.fMarkHitByArticle = (short)tHelpFormat.markHitsByArticle;
         if (tHelpFormat.showAllText < 0) {
            tHelpFormat.showAllText = (short)0;
         }

         if (tHelpFormat.showAllText > 1) {
            tHelpFormat.showAllText = (short)1;
         }

         this.fHyperInitView = (short)tHelpFormat.showAllText;
         this.fExceptionIndex = (short)tHelpFormat.exceptionIndex;
         if (this.fExceptionIndex > 0) {
            // Chooses the exception list's language from fHelpsType: 0 gives 2, 1 gives 3, and any
            // other value gives 1.
            if (this.fHelpsType != 0) {
               if (this.fHelpsType != 1) {
                  theLanguage = 1;
               } else {
                  theLanguage = 3;
               }
            } else {
               theLanguage = 2;
            }

            boolean savedErr = hasError.Value.booleanValue();
            VarParameter<Boolean> tempErr = new VarParameter<>(savedErr);
            TWordList tempWdList = new TWordList(aFile, theLanguage, this, false, false, false, false, false, tempErr);
            hasError.Value = tempErr.Value.booleanValue();
            this.fTheExceptions = tempWdList;
         }
      }

      // The pointer array is sized to the exception list's word count. This only runs if that list
      // was built without error, so fTheExceptions is non-null here.
      boolean clusters = this.fExceptionIndex > 0 && !hasError.Value.booleanValue();
      if (clusters) {
         int nItems = this.fTheExceptions.getfNWords();
         this.fExceptionPtrs = new TLongIntArray(nItems);
         nItems = this.fTheExceptions.getfNWords();
         boolean savedErr = hasError.Value.booleanValue();
         VarParameter<Boolean> tempErr = new VarParameter<>(savedErr);
         zalviVan.__Global.FillLongIntArrayFromFile(aFile, this.fExceptionPtrs, -1, 1, nItems, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
      }

   }

   /**
    * Drives the rest of the load in file order: header, word groups, title indices, article text
    * and display. Default display info and the inverse title index are built only if all of those
    * succeeded. The helps type is checked against the global settings only for non-user modules.
    */
   public void LoadRemainingFiles(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
      VarParameter<Boolean> tempErr = new VarParameter<>(hasError.Value.booleanValue());
      this.GetWordListInfo(aFile, tempErr);
      hasError.Value = tempErr.Value.booleanValue();
      // IsUserModule returns false in this class, so here useLargeIndex is false.
      boolean useLargeIndex = this.IsUserModule() && this.fNumWdGroups > 5;
      short nWdGroups = this.fNumWdGroups;
      // Runs zero times if GetWordListInfo failed, because fNumWdGroups then stays 0.
      for (short wdGroup = 1; wdGroup <= nWdGroups; ++wdGroup) {
         AcArrayList<HelpWdListInfo> wdGroups = this.fWdGroups;
         tempErr = new VarParameter<>(hasError.Value.booleanValue());
         __Global.AddNewWordGroup(wdGroup, aFile, this, wdGroups, useLargeIndex, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
      }

      tempErr = new VarParameter<>(hasError.Value.booleanValue());
      this.LoadTitleIndices(aFile, tempErr);
      hasError.Value = tempErr.Value.booleanValue();
      tempErr = new VarParameter<>(hasError.Value.booleanValue());
      this.LoadTextDisplay(aFile, tempErr);
      hasError.Value = tempErr.Value.booleanValue();
      if (!hasError.Value.booleanValue()) {
         tempErr = new VarParameter<>(hasError.Value.booleanValue());
         this.LoadDefaultDisplayInfo(tempErr);
         hasError.Value = tempErr.Value.booleanValue();
      }

      if (!hasError.Value.booleanValue()) {
         tempErr = new VarParameter<>(hasError.Value.booleanValue());
         this.InitInvIndexWords(tempErr);
         hasError.Value = tempErr.Value.booleanValue();
      } else {
         this.fInvIndexWords = null;
      }

      // The tools index is not built during loading; GenerateToolsIndex creates it on demand.
      this.fToolsIndex = null;
      boolean checkTopicNames = !hasError.Value.booleanValue() && !this.IsUserModule();
      if (checkTopicNames) {
         tempErr = new VarParameter<>(hasError.Value.booleanValue());
         this.CheckHelpsType(tempErr);
         hasError.Value = tempErr.Value.booleanValue();
      }

   }

   /**
    * Reads the non-biblical corpus number, a book count, then two back-to-back blocks of
    * fixed-size strings: names, then abbreviations. It finishes by building a verse table for that
    * corpus.
    */
   void LoadNonBiblicalCorpusInfo(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
      int nItems = 0;
      byte[] tByteArray = null;
      boolean savedErr = hasError.Value.booleanValue();
      VarParameter<Boolean> tempErr = new VarParameter<>(savedErr);
      int lIntTemp = zalviVan.__Global.ReadLongInt(aFile, tempErr);
      hasError.Value = tempErr.Value.booleanValue();
      this.fTheCorpus = (short)lIntTemp;
      savedErr = hasError.Value.booleanValue();
      tempErr = new VarParameter<>(savedErr);
      lIntTemp = zalviVan.__Global.ReadLongInt(aFile, tempErr);
      hasError.Value = tempErr.Value.booleanValue();
      // A count outside 0..32767 would not fit the short field, so it is flagged as an error and
      // treated as 0. That leaves the buffers and string lists empty.
      if (lIntTemp < 0 || lIntTemp > Short.MAX_VALUE) {
         hasError.Value = true;
         lIntTemp = 0;
      }

      this.fNumNonBiblicalBooks = (short)lIntTemp;
      nItems = lIntTemp;
      int STRING_LENGTH = jalreTor.__Global.SizeOfStr((short)31);
      // Each book takes STRING_LENGTH bytes. With 3 books the buffer holds 3 * STRING_LENGTH
      // bytes, and book 2 (0-based) starts at byte 2 * STRING_LENGTH.
      int byteCount = nItems * STRING_LENGTH;
      this.fNonBiblicalBookNames = new TStrArray();
      ByteBuffer myBBG = ByteBuffer.allocate(byteCount);
      zalviVan.__Global.CheckSetEndianness(aFile, myBBG);
      savedErr = hasError.Value.booleanValue();
      tempErr = new VarParameter<>(savedErr);
      aFile.PosReadFile(myBBG, -1, byteCount, true, tempErr);
      hasError.Value = tempErr.Value.booleanValue();
      myBBG.position(0);
      for (int bookIndex = 0; bookIndex <= nItems - 1; ++bookIndex) {
         int byteIndex = bookIndex * STRING_LENGTH;
         VarParameter<Integer> tempOffset = new VarParameter<>(byteIndex);
         VarParameter<byte[]> tempByteArray = new VarParameter<>(tByteArray);
         boolean success = ByteBufferReaderWriter.GetArrayOfByteValue(myBBG, tempOffset, STRING_LENGTH, tempByteArray);
         tByteArray = tempByteArray.Value;
         // An entry that cannot be extracted is skipped, so the name list can end up shorter than
         // fNumNonBiblicalBooks.
         if (success) {
            String bookName = lanroRo.__Global.CharByteArrayToStr(tByteArray);
            this.fNonBiblicalBookNames.AddString(bookName);
         }
      }

      this.fNonBiblicalBookAbbr = new TStrArray();
      myBBG = ByteBuffer.allocate(byteCount);
      zalviVan.__Global.CheckSetEndianness(aFile, myBBG);
      savedErr = hasError.Value.booleanValue();
      tempErr = new VarParameter<>(savedErr);
      aFile.PosReadFile(myBBG, -1, byteCount, true, tempErr);
      hasError.Value = tempErr.Value.booleanValue();
      myBBG.position(0);
      for (int bookIndex = 0; bookIndex <= nItems - 1; ++bookIndex) {
         int byteIndex = bookIndex * STRING_LENGTH;
         VarParameter<Integer> tempOffset = new VarParameter<>(byteIndex);
         VarParameter<byte[]> tempByteArray = new VarParameter<>(tByteArray);
         boolean success = ByteBufferReaderWriter.GetArrayOfByteValue(myBBG, tempOffset, STRING_LENGTH, tempByteArray);
         tByteArray = tempByteArray.Value;
         if (success) {
            String abbrName = lanroRo.__Global.CharByteArrayToStr(tByteArray);
            this.fNonBiblicalBookAbbr.AddString(abbrName);
         }
      }

      if (!hasError.Value.booleanValue()) {
         boolean dontTrimChapters = false;
         // Corpus numbers 1, 6, 11 and 13 keep untrimmed chapters, and only corpus 1 is flagged as
         // containing apocrypha.
         dontTrimChapters = this.fTheCorpus == 1 || this.fTheCorpus == 6 || this.fTheCorpus == 11 || this.fTheCorpus == 13;
         boolean containsApocrypha = false;
         containsApocrypha = this.fTheCorpus == 1;
         savedErr = hasError.Value.booleanValue();
         tempErr = new VarParameter<>(savedErr);
         TVsTable aTable = new TVsTable(aFile, (short)0, dontTrimChapters, containsApocrypha, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
         this.fNonBiblicalVsTable = aTable;
      }

   }

   /**
    * Builds the verse matching table from whatever fNonBiblicalVsTable holds when it is called.
    * GetWordListInfo calls it after LoadNonBiblicalCorpusInfo may have filled that table.
    */
   void LoadNonBiblicalCorpusVsMatchInfo(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
      TVsTable tTable = this.fNonBiblicalVsTable;
      boolean savedErr = hasError.Value.booleanValue();
      VarParameter<Boolean> tempErr = new VarParameter<>(savedErr);
      TVsMatch aTable = new TVsMatch(aFile, this, tTable, true, tempErr);
      hasError.Value = tempErr.Value.booleanValue();
      this.fNonBiblicalVsMatch = aTable;
   }

   /**
    * Resets the header fields, then reads in sequence: the format defaults, the special entry
    * record, optional book and verse tables, optional verse matching tables, and finally the word
    * group count.
    */
   void GetWordListInfo(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
      SpecialEntryRec helpsRec = null;
      // The base constructor reads the file, so these are set here, before the reads, rather than
      // in this class's constructor, which runs after them.
      this.fHyperTextDefault = new short[6];
      this.fNumNonBiblicalBooks = (short)0;
      this.fNonBiblicalBookNames = null;
      this.fNonBiblicalBookAbbr = null;
      this.fModuloFactor = 1;
      this.fExceptionIndex = (short)0;
      this.fTheExceptions = null;
      this.fExceptionPtrs = null;
      this.fNumWdGroups = (short)0;
      this.fWdGroups = null;
      this.fMarkHitByArticle = (short)0;
      this.fUseEntryTitleList = false;
      if (!hasError.Value.booleanValue()) {
         VarParameter<Boolean> tempErr = new VarParameter<>(hasError.Value.booleanValue());
         this.FillDefaultInfo(aFile, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
      }

      if (!hasError.Value.booleanValue()) {
         ByteBuffer myBBG = ByteBuffer.allocate(__Global.GetRecordSize(helpsRec));
         zalviVan.__Global.CheckSetEndianness(aFile, myBBG);
         int nBytes = __Global.GetRecordSize(helpsRec);
         boolean savedErr = hasError.Value.booleanValue();
         VarParameter<Boolean> tempErr = new VarParameter<>(savedErr);
         aFile.PosReadFile(myBBG, -1, nBytes, true, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
         myBBG.position(0);
         helpsRec = __Global.GetFromByteBufferSpecialEntryRec(myBBG, 0);
         // Any positive hasSpecialEntry turns on the entry title list that LoadTitleIndices later
         // reads.
         this.fUseEntryTitleList = helpsRec.hasSpecialEntry > 0;
      }

      // hasVerseTable acts as a level. A nonzero value loads the book info, abbreviations and
      // verse table. A value above 1 also loads the non-biblical corpus, so 2 loads both while 1
      // loads only the first part.
      boolean doTables = helpsRec != null && helpsRec.hasVerseTable != 0;
      if (doTables) {
         doTables = !hasError.Value.booleanValue();
      }

      if (doTables) {
         VarParameter<Boolean> tempErr = new VarParameter<>(hasError.Value.booleanValue());
         this.LoadBookInfo(aFile, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
         TStrArray bookAbbr = this.fBookAbbr;
         tempErr = new VarParameter<>(hasError.Value.booleanValue());
         this.NewFillAbbrev(aFile, bookAbbr, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
         tempErr = new VarParameter<>(hasError.Value.booleanValue());
         // Book info must be loaded first, because NewFillAbbrev is handed the fBookAbbr array
         // that LoadBookInfo fills.
         this.GetVerseTable(false, aFile, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
         doTables = helpsRec.hasVerseTable > 1;
         if (doTables) {
            doTables = !hasError.Value.booleanValue();
         }

         if (doTables) {
            tempErr = new VarParameter<>(hasError.Value.booleanValue());
            this.LoadNonBiblicalCorpusInfo(aFile, tempErr);
            hasError.Value = tempErr.Value.booleanValue();
         }
      }

      doTables = this.fUseNewTables;
      if (doTables) {
         doTables = !hasError.Value.booleanValue();
      }

      if (doTables) {
         VarParameter<Boolean> tempErr = new VarParameter<>(hasError.Value.booleanValue());
         this.GetVsMatchingTable(true, aFile, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
      }

      doTables = this.fHasNonBiblicalVsMatch;
      if (doTables) {
         doTables = !hasError.Value.booleanValue();
      }

      if (doTables) {
         VarParameter<Boolean> tempErr = new VarParameter<>(hasError.Value.booleanValue());
         this.LoadNonBiblicalCorpusVsMatchInfo(aFile, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
      }

      int nItems = 0;
      if (!hasError.Value.booleanValue()) {
         VarParameter<Boolean> tempErr = new VarParameter<>(hasError.Value.booleanValue());
         nItems = zalviVan.__Global.ReadLongInt(aFile, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
      }

      // fWdGroups is created empty here and filled by LoadRemainingFiles. On error it stays null
      // and fNumWdGroups stays 0, so the group loops elsewhere do nothing.
      if (!hasError.Value.booleanValue()) {
         this.fNumWdGroups = (short)nItems;
         this.fWdGroups = new AcArrayList<>();
      }

   }

   // Reads an item count followed by that many long ints into a new array.
   static void LoadIndexHandle(TFile aFile, VarParameter<TLongIntArray> h, @ValueTypeParameter VarParameter<Integer> nItems, @ValueTypeParameter VarParameter<Boolean> hasError) {
      // A negative count is flagged as an error and replaced by 0, giving an empty array instead
      // of a failed allocation.
      VarParameter<Boolean> tempErr = new VarParameter<>(hasError.Value.booleanValue());
      nItems.Value = zalviVan.__Global.ReadLongInt(aFile, tempErr);
      hasError.Value = tempErr.Value.booleanValue();
      if (nItems.Value.intValue() < 0) {
         hasError.Value = true;
         nItems.Value = 0;
      }

      h.Value = new TLongIntArray(nItems.Value.intValue());
      tempErr = new VarParameter<>(hasError.Value.booleanValue());
      zalviVan.__Global.FillLongIntArrayFromFile(aFile, h.Value, -1, 1, nItems.Value.intValue(), tempErr);
      hasError.Value = tempErr.Value.booleanValue();
   }

   /**
    * Always tries to read the article title-word index first. If entry titles are enabled, it then
    * builds the title word list; for helps type 3 it also reads a second index for the reference
    * tool.
    */
   void LoadTitleIndices(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
      short theLanguage = 0;
      int nItems = 0;
      if (!hasError.Value.booleanValue()) {
         VarParameter<TLongIntArray> tempIndexWords = new VarParameter<>(this.fIndexWords);
         VarParameter<Integer> tempNItems = new VarParameter<>(nItems);
         VarParameter<Boolean> tempErr = new VarParameter<>(hasError.Value.booleanValue());
         LoadIndexHandle(aFile, tempIndexWords, tempNItems, tempErr);
         this.fIndexWords = tempIndexWords.Value;
         nItems = tempNItems.Value;
         hasError.Value = tempErr.Value.booleanValue();
      } else {
         this.fIndexWords = null;
      }

      this.fNumRefToolIndexWords = 0;
      this.fRefToolIndexWords = null;
      boolean doTitles = this.fUseEntryTitleList;
      if (doTitles) {
         doTitles = !hasError.Value.booleanValue();
      }

      if (doTitles) {
         TProtoWordList tempWdList;
         // Unicode titles take precedence over new title indexing; the plain title list is the
         // fallback.
         if (this.fHasUnicodeTitles) {
            boolean savedErr = hasError.Value.booleanValue();
            VarParameter<Boolean> tempErr = new VarParameter<>(savedErr);
            tempWdList = new TUnicodeWordList(aFile, this, false, tempErr);
            hasError.Value = tempErr.Value.booleanValue();
         } else if (this.fUseNewTitleIndexing) {
            boolean savedErr = hasError.Value.booleanValue();
            VarParameter<Boolean> tempErr = new VarParameter<>(savedErr);
            // New title indexing takes its language from the first word group, raised to 1 if it
            // is below 1. This requires at least one word group to be present.
            theLanguage = (short)this.fWdGroups.get(0).wdGroupLanguage;
            if ((short)this.fWdGroups.get(0).wdGroupLanguage < 1) {
               theLanguage = 1;
            }
            tempWdList = new TNewTitleWdList(aFile, this, (short)theLanguage, true, false, tempErr);
            hasError.Value = tempErr.Value.booleanValue();
         } else {
            boolean savedErr = hasError.Value.booleanValue();
            VarParameter<Boolean> tempErr = new VarParameter<>(savedErr);
            // theLanguage is still 0 on this path.
            tempWdList = new TTitleWdList(aFile, this, (short)theLanguage, true, false, tempErr);
            hasError.Value = tempErr.Value.booleanValue();
         }

         this.fTitleList = tempWdList;
         doTitles = this.fHelpsType == 3;
         if (doTitles) {
            VarParameter<TLongIntArray> tempRefToolIndexWords = new VarParameter<>(this.fRefToolIndexWords);
            VarParameter<Integer> tempNItems = new VarParameter<>(nItems);
            VarParameter<Boolean> tempErr = new VarParameter<>(hasError.Value.booleanValue());
            LoadIndexHandle(aFile, tempRefToolIndexWords, tempNItems, tempErr);
            this.fRefToolIndexWords = tempRefToolIndexWords.Value;
            nItems = tempNItems.Value;
            hasError.Value = tempErr.Value.booleanValue();
            this.fNumRefToolIndexWords = nItems;
         }
      } else {
         this.fTitleList = null;
      }

   }

   /**
    * Reads the article count and each article's starting paragraph, the optional subarticle table,
    * and then the display list. Each part is skipped, and its field nulled, once an error is set.
    */
   void LoadTextDisplay(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
      int nItems = 0;
      boolean doText = !hasError.Value.booleanValue();
      VarParameter<Boolean> tempErr;
      if (doText) {
         tempErr = new VarParameter<>(hasError.Value.booleanValue());
         nItems = zalviVan.__Global.ReadLongInt(aFile, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
         if (nItems < 0) {
            hasError.Value = true;
            nItems = 0;
         }

         // fNumArticles is the count that ArticleFromParagraph and InitInvIndexWords later use to
         // bound their lookups into fParagraphPtrs and fIndexWords.
         this.fNumArticles = nItems;
         this.fParagraphPtrs = new TLongIntArray(nItems);
         nItems = this.fNumArticles;
         tempErr = new VarParameter<>(hasError.Value.booleanValue());
         zalviVan.__Global.FillLongIntArrayFromFile(aFile, this.fParagraphPtrs, -1, 1, nItems, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
      } else {
         this.fNumArticles = 0;
         this.fParagraphPtrs = null;
      }

      doText = this.fUseSubarticleTable;
      if (doText) {
         doText = !hasError.Value.booleanValue();
      }

      if (doText) {
         tempErr = new VarParameter<>(hasError.Value.booleanValue());
         nItems = zalviVan.__Global.ReadLongInt(aFile, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
         if (nItems < 0) {
            hasError.Value = true;
            nItems = 0;
         }

         this.fSubarticleTable = new TIntArray(nItems);
         tempErr = new VarParameter<>(hasError.Value.booleanValue());
         zalviVan.__Global.FillIntArrayFromFile(aFile, this.fSubarticleTable, -1, 1, nItems, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
      } else {
         this.fSubarticleTable = null;
      }

      if (!hasError.Value.booleanValue()) {
         boolean justifyLines = this.fUseJustify;
         boolean hasPictures = this.fHasPictures;
         boolean hasThumbnails = this.fHasPictThumbnails;
         boolean doExternalToolLinks = this.fUseExternalToolHyperlinks;
         boolean savedErr = hasError.Value.booleanValue();
         tempErr = new VarParameter<>(savedErr);
         THelpsDisplayList theDisplay = new THelpsDisplayList(aFile, this, justifyLines, hasPictures, hasThumbnails, doExternalToolLinks, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
         this.fTheDisplay = theDisplay;
      } else {
         this.fTheDisplay = null;
      }

   }

   /**
    * The inverse index is sized to the title list's word count, or to the first word group's when
    * there is no title list. Example: nItems 4 and fIndexWords [3, 1, 3] give [2, 0, 1, 0],
    * because article 1 claims word 3, article 2 claims word 1, and article 3 finds word 3 taken.
    */
   void InitInvIndexWords(@ValueTypeParameter VarParameter<Boolean> hasError) {
      int nItems = 0;
      if (this.fTitleList == null) {
         nItems = this.fWdGroups.get(0).wdGroupList.GetNumItems();
      } else {
         nItems = this.fTitleList.GetNumItems();
      }

      TLongIntArray theList = new TLongIntArray(nItems);
      // Pre-fills nItems zeros so that 1-based SetLongIntAtIndex can write any word number in
      // 1..nItems.
      for (int aIndex = 1; aIndex <= nItems; ++aIndex) {
         theList.AddLongInt(0);
      }

      int nArticles = this.fNumArticles;
      // Record, for each title word, the first article that points to it.
      for (int aIndex = 1; aIndex <= nArticles; ++aIndex) {
         int theWdNum = this.fIndexWords.LongIntAtIndex(aIndex);
         // Word numbers outside 1..nItems are ignored, not stored.
         boolean mayAdd = theWdNum <= nItems && theWdNum > 0;
         if (mayAdd) {
            mayAdd = theList.LongIntAtIndex(theWdNum) == 0;
         }

         if (mayAdd) {
            theList.SetLongIntAtIndex(theWdNum, aIndex);
         }
      }

      this.fInvIndexWords = theList;
   }

   /**
    * Looks up this version's abbreviation in the global helps list. If the stored language or
    * corpus differs from what the file declares, it updates the 1-based gHelpsInfo entry and
    * writes it back as data type 106. Nothing happens when the name is not found.
    */
   void CheckHelpsType(@ValueTypeParameter VarParameter<Boolean> hasError) {
      int iIndex = 0;
      String tStr = this.fVersionAbbr;
      AcArrayList helpsList = p001Global.__Global.gHelps;
      VarParameter<Integer> tempIndex = new VarParameter<>(iIndex);
      boolean tempExists = p030Settings.__Global.DocNameToItemNumOK(tStr, helpsList, tempIndex);
      iIndex = tempIndex.Value;
      if (tempExists) {
         boolean doModify = (this.fHelpsType != p030Settings.__Global.gHelpsInfo.get(iIndex - 1).fVLang ? true : false);
         if (!doModify) {
            doModify = this.fTheCorpus != p030Settings.__Global.gHelpsInfo.get(iIndex - 1).fVCorpus;
         }

         if (doModify) {
            p030Settings.__Global.gHelpsInfo.get(iIndex - 1).fVLang = (short)this.fHelpsType;
            p030Settings.__Global.gHelpsInfo.get(iIndex - 1).fVCorpus = (short)this.fTheCorpus;
            ByteBuffer tempBBG = p030Settings.__Global.GetByteBufferFromVersionTypeRec(p030Settings.__Global.gHelpsInfo.get(iIndex - 1));
            boolean savedErr = hasError.Value.booleanValue();
            VarParameter<Boolean> tempErr = new VarParameter<>(savedErr);
            p030Settings.__Global.gToolsSettingsFile.WriteDataType((short)106, iIndex, tempBBG, true, tempErr);
            hasError.Value = tempErr.Value.booleanValue();
         }
      }

   }

   /**
    * Reads the saved display settings (data type 104) for this document number; SaveDefaultDisplay
    * writes the same type. The field keeps its previous value if the read fails.
    */
   public void LoadDefaultDisplayInfo(@ValueTypeParameter VarParameter<Boolean> hasError) {
      HelpsDisplayRec tempHelpsDisplayRec = null;
      boolean savedErr = hasError.Value.booleanValue();
      VarParameter<Boolean> readErr = new VarParameter<>(savedErr);
      ByteBuffer tempBBG = p030Settings.__Global.gToolsSettingsFile.ReadDataType((short)104, this.fTheDocNum, true, readErr);
      hasError.Value = readErr.Value.booleanValue();
      tempHelpsDisplayRec = p030Settings.__Global.GetFromByteBufferHelpsDisplayRec(tempBBG, 0);
      if (!hasError.Value.booleanValue()) {
         this.fHelpsDefaultDisplay = tempHelpsDisplayRec;
      }

   }

   /**
    * Builds the tools index unless the helps type is 4 without a subarticle table. A new index is
    * kept only if it was built without error; otherwise it is freed and fToolsIndex is left as it
    * was.
    */
   public void GenerateToolsIndex(boolean suppressProgressDialog) {
      boolean doGen = this.fHelpsType != 4;
      if (!doGen) {
         doGen = this.fUseSubarticleTable;
      }

      if (doGen) {
         boolean hasError = false;
         VarParameter<Boolean> errTemp = new VarParameter<>(hasError);
         TToolsIndex newToolsIndex = new TToolsIndex(this, suppressProgressDialog, errTemp);
         hasError = errTemp.Value.booleanValue();
         if (!hasError) {
            this.fToolsIndex = newToolsIndex;
         } else {
            newToolsIndex.Free();
         }
      }

   }

   // Binary search over the 1-based entries of theArray for theValue.
   public int FindIndex(int theValue, int maxValue, TLongIntArray theArray) {
      boolean contextOK = false;
      // The search narrows n1..n2 until the midpoint repeats. It then returns the position of the
      // last entry not greater than theValue. Values below the first entry give 1, and maxValue 0
      // gives 0. Example over [10, 20, 30, 40]: 25 returns 2, 30 returns 3, and 50 returns 4.
      int n1 = 1;
      int n2 = maxValue;
      int elemNum = 0;
      boolean pGT = true;

      while(true) {
         int comNum = (n2 + n1) / 2;
         // A repeated midpoint means the range has stopped shrinking. Moving up one after a
         // "greater" comparison lets the final step check the next entry before settling.
         if (comNum == elemNum) {
            if (pGT) {
               ++comNum;
            }

            contextOK = true;
         }

         boolean fromIndex = comNum <= maxValue;
         if (fromIndex) {
            int pNum = theArray.LongIntAtIndex(comNum);
            fromIndex = theValue == pNum;
            if (!fromIndex) {
               pGT = theValue > pNum;
            }

            if (contextOK) {
               if (pGT && !fromIndex) {
                  ++comNum;
               }
            } else {
               if (pGT) {
                  n1 = comNum;
               } else {
                  n2 = comNum;
               }

               contextOK = fromIndex;
            }
         } else {
            fromIndex = false;
         }

         if (contextOK) {
            // When the landing entry is not an exact match, it is one past the answer, so stepping
            // back gives the last entry below theValue.
            if (comNum > 1 && !fromIndex) {
               --comNum;
            }

            if (comNum > maxValue) {
               comNum = maxValue;
            }

            return comNum;
         }

         elemNum = comNum;
      }
   }

   /**
    * Returns the article whose starting paragraph is the last one at or before paragraphNum. With
    * fParagraphPtrs [1, 40, 95], paragraph 60 maps to article 2.
    */
   public int ArticleFromParagraph(int paragraphNum) {
      return this.FindIndex(paragraphNum, this.fNumArticles, this.fParagraphPtrs);
   }

   /**
    * Scans the word groups in order and stops at the first whose language equals theFont. With no
    * groups the result is false.
    */
   public boolean VersionHasFont(short theFont) {
      short iIndex = 0;
      boolean contextOK = false;

      while(true) {
         boolean doGrps = iIndex < this.fNumWdGroups;
         if (doGrps) {
            doGrps = !contextOK;
         }

         if (!doGrps) {
            return contextOK;
         }

         ++iIndex;
         contextOK = this.fWdGroups.get(iIndex - 1).wdGroupLanguage == theFont;
      }
   }

   /**
    * Picks the default hypertext slot from the helps type. Type 0 uses slot 1, the
    * hyperTextGreekDefault value; type 1 uses slot 2, hyperTextHebrewDefault; others use slot 0.
    * Results below 1 are raised to 1, so the index is at least 1.
    */
   public short DefaultWdGroupIndex() {
      short indx = 0;
      int defaultIndex;
      if (this.fHelpsType != 0) {
         if (this.fHelpsType != 1) {
            defaultIndex = 0;
         } else {
            defaultIndex = 2;
         }
      } else {
         defaultIndex = 1;
      }

      indx = (short)this.fHyperTextDefault[defaultIndex];
      if (indx < 1) {
         indx = 1;
      }

      return indx;
   }

   /**
    * Reads the display list's verse count, so LoadTextDisplay must have built fTheDisplay.
    */
   public int GetNumDisplayIndices() {
      return this.fTheDisplay.fNVerses;
   }

   /**
    * Unloads the title list, if any, and every word group list.
    */
   public void UnloadAllWordLists() {
      if (this.fTitleList != null) {
         this.fTitleList.UnloadWords();
      }

      short nGrps = this.fNumWdGroups;
      for (short iIndex = 1; iIndex <= nGrps; ++iIndex) {
         this.fWdGroups.get(iIndex - 1).wdGroupList.UnloadWords();
      }

   }

   /**
    * Only for helps type 3. It looks up the references at wdPos in the first word group's index
    * and takes either the first or the last reference found. The article number is that reference
    * divided by fModuloFactor; for example, reference 1205 with factor 100 gives article 12. The
    * result stays 0 when the type differs or the lookup fails.
    */
   public void GetArticleNumFromScripturePos(int wdPos, @ValueTypeParameter VarParameter<Integer> theArticleNum) {
      theArticleNum.Value = 0;
      if (this.fHelpsType == 3) {
         THelpsRefList aList = new THelpsRefList();
         aList.ITHelpsRefList(this);
         boolean ok = this.fWdGroups.get(0).wdGroupIndex.GetSingleIndexListOK(wdPos, aList);
         if (ok) {
            int num = 0;
            // One specific version abbreviation takes the first reference; all others take the
            // last one (index fNumRefs).
            if (RemObjects.Elements.System.__Global.op_Equality(this.fVersionAbbr, "CNTTS Apparatus")) {
               num = 1;
            } else {
               num = aList.fNumRefs;
            }

            int refNum = aList.fTheRefs.LongIntAtIndex(num);
            theArticleNum.Value = refNum / this.fModuloFactor;
         }

         // The temporary reference list is freed whether or not the lookup succeeded.
         aList.Free();
      }

   }

   /**
    * Stores the new display settings in memory first, then writes them as data type 104 under this
    * document number, the same slot LoadDefaultDisplayInfo reads.
    */
   public void SaveDefaultDisplay(VarParameter<HelpsDisplayRec> displayInfo) {
      boolean hasError = false;
      this.fHelpsDefaultDisplay = displayInfo.Value;
      ByteBuffer tempBBG = p030Settings.__Global.GetByteBufferFromHelpsDisplayRec(displayInfo.Value);
      boolean savedErr = hasError;
      VarParameter<Boolean> writeErr = new VarParameter<>(savedErr);
      p030Settings.__Global.gToolsSettingsFile.WriteDataType((short)104, this.fTheDocNum, tempBBG, true, writeErr);
      hasError = writeErr.Value.booleanValue();
   }

   public boolean IsUserModule() {
      return false;
   }

   public boolean VersionUseJustify() {
      return this.fUseJustify;
   }

   public TObject.MetaClass GetMetaClass() {
      return THelpsVersion.MetaClass.Instance;
   }

   public static class MetaClass extends TProtoVersion.MetaClass {
      public static final THelpsVersion.MetaClass Instance = new THelpsVersion.MetaClass();

      protected MetaClass() {
      }

      public Class ActualType() {
         return THelpsVersion.class;
      }

      /**
       * Factory used through the metaclass. It runs the constructor with a separate error wrapper
       * and copies the result back to the caller.
       */
      public Object new_(TFile aFile, short docNum, @ValueTypeParameter VarParameter<Boolean> hasError) {
         VarParameter<Boolean> tempErr = new VarParameter<>(hasError.Value.booleanValue());
         THelpsVersion returnValue = new THelpsVersion(aFile, (short)docNum, tempErr);
         hasError.Value = tempErr.Value.booleanValue();
         return returnValue;
      }
   }
}
