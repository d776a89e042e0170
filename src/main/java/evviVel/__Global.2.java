package evviVel;
import RemObjects.Elements.System.VarParameter;

/**
 * Holds glyph codes as char constants in 0..255, so each fits in one byte, plus Unicode range
 * bounds. Many names share a value: 125 is kRightDblBracket, kRosettaAleph and kSuperHatefPatah,
 * and 239 is kRough, kSyriacHethMiddle, kUncialUpperChima, kUpperLeftCorner and
 * kUpperLeftHalfBracket. Such names cannot be separate case labels in one switch, and a code read
 * back cannot tell which name produced it.
 */
public class __Global
{


	public final static char kRightCurlyBracket = (char)229;      //   Right Curly Bracket
	public final static char kRightDblBracket = (char)125;        //  Double Right Bracket : '}'

	public final static char kRightEnclose = (char)62;            //   Right Bracket
	public final static char kRightMetheg = (char)143;            //   Right Metheg
	public final static char kRosettaAin = (char)123;         // Rosetta Ain : '{'
	public final static char kRosettaAleph = (char)125;       // Rosetta Aleph: '}'
	public final static char kRosettaDotlessI = (char)246;    // Rosetta dotless i
	public final static char kRosettaLeftArrow = (char)248;    //  Rosetta Left Arrow
	public final static char kRosettaRightArrow = (char)249;  // Rosetta Right Arrow
	public final static char kRosettaTheta = (char)245;       // Rosetta Theta
	public final static char kRough = (char)239;              //   Rough

	public final static char kRoughBS1 = (char)251;             // BothSide: Rough + Xarrow
	public final static char kRoughBS2 = (char)74;              // BothSide: Rough Y +
	public final static char kRoughBS3 = (char)240;             // BothSide: Rough Coptic

	public final static char kRukkakhaMedium = (char)92;      //  Rukkakha Mezareh: '\\'
	public final static char kRukkakhaNarrow = (char)199;       // Rukkakha Narrow
	public final static char kRukkakhaWide = (char)200;         // Rukkakha Wide
	public final static char kSalselet = (char)218;             // Salselet
	public final static char kSegol = (char)82;                 //  Segol : 'R'
	public final static char kSegolta = (char)126;            //   Segolta: '~'
	public final static char kSemicolon = (char)59;           //   Semicolon: ';'
	public final static char kSere = (char)69;                //   Sere (plekhah): 'E'
	public final static char kSeyameNarrow = (char)36;          //  Seyame Narrow
	public final static char kSeyameWide = (char)35;            //  Seyame Wide: '#'
	public final static char kSheva = (char)86;               //   Sheva: 'V'

