package jalviVik;

import ObjIntf.TObject;

import zenroVio.AcArrayList;

import lanroRo.TGroup;

import evvoVio.TProtoVersion;

/**
 * The modules of one kind that are open. fHasError reports the last open attempt. When a version
 * is unloaded its abbreviation and intro state are remembered, so that reopening it does not show
 * the intro again.
 */
public class TLoadedModulesList extends TObject
{
	public TGroup fLoadedModules;
	public boolean fHasError;
	public AcArrayList<String> fDeletedModules;
	public AcArrayList<Boolean> fDeletedIntroShown;

	public TLoadedModulesList()
	{
		super();
		fLoadedModules = new TGroup();
		fHasError = false;
		fDeletedModules = new AcArrayList<String>();
		fDeletedIntroShown = new AcArrayList<Boolean>();
	}

	public void AddModule(TObject theModule)
	{
		RestoreDeletedState(theModule);
		fLoadedModules.AddObject(theModule);
	}

	/**
	 * Inserts at the 1-based position loadAtIndex; a position past the end appends.
	 */
	public void AddModuleAtIndex(TObject theModule, short loadAtIndex)
	{
		RestoreDeletedState(theModule);
		if (loadAtIndex > fLoadedModules.getNumObjects())
			fLoadedModules.AddObject(theModule);
		else
			fLoadedModules.AddObjectAtIndex(theModule, loadAtIndex);
	}

	/**
	 * Remembers the intro state of a version that is being unloaded.
	 */
	public void AddDeletedModule(String versionAbbr, boolean introWasShown)
	{
		int index = fDeletedModules.indexOf(versionAbbr);
		if (index >= 0)
			fDeletedIntroShown.set(index, introWasShown);
		else
		{
			fDeletedModules.add(versionAbbr);
			fDeletedIntroShown.add(introWasShown);
		}
	}

	void RestoreDeletedState(TObject theModule)
	{
		if (theModule instanceof TProtoVersion)
		{
			TProtoVersion theVersion = (TProtoVersion)theModule;
			int index = fDeletedModules.indexOf(theVersion.fVersionAbbr);
			if (index >= 0)
			{
				theVersion.fIntroWasShown = fDeletedIntroShown.get(index);
				fDeletedModules.remove(index);
				fDeletedIntroShown.remove(index);
			}
		}
	}

	/**
	 * Takes the module out of the list and frees it.
	 */
	public void DeleteModuleFromList(TObject theModule)
	{
		if (theModule != null && fLoadedModules.ObjectInGroup(theModule))
		{
			fLoadedModules.RemoveObject(theModule);
			theModule.Free();
		}
	}

	@Override
	public void Free()
	{
		if (fLoadedModules != null)
		{
			for (int i = fLoadedModules.getNumObjects(); i >= 1; i--)
			{
				TObject theModule = fLoadedModules.GetObject(i);
				if (theModule != null)
					theModule.Free();
			}
			fLoadedModules.Free();
			fLoadedModules = null;
		}
		super.Free();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TLoadedModulesList.MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TLoadedModulesList.MetaClass Instance = new TLoadedModulesList.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TLoadedModulesList.class;
		}

		@Override
		public Object new__2()
		{
			return new TLoadedModulesList();
		}
	}
}
