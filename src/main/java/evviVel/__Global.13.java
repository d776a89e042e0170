package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

public class __Global {
	// Maps an Arabic font character code to its Unicode value. Some codes combine with the
	// following character, in which case the index is moved on past it.
	public static void ArabicCharToUnicodeValue(@ValueTypeParameter VarParameter<Integer> charIndex, TCharArray chars, int lastCharIndex, @ValueTypeParameter VarParameter<Integer> unicodeVal, @ValueTypeParameter VarParameter<Integer> unicodeVal2) {
		int zero = 0;
		Integer zeroInteger = Integer.valueOf(0);
		byte unusedByte = 0;
		byte unusedByte2 = 0;
		// Both outputs start at 0. The waw and alef branches later test unicodeVal for 0 to tell
		// whether a mark was joined. unicodeVal2 stays 0 except for the single code that yields
		// two values.
		unicodeVal.Value = zeroInteger;
		unicodeVal2.Value = zeroInteger;
		// Masking keeps codes above 127 from going negative, so every input is handled as 0 to
		// 255.
		byte theChar = (byte)(chars.CharAtIndex(charIndex.Value.intValue()) & 255);
		char ch = (char)(UnsignedByte.valueOf((byte)(theChar & 0xFF)).byteValue() & 255);
		// Offsets from 35 pick out '#', '$' and '%' directly. '%' breaks out to the last line of
		// the method and yields 1621.
		switch (ch - 35) {
		case 0:
			unicodeVal.Value = 1569;
			return;
		case 1:
			unicodeVal.Value = 1620;
			return;
		case 2:
			break;
		default:
			alef: {
				// Offsets from 65 cover both letter cases and the high codes. For example, case 1
				// is 'B' and case 33 is 'b', and both give 1576. Cases 0, 32, 97 and 105 (codes
				// 65, 97, 162, 170) leave through the alef label. Cases 22 and 54 ('W', 'w') break
				// to the waw handling below the switch.
				switch (ch - 65) {
				case 0:
				case 32:
				case 97:
				case 105:
					break alef;
				case 1:
				case 33:
				case 121:
				case 180:
					unicodeVal.Value = 1576;
					return;
				case 2:
				case 34:
				case 65:
				case 76:
					unicodeVal.Value = 1587;
					return;
				case 3:
				case 35:
					unicodeVal.Value = 1583;
					return;
				case 4:
				case 36:
				case 77:
				case 106:
					unicodeVal.Value = 1594;
					return;
				case 5:
				case 37:
				case 131:
				case 171:
					unicodeVal.Value = 1591;
					return;
				case 6:
				case 38:
				case 104:
				case 188:
					unicodeVal.Value = 1580;
					return;
				case 7:
				case 39:
				case 173:
				case 185:
					unicodeVal.Value = 1607;
					return;
				case 8:
				case 40:
				case 83:
				case 181:
					unicodeVal.Value = 1590;
					return;
				case 9:
				case 41:
				case 133:
				case 174:
					unicodeVal.Value = 1581;
					return;
				case 10:
				case 42:
				case 178:
				case 186:
					unicodeVal.Value = 1603;
					return;
				case 11:
				case 43:
				case 98:
				case 128:
				case 129:
				case 176:
					unicodeVal.Value = 1604;
					return;
				case 12:
				case 44:
				case 116:
				case 164:
					unicodeVal.Value = 1605;
					return;
				case 13:
				case 45:
				case 85:
				case 182:
					unicodeVal.Value = 1606;
					return;
				case 14:
				case 46:
				case 110:
				case 126:
					unicodeVal.Value = 1593;
					return;
				case 15:
				case 47:
				case 119:
				case 120:
					unicodeVal.Value = 1601;
					return;
				case 16:
				case 48:
				case 141:
				case 142:
					unicodeVal.Value = 1602;
					return;
				case 17:
				case 49:
					unicodeVal.Value = 1585;
					return;
				case 18:
				case 50:
				case 102:
				case 169:
					unicodeVal.Value = 1589;
					return;
				case 19:
				case 51:
				case 95:
				case 190:
					unicodeVal.Value = 1578;
					return;
				case 20:
				case 52:
				case 94:
				case 107:
					unicodeVal.Value = 1592;
					return;
				case 21:
				case 53:
				case 130:
				case 150:
					unicodeVal.Value = 1588;
					return;
				case 22:
				case 54:
					break;
				case 23:
				case 55:
				case 132:
				case 189:
					unicodeVal.Value = 1582;
					return;
				case 24:
				case 56:
				case 115:
				case 166:
					unicodeVal.Value = 1610;
					return;
				case 25:
				case 57:
					unicodeVal.Value = 1586;
					return;
				case 27:
				case 59:
				case 134:
				case 135:
					unicodeVal.Value = 1574;
					return;
				case 63:
				case 73:
				case 167:
					unicodeVal.Value = 1611;
					return;
				case 64:
				case 75:
					unicodeVal.Value = 1609;
					return;
				case 67:
				case 81:
				case 82:
				case 90:
				case 165:
					unicodeVal.Value = 1616;
					return;
				case 68:
				case 69:
				case 89:
					unicodeVal.Value = 1612;
					return;
				case 70:
				case 71:
				case 72:
					unicodeVal.Value = 1614;
					return;
				case 74:
				case 84:
				case 151:
				case 152:
					unicodeVal.Value = 1613;
					return;
				case 78:
				case 79:
				case 80:
					unicodeVal.Value = 1618;
					return;
				case 86:
				case 87:
				case 88:
					unicodeVal.Value = 1615;
					return;
				case 91:
				case 92:
				case 93:
					unicodeVal.Value = 1617;
					return;
				case 103:
				case 124:
				case 163:
				case 187:
					unicodeVal.Value = 1579;
					return;
				case 117:
				case 170:
					unicodeVal.Value = 1584;
					return;
				case 118:
				case 162:
					unicodeVal.Value = 1577;
					return;
				case 139:
					unicodeVal.Value = 1619;
					return;
				case 140:
				case 156:
					unicodeVal.Value = 1620;
					return;
				case 143:
					unicodeVal.Value = 1600;
					return;
				case 153:
					unicodeVal.Value = 1648;
					return;
				case 155:
					unicodeVal.Value = 1648;
					// Case 155 is code 220, the same code as the 0xDC test further down. These are
					// the only places that set unicodeVal2; every other input leaves it 0.
					unicodeVal2.Value = 1617;
					return;
				default:
					if (ch == ',') {
						unicodeVal.Value = 1548;
						return;
					}
					if (ch == ';') {
						unicodeVal.Value = 1563;
						return;
					}
					if (ch == '?') {
						unicodeVal.Value = 1567;
						return;
					}
					if (ch == '#') {
						unicodeVal.Value = 1569;
						return;
					}
					if (ch == 'a' || ch == 'A' || ch == '\u00aa' || ch == '\u00a2') {
						break alef;
					}
					if (ch == 'w' || ch == 'W') {
						// waw, handled after the switch
						break;
					}
					if (ch == '\\' || ch == '|' || ch == '\u00c7' || ch == '\u00c8') {
						unicodeVal.Value = 1574;
						return;
					}
					if (ch == 'b' || ch == 'B' || ch == '\u00ba' || ch == '\u00f5') {
						unicodeVal.Value = 1576;
						return;
					}
					if (ch == '\u00b7' || ch == '\u00e3') {
						unicodeVal.Value = 1577;
						return;
					}
					if (ch == 't' || ch == 'T' || ch == '\u00a0' || ch == '\u00ff') {
						unicodeVal.Value = 1578;
						return;
					}
					if (ch == '\u00a8' || ch == '\u00e4' || ch == '\u00bd' || ch == '\u00fc') {
						unicodeVal.Value = 1579;
						return;
					}
					if (ch == 'g' || ch == 'G' || ch == '\u00a9' || ch == '\u00fd') {
						unicodeVal.Value = 1580;
						return;
					}
					if (ch == 'j' || ch == 'J' || ch == '\u00c6' || ch == '\u00ef') {
						unicodeVal.Value = 1581;
						return;
					}
					if (ch == 'x' || ch == 'X' || ch == '\u00c5' || ch == '\u00fe') {
						unicodeVal.Value = 1582;
						return;
					}
					if (ch == 'd' || ch == 'D') {
						unicodeVal.Value = 1583;
						return;
					}
					if (ch == '\u00b6' || ch == '\u00eb') {
						unicodeVal.Value = 1584;
						return;
					}
					if (ch == 'r' || ch == 'R') {
						unicodeVal.Value = 1585;
						return;
					}
					if (ch == 'z' || ch == 'Z') {
						unicodeVal.Value = 1586;
						return;
					}
					if (ch == 'c' || ch == 'C' || ch == '\u008d' || ch == '\u0082') {
						unicodeVal.Value = 1587;
						return;
					}
					if (ch == 'v' || ch == 'V' || ch == '\u00c3' || ch == '\u00d7') {
						unicodeVal.Value = 1588;
						return;
					}
					if (ch == 's' || ch == 'S' || ch == '\u00a7' || ch == '\u00ea') {
						unicodeVal.Value = 1589;
						return;
					}
					if (ch == 'i' || ch == 'I' || ch == '\u0094' || ch == '\u00f6') {
						unicodeVal.Value = 1590;
						return;
					}
					if (ch == 'f' || ch == 'F' || ch == '\u00c4' || ch == '\u00ec') {
						unicodeVal.Value = 1591;
						return;
					}
					if (ch == 'u' || ch == 'U' || ch == '\u009f' || ch == '\u00ac') {
						unicodeVal.Value = 1592;
						return;
					}
					if (ch == 'o' || ch == 'O' || ch == '\u00bf' || ch == '\u00af') {
						unicodeVal.Value = 1593;
						return;
					}
					if (ch == 'e' || ch == 'E' || ch == '\u008e' || ch == '\u00ab') {
						unicodeVal.Value = 1594;
						return;
					}
					if (ch == '\u00d0') {
						unicodeVal.Value = 1600;
						return;
					}
					if (ch == 'p' || ch == 'P' || ch == '\u00b9' || ch == '\u00b8') {
						unicodeVal.Value = 1601;
						return;
					}
					if (ch == 'q' || ch == 'Q' || ch == '\u00cf' || ch == '\u00ce') {
						unicodeVal.Value = 1602;
						return;
					}
					if (ch == 'k' || ch == 'K' || ch == '\u00fb' || ch == '\u00f3') {
						unicodeVal.Value = 1603;
						return;
					}
					if (ch == 'l' || ch == 'L' || ch == '\u00c2' || ch == '\u00f1' || ch == '\u00c1'
							|| ch == '\u00a3') {
						unicodeVal.Value = 1604;
						return;
					}
					if (ch == 'm' || ch == 'M' || ch == '\u00b5' || ch == '\u00e5') {
						unicodeVal.Value = 1605;
						return;
					}
					if (ch == 'n' || ch == 'N' || ch == '\u0096' || ch == '\u00f7') {
						unicodeVal.Value = 1606;
						return;
					}
					if (ch == 'h' || ch == 'H' || ch == '\u00fa' || ch == '\u00ee') {
						unicodeVal.Value = 1607;
						return;
					}
					if (ch == '\u008c' || ch == '\u0081') {
						unicodeVal.Value = 1609;
						return;
					}
					if (ch == 'y' || ch == 'Y' || ch == '\u00b4' || ch == '\u00e7') {
						unicodeVal.Value = 1610;
						return;
					}
					if (ch == '\u008a' || ch == '\u0080' || ch == '\u00e8') {
						unicodeVal.Value = 1611;
						return;
					}
					if (ch == '\u009a' || ch == '\u0085' || ch == '\u0086') {
						unicodeVal.Value = 1612;
						return;
					}
					if (ch == '\u0095' || ch == '\u00d9' || ch == '\u00d8' || ch == '\u008b') {
						unicodeVal.Value = 1613;
						return;
					}
					if (ch == '\u0089' || ch == '\u0087' || ch == '\u0088') {
						unicodeVal.Value = 1614;
						return;
					}
					if (ch == '\u0099' || ch == '\u0097' || ch == '\u0098') {
						unicodeVal.Value = 1615;
						return;
					}
					if (ch == '\u00e6' || ch == '\u0092' || ch == '\u0093' || ch == '\u009b' || ch == '\u0084') {
						unicodeVal.Value = 1616;
						return;
					}
					if (ch == '\u009e' || ch == '\u009c' || ch == '\u009d') {
						unicodeVal.Value = 1617;
						return;
					}
					if (ch == '\u0090' || ch == '\u0091' || ch == '\u008f') {
						unicodeVal.Value = 1618;
						return;
					}
					if (ch == '\u00cc') {
						unicodeVal.Value = 1619;
						return;
					}
					if (ch == '$' || ch == '\u00dd' || ch == '\u00cd') {
						unicodeVal.Value = 1620;
						return;
					}
					if (ch == '%') {
						unicodeVal.Value = 1621;
						return;
					}
					if (ch == '\u00da') {
						unicodeVal.Value = 1648;
						return;
					}
					if (ch == '\u00dc') {
						unicodeVal.Value = 1648;
						unicodeVal2.Value = 1617;
						return;
					}
					// ASCII digits become Arabic-Indic digits; other codes up to 128 pass through
					if (((theChar & 255) - 128 < -80 || (theChar & 255) - 128 > -71 ? 0 : 1) != 0) {
						// The range test accepts exactly 48 to 57. For example, '5' is 53, giving
						// 53 + 1632 - 48 = 1637.
						unicodeVal.Value = (theChar & 255) + 1632 - 48;
						return;
					}
					// Codes 1 to 128 not matched above pass through unchanged. Code 0 and
					// unmatched codes 129 to 255 leave unicodeVal at 0, and charIndex does not
					// move.
					if (((theChar & 255) <= 128 && (theChar & 255) > 0 ? 1 : zero) != 0) {
						unicodeVal.Value = theChar & 255;
					}
					return;
				}
				// waw, or waw with hamza when followed by '$'
				if (charIndex.Value.intValue() < lastCharIndex - 1 && (char)(UnsignedByte.valueOf((byte)(chars.CharAtIndex(charIndex.Value.intValue() + 1) & 255)).byteValue() & 255) == '$') {
					// The look-ahead runs only while charIndex + 1 is below lastCharIndex, so a
					// '$' at lastCharIndex itself is never joined.
					unicodeVal.Value = 1572;
				}
				// Still 0 means no '$' was joined: plain waw, with charIndex left where it was.
				if (unicodeVal.Value.intValue() == 0) {
					unicodeVal.Value = 1608;
					return;
				}
				// Stepping past the '$' consumes it, so the caller does not map it again on its
				// own to 1620.
				charIndex.Value = charIndex.Value.intValue() + 1;
				return;
			}
			// alef, combined with a following hamza or madda mark
			if (charIndex.Value.intValue() < lastCharIndex - 1) {
				char nextCh = (char)(UnsignedByte.valueOf((byte)(chars.CharAtIndex(charIndex.Value.intValue() + 1) & 255)).byteValue() & 255);
				if (nextCh == '\u00cc') {
					unicodeVal.Value = 1570;
				} else if (nextCh == '\u00dd') {
					unicodeVal.Value = 1571;
				} else if (nextCh == '%') {
					unicodeVal.Value = 1573;
				} else if (nextCh == '\u00cd') {
					unicodeVal.Value = 1649;
				}
			}
			if (unicodeVal.Value.intValue() == 0) {
				unicodeVal.Value = 1575;
				return;
			}
			// Only a joined mark is skipped; a plain alef returns above without moving charIndex.
			charIndex.Value = charIndex.Value.intValue() + 1;
			return;
		}
		// Reached only for '%', through case 2 of the outer switch.
		unicodeVal.Value = 1621;
	}

