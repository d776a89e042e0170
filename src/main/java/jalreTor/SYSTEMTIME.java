/*
 * A plain record of eight 16-bit date and time fields, with an empty constructor, a copy
 * constructor, and a clone that goes through the copy constructor to give a separate instance.
 */
package jalreTor;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class SYSTEMTIME implements Cloneable  {
	public short wYear;
	 
	public short wMonth;
	 
	public short wDayOfWeek;
	 
	public short wDay;
	 
	public short wHour;
	 
	public short wMinute;
	 
	public short wSecond;
	 
	public short wMilliseconds;
 
	/**
	 * Copies each field in turn; masking with 0xFFFF and casting back to short leaves the value
	 * unchanged, so -1 stays -1.
	 */
	public SYSTEMTIME(SYSTEMTIME value) {
		wYear = (short)(value.wYear & 0xFFFF);
		wMonth = (short)(value.wMonth & 0xFFFF);
		wDayOfWeek = (short)(value.wDayOfWeek & 0xFFFF);
		wDay = (short)(value.wDay & 0xFFFF);
		wHour = (short)(value.wHour & 0xFFFF);
		wMinute = (short)(value.wMinute & 0xFFFF);
		wSecond = (short)(value.wSecond & 0xFFFF);
		wMilliseconds = (short)(value.wMilliseconds & 0xFFFF);
	}

	public SYSTEMTIME() {
	}
  
  
	@Override
	@ReadOnlyMethod
	public Object clone() {
		return new SYSTEMTIME(this);
	}
}
