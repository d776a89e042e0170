package evvoVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import lanroRo.TLongIntArray;
import lanroRo.TSInt64Array;

/**
 * An ascending item list for LongORArrayMerge: paragraph lists keep 64-bit items in pItems,
 * others keep 32-bit items in items; nItems1 counts whichever is in use.
 */
@RecordType
public final class LongArrayInfo implements Cloneable {
	public int nItems1;
	public TLongIntArray items;
	public TSInt64Array pItems;
	public boolean isParagraph;

	public LongArrayInfo(LongArrayInfo value) {
		nItems1 = value.nItems1;
		items = value.items;
		pItems = value.pItems;
		isParagraph = value.isParagraph;
	}

	public LongArrayInfo() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new LongArrayInfo(this);
	}
}
