package p205Version;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

  /** Get Parsing Tag Part: */
public static void GetTagPart(byte aChar, short charPos, short partSpeech, short abbrevType, VarParameter<String> tagPart) {
    boolean stylePart;
    short resID;
    int itemNum;
    // Masking with 0xff reads the byte as unsigned, so a value above 127 becomes a char from 128
    // to 255 and not a sign-extended one.
    char ch = (char) (aChar & 0xff);
    
    /* Reset Variables: */ 
    itemNum = 0;
    resID = 0;
    stylePart = false;
    // Each branch writes its result into item and copies it back to itemNum. A partSpeech with no
    // case here, such as 6 or 0, leaves itemNum at 0, so the result is "".
    VarParameter<Integer> item = new VarParameter<>(itemNum);
    switch (partSpeech) {
      case 1: 
      case 3: 
        /* Adjective tags: */ 
        if (charPos == 5)
          resID = 5215;
        else if (charPos == 6)
          resID = 5218;
        else
          resID = (short)(5200+charPos);
        GetAdjectiveItem(aChar, charPos, item);
        itemNum = item.Value;
        break;
      case 11: 
        /* Verb tags: */ 
        switch (charPos) {
          case 1: 
            resID = 5205;
            break;
          case 2: 
          case 7: 
            resID = 5202;
            break;
          case 3: 
          case 4: 
          case 5: 
            // Positions 3 to 5 map to 5206 to 5208.
            resID = (short)(5203+charPos);
            break;
          case 6: 
            // At verb position 6 an 'S' or 's' switches to the style resource, and GetVerbItem
            // then reads the character through GetNounTagStyle.
            stylePart = (ch == 'S') || (ch == 's');
            if (stylePart)
              resID = 5218;
            else
              resID = 5201;
            break;
          case 9: 
            resID = 5218;
            stylePart = true;
            break;
          default: 
            // Position 8 gives 5203.
            resID = (short)(5195+charPos);
            break;
        }
        GetVerbItem(aChar, charPos, stylePart, item);
        itemNum = item.Value;
        break;
      case 10: 
        /* Pronoun tags: */ 
        if (charPos <= 2)
          resID = (short)(5211+charPos);
        else
          resID = (short)(5198+charPos);
        GetPronounItem(aChar, charPos, item);
        itemNum = item.Value;
        break;
      case 8: 
        resID = 5209;
        GetParticleClass(aChar, item);
        itemNum = item.Value;
        break;
      case 7: 
        /* Noun tags: */ 
        switch (charPos) {
          case 3: 
            resID = 5219;
            break;
          case 4: 
            resID = 5216;
            break;
          case 5: 
            resID = 5218;
            break;
          default: 
            resID = (short)(5200+charPos);
            break;
        }
        GetNounItem(aChar, charPos, item);
        itemNum = item.Value;
        break;
      case 5: 
      case 9: 
        resID = 5214;
        GetPrepositionCase(aChar, item);
        itemNum = item.Value;
        break;
      case 4: 
        // Position 1 gives 5210.
        resID = (short)(5209+charPos);
        GetConjunctionItem(aChar, charPos, item);
        itemNum = item.Value;
        break;
      case 2: 
        if (charPos == 2)
          resID = 5218;
        else
          resID = 5217;
        GetAdverbItem(aChar, charPos, item);
        itemNum = item.Value;
        break;
    }
    // A zero resource ID or a zero item both give an empty tag. The abbreviation offset is applied
    // only when both are set.
    if ((resID == 0) || (itemNum == 0))
      tagPart.Value = "";
    else {
      // abbrevType -1 adds 700 and 2 adds 500, so base 5215 becomes 5915 or 5715. Any other value
      // keeps the base ID.
      switch (abbrevType) {
        case -1: 
          resID += (short)700;
          break;
        case 2: 
          resID += (short)500;
          break;
        default: 
          /* Nothing */ 
          break;
      }
      tagPart.Value = lanroRo.__Global.GetResourceString((short)resID, (short)itemNum);
      // Only some positions are wrapped in parentheses. Case 3 shares the adjective IDs above but
      // is never wrapped, and cases 5 and 9 always get "(+".
      switch (partSpeech) {
        case 1: 
          if (charPos == 5)
            tagPart.Value = zenroVio.__Global.CONCAT(new String[]{"(",tagPart.Value,")"});
          break;
        case 2: 
        case 8: 
          if (charPos == 1)
            tagPart.Value = zenroVio.__Global.CONCAT(new String[]{"(",tagPart.Value,")"});
          break;
        case 4: 
          if (charPos == 2)
            tagPart.Value = zenroVio.__Global.CONCAT(new String[]{"(",tagPart.Value,")"});
          break;
        case 7: 
          if (charPos == 4)
            tagPart.Value = zenroVio.__Global.CONCAT(new String[]{"(",tagPart.Value,")"});
          break;
        case 10: 
          if (charPos <= 1)
            tagPart.Value = zenroVio.__Global.CONCAT(new String[]{"(",tagPart.Value,")"});
          break;
        case 5: 
        case 9: 
          tagPart.Value = zenroVio.__Global.CONCAT(new String[]{"(+",tagPart.Value,")"});
          break;
      }
    }
  }

  /** Map Parsing Tag Part: */
