package evviVel;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

public class __Global  {

	// Maps one symbol-font byte to Unicode. Characters outside the BMP are returned as a
	// surrogate pair in theUnicodeVal/theUnicodeVal2; theUnicodeVal3 carries an extra combining mark.
	// Anything not handled here falls back to the Latin mapping.
	public static void MssCharToUnicodeValue(
	                      @ValueTypeParameter VarParameter<Integer> iChar, 
	                      TCharArray theChars, 
	                      @ValueTypeParameter VarParameter<Integer> theUnicodeVal, 
	                      @ValueTypeParameter VarParameter<Integer> theUnicodeVal2, 
	                      @ValueTypeParameter VarParameter<Integer> theUnicodeVal3) {

		// The reset matters because the '~' case tests theUnicodeVal > 0 to decide whether it
		// consumed the next byte. theUnicodeVal2 and theUnicodeVal3 are not reset here, so the
		// caller must clear them.
		theUnicodeVal.Value = 0;
		// Masking to 0..255 keeps a sign-extended char from missing the 0x81..0xFF case labels.
		int ch = theChars.CharAtIndex(iChar.Value) & 0xff;

		// high surrogate of the Mathematical Alphanumeric Symbols block
		int mathSurrogateHigh = 55349;

		switch (ch) {
			// With the low surrogate, 0xD835 and 56580 (0xDD04) give U+1D504: (0x35 × 0x400) +
			// 0x104 + 0x10000.
			case 0x81: theUnicodeVal.Value = mathSurrogateHigh; theUnicodeVal2.Value = 56580; break;
			case 0x82: theUnicodeVal.Value = 8493; break;
			case 0x87: theUnicodeVal.Value = 945; break;
			case 0x89: theUnicodeVal.Value = 960; break;
			case 0x8A: theUnicodeVal.Value = 946; break;
			case 0x8C: theUnicodeVal.Value = 8501; break;
			case 0x8E: theUnicodeVal.Value = 949; break;
			case 0x90: theUnicodeVal.Value = 961; break;
			case 0x91: theUnicodeVal.Value = 947; break;
			case 0x92: theUnicodeVal.Value = 953; break;
			case 0x94: theUnicodeVal.Value = 962; break;
			case 0x95: theUnicodeVal.Value = 952; break;
			case 0x97: theUnicodeVal.Value = 959; break;
			case 0x99: theUnicodeVal.Value = 964; break;
			case 0x9A: theUnicodeVal.Value = 955; break;
			case 0x9B: theUnicodeVal.Value = 969; break;
			case 0x9C: theUnicodeVal.Value = 965; break;
			case 0x9E: theUnicodeVal.Value = 956; break;
			case 0x9F: theUnicodeVal.Value = 252; break;
			case 0xA0: theUnicodeVal.Value = 8224; break;
			case 0xA1: theUnicodeVal.Value = 10033; break;

			// these four combine with a following backtick into a different sign
			case 0xA2:
				// Looks one byte past iChar, so the result at the end of theChars depends on
				// CharAtIndex. A match advances iChar so the backtick is consumed here and not
				// mapped again to 183 by the '`' case.
				if ((theChars.CharAtIndex(iChar.Value + 1) & 0xff) == 96) {
					theUnicodeVal.Value = 11784;
					iChar.Value = iChar.Value + 1;
				} else {
					theUnicodeVal.Value = 11785;
				}
				break;
			case 0xA3:
				if ((theChars.CharAtIndex(iChar.Value + 1) & 0xff) == 96) {
					theUnicodeVal.Value = 11783;
					iChar.Value = iChar.Value + 1;
				} else {
					theUnicodeVal.Value = 11782;
				}
				break;
			case 0xAA:
				if ((theChars.CharAtIndex(iChar.Value + 1) & 0xff) == 96) {
					theUnicodeVal.Value = 11777;
					iChar.Value = iChar.Value + 1;
				} else {
					theUnicodeVal.Value = 11776;
				}
				break;
			case 0xC1:
				if ((theChars.CharAtIndex(iChar.Value + 1) & 0xff) == 96) {
					theUnicodeVal.Value = 11780;
					iChar.Value = iChar.Value + 1;
				} else {
					theUnicodeVal.Value = 11778;
				}
				break;

			case 0xA7: theUnicodeVal.Value = 931; break;
			case 0xA9: theUnicodeVal.Value = 915; break;
			case 0xAB: theUnicodeVal.Value = mathSurrogateHigh; theUnicodeVal2.Value = 56584; break;
			case 0xAD: theUnicodeVal.Value = 773; break;
			case 0xB0: theUnicodeVal.Value = 176; break;
			case 0xB2: theUnicodeVal.Value = 10214; break;
			case 0xB3: theUnicodeVal.Value = 10215; break;
			case 0xB4: theUnicodeVal.Value = 936; break;
			case 0xB6: theUnicodeVal.Value = 916; break;
			case 0xB7: theUnicodeVal.Value = 937; break;
			case 0xB8: theUnicodeVal.Value = mathSurrogateHigh; theUnicodeVal2.Value = 56595; break;
			case 0xB9: theUnicodeVal.Value = 928; break;
			case 0xBA: theUnicodeVal.Value = 9674; break;
			case 0xC2: theUnicodeVal.Value = 923; break;
			case 0xC3: theUnicodeVal.Value = 8730; break;
			case 0xC4: theUnicodeVal.Value = 934; break;
			case 0xC5: theUnicodeVal.Value = 926; break;
			case 0xC7: theUnicodeVal.Value = 11788; break;
			case 0xC8: theUnicodeVal.Value = 9550; break;
			case 0xCE: theUnicodeVal.Value = mathSurrogateHigh; theUnicodeVal2.Value = 56596; break;
			case 0xCF: theUnicodeVal.Value = 920; break;
			// Here theUnicodeVal2 is a second character, not a low surrogate, so callers cannot
			// treat a nonzero theUnicodeVal2 as always meaning a surrogate pair.
			case 0xD6: theUnicodeVal.Value = 47; theUnicodeVal2.Value = 47; break;
			case 0xD7: theUnicodeVal.Value = mathSurrogateHigh; theUnicodeVal2.Value = 56600; break;
			case 0xDA: theUnicodeVal.Value = 11779; break;
			case 0xDC: theUnicodeVal.Value = 11787; break;
			case 0xDD: theUnicodeVal.Value = 11786; break;
			case 0xE0: theUnicodeVal.Value = 10013; break;
			case 0xE3: theUnicodeVal.Value = 119; break;
			case 0xE5: theUnicodeVal.Value = mathSurrogateHigh; theUnicodeVal2.Value = 56592; break;
			case 0xEA: theUnicodeVal.Value = mathSurrogateHigh; theUnicodeVal2.Value = 56598; break;
			case 0xEC: theUnicodeVal.Value = 402; break;
			case 0xEE: theUnicodeVal.Value = 8460; break;
			case 0xF1: theUnicodeVal.Value = mathSurrogateHigh; theUnicodeVal2.Value = 56591; break;
			case 0xF2: theUnicodeVal.Value = 8467; break;
			case 0xF5: theUnicodeVal.Value = mathSurrogateHigh; theUnicodeVal2.Value = 56581; break;
			case 0xFB: theUnicodeVal.Value = mathSurrogateHigh; theUnicodeVal2.Value = 56590; break;
			case 0xFC:
				theUnicodeVal.Value = mathSurrogateHigh;
				theUnicodeVal2.Value = 56580;
				// This is the only case that fills theUnicodeVal3, adding a combining mark after
				// the surrogate pair.
				theUnicodeVal3.Value = 776;
				break;
			case 0xFD: theUnicodeVal.Value = mathSurrogateHigh; theUnicodeVal2.Value = 56586; break;
			case 0xFF: theUnicodeVal.Value = mathSurrogateHigh; theUnicodeVal2.Value = 56599; break;

			case '`': theUnicodeVal.Value = 183; break;

			// a tilde only maps when followed by one of two specific bytes
			case '~': {
				int next = theChars.CharAtIndex(iChar.Value + 1) & 0xff;
				if (next == 0xDA) {
					theUnicodeVal.Value = 11781;
				} else if (next == 0xDD) {
					// Yields the same pair as a lone backtick followed by 0xDD.
					theUnicodeVal.Value = 183;
					theUnicodeVal2.Value = 11786;
				}
				// If neither byte follows, the tilde yields 0 and iChar is not advanced.
				if (theUnicodeVal.Value > 0) {
					iChar.Value = iChar.Value + 1;
				}
				break;
			}

			default: {
				// The Latin mapping may advance the index, so it is copied back into iChar
				// afterwards.
				VarParameter<Integer> latinIndex = new VarParameter<>(iChar.Value);
				VarParameter<Integer> latinValue = new VarParameter<>(theUnicodeVal.Value);
				LatinCharToUnicodeValue(latinIndex, theChars, latinValue);
				iChar.Value = latinIndex.Value;
				theUnicodeVal.Value = latinValue.Value;
				break;
			}
		}
	}
}
