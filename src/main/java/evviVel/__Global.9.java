package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

	/**
	 * Transliterates one byte of Syriac text in place. theChar returns the first output byte, and
	 * 0 means the input is dropped. theChar2 returns an optional second byte, and 0 means there is
	 * none. nextChar is only read for the k/kh choice. englishOnly selects plain ASCII pairs such
	 * as "ch", "sh" and "tz" instead of pairs ending in a high byte.
	 */
	public static void SyriacToTransliterateChar(
			@ValueTypeParameter final VarParameter<UnsignedByte> theChar,
			@ValueTypeParameter final VarParameter<UnsignedByte> theChar2, final byte nextChar,
			final boolean englishOnly) {
		// Cleared first because most branches write only theChar. Without this, a second byte from
		// the caller's previous use would be emitted.
		theChar2.Value = UnsignedByte.valueOf((byte) 0);
		// Masked to 0..255 because Java bytes are signed. Without the mask, the case labels above
		// 127 would never match.
		final char ch = (char) (theChar.Value.byteValue() & 0xFF);
		switch (ch) {
		case 'A':
		case 'a':
		case 140:
			if (englishOnly) {
				theChar.Value = UnsignedByte.valueOf((byte) 213);
			} else {
				theChar.Value = UnsignedByte.valueOf((byte) ('}' & 0xFF));
			}
			return;
		case 'B':
		case 'b':
		case 186:
		case 245:
			theChar.Value = UnsignedByte.valueOf((byte) ('b' & 0xFF));
			return;
		case 'C':
		case 'G':
		case 'c':
		case 'g':
		case 130:
		case 141:
		case 169:
		case 253:
			theChar.Value = UnsignedByte.valueOf((byte) ('g' & 0xFF));
			return;
		case 'D':
		case 'd':
		case 182:
		case 235:
			theChar.Value = UnsignedByte.valueOf((byte) ('d' & 0xFF));
			return;
		case 'E':
		case 'S':
		case 'e':
		case 's':
		case 167:
		case 171:
		case 227:
		case 234:
			theChar.Value = UnsignedByte.valueOf((byte) ('s' & 0xFF));
			return;
		case 'F':
		case 'U':
		case 'f':
		case 'u':
		case 172:
		case 196:
		case 236:
		case 255:
			theChar.Value = UnsignedByte.valueOf((byte) ('t' & 0xFF));
			if (!(englishOnly)) {
				theChar2.Value = UnsignedByte.valueOf((byte) 195);
			}
			return;
		case 'H':
		case 'h':
			theChar.Value = UnsignedByte.valueOf((byte) ('h' & 0xFF));
			return;
		case 'I':
		case 'P':
		case 'i':
		case 'p':
		case 184:
		case 185:
		case 238:
		case 246:
			theChar.Value = UnsignedByte.valueOf((byte) ('p' & 0xFF));
			return;
		case 'J':
		case 'j':
		case 198:
		case 239:
			if (englishOnly) {
				theChar.Value = UnsignedByte.valueOf((byte) ('c' & 0xFF));
				theChar2.Value = UnsignedByte.valueOf((byte) ('h' & 0xFF));
				return;
			}
			theChar.Value = UnsignedByte.valueOf((byte) ('h' & 0xFF));
			theChar2.Value = UnsignedByte.valueOf((byte) 189);
			return;
		case 'K':
		case 'k':
		case 228:
		case 251:
			theChar.Value = UnsignedByte.valueOf((byte) ('k' & 0xFF));
			// "kh" unless the next char is one of the marks that map to nothing
			char nextCh = (char) (UnsignedByte.valueOf((byte) (nextChar & 0xFF)).byteValue() & 0xFF);
			// ';' does not map to nothing through a case of its own. It falls to the default
			// branch, which zeroes it.
			if (nextCh != 201 && nextCh != ';' && nextCh != 242) {
				theChar2.Value = UnsignedByte.valueOf((byte) ('h' & 0xFF));
			}
			return;
		case 'L':
		case 'l':
		case 194:
		case 241:
			theChar.Value = UnsignedByte.valueOf((byte) ('l' & 0xFF));
			return;
		case 'M':
		case 'm':
		case 181:
		case 229:
			theChar.Value = UnsignedByte.valueOf((byte) ('m' & 0xFF));
			return;
		case 'N':
		case 'n':
		case 247:
		case 250:
			theChar.Value = UnsignedByte.valueOf((byte) ('n' & 0xFF));
			return;
		case 'O':
		case 'o':
		case 175:
		case 191:
			if (englishOnly) {
				theChar.Value = UnsignedByte.valueOf((byte) 212);
				return;
			}
			theChar.Value = UnsignedByte.valueOf((byte) ('{' & 0xFF));
			return;
		case 'Q':
		case 'q':
		case 206:
		case 207:
			theChar.Value = UnsignedByte.valueOf((byte) ('q' & 0xFF));
			return;
		case 'R':
		case 'r':
			theChar.Value = UnsignedByte.valueOf((byte) ('r' & 0xFF));
			return;
		case 'T':
		case 't':
			theChar.Value = UnsignedByte.valueOf((byte) ('t' & 0xFF));
			return;
		case 'V':
		case 'v':
		case 195:
		case 215:
			if (englishOnly) {
				theChar.Value = UnsignedByte.valueOf((byte) ('s' & 0xFF));
				theChar2.Value = UnsignedByte.valueOf((byte) ('h' & 0xFF));
				return;
			}
			theChar.Value = UnsignedByte.valueOf((byte) ('s' & 0xFF));
			theChar2.Value = UnsignedByte.valueOf((byte) 158);
			return;
		case 'W':
		case 'w':
			theChar.Value = UnsignedByte.valueOf((byte) ('w' & 0xFF));
			return;
		case 'X':
		case 'x':
			if (englishOnly) {
				theChar.Value = UnsignedByte.valueOf((byte) ('t' & 0xFF));
				theChar2.Value = UnsignedByte.valueOf((byte) ('z' & 0xFF));
				return;
			}
			theChar.Value = UnsignedByte.valueOf((byte) ('s' & 0xFF));
			theChar2.Value = UnsignedByte.valueOf((byte) 189);
			return;
		case 'Y':
		case 'y':
		case 180:
		case 231:
			theChar.Value = UnsignedByte.valueOf((byte) ('y' & 0xFF));
			return;
		case 'Z':
		case 'z':
			theChar.Value = UnsignedByte.valueOf((byte) ('z' & 0xFF));
			return;
		// Passed through unchanged, whereas the next group is zeroed.
		case '[':
		case ']':
		case '_':
		case '{':
		case '}':
		case 202:
			return;
		case '\\':
		case 170:
		case 193:
		case 199:
		case 200:
		case 201:
		case 242:
			theChar.Value = UnsignedByte.valueOf((byte) 0);
			return;
		case 128:
		case 135:
		case 136:
		case 137:
		case 138:
		case 139:
			theChar.Value = UnsignedByte.valueOf((byte) ('a' & 0xFF));
			return;
		case 132:
		case 146:
		case 147:
		case 148:
		case 149:
		case 217:
			theChar.Value = UnsignedByte.valueOf((byte) ('i' & 0xFF));
			return;
		case 133:
		case 151:
		case 152:
		case 153:
		case 154:
		case 155:
			theChar.Value = UnsignedByte.valueOf((byte) ('o' & 0xFF));
			return;
		case 134:
		case 156:
		case 157:
		case 158:
		case 159:
		case 204:
			theChar.Value = UnsignedByte.valueOf((byte) ('u' & 0xFF));
			return;
		case 142:
		case 143:
		case 144:
		case 145:
		case 150:
		case 232:
			theChar.Value = UnsignedByte.valueOf((byte) ('e' & 0xFF));
			return;
		case 160:
			theChar.Value = UnsignedByte.valueOf((byte) ('y' & 0xFF));
			theChar2.Value = UnsignedByte.valueOf((byte) ('h' & 0xFF));
			return;
		case 178:
			theChar.Value = UnsignedByte.valueOf((byte) (',' & 0xFF));
			return;
		case 179:
			theChar.Value = UnsignedByte.valueOf((byte) ('.' & 0xFF));
			return;
		// This case is needed to keep ':'. Otherwise 58 - 128 = -70 falls outside the default's
		// digit range, and ':' would be dropped.
		case 58:
			theChar.Value = UnsignedByte.valueOf((byte) (':' & 0xFF));
			return;
		default:
			// keep spaces, parentheses and digits; drop everything else
			if (ch != '(' && ch != ')' && ch != ' '
					&& (((theChar.Value.byteValue() & 0xFF) - 128 < -80)
							|| ((theChar.Value.byteValue() & 0xFF) - 128 > -71))) {
				theChar.Value = UnsignedByte.valueOf((byte) (0 & 0xFF));
			}
			return;
		}
	}

}
