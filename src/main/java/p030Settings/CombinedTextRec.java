/*
 * Holds three 256-byte text buffers and 100 reserved integers; the constructor allocates each
 * buffer, passes it to SetByteArrayEmpty with 255, then zeroes the reserved slots.
 */
package p030Settings;

public class CombinedTextRec
{
public byte[] combinationName;
public byte[] firstVersion;
public byte[] secondVersion;
public int[] reserved_0Base;

public CombinedTextRec() 
{
	short iIndex = (short) 0;

	iIndex = (short) 0;
	combinationName = new byte[256];
	firstVersion = new byte[256];
	secondVersion = new byte[256];
	reserved_0Base = new int[100];
	zenroVio.__Global.SetByteArrayEmpty(this.firstVersion,(short)255);
	zenroVio.__Global.SetByteArrayEmpty(this.secondVersion,(short)255);
	zenroVio.__Global.SetByteArrayEmpty(this.combinationName,(short)255);
	iIndex = (short) 0;
	{
		short iEnd8 = (short) 100;
		// The counter runs 1 through 100 and writes slot counter minus one, so indices 0 to 99 are
		// set to zero.
		iIndex = (short) (iIndex+1);
		if (iIndex<=iEnd8)
		{
			short iEnd9 = (short) (iEnd8+1);
			do {
				this.reserved_0Base[iIndex-1] = (int) ((short) 0);
				iIndex = (short) (iIndex+1);
			} while (iIndex != iEnd9);
		}
	}
}

}
