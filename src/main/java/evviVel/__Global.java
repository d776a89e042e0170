package evviVel;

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
}
