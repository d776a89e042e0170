package galveFen;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import com.braveria.accordance.AccordActivity;

import elleNo.TProtoPane;

import p030Settings.FolderRec;
import p030Settings.HelpsDisplayRec;
import p030Settings.TSearchRangesFile;
import p030Settings.VerseDisplayRec;
import p030Settings.VersionTypeRec;

import torreVo.TDocument;

import zenroVio.AcArrayList;

/**
 * Routines of the settings-manager unit: lookups in the installed text and tool lists, the saved
 * text and tool display settings, and the search range and context names.
 */
public class __Global {
    public static TBookTitles gBookTitles;

    //==============================================================================================
    // Module lookups. Content type 0 is texts (gVersions), 1 tools (gHelps); a tool's helps type
    // is its fVLang. Offsets are 0-based places in the global lists.
    //==============================================================================================
    static AcArrayList<byte[]> GetNameList(int contentType) {
        return (contentType == 0 ? p001Global.__Global.gVersions : p001Global.__Global.gHelps);
    }

    static AcArrayList<VersionTypeRec> GetInfoList(int contentType) {
        return (contentType == 0 ? p030Settings.__Global.gVersionInfo : p030Settings.__Global.gHelpsInfo);
    }

    static AcArrayList<FolderRec> GetFolderList(int contentType) {
        return (contentType == 0 ? p030Settings.__Global.gVersionFolders : p030Settings.__Global.gToolFolders);
    }

    /** 0-based place of docName (compared without case) in a name list, or -1. */
    static int FindNameOffset(AcArrayList<byte[]> theNames, String docName) {
        VarParameter<Integer> itemNum = new VarParameter<>(0);
        p030Settings.__Global.DocNameToItemNumOK(docName, theNames, itemNum);
        return itemNum.Value - 1;
    }

    /**
     * Finds a module in the text list, then in the tool list. contentType gets 0 or 1, helpsType the
     * module's fVLang and offset its 0-based place.
     */
    public static boolean GetTextOrToolTypeAndOffset(String docName, @ValueTypeParameter VarParameter<Integer> contentType, @ValueTypeParameter VarParameter<Integer> helpsType, @ValueTypeParameter VarParameter<Integer> offset) {
        for (int iType = 0; iType <= 1; iType++) {
            int iOffset = FindNameOffset(GetNameList(iType), docName);
            if (iOffset >= 0) {
                AcArrayList<VersionTypeRec> theInfo = GetInfoList(iType);
                contentType.Value = iType;
                helpsType.Value = ((theInfo != null) && (iOffset < theInfo.size()) ? (int) theInfo.get(iOffset).fVLang : -1);
                offset.Value = iOffset;
                return true;
            }
        }
        return false;
    }

    /**
     * The module names of one content type in list order, without folders and dividers. A
     * helpsType or corpus of -1 takes every tool kind or corpus. Without useAbbreviations the names
     * are sorted by their readable titles.
     */
    public static ArrayList<String> GetTextOrToolNamesList(int contentType, int helpsType, int corpus, boolean useAbbreviations) {
        ArrayList<String> theList = new ArrayList<>();
        AcArrayList<byte[]> theNames = GetNameList(contentType);
        AcArrayList<VersionTypeRec> theInfo = GetInfoList(contentType);
        AcArrayList<FolderRec> theFolders = GetFolderList(contentType);
        if (theNames == null)
            return theList;
        for (int i = 0; i < theNames.size(); i++) {
            boolean isOK = true;
            if ((theFolders != null) && (i < theFolders.size()))
                isOK = !(theFolders.get(i).isFolder || theFolders.get(i).isDivider);
            if (isOK && (theInfo != null) && (i < theInfo.size())) {
                if (helpsType >= 0)
                    isOK = (theInfo.get(i).fVLang == helpsType);
                if (isOK && (corpus >= 0))
                    isOK = (theInfo.get(i).fVCorpus == corpus);
            }
            if (isOK)
                theList.add(zenroVio.__Global.StrXXTypeToString(theNames.get(i), 31));
        }
        if (!useAbbreviations)
            theList.sort((name1, name2) -> GetHumanReadableName(name1).compareToIgnoreCase(GetHumanReadableName(name2)));
        return theList;
    }

    /** The readable title of a module, or its name when it has none. */
    static String GetHumanReadableName(String docName) {
        VarParameter<String> humanName = new VarParameter<>(docName);
        if (!p060Access.__Global.HumanModNameFound(docName, humanName) || (humanName.Value == null) || humanName.Value.isEmpty())
            return docName;
        return humanName.Value;
    }

