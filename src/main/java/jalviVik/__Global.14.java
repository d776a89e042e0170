package jalviVik;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import java.nio.ByteBuffer;
import zenroVio.OTColor;

import p030Settings.ByteBufferReaderWriter;
import p030Settings.RecordSizes;
import p030Settings.VerseDisplayRec;

import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;

import p205Version.HelpStyle;
import p205Version.THelpStyleArray;

public class __Global {

	/**
	 * Applies each help style in styleInfo to aSingleVerse as a character run. With nStyles of 0,
	 * or hasError already true on entry, no style is set.
	 */
	public static void AddStyleData(
			TProtoVersion theVersion, 
			int nStyles, 
			int nChars,
			THelpStyleArray styleInfo, 
			TSingleVerse aSingleVerse, 
			VarParameter<VerseDisplayRec> displayInfo, 
			boolean hasDisplayInfo, 
			@ValueTypeParameter VarParameter<Boolean> hasError
			)
	{
		boolean fontSnapped;
		boolean hasErrorByVal;
		String ifontName;
		boolean isRTL;
		short ifontSize;
		int iStyle;
		boolean boolTemp;
		VarParameter<OTColor> theColor;
		byte ifontFace;
		short theStartChar;
		short theStopChar;
		OTColor fontColor;
		short defaultFontSize;
		String defaultFontName;
		byte fontFace;
		boolean fontIsRTL;
			VerseDisplayRec displayRec;
			displayRec = displayInfo.Value;
			VarParameter<VerseDisplayRec> displayRecByRef = new VarParameter<VerseDisplayRec>(displayRec); 
			defaultFontName = null;
			defaultFontSize = 0;
			fontColor = new OTColor();
			fontFace = 0;
			fontIsRTL = false;

		VarParameter<String> defaultFontNameRef = new VarParameter<String>(defaultFontName);
		VarParameter<Short> defaultFontSizeRef = new VarParameter<Short>(defaultFontSize);
		VarParameter<OTColor> fontColorRef = new VarParameter<OTColor>(fontColor);
		VarParameter<Byte> fontFaceRef = new VarParameter<Byte>(fontFace);
		VarParameter<Boolean> fontIsRTLRef = new VarParameter<Boolean>(fontIsRTL);
		// Default font info is resolved once, before the loop, and any change it makes to the
		// display record is copied back to the caller's displayInfo.
		GetCitationDefaultFontInfo(
			theVersion, 
			displayRecByRef,  			
			hasDisplayInfo, 
			defaultFontNameRef,
			defaultFontSizeRef,
			fontColorRef,
			fontFaceRef,
			fontIsRTLRef
			);
			displayInfo.Value = displayRecByRef.Value;
			defaultFontName = defaultFontNameRef.Value;
			defaultFontSize = defaultFontSizeRef.Value;
			fontColor = fontColorRef.Value;
			// face and direction are read back but not used below
			fontFace = fontFaceRef.Value;
			fontIsRTL = fontIsRTLRef.Value;

			iStyle =0;
			// The loop stops after the style whose SetAStyle call reports an error, so later
			// styles are not applied.
			while (iStyle<nStyles && !hasError.Value) {
					// The index is raised before the lookup, so styles are read with indexes 1
					// through nStyles.
					iStyle++;
					HelpStyle style = new HelpStyle();
					
					VarParameter<HelpStyle> styleRef = new VarParameter<HelpStyle>(style);
					styleInfo.GetStyleAtIndex(iStyle, styleRef);
					style = styleRef.Value;
					theStartChar = (short)style.stHStartChar;
					// A style runs up to the start of the next style. The last one runs to the
					// verse's own character count, fNumChars minus fPrevNumChars.
					if(iStyle==nStyles)
						theStopChar = (short)(aSingleVerse.fNumChars - aSingleVerse.fPrevNumChars);
					else
						theStopChar = (short)styleInfo.StartCharAtIndex(iStyle+1);
					
					// font codes 2, 6, 7 and 8 are right-to-left
					isRTL = false;
					switch (style.stHFontCode)
					{
						case 2:
						case 6:
						case 7:
						case 8:
							isRTL = true;
							break;
					}

					// sizes are relative to a 12 point base
					ifontSize = (short)caltaNex.__Global.RoundToL((double)(style.stHSize * defaultFontSize) / 12);
					VarParameter<Short> ifontSizeRef = new VarParameter<Short>(ifontSize);
					// The rounded size is snapped in place before it is used, yet fontSnapped is
					// still passed as false.
					caltaNex.__Global.SnapFontSize(ifontSizeRef);
					ifontSize = ifontSizeRef.Value;
								
					switch (style.stHFontCode)
					{
						case 1:
							ifontName = "Helena";
							break;		
						case 2:
							ifontName = "Yehudit";
								break;		
						case 3:
							ifontName = "Rosetta";
								break;
						case 4:
							ifontName = "MSS";
								break;
						case 5:
							ifontName = "Sylvanus";
								break;
						case 6:
							ifontName = "Peshitta";
								break;
						case 7:
							ifontName = "Salaam";
								break;
						case 8:
							ifontName = "Lakhish";
								break;
						// Codes outside 1 to 8 use the default font name. That name starts as null
						// and holds whatever the lookup returned.
						default:{
							ifontName = defaultFontName;
						}	
					}
						ifontFace = (byte)style.stHFace;
						// The color travels by reference. Whatever SetAStyle leaves in it becomes
						// the starting color for the next style.
						theColor = new VarParameter<OTColor>(fontColor); 
						boolTemp = style.stHUseSmallCaps;
						fontSnapped = (boolean) false;
						// The caller's flag is copied into its own box so that SetAStyle's result
						// can be written back below, and that result is what ends the loop.
						hasErrorByVal = (boolean) hasError.Value.booleanValue();
						VarParameter<Boolean> hasErrorRef = new VarParameter<Boolean>(hasErrorByVal);
						aSingleVerse.SetAStyle(
									theStartChar, 
									theStopChar, 
									ifontName, 
									(short)ifontSize, 
									ifontFace, 
									isRTL, 
									(boolean)fontSnapped,
									theColor, 
									(short)style.stHSuperScript, 
									(boolean)boolTemp, 
									hasErrorRef
									);
						fontColor = (OTColor)theColor.Value;
						hasError.Value = (boolean)hasErrorRef.Value;						
			}

	}


