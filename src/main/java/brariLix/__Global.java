/*
 * Fills an instant-details verse and its dictionary for the point under the mouse in a tools pane.
 * GetToolsInstantDetails hands off to GetToolDetails, which asks the pane's text for hypertext at
 * the point and routes it to one of three updaters: internal hypertext, a scripture reference, or
 * an external link to another module. Scripture references are shown from a Bible text module
 * chosen through GetToolsDefaultDocument. With no link, GetToolDetails tries a Greek or Hebrew
 * word instead. The updaters share gTagParseManager.fLastToolsIndex, which lets repeated calls for
 * the same link be skipped, and a copy of the dictionary is kept in the settings cache; out values
 * travel through VarParameter wrappers read back right after each call.
 */
package brariLix;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.Point;

import lanroRo.TDictionary;

import p030Settings.HelpsDisplayRec;

import p100Text.TError;
import p100Text.TMultiText;

import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;
import evvoVio.TProtoWordList;
import evvoVio.VerseGroup;

import p205Version.TRefListInfoArray;
import p205Version.TRefListInfoRec;
import p205Version.TVersion;

import jalviVik.THelpsVersion;
import jalviVik.TProtoUserNotes;
import jalviVik.TScriptureList;

import elleNo.TProtoPane;

import oblaRex.THelpsPaneTextElem;

import galveFen.SettingsManager;

public class __Global {

  public static final int kToolsViewCntrlMargin = 24;

  public static final char kUserToolLinkVersesField = 'V';
  /**
   * Compared with the link's field in the module type 1 case; a field equal to this letter skips
   * the verse lookup, so nothing is filled.
   */
  public static final char kUserToolLinkWordsField = 'W';


