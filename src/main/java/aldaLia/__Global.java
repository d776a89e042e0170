package aldaLia;

import com.braveria.accordance.AlertHandler;

import AndroidLogger.AndroidLogger;

import AppContext.AppContext;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.braveria.accordance.AccordanceApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import zenroVio.AcArrayList;
import zenroVio.OTPoint;
import zenroVio.Point;
import zenroVio.Rect;

import p001Global.ControlItemInfoRec;

import lanroRo.TAccordModel;
import lanroRo.TAccordView;
import lanroRo.TAccordWindow;
import lanroRo.TDictionary;
import lanroRo.TObjectArray;
import lanroRo.TRender;
import lanroRo.TStrArray;

import zalviVan.TFile;

import torreVo.TAccordHybrid;
import torreVo.TControl;
import torreVo.TDocument;
import torreVo.TWindow;

public class __Global {
	public static void OTShowSheetUnicodeAlert(int inAlertType, short strListID, short mainIdx, short explanationIdx, 
			short defaultTextID, short cancelTextID, short otherTextID, String insertString1, String insertString2, 
			String insertUString1, String insertUString2, TDocument aParentDoc) {
		short nResponse = 0;
		if (!RemObjects.Elements.System.__Global.op_Equality(insertUString1, "")) {
			nResponse = (short)(int)lanroRo.__Global.OTShowStandardUAlertWithParent(inAlertType, strListID, mainIdx, 
					explanationIdx, defaultTextID, cancelTextID, otherTextID, insertUString1, insertUString2, null);
		} else {
			nResponse = (short)(int)lanroRo.__Global.OTShowStandardAlertWithParent(inAlertType, strListID, mainIdx, 
					explanationIdx, defaultTextID, cancelTextID, otherTextID, insertString1, insertString2, null);
		}
		boolean isOCXForTimeline = (strListID == 161) && ((mainIdx == 3) || (mainIdx == 5));
		if (isOCXForTimeline) {
			Object tempVar = aParentDoc.fSuperAccordModel;
			(tempVar instanceof TAccordHybrid ? (TAccordHybrid)tempVar : null).RespondToModalSheetDialog(strListID, mainIdx, 
					(short)(int)nResponse, aParentDoc, null);
		} else {
			aParentDoc.RespondToModalSheetDialog(strListID, mainIdx, (short)(int)nResponse, aParentDoc, null);
		}
	}
	
	public static void OTShowSheetAlert(int inAlertType, short strListID, short mainIdx, short explanationIdx, 
			short defaultTextID, short cancelTextID, short otherTextID, String insertString1, String insertString2, 
			TDocument aParentDoc) {
		__Global.OTShowSheetUnicodeAlert(inAlertType, (short)(int)strListID, (short)(int)mainIdx, (short)(int)explanationIdx, 
				(short)(int)defaultTextID, (short)(int)cancelTextID, (short)(int)otherTextID, insertString1, insertString2, "", 
				"", aParentDoc);
	}
	
	public static short ShowUnicodeAlert(short inAlertType, short strListID, short mainIdx, short explanationIdx, 
			short defaultTextID, short cancelTextID, short otherTextID, String insertString1, String insertString2, 
			String insertUString1, String insertUString2, TDocument aParentDoc) {
		short outItemHit = 0;
		boolean doSheet = aParentDoc != null;
		if (doSheet) {
			doSheet = !lanroRo.__Global.AccordWindowIsAlertSheet(aParentDoc.fInWindow);
		}
		if (doSheet) {
			doSheet = aParentDoc.DocumentIsVisible();
		}
		TWindow aWindow = null;
		if (aWindow != null) {
			if (aWindow.fIsModal) {
				aWindow.fWindowRender.ClearCGContext();
			}
		}
		if (doSheet) {
			outItemHit = -1;
			if (!RemObjects.Elements.System.__Global.op_Equality(insertUString1, "")) {
				__Global.OTShowSheetUnicodeAlert(inAlertType, (short)(int)strListID, (short)(int)mainIdx, (short)(int)explanationIdx, 
						(short)(int)defaultTextID, (short)(int)cancelTextID, (short)(int)otherTextID, insertString1, insertString2, 
						insertUString1, insertUString2, aParentDoc);
			} else {
				__Global.OTShowSheetAlert(inAlertType, (short)(int)strListID, (short)(int)mainIdx, (short)(int)explanationIdx, 
						(short)(int)defaultTextID, (short)(int)cancelTextID, (short)(int)otherTextID, insertString1, insertString2, 
						aParentDoc);
			}
		} else {
			if (!RemObjects.Elements.System.__Global.op_Equality(insertUString1, "")) {
				outItemHit = (short)(int)lanroRo.__Global.OTShowStandardUAlert(inAlertType, (short)(int)strListID, (short)(int)mainIdx, 
						(short)(int)explanationIdx, (short)(int)defaultTextID, (short)(int)cancelTextID, (short)(int)otherTextID, 
						insertUString1, insertUString2, null);
			} else {
				outItemHit = (short)(int)lanroRo.__Global.OTShowStandardAlert(inAlertType, (short)(int)strListID, (short)(int)mainIdx, 
						(short)(int)explanationIdx, (short)(int)defaultTextID, (short)(int)cancelTextID, (short)(int)otherTextID, insertString1, 
						insertString2, null);
			}
			if (aParentDoc != null) {
				boolean isOCXForTimeline = (strListID == 161) && ((mainIdx == 3) || (mainIdx == 5));
				if (isOCXForTimeline) {
					Object tempVar = aParentDoc.fSuperAccordModel;
					(tempVar instanceof TAccordHybrid ? (TAccordHybrid)tempVar : null).RespondToModalSheetDialog(strListID, mainIdx, 
							(short)(int)outItemHit, aParentDoc, null);
				} else {
					aParentDoc.RespondToModalSheetDialog(strListID, mainIdx, (short)(int)outItemHit, aParentDoc, null);
				}
				
			}
		}
		return outItemHit;
	}
	
	public static short ShowAlert(short inAlertType, short strListID, short mainIdx, short explanationIdx, 
			short defaultTextID, short cancelTextID, short otherTextID, String insertString1, String insertString2, 
			TDocument aParentDoc) {
		return AlertHandler.ShowAndroidAlert(inAlertType, strListID, mainIdx, explanationIdx, defaultTextID, cancelTextID, 
				otherTextID, insertString1, insertString2, null);
	}
	
	public static TTargetApplication gTheProgram;
	
	// Set while AsyncExpandedInstantDetails looks up the expanded parse for Instant Details.
	public static boolean gIsGettingExpandedInstantDetails;
	
