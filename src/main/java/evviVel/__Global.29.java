package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global
{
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
}
