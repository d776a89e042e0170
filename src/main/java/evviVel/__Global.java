package evviVel;

import RemObjects.Elements.System.VarParameter;
import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import zenroVio.TCharArray;
import zenroVio.AcArrayList;


/**
 * Character codes grouped by name into Hebrew, Greek, manuscript, Arabic and other sets. Every
 * char value here is below 0x100, so each fits in one byte. Codes are not unique across sets, and
 * one value often has several names. For example, 0xC5 is kAccentHatefPatah, kMediumUnderline,
 * kMssUpperXsi, kLXX3 and kArabicKhahStart. A bare char says nothing about which mark it is until
 * you know which set it is read against.
 */
public class __Global {
	/**
	 * Each hatef vowel has three codes: this accent form, the ASCII form below ('S', 'F', 'T') and
	 * a kLongHatef form. A test on one name misses the other two.
	 */
	public static final char kAccentHatefPatah = '\u00C5';
	public static final char kAccentHatefQamets = '\u008D';
	public static final char kAccentHatefSegol = '\u00BA';
	/**
	 * This holds two codes, 'u' and 'i', even though the name is singular.
	 */
	public static final String kDiaresisChar = "ui";
	public static final String kDefaultExportFont = "Geneva";

	/**
	 * 0xCF is shared with kDiarBS1, kMssUpperTheta and kArabicQafStart.
	 */
	public static final char kDehi = '\u00CF';
	public static final char kQamets = 'D';
	public static final char kPatah = 'A';
	public static final char kHireq = 'I';
	public static final char kHolem = 'O';
	public static final char kQibbuts = 'U';
	public static final char kHatefPatah = 'S';
	public static final char kHatefQamets = 'F';
	public static final char kHatefSegol = 'T';
	/**
	 * The same ';' is kQushshayaMedium, so a semicolon in Hebrew text and in that set are one
	 * code.
	 */
	public static final char kDagesh = ';';
	public static final char kDarga = '\u00BB';
	public static final char kGalgal = '\u00BC';
	public static final char kQuestion = '?';
	public static final char kAzla = '\u00A1';
	public static final char kMerka = '\u00A6';
	public static final char kDownArrow = '\u00B2';
	public static final char kPointingHand = '\u00B1';
	public static final char k2DotMetobulos = '\u00F1';
	public static final char kFinalPeh = 'P';
	public static final char kFinalMem = 'M';
	public static final char kFinalNun = 'N';
	public static final char kFinalTsadik = 'X';
	public static final char kFinalCaf = 'K';
	public static final char kFinalSigma = '\u00A7';
	public static final char kDotlessI = '\u00F6';
	/**
	 * BS1, BS2 and BS3 are three distinct codes for one accent, and all three need checking to
	 * recognise it. kCircumBS1 shares 0xC3 with kNarrowSubdot, kLongSheva, kMssSquareRoot and
	 * kArabicSheenStart.
	 */
	public static final char kCircumBS1 = '\u00C3';
	public static final char kCircumBS2 = 'v';
	public static final char kCircumBS3 = '\u00D7';
	public static final char kGreekCarot = '^';
	public static final char kAcuteBS1 = '\u00D6';
	public static final char kAcuteBS2 = '/';
	public static final char kAcuteBS3 = '\u00C0';
	public static final char kGraveBS1 = '\u00C7';
	/**
	 * This is written as an escaped backslash literal, not a Unicode escape. Java translates
	 * Unicode escapes before parsing, so the escape form of a backslash would leave an
	 * unterminated char literal.
	 */
	public static final char kGraveBS2 = '\\';
	public static final char kGraveBS3 = '\u00C8';
	public static final char kGreekUnreadable = '\u00B3';
	public static final char kGreekColon = '\u00F2';
	public static final char kAtnah = '\u00C1';
	public static final char kMhuppak = '\u00A4';
	public static final char kMunah = '\u00B0';
	public static final char kMerkaKepulla = '\u00A5';
	public static final char kPashta = '\u00DC';
	/**
	 * '#' is also kArabicHamzaAlone. kGaresh ('%') is likewise kArabicHamzaBelow.
	 */
	public static final char kRebia = '#';
	/**
	 * 0xD6 is shared with kAcuteBS1, kMssDoubleSlash and kHebColon.
	 */
	public static final char kMetobulos = '\u00D6';
	public static final char kMidMetheg = '\u0088';
	/**
	 * These are the same two codes as kLeftCornerBracket and kRightCornerBracket, and also
	 * kOpenOverlap and kCloseOverlap.
	 */
	public static final char kLeftArrow = '\u00F8';
	public static final char kRightArrow = '\u00F9';
	/**
	 * kHebraicaFinalCafSheva is also 'J', so the two names are interchangeable as values.
	 */
	public static final char kKafSheva = 'J';
	public static final char kGershaim = '\u00DE';
	public static final char kConnectArch = '\u00DA';
	
	public static final char kAlephDagesh = '\u00AE';
	/**
	 * These are the same codes as kLeftArrow and kRightArrow. All names here are compile-time
	 * constants, so a switch with case labels for two names of one value fails to compile with a
	 * duplicate label. Handle such pairs in a single case.
	 */
	public static final char kLeftCornerBracket = '\u00F8';
	public static final char kRightCornerBracket = '\u00F9';
	public static final char kLeftCurlyBracket = '\u00F7';
	/**
	 * This is printable ASCII, so a literal '<' in text has the same code. The same holds for
	 * kQuestion, kMaqqef and kLeftDblBracket.
	 */
	public static final char kLeftEnclose = '<';
	public static final char kHebraicaFinalCafSheva = 'J';
	public static final char kDiarBS1 = '\u00CF';
	public static final char kDiarAcuteBS1 = '\u00CE';
	public static final char kGreekBackslash = '\u00AE';
    public static final char kGreekRightAngle = '\u00F1';
	public static final char kGreekLeftAngle = '\u00C2';
	public static final char kGreekForwardSlash = '\u00BE';
	public static final char kGreekSemicolon = ':';
	
	public static final char kMediumRocker = '\u00EE';
	public static final char kOleh = 'Q';
	/**
	 * Each character is a separate member code. No code appears in both this set and the medium
	 * set below.
	 */
	public static final String kLongHebrewConsonant = "rdq";
	/**
	 * Each character is one member code, so the string works as a set, not a word. 'P', 'M', 'K'
	 * and 'X' are the same codes as kFinalPeh, kFinalMem, kFinalCaf and kFinalTsadik, so those
	 * finals count as medium. kFinalNun ('N') is not in this set.
	 */
	public static final String kMediumHebrewConsonant = "topPasfhjkKlxXcvbmMC";
	/**
	 * This holds the same two codes as kMediumIotaChar, so 'a' and 'w' are in both sets.
	 */
	public static final String kLongAccentChar = "aw";
	/**
	 * 'h' here is also kLongIotaChar, so it belongs to a medium set and a long set at once.
	 */
	public static final String kMediumAccentChar = "hou";
	public static final String kLongDageshChar = "cvpf";
	
	public static final char kLongIotaChar = 'h';
	public static final String kMediumIotaChar = "aw";
	/**
	 * The overstrike counts follow the same Long/Medium split as the character sets above: 3 for
	 * long, 2 for medium.
	 */
	public static final int kLongOverstrike = 3;
	public static final int kMediumOverstrike = 2;
	public static final char kMediumSubdot = '\u00BD';
	public static final char kNarrowSubdot = '\u00C3';
	public static final char kHbasaMedium = '\u0092';
	public static final char kHbasaWide = '\u0095';
	public static final char kHbasaNarrow = '\u0094';
	public static final char kHbasaUpMedium = '\u0093';
	public static final char kHbasaUpWide = '\u00D9';
	public static final char kHbasaUpNarrow = '\u0084';
	
	/**
	 * Like the Hbasa group, each size has its own code and an Up form. kRbasaNarrow's 0x90 is also
	 * kExtraMunah, kMssLowerRho and kArabicSukunNarrow.
	 */
	public static final char kRbasaMedium = '\u008E';
	public static final char kRbasaWide = '\u0091';
	public static final char kRbasaNarrow = '\u0090';
	public static final char kRbasaUpMedium = '\u008F';
	public static final char kRbasaUpWide = '\u00E8';
	public static final char kRbasaUpNarrow = '\u0096';
	public static final char kMediumUnderline = '\u00C5';
	public static final char kNarrowUnderline = '\u00D7';
	public static final char kRabiaMugras = '\u00CE';
	public static final char kPazer = '&';
	public static final char kPazerGadol = '\u00E0';
	public static final char kGaresh = '%';
	public static final char kPashtaHolem = '\u00E2';
	public static final char kPasek = '\u00D1';
	public static final char kIllui = 'W';
	/**
	 * The Extra codes overlap the manuscript lowercase and Arabic vowel codes. For example,
	 * kExtraTipha's 0x91 is also kMssLowerGamma, kRbasaWide, kDierGraveUC and kArabicSukunWide.
	 */
	public static final char kExtraMerka = '\u009B';
	public static final char kExtraAtnah = '\u009C';
	public static final char kExtraDarga = '\u00B5';
	public static final char kExtraGalgal = '\u00FA';
	public static final char kExtraMerkaKepulla = '\u00CC';
	public static final char kExtraMhuppak = '\u009E';
	public static final char kExtraMunah = '\u0090';
	public static final char kExtraSilluq = '\u0092';
	public static final char kExtraTebir = '\u00D8';
	public static final char kExtraTipha = '\u0091';

	public static final char kCenterPeriod = '\u00E1';
	public static final char kLetterDamaged = '|';
	public static final char kLetterDamagedRead = '\u00C7';
	
	public static final char kMediumRosettaIota = '\u00F0';
	public static final char kNarrowRosettaIota = '\u00FB';
	public static final char kLongPatah = '\u008C';
	public static final char kLongQamets = '\u00B6';
	public static final char kLongSegol = '\u00A8';
	public static final char kLongQibbuts = '\u009F';
	public static final char kLongSere = '\u008E';
	public static final char kLongSheva = '\u00C3';
    public static final char kLongDagesh = '\u00F2';
	public static final char kLongHatefPatah = '\u00A7';
	public static final char kLongHatefQamets = '\u00C4';
	public static final char kLongHatefSegol = '\u00A0';
	public static final char kLeftHireq = '\u00E6';
	public static final char kLongHireq = '\u0094';
	public static final char kPthahaMedium = '\u0087';
	public static final char kPthahaNarrow = '\u0089';
	public static final char kPthahaWide = '\u008A';
	/**
	 * kPthahaUpMedium's 0x88 is also kMidMetheg, kNarrowUpperHalfGlottal and kArabicFathaTall.
	 */
	public static final char kPthahaUpMedium = '\u0088';
	public static final char kPthahaUpNarrow = '\u008B';
	public static final char kPthahaUpWide = '\u0080';
	public static final char kLeftHolem = '\u00BF';					// &#191;
	public static final char kNarrowRocker = '\u00FA';
	public static final char kInvertedRocker = '\u00B5';
	public static final char kInvertedE = '\u00AB';
	
	public static final char kRafe = '\u00D0';
	public static final char kKafSere = '\u00FB';
	public static final char kKafPatah = '\u00C6';
	public static final char kKafQamets = '\u00EF';
	public static final char kKafSegol = '\u00F0';

	public static final char kIotaBS1 = '\u00BF';
	/**
	 * 0xF6 is also kDotlessI and kArabicDadMiddle.
	 */
	public static final char kIotaBS2 = '\u00F6';
	public static final char kIotaBS3 = '\u00AF';
	
	public static final char kBreveBS1 = '\u00A8';
	public static final char kBreveBS2 = '\u00A0';
	public static final char kBreveBS3 = '\u00B4';
	public static final char kBreveUC = '\u009F';
	public static final char kMacronBS1 = '\u00E4';
	public static final char kMacronBS2 = '\u00FF';
	public static final char kMacronBS3 = '\u00E7';

	public static final char kMaqqef = '_';
		
	public static final char kLeftDblBracket = '{';

	public static final char kMssDoubleSlash = '\u00D6';						
	public static final char kMssUpperGothicUmlautA = '\u00FC';				// Umlaut A Upper Gothic
	public static final char kMSSUpperGothicE = '\u00AB';					// E    Upper Gothic
	public static final char kMssLowerGamma = '\u0091';

	public static final char kMssUpperGothicC = '\u0082';					// C    Upper Gothic
	public static final char kMssUpperGamma = '\u00A9';						// Greek Gamma Upper 
	public static final char kMssUpperGothicT = '\u00FF';					// T    Upper Gothic
	public static final char kMssUpperGothicS = '\u00EA';					// S    Upper Gothic
	public static final char kMssUpperGothicA = '\u0081';					// A    Upper Gothic
	public static final char kMssUpperGothicB = '\u00F5';					// B    Upper Gothic
	
	public static final char kMssUpperGothicQ = '\u00CE';					// Q    Upper Gothic
	public static final char kMssUpperGothicM = '\u00E5';					// M    Upper Gothic
	public static final char kMssUpperGothicG = '\u00FD';					// G    Upper Gothic
	public static final char kMssUpperGothicK = '\u00FB';					// K    Upper Gothic
	public static final char kMssUpperGothicH = '\u00EE';					// H    Upper Gothic
	public static final char kMssUpperGothicL = '\u00F1';					// L    Upper Gothic
	public static final char kMssUpperGothicV = '\u00D7';					// V    Upper Gothic
	public static final char kMssUpperGothicP = '\u00B8';					// P    Upper Gothic
	
	public static final char kMssLowerAlpha = '\u0087';
	public static final char kMssLowerTheta = '\u0095';
	
	public static final char kMssLowerIota = '\u0092';
	public static final char kMssLowerEpsilon = '\u008E';
	public static final char kMssLowerRho = '\u0090';
	public static final char kMssLowerUpsilon = '\u009C';
	
	public static final char kMssLowerOmicron = '\u0097';
	public static final char kMssLowerPi = '\u0089';
	public static final char kMssLowerLambda = '\u009A';
	public static final char kMssLowerBeta = '\u008A';

	public static final char kMssLowerTau = '\u0099';
	public static final char kMssLowerOmega = '\u009B';
	public static final char kMssLowerMu = '\u009E';
	public static final char kMssLowerSigma = '\u0094';
	public static final char kMssUpperOmega = '\u00B7';
	public static final char kMssUpperPi = '\u00B9';
	public static final char kMssUpperDelta = '\u00B6';

	
	public static final char kMssUpperSigma = '\u00A7';
	public static final char kMssUpperPsi = '\u00B4';
	public static final char kMssUpperXsi = '\u00C5';
	public static final char kMssUpperPhi = '\u00C4';
	public static final char kMssUpperTheta = '\u00CF';
	public static final char kMssUpperLambda = '\u00C2';

	
	public static final char kMssNominaSacra = '\u00AD';
	
	public static final char kMssSquareRoot = '\u00C3';	
	public static final char kMssSamaritan = '\u00E3';	
	public static final char kMssUUmlaut = '\u009F';	
	public static final char kMssLongF = '\u00EC';	

	public static final char kMssNASignaForwardS = '\u00A2';
	public static final char kMssNASignaBackwardS = '\u00DD';
	public static final char kMssNASignaCircle = '\u00B0';
	public static final char kMssNASignaSquare = '\u00DC';
	public static final char kMssNASignaBlock = '\u00AA';
	public static final char kMssNASignaOpen = '\u00C1';
	public static final char kMssNASignaClose = '\u00DA';
	public static final char kMssNASignaOpenBrackets = '\u00B2';
	public static final char kMssNASignaCloseBrackets = '\u00B3';
	public static final char kMssNASignaBackSlash = '\u00C7';
	public static final char kMssNASignaBrokenLine = '\u00C8';
	public static final char kMssNASignaT = '\u00A3';
	/**
	 * 0x7E and 0x60 are the ASCII tilde and grave accent, so these two codes match those
	 * characters in ordinary text.
	 */
	public static final char kMssNASignaLongDot = '\u007E';
	public static final char kMssNASignaShortDot = '\u0060';
	

	public static final char kMssItalicL = '\u00F2';	

	public static final char kMssDiamond = '\u00BA';
	public static final char kMssAleph = '\u008C';
	public static final char kMssAsterisk = '\u00A1';
	public static final char kMssDagger = '\u00A0';	
	public static final char kMssCross = '\u00E0';	
	
	public static final char kCrossSymbol = '\u00C0';
	public static final char kHebraicaParagraph = '\u00B6';
	public static final char kHebEmDash = '\u00AD';
	public static final char kHebOpenDoubleBrackets = '\u00B2';
	public static final char kHebCloseDoubleBrackets = '\u00B3';
	public static final char kHebColon = '\u00D6';
	public static final char kHebSemicolon = '\u00BE';	
	public static final char kHebParagraphMark = '\u00B9';

	
	public static final char kLXX1 = '\u00BD';
	public static final char kLXX2 = '\u00FC';
	public static final char kLXX3 = '\u00C5';
	public static final char kLXX4 = '\u00FE';
    public static final char kLXX6 = '\u0082';
    public static final char kLXX7 = '\u00F5';
    public static final char kHebraicaExclamation = '\u00E4';
    public static final char kHebraicaFinalCafPatah = '\u00C6';
    public static final char kHebraicaFinalCafSere = '\u00EF';
    public static final char kHebraicaFinalNun = '\u00F7';
    public static final char kHebraicaComma = '\u00E9';
	public static final char kNarrowCedilla = '\u008D';
	
	public static final char kMediumCedilla = '\u0082';

	
	public static final char kLowerThorn = '\u00A9';
	/**
	 * The Corner and HalfBracket names share one value each (0xB9 and 0xC6), so either name yields
	 * the same char.
	 */
	public static final char kLowerRightCorner = '\u00B9';
	public static final char kLowerRightHalfBracket = '\u00B9';
	public static final char kLowerLeftCorner = '\u00C6';
	public static final char kLowerLeftHalfBracket = '\u00C6';

	
	public static final char kGraveRoughBS1 = '\u00AD';		
	public static final char kGraveRoughBS2 = '\u00A4';	
	public static final char kGraveRoughBS3 = '\u00B1';	
	public static final char kAcuteRoughBS1 = '\u00BC';		
	public static final char kAcuteRoughBS2 = '\u00A2';	
	public static final char kAcuteRoughBS3 = '\u00E2';	
	
	public static final char kCircumRoughBS1 = '\u00D0';		
	public static final char kCircumRoughBS2 = '\u00B0';	
	public static final char kCircumRoughBS3 = '\u00D1';	
	public static final char kGraveSmoothBS1 = '\u00BB';		
	public static final char kGraveSmoothBS2 = '\u00A3';	
	public static final char kGraveSmoothBS3 = '\u00E1';	
	public static final char kAcuteSmoothBS1 = '\u00A6';		
	public static final char kAcuteSmoothBS2 = '\u00C1';	
	public static final char kAcuteSmoothBS3 = '\u00E0';	
	public static final char kCircumSmoothBS1 = '\u00A5';		
	public static final char kCircumSmoothBS2 = '\u00AA';	
	public static final char kCircumSmoothBS3 = '\u00A1';	
	public static final char kAcuteRough = '\u00DD';
	public static final char kAcuteSmooth = '\u00DA';
	public static final char kGraveRough = '\u00DF';
	public static final char kGraveSmooth = '\u00DC';
	public static final char kCircumRough = '\u00DE';
	public static final char kCircumSmooth = '\u00DB';
	public static final char kDiarGraveBS1 = '\u00B7';		
	public static final char kDiarBS2 = '\u00AC';	
	public static final char kDiarCircumBS1 = '\u00E3';

	public static final char kDieresisUC = '\u0097';	
	public static final char kAcuteUC = '\u0087';
	public static final char kGraveUC = '\u008E';
	public static final char kCircumUC = '\u0092';
	public static final char kDierAcuteUC = '\u008A';
	public static final char kDierCircumUC = '\u009A';
	public static final char kDierGraveUC = '\u0091';
	public static final char kMacronUC = '\u009C';	
	/**
	 * This has the same code as kDierCircumUC and kMssLowerLambda.
	 */
	public static final char kDoubleMacron = '\u009A';	
	public static final char kDoubleGlottalStop = '\u00F4';	
	public static final char kArabicThehMiddle = '\u00FC';	
	public static final char kCrossedO = '\u0099';	
	public static final char kCrossedL = '\u00C2';	
	public static final char kGlottalStop = '\u00C7';	
	/**
	 * 0xF2 is shared with kGreekColon, kLongDagesh and kMssItalicL.
	 */
	public static final char kQushshayaWide = '\u00F2';	
	public static final char kQushshayaNarrow = '\u00C9';
	public static final char kQushshayaMedium = ';';
	
	public static final char kArabicJeemStart = '\u00A9';
	
	public static final char kDoubleBreve = '\u0085';	
	public static final char kCloseOverlap = '\u00F9';	
	public static final char kOpenOverlap = '\u00F8';	
	public static final char kNarrowLowerMacron = '\u008A';	
	public static final char kNarrowLowerTilde = '\u008B';	
	public static final char kNarrowLowerCircum = '\u0094';	
	public static final char kNarrowLowerBreve = '\u0095';	
	public static final char kNarrowLowerHacek = '\u009E';	
	public static final char kNarrowLowerAcute = '\u0092';
	public static final char kNarrowLowerDieresis = '\u00D8';
	public static final char kNarrowLowerGrave = '\u0093';
	public static final char kNarrowLowerHalfGlottal = '\u009D';
	
	public static final char kNarrowUpperAcute = '\u00EA';	
	public static final char kNarrowUpperCircum = '\u00EB';	
	public static final char kNarrowUpperDieresis = '\u00D9';	
	public static final char kNarrowUpperGrave = '\u00ED';	
	public static final char kNarrowUpperMacron = '\u0080';	
	public static final char kNarrowUpperHalfGlottal = '\u0088';	
	public static final char kNarrowUpperBreve = '\u00EC';
	public static final char kNarrowUpperHacek = '\u00F3';
	public static final char kNarrowUpperSuperdot = '\u00E6';
	
	public static final char kNarrowUpperTilde = '\u00CC';	
	public static final char kObliqueLineAbove = '\u00C1';
	public static final char kObliqueLineBelow = '\u00AA';
	
	public static final char kGreekSuperSquare = '\u00B8';
	
	
	/**
	 * This is the only non-char value in the class. As a multiplier, 0.75 turns a 16-point size
	 * into 12 and a 12-point size into 9.
	 */
	public static final double kHebrewSizeFactor = 0.75;
	public static final char kArabicSeenStart = '\u008D';		// Arabic Seen start
	public static final char kArabicSuperAlef = '\u00DA';
	public static final char kArabicLamStart = '\u00C2';		// Arabic Lam start
	public static final char kArabicLamMiddle = '\u00F1';		// Arabic Lam middle
	public static final char kArabicAlefOverShadda = '\u00DC';		
	public static final char kArabicMeemMiddle = '\u00E5';
	public static final char kArabicMeemStart = '\u00B5';
	public static final char kArabicNoonStart = '\u0096';
	public static final char kArabicNoonMiddle = '\u00F7';
	public static final char kArabicHamzaAlone = '#';
	public static final char kArabicHamzaBelow = '%';
	public static final char kArabicHamzaNarrow = '$';
	public static final char kArabicHamzaTall = '\u00DD';
	public static final char kArabicHamzaAlwasi = '\u00CD';
	public static final char kArabicSukunWide = '\u0091';	
	public static final char kArabicSukunNarrow = '\u0090';
	public static final char kArabicSukunTall = '\u008F';
	
	public static final char kArabicFehMiddle = '\u00B8';
	public static final char kArabicFehStart = '\u00B9';
	public static final char kArabicSheenMiddle = '\u00D7';
	public static final char kArabicSheenStart = '\u00C3';
	public static final char kArabicDhahMiddle = '\u00AC';
	public static final char kArabicDhahStart = '\u009F';
	public static final char kArabicAinMiddle = '\u00AF';
	public static final char kArabicAinStart = '\u00BF';
	public static final char kArabicGhainMiddle = '\u00AB';
	public static final char kArabicGhainStart = '\u008E';
	
	public static final char kArabicAlefMaksuraAlone = '\u008C';	
	public static final char kArabicAlefMaksuraFinal = '\u0081';
	public static final char kArabicSeenMiddle = '\u0082';	
	
	public static final char kArabicBehStart = '\u00BA';
	public static final char kArabicBehMiddle = '\u00F5';
	
	public static final char kArabicTehStart = '\u00A0';
	public static final char kArabicTehMiddle = '\u00FF';
	public static final char kArabicTehMarbutaAlone = '\u00B7';
	public static final char kArabicTehMarbutaFinal = '\u00E3';
	public static final char kArabicALAlefAlone = '\u00AA';
	public static final char kArabicALAlefFinal = '\u00A2';
	public static final char kArabicALLamedAlone = '\u00C1';
	public static final char kArabicALLamedFinal = '\u00A3';
	public static final char kArabicDadMiddle = '\u00F6';
	public static final char kArabicDadStart = '\u0094';
	public static final char kArabicHahMiddle = '\u00EF';
	public static final char kArabicHahStart = '\u00C6';
	public static final char kArabicHehMiddle = '\u00EE';
	public static final char kArabicHehStart = '\u00FA';
	public static final char kArabicJeemMiddle = '\u00FD';
	public static final char kArabicKafMiddle = '\u00F3';
	public static final char kArabicKafStart = '\u00FB';
	public static final char kArabicKhahMiddle = '\u00FE';
	public static final char kArabicKhahStart = '\u00C5';
	public static final char kArabicMadda = '\u00CC';
	public static final char kArabicQafMiddle = '\u00CE';
	public static final char kArabicQafStart = '\u00CF';
	public static final char kArabicSadMiddle = '\u00EA';
	public static final char kArabicSadStart = '\u00A7';
	public static final char kArabicTahMiddle = '\u00EC';
	public static final char kArabicTahStart = '\u00C4';
	public static final char kArabicTatweel = '\u00D0';
	public static final char kArabicThalAlone = '\u00B6';
	public static final char kArabicThalFinal = '\u00EB';
	public static final char kArabicThehAlone = '\u00A8';
	public static final char kArabicThehFinal = '\u00E4';
	public static final char kArabicThehStart = '\u00BD';
	/**
	 * This is the same code as kGraveBS2. The next line's '|' is also kLetterDamaged.
	 */
	public static final char kArabicYehHamzaAlone = '\\';
	public static final char kArabicYehHamzaFinal = '|';
	public static final char kArabicYehHamzaMiddle = '\u00C8';
	public static final char kArabicYehHamzaStart = '\u00C7';
	public static final char kArabicYehMiddle = '\u00E7';
	public static final char kArabicYehStart = '\u00B4';

	public static final char kArabicDammaNarrow = '\u0099';
	public static final char kArabicDammaTall = '\u0098';
	public static final char kArabicDammaWide = '\u0097';
	public static final char kArabicDammaTanweenNarrow = '\u009A';
	public static final char kArabicDammaTanweenTall = '\u0086';
	public static final char kArabicDammaTanweenWide = '\u0085';
	public static final char kArabicFathaNarrow = '\u0089';
	public static final char kArabicFathaTall = '\u0088';
	public static final char kArabicFathaWide = '\u0087';
	public static final char kArabicFathaTanweenNarrow = '\u008A';
	public static final char kArabicFathaTanweenTall = '\u00E8';
	public static final char kArabicFathaTanweenWide = '\u0080';
	public static final char kArabicKasraBelow = '\u009B';
	public static final char kArabicKasraBelowWide = '\u0084';
	public static final char kArabicKasraNarrow = '\u00E6';
	public static final char kArabicKasraTall = '\u0093';
	public static final char kArabicKasraWide = '\u0092';
	public static final char kArabicKasraTanweenBelow = '\u008B';
	public static final char kArabicKasraTanweenNarrow = '\u0095';
	public static final char kArabicKasraTanweenTall = '\u00D8';
	public static final char kArabicKasraTanweenWide = '\u00D9';
	public static final char kArabicShaddaNarrow = '\u009E';
	public static final char kArabicShaddaTall = '\u009D';

	public static final char kEsasaWide = '\u009F';
	public static final char kEsasaUpWide = '\u0086';
	public static final char kEsasaMedium = '\u009C';
	public static final char kEsasaNarrow = '\u009E';
	public static final char kEsasaUpMedium = '\u009D';
	public static final char kEsasaUpNarrow = '\u00CC';
	
	/**
	 * This sits apart from the Narrow and Tall shadda codes. Its 0x9C equals kEsasaMedium,
	 * kExtraAtnah, kMacronUC and kMssLowerUpsilon.
	 */
	public static final char kArabicShaddaWide = '\u009C';

	// ---- merged from __Global.2.java ----
	/**
	 * Holds glyph codes as char constants in 0..255, so each fits in one byte, plus Unicode range
	 * bounds. Many names share a value: 125 is kRightDblBracket, kRosettaAleph and kSuperHatefPatah,
	 * and 239 is kRough, kSyriacHethMiddle, kUncialUpperChima, kUpperLeftCorner and
	 * kUpperLeftHalfBracket. Such names cannot be separate case labels in one switch, and a code read
	 * back cannot tell which name produced it.
	 */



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





	// ---- merged from __Global.3.java ----
	/**
	 * Static helpers that pick single-byte glyph codes for breathing, accent and diaeresis marks, and
	 * remap codes to SBL Greek. Codes are unsigned 0..255 held in Java bytes, so anything above 127 is
	 * stored as a negative byte and callers must mask with 0xFF.
	 */


    /**
     * Picks the rough-breathing glyph combined with the following mark ('=', '/', '\\' or none).
     * For a lowercase prior char the code also depends on AmountOverstrike; any other prior char
     * gets one fixed code per mark.
     */
    public static byte GetRoughBreathingChar(final byte priorChar, final byte nextChar) {
        // Stays a space when AmountOverstrike returns anything other than 1, 2 or 3.
        byte newChar = ((byte) 32);
        // prior char is a lowercase letter 'a'..'z'
        if (((byte) (priorChar & 0xFF)) >= ((byte) (128 + ((byte) (225)))) & ((byte) (priorChar & 0xFF)) <= ((byte) (128 + ((byte) (250)))) == true) {
            // Any next char other than the three marks takes the default branch and gets the
            // bare-breathing code.
            switch (((char) (nextChar & 0xFF))) {
                case '=':
                    switch (AmountOverstrike(((byte) (priorChar & 0xFF)))) {
                        case 3:
                            newChar = ((byte) (209));
                            break;
                        case 2:
                            newChar = ((byte) (176));
                            break;
                        case 1:
                            newChar = ((byte) (208));
                            break;
                    }
                    break;
                case '/':
                    switch (AmountOverstrike(((byte) (priorChar & 0xFF)))) {
                        case 3:
                            newChar = ((byte) (226));
                            break;
                        case 2:
                            newChar = ((byte) (162));
                            break;
                        case 1:
                            newChar = ((byte) (188));
                            break;
                    }
                    break;
                case '\\':
                    switch (AmountOverstrike(((byte) (priorChar & 0xFF)))) {
                        case 3:
                            newChar = ((byte) (177));
                            break;
                        case 2:
                            newChar = ((byte) (164));
                            break;
                        case 1:
                            newChar = ((byte) (173));
                            break;
                    }
                    break;
                default:
                    switch (AmountOverstrike(((byte) (priorChar & 0xFF)))) {
                        case 3:
                            newChar = ((byte) (240));
                            break;
                        case 2:
                            newChar = ((byte) (74));
                            break;
                        case 1:
                            newChar = ((byte) (251));
                            break;
                    }
                    break;
            }
        } else {
            switch (((char) (nextChar & 0xFF))) {
                case '=':
                    newChar = ((byte) (222));
                    break;
                case '/':
                    newChar = ((byte) (221));
                    break;
                case '\\':
                    newChar = ((byte) (223));
                    break;
                default:
                    newChar = ((byte) (239));
                    break;
            }
        }
        // Masking and casting back gives the same byte, so the return value equals newChar.
        return ((byte) (newChar & 0xFF));
    }

    /**
     * Picks the accent glyph for theChar ('=', '/' or '\\'), sized by AmountOverstrike of the
     * prior char.
     */
    public static byte GetAccentChar(final byte priorChar, final byte theChar) {
        // A recognised accent with an overstrike result outside 1..3 returns 0, while an
        // unrecognised accent returns 32. Callers see two different "no glyph" values.
        byte newChar = 0;
        switch (((char) (theChar & 0xFF))) {
            case '=':
                switch (AmountOverstrike(((byte) (priorChar & 0xFF)))) {
                    case 3:
                        newChar = ((byte) (215));
                        break;
                    case 2:
                        newChar = ((byte) (118));
                        break;
                    case 1:
                        newChar = ((byte) (195));
                        break;
                }
                break;
            case '/':
                switch (AmountOverstrike(((byte) (priorChar & 0xFF)))) {
                    case 3:
                        newChar = ((byte) (192));
                        break;
                    case 2:
                        newChar = ((byte) (47));
                        break;
                    case 1:
                        newChar = ((byte) (214));
                        break;
                }
                break;
            case '\\':
                switch (AmountOverstrike(((byte) (priorChar & 0xFF)))) {
                    case 3:
                        newChar = ((byte) (200));
                        break;
                    case 2:
                        newChar = ((byte) (92));
                        break;
                    case 1:
                        newChar = ((byte) (199));
                        break;
                }
                break;
            default:
                return ((byte) (32));
        }
        return ((byte) (newChar & 0xFF));
    }

    /**
     * Returns the diaeresis glyph that matches the preceding raw mark. doIncrement is true only
     * for 'I' and for chars that are not one of '=', '/' or '\\'.
     */
    public static byte GetDiaresisChar(final byte lastRawChar, @ValueTypeParameter final VarParameter<Boolean> doIncrement) {
        byte newChar = 0;
        // Cleared first so every branch leaves doIncrement defined, even though only two branches
        // set it.
        doIncrement.Value = false;
        switch (((char) (lastRawChar & 0xFF))) {
            case '=':
                newChar = ((byte) (227));
                break;
            case '/':
                newChar = ((byte) (206));
                break;
            case '\\':
                newChar = ((byte) (183));
                break;
            case 'I':
                newChar = ((byte) (207));
                doIncrement.Value = true;
                break;
            default:
                newChar = ((byte) (172));
                doIncrement.Value = true;
                break;
        }
        return ((byte) (newChar & 0xFF));
    }

    /**
     * Rewrites theChar in place through the VarParameter. There is no return value.
     */
    public static void GreekToSBLGreekChar(@ValueTypeParameter final VarParameter<UnsignedByte> theChar) {
        // Masking keeps codes 128..255 positive, so they match the cases above 127 instead of
        // going negative.
        char newChar = ((char) (theChar.Value.byteValue() & 0xFF));
        // Single pass: every case returns at once, so an output is never mapped again. For
        // example, 189 becomes 118 and stays 118, even though an input of 118 would become 126.
        switch (((int) (newChar))) {
            case 91:
            case 93:
            case 174:
            case 184:
            case 190:
            case 194:
            case 229:
            case 241:
            case 245:
            case 247:
            case 248:
            case 249:
            case 254:
            case 123:
            case 125:
            case 60:
            case 62:
            case 63:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (32)))));
                return;
            case 92:
            case 200:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (95)))));
                return;
            case 94:
            case 169:
            case 179:
            case 182:
            case 196:
            case 234:
            case 235:
            case 236:
            case 253:
            case 141:
            case 130:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (63)))));
                return;
            case 161:
            case 170:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (125)))));
                return;
            case 162:
            case 226:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (35)))));
                return;
            case 163:
            case 225:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (64)))));
                return;
            case 164:
            case 177:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (36)))));
                return;
            case 165:
            case 219:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (93)))));
                return;
            case 166:
            case 218:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (49)))));
                return;
            case 167:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (106)))));
                return;
            case 171:
            case 156:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (56)))));
                return;
            case 172:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (34)))));
                return;
            case 173:
            case 223:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (52)))));
                return;
            case 175:
            case 191:
            case 246:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (124)))));
                return;
            case 176:
            case 209:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (123)))));
                return;
            case 183:
            case 145:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (54)))));
                return;
            case 187:
            case 220:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (50)))));
                return;
            case 188:
            case 221:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (51)))));
                return;
            case 189:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (118)))));
                return;
            case 192:
            case 47:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (38)))));
                return;
            case 193:
            case 224:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (33)))));
                return;
            case 195:
            case 146:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (61)))));
                return;
            case 197:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (96)))));
                return;
            case 198:
            case 250:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (48)))));
                return;
            case 199:
            case 142:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (92)))));
                return;
            case 206:
            case 138:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (53)))));
                return;
            case 207:
            case 227:
            case 151:
            case 154:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (43)))));
                return;
            case 208:
            case 222:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (91)))));
                return;
            case 213:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (39)))));
                return;
            case 214:
            case 135:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (47)))));
                return;
            case 215:
            case 118:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (126)))));
                return;
            case 228:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (60)))));
                return;
            case 231:
            case 255:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (62)))));
                return;
            case 238:
            case 106:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (41)))));
                return;
            case 239:
            case 251:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (57)))));
                return;
            case 240:
            case 74:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (40)))));
                return;
            case 252:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (74)))));
                return;
            // 'x' (120) and 'c' (99) swap, as do 'X' (88) and 'C' (67). The early return keeps a
            // swapped value from being swapped back.
            case 120:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (99)))));
                return;
            case 88:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (67)))));
                return;
            case 99:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (120)))));
                return;
            case 67:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (88)))));
                return;
        }
        // characters without an SBL Greek equivalent become 0
        theChar.Value = ((UnsignedByte.valueOf(((byte) (0)))));
    }

	// ---- merged from __Global.4.java ----
	/**
	 * Holds the package's conversion routine; the only state it touches is the parameter the caller
	 * passes in.
	 */


    // Maps a Greek character code to its Teknia Greek code in place; codes that match no rule become 0.
    public static void GreekToTekniaGreekChar(@ValueTypeParameter VarParameter<UnsignedByte> theChar) {
        // theChar.Value must be non-null, since calling byteValue on it would throw. Masking with
        // 255 makes the signed byte a code from 0 to 255, so 0xFF reads as 255 rather than -1 and
        // every offset below stays in range.
        char c = (char) (UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 255)).byteValue() & 255);
        // The lookup is three switches, keyed on c - 58, c - 91 and c - 159, and each default
        // falls into the next switch. A case that only breaks leaves its own switch and lands on
        // the write of 32 just after that switch. Example: 163 gives offsets 105 and 72, which
        // match nothing, then 163 - 159 = 4 selects chrByte(93).
        switch (c - 58) {
            // Codes 58 and 59 are the only ones this first switch writes directly.
            case 0:
                theChar.Value = UnsignedByte.valueOf((byte) 96);
                return;
            case 1:
                theChar.Value = UnsignedByte.valueOf((byte) 126);
                return;
            // Codes 60, 62 and 63 break out here and end as 32 at the bottom of the method. Code
            // 61 has no case here and, matching nothing later, ends as 0.
            case 2:
            case 4:
            case 5:
                break;
            // Every code below 58 has a negative offset and comes through this default. So does
            // every code from 61 upward that the cases above do not claim.
            default:
                // Codes 91 to 94 are settled here. A code such as 47 gives -44 and passes on.
                switch (c - 91) {
                    case 0:
                        theChar.Value = UnsignedByte.valueOf((byte) 40);
                        return;
                    case 1:
                        theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 59) & 255));
                        return;
                    case 2:
                        theChar.Value = UnsignedByte.valueOf((byte) 41);
                        return;
                    // Code 94 breaks out of this switch and becomes 32 at the write just after it.
                    case 3:
                        break;
                    default:
                        // Case k here stands for code 159 + k. The largest case, 96, is code 255,
                        // so this table reaches the top of the byte range. Codes from 159 up that
                        // have no case, such as 167, 178, 201 or 210, fall to the default.
                        switch (c - 159) {
                            // Code 159 breaks out and becomes 32 at the write after this switch.
                            case 0:
                                break;
                            case 1:
                            // Codes 160, 168 and 180.
                            case 9:
                            case 21:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            case 2:
                                // Results above 127, such as this one, are stored through a signed
                                // byte cast. Anything that reads theChar.Value back must mask with
                                // 255, as the read at the top of this method does.
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 220) & 255));
                                return;
                            case 3:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 123) & 255));
                                return;
                            case 4:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 93) & 255));
                                return;
                            case 5:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 125) & 255));
                                return;
                            case 6:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 199) & 255));
                                return;
                            case 7:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 210) & 255));
                                return;
                            // Codes 169, 171, 182, 196, 235, 236 and 253.
                            case 10:
                            case 12:
                            case 23:
                            case 37:
                            case 76:
                            case 77:
                            case 94:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            case 11:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 92) & 255));
                                return;
                            case 13:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 38) & 255));
                                return;
                            case 14:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 213) & 255));
                                return;
                            // Codes 174 and 190.
                            case 15:
                            case 31:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            case 16:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 179) & 255));
                                return;
                            case 17:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 124) & 255));
                                return;
                            case 18:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 222) & 255));
                                return;
                            // Codes 179 and 234.
                            case 20:
                            case 75:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            case 24:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 62) & 255));
                                return;
                            // Codes 184, 194 and 241.
                            case 25:
                            case 35:
                            case 82:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            case 28:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 212) & 255));
                                return;
                            case 29:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 211) & 255));
                                return;
                            // Codes 189, 197 and 252 all become 118. This is the only grouped case
                            // whose result is not 32.
                            case 30:
                            case 38:
                            case 93:
                                theChar.Value = UnsignedByte.valueOf((byte) 118);
                                return;
                            case 32:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 214) & 255));
                                return;
                            case 33:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 215) & 255));
                                return;
                            case 34:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 91) & 255));
                                return;
                            case 36:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 190) & 255));
                                return;
                            case 39:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 61) & 255));
                                return;
                            case 40:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 201) & 255));
                                return;
                            case 41:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 253) & 255));
                                return;
                            case 47:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 60) & 255));
                                return;
                            case 48:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 224) & 255));
                                return;
                            case 49:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 200) & 255));
                                return;
                            case 50:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 223) & 255));
                                return;
                            // Code 213 gets the same chrByte(61) result as code 198 in case 39.
                            case 54:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 61) & 255));
                                return;
                            case 55:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 195) & 255));
                                return;
                            case 56:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 130) & 255));
                                return;
                            case 59:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 33) & 255));
                                return;
                            case 60:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 35) & 255));
                                return;
                            case 61:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 64) & 255));
                                return;
                            case 62:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 36) & 255));
                                return;
                            case 63:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 94) & 255));
                                return;
                            case 64:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 37) & 255));
                                return;
                            case 65:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 218) & 255));
                                return;
                            case 66:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 219) & 255));
                                return;
                            case 67:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 221) & 255));
                                return;
                            case 68:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 63) & 255));
                                return;
                            // Codes 228, 231 and 255.
                            case 69:
                            case 72:
                            case 96:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            // Codes 229, 247, 248 and 249.
                            case 70:
                            case 88:
                            case 89:
                            case 90:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            case 79:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 250) & 255));
                                return;
                            case 80:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 43) & 255));
                                return;
                            case 81:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 238) & 255));
                                return;
                            // Code 242 is the only code this table writes as 39.
                            case 83:
                                theChar.Value = UnsignedByte.valueOf((byte) 39);
                                return;
                            // Codes 245 and 254.
                            case 86:
                            case 95:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            case 87:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 47) & 255));
                                return;
                            case 91:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 198) & 255));
                                return;
                            case 92:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 239) & 255));
                                return;
                            default:
                                // Only codes that no case above claimed get here. Each test below
                                // rejects one or a few values. The first test whose value equals c
                                // selects the assignment written after that test's closing brace,
                                // so tests and results pair up from the outside in. For example,
                                // 47 gives chrByte(118), 118 gives chrByte(58), and 74 and 106
                                // each give chrByte of the same code.
                                if (c != 191) {
                                    if (c != 246) {
                                        if (c != 175) {
                                            if (c != 207) {
                                                if (c != 172) {
                                                    if (c != 206) {
                                                        if (c != 183) {
                                                            if (c != 227) {
                                                                if (c != 214) {
                                                                    if (c != 47) {
                                                                        if (c != 192) {
                                                                            if (c != 199) {
                                                                                if (c != 92) {
                                                                                    if (c != 200) {
                                                                                        if (c != 195) {
                                                                                            if (c != 118) {
                                                                                                if (c != 215) {
                                                                                                if (c != 198) {
                                                                                                if (c != 239) {
                                                                                                if (c != 218) {
                                                                                                if (c != 221) {
                                                                                                if (c != 220) {
                                                                                                if (c != 223) {
                                                                                                if (c != 219) {
                                                                                                if (c != 222) {
                                                                                                if (c != 250) {
                                                                                                if (c != 106) {
                                                                                                if (c != 238) {
                                                                                                if (c != 251) {
                                                                                                if (c != 74) {
                                                                                                if (c != 240) {
                                                                                                if (c != 166) {
                                                                                                if (c != 193) {
                                                                                                if (c != 224) {
                                                                                                if (c != 188) {
                                                                                                if (c != 162) {
                                                                                                if (c != 226) {
                                                                                                if (c != 187) {
                                                                                                if (c != 163) {
                                                                                                if (c != 225) {
                                                                                                if (c != 173) {
                                                                                                if (c != 164) {
                                                                                                if (c != 177) {
                                                                                                if (c != 165) {
                                                                                                if (c != 170) {
                                                                                                if (c != 161) {
                                                                                                if (c != 208) {
                                                                                                if (c != 176) {
                                                                                                if (c != 209) {
                                                                                                if (c != 228 && c != 255 && c != 231) {
                                                                                                if (c != 168 && c != 160 && c != 180) {
                                                                                                if (c != 135 && c != 142 && c != 146 && c != 151 && c != 156 && c != 138 && c != 145 && c != 154 && c != 159) {
                                                                                                if (c != 91) {
                                                                                                if (c != 93) {
                                                                                                if (c != 123 && c != 125) {
                                                                                                if (c != 247 && c != 229 && c != 248 && c != 249) {
                                                                                                if (c != 174 && c != 190) {
                                                                                                if (c != 184 && c != 194 && c != 241) {
                                                                                                if (c != 59) {
                                                                                                if (c != 58) {
                                                                                                if (c != 60 && c != 62 && c != 63) {
                                                                                                if (c != 242) {
                                                                                                if (c != 213) {
                                                                                                if (c != 171 && c != 182 && c != 196 && c != 169 && c != 235 && c != 236 && c != 253) {
                                                                                                if (c != 189 && c != 252 && c != 197) {
                                                                                                if (c != 254 && c != 245) {
                                                                                                // The char literal compares as code 94, like the
                                                                                                // numbers around it.
                                                                                                if (c != 141 && c != 130 && c != 234 && c != 179 && c != '^') {
                                                                                                // Reached only when every test above fails; this is
                                                                                                // the only place that writes 0. Codes such as 61,
                                                                                                // 167 and 201 end here, and so does every code below
                                                                                                // 58 except 47, including 0 and 32.
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 0);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 118);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 61) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 39);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 96);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 126);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 41);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 40);
                                                                                                return;
                                                                                                }
                                                                                                // This break exits the switch on c - 159, so the
                                                                                                // codes tested for it end as 32 at the write after
                                                                                                // that switch.
                                                                                                break;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 223) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 124) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 200) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 220) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 92) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 199) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 222) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 125) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 213) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 219) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 93) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 212) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 221) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 123) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 211) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 218) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 91) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 210) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 238) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 74) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 239) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 250) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 106) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 198) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 94) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 35) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 37) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 64) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 36) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 33) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 43) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 61) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 130) & 255));
                                                                                                return;
                                                                                            }
                                                                                            theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 58) & 255));
                                                                                            return;
                                                                                        }
                                                                                        theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 190) & 255));
                                                                                        return;
                                                                                    }
                                                                                    theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 253) & 255));
                                                                                    return;
                                                                                }
                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 59) & 255));
                                                                                return;
                                                                            }
                                                                            theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 201) & 255));
                                                                            return;
                                                                        }
                                                                        theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 215) & 255));
                                                                        return;
                                                                    }
                                                                    theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 118) & 255));
                                                                    return;
                                                                }
                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 195) & 255));
                                                                return;
                                                            }
                                                            theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 63) & 255));
                                                            return;
                                                        }
                                                        theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 62) & 255));
                                                        return;
                                                    }
                                                    theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 60) & 255));
                                                    return;
                                                }
                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 38) & 255));
                                                return;
                                            }
                                            theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 224) & 255));
                                            return;
                                        }
                                        theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 179) & 255));
                                        return;
                                    }
                                    theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 47) & 255));
                                    return;
                                }
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 214) & 255));
                                return;
                        }
                        // Reached by code 159 and by the break in the chain above; both give 32.
                        theChar.Value = UnsignedByte.valueOf((byte) 32);
                        return;
                }
                // Only code 94 gets here.
                theChar.Value = UnsignedByte.valueOf((byte) 32);
                return;
        }
        // Only codes 60, 62 and 63 get here, through the breaks in the first switch.
        theChar.Value = UnsignedByte.valueOf((byte) 32);
    }

	// ---- merged from __Global.5.java ----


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

	// ---- merged from __Global.6.java ----

    /**
     * Maps one byte to a single code point in theUnicodeVal, and every branch assigns it. The byte
     * is read as unsigned (0..255), and unicodeValExtra is never written here.
     */
    static void GreekCharToUnicodeValue$ConvertSimpleCharacter(byte theChar, /* var */ @ValueTypeParameter VarParameter<Integer> theUnicodeVal,
                                                               /* var */ @ValueTypeParameter VarParameter<Integer> unicodeValExtra) {
        // The & 0xff makes bytes 0x80..0xFF compare as 128..255, so the high cases such as 0xA7 or
        // 0xFE can match at all.
        switch (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) {
            case 0x41: /* 'A' */
            case 0x42: /* 'B' */
            case 0x44: /* 'D' */
            case 0x45: /* 'E' */
            case 0x49: /* 'I' */
            case 0x4F: /* 'O' */
            case 0x50: /* 'P' */
            case 0x53: /* 'S' */
            case 0x54: /* 'T' */
            case 0x55: /* 'U' */
                // The code is 913 plus the letter's distance from 'A', so 'A' gives 913, 'B' gives
                // 914 and 'U' (85) gives 933. Only these ten letters line up with that run.
                theUnicodeVal.Value = 913 + (theChar & 0xFF) - 65;
                break;
            case 0x4B: /* 'K' */
            case 0x4C: /* 'L' */
            case 0x4D: /* 'M' */
            case 0x4E: /* 'N' */
                // These letters sit one step lower than their distance from 'A', so the offset is
                // 66. 'K' (75) gives 922 and 'N' (78) gives 925.
                theUnicodeVal.Value = 913 + (theChar & 0xFF) - 66;
                break;
            case 0x47: /* 'G' */
                theUnicodeVal.Value = 915;
                break;
            case 0x5A: /* 'Z' */
                theUnicodeVal.Value = 918;
                break;
            case 0x48: /* 'H' */
                theUnicodeVal.Value = 919;
                break;
            case 0x51: /* 'Q' */
                theUnicodeVal.Value = 920;
                break;
            case 0x58: /* 'X' */
                theUnicodeVal.Value = 926;
                break;
            case 0x52: /* 'R' */
                theUnicodeVal.Value = 929;
                break;
            case 0x46: /* 'F' */
                theUnicodeVal.Value = 934;
                break;
            case 0x43: /* 'C' */
                theUnicodeVal.Value = 935;
                break;
            case 0x59: /* 'Y' */
                theUnicodeVal.Value = 936;
                break;
            case 0x57: /* 'W' */
                theUnicodeVal.Value = 937;
                break;
            case 0x5E: /* '^' */
                theUnicodeVal.Value = 770;
                break;

            case 0x61: /* 'a' */
            case 0x62: /* 'b' */
            case 0x64: /* 'd' */
            case 0x65: /* 'e' */
            case 0x69: /* 'i' */
            case 0x6F: /* 'o' */
            case 0x70: /* 'p' */
            case 0x73: /* 's' */
            case 0x74: /* 't' */
            case 0x75: /* 'u' */
                // This is the lowercase form of the run above, starting at 945: 'a' gives 945 and
                // 'u' (117) gives 965.
                theUnicodeVal.Value = 945 + (theChar & 0xFF) - 97;
                break;
            case 0x6B: /* 'k' */
            case 0x6C: /* 'l' */
            case 0x6D: /* 'm' */
            case 0x6E: /* 'n' */
                // The same one-step shift as for 'K'..'N' applies here, so 'k' (107) gives 954.
                theUnicodeVal.Value = 945 + (theChar & 0xFF) - 98;
                break;
            case 0x67: /* 'g' */
                theUnicodeVal.Value = 947;
                break;
            case 0x7A: /* 'z' */
                theUnicodeVal.Value = 950;
                break;
            case 0x68: /* 'h' */
                theUnicodeVal.Value = 951;
                break;
            case 0x71: /* 'q' */
                theUnicodeVal.Value = 952;
                break;
            case 0x78: /* 'x' */
                theUnicodeVal.Value = 958;
                break;
            case 0x72: /* 'r' */
                theUnicodeVal.Value = 961;
                break;
            case 0xA7:
                theUnicodeVal.Value = 962;
                break;
            case 0x66: /* 'f' */
                theUnicodeVal.Value = 966;
                break;
            case 0x63: /* 'c' */
                theUnicodeVal.Value = 967;
                break;
            case 0x79: /* 'y' */
                theUnicodeVal.Value = 968;
                break;
            case 0x77: /* 'w' */
                theUnicodeVal.Value = 969;
                break;

            case 0x7B: /* '{' */
                theUnicodeVal.Value = 10214;
                break;
            case 0x7D: /* '}' */
                theUnicodeVal.Value = 10215;
                break;
            case 0x82:
                theUnicodeVal.Value = 986;
                break;
            case 0x8D:
            case 0xF5:
                theUnicodeVal.Value = 987;
                break;
            case 0xBD:
            case 0xFC:
                theUnicodeVal.Value = 989;
                break;
            case 0xC5:
                theUnicodeVal.Value = 993;
                break;
            case 0xFE:
                theUnicodeVal.Value = 983;
                break;
            case 0xEA:
                theUnicodeVal.Value = 1017;
                break;
            case 0xA9:
            case 0xB6:
            case 0xC4:
                theUnicodeVal.Value = 803;
                break;
            case 0xAB:
                theUnicodeVal.Value = 773;
                break;
            case 0xEB:
            case 0xEC:
            case 0xFD:
                theUnicodeVal.Value = 805;
                break;
            case 0xC2:
                theUnicodeVal.Value = 761;
                break;
            case 0xF1:
                theUnicodeVal.Value = 762;
                break;
            case 0xB8:
                theUnicodeVal.Value = 9725;
                break;
            case 0xCA:
                theUnicodeVal.Value = 160;
                break;
            case 0xAE:
                theUnicodeVal.Value = 92 /* Back Slash */;
                break;
            case 0xBE:
                theUnicodeVal.Value = 47 /* Forward Slash */;
                break;
            case 0xF7:
                theUnicodeVal.Value = 123 /* Open curly bracket */;
                break;
            case 0xE5:
                theUnicodeVal.Value = 125 /* Close curly bracket */;
                break;
            case 0xF8:
                theUnicodeVal.Value = 60 /* Less than */;
                break;
            case 0xF9:
                theUnicodeVal.Value = 62 /* Greater than */;
                break;
            // '<' and '>' do not pass through as themselves. The literal less-than and
            // greater-than come from 0xF8 and 0xF9.
            case 0x3C: /* '<' */
                theUnicodeVal.Value = 171;
                break;
            case 0x3E: /* '>' */
                theUnicodeVal.Value = 187;
                break;
            // ':' does not yield a colon. A literal colon (58) comes only from 0xF2.
            case 0x3A: /* ':' */
            case 0xB3:
                theUnicodeVal.Value = 183;
                break;
            case 0xF2:
                theUnicodeVal.Value = 58 /* Colon */;
                break;
            case 0xD2:
                theUnicodeVal.Value = 8220 /* Open Quote */;
                break;
            case 0xD3:
                theUnicodeVal.Value = 8221 /* Close Quote */;
                break;
            case 0xD4:
                theUnicodeVal.Value = 8216 /* Open Tick */;
                break;
            case 0xD5:
                theUnicodeVal.Value = 8217 /* Close Tick */;
                break;
            case 0xB9:
                theUnicodeVal.Value = 182 /* Paragraph Mark */;
                break;
            // Any byte not listed passes through as its unsigned value, so the result stays in
            // 0..255. This includes '/', '\\' and 'v', which the accent check also recognises.
            default:
                theUnicodeVal.Value = (theChar & 0xFF);
                break;
        }
    }

    /**
     * Returns true for exactly twelve unsigned byte values: 214, 47, 192, 135, 199, 92, 200, 142,
     * 195, 118, 215 and 146. It returns false for all others.
     */
    static boolean GreekCharToUnicodeValue$SimpleAccentFound(byte theChar) {
        boolean accentFound = false;

        // Each later group is checked only while nothing has matched yet. The result equals one OR
        // over all twelve values.
        accentFound = (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 214 || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 47
                || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 192 || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 135;

        if (!accentFound) {
            accentFound = (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 199 || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 92
                    || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 200 || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 142;
        }

        if (!accentFound) {
            accentFound = (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 195 || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 118 || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 215
                    || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 146;
        }

        return accentFound;
    }

    /**
     * Adds 0 to 7 to a value already held in theUnicodeVal, chosen by the byte. The caller must
     * set the base first, because a null Value fails on unboxing. For example, a base of 945 with
     * byte 0xA3 becomes 947.
     */
    static void GreekCharToUnicodeValue$AddOverstrikeDiacriticOffset(byte theChar, /* var */ @ValueTypeParameter VarParameter<Integer> theUnicodeVal) {
        switch (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) {
            // Each offset from 1 to 7 is reached by exactly three bytes.
            case 0xFB:
            case 0x4A: /* 'J' */
            case 0xF0:
                theUnicodeVal.Value += 1;
                break;

            case 0xA3:
            case 0xBB:
            case 0xE1:
                theUnicodeVal.Value += 2;
                break;

            case 0xA4:
            case 0xAD:
            case 0xB1:
                theUnicodeVal.Value += 3;
                break;

            case 0xA6:
            case 0xC1:
            case 0xE0:
                theUnicodeVal.Value += 4;
                break;

            case 0xA2:
            case 0xBC:
            case 0xE2:
                theUnicodeVal.Value += 5;
                break;

            case 0xA1:
            case 0xA5:
            case 0xAA:
                theUnicodeVal.Value += 6;
                break;

            case 0xB0:
            case 0xD0:
            case 0xD1:
                theUnicodeVal.Value += 7;
                break;

            // These three bytes, and every byte not listed, leave the value unchanged.
            case 0xFA:
            case 0x6A: /* 'j' */
            case 0xEE:
                /* no offset */
                break;

            default:
                break;
        }
    }

	// ---- merged from __Global.7.java ----


    /**
     * Maps the byte at charIndex to one or two code points through a fixed table. charIndex is
     * only read, never moved, so the caller must advance past the byte itself. A nonzero
     * unicodeValue2 means the byte yields a pair; zero means a single code point.
     */
    public static void SylvanusCharToUnicodeValue(@ValueTypeParameter VarParameter<Integer> charIndex, TCharArray chars, int lastChar, @ValueTypeParameter VarParameter<Integer> unicodeValue, @ValueTypeParameter VarParameter<Integer> unicodeValue2) {
        // Both outputs are cleared first because most branches set only unicodeValue. A holder
        // reused from an earlier two-value byte would otherwise keep its stale second value.
        unicodeValue.Value = 0;
        unicodeValue2.Value = 0;
        // The mask keeps only the low eight bits of whatever CharAtIndex returns, so every input
        // falls in one of 256 slots.
        byte theChar = (byte) (chars.CharAtIndex(charIndex.Value) & 0xff);
        // The final & 0xff undoes sign extension. For example, a stored 0xB5 is -75 as a Java
        // byte, and a plain char cast would give 0xFFB5 and miss case 181. With the mask, ch is
        // always 0 to 255, so the cases above 127 can match.
        char ch = (char) (UnsignedByte.valueOf(theChar).byteValue() & 0xff);
        // The table is many-to-one: 35, 36, 162, 163, 220 and 221 all give 772, and 92, 173, 177,
        // 199, 200 and 209 all give 768. A code point therefore cannot be turned back into a
        // unique byte. Some bytes also map to another byte value, such as 174 to 92, 242 to 58 and
        // 247 to 123.
        switch (ch) {
            case 35: unicodeValue.Value = 772; break;
            case 36: unicodeValue.Value = 772; break;
            case 38: unicodeValue.Value = 817; break;
            case 58: unicodeValue.Value = 183; break;
            case 60: unicodeValue.Value = 171; break;
            case 62: unicodeValue.Value = 187; break;
            case 65: unicodeValue.Value = 11392; break;
            case 66: unicodeValue.Value = 11394; break;
            case 67: unicodeValue.Value = 11436; break;
            case 68: unicodeValue.Value = 11398; break;
            case 69: unicodeValue.Value = 11400; break;
            case 70: unicodeValue.Value = 11434; break;
            case 71: unicodeValue.Value = 11396; break;
            case 72: unicodeValue.Value = 11406; break;
            case 73: unicodeValue.Value = 11410; break;
            case 74: unicodeValue.Value = 1002; break;
            case 75: unicodeValue.Value = 11412; break;
            case 76: unicodeValue.Value = 11414; break;
            case 77: unicodeValue.Value = 11416; break;
            case 78: unicodeValue.Value = 11418; break;
            case 79: unicodeValue.Value = 11422; break;
            case 80: unicodeValue.Value = 11424; break;
            case 81: unicodeValue.Value = 11408; break;
            case 82: unicodeValue.Value = 11426; break;
            case 83: unicodeValue.Value = 11428; break;
            case 84: unicodeValue.Value = 11430; break;
            case 85: unicodeValue.Value = 11432; break;
            case 86: unicodeValue.Value = 998; break;
            case 87: unicodeValue.Value = 11440; break;
            case 88: unicodeValue.Value = 11420; break;
            case 89: unicodeValue.Value = 11438; break;
            case 90: unicodeValue.Value = 11404; break;
            case 92: unicodeValue.Value = 768; break;
            case 95: unicodeValue.Value = 8212; break;
            case 97: unicodeValue.Value = 11393; break;
            case 98: unicodeValue.Value = 11395; break;
            case 99: unicodeValue.Value = 11437; break;
            case 100: unicodeValue.Value = 11399; break;
            case 101: unicodeValue.Value = 11401; break;
            case 102: unicodeValue.Value = 11435; break;
            case 103: unicodeValue.Value = 11397; break;
            case 104: unicodeValue.Value = 11407; break;
            case 105: unicodeValue.Value = 11411; break;
            case 106: unicodeValue.Value = 1003; break;
            case 107: unicodeValue.Value = 11413; break;
            case 108: unicodeValue.Value = 11415; break;
            case 109: unicodeValue.Value = 11417; break;
            case 110: unicodeValue.Value = 11419; break;
            case 111: unicodeValue.Value = 11423; break;
            case 112: unicodeValue.Value = 11425; break;
            case 113: unicodeValue.Value = 11409; break;
            case 114: unicodeValue.Value = 11427; break;
            case 115: unicodeValue.Value = 11429; break;
            case 116: unicodeValue.Value = 11431; break;
            case 117: unicodeValue.Value = 11433; break;
            case 118: unicodeValue.Value = 999; break;
            case 119: unicodeValue.Value = 11441; break;
            case 120: unicodeValue.Value = 11421; break;
            case 121: unicodeValue.Value = 11439; break;
            case 122: unicodeValue.Value = 11405; break;
            case 123: unicodeValue.Value = 10214; break;
            case 125: unicodeValue.Value = 10215; break;
            case 129: unicodeValue.Value = 775; break;
            case 130: unicodeValue.Value = 11497; break;
            case 140: unicodeValue.Value = 775; break;
            case 141: unicodeValue.Value = 987; break;
            case 160: unicodeValue.Value = 1007; break;
            case 161: unicodeValue.Value = 803; break;
            case 162: unicodeValue.Value = 772; break;
            case 163: unicodeValue.Value = 772; break;
            case 165: unicodeValue.Value = 803; break;
            case 166: unicodeValue.Value = 817; break;
            case 167: unicodeValue.Value = 995; break;
            case 168: unicodeValue.Value = 773; break;
            case 169: unicodeValue.Value = 775; break;
            case 170: unicodeValue.Value = 8190; break;
            case 171: unicodeValue.Value = 773; break;
            case 172: unicodeValue.Value = 776; break;
            case 173: unicodeValue.Value = 768; break;
            case 174: unicodeValue.Value = 92; break;
            case 175: unicodeValue.Value = 776; break;
            case 177: unicodeValue.Value = 768; break;
            case 180: unicodeValue.Value = 776; break;
            // Only 181, 186 and 251 set a second value, and these are the only branches where
            // unicodeValue2 ends nonzero. The caller must emit both values, in this order.
            case 181: unicodeValue.Value = 956;
                unicodeValue2.Value = 965; break;
            case 182: unicodeValue.Value = 775; break;
            case 183: unicodeValue.Value = 773; break;
            case 184: unicodeValue.Value = 9725; break;
            case 185: unicodeValue.Value = 182; break;
            case 186: unicodeValue.Value = 956;
                unicodeValue2.Value = 965; break;
            case 187: unicodeValue.Value = 803; break;
            case 189: unicodeValue.Value = 989; break;
            case 190: unicodeValue.Value = 47; break;
            case 191: unicodeValue.Value = 776; break;
            case 193: unicodeValue.Value = 8190; break;
            case 194: unicodeValue.Value = 11492; break;
            case 195: unicodeValue.Value = 999; break;
            case 196: unicodeValue.Value = 997; break;
            case 197: unicodeValue.Value = 993; break;
            case 198: unicodeValue.Value = 1005; break;
            case 199: unicodeValue.Value = 768; break;
            case 200: unicodeValue.Value = 768; break;
            case 202: unicodeValue.Value = 160; break;
            case 206: unicodeValue.Value = 773; break;
            case 209: unicodeValue.Value = 768; break;
            case 210: unicodeValue.Value = 8220; break;
            case 211: unicodeValue.Value = 8221; break;
            case 212: unicodeValue.Value = 8216; break;
            case 213: unicodeValue.Value = 8217; break;
            case 215: unicodeValue.Value = 998; break;
            case 218: unicodeValue.Value = 8190; break;
            case 220: unicodeValue.Value = 772; break;
            case 221: unicodeValue.Value = 772; break;
            case 224: unicodeValue.Value = 818; break;
            case 227: unicodeValue.Value = 773; break;
            case 228: unicodeValue.Value = 773; break;
            case 229: unicodeValue.Value = 125; break;
            case 231: unicodeValue.Value = 776; break;
            case 234: unicodeValue.Value = 994; break;
            case 235: unicodeValue.Value = 775; break;
            case 236: unicodeValue.Value = 996; break;
            case 238: unicodeValue.Value = 1000; break;
            case 239: unicodeValue.Value = 1004; break;
            case 241: unicodeValue.Value = 11492; break;
            case 242: unicodeValue.Value = 58; break;
            case 245: unicodeValue.Value = 11496; break;
            case 246: unicodeValue.Value = 776; break;
            case 247: unicodeValue.Value = 123; break;
            case 248: unicodeValue.Value = 60; break;
            case 249: unicodeValue.Value = 62; break;
            case 250: unicodeValue.Value = 1001; break;
            case 251: unicodeValue.Value = 945;
                unicodeValue2.Value = 953; break;
            case 252: unicodeValue.Value = 989; break;
            case 253: unicodeValue.Value = 775; break;
            case 255: unicodeValue.Value = 1006; break;
            // Unmapped bytes keep their own value as the code point.
            default: unicodeValue.Value = ch & 0xFF; break;
        }
    }

	// ---- merged from __Global.8.java ----


	// === Syriac characters stripping ===
	public static boolean StripSyriacCharacter (
			final byte theChar,
			final short hebrewStripLevel
		)
	{
		// Returns true when theChar is removed at the given level; each level removes everything
		// the level below removes, and more.
		boolean result = false;
		final char c = (char) (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF);

		// levels other than 2 to 5 strip nothing
		switch (hebrewStripLevel) {
			case 2:
				result = c == '\u00c9' || c == ';' || c == '\u00f2';
				if (!result){
					result = c == '\u00c7' || c == '\\' || c == '\u00c8';
				}
				break;

			case 3:
				result = IsSyriacVowel (theChar);
				if (!result){
					result = c == '\u00c9' || c == ';' || c == '\u00f2';
				}
				if (!result){
					result = c == '\u00c7' || c == '\\' || c == '\u00c8';
				}
				if (!result){
					result = c == '\u00c1' || c == '\u00aa';
				}
				break;

			case 4:
			case 5:
				result = IsSyriacDiacritic (theChar);
				break;
		} /* switch hebrewStripLevel */

		return result;
	} // end of StripSyriacCharacter

	/**
	 * Five groups of six codes; FixExactToGeneralSyriacDiacritic folds each of these groups to one
	 * code, so a change here must be matched there.
	 */
	public static boolean IsSyriacVowel (final byte theChar)
	{
		final char c = (char) (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF);
		boolean result = c == '\u0089'
				|| c == '\u0087'
				|| c == '\u008a'
				|| c == '\u008b'
				|| c == '\u0088'
				|| c == '\u0080';
		if (!result) {
			result = c == '\u0099'
					|| c == '\u0097'
					|| c == '\u009a'
					|| c == '\u009b'
					|| c == '\u0098'
					|| c == '\u0085';
		}
		if (!result) {
			result = c == '\u0090'
					|| c == '\u008e'
					|| c == '\u0091'
					|| c == '\u0096'
					|| c == '\u008f'
					|| c == '\u00e8';
		}

		if (!result) {
			result = c == '\u0094'
					|| c == '\u0092'
					|| c == '\u0095'
					|| c == '\u0084'
					|| c == '\u0093'
					|| c == '\u00d9';
		}

		if (!result) {
			result = c == '\u009e'
					|| c == '\u009c'
					|| c == '\u009f'
					|| c == '\u00cc'
					|| c == '\u009d'
					|| c == '\u0086';
		}

		return result;
	} // end of IsSyriacVowel

	// vowels first, then the other diacritical marks:
	public static boolean IsSyriacDiacritic (final byte theChar)
	{
		boolean result = IsSyriacVowel (theChar);
		final char c = (char) (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF);
		if (!result){
			result = c == '\u00c9'
					|| c == ';'
					|| c == '\u00f2';
		}
		if (!result){
			result = c == '\u00c7'
					|| c == '\\'
					|| c == '\u00c8';
		}
		// '$' and '#' count as diacritics only here, so StripSyriacCharacter removes them at
		// levels 4 and 5 but not at level 3.
		if (!result){
			result = c == '\u00c1'
					|| c == '\u00aa'
					|| c == '$'
					|| c == '#';
		}

		return result;
	} // end of IsSyriacDiacritic

	// Latin letters and the Syriac consonant codes count as consonants
	public static boolean IsSyriacConsonant(final byte theChar) {
		// 'a' .. 'z'
		boolean result = (theChar & 0xFF) - 128 >= -31 && (theChar & 0xFF) - 128 <= -6;
		// The offsets are the unsigned value minus 128: -31..-6 covers 97..122 ('a'..'z') and
		// -63..-38 covers 65..90 ('A'..'Z').
		if (!result) {
			// 'A' .. 'Z'
			result = (theChar & 0xFF) - 128 >= -63 && (theChar & 0xFF) - 128 <= -38;
		}
		if (!result) {
			// This case list must stay the same as the consonant cases in ExchangeSyriacCharacter
			// and FixExactToGeneralSyriacDiacritic; ExchangeSyriacCharacter reaches its switch
			// only for codes accepted here.
			switch ((char) (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF)) {
				case '\u008c':
				case '\u00ba': case '\u00f5':
				case '\u00a9': case '\u00fd': case '\u008d': case '\u0082':
				case '\u00b6': case '\u00eb':
				case '\u00c6': case '\u00ef':
				case '\u00c4': case '\u00ec': case '\u00ff': case '\u00ac':
				case '\u00b4': case '\u00e7': case '\u00a0':
				case '\u00fb': case '\u00e4':
				case '\u00c2': case '\u00f1':
				case '\u00b5': case '\u00e5':
				case '\u00fa': case '\u00f7':
				case '\u00a7': case '\u00ea': case '\u00e3': case '\u00ab':
				case '\u00bf': case '\u00af':
				case '\u00b9': case '\u00b8': case '\u00ee': case '\u00f6':
				case '\u00cf': case '\u00ce':
				case '\u00c3': case '\u00d7':
					result = true;
					break;
				default:
					result = false;
			}; // endof switch
		}

		return result;
	} // end of IsSyriacConsonant

	/**
	 * Rewrites charRef.Value in place; non-consonants and lower-case Latin letters are left
	 * unchanged.
	 */
	public static void ExchangeSyriacCharacter (
			@ValueTypeParameter VarParameter<UnsignedByte> charRef
	) {

		// 1. only consonants are exchanged:
		if (IsSyriacConsonant((byte) (charRef.Value.byteValue() & 0xFF))) {

			// 2. change the character:
			switch ((char) (UnsignedByte.valueOf((byte) (charRef.Value.byteValue() & 0xFF)).byteValue() & 0xFF)) {

				case '\u008c':
					charRef.Value = UnsignedByte.valueOf((byte) 'a');
					break;

				case '\u00ba':
				case '\u00f5':
					charRef.Value = UnsignedByte.valueOf((byte) 'b');
					break;

				case '\u00a9':
				case '\u00fd':
				case '\u008d':
				case '\u0082':
					charRef.Value = UnsignedByte.valueOf((byte) 'g');
					break;

				case '\u00b6':
				case '\u00eb':
					charRef.Value = UnsignedByte.valueOf((byte) 'd');
					break;

				case '\u00c6':
				case '\u00ef':
					charRef.Value = UnsignedByte.valueOf((byte) 'j');
					break;

				case '\u00c4':
				case '\u00ec':
				case '\u00ff':
				case '\u00ac':
					charRef.Value = UnsignedByte.valueOf((byte) 'f');
					break;

				case '\u00b4':
				case '\u00e7':
				case '\u00a0':
					charRef.Value = UnsignedByte.valueOf((byte) 'y');
					break;

				case '\u00fb':
				case '\u00e4':
					charRef.Value = UnsignedByte.valueOf((byte) 'k');
					break;

				case '\u00c2':
				case '\u00f1':
					charRef.Value = UnsignedByte.valueOf((byte) 'l');
					break;

				case '\u00b5':
				case '\u00e5':
					charRef.Value = UnsignedByte.valueOf((byte) 'm');
					break;

				case '\u00fa':
				case '\u00f7':
					charRef.Value = UnsignedByte.valueOf((byte) 'n');
					break;

				case '\u00a7':
				case '\u00ea':
				case '\u00e3':
				case '\u00ab':
					charRef.Value = UnsignedByte.valueOf((byte) 's');
					break;

				case '\u00bf':
				case '\u00af':
					charRef.Value = UnsignedByte.valueOf((byte) 'o');
					break;

				case '\u00b9':
				case '\u00b8':
				case '\u00ee':
				case '\u00f6':
					charRef.Value = UnsignedByte.valueOf((byte) 'p');
					break;

				case '\u00cf':
				case '\u00ce':
					charRef.Value = UnsignedByte.valueOf((byte) 'q');
					break;

				case '\u00c3':
				case '\u00d7':
					charRef.Value = UnsignedByte.valueOf((byte) 'v');
					break;

				default:
					// upper-case Latin letters become lower case, lower-case ones stay
					if ((charRef.Value.byteValue() & 0xFF) - 128 >= -63
							&& ((charRef.Value.byteValue() & 0xFF) - 128 <= -38)) {
						// Adding 32 moves an upper-case Latin code to lower case, e.g. 'G' 71
						// becomes 103 'g'.
						charRef.Value = UnsignedByte.valueOf((byte)
								(p001Global.__Global.chrByte((short) ((charRef.Value.byteValue()
										& 0xFF) + 32)) & 0xFF));
					}

			}; // endof switch

		} // endof if IsSyriacConsonant
	} // endof ExchangeSyriacCharacter

	/* === Syriac character strip helpers === */
	public static void FixExactToGeneralSyriacDiacritic(VarParameter<String> sWord) {
		byte theChar;
		short i1Len;
		short iChar;
		char[] myChars;

		// A null sWord.Value throws NullPointerException here; an empty word gives i1Len = -1, so
		// the loop is skipped and an empty string is stored back.
		myChars = sWord.Value.toCharArray();
		for (iChar = 0, i1Len = (short) (sWord.Value.length() - 1); iChar <= i1Len; iChar++) {

			// Only the low 8 bits of each char are examined, so a char above U+00FF is matched by
			// its low byte.
			theChar = (byte) myChars[iChar];
			// Stays true only when a case rewrote theChar; otherwise the array entry is left as it
			// was, keeping its full 16-bit value.
			boolean doChange = true;

			switch ( (char) (UnsignedByte.valueOf( (byte)( theChar & 0xFF )).byteValue() & 0xFF) ) { // use UnsignedByte to make possible the full diapason of datatype values: [ 0, 255 ]
				// each vowel group is reduced to its general form:
				case '\u0080':
				case '\u0088':
				case '\u0089':
				case '\u008a':
				case '\u008b':
					theChar = (byte) '\u0087';
					break;
				case '\u0085':
				case '\u0098':
				case '\u0099':
				case '\u009a':
				case '\u009b':
					theChar = (byte) '\u0097';
					break;
				case '\u008f':
				case '\u0090':
				case '\u0091':
				case '\u0096':
				case '\u00e8':
					theChar = (byte) '\u008e';
					break;
				case '\u0084':
				case '\u0093':
				case '\u0094':
				case '\u0095':
				case '\u00d9':
					theChar = (byte) '\u0092';
					break;
				case '\u0086':
				case '\u009d':
				case '\u009e':
				case '\u009f':
				case '\u00cc':
					theChar = (byte) '\u009c';
					break;

				// other diacritical marks:
				case '\u00c9':
				case '\u00f2':
					theChar = (byte) ';';
					break;
				case '\u00c7':
				case '\u00c8':
					theChar = (byte) '\\';
					break;
				case '#':
					theChar = (byte) '$';
					break;

				// consonants, as in ExchangeSyriacCharacter:
				case '\u008c':
					theChar = (byte) 'a';
					break;
				case '\u00ba':
				case '\u00f5':
					theChar = (byte) 'b';
					break;
				case '\u00a9':
				case '\u00fd':
				case '\u008d':
				case '\u0082':
					theChar = (byte) 'g';
					break;
				case '\u00b6':
				case '\u00eb':
					theChar = (byte) 'd';
					break;
				case '\u00c6':
				case '\u00ef':
					theChar = (byte) 'j';
					break;
				case '\u00c4':
				case '\u00ec':
				case '\u00ff':
				case '\u00ac':
					theChar = (byte) 'f';
					break;
				case '\u00b4':
				case '\u00e7':
				case '\u00a0':
					theChar = (byte) 'y';
					break;
				case '\u00fb':
				case '\u00e4':
					theChar = (byte) 'k';
					break;
				case '\u00c2':
				case '\u00f1':
					theChar = (byte) 'l';
					break;
				case '\u00b5':
				case '\u00e5':
					theChar = (byte) 'm';
					break;
				case '\u00fa':
				case '\u00f7':
					theChar = (byte) 'n';
					break;
				case '\u00a7':
				case '\u00ea':
				case '\u00e3':
				case '\u00ab':
					theChar = (byte) 's';
					break;
				case '\u00bf':
				case '\u00af':
					theChar = (byte) 'o';
					break;
				case '\u00b9':
				case '\u00b8':
				case '\u00ee':
				case '\u00f6':
					theChar = (byte) 'p';
					break;
				case '\u00cf':
				case '\u00ce':
					theChar = (byte) 'q';
					break;
				case '\u00c3':
				case '\u00d7':
					theChar = (byte) 'v';
					break;

				default:
					// upper-case Latin letters become lower case, anything else stays
					if ((theChar & 0xFF) - 128 >= -63 && (((theChar & 0xFF) - 128 <= -38))) {
						theChar = (byte) (p001Global.__Global.chrByte(
								(short) ((theChar & 0xFF) + 32)) & 0xFF);
					}
					else {
						doChange = false;
					} // endOf transform


			}; // endOfSwitch-case


			// store the changed character back into the word:
			if (doChange) myChars[iChar] = (char)( UnsignedByte.valueOf( (byte) ( theChar & 0xFF ) ).byteValue() & 0xFF );
		} // endofFor iChar

		// reconstruct the main word:
		sWord.Value = new String(myChars);

	} // end of FixExactToGeneralSyriacDiacritic


	// ---- merged from __Global.9.java ----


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


	// ---- merged from __Global.10.java ----


	/**
	 * Maps the byte at charIndex in theChars, read as an unsigned value from 0 to 255, to a
	 * Unicode code point in unicodeValue; several byte values, both letter cases among them, can
	 * map to one code point.
	 */
	public static void SyriacCharToUnicodeValue(@ValueTypeParameter VarParameter<Integer>  charIndex, TCharArray theChars, int lastChar, @ValueTypeParameter VarParameter<Integer>  unicodeValue, @ValueTypeParameter VarParameter<Integer>  unicodeValue2)
	{
		// Starts at 0 so no result from an earlier call carries over.
		unicodeValue.Value = 0;
		byte theChar = (byte) (theChars.CharAtIndex(charIndex.Value) & 0xff);
		// Java bytes are signed, so this widens the value to an unsigned char from 0 to 255;
		// without it the case labels from 128 to 255 could never match.
		char c = (char) (UnsignedByte.valueOf((byte) (theChar & 0xff)).byteValue() & 0xff);
		switch (c)
		{
			// The values are decimal code points: 1808 is U+0710, and the letters run up to 1836,
			// U+072C.
			case 65 /* A */:
			case 'a':
				// Alaph;
				unicodeValue.Value = 1808;
				return;
				
			case 140:
				// Superscript Alaph;
				unicodeValue.Value = 1809;
				return;
				
			case 66 /* B */:
			case 'b':
			case 186:
			case 245:
				// Beth;
				unicodeValue.Value = 1810;
				return;
				
			case 71 /* G */:
			case 'g':
			case 169:
			case 253:
				// Gamal;
				unicodeValue.Value = 1811;
				return;
				
			case 67 /* C */:
			case 'c':
			case 141:
			case 130:
				// Gamal Garshuni;
				unicodeValue.Value = 1812;
				return;
				
			case 68 /* D */:
			case 'd':
				// Dalath;
				unicodeValue.Value = 1813;
				return;
				
			case 182:
			case 235:
				// Dotless Dalath Rish;
				unicodeValue.Value = 1814;
				return;
				
			case 72 /* H */:
			case 'h':
				// He;
				unicodeValue.Value = 1815;
				return;
				
			case 87 /* W */:
			case 'w':
				// Waw;
				unicodeValue.Value = 1816;
				return;
				
			case 90 /* Z */:
			case 'z':
				// Zain;
				unicodeValue.Value = 1817;
				return;
				
			case 74 /* J */:
			case 'j':
			case 198:
			case 239:
				// Heth;
				unicodeValue.Value = 1818;
				return;
				
			case 70 /* F */:
			case 'f':
			case 196:
			case 236:
				// Teth;
				unicodeValue.Value = 1819;
				return;
				
			case 85 /* U */:
			case 'u':
			case 255:
			case 172:
				// Teth Garshuni;
				unicodeValue.Value = 1820;
				return;
				
			case 89 /* Y */:
			case 'y':
			case 180:
			case 231:
				// Yudh;
				unicodeValue.Value = 1821;
				return;
				
			case 160:
				// Yudh He;
				unicodeValue.Value = 1822;
				return;
				
			case 75 /* K */:
			case 'k':
			case 251:
			case 228:
				// Kaph;
				unicodeValue.Value = 1823;
				return;
				
			case 76 /* L */:
			case 'l':
			case 194:
			case 241:
				// Lamadh;
				unicodeValue.Value = 1824;
				return;
				
			case 77 /* M */:
			case 'm':
			case 181:
			case 229:
				// Mim;
				unicodeValue.Value = 1825;
				return;
				
			case 78 /* N */:
			case 'n':
			case 250:
			case 247:
				// Nun;
				unicodeValue.Value = 1826;
				return;
				
			case 83 /* S */:
			case 's':
			case 167:
			case 234:
				// Semkath;
				unicodeValue.Value = 1827;
				return;
				
			case 69 /* E */:
			case 'e':
			case 227:
			case 171:
				// Final Semkath;
				unicodeValue.Value = 1828;
				return;
				
			case 79 /* O */:
			case 'o':
			case 191:
			case 175:
				// E;
				unicodeValue.Value = 1829;
				return;
				
			case 80 /* P */:
			case 'p':
			case 185:
			case 184:
				// Pe;
				unicodeValue.Value = 1830;
				return;
				
			case 73 /* I */:
			case 'i':
			case 238:
			case 246:
				// Reversed Pe;
				unicodeValue.Value = 1831;
				return;
				
			case 88 /* X */:
			case 'x':
				// Sadhe;
				unicodeValue.Value = 1832;
				return;
				
			case 81 /* Q */:
			case 'q':
			case 207:
			case 206:
				// Qaph;
				unicodeValue.Value = 1833;
				return;
				
			case 82 /* R */:
			case 'r':
				// Rish;
				unicodeValue.Value = 1834;
				return;
				
			case 86 /* V */:
			case 'v':
			case 195:
			case 215:
				// Shin;
				unicodeValue.Value = 1835;
				return;
				
			case 84 /* T */:
			case 't':
				// Taw;
				unicodeValue.Value = 1836;
				return;
				
			// Six byte values all map to the same combining vowel point, 1840 being U+0730.
			case 137:
			case 135:
			case 138:
			case 139:
			case 136:
			case 128:
				// Pthaha above;
				unicodeValue.Value = 1840;
				return;
				
			case 153:
			case 151:
			case 154:
			case 155:
			case 152:
			case 133:
				// Zqapha above;
				unicodeValue.Value = 1843;
				return;
				
			case 144:
			case 142:
			case 145:
			case 150:
			case 143:
			case 232:
				// Rbasa above;
				unicodeValue.Value = 1846;
				return;
				
			case 148:
			case 146:
			case 149:
			case 132:
			case 147:
			case 217:
				// Hbasa above;
				unicodeValue.Value = 1850;
				return;
				
			case 158:
			case 156:
			case 159:
			case 204:
			case 157:
			case 134:
				// Esasa above;
				unicodeValue.Value = 1853;
				return;
				
			case 201:
			case ';':
			case 242:
				// Qushshaya;
				unicodeValue.Value = 1857;
				return;
				
			case 199:
			case '\\':
			case 200:
				// Rukkakha;
				unicodeValue.Value = 1858;
				return;
				
			case 193:
				// Oblique line above;
				unicodeValue.Value = 1863;
				return;
				
			case 170:
				// Oblique line below;
				unicodeValue.Value = 1864;
				return;
				
			// 776 is U+0308, outside the Syriac block, while 1792 below is U+0700.
			case '$':
			case '#':
				// Combining diaeresis;
				unicodeValue.Value = 776;
				return;
				
			case ':':
				// End of paragraph;
				unicodeValue.Value = 1792;
				return;
				
			case 179:
				// Supralinear full stop;
				unicodeValue.Value = 1793;
				return;
				
			case 178:
				// Sublinear full stop;
				unicodeValue.Value = 1794;
				return;
				
			// Brackets are mirrored;
			case '[':
				// Each bracket yields its partner, so '[' (91) gives 93 and ']' (93) gives 91.
				unicodeValue.Value = 93;
				return;
				
			case ']':
				unicodeValue.Value = 91;
				return;
				
			case '(':
				unicodeValue.Value = 41;
				return;
				
			case ')':
				unicodeValue.Value = 40;
				return;
				
			case '{':
				unicodeValue.Value = 125;
				return;
				
			case '}':
				unicodeValue.Value = 123;
				return;
				
			// 160 is U+00A0.
			case 202:
				// No-break space;
				unicodeValue.Value = 160;
				return;
				
			default:
				// Any other character keeps its own code;
				if ((theChar & 0xff) - 128 >= -80 || (theChar & 0xff) - 128 <= -71)
				{
					unicodeValue.Value = theChar & 0xff;
				}
				break;
						
		}
	}

	/**
	 * True for a fixed set of unsigned byte codes; each test runs only while none before it has
	 * matched, so their order does not change the result.
	 */
	public static boolean IsArabicDiacritic(byte theChar)
	{
		boolean result;
		// This is the same unsigned widening as in SyriacCharToUnicodeValue.
		char c = (char) (UnsignedByte.valueOf((byte) (theChar & 0xff)).byteValue() & 0xff);
		// 36 and 37 are '$' and '%'.
		result = false || (c == 36 || c == 221 || c == 37 || c == 205);
		if (!result)
		{
			result = c == 204 || c == 208;
		}

		if (!result)
		{
			result = c == 138 || c == 128 || c == 232;
		}

		if (!result)
		{
			result = c == 154 || c == 133 || c == 134;
		}

		if (!result)
		{
			result = c == 149 || c == 217 || c == 216 || c == 139;
		}

		if (!result)
		{
			result = c == 137 || c == 135 || c == 136;
		}

		if (!result)
		{
			result = c == 153 || c == 151 || c == 152;
		}

		if (!result)
		{
			result = c == 230 || c == 146 || c == 147 || c == 155 || c == 132;
		}

		if (!result)
		{
			result = c == 158 || c == 156 || c == 157;
		}

		if (!result)
		{
			result = c == 144 || c == 145 || c == 143 || c == 218 || c == 220;
		}

		return result;
	}

	/**
	 * True for the listed unsigned codes from 35 upward and for every ASCII letter.
	 */
	public static boolean IsArabicConsonant(byte theChar)
	{
		boolean result = false;
		char c = (char) (UnsignedByte.valueOf((byte) (theChar & 0xff)).byteValue() & 0xff);

		switch (c)
		{
			case 35:
			case 92:
			case 124:
			case 129:
			case 130:
			case 140:
			case 141:
			case 142:
			case 148:
			case 150:
			case 159:
			case 160:
			case 162:
			case 163:
			case 167:
			case 168:
			case 169:
			case 170:
			case 171:
			case 172:
			case 175:
			case 180:
			case 181:
			case 182:
			case 183:
			case 184:
			case 185:
			case 186:
			case 189:
			case 191:
			case 193:
			case 194:
			case 195:
			case 196:
			case 197:
			case 198:
			case 199:
			case 200:
			case 206:
			case 207:
			case 215:
			case 227:
			case 228:
			case 229:
			case 231:
			case 234:
			case 235:
			case 236:
			case 238:
			case 239:
			case 241:
			case 243:
			case 245:
			case 246:
			case 247:
			case 250:
			case 251:
			case 252:
			case 253:
			case 254:
			case 255:
				result = true;
				break;
		}

		// Latin letters a..z and A..Z;
		result = result || (c - 128 >= -31 && c - 128 <= -6);
		result = result || (c - 128 >= -63 && c - 128 <= -38);

		return result;
	}


	// ---- merged from __Global.11.java ----


    /**
     * Rewrites the byte in place: consonant bytes become a lower-case Latin letter, or 168 or 182
     * for a few; bytes that fail IsArabicConsonant are left untouched.
     */
    public static void ExchangeArabicCharacter(
            @ValueTypeParameter VarParameter<UnsignedByte> value) {
        // Masking with 0xff treats the byte as 0..255, so values such as 0x81 are not seen as
        // negative.
        if (IsArabicConsonant((byte) (value.Value.byteValue() & 0xff))) {
            switch ((char) (UnsignedByte.valueOf((byte) (value.Value.byteValue() & 0xff)).byteValue() & 0xff)) {
                // Each case group returns the lower-case form of its upper-case label, e.g. '#'
                // and 0x81 give 97 ('a'), and 'B' gives 98 ('b'). Every branch returns at once, so
                // the range step below never sees these bytes.
                case '#':
                case (char) 0x81:
                case (char) 0x8c:
                case (char) 0xa2:
                case (char) 0xaa:
                    value.Value = UnsignedByte.valueOf((byte) 97);
                    return;

                case 'B':
                case (char) 0xba:
                case (char) 0xf5:
                    value.Value = UnsignedByte.valueOf((byte) 98);
                    return;

                case 'C':
                case (char) 0x82:
                case (char) 0x8d:
                    value.Value = UnsignedByte.valueOf((byte) 99);
                    return;

                case 'E':
                case (char) 0x8e:
                case (char) 0xab:
                    value.Value = UnsignedByte.valueOf((byte) 101);
                    return;

                case 'F':
                case (char) 0xc4:
                case (char) 0xec:
                    value.Value = UnsignedByte.valueOf((byte) 102);
                    return;

                case 'G':
                case (char) 0xa9:
                case (char) 0xfd:
                    value.Value = UnsignedByte.valueOf((byte) 103);
                    return;

                case 'H':
                case (char) 0xee:
                case (char) 0xfa:
                    value.Value = UnsignedByte.valueOf((byte) 104);
                    return;

                case 'I':
                case (char) 0x94:
                case (char) 0xf6:
                    value.Value = UnsignedByte.valueOf((byte) 105);
                    return;

                case 'J':
                case (char) 0xc6:
                case (char) 0xef:
                    value.Value = UnsignedByte.valueOf((byte) 106);
                    return;

                case 'K':
                case (char) 0xf3:
                case (char) 0xfb:
                    value.Value = UnsignedByte.valueOf((byte) 107);
                    return;

                case 'L':
                case (char) 0xa3:
                case (char) 0xc1:
                case (char) 0xc2:
                case (char) 0xf1:
                    value.Value = UnsignedByte.valueOf((byte) 108);
                    return;

                case 'M':
                case (char) 0xb5:
                case (char) 0xe5:
                    value.Value = UnsignedByte.valueOf((byte) 109);
                    return;

                case 'N':
                case (char) 0x96:
                case (char) 0xf7:
                    value.Value = UnsignedByte.valueOf((byte) 110);
                    return;

                case 'O':
                case (char) 0xaf:
                case (char) 0xbf:
                    value.Value = UnsignedByte.valueOf((byte) 111);
                    return;

                case 'P':
                case (char) 0xb8:
                case (char) 0xb9:
                    value.Value = UnsignedByte.valueOf((byte) 112);
                    return;

                case 'Q':
                case (char) 0xce:
                case (char) 0xcf:
                    value.Value = UnsignedByte.valueOf((byte) 113);
                    return;

                case 'S':
                case (char) 0xa7:
                case (char) 0xea:
                    value.Value = UnsignedByte.valueOf((byte) 115);
                    return;

                case 'T':
                case (char) 0xa0:
                case (char) 0xb7:
                case (char) 0xe3:
                case (char) 0xff:
                    value.Value = UnsignedByte.valueOf((byte) 116);
                    return;

                case 'U':
                case (char) 0x9f:
                case (char) 0xac:
                    value.Value = UnsignedByte.valueOf((byte) 117);
                    return;

                case 'V':
                case (char) 0xc3:
                case (char) 0xd7:
                    value.Value = UnsignedByte.valueOf((byte) 118);
                    return;

                case 'X':
                case (char) 0xc5:
                case (char) 0xfe:
                    value.Value = UnsignedByte.valueOf((byte) 120);
                    return;

                // Backslash and '|' are grouped with 'Y', so all of them yield 121 ('y').
                case 'Y':
                case '\\':
                case '|':
                case (char) 0xb4:
                case (char) 0xc7:
                case (char) 0xc8:
                case (char) 0xe7:
                    value.Value = UnsignedByte.valueOf((byte) 121);
                    return;

                // These two results are above 127, so the output is not always ASCII.
                case (char) 0xbd:
                case (char) 0xe4:
                case (char) 0xfc:
                    value.Value = UnsignedByte.valueOf((byte) 168);
                    return;

                case (char) 0xeb:
                    value.Value = UnsignedByte.valueOf((byte) 182);
                    return;
            }

            // Remaining upper-case letters 'A'..'Z' become lower case
            if ((value.Value.byteValue() & 0xff) - 128 >= -63 && (value.Value.byteValue() & 0xff) - 128 <= -38)
            {
                // Adds 32 to reach the lower-case letter, e.g. 'D' (68) becomes 100 ('d'). Letters
                // such as 'A', 'R', 'W' and 'Z' have no case above, so this is how they are
                // mapped.
                value.Value = UnsignedByte.valueOf((byte) ((p001Global.__Global.chrByte((short) ((value.Value.byteValue() & 0xff) + 32))) & 0xff));
                return;
            }

            // A consonant that matches no case and is not 'A'..'Z' keeps its value.
            return;
        }
    }

    /**
     * Changes the word in place through sWord: each diacritic variant becomes one shared code, and
     * every other character is transliterated with ExchangeArabicCharacter.
     */
    public static void FixExactToGeneralArabicDiacritic(VarParameter<String> sWord) {
        short iIndex = (short) 0;
        byte bChar = (byte) 0;

        char[] byteBuffer = sWord.Value.toCharArray();
        // On an empty word the count is -1, so the body never runs and the same text is written
        // back.
        for (short iIndex_iCount = (short) (short) (sWord.Value.length() - 1), iIndex_to = (short) (iIndex_iCount + 1); iIndex_iCount >= 0 && iIndex != iIndex_to; iIndex++) {
            {
                // Only the low 8 bits of each char are kept, so the mapping works on values
                // 0..255.
                bChar = (byte) byteBuffer[iIndex];
                boolean bChange = true;
                // Each group maps to one of its own members, e.g. 0x87 and 0x88 both become 0x89
                // (137). Running the method a second time therefore leaves these codes as they
                // are.
                switch ((char) (UnsignedByte.valueOf((byte) (bChar & 0xff)).byteValue() & 0xff)) {
                    case '$':
                    case '%':
                    case (char) 0xcd:
                    case (char) 0xdd:
                        bChar = (byte) 36;
                        break;

                    // These two are listed only so they skip the default transliteration; they
                    // stay as they are.
                    case (char) 0xcc:
                    case (char) 0xd0:
                        bChange = false;
                        break;

                    case (char) 0x80:
                    case (char) 0x8a:
                    case (char) 0xe8:
                        bChar = (byte) 138;
                        break;

                    case (char) 0x85:
                    case (char) 0x86:
                    case (char) 0x9a:
                        bChar = (byte) 154;
                        break;

                    case (char) 0x8b:
                    case (char) 0x95:
                    case (char) 0xd8:
                    case (char) 0xd9:
                        bChar = (byte) 149;
                        break;

                    case (char) 0x87:
                    case (char) 0x88:
                    case (char) 0x89:
                        bChar = (byte) 137;
                        break;

                    case (char) 0x97:
                    case (char) 0x98:
                    case (char) 0x99:
                        bChar = (byte) 153;
                        break;

                    case (char) 0x84:
                    case (char) 0x92:
                    case (char) 0x93:
                    case (char) 0x9b:
                    case (char) 0xe6:
                        bChar = (byte) 230;
                        break;

                    case (char) 0x9c:
                    case (char) 0x9d:
                    case (char) 0x9e:
                        bChar = (byte) 158;
                        break;

                    case (char) 0x8f:
                    case (char) 0x90:
                    case (char) 0x91:
                        bChar = (byte) 144;
                        break;

                    case (char) 0xda:
                    case (char) 0xdc:
                        bChar = (byte) 218;
                        break;

                    default: {
                        // Not a diacritic: transliterate the character itself
                        VarParameter<UnsignedByte> parameter = new VarParameter<>(UnsignedByte.valueOf((byte) (bChar & 0xff)));
                        ExchangeArabicCharacter(parameter);
                        bChar = (byte) (parameter.Value.byteValue() & 0xff);
                        break;
                    }
                }

                if (bChange) {
                    // Written back as a char in 0..255, matching the byte that was switched on.
                    byteBuffer[iIndex] = (char) (UnsignedByte.valueOf((byte) (bChar & 0xff)).byteValue() & 0xff);
                }
            }

        }
        // A new string replaces sWord.Value, so the caller sees the result through the
        // VarParameter.
        sWord.Value = new String(byteBuffer);
    }

	// ---- merged from __Global.12.java ----


    /**
     * Rewrites one input byte into up to two output bytes. theChar is both input and first output,
     * and theChar2 receives the second output. A 0 in either output means no byte there. nextChar
     * is only a look-ahead that decides doubling and is never changed. Upper- and lower-case ASCII
     * letters map alike, and every ASCII letter written out is lower case. englishOnly changes the
     * result only for the groups headed by 'A', 'C', 'F', 'I', 'O', 'Q', 'V', 'W' and 'X', and for
     * the backslash group.
     */
    public static void ArabicToTransliterateChar(@ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar2, byte nextChar, boolean englishOnly) {
        // 0 is the "no byte" marker for both outputs. On return, theChar 0 means the input byte
        // produced nothing.
        byte nullByte = 0;
        // theChar2 is cleared before anything else so that every branch that writes only theChar
        // reports a single byte. The doubling step at the end reads 0 here as a free second slot.
        // Clearing it after the switch instead would wipe the second bytes set there.
        theChar2.Value = UnsignedByte.valueOf(nullByte);

        // The last mask maps the signed Java byte to 0..255, whatever the wrapper returns. Without
        // it, byte 0x9E reads as -98, and cast to char it becomes 65438, so the comparisons with
        // 156..158 would never match. Example: (byte) 0x9E & 0xFF = 158.
        char nextCharCode = (char) (UnsignedByte.valueOf((byte) (nextChar & 0x000000FF)).byteValue() & 0x000000FF);
        // Only these three look-ahead values turn doubling on. Any other nextChar, including 0,
        // leaves the output exactly as the switch builds it.
        boolean doDouble = nextCharCode == (char) 158 || nextCharCode == (char) 156 || nextCharCode == (char) 157;

        // The same unsigning is applied to the input byte, so the case labels from 128 to 255 can
        // match.
        char currentCharCode = (char) (UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0x000000FF)).byteValue() & 0x000000FF);

        // Each value 0..255 may carry only one case label, and Java refuses to compile a
        // duplicate. To move a value to another group, remove it from its old one. Output values
        // such as 146, 158, 189, 195 and 255 are not run through this switch again here, even
        // though some of them are also input labels.
        switch (currentCharCode) {
            // Common punctuation passes through unchanged. It stays nonzero, so it can still be
            // doubled at the end.
            case '!':
            case '"':
            case '\'':
            case ',':
            case '.':
            case ':':
            case ';':
            case '?':
                break;
            case '#':
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                break;
            // Bracket pairs are swapped: '(' with ')', '<' with '>', '[' with ']', and likewise
            // 210 with 211. Each pair maps onto itself, so running the method twice on one of
            // these bytes restores it.
            case '(':
                theChar.Value = UnsignedByte.valueOf((byte) 41);
                break;
            case ')':
                theChar.Value = UnsignedByte.valueOf((byte) 40);
                break;
            case '<':
                theChar.Value = UnsignedByte.valueOf((byte) 62);
                break;
            case '>':
                theChar.Value = UnsignedByte.valueOf((byte) 60);
                break;
            // The result depends only on englishOnly: 213 in that mode and '}' otherwise. No
            // second byte is set, so it can be doubled in either mode.
            case 'A':
            case 'a':
            case 129:
            case 140:
            case 162:
            case 170:
                // The break inside the if keeps the non-English value below from overwriting this
                // one.
                if (englishOnly) {
                    theChar.Value = UnsignedByte.valueOf((byte) 213);
                    break;
                }
                theChar.Value = UnsignedByte.valueOf((byte) 125);
                break;
            case 'B':
            case 'b':
            case 186:
            case 245:
                theChar.Value = UnsignedByte.valueOf((byte) 98);
                break;
            // Second byte 146 is added only outside englishOnly mode. In englishOnly mode the
            // single 's' leaves theChar2 free, so it can be doubled at the end.
            case 'C':
            case 'c':
            case 130:
            case 141:
                theChar.Value = UnsignedByte.valueOf((byte) 115);
                if (!englishOnly) {
                    theChar2.Value = UnsignedByte.valueOf((byte) 146);
                }
                break;
            case 'D':
            case 'd':
                theChar.Value = UnsignedByte.valueOf((byte) 100);
                break;
            // Always two bytes, 'g' then 'h', in either mode, so this group is never doubled.
            case 'E':
            case 'e':
            case 142:
            case 171:
                theChar.Value = UnsignedByte.valueOf((byte) 103);
                theChar2.Value = UnsignedByte.valueOf((byte) 104);
                break;
            // 't', plus 195 only outside englishOnly mode. The 'I' group below writes 'd' with the
            // same 195.
            case 'F':
            case 'f':
            case 196:
            case 236:
                theChar.Value = UnsignedByte.valueOf((byte) 116);
                if (!englishOnly) {
                    theChar2.Value = UnsignedByte.valueOf((byte) 195);
                }
                break;
            case 'G':
            case 'g':
            case 169:
            case 253:
                theChar.Value = UnsignedByte.valueOf((byte) 106);
                break;
            case 'H':
            case 'h':
            case 238:
            case 250:
                theChar.Value = UnsignedByte.valueOf((byte) 104);
                break;
            case 'I':
            case 'i':
            case 148:
            case 246:
                theChar.Value = UnsignedByte.valueOf((byte) 100);
                if (!englishOnly) {
                    theChar2.Value = UnsignedByte.valueOf((byte) 195);
                }
                break;
            // 'h' written twice whatever nextChar is. The final step leaves it alone because
            // theChar2 is already set.
            case 'J':
            case 'j':
            case 198:
            case 239:
                theChar.Value = UnsignedByte.valueOf((byte) 104);
                theChar2.Value = UnsignedByte.valueOf((byte) 104);
                break;
            case 'K':
            case 'k':
            case 243:
            case 251:
                theChar.Value = UnsignedByte.valueOf((byte) 107);
                break;
            case 'L':
            case 'l':
            case 163:
            case 193:
            case 194:
            case 241:
                theChar.Value = UnsignedByte.valueOf((byte) 108);
                break;
            case 'M':
            case 'm':
            case 181:
            case 229:
                theChar.Value = UnsignedByte.valueOf((byte) 109);
                break;
            case 'N':
            case 'n':
            case 150:
            case 247:
                theChar.Value = UnsignedByte.valueOf((byte) 110);
                break;
            // Same pattern as the 'A' group: 212 in englishOnly mode and '{' otherwise, with no
            // second byte.
            case 'O':
            case 'o':
            case 175:
            case 191:
                if (englishOnly) {
                    theChar.Value = UnsignedByte.valueOf((byte) 212);
                    break;
                }
                theChar.Value = UnsignedByte.valueOf((byte) 123);
                break;
            case 'P':
            case 'p':
            case 184:
            case 185:
                theChar.Value = UnsignedByte.valueOf((byte) 102);
                break;
            // Here englishOnly adds a byte ('u' after 'q') rather than removing one. Doubling is
            // therefore possible only outside englishOnly mode.
            case 'Q':
            case 'q':
            case 206:
            case 207:
                theChar.Value = UnsignedByte.valueOf((byte) 113);
                if (englishOnly) {
                    theChar2.Value = UnsignedByte.valueOf((byte) 117);
                }
                break;
            case 'R':
            case 'r':
                theChar.Value = UnsignedByte.valueOf((byte) 114);
                break;
            case 'S':
            case 's':
            case 167:
            case 234:
                theChar.Value = UnsignedByte.valueOf((byte) 115);
                break;
            case 'T':
            case 't':
            case 160:
            case 183:
            case 227:
            case 255:
                theChar.Value = UnsignedByte.valueOf((byte) 116);
                break;
            // 'd' then 'h' in both modes.
            case 'U':
            case 'u':
            case 159:
            case 172:
                theChar.Value = UnsignedByte.valueOf((byte) 100);
                theChar2.Value = UnsignedByte.valueOf((byte) 104);
                break;
            // Always two bytes: 's' then 'h' in englishOnly mode, 's' then 158 otherwise. This
            // group is never doubled.
            case 'V':
            case 'v':
            case 195:
            case 215:
                theChar.Value = UnsignedByte.valueOf((byte) 115);
                if (englishOnly) {
                    theChar2.Value = UnsignedByte.valueOf((byte) 104);
                    break;
                }
                // 158 is also one of the look-ahead values that trigger doubling. Here it is only
                // stored as the second output byte.
                theChar2.Value = UnsignedByte.valueOf((byte) 158);
                break;
            // 'w', plus 'a' only in englishOnly mode. Doubling is therefore possible only outside
            // that mode.
            case 'W':
            case 'w':
                theChar.Value = UnsignedByte.valueOf((byte) 119);
                if (englishOnly) {
                    theChar2.Value = UnsignedByte.valueOf((byte) 97);
                }
                break;
            // Both modes give two bytes: 'k' then 'h' in englishOnly mode, 'h' then 189 otherwise.
            // 189 is also an input label of the "th" group further down.
            case 'X':
            case 'x':
            case 197:
            case 254:
                if (englishOnly) {
                    theChar.Value = UnsignedByte.valueOf((byte) 107);
                    theChar2.Value = UnsignedByte.valueOf((byte) 104);
                    break;
                }
                theChar.Value = UnsignedByte.valueOf((byte) 104);
                theChar2.Value = UnsignedByte.valueOf((byte) 189);
                break;
            case 'Y':
            case 'y':
            case 180:
            case 231:
                theChar.Value = UnsignedByte.valueOf((byte) 121);
                break;
            case 'Z':
            case 'z':
                theChar.Value = UnsignedByte.valueOf((byte) 122);
                break;
            case '[':
                theChar.Value = UnsignedByte.valueOf((byte) 93);
                break;
            // '\\', '|', 199 and 200 give 'y', plus 255 outside englishOnly mode. 255 is also an
            // input label of the 'T' group.
            case '\\':
            case '|':
            case 199:
            case 200:
                theChar.Value = UnsignedByte.valueOf((byte) 121);
                if (!englishOnly) {
                    theChar2.Value = UnsignedByte.valueOf((byte) 255);
                }
                break;
            case ']':
                theChar.Value = UnsignedByte.valueOf((byte) 91);
                break;
            // Fixed two-letter results: 128, 138 and 232 give "an". The groups below give "on"
            // (133, 134, 154) and "in" (139, 149, 216, 217).
            case 128:
            case 138:
            case 232:
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                theChar2.Value = UnsignedByte.valueOf((byte) 110);
                break;
            case 132:
            case 146:
            case 147:
            case 155:
            case 230:
                theChar.Value = UnsignedByte.valueOf((byte) 105);
                break;
            case 133:
            case 134:
            case 154:
                theChar.Value = UnsignedByte.valueOf((byte) 111);
                theChar2.Value = UnsignedByte.valueOf((byte) 110);
                break;
            case 135:
            case 136:
            case 137:
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                break;
            case 139:
            case 149:
            case 216:
            case 217:
                theChar.Value = UnsignedByte.valueOf((byte) 105);
                theChar2.Value = UnsignedByte.valueOf((byte) 110);
                break;
            case 151:
            case 152:
            case 153:
                theChar.Value = UnsignedByte.valueOf((byte) 111);
                break;
            // This group and the next (182, 235) give the same "th" in both modes and are never
            // doubled.
            case 168:
            case 189:
            case 228:
            case 252:
                theChar.Value = UnsignedByte.valueOf((byte) 116);
                theChar2.Value = UnsignedByte.valueOf((byte) 104);
                break;
            case 182:
            case 235:
                theChar.Value = UnsignedByte.valueOf((byte) 116);
                theChar2.Value = UnsignedByte.valueOf((byte) 104);
                break;
            // 204 gives 'a' twice regardless of nextChar, just as the 'J' group gives 'h' twice.
            case 204:
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                theChar2.Value = UnsignedByte.valueOf((byte) 97);
                break;
            case 210:
                theChar.Value = UnsignedByte.valueOf((byte) 211);
                break;
            case 211:
                theChar.Value = UnsignedByte.valueOf((byte) 210);
                break;
            case 218:
            case 220:
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                break;
            // A value without a case label ends up in the innermost test below. That test keeps
            // only 0..32 and the ASCII digits and clears everything else to 0.
            default:
                if (currentCharCode != 'a' && currentCharCode != 'A' && currentCharCode != 170 && currentCharCode != 162 && currentCharCode != 140 && currentCharCode != 129) {
                    if (currentCharCode != 'b' && currentCharCode != 'B' && currentCharCode != 186 && currentCharCode != 245) {
                        if (currentCharCode != 't' && currentCharCode != 'T' && currentCharCode != 160 && currentCharCode != 255 && currentCharCode != 183 && currentCharCode != 227) {
                            if (currentCharCode != 189 && currentCharCode != 252 && currentCharCode != 168 && currentCharCode != 228) {
                                if (currentCharCode != 'g' && currentCharCode != 'G' && currentCharCode != 169 && currentCharCode != 253) {
                                    if (currentCharCode != 'j' && currentCharCode != 'J' && currentCharCode != 198 && currentCharCode != 239) {
                                        if (currentCharCode != 'x' && currentCharCode != 'X' && currentCharCode != 197 && currentCharCode != 254) {
                                            if (currentCharCode != 'd' && currentCharCode != 'D') {
                                                if (currentCharCode != 182 && currentCharCode != 235) {
                                                    if (currentCharCode != 'r' && currentCharCode != 'R') {
                                                        if (currentCharCode != 'z' && currentCharCode != 'Z') {
                                                            if (currentCharCode != 'c' && currentCharCode != 'C' && currentCharCode != 141 && currentCharCode != 130) {
                                                                if (currentCharCode != 'v' && currentCharCode != 'V' && currentCharCode != 195 && currentCharCode != 215) {
                                                                    if (currentCharCode != 's' && currentCharCode != 'S' && currentCharCode != 167 && currentCharCode != 234) {
                                                                        if (currentCharCode != 'i' && currentCharCode != 'I' && currentCharCode != 148 && currentCharCode != 246) {
                                                                            if (currentCharCode != 'f' && currentCharCode != 'F' && currentCharCode != 196 && currentCharCode != 236) {
                                                                                if (currentCharCode != 'u' && currentCharCode != 'U' && currentCharCode != 159 && currentCharCode != 172) {
                                                                                    if (currentCharCode != 'o' && currentCharCode != 'O' && currentCharCode != 191 && currentCharCode != 175) {
                                                                                        if (currentCharCode != 'e' && currentCharCode != 'E' && currentCharCode != 142 && currentCharCode != 171) {
                                                                                            if (currentCharCode != 'p' && currentCharCode != 'P' && currentCharCode != 185 && currentCharCode != 184) {
                                                                                                if (currentCharCode != 'q' && currentCharCode != 'Q' && currentCharCode != 207 && currentCharCode != 206) {
                                                                                                    if (currentCharCode != 'k' && currentCharCode != 'K' && currentCharCode != 251 && currentCharCode != 243) {
                                                                                                        if (currentCharCode != 'l' && currentCharCode != 'L' && currentCharCode != 194 && currentCharCode != 241 && currentCharCode != 193 && currentCharCode != 163) {
                                                                                                            if (currentCharCode != 'm' && currentCharCode != 'M' && currentCharCode != 181 && currentCharCode != 229) {
                                                                                                                if (currentCharCode != 'n' && currentCharCode != 'N' && currentCharCode != 150 && currentCharCode != 247) {
                                                                                                                    if (currentCharCode != 'h' && currentCharCode != 'H' && currentCharCode != 250 && currentCharCode != 238) {
                                                                                                                        if (currentCharCode != 'w' && currentCharCode != 'W') {
                                                                                                                            if (currentCharCode != 'y' && currentCharCode != 'Y' && currentCharCode != 180 && currentCharCode != 231) {
                                                                                                                                if (currentCharCode != '\\' && currentCharCode != '|' && currentCharCode != 199 && currentCharCode != 200) {
                                                                                                                                    if (currentCharCode != '#') {
                                                                                                                                        if (currentCharCode != 204) {
                                                                                                                                            if (currentCharCode != 138 && currentCharCode != 128 && currentCharCode != 232) {
                                                                                                                                                if (currentCharCode != 154 && currentCharCode != 133 && currentCharCode != 134) {
                                                                                                                                                    if (currentCharCode != 149 && currentCharCode != 217 && currentCharCode != 216 && currentCharCode != 139) {
                                                                                                                                                        if (currentCharCode != 137 && currentCharCode != 135 && currentCharCode != 136) {
                                                                                                                                                            if (currentCharCode != 153 && currentCharCode != 151 && currentCharCode != 152) {
                                                                                                                                                                if (currentCharCode != 230 && currentCharCode != 146 && currentCharCode != 147 && currentCharCode != 155 && currentCharCode != 132) {
                                                                                                                                                                    if (currentCharCode != 218 && currentCharCode != 220) {
                                                                                                                                                                        if (currentCharCode != ')') {
                                                                                                                                                                            if (currentCharCode != '(') {
                                                                                                                                                                                if (currentCharCode != 210) {
                                                                                                                                                                                    if (currentCharCode != 211) {
                                                                                                                                                                                        if (currentCharCode != '<') {
                                                                                                                                                                                            if (currentCharCode != '>') {
                                                                                                                                                                                                if (currentCharCode != '[') {
                                                                                                                                                                                                    if (currentCharCode != ']') {
                                                                                                                                                                                                        // everything else except digits, blanks and control characters is dropped
                                                                                                                                                                                                        if (currentCharCode != ',' && currentCharCode != '.' && currentCharCode != ';' && currentCharCode != ':' && currentCharCode != '\'' && currentCharCode != '"' && currentCharCode != '?' && currentCharCode != '!' && (((theChar.Value.byteValue() & 0x000000FF) - 128 < -80 || (theChar.Value.byteValue() & 0x000000FF) - 128 > -71) ? 1 : 0) != 0 && (theChar.Value.byteValue() & 0x000000FF) - 128 > -96) {
                                                                                                                                                                                                            // The range test works on the value minus 128.
                                                                                                                                                                                                            // -80..-71 is '0'..'9' (48..57), and -96 or below is
                                                                                                                                                                                                            // 0..32. Example: '-' (45) gives -83, which is
                                                                                                                                                                                                            // outside the digit range and above -96, so it is
                                                                                                                                                                                                            // cleared to 0. '7' (55) gives -73 and space (32)
                                                                                                                                                                                                            // gives -96, so both are kept. An unlabelled byte
                                                                                                                                                                                                            // from 128 up, such as 131, gives a positive number
                                                                                                                                                                                                            // and is cleared.
                                                                                                                                                                                                            theChar.Value = UnsignedByte.valueOf(nullByte);
                                                                                                                                                                                                        }
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        theChar.Value = UnsignedByte.valueOf((byte) 91);
                                                                                                                                                                                                    }
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 93);
                                                                                                                                                                                                }
                                                                                                                                                                                            } else {
                                                                                                                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 60);
                                                                                                                                                                                            }
                                                                                                                                                                                        } else {
                                                                                                                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 62);
                                                                                                                                                                                        }
                                                                                                                                                                                    } else {
                                                                                                                                                                                        theChar.Value = UnsignedByte.valueOf((byte) 210);
                                                                                                                                                                                    }
                                                                                                                                                                                } else {
                                                                                                                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 211);
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 41);
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 40);
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        theChar.Value = UnsignedByte.valueOf((byte) 97);
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 105);
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 111);
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 97);
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        theChar.Value = UnsignedByte.valueOf((byte) 105);
                                                                                                                                                        theChar2.Value = UnsignedByte.valueOf((byte) 110);
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 111);
                                                                                                                                                    theChar2.Value = UnsignedByte.valueOf((byte) 110);
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 97);
                                                                                                                                                theChar2.Value = UnsignedByte.valueOf((byte) 110);
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 97);
                                                                                                                                            theChar2.Value = UnsignedByte.valueOf((byte) 97);
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        theChar.Value = UnsignedByte.valueOf((byte) 97);
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 121);
                                                                                                                                    if (!englishOnly) {
                                                                                                                                        theChar2.Value = UnsignedByte.valueOf((byte) 255);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 121);
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 119);
                                                                                                                            if (englishOnly) {
                                                                                                                                theChar2.Value = UnsignedByte.valueOf((byte) 97);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        theChar.Value = UnsignedByte.valueOf((byte) 104);
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 110);
                                                                                                                }
                                                                                                            } else {
                                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 109);
                                                                                                            }
                                                                                                        } else {
                                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 108);
                                                                                                        }
                                                                                                    } else {
                                                                                                        theChar.Value = UnsignedByte.valueOf((byte) 107);
                                                                                                    }
                                                                                                } else {
                                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 113);
                                                                                                    if (englishOnly) {
                                                                                                        theChar2.Value = UnsignedByte.valueOf((byte) 117);
                                                                                                    }
                                                                                                }
                                                                                            } else {
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 102);
                                                                                            }
                                                                                        } else {
                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 103);
                                                                                            theChar2.Value = UnsignedByte.valueOf((byte) 104);
                                                                                        }
                                                                                    } else {
                                                                                        if (englishOnly) {
                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 212);
                                                                                        } else {
                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 123);
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 100);
                                                                                    theChar2.Value = UnsignedByte.valueOf((byte) 104);
                                                                                }
                                                                            } else {
                                                                                theChar.Value = UnsignedByte.valueOf((byte) 116);
                                                                                if (!englishOnly) {
                                                                                    theChar2.Value = UnsignedByte.valueOf((byte) 195);
                                                                                }
                                                                            }
                                                                        } else {
                                                                            theChar.Value = UnsignedByte.valueOf((byte) 100);
                                                                            if (!englishOnly) {
                                                                                theChar2.Value = UnsignedByte.valueOf((byte) 195);
                                                                            }
                                                                        }
                                                                    } else {
                                                                        theChar.Value = UnsignedByte.valueOf((byte) 115);
                                                                    }
                                                                } else {
                                                                    theChar.Value = UnsignedByte.valueOf((byte) 115);
                                                                    if (englishOnly) {
                                                                        theChar2.Value = UnsignedByte.valueOf((byte) 104);
                                                                    } else {
                                                                        theChar2.Value = UnsignedByte.valueOf((byte) 158);
                                                                    }
                                                                }
                                                            } else {
                                                                theChar.Value = UnsignedByte.valueOf((byte) 115);
                                                                if (!englishOnly) {
                                                                    theChar2.Value = UnsignedByte.valueOf((byte) 146);
                                                                }
                                                            }
                                                        } else {
                                                            theChar.Value = UnsignedByte.valueOf((byte) 122);
                                                        }
                                                    } else {
                                                        theChar.Value = UnsignedByte.valueOf((byte) 114);
                                                    }
                                                } else {
                                                    theChar.Value = UnsignedByte.valueOf((byte) 116);
                                                    theChar2.Value = UnsignedByte.valueOf((byte) 104);
                                                }
                                            } else {
                                                theChar.Value = UnsignedByte.valueOf((byte) 100);
                                            }
                                        } else {
                                            if (englishOnly) {
                                                theChar.Value = UnsignedByte.valueOf((byte) 107);
                                                theChar2.Value = UnsignedByte.valueOf((byte) 104);
                                            } else {
                                                theChar.Value = UnsignedByte.valueOf((byte) 104);
                                                theChar2.Value = UnsignedByte.valueOf((byte) 189);
                                            }
                                        }
                                    } else {
                                        theChar.Value = UnsignedByte.valueOf((byte) 104);
                                        theChar2.Value = UnsignedByte.valueOf((byte) 104);
                                    }
                                } else {
                                    theChar.Value = UnsignedByte.valueOf((byte) 106);
                                }
                            } else {
                                theChar.Value = UnsignedByte.valueOf((byte) 116);
                                theChar2.Value = UnsignedByte.valueOf((byte) 104);
                            }
                        } else {
                            theChar.Value = UnsignedByte.valueOf((byte) 116);
                        }
                    } else {
                        theChar.Value = UnsignedByte.valueOf((byte) 98);
                    }
                } else {
                    if (englishOnly) {
                        theChar.Value = UnsignedByte.valueOf((byte) 213);
                    } else {
                        theChar.Value = UnsignedByte.valueOf((byte) 125);
                    }
                }
                break;
        }

        // When the look-ahead byte is 156, 157 or 158 and the switch produced exactly one byte,
        // that byte is copied into theChar2 so it is written twice. A dropped byte (theChar 0) is
        // never doubled, and neither is a two-byte result, because theChar2 is already nonzero.
        // Punctuation and digits that passed through unchanged count as one-byte results and can
        // be doubled too. Example: 'b' followed by 158 gives "bb", while 'e' followed by 158 still
        // gives "gh".
        if ((theChar.Value.byteValue() & 0x000000FF) != 0
                && (doDouble && (theChar2.Value.byteValue() & 0x000000FF) == 0
        )) {
            theChar2.Value = UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0x000000FF));
        }
    }

	// ---- merged from __Global.13.java ----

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


	// ---- merged from __Global.14.java ----


    /**
     * The dagesh group must match CharIsDagesh and the vowel group must match IsHebrewVowel, or
     * the checks will disagree.
     */
    public static boolean IsHebrewDiacritic (byte theChar) {
        switch ((char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF)) {
            // dagesh forms
            case ';':
            case '\u00C9':
            case '\u00F2':
            case '\u00AE':
            case '\u00B4':
            case '\u00BD':
            // vowels
            case 'A':
            case 'D':
            case 'R':
            case 'E':
            case 'I':
            case 'U':
            case 'V':
            case 'S':
            case 'T':
            case 'F':
            case 'O':
            case '\u00BF':
            case '\u00E6':
            case '\u0081':
            case '\u00EB':
            case '\u00E4':
            case '\u00AB':
            case '\u00F6':
            case '\u00AC':
            case '\u00D7':
            case '\u00EA':
            case '\u00FF':
            case '\u00EC':
            case '\u008C':
            case '\u00B6':
            case '\u00A8':
            case '\u008E':
            case '\u0094':
            case '\u009F':
            case '\u00C3':
            case '\u00A7':
            case '\u00A0':
            case '\u00C4':
            case '\u00C6':
            case '\u00EF':
            case '\u00F0':
            case '\u00FB':
            case 'J':
            // other marks
            case '^':
            case '\\':
            case '\u00C8':
            case '|':
            case '\u00C7':
            case '\u00AF':
            case '\u00C0':
            case '\u00F8':
            case '\u00F9':
                return true;
            default:
                return false;
        }
    } // IsHebrewDiacritic

    /**
     * Each vowel has three byte codes, grouped in threes here; CharIsPatah uses the triple A,
     * 0x81, 0x8C.
     */
    public static boolean IsHebrewVowel (byte aChar) {
        switch ((char)(UnsignedByte.valueOf(aChar).byteValue() & 0xFF)) {
            case 'A':
            case '\u0081':
            case '\u008C':
            case 'D':
            case '\u00EB':
            case '\u00B6':
            case 'R':
            case '\u00E4':
            case '\u00A8':
            case 'E':
            case '\u00AB':
            case '\u008E':
            case 'I':
            case '\u00F6':
            case '\u0094':
            case '\u00E6':
            case 'U':
            case '\u00AC':
            case '\u009F':
            case 'V':
            case '\u00D7':
            case '\u00C3':
            case 'S':
            case '\u00EA':
            case '\u00A7':
            case 'T':
            case '\u00FF':
            case '\u00A0':
            case 'F':
            case '\u00EC':
            case '\u00C4':
            case '\u00C6':
            case '\u00EF':
            case '\u00F0':
            case '\u00FB':
            case 'J':
            case 'O':
            case '\u00BF':
                return true;
            default:
                return false;
        }
    } // IsHebrewVowel

    /**
     * These nine codes are a subset of IsHebrewVowel, and CharHasSheva accepts them as well.
     */
    public static boolean IsHatefVowel (byte theChar) {
        switch ((char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF)) {
            case 'S':
            case '\u00EA':
            case '\u00A7':
            case 'T':
            case '\u00FF':
            case '\u00A0':
            case 'F':
            case '\u00EC':
            case '\u00C4':
                return true;
            default:
                return false;
        }
    } // IsHatefVowel

    public static boolean CharIsPatah (byte theChar) {
        switch ((char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF)) {
            case 'A':
            case '\u0081':
            case '\u008C':
                return true;
            default:
                return false;
        }
    } // CharIsPatah

    public static boolean CharIsDagesh (byte theChar) {
        switch ((char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF)) {
            case ';':
                return true;

            case '\u00C9':
                return true;

            case '\u00F2':
            case '\u00AE':
                return true;

            case '\u00B4':
            case '\u00BD':
                return true;

            default:
                return false;
        }
    } // CharIsDagesh

    /**
     * True for the plain sheva codes and also for every code that IsHatefVowel accepts.
     */
    static boolean CharHasSheva (byte theChar) {
        char testChar = (char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF);
        boolean isOK = testChar == 'V' || testChar == '\u00D7' || testChar == '\u00C3' || testChar == 'J';
        if (!isOK)
            isOK = testChar == 'S' || testChar == '\u00EA' || testChar == '\u00A7';
        if (!isOK)
            isOK = testChar == 'F' || testChar == '\u00EC' || testChar == '\u00A0';
        if (!isOK)
            isOK = testChar == 'T' || testChar == '\u00FF' || testChar == '\u00C4';
        return isOK;
    } // CharHasSheva

    /**
     * Matches g, n, w, y and z in either case.
     */
    static boolean CharIsShort (byte theChar) {
        boolean isShort = (char)(theChar & 0xFF) == 'g' || (char)(theChar & 0xFF) == 'n' || (char)(theChar & 0xFF) == 'w' || (char)(theChar & 0xFF) == 'y' || (char)(theChar & 0xFF) == 'z';
        if (!isShort)
            isShort = (char)(theChar & 0xFF) == 'G' || (char)(theChar & 0xFF) == 'N' || (char)(theChar & 0xFF) == 'W' || (char)(theChar & 0xFF) == 'Y' || (char)(theChar & 0xFF) == 'Z';
        return isShort;
    } // CharIsShort

    /**
     * Converts one character set in place, in the order letter, optional dagesh, vowel, then
     * accents. firstWasVowel becomes true only when the whole set is a single diacritic.
     */
    public static void HebrewToSBLHebrewSet ( /* var */ VarParameter<String> charSet,  /* var */ @ValueTypeParameter VarParameter<Boolean> firstWasVowel) {

        short cLength = 0;
        short nVowel = 0;
        short nDagesh = 0;
        boolean isVowel = false;
        boolean hasDagesh = false;

        // The length is taken before FixLetter runs. FixLetter rebuilds the string with the same
        // length, save that a lone shin or sin gains its mark as a second character, which
        // cLength does not count.
        cLength = (short)charSet.Value.length();

        // Check for dagesh
        VarParameter<Short> nDageshParam = new VarParameter<Short>(nDagesh);
        VarParameter<Boolean> hasDageshParam = new VarParameter<Boolean>(hasDagesh);
        HebrewToSBLHebrewSet$CheckDagesh(cLength, charSet, nDageshParam, hasDageshParam);
        nDagesh = nDageshParam.Value;
        hasDagesh = hasDageshParam.Value;

        // FixLetter can turn a NUL second character into a dagesh mark, so hasDagesh and nDagesh
        // are read back after it.
        HebrewToSBLHebrewSet$FixLetter(charSet, hasDageshParam, nDageshParam);
        hasDagesh = hasDageshParam.Value;
        nDagesh = nDageshParam.Value;

        if (hasDagesh) {
            // nDagesh is 1-based, so any character after it is a vowel. For example, a length of 3
            // with the dagesh at 2 leaves a vowel at 3.
            isVowel = cLength > nDagesh;							// Vowel is present
        }
        else {
            isVowel = cLength > 1;
            if (!isVowel)
                isVowel = IsHebrewDiacritic((byte)charSet.Value.charAt(0));
        }
        firstWasVowel.Value = (cLength != 1) ? false : (boolean)isVowel;
        if (isVowel) {			// Vowel is present
            VarParameter<Short> nVowelParam = new VarParameter<Short>(nVowel);
            HebrewToSBLHebrewSet$FixVowel(charSet, hasDagesh, (short)nDagesh, nVowelParam);
            nVowel = nVowelParam.Value;
        }
        else {		// Vowel is absent
            if (hasDagesh) {	// Dagesh is present, isVowel = false
                // With no vowel present, the dagesh is the last handled position and is swapped to
                // the front.
                nVowel = nDagesh;
                HebrewToSBLHebrewSet$ReverseDagesh(charSet, (short)nDagesh);
            }
            else
                nVowel = 1;
        }

        // nVowel counts the leading characters already handled, and any characters beyond it are
        // accents.
        if (cLength > nVowel) {											// Accent is present
            HebrewToSBLHebrewSet$FixAccents(charSet, (short)nVowel);
        }
    } // HebrewToSBLHebrewSet


    /**
     * Sets nDagesh to the 1-based position of the dagesh: 2, or 3 when the second character is
     * NUL, and 0 when there is none. A one-character set never has a dagesh.
     */
    static void HebrewToSBLHebrewSet$CheckDagesh (/* value */ short cLength,  /* var */ VarParameter<String> charSet,  /* var */ @ValueTypeParameter VarParameter<Short> nDagesh,  /* var */ @ValueTypeParameter VarParameter<Boolean> hasDagesh) {
        hasDagesh.Value = false;
        nDagesh.Value = (short)0;
        if (cLength > 1) {
            if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(charSet.Value.charAt(1)), (char)0)) {
                // a null second character puts the dagesh third
                if (cLength > 2) {
                    hasDagesh.Value = CharIsDagesh((byte)charSet.Value.charAt(2));
                    if (hasDagesh.Value)
                        nDagesh.Value = (short)3;
                }
            }
            else {
                hasDagesh.Value = CharIsDagesh((byte)charSet.Value.charAt(1));
                if (hasDagesh.Value)
                    nDagesh.Value = (short)2;
            }
        }
    } // HebrewToSBLHebrewSet$CheckDagesh

    /**
     * Rewrites the dagesh mark and then the letter. The dagesh form is chosen from the letter's
     * original byte, before the letter itself is remapped below.
     */
    static void HebrewToSBLHebrewSet$FixLetter (/* var */ VarParameter<String> charSet,  /* var */ @ValueTypeParameter VarParameter<Boolean> hasDagesh,  /* var */ @ValueTypeParameter VarParameter<Short> nDagesh) {
        boolean doFixDagesh = false;
        byte theChar = 0;
        char[] myChars = charSet.Value.toCharArray();

        // Casting the char to a byte keeps only its low 8 bits.
        theChar = (byte)myChars[0];
        if (hasDagesh.Value) {
            // replace the dagesh mark with the form that fits the letter
            switch ((char)(theChar & 0xFF)) {
                case 'w':
                case 'g':
                case 'n':
                    theChar = (byte)37;
                    break;
                case 'x':
                    theChar = (byte)61;
                    break;
                case 'y':
                    theChar = (byte)44;
                    break;
                case 'a':
                    theChar = (byte)94;
                    break;
                default:
                    theChar = (byte)64;
                    break;
            }
            // The index is nDagesh - 1, so the mark lands at index 1 or 2.
            myChars[nDagesh.Value - 1] = (char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF);
            // Reload the letter here, because theChar now holds the dagesh form and would
            // otherwise overwrite myChars[0] below.
            theChar = (byte)myChars[0];
        }

        switch ((char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF)) {
            case '[':
            case '\u00F8':
            case '\u00B2':
                theChar = '[';
                break;
            case ']':
            case '\u00F9':
            case '\u00B3':
                theChar = ']';
                break;
            case '\\':
            case '^':
            case '\u00C0':
            case '{':
            case '}':
            case '/':
            case '(':
            case '<':
            case ')':
            case '>':
            case '.':
            case '!':
            case ',':
            case '\u00D6':
            case '\u00BE':
            case '\u00B9':
                theChar = ' ';
                break;
            case '_':
                theChar = '-';
                break;
            case '\u00AD':
                theChar = '_';
                break;
            case ':':
                theChar = '.';
                break;
            case 'a':
                theChar = ')';
                break;
            case 'f':
                theChar = '+';
                break;
            case 'j':
                theChar = 'x';
                break;
            case 'o':
                theChar = '(';
                break;
            case 'x':
                theChar = 'c';
                break;
            case 'X':
                theChar = 'C';
                break;
            case 'C':
                theChar = '#';
                break;
            case 'v':
                theChar = '#';
                // an empty or missing second character becomes the dagesh mark
                if (myChars.length == 1)
                    myChars = java.util.Arrays.copyOf(myChars, 2);
                if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(myChars[1]), (char)0)) {
                    myChars[1] = '$';
                    // A dagesh that CheckDagesh already found keeps its position, which may be 3,
                    // so only a newly inserted mark counts.
                    doFixDagesh = !hasDagesh.Value;
                }
                break;
            case 'c':
                theChar = '#';
                if (myChars.length == 1)
                    myChars = java.util.Arrays.copyOf(myChars, 2);
                if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(myChars[1]), (char)0)) {
                    myChars[1] = '&';
                    doFixDagesh = !hasDagesh.Value;
                }
                break;
            default:
                // digits become blanks
                if ((theChar & 0xFF) >= 48 && (theChar & 0xFF) <= 57) {
                    theChar = (byte)32;
                }
        }

        myChars[0] = (char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF);
        // This makes the caller treat the inserted mark as a dagesh at position 2.
        if (doFixDagesh) {
            hasDagesh.Value = true;
            nDagesh.Value = (short)2;
        }
        charSet.Value = new String(myChars);
    } // HebrewToSBLHebrewSet$FixLetter

    /**
     * Swaps the first character with the one at 1-based position nDagesh, so ['L','D'] becomes
     * ['D','L']. When nDagesh is 3, the NUL at index 1 stays in place.
     */
    static void HebrewToSBLHebrewSet$ReverseDagesh (/* var */ VarParameter<String> charSet, /* value */ short nDagesh) {
        char[] myChars = charSet.Value.toCharArray();
        byte saveChar = (byte)0;
        saveChar = (byte)myChars[0];
        myChars[0] = myChars[nDagesh - 1];
        myChars[nDagesh - 1] = (char)(UnsignedByte.valueOf(saveChar).byteValue() & 0xFF);
        charSet.Value = new String(myChars);
    } // HebrewToSBLHebrewSet$ReverseDagesh



	// ---- merged from __Global.15.java ----


    /**
     * Maps the vowel in charSet to its SBL Hebrew code and, unless the code is flagged noReverse,
     * moves it in front of the letter. nVowel returns the 1-based vowel position, lowered by one
     * when nothing was mapped.
     */
    static void HebrewToSBLHebrewSet$FixVowel(VarParameter<String> charSet, boolean hasDagesh, short nDagesh, @ValueTypeParameter VarParameter<Short> nVowel) {
        boolean doFix = false;
        boolean noReverse = false;
        byte firstChar = 0;
        byte theChar = 0;
        // The vowel is taken to follow the dagesh when there is one, else to be the second
        // character. A one-character string is treated as the vowel itself.
        if (hasDagesh) nVowel.Value = (short)(nDagesh + 1);
        else if (charSet.Value.length() > 1) nVowel.Value = (short) 2;
        else nVowel.Value = (short) 1;
        doFix = true;
        // The casts keep only the low 8 bits, so characters are read as 0-255 font codes. The
        // switch masks with 0xff because codes above 127 are negative bytes.
        firstChar = (byte)charSet.Value.charAt(0);
        theChar = (byte)charSet.Value.charAt(nVowel.Value - 1); //stricly, this should be range checked.
        // map the vowel's font code to its SBL Hebrew code
        switch (theChar & 0xff) {
            case 65: case 198:
                theChar = 97;
                break;
            case 68: case 239:
                if (firstChar == 75) theChar = 49;
                else theChar = 102;
                break;
            case 69: case 251:
                theChar = 39;
                break;
            case 70:
                theChar = 47;
                break;
            case 73:
                theChar = 105;
                break;
            case 74: case 86:
                if (firstChar == 75) theChar = 55;
                else theChar = 59;
                break;
            case 79:
                if (CharIsShort(firstChar)) theChar = 79;
                else theChar = 111;
                break;
            case 82: case 240:
                theChar = 101;
                break;
            case 83:
                theChar = 106;
                break;
            case 84:
                theChar = 118;
                break;
            case 85:
                theChar = 117;
                break;
            case 124:
                theChar = 71;
                break;
            case 129: case 140:
                theChar = 65;
                break;
            case 141: case 196: case 236:
                theChar = 63;
                break;
            case 142: case 171:
                theChar = 34;
                break;
            case 148: case 230: case 246:
                theChar = 73;
                if (theChar == 230) noReverse = true;
                break;
            case 159: case 172:
                theChar = 85;
                break;
            case 160: case 186: case 255:
                theChar = 86;
                break;
            case 167: case 197: case 234:
                theChar = 74;
                break;
            case 168: case 228:
                theChar = 69;
                break;
            case 175: case 199:
                theChar = 32;
                break;
            case 182: case 235:
                theChar = 70;
                break;
            case 191:
                theChar = 79;
                noReverse = true;
                break;
            case 195: case 215:
                theChar = 58;
                break;
            case 200:
                theChar = 72;
                break;
            default:
                doFix = false;
                break;
        }
        if (doFix) {
            // These codes are written where the vowel stands, after the dagesh handling, so the
            // letter stays first.
            if (noReverse) {
                if (hasDagesh) {
                    var parameter = new VarParameter<>(charSet.Value);
                    HebrewToSBLHebrewSet$ReverseDagesh(parameter, (short) nDagesh);
                    charSet.Value = parameter.Value;
                }
                char[] myChars = charSet.Value.toCharArray();
                myChars[nVowel.Value - 1] = (char)(theChar & 0xff);
                charSet.Value = new String(myChars);
            }
            else {
                // This is a swap: the mapped vowel goes to index 0 and the letter goes into the
                // vowel's slot, so "K" followed by code 65 becomes "aK". A dagesh between them
                // stays in place. For a one-character string only the mapped code is written.
                char[] myChars = charSet.Value.toCharArray();
                myChars[0] = (char)(theChar & 0xff);
                if (charSet.Value.length() > 1) myChars[nVowel.Value - 1] = (char)(firstChar & 0xff);
                charSet.Value = new String(myChars);
            }
        }
        else {
            if (hasDagesh) {
                var parameter = new VarParameter<>(charSet.Value);
                HebrewToSBLHebrewSet$ReverseDagesh(parameter, (short) nDagesh);
                charSet.Value = parameter.Value;
            }
            // FixAccents reads the character at index nVowel, so lowering nVowel points that read
            // at the unmapped character just examined instead of the one after it.
            nVowel.Value = (short)(nVowel.Value - 1);
        }
    }


    /**
     * Maps the accent just after the vowel (index nVowel) to its SBL Hebrew code. charSet must be
     * longer than nVowel.
     */
    static void HebrewToSBLHebrewSet$FixAccents(VarParameter<String> charSet, short nVowel) {
        boolean doFix = false;
        boolean noReverse = false;
        short nextPos = 0;
        byte theChar = 0;
        nextPos = (short)(nVowel + 1);
        theChar = (byte)charSet.Value.charAt(nextPos - 1);
        doFix = true;
        // map the accent's font code to its SBL Hebrew code
        switch (theChar & 0xff) {
            case 208:
                theChar = 123;
                break;
            case 96: case 146: case 143: case 147:
                theChar = 124;
                break;
            case 135: case 136:
                theChar = 92;
                break;
            case 81:
                theChar = 48;
                break;
            case 90:
                theChar = 50;
                break;
            case 193: case 156:
                theChar = 52;
                break;
            case 151:
                theChar = 51;
                break;
            case 209:
                theChar = 33;
                noReverse = true;
                break;
            case 230:
                theChar = 73;
                noReverse = true;
                break;
            default:
                doFix = false;
                break;
        }
        char[] myChars = charSet.Value.toCharArray();
        if (doFix) {
            if (noReverse) {
                // '!' is written one place further on, with a space left in the accent's slot; when
                // the accent ends the set, it takes the accent's slot.
                if ((char)theChar == 33 && myChars.length > nVowel + 1) {
                    myChars[nVowel] = ' ';
                    myChars[nVowel + 1] = (char)(byte)theChar;
                }
                else myChars[nVowel] = (char)(byte)theChar;
            }
            else {
                // The right shift keeps the length, so the last character is overwritten before
                // the accent goes first. For example, "aKX" with accent X at index 2 becomes
                // "XaK".
                for (short i = (short)(charSet.Value.length() - 1); i >= 1; --i) { // reversed for-loop for limit < start
                    myChars[i] = myChars[i - 1];
                    if (i == 1) break;
                }
                myChars[0] = (char)(byte)theChar;
            }
        }
        else if (charSet.Value.charAt(nextPos - 1) != ' ') myChars[nVowel] = 0;
        charSet.Value = new String(myChars);
    }


    /**
     * Converts one letter group to the SuperHebrew set: FixLetter runs first, then FixVowel when a
     * vowel is present. firstWasVowel is true only for a one-character group that is itself a
     * diacritic.
     */
    public static void HebrewToSuperHebrewSet(VarParameter<String> charSet, boolean isHebraica, @ValueTypeParameter VarParameter<Boolean> firstWasVowel) {
        __Global$2 locals = new __Global$2();
        locals.isHebraica = isHebraica;
        boolean hasDagesh = false;
        boolean hasVowel = false;
        short cLength = 0;
        cLength = (short)charSet.Value.length();
        // A dagesh is only looked for at index 1. An empty string reaches charAt(0) below and
        // throws.
        if (cLength <= 1) hasDagesh = false;
        else hasDagesh = CharIsDagesh((byte)charSet.Value.charAt(1));
        // With a dagesh, a vowel needs a third character. Without one, it needs a second
        // character, or the lone character must be a diacritic.
        if (hasDagesh) hasVowel = cLength > 2;
        else {
            hasVowel = cLength > 1;
            if (!hasVowel) hasVowel = IsHebrewDiacritic((byte)charSet.Value.charAt(0));
        }
        VarParameter parameter;
        {
            parameter = new VarParameter<>(charSet.Value);
            locals.HebrewToSuperHebrewSet$FixLetter(parameter, hasDagesh);
            charSet.Value = (String) parameter.Value;
        }
        // This uses the length measured before FixLetter ran.
        firstWasVowel.Value = cLength == 1 ? hasVowel : false;
        if (hasVowel) {
            parameter = new VarParameter<>(charSet.Value);
            HebrewToSuperHebrewSet$FixVowel(parameter);
            charSet.Value = (String) parameter.Value;
        }
    }

    /**
     * The vowel sits at position 3 when the second character is NUL, at 2 otherwise, or at 1 for a
     * single character. Mapped vowels move to the front and the letter takes their slot.
     */
    static void HebrewToSuperHebrewSet$FixVowel(VarParameter<String> charSet) {
        boolean doFix = false;
        byte firstChar = 0;
        byte theChar = 0;
        short nVowel = 0;
        if ((charSet.Value.length() > 2) && RemObjects.Elements.System.__Global.op_Equality(Character.toString(charSet.Value.charAt(1)), '\0')) nVowel = 3;
        else if (charSet.Value.length() > 1) nVowel = 2;
        else nVowel = 1;
        doFix = true;
        firstChar = (byte)charSet.Value.charAt(0);
        theChar = (byte)charSet.Value.charAt(nVowel - 1);
        // map the vowel's font code to its SuperHebrew code; some depend on the letter before it
        switch (theChar & 0xff) {
            case 65:
                theChar = 39;
                break;
            case 68:
                theChar = 59;
                break;
            case 69:
                theChar = 101;
                break;
            case 70:
                theChar = (byte) 213;
                break;
            case 73: case 230:
                theChar = 105;
                break;
            case 79:
                if (CharIsShort((byte)firstChar)) theChar = 79;
                else theChar = 111;
                break;
            case 82:
                theChar = 44;
                break;
            case 83:
                theChar = 125;
                break;
            case 84:
                theChar = (byte) 212;
                break;
            case 85:
                theChar = 117;
                break;
            case 86:
                theChar = 93;
                break;
            case 124:
                theChar = (byte) 226;
                break;
            case 129:
                theChar = 34;
                break;
            case 140:
                // Several vowels take a different code after 'd', 'q' or 'r'. For 148 and 195 only
                // 'r' and 'd' count.
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = 34;
                else theChar = 39;
                break;
            case 142:
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = 69;
                else theChar = 101;
                break;
            case 148:
                if ((((char)(firstChar & 0xff)) == 'r') || (((char)(firstChar & 0xff)) == 'd')) theChar = 73;
                else theChar = 105;
                break;
            case 159:
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = 85;
                else theChar = 117;
                break;
            case 160:
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = (byte) 133;
                else theChar = (byte) 212;
                break;
            case 167:
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = (byte) 128;
                else theChar = 125;
                break;
            case 168:
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = 60;
                else theChar = 44;
                break;
            case 171:
                theChar = 69;
                break;
            case 172:
                theChar = 85;
                break;
            case 175: case 199:
                theChar = 79;
                break;
            case 182:
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = 58;
                else theChar = 59;
                break;
            // Letters that are not short keep code 191, but doFix stays true, so the swap still
            // happens.
            case 191:
                if (CharIsShort((byte)firstChar)) theChar = 111;
                else theChar = (byte) 191;
                break;
            case 195:
                if ((((char)(firstChar & 0xff)) == 'r') || (((char)(firstChar & 0xff)) == 'd')) theChar = (byte) 210;
                else theChar = 93;
                break;
            case 196:
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = (byte) 134;
                else theChar = (byte) 213;
                break;
            case 200:
                theChar = 95;
                break;
            case 215:
                theChar = (byte) 210;
                break;
            case 228:
                theChar = 60;
                break;
            case 234:
                theChar = (byte) 128;
                break;
            case 235:
                theChar = 58;
                break;
            case 236:
                theChar = (byte) 134;
                break;
            case 246:
                theChar = 73;
                break;
            case 255:
                theChar = (byte) 133;
                break;
            default:
                doFix = false; break;
        }
        if(doFix) {
            char[] myChars = charSet.Value.toCharArray();
            // The 0xff mask is needed because codes above 127 are stored as negative bytes.
            // Without it the char would become 0xFFxx.
            myChars[0] = (char) (theChar & 0xff);
            if (charSet.Value.length() > 1) myChars[nVowel - 1] = (char) (firstChar & 0xff);
            charSet.Value = new String(myChars);
        }
    }

    /**
     * Returns true only for font codes 68, 182 and 235.
     */
    public static boolean IsHebrewQamats(byte theChar) {
        switch ((char)(theChar & 0xff)) {
            case 68: case 235: case 182:
                return true;
            default:
                return false;
        }
    }

	// ---- merged from __Global.16.java ----
	/**
	 * Static helpers that decide whether a qamats is transliterated as 'o' (qamats katan) or 'a'.
	 * Bytes are compared as unsigned codes 0-255.
	 */


    /**
     * Three codes count as sheva. IsFullStop also treats them as word ends.
     */
    public static boolean IsHebrewSheva(byte theChar) {
        switch((char) (UnsignedByte.valueOf((byte) (theChar & 0xff)).byteValue() & 0xff)) {
        case 'V':
            return true;
        
        case '\u00d7':
            return true;
        
        case '\u00c3':
            return true;
        
        default:
            break;
        
        }
        return false;
    }

    public static boolean IsHebrewEndingGutteral(byte theChar) {
        switch((char) (UnsignedByte.valueOf((byte) (theChar & 0xff)).byteValue() & 0xff)) {
        case 'a':
            return true;
        
        case 'h':
            return true;
        
        case 'j':
            return true;
        
        case 'o':
            return true;
        
        default:
            break;
        
        }
        return false;
    }

    /**
     * A sheva, space, underscore or carriage return ends a word. Hyphen does not count here.
     */
    static boolean IsFullStop(byte theChar) {
        boolean isStop;
        isStop = IsHebrewSheva((byte) (theChar & 0xff));
        if (!isStop) {
            switch((char) (theChar & 0xff)) {
            case ' ':
                isStop = true;
                break;
            
            case '_':
                isStop = true;
                break;
            
            case '\r':
                isStop = true;
                break;
            
            default:
                isStop = false;
                break;
            
            }
        }
        return isStop;
    }

    public static void HebrewToTransliterateQamats(@ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar2, TCharArray theChars, int iChar, int maxNextChar, boolean englishOnly) {
        byte testChar;
        String sWord;
        int newIChar;
        int iIndex;
        boolean done;
        boolean hasFinalHeh;
        hasFinalHeh = false;
        // theChar2 is cleared first so it stays zero unless the qamats resolves to 'a' (97) and
        // englishOnly is false.
        theChar2.Value = UnsignedByte.valueOf((byte) (0));
        sWord = Character.toString((char) (UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0xff)).byteValue() & 0xff));
        newIChar = 1;
        iIndex = iChar;
        done = false;
        // Collect the letters before the qamats, back to the start of the word
        while (((iIndex > 1) && !(done))) {
            // theChars is read at every second index, so only slots with the same parity as iChar
            // are seen. Hyphen ends the backward scan but not the forward one.
            iIndex = iIndex - (2);
            testChar = (byte) (theChars.CharAtIndex(iIndex) & 0xff);
            switch((char) (testChar & 0xff)) {
            case ' ':
                done = true;
                break;
            
            case '_':
                done = true;
                break;
            
            case '\r':
                done = true;
                break;
            
            case '-':
                done = true;
                break;
            
            }
            if (!(done)) {
                // Zero slots are skipped and not counted, so newIChar stays the 1-based position
                // of the qamats in sWord. For example, two letters before it give newIChar = 3.
                if ((testChar & 0xff) != 0) {
                    sWord = zenroVio.__Global.CONCAT(new String[] { Character.toString((char) (testChar & 0xff)),  sWord});
                    newIChar++;
                }
            }
        }
        iIndex = iChar;
        done = false;
        // Collect the letters after the qamats, up to the end of the word
        while (((iIndex < maxNextChar) && !(done))) {
            // The test is made before the step, so the last read can be at maxNextChar + 1.
            iIndex = iIndex + (2);
            testChar = (byte) (theChars.CharAtIndex(iIndex) & 0xff);
            switch((char) (testChar & 0xff)) {
            case ' ':
                done = true;
                break;
            
            case '_':
                done = true;
                break;
            
            case '\r':
                done = true;
                break;
            
            }
            if (!(done)) {
                sWord = zenroVio.__Global.CONCAT(new String[] { sWord,  Character.toString((char) (testChar & 0xff))});
            }
        }
        // The callee writes through these holders, and the results are copied back into theChar,
        // sWord and hasFinalHeh below.
        VarParameter _theChar = new VarParameter(UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0xff)));
        VarParameter _sWord = new VarParameter(sWord);
        VarParameter _hasFinalHeh = new VarParameter(Boolean.valueOf(hasFinalHeh));
        __Global.HebrewToTranslitQamatsString(_theChar, _sWord, newIChar, _hasFinalHeh);
        theChar.Value = UnsignedByte.valueOf((byte) (((UnsignedByte) (_theChar.Value)).byteValue() & 0xff));
        sWord = (String) (_sWord.Value);
        hasFinalHeh = (Boolean) (_hasFinalHeh.Value);
        if ((((theChar.Value.byteValue() & 0xff) == 97) && !(englishOnly))) {
            if (hasFinalHeh) {
                theChar2.Value = UnsignedByte.valueOf((byte) (168));
            }
             else {
                theChar2.Value = UnsignedByte.valueOf((byte) (207));
            }
        }
    }

    static void Check2LetterQamats(VarParameter<String> testWord, @ValueTypeParameter VarParameter<Boolean> isQametsKatan) {
        boolean flag;
        short sLen;
        String theWd;
        char charChar;
        // sLen is the 1-based position of the next-to-last character. Deleting it leaves a word of
        // length sLen, so the size tests below are on the shortened word.
        sLen = (short) ((short) (testWord.Value.length() - 1));
        VarParameter _testWord = new VarParameter(testWord.Value);
        zenroVio.__Global.DELETE(_testWord, sLen, 1);
        testWord.Value = (String) (_testWord.Value);
        isQametsKatan.Value = (boolean) (sLen == (2));
        if (!(((boolean) (isQametsKatan.Value)))) {
            isQametsKatan.Value = (boolean) (sLen == (4));
            if (((boolean) (isQametsKatan.Value))) {
                charChar = testWord.Value.charAt((1) - (1));
                switch(charChar) {
                case 'b':
                    flag = true;
                    break;
                
                case 'h':
                    flag = true;
                    break;
                
                case 'k':
                    flag = true;
                    break;
                
                case 'l':
                    flag = true;
                    break;
                
                case 'm':
                    flag = true;
                    break;
                
                case 'w':
                    flag = true;
                    break;
                
                default:
                    flag = false;
                    break;
                
                }
                isQametsKatan.Value = (boolean) (flag);
            }
        }
        if (!(((boolean) (isQametsKatan.Value)))) {
            isQametsKatan.Value = (boolean) (sLen == (5));
            if (((boolean) (isQametsKatan.Value))) {
                charChar = testWord.Value.charAt((1) - (1));
                switch(charChar) {
                case 'u':
                    flag = true;
                    break;
                
                case 'w':
                    flag = true;
                    break;
                
                default:
                    flag = false;
                    break;
                
                }
                isQametsKatan.Value = (boolean) (flag);
                if (((boolean) (isQametsKatan.Value))) {
                    isQametsKatan.Value = (boolean) ((boolean) (IsHebrewSheva((byte) (testWord.Value.charAt((3) - (1))))) || (boolean) ((testWord.Value.charAt((3) - (1)) & 0xff) == 164));
                }
            }
        }
        if (isQametsKatan.Value) {
            // Takes the last two characters of the shortened word. For sLen 4 these are positions
            // 3 and 4. A word that passed the size tests is still rejected unless it ends in one
            // of these pairs.
            theWd = zenroVio.__Global.COPY(testWord.Value, sLen - 1, 2);
            isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "kl"));
            if (!(((boolean) (isQametsKatan.Value)))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "oz"));
            }
            if (!(((boolean) (isQametsKatan.Value)))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "jq"));
            }
            if (!(((boolean) (isQametsKatan.Value)))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "tM"));
            }
            if (!(((boolean) (isQametsKatan.Value)))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "mr"));
            }
            if (!(((boolean) (isQametsKatan.Value)))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "rb"));
            }
            if (!(((boolean) (isQametsKatan.Value)))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "pt"));
            }
            if (!(((boolean) (isQametsKatan.Value)))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, "gv"));
            }
        }
    }

    static void FixTestWord(short thePos, short stripOffset, VarParameter<String> testWord) {
        char testChar;
        short sLen;
        char[] myChars;
        short iIndex;
        myChars = testWord.Value.toCharArray();
        // The upper bound keeps myChars[thePos - 2] inside the array. A dagesh just before the
        // qamats is dropped and thePos moves back with it.
        if ((thePos > 1) && (thePos <= myChars.length + 1)) {
            if ((boolean) (CharIsDagesh((byte) (myChars[thePos - 1 - 1])))) {
                VarParameter _myChars = new VarParameter(myChars);
                zenroVio.__Global.DELETE_CharArray(_myChars, thePos - 1, 1);
                myChars = (char[]) (_myChars.Value);
                thePos--;
            }
        }
        // Strips leading characters so the qamats lands at position stripOffset. For example,
        // thePos 6 with stripOffset 2 deletes 4 characters.
        if (thePos > stripOffset) {
            VarParameter _myChars = new VarParameter(myChars);
            zenroVio.__Global.DELETE_CharArray(_myChars, 1, thePos - stripOffset);
            myChars = (char[]) (_myChars.Value);
        }
        // Turn qamats and tsere marks into plain vowels and drop the other vowel points
        iIndex = ((short) myChars.length);
        if (iIndex >= 1) {
            do {
                switch(myChars[iIndex - 1]) {
                case '\u00d4':
                    myChars[iIndex - 1] = 'o';
                    break;
                
                case '{':
                    myChars[iIndex - 1] = 'o';
                    break;
                
                case '\u00d5':
                    myChars[iIndex - 1] = 'a';
                    break;
                
                case '}':
                    myChars[iIndex - 1] = 'a';
                    break;
                
                default:
                    if ((boolean) (IsHebrewVowel((byte) (myChars[iIndex - 1])))) {
                        VarParameter _myChars = new VarParameter(myChars);
                        zenroVio.__Global.DELETE_CharArray(_myChars, iIndex, 1);
                        myChars = (char[]) (_myChars.Value);
                    }
                    break;
                
                }
                iIndex--;
            }
             while (!(iIndex == 0));
        }
        testWord.Value = new String(myChars);
        sLen = ((short) testWord.Value.length());
        // Replace a final-form letter at the end of the word with its normal form
        if (sLen > 0) {
            testChar = testWord.Value.charAt(sLen - 1);
            switch(testChar - 77) {
            case 0:
                myChars[sLen - 1] = 'm';
                break;
            
            case 1:
                myChars[sLen - 1] = 'n';
                break;
            
            case 3:
                myChars[sLen - 1] = 'p';
                break;
            
            default:
                switch(testChar) {
                case 'K':
                    myChars[sLen - 1] = 'k';
                    break;
                
                case 'M':
                    myChars[sLen - 1] = 'm';
                    break;
                
                case 'N':
                    myChars[sLen - 1] = 'n';
                    break;
                
                case 'P':
                    myChars[sLen - 1] = 'p';
                    break;
                
                case 'X':
                    myChars[sLen - 1] = 'x';
                    break;
                
                }
                break;
            
            }
        }
        testWord.Value = new String(myChars);
    }

    static void CheckQamatzSuffix(VarParameter<String> theWd, VarParameter<String> testWord, boolean hasFinalDagesh, @ValueTypeParameter VarParameter<Boolean> isQametsKatan) {
        char charChar;
        boolean flag;
        charChar = testWord.Value.charAt(testWord.Value.length() - 1);
        // Only the last letter of testWord is tested. 'h' needs a final dagesh, 'w' needs none,
        // and 'n' fails only when the word runs past theWd by more than one character and ends in
        // 'y'. Any other letter passes.
        switch(charChar) {
        case 'h':
            flag = hasFinalDagesh;
            break;
        
        case 'w':
            flag = !(hasFinalDagesh);
            break;
        
        case 'n':
            flag = (boolean) (theWd.Value.length() <= testWord.Value.length() + 1);
            if (!(((boolean) (flag)))) {
                flag = (boolean) (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(testWord.Value.charAt(testWord.Value.length() - (1) - (1))), 'y'));
            }
            break;
        
        default:
            flag = true;
            break;
        
        }
        isQametsKatan.Value = (boolean) (flag);
    }

    static void CheckLongQamats(short thePos, VarParameter<String> testWord, boolean hasFinalDagesh, @ValueTypeParameter VarParameter<Boolean> isQametsKatan) {
        short sX;
        String theWd;
        VarParameter _testWord = new VarParameter(testWord.Value);
        // Strip offset 2 puts the qamats at position 2 before the prefix tests.
        __Global.FixTestWord(thePos, (short) 2, _testWord);
        testWord.Value = (String) (_testWord.Value);
        isQametsKatan.Value = false;
        sX = (short) 0;
        // Each resource list is read from index 1 until an empty string, so an empty entry ends
        // the list. A match means the entry equals the start of testWord. The lists are tried in
        // the order 13000, 13030, 13020, 13010, and the first match wins.
        do {
            sX++;
            theWd = lanroRo.__Global.GetResourceString((short) 13000, sX);
            if (!(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, zenroVio.__Global.COPY(testWord.Value, 1, theWd.length())));
            }
        }
         while (((isQametsKatan.Value) ? false : !(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))));
        if (!(((boolean) (isQametsKatan.Value)))) {
            sX = (short) 0;
            do {
                sX++;
                theWd = lanroRo.__Global.GetResourceString((short) 13030, sX);
                if (!(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))) {
                    isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, zenroVio.__Global.COPY(testWord.Value, 1, theWd.length())));
                }
            }
             while (((isQametsKatan.Value) ? false : !(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))));
        }
        if (!(((boolean) (isQametsKatan.Value)))) {
            sX = (short) 0;
            do {
                sX++;
                theWd = lanroRo.__Global.GetResourceString((short) 13020, sX);
                if (!(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))) {
                    isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, zenroVio.__Global.COPY(testWord.Value, 1, theWd.length())));
                }
                // For these two lists a prefix match on a longer word must also pass the suffix
                // check. A failed check lets the scan go on to the next entry.
                if (((isQametsKatan.Value) && (testWord.Value.length() > theWd.length()))) {
                    VarParameter _theWd = new VarParameter(theWd);
                    VarParameter _testWord1 = new VarParameter(testWord.Value);
                    VarParameter _isQametsKatan = new VarParameter(Boolean.valueOf(isQametsKatan.Value));
                    __Global.CheckQamatzSuffix(_theWd, _testWord1, hasFinalDagesh, _isQametsKatan);
                    theWd = (String) (_theWd.Value);
                    testWord.Value = (String) (_testWord1.Value);
                    isQametsKatan.Value = (boolean) (Boolean) (_isQametsKatan.Value);
                }
            }
             while (((isQametsKatan.Value) ? false : !(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))));
        }
        if (!(((boolean) (isQametsKatan.Value)))) {
            sX = (short) 0;
            do {
                sX++;
                theWd = lanroRo.__Global.GetResourceString((short) 13010, sX);
                if (!(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))) {
                    isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, zenroVio.__Global.COPY(testWord.Value, 1, theWd.length())));
                }
                if (((isQametsKatan.Value) && (testWord.Value.length() > theWd.length()))) {
                    VarParameter _theWd = new VarParameter(theWd);
                    VarParameter _testWord1 = new VarParameter(testWord.Value);
                    VarParameter _isQametsKatan = new VarParameter(Boolean.valueOf(isQametsKatan.Value));
                    __Global.CheckQamatzSuffix(_theWd, _testWord1, hasFinalDagesh, _isQametsKatan);
                    theWd = (String) (_theWd.Value);
                    testWord.Value = (String) (_testWord1.Value);
                    isQametsKatan.Value = (boolean) (Boolean) (_isQametsKatan.Value);
                }
            }
             while (((isQametsKatan.Value) ? false : !(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))));
        }
    }

    static void CheckSecondQametz(short thePos, VarParameter<String> testWord, @ValueTypeParameter VarParameter<Boolean> isQametsKatan) {
        String theWd;
        short sX;
        VarParameter _testWord = new VarParameter(testWord.Value);
        // Strip offset 4 fixes where the qamats sits before the prefix tests against lists 13040
        // and then 13050.
        __Global.FixTestWord(thePos, (short) 4, _testWord);
        testWord.Value = (String) (_testWord.Value);
        isQametsKatan.Value = false;
        sX = (short) 0;
        do {
            sX++;
            theWd = lanroRo.__Global.GetResourceString((short) 13040, sX);
            if (!(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))) {
                isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, zenroVio.__Global.COPY(testWord.Value, 1, theWd.length())));
            }
        }
         while (((isQametsKatan.Value) ? false : !(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))));
        if (!(((boolean) (isQametsKatan.Value)))) {
            sX = (short) 0;
            do {
                sX++;
                theWd = lanroRo.__Global.GetResourceString((short) 13050, sX);
                if (!(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))) {
                    isQametsKatan.Value = (boolean) (RemObjects.Elements.System.__Global.op_Equality(theWd, zenroVio.__Global.COPY(testWord.Value, 1, theWd.length())));
                }
            }
             while (((isQametsKatan.Value) ? false : !(RemObjects.Elements.System.__Global.op_Equality(theWd, ""))));
        }
    }

    public static void HebrewToTranslitQamatsString(@ValueTypeParameter VarParameter<UnsignedByte> theChar, VarParameter<String> sWord, int iChar, @ValueTypeParameter VarParameter<Boolean> hasFinalHeh) {
        // Dagesh marks are read before removal because the final-dagesh flag must come from the
        // untouched last character. Removal runs from the end so deleting one does not shift
        // positions still to be visited; iChar drops by one per dagesh before it, e.g. iChar 5
        // with a dagesh at position 2 becomes 4.
        char testChar;
        boolean hasFinalDagesh;
        boolean isQametsKatan;
        boolean isQametsStar;
        boolean found;
        String testWord;
        short iIndex;
        short sLen;
        short sX;
        short sY;
        isQametsStar = false;
        testWord = sWord.Value;
        hasFinalDagesh = CharIsDagesh((byte) (testWord.charAt(testWord.length() - 1)));
        // Remove every dagesh, keeping iChar on the same letter
        iIndex = ((short) testWord.length());
        if (iIndex >= 1) {
            do {
                if ((boolean) (CharIsDagesh((byte) (testWord.charAt(iIndex - 1))))) {
                    VarParameter _testWord1 = new VarParameter(testWord);
                    zenroVio.__Global.DELETE(_testWord1, iIndex, 1);
                    testWord = (String) (_testWord1.Value);
                    if (iChar > iIndex) {
                        iChar--;
                    }
                }
                iIndex--;
            }
             while (!(iIndex == 0));
        }
        sY = (short) zenroVio.__Global.POS('_', testWord);
        if (sY > 0) {
            VarParameter _testWord1 = new VarParameter(testWord);
            zenroVio.__Global.DELETE(_testWord1, sY, testWord.length() - sY + 1);
            testWord = (String) (_testWord1.Value);
        }
        sY = (short) zenroVio.__Global.POS(' ', testWord);
        if (sY > 0) {
            VarParameter _testWord1 = new VarParameter(testWord);
            zenroVio.__Global.DELETE(_testWord1, sY, testWord.length() - sY + 1);
            testWord = (String) (_testWord1.Value);
        }
        sLen = (short) testWord.length();
        isQametsKatan = (iChar < sLen);
        // Only a qamats that is not the last character can be katan. Positions from here on are
        // 1-based, as the charAt(x - 1) reads show.
        if (isQametsKatan) {
            // Look for earlier qamats marks before this one
            found = false;
            sX = (short) 0;
            // The first loop finds the earliest earlier qamats; the second looks for another one
            // between it and iChar. isQametsStar is set only when exactly one earlier qamats
            // exists, and any earlier qamats makes this one not katan directly.
            while (((sX < iChar - 1) && !(found))) {
                sX++;
                found = IsHebrewQamats((byte) (testWord.charAt(sX - 1)));
            }
            if (found) {
                found = false;
                while (((sX < iChar - 1) && !(found))) {
                    sX++;
                    found = IsHebrewQamats((byte) (testWord.charAt(sX - 1)));
                }
                isQametsStar = !(found);
                found = true;
            }
            isQametsKatan = !(found);
        }
        // A qamats second from the end goes to the short-word check. Otherwise the mark two places
        // after it decides: a sheva sends the word to the list lookups, and one of three other
        // marks makes it katan at once.
        if (isQametsKatan) {
            if (iChar == sLen - 1) {
                VarParameter _testWord1 = new VarParameter(testWord);
                VarParameter _isQametsKatan = new VarParameter(Boolean.valueOf(isQametsKatan));
                __Global.Check2LetterQamats(_testWord1, _isQametsKatan);
                testWord = (String) (_testWord1.Value);
                isQametsKatan = (boolean) (Boolean) (_isQametsKatan.Value);
            }
             else {
                isQametsKatan = IsHebrewSheva((byte) (testWord.charAt(iChar + 2 - 1)));
                if (((boolean) (isQametsKatan))) {
                    VarParameter _testWord1 = new VarParameter(testWord);
                    VarParameter _isQametsKatan = new VarParameter(Boolean.valueOf(isQametsKatan));
                    __Global.CheckLongQamats((short) iChar, _testWord1, hasFinalDagesh, _isQametsKatan);
                    testWord = (String) (_testWord1.Value);
                    isQametsKatan = (boolean) (Boolean) (_isQametsKatan.Value);
                }
                 else {
                    testChar = testWord.charAt(iChar + 2 - 1);
                    switch(testChar) {
                    case 'F':
                        isQametsKatan = true;
                        break;
                    
                    case '\u00ec':
                        isQametsKatan = true;
                        break;
                    
                    case '\u00c4':
                        isQametsKatan = true;
                        break;
                    
                    default:
                        isQametsKatan = false;
                        break;
                    
                    }
                }
            }
        }
         else if (isQametsStar) {
            VarParameter _testWord1 = new VarParameter(testWord);
            VarParameter _isQametsKatan = new VarParameter(Boolean.valueOf(isQametsKatan));
            __Global.CheckSecondQametz((short) iChar, _testWord1, _isQametsKatan);
            testWord = (String) (_testWord1.Value);
            isQametsKatan = (boolean) (Boolean) (_isQametsKatan.Value);
        }
        if (isQametsKatan) {
            theChar.Value = UnsignedByte.valueOf((byte) ('o'));
        }
         else {
            theChar.Value = UnsignedByte.valueOf((byte) ('a'));
        }
        // hasFinalHeh needs both a qamats second from the end and an 'h' at position sLen. sLen
        // was measured before the helpers above shortened testWord.
        hasFinalHeh.Value = (boolean) ((boolean) (RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(testWord, sLen)), 'h')) && (iChar == sLen - 1));
    }

    public static void StripYhwhVowelsString(VarParameter<String> sWord, @ValueTypeParameter VarParameter<Boolean> nameFound) {
        short refChar;
        short iIndex;
        byte newChar;
        nameFound.Value = false;
        // A match needs at least two characters and a leading 'y'. refChar starts at 2 because
        // that 'y' is already matched.
        if ((sWord.Value.length() > 1) && RemObjects.Elements.System.__Global.op_Equality(Character.toString(sWord.Value.charAt(1 - 1)), 'y')) {
            nameFound.Value = true;
            refChar = (short) (2);
            iIndex = (short) (1);
            // Match the remaining letters against the divine name, skipping points and accents
            while (((iIndex < sWord.Value.length()) && nameFound.Value)) {
                iIndex++;
                // Positions 2 through length are compared, the last character included.
                if (((iIndex > 0) && (iIndex <= sWord.Value.length()))) {
                    newChar = (byte) (sWord.Value.charAt(iIndex - 1));
                    // Points and accents are skipped. Any other character must be the next letter
                    // of "yhwh", and a letter past the fourth also fails.
                    if (!IsHebrewDiacritic((byte) (newChar & 0xff)) && !IsHebrewCantillation((byte) (newChar & 0xff))) {
                        if (((refChar <= "yhwh".length()) && ((newChar & 0xff) == (byte) ("yhwh".charAt(refChar - 1))))) {
                            refChar++;
                            continue;
                        }
                        nameFound.Value = false;
                    }
                }
            }
            // All four letters of the name must have been matched.
            nameFound.Value = nameFound.Value && (refChar > "yhwh".length());
        }
        // On a match the whole word, points included, is replaced by the bare letters.
        if (nameFound.Value) {
            sWord.Value = "yhwh";
        }
    }


	// ---- merged from __Global.17.java ----


    /**
     * Maps one input byte to at most two output bytes, written to theChar and theChar2. A 0 in
     * either slot means no output. The five context bytes are only read, and callers must pass the
     * neighbouring input bytes.
     */
    public static void HebrewToTransliterateChar(@ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar2, byte prior3Char, byte priorPriorChar, byte priorChar, byte nextChar, byte nextNextChar, boolean englishOnly, boolean isEndOfWord, boolean wasQamatsHatuf, boolean lightTransliterate) {
        // Cleared first, so every branch that sets no second byte reports 0 (none).
        theChar2.Value = UnsignedByte.valueOf((byte) 0);
        char prior3 = (char) (prior3Char & 0xff);
        char priorPrior = (char) (priorPriorChar & 0xff);
        char prior = (char) (priorChar & 0xff);
        char next = (char) (nextChar & 0xff);
        char nextNext = (char) (nextNextChar & 0xff);
        char c = (char) (theChar.Value.byteValue() & 0xff);
        switch (c) {
            case ',':
            case '-':
            case '.':
            case ' ':
            case '\r':
            case '\t':
            case ':':
                // punctuation and white space stay as they are
                break;
            case '/':
                theChar.Value = UnsignedByte.valueOf((byte) '/');
                break;
            case 'C':
            case 'c':
                theChar.Value = UnsignedByte.valueOf((byte) 's');
                if (!englishOnly)
                    theChar2.Value = UnsignedByte.valueOf((byte) 0x92);
                break;
            case 'D':
            case '\u00b6':
            case '\u00eb':
                theChar.Value = UnsignedByte.valueOf((byte) 'a');
                break;
            case 'E':
            case '\u008e':
            case '\u00ab':
            case '\u00fb':
                theChar.Value = UnsignedByte.valueOf((byte) 'e');
                if (!englishOnly) {
                    // The second byte depends on a following 'y' or 'h'.
                    if (next == 'y' || next == 'h')
                        theChar2.Value = UnsignedByte.valueOf((byte) 0xA8);
                    else
                        theChar2.Value = UnsignedByte.valueOf((byte) 0xCF);
                }
                break;
            case 'F':
            case '\u00c4':
            case '\u00ec':
                if (englishOnly)
                    theChar.Value = UnsignedByte.valueOf((byte) 'o');
                else
                    theChar.Value = UnsignedByte.valueOf((byte) 0xA5);
                break;
            case 'I':
            case '\u0094':
            case '\u00e6':
            case '\u00f6':
                theChar.Value = UnsignedByte.valueOf((byte) 'i');
                // In non-English mode 'I' before 'y' becomes two bytes. The following 'y' is then
                // dropped by its own case, because its prior is 'I'.
                if (!englishOnly && next == 'y') {
                    theChar.Value = UnsignedByte.valueOf((byte) 0xF6);
                    theChar2.Value = UnsignedByte.valueOf((byte) 0x94);
                }
                break;
            case 'K':
                if (englishOnly) {
                    theChar.Value = UnsignedByte.valueOf((byte) 'k');
                    theChar2.Value = UnsignedByte.valueOf((byte) 'h');
                } else {
                    theChar.Value = UnsignedByte.valueOf((byte) 'k');
                    theChar2.Value = UnsignedByte.valueOf((byte) 0xC5);
                }
                break;
            case 'M':
            case 'N':
            case 'l':
            case 'm':
            case 'n':
            case 'q':
            case 'r':
            case 's':
            case 'z':
                // Only 'M' and 'N' are renamed. This must stay before the doubling test, because
                // theChar2 copies theChar after renaming, so 'M' plus a dagesh gives 'm','m'.
                if (c == 'M')
                    theChar.Value = UnsignedByte.valueOf((byte) 'm');
                else if (c == 'N')
                    theChar.Value = UnsignedByte.valueOf((byte) 'n');
                // a dagesh in the next position doubles the letter
                if (CharIsDagesh(nextChar) && prior != ' ' && prior != '_' && prior != '\r' && prior != ']'
                        && !CharHasSheva(priorChar))
                    theChar2.Value = UnsignedByte.valueOf(theChar.Value.byteValue());
                break;
            case 'O':
            case '\u00bf':
                theChar.Value = UnsignedByte.valueOf((byte) 'o');
                // Before 'w' no second byte is added. The 'w' case handles that pair.
                if (!englishOnly && next != 'w')
                    theChar2.Value = UnsignedByte.valueOf((byte) 0xCF);
                break;
            case 'P':
            case 'b':
            case 'd':
            case 'g':
            case 'k':
            case 'p':
            case 't': {
                // Doubling needs four things: a dagesh next, a prior byte that is not a word start
                // (space, '_', CR, ']'), no sheva on the prior byte, and a nextNext that is not a
                // word end (space, '_', CR, '['). For example, "a" "b" "dagesh" "x" gives 'b','b'.
                boolean isDageshForte = CharIsDagesh(nextChar);
                if (isDageshForte)
                    isDageshForte = !(prior == ' ' || prior == '_' || prior == '\r' || prior == ']');
                if (isDageshForte)
                    isDageshForte = !CharHasSheva(priorChar);
                if (isDageshForte)
                    isDageshForte = !(nextNext == ' ' || nextNext == '_' || nextNext == '\r' || nextNext == '[');
                if (isDageshForte)
                    theChar2.Value = UnsignedByte.valueOf(theChar.Value.byteValue());
                // The inner breaks only leave the inner switch. The break after it skips the
                // non-English handling below. 'b', 'k' and 'p' soften only when they are not
                // word-initial and carry no dagesh. 'P' always becomes 'f'.
                if (englishOnly) {
                    // letters without a dagesh are read soft
                    switch (c) {
                        case 'b':
                            if (prior != ' ' && !CharIsDagesh(nextChar))
                                theChar.Value = UnsignedByte.valueOf((byte) 'v');
                            break;
                        case 'k':
                            if (prior != ' ' && !CharIsDagesh(nextChar)) {
                                theChar.Value = UnsignedByte.valueOf((byte) 'k');
                                theChar2.Value = UnsignedByte.valueOf((byte) 'h');
                            }
                            break;
                        case 'p':
                            if (prior != ' ' && !CharIsDagesh(nextChar))
                                theChar.Value = UnsignedByte.valueOf((byte) 'f');
                            break;
                        case 'P':
                            theChar.Value = UnsignedByte.valueOf((byte) 'f');
                            break;
                    }
                    break;
                }
                if (c == 'P')
                    theChar.Value = UnsignedByte.valueOf((byte) 'p');
                // The second byte is added only without a dagesh. 't' takes a different one from
                // the other letters.
                if (!CharIsDagesh(nextChar)) {
                    if (c == 't')
                        theChar2.Value = UnsignedByte.valueOf((byte) 0xD7);
                    else
                        theChar2.Value = UnsignedByte.valueOf((byte) 0xC5);
                }
                break;
            }
            case 'R':
            case '\u00a8':
            case '\u00e4':
            case '\u00f0':
                theChar.Value = UnsignedByte.valueOf((byte) 'e');
                // A 'y' after this vowel is dropped by the 'y' case in non-English mode.
                if (!englishOnly && next == 'y')
                    theChar2.Value = UnsignedByte.valueOf((byte) 0xA8);
                break;
            case 'S':
            case '\u00a7':
            case '\u00ea':
                if (englishOnly)
                    theChar.Value = UnsignedByte.valueOf((byte) 'a');
                else
                    theChar.Value = UnsignedByte.valueOf((byte) 0xB0);
                break;
            case 'T':
            case '\u00a0':
            case '\u00ff':
                if (englishOnly)
                    theChar.Value = UnsignedByte.valueOf((byte) 'e');
                else
                    theChar.Value = UnsignedByte.valueOf((byte) 0xA4);
                break;
            case 'U':
            case '\u009f':
            case '\u00ac':
                theChar.Value = UnsignedByte.valueOf((byte) 'u');
                break;
            case 'V':
            case '\u00c3':
            case '\u00d7': {
                // decide whether the sheva is pronounced as e or is silent
                boolean isShevaE;
                // After these three vowels the sheva follows wasQamatsHatuf alone. This branch
                // skips the word-end check at the bottom.
                if (priorPrior == 'D' || priorPrior == '\u00eb' || priorPrior == '\u00b6') {
                    isShevaE = !wasQamatsHatuf;
                } else {
                    isShevaE = priorPrior == ' ' || priorPrior == ']' || priorPrior == '_'
                            || priorPrior == '\r' || priorPrior == 'V' || priorPrior == '\u00d7'
                            || priorPrior == '\u00c3' || priorPrior == 'O' || priorPrior == '\u00bf';
                    if (!isShevaE)
                        isShevaE = priorPrior == 'w' || priorPrior == '\u00c9' || priorPrior == 'E'
                                || priorPrior == '\u00ab' || priorPrior == '\u008e';
                    if (!isShevaE)
                        isShevaE = CharIsDagesh(priorChar);
                    if (!isShevaE)
                        isShevaE = prior == next;
                    if (!isShevaE) {
                        // This needs all three: prior3 is 'w' or 'h', prior is 'y', and priorPrior
                        // is one of the 'A' vowels.
                        isShevaE = (prior3 == 'w' || prior3 == 'h') && prior == 'y';
                        if (isShevaE)
                            isShevaE = priorPrior == 'A' || priorPrior == '\u0081' || priorPrior == '\u008c';
                    }
                    // Even a vocal sheva is silenced before a word end (space, '[', '_', CR).
                    if (isShevaE)
                        isShevaE = !(next == ' ' || next == '[' || next == '_' || next == '\r');
                }
                if (isShevaE) {
                    if (englishOnly)
                        theChar.Value = UnsignedByte.valueOf((byte) 'e');
                    else
                        theChar.Value = UnsignedByte.valueOf((byte) 0xA4);
                } else {
                    // A silent sheva produces no output.
                    theChar.Value = UnsignedByte.valueOf((byte) 0);
                }
                break;
            }
            case 'X':
            case 'x':
                if (englishOnly) {
                    theChar.Value = UnsignedByte.valueOf((byte) 't');
                    theChar2.Value = UnsignedByte.valueOf((byte) 'z');
                } else {
                    theChar.Value = UnsignedByte.valueOf((byte) 's');
                    theChar2.Value = UnsignedByte.valueOf((byte) 0xBD);
                }
                break;
            // Brackets, braces and parentheses are swapped with their partners, as are 0xD2 with
            // 0xD3 and 0xD4 with 0xD5.
            case '[':
                theChar.Value = UnsignedByte.valueOf((byte) ']');
                break;
            case '\\':
                theChar.Value = UnsignedByte.valueOf((byte) '\\');
                break;
            case ']':
                theChar.Value = UnsignedByte.valueOf((byte) '[');
                break;
            case '_':
                theChar.Value = UnsignedByte.valueOf((byte) '-');
                break;
            // lightTransliterate matters only together with englishOnly. Note that '}' produced
            // here is itself an input that maps to '{', so output must not be passed back through
            // this method.
            case 'a':
                if (englishOnly && !lightTransliterate)
                    theChar.Value = UnsignedByte.valueOf((byte) 0xD5);
                else
                    theChar.Value = UnsignedByte.valueOf((byte) '}');
                break;
            case 'f':
                theChar.Value = UnsignedByte.valueOf((byte) 't');
                if (englishOnly) {
                    if (CharIsDagesh(nextChar) && prior != ' ' && prior != '_' && prior != '\r' && prior != ']'
                            && !CharHasSheva(priorChar))
                        theChar2.Value = UnsignedByte.valueOf(theChar.Value.byteValue());
                } else {
                    theChar2.Value = UnsignedByte.valueOf((byte) 0xC3);
                }
                break;
            case 'h':
                // Only a word-final 'h' (space, '_', CR or '[' next) not preceded by an 'R' vowel
                // is a candidate for dropping.
                if ((next == ' ' || next == '_' || next == '\r' || next == '[')
                        && prior != 'R' && prior != '\u00e4' && prior != '\u00a8') {
                    // at the end of a word the letter is dropped unless a lowercase letter stands before it
                    boolean removeHeh = prior < 'a' || prior > 'z';
                    // Both preceding bytes must lie outside 'a' to 'z' for the letter to drop.
                    // With prior 'A' and priorPrior 'b', it is kept.
                    if (removeHeh)
                        removeHeh = priorPrior < 'a' || priorPrior > 'z';
                    if (removeHeh)
                        theChar.Value = UnsignedByte.valueOf((byte) 0);
                }
                break;
            case 'j':
                if (englishOnly) {
                    theChar.Value = UnsignedByte.valueOf((byte) 'c');
                    theChar2.Value = UnsignedByte.valueOf((byte) 'h');
                } else {
                    theChar.Value = UnsignedByte.valueOf((byte) 'h');
                    theChar2.Value = UnsignedByte.valueOf((byte) 0xBD);
                }
                break;
            case 'o':
                if (englishOnly && !lightTransliterate)
                    theChar.Value = UnsignedByte.valueOf((byte) 0xD4);
                else
                    theChar.Value = UnsignedByte.valueOf((byte) '{');
                break;
            case 'v':
                if (englishOnly) {
                    theChar.Value = UnsignedByte.valueOf((byte) 's');
                    theChar2.Value = UnsignedByte.valueOf((byte) 'h');
                } else {
                    theChar.Value = UnsignedByte.valueOf((byte) 's');
                    theChar2.Value = UnsignedByte.valueOf((byte) 0x9E);
                }
                break;
            case 'w':
                // A 'w' after 'O' that is not followed by a vowel is absorbed: dropped in English,
                // or given the second 'O' mark otherwise. A 'w' with a dagesh and no vowel before
                // it becomes 'u'.
                if ((prior == 'O' || prior == '\u00bf') && !IsHebrewVowel(nextChar)) {
                    if (englishOnly)
                        theChar.Value = UnsignedByte.valueOf((byte) 0);
                    else
                        theChar.Value = UnsignedByte.valueOf((byte) 0xA8);
                } else if (CharIsDagesh(nextChar) && !IsHebrewVowel(priorChar)) {
                    theChar.Value = UnsignedByte.valueOf((byte) 'u');
                    if (!englishOnly)
                        theChar2.Value = UnsignedByte.valueOf((byte) 0xA8);
                }
                // Doubling is tested only while theChar is still 'w', that is, when neither branch
                // above changed it.
                if ((theChar.Value.byteValue() & 0xff) == 'w'
                        && prior != ' ' && prior != '_' && prior != '\r' && prior != ']'
                        && !CharHasSheva(priorChar) && CharIsDagesh(nextChar)
                        && next != ' ' && next != '_' && next != '\r' && next != ']')
                    theChar2.Value = UnsignedByte.valueOf(theChar.Value.byteValue());
                break;
            case 'y':
                // In English a 'y' changes only when it has no dagesh, no vowel after it, a vowel
                // before it, and a priorPrior that is not a word start. It becomes 'i' only at a
                // flagged word end and not after an 'I' vowel. Otherwise it is dropped.
                if (englishOnly) {
                    if (!CharIsDagesh(nextChar) && !IsHebrewVowel(nextChar) && IsHebrewVowel(priorChar)
                            && priorPrior != ' ' && priorPrior != '_' && priorPrior != '\r' && priorPrior != ']') {
                        boolean atWordEnd = isEndOfWord && (next == ' ' || next == '_' || next == '\r' || next == ']');
                        if (atWordEnd && prior != 'I' && prior != '\u00f6' && prior != '\u0094' && prior != '\u00e6')
                            theChar.Value = UnsignedByte.valueOf((byte) 'i');
                        else
                            theChar.Value = UnsignedByte.valueOf((byte) 0);
                    }
                } else if (prior == 'I' || prior == '\u00f6' || prior == '\u0094' || prior == '\u00e6'
                        || prior == 'E' || prior == '\u00ab' || prior == '\u008e' || prior == '\u00fb') {
                    theChar.Value = UnsignedByte.valueOf((byte) 0);
                } else if (prior == 'R' || prior == '\u00e4' || prior == '\u00a8' || prior == '\u00f0') {
                    theChar.Value = UnsignedByte.valueOf((byte) 0);
                }
                // A dropped 'y' (value 0) is never doubled.
                if ((theChar.Value.byteValue() & 0xff) != 0 && CharIsDagesh(nextChar)
                        && prior != ' ' && prior != '_' && prior != '\r' && prior != ']'
                        && !CharHasSheva(priorChar))
                    theChar2.Value = UnsignedByte.valueOf(theChar.Value.byteValue());
                break;
            case '{':
                theChar.Value = UnsignedByte.valueOf((byte) '}');
                break;
            case '}':
                theChar.Value = UnsignedByte.valueOf((byte) '{');
                break;
            case '(':
                theChar.Value = UnsignedByte.valueOf((byte) ')');
                break;
            case ')':
                theChar.Value = UnsignedByte.valueOf((byte) '(');
                break;
            case 'A':
            case '\u0081':
            case '\u008c':
            case '\u00c6':
                theChar.Value = UnsignedByte.valueOf((byte) 'a');
                break;
            case '\u00ef':
                theChar.Value = UnsignedByte.valueOf((byte) 'a');
                if (!englishOnly)
                    theChar2.Value = UnsignedByte.valueOf((byte) 0xCF);
                break;
            case '\u00ad':
                theChar.Value = UnsignedByte.valueOf((byte) 0xD1);
                break;
            case '\u00b1':
                // In English mode this byte becomes a space.
                if (englishOnly)
                    theChar.Value = UnsignedByte.valueOf((byte) ' ');
                else
                    theChar.Value = UnsignedByte.valueOf((byte) 0xE1);
                break;
            case '\u00b9':
                theChar.Value = UnsignedByte.valueOf((byte) 0xA6);
                break;
            case '\u00be':
                theChar.Value = UnsignedByte.valueOf((byte) ';');
                break;
            case '\u00d2':
                theChar.Value = UnsignedByte.valueOf((byte) 0xD3);
                break;
            case '\u00d3':
                theChar.Value = UnsignedByte.valueOf((byte) 0xD2);
                break;
            case '\u00d4':
                theChar.Value = UnsignedByte.valueOf((byte) 0xD5);
                break;
            case '\u00d5':
                theChar.Value = UnsignedByte.valueOf((byte) 0xD4);
                break;
            case '\u00d6':
                theChar.Value = UnsignedByte.valueOf((byte) ':');
                break;
            default: {
                boolean gotDoubleChar = false;
                // A dagesh reaching this default doubles the letter before it, using that letter's
                // two-byte form. It applies only when priorPrior is not a word start and has no
                // sheva. Only 'v', 'c', 'x', 'f' and 'j' are handled here. Any other prior letter
                // leaves gotDoubleChar false, so the dagesh is dropped.
                if (!englishOnly && CharIsDagesh((byte) c)) {
                    if (priorPrior != ' ' && priorPrior != '_' && priorPrior != '\r' && priorPrior != ']'
                            && !CharHasSheva(priorPriorChar)) {
                        gotDoubleChar = true;
                        switch (prior) {
                            case 'v':
                                theChar.Value = UnsignedByte.valueOf((byte) 's');
                                theChar2.Value = UnsignedByte.valueOf((byte) 0x9E);
                                break;
                            case 'c':
                                theChar.Value = UnsignedByte.valueOf((byte) 's');
                                theChar2.Value = UnsignedByte.valueOf((byte) 0x92);
                                break;
                            case 'x':
                                theChar.Value = UnsignedByte.valueOf((byte) 's');
                                theChar2.Value = UnsignedByte.valueOf((byte) 0xBD);
                                break;
                            case 'f':
                                theChar.Value = UnsignedByte.valueOf((byte) 't');
                                theChar2.Value = UnsignedByte.valueOf((byte) 0xC3);
                                break;
                            case 'j':
                                theChar.Value = UnsignedByte.valueOf((byte) 'h');
                                theChar2.Value = UnsignedByte.valueOf((byte) 0xBD);
                                break;
                            default:
                                gotDoubleChar = false;
                                break;
                        }
                    }
                }
                // digits pass through, anything else unknown is dropped
                if (!gotDoubleChar && (c < '0' || c > '9'))
                    theChar.Value = UnsignedByte.valueOf((byte) 0);
                break;
            }
        }
    }

	// ---- merged from __Global.18.java ----


	public static void FixExactToGeneralPointing(VarParameter<String> sWord) {
		short iChar;
		byte iCode;
		byte iCodeExt;

		// Remove every '\u00ca' from the word, scanning from the end
		iChar = (short) (short)sWord.Value.length();
		// This guard is needed because with an empty word the do-while would step below zero, and
		// charAt would throw instead of the loop stopping at zero.
		if (iChar >= 1)
		{
			do
			{
				if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(sWord.Value.charAt(iChar - 1)),'\u00ca') == true)
				{
					{
						VarParameter parameter = new VarParameter<String>(sWord.Value);
						// DELETE is given iChar, one more than the index just tested. Scanning
						// from the end means a deletion never shifts characters that are still to
						// be checked.
						zenroVio.__Global.DELETE(parameter, iChar, 1);
						sWord.Value = (String)parameter.Value;
					}
				}
				iChar -= 1;
			}while(! (iChar == 1 - 1));
		}

		// The array is taken after the deletions, so its indexes match the shortened word that the
		// loop bound reads.
		char[] myChars = sWord.Value.toCharArray();

		// Replace exact pointing codes by their general equivalents
		iChar = 0;
		while (iChar <= (sWord.Value.length() - 1)) {
			boolean iChanged = true;
			// Only the low eight bits choose the case, so a character above 0xFF whose low byte
			// matches a listed code is replaced as well.
			iCode = (byte)UnsignedByte.valueOf((byte)(myChars[iChar] & 0xff)).byteValue();
			switch (iCode & 0xff)
			{
				case 0x81:
				case 0x8C:
				case 0xC6:
					{
						iCodeExt = (byte)65;
					}
					break;
				case 0x8D:
				case 0xC4:
				case 0xEC:
					{
						iCodeExt = (byte)70;
					}
					break;
				case 0x8E:
				case 0xAB:
				case 0xFB:
					{
						iCodeExt = (byte)69;
					}
					break;
				case 0x9F:
				case 0xAC:
					{
						iCodeExt = (byte)85;
					}
					break;
				case 0xAE:
				case 0xB4:
				case 0xBD:
				case 0xC9:
				case 0xF2:
					{
						iCodeExt = (byte)59;
					}
					break;
				case 0x4A:
				case 0xC3:
				case 0xD7:
					{
						iCodeExt = (byte)86;
					}
					break;
				case 0xA7:
				case 0xC5:
				case 0xEA:
					{
						iCodeExt = (byte)83;
					}
					break;
				case 0xB6:
				case 0xEB:
				case 0xEF:
					{
						iCodeExt = (byte)68;
					}
					break;
				case 0xA8:
				case 0xE4:
				case 0xF0:
					{
						iCodeExt = (byte)82;
					}
					break;
				case 0x94:
				case 0xE6:
				case 0xF6:
					{
						iCodeExt = (byte)73;
					}
					break;
				case 0xA0:
				case 0xFF:
				case 0xBA:
					{
						iCodeExt = (byte)84;
					}
					break;
				case 0xBF:
					{
						iCodeExt = (byte)79;
					}
					break;
				default:
					{
						iChanged = false;
						iCodeExt = iCode;
					}
					break;
			} /* switch (iCode) */
			if (iChanged)
			{
				// Masking keeps every written code in the range 0..255.
				myChars[iChar] = (char)(UnsignedByte.valueOf((byte)(iCodeExt & 0xff)).byteValue() & 0xff);
			}
			iChar += 1;
		}
		sWord.Value = new String(myChars);
	}

	/**
	 * The result can be longer than the input, because some codes also insert a second character
	 * into the array.
	 */
	public static void FixGreekExactToGeneralAccents(VarParameter<String> sWord) {
		short iChar;
		byte iCode;
		byte iCodeExt;

		char[] myChars = sWord.Value.toCharArray();

		// Scan backwards so that inserted characters are not visited again
		iChar = (short) (sWord.Value.length() - 1);
		while (iChar >= 0) {
			boolean iChanged = true;
			iCode = (byte)UnsignedByte.valueOf((byte)(myChars[iChar] & 0xff)).byteValue();
			switch (iCode & 0xff)
			{
				case 0xa0:
				case 0xb4:
					{
						iCodeExt = (byte)168;
					}
					break;
				case 0xa1:
				case 0xa5:
				case 0xaa:
				case 0xdb:
					{
						iCodeExt = (byte)198;
						{
							// INSERT may hand back a different array, so myChars is reassigned.
							// The write below and the final String must use the grown array.
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00c3', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0xa2:
				case 0xbc:
				case 0xdd:
				case 0xe2:
					{
						iCodeExt = (byte)239;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00d6', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0xa3:
				case 0xbb:
				case 0xdc:
				case 0xe1:
					{
						iCodeExt = (byte)198;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00c7', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0xa4:
				case 0xad:
				case 0xb1:
				case 0xdf:
					{
						iCodeExt = (byte)239;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00c7', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0xa6:
				case 0xc1:
				case 0xda:
				case 0xe0:
					{
						iCodeExt = (byte)198;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00d6', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0xac:
					{
						iCodeExt = (byte)207;
					}
					break;
				case 0xaf:
				case 0xf6:
					{
						iCodeExt = (byte)191;
					}
					break;
				case 0xb0:
				case 0xd0:
				case 0xd1:
				case 0xde:
					{
						iCodeExt = (byte)239;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00c3', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0xb7:
					{
						iCodeExt = (byte)199;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00cf', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0x2f:
				case 0xc0:
					{
						iCodeExt = (byte)214;
					}
					break;
				case 0x5c:
				case 0xc8:
					{
						iCodeExt = (byte)199;
					}
					break;
				case 0xce:
					{
						iCodeExt = (byte)214;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00cf', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0x76:
				case 0xd7:
					{
						iCodeExt = (byte)195;
					}
					break;
				case 0xe3:
					{
						iCodeExt = (byte)195;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00cf', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0xe7:
				case 0xff:
					{
						iCodeExt = (byte)228;
					}
					break;
				case 0x6a:
				case 0xee:
				case 0xfa:
					{
						iCodeExt = (byte)198;
					}
					break;
				case 0x4a:
				case 0xf0:
				case 0xfb:
					{
						iCodeExt = (byte)239;
					}
					break;
				default:
					{
						iChanged = false;
						iCodeExt = iCode;
					}
					break;
			} /* switch (iCode) */
			if (iChanged)
			{
				// This writes at index iChar in the array, including any growth from an insert
				// made in this iteration.
				myChars[iChar] = (char)(UnsignedByte.valueOf((byte)(iCodeExt & 0xff)).byteValue() & 0xff);
			}
			iChar -= 1;
		}
		sWord.Value = new String(myChars);
	}

	// ---- merged from __Global.19.java ----

    /**
     * Converts the byte at iChar in theChars into one code point in theUnicodeVal, and sometimes a
     * second one in theUnicodeVal2. This may rewrite theChars and move iChar. lastChar bounds any
     * look-ahead, and no index at or past it is read here.
     */
    public static void HebrewCharToUnicodeValue(@ValueTypeParameter VarParameter<Integer> iChar, TCharArray theChars,
                                                 int lastChar, @ValueTypeParameter VarParameter<Integer> theUnicodeVal, @ValueTypeParameter VarParameter<Integer>  theUnicodeVal2)
                    {
                        byte theChar = 0;
                        boolean done;
                        boolean fixVavHolem;
                        int iSide;

                        // Only theUnicodeVal is cleared here. theUnicodeVal2 is set only by the
                        // bracket cases, the 0x00D1 case and the consonant lookup. Every other
                        // path leaves it holding whatever the caller passed in.
                        theUnicodeVal.Value = 0;
                        // Only the low 8 bits of the stored char are used, so every input falls in
                        // the 0 to 255 range of the switch.
                        theChar = (byte) (theChars.CharAtIndex(iChar.Value) & 0xFF);

                        switch ((char) (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF)) {
                            case '#':
                            case 'B':
                            case 'G':
                            case '\u00F5':
                                theUnicodeVal.Value = 0x0597;
                                break;
                            case '$':
                            case 'Y':
                                theUnicodeVal.Value = 0x0594;
                                break;
                            case '%':
                            case '\u00FD':
                                theUnicodeVal.Value = 0x059C;
                                break;
                            case '&':
                            case '\u00EE':
                                theUnicodeVal.Value = 0x05A1;
                                break;
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // The out value goes in as a fresh wrapper and is copied back
                                // afterwards. On this path it starts as 0.
                                VarParameter<Integer> unicodeValParam = new VarParameter<>(Integer.valueOf(theUnicodeVal.Value.intValue()));
                                // iChar is passed by value, so number ordering may read the
                                // neighbouring digits but cannot move the cursor.
                                HebrewCharToUnicodeValue$FixNumberOrder(iChar.Value.intValue(), lastChar, theChars, unicodeValParam);
                                theUnicodeVal.Value = unicodeValParam.Value.intValue();
                                break;
                            case ':':
                                theUnicodeVal.Value = 0x05C3;
                                break;
                            case ';':
                            case '\u00AE':
                            case '\u00B4':
                            case '\u00BD':
                            case '\u00C9':
                            case '\u00F2':
                                theUnicodeVal.Value = 0x05BC;
                                break;
                            case 'A':
                            case '\u0081':
                            case '\u008C':
                            case '\u00C6':
                                theUnicodeVal.Value = 0x05B7;
                                break;
                            case 'D':
                            case '\u00B6':
                            case '\u00EB':
                            case '\u00EF':
                                theUnicodeVal.Value = 0x05B8;
                                break;
                            case 'E':
                            case '\u008E':
                            case '\u00AB':
                            case '\u00FB':
                                theUnicodeVal.Value = 0x05B5;
                                break;
                            case 'F':
                            case '\u008D':
                            case '\u00C4':
                            case '\u00EC':
                                theUnicodeVal.Value = 0x05B3;
                                break;
                            case 'H':
                            case '\u00DE':
                                theUnicodeVal.Value = 0x059E;
                                break;
                            case 'I':
                            case '\u0094':
                            case '\u00E6':
                            case '\u00F6':
                                theUnicodeVal.Value = 0x05B4;
                                break;
                            case 'J':
                            case 'V':
                            case '\u00C3':
                            case '\u00D7':
                                theUnicodeVal.Value = 0x05B0;
                                break;
                            case 'O':
                            case '\u00BF':
                                // Look past the following marks for char 119.
                                done = false;
                                fixVavHolem = false;
                                iSide = 0;
                                do {
                                    // The scan never reads at or past lastChar. With iChar 5 and
                                    // lastChar 8, iSide stops at 2, so the last byte read is at 7.
                                    // A holem too near the end is emitted in place without any
                                    // search.
                                    if (iChar.Value + iSide >= lastChar - 1) {
                                        done = true;
                                        continue;
                                    }
                                    // The index is advanced before the read, so the holem's own
                                    // byte at iChar is never tested.
                                    iSide += 1;
                                    byte testChar = (byte) (theChars.CharAtIndex(iChar.Value + iSide) & 0xFF);
                                    if ((testChar & 0xFF) == 119) {
                                        fixVavHolem = true;
                                        done = true;
                                        continue;
                                    }
                                    // Inside a do-while, continue jumps to the condition. Since
                                    // done is still false, the scan keeps stepping over
                                    // cantillation and diacritic bytes.
                                    if (IsHebrewCantillation((byte) (testChar & 0xFF)) ||
                                            IsHebrewDiacritic((byte) (testChar & 0xFF)))
                                        continue;
                                    // Any other byte ends the scan with fixVavHolem false, and the
                                    // holem is emitted where it is.
                                    done = true;
                                } while (!(done));
                                // Example: with O at 5, one mark at 6 and 119 at 7, iSide ends at
                                // 2 and the bytes become mark, 119, O. When 119 follows directly,
                                // iSide is 1 and the two bytes just swap.
                                if (fixVavHolem)
                                {
                                    for (int iCount = 1; iCount <= iSide; iCount += 1) {
                                        // Move one letter left.
                                        theChars.SetCharAtIndex((byte) (theChars.CharAtIndex(iChar.Value + iCount) & 0xFF), iChar.Value + (iCount - 1));
                                    }
                                    // Put the holem after char 119 and let the caller process this position again.
                                    theChars.SetCharAtIndex((byte) (theChar & 0xFF), iChar.Value + iSide);
                                    // This moves the cursor one step back, so the caller's next
                                    // step revisits this position. The byte now there is the first
                                    // shifted one, and it gets converted instead of being skipped.
                                    iChar.Value = iChar.Value - 1;
                                    // Leaving here keeps theUnicodeVal at 0, so the moved holem
                                    // produces nothing at its old place. It is converted later,
                                    // when the cursor reaches its new position.
                                    break;
                                }
                                // The scan found no 119, so this is a plain holem at its current
                                // position.
                                theUnicodeVal.Value = 0x05B9;
                                break;
                            case 'Q':
                            case 'Z':
                                theUnicodeVal.Value = 0x05AB;
                                break;
                            case 'R':
                            case '\u00A8':
                            case '\u00E4':
                            case '\u00F0':
                                theUnicodeVal.Value = 0x05B6;
                                break;
                            case 'S':
                            case '\u00A7':
                            case '\u00C5':
                            case '\u00EA':
                                theUnicodeVal.Value = 0x05B2;
                                break;
                            case 'T':
                            case '\u00A0':
                            case '\u00BA':
                            case '\u00FF':
                                theUnicodeVal.Value = 0x05B1;
                                break;
                            case 'U':
                            case '\u009F':
                            case '\u00AC':
                                theUnicodeVal.Value = 0x05BB;
                                break;
                            case 'W':
                            case '\u00FE':
                                theUnicodeVal.Value = 0x05AC;
                                break;
                            case '\\':
                                theUnicodeVal.Value = 0x00B0;
                                break;
                            case '_':
                                theUnicodeVal.Value = 0x05BE;
                                break;
                            case '`':
                            case '\u0087':
                            case '\u0088':
                            case '\u008F':
                            case '\u0092':
                            case '\u0093':
                                theUnicodeVal.Value = 0x05BD;
                                break;
                            case 'i':
                                theUnicodeVal.Value = 0x05F3;
                                break;
                            case '|':
                            case '\u00C8':
                                theUnicodeVal.Value = 0x05AF;
                                break;
                            case '~':
                                theUnicodeVal.Value = 0x0592;
                                break;
                            case '\u0082':
                            case '\u00E3':
                                theUnicodeVal.Value = 0x0598;
                                break;
                            case '\u0089':
                            case '\u0090':
                            case '\u00B0':
                                theUnicodeVal.Value = 0x05A3;
                                break;
                            case '\u008A':
                            case '\u0091':
                            case '\u00AA':
                                theUnicodeVal.Value = 0x0596;
                                break;
                            case '\u008B':
                            case '\u00A5':
                            case '\u00CC':
                                theUnicodeVal.Value = 0x05A6;
                                break;
                            case '\u0095':
                            case '\u00A3':
                                theUnicodeVal.Value = 0x059A;
                                break;
                            case '\u0096':
                            case '\u009B':
                            case '\u00A6':
                                theUnicodeVal.Value = 0x05A5;
                                break;
                            case '\u0097':
                            case '\u009C':
                            case '\u00C1':
                                theUnicodeVal.Value = 0x0591;
                                break;
                            case '\u0099':
                            case '\u009E':
                            case '\u00A4':
                                theUnicodeVal.Value = 0x05A4;
                                break;
                            case '\u009A':
                            case '\u00A2':
                            case '\u00D8':
                                theUnicodeVal.Value = 0x059B;
                                break;
                            case '\u00A1':
                            case '\u00B8':
                            case '\u00E2':
                                theUnicodeVal.Value = 0x05A8;
                                break;
                            case '\u00A9':
                            case '\u00BC':
                            case '\u00FA':
                                theUnicodeVal.Value = 0x05AA;
                                break;
                            case '\u00AD':
                                theUnicodeVal.Value = 0x2014;
                                break;
                            case '\u00AF':
                            case '\u00C7':
                                theUnicodeVal.Value = 0x05C4;
                                break;
                            case '\u00B1':
                                theUnicodeVal.Value = 0x00B7;
                                break;
                            // The same code point goes into both outputs, so this one byte yields
                            // two closing brackets.
                            case '\u00B2':
                                theUnicodeVal.Value = 0x005D;
                                theUnicodeVal2.Value = 0x005D;
                                break;
                            // As above, this one byte yields two opening brackets.
                            case '\u00B3':
                                theUnicodeVal.Value = 0x005B;
                                theUnicodeVal2.Value = 0x005B;
                                break;
                            case '\u00B5':
                            case '\u00BB':
                            case '\u00C2':
                                theUnicodeVal.Value = 0x05A7;
                                break;
                            case '\u00B7':
                            case '\u00CF':
                                theUnicodeVal.Value = 0x05AD;
                                break;
                            case '\u00B9':
                                theUnicodeVal.Value = 0x00B6;
                                break;
                            case '\u00BE':
                            case '\u00D6':
                                theUnicodeVal.Value = 0x003A;
                                break;
                            case '\u00C0':
                                theUnicodeVal.Value = 0x2020;
                                break;
                            case '\u00CA':
                                // The result is 0, the same as the reset at the top, so this byte
                                // yields no code point.
                                theUnicodeVal.Value = 0;
                                break;
                            case '\u00CE':
                                theUnicodeVal.Value = 0x059D;
                                break;
                            case '\u00D0':
                                theUnicodeVal.Value = 0x05BF;
                                break;
                            // This byte yields two code points: a space followed by 0x05C0.
                            case '\u00D1':
                                theUnicodeVal.Value = 0x0020;
                                theUnicodeVal2.Value = 0x05C0;
                                break;
                            case '\u00D2':
                                theUnicodeVal.Value = 0x201C;
                                break;
                            case '\u00D3':
                                theUnicodeVal.Value = 0x201D;
                                break;
                            case '\u00D4':
                                theUnicodeVal.Value = 0x2018;
                                break;
                            case '\u00D5':
                                theUnicodeVal.Value = 0x2019;
                                break;
                            case '\u00DA':
                            case '\u00FC':
                                theUnicodeVal.Value = 0x0593;
                                break;
                            case '\u00DB':
                                theUnicodeVal.Value = 0x05AE;
                                break;
                            case '\u00DC':
                                theUnicodeVal.Value = 0x0599;
                                break;
                            case '\u00DD':
                            case '\u00E7':
                                theUnicodeVal.Value = 0x0595;
                                break;
                            case '\u00DF':
                                theUnicodeVal.Value = 0x05A0;
                                break;
                            case '\u00E0':
                            case '\u00F1':
                                theUnicodeVal.Value = 0x059F;
                                break;
                            case '\u00E1':
                                theUnicodeVal.Value = 0x05A9;
                                break;
                            case '\u00F8':
                                theUnicodeVal.Value = 0x20F9;
                                break;
                            case '\u00F9':
                                theUnicodeVal.Value = 0x20FA;
                                break;
                            default:
                                // Everything else is looked up as a consonant.
                                VarParameter<Integer> iCharParam = new VarParameter<>(Integer.valueOf(iChar.Value.intValue()));
                                VarParameter<Integer> unicodeValParam1 = new VarParameter<>(Integer.valueOf(theUnicodeVal.Value.intValue()));
                                VarParameter<Integer> unicodeValParam2 = new VarParameter<>(Integer.valueOf(theUnicodeVal2.Value.intValue()));
                                // The byte goes in already masked, matching the unsigned value
                                // that failed every case above.
                                HebrewCharToUnicodeValue$GetHebrewConsonant((byte) (theChar & 0xFF), iCharParam, theChars, lastChar,
                                        unicodeValParam1, unicodeValParam2);
                                // The cursor is updated from the lookup, so a consonant that
                                // consumed following bytes makes the caller skip them.
                                iChar.Value = iCharParam.Value.intValue();
                                theUnicodeVal.Value = unicodeValParam1.Value.intValue();
                                theUnicodeVal2.Value = unicodeValParam2.Value.intValue();
                                break;
                        }
                    }

	// ---- merged from __Global.20.java ----

	/**
	 * Maps one octet to a Hebrew or mirrored Unicode value in theUnicodeVal. It advances the
	 * caller's iChar by one when the following octet was folded in as a mark.
	 */
	static void HebrewCharToUnicodeValue$GetHebrewConsonant(byte theChar, @ValueTypeParameter VarParameter<Integer> iChar, TCharArray theChars, int lastChar, @ValueTypeParameter VarParameter<Integer> theUnicodeVal, @ValueTypeParameter VarParameter<Integer> theUnicodeVal2)
	{  // Process consonants and other non-diphthong characters
	byte unusedByte = 0;

	// Process consonants
	switch ((char)(((int)theChar) & 0xff))
	{
		case 'a':
			theUnicodeVal.Value = 0x05D0; // Aleph
			break;

		case 'b':
			theUnicodeVal.Value = 0x05D1; // Bet, Vet
			break;

		case 'g':
			theUnicodeVal.Value = 0x05D2; // Guimmel
			break;

		case 'd':
			theUnicodeVal.Value = 0x05D3; // Dalet
			break;

		case 'h':
			theUnicodeVal.Value = 0x05D4; // Heh
			break;

		case 'w':
			theUnicodeVal.Value = 0x05D5; // Vav
			break;

		case 'z':
			theUnicodeVal.Value = 0x05D6; // Zayin
			break;

		case 'j':
			theUnicodeVal.Value = 0x05D7; // Chet (soft)
			break;

		case 'f':
			theUnicodeVal.Value = 0x05D8; // Tet
			break;

		case 'y':
			theUnicodeVal.Value = 0x05D9; // Yod
			break;

		case 'K':
			theUnicodeVal.Value = 0x05DA; // final Kaf
			break;

		case 'k':
			theUnicodeVal.Value = 0x05DB; // Kaf
			break;

		case 'l':
			theUnicodeVal.Value = 0x05DC; // Lamed
			break;

		case 'M':
			theUnicodeVal.Value = 0x05DD; // final Mem
			break;

		case 'm':
			theUnicodeVal.Value = 0x05DE; // Mem
			break;

		case 'N':
			theUnicodeVal.Value = 0x05DF; // final Nun
			break;

		case 'n':
			theUnicodeVal.Value = 0x05E0; // Nun
			break;

		case 's':
			theUnicodeVal.Value = 0x05E1; // Samech
			break;

		case 'o':
			theUnicodeVal.Value = 0x05E2; // Ayin
			break;

		case 'P':
			theUnicodeVal.Value = 0x05E3; // final Peh
			break;

		case 'p':
			theUnicodeVal.Value = 0x05E4; // Peh, Feh
			break;

		case 'X':
			theUnicodeVal.Value = 0x05E5; // final Tzadi
			break;

		case 'x':
			theUnicodeVal.Value = 0x05E6; // Tzadi
			break;

		case 'q':
			theUnicodeVal.Value = 0x05E7; // Koof
			break;

		case 'r':
			theUnicodeVal.Value = 0x05E8; // Resh
			break;

		case 'C':
			theUnicodeVal.Value = 0x05E9; // Shin
			break;

		case 'c':
			theUnicodeVal.Value = 0xFB2B; // Shin with sin dot, Sin
			break;

		case 'v':
			theUnicodeVal.Value = 0xFB2A; // Shin with shin dot, Shin
			break;

		case 't':
			theUnicodeVal.Value = 0x05EA; // Tav
			break;

		// Brackets, parentheses and braces map to their mirror images for right-to-left display.
		case '[':
			theUnicodeVal.Value = 0x005D; // Right square bracket
			break;

		case ']':
			theUnicodeVal.Value = 0x005B; // Left square bracket
			break;

		case '(':
			theUnicodeVal.Value = 0x0029; // Right paranthesis
			break;

		case ')':
			theUnicodeVal.Value = 0x0028; // Left paranthesis
			break;

		case '{':
			theUnicodeVal.Value = 0x007D; // Right brace
			break;

		case '}':
			theUnicodeVal.Value = 0x007B; // Left brace
			break;

		case '\u00ca':
			theUnicodeVal.Value = 0x00A0; // Non-breaking space
			break;

		default:
			// Masking with 0xff keeps octets of 0x80 and above positive, so they pass through as
			// Latin-1 code points.
			theUnicodeVal.Value = theChar & 0xff;  // Treat as Unicode value
			break;
	}

	// Keep previous consonant Unicode value in case we see an affected diphthong
	int saveUnicodeVal = theUnicodeVal.Value;

	// Look for Hebrew diphthongs in next character
	byte nextChar = (byte)32; // Space
	// At or past the last octet there is no next character, so a space stands in and no diphthong
	// can form.
	if (iChar.Value < (lastChar - 1)) // If not at the last octet
	   nextChar = (byte)(theChars.CharAtIndex(iChar.Value + 1) & 0xff); // Get next octet
	// Determine if we have a diphthong
	switch ((char)(((int)nextChar) & 0xff))
	{
		case ';':
			switch ((char)(((int)theChar) & 0xff))
			{
				case 'b':
					theUnicodeVal.Value = 0xFB31; // Bet with Dagesh
					break;

				case 'd':
					theUnicodeVal.Value = 0xFB33; // Dalet with Dagesh
					break;

				case 'h':
					theUnicodeVal.Value = 0xFB34; // He with Mapiq
					break;

				case 'K':
					theUnicodeVal.Value = 0xFB3A; // final Kaf with Dagesh
					break;

				case 'k':
					theUnicodeVal.Value = 0xFB3B; // Kaf with Dagesh
					break;

				case 'l':
					theUnicodeVal.Value = 0xFB3C; // Lamed with Dagesh
					break;

				case 'm':
					theUnicodeVal.Value = 0xFB3E; // Mem with Dagesh
					break;

				case 's':
					theUnicodeVal.Value = 0xFB41; // Samech with Dagesh
					break;

				case 'q':
					theUnicodeVal.Value = 0xFB47; // Koof with Dagesh
					break;

				case 'r':
					theUnicodeVal.Value = 0xFB48; // Resh with Dagesh
					break;

				case 't':
					theUnicodeVal.Value = 0xFB4A; // Tav with Dagesh
					break;

				default:
					break;
			}
			break;

		case '\u00c9':
			switch ((char)(((int)theChar) & 0xff))
			{
				case 'g':
					theUnicodeVal.Value = 0xFB32; // Gimel with Dagesh
					break;

				case 'w':
					theUnicodeVal.Value = 0xFB35; // Vav with Dagesh
					break;

				case 'n':
					theUnicodeVal.Value = 0xFB40; // Nun with Dagesh
					break;

				case 'x':
					theUnicodeVal.Value = 0xFB46; // Tzadi with Dagesh
					break;

				default:
					break;
			}
			break;

		case '\u00f2':
			switch ((char)(((int)theChar) & 0xff))
			{
				case 'f':
					theUnicodeVal.Value = 0xFB38; // Tet with Dagesh
					break;

				case 'P':
					theUnicodeVal.Value = 0xFB43; // final Peh with Dagesh
					break;

				case 'p':
					theUnicodeVal.Value = 0xFB44; // Peh with Dagesh
					break;

				case 'C':
					theUnicodeVal.Value = 0xFB49; // Shin with Dagesh
					break;

				case 'c':
					theUnicodeVal.Value = 0xFB2D; // Shin with dagesh and sin dot
					break;

				case 'v':
					theUnicodeVal.Value = 0xFB2C; // Shin with dagesh and shin dot
					break;

				default:
					break;
			}
			break;

		case '\u00b4':
			if ((theChar & 0xff) == 'y')
				theUnicodeVal.Value = 0xFB39; // Yod with Dagesh
			break;

		case '\u00bd':
			if ((theChar & 0xff) == 'z')
				theUnicodeVal.Value = 0xFB36; // Zayin with Dagesh
			break;

		case 'A':
			if ((theChar & 0xff) == 'a')
				theUnicodeVal.Value = 0xFB2E; // Alef with Patah
			break;

		case 'D':
			if ((theChar & 0xff) == 'a')
				theUnicodeVal.Value = 0xFB2F; // Alef with Qamats
			break;

		case '\u00d0':
			switch ((char)(((int)theChar) & 0xff))
			{
				case 'b':
					theUnicodeVal.Value = 0xFB4C; // Bet with Rafe
					break;

				case 'k':
					theUnicodeVal.Value = 0xFB4D; // Kaf with Rafe
					break;

				case 'p':
					theUnicodeVal.Value = 0xFB4E; // Peh with Rafe
					break;

				default:
					break;
			}
			break;

		default:
			break;
	}

	// If a diphthong, skip the next character as it has been consumed
	if (saveUnicodeVal != theUnicodeVal.Value)
		iChar.Value = iChar.Value + 1;
	}

	/**
	 * Returns the octet at iChar as its Unicode value, after any swap of the number's end digits.
	 */
	static void HebrewCharToUnicodeValue$FixNumberOrder(int iChar, int lastChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> theUnicodeVal)
	{  // Reorder string so that numbers come out in the right order
	byte unusedByte = 0;
	byte unusedByte2 = 0;
	int lastNum = 0;

	// True when the prior character is not a digit, i.e. this is the first digit of a number
	boolean prevIsNum = iChar==0 || (theChars.CharAtIndex(iChar-1)&0xff)-128 < -80 || (theChars.CharAtIndex(iChar-1)&0xff)-128 > -71;
	if (prevIsNum)
	{
		// Numbers can come in as one char at a time in RTL, scan to the end of the number and swap its first and last digits
		boolean isNum = true;
		lastNum = iChar;
		while (lastNum < lastChar && isNum)
		{
			lastNum++;
			if (lastNum >= theChars.NumChars()) {
				isNum = false;
			} else {
				isNum = ((theChars.CharAtIndex(lastNum)&0xff)-128 >= -80) && ((theChars.CharAtIndex(lastNum)&0xff)-128 <= -71);
			}
		}

		// The loop stopped one past the number, so step back onto its last digit. If it stopped
		// because lastChar was reached while still on a digit, lastNum stays at lastChar.
		if (!isNum)
			lastNum--;

		// Only the end digits trade places, so "12" becomes "21" and "123" becomes "321". The
		// array is changed in place. A later call at the next index then sees a digit before it
		// and leaves the number alone.
		if (lastNum > iChar)
		{
			byte saveNumChar = (byte)(theChars.CharAtIndex(iChar)&0xff);
			theChars.SetCharAtIndex((byte)(theChars.CharAtIndex(lastNum)&0xff), iChar);
			theChars.SetCharAtIndex(saveNumChar, lastNum);
		}
	}

	theUnicodeVal.Value = theChars.CharAtIndex(iChar)&0xff; // Treat as Unicode value
	}


	// ---- merged from __Global.21.java ----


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


	// ---- merged from __Global.22.java ----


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

	// ---- merged from __Global.23.java ----
	/**
	 * Holds static helpers for this package. Its one method turns a single 8-bit character into an int
	 * Unicode code point.
	 */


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

	// ---- merged from __Global.24.java ----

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

	// ---- merged from __Global.25.java ----


	/**
	 * Picks the combining table for combChar's accent group and delegates to the matching
	 * Find...Comb routine. On an unlisted accent code, combChar is left as is and changed is set
	 * to false.
	 */
	static void FindCorrectShortAccent(byte prevChar, @ValueTypeParameter VarParameter<UnsignedByte> combChar,
			@ValueTypeParameter VarParameter<Boolean> changed) {
		char i;
		
		// The mask keeps the code in 0..255. Without it, a byte above 0x7F would sign-extend to a
		// char near 0xFFFF and match none of the high case labels.
		i = (char) (combChar.Value.byteValue() & 0xFF);

		// Each group of accent characters selects the table used to combine it with the previous character.
		switch (i) {
		// Each case group lists three codes that take the same call. Labels never repeat across
		// the nested switches, so the nesting order does not change the result.
		case 0xC6:
			FindAcuteGravCircComb((byte) (prevChar & 0xFF), (byte) 0xDA, (byte) 0xDC, (byte) 0xDB, (byte) 0xC6,
					combChar, changed);
			break;
		default:

			switch (i) {
			case 0xD6:
			case 0x2F:
			case 0xC0:
				FindRoughSmoothDiarComb((byte) (prevChar & 0xFF), (byte) 0xA6, (byte) 0xBC, (byte) 0xCE, (byte) 0xD6,
						combChar, changed);
				break;
			default:

				switch (i) {
				case 0xC7:
				case 0x5C:
				case 0xC8:
					FindRoughSmoothDiarComb((byte) (prevChar & 0xFF), (byte) 0xBB, (byte) 0xAD, (byte) 0xB7,
							(byte) 0xC7, combChar, changed);
					break;
				default:

					switch (i) {
					case 0xC3:
					case 'v':
					case 0xD7:
						FindRoughSmoothDiarComb((byte) (prevChar & 0xFF), (byte) 0xA5, (byte) 0xD0, (byte) 0xE3,
								(byte) 0xC3,
								combChar, changed);
						break;
					default:

						switch (i) {
						case 0xFA:
						case 'j':
						case 0xEE:
							FindAcuteGravCircComb((byte) (prevChar & 0xFF), (byte) 0xA6, (byte) 0xBB, (byte) 0xA5,
									(byte) 0xFA,
									combChar, changed);
							break;
						default:

							switch (i) {
							case 0xFB:
							case 'J':
							case 0xF0:
								FindAcuteGravCircComb((byte) (prevChar & 0xFF), (byte) 0xBC, (byte) 0xAD, (byte) 0xD0,
										(byte) 0xFB,
										combChar, changed);
								break;
							default:

								switch (i) {
								case 0xCF:
								case 0xAC:
									FindAcuteGravCircComb((byte) (prevChar & 0xFF), (byte) 0xCE, (byte) 0xB7,
											(byte) 0xE3, (byte) 0xCF,
											combChar, changed);
									break;
								case 0xEF:
									FindAcuteGravCircComb((byte) (prevChar & 0xFF), (byte) 0xDD, (byte) 0xDF,
											(byte) 0xDE, (byte) 0xEF,
											combChar, changed);
									break;
								default:
									// The only path that sets changed here; every other path
									// leaves it to the called routine.
									changed.Value = false;
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Same grouping as FindCorrectShortAccent, but with its own table arguments. The last argument
	 * is the ASCII-range member of the group, e.g. 0x76 for 'v', 0x6A for 'j', 0x4A for 'J'.
	 */
	static void FindCorrectMediumAccent(byte prevChar, @ValueTypeParameter VarParameter<UnsignedByte> combChar,
			@ValueTypeParameter VarParameter<Boolean> changed) {
		char i;
		
		i = (char) (combChar.Value.byteValue() & 0xFF);

		// Each group of accent characters selects the table used to combine it with the previous character.
		switch (i) {
		case 0xC6:
			FindAcuteGravCircComb((byte) (prevChar & 0xFF), (byte) 0xDA, (byte) 0xDC, (byte) 0xDB, (byte) 0xC6,
					combChar, changed);
			break;
		default:

			switch (i) {
			case 0xD6:
			case 0x2F:
			case 0xC0:
				FindRoughSmoothDiarComb((byte) (prevChar & 0xFF), (byte) 0xC1, (byte) 0xA2, (byte) 0xCE, (byte) 0x2F,
						combChar, changed);
				break;
			default:

				switch (i) {
				case 0xC7:
				case 0x5C:
				case 0xC8:
					FindRoughSmoothDiarComb((byte) (prevChar & 0xFF), (byte) 0xA3, (byte) 0xA4, (byte) 0xB7,
							(byte) 0x5C, combChar, changed);
					break;
				default:

					switch (i) {
					case 0xC3:
					case 'v':
					case 0xD7:
						FindRoughSmoothDiarComb((byte) (prevChar & 0xFF), (byte) 0xAA, (byte) 0xB0, (byte) 0xE3,
								(byte) 0x76,
								combChar, changed);
						break;
					default:

						switch (i) {
						case 0xFA:
						case 'j':
						case 0xEE:
							FindAcuteGravCircComb((byte) (prevChar & 0xFF), (byte) 0xC1, (byte) 0xA3, (byte) 0xAA,
									(byte) 0x6A,
									combChar, changed);
							break;
						default:

							switch (i) {
							case 0xFB:
							case 'J':
							case 0xF0:
								FindAcuteGravCircComb((byte) (prevChar & 0xFF), (byte) 0xA2, (byte) 0xA4, (byte) 0xB0,
										(byte) 0x4A,
										combChar, changed);
								break;
							default:

								switch (i) {
								case 0xCF:
								case 0xAC:
									FindAcuteGravCircComb((byte) (prevChar & 0xFF), (byte) 0xCE, (byte) 0xB7,
											(byte) 0xE3, (byte) 0xAC,
											combChar, changed);
									break;
								// Identical to the 0xEF branch of FindCorrectShortAccent.
								case 0xEF:
									FindAcuteGravCircComb((byte) (prevChar & 0xFF), (byte) 0xDD, (byte) 0xDF,
											(byte) 0xDE, (byte) 0xEF,
											combChar, changed);
									break;
								default:
									changed.Value = false;
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	// ---- merged from __Global.26.java ----
	/**
	 * Accent and vowel selection helpers; results come back through VarParameter holders whose Value
	 * the caller reads after each call.
	 */


/* LONG ACCENTS */
static void FindCorrectLongAccent(byte thePrevChar,@ValueTypeParameter VarParameter<UnsignedByte> theChar,@ValueTypeParameter VarParameter<Boolean> isCombinedAccent)
{
	VarParameter<UnsignedByte> charParam;
	VarParameter<Boolean> combinedParam;

	// Java bytes are signed, so the code is masked to 0..255 first; otherwise 0xC6 would arrive as
	// char 0xFFC6 and miss every case above 0x7F.
	switch((char)(theChar.Value.byteValue()&0xFF))
	{
		// Each case gathers several codes for one accent, and the last argument is a code from
		// that same group, e.g. 198 is 0xC6.
		case 0xC6:
			// The callee gets fresh holders, and their values are copied back afterwards, so
			// theChar and isCombinedAccent change only once the call returns.
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindAcuteGravCircComb((byte)(thePrevChar&0xFF),(byte)(218),(byte)(220),(byte)(219),(byte)(198),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
			break;
		case 0xC7: case '\\': case 0xC8:
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindRoughSmoothDiarComb((byte)(thePrevChar&0xFF),(byte)(225),(byte)(177),(byte)(183),(byte)(200),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
			break;
		case 0xEE: case 0xFA: case 'j':
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindAcuteGravCircComb((byte)(thePrevChar&0xFF),(byte)(224),(byte)(225),(byte)(161),(byte)(238),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
			break;
		case 0xEF:
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindAcuteGravCircComb((byte)(thePrevChar&0xFF),(byte)(221),(byte)(223),(byte)(222),(byte)(239),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
			break;
		case 0xF0: case 0xFB: case 'J':
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindAcuteGravCircComb((byte)(thePrevChar&0xFF),(byte)(226),(byte)(177),(byte)(209),(byte)(240),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
			break;
		case 0xD6: case '/': case 0xC0:
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindRoughSmoothDiarComb((byte)(thePrevChar&0xFF),(byte)(224),(byte)(226),(byte)(206),(byte)(192),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
			break;
		case 0xC3: case 'v': case 0xD7:
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindRoughSmoothDiarComb((byte)(thePrevChar&0xFF),(byte)(161),(byte)(209),(byte)(227),(byte)(215),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
			break;
		// Codes outside every group leave theChar as it is but always clear isCombinedAccent.
		default:
			isCombinedAccent.Value = false;
			break;
	}
}	/*FindCorrectLongAccent*/

/**
 * Picks an accent form for theChar from the letter CanAddAccent reports for the preceding
 * characters. When no accent can be added, theChar is left unchanged and a beep sounds only if
 * doBeep is set.
 */
public static void FindCorrectAccent(byte thePrevPrevChar,byte thePrevChar,boolean doBeep,@ValueTypeParameter VarParameter<Boolean> isCombinedAccent,@ValueTypeParameter VarParameter<UnsignedByte> theChar)
{
	boolean canAddAccent = false;
	byte combinedChar = 0;
	byte accentChar = 0;
	VarParameter<UnsignedByte> charParam;
	VarParameter<Boolean> combinedParam;
	
	// Cleared before CanAddAccent, so that call starts from false. Whatever it reports is kept
	// even when no accent is added.
	isCombinedAccent.Value = false;
	// combinedChar is still 0 here; it only carries back the letter CanAddAccent reports.
	charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(combinedChar&0xFF)));
	combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
	canAddAccent = CanAddAccent((byte)(theChar.Value.byteValue()&0xFF),(byte)(thePrevChar&0xFF),(byte)(thePrevPrevChar&0xFF),charParam,combinedParam);
	combinedChar = (byte)(charParam.Value.byteValue()&0xFF);
	isCombinedAccent.Value = combinedParam.Value.booleanValue();
	if (canAddAccent)
	{
		// The reported letter selects the accent length: e and i short, h, o and u medium, a and w
		// long. Any other letter except 198 and 239 leaves theChar unchanged without a beep.
		if (zenroVio.__Global.POS((char)((((byte)combinedChar&0xFF))&0xFF),"ei") > 0)
		{
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindCorrectShortAccent((byte)(thePrevChar&0xFF),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
		}
		else  if (zenroVio.__Global.POS((char)((((byte)combinedChar&0xFF))&0xFF),"hou") > 0)
		{
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindCorrectMediumAccent((byte)(thePrevChar&0xFF),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
		}
		else  if (zenroVio.__Global.POS((char)((((byte)combinedChar&0xFF))&0xFF),"aw") > 0)
		{
			charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
			combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
			FindCorrectLongAccent((byte)(thePrevChar&0xFF),charParam,combinedParam);
			theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
			isCombinedAccent.Value = combinedParam.Value.booleanValue();
		}
		else if (((((byte)combinedChar&0xFF)) == 198) || (((((byte)combinedChar&0xFF)) == 239)))
		{
			/* The previous character becomes theChar and the accent is passed as the previous character. */
			{
				combinedChar = (byte)(thePrevChar&0xFF);
				accentChar = (byte)(theChar.Value.byteValue()&0xFF);
				theChar.Value = UnsignedByte.valueOf((byte)(combinedChar&0xFF));
				charParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()&0xFF)));
				combinedParam = new VarParameter<Boolean>(Boolean.valueOf(isCombinedAccent.Value.booleanValue()));
				FindCorrectNonOverStrikeBreathing((byte)(accentChar&0xFF),charParam,combinedParam);
				theChar.Value = UnsignedByte.valueOf((byte)(charParam.Value.byteValue()&0xFF));
				isCombinedAccent.Value = combinedParam.Value.booleanValue();
			}
		}
	}
	else if (doBeep)
		lanroRo.__Global.OTBeep(10);
}	/*FindCorrectAccent*/

/* MEDIUM HEBREW VOWELS; a preceding 'K' selects the alternate form */
public static void FindCorrectMediumHebrewVowel(byte thePrevChar,@ValueTypeParameter VarParameter<UnsignedByte> theChar)
{
	// Every group maps to a code from the same group, so a repeat call with the same thePrevChar
	// changes nothing. Short forms such as 0xEB are accepted too, which turns a short vowel into
	// its medium form.
	switch((char)(theChar.Value.byteValue()&0xFF))
	{
		case 'D': case 0xEB: case 0xB6: case 0xEF:
			// Only a preceding 'K' selects the alternate: 'D' after 'K' becomes 239 (0xEF), and
			// 0xEF after anything else becomes 'D'.
			if ((((byte)thePrevChar&0xFF)) == 'K')
				theChar.Value = UnsignedByte.valueOf((byte)(239));
			else 
				theChar.Value = UnsignedByte.valueOf((byte)('D'));
			break;
		case 'E': case 0xAB: case 0x8E: case 0xFB:
			if ((((byte)thePrevChar&0xFF)) == 'K')
				theChar.Value = UnsignedByte.valueOf((byte)(251));
			else 
				theChar.Value = UnsignedByte.valueOf((byte)('E'));
			break;
		// F, I, S, T and U have no alternate, so a preceding 'K' has no effect on them.
		case 'F': case 0xEC: case 0xC4:
			theChar.Value = UnsignedByte.valueOf((byte)('F'));
			break;
		case 'I': case 0xF6: case 0x94: case 0xE6:
			theChar.Value = UnsignedByte.valueOf((byte)('I'));
			break;
		case 'J': case 'V': case 0xC3: case 0xD7:
			if ((((byte)thePrevChar&0xFF)) == 'K')
				theChar.Value = UnsignedByte.valueOf((byte)('J'));
			else 
				theChar.Value = UnsignedByte.valueOf((byte)('V'));
			break;
		case 'R': case 0xE4: case 0xA8: case 0xF0:
			if ((((byte)thePrevChar&0xFF)) == 'K')
				theChar.Value = UnsignedByte.valueOf((byte)(240));
			else 
				theChar.Value = UnsignedByte.valueOf((byte)('R'));
			break;
		case 'S': case 0xEA: case 0xA7:
			theChar.Value = UnsignedByte.valueOf((byte)('S'));
			break;
		case 'T': case 0xFF: case 0xA0:
			theChar.Value = UnsignedByte.valueOf((byte)('T'));
			break;
		case 'U': case 0xAC: case 0x9F:
			theChar.Value = UnsignedByte.valueOf((byte)('U'));
			break;
		// 0xC8 (200) becomes 124, which is '|'; the short-vowel switch maps '|' back to 200.
		case 0xC8:
			theChar.Value = UnsignedByte.valueOf((byte)(124));
			break;
		case 'A': case 0x81: case 0x8C: case 0xC6:
			if ((((byte)thePrevChar&0xFF)) == 'K')
				theChar.Value = UnsignedByte.valueOf((byte)(198));
			else 
				theChar.Value = UnsignedByte.valueOf((byte)(65));
			break;
		default:
			break;
	}	/*CASE*/
}	/*FindCorrectMediumHebrewVowel*/

/* SHORT HEBREW VOWELS */
static void FindCorrectShortHebrewVowel(@ValueTypeParameter VarParameter<UnsignedByte> theChar)
{
	// Each group collapses to one fixed code, e.g. 'A', 0x8C and 0x81 all become 129 (0x81). Every
	// result is a group member or an unmatched code, so a second call changes nothing.
	switch((char)(theChar.Value.byteValue()&0xFF))
	{
		case 'A': case 0x81: case 0x8C:
			theChar.Value = UnsignedByte.valueOf((byte)(129));
			break;
		case 'D': case 0xEB: case 0xB6:
			theChar.Value = UnsignedByte.valueOf((byte)(235));
			break;
		case 'R': case 0xE4: case 0xA8:
			theChar.Value = UnsignedByte.valueOf((byte)(228));
			break;
		case 'E': case 0xAB: case 0x8E:
			theChar.Value = UnsignedByte.valueOf((byte)(171));
			break;
		case 'I': case 0xF6: case 0x94: case 0xE6:
			theChar.Value = UnsignedByte.valueOf((byte)(246));
			break;
		case 'U': case 0xAC: case 0x9F:
			theChar.Value = UnsignedByte.valueOf((byte)(172));
			break;
		case 'V': case 0xD7: case 0xC3:
			theChar.Value = UnsignedByte.valueOf((byte)(215));
			break;
		case 'S': case 0xEA: case 0xA7:
			theChar.Value = UnsignedByte.valueOf((byte)(234));
			break;
		case 'T': case 0xFF: case 0xA0:
			theChar.Value = UnsignedByte.valueOf((byte)(255));
			break;
		case 'F': case 0xEC: case 0xC4:
			theChar.Value = UnsignedByte.valueOf((byte)(236));
			break;
		case '|':
			theChar.Value = UnsignedByte.valueOf((byte)(200));
			break;
		case 0xC7:
			theChar.Value = UnsignedByte.valueOf((byte)(175));
			break;
		// Unknown codes pass through unchanged, here and in the medium-vowel switch.
		default:
			break;
	}
}	/*FindCorrectShortHebrewVowel*/


	// ---- merged from __Global.27.java ----
	/**
	 * Static helpers that rewrite single-byte vowel and dagesh codes according to the char before
	 * them. Results are passed back through VarParameter.
	 */


    /**
     * Rewrites theChar in place to one code per group. thePrevChar matters only for the 'I' and
     * 'V' groups.
     */
    static void FindCorrectLongHebrewVowel(byte thePrevChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
        // Masking gives 0..255, so a signed byte such as -21 matches case 235.
        switch (
            (char)(UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0xff)).byteValue() & 0xff)
        ) {
            // In each row the last listed code is the target, so an already corrected char maps to
            // itself and a second pass changes nothing.
            case 68/*'D'*/, 235, 182: theChar.Value = UnsignedByte.valueOf((byte) (182 & 0xff)); break;
            case 69/*'E'*/, 171, 142: theChar.Value = UnsignedByte.valueOf((byte) (142 & 0xff)); break;
            case 70/*'F'*/, 236, 196: theChar.Value = UnsignedByte.valueOf((byte) (196 & 0xff)); break;
            case 65/*'A'*/, 129, 140: theChar.Value = UnsignedByte.valueOf((byte) (140 & 0xff)); break;
            case 82/*'R'*/, 228, 168: theChar.Value = UnsignedByte.valueOf((byte) (168 & 0xff)); break;
            case 83/*'S'*/, 234, 167: theChar.Value = UnsignedByte.valueOf((byte) (167 & 0xff)); break;
            case 84/*'T'*/, 255, 160: theChar.Value = UnsignedByte.valueOf((byte) (160 & 0xff)); break;
            case 85/*'U'*/, 172, 159: theChar.Value = UnsignedByte.valueOf((byte) (159 & 0xff)); break;
            case 200: theChar.Value = UnsignedByte.valueOf((byte) (124 & 0xff)); break;
            case 175: theChar.Value = UnsignedByte.valueOf((byte) (199 & 0xff)); break;
            // The previous char decides these two groups. After 113 ('q'), 73 or 86 is kept; after
            // any other char the group maps to 148 or 195. Example: prev 'q' with char 73 keeps
            // 73, while prev 'r' with char 246 gives 148.
            case 73/*'I'*/, 246, 148, 230: if (((byte) (thePrevChar & 0xff) == 113)) {
                    theChar.Value = UnsignedByte.valueOf((byte) (73 & 0xff));
                } else {
                    theChar.Value = UnsignedByte.valueOf((byte) (148 & 0xff));
                } break;
            case 86/*'V'*/, 215, 195: if (((byte) (thePrevChar & 0xff) == 113)) {
                    theChar.Value = UnsignedByte.valueOf((byte) (86 & 0xff));
                } else {
                    theChar.Value = UnsignedByte.valueOf((byte) (195 & 0xff));
                } break;
            // Codes not listed pass through unchanged.
            default: break;
        }
    }

    /**
     * thePrevChar is only read here and is never reassigned.
     */
    public static void CorrectExactHebrewVowel(@ValueTypeParameter VarParameter<UnsignedByte> thePrevChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
        // The three sets share no letters, so at most one branch runs. A previous char in none of
        // them leaves theChar untouched. A positive POS result is read as membership.
        if (zenroVio.__Global.POS((char)(UnsignedByte.valueOf((byte) (thePrevChar.Value.byteValue() & 0xff)).byteValue() & 0xff), "nNyzwg") > 0) {
            // The callee writes through its own VarParameter, so the result is copied back into
            // theChar afterwards.
            VarParameter charRef = new VarParameter(UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0xff)));
            FindCorrectShortHebrewVowel(charRef);
            theChar.Value = UnsignedByte.valueOf((byte) (((UnsignedByte) charRef.Value).byteValue() & 0xff));
        } else if (zenroVio.__Global.POS((char)(UnsignedByte.valueOf((byte) (thePrevChar.Value.byteValue() & 0xff)).byteValue() & 0xff), "topPasfhjkKlxXcvbmMC") > 0) {
            byte prevByte = (byte) (thePrevChar.Value.byteValue() & 0xff);
            VarParameter charRef = new VarParameter(UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0xff)));
            FindCorrectMediumHebrewVowel(prevByte, charRef);
            theChar.Value = UnsignedByte.valueOf((byte) (((UnsignedByte) charRef.Value).byteValue() & 0xff));
        } else if (zenroVio.__Global.POS((char)(UnsignedByte.valueOf((byte) (thePrevChar.Value.byteValue() & 0xff)).byteValue() & 0xff), "rdq") > 0) {
            byte prevByte = (byte) (thePrevChar.Value.byteValue() & 0xff);
            VarParameter charRef = new VarParameter(UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0xff)));
            FindCorrectLongHebrewVowel(prevByte, charRef);
            theChar.Value = UnsignedByte.valueOf((byte) (((UnsignedByte) charRef.Value).byteValue() & 0xff));
        }
    }

    public static void FixHebrewStringVowels(VarParameter<String> sText) {
        short iChar = (short) 0;
        short lastIndex = (short) 0;
        char[] myChars = null;
        byte thePrevChar = (byte) 0;
        byte theChar = (byte) 0;
        myChars = sText.Value.toCharArray();
        lastIndex = (short) (sText.Value.length() - 1);
        // Starts at 1 because each char is judged against the one before it, so index 0 is never
        // corrected. An empty string gives lastIndex -1 and a one-char string gives 0, so neither
        // enters the loop.
        for (int i = 1; i <= lastIndex; i++) {
            iChar = (short) i;
            // Each char is narrowed to its low 8 bits, so the text is expected to hold one code
            // per char in 0..255.
            thePrevChar = (byte) (byte) ((byte) myChars[iChar - 1]);
            theChar = (byte) (byte) ((byte) myChars[iChar]);
            if (IsHebrewVowel((byte) (theChar & 0xff))) {
                VarParameter prevRef = new VarParameter(UnsignedByte.valueOf((byte) (thePrevChar & 0xff)));
                VarParameter charRef = new VarParameter(UnsignedByte.valueOf((byte) (theChar & 0xff)));
                CorrectExactHebrewVowel(prevRef, charRef);
                thePrevChar = (byte) (((UnsignedByte) prevRef.Value).byteValue() & 0xff);
                theChar = (byte) (((UnsignedByte) charRef.Value).byteValue() & 0xff);
                // Both positions are stored back into the same array, so a corrected char is what
                // the next pass reads as its predecessor.
                myChars[iChar - 1] = (char)(UnsignedByte.valueOf((byte) (thePrevChar & 0xff)).byteValue() & 0xff);
                myChars[iChar] = (char)(UnsignedByte.valueOf((byte) (theChar & 0xff)).byteValue() & 0xff);
            }
        }
        // The caller's sText is always replaced with the rebuilt string, even when no char
        // changed.
        sText.Value = new String(myChars);
        return;
    }

    public static boolean CanAddHebrewVowel(@ValueTypeParameter VarParameter<UnsignedByte> thePrevPrevChar, @ValueTypeParameter VarParameter<UnsignedByte> thePrevChar) {
        boolean result = false;
        // Any char that a branch of CorrectExactHebrewVowel acts on is accepted, plus the letters
        // appended below.
        String str1 = zenroVio.__Global.CONCAT(new String[]{
            "nNyzwg",
            "topPasfhjkKlxXcvbmMC",
            "rdq"
        });
        // "K" and "N" already occur in the class strings, so appending them does not change the
        // result.
        str1 = zenroVio.__Global.CONCAT(new String[]{
            str1,
            "K",
            "N"
        });
        // A dagesh in the previous slot is looked past to the char before it. This also reassigns
        // the caller's thePrevChar.
        if (CharIsDagesh((byte) (thePrevChar.Value.byteValue() & 0xff))) {
            thePrevChar.Value = UnsignedByte.valueOf((byte) (thePrevPrevChar.Value.byteValue() & 0xff));
        }
        result = zenroVio.__Global.POS((char)(UnsignedByte.valueOf((byte) (thePrevChar.Value.byteValue() & 0xff)).byteValue() & 0xff), str1) > 0;
        return result;
    }

    public static boolean CanAddDagesh(@ValueTypeParameter VarParameter<UnsignedByte> thePrevPrevChar, @ValueTypeParameter VarParameter<UnsignedByte> thePrevChar) {
        boolean result = false;
        // Steps back over a vowel. When that happens, the caller's thePrevChar is overwritten with
        // thePrevPrevChar.
        if (IsHebrewVowel((byte) (thePrevChar.Value.byteValue() & 0xff))) {
            thePrevChar.Value = UnsignedByte.valueOf((byte) (thePrevPrevChar.Value.byteValue() & 0xff));
        }
        // False when the effective previous char is already a dagesh.
        result = !CharIsDagesh((byte) (thePrevChar.Value.byteValue() & 0xff));
        return result;
    }

    /**
     * Unlike the vowel version, this always overwrites theChar. A previous char that matches no
     * rule gets 59.
     */
    public static void CorrectExactHebrewDagesh(@ValueTypeParameter VarParameter<UnsignedByte> thePrevChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
        // "xnwg" and "cvpf" share no letter with each other or with 'a', 'y' and 'z', so the
        // branch order does not affect the result.
        if (zenroVio.__Global.POS((char)(UnsignedByte.valueOf((byte) (thePrevChar.Value.byteValue() & 0xff)).byteValue() & 0xff), "xnwg") > 0) {
            theChar.Value = UnsignedByte.valueOf((byte) (201 & 0xff));
        } else if (zenroVio.__Global.POS((char)(UnsignedByte.valueOf((byte) (thePrevChar.Value.byteValue() & 0xff)).byteValue() & 0xff), "cvpf") > 0) {
            theChar.Value = UnsignedByte.valueOf((byte) (242 & 0xff));
        } else if (((byte) (thePrevChar.Value.byteValue() & 0xff) == 97)) {
            theChar.Value = UnsignedByte.valueOf((byte) (174 & 0xff));
        } else if (((byte) (thePrevChar.Value.byteValue() & 0xff) == 121)) {
            theChar.Value = UnsignedByte.valueOf((byte) (180 & 0xff));
        } else if (((byte) (thePrevChar.Value.byteValue() & 0xff) == 122)) {
            theChar.Value = UnsignedByte.valueOf((byte) (189 & 0xff));
        } else {
            theChar.Value = UnsignedByte.valueOf((byte) (59 & 0xff));
        }
    }

    /**
     * Returns true when aChar, read as 0..255, is one of the listed codes. Each group is a plain
     * OR checked in turn, so group order only decides where the early return happens.
     */
    public static boolean IsRosettaOverstrike(byte aChar) {
        boolean result = false;
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u008A' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0080' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00CF' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00CE';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0095' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00EC' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00B7' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00E3';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0092' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00EA' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u008E' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0083';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0093' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00ED' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u008F' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00E9';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0094' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00EB' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00A8' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00E4';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00E6' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00A0' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00FF';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u009E' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00F3' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00B4' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00E7';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u008B' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00CC' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0096' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0084';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00D8' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00D9' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u009F' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0086';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u008C' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0081' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u009D' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0088';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00C3' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00BD' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00FC';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00D7' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00C5' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00FE';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00FA' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00EE' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00B5';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u008D' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0082' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00BA' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00FB' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00F0';
        return result;
    }

	// ---- merged from __Global.28.java ----


    /**
     * Rewrites theChar in place so it suits the width of thePrevChar, which is only read. If
     * either byte is not in the tables below, theChar is left unchanged.
     */
    public static void CorrectRosettaOverstrike(@ValueTypeParameter VarParameter<UnsignedByte> thePrevChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
        // byteValue() is signed, so each read is masked with 0xff to get 0..255. Without the mask,
        // codes above 127 would never match these constants.
        boolean isUnderCharacter = (char) (theChar.Value.byteValue() & 0xff) == (char) (195) || (char) (theChar.Value.byteValue() & 0xff) == (char) (189) || (char) (theChar.Value.byteValue() & 0xff) == (char) (252);
        if (!isUnderCharacter) isUnderCharacter = (char) (theChar.Value.byteValue() & 0xff) == (char) (215) || (char) (theChar.Value.byteValue() & 0xff) == (char) (197) || (char) (theChar.Value.byteValue() & 0xff) == (char) (254);
        if (!isUnderCharacter) isUnderCharacter = (char) (theChar.Value.byteValue() & 0xff) == (char) (215) || (char) (theChar.Value.byteValue() & 0xff) == (char) (197) || (char) (theChar.Value.byteValue() & 0xff) == (char) (254);
        if (!isUnderCharacter) isUnderCharacter = (char) (theChar.Value.byteValue() & 0xff) == (char) (141) || (char) (theChar.Value.byteValue() & 0xff) == (char) (130) || (char) (theChar.Value.byteValue() & 0xff) == (char) (186) || (char) (theChar.Value.byteValue() & 0xff) == (char) (251) || (char) (theChar.Value.byteValue() & 0xff) == (char) (240);
        if (isUnderCharacter) {
            // Pick the overstrike form that fits the width of the previous letter:
            // 0 = lowercase, 1 = narrow letters, 2 = capitals and m/w
            int form;
            // Any previous byte not listed here, such as a digit or space, leaves theChar as it
            // is.
            switch ((char) (thePrevChar.Value.byteValue() & 0xff)) {
                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'h':
                case 'k':
                case 'n':
                case 'o':
                case 'r':
                case 's':
                case 'u':
                case 'v':
                case 'x':
                case 'z':
                    form = 0;
                    break;
                case 'I':
                case 'f':
                case 'i':
                case 'l':
                case 't':
                case '\u00f6':
                    form = 1;
                    break;
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                case 'G':
                case 'H':
                case 'J':
                case 'K':
                case 'L':
                case 'M':
                case 'N':
                case 'O':
                case 'P':
                case 'Q':
                case 'R':
                case 'S':
                case 'T':
                case 'U':
                case 'V':
                case 'W':
                case 'X':
                case 'Y':
                case 'Z':
                case 'm':
                case 'w':
                    form = 2;
                    break;
                default:
                    return;
            }
            // Replacement codes for each form, in the order above
            int[] forms;
            // Each case lists every form in its group, so any member maps to the form chosen
            // above. Running the method again on its own output therefore gives the same byte.
            switch ((char) (0xff & theChar.Value.byteValue())) {
                case '\u00c3':
                case '\u00bd':
                case '\u00fc':
                    // For example, 195 after 'a' (form 0) becomes 189, and after 'M' (form 2)
                    // becomes 252.
                    forms = new int[] { 189, 195, 252 };
                    break;
                case '\u00d7':
                case '\u00c5':
                case '\u00fe':
                    forms = new int[] { 197, 215, 254 };
                    break;
                case '\u00fa':
                case '\u00ee':
                    forms = new int[] { 238, 250, 238 };
                    break;
                case '\u008d':
                case '\u0082':
                    forms = new int[] { 130, 141, 130 };
                    break;
                case '\u00fb':
                case '\u00f0':
                    forms = new int[] { 240, 251, 240 };
                    break;
                default:
                    return;
            }
            // The (byte) cast keeps the low eight bits, so 252 is stored as -4. The 0xff mask on
            // the next read turns it back into 252.
            theChar.Value = UnsignedByte.valueOf((byte) forms[form]);
        } else {
            // Pick the accent form that fits the width of the previous letter:
            // 0 = lowercase, 1 = narrow letters, 2 = I and J, 3 = other capitals
            int form;
            // This table has four forms, not three, and classifies more letters as lowercase than
            // the table above. For example, 'g', 'p' and 'y' are form 0 here but fall to the
            // default above.
            switch ((char) (thePrevChar.Value.byteValue() & 0xff)) {
                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'g':
                case 'h':
                case 'k':
                case 'm':
                case 'n':
                case 'o':
                case 'p':
                case 'q':
                case 'r':
                case 's':
                case 'u':
                case 'v':
                case 'w':
                case 'x':
                case 'y':
                case 'z':
                    form = 0;
                    break;
                case 'f':
                case 'i':
                case 'j':
                case 'l':
                case 't':
                case '\u00f6':
                    form = 1;
                    break;
                case 'I':
                case 'J':
                    form = 2;
                    break;
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                case 'G':
                case 'H':
                case 'K':
                case 'L':
                case 'M':
                case 'N':
                case 'O':
                case 'P':
                case 'Q':
                case 'R':
                case 'S':
                case 'T':
                case 'U':
                case 'V':
                case 'W':
                case 'X':
                case 'Y':
                case 'Z':
                    form = 3;
                    break;
                default:
                    return;
            }
            // Replacement codes for each form, in the order above
            int[] forms;
            // Every row needs exactly four entries, because form can be 3 here. In some groups two
            // forms share one code, such as 160 for forms 0 and 1, or 140 for forms 0 and 1 and
            // 129 for forms 2 and 3.
            switch ((char) (0xff & theChar.Value.byteValue())) {
                case '\u008a':
                case '\u0080':
                case '\u00cf':
                case '\u00ce':
                    // For example, 138 after 'a' becomes 207, after 'I' becomes 128, and after 'B'
                    // becomes 206.
                    forms = new int[] { 207, 138, 128, 206 };
                    break;
                case '\u0095':
                case '\u00ec':
                case '\u00b7':
                case '\u00e3':
                    forms = new int[] { 183, 149, 236, 227 };
                    break;
                case '\u0092':
                case '\u00ea':
                case '\u008e':
                case '\u0083':
                    forms = new int[] { 142, 146, 234, 131 };
                    break;
                case '\u0093':
                case '\u00ed':
                case '\u008f':
                case '\u00e9':
                    forms = new int[] { 143, 147, 237, 233 };
                    break;
                case '\u0094':
                case '\u00eb':
                case '\u00a8':
                case '\u00e4':
                    forms = new int[] { 168, 148, 235, 228 };
                    break;
                case '\u00e6':
                case '\u00a0':
                case '\u00ff':
                    forms = new int[] { 160, 160, 230, 255 };
                    break;
                case '\u009e':
                case '\u00f3':
                case '\u00b4':
                case '\u00e7':
                    forms = new int[] { 180, 158, 243, 231 };
                    break;
                case '\u008b':
                case '\u00cc':
                case '\u0096':
                case '\u0084':
                    forms = new int[] { 150, 139, 204, 132 };
                    break;
                case '\u00d8':
                case '\u00d9':
                case '\u009f':
                case '\u0086':
                    forms = new int[] { 159, 216, 217, 134 };
                    break;
                case '\u008c':
                case '\u0081':
                    forms = new int[] { 140, 140, 129, 129 };
                    break;
                case '\u009d':
                case '\u0088':
                    forms = new int[] { 157, 157, 136, 136 };
                    break;
                default:
                    return;
            }
            // The same signed-byte wrap applies here. For example, 255 is stored as -1 and read
            // back as 255.
            theChar.Value = UnsignedByte.valueOf((byte) forms[form]);
        }
    }

	// ---- merged from __Global.29.java ----

	/**
	 * Rewrites a mark into the member of its own group that suits the consonant before it, so the
	 * result never leaves the group it came from. Marks placed below the consonant are chosen by
	 * LPMark and marks placed above by FPChar. A class of 0 means the consonant is in no list, and
	 * the group's base form is used. Marks in no group come back unchanged.
	 */
	static void FixSyriacDiacriticalMark(byte theConsonant, byte theMark, @ValueTypeParameter VarParameter<UnsignedByte> theChar)
	{
		short FPChar = 0;
		short FChar = 0;
		theChar.Value = UnsignedByte.valueOf((byte)32);
		short LPMark = 0;

	/// A helper procedure for CorrectSyriacCharacters.  It fixes up the
	/// shape and character code of Syriac diacritical marks based on the
	/// previous consonant's character code

		// Classify the previous consonant for the marks that sit below it
	    switch (theConsonant & 0xFF)
	    {
	      case 'D':
	      case 'd':
	      case 0xB6:
	      case 0xEB:
	      {
	        LPMark = 1;
	        break;
	      }
	      case 'B':
	      case 'C':
	      case 'G':
	      case 'I':
	      case 'P':
	      case 'b':
	      case 'c':
	      case 'g':
	      case 'i':
	      case 'p':
	      {
	        LPMark = 2;
	        break;
	      }
	      // 'T' joins class 2 only for the '\\', 0xC7, 0xC8 group. With the other two below-groups
	      // it stays at 0 and gets the base form.
	      case 'T':
	      case 't':
	      {
	        int mark = theMark & 0xFF;
	        if (mark == 0xC7 || mark == 0xC8 || mark == '\\')
	        {
	          LPMark = 2;
	        }
	        break;
	      }
	      default:
	      {
	        break;
	      }
	    }

		// Classify the previous consonant for the marks that sit above it
	    switch (theConsonant & 0xFF)
	    {
	      case 'D':
	      case 'N':
	      case 'V':
	      case 'Y':
	      case 'Z':
	      case 'd':
	      case 'n':
	      case 'v':
	      case 'y':
	      case 'z':
	      case 0xAF:
	      case 0xB4:
	      case 0xB6:
	      case 0xB8:
	      case 0xB9:
	      case 0xBF:
	      case 0xC3:
	      case 0xCE:
	      case 0xCF:
	      case 0xD7:
	      case 0xE4:
	      case 0xE7:
	      case 0xEB:
	      case 0xEE:
	      case 0xF6:
	      case 0xF7:
	      case 0xFA:
	      case 0xFB:
	      {
	        FPChar = 3;
	        break;
	      }
	      case 'C':
	      case 'F':
	      case 'G':
	      case 'c':
	      case 'f':
	      case 'g':
	      case 0x82:
	      case 0x8D:
	      case 0xA0:
	      case 0xA9:
	      case 0xAC:
	      case 0xC4:
	      case 0xEC:
	      case 0xFD:
	      case 0xFF:
	      {
	        FPChar = 4;
	        break;
	      }
	      case 0xC2:
	      case 0xF1:
	      {
	        FPChar = 5;
	        break;
	      }
	      case 'L':
	      case 'R':
	      case 'l':
	      case 'r':
	      {
	        FPChar = 6;
	        break;
	      }
	      case 'T':
	      case 't':
	      {
	        FPChar = 7;
	        break;
	      }
	      default:
	      {
	        break;
	      }
	    }

	    // Masking gives a value from 0 to 255, so marks from 0x80 up match the case labels.
	    // Without it a byte such as 0x8E would widen to a negative number and fall through to the
	    // default.
	    FChar = (short)(theMark & 0xFF);

	    switch (FChar)
	    {
	      // Classes 1 and 0 both give '$'. Only class 2 gives '#'.
	      case '#':
	      case '$':
	      {
	        switch(LPMark)
          {
          	case 2:
          	{
	            theChar.Value = UnsignedByte.valueOf((byte)35);
	            break;
            }
          	default:
          	{
	            theChar.Value = UnsignedByte.valueOf((byte)36);
            }
          }
	        break;
		      }
	      case ';':
	      case 0xC9:
	      case 0xF2:
	      {
	        switch(LPMark)
          {
          	case 1:
          		{
	            // The cast keeps the low eight bits, so 201 is stored as the byte with pattern
	            // 0xC9 and reads back as 201 once masked.
	            theChar.Value = UnsignedByte.valueOf((byte)201);
	            break;
            }
          	case 2:
          	{
	            theChar.Value = UnsignedByte.valueOf((byte)242);
	            break;
            }
          	default:
          	{
	            theChar.Value = UnsignedByte.valueOf((byte)59);
            }
          }
	        break;
		      }
	      case '\\':
	      case 0xC7:
	      case 0xC8:
	      {
	        switch(LPMark)
          {
          	case 1:
          		{
	            theChar.Value = UnsignedByte.valueOf((byte)199);
	            break;
            }
          	case 2:
          	{
	            theChar.Value = UnsignedByte.valueOf((byte)200);
	            break;
            }
          	default:
          	{
	            theChar.Value = UnsignedByte.valueOf((byte)92);
            }
          }
          break;
	      }
	      case 0x8E:
	      case 0x8F:
	      case 0x90:
	      case 0x91:
	      case 0x96:
	      case 0xE8:
	      {
	        // For example, mark 0x8E after 'L' (class 6) becomes 0x8F, after 'T' (class 7) becomes
	        // 0xE8, and after a consonant in no list stays 0x8E. Any member of the group maps by
	        // class alone, so running the fix again on an already shaped mark gives the same
	        // answer.
	        switch(FPChar)
              {
              	case 3:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)144);
	                break;
                }
              	case 4:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)145);
	                break;
                }
              	case 5:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)150);
	                break;
                }
              	case 6:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)143);
	                break;
                }
              	case 7:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)232);
	                break;
                }
              	default:
              	{
	                theChar.Value = UnsignedByte.valueOf((byte)142);
                }
              }
	        break;
	      }
	      case 0x80:
	      case 0x87:
	      case 0x88:
	      case 0x89:
	      case 0x8A:
	      case 0x8B:
	      {
	        switch(FPChar)
              {
              	case 3:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)137);
	                break;
                }
              	case 4:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)138);
	                break;
                }
              	case 5:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)139);
	                break;
                }
              	case 6:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)136);
	                break;
                }
              	case 7:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)128);
	                break;
                }
              	default:
              	{
	                theChar.Value = UnsignedByte.valueOf((byte)135);
                }
              }
	        break;
	      }
	      case 0x86:
	      case 0x9C:
	      case 0x9D:
	      case 0x9E:
	      case 0x9F:
	      case 0xCC:
	      {
	        switch(FPChar)
              {
              	case 3:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)158);
	                break;
                }
              	case 4:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)159);
	                break;
                }
              	case 5:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)204);
	                break;
                }
              	case 6:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)157);
	                break;
                }
              	case 7:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)134);
	                break;
                }
              	default:
              	{
	                theChar.Value = UnsignedByte.valueOf((byte)156);
                }
              }
	        break;
	      }
	      case 0x85:
	      case 0x97:
	      case 0x98:
	      case 0x99:
	      case 0x9A:
	      case 0x9B:
	      {
	        switch(FPChar)
              {
              	case 3:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)153);
	                break;
                }
              	case 4:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)154);
	                break;
                }
              	case 5:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)155);
	                break;
                }
              	case 6:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)152);
	                break;
                }
              	case 7:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)133);
	                break;
                }
              	default:
              	{
	                theChar.Value = UnsignedByte.valueOf((byte)151);
                }
              }
	        break;
	      }
	      case 0x84:
	      case 0x92:
	      case 0x93:
	      case 0x94:
	      case 0x95:
	      case 0xD9:
	      {
	        switch(FPChar)
              {
              	case 3:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)148);
	                break;
                }
              	case 4:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)149);
	                break;
                }
              	case 5:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)132);
	                break;
                }
              	case 6:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)147);
	                break;
                }
              	case 7:
              		{
	                theChar.Value = UnsignedByte.valueOf((byte)217);
	                break;
                }
              	default:
              	{
	                theChar.Value = UnsignedByte.valueOf((byte)146);
                }
              }
	        break;
	      }
	      default:
	      {
	        /// Not a handled diacritical mark, so we leave it as it was
	        theChar.Value = UnsignedByte.valueOf(theMark);
	        break;
	      }
	    }
	  }

	public static void CorrectSyriacCharacters(byte priorPriorChar, byte priorChar, byte theNextChar, byte theNextNextChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> newPriorChar, @ValueTypeParameter VarParameter<UnsignedByte> newNextChar, @ValueTypeParameter VarParameter<Boolean> usePriorPrior)
	{
		byte FPChar = 0;
		byte FChar = 0;

	/// The major work horse of the procedure.   Corrects the shape and character codes
	/// of the main character under consideration.  Also fixes up neighbouring
	/// characters if they require it.
		usePriorPrior.Value = false;
		// These stay at 32 unless a branch below writes a reshaped neighbour.
		newPriorChar.Value = UnsignedByte.valueOf((byte)32);
		newNextChar.Value = UnsignedByte.valueOf((byte)32);
	    // A mark is reshaped only against priorChar, even if that is itself a mark. Its neighbours
	    // are left alone and usePriorPrior stays false.
	    if (IsSyriacDiacritic(theChar.Value.byteValue()))
	    {
	        VarParameter<UnsignedByte> FCharRef = new VarParameter<>(UnsignedByte.valueOf(FChar));
	        FixSyriacDiacriticalMark(priorChar, theChar.Value.byteValue(), FCharRef);
	        FChar = FCharRef.Value.byteValue();
	        }
	    else
	    {
	      // The consonant before this character, skipping over a diacritic
	      FPChar = priorChar;
	      // When a mark sits between, the consonant is two places back. newPriorChar then holds a
	      // form of priorPriorChar, and usePriorPrior records that.
	      usePriorPrior.Value = IsSyriacDiacritic(priorChar);
	      if (usePriorPrior.Value.booleanValue())
	      {
	        FPChar = priorPriorChar;
	        }
	      if (IsSyriacConsonant(theChar.Value.byteValue()))
	      {
	          VarParameter<UnsignedByte> priorCharRef = new VarParameter<>(UnsignedByte.valueOf(FPChar));
	          VarParameter<UnsignedByte> currentCharRef = new VarParameter<>(UnsignedByte.valueOf(theChar.Value.byteValue()));
	          VarParameter<UnsignedByte> nextCharRef = new VarParameter<>(UnsignedByte.valueOf(theNextChar));
	          VarParameter<UnsignedByte> nextNextCharRef = new VarParameter<>(UnsignedByte.valueOf(theNextNextChar));
	          VarParameter<UnsignedByte> newCharRef = new VarParameter<>(UnsignedByte.valueOf(FChar));
	          // The shaped consonant comes back in newCharRef and goes to FChar. The
	          // next-character test below looks at theChar, not FChar.
	          CorrectSyriacCharacters$FixConsonantMark(priorCharRef, currentCharRef, nextCharRef, nextNextCharRef, newCharRef);
	          FPChar = priorCharRef.Value.byteValue();
	          theChar.Value = UnsignedByte.valueOf(currentCharRef.Value.byteValue());
	          theNextChar = nextCharRef.Value.byteValue();
	          FChar = newCharRef.Value.byteValue();
	      }
	      else
	      {
	        FChar = theChar.Value.byteValue();
	      }
	      // A prior consonant that never connects keeps its form. Otherwise it takes a connecting
	      // form when the current character is a consonant, and an ending form when it is anything
	      // else, such as a space.
	      if (!IsSyriacNoConnectChar(FPChar))
	      {
	        if (IsSyriacConsonant(FChar))
	        {
	          VarParameter<UnsignedByte> newPriorCharRef = new VarParameter<>(UnsignedByte.valueOf(newPriorChar.Value.byteValue()));
	          CorrectSyriacCharacters$FixConsonantToConnectingForm(FPChar, newPriorCharRef);
	          newPriorChar.Value = UnsignedByte.valueOf(newPriorCharRef.Value.byteValue());
	          }
	        else
	        {
	          VarParameter<UnsignedByte> newPriorCharRef = new VarParameter<>(UnsignedByte.valueOf(newPriorChar.Value.byteValue()));
	          CorrectSyriacCharacters$FixConsonantToEndingForm(FPChar, newPriorCharRef);
	          newPriorChar.Value = UnsignedByte.valueOf(newPriorCharRef.Value.byteValue());
	          }
	        }
	      // A following consonant gets a right-connecting form after a consonant and a starting
	      // form after anything else. This is the only place newNextChar is written.
	      if (IsSyriacConsonant(theNextChar))
	      {
	        if (IsSyriacConsonant(theChar.Value.byteValue()))
	        {
	          VarParameter<UnsignedByte> theNextCharRef = new VarParameter<>(UnsignedByte.valueOf(theNextChar));
	          CorrectSyriacCharacters$FixConsonantToRightConnect(theNextCharRef);
	          theNextChar = theNextCharRef.Value.byteValue();
	          }
	        else
	        {
	          VarParameter<UnsignedByte> theNextCharRef = new VarParameter<>(UnsignedByte.valueOf(theNextChar));
	          CorrectSyriacCharacters$FixConsonantToStartingForm(theNextCharRef);
	          theNextChar = theNextCharRef.Value.byteValue();
	          }
	        newNextChar.Value = UnsignedByte.valueOf(theNextChar);
	      }
	    }
	    // Reached on every path, so for a mark this is the reshaped mark, for a consonant its
	    // shaped form, and for anything else the input unchanged.
	    theChar.Value = UnsignedByte.valueOf(FChar);
	}

	/**
	 * Works out the three facts FixSyriacConsonants shapes by: whether this consonant joins the
	 * next one, whether the prior one joins this, and whether it ends the word.
	 */
	static void CorrectSyriacCharacters$FixConsonantMark(@ValueTypeParameter VarParameter<UnsignedByte> priorConsonant, @ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> theNextChar, @ValueTypeParameter VarParameter<UnsignedByte> theNextNextChar, @ValueTypeParameter VarParameter<UnsignedByte> newChar)
	{
		boolean NoConnectNext = false;
		boolean NoRightConnect = false;
		boolean FinalAfter = false;

	/// Helper procedure for CorrectSyriacCharacters.   Does a major amount of character
	/// shape toggling.
		NoConnectNext = IsSyriacNoConnectChar(theChar.Value.byteValue());
		NoRightConnect = IsSyriacNoConnectChar(priorConsonant.Value.byteValue());
	    // A diacritic after the consonant is skipped when deciding whether it ends the word
	    if(IsSyriacDiacritic(theNextChar.Value.byteValue()))
	    {
	      // Only one mark is skipped. For example, consonant, mark, space gives true, and
	      // consonant, mark, consonant gives false.
	      FinalAfter = !IsSyriacCharacter(theNextNextChar.Value.byteValue());
	      }
	    else
	    {
	      FinalAfter = !IsSyriacCharacter(theNextChar.Value.byteValue());
	      }
		// newChar's current value goes in as the starting value and the result is copied back out.
		VarParameter<UnsignedByte> newCharRef = new VarParameter<>(UnsignedByte.valueOf(newChar.Value.byteValue()));
	    FixSyriacConsonants(theChar.Value.byteValue(), NoConnectNext, NoRightConnect, FinalAfter, newCharRef);
	    newChar.Value = UnsignedByte.valueOf(newCharRef.Value.byteValue());
	  }

	// ---- merged from __Global.30.java ----


// Helpers that map a Syriac consonant to its ending form or its connecting form.
static void CorrectSyriacCharacters$FixConsonantToEndingForm(final byte theConsonant, @ValueTypeParameter final VarParameter<UnsignedByte> newChar) {
  // Java bytes are signed, so without the mask a byte such as 0x82 would switch as -126 and never
  // match case 130.
  switch (theConsonant & 0xFF) {
    case '\u0082':
      newChar.Value = UnsignedByte.valueOf((byte)'C');
      return;
    case '\u008d':
      newChar.Value = UnsignedByte.valueOf((byte)'c');
      return;
    case '\u00a7':
      newChar.Value = UnsignedByte.valueOf((byte)'s');
      return;
    case '\u00a9':
      newChar.Value = UnsignedByte.valueOf((byte)'g');
      return;
    case '\u00ab':
      newChar.Value = UnsignedByte.valueOf((byte)'E');
      return;
    case '\u00ac':
      newChar.Value = UnsignedByte.valueOf((byte)'U');
      return;
    case '\u00af':
      newChar.Value = UnsignedByte.valueOf((byte)'O');
      return;
    case '\u00b4':
      newChar.Value = UnsignedByte.valueOf((byte)'y');
      return;
    case '\u00b5':
      newChar.Value = UnsignedByte.valueOf((byte)'m');
      return;
    case '\u00b8':
      newChar.Value = UnsignedByte.valueOf((byte)'P');
      return;
    case '\u00b9':
      newChar.Value = UnsignedByte.valueOf((byte)'p');
      return;
    case '\u00ba':
      newChar.Value = UnsignedByte.valueOf((byte)'b');
      return;
    case '\u00bf':
      newChar.Value = UnsignedByte.valueOf((byte)'o');
      return;
    case '\u00c2':
      newChar.Value = UnsignedByte.valueOf((byte)'l');
      return;
    case '\u00c3':
      newChar.Value = UnsignedByte.valueOf((byte)'v');
      return;
    case '\u00c4':
      newChar.Value = UnsignedByte.valueOf((byte)'f');
      return;
    case '\u00c6':
      newChar.Value = UnsignedByte.valueOf((byte)'j');
      return;
    case '\u00ce':
      newChar.Value = UnsignedByte.valueOf((byte)'Q');
      return;
    case '\u00cf':
      newChar.Value = UnsignedByte.valueOf((byte)'q');
      return;
    case '\u00d7':
      newChar.Value = UnsignedByte.valueOf((byte)'V');
      return;
    case '\u00e3':
      newChar.Value = UnsignedByte.valueOf((byte)'e');
      return;
    case '\u00e4':
      newChar.Value = UnsignedByte.valueOf((byte)'K');
      return;
    case '\u00e5':
      newChar.Value = UnsignedByte.valueOf((byte)'M');
      return;
    case '\u00e7':
      newChar.Value = UnsignedByte.valueOf((byte)'Y');
      return;
    case '\u00ea':
      newChar.Value = UnsignedByte.valueOf((byte)'S');
      return;
    case '\u00ec':
      newChar.Value = UnsignedByte.valueOf((byte)'F');
      return;
    case '\u00ee':
      newChar.Value = UnsignedByte.valueOf((byte)'i');
      return;
    case '\u00ef':
      newChar.Value = UnsignedByte.valueOf((byte)'J');
      return;
    case '\u00f1':
      newChar.Value = UnsignedByte.valueOf((byte)'L');
      return;
    case '\u00f5':
      newChar.Value = UnsignedByte.valueOf((byte)'B');
      return;
    case '\u00f6':
      newChar.Value = UnsignedByte.valueOf((byte)'I');
      return;
    case '\u00f7':
      newChar.Value = UnsignedByte.valueOf((byte)'N');
      return;
    case '\u00fa':
      newChar.Value = UnsignedByte.valueOf((byte)'n');
      return;
    case '\u00fb':
      newChar.Value = UnsignedByte.valueOf((byte)'k');
      return;
    case 0xFD: /* ý */
      newChar.Value = UnsignedByte.valueOf((byte)'G');
      return;
    case 0xFF: /* ÿ */
      newChar.Value = UnsignedByte.valueOf((byte)'u');
      return;
    // Any byte not in the table passes through unchanged. A byte already in ending form, such as
    // 'C', therefore comes back as 'C', so applying this twice gives the same result as applying
    // it once.
    default:
      newChar.Value = UnsignedByte.valueOf(theConsonant);
      return;
  }
}

/**
 * This is the exact inverse of the ending-form helper over the same 36 pairs: 'C' gives 130
 * (0x82), and 0x82 gives 'C' there. Adding or changing a case here needs the matching case there,
 * or a round trip will no longer return the original byte.
 */
static void CorrectSyriacCharacters$FixConsonantToConnectingForm(final byte theConsonant, @ValueTypeParameter final VarParameter<UnsignedByte> newChar) {
  switch ((theConsonant & 0xFF)) {
    case 'b':
      // The narrowing cast keeps only the low 8 bits: 186 becomes byte 0xBA (-70 as a signed
      // byte), the same bit pattern that the ending-form case for 0xBA matches after masking.
      newChar.Value = UnsignedByte.valueOf((byte)((char)(186)));
      return;
    case 'B':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(245)));
      return;
    case 'c':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(141)));
      return;
    case 'C':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(130)));
      return;
    case 'e':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(227)));
      return;
    case 'E':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(171)));
      return;
    case 'f':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(196)));
      return;
    case 'F':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(236)));
      return;
    case 'g':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(169)));
      return;
    case 'G':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(253)));
      return;
    case 'i':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(238)));
      return;
    case 'I':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(246)));
      return;
    case 'j':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(198)));
      return;
    case 'J':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(239)));
      return;
    case 'k':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(251)));
      return;
    case 'K':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(228)));
      return;
    case 'l':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(194)));
      return;
    case 'L':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(241)));
      return;
    case 'm':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(181)));
      return;
    case 'M':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(229)));
      return;
    case 'n':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(250)));
      return;
    case 'N':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(247)));
      return;
    case 'o':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(191)));
      return;
    case 'O':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(175)));
      return;
    case 'p':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(185)));
      return;
    case 'P':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(184)));
      return;
    case 'q':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(207)));
      return;
    case 'Q':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(206)));
      return;
    case 's':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(167)));
      return;
    case 'S':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(234)));
      return;
    case 'u':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(255)));
      return;
    case 'U':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(172)));
      return;
    case 'v':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(195)));
      return;
    case 'V':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(215)));
      return;
    case 'y':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(180)));
      return;
    case 'Y':
      newChar.Value = UnsignedByte.valueOf((byte)((char)(231)));
      return;
    // Bytes outside the table, including ones already in connecting form, are returned unchanged,
    // so this helper is also idempotent.
    default:
      newChar.Value = UnsignedByte.valueOf(theConsonant);
      return;
  }
}

	// ---- merged from __Global.31.java ----

    /**
     * Reads and writes the code through newChar, so the caller sees the replacement in place.
     * Every pair here is the exact reverse of a pair in
     * CorrectSyriacCharacters$FixConsonantToRightConnect. Adding or changing a pair in one method
     * without the other means a character no longer comes back to itself after converting one way
     * and then the other. A null newChar.Value throws NullPointerException at byteValue().
     */
    static void CorrectSyriacCharacters$FixConsonantToStartingForm(@ValueTypeParameter VarParameter<UnsignedByte> newChar) {
        // Maps a consonant's character code to its starting form; other codes stay unchanged
        switch ((char) (newChar.Value.byteValue() & 0xff)) {
            // For plain ASCII letters, the starting form is the lowercase letter, so 'A' (65)
            // becomes 'a' (97). Case labels must stay distinct, because Java rejects a duplicate
            // label at compile time.
            case 'A':
                // Each assignment is followed by return. Without it, control would fall through
                // into the next case and overwrite the value just set.
                newChar.Value = UnsignedByte.valueOf((byte) 'a');
                return;
            case 'D':
                newChar.Value = UnsignedByte.valueOf((byte) 'd');
                return;
            case 'H':
                newChar.Value = UnsignedByte.valueOf((byte) 'h');
                return;
            case 'W':
                newChar.Value = UnsignedByte.valueOf((byte) 'w');
                return;
            case 'Z':
                newChar.Value = UnsignedByte.valueOf((byte) 'z');
                return;
            case 'X':
                newChar.Value = UnsignedByte.valueOf((byte) 'x');
                return;
            case 'R':
                newChar.Value = UnsignedByte.valueOf((byte) 'r');
                return;
            case 'T':
                newChar.Value = UnsignedByte.valueOf((byte) 't');
                return;
            case 'G':
                newChar.Value = UnsignedByte.valueOf((byte) 'g');
                return;
            // Codes from 128 to 255 have no case rule, so each is paired explicitly. The (byte)
            // cast wraps 141 to -115. UnsignedByte keeps the same bit pattern, so masking with
            // 0xff on the next read gives 141 again.
            case (char) 130:
                newChar.Value = UnsignedByte.valueOf((byte) 141);
                return;
            case 'C':
                newChar.Value = UnsignedByte.valueOf((byte) 'c');
                return;
            case 'J':
                newChar.Value = UnsignedByte.valueOf((byte) 'j');
                return;
            case 'F':
                newChar.Value = UnsignedByte.valueOf((byte) 'f');
                return;
            case 'U':
                newChar.Value = UnsignedByte.valueOf((byte) 'u');
                return;
            case 'Y':
                newChar.Value = UnsignedByte.valueOf((byte) 'y');
                return;
            case 'K':
                newChar.Value = UnsignedByte.valueOf((byte) 'k');
                return;
            case 'L':
                newChar.Value = UnsignedByte.valueOf((byte) 'l');
                return;
            case 'M':
                newChar.Value = UnsignedByte.valueOf((byte) 'm');
                return;
            case 'N':
                newChar.Value = UnsignedByte.valueOf((byte) 'n');
                return;
            case 'S':
                newChar.Value = UnsignedByte.valueOf((byte) 's');
                return;
            case 'E':
                newChar.Value = UnsignedByte.valueOf((byte) 'e');
                return;
            case 'O':
                newChar.Value = UnsignedByte.valueOf((byte) 'o');
                return;
            case 'P':
                newChar.Value = UnsignedByte.valueOf((byte) 'p');
                return;
            case 'I':
                newChar.Value = UnsignedByte.valueOf((byte) 'i');
                return;
            case 'Q':
                newChar.Value = UnsignedByte.valueOf((byte) 'q');
                return;
            case 'V':
                newChar.Value = UnsignedByte.valueOf((byte) 'v');
                return;
            case (char) 235:
                newChar.Value = UnsignedByte.valueOf((byte) 182);
                return;
            case (char) 245:
                newChar.Value = UnsignedByte.valueOf((byte) 186);
                return;
            case (char) 253:
                newChar.Value = UnsignedByte.valueOf((byte) 169);
                return;
            case (char) 239:
                newChar.Value = UnsignedByte.valueOf((byte) 198);
                return;
            case (char) 236:
                newChar.Value = UnsignedByte.valueOf((byte) 196);
                return;
            case (char) 172:
                newChar.Value = UnsignedByte.valueOf((byte) 255);
                return;
            case (char) 231:
                newChar.Value = UnsignedByte.valueOf((byte) 180);
                return;
            case (char) 228:
                newChar.Value = UnsignedByte.valueOf((byte) 251);
                return;
            case (char) 241:
                newChar.Value = UnsignedByte.valueOf((byte) 194);
                return;
            case (char) 229:
                newChar.Value = UnsignedByte.valueOf((byte) 181);
                return;
            case (char) 247:
                newChar.Value = UnsignedByte.valueOf((byte) 250);
                return;
            case (char) 234:
                newChar.Value = UnsignedByte.valueOf((byte) 167);
                return;
            case (char) 171:
                newChar.Value = UnsignedByte.valueOf((byte) 227);
                return;
            case (char) 175:
                newChar.Value = UnsignedByte.valueOf((byte) 191);
                return;
            case (char) 184:
                newChar.Value = UnsignedByte.valueOf((byte) 185);
                return;
            case (char) 246:
                newChar.Value = UnsignedByte.valueOf((byte) 238);
                return;
            case (char) 206:
                newChar.Value = UnsignedByte.valueOf((byte) 207);
                return;
            case (char) 215:
                newChar.Value = UnsignedByte.valueOf((byte) 195);
                return;
        }
    }

    /**
     * Inverse of CorrectSyriacCharacters$FixConsonantToStartingForm. For any code listed there,
     * applying that method and then this one returns the original code, for example 130 to 141 and
     * back to 130. Codes that match no case leave newChar.Value as it was.
     */
    static void CorrectSyriacCharacters$FixConsonantToRightConnect(@ValueTypeParameter VarParameter<UnsignedByte> newChar) {
        // Maps a consonant's character code to its right-connecting form; other codes stay unchanged
        switch ((char) (newChar.Value.byteValue() & 0xff)) {
            // For ASCII letters, the right-connecting form is the uppercase letter, so 'a' (97)
            // becomes 'A' (65). Lowercase letters not listed here, and all other ASCII codes, are
            // left unchanged.
            case 'a':
                newChar.Value = UnsignedByte.valueOf((byte) 'A');
                return;
            case 'd':
                newChar.Value = UnsignedByte.valueOf((byte) 'D');
                return;
            case 'h':
                newChar.Value = UnsignedByte.valueOf((byte) 'H');
                return;
            case 'w':
                newChar.Value = UnsignedByte.valueOf((byte) 'W');
                return;
            case 'z':
                newChar.Value = UnsignedByte.valueOf((byte) 'Z');
                return;
            case 'x':
                newChar.Value = UnsignedByte.valueOf((byte) 'X');
                return;
            case 'r':
                newChar.Value = UnsignedByte.valueOf((byte) 'R');
                return;
            case 't':
                newChar.Value = UnsignedByte.valueOf((byte) 'T');
                return;
            case 'g':
                newChar.Value = UnsignedByte.valueOf((byte) 'G');
                return;
            // The switch value is masked with 0xff, so a stored byte of -115 is compared as 141
            // and can match this label. Without the mask, the byte would sign-extend to a char
            // near 0xFF73 and no code above 127 would ever match. The same reasoning covers every
            // label from 128 to 255 in both methods.
            case (char) 141:
                newChar.Value = UnsignedByte.valueOf((byte) 130);
                return;
            case 'c':
                newChar.Value = UnsignedByte.valueOf((byte) 'C');
                return;
            case 'j':
                newChar.Value = UnsignedByte.valueOf((byte) 'J');
                return;
            case 'f':
                newChar.Value = UnsignedByte.valueOf((byte) 'F');
                return;
            case 'u':
                newChar.Value = UnsignedByte.valueOf((byte) 'U');
                return;
            case 'y':
                newChar.Value = UnsignedByte.valueOf((byte) 'Y');
                return;
            case 'k':
                newChar.Value = UnsignedByte.valueOf((byte) 'K');
                return;
            case 'l':
                newChar.Value = UnsignedByte.valueOf((byte) 'L');
                return;
            case 'm':
                newChar.Value = UnsignedByte.valueOf((byte) 'M');
                return;
            case 'n':
                newChar.Value = UnsignedByte.valueOf((byte) 'N');
                return;
            case 's':
                newChar.Value = UnsignedByte.valueOf((byte) 'S');
                return;
            case 'e':
                newChar.Value = UnsignedByte.valueOf((byte) 'E');
                return;
            case 'o':
                newChar.Value = UnsignedByte.valueOf((byte) 'O');
                return;
            case 'p':
                newChar.Value = UnsignedByte.valueOf((byte) 'P');
                return;
            case 'i':
                newChar.Value = UnsignedByte.valueOf((byte) 'I');
                return;
            case 'q':
                newChar.Value = UnsignedByte.valueOf((byte) 'Q');
                return;
            case 'v':
                newChar.Value = UnsignedByte.valueOf((byte) 'V');
                return;
            case (char) 182:
                newChar.Value = UnsignedByte.valueOf((byte) 235);
                return;
            case (char) 186:
                newChar.Value = UnsignedByte.valueOf((byte) 245);
                return;
            case (char) 169:
                newChar.Value = UnsignedByte.valueOf((byte) 253);
                return;
            case (char) 198:
                newChar.Value = UnsignedByte.valueOf((byte) 239);
                return;
            case (char) 196:
                newChar.Value = UnsignedByte.valueOf((byte) 236);
                return;
            case (char) 255:
                newChar.Value = UnsignedByte.valueOf((byte) 172);
                return;
            case (char) 180:
                newChar.Value = UnsignedByte.valueOf((byte) 231);
                return;
            case (char) 251:
                newChar.Value = UnsignedByte.valueOf((byte) 228);
                return;
            case (char) 194:
                newChar.Value = UnsignedByte.valueOf((byte) 241);
                return;
            case (char) 181:
                newChar.Value = UnsignedByte.valueOf((byte) 229);
                return;
            case (char) 250:
                newChar.Value = UnsignedByte.valueOf((byte) 247);
                return;
            case (char) 167:
                newChar.Value = UnsignedByte.valueOf((byte) 234);
                return;
            case (char) 227:
                newChar.Value = UnsignedByte.valueOf((byte) 171);
                return;
            case (char) 191:
                newChar.Value = UnsignedByte.valueOf((byte) 175);
                return;
            case (char) 185:
                newChar.Value = UnsignedByte.valueOf((byte) 184);
                return;
            case (char) 238:
                newChar.Value = UnsignedByte.valueOf((byte) 246);
                return;
            case (char) 207:
                newChar.Value = UnsignedByte.valueOf((byte) 206);
                return;
            case (char) 195:
                newChar.Value = UnsignedByte.valueOf((byte) 215);
                return;
        }
    }


	// ---- merged from __Global.32.java ----
	/**
	 * Static helpers for byte-coded Arabic text. Each takes raw bytes and masks them with & 0xFF
	 * before comparing, so codes 128..255 match their unsigned case labels.
	 */


    /**
     * Picks the variant of mark theChar that fits the letter before it and stores it in newChar.
     * All three inputs are read as unsigned 0..255 through & 0xFF, so negative Java bytes are
     * handled.
     */
    static void FixArabicDiacriticalMark(byte priorPriorChar, byte priorChar, byte theChar, @ValueTypeParameter VarParameter<UnsignedByte> newChar) {
        boolean hasShadda = false;
        // 1, 2 or 3: form class of the preceding letter, used to pick the variant of the mark
        short lineScript;
        newChar.Value = UnsignedByte.valueOf((byte) 32);
        lineScript = 0;
        char w = 0;
        w = (char) ( UnsignedByte.valueOf((byte) (priorChar & 0xFF)).byteValue() & 0xFF);
        // The shadda test reads priorChar directly, not the letter found after skipping a mark.
        // Bytes 156 to 158 are also the inputs of the last family below. The flag only changes the
        // result for the 132/146/147/155 family and the 139/149 family.
        if ((w == 0x9E)
                || (w == 0x9C)
                || (w == 0x9D)) {
            hasShadda = true;
        }
        byte priorCharToCheck = 0;
        // When the byte just before is itself a mark, the letter two back decides the form. Only
        // one mark is skipped. With two stacked marks, priorPriorChar is a mark and is classified
        // by the same table as a letter would be.
        if (IsArabicDiacritic((byte) (priorChar & 0xFF)) == true) {
            priorCharToCheck = (byte) (priorPriorChar & 0xFF);
        }
        else {
            priorCharToCheck = (byte) (priorChar & 0xFF);
        }
        w = 0;
        w = (char) ( UnsignedByte.valueOf((byte) (priorCharToCheck & 0xFF)).byteValue() & 0xFF);
        // The key is the byte minus 65, so case 0 is 65 ('A'), case 32 is 97 ('a') and case 131 is
        // 196. Bytes below 65 give a negative key and always reach the default branch.
        switch (w - 65) {
            case 0: ;
            case 5: ;
            case 32: ;
            case 37: ;
            case 131: ;
            case 162: ;
            case 171: 
                lineScript = 3;
                break;
            case 1: ;
            case 2: ;
            case 6: ;
            case 9: ;
            case 19: ;
            case 23: ;
            case 33: ;
            case 34: ;
            case 38: ;
            case 41: ;
            case 51: ;
            case 55: ;
            case 103: ;
            case 163: 
                lineScript = 2;
                break;
            case 8: ;
            case 15: ;
            case 18: ;
            case 21: ;
            case 40: ;
            case 47: ;
            case 50: ;
            case 53: ;
            case 83: ;
            case 102: ;
            case 169: ;
            case 181: 
                lineScript = 2;
                break;
            case 10: ;
            case 20: ;
            case 42: ;
            case 52: ;
            case 94: ;
            case 107: ;
            case 178: ;
            case 186: 
                lineScript = 3;
                break;
            case 11: ;
            case 43: ;
            case 45: ;
            case 97: ;
            case 105: ;
            case 129: ;
            case 176: 
                lineScript = 3;
                break;
            // The default branch sorts bytes the case labels did not catch. The first two sets
            // give form 2, the three lists after them give form 3, and anything else gives form 1.
            // That includes digits, spaces and a zero byte.
            default: if ((w != 'b') && (w != 'B')
                            && (w != 't')
                            && (w != 'T')
                            && (w != 0xA8)
                            && (w != 0xE4) && (w != 'g') && (w != 'G')
                            && (w != 'j')
                            && (w != 'J')
                            && (w != 'x')
                            && (w != 'X')
                            && (w != 'c')
                            && (w != 'C')) {
                if ((w != 'v') && (w != 'V')
                            && (w != 's')
                            && (w != 'S')
                            && (w != 0xA7)
                            && (w != 0xEA) && (w != 'i') && (w != 'I')
                            && (w != 0x94)
                            && (w != 0xF6)
                            && (w != 'p')
                            && (w != 'P')) {
                    if ((w == 'a') || (w == 'A')
                            || (w == 0xE3)
                            || (w == 'f')
                            || (w == 'F')
                            || (w == 0xC4)
                            || (w == 0xEC)) {
                        lineScript = 3;
                    }
                    else if ((w == 'u') || (w == 'U')
                            || (w == 0x9F)
                            || (w == 0xAC)
                            || (w == 'k')
                            || (w == 'K')
                            || (w == 0xFB)
                            || (w == 0xF3)) {
                        lineScript = 3;
                    }
                    else if ((w == 'l') || (w == 'L')
                            || (w == 0xC2)
                            || (w == 0xF1)
                            || (w == 'n')
                            || (w == 0xAA)
                            || (w == 0xA2)) {
                        lineScript = 3;
                    }
                    else {
                        lineScript = 1;
                    }
                }
                else {
                    lineScript = 2;
                }
            }
            else {
                lineScript = 2;
            } 
        } 
        w = 0;
        w = (char) ( UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF);
        // The key is theChar minus 132, so case 0 is byte 132, case 14 is 146 and case 23 is 155.
        // Each group of cases, together with its matching test in the default branch, forms one
        // family of mark variants. Every byte a family writes is also an input of that same
        // family. So running the method again on its own output in the same context returns the
        // same byte.
        switch (w - 132) {
            case 0: ;
            case 14: ;
            case 15: ;
            case 23: 
                // With a shadda every form has its own byte. Without one, forms 1 and 3 share 155.
                if(hasShadda == true)
                {
                    // lineScript is always 1, 2 or 3 by now, so each default branch below stands
                    // for form 3.
                    switch (lineScript){
	                	case 1: 
	                        newChar.Value = UnsignedByte.valueOf((byte) 230);
	                        break;
	                	case 2: 
	                        newChar.Value = UnsignedByte.valueOf((byte) 146);
	                        break;
	                	default: 
	                        newChar.Value = UnsignedByte.valueOf((byte) 147);
	                        break;
	                }
                }
                else
                {
                    switch (lineScript){
	                	case 2: 
	                        newChar.Value = UnsignedByte.valueOf((byte) 132);
	                        break;
	                	default: 
	                        newChar.Value = UnsignedByte.valueOf((byte) 155);
	                        break;
	                }
                }
				break;
			case 1: ;
			case 2: ;
			case 22: 
                switch (lineScript){
                	case 1: 
                        newChar.Value = UnsignedByte.valueOf((byte) 154);
                        break;
                	case 2: 
                        newChar.Value = UnsignedByte.valueOf((byte) 133);
                        break;
                	default: 
                        newChar.Value = UnsignedByte.valueOf((byte) 134);
                        break;
                }
				break;
			case 3: ;
			case 4: ;
			case 5: 
                switch (lineScript){
                	case 1: 
                        newChar.Value = UnsignedByte.valueOf((byte) 137);
                        break;
                	case 2: 
                        newChar.Value = UnsignedByte.valueOf((byte) 135);
                        break;
                	default: 
                        newChar.Value = UnsignedByte.valueOf((byte) 136);
                        break;
                }
                break;
            case 6: 
                switch (lineScript){
                	case 1: 
                        newChar.Value = UnsignedByte.valueOf((byte) 138);
                        break;
                	case 2: 
                        newChar.Value = UnsignedByte.valueOf((byte) 128);
                        break;
                	default: 
                        newChar.Value = UnsignedByte.valueOf((byte) 232);
                        break;
                }
                break;
            case 7: ;
            case 17: 
                if(hasShadda == true)
                {
                    switch (lineScript){
                    	case 1: 
                            newChar.Value = UnsignedByte.valueOf((byte) 149);
                            break;
                    	case 2: 
                            newChar.Value = UnsignedByte.valueOf((byte) 217);
                            break;
                    	default: 
                            newChar.Value = UnsignedByte.valueOf((byte) 216);
                            break;
                    }
                }
                else
                {
                    // Without a shadda this family has a single variant, whatever the form.
                    newChar.Value = UnsignedByte.valueOf((byte) 139);
                }
                break;
            case 11: ;
            case 12: ;
            case 13: 
                switch (lineScript){
                	case 1: 
                        newChar.Value = UnsignedByte.valueOf((byte) 144);
                        break;
                	case 2: 
                        newChar.Value = UnsignedByte.valueOf((byte) 145);
                        break;
                	default: 
                        newChar.Value = UnsignedByte.valueOf((byte) 143);
                        break;
                }
                break;
            case 19: ;
            case 20: ;
            case 21: 
                switch (lineScript){
                	case 1: 
                        newChar.Value = UnsignedByte.valueOf((byte) 153);
                        break;
                	case 2: 
                        newChar.Value = UnsignedByte.valueOf((byte) 151);
                        break;
                	default: 
                        newChar.Value = UnsignedByte.valueOf((byte) 152);
                        break;
                }
                break;
            case 24: ;
            case 25: ;
            case 26: 
                switch (lineScript){
                	case 1: 
                        newChar.Value = UnsignedByte.valueOf((byte) 158);
                        break;
                	case 2: 
                        newChar.Value = UnsignedByte.valueOf((byte) 156);
                        break;
                	default: 
                        newChar.Value = UnsignedByte.valueOf((byte) 157);
                        break;
                }
                break;
            // Bytes outside the case labels land here. That includes variants this method itself
            // writes, such as 230, 128, 232, 217 and 216. Listing them here lets a mark that was
            // already adjusted be switched to the variant for its current neighbour.
            default: if ((w == 0x24) || (w == 0xDD))
                {
                    switch (lineScript){
                    	case 1:
                            newChar.Value = UnsignedByte.valueOf((byte) 36);
                            break;
                    	default: 
                            newChar.Value = UnsignedByte.valueOf((byte) 221);
                            break;
                    }
                }
                else if ((w == 0x8A) || (w == 0x80) || (w == 0xE8))
                {
                    switch (lineScript){
                    	case 1: 
                            newChar.Value = UnsignedByte.valueOf((byte) 138);
                            break;
                    	case 2: 
                            newChar.Value = UnsignedByte.valueOf((byte) 128);
                            break;
                    	default: 
                            newChar.Value = UnsignedByte.valueOf((byte) 232);
                            break;
                    }
                }
                else if ((w == 0x9A) || (w == 0x85) || (w == 0x86))
                {
                    switch (lineScript){
                    	case 1: 
                            newChar.Value = UnsignedByte.valueOf((byte) 154);
                            break;
                    	case 2: 
                            newChar.Value = UnsignedByte.valueOf((byte) 133);
                            break;
                    	default: 
                            newChar.Value = UnsignedByte.valueOf((byte) 134);
                            break;
                    }
                }
                else if ((w == 0x95) || (w == 0xD9) || (w == 0xD8) || (w == 0x8B))
                {
                    if(hasShadda == true)
                    {
                        switch (lineScript){
                        	case 1: 
                                newChar.Value = UnsignedByte.valueOf((byte) 149);
                                break;
                        	case 2: 
                                newChar.Value = UnsignedByte.valueOf((byte) 217);
                                break;
                        	default: 
                                newChar.Value = UnsignedByte.valueOf((byte) 216);
                                break;
                        }
                    }
                    else
                    {
                        newChar.Value = UnsignedByte.valueOf((byte) 139);
                    }
                }
                else if ((w == 0x89) || (w == 0x87) || (w == 0x88))
                {
                    switch (lineScript){
                    	case 1: 
                            newChar.Value = UnsignedByte.valueOf((byte) 137);
                            break;
                    	case 2: 
                            newChar.Value = UnsignedByte.valueOf((byte) 135);
                            break;
                    	default: 
                            newChar.Value = UnsignedByte.valueOf((byte) 136);
                            break;
                    }
                }
                else if ((w == 0x99) || (w == 0x97) || (w == 0x98))
                {
                    switch (lineScript){
                    	case 1: 
                            newChar.Value = UnsignedByte.valueOf((byte) 153);
                            break;
                    	case 2: 
                            newChar.Value = UnsignedByte.valueOf((byte) 151);
                            break;
                    	default: 
                            newChar.Value = UnsignedByte.valueOf((byte) 152);
                            break;
                    }
                }
                else if ((w == 0xE6) || (w == 0x92) || (w == 0x93) || (w == 0x9B) || (w == 0x84))
                {
                    if(hasShadda == true)
                    {
                        switch (lineScript){
                        	case 1: 
                                newChar.Value = UnsignedByte.valueOf((byte) 230);
                                break;
                        	case 2: 
                                newChar.Value = UnsignedByte.valueOf((byte) 146);
                                break;
                        	default: 
                                newChar.Value = UnsignedByte.valueOf((byte) 147);
                                break;
                        }
                    }
                    else
                    {
                        switch (lineScript){
                        	case 2: 
                                newChar.Value = UnsignedByte.valueOf((byte) 132);
                                break;
                        	default: 
                                newChar.Value = UnsignedByte.valueOf((byte) 155);
                                break;
                        }
                    }
                }
                else if ((w == 0x9E) || (w == 0x9C) || (w == 0x9D))
                {
                    switch (lineScript){
                    	case 1: 
                            newChar.Value = UnsignedByte.valueOf((byte) 158);
                            break;
                    	case 2: 
                            newChar.Value = UnsignedByte.valueOf((byte) 156);
                            break;
                    	default: 
                            newChar.Value = UnsignedByte.valueOf((byte) 157);
                            break;
                    }
                }
                else if ((w == 0x90) || (w == 0x91) || (w == 0x8F))
                {
                    switch (lineScript){
                    	case 1: 
                            newChar.Value = UnsignedByte.valueOf((byte) 144);
                            break;
                    	case 2: 
                            newChar.Value = UnsignedByte.valueOf((byte) 145);
                            break;
                    	default: 
                            newChar.Value = UnsignedByte.valueOf((byte) 143);
                            break;
                    }
                }
                else
                {
                    // A byte in no family comes back unchanged. For example 140 (key 8) is neither
                    // a case label nor listed above.
                    newChar.Value = UnsignedByte.valueOf((byte) (theChar & 0xFF));
                }
                break;
        } 
    }

    /**
     * A byte that is not a consonant returns true, because result starts true and only consonants
     * are tested. A consonant counts as non-connecting only if it appears in one of the four
     * lists. Later lists are tried only while result is still false, so their order does not
     * change the outcome.
     */
    static boolean IsArabicNoConnectChar(byte theChar) {
        boolean result = true;
        if (IsArabicConsonant((byte) (theChar & 0xFF)))
        {
            char w = 0;
            w = (char) (theChar & 0xFF);
            // Letter bytes are compared as chars in 0..255, so 'a' and 'A' are separate entries.
            switch (w){
            	case 'a': 
            	case 'A': 
            	case 'd': 
            	case 'D': 
            	case 'r': 
            	case 'R': 
            	case 'z': 
            	case 'Z': 
            	case 'w': 
            	case 'W': 
                    result = true;
                    break;
            	default: 
                    result = false;
                    break;
            }
            if ( !result)
            {
                w = 0;
                w = (char) ( UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF);
                switch (w){
                	case 0xB6: 
                	case 0xEB: 
                	case 0x8C: 
                	case 0x81: 
                    	result = true;
                    	break;
                	default: 
                    	result = false;
                    	break;
                }
            }
            if ( !result)
            {
                w = 0;
                w = (char) ( UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF);
                switch (w){
                	case 0x23: 
                	case 0xB7: 
                	case 0xE3: 
                    	result = true;
                    	break;
                	default: 
                    	result = false;
                    	break;
                }
            }
            if ( !result)
            {
                w = 0;
                w = (char) ( UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF);
                switch (w){
                	case 0xAA: 
                	case 0xA2: 
                    	result = true;
                    	break;
                	default: result = false;
                    	break;
                }
            }
        }
        return result;
    }

    /**
     * Handles lamed and aleph pairs in three stages, each tried only if the one before failed. It
     * returns true and sets newChar when a stage applies. On false, newChar is left as the caller
     * passed it. nextChar is read in stages two and three but written only in the third.
     */
    static boolean IsArabicLamedAleph(byte theChar, byte priorConsonant, @ValueTypeParameter VarParameter<UnsignedByte> nextChar, boolean isNextLetter, boolean isPriorLetter, @ValueTypeParameter VarParameter<UnsignedByte> newChar) {
        boolean result = false;
        boolean isConnect;
        // Aleph after a lamed
        if ( !isPriorLetter)
        {
            char w = 0;
            w = (char) ( UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF);
            switch (w){
            	case 'A': 
            	case 'a': 
            	case 0xA2: 
            	case 0xAA: 
                	result = true;
                	break;
            	default: 
                	result = false;
                	break;
            }
            if (result)
            {
                w = 0;
                w = (char) ( UnsignedByte.valueOf((byte) (priorConsonant & 0xFF)).byteValue() & 0xFF);
                switch (w){
                	case 'L': 
                	case 'l': 
                	case 0xA3: 
                	case 0xC1: 
                	case 0xC2: 
                	case 0xF1: 
                    	result = true;
                    	break;
                	default: 
                    	result = false;
                    	break;
                }
            }
            if (result)
            {
                w = 0;
                w = (char) ( UnsignedByte.valueOf((byte) (priorConsonant & 0xFF)).byteValue() & 0xFF);
                // The lamed bytes 0xA3, 'L' and 0xF1 count as connecting and give 162. The bytes
                // 'l', 0xC1 and 0xC2 give 170.
                switch (w){
               		case 0xA3: 
                	case 'L': 
                	case 0xF1: 
                    	isConnect = true;
                    	break;
                	default: 
                    	isConnect = false;
                    	break;
                }
                if (isConnect)
                {
                    newChar.Value = UnsignedByte.valueOf((byte) 162);
                }
                else
                {
                    newChar.Value = UnsignedByte.valueOf((byte) 170);
                }
            }
        }
        // Lamed before an aleph
        if ( !result)
        {
            // This stage requires isNextLetter to be false and takes the aleph from nextChar
            // rather than from theChar.
            if ( !isNextLetter)
            {
                char w = 0;
                w = (char) ( UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF);
                switch (w){
                	case 'L': 
                	case 'l': 
                	case 0xA3: 
                	case 0xC1: 
                	case 0xC2: 
                	case 0xF1: 
                    	result = true;
                    	break;
                	default: 
                    	result = false;
                    	break;
                }
                if (result)
                {
                    w = 0;
                    w = (char) ( UnsignedByte.valueOf((byte) (nextChar.Value.byteValue() & 0xFF)).byteValue() & 0xFF);
                    switch (w){
               			case 'A': 
                		case 'a': 
                		case 0xA2: 
                		case 0xAA: 
                    		result = true;
                    		break;
                		default: 
                    		result = false;
                    		break;
                    }
                }
                if (result)
                {
                    w = 0;
                    w = (char) ( UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF);
                    // As in the first stage, a connecting lamed gives 163 and the others give 193.
                    switch (w){
               			case 0xA3: 
                		case 'L': 
                		case 0xF1: 
                    		isConnect = true;
                    		break;
                		default: 
                    		isConnect = false;
                    		break;
                    }
                    if (isConnect)
                    {
                        newChar.Value = UnsignedByte.valueOf((byte) 163);
                    }
                    else
                    {
                        newChar.Value = UnsignedByte.valueOf((byte) 193);
                    }
                }
            }
        }
        // This fallback sets result true up front, so only its default branch reports false. The
        // bytes written above (162, 163, 170, 193, i.e. 0xA2, 0xA3, 0xAA, 0xC1) are inputs here. A
        // combined form that found no partner is therefore turned back into a plain letter. For
        // example 0xA2 becomes 'A' (65) and 0xAA becomes 'a' (97).
        if ( !result)
        {
            result = true;
            char w = 0;
            w = (char) ( UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF);
            switch (w){
            	case 0xC1: 
                	char w2 = 0;
                	w2 = (char) ( UnsignedByte.valueOf((byte) (nextChar.Value.byteValue() & 0xFF)).byteValue() & 0xFF);
                	switch (w2){
               			// A space after the byte gives the plain letter: 108 ('l') here, and 76
               			// ('L') for 0xA3 below.
               			case ' ': 
                    		newChar.Value = UnsignedByte.valueOf((byte) 108);
                    		break;
                		// This is the only place nextChar is changed. 0xC1 followed by 0xAA
                		// becomes 163, and the next byte becomes 162.
                		case 0xAA: 
                    		newChar.Value = UnsignedByte.valueOf((byte) 163);
                    		nextChar.Value = UnsignedByte.valueOf((byte) 162);
                    		break;
                		default: 
                    		newChar.Value = UnsignedByte.valueOf((byte) 194);
                    		break;
                	}
                	break;
            	case 0xA3: 
                	w2 = (char) ( UnsignedByte.valueOf((byte) (nextChar.Value.byteValue() & 0xFF)).byteValue() & 0xFF);
                	switch (w2){
               			case ' ': 
                    		newChar.Value = UnsignedByte.valueOf((byte) 76);
                    		break;
                		// 0xA3 followed by 0xA2 becomes 193, and the next byte becomes 170.
                		case 0xA2: 
                    		newChar.Value = UnsignedByte.valueOf((byte) 193);
                    		nextChar.Value = UnsignedByte.valueOf((byte) 170);
                    		break;
                		default: 
                    		newChar.Value = UnsignedByte.valueOf((byte) 241);
                    		break;
                	}
                	break;

            	case 0xA2: newChar.Value = UnsignedByte.valueOf((byte) 65);
                	break;
            	case 0xAA: newChar.Value = UnsignedByte.valueOf((byte) 97);
                	break;
            	default: result = false;
                	break;
            }
        }
        return result;
    }

	/**
	 * Returns true for a consonant or a diacritic. The diacritic test runs only when the consonant
	 * test fails.
	 */
	static boolean IsArabicCharacter(byte theChar) {
		boolean isLetter = __Global.IsArabicConsonant((byte) (theChar & 0xFF));
		if (isLetter == false)
		{
			isLetter = IsArabicDiacritic((byte) (theChar & 0xFF));
		}
		return isLetter;
	}


	// ---- merged from __Global.33.java ----


	// Maps each consonant code (its plain letter and two font-specific variants) to its
	// reduced lowercase form; codes not listed are left unchanged.
	static
	void ReduceArabicConsonant(@ValueTypeParameter VarParameter<UnsignedByte> theChar)
	{

		// Mask to 0..255 because Java bytes are signed; without it a stored 0xBA would read as -70
		// and never match case 186.
		char ch = (char)(theChar.Value.byteValue() & 0xff);
		switch (ch) {

			// Each first label is an ASCII capital whose result is that code plus 0x20, e.g. 66
			// 'B' becomes 0x62 'b'; the two higher codes fold into the same result.
			case 66 : case 186 : case 245 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X62);
				return;
			case 67 : case 130 : case 141 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X63);
				return;
			case 69 : case 142 : case 171 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X65);
				return;
			case 70 : case 196 : case 236 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X66);
				return;
			case 71 : case 169 : case 253 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X67);
				return;
			case 72 : case 238 : case 250 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X68);
				return;
			case 73 : case 148 : case 246 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X69);
				return;
			case 74 : case 198 : case 239 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X6A);
				return;
			case 75 : case 243 : case 251 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X6B);
				return;
			case 76 : case 194 : case 241 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X6C);
				return;
			case 77 : case 181 : case 229 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X6D);
				return;
			case 78 : case 150 : case 247 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X6E);
				return;
			case 79 : case 191 : case 175 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X6F);
				return;
			case 80 : case 184 : case 185 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X70);
				return;
			case 81 : case 206 : case 207 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X71);
				return;
			case 83 : case 167 : case 234 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X73);
				return;
			case 84 : case 160 : case 255 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X74);
				return;
			case 85 : case 159 : case 172 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X75);
				return;
			case 86 : case 195 : case 215 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X76);
				return;
			case 88 : case 197 : case 254 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X78);
				return;
			case 89 : case 180 : case 231 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X79);
				return;
			// This group and the next skip the plus-0x20 rule: 124 and its variants become 0x5C,
			// and the last group becomes 0xA8.
			case 124 : case 199 : case 200 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X5C);
				return;
			case 189 : case 228 : case 252 :
				theChar.Value = UnsignedByte.valueOf((byte) 0XA8);
				return;
			// No result code appears among the case labels, so reducing an already reduced value
			// leaves it unchanged.
			default :
				return;
		}
	}

	// ---- merged from __Global.34.java ----


/**
 * Works on bytes 0..255 taken as theChar & 255 and writes the chosen form into newChar. No-connect
 * consonants only toggle between two forms. Other consonants pick a form from whether they end the
 * word and whether the previous consonant is a no-connect one.
 */
static void FixArabicConsonants(
      byte theChar,
      boolean isNoConnectConsonant,
      boolean isPreviousNoConnectConsonant,
      boolean isConsonantLastOfWord,
      @ValueTypeParameter VarParameter<RemObjects.Elements.System.UnsignedByte> newChar
  ) {
  
    // The incoming value of newChar is never read. Every path starts from the unchanged byte and
    // overwrites it only where a rule matches.
    newChar.Value = UnsignedByte.valueOf((byte)(theChar & 255));
    if (isNoConnectConsonant) {
      RemObjects.Elements.System.UnsignedByte asByte = UnsignedByte.valueOf((byte)(theChar & 255));
      boolean isStandAlone = false;
      char c = (char)(asByte.byteValue() & 255);
      if ((c) == ('#') /* 35 */) {
        isStandAlone = true;
      }
      else if ((c) == ('·') /* 183 */) {
        isStandAlone = true;
      }
      else if ((c) == ('¶') /* 182 */) {
        isStandAlone = true;
      }
      else if ((c) == ('ª') /* 170 */) {
        isStandAlone = true;
      }
      else if ((c) == ('\u008C') /* 140 */) {
        isStandAlone = true;
      }
      else {
        // Any other byte counts as stand-alone only when it lies in 97..122, because (b - 128)
        // between -31 and -6 is the same as b between 97 and 122.
        isStandAlone = (((theChar & 255) - (128)) >= (-31)) && (((theChar & 255) - (128)) <= (-6));
      }
      // A form is switched only when the stand-alone flag differs from the previous consonant's
      // flag. When they match, the byte set at the start is kept.
      if (isStandAlone != isPreviousNoConnectConsonant) {
        // The five listed bytes map in pairs that the other branch reverses: 35 and 124, 183 and
        // 227, 182 and 235, 170 and 162, 140 and 129.
        if (isStandAlone) {
          RemObjects.Elements.System.UnsignedByte asByte1 = UnsignedByte.valueOf((byte)(theChar & 255));
          char c1 = (char)(asByte1.byteValue() & 255);
          if ((c1) == ('#') /* 35 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(124 & 255));
          }
          else if ((c1) == ('·') /* 183 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(227 & 255));
          }
          else if ((c1) == ('¶') /* 182 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(235 & 255));
          }
          else if ((c1) == ('ª') /* 170 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(162 & 255));
          }
          else if ((c1) == ('\u008C') /* 140 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(129 & 255));
          }
          else {
            // The byte here lies in 97..122, so subtracting 32 gives 65..90. For example, 114
            // becomes 82.
            newChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.chrByte((short)((short)((theChar & 255) - (32)))) & 255));
          }
        }
        else {
          RemObjects.Elements.System.UnsignedByte asByte1 = UnsignedByte.valueOf((byte)(theChar & 255));
          char c1 = (char)(asByte1.byteValue() & 255);
          if ((c1) == ('|') /* 124 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(35 & 255));
          }
          else if ((c1) == ('ã') /* 227 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(183 & 255));
          }
          else if ((c1) == ('ë') /* 235 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(182 & 255));
          }
          else if ((c1) == ('¢') /* 162 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(170 & 255));
          }
          else if ((c1) == ('\u0081') /* 129 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(140 & 255));
          }
          else {
            // This is the reverse shift, so 82 becomes 114. Bytes outside the five pairs are
            // shifted by 32 whatever their range.
            newChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.chrByte((short)((short)((theChar & 255) + (32)))) & 255));
          }
        }
      }
    }
    else {
      // The final-form rules and both tables below are keyed on the byte returned by
      // ReduceArabicConsonant, not on theChar.
      RemObjects.Elements.System.UnsignedByte reduced = UnsignedByte.valueOf((byte)(theChar & 255));
      VarParameter reducedParam = new VarParameter<UnsignedByte>(reduced);
      __Global.ReduceArabicConsonant((VarParameter<UnsignedByte>)reducedParam);
      reduced = (UnsignedByte)reducedParam.Value;
      byte stdConsonant = (byte)(reduced.byteValue() & 255);
      if (isConsonantLastOfWord) {
        if (isPreviousNoConnectConsonant) {
          // A word-final consonant after a non-connecting one takes the reduced byte itself.
          // Unmatched bytes in the tables below keep the unreduced theChar instead.
          newChar.Value = UnsignedByte.valueOf((byte)(stdConsonant & 255));
        }
        else {
          RemObjects.Elements.System.UnsignedByte asByte = UnsignedByte.valueOf((byte)(stdConsonant & 255));
          char c = (char)(asByte.byteValue() & 255);
          if ((c) == ('\\') /* 92 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(124 & 255));
          }
          else if ((c) == ('\u00A8') /* 168 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(228 & 255));
          }
          else {
            // Apart from 92 and 168, the final form is the reduced byte minus 32. For example, 98
            // becomes 66.
            newChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.chrByte((short)((short)((stdConsonant & 255) - (32)))) & 255));
          }
        }
      }
      else {
        // Consonants without a form here keep the value set at the start
        if (isPreviousNoConnectConsonant) {
          RemObjects.Elements.System.UnsignedByte asByte = UnsignedByte.valueOf((byte)(stdConsonant & 255));
          char c = (char)(asByte.byteValue() & 255);
          if ((c) == ('b') /* 98 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(186 & 255));
          }
          else if ((c) == ('t') /* 116 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(160 & 255));
          }
          else if ((c) == ('¨') /* 168 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(189 & 255));
          }
          else if ((c) == ('g') /* 103 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(169 & 255));
          }
          else if ((c) == ('j') /* 106 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(198 & 255));
          }
          else if ((c) == ('x') /* 120 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(197 & 255));
          }
          else if ((c) == ('c') /* 99 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(141 & 255));
          }
          else if ((c) == ('v') /* 118 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(195 & 255));
          }
          else if ((c) == ('s') /* 115 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(167 & 255));
          }
          else if ((c) == ('i') /* 105 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(148 & 255));
          }
          else if ((c) == ('f') /* 102 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(196 & 255));
          }
          else if ((c) == ('u') /* 117 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(159 & 255));
          }
          else if ((c) == ('o') /* 111 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(191 & 255));
          }
          else if ((c) == ('e') /* 101 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(142 & 255));
          }
          else if ((c) == ('p') /* 112 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(185 & 255));
          }
          else if ((c) == ('q') /* 113 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(207 & 255));
          }
          else if ((c) == ('k') /* 107 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(251 & 255));
          }
          else if ((c) == ('\\') /* 92 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(199 & 255));
          }
          else if ((c) == ('l') /* 108 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(194 & 255));
          }
          else if ((c) == ('m') /* 109 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(181 & 255));
          }
          else if ((c) == ('n') /* 110 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(150 & 255));
          }
          else if ((c) == ('h') /* 104 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(250 & 255));
          }
          else if ((c) == ('y') /* 121 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(180 & 255));
          }
        }
        else {
          RemObjects.Elements.System.UnsignedByte asByte = UnsignedByte.valueOf((byte)(stdConsonant & 255));
          char c = (char)(asByte.byteValue() & 255);
          if ((c) == ('b') /* 98 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(245 & 255));
          }
          else if ((c) == ('t') /* 116 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(255 & 255));
          }
          else if ((c) == ('¨') /* 168 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(252 & 255));
          }
          else if ((c) == ('g') /* 103 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(253 & 255));
          }
          else if ((c) == ('j') /* 106 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(239 & 255));
          }
          else if ((c) == ('x') /* 120 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(254 & 255));
          }
          else if ((c) == ('c') /* 99 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(130 & 255));
          }
          else if ((c) == ('v') /* 118 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(215 & 255));
          }
          else if ((c) == ('s') /* 115 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(234 & 255));
          }
          else if ((c) == ('i') /* 105 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(246 & 255));
          }
          else if ((c) == ('f') /* 102 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(236 & 255));
          }
          else if ((c) == ('u') /* 117 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(172 & 255));
          }
          else if ((c) == ('o') /* 111 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(175 & 255));
          }
          else if ((c) == ('e') /* 101 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(171 & 255));
          }
          else if ((c) == ('p') /* 112 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(184 & 255));
          }
          else if ((c) == ('q') /* 113 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(206 & 255));
          }
          else if ((c) == ('k') /* 107 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(243 & 255));
          }
          else if ((c) == ('\\') /* 92 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(200 & 255));
          }
          else if ((c) == ('l') /* 108 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(241 & 255));
          }
          else if ((c) == ('m') /* 109 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(229 & 255));
          }
          else if ((c) == ('n') /* 110 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(247 & 255));
          }
          else if ((c) == ('h') /* 104 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(238 & 255));
          }
          else if ((c) == ('y') /* 121 */) {
            newChar.Value = UnsignedByte.valueOf((byte)(231 & 255));
          }
        }
      }
    }
  }
  
  /**
   * Only nextChar and markChar are written back. markChar receives the form picked either by
   * IsArabicLamedAleph or by FixArabicConsonants.
   */
  static void FixArabicConsonantMark(
      @ValueTypeParameter VarParameter<RemObjects.Elements.System.UnsignedByte> previousCons,
      @ValueTypeParameter VarParameter<RemObjects.Elements.System.UnsignedByte> currCons,
      @ValueTypeParameter VarParameter<RemObjects.Elements.System.UnsignedByte> nextChar,
      @ValueTypeParameter VarParameter<RemObjects.Elements.System.UnsignedByte> nextNextChar,
      @ValueTypeParameter VarParameter<RemObjects.Elements.System.UnsignedByte> markChar
  ) {
  
    boolean vIsConsNoConnect = __Global.IsArabicNoConnectChar((byte)(currCons.Value.byteValue() & 255));
    boolean vIsPCNC = false;
    // A previous byte of 208 is treated as connecting without asking IsArabicNoConnectChar.
    if (((previousCons.Value.byteValue() & 255)) == (208 /* 208 */)) {
      vIsPCNC = false;
    }
    else {
      vIsPCNC = __Global.IsArabicNoConnectChar((byte)(previousCons.Value.byteValue() & 255));
    }
    boolean vIsConsLast = false;
    // A diacritic right after the consonant is skipped, so the end of the word is judged from the
    // byte after it.
    if (__Global.IsArabicDiacritic((byte)(nextChar.Value.byteValue() & 255))) {
      vIsConsLast = !__Global.IsArabicCharacter((byte)(nextNextChar.Value.byteValue() & 255));
    }
    else {
      vIsConsLast = !__Global.IsArabicCharacter((byte)(nextChar.Value.byteValue() & 255));
    }
    byte consonant = (byte)(currCons.Value.byteValue() & 255);
    byte consonantTurnedToLam = (byte)(previousCons.Value.byteValue() & 255);
    // Fresh wrappers are passed and their values copied back, so any change IsArabicLamedAleph
    // makes to these two bytes reaches the caller.
    VarParameter nextParam = new VarParameter<UnsignedByte>(nextChar.Value);
    VarParameter markParam = new VarParameter<UnsignedByte>(markChar.Value);
    boolean vDone = __Global.IsArabicLamedAleph(consonant,consonantTurnedToLam,(VarParameter<UnsignedByte>)nextParam,false,false,(VarParameter<UnsignedByte>)markParam);
    nextChar.Value = (UnsignedByte)nextParam.Value;
    markChar.Value = (UnsignedByte)markParam.Value;
    // The ordinary consonant rules run only when IsArabicLamedAleph reports that it did not handle
    // the pair. Otherwise the mark it set stands.
    if (!(vDone)) {
      byte cons = (byte)(currCons.Value.byteValue() & 255);
      VarParameter fixedParam = new VarParameter<UnsignedByte>(markChar.Value);
      // The mark's current value goes in but is discarded at once, since FixArabicConsonants
      // overwrites it before reading.
      __Global.FixArabicConsonants(cons,vIsConsNoConnect,vIsPCNC,vIsConsLast,(VarParameter<UnsignedByte>)fixedParam);
      markChar.Value = (UnsignedByte)fixedParam.Value;
    }
  }

	// ---- merged from __Global.35.java ----
	/**
	 * Holds two paired byte tables. The ending table undoes the connecting table for every pair except
	 * 72 to 238 and 104 to 250. Those two connecting codes have no ending entry, so they come back
	 * unchanged. When adding a letter, keep both tables in step.
	 */


    // Maps a consonant code to its connecting form; unknown codes are passed through unchanged.
    static void FixArabicConsonantToConnectingForm(byte theConsonant, @ValueTypeParameter VarParameter<UnsignedByte> newChar) {
        // Both masks matter because Java bytes are signed. Without the final & 0xff, a code such
        // as 245 would arrive as -11 and never match its case. After masking, ch always lies in
        // 0..255.
        char ch = (char)(UnsignedByte.valueOf((byte)(theConsonant & 0xff)).byteValue() & 0xff);
        // No output of this table is also one of its inputs. Calling it again on a connecting code
        // therefore falls to the default and leaves the code as it is: 66 gives 245, and 245 gives
        // 245.
        switch (ch) {
            case 66: {
                // The (byte) cast stores 245 as -11, so anyone reading the value must mask it with
                // 0xff again to get 245 back.
                newChar.Value = UnsignedByte.valueOf((byte)(245));
                break;
            }
            case 67: {
                newChar.Value = UnsignedByte.valueOf((byte)(130));
                break;
            }
            case 69: {
                newChar.Value = UnsignedByte.valueOf((byte)(171));
                break;
            }
            case 70: {
                newChar.Value = UnsignedByte.valueOf((byte)(236));
                break;
            }
            case 71: {
                newChar.Value = UnsignedByte.valueOf((byte)(253));
                break;
            }
            case 72: {
                // 238 has no entry in FixArabicConsonantToEndingForm, so the ending table returns
                // 238 for it rather than 72.
                newChar.Value = UnsignedByte.valueOf((byte)(238));
                break;
            }
            case 73: {
                newChar.Value = UnsignedByte.valueOf((byte)(246));
                break;
            }
            case 74: {
                newChar.Value = UnsignedByte.valueOf((byte)(239));
                break;
            }
            case 75: {
                newChar.Value = UnsignedByte.valueOf((byte)(243));
                break;
            }
            case 76: {
                newChar.Value = UnsignedByte.valueOf((byte)(241));
                break;
            }
            case 77: {
                newChar.Value = UnsignedByte.valueOf((byte)(229));
                break;
            }
            case 78: {
                newChar.Value = UnsignedByte.valueOf((byte)(247));
                break;
            }
            case 79: {
                newChar.Value = UnsignedByte.valueOf((byte)(175));
                break;
            }
            case 80: {
                newChar.Value = UnsignedByte.valueOf((byte)(184));
                break;
            }
            case 81: {
                newChar.Value = UnsignedByte.valueOf((byte)(206));
                break;
            }
            case 83: {
                newChar.Value = UnsignedByte.valueOf((byte)(234));
                break;
            }
            case 84: {
                newChar.Value = UnsignedByte.valueOf((byte)(255));
                break;
            }
            case 85: {
                newChar.Value = UnsignedByte.valueOf((byte)(172));
                break;
            }
            case 86: {
                newChar.Value = UnsignedByte.valueOf((byte)(215));
                break;
            }
            case 88: {
                newChar.Value = UnsignedByte.valueOf((byte)(254));
                break;
            }
            case 89: {
                newChar.Value = UnsignedByte.valueOf((byte)(231));
                break;
            }
            case 92: {
                newChar.Value = UnsignedByte.valueOf((byte)(199));
                break;
            }
            case 98: {
                newChar.Value = UnsignedByte.valueOf((byte)(186));
                break;
            }
            case 99: {
                newChar.Value = UnsignedByte.valueOf((byte)(141));
                break;
            }
            case 101: {
                newChar.Value = UnsignedByte.valueOf((byte)(142));
                break;
            }
            case 102: {
                newChar.Value = UnsignedByte.valueOf((byte)(196));
                break;
            }
            case 103: {
                newChar.Value = UnsignedByte.valueOf((byte)(169));
                break;
            }
            case 104: {
                // 250 likewise has no ending entry, so the ending table leaves it as 250.
                newChar.Value = UnsignedByte.valueOf((byte)(250));
                break;
            }
            case 105: {
                newChar.Value = UnsignedByte.valueOf((byte)(148));
                break;
            }
            case 106: {
                newChar.Value = UnsignedByte.valueOf((byte)(198));
                break;
            }
            case 107: {
                newChar.Value = UnsignedByte.valueOf((byte)(251));
                break;
            }
            case 108: {
                newChar.Value = UnsignedByte.valueOf((byte)(194));
                break;
            }
            case 109: {
                newChar.Value = UnsignedByte.valueOf((byte)(181));
                break;
            }
            case 110: {
                newChar.Value = UnsignedByte.valueOf((byte)(150));
                break;
            }
            case 111: {
                newChar.Value = UnsignedByte.valueOf((byte)(191));
                break;
            }
            case 112: {
                newChar.Value = UnsignedByte.valueOf((byte)(185));
                break;
            }
            case 113: {
                newChar.Value = UnsignedByte.valueOf((byte)(207));
                break;
            }
            case 115: {
                newChar.Value = UnsignedByte.valueOf((byte)(167));
                break;
            }
            case 116: {
                newChar.Value = UnsignedByte.valueOf((byte)(160));
                break;
            }
            case 117: {
                newChar.Value = UnsignedByte.valueOf((byte)(159));
                break;
            }
            case 118: {
                newChar.Value = UnsignedByte.valueOf((byte)(195));
                break;
            }
            case 120: {
                newChar.Value = UnsignedByte.valueOf((byte)(197));
                break;
            }
            case 121: {
                newChar.Value = UnsignedByte.valueOf((byte)(180));
                break;
            }
            case 124: {
                newChar.Value = UnsignedByte.valueOf((byte)(200));
                break;
            }
            // Inputs above 127 match only because ch was masked. Here 168 gives 189, and 228 gives
            // 252.
            case 168: {
                newChar.Value = UnsignedByte.valueOf((byte)(189));
                break;
            }
            case 228: {
                newChar.Value = UnsignedByte.valueOf((byte)(252));
                break;
            }
            default: {
                // Every path assigns newChar.Value, so the caller never sees the old value.
                // newChar itself must not be null.
                newChar.Value = UnsignedByte.valueOf((byte)(theConsonant & 0xff));
                break;
            }
        }
    }

    // Maps a consonant code to its ending form; unknown codes are passed through unchanged.
    static void FixArabicConsonantToEndingForm(byte theConsonant, @ValueTypeParameter VarParameter<UnsignedByte> newChar) {
        // This uses the same unsigned masking as the connecting table. Without it, none of the
        // cases from 130 to 255 could match.
        char ch = (char)(UnsignedByte.valueOf((byte)(theConsonant & 0xff)).byteValue() & 0xff);
        // The outputs here are the plain codes from 66 to 228, and none of them is a case label. A
        // second call therefore leaves an ending code unchanged: 130 gives 67, and 67 gives 67.
        switch (ch) {
            case 130: {
                newChar.Value = UnsignedByte.valueOf((byte)(67));
                break;
            }
            case 141: {
                newChar.Value = UnsignedByte.valueOf((byte)(99));
                break;
            }
            case 142: {
                newChar.Value = UnsignedByte.valueOf((byte)(101));
                break;
            }
            case 148: {
                newChar.Value = UnsignedByte.valueOf((byte)(105));
                break;
            }
            case 150: {
                newChar.Value = UnsignedByte.valueOf((byte)(110));
                break;
            }
            case 159: {
                newChar.Value = UnsignedByte.valueOf((byte)(117));
                break;
            }
            case 160: {
                newChar.Value = UnsignedByte.valueOf((byte)(116));
                break;
            }
            case 167: {
                newChar.Value = UnsignedByte.valueOf((byte)(115));
                break;
            }
            case 169: {
                newChar.Value = UnsignedByte.valueOf((byte)(103));
                break;
            }
            case 171: {
                newChar.Value = UnsignedByte.valueOf((byte)(69));
                break;
            }
            case 172: {
                newChar.Value = UnsignedByte.valueOf((byte)(85));
                break;
            }
            case 175: {
                newChar.Value = UnsignedByte.valueOf((byte)(79));
                break;
            }
            case 180: {
                newChar.Value = UnsignedByte.valueOf((byte)(121));
                break;
            }
            case 181: {
                newChar.Value = UnsignedByte.valueOf((byte)(109));
                break;
            }
            case 184: {
                newChar.Value = UnsignedByte.valueOf((byte)(80));
                break;
            }
            case 185: {
                newChar.Value = UnsignedByte.valueOf((byte)(112));
                break;
            }
            case 186: {
                newChar.Value = UnsignedByte.valueOf((byte)(98));
                break;
            }
            case 189: {
                newChar.Value = UnsignedByte.valueOf((byte)(168));
                break;
            }
            case 191: {
                newChar.Value = UnsignedByte.valueOf((byte)(111));
                break;
            }
            case 194: {
                newChar.Value = UnsignedByte.valueOf((byte)(108));
                break;
            }
            case 195: {
                newChar.Value = UnsignedByte.valueOf((byte)(118));
                break;
            }
            case 196: {
                newChar.Value = UnsignedByte.valueOf((byte)(102));
                break;
            }
            case 197: {
                newChar.Value = UnsignedByte.valueOf((byte)(120));
                break;
            }
            case 198: {
                newChar.Value = UnsignedByte.valueOf((byte)(106));
                break;
            }
            case 199: {
                newChar.Value = UnsignedByte.valueOf((byte)(92));
                break;
            }
            case 200: {
                newChar.Value = UnsignedByte.valueOf((byte)(124));
                break;
            }
            case 206: {
                newChar.Value = UnsignedByte.valueOf((byte)(81));
                break;
            }
            case 207: {
                newChar.Value = UnsignedByte.valueOf((byte)(113));
                break;
            }
            case 215: {
                newChar.Value = UnsignedByte.valueOf((byte)(86));
                break;
            }
            case 229: {
                newChar.Value = UnsignedByte.valueOf((byte)(77));
                break;
            }
            case 231: {
                newChar.Value = UnsignedByte.valueOf((byte)(89));
                break;
            }
            case 234: {
                newChar.Value = UnsignedByte.valueOf((byte)(83));
                break;
            }
            case 236: {
                newChar.Value = UnsignedByte.valueOf((byte)(70));
                break;
            }
            case 239: {
                newChar.Value = UnsignedByte.valueOf((byte)(74));
                break;
            }
            case 241: {
                newChar.Value = UnsignedByte.valueOf((byte)(76));
                break;
            }
            case 243: {
                newChar.Value = UnsignedByte.valueOf((byte)(75));
                break;
            }
            case 245: {
                newChar.Value = UnsignedByte.valueOf((byte)(66));
                break;
            }
            case 246: {
                newChar.Value = UnsignedByte.valueOf((byte)(73));
                break;
            }
            case 247: {
                newChar.Value = UnsignedByte.valueOf((byte)(78));
                break;
            }
            case 251: {
                newChar.Value = UnsignedByte.valueOf((byte)(107));
                break;
            }
            case 252: {
                newChar.Value = UnsignedByte.valueOf((byte)(228));
                break;
            }
            case 253: {
                newChar.Value = UnsignedByte.valueOf((byte)(71));
                break;
            }
            case 254: {
                newChar.Value = UnsignedByte.valueOf((byte)(88));
                break;
            }
            case 255: {
                newChar.Value = UnsignedByte.valueOf((byte)(84));
                break;
            }
            default: {
                // Codes not listed come back as given. This covers 238, 250 and every code below
                // 130.
                newChar.Value = UnsignedByte.valueOf((byte)(theConsonant & 0xff));
                break;
            }
        }
    }

	// ---- merged from __Global.36.java ----


    /**
     * Reshapes one Arabic byte in context and tells the caller how its neighbours must change. On
     * return theChar holds the new form of the current byte. newPriorChar and newNextChar hold
     * replacements for the neighbours, or 32 when a neighbour is left alone. When usePriorPrior is
     * true, newPriorChar belongs to priorPriorChar rather than priorChar. theNextNextChar may also
     * be rewritten in place.
     */
    public static void CorrectArabicCharacters(byte priorPriorChar, byte priorChar, byte theNextChar, @ValueTypeParameter VarParameter<UnsignedByte> theNextNextChar,
                                               @ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> newPriorChar, @ValueTypeParameter VarParameter<UnsignedByte> newNextChar,
                                               @ValueTypeParameter VarParameter<Boolean> usePriorPrior) {

        byte newChar;

        // Cleared first so the diacritic branch, which never looks back past priorChar, reports
        // false.
        usePriorPrior.Value = false;

        // 32 means "no replacement"; the diacritic branch and non-consonant neighbours leave these
        // values as they are.
        newPriorChar.Value = UnsignedByte.valueOf((byte)32);
        newNextChar.Value = UnsignedByte.valueOf((byte)32);

        newChar = 0;
        // A diacritic never reshapes its neighbours; only the mark itself is adjusted from the two
        // bytes before it.
        if (IsArabicDiacritic((byte)(theChar.Value.byteValue()& 0xFF))) {
            VarParameter<UnsignedByte> newCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)((newChar)& 0xFF)));
            FixArabicDiacriticalMark((byte)(priorPriorChar& 0xFF), (byte)(priorChar& 0xFF), (byte)(theChar.Value.byteValue()& 0xFF), newCharRef);
            newChar = (byte)(((UnsignedByte) newCharRef.Value).byteValue()& 0xFF);
        }
        else
        {
            // A diacritic between two consonants is skipped, so joining is decided against the
            // consonant before it.
            byte priorConsonant = (byte)(priorChar& 0xFF);
            usePriorPrior.Value = IsArabicDiacritic((byte)(priorChar& 0xFF));
            if (usePriorPrior.Value) priorConsonant = (byte)(priorPriorChar& 0xFF);

            if (IsArabicConsonant((byte)(theChar.Value.byteValue()& 0xFF))) {
                VarParameter<UnsignedByte> priorConsonantRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)((priorConsonant)& 0xFF)));
                VarParameter<UnsignedByte> theCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()& 0xFF)));
                VarParameter<UnsignedByte> theNextCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar& 0xFF)));
                VarParameter<UnsignedByte> theNextNextCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar.Value.byteValue()& 0xFF)));
                VarParameter<UnsignedByte> newCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)((newChar)& 0xFF)));
                FixArabicConsonantMark(priorConsonantRef, theCharRef, theNextCharRef, theNextNextCharRef, newCharRef);
                priorConsonant = (byte)(((UnsignedByte) priorConsonantRef.Value).byteValue()& 0xFF);
                theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte) theCharRef.Value).byteValue()& 0xFF));
                theNextChar = (byte)(((UnsignedByte) theNextCharRef.Value).byteValue()& 0xFF);
                theNextNextChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte) theNextNextCharRef.Value).byteValue()& 0xFF));
                newChar = (byte)(((UnsignedByte) newCharRef.Value).byteValue()& 0xFF);
            } else {
                // Non-consonants pass through unchanged but still take part in the neighbour
                // joining below.
                newChar = (byte)(theChar.Value.byteValue()& 0xFF);
            }

            // A prior letter that cannot connect forward keeps its form, and newPriorChar stays
            // 32.
            if (!IsArabicNoConnectChar((byte)(priorConsonant& 0xFF))) {
                VarParameter<UnsignedByte> theCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue()& 0xFF)));
                VarParameter<UnsignedByte> newPriorCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newPriorChar.Value.byteValue()& 0xFF)));
                // A lam-aleph pair is handled there and sets the prior replacement itself. The
                // connecting and ending forms below apply only when no pair is found.
                boolean lamedAlephFound = IsArabicLamedAleph((byte)(priorConsonant& 0xFF), (byte)32, theCharRef, false, true, newPriorCharRef);
                theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte) theCharRef.Value).byteValue()& 0xFF));
                newPriorChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte) newPriorCharRef.Value).byteValue()& 0xFF));
                if (!lamedAlephFound) {
                    // Decided on newChar, the reshaped current byte. The prior letter connects
                    // only when a consonant follows it.
                    if (IsArabicConsonant((byte)(newChar& 0xFF))) {
                        VarParameter<UnsignedByte> newPriorRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newPriorChar.Value.byteValue()& 0xFF)));
                        FixArabicConsonantToConnectingForm((byte)(priorConsonant& 0xFF), newPriorRef);
                        newPriorChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte) newPriorRef.Value).byteValue()& 0xFF));
                    } else {
                        VarParameter<UnsignedByte> newPriorRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newPriorChar.Value.byteValue()& 0xFF)));
                        FixArabicConsonantToEndingForm((byte)(priorConsonant& 0xFF), newPriorRef);
                        newPriorChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte) newPriorRef.Value).byteValue()& 0xFF));
                    }
                }
            }

            // The next byte is a by-value copy. Its reshaped form leaves this method only through
            // newNextChar, which stays 32 when the next byte is not a consonant.
            if (IsArabicConsonant((byte)(theNextChar& 0xFF))) {
                byte currentChar = (byte)(theChar.Value.byteValue()& 0xFF);
                VarParameter<UnsignedByte> theNextNextCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar.Value.byteValue()& 0xFF)));
                VarParameter<UnsignedByte> theNextCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar& 0xFF)));
                // The next byte is tested as the first half of a lam-aleph pair, with nextNext as
                // the second half. Any change to nextNext is written back to the caller.
                boolean lamedAlephFound = IsArabicLamedAleph((byte)(theNextChar& 0xFF), currentChar, theNextNextCharRef, true, false, theNextCharRef);
                theNextNextChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte) theNextNextCharRef.Value).byteValue()& 0xFF));
                theNextChar = (byte)(((UnsignedByte) theNextCharRef.Value).byteValue()& 0xFF);
                if (!lamedAlephFound) {
                    // This tests theChar.Value as possibly changed by the calls above, not
                    // newChar. The next letter joins back only to a consonant that can connect
                    // forward; otherwise it takes its starting form.
                    if (IsArabicConsonant((byte)(theChar.Value.byteValue()& 0xFF)) && !IsArabicNoConnectChar((byte)(theChar.Value.byteValue()& 0xFF))) {
                        VarParameter<UnsignedByte> nextCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar& 0xFF)));
                        CorrectArabicCharacters$FixConsonantToRightConnect(nextCharRef);
                        theNextChar = (byte)(((UnsignedByte) nextCharRef.Value).byteValue()& 0xFF);
                    }
                    else
                    {
                        VarParameter<UnsignedByte> nextCharRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar& 0xFF)));
                        CorrectArabicCharacters$FixConsonantToStartingForm(nextCharRef);
                        theNextChar = (byte)(((UnsignedByte) nextCharRef.Value).byteValue()& 0xFF);
                    }

                }
                newNextChar.Value = UnsignedByte.valueOf((byte)(theNextChar& 0xFF));
            }
        }

        // Written last because theChar.Value is read above as the unshaped byte. Any changes made
        // to it by the helper calls are dropped here.
        theChar.Value = UnsignedByte.valueOf((byte)((newChar)& 0xFF));

    }

    // Maps a consonant to its starting form; unknown characters stay unchanged.
    static void CorrectArabicCharacters$FixConsonantToStartingForm(@ValueTypeParameter VarParameter<UnsignedByte> newChar) {

        // The & 0xFF mask turns the signed Java byte into 0..255. Without it, cases above 127
        // would never match.
        switch (newChar.Value.byteValue()& 0xFF)
        {
            // These five letters move by a fixed offset rather than through the table. For
            // example, 'A' (65) + 32 passes 97, and 'W' (87) gives 119.
            case 'A':
            case 'D':
            case 'R':
            case 'Z':
            case 'W':
                newChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.chrByte((short) ((newChar.Value.byteValue()& 0xFF)+32))& 0xFF));
                break;
            // Each pair here is the exact inverse of a pair in
            // CorrectArabicCharacters$FixConsonantToRightConnect. For example, 227 becomes 183
            // here and 183 becomes 227 there. Both tables must be edited together.
            case 227:
                newChar.Value = UnsignedByte.valueOf((byte)183);
                break;
            case 235:
                newChar.Value = UnsignedByte.valueOf((byte)182);
                break;
            case 129:
                newChar.Value = UnsignedByte.valueOf((byte)140);
                break;
            case 162:
                newChar.Value = UnsignedByte.valueOf((byte)170);
                break;
            case 200:
                newChar.Value = UnsignedByte.valueOf((byte)199);
                break;
            case 245:
                newChar.Value = UnsignedByte.valueOf((byte)186);
                break;
            case 255:
                newChar.Value = UnsignedByte.valueOf((byte)160);
                break;
            case 252:
                newChar.Value = UnsignedByte.valueOf((byte)189);
                break;
            case 253:
                newChar.Value = UnsignedByte.valueOf((byte)169);
                break;
            case 239:
                newChar.Value = UnsignedByte.valueOf((byte)198);
                break;
            case 254:
                newChar.Value = UnsignedByte.valueOf((byte)197);
                break;
            case 130:
                newChar.Value = UnsignedByte.valueOf((byte)141);
                break;
            case 215:
                newChar.Value = UnsignedByte.valueOf((byte)195);
                break;
            case 234:
                newChar.Value = UnsignedByte.valueOf((byte)167);
                break;
            case 246:
                newChar.Value = UnsignedByte.valueOf((byte)148);
                break;
            case 236:
                newChar.Value = UnsignedByte.valueOf((byte)196);
                break;
            case 172:
                newChar.Value = UnsignedByte.valueOf((byte)159);
                break;
            case 175:
                newChar.Value = UnsignedByte.valueOf((byte)191);
                break;
            case 171:
                newChar.Value = UnsignedByte.valueOf((byte)142);
                break;
            case 184:
                newChar.Value = UnsignedByte.valueOf((byte)185);
                break;
            case 206:
                newChar.Value = UnsignedByte.valueOf((byte)207);
                break;
            case 243:
                newChar.Value = UnsignedByte.valueOf((byte)251);
                break;
            case 241:
                newChar.Value = UnsignedByte.valueOf((byte)194);
                break;
            case 229:
                newChar.Value = UnsignedByte.valueOf((byte)181);
                break;
            case 247:
                newChar.Value = UnsignedByte.valueOf((byte)150);
                break;
            case 238:
                newChar.Value = UnsignedByte.valueOf((byte)250);
                break;
            case 231:
                newChar.Value = UnsignedByte.valueOf((byte)180);
                break;
            default:
                break;

        }
    }

    // Maps a consonant to its right-connecting form; unknown characters stay unchanged.
    static void CorrectArabicCharacters$FixConsonantToRightConnect(@ValueTypeParameter VarParameter<UnsignedByte> newChar) {

        // Same masking as in the starting-form switch, so cases above 127 can match a signed byte.
        switch (newChar.Value.byteValue()& 0xFF)
        {
            // Inverse of the offset in the starting-form switch. For example, 'a' (97) - 32 passes
            // 65, and 'w' (119) gives 87.
            case 'a':
            case 'd':
            case 'r':
            case 'z':
            case 'w':
                newChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.chrByte((short) ((newChar.Value.byteValue()& 0xFF)-32))& 0xFF));
                break;
            // Mirror of the starting-form table, so a byte in either table maps back to its
            // original form. Changing a pair here requires the matching change there.
            case 183:
                newChar.Value = UnsignedByte.valueOf((byte)227);
                break;
            case 182:
                newChar.Value = UnsignedByte.valueOf((byte)235);
                break;
            case 140:
                newChar.Value = UnsignedByte.valueOf((byte)129);
                break;
            case 170:
                newChar.Value = UnsignedByte.valueOf((byte)162);
                break;
            case 199:
                newChar.Value = UnsignedByte.valueOf((byte)200);
                break;
            case 186:
                newChar.Value = UnsignedByte.valueOf((byte)245);
                break;
            case 160:
                newChar.Value = UnsignedByte.valueOf((byte)255);
                break;
            case 189:
                newChar.Value = UnsignedByte.valueOf((byte)252);
                break;
            case 169:
                newChar.Value = UnsignedByte.valueOf((byte)253);
                break;
            case 198:
                newChar.Value = UnsignedByte.valueOf((byte)239);
                break;
            case 197:
                newChar.Value = UnsignedByte.valueOf((byte)254);
                break;
            case 141:
                newChar.Value = UnsignedByte.valueOf((byte)130);
                break;
            case 195:
                newChar.Value = UnsignedByte.valueOf((byte)215);
                break;
            case 167:
                newChar.Value = UnsignedByte.valueOf((byte)234);
                break;
            case 148:
                newChar.Value = UnsignedByte.valueOf((byte)246);
                break;
            case 196:
                newChar.Value = UnsignedByte.valueOf((byte)236);
                break;
            case 159:
                newChar.Value = UnsignedByte.valueOf((byte)172);
                break;
            case 191:
                newChar.Value = UnsignedByte.valueOf((byte)175);
                break;
            case 142:
                newChar.Value = UnsignedByte.valueOf((byte)171);
                break;
            case 185:
                newChar.Value = UnsignedByte.valueOf((byte)184);
                break;
            case 207:
                newChar.Value = UnsignedByte.valueOf((byte)206);
                break;
            case 251:
                newChar.Value = UnsignedByte.valueOf((byte)243);
                break;
            case 194:
                newChar.Value = UnsignedByte.valueOf((byte)241);
                break;
            case 181:
                newChar.Value = UnsignedByte.valueOf((byte)229);
                break;
            case 150:
                newChar.Value = UnsignedByte.valueOf((byte)247);
                break;
            case 250:
                newChar.Value = UnsignedByte.valueOf((byte)238);
                break;
            case 180:
                newChar.Value = UnsignedByte.valueOf((byte)231);
                break;
            // Bytes not in the table, including those already in right-connecting form, are
            // returned unchanged.
            default:
                break;

        }
    }



	// ---- merged from __Global.37.java ----

  /**
   * Rewrites sText in place as a phoneme string. iChar is the 1-based position of the current
   * letter, so charAt(iChar) is the letter after it. Digraph cases add 1 to iChar so the second
   * letter is not handled again.
   */
  static public void FixGreekSpeechWord(VarParameter<String> sText, boolean isLastWord) {
    short iChar = 0;
    short iStart = 0;
    byte c = 0;
    char cNext = 0;
    boolean bPrint = false, bStress = false, bHadStress = false;
    String sOut = null;
    // Starts as "_", so position 2, used by the breathing cases below, falls just after it.
    String sPrevString = "_";
    VarParameter<String> pWord = null;

    for (iChar = 0; iChar < sText.Value.length();) {    // Step through the word letter by letter
      iChar += 1;
      bPrint = true;
      bStress = false;
      // Only the low 8 bits of each char are kept, so the text is read as a single-byte encoding.
      c = (byte) sText.Value.charAt(iChar-1);

      // J and V stay upper case. J then reaches its own case below instead of the silent 'j', and
      // V is not taken as the 'v' stress mark.
      if ((c != 74) && (c != 86) && ((c & 255) >= 65) && ((c & 255) <= 90)) {
        c = (byte)(p001Global.__Global.chrByte((short)((c & 255) + 32)) & 255);   // Convert upper case A-Z to lower case a-z (except J and V)
      }

      switch ((char) (UnsignedByte.valueOf((byte)(c & 255)).byteValue() & 255)) {
        case 'a':             // a, ai, au
          sOut = "AA";
          // Lookahead happens only when a next letter exists. At the last letter the single-letter
          // sound stays.
          if (iChar < sText.Value.length()) {
            cNext = sText.Value.charAt(iChar+1-1);
            if (cNext == 'i') {
              sOut = "AY";
              iChar += 1;     // skip letter already seen
            }
            else if (cNext == 'u') {
              sOut = "OW";
              iChar += 1;     // skip letter already seen
            }
          }
          break;

        case 'c':
          // A word-initial 'c' gets one extra '>'.
          sOut = (iChar == 1) ? ">>>h" : ">>h";
          break;

        case 'e':             // e, ei
          sOut = "EH";
          if (iChar < sText.Value.length()) {
            if (sText.Value.charAt(iChar+1-1) == 'i') {
              sOut = "EY";
              iChar += 1;     // skip letter already seen
            }
          }
          break;

        case 'g':             // g, gg, gk, gx, gc
          sOut = ">g";
          if (iChar < sText.Value.length()) {
            cNext = sText.Value.charAt(iChar+1-1);
            if (cNext == 'g') {
              sOut = "Ng";
              iChar += 1;     // skip letter already seen
            }
            else if (cNext == 'k') {
              sOut = "Nk";
              iChar += 1;
            }
            else if (cNext == 'x') {
              sOut = "Nks";
              iChar += 1;
            }
            else if (cNext == 'c') {
              sOut = "N>>h";
              iChar += 1;
            }
          }
          break;

        case 'h':             // h, hu
          sOut = "EY";
          if (iChar < sText.Value.length()) {
            if (sText.Value.charAt(iChar+1-1) == 'u') {
              sOut = "EYw";
              iChar += 1;     // skip letter already seen
            }
          }
          break;

        // The next letter is only inspected here, not skipped.
        case 'i':             // long before a vowel, short otherwise
          sOut = "IH";
          if (iChar < sText.Value.length()) {
            cNext = sText.Value.charAt(iChar+1-1);
            if ((cNext == 'a') || (cNext == 'e') || (cNext == 'o') || (cNext == 'u') || (cNext == 'h') || (cNext == 'w')) {
              sOut = "IY";
            }
          }
          break;

        case 'j': case '\u00c6': case '\u00ee': case '\u00fa':
        case '\u00af': case '\u00bf': case '\u00f6':
          bPrint = false;     // not spoken
          break;

        case 'o':             // o, oi, ou
          sOut = "AA";
          if (iChar < sText.Value.length()) {
            cNext = sText.Value.charAt(iChar+1-1);
            if (cNext == 'i') {
              sOut = "OY";
              iChar += 1;     // skip letter already seen
            }
            else if (cNext == 'u') {
              sOut = "UW";
              iChar += 1;     // skip letter already seen
            }
          }
          break;

        case 'q':
          sOut = "T";
          break;

        case 'r':
          sOut = "=<r";
          break;

        case 'u':             // u, ui
          sOut = "UW";
          if (iChar < sText.Value.length()) {
            if (sText.Value.charAt(iChar+1-1) == 'i') {
              sOut = "wIY";
              iChar += 1;     // skip letter already seen
            }
          }
          break;

        case 'v': case '\u00c3': case '\u00d7': case '\u00e3':
        case '\u00b7': case '\u00c7': case '\u00c8': case '\\':
        case '\u00c0': case '\u00ce': case '\u00d6': case '/':
          bStress = true;     // first stress of the word is primary, later ones secondary
          // bHadStress is set only after this letter is stored, so the first stress mark in the
          // word gets "1".
          sOut = bHadStress ? "2" : "1";
          break;

        case 'w':
          sOut = "OW";
          break;

        case 'x':
          sOut = "ks";
          break;

        case 'y':
          sOut = "ps";
          break;

        case 'z':
          sOut = (iChar > 1) ? "dz" : "z";
          break;

        case '\u00a1': case '\u00a5': case '\u00aa': case '\u00db':
        case '\u00a3': case '\u00bb': case '\u00dc': case '\u00e1':
        case '\u00a6': case '\u00c1': case '\u00da': case '\u00e0':
          sOut = "1";
          break;

        case '\u00a2': case '\u00bc': case '\u00dd': case '\u00e2':
        case '\u00a4': case '\u00ad': case '\u00b1': case '\u00df':
        case '\u00b0': case '\u00d0': case '\u00d1': case '\u00de':
          // These marks add "1>>h" at the word start instead of printing anything where they
          // stand.
          pWord = new VarParameter<>(sPrevString);
          zenroVio.__Global.INSERT("1>>h", pWord, (short) 2);    // insert at the start of the word
          sPrevString = pWord.Value;
          bPrint = false;
          break;

        case '\u00ef': case '\u00f0': case '\u00fb': case 'J':
          pWord = new VarParameter<>(sPrevString);
          zenroVio.__Global.INSERT(">>h", pWord, (short) 2);     // insert at the start of the word
          sPrevString = pWord.Value;
          bPrint = false;
          break;

        case '\u00a7': case '\u00ea': case '\u0082': case '\u008d':
          sOut = "s";
          break;

        case '.': case ',': case ':': case '\r': case '\t':
        case '\u00d2': case '\u00d3': case '\u00d4': case '\u00d5':
          sOut = ",";
          break;

        case ';':
          sOut = "?";
          break;

        default:
          sOut = Character.toString((char) (UnsignedByte.valueOf((byte)(c & 255)).byteValue() & 255));
          break;
      }

      if (bPrint) {
        if (bStress) {
          // Stress marker goes in front of the part added last
          pWord = new VarParameter<>(sPrevString);
          zenroVio.__Global.INSERT(sOut, pWord, iStart);
          sPrevString = pWord.Value;
        }
        else {
          sPrevString = zenroVio.__Global.CONCAT(new String[]{sPrevString, sOut});
        }
      }
      // This is the 1-based position where the last part added begins. Example: "_>g" plus "AA"
      // gives "_>gAA", length 5, so iStart = 5 - 2 + 1 = 4. A following stress "1" is inserted
      // there, giving "_>g1AA".
      iStart = (short)(sPrevString.length() - sOut.length() + 1);
      if (bStress) {
        bHadStress = true;
      }
    }      // iChar
    // The last word of a phrase gets no end marker.
    if (!isLastWord) {
      sPrevString = zenroVio.__Global.CONCAT(new String[]{sPrevString, "<<<<<%"});       // mark end of word
    }
    sText.Value = sPrevString;
  }


  /**
   * Looks at the character after position iChar (1-based). On a match, iChar is advanced for the
   * caller so the mark is skipped. At the end of the text it returns false and leaves iChar
   * unchanged.
   */
  static boolean NextIsDagesh(@ValueTypeParameter VarParameter<Short> iChar, VarParameter<String> sText) {
    boolean isDagesh = iChar.Value.shortValue() < sText.Value.length();
    if (isDagesh) {
      char cNext = sText.Value.charAt(iChar.Value.shortValue()+1-1);
      isDagesh = (cNext == ';') || (cNext == '\u00c9') || (cNext == '\u00f2') || (cNext == '\u00ae')
          || (cNext == '\u00b4') || (cNext == '\u00bd');
    }
    if (isDagesh) {
      iChar.Value = (short)(iChar.Value.shortValue() + 1);    // skip letter already seen
    }
    return isDagesh;
  }


  /**
   * True when the character after position iChar (1-based) counts as a vowel here. iChar is never
   * changed.
   */
  static boolean VowelUnderVav(@ValueTypeParameter VarParameter<Short> iChar, VarParameter<String> sText) {
    boolean isVowel = iChar.Value.shortValue() == sText.Value.length();    // end of word counts as vowel
    if (!isVowel) {
      byte theChar = (byte) sText.Value.charAt(iChar.Value.shortValue()+1-1);
      char c = (char) (UnsignedByte.valueOf((byte)(theChar & 255)).byteValue() & 255);
      // 118 is 'v', tested on the raw byte.
      isVowel = (theChar & 255) == 118;
      if (!isVowel) {
        isVowel = (c == 'A') || (c == 'D') || (c == 'R') || (c == 'E') || (c == 'I') || (c == 'U') || (c == 'V');
      }
      if (!isVowel) {
        isVowel = (c == '\u008c') || (c == '\u00b6') || (c == '\u00a8') || (c == '\u008e') || (c == '\u0094')
            || (c == '\u009f') || (c == '\u00c3');
      }
      if (!isVowel) {
        isVowel = (c == '\u0081') || (c == '\u00eb') || (c == '\u00e4') || (c == '\u00ab') || (c == '\u00f6')
            || (c == '\u00e6') || (c == '\u00ac') || (c == '\u00d7');
      }
    }
    return isVowel;
  }


  /**
   * Same pattern as NextIsDagesh, but for a following 'w'.
   */
  static boolean NextIsVav(@ValueTypeParameter VarParameter<Short> iChar, VarParameter<String> sText) {
    boolean isVav = iChar.Value.shortValue() < sText.Value.length();
    if (isVav) {
      isVav = sText.Value.charAt(iChar.Value.shortValue()+1-1) == 'w';
    }
    if (isVav) {
      iChar.Value = (short)(iChar.Value.shortValue() + 1);    // skip letter already seen
    }
    return isVav;
  }


  /**
   * True when the letters of "yhwh" appear in order, ignoring points and cantillation. Anything
   * before the 'y' is returned in prefix. isElohim and prefix are reset on every call, so they are
   * also set when the result is false.
   */
  static boolean IsLord(VarParameter<String> sWord, VarParameter<String> prefix, @ValueTypeParameter VarParameter<Boolean> isElohim) {
    boolean bFound = false, bComplete = false, bOK = true;
    short iIndex = 0, iChar = 0;
    byte c = 0;
    char cNext = 0;
    String sName = "yhwh";

    isElohim.Value = false;
    prefix.Value = "";
    // Scanning stops at the first mismatch, at a prefix that is too long, or once all four letters
    // match. Anything after the name is not examined.
    while ((iIndex < sWord.Value.length()) && bOK && !bComplete) {
      iIndex += 1;
      c = (byte) sWord.Value.charAt(iIndex-1);

      // Only real letters are compared, not points or cantillation marks
      if (!IsHebrewDiacritic(c) && !IsHebrewCantillation(c)) {
        if (!bFound) {          // Do not yet have the first letter of the name?
          bFound = ((c & 255) == (byte) sName.charAt(0));
          if (!bFound) {
            prefix.Value = zenroVio.__Global.CONCAT(new String[]{prefix.Value, Character.toString((char) (UnsignedByte.valueOf((byte)(c & 255)).byteValue() & 255))});
            // The length includes points and marks already in prefix, so the limit of 3 counts
            // them too.
            bOK = prefix.Value.length() <= 3;        // prefix too long
          }
        }
        else {
          // iChar is the index in sName of the letter expected next.
          bOK = ((c & 255) == (byte) sName.charAt(iChar+1-1));
          if (bOK && (iChar == 2)) {   // Have 3 letters of the name?
            // The raw character after the 'w' is read, without skipping points.
            cNext = sWord.Value.charAt(iIndex+1-1);
            isElohim.Value = (cNext == 'I') || (cNext == '\u00f6') || (cNext == '\u0094') || (cNext == '\u00e6');
          }
          bComplete = (iChar+1) >= sName.length();      // Found all 4 letters of the name?
        }
        if (bFound) {
          iChar += 1;          // Next letter in the name
        }
      }
      else if (!bFound) {
        prefix.Value = zenroVio.__Global.CONCAT(new String[]{prefix.Value, Character.toString((char) (UnsignedByte.valueOf((byte)(c & 255)).byteValue() & 255))});
      }
    }

    return bOK && bComplete && bFound;
  }


	// ---- merged from __Global.38.java ----


    /**
     * iChar is the 1-based position of the vowel in sText. addString is set to false when the
     * vowel must not be written, and in that case the returned text is not used.
     */
    static String GetHebrewVowel( byte theChar, short iChar, VarParameter<String> sText, @ValueTypeParameter VarParameter<Boolean> addString) {
        String result = "";
        boolean hasFinalHeh = false;
        switch ((char)(theChar & 0xff)) {
        case 'A': case '\u0081': case '\u008c': case '\u00c6': 
            result = "<AA";
            break;
        case 'E': case '\u00ab': case '\u008e': case '\u00fb': 
            result = "<IH";
            break;
        case 'I': case '\u00f6': case '\u0094': case '\u00e6': 
            result = "<IY";
            break;
        case 'O': case '\u00bf': 
            result = "<OW";
            break;
        case 'U': case '\u00ac': case '\u009f': 
            result = "<UW";
            break;
        case 'R': case '\u00e4': case '\u00a8': case '\u00f0': 
            result = "<EH";
            break;
        case 'F': case '\u00ec': case '\u00a0': 
            // The longer form is used only past the second character of the word.
            if (iChar > 2) {
                result = "<<<UX<AA";
            } else {
                result = "<OW";
            }
            break;
        case 'S': case '\u00ea': case '\u00a7': 
            if (iChar > 2) {
                result = "<<<UX<AA";
            } else {
                result = "<AA";
            }
            break;
        case 'T': case '\u00ff': case '\u00c4': 
            if (iChar > 2) {
                result = "<<<UX<EH";
            } else {
                result = "<EH";
            }
            break;
        case 'V': case '\u00d7': case '\u00c3': case 'J': {
            // a sheva on the last letter before a final 'a' or 'o' is not written
            boolean vowelUnder = iChar < sText.Value.length();
            if (vowelUnder && (iChar + 1) == sText.Value.length()) {
                char nextChar = sText.Value.charAt(iChar + 1 - 1);
                if ((nextChar == 'a') || (nextChar == 'o')) {
                    vowelUnder = false;
                }
            }
            if (vowelUnder) {
                boolean shevaGuttural = false;
                if (iChar > 1) {
                    // This reads the consonant that carries the sheva, one position before it.
                    // Gutturals, and dagesh as tested by CharIsDagesh, give "<<EH"; anything else
                    // gives "=".
                    char prevChar = sText.Value.charAt(iChar - 1 - 1);
                    shevaGuttural = (prevChar == 'h') || (prevChar == 'j') || (prevChar == 'l') || (prevChar == 'm') || (prevChar == 'n') || (prevChar == 'y');
                    if (!shevaGuttural) {
                        shevaGuttural = CharIsDagesh((byte)sText.Value.charAt(iChar - 1 - 1));
                    }
                }
                if (shevaGuttural) {
                    result = "<<EH";
                } else {
                    result = "=";
                }
            } else {
                // skip writing out this vowel
                addString.Value = false;
            }
            break;
        }
        case 'D': case '\u00eb': case '\u00b6': case '\u00ef': {
            byte qamatsChar; // qamats is read as 'a' or 'o'
            if ((char)(theChar & 0xff) == '\u00ef') {
                qamatsChar = 'a';
            } else {
                VarParameter<UnsignedByte> qamatsParam = new VarParameter<>(UnsignedByte.valueOf((byte)(theChar & 0xff)));
                // hasFinalHeh is never set in this method, so the helper always receives false.
                VarParameter<Boolean> finalHehParam = new VarParameter<>(Boolean.valueOf(hasFinalHeh));
                HebrewToTranslitQamatsString(qamatsParam, sText, iChar, finalHehParam);
                qamatsChar = (byte)(qamatsParam.Value.byteValue() & 0xff);
            }
            if ((qamatsChar & 0xff) == 'o') {
                result = "<OW";
            } else {
                result = "<AA";
            }
            break;
        }
        default:
            addString.Value = false;
            break;
        }
        return result;
    }

    /**
     * iChar runs 1-based, being incremented before each read. Helpers that take iChar by reference
     * may move it, so the value is copied back after every such call.
     */
    static void FixHebrewWord( VarParameter<String> sText,  boolean isLastWord) {
        String sNewText = "";
        short iChar = 0;
        byte theChar = 0;
        short charBefore = 0;
        byte prevChar = 0;
        boolean isHasCant = false;
        boolean addString = false;
        String newPart = "";

        sNewText = "_";
        prevChar = ' ';
        isHasCant = false;
        charBefore = 0;

        iChar = 0;
        while (iChar < sText.Value.length()) {
            iChar++;
            addString = true;
            theChar = (byte)sText.Value.charAt(iChar - 1);

            switch ((char)(theChar & 0xff)) {
            case 'C': case 'c':
                newPart = "s";
                break;
            case 'X': case 'x':
                newPart = "ts";
                break;
            case 'P': case 'p': {
                VarParameter<Short> iCharParam = new VarParameter<>(Short.valueOf(iChar));
                boolean isDagesh = NextIsDagesh(iCharParam, sText);
                iChar = iCharParam.Value;
                if (isDagesh) {
                    newPart = "p";
                } else {
                    newPart = "f";
                }
                break;
            }
            case 'b': {
                VarParameter<Short> iCharParam = new VarParameter<>(Short.valueOf(iChar));
                boolean isDagesh = NextIsDagesh(iCharParam, sText);
                iChar = iCharParam.Value;
                if (isDagesh) {
                    newPart = "b";
                } else {
                    newPart = "v";
                    // A soft 'v' gets the ">" prefix everywhere except as the last character.
                    if (iChar < sText.Value.length()) {
                        newPart = zenroVio.__Global.CONCAT(new String[]{">", newPart});
                    }
                }
                break;
            }
            case 'K': case 'k': {
                VarParameter<Short> iCharParam = new VarParameter<>(Short.valueOf(iChar));
                boolean isDagesh = NextIsDagesh(iCharParam, sText);
                iChar = iCharParam.Value;
                if (isDagesh) {
                    newPart = ">k";
                } else {
                    newPart = ">h";
                }
                break;
            }
            case 'g':
                newPart = ">g";
                break;
            case 'h': {
                // A heh in the last position is silent.
                if (iChar == sText.Value.length()) {
                    addString = false;
                    break;
                }
                boolean isDagesh = false;
                // On the second-to-last letter, a following dagesh also makes heh silent.
                if (iChar == sText.Value.length() - 1) {
                    VarParameter<Short> iCharParam = new VarParameter<>(Short.valueOf(iChar));
                    isDagesh = NextIsDagesh(iCharParam, sText);
                    iChar = iCharParam.Value;
                }
                if (isDagesh) {
                    addString = false;
                    break;
                }
                // The character after heh decides the output: any of the 'I' vowel codes gives a
                // plain "h".
                char nextVowel = (char)(((byte)sText.Value.charAt(iChar + 1 - 1)) & 0xff);
                if ((nextVowel == 'I') || (nextVowel == '\u00f6') || (nextVowel == '\u0094') || (nextVowel == '\u00e6')) {
                    newPart = "h";
                } else {
                    newPart = "<h";
                }
                break;
            }
            case 'j': {
                // het followed by a final patah: the vowel is written first
                boolean reverseHet = iChar == (sText.Value.length() - 1);
                if (reverseHet) {
                    reverseHet = CharIsPatah((byte)sText.Value.charAt(iChar + 1 - 1));
                }
                if (reverseHet) {
                    // The patah is written before the het, and iChar++ consumes it so that it is
                    // not written a second time.
                    newPart = zenroVio.__Global.CONCAT(new String[]{"AA", ">h"});
                    iChar++;
                } else {
                    newPart = ">>h";
                }
                break;
            }
            case 'f': {
                boolean prevIsYodOrSheva = false;
                if (iChar > 1) {
                    char charBeforeTet = sText.Value.charAt(iChar - 1 - 1);
                    prevIsYodOrSheva = (charBeforeTet == 'y') || (charBeforeTet == 'V') || (charBeforeTet == '\u00d7') || (charBeforeTet == '\u00c3') || (charBeforeTet == 'J');
                }
                if (prevIsYodOrSheva) {
                    newPart = ">>t";
                } else {
                    newPart = ">t";
                }
                break;
            }
            case 'l':
                newPart = "<<l";
                break;
            case 'M':
                newPart = "m";
                break;
            case 'N':
                newPart = "n";
                break;
            case 'm': case 'n': case 's': case 'z':
                newPart = zenroVio.__Global.CONCAT(new String[]{">", Character.toString((char)(theChar & 0xff))});
                break;
            case 'r':
                newPart = "<<r";
                break;
            case 'd':
                newPart = ">d";
                break;
            case 'q':
                newPart = ">k";
                break;
            case 'v':
                newPart = "S";
                break;
            case 't':
                // Tav is written as ">t" only in the first or last position.
                if ((iChar == 1) || (iChar == sText.Value.length())) {
                    newPart = ">t";
                } else {
                    newPart = "t";
                }
                break;
            case 'w': {
                VarParameter<Short> iCharParam = new VarParameter<>(Short.valueOf(iChar));
                boolean vavHasVowel = VowelUnderVav(iCharParam, sText);
                iChar = iCharParam.Value;
                iCharParam = new VarParameter<>(Short.valueOf(iChar));
                boolean isDagesh = NextIsDagesh(iCharParam, sText);
                iChar = iCharParam.Value;
                // Vav with dagesh and no vowel of its own is written "UW".
                if (isDagesh && !vavHasVowel) {
                    newPart = "UW";
                } else {
                    // prevChar holds the last vowel code handled. It starts as ' ' and is set only
                    // by vowel branches, so after an 'O'-type vowel the vav is silent.
                    char lastVowel = (char)(prevChar & 0xff);
                    if ((lastVowel == 'O') || (lastVowel == '\u00bf')) {
                        addString = false;
                    } else {
                        byte nextVowel;
                        if (iChar == sText.Value.length()) {
                            nextVowel = ' ';
                        } else {
                            nextVowel = (byte)sText.Value.charAt(iChar + 1 - 1);
                        }
                        char nextVowelChar = (char)(nextVowel & 0xff);
                        if ((nextVowelChar == 'V') || (nextVowelChar == '\u00d7') || (nextVowelChar == '\u00c3') || (nextVowelChar == 'J')) {
                            newPart = "vEH";
                        } else {
                            newPart = "v";
                        }
                    }
                }
                break;
            }
            case 'y':
                // Yod directly before a final vav is silent.
                if ((iChar == sText.Value.length() - 1) && (sText.Value.charAt(iChar + 1 - 1) == 'w')) {
                    addString = false;
                } else {
                    newPart = "y";
                }
                break;
            case 'a': case 'o': {
                // 'a' or 'o' is written only through the vowel that follows it, which is consumed
                // here. Without such a vowel nothing is written.
                boolean isVowel = iChar < sText.Value.length();
                if (isVowel) {
                    isVowel = IsHebrewVowel((byte)sText.Value.charAt(iChar + 1 - 1));
                }
                if (isVowel) {
                    iChar++;
                    prevChar = (byte)sText.Value.charAt(iChar - 1);
                    VarParameter<Boolean> addStringParam = new VarParameter<>(Boolean.valueOf(addString));
                    newPart = GetHebrewVowel((byte)(prevChar & 0xff), iChar, sText, addStringParam);
                    addString = addStringParam.Value;
                } else {
                    addString = false;
                }
                break;
            }
            case '_':
                newPart = "<<<<<%"; //word separator
                break;
            case ';': case '\u00c9': case '\u00f2': case '\u00ae': case '\u00b4': case '\u00bd':
                addString = false;
                break;
            case '.': case ',': case ':': case '\r': case '\t':
            case '\u00d2': case '\u00d3': case '\u00d4': case '\u00d5':
                newPart = ",";
                break;
            default:
                // cantillation marks and vowel points
                if (IsHebrewCantillation((byte)(theChar & 0xff))) {
                    // Once any cantillation mark is seen, the final '1' insertion is skipped.
                    isHasCant = true;
                    newPart = "1";
                } else if (IsHebrewVowel((byte)(theChar & 0xff))) {
                    VarParameter<Boolean> addStringParam = new VarParameter<>(Boolean.valueOf(addString));
                    newPart = GetHebrewVowel((byte)(theChar & 0xff), iChar, sText, addStringParam);
                    addString = addStringParam.Value;
                    prevChar = (byte)(theChar & 0xff);
                }
                break;
            }

            if (addString) {
                sNewText = zenroVio.__Global.CONCAT(new String[]{sNewText, newPart});
                // charBefore is the 1-based start of the part just appended; with "_" followed by
                // ">d", the length is 3, minus 2, plus 1, giving 2.
                charBefore = (short)(sNewText.length() - newPart.length() + 1);
            }
        }

        if (!isHasCant) {
            iChar = (short)sText.Value.length();
                if ((sText.Value.charAt(iChar - 1) == 'h') || (sText.Value.charAt(iChar - 1) == '\u00c9')) {
                    //do nothing
                } else {
                    VarParameter<String> newTextParam = new VarParameter<>(sNewText);
                    zenroVio.__Global.INSERT('1', newTextParam, (short)charBefore);
                    sNewText = newTextParam.Value;
                }
        }

        if (isLastWord == false) {
            // Every word except the last gets the same separator as an in-word '_'.
            sNewText = zenroVio.__Global.CONCAT(new String[]{sNewText, "<<<<<%"});  //word separator for next word
        }
        sText.Value = sNewText;
        return;
    }

 
	// ---- merged from __Global.39.java ----

    
    static void CheckStartsClause(VarParameter<String> sText,@ValueTypeParameter VarParameter<Boolean> startsClause,@ValueTypeParameter VarParameter<Boolean> nextIsClause)
    {
             boolean Result = false;
        short iChar = (short) 0;
        byte aChar = (byte) 0;
        // Reset first so that only the 'w' and 'k' paths below can set it. nextIsClause is always
        // overwritten further down.
        startsClause.Value = false;
        // Empty text throws here. The byte cast keeps only the low 8 bits, and the & 0xff masks
        // below compare that byte as an unsigned value from 0 to 255.
        aChar = (byte)(byte)sText.Value.charAt(0);
        if ((aChar & 0xff) == 'w')
        {
            startsClause.Value = true;
        }
        else 
            if ((aChar & 0xff) == 'k')
            {
                 // iChar is a 1-based position. NextIsDagesh may change both it and the text, so
                 // both are copied back before they are used again.
                 iChar = 1; 
                 VarParameter<Short> tmpiChar = new VarParameter<Short>(iChar); 
                 VarParameter<String> tmpsText = new VarParameter<String>(sText.Value); 
                 Result = __Global.NextIsDagesh(tmpiChar, tmpsText);   //dagesh?
                 iChar = tmpiChar.Value; sText.Value = tmpsText.Value;
                if (Result)
                {
                    iChar++;
                    // iChar - 1 turns the 1-based position into Java's 0-based index. This throws
                    // if the text ends before that position.
                    char ch = (char)(UnsignedByte.valueOf((byte)sText.Value.charAt(iChar - 1)).byteValue() & 0xff);
                    if (ch == 'I' || ch == (char)246 || ch == (char)148 || ch == (char)230)
                    {
                        iChar++;
                        // True only when the character just passed is the last one in the text and
                        // it is 'y'. Any longer word gives false.
                        startsClause.Value = iChar != sText.Value.length() ? false : RemObjects.Elements.System.__Global.op_Equality(Character.toString(sText.Value.charAt(iChar - 1)), 'y');
                    }
                }
            }

        //all clause markers
        nextIsClause.Value=zenroVio.__Global.POS((char)193, sText.Value)>0;
        // Each search runs only while no earlier marker has been found. A position above zero
        // counts as a match, so the order of the searches does not change the result.
        if (!nextIsClause.Value)
            nextIsClause.Value=zenroVio.__Global.POS((char)151, sText.Value)>0;
        if (!nextIsClause.Value)
            nextIsClause.Value = zenroVio.__Global.POS((char)156, sText.Value) > 0;
        if (!nextIsClause.Value)
            nextIsClause.Value = zenroVio.__Global.POS((char)219, sText.Value) > 0;
        if (!nextIsClause.Value)
            nextIsClause.Value = zenroVio.__Global.POS((char)36, sText.Value) > 0;
        if (!nextIsClause.Value)
            nextIsClause.Value = zenroVio.__Global.POS((char)89, sText.Value) > 0;
    }

    public static void FixHebrewSpeechWord(VarParameter<String> sText, @ValueTypeParameter VarParameter<Boolean> startsClause, @ValueTypeParameter VarParameter<Boolean> nextIsClause, boolean isLastWord)
    {
        boolean Lord = false; String prefix = null; boolean Elohim = false;

        {
                // CheckStartsClause runs on the text before IsLord can replace it. The temporaries
                // carry its results back into the caller's wrappers.
                VarParameter<String> tmpsText = new VarParameter<String>( sText.Value);
                VarParameter<Boolean> tmpStartsClause = new VarParameter<Boolean>( startsClause.Value);
                VarParameter<Boolean> tmpNextIsClause = new VarParameter<Boolean>( nextIsClause.Value);
            CheckStartsClause(tmpsText,tmpStartsClause,tmpNextIsClause);
                 sText.Value = tmpsText.Value; startsClause.Value = tmpStartsClause.Value; nextIsClause.Value = tmpNextIsClause.Value;
        }

        {
                VarParameter<String> tmpsText = new VarParameter<String>( sText.Value);
                // prefix starts as null and keeps whatever IsLord leaves in it.
                VarParameter<String> tmpprefix = new VarParameter<String>( prefix);
                VarParameter<Boolean> tmpElohim = new VarParameter<Boolean>( Elohim);
            Lord = IsLord(tmpsText, tmpprefix, tmpElohim);
            sText.Value = tmpsText.Value; prefix = tmpprefix.Value; Elohim = tmpElohim.Value;
        }
        if (Lord)
        {
            // The replacement word is not passed through FixHebrewWord; only the prefix is.
            if (Elohim)
            {
                sText.Value = "E" + "HlOWhIYm";
            }
            else
            {
                sText.Value = "A" + "AdOWn1AYy";
            }
            // A non-empty prefix is fixed on its own and then placed in front of the replacement.
            // Otherwise "_" is placed in front instead.
            if (!RemObjects.Elements.System.__Global.op_Equality(prefix, ""))
            {
                    VarParameter<String> tmpprefix = new VarParameter<String>( prefix);
                FixHebrewWord(tmpprefix, isLastWord);
                 prefix = tmpprefix.Value;

                sText.Value = zenroVio.__Global.CONCAT(new String[]{prefix, sText.Value});
            }
            else
            {
                sText.Value = zenroVio.__Global.CONCAT(new String[]{"_", sText.Value});
            }
        }
        else
        {
                // This is the only path where the word itself goes through FixHebrewWord.
                VarParameter<String> tmpsText = new VarParameter<String>( sText.Value);
            FixHebrewWord(tmpsText, isLastWord);
             sText.Value = tmpsText.Value;
        }
    }

    // Each character of a group maps to the whole group; any other character maps to itself.
    public static void GetAllGreekDiacritics(byte aChar, VarParameter<String> theChars)
    {
        // Masks the byte to 0..255 so it can match the case labels above 127.
        char ch = (char)(UnsignedByte.valueOf((byte)(aChar & 0xff)).byteValue() & 0xff);
        switch (ch)
        {
            case (char)168:
            case (char)160:
            case (char)180:
            case (char)159:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00a8", "\u00a0", "\u00b4", "\u009f"});
                break;
            case (char)219:
            case (char)165:
            case (char)170:
            case (char)161:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00db", "\u00a5", "\u00aa", "\u00a1"});
                break;
            case (char)221:
            case (char)188:
            case (char)162:
            case (char)226:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00dd", "\u00bc", "\u00a2", "\u00e2"});
                break;
            case (char)220:
            case (char)187:
            case (char)163:
            case (char)225:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00dc", "\u00bb", "\u00a3", "\u00e1"});
                break;
            case (char)223:
            case (char)173:
            case (char)164:
            case (char)177:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00df", "\u00ad", "\u00a4", "\u00b1"});
                break;
            case (char)218:
            case (char)166:
            case (char)193:
            case (char)224:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00da", "\u00a6", "\u00c1", "\u00e0"});
                break;
            case (char)182:
            case (char)196:
            case (char)169:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00b6", "\u00c4", "\u00a9"});
                break;
            case (char)228:
            case (char)255:
            case (char)231:
            case (char)156:
            case (char)171:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00e4", "\u00ff", "\u00e7", "\u009c", "\u00ab"});
                break;
            case (char)207:
            case (char)172:
            case (char)151:
               theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00cf", "\u00ac", "\u0097"});
                break;
            case (char)191:
            case (char)246:
            case (char)175:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00bf", "\u00f6", "\u00af"});
                break;
            case (char)222:
            case (char)208:
            case (char)176:
            case (char)209:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00de", "\u00d0", "\u00b0", "\u00d1"});
                break;
            case (char)183:
            case (char)145:
               theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00b7", "\u0091"});
                break;
            case (char)214:
            case (char)47:
            case (char)192:
            case (char)135:
                // Larger groups also contain whole smaller groups, so the mapping is not
                // symmetric. 214 gives 12 characters: its own 4, the 4 of 218 and the 4 of 221.
                // 218 gives only its own 4.
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00d6", "/", "\u00c0", "\u00da",
                        "\u00dd", "\u00a6", "\u00c1", "\u00e0", "\u00bc", "\u00a2", "\u00e2", "\u0087"});
                break;
            case (char)195:
            case (char)118:
            case (char)215:
            case (char)146:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00c3", "v", "\u00d7", "\u00db",
                        "\u00de", "\u00a5", "\u00aa", "\u00a1", "\u00d0", "\u00b0", "\u00d1", "\u0092"});
                break;
            case (char)198:
            case (char)250:
            case (char)106:
            case (char)238:
                // Built in two CONCAT calls; the second appends to the first. The result is 198's
                // own 4 plus the full 218, 220 and 219 groups, 16 characters in all.
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00c6", "\u00da", "\u00dc", "\u00db",
                        "\u00fa", "j", "\u00ee", "\u00a6", "\u00c1", "\u00e0"});
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{theChars.Value, "\u00bb", "\u00a3",
                        "\u00e1", "\u00a5", "\u00aa", "\u00a1"});
                break;
            case (char)199:
            case (char)92:
            case (char)200:
            case (char)142:
                // 199's own 4 plus the full 220 and 223 groups, 12 characters.
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00c7", "\\", "\u00c8", "\u00dc",
                        "\u00df", "\u00bb", "\u00a3", "\u00e1", "\u00ad", "\u00a4", "\u00b1", "\u008e"});
                break;
            case (char)206:
            case (char)138:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00ce", "\u008a"});
                break;
            case (char)227:
            case (char)154:
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00e3", "\u009a"});
                break;
            case (char)235:
            case (char)236:
            case (char)253:
               theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00eb", "\u00ec", "\u00fd"});
               break;
            case (char)239:
            case (char)251:
            case (char)74:
            case (char)240:
                // Like 198, but adds the full 221, 223 and 222 groups, 16 characters.
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{"\u00ef", "\u00dd", "\u00df", "\u00de",
                        "\u00fb", "J", "\u00f0", "\u00bc", "\u00a2", "\u00e2"});
                theChars.Value = zenroVio.__Global.CONCAT(new String[]{theChars.Value, "\u00ad", "\u00a4",
                        "\u00b1", "\u00d0", "\u00b0", "\u00d1"});
                break;
            default:
               // Any byte not listed maps to a one-character string of itself.
               theChars.Value = Character.toString(ch);
            break;
        }
    }


	// ---- merged from __Global.40.java ----
	// Helper routines that map single byte characters to their diacritic or alternative character sets,
	// and that map Hebrew Unicode consonants to their transliterated letters.


    /**
     * Looks up the group of bytes that the given byte belongs to and returns all of its members,
     * so a caller can treat any variant as the same letter. Each byte is in at most one group,
     * because Java rejects duplicate case labels in a switch.
     */
    public static void GetAllSyriacDiacritics(byte aChar, VarParameter<String> theChars) {
        // The mask turns the signed byte into 0..255, so byte -108 becomes char 148 and matches
        // the case for 148.
        char c = ((char) (UnsignedByte.valueOf((byte)(aChar & 0xFF)).byteValue() & 0xFF));
        switch (c) {
            case ((char) 148):
            case ((char) 146):
            case ((char) 149):
            case ((char) 132):
            case ((char) 147):
            case ((char) 217):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0094", "\u0092", "\u0095", "\u0084", "\u0093", "\u00D9"});
                }
                break;

            case ((char) 137):
            case ((char) 135):
            case ((char) 138):
            case ((char) 139):
            case ((char) 136):
            case ((char) 128):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0089", "\u0087", "\u008A", "\u008B", "\u0088", "\u0080"});
                }
                break;

            case ((char) 153):
            case ((char) 151):
            case ((char) 154):
            case ((char) 155):
            case ((char) 152):
            case ((char) 133):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0099", "\u0097", "\u009A", "\u009B", "\u0098", "\u0085"});
                }
                break;

            case ((char) 144):
            case ((char) 142):
            case ((char) 145):
            case ((char) 150):
            case ((char) 143):
            case ((char) 232):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0090", "\u008E", "\u0091", "\u0096", "\u008F", "\u00E8"});
                }
                break;

            // This group has only two members.
            case ((char) 193):
            case ((char) 170):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u00C1", "\u00AA"});
                }
                break;

            case ((char) 158):
            case ((char) 156):
            case ((char) 159):
            case ((char) 204):
            case ((char) 157):
            case ((char) 134):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u009E", "\u009C", "\u009F", "\u00CC", "\u009D", "\u0086"});
                }
                break;

            case ((char) 201):
            // Plain ASCII bytes can also be members: 59 is ';' and 92 is '\'.
            case (char)59:
            case ((char) 242):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u00C9", ";", "\u00F2"});
                }
                break;

            case ((char) 199):
            case (char)92:
            case ((char) 200):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u00C7", "\\", "\u00C8"});
                }
                break;

            case (char)36:
            case (char)35:
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"$", "#"});
                }
                break;

            default:
                {
                    // A byte in no group yields a one-character string holding only itself, so
                    // theChars is always set.
                    theChars.Value = Character.toString(((char) (UnsignedByte.valueOf((byte)(aChar & 0xFF)).byteValue() & 0xFF)));
                }
                break;

        }

    }

    /**
     * Works like GetAllSyriacDiacritics but with its own groups. The same byte can land in a
     * different group here: 149 groups with 217 in both, but with 148 only in the Syriac table.
     */
    public static void GetAllArabicDiacritics(byte aChar, VarParameter<String> theChars) {
        char c = ((char) (UnsignedByte.valueOf((byte)(aChar & 0xFF)).byteValue() & 0xFF));
        switch (c) {
            // 36 and 37 are the ASCII '$' and '%'.
            case (char)36:
            case ((char) 221):
            case (char)37:
            case ((char) 205):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"$", "\u00DD", "%", "\u00CD"});
                }
                break;

            case ((char) 149):
            case ((char) 217):
            case ((char) 216):
            case ((char) 139):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0095", "\u00D9", "\u00D8", "\u008B"});
                }
                break;

            case ((char) 144):
            case ((char) 145):
            case ((char) 143):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0090", "\u0091", "\u008F"});
                }
                break;

            case ((char) 158):
            case ((char) 156):
            case ((char) 157):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u009E", "\u009C", "\u009D"});
                }
                break;

            case ((char) 230):
            case ((char) 146):
            case ((char) 147):
            case ((char) 155):
            case ((char) 132):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u00E6", "\u0092", "\u0093", "\u009B", "\u0084"});
                }
                break;

            case ((char) 153):
            case ((char) 151):
            case ((char) 152):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0099", "\u0097", "\u0098"});
                }
                break;

            case ((char) 137):
            case ((char) 135):
            case ((char) 136):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0089", "\u0087", "\u0088"});
                }
                break;

            case ((char) 154):
            case ((char) 133):
            case ((char) 134):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u009A", "\u0085", "\u0086"});
                }
                break;

            case ((char) 138):
            case ((char) 128):
            case ((char) 232):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u008A", "\u0080", "\u00E8"});
                }
                break;

            default:
                {
                    theChars.Value = Character.toString(((char) (UnsignedByte.valueOf((byte)(aChar & 0xFF)).byteValue() & 0xFF)));
                }
                break;

        }

    }

    // Replaces an accented letter by its plain lowercase base letter; doExchange tells whether the byte was replaced.
    public static void FixDiacriticCharToLowerCase(@ValueTypeParameter VarParameter<UnsignedByte> c, @ValueTypeParameter VarParameter<Boolean> doExchange) {
        // Starts as true so that every matched case only has to set the byte. Only the default
        // branch clears it.
        doExchange.Value = true;
        char c1 = ((char) (UnsignedByte.valueOf((byte)(c.Value.byteValue() & 0xFF)).byteValue() & 0xFF));
        switch (c1) {
            case ((char) 128):
            case ((char) 129):
            case ((char) 135):
            case ((char) 136):
            case ((char) 137):
            case ((char) 138):
            case ((char) 139):
            case ((char) 140):
            case ((char) 174):
            case ((char) 190):
            case ((char) 203):
            case ((char) 204):
            case ((char) 229):
            case ((char) 231):
                {
                    // Each target is an ASCII lowercase letter: 97 'a', 99 'c', 101 'e', 110 'n',
                    // 111 'o', 117 'u', 105 'i', 115 's', 121 'y'.
                    c.Value = UnsignedByte.valueOf((byte)97);
                }
                break;

            case ((char) 130):
            case ((char) 141):
                {
                    c.Value = UnsignedByte.valueOf((byte)99);
                }
                break;

            case ((char) 131):
            case ((char) 142):
            case ((char) 143):
            case ((char) 144):
            case ((char) 145):
            case ((char) 230):
            case ((char) 232):
            case ((char) 233):
                {
                    c.Value = UnsignedByte.valueOf((byte)101);
                }
                break;

            case ((char) 132):
            case ((char) 150):
                {
                    c.Value = UnsignedByte.valueOf((byte)110);
                }
                break;

            case ((char) 133):
            case ((char) 151):
            case ((char) 152):
            case ((char) 153):
            case ((char) 154):
            case ((char) 155):
            case ((char) 175):
            case ((char) 191):
            case ((char) 205):
            case ((char) 206):
            case ((char) 207):
            case ((char) 238):
            case ((char) 239):
            case ((char) 241):
                {
                    c.Value = UnsignedByte.valueOf((byte)111);
                }
                break;

            case ((char) 134):
            case ((char) 156):
            case ((char) 157):
            case ((char) 158):
            case ((char) 159):
            case ((char) 242):
            case ((char) 243):
            case ((char) 244):
                {
                    c.Value = UnsignedByte.valueOf((byte)117);
                }
                break;

            case ((char) 146):
            case ((char) 147):
            case ((char) 148):
            case ((char) 149):
            case ((char) 234):
            case ((char) 235):
            case ((char) 236):
            case ((char) 237):
                {
                    c.Value = UnsignedByte.valueOf((byte)105);
                }
                break;

            case ((char) 167):
                {
                    c.Value = UnsignedByte.valueOf((byte)115);
                }
                break;

            case ((char) 216):
            case ((char) 217):
                {
                    c.Value = UnsignedByte.valueOf((byte)121);
                }
                break;

            default:
                {
                    // The byte is left unchanged here. Plain ASCII letters, uppercase ones too,
                    // land in this branch, so 'A' stays 'A' and is not lowered.
                    doExchange.Value = false;
                }
                break;

        }

    }

    /**
     * True only for the ASCII letters 'g', 'n', 'w', 'y' and 'z'. These are among the letters
     * HebrewUnicodeConsonants produces. A negative byte masks to 128..255 and always gives false.
     */
    static boolean HebrewUnicodeToChar$CharIsShort(byte theChar) {
        char c = ((char) (theChar & 0xFF));
        switch (c) {
            case (char)103:
            case (char)110:
            case (char)119:
            case (char)121:
            case (char)122:
                {
                    return true;
                }

            default:
                {
                    return false;
                }

        }

    }

    /**
     * True only for the ASCII letters 'd', 'q' and 'r'. Like CharIsShort, any byte outside these
     * gives false.
     */
    static boolean HebrewUnicodeToChar$CharIsLong(byte theChar) {
        char c = ((char) (theChar & 0xFF));
        switch (c) {
            case (char)100:
            case (char)113:
            case (char)114:
                {
                    return true;
                }

            default:
                {
                    return false;
                }

        }

    }

    /**
     * Maps a code point from the Unicode Hebrew block (alef U+05D0 = 1488 to tav U+05EA = 1514) to
     * one ASCII letter. The value arrives as a short. A code point above 32767 would be negative
     * and fall to '?'.
     */
    static void HebrewUnicodeToChar$HebrewUnicodeConsonants(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
        short s = ((short) unicodeVal);
        switch (s) {
            case (short)1489:
                {
                    // The result byte is an ASCII code: 98 is 'b', 103 'g', 100 'd', and so on.
                    theChar.Value = UnsignedByte.valueOf((byte)98);
                }
                break;

            case (short)1490:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)103);
                }
                break;

            case (short)1491:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)100);
                }
                break;

            case (short)1492:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)104);
                }
                break;

            case (short)1493:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)119);
                }
                break;

            case (short)1494:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)122);
                }
                break;

            case (short)1495:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)106);
                }
                break;

            case (short)1496:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)102);
                }
                break;

            case (short)1497:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)121);
                }
                break;

            // Final forms map to the uppercase of their regular letter. Final kaf 1498 gives 'K'
            // while kaf 1499 gives 'k'. Mem, nun, pe and tsadi follow the same rule: 'M', 'N', 'P'
            // and 'X'.
            case (short)1498:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)75);
                }
                break;

            case (short)1499:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)107);
                }
                break;

            case (short)1500:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)108);
                }
                break;

            case (short)1501:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)77);
                }
                break;

            case (short)1502:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)109);
                }
                break;

            case (short)1503:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)78);
                }
                break;

            case (short)1504:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)110);
                }
                break;

            case (short)1505:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)115);
                }
                break;

            case (short)1506:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)111);
                }
                break;

            case (short)1507:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)80);
                }
                break;

            case (short)1508:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)112);
                }
                break;

            case (short)1509:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)88);
                }
                break;

            case (short)1510:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)120);
                }
                break;

            case (short)1511:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)113);
                }
                break;

            case (short)1512:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)114);
                }
                break;

            case (short)1513:
                {
                    // Shin 1513 becomes uppercase 'C', though it is not a final form. Check
                    // callers before changing its case.
                    theChar.Value = UnsignedByte.valueOf((byte)67);
                }
                break;

            case (short)1514:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)116);
                }
                break;

            // 1523 (U+05F3) lies outside the letter range and maps to 'i'.
            case (short)1523:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)105);
                }
                break;

            // Alef 1488 comes last in the switch, but order has no effect on the result because
            // case labels are matched by value.
            case (short)1488:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)97);
                }
                break;

            default:
                {
                    // Any code point not listed yields '?' (63), so theChar is always overwritten.
                    theChar.Value = UnsignedByte.valueOf((byte)63);
                }
                break;

        }

    }


	// ---- merged from __Global.41.java ----

    static void HebrewUnicodeToChar(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex) {
      // Converts a Unicode Hebrew character into a legacy Hebrew format byte value.  If the Unicode
      // value is 1488 (&#1488;) or greater then the character is from the consonants and "unicodeVal"
      // is passed to HebrewUnicodeConsonants; otherwise it is either a vowel point or one of
      // the cantillation marks, and it is passed to HebrewUnicodePointing or HebrewUnicodeCant.
      // Pre:     unicodeVal is a Unicode value of a Hebrew character.
      
      // Shared state for the nested pointing and cantillation routines
      __Global$3 locals = new __Global$3();
      // The nested routines are members of locals, so theChars is stored here before either of
      // them is called.
      locals.theChars = theChars;
      // Only lower bounds are tested: 1488 and above go to consonants, 1456 to 1487 to pointing,
      // and everything below 1456, including negative values, to cantillation.
      if (unicodeVal >= 1488) {
          // This path receives neither theChars nor newIndex.
          HebrewUnicodeToChar$HebrewUnicodeConsonants(unicodeVal, theChar);
      } else if (unicodeVal >= 1456) { // else is a vowel point
          locals.HebrewUnicodeToChar$HebrewUnicodePointing(unicodeVal, theChar, locals.theChars, newIndex);
      } else { // is a cantillation character
          locals.HebrewUnicodeToChar$HebrewUnicodeCant(unicodeVal, theChar, locals.theChars, newIndex);
      }
    }

	// ---- merged from __Global.42.java ----

    // Maps a Hebrew presentation-form code point to a character. Forms that need two characters
    // write the first one into theChars at newIndex and advance newIndex before setting theChar.
    static void HebrewXUnicodeToChar(int unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar,
            TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex) {
        // Only the listed code points get a mapping. Everything else, including values below
        // 0xFB20 and the gaps 0xFB29, 0xFB37, 0xFB3D, 0xFB3F, 0xFB42 and 0xFB45, falls through to
        // the default case.
        switch (unicodeVal) {
            // Single-character cases, up to 0xFB2B, set only theChar. They leave theChars and
            // newIndex untouched, so the caller's index stays where it was.
            case 0xFB20:
                theChar.Value = UnsignedByte.valueOf((byte) 111);
                break;
            case 0xFB21:
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                break;
            case 0xFB22:
                theChar.Value = UnsignedByte.valueOf((byte) 100);
                break;
            case 0xFB23:
                theChar.Value = UnsignedByte.valueOf((byte) 104);
                break;
            case 0xFB24:
                theChar.Value = UnsignedByte.valueOf((byte) 107);
                break;
            case 0xFB25:
                theChar.Value = UnsignedByte.valueOf((byte) 108);
                break;
            case 0xFB26:
                theChar.Value = UnsignedByte.valueOf((byte) 115);
                break;
            case 0xFB27:
                theChar.Value = UnsignedByte.valueOf((byte) 114);
                break;
            case 0xFB28:
                theChar.Value = UnsignedByte.valueOf((byte) 116);
                break;
            case 0xFB2A:
                theChar.Value = UnsignedByte.valueOf((byte) 118);
                break;
            case 0xFB2B:
                theChar.Value = UnsignedByte.valueOf((byte) 99);
                break;
            case 0xFB2C:
                // In the two-character cases the first character is written at the current
                // newIndex, before the increment. The caller's next write therefore follows it.
                // For example, with newIndex 5 the first character goes to slot 5, newIndex
                // becomes 6, and the caller is expected to place theChar from 6 onward.
                SetCharAddPlain(theChars, (byte) 118, newIndex.Value.intValue());
                // The increment must come after SetCharAddPlain. Swapping the two lines would
                // leave slot 5 unwritten and put the character at 6, where the caller's own write
                // would then overwrite it.
                newIndex.Value = newIndex.Value.intValue() + 1;
                // Several different code points share this second character. They differ only in
                // the first character written above, so changing this value affects every case
                // that uses it.
                theChar.Value = UnsignedByte.valueOf((byte) 242);
                break;
            case 0xFB2D:
                SetCharAddPlain(theChars, (byte) 99, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 242);
                break;
            case 0xFB2E:
                SetCharAddPlain(theChars, (byte) 97, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 65);
                break;
            case 0xFB2F:
                SetCharAddPlain(theChars, (byte) 97, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 68);
                break;
            case 0xFB30:
                SetCharAddPlain(theChars, (byte) 97, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 174);
                break;
            case 0xFB31:
                SetCharAddPlain(theChars, (byte) 98, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB32:
                SetCharAddPlain(theChars, (byte) 103, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 201);
                break;
            case 0xFB33:
                SetCharAddPlain(theChars, (byte) 100, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB34:
                SetCharAddPlain(theChars, (byte) 104, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB35:
                SetCharAddPlain(theChars, (byte) 119, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 201);
                break;
            case 0xFB36:
                SetCharAddPlain(theChars, (byte) 122, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 189);
                break;
            case 0xFB38:
                SetCharAddPlain(theChars, (byte) 102, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB39:
                SetCharAddPlain(theChars, (byte) 121, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 180);
                break;
            case 0xFB3A:
                SetCharAddPlain(theChars, (byte) 75, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB3B:
                SetCharAddPlain(theChars, (byte) 107, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB3C:
                SetCharAddPlain(theChars, (byte) 108, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB3E:
                SetCharAddPlain(theChars, (byte) 109, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB40:
                SetCharAddPlain(theChars, (byte) 110, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 201);
                break;
            case 0xFB41:
                SetCharAddPlain(theChars, (byte) 115, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB43:
                SetCharAddPlain(theChars, (byte) 80, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 242);
                break;
            case 0xFB44:
                SetCharAddPlain(theChars, (byte) 112, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 242);
                break;
            case 0xFB46:
                SetCharAddPlain(theChars, (byte) 120, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 201);
                break;
            case 0xFB47:
                SetCharAddPlain(theChars, (byte) 113, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB48:
                SetCharAddPlain(theChars, (byte) 114, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB49:
                SetCharAddPlain(theChars, (byte) 67, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 242);
                break;
            case 0xFB4A:
                SetCharAddPlain(theChars, (byte) 116, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB4B:
                // The cast keeps only the low 8 bits, so 191 becomes -65 as a Java byte, and 242
                // elsewhere becomes -14. The bit pattern is what reaches SetCharAddPlain and
                // UnsignedByte.valueOf.
                SetCharAddPlain(theChars, (byte) 191, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 119);
                break;
            // 0xFB4C, 0xFB4D and 0xFB4E share the same second character and differ only in the
            // first one.
            case 0xFB4C:
                SetCharAddPlain(theChars, (byte) 98, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 208);
                break;
            case 0xFB4D:
                SetCharAddPlain(theChars, (byte) 107, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 208);
                break;
            case 0xFB4E:
                SetCharAddPlain(theChars, (byte) 112, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 208);
                break;
            case 0xFB4F:
                // only writes into theChars; newIndex and theChar stay as they are
                SetCharAddPlain(theChars, (byte) 97, newIndex.Value.intValue());
                break;
            default: {
                // Unmapped input always yields this one replacement value and never touches
                // theChars or newIndex. Callers cannot tell it apart from a real mapping to the
                // same value by looking at newIndex alone.
                theChar.Value = UnsignedByte.valueOf((byte) 63);
                break;
            }
        }
    }

	// ---- merged from __Global.43.java ----


    /**
     * Converts one Unicode code point to the font's byte, writes it at newIndex and reshapes up to
     * two earlier characters in theChars to match. On return theChar holds the shaped byte, or 0
     * if the code point has no mapping, in which case theChars is left as GetBasicArabicChar left
     * it. newIndex ends up past any inserted prefix byte.
     */
    static void ArabicUnicodeToChar(int unicodeVal, int initFontPos, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex)  {
        byte newChar = (byte) 0;
        // This is where a prefix byte, if GetBasicArabicChar writes one, lands. Afterwards
        // newIndex is one greater, so saveNewIndex < newIndex signals an insertion.
        int saveNewIndex = newIndex.Value;
        ArabicUnicodeToChar$GetBasicArabicChar(unicodeVal, theChar, theChars, newIndex);
        if ((theChar.Value.byteValue() & 0xFF) != 0) {
            //shape the new character as if nothing follows it
            VarParameter<UnsignedByte> fixedChar = new VarParameter<>(UnsignedByte.valueOf(newChar));
            ArabicUnicodeToChar$FixArabicChar(theChar.Value.byteValue(), (byte) 32, (byte) 32, fixedChar, theChars, newIndex.Value);
            newChar = fixedChar.Value.byteValue();
            theChar.Value = UnsignedByte.valueOf(newChar);
            // When there is no room for the new character this returns early, though a prefix byte
            // may already have been written at saveNewIndex. theChar still carries the shaped
            // value.
            if (newIndex.Value >= theChars.NumChars()) {
                return;
            }
            // The new byte must be stored before the previous character is reshaped, because that
            // step reads it back from theChars at newIndex.
            theChars.SetCharAtIndex(theChar.Value.byteValue(), newIndex.Value);
            //a prefix character was inserted: reshape it against the new character
            if (saveNewIndex < newIndex.Value) {
                fixedChar = new VarParameter<>(UnsignedByte.valueOf(newChar));
                // The prefix sits before the new character, so the new character is its next
                // neighbour and 32 marks that nothing follows.
                ArabicUnicodeToChar$FixArabicChar((byte) theChars.CharAtIndex(saveNewIndex), theChar.Value.byteValue(), (byte) 32, fixedChar, theChars, saveNewIndex);
                newChar = fixedChar.Value.byteValue();
                theChars.SetCharAtIndex(newChar, saveNewIndex);
            }
            byte oldChar;
            byte theNextChar;
            byte theNextNextChar;
            //reshape the previous character
            if (saveNewIndex > initFontPos && saveNewIndex < theChars.NumChars() && saveNewIndex > 1) {
                oldChar = (byte) theChars.CharAtIndex(saveNewIndex - 1);
                theNextChar = (byte) theChars.CharAtIndex(saveNewIndex);
                // If a prefix was inserted, the previous character's neighbours are the prefix and
                // then the new character. Otherwise only the new character follows, and 32 marks
                // the end.
                if (newIndex.Value > saveNewIndex) {
                    theNextNextChar = (byte) theChars.CharAtIndex(newIndex.Value);
                } else {
                    theNextNextChar = (byte) 32;
                }
                fixedChar = new VarParameter<>(UnsignedByte.valueOf(newChar));
                ArabicUnicodeToChar$FixArabicChar(oldChar, theNextChar, theNextNextChar, fixedChar, theChars, saveNewIndex - 1);
                newChar = fixedChar.Value.byteValue();
                theChars.SetCharAtIndex(newChar, saveNewIndex - 1);
            }
            //reshape the character two positions back
            if (saveNewIndex > initFontPos + 1 && saveNewIndex < theChars.NumChars() && saveNewIndex > 2) {
                oldChar = (byte) theChars.CharAtIndex(saveNewIndex - 2);
                theNextChar = (byte) theChars.CharAtIndex(saveNewIndex - 1);
                theNextNextChar = (byte) theChars.CharAtIndex(saveNewIndex);
                fixedChar = new VarParameter<>(UnsignedByte.valueOf(newChar));
                ArabicUnicodeToChar$FixArabicChar(oldChar, theNextChar, theNextNextChar, fixedChar, theChars, saveNewIndex - 2);
                theChars.SetCharAtIndex(fixedChar.Value.byteValue(), saveNewIndex - 2);
            }
        }
    }

    /**
     * Maps a code point to a single font byte in theChar; 0 means no mapping. For 0x0622 to
     * 0x0625, 0x0671, 0xFB50 and 0xFB51 it also writes a prefix byte at newIndex and advances
     * newIndex by one, so callers must expect an index shift.
     */
    static void ArabicUnicodeToChar$GetBasicArabicChar(int unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex)  {
        switch (unicodeVal) {
            case 0x0621:
                theChar.Value = UnsignedByte.valueOf((byte) 35);
                break;
            case 0x0622:
                theChars.SetCharAtIndex((byte) 97, newIndex.Value);
                newIndex.Value++;
                theChar.Value = UnsignedByte.valueOf((byte) 204);
                break;
            case 0x0623:
                theChars.SetCharAtIndex((byte) 97, newIndex.Value);
                newIndex.Value++;
                theChar.Value = UnsignedByte.valueOf((byte) 221);
                break;
            case 0x0624:
                theChars.SetCharAtIndex((byte) 119, newIndex.Value);
                newIndex.Value++;
                theChar.Value = UnsignedByte.valueOf((byte) 36);
                break;
            case 0x0625:
                theChars.SetCharAtIndex((byte) 97, newIndex.Value);
                newIndex.Value++;
                theChar.Value = UnsignedByte.valueOf((byte) 37);
                break;
            case 0x0626:
                theChar.Value = UnsignedByte.valueOf((byte) 92);
                break;
            case 0x0627:
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                break;
            case 0x0628:
                theChar.Value = UnsignedByte.valueOf((byte) 98);
                break;
            case 0x0629:
                theChar.Value = UnsignedByte.valueOf((byte) 183);
                break;
            case 0x062A:
                theChar.Value = UnsignedByte.valueOf((byte) 116);
                break;
            case 0x062B:
                theChar.Value = UnsignedByte.valueOf((byte) 168);
                break;
            case 0x062C:
                theChar.Value = UnsignedByte.valueOf((byte) 103);
                break;
            case 0x062D:
                theChar.Value = UnsignedByte.valueOf((byte) 106);
                break;
            case 0x062E:
                theChar.Value = UnsignedByte.valueOf((byte) 120);
                break;
            case 0x062F:
                theChar.Value = UnsignedByte.valueOf((byte) 100);
                break;
            case 0x0630:
                theChar.Value = UnsignedByte.valueOf((byte) 182);
                break;
            case 0x0631:
                theChar.Value = UnsignedByte.valueOf((byte) 114);
                break;
            case 0x0632:
                theChar.Value = UnsignedByte.valueOf((byte) 122);
                break;
            case 0x0633:
                theChar.Value = UnsignedByte.valueOf((byte) 99);
                break;
            case 0x0634:
                theChar.Value = UnsignedByte.valueOf((byte) 118);
                break;
            case 0x0635:
                theChar.Value = UnsignedByte.valueOf((byte) 115);
                break;
            case 0x0636:
                theChar.Value = UnsignedByte.valueOf((byte) 105);
                break;
            case 0x0637:
                theChar.Value = UnsignedByte.valueOf((byte) 102);
                break;
            case 0x0638:
                theChar.Value = UnsignedByte.valueOf((byte) 117);
                break;
            case 0x0639:
                theChar.Value = UnsignedByte.valueOf((byte) 111);
                break;
            case 0x063A:
                theChar.Value = UnsignedByte.valueOf((byte) 101);
                break;
            case 0x0640:
                theChar.Value = UnsignedByte.valueOf((byte) 208);
                break;
            case 0x0641:
                theChar.Value = UnsignedByte.valueOf((byte) 112);
                break;
            case 0x0642:
                theChar.Value = UnsignedByte.valueOf((byte) 113);
                break;
            case 0x0643:
                theChar.Value = UnsignedByte.valueOf((byte) 107);
                break;
            case 0x0644:
                theChar.Value = UnsignedByte.valueOf((byte) 108);
                break;
            case 0x0645:
                theChar.Value = UnsignedByte.valueOf((byte) 109);
                break;
            case 0x0646:
                theChar.Value = UnsignedByte.valueOf((byte) 110);
                break;
            case 0x0647:
                theChar.Value = UnsignedByte.valueOf((byte) 104);
                break;
            case 0x0648:
                theChar.Value = UnsignedByte.valueOf((byte) 119);
                break;
            case 0x0649:
                theChar.Value = UnsignedByte.valueOf((byte) 140);
                break;
            case 0x064A:
                theChar.Value = UnsignedByte.valueOf((byte) 121);
                break;
            case 0x064B:
                theChar.Value = UnsignedByte.valueOf((byte) 138);
                break;
            case 0x064C:
                theChar.Value = UnsignedByte.valueOf((byte) 154);
                break;
            case 0x064D:
                theChar.Value = UnsignedByte.valueOf((byte) 149);
                break;
            case 0x064E:
                theChar.Value = UnsignedByte.valueOf((byte) 137);
                break;
            case 0x064F:
                theChar.Value = UnsignedByte.valueOf((byte) 153);
                break;
            case 0x0650:
                theChar.Value = UnsignedByte.valueOf((byte) 230);
                break;
            case 0x0651:
                theChar.Value = UnsignedByte.valueOf((byte) 158);
                break;
            case 0x0652:
                theChar.Value = UnsignedByte.valueOf((byte) 144);
                break;
            case 0x0653:
                theChar.Value = UnsignedByte.valueOf((byte) 204);
                break;
            case 0x0654:
                theChar.Value = UnsignedByte.valueOf((byte) 36);
                break;
            case 0x0655:
                theChar.Value = UnsignedByte.valueOf((byte) 37);
                break;
            case 0x0670:
                theChar.Value = UnsignedByte.valueOf((byte) 218);
                break;
            case 0x0671:
            // 0xFB50 and 0xFB51 are caught here, so only code points above 0xFB51 reach the range
            // test in the default branch.
            case 0xFB50:
            case 0xFB51:
                theChars.SetCharAtIndex((byte) 97, newIndex.Value);
                newIndex.Value++;
                theChar.Value = UnsignedByte.valueOf((byte) 205);
                break;
            case 0x060C:
                theChar.Value = UnsignedByte.valueOf((byte) 44);
                break;
            case 0x061B:
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0x061F:
                theChar.Value = UnsignedByte.valueOf((byte) 63);
                break;
            default:
                //Arabic-Indic digits
                if ((unicodeVal >= 0x0660) && (unicodeVal <= 0x0669)) {
                    // 1632 is 0x0660, so the digit value 0 to 9 is passed on; for example 0x0663
                    // gives 3.
                    theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) (short) (unicodeVal - 1632)) & 0xFF));
                    break;
                }
                if (unicodeVal > 0xFB50) {
                    // Every code point above 0xFB51 that has no case of its own maps to the same
                    // byte.
                    theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 255) & 0xFF));
                    break;
                }
                // Anything else yields 0, which makes ArabicUnicodeToChar skip shaping and writing
                // entirely.
                theChar.Value = UnsignedByte.valueOf((byte) 0);
                break;
        }
    }


	// ---- merged from __Global.44.java ----

	/**
	 * Chooses the shaped form of an Arabic consonant from its neighbours. Only newChar and
	 * theNextChar may be changed; the other parameters are only read.
	 */
	static void ArabicUnicodeToChar$FixArabicConsonantMark(@ValueTypeParameter VarParameter<UnsignedByte> priorConsonant, @ValueTypeParameter VarParameter<UnsignedByte> oldChar, @ValueTypeParameter VarParameter<UnsignedByte> theNextChar, @ValueTypeParameter VarParameter<UnsignedByte> theNextNextChar, @ValueTypeParameter VarParameter<UnsignedByte> newChar) {
		boolean noConnect;
		boolean wasNoConnect;
		boolean isLastChar;
		noConnect = __Global.IsArabicNoConnectChar((byte)(oldChar.Value.byteValue() & 0xFF));
		// A prior consonant of byte 208 always counts as connecting and bypasses
		// IsArabicNoConnectChar. The Syriac variant makes no such exception.
		wasNoConnect = ((priorConsonant.Value.byteValue() & 0xFF) == 208 ? false : __Global.IsArabicNoConnectChar((byte)(priorConsonant.Value.byteValue() & 0xFF)));
		// A diacritic right after the consonant does not end the word. In that case the character
		// after the diacritic decides whether this is the last letter.
		isLastChar = (__Global.IsArabicDiacritic((byte)(theNextChar.Value.byteValue() & 0xFF)) ? !__Global.IsArabicCharacter((byte)(theNextNextChar.Value.byteValue() & 0xFF)) : !__Global.IsArabicCharacter((byte)(theNextChar.Value.byteValue() & 0xFF)));
		{
			// The called methods write back through these wrappers, so their values are copied
			// back into the caller's parameters afterwards.
			VarParameter<UnsignedByte> forPtr1 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar.Value.byteValue() & 0xFF)));
			VarParameter<UnsignedByte> forPtr2 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newChar.Value.byteValue() & 0xFF)));
			boolean isLamedAleph = __Global.IsArabicLamedAleph((byte)(oldChar.Value.byteValue() & 0xFF), (byte)(priorConsonant.Value.byteValue() & 0xFF), forPtr1, false, false, forPtr2);
			theNextChar.Value = UnsignedByte.valueOf((byte)(forPtr1.Value.byteValue() & 0xFF));
			newChar.Value = UnsignedByte.valueOf((byte)(forPtr2.Value.byteValue() & 0xFF));
			// For a lamed-aleph pair, newChar keeps the value set by IsArabicLamedAleph, and the
			// normal consonant shaping is skipped.
			if (!isLamedAleph) {
				__Global.FixArabicConsonants((byte)(oldChar.Value.byteValue() & 0xFF), noConnect, wasNoConnect, isLastChar, newChar);
			}
		}
	}
	/**
	 * Shapes the Arabic character at refIndex. It looks at up to two earlier characters in
	 * theChars and the two later ones passed in.
	 */
	static void ArabicUnicodeToChar$FixArabicChar(byte oldChar, byte theNextChar, byte theNextNextChar, @ValueTypeParameter VarParameter<UnsignedByte> newChar, TCharArray theChars, int refIndex) {
		// At the start of the buffer, the missing earlier characters are treated as spaces (32).
		byte priorChar = 32;
		byte priorPriorChar = 32;
		if (refIndex > 0)
		priorChar = (byte)(theChars.CharAtIndex(refIndex - 1) & 0xFF);
		if (refIndex > 1)
		priorPriorChar = (byte)(theChars.CharAtIndex(refIndex - 2) & 0xFF);
		if (__Global.IsArabicDiacritic((byte)(oldChar & 0xFF))) {
			{
				VarParameter<UnsignedByte> forPtr3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newChar.Value.byteValue() & 0xFF)));
				__Global.FixArabicDiacriticalMark((byte)(priorPriorChar & 0xFF), (byte)(priorChar & 0xFF), (byte)(oldChar & 0xFF), forPtr3);
				newChar.Value = UnsignedByte.valueOf((byte)(forPtr3.Value.byteValue() & 0xFF));
			}
		}
		else {
			byte priorConsonant;
			priorConsonant = (byte)(priorChar & 0xFF);
			// Skips back over one diacritic, so a mark between two consonants does not break their
			// joining.
			if (__Global.IsArabicDiacritic((byte)(priorChar & 0xFF))) {
				priorConsonant = (byte)(priorPriorChar & 0xFF);
			}
			if (__Global.IsArabicConsonant((byte)(oldChar & 0xFF))) {
				{
					VarParameter<UnsignedByte> forPtr4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(priorConsonant & 0xFF)));
					VarParameter<UnsignedByte> forPtr5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(oldChar & 0xFF)));
					VarParameter<UnsignedByte> forPtr6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar & 0xFF)));
					VarParameter<UnsignedByte> forPtr7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 0xFF)));
					VarParameter<UnsignedByte> forPtr8 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newChar.Value.byteValue() & 0xFF)));
					__Global.ArabicUnicodeToChar$FixArabicConsonantMark(forPtr4, forPtr5, forPtr6, forPtr7, forPtr8);
					newChar.Value = UnsignedByte.valueOf((byte)(forPtr8.Value.byteValue() & 0xFF));
				}
			}
			else {
				// Characters that are neither diacritics nor consonants are passed through
				// unchanged.
				newChar.Value = UnsignedByte.valueOf((byte)(oldChar & 0xFF));
			}
		}
	}
	/**
	 * Writes the Syriac font byte for unicodeVal at newIndex, then reshapes the two characters
	 * before it, because their form depends on what follows them. For example, if 1808 maps to 97
	 * at index 5, index 4 is reshaped with index 5 as its next character. Index 3 is then reshaped
	 * with indexes 4 and 5 as its next characters.
	 */
	static void SyriacUnicodeToChar(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex) {
		byte oldChar=0;
		byte newChar=0;
		byte theNextChar = 0;
		byte theNextNextChar = 0;
		{
			VarParameter<UnsignedByte> forPtr20 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
			VarParameter<Integer> forPtr21 = new VarParameter<Integer>(newIndex.Value);
			__Global.SyriacUnicodeToChar$GetBasicSyriacChar(unicodeVal, forPtr20, theChars, forPtr21);
			theChar.Value = UnsignedByte.valueOf((byte)(forPtr20.Value.byteValue() & 0xFF));
			newIndex.Value = forPtr21.Value;
			// An index past the end of the buffer returns before anything is written. theChar
			// still holds the mapped byte.
			if (newIndex.Value >= theChars.NumChars())
				return;
		}
		// An unmapped code point (0) leaves theChars untouched.
		if ((theChar.Value.byteValue() & 0xFF) != 0) {
			oldChar = (byte)(theChar.Value.byteValue() & 0xFF);
			// The new character has nothing after it yet, so it is shaped as if followed by
			// spaces.
			theNextChar = (byte)(' ' & 0xFF);
			theNextNextChar = (byte)(' ' & 0xFF);
			{
				VarParameter<UnsignedByte> forPtr22 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newChar & 0xFF)));
				__Global.SyriacUnicodeToChar$FixSyriacChar((byte)(oldChar & 0xFF), (byte)(theNextChar & 0xFF), (byte)(theNextNextChar & 0xFF), forPtr22, theChars, newIndex.Value);
				newChar = (byte)(forPtr22.Value.byteValue() & 0xFF);
				theChar.Value = UnsignedByte.valueOf((byte)(newChar & 0xFF));
			}
			// This must be stored before the reshaping below, which reads the new character back
			// from theChars as the next character.
			theChars.SetCharAtIndex((byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value);
			if (newIndex.Value > 0) {
				// The previous character now has a successor, so it may need a different joining
				// form.
				oldChar = (byte)(theChars.CharAtIndex(newIndex.Value - 1) & 0xFF);
				theNextChar = (byte)(theChars.CharAtIndex(newIndex.Value) & 0xFF);
				theNextNextChar = (byte)(' ' & 0xFF);
				{
					VarParameter<UnsignedByte> forPtr23 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newChar & 0xFF)));
					__Global.SyriacUnicodeToChar$FixSyriacChar((byte)(oldChar & 0xFF), (byte)(theNextChar & 0xFF), (byte)(theNextNextChar & 0xFF), forPtr23, theChars, newIndex.Value - 1);
					newChar = (byte)(forPtr23.Value.byteValue() & 0xFF);
				}
				theChars.SetCharAtIndex((byte)(newChar & 0xFF), newIndex.Value - 1);
			}
			if (newIndex.Value > 1) {
				// Reads index newIndex-1 after it was rewritten above, so this shaping sees the
				// updated form.
				oldChar = (byte)(theChars.CharAtIndex(newIndex.Value - 2) & 0xFF);
				theNextChar = (byte)(theChars.CharAtIndex(newIndex.Value - 1) & 0xFF);
				theNextNextChar = (byte)(theChars.CharAtIndex(newIndex.Value) & 0xFF);
				{
					VarParameter<UnsignedByte> forPtr24 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newChar & 0xFF)));
					__Global.SyriacUnicodeToChar$FixSyriacChar((byte)(oldChar & 0xFF), (byte)(theNextChar & 0xFF), (byte)(theNextNextChar & 0xFF), forPtr24, theChars, newIndex.Value - 2);
					theChars.SetCharAtIndex((byte)(forPtr24.Value.byteValue() & 0xFF), newIndex.Value - 2);
				}
			}
		}
	}
	/**
	 * This is the Syriac counterpart of the Arabic consonant mark method. It works out the joining
	 * context, and FixSyriacConsonants sets newChar from it.
	 */
	static void SyriacUnicodeToChar$FixSyriacConsonantMark(@ValueTypeParameter VarParameter<UnsignedByte> priorConsonant, @ValueTypeParameter VarParameter<UnsignedByte> oldChar, @ValueTypeParameter VarParameter<UnsignedByte> theNextChar, @ValueTypeParameter VarParameter<UnsignedByte> theNextNextChar, @ValueTypeParameter VarParameter<UnsignedByte> newChar) {
		boolean noConnect;
		boolean wasNoConnect;
		boolean isLastChar;
		noConnect = __Global.IsSyriacNoConnectChar((byte)(oldChar.Value.byteValue() & 0xFF));
		wasNoConnect = __Global.IsSyriacNoConnectChar((byte)(priorConsonant.Value.byteValue() & 0xFF));
		// As in Arabic, a trailing diacritic is skipped when deciding whether the consonant is the
		// last letter.
		isLastChar = (__Global.IsSyriacDiacritic((byte)(theNextChar.Value.byteValue() & 0xFF)) ? !__Global.IsSyriacCharacter((byte)(theNextNextChar.Value.byteValue() & 0xFF)) : !__Global.IsSyriacCharacter((byte)(theNextChar.Value.byteValue() & 0xFF)));
		{
			VarParameter<UnsignedByte> forPtr31 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newChar.Value.byteValue() & 0xFF)));
			__Global.FixSyriacConsonants((byte)(oldChar.Value.byteValue() & 0xFF), noConnect, wasNoConnect, isLastChar, forPtr31);
			newChar.Value = UnsignedByte.valueOf((byte)(forPtr31.Value.byteValue() & 0xFF));
		}
	}
	// Maps a Syriac code point (U+0700..U+0748) to its font byte; unmapped code points yield 0.
	static void SyriacUnicodeToChar$GetBasicSyriacChar(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex) {
		switch (unicodeVal) {
			case 1792: {
				theChar.Value = UnsignedByte.valueOf((byte)(58 & 0xFF));
				break;
			}
			case 1793: {
				theChar.Value = UnsignedByte.valueOf((byte)(179 & 0xFF));
				break;
			}
			case 1794: {
				theChar.Value = UnsignedByte.valueOf((byte)(178 & 0xFF));
				break;
			}
			case 1808: {
				theChar.Value = UnsignedByte.valueOf((byte)(97 & 0xFF));
				break;
			}
			case 1809: {
				theChar.Value = UnsignedByte.valueOf((byte)(140 & 0xFF));
				break;
			}
			case 1810: {
				theChar.Value = UnsignedByte.valueOf((byte)(98 & 0xFF));
				break;
			}
			case 1811: {
				theChar.Value = UnsignedByte.valueOf((byte)(103 & 0xFF));
				break;
			}
			case 1812: {
				theChar.Value = UnsignedByte.valueOf((byte)(99 & 0xFF));
				break;
			}
			case 1813: {
				theChar.Value = UnsignedByte.valueOf((byte)(100 & 0xFF));
				break;
			}
			case 1814: {
				theChar.Value = UnsignedByte.valueOf((byte)(182 & 0xFF));
				break;
			}
			case 1815: {
				theChar.Value = UnsignedByte.valueOf((byte)(104 & 0xFF));
				break;
			}
			case 1816: {
				theChar.Value = UnsignedByte.valueOf((byte)(119 & 0xFF));
				break;
			}
			case 1817: {
				theChar.Value = UnsignedByte.valueOf((byte)(122 & 0xFF));
				break;
			}
			case 1818: {
				theChar.Value = UnsignedByte.valueOf((byte)(106 & 0xFF));
				break;
			}
			case 1819: {
				theChar.Value = UnsignedByte.valueOf((byte)(102 & 0xFF));
				break;
			}
			case 1820: {
				theChar.Value = UnsignedByte.valueOf((byte)(117 & 0xFF));
				break;
			}
			case 1821: {
				theChar.Value = UnsignedByte.valueOf((byte)(121 & 0xFF));
				break;
			}
			case 1822: {
				theChar.Value = UnsignedByte.valueOf((byte)(160 & 0xFF));
				break;
			}
			case 1823: {
				theChar.Value = UnsignedByte.valueOf((byte)(107 & 0xFF));
				break;
			}
			case 1824: {
				theChar.Value = UnsignedByte.valueOf((byte)(108 & 0xFF));
				break;
			}
			case 1825: {
				theChar.Value = UnsignedByte.valueOf((byte)(109 & 0xFF));
				break;
			}
			case 1826: {
				theChar.Value = UnsignedByte.valueOf((byte)(110 & 0xFF));
				break;
			}
			case 1827: {
				theChar.Value = UnsignedByte.valueOf((byte)(115 & 0xFF));
				break;
			}
			case 1828: {
				theChar.Value = UnsignedByte.valueOf((byte)(101 & 0xFF));
				break;
			}
			case 1829: {
				theChar.Value = UnsignedByte.valueOf((byte)(111 & 0xFF));
				break;
			}
			case 1830: {
				theChar.Value = UnsignedByte.valueOf((byte)(112 & 0xFF));
				break;
			}
			case 1831: {
				theChar.Value = UnsignedByte.valueOf((byte)(105 & 0xFF));
				break;
			}
			case 1832: {
				theChar.Value = UnsignedByte.valueOf((byte)(120 & 0xFF));
				break;
			}
			case 1833: {
				theChar.Value = UnsignedByte.valueOf((byte)(113 & 0xFF));
				break;
			}
			case 1834: {
				theChar.Value = UnsignedByte.valueOf((byte)(114 & 0xFF));
				break;
			}
			case 1835: {
				theChar.Value = UnsignedByte.valueOf((byte)(118 & 0xFF));
				break;
			}
			case 1836: {
				theChar.Value = UnsignedByte.valueOf((byte)(116 & 0xFF));
				break;
			}
			case 1840: {
				theChar.Value = UnsignedByte.valueOf((byte)(136 & 0xFF));
				break;
			}
			case 1841: {
				theChar.Value = UnsignedByte.valueOf((byte)(135 & 0xFF));
				break;
			}
			case 1843: {
				theChar.Value = UnsignedByte.valueOf((byte)(152 & 0xFF));
				break;
			}
			case 1844: {
				theChar.Value = UnsignedByte.valueOf((byte)(151 & 0xFF));
				break;
			}
			case 1846: {
				theChar.Value = UnsignedByte.valueOf((byte)(143 & 0xFF));
				break;
			}
			case 1847: {
				theChar.Value = UnsignedByte.valueOf((byte)(142 & 0xFF));
				break;
			}
			case 1850: {
				theChar.Value = UnsignedByte.valueOf((byte)(147 & 0xFF));
				break;
			}
			case 1851: {
				theChar.Value = UnsignedByte.valueOf((byte)(146 & 0xFF));
				break;
			}
			case 1853: {
				theChar.Value = UnsignedByte.valueOf((byte)(157 & 0xFF));
				break;
			}
			case 1854: {
				theChar.Value = UnsignedByte.valueOf((byte)(156 & 0xFF));
				break;
			}
			case 1857: {
				theChar.Value = UnsignedByte.valueOf((byte)(59 & 0xFF));
				break;
			}
			case 1858: {
				theChar.Value = UnsignedByte.valueOf((byte)(92 & 0xFF));
				break;
			}
			case 1863: {
				theChar.Value = UnsignedByte.valueOf((byte)(193 & 0xFF));
				break;
			}
			case 1864: {
				theChar.Value = UnsignedByte.valueOf((byte)(170 & 0xFF));
				break;
			}
			default: {
				theChar.Value = UnsignedByte.valueOf((byte)(0 & 0xFF));
				break;
			}
		}
	}

	// ---- merged from __Global.45.java ----


  /**
   * Picks the output byte for one Syriac char; the following two chars matter only when oldChar is
   * a consonant.
   */
  static void SyriacUnicodeToChar$FixSyriacChar(byte oldChar,
    byte theNextChar, byte theNextNextChar,
    @ValueTypeParameter VarParameter<UnsignedByte> newChar,
    TCharArray theChars, int refIndex) {

    int testIndex = refIndex;
    boolean bDone;
    // Stays a space when only diacritics, or nothing, come before refIndex.
    byte priorChar = (byte)32;
    // walk back over diacritics to the nearest preceding non-diacritic char
    do {
       // Stops at index 0, so the walk never reads before the array.
       bDone = --testIndex < 0;
       if (!bDone) {

           byte testChar = (byte)(theChars.CharAtIndex(testIndex) & 0xff);

           bDone = !IsSyriacDiacritic(testChar);
           if (bDone) priorChar = testChar;
       }
    } while (!bDone);

    if (IsSyriacDiacritic(oldChar)) {

        // The callee writes to a fresh holder whose result is copied back, so newChar changes only
        // here.
        VarParameter<UnsignedByte> newParam = new VarParameter<>(UnsignedByte.valueOf(newChar.Value.byteValue()));
        FixSyriacDiacriticalMark(priorChar, oldChar, newParam);
        newChar.Value = UnsignedByte.valueOf(newParam.Value.byteValue());
    } else { // NOT Diacritical Mark

        if (IsSyriacConsonant(oldChar)) {
          VarParameter<UnsignedByte> priorParam = new VarParameter<>(UnsignedByte.valueOf(priorChar));
          VarParameter<UnsignedByte> oldParam = new VarParameter<>(UnsignedByte.valueOf(oldChar));
          VarParameter<UnsignedByte> nextParam = new VarParameter<>(UnsignedByte.valueOf(theNextChar));
          VarParameter<UnsignedByte> nextNextParam = new VarParameter<>(UnsignedByte.valueOf(theNextNextChar));
          VarParameter<UnsignedByte> newParam = new VarParameter<>(UnsignedByte.valueOf(newChar.Value.byteValue()));
          SyriacUnicodeToChar$FixSyriacConsonantMark(priorParam, oldParam, nextParam, nextNextParam, newParam);
          newChar.Value = UnsignedByte.valueOf(newParam.Value.byteValue());
        } else { // NOT Consonant Mark

          // Neither diacritic nor consonant: the char passes through unchanged.
          newChar.Value = UnsignedByte.valueOf(oldChar);
        }
    }  // endelse
  }

  /**
   * Maps uppercase Greek code points to ASCII letters, e.g. 913 (Alpha) gives 65 ('A') and 935
   * (Chi) gives 67 ('C').
   */
  static void GreekUnicodeAlphabetToChar(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
      switch (unicodeVal) {
        case 913 : theChar.Value = UnsignedByte.valueOf((byte)65); break;
        case 914 : theChar.Value = UnsignedByte.valueOf((byte)66); break;
        case 915 : theChar.Value = UnsignedByte.valueOf((byte)71); break;
        case 916 : theChar.Value = UnsignedByte.valueOf((byte)68); break; // delta
        case 917 : theChar.Value = UnsignedByte.valueOf((byte)69); break;
        case 918 : theChar.Value = UnsignedByte.valueOf((byte)90); break; // zeta
        case 919 : theChar.Value = UnsignedByte.valueOf((byte)72); break; // eta
        // The theta symbol variant shares capital theta's letter; 1017 and 978 likewise share
        // sigma's and upsilon's.
        case 920 : case 1012: theChar.Value = UnsignedByte.valueOf((byte)81); break;
        case 921 : theChar.Value = UnsignedByte.valueOf((byte)73); break; // iota
        case 922 : theChar.Value = UnsignedByte.valueOf((byte)75); break; // kappa>K
        case 923 : theChar.Value = UnsignedByte.valueOf((byte)76); break; // lamda
        case 924 : theChar.Value = UnsignedByte.valueOf((byte)77); break; // mu
        case 925 : theChar.Value = UnsignedByte.valueOf((byte)78); break; // nu
        case 926 : theChar.Value = UnsignedByte.valueOf((byte)88); break; // xi
        case 927 : theChar.Value = UnsignedByte.valueOf((byte)79); break; // omicron
        case 928 : theChar.Value = UnsignedByte.valueOf((byte)80); break; // pi
        case 929 : theChar.Value = UnsignedByte.valueOf((byte)82); break; // rho
        case 931: case 1017 : theChar.Value = UnsignedByte.valueOf((byte)83); break; // sigma
        case 932 : theChar.Value = UnsignedByte.valueOf((byte)84); break; // tau
        case 933 : case 978 : theChar.Value = UnsignedByte.valueOf((byte)85); break; // upsilon
        case 934 : theChar.Value = UnsignedByte.valueOf((byte)70); break; // phi
        case 935 : theChar.Value = UnsignedByte.valueOf((byte)67); break; // chi
        case 936 : theChar.Value = UnsignedByte.valueOf((byte)89); break; // psi
        case 937 : theChar.Value = UnsignedByte.valueOf((byte)87); break; // w,omega
        // Lowercase and any other code point give 0, which callers can test for.
        default :
            theChar.Value = UnsignedByte.valueOf((byte)0);
      }
    }

	// ---- merged from __Global.46.java ----
	/**
	 * Holds static routines only and keeps no state between calls.
	 */


    // Maps a Greek Unicode code point to a font character. Accented forms may first
    // write a plain prefix character into theChars at newIndex and advance newIndex.
    // isSylvanus is set when the resulting character belongs to the Sylvanus font.
    public static void GreekUnicodeToChar(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex, @ValueTypeParameter VarParameter<Boolean> isSylvanus) {
        // Used only by the default branch to pass theChar through GreekUnicodeAlphabetToChar.
        VarParameter<UnsignedByte> charRef;
        // Cleared first so that every branch that does not set it, including the default fallback,
        // reports false.
        isSylvanus.Value = false;
        // Every code point listed here fits in a short, so the cast does not change the value
        // being switched on.
        switch ((short) unicodeVal) {
            case 884: // greek numeral sign
                theChar.Value = UnsignedByte.valueOf((byte) 47);
                break;
            case 885: // greek lower numeral sign
                // Java bytes are signed, so literals above 127 wrap: (byte) 178 is -78 and (byte)
                // 135 is -121. UnsignedByte.valueOf receives that bit pattern.
                theChar.Value = UnsignedByte.valueOf((byte) 178);
                break;
            case 890: // greek ypogegrammeni
                theChar.Value = UnsignedByte.valueOf((byte) 246);
                break;
            case 894: // greek question mark
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 900: // greek tonos
                theChar.Value = UnsignedByte.valueOf((byte) 47);
                break;
            case 901: // greek dialytika and tonos
                theChar.Value = UnsignedByte.valueOf((byte) 206);
                break;
            // The seven capital-with-tonos codes share one path. The block writes 135 at newIndex
            // and advances it, then control falls through into the inner switch, which picks the
            // bare capital. The break after the inner switch ends all seven. Adding a label
            // between the block and the inner switch changes which codes get the prefix.
            case 902: // greek capital alpha with tonos
            case 904: // greek capital epsilon with tonos
            case 905: // greek capital eta with tonos
            case 906: // greek capital iota with tonos
            case 908: // greek capital omicron with tonos
            case 910: // greek capital upsilon with tonos
            case 911: // greek capital omega with tonos
            {
                // The prefix is stored at the index before the increment. For example, with
                // newIndex 5, 135 goes to position 5, newIndex becomes 6, and theChar is returned
                // for the caller to place next.
                SetCharAddPlain(theChars, (byte) 135, newIndex.Value.intValue()
                );
                newIndex.Value = newIndex.Value.intValue() + 1;
            }
            // Only the seven codes above reach this switch, so each gets its own letter. For
            // example, 904 yields prefix 135, then theChar 'E' (69).
            switch ((short) unicodeVal) {
                case 902: // replace with A
                    theChar.Value = UnsignedByte.valueOf((byte) 65);
                    break;
                case 904: // replace with E
                    theChar.Value = UnsignedByte.valueOf((byte) 69);
                    break;
                case 905: // replace with H
                    theChar.Value = UnsignedByte.valueOf((byte) 72);
                    break;
                case 906: // replace with I
                    theChar.Value = UnsignedByte.valueOf((byte) 73);
                    break;
                case 908: // replace with O
                    theChar.Value = UnsignedByte.valueOf((byte) 79);
                    break;
                case 910: // replace with Y
                    theChar.Value = UnsignedByte.valueOf((byte) 89);
                    break;
                case 911: // replace with W
                    theChar.Value = UnsignedByte.valueOf((byte) 87);
                    break;
                default: {
                    theChar.Value = UnsignedByte.valueOf((byte) 32);
                    break;
                }
            }
            break;
            case 903: // greek ano teleia
                theChar.Value = UnsignedByte.valueOf((byte) 58);
                break;
            // Lowercase and dialytika forms reverse the capital order: the letter is written first
            // and the mark byte comes back in theChar. For example, 940 with newIndex 3 stores 'a'
            // (97) at 3, moves newIndex to 4 and returns 192.
            case 912: // greek iota with dialytika and tonos
                SetCharAddPlain(theChars, (byte) 105, newIndex.Value.intValue()
                ); // 'i'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 206);
                break;
            case 938: // greek capital iota with dialytika
                SetCharAddPlain(theChars, (byte) 73, newIndex.Value.intValue()
                ); // 'I'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 172);
                break;
            case 939: // greek capital upsilon with dialytika
                SetCharAddPlain(theChars, (byte) 89, newIndex.Value.intValue()
                ); // 'Y'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 172);
                break;
            // Every prefixing branch advances newIndex exactly once, so each such input code
            // yields two output bytes.
            case 940: // greek alpha with tonos
                SetCharAddPlain(theChars, (byte) 97, newIndex.Value.intValue()
                ); // 'a'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 192);
                break;
            case 941: // greek epsilon with tonos
                SetCharAddPlain(theChars, (byte) 101, newIndex.Value.intValue()
                ); // 'e'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 214);
                break;
            case 942: // greek eta with tonos
                SetCharAddPlain(theChars, (byte) 104, newIndex.Value.intValue()
                ); // 'h'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 47);
                break;
            case 943: // greek iota with tonos
                SetCharAddPlain(theChars, (byte) 105, newIndex.Value.intValue()
                ); // 'i'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 214);
                break;
            case 944: // greek upsilon with dialytika and tonos
                SetCharAddPlain(theChars, (byte) 117, newIndex.Value.intValue()
                ); // 'u'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 206);
                break;
            case 945: // greek alpha
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                break;
            case 946: // greek beta
            case 976: // greek beta symbol
                theChar.Value = UnsignedByte.valueOf((byte) 98);
                break;
            case 947: // greek gamma
                theChar.Value = UnsignedByte.valueOf((byte) 103);
                break;
            case 948: // greek delta
                theChar.Value = UnsignedByte.valueOf((byte) 100);
                break;
            case 949: // greek epsilon
            case 1013: // greek lunate epsilon symbol
                theChar.Value = UnsignedByte.valueOf((byte) 101);
                break;
            case 950: // greek zeta
                theChar.Value = UnsignedByte.valueOf((byte) 122);
                break;
            case 951: // greek eta
                theChar.Value = UnsignedByte.valueOf((byte) 104);
                break;
            case 952: // greek theta
            case 977: // greek theta symbol
                theChar.Value = UnsignedByte.valueOf((byte) 113);
                break;
            case 953: // greek iota
                theChar.Value = UnsignedByte.valueOf((byte) 105);
                break;
            case 954: // greek kappa
            case 1008: // greek kappa symbol
                theChar.Value = UnsignedByte.valueOf((byte) 107);
                break;
            case 955: // greek lambda
                theChar.Value = UnsignedByte.valueOf((byte) 108);
                break;
            case 956: // greek mu
                theChar.Value = UnsignedByte.valueOf((byte) 109);
                break;
            case 957: // greek nu
                theChar.Value = UnsignedByte.valueOf((byte) 110);
                break;
            case 958: // greek xi
                theChar.Value = UnsignedByte.valueOf((byte) 120);
                break;
            case 959: // greek omicron
                theChar.Value = UnsignedByte.valueOf((byte) 111);
                break;
            case 960: // greek pi
            case 982: // greek pi symbol
                theChar.Value = UnsignedByte.valueOf((byte) 112);
                break;
            case 961: // greek rho
            case 1009: // greek rho symbol
                theChar.Value = UnsignedByte.valueOf((byte) 114);
                break;
            // Byte 167 is also returned for coptic shei, but with isSylvanus true. Only the flag
            // tells the two apart, so a caller that ignores it renders them with the same byte.
            case 962: // greek final sigma
            case 1010: // greek lunate sigma symbol
                theChar.Value = UnsignedByte.valueOf((byte) 167);
                break;
            case 963: // greek sigma
                theChar.Value = UnsignedByte.valueOf((byte) 115);
                break;
            case 964: // greek tau
                theChar.Value = UnsignedByte.valueOf((byte) 116);
                break;
            case 965: // greek upsilon
                theChar.Value = UnsignedByte.valueOf((byte) 117);
                break;
            case 966: // greek phi
            case 981: // greek phi symbol
                theChar.Value = UnsignedByte.valueOf((byte) 102);
                break;
            case 967: // greek chi
                theChar.Value = UnsignedByte.valueOf((byte) 99);
                break;
            case 968: // greek psi
                theChar.Value = UnsignedByte.valueOf((byte) 121);
                break;
            case 969: // greek omega
                theChar.Value = UnsignedByte.valueOf((byte) 119);
                break;
            case 970: // greek iota with dialytika
                SetCharAddPlain(theChars, (byte) 105, newIndex.Value.intValue()
                ); // 'i'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 207);
                break;
            case 971: // greek upsilon with dialytika
                SetCharAddPlain(theChars, (byte) 117, newIndex.Value.intValue()
                ); // 'u'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 172);
                break;
            case 972: // greek omicron with tonos
                SetCharAddPlain(theChars, (byte) 111, newIndex.Value.intValue()
                ); // 'o'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 47);
                break;
            case 973: // greek upsilon with tonos
                SetCharAddPlain(theChars, (byte) 117, newIndex.Value.intValue()
                ); // 'u'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 47);
                break;
            case 974: // greek omega with tonos
                SetCharAddPlain(theChars, (byte) 119, newIndex.Value.intValue()
                ); // 'w'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 192);
                break;
            // 979 follows the capital order (135, then 'U' as theChar), while 980 writes 'U' first
            // and returns 151.
            case 979: // greek upsilon with acute and hook symbol
                SetCharAddPlain(theChars, (byte) 135, newIndex.Value.intValue()
                );
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 85);
                break;
            case 980: // greek upsilon with diaeresis and hook symbol
                SetCharAddPlain(theChars, (byte) 85, newIndex.Value.intValue()
                ); // 'U'
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 151);
                break;
            // Only kai and the Coptic codes 994 to 1007 set isSylvanus. Their bytes must be drawn
            // in the Sylvanus font, so the caller has to choose the font from the flag, not from
            // the byte value.
            case 983: // greek kai symbol
                theChar.Value = UnsignedByte.valueOf((byte) 241);
                isSylvanus.Value = true;
                break;
            case 984: // greek archaic koppa
            case 985: // greek small archaic koppa
            case 990: // greek koppa
            case 991: // greek small koppa
                theChar.Value = UnsignedByte.valueOf((byte) 252);
                break;
            case 986: // greek stigma
                theChar.Value = UnsignedByte.valueOf((byte) 130);
                break;
            case 987: // greek small stigma
                theChar.Value = UnsignedByte.valueOf((byte) 141);
                break;
            case 988: // greek digamma
            case 989: // greek small digamma
                theChar.Value = UnsignedByte.valueOf((byte) 189);
                break;
            case 992: // greek sampi
            case 993: // greek small sampi
                theChar.Value = UnsignedByte.valueOf((byte) 197);
                break;
            case 994: // coptic shei
                theChar.Value = UnsignedByte.valueOf((byte) 167);
                isSylvanus.Value = true;
                break;
            case 995: // coptic small shei
                theChar.Value = UnsignedByte.valueOf((byte) 234);
                isSylvanus.Value = true;
                break;
            case 996: // coptic fei
                theChar.Value = UnsignedByte.valueOf((byte) 236);
                isSylvanus.Value = true;
                break;
            case 997: // coptic small fei
                theChar.Value = UnsignedByte.valueOf((byte) 196);
                isSylvanus.Value = true;
                break;
            case 998: // coptic khei
                theChar.Value = UnsignedByte.valueOf((byte) 86);
                isSylvanus.Value = true;
                break;
            case 999: // coptic small khei
                theChar.Value = UnsignedByte.valueOf((byte) 118);
                isSylvanus.Value = true;
                break;
            case 1000: // coptic hori
                theChar.Value = UnsignedByte.valueOf((byte) 238);
                isSylvanus.Value = true;
                break;
            case 1001: // coptic small hori
                theChar.Value = UnsignedByte.valueOf((byte) 250);
                isSylvanus.Value = true;
                break;
            case 1002: // coptic gangia
                theChar.Value = UnsignedByte.valueOf((byte) 74);
                isSylvanus.Value = true;
                break;
            case 1003: // coptic small gangia
                theChar.Value = UnsignedByte.valueOf((byte) 106);
                isSylvanus.Value = true;
                break;
            case 1004: // coptic shima
                theChar.Value = UnsignedByte.valueOf((byte) 239);
                isSylvanus.Value = true;
                break;
            case 1005: // coptic small shima
                theChar.Value = UnsignedByte.valueOf((byte) 198);
                isSylvanus.Value = true;
                break;
            case 1006: // coptic dei
                theChar.Value = UnsignedByte.valueOf((byte) 255);
                isSylvanus.Value = true;
                break;
            case 1007: // coptic small dei
                theChar.Value = UnsignedByte.valueOf((byte) 160);
                isSylvanus.Value = true;
                break;
            // Any code not listed above, including values outside 884 to 1013, is handed to
            // GreekUnicodeAlphabetToChar. isSylvanus stays false on this path because that call
            // never receives it.
            default: {
                // theChar's incoming value is passed in. If the helper leaves charRef unchanged,
                // theChar comes back as it was. Masking with 0xff and casting back to byte keeps
                // the same 8 bits, so the round trip itself changes nothing.
                charRef = new VarParameter<>(UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0xff)));
                GreekUnicodeAlphabetToChar((short) unicodeVal, charRef);
                theChar.Value = UnsignedByte.valueOf((byte) (charRef.Value.byteValue() & 0xff));
                break;
            }
        }
    }


	// ---- merged from __Global.47.java ----
	/**
	 * Helpers that split precomposed Greek Extended code points (the block starts at U+1F00, which is
	 * 7936) into a base letter and a separate breathing/accent glyph byte.
	 */


    // Maps the position within a block of eight capital Greek Extended code points to its breathing/accent glyph.
    static void GreekExtendedUnicodeToChar$SplitUpperCaseCharacters(short TheChar, @ValueTypeParameter VarParameter<UnsignedByte> CH) {
        // TheChar is an offset of 0–7 within one block. Any other value yields 0.
        switch(TheChar) {
            case 0 :
                CH.Value = UnsignedByte.valueOf((byte) (198 & 0xFF));
                break;
            case 1 :
                CH.Value = UnsignedByte.valueOf((byte) (239 & 0xFF));
                break;
            case 2 :
                CH.Value = UnsignedByte.valueOf((byte) (220 & 0xFF));
                break;
            case 3 :
                CH.Value = UnsignedByte.valueOf((byte) (223 & 0xFF));
                break;
            case 4 :
                CH.Value = UnsignedByte.valueOf((byte) (218 & 0xFF));
                break;
            case 5 :
                CH.Value = UnsignedByte.valueOf((byte) (221 & 0xFF));
                break;
            case 6 :
                CH.Value = UnsignedByte.valueOf((byte) (219 & 0xFF));
                break;
            case 7 :
                CH.Value = UnsignedByte.valueOf((byte) (222 & 0xFF));
                break;
            default :
                CH.Value = UnsignedByte.valueOf((byte) (0 & 0xFF));
                break;
        }
    }

    /**
     * Overstrike glyphs for lower-case epsilon and iota, indexed 0–7 by position within their
     * block of eight. Offsets outside that range yield 0.
     */
    static void GreekExtendedUnicodeToChar$SplitNarrowOverstrikeCharacters(short TheChar, @ValueTypeParameter VarParameter<UnsignedByte> CH) {
        switch(TheChar) {
            case 0 :
                CH.Value = UnsignedByte.valueOf((byte) (250 & 0xFF));
                break;
            case 1 :
                CH.Value = UnsignedByte.valueOf((byte) (251 & 0xFF));
                break;
            case 2 :
                CH.Value = UnsignedByte.valueOf((byte) (187 & 0xFF));
                break;
            case 3 :
                CH.Value = UnsignedByte.valueOf((byte) (173 & 0xFF));
                break;
            case 4 :
                CH.Value = UnsignedByte.valueOf((byte) (166 & 0xFF));
                break;
            case 5 :
                CH.Value = UnsignedByte.valueOf((byte) (188 & 0xFF));
                break;
            case 6 :
                CH.Value = UnsignedByte.valueOf((byte) (165 & 0xFF));
                break;
            case 7 :
                CH.Value = UnsignedByte.valueOf((byte) (208 & 0xFF));
                break;
            default :
                CH.Value = UnsignedByte.valueOf((byte) (0 & 0xFF));
                break;
        }
    }

    /**
     * Same layout as the other tables, used for lower-case eta, omicron and upsilon.
     */
    static void GreekExtendedUnicodeToChar$SplitMediumOverstrikeCharacters(short TheChar, @ValueTypeParameter VarParameter<UnsignedByte> CH) {
        switch(TheChar) {
            case 0 :
                CH.Value = UnsignedByte.valueOf((byte) (106 & 0xFF));
                break;
            case 1 :
                CH.Value = UnsignedByte.valueOf((byte) (74 & 0xFF));
                break;
            case 2 :
                CH.Value = UnsignedByte.valueOf((byte) (163 & 0xFF));
                break;
            case 3 :
                CH.Value = UnsignedByte.valueOf((byte) (164 & 0xFF));
                break;
            case 4 :
                CH.Value = UnsignedByte.valueOf((byte) (193 & 0xFF));
                break;
            case 5 :
                CH.Value = UnsignedByte.valueOf((byte) (162 & 0xFF));
                break;
            case 6 :
                CH.Value = UnsignedByte.valueOf((byte) (170 & 0xFF));
                break;
            case 7 :
                CH.Value = UnsignedByte.valueOf((byte) (176 & 0xFF));
                break;
            default :
                CH.Value = UnsignedByte.valueOf((byte) (0 & 0xFF));
                break;
        }
    }

    /**
     * Same layout as the other tables, used for lower-case alpha and omega.
     */
    static void GreekExtendedUnicodeToChar$SplitWideOverstrikeCharacters(short TheChar, @ValueTypeParameter VarParameter<UnsignedByte> CH) {
        switch(TheChar) {
            case 0 :
                CH.Value = UnsignedByte.valueOf((byte) (238 & 0xFF));
                break;
            case 1 :
                CH.Value = UnsignedByte.valueOf((byte) (240 & 0xFF));
                break;
            case 2 :
                CH.Value = UnsignedByte.valueOf((byte) (225 & 0xFF));
                break;
            case 3 :
                CH.Value = UnsignedByte.valueOf((byte) (177 & 0xFF));
                break;
            case 4 :
                CH.Value = UnsignedByte.valueOf((byte) (224 & 0xFF));
                break;
            case 5 :
                CH.Value = UnsignedByte.valueOf((byte) (226 & 0xFF));
                break;
            case 6 :
                CH.Value = UnsignedByte.valueOf((byte) (161 & 0xFF));
                break;
            case 7 :
                CH.Value = UnsignedByte.valueOf((byte) (209 & 0xFF));
                break;
            default :
                CH.Value = UnsignedByte.valueOf((byte) (0 & 0xFF));
                break;
        }
    }

    // Splits a Greek Extended letter with breathing/accent into a plain letter and an overstrike glyph.
    static void GreekExtendedUnicodeToChar$SplitOverstrikeGreek(short UnicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> CH, TCharArray Chars, @ValueTypeParameter VarParameter <Integer> Index) {
        // The table helpers write through their own VarParameter. The lookup therefore goes
        // through SplitCh and is copied back into CH after each call.
        VarParameter <UnsignedByte> SplitCh = new VarParameter<UnsignedByte>(CH.Value);
        // Code points run in blocks of eight, lower case and then upper case for each letter,
        // starting at 7936. Each branch subtracts its block start to get the 0–7 table offset. For
        // example, 7946 falls in 7944–7951, which gives offset 2. The upper-bound tests are only
        // correct because the else-if chain keeps this ascending order.
        if(UnicodeVal <= 7943) {
            // For lower case, the plain letter is passed to SetCharAddPlain first and CH is
            // returned holding the overstrike glyph, so the mark follows the letter.
            SetCharAddPlain(Chars, (byte)'a', (int) Index.Value);
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitWideOverstrikeCharacters((short)(UnicodeVal - 7936), SplitCh);
            CH.Value = SplitCh.Value;
        } else if(UnicodeVal <= 7951) {
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitUpperCaseCharacters((short)(UnicodeVal - 7944), SplitCh);
            CH.Value = SplitCh.Value;
            // This call must come before CH is overwritten with the capital, because it reads the
            // looked-up glyph from CH.
            SetCharAddPlain(Chars, CH.Value.byteValue(), (int) Index.Value);
            CH.Value = UnsignedByte.valueOf((byte)'A');
        } else if(UnicodeVal <= 7959) {
            SetCharAddPlain(Chars, (byte)'e', (int) Index.Value);
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitNarrowOverstrikeCharacters((short)(UnicodeVal - 7952), SplitCh);
            CH.Value = SplitCh.Value;
        } else if(UnicodeVal <= 7967) {
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitUpperCaseCharacters((short)(UnicodeVal - 7960), SplitCh);
            CH.Value = SplitCh.Value;
            SetCharAddPlain(Chars, CH.Value.byteValue(), (int) Index.Value);
            CH.Value = UnsignedByte.valueOf((byte)'E');
        } else if(UnicodeVal <= 7975) {
            SetCharAddPlain(Chars, (byte)'h', (int) Index.Value);
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitMediumOverstrikeCharacters((short)(UnicodeVal - 7968), SplitCh);
            CH.Value = SplitCh.Value;
        } else if(UnicodeVal <= 7983) {
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitUpperCaseCharacters((short)(UnicodeVal - 7976), SplitCh);
            CH.Value = SplitCh.Value;
            SetCharAddPlain(Chars, CH.Value.byteValue(), (int) Index.Value);
            CH.Value = UnsignedByte.valueOf((byte)'H');
        } else if(UnicodeVal <= 7991) {
            SetCharAddPlain(Chars, (byte)'i', (int) Index.Value);
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitNarrowOverstrikeCharacters((short)(UnicodeVal - 7984), SplitCh);
            CH.Value = SplitCh.Value;
        } else if(UnicodeVal <= 7999) {
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitUpperCaseCharacters((short)(UnicodeVal - 7992), SplitCh);
            CH.Value = SplitCh.Value;
            SetCharAddPlain(Chars, CH.Value.byteValue(), (int) Index.Value);
            CH.Value = UnsignedByte.valueOf((byte)'I');
        } else if(UnicodeVal <= 8007) {
            SetCharAddPlain(Chars, (byte)'o', (int) Index.Value);
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitMediumOverstrikeCharacters((short)(UnicodeVal - 8000), SplitCh);
            CH.Value = SplitCh.Value;
        } else if(UnicodeVal <= 8015) {
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitUpperCaseCharacters((short)(UnicodeVal - 8008), SplitCh);
            CH.Value = SplitCh.Value;
            SetCharAddPlain(Chars, CH.Value.byteValue(), (int) Index.Value);
            CH.Value = UnsignedByte.valueOf((byte)'O');
        } else if(UnicodeVal <= 8023) {
            SetCharAddPlain(Chars, (byte)'u', (int) Index.Value);
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitMediumOverstrikeCharacters((short)(UnicodeVal - 8016), SplitCh);
            CH.Value = SplitCh.Value;
        } else if(UnicodeVal <= 8031) {
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitUpperCaseCharacters((short)(UnicodeVal - 8024), SplitCh);
            CH.Value = SplitCh.Value;
            SetCharAddPlain(Chars, CH.Value.byteValue(), (int) Index.Value);
            CH.Value = UnsignedByte.valueOf((byte)'U');
        } else if(UnicodeVal <= 8039) {
            // Omega shares the wide table with alpha. For example, 8035 is offset 3, so 'w' is
            // passed first and CH becomes 177.
            SetCharAddPlain(Chars, (byte)'w', (int) Index.Value);
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitWideOverstrikeCharacters((short)(UnicodeVal - 8032), SplitCh);
            CH.Value = SplitCh.Value;
        } else if(UnicodeVal <= 8047) {
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitUpperCaseCharacters((short)(UnicodeVal - 8040), SplitCh);
            CH.Value = SplitCh.Value;
            SetCharAddPlain(Chars, CH.Value.byteValue(), (int) Index.Value);
            CH.Value = UnsignedByte.valueOf((byte)'W');
        }
        // Index advances by exactly one on every call. This includes the case where no range
        // matched and CH is left as it was passed in.
        Index.Value = (int) Index.Value + 1;
    }

    // Splits a lower-case letter with a simple accent into the plain letter and an accent glyph.
    static void GreekExtendedUnicodeToChar$SplitSimpleAccent(short UnicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> CH, TCharArray Chars, @ValueTypeParameter VarParameter <Integer> Index) {
        // Within each letter, the even code point takes one accent glyph and the odd code point
        // takes the other. The glyph pairs group the letters the same way as the overstrike
        // tables: alpha and omega share one pair, epsilon and iota share one, and eta, omicron and
        // upsilon share one.
        switch(UnicodeVal) {
            case 8048 :
                SetCharAddPlain(Chars, (byte)'a', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)200);
                break;
            case 8049 :
                SetCharAddPlain(Chars, (byte)'a', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)192);
                break;
            case 8050 :
                SetCharAddPlain(Chars, (byte)'e', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)199);
                break;
            case 8051 :
                SetCharAddPlain(Chars, (byte)'e', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)214);
                break;
            case 8052 :
                SetCharAddPlain(Chars, (byte)'h', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)92);
                break;
            case 8053 :
                SetCharAddPlain(Chars, (byte)'h', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)47);
                break;
            case 8054 :
                SetCharAddPlain(Chars, (byte)'i', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)199);
                break;
            case 8055 :
                SetCharAddPlain(Chars, (byte)'i', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)214);
                break;
            case 8056 :
                SetCharAddPlain(Chars, (byte)'o', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)92);
                break;
            case 8057 :
                SetCharAddPlain(Chars, (byte)'o', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)47);
                break;
            case 8058 :
                SetCharAddPlain(Chars, (byte)'u', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)92);
                break;
            case 8059 :
                SetCharAddPlain(Chars, (byte)'u', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)47);
                break;
            case 8060 :
                SetCharAddPlain(Chars, (byte)'w', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)200);
                break;
            case 8061 :
                SetCharAddPlain(Chars, (byte)'w', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)192);
                break;
            // A code point not listed here passes nothing to SetCharAddPlain and sets CH to 0, but
            // Index still advances below.
            default :
                CH.Value = UnsignedByte.valueOf((byte)0);
                break;
        }
        Index.Value = (int) Index.Value + 1;
    }

	// ---- merged from __Global.48.java ----

	/**
	 * Both outputs are set for every index, so callers need not preset them. Indexes 3 and 5 map
	 * to 0 on purpose, the same value an index outside 0..7 gets, so a 0 char alone does not show
	 * that the index was bad.
	 */
	static void GreekExtendedUnicodeToChar$SplitWideSimpleAccents(short iIndex, @ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> theIota) {
		{
			short switchValue = (short)iIndex;
			if (switchValue == 0) {
				// Entries above 127 are written through a Java byte cast. (byte)180 is -76 as a
				// signed byte, and the entry is that bit pattern.
				theChar.Value = UnsignedByte.valueOf((byte)180);
			}
			else if (switchValue == 1) {
				theChar.Value = UnsignedByte.valueOf((byte)231);
			}
			else if (switchValue == 2) {
				theChar.Value = UnsignedByte.valueOf((byte)200);
			}
			else if (switchValue == 3) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 4) {
				theChar.Value = UnsignedByte.valueOf((byte)192);
			}
			else if (switchValue == 5) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 6) {
				theChar.Value = UnsignedByte.valueOf((byte)215);
			}
			else if (switchValue == 7) {
				theChar.Value = UnsignedByte.valueOf((byte)215);
			}
			else {
				theChar.Value = UnsignedByte.valueOf((byte)0/*0*/);
			}
		}
		{
			// The iota output depends only on the index, not on the char picked above. It is set
			// for 2, 3, 4 and 7 and cleared for all others.
			short switchValue = (short)iIndex;
			if ((((switchValue == 2) 
						|| (switchValue == 3)) 
					|| (switchValue == 4)) 
				|| (switchValue == 7)) {
				theIota.Value = UnsignedByte.valueOf((byte)246);
			}
			else {
				theIota.Value = UnsignedByte.valueOf((byte)0/*0*/);
			}
		}
	}

	/**
	 * This uses the same index scheme as the wide table, but 0 and 1 fall to the default and give
	 * char 0. Indexes 6 and 7 share one value, as they do in the wide table.
	 */
	static void GreekExtendedUnicodeToChar$SplitEtaSimpleAccents(short iIndex, @ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> theIota) {
		{
			short switchValue = (short)iIndex;
			if (switchValue == 2) {
				theChar.Value = UnsignedByte.valueOf((byte)92);
			}
			else if (switchValue == 3) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 4) {
				theChar.Value = UnsignedByte.valueOf((byte)47);
			}
			else if (switchValue == 5) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 6) {
				theChar.Value = UnsignedByte.valueOf((byte)118);
			}
			else if (switchValue == 7) {
				theChar.Value = UnsignedByte.valueOf((byte)118);
			}
			else {
				theChar.Value = UnsignedByte.valueOf((byte)0/*0*/);
			}
		}
		{
			short switchValue = (short)iIndex;
			if ((((switchValue == 2) 
						|| (switchValue == 3)) 
					|| (switchValue == 4)) 
				|| (switchValue == 7)) {
				theIota.Value = UnsignedByte.valueOf((byte)175);
			}
			else {
				theIota.Value = UnsignedByte.valueOf((byte)0/*0*/);
			}
		}
	}

	/**
	 * This table has no iota output. Indexes 4 and 5 give 0.
	 */
	static void GreekExtendedUnicodeToChar$SplitUpsilonSimpleAccents(short iIndex, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		{
			short switchValue = (short)iIndex;
			if (switchValue == 0) {
				theChar.Value = UnsignedByte.valueOf((byte)160);
			}
			else if (switchValue == 1) {
				theChar.Value = UnsignedByte.valueOf((byte)255);
			}
			else if (switchValue == 2) {
				theChar.Value = UnsignedByte.valueOf((byte)183/*0xB7*/);
			}
			else if (switchValue == 3) {
				theChar.Value = UnsignedByte.valueOf((byte)206);
			}
			else if (switchValue == 4) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 5) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 6) {
				theChar.Value = UnsignedByte.valueOf((byte)118);
			}
			else if (switchValue == 7) {
				theChar.Value = UnsignedByte.valueOf((byte)227);
			}
			else {
				theChar.Value = UnsignedByte.valueOf((byte)0/*0*/);
			}
		}
	}

	/**
	 * This matches the upsilon table at 2, 3, 4, 5 and 7. Only 0, 1 and 6 differ.
	 */
	static void GreekExtendedUnicodeToChar$SplitIotaSimpleAccents(short iIndex, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		{
			short switchValue = (short)iIndex;
			if (switchValue == 0) {
				theChar.Value = UnsignedByte.valueOf((byte)168);
			}
			else if (switchValue == 1) {
				theChar.Value = UnsignedByte.valueOf((byte)228);
			}
			else if (switchValue == 2) {
				theChar.Value = UnsignedByte.valueOf((byte)183/*0xB7*/);
			}
			else if (switchValue == 3) {
				theChar.Value = UnsignedByte.valueOf((byte)206);
			}
			else if (switchValue == 4) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 5) {
				theChar.Value = UnsignedByte.valueOf((byte)0);
			}
			else if (switchValue == 6) {
				theChar.Value = UnsignedByte.valueOf((byte)195);
			}
			else if (switchValue == 7) {
				theChar.Value = UnsignedByte.valueOf((byte)227);
			}
			else {
				theChar.Value = UnsignedByte.valueOf((byte)0/*0*/);
			}
		}
	}

	/**
	 * Only indexes 0..3 are mapped. Any other index gives 0.
	 */
	static void GreekExtendedUnicodeToChar$SplitSimpleUpperCase(short iIndex, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		{
			short switchValue = (short)iIndex;
			if (switchValue == 0) {
				theChar.Value = UnsignedByte.valueOf((byte)159);
			}
			else if (switchValue == 1) {
				theChar.Value = UnsignedByte.valueOf((byte)156);
			}
			else if (switchValue == 2) {
				theChar.Value = UnsignedByte.valueOf((byte)142/*0x8E*/);
			}
			else if (switchValue == 3) {
				theChar.Value = UnsignedByte.valueOf((byte)135/*0x87*/);
			}
			else {
				theChar.Value = UnsignedByte.valueOf((byte)0/*0*/);
			}
		}
	}


	// ---- merged from __Global.49.java ----


    // Splits Greek Extended code points from 8062 upward: the iota subscript forms,
    // the uppercase accented letters and the spacing accents.
    static void GreekExtendedUnicodeToChar$SplitIotaSubscript(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex) {
        byte theIota = (byte)0;
        // For 8064..8071 three bytes come out: two are written into theChars and the third is
        // returned in theChar.
        if (unicodeVal <= 8071) {
            SetCharAddPlain(theChars, (byte)97, newIndex.Value);
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitWideOverstrikeCharacters((short)((short)(unicodeVal - (short)8064)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value + 1);
            theChars.SetCharAtIndex((byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value + 1);
            // The alpha and omega rows end with byte 246, which is also what 8126 yields; the eta
            // row ends with 175. Example: 8066 writes 97 at newIndex and the accent for offset 2
            // at newIndex+1, returns 246 and advances newIndex by 2.
            theChar.Value = UnsignedByte.valueOf((byte)246);
            newIndex.Value = newIndex.Value + 2;
        } else if (unicodeVal <= 8079) {
            // Capitals with prosgegrammeni (8072..8079, and likewise 8088..8095 and 8104..8111)
            // yield 0 and leave theChars and newIndex untouched.
            theChar.Value = UnsignedByte.valueOf((byte)0);
        } else if (unicodeVal <= 8087) {
            SetCharAddPlain(theChars, (byte)104, newIndex.Value);
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitMediumOverstrikeCharacters((short)((short)(unicodeVal - (short)8080)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value + 1);
            theChar.Value = UnsignedByte.valueOf((byte)175);
            newIndex.Value = newIndex.Value + 2;
        } else if (unicodeVal <= 8095) {
            theChar.Value = UnsignedByte.valueOf((byte)0);
        } else if (unicodeVal <= 8103) {
            SetCharAddPlain(theChars, (byte)119, newIndex.Value);
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitWideOverstrikeCharacters((short)((short)(unicodeVal - (short)8096)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value + 1);
            theChar.Value = UnsignedByte.valueOf((byte)246);
            newIndex.Value = newIndex.Value + 2;
        } else if (unicodeVal <= 8095) {
            theChar.Value = UnsignedByte.valueOf((byte)0);
        } else if (unicodeVal <= 8103) {
            SetCharAddPlain(theChars, (byte)119, newIndex.Value);
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitMediumOverstrikeCharacters((short)((short)(unicodeVal - (short)8096)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value + 1);
            theChar.Value = UnsignedByte.valueOf((byte)246);
            newIndex.Value = newIndex.Value + 2;
        } else if (unicodeVal <= 8111) {
            theChar.Value = UnsignedByte.valueOf((byte)0);
        } else if (unicodeVal <= 8119) {
            // The base byte is written and newIndex advanced before the accent lookup. So it is
            // emitted even when the lookup returns 0 for both accent and iota.
            SetCharAddPlain(theChars, (byte)97, newIndex.Value);
            newIndex.Value = newIndex.Value + 1;
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            VarParameter iotaRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theIota & 0xFF)));
            GreekExtendedUnicodeToChar$SplitWideSimpleAccents((short)((short)(unicodeVal - (short)8112)), charRef, iotaRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            theIota = (byte)(((UnsignedByte)iotaRef.Value).byteValue() & 0xFF);
            // With no accent the iota becomes the last byte; otherwise the accent is written first
            if ((theChar.Value.byteValue() & 0xFF) == 0) {
                theChar.Value = UnsignedByte.valueOf((byte)(theIota & 0xFF));
            } else if ((theIota & 0xFF) != 0) {
                SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value);
                theChar.Value = UnsignedByte.valueOf((byte)(theIota & 0xFF));
                newIndex.Value = newIndex.Value + 1;
            }
        } else if (unicodeVal <= 8124) {
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitSimpleUpperCase((short)((short)(unicodeVal - (short)8120)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            // A 0 from SplitSimpleUpperCase drops the whole character, the capital letter
            // included. Otherwise the accent byte is written first and the letter is returned
            // last.
            if ((theChar.Value.byteValue() & 0xFF) != 0) {
                SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value);
                theChar.Value = UnsignedByte.valueOf((byte)65);
                newIndex.Value = newIndex.Value + 1;
            }
        } else if (unicodeVal <= 8129) {
            // Spacing marks write nothing into theChars. Koronis (8125) and psili (8127) share
            // byte 106, which 8164 also uses for rho's smooth breathing.
            switch ((short)(unicodeVal - (short)8125)) {
                case (short)0:
                case (short)2:
                    theChar.Value = UnsignedByte.valueOf((byte)106);
                    break;
                case (short)1:
                    theChar.Value = UnsignedByte.valueOf((byte)246);
                    break;
                case (short)3:
                    theChar.Value = UnsignedByte.valueOf((byte)118);
                    break;
                case (short)4:
                    theChar.Value = UnsignedByte.valueOf((byte)227);
                    break;
                default:
                    theChar.Value = UnsignedByte.valueOf((byte)0);
                    break;
            }
        } else if (unicodeVal <= 8135) {
            SetCharAddPlain(theChars, (byte)104, newIndex.Value);
            newIndex.Value = newIndex.Value + 1;
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            VarParameter iotaRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theIota & 0xFF)));
            // The offset is measured from 8128, the row start, not from 8130. So
            // SplitEtaSimpleAccents receives 2..7; for example, 8131 gives offset 3.
            GreekExtendedUnicodeToChar$SplitEtaSimpleAccents((short)((short)(unicodeVal - (short)8128)), charRef, iotaRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            theIota = (byte)(((UnsignedByte)iotaRef.Value).byteValue() & 0xFF);
            if ((theChar.Value.byteValue() & 0xFF) == 0) {
                theChar.Value = UnsignedByte.valueOf((byte)(theIota & 0xFF));
            } else if ((theIota & 0xFF) != 0) {
                SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value);
                theChar.Value = UnsignedByte.valueOf((byte)(theIota & 0xFF));
                newIndex.Value = newIndex.Value + 1;
            }
        } else if (unicodeVal <= 8143) {
            switch ((short)(unicodeVal - (short)8135)) {
                case (short)1:
                case (short)2:
                    if (unicodeVal == 8136) {
                        SetCharAddPlain(theChars, (byte)142, newIndex.Value);
                    } else {
                        SetCharAddPlain(theChars, (byte)135, newIndex.Value);
                    }
                    theChar.Value = UnsignedByte.valueOf((byte)69);
                    newIndex.Value = newIndex.Value + 1;
                    break;
                case (short)3:
                case (short)4:
                    if (unicodeVal == 8138) {
                        SetCharAddPlain(theChars, (byte)142, newIndex.Value);
                    } else {
                        SetCharAddPlain(theChars, (byte)135, newIndex.Value);
                    }
                    theChar.Value = UnsignedByte.valueOf((byte)72);
                    newIndex.Value = newIndex.Value + 1;
                    break;
                case (short)6:
                    theChar.Value = UnsignedByte.valueOf((byte)220);
                    break;
                case (short)7:
                    theChar.Value = UnsignedByte.valueOf((byte)218);
                    break;
                case (short)8:
                    theChar.Value = UnsignedByte.valueOf((byte)219);
                    break;
                default:
                    theChar.Value = UnsignedByte.valueOf((byte)0);
                    break;
            }
        } else if (unicodeVal <= 8151) {
            // The base byte is written before SplitIotaSimpleAccents runs, so newIndex advances by
            // 1 whatever the lookup returns.
            SetCharAddPlain(theChars, (byte)105, newIndex.Value);
            newIndex.Value = newIndex.Value + 1;
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitIotaSimpleAccents((short)((short)(unicodeVal - (short)8144)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
        } else if (unicodeVal <= 8156) {
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitSimpleUpperCase((short)((short)(unicodeVal - (short)8152)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            if ((theChar.Value.byteValue() & 0xFF) != 0) {
                SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value);
                theChar.Value = UnsignedByte.valueOf((byte)73);
                newIndex.Value = newIndex.Value + 1;
            }
        } else if (unicodeVal <= 8159) {
            // Each of 8157..8159 has its own case, so the default never runs.
            switch ((short)unicodeVal) {
                case (short)8157:
                    theChar.Value = UnsignedByte.valueOf((byte)223);
                    break;
                case (short)8158:
                    theChar.Value = UnsignedByte.valueOf((byte)221);
                    break;
                case (short)8159:
                    theChar.Value = UnsignedByte.valueOf((byte)222);
                    break;
                default:
                    theChar.Value = UnsignedByte.valueOf((byte)0);
                    break;
            }
        } else if (unicodeVal <= 8167) {
            // 8164 and 8165 are rho with breathing; the rest are upsilon forms
            switch ((short)unicodeVal) {
                case (short)8164:
                case (short)8165:
                    SetCharAddPlain(theChars, (byte)114, newIndex.Value);
                    newIndex.Value = newIndex.Value + 1;
                    if (unicodeVal == 8164) {
                        // The breathing bytes match the spacing marks: 106 as for 8127, and 74 as
                        // for 8190.
                        theChar.Value = UnsignedByte.valueOf((byte)106);
                    } else {
                        theChar.Value = UnsignedByte.valueOf((byte)74);
                    }
                    break;
                default:
                    SetCharAddPlain(theChars, (byte)117, newIndex.Value);
                    newIndex.Value = newIndex.Value + 1;
                    VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
                    GreekExtendedUnicodeToChar$SplitUpsilonSimpleAccents((short)((short)(unicodeVal - (short)8160)), charRef);
                    theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
                    break;
            }
        } else if (unicodeVal <= 8171) {
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            GreekExtendedUnicodeToChar$SplitSimpleUpperCase((short)((short)(unicodeVal - (short)8168)), charRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            if ((theChar.Value.byteValue() & 0xFF) != 0) {
                SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value);
                theChar.Value = UnsignedByte.valueOf((byte)85);
                newIndex.Value = newIndex.Value + 1;
            }
        } else if (unicodeVal <= 8177) {
            switch ((short)(unicodeVal - (short)8172)) {
                case (short)0:
                    // Capital rho with dasia writes its breathing byte before the letter, like the
                    // other capitals. 8176 and 8177 yield 0.
                    SetCharAddPlain(theChars, (byte)239, newIndex.Value);
                    theChar.Value = UnsignedByte.valueOf((byte)82);
                    newIndex.Value = newIndex.Value + 1;
                    break;
                case (short)1:
                    theChar.Value = UnsignedByte.valueOf((byte)145);
                    break;
                case (short)2:
                    theChar.Value = UnsignedByte.valueOf((byte)138);
                    break;
                case (short)3:
                    theChar.Value = UnsignedByte.valueOf((byte)142);
                    break;
                default:
                    theChar.Value = UnsignedByte.valueOf((byte)0);
                    break;
            }
        } else if (unicodeVal <= 8183) {
            SetCharAddPlain(theChars, (byte)119, newIndex.Value);
            newIndex.Value = newIndex.Value + 1;
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            VarParameter iotaRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theIota & 0xFF)));
            // The offset is taken from 8176, the start of the row, so SplitWideSimpleAccents sees
            // only 2..7 here. These are the same slots it gets for the alpha row, so 8178 behaves
            // like 8114.
            GreekExtendedUnicodeToChar$SplitWideSimpleAccents((short)((short)(unicodeVal - (short)8176)), charRef, iotaRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            theIota = (byte)(((UnsignedByte)iotaRef.Value).byteValue() & 0xFF);
            if ((theChar.Value.byteValue() & 0xFF) == 0) {
                theChar.Value = UnsignedByte.valueOf((byte)(theIota & 0xFF));
            } else if ((theIota & 0xFF) != 0) {
                SetCharAddPlain(theChars, (byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value);
                theChar.Value = UnsignedByte.valueOf((byte)(theIota & 0xFF));
                newIndex.Value = newIndex.Value + 1;
            }
        } else {
            switch ((short)unicodeVal) {
                case (short)8184:
                case (short)8185:
                    if (unicodeVal == 8184) {
                        // As with the other capitals, the accent byte is written before the
                        // letter. The accent bytes match the spacing accents: 142 is what 8175
                        // yields and 135 is what 8189 yields. 8188, 8191 and any value past 8190
                        // fall to the default and yield 0.
                        SetCharAddPlain(theChars, (byte)142, newIndex.Value);
                    } else {
                        SetCharAddPlain(theChars, (byte)135, newIndex.Value);
                    }
                    theChar.Value = UnsignedByte.valueOf((byte)79);
                    newIndex.Value = newIndex.Value + 1;
                    break;
                case (short)8186:
                case (short)8187:
                    if (unicodeVal == 8186) {
                        SetCharAddPlain(theChars, (byte)142, newIndex.Value);
                    } else {
                        SetCharAddPlain(theChars, (byte)135, newIndex.Value);
                    }
                    theChar.Value = UnsignedByte.valueOf((byte)87);
                    newIndex.Value = newIndex.Value + 1;
                    break;
                case (short)8189:
                    theChar.Value = UnsignedByte.valueOf((byte)135);
                    break;
                case (short)8190:
                    theChar.Value = UnsignedByte.valueOf((byte)74);
                    break;
                default:
                    theChar.Value = UnsignedByte.valueOf((byte)0);
                    break;
            }
        }
    }

    /// <summary>
    /// Splits a Greek Extended code point into its base letter and accent bytes.
    /// Leading bytes are written into theChars starting at newIndex, which is advanced;
    /// the last byte is returned in theChar.
    /// </summary>
    static void GreekExtendedUnicodeToChar(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex) {
        // Each branch copies theChar and newIndex into fresh VarParameters and copies the results
        // back afterwards, so the caller's holders change only after the helper returns. Up to
        // 8047 go to the overstrike split (negative shorts included), 8048..8061 to the
        // single-accent split, and everything above to the iota-subscript split.
        if (unicodeVal <= 8047) {
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            VarParameter indexRef = new VarParameter<Integer>(Integer.valueOf(newIndex.Value.intValue()));
            GreekExtendedUnicodeToChar$SplitOverstrikeGreek((short)unicodeVal, charRef, theChars, indexRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            newIndex.Value = ((Integer)indexRef.Value).intValue();
        } else if (unicodeVal <= 8061) {
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            VarParameter indexRef = new VarParameter<Integer>(Integer.valueOf(newIndex.Value.intValue()));
            GreekExtendedUnicodeToChar$SplitSimpleAccent((short)unicodeVal, charRef, theChars, indexRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            newIndex.Value = ((Integer)indexRef.Value).intValue();
        } else {
            VarParameter charRef = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
            VarParameter indexRef = new VarParameter<Integer>(Integer.valueOf(newIndex.Value.intValue()));
            GreekExtendedUnicodeToChar$SplitIotaSubscript((short)unicodeVal, charRef, theChars, indexRef);
            theChar.Value = UnsignedByte.valueOf((byte)(((UnsignedByte)charRef.Value).byteValue() & 0xFF));
            newIndex.Value = ((Integer)indexRef.Value).intValue();
        }
    }

	// ---- merged from __Global.50.java ----


    // Maps a Unicode code point from the uncial alphabet block to a single Latin byte value;
    // code points without a mapping give 0.
    static void UncialUnicodeToChar(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {

            // Every path assigns theChar.Value, so the caller always gets a result. The mapped
            // bytes are all nonzero, so 0 can only mean "no mapping" and never collides with a
            // real letter.
            switch ((short)(unicodeVal)) {

                // Code points come in pairs: the even one gives an uppercase Latin letter and the
                // next odd one gives the lowercase form. For example, 11392 (0x2C80) gives 'A' and
                // 11393 gives 'a'. Keep that pairing when adding cases.
                case 11392 :
                    theChar.Value = UnsignedByte.valueOf((byte)('A'));
                    break;
                case 11393 :
                    theChar.Value = UnsignedByte.valueOf((byte)('a'));
                    break;
                case 11394 :
                    theChar.Value = UnsignedByte.valueOf((byte)('B'));
                    break;
                case 11395 :
                    theChar.Value = UnsignedByte.valueOf((byte)('b'));
                    break;
                case 11396 :
                    theChar.Value = UnsignedByte.valueOf((byte)('G'));
                    break;
                case 11397 :
                    theChar.Value = UnsignedByte.valueOf((byte)('g'));
                    break;
                case 11398 :
                    theChar.Value = UnsignedByte.valueOf((byte)('D'));
                    break;
                case 11399 :
                    theChar.Value = UnsignedByte.valueOf((byte)('d'));
                    break;
                case 11400 :
                    theChar.Value = UnsignedByte.valueOf((byte)('E'));
                    break;
                case 11401 :
                    theChar.Value = UnsignedByte.valueOf((byte)('e'));
                    break;
                // 11402 and 11403 have no case, so they fall to the default and give 0.
                case 11404 :
                    theChar.Value = UnsignedByte.valueOf((byte)('Z'));
                    break;
                case 11405 :
                    theChar.Value = UnsignedByte.valueOf((byte)('z'));
                    break;
                case 11406 :
                    theChar.Value = UnsignedByte.valueOf((byte)('H'));
                    break;
                case 11407 :
                    theChar.Value = UnsignedByte.valueOf((byte)('h'));
                    break;
                // The Latin letters follow this table's own order, not A to Z. Each byte appears
                // only once, so a reverse lookup stays unambiguous. Reusing a letter here would
                // break that.
                case 11408 :
                    theChar.Value = UnsignedByte.valueOf((byte)('Q'));
                    break;
                case 11409 :
                    theChar.Value = UnsignedByte.valueOf((byte)('q'));
                    break;
                case 11410 :
                    theChar.Value = UnsignedByte.valueOf((byte)('I'));
                    break;
                case 11411 :
                    theChar.Value = UnsignedByte.valueOf((byte)('i'));
                    break;
                case 11412 :
                    theChar.Value = UnsignedByte.valueOf((byte)('K'));
                    break;
                case 11413 :
                    theChar.Value = UnsignedByte.valueOf((byte)('k'));
                    break;
                case 11414 :
                    theChar.Value = UnsignedByte.valueOf((byte)('L'));
                    break;
                case 11415 :
                    theChar.Value = UnsignedByte.valueOf((byte)('l'));
                    break;
                case 11416 :
                    theChar.Value = UnsignedByte.valueOf((byte)('M'));
                    break;
                case 11417 :
                    theChar.Value = UnsignedByte.valueOf((byte)('m'));
                    break;
                case 11418 :
                    theChar.Value = UnsignedByte.valueOf((byte)('N'));
                    break;
                case 11419 :
                    theChar.Value = UnsignedByte.valueOf((byte)('n'));
                    break;
                case 11420 :
                    theChar.Value = UnsignedByte.valueOf((byte)('X'));
                    break;
                case 11421 :
                    theChar.Value = UnsignedByte.valueOf((byte)('x'));
                    break;
                case 11422 :
                    theChar.Value = UnsignedByte.valueOf((byte)('O'));
                    break;
                case 11423 :
                    theChar.Value = UnsignedByte.valueOf((byte)('o'));
                    break;
                case 11424 :
                    theChar.Value = UnsignedByte.valueOf((byte)('P'));
                    break;
                case 11425 :
                    theChar.Value = UnsignedByte.valueOf((byte)('p'));
                    break;
                case 11426 :
                    theChar.Value = UnsignedByte.valueOf((byte)('R'));
                    break;
                case 11427 :
                    theChar.Value = UnsignedByte.valueOf((byte)('r'));
                    break;
                case 11428 :
                    theChar.Value = UnsignedByte.valueOf((byte)('S'));
                    break;
                case 11429 :
                    theChar.Value = UnsignedByte.valueOf((byte)('s'));
                    break;
                case 11430 :
                    theChar.Value = UnsignedByte.valueOf((byte)('T'));
                    break;
                case 11431 :
                    theChar.Value = UnsignedByte.valueOf((byte)('t'));
                    break;
                case 11432 :
                    theChar.Value = UnsignedByte.valueOf((byte)('U'));
                    break;
                case 11433 :
                    theChar.Value = UnsignedByte.valueOf((byte)('u'));
                    break;
                case 11434 :
                    theChar.Value = UnsignedByte.valueOf((byte)('F'));
                    break;
                case 11435 :
                    theChar.Value = UnsignedByte.valueOf((byte)('f'));
                    break;
                case 11436 :
                    theChar.Value = UnsignedByte.valueOf((byte)('C'));
                    break;
                case 11437 :
                    theChar.Value = UnsignedByte.valueOf((byte)('c'));
                    break;
                case 11438 :
                    theChar.Value = UnsignedByte.valueOf((byte)('Y'));
                    break;
                case 11439 :
                    theChar.Value = UnsignedByte.valueOf((byte)('y'));
                    break;
                case 11440 :
                    theChar.Value = UnsignedByte.valueOf((byte)('W'));
                    break;
                // Code points 11442 through 11491 have no case and give 0.
                case 11441 :
                    theChar.Value = UnsignedByte.valueOf((byte)('w'));
                    break;
                // These three map to bytes above 0x7F. The (byte) cast keeps the bit pattern,
                // which is negative as a Java byte (0xF1 is -15). The value then passes through
                // UnsignedByte.valueOf like every other case.
                case 11492 :
                    theChar.Value = UnsignedByte.valueOf((byte)(0xF1));
                    break;
                case 11496 :
                    theChar.Value = UnsignedByte.valueOf((byte)(0xF5));
                    break;
                case 11497 :
                    theChar.Value = UnsignedByte.valueOf((byte)(0x82));
                    break;
                // Any code point outside the listed cases gives 0, including values in the gaps of
                // the range above.
                default:
                    theChar.Value = UnsignedByte.valueOf((byte)(0));
                    break;
            }
    }

	// ---- merged from __Global.51.java ----
	/**
	 * Static holder for the Unicode-to-Rosetta mapping. It keeps no state between calls.
	 */

  // Maps a Unicode value to a single Rosetta byte code; some accents pick their code
  // from the kind of character that precedes them. Unknown values give 0.
  static void UnicodeToRosettaChar(int unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex)
  {
    // Both start at 0 but are always overwritten by the switches below before use.
    short theOverstrike = 0;
    short theUnderstrike = 0;

    // newIndex is the slot the new code will fill, so the neighbour is at newIndex-1. Neither
    // newIndex nor theChars is written here.
    byte priorChar = 0;

    // Look at character to left
    if (newIndex.Value > 0)
      priorChar = (byte)(theChars.CharAtIndex((newIndex.Value - 1)) & 0xFF);
    else
      priorChar = ' ';

    // Masking with 0xFF gives the unsigned 0..255 value, so codes above 127 do not come out
    // negative.
    char c = (char)(0xFF & (byte)(priorChar));
    switch (c)
    {
      case 'i':
        theOverstrike = 1;
        break;
      case 'I':
        theOverstrike = 2;
        break;
      default:
        // The unsigned code minus 128 lies in -63..-40 exactly when the code is 65..88, which is
        // 'A' through 'X'. For example 'B' is 66, and 66-128 = -62, so it gets 4. 'Y' is 89,
        // giving -39, so it gets 3, as does every lowercase letter except 'i'. 'I' never gets here
        // because its own case catches it first.
        if (((0xFF & (byte)(priorChar)) - 128) >= -63 && ((0xFF & (byte)(priorChar)) - 128) <= -40)
          theOverstrike = 4;
        else
          theOverstrike = 3;
        break;
    }

    // The neighbour is classed a second time for marks placed below the line. This uses a
    // different grouping: i/I = 1, w/W/m/M = 3, anything else = 2.
    char c1 = (char)(0xFF & (byte)(priorChar));
    switch (c1)
    {
      case 'i':
      case 'I':
        theUnderstrike = 1;
        break;
      case 'w':
      case 'W':
      case 'm':
      case 'M':
        theUnderstrike = 3;
        break;
      default:
        theUnderstrike = 2;
        break;
    }
    // Every branch sets theChar, so no earlier value survives. Marks with no case below get one
    // code whatever the neighbour.
    switch ((int)unicodeVal)
    {
      case 222:
        // The (byte) cast keeps the low 8 bits, so 253 is held as -3 in the byte passed to
        // UnsignedByte.valueOf.
        theChar.Value = UnsignedByte.valueOf((byte)253);
        break;

      case 240:
        theChar.Value = UnsignedByte.valueOf((byte)153);
        break;

      case 254:
        theChar.Value = UnsignedByte.valueOf((byte)169);
        break;

      case 305:
        theChar.Value = UnsignedByte.valueOf((byte)246);
        break;

      case 322:
        theChar.Value = UnsignedByte.valueOf((byte)194);
        break;

      case 601:
        theChar.Value = UnsignedByte.valueOf((byte)171);
        break;

      case 702:
        theChar.Value = UnsignedByte.valueOf((byte)125);
        break;

      case 703:
        theChar.Value = UnsignedByte.valueOf((byte)123);
        break;

      // Two different input values map to the same code. Changing one without the other makes them
      // disagree.
      case 8988:
      case 761:
        theChar.Value = UnsignedByte.valueOf((byte)239);
        break;

      case 8990:
      case 762:
        theChar.Value = UnsignedByte.valueOf((byte)184);
        break;

      case 8989:
      case 763:
        theChar.Value = UnsignedByte.valueOf((byte)198);
        break;

      case 8991:
      case 764:
        theChar.Value = UnsignedByte.valueOf((byte)185);
        break;

      case 768:
        switch (theOverstrike)
        {
          case 1:
            theChar.Value = UnsignedByte.valueOf((byte)147);
            break;
          case 2:
            theChar.Value = UnsignedByte.valueOf((byte)237);
            break;
          case 3:
            theChar.Value = UnsignedByte.valueOf((byte)143);
            break;
          case 4:
          // theOverstrike is always 1-4 by this point, so default is reached only for 4.
          default:
            theChar.Value = UnsignedByte.valueOf((byte)233);
            break;
        }
        break;

      case 769:
        switch (theOverstrike)
        {
          case 1:
            theChar.Value = UnsignedByte.valueOf((byte)146);
            break;
          case 2:
            theChar.Value = UnsignedByte.valueOf((byte)234);
            break;
          case 3:
            theChar.Value = UnsignedByte.valueOf((byte)142);
            break;
          case 4:
          default:
            theChar.Value = UnsignedByte.valueOf((byte)131);
            break;
        }
        break;

      case 770:
        switch (theOverstrike)
        {
          case 1:
            theChar.Value = UnsignedByte.valueOf((byte)148);
            break;
          case 2:
            theChar.Value = UnsignedByte.valueOf((byte)235);
            break;
          case 3:
            theChar.Value = UnsignedByte.valueOf((byte)168);
            break;
          case 4:
          default:
            theChar.Value = UnsignedByte.valueOf((byte)228);
            break;
        }
        break;

      case 771:
        switch (theOverstrike)
        {
          case 1:
            theChar.Value = UnsignedByte.valueOf((byte)139);
            break;
          case 2:
            theChar.Value = UnsignedByte.valueOf((byte)204);
            break;
          case 3:
            theChar.Value = UnsignedByte.valueOf((byte)150);
            break;
          case 4:
          default:
            theChar.Value = UnsignedByte.valueOf((byte)132);
            break;
        }
        break;

      case 772:
        switch (theOverstrike)
        {
          case 1:
            theChar.Value = UnsignedByte.valueOf((byte)138);
            break;
          case 2:
            theChar.Value = UnsignedByte.valueOf((byte)128);
            break;
          case 3:
            theChar.Value = UnsignedByte.valueOf((byte)207);
            break;
          case 4:
          default:
            theChar.Value = UnsignedByte.valueOf((byte)206);
            break;
        }
        break;

      case 774:
        switch (theOverstrike)
        {
          case 1:
            theChar.Value = UnsignedByte.valueOf((byte)149);
            break;
          case 2:
            theChar.Value = UnsignedByte.valueOf((byte)236);
            break;
          case 3:
            theChar.Value = UnsignedByte.valueOf((byte)183);
            break;
          case 4:
          default:
            theChar.Value = UnsignedByte.valueOf((byte)227);
            break;
        }
        break;

      // 'i' and 'I' share one code for this mark.
      case 775:
        switch (theOverstrike)
        {
          case 1:
          case 2:
            theChar.Value = UnsignedByte.valueOf((byte)230);
            break;
          case 3:
            theChar.Value = UnsignedByte.valueOf((byte)160);
            break;
          case 4:
          default:
            theChar.Value = UnsignedByte.valueOf((byte)255);
            break;
        }
        break;

      case 776:
        switch (theOverstrike)
        {
          case 1:
            theChar.Value = UnsignedByte.valueOf((byte)216);
            break;
          case 2:
            theChar.Value = UnsignedByte.valueOf((byte)217);
            break;
          case 3:
            theChar.Value = UnsignedByte.valueOf((byte)159);
            break;
          case 4:
          default:
            theChar.Value = UnsignedByte.valueOf((byte)134);
            break;
        }
        break;

      // There is no case 2 here, so a preceding 'I' falls into default and gets 129, the same as
      // uppercase A-X.
      case 778:
        switch (theOverstrike)
        {
          case 1:
          case 3:
            theChar.Value = UnsignedByte.valueOf((byte)140);
            break;
          case 4:
          default:
            theChar.Value = UnsignedByte.valueOf((byte)129);
            break;
        }
        break;

      case 780:
        switch (theOverstrike)
        {
          case 1:
            theChar.Value = UnsignedByte.valueOf((byte)158);
            break;
          case 2:
            theChar.Value = UnsignedByte.valueOf((byte)243);
            break;
          case 3:
            theChar.Value = UnsignedByte.valueOf((byte)180);
            break;
          case 4:
          default:
            theChar.Value = UnsignedByte.valueOf((byte)231);
            break;
        }
        break;

      case 798:
        theChar.Value = UnsignedByte.valueOf((byte)186);
        break;

      // The code set first is the fallback. It stays for understrike 3 (w/W/m/M), and only 1 and 2
      // replace it. Reordering these two statements would lose the fallback.
      case 803:
        theChar.Value = UnsignedByte.valueOf((byte)252);
        switch (theUnderstrike)
        {
          case 1:
            theChar.Value = UnsignedByte.valueOf((byte)195);
            break;
          case 2:
            theChar.Value = UnsignedByte.valueOf((byte)189);
            break;
        }
        break;

      // Only a preceding 'i' or 'I' changes the preset code. Understrike 2 and 3 keep it.
      case 807:
        theChar.Value = UnsignedByte.valueOf((byte)130);
        switch (theUnderstrike)
        {
          case 1:
            theChar.Value = UnsignedByte.valueOf((byte)141);
            break;
        }
        break;

      case 814:
        theChar.Value = UnsignedByte.valueOf((byte)238);
        switch (theUnderstrike)
        {
          case 1:
            theChar.Value = UnsignedByte.valueOf((byte)250);
            break;
        }
        break;

      case 815:
        theChar.Value = UnsignedByte.valueOf((byte)181);
        break;

      case 817:
        theChar.Value = UnsignedByte.valueOf((byte)254);
        switch (theUnderstrike)
        {
          case 1:
            theChar.Value = UnsignedByte.valueOf((byte)215);
            break;
          case 2:
            theChar.Value = UnsignedByte.valueOf((byte)197);
            break;
        }
        break;

      case 837:
        theChar.Value = UnsignedByte.valueOf((byte)240);
        switch (theUnderstrike)
        {
          case 1:
            theChar.Value = UnsignedByte.valueOf((byte)251);
            break;
        }
        break;

      case 855:
        theChar.Value = UnsignedByte.valueOf((byte)136);
        switch (theUnderstrike)
        {
          case 1:
            theChar.Value = UnsignedByte.valueOf((byte)157);
            break;
        }
        break;

      case 861:
        theChar.Value = UnsignedByte.valueOf((byte)133);
        break;

      case 862:
        theChar.Value = UnsignedByte.valueOf((byte)154);
        break;

      case 7476:
        theChar.Value = UnsignedByte.valueOf((byte)166);
        break;

      case 7490:
        theChar.Value = UnsignedByte.valueOf((byte)187);
        break;

      case 7491:
        theChar.Value = UnsignedByte.valueOf((byte)176);
        break;

      case 7497:
        theChar.Value = UnsignedByte.valueOf((byte)164);
        break;

      case 7506:
        theChar.Value = UnsignedByte.valueOf((byte)165);
        break;

      case 7509:
        theChar.Value = UnsignedByte.valueOf((byte)162);
        break;

      case 8258:
        theChar.Value = UnsignedByte.valueOf((byte)224);
        break;

      case 8592:
        theChar.Value = UnsignedByte.valueOf((byte)248);
        break;

      case 8593:
        theChar.Value = UnsignedByte.valueOf((byte)179);
        break;

      case 8594:
        theChar.Value = UnsignedByte.valueOf((byte)249);
        break;

      case 8595:
        theChar.Value = UnsignedByte.valueOf((byte)178);
        break;

      case 9696:
        theChar.Value = UnsignedByte.valueOf((byte)218);
        break;

      case 9758:
        theChar.Value = UnsignedByte.valueOf((byte)177);
        break;

      case 10794:
        theChar.Value = UnsignedByte.valueOf((byte)214);
        break;

      // 0 marks an unmapped value. The caller cannot tell this apart from an input that maps to 0,
      // such as unicodeVal 0 itself.
      default:
        theChar.Value = UnsignedByte.valueOf((byte)0);
    }
  }


	// ---- merged from __Global.52.java ----

	/**
	 * Returns true only for the listed characters and the ASCII digits 0 to 9.
	 */
	public static boolean CanKeepCharInUnicodeFont(byte theChar)
	{
		// Plain punctuation, white space and digits can be kept; anything else can't.
		boolean canKeep = true;

		int ch = theChar & 0xff;

		switch (ch)
		{
			// '\n' is not listed, so it falls to the default and is rejected.
			case '\r':
			case '\t':
	
			case ' ':
			case '.':
			case ',':
			case ':':
			case 39: /* ' */
			case '"':
			case '\u00ca':
				break;
				
			
			default:
				
				// Only allow the digits 0 thru 9
				if (ch < '0' || ch > '9') canKeep = false;
				break;
		}

		return canKeep;		
	}
	
	/**
	 * Always assigns theChar. No listed case gives 0, so a result of 0 reliably means "no
	 * mapping", and any earlier value is overwritten.
	 */
	static void UnicodeToManuscriptChar(int unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar)
	{
		switch (unicodeVal)
		{
			// The (byte) cast is needed because 0x87 (135) is outside the signed byte range. It
			// becomes -121, which UnsignedByte holds as the same bit pattern.
			case 945: theChar.Value = UnsignedByte.valueOf((byte)0x87); break; // alpha
	
			case 946: theChar.Value = UnsignedByte.valueOf((byte)0x8A); break; // beta
			case 947: theChar.Value = UnsignedByte.valueOf((byte)0x91); break; // gamma
			case 949: theChar.Value = UnsignedByte.valueOf((byte)0x8E); break; // epsilon
			case 953: theChar.Value = UnsignedByte.valueOf((byte)0x92); break; // iota
			case 955: theChar.Value = UnsignedByte.valueOf((byte)0x9A); break; // lambda
			case 959: theChar.Value = UnsignedByte.valueOf((byte)0x97); break; // omicron
			case 960: theChar.Value = UnsignedByte.valueOf((byte)0x89); break; // pi
			case 952: theChar.Value = UnsignedByte.valueOf((byte)0x95); break; // theta
			case 956: theChar.Value = UnsignedByte.valueOf((byte)0x9E); break; // mu
			case 965: theChar.Value = UnsignedByte.valueOf((byte)0x9C); break; // upsilon 
			case 961: theChar.Value = UnsignedByte.valueOf((byte)0x90); break; // rho 
			// Only final sigma (962) has a case here. 963 falls to the default and gives 0.
			case 962: theChar.Value = UnsignedByte.valueOf((byte)0x94); break; // final sigma
			case 964: theChar.Value = UnsignedByte.valueOf((byte)0x99); break; // tau
			 
			case 937: theChar.Value = UnsignedByte.valueOf((byte)0xB7); break; // omega - capital

			case 923: theChar.Value = UnsignedByte.valueOf((byte)0xC2); break; // lambda - capital
			
			case 8224: theChar.Value = UnsignedByte.valueOf((byte)0xA0); break;
	
			case 8467: theChar.Value = UnsignedByte.valueOf((byte)0xF2); break;
			case 8501: theChar.Value = UnsignedByte.valueOf((byte)0x8C); break;
			case 10013: theChar.Value = UnsignedByte.valueOf((byte)0xe0); break;

			case 915: theChar.Value = UnsignedByte.valueOf((byte)0xa9); break; // gamma - capital 
			case 916: theChar.Value = UnsignedByte.valueOf((byte)0xb6); break; // delta - capital 

			case 920: theChar.Value = UnsignedByte.valueOf((byte)0xcf); break; // theta - capital 
			case 934: theChar.Value = UnsignedByte.valueOf((byte)0xc4); break; // phi - capital 
			
			case 928: theChar.Value = UnsignedByte.valueOf((byte)0xb9); break; // pi - capital 
			case 931: theChar.Value = UnsignedByte.valueOf((byte)0xa7); break; // sigma - capital 

			case 936: theChar.Value = UnsignedByte.valueOf((byte)0xb4); break; // psi - capital 

			case 926: theChar.Value = UnsignedByte.valueOf((byte)0xc5); break; // Xi 
	
			case 10033: theChar.Value = UnsignedByte.valueOf((byte)0xA1); break;
			case 10214: theChar.Value = UnsignedByte.valueOf((byte)0xb2); break;

			case 10215: theChar.Value = UnsignedByte.valueOf((byte)0xb3); break;

			case 402: theChar.Value = UnsignedByte.valueOf((byte)0xEC); break;
			case 773: theChar.Value = UnsignedByte.valueOf((byte)0xAD); break;
			case 252: theChar.Value = UnsignedByte.valueOf((byte)0x9F); break;

			case 11786: theChar.Value = UnsignedByte.valueOf((byte)0xDD); break;
			case 11787: theChar.Value = UnsignedByte.valueOf((byte)0xDC); break;
			case 11788: theChar.Value = UnsignedByte.valueOf((byte)0xC7); break;
			case 11779: theChar.Value = UnsignedByte.valueOf((byte)0xDA); break;

			// No manuscript glyph for this value
			default: theChar.Value = UnsignedByte.valueOf((byte)0); break;
		}
}

	// ---- merged from __Global.53.java ----
	/**
	 * Holds package-level functions. The function here keeps no state between calls and can be called
	 * with any int.
	 */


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


	// ---- merged from __Global.54.java ----
	/**
	 * Font numbers used throughout: 1 main Latin, 2 Greek, 3 Hebrew, 4 Rosetta, 5 Manuscript, 6
	 * Syriac, 7 Arabic, 10 Sylvanus.
	 */

/**
 @brief Routine converts specified Unicode char to a character in a specific font, returns a char and the numeric value of the ASCII for the char in the corresponding font.
******************************************************************************/
public static void UnicodeValToChar(int unicodeVal, int initFontPos, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex, @ValueTypeParameter VarParameter<Short> fontNum, @ValueTypeParameter VarParameter<Boolean> didConvertOK)
{
boolean keepLastFont;
boolean isSylvanus;

isSylvanus = false;

//negative values are two's complement of an unsigned 2 byte value
if (unicodeVal<0) {unicodeVal=32767+32767+2+unicodeVal;}

// After the sign fix the value lies in 0..65535, so -1 becomes 65535. Only 1..127 may stay in the
// current font.
keepLastFont =
     (unicodeVal>0) && (unicodeVal<=127);

// When the char can be kept, fontNum is left exactly as the caller passed it, and no branch below
// runs.
if (keepLastFont)
  {
     theChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.chrByte((short)unicodeVal) & 0xFF));
     keepLastFont = CanKeepCharInUnicodeFont((byte)(theChar.Value.byteValue() & 0xff));
  }

if (!keepLastFont)
  {
    fontNum.Value = (short) 1; //main latin font number is 1
    // Only 0 reaches this after the sign fix. Zero results are never appended by
    // AddUnicodeToCharArray.
    if (unicodeVal<=0)
      {theChar.Value = UnsignedByte.valueOf((byte)0);}
    else if (unicodeVal<=127)
      {            //ASCII
        theChar.Value = UnsignedByte.valueOf((byte)p001Global.__Global.chrByte((short)unicodeVal));
      }
    else if ( (unicodeVal>=880) && (unicodeVal<=1023) )
      {                        //Greek
            // Each converter gets fresh wrappers, and their values are copied back afterwards so
            // the caller's parameters see the result.
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
            VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
            VarParameter<Boolean> boolRef2 = new VarParameter<Boolean>(isSylvanus);
            GreekUnicodeToChar((short)unicodeVal, charRef0, theChars, intRef1, boolRef2);
            theChar.Value = charRef0.Value; isSylvanus = boolRef2.Value; newIndex.Value = intRef1.Value;

        if (isSylvanus) {
          fontNum.Value = (short) 10;  //Sylvanus
        }
        else {
          fontNum.Value = (short) 2; //Greek is 2
        }
      }
    else if ( (unicodeVal>=1424) && (unicodeVal<=1535) )
      {
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
            VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
            HebrewUnicodeToChar((short)unicodeVal, charRef0, theChars, intRef1);
            theChar.Value = charRef0.Value; newIndex.Value = intRef1.Value;

        fontNum.Value = (short) 3; //Hebrew is 3
      }
    else if ( (unicodeVal>=64288) && (unicodeVal<=64335) )
      {
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
            VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
            HebrewXUnicodeToChar(unicodeVal, charRef0, theChars, intRef1);
            theChar.Value = charRef0.Value; newIndex.Value = intRef1.Value;

        fontNum.Value = (short) 3; //Hebrew is 3
      }
    else if ( (unicodeVal>=1536) && (unicodeVal<=1791) )
      {            //Arabic
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
            VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
            ArabicUnicodeToChar(unicodeVal, initFontPos, charRef0, theChars, intRef1);
            theChar.Value = charRef0.Value; newIndex.Value = intRef1.Value;

        fontNum.Value = (short) 7; //Arabic is 7
      }
    else if ( (unicodeVal>=1792) && (unicodeVal<=1871) )
      {            //Syriac
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
            VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
            SyriacUnicodeToChar((short)unicodeVal, charRef0, theChars, intRef1);
            theChar.Value = charRef0.Value; newIndex.Value = intRef1.Value;

        fontNum.Value = (short) 6; //Syriac is 6
      }
    else if ( (unicodeVal>=7936) && (unicodeVal<=8191) )
      {
          VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
          VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
          GreekExtendedUnicodeToChar((short)unicodeVal, charRef0, theChars, intRef1);
          theChar.Value = charRef0.Value; newIndex.Value = intRef1.Value;

      fontNum.Value = (short) 2; //Greek is 2
      }
    else if ( (unicodeVal>=11392) && (unicodeVal<=11519) )
      {
          VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
          UncialUnicodeToChar((short)unicodeVal, charRef0);
          theChar.Value = charRef0.Value;

      fontNum.Value = (short) 10; //Sylvanus is 10
      }
    else if ( (unicodeVal>=64336) && (unicodeVal<=65023) )
      {            //Arabic
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
            VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
            ArabicUnicodeToChar(unicodeVal, initFontPos, charRef0, theChars, intRef1);
            theChar.Value = charRef0.Value; newIndex.Value = intRef1.Value;

        fontNum.Value = (short) 7; //Arabic is 7
      }
    else if ( (unicodeVal>=8203) && (unicodeVal<=8207) )
      {            //zero width characters
        theChar.Value = UnsignedByte.valueOf((byte)0);
      }
    else
      {
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
            UnicodeToUpperASCIIChar(unicodeVal, charRef0);
            theChar.Value = charRef0.Value;

        // A nonzero result from UnicodeToUpperASCIIChar keeps fontNum at 1. Rosetta and then
        // Manuscript are tried only while the char is still 0.
        if ((theChar.Value.byteValue() & 0xff)==0) {       //non latin
              VarParameter<UnsignedByte> charRef1 = new VarParameter<UnsignedByte>(theChar.Value);
              VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
              UnicodeToRosettaChar(unicodeVal, charRef1, theChars, intRef1);
              theChar.Value = charRef1.Value; newIndex.Value = intRef1.Value;

          if ((theChar.Value.byteValue() & 0xff)!=0) {fontNum.Value = (short) 4; } //Rosetta is 4
        }
        if ((theChar.Value.byteValue() & 0xff)==0) {
              VarParameter<UnsignedByte> charRef1 = new VarParameter<UnsignedByte>(theChar.Value);
              UnicodeToManuscriptChar(unicodeVal, charRef1);
              theChar.Value = charRef1.Value;

          if ((theChar.Value.byteValue() & 0xff)!=0) {fontNum.Value = (short) 5; } //Manuscript is 5
        }
        if ((theChar.Value.byteValue() & 0xff)==0) {        //Still could not look up the Unicode
          // didConvertOK is only ever set false here. A caller must preset it true for a
          // successful conversion to show.
          didConvertOK.Value = false;
          theChar.Value = UnsignedByte.valueOf((byte)63); //?
        }
      }

  }

}

/**
 @brief If Rosetta font starts with a gap from a previous font modify it to a new style or keep the previous style.
******************************************************************************/
static void MergeRosettaFont(@ValueTypeParameter VarParameter<Short> fontNum, @ValueTypeParameter VarParameter<Short> lastFontNum, @ValueTypeParameter VarParameter<Integer> newFontStartPos, TCharArray theChars, int newIndex, AcArrayList<UnicodeFontRec> unicodeFonts, @ValueTypeParameter VarParameter<Integer> numUnicodeStyles, @ValueTypeParameter VarParameter<Boolean> doNewFont)
{
int iChar;
int iStyle;
boolean styleFound;
boolean blankFound;

// This scans back from newIndex, which the caller has already moved past the appended char. For
// "ab cd" with newIndex 5, the space at 2 gives newFontStartPos 3, and with no space it gives 0.
iChar = newIndex;
blankFound = false;
while ( (iChar>0) && (blankFound==false) )
  {
    iChar--;
    blankFound = (theChars.CharAtIndex(iChar) & 0xff)==32;

  }

if (blankFound) {newFontStartPos.Value = iChar+1;}
else {newFontStartPos.Value = 0;}

iStyle = numUnicodeStyles.Value;
styleFound = false;
// This finds the last run starting at or before the word start. It stops at run 1, so
// numUnicodeStyles must be at least 1.
while ( (iStyle>1) && (styleFound==false) )
  {
    styleFound = unicodeFonts.get(iStyle-1).startPos<=newFontStartPos.Value;
    if (styleFound==false) {iStyle--;}

  }

// A new run is needed only if the found run starts strictly before the word and uses another font.
// Otherwise that run is rewritten as Rosetta from the word start.
doNewFont.Value = unicodeFonts.get(iStyle-1).startPos<newFontStartPos.Value;
if (doNewFont.Value) {doNewFont.Value = unicodeFonts.get(iStyle-1).theFont!=fontNum.Value;}
if (doNewFont.Value==false) {
  fontNum.Value = (short) 4;     //Rosetta
  unicodeFonts.get(iStyle-1).startPos = newFontStartPos.Value;
  unicodeFonts.get(iStyle-1).theFont = fontNum.Value;
  lastFontNum.Value = fontNum.Value;
}


// The count drops to the found run, so any later runs are no longer counted.
numUnicodeStyles.Value = iStyle;
}


/**
 @brief Update the font run data - add a new unicode font record to the list.
******************************************************************************/
public static void AddUnicodeStyle(int fontStartPos, short fontNum, AcArrayList<UnicodeFontRec> unicodeFonts, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> numUnicodeStyles, @ValueTypeParameter VarParameter<Short> lastFontNum, @ValueTypeParameter VarParameter<Boolean> hasError)
{
UnicodeFontRec myUnicodeFontRec;
int priorFontPos;
boolean done;
boolean doAddNew;

// No record is added when both the new font and the previous run are the main font.
doAddNew = fontNum>1;
if (!doAddNew) {
  if (numUnicodeStyles.Value>0) {doAddNew = unicodeFonts.get(numUnicodeStyles.Value-1).theFont>1;}
}
if (doAddNew) {      //add a record unless both the new and the previous font are the main font

  //when returning to the main font, move its start back over the chars the previous font can keep
  if ( (fontNum<=1) && (fontStartPos>0) ) {
    done = false;
    if (numUnicodeStyles.Value==0) {priorFontPos = 0;}
    else {priorFontPos = unicodeFonts.get(numUnicodeStyles.Value-1).startPos;}
    // This moves the start back over chars the previous font can keep, but never to or below the
    // previous run's start. With the prior run at 0 and a start of 5, keepable chars at 4 and 3
    // and a non-keepable char at 2 give 3.
    fontStartPos--;
    while ( (fontStartPos > priorFontPos) && (done==false) ) {
      done = !CanKeepCharInUnicodeFont((byte)(theChars.CharAtIndex(fontStartPos) & 0xff));
      if (!done) {fontStartPos--;}
    }


    fontStartPos++;

  }

  // The count rises even when hasError stops the record from being added.
  numUnicodeStyles.Value = numUnicodeStyles.Value+1;
  myUnicodeFontRec = new UnicodeFontRec();

  if (hasError.Value==false) {

      myUnicodeFontRec.startPos = fontStartPos;
      myUnicodeFontRec.theFont = fontNum;
      unicodeFonts.add(myUnicodeFontRec);
  }


  }
// lastFontNum follows fontNum even when no record was added.
lastFontNum.Value = fontNum;
}

/**
 @brief Add the converted Unicode value to theChars and update the font run data.
 unicodeVal is an unsigned 2 byte UTF-16 value (negative if two's complement)
******************************************************************************/
public static void AddUnicodeToCharArray(int unicodeVal, TCharArray theChars, @ValueTypeParameter VarParameter<Short> lastFontNum, AcArrayList<UnicodeFontRec> unicodeFonts, @ValueTypeParameter VarParameter<Integer> numUnicodeStyles, @ValueTypeParameter VarParameter<Integer> newIndex, @ValueTypeParameter VarParameter<Boolean> hasError, @ValueTypeParameter VarParameter<Boolean> didConvertOK)
{
short fontNum;
byte theChar;
int newFontStartPos;
int initFontPos;
boolean bool;
boolean doNewFont;

theChar = 0;
fontNum = 0;
bool = false;

// This is taken before the append, so a new run starts at the appended char's index.
newFontStartPos = newIndex.Value;

// With no runs yet, the current index stands in as the run start passed to the Arabic converters.
if (numUnicodeStyles.Value==0)
  {initFontPos = newIndex.Value;}
else
  {initFontPos = unicodeFonts.get(numUnicodeStyles.Value-1).startPos;}

    VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf(theChar));
    VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
    VarParameter<Short> fontRef2 = new VarParameter<Short>(fontNum);
    VarParameter<Boolean> boolRef3 = new VarParameter<Boolean>(didConvertOK.Value);
    UnicodeValToChar(unicodeVal, initFontPos, charRef0, theChars, intRef1, fontRef2, boolRef3);
    theChar = charRef0.Value.byteValue(); fontNum = fontRef2.Value; newIndex.Value = intRef1.Value; didConvertOK.Value = boolRef3.Value;

// A char is appended only when it is nonzero and converted. Zero-width chars and the '?' fallback
// are dropped.
if (theChar!=0)
  {
  if (!didConvertOK.Value)
    {bool = false;}
  else
    {bool = true;}
  }
if (bool)
  {
  theChars.AppendChar(theChar, true);
  newIndex.Value++;
    // Spaces never open a run and stay in the current font.
    doNewFont = (fontNum!=lastFontNum.Value) && (theChar!=32);
    if (doNewFont) {
    if ((numUnicodeStyles.Value>0)) {
      //merge the Rosetta font with the previous font if spaces lie between them
      if ( (fontNum==4) || (unicodeFonts.get(numUnicodeStyles.Value-1).theFont==4) ) {
            VarParameter<Short> shortRef0 = new VarParameter<Short>(fontNum);
            VarParameter<Short> shortRef1 = new VarParameter<Short>(lastFontNum.Value);
            VarParameter<Integer> intRef2 = new VarParameter<Integer>(newFontStartPos);
            VarParameter<Integer> intRef4 = new VarParameter<Integer>(numUnicodeStyles.Value);
            VarParameter<Boolean> boolRef5 = new VarParameter<Boolean>(doNewFont);
            int newIndexValue = newIndex.Value;
            MergeRosettaFont(shortRef0, shortRef1, intRef2, theChars, newIndexValue, unicodeFonts, intRef4, boolRef5);
            fontNum = shortRef0.Value; lastFontNum.Value = shortRef1.Value; newFontStartPos = intRef2.Value; numUnicodeStyles.Value = intRef4.Value; doNewFont = boolRef5.Value;

      }
    }
    }
  // MergeRosettaFont may have cleared doNewFont after rewriting an existing run.
  if (doNewFont) {
        VarParameter<Integer> intRef0 = new VarParameter<Integer>(numUnicodeStyles.Value);
        VarParameter<Short> shortRef1 = new VarParameter<Short>(lastFontNum.Value);
        VarParameter<Boolean> boolRef2 = new VarParameter<Boolean>(hasError.Value);
        AddUnicodeStyle(newFontStartPos, fontNum, unicodeFonts, theChars, intRef0, shortRef1, boolRef2);
        numUnicodeStyles.Value = intRef0.Value; lastFontNum.Value = shortRef1.Value; hasError.Value = boolRef2.Value;

  }
}

}

// return the font number for a Unicode value
public static void UnicodeValToLanguage(int unicodeVal, @ValueTypeParameter VarParameter<Short> fontNum)
{
byte theCharByte;
boolean isSylvanus;

theCharByte = 0;
// Unlike UnicodeValToChar, negative values are not converted, and ASCII and zero-width chars fall
// through to the Rosetta and Manuscript checks.
fontNum.Value = (short) 1;     //main latin font

if ( (unicodeVal>=880) && (unicodeVal<=1023) )
{           //Greek
      isSylvanus = IsSylvanusUnicode((short)unicodeVal);

  if (isSylvanus) {
    fontNum.Value = (short) 10;    //Sylvanus
  }
  else {
    fontNum.Value = (short) 2;     //Greek is 2
  }
}
else if (unicodeVal==9702)
{           //U+25E6
  fontNum.Value = (short) 3;     //Hebrew is 3
}
else if ( (unicodeVal>=1424) && (unicodeVal<=1535) )
{
  fontNum.Value = (short) 3;     //Hebrew is 3
}
else if ( (unicodeVal>=64288) && (unicodeVal<=64335) )
{
  fontNum.Value = (short) 3;     //Hebrew is 3
}
else if ( (unicodeVal>=1536) && (unicodeVal<=1791) )
{              //Arabic
  fontNum.Value = (short) 7;     //Arabic is 7
}
else if ( (unicodeVal>=1792) && (unicodeVal<=1871) )
{              //Syriac
  fontNum.Value = (short) 6;     //Syriac is 6

}
else if ( (unicodeVal>=7936) && (unicodeVal<=8191) )
{
  fontNum.Value = (short) 2;     //Greek is 2
}
else if ( (unicodeVal>=11392) && (unicodeVal<=11519) )
{
  fontNum.Value = (short) 10;    //Sylvanus is 10
}
else if ( (unicodeVal>=64336) && (unicodeVal<=65023) )
{              //Arabic
  fontNum.Value = (short) 7;     //Arabic is 7
}
else
{
      // Rosetta is detected without converting, and Manuscript only by a nonzero conversion
      // result. Otherwise fontNum stays 1.
      if (UnicodeIsRosettaChar(unicodeVal)) {       //non latin
        fontNum.Value = (short) 4;     //Rosetta is 4
      }
      else {
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf(theCharByte));
            UnicodeToManuscriptChar(unicodeVal, charRef0);
            theCharByte = charRef0.Value.byteValue();

        if (theCharByte!=0) {fontNum.Value = (short) 5;}     //Manuscript is 5
      }

}

}

// TRUE for the Greek kai symbol U+03D7 and the Coptic letters U+03E2..U+03EF
public static boolean IsSylvanusUnicode(short unicodeVal)
{
return (unicodeVal==983) || ( (unicodeVal>=994) && (unicodeVal<=1007) );
}


	// ---- merged from __Global.55.java ----

	// TODO: ==================== Rosetta Unicode Test ==================== //
	public static boolean UnicodeIsRosettaChar(int unicodeVal) {
		// Any value not listed, including negative ones, leaves this false.
		boolean isRosetta = false;
		
		// Cases are decimal code points, grouped by kind; for example, 768 is U+0300. Each group
		// falls through to one shared true, so a new code point only needs another case label.
		switch (unicodeVal) {
		
			// TODO: ========== Modifier Letters ========== //
			case 702:
			case 703:
			case 761:
			case 762:
			case 763:
			case 764:
				isRosetta = true;
				break;
			
			// TODO: ========== Combining Marks Above ========== //
			case 768:	// Combining Grave Accent
			case 769:	// Combining Acute Accent
			case 770:	// Combining Circumflex Accent
			case 771:	// Combining Tilde
			case 772:	// Combining Macron
			case 774:	// Combining Breve
			case 775:	// Combining Dot Above
			case 776:	// Combining Diaeresis
			case 778:	// Combining Ring Above
			case 780:	// Combining Caron
				isRosetta = true;
				break;
				
			// TODO: ========== Combining Marks Below ========== //
			case 798:
			case 803:	// Combining Dot Below
			case 807:	// Combining Cedilla
			case 814:	// Combining Breve Below
			case 815:	// Combining Inverted Breve Below
			case 817:	// Combining Macron Below
				isRosetta = true;
				break;
				
			// TODO: ========== Other Combining Marks ========== //
			case 837:
			case 855:
			case 861:	// Combining Double Breve
			case 862:	// Combining Double Macron
				isRosetta = true;
				break;
				
			// TODO: ========== Letters ========== //
			case 222:	// Latin Capital Letter Thorn
			case 240:	// Latin Small Letter Eth
			case 254:	// Latin Small Letter Thorn
			case 305:	// Latin Small Letter Dotless I
			case 322:	// Latin Small Letter L with Stroke
			case 601:	// Latin Small Letter Schwa
				isRosetta = true;
				break;
				
			// TODO: ========== Phonetic Modifier Letters ========== //
			case 7476:
			case 7490:
			case 7491:
			case 7497:
			case 7506:
			case 7509:
				isRosetta = true;
				break;
				
			// TODO: ========== Symbols ========== //
			case 8258:
			case 8592:	// Leftwards Arrow
			case 8593:	// Upwards Arrow
			case 8594:	// Rightwards Arrow
			case 8595:	// Downwards Arrow
			case 8988:
			case 8989:
			case 8990:
			case 8991:
			case 9696:
			case 9758:
			case 10794:
				isRosetta = true;
				break;
				
		}
		
		return isRosetta;
	}
	
	// TODO: ==================== Set Char At Index ==================== //
	public static void SetCharAddPlain(TCharArray theChars, byte theChar, int newIndex) {
		// TODO: theChar is masked to 8 bits
		if (newIndex < theChars.NumChars()) {
			// TODO: Index already exists
			theChars.SetCharAtIndex((byte)(theChar & 255), newIndex);
		} else {
			// TODO: Index doesn't exist so append
			theChars.AppendChar((byte)(theChar & 255), true);
			newIndex++;
		}
	}

	/**
	 * The cast to T is unchecked and erased, so any Throwable, even a checked one, is thrown as it
	 * is without a throws clause at the call site. The RuntimeException return type lets a caller
	 * write throw rethrow$(e).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}


	// ---- engine (P4): members the callers use that had no body yet ----

	/**
	 * True for a byte after which a Syriac letter cannot join: anything that is not a consonant,
	 * and the consonants that never join the letter after them (Alaf, Dalath, He, Waw, Zain,
	 * Sadhe, Rish, Taw in both their plain and right-joined forms, the dotless Dalath pair and
	 * superscript Alaf). These are exactly the consonants CorrectSyriacCharacters$FixConsonantTo
	 * ConnectingForm has no connecting form for.
	 */
	public static boolean IsSyriacNoConnectChar(byte theChar) {
		if (!IsSyriacConsonant((byte) (theChar & 0xFF)))
			return true;
		switch (theChar & 0xFF) {
			case 'a': case 'A': case 'd': case 'D': case 'h': case 'H': case 'r': case 'R':
			case 't': case 'T': case 'w': case 'W': case 'x': case 'X': case 'z': case 'Z':
			case 182: case 235: case 140:
				return true;
			default:
				return false;
		}
	}

	/** A Syriac consonant or a Syriac mark, as IsArabicCharacter is for Arabic. */
	public static boolean IsSyriacCharacter(byte theChar) {
		return IsSyriacConsonant((byte) (theChar & 0xFF)) || IsSyriacDiacritic((byte) (theChar & 0xFF));
	}

	/**
	 * Sets newChar to the form of consonant theChar that fits its neighbours. Each Syriac
	 * consonant has up to four forms: lower case (joins neither side), upper case (joined to the
	 * letter before), a start form (joins the letter after) and a middle form (joins both). The
	 * four CorrectSyriacCharacters$FixConsonantTo... tables move between them.
	 * isNoConnect: theChar never joins the next letter; priorNoConnect: the letter before does
	 * not join this one; isLast: nothing Syriac follows.
	 */
	public static void FixSyriacConsonants(byte theChar, boolean isNoConnect, boolean priorNoConnect, boolean isLast,
			@ValueTypeParameter VarParameter<UnsignedByte> newChar) {
		VarParameter<UnsignedByte> work = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar & 0xFF)));
		if (!isNoConnect) {
			// first drop any join to the left, then add it back when a letter follows
			CorrectSyriacCharacters$FixConsonantToEndingForm((byte) (theChar & 0xFF), work);
			if (!isLast) {
				byte plain = (byte) (work.Value.byteValue() & 0xFF);
				CorrectSyriacCharacters$FixConsonantToConnectingForm(plain, work);
			}
		}
		if (priorNoConnect)
			CorrectSyriacCharacters$FixConsonantToStartingForm(work);
		else
			CorrectSyriacCharacters$FixConsonantToRightConnect(work);
		newChar.Value = UnsignedByte.valueOf((byte) (work.Value.byteValue() & 0xFF));
	}

	/**
	 * True for a Greek mark: GetAllGreekDiacritics gives it variants (any other byte gives only
	 * itself).
	 */
	public static boolean IsGreekDiacritic(byte aChar) {
		VarParameter<String> theChars = new VarParameter<String>("");
		GetAllGreekDiacritics(aChar, theChars);
		return theChars.Value.length() > 1;
	}

	/**
	 * The Hebrew counterpart of GetAllGreekDiacritics: every byte that draws the same vowel or
	 * dagesh at another position (the groups FindCorrectShort/Medium/LongHebrewVowel and
	 * CorrectExactHebrewDagesh choose between). Any other byte gives itself.
	 */
	public static void GetAllHebrewDiacritics(byte aChar, VarParameter<String> theChars) {
		final int[][] groups = {
			{ 'A', 0x81, 0x8C, 0xC6 }, { 'D', 0xEB, 0xB6, 0xEF }, { 'E', 0xAB, 0x8E, 0xFB },
			{ 'F', 0xEC, 0xC4 }, { 'I', 0xF6, 0x94, 0xE6 }, { 'V', 'J', 0xC3, 0xD7 },
			{ 'R', 0xE4, 0xA8, 0xF0 }, { 'S', 0xEA, 0xA7 }, { 'T', 0xFF, 0xA0 }, { 'U', 0xAC, 0x9F },
			{ '|', 0xC8 }, { 0xC7, 0xAF }, { 'O', 0xBF }, { ';', 0xC9, 0xF2, 0xAE, 0xB4, 0xBD } };
		int c = aChar & 0xFF;
		for (int[] group : groups)
			for (int member : group)
				if (member == c) {
					StringBuilder sb = new StringBuilder();
					for (int m : group)
						sb.append((char) m);
					theChars.Value = sb.toString();
					return;
				}
		theChars.Value = Character.toString((char) c);
	}

	/** Offset 0..7 within a U+1F00 block of a lower-case overstrike mark, or -1. */
	static int GreekOverstrikeOffset$(int b) {
		switch (b) {
			case 0xFA: case 0x6A: case 0xEE: return 0; // smooth
			case 0xFB: case 0x4A: case 0xF0: return 1; // rough
			case 0xA3: case 0xBB: case 0xE1: return 2; // smooth grave
			case 0xA4: case 0xAD: case 0xB1: return 3; // rough grave
			case 0xA6: case 0xC1: case 0xE0: return 4; // smooth acute
			case 0xA2: case 0xBC: case 0xE2: return 5; // rough acute
			case 0xA1: case 0xA5: case 0xAA: return 6; // smooth circumflex
			case 0xB0: case 0xD0: case 0xD1: return 7; // rough circumflex
			default: return -1;
		}
	}

	/** Offset of a capital-letter breathing mark (written before the capital), or -1. */
	static int GreekCapitalOffset$(int b) {
		switch (b) {
			case 198: return 0; case 239: return 1; case 220: return 2; case 223: return 3;
			case 218: return 4; case 221: return 5; case 219: return 6; case 222: return 7;
			default: return -1;
		}
	}

	/**
	 * A mark GreekCharToUnicodeConverter joins to the letter before it: a simple accent, a
	 * breathing/accent overstrike, the separate psili 0xC6, or one of its diaeresis, macron, breve
	 * and iota subscript marks.
	 */
	static boolean GreekLetterMark$(int b) {
		return GreekCharToUnicodeValue$SimpleAccentFound((byte) b) || GreekOverstrikeOffset$(b) >= 0 || b == 0xC6
				|| "\u00cf\u00ac\u0097\u00ce\u008a\u00b7\u0091\u00e3\u009a\u00e4\u00ff\u00e7\u009c\u00a8\u00a0\u00b4\u009f\u00bf\u00f6\u00af".indexOf((char) b) >= 0;
	}

	/**
	 * Turns the Greek font byte at charIndex into Unicode. A letter followed by one or two marks,
	 * and a capital breathing mark (written before its capital) with the capital, go through the
	 * GreekCharToUnicodeConverter routines; charIndex is then left on the last byte used, which
	 * the caller steps past. When they give no letter, the letter is converted alone and its
	 * marks follow one by one. A mark on its own becomes its combining mark (a second one, if
	 * any, in unicodeValue2). Everything else goes through ConvertSimpleCharacter. lastChar is
	 * the index after the last byte that may be read.
	 */
	public static void GreekCharToUnicodeValue(@ValueTypeParameter VarParameter<Integer> charIndex, TCharArray theChars, int lastChar,
			@ValueTypeParameter VarParameter<Integer> unicodeValue, @ValueTypeParameter VarParameter<Integer> unicodeValue2) {
		unicodeValue.Value = 0;
		unicodeValue2.Value = 0;
		int i = charIndex.Value;
		int c = theChars.CharAtIndex(i) & 0xFF;
		int next = (i + 1 < lastChar) ? (theChars.CharAtIndex(i + 1) & 0xFF) : -1;
		int third = (i + 2 < lastChar) ? (theChars.CharAtIndex(i + 2) & 0xFF) : -1;
		GreekCharToUnicodeConverter converter = new GreekCharToUnicodeConverter();
		if (next >= 0 && GreekCapitalOffset$(c) >= 0 && "AEHIOUWR".indexOf((char) next) >= 0) {
			converter.GreekCharToUnicodeValue$ConvertCapitalDiacritic((byte) c, (byte) next, unicodeValue);
			unicodeValue2.Value = converter.theUnicodeVal2;
			charIndex.Value = i + 1;
			return;
		}
		if (next >= 0 && "aehiouwrAEHIOUW".indexOf((char) c) >= 0 && GreekLetterMark$(next)) {
			if (third >= 0 && GreekLetterMark$(third)) {
				converter.GreekCharToUnicodeValue$ConvertLetter2DiacriticsCharacter((byte) c, (byte) next, (byte) third, unicodeValue, unicodeValue2);
				charIndex.Value = i + 2;
			}
			else {
				converter.GreekCharToUnicodeValue$ConvertLetterDiacriticCharacter((byte) c, (byte) next, unicodeValue, unicodeValue2);
				charIndex.Value = i + 1;
			}
			if (unicodeValue.Value > 255)
				return;
			unicodeValue.Value = 0;
			unicodeValue2.Value = 0;
			charIndex.Value = i;
		}
		// a mark on its own
		int off = GreekOverstrikeOffset$(c);
		if (off < 0)
			off = GreekCapitalOffset$(c);
		if (off >= 0) {
			unicodeValue.Value = (off % 2 == 0) ? 0x313 : 0x314;
			final int[] second = { 0, 0, 0x300, 0x300, 0x301, 0x301, 0x342, 0x342 };
			unicodeValue2.Value = second[off];
			return;
		}
		switch (c) {
			case 214: case 47: case 192: case 135: unicodeValue.Value = 0x301; return;
			case 199: case 92: case 200: case 142: unicodeValue.Value = 0x300; return;
			case 195: case 118: case 215: case 146: unicodeValue.Value = 0x342; return;
			case 207: case 172: case 151: unicodeValue.Value = 0x308; return;
			case 206: case 138: unicodeValue.Value = 0x308; unicodeValue2.Value = 0x301; return;
			case 191: case 246: case 175: unicodeValue.Value = 0x345; return;
			default: break;
		}
		GreekCharToUnicodeValue$ConvertSimpleCharacter((byte) c, unicodeValue, unicodeValue2);
	}

	/**
	 * Transliterates one Greek font byte (the letters sit on Latin keys: q theta, c chi, y psi,
	 * w omega, h eta, 0xA7 final sigma). A rough breathing gives 'h' (the caller moves it in front
	 * of the vowel); other marks give 0, meaning nothing. Long vowels take the macron overstrike
	 * 0xCF of the transliteration font after them, as HebrewToTransliterateChar does, unless
	 * englishOnly or lightTransliterate. Gamma before g, k, x, c is 'n'; upsilon is 'u' after a, e,
	 * h, o (and always when light), else 'y'.
	 */
	public static void GreekToTransliterateChar(@ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar2,
			byte priorChar, byte nextChar, boolean englishOnly, boolean lightTransliterate) {
		theChar2.Value = UnsignedByte.valueOf((byte) 0);
		int c = theChar.Value.byteValue() & 0xFF;
		int prior = priorChar & 0xFF;
		int next = nextChar & 0xFF;
		boolean plain = englishOnly || lightTransliterate;
		int offset = GreekOverstrikeOffset$(c);
		if (offset < 0)
			offset = GreekCapitalOffset$(c);
		if (offset >= 0) {
			theChar.Value = UnsignedByte.valueOf((byte) (offset % 2 == 1 ? 'h' : 0));
			return;
		}
		if (c == 191 || c == 246 || c == 175) {
			theChar.Value = UnsignedByte.valueOf((byte) (lightTransliterate ? 0 : 'i'));
			return;
		}
		if (IsGreekDiacritic((byte) c)) {
			theChar.Value = UnsignedByte.valueOf((byte) 0);
			return;
		}
		boolean upper = c >= 'A' && c <= 'Z';
		int lower = upper ? c + 32 : c;
		int out = c;
		int out2 = 0;
		switch (lower) {
			case 'g':
				out = (next == 'g' || next == 'k' || next == 'x' || next == 'c') ? 'n' : 'g';
				break;
			case 'h':
				out = 'e';
				if (!plain) out2 = 0xCF;
				break;
			case 'w':
				out = 'o';
				if (!plain) out2 = 0xCF;
				break;
			case 'q': out = 't'; out2 = 'h'; break;
			case 'f': out = 'p'; out2 = 'h'; break;
			case 'c': out = 'c'; out2 = 'h'; break;
			case 'y': out = 'p'; out2 = 's'; break;
			case 'u':
				out = (lightTransliterate || prior == 'a' || prior == 'e' || prior == 'h' || prior == 'o') ? 'u' : 'y';
				break;
			case 'a': case 'b': case 'd': case 'e': case 'z': case 'i': case 'k': case 'l': case 'm':
			case 'n': case 'x': case 'o': case 'p': case 'r': case 's': case 't':
				out = lower;
				break;
			default:
				if (c == 0xA7) out = 's';
				else if (c == ':' || c == 0xB3) out = ';';
				else if (c == ';') out = '?';
				upper = false;
				break;
		}
		if (upper && out >= 'a' && out <= 'z')
			out -= 32;
		theChar.Value = UnsignedByte.valueOf((byte) out);
		theChar2.Value = UnsignedByte.valueOf((byte) out2);
	}

	/**
	 * Transliterates one Sylvanus (uncial Greek and Coptic) byte. The Greek letters sit on the
	 * same keys as in the Greek font; the Coptic letters are the kUncialUpper/Lower... bytes.
	 * Overstrike marks (IsUncialDiacritic) give 0, a rough mark gives 'h'.
	 */
	public static void SylvanusToTransliterateChar(@ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar2,
			byte priorChar, byte nextChar, boolean englishOnly) {
		theChar2.Value = UnsignedByte.valueOf((byte) 0);
		int c = theChar.Value.byteValue() & 0xFF;
		if (c == kUncialNarRough || c == kUncialMedRough || c == kUncialWidRough) {
			theChar.Value = UnsignedByte.valueOf((byte) 'h');
			return;
		}
		if (IsUncialDiacritic((byte) c)) {
			theChar.Value = UnsignedByte.valueOf((byte) 0);
			return;
		}
		int out = 0, out2 = 0;
		switch (c) {
			case kUncialUpperShai: case kUncialLowerShai: out = 's'; out2 = 'h'; break;
			case kUncialUpperFai: case kUncialLowerFai: out = 'f'; break;
			case kUncialUpperKhaiBoh: case kUncialLowerKhaiBoh:
			case kUncialUpperKhaiAchm: case kUncialLowerKhaiAchm: out = 'k'; out2 = 'h'; break;
			case kUncialUpperHori: case kUncialLowerHori: out = 'h'; break;
			case kUncialUpperJenja: case kUncialLowerJenja: out = 'j'; break;
			case kUncialUpperChima: case kUncialLowerChima: out = 'c'; out2 = 'h'; break;
			case kUncialUpperTi: case kUncialLowerTi: out = 't'; out2 = 'i'; break;
			case kUncialUpperKaiWithTail: case kUncialLowerKaiWithTail: out = 'k'; break;
			case kUncialMou: case kUncialMou2: out = 'm'; break;
			case kUncialAiLigature: out = 'a'; out2 = 'i'; break;
			case kUncialKhiRo: out = 'c'; out2 = 'h'; break;
			case kUncialTauRo: out = 't'; out2 = 'r'; break;
			default: {
				VarParameter<UnsignedByte> g1 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) c));
				VarParameter<UnsignedByte> g2 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) 0));
				GreekToTransliterateChar(g1, g2, priorChar, nextChar, englishOnly, false);
				theChar.Value = g1.Value;
				theChar2.Value = g2.Value;
				return;
			}
		}
		theChar.Value = UnsignedByte.valueOf((byte) out);
		theChar2.Value = UnsignedByte.valueOf((byte) out2);
	}

	/**
	 * The byte of the Helena Greek font as the SuperGreek export font has it (Greek export 4). The
	 * byte table is not in the tree.
	 */
	public static void GreekToSuperGreekChar(@ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		throw new UnsupportedOperationException("not written yet");
	}

	/**
	 * Rewrites a Sylvanus overstrike mark theChar to the variant that fits the letter before it:
	 * the upper-case or lower-case set by the case of that letter, and the narrow, medium or wide
	 * member by its width (iota narrow; M, W, phi, psi, shai and the ligatures wide; the rest
	 * medium), as the kUncial(UC|LC)(Nar|Med|Wid)... constants lay the variants out. A previous
	 * byte that is no letter leaves theChar unchanged, as CorrectRosettaOverstrike does.
	 */
	public static void CorrectSylvanusOverstrike(@ValueTypeParameter VarParameter<UnsignedByte> thePrevChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
		final int[][] upper = { { kUncialUCNarOver, kUncialUCMedOver, kUncialUCWidOver },
			{ kUncialUCNarMacron, kUncialUCMedMacron, kUncialUCWidMacron }, { kUncialUCNarGrave, kUncialUCMedGrave, kUncialUCWidGrave },
			{ kUncialUCNarDot, kUncialUCMedDot, kUncialUCWidDot }, { kUncialUCNarDier, kUncialUCMedDier, kUncialUCWidDier },
			{ kUncialUCNarUnder, kUncialUCMedUnder, kUncialUCWidUnder },
			{ kUncialNarLowerDot, kUncialMedLowerDot, kUncialWidLowerDot }, { kUncialNarRough, kUncialMedRough, kUncialWidRough } };
		final int[][] lower = { { kUncialLCNarOver, kUncialLCMedOver, kUncialLCWidOver },
			{ kUncialLCNarMacron, kUncialLCMedMacron, kUncialLCWidMacron }, { kUncialLCNarGrave, kUncialLCMedGrave, kUncialLCWidGrave },
			{ kUncialLCNarDot, kUncialLCMedDot, kUncialLCWidDot }, { kUncialLCNarDier, kUncialLCMedDier, kUncialLCWidDier },
			{ kUncialUCNarUnder, kUncialUCMedUnder, kUncialUCWidUnder },
			{ kUncialNarLowerDot, kUncialMedLowerDot, kUncialWidLowerDot }, { kUncialNarRough, kUncialMedRough, kUncialWidRough } };
		int c = theChar.Value.byteValue() & 0xFF;
		int family = -1;
		for (int f = 0; f < upper.length && family < 0; f++)
			for (int w = 0; w < 3; w++)
				if (upper[f][w] == c || lower[f][w] == c)
					family = f;
		if (family < 0)
			return;
		int p = thePrevChar.Value.byteValue() & 0xFF;
		boolean isUpper;
		switch (p) {
			case kUncialUpperChima: case kUncialUpperFai: case kUncialUpperHori: case kUncialUpperKaiWithTail:
			case kUncialUpperKhaiAchm: case kUncialUpperShai: case kUncialUpperTi:
				isUpper = true;
				break;
			case kUncialLowerChima: case kUncialLowerFai: case kUncialLowerHori: case kUncialLowerKaiWithTail:
			case kUncialLowerKhaiAchm: case kUncialLowerShai: case kUncialLowerTi: case kUncialMou: case kUncialMou2:
			case kUncialAiLigature: case kUncialKhiRo: case kUncialTauRo:
				isUpper = false;
				break;
			default:
				if (p >= 'A' && p <= 'Z')
					isUpper = true;
				else if (p >= 'a' && p <= 'z')
					isUpper = false;
				else
					return;
		}
		int width;
		switch (p) {
			case 'I': case 'i':
				width = 0;
				break;
			case 'M': case 'm': case 'W': case 'w': case 'F': case 'f': case 'Y': case 'y':
			case kUncialUpperShai: case kUncialLowerShai: case kUncialAiLigature: case kUncialKhiRo: case kUncialTauRo:
				width = 2;
				break;
			default:
				width = 1;
				break;
		}
		int newChar = (isUpper ? upper : lower)[family][width];
		theChar.Value = UnsignedByte.valueOf((byte) newChar);
	}

}