	public static void GetClassicResourceFile(String locale, String fileName, VarParameter<TFile> resourceFile) {
		short eCode = 0;
		TFile theResourceFolder = null;
		resourceFile.Value = null;
		boolean hasError = false;
		String folderName = "Resources";
		// -43 is the classic "file not found" error
		boolean okFileWr = (eCode == 0) || (eCode == -43);
		if (!okFileWr) {
			okFileWr = zalviVan.__Global.GetFileHasWrPermissions(theResourceFolder);
			if (okFileWr) {
				lanroRo.__Global.ShowIOError(eCode, jalreTor.__Global.StrToUStr(folderName));
			}
			
		}
		if (!RemObjects.Elements.System.__Global.op_Equality(locale, "")) {
			fileName = zenroVio.__Global.CONCAT(new String[]{locale, ".lproj/", fileName});
		}
		if (!hasError) {
			VarParameter<Short> tempRef__ = new VarParameter<Short>(eCode);
			VarParameter<TFile> tempRef_Value = new VarParameter<TFile>(resourceFile.Value);
			try
			{
				hasError = !p030Settings.__Global.CreateFileInFolderAndOpenOK(fileName, theResourceFolder, tempRef__, tempRef_Value);
				eCode = tempRef__.Value;
			}
			finally
			{
				resourceFile.Value = tempRef_Value.Value;
			}
			if (!hasError) {
				hasError = eCode != 0;
			}
			
		}
		VarParameter<TFile> tempRef_ = new VarParameter<TFile>(theResourceFolder);
		zalviVan.__Global.DoDisposeTFile(tempRef_);
		theResourceFolder = tempRef_.Value;
		if (hasError) {
			if (resourceFile.Value != null) {
				VarParameter<TFile> tempRef__2 = new VarParameter<TFile>(resourceFile.Value);
				zalviVan.__Global.DoDisposeTFile(tempRef__2);
				resourceFile.Value = tempRef__2.Value;
			}
			
		}
	}
	
	public static boolean gDontConvertFromMacRoman;
	
	static void GetTDictionaryFromSimplePListXML(Document inXML, VarParameter<TDictionary> theDict) {
		theDict.Value = null;
		if (inXML == null) {
			return;
		}
		Node theContent = inXML.getDocumentElement().getFirstChild();
		if (theContent == null) {
			return;
		}
		VarParameter<TDictionary> tempRef_theDict = new VarParameter<TDictionary>(theDict.Value);
		try
		{
			__Global.GetTDictionaryFromSimplePListXMLLoopThroughChildren(theContent, tempRef_theDict);
		}
		finally
		{
			theDict.Value = tempRef_theDict.Value;
		}
		while ((!(theContent == null)) && (theDict.Value == null)) {
			theContent = theContent.getNextSibling();
			if (theContent == null) {
				continue;
			}
			VarParameter<TDictionary> tempRef_theDict_ = new VarParameter<TDictionary>(theDict.Value);
			try
			{
				__Global.GetTDictionaryFromSimplePListXMLLoopThroughChildren(theContent, tempRef_theDict_);
			}
			finally
			{
				theDict.Value = tempRef_theDict_.Value;
			}
		}
	}
	
	static void GetTDictionaryFromSimplePListXMLSetDictString(VarParameter<TDictionary> theDict, String keyStr, String valStr) {
		if (theDict.Value == null) {
			theDict.Value = new TDictionary();
		}
		lanroRo.__Global.SetDictionaryString(theDict.Value, keyStr, valStr);
	}
	
	static void GetTDictionaryFromSimplePListXMLSetDictNum(VarParameter<TDictionary> theDict, String keyStr, int valNum) {
		if (theDict.Value == null) {
			theDict.Value = new TDictionary();
		}
		lanroRo.__Global.SetDictionaryNumber(theDict.Value, keyStr, valNum);
	}
	
	static void GetTDictionaryFromSimplePListXMLSetDictStrArray(VarParameter<TDictionary> theDict, String keyStr, TStrArray valArray) {
		if (theDict.Value == null) {
			theDict.Value = new TDictionary();
		}
		lanroRo.__Global.SetDictionaryStrArray(theDict.Value, keyStr, valArray);
	}
	
	static void GetTDictionaryFromSimplePListXMLLoopThroughChildren(Node inParent, VarParameter<TDictionary> theDict) {
		Node aChild = null;
		String childStr = "";
		String theVal = "";
		String keyStr = "";
		short Count = 0;
		int valNum = 0;
		aChild = inParent.getFirstChild();
		keyStr = "";
		while (aChild != null) {
			childStr = aChild.getNodeName();
			theVal = "";
			if (aChild.getFirstChild() != null) {
				theVal = jalreTor.__Global.UStrToStr(aChild.getFirstChild().getNodeValue());
			}
			if (!RemObjects.Elements.System.__Global.op_Equality(theVal, "") || RemObjects.Elements.System.__Global.op_Equality(childStr, "array")) {
				if (RemObjects.Elements.System.__Global.op_Equality(childStr, "key")) {
					keyStr = theVal;
				} else if (!RemObjects.Elements.System.__Global.op_Equality(keyStr, "")) {
					if (RemObjects.Elements.System.__Global.op_Equality(childStr, "string")) {
						VarParameter<TDictionary> tempRef_theDict = new VarParameter<TDictionary>(theDict.Value);
						try
						{
							__Global.GetTDictionaryFromSimplePListXMLSetDictString(tempRef_theDict, keyStr, theVal);
						}
						finally
						{
							theDict.Value = tempRef_theDict.Value;
						}
						keyStr = "";
					} else if (RemObjects.Elements.System.__Global.op_Equality(childStr, "integer")) {
						VarParameter<Integer> tempRef_valNum = new VarParameter<Integer>(valNum);
						try
						{
							lanroRo.__Global.OTStringToNum(theVal, tempRef_valNum);
						}
						finally
						{
							valNum = tempRef_valNum.Value;
						}
						VarParameter<TDictionary> tempRef_theDict_ = new VarParameter<TDictionary>(theDict.Value);
						try
						{
							__Global.GetTDictionaryFromSimplePListXMLSetDictNum(tempRef_theDict_, keyStr, valNum);
						}
						finally
						{
							theDict.Value = tempRef_theDict_.Value;
						}
						keyStr = "";
					} else if (RemObjects.Elements.System.__Global.op_Equality(childStr, "array") && aChild.hasChildNodes()) {
						Node anArrayMember = null;
						Node theActualString = null;
						String aString = "";
						int iStr = 0;
						NodeList theArray = aChild.getChildNodes();
						Count = (short)aChild.getChildNodes().getLength();
						TStrArray aStrArray = new TStrArray(Count);
						for (iStr = 1; iStr <= Count; iStr++) {
							anArrayMember = theArray.item(iStr - 1);
							if (anArrayMember.getNodeType() != Node.ELEMENT_NODE) {
								continue;
							}
							theActualString = anArrayMember.getFirstChild();
							aString = "";
							if (theActualString != null) {
								aString = theActualString.getNodeValue();
							}
							aStrArray.AddString(aString);
						}
						VarParameter<TDictionary> tempRef_theDict__ = new VarParameter<TDictionary>(theDict.Value);
						try
						{
							__Global.GetTDictionaryFromSimplePListXMLSetDictStrArray(tempRef_theDict__, keyStr, aStrArray);
						}
						finally
						{
							theDict.Value = tempRef_theDict__.Value;
						}
						keyStr = "";
					}
					
				}
				
			}
			aChild = aChild.getNextSibling();
		}
	}
	
