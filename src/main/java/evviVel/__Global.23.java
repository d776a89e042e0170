package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

/**
 * Holds static helpers for this package. Its one method turns a single 8-bit character into an int
 * Unicode code point.
 */
public class __Global {

    /**
     * Reads the character at iChar.Value from theChars and writes its code point to theUnicodeVal.
     * iChar is only read, never advanced, so the caller must step the index itself. Every byte
     * value 0..255 yields a result. The largest shown is 9674, so results fit in one UTF-16 unit
     * but not in a byte.
     */
    public static void LatinCharToUnicodeValue(final @ValueTypeParameter VarParameter<Integer> iChar, final TCharArray theChars, final @ValueTypeParameter VarParameter<Integer> theUnicodeVal) {
      // If CharAtIndex throws, the caller is left holding 0 rather than a stale value. On a normal
      // return the switch below always overwrites it, because it covers all 256 byte values.
      theUnicodeVal.Value = 0;

      // Only the low 8 bits are kept, so a char above 255 is folded into the byte table. For
      // example, 0x0141 (321) becomes 0x41 (65) and comes back as plain 'A'.
      char theChar = (char) (theChars.CharAtIndex(iChar.Value)&0xFF);

      {
        // The cast to byte gives a signed value from -128 to 127, and the second &0xFF brings it
        // back to 0..255. For example, 0x80 becomes -128 as a byte and then 128 again, so the case
        // labels 128..255 can match. Dropping the mask would send every upper-half byte to
        // default.
        switch (UnsignedByte.valueOf((byte)(theChar&0xFF)).byteValue()&0xFF) {
          case 128:
            theUnicodeVal.Value = 196; // &Auml;
            break;
          case 129:
            theUnicodeVal.Value = 197; // &Aring;
            break;
          case 130:
            theUnicodeVal.Value = 199; // &Ccedil;
            break;
          case 131:
            theUnicodeVal.Value = 201; // &Eacute;
            break;
          case 132:
            theUnicodeVal.Value = 209; // &Ntilde;
            break;
          case 133:
            theUnicodeVal.Value = 214; // &Ouml;
            break;
          case 134:
            theUnicodeVal.Value = 220; // &Uuml;
            break;
          case 135:
            theUnicodeVal.Value = 225; // &aacute;
            break;
          case 136:
            theUnicodeVal.Value = 224; // &agrave;
            break;
          case 137:
            theUnicodeVal.Value = 226; // &acirc;
            break;
          case 138:
            theUnicodeVal.Value = 228; // &auml;
            break;
          case 139:
            theUnicodeVal.Value = 227; // &atilde;
            break;
          case 140:
            theUnicodeVal.Value = 229; // &aring;
            break;
          case 141:
            theUnicodeVal.Value = 231; // &ccedil;
            break;
          case 142:
            theUnicodeVal.Value = 233; // &eacute;
            break;
          case 143:
            theUnicodeVal.Value = 232; // &egrave;
            break;
          case 144:
            theUnicodeVal.Value = 234; // &ecirc;
            break;
          case 145:
            theUnicodeVal.Value = 235; // &euml;
            break;
          case 146:
            theUnicodeVal.Value = 237; // &iacute;
            break;
          case 147:
            theUnicodeVal.Value = 236; // &igrave;
            break;
          case 148:
            theUnicodeVal.Value = 238; // &icirc;
            break;
          case 149:
            theUnicodeVal.Value = 239; // &iuml;
            break;
          case 150:
            theUnicodeVal.Value = 241; // &ntilde;
            break;
          case 151:
            theUnicodeVal.Value = 243; // &oacute;
            break;
          case 152:
            theUnicodeVal.Value = 242; // &ograve;
            break;
          case 153:
            theUnicodeVal.Value = 244; // &ocirc;
            break;
          case 154:
            theUnicodeVal.Value = 246; // &ouml;
            break;
          case 155:
            theUnicodeVal.Value = 245; // &otilde;
            break;
          case 156:
            theUnicodeVal.Value = 250; // &uacute;
            break;
          case 157:
            theUnicodeVal.Value = 249; // &ugrave;
            break;
          case 158:
            theUnicodeVal.Value = 251; // &ucirc;
            break;
          case 159:
            theUnicodeVal.Value = 252; // &uuml;
            break;
          case 160:
            // Many upper-half bytes map above 255, for example 160 to 8224. Callers must not
            // narrow the result back to a byte or char range under 256.
            theUnicodeVal.Value = 8224; // &dagger;
            break;
          case 161:
            theUnicodeVal.Value = 176; // &deg;
            break;
          case 162:
            // A few bytes map to themselves, such as 162, 163, 169, 177 and 181, so an output
            // equal to the input does not show that the byte was below 128.
            theUnicodeVal.Value = 162; // &cent;
            break;
          case 163:
            theUnicodeVal.Value = 163; // &pound;
            break;
          case 164:
            theUnicodeVal.Value = 167; // &sect;
            break;
          case 165:
            theUnicodeVal.Value = 8226; // &bull;
            break;
          case 166:
            theUnicodeVal.Value = 182; // &para;
            break;
          case 167:
            theUnicodeVal.Value = 223; // &szlig;
            break;
          case 168:
            theUnicodeVal.Value = 174; // &reg;
            break;
          case 169:
            theUnicodeVal.Value = 169; // &copy;
            break;
          case 170:
            theUnicodeVal.Value = 8482; // &trade;
            break;
          case 171:
            theUnicodeVal.Value = 180; // &acute;
            break;
          case 172:
            theUnicodeVal.Value = 168; // &uml;
            break;
          case 173:
            theUnicodeVal.Value = 8800; // &ne;
            break;
          case 174:
            theUnicodeVal.Value = 198; // &AElig;
            break;
          case 175:
            theUnicodeVal.Value = 216; // &Oslash;
            break;
          case 176:
            theUnicodeVal.Value = 8734; // &infin;
            break;
          case 177:
            theUnicodeVal.Value = 177; // &plusmn;
            break;
          case 178:
            theUnicodeVal.Value = 8804; // &le;
            break;
          case 179:
            theUnicodeVal.Value = 8805; // &ge;
            break;
          case 180:
            theUnicodeVal.Value = 165; // &yen;
            break;
          case 181:
            theUnicodeVal.Value = 181; // &micro;
            break;
          case 182:
            theUnicodeVal.Value = 8706; // &part;
            break;
          case 183:
            theUnicodeVal.Value = 8721; // &sum;
            break;
          case 184:
            theUnicodeVal.Value = 8719; // &prod;
            break;
          case 185:
            theUnicodeVal.Value = 960; // &pi;
            break;
          case 186:
            theUnicodeVal.Value = 643; // &#0643;
            break;
          case 187:
            theUnicodeVal.Value = 170; // &ordf;
            break;
          case 188:
            theUnicodeVal.Value = 186; // &ordm;
            break;
          case 189:
            theUnicodeVal.Value = 937; // &Omega;
            break;
          case 190:
            theUnicodeVal.Value = 230; // &aelig;
            break;
          case 191:
            theUnicodeVal.Value = 248; // &oslash;
            break;
          case 192:
            theUnicodeVal.Value = 191; // &iquest;
            break;
          case 193:
            theUnicodeVal.Value = 161; // &iexcl;
            break;
          case 194:
            theUnicodeVal.Value = 172; // &not;
            break;
          case 195:
            theUnicodeVal.Value = 8730; // &radic;
            break;
          case 196:
            theUnicodeVal.Value = 402; // &fnof;
            break;
          case 197:
            theUnicodeVal.Value = 8776; // &asymp;
            break;
          case 198:
            theUnicodeVal.Value = 916; // &#0916;
            break;
          case 199:
            theUnicodeVal.Value = 171; // &laquo;
            break;
          case 200:
            theUnicodeVal.Value = 187; // &raquo;
            break;
          case 201:
            theUnicodeVal.Value = 8230; // &hellip;
            break;
          case 202:
            theUnicodeVal.Value = 160; // &nbsp;
            break;
          case 203:
            theUnicodeVal.Value = 192; // &Agrave;
            break;
          case 204:
            theUnicodeVal.Value = 195; // &Atilde;
            break;
          case 205:
            theUnicodeVal.Value = 213; // &Otilde;
            break;
          case 206:
            theUnicodeVal.Value = 338; // &OElig;
            break;
          case 207:
            theUnicodeVal.Value = 339; // &oelig;
            break;
          case 208:
            theUnicodeVal.Value = 8211; // &ndash;
            break;
          case 209:
            theUnicodeVal.Value = 8212; // &mdash;
            break;
          case 210:
            theUnicodeVal.Value = 8220; // &ldquo;
            break;
          case 211:
            theUnicodeVal.Value = 8221; // &rdquo;
            break;
          case 212:
            theUnicodeVal.Value = 8216; // &lsquo;
            break;
          case 213:
            theUnicodeVal.Value = 8217; // &rsquo;
            break;
          case 214:
            theUnicodeVal.Value = 247; // &divide;
            break;
          case 215:
            theUnicodeVal.Value = 9674; // &loz;
            break;
          case 216:
            theUnicodeVal.Value = 255; // &yuml;
            break;
          case 217:
            theUnicodeVal.Value = 376; // &#x0178;
            break;
          case 218:
            theUnicodeVal.Value = 8260; // &frasl;
            break;
          case 219:
            theUnicodeVal.Value = 8364; // &#x20ac;
            break;
          case 220:
            theUnicodeVal.Value = 8249; // &lsaquo;
            break;
          case 221:
            theUnicodeVal.Value = 8250; // &rsaquo;
            break;
          case 222:
            // Bytes 222 and 223 both give 102, the same value byte 102 gives through default. The
            // mapping is therefore not one-to-one, and a reverse lookup cannot recover the
            // original byte.
            theUnicodeVal.Value = 102; // plain 'f'
            break;
          case 223:
            theUnicodeVal.Value = 102; // plain 'f'
            break;
          case 224:
            theUnicodeVal.Value = 8225; // &Dagger;
            break;
          case 225:
            theUnicodeVal.Value = 183; // &middot;
            break;
          case 226:
            theUnicodeVal.Value = 8218; // &sbquo;
            break;
          case 227:
            theUnicodeVal.Value = 8222; // &bdquo;
            break;
          case 228:
            theUnicodeVal.Value = 8240; // &permil;
            break;
          case 229:
            theUnicodeVal.Value = 194; // &Acirc;
            break;
          case 230:
            theUnicodeVal.Value = 202; // &Ecirc;
            break;
          case 231:
            theUnicodeVal.Value = 193; // &Aacute;
            break;
          case 232:
            theUnicodeVal.Value = 203; // &Euml;
            break;
          case 233:
            theUnicodeVal.Value = 200; // &Egrave;
            break;
          case 234:
            theUnicodeVal.Value = 205; // &Iacute;
            break;
          case 235:
            theUnicodeVal.Value = 206; // &Icirc;
            break;
          case 236:
            theUnicodeVal.Value = 207; // &Iuml;
            break;
          case 237:
            theUnicodeVal.Value = 204; // &Igrave;
            break;
          case 238:
            theUnicodeVal.Value = 211; // &Oacute;
            break;
          case 239:
            theUnicodeVal.Value = 212; // &Ocirc;
            break;
          case 240:
            // Byte 240 gives 65, the same as byte 65 passing through default, so the two are
            // indistinguishable after conversion.
            theUnicodeVal.Value = 65; // plain 'A'
            break;
          case 241:
            theUnicodeVal.Value = 210; // &Ograve;
            break;
          case 242:
            theUnicodeVal.Value = 218; // &Uacute;
            break;
          case 243:
            theUnicodeVal.Value = 216;
            break;
          case 244:
            theUnicodeVal.Value = 217;
            break;
          case 245:
            theUnicodeVal.Value = 305;
            break;
          case 246:
            theUnicodeVal.Value = 710; // &circ;
            break;
          case 247:
            theUnicodeVal.Value = 732; // &tilde;
            break;
          case 248:
            theUnicodeVal.Value = 175; // &macr;
            break;
          case 249:
            theUnicodeVal.Value = 216;
            break;
          case 250:
            theUnicodeVal.Value = 217;
            break;
          case 251:
            theUnicodeVal.Value = 730;
            break;
          case 252:
            theUnicodeVal.Value = 184; // &cedil;
            break;
          case 253:
            theUnicodeVal.Value = 733;
            break;
          case 254:
            theUnicodeVal.Value = 731;
            break;
          case 255:
            theUnicodeVal.Value = 711;
            break;
          // Only bytes 0..127 reach here, because every value from 128 to 255 has its own case.
          default:
            // values below 128 pass through unchanged
            theUnicodeVal.Value = theChar & 0xFF;
            break;
        }
      }

    }
}
