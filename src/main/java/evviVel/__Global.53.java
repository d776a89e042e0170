package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Holds package-level functions. The function here keeps no state between calls and can be called
 * with any int.
 */
public class __Global {

	// Maps a Unicode code point to a single-byte character code; code points without a mapping give 0.
	static void UnicodeToUpperASCIIChar(int unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		// Subtracting 160 moves code points 160..255 onto cases 0..95. For example, 0xE9 (233)
		// becomes case 73 and yields 142. Inputs below 160, plain ASCII included, give a negative
		// offset here, match no later case either, and end as 0. Offsets 4, 6, 13, 18, 19, 25, 28,
		// 29, 30, 48, 55, 59, 61, 62, 80, 93 and 94 have no case, so code points such as 164, 208
		// and 215 also give 0.
		switch (unicodeVal - 160) {

		// Offset 40 is code point 200 (0xC8), which yields 233 (0xE9).
		case 40: {
			// The cast keeps the low eight bits, so 233 is stored as -23 in a signed Java byte.
			// Every literal in this method lies in 0..255, so the cast drops no bits.
			theChar.Value = UnsignedByte.valueOf((byte) (233));
		}
			return;

		case 95: { // char 0xD8 // 0x00D8 0x00FF LATIN SMALL LETTER Y WITH DIAERESIS
			theChar.Value = UnsignedByte.valueOf((byte) (216));
		}
			return;

		case 0: { // char 0xCA // 0x00CA 0x00A0 NO-BREAK SPACE
			theChar.Value = UnsignedByte.valueOf((byte) (202));
		}
			return;

		case 1: { // char 0xC1 // 0x00C1 0x00A1 INVERTED EXCLAMATION MARK
			theChar.Value = UnsignedByte.valueOf((byte) (193));
		}
			return;

		case 2: { // char 0xA2 // 0x00A2 0x00A2 CENT SIGN
			theChar.Value = UnsignedByte.valueOf((byte) (162));
		}
			return;

		case 3: { // char 0xA3 // 0x00A3 0x00A3 POUND SIGN
			theChar.Value = UnsignedByte.valueOf((byte) (163));
		}
			return;

		case 5: { // char 0xB4 // 0x00B4 0x00A5 YEN SIGN
			theChar.Value = UnsignedByte.valueOf((byte) (180));
		}
			return;

		case 7: { // char 0xA4 // 0x00A4 0x00A7 SECTION SIGN
			theChar.Value = UnsignedByte.valueOf((byte) (164));
		}
			return;

		case 8: { // char 0xAC // 0x00AC 0x00A8 DIAERESIS
			theChar.Value = UnsignedByte.valueOf((byte) (172));
		}
			return;

		case 9: { // char 0xA9 // 0x00A9 0x00A9 COPYRIGHT SIGN
			theChar.Value = UnsignedByte.valueOf((byte) (169));
		}
			return;

		case 10: { // char 0xBB // 0x00BB 0x00AA FEMININE ORDINAL INDICATOR
			theChar.Value = UnsignedByte.valueOf((byte) (187));
		}
			return;

		case 11: { // char 0xC7 // 0x00C7 0x00AB LEFT-POINTING DOUBLE ANGLE QUOTATION MARK
			theChar.Value = UnsignedByte.valueOf((byte) (199));
		}
			return;

		case 12: { // char 0xC2 // 0x00C2 0x00AC NOT SIGN
			theChar.Value = UnsignedByte.valueOf((byte) (194));
		}
			return;

		case 14: { // char 0xA8 // 0x00A8 0x00AE REGISTERED SIGN
			theChar.Value = UnsignedByte.valueOf((byte) (168));
		}
			return;

		case 15: { // char 0xF8 // 0x00F8 0x00AF MACRON
			theChar.Value = UnsignedByte.valueOf((byte) (248));
		}
			return;

		case 16: { // char 0xA1 // 0x00A1 0x00B0 DEGREE SIGN
			theChar.Value = UnsignedByte.valueOf((byte) (161));
		}
			return;

		case 17: { // char 0xB1 // 0x00B1 0x00B1 PLUS-MINUS SIGN
			theChar.Value = UnsignedByte.valueOf((byte) (177));
		}
			return;

		case 20: { // char 0xAB // 0x00AB 0x00B4 ACUTE ACCENT
			theChar.Value = UnsignedByte.valueOf((byte) (171));
		}
			return;

		case 21: { // char 0xB5 // 0x00B5 0x00B5 MICRO SIGN
			theChar.Value = UnsignedByte.valueOf((byte) (181));
		}
			return;

		case 22: { // char 0xA6 // 0x00A6 0x00B6 PILCROW SIGN
			theChar.Value = UnsignedByte.valueOf((byte) (166));
		}
			return;

		case 23: { // char 0xE1 // 0x00E1 0x00B7 MIDDLE DOT
			theChar.Value = UnsignedByte.valueOf((byte) (225));
		}
			return;

		case 24: { // char 0xFC // 0x00FC 0x00B8 CEDILLA
			theChar.Value = UnsignedByte.valueOf((byte) (252));
		}
			return;

		case 26: { // char 0xBC // 0x00BC 0x00BA MASCULINE ORDINAL INDICATOR
			theChar.Value = UnsignedByte.valueOf((byte) (188));
		}
			return;

		case 27: { // char 0xC8 // 0x00C8 0x00BB RIGHT-POINTING DOUBLE ANGLE QUOTATION MARK
			theChar.Value = UnsignedByte.valueOf((byte) (200));
		}
			return;

		case 31: { // char 0xC0 // 0x00C0 0x00BF INVERTED QUESTION MARK
			theChar.Value = UnsignedByte.valueOf((byte) (192));
		}
			return;

		case 32: { // char 0xCB // 0x00CB 0x00C0 LATIN CAPITAL LETTER A WITH GRAVE
			theChar.Value = UnsignedByte.valueOf((byte) (203));
		}
			return;

		case 33: { // char 0xE7 // 0x00E7 0x00C1 LATIN CAPITAL LETTER A WITH ACUTE
			theChar.Value = UnsignedByte.valueOf((byte) (231));
		}
			return;

		case 34: { // char 0xE5 // 0x00E5 0x00C2 LATIN CAPITAL LETTER A WITH CIRCUMFLEX
			theChar.Value = UnsignedByte.valueOf((byte) (229));
		}
			return;

		case 35: { // char 0xCC // 0x00CC 0x00C3 LATIN CAPITAL LETTER A WITH TILDE
			theChar.Value = UnsignedByte.valueOf((byte) (204));
		}
			return;

		case 36: { // char 0x80 // 0x0080 0x00C4 LATIN CAPITAL LETTER A WITH DIAERESIS
			theChar.Value = UnsignedByte.valueOf((byte) (128));
		}
			return;

		case 37: { // char 0x81 // 0x0081 0x00C5 LATIN CAPITAL LETTER A WITH RING ABOVE
			theChar.Value = UnsignedByte.valueOf((byte) (129));
		}
			return;

		case 38: { // char 0xAE // 0x00AE 0x00C6 LATIN CAPITAL LETTER AE
			theChar.Value = UnsignedByte.valueOf((byte) (174));
		}
			return;

		case 39: { // char 0x82 // 0x0082 0x00C7 LATIN CAPITAL LETTER C WITH CEDILLA
			theChar.Value = UnsignedByte.valueOf((byte) (130));
		}
			return;

		case 41: { // char 0x83 // 0x0083 0x00C9 LATIN CAPITAL LETTER E WITH ACUTE
			theChar.Value = UnsignedByte.valueOf((byte) (131));
		}
			return;

		case 42: { // char 0xE6 // 0x00E6 0x00CA LATIN CAPITAL LETTER E WITH CIRCUMFLEX
			theChar.Value = UnsignedByte.valueOf((byte) (230));
		}
			return;

		case 43: { // char 0xE8 // 0x00E8 0x00CB LATIN CAPITAL LETTER E WITH DIAERESIS
			theChar.Value = UnsignedByte.valueOf((byte) (232));
		}
			return;

		case 44: { // char 0xED // 0x00ED 0x00CC LATIN CAPITAL LETTER I WITH GRAVE
			theChar.Value = UnsignedByte.valueOf((byte) (237));
		}
			return;

		case 45: { // char 0xEA // 0x00EA 0x00CD LATIN CAPITAL LETTER I WITH ACUTE
			theChar.Value = UnsignedByte.valueOf((byte) (234));
		}
			return;

		case 46: { // char 0xEB // 0x00EB 0x00CE LATIN CAPITAL LETTER I WITH CIRCUMFLEX
			theChar.Value = UnsignedByte.valueOf((byte) (235));
		}
			return;

		case 47: { // char 0xEC // 0x00EC 0x00CF LATIN CAPITAL LETTER I WITH DIAERESIS
			theChar.Value = UnsignedByte.valueOf((byte) (236));
		}
			return;

		case 49: { // char 0x84 // 0x0084 0x00D1 LATIN CAPITAL LETTER N WITH TILDE
			theChar.Value = UnsignedByte.valueOf((byte) (132));
		}
			return;

		case 50: { // char 0xF1 // 0x00F1 0x00D2 LATIN CAPITAL LETTER O WITH GRAVE
			theChar.Value = UnsignedByte.valueOf((byte) (241));
		}
			return;

		case 51: { // char 0xEE // 0x00EE 0x00D3 LATIN CAPITAL LETTER O WITH ACUTE
			theChar.Value = UnsignedByte.valueOf((byte) (238));
		}
			return;

		case 52: { // char 0xEF // 0x00EF 0x00D4 LATIN CAPITAL LETTER O WITH CIRCUMFLEX
			theChar.Value = UnsignedByte.valueOf((byte) (239));
		}
			return;

		case 53: { // char 0xCD // 0x00CD 0x00D5 LATIN CAPITAL LETTER O WITH TILDE
			theChar.Value = UnsignedByte.valueOf((byte) (205));
		}
			return;

		case 54: { // char 0x85 // 0x0085 0x00D6 LATIN CAPITAL LETTER O WITH DIAERESIS
			theChar.Value = UnsignedByte.valueOf((byte) (133));
		}
			return;

		case 56: { // char 0xAF // 0x00AF 0x00D8 LATIN CAPITAL LETTER O WITH STROKE
			theChar.Value = UnsignedByte.valueOf((byte) (175));
		}
			return;

		case 57: { // char 0xF4 // 0x00F4 0x00D9 LATIN CAPITAL LETTER U WITH GRAVE
			theChar.Value = UnsignedByte.valueOf((byte) (244));
		}
			return;

		case 58: { // char 0xF2 // 0x00F2 0x00DA LATIN CAPITAL LETTER U WITH ACUTE
			theChar.Value = UnsignedByte.valueOf((byte) (242));
		}
			return;

		case 60: { // char 0x86 // 0x0086 0x00DC LATIN CAPITAL LETTER U WITH DIAERESIS
			theChar.Value = UnsignedByte.valueOf((byte) (134));
		}
			return;

		case 63: { // char 0xA7 // 0x00A7 0x00DF LATIN SMALL LETTER SHARP S
			theChar.Value = UnsignedByte.valueOf((byte) (167));
		}
			return;

		case 64: { // char 0x88 // 0x0088 0x00E0 LATIN SMALL LETTER A WITH GRAVE
			theChar.Value = UnsignedByte.valueOf((byte) (136));
		}
			return;

		case 65: { // char 0x87 // 0x0087 0x00E1 LATIN SMALL LETTER A WITH ACUTE
			theChar.Value = UnsignedByte.valueOf((byte) (135));
		}
			return;

		case 66: { // char 0x89 // 0x0089 0x00E2 LATIN SMALL LETTER A WITH CIRCUMFLEX
			theChar.Value = UnsignedByte.valueOf((byte) (137));
		}
			return;

		case 67: { // char 0x8B // 0x008B 0x00E3 LATIN SMALL LETTER A WITH TILDE
			theChar.Value = UnsignedByte.valueOf((byte) (139));
		}
			return;

		case 68: { // char 0x8A // 0x008A 0x00E4 LATIN SMALL LETTER A WITH DIAERESIS
			theChar.Value = UnsignedByte.valueOf((byte) (138));
		}
			return;

		case 69: { // char 0x8C // 0x008C 0x00E5 LATIN SMALL LETTER A WITH RING ABOVE
			theChar.Value = UnsignedByte.valueOf((byte) (140));
		}
			return;

		case 70: { // char 0xBE // 0x00BE 0x00E6 LATIN SMALL LETTER AE
			theChar.Value = UnsignedByte.valueOf((byte) (190));
		}
			return;

		case 71: { // char 0x8D // 0x008D 0x00E7 LATIN SMALL LETTER C WITH CEDILLA
			theChar.Value = UnsignedByte.valueOf((byte) (141));
		}
			return;

		case 72: { // char 0x8F // 0x008F 0x00E8 LATIN SMALL LETTER E WITH GRAVE
			theChar.Value = UnsignedByte.valueOf((byte) (143));
		}
			return;

		case 73: { // char 0x8E // 0x008E 0x00E9 LATIN SMALL LETTER E WITH ACUTE
			theChar.Value = UnsignedByte.valueOf((byte) (142));
		}
			return;

		case 74: { // char 0x90 // 0x0090 0x00EA LATIN SMALL LETTER E WITH CIRCUMFLEX
			theChar.Value = UnsignedByte.valueOf((byte) (144));
		}
			return;

		case 75: { // char 0x91 // 0x0091 0x00EB LATIN SMALL LETTER E WITH DIAERESIS
			theChar.Value = UnsignedByte.valueOf((byte) (145));
		}
			return;

		case 76: { // char 0x93 // 0x0093 0x00EC LATIN SMALL LETTER I WITH GRAVE
			theChar.Value = UnsignedByte.valueOf((byte) (147));
		}
			return;

		case 77: { // char 0x92 // 0x0092 0x00ED LATIN SMALL LETTER I WITH ACUTE
			theChar.Value = UnsignedByte.valueOf((byte) (146));
		}
			return;

		case 78: { // char 0x94 // 0x0094 0x00EE LATIN SMALL LETTER I WITH CIRCUMFLEX
			theChar.Value = UnsignedByte.valueOf((byte) (148));
		}
			return;

		case 79: { // char 0x95 // 0x0095 0x00EF LATIN SMALL LETTER I WITH DIAERESIS
			theChar.Value = UnsignedByte.valueOf((byte) (149));
		}
			return;

		case 81: { // char 0x96 // 0x0096 0x00F1 LATIN SMALL LETTER N WITH TILDE
			theChar.Value = UnsignedByte.valueOf((byte) (150));
		}
			return;

		case 82: { // char 0x98 // 0x0098 0x00F2 LATIN SMALL LETTER O WITH GRAVE
			theChar.Value = UnsignedByte.valueOf((byte) (152));
		}
			return;

		case 83: { // char 0x97 // 0x0097 0x00F3 LATIN SMALL LETTER O WITH ACUTE
			theChar.Value = UnsignedByte.valueOf((byte) (151));
		}
			return;

		case 84: { // char 0x99 // 0x0099 0x00F4 LATIN SMALL LETTER O WITH CIRCUMFLEX
			theChar.Value = UnsignedByte.valueOf((byte) (153));
		}
			return;

		case 85: { // char 0x9B // 0x009B 0x00F5 LATIN SMALL LETTER O WITH TILDE
			theChar.Value = UnsignedByte.valueOf((byte) (155));
		}
			return;

		case 86: { // char 0x9A // 0x009A 0x00F6 LATIN SMALL LETTER O WITH DIAERESIS
			theChar.Value = UnsignedByte.valueOf((byte) (154));
		}
			return;

		case 87: { // char 0xD6 // 0x00D6 0x00F7 DIVISION SIGN
			theChar.Value = UnsignedByte.valueOf((byte) (214));
		}
			return;

		case 88: { // char 0xBF // 0x00BF 0x00F8 LATIN SMALL LETTER O WITH STROKE
			theChar.Value = UnsignedByte.valueOf((byte) (191));
		}
			return;

		case 89: { // char 0x9D // 0x009D 0x00F9 LATIN SMALL LETTER U WITH GRAVE
			theChar.Value = UnsignedByte.valueOf((byte) (157));
		}
			return;

		case 90: { // char 0x9C // 0x009C 0x00FA LATIN SMALL LETTER U WITH ACUTE
			theChar.Value = UnsignedByte.valueOf((byte) (156));
		}
			return;

		case 91: { // char 0x9E // 0x009E 0x00FB LATIN SMALL LETTER U WITH CIRCUMFLEX
			theChar.Value = UnsignedByte.valueOf((byte) (158));
		}
			return;

		case 92: { // char 0x9F // 0x009F 0x00FC LATIN SMALL LETTER U WITH DIAERESIS
			theChar.Value = UnsignedByte.valueOf((byte) (159));
		}
			return;

		}
		// Code points 730..733 become cases 0..3. For example, 732 becomes case 2 and yields 247.
		// The final switch lists the same four code points, but this switch is reached first, so
		// the values here are the ones returned.
		switch (unicodeVal - 730) {

		case 2: { // char 0xF7 // 0x00F7 0x02DC SMALL TILDE
			theChar.Value = UnsignedByte.valueOf((byte) (247));
		}
			return;

		case 0: { // char 0xFB // 0x00FB 0x02DA RING ABOVE
			theChar.Value = UnsignedByte.valueOf((byte) (251));
		}
			return;

		case 1: { // char 0xFE // 0x00FE 0x02DB OGONEK
			theChar.Value = UnsignedByte.valueOf((byte) (254));
		}
			return;

		case 3: { // char 0xFD // 0x00FD 0x02DD DOUBLE ACUTE ACCENT
			theChar.Value = UnsignedByte.valueOf((byte) (253));
		}
			return;

		}
		// Code points 8208..8260 become cases 0..52. For example, 8230 minus 8208 is 22, which
		// yields 201. Several code points share one byte here: 8208..8210 all give 45, and
		// 8212..8213 both give 209. Those inputs cannot be told apart after conversion.
		switch (unicodeVal - 8208) {

		case 0:
		case 1:
		case 2: { // char 0x2D // 0x002D 0x2010 HYPHEN, 0x2011 NON-BREAKING HYPHEN, 0x2012 FIGURE DASH
			theChar.Value = UnsignedByte.valueOf((byte) (45));
		}
			return;

		case 3: { // char 0xD0 // 0x00D0 0x2013 EN DASH
			theChar.Value = UnsignedByte.valueOf((byte) (208));
		}
			return;

		case 4:
		case 5: { // char 0xD1 // 0x00D1 0x2014 EM DASH, 0x2015 HORIZONTAL BAR
			theChar.Value = UnsignedByte.valueOf((byte) (209));
		}
			return;

		case 8: { // char 0xD4 // 0x00D4 0x2018 LEFT SINGLE QUOTATION MARK
			theChar.Value = UnsignedByte.valueOf((byte) (212));
		}
			return;

		case 9: { // char 0xD5 // 0x00D5 0x2019 RIGHT SINGLE QUOTATION MARK
			theChar.Value = UnsignedByte.valueOf((byte) (213));
		}
			return;

		case 10: { // char 0xE2 // 0x00E2 0x201A SINGLE LOW-9 QUOTATION MARK
			theChar.Value = UnsignedByte.valueOf((byte) (226));
		}
			return;

		case 12: { // char 0xD2 // 0x00D2 0x201C LEFT DOUBLE QUOTATION MARK
			theChar.Value = UnsignedByte.valueOf((byte) (210));
		}
			return;

		case 13: { // char 0xD3 // 0x00D3 0x201D RIGHT DOUBLE QUOTATION MARK
			theChar.Value = UnsignedByte.valueOf((byte) (211));
		}
			return;

		case 14: { // char 0xE3 // 0x00E3 0x201E DOUBLE LOW-9 QUOTATION MARK
			theChar.Value = UnsignedByte.valueOf((byte) (227));
		}
			return;

		case 16: { // char 0xA0 // 0x00A0 0x2020 DAGGER
			theChar.Value = UnsignedByte.valueOf((byte) (160));
		}
			return;

		case 17: { // char 0xE0 // 0x00E0 0x2021 DOUBLE DAGGER
			theChar.Value = UnsignedByte.valueOf((byte) (224));
		}
			return;

		case 18: { // char 0xA5 // 0x00A5 0x2022 BULLET
			theChar.Value = UnsignedByte.valueOf((byte) (165));
		}
			return;

		case 22: { // char 0xC9 // 0x00C9 0x2026 HORIZONTAL ELLIPSIS
			theChar.Value = UnsignedByte.valueOf((byte) (201));
		}
			return;

		case 32: { // char 0xE4 // 0x00E4 0x2030 PER MILLE SIGN
			theChar.Value = UnsignedByte.valueOf((byte) (228));
		}
			return;

		case 41: { // char 0xDC // 0x00DC 0x2039 SINGLE LEFT-POINTING ANGLE QUOTATION MARK
			theChar.Value = UnsignedByte.valueOf((byte) (220));
		}
			return;

		case 42: { // char 0xDD // 0x00DD 0x203A SINGLE RIGHT-POINTING ANGLE QUOTATION MARK
			theChar.Value = UnsignedByte.valueOf((byte) (221));
		}
			return;

		case 52: { // char 0xDA // 0x00DA 0x2044 FRACTION SLASH
			theChar.Value = UnsignedByte.valueOf((byte) (218));
		}
			return;

		}
		// This switch matches the raw code point. Its entries for 160..255, 730..733 and
		// 8208..8260 repeat code points the three switches above already handle, and those return
		// first. A mapping change in those ranges therefore has to be made in the earlier switch
		// to change the result, and in both places to keep the two tables in agreement. Code
		// points outside those ranges, such as 338, 8364 or 9674, are matched only here.
		switch (unicodeVal) {

		case 160: {
			theChar.Value = UnsignedByte.valueOf((byte) (202));
		}
			return;
		case 161: {
			theChar.Value = UnsignedByte.valueOf((byte) (193));
		}
			return;
		case 162: {
			theChar.Value = UnsignedByte.valueOf((byte) (162));
		}
			return;
		case 163: {
			theChar.Value = UnsignedByte.valueOf((byte) (163));
		}
			return;
		case 165: {
			theChar.Value = UnsignedByte.valueOf((byte) (180));
		}
			return;
		case 167: {
			theChar.Value = UnsignedByte.valueOf((byte) (164));
		}
			return;
		case 168: {
			theChar.Value = UnsignedByte.valueOf((byte) (172));
		}
			return;
		case 169: {
			theChar.Value = UnsignedByte.valueOf((byte) (169));
		}
			return;
		case 170: {
			theChar.Value = UnsignedByte.valueOf((byte) (187));
		}
			return;
		case 171: {
			theChar.Value = UnsignedByte.valueOf((byte) (199));
		}
			return;
		case 172: {
			theChar.Value = UnsignedByte.valueOf((byte) (194));
		}
			return;
		case 174: {
			theChar.Value = UnsignedByte.valueOf((byte) (168));
		}
			return;
		case 175: {
			theChar.Value = UnsignedByte.valueOf((byte) (248));
		}
			return;
		case 176: {
			theChar.Value = UnsignedByte.valueOf((byte) (161));
		}
			return;
		case 177: {
			theChar.Value = UnsignedByte.valueOf((byte) (177));
		}
			return;
		case 180: {
			theChar.Value = UnsignedByte.valueOf((byte) (171));
		}
			return;
		case 181: {
			theChar.Value = UnsignedByte.valueOf((byte) (181));
		}
			return;
		case 182: {
			theChar.Value = UnsignedByte.valueOf((byte) (166));
		}
			return;
		case 183: {
			theChar.Value = UnsignedByte.valueOf((byte) (225));
		}
			return;
		case 184: {
			theChar.Value = UnsignedByte.valueOf((byte) (252));
		}
			return;
		case 186: {
			theChar.Value = UnsignedByte.valueOf((byte) (188));
		}
			return;
		case 187: {
			theChar.Value = UnsignedByte.valueOf((byte) (200));
		}
			return;
		case 191: {
			theChar.Value = UnsignedByte.valueOf((byte) (192));
		}
			return;
		case 192: {
			theChar.Value = UnsignedByte.valueOf((byte) (203));
		}
			return;
		case 193: {
			theChar.Value = UnsignedByte.valueOf((byte) (231));
		}
			return;
		case 194: {
			theChar.Value = UnsignedByte.valueOf((byte) (229));
		}
			return;
		case 195: {
			theChar.Value = UnsignedByte.valueOf((byte) (204));
		}
			return;
		case 196: {
			theChar.Value = UnsignedByte.valueOf((byte) (128));
		}
			return;
		case 197: {
			theChar.Value = UnsignedByte.valueOf((byte) (129));
		}
			return;
		case 198: {
			theChar.Value = UnsignedByte.valueOf((byte) (174));
		}
			return;
		case 199: {
			theChar.Value = UnsignedByte.valueOf((byte) (130));
		}
			return;
		case 200: {
			theChar.Value = UnsignedByte.valueOf((byte) (233));
		}
			return;
		case 201: {
			theChar.Value = UnsignedByte.valueOf((byte) (131));
		}
			return;
		case 202: {
			theChar.Value = UnsignedByte.valueOf((byte) (230));
		}
			return;
		case 203: {
			theChar.Value = UnsignedByte.valueOf((byte) (232));
		}
			return;
		case 204: {
			theChar.Value = UnsignedByte.valueOf((byte) (237));
		}
			return;
		case 205: {
			theChar.Value = UnsignedByte.valueOf((byte) (234));
		}
			return;
		case 206: {
			theChar.Value = UnsignedByte.valueOf((byte) (235));
		}
			return;
		case 207: {
			theChar.Value = UnsignedByte.valueOf((byte) (236));
		}
			return;
		case 209: {
			theChar.Value = UnsignedByte.valueOf((byte) (132));
		}
			return;
		case 210: {
			theChar.Value = UnsignedByte.valueOf((byte) (241));
		}
			return;
		case 211: {
			theChar.Value = UnsignedByte.valueOf((byte) (238));
		}
			return;
		case 212: {
			theChar.Value = UnsignedByte.valueOf((byte) (239));
		}
			return;
		case 213: {
			theChar.Value = UnsignedByte.valueOf((byte) (205));
		}
			return;
		case 214: {
			theChar.Value = UnsignedByte.valueOf((byte) (133));
		}
			return;
		case 216: {
			theChar.Value = UnsignedByte.valueOf((byte) (175));
		}
			return;
		case 217: {
			theChar.Value = UnsignedByte.valueOf((byte) (244));
		}
			return;
		case 218: {
			theChar.Value = UnsignedByte.valueOf((byte) (242));
		}
			return;
		case 220: {
			theChar.Value = UnsignedByte.valueOf((byte) (134));
		}
			return;
		case 223: {
			theChar.Value = UnsignedByte.valueOf((byte) (167));
		}
			return;
		case 224: {
			theChar.Value = UnsignedByte.valueOf((byte) (136));
		}
			return;
		case 225: {
			theChar.Value = UnsignedByte.valueOf((byte) (135));
		}
			return;
		case 226: {
			theChar.Value = UnsignedByte.valueOf((byte) (137));
		}
			return;
		case 227: {
			theChar.Value = UnsignedByte.valueOf((byte) (139));
		}
			return;
		case 228: {
			theChar.Value = UnsignedByte.valueOf((byte) (138));
		}
			return;
		case 229: {
			theChar.Value = UnsignedByte.valueOf((byte) (140));
		}
			return;
		case 230: {
			theChar.Value = UnsignedByte.valueOf((byte) (190));
		}
			return;
		case 231: {
			theChar.Value = UnsignedByte.valueOf((byte) (141));
		}
			return;
		case 232: {
			theChar.Value = UnsignedByte.valueOf((byte) (143));
		}
			return;
		case 233: {
			theChar.Value = UnsignedByte.valueOf((byte) (142));
		}
			return;
		case 234: {
			theChar.Value = UnsignedByte.valueOf((byte) (144));
		}
			return;
		case 235: {
			theChar.Value = UnsignedByte.valueOf((byte) (145));
		}
			return;
		case 236: {
			theChar.Value = UnsignedByte.valueOf((byte) (147));
		}
			return;
		case 237: {
			theChar.Value = UnsignedByte.valueOf((byte) (146));
		}
			return;
		case 238: {
			theChar.Value = UnsignedByte.valueOf((byte) (148));
		}
			return;
		case 239: {
			theChar.Value = UnsignedByte.valueOf((byte) (149));
		}
			return;
		case 241: {
			theChar.Value = UnsignedByte.valueOf((byte) (150));
		}
			return;
		case 242: {
			theChar.Value = UnsignedByte.valueOf((byte) (152));
		}
			return;
		case 243: {
			theChar.Value = UnsignedByte.valueOf((byte) (151));
		}
			return;
		case 244: {
			theChar.Value = UnsignedByte.valueOf((byte) (153));
		}
			return;
		case 245: {
			theChar.Value = UnsignedByte.valueOf((byte) (155));
		}
			return;
		case 246: {
			theChar.Value = UnsignedByte.valueOf((byte) (154));
		}
			return;
		case 247: {
			theChar.Value = UnsignedByte.valueOf((byte) (214));
		}
			return;
		case 248: {
			theChar.Value = UnsignedByte.valueOf((byte) (191));
		}
			return;
		case 249: {
			theChar.Value = UnsignedByte.valueOf((byte) (157));
		}
			return;
		case 250: {
			theChar.Value = UnsignedByte.valueOf((byte) (156));
		}
			return;
		case 251: {
			theChar.Value = UnsignedByte.valueOf((byte) (158));
		}
			return;
		case 252: {
			theChar.Value = UnsignedByte.valueOf((byte) (159));
		}
			return;
		case 255: {
			theChar.Value = UnsignedByte.valueOf((byte) (216));
		}
			return;
		case 338: {
			theChar.Value = UnsignedByte.valueOf((byte) (206));
		}
			return;
		case 339: {
			theChar.Value = UnsignedByte.valueOf((byte) (207));
		}
			return;
		case 376: {
			theChar.Value = UnsignedByte.valueOf((byte) (217));
		}
			return;
		case 402: {
			theChar.Value = UnsignedByte.valueOf((byte) (196));
		}
			return;
		case 643: {
			theChar.Value = UnsignedByte.valueOf((byte) (186));
		}
			return;
		case 710: {
			theChar.Value = UnsignedByte.valueOf((byte) (246));
		}
			return;
		case 711: {
			theChar.Value = UnsignedByte.valueOf((byte) (255));
		}
			return;
		case 730: {
			theChar.Value = UnsignedByte.valueOf((byte) (251));
		}
			return;
		case 731: {
			theChar.Value = UnsignedByte.valueOf((byte) (254));
		}
			return;
		case 732: {
			theChar.Value = UnsignedByte.valueOf((byte) (247));
		}
			return;
		case 733: {
			theChar.Value = UnsignedByte.valueOf((byte) (253));
		}
			return;
		// 916 and 8710 both give 198, and 643 and 8747 both give 186. A byte from either pair
		// therefore does not identify a single code point, and a reverse table cannot recover the
		// input.
		case 916: {
			theChar.Value = UnsignedByte.valueOf((byte) (198));
		}
			return;
		case 8208:
		case 8209:
		case 8210: {
			theChar.Value = UnsignedByte.valueOf((byte) (45));
		}
			return;
		case 8211: {
			theChar.Value = UnsignedByte.valueOf((byte) (208));
		}
			return;
		case 8212:
		case 8213: {
			theChar.Value = UnsignedByte.valueOf((byte) (209));
		}
			return;
		case 8216: {
			theChar.Value = UnsignedByte.valueOf((byte) (212));
		}
			return;
		case 8217: {
			theChar.Value = UnsignedByte.valueOf((byte) (213));
		}
			return;
		case 8218: {
			theChar.Value = UnsignedByte.valueOf((byte) (226));
		}
			return;
		case 8220: {
			theChar.Value = UnsignedByte.valueOf((byte) (210));
		}
			return;
		case 8221: {
			theChar.Value = UnsignedByte.valueOf((byte) (211));
		}
			return;
		case 8222: {
			theChar.Value = UnsignedByte.valueOf((byte) (227));
		}
			return;
		case 8224: {
			theChar.Value = UnsignedByte.valueOf((byte) (160));
		}
			return;
		case 8225: {
			theChar.Value = UnsignedByte.valueOf((byte) (224));
		}
			return;
		case 8226: {
			theChar.Value = UnsignedByte.valueOf((byte) (165));
		}
			return;
		case 8230: {
			theChar.Value = UnsignedByte.valueOf((byte) (201));
		}
			return;
		case 8240: {
			theChar.Value = UnsignedByte.valueOf((byte) (228));
		}
			return;
		case 8249: {
			theChar.Value = UnsignedByte.valueOf((byte) (220));
		}
			return;
		case 8250: {
			theChar.Value = UnsignedByte.valueOf((byte) (221));
		}
			return;
		case 8260: {
			theChar.Value = UnsignedByte.valueOf((byte) (218));
		}
			return;
		case 8364: {
			theChar.Value = UnsignedByte.valueOf((byte) (219));
		}
			return;
		case 8482: {
			theChar.Value = UnsignedByte.valueOf((byte) (170));
		}
			return;
		case 8706: {
			theChar.Value = UnsignedByte.valueOf((byte) (182));
		}
			return;
		case 8710: {
			theChar.Value = UnsignedByte.valueOf((byte) (198));
		}
			return;
		case 8719: {
			theChar.Value = UnsignedByte.valueOf((byte) (184));
		}
			return;
		case 8721: {
			theChar.Value = UnsignedByte.valueOf((byte) (183));
		}
			return;
		case 8730: {
			theChar.Value = UnsignedByte.valueOf((byte) (195));
		}
			return;
		case 8734: {
			theChar.Value = UnsignedByte.valueOf((byte) (176));
		}
			return;
		case 8747: {
			theChar.Value = UnsignedByte.valueOf((byte) (186));
		}
			return;
		case 8776: {
			theChar.Value = UnsignedByte.valueOf((byte) (197));
		}
			return;
		case 8800: {
			theChar.Value = UnsignedByte.valueOf((byte) (173));
		}
			return;
		case 8804: {
			theChar.Value = UnsignedByte.valueOf((byte) (178));
		}
			return;
		case 8805: {
			theChar.Value = UnsignedByte.valueOf((byte) (179));
		}
			return;
		case 9674: {
			theChar.Value = UnsignedByte.valueOf((byte) (215));
		}
			return;
		}

		// This check runs only after every switch has missed. No switch case lies in 8192..8202,
		// so moving it earlier would not change any result. Both bounds are inclusive: 8192 and
		// 8202 give 32, while 8203 falls through to 0.
		if (((unicodeVal >= 8192) && (unicodeVal <= 8202))) { // char 0x20 // 0x0020 SPACE

			theChar.Value = UnsignedByte.valueOf((byte) (32));
			return;
		}
		// No case above yields 0, so 0 alone means the code point has no mapping, and callers can
		// test for it. Negative and very large inputs also end here. The earlier subtractions can
		// wrap for inputs near Integer.MIN_VALUE, but a wrapped result is a large positive number
		// and never lands on a case.
		theChar.Value = UnsignedByte.valueOf((byte) (0));
	}

}
