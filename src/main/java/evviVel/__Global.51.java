package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

/**
 * Static holder for the Unicode-to-Rosetta mapping. It keeps no state between calls.
 */
public class __Global
{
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

}
