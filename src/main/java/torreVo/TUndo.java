package torreVo;

import ObjIntf.TObject;

/**
 * Undo information a document keeps for its last action (TDocument.fUndo). The document frees it
 * in ClearUndo; subclasses that can undo carry their own state.
 */
public class TUndo extends TObject
{
	public TUndo()
	{
		super();
	}

	@Override
	public void Free()
	{
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass()
		{
		}

		@Override
		public Class ActualType()
		{
			return TUndo.class;
		}

		@Override
		public Object new__2()
		{
			return new TUndo();
		}
	}
}