static void MapGreekTagPart(short oldPos, int partSpeech, @ValueTypeParameter VarParameter<Short> newPos) {
    newPos.Value = oldPos;
    // Reordering applies only when the first fGkTagOrder entry is positive; otherwise the position
    // is unchanged. oldPos is 1-based, so 0 or a position past the table length throws
    // ArrayIndexOutOfBoundsException. Parts of speech not listed keep oldPos.
    if (p030Settings.__Global.gExtraDefault.fGkTagOrder[1-1] > 0)
      switch (partSpeech) {
        case 1: 
          newPos.Value = (short) gGreekTagPtrs.adject[oldPos-1];
          break;
        case 3: 
          newPos.Value = (short) gGreekTagPtrs.article[oldPos-1];
          break;
        case 4: 
          newPos.Value = (short) gGreekTagPtrs.conj[oldPos-1];
          break;
        case 7: 
          newPos.Value = (short) gGreekTagPtrs.noun[oldPos-1];
          break;
        case 11: 
          newPos.Value = (short) gGreekTagPtrs.verb[oldPos-1];
          break;
        case 10: 
          newPos.Value = (short) gGreekTagPtrs.pronoun[oldPos-1];
          break;
      }
  }

  /** Map Parsing Tag Part: */
static void MapHebrewTagPart(short oldPos, int partSpeech, @ValueTypeParameter VarParameter<Short> newPos) {
    /* Default to the unmapped position: */ 
    newPos.Value = oldPos;
    // These cases use the Hebrew codes from GetHebrewPartSpeech, where 2 is noun, not the Greek
    // codes. Codes 3 and 4 are not remapped.
    if (p030Settings.__Global.gExtraDefault.fHebTagOrder[1-1] > 0)
      switch (partSpeech) {
        case 1: 
          newPos.Value = (short) gHebrewTagPtrs.adject[oldPos-1];
          break;
        case 2: 
          newPos.Value = (short) gHebrewTagPtrs.noun[oldPos-1];
          break;
        case 5: 
          newPos.Value = (short) gHebrewTagPtrs.pronoun[oldPos-1];
          break;
        case 7: 
          newPos.Value = (short) gHebrewTagPtrs.verb[oldPos-1];
          break;
        case 6: 
          newPos.Value = (short) gHebrewTagPtrs.suffix[oldPos-1];
          break;
      }
  }