	public final static String kShortAccentChar = "ei";
	public final static char kShortDagesh = (char)201;
	public final static String kShortDageshChar = "xnwg";
	public final static char kShortHatefPatah = (char)234;     // Short Hataf Patah
	public final static char kShortHatefQamets = (char)236;    // Short Hataf Qamets
	public final static char kShortHatefSegol = (char)255;     // Short Hataf Segol
	public final static String kShortHebrewConsonant = "nNyzwg";
	public final static char kShortHireq = (char)246;          // Short Virqa
	public final static String kShortIotaChar = "eou";
	public final static char kShortLetterDamaged = (char)200;     // Short Letter damaged
	public final static char kShortLetterDamagedRead = (char)175;     // Short Letter damaged and Read
	/**
	 * This is the unit for AmountOverstrike, and its multiples are case labels in
	 * GetSmoothBreathingChar. It must stay a static final compile-time constant, or those labels
	 * stop compiling. It must stay nonzero, or 1x, 2x and 3x collapse into one label. Its triple
	 * must fit in a short, because AmountOverstrike assigns the sums to a short without a cast.
	 */
	public final static int kShortOverstrike = 1;        // overstrike_e
	public final static char kShortPatah = (char)129;         // Short Patah
	public final static char kShortQamets = (char)235;         // Short Qamets
	public final static char kShortQibbuts = (char)172;        // Short Qibbus
	public final static char kShortSegol = (char)228;          // Short Segol
	public final static char kShortSere = (char)171;           // Short Sere
	public final static char kShortSheva = (char)215;          // Short Sheva
	public final static char kSilluq = (char)96;              //   Silluq: '`'
	public final static char kSingleDotDivide = (char)214;      //  Single Dot Division Symbol
	public final static char kSinnorit = (char)227;             // Sinnorit
	public final static char kSlashO = (char)191;               // Slash O
	public final static char kSmallAzla = (char)184;            // Small Azla
	public final static char kSmallDehi = (char)183;            // Small Dehi
	public final static char kSmallGaresh = (char)253;          // Small Garesh
	public final static char kSmallGershaim = (char)72;         // Small Gershayim: 'H'
	public final static char kSmallIllui = (char)254;           // Small Illuy
	public final static char kSmallOleh = (char)90;           //   Small Oleh: 'Z'
	public final static char kSmallPazer = (char)238;           // Small Pazer
	public final static char kSmallPazerGadol = (char)241;      // Small Pazer Gadol
	public final static char kSmallRebia = (char)71;          //   Small Rebia: 'G'
	public final static char kSmallRightMetheg = (char)147;     // Small Right Metheg
	public final static char kSmallSalselet = (char)252;        // Small Salselet
	public final static char kSmallSinnorit = (char)130;        // Small Sinnorit
	public final static char kSmallSpecial52 = (char)245;       // Small Special 52
	public final static char kSmallYetib = (char)149;           // Small Yetib
	public final static char kSmallZakepGadol = (char)231;      // Small Zaqep Gadol
	public final static char kSmallZaqep = (char)89;          //   Small Zaqep: 'Y'
	public final static char kSmooth = (char)198;             //   Smooth Breathing Mark
	public final static char kSmoothBS1 = (char)250;     // BothSide: Smooth + Xarrow
	public final static char kSmoothBS2 = (char)106;     // BothSide: Smooth Y +
	public final static char kSmoothBS3 = (char)238;     // BothSide: Smooth Coptic
	public final static char kSpecial52 = (char)66;     //   Special52: 'B'
	public final static char kStigma = (char)141;             //   Stigma (Greek)
	public final static char kSubCircle1 = (char)235;     // Open circle eh, bow A
	public final static char kSubCircle2 = (char)236;     // graka closed omega (?)
	public final static char kSubCircle3 = (char)253;     // alpha from "read and understand"

	public final static char kSubdot1 = (char)182;  // UCS IC: period/middle dot
	public final static char kSubdot2 = (char)196;  // UCS IC: heavy horizontal tilde
	public final static char kSubdot3 = (char)169;  // UCS IC: heavy horizontal macron
	/**
	 * A size of 12 becomes 12 × 0.75 = 9.
	 */
	public final static double kSubscriptFactor = 0.75;     // subscript size factor
	public final static char kSuperAlephDagesh = (char)129;  // Aleph with Dagesh: '>·'
	public final static char kSuperAsterisk = (char)168;        // Superscript Asterisk: '*'
	public final static char kSuperCloseBracket = (char)192;    // Superscript Close Bracket
	public final static char kSuperCloseParentheses = (char)132;// Superscript Close Parentheses
	public final static char kSuperColon = (char)62;          //   Superscript Colon
	/**
	 * Unlike its neighbours this is a byte, so 198 is stored as -58. Comparing it with a char such
	 * as kSmooth (also 198) gives false after promotion. Compare it with another byte, or mask
	 * both sides with 255.
	 */
	public final static byte kSuperComma = (byte)198;        //   Superscript Comma
	public final static char kSuperCrossSymbol = (char)180;     // Superscript Cross Symbol
	public final static char kSuperDash = (char)235;            // Superscript Dash
	public final static char kSuperExclamation = (char)229;     // Superscript Exclamation Mark
	public final static char kSuperFinalCaf = (char)251;        // Super Final Kaph
	public final static char kSuperFinalCafDagesh = (char)240;  // Super Final Kaph with Dagesh: '@·'
	public final static char kSuperFinalCafPatah = (char)174;   // Super Final Kaph with Patah
	public final static char kSuperFinalCafQamets = (char)242;  // Super Final Kaph with Qamets
	public final static char kSuperFinalCafSegol = (char)248;   // Super Final Kaph with Segol
	public final static char kSuperFinalCafSere = (char)228;    // Super Final Kaph with Sere
	public final static char kSuperFinalCafSheva = (char)232;   // Super Final Kaph with Sheva
	public final static char kSuperFinalMem = (char)181;        // Super Final Mem
	public final static char kSuperFinalNun = (char)246;        // Super Final Nun
	public final static char kSuperFinalPeh = (char)185;        // Super Final Peh
	public final static char kSuperFinalTsadik = (char)197;     // Super Final Tsadik

	public final static char kSuperHatefPatah = (char)125;     // Super Hataf Patah: '}'
	public final static char kSuperHatefQamets = (char)213;    // Super Hataf Qamets
	public final static char kSuperHatefSegol = (char)212;     // Super Hataf Segol
	public final static char kSuperHireq = (char)105;          // Super Virqa

