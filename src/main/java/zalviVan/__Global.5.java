package zalviVan;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import java.io.File;
import java.net.URI;

import zenroVio.AcArrayList;
import lanroRo.TUStrArray;

public class __Global {

	/**
	 * Fills theArray with entry names under aFileFolder. Types 8 and below list only the folder
	 * itself, using posixPathNameStr as the filter pattern. Higher types walk the whole tree with
	 * each fixed pattern in turn. desiredFileType is read only for type 12. Any exception is
	 * rethrown.
	 */
	public static void AddFilesInFolderToArrayFindFileTypeU(
		TFile aFileFolder,
		short findFileType,
		String desiredSuffix,
		int desiredFileType,
		TUStrArray theArray,
		boolean doClearSuffix) {
		try {
			// aFile is the caller's object, so the URI built below stays on aFileFolder and later
			// calls reuse it.
			var aFile = aFileFolder;

			String posixPathNameStr = null;
			String fileNameU = null;
			boolean isFolder = false;

			// build the URI from the folder name if it isn't set yet
			if (aFile.fFileURI == null) {
				String myAdjustedPath = aFile.fFolderName;
				// The URI constructor rejects a literal space, so spaces are encoded first. Other
				// illegal characters still throw and go out through the catch.
				myAdjustedPath = myAdjustedPath.replace(" ", "%20");
				aFile.fFileURI = new URI(myAdjustedPath);
			}
			String pathName = aFile.fFileURI.getPath();

			// when looking for certain types of files, don't skip the "Accord" or "AccordAImports folders.  otherwise we'll skip the top level folder which, of course, is called "Accord"
			boolean bDontSkipFolder = false;

			AcArrayList<String> theDesiredFileNames = new AcArrayList<String>();

			// for special searches, we don't use "desiredSuffix" -- we use a hard-coded search
			switch (findFileType) {
				case 1:
					posixPathNameStr = desiredSuffix;
					break;
				case 4:
				case 7:
					posixPathNameStr = RemObjects.Elements.System.__Global.op_Addition(desiredSuffix, "*");
					break;
				case 3:
				case 6:
					posixPathNameStr = RemObjects.Elements.System.__Global.op_Addition("*.", desiredSuffix);
					break;
				case 22:
					isFolder = true;
					theDesiredFileNames.add("*.txt");
					theDesiredFileNames.add("*.pict");
					theDesiredFileNames.add("*.jpg");
					theDesiredFileNames.add("*.png");
					theDesiredFileNames.add("*.pdf");
					theDesiredFileNames.add("*.rtf");
					break;
				case 21:
					// recurse down the tree, looking for all kinds of weird stuff
					theDesiredFileNames.add("*.Acc*");
					theDesiredFileNames.add("*.apref");
					theDesiredFileNames.add("*.accord");
					theDesiredFileNames.add("*.amap");
					theDesiredFileNames.add("*.adata");
					theDesiredFileNames.add("*.aroots");
					theDesiredFileNames.add("*.agloss");
					theDesiredFileNames.add("*.abiblio");
					theDesiredFileNames.add("*.syntax");
					theDesiredFileNames.add("*.diagram");
					theDesiredFileNames.add("*.ainter");
					theDesiredFileNames.add("*.hlt");
					theDesiredFileNames.add("*.amynotes");
					theDesiredFileNames.add("*.amytool");
					break;
				case 20:
					theDesiredFileNames.add("*.atool");
					theDesiredFileNames.add("*.atext");
					break;
				case 12:
					// the patterns depend on the desired file type
					switch (desiredFileType) {
						case 18010:
							theDesiredFileNames
								.add(
									"*.ACC2");
							theDesiredFileNames
								.add(
									"*.syntax");
							theDesiredFileNames
								.add(
									"*.diagram");
							theDesiredFileNames
								.add(
									"*.ainter");
							// RecursiveFindFileType treats the bare "*." pattern specially: it
							// matches only files with no dot in the name.
							theDesiredFileNames
								.add(
									"*.");
							break;
						case 18008:
							theDesiredFileNames
								.add(
									"*.ACC0");
							break;
						case 18009:
							theDesiredFileNames
								.add(
									"*.ACC1");
							break;
						case 18011:
							theDesiredFileNames
								.add(
									"*.ACC3");
							theDesiredFileNames
								.add(
									"*.ACC3");
							break;
						case 18012:
							theDesiredFileNames
								.add(
									"*.ACC4");
							break;
						case 18013:
							theDesiredFileNames
								.add(
									"*.ACC5");
							break;
						case 18014:
							theDesiredFileNames
								.add(
									"*.ACC6");
							break;
						case 18015:
							theDesiredFileNames
								.add(
									"*.ACC7");
							break;
						case 18016:
							theDesiredFileNames
								.add(
									"*.ACC8");
							break;
					}
					break;
				case 27:
					// look for the map folders
					theDesiredFileNames.add("Maps");
					theDesiredFileNames.add("User Layers");
					theDesiredFileNames.add("Timeline");
					theDesiredFileNames.add("User Items");
					break;
				case 13:
				case 23:
					// Only type 23 descends into atool/atext folders; type 13 uses the same
					// pattern but skips them.
					if (findFileType == 23)
						bDontSkipFolder = true;

					theDesiredFileNames.add(zenroVio.__Global.CONCAT(new String[]{"*", desiredSuffix}));
					break;
				case 24:
					// recurse down the tree, looking for map files
					bDontSkipFolder = true;
					theDesiredFileNames.add(desiredSuffix);
					break;
				case 26:
					// recurse down the tree, looking for data folders
					theDesiredFileNames.add("Beige");
					theDesiredFileNames.add("Browns");
					theDesiredFileNames.add("Colors");
					theDesiredFileNames.add("Grays");
					theDesiredFileNames.add("Green");
					theDesiredFileNames.add("Infrared");
					theDesiredFileNames.add("Light Browns");
					theDesiredFileNames.add("Light Colors");
					theDesiredFileNames.add("Night Vision");
					theDesiredFileNames.add("Satellite");
					theDesiredFileNames.add("Vivid Colors");
					theDesiredFileNames.add("White");
					break;
				case 25:
					theDesiredFileNames.add("Map data");
					theDesiredFileNames.add("Altitude data");
					theDesiredFileNames.add("Time data");
					break;
			}

			// Types above 8 search recursively and ignore posixPathNameStr. Types up to 8 list
			// only the top folder and use posixPathNameStr as the pattern.
			if (findFileType > 8) {
				// handle the "special" case here
				var numFilesToTry = (short)theDesiredFileNames.size();
				// The counter is 1-based, so the list index is iCntr - 1.
				for (var iCntr = (short) 1; iCntr <= numFilesToTry; iCntr++) {
					var strDesired = theDesiredFileNames.get((int) ((iCntr) - ((1))));
					VarParameter fileNameU1=new VarParameter(fileNameU);
					// theArray is a TUStrArray, so this picks the overload that calls AddString.
					// Each pattern starts from pathName, which is both the folder and the root
					// stripped from stored names.
					RecursiveFindFileType(
						pathName, strDesired, isFolder, bDontSkipFolder, fileNameU1, pathName, theArray);
						fileNameU=(String)fileNameU1.Value;
				} // for iCntr...
			}
			else {
				// handle the "general" case here
				File myFolder = new File(pathName);
				String[]    myFiles;            // will eventually hold the list of files found
				acFilenameFilter   myFilenameFilter = new acFilenameFilter();


				myFilenameFilter.setPattern(posixPathNameStr);
				myFiles = myFolder.list(myFilenameFilter);

				// list() returns null if the folder can't be read
				if (myFiles != null) {
					for (var iCntr = (short) 0; iCntr < (short)myFiles.length; iCntr++) {
						// The suffix is removed only when doClearSuffix is set and the pattern was
						// built as "*." + suffix (types 3 and 6).
						boolean ushouldAdd =
							((doClearSuffix)
								? ((findFileType == 6) || (findFileType == 3))
								: false);
						if (ushouldAdd) {
							var myFilename = new String(myFiles[iCntr]);
							VarParameter tempVar = new VarParameter(myFilename);
							// Start is length minus suffix length and count is suffix length plus
							// one, so one character more than the suffix is removed. For example,
							// "Genesis.ACC2" with "ACC2" gives start 8 and count 5.
							zenroVio.__Global.DELETE(tempVar, myFilename.length() - desiredSuffix.length(), desiredSuffix.length() + 1);
							myFilename = (String)tempVar.Value;

							theArray.AddString(myFilename);
						}
						else {
							var myFilename = myFiles[iCntr];
							theArray.AddString(myFilename);
						}

					} // for
				}
			}
			theDesiredFileNames.clear();
		} catch (Throwable $ex) { throw rethrow$($ex); }
	}


	
	/**
	 * An empty suffix selects type 2; any other suffix selects type 6, which lists "*." + suffix
	 * in the top folder only.
	 */
	public static void AddFilesInFolderToArray(
		TFile aFileFolder,
		String desiredSuffix, // ex: ACC2 -- do not use a "*" or a "." or any wildcard type stuff
		int desiredFileType,
		TUStrArray theArray,
		boolean doClearSuffix) {
		//	add all the filenames to the output array
		var findType =
			!(RemObjects.Elements.System.__Global.op_Equality(desiredSuffix, ""))
				? (short) 6
				: (short) 2;

		//	add the files & folders in the folder
		AddFilesInFolderToArrayFindFileTypeU(aFileFolder, findType, desiredSuffix, desiredFileType, theArray, doClearSuffix);
	}


	
	/**
	 * Works in two passes. First, every subfolder is either recorded (its name ends in the
	 * pattern's extension) or searched recursively. Then the files directly in ustrFolder that
	 * match the pattern are added. Subtree results therefore come before this folder's own files.
	 * The recursive results do not affect the return value. Keep this in step with the TUStrArray
	 * overload below.
	 */
	public static boolean RecursiveFindFileType(
		String ustrFolder,
		String lpFilePattern,
		boolean isFolderPattern,
		boolean bDontSkipFolder,
		VarParameter<String> strName,
		String strOriginalPath,
		AcArrayList<String> theArray) {
		//  Perform a recursive DIR on the items in the
		//  directory ustrFolder specified, with the pattern of filenames specified.

		//  Return true if more than 0 matching files were found in ustrFolder itself.
		//  
		//  if theArray is not NULL, append the results to that array

		String foundName = null;
		String strFullPattern = null;
		var bExtensionHack = false;

		var bRC = false;
		var strExt = lanroRo.__Global.OTExtractFileExt(lpFilePattern);

		File inFolder = null;  // our folder for searching
		String[] myFiles;    // will eventually hold the list of files found

		inFolder = new File(ustrFolder);

		var filenames = inFolder.list();
		// A folder that can't be read, or that isn't a folder, yields false and adds nothing.
		if (filenames == null) {
			return bRC;
		}
		for (var iCntr = (short) 0; iCntr <= filenames.length - 1; iCntr++) {
			String theFilename = filenames[iCntr];
			File myFile = new File(inFolder, theFilename);
			Boolean b = myFile.isDirectory();
			if (b) {
				// found a folder -- now recurse down the tree

				// unless bDontSkipFolder is set, don't recurse down atool or atext folders

				var bSkip = false;
				// atool and atext folders are not descended into unless bDontSkipFolder is set. A
				// matching folder is still recorded even when it would be skipped.
				if (!bDontSkipFolder) {
					var strFoundExt = lanroRo.__Global.OTExtractFileExt(theFilename);

					bSkip =
						(((caltaNex.__Global.WideCompareText(strFoundExt, "atool") == 0)
								|| (caltaNex.__Global.WideCompareText(strFoundExt, "atext") == 0)))
							? true
							: false;
				}

				// A pattern with no extension never matches a folder, so every subfolder is
				// searched.
				var bFoundPattern =
					(RemObjects.Elements.System.__Global.op_Equality(strExt, ""))
						? false
						:  sybeVik.__Global.StrEndsInU(theFilename, strExt, false);
				if (bFoundPattern) {
					var strPath = ustrFolder;
					VarParameter tempVar = new VarParameter(strPath);
					// Removes strOriginalPath.length() characters starting at position 1, so
					// stored names are relative to the search root.
					zenroVio.__Global.DELETE(tempVar, 1, strOriginalPath.length());
					strPath = (String)tempVar.Value;

					VarParameter foundName1=new VarParameter(foundName);
					lanroRo.__Global.OTPathCombineU(foundName1, strPath, theFilename);
					foundName=(String)foundName1.Value;

					if (theArray != null)
						theArray.add(foundName);
				}
				else {
					if (!bSkip) {
						// ** now, actually do the recursive call
						VarParameter foundName1=new VarParameter(strFullPattern);
						lanroRo.__Global.
						OTPathCombineU(
						foundName1, ustrFolder, theFilename);
						strFullPattern=(String)foundName1.Value;
						VarParameter strName1=new VarParameter(strName.Value);
						RecursiveFindFileType(
						strFullPattern, lpFilePattern, isFolderPattern, bDontSkipFolder, strName1, strOriginalPath, theArray);
						strName.Value=(String)strName1.Value;
					}
				}
			}
		}

		VarParameter tempVar2 = new VarParameter(strFullPattern);
		lanroRo.__Global.OTPathCombineU(tempVar2, ustrFolder, lpFilePattern);
		strFullPattern = (String)tempVar2.Value;


		acFilenameFilter   myFilenameFilter = new acFilenameFilter();
		// The filter is given "*" so names without an extension pass. Names containing a dot are
		// then dropped in the loop below.
		if (0 == lpFilePattern.compareTo("*.")) {
			lpFilePattern = "*";
			bExtensionHack = true;
		}

		myFilenameFilter.setPattern(lpFilePattern);
		myFiles = inFolder.list(myFilenameFilter);

		// list() returns null if the folder can't be read

		if (myFiles == null)
			return bRC;

		for (var iCntr = (short) 0; iCntr < (short)myFiles.length; iCntr++) {
			File myFile = new File(inFolder, myFiles[iCntr]);
			if (!myFile.isDirectory()) {

				// Special case for "*." pattern, which always goes to this branch of the code,
				// if the loaded file has a '.' in the name then move on to the next.
				if (bExtensionHack && (-1 != myFile.getName().indexOf("."))) {
					continue;
				}

				bRC = true;

				var strPath = ustrFolder;
				VarParameter tempVar = new VarParameter(strPath);
				zenroVio.__Global.DELETE(tempVar, 1, strOriginalPath.length());
				strPath = (String)tempVar.Value;

				VarParameter foundName1=new VarParameter(foundName);
				lanroRo.__Global.
				OTPathCombineU(foundName1, strPath, myFiles[iCntr]);
				foundName=(String)foundName1.Value;

				if (bRC && (theArray != null)) {
					theArray.add(foundName);
				}
			}
		}
		return bRC;
	}


	
	/**
	 * Same walk as the AcArrayList overload, but appends with AddString. Change both together.
	 */
	public static boolean RecursiveFindFileType(
		String ustrFolder,
		String lpFilePattern,
		boolean isFolderPattern,
		boolean bDontSkipFolder,
		VarParameter<String> strName,
		String strOriginalPath,
		TUStrArray theArray) {
		//  Perform a recursive DIR on the items in the
		//  directory ustrFolder specified, with the pattern of filenames specified.

		//  Return true if more than 0 matching files were found in ustrFolder itself.
		//  
		//  if theArray is not NULL, append the results to that array

		String foundName = null;
		String strFullPattern = null;
		var bExtensionHack = false;

		var bRC = false;
		var strExt = lanroRo.__Global.OTExtractFileExt(lpFilePattern);

		File myFolder = null;  // our folder for searching
		String[] myFiles;    // will eventually hold the list of files found

		myFolder = new File(ustrFolder);

		var myStringArray = myFolder.list();
		if (myStringArray == null) {
			return bRC;
		}
		for (var iCntr = (short) 0; iCntr <= myStringArray.length - 1; iCntr++) {
			File myFile = new File(myFolder, myStringArray[iCntr]);
			if (myFile.isDirectory()) {
				// found a folder -- now recurse down the tree

				// unless bDontSkipFolder is set, don't recurse down atool or atext folders

				var bSkip = false;
				if (!bDontSkipFolder) {
					var strFoundExt = lanroRo.__Global.OTExtractFileExt(myStringArray[iCntr]);

					bSkip =
						(((caltaNex.__Global.WideCompareText(strFoundExt, "atool") == 0)
								|| (caltaNex.__Global.WideCompareText(strFoundExt, "atext") == 0)))
							? true
							: false;
				}

				var bFoundPattern =
					(RemObjects.Elements.System.__Global.op_Equality(strExt, ""))
						? false
						: sybeVik.__Global.StrEndsInU(myStringArray[iCntr], strExt, false);
				if (bFoundPattern) {
					var strPath = ustrFolder;
					VarParameter tempVar = new VarParameter(strPath);
					zenroVio.__Global.DELETE(tempVar, 1, strOriginalPath.length());
					strPath = (String)tempVar.Value;

					VarParameter foundName1=new VarParameter(foundName);
					lanroRo.__Global.
					OTPathCombineU(foundName1, strPath, myStringArray[iCntr]);
					foundName=(String)foundName1.Value;

					if (theArray != null)
						theArray.AddString(foundName);
				}
				else {
					if (!bSkip) {
						// ** now, actually do the recursive call
						VarParameter foundName1=new VarParameter(strFullPattern);
						lanroRo.__Global.
						OTPathCombineU(
						foundName1, ustrFolder, myStringArray[iCntr]);
						strFullPattern=(String)foundName1.Value;
						VarParameter strName1=new VarParameter(strName.Value);
						RecursiveFindFileType(
						strFullPattern, lpFilePattern, isFolderPattern, bDontSkipFolder, strName1, strOriginalPath, theArray);
						strName.Value=(String)strName1.Value;
					}
				}
			}
		}

		VarParameter tempVar2 = new VarParameter(strFullPattern);
		lanroRo.__Global.OTPathCombineU(tempVar2, ustrFolder, lpFilePattern);
		strFullPattern = (String)tempVar2.Value;


		acFilenameFilter   myFilenameFilter = new acFilenameFilter();
		if (0 == lpFilePattern.compareTo("*.")) {
			lpFilePattern = "*";
			bExtensionHack = true;
		}

		myFilenameFilter.setPattern(lpFilePattern);
		myFiles = myFolder.list(myFilenameFilter);

		// list() returns null if the folder can't be read

		if (myFiles == null)
			return bRC;

		for (var iCntr = (short) 0; iCntr < (short)myFiles.length; iCntr++) {
			File myFile = new File(myFolder, myFiles[iCntr]);
			if (!myFile.isDirectory()) {
				// Special case for "*." pattern, which always goes to this branch of the code,
				// if the loaded file has a '.' in the name then move on to the next.
				if (bExtensionHack && (-1 != myFile.getName().indexOf("."))) {
					continue;
				}

				bRC = true;

				var strPath = ustrFolder;
				VarParameter tempVar = new VarParameter(strPath);
				zenroVio.__Global.DELETE(tempVar, 1, strOriginalPath.length());
				strPath = (String)tempVar.Value;

				VarParameter foundName1=new VarParameter(foundName);
				lanroRo.__Global.
				OTPathCombineU(foundName1, strPath, myFiles[iCntr]);
				foundName=(String)foundName1.Value;

				if (bRC && (theArray != null)) {
					theArray.AddString(foundName);
				}
			}
		}
		return bRC;
	}

