package evvoVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import lanroRo.TLongIntArray;

/**
 * An ascending item list and its count, as ORArrayMerge takes them.
 */
@RecordType
public final class ArrayInfo implements Cloneable {
	public int nItems;
	public TLongIntArray items;

	public ArrayInfo(ArrayInfo value) {
		nItems = value.nItems;
		items = value.items;
	}

	public ArrayInfo() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new ArrayInfo(this);
	}
}
