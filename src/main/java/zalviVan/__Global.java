package zalviVan;

import AndroidLogger.AndroidLogger_2;
import RemObjects.Elements.System.UnsignedInteger;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.nio.ByteBuffer;

public class  __Global {

	public static final int fnfErr = -43;
	public static final int fsAtMark = 0;
	/**
	 * These are bit flags, each a distinct power of two, meant to be combined.
	 */
	public static final int kOFInputCheckPermissions = 1;
	public static final int kOFInputUpdateCreatorCode = 2;
	public static final int kOFInputShowFileErr = 4;
	public static final int kOFInputHideFileNotFoundErr = 8;
	public static final int kOFInputUseBlankCreatorCode = 16;
	public static final int kOFInputRefFileIsAFolder = 32;
	public static final int kOFInputNonEditableFileName = 64;
	public static final int kOFInputUseNoCreatorCode = 128;
	public static final int kOFInputReadPermissionOnly = 256;
	public static final int kOFInputHideAllFileErrors = 512;
	public static final int kOFInputNone = 0;
	public static final int kJsonUnknown = -1;
	public static final int kJsonObject = 0;
	public static final int kJsonArray = 1;
	public static final int kTFileAtMark = -1;
	/**
	 * These are bit flags combined by OR in fOpenFileResults.
	 */
	public static final int kDidCreateFile = 1;
	public static final int kHasReadOnlyPermissions = 2;
	public static final int kFileWasOpen = 4;
	
	
	
	public static int SetPositionOffset(TFile aFile, int positionOffset) {
		var seekToPos_I32 = 0;
		var Result_I16 = 0;
		// The requested offset is stored before seeking, so it stays recorded even when the seek
		// fails and -1 is returned.
		aFile.fFilePosition = positionOffset;
		
		try{

		// Subtracting -1 maps position modes -1, 0 and 1 onto cases 0, 1 and 2, so those three
		// cases cover every mode this method recognises.
		switch (aFile.fFilePositionMode - -1) {
			case 0: // mode -1: from the start
				seekToPos_I32 = positionOffset;
				break;

			case 1: // mode 0: from the current mark
				seekToPos_I32 = (int)(long)(aFile.fFileRef.getFilePointer()+positionOffset);
				break;

			case 2: // mode 1: from the end of the file
				seekToPos_I32 = (int)(long)(aFile.fFileRef.length() + positionOffset);
				break;

			default: {
				if(aFile.fFilePositionMode == fsAtMark) {
					seekToPos_I32 = (int)(long)(aFile.fFileRef.getFilePointer() + positionOffset);
				}
				else if(aFile.fFilePositionMode == -1) {
					seekToPos_I32 = positionOffset;
				}
				else if(aFile.fFilePositionMode == 1)
					seekToPos_I32 = (int)(long)(aFile.fFileRef.length() + positionOffset);
					}
		}

		// Without a file reference, mode -1 performs no seek and returns 0. Modes 0 and 1 use
		// fFileRef earlier, so a missing reference ends in the catch and returns -1.
		if (aFile.fFileRef != null) {
			aFile.fFileRef.seek(seekToPos_I32);
		}
		}catch(Throwable e){
			Result_I16 = -1;
		}

		return Result_I16;
	}
	
	 static boolean ReadFile(RandomAccessFile hFile, ByteBuffer aBuffer, int nNumberOfBytesToRead,
			@ValueTypeParameter VarParameter<UnsignedInteger> lpNumberOfBytesRead) throws IOException {
		// A zero-byte request is only logged, and the read still runs.
		if(nNumberOfBytesToRead == 0) {
			AndroidLogger_2.Log(android.util.Log.DEBUG, "accord-debug", "0 byte read requested");
		}
		var channel = hFile.getChannel();
		// Only one channel read is made. It fills the buffer from its position up to its limit, so
		// the buffer's remaining space should equal nNumberOfBytesToRead.
		lpNumberOfBytesRead.Value = UnsignedInteger.valueOf((int)(long)channel.read(aBuffer));

		// A short read returns false with the buffer unflipped, but the actual count is still
		// reported. Only a full read flips the buffer so callers read from its start.
		if (lpNumberOfBytesRead.Value.intValue() != nNumberOfBytesToRead) {
			return false;
		}
		aBuffer.flip();

		return true;
	}
	