	public static void CopyAllModuleExtraInfo() {
		TDictionary theDict = null;
		String basePath = null;
		AcArrayList<String> filesArray = null;
		String pathName = null;
		String sName = null;
		String sLanguage = null;
		String abbrKey = "";
		String languageKey = "";
		String aAccString = "";
		TStrArray theLatinTexts = null;
		TFile modulesFolder = null;
		int iIndex = 0;
		int _Loop19_End_ = 0;
		boolean hasError = false;
		Document theXML = null;
		if (torreVo.__Global.gModExtraInfo == null) {
			TObjectArray theExtraInfo = new TObjectArray();
			try
			{
				short stringListID = 0;
				short listIndex = 0;
				aAccString = lanroRo.__Global.GetResourceString(stringListID = 10451, listIndex = 20);
				listIndex = 1;
				abbrKey = lanroRo.__Global.GetResourceString(stringListID = 11000, listIndex);
				listIndex = 14;
				languageKey = lanroRo.__Global.GetResourceString(stringListID = 11000, listIndex);
				VarParameter<TFile> tempRef_modulesFolder = new VarParameter<TFile>(modulesFolder);
				try
				{
					VarParameter<Boolean> tempRef_hasError = new VarParameter<Boolean>(hasError);
					try
					{
						p030Settings.__Global.GetFolderInAccordanceFolder(aAccString, tempRef_modulesFolder, tempRef_hasError);
					}
					finally
					{
						hasError = tempRef_hasError.Value;
					}
				}
				finally
				{
					modulesFolder = tempRef_modulesFolder.Value;
				}
				if (!hasError) {
					VarParameter<String> tempRef_basePath = new VarParameter<String>(basePath);
					try
					{
						hasError = !zalviVan.__Global.GetTFilePathNameOK(modulesFolder, tempRef_basePath, false);
					}
					finally
					{
						basePath = tempRef_basePath.Value;
					}
					
				}
				if (!hasError) {
					filesArray = new AcArrayList<String>();
					zalviVan.__Global.AddFilesInFolderToArrayFindFileType(modulesFolder, (short)23, ".plist", 0, filesArray, false);
					theLatinTexts = new TStrArray();
					_Loop19_End_ = filesArray.size() + 1;
					for (iIndex = 1; iIndex != _Loop19_End_; iIndex++) {
						pathName = lanroRo.__Global.ConvertMacRomanCodingToISOLatin(zenroVio.__Global.CONCAT(new String[]{basePath, filesArray.get(iIndex - 1)}));
						if (!pathName.contains("._")) {
							VarParameter<Document> tempRef_theXML = new VarParameter<Document>(theXML);
							try
							{
								__Global.CopyAllModuleExtraInfoReadXMLFile(tempRef_theXML, pathName);
							}
							finally
							{
								theXML = tempRef_theXML.Value;
							}
							VarParameter<TDictionary> tempRef_theDict = new VarParameter<TDictionary>(theDict);
							try
							{
								__Global.GetTDictionaryFromSimplePListXML(theXML, tempRef_theDict);
							}
							finally
							{
								theDict = tempRef_theDict.Value;
							}
							if (theDict != null) {
								theExtraInfo.AddObject(theDict);
							}
							if (theXML != null) {
								theXML = null;
							}
							if (theDict != null) {
								VarParameter<String> tempRef_sName = new VarParameter<String>(sName);
								try
								{
									hasError = lanroRo.__Global.GetDictionaryStringOK(theDict, abbrKey, tempRef_sName);
								}
								finally
								{
									sName = tempRef_sName.Value;
								}
								if (hasError) {
									VarParameter<String> tempRef_sLanguage = new VarParameter<String>(sLanguage);
									try
									{
										hasError = lanroRo.__Global.GetDictionaryStringOK(theDict, languageKey, tempRef_sLanguage);
									}
									finally
									{
										sLanguage = tempRef_sLanguage.Value;
									}
									if (hasError) {
										if (RemObjects.Elements.System.__Global.op_Equality(sLanguage, "la")) {
											theLatinTexts.AddString(sName);
										}
										
									}
									
								}
								
							}
							
						}
						
					}
					filesArray.clear();
					filesArray = null;
				}
				
				torreVo.__Global.gModExtraInfo = theExtraInfo;
				torreVo.__Global.gModExtraInfoLatin = theLatinTexts;
			}
			finally
			{
				modulesFolder = null;
				theLatinTexts = null;
			}
		}
	}
	
	static void CopyAllModuleExtraInfoReadXMLFile(VarParameter<Document> theXML, String pathName) {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		__Global.DisableExternalEntities(factory);
		DocumentBuilder dBuilder = null;
		try {
			dBuilder = factory.newDocumentBuilder();
			try {
				theXML.Value = dBuilder.parse(new File(pathName));
				theXML.Value.getDocumentElement().normalize();
			} catch (Exception ex) {
				AndroidLogger.Log(4, "accord-xml", RemObjects.Elements.System.__Global.op_Addition("Error parsing file: ", ex.getMessage()));
				theXML.Value = null;
			}
		} catch (ParserConfigurationException e) {
			throw __Global.rethrow(e);
		}
	}
	
	public static boolean gIsDoingKeyNumLexemeSearch;
	
	public static short gKeyNumLexemeSearchLang;
	
	public static void CopyAllModuleExtraBiblioInfo() {
		String aBiblioString = null;
		String docName = null;
		TFile modulesFolder = null;
		short listIndex = 0;
		String aAccString = "";
		int aPos = 0;
		int iIndex = 0;
		int _Loop18_End_ = 0;
		boolean hasError = false;
		if (torreVo.__Global.gExtraBiblioInfo == null) {
			try
			{
				short stringListID = 0;
				aAccString = lanroRo.__Global.GetResourceString(stringListID = 10451, listIndex = 20);
				VarParameter<TFile> tempRef_modulesFolder = new VarParameter<TFile>(modulesFolder);
				try
				{
					VarParameter<Boolean> tempRef_hasError = new VarParameter<Boolean>(hasError);
					try
					{
						p030Settings.__Global.GetFolderInAccordanceFolder(aAccString, tempRef_modulesFolder, tempRef_hasError);
					}
					finally
					{
						hasError = tempRef_hasError.Value;
					}
				}
				finally
				{
					modulesFolder = tempRef_modulesFolder.Value;
				}
				aBiblioString = lanroRo.__Global.GetResourceStringU(stringListID = 402, listIndex = 1);
				AcArrayList<String> filesArray = new AcArrayList<String>();
				zalviVan.__Global.AddFilesInFolderToArrayFindFileType(modulesFolder, (short)24, aBiblioString, 0, filesArray, false);
				TDictionary theExtraBiblioInfo = new TDictionary();
				_Loop18_End_ = filesArray.size() + 1;
				for (iIndex = 1; iIndex != _Loop18_End_; iIndex++) {
					docName = new String(filesArray.get(iIndex - 1));
					VarParameter<String> tempRef_docName = new VarParameter<String>(docName);
					try
					{
						zenroVio.__Global.DELETE(tempRef_docName, docName.length() - aBiblioString.length(), aBiblioString.length() + 1);
					}
					finally
					{
						docName = tempRef_docName.Value;
					}
					aPos = caltaNex.__Global.ReversePos(zenroVio.__Global.kPathSeparator, docName);
					if (aPos > 0) {
						VarParameter<String> tempRef_docName_ = new VarParameter<String>(docName);
						try
						{
							zenroVio.__Global.DELETE(tempRef_docName_, 1, aPos);
						}
						finally
						{
							docName = tempRef_docName_.Value;
						}
					}
					
					if (sybeVik.__Global.FileNameIsAccordPackageType(docName)) {
						docName = p030Settings.__Global.GetModuleInPackageName(docName);
					}
					
					lanroRo.__Global.SetDictionaryString(theExtraBiblioInfo, docName, filesArray.get(iIndex - 1));
				}
				filesArray.clear();
				filesArray = null;
				torreVo.__Global.gExtraBiblioInfo = theExtraBiblioInfo;
			}
			finally
			{
				modulesFolder = null;
			}
		}
	}
	