	public final static char kSuperLeftHolem = (char)191;       // Super Left Holem
	public final static char kSuperLongPatah = (char)190;       // Super Wide Patah
	public final static char kSuperLongQamets = (char)201;      // Super Long Qamets
	public final static char kSuperLongQibbuts = (char)172;     // Super Long Qibbuts
	public final static char kSuperLongSegol = (char)178;       // Super Wide Segol
	public final static char kSuperLongSere = (char)171;        // Super Wide Sere

	public final static char kSuperLowerHat = (char)61;       //   superscript modifier letter low caret: '='
	public final static char kSuperOpenBracket = (char)63;      // Superscript Open Bracket
	public final static char kSuperOpenParentheses = (char)150; // Superscript Open Parentheses
	public final static char kSuperOverstrikeCircle = (char)226;    // Circle under e
	public final static char kSuperPatah = (char)39;          //   Superscript Patah: '\''
	public final static char kSuperQamets = (char)59;         //   Superscript Qamets: ';'
	public final static char kSuperQibbuts = (char)117;       //   Superscript Qibbuts: 'u'
	public final static char kSuperSegol = (char)44;          //   Superscript Segol: ','
	public final static char kSuperSemicolon = (char)249;        // Super Semicolon (up-down)
	public final static char kSuperSere = (char)101;          //   Superscript Sere: 'e'
	public final static char kSuperSheva = (char)93;          //   Superscript Sheva: ']'
	public final static char kSuperShortHatefPatah = (char)128;// Super Short Hataf Patah
	public final static char kSuperShortHatefQamets = (char)134;// Super Short Hataf Qamets
	public final static char kSuperShortHatefSegol = (char)133;// Super Short Hataf Segol
	public final static char kSuperShortHireq = (char)73;     //   Superscript Short Virqa: 'I'
	public final static char kSuperShortOverstrikeCircle = (char)95;// Circle modifier under e
	public final static char kSuperShortPatah = (char)34;     //   Superscript Short Patah: '"'
	public final static char kSuperShortQamets = (char)58;    //   Superscript Short Qamets: ':'
	public final static char kSuperShortQibbuts = (char)85;   //   Superscript Short Qibbuts: 'U'
	public final static char kSuperShortSegol = (char)60;     //   Superscript Short Segol: '<'
	public final static char kSuperShortSere = (char)69;      //   Superscript Short Sere: 'E'
	public final static char kSuperShortSheva = (char)210;       // Superscript Short Sheva
	public final static char kSuperSlash = (char)214;            // Superscript Slash

	public final static char kSuperUnpointedShin = (char)141;    // Unpointed Super Shin

	public final static char kSuperVerseStop = (char)46;      //   Superscript Verse Stop: '.'
	public final static char kSuperscriptA = (char)176;         // Superscript a
	public final static char kSuperscriptBreve = (char)162;     // Superscript breve
	public final static char kSuperscriptE = (char)164;         // Superscript e
	public final static char kSuperscriptH = (char)166;         // Superscript h
	public final static char kSuperscriptO = (char)165;         // Superscript o
	public final static char kSuperscriptW = (char)187;         // Superscript SPT w
	public final static char kSuperscriptY = (char)188;         // Superscript SPT y

	public final static char kSupralinearText = (char)94;     //   Supralinear Cantillation (?): "^"

