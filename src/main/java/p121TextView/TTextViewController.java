package p121TextView;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTRect;
import zenroVio.Point;

import lanroRo.TAccordModel;

import p100Text.TUserDocument;
import p100Text.TUserText;

import torreVo.TControl;

/**
 * A user document whose view holds user texts (editable or scrollable text items). fTheText is the
 * text that has the keyboard; moving the focus to another text item (SetNewText) makes that item's
 * text the active one. A text item's TUserText is the resource object of its control. Copy, select
 * all and the selection tests act on the active text.
 */
public class TTextViewController extends TUserDocument
{
	public TUserText fTheText;

	public TTextViewController()
	{
		super();
		fTheText = null;
	}

	public TTextViewController(TAccordModel inSuperAccordModel)
	{
		super(inSuperAccordModel);
		fTheText = null;
	}

	@Override
	public void Free()
	{
		fTheText = null;
		super.Free();
	}

	/**
	 * The user text of text item itemNum: the TUserText its control carries, or null when the item
	 * has none.
	 */
	public TUserText GetUserText(short itemNum)
	{
		TControl theControl = null;
		VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);

		torreVo.__Global.GetAccordSubControlByItemNumber(GetAccordView(), itemNum, controlParam);
		theControl = controlParam.Value;
		if ((theControl != null) && (theControl.fResourceObject instanceof TUserText))
			return (TUserText) theControl.fResourceObject;
		return null;
	}

	/**
	 * Whether the document shows an entry box for typing a search; the base controller has none.
	 */
	public boolean HasEntryBox()
	{
		return false;
	}

	/**
	 * After the focus moves, the focused item's text becomes the active text; an item without a
	 * text leaves the active text as it was.
	 */
	@Override
	public void DoChangeTextControl(short whichItem, short textSelectType)
	{
		TUserText newText;

		super.DoChangeTextControl(whichItem, textSelectType);
		newText = GetUserText(fKeyboardFocusItemNum);
		if (newText != null)
			fTheText = newText;
	}

	/**
	 * Typing goes to the active text when there is one.
	 */
	public boolean TypingOK()
	{
		return fTheText != null;
	}

	public boolean TextPasteOK()
	{
		return fTheText != null;
	}

	/**
	 * True when thePoint lies in the active text's view; theUserText is then that text. With
	 * entryBoxOK false the entry box does not count.
	 */
	public boolean PointInUserText(Point thePoint, VarParameter<TUserText> theUserText, boolean entryBoxOK)
	{
		boolean result = false;
		OTRect viewRect = new OTRect();
		VarParameter<OTRect> viewRectParam;

		theUserText.Value = null;
		if ((fTheText != null) && (entryBoxOK || !TextInEntryBox()))
		{
			viewRectParam = new VarParameter<OTRect>(viewRect);
			fTheText.GetViewRect(viewRectParam);
			viewRect = viewRectParam.Value;
			result = lanroRo.__Global.OTPtInRect(thePoint, lanroRo.__Global.RectFromOTRect(viewRect));
			if (result)
				theUserText.Value = fTheText;
		}
		return result;
	}

	@Override
	public boolean HaveSelection()
	{
		int selStart = 0, selEnd = 0;
		VarParameter<Integer> startParam, endParam;

		if (fTheText == null)
			return false;
		startParam = new VarParameter<Integer>(selStart);
		endParam = new VarParameter<Integer>(selEnd);
		fTheText.GetSelect(startParam, endParam);
		selStart = startParam.Value;
		selEnd = endParam.Value;
		return selEnd > selStart;
	}

	@Override
	public boolean CanSelectAll()
	{
		return (fTheText != null) && fTheText.CanSelectAll();
	}

	@Override
	public void DoSelectAll()
	{
		if (fTheText != null)
			fTheText.SelectAll(false);
	}

	@Override
	public boolean CanCopy(@ValueTypeParameter VarParameter<Boolean> isTextCopy, @ValueTypeParameter VarParameter<Boolean> isPictCopy)
	{
		boolean result = HaveSelection();
		isTextCopy.Value = result;
		isPictCopy.Value = false;
		return result;
	}

	@Override
	public void DoCopy(Object theScrap)
	{
		if ((fTheText != null) && fTheText.CopyOK())
			fTheText.TextCopy(theScrap);
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return MetaClass.Instance;
	}

	public static class MetaClass extends TUserDocument.MetaClass
	{
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass()
		{
		}

		@Override
		public Class ActualType()
		{
			return TTextViewController.class;
		}

		@Override
		public Object new__2()
		{
			return new TTextViewController();
		}

		@Override
		public Object new__3(TAccordModel inSuperAccordModel)
		{
			return new TTextViewController(inSuperAccordModel);
		}
	}
}
