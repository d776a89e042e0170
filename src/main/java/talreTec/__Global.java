package talreTec;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global
{

	/* unit-level constants of NotesPaneDoc */
	public static final int kMaxPhraseWds = 10;
	public static final int kMaxVariants = 12;

	// Steps the size number up (right side) or down, as long as it stays within its allowed range.
	public static boolean DoUserNotesSizeActionOK(boolean onRightSide, boolean doStandardize,
			@ValueTypeParameter VarParameter<Short> theSizeNumber)
	{
		boolean /* var */ result;

		result = false;

		if (onRightSide)
		{
			if (doStandardize)
				result = theSizeNumber.Value < 19;
			else
				result = theSizeNumber.Value < 9;

			if (result)
				theSizeNumber.Value = (short) (theSizeNumber.Value.shortValue() + 1);
		}
		else
		{
			if (doStandardize)
				result = theSizeNumber.Value > 1;
			else
				result = theSizeNumber.Value > 1;

			if (result)
				theSizeNumber.Value = (short) (theSizeNumber.Value.shortValue() - 1);
		}

		return result;
	}

}
