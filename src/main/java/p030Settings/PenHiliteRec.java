/*
 * Value record describing a pen highlight: kind, arrow types, character range, offsets, pen
 * indices, a custom colour and two arrows. The copy constructor and clone produce deep copies, so
 * no nested object is shared with the source.
 */
package p030Settings;

@RemObjects.Elements.System.RecordType
public final class PenHiliteRec implements Cloneable {

	public short hiliteType;
	public short startArrowType;
	public short endArrowType;
	public int startChar;
	public int endChar;
	public int deltaRef;
	public float startVOffset;
	public float endVOffset;
	public float startHOffset;
	public float endHOffset;
	public float normalRatio;
	public int penColorIndex;
	public int penSizeIndex;
	public zenroVio.RGBColor customPenColor;
	public PenArrowRec startArrow;
	public PenArrowRec endArrow;
	
	/**
	 * Creates the three nested objects so a default record never holds null colour or arrow
	 * references.
	 */
	public PenHiliteRec() {
		customPenColor = new zenroVio.RGBColor();
		startArrow = new PenArrowRec();
		endArrow = new PenArrowRec();
	}
	
	public PenHiliteRec(PenHiliteRec value) {
	{
	hiliteType = (short)value.hiliteType;
	startArrowType = (short)value.startArrowType;
	endArrowType = (short)value.endArrowType;
	startChar = value.startChar;
	endChar = value.endChar;
	deltaRef = value.deltaRef;
	startVOffset = value.startVOffset;
	endVOffset = value.endVOffset;
	startHOffset = value.startHOffset;
	endHOffset = value.endHOffset;
	normalRatio = value.normalRatio;
	penColorIndex = value.penColorIndex;
	penSizeIndex = value.penSizeIndex;
	// Clones each nested object rather than sharing it, and keeps null as null, so the copy
	// constructor accepts a source whose nested fields are null.
	customPenColor = value.customPenColor == null ? null : (zenroVio.RGBColor)value.customPenColor.clone();
	startArrow = value.startArrow == null ? null : (PenArrowRec)value.startArrow.clone();
	endArrow = value.endArrow == null ? null : (PenArrowRec)value.endArrow.clone();
	}
	}
	
	@RemObjects.Elements.System.ReadOnlyMethod
	public Object clone() {
		return new PenHiliteRec(this);
	}	
}