	public final static char kSyriacAlafSuper = (char)140;      // Syriac Alaf, superscript
	public final static char kSyriacBethMiddle = (char)245;     // Syriac Beth, medial
	public final static char kSyriacBethStart = (char)186;      // Syriac Beth, start
	public final static char kSyriacColon = (char)58;            // Syriac Colon (:)
	public final static char kSyriacComma = (char)178;           // Syriac Comma (,)
	public final static char kSyriacDotlessDaleth = (char)182;   // Syriac Daleth, no dot
	public final static char kSyriacDotlessDalethEnd = (char)235; // Syriac Daleth, no dot, end
	public final static char kSyriacEMiddle = (char)175;        // Syriac E, medial
	public final static char kSyriacEStart = (char)191;         // Syriac E, start
	public final static char kSyriacFinalSemkathMiddle = (char)171; // Syriac Final Semkath, medial
	public final static char kSyriacFinalSemkathStart = (char)227; // Syriac Final Semkath Start
	public final static char kSyriacGamalGarshMiddle = (char)130;// Syriac Gamal Garsh, medial
	public final static char kSyriacGamalGarshStart = (char)141; // Syriac Gamal Garsh, start
	public final static char kSyriacGamalMiddle = (char)253;    // Syriac Gamal, medial
	public final static char kSyriacGamalStart = (char)169;     // Syriac Gamal, start
	public final static char kSyriacHethMiddle = (char)239;     // Syriac Heth, medial
	public final static char kSyriacHethStart = (char)198;      // Syriac Heth, start
	public final static char kSyriacKaphMiddle = (char)228;     // Syriac Kaph, medial
	public final static char kSyriacKaphStart = (char)251;      // Syriac Kaph, start
	public final static char kSyriacLamadhMiddle = (char)241;   // Syriac Lamadh, medial
	public final static char kSyriacLamadhStart = (char)194;    // Syriac Lamadh, start
	public final static char kSyriacMimMiddle = (char)229;      // Syriac Mim, medial
	public final static char kSyriacMimStart = (char)181;       // Syriac Mim, start
	public final static char kSyriacNunMiddle = (char)247;      // Syriac Nun, medial
	public final static char kSyriacNunStart = (char)250;      // Syriac Nun, start
	public final static char kSyriacPeMiddle = (char)184;      // Syriac Pe, medial
	public final static char kSyriacPeStart = (char)185;       // Syriac Pe, start
	public final static char kSyriacPeriod = (char)179;           // Syriac Period (.)
	public final static char kSyriacQaphMiddle = (char)206;    // Syriac Qaph, medial
	public final static char kSyriacQaphStart = (char)207;     // Syriac Qaph, start
	public final static char kSyriacRevPeMiddle = (char)246;   // Syriac Reversed Pe, medial
	public final static char kSyriacRevPeStart = (char)238;    // Syriac Reversed Pe, start
	public final static char kSyriacSemkathMiddle = (char)234; // Syriac Semkath, medial
	public final static char kSyriacSemkathStart = (char)167;  // Syriac Semkath, start
	public final static char kSyriacShinMiddle = (char)215;    // Syriac Shin, high dot
	public final static char kSyriacShinStart = (char)195;    // Syriac Shin, start
	public final static char kSyriacTethGarshMiddle = (char)172; // Syriac Teth Garsh, medial
	public final static char kSyriacTethGarshStart = (char)255;    // Syriac Teth Garsh, start
	public final static char kSyriacTethMiddle = (char)236;      // Syriac Teth, medial
	public final static char kSyriacTethStart = (char)196;     // Syriac Teth, start
	public final static char kSyriacYudhHe = (char)160;        // Syriac Yudh He
	public final static char kSyriacYudhMiddle = (char)231;    // Syriac Yudh, medial
	public final static char kSyriacYudhStart = (char)180;     // Syriac Yudh, start
	public final static char kTebir = (char)162;                // Tebir
	public final static char kTelissaGedola = (char)223;        // Telissa Gedola
	public final static char kTelissaKetana = (char)225;        // Telissa Ketana
	public final static char kThreeStars = (char)224;           // Three Stars
	public final static char kTipha = (char)170;                // Tipha

	/**
	 * The Hebrew, Arabic and Syriac ranges meet with no gap and no overlap (1535/1536 and
	 * 1791/1792), as do the extended Hebrew and Arabic ranges (64335/64336). With inclusive tests,
	 * a code point falls in at most one of them.
	 */
	public final static int kUTF16ArabicMax = (int)1791;    // U+06FF
	public final static int kUTF16ArabicMin = (int)1536;    // U+0600

	public final static int kUTF16ArabicXMax = (int)65023;       // U+FDFF
	public final static int kUTF16ArabicXMin = (int)64336;        // U+FB50

	public final static int kUTF16GreekMax = (int)1023;    // U+03FF
	public final static int kUTF16GreekMin = (int)880;     // U+0370

	public final static int kUTF16GreekXMax = (int)8191;       // U+1FFF
	public final static int kUTF16GreekXMin = (int)7936;       // U+1F00

	public final static int kUTF16HebrewMax = (int)1535;       // U+05FF
	public final static int kUTF16HebrewMin = (int)1424;       // U+0590

	/**
	 * U+25E6 lies outside every range defined here, so a range test never counts it as Hebrew.
	 */
	public final static int kUTF16HebrewUncertainChar = (int)9702;     // U+25E6

	public final static int kUTF16HebrewXMax = (int)64335;       // U+FB4F
	public final static int kUTF16HebrewXMin = (int)64288;       // U+FB20

