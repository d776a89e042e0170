/*
 * Holds a size in bytes and writes it onto every item, at any depth of a module list and its
 * bundled items, whose code matches a given code.
 */
package obreDex;

final class TModuleSizeAdder {
	public int bytes;
	
	void AddSizeFromCode(String aCode, int aSize, TModuleInfoList aArray)  { 
		short iIndex = 0;
		if (aArray != null) {
			for (iIndex = 1; iIndex <= aArray.NumItems(); iIndex++) 
			{
				if (lanroRo.__Global.StringsAreEqual(aArray.GetItemCode(iIndex), aCode, false, false)) {
					aArray.SetItemSize(iIndex, bytes);
				}
				if (aArray.ItemHasBundledItems(iIndex)) {
					AddSizeFromCode(aCode, aSize, aArray.GetItemBundledItems(iIndex));
				}
			} // iIndex 
		} // aArray
	}
}