	/**
	 * Returns true only when DeleteTFile reports no error through its out flag.
	 */
	public static boolean RecursiveDeleteTFileOK(TFile aFile) {
		boolean rc;
		var hasError = false;
		VarParameter tempVar = new VarParameter(hasError);
		DeleteTFile(aFile, false, tempVar);
		hasError = (Boolean)tempVar.Value;

		rc = (hasError) ? false : true;
		return rc;
	}
	
	public static boolean FolderIsEmpty(TFile aFolder) {
		if (aFolder == null)
			return true;

		// list() returns null for a missing path, a non-folder or an I/O error, and all of these
		// count as empty here, like a null folder.
		File myFolder = new File(aFolder.fFolderName);
		String[] myStringArray = myFolder.list();
		if (myStringArray == null)
			return true;
		if (myStringArray.length == 0)
			return true;

		return false;
	}

	public static boolean CreateFileInExternalDriveNamedOK(
		String theName,
		String driveName,
		@ValueTypeParameter VarParameter<Short> theErr,
		VarParameter<TFile> aFile) {
		// not supported: always reports an error
		theErr.Value=(short) -43;
		aFile.Value=null;
		return false;
	}


	public static boolean RecursiveCopyTFileOK(TFile sourceFile, TFile destFolder) {
		// not supported: always fails
		return false;
	}
	
	public static void RemoveFolderWithNameInFolder(String theFolderName, TFile parentFolder) {
		String ustrFullName = null;

		VarParameter ustrFullName1=new VarParameter(ustrFullName);
		lanroRo.__Global.
		OTPathCombineU(ustrFullName1, parentFolder.fFolderName, jalreTor.__Global.StrToUStr(theFolderName));
		ustrFullName=(String)ustrFullName1.Value;
		// A folder that doesn't exist is silently ignored. A nonzero result from
		// DeleteFolderAndContent is logged, not thrown, so callers can't tell that the delete
		// failed.
		if (lanroRo.__Global.OTDirectoryExists(ustrFullName)) {
			var dwErr = DeleteFolderAndContent(ustrFullName);
			if (dwErr != 0) {
				zenroVio.__Global.
				LogException("RemoveFolderWithNameInFolder", "could not delete", ustrFullName, dwErr);
			}
		}
	}

}
