/*
 * Works out the character range of one word inside a buffer of inflected text, using per-word
 * start offsets held in an inflectInfo array. getCharacterBounds produces a first start and end,
 * and fixNullWords steps back over empty words. fixCharBoundaries moves the start, and for UTF-8
 * text the end, onto word-separator boundaries, and fixEndCharBoundaries extends the end past a
 * final non-separator character. Results come back through VarParameter holders, while each call
 * overwrites the scratch fields sChar, testChar and isWordSep. Several methods read the fields
 * numInflectChars, inflectChars, unicodeCharIsWord and sLength, so these must be set before the
 * calls.
 */
package elleNo;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

final class InflectedWordContext {

  /**
   * Read by fixNullWords as the current word length; it is not updated there.
   */
  public int sLength;
  public int numInflectChars;
  /**
   * Scratch byte offset of the character before charStart, set by fixCharBoundaries.
   */
  public int testChar;
  public String sChar;
  public String sInflect;
  /**
   * Result of the latest separator test. In byte mode, fixEndCharBoundaries leaves the previous
   * value in place when its index is past the array.
   */
  public boolean isWordSep;
  /**
   * Read by fixEndCharBoundaries. The other methods take their own parameter of this name, which
   * shadows the field.
   */
  public boolean unicodeCharIsWord;
  public TCharArray inflectChars;
  public TLongIntArray tagH;
  
  /**
   * Steps localWdIndex back by one if the tagH entry at localWdIndex - 1 is 32767, or else by two
   * if the entry at localWdIndex - 2 is; for example, 5 becomes 4 or 3. Nothing changes for index
   * 1 or below, or when tagH is null or too short.
   */
  void fixLocalWdIndex(@ValueTypeParameter VarParameter<Integer> localWdIndex) {
    if ((localWdIndex.Value.intValue() > 1) && (tagH != null) && 
      (tagH.NumLongInts() > (localWdIndex.Value.intValue() - 2))) {
      if (tagH.LongIntAtIndex((localWdIndex.Value.intValue() - 1)) == 32767)
        localWdIndex.Value=(localWdIndex.Value.intValue()-1);
      else {
        if ((localWdIndex.Value.intValue() > 2) &&
          (tagH.LongIntAtIndex((localWdIndex.Value.intValue() - 2)) == 32767)) {
          localWdIndex.Value=(localWdIndex.Value.intValue()- 2);
        }
      }
    }
  }
  
  /**
   * inflectInfo holds word start offsets. charStart is the entry at localWdIndex - 1, or 0 for the
   * first word or an out-of-range index. In byte mode charEnd is one before the next entry, so
   * entries 10 at index 2 and 17 at index 3 give start 10 and end 16 for localWdIndex 3.
   */
  void getCharacterBounds(int localWdIndex, TIntArray inflectInfo,
                                 boolean isSemitic, boolean isUnicode, boolean unicodeCharIsWord,
                                 @ValueTypeParameter VarParameter<Integer> charStart, 
                                 @ValueTypeParameter VarParameter<Integer> charEnd) {
    if (localWdIndex == 1)
      charStart.Value=(0);
    else {
      if ((localWdIndex > 1) && (inflectInfo.NumInts() > (localWdIndex - 1)))
        charStart.Value=((int) inflectInfo.IntAtIndex(localWdIndex - 1));
      else
        charStart.Value=(0);
    }

    if ((localWdIndex > 0) && (inflectInfo.NumInts() >= localWdIndex)) {
      if (isUnicode == true) {
        charEnd.Value=(int)(inflectInfo.IntAtIndex(localWdIndex));
        // Steps charEnd one UTF-8 character back (the true flag is the direction the backward scan
        // in fixCharBoundaries uses), so the end lands on this word's last character. This call
        // reads the fields numInflectChars and inflectChars.
        if (unicodeCharIsWord != true) {

          VarParameter p1 = new VarParameter(charEnd.Value.intValue());
          p100Text.__Global.GetConsecutiveUnicodeByte(p1, numInflectChars, inflectChars, true);
          charEnd.Value = ((Integer) p1.Value).intValue();
        }
      }
      else
        charEnd.Value=(int)(inflectInfo.IntAtIndex(localWdIndex) - 1);
    }
    else
      sInflect = "";
  }

