package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

public class __Global {

	/**
	 * Converts the character at charIndex to a Unicode code point using a Rosetta byte table.
	 * Bytes 0x80 to 0xFF are looked up here, and anything without an entry goes to the Latin
	 * conversion. charIndex is changed only on that Latin path, and only if the Latin routine
	 * moves it.
	 */
	public static void RosettaCharToUnicodeValue(@ValueTypeParameter VarParameter<Integer> charIndex,TCharArray chars,@ValueTypeParameter VarParameter<Integer> unicodeValue) { 
		// Every path that returns a value overwrites this zero. The Latin path also receives the
		// zero as its starting value.
		unicodeValue.Value = 0; 
		// Only the low eight bits of the character count. charCode is a signed byte, so each later
		// use masks it with 0xFF to get back 0 to 255.
		byte charCode = (byte)(char)UnsignedByte.valueOf((byte)(((byte)(chars.CharAtIndex(charIndex.Value) & 0xFF)) & 0xFF)).byteValue();

		// Subtracting 0x80 maps bytes 0x80 to 0xFF onto cases 0 to 127. For example, byte 0x81
		// gives case 1, which yields 778. Bytes below 0x80 come out negative and always reach the
		// default branch.
		switch ((char)(charCode & 0xFF) - 0x80) { 
			// Bytes 0x80, 0x8A, 0xCE and 0xCF do not return here. They break out to the shared
			// assignment at the end of the method.
			case 0: case 10: case 78: case 79: { 
				break; 
			} 
			case 1: case 12: { 
				unicodeValue.Value = 778; 
				return; 
			} 
			case 2: case 13: { 
				unicodeValue.Value = 807; 
				return; 
			} 
			case 3: case 14: case 18: case 106: { 
				unicodeValue.Value = 769; 
				return; 
			} 
			case 4: case 11: case 22: case 76: { 
				unicodeValue.Value = 771; 
				return; 
			} 
			case 5: { 
				unicodeValue.Value = 861; 
				return; 
			} 
			case 6: case 31: case 88: case 89: { 
				unicodeValue.Value = 776; 
				return; 
			} 
			case 8: case 29: { 
				unicodeValue.Value = 855; 
				return; 
			} 
			case 15: case 19: case 105: case 109: { 
				unicodeValue.Value = 768; 
				return; 
			} 
			case 20: case 40: case 100: case 107: { 
				unicodeValue.Value = 770; 
				return; 
			} 
			case 21: case 55: case 99: case 108: { 
				unicodeValue.Value = 774; 
				return; 
			} 
			case 25: { 
				unicodeValue.Value = 240; 
				return; 
			} 
			case 26: { 
				unicodeValue.Value = 862; 
				return; 
			} 
			case 30: case 52: case 103: case 115: { 
				unicodeValue.Value = 780; 
				return; 
			} 
			case 32: case 102: case 127: { 
				unicodeValue.Value = 775; 
				return; 
			} 
			case 34: { 
				unicodeValue.Value = 7509; 
				return; 
			} 
			case 36: { 
				unicodeValue.Value = 7497; 
				return; 
			} 
			case 37: { 
				unicodeValue.Value = 7506; 
				return; 
			} 
			case 38: { 
				unicodeValue.Value = 7476; 
				return; 
			} 
			case 41: { 
				unicodeValue.Value = 254; 
				return; 
			} 
			case 43: { 
				unicodeValue.Value = 601; 
				return; 
			} 
			case 47: { 
				unicodeValue.Value = 248; 
				return; 
			} 
			case 48: { 
				unicodeValue.Value = 7491; 
				return; 
			} 
			case 49: { 
				unicodeValue.Value = 9758; 
				return; 
			} 
			case 50: { 
				unicodeValue.Value = 8595; 
				return; 
			} 
			case 51: { 
				unicodeValue.Value = 8593; 
				return; 
			} 
			case 53: { 
				unicodeValue.Value = 815; 
				return; 
			} 
			case 56: { 
				unicodeValue.Value = 762; 
				return; 
			} 
			case 57: { 
				unicodeValue.Value = 764; 
				return; 
			} 
			case 58: { 
				unicodeValue.Value = 798; 
				return; 
			} 
			case 59: { 
				unicodeValue.Value = 7490; 
				return; 
			} 
			case 60: { 
				unicodeValue.Value = 121; 
				return; 
			} 
			case 61: case 67: case 124: { 
				unicodeValue.Value = 803; 
				return; 
			} 
			case 63: { 
				unicodeValue.Value = 248; 
				return; 
			} 
			case 66: { 
				unicodeValue.Value = 322; 
				return; 
			} 
			case 69: case 87: case 126: { 
				unicodeValue.Value = 817; 
				return; 
			} 
			case 70: { 
				unicodeValue.Value = 763; 
				return; 
			} 
			case 71: { 
				unicodeValue.Value = 702; 
				return; 
			} 
			case 72: { 
				unicodeValue.Value = 124; 
				return; 
			} 
			case 86: { 
				unicodeValue.Value = 10794; 
				return; 
			} 
			case 90: { 
				unicodeValue.Value = 9696; 
				return; 
			} 
			case 96: { 
				unicodeValue.Value = 8258; 
				return; 
			} 
			case 97: { 
				unicodeValue.Value = 183; 
				return; 
			} 
			case 110: case 122: { 
				unicodeValue.Value = 814; 
				return; 
			} 
			case 111: { 
				unicodeValue.Value = 761; 
				return; 
			} 
			case 112: case 123: { 
				unicodeValue.Value = 837; 
				return; 
			} 
			case 113: { 
				unicodeValue.Value = 10794; 
				return; 
			} 
			case 116: { 
				unicodeValue.Value = 702; 
				return; 
			} 
			case 117: { 
				unicodeValue.Value = 952; 
				return; 
			} 
			case 118: { 
				unicodeValue.Value = 305; 
				return; 
			} 
			case 120: { 
				unicodeValue.Value = 8592; 
				return; 
			} 
			case 121: { 
				unicodeValue.Value = 8594; 
				return; 
			} 
			case 125: { 
				unicodeValue.Value = 222; 
				return; 
			} 
			// This branch gets bytes below 0x80 and upper bytes that have no case above. Where a
			// byte appears in both switches, the outer case decides. For example, byte 0x7D gives
			// -3 above and then 702 here.
			default: { 
				// Cases here are raw byte values 0 to 255, not offsets from 0x80.
				switch ((char)(charCode & 0xFF)) { 
					// These four bytes break out of both switches and end up with the value
					// assigned after them.
					case 138: case 128: case 207: case 206: { 
						break; 
					} 
					case 149: case 236: case 183: case 227: { 
						unicodeValue.Value = 774; 
						return; 
					} 
					case 146: case 234: case 142: case 131: { 
						unicodeValue.Value = 769; 
						return; 
					} 
					case 147: case 237: case 143: case 233: { 
						unicodeValue.Value = 768; 
						return; 
					} 
					case 148: case 235: case 168: case 228: { 
						unicodeValue.Value = 770; 
						return; 
					} 
					case 230: case 160: case 255: { 
						unicodeValue.Value = 775; 
						return; 
					} 
					case 158: case 243: case 180: case 231: { 
						unicodeValue.Value = 780; 
						return; 
					} 
					case 139: case 204: case 150: case 132: { 
						unicodeValue.Value = 771; 
						return; 
					} 
					case 216: case 217: case 159: case 134: { 
						unicodeValue.Value = 776; 
						return; 
					} 
					case 140: case 129: { 
						unicodeValue.Value = 778; 
						return; 
					} 
					case 157: case 136: { 
						unicodeValue.Value = 855; 
						return; 
					} 
					case 154: { 
						unicodeValue.Value = 862; 
						return; 
					} 
					case 133: { 
						unicodeValue.Value = 861; 
						return; 
					} 
					case 195: case 189: case 252: { 
						unicodeValue.Value = 803; 
						return; 
					} 
					case 215: case 197: case 254: { 
						unicodeValue.Value = 817; 
						return; 
					} 
					case 250: case 238: { 
						unicodeValue.Value = 814; 
						return; 
					} 
					case 141: case 130: { 
						unicodeValue.Value = 807; 
						return; 
					} 
					case 186: { 
						unicodeValue.Value = 798; 
						return; 
					} 
					case 251: case 240: { 
						unicodeValue.Value = 837; 
						return; 
					} 
					case 181: { 
						unicodeValue.Value = 815; 
						return; 
					} 
					case 125: { 
						unicodeValue.Value = 702; 
						return; 
					} 
					case 123: { 
						unicodeValue.Value = 703; 
						return; 
					} 
					case 246: { 
						unicodeValue.Value = 305; 
						return; 
					} 
					case 248: { 
						unicodeValue.Value = 8592; 
						return; 
					} 
					case 249: { 
						unicodeValue.Value = 8594; 
						return; 
					} 
					case 178: { 
						unicodeValue.Value = 8595; 
						return; 
					} 
					case 179: { 
						unicodeValue.Value = 8593; 
						return; 
					} 
					case 177: { 
						unicodeValue.Value = 9758; 
						return; 
					} 
					case 224: { 
						unicodeValue.Value = 8258; 
						return; 
					} 
					case 200: { 
						unicodeValue.Value = 124; 
						return; 
					} 
					case 171: { 
						unicodeValue.Value = 601; 
						return; 
					} 
					case 194: { 
						unicodeValue.Value = 322; 
						return; 
					} 
					case 153: { 
						unicodeValue.Value = 240; 
						return; 
					} 
					case 245: { 
						unicodeValue.Value = 952; 
						return; 
					} 
					case 199: { 
						unicodeValue.Value = 702; 
						return; 
					} 
					case 244: { 
						unicodeValue.Value = 702; 
						return; 
					} 
					case 214: { 
						unicodeValue.Value = 10794; 
						return; 
					} 
					case 225: { 
						unicodeValue.Value = 183; 
						return; 
					} 
					case 191: { 
						unicodeValue.Value = 248; 
						return; 
					} 
					case 175: { 
						unicodeValue.Value = 248; 
						return; 
					} 
					case 239: { 
						unicodeValue.Value = 761; 
						return; 
					} 
					case 184: { 
						unicodeValue.Value = 762; 
						return; 
					} 
					case 198: { 
						unicodeValue.Value = 763; 
						return; 
					} 
					case 185: { 
						unicodeValue.Value = 764; 
						return; 
					} 
					case 169: { 
						unicodeValue.Value = 254; 
						return; 
					} 
					case 253: { 
						unicodeValue.Value = 222; 
						return; 
					} 
					case 218: { 
						unicodeValue.Value = 9696; 
						return; 
					} 
					case 241: { 
						unicodeValue.Value = 10794; 
						return; 
					} 
					case 176: { 
						unicodeValue.Value = 7491; 
						return; 
					} 
					case 164: { 
						unicodeValue.Value = 7497; 
						return; 
					} 
					case 166: { 
						unicodeValue.Value = 7476; 
						return; 
					} 
					case 165: { 
						unicodeValue.Value = 7506; 
						return; 
					} 
					case 187: { 
						unicodeValue.Value = 7490; 
						return; 
					} 
					case 188: { 
						unicodeValue.Value = 121; 
						return; 
					} 
					case 162: { 
						unicodeValue.Value = 7509; 
						return; 
					} 
					default: { 
						// characters without a Rosetta-specific mapping use the Latin conversion
						VarParameter<Integer> latinIndex = new VarParameter<>(Integer.valueOf(charIndex.Value.intValue())); 
						// Wrapped copies let the Latin routine update index and value without
						// touching the caller's holders until it returns.
						VarParameter<Integer> latinValue = new VarParameter<>(Integer.valueOf(unicodeValue.Value.intValue())); 
						LatinCharToUnicodeValue(latinIndex,chars,latinValue); 
						// The index is copied back so that any advance made by the Latin routine
						// reaches the caller.
						charIndex.Value = latinIndex.Value.intValue(); 
						unicodeValue.Value = latinValue.Value.intValue(); 
						return; 
					} 
				} 
				// This is reached only from the breaking cases of the inner switch. Every other
				// inner case returns.
				break; 
			} 
		}

		// This is the only value not assigned inside a switch. It is reached solely through the
		// breaking cases.
		unicodeValue.Value = 772; 
	}

}