static void GetVerbItem(byte aChar, short charPos, boolean isStyle, @ValueTypeParameter VarParameter<Integer> itemNum) {
    char ch = (char) (aChar & 0xff);
    // When the style flag is set it takes precedence over charPos.
    if (isStyle)
      GetNounTagStyle(aChar, itemNum);
    else
      switch (charPos) {
        case 1: 
          switch (ch) {
            case '1': 
              itemNum.Value = 1;
              break;
            case '2': 
              itemNum.Value = 2;
              break;
            case '3': 
              itemNum.Value = 3;
              break;
            default: 
              itemNum.Value = 0;
              break;
          }
          break;
        case 2: 
        case 7: 
          GetTagNumber(aChar, itemNum);
          break;
        case 3: 
          switch (ch) {
            case 'p': 
              itemNum.Value = 1;
              break;
            case 'i': 
              itemNum.Value = 2;
              break;
            case 'f': 
              itemNum.Value = 3;
              break;
            case 'a': 
              itemNum.Value = 4;
              break;
            case '2': 
              itemNum.Value = 5;
              break;
            case 'r': 
              itemNum.Value = 6;
              break;
            case '3': 
              itemNum.Value = 7;
              break;
            case 'l': 
              itemNum.Value = 8;
              break;
            case '4': 
              itemNum.Value = 9;
              break;
            case 'z': 
              itemNum.Value = 10;
              break;
            default: 
              itemNum.Value = 0;
              break;
          }
          break;
        case 4: 
          // Cleared first, so an unlisted character yields 0.
          itemNum.Value = 0;
          if (ch == 'a')
            itemNum.Value = 1;
          else if (ch == 'm')
            itemNum.Value = 2;
          else if (ch == 'p')
            itemNum.Value = 3;
          else if (ch == 'd')
            itemNum.Value = 4;
          break;
        case 5: 
          switch (ch) {
            case 'i': 
              itemNum.Value = 1;
              break;
            case 's': 
              itemNum.Value = 2;
              break;
            case 'o': 
              itemNum.Value = 3;
              break;
            case 'm': 
              itemNum.Value = 4;
              break;
            case 'n': 
              itemNum.Value = 5;
              break;
            case 'p': 
              itemNum.Value = 6;
              break;
            case 'g': 
              itemNum.Value = 7;
              break;
            case 'd': 
              itemNum.Value = 8;
              break;
            case 'u': 
              itemNum.Value = 9;
              break;
            default: 
              itemNum.Value = 0;
              break;
          }
          break;
        case 6: 
          {
            GetTagGender(aChar, itemNum);
          }
          break;
        case 8: 
          GetTagCase(aChar, itemNum);
          break;
        // A position outside 1 to 8 yields 0, which makes GetTagPart return an empty tag.
        default: 
          itemNum.Value = 0;
          break;
      }
  }

/**
 * Shared position tables read by the map methods, indexed by position minus one.
 */
public static GreekTagPtrRec gGreekTagPtrs = new GreekTagPtrRec();
public static HebrewTagPtrRec gHebrewTagPtrs = new HebrewTagPtrRec();

/**
 * Matching is case-sensitive. Any unlisted letter gives 0.
 */
public static void GetHebrewPartSpeech(byte part, @ValueTypeParameter VarParameter<Integer> partSpeech) {
    switch ((char) (part & 0xff)) {
      case 'N': 
        partSpeech.Value = 2;
        break;
      case 'X': 
        partSpeech.Value = 3;
        break;
      case 'P': 
        partSpeech.Value = 4;
        break;
      case 'A': 
        partSpeech.Value = 1;
        break;
      case 'O': 
        partSpeech.Value = 5;
        break;
      case 'V': 
        partSpeech.Value = 7;
        break;
      case 'S': 
        partSpeech.Value = 6;
        break;
      default: 
        partSpeech.Value = 0;
        break;
    }
  }

/**
 * These values are the partSpeech codes GetTagPart switches on. 'I' gives 6, which GetTagPart has
 * no case for, so its tag is empty. Lowercase letters give 0.
 */
public static void GetPartSpeechValue(byte part, @ValueTypeParameter VarParameter<Integer> partSpeech) {
    switch ((char) (part & 0xff)) {
      case 'M': 
        partSpeech.Value = 5;
        break;
      case 'A': 
        partSpeech.Value = 3;
        break;
      case 'J': 
        partSpeech.Value = 1;
        break;
      case 'V': 
        partSpeech.Value = 11;
        break;
      case 'C': 
        partSpeech.Value = 4;
        break;
      case 'N': 
        partSpeech.Value = 7;
        break;
      case 'I': 
        partSpeech.Value = 6;
        break;
      case 'P': 
        partSpeech.Value = 9;
        break;
      case 'T': 
        partSpeech.Value = 8;
        break;
      case 'O': 
        partSpeech.Value = 10;
        break;
      case 'B': 
        partSpeech.Value = 2;
        break;
      default: 
        partSpeech.Value = 0;
        break;
    }
  }

}