  /**
   * Each pass moves to the previous word: its end becomes one before the old start, and its start
   * is reloaded from inflectInfo as in getCharacterBounds. The loop only reads the sLength field,
   * so when that is zero or less it runs until localWdIndex reaches 1.
   */
  void fixNullWords(TIntArray inflectInfo, @ValueTypeParameter VarParameter<Integer> charEnd, 
                    @ValueTypeParameter VarParameter<Integer> charStart, @ValueTypeParameter VarParameter<Integer> localWdIndex) {
    while ((sLength <= 0) && (localWdIndex.Value.intValue() > 1)) {
      charEnd.Value=(charStart.Value.intValue() - 1);
      localWdIndex.Value=(localWdIndex.Value.intValue() - 1);
      if (localWdIndex.Value.intValue() == 1)
        charStart.Value=(0);
      else {
        if ((localWdIndex.Value.intValue() > 1) && (inflectInfo.NumInts() > (localWdIndex.Value.intValue() - 1)))
          charStart.Value=((int)(inflectInfo.IntAtIndex(localWdIndex.Value.intValue() - 1)));
        else
          charStart.Value = (0);
      }
    }
  }

  /**
   * The parameters inflectChars, numInflectChars, tagH and unicodeCharIsWord shadow the fields of
   * the same names, while the sChar, testChar and isWordSep written here are the fields.
   */
  void fixCharBoundaries(TCharArray inflectChars, int numInflectChars,
                                short language, TLongIntArray tagH,
                                @ValueTypeParameter VarParameter<Integer> charStart, @ValueTypeParameter VarParameter<Integer> charEnd, 
                                boolean isUnicode, boolean unicodeCharIsWord) {
    isWordSep = false;
    
    if (isUnicode == true) {
      // In UTF-8 mode the test looks at the whole character before charStart, sized from its lead
      // byte by GetUnicodeByteSize, and counts punctuation or a space as a separator. When each
      // character is a word, no test is made.
      if (unicodeCharIsWord != true) {
        testChar = charStart.Value.intValue();

        VarParameter p1 = new VarParameter(testChar);
        p100Text.__Global.GetConsecutiveUnicodeByte(p1, numInflectChars, inflectChars, false);
        testChar = ((Integer) p1.Value).intValue();

        sChar = inflectChars.CharArrayToString(testChar,
          p100Text.__Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte)((char)(inflectChars.CharAtIndex(testChar)))))
        );
        VarParameter p1b = new VarParameter(sChar);
        isWordSep = caltaNex.__Global.IsUTF8Punctuation(p1b);
        sChar = (String) p1b.Value;
        if (isWordSep == false)
          isWordSep = RemObjects.Elements.System.__Global.op_Equality(sChar, ' ');
      }
    } else if (inflectChars.NumChars() > charStart.Value.intValue() + 1) {
      // In byte mode the byte after charStart is tested, and only when it lies inside the array.
      isWordSep = __Global.IsWordSeparator((byte)(inflectChars.CharAtIndex(charStart.Value.intValue() + 1) & 0xff),
        (short)language);
    }
    // A range longer than two units, with a separator found, moves charStart forward by two
    // characters or two bytes instead of scanning.
    if ((charEnd.Value.intValue() - charStart.Value.intValue() > 2) && isWordSep) {
      if (isUnicode) {

        VarParameter p1b = new VarParameter(charStart.Value.intValue());
        p100Text.__Global.GetConsecutiveUnicodeByte(p1b, numInflectChars, inflectChars, false);
        charStart.Value = ((Integer) p1b.Value).intValue();

        VarParameter p2b = new VarParameter(charStart.Value.intValue());
        p100Text.__Global.GetConsecutiveUnicodeByte(p2b, numInflectChars, inflectChars, false);
        charStart.Value = ((Integer) p2b.Value).intValue();
      }
      else
        charStart.Value=(charStart.Value.intValue() + 2);
    }
    else {
      // Language 3 skips the scans below and only gets the one-character widening.
      if (language != (short)3) {
        if (isUnicode) {
          if (unicodeCharIsWord != true) {
            // Walks charStart back one UTF-8 character at a time until it sits on a separator or
            // reaches 0, then steps one character forward so the range starts after the separator.
            do {
              sChar = inflectChars.CharArrayToString(charStart.Value.intValue(),
                p100Text.__Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte)((char)(inflectChars.CharAtIndex(charStart.Value.intValue())))))
              );
              VarParameter p1c = new VarParameter(sChar);
              isWordSep = caltaNex.__Global.IsUTF8Punctuation(p1c);
              sChar = (String) p1c.Value;
              if (isWordSep == false)
                isWordSep = RemObjects.Elements.System.__Global.op_Equality(sChar, ' ');
              if (isWordSep == false) {
                
                VarParameter p2c = new VarParameter(charStart.Value.intValue());
                p100Text.__Global.GetConsecutiveUnicodeByte(p2c, numInflectChars, inflectChars, true);
                charStart.Value = ((Integer) p2c.Value).intValue();

              }
            } while ((charStart.Value.intValue() > 0) && (isWordSep != true));

            {

              VarParameter p1c = new VarParameter(charStart.Value.intValue());
              p100Text.__Global.GetConsecutiveUnicodeByte(p1c, numInflectChars, inflectChars, false);
              charStart.Value = ((Integer) p1c.Value).intValue();

            }

            // The mirror scan: charEnd moves forward to the next separator or to numInflectChars,
            // then one character back so the separator is left out.
            do {
              sChar = inflectChars.CharArrayToString(charEnd.Value.intValue(),
                p100Text.__Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte)((char)(inflectChars.CharAtIndex(charEnd.Value.intValue())))))
              );
              VarParameter p1d = new VarParameter(sChar);
              isWordSep = caltaNex.__Global.IsUTF8Punctuation(p1d);
              sChar  = (String)p1d.Value;
              if (isWordSep == false)
                isWordSep = RemObjects.Elements.System.__Global.op_Equality(sChar, ' ');
              if (isWordSep == false) {
                
                VarParameter p2d = new VarParameter(charEnd.Value.intValue());
                p100Text.__Global.GetConsecutiveUnicodeByte(p2d, numInflectChars, inflectChars, false);
                charEnd.Value = ((Integer) p2d.Value).intValue();
                
              }
            } while ((charEnd.Value.intValue() < numInflectChars) && (isWordSep != true));
            
            {

              VarParameter p1d = new VarParameter(charEnd.Value.intValue());
              p100Text.__Global.GetConsecutiveUnicodeByte(p1d, numInflectChars, inflectChars, true);
              charEnd.Value = ((Integer) p1d.Value).intValue();
              
            }
            
          }
        } else {
          // Byte mode trims only the start. For example, with a separator at byte 2 and charStart
          // 4, the loop moves to 2 and the increment then gives 3.
          while ((charStart.Value.intValue() > 0) && (!__Global.IsWordSeparator((byte)(inflectChars.CharAtIndex(charStart.Value.intValue()) & 0xff), (short)language)))
            charStart.Value=(charStart.Value.intValue() - 1);
          charStart.Value=(charStart.Value.intValue() + 1);
        }
      }
      if (charStart.Value.intValue() == charEnd.Value.intValue()) {
        // make the range cover at least one character
        if (isUnicode) {
           
          // The widening steps a whole UTF-8 character, so charEnd stays on a character start.
          VarParameter p1c = new VarParameter(charEnd.Value.intValue());
          p100Text.__Global.GetConsecutiveUnicodeByte(p1c, numInflectChars, inflectChars, false);
          charEnd.Value = ((Integer) p1c.Value).intValue();
          
        }
        else
          charEnd.Value=(charEnd.Value.intValue() + 1);
      }
    }
  }

  /**
   * If the character at charEnd is not a separator and charEnd is below numInflectChars, charEnd
   * advances one character (in UTF-8 mode, unless the unicodeCharIsWord field is set) or one byte.
   * The UTF-8 test reads at charEnd before any range check, so charEnd must lie inside
   * inflectChars.
   */
  void fixEndCharBoundaries(TCharArray inflectChars, int numInflectChars,
                                   short language,
                                   @ValueTypeParameter VarParameter<Integer> charEnd, boolean isUnicode) {
     if(isUnicode==true) {
      sChar = inflectChars.CharArrayToString(charEnd.Value.intValue(),
        p100Text.__Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte)((char)(inflectChars.CharAtIndex(charEnd.Value.intValue())))))
      );
      VarParameter p1e = new VarParameter(sChar);
      isWordSep=caltaNex.__Global.IsUTF8Punctuation(p1e);
      sChar = (String) p1e.Value;
      if (isWordSep == false)
        isWordSep = RemObjects.Elements.System.__Global.op_Equality(sChar, ' ');
    }
    else if (inflectChars.NumChars() > charEnd.Value.intValue())
      isWordSep=__Global.IsWordSeparator((byte)(inflectChars.CharAtIndex(charEnd.Value.intValue()) & 0xff),
        (short)language);
    if (charEnd.Value.intValue() < numInflectChars) {
      if (isWordSep != true) {
        if (isUnicode) {
          if (unicodeCharIsWord != true) {
            
            VarParameter p1e = new VarParameter(charEnd.Value.intValue());
            p100Text.__Global.GetConsecutiveUnicodeByte(p1e, numInflectChars, inflectChars, false);
            charEnd.Value = ((Integer) p1e.Value).intValue();
            
          }
        }
        else
          charEnd.Value=(charEnd.Value.intValue() + 1);
      }
    }
  }

  public InflectedWordContext () {
  }
}