	public static void CopyAllModuleExtraBookCovers(boolean forceReload) {
		String aBookCoverString = null;
		TFile modulesFolder = null;
		String aAccString = "";
		boolean hasError = false;
		if (torreVo.__Global.gExtraBookCovers == null) {
			forceReload = true;
		}
		if (forceReload) {
			try
			{
				short stringListID = 0;
				short listIndex = 0;
				aAccString = lanroRo.__Global.GetResourceString(stringListID = 10451, listIndex = 20);
				VarParameter<TFile> tempRef_modulesFolder = new VarParameter<TFile>(modulesFolder);
				try
				{
					VarParameter<Boolean> tempRef_hasError = new VarParameter<Boolean>(hasError);
					try
					{
						p030Settings.__Global.GetFolderInAccordanceFolder(aAccString, tempRef_modulesFolder, tempRef_hasError);
					}
					finally
					{
						hasError = tempRef_hasError.Value;
					}
				}
				finally
				{
					modulesFolder = tempRef_modulesFolder.Value;
				}
				aBookCoverString = lanroRo.__Global.GetResourceString(stringListID = 10400, listIndex = 28);
				torreVo.__Global.gExtraBookCovers = new AcArrayList<String>();
				zalviVan.__Global.AddFilesInFolderToArrayFindFileType(modulesFolder, (short)24, aBookCoverString, 0, 
						torreVo.__Global.gExtraBookCovers, false);
				VarParameter<TFile> tempRef_ = new VarParameter<TFile>(modulesFolder);
				zalviVan.__Global.DoDisposeTFile(tempRef_);
				modulesFolder = tempRef_.Value;
			}
			finally
			{
				modulesFolder = null;
			}
		}
	}
	
	public static void FreeExtraInfo() {
		int iIndex = 0;
		int _Loop17_End_ = 0;
		TObject aPObj = null;
		TDictionary theDict = null;
		try
		{
			if (torreVo.__Global.gModExtraInfo != null) {
				_Loop17_End_ = torreVo.__Global.gModExtraInfo.NumObjects() + 1;
				for (iIndex = 1; iIndex != _Loop17_End_; iIndex++) {
					aPObj = torreVo.__Global.gModExtraInfo.ObjectAtIndex(iIndex);
					theDict = aPObj instanceof TDictionary ? (TDictionary)aPObj : null;
					theDict.FreeTObjectValues();
					theDict.Free();
				}
				torreVo.__Global.gModExtraInfo.Free();
			}
			
			torreVo.__Global.gModExtraInfo = null;
			if (torreVo.__Global.gExtraBiblioInfo != null) {
				torreVo.__Global.gExtraBiblioInfo.Free();
			}
			
			torreVo.__Global.gExtraBiblioInfo = null;
		}
		catch (Throwable ex)
		{
			zenroVio.__Global.LogException("FreeExtraInfo", "gModExtraInfo", "gExtraBiblioInfo", 0);
		}
	}
	
	public static void ForceReSizeButtonForLocalization(TAccordView theAccordView, int theItem, int anchorType) {
		short midPt = 0;
		Rect aRect = new Rect();
		aRect = torreVo.__Global.GetViewControlRect(theAccordView, theItem);
		aRect = aRect != null ? (Rect)aRect.clone() : aRect;
		switch (anchorType) {
			case 1:
				midPt = (short)((aRect.getLeft() + aRect.getRight()) / 2);
				aRect.setLeft(midPt - 15);
				aRect.setRight(midPt + 15);
			break;
			case 2:
				aRect.setRight(aRect.getLeft() + 30);
			break;
			case 3:
				aRect.setLeft(aRect.getRight() - 30);
			break;
		}
		torreVo.__Global.SizeViewControl(theAccordView, theItem, aRect != null ? (Rect)aRect.clone() : aRect);
		torreVo.__Global.ReSizeControlForLocalizationIfNeeded(theAccordView, theItem, anchorType);
	}
	
	public static int GetNextFocusRingItem(TAccordView theAccordView, TAccordWindow theAccordWindow, int firstItemNum, 
			int numItems, boolean doAdvance) {
		int theNextFocusRingItem = 0;
		TControl theControl = null;
		int controlListIndex = 0;
		int firstItemControlListIndex = 0;
		boolean controlFoundFlag = false;
		boolean doWrapAroundSearch = false;
		try
		{
			theNextFocusRingItem = firstItemNum;
			doWrapAroundSearch = true;
			controlListIndex = 0;
			controlFoundFlag = false;
			while ((controlListIndex < torreVo.__Global.GetNumSubViews(theAccordView)) && (controlFoundFlag == false)) {
				controlListIndex++;
				theControl = torreVo.__Global.GetAccordSubControl(theAccordView, controlListIndex);
				controlFoundFlag = theControl.GetViewItemNumber() == firstItemNum;
				if (controlFoundFlag) {
					firstItemControlListIndex = controlListIndex;
				}
				
			}
			if (!controlFoundFlag) {
				if (doAdvance) {
					controlListIndex = 0;
				} else {
					controlListIndex = torreVo.__Global.GetNumSubViews(theAccordView) + 1;
				}
				doWrapAroundSearch = false;
			}
			
			if (doAdvance) {
				controlFoundFlag = false;
				while ((controlListIndex < torreVo.__Global.GetNumSubViews(theAccordView)) && (controlFoundFlag == false)) {
					controlListIndex++;
					theControl = torreVo.__Global.GetAccordSubControl(theAccordView, controlListIndex);
					controlFoundFlag = theControl.CanHaveKeyboardFocus();
				}
				if (doWrapAroundSearch && (controlFoundFlag == false)) {
					controlListIndex = 0;
					while ((controlListIndex < firstItemControlListIndex) && (controlFoundFlag == false)) {
						controlListIndex++;
						theControl = torreVo.__Global.GetAccordSubControl(theAccordView, controlListIndex);
						controlFoundFlag = theControl.CanHaveKeyboardFocus();
					}
				}
				
			} else {
				controlFoundFlag = false;
				while ((controlListIndex > 1) && (controlFoundFlag == false)) {
					controlListIndex--;
					theControl = torreVo.__Global.GetAccordSubControl(theAccordView, controlListIndex);
					controlFoundFlag = theControl.CanHaveKeyboardFocus();
				}
				if (doWrapAroundSearch && (controlFoundFlag == false)) {
					controlListIndex = torreVo.__Global.GetNumSubViews(theAccordView) + 1;
					while ((controlListIndex > firstItemControlListIndex) && (controlFoundFlag == false)) {
						controlListIndex--;
						theControl = torreVo.__Global.GetAccordSubControl(theAccordView, controlListIndex);
						controlFoundFlag = theControl.CanHaveKeyboardFocus();
					}
				}
				
			}
			
			if (controlFoundFlag) {
				theNextFocusRingItem = theControl.GetViewItemNumber();
			}
			
		}
		catch (Throwable ex)
		{
			zenroVio.__Global.LogException("GetNextFocusRingItem", "firstItemNum", "numItems", numItems);
		}
		return theNextFocusRingItem;
	}
	
	public static void LocalizeControlText(TControl aControl, short tableType) {
		String controlText = null;
		if (aControl != null) {
			controlText = aControl.GetControlItemText();
			VarParameter<String> tempRef_controlText = new VarParameter<String>(controlText);
			try
			{
				lanroRo.__Global.CopyLocalizedTextFromTable(controlText, tableType, tempRef_controlText);
			}
			finally
			{
				controlText = tempRef_controlText.Value;
			}
			aControl.SetTheControlByName(controlText);
		}
		
	}
	
