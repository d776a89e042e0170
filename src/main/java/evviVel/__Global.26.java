package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Accent and vowel selection helpers; results come back through VarParameter holders whose Value
 * the caller reads after each call.
 */
public class __Global 
{

/* LONG ACCENTS */
static void FindCorrectLongAccent(byte thePrevChar,@ValueTypeParameter VarParameter<UnsignedByte> theChar,@ValueTypeParameter VarParameter<Boolean> isCombinedAccent)
{
	VarParameter<UnsignedByte> charParam;
	VarParameter<Boolean> combinedParam;

	// Java bytes are signed, so the code is masked to 0..255 first; otherwise 0xC6 would arrive as
	// char 0xFFC6 and miss every case above 0x7F.
	switch((char)(theChar.Value.byteValue()&0xFF))
	{
		// Each case gathers several codes for one accent, and the last argument is a code from
		// that same group, e.g. 198 is 0xC6.
		case 0xC6:
			// The callee gets fresh holders, and their values are copied back afterwards, so
			// theChar and isCombinedAccent change only once the call returns.
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindAcuteGravCircComb((byte)(thePrevChar&0xFF),(byte)(218),(byte)(220),(byte)(219),(byte)(198),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
			break;
		case 0xC7: case '\\': case 0xC8:
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindRoughSmoothDiarComb((byte)(thePrevChar&0xFF),(byte)(225),(byte)(177),(byte)(183),(byte)(200),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
			break;
		case 0xEE: case 0xFA: case 'j':
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindAcuteGravCircComb((byte)(thePrevChar&0xFF),(byte)(224),(byte)(225),(byte)(161),(byte)(238),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
			break;
		case 0xEF:
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindAcuteGravCircComb((byte)(thePrevChar&0xFF),(byte)(221),(byte)(223),(byte)(222),(byte)(239),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
			break;
		case 0xF0: case 0xFB: case 'J':
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindAcuteGravCircComb((byte)(thePrevChar&0xFF),(byte)(226),(byte)(177),(byte)(209),(byte)(240),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
			break;
		case 0xD6: case '/': case 0xC0:
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindRoughSmoothDiarComb((byte)(thePrevChar&0xFF),(byte)(224),(byte)(226),(byte)(206),(byte)(192),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
			break;
		case 0xC3: case 'v': case 0xD7:
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindRoughSmoothDiarComb((byte)(thePrevChar&0xFF),(byte)(161),(byte)(209),(byte)(227),(byte)(215),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
			break;
		// Codes outside every group leave theChar as it is but always clear isCombinedAccent.
		default:
			isCombinedAccent.Value = false;
			break;
	}
}	/*FindCorrectLongAccent*/

/**
 * Picks an accent form for theChar from the letter CanAddAccent reports for the preceding
 * characters. When no accent can be added, theChar is left unchanged and a beep sounds only if
 * doBeep is set.
 */
public static void FindCorrectAccent(byte thePrevPrevChar,byte thePrevChar,boolean doBeep,@ValueTypeParameter VarParameter<Boolean> isCombinedAccent,@ValueTypeParameter VarParameter<UnsignedByte> theChar)
{
	boolean canAddAccent = false;
	byte combinedChar = 0;
	byte accentChar = 0;
	VarParameter<UnsignedByte> charParam;
	VarParameter<Boolean> combinedParam;
	
	// Cleared before CanAddAccent, so that call starts from false. Whatever it reports is kept
	// even when no accent is added.
	isCombinedAccent.Value = false;
	// combinedChar is still 0 here; it only carries back the letter CanAddAccent reports.
	charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(combinedChar&0xFF)));
	combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
	canAddAccent = CanAddAccent((byte)(theChar.Value.byteValue()&0xFF),(byte)(thePrevChar&0xFF),(byte)(thePrevPrevChar&0xFF),charParam,combinedParam);
	combinedChar = (byte)(charParam.Value.byteValue()&0xFF);
	isCombinedAccent.Value = combinedParam.Value.booleanValue();
	if (canAddAccent)
	{
		// The reported letter selects the accent length: e and i short, h, o and u medium, a and w
		// long. Any other letter except 198 and 239 leaves theChar unchanged without a beep.
		if (zenroVio.__Global.POS((char)((((byte)combinedChar&0xFF))&0xFF),"ei") > 0)
		{
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindCorrectShortAccent((byte)(thePrevChar&0xFF),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
		}
		else  if (zenroVio.__Global.POS((char)((((byte)combinedChar&0xFF))&0xFF),"hou") > 0)
		{
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindCorrectMediumAccent((byte)(thePrevChar&0xFF),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
		}
		else  if (zenroVio.__Global.POS((char)((((byte)combinedChar&0xFF))&0xFF),"aw") > 0)
		{
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindCorrectLongAccent((byte)(thePrevChar&0xFF),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
		}
		else if (((((byte)combinedChar&0xFF)) == 198) || (((((byte)combinedChar&0xFF)) == 239)))
		{
			/* The previous character becomes theChar and the accent is passed as the previous character. */
			{
				combinedChar = (byte)(thePrevChar&0xFF);
				accentChar = (byte)(theChar.Value.byteValue()&0xFF);
				theChar.Value = UnsignedByte.valueOf((byte)(combinedChar&0xFF));
				charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
				combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
				FindCorrectNonOverStrikeBreathing((byte)(accentChar&0xFF),charParam,combinedParam);
				theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
				isCombinedAccent.Value = combinedParam.Value.booleanValue();
			}
		}
	}
	else if (doBeep)
		lanroRo.__Global.OTBeep(10);
}	/*FindCorrectAccent*/

/* MEDIUM HEBREW VOWELS; a preceding 'K' selects the alternate form */
public static void FindCorrectMediumHebrewVowel(byte thePrevChar,@ValueTypeParameter VarParameter<UnsignedByte> theChar)
{
	// Every group maps to a code from the same group, so a repeat call with the same thePrevChar
	// changes nothing. Short forms such as 0xEB are accepted too, which turns a short vowel into
	// its medium form.
	switch((char)(theChar.Value.byteValue()&0xFF))
	{
		case 'D': case 0xEB: case 0xB6: case 0xEF:
			// Only a preceding 'K' selects the alternate: 'D' after 'K' becomes 239 (0xEF), and
			// 0xEF after anything else becomes 'D'.
			if ((((byte)thePrevChar&0xFF)) == 'K')
				theChar.Value = UnsignedByte.valueOf((byte)(239));
			else 
				theChar.Value = UnsignedByte.valueOf((byte)('D'));
			break;
		case 'E': case 0xAB: case 0x8E: case 0xFB:
			if ((((byte)thePrevChar&0xFF)) == 'K')
				theChar.Value = UnsignedByte.valueOf((byte)(251));
			else 
				theChar.Value = UnsignedByte.valueOf((byte)('E'));
			break;
		// F, I, S, T and U have no alternate, so a preceding 'K' has no effect on them.
		case 'F': case 0xEC: case 0xC4:
			theChar.Value = UnsignedByte.valueOf((byte)('F'));
			break;
		case 'I': case 0xF6: case 0x94: case 0xE6:
			theChar.Value = UnsignedByte.valueOf((byte)('I'));
			break;
		case 'J': case 'V': case 0xC3: case 0xD7:
			if ((((byte)thePrevChar&0xFF)) == 'K')
				theChar.Value = UnsignedByte.valueOf((byte)('J'));
			else 
				theChar.Value = UnsignedByte.valueOf((byte)('V'));
			break;
		case 'R': case 0xE4: case 0xA8: case 0xF0:
			if ((((byte)thePrevChar&0xFF)) == 'K')
				theChar.Value = UnsignedByte.valueOf((byte)(240));
			else 
				theChar.Value = UnsignedByte.valueOf((byte)('R'));
			break;
		case 'S': case 0xEA: case 0xA7:
			theChar.Value = UnsignedByte.valueOf((byte)('S'));
			break;
		case 'T': case 0xFF: case 0xA0:
			theChar.Value = UnsignedByte.valueOf((byte)('T'));
			break;
		case 'U': case 0xAC: case 0x9F:
			theChar.Value = UnsignedByte.valueOf((byte)('U'));
			break;
		// 0xC8 (200) becomes 124, which is '|'; the short-vowel switch maps '|' back to 200.
		case 0xC8:
			theChar.Value = UnsignedByte.valueOf((byte)(124));
			break;
		case 'A': case 0x81: case 0x8C: case 0xC6:
			if ((((byte)thePrevChar&0xFF)) == 'K')
				theChar.Value = UnsignedByte.valueOf((byte)(198));
			else 
				theChar.Value = UnsignedByte.valueOf((byte)(65));
			break;
		default:
			break;
	}	/*CASE*/
}	/*FindCorrectMediumHebrewVowel*/

/* SHORT HEBREW VOWELS */
static void FindCorrectShortHebrewVowel(@ValueTypeParameter VarParameter<UnsignedByte> theChar)
{
	// Each group collapses to one fixed code, e.g. 'A', 0x8C and 0x81 all become 129 (0x81). Every
	// result is a group member or an unmatched code, so a second call changes nothing.
	switch((char)(theChar.Value.byteValue()&0xFF))
	{
		case 'A': case 0x81: case 0x8C:
			theChar.Value = UnsignedByte.valueOf((byte)(129));
			break;
		case 'D': case 0xEB: case 0xB6:
			theChar.Value = UnsignedByte.valueOf((byte)(235));
			break;
		case 'R': case 0xE4: case 0xA8:
			theChar.Value = UnsignedByte.valueOf((byte)(228));
			break;
		case 'E': case 0xAB: case 0x8E:
			theChar.Value = UnsignedByte.valueOf((byte)(171));
			break;
		case 'I': case 0xF6: case 0x94: case 0xE6:
			theChar.Value = UnsignedByte.valueOf((byte)(246));
			break;
		case 'U': case 0xAC: case 0x9F:
			theChar.Value = UnsignedByte.valueOf((byte)(172));
			break;
		case 'V': case 0xD7: case 0xC3:
			theChar.Value = UnsignedByte.valueOf((byte)(215));
			break;
		case 'S': case 0xEA: case 0xA7:
			theChar.Value = UnsignedByte.valueOf((byte)(234));
			break;
		case 'T': case 0xFF: case 0xA0:
			theChar.Value = UnsignedByte.valueOf((byte)(255));
			break;
		case 'F': case 0xEC: case 0xC4:
			theChar.Value = UnsignedByte.valueOf((byte)(236));
			break;
		case '|':
			theChar.Value = UnsignedByte.valueOf((byte)(200));
			break;
		case 0xC7:
			theChar.Value = UnsignedByte.valueOf((byte)(175));
			break;
		// Unknown codes pass through unchanged, here and in the medium-vowel switch.
		default:
			break;
	}
}	/*FindCorrectShortHebrewVowel*/

}