	public final static int kUTF16SyriacMax = (int)1871;        // U+074F
	public final static int kUTF16SyriacMin = (int)1792;        // U+0700

	/**
	 * 11392..11519 is U+2C80..U+2CFF, a span of 128 code points.
	 */
	public final static int kUTF16UncialMax = (int)11519;
	public final static int kUTF16UncialMin = (int)11392;
	public final static char kUncertainLetter = (char)92;      //'\\'
	public final static char kUncialAiLigature = (char)251;       //  UCS LC: Uncial Ai Ligature
	public final static char kUncialKhiRo = (char)130;            //   UCS LC: Uncial Khi Ro
	public final static char kUncialLCMedDier = (char)180;        //   UCS LC Dieresis on medium
	public final static char kUncialLCMedDot = (char)169;         //   UCS LC Subdot on medium
	public final static char kUncialLCMedGrave = (char)199;       //   UCS LC Grave on medium
	public final static char kUncialLCMedMacron = (char)162;      //   UCS LC Macron on medium
	public final static char kUncialLCMedOver = (char)183;        //   UCS LC Suprscript on medium
	public final static char kUncialLCNarDier = (char)172;        //   UCS LC Dieresis on narrow
	public final static char kUncialLCNarDot = (char)235;         //   UCS LC Subdot on narrow
	public final static char kUncialLCNarGrave = (char)92;        //   UCS LC Grave on narrow: '\\'
	public final static char kUncialLCNarMacron = (char)36;        //  UCS LC Macron on narrow: '$'
	public final static char kUncialLCNarOver = (char)206;         //  UCS LC Superscript on narrow
	public final static char kUncialLCWidDier = (char)231;        //  UCS LC Combining dieresis
	public final static char kUncialLCWidDot = (char)253;         //  UCS LC Combining subdot
	public final static char kUncialLCWidGrave = (char)200;       //  UCS LC Combining Grave
	public final static char kUncialLCWidMacron = (char)221;      //  UCS LC Combining Macron
	public final static char kUncialLCWidOver = (char)227;        //  UCS LC Combining supscript
	public final static char kUncialLowerChima = (char)198;       //  UCS Uncial LC Xi
	public final static char kUncialLowerFai = (char)196;         //  UCS Uncial LC Phi
	public final static char kUncialLowerHori = (char)250;          // UCS Uncial LC Omega
	public final static char kUncialLowerJenja = (char)106;         // UCS Uncial LC Iota (j)
	public final static char kUncialLowerKaiWithTail = (char)194;   // UCS Uncial LC Kappa Bold w/ tail
	public final static char kUncialLowerKhaiAchm = (char)195;      // UCS Uncial LC Chi Achm
	public final static char kUncialLowerKhaiBoh = (char)118;       // UCS Uncial LC Chi Boh (v)
	public final static char kUncialLowerShai = (char)167;          // UCS Uncial LC Psi
	public final static char kUncialLowerTi = (char)160;            // UCS Uncial LC Upsilon
	public final static char kUncialMedLowerDot = (char)165;   // UCS Uncial med lower dot
	public final static char kUncialMedRough = (char)193;      // UCS Uncial med rough
	public final static char kUncialMou = (char)181;           // UCS Uncial SC Mu (µ)
	public final static char kUncialMou2 = (char)186;          // UCS Uncial SC Mu, 2 strokes (º)
	public final static char kUncialNarLowerDot = (char)187;   // UCS Uncial narrow lower dot
	public final static char kUncialNarRough = (char)170;      // UCS Uncial narrow rough (ª)
	public final static char kUncialSuperSquare = (char)184;        // UCS Uncial Superscript Square
	public final static char kUncialTauRo = (char)245;              // UCS Uncial Tau Ro
	public final static char kUncialUCMedDier = (char)191;       //  UCS UC Dieresis on medium
	public final static char kUncialUCMedDot = (char)140;        //  UCS UC Subdot on medium
	public final static char kUncialUCMedGrave = (char)173;      //   UCS UC Grave on medium
	public final static char kUncialUCMedMacron = (char)163;     //   UCS UC Macron on medium
	public final static char kUncialUCMedOver = (char)168;       //   UCS UC Superscript on medium
	public final static char kUncialUCMedUnder = (char)166;      //   UCS UC Underscript on medium
	public final static char kUncialUCNarDier = (char)246;       //   UCS UC Dieresis on narrow
	public final static char kUncialUCNarDot = (char)182;        //   UCS UC Subdot on narrow
	public final static char kUncialUCNarGrave = (char)209;      //   UCS UC Grave on narrow
	public final static char kUncialUCNarMacron = (char)35;      //   UCS UC Macron on narrow: '#'
	public final static char kUncialUCNarOver = (char)171;       //   UCS UC Superscript on narrow
	public final static char kUncialUCNarUnder = (char)38;       //   UCS UC Underscript on narrow: '&'
	public final static char kUncialUCWidDier = (char)175;       //   UCS UC Combining dieresis
	public final static char kUncialUCWidDot = (char)129;        //   UCS UC Combining subdot
	public final static char kUncialUCWidGrave = (char)177;      //   UCS UC Combining Grave
	public final static char kUncialUCWidMacron = (char)220;     //   UCS UC Combining Macron
	public final static char kUncialUCWidOver = (char)228;       //   UCS UC Combining supscript
	public final static char kUncialUCWidUnder = (char)224;      //   UCS UC Combining subscript
	public final static char kUncialUpperChima = (char)239;      //  UCS Uncial UC Xi
	public final static char kUncialUpperFai = (char)236;        //  UCS Uncial UC Phi
	public final static char kUncialUpperHori = (char)238;       // UCS Uncial UC Omega
	public final static char kUncialUpperJenja = (char)74;       // UCS Uncial UC Iota
	public final static char kUncialUpperKaiWithTail = (char)241;    // UCS Uncial UC Kappa with tail
	public final static char kUncialUpperKhaiAchm = (char)215;   // UCS Uncial UC Chi Achm
	public final static char kUncialUpperKhaiBoh = (char)86;     // UCS Uncial UC Chi Boh (V)
	public final static char kUncialUpperShai = (char)234;       // UCS Uncial UC Psi
	public final static char kUncialUpperTi = (char)255;         // UCS Uncial UC Upsilon
	public final static char kUncialWidLowerDot = (char)161;     // UCS LC Combining lower dot
	public final static char kUncialWidRough = (char)218;     // UCS Combining rough
	public final static char kUnderlineDot = (char)186;       //   Underline Dot
	public final static char kUnpointedSin = (char)67;        //   Unpointed Sin: 'C'
	public final static char kUpArrow = (char)179;                //   UpArrow
	public final static char kUpperCaseC = (char)234;             //   Upper case c
	public final static char kUpperLeftCorner = (char)239;    //   Upper Left Corner
	public final static char kUpperLeftHalfBracket = (char)239;  //  Upper Left Half Bracket
	public final static char kUpperMacron = (char)171;          // Upper Macron
	public final static char kUpperRightCorner = (char)184;    //   Upper Right Corner
	public final static char kUpperRightHalfBracket = (char)184;  // Upper Right Half Bracket
	public final static char kUpperSlashO = (char)175;          // Upper Slash O
	public final static char kUpperStigma = (char)130;          // Upper Case Stigma
	public final static char kUpperThorn = (char)253;           // Upper Case Thorn


