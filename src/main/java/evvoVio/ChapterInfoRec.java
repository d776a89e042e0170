package evvoVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import lanroRo.TIntArray;

/**
 * Working state of the chapter search in TVsTable.BkChVsToAbsChap: the book and chapter end
 * tables, the absolute chapter being tried, the chapter range seen and the verse range of the
 * chapter that matched.
 */
@RecordType
public final class ChapterInfoRec implements Cloneable {
	public TIntArray pBk;
	public TIntArray pCh;
	public int theAbsCh;
	public short refAbsCh;
	public short lastAbsCh;
	public short minChapNum;
	public short maxChapNum;
	public int minVsNumInChap;
	public short maxVsNumInChap;
	public boolean found;

	public ChapterInfoRec(ChapterInfoRec value) {
		pBk = value.pBk;
		pCh = value.pCh;
		theAbsCh = value.theAbsCh;
		refAbsCh = value.refAbsCh;
		lastAbsCh = value.lastAbsCh;
		minChapNum = value.minChapNum;
		maxChapNum = value.maxChapNum;
		minVsNumInChap = value.minVsNumInChap;
		maxVsNumInChap = value.maxVsNumInChap;
		found = value.found;
	}

	public ChapterInfoRec() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new ChapterInfoRec(this);
	}
}
