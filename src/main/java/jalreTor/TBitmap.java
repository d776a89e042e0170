/*
 * Holds an Android Bitmap and a TPortableNetworkGraphic side by side, and each has its own Assign
 * overload that fills it. GetSize and ReleaseHandle act only on the Bitmap. The nested MetaClass
 * singleton reports this class and builds new instances for TObject-style callers.
 */
package jalreTor;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.graphics.Bitmap;

public class TBitmap extends TObject {

	public Bitmap fBitmap;
	public TPortableNetworkGraphic fPortableNetworkGraphic;
	
	
	public boolean Transparent;
	
	public void Assign(TPortableNetworkGraphic aPicture) {
		fPortableNetworkGraphic = aPicture;
		
	}
	
	/**
	 * Shares the other object's Bitmap reference rather than copying pixels, and leaves
	 * fPortableNetworkGraphic as it was.
	 */
	public void Assign(TBitmap aPicture) {
		fBitmap = aPicture.fBitmap;
		
	}
	
	/**
	 * Needs fBitmap set: after ReleaseHandle, or when only a graphic was assigned, the size calls
	 * run on null and throw.
	 */
	public void GetSize(
			@ValueTypeParameter VarParameter<Integer> nW,
			@ValueTypeParameter VarParameter<Integer>  nH
			) {
		
		nW.Value = fBitmap.getWidth();
		nH.Value = fBitmap.getHeight();
	}
	
	
	public void ReleaseHandle() {
		
		fBitmap = null;
	}


	public static class MetaClass extends TObject.MetaClass {

		/**
		 * GetMetaClass returns this shared object, and its new__2 returns a fresh TBitmap.
		 */
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass() {
		}

		@Override
		public Class ActualType() {
			return TBitmap.class;
		}

		@Override
		public Object new__2() {
			return new TBitmap();
		}
	}

	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}

	
}