	public final static char kVerticalLine = (char)200;         // Vertical Line 
	public final static char kWideAtnah = (char)151;             //  Wide Atnah
	public final static char kWideDarga = (char)194;             //  Wide Darga
	public final static char kWideGalgal = (char)169;            //  Wide Galgal
	public final static char kWideLowerAcute = (char)142;        //  Wide Lower Acute
	public final static char kWideLowerBreve = (char)183;         // Wide Lower Breve
	public final static char kWideLowerCircum = (char)168;       //  Wide Lower Circumflex
	public final static char kWideLowerDieresis = (char)159;     //  Wide Lower Dieresis
	public final static char kWideLowerGrave = (char)143;        //  Wide Lower Grave
	public final static char kWideLowerHacek = (char)180;         // Wide Lower Hacek
	public final static char kWideLowerMacron = (char)207;        // Wide Lower Macron
	public final static char kWideLowerRing = (char)140;          // Wide Lower Ring
	public final static char kWideLowerSuperdot = (char)160;     //  Wide Lower Superdot
	public final static char kWideLowerTilde = (char)150;        //  Wide Lower Tilde

	public final static char kWideMerka = (char)150;        //  Wide Merka
	public final static char kWideMerkaKepulla = (char)139;      // Wide Merka Kepulla
	public final static char kWideMhuppak = (char)153;           //  Wide Mhuppak
	public final static char kWideMunah = (char)137;             //  Wide Munah
	public final static char kWideSilluq = (char)135;            //  Wide Silluq
	public final static char kWideSubdot = (char)252;            //  Wide Sub Dot
	public final static char kWideTebir = (char)154;             //  Wide Tebir
	public final static char kWideTipha = (char)138;             //  Wide Tipha
	public final static char kWideUnderline = (char)254;        // Wide Underline
	public final static char kWideUpperAcute = (char)131;        //  Wide Upper Acute
	public final static char kWideUpperBreve = (char)227;        //  Wide Upper Breve
	public final static char kWideUpperCircum = (char)228;       //  Wide Upper Circumflex
	public final static char kWideUpperDieresis = (char)134;     //  Wide Upper Dieresis
	public final static char kWideUpperGrave = (char)233;        //  Wide Upper Grave
	public final static char kWideUpperHacek = (char)231;        //  Wide Upper Hacek
	public final static char kWideUpperMacron = (char)206;     //   Wide Upper Macron
	public final static char kWideUpperRing = (char)129;         //  Wide Upper Ring
	public final static char kWideUpperSuperdot = (char)255;     //  Wide Upper Superdot
	public final static char kWideUpperTilde = (char)132;        //  Wide Upper Tilde

