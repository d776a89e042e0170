package torreVo;

import ObjIntf.TObject;

/**
 * The job a background thread works on, shared between the thread and its TProtoThreadManager.
 * fProgress is written by the worker and read by the manager's UpdateUI: above 0 is progress, 0
 * nothing new, below 0 the job has ended.
 */
public class TThreadData extends TObject
{
	public volatile double fProgress;

	public TThreadData()
	{
		super();
		fProgress = 0;
	}

	public double GetThreadProgress()
	{
		return fProgress;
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
			return TThreadData.class;
		}

		@Override
		public Object new__2()
		{
			return new TThreadData();
		}
	}
}