  /**
   * Checks the two preferred module names in place so both belong to theCorpus, then fills any
   * left empty from the version list. A name whose module is in another corpus is dropped, and if
   * only the alternate fits it moves up to be the default. Either name can still be empty on
   * return when too few modules of that corpus exist.
   */
  public static void GetToolsDefaultDocument(short theCorpus, TProtoPane fromPane,
                                             VarParameter<String> defaultDoc, VarParameter<String> altDefaultDoc)
  {
    HelpsDisplayRec theDisplayRec = null;
    short      i = 0;
    short      nVersions = 0;
    boolean      hyper1OK = false;
    boolean      hyper2OK = false;
    boolean      found = false;

    VarParameter displayRef = new VarParameter<HelpsDisplayRec>(theDisplayRec);
    elleNo.__Global.GetHelpsDisplayRecFromPane(fromPane, displayRef);
    theDisplayRec = (HelpsDisplayRec)displayRef.Value;

    // Names are converted with the same width of 31 used when names are read back from gVersions
    // below.
    hyper1OK = jalviVik.__Global.CorpusOfTextModuleNamed(zenroVio.__Global.StrToByteArray(defaultDoc.Value,31)) == theCorpus;
    hyper2OK = jalviVik.__Global.CorpusOfTextModuleNamed(zenroVio.__Global.StrToByteArray(altDefaultDoc.Value,31)) == theCorpus;

    // Example: a default in another corpus and a matching alternate give default = alternate and
    // alternate = ""; if neither matches, both are left empty for the scan below.
    if (!hyper1OK) {
      // first check for alt choice
      if (hyper2OK)
        defaultDoc.Value = altDefaultDoc.Value;
      else defaultDoc.Value = "";
      altDefaultDoc.Value = "";
    }
    else if (!hyper2OK) altDefaultDoc.Value = "";

    // now fill empty choices from the modules of this corpus
    nVersions = (short)p030Settings.__Global.GetNumVersions();
    found = false;
    i = 0;
    // The scan stops as soon as both names are set; i is incremented first so entry i-1 is read,
    // and gVersionFolders, gVersionInfo and gVersions are indexed in parallel.
    while ((i < nVersions) && (RemObjects.Elements.System.__Global.op_Equality(defaultDoc.Value, "")
        || RemObjects.Elements.System.__Global.op_Equality(altDefaultDoc.Value, "")))
    {
      i++;
      // Folder and divider entries are not compared against the corpus.
      if (!p030Settings.__Global.gVersionFolders.get(i-1).isFolder && !p030Settings.__Global.gVersionFolders.get(i-1).isDivider) {
        found = theCorpus == p030Settings.__Global.gVersionInfo.get(i-1).fVCorpus;
      }
      if (found) {
        if (RemObjects.Elements.System.__Global.op_Equality(defaultDoc.Value, "")) {
          defaultDoc.Value = zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gVersions.get(i-1),31);
          // Reset so this match is not reused for the alternate on the following entry.
          found = false;
        }
        else {
          altDefaultDoc.Value = zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gVersions.get(i-1),31);
          // An alternate equal to the default is discarded and the scan goes on; e.g. default B
          // with a first match of B gives alternate "", then a later match C gives alternate C.
          if (RemObjects.Elements.System.__Global.op_Equality(altDefaultDoc.Value, defaultDoc.Value)) altDefaultDoc.Value = "";
        }
      }

    }
  }


  /**
   * Renders internal hypertext at theIndex through a temporary text element of the pane, sizes it
   * for the instant display, and records the tab table, helps type, abbreviation and resolved
   * start index. Nothing is filled unless the pane shows a helps version.
   */
  static void GetToolsInstantDetails$UpdateHypertext(int theIndex, TProtoPane theToolPane,
                         TSingleVerse theDetailsVerse, TDictionary theDetailsDict)
  {
    short      refFontSize;
    short      englishSize;
    short      fontSize;
    float        scaleFactor;
    boolean      hasError;
    boolean      ignore;

    refFontSize = 0;
    englishSize = 0;
    fontSize = 0;
    scaleFactor = 0;
    hasError = false;
    ignore = false;


    if (theDetailsDict != null) {
      // Tags the dictionary with details type 6 even when the version check below fails.
      lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "com.oaktree.iAccord.IDDetailsType", 6);
    }


    TProtoVersion version = null;
    version = elleNo.__Global.GetPaneVersionOK(theToolPane);

    THelpsVersion theToolsVersion;
    if (!(version instanceof THelpsVersion)) theToolsVersion = null;
    else theToolsVersion = (THelpsVersion)version;

    if (theToolsVersion != null) {

      // Recorded before the index is resolved, so it matches the raw index GetToolDetails compares
      // on the next call.
      p030Settings.__Global.gTagParseManager.fLastToolsIndex = theIndex;
      theDetailsVerse.ClearSingleVerse();
      lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.didUpdate BOOLEAN", true);

      // A negative index refers to a paragraph: its absolute value indexes fParagraphPtrs, e.g. -5
      // becomes the entry at index 5.
      if (theIndex < 0) {
        theIndex = theToolsVersion.fParagraphPtrs.LongIntAtIndex((int)zenroVio.__Global.ABS(theIndex));
      }

      THelpsPaneTextElem useText;
      TMultiText text = theToolPane.fText.GetTempMultiTextElement();
      if (!(text instanceof THelpsPaneTextElem)) useText = null;
      else useText = (THelpsPaneTextElem)text;

      VarParameter ignoreRef = new VarParameter<Boolean>(ignore);
      VarParameter errorRef = new VarParameter<Boolean>(hasError);
      // Fills theDetailsVerse from the text at the resolved index; the element is freed right
      // after, so it must not be kept.
      useText.FillSingleVerse(theIndex, theDetailsVerse, false, true, false, ignoreRef, errorRef);
      ignore = (Boolean)ignoreRef.Value;
      hasError = (Boolean)errorRef.Value;
      useText.Free();

      if (!hasError) {

        //now update the structure used for (at least) positioning the display of hypertext
        theDetailsVerse.StripFinalCR();

        short instantSize = (short)p030Settings.__Global.gExtraDefault.fInstantFontSize;
        VarParameter refSizeRef = new VarParameter<Short>(refFontSize);
        VarParameter englishRef = new VarParameter<Short>(englishSize);
        VarParameter fontSizeRef = new VarParameter<Short>(fontSize);
        // Derives the reference size from the instant font size preference; that size is then
        // turned into a font reference for InitTextToStandardSize.
        elleNo.__Global.GetParseFontSize(instantSize, false, refSizeRef, englishRef, fontSizeRef);
        refFontSize = (Short)refSizeRef.Value;
        englishSize = (Short)englishRef.Value;
        fontSize = (Short)fontSizeRef.Value;
        VarParameter fontRefRef = new VarParameter<Short>(refFontSize);
        caltaNex.__Global.FontSizeToFontRef((short)refFontSize, fontRefRef);
        refFontSize = (Short)fontRefRef.Value;
        // The size from GetParseFontSize is replaced by the pane's default font index, which is
        // passed one higher to InitTextToStandardSize.
        fontSize = (short)theToolPane.GetDefaultFontIndex();
        VarParameter scaleRef = new VarParameter<Float>(scaleFactor);
        theDetailsVerse.InitTextToStandardSize((short)refFontSize, (short)(fontSize + 1), (short)0, scaleRef);
        scaleFactor = (Float)scaleRef.Value;

        // The start index stored is the resolved one, never a negative paragraph index.
        if (theDetailsDict != null) {
          lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "instantDetails.numTabs LONGINT", theToolsVersion.fTheDisplay.fNumTabs);
          Object dictObj;
          dictObj = theToolsVersion.fTheDisplay.fTheTabs;
          VarParameter dictRef = new VarParameter<Object>(dictObj);
          lanroRo.__Global.SetDictionaryPointer(theDetailsDict, "instantDetails.theTabs TabTableArrayH", dictRef);
          lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "instantDetails.toolsType LONGINT", theToolsVersion.fHelpsType);
          lanroRo.__Global.SetDictionaryString(theDetailsDict, "instantDetails.HyperVerseAbbrev Str", theToolsVersion.fVersionAbbr);
          lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "instantDetails.HyperStartIndex LONGINT", theIndex);
        }
        
      }
    }

  }


  /**
   * True only when the pane shows a helps version and theGroup is a 1-based word group number
   * within fNumWdGroups whose group is flagged as scripture; e.g. group 3 reads fWdGroups entry 2.
   * GetToolDetails calls it only for positive groups.
   */
  static boolean GetToolsInstantDetails$HasScriptureReference(TProtoPane theToolPane, short theGroup) {
  //returns if the word group is scripture-based

    boolean hasScriptureRef = false;

    TProtoVersion version;
    THelpsVersion toolsVersion;

    version = elleNo.__Global.GetPaneVersionOK(theToolPane);

    if (!(version instanceof THelpsVersion)) toolsVersion = null;
    else toolsVersion = (THelpsVersion)version;

    if ((toolsVersion != null) && (theGroup <= toolsVersion.fNumWdGroups)) {
      hasScriptureRef = toolsVersion.fWdGroups.get(theGroup-1).wdGroupIsScripture;
    } // else hasScriptureRef = false - default

    return(hasScriptureRef);


  }


  /**
   * Shows the verse range a scripture word-group entry points at, taking the text from a Bible
   * module: the preferred default, else the first module of the list's corpus, else the initial
   * text module. hasError starts true so a pane without a helps version leaves the verse
   * untouched.
   */
  static void GetToolsInstantDetails$UpdateScriptureText(TProtoPane theToolPane, short theGroup, short numRange,
                                int theIndex, TSingleVerse theDetailsVerse, TDictionary theDetailsDict)
  {
    int absVsNum = 0;
    int docNum = 0;
    boolean hasError = false;

    TVersion theVersion = null;
    TScriptureList theWdList = null;
    TRefListInfoRec theVerse = null;
    TProtoVersion version = null;
    TProtoWordList wordList;

    String defaultDoc = null;
    String altDefaultDoc = null;
    String sKey;

    if (theDetailsDict != null) lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "com.oaktree.iAccord.IDDetailsType", 5);
    p030Settings.__Global.gTagParseManager.fLastToolsIndex = theIndex;

    hasError = true;

    version = elleNo.__Global.GetPaneVersionOK(theToolPane);

    THelpsVersion toolsVersion;
    if (!(version instanceof THelpsVersion)) toolsVersion = null;
    else toolsVersion = (THelpsVersion)version;

    if (toolsVersion != null) {
      // theGroup is 1-based; the group's list is loaded before its corpus and verses are read.
      wordList = toolsVersion.fWdGroups.get(theGroup-1).wdGroupList;
      if (!(wordList instanceof TScriptureList)) theWdList = null;
      else theWdList = (TScriptureList)wordList;
      VarParameter loadRef = new VarParameter<Boolean>(hasError);
      theWdList.LoadWords(loadRef);
      hasError = (Boolean)loadRef.Value;
    }

    if (!hasError) {
      short theCorpus = (short)theWdList.fTheCorpus;
      SettingsManager mySettingsManager = SettingsManager.GetInstance();
      // Keys 7 and 8 give the stored default and alternate document names, each empty when unset.
      sKey = mySettingsManager.GetInstantDetailsKey(7);
      defaultDoc = mySettingsManager.GetPreference(sKey, "");
      sKey = mySettingsManager.GetInstantDetailsKey(8);
      altDefaultDoc = mySettingsManager.GetPreference(sKey, "");


      VarParameter<String> defaultDocRef = new VarParameter<String>(defaultDoc);
      VarParameter<String> altDocRef = new VarParameter<String>(altDefaultDoc);
      // Drops names from other corpora and fills empties from the modules of the list's corpus.
      GetToolsDefaultDocument((short)theCorpus, theToolPane, defaultDocRef, altDocRef);
      defaultDoc = defaultDocRef.Value;
      altDefaultDoc = altDocRef.Value;
    }

    if (!hasError) {
      // With no module of that corpus, falls back to the initial text module; an empty version
      // list is an error.
      if (RemObjects.Elements.System.__Global.op_Equality(defaultDoc, "")) {
        if (p030Settings.__Global.GetNumVersions() > 0) {
          defaultDoc = zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gVersions.get(p030Settings.__Global.GetInitialTextModuleNumber()-1),31);
        }
        else hasError = true;
      }

      if (!hasError) {
        VarParameter docNumRef = new VarParameter<Integer>(docNum);
        jalviVik.__Global.GetModuleNameIndex(p001Global.__Global.gVersions, defaultDoc, false, docNumRef);
        docNum = (Integer)docNumRef.Value;

        // The name must resolve to a module index of 1 or more.
        hasError = (docNum <= 0);
      }

      if (!RemObjects.Elements.System.__Global.op_Equality(defaultDoc, "") && !hasError) {
        TObject obj;
        VarParameter selRef = new VarParameter<Boolean>(hasError);
        // Opens the module; any result other than a TVersion leaves theVersion null.
        obj = caldeLin.__Global.SelectModule((short)1, defaultDoc, false, selRef, true);
        hasError = (Boolean)selRef.Value;
        if (!(obj instanceof TVersion)) theVersion = null;
        else theVersion = (TVersion)obj;
      }
    }


    if (!hasError) {
      TRefListInfoArray fTV = theWdList.fTheVerses;
      VarParameter verseRef = new VarParameter<TRefListInfoRec>(theVerse);
      // Reads the reference stored at theIndex in the word list and maps it to an absolute verse
      // number in the chosen version.
      fTV.FillRefListInfoAtIndex(verseRef, theIndex);
      theVerse = (TRefListInfoRec)verseRef.Value;
      VarParameter asnRef = new VarParameter<Integer>(absVsNum);
      VarParameter errRef = new VarParameter<Boolean>(hasError);
      p205Version.__Global.GetAbsoluteVsNum(theVersion, theVerse, asnRef, errRef);
      absVsNum = (Integer)asnRef.Value;
      hasError = (Boolean)errRef.Value;

      // fall back to the alternate document
      if (hasError && !RemObjects.Elements.System.__Global.op_Equality(altDefaultDoc, "")) {
        TObject obj;
        VarParameter selRef = new VarParameter<Boolean>(hasError);
        // The alternate is opened directly, without the name-to-index check applied to the
        // default.
        obj = caldeLin.__Global.SelectModule((short)1, altDefaultDoc, false, selRef, true);
        hasError = (Boolean)selRef.Value;
        if (!(obj instanceof TVersion)) theVersion = null;
        else theVersion = (TVersion)obj;

        if (!hasError) {
          //try again for absVsNum
          VarParameter altAsnRef = new VarParameter<Integer>(absVsNum);
          VarParameter altErrRef = new VarParameter<Boolean>(hasError);
          p205Version.__Global.GetAbsoluteVsNum(theVersion, theVerse, altAsnRef, altErrRef);
          absVsNum = (Integer)altAsnRef.Value;
          hasError = (Boolean)altErrRef.Value;
        }
      }

      // A version without display settings counts as an error, so no text is filled.
      if (!hasError) hasError = theVersion.fTheDisplay == null;
      if (!hasError) {

        String fontName = theToolPane.GetDefaultFontName();
        theVersion.RefreshFileHandle();

        VarParameter fillErrRef = new VarParameter<Boolean>(hasError);
        // Fills numRange verses starting at absVsNum in the pane's default font.
        elleNo.__Global.FillVerseText(theVersion, absVsNum, (short)numRange, fontName,
            null, (short)0, theDetailsVerse, theDetailsDict, fillErrRef);
        hasError = (Boolean)fillErrRef.Value;

        if (!hasError) {
          // These keys are written only after a successful fill.
          lanroRo.__Global.SetDictionaryString(theDetailsDict, "instantDetails.HyperVerseAbbrev Str", theVersion.fVersionAbbr);
          lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "instantDetails.HyperAbsVsNum LONGINT", absVsNum);
          lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "instantDetails.HyperNumRange LONGINT", numRange);
        }
      }
    }
  }


  /**
   * Resolves the external link at theIndex to a module, field and argument, then fills details by
   * module type: types 2 and 4 look up an article in a named word group, type 1 parses the
   * argument as verse references, and other types fill nothing. Abbreviation, search argument and
   * group index are written whenever the module resolves, even if the fill failed.
   */
  static void GetToolsInstantDetails$UpdateExternalLinkText(TProtoPane theToolPane, int theIndex,
                                         TSingleVerse theDetailsVerse, TDictionary theDetailsDict)
  {
    short groupNum = 0;

    int moduleType = 0;
    int startIndex = 0;
    int stopIndex = 0;

    String sModule = null;
    String sField = null;
    String sArg = null;

    boolean isOK = false;
    boolean found = false;

    TProtoVersion theVersion = null;
    TProtoUserNotes ignoreNotes = null;


    if (theDetailsDict != null) lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "com.oaktree.iAccord.IDDetailsType", 7);
    p030Settings.__Global.gTagParseManager.fLastToolsIndex = theIndex;


    boolean hasError = false;

    TProtoVersion version = elleNo.__Global.GetPaneVersionOK(theToolPane);
    THelpsVersion toolsVersion;
    if (!(version instanceof THelpsVersion)) toolsVersion = null;
    else toolsVersion = (THelpsVersion)version;

    hasError = (toolsVersion == null);

    if (!hasError) {
      VarParameter moduleRef = new VarParameter<String>(sModule);
      VarParameter fieldRef = new VarParameter<String>(sField);
      VarParameter argRef = new VarParameter<String>(sArg);
      // Splits the link text into module name, field and argument.
      hasError = !oblaRex.__Global.GetExternalLinkTextOK(theIndex, toolsVersion, moduleRef, fieldRef, argRef);
      sModule = (String)moduleRef.Value;
      sField = (String)fieldRef.Value;
      sArg = (String)argRef.Value;
    }

    if (!hasError) {
      Integer moduleTypeObj = (Integer)moduleType;
      VarParameter moduleTypeRef = new VarParameter<Integer>(moduleTypeObj);
      VarParameter verRef = new VarParameter<TProtoVersion>(theVersion);
      VarParameter ignoreNotesRef = new VarParameter<TProtoUserNotes>(ignoreNotes);
      // Opens the named module and reports its type in moduleType.
      hasError = !caldeLin.__Global.GetExternalLinkModuleOK(sModule, sField, sArg, moduleTypeRef, verRef, ignoreNotesRef);
      moduleTypeObj = (Integer)moduleTypeRef.Value;
      moduleType = (int)moduleTypeObj;
      theVersion = (TProtoVersion)verRef.Value;
      ignoreNotes = (TProtoUserNotes)ignoreNotesRef.Value;

    }
    
    if (!hasError) {
      groupNum = 0;
      switch (moduleType) {
        case 2:
        case 4:
          // A field beginning with "Page" disables the lookup; POS is 1-based, so only a match at
          // the start counts.
          isOK = zenroVio.__Global.POS("Page", sField) != 1;
          if (isOK) {
            // a '*' in the argument must stand alone
            short aPos = (short) zenroVio.__Global.POS('*', sArg);
            // Example: "grace *" has aPos 7, equal to its length, with a space before, so it
            // passes; "gr*ce" has aPos 3 with 'r' before, so it fails.
            isOK = aPos == 0;
            if (!isOK) {
              isOK = (aPos == 1) || lanroRo.__Global.StrChar(sArg, aPos - 1) == ' ';
              if (isOK) isOK = (aPos == sArg.length()) || lanroRo.__Global.StrChar(sArg, aPos + 1) == ' ';
            }
          }

          THelpsVersion helpsVersion;
          if (!(theVersion instanceof THelpsVersion)) helpsVersion = null;
          else helpsVersion = (THelpsVersion)theVersion;

          found = false;
          groupNum = 0;
          // Finds the 1-based word group whose name equals the field; groupNum becomes 0 when none
          // matches and is reported as HyperExternalGroupIndex.
          while ((groupNum < helpsVersion.fNumWdGroups) && !found) {
            groupNum++;
            String sTest = zenroVio.__Global.StrXXTypeToString(helpsVersion.fWdGroups.get(groupNum - 1).wdGroupName,31);
            found = lanroRo.__Global.EqualStrings(sField, sTest);
          }
          
          if (!found) groupNum = 0;
          // When the check fails the details are neither cleared nor refilled.
          if (isOK) {
            theDetailsVerse.ClearSingleVerse();
            lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.didUpdate BOOLEAN", true);
            hasError = !found;
            if (!hasError) {
              VarParameter startRef = new VarParameter<Integer>(startIndex);
              VarParameter stopRef = new VarParameter<Integer>(stopIndex);
              // Turns the argument into a start and stop article index within the matched group.
              hasError = !elleNo.__Global.GetArticleNumFromArgOK(sArg, (short)groupNum, helpsVersion,
                                                                               startRef, stopRef);
              startIndex = (Integer)startRef.Value;
              stopIndex = (Integer)stopRef.Value;
            }

            if (!hasError) {
              VarParameter foundRef = new VarParameter<Boolean>(found);
              // Fills the details with the articles from startIndex to stopIndex and stores both
              // bounds.
              elleNo.__Global.GetToolText(helpsVersion, startIndex, stopIndex, "",
                                 false, false, theDetailsVerse, theDetailsDict, foundRef);
              found = (Boolean)foundRef.Value;
              lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "instantDetails.HyperStartIndex LONGINT", startIndex);
              lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "instantDetails.HyperStopIndex LONGINT", stopIndex);
            }

          } 
          break;

        case 1:
          // A field equal to the 'W' letter skips this branch, so such links fill no verse text.
          if (!lanroRo.__Global.EqualStrings(sField, String.valueOf(kUserToolLinkWordsField))) {

            AcArrayList<VerseGroup> theVGroup = new AcArrayList<VerseGroup>();
            TError errorMessage = new TError(null, -1, false);
            errorMessage.fIgnoreParseErrors = true;


            short nVGroup = 0;
            String fontName = theToolPane.GetDefaultFontName();

            VarParameter argRef = new VarParameter<String>(sArg);
            VarParameter nVGroupRef = new VarParameter<Short>(nVGroup);
            VarParameter hasErrorRef = new VarParameter<Boolean>(hasError);
            // Parses the argument into verse groups with parse errors ignored; sArg may come back
            // changed and that value is stored as the search string.
            theVersion.RefToVerseGroup(argRef, theVGroup, nVGroupRef, errorMessage, false, false, hasErrorRef);
            sArg = (String)argRef.Value;
            nVGroup = (Short)nVGroupRef.Value;
            hasError = (Boolean)hasErrorRef.Value;

            // Text is filled only when at least one group parsed; verse and range are passed as 0,
            // with the groups and their count given instead.
            if (nVGroup > 0) {
              TVersion verseVersion;
              if (!(theVersion instanceof TVersion)) verseVersion = null;
              else verseVersion = (TVersion)theVersion;

              VarParameter errRef = new VarParameter<Boolean>(hasError);
              elleNo.__Global.FillVerseText(verseVersion, 0, (short)0, fontName,
                theVGroup, (short)nVGroup, theDetailsVerse, theDetailsDict, errRef);
              hasError = (Boolean)errRef.Value;
            }

            // The error object and the group list are released whether or not any text was filled.
            errorMessage.Free();
            theVGroup.clear();

          }

          break;
      }

      // Written for every resolved module type, including cases that filled nothing.
      lanroRo.__Global.SetDictionaryString(theDetailsDict, "instantDetails.HyperVerseAbbrev Str", theVersion.fVersionAbbr);
      lanroRo.__Global.SetDictionaryString(theDetailsDict, "instantDetails.HyperExternalSearch Str", sArg);
      lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "instantDetails.HyperExternalGroupIndex LONGINT", groupNum);
    }




  }



  /**
   * Asks the pane for a Greek or Hebrew word at the point and fills the details with it through
   * GetSimpleWord. doErase is left as passed when no word is found, so the caller's erase still
   * happens.
   */
  static void GetToolsInstantDetails$CheckGreekHebrewWord(Point thePoint, TProtoPane theToolPane,
         TSingleVerse theDetailsVerse, TDictionary theDetailsDict, @ValueTypeParameter VarParameter<Boolean> doErase)
  {
    short language = 0;
    String theWord = null;

    // Details type 0 is set before the check, whether or not a word is found.
    if (theDetailsDict != null) lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "com.oaktree.iAccord.IDDetailsType", 0);

    VarParameter wordRef = new VarParameter<String>(theWord);
    VarParameter languageRef = new VarParameter<Short>(language);
    boolean ok = theToolPane.HasGreekHebrewWord(lanroRo.__Global.PointToOTPoint(thePoint), wordRef, languageRef);
    theWord = (String)wordRef.Value;
    language = (Short)languageRef.Value;

    // The current details are kept only when the pane reports a Greek or Hebrew word at the point.
    if (ok) {
      doErase.Value = false; // allow text to stay up
      elleNo.__Global.GetSimpleWord((short)language, theWord, theDetailsVerse, theDetailsDict);
    }
  }



  /**
   * Replaces the details with one line of the point's coordinates in the system default font at
   * the English size from the instant font preference; e.g. h 120 and v 45 give "horiz. = 120
   * vert. = 45".
   */
  static void GetToolsInstantDetails$ShowMouseCoordinates(Point thePoint, TSingleVerse theDetailsVerse,
                                                                                  TDictionary theDetailsDict)
  {

    short refFontSize;
    short englishSize;
    short fontSize;

    String fontName = null;
    String sNum = null;
    boolean hasError = false;

    String sText;
    
    refFontSize = 0;
    englishSize = 0;
    fontSize = 0;


    theDetailsVerse.ClearSingleVerse();

    lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.didUpdate BOOLEAN", true);

    short instantSize = (short)p030Settings.__Global.gExtraDefault.fInstantFontSize;
    VarParameter refSizeRef = new VarParameter<Short>(refFontSize);
    VarParameter englishRef = new VarParameter<Short>(englishSize);
    VarParameter fontSizeRef = new VarParameter<Short>(fontSize);
    // Of the three sizes returned, the English size is the one applied to the line below.
    elleNo.__Global.GetParseFontSize(instantSize, false, refSizeRef, englishRef, fontSizeRef);
    refFontSize = (Short)refSizeRef.Value;
    englishSize = (Short)englishRef.Value;
    fontSize = (Short)fontSizeRef.Value;

    VarParameter fontNameRef = new VarParameter<String>(fontName);
    lanroRo.__Global.GetSystemDefaultFont(fontNameRef);
    fontName = (String)fontNameRef.Value;

    VarParameter numRef = new VarParameter<String>(sNum);
    lanroRo.__Global.OTNumToString(thePoint.h, numRef);
    sNum = (String)numRef.Value;
    sText = zenroVio.__Global.CONCAT(new String[]{"horiz. = ", sNum, "    "});

    VarParameter num2Ref = new VarParameter<String>(sNum);
    lanroRo.__Global.OTNumToString(thePoint.v, num2Ref);
    sNum = (String)num2Ref.Value;
    sText = zenroVio.__Global.CONCAT(new String[]{sText, "vert. = ", sNum});

    VarParameter hasErrorRef = new VarParameter<Boolean>(hasError);
    ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sText, fontName,
            (short)englishSize, (short)0, false, false, hasErrorRef);
    hasError = (Boolean)hasErrorRef.Value;
  }



  /**
   * Classifies what lies under atLocalPt and updates the details only when the link differs from
   * the last one shown or forceUpdate is set. Group -1 or -2020 to -2000 is internal hypertext, a
   * positive scripture word group is a scripture link, and group 999 is an external link unless
   * that group is scripture.
   */
  static void GetToolsInstantDetails$GetToolDetails(Point atLocalPt, TProtoPane inToolsPane, boolean forceUpdate,
      TSingleVerse theDetailsVerse, TDictionary theDetailsDict)
  {
    short theGroup = 0;
    int numRange = 0;
    int theIndex = 0;
    boolean isHyperText = false;
    boolean isInternalLink = false;
    boolean doErase = true;
    boolean isScriptureLink = false;
    boolean isExternalLink = false;


    VarParameter groupRef = new VarParameter<Short>(theGroup);
    VarParameter rangeRef = new VarParameter<Integer>(numRange);
    VarParameter indexRef = new VarParameter<Integer>(theIndex);
    // Reports whether the point is on hypertext and, if so, its group, range and index in the
    // pane's text.
    isHyperText = elleNo.__Global.TextHasHyperText(lanroRo.__Global.PointToOTPoint(atLocalPt), inToolsPane.fText, false, groupRef,
        rangeRef, indexRef);
    theGroup = (Short)groupRef.Value;
    numRange = (Integer)rangeRef.Value;
    theIndex = (Integer)indexRef.Value;


    if (isHyperText) {
      // Hypertext with any other group, such as 0 or -5, is treated as no link and falls through
      // to the Greek or Hebrew word check.
      isHyperText = (theGroup == -1);
      if (!isHyperText) isHyperText = (theGroup <= -2000) && (theGroup >= -2020);

      if ((theGroup > 0) && !isHyperText) {
        isScriptureLink = GetToolsInstantDetails$HasScriptureReference(inToolsPane, (short)theGroup);
        isHyperText = isScriptureLink;
      }

      // Checked after the scripture test, so a scripture group numbered 999 is handled as
      // scripture.
      if ((theGroup > 0) && !isHyperText) {
        isExternalLink = (theGroup == 999);
        isHyperText = isExternalLink;
      }

    }

    if (isHyperText) {


      // Any link keeps the details up, even when the update below is skipped because the index is
      // unchanged.
      doErase = false;

      // Each updater sets fLastToolsIndex, so hovering over the same link again redraws nothing;
      // erasing resets it to 0 so the next link is redrawn.
      if (forceUpdate || (p030Settings.__Global.gTagParseManager.fLastToolsIndex != theIndex)) {

        if (isScriptureLink) {
          GetToolsInstantDetails$UpdateScriptureText(inToolsPane, (short)theGroup, (short)numRange,
                                                              theIndex, theDetailsVerse, theDetailsDict);
        } else if (isExternalLink) {
          GetToolsInstantDetails$UpdateExternalLinkText(inToolsPane, theIndex, theDetailsVerse,
                                                                                      theDetailsDict);
        } else {
          isInternalLink = true;
          GetToolsInstantDetails$UpdateHypertext(theIndex, inToolsPane, theDetailsVerse, theDetailsDict);
        }

        // keep a copy of the details in the settings cache
        SettingsManager.GetInstance().fHypertextDictCache = (TDictionary)theDetailsDict.Duplicate();
        // Only internal hypertext adds its group, range and raw index, and only to the cache, not
        // to theDetailsDict.
        if (isInternalLink) {
          SettingsManager mySettingsManager = SettingsManager.GetInstance();
          lanroRo.__Global.SetDictionaryNumber(mySettingsManager.fHypertextDictCache, "instantDetails.HyperInternalTheGroup LONGINT", theGroup);
          lanroRo.__Global.SetDictionaryNumber(mySettingsManager.fHypertextDictCache, "instantDetails.HyperInternalNumRange LONGINT", numRange);
          lanroRo.__Global.SetDictionaryNumber(mySettingsManager.fHypertextDictCache, "instantDetails.HyperInternalTheIndex LONGINT", theIndex);
        }

      }
    } else {
      VarParameter<Boolean> eraseRef = new VarParameter<Boolean>(doErase);
      GetToolsInstantDetails$CheckGreekHebrewWord(atLocalPt, inToolsPane, theDetailsVerse,
                                                  theDetailsDict, eraseRef);
      doErase = eraseRef.Value;
    }

    // Reached when the point is on no link and no Greek or Hebrew word was found; the last index,
    // word and word number are reset along with the details.
    if (doErase) {
      //blank the instant details
      theDetailsVerse.ClearSingleVerse();
      lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.didUpdate BOOLEAN", true);
      p030Settings.__Global.gTagParseManager.fLastToolsIndex = 0;
      p030Settings.__Global.gTagParseManager.fLastToolGkHebrewWord = "";
      p030Settings.__Global.gTagParseManager.fLastDlgWordNum = 0;
    }

  }



  /**
   * Entry point for instant details in a tools pane; all work is done in GetToolDetails.
   */
  public static void GetToolsInstantDetails(Point atLocalPt, TProtoPane inToolsPane, boolean forceUpdate,
      TSingleVerse theDetailsVerse, TDictionary theDetailsDict)
  {
    GetToolsInstantDetails$GetToolDetails(atLocalPt, inToolsPane, forceUpdate, theDetailsVerse, theDetailsDict);
  }


}
