package zalraRel;

import ObjIntf.TObject;

import lanroRo.TObjectArray;

/**
 * A 1-based list of the corpus, tool or pen highlight records of a TColorHilite, read back as
 * their own type.
 */
public class THiliteInfoArray<T extends TObject> extends TObjectArray
{
	public THiliteInfoArray()
	{
		super();
	}

	@SuppressWarnings("unchecked")
	public T GetObject(int theIndex)
	{
		return (T) ObjectAtIndex(theIndex);
	}

	/**
	 * Frees every record, then the list.
	 */
	@Override
	public void Free()
	{
		for (int i = 1; i <= NumObjects(); i++)
		{
			if (ObjectAtIndex(i) != null)
				ObjectAtIndex(i).Free();
		}
		super.Free();
	}
}
