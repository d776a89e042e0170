package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Static helpers for byte-coded Arabic text. Each takes raw bytes and masks them with & 0xFF
 * before comparing, so codes 128..255 match their unsigned case labels.
 */
public class __Global {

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

}