	/**
	 * The string is expected to hold one char per UTF-8 byte, so its length is the byte count of a
	 * single character. Empty strings and strings longer than 3 return false, and a null Value
	 * throws.
	 */
	public static boolean IsUnicodePunctuation(
			VarParameter<String> thePunct
			)
	{
		boolean result;
		short h;
		boolean compareResult;

		result = false;
		switch(thePunct.Value.length()){
		case 1:
				switch ((short)thePunct.Value.charAt(0))
				{
				case 46: // "."
				case 44: // ","
				case 63: // "?"
				case 33: // "!"
				case 59: // 3B = semicolon
				case 58: // 3A = colon
				case 40: // 28 = parenthesis
				case 41: // 29
				case 91: // 5B = square brackets
				case 93: // 5D
				case 34: // 22
				case 39: // 27
				case 9: // Tab
				case 27: // Escape
				case 60: // "<"
				case 62: // ">"
					result = true;
					break;
				} 
			break;
		// Only the two-byte forms starting with 0xC2 are checked; any other first byte returns
		// false.
		case 2: // 2 bytes
			compareResult = RemObjects.Elements.System.__Global.op_Equality(Character.toString(thePunct.Value.charAt(0)),'\u00C2');
			if (compareResult){
				compareResult = RemObjects.Elements.System.__Global.op_Equality(Character.toString(thePunct.Value.charAt(1)),'\u00A0');		// nbsp
				if (!compareResult){
					compareResult = RemObjects.Elements.System.__Global.op_Equality(Character.toString(thePunct.Value.charAt(1)),'\u00B6');		// pilcrow
				}
			}
			result = compareResult;
			break;
		case 3: // 3 bytes
				switch((short)thePunct.Value.charAt(0)){
					// For example, an em dash U+2014 arrives as the chars 226, 128, 148, and 148
					// falls in 144..149.
					case 226:
					if((short)thePunct.Value.charAt(1)==128){
						h = (short)thePunct.Value.charAt(2);
						if(h>=144 && h<=149){	// Unicode 2010 - 2015 Punctuation - Dashes
							result = true;
						}
						else{
							if(h>=152 && h<=159){	// Unicode 2018 - 201F Punctuation - Single quotes 	
								result = true;
							}
						}
					}
					break;

					case 227:
					if((short)thePunct.Value.charAt(1)==128){
						h = (short)thePunct.Value.charAt(2);
						if(h>=129 && h<=131){	// Unicode 3001 - 3003 Punctuation
							result = true;
						}
					}
					break;

					case 239:
					if((short)thePunct.Value.charAt(1)==188){
						h = (short)thePunct.Value.charAt(2);
						// Unicode FF01 - FF0F and FF1A - FF1F fullwidth punctuation
						if(h>=129 && h<=143 || h>=154 && h<=159){
							result = true;
						}
					}
					break;
					default:
					break;
				}
			break;
		default:
			break;
		}
		return result;
	}


