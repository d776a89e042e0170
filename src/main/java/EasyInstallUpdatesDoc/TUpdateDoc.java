package EasyInstallUpdatesDoc;

import ObjIntf.TObject;

import obreDex.TModuleHandler;
import obreDex.TUpdateInfo;

/**
 * Document behind the Updates screen (com.braveria.accordance.__Global.gUpdateDoc): fInfo
 * compares the installed modules' versions with the update server's and downloads and installs
 * the newer ones picked.
 */
public class TUpdateDoc extends TProtoEasyInstallUpdatesDoc {
	public TUpdateInfo fInfo;

	public TUpdateDoc() {
		super();
		fInfo = new TUpdateInfo(null);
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

	@Override
	public void InstallDownloadedFiles() {
		if (fInfo != null)
			fInfo.InstallDownloadedModules();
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
			return TUpdateDoc.class;
		}

		@Override
		public Object new__2() {
			return new TUpdateDoc();
		}
	}
}
