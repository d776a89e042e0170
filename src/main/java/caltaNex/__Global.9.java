package caltaNex;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Holds static character-to-glyph lookups. Results come back through a VarParameter<Short> rather
 * than a return value.
 */
public class __Global {

// Maps a character code to its index in the Syriac glyph table; unmapped codes give 0.
public static void MapCharToSyriacGlyph(char theChar, @ValueTypeParameter VarParameter<Short> theGlyph) 
{
	// The cast to short makes chars from 0x8000 upward negative, so they fall to the default. Only
	// codes 0 to 255 can match a case, so callers holding bytes must widen them unsigned first.
	switch ((short) theChar) {
		// Code 0 maps to 1, not 0, so a result of 0 always means the code has no glyph and never
		// stands for the null character.
		case 0 : // \0x0
			theGlyph.Value=(short)1;
			break;
		case 13 : // \0xd
			theGlyph.Value=(short)2;
			break;
		case 32 : // SPACE
			theGlyph.Value=(short)3;
			break;
		case 33 : // !
			theGlyph.Value=(short)4;
			break;
		case 34 : // "
			theGlyph.Value=(short)5;
			break;
		case 35 : // #
			theGlyph.Value=(short)6;
			break;
		case 36 : // $
			theGlyph.Value=(short)7;
			break;
		case 39 : // '
			theGlyph.Value=(short)8;
			break;
		case 40 : // (
			theGlyph.Value=(short)9;
			break;
		case 41 : // )
			theGlyph.Value=(short)10;
			break;
		case 42 : // *
			theGlyph.Value=(short)11;
			break;
		case 43 : // +
			theGlyph.Value=(short)12;
			break;
		case 44 : // ,
			theGlyph.Value=(short)13;
			break;
		case 45 : // -
			theGlyph.Value=(short)14;
			break;
		case 46 : // .
			theGlyph.Value=(short)15;
			break;
		case 48 : // 0
			theGlyph.Value=(short)16;
			break;
		case 49 : // 1
			theGlyph.Value=(short)17;
			break;
		case 50 : // 2
			theGlyph.Value=(short)18;
			break;
		case 51 : // 3
			theGlyph.Value=(short)19;
			break;
		case 52 : // 4
			theGlyph.Value=(short)20;
			break;
		case 53 : // 5
			theGlyph.Value=(short)21;
			break;
		case 54 : // 6
			theGlyph.Value=(short)22;
			break;
		case 55 : // 7
			theGlyph.Value=(short)23;
			break;
		case 56 : // 8
			theGlyph.Value=(short)24;
			break;
		case 57 : // 9
			theGlyph.Value=(short)25;
			break;
		case 58 : // :
			theGlyph.Value=(short)26;
			break;
		case 59 : // ;
			theGlyph.Value=(short)27;
			break;
		case 60 : // <
			theGlyph.Value=(short)28;
			break;
		case 61 : // =
			theGlyph.Value=(short)29;
			break;
		case 62 : // >
			theGlyph.Value=(short)30;
			break;
		case 63 : // ?
			theGlyph.Value=(short)31;
			break;
		case 64 : // @
			theGlyph.Value=(short)32;
			break;
		case 65 : // A
			theGlyph.Value=(short)33;
			break;
		case 66 : // B
			theGlyph.Value=(short)34;
			break;
		case 67 : // C
			theGlyph.Value=(short)35;
			break;
		case 68 : // D
			theGlyph.Value=(short)36;
			break;
		case 69 : // E
			theGlyph.Value=(short)37;
			break;
		case 70 : // F
			theGlyph.Value=(short)38;
			break;
		case 71 : // G
			theGlyph.Value=(short)39;
			break;
		case 72 : // H
			theGlyph.Value=(short)40;
			break;
		case 73 : // I
			theGlyph.Value=(short)41;
			break;
		case 74 : // J
			theGlyph.Value=(short)42;
			break;
		case 75 : // K
			theGlyph.Value=(short)43;
			break;
		case 76 : // L
			theGlyph.Value=(short)44;
			break;
		case 77 : // M
			theGlyph.Value=(short)45;
			break;
		case 78 : // N
			theGlyph.Value=(short)46;
			break;
		case 79 : // O
			theGlyph.Value=(short)47;
			break;
		case 80 : // P
			theGlyph.Value=(short)48;
			break;
		case 81 : // Q
			theGlyph.Value=(short)49;
			break;
		case 82 : // R
			theGlyph.Value=(short)50;
			break;
		case 83 : // S
			theGlyph.Value=(short)51;
			break;
		case 84 : // T
			theGlyph.Value=(short)52;
			break;
		case 85 : // U
			theGlyph.Value=(short)53;
			break;
		case 86 : // V
			theGlyph.Value=(short)54;
			break;
		case 87 : // W
			theGlyph.Value=(short)55;
			break;
		case 88 : // X
			theGlyph.Value=(short)56;
			break;
		case 89 : // Y
			theGlyph.Value=(short)57;
			break;
		case 90 : // Z
			theGlyph.Value=(short)58;
			break;
		case 91 : // [
			theGlyph.Value=(short)59;
			break;
		case 92 : // backslash
			theGlyph.Value=(short)60;
			break;
		case 93 : // ]
			theGlyph.Value=(short)61;
			break;
		case 95 : // _
			theGlyph.Value=(short)62;
			break;
		case 97 : // a
			theGlyph.Value=(short)63;
			break;
		case 98 : // b
			theGlyph.Value=(short)64;
			break;
		case 99 : // c
			theGlyph.Value=(short)65;
			break;
		case 100 : // d
			theGlyph.Value=(short)66;
			break;
		case 101 : // e
			theGlyph.Value=(short)67;
			break;
		case 102 : // f
			theGlyph.Value=(short)68;
			break;
		case 103 : // g
			theGlyph.Value=(short)69;
			break;
		case 104 : // h
			theGlyph.Value=(short)70;
			break;
		case 105 : // i
			theGlyph.Value=(short)71;
			break;
		case 106 : // j
			theGlyph.Value=(short)72;
			break;
		case 107 : // k
			theGlyph.Value=(short)73;
			break;
		case 108 : // l
			theGlyph.Value=(short)74;
			break;
		case 109 : // m
			theGlyph.Value=(short)75;
			break;
		case 110 : // n
			theGlyph.Value=(short)76;
			break;
		case 111 : // o
			theGlyph.Value=(short)77;
			break;
		case 112 : // p
			theGlyph.Value=(short)78;
			break;
		case 113 : // q
			theGlyph.Value=(short)79;
			break;
		case 114 : // r
			theGlyph.Value=(short)80;
			break;
		case 115 : // s
			theGlyph.Value=(short)81;
			break;
		case 116 : // t
			theGlyph.Value=(short)82;
			break;
		case 117 : // u
			theGlyph.Value=(short)83;
			break;
		case 118 : // v
			theGlyph.Value=(short)84;
			break;
		case 119 : // w
			theGlyph.Value=(short)85;
			break;
		case 120 : // x
			theGlyph.Value=(short)86;
			break;
		case 121 : // y
			theGlyph.Value=(short)87;
			break;
		case 122 : // z
			theGlyph.Value=(short)88;
			break;
		case 123 : // {
			theGlyph.Value=(short)89;
			break;
		case 125 : // }
			theGlyph.Value=(short)90;
			break;
		// From here on the cases are byte values above 127, with no per-case comment. Codes 128 to
		// 160 run without gaps to glyphs 91 to 121, for example 140 gives 101.
		case 128 :
			theGlyph.Value=(short)91;
			break;
		case 130 :
			theGlyph.Value=(short)92;
			break;
		case 132 :
			theGlyph.Value=(short)93;
			break;
		case 133 :
			theGlyph.Value=(short)94;
			break;
		case 134 :
			theGlyph.Value=(short)95;
			break;
		case 135 :
			theGlyph.Value=(short)96;
			break;
		case 136 :
			theGlyph.Value=(short)97;
			break;
		case 137 :
			theGlyph.Value=(short)98;
			break;
		case 138 :
			theGlyph.Value=(short)99;
			break;
		case 139 :
			theGlyph.Value=(short)100;
			break;
		case 140 :
			theGlyph.Value=(short)101;
			break;
		case 141 :
			theGlyph.Value=(short)102;
			break;
		case 142 :
			theGlyph.Value=(short)103;
			break;
		case 143 :
			theGlyph.Value=(short)104;
			break;
		case 144 :
			theGlyph.Value=(short)105;
			break;
		case 145 :
			theGlyph.Value=(short)106;
			break;
		case 146 :
			theGlyph.Value=(short)107;
			break;
		case 147 :
			theGlyph.Value=(short)108;
			break;
		case 148 :
			theGlyph.Value=(short)109;
			break;
		case 149 :
			theGlyph.Value=(short)110;
			break;
		case 150 :
			theGlyph.Value=(short)111;
			break;
		case 151 :
			theGlyph.Value=(short)112;
			break;
		case 152 :
			theGlyph.Value=(short)113;
			break;
		case 153 :
			theGlyph.Value=(short)114;
			break;
		case 154 :
			theGlyph.Value=(short)115;
			break;
		case 155 :
			theGlyph.Value=(short)116;
			break;
		case 156 :
			theGlyph.Value=(short)117;
			break;
		case 157 :
			theGlyph.Value=(short)118;
			break;
		case 158 :
			theGlyph.Value=(short)119;
			break;
		case 159 :
			theGlyph.Value=(short)120;
			break;
		case 160 :
			theGlyph.Value=(short)121;
			break;
		// From 167 the codes have gaps, but the glyph numbers keep rising by one per case.
		case 167 :
			theGlyph.Value=(short)122;
			break;
		case 169 :
			theGlyph.Value=(short)123;
			break;
		case 170 :
			theGlyph.Value=(short)124;
			break;
		case 171 :
			theGlyph.Value=(short)125;
			break;
		case 172 :
			theGlyph.Value=(short)126;
			break;
		case 175 :
			theGlyph.Value=(short)127;
			break;
		case 178 :
			theGlyph.Value=(short)128;
			break;
		case 179 :
			theGlyph.Value=(short)129;
			break;
		case 180 :
			theGlyph.Value=(short)130;
			break;
		case 181 :
			theGlyph.Value=(short)131;
			break;
		case 182 :
			theGlyph.Value=(short)132;
			break;
		case 184 :
			theGlyph.Value=(short)133;
			break;
		case 185 :
			theGlyph.Value=(short)134;
			break;
		case 186 :
			theGlyph.Value=(short)135;
			break;
		case 191 :
			theGlyph.Value=(short)136;
			break;
		case 193 :
			theGlyph.Value=(short)137;
			break;
		case 194 :
			theGlyph.Value=(short)138;
			break;
		case 195 :
			theGlyph.Value=(short)139;
			break;
		case 196 :
			theGlyph.Value=(short)140;
			break;
		case 198 :
			theGlyph.Value=(short)141;
			break;
		case 199 :
			theGlyph.Value=(short)142;
			break;
		case 200 :
			theGlyph.Value=(short)143;
			break;
		case 201 :
			theGlyph.Value=(short)144;
			break;
		// No code yields glyph 145: 201 gives 144 and 204 gives 146. Every glyph number after this
		// point sits one higher than a plain count of the cases would give.
		case 204 :
			theGlyph.Value=(short)146;
			break;
		case 206 :
			theGlyph.Value=(short)147;
			break;
		case 207 :
			theGlyph.Value=(short)148;
			break;
		case 210 :
			theGlyph.Value=(short)149;
			break;
		case 211 :
			theGlyph.Value=(short)150;
			break;
		case 212 :
			theGlyph.Value=(short)151;
			break;
		case 213 :
			theGlyph.Value=(short)152;
			break;
		case 215 :
			theGlyph.Value=(short)153;
			break;
		case 217 :
			theGlyph.Value=(short)154;
			break;
		case 227 :
			theGlyph.Value=(short)155;
			break;
		case 228 :
			theGlyph.Value=(short)156;
			break;
		case 229 :
			theGlyph.Value=(short)157;
			break;
		case 231 :
			theGlyph.Value=(short)158;
			break;
		case 232 :
			theGlyph.Value=(short)159;
			break;
		case 234 :
			theGlyph.Value=(short)160;
			break;
		case 235 :
			theGlyph.Value=(short)161;
			break;
		case 236 :
			theGlyph.Value=(short)162;
			break;
		case 238 :
			theGlyph.Value=(short)163;
			break;
		case 239 :
			theGlyph.Value=(short)164;
			break;
		case 241 :
			theGlyph.Value=(short)165;
			break;
		case 242 :
			theGlyph.Value=(short)166;
			break;
		case 245 :
			theGlyph.Value=(short)167;
			break;
		case 246 :
			theGlyph.Value=(short)168;
			break;
		case 247 :
			theGlyph.Value=(short)169;
			break;
		case 250 :
			theGlyph.Value=(short)170;
			break;
		case 251 :
			theGlyph.Value=(short)171;
			break;
		case 253 :
			theGlyph.Value=(short)172;
			break;
		// Glyph 173 is the largest value this table produces, so the result always lies in 0 to
		// 173.
		case 255 :
			theGlyph.Value=(short)173;
			break;
		default : 
			theGlyph.Value=(short)0;
			break;
	}
}

/**
 * Byte overload: widens the byte to a char code from 0 to 255 and delegates to the char-taking
 * MapCharToArabicGlyph.
 */
public static void MapCharToArabicGlyph(byte theChar, @ValueTypeParameter VarParameter<Short> theGlyph) 
{
	// Seeding the temporary with the caller's current value means that if the callee leaves Value
	// untouched, the caller's value survives the write-back below unchanged.
	VarParameter<Short> theGlyph2 = new VarParameter<Short>(theGlyph.Value);
	// Java bytes are signed, so the mask keeps the unsigned byte value. For example, byte -128
	// becomes 128 and byte -1 becomes 255. Without the mask, (char) of a negative int gives codes
	// from 0xFF80 upward instead.
	MapCharToArabicGlyph((char)(Integer.valueOf(theChar).intValue() & 0xff), theGlyph2);
	// The result reaches the caller only through this copy back into its parameter.
	theGlyph.Value = theGlyph2.Value;
}
}