	public static void MergeControlItemText(TControl aControl, String insertString1, String insertString2) {
		String sItem = "";
		sItem = jalreTor.__Global.UStrToStr(aControl.fTitle);
		VarParameter<String> tempRef_sItem = new VarParameter<String>(sItem);
		try
		{
			lanroRo.__Global.MergeString("^0", "%@", tempRef_sItem);
		}
		finally
		{
			sItem = tempRef_sItem.Value;
		}
		VarParameter<String> tempRef_sItem_ = new VarParameter<String>(sItem);
		try
		{
			lanroRo.__Global.MergeString("%@", insertString1, tempRef_sItem_);
		}
		finally
		{
			sItem = tempRef_sItem_.Value;
		}
		if (!RemObjects.Elements.System.__Global.op_Equality(insertString2, "")) {
			VarParameter<String> tempRef_sItem__ = new VarParameter<String>(sItem);
			try
			{
				lanroRo.__Global.MergeString("%@", insertString2, tempRef_sItem__);
			}
			finally
			{
				sItem = tempRef_sItem__.Value;
			}
		}
		
		sItem = zenroVio.__Global.CONCAT(new String[]{sItem, "\u0000"});
		aControl.SetControlItemText(sItem);
	}
	
	public static void MergeControlTextByStringResource(TControl aControl, int tableType, int strListID, int iIndex, 
			String insertString1, String insertString2) {
		String sCtrl = lanroRo.__Global.GetResourceString((short)strListID, (short)iIndex);
		VarParameter<String> tempRef_sCtrl = new VarParameter<String>(sCtrl);
		try
		{
			lanroRo.__Global.MergeString("^0", "%@", tempRef_sCtrl);
		}
		finally
		{
			sCtrl = tempRef_sCtrl.Value;
		}
		VarParameter<String> tempRef_sCtrl_ = new VarParameter<String>(sCtrl);
		try
		{
			lanroRo.__Global.MergeString("%@", insertString1, tempRef_sCtrl_);
		}
		finally
		{
			sCtrl = tempRef_sCtrl_.Value;
		}
		if (!RemObjects.Elements.System.__Global.op_Equality(insertString2, "")) {
			VarParameter<String> tempRef_sCtrl__ = new VarParameter<String>(sCtrl);
			try
			{
				lanroRo.__Global.MergeString("%@", insertString2, tempRef_sCtrl__);
			}
			finally
			{
				sCtrl = tempRef_sCtrl__.Value;
			}
		}
		
		sCtrl = zenroVio.__Global.CONCAT(new String[]{sCtrl, "\u0000"});
		lanroRo.__Global.SetAccordViewTitle(aControl, sCtrl);
	}
	
	public static void SetTheControlByStringResourceTableType(TControl aControl, int strListID, int iIndex, int tableType) {
		__Global.MergeControlTextByStringResource(aControl, tableType, strListID, iIndex, "", "");
	}
	
	public static void GetControlContentBounds(TControl aControl, short themeButtonKind, short themeButtonDrawValue, 
			@ValueTypeParameter VarParameter<Rect> contentBounds) {
		Rect boundsRect = null;
		boundsRect = new Rect();
		VarParameter<Rect> tempRef_boundsRect = new VarParameter<Rect>(boundsRect);
		try
		{
			obveMex.__Global.SetRect(tempRef_boundsRect, (short)0, (short)0, (short)0, (short)0);
		}
		finally
		{
			boundsRect = tempRef_boundsRect.Value;
		}
		boundsRect = lanroRo.__Global.CopyRect(boundsRect != null ? (Rect)boundsRect.clone() : boundsRect);
		contentBounds.Value = boundsRect != null ? (Rect)boundsRect.clone() : boundsRect;
	}

	public static void CheckFileInExtraInfo(TFile theFile) {

		int iIndex = 0;
		int _Loop16_End_ = 0;
		TFile parentPackage = null;
		String theResourceU = null;
		boolean hasError = false;
		try
		{
			CheckFileState locals = new CheckFileState();
			locals.theFile = theFile;
			locals.theBiblioInfo = torreVo.__Global.gExtraBiblioInfo;
			if (torreVo.__Global.gModExtraInfo == null) {
				__Global.CopyAllModuleExtraInfo();
			}
			
			if (locals.theBiblioInfo == null) {
				__Global.CopyAllModuleExtraBiblioInfo();
			}
			
			__Global.CopyAllModuleExtraBookCovers(true);
			AcArrayList<Object> theNewInfo = null;
			TStrArray theNewLatinTexts = null;
			TFile theFile1 = locals.theFile;
			VarParameter<TFile> tempRef_parentPackage = new VarParameter<TFile>(parentPackage);
			try
			{
				VarParameter<Boolean> tempRef_hasError = new VarParameter<Boolean>(hasError);
				try
				{
					zalviVan.__Global.GetParentFolder(theFile1, tempRef_parentPackage, tempRef_hasError);
				}
				finally
				{
					hasError = tempRef_hasError.Value;
				}
			}
			finally
			{
				parentPackage = tempRef_parentPackage.Value;
			}
			VarParameter<AcArrayList<Object>> tempRef_theNewInfo = new VarParameter<AcArrayList<Object>>(theNewInfo);
			try
			{
				VarParameter<TStrArray> tempRef_theNewLatinTexts = new VarParameter<TStrArray>(theNewLatinTexts);
				try
				{
					__Global.AddExtraInfoInFolder(parentPackage, tempRef_theNewInfo, tempRef_theNewLatinTexts);
				}
				finally
				{
					theNewLatinTexts = tempRef_theNewLatinTexts.Value;
				}
			}
			finally
			{
				theNewInfo = tempRef_theNewInfo.Value;
			}
			if (theNewInfo != null) {
				_Loop16_End_ = theNewInfo.size() + 1;
				for (iIndex = 1; iIndex != _Loop16_End_; iIndex++) {
					Object aPObj = theNewInfo.get(iIndex - 1);
					TDictionary theDict = aPObj instanceof TDictionary ? (TDictionary)aPObj : null;
					if (torreVo.__Global.gModExtraInfo == null) {
						torreVo.__Global.gModExtraInfo = new TObjectArray();
					}
					
					torreVo.__Global.gModExtraInfo.AddObject(theDict);
				}
				theNewInfo.clear();
			}
			
			theNewInfo = null;
			if (theNewLatinTexts != null) {
				_Loop16_End_ = theNewLatinTexts.NumStrings() + 1;
				for (iIndex = 1; iIndex != _Loop16_End_; iIndex++) {
					String theString = theNewLatinTexts.StringAtIndex(iIndex);
					if (torreVo.__Global.gModExtraInfoLatin == null) {
						torreVo.__Global.gModExtraInfoLatin = new TStrArray();
					}
					
					torreVo.__Global.gModExtraInfoLatin.InsertStringAtIndex(theString, (short)1);
				}
				theNewLatinTexts.Free();
				theNewLatinTexts = null;
			}
			
			locals.CheckFileInExtraInfoLoadPackageBiblioInfo(parentPackage);
			theResourceU = lanroRo.__Global.GetResourceStringU((short)10400, (short)28);
			if (torreVo.__Global.gExtraBookCovers == null) {
				torreVo.__Global.gExtraBookCovers = new AcArrayList<String>();
			}
			
			zalviVan.__Global.AddFilesInFolderToArrayFindFileType(parentPackage, (short)24, theResourceU, 0, 
					torreVo.__Global.gExtraBookCovers, false);
			VarParameter<TFile> tempRef_ = new VarParameter<TFile>(parentPackage);
			zalviVan.__Global.DoDisposeTFile(tempRef_);
			parentPackage = tempRef_.Value;
		}
		finally
		{
			parentPackage = null;
			theResourceU = null;
		}
	}
	
