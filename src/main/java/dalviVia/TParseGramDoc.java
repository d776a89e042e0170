package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.Point;
import zenroVio.TCharArray;

import torreVo.TDocument;

import p100Text.TError;

import p205Version.TVersion;

import drateVex.TEntryDoc;

import telraNo.GramDuplicateRec;
import telraNo.TColumnList;
import telraNo.TConnectGram;
import telraNo.TElements;
import telraNo.TGramDoc;
import telraNo.TGramObject;
import telraNo.TInterGram;
import telraNo.TSyntaxClause;
import telraNo.TWordGram;

import quadaTec.TMainDoc;

/**
 * A gramdoc that checks its columns of grams and the connects between them, then builds a
 * TParseUnit from them for a source document.
 */
public class TParseGramDoc extends TGramDoc 
{
	/**
	 * Read by GenerateParse: reverse order inside a clause is kept only while this is below 2.
	 */
	public short fLayerRecursionCount;

	public TParseGramDoc(short constructType, TDocument parentDoc, boolean isMasterDoc)
	{	
		super((short) constructType, parentDoc, isMasterDoc);
	};





/*========================Function=============================================
  ID:		GetExternalParse
  Use To:	Builds a parse unit (parse object) from the gramdoc for the
  			source document.

  Input: 	The source document
  			
  Output:	An error is shown if one occurs.
  			Otherwise:
  			
  			The parse unit
  		
  Calls To:	SetToNewText
  			UpdateConstructLinkText
  			GetConstructLanguage
  			CheckGramErrors
  			GenerateParse
  			UnmarkField
==============================================================================*/

@Override
public void GetExternalParse(boolean doExternalMerge, TEntryDoc sourceDoc, VarParameter<TParseUnit> parseObject, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	short 				lastColumn = 0, errorNum = 0, constructLanguage = 0;
	short 				sourceLanguage = 0;
	boolean 			hasConstructItems = false;
	
	if (telraNo.__Global.gShowGramError)
		SetToNewText(null);
	
	aldaLia.__Global.ClearUpdateEvents(fInWindow);
	telraNo.__Global.UpdateConstructLinkText(this);
	
	
	{
		// Each VarParameter holds a copy of a local that is passed by reference. The local is
		// reassigned from it after the call, so results do not appear in the local until then.
		VarParameter<Short> Ref_0 = new VarParameter<Short>(constructLanguage);
		VarParameter<Boolean> Ref_1 = new VarParameter<Boolean>(hasConstructItems);
		GetConstructLanguage((VarParameter<Short>) Ref_0, (VarParameter<Boolean>) Ref_1);
		constructLanguage = Ref_0.Value;
		hasConstructItems = Ref_1.Value;
	}
	
	// With no construct items the language test is skipped, and only the tag test below can fail.
	if (hasConstructItems)
	{
		switch (constructLanguage) 
		{
			// Language 0 means two grams carry different languages (error 94).
			case 0:	// the grams have different languages
				errorNum = 94;
				break;
	
			// Construct language 2 accepts source language 2 or 1, and language 3 accepts 3 or 6.
			// Any other language must match exactly, or the error is 78.
			case 2:
				sourceLanguage = (short) ((TMainDoc)sourceDoc).fTheVersion.fLanguage;
				if (! (sourceLanguage == 2 || sourceLanguage == 1))
					errorNum = 78;	
				break;
			
			case 3:
				sourceLanguage = (short) ((TMainDoc)sourceDoc).fTheVersion.fLanguage;
				if (! (sourceLanguage == 3 || sourceLanguage == 6))
					errorNum = 78;	
				break;
			
			default:
				sourceLanguage = (short) ((TMainDoc)sourceDoc).fTheVersion.fLanguage;
				if (sourceLanguage != constructLanguage)
					errorNum = 78;
		}
	}
	// Construct types other than 1 need a source version that has tags (error 93). This is tested
	// only after the language test passed.
	if (errorNum == 0)
		if (fConstructType != 1)
			if (! ((TMainDoc)sourceDoc).fTheVersion.fHasTags)
				errorNum = 93;
		
	hasError.Value = errorNum != 0;
	if (hasError.Value && telraNo.__Global.gShowGramError)
	{
		String 			theTitle;
		TDocument		errDoc;
		
		// Error 93 concerns the source text, so that document is selected and its title shown.
		// Other errors point at this gramdoc.
		if (errorNum == 93)
			errDoc = sourceDoc;
		else
			errDoc = this;
		errDoc.SelectForErrorDisplay();
		
		theTitle = errDoc.fAccordModelTitle;
		
		p060Access.__Global.ShowErrorU((short) 7000, errorNum, theTitle);
		// Cleared so that later errors in the same pass are not shown again.
		telraNo.__Global.gShowGramError = false;
	}
	else
		if (hasError.Value && (! p001Global.__Global.gIsDoingSearchAll) )
			lanroRo.__Global.OTBeep(1);
	
	// Besides checking, CheckGramErrors trims trailing empty columns and returns lastColumn, which
	// GenerateParse depends on.
	if (! hasError.Value)
	{
		VarParameter<Boolean> Ref_2 = new VarParameter<Boolean>(hasError.Value);
		VarParameter<Short> Ref_3 = new VarParameter<Short>(lastColumn);
		CheckGramErrors(null, fColumnList, fConnectList, false, false, (VarParameter<Boolean>) Ref_2, (VarParameter<Short>) Ref_3, (TMainDoc) ( (sourceDoc instanceof TMainDoc) ? sourceDoc : null ));
		hasError.Value = Ref_2.Value;
		lastColumn = Ref_3.Value;
	}
	if (! hasError.Value)
	{
		// Reset before each top-level generate; GenerateParse reads it to allow reverse order
		// inside clauses.
		fLayerRecursionCount = 0;
		
		
		{
			VarParameter<Boolean> Ref_4 = new VarParameter<Boolean>(hasError.Value);
			GenerateParse(fColumnList, fConnectList, (VarParameter<TParseUnit>) parseObject, (TMainDoc) ( (sourceDoc instanceof TMainDoc) ? sourceDoc : null ), lastColumn, false, false, (VarParameter<Boolean>) Ref_4);
			hasError.Value = Ref_4.Value;
		}
	}
	// The field mark is cleared only when the parse was built without error.
	if (! hasError.Value)
		UnmarkField();
}


/*========================Function=============================================
  ID:		GetConstructLanguage
  Use To:	Returns the construct language of the gramdoc
  Input: 	None
  Output:	constructLanguage (0 when the grams differ), hasConstructItems
  Called by: GetExternalParse
  Calls To:	GetConstructLanguageCheckListOK
==============================================================================*/

public void GetConstructLanguage(@ValueTypeParameter /*VAR*/ VarParameter<Short> constructLanguage, @ValueTypeParameter /*VAR*/ VarParameter<Boolean> hasConstructItems)
{
	short 				i;
	boolean 			isOK, isFirst;
	
   	i = 0;
   	
   	// Only construct type 1 derives its language from the grams; every other type reports
   	// fConstructType itself with hasConstructItems true.
   	constructLanguage.Value = (short) fConstructType;
   	hasConstructItems.Value = true;
	
   	switch (constructLanguage.Value) {
		case 1:
			isOK = true; isFirst = true;
			// Items are counted by columns; the connect count is used only when there are no
			// columns.
			hasConstructItems.Value = (fColumnList.getfNColumn() > 0);
			i = 0;
			while ( (i < fColumnList.getfNColumn()) && isOK )
			{
				i = (short) (i + 1);
				{
					VarParameter<Short> Ref_0 = new VarParameter<Short>(constructLanguage.Value);
					VarParameter<Boolean> Ref_1 = new VarParameter<Boolean>(isOK);
					VarParameter<Boolean> Ref_2 = new VarParameter<Boolean>(isFirst);
					GetConstructLanguageCheckListOK(fColumnList.fColumns.get(i-1), (VarParameter<Short>) Ref_0, (VarParameter<Boolean>) Ref_1, (VarParameter<Boolean>) Ref_2);
					constructLanguage.Value = Ref_0.Value;
					isOK = Ref_1.Value;
					isFirst = Ref_2.Value;
				}
			} // for
			
			// Only type 102 connects are scanned, as TInterGram inter lists. If no word gram
			// exists anywhere, the language stays 1.
			if (isOK)
			{
				if (! hasConstructItems.Value)
					hasConstructItems.Value = (fConnectList.getfNList() > 0);
				i = 0;
				while ( (i < fConnectList.getfNList()) && isOK )
				{
					i = (short) (i + 1);
					if (fConnectList.fTheList.get(i-1).fGramType == 102)
					{
					
						{
							VarParameter<Short> Ref_3 = new VarParameter<Short>(constructLanguage.Value);
							VarParameter<Boolean> Ref_4 = new VarParameter<Boolean>(isOK);
							VarParameter<Boolean> Ref_5 = new VarParameter<Boolean>(isFirst);
							GetConstructLanguageCheckListOK((( (fConnectList.fTheList.get(i-1) instanceof TInterGram) ? (TInterGram) fConnectList.fTheList.get(i-1) : null )).fInterList, (VarParameter<Short>) Ref_3, (VarParameter<Boolean>) Ref_4, (VarParameter<Boolean>) Ref_5);
							constructLanguage.Value = Ref_3.Value;
							isOK = Ref_4.Value;
							isFirst = Ref_5.Value;
						}
					} // if inter gram
				} // for i
			} // if OK
			// Any word gram whose language differs from the first reports language 0.
			if (! isOK)
				constructLanguage.Value = (short) 0;
			break;
			
		case 0:
		case 2:
		case 3:
		default:
			break;
	} // switch
	
} //GetConstructLanguage

/**
 * isFirst is shared across all lists, so the first word gram anywhere fixes the language. Non-word
 * grams are skipped. Example: word-gram languages 2, 2, 3 end with isOK false.
 */
static void GetConstructLanguageCheckListOK(TColumnList aList, @ValueTypeParameter /*VAR*/ VarParameter<Short> constructLanguage, @ValueTypeParameter /*VAR*/ VarParameter<Boolean> isOK, @ValueTypeParameter /*VAR*/ VarParameter<Boolean> isFirst)
{
	short 				j;

   	j = 0;
	while ( (j < aList.getfNList()) && isOK.Value )
	{
		j = (short) (j + 1);
		if (aList.fTheList.get(j-1).IsWordGram())
			if (isFirst.Value)
			{
				constructLanguage.Value = (short) aList.fTheList.get(j-1).fTextLanguage;
				isFirst.Value = false;
			}
			else
				isOK.Value = (constructLanguage.Value == aList.fTheList.get(j-1).fTextLanguage);
	} // for j
	
} // GetConstructLanguageCheckListOK




/*========================Function=============================================
  ID:		CheckGramErrors
  Use To:	Check to see if the gramdoc is properly constructed.
  Routines:  

        1. If a clause and the document context is below 2, check the scope
        2. Check the columns
        3. Call routines 
        		GramCheckErrorsCheckNegEntries
        		GramCheckErrorsCheckPlaceEntry
        		GramCheckErrorsCheckKeyEntry
        		GramCheckErrorsCheckNullEntry
        		GramCheckErrorsCheckMultipleEntry
        		GramCheckErrorsCheckNullEntryOrder
        		GramCheckErrorsCheckConnectEntry
        		GramCheckErrorsCheckInterDetails
        		GramCheckErrorsCheckConnectsToClause
        		GramCheckErrorsCheckNegColumnEntry
        4. GramCheckErrorsShowErrorMessage to report any error
  Input: 	
            theColumns, theConnects
  Output:	hasError, lastColumn
  			Errors to gramdoc
==============================================================================*/

public void CheckGramErrors(TGramObject aGram, TElements theColumns, TColumnList theConnects, 
					boolean isClause, boolean isInsideClause, 
					@ValueTypeParameter /*VAR*/ VarParameter<Boolean> hasError, 
					@ValueTypeParameter /*VAR*/ VarParameter<Short> lastColumn, 
					TMainDoc fromDoc) 
{
	short 				errorExplNum, errorNum;
	TVersion 			fromVersion;
	TGramObject   		errorGram;
	
	errorExplNum = 0;
	errorNum = 0;
	errorExplNum = 0;
	errorGram = null;
	// fromDoc must not be null, because its version is read before any check runs.
	fromVersion = fromDoc.fTheVersion;
	
	// The scope check runs only for a clause and only when the source context is below 2.
	if (isClause && (fromDoc.fTheContext < 2))
	{
		{
			VarParameter<Short> Ref_0 = new VarParameter<Short>(errorNum);
			VarParameter<Short> Ref_1 = new VarParameter<Short>(errorExplNum);
			GramCheckErrorsCheckClauseForScope(aGram, (VarParameter<Short>) Ref_0, (VarParameter<Short>) Ref_1);
			errorNum = Ref_0.Value;
			errorExplNum = Ref_1.Value;
		}
	}
	// Each check runs only while errorNum is still 0. So only the first error found, in this fixed
	// order, is reported.
	if (errorNum == 0)
	{
		VarParameter<TGramObject> Ref_2 = new VarParameter<TGramObject>(errorGram);
		VarParameter<Short> Ref_3 = new VarParameter<Short>(errorNum);
		VarParameter<Short> Ref_4 = new VarParameter<Short>(errorExplNum);
		VarParameter<Short> Ref_5 = new VarParameter<Short>(lastColumn.Value);
		GramCheckErrorsCheckColumnsOK(theColumns, isClause, isInsideClause, (VarParameter<TGramObject>) Ref_2, (VarParameter<Short>) Ref_3, (VarParameter<Short>) Ref_4, (VarParameter<Short>) Ref_5);
		errorGram = Ref_2.Value;
		errorNum = Ref_3.Value;
		errorExplNum = Ref_4.Value;
		lastColumn.Value = Ref_5.Value;
	} //	GramCheckErrorsCheckColumnsOK								
	// The column checks below read fTheList.get(0) of every column from 1 to lastColumn. They
	// depend on GramCheckErrorsCheckColumnsOK having rejected empty columns inside that range, and
	// they run only when at least one column has grams.
	if ( (errorNum == 0) && ( lastColumn.Value > 0) )
	{
	
		{
			VarParameter<Short> Ref_6 = new VarParameter<Short>(errorNum);
			VarParameter<TGramObject> Ref_7 = new VarParameter<TGramObject>(errorGram);
			GramCheckErrorsCheckNegEntries(theColumns, (VarParameter<Short>) Ref_6, (VarParameter<TGramObject>) Ref_7, lastColumn.Value);
			errorNum = Ref_6.Value;
			errorGram = Ref_7.Value;
		}
	
		if (errorNum == 0)
		{
		
			{
				VarParameter<Short> Ref_8 = new VarParameter<Short>(errorNum);
				VarParameter<TGramObject> Ref_9 = new VarParameter<TGramObject>(errorGram);
				GramCheckErrorsCheckPlaceEntry(theColumns, (VarParameter<Short>) Ref_8, (VarParameter<TGramObject>) Ref_9, lastColumn.Value);
				errorNum = Ref_8.Value;
				errorGram = Ref_9.Value;
			}
		} //	GramCheckErrorsCheckPlaceEntry							
		// Key grams are checked only for construct type 1.
		if ((errorNum == 0) && (fConstructType == 1))
		
			{
				VarParameter<Short> Ref_10 = new VarParameter<Short>(errorNum);
				VarParameter<TGramObject> Ref_11 = new VarParameter<TGramObject>(errorGram);
				GramCheckErrorsCheckKeyEntry(theColumns, (VarParameter<Short>) Ref_10, (VarParameter<TGramObject>) Ref_11, lastColumn.Value, fromVersion);
				errorNum = Ref_10.Value;
				errorGram = Ref_11.Value;
			}
		
		if (errorNum == 0)
		
			{
				VarParameter<Short> Ref_12 = new VarParameter<Short>(errorNum);
				VarParameter<Short> Ref_13 = new VarParameter<Short>(errorExplNum);
				VarParameter<TGramObject> Ref_14 = new VarParameter<TGramObject>(errorGram);
				GramCheckErrorsCheckNullEntry(theColumns, (VarParameter<Short>) Ref_12, (VarParameter<Short>) Ref_13, (VarParameter<TGramObject>) Ref_14, lastColumn.Value, fromVersion);
				errorNum = Ref_12.Value;
				errorExplNum = Ref_13.Value;
				errorGram = Ref_14.Value;
			}
		
		if (errorNum == 0)
		
			{
				VarParameter<Short> Ref_15 = new VarParameter<Short>(errorNum);
				VarParameter<TGramObject> Ref_16 = new VarParameter<TGramObject>(errorGram);
				GramCheckErrorsCheckMultipleEntry(theColumns, (VarParameter<Short>) Ref_15, (VarParameter<TGramObject>) Ref_16, lastColumn.Value);
				errorNum = Ref_15.Value;
				errorGram = Ref_16.Value;
			}
		
		if (errorNum == 0)
		
			{
				VarParameter<Short> Ref_17 = new VarParameter<Short>(errorNum);
				VarParameter<TGramObject> Ref_18 = new VarParameter<TGramObject>(errorGram);
				GramCheckErrorsCheckNullEntryOrder(theColumns, (VarParameter<Short>) Ref_17, (VarParameter<TGramObject>) Ref_18, lastColumn.Value);
				errorNum = Ref_17.Value;
				errorGram = Ref_18.Value;
			}
		
	}
	// The connect checks run even when there are no columns (lastColumn 0). Then any connect whose
	// fToElem is above 0 fails with error 10.
	if (errorNum == 0)
	
		{
			VarParameter<Short> Ref_19 = new VarParameter<Short>(errorNum);
			VarParameter<TGramObject> Ref_20 = new VarParameter<TGramObject>(errorGram);
			GramCheckErrorsCheckConnectEntry(theColumns, theConnects, (VarParameter<Short>) Ref_19, (VarParameter<TGramObject>) Ref_20, lastColumn.Value);
			errorNum = Ref_19.Value;
			errorGram = Ref_20.Value;
		}
	
	if (errorNum == 0)
	
		{
			VarParameter<Short> Ref_21 = new VarParameter<Short>(errorNum);
			VarParameter<TGramObject> Ref_22 = new VarParameter<TGramObject>(errorGram);
			GramCheckErrorsCheckInterDetails(theConnects, (VarParameter<Short>) Ref_21, (VarParameter<TGramObject>) Ref_22);
			errorNum = Ref_21.Value;
			errorGram = Ref_22.Value;
		}
	
	if (errorNum == 0)
	
		{
			VarParameter<Short> Ref_23 = new VarParameter<Short>(errorNum);
			VarParameter<TGramObject> Ref_24 = new VarParameter<TGramObject>(errorGram);
			GramCheckErrorsCheckConnectsToClause(theConnects, theColumns, (VarParameter<Short>) Ref_23, (VarParameter<TGramObject>) Ref_24);
			errorNum = Ref_23.Value;
			errorGram = Ref_24.Value;
		}
	
	if (errorNum == 0)
	
		{
			VarParameter<Short> Ref_25 = new VarParameter<Short>(errorNum);
			VarParameter<TGramObject> Ref_26 = new VarParameter<TGramObject>(errorGram);
			GramCheckErrorsCheckNegColumnEntry(theColumns, theConnects, (VarParameter<Short>) Ref_25, (VarParameter<TGramObject>) Ref_26, lastColumn.Value);
			errorNum = Ref_25.Value;
			errorGram = Ref_26.Value;
		}
	
	// During a search-all no message is shown, but hasError is still set below.
	if ( (errorNum != 0) && (! p001Global.__Global.gIsDoingSearchAll) )
	
		{
			
                GramCheckErrorsShowErrorMessage(errorNum, errorExplNum, errorGram, fromVersion, fromDoc);
			
		}
	
	hasError.Value = errorNum != 0;
	
} //CheckGramErrors





/*========================Function=============================================
  ID:		GramCheckErrorsCheckHiearchyInPhrase
  Use To:	Check syntax/clause phrases for hierachy of phrases
  Input: 	theColumns
  			lastColumn = number of columns (all columns have more than zero entries)
  Output:	errorNum = 0 (no error) or other
  			errorExplNum
            errorGram--only valid when errorNum <> 0
  Called by: GramCheckErrorsCheckColumnsOK only
  Calls To:	None
==============================================================================*/

static void GramCheckErrorsCheckHiearchyInPhrase(TElements theColumns, short lastColumn, 
												  @ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum, 
												  @ValueTypeParameter /*VAR*/ VarParameter<Short> errorExplNum, VarParameter<TGramObject> errorGram)
{
	short 				k, phraseType, j;
	boolean 			isOK, phraseHasP, phraseHasO;

	j = 0;
	k = 0;	
	// Only a phrase with two or more columns is checked. phraseType is fPhraseType + 1.
	if (lastColumn > 1)
	{	
		phraseType = (short) (theColumns.fInClause.fPhraseType + 1);
		phraseHasP = false; phraseHasO = false;
		for (k = 1; k <= lastColumn ; k++)
		{
			isOK = true;
			for (j = 1; j <= theColumns.fColumns.get(k-1).getfNList() ; j++)
			{
				// Within a column, isOK is set by the last gram of type 503..506 it contains. Type
				// 502 and other types leave it as it was.
				switch (theColumns.fColumns.get(k-1).fTheList.get(j-1).fGramType) 
				{
					case 502:
						break;
				
					case 503:
						isOK = phraseType == 3;
						break;
					
					case 504:
						isOK = phraseType == 4;
						break;
					
					case 505:
						isOK = phraseType == 5;
						break;
					
					case 506:
						isOK = phraseType == 6;
						break;
				} // switch
				
			} // for
			
			if (isOK)
				phraseHasP = true;
			else
				phraseHasO = true;
			
		} // for
		// Columns that agree with phraseType mixed with columns that do not give error 44 with
		// explanation 45. Example: phraseType 4 with a 504 column and a 505 column.
		if (phraseHasP && phraseHasO)
		{
			errorNum.Value = (short) 44;
			errorExplNum.Value = (short) 45;
		}
		
	} // phrase has > 1 column
	
	
	if (errorNum.Value != 0)
	{
		errorGram.Value = theColumns.fColumns.get(k-2).fTheList.get(j-2);
	}
	
} // GramCheckErrorsCheckHiearchyInPhrase





/*========================Function=============================================
  ID:		GramCheckErrorsCheckComplementAdjuctInClause
  Use To:	Check Clause for Complement or Adjuct Grams
  Input: 	theColumns
  			lastColumn = number of columns (all columns have more than zero entries)
  Output:	errorNum = 0 (no error) or other
            errorGram
            
  Called by: GramCheckErrorsCheckColumnsOK only
  Calls To:	None
==============================================================================*/

static void GramCheckErrorsCheckComplementAdjuctInClause(TElements theColumns, short lastColumn,
													@ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum,		
													/*VAR*/ VarParameter<TGramObject> errorGram)
{
	short 				i, j;
	
	j = 0;	
	i = 0;	
	while ( ( i < lastColumn) && (errorNum.Value == 0) )
	{
		i = (short) (i + 1);
		j = 0;
		while ( ( j < theColumns.fColumns.get(i-1).getfNList()) && (errorNum.Value == 0) )
		{
			j = (short) (j + 1);
			switch (theColumns.fColumns.get(i-1).fTheList.get(j-1).fGramType) 
			{
				// In a clause that is not a phrase, grams of types 505 and 506 are error 38. A
				// type 502 gram, read as a TSyntaxClause, whose fPhraseType + 1 is 5 or 6 is error
				// 39.
				case 505:
				case 506:
					errorNum.Value = (short) 38;
					break;
				
				case 502:
					switch (( (TSyntaxClause) theColumns.fColumns.get(i-1).fTheList.get(j-1)).fPhraseType + 1) 
					{
						case 5:
						case 6:
							errorNum.Value = (short) 39;
							break;
						
					} // switch fPhraseType
					break;
					
			} // switch fGramType
			
		} // for j
	} // for i
	
	
	// i and j still point at the gram that failed, so that gram is selected.
	if (errorNum.Value != 0)
	{
		errorGram.Value = theColumns.fColumns.get(i-1).fTheList.get(j-1);
	}
	
} // GramCheckErrorsCheckComplementAdjuctInClause






/*========================Function=============================================
  ID:		GramCheckErrorsCheckColumnsOK
  Use To:	check columns for NULLS, clause in column 1 for an IN_CLAUSE gram
  Called by: CheckGramErrors
  Input: 	theColumns
  Output:	errorNum: 0=no error, 5 = no grams, 6 = null columns but not last,
  			46 = null columns but not last (construct type 3),
  			23 = more than 15 columns, 36 = clause inside a clause
            errorExplNum if detail required only
  Calls To:	GramCheckErrorsCheckHiearchyInPhrase
            GramCheckErrorsCheckComplementAdjuctInClause
==============================================================================*/

void GramCheckErrorsCheckColumnsOK(TElements theColumns, boolean isClause, boolean isInsideClause, 
						VarParameter<TGramObject> errorGram,		
						@ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum,		
						@ValueTypeParameter /*VAR*/ VarParameter<Short> errorExplNum,		
						@ValueTypeParameter /*VAR*/ VarParameter<Short> lastColumn)				
{
	short 				i;
	boolean 			hasGrams;
	
	lastColumn.Value = (short) 0;
	hasGrams = false;
	// remove empty columns at the end
	for (i = (short) (theColumns.getfNColumn() + 1); (i > 1) && (! hasGrams) ; )
	{
		i = (short) (i - 1);
		if (theColumns.fColumns.get(i-1).getfNList() == 0)
		{
			theColumns.fColumns.get(i-1).Free();
			theColumns.fColumns.remove(i-1);
		}
		else
			hasGrams = true;
		
	}
	// Inside a clause, a clause gram whose fClauseType is 2 is error 36, and that clause gram is
	// selected.
	if (isInsideClause && (errorNum.Value == 0) && (theColumns.fInClause != null))
		if (theColumns.fInClause.fClauseType == 2)
		{
			errorNum.Value = (short) 36;
			errorGram.Value = theColumns.fInClause;	
		}
	if (errorNum.Value == 0)
	{
		hasGrams = false;
		// After trimming, the first column seen from the right has grams, so lastColumn becomes
		// the column count. An empty column to the left of any non-empty one is error 46 for
		// construct type 3, and error 6 otherwise.
		for (i = (short) (theColumns.getfNColumn() + 1); (i > 1) && (errorNum.Value == 0) ; )
		{ // check null columns
			i = (short) (i - 1);
			if (theColumns.fColumns.get(i-1).getfNList() == 0)
			{
				if (hasGrams)
				{
					if (fConstructType == 3)
						errorNum.Value = (short) 46;
					else
						errorNum.Value = (short) 6;
				}
			}
			else if (! hasGrams)
			{
				hasGrams = true;
				lastColumn.Value = i;
			} 
		} // for
		// An empty clause is allowed and leaves lastColumn at 0. Only a non-clause with no grams
		// is error 5.
		if (! hasGrams)
			if (! isClause)
				errorNum.Value = (short) 5;
	}
	// At most 15 columns are allowed; 16 gives error 23. The message for 23 prints the number 15.
	if ( (errorNum.Value == 0) && (theColumns.getfNColumn() > 15) )
		errorNum.Value = (short) 23;
	
	// The else pairs with the fIsPhrase test: a phrase gets the hierarchy check, any other clause
	// the 505/506 check.
	if ((isClause && (errorNum.Value == 0)) && (theColumns.fInClause != null))
		if (theColumns.fInClause.fIsPhrase)
		{
		
			{
				VarParameter<Short> Ref_1 = new VarParameter<Short>(errorNum.Value);
				VarParameter<Short> Ref_2 = new VarParameter<Short>(errorExplNum.Value);
				VarParameter<TGramObject> Ref_3 = new VarParameter<TGramObject>(errorGram.Value);
				GramCheckErrorsCheckHiearchyInPhrase(theColumns, lastColumn.Value, (VarParameter<Short>) Ref_1, (VarParameter<Short>) Ref_2, (VarParameter<TGramObject>) Ref_3);
				errorNum.Value = Ref_1.Value;
				errorExplNum.Value = Ref_2.Value;
				errorGram.Value = Ref_3.Value;
			}
		}
		else
			// not a phrase, check for no complement or adjuct features
			{
				VarParameter<Short> Ref_5 = new VarParameter<Short>(errorNum.Value);
				VarParameter<TGramObject> Ref_6 = new VarParameter<TGramObject>(errorGram.Value);
				GramCheckErrorsCheckComplementAdjuctInClause(theColumns, lastColumn.Value, (VarParameter<Short>) Ref_5, (VarParameter<TGramObject>) Ref_6);
				errorNum.Value = Ref_5.Value;
				errorGram.Value = Ref_6.Value;
			}
	
} // GramCheckErrorsCheckColumnOK




/*========================Function=============================================
  ID:		GramCheckErrorsCheckNegEntries
  Use To:	check NEG grams
  Called by: CheckGramErrors
  Input: 	theColumns
  Output:	errorNum = 0 (no error) or not
  				errors: 27 = two adjacent columns start with NOT
  				        8 = every column starts with NOT
            errorGram--set for error 27
  			errorExplNum is not used
==============================================================================*/

static void GramCheckErrorsCheckNegEntries(TElements theColumns, 
					@ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum,		
					/*VAR*/ VarParameter<TGramObject> errorGram,		
					short lastColumn)				
{
	short 				j, k;			// temp elements
	boolean 			hasPositiveEl1, doubleFound;
	
	j = 0;
	k = 0;
	doubleFound = false;
	
	// j stops at lastColumn-1 so that column j+1 exists. Two adjacent columns that both start with
	// NOT give error 27, and the gram of the right column is selected.
	for (j = 0; (j < lastColumn - 1) && ( ! doubleFound); )
	{
		j = (short) (j + 1);
		if (theColumns.fColumns.get(j-1).fTheList.get(0).fIsNot)
			doubleFound = theColumns.fColumns.get(j + 1 - 1).fTheList.get(0).fIsNot;
	}
	if (doubleFound)
	{
		errorNum.Value = (short) 27;
		// Column (j + 1) has not
		errorGram.Value = theColumns.fColumns.get(j + 1 - 1).fTheList.get(0);
	}
	else
	{
		k = 0;
		hasPositiveEl1 = false;
		// If every column starts with NOT (a single NOT column included), the error is 8 and no
		// gram is selected.
		while ( (k < lastColumn) && ( ! hasPositiveEl1) )
		{
			k = (short) (k + 1);
			if (! theColumns.fColumns.get(k-1).fTheList.get(0).fIsNot)
				hasPositiveEl1 = true;
		}
		if (! hasPositiveEl1)
		{
			errorNum.Value = (short) 8;
		}
	}
	
} // GramCheckErrorsCheckNegEntries



/*========================Function=============================================
  ID:		GramCheckErrorsCheckPlaceEntry
  Use To:	check PLACE grams
  Called by: CheckGramErrors
  Input: 	theColumns
  Output:	errorNum = 0 (no error) or not
  			errorGram--only valid when errorNum <> 0
  			No errorExplNum
==============================================================================*/

static void GramCheckErrorsCheckPlaceEntry(TElements theColumns, 
							@ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum,		
							/*VAR*/ VarParameter<TGramObject> errorGram,		
							short lastColumn)
{
	short 				i, j;			// temp elements

	i = 0;
	j = 0;
	
	for (i = 0; (i < lastColumn) && (errorNum.Value == 0); )
	{
		i = (short) (i + 1);
		j = 1;
		// A place gram may not start a column (error 9). In a NOT column, a place gram anywhere
		// after the first gram is error 25.
		if (theColumns.fColumns.get(i-1).fTheList.get(0).fIsPlaceGram)
		 // first gram of the column is a place gram
			errorNum.Value = (short) 9;
		
		if ((errorNum.Value == 0) && theColumns.fColumns.get(i-1).fTheList.get(0).fIsNot)
		{
			while ((j < theColumns.fColumns.get(i-1).getfNList()) && (errorNum.Value == 0) )
			{
				j = (short) (j + 1);
				if (theColumns.fColumns.get(i-1).fTheList.get(j-1).fIsPlaceGram)
					errorNum.Value = (short) 25;
			}
		}
	}
			
	if (errorNum.Value != 0)
		errorGram.Value = theColumns.fColumns.get(i-1).fTheList.get(j-1);
	
} // GramCheckErrorsCheckPlaceEntry




/*========================Function=============================================
  ID:		GramCheckErrorsCheckKeyEntry
  Use To:	check KEY grams
  Called by: CheckGramErrors
  Input: 	theColumns
  Output:	errorNum = 0 (no error) or not
  			errorGram--only valid when errorNum <> 0
  			No errorExplNum
==============================================================================*/

static void GramCheckErrorsCheckKeyEntry(TElements theColumns, 
						@ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum,		
						/*VAR*/ VarParameter<TGramObject> errorGram,		
						short lastColumn, 
						TVersion fromVersion)
{
	short 				i, j;			// temp elements

	i = 0;
	j = 0;
	for (i = 0; (i < lastColumn) && (errorNum.Value == 0); )
	{
		i = (short) (i + 1);
		for (j = 0; (j < theColumns.fColumns.get(i-1).getfNList()) && (errorNum.Value == 0) ; )
		{
			j = (short) (j + 1);
			// Type 302 grams need a source version with fUseKeyNumber (error 29). The message for
			// 29 shows the version abbreviation.
			if ( (theColumns.fColumns.get(i-1).fTheList.get(j-1).fGramType == 302) && ( ! fromVersion.fUseKeyNumber))
			{
				errorNum.Value = (short) 29;
			}
		}
	}
			
	if (errorNum.Value != 0)
		errorGram.Value = theColumns.fColumns.get(i-1).fTheList.get(j-1);
	
} // GramCheckErrorsCheckKeyEntry



/*========================Function=============================================
  ID:		GramCheckErrorsColumnHasNull
  Use To:	check for blank
  Called by: GramCheckErrorsCheckNullEntry
  Input: 	i - column number
  Output:	true when the column has a null gram
            aGram - the last gram looked at
  Calls To:	None
==============================================================================*/

static boolean GramCheckErrorsColumnHasNull(short i, TElements theColumns, VarParameter<TGramObject> aGram)
{
	short 				j;
	boolean 			hasError;

	hasError = false;
	j = 0;
	while ( (j < theColumns.fColumns.get(i-1).getfNList()) && (! hasError) )
	{
		j = (short) (j + 1);
		// aGram ends as the 512 gram when one is found, else as the column's last gram.
		aGram.Value = theColumns.fColumns.get(i-1).fTheList.get(j-1);
		// Only type 512 counts. Example: 512 / 100 * 100 = 500 and 512 % 500 = 12, while 513 gives
		// 13.
		if ((aGram.Value.fGramType / 100 * 100) == 500)
			if ((aGram.Value.fGramType % 500) == 12 )
				hasError = true;
	} // for j
	
	return hasError;
	
} // GramCheckErrorsColumnHasNull



/*========================Function=============================================
  ID:		GramCheckErrorsCheckNullEntry
  Use To:	check NULL grams in two adjacent columns
  Called by: CheckGramErrors
  Input: 	theColumns
  Output:	errorNum = 0 (no error) or not
  			errorExplNum
  			errorGram (only valid when errorNum <> 0)
  Calls To:	GramCheckErrorsColumnHasNull
==============================================================================*/

void GramCheckErrorsCheckNullEntry(TElements theColumns, 
								@ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum,		
								@ValueTypeParameter /*VAR*/ VarParameter<Short> errorExplNum, 
								/*VAR*/ VarParameter<TGramObject> errorGram,		
								short lastColumn, TVersion fromVersion)
{
   short 				i;		// temp elements
   TGramObject   				aGram, saveGram;
   boolean 			colError, lastColError;
	
   aGram = null;
   saveGram = null;
   lastColError = false;		
   // Columns are scanned from the right. Two adjacent columns that both hold a 512 gram give error
   // 42 with explanation 43, and the 512 gram of the right column is selected.
   for (i = (short) (lastColumn + 1); (i > 1) && (errorNum.Value == 0) ; )
	{
		i = (short) (i - 1);
		VarParameter<TGramObject> Ref_1 = new VarParameter<TGramObject>(saveGram);
		colError = GramCheckErrorsColumnHasNull((short) i, theColumns, Ref_1);
		saveGram = Ref_1.Value;
		if ((colError) && (i > 1))
			{
				VarParameter<TGramObject> Ref_2 = new VarParameter<TGramObject>(aGram);
				lastColError = GramCheckErrorsColumnHasNull((short) (i - 1), theColumns, Ref_2);
				aGram = Ref_2.Value;
				if (lastColError)
				{
					errorNum.Value = (short) 42;
					errorExplNum.Value = (short) 43;
				}
			}
	}

	if (errorNum.Value != 0)
   	errorGram.Value = saveGram;				
   
} //	GramCheckErrorsCheckNullEntry						


/*========================Function=============================================
  ID:		GramCheckErrorsCheckMultipleEntryList
  Use To:	check multiple entry field validity
  Called by: GramCheckErrorsCheckMultipleEntry, GramCheckErrorsCheckInterDetails
  Input: 	aList
  Output:	errorNum and errorGram (valid if <>0)
==============================================================================*/

static void GramCheckErrorsCheckMultipleEntryList(TColumnList aList, 
								@ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum,		
								/*VAR*/ VarParameter<TGramObject> errorGram)
{
	short 				i, gramClass, tagPos;
	boolean 			hasLiteral, hasLex, hasPlace, hasTag, tagNot;

	   i = 0;
	   tagPos = 0;
	   gramClass = 0;
	   hasLiteral = false;
	   hasLex = false;
	   hasPlace = false;
	   hasTag = false;
	   tagNot = false;
	   i = 0;
	   while ( (i < aList.getfNList()) && (errorNum.Value == 0) )
	   {
		i = (short) (i + 1);
		gramClass = (short) aList.fTheList.get(i-1).fGramType;
		// All tag grams (types 200..299) count as one class 2.
		if (gramClass / 100 == 2)
		   gramClass = 2;
	   
		switch (gramClass) 
		{
			// A list may hold at most one 301 and at most one 302 (error 12 for either), and at
			// most one 404 (error 13). One 301 together with one 302 is allowed.
			case   301:
					if (hasLex )
					   errorNum.Value = (short) 12;
					else
					   hasLex = true;
			   	break;
	   	
				case   302:
					if (hasLiteral )
					   errorNum.Value = (short) 12;
					else
					   hasLiteral = true;
					break;
	   	
			case   404:
					if (hasPlace )
						 errorNum.Value = (short) 13;
					else
						 hasPlace = true;
					break;
	   	
			// Tag grams must be contiguous. A tag after a gap is error 14; example: tag, tag,
			// word, tag fails at position 4. Each contiguous tag must match the first tag's
			// fIsNot, or error 15.
			case   2:
					if (hasTag)
					   if (i == tagPos + 1)
						{
						 if (tagNot != aList.fTheList.get(i-1).fIsNot)
						    errorNum.Value = (short) 15;
						}
						else
						 errorNum.Value = (short) 14;
					else
					   {
						hasTag = true;
						tagNot = aList.fTheList.get(i-1).fIsNot;
					   }
					tagPos = i;
					break;
			}
		}
		
		// i still points at the gram that failed, so that gram is selected.
		if (errorNum.Value != 0)
		   errorGram.Value = aList.fTheList.get(i-1);

}




/*========================Function=============================================
  ID:		GramCheckErrorsCheckMultipleEntry
  Use To:	check multiple entry field validity
  Called by: CheckGramErrors
  Input: 	theColumns
  Output:	errorNum = 0 (no error) or not
  			errorGram--only valid when errorNum <> 0
  			no errorExplNum
  Calls To:	GramCheckErrorsCheckMultipleEntryList
==============================================================================*/

void GramCheckErrorsCheckMultipleEntry(TElements theColumns, @ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum, 
										/*VAR*/ VarParameter<TGramObject> errorGram,		
										short lastColumn)
{
	short 				i;

  	i = 0;
   	
	while ( ( i < lastColumn) && (errorNum.Value == 0) )
	{
		i = (short) (i + 1);
		{
			VarParameter<Short> Ref_0 = new VarParameter<Short>(errorNum.Value);
			VarParameter<TGramObject> Ref_1 = new VarParameter<TGramObject>(errorGram.Value);
			GramCheckErrorsCheckMultipleEntryList(theColumns.fColumns.get(i-1), (VarParameter<Short>) Ref_0, (VarParameter<TGramObject>) Ref_1);
			errorNum.Value = Ref_0.Value;
			errorGram.Value = Ref_1.Value;
		}
	}
		
} // 	GramCheckErrorsCheckMultipleEntry							


/*========================Function=============================================
  ID:		GramCheckErrorsCheckNullEntryOrder
  Use To:	check Null entries order
  Called by: CheckGramErrors
  Input: 	theColumns
  Output:	errorNum = 0 (no error) or not
  					errorNum = 37 if a gram of type 512..514 is not first in its column
  			errorGram--only valid when errorNum <> 0
==============================================================================*/

static void GramCheckErrorsCheckNullEntryOrder(TElements theColumns, 
												@ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum,		
												/*VAR*/ VarParameter<TGramObject> errorGram,		
												short lastColumn)
{
	short 				i, j;
	
	i = 0;
	j = 0;
	for (i = 0; (i < lastColumn) && (errorNum.Value == 0) ; )
	{
		i = (short) (i + 1);
		for (j = 0; (j < theColumns.fColumns.get(i-1).getfNList()) && (errorNum.Value == 0) ; )
		{
			j = (short) (j + 1);
			// Grams of types 512..514 must be the first gram of their column (error 37).
			if ((theColumns.fColumns.get(i-1).fTheList.get(j-1).fGramType >= 512) &&
				(theColumns.fColumns.get(i-1).fTheList.get(j-1).fGramType <= 514))
				if (j > 1)
					errorNum.Value = (short) 37;
		}
	}
			
	if (errorNum.Value != 0)
		errorGram.Value = theColumns.fColumns.get(i-1).fTheList.get(j-1);
	
} // GramCheckErrorsCheckNullEntryOrder





/*========================Function=============================================
  ID:		GramCheckErrorsCheckConnectEntry
  Use To:	check inter/within/agree grams
  Called by: CheckGramErrors
  Input: 	theConnects, theColumns
  Output:	errorNum = 0 (no error) or not
  			errorGram--only valid when errorNum <> 0
  			no errorExplNum
==============================================================================*/

static void GramCheckErrorsCheckConnectEntry(TElements theColumns, 
											TColumnList theConnects,		
											@ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum,	
											/*VAR*/ VarParameter<TGramObject> errorGram,		
											short lastColumn)
{
	short				i;			// counter
	boolean				firstNegFound, lastNegFound, isNegA, isNegB;
	TConnectGram		aWithin;
	
	i = 0;
	firstNegFound = false;
	lastNegFound = false;
	for (i = 0; (i < theConnects.getfNList()) && (errorNum.Value == 0) ; )
	{
		i = (short) (i + 1);
		// Every entry of theConnects is read as a TConnectGram. An fToElem past the last non-empty
		// column is error 10.
		if ((( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fToElem > lastColumn)
			errorNum.Value = (short) 10;
		if (errorNum.Value == 0)
		{
		 // is the first column of the link / the last column of the link a NOT column
			isNegA = theColumns.fColumns.get((( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fFromElem-1).fTheList.get(0).fIsNot;
			isNegB = theColumns.fColumns.get((( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fToElem-1).fTheList.get(0).fIsNot;
			
			switch ((( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fGramType) 
			{
				case   101:
				case   103:
					if (  ( isNegA) || (  isNegB))
					 // at least one end is a NOT column
						if (((( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fFromElem == 1) && ( isNegA))
						 {
							if ((( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fToElem > 2)
							   errorNum.Value = (short) 19;
							else
								if ((( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fGramType == 101)
								{
									if ( firstNegFound)
										errorNum.Value = (short) 20;
									else
										firstNegFound = true;
									if ((errorNum.Value == 0) && (( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fIsNot)
                                        errorNum.Value = (short) 33;
								} // connect = 101
						}
						else
							if (((( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fToElem == lastColumn) && ( isNegB))
							{
								if ((( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fFromElem < lastColumn - 1)
									 errorNum.Value = (short) 19;
								else
									if ((( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fGramType == 101)
										{
										if ( lastNegFound )
											errorNum.Value = (short) 20;
										else
											lastNegFound = true;
										if (( errorNum.Value == 0) && (( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fIsNot)
                                            errorNum.Value = (short) 33;
										}
							}
					break;
				
				default:
					// Any other connect type touching a NOT column at either end is error 11.
					if ( isNegA ||  isNegB )
					{
						errorNum.Value = (short) 11;
						break;
					}
			} // case GramType
		} // no errors yet
	} // for i
	if (errorNum.Value != 0)
	{
		aWithin = ( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null );
		errorGram.Value = aWithin;
	}
	
	
} // GramCheckErrorsCheckConnectEntry


/*========================Function=============================================
  ID:		GramCheckErrorsCheckInterDetails
  Use To:	check inter grams and the grams of their inter lists
  Called by: CheckGramErrors
  Input: 	theConnects
  Output:	errorNum = 0 (no error) or not
  			errorGram--only valid when errorNum <> 0
 			no errorExplNum
  Calls To:	GramCheckErrorsCheckMultipleEntryList
==============================================================================*/

void GramCheckErrorsCheckInterDetails(TColumnList theConnects, @ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum, 
										/*VAR*/ VarParameter<TGramObject> errorGram)
{
	short 				i;
	TGramObject			firstGram;

	i = 0;
	firstGram = null;
    
    while ( (i < theConnects.getfNList()) && (errorNum.Value == 0) ) 
		{
		i = (short) (i + 1);
		if (theConnects.fTheList.get(i-1).fGramType == 102)
			{
			// Each type 102 connect is read as a TInterGram. Its inter list must have grams (error
			// 24), and its first gram may be neither NOT (error 7) nor a place gram (error 9).
			if ((( (theConnects.fTheList.get(i-1) instanceof TInterGram) ? (TInterGram) theConnects.fTheList.get(i-1) : null )).fInterList.getfNList() == 0)
				{
				errorNum.Value = (short) 24;
				errorGram.Value = ( (theConnects.fTheList.get(i-1) instanceof TInterGram) ? (TInterGram) theConnects.fTheList.get(i-1) : null );
				}
			if (errorNum.Value == 0)
				{
				firstGram = (( (theConnects.fTheList.get(i-1) instanceof TInterGram) ? (TInterGram) theConnects.fTheList.get(i-1) : null )).fInterList.fTheList.get(0);
				if (firstGram.fIsNot)
					{
					errorNum.Value = (short) 7;
					errorGram.Value = firstGram;
					}
				}
			if ((errorNum.Value == 0) && firstGram.fIsPlaceGram)
				{
				errorNum.Value = (short) 9;
				errorGram.Value = firstGram;
				}
			if (errorNum.Value == 0)
				{
				
				// The inter list then has to pass the same duplicate rules as a column.
				GramCheckErrorsCheckMultipleEntryList((( (theConnects.fTheList.get(i-1) instanceof TInterGram) ? (TInterGram) theConnects.fTheList.get(i-1) : null )).fInterList, errorNum, errorGram);
				
				}
			} // processing gram if inter gram
		} // for i
} // GramCheckErrorsCheckInterDetails


/*========================Function=============================================
  ID:		GramCheckErrorsCheckConnectsToClause
  UseTo:	Checks that a connecting gram other than within does not
  			connect to a clause column
  
  Input: 	theColumns, theConnects
  Output:	errorNum (0= no error) and errorGram (when errorNum <> 0)
  
==============================================================================*/

static void GramCheckErrorsCheckConnectsToClause(TColumnList theConnects, TElements theColumns, 
												@ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum, VarParameter<TGramObject> errorGram)
{
	boolean 			isOK;
	short 				i;
	
	isOK = true;
	i = 0;
	while ( (i < theConnects.getfNList()) && (isOK))
	{
		i = (short) (i + 1);
		// Connecting grams other than type 101 may not touch a column whose fIsClause is set
		// (error 18). Ends outside 1..getfNColumn are not tested.
		if (theConnects.fTheList.get(i-1).IsConnecting() && (theConnects.fTheList.get(i-1).fGramType != 101) )
		{
			if ( (( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fFromElem > 0)
				if ( (( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fFromElem <= theColumns.getfNColumn())
					isOK = (! theColumns.fColumns.get(( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null ).fFromElem-1).fIsClause);
			if (isOK)
				if ( (( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fToElem > 0)
					if ( (( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null )).fToElem <= theColumns.getfNColumn())
						isOK = (! theColumns.fColumns.get(( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null ).fToElem-1).fIsClause);
		}
		if (! isOK)
		{
			errorNum.Value = (short) 18;
			errorGram.Value = theConnects.fTheList.get(i-1);
		}
	} //while
} //GramCheckErrorsCheckConnectsToClause





/*========================Function=============================================
  ID:		GramCheckErrorsNegDoubleConnect
  Use To:	Records the column that a NOT column is connected to and
            flags a connect to a second, different column.
  
  Input: 	theConnect--the connect being checked
            compareColumn--the NOT column
  Output:	connectColumnNum, hasDoubleRef

==============================================================================*/

static void GramCheckErrorsNegDoubleConnect(TConnectGram theConnect, short compareColumn, 
					@ValueTypeParameter /*VAR*/ VarParameter<Short> connectColumnNum, @ValueTypeParameter /*VAR*/ VarParameter<Boolean> hasDoubleRef)
{
	
	// connectColumnNum 0 means no partner recorded yet; column numbers start at 1. Example: NOT
	// column 3 first joined 2-3 records 2. A later 3-4 has other end 4, not 2, so hasDoubleRef is
	// set.
	if (connectColumnNum.Value == 0)
	{
		if (theConnect.fFromElem == compareColumn)
			connectColumnNum.Value = (short) theConnect.fToElem;
		else
			connectColumnNum.Value = (short) theConnect.fFromElem;
	}
	else
	{
		if (theConnect.fFromElem == compareColumn)
			hasDoubleRef.Value = (connectColumnNum.Value != theConnect.fToElem);
		else
			hasDoubleRef.Value = (connectColumnNum.Value != theConnect.fFromElem);
	}
	
} //GramCheckErrorsNegDoubleConnect


/*========================Function=============================================
  ID:		GramCheckErrorsAdjacentConnect
  Use To:	Checks that a connect of the NOT column goes to an adjacent
  			column
  
  Input: 	theConnect--the connect being checked
            compareColumn--the NOT column
  Output:	isNotAdjacent (false= no error)
		
==============================================================================*/

static void GramCheckErrorsAdjacentConnect(TConnectGram theConnect, short compareColumn, 
											@ValueTypeParameter /*VAR*/ VarParameter<Boolean> isNotAdjacent)
{
	
	// The end that is not the NOT column must be the neighbour column. Example: for NOT column 3,
	// connect 1-3 gives 1 < 2, which is not adjacent; 2-3 is adjacent.
	if (theConnect.fFromElem == compareColumn)
		isNotAdjacent.Value = theConnect.fToElem > compareColumn + 1;
	else
		isNotAdjacent.Value = theConnect.fFromElem < (compareColumn - 1);
}



/*========================Function=============================================
  ID:		GramCheckErrorsCheckNegColumnEntry
  Use To:	Checks to see that the NEG object is a placed between 2 entries
  Input: 	theColumns
  Output:	errorNum = 0 (no error) or errorNum
  					  30 = NOT column is not inside a within
  					  33 = the within of the NOT column is itself negated
  					  31 = double connect
  					  32 = connect not to an adjacent column
  					  34 = two withins on the NOT column
              
  Calls To:	GramCheckErrorsNegDoubleConnect
  			GramCheckErrorsAdjacentConnect
==============================================================================*/

void GramCheckErrorsCheckNegColumnEntry(TElements theColumns, TColumnList theConnects, 
						@ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum,		
						/*VAR*/ VarParameter<TGramObject> errorGram,		
						short lastColumn)
{
    short 				i, j, connectColumnNum;
    TConnectGram 		aWithin;
    boolean 			doubleWithin, negWithinFound, negDoubleRef, negAdjacent, hasNegWithin, foundWithin;
	
    aWithin = null;
    hasNegWithin = false;
    j = 0;
    connectColumnNum = 0;
    negDoubleRef = false;
    negAdjacent = false;
    doubleWithin = false;
    negWithinFound = true;
    // i is raised before use, so only inner columns 2..lastColumn-1 are checked; NOT columns at
    // either end are handled in GramCheckErrorsCheckConnectEntry. With fewer than 3 columns
    // nothing is checked and no error results.
    for (i = 1; 
	(i < lastColumn-1) && negWithinFound && (! (hasNegWithin || negDoubleRef || negAdjacent || doubleWithin) );)
	{
		i = (short) (i + 1);
		if (theColumns.fColumns.get(i-1).fTheList.get(0).fIsNot)
		{
			negWithinFound = false;
			for (j = 0; (j < theConnects.getfNList()) && (! negWithinFound) ; )
			{
				j = (short) (j + 1);
				aWithin = ( (theConnects.fTheList.get(j-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(j-1) : null );
				// An inner NOT column needs a type 101 connect that spans it on both sides
				// (fFromElem < i < fToElem); otherwise error 30.
				if (aWithin.fGramType == 101)
				{
					negWithinFound = aWithin.fFromElem < i;
					if (negWithinFound)
						negWithinFound = aWithin.fToElem > i;
				}
			}
			if (negWithinFound)
			{
				j = 0;
				foundWithin = false;
				while ((j < theConnects.getfNList()) && (! (hasNegWithin || negDoubleRef || negAdjacent || doubleWithin)) ) 
				{
					j = (short) (j + 1);
					aWithin = ( (theConnects.fTheList.get(j-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(j-1) : null );
					switch (aWithin.fGramType) 
					{
						case 101:
							if ((aWithin.fFromElem == i) || (aWithin.fToElem == i))
							{
								// foundWithin flips on each type 101 connect that touches column
								// i. The second one sets doubleWithin (error 34). Only the first
								// is checked for fIsNot (error 33).
								doubleWithin = foundWithin;
								foundWithin = ! foundWithin;
								if (! doubleWithin)
									hasNegWithin = aWithin.fIsNot;
								if (! hasNegWithin)
									{
										VarParameter<Short> Ref_0 = new VarParameter<Short>(connectColumnNum);
										VarParameter<Boolean> Ref_1 = new VarParameter<Boolean>(negDoubleRef);
										GramCheckErrorsNegDoubleConnect(aWithin, (short) i, Ref_0, Ref_1);
										connectColumnNum = Ref_0.Value;
										negDoubleRef = Ref_1.Value;
									}
								if (! negDoubleRef)
									{
										VarParameter<Boolean> Ref_2 = new VarParameter<Boolean>(negAdjacent);
										GramCheckErrorsAdjacentConnect(aWithin, (short) i, Ref_2);
										negAdjacent = Ref_2.Value;
									}
							}
							break;
						
						case 103:
							if ((aWithin.fFromElem == i) || (aWithin.fToElem == i))
								{
								VarParameter<Short> Ref_3 = new VarParameter<Short>(connectColumnNum);
								VarParameter<Boolean> Ref_4 = new VarParameter<Boolean>(negDoubleRef);
								GramCheckErrorsNegDoubleConnect(aWithin, (short) i, Ref_3, Ref_4);
								connectColumnNum = Ref_3.Value;
								negDoubleRef = Ref_4.Value;
								
								if (! negDoubleRef)
									{
									VarParameter<Boolean> Ref_5 = new VarParameter<Boolean>(negAdjacent);
									GramCheckErrorsAdjacentConnect(aWithin, (short) i, Ref_5);
									negAdjacent = Ref_5.Value;
									}
								}
							break;
					}
				}
			}
			
		} // tests with first morph is NOT
	} // for i
	// When several flags are set together, the later assignment wins: 34 over 32 over 31 over 33
	// over 30. aWithin is the last connect examined.
	if (! negWithinFound)
		{
		errorNum.Value = (short) 30;
		errorGram.Value = theColumns.fColumns.get(i-1).fTheList.get(0);
		}
		
	if (hasNegWithin)
		{
		errorNum.Value = (short) 33;
		errorGram.Value = aWithin;
		}
		
	if (negDoubleRef)
		{
		errorNum.Value = (short) 31;
		errorGram.Value = aWithin;
		}
		
	if (negAdjacent)
		{
		errorNum.Value = (short) 32;
		errorGram.Value = aWithin;
		}
	
		if (doubleWithin)
		{
		errorNum.Value = (short) 34;
		errorGram.Value = aWithin;
		}
	
} //	GramCheckErrorsCheckNegColumnEntry






/*========================Function=============================================
  ID:		GramCheckErrorsCheckClauseForScope
  Use To:	Reports error 40 for a clause, except in W/H syntax for a gram
  			of a type other than 501 or 502
  Called by: CheckGramErrors
==============================================================================*/

void GramCheckErrorsCheckClauseForScope(TGramObject aGram, 
							@ValueTypeParameter /*VAR*/ VarParameter<Short> errorNum, 
							@ValueTypeParameter /*VAR*/ VarParameter<Short> errorExplNum)
{
    boolean				isWHSyntax = false;
    boolean				doCheck = true;

	// Error 40 with explanation 41 is always set, with one exception: construct type 3 with
	// fHebrewSyntaxType above 0, and a given gram of a type other than 501 or 502. A null gram is
	// always checked.
	if (fConstructType == 3)
		if (fHebrewSyntaxType > 0)	//Is W/H Syntax
			isWHSyntax = true;
	if (isWHSyntax && (aGram != null))
		if (! (aGram.fGramType-500 == 1 || aGram.fGramType-500 == 2))
			doCheck = false;
	if (doCheck)
		{
		errorNum.Value = (short) 40;
		errorExplNum.Value = (short) 41;
		}

}




/*========================Function=============================================
  ID:		GramCheckErrorsShowErrorMessage
  Use To:	Show the error message
  				1. select the page
 				2. select the gram in error
 				3. show the appropriate alert
  Called by: CheckGramErrors
  Input:	errorNum, errorExplNum and errorGram
  Output:	Alert Message
==============================================================================*/

void GramCheckErrorsShowErrorMessage(short errorNum, short errorExplNum, TGramObject errorGram, TVersion fromVersion, TMainDoc fromDoc)
{

	String				sMessage = null;
	 
	// The page is selected and all else deselected before the failing gram is selected, so only
	// that gram is highlighted.
	SelectForErrorDisplay();
	DeselectAll();
	if (errorGram != null)
		errorGram.SelectObject(true);
	SetToNewText(null);
	
	switch (errorNum) 
	{
		
		case  23:
			{
				VarParameter<String> Ref_0 = new VarParameter<String>(sMessage);
				lanroRo.__Global.OTNumToString(15, Ref_0);
				sMessage = Ref_0.Value;
			}
			break;
		
		case   29:
			sMessage = fromVersion.fVersionAbbr;
			break;
		
		default:
			sMessage = "";
	}
	
	// Error 40 is shown as a sheet on the source document; every other error is shown as an alert.
	if (errorNum != 40)
	{
  		p060Access.__Global.ShowErrorExpl((short) 7002, errorNum, errorExplNum, sMessage);
	}
	else
  		p060Access.__Global.CreateModalSheetDialogExpl(fromDoc, (short) 7002, errorNum, errorExplNum, (short) 22, "", "");
} //GramCheckErrorsShowError


//========================Function=============================================
//   Function:	GenerateParse
//       Use:	Creates a parse unit from an already checked data element
//
//==============================================================================

public void GenerateParse(TElements theColumns, 
		   				 TColumnList theConnects, 
		   				 VarParameter<TParseUnit> theParse, 
		   				 TMainDoc sourceDoc, 
		   				 short lastColumn, 
		   				 boolean doReverseOrder, 
		   				 boolean isInsideClause, 
		   				 @ValueTypeParameter /*VAR*/ VarParameter<Boolean> hasError)
{
	TParseUnit 			subParse = null;

	//Build parse unit object which will contain parse data
	theParse.Value = new TParseUnit(sourceDoc, sourceDoc.fTheVersion);
	
	// Construct type 3 builds with direction 2, all others with 1. The reversed pass uses the
	// opposite direction.
	if (fConstructType == 3)
		theParse.Value.fConstructDirection = (short) 2;
	else
		theParse.Value.fConstructDirection = (short) 1;
		
	// At top level the columns are always parsed in regular order. Inside a clause, reverse order
	// is kept only while fLayerRecursionCount is below 2.
	if (isInsideClause)
		doReverseOrder = doReverseOrder && (fLayerRecursionCount < 2);
	else
		doReverseOrder = false;
	
	
	{
		VarParameter<Boolean> Ref_0 = new VarParameter<Boolean>(hasError.Value);
		GetColumnParse(theColumns, theParse.Value, sourceDoc, (short) lastColumn, doReverseOrder, isInsideClause, (VarParameter<Boolean>) Ref_0);
		hasError.Value = Ref_0.Value;
	}	
	
	if (! hasError.Value)
	
		{
			VarParameter<Boolean> Ref_1 = new VarParameter<Boolean>(hasError.Value);
			GetModifiers(theColumns, theConnects, theParse.Value, sourceDoc, (short) lastColumn, doReverseOrder, (VarParameter<Boolean>) Ref_1);
			hasError.Value = Ref_1.Value;
		}
		
	if (! hasError.Value)
	
		{
			VarParameter<Boolean> Ref_2 = new VarParameter<Boolean>(hasError.Value);
			GenerateParseAddMainWithinModifier(theParse.Value.fWdSequence, sourceDoc, (VarParameter<Boolean>) Ref_2);
			hasError.Value = Ref_2.Value;
		}
	
	
	// A parse that failed is freed.
	if (hasError.Value)
		theParse.Value.Free();
		
	// With view control 10 on, a top-level parse is also built with the columns reversed and the
	// opposite direction. Both are joined under an OR function: fSubParse1 is the forward parse
	// and fSubParse2 the reversed one.
	if ( (torreVo.__Global.GetViewControlVal(GetAccordView(), 10) > 0)
			&& ( ! isInsideClause) )
	{
	// build a second parse with the columns in reversed order
	// and combine both parses with an OR function
		fLayerRecursionCount = 0;
		subParse = new TParseUnit(sourceDoc, sourceDoc.fTheVersion);
		if (theParse.Value.fConstructDirection == 1)
			subParse.fConstructDirection = (short) 2;
		else
			subParse.fConstructDirection = (short) 1;
		
		
		{
			VarParameter<Boolean> Ref_3 = new VarParameter<Boolean>(hasError.Value);
			GetColumnParse(theColumns, subParse, sourceDoc, (short) lastColumn, true, isInsideClause, (VarParameter<Boolean>) Ref_3);
			hasError.Value = Ref_3.Value;
		}	
		
		if (! hasError.Value)
		
			{
				VarParameter<Boolean> Ref_4 = new VarParameter<Boolean>(hasError.Value);
				// At top level doReverseOrder is false here, so the reversed pass maps connect
				// positions with reverse order true, matching its GetColumnParse call.
				GetModifiers(theColumns, theConnects, subParse, sourceDoc, (short) lastColumn, ! doReverseOrder, (VarParameter<Boolean>) Ref_4);
				hasError.Value = Ref_4.Value;
			}
		
		if (! hasError.Value)
		
			{
				VarParameter<Boolean> Ref_5 = new VarParameter<Boolean>(hasError.Value);
				GenerateParseAddMainWithinModifier(subParse.fWdSequence, sourceDoc, (VarParameter<Boolean>) Ref_5);
				hasError.Value = Ref_5.Value;
			}
		
		
		if (hasError.Value)
			subParse.Free();

		if (! hasError.Value)
		{
			TParseUnit newParse = new TParseUnit(sourceDoc, sourceDoc.fTheVersion);
			// Document type 1 gives the OR function the source document's search scope and
			// reference table; other types get scope 0 and no table.
			if (sourceDoc.DocumentType() == 1)
				newParse.fFunction = new TORFunction((short) sourceDoc.fSearchScope, sourceDoc.fRefTable, (short) 2);
			else
				newParse.fFunction = new TORFunction((short) 0, null, (short) 2);
			newParse.fSubParse1 = theParse.Value;
			newParse.fSubParse2 = subParse;
			theParse.Value = newParse;
		}
	}
} //GenerateParse





/*==============Function=========================================================
  ID:		GenerateParseAddMainWithinModifier
  Use To:	Add a within over the whole sequence of words unless one
  			already covers all terms
  Called by:GenerateParse
==============================================================================*/

void GenerateParseAddMainWithinModifier(TWdSequence theWdSequence, TMainDoc sourceDoc, 
										@ValueTypeParameter /*VAR*/ VarParameter<Boolean> hasError)	
{
	boolean				doAddWithin;
	short				i;
	TParseModifier		theModifier;
	
	// A sequence of one term or none gets no enclosing within.
	doAddWithin = theWdSequence.getfNTerms() > 1;
	for (i = 0; (i < theWdSequence.getfNModifiers()) && doAddWithin ; )
	{
		i = (short) (i + 1);
		// An existing within from term 1 to the last term already covers the whole sequence, so no
		// second one is added.
		if (theWdSequence.fModifiers.get(i-1).fIsWithin)
			if ( (( (theWdSequence.fModifiers.get(i-1) instanceof TWithinModifier) ? (TWithinModifier) theWdSequence.fModifiers.get(i-1) : null )).fFromTerm == 1)
				if ( (( (theWdSequence.fModifiers.get(i-1) instanceof TWithinModifier) ? (TWithinModifier) theWdSequence.fModifiers.get(i-1) : null )).fToTerm == theWdSequence.getfNTerms())
					doAddWithin = false; 	// already covers everything
	}
	
	if (doAddWithin)
		{
		
		{
			VarParameter<Boolean> Ref_0 = new VarParameter<Boolean>(hasError.Value);
			theModifier = new TWithinModifier(null, this, (short) 1, (short) theWdSequence.getfNTerms(), sourceDoc, false, (VarParameter<Boolean>) Ref_0);
			hasError.Value = Ref_0.Value;
		}
			
		if (! hasError.Value)
			{
			( (theModifier instanceof TWithinModifier) ? (TWithinModifier) theModifier : null ).fFromLimit = 100000;
			( (theModifier instanceof TWithinModifier) ? (TWithinModifier) theModifier : null ).fToLimit = 0;
			theWdSequence.AddNewModifier(theModifier);
			}
		}

} //GenerateParseAddMainWithinModifier



//========================Function=============================================
//   Function: GetColumnParse
//       Use:  Gets ready to generate the parse using GetListParse
//				to process each gram
//						
//==============================================================================

public void GetColumnParse(TElements theColumns, TParseUnit theParse, TMainDoc sourceDoc, 
				    short lastColumn, boolean doReverseOrder, boolean isInsideClause, 
				    @ValueTypeParameter /*VAR*/ VarParameter<Boolean> hasError) 		// GetColumns
{
	TCharArray 			aParseH;			// for parse grams
	short 				i;				//counters
	boolean 			done;			//
	TParseBuild 		aBuild;

    // For construct type 3, the global fHebrewSyntaxDatabase setting is overwritten with this
    // document's fHebrewSyntaxType before building. This affects everything that reads that
    // setting afterwards.
    if (fConstructType == 3)
  	{
  		if (p030Settings.__Global.gExtraDefault.fHebrewSyntaxDatabase != fHebrewSyntaxType)
  			p030Settings.__Global.gExtraDefault.fHebrewSyntaxDatabase = (short) fHebrewSyntaxType;
  	}
  	
  	// One parse buffer and one build object serve every column in this pass. Both are released
  	// after the last column.
  	aParseH = new TCharArray(0);
														
	aBuild = new TParseBuild(aParseH, (short) 0, (short) 0, sourceDoc.fTheVersion, sourceDoc, false);
	
													
	// An error coming in stops the loop before any column is parsed. Otherwise the loop stops at
	// the first empty list or build error.
	done = hasError.Value;
	if (doReverseOrder)
	{									
		// Reverse order visits columns lastColumn down to 1.
		for (i = (short) (lastColumn + 1); (i > 1) && (! done ) ; )
		{
			i = (short) (i - 1);
			// A column is NOT when its first gram has fIsNot. Such a column adds no term here and
			// is turned into a modifier in GetModifiers.
			if (! theColumns.fColumns.get(i-1).fTheList.get(0).fIsNot)		// NOT columns become modifiers
				
				{
					VarParameter<Boolean> Ref_0 = new VarParameter<Boolean>(done);
					VarParameter<Boolean> Ref_1 = new VarParameter<Boolean>(hasError.Value);
					GetListParse(theColumns.fColumns.get(i-1), theParse.fWdSequence, aBuild, aParseH, true, isInsideClause, (VarParameter<Boolean>) Ref_0, (VarParameter<Boolean>) Ref_1);
					done = Ref_0.Value;
					hasError.Value = Ref_1.Value;
				}
		}
	}
	else	// REGULAR ORDER
	{
		for (i = 0; (i < lastColumn) && ( ! done ) ; )
		{
			i = (short) (i + 1);
			if ( ! theColumns.fColumns.get(i-1).fTheList.get(0).fIsNot)		// NOT columns become modifiers
			{
			
				{
					VarParameter<Boolean> Ref_2 = new VarParameter<Boolean>(done);
					VarParameter<Boolean> Ref_3 = new VarParameter<Boolean>(hasError.Value);
					GetListParse(theColumns.fColumns.get(i-1), theParse.fWdSequence, aBuild, aParseH, false, isInsideClause, (VarParameter<Boolean>) Ref_2, (VarParameter<Boolean>) Ref_3);
					done = Ref_2.Value;
					hasError.Value = Ref_3.Value;
				}
			}
		}
	}
	aBuild.Free();
	aParseH.Clear();		
	
} // GetColumnsParse




/*=========================Procedure====================================================
  ID:		GetListParse
  Use To:	Add to theWdSequence the parsing info in TColumnList aList
  Input:	the TColumnList
			the word sequence
			the parse build object and aParseH
			doReverseOrder
			
  Output:	theWdSequence, done, hasError
  Called by: GetColumnParse
  Calls To:	BuildClauseParse, BuildParse
=================================================================================*/


public void GetListParse(TColumnList aList, TWdSequence wdSeqInfo, TParseBuild aBuild, TCharArray aParseH, 
						boolean doReverseOrder, boolean isInsideClause, @ValueTypeParameter /*VAR*/ VarParameter<Boolean> done, 
						@ValueTypeParameter /*VAR*/ VarParameter<Boolean> hasError)
{
	short					i;			//count
	boolean				isFirst, tagsFound; 
	TParseGramDoc$2 		locals = new TParseGramDoc$2();
	
	locals.$self = this;
	i = 0;
	tagsFound = false;

	// An empty list means done with nothing added. After the checks, no column from 1 to
	// lastColumn is empty.
	done.Value = aList.getfNList() == 0;		// nothing parsed

	if (! done.Value)
		for (i = 0; (i < aList.getfNList()) && (! hasError.Value)  ; )
		{
			i = (short) (i + 1);
			isFirst = i == 1;
			
			// Only construct type 3 with fHebrewSyntaxType above 0 sends grams of type 500 and
			// above to the clause builder.
			if ((fConstructType == 3) && (fHebrewSyntaxType > 0) && (aList.fTheList.get(i-1).fGramType >= 500))
			{				
				{
					VarParameter<Boolean> Ref_0 = new VarParameter<Boolean>(hasError.Value);
					locals.GetListParse$BuildClauseParse(aList.fTheList.get(i-1), aParseH, aBuild, wdSeqInfo, isFirst, tagsFound, doReverseOrder, isInsideClause, true, (VarParameter<Boolean>) Ref_0);
					hasError.Value = Ref_0.Value;
				}
			}
			else
			{
				{
					VarParameter<Boolean> Ref_1 = new VarParameter<Boolean>(hasError.Value);
					locals.GetListParse$BuildParse(aList.fTheList.get(i-1), aParseH, aBuild, wdSeqInfo, isFirst, tagsFound, doReverseOrder, isInsideClause, (VarParameter<Boolean>) Ref_1);
					hasError.Value = Ref_1.Value;
				}
			}
			
			
			// tagsFound tells the next gram whether the gram just before it was a tag gram (types
			// 200..299). Example: 205 / 100 = 2 gives true.
			tagsFound = aList.fTheList.get(i-1).fGramType / 100 == 2;
		}

	if (! done.Value)
		done.Value = hasError.Value;
	
} // GetListParse






/*=========================Procedure====================================================
  ID:		GetModifiers
  Use To:	Add modifiers to the parse/search object
  Input:	theColumns, theConnects
  Output:	Adds the modifiers to theParse
  Called by: GenerateParse
  Calls To:	GetModifiersAddPrePostModifiers, GetMaximumExtent
=================================================================================*/


public void GetModifiers(TElements theColumns, TColumnList theConnects, TParseUnit theParse, TMainDoc sourceDoc, 
									short lastColumn, boolean doReverseOrder, @ValueTypeParameter /*VAR*/ VarParameter<Boolean> hasError)
{
	short  				currNotNo;
	short 				i, j;
	short 				fromPos, toPos, saveElem;
	TParseModifier 		aModify;
	TConnectGram 		aGram;
	boolean 			OKToAdd;
	
	currNotNo = 0;
	i = 0;
	j = 0;
	aGram = null;
	fromPos = 0; toPos= 0;
	
	//--------------------------connect modifier loop----------
	while ((i < theConnects.getfNList()) && (! hasError.Value) )
	{
		i = (short) (i + 1);
		aGram = ( (theConnects.fTheList.get(i-1) instanceof TConnectGram) ? (TConnectGram) theConnects.fTheList.get(i-1) : null );
		OKToAdd = true;
		// Within and agree connects that touch a NOT column are left out here; those NOT columns
		// become pre/post modifiers in the loop below.
		if ((aGram.fGramType == 101) || (aGram.fGramType == 103))
		{
			OKToAdd = ! theColumns.fColumns.get(aGram.fFromElem-1).fTheList.get(0).fIsNot;
			if (OKToAdd)
				OKToAdd = ! theColumns.fColumns.get(aGram.fToElem-1).fTheList.get(0).fIsNot;
		}
		aModify = null;
		if (OKToAdd && (
			(aGram.fGramType == 101) || (aGram.fGramType == 102) ||		
			(aGram.fGramType == 103)))
		{
			fromPos = (short) aGram.fFromElem;
			toPos = (short) aGram.fToElem;
			if (doReverseOrder)
				{
				// flip the number according to which column
				// processed as nth column from left end
				saveElem = fromPos;
				// In reverse order, gramdoc columns are mirrored (column k becomes n-k+1), then
				// each end shrinks by one for every NOT column to the right of the original
				// opposite end. Example: 4 columns, column 2 NOT, connect 1→4 gives 1..4 mirrored,
				// then column 2 lies right of column 1, so the range is 1..3.
				fromPos = (short) (theColumns.getfNColumn() - toPos + 1);
				toPos = (short) (theColumns.getfNColumn() - saveElem + 1);
				// Shrink for "NOT [..." as region
				for (j = (short) (aGram.fFromElem + 1); j <= theColumns.getfNColumn(); j++)
				{
					if (theColumns.fColumns.get(j-1).fTheList.get(0).fIsNot)
						toPos = (short) (toPos - 1);
				}
				// Shrink for "NOT [..." as region
				for (j = (short) (aGram.fToElem + 1); j <= theColumns.getfNColumn(); j++)
					if (theColumns.fColumns.get(j-1).fTheList.get(0).fIsNot)
						fromPos = (short) (fromPos - 1);
		
				}
				else	// REGULAR ORDER
				{
				// NOT columns produce no term, so each NOT column to the left of an end moves that
				// end one term left. Example: columns 1..4 with column 2 NOT, connect 1→4 becomes
				// terms 1..3.
				for (j = 1; j <= aGram.fFromElem - 1; j++)
					if (theColumns.fColumns.get(j-1).fTheList.get(0).fIsNot)
						fromPos = (short) (fromPos - 1);		// NOT{..] left window shrinks
				for (j = 1; j <= aGram.fToElem - 1; j++)
					if (theColumns.fColumns.get(j-1).fTheList.get(0).fIsNot)
						toPos = (short) (toPos - 1); 			// NOT{..] right window shrinks
				}
			switch (aGram.fGramType) 
			{
				case   101:		

						
						{
							VarParameter<Boolean> Ref_0 = new VarParameter<Boolean>(hasError.Value);
							aModify = new TWithinModifier(aGram, this, fromPos, toPos, sourceDoc, false, (VarParameter<Boolean>) Ref_0);
							hasError.Value = Ref_0.Value;
						}
						
						break;
	
				case   102:   {
						
							
							{
								VarParameter<Boolean> Ref_1 = new VarParameter<Boolean>(hasError.Value);
								aModify = new TInterModifier(aGram, this, fromPos, toPos, sourceDoc, false, (VarParameter<Boolean>) Ref_1);
								hasError.Value = Ref_1.Value;
							}
							
						}
						break;
					
				case   103:   {
						
							
							{
								VarParameter<Boolean> Ref_2 = new VarParameter<Boolean>(hasError.Value);
								aModify = new TAgreeModifier(aGram, this, fromPos, toPos, sourceDoc, false, (VarParameter<Boolean>) Ref_2);
								hasError.Value = Ref_2.Value;
							}

						}
					break;
			
				} // case connect Gram					
				// A modifier whose construction reported an error is freed, not added.
				if (hasError.Value)
					aModify.Free();
				else
				{
					theParse.fWdSequence.AddNewModifier(aModify);
				}
		} // connection should be added
	} //	for i on connection
	
	//--------- prepost modifier loop -----------
	currNotNo = 0;
	for (i = 0; (i < lastColumn) && ( ! hasError.Value) ; )
	{
		i = (short) (i + 1);
		if (theColumns.fColumns.get(i-1).fTheList.get(0).fIsNot)			
		{
			// columnNum is the NOT column's position in parse order (mirrored in reverse), and
			// actualColumnNum is its place in the gramdoc. currNotNo counts the NOT columns
			// already handled.
			if (doReverseOrder )
				fromPos = (short) (theColumns.getfNColumn() - i + 1);
			else
				fromPos = i;
			toPos = i;
			
			{
				VarParameter<Boolean> Ref_3 = new VarParameter<Boolean>(hasError.Value);
				GetModifiersAddPrePostModifiers(theParse, theColumns, theConnects, sourceDoc, fromPos, toPos, currNotNo, (VarParameter<Boolean>) Ref_3);
				hasError.Value = Ref_3.Value;
			}
			
			currNotNo = (short) (currNotNo + 1);
		}
	}

	if (! hasError.Value)
	{
		VarParameter<Boolean> Ref_4 = new VarParameter<Boolean>(hasError.Value);
		GetMaximumExtent(theParse, (VarParameter<Boolean>) Ref_4);
		hasError.Value = Ref_4.Value;
	}
	
	
} // GetModifiers




/*=========================Procedure====================================================
  ID:		GetModifiersAddPrePostModifiers
  Use To:	Takes pre/post MODIFER info = NOT[  ...] and adds it to 
            theParse object
  Input:	columnNum = column number in parse order
  			actualColumnNum = column number in the gramdoc
  			negCount = number of NOT columns before this one
  Output:	Adds the modifier to theParse
  Called by: GetModifiers
=================================================================================*/


void GetModifiersAddPrePostModifiers(TParseUnit theParse, TElements theColumns, TColumnList theConnects, 
									 TMainDoc sourceDoc, 
									short columnNum, 
									short actualColumnNum, 
									short negCount, 
									@ValueTypeParameter /*VAR*/ VarParameter<Boolean> hasError)
{
	TPrePostModifier aPrePostModifier;
	
		{
			VarParameter<Boolean> Ref_0 = new VarParameter<Boolean>(hasError.Value);
			aPrePostModifier = new TPrePostModifier(this, theColumns, theConnects, columnNum, actualColumnNum, negCount, sourceDoc, (VarParameter<Boolean>) Ref_0);
			hasError.Value = Ref_0.Value;
		}
	// The modifier is freed on error and otherwise owned by the word sequence.
	if (hasError.Value)
		aPrePostModifier.Free();
	else
		theParse.fWdSequence.AddNewModifier(aPrePostModifier);

	
} //GetModifierAddPrePostModifiers
	

//========================Function=============================================
//   Function:	GetMaximumExtent
//       Use:	Checks to see that the [not...x] is within the range 
//					of the [x...y] within elements
//
//==============================================================================

public void GetMaximumExtent(TParseUnit theParse, @ValueTypeParameter /*VAR*/ VarParameter<Boolean> hasError)
{
	short				range, i;			// temp value
	short				minFromElem, maxToElem, fromElem, toElem, length;
	TParseModifier 		aModify;

	aModify = null;
	minFromElem = 0; maxToElem = 0;
	
	// First pass: the smallest fFromTerm and largest fToTerm over all non-negated modifiers that
	// come from a type 101 gram. Example: 1..3 and 2..5 give 1..5.
	range = (short) theParse.fWdSequence.getfNModifiers();
	for (i = 1; i <= range; i++)
	{
		aModify = theParse.fWdSequence.fModifiers.get(i-1);
		if ( ! aModify.fIsNot)
			if (aModify.fFromGram != null)
				if (aModify.fFromGram.fGramType == 101)
				{
					fromElem = (short) aModify.fFromTerm;
					toElem = (short) aModify.fToTerm;
					if (minFromElem == 0)
						minFromElem = fromElem;//initialize
					else 
						if (minFromElem > fromElem)
							minFromElem = fromElem;	// some [ ] more left
						
					if (maxToElem < toElem)
						maxToElem = toElem;	// some [ ] more than right
				}
	} // for
	// Every negated type-101 modifier must lie inside that span, or error 17 follows. With no
	// non-negated one the span stays 0..0, so a negated one ending past term 0 fails.
	for (i = 0; (i < theParse.fWdSequence.getfNModifiers()) && ( ! hasError.Value) ; )
	{
		i = (short) (i + 1);
		aModify = theParse.fWdSequence.fModifiers.get(i-1);
		if ( ( aModify.fIsNot) && (aModify.fFromGram != null) )
			if (aModify.fFromGram.fGramType == 101)
				hasError.Value = (aModify.fFromTerm < minFromElem) || (aModify.fToTerm > maxToElem);
	} // for
	if (hasError.Value)
	{
		// The highlight covers the whole text of the gram of the modifier that failed.
		length = (short) aModify.fFromGram.GetGramTextLength();
		fErrorMessage.SetErrorInfo((short) 7002, (short) 17, (short) 0, length, 0, "");
		ShowGramError(aModify.fFromGram, null, false, false);
	}
} // GetMaximumExtent


	

//========================Function=============================================
//   Function:	ParseTextRange
//       Use:	Return yes/no and the value of text range when a range
//
//==============================================================================

public void ParseTextRange(TGramObject aGram, @ValueTypeParameter /*VAR*/ VarParameter<Integer> range1, 
						@ValueTypeParameter /*VAR*/ VarParameter<Integer> range2, boolean equalOK, 
						@ValueTypeParameter /*VAR*/ VarParameter<Boolean> hasError)
{
int 				nLong;
short 				errorNum, select1, select2, dashPos;
String 				s, sArg;

	// Convert the text to a string
	// start and end of the part in error are kept in select1, select2
	// for highlighting
	
	nLong = 0;
	sArg = null;
	{
		VarParameter<String> Ref_0 = new VarParameter<String>(sArg);
		aGram.fText.GetStringFromText(Ref_0);
		sArg = Ref_0.Value;
	}
	
	{
		VarParameter<String> Ref_1 = new VarParameter<String>(sArg);
		caltaNex.__Global.StripBlanks(Ref_1);
		sArg = Ref_1.Value;
	}
	
	errorNum = 0;
	select1 = 0;
	// By default the highlight covers the whole stripped text; it narrows to the part that failed.
	select2 = (short) sArg.length();
	// dashPos is used as a 1-based position, 0 meaning no dash. Example: "10-20" gives dashPos 3,
	// start "10", end "20".
	dashPos = (short) zenroVio.__Global.POS( '-', sArg);
	
	if (dashPos > 0)					// RANGE
		s = zenroVio.__Global.COPY(sArg, 1, dashPos - 1);		// start range
	else
		s = sArg;
	
	// An empty or non-positive start is error 19, and text that does not convert is error 18.
	if (s.equals(""))
		errorNum = 19;
		
	if (errorNum == 0)					// CONVERT NUMBER
	{
		
	{
		VarParameter<Integer> Ref_2 = new VarParameter<Integer>(nLong);
		VarParameter<Boolean> Ref_3 = new VarParameter<Boolean>(hasError.Value);
		sybeVik.__Global.StringToInt(s, (VarParameter<Integer>) Ref_2, (VarParameter<Boolean>) Ref_3, true);
		nLong = Ref_2.Value;
		hasError.Value = Ref_3.Value;
	}	
		if (hasError.Value)
			errorNum = 18;
			
		if ( (errorNum == 0) && (nLong <= 0))
			errorNum = 19;	// Can't be 0 or NULL
			
		// The 5-character limit applies to the start value only. Example: "123456" gives error 34.
		if ((errorNum == 0) && (s.length() > 5))	// 5 places maximum
			errorNum = 34;
			
		if (dashPos > 1)
			select2 = (short) (dashPos - 1);
		range1.Value = nLong;
	}
		
	if (errorNum == 0)
	{
		if (dashPos == 0)
		{
			// With no dash, range2 becomes 0, meaning no upper limit.
			range2.Value = 0;	// no range2 limit
		}
		else
		{
			s = zenroVio.__Global.COPY(sArg, dashPos+1, sArg.length() - dashPos);		// end range
			// Errors in the end part highlight from the dash to the end of the text.
			select1 = dashPos;
			select2 = (short) sArg.length();
			if (s.equals(""))
				errorNum = 19;
			if (errorNum == 0)					// CONVERT NUMBER
			{
				
			{
				VarParameter<Integer> Ref_4 = new VarParameter<Integer>(nLong);
				VarParameter<Boolean> Ref_5 = new VarParameter<Boolean>(hasError.Value);
				sybeVik.__Global.StringToInt(s, (VarParameter<Integer>) Ref_4, (VarParameter<Boolean>) Ref_5, true);
				nLong = Ref_4.Value;
				hasError.Value = Ref_5.Value;
			}	
				if (hasError.Value)
					errorNum = 18;
					
				if ( ((errorNum == 0)) && ((nLong <= 0)) )
					errorNum = 19;	// Can't be 0 or NULL
				range2.Value = nLong;
			}
		}
	}
	if ((range2.Value > 0) && (errorNum == 0))
	{	//more to check
		// With equalOK the end may equal the start and only a smaller end fails (24); otherwise
		// the end must exceed the start (20).
		if (equalOK)
		{
			if (range2.Value < range1.Value)
				errorNum = 24;
		}
		else
			if (range2.Value <= range1.Value)
				errorNum = 20;
	}
	
	// hasError is rebuilt from errorNum, so it is set only by the range errors above. Those errors
	// come from list 7500.
	hasError.Value = errorNum != 0;
	if (hasError.Value)
	{
		fErrorMessage.SetErrorInfo((short) 7500, errorNum, select1, select2, 0, "");
		ShowGramError(aGram, null, false, false);
	}
} // ParseTextRange



//========================Function=============================================
//   Function:	ShowGramParseError
//       Use:	Shows an error of the parse build for a gram:
//					copies the error info of the source document into
//					fErrorMessage, shifts the range to highlight by the
//					prefix length and calls ShowGramError
//
//==============================================================================

public void ShowGramParseError(short errorNum, short lenPrefix, TGramObject aGram, TParseBuild aBuild)
{
    TError 				aError;

	TVersion 			initVersion;
	boolean 			isExact, isRoot;
	
	initVersion = null;
	aError = aBuild.fFromDoc.fErrorMessage;
	fErrorMessage.SetErrorInfo((short) 7000, errorNum, (short) aError.fErrBeg, (short) aError.fErrEnd, 
					aError.fErrorWordPos, aError.fErrorParam1);
	initVersion = ( ( aBuild.fTheVersion instanceof TVersion ) ?(TVersion) aBuild.fTheVersion : null );
	// The '=' and '+' tests must read the parse buffer before the shift below. fErrBeg is still an
	// offset into aBuild.fParseH at this point.
	isExact = aBuild.fParseH.CharAtIndex(fErrorMessage.fErrBeg) == '=';
	isRoot = aBuild.fParseH.CharAtIndex(fErrorMessage.fErrBeg) == '+';
	// Moves the highlight from parse-buffer offsets to gram-text offsets. Example: lenPrefix 3 and
	// an error at 5..8 in the buffer select 2..5 in the gram.
	fErrorMessage.fErrBeg = (short) (fErrorMessage.fErrBeg - lenPrefix);
	fErrorMessage.fErrEnd = (short) (fErrorMessage.fErrEnd - lenPrefix);
	ShowGramError(aGram, initVersion, isExact, isRoot);
} // ShowGramParseError




/*==============Procedure========================================================
  ID:		ShowGramError
  Use To:	change current text so an appropriate message is selected.
==============================================================================*/


public void ShowGramError(TGramObject aGram, TVersion initVersion, boolean isExact, boolean isRoot)
{
	boolean 			hasError;
	short 				errorID;
	TObject 			theObj;
	
	hasError = false;
	// gHasGramError is set on every call, whether or not the error is displayed.
	telraNo.__Global.gHasGramError = true;
	if (! p001Global.__Global.gIsDoingSearchAll)
	{
		MarkOKField();
	}
	// gShowGramError is cleared after the first display, so only the first error of a pass is
	// shown. Later ones only beep, and not during a search-all.
	if (telraNo.__Global.gShowGramError)
	{	
		SelectForErrorDisplay();
		
		aGram.SelectText((short) fErrorMessage.fErrBeg, (short) fErrorMessage.fErrEnd);
		errorID = (short) (aGram.fGramType / 100 * 100);
		// Gram types 300..399 with error number 0 take the module-selection path instead of an
		// alert. That path casts the gram to TWordGram.
		if  (((fErrorMessage.fErrorNum > 0)) || ((errorID != 300))) 
			p060Access.__Global.ShowError((short) fErrorMessage.fErrorListID, (short) fErrorMessage.fErrorNum, fErrorMessage.fErrorParam1);
		else
		{
			if (initVersion == null)
			{
				errorID = 1;
			
				
				{
					VarParameter<Boolean> Ref_1 = new VarParameter<Boolean>(hasError);
					theObj = caldeLin.__Global.SelectModule((short) errorID, ((aGram instanceof TWordGram) ? (TWordGram) aGram : null).fInitWdVersion, false, (VarParameter<Boolean>) Ref_1, true);
					hasError = Ref_1.Value;
				}
			
				
				if ((theObj instanceof TVersion))
					initVersion = ( (theObj instanceof TVersion) ? (TVersion) theObj : null );
			}
		}
		telraNo.__Global.gShowGramError = false;
	}
	else
		if (! p001Global.__Global.gIsDoingSearchAll)
			lanroRo.__Global.OTBeep(1);
} // ShowGramError




@Override
public void DoDuplicate()
{
	short 				index;
	Point 				zeroPoint, delPoint;
	boolean				hasError;
	TParseGramDoc       theCopy;
	GramDuplicateRec	dupRec;
        
	zeroPoint = new Point();
        hasError = false;
	// The copy is a master document with no parent.
	theCopy = new TParseGramDoc((short) fConstructType, null, true);
	index = 1;
	DuplicateEntryDoc(index, theCopy);
	{
		VarParameter<Boolean> Ref_0 = new VarParameter<Boolean>(hasError);
		p100Text.__Global.DuplicateTextFontInfo(fEntryText.fAText, theCopy.fEntryText.fAText, Ref_0);
		hasError = Ref_0.Value;
	}
	theCopy.fVertSpace = fVertSpace;
	theCopy.fConstructType = fConstructType;
	theCopy.fHorizOffset = fHorizOffset;
	theCopy.fShowInterAlert = fShowInterAlert;
	theCopy.InitHorizScroll();
	theCopy.InitPalette();
	telraNo.__Global.InitPaletteVertScroll(theCopy);
	theCopy.DoResizeAfterGrow();
	torreVo.__Global.SetViewCheckBoxTo(theCopy.GetAccordView(), 10, torreVo.__Global.GetViewControlVal(GetAccordView(), 10) > 0);
	
	// Columns and connects are copied only when copying the text font info succeeded. Columns come
	// first, then connects with the same duplicate record.
	if (! hasError)
	{
		{
			VarParameter<Point> Ref_1 = new VarParameter<Point>(zeroPoint);
			lanroRo.__Global.OTSetPt(Ref_1, (short) 0, (short) 0);
			zeroPoint = Ref_1.Value;
		}
		dupRec = new GramDuplicateRec();
		dupRec.newDoc = theCopy;
		dupRec.destColumn = 1;
		dupRec.destPos = 1;
		// Each use gets its own clone of the point, so a callee cannot change a shared point.
		delPoint = (zeroPoint != null) ? (Point)zeroPoint.clone() : zeroPoint;
		dupRec.toPoint = (zeroPoint != null) ? (Point)zeroPoint.clone() : zeroPoint;
		dupRec.newGram = null;

	//the copying occurs here
		dupRec.doSelectedOnly = false;

		{
			VarParameter<GramDuplicateRec> Ref_2 = new VarParameter<GramDuplicateRec>(dupRec);
			fColumnList.CopyToNewColumns(theCopy.fColumnList, null, null, Ref_2);
			dupRec = Ref_2.Value;
		}

	//here the connects copy over
		fConnectList.CopyToNewList(theCopy.fConnectList, null, null, (VarParameter<GramDuplicateRec>) (new VarParameter<GramDuplicateRec>(dupRec)));
	
		// When the copy's divider sits elsewhere, every copied connect is moved by 0 and the
		// divider difference. The copy must hold as many connects as this document.
		if (theCopy.fDividerPos != fDividerPos)
		{
			{
				VarParameter<Point> Ref_3 = new VarParameter<Point>(delPoint);
				lanroRo.__Global.OTSetPt(Ref_3, (short) 0, (short) (theCopy.fDividerPos - fDividerPos));
				delPoint = Ref_3.Value;
			}
		
			for (index = 1; index <= fConnectList.getfNList(); index++)
				theCopy.fConnectList.fTheList.get(index-1).MoveConnectingGram(false, (delPoint != null) ? (Point)delPoint.clone() : delPoint, (delPoint != null) ? (Point)delPoint.clone() : delPoint, true);
		}
	}
	
	// The copy is marked only when it has columns, and marked OK only when this document has
	// unsaved changes.
	if (fColumnList.getfNColumn() > 0)
		theCopy.MarkField();
	if (fIsDirty)
	{
		theCopy.MarkOKField();
	}
	theCopy.ShowDocument();
}



@Override
public void GetContextualHelpID(@ValueTypeParameter /*VAR*/ VarParameter<Short> helpIndex)
{
// Construct types 2 and 3 use help index 6; all others use 5.
switch (fConstructType) 
	{
	case 2:
	case 3:
		helpIndex.Value = (short) 6;
		break;
	default:
		helpIndex.Value = (short) 5;
		break;
  } // switch
}


@Override
public TObject.MetaClass GetMetaClass()
{
	return TParseGramDoc.MetaClass.Instance;
}

/**
 * Runtime class object for TParseGramDoc; new__5 creates an instance with the same constructor
 * arguments.
 */
public static class MetaClass extends TGramDoc.MetaClass
{
	public static final TParseGramDoc.MetaClass Instance = new TParseGramDoc.MetaClass();

	protected MetaClass()
	{
	}

	@Override
	public Class ActualType()
	{
		return TParseGramDoc.class;
	}

	@Override
	public Object new__5(short constructType, TDocument parentDoc, boolean isMasterDoc)
	{
		return new TParseGramDoc((short) constructType, parentDoc, isMasterDoc);
	}
}

}
