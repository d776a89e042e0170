/*
 * Holds the state that CompileModuleList shares with its check for upgrades that move an installed
 * module to a different module code. CompileModuleList sets owner and theModules, then calls
 * CheckNonLinear once per installed module. Each call scans the upgrade entries and skips any
 * whose target is already installed. It copies the matching web update, relabels it and appends it
 * to the owner's fModules list.
 */
package obreDex;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

import lanroRo.TDictionary;
import lanroRo.TObjectArray;
import lanroRo.TUStrArray;

final class CompileModuleListLocals
{
	/**
	 * The update handler whose web-update list is searched and whose fModules list receives each
	 * relabelled copy.
	 */
	TUpdateInfo owner;
	/**
	 * Installed module codes, indexed from 1; must be set before the first CheckNonLinear call
	 * because every installed-module lookup scans it.
	 */
	TUStrArray theModules;

	/**
	 * An entry is added only if its "old" code matches, it has a "new" code, neither that code nor
	 * any "altnew" name is installed, and a web update with the new code exists. CompileModuleList
	 * passes false for isApplication.
	 */
	void CheckNonLinear(TObjectArray nonLinearUpgrades, String aCode, String aVersion, boolean isApplication)
	{
	    short unusedA = (short)0;
	    short unusedB = (short)0;
	    short unusedC = (short)0;
		String oldCode = null;
		String newCode = null;
		String newName = null;
		String ustrHold = null;
		TModuleInfo nonLinearInfo;
		TObject item;
		TDictionary upgradeDict;
		short indexNode;
		short count;
		short aPos;
		short iIndex;
		boolean found = false;
		boolean upgradeOK;
		String aTempString; // temporary use for performing substitution
		VarParameter parameter;
		
		String aCode1 = aCode;
		// For the application, the code to match is the version's first character followed by the
		// fixed application suffix, so version "13.1" contributes "1".
		if ( isApplication ) aCode1 = zenroVio.__Global.CONCAT(new String[]{zenroVio.__Global.COPY(jalreTor.__Global.StrToUStr(aVersion),1,1),"-Acc"});
		// A null upgrade list gives a count of zero, so the loop body never runs.
		count = nonLinearUpgrades != null ? (short)nonLinearUpgrades.NumObjects() : 0;
		for (indexNode = 1; indexNode <= count; indexNode++) {
		    item = nonLinearUpgrades.ObjectAtIndex(indexNode);
		    upgradeDict = item instanceof TDictionary ? (TDictionary) item : null;
		    parameter = new VarParameter<>(oldCode);
		    upgradeOK = lanroRo.__Global.GetDictionaryUnicodeStringOK(upgradeDict,"old",parameter);
		    oldCode = (String) parameter.Value;
		    if (upgradeOK)
			upgradeOK = lanroRo.__Global.StringsAreEqualU(aCode1,oldCode,false,false);
		    if (upgradeOK) {
			parameter = new VarParameter<>(newCode);
			upgradeOK = lanroRo.__Global.GetDictionaryUnicodeStringOK(upgradeDict,"new",parameter);
			newCode = (String) parameter.Value;
		    }
		    if (upgradeOK) {
			// skip the upgrade if the new module is already installed
			found = false;
			iIndex = 0;
			while ( iIndex < theModules.NumStrings() && !found ) {
			    iIndex = (short)(iIndex + 1);
			    found = lanroRo.__Global.StringsAreEqualU(newCode,theModules.StringAtIndex(iIndex),false,false);
			}
			upgradeOK = !found;
		    }
		    if ( upgradeOK ) {
			parameter = new VarParameter<>(newName);
			boolean hasAltNew = lanroRo.__Global.GetDictionaryUnicodeStringOK(upgradeDict,"altnew",parameter);
			newName = (String) parameter.Value;
			if (hasAltNew) {
			    // also skip it if any of the comma-separated alternative names is installed
			    do{
				// Splits the list at each comma: "A, B" yields "A" and leaves " B"; the next pass
				// finds no comma, strips " B" to "B" and empties newName, which ends the loop.
				aPos = (short)zenroVio.__Global.POS(',',newName);
				if ( aPos > 0 ) {
				    aTempString = zenroVio.__Global.COPY(newName,1,aPos-1);
				    parameter = new VarParameter<>(newName);
				    zenroVio.__Global.DELETE(parameter,1,aPos);
				    newName = (String) parameter.Value;
				}
				else{
				    aTempString = newName;
				    newName = "";
				}
				parameter = new VarParameter<>(aTempString);
				caltaNex.__Global.StripUBlanks(parameter);
				aTempString = (String) parameter.Value;
				iIndex = 0;
				while ( iIndex < theModules.NumStrings() && !found ) {
				    iIndex = (short)(iIndex + 1);
				    found = lanroRo.__Global.StringsAreEqualU(aTempString,theModules.StringAtIndex(iIndex),false,false);
				}
			    }while (RemObjects.Elements.System.__Global.op_Equality(newName,"") ? false : !found);
			    upgradeOK = !found;
			}
			
		    }
		    if ( upgradeOK ) {
			// find the web update for the new code
			iIndex = 0;
			found = false;
			while ( iIndex < owner.WebUpdates().NumItems() && !found ) {
			    iIndex = (short)(iIndex + 1);
			    found = lanroRo.__Global.StringsAreEqualU(newCode,owner.WebUpdates().GetItemCode(iIndex),false,false);
			}
			if ( found ) {
			    // A duplicate is edited, so the shared web-update entry stays unchanged for other
			    // installed modules.
			    nonLinearInfo = owner.WebUpdates().GetItem(iIndex).Duplicate();
			    String displayCode = aCode1;
			    if (isApplication) displayCode = "Accordance";
			    // Both version strings are prefixed with their codes, for example current "M 1.0"
			    // and new "N 2.0", because the two belong to different modules.
			    nonLinearInfo.currVersion = zenroVio.__Global.CONCAT(new String[]{jalreTor.__Global.UStrToStr(displayCode)," ",aVersion});
			    nonLinearInfo.version = zenroVio.__Global.CONCAT(new String[]{jalreTor.__Global.UStrToStr(newCode)," ",nonLinearInfo.version});
			    
			    // The resource template is filled at its "%@" markers, first with the installed
			    // code and then with the new code, and the result becomes the item's code.
			    aTempString = lanroRo.__Global.GetResourceStringU((short)1200,(short)1);
			    parameter = new VarParameter<>(aTempString);
			    lanroRo.__Global.MergeUString("%@",displayCode,parameter);
			    aTempString = (String) parameter.Value;
			    parameter = new VarParameter<>(aTempString);
			    lanroRo.__Global.MergeUString("%@",newCode,parameter);
			    aTempString = (String) parameter.Value;
			    nonLinearInfo.code = aTempString;
			    
			    nonLinearInfo.canDownload = false;
			    
			    // get notes from the dictionary
			    parameter = new VarParameter<>(ustrHold);
			    // Notes from the upgrade entry, when present, replace the notes copied from the
			    // web update.
			    boolean hasNotes = lanroRo.__Global.GetDictionaryUnicodeStringOK(upgradeDict,"notes",parameter);
			    ustrHold = (String) parameter.Value;
			    if ( hasNotes ) {
				nonLinearInfo.notes = ustrHold;
			    }
			    
			    // add it
			    owner.fModules.AddItem(nonLinearInfo);
			}
		    }
		}

	}
}
