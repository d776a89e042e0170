package evviVel;

import zenroVio.TCharArray;

public class __Global {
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
}
