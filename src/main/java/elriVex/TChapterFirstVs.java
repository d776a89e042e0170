/*
 * Finds the absolute first verse of a book's chapter from a verse table; goToVNum is the slot
 * TPaneDoc.GoToNextChap passes through it.
 */
package elriVex;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import evvoVio.TVsTable;

final class TChapterFirstVs
{
	public int goToVNum;

	
	void FirstVsOfChapter(TVsTable aVsTable, short bkNum, short chNum,
											@ValueTypeParameter VarParameter<Integer> firstVs)
	{
		short absChNum = 0;
		
		VarParameter<Short> absChNumParam = new VarParameter<>(absChNum);
		// Any chapter after the first starts one past the fChapVss entry of the preceding absolute
		// chapter.
		aVsTable.BkChToAbsChap(bkNum, chNum, absChNumParam);
		absChNum = absChNumParam.Value;
		// the first chapter starts at the lowest verse number
		if (absChNum == 1)
			firstVs.Value = -32766;
		else
			firstVs.Value = aVsTable.fChapVss.IntAtIndex(absChNum - 1) + 1;

		return;
	}
}
