/*
 * Keeps a TGroup of models and gives typed access to it. Reads go through GetAccordModel, which
 * filters slots down to TAccordModel. Index lookup passes a boxed short through a VarParameter.
 * Free releases the group before the base object.
 */
package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

public class TAccordModelList extends TObject
{
	public TGroup fTheModels = new TGroup();

	public void Free()
	{
		if (fTheModels != null)
			fTheModels.Free();

		super.Free();
	}

	public int GetNumModels()
	{
		return fTheModels.getNumObjects();
	}

	public TAccordModel GetAccordModel(int theIndex)
	{
		TObject theSubModel = fTheModels.GetObject(theIndex);

		// A slot holding any other kind of object yields null, so callers must null-check the
		// result.
		return !(theSubModel instanceof TAccordModel) ? null : (TAccordModel) theSubModel;
	}

	public int GetAccordModelIndex(TAccordModel theAccordModel)
	{
		short theIndex = 0;

		// GetIndexFromObject writes its answer through the VarParameter, so the short is boxed
		// going in and read back from Value afterwards.
		VarParameter lTemp = new VarParameter<Short>((Short)(theIndex));
		fTheModels.GetIndexFromObject(theAccordModel, lTemp);
		theIndex = (Short)lTemp.Value;

		return (short) theIndex;
	}

	public void SetAccordModel(int theIndex, TAccordModel theAccordModel)
	{
		fTheModels.SetObject(theIndex, theAccordModel);
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TAccordModelList.MetaClass Instance = new TAccordModelList.MetaClass();

		protected MetaClass()
		{
		}

		public Class ActualType()
		{
			return TAccordModelList.class;
		}

		public Object new__2()
		{
			return new TAccordModelList();
		}
	}

	public TObject.MetaClass GetMetaClass()
	{
		return TAccordModelList.MetaClass.Instance;
	}
}
