package torreVo;

import ObjIntf.TObject;

import caltaNex.TRecord;

import torteRix.TAccordPic;

/**
 * A picture link in text: the character it sits at, the picture number in the module, the aspect
 * ratio code, the thumbnail flags, and the picture once it has been loaded.
 */
public class THyperPictRec extends TRecord
{
	public int theCharPos;
	public int thePictNum;
	public short theAspectRatio;
	public boolean forceMaxThumbsize;
	public boolean doThumbSizeScaling;
	public TAccordPic thePicture;

	public THyperPictRec()
	{
		super();
	}

	public void ITHyperPictRec()
	{
		ITRecord();
		theCharPos = 0;
		thePictNum = 0;
		theAspectRatio = 0;
		forceMaxThumbsize = false;
		doThumbSizeScaling = false;
		thePicture = null;
	}

	/**
	 * The copy shares the loaded picture with this record.
	 */
	@Override
	public TRecord CloneObj()
	{
		THyperPictRec newRec = new THyperPictRec();
		newRec.ITHyperPictRec();
		newRec.theCharPos = theCharPos;
		newRec.thePictNum = thePictNum;
		newRec.theAspectRatio = theAspectRatio;
		newRec.forceMaxThumbsize = forceMaxThumbsize;
		newRec.doThumbSizeScaling = doThumbSizeScaling;
		newRec.thePicture = thePicture;
		return newRec;
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return MetaClass.Instance;
	}

	public static class MetaClass extends TRecord.MetaClass
	{
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass()
		{
		}

		@Override
		public Class ActualType()
		{
			return THyperPictRec.class;
		}

		@Override
		public Object new__2()
		{
			return new THyperPictRec();
		}
	}
}
