package EasyInstallUpdatesDoc;

import ObjIntf.TObject;

import obreDex.TEasyInstallInfo;
import obreDex.TModuleHandler;

/**
 * Document behind the Easy Install screen (com.braveria.accordance.__Global.gEasyInstallDoc):
 * fInfo reads the account's items from the store and downloads and installs the ones picked.
 */
public class TEasyInstallDoc extends TProtoEasyInstallUpdatesDoc {
	public TEasyInstallInfo fInfo;

	public TEasyInstallDoc() {
		super();
		fInfo = new TEasyInstallInfo();
		fInfo.fFromDoc = this;
	}

	@Override
	public void Free() {
		if (fInfo != null) {
			fInfo.Free();
			fInfo = null;
		}
		super.Free();
	}

	@Override
	public TModuleHandler GetModuleHandler() {
		return fInfo;
	}

	/**
	 * Reads the list again; the free bundled items are added to the account first (action 3),
	 * then the account's items, servers and sizes are read.
	 */
	@Override
	public void Refresh() {
		if (fInfo != null)
			fInfo.AddBundledModsThenRefresh(true);
	}

	@Override
	public void InstallDownloadedFiles() {
		if (fInfo != null)
			fInfo.InstallModules();
	}

	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}

	public static class MetaClass extends TProtoEasyInstallUpdatesDoc.MetaClass {
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass() {
		}

		@Override
		public Class ActualType() {
			return TEasyInstallDoc.class;
		}

		@Override
		public Object new__2() {
			return new TEasyInstallDoc();
		}
	}
}