    /**
     * The name at position (0-based) of GetTextOrToolNamesList in list order; "" when there is
     * none.
     */
    public static String GetTextOrToolName(int contentType, int helpsType, int position, int corpus) {
        ArrayList<String> theList = GetTextOrToolNamesList(contentType, helpsType, corpus, true);
        if ((position < 0) || (position >= theList.size()))
            return "";
        return theList.get(position);
    }

    public static String[] GetTextOrToolNamesArray(int contentType, int helpsType, int corpus) {
        return GetTextOrToolNamesList(contentType, helpsType, corpus, true).toArray(new String[0]);
    }

    /** The readable titles of GetTextOrToolNamesArray, in the same order. */
    public static String[] GetTextOrToolHumanReadableNamesArray(int contentType, int helpsType, int corpus) {
        String[] theNames = GetTextOrToolNamesArray(contentType, helpsType, corpus);
        for (int i = 0; i < theNames.length; i++)
            theNames[i] = GetHumanReadableName(theNames[i]);
        return theNames;
    }

    public static boolean TextExists(String docName) {
        return FindNameOffset(p001Global.__Global.gVersions, docName) >= 0;
    }

    /** Whether docName is a tool; with includeUserTools also when it is a user tool. */
    public static boolean ToolExists(String docName, boolean includeUserTools) {
        boolean found = FindNameOffset(p001Global.__Global.gHelps, docName) >= 0;
        if (!found && includeUserTools)
            found = FindNameOffset(p001Global.__Global.gUserModules, docName) >= 0;
        return found;
    }

    /**
     * true when docName is an installed text. Otherwise docName becomes the first text and the
     * result is false.
     */
    public static boolean EnsureTextExists(VarParameter<String> docName) {
        if (TextExists(docName.Value))
            return true;
        docName.Value = GetFirstTextDocName();
        return false;
    }