	/**
	 * Reads the fields in the same order that GetByteBufferFromToolsRangeRec writes them. Changing
	 * the order or width of one side breaks every stored record.
	 */
	public static ToolsRangeRec GetFromByteBufferToolsRangeRec(
			ByteBuffer myRecordByteBuffer, 
			int baseOffset
			)
	{
		int offset;
		ToolsRangeRec myRec;

		offset = baseOffset;
		myRec = new ToolsRangeRec();

		VarParameter<Integer> offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> firstArticleRef = new VarParameter<Integer>(myRec.firstArticle); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, firstArticleRef);
		offset = offsetRef.Value;
		myRec.firstArticle = firstArticleRef.Value;
		
		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> lastArticleRef = new VarParameter<Integer>(myRec.lastArticle); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, lastArticleRef);
		offset = offsetRef.Value;
		myRec.lastArticle = lastArticleRef.Value;

		// The size is cached only on the first read, from how far the offset advanced. Later reads
		// never update it, so the layout must not vary between calls.
		if (p030Settings.RecordSizes.ToolsRangeRec == 0) {
			p030Settings.RecordSizes.ToolsRangeRec = offset - baseOffset;
		}

		return myRec;
	}


	public static java.nio.ByteBuffer GetByteBufferFromToolsRangeRec(
			ToolsRangeRec myRec
		)
	{
			java.nio.ByteBuffer myRecordByteBuffer;
			int offset;

			// The buffer is sized by GetRecordSize, so the writer can run before any record has
			// been read.
			myRecordByteBuffer = java.nio.ByteBuffer.allocate(__Global.GetRecordSize(myRec));
			offset = 0;

			VarParameter<Integer> offsetRef = new VarParameter<Integer>(offset); 
			p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.firstArticle);
			offset = offsetRef.Value;

			offsetRef = new VarParameter<Integer>(offset); 
			p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.lastArticle);
			offset = offsetRef.Value;

			return myRecordByteBuffer;
	}


	public static int GetRecordSize(
			ToolsRangeRec myRec
		)
	{
		int result;

		if (p030Settings.RecordSizes.ToolsRangeRec == 0) {
		    // The reader is called with a null buffer only to fill the cached size; the record it
		    // returns is discarded.
		    GetFromByteBufferToolsRangeRec(null, 0);
		}
		result = p030Settings.RecordSizes.ToolsRangeRec;

		return result;
	}


	/**
	 * Field order here must match GetByteBufferFromHelpFormatRec: seven long values, two short
	 * values, then exceptionIndex.
	 */
	public static HelpFormatRec GetFromByteBufferHelpFormatRec(
			ByteBuffer myRecordByteBuffer, 
			int baseOffset
			)
	{
		int offset;
		HelpFormatRec myRec;

		offset = baseOffset;
		myRec = new HelpFormatRec();

		VarParameter<Integer> offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> moduloFactorRef = new VarParameter<Integer>(myRec.moduloFactor); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, moduloFactorRef);
		offset = offsetRef.Value;
		myRec.moduloFactor = moduloFactorRef.Value;
		
		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> hyperTextEnglishDefaultRef = new VarParameter<Integer>(myRec.hyperTextEnglishDefault); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, hyperTextEnglishDefaultRef);
		offset = offsetRef.Value;
		myRec.hyperTextEnglishDefault = hyperTextEnglishDefaultRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> hyperTextGreekDefaultRef = new VarParameter<Integer>(myRec.hyperTextGreekDefault); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, hyperTextGreekDefaultRef);
		offset = offsetRef.Value;
		myRec.hyperTextGreekDefault = hyperTextGreekDefaultRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> hyperTextHebrewDefaultRef = new VarParameter<Integer>(myRec.hyperTextHebrewDefault); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, hyperTextHebrewDefaultRef);
		offset = offsetRef.Value;
		myRec.hyperTextHebrewDefault = hyperTextHebrewDefaultRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> hyperText2EnglishDefaultRef = new VarParameter<Integer>(myRec.hyperText2EnglishDefault); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, hyperText2EnglishDefaultRef);
		offset = offsetRef.Value;
		myRec.hyperText2EnglishDefault = hyperText2EnglishDefaultRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> hyperText2GreekDefaultRef = new VarParameter<Integer>(myRec.hyperText2GreekDefault); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, hyperText2GreekDefaultRef);
		offset = offsetRef.Value;
		myRec.hyperText2GreekDefault = hyperText2GreekDefaultRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> hyperText2HebrewDefaultRef = new VarParameter<Integer>(myRec.hyperText2HebrewDefault); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, hyperText2HebrewDefaultRef);
		offset = offsetRef.Value;
		myRec.hyperText2HebrewDefault = hyperText2HebrewDefaultRef.Value;

		// markHitsByArticle and showAllText are read through the short reader, so they take a
		// narrower slot than the long fields around them.
		short tempMarkHitsByArticle = (short) myRec.markHitsByArticle;
		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Short> markHitsByArticleRef = new VarParameter<Short>(tempMarkHitsByArticle); 
		p030Settings.ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer, offsetRef, markHitsByArticleRef);
		offset = offsetRef.Value;
		myRec.markHitsByArticle = markHitsByArticleRef.Value;

		short tempShowAllText = (short) myRec.showAllText;
		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Short> showAllTextRef = new VarParameter<Short>(tempShowAllText); 
		p030Settings.ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer, offsetRef, showAllTextRef);
		offset = offsetRef.Value;
		myRec.showAllText = showAllTextRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> exceptionIndexRef = new VarParameter<Integer>(myRec.exceptionIndex); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offsetRef, exceptionIndexRef);
		offset = offsetRef.Value;
		myRec.exceptionIndex = exceptionIndexRef.Value;

		// As with ToolsRangeRec, the first call fixes the cached size for every later allocation.
		if (p030Settings.RecordSizes.HelpFormatRec == 0) {
			p030Settings.RecordSizes.HelpFormatRec = offset - baseOffset;
		}

		return myRec;
	}


	public static java.nio.ByteBuffer GetByteBufferFromHelpFormatRec(
			HelpFormatRec myRec
			)
	{
		java.nio.ByteBuffer myRecordByteBuffer;
		int offset;

		myRecordByteBuffer = java.nio.ByteBuffer.allocate(__Global.GetRecordSize(myRec));
		offset = 0;

		VarParameter<Integer> offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.moduloFactor);
		offset = offsetRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.hyperTextEnglishDefault);
		offset = offsetRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.hyperTextGreekDefault);
		offset = offsetRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.hyperTextHebrewDefault);
		offset = offsetRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.hyperText2EnglishDefault);
		offset = offsetRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.hyperText2GreekDefault);
		offset = offsetRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.hyperText2HebrewDefault);
		offset = offsetRef.Value;

		short tempMarkHitsByArticle = (short) myRec.markHitsByArticle;
		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, offsetRef, tempMarkHitsByArticle);
		offset = offsetRef.Value;

		short tempShowAllText = (short) myRec.showAllText;
		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, offsetRef, tempShowAllText);
		offset = offsetRef.Value;

		offsetRef = new VarParameter<Integer>(offset); 
		p030Settings.ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offsetRef, myRec.exceptionIndex);
		offset = offsetRef.Value;

		return myRecordByteBuffer;
	}


	public static int GetRecordSize(
			HelpFormatRec myRec
			)
	{
		int result;

		if(RecordSizes.HelpFormatRec == 0) {
			// Same null-buffer call as for ToolsRangeRec, made only to compute and cache the size.
			GetFromByteBufferHelpFormatRec(null, 0);
		}

		result = RecordSizes.HelpFormatRec;

		return result;
	}


	/**
	 * Reads four long values followed by a fixed block of 32 long values. The writer below must
	 * keep the same order and count.
	 */
	public static NewNotesFileHeaderRec GetFromByteBufferNewNotesFileHeaderRec(
		    ByteBuffer myRecordByteBuffer, 
			int baseOffset 
			)
	{

		int offset;
		NewNotesFileHeaderRec myRec; 

		offset = baseOffset;
		myRec = new NewNotesFileHeaderRec();

		// Despite its name, this box carries the running offset for every field, not just
		// endianFlag.
		VarParameter<Integer> endianFlagOffsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> endianFlagRef = new VarParameter<Integer>(myRec.endianFlag); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, endianFlagRef);
		offset = endianFlagOffsetRef.Value;
		myRec.endianFlag = endianFlagRef.Value;

		endianFlagOffsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> revNumberRef = new VarParameter<Integer>(myRec.revNumber ); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, revNumberRef );
		offset = endianFlagOffsetRef.Value;
		myRec.revNumber = revNumberRef.Value;

		endianFlagOffsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> numCorpusRef = new VarParameter<Integer>(myRec.numCorpus ); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, numCorpusRef );
		offset = endianFlagOffsetRef.Value;
		myRec.numCorpus = numCorpusRef.Value;

		endianFlagOffsetRef = new VarParameter<Integer>(offset); 
		VarParameter<Integer> numToolsRef = new VarParameter<Integer>(myRec.numTools ); 
		p030Settings.ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, numToolsRef);
		offset = endianFlagOffsetRef.Value;
		myRec.numTools = numToolsRef.Value;

		endianFlagOffsetRef = new VarParameter<Integer>(offset); 
		VarParameter<int[]> filler_0BaseRef = new VarParameter<int[]>(null); 
		// The count of 32 is fixed; the offset advances by 32 elements whatever the buffer holds.
		boolean filler_0BaseHasData = p030Settings.ByteBufferReaderWriter.GetArrayOfLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, 32, filler_0BaseRef);
		offset = endianFlagOffsetRef.Value;
		// filler_0Base is replaced only when the reader reports data. Otherwise it keeps the value
		// set by the constructor.
		if (filler_0BaseHasData) {
			// The copy keeps the record from sharing its array with the reader.
			Object nativeArray = ((int[]) filler_0BaseRef.Value).clone();

			myRec.filler_0Base = nativeArray instanceof int[] ? (int[]) nativeArray : null;
		}

		if (RecordSizes.NewNotesFileHeaderRec == 0) {
			RecordSizes.NewNotesFileHeaderRec = offset - baseOffset;
		}

		return myRec;
	}


	/**
	 * The buffer length comes from the cached size, which includes the 32-element block, so
	 * filler_0Base should hold 32 values when written.
	 */
	public static java.nio.ByteBuffer GetByteBufferFromNewNotesFileHeaderRec(
			NewNotesFileHeaderRec myRec
		)
	{
		java.nio.ByteBuffer myRecordByteBuffer;
		int offset;

		myRecordByteBuffer = java.nio.ByteBuffer.allocate(__Global.GetRecordSize(myRec));
		offset = 0;

		VarParameter<Integer> endianFlagOffsetRef = new VarParameter<Integer>(offset); 
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, myRec.endianFlag);
		offset = endianFlagOffsetRef.Value;
		
		// The box is reused here instead of being recreated, unlike the other writers; the offset
		// carried forward is the same either way.
		endianFlagOffsetRef.Value = offset;
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, myRec.revNumber);
		offset = endianFlagOffsetRef.Value;
		
		endianFlagOffsetRef.Value = offset;
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, myRec.numCorpus);
		offset = endianFlagOffsetRef.Value;
		  
		endianFlagOffsetRef.Value = offset;
		ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, myRec.numTools); 
		offset = endianFlagOffsetRef.Value;
		  
		endianFlagOffsetRef.Value = offset;
		ByteBufferReaderWriter.SetArrayOfLongIntValue(myRecordByteBuffer, endianFlagOffsetRef, 32, myRec.filler_0Base);
		offset = endianFlagOffsetRef.Value;
		  
		return myRecordByteBuffer;
	}

} // __Global Class
