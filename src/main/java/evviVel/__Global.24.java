package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global
{
	public static boolean IsGkHebWordSeparator(boolean isHebrew, byte aChar)
	{
		boolean flag = (char)(aChar & 0xff) == '\r' || (char)(aChar & 0xff) == ' ';
		if(isHebrew && !flag)
			flag = RemObjects.Elements.System.__Global.op_Equality(Character.toString((char)(aChar & 0xff)), '_');
		if(!flag)
		{
			flag = (char)(aChar & 0xff) == '[' || (char)(aChar & 0xff) == ']' || (char)(aChar & 0xff) == '{' || (char)(aChar & 0xff) == '}';
		}
		if(!flag)
		{
			flag = (char)(aChar & 0xff) == '(' || (char)(aChar & 0xff) == ')' || (char)(aChar & 0xff) == ',' || (char)(aChar & 0xff) == '.' || (char)(aChar & 0xff) == ':' || (char)(aChar & 0xff) == '<' || (char)(aChar & 0xff) == '>' || (char)(aChar & 0xff) == '?';
		}
		if(!flag)
		{
			flag = (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\'' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '"' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00D2' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00D3' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00D4' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00D5';
		}
		if(!flag && !isHebrew)
			flag = (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == ';' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00F7' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00E5' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00F8';
		if(!flag && !isHebrew)
			flag = (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00F9' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00AE' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00BE';
		if(!flag && !isHebrew)
			flag = (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00B8' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00C2' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00F1';
		return flag;
	}

	/**
	 * These bytes are the union of the groups that FindCorrectNonOverStrikeBreathing,
	 * FindAcuteGravCircComb and FindRoughSmoothDiarComb switch on. Keep this list in step with
	 * those switches.
	 */
	public static boolean IsSimpleGkOverstrike(byte aChar)
	{
		boolean flag = (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00D6' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '/' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00C0' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00C7' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\\' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00C8' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00C3' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == 'v' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00D7';
		if(!flag)
			flag = (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00FA' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == 'j' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00EE' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00FB' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == 'J' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00F0' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00CF' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00AC';
		return flag;
	}

	static boolean IsNonOverstrikeBreathing(byte aChar)
	{
		boolean flag = (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00C6' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00EF' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00DA' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00DD' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00DC' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00DF' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00DB' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00DE';
		return flag;
	}

	public static void FindCorrectNonOverStrikeBreathing(byte theprevchar, @ValueTypeParameter VarParameter<UnsignedByte> therouguhcomb, @ValueTypeParameter VarParameter<Boolean> isCombinedAccent)
	{
		// The result starts as true and is cleared on every path that makes no substitution.
		// therouguhcomb is replaced only when the result stays true.
		isCombinedAccent.Value = new Boolean(true);
		if((char)(UnsignedByte.valueOf(theprevchar).byteValue() & 0xff) == '\u00D6' || (char)(UnsignedByte.valueOf(theprevchar).byteValue() & 0xff) == '/' || (char)(UnsignedByte.valueOf(theprevchar).byteValue() & 0xff) == '\u00C0')
		{
			// The results 218–223 are exactly the non-simple members of IsNonOverstrikeBreathing.
			// Only the two simple breathing marks (IsSimpleBreathingMark) are converted.
			switch((char)(UnsignedByte.valueOf((byte)(therouguhcomb.Value.byteValue() & 0xff)).byteValue() & 0xff))
			{
			case '\u00C6': 
				therouguhcomb.Value = UnsignedByte.valueOf((byte)218);
				break;
			case '\u00EF': 
				therouguhcomb.Value = UnsignedByte.valueOf((byte)221);
				break;
			default: 
				isCombinedAccent.Value = new Boolean(false);
				break;
			}
		} else
		if((char)(UnsignedByte.valueOf(theprevchar).byteValue() & 0xff) == '\u00C7' || (char)(UnsignedByte.valueOf(theprevchar).byteValue() & 0xff) == '\\' || (char)(UnsignedByte.valueOf(theprevchar).byteValue() & 0xff) == '\u00C8')
		{
			switch((char)(UnsignedByte.valueOf((byte)(therouguhcomb.Value.byteValue() & 0xff)).byteValue() & 0xff))
			{
			case '\u00C6': 
				therouguhcomb.Value = UnsignedByte.valueOf((byte)220);
				break;
			case '\u00EF': 
				therouguhcomb.Value = UnsignedByte.valueOf((byte)223);
				break;
			default: 
				isCombinedAccent.Value = new Boolean(false);
				break;
			}
		} else
		if((char)(UnsignedByte.valueOf(theprevchar).byteValue() & 0xff) == '\u00C3' || (char)(UnsignedByte.valueOf(theprevchar).byteValue() & 0xff) == 'v' || (char)(UnsignedByte.valueOf(theprevchar).byteValue() & 0xff) == '\u00D7')
		{
			switch((char)(UnsignedByte.valueOf((byte)(therouguhcomb.Value.byteValue() & 0xff)).byteValue() & 0xff))
			{
			case '\u00C6': 
				therouguhcomb.Value = UnsignedByte.valueOf((byte)219);
				break;
			case '\u00EF': 
				therouguhcomb.Value = UnsignedByte.valueOf((byte)222);
				break;
			default: 
				isCombinedAccent.Value = new Boolean(false);
				break;
			}
		} else
		{
			isCombinedAccent.Value = new Boolean(false);
		}
	}

	static boolean CanAddAccent(byte thechar, byte prevchar, byte prevprevchar, @ValueTypeParameter VarParameter<UnsignedByte> combchar, @ValueTypeParameter VarParameter<Boolean> isCombinedAccent)
	{
		isCombinedAccent.Value = new Boolean(false);
		combchar.Value = UnsignedByte.valueOf(prevchar);
		String s = "";
		boolean flag = (char)(thechar & 0xff) == '\u00CF' || (char)(thechar & 0xff) == '\u00AC';
		if(flag)
		{
			s = "ui";
		} else
		{
			s = zenroVio.__Global.CONCAT(new String[] {
				"ei", "hou", "aw", "\u00C6", "\u00EF"
			});
		}
		if(IsIota(prevchar))
		{
			prevchar = prevprevchar;
			combchar.Value = UnsignedByte.valueOf(prevprevchar);
			prevprevchar = 32;
		}
		// POS counts as a match only when it returns a positive result. When the vowel matches
		// directly, isCombinedAccent stays false and combchar keeps the vowel byte.
		boolean flag1 = zenroVio.__Global.POS((char)(UnsignedByte.valueOf(prevchar).byteValue() & 0xff),s) > 0;
		if(!flag1 && IsSimpleGkOverstrike(prevchar))
		{
			// When the new byte or the overstrike is one of the two bytes that
			// FindRoughSmoothDiarComb maps to diarcomb, only 'i' two places back allows the
			// combination.
			if(flag || (char)(prevchar & 0xff) == '\u00CF' || (char)(prevchar & 0xff) == '\u00AC')
				flag1 = (char)(prevprevchar & 0xff) == 'i';
			else
				flag1 = zenroVio.__Global.POS((char)(UnsignedByte.valueOf(prevprevchar).byteValue() & 0xff),s) > 0;
			isCombinedAccent.Value = new Boolean(flag1);
			if(flag1)
				combchar.Value = UnsignedByte.valueOf(prevprevchar);
		}
		return flag1;
	}

	public static boolean IsSimpleBreathingMark(byte aChar)
	{
		return (char)(UnsignedByte.valueOf(aChar).byteValue() & 0xff) == '\u00EF' || (char)(UnsignedByte.valueOf(aChar).byteValue() & 0xff) == '\u00C6';
	}

	public static boolean IsBreathingMark(byte aChar)
	{
		boolean flag = (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00A6' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00C1' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00E0' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00BC' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00A2' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00E2';
		if(!flag)
			flag = (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00BB' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00A3' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00E1' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00AD' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00A4' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00B1';
		if(!flag)
			flag = (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00A5' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00AA' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00A1' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00D0' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00B0' || (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff) == '\u00D1';
		return flag;
	}

	// Replaces the breathing mark with the variant that fits the preceding vowel group.
	public static void FindCorrectBreathing(byte theprevchar, @ValueTypeParameter VarParameter<UnsignedByte> therouguhcomb)
	{
		// Each mark comes in three variants, one per vowel group. For example, e/i turns 0xA1 and
		// 0xAA into 165 (0xA5), h/o/u turns 0xA5 and 0xA1 into 170 (0xAA), and a/w turns 0xA5 and
		// 0xAA into 161 (0xA1). A mark already in its group's variant matches no case and stays
		// unchanged, as does any other previous character. Every result is in the IsBreathingMark
		// set.
		switch((char)(theprevchar & 0xff))
		{
		case 'e':
		case 'i':
			switch((char)(UnsignedByte.valueOf((byte)(therouguhcomb.Value.byteValue() & 0xff)).byteValue() & 0xff))
			{
			case '\u00A1':
			case '\u00AA':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)165);
				return;

			case '\u00A2':
			case '\u00E2':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)188);
				return;

			case '\u00A3':
			case '\u00E1':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)187);
				return;

			case '\u00A4':
			case '\u00B1':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)173);
				return;

			case '\u00C1':
			case '\u00E0':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)166);
				return;

			case '\u00B0':
			case '\u00D1':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)208);
				return;
			}
			break;

		case 'h':
		case 'o':
		case 'u':
			switch((char)(UnsignedByte.valueOf((byte)(therouguhcomb.Value.byteValue() & 0xff)).byteValue() & 0xff))
			{
			case '\u00A6':
			case '\u00E0':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)193);
				return;

			case '\u00BC':
			case '\u00E2':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)162);
				return;

			case '\u00BB':
			case '\u00E1':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)163);
				return;

			case '\u00AD':
			case '\u00B1':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)164);
				return;

			case '\u00A5':
			case '\u00A1':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)170);
				return;

			case '\u00D0':
			case '\u00D1':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)176);
				return;
			}
			break;

		case 'a':
		case 'w':
			switch((char)(UnsignedByte.valueOf((byte)(therouguhcomb.Value.byteValue() & 0xff)).byteValue() & 0xff))
			{
			case '\u00A6':
			case '\u00C1':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)224);
				return;

			case '\u00BC':
			case '\u00A2':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)226);
				return;

			case '\u00BB':
			case '\u00A3':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)225);
				return;

			case '\u00AD':
			case '\u00A4':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)177);
				return;

			case '\u00A5':
			case '\u00AA':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)161);
				return;

			case '\u00D0':
			case '\u00B0':
				therouguhcomb.Value = UnsignedByte.valueOf((byte)209);
				return;
			}
			break;
		}
	}

	public static boolean IsIota(byte aChar)
	{
		return (char)(UnsignedByte.valueOf(aChar).byteValue() & 0xff) == '\u00BF' || (char)(UnsignedByte.valueOf(aChar).byteValue() & 0xff) == '\u00F6' || (char)(UnsignedByte.valueOf(aChar).byteValue() & 0xff) == '\u00AF';
	}

	static boolean CanAddIota(byte aChar)
	{
		String s = zenroVio.__Global.CONCAT(new String[] {
			"eou", "aw", "h"
		});
		return zenroVio.__Global.POS((char)(UnsignedByte.valueOf(aChar).byteValue() & 0xff),s) > 0;
	}

	public static void FindCorrectIota(byte prevprevchar, byte prevchar, boolean isBeep, @ValueTypeParameter VarParameter<UnsignedByte> iotaComb)
	{
		// An overstrike directly before the iota is skipped so the vowel under it decides the
		// result.
		if(IsSimpleGkOverstrike(prevchar))
			prevchar = prevprevchar;
		if(CanAddIota(prevchar))
		{
			// The three results 191, 246 and 175 are exactly the IsIota set. CanAddIota has
			// already limited prevchar to "eouawh", so one branch always assigns.
			if(zenroVio.__Global.POS((char)(UnsignedByte.valueOf(prevchar).byteValue() & 0xff),"eou") > 0)
				iotaComb.Value = UnsignedByte.valueOf((byte)191);
			else
			if(zenroVio.__Global.POS((char)(UnsignedByte.valueOf(prevchar).byteValue() & 0xff),"aw") > 0)
				iotaComb.Value = UnsignedByte.valueOf((byte)246);
			else
			if((char)(prevchar & 0xff) == 'h')
				iotaComb.Value = UnsignedByte.valueOf((byte)175);
		} else
		if(isBeep)
			lanroRo.__Global.OTBeep(10);
	}

	static void FindRoughSmoothDiarComb(byte prevchar, byte smoothchar, byte roughchar, byte diarcomb, byte iotacomb, @ValueTypeParameter VarParameter<UnsignedByte> therougucomb, @ValueTypeParameter VarParameter<Boolean> rSDCombine)
	{
		// When rSDCombine is false, the method passes iotacomb through with no beep. When it is
		// true and prevchar is in no group, the flag is cleared, a beep sounds, and therougucomb
		// keeps its old value.
		if(rSDCombine.Value.booleanValue())
		{
			switch((char)(UnsignedByte.valueOf((byte)(prevchar & 0xff)).byteValue() & 0xff))
			{
			case '\u00FA':
			case '\u00EE':
			case 'j':
				therougucomb.Value = UnsignedByte.valueOf((byte)(smoothchar & 0xff));
				break;

			case '\u00CF':
			case '\u00AC':
				therougucomb.Value = UnsignedByte.valueOf((byte)(diarcomb & 0xff));
				break;

			case '\u00FB':
			case '\u00F0':
			case 'J':
				therougucomb.Value = UnsignedByte.valueOf((byte)(roughchar & 0xff));
				break;

			default:
				rSDCombine.Value = new Boolean(false);
				lanroRo.__Global.OTBeep(10);
				break;
			}
		} else
		{
			therougucomb.Value = UnsignedByte.valueOf((byte)(iotacomb & 0xff));
		}
	}

	static void FindAcuteGravCircComb(byte prevchar, byte aigubyte, byte digubyte, byte trigubyte, byte iotacomb, @ValueTypeParameter VarParameter<UnsignedByte> iotacomb2, @ValueTypeParameter VarParameter<Boolean> aGCComb)
	{
		// This follows the same contract as FindRoughSmoothDiarComb. The three groups match the
		// overstrike groups that FindCorrectNonOverStrikeBreathing uses for the acute, grave and
		// circumflex results.
		if(aGCComb.Value.booleanValue())
		{
			switch((char)(UnsignedByte.valueOf((byte)(prevchar & 0xff)).byteValue() & 0xff))
			{
			case '\u00D6':
			case '/':
			case '\u00C0':
				iotacomb2.Value = UnsignedByte.valueOf((byte)(aigubyte & 0xff));
				break;

			case '\u00C7':
			case '\\':
			case '\u00C8':
				iotacomb2.Value = UnsignedByte.valueOf((byte)(digubyte & 0xff));
				break;

			case '\u00C3':
			case 'v':
			case '\u00D7':
				iotacomb2.Value = UnsignedByte.valueOf((byte)(trigubyte & 0xff));
				break;

			default:
				aGCComb.Value = new Boolean(false);
				lanroRo.__Global.OTBeep(10);
				break;
			}
		} else
		{
			iotacomb2.Value = UnsignedByte.valueOf((byte)(iotacomb & 0xff));
		}
	}
}
