package evvoVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * One verse-match exception: three 2-byte values as stored in the file (kNumIntInXVsMatch), the
 * chapter, the verse (relative to its book once InitBookExceptionPtrs has run) and the shift.
 */
@RecordType
public final class XVsMatchRec implements Cloneable {
	public short chNum;
	public short relVsNum;
	public short del;

	public XVsMatchRec(XVsMatchRec value) {
		chNum = value.chNum;
		relVsNum = value.relVsNum;
		del = value.del;
	}

	public XVsMatchRec() {
	}

	public void setchNum(short value) {
		chNum = value;
	}

	public short getrelVsNum() {
		return relVsNum;
	}

	public void setrelVsNum(short value) {
		relVsNum = value;
	}

	public short getdel() {
		return del;
	}

	public void setdel(short value) {
		del = value;
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new XVsMatchRec(this);
	}
}
