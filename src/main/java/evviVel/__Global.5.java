package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

	// Maps a key typed on the Greek keyboard layout to the font's character code; keys not listed stay unchanged.
	public static void FixGreekKeyCharacter(@ValueTypeParameter VarParameter<UnsignedByte> c) {
		// Masking with 0xff keeps codes 128 to 255 positive, so the cases above 0x7F can match.
		// Without it a high byte would sign-extend to a char near 0xFFFF and fall through to
		// default.
		char ch = (char) (UnsignedByte.valueOf((byte) (c.Value.byteValue() & 0xff)).byteValue() & 0xff);
		switch(ch) {
			case '"':
				// A double quote becomes 106 only when no command key is held. With the command
				// key held it passes through unchanged.
				if (! lanroRo.__Global.CommandKeyIsPressed()) {
					c.Value = UnsignedByte.valueOf((byte) 106);
				}
				return;

			case '\'':
				// Command plus shift gives 34, command alone leaves the apostrophe as it is, and
				// no command key gives 106.
				if (lanroRo.__Global.CommandKeyIsPressed()) {
					if (lanroRo.__Global.ShiftKeyIsPressed()) {
						c.Value = UnsignedByte.valueOf((byte) 34);
					}
				} else {
					c.Value = UnsignedByte.valueOf((byte) 106);
				}
				return;

			case '+':
				// Targets above 127 are stored as negative Java bytes. For example (byte) 164 is
				// -92 and reads back as 164 once masked.
				c.Value = UnsignedByte.valueOf((byte) 164);
				return;

			case '-':
				c.Value = UnsignedByte.valueOf((byte) 170);
				return;

			case '/':
				c.Value = UnsignedByte.valueOf((byte) 193);
				return;

			case ':':
				c.Value = UnsignedByte.valueOf((byte) 207);
				return;

			case ';':
				c.Value = UnsignedByte.valueOf((byte) 47);
				return;

			case '<':
				c.Value = UnsignedByte.valueOf((byte) 248);
				return;

			case '=':
				c.Value = UnsignedByte.valueOf((byte) 163);
				return;

			case '>':
				c.Value = UnsignedByte.valueOf((byte) 249);
				return;

			case '?':
				c.Value = UnsignedByte.valueOf((byte) 162);
				return;

			case 'C':
				c.Value = UnsignedByte.valueOf((byte) 89);
				return;

			case 'J':
				c.Value = UnsignedByte.valueOf((byte) 88);
				return;

			case 'Q':
				c.Value = UnsignedByte.valueOf((byte) 242);
				return;

			case 'U':
				c.Value = UnsignedByte.valueOf((byte) 81);
				return;

			case 'V':
				c.Value = UnsignedByte.valueOf((byte) 87);
				return;

			case 'W':
				c.Value = UnsignedByte.valueOf((byte) 206);
				return;

			case 'X':
				c.Value = UnsignedByte.valueOf((byte) 67);
				return;

			case 'Y':
				c.Value = UnsignedByte.valueOf((byte) 85);
				return;

			case '[':
				c.Value = UnsignedByte.valueOf((byte) 118);
				return;

			case ']':
			case '}':
				c.Value = UnsignedByte.valueOf((byte) 92);
				return;

			case '_':
				c.Value = UnsignedByte.valueOf((byte) 176);
				return;

			case 'c':
				c.Value = UnsignedByte.valueOf((byte) 121);
				return;

			case 'j':
				c.Value = UnsignedByte.valueOf((byte) 120);
				return;

			case 'q':
			case '\u00c9':
				c.Value = UnsignedByte.valueOf((byte) 59);
				return;

			case 'u':
				c.Value = UnsignedByte.valueOf((byte) 113);
				return;

			case 'v':
				c.Value = UnsignedByte.valueOf((byte) 119);
				return;

			case 'w':
				c.Value = UnsignedByte.valueOf((byte) 167);
				return;

			case 'x':
				c.Value = UnsignedByte.valueOf((byte) 99);
				return;

			case 'y':
				c.Value = UnsignedByte.valueOf((byte) 117);
				return;

			case '{':
				c.Value = UnsignedByte.valueOf((byte) 246);
				return;

			case '\u0082':
			case '\u008d':
				c.Value = UnsignedByte.valueOf((byte) 197);
				return;

			case '\u008c':
				c.Value = UnsignedByte.valueOf((byte) 201);
				return;

			case '\u0096':
				c.Value = UnsignedByte.valueOf((byte) 213);
				return;

			case '\u00ad':
				c.Value = UnsignedByte.valueOf((byte) 61);
				return;

			case '\u00ae':
				c.Value = UnsignedByte.valueOf((byte) 34);
				return;

			case '\u00af':
				c.Value = UnsignedByte.valueOf((byte) 130);
				return;

			case '\u00b1':
				c.Value = UnsignedByte.valueOf((byte) 43);
				return;

			case '\u00b2':
				c.Value = UnsignedByte.valueOf((byte) 60);
				return;

			case '\u00b3':
				c.Value = UnsignedByte.valueOf((byte) 62);
				return;

			case '\u00b7':
				c.Value = UnsignedByte.valueOf((byte) 189);
				return;

			case '\u00be':
				c.Value = UnsignedByte.valueOf((byte) 39);
				return;

			case '\u00bf':
				c.Value = UnsignedByte.valueOf((byte) 141);
				return;

			case '\u00c0':
				c.Value = UnsignedByte.valueOf((byte) 63);
				return;

			case '\u00c2':
				c.Value = UnsignedByte.valueOf((byte) 160);
				return;

			case '\u00c3':
				c.Value = UnsignedByte.valueOf((byte) 212);
				return;

			case '\u00ce':
			case '\u00cf':
				c.Value = UnsignedByte.valueOf((byte) 252);
				return;

			case '\u00d0':
				c.Value = UnsignedByte.valueOf((byte) 45);
				return;

			case '\u00d1':
				c.Value = UnsignedByte.valueOf((byte) 95);
				return;

			case '\u00d2':
				c.Value = UnsignedByte.valueOf((byte) 91);
				return;

			case '\u00d3':
				c.Value = UnsignedByte.valueOf((byte) 123);
				return;

			case '\u00d4':
				c.Value = UnsignedByte.valueOf((byte) 93);
				return;

			case '\u00d5':
				c.Value = UnsignedByte.valueOf((byte) 125);
				return;

			case '\u00d6':
				c.Value = UnsignedByte.valueOf((byte) 47);
				return;

			case '\u00d7':
				c.Value = UnsignedByte.valueOf((byte) 210);
				return;

			case '\u00f1':
				c.Value = UnsignedByte.valueOf((byte) 255);
				return;

			case '\u00f7':
				c.Value = UnsignedByte.valueOf((byte) 211);
				return;

			// Unlisted keys leave c untouched, and this is the only path that does not write to
			// it.
			default:
				return;
		}
	}

	/**
	 * Returns true only for the codes listed. The groupings are for reading and do not change the
	 * result.
	 */
	public static boolean IsUncialDiacritic(byte theChar) {
		// The same 0xff mask lets the high-byte cases match.
		char c = (char) (UnsignedByte.valueOf((byte) (theChar & 0xff)).byteValue() & 0xff);
		switch(c) {
			case '\u00ab':
			case '\u00a8':
			case '\u00e4':
			case '\u00ce':
			case '\u00b7':
			case '\u00e3':
				return true;

			case '#':
			case '\u00a3':
			case '\u00dc':
			case '$':
			case '\u00a2':
			case '\u00dd':
				return true;

			case '\u00d1':
			case '\u00ad':
			case '\u00b1':
			case '\\':
			case '\u00c7':
			case '\u00c8':
				return true;

			case '\u00b6':
			case '\u008c':
			case '\u0081':
			case '\u00eb':
			case '\u00a9':
			case '\u00fd':
				return true;

			case '\u00f6':
			case '\u00bf':
			case '\u00af':
			case '\u00ac':
			case '\u00b4':
			case '\u00e7':
				return true;

			case '&':
			case '\u00a6':
			case '\u00e0':
				return true;

			case '\u00bb':
			case '\u00a5':
			case '\u00a1':
				return true;

			case '\u00aa':
			case '\u00c1':
			case '\u00da':
				return true;

			default:
				return false;
		}
	}

	/**
	 * The explicit cases run before the range test in default. Any code that is neither listed nor
	 * a capital letter comes back unchanged.
	 */
	public static byte UncialCharToLowerChar(byte theChar) {
		byte newChar = 0;
		char c = (char) (UnsignedByte.valueOf((byte) (theChar & 0xff)).byteValue() & 0xff);
		switch(c) {
			case 'J':
				newChar = (byte) 106;
				break;

			case 'V':
				newChar = (byte) 118;
				break;

			case '\u00d7':
				newChar = (byte) 195;
				break;

			case '\u00ea':
				newChar = (byte) 167;
				break;

			case '\u00ec':
				newChar = (byte) 196;
				break;

			case '\u00ee':
				newChar = (byte) 250;
				break;

			case '\u00ef':
				newChar = (byte) 198;
				break;

			case '\u00f1':
				newChar = (byte) 194;
				break;

			case '\u00ff':
				newChar = (byte) 160;
				break;

			default:
				// upper-case ASCII letters 'A'..'Z' move to lower case
				if ((((theChar & 0xff) - 128) >= -63) && (((theChar & 0xff) - 128) <= -38)) {
					// For example 'A' is 65, and 65 - 128 = -63 is the lower bound. Adding 32
					// gives 97, which is 'a'.
					newChar = (byte) (p001Global.__Global.chrByte((short) (short) ((theChar & 0xff) + 32)) & 0xff);
				} else {
					newChar = (byte) theChar;
				}
		}
		return (byte) (newChar & 0xff);
	}
}