	public static Document LoadXMLFrom(InputStream myInputStream) 
		throws IOException, 
			ParserConfigurationException, 
			SAXException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(false);
		factory.setValidating(false);
		__Global.DisableExternalEntities(factory);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc;
		try {
			doc = builder.parse(myInputStream);
		} finally {
			myInputStream.close();
		}
		return doc;
	}
	
	// Keeps the parser from resolving external entities and DTDs where it supports these features.
	private static void DisableExternalEntities(DocumentBuilderFactory factory) {
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			// the parser does not support these features
		}
	}
	
	public static Document ReadXMLFile(String pathName) {
		File myFile = null;
		FileInputStream myFileInputStream = null;
		Document theXML = null;
		myFile = new File(pathName);
		if (myFile.exists()) {
			myFileInputStream = null;
			try
			{
				myFileInputStream = new FileInputStream(myFile);
			}
			catch (IOException ex)
			{
				throw __Global.rethrow(ex);
			}
			try
			{
				theXML = __Global.LoadXMLFrom(myFileInputStream);
			}
			catch (Throwable ex)
			{
				// an unreadable file yields no document
			}
			finally
			{
				myFileInputStream = null;
			}
		}
		
		return theXML;
	}
	
	public static void SetViewControlIcon(TAccordView theAccordView, int theItem, short theIconIndex, boolean forceCICN) {
		
	}
	
	public static void OTEmbedControl(TAccordView theAccordView, TAccordView inSuperView) {
		
	}
	
	public static void ClearUpdateEvents(TAccordWindow inWindow) {
		
	}
	
	public static void DrawTargetNoteMark(TRender inRender, OTPoint atPt) {
		Rect noteRect = null;
		Point toPos = null;
		noteRect = new Rect();
		toPos = new Point();
		if (torreVo.__Global.gSingleNoteIcon == null) {
			torreVo.__Global.gSingleNoteIcon = torteRix.__Global.GetAccordPicFromRetinaPNGResource((short)11260, (short)22);
		}
		
		toPos = lanroRo.__Global.OTPointToPoint(atPt != null ? (OTPoint)atPt.clone() : atPt);
		toPos = toPos != null ? (Point)toPos.clone() : toPos;
		noteRect.setTop(toPos.v);
		noteRect.setBottom(noteRect.getTop() + 18);
		noteRect.setLeft(toPos.h);
		noteRect.setRight(noteRect.getLeft() + 12);
		inRender.UpdateCGContext(true);
		torreVo.__Global.gSingleNoteIcon.DrawInRect((Rect)noteRect.clone(), inRender);
		inRender.UpdateCGContext(false);
	}
	
	public static void DrawTargetMultipleNoteMark(TRender inRender, OTPoint atPt) {
		Rect noteRect = new Rect();
		Point toPos = new Point();
		if (torreVo.__Global.gMultiNoteIcon == null) {
			torreVo.__Global.gMultiNoteIcon = torteRix.__Global.GetAccordPicFromRetinaPNGResource((short)11261, (short)22);
		}
		
		toPos = lanroRo.__Global.OTPointToPoint(atPt != null ? (OTPoint)atPt.clone() : atPt);
		toPos = toPos != null ? (Point)toPos.clone() : toPos;
		noteRect.setTop(toPos.v);
		noteRect.setBottom(noteRect.getTop() + 20);
		noteRect.setLeft(toPos.h);
		noteRect.setRight(noteRect.getLeft() + 14);
		inRender.UpdateCGContext(true);
		torreVo.__Global.gMultiNoteIcon.DrawInRect((Rect)noteRect.clone(), inRender);
		inRender.UpdateCGContext(false);
	}
	
	public static void DrawTargetBookMark(TRender inRender, OTPoint atPt) {
		Rect markRect = null;
		Point toPos = null;
		markRect = new Rect();
		toPos = new Point();
		if (torreVo.__Global.gBookmark == null) {
			torreVo.__Global.gBookmark = torteRix.__Global.GetAccordPicFromRetinaPNGResource((short)11250, (short)22);
		}
		
		toPos = lanroRo.__Global.OTPointToPoint(atPt != null ? (OTPoint)atPt.clone() : atPt);
		toPos = toPos != null ? (Point)toPos.clone() : toPos;
		markRect.setTop(toPos.v + lanroRo.__Global.DpToPx(-1));
		markRect.setBottom(markRect.getTop() + lanroRo.__Global.DpToPx(18));
		markRect.setLeft(toPos.h + lanroRo.__Global.DpToPx(-4));
		markRect.setRight(markRect.getLeft() + lanroRo.__Global.DpToPx(14));
		inRender.UpdateCGContext(true);
		torreVo.__Global.gBookmark.DrawInRect((Rect)markRect.clone(), inRender);
		inRender.UpdateCGContext(false);
	}
	
	public static void DrawTargetEditNoteIcon(TRender inRender, OTPoint atPt, float alpha) {
		Rect markRect = null;
		Point toPos = null;
		markRect = new Rect();
		toPos = new Point();
		if (torreVo.__Global.gEditNoteIcon == null) {
			torreVo.__Global.gEditNoteIcon = torteRix.__Global.GetAccordPicFromRetinaPNGResource((short)11255, (short)22);
		}
		
		toPos = lanroRo.__Global.OTPointToPoint(atPt != null ? (OTPoint)atPt.clone() : atPt);
		toPos = toPos != null ? (Point)toPos.clone() : toPos;
		markRect.setTop(toPos.v);
		markRect.setBottom(markRect.getTop() + 18);
		markRect.setLeft(toPos.h);
		markRect.setRight(markRect.getLeft() + 14);
		inRender.UpdateCGContext(true);
		torreVo.__Global.gEditNoteIcon.fDrawAlpha = alpha;
		torreVo.__Global.gEditNoteIcon.DrawInRect((Rect)markRect.clone(), inRender);
		inRender.UpdateCGContext(false);
	}
	
	public static void ShowOptDebugStrDate(String debuggerMsg, double aCFAbsoluteTime) {
		
	}
	
	public static void ShowOptDebugStrDictionary(String debuggerMsg, TDictionary itemDict) {
		
	}
	
	public static void RunOnMainThread(Runnable r) {
		AppExecutors myExecutors = AppExecutors.GetInstance();
		myExecutors.fMainThreadExecutor.execute(r);
	}
	
	public static void RunOnDiskIOThread(Runnable r) {
		AppExecutors myExecutors = AppExecutors.GetInstance();
		myExecutors.fDiskIOExecutor.execute(r);
	}
	
	public static void RunOnNetworkThread(Runnable r) {
		AppExecutors myExecutors = AppExecutors.GetInstance();
		myExecutors.fNetworkIOExecutor.execute(r);
	}
	
	public static void GetWebStoreAuthenticationString(String inString, VarParameter<String> theWebStoreAuthString) {
		String salt1 = "SALT_PART_1";
		String salt2 = "SALT_PART_2";
		String salt3 = "SALT_PART_3";
		String myStringToHash = RemObjects.Elements.System.__Global.op_Addition(inString, salt1);
		myStringToHash = RemObjects.Elements.System.__Global.op_Addition(myStringToHash, salt2);
		myStringToHash = RemObjects.Elements.System.__Global.op_Addition(myStringToHash, salt3);
		theWebStoreAuthString.Value = __Global.GetStringHash(myStringToHash);
	}
	
	public static String GetStringHash(String inString) {
		String myHashedString = "";
		MessageDigest myDigest = null;
		try
		{
			myDigest = MessageDigest.getInstance("MD5");
		}
		catch (Exception ex)
		{
			throw __Global.rethrow(ex);
		}
		myDigest.update(inString.getBytes());
		byte[] myMessageDigest = myDigest.digest();
		StringBuilder myStringBuilder = new StringBuilder();
		int _Loop15_End_ = myMessageDigest.length - 1;
		for (int iCntr = 0; iCntr <= _Loop15_End_; iCntr++) {
			String myHexString = Integer.toHexString(0xFF & myMessageDigest[iCntr]);
			if (myHexString.length() < 2) {
				myHexString = RemObjects.Elements.System.__Global.op_Addition("0", myHexString);
			}
			
			myStringBuilder.append(myHexString);
		}
		myHashedString = myStringBuilder.toString();
		return myHashedString;
	}
	
	public static TDictionary CopyExtraInfoForModule(TFile moduleFile) {
		TDictionary theDict = null;
		Document theXML = null;
		String thePath = null;
		TFile packageFolder = null;
		boolean hasError = false;
		VarParameter<TFile> tempRef_packageFolder = new VarParameter<TFile>(packageFolder);
		try
		{
			VarParameter<Boolean> tempRef_hasError = new VarParameter<Boolean>(hasError);
			try
			{
				zalviVan.__Global.GetParentFolder(moduleFile, tempRef_packageFolder, tempRef_hasError);
			}
			finally
			{
				hasError = tempRef_hasError.Value;
			}
		}
		finally
		{
			packageFolder = tempRef_packageFolder.Value;
		}
		if (!hasError) {
			thePath = zalviVan.__Global.ConcatPath(packageFolder.GetAbsolutePath(), "Info.plist");
			VarParameter<String> tempRef_thePath = new VarParameter<String>(thePath);
			try
			{
				lanroRo.__Global.OTConvertTextEncodingOK(tempRef_thePath, (int)10000, (int)1252);
			}
			finally
			{
				thePath = tempRef_thePath.Value;
			}
			theXML = __Global.ReadXMLFile(thePath);
			if (theXML != null) {
				VarParameter<TDictionary> tempRef_theDict = new VarParameter<TDictionary>(theDict);
				try
				{
					__Global.GetTDictionaryFromSimplePListXML(theXML, tempRef_theDict);
				}
				finally
				{
					theDict = tempRef_theDict.Value;
				}
			}
			
		}
		
		VarParameter<TFile> tempRef_ = new VarParameter<TFile>(packageFolder);
		zalviVan.__Global.DoDisposeTFile(tempRef_);
		packageFolder = tempRef_.Value;
		TDictionary Result = theDict;
		return Result;
	}
	
	public static boolean IsFirstAndroidVersionNewer(String version1, String version2, @ValueTypeParameter VarParameter<Boolean> hasError) {
		boolean isNewer = false;
		int posSpace = version1.indexOf(" ");
		String s = version1.substring(0, posSpace);
		posSpace = version2.indexOf(" ");
		String s2 = version2.substring(0, posSpace);
		VarParameter<Boolean> tempRef_hasError = new VarParameter<Boolean>(hasError.Value);
		try
		{
			isNewer = p030Settings.__Global.IsFirstVersionNewer(s, s2, tempRef_hasError);
		}
		finally
		{
			hasError.Value = tempRef_hasError.Value;
		}
		return isNewer;
	}

	public static void AddExtraInfoInFolder(TFile inFolder, VarParameter<AcArrayList<Object>> theInfo, 
			VarParameter<TStrArray> theLatinTexts) {
		String basePath = null;
		String pathName = null;
		AcArrayList<String> filesArray = null;
		String sName = null;
		String sLanguage = null;
		Document theXML = null;
		TDictionary theDict = null;
		boolean hasError = false;
		String abbrKey = "";
		String languageKey = "";
		short stringListID = 0;
		short listIndex = 0;
		abbrKey = lanroRo.__Global.GetResourceString(stringListID = 11000, listIndex = 1);
		languageKey = lanroRo.__Global.GetResourceString(stringListID = 11000, listIndex = 14);
		VarParameter<String> tempRef_basePath = new VarParameter<String>(basePath);
		try
		{
			hasError = !zalviVan.__Global.GetTFilePathNameOK(inFolder, tempRef_basePath, false);
		}
		finally
		{
			basePath = tempRef_basePath.Value;
		}
		if (!hasError) {
			filesArray = new AcArrayList<String>();
			zalviVan.__Global.AddFilesInFolderToArrayFindFileType(inFolder, (short)23, ".plist", 0, filesArray, false);
			theLatinTexts.Value = new TStrArray();
			int _Loop14_End_ = filesArray.size() + 1;
			for (int iIndex = 1; iIndex != _Loop14_End_; iIndex++) {
				pathName = RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(basePath, zenroVio.__Global.kPathSeparator), 
						filesArray.get(iIndex - 1));
				VarParameter<String> tempRef_pathName = new VarParameter<String>(pathName);
				try
				{
					lanroRo.__Global.OTConvertTextEncodingOK(tempRef_pathName, (int)10000, (int)1252);
				}
				finally
				{
					pathName = tempRef_pathName.Value;
				}
				// a file that cannot be read must not reuse the previous file's dictionary
				theDict = null;
				try
				{
					theXML = __Global.ReadXMLFile(pathName);
				}
				catch (Throwable ex)
				{
					// an unreadable file is skipped
				}
				if (theXML != null) {
					VarParameter<TDictionary> tempRef_theDict = new VarParameter<TDictionary>(theDict);
					try
					{
						__Global.GetTDictionaryFromSimplePListXML(theXML, tempRef_theDict);
					}
					finally
					{
						theDict = tempRef_theDict.Value;
					}
				}
				
				if (theDict != null) {
					if (theInfo.Value == null) {
						theInfo.Value = new AcArrayList<Object>();
					}
					
					theInfo.Value.add(theDict);
				}
				
				if (theXML != null) {
					theXML = null;
				}
				
				if (theDict != null) {
					VarParameter<String> tempRef_sName = new VarParameter<String>(sName);
					try
					{
						hasError = lanroRo.__Global.GetDictionaryStringOK(theDict, abbrKey, tempRef_sName);
					}
					finally
					{
						sName = tempRef_sName.Value;
					}
					if (hasError) {
						VarParameter<String> tempRef_sLanguage = new VarParameter<String>(sLanguage);
						try
						{
							hasError = lanroRo.__Global.GetDictionaryStringOK(theDict, languageKey, tempRef_sLanguage);
						}
						finally
						{
							sLanguage = tempRef_sLanguage.Value;
						}
						if (hasError) {
							if (RemObjects.Elements.System.__Global.op_Equality(sLanguage, "la")) {
								theLatinTexts.Value.AddString(sName);
							}
							
						}
						
					}
					
				}
				
			}
			filesArray.clear();
			filesArray = null;
		}
		
	}
	//------------------------------------------------ Color Constants -------------------------------------------------------------
	public static final int kUserNoteEdgeColorRed = 0x9C9C;
	
	public static final int kUserNoteEdgeColorGreen = 0x4646;
	
	public static final int kUserNoteEdgeColorBlue = 0x4646;
	
	public static final int kUserNoteColorRed = 0xD5D5;
	
	public static final int kUserNoteColorGreen = 0x1111;
	
	public static final int kUserNoteColorBlue = 0x2727;
	
	public static final double kUserNodeTriangleDarkening = 1.13;
	
	public static final double kUserNoteDotDarkening = 1.2;
	
	public static final double kUserNoteDropShadowAlpha = 0.5;
	
	public static final double kUserNoteDropShadowBlur = 1.0;
	
	public static final int kUserNoteMarkMid = 2;
	
	public static final int kUserNoteMarkBottom = 8;
	
	public static final int kUserNoteMarkHeight = 11;
	
	public static final int kUserNoteMarkWidth = 5;
	
	public static final int kUserNoteMarkVOffset = -3;
	
	public static final int kVisibilityNonImmersiveMinApi23 = 10000;

	public static final int kVisibilityNonImmersive = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

	public static final int kVisibilityImmersive = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
	
	public static void SetImmersiveView(Window theWindow, boolean enable) {
		
	}
	
	public static boolean IsImmersiveView(Window theWindow) {
		return __Global.AreAllImmersiveFlagsSet(theWindow);
	}
	
	public static boolean AreAllImmersiveFlagsSet(Window theWindow) {
		boolean res = false;
		if ( (theWindow.getDecorView().getSystemUiVisibility() & 5894) == 5894) { 
			res = true;
		} else {
			res = false;
		}		
		
		return res;		
	}
	
	public static boolean AreAnyImmersiveFlagsSet(Window theWindow) {
		boolean res = false;
		if ( (theWindow.getDecorView().getSystemUiVisibility() & 5894) == 0) {
			res = false;
		} else {
			res = true;
		}
		return res;
	}
	
	public static boolean IsLargeScreen(Context ctx) {
		return __Global.GetSmallestWidth(ctx) >= 600;
	}
	
	public static int GetSmallestWidth(Context ctx) {
		return ctx.getResources().getConfiguration().smallestScreenWidthDp;
	}
	
	public static int GetWidthAbsolutePixels(Activity theActivity) {
		Display myDisplay = theActivity.getWindowManager().getDefaultDisplay();
		DisplayMetrics myDisplayMetrics = new DisplayMetrics();
		myDisplay.getMetrics(myDisplayMetrics);
		return myDisplayMetrics.widthPixels;
	}

	public static void PlayAudioFile(String thePath) {
		final PlayAudioFileState locals = new PlayAudioFileState();
		
	    locals.theMediaPlayer = AccordanceApp.GetShortMediaPlayer();	
	    if (__Global.gAudioFocusListener == null) {
	    	__Global.gAudioFocusListener = new TAudioFocusListener();
	    }
	
	    try {
	    	locals.theMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { 
	    	    public void onCompletion(MediaPlayer aMediaPlayer) {
	    	    	locals.onCompletion(aMediaPlayer);
	    	    }
	    	});
	    	
		    // Play audio when ready
		    locals.theMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    	public void onPrepared(MediaPlayer aMediaPlayer) {
		    		locals.onPrepared(aMediaPlayer);
		    	}
		    });
		    
	    	boolean hasAudioFocus = __Global.RequestAudioFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, 
	    			locals.aAudioManager, __Global.gAudioFocusListener);
	    	if (hasAudioFocus) {
	    		locals.theMediaPlayer.reset();
	    		locals.theMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
	    													.setUsage(AudioAttributes.USAGE_MEDIA)
	    													.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
	    													.build());
	    		locals.theMediaPlayer.setDataSource(thePath); 
	    		locals.theMediaPlayer.prepareAsync(); // prepare async to not block main thread		
	    	}
	    } catch (Exception ex) {
	    	AndroidLogger.Log(4, "accord-audio", RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition("Unable to play media file - ", thePath), " - "), ex.getMessage()));
	    }
	}
	
	public static void PlayAudioFile(TFile aFile) {
		__Global.PlayAudioFile(aFile.GetFullPathAndFileName());
	}
	
	static TAudioFocusListener gAudioFocusListener;
	
	public static boolean RequestAudioFocus(int focusType, AudioManager audioMgr, 
			AudioManager.OnAudioFocusChangeListener listener) {
		boolean gainedFocus = false;
		int theResult = 0;
		if (audioMgr == null) {
			Object tempVar = AppContext.GetApplicationContext().getSystemService(Context.AUDIO_SERVICE);
			audioMgr = tempVar instanceof AudioManager ? (AudioManager)tempVar : null;
		}
		
		if (Build.VERSION.SDK_INT >= 26 /*Build.VERSION_CODES.O*/) {
			AudioAttributes playbackAttrs = new AudioAttributes.Builder()
					                        .setUsage(AudioAttributes.USAGE_MEDIA)
					                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					                        .build();
			gAudioFocusRequest = new AudioFocusRequest.Builder(focusType)
					                        .setAudioAttributes(playbackAttrs)
					                        .setOnAudioFocusChangeListener(listener)
					                        .build();		
			theResult = audioMgr.requestAudioFocus(gAudioFocusRequest);
		} else { // Old API
			theResult = audioMgr.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, focusType);
		}
		
		if (theResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			gainedFocus = true;
		}
		return gainedFocus;		
	}
	
	public static boolean RemoveAudioFocus(AudioManager audioMgr, 
			AudioManager.OnAudioFocusChangeListener listener) {
		boolean success = false;
		if (audioMgr == null) {
			Object tempVar = AppContext.GetApplicationContext().getSystemService(Context.AUDIO_SERVICE);
			audioMgr = tempVar instanceof AudioManager ? (AudioManager)tempVar : null;
		}
		
		if (Build.VERSION.SDK_INT >= 26 /*Build.VERSION_CODES.O*/) {
			if ((gAudioFocusRequest != null) && (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioMgr.abandonAudioFocusRequest(gAudioFocusRequest))) {
				success = true;
			}
		} else { // Old API
			if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioMgr.abandonAudioFocus(listener)) {
				success = true;
			}
		}
		return success;
	}
	
	static AudioFocusRequest gAudioFocusRequest;
	
	public static void ShowKeyboard(Context theContext, View aView) {
		Object tempVar = theContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		InputMethodManager theInputMethodManager = tempVar instanceof InputMethodManager ? (
                InputMethodManager)tempVar : null;
                theInputMethodManager.showSoftInput(aView, 0);
	}
	
	public static void HideKeyboard(Context theContext, View aView) {
		Object tempVar = theContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		InputMethodManager theInputMethodManager = tempVar instanceof InputMethodManager ? (
                InputMethodManager)tempVar : null;
                theInputMethodManager.hideSoftInputFromWindow(aView.getWindowToken(), 0);
	}
	
	public static long gDebugStartTime;
	
	public static long gDebugStopTime;
	
	public static long gDebugTimeDiff;
	
	public static void CreateLocalizedControlInView(TAccordView theAccordView, int itemNum) {
		ControlItemInfoRec controlInfo = null;
		TAccordModel tempVar = (theAccordView.fTheModel);
		VarParameter<ControlItemInfoRec> tempRef_controlInfo = new VarParameter<ControlItemInfoRec>(controlInfo);
		try
		{
			(tempVar instanceof TAccordHybrid ? (TAccordHybrid)tempVar : null).GetControlItemInfo((short)itemNum, tempRef_controlInfo);
		}
		finally
		{
			controlInfo = tempRef_controlInfo.Value;
		}
		__Global.gTheProgram.CreateLocalizedControlInViewWithItemInfo(theAccordView, controlInfo, itemNum);
	}
	
	public static void CreateLocalizedControlsInView(TAccordView theAccordView, int startNum, int endNum) {
		if (startNum <= endNum) {
			int _Loop13_End_ = endNum + 1;
			for (int i = startNum; i != _Loop13_End_; i++) {
				__Global.CreateLocalizedControlInView(theAccordView, i);
			}
		}
	}
	
	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
