package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {
	/**
	 * Both outputs are set for every index, so callers need not preset them. Indexes 3 and 5 map
	 * to 0 on purpose, the same value an index outside 0..7 gets, so a 0 char alone does not show
	 * that the index was bad.
	 */
	static void GreekExtendedUnicodeToChar$SplitWideSimpleAccents(short iIndex, @ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> theIota) {
		{
			short switchValue = (short)iIndex;
			if (switchValue == 0) {
				// Entries above 127 are written through a Java byte cast. (byte)180 is -76 as a
				// signed byte, and the entry is that bit pattern.
				theChar.Value = UnsignedByte.valueOf((byte)180);
			}
			else if (switchValue == 1) {
				theChar.Value = UnsignedByte.valueOf((byte)231);
			}
			else if (switchValue == 2) {
				theChar.Value = UnsignedByte.valueOf((byte)200);
			}
			else if (switchValue == 3) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 4) {
				theChar.Value = UnsignedByte.valueOf((byte)192);
			}
			else if (switchValue == 5) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 6) {
				theChar.Value = UnsignedByte.valueOf((byte)215);
			}
			else if (switchValue == 7) {
				theChar.Value = UnsignedByte.valueOf((byte)215);
			}
			else {
				theChar.Value = UnsignedByte.valueOf((byte)0/*0*/);
			}
		}
		{
			// The iota output depends only on the index, not on the char picked above. It is set
			// for 2, 3, 4 and 7 and cleared for all others.
			short switchValue = (short)iIndex;
			if ((((switchValue == 2) 
						|| (switchValue == 3)) 
					|| (switchValue == 4)) 
				|| (switchValue == 7)) {
				theIota.Value = UnsignedByte.valueOf((byte)246);
			}
			else {
				theIota.Value = UnsignedByte.valueOf((byte)0/*0*/);
			}
		}
	}

	/**
	 * This uses the same index scheme as the wide table, but 0 and 1 fall to the default and give
	 * char 0. Indexes 6 and 7 share one value, as they do in the wide table.
	 */
	static void GreekExtendedUnicodeToChar$SplitEtaSimpleAccents(short iIndex, @ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> theIota) {
		{
			short switchValue = (short)iIndex;
			if (switchValue == 2) {
				theChar.Value = UnsignedByte.valueOf((byte)92);
			}
			else if (switchValue == 3) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 4) {
				theChar.Value = UnsignedByte.valueOf((byte)47);
			}
			else if (switchValue == 5) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 6) {
				theChar.Value = UnsignedByte.valueOf((byte)118);
			}
			else if (switchValue == 7) {
				theChar.Value = UnsignedByte.valueOf((byte)118);
			}
			else {
				theChar.Value = UnsignedByte.valueOf((byte)0/*0*/);
			}
		}
		{
			short switchValue = (short)iIndex;
			if ((((switchValue == 2) 
						|| (switchValue == 3)) 
					|| (switchValue == 4)) 
				|| (switchValue == 7)) {
				theIota.Value = UnsignedByte.valueOf((byte)175);
			}
			else {
				theIota.Value = UnsignedByte.valueOf((byte)0/*0*/);
			}
		}
	}

	/**
	 * This table has no iota output. Indexes 4 and 5 give 0.
	 */
	static void GreekExtendedUnicodeToChar$SplitUpsilonSimpleAccents(short iIndex, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		{
			short switchValue = (short)iIndex;
			if (switchValue == 0) {
				theChar.Value = UnsignedByte.valueOf((byte)160);
			}
			else if (switchValue == 1) {
				theChar.Value = UnsignedByte.valueOf((byte)255);
			}
			else if (switchValue == 2) {
				theChar.Value = UnsignedByte.valueOf((byte)183/*0xB7*/);
			}
			else if (switchValue == 3) {
				theChar.Value = UnsignedByte.valueOf((byte)206);
			}
			else if (switchValue == 4) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 5) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 6) {
				theChar.Value = UnsignedByte.valueOf((byte)118);
			}
			else if (switchValue == 7) {
				theChar.Value = UnsignedByte.valueOf((byte)227);
			}
			else {
				theChar.Value = UnsignedByte.valueOf((byte)0/*0*/);
			}
		}
	}

	/**
	 * This matches the upsilon table at 2, 3, 4, 5 and 7. Only 0, 1 and 6 differ.
	 */
	static void GreekExtendedUnicodeToChar$SplitIotaSimpleAccents(short iIndex, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		{
			short switchValue = (short)iIndex;
			if (switchValue == 0) {
				theChar.Value = UnsignedByte.valueOf((byte)168);
			}
			else if (switchValue == 1) {
				theChar.Value = UnsignedByte.valueOf((byte)228);
			}
			else if (switchValue == 2) {
				theChar.Value = UnsignedByte.valueOf((byte)183/*0xB7*/);
			}
			else if (switchValue == 3) {
				theChar.Value = UnsignedByte.valueOf((byte)206);
			}
			else if (switchValue == 4) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 5) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 6) {
				theChar.Value = UnsignedByte.valueOf((byte)195);
			}
			else if (switchValue == 7) {
				theChar.Value = UnsignedByte.valueOf((byte)227);
			}
			else {
				theChar.Value = UnsignedByte.valueOf((byte)0/*0*/);
			}
		}
	}

	/**
	 * Only indexes 0..3 are mapped. Any other index gives 0.
	 */
	static void GreekExtendedUnicodeToChar$SplitSimpleUpperCase(short iIndex, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		{
			short switchValue = (short)iIndex;
			if (switchValue == 0) {
				theChar.Value = UnsignedByte.valueOf((byte)159);
			}
			else if (switchValue == 1) {
				theChar.Value = UnsignedByte.valueOf((byte)156);
			}
			else if (switchValue == 2) {
				theChar.Value = UnsignedByte.valueOf((byte)142/*0x8E*/);
			}
			else if (switchValue == 3) {
				theChar.Value = UnsignedByte.valueOf((byte)135/*0x87*/);
			}
			else {
				theChar.Value = UnsignedByte.valueOf((byte)0/*0*/);
			}
		}
	}

}
