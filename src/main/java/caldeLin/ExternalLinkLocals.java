/*
 * Finds an installed substitute for an external-link module that is not installed, using the
 * extra-info dictionaries in torreVo.__Global.gModExtraInfo. GetExternalLinkModuleOK creates one
 * ExternalLinkLocals per call and passes sModule and two type flags by reference to
 * ExtraInfoReplacementFound. Afterwards it reads the cancel field, which the module opens here
 * update. The work runs in two passes. The first scans every dictionary for a replacement list
 * that names sModule and collects the modules whose collection equals sModule. When no replacement
 * is accepted, the second tries each collected module for the requested field and article.
 */
package caldeLin;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import lanroRo.TDictionary;
import lanroRo.TStrArray;

import p100Text.TError;

import evvoVio.TProtoVersion;
import evvoVio.VerseGroup;

import jalviVik.THelpsVersion;

final class ExternalLinkLocals {
	/**
	 * Written by each SelectModule call below and cleared before the collection pass. The caller
	 * ANDs its negation into its result, so a cancelled open makes the link fail even when a
	 * module was found.
	 */
	public boolean cancel;
	/**
	 * Returns true and sets sModule to the chosen module's name; on false sModule is left as
	 * passed.
	 */
	boolean ExtraInfoReplacementFound(VarParameter<String> sModule, final String sField, final String sArg, @ValueTypeParameter VarParameter<Boolean> isText, @ValueTypeParameter VarParameter<Boolean> isUserTool) {
		boolean found = false;
		int index = 0;
		short defaultIndex = (short)0;
		int modType = 0;
		int ignoreStart = 0;
		int ignoreStop = 0;
		String sName = null;
		String sItem = null;
		String sCollection = null;
		AcArrayList<VerseGroup> theVGroup = null;
		TStrArray collectionOptions = null;
		boolean hasError = false;
		found = false;
		// The verse list exists only when sField is not the literal W. Without it the verse check
		// is skipped, and a matching type-1 replacement is accepted as it is.
		if (sField.compareTo("W") != 0) {
			theVGroup = new AcArrayList<VerseGroup>();
		}
		{
			String replaceKey = lanroRo.__Global.GetResourceString((short)11000, (short)22);
			String abbrKey = lanroRo.__Global.GetResourceString((short)11000, (short)1);
			String typeKey = lanroRo.__Global.GetResourceString((short)11000, (short)4);
			String collectionKey = lanroRo.__Global.GetResourceString((short)11000, (short)20);
			found = false;
			index = 0;
			// index is raised before it is used, so dictionaries are read at positions 1 to
			// NumObjects; the scan ends at the first accepted replacement.
			while (((index < torreVo.__Global.gModExtraInfo.NumObjects())&&!(found))) {
				index++;
				{
					TObject infoObject = torreVo.__Global.gModExtraInfo.ObjectAtIndex(index);
					TDictionary aInfo = ((infoObject instanceof TDictionary) ? ((TDictionary)infoObject) : null);
					if (aInfo != null) {
						boolean nameFound;
						{
							VarParameter stringRef = new VarParameter<String>(sName);
							nameFound = lanroRo.__Global.GetDictionaryStringOK(aInfo, abbrKey, stringRef);
							sName = (String)stringRef.Value;
						}
						if (nameFound) {
							{
								TStrArray theReplacements = null;
								boolean replacementsFound;
								{
									VarParameter stringArrayRef = new VarParameter<TStrArray>(theReplacements);
									replacementsFound = lanroRo.__Global.CopyDictionaryStrArrayOK(aInfo, replaceKey, stringArrayRef);
									theReplacements = (TStrArray)stringArrayRef.Value;
								}
								if (replacementsFound) {
									{
										int forEnd2 = theReplacements.NumStrings();
										int index2 = 1;
										for (; index2 <= forEnd2;index2++) {
											if (found) break;
											found = lanroRo.__Global.EqualStrings(theReplacements.StringAtIndex(index2), sModule.Value);
										}
									}
									if (found) {
										// Both flags are reset for each matching entry and then
										// set from its type number: 1 sets isText, 11 sets
										// isUserTool, and any other value or a missing number
										// leaves both false.
										isText.Value = false;
										isUserTool.Value = false;
										boolean typeFound;
										{
											VarParameter numberRef = new VarParameter<Integer>(modType);
											typeFound = lanroRo.__Global.GetDictionaryNumberOK(aInfo, typeKey, numberRef);
											modType = (Integer)numberRef.Value;
										}
										if (typeFound) {
											switch (modType) {
												case 1: 
													isText.Value = true;
												break;
												case 11: 
													isUserTool.Value = true;
												break;
											}
										}
										// a replacement text must be able to show the referenced verses
										if (isText.Value&&(theVGroup != null)) {
											{
												short nVGroup = 0;
												// Parse errors in sArg are ignored through this
												// message object, so a bad reference only yields
												// zero groups.
												TError nopMessage = new TError(null, 0, false);
												nopMessage.fIgnoreParseErrors = true;
												{
													VarParameter cancelCopy =  new VarParameter<Boolean>(cancel);
													{
														// If sName cannot be opened as list type 1, the cast
														// gives null and nVGroup stays 0.
														TObject theModule = __Global.SelectModule((short)1, sName, true, cancelCopy, true);
														cancel = (Boolean)cancelCopy.Value;
														{
															TProtoVersion testVersion = (((theModule) instanceof TProtoVersion) ? ((TProtoVersion)(theModule)) : null);
															if (testVersion != null) {
																{
																	String testArg = sArg;
																	VarParameter stringRef = new VarParameter<String>(testArg);
																	VarParameter shortRef = new VarParameter<Short>(nVGroup);
																	VarParameter booleanRef = new VarParameter<Boolean>(hasError);
																	testVersion.RefToVerseGroup(stringRef, theVGroup, shortRef, nopMessage, false, false, booleanRef);
																	nVGroup = (Short)shortRef.Value;
																	hasError = (Boolean)booleanRef.Value;
																}
															}
														}
													}
												}
												nopMessage.Free();
												// A text replacement counts only if sArg resolved to
												// at least one verse group; otherwise the scan goes
												// on.
												found = nVGroup > 0;
											}
										}
									}
								}
								// remember modules of the requested collection
								if (!found) {
									{
										VarParameter stringRef = new VarParameter<String>(sCollection);
										found = lanroRo.__Global.GetDictionaryStringOK(aInfo, collectionKey, stringRef);
										sCollection = (String)stringRef.Value;
									}
									if (found) {
										found = lanroRo.__Global.EqualStrings(sModule.Value, sCollection);
										if (found) {
											if (collectionOptions == null) {
												collectionOptions = new TStrArray(0);
											}
											collectionOptions.AddString(sName);
										}
									}
									// Reset so that a collection match never ends the scan; every
									// dictionary is visited unless a replacement is accepted.
									found = false;
								}
								if (theReplacements != null) {
									theReplacements.Free();
								}
							}
						}
					}
				}
			}
			if (theVGroup != null) {
				theVGroup.clear();
			}
			// try the collection's modules for one with the field and article
			if (collectionOptions != null) {
				{
					if (!found) {
						// The collection pass stops at the first module that yields an article, or
						// as soon as cancel is set.
						cancel = false;
						{
							int forEnd3 = collectionOptions.NumStrings();
							int index1 = 1;
							for (; index1 <= forEnd3;index1++) {
								if (found||cancel) break;
								sItem = collectionOptions.StringAtIndex(index1);
								{
									VarParameter cancelCopy =  new VarParameter<Boolean>(cancel);
									{
										TObject theModule = __Global.SelectModule((short)2, sItem, true, cancelCopy, true);
										cancel = (Boolean)cancelCopy.Value;
										{
											TProtoVersion testVersion = (((theModule) instanceof TProtoVersion) ? ((TProtoVersion)(theModule)) : null);
											if (!cancel) {
												// An empty sField takes word group 1. Otherwise the
												// THelpsVersion word groups are searched, with
												// defaultIndex running from 1 while get reads
												// defaultIndex-1.
												if (RemObjects.Elements.System.__Global.op_Equality(sField,"")) {
													defaultIndex = 1;
													found = true;
												} else {
													defaultIndex = 0;
													found = false;
													while (((defaultIndex < (((testVersion instanceof THelpsVersion) ? ((THelpsVersion)(testVersion)) : null)).fNumWdGroups)&&!(found))) {
														defaultIndex++;
														{
															String testField = zenroVio.__Global.StrXXTypeToString(((((testVersion instanceof THelpsVersion) ? ((THelpsVersion)(testVersion)) : null)).fWdGroups.get(defaultIndex-1).wdGroupName), 31);
															found = lanroRo.__Global.EqualStrings(sField, testField);
														}
													}
												}
												// If no word group matched, cancel becomes true, the
												// article lookup is skipped, and the loop ends at
												// its next check.
												cancel = !found;
											}
											if (!cancel) {
												{
													VarParameter intRef = new VarParameter<Integer>(ignoreStart);
													VarParameter intRef2 = new VarParameter<Integer>(ignoreStop);
													found = elleNo.__Global.GetArticleNumFromArgOK(sArg, defaultIndex, (((testVersion instanceof THelpsVersion) ? ((THelpsVersion)(testVersion)) : null)), intRef, intRef2);
													ignoreStart = (Integer)intRef.Value;
													ignoreStop = (Integer)intRef2.Value;
												}
											}
										}
									}
								}
							}
						}
						if (found) {
							sName = sItem;
						}
					}
					collectionOptions.Free();
				}
			}
			if (found) {
				sModule.Value = sName;
			}
		}

		return found;
	}

	public ExternalLinkLocals() {
		cancel = false;
	}
}
