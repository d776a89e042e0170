package galveFen;

/**
 * The search options the search bar, the options dialog and the history share. SettingsManager
 * keeps one instance (mSettingsSearchOptions) and stores each field as a preference. A new
 * instance holds the values LoadSearchSettings uses for a missing key: flex search on, reference
 * search on, and every 1-based index at 1 (all of the text, context off, verse, first word group).
 */
public class SettingsSearchOptions {
	/** Flexible search for text modules. */
	public boolean fIsFlexSearchText;
	/** Flexible search for tool modules. */
	public boolean fIsFlexSearchTool;
	/** 1 off, 2 to 7 a number of context verses around each hit, 8 the whole text with hits marked. */
	public short fAddSearchContextIndex;
	/** 1 is the whole text; n > 1 is range n of gRangeNames/gRangeDefs. */
	public short fSearchRangeIndex;
	/** True when the text search bar is in verses (reference) mode, false in words mode. */
	public boolean fIsReferenceSearch;
	/** 1-based word group (field) of a tool search. */
	public short fTheWdGroup;
	/** Search context of a text search (TMainDoc.SetSearchContext): 1 verse ... 6 book. */
	public short fSetSearchContextText;
	/** Search context of a tool search (THelpsMainDoc.fSearchContext): 1 articles, 2 paragraphs. */
	public short fSetSearchContextTool;

	public SettingsSearchOptions() {
		fIsFlexSearchText = true;
		fIsFlexSearchTool = true;
		fAddSearchContextIndex = 1;
		fSearchRangeIndex = 1;
		fIsReferenceSearch = true;
		fTheWdGroup = 1;
		fSetSearchContextText = 1;
		fSetSearchContextTool = 1;
	}
}
