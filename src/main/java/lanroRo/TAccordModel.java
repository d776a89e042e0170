package lanroRo;

import ObjIntf.TObject;

import zenroVio.Rect;

import p001Global.AccordEvent;

/**
 * Root of the model tree. A model owns one view (fTheView), holds its sub models in fSubModels
 * (1-based) and knows the model it belongs to (fSuperAccordModel). A model made under a super
 * model gets a view inside the super model's view, so it shares that view's window; a model made
 * for a window gets a top view of that window; a model made with neither gets a view with no
 * window.
 */
public class TAccordModel extends TObject
{
	public String fAccordModelTitle;
	public TAccordModelList fSubModels;
	public TAccordView fTheView;
	public TAccordModel fSuperAccordModel;

	public TAccordModel()
	{
		super();
		ITAccordModel(null);
		fTheView = new TAccordView((TAccordWindow) null, new Rect(), this);
	}

	public TAccordModel(TAccordModel theSuperAccordModel)
	{
		super();
		TAccordView superView;

		ITAccordModel(theSuperAccordModel);
		superView = (theSuperAccordModel != null) ? theSuperAccordModel.GetAccordView() : null;
		// The new view starts with the super view's frame; the owner sizes it afterwards.
		if (superView != null)
			fTheView = new TAccordView(superView, superView.GetViewFrame(), this);
		else
			fTheView = new TAccordView((TAccordWindow) null, new Rect(), this);
	}

	public TAccordModel(TAccordWindow fromWindow)
	{
		super();
		ITAccordModel(null);
		fTheView = new TAccordView(fromWindow, new Rect(), this);
	}

	void ITAccordModel(TAccordModel theSuperAccordModel)
	{
		fAccordModelTitle = "";
		fSubModels = new TAccordModelList();
		fSuperAccordModel = theSuperAccordModel;
		fTheView = null;
	}

	/**
	 * Frees the view and the sub model list; the sub models themselves are freed by the
	 * subclasses that own them (TDocument frees its own from the last to the first).
	 */
	@Override
	public void Free()
	{
		if (fTheView != null)
		{
			fTheView.Free();
			fTheView = null;
		}
		if (fSubModels != null)
		{
			fSubModels.Free();
			fSubModels = null;
		}
		fSuperAccordModel = null;
		super.Free();
	}

	public TAccordView GetAccordView()
	{
		return fTheView;
	}

	/**
	 * The render of this model's view: the view's own render, else its window's render. A view
	 * with neither gives null.
	 */
	public TRender GetRenderFromView()
	{
		TAccordView theView = GetAccordView();
		TRender theRender = null;

		if (theView != null)
		{
			if ((theView.fViewRender != null) || (theView.fFromWindow != null))
				theRender = theView.GetViewRender();
		}
		return theRender;
	}

	/**
	 * Inserts theSubModel at the 1-based theIndex, moving the models from there one place up, and
	 * makes this model its super model. An index past the end appends.
	 */
	public void AddSubAccordModelAtIndex(int theIndex, TAccordModel theSubModel)
	{
		int numModels = fSubModels.GetNumModels();

		if (theIndex > numModels)
			fSubModels.fTheModels.AddObject(theSubModel);
		else
			fSubModels.fTheModels.AddObjectAtIndex(theSubModel, theIndex);
		if (theSubModel != null)
			theSubModel.fSuperAccordModel = this;
	}

	/**
	 * Takes the model at the 1-based theIndex out of the list without freeing it.
	 */
	public void RemoveSubAccordModelAtIndex(int theIndex)
	{
		TAccordModel theSubModel = fSubModels.GetAccordModel(theIndex);

		fSubModels.fTheModels.RemoveObjectAtIndex(theIndex);
		if ((theSubModel != null) && (theSubModel.fSuperAccordModel == this))
			theSubModel.fSuperAccordModel = null;
	}

	public void UpdateAfterViewAction(int theViewItemNumber, AccordEvent accEvent)
	{
		//virtual method - object specific
	}

	public TObject.MetaClass GetMetaClass()
	{
		return TAccordModel.MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass
	{
		public static final TAccordModel.MetaClass Instance = new TAccordModel.MetaClass();

		protected MetaClass()
		{
		}

		public Class ActualType()
		{
			return TAccordModel.class;
		}

		public Object new__2()
		{
			return new TAccordModel();
		}

		public Object new__3(TAccordModel theSuperAccordModel)
		{
			return new TAccordModel(theSuperAccordModel);
		}

		public Object new__4(TAccordWindow fromWindow)
		{
			return new TAccordModel(fromWindow);
		}
	}
}
