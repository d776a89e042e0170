package torreVo;

import ObjIntf.TObject;

import lanroRo.TObjectArray;

/**
 * Base of the objects that watch a background thread. ITThreadManager enters the manager in
 * gThreadManagers (under gThreadManagerLock when there is one); the idle loop calls UpdateUI to
 * report progress; Destroy takes it out of the list again and frees the thread data.
 * GetManagerForCurrentThread finds the manager of the running thread by fThreadID.
 */
public class TProtoThreadManager extends TObject
{
	public TThreadData fThreadData;
	public volatile boolean fThreadIsDone;
	public int fThreadID;

	public TProtoThreadManager()
	{
		super();
	}

	public void ITThreadManager()
	{
		fThreadData = null;
		fThreadIsDone = false;
		fThreadID = 0;
		synchronized ((__Global.gThreadManagerLock != null) ? __Global.gThreadManagerLock : new Object())
		{
			if (__Global.gThreadManagers == null)
				__Global.gThreadManagers = new TObjectArray();
			__Global.gThreadManagers.AddObject(this);
		}
	}

	/**
	 * Called from the idle loop on the main thread; the base has nothing to show.
	 */
	public void UpdateUI()
	{
		//virtual
	}

	@Override
	public void Destroy()
	{
		synchronized ((__Global.gThreadManagerLock != null) ? __Global.gThreadManagerLock : new Object())
		{
			if (__Global.gThreadManagers != null)
				__Global.gThreadManagers.RemoveObject(this);
		}
		if (fThreadData != null)
		{
			fThreadData.Free();
			fThreadData = null;
		}
		super.Destroy();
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
			return TProtoThreadManager.class;
		}

		@Override
		public Object new__2()
		{
			return new TProtoThreadManager();
		}
	}
}