	public final static String kWordSeparator = "<<<<<%";
	public final static char kYetib = (char)163;                //Yetib
	public final static char kYudDagesh = (char)180;            // Yud with Dagesh
	public final static char kZainDagesh = (char)189;           // Zain with Dagesh: '½'
	public final static char kZakepGadol = (char)221;           // Zaqep Gadol
	public final static char kZaqep = (char)36;           //   Zaqep: '$'
	public final static char kZarka = (char)219;                // Zarqa
	public final static char kZqaphaMedium = (char)151;         // Zqapha Medium
	public final static char kZqaphaNarrow = (char)153;         // Zqapha Narrow
	public final static char kZqaphaUpMedium = (char)152;       // Zqapha Up Medium
	public final static char kZqaphaUpNarrow = (char)155;       // Zqapha Up Narrow
	public final static char kZqaphaUpWide = (char)133;         // Zqapha Up Wide
	public final static char kZqaphaWide = (char)154;           // Zqapha Wide


	/**
	 * Every path writes sFont.Value, so whatever the caller stored there beforehand is always
	 * replaced. Zero, negative codes and anything above 4 all give "Helena".
	 */
	public static void GetGreekTextFontNum(short theGreekExport, VarParameter<String> sFont)
    {
        // export codes 2..4 select a font; anything else falls back to Helena
        switch ((theGreekExport))
        {
        case 2:
            sFont.Value = "SPIonic";
            break;
        case 3:
            sFont.Value = "TekniaGreek";
            break;
		case 4:
            sFont.Value = "GraecaII";
            break;
        default:
            sFont.Value = "Helena";
            break;
        }
        
    }

	/**
	 * Every path writes sFont.Value, so the caller's previous value never survives. Zero, negative
	 * codes and anything above 4 all give "Yehudit".
	 */
	public static void GetHebrewTextFontNum(short theHebrewExport, VarParameter<String> sFont)
    {
        // export codes 2..4 select a font; anything else falls back to Yehudit
        switch ((theHebrewExport))
        {
        case 2:
            sFont.Value = "SPTiberian";
            break;
		case 3:
            sFont.Value = "Hebraica";
            break;
		case 4:
            sFont.Value = "SuperHebrew";
            break;
        default:
            sFont.Value = "Yehudit";
            break;
        }
        
        
    }

	/**
	 * Returns an iota code chosen by the preceding lowercase letter: 246 after 'a' or 'w', 175
	 * after 'h', and 191 after anything else. The fallback includes uppercase 'A', 'W' and 'H' and
	 * any byte above 127.
	 */
	public static byte GetIotaChar(byte priorChar)
    {
        byte newChar;
        
        // Masking before the cast turns a negative byte back into 128..255. Without it, (char) of
        // the byte -58 is 0xFFC6 rather than 198.
        switch ((char)(priorChar & 255))
        {
        case 'a':
        case 'w':
            newChar = (byte)246;
            break;
        case 'h':
            newChar = (byte)175;
            break;
        default:
            newChar = (byte)191;
            break;
        }
        // The three results are above 127, so they come back as the negative bytes -10, -81 and
        // -65; callers must mask with 255 to compare them with codes.
        return (byte)(newChar & 255);
    }