	 static boolean WriteFile(RandomAccessFile hFile, ByteBuffer aBuffer, int nNumberOfBytesToWrite,
			@ValueTypeParameter VarParameter<UnsignedInteger> lpNumberOfBytesWritten) throws IOException {
		// This writes from index 0 to the limit, whatever the current position is. The buffer is
		// rewound again afterwards so it can be written again. The method returns true unless the
		// channel throws.
		aBuffer.position(0);
		var channel = hFile.getChannel();
		channel.write(aBuffer);
		aBuffer.position(0);

		return true;

	}
	
	 static short GetFileVRefNum(String fileName) {
		return 0;
	}
	
	 static boolean IsPathNameAbsolute(String aPath) {
		// The result is true only for a non-null, non-empty path that starts with kPathSeparator.
		Boolean Result_bool = (((aPath != null?Integer.valueOf(aPath.length()):null) != null && (aPath != null?Integer.valueOf(aPath.length()):null) > 0?1:0) != 0)?(aPath != null?aPath.startsWith(zenroVio.__Global.kPathSeparator):null):false;
		return (Result_bool != null?Result_bool:false);
	}
	 static boolean CreateFileFromParentFolderOK(String fileName, String theParentFolderName, boolean isFolder,
			@ValueTypeParameter VarParameter<Short> theErr, VarParameter<TFile> aFile) {
		var result_Bool = false;
		theErr.Value = 0;
		// A reused TFile has its file reference closed and its names cleared before it is set up
		// again. The result is always true.
		if (aFile.Value == null) {
			aFile.Value = new TFile();
		} else {
			ReleaseFileReferences(aFile.Value);
			aFile.Value.fFileName = "";
			aFile.Value.fFolderName = "";
			aFile.Value.fParentFolderName = "";
		}

		result_Bool = aFile.Value != null;

		if (result_Bool) {
			aFile.Value.ITFileWithRelativeParentPath(fileName, theParentFolderName, isFolder);
		}

		return result_Bool;

	}
	
	
	public static boolean CreateFileInFolderUStrOK(String theNameU, TFile aFolder,
			@ValueTypeParameter VarParameter<Short> theErr, VarParameter<TFile> aFile) {
		return CreateFileInFolderOK(theNameU, aFolder, theErr, aFile);
	}
	
	
	public static boolean CreateFileInFolderOK(String theName, TFile aFolder,
			@ValueTypeParameter VarParameter<Short> theErr, VarParameter<TFile> aFile) {
		try {
		var minPathName = "";
		String strFullName = null;
		var isFolder = false;

		theErr.Value = 0;
		var result_bool = true;

		if (IsPathNameAbsolute(theName)) {
			try {
				// Folder status comes from the file system, so a path that does not exist counts
				// as a file.
				File testFile = new File(theName);
				isFolder = testFile.isDirectory();
				aFile.Value = new TFile();
				aFile.Value.ITFileWithAbsolutePath(theName, isFolder);
			} catch (Throwable e) {
				aFile.Value = null;
				result_bool = false;
				AndroidLogger_2.Log(android.util.Log.INFO, "accord-debug", "Error: CreateFileInFolderOK - "+theName);
			}
		} else if (aFolder == null) {
			// With no folder, only the bare name is stored, marked as a non-folder.
			aFile.Value = new TFile();
			aFile.Value.fIsFolder = false;
			aFile.Value.fFileName = theName;
		} else {
			// An empty name with a folder does nothing: aFile keeps whatever it held and true is
			// returned.
			if (theName.length() > 0) {
				if (aFile.Value == null) {
					aFile.Value = new TFile();
				}
				if (theName.charAt((theName.length() - 1)) == (zenroVio.__Global.kPathSeparator.charAt(0))) {
					isFolder = true;
				} else {
					isFolder = sybeVik.__Global.FileNameIsAccordPackageType(theName);
				}
				if (isFolder) {
					// The trailing separator is dropped before the name is passed on as the folder
					// name.
					if (isFolder && RemObjects.Elements.System.__Global.op_Equality(theName.substring(theName.length() - 1), zenroVio.__Global.kPathSeparator)) {
						theName = theName.substring(0, theName.length() + (-1));
					}
					result_bool = CreateFileFolderInFolderOK(theName, theName, aFolder, theErr, aFile);
				} else {
					if (aFolder.fFileURI == null) {
						// Only spaces are escaped before the URI is built. Other characters that
						// URI syntax rejects raise an exception, which is rethrown to the caller.
						String adjustedPath = aFolder.fFolderName.replace(Character.toString(' '),"%20");
						aFolder.fFileURI = new URI(adjustedPath);
					}
					strFullName = aFolder.fFileURI.getPath();

					if (0 < aFolder.fFolderName.length()
							&& RemObjects.Elements.System.__Global.op_Equality(aFolder.fFolderName.substring((aFolder.fFolderName.length()) - 1), zenroVio.__Global.kPathSeparator))
					{
						strFullName = aFolder.fFolderName;
						// if theName starts with the path separator, remove the first char
						if ((zenroVio.__Global.POS(zenroVio.__Global.kPathSeparator, theName)) == 1) {
							theName = zenroVio.__Global.COPY(theName, 2, theName.length());
						}
						strFullName = strFullName + theName;
					}

					else if ((zenroVio.__Global.POS(aFolder.fFolderName, theName)) != 0) {
						strFullName = theName;
					} else {
						strFullName = (strFullName + zenroVio.__Global.kPathSeparator) + theName;
					}
					minPathName = aFolder.fFolderName;
					result_bool = CreateFileFromParentFolderOK(strFullName, minPathName, isFolder, theErr, aFile);
				}
				if (!result_bool) {
					AndroidLogger_2.Log(android.util.Log.INFO, "accord-debug", RemObjects.Elements.System.__Global.op_Addition("Error in CreateFileInFolderOK : ", strFullName));
				}
			}
		}

		// fnfErr is reported only when no TFile results; otherwise theErr stays 0.
		if (aFile.Value == null) {
			theErr.Value = fnfErr;
		}

		return result_bool;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	//-----------------------------------------------------------------------------

	static void ReleaseFileReferences(TFile aFile) {
		try {
			if (aFile != null) {
				if (aFile.fFileRef != null) {
					aFile.fFileRef.close();
				}
			}
		} catch (Throwable e) {
			// A failed close is only logged. fFileRef is still set to null below, so a later call
			// does not close it again.
			zenroVio.__Global.LogException("ReleaseFileReferences", "CloseFile", "aFile.fFileRef", 0);
		}

		if (aFile != null) {
			aFile.fFileRef = null;
		}
	}
	
	
	public static String GetFileName(TFile aFile) {
		short nExt_I16 = 0;
		var strFileName = "";

		if (aFile != null) {
			strFileName = GetFileNameWithExt(aFile);

			if (!(RemObjects.Elements.System.__Global.op_Equality(lanroRo.__Global.OTExtractFileExt(strFileName), ""))) {
				nExt_I16 = (short) caltaNex.__Global.ReversePosU(".", strFileName);
				// nExt_I16 is 1-based, so this is the character right after the dot
				if (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(strFileName.charAt(nExt_I16)), ' ')) {
					strFileName = zenroVio.__Global.COPY(strFileName, 1, nExt_I16 - 1);
				}
			}
		}
		return strFileName;
	}
	
	
	public static String GetFileNameWithExt(TFile aFile) {
		var strFileNameMin = "";
		if (aFile != null) {
			strFileNameMin = aFile.fFileName;
			if (aFile.fIsFolder) {
				var strPathSep = zenroVio.__Global.kPathSeparator;
				// Folders take their name from fFolderName, which must not be empty or charAt(-1)
				// throws.
				strFileNameMin = aFile.fFolderName;

				// drop a trailing path separator
				if (RemObjects.Elements.System.__Global.op_Equality(strFileNameMin.charAt(strFileNameMin.length() - 1), strPathSep)) {
					VarParameter<String> strNameParam = new VarParameter<>(strFileNameMin);
					// DELETE positions are 1-based, so with a one-character separator this removes
					// the final character, which is the trailing separator.
					zenroVio.__Global.DELETE(strNameParam, (strFileNameMin.length()), strPathSep.length());
					strFileNameMin = strNameParam.Value;
				}
				// keep only the part after the last path separator
				var nLastPathSepPos_I16 = (short) caltaNex.__Global.ReversePos(strPathSep, strFileNameMin);
				if (nLastPathSepPos_I16 > 0) {
					VarParameter<String> strNameParam = new VarParameter<>(strFileNameMin);
					// With a one-character separator the start index is 1, so the first
					// nLastPathSepPos_I16 characters are removed, up to and including the last
					// separator.
					zenroVio.__Global.DELETE(strNameParam, strPathSep.length(), nLastPathSepPos_I16);
					strFileNameMin = strNameParam.Value;
				}
			}
		return strFileNameMin;
		}
		return "";
	}
	
	

	public static String GetFileNameWithExtU(TFile aFile) {
		var Result_str = "";
		var strFileNameMin = "";
		var strFileNameU = "";
		if (aFile != null) {
			strFileNameMin = aFile.fFileName;
			if (aFile.fIsFolder) {
				var strPathSep = zenroVio.__Global.kPathSeparator;
				strFileNameMin = aFile.fFolderName;

				// drop a trailing path separator
				if (RemObjects.Elements.System.__Global.op_Equality(strFileNameMin.charAt(strFileNameMin.length() - 1), strPathSep)) {
					VarParameter<String> strNameParam = new VarParameter<>(strFileNameMin);
					zenroVio.__Global.DELETE(strNameParam, (strFileNameMin.length()), strPathSep.length());
					strFileNameMin = strNameParam.Value;
				}
				// keep only the part after the last path separator
				var nLastPathSepPos_I16 = (short) caltaNex.__Global.ReversePos(strPathSep, strFileNameMin);
				if (nLastPathSepPos_I16 > 0) {
					VarParameter<String> strNameParam = new VarParameter<>(strFileNameMin);
					zenroVio.__Global.DELETE(strNameParam, strPathSep.length(), nLastPathSepPos_I16);
					strFileNameMin = strNameParam.Value;
				}
			}
		}
		// Null files and empty names give an empty string without conversion.
		if (!strFileNameMin.isEmpty()) {
			VarParameter<String> strNameUParam = new VarParameter<>(strFileNameU);
			lanroRo.__Global.ConvertMacStrToUnicodeLongStr(strNameUParam, strFileNameMin, strFileNameMin.length());
			strFileNameU = strNameUParam.Value;
		}
		Result_str = strFileNameU;
		return Result_str;
	}
	
	
	
	public static String GetFileExtension(TFile aFile) {
		var strExt = "";

		if (aFile != null) {
			strExt = lanroRo.__Global.ExtractFileExt(GetFileNameWithExt(aFile));
		}

		return jalreTor.__Global.UStrToStr(strExt);
	}
	
	public static void DoTFileLoadAdvance(TFile aFile, short unitSize, @ValueTypeParameter VarParameter<Integer> nItems,
			@ValueTypeParameter VarParameter<Integer> markPosition, @ValueTypeParameter VarParameter<Boolean> hasError) {
		// Each step runs only if the previous one set no error. If the count read fails,
		// markPosition stays 0 and nothing is skipped.
		markPosition.Value = 0;
		nItems.Value = ReadLongInt(aFile, hasError);

		if (!hasError.Value) {
			markPosition.Value = GetFilePosition(aFile, hasError);
		}
		if (!hasError.Value) {
			// For example, 10 items with unitSize 4 skip 40 bytes. markPosition keeps the offset
			// of the first item so the caller can come back to it.
			var byteOffset = nItems.Value * unitSize;
			SetFilePosition(aFile, byteOffset, (short) 0, hasError);
		}
	}
	
	public static int ReadLongInt(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
		var theLongInt = 0;
		if (aFile != null && !hasError.Value) {
			ByteBuffer myBBG = ByteBuffer.allocate(4);
			CheckSetEndianness(aFile, myBBG);
			aFile.PosReadFile(myBBG, kTFileAtMark, 4, true, hasError);
			// Resetting to 0 makes getInt read the four bytes from the start, whatever position
			// the read left.
			myBBG.position(0);
			theLongInt = myBBG.getInt();
		}
		return theLongInt;
	}
	
	public static void WriteLongInt(TFile aFile, int aLongInt, @ValueTypeParameter VarParameter<Boolean> hasError) {
		var swappedLongInt = aLongInt;
		if (aFile != null && !hasError.Value) {
			ByteBuffer myBBG = ByteBuffer.allocate(4);
			CheckSetEndianness(aFile, myBBG);
			myBBG.putInt(swappedLongInt);
			// putInt moved the position to 4, and rewinding makes all four bytes go out.
			myBBG.position(0);

			aFile.PosWriteFile(myBBG, kTFileAtMark, 4, true, hasError);
		}
	}
	
	public static boolean GetFileTypeOK(TFile aFile, @ValueTypeParameter VarParameter<Integer> fileType) {
		var Result_bool = aFile != null;
		// fileType is preset before the lookup, even when aFile is null. The value found is cached
		// in fFileType.
		fileType.Value = 18025;

		if (Result_bool) {
			var urlAsText = GetFileNameWithExt(aFile);

			sybeVik.__Global.FileExtensionIsAccordFileType(urlAsText, fileType);

			if (aFile.fFileType != (fileType.Value)) {
				aFile.fFileType = (fileType.Value);
			}
		}

		return Result_bool;
	}
	
	
	public static boolean CreateFileFolderInFolderOK(String theFolderName, String minPathName, TFile parentFolder,
			@ValueTypeParameter VarParameter<Short> theErr, VarParameter<TFile> aFolder) {
		try {

		var strFullPathName = "";

		var result_bool = true;


		theErr.Value = 0;

		aFolder.Value = null;

		if (parentFolder.fFileURI == null) {
			String parentFolderEscapedPath = parentFolder.fFolderName.replace(Character.toString(' '),"%20");
			parentFolder.fFileURI = new URI(parentFolderEscapedPath);
		}
		VarParameter<String> strTargetParam = new VarParameter<>(strFullPathName);
		lanroRo.__Global.OTPathCombineU(strTargetParam, parentFolder.fFileURI.getPath(), theFolderName);
		strFullPathName = strTargetParam.Value;
		aFolder.Value = new TFile();
		aFolder.Value.ITFileWithRelativePath(strFullPathName, true); // to set the folder name

		// create folder if it does not exist
		if(result_bool)
		{

			try {
				if (!lanroRo.__Global.OTDirectoryExists(strFullPathName)) {
					if (CreateDirOT(strFullPathName)) {
						// OR keeps any flags already set. The bit is set only when this call
						// created the folder.
						aFolder.Value.fOpenFileResults = kDidCreateFile | aFolder.Value.fOpenFileResults;
					} else {
						result_bool = false;
					}
				}
			} catch (Throwable e) {
				// A failing existence check or create is only logged, and the result stays true.
				zenroVio.__Global.LogException("CreateFileFolderInFolderOK", "DirectoryExists or CreateDir", strFullPathName, 0);
			}
			aFolder.Value.fFolderName = strFullPathName;

			String escapedPath = strFullPathName.replace(Character.toString(' '),"%20");
			aFolder.Value.fFileURI = new URI(escapedPath);


			// theFolderName is reduced to its last component before the parent is computed.
			var aPos_I16 = (short) caltaNex.__Global.ReversePos(zenroVio.__Global.kPathSeparator, theFolderName);
			if (aPos_I16 > 0) {
				theFolderName = zenroVio.__Global.COPY(theFolderName, aPos_I16 + 1, theFolderName.length()-(aPos_I16));
			}
			// For example, a 20-character full path ending in a 5-character component keeps its
			// first 14 characters, dropping the component and the separator before it.
			aFolder.Value.fParentFolderName = zenroVio.__Global.COPY(strFullPathName, 1,
					(strFullPathName.length())-(theFolderName.length() + 1));
		}

		return result_bool;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	
	public static boolean CreateFileWithAbsoluteHFSPathOK(String theFullPath, @ValueTypeParameter VarParameter<Short> theErr, VarParameter<TFile> aFile) {
		var parentFolder = "";
		var isFolder = false;
		var thePos = (short) 0;
		var result_bool = true;

		// The path must not be empty. A trailing separator marks a folder and is removed.
		isFolder = (RemObjects.Elements.System.__Global.op_Equality(theFullPath.charAt(theFullPath.length() - 1),zenroVio.__Global.kPathSeparator));
		if (isFolder) {
			theFullPath = zenroVio.__Global.COPY(theFullPath, 1, (theFullPath.length()+1)-(2));
		}

		if (result_bool) {
			parentFolder = theFullPath;
			thePos = (short) caltaNex.__Global.ReversePos(zenroVio.__Global.kPathSeparator, parentFolder);

			if (thePos > 0) {
				VarParameter<String> parentFolderParam = new VarParameter<>(parentFolder);
				// This deletes from the last separator to the end. For example, a length of 12
				// with the last separator at 5 removes 8 characters and keeps the first 4. With no
				// separator, the parent is the whole path.
				zenroVio.__Global.DELETE(parentFolderParam, thePos, parentFolder.length()-(thePos-1));
				parentFolder = parentFolderParam.Value;
			}
			result_bool  = CreateFileFromParentFolderOK(theFullPath, parentFolder, isFolder, theErr, aFile);
		}
		return result_bool;
	}
	
	
	public static boolean CreateDirOT(String dirPath)
	{
		File theFile = new File(dirPath);
		// mkdirs also creates missing parents, and it returns false when the directory already
		// exists, so callers check existence first.
		boolean boolResult = theFile.mkdirs();
		return boolResult;
	}
	
	public static boolean GetFullFileName(TFile aFile, VarParameter<String> strFullName) {
		// The result is true for any non-null file, whether or not it exists. It is false only for
		// null or when the existence check throws. strFullName is filled either way.
		var Result_bool = aFile != null;

		if (Result_bool) {
			strFullName.Value = aFile.GetAbsolutePath();
			try {
				if (lanroRo.__Global.OTFileExists(strFullName.Value)) {
					Result_bool = true;
				}
			} catch (Throwable e) {
				zenroVio.__Global.LogException("GetFullFileName", "FileExists", strFullName.Value, 0);
				Result_bool = false;
			}
		}

		return Result_bool;
	}
	
	public static String ConcatPath(String basePath, String addPath)
	{
		String fullPath = zenroVio.__Global.CONCAT(new String[]{basePath, zenroVio.__Global.kPathSeparator, addPath});
		// One replace pass collapses every doubled separator in the whole string, including ones
		// inside basePath or addPath. A run of three becomes two.
		fullPath = fullPath.replace(zenroVio.__Global.kPathSeparator + zenroVio.__Global.kPathSeparator, zenroVio.__Global.kPathSeparator);
		return fullPath;
	}

}
