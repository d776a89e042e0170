package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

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
}