    /** The first text that is not a folder or divider; "" when there is no text. */
    public static String GetFirstTextDocName() {
        if (p030Settings.__Global.GetNumVersions() == 0)
            return "";
        return zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gVersions.get(p030Settings.__Global.GetInitialTextModuleNumber() - 1), 31);
    }

    /** Reference tools have helps type 3. */
    public static boolean IsDocNameAReferenceTool(String docName) {
        int iOffset = FindNameOffset(p001Global.__Global.gHelps, docName);
        return (iOffset >= 0) && (iOffset < p030Settings.__Global.gHelpsInfo.size()) && (p030Settings.__Global.gHelpsInfo.get(iOffset).fVLang == 3);
    }

    /** The first reference tool, else the first tool; "" when there is no tool. */
    public static String GetFirstReferenceToolDocName() {
        ArrayList<String> theTools = GetTextOrToolNamesList(1, 3, -1, true);
        if (theTools.isEmpty())
            theTools = GetTextOrToolNamesList(1, -1, -1, true);
        return (theTools.isEmpty() ? "" : theTools.get(0));
    }

    public static boolean HasToolType(int helpsType) {
        return !GetTextOrToolNamesList(1, helpsType, -1, true).isEmpty();
    }

    public static boolean HasBookmarks() {
        return (torreVo.__Global.gBookmarks != null) && (torreVo.__Global.gBookmarks.NumObjects() > 0);
    }

    /**
     * contentType gets the module's content type when it is installed; the result tells whether
     * it is (the pane that opened it then shows its name in the module picker, whether or not the
     * content type changed).
     */
    public static boolean GetModuleContentType(String docName, VarParameter<Integer> contentType) {
        VarParameter<Integer> newContentType = new VarParameter<>(0);
        VarParameter<Integer> helpsType = new VarParameter<>(0);
        VarParameter<Integer> offset = new VarParameter<>(0);
        boolean didChange = false;
        if (GetTextOrToolTypeAndOffset(docName, newContentType, helpsType, offset)) {
            didChange = true;
            contentType.Value = newContentType.Value;
        }
        return didChange;
    }

    //==============================================================================================
    // Saved display settings
    //==============================================================================================
    /**
     * Saves the text display as the default for every text and makes it the current one.
     */
    public static void SaveTextSettingsValues(VerseDisplayRec displayInfo) {
        VarParameter<Boolean> hasError = new VarParameter<>(p030Settings.__Global.gTextSettingsFile == null);
        if (!hasError.Value)
            p030Settings.__Global.gTextSettingsFile.WriteDataType((short) 52, 0, p030Settings.__Global.GetByteBufferFromVerseDisplayRec(displayInfo), true, hasError);
        SettingsManager.GetInstance().mVerseDisplayRec = displayInfo.DuplicateThyself();
    }

    /**
     * Saves the tool display as the default for every tool and makes it the current one.
     */
    public static void SaveToolDefaults(HelpsDisplayRec displayInfo) {
        VarParameter<Boolean> hasError = new VarParameter<>(p030Settings.__Global.gTextSettingsFile == null);
        if (!hasError.Value)
            p030Settings.__Global.gTextSettingsFile.WriteDataType((short) 54, 0, p030Settings.__Global.GetByteBufferFromHelpsDisplayRec(displayInfo), true, hasError);
        SettingsManager.GetInstance().mHelpsDisplayRec = displayInfo.DuplicateThyself();
    }

    /**
     * The kind of saved text settings a text takes, from its place in the text list: its language
     * code (fVLang); 0 for a place that is not listed.
     */
    public static int getSaveTextSettingsValueType(int offset) {
        AcArrayList<VersionTypeRec> theInfo = p030Settings.__Global.gVersionInfo;
        if ((theInfo == null) || (offset < 0) || (offset >= theInfo.size()))
            return 0;
        return theInfo.get(offset).fVLang;
    }

    /**
     * A pane's own copy of the saved text display. The saved settings hold for texts of every
     * language; the pane changes fonts for its language itself.
     */
    public static VerseDisplayRec getDefaultDisplayFromDisplay(VerseDisplayRec displayInfo, int valueType) {
        return displayInfo.DuplicateThyself();
    }

    //==============================================================================================
    // Search ranges and contexts
    //==============================================================================================
    /**
     * gRangeNames and gRangeDefs from the search ranges file in the user preferences folder.
     */
    public static void GetRangeNames(@ValueTypeParameter VarParameter<Boolean> hasError) {
        TSearchRangesFile rangesFile = new TSearchRangesFile();
        VarParameter<Integer> numRanges = new VarParameter<>(0);
        ByteBuffer myBBG;
        p030Settings.__Global.gRangeNames = new AcArrayList<byte[]>();
        p030Settings.__Global.gRangeDefs = new AcArrayList<byte[]>();
        rangesFile.ITSearchRangesFile(p030Settings.__Global.gUserPreferencesFolder, hasError);
        if (!hasError.Value)
            rangesFile.ReadLongInt((short) 1, 0, numRanges, false, hasError);
        for (int iRange = 1; (iRange <= numRanges.Value) && !hasError.Value; iRange++) {
            myBBG = rangesFile.ReadDataType((short) 251, iRange, false, hasError);
            if (!hasError.Value)
                p030Settings.__Global.gRangeNames.add(myBBG.array());
            myBBG = rangesFile.ReadDataType((short) 252, iRange, false, hasError);
            if (!hasError.Value)
                p030Settings.__Global.gRangeDefs.add(myBBG.array());
        }
        rangesFile.Free();
    }

    /**
     * gContexts: the six search context names of string list 10456.
     */
    public static void GetContextNames(@ValueTypeParameter VarParameter<Boolean> hasError) {
        p030Settings.__Global.gContexts = new AcArrayList<byte[]>();
        for (short iContext = 1; iContext <= 6; iContext++)
            p030Settings.__Global.gContexts.add(zenroVio.__Global.StrToByteArray(lanroRo.__Global.GetResourceString((short) 10456, iContext), 31));
        hasError.Value = false;
    }

    //==============================================================================================
    // Verse references (navigation arrows). A reference is a verse of the text the arrows step
    // through (gBookTitles) by its book, chapter and verse number: book * 65536 + chapter * 256
    // + verse, as the verse table's exception references keep chapter * 256 + verse.
    //==============================================================================================
    public static int BookChapVerseToRef(int bookNum, int chapNum, int verseNum) {
        return (bookNum << 16) | ((chapNum & 0xFF) << 8) | (verseNum & 0xFF);
    }

    public static int RefToBook(int theRef) {
        return theRef >> 16;
    }

    public static int RefToChap(int theRef) {
        return (theRef >> 8) & 0xFF;
    }

    public static int RefToVerse(int theRef) {
        return theRef & 0xFF;
    }

    /**
     * The end of theRef's chapter as the reference just after it: the next chapter of the same
     * book, verse 0 (so the end of a book's last chapter has chapter GetNumChaps + 1).
     */
    public static int RefToEndRef(int theRef) {
        return BookChapVerseToRef(RefToBook(theRef), RefToChap(theRef) + 1, 0);
    }

    //==============================================================================================
    // These live in the app unit; callers that reach them through this unit are passed on.
    //==============================================================================================
    public static void CheckLeaveReview(AccordActivity theActivity) {
        com.braveria.accordance.__Global.CheckLeaveReview(theActivity);
    }

    public static void RunIntentStart(TDocument frontDoc, String sSend) {
        com.braveria.accordance.__Global.RunIntentStart(frontDoc, sSend);
    }

    public static void RefreshPane(TProtoPane thePane) {
        com.braveria.accordance.__Global.RefreshPane(thePane);
    }
}
