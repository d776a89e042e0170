package aldaLia;

import ObjIntf.TObject;

/**
 * Base of the module handlers (obreDex.TModuleHandler and its Easy Install and update kinds). The
 * network code knows a handler only by this type: galdaLio reports the state of a request to
 * ProcessURLAction (1 complete, 2 time-out, 3 stream error, 4 user stop, 5 progress, 6 file size,
 * 7 write error) with the byte count that goes with it.
 */
public class TProtoModuleHandler extends TObject {

	public TProtoModuleHandler() {
		super();
	}

	/**
	 * Virtual: the proto handler has no requests of its own, so it has nothing to do with a report.
	 */
	public void ProcessURLAction(short actionType, int bytes) {
		// virtual
	}

	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass {
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass() {
		}

		@Override
		public Class ActualType() {
			return TProtoModuleHandler.class;
		}

		@Override
		public Object new__2() {
			return new TProtoModuleHandler();
		}
	}
}