	/**
	 * Returns a multiple of kShortOverstrike chosen by the preceding letter: 1x for 'e' or 'i', 3x
	 * for 'a' or 'w', and 2x for every other byte. With the unit at 1 that is 1, 3 and 2.
	 * GetSmoothBreathingChar switches on exactly these results.
	 */
	public static short AmountOverstrike(byte priorChar)
    {
        short numFactor;
        
        // priorChar is a signed byte, so only codes below 128 can equal these letters; any byte
        // above 127 is negative and takes the final branch. Only lowercase counts, so 'E' or 'A'
        // also get the middle width.
        if (priorChar == 'e' || priorChar == 'i')
            numFactor = kShortOverstrike;
        else if (priorChar == 'a' || priorChar == 'w')
            numFactor = kShortOverstrike + kShortOverstrike + kShortOverstrike;
        else
            numFactor = kShortOverstrike + kShortOverstrike;
        return numFactor;
    }

	/**
	 * Picks one byte code for a smooth breathing from the byte before it and the byte after it.
	 * After a lowercase letter, the code depends on both the next byte and the width from
	 * AmountOverstrike, giving twelve possible codes. After anything else, only the next byte
	 * matters. Both inputs are read by their unsigned value.
	 */
	public static byte GetSmoothBreathingChar(byte priorChar, byte nextChar)
    {
        byte rtnChar;
        
        // Subtracting 128 from the unsigned value and testing -31..-6 is the same as testing
        // 97..122, so this branch takes only lowercase ASCII 'a' through 'z' ('a' gives 97 - 128 =
        // -31, 'z' gives 122 - 128 = -6). Uppercase letters, digits, punctuation and every code
        // from 128 up go to the fixed codes in the else branch.
        if ((((priorChar & 255) - 128) >= -31 &&
            ((priorChar & 255) - 128) <= -6))
        {
            // '/', '=' and '\\' are 47, 61 and 92, all below 128, so a next byte above 127 always
            // takes the default case.
            switch ((nextChar & 255))
            {
            case '/':
                switch (AmountOverstrike((byte)(priorChar & 255)))
                {
				// With kShortOverstrike at 1 these labels are 3, 2 and 1, the only values
				// AmountOverstrike returns. The three labels must stay distinct, or the switch no
				// longer compiles. The same layout is repeated for each of the four next-byte
				// cases.
				case kShortOverstrike * 3:
                    rtnChar = (byte)224;
                    break;
                case kShortOverstrike + kShortOverstrike:
                    rtnChar = (byte)193;
                    break;
                case kShortOverstrike:
                    rtnChar = (byte)166;
                    break;
				default:
					rtnChar = (byte)32;
					break;
                }
                break;
            case '=':
                switch (AmountOverstrike((byte)(priorChar & 255)))
                {
				case kShortOverstrike * 3:
                    rtnChar = (byte)161;
                    break;
                case kShortOverstrike + kShortOverstrike:
                    rtnChar = (byte)170;
                    break;
                case kShortOverstrike:
                    rtnChar = (byte)165;
                    break;
				default:
					rtnChar = (byte)32;
					break;
                }
                break;
            case '\\':
                switch (AmountOverstrike((byte)(priorChar & 255)))
                {
				case kShortOverstrike * 3:
                    rtnChar = (byte)225;
                    break;
                case kShortOverstrike + kShortOverstrike:
                    rtnChar = (byte)163;
                    break;
                case kShortOverstrike:
                    rtnChar = (byte)187;
                    break;
				default:
					rtnChar = (byte)32;
					break;
                }
                break;
            default:
                // For a breathing with no recognised accent after it, the codes are the values of
                // kSmoothBS3 (238), kSmoothBS2 (106) and kSmoothBS1 (250), written as literals.
                // Changing those constants does not change what is returned here.
                switch (AmountOverstrike((byte)(priorChar & 255)))
                {
				case kShortOverstrike * 3:
                    rtnChar = (byte)238;
                    break;
                case kShortOverstrike + kShortOverstrike:
                    rtnChar = (byte)106;
                    break;
                case kShortOverstrike:
                    rtnChar = (byte)250;
                    break;
				default:
					rtnChar = (byte)32;
					break;
                }
                break;
            }
        }
        else
        {
            switch ((nextChar & 255))
            {
            case '/':
                rtnChar = (byte)218;
                break;
            case '=':
                rtnChar = (byte)219;
                break;
            case '\\':
                rtnChar = (byte)220;
                break;
            default:
                // 198 is the same value as kSmooth but is written as a literal, so the two do not
                // follow each other.
                rtnChar = (byte)198;
                break;
            }
        }
        // Codes above 127 come back as negative bytes, so 224 is returned as -32. A caller
        // comparing the result with a char or int code must mask it with 255 first.
        return (byte)(rtnChar & 255);
    }




}