	/**
	 * Returns true when the byte's unsigned code is one of the listed codes. Each group is tested
	 * only while no earlier group has matched, so the grouping and its order have no effect on the
	 * result.
	 */
	public static boolean IsHebrewCantillation(byte theChar) {
		// Java bytes are signed. Masking makes a byte such as 0xD0 compare equal to 'Ð' rather
		// than to a negative value.
		char testChar = (char)(UnsignedByte.valueOf((byte)(theChar & 0xFF)).byteValue() & 255); 
		boolean falseValue = false;
		boolean isAccent = testChar == 'Ð' || testChar == '~' || testChar == 'Û' || testChar == 'Ü' 
		|| testChar == 'á' || testChar == 'Ñ';
		if (!isAccent) {
			isAccent = testChar == '£' || testChar == '\u0095' || testChar == 'Ï' || testChar == '·'
			|| testChar == 'Î' || testChar == 'ß';
		}
		if (!isAccent) {
			isAccent = testChar == 'â' || testChar == 'B' || testChar == 'õ' || testChar == 'Q'
			|| testChar == 'Z';
		}
		if (!isAccent) {
			isAccent = testChar == '%' || testChar == 'ý' || testChar == 'Þ' || testChar == 'H'
			|| testChar == '¡' || testChar == '¸';
		}
		if (!isAccent) {
			isAccent = testChar == 'W' || testChar == 'þ' || testChar == 'Ú' || testChar == 'ü'
			|| testChar == '$' || testChar == 'Y';
		}
		if (!isAccent) {
			isAccent = testChar == '#' || testChar == 'G' || testChar == 'ã' || testChar == '\u0082'
			|| testChar == '&' || testChar == 'î';
		}
		if (!isAccent) {
			isAccent = testChar == 'à' || testChar == 'ñ' || testChar == 'Ý' || testChar == 'ç';
		}
		if (!isAccent) {
			isAccent = testChar == '\u0088' || testChar == '\u008F' || testChar == '\u0093' || 
			testChar == '¤' || testChar == '\u0099' || testChar == '\u009E';
		}
		if (!isAccent) {
			isAccent = testChar == '¦' || testChar == '\u0096' || testChar == '\u009B' || 
			testChar == '¥' || testChar == '\u008B' || testChar == 'Ì';
		}
		if (!isAccent) {
			isAccent = testChar == 'ª' || testChar == '\u008A' || testChar == '\u0091' 
			|| testChar == '°' || testChar == '\u0089' || testChar == '\u0090';
		}
		if (!isAccent) {
			isAccent = testChar == '`' || testChar == '\u0087' || 
			testChar == '\u0092' || testChar == '¢' || testChar == '\u009A' || testChar == 'Ø';
		}
		if (!isAccent) {
			isAccent = testChar == 'Á' || testChar == '\u0097' || 
			testChar == '\u009C' || testChar == '¼' || testChar == '©' || testChar == 'ú';
		}
		if (!isAccent) {
			isAccent = testChar == '»' || testChar == 'Â' || testChar == 'µ' ? true : falseValue;
		}
		return isAccent;
	}

}
