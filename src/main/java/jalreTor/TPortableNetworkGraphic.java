/*
 * Carries the same image-style members as TBitmap without holding any image data. LoadFromFile and
 * ReleaseHandle have empty bodies, and GetSize reports 0 by 0. The nested MetaClass singleton
 * reports this class and creates new instances.
 */
package jalreTor;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class TPortableNetworkGraphic extends TObject {

	public boolean Transparent;
	
    public void LoadFromFile(String strFullName) {}
    public void GetSize(
    		@ValueTypeParameter VarParameter<Integer> fPictW,
    		@ValueTypeParameter VarParameter<Integer>  fPictH
    		) {
    	fPictW.Value = 0;
    	fPictH.Value = 0;
    }
    public void ReleaseHandle() {}

	 public static class MetaClass extends TObject.MetaClass {

			/**
			 * GetMetaClass returns this shared object, and new__2 builds a fresh
			 * TPortableNetworkGraphic.
			 */
			public static final MetaClass Instance = new MetaClass();

			protected MetaClass() {
			}

			@Override
			public Class ActualType() {
				return TPortableNetworkGraphic.class;
			}

			@Override
			public Object new__2() {
				return new TPortableNetworkGraphic();
			}
	 }

	 @Override
	 public TObject.MetaClass GetMetaClass() {
			return MetaClass.Instance;
		}


    
}
