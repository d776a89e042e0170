package p205Version;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * One style run of a module text: from stHStartChar on, the font code, size (0 for the default,
 * otherwise relative to 12), face bits, colour code (0 or 1 for the default), superscript offset
 * and small caps.
 */
@RecordType
public final class HelpStyle implements Cloneable {
	public int stHStartChar;
	public int stHFontCode;
	public int stHSize;
	public byte stHFace;
	public int stHColorCode;
	public int stHSuperScript;
	public boolean stHUseSmallCaps;

	public HelpStyle(HelpStyle value) {
		stHStartChar = value.stHStartChar;
		stHFontCode = value.stHFontCode;
		stHSize = value.stHSize;
		stHFace = value.stHFace;
		stHColorCode = value.stHColorCode;
		stHSuperScript = value.stHSuperScript;
		stHUseSmallCaps = value.stHUseSmallCaps;
	}

	public HelpStyle() {
	}

	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new HelpStyle(this);
	}
}
