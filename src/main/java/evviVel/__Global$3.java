/*
 * Forwards nested pointing and cantillation calls to a new HebrewUnicodeToChar converter that is
 * handed the current character array.
 */
package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

/**
 * Locals of HebrewUnicodeToChar: the characters built so far, shared by its nested pointing and
 * cantillation routines, whose tables HebrewUnicodeToChar (the class) holds.
 */
final class __Global$3
{
	/**
	 * Must be set before either forwarding call, since each converter receives whatever array it
	 * holds at that moment.
	 */
	public TCharArray theChars;

	/**
	 * A new converter is built on every call and only theChars is passed on; the reference is
	 * shared, so characters the converter writes land in this array.
	 */
	HebrewUnicodeToChar HebrewUnicodeToChar$Converter()
	{
		HebrewUnicodeToChar converter = new HebrewUnicodeToChar();
		converter.theChars = theChars;
		return converter;
	}

	void HebrewUnicodeToChar$HebrewUnicodePointing(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theCharArray, @ValueTypeParameter VarParameter<Integer> newIndex)
	{
		HebrewUnicodeToChar$Converter().HebrewUnicodeToChar$HebrewUnicodePointing(unicodeVal, theChar, theCharArray, newIndex);
	}

	void HebrewUnicodeToChar$HebrewUnicodeCant(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theCharArray, @ValueTypeParameter VarParameter<Integer> newIndex)
	{
		HebrewUnicodeToChar$Converter().HebrewUnicodeToChar$HebrewUnicodeCant(unicodeVal, theChar, theCharArray, newIndex);
	}
}
