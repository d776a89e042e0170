/*
 * Record of click state: three ClickIndex positions (reference, start, end), a text number, a
 * short number and a has-click flag.
 */
package p100Text;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class ClickInfo implements Cloneable {
	public ClickIndex fRefIndex = new ClickIndex();
	public ClickIndex fStartIndex = new ClickIndex();
	public ClickIndex fEndIndex = new ClickIndex();
	public int fClickTextNum;
	public short fClickHNum;
	public boolean fHasClick;

	/**
	 * Copies deeply: each ClickIndex is cloned, so copy and source never share position objects,
	 * and a null field stays null.
	 */
	public ClickInfo(ClickInfo value) {
		ClickIndex fRefIndex = value.fRefIndex;
		this.fRefIndex = fRefIndex != null ? (ClickIndex)fRefIndex.clone() : fRefIndex;
		ClickIndex fStartIndex = value.fStartIndex;
		this.fStartIndex = fStartIndex != null ? (ClickIndex)fStartIndex.clone() : fStartIndex;
		ClickIndex fEndIndex = value.fEndIndex;
		this.fEndIndex = fEndIndex != null ? (ClickIndex)fEndIndex.clone() : fEndIndex;
		this.fClickTextNum = value.fClickTextNum;
		this.fClickHNum = (short)value.fClickHNum;
		this.fHasClick = value.fHasClick;
	}
	public ClickInfo() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new ClickInfo(this);
	}

}

//  /*<-----ClickInfo ^-------*/
