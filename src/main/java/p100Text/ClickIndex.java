/*
 * Plain record of two ints, nIndex and nChar; both are primitives, so the copy constructor and
 * clone give fully independent copies.
 */
package p100Text;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class ClickIndex implements Cloneable {
	public int nIndex;
	public int nChar;

	public ClickIndex(ClickIndex value) {
		this.nIndex = value.nIndex;
		this.nChar = value.nChar;
	}
	public ClickIndex() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new ClickIndex(this);
	}

}

//  /*<-----ClickIndex ^-------*/
