/*
 * Value record of four floats: the copy constructor copies each field, and clone returns such a
 * copy, so later changes to a clone leave the source untouched.
 */
package p030Settings;

@RemObjects.Elements.System.RecordType
public final class PenArrowRec implements Cloneable {

	public float angle;
	public float length;
	public float filler1;
	public float filler2;
	
	public PenArrowRec() {
	}
	
	public PenArrowRec(PenArrowRec value) {
	{
	angle = value.angle;
	length = value.length;
	filler1 = value.filler1;
	filler2 = value.filler2;
	}
	}
	
	@RemObjects.Elements.System.ReadOnlyMethod
	public Object clone() {
		return new PenArrowRec(this);
	}	
}
