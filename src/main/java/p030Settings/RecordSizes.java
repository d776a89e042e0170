/*
 * Keeps one static int per record type, named after the record whose byte size on file it caches,
 * for the code that lays out settings and module files. TTextSettingsFile, for one, derives its
 * slot offsets from these sizes, so its first slot starts at 8 plus the VerseDisplayRec and
 * HelpsDisplayRec sizes. Being static, the table is shared by every file object in the program.
 */
package p030Settings;

/**
 * Cached byte sizes of the records written to files, one per record type. 0 means not yet known:
 * the size is filled the first time the record's reader (or GetRecordSize) runs over a null buffer.
 */
public class RecordSizes
  {
    /**
     * A static int with no initializer starts at 0, which is the not-yet-known state, so no field
     * needs setting before first use; once filled, a size stays for the rest of the run.
     */
    public static int FontChangeRec;
    public static int HelpFormatRec;
    public static int HyperInfoRec;
    public static int HelpsPaneInfoRec;
    public static int NewNoteFormatRec;
    public static int NewNoteHeaderRec;
    public static int NewNoteHyperRec;
    public static int NewNoteStyleRec;
    public static int NewNotesFileHeaderRec;
    public static int NewNotesInfoRec;
    public static int OldTabTable;
    public static int ParallelFormatRec;
    public static int SaveTextHistoryStyleInfoRec;
    public static int SearchHistoryInfoRec;
    public static int SpecialEntryRec;
    public static int TabTable;
    public static int ToolsRangeRec;
    public static int UserNotesRec;
    public static int WordListFormatRec;
    public static int VersionInfoRec;
    public static int VersionTypeRec;
    public static int FolderRec;
    public static int TextHeader;
    public static int DefaultRec;
    public static int ExtraDefaultRec;
    public static int VerseDisplayRec;
    public static int HelpsDisplayRec;
    public static int NotesDisplayRec;
    public static int HelpsDefaultRec;
    public static int ToolDetailsDefaultRec;
    public static int ToolsDefaultRec;
    public static int StatisticsDisplayRec;
    public static int GraphicsDisplayRec;
    public static int WdFreqDisplayRec;
    public static int ParallelDefaultRec;
    public static int SaveParallelInfoRec;
    public static int SaveParallelInfo2Rec;
    public static int UserDefaultRec;
    public static int SyntaxDefaultRec;
    public static int SearchRangeDefaultRec;
    public static int UserGroupsDefaultRec;
    public static int RecentModulesRec;
    public static int SearchAllSettingsRec;
    public static int TimeInfoRec;
    public static int ToolSetRec;
    public static int MapDefaultRec;
    public static int MapFileRec;
    public static int SiteGroupRec;
    public static int CustomSiteRec;
    public static int RouteDisplayRec;
    public static int RegionDisplayRec;
  }
