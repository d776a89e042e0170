package zalviVan;

import AndroidLogger.AndroidLogger;
import RemObjects.Elements.System.UnsignedInteger;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.nio.ByteBuffer;
import ObjIntf.TObject;
import android.os.Build;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import galveFen.SettingsManager;
import java.nio.Buffer;
import zenroVio.AcArrayList;
import lanroRo.TUStrArray;
import java.util.ArrayList;
import java.util.Collections;
import zenroVio.TCharArray;
import lanroRo.TByteBuffer;
import lanroRo.TDoubleArray;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import lanroRo.TStrArray;
import galveFen.StorageInfo;
import RemObjects.Elements.RTL.JsonArray;
import RemObjects.Elements.RTL.JsonObject;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import lanroRo.TDictionary;
import lanroRo.TObjectArray;
import RemObjects.Elements.RTL.JsonFloatValue;
import RemObjects.Elements.RTL.JsonIntegerValue;
import RemObjects.Elements.RTL.JsonNode;
import RemObjects.Elements.RTL.JsonStringValue;
import RemObjects.Elements.RTL.__Extensions;
import java.io.Closeable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;


public class  __Global {

	/**
	 * Error code that CreateFileInFolderOK puts in theErr when it ends without a TFile.
	 * GetUniqueFileNameOK loops until it sees this value, which marks a free candidate name.
	 * GetNewFileFromRefFileOK and GetAFolderInAccordanceFolder accept it as a non-fatal result.
	 */
	public static final int fnfErr = -43;
	/**
	 * Position mode 0, as used by SetPositionOffset: the offset is measured from the current file
	 * pointer. Mode -1 counts from the start of the file and mode 1 from its end. SetFilePosition
	 * stores the mode in fFilePositionMode just before it seeks.
	 */
	public static final int fsAtMark = 0;
	/**
	 * Bit flags that callers OR together into openFileFlags. The code here tests only three of
	 * these values: 0x100 (256, this group's read-permission flag) in OpenFileWithOptions, and
	 * 0x20 (32) and 0x200 (512) in GetNewFileFromRefFileOK.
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
	/**
	 * The same three codes that DetermineJsonType returns, so callers can compare its result
	 * against named values.
	 */
	public static final int kJsonUnknown = -1;
	public static final int kJsonObject = 0;
	public static final int kJsonArray = 1;
	/**
	 * Position argument passed to PosReadFile and PosWriteFile by ReadLongInt and WriteLongInt, so
	 * the four bytes are read or written wherever the file pointer already stands.
	 */
	public static final int kTFileAtMark = -1;
	/**
	 * Bits kept in fOpenFileResults. Bit 1 is set when a file or folder is created, bit 2 on a
	 * read-only open, and 4 is added when OpenFileWithOptions finishes with an open handle.
	 * GetFileWasCreated and GetFileHasWrPermissions read these bits back.
	 */
	public static final int kDidCreateFile = 1;
	public static final int kHasReadOnlyPermissions = 2;
	public static final int kFileWasOpen = 4;
	
	
	
	/**
	 * Seeks aFile.fFileRef to positionOffset, read under the file's current fFilePositionMode. For
	 * example, in mode 1 on a 1000-byte file an offset of -4 seeks to byte 996. The result is 0 on
	 * success and -1 when any Throwable occurs, such as a negative target or a null handle in
	 * modes 0 and 1. fFilePosition keeps the raw offset rather than the computed target, and
	 * targets are cast to int, so they must fit in 32 bits.
	 */
	public static int SetPositionOffset(TFile aFile, int positionOffset) {
		var seekToPos_I32 = 0;
		var Result_I16 = 0;
		aFile.fFilePosition = positionOffset;
		
		try{

		// Subtracting -1 shifts modes -1, 0 and 1 onto cases 0, 1 and 2.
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

			// A mode outside -1..1 matches none of the tests below, so seekToPos_I32 stays 0 and
			// the seek goes to the start of the file.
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

		// In mode -1 a null handle is never touched, so the call returns 0 without seeking. Modes
		// 0 and 1 read the handle earlier and land in the catch instead.
		if (aFile.fFileRef != null) {
			aFile.fFileRef.seek(seekToPos_I32);
		}
		}catch(Throwable e){
			Result_I16 = -1;
		}

		return Result_I16;
	}
	
	 /**
	  * Reads through the file's channel into aBuffer, starting at the buffer's position and at the
	  * file pointer that the channel shares with hFile. A single channel.read may return fewer
	  * bytes than asked for, or -1 at end of file. Any count other than nNumberOfBytesToRead gives
	  * false and leaves the buffer unflipped. A request for zero bytes is only logged; the read
	  * still runs.
	  */
	 static boolean ReadFile(RandomAccessFile hFile, ByteBuffer aBuffer, int nNumberOfBytesToRead,
			@ValueTypeParameter VarParameter<UnsignedInteger> lpNumberOfBytesRead) throws IOException {
		if(nNumberOfBytesToRead == 0) {
			AndroidLogger.Log(android.util.Log.DEBUG, "accord-debug", "0 byte read requested");
		}
		var channel = hFile.getChannel();
		lpNumberOfBytesRead.Value = UnsignedInteger.valueOf((int)(long)channel.read(aBuffer));

		if (lpNumberOfBytesRead.Value.intValue() != nNumberOfBytesToRead) {
			return false;
		}
		// Flipping sets the limit to the bytes just read and the position to 0, so the caller can
		// get() the data straight away.
		aBuffer.flip();

		return true;
	}
	
	 /**
	  * Writes the buffer from position 0 up to its limit, whatever nNumberOfBytesToWrite says. The
	  * position is reset to 0 afterwards so the same buffer can be reused. The method returns true
	  * unless the channel throws, and the out-count is never filled in.
	  */
	 static boolean WriteFile(RandomAccessFile hFile, ByteBuffer aBuffer, int nNumberOfBytesToWrite,
			@ValueTypeParameter VarParameter<UnsignedInteger> lpNumberOfBytesWritten) throws IOException {
		aBuffer.position(0);
		var channel = hFile.getChannel();
		channel.write(aBuffer);
		aBuffer.position(0);

		return true;

	}
	
	 static short GetFileVRefNum(String fileName) {
		return 0;
	}
	
	 /**
	  * True only for a non-null, non-empty path that starts with kPathSeparator. Both null and ""
	  * come out false through the null-safe chain.
	  */
	 static boolean IsPathNameAbsolute(String aPath) {
		Boolean Result_bool = (((aPath != null?Integer.valueOf(aPath.length()):null) != null && (aPath != null?Integer.valueOf(aPath.length()):null) > 0?1:0) != 0)?(aPath != null?aPath.startsWith(zenroVio.__Global.kPathSeparator):null):false;
		return (Result_bool != null?Result_bool:false);
	}
	 /**
	  * Fills aFile with a TFile for fileName under theParentFolderName. An existing TFile is
	  * reused after its handle is closed and its three name fields are cleared; otherwise a new
	  * one is made. theErr is always set to 0, and the result is true because aFile.Value is
	  * non-null by the time it is checked.
	  */
	 static boolean CreateFileFromParentFolderOK(String fileName, String theParentFolderName, boolean isFolder,
			@ValueTypeParameter VarParameter<Short> theErr, VarParameter<TFile> aFile) {
		var result_Bool = false;
		theErr.Value = (short) 0;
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
	
	
	/**
	 * Kept as a separate entry point for Unicode names. It passes every argument to
	 * CreateFileInFolderOK unchanged.
	 */
	public static boolean CreateFileInFolderUStrOK(String theNameU, TFile aFolder,
			@ValueTypeParameter VarParameter<Short> theErr, VarParameter<TFile> aFile) {
		return CreateFileInFolderOK(theNameU, aFolder, theErr, aFile);
	}
	
	
	/**
	 * Builds a TFile for theName in one of three ways. An absolute name is used as it stands. With
	 * no folder, the TFile carries only the bare name. Otherwise the name is resolved inside
	 * aFolder: a folder-like name is created as a directory through CreateFileFolderInFolderOK,
	 * and any other name is joined onto the folder path. When no TFile comes out, theErr becomes
	 * fnfErr. A URISyntaxException is passed on unchecked through rethrow$.
	 */
	public static boolean CreateFileInFolderOK(String theName, TFile aFolder,
			@ValueTypeParameter VarParameter<Short> theErr, VarParameter<TFile> aFile) {
		try {
		var minPathName = "";
		String strFullName = null;
		var isFolder = false;

		theErr.Value = (short) 0;
		var result_bool = true;

		if (IsPathNameAbsolute(theName)) {
			try {
				// isDirectory is false for a path that does not exist yet, so an absolute path to
				// a folder not yet created becomes a file reference.
				File testFile = new File(theName);
				isFolder = testFile.isDirectory();
				aFile.Value = new TFile();
				aFile.Value.ITFileWithAbsolutePath(theName, isFolder);
			} catch (Throwable e) {
				aFile.Value = null;
				result_bool = false;
				AndroidLogger.Log(android.util.Log.INFO, "accord-debug", "Error: CreateFileInFolderOK - "+theName);
			}
		} else if (aFolder == null) {
			// With no folder, only the bare name and fIsFolder are set. Every other field keeps
			// its TFile default.
			aFile.Value = new TFile();
			aFile.Value.fIsFolder = false;
			aFile.Value.fFileName = theName;
		} else {
			// An empty name with a folder does nothing here. aFile keeps its incoming value, and
			// if that was null the call reports fnfErr below.
			if (theName.length() > 0) {
				if (aFile.Value == null) {
					aFile.Value = new TFile();
				}
				// A trailing separator always marks a folder. Without one,
				// FileNameIsAccordPackageType decides whether the name is a package folder.
				if (theName.charAt((theName.length() - 1)) == (zenroVio.__Global.kPathSeparator.charAt(0))) {
					isFolder = true;
				} else {
					isFolder = sybeVik.__Global.FileNameIsAccordPackageType(theName);
				}
				if (isFolder) {
					if (isFolder && RemObjects.Elements.System.__Global.op_Equality(theName.substring(theName.length() - 1), zenroVio.__Global.kPathSeparator)) {
						// The trailing separator is removed before the folder is created: "Notes/"
						// becomes "Notes".
						theName = theName.substring(0, theName.length() + (-1));
					}
					result_bool = CreateFileFolderInFolderOK(theName, theName, aFolder, theErr, aFile);
				} else {
					// The URI is built lazily from fFolderName, and the folder TFile keeps it.
					// Spaces are escaped as %20 because URI rejects raw spaces; getPath() below
					// decodes them back.
					if (aFolder.fFileURI == null) {
						String adjustedPath = aFolder.fFolderName.replace(Character.toString(' '),"%20");
						aFolder.fFileURI = new URI(adjustedPath);
					}
					strFullName = aFolder.fFileURI.getPath();

					// When the folder name already ends in a separator, the name is appended
					// directly after it. POS is 1-based, so a result of 1 means theName starts
					// with a separator, and COPY from 2 drops it. For example, "/data/acc/" plus
					// "/x.acc1" gives "/data/acc/x.acc1".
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
					// The folder name is passed on as the parent name, so the new TFile records
					// aFolder as its parent.
					result_bool = CreateFileFromParentFolderOK(strFullName, minPathName, isFolder, theErr, aFile);
				}
				if (!result_bool) {
					AndroidLogger.Log(android.util.Log.INFO, "accord-debug", RemObjects.Elements.System.__Global.op_Addition("Error in CreateFileInFolderOK : ", strFullName));
				}
			}
		}

		if (aFile.Value == null) {
			theErr.Value = (short) fnfErr;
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
			zenroVio.__Global.LogException("ReleaseFileReferences", "CloseFile", "aFile.fFileRef", 0);
		}

		if (aFile != null) {
			aFile.fFileRef = null;
		}
	}
	
	
	/**
	 * Returns the name without its extension. ReversePosU gives the 1-based position of the last
	 * dot. COPY(1, n-1) keeps what comes before it: "Notes.acc1" has its dot at 6 and yields
	 * "Notes". A name without an extension, or a null aFile, is returned as is or as "".
	 */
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
	
	
	/**
	 * For a file this is fFileName. For a folder it is the last component of fFolderName:
	 * "/a/b/Notes/" loses its trailing separator, then everything through the last separator
	 * (position 5 of "/a/b/Notes") is deleted, leaving "Notes". A folder must have a non-empty
	 * fFolderName, because charAt(length - 1) is read first. A null aFile gives "".
	 */
	public static String GetFileNameWithExt(TFile aFile) {
		var strFileNameMin = "";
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
		return strFileNameMin;
		}
		return "";
	}
	
	

	/**
	 * Same name extraction as GetFileNameWithExt, followed by ConvertMacStrToUnicodeLongStr. An
	 * empty name, or a null aFile, skips the conversion and returns "".
	 */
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
		if (!strFileNameMin.isEmpty()) {
			VarParameter<String> strNameUParam = new VarParameter<>(strFileNameU);
			lanroRo.__Global.ConvertMacStrToUnicodeLongStr(strNameUParam, strFileNameMin, strFileNameMin.length());
			strFileNameU = strNameUParam.Value;
		}
		Result_str = strFileNameU;
		return Result_str;
	}
	
	
	
	/**
	 * Takes the extension of the full name through ExtractFileExt and converts it with UStrToStr.
	 * A null aFile gives the conversion of "".
	 */
	public static String GetFileExtension(TFile aFile) {
		var strExt = "";

		if (aFile != null) {
			strExt = lanroRo.__Global.ExtractFileExt(GetFileNameWithExt(aFile));
		}

		return jalreTor.__Global.UStrToStr(strExt);
	}
	
	/**
	 * Reads a 4-byte item count at the current mark, records the position just after it in
	 * markPosition, then skips count × unitSize bytes forward from there (mode 0). For example, a
	 * count of 10 with unitSize 4 moves the pointer 40 bytes, and markPosition lets the caller
	 * come back to the first item later. Each step runs only if the earlier steps left hasError
	 * false.
	 */
	public static void DoTFileLoadAdvance(TFile aFile, short unitSize, @ValueTypeParameter VarParameter<Integer> nItems,
			@ValueTypeParameter VarParameter<Integer> markPosition, @ValueTypeParameter VarParameter<Boolean> hasError) {
		markPosition.Value = 0;
		nItems.Value = ReadLongInt(aFile, hasError);

		if (!hasError.Value) {
			markPosition.Value = GetFilePosition(aFile, hasError);
		}
		if (!hasError.Value) {
			var byteOffset = nItems.Value * unitSize;
			SetFilePosition(aFile, byteOffset, (short) 0, hasError);
		}
	}
	
	/**
	 * Reads a 32-bit int at the file pointer. A new ByteBuffer is big-endian, and
	 * CheckSetEndianness switches it to little-endian when fDoEndianSwap is set. The bytes 00 00
	 * 01 02 therefore read as 258, or as 33619968 when swapped. A null aFile, or hasError already
	 * true on entry, skips the read and returns 0, which lets calls be chained.
	 */
	public static int ReadLongInt(TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
		var theLongInt = 0;
		if (aFile != null && !hasError.Value) {
			ByteBuffer myBBG = ByteBuffer.allocate(4);
			CheckSetEndianness(aFile, myBBG);
			aFile.PosReadFile(myBBG, kTFileAtMark, 4, true, hasError);
			myBBG.position(0);
			// This read happens even if PosReadFile has just set hasError, so the caller must
			// check the flag before trusting the value.
			theLongInt = myBBG.getInt();
		}
		return theLongInt;
	}
	
	/**
	 * Mirror of ReadLongInt: the int goes into a 4-byte buffer in the file's byte order and is
	 * written at the file pointer. Nothing is written when aFile is null or hasError is already
	 * true.
	 */
	public static void WriteLongInt(TFile aFile, int aLongInt, @ValueTypeParameter VarParameter<Boolean> hasError) {
		var swappedLongInt = aLongInt;
		if (aFile != null && !hasError.Value) {
			ByteBuffer myBBG = ByteBuffer.allocate(4);
			CheckSetEndianness(aFile, myBBG);
			myBBG.putInt(swappedLongInt);
			myBBG.position(0);

			aFile.PosWriteFile(myBBG, kTFileAtMark, 4, true, hasError);
		}
	}
	
	/**
	 * fileType starts at 18025 and is then set from the name's extension by
	 * FileExtensionIsAccordFileType. The value is cached in aFile.fFileType. A null aFile returns
	 * false and leaves fileType at 18025.
	 */
	public static boolean GetFileTypeOK(TFile aFile, @ValueTypeParameter VarParameter<Integer> fileType) {
		var Result_bool = aFile != null;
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
	
	
	/**
	 * Resolves theFolderName under the parent's URI path, creates the directory when it is
	 * missing, and returns a TFile describing it. A new directory sets bit 1 in fOpenFileResults.
	 * The result is false only when mkdirs fails. An exception from the existence check is logged
	 * and the folder is still returned as if it existed. The parent's fFileURI is filled in lazily
	 * and kept.
	 */
	public static boolean CreateFileFolderInFolderOK(String theFolderName, String minPathName, TFile parentFolder,
			@ValueTypeParameter VarParameter<Short> theErr, VarParameter<TFile> aFolder) {
		try {

		var strFullPathName = "";

		var result_bool = true;


		theErr.Value = (short) 0;

		// The out-value is cleared first, so callers never get back the TFile they passed in.
		aFolder.Value = null;

		if (parentFolder.fFileURI == null) {
			String parentFolderEscapedPath = parentFolder.fFolderName.replace(Character.toString(' '),"%20");
			parentFolder.fFileURI = new URI(parentFolderEscapedPath);
		}
		VarParameter<String> strTargetParam = new VarParameter<>(strFullPathName);
		lanroRo.__Global.OTPathCombineU(strTargetParam, parentFolder.fFileURI.getPath(), theFolderName);
		strFullPathName = strTargetParam.Value;
		aFolder.Value = new TFile();
		// mkdirs (through CreateDirOT) also creates any missing intermediate folders, so a
		// multi-level name such as "Settings/Prefs" works in one call.
		aFolder.Value.ITFileWithRelativePath(strFullPathName, true); // to set the folder name

		// create folder if it does not exist
		if(result_bool)
		{

			try {
				if (!lanroRo.__Global.OTDirectoryExists(strFullPathName)) {
					if (CreateDirOT(strFullPathName)) {
						aFolder.Value.fOpenFileResults = kDidCreateFile | aFolder.Value.fOpenFileResults;
					} else {
						result_bool = false;
					}
				}
			} catch (Throwable e) {
				zenroVio.__Global.LogException("CreateFileFolderInFolderOK", "DirectoryExists or CreateDir", strFullPathName, 0);
			}
			aFolder.Value.fFolderName = strFullPathName;

			String escapedPath = strFullPathName.replace(Character.toString(' '),"%20");
			aFolder.Value.fFileURI = new URI(escapedPath);


			// The parent name is the full path minus "/" and the last component. With a full path
			// of "/data/Settings/Prefs" (20 characters) and theFolderName "Settings/Prefs", the
			// last separator is at 9, so COPY(10, 5) gives "Prefs". The parent then becomes
			// COPY(full, 1, 20 - 6) = "/data/Settings".
			var aPos_I16 = (short) caltaNex.__Global.ReversePos(zenroVio.__Global.kPathSeparator, theFolderName);
			if (aPos_I16 > 0) {
				theFolderName = zenroVio.__Global.COPY(theFolderName, aPos_I16 + 1, theFolderName.length()-(aPos_I16));
			}
			aFolder.Value.fParentFolderName = zenroVio.__Global.COPY(strFullPathName, 1,
					(strFullPathName.length())-(theFolderName.length() + 1));
		}

		return result_bool;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	
	/**
	 * A trailing separator marks a folder and is stripped. The parent is the path with everything
	 * from its last separator removed: "/a/b/c/" becomes "/a/b/c", whose last separator is at 5,
	 * so "/c" is deleted and the parent is "/a/b". An empty path fails at charAt(-1).
	 */
	public static boolean CreateFileWithAbsoluteHFSPathOK(String theFullPath, @ValueTypeParameter VarParameter<Short> theErr, VarParameter<TFile> aFile) {
		var parentFolder = "";
		var isFolder = false;
		var thePos = (short) 0;
		var result_bool = true;

		isFolder = (RemObjects.Elements.System.__Global.op_Equality(theFullPath.charAt(theFullPath.length() - 1),zenroVio.__Global.kPathSeparator));
		if (isFolder) {
			theFullPath = zenroVio.__Global.COPY(theFullPath, 1, (theFullPath.length()+1)-(2));
		}

		if (result_bool) {
			parentFolder = theFullPath;
			thePos = (short) caltaNex.__Global.ReversePos(zenroVio.__Global.kPathSeparator, parentFolder);

			if (thePos > 0) {
				VarParameter<String> parentFolderParam = new VarParameter<>(parentFolder);
				zenroVio.__Global.DELETE(parentFolderParam, thePos, parentFolder.length()-(thePos-1));
				parentFolder = parentFolderParam.Value;
			}
			result_bool  = CreateFileFromParentFolderOK(theFullPath, parentFolder, isFolder, theErr, aFile);
		}
		return result_bool;
	}
	
	
	/**
	 * File.mkdirs returns false both on failure and when the directory already exists.
	 * CreateFileFolderInFolderOK therefore checks for the directory before calling this.
	 */
	public static boolean CreateDirOT(String dirPath)
	{
		File theFile = new File(dirPath);
		boolean boolResult = theFile.mkdirs();
		return boolResult;
	}
	
	/**
	 * Puts the TFile's absolute path in strFullName. Any non-null aFile returns true whether the
	 * file exists or not. Only a null aFile, or an exception from the existence check, returns
	 * false.
	 */
	public static boolean GetFullFileName(TFile aFile, VarParameter<String> strFullName) {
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
	
	/**
	 * Joins the two parts with a separator, then collapses doubled separators: "/a/" plus "b"
	 * gives "/a//b" and then "/a/b". String.replace does not rescan its own output, so a run of
	 * three separators shrinks only to two.
	 */
	public static String ConcatPath(String basePath, String addPath)
	{
		String fullPath = zenroVio.__Global.CONCAT(new String[]{basePath, zenroVio.__Global.kPathSeparator, addPath});
		fullPath = fullPath.replace(zenroVio.__Global.kPathSeparator + zenroVio.__Global.kPathSeparator, zenroVio.__Global.kPathSeparator);
		return fullPath;
	}


	// ---- merged from __Global.2.java ----


  public static void OpenFileWithOptions (TFile aFile, int openFileFlags, @ValueTypeParameter VarParameter<Boolean> hasError){
    // Opens aFile for reading and writing, or read-only when flag 0x100 is set, unless it already
    // holds a handle; in that case the handle is reused. Null files, folders and paths that cannot
    // be found set hasError and leave fFileRef untouched. On success 4 is added to
    // fOpenFileResults and the handle is stored in fFileRef.
    RandomAccessFile theFSRef = null;
    String strFullFileName = null;
    boolean wasOpen = false;
    hasError.Value = (aFile == null);
    if (!((Boolean)hasError.Value).booleanValue() && aFile.fIsFolder)
    {
      AndroidLogger.Log(3, "accord-file", String.format("Cannot open %s because it is a folder", aFile.GetAbsolutePath()));
      hasError.Value = true;
      return;
    }
    if (!((Boolean)hasError.Value).booleanValue())
    {
      VarParameter<String> pathTemp0 = new VarParameter(strFullFileName);
      // The folder and name are tried first. If nothing exists there, the URI's string form (with
      // %20 escapes) is tried next. A file is missing only if both tries fail.
      lanroRo.__Global.OTPathCombineU(pathTemp0, aFile.fFolderName, aFile.fFileName);
      strFullFileName = pathTemp0.Value;
      if (!lanroRo.__Global.OTFileExists(strFullFileName))
      {
        if (aFile != null)
        {
          if (aFile.fFileURI != null)
          {
            strFullFileName = aFile.fFileURI.toString();
          }
          else
          {
            strFullFileName = null;
          }
        }
        if (!lanroRo.__Global.OTFileExists(strFullFileName))
        {
          hasError.Value = true;
          AndroidLogger.Log(3, "accord-file", String.format("Cannot open %s because it does not exist", aFile.GetAbsolutePath()));
        }
      }
    }
    if (((hasError.Value == false) && (aFile.fFileRef == null)))
    {
      aFile.fOpenFileResults = 0;
      // 0x100 equals kOFInputReadPermissionOnly. A read-only open also sets fOpenFileResults to 2,
      // which GetFileHasWrPermissions reads back.
      if ((openFileFlags & 0x100) != 0)/* read-only */
      {
        try {
          theFSRef = obveMex.__Global.CreateFileW(strFullFileName, Integer.MIN_VALUE, 3);
          aFile.fOpenFileResults = 2;
        } catch (java.lang.Throwable e) {
          theFSRef = null;
          AndroidLogger.Log(3, "accord-file", String.format("CreateFileW faield for %s", aFile.GetAbsolutePath()));
        }
      }
      else
      {
       try {
          theFSRef = obveMex.__Global.CreateFileW(strFullFileName, -1073741824, 3);
          aFile.fOpenFileResults = 0;
        } catch (java.lang.Throwable e) {
          theFSRef = null;
          AndroidLogger.Log(3, "accord-file", String.format("CreateFileW faield for %s", aFile.GetAbsolutePath()));
        }
      }
      if (theFSRef == null)
      {
        hasError.Value = true;
        AndroidLogger.Log(3, "accord-file", String.format("Could not open %s", aFile.GetAbsolutePath()));
      }
      else
      {
        wasOpen = true;
        hasError.Value = false;
      }
    }
    else if (((hasError.Value == false) && (aFile != null) && (aFile.fFileRef != null)))
    {
      // An already-open file is not reopened. Its handle is kept and the call counts as a
      // successful open.
      theFSRef = aFile.fFileRef;
      wasOpen = true;
    }
    if (!((Boolean)hasError.Value).booleanValue())
    {
      if (wasOpen)
      {
        aFile.fOpenFileResults = aFile.fOpenFileResults + 4;
      }
      aFile.fFileRef = theFSRef;
    }
  }

  /**
   * Gets a TFile for theName and opens or creates it. With flag 0x20, referenceFile is a folder
   * and the name may be given an extension first. Without it, referenceFile itself is used. An
   * existing file is opened with the caller's flags; a missing one is created, and bit 1 is set in
   * fOpenFileResults. The result is true when no step set hasError.
   */
  public static boolean GetNewFileFromRefFileOK (String theName, int fileType, TFile referenceFile, int openFileFlags, VarParameter<TFile> aFile){
    boolean hasError = false;
    short theErr = 0;
    String strFileName = null;
    String ustrFullName = null;
    boolean FileExistsB = false;
    boolean CreateOrAppend = false;
    boolean bRC = false;
    int dwDesiredAccess = 0;
    int dwSharedAccess = 0;
    RandomAccessFile theFSRef = null;
    int dwLastErr = 0;
    // 0x20 equals kOFInputRefFileIsAFolder's value. The extension table below adds an extension
    // only when the name lacks both the main and the alternate one. For example, fileType 18012
    // turns "Notes" into "Notes.acc4" but leaves "Notes.amynotes" alone.
    if ((openFileFlags & 0x20) != 0)
    {
      strFileName = theName;
      String strExt = "";
      String strAltExt = "";
      if (fileType == 18009)
      {
        strExt = "acc1";
        strAltExt = "apref";
      }
      else if (fileType == 18011)
      {
        strExt = "accord";
      }
      else if (fileType == 18012)
      {
        strExt = "acc4";
        strAltExt = "amynotes";
      }
      else if (fileType == 18015)
      {
        strExt = "acc7";
      }
      else if (fileType == 18010)
      {
        strExt = "acc2";
      }
      else if (fileType == 18016)
      {
        strExt = "atext";
      }
      else if (fileType == 18002)
      {
        strExt = "txt";
      }
      boolean doRename = false;
      if ((strExt.length() > 0) && !sybeVik.__Global.StrEndsIn(theName, strExt, false))
      {
        doRename = true;
      }
      if ((doRename) && (strAltExt.length() > 0) && sybeVik.__Global.StrEndsIn(theName, strAltExt, false))
      {
        doRename = false;
      }
      if ((doRename))
      {
        strFileName = zenroVio.__Global.CONCAT(new String[]{theName, ".", strExt});
      }
      aFile.Value = ((TFile)null);
      VarParameter<Short> errpshort = new VarParameter(theErr);
      VarParameter<TFile> aFileptpTFile = new VarParameter(aFile.Value);
      boolean result = CreateFileInFolderOK(strFileName, referenceFile, errpshort, aFileptpTFile);
      theErr = errpshort.Value;
      aFile.Value = aFileptpTFile.Value;
      hasError = !result;
      // fnfErr (-43) is accepted here, because it only means no existing TFile was found for the
      // name.
      if ((!hasError) && (theErr != 0) && (theErr != -43))
      {
        hasError = true;
      }
    }
    else
    {
      aFile.Value = referenceFile;
      strFileName = GetFileNameWithExt(aFile.Value);/* get original name */
      hasError = false;
    }
    if (!hasError)
    {
      VarParameter<String> pathTemp2 = new VarParameter(ustrFullName);
      // The existence test tries the name as given first, then the possibly extended name, both
      // inside referenceFile.fFolderName.
      lanroRo.__Global.OTPathCombineU(pathTemp2, referenceFile.fFolderName, jalreTor.__Global.StrToUStr(theName));
      ustrFullName = pathTemp2.Value;
      try
      {
        FileExistsB = lanroRo.__Global.OTFileExists(ustrFullName);
      }
      catch (java.lang.Throwable e)
      {
        FileExistsB = false;
        zenroVio.__Global.LogException("GetNewFileFromRefFileOK", "FileExists", ustrFullName, 0);
      }
      if (!FileExistsB)
      {
        VarParameter<String> pathTemp3 = new VarParameter(ustrFullName);
        lanroRo.__Global.OTPathCombineU(pathTemp3, referenceFile.fFolderName, jalreTor.__Global.StrToUStr(strFileName));
        ustrFullName = pathTemp3.Value;
        try
        {
          FileExistsB = lanroRo.__Global.OTFileExists(ustrFullName);
        }
        catch (java.lang.Throwable e)
        {
          FileExistsB = false;
          zenroVio.__Global.LogException("GetNewFileFromRefFileOK", "FileExists2", ustrFullName, 0);
        }
      }
      if (FileExistsB)
      {
        TFile openFileptTFile = aFile.Value;
        VarParameter<Boolean> errpboolean = new VarParameter(hasError);
        // The caller's flags pass straight through, so 0x100 here opens the existing file
        // read-only.
        OpenFileWithOptions(openFileptTFile, openFileFlags, errpboolean);
        hasError = errpboolean.Value;
      }
      else
      {
        VarParameter<String> pathTemp4 = new VarParameter(ustrFullName);
        lanroRo.__Global.OTPathCombineU(pathTemp4, referenceFile.fFolderName, jalreTor.__Global.StrToUStr(strFileName));
        ustrFullName = pathTemp4.Value;
        try
        {
          dwDesiredAccess = -1073741824;
          dwSharedAccess = 1;
          theFSRef = obveMex.__Global.CreateFileW(ustrFullName, dwDesiredAccess, dwSharedAccess);
        }
        catch (java.lang.Throwable e)
        {
          theFSRef = null;
          zenroVio.__Global.LogException("GetNewFileFromRefFileOK", "CreateFileW", ustrFullName, 0);
        }
        if (theFSRef == null)
        {
          hasError = true;
          dwLastErr = obveMex.__Global.GetLastError();
          zenroVio.__Global.LogException("GetNewFileFromRefFileOK", theName, "dwLastErr", dwLastErr);
          // 0x200 equals kOFInputHideAllFileErrors. With it set, a failed create is only logged,
          // with no dialog.
          if ((openFileFlags & 0x200) == 0)/* no error dialog when silent */
          {
            lanroRo.__Global.ShowIOError(dwLastErr, ustrFullName);
          }
        }
        else
        {
          hasError = false;
          CreateOrAppend = true;
          // After a create, the TFile takes the possibly extended name and the new handle.
          aFile.Value.fFileName = jalreTor.__Global.StrToUStr(strFileName);
          aFile.Value.fFileRef = theFSRef;
          if (CreateOrAppend)
          {
            aFile.Value.fOpenFileResults = aFile.Value.fOpenFileResults + 1;
          }
        }
      }
    }
    if ((!hasError))
    {
      bRC = true;
    }
    else
    {
      bRC = false;
    }
    return bRC;
  }

  /**
   * Converts theName with UStrToStr and delegates. The TFile returned through the temporary
   * VarParameter is copied back to the caller.
   */
  public static boolean GetNewFileFromRefFileOKU (String theName, int fileType, TFile referenceFile, int openFileFlags, VarParameter<TFile> aFile){
    boolean TFGetNewFileFromRefFileOKU = false;
    String s = jalreTor.__Global.UStrToStr(theName);
    VarParameter<TFile> aFileptpTFile = new VarParameter(aFile.Value);
    TFGetNewFileFromRefFileOKU = GetNewFileFromRefFileOK(s, fileType, referenceFile, openFileFlags, aFileptpTFile);
    aFile.Value = aFileptpTFile.Value;
    return TFGetNewFileFromRefFileOKU;
  }

  /**
   * Opens a closed file with flags 2. Because OpenFileWithOptions tests only 0x100, this is a
   * read-write open. A file that is already open is left alone and hasError stays false.
   */
  public static void OpenTFile (TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError){
    int openFileFlags = 0;
    hasError.Value = (aFile == null);
    if (!((Boolean)hasError.Value).booleanValue() && aFile.fFileRef == null)
    {
      openFileFlags = 2;
      VarParameter<Boolean> errpboolean = new VarParameter(hasError.Value);
      OpenFileWithOptions(aFile, openFileFlags, errpboolean);
      hasError.Value = errpboolean.Value;
    }
  }

  /**
   * Flushes when asked, closes the handle and clears fFileRef. A null or already-closed file does
   * nothing. If close throws, the last error is shown and logged, and fFileRef keeps its old
   * value.
   */
  public static void CloseTFile (TFile aFile, boolean doFlush){
    boolean hasError = false;
    int dwErr = 0;
    try
    {
      if ((aFile != null) && (aFile.fFileRef != null))
      {
        hasError = false;
        if (doFlush && (!hasError))
        {
          FlushTFile(aFile);
        }
        aFile.fFileRef.close();
        aFile.fFileRef = null;
      }
    }
    catch (java.lang.Throwable e)
    {
      dwErr = obveMex.__Global.GetLastError();
      lanroRo.__Global.ShowIOError(dwErr, GetFileNameWithExt(aFile));
      zenroVio.__Global.LogException("CloseTFile", "FlushTFile or CloseFile", "dwErr", dwErr);
    }
  }

  /* Intentionally empty. */
  public static void FlushTFile (TFile aFile){
  }

  /**
   * Deletes depth-first: children go before their folder, so each folder is already empty when
   * File.delete runs on it. Delete results are not checked. A folder that cannot be listed
   * (listFiles returns null) is still tried with delete.
   */
  public static void DeleteRecursively(File myFile){
    if (myFile.isDirectory())
    {
      File[] childs = myFile.listFiles();/* list all the files and directory within directory */
      if (childs != null)
      {
        for (int i = 0; i < childs.length;i++)
        {
          DeleteRecursively(childs[i]);/* call this method recursively */
        }
      }
    }/* call delete to delete files and empty directory */
    myFile.delete();
  }

  /**
   * Wraps DeleteRecursively for a path. dwErr is never changed here, so the result is 0.
   */
  public static int DeleteFolderAndContent(String strFolderName){
    int dwErr = 0;
    File myFile= new File(strFolderName);/* this file object represent folder */
    DeleteRecursively(myFile);/* call method to delete folder recursively */
    return dwErr;
  }

  /**
   * Deletes a file, or a folder with everything in it, but only while the file is closed. An open
   * file is logged, with I/O error 19 shown if requested, and no delete is tried. For a plain file
   * the path is built from fFolderName and fFileName, or from the name alone when the folder name
   * is empty.
   */
  public static void DeleteTFile (TFile aFile, boolean showFileError, @ValueTypeParameter VarParameter<Boolean> hasError){
    boolean bRC = true;
    String ustrFullName = null;
    int dwErr = 0;
    if (aFile.fFileRef != null)
    {
      zenroVio.__Global.LogException("DeleteTFile", "aFile.fFileRef <> nil", "", 0);
      if (showFileError)
      {
        lanroRo.__Global.ShowIOError(19, GetFileNameWithExt(aFile));
      }
    }
    else
    {
      try
      {
        if (aFile.fIsFolder)/* if folder, also delete all contained files */
        {
          dwErr = DeleteFolderAndContent(aFile.fFolderName);
        }
        else
        {
          if (aFile.fFolderName.length() > 0)
          {
            VarParameter<String> pathTemp6 = new VarParameter(ustrFullName);
            lanroRo.__Global.OTPathCombineU(pathTemp6, aFile.fFolderName, aFile.fFileName);
            ustrFullName = pathTemp6.Value;
          }
          else
          {
            ustrFullName = new String(aFile.fFileName);
          }
          bRC = obveMex.__Global.DeleteFileW(ustrFullName);
          if (!bRC)
          {
            dwErr = obveMex.__Global.GetLastError();
          }
        }
      }
      catch (java.lang.Throwable e)
      {
        zenroVio.__Global.LogException("FlushTFile", "FlushFileBuffers", aFile.fFileName, dwErr);
        dwErr = 1;
        bRC = false;
        hasError.Value = true;
      }
    }
    // The final flag comes from bRC alone. It therefore overrides the value set in the catch
    // block, which also sets bRC to false.
    hasError.Value = ((bRC==false) ? (true) : false);
    if (((Boolean)hasError.Value).booleanValue() && showFileError)
    {
      zenroVio.__Global.LogException("DeleteTFile", "(bRC = FALSE)", ustrFullName, 0);
      lanroRo.__Global.ShowIOError(dwErr, GetFileNameWithExt(aFile));
    }
  }

  public static void SetPositionMode (TFile aFile, short posMode){
    aFile.fFilePositionMode = (short)posMode;
  }

  /**
   * Stores the mode and seeks in one step: -1 from the start, 0 from the current pointer, 1 from
   * the end. hasError is true exactly when SetPositionOffset returns -1.
   */
  public static void SetFilePosition (TFile aFile, int filePosition, short posMode, @ValueTypeParameter VarParameter<Boolean> hasError){
    aFile.fFilePositionMode = (short)posMode;
    hasError.Value = (SetPositionOffset(aFile, filePosition) == -1);
  }

  /**
   * Returns the current file position, or -1 if GetFilePosition reported an error.
   */
  public static int GetFilePos (TFile aFile){
    int TFGetFilePos = 0;
    int filePosition = 0;
    boolean bError = false;
    bError = false;
    VarParameter<Boolean> errpboolean = new VarParameter(bError);
    filePosition = GetFilePosition(aFile, errpboolean);
    bError = errpboolean.Value;
    if (bError)
    {
      TFGetFilePos = (int)-1;
    }
    else
    {
      TFGetFilePos = filePosition;
    }
    return TFGetFilePos;
  }

  /**
   * Asks FileSeek for a zero-length move from the current position, which returns the current
   * offset. Only a returned -1 counts as an error; that case is logged and shown to the user.
   */
  public static int GetFilePosition (TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError){
    int filePosition = 0;
    int dwErr = 0;
    try {
      filePosition = obveMex.__Global.FileSeek(aFile.fFileRef, 0, 0);/* seek from the current position */
    } catch (java.lang.Throwable e) {
      dwErr = obveMex.__Global.GetLastError();
      zenroVio.__Global.LogException("GetFilePosition", "FileSeek", "fsFromCurrent", dwErr);
    }
    hasError.Value = ((filePosition == -1) ? (true) : false);
    if ((Boolean)hasError.Value)
    {
      zenroVio.__Global.LogException("GetFilePosition", "filePosition = -1", aFile.fFileName, dwErr);
      lanroRo.__Global.ShowIOError(dwErr, GetFileNameWithExt(aFile));
    }
    return filePosition;
  }

  /**
   * Widens the 32-bit result of GetFilePosition, so it covers no larger files than GetFilePosition
   * does.
   */
  public static long GetFilePosition64 (TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError){
    long TFGetFilePos64 = 0;
    int lPos = 0;
    TFGetFilePos64 = 0;
    VarParameter<Boolean> errpboolean = new VarParameter(hasError.Value);
    lPos = GetFilePosition(aFile, errpboolean);
    hasError.Value = errpboolean.Value;
    TFGetFilePos64 = lPos;
    return TFGetFilePos64;
  }

  /**
   * Moves the pointer to fileSize and ends the file there with SetEndOfFile. The seek uses the
   * file's current position mode, so the mode must be -1 for fileSize to act as an absolute
   * length. The error comes from either a failed seek or a failed SetEndOfFile.
   */
  public static void SetFileSize (TFile aFile, int fileSize, boolean showFileError, @ValueTypeParameter VarParameter<Boolean> hasError){
    int offset = 0;
    int lRC = 0;
    boolean bRC = false;
    int dwErr = 0;
    try
    {
      offset = fileSize;
      lRC = SetPositionOffset(aFile, offset);
      bRC = obveMex.__Global.SetEndOfFile(aFile.fFileRef);
    }
    catch (java.lang.Throwable e)
    {
      dwErr = obveMex.__Global.GetLastError();
      zenroVio.__Global.LogException("SetFileSize", "SetEndOfFile", "", dwErr);
    }
    hasError.Value = (!bRC) || (lRC == -1);
    if (showFileError && (Boolean)hasError.Value)
    {
      lanroRo.__Global.ShowIOError(dwErr, GetFileNameWithExt(aFile));
      zenroVio.__Global.LogException("SetFileSize", "SetEndOfFile", aFile.fFileName, dwErr);
    }
  }

  /* opens the file temporarily if it is not open, then gets its size */
  public static int GetFileSizeLONG (TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError){
    // Only the low 32-bit size from GetFileSize is returned; the high part is read into a local
    // and dropped. -1 marks an error. If this call opened the file, it closes it again without a
    // flush, so a closed file stays closed.
    int TFGetFileSizeLONG = 0;
    boolean bWasOpened = false;
    int highFileSize = 0;
    int lFileSize = 0;
    int dwErr = 0;
    if (aFile.fFileRef == null)
    {
      hasError.Value = false;
      VarParameter<Boolean> errpboolean = new VarParameter(hasError.Value);
      OpenTFile(aFile, errpboolean);
      hasError.Value = errpboolean.Value;
      if (!hasError.Value)
      {
        bWasOpened = true;
      }
    }
    VarParameter<UnsignedInteger> fileSizeHighPptlong = new VarParameter(UnsignedInteger.valueOf(highFileSize));
    lFileSize = obveMex.__Global.GetFileSize(aFile.fFileRef, fileSizeHighPptlong);
    if (lFileSize == -1)
    {
      dwErr = obveMex.__Global.GetLastError();
      zenroVio.__Global.LogException("GetFileSizeLONG", "GetFileSize", "", dwErr);
    }
    hasError.Value = (lFileSize == -1);
    if (bWasOpened)
    {
      CloseTFile(aFile, false);
    }
    TFGetFileSizeLONG = lFileSize;
    return TFGetFileSizeLONG;
  }

  /**
   * Returns the file size by seeking to the end and then back. For example, at position 100 in a
   * 5000-byte file it returns 5000 and leaves the pointer at 100. A closed file is opened directly
   * with CreateFileW, and that handle is closed and cleared afterwards. hasError is set if any of
   * the three seeks gave -1.
   */
  public static long GetFileSize64 (TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError){
    try {
      long lFileSize = 0;
      long lRC = 0;
      long filePos = 0;
      String ustrFullName = null;
      boolean bFileWasClosed = false;
      lFileSize= -1;
      if (aFile.fFileRef == null)
      {
        bFileWasClosed = true;
      }
      else
      {
        bFileWasClosed = false;
      }
      try {
        /* First, get the current position in the file */
        if (bFileWasClosed)
        {
          VarParameter<String> pathTemp7 = new VarParameter(ustrFullName);
          lanroRo.__Global.OTPathCombineU(pathTemp7, aFile.fFolderName, aFile.fFileName);
          ustrFullName = pathTemp7.Value;
          AndroidLogger.Log(0, "accord-debug", RemObjects.Elements.System.__Global.op_Addition("In GetFileSize64: creating ", ustrFullName));
          aFile.fFileRef = obveMex.__Global.CreateFileW(ustrFullName, Integer.MIN_VALUE, 3);
        }
        // The current position is saved first, so it can be restored after the seek to the end.
        filePos = obveMex.__Global.FileSeek(aFile.fFileRef, 0, 0);
        /* Now get the size of the file */
        if (filePos != -1)
        {
          lFileSize = obveMex.__Global.FileSeek(aFile.fFileRef, 0, 1);
          // Mode -1 seeks from the start, so this puts the pointer back at the saved absolute
          // position.
          lRC = obveMex.__Global.FileSeek(aFile.fFileRef, (int)filePos, -1);/* set it back */
        }
      } catch (java.lang.Exception e) { lRC = -1; AndroidLogger.Log(4, "accord-debug", RemObjects.Elements.System.__Global.op_Addition("Error in GetFileSize64: ", e.getMessage())); }

      if (bFileWasClosed)
      {
        if ((aFile != null) && (aFile.fFileRef != null))
        {
          aFile.fFileRef.close();
        }
        aFile.fFileRef = null;
      }
      hasError.Value = ((lRC == -1) || (lFileSize == -1)) || (filePos == -1);
      return lFileSize;
    }
    catch (java.lang.Throwable thrown)
    {
      throw rethrow$(thrown);
    }
  }

  /**
   * Inserts strDuplicateNum in front of the tail that strpos returns for the first ".", so a
   * number lands before the extension. An empty strDuplicateNum returns the name unchanged.
   */
  static String AddNumToFileName (String sourceFileName, String strDuplicateNum){
    String strFinal = null;
    String strExt = null;
    String pchPeriod = null;
    strFinal = sourceFileName;
    if ((strDuplicateNum.length() > 0))
    {
      pchPeriod = jalreTor.__Global.strpos(sourceFileName, ".");
      strExt = pchPeriod;
      strFinal = jalreTor.__Global.LeftStr(sourceFileName, sourceFileName.length() - (strExt.length()));/* file name without extension */
      strFinal = zenroVio.__Global.CONCAT(new String[]{strFinal, strDuplicateNum, strExt});
    }
    return strFinal;
  }

  /**
   * Renames aFile in place to sourceFileName, numbered from the second try on. InitFileNewFileName
   * returns 0, so with a non-null aFile the loop stops after its first pass with theErr 0 and the
   * plain name. A null aFile returns -1 and leaves newUserFileName as sourceFileName.
   */
  public static short GetUniqueFileInDestFolder (String sourceFileName, TFile destFolder, VarParameter<TFile> aFile, VarParameter<String> newUserFileName){
    short TFGetUniqueFileInDestFolder = 0;
    short theErr = 0;
    String strDuplicateNum = null;
    short duplicateFileCount = 0;
    theErr = -1;
    newUserFileName.Value = sourceFileName;
    if ((aFile.Value != null))
    {
      strDuplicateNum = "";
      duplicateFileCount = 0;
      while ((theErr != 0) && (duplicateFileCount < 20))
      {
        newUserFileName.Value = AddNumToFileName(sourceFileName, strDuplicateNum);
        theErr = InitFileNewFileName(aFile.Value, newUserFileName.Value);
        duplicateFileCount = (short)(duplicateFileCount + 1);
        VarParameter<String> strDuplicateNumptstring = new VarParameter(strDuplicateNum);
        lanroRo.__Global.OTNumToString(duplicateFileCount, strDuplicateNumptstring);
        strDuplicateNum = strDuplicateNumptstring.Value;
      }
    }
    TFGetUniqueFileInDestFolder = theErr;
    return TFGetUniqueFileInDestFolder;
  }

  /**
   * Searches for an unused name by renaming aFile in place to "." + counter + name + extension.
   * The result is true once a candidate is not on disk, which the loop marks with fnfErr.
   */
  public static boolean GetUniqueFileNameOK (VarParameter<TFile> aFile){
    boolean TFGetUniqueFileNameOK = false;
    String theFileName = null;
    boolean isOK = false;
    String fileName = null;
    short maxFileNameLen = 0;
    short errNum = 0;
    int iCount = 0;
    String sNum = null;
    short deleteCharCount = 0;
    short maxNumDeleteChar = 0;
    String fileExt = null;
    // maxFileNameLen is one less than SizeOfStr(31). Once a candidate reaches that length, one
    // character is removed from the end of the base name, and the counter goes on.
    maxFileNameLen = (short)(jalreTor.__Global.SizeOfStr(31) - 1);
    isOK = (aFile.Value != null);
    if ((isOK))
    {
      errNum = 0;
      fileName = GetFileName(aFile.Value);
      fileExt = GetFileExtension(aFile.Value);
      if (fileExt.length() > 0)
      {
        fileExt = zenroVio.__Global.CONCAT(new String[]{".", fileExt});
      }
      iCount = 0;
      // The loop also stops after maxNumDeleteChar shortenings, so a name that stays too long ends
      // with false rather than looping forever. The limit is at least 1.
      maxNumDeleteChar = (short)(fileName.length() - 1);
      if (maxNumDeleteChar <= 0)
      {
        maxNumDeleteChar = 1;
      }
      deleteCharCount = 0;
      /* keep trying while the candidate name already exists */
      while ((errNum == 0) && (deleteCharCount < maxNumDeleteChar))
      {
        iCount = iCount + 1;
        VarParameter<String> sNumptstring = new VarParameter(sNum);
        lanroRo.__Global.OTNumToString(iCount, sNumptstring);
        sNum = sNumptstring.Value;
        // Candidates run ".1notes", ".2notes" and so on, each with fileExt (which already includes
        // its dot) appended in the call below.
        theFileName = zenroVio.__Global.CONCAT(new String[]{".", sNum, fileName});
        if (theFileName.length() >= maxFileNameLen)
        {
          deleteCharCount = (short)(deleteCharCount + 1);
          VarParameter<String> fileNameptstring = new VarParameter(fileName);
          zenroVio.__Global.DELETE(fileNameptstring, fileName.length(), 1);
          fileName = fileNameptstring.Value;
          theFileName = zenroVio.__Global.CONCAT(new String[]{".", sNum, fileName});
        }
        errNum = InitFileNewFileName(aFile.Value, zenroVio.__Global.CONCAT(new String[]{theFileName, fileExt}));
        // InitFileNewFileName always gives 0, so a candidate that is not on disk is the free name.
        if ((errNum == 0) && !FileExistsInFileSystem(aFile.Value)) errNum = fnfErr;
      }
      isOK = (errNum == -43);
    }
    TFGetUniqueFileNameOK = isOK;
    return TFGetUniqueFileNameOK;
  }

	// ---- merged from __Global.3.java ----


  /**
   * Swaps the contents of two files through a uniquely named temp file in the app folder. Returns
   * true only if every copy succeeded and both paths exist at the end.
   */
  public static boolean ExchangeFilesOK(TFile sourceFile, TFile destFile) {
    boolean result;
    TFile appTempFolder;
    String tempFileName;
    TFile tempFile;
    String tempFullPath;
    String sourceFullPath;
    String destFullPath;
    boolean copiedOK;

    result = false;
    // The temp file goes in the app folder that SettingsManager returns for 18028. Its name uses a
    // random UUID so it cannot collide with a file that is already there.
    appTempFolder = SettingsManager.GetInstance().GetAppFolder(18028);
    tempFileName = zenroVio.__Global.CONCAT(new String[]{"temp_", UUID.randomUUID().toString()});
    tempFile = new TFile();
    tempFile.ITFileWithRelativeParentPath(tempFileName, appTempFolder.fFolderName, false);
    tempFullPath = tempFile.GetFullPathAndFileName();
    sourceFullPath = sourceFile.GetFullPathAndFileName();
    destFullPath = destFile.GetFullPathAndFileName();

    // The order matters: the source is saved to the temp file before it is deleted, and the
    // destination is copied over the source path before the destination is deleted. A failed
    // copy stops the swap before the file it was saving is deleted, and gives false.
    copiedOK = CopyFileFromTo(sourceFullPath, tempFullPath);
    if (copiedOK) obveMex.__Global.DeleteFileW(sourceFullPath);

    if (copiedOK) copiedOK = CopyFileFromTo(destFullPath, sourceFullPath);
    if (copiedOK) obveMex.__Global.DeleteFileW(destFullPath);

    if (copiedOK) copiedOK = CopyFileFromTo(tempFullPath, destFullPath);
    if (copiedOK) obveMex.__Global.DeleteFileW(tempFullPath);
    // Free releases only the temp TFile object. The temp file on disk has already been deleted
    // after the last successful copy.
    tempFile.Free();

    // After all three copies, both original paths must exist again for the swap to count as a
    // success.
    result = copiedOK && new java.io.File(sourceFullPath).exists();
    if (result) result = new java.io.File(destFullPath).exists();
    return result;
  }

  public static short CompareFileReferences(TFile file1, TFile file2) {
    short result;

    result = 0;
    result = (short)-1;
    return result;
  }

  /**
   * Moves a file or folder into destFolder under its own name with MoveFileW. It first checks that
   * the source exists and that destFolder is a directory. On success the TFile fields are updated
   * to the new location. A failure is logged unless it is the duplicate-name error and
   * bIgnoreDupeError is set.
   */
  public static boolean InternalMoveFileToFolderOK(TFile sourceFile, TFile destFolder, boolean bIgnoreDupeError) {
    boolean result;
    String ustrFullDest;
    String aFileName;
    String ustrFullSrc;
    int dwLastError;

    result = false;
    ustrFullDest = null;
    aFileName = GetFileNameWithExt(sourceFile);
    ustrFullSrc = sourceFile.GetAbsolutePath();

    VarParameter<String> ustrFullDestRef = new VarParameter<>(ustrFullDest);
    lanroRo.__Global.OTPathCombineU(ustrFullDestRef, destFolder.GetAbsolutePath(), aFileName);
    ustrFullDest = ustrFullDestRef.Value;

    /* Verify Source File exist */
    String aStr;
    // A folder is checked by fFolderName. A file is checked by its absolute path, and a directory
    // at that path also counts as the source.
    if (sourceFile.fIsFolder) {
      aStr = sourceFile.fFolderName;
      result = lanroRo.__Global.OTDirectoryExists(aStr);
    }
    else {
      aStr = ustrFullSrc;
      result = lanroRo.__Global.OTFileExists(aStr);
      if (!result) result = lanroRo.__Global.OTDirectoryExists(aStr);
    }

    if (result) {
      result = lanroRo.__Global.OTDirectoryExists(destFolder.GetAbsolutePath());
    }
    else {
      result = false;
      zenroVio.__Global.LogException("MoveFileToFolderOK No file No Directory",
          jalreTor.__Global.UStrToStr(aStr),
          jalreTor.__Global.UStrToStr(ustrFullDest), 0);
    }

    if (result) {
      result = obveMex.__Global.MoveFileW(ustrFullSrc, ustrFullDest);
      if (result) {
        if (sourceFile.fIsFolder) {
          // After a folder move, fFolderName and fFileName both hold the full new path, and the
          // parent becomes destFolder's folder name.
          sourceFile.fFolderName = ustrFullDest;
          sourceFile.fFileName = ustrFullDest;
          sourceFile.fParentFolderName = destFolder.fFolderName;
        }
        else {
          // A moved file keeps its name and takes destFolder's folder name as its own folder and
          // destFolder's parent as its parent.
          sourceFile.fFolderName = destFolder.fFolderName;
          sourceFile.fParentFolderName = destFolder.fParentFolderName;
        }
      }
      else {
        dwLastError = obveMex.__Global.GetLastError();
        /* 183 = ERROR_ALREADY_EXISTS; only logged when duplicates are not ignored */
        if (dwLastError != 183 || !bIgnoreDupeError) {
          zenroVio.__Global.LogException("MoveFileToFolderOK, MoveFileExW",
              jalreTor.__Global.UStrToStr(ustrFullSrc),
              jalreTor.__Global.UStrToStr(ustrFullDest), dwLastError);
        }
      }
    }
    return result;
  }


  /* Move the source file to the destination folder,
  changing the source file to reflect its new location */

  public static boolean MoveFileToFolderOK(TFile sourceFile, TFile destFolder) {
    boolean result;

    // Same as InternalMoveFileToFolderOK, except that a duplicate-name failure is also logged.
    result = InternalMoveFileToFolderOK(sourceFile, destFolder, false);
    return result;
  }


  /* Move the source file to the destination folder as above;

  Extra: if the source file already exists in the destination folder, then
          If the source file is newer than the existing destination, then delete the destination and move the source file there
          Otherwise leave the destination and DELETE the source file

  Finally, sourceFile will contain the valid file reference after moving.
  The old source reference is disposed if need be.
  */
  public static boolean MoveFileToFolderKeepNewerOK(VarParameter<TFile> sourceFile, TFile destFolder) {
    boolean result;
    short theErr;
    String theFileName;
    TFile existingFile;
    boolean createOK;
    long aSourceModDate;
    long aExistingModDate;
    boolean hasError;

    result = false;
    theErr = 0;
    aSourceModDate = 0;
    aExistingModDate = 0;
    VarParameter<Boolean> deleteErrorRef;
    hasError = false;

    existingFile = null;

    /* Name of the file to move */
    theFileName = GetFileNameWithExt(sourceFile.Value);

    /* Try to move it   */
    if (!InternalMoveFileToFolderOK(sourceFile.Value, destFolder, true)) {
      /* If it cannot be moved, then find the reference for the existing file   */
      VarParameter<Short> theErrRef = new VarParameter<>(theErr);
      VarParameter<TFile> existingFileRef = new VarParameter<>(existingFile);
      // CreateFileInFolderOK only builds a TFile for the same name inside destFolder, so both
      // modification dates can be read. It does not create anything on disk for a plain file name.
      createOK = CreateFileInFolderOK(theFileName, destFolder, theErrRef, existingFileRef);
      theErr = theErrRef.Value;
      existingFile = existingFileRef.Value;
      if (!createOK) {
        hasError = true;
      }

      if (!hasError) {
        VarParameter<Long> aSourceModDateRef = new VarParameter<>(aSourceModDate);
        hasError = !GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(sourceFile.Value, aSourceModDateRef);
        aSourceModDate = aSourceModDateRef.Value;
      }

      if (!hasError) {
        VarParameter<Long> aExistingModDateRef = new VarParameter<>(aExistingModDate);
        hasError = !GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(existingFile, aExistingModDateRef);
        aExistingModDate = aExistingModDateRef.Value;
      }

      /* Check Modification dates - if source is newer than existing then replace */
      if (!hasError) {
        // The comparison is strict, so equal dates keep the destination file and delete the
        // source.
        if (aSourceModDate > aExistingModDate) {
          /* We want the most recent version   */
          deleteErrorRef = new VarParameter<>(hasError);
          DeleteTFile(existingFile, false, deleteErrorRef);
          hasError = deleteErrorRef.Value;
          /* Release the existing file reference */
          DoDisposeTFile(new VarParameter<>(existingFile));

          if (!hasError) {
            hasError = !InternalMoveFileToFolderOK(sourceFile.Value, destFolder, true);
          }
        }
        else {
          /* The destination is as new or newer: delete the source file
          and use the existing file instead  */
          deleteErrorRef = new VarParameter<>(hasError);
          DeleteTFile(sourceFile.Value, false, deleteErrorRef);
          hasError = deleteErrorRef.Value;
          // The dispose cannot clear sourceFile.Value through the temporary VarParameter, so the
          // next line replaces it with the existing file's TFile.
          DoDisposeTFile(new VarParameter<>(sourceFile.Value));
          sourceFile.Value = existingFile;
        }
      }
    }

    result = !hasError;
    return result;
  }

  /**
   * Removes any file of the same name from destFolder, frees the TFile used to find it, and then
   * moves the source in, with duplicate-name errors silenced. The result is false if building the
   * TFile, the delete or the move fails.
   */
  public static boolean MoveFileToFolderReplaceExistingOK(VarParameter<TFile> sourceFile, TFile destFolder) {
    boolean result;
    short theErr;
    String theFileName;
    TFile existingFile;
    boolean createOK;
    VarParameter<Boolean> deleteErrorRef;
    boolean hasError;

    result = false;
    theErr = 0;
    hasError = false;

    existingFile = null;

    /* Name of the file to move */
    theFileName = GetFileNameWithExt(sourceFile.Value);

    /* Find the reference for the existing file   */
    VarParameter<Short> theErrRef = new VarParameter<>(theErr);
    VarParameter<TFile> existingFileRef = new VarParameter<>(existingFile);
    createOK = CreateFileInFolderOK(theFileName, destFolder, theErrRef, existingFileRef);
    theErr = theErrRef.Value;
    existingFile = existingFileRef.Value;
    if (!createOK) {
      hasError = true;
    }

    /* Make sure there is no existing file   */
    if (!hasError) {
      // CreateFileInFolderOK leaves theErr at 0 whenever it returns a TFile, so the delete runs in
      // every such case.
      if (theErr == 0) {
        deleteErrorRef = new VarParameter<>(hasError);
        DeleteTFile(existingFile, false, deleteErrorRef);
        hasError = deleteErrorRef.Value;
      }
      DoDisposeTFile(new VarParameter<>(existingFile));

      if (!hasError) {
        hasError = !InternalMoveFileToFolderOK(sourceFile.Value, destFolder, true);
      }
    }

    result = !hasError;
    return result;
  }

  public static boolean MoveFileToTrashOK(VarParameter<TFile> sourceFile) {
    boolean result;

    result = true;
    return result;
  }


  /* Not supported here; reports success. */
  public static boolean MoveFolderAndMergeIfNeededOK(VarParameter<TFile> sourceFolder, TFile destParent) {
    boolean result;

    result = true;
    return result;
  }


  /* Not supported here; reports success. */
  public static boolean MoveSupportFiles(String destFolderName, String sourceFolderName, boolean bIncludeAccordanceAppSupportName) {
    boolean result;

    result = true;
    return result;
  }


  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean RenameFileOK(TFile destFile, String newName) {
    // Renames within the same folder by moving folder/oldName to folder/newName. Unlike
    // RenameFileOKU, it does not update destFile's fields afterwards.
    boolean result;
    String sPathFrom;
    String sPathTo;

    result = false;
    sPathFrom = null;
    sPathTo = null;

    VarParameter<String> sPathFromRef = new VarParameter<>(sPathFrom);
    lanroRo.__Global.OTPathCombineU(sPathFromRef, destFile.fFolderName, destFile.fFileName);
    sPathFrom = sPathFromRef.Value;
    VarParameter<String> sPathToRef = new VarParameter<>(sPathTo);
    lanroRo.__Global.OTPathCombineU(sPathToRef, destFile.fFolderName, newName);
    sPathTo = sPathToRef.Value;

    result = obveMex.__Global.MoveFileW(sPathFrom, sPathTo);
    return result;
  }


  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean RenameFileOKU(TFile destFile, String newName) {
    // Builds the current path from the URI with %20 turned back into spaces, then replaces the
    // first literal match of the full name with newName. For example, "/docs/My Notes.acc4"
    // renamed to "Old.acc4" becomes "/docs/Old.acc4". Because replaceFirst scans the whole path,
    // an earlier folder component with the same text would be replaced instead. On success
    // fFileName holds the full new path, and the URI is rebuilt with spaces escaped again.
    boolean result;
    String fileName;
    String ext;
    String sPathFrom;
    String sPathTo;

    try {
      result = false;
      fileName = GetFileName(destFile);
      ext = GetFileExtension(destFile);
      if (!RemObjects.Elements.System.__Global.op_Equality(ext, "")) fileName = zenroVio.__Global.CONCAT(new String[]{fileName, ".", ext});
      sPathFrom = destFile.fFileURI.toString().replace("%20", " ");
      // Pattern.quote and Matcher.quoteReplacement stop characters such as "." or "$" in either
      // name from being read as regex syntax.
      sPathTo = sPathFrom.replaceFirst(Pattern.quote(fileName.replace("%20", " ")), Matcher.quoteReplacement(newName));
      AndroidLogger.Log(0, "accord-debug", String.format("Renaming file : %s -> %s", sPathFrom, sPathTo));
      result = obveMex.__Global.MoveFileW(sPathFrom, sPathTo);
      if (result) {
        destFile.fFileName = sPathTo;
        if (destFile.fIsFolder) {
          destFile.fFolderName = sPathTo;
        }
        sPathTo = sPathTo.replace(" ", "%20");
        destFile.fFileURI = new URI(sPathTo);
      }
      return result;
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }


  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean GetTFileAccordFullPathStringOK(TFile aFile, VarParameter<String> pathName, boolean HFSPath) {
    boolean result;

    result = GetTFilePathNameOK(aFile, pathName, HFSPath);
    return result;
  }


  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean GetTFilePathNameOK(TFile aFile, VarParameter<String> pathName, boolean HFSPath) {
    // Passes through to GetTFilePathNameUOK, copying the out-string back.
    boolean result;
    String pathNameU;

    result = false;
    pathNameU = null;
    VarParameter<String> pathNameURef = new VarParameter<>(pathNameU);
    result = GetTFilePathNameUOK(aFile, pathNameURef, HFSPath);
    pathNameU = pathNameURef.Value;
    pathName.Value = pathNameU;
    return result;
  }


  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean GetTFilePathNameUOK(TFile aFile, VarParameter<String> pathName, boolean HFSPath) {
    // Folders, and files whose folder name matches their file name under WideCompareText, return
    // fFolderName alone. Any other file returns fFolderName joined with fFileName. A null aFile
    // returns false and leaves pathName unchanged.
    boolean result;
    String strName;
    boolean isRoot;

    result = false;
    strName = null;

    if (aFile != null) {
      isRoot = false;

      isRoot = aFile.fIsFolder;
      if (!isRoot) isRoot = caltaNex.__Global.WideCompareText(aFile.fFolderName, aFile.fFileName) == 0;

      if (isRoot) {
        pathName.Value = aFile.fFolderName;
      }
      else {
        VarParameter<String> strNameRef = new VarParameter<>(strName);
        lanroRo.__Global.OTPathCombineU(strNameRef, aFile.fFolderName, aFile.fFileName);
        strName = strNameRef.Value;
        pathName.Value = strName;
      }
      result = true;
    }
    return result;
  }

  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean GetTFileMinimumPathNameOK(TFile referenceFolder, VarParameter<TFile> targetFile, VarParameter<String> targetFilePathName) {
    // Fills targetFilePathName with the target's path, made relative to the reference folder. From
    // the reference folder's path, refLen + 1 characters are deleted starting refLen characters
    // before its end, where refLen is the length of the folder's fParentFolderName. When what
    // remains is a prefix of the target path (POS gives 1), it is cut from the front of the target
    // path. If the reference path cannot be read, the output is "".
    boolean result;
    short refLen;
    String referenceFolderPathName;
    String subFolderReferencePathName;

    result = false;
    refLen = 0;
    referenceFolderPathName = null;

    subFolderReferencePathName = GetFolderMinPathNameStr255(referenceFolder);

    VarParameter<String> referenceFolderPathNameRef = new VarParameter<>(referenceFolderPathName);
    result = GetTFilePathNameOK(referenceFolder, referenceFolderPathNameRef, true);
    referenceFolderPathName = referenceFolderPathNameRef.Value;
    if (result) {
      result = GetTFilePathNameOK(targetFile.Value, targetFilePathName, true);
    }
    else {
      targetFilePathName.Value = "";
    }

    if (result) {
      refLen = (short) subFolderReferencePathName.length();

      referenceFolderPathNameRef = new VarParameter<>(referenceFolderPathName);
      zenroVio.__Global.DELETE(referenceFolderPathNameRef, referenceFolderPathName.length() - refLen, refLen + 1);
      referenceFolderPathName = referenceFolderPathNameRef.Value;
      if (zenroVio.__Global.POS(referenceFolderPathName, targetFilePathName.Value) == 1) {
        zenroVio.__Global.DELETE(targetFilePathName, 1, referenceFolderPathName.length());
      }
    }
    return result;
  }


  /**
   * Accepts only folder types 18028 and 18029, which SettingsManager.GetAppFolder resolves. Any
   * other type sets hasError and leaves theFolder null.
   */
  public static void GetDomainTypeFolder(TFile referenceFile, boolean isUserDomain, int folderType, VarParameter<TFile> theFolder, @ValueTypeParameter VarParameter<Boolean> hasError) {

    theFolder.Value = null;
    hasError.Value = false;
    if (folderType != 18028) {
      if (folderType != 18029) {
        hasError.Value = true;
      }
    }

    if (!hasError.Value) theFolder.Value = SettingsManager.GetInstance().GetAppFolder(folderType);
  }


  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean AddSymbolicLinkOK(TFile sourceFile, TFile targetFileParent) {
    // Runs an ln -s command that links the source path into the target parent folder. The parent
    // path and the source file name are joined with no separator in between, so the parent path
    // must already end in one. Both paths are wrapped in double quotes. Any exception from running
    // the command makes the result false and is logged with the command text.
    boolean result;
    String theCommand;
    String sourceFilePathName;
    String targetFileParentPathName;

    result = false;
    sourceFilePathName = null;
    targetFileParentPathName = null;
    VarParameter<String> sourceFilePathNameRef = new VarParameter<>(sourceFilePathName);
    result = GetTFilePathNameOK(sourceFile, sourceFilePathNameRef, false);
    sourceFilePathName = sourceFilePathNameRef.Value;
    if (result) {
      VarParameter<String> targetFileParentPathNameRef = new VarParameter<>(targetFileParentPathName);
      result = GetTFilePathNameOK(targetFileParent, targetFileParentPathNameRef, false);
      targetFileParentPathName = targetFileParentPathNameRef.Value;
    }

    if (result) {
      theCommand = zenroVio.__Global.CONCAT(new String[]{"\\bin\\ln -s \"", sourceFilePathName, "\"", " \"", targetFileParentPathName, GetFileNameWithExt(sourceFile), "\""});
      try {
        lanroRo.__Global.ExecuteCommandLineAndWait(theCommand, "");
      } catch (Throwable e) {
        result = false;
        zenroVio.__Global.LogException("AddSymbolicLinkOK", "ExecuteCommandLineAndWait", theCommand, 0);
      }
    }
    return result;
  }

  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean SetAccordanceFolderOK(String nameOfFileInApplicationFolder, VarParameter<TFile> appFolder) {
    // Returns false every time and leaves appFolder unchanged.
    boolean result;

    result = false;
    return result;
  }


  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean SetAccordanceExeFolderOK(String nameOfFileInApplicationFolder, VarParameter<TFile> appFolder) {
    // Uses the folder from GetUserFolder as the application folder and wraps it in a new folder
    // TFile. If building the TFile throws, the partly built object is freed and the result is
    // false.
    boolean result;
    boolean hasError;
    String pcPath;

    /* Use the user folder as the application folder */
    result = false;
    hasError = true;
    try {
      pcPath = obveMex.__Global.GetUserFolder();
      appFolder.Value = new TFile();
      appFolder.Value.ITFileWithRelativePath(pcPath, true);
      hasError = false;
    } catch (Throwable e) {
      /* An error happened while creating the TFile with relative path.
      Free the TFile to avoid memory leaks. */
      if ((appFolder.Value) != null) {
        appFolder.Value.Free();
      }
      hasError = true;
    }

    result = !hasError;
    return result;
  }



  /**
   * Finds a folder's parent from fParentFolderName and a file's parent from fFolderName, and
   * returns it as a new folder TFile. hasError stays true, and theParentFolder is not set, when
   * that directory does not exist.
   */
  public static void GetParentFolder(TFile aFile, VarParameter<TFile> theParentFolder, @ValueTypeParameter VarParameter<Boolean> hasError) {
    String fileParentDir;
    boolean bRC;

    fileParentDir = null;
    hasError.Value = true;
    bRC = false;
    if (aFile != null) {
      try {
        if (aFile.fIsFolder) {
          fileParentDir = aFile.fParentFolderName;
        } else {
          fileParentDir = aFile.fFolderName;
        }
        // When the stored parent equals the file's own URI, take the parent from the file system instead
        if (RemObjects.Elements.System.__Global.op_Equality(fileParentDir.replace(" ", "%20"), aFile.fFileURI.toString())) {
          // When the stored name equals the file's own URI, the stored value is taken from the
          // file system instead, through File.getParent on the URI path.
          fileParentDir = GetParentFolder(aFile.fFileURI.toString().replace("%20", " "));
        }

        bRC = !lanroRo.__Global.OTDirectoryExists(fileParentDir);
      } catch (Throwable e) {
        zenroVio.__Global.LogException("GetParentFolder", "DirectoryExists", aFile.fParentFolderName, 0);
      }
    }

    if (!bRC) {
      theParentFolder.Value = new TFile();
      theParentFolder.Value.ITFileWithRelativePath(fileParentDir, true);
      hasError.Value = false;
    }
  }

  /**
   * Returns File.getParent for an existing path. The result is null both for a missing path and
   * for one with no parent.
   */
  public static String GetParentFolder(String sFilePath) {
    File myFile;
    myFile = new File(sFilePath);
    myFile = myFile.exists() ? myFile : null;
    if (myFile != null) {
      return myFile.getParent();
    }
    return null;
  }

  /**
   * File.lastModified returns 0 for a missing file or on an I/O error, so the >= 1 test makes both
   * cases false. The value is in milliseconds since the Unix epoch.
   */
  public static boolean GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(TFile aFile, @ValueTypeParameter VarParameter<Long> modificationDate) {
    boolean Result;
    File myFile;
    myFile = new File(aFile.fFileURI.getPath());
    modificationDate.Value = myFile.lastModified();

    Result = modificationDate.Value >= 1;
    return Result;
  }

  /**
   * File.setLastModified returns false when the time cannot be set, and that becomes the result.
   */
  public static boolean SetTFileModifyDateOK(TFile aFile, long modificationDate) {
    boolean Result;
    File myFile;
    myFile = new File(aFile.fFileURI.getPath());
    /* modificationDate is a timestamp in milliseconds, as java expects */
    Result = myFile.setLastModified(modificationDate);
    return Result;
  }

  /**
   * Same lookup as the long version, with the time converted through JavaTimeToCFAbsoluteTime. The
   * success test is applied to the converted value.
   */
  public static boolean GetTFileModifyDateOK$SN20p021TargetFile$TFileBN16java$lang$DoubleN33RemObjects$Elements$System$Double(TFile aFile, @ValueTypeParameter VarParameter<Double> modificationDate) {
    boolean Result;
    File myFile;

    myFile = new File(aFile.fFileURI.getPath());
    modificationDate.Value = lanroRo.__Global.JavaTimeToCFAbsoluteTime(myFile.lastModified());
    Result = modificationDate.Value >= 1;

    return Result;
  }

  public static boolean SetTFileModifyDateOK(TFile aFile, double modificationDate) {
    boolean Result;
    long modificationDateConverted;
    File myFile;
    /* Convert Mac CF datetime to java timestamp */
    modificationDateConverted = lanroRo.__Global.CFAbsoluteTimeToJavaTime(modificationDate);
    myFile = new File(aFile.fFileURI.getPath());
    Result = myFile.setLastModified(modificationDateConverted);
    return Result;
  }

  /**
   * Returns true with a null date, without looking at the file.
   */
  public static boolean CopyTFileCFModifyDateOK(TFile aFile, VarParameter<TObject> modificationDate) {
    boolean Result;
    modificationDate.Value = null;
    Result = true;
    return Result;
  }

  /**
   * Reports success without changing the file.
   */
  public static boolean SetTFileCFModifyDateOK(TFile aFile, TObject modificationDate){
    boolean Result;
    Result = true;
    return Result;
  }

  /**
   * On API level 26 and later, the creation time comes from the NIO basic attributes in
   * milliseconds; the Files and Paths calls are reached only on that branch. Older levels fall
   * back to the modification date. An IOException from readAttributes is passed on unchecked
   * through rethrow$.
   */
  public static boolean GetTFileCreationDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(TFile aFile, @ValueTypeParameter VarParameter<Long> creationDate) {
    boolean Result;
    File myFile;
    try {
      if (Build.VERSION.SDK_INT >= 26) {
        FileTime ft;

        myFile = new File(aFile.fFileURI.getPath());
        ft = Files.readAttributes(Paths.get(myFile.getPath()), BasicFileAttributes.class).creationTime();
        Result = true;
        creationDate.Value = ft.toMillis();
        Result = creationDate.Value >= 1;
      } else {
        /* Creation time is not available: fall back to the modification date */
        VarParameter<Long> modificationDateRef = new VarParameter<>(creationDate.Value);
        Result = GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(aFile, modificationDateRef);
        creationDate.Value = modificationDateRef.Value;
      }
      return Result;
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }

  /**
   * Same as the long version, with the creation time converted through JavaTimeToCFAbsoluteTime.
   * Older API levels use the modification date in that same time base.
   */
  public static boolean GetTFileCreationDateOK$SN20p021TargetFile$TFileBN16java$lang$DoubleN33RemObjects$Elements$System$Double(TFile aFile, @ValueTypeParameter VarParameter<Double> creationDate){
    boolean Result;
    File myFile;

    try {
      if (Build.VERSION.SDK_INT >= 26) {
        FileTime ft;

        myFile = new File(aFile.fFileURI.getPath());
        ft = Files.readAttributes(Paths.get(myFile.getPath()), BasicFileAttributes.class).creationTime();
        creationDate.Value = lanroRo.__Global.JavaTimeToCFAbsoluteTime(ft.toMillis());
        Result = creationDate.Value >= 1;
      } else {
        /* Creation time is not available: fall back to the modification date */
        VarParameter<Double> modificationDateRef = new VarParameter<>(creationDate.Value);
        Result = GetTFileModifyDateOK$SN20p021TargetFile$TFileBN16java$lang$DoubleN33RemObjects$Elements$System$Double(aFile, modificationDateRef);
        creationDate.Value = modificationDateRef.Value;
      }
      return Result;
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }
  /**
   * Reports success without changing the file.
   */
  public static boolean SetTFileCreationDateOK(TFile aFile, long creationDate){
    boolean Result;
    Result = true;
    return Result;
  }
  public static boolean CopyTFileCFCreationDateOK(TFile aFile, VarParameter<TObject> creationDate){
    boolean Result;
    creationDate.Value = null;
    Result = true;
    return Result;
  }

  public static boolean SetTFileCFCreationDateOK(TFile aFile, TObject creationDate) {
    boolean Result;
    Result = true;
    return Result;
  }

  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean FileFolderInFolderExistsAndIsEmpty(String theFolderName, TFile parentFolder) {
      return false;
  }

  /**
   * Removes the named folder inside parentFolder.fFolderName when it exists as a directory. The
   * result of RemoveDirectoryW is not checked.
   */
  public static void DeleteFileFolderInFolder(String theFolderName, TFile parentFolder){
    String ustrFullPattern;

    ustrFullPattern = null;
    VarParameter<String> ustrFullPatternRef = new VarParameter<>(ustrFullPattern);
    lanroRo.__Global.OTPathCombineU(ustrFullPatternRef, parentFolder.fFolderName, jalreTor.__Global.StrToUStr(theFolderName));
    ustrFullPattern = ustrFullPatternRef.Value;
    if (lanroRo.__Global.OTDirectoryExists(ustrFullPattern)) {
      obveMex.__Global.RemoveDirectoryW(ustrFullPattern);
    }
  }

	// ---- merged from __Global.4.java ----

  
  public static short InitFileNewFileName(TFile aFile, String newFileName)
  {
    // Points aFile at newFileName in its current parent folder. The open handle is released first
    // so the TFile never keeps a handle to the old name. The result is 0 every time.
    short theErr; theErr = (short)0;
    if (aFile != null)
    {
      ReleaseFileReferences(aFile);
      aFile.ITFileWithRelativeParentPath(newFileName, aFile.fParentFolderName, false);
    }
    return theErr;
  }
  
  /**
   * Closes the file if it is open, frees the TFile and clears the caller's reference. A null
   * reference does nothing.
   */
  public static void DoDisposeTFile(VarParameter<TFile> aFile)
  {
    if (aFile.Value != null)
    {
      if (FileIsOpen((TFile)aFile.Value))
        CloseTFile((TFile)aFile.Value, false);
      aFile.Value.Free();
      aFile.Value = null;
    }
  }
  
  public static String GetFolderMinPathNameStr255(TFile aFile)
  {
    // Returns the TFile's parent folder name, or "" for null.
    String result = "";
    if (aFile != null)
      result = aFile.fParentFolderName;
    return result;
  }
  
  public static boolean FileIsOpen(TFile aFile)
  {
    // A file counts as open exactly when it holds a handle in fFileRef.
    boolean result = false;
    if (aFile != null)
    {
      result = (aFile.fFileRef) != null ? true : false;
    }
    else
      result = false;
    return result;
  }
  
  public static boolean GetFileHasWrPermissions(TFile aFile)
  {
    // Writable means bit 2 (the read-only mark set by OpenFileWithOptions) is clear. A file that
    // was never opened has no bits set and so counts as writable. Null gives false.
    boolean result = false;
    if (aFile != null)
      result = !((aFile.fOpenFileResults & 2) != 0 ? true : false);
    else
      result = false;
    return result;
  }
  
  public static boolean GetFileWasCreated(TFile aFile)
  {
    // Bit 1 is set when CreateFileFolderInFolderOK or GetNewFileFromRefFileOK has created the file
    // or folder.
    boolean result = false;
    if (aFile != null)
      result = (aFile.fOpenFileResults & 1) != 0;
    else
      result = false;
    return result;
  }
  
  public static void GetSettingsFolderInfo(short settingsFolderNameID, String pathNamePrefix,
    TFile parentFolder, VarParameter<TFile> theSettingsFolder, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    short theErr; theErr = (short)0;
    // The folder name comes from the resource strings; settingsFolderNameID picks the entry within
    // the preferences-names table. The folder is created under parentFolder when it is missing,
    // and hasError is the inverse of that call's result.
    String sSettingsFolderFName = lanroRo.__Global.GetResourceString((short)p001Global.__Global.gPreferencesFileNamesID, (short)settingsFolderNameID);
    String settingsMinPathName = sSettingsFolderFName;
    caltaNex.__Global.WinLogException("## GetSettingsFolderInfo", "sSettingsFolderFName", sSettingsFolderFName, 0);
    caltaNex.__Global.WinLogException("## GetSettingsFolderInfo", "settingsMinPathName", settingsMinPathName, 0);
    if (pathNamePrefix.length() > 0)
      settingsMinPathName = zenroVio.__Global.CONCAT(new String[]{pathNamePrefix, Character.toString(zenroVio.__Global.kPathSeparator.charAt(0)), settingsMinPathName});
    VarParameter errRef = new VarParameter((short)theErr);
    VarParameter folderRef = new VarParameter((TFile)theSettingsFolder.Value);
    boolean isOK = CreateFileFolderInFolderOK(sSettingsFolderFName, settingsMinPathName, parentFolder, errRef, folderRef);
    theErr = (short)(short)errRef.Value;
    theSettingsFolder.Value = (TFile)folderRef.Value;
    hasError.Value = !isOK;
  }
  
  public static void SetEndianFlagByFullModuleName(TFile aModuleFile, VarParameter<byte[]> fullModuleName,
    @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    // Reads from the start of the module file as many bytes as the array StrToByteArray returns.
    // If the first byte is 255, endian swapping is turned on for the file. The & 0xff keeps the
    // signed byte -1 from failing the comparison with 255. The flag is only ever set here, never
    // cleared.
    fullModuleName.Value = zenroVio.__Global.StrToByteArray("", 255);
    VarParameter seekErrRef = new VarParameter(hasError.Value);
    SetFilePosition(aModuleFile, 0, (short)-1, seekErrRef);
    hasError.Value = (boolean)seekErrRef.Value;
    if (!hasError.Value)
    {
       ByteBuffer myBBG = ByteBuffer.allocate(fullModuleName.Value.length);
       int length = fullModuleName.Value.length;
      VarParameter readErrRef = new VarParameter(hasError.Value);
      aModuleFile.PosReadFile(myBBG, -1, length, true, readErrRef);
      hasError.Value = (boolean)readErrRef.Value;
      ((Buffer)myBBG).position(0);
      // The buffer is rewound and its whole capacity copied into the array. If the read failed,
      // this copies whatever the buffer holds.
      myBBG.get(fullModuleName.Value, 0, myBBG.capacity());
    }
    if (!hasError.Value && ((fullModuleName.Value[0] & 0xff) == 255))
      SetDoEndianSwap(aModuleFile, true);
  }
  
  public static boolean DoEndianSwap(TFile aFile)
  {
    return aFile.fDoEndianSwap;
  }
  
  public static void SetDoEndianSwap(TFile aFile, boolean bDoEndianSwap)
  {
    aFile.fDoEndianSwap = bDoEndianSwap;
  }
  
  public static boolean GetFileWasOpen(TFile aFile)
  {
    boolean result = false;
    if (aFile != null)
    {
      result = (aFile.fOpenFileResults & 4) == 0 ? true : false;
    }
    else
      result = false;
    return result;
  }
  
  public static boolean FileNameSupportsStrictASCIIEncoding(TFile aFile)
  {
    return true;
  }
  
  /**
   * Checks only for a regular file named theFileName in parentFolder.fFolderName. A null folder or
   * a null name gives false.
   */
  public static boolean FileInFolderExists(String theFileName, TFile parentFolder)
  {
    String ustrFullPattern = null;
    boolean bRC = false;
    if ((parentFolder != null) && !RemObjects.Elements.System.__Global.op_Equality(theFileName, (String)null))
    {
      VarParameter pathRef = new VarParameter(ustrFullPattern);
      lanroRo.__Global.OTPathCombineU(pathRef, parentFolder.fFolderName, jalreTor.__Global.StrToUStr(theFileName));
      ustrFullPattern = (String)pathRef.Value;
      if (lanroRo.__Global.OTFileExists(ustrFullPattern))
        bRC = true;
    }
    else
      bRC = false;
    return bRC;
  }
  
  /**
   * A folder is tested by fFolderName itself; sTemp there only feeds the log message. A file is
   * tested at fFolderName plus the name, with exactly one separator between them. A file's
   * fFolderName must be non-empty, because its last character is read outside the try block.
   */
  public static boolean FileExistsInFileSystem(TFile aFile)
  {
    String sTemp = null;
    boolean bRC = false;
    if (aFile.fIsFolder)
    {
      try
      {
        sTemp = aFile.fParentFolderName;
        if (sTemp.charAt(sTemp.length() - 1) != zenroVio.__Global.kPathSeparator.charAt(0))
          sTemp = RemObjects.Elements.System.__Global.op_Addition(sTemp, Character.toString(zenroVio.__Global.kPathSeparator.charAt(0)));
        sTemp = RemObjects.Elements.System.__Global.op_Addition(sTemp, aFile.fFolderName);
        if (lanroRo.__Global.OTDirectoryExists(aFile.fFolderName))
          bRC = true;
      } catch (Throwable e) {
        bRC = false;
        zenroVio.__Global.LogException("FileExistsInFileSystem", "DirectoryExists", sTemp, 0);
      }
    } else
    {
      sTemp = aFile.fFolderName;
      if (sTemp.charAt(sTemp.length() - 1) != zenroVio.__Global.kPathSeparator.charAt(0))
        sTemp = RemObjects.Elements.System.__Global.op_Addition(sTemp, Character.toString(zenroVio.__Global.kPathSeparator.charAt(0)));
      sTemp = RemObjects.Elements.System.__Global.op_Addition(sTemp, aFile.fFileName);
      try
      {
        if (lanroRo.__Global.OTFileExists(sTemp))
          bRC = true;
      } catch (Throwable e) {
        bRC = false;
        zenroVio.__Global.LogException("FileExistsInFileSystem", "FileExists", sTemp, 0);
      }
    }
    return bRC;
  }
  
  /**
   * Gets (creating if needed) the Resources folder under the application folder. An empty
   * theFolderName puts the item directly in Resources. Otherwise the subfolder is created first,
   * and then a folder or file TFile is made inside it, depending on isFolder. The subfolder TFile
   * is disposed and the Resources TFile freed before returning.
   */
  public static boolean CreateFileInBundleFolderOK(String theName,
    String theFolderName, boolean isFolder, @ValueTypeParameter VarParameter<Short> theErr, VarParameter<TFile> aFile)
  {
    TFile resourcesFolder = null;
    boolean hasError = false;
    VarParameter resourcesRef = new VarParameter(resourcesFolder);
    VarParameter resourcesErrRef = new VarParameter(hasError);
    GetAFolderInAccordanceFolder("Resources", resourcesRef, resourcesErrRef);
    resourcesFolder = (TFile)resourcesRef.Value;
    hasError = (boolean)resourcesErrRef.Value;
    boolean isOK;
    if (RemObjects.Elements.System.__Global.op_Equality(theFolderName, ""))
    {
      VarParameter errRef = new VarParameter((short)theErr.Value);
      VarParameter fileRef = new VarParameter((TFile)aFile.Value);
      isOK = CreateFileInFolderOK(theName, resourcesFolder, errRef, fileRef);
      theErr.Value = (short)(short)errRef.Value;
      aFile.Value = (TFile)fileRef.Value;
    } else
    {
      TFile aFolder = null;
      VarParameter errRef = new VarParameter((short)theErr.Value);
      VarParameter folderRef = new VarParameter(aFolder);
      isOK = CreateFileFolderInFolderOK(theFolderName, theFolderName, resourcesFolder, errRef, folderRef);
      theErr.Value = (short)(short)errRef.Value;
      aFolder = (TFile)folderRef.Value;
      if (isOK)
      {
        if (isFolder)
        {
          VarParameter errRef2 = new VarParameter((short)theErr.Value);
          VarParameter fileRef2 = new VarParameter((TFile)aFile.Value);
          isOK = CreateFileFolderInFolderOK(theName, theName, aFolder, errRef2, fileRef2);
          theErr.Value = (short)(short)errRef2.Value;
          aFile.Value = (TFile)fileRef2.Value;
        } else
        {
          VarParameter errRef2 = new VarParameter((short)theErr.Value);
          VarParameter fileRef2 = new VarParameter((TFile)aFile.Value);
          isOK = CreateFileInFolderOK(theName, aFolder, errRef2, fileRef2);
          theErr.Value = (short)(short)errRef2.Value;
          aFile.Value = (TFile)fileRef2.Value;
        }
      }
      VarParameter disposeRef = new VarParameter(aFolder);
      DoDisposeTFile(disposeRef);
      TFile file = (TFile)disposeRef.Value;
    }
    resourcesFolder.Free();
    return isOK;
  }
  
  public static void GetAFolderInAccordanceFolder(String folderName,
    VarParameter<TFile> aFolder, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    // Gets the application folder through SetAccordanceExeFolderOK, then creates or finds
    // folderName inside it. The temporary application-folder TFile is disposed at the end. An
    // error dialog appears only when theErr is neither 0 nor fnfErr and the folder has write
    // permission.
    TFile theAccFolder = null;
    aFolder.Value = null;
    hasError.Value = false;
    short theErr; theErr = (short)0;
   
    VarParameter accRef = new VarParameter(theAccFolder);
    boolean accOK = SetAccordanceExeFolderOK(folderName, accRef);
    theAccFolder = (TFile)accRef.Value;
    hasError.Value = !accOK;
    if (!hasError.Value)
    {
      VarParameter errRef = new VarParameter((short)theErr);
      VarParameter folderRef = new VarParameter((TFile)aFolder.Value);
      boolean folderOK = CreateFileFolderInFolderOK(folderName, folderName, theAccFolder, errRef, folderRef);
      theErr = (short)(short)errRef.Value;
      aFolder.Value = (TFile)folderRef.Value;
      hasError.Value = !folderOK;
    }
    boolean trackingFolder; trackingFolder = (theErr != 0) && (theErr != -43) ? true : false;
    if (trackingFolder)
      trackingFolder = GetFileHasWrPermissions(aFolder.Value);
    if (trackingFolder)
    {
      zenroVio.__Global.LogException("GetAFolderInAccordanceFolder", folderName, "theErr", theErr);
      lanroRo.__Global.ShowIOError(theErr, jalreTor.__Global.StrToUStr(folderName));
    }
    VarParameter disposeRef = new VarParameter(theAccFolder);
    DoDisposeTFile(disposeRef);
    TFile file = (TFile)disposeRef.Value;
  }
  
  public static void AddFilesInFolderToArrayFindFileType(TFile aFileFolder, short findFileType,
    String desiredSuffix, int desiredFileType, AcArrayList<String> theArray, boolean doClearSuffix)
  {
    // Adds the names found in aFileFolder to theArray. Find types up to 8 list the folder once
    // with a single filter pattern. Higher types search the tree once for each pattern in a fixed
    // list. The folder's URI is built lazily and kept, with spaces escaped.
    try {
      String posixPathNameStr = null;
      String fileNameU = null;
      boolean isFolder = false;
      if (aFileFolder.fFileURI == null)
      {
        String myAdjustedPath = aFileFolder.fFolderName.replace(Character.toString(' '), "%20");
        aFileFolder.fFileURI = new URI(myAdjustedPath);
      }
      String pathName = aFileFolder.fFileURI.getPath();
      boolean bDontSkipFolder = false;
      AcArrayList<String> theDesiredFileNames = new AcArrayList<String>();
      // types up to 8 use a single filter pattern; higher types collect name patterns for a recursive search
      switch (findFileType)
      {
      case 1:
        posixPathNameStr = desiredSuffix;
        break;
        
      case 3:
        
      case 6:
        // Types 3 and 6 match by suffix: "acc2" becomes "*.acc2". Types 4 and 7 match by prefix,
        // and type 1 uses desiredSuffix as the whole pattern.
        posixPathNameStr = RemObjects.Elements.System.__Global.op_Addition("*.", desiredSuffix);
        break;
        
      case 4:
        
      case 7:
        posixPathNameStr = RemObjects.Elements.System.__Global.op_Addition(desiredSuffix, "*");
        break;
        
      case 12:
        // For type 12 the patterns depend on desiredFileType, and an unknown type adds none, so
        // nothing is found. "*." is the pattern for files with no extension; RecursiveFindFileType
        // handles it specially.
        switch (desiredFileType)
        {
        case 18008:
          theDesiredFileNames.add("*.ACC0");
          break;
          
        case 18009:
          theDesiredFileNames.add("*.ACC1");
          break;
          
        case 18010:
          theDesiredFileNames.add("*.ACC2");
          theDesiredFileNames.add("*.syntax");
          theDesiredFileNames.add("*.diagram");
          theDesiredFileNames.add("*.ainter");
          theDesiredFileNames.add("*.");
          break;
          
        case 18011:
          theDesiredFileNames.add("*.ACC3");
          theDesiredFileNames.add("*.ACC3");
          break;
          
        case 18012:
          theDesiredFileNames.add("*.ACC4");
          break;
          
        case 18013:
          theDesiredFileNames.add("*.ACC5");
          break;
          
        case 18014:
          theDesiredFileNames.add("*.ACC6");
          break;
          
        case 18015:
          theDesiredFileNames.add("*.ACC7");
          break;
          
        case 18016:
          theDesiredFileNames.add("*.ACC8");
          break;
          
        default:
          break;
        }
        break;
        
      case 13:
        
      case 23:
        // Type 23 is type 13 with the .atool/.atext skip turned off, so the search goes down into
        // those folders too.
        if (findFileType == 23)
          bDontSkipFolder = true;
        theDesiredFileNames.add(zenroVio.__Global.CONCAT(new String[]{"*", desiredSuffix}));
        break;
        
      case 20:
        theDesiredFileNames.add("*.atool");
        theDesiredFileNames.add("*.atext");
        break;
        
      case 21:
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
        
      case 22:
        isFolder = true;
        theDesiredFileNames.add("*.txt");
        theDesiredFileNames.add("*.pict");
        theDesiredFileNames.add("*.jpg");
        theDesiredFileNames.add("*.png");
        theDesiredFileNames.add("*.pdf");
        theDesiredFileNames.add("*.rtf");
        break;
        
      case 24:
        bDontSkipFolder = true;
        theDesiredFileNames.add(desiredSuffix);
        break;
        
      case 25:
        theDesiredFileNames.add("Map data");
        theDesiredFileNames.add("Altitude data");
        theDesiredFileNames.add("Time data");
        break;
        
      case 26:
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
        
      case 27:
        theDesiredFileNames.add("Maps");
        theDesiredFileNames.add("User Layers");
        theDesiredFileNames.add("Timeline");
        theDesiredFileNames.add("User Items");
        break;
        
      default:
        break;
      }
      // The do-while runs i from 1 to the list size. An empty pattern list gives i_end 0, so the
      // body never runs.
      if (findFileType > 8)
      {
        short i = (short)1;
        short i_end = (short)theDesiredFileNames.size();
        if (i <= i_end)
        {
          do {
            String strDesired = theDesiredFileNames.get(i - 1);
            VarParameter nameRef = new VarParameter(fileNameU);
            RecursiveFindFileType(pathName, strDesired, isFolder, bDontSkipFolder, nameRef, pathName, theArray);
            fileNameU = (String)nameRef.Value;
          } while (i++ != i_end);
        }
      } else
      {
        File myFolder = new File(pathName);
        acFilenameFilter myFilenameFilter = new acFilenameFilter();
        myFilenameFilter.setPattern(posixPathNameStr);
        String[] myFiles = myFolder.list(myFilenameFilter);
        short i = (short)0;
        // list() returns null if the folder can't be read, which counts as an empty listing. An
        // empty listing gives i_end of -1, so the loop body never runs.
        short i_end = (short)((myFiles != null ? myFiles.length : 0) - 1);
        if (i <= i_end)
        {
          do {
            boolean trackingFolder;
            trackingFolder = false;
            // Suffix clearing applies only to types 3 and 6, whose pattern is "*." + suffix.
            // DELETE removes the suffix and its dot: for "Notes.acc2" with "acc2" it deletes 5
            // characters from position 6, leaving "Notes".
            if (doClearSuffix)
              trackingFolder = (findFileType == 6) || (findFileType == 3) ? true : false;
            String strTemp;
            if (trackingFolder)
            {
              strTemp = new String(myFiles[i]);
              VarParameter nameRef = new VarParameter(strTemp);
              zenroVio.__Global.DELETE(nameRef, strTemp.length() - desiredSuffix.length(), desiredSuffix.length() + 1);
              strTemp = (String)nameRef.Value;
              theArray.add(strTemp);
            } else
              theArray.add(myFiles[i]);
          } while (i++ != i_end);
        }
      }
      theDesiredFileNames.clear();
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

	// ---- merged from __Global.5.java ----


	public static void AddFilesInFolderToArrayFindFileTypeU(
		TFile aFileFolder,
		short findFileType,
		String desiredSuffix,
		int desiredFileType,
		TUStrArray theArray,
		boolean doClearSuffix) {
		// Same pattern table and search as AddFilesInFolderToArrayFindFileType, but results go
		// into a TUStrArray through AddString and the loops are written as for loops. Unknown
		// types above 8 add no patterns and find nothing.
		try {
			var aFile = aFileFolder;

			String posixPathNameStr = null;
			String fileNameU = null;
			boolean isFolder = false;

			// build the URI from the folder name if it isn't set yet
			if (aFile.fFileURI == null) {
				// The URI is built from fFolderName with spaces escaped and kept on the folder
				// TFile, as in the other search.
				String myAdjustedPath = aFile.fFolderName;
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

			if (findFileType > 8) {
				// handle the "special" case here
				var numFilesToTry = (short)theDesiredFileNames.size();
				for (var iCntr = (short) 1; iCntr <= numFilesToTry; iCntr++) {
					var strDesired = theDesiredFileNames.get((int) ((iCntr) - ((1))));
					VarParameter fileNameU1=new VarParameter(fileNameU);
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
					// A null listing, from a folder that cannot be read, skips this loop, so
					// nothing is added.
					for (var iCntr = (short) 0; iCntr < (short)myFiles.length; iCntr++) {
						boolean ushouldAdd =
							((doClearSuffix)
								? ((findFileType == 6) || (findFileType == 3))
								: false);
						if (ushouldAdd) {
							var myFilename = new String(myFiles[iCntr]);
							VarParameter tempVar = new VarParameter(myFilename);
							// Only with doClearSuffix and type 3 or 6 is the dot and suffix
							// removed. For example "Notes.acc2" becomes "Notes".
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
	 * A non-empty suffix uses find type 6 (pattern "*." + suffix, so "ACC2" matches "*.ACC2"). An
	 * empty suffix uses type 2, which builds no pattern, so the single filter gets null.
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
	 * Searches ustrFolder and its subfolders for names matching lpFilePattern, adding paths
	 * relative to strOriginalPath to theArray. The first pass handles subfolders only: a subfolder
	 * whose name ends with the pattern's extension is reported itself, and any other subfolder is
	 * searched recursively. The second pass adds matching regular files. The result is true only
	 * when ustrFolder itself holds a matching file; recursive finds do not change it.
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
				// Unless bDontSkipFolder is set, subfolders with an .atool or .atext extension are
				// not entered.
				if (!bDontSkipFolder) {
					var strFoundExt = lanroRo.__Global.OTExtractFileExt(theFilename);

					bSkip =
						(((caltaNex.__Global.WideCompareText(strFoundExt, ".atool") == 0)
								|| (caltaNex.__Global.WideCompareText(strFoundExt, ".atext") == 0)))
							? true
							: false;
				}

				// A pattern with no extension, such as "Map data", never reports a folder by name.
				// Such folders are only entered.
				var bFoundPattern =
					(RemObjects.Elements.System.__Global.op_Equality(strExt, ""))
						? false
						:  sybeVik.__Global.StrEndsInU(theFilename, strExt, false);
				if (bFoundPattern) {
					var strPath = ustrFolder;
					VarParameter tempVar = new VarParameter(strPath);
					// The original root is cut from the front to make a relative path. With root
					// "/data/Acc" and current folder "/data/Acc/Mods", strPath becomes "/Mods"
					// before the name is joined on.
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
		// "*." is turned into "*", and the bExtensionHack flag then drops any file with a dot in
		// its name, so only names with no extension remain.
		if (0 == lpFilePattern.compareTo("*.")) {
			lpFilePattern = "*";
			bExtensionHack = true;
		}

		myFilenameFilter.setPattern(lpFilePattern);
		myFiles = inFolder.list(myFilenameFilter);

		// list() returns null if the folder can't be read

		if (myFiles == null)
			return bRC;

		// Subdirectories matched by the filter are skipped here because the first pass has already
		// handled them.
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
	 * Same search as the AcArrayList overload, but results go into a TUStrArray through AddString.
	 * The recursion calls this same overload.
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
				// Unless bDontSkipFolder is set, subfolders with an .atool or .atext extension are
				// not searched.
				if (!bDontSkipFolder) {
					var strFoundExt = lanroRo.__Global.OTExtractFileExt(myStringArray[iCntr]);

					bSkip =
						(((caltaNex.__Global.WideCompareText(strFoundExt, ".atool") == 0)
								|| (caltaNex.__Global.WideCompareText(strFoundExt, ".atext") == 0)))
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
		// As in the other overload, "*." becomes "*", and names containing a dot are dropped
		// later.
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
	 * DeleteTFile already removes a folder's contents, so this only turns its error flag into a
	 * success result. Error dialogs are off.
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
	
	/**
	 * A null folder, one that cannot be listed, and one with no entries all count as empty.
	 */
	public static boolean FolderIsEmpty(TFile aFolder) {
		if (aFolder == null)
			return true;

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
		// The file or folder, with all it holds, is copied into destFolder under its own name; the
		// copies keep their modification dates.
		try {
			// The copy keeps the source's last path component under destFolder. For example,
			// "/a/Notes" copied into "/b" produces "/b/Notes/…". Files.walk visits a directory
			// before its contents, so every target folder exists before files are copied into it.
			// REPLACE_EXISTING overwrites files that are already there.
			java.nio.file.Path from = Paths.get(sourceFile.GetAbsolutePath());
			java.nio.file.Path to = Paths.get(destFolder.GetAbsolutePath()).resolve(from.getFileName().toString());
			try (java.util.stream.Stream<java.nio.file.Path> all = Files.walk(from)) {
				for (java.nio.file.Path aPath : (Iterable<java.nio.file.Path>) all::iterator) {
					java.nio.file.Path aCopy = to.resolve(from.relativize(aPath).toString());
					if (Files.isDirectory(aPath))
						Files.createDirectories(aCopy);
					else
						Files.copy(aPath, aCopy, java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.COPY_ATTRIBUTES);
				}
			}
			// Any IOException or RuntimeException, including one thrown partway through the walk,
			// gives false and leaves whatever was already copied.
			return true;
		} catch (IOException | RuntimeException e) {
			zenroVio.__Global.LogException("RecursiveCopyTFileOK", "could not copy", sourceFile.GetAbsolutePath(), 0);
			return false;
		}
	}
	
	public static void RemoveFolderWithNameInFolder(String theFolderName, TFile parentFolder) {
		// Deletes the named folder and all its contents when it exists inside
		// parentFolder.fFolderName. A nonzero result from the delete is logged.
		String ustrFullName = null;

		VarParameter ustrFullName1=new VarParameter(ustrFullName);
		lanroRo.__Global.
		OTPathCombineU(ustrFullName1, parentFolder.fFolderName, jalreTor.__Global.StrToUStr(theFolderName));
		ustrFullName=(String)ustrFullName1.Value;
		if (lanroRo.__Global.OTDirectoryExists(ustrFullName)) {
			var dwErr = DeleteFolderAndContent(ustrFullName);
			if (dwErr != 0) {
				zenroVio.__Global.
				LogException("RemoveFolderWithNameInFolder", "could not delete", ustrFullName, dwErr);
			}
		}
	}


	// ---- merged from __Global.6.java ----


    public static void GetIntArrayList0FromFile(TFile aFile, AcArrayList<Integer> myIntArrayList0, int atFPos, int iNum, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Reads iNum 16-bit values from atFPos in the file's byte order and appends them to the
        // list as ints, sign-extended: the bytes FF FE read big-endian give -2. A read error sets
        // hasError, but the loop still appends whatever the buffer holds, zeros for bytes not
        // read. iNum 0 appends nothing.
        hasError.Value = false;
        int iSize = 2;
        int numFileChars = iNum * iSize;
        ByteBuffer myBBG;
        myBBG = ByteBuffer.allocate(numFileChars);
        CheckSetEndianness(aFile, myBBG);
        VarParameter parameter;
        VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
        aFile.PosReadFile(myBBG, atFPos, numFileChars, true, parameter);
        hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        myBBG.position(0);
        short[] myShortArray = new short[iNum];
        myBBG.asShortBuffer().get(myShortArray);
        int length = myShortArray.length;
        int iCntr = 1;
        if (iCntr <= length) {
            length++;
            do {
                myIntArrayList0.add((int) myShortArray[iCntr - 1]);
            }
            while (++iCntr != length);
        }
    }

    public static void GetLongIntArrayList0FromFile(TFile aFile, AcArrayList<Integer> myLongIntArrayList0, int atFPos, int iNum, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Same as the 16-bit reader, but each item is a 4-byte int, so atFPos advances 4 × iNum
        // bytes in total.
        hasError.Value = false;
        int iSize = 4;
        int numFileChars = iNum * iSize;
        ByteBuffer myBBG;
        myBBG = ByteBuffer.allocate(numFileChars);
        CheckSetEndianness(aFile, myBBG);
        VarParameter parameter;
        VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
        aFile.PosReadFile(myBBG, atFPos, numFileChars, true, parameter);
        hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        myBBG.position(0);
        int[] myLongIntArray = new int[iNum];
        myBBG.asIntBuffer().get(myLongIntArray);
        int length = myLongIntArray.length;
        int iCntr = 1;
        if (iCntr <= length) {
            length++;
            do {
                myLongIntArrayList0.add(myLongIntArray[iCntr - 1]);
            }
            while (++iCntr != length);
        }
    }
    
    public static void GetsStr15ArrayList0FromFile(TFile aFile, AcArrayList<byte[]> mysStr15ArrayList0, int atFPos, int iNum, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Reads iNum fixed-size records of SizeOfStr(15) bytes each and copies each into its own
        // 16-byte array. Record i starts at byte i × iSize, so the position is set for each record
        // and no rewind is needed first. SizeOfStr(15) must not exceed 16, or the get overflows
        // the array.
        hasError.Value = false;
        int iSize;
        iSize = jalreTor.__Global.SizeOfStr(15);// sizeof(sStr15);
        int numFileChars = iNum * iSize;
        ByteBuffer myBBG;
        myBBG = ByteBuffer.allocate(numFileChars);
        CheckSetEndianness(aFile, myBBG);
        VarParameter parameter;
        VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
        aFile.PosReadFile(myBBG, atFPos, numFileChars, true, parameter);
        hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        int length = iNum - 1;
        int iCntr = 0;
        if (iCntr <= length) {
            length++;
            do {
                byte[] myStr15;
                myStr15 = new byte[16];
                myBBG.position(iCntr * iSize);
                myBBG.get(myStr15, 0, iSize);
                mysStr15ArrayList0.add(myStr15);
            }
            while (++iCntr != length);
        }
    }

    public static void GetsStr31ArrayList0FromFile(TFile aFile, AcArrayList<byte[]> mysStr31ArrayList0, int atFPos, int iNum, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Same record reader with SizeOfStr(31)-byte records copied into 32-byte arrays.
        hasError.Value = false;
        int iSize;
        iSize = jalreTor.__Global.SizeOfStr(31);// sizeof(sStr31);
        int numFileChars = iNum * iSize;
        ByteBuffer myBBG;
        myBBG = ByteBuffer.allocate(numFileChars);
        CheckSetEndianness(aFile, myBBG);
        VarParameter parameter;
        VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
        aFile.PosReadFile(myBBG, atFPos, numFileChars, true, parameter);
        hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        myBBG.position(0);
        int length = iNum - 1;
        int iCntr = 0;
        if (iCntr <= length) {
            length++;
            do {
                byte[] myStr31;
                myStr31 = new byte[32];
                myBBG.position(iCntr * iSize);
                myBBG.get(myStr31, 0, iSize);
                mysStr31ArrayList0.add(myStr31);
            }
            while (++iCntr != length);
        }
    }

    public static void GetsStr7ArrayList0FromFile(TFile aFile, AcArrayList<byte[]> mysStr7ArrayList0, int atFPos, int iNum, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Same record reader with SizeOfStr(7)-byte records copied into 8-byte arrays.
        hasError.Value = false;
        int iSize;
        iSize = jalreTor.__Global.SizeOfStr(7);// sizeof(sStr7);
        int numFileChars = iNum * iSize;
        ByteBuffer myBBG;
        myBBG = ByteBuffer.allocate(numFileChars);
        CheckSetEndianness(aFile, myBBG);
        VarParameter parameter;
        VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
        aFile.PosReadFile(myBBG, atFPos, numFileChars, true, parameter);
        hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        int length = iNum - 1;
        int iCntr = 0;
        if (iCntr <= length) {
            length++;
            do {
                byte[] myStr7;
                myStr7 = new byte[8];
                myBBG.position(iCntr * iSize);
                myBBG.get(myStr7, 0, iSize);
                mysStr7ArrayList0.add(myStr7);
            }
            while (++iCntr != length);
        }
    }

    static public void WriteStrArrayToFile(TFile aFile, TStrArray inArray, int atFPos, int hSize, boolean showErrorAlert, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Packs the array's strings into equal slots of hSize / count bytes, then writes all hSize
        // bytes at atFPos. For example, 10 strings with hSize 320 give 32-byte slots at offsets 0,
        // 32, … 288. Bytes left over by the integer division stay as the buffer's initial content.
        // A null or empty array sets hasError and writes nothing. The TByteBuffer is destroyed on
        // every path.
        hasError.Value = (inArray == null);
        String aStr;
        int numItems = 0;
        TByteBuffer aByteBuff = null;
        if (!hasError.Value.booleanValue()) {
            numItems = inArray.NumStrings();
            hasError.Value = numItems <= 0;
        }
        if (!hasError.Value.booleanValue()) {
            int stringSize = hSize / numItems;
            aByteBuff = new TByteBuffer();
            aByteBuff.ITByteBuffer(hSize);
            int offset = 0;
            int index = 1;
            if (index <= numItems) {
                int i = numItems + 1;
                do {
                    aStr = inArray.StringAtIndex(index);
                    aByteBuff.PutStr(offset, stringSize, aStr);
                    offset += stringSize;
                }
                while (++index != i);
            }
            hasError.Value = offset == 0;
        }
        if (!hasError.Value.booleanValue()) {
            VarParameter parameter;
            VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
            aFile.PosWriteBytes(aByteBuff, atFPos, hSize, showErrorAlert, parameter);
            hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        }
        if (aByteBuff != null)
            aByteBuff.Destroy();
    }

    
    static public void FillStrArrayFromFile(TFile aFile, VarParameter<TStrArray> inArray, int atFPos, int numItems, int stringSize, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Reads numItems records of stringSize bytes from atFPos and turns each into a String with
        // StrXXTypeToString. The strings are appended, so inArray.Value must already exist.
        hasError.Value = false;
        int iSize = stringSize;
        int numFileChars = numItems * iSize;
        ByteBuffer aBuffer;
        aBuffer = ByteBuffer.allocate(numFileChars);
        CheckSetEndianness(aFile, aBuffer);
        VarParameter parameter;
        VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
        aFile.PosReadFile(aBuffer, atFPos, numFileChars, true, parameter);
        hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        int length = numItems - 1;
        int iCntr = 0;
        if (iCntr <= length) {
            length++;
            do {
                byte[] aCharByteArray;
                aCharByteArray = new byte[stringSize];
                aBuffer.position(iCntr * iSize);
                aBuffer.get(aCharByteArray, 0, iSize);
                String aStr = zenroVio.__Global.StrXXTypeToString(aCharByteArray, stringSize);
                inArray.Value.AddString(aStr);
            }
            while (++iCntr != length);
        }
    }

    static public void FillIntArrayFromFile(TFile aFile, TIntArray outArray, int atFPos, int atArrayIndex, int numItems, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Reads numItems 16-bit values in the file's byte order and appends each with AddInt,
        // whatever atArrayIndex says.
        hasError.Value = false;
        int iSize = 2;
        int numFileChars = numItems * iSize;
        ByteBuffer aBuffer;
        aBuffer = ByteBuffer.allocate(numFileChars);
        CheckSetEndianness(aFile, aBuffer);
        VarParameter parameter;
        VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
        aFile.PosReadFile(aBuffer, atFPos, numFileChars, true, parameter);
        hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        aBuffer.position(0);
        short[] aIntArray = new short[numItems];
        aBuffer.asShortBuffer().get(aIntArray);
        int length = aIntArray.length;
        int iCntr = 1;
        if (iCntr <= length) {
            length++;
            do {
                outArray.AddInt((short) aIntArray[iCntr - 1]);
            }
            while (++iCntr != length);
        }
    }

    static public void WriteLongIntArrayToFile(TFile aFile, TLongIntArray inArray, int atFPos, int hSize, boolean showErrorAlert, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // The item count comes from hSize / 4, not from the array's own length. With hSize 12,
        // indices 1 to 3 are written at offsets 0, 4 and 8, and inArray must hold at least that
        // many. PutLongInt gets the file's swap flag, so the bytes match what the readers expect.
        hasError.Value = (inArray == null);
        int aValue, numBytes = 0, numItems = 0;
        TByteBuffer aByteBuff = null;
        if (!hasError.Value.booleanValue()) {
            numBytes = 4; // sizeof(LongInt)
            numItems = hSize / numBytes;
            hasError.Value = numItems <= 0;
        }
        if (!hasError.Value.booleanValue()) {
            aByteBuff = new TByteBuffer();
            aByteBuff.ITByteBuffer(hSize);
            int offset = 0;
            int index = 1;
            if (index <= numItems) {
                int i = numItems + 1;
                do {
                    aValue = inArray.LongIntAtIndex(index);
                    aByteBuff.PutLongInt(offset, aValue, DoEndianSwap(aFile));
                    offset += numBytes;
                }
                while (++index != i);
            }
            hasError.Value = offset == 0;
        }
        if (!hasError.Value.booleanValue()) {
            VarParameter parameter;
            VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
            aFile.PosWriteBytes(aByteBuff, atFPos, hSize, showErrorAlert, parameter);
            hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        }
        if (aByteBuff != null)
            aByteBuff.Destroy();
    }

    static public void FillLongIntArrayFromFile(TFile aFile, TLongIntArray outArray, int atFPos, int atArrayIndex, int numItems, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Unlike the 16-bit reader, values are stored by index from atArrayIndex upward instead of
        // appended. Item i goes to atArrayIndex + i. numItems 0 reads nothing.
        hasError.Value = false;
        int iSize = 4;
        int numFileChars = numItems * iSize;
        if (numFileChars > 0) {
            ByteBuffer aBuffer;
            aBuffer = ByteBuffer.allocate(numFileChars);
            CheckSetEndianness(aFile, aBuffer);
            VarParameter parameter;
            VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
            aFile.PosReadFile(aBuffer, atFPos, numFileChars, true, parameter);
            hasError.Value = ((Boolean)parameter1.Value).booleanValue();
            aBuffer.position(0);
            int[] aLongIntArray = new int[numItems];
            aBuffer.asIntBuffer().get(aLongIntArray);
            int i = aLongIntArray.length - 1;
            int iCntr = 0;
            if (iCntr <= i) {
                i++;
                do {
                    outArray.SetLongIntAtIndex(aLongIntArray[iCntr], atArrayIndex + iCntr);
                }
                while (++iCntr != i);
            }
        }
    }

    
    static public void WriteDoubleArrayToFile(TFile aFile, TDoubleArray inArray, int atFPos, int hSize, boolean showErrorAlert, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // The slot size is hSize / count: 5 doubles with hSize 40 use 8-byte slots. PutDouble
        // takes the file's swap flag.
        hasError.Value = (inArray == null);
        double aValue;
        int numBytes, numItems = 0;
        TByteBuffer aByteBuff = null;
        if (!hasError.Value.booleanValue()) {
            numItems = inArray.NumDouble();
            hasError.Value = numItems <= 0;
        }
        if (!hasError.Value.booleanValue()) {
            numBytes = hSize / numItems;
            aByteBuff = new TByteBuffer();
            aByteBuff.ITByteBuffer(hSize);
            int offset = 0;
            int i = 1;
            if (i <= numItems) {
                int length = numItems + 1;
                do {
                    aValue = inArray.DoubleAtIndex(i);
                    aByteBuff.PutDouble(offset, aValue, DoEndianSwap(aFile));
                    offset += numBytes;
                }
                while (++i != length);
            }
            hasError.Value = offset == 0;
        }
        if (!hasError.Value.booleanValue()) {
            VarParameter parameter;
            VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
            aFile.PosWriteBytes(aByteBuff, atFPos, hSize, showErrorAlert, parameter);
            hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        }
        if (aByteBuff != null)
            aByteBuff.Destroy();
    }

    static public void FillDoubleArrayFromFile(TFile aFile, TDoubleArray outArray, int atFPos, int atArrayIndex, int numItems, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Reads numItems 8-byte doubles in the file's byte order and appends them. numItems 0
        // reads nothing.
        hasError.Value = false;
        int T_Swift_Double_byteWidth = 8;
        int numFileChars = numItems * T_Swift_Double_byteWidth;
        if (numFileChars > 0) {
            ByteBuffer aBuffer;
            aBuffer = ByteBuffer.allocate(numFileChars);
            CheckSetEndianness(aFile, aBuffer);
            VarParameter parameter;
            VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
            aFile.PosReadFile(aBuffer, atFPos, numFileChars, true, parameter);
            hasError.Value = ((Boolean)parameter1.Value).booleanValue();
            aBuffer.position(0);
            double[] aDoubleArray = new double[numItems];
            aBuffer.asDoubleBuffer().get(aDoubleArray);
            int length = aDoubleArray.length;
            int iCntr = 1;
            if (iCntr <= length) {
                length++;
                do {
                    outArray.AddDouble(aDoubleArray[iCntr - 1]);
                }
                while (++iCntr != length);
            }
        }
    }
    
    
    static public void FillCharArrayFromFile(TFile aFile, TCharArray outArray, int atFPos, int atArrayIndex, int hSize, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Copies hSize raw bytes into outArray starting at atArrayIndex. The bytes go through a
        // TByteBuffer, so no byte order applies. hSize 0 does nothing.
        hasError.Value = false;
        if (hSize != 0) {
            TByteBuffer aByteBuff = new TByteBuffer();
            aByteBuff.ITByteBuffer(hSize);
            if (!hasError.Value.booleanValue()) {
                VarParameter parameter;
                VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
                aFile.PosReadBytes(aByteBuff, atFPos, hSize, true, parameter);
                hasError.Value = ((Boolean)parameter1.Value).booleanValue();
            }
            aByteBuff.GetCharArray(0, atArrayIndex, hSize, outArray);
        }
    }

    static public void FillByteBufferFromFile(TFile aFile, VarParameter<ByteBuffer> bbg, int atFPos, int size, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // Replaces bbg.Value with a new buffer of size bytes, filled from atFPos in the file's
        // byte order and rewound to 0. A size of 0 or less leaves bbg.Value unchanged.
        hasError.Value = false;
        if (size > 0) {
            bbg.Value = ByteBuffer.allocate(size);
            CheckSetEndianness(aFile, bbg.Value);
            VarParameter parameter;
            VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
            aFile.PosReadFile(bbg.Value, atFPos, size, true, parameter);
            hasError.Value = ((Boolean)parameter1.Value).booleanValue();
            bbg.Value.position(0);
        }
    }

     
     public static boolean FindLostFileOK( VarParameter<String> lostFileName,  java.lang.String docAbr,  short desiredFileType,  short fileFilterMode,  short whereIsIndex,  short messageIndex,  VarParameter<TFile> aFile) {
         boolean Result;
         // Same search with no alternative file type.
         Result = FindLostFileOK( lostFileName,  docAbr,  desiredFileType,  (short)0,  fileFilterMode,  whereIsIndex,  messageIndex,  aFile);
         return Result;
     }
     public static boolean FindLostFileOK( VarParameter<String> lostFileName,  java.lang.String docAbr,  short desiredFileType,  short altDesiredFileType,  short fileFilterMode,  short whereIsIndex,  short messageIndex,  VarParameter<TFile> aFile) {
         boolean Result;
         boolean hasError, foundFile;
         int openFileFlags;
         hasError = false;
         foundFile = false;       
         // Looks for the lost file on the other storage under the same relative path. For example,
         // a name under the device root D is tried again with D replaced by the removable root R,
         // and the reverse. This happens only when removable storage is available. Any exception
         // is swallowed and counts as not found.
         try {
             // Look for the file on the other storage (device vs. removable) under the same relative path
             StorageInfo storageInfo = StorageInfo.GetInstance();
             Boolean b = (storageInfo == null) ? null : storageInfo.IsRemovableStorageAvailable();
             boolean isRemovableStorageAvailable = (b != null) ? b.booleanValue() : false;
             if (!isRemovableStorageAvailable) {
             }
             else {
                 String deviceStoragePath = storageInfo.GetDeviceStoragePath();
                 String removableStoragePath = storageInfo.GetRemovableStoragePath();
                 File testFile;
                 String testFileName;
                 if (lostFileName.Value.contains(deviceStoragePath)) {
                     testFileName = lostFileName.Value.replace(deviceStoragePath, removableStoragePath);
                     testFile = new File(testFileName);
                     if (testFile.exists()) {
                         foundFile = true;
                         aFile.Value = new TFile(testFile);
                     }
                     else {
                         foundFile = false;
                     }
                 }
                 else if (lostFileName.Value.contains(removableStoragePath)) {
                     testFileName = lostFileName.Value.replace(removableStoragePath, deviceStoragePath);
                     testFile = new File(testFileName);
                     if (testFile.exists()) {
                         foundFile = true;
                         aFile.Value = new TFile(testFile);
                     }
                     else {
                         foundFile = false;
                     }
                 }
             }
         }
         catch (Throwable e) {

         }
         if (foundFile && ((aFile.Value == null ? null : aFile.Value.fFileRef) == null)) {
             // 258 is 256 | 2: the read-only bit tested by OpenFileWithOptions plus the value
             // OpenTFile uses. A found file is therefore opened read-only. The result reports only
             // whether the file was found, not whether it opened.
             openFileFlags = 258;
             VarParameter parameter;
             VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError);
             OpenFileWithOptions(aFile.Value, openFileFlags, parameter);
             hasError = ((Boolean)parameter1.Value).booleanValue();
         }
         Result = foundFile;
         return Result;
     }
     
    /**
     * Returns the sorted names of the entries in a folder TFile. typeFilter is a "|"-separated
     * list of extensions compared case-insensitively, so "acc1|acc2" keeps "Notes.ACC2". A null or
     * empty filter keeps every entry. Folders are kept unless excludeFolders is set. A name whose
     * only dot is its first character has no extension and never matches. A null or non-folder
     * TFile gives an empty list.
     */
    static public ArrayList<String> GetFilenamesInFolder(TFile parentTFile, String typeFilter, boolean excludeFolders) {
         ArrayList<String> Result;
         java.io.File parentFile;
         ArrayList<String> filenames;
         filenames = new ArrayList<String>();
         if (RemObjects.Elements.System.__Global.op_Equality(typeFilter, null)) {
             typeFilter = "";
         }
         String[] filterArray;
         // Pattern.quote is needed because split takes a regex and "|" alone would mean
         // alternation.
         filterArray = typeFilter.split(Pattern.quote("|"));
         if (parentTFile == null ? false : parentTFile.fIsFolder) {
             try {
                 parentFile = new java.io.File(parentTFile.fFileURI.getPath());
                 java.io.File[] ff;
                 ff = parentFile.listFiles();
                 int length = ff != null ? ff.length : 0;
                 int i1 = 0;
                 if (i1 < length) {
                     do {
                         java.io.File aFile;
                         aFile = ff[i1];
                         boolean isValid;
                         isValid = false;
                         if (typeFilter.isEmpty()) {
                             boolean Result3;
                             if (!excludeFolders) {
                                 Result3 = true;
                             } else if (excludeFolders) {
                                 Result3 = !aFile.isDirectory();
                             } else {
                                 Result3 = false;
                             }
                             if (Result3) {
                                 isValid = true;
                             }
                         } else if (aFile.isDirectory()) {
                             isValid = !excludeFolders;
                         } else {
                             int dotIndex;
                             dotIndex = aFile.getName().lastIndexOf(".");
                             if (dotIndex > 0) {
                                 String ext;
                                 ext = aFile.getName().substring(dotIndex + 1);
                                 if (filterArray != null) {
                                     int length2 = filterArray != null ? filterArray.length : 0;
                                     int i2 = 0;
                                     if (i2 < length2) {
                                         do {
                                             String filter;
                                             filter = filterArray[i2];
                                             if (filter.equalsIgnoreCase(ext)) {
                                                 isValid = true;
                                                 break;
                                             }
                                             i2++;
                                         } while (i2 < length2);
                                     }
                                 }
                             }
                         }
                         if (isValid) {
                             filenames.add(aFile.getName());
                         }
                         i1++;
                     } while (i1 < length);
                 }
             } catch (Exception e) {
                 AndroidLogger.Log(4, "accord-debug", RemObjects.Elements.System.__Global.op_Addition("GetFilesInFolder: unable to get file ", parentTFile.GetFullPathAndFileName()));
             }
         }
         // Collections.sort uses String order, so uppercase names sort before lowercase ones.
         Collections.sort(filenames);
         Result = filenames;
         return Result;
     }

     
    public static boolean FileFolderInFolderExists(java.lang.String theFolderName, TFile parentFolder) {
        boolean fileExsists;
        java.lang.String folderPath;

        fileExsists = true;
        // Checks for theFolderName inside parentFolder, adding one separator when the folder name
        // lacks a trailing one. A directory or a regular file at that path both count as present.
        caltaNex.__Global.WinLogException("## FileFolderInFolderExists", "theFolderName", jalreTor.__Global.StrToUStr(theFolderName), 0);
        if (parentFolder != null) {
            folderPath = parentFolder.fFolderName;
            if (!sybeVik.__Global.StrEndsInU(folderPath, Character.toString(zenroVio.__Global.kPathSeparator.charAt(0)), true)) {
                folderPath = zenroVio.__Global.CONCAT(new String[]{folderPath, Character.toString(zenroVio.__Global.kPathSeparator.charAt(0))});
            }
            folderPath = zenroVio.__Global.CONCAT(new String[]{folderPath, jalreTor.__Global.StrToUStr(theFolderName)});
            fileExsists = lanroRo.__Global.OTDirectoryExists(folderPath);
            if (!fileExsists) { // .. not a folder? check if it was a file
                fileExsists = lanroRo.__Global.OTFileExists(folderPath);
            }
        }
        return fileExsists;
    }


	// ---- merged from __Global.7.java ----


    public static boolean CopyFileFromTo(String aOldFile, String aNewFile) {
        // Copies the whole source file over aNewFile through FileChannel.transferTo.
        // FileOutputStream creates or truncates the destination first. Failures while opening or
        // copying are logged and give false. Both channels are closed afterwards, and an exception
        // from close passes on unchecked through rethrow$.
        try {
            FileChannel source = null;
            FileChannel destination = null;
            boolean rCopiedFileOK = true;
            File sourceFile = new File(aOldFile);
            File destFile = new File(aNewFile);
            try {
                source = new FileInputStream(sourceFile).getChannel();
                destination = new FileOutputStream(destFile).getChannel();
                source.transferTo(0, source.size(), destination);
            } catch (Exception e) {
                AndroidLogger.Log(4,"accord-debug","Error copying file ("+aOldFile+"): "+e.getMessage());
                rCopiedFileOK = false;
            }
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
            return rCopiedFileOK;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Deletes the children recursively, then the node itself, except the root when deleteRoot is
     * false. The result comes only from this node's own delete and ignores the children's results.
     * A root that is kept returns true.
     */
    static boolean RecursiveDeleteFileOK$DeleteFileAndContentsOK(File delFile, boolean deleteRoot, boolean isRoot) {
        boolean rDeletedFileOK = true;
        File[] currList;
        currList = delFile.listFiles();
        if (currList != null) {
            if (currList != null) {
                for (int i = 0; i < currList.length; i++) {
                    RecursiveDeleteFileOK$DeleteFileAndContentsOK(currList[i], deleteRoot, false);
                }
            }
        }
        if ((isRoot == false) || (isRoot && deleteRoot)) {
            rDeletedFileOK = delFile.delete();
        }
        return rDeletedFileOK;
    }

    /**
     * Starts the recursion with isRoot true, so deleteRoot false empties the folder and keeps the
     * folder itself.
     */
    public static boolean RecursiveDeleteFileOK(File delFile, boolean deleteRoot) {
        return RecursiveDeleteFileOK$DeleteFileAndContentsOK(delFile, deleteRoot,true);
    }

    /**
     * Sums the sizes of the files under currFile. For a plain file, listFiles returns null and its
     * own length is used. A directory adds only its children, so an empty directory gives 0.
     */
    public static long RecursiveSumFileSize(File currFile) {
        long rSumFileSize = 0;
        File[] currList;
        currList = currFile.listFiles();
        if (currList != null) {
            if (currList != null) {
                for (int i = 0; i < currList.length; i++) {
                    rSumFileSize += RecursiveSumFileSize(currList[i]);
                }
            }
        } else {
            rSumFileSize += currFile.length();
        }
        return rSumFileSize;
    }

    public static void ExtractFileArchiveInFolder(String aFileName, TFile aFromFolder, TFile aToFolder) {
        String fromPath = null;
        String toPath = null;

        // The archive path is the source folder's URI path plus the file name. With no target
        // folder, toPath stays null and unZip returns without doing anything.
        if ((aFromFolder != null) && (aFromFolder.fFileURI != null)) {
            fromPath = aFromFolder.fFileURI.getPath();
        }
        fromPath = zenroVio.__Global.CONCAT(new String[]{fromPath, zenroVio.__Global.kPathSeparator, aFileName});
        if (aToFolder != null) {
            toPath = aToFolder.fFileURI.getPath();
        }
        AndroidLogger.Log(0,"accord-extract",String.format("fromPath: %s",fromPath));
        AndroidLogger.Log(0,"accord-extract",String.format("toPath: %s",toPath));
        unZip(fromPath, toPath);
    }

    public static void unZip(String strZipFile, String strSaveLocation) {
        // Null paths return at once. Errors from opening or extracting are logged, and the input
        // stream is always closed in the finally block.
        if ((strZipFile == null) || (strSaveLocation == null)) return;
        FileInputStream myFileInputStream = null;
        try {
            try {
                myFileInputStream = new FileInputStream(strZipFile);
                unZip(myFileInputStream, strSaveLocation);
            } catch (Exception e) {
                AndroidLogger.Log(4,"accord-extract",String.format("ERROR: %s",e.getMessage()));
            } finally {
                if (myFileInputStream != null) {
                    myFileInputStream.close();
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Extracts each zip entry under strSaveLocation, creating the folder first if needed. Entries
     * starting with "." or "__MACOSX" are skipped. Each entry path passes through
     * GetSafePathFileNameUStr, so characters such as "(" become "_". Any Throwable ends the
     * extraction quietly, keeping the files already written.
     */
    public static void unZip(InputStream myFileInputStream, String strSaveLocation) {
        byte[] myBuffer = new byte[8192];
        String strName;
        int iSize;

        // A trailing "/" is needed for strSaveLocation + entry name to form a path inside the
        // folder.
        if (!strSaveLocation.endsWith("/")) {
            strSaveLocation = strSaveLocation + "/";
        }
        File myFileLocation = new File(strSaveLocation);
        if (!myFileLocation.isDirectory()) {
            myFileLocation.mkdirs();
        }
        try {
            BufferedInputStream myBufferedInputStream;
            myBufferedInputStream = new BufferedInputStream(myFileInputStream, 8192);
            ZipInputStream myZipInputStream = new ZipInputStream(myBufferedInputStream);
            while (true) {
                ZipEntry myZipEntry = myZipInputStream.getNextEntry();
                if (myZipEntry == null) {
                    myZipInputStream.close();
                    break;
                }
                if (myZipEntry.getName().startsWith(".")) {
                    continue;
                }
                if (myZipEntry.getName().startsWith("__MACOSX")) {
                    continue;
                }
                strName = strSaveLocation + myZipEntry.getName();
                strName = GetSafePathFileNameUStr(strName);

                File myFile = new File(strName);
                // skip entries that would end up outside the target folder
                if (!myFile.getCanonicalPath().startsWith(myFileLocation.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (myZipEntry.isDirectory()) {
                    myFile.mkdirs();
                    continue;
                } else {
                    File myParentDir = myFile.getParentFile();
                    if (myParentDir != null) {
                        if (!myParentDir.isDirectory()) {
                            myParentDir.mkdirs();
                        }
                    }
                }

                FileOutputStream myFileOutputStream = null;
                BufferedOutputStream myBufferedOutputStream = null;
                // false means the output file is truncated rather than appended to, so an existing
                // file is overwritten.
                myFileOutputStream = new FileOutputStream(myFile, false); // False
                // ->
                // File
                // Erase
                myBufferedOutputStream = new BufferedOutputStream(myFileOutputStream, 8192);
                while (true) {
                    iSize = myZipInputStream.read(myBuffer, 0, 8192);
                    if (iSize == -1) {
                        break;
                    }
                    myBufferedOutputStream.write(myBuffer, 0, iSize);
                }
                myZipInputStream.closeEntry();
                myBufferedOutputStream.flush();
                myBufferedOutputStream.close();
            }
        } catch (Throwable myThrowable) {
            // extraction errors are ignored
        }
    }

    /**
     * Adds up the uncompressed sizes recorded for each entry. Any error ends the sum and returns
     * what was counted so far, or 0 if the file could not be opened.
     */
    public static long GetUnZippedSize(String myZip) {
        ZipFile myZipFile;

        long myUnzippedSize = 0;
        try {
            myZipFile = new ZipFile(myZip);
            Enumeration<ZipEntry> entries = (Enumeration<ZipEntry>) myZipFile
                    .entries();

            if (entries != null) {
                while (entries.hasMoreElements()) {
                    ZipEntry myZipEntry = entries.nextElement();
                    if (myZipEntry != null) {
                        myUnzippedSize += myZipEntry.getSize();
                    }
                }
            }
            myZipFile.close();
        } catch (Throwable myThrowable) {

        }
        return myUnzippedSize;
    }

    /**
     * Converts bytes to mebibytes by dividing by 1024 × 1024: 524288000 bytes gives 500.0.
     */
    public static double GetFreeSpaceInMB(boolean bIsMainStorage) {
        double rFreeSpaceInMB;

        long myInt64 = 0;
        double myDivisor = 0.0;
        double myDouble = 0.0;

        myInt64 = GetFreeSpaceInBytes(bIsMainStorage);
        myDivisor = (1024.0) * (1024);
        myDouble = myInt64;
        rFreeSpaceInMB = myDouble / myDivisor;

        return rFreeSpaceInMB;
    }

    /**
     * Only main storage is measured, using getUsableSpace of SettingsManager's files folder. Any
     * other storage reports 0.
     */
    public static long GetFreeSpaceInBytes(boolean bIsMainStorage) {
        if (bIsMainStorage == false) {
            return 0;
        }
        SettingsManager sm = SettingsManager.GetInstance();

        long freeBytesExternal = sm.GetFilesFolder().getUsableSpace();
        return freeBytesExternal;
    }

    public static void GetSafeFileName(VarParameter<String> aCode) {
        // Rewrites a name into a restricted form. A fixed set of substrings is replaced with
        // single letters, SetToLowerCaseNMR is applied, and then spaces, hyphens, dots, quotes,
        // brackets, "&", "/", "\" and char 146 all become "_". An input such as "notes (v2).txt"
        // ends as "notes__v2__txt". Replacing both slashes means the result can never hold a path
        // separator.
        String aFileName = aCode.Value;
        VarParameter<String> __temp0 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceStringWithSub("Ã¨","e", __temp0);
		aFileName = __temp0.Value;
        VarParameter<String> __temp1 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceStringWithSub("Ã©","e", __temp1);
		aFileName = __temp1.Value;
        VarParameter<String> __temp2 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceStringWithSub("Ã±","n", __temp2);
		aFileName = __temp2.Value;
        VarParameter<String> __temp3 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceStringWithSub("Ã¶","o", __temp3);
		aFileName = __temp3.Value;
        VarParameter<String> __temp4 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceStringWithSub("Ã¼","u", __temp4);
		aFileName = __temp4.Value;
        VarParameter<String> __temp5 = new VarParameter<>(aFileName);
        caltaNex.__Global.SetToLowerCaseNMR(__temp5);
		aFileName = __temp5.Value;


        VarParameter<String> __temp6 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub(' ','_', __temp6);
		aFileName = __temp6.Value;
        VarParameter<String> __temp7 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub('-','_', __temp7);
		aFileName = __temp7.Value;
        VarParameter<String> __temp8 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub((char) 146,'_', __temp8);
		aFileName = __temp8.Value;
        VarParameter<String> __temp9 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub('\'','_', __temp9);
		aFileName = __temp9.Value;
        VarParameter<String> __temp10 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub('.','_', __temp10);
		aFileName = __temp10.Value;
        VarParameter<String> __temp11 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub('(','_', __temp11);
		aFileName = __temp11.Value;
        VarParameter<String> __temp12 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub(')','_', __temp12);
		aFileName = __temp12.Value;
        VarParameter<String> __temp13 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub('&','_', __temp13);
		aFileName = __temp13.Value;
        VarParameter<String> __temp14 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub('/','_', __temp14);
		aFileName = __temp14.Value;
        VarParameter<String> __temp15 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub('\\','_', __temp15);
		aFileName = __temp15.Value;

        aCode.Value = aFileName;
    }

    /**
     * Runs StripAccents first, then keeps printable ASCII from space to "~", except "(", ")" and
     * "'", which become "_". Every other character also becomes "_". Separators survive, so the
     * method works on whole paths: "/a/Notes (1)" becomes "/a/Notes _1_".
     */
    public static String GetSafePathFileName(String pathName) {
        VarParameter<String> __temp1 = new VarParameter<>(pathName);
        caltaNex.__Global.StripAccents(__temp1);
		pathName = __temp1.Value;
        List<Character> fixedChars = new ArrayList<Character>();
        char[] charsWorkArray = pathName.toCharArray();
        for (int i = 0; i <= charsWorkArray.length - 1; ++i) {
            switch (charsWorkArray[i]) {
                case '(':
                case ')':
                case '\'': {
                    fixedChars.add('_');
                    break;
                }
                default: {
                    if (( ' ' <= charsWorkArray[i]) && ( charsWorkArray[i] < (char)127 )) {
                        fixedChars.add(charsWorkArray[i]);
                    } else {
                        fixedChars.add('_');
                    }
                    break;
                }
            }
        }
        char[] cleanPathName = new char[fixedChars.size()];
        int cleanIndex = 0;
        for (Character c : fixedChars) {
            cleanPathName[cleanIndex++] = ((c != null) ? c : (char)0);
        }
        return String.valueOf(cleanPathName);
    }

    /**
     * Same filter without StripAccents. Characters listed in IsUnicodeAccent are dropped instead
     * of replaced: "e" followed by char 769 comes out as "e", while a single "ü" (252) becomes
     * "_". The output can therefore be shorter than the input.
     */
    public static String GetSafePathFileNameUStr(String pathName) {
        List<Character> fixedChars = new ArrayList<Character>();
        char[] charsWorkArray = pathName.toCharArray();
        for (int i = 0; i <= charsWorkArray.length - 1; ++i) {
            switch (charsWorkArray[i]) {
                case '(':
                case ')':
                case '\'': {
                    fixedChars.add('_');
                    break;
                }
                default: {
                    if (( ' ' <= charsWorkArray[i]) && ( charsWorkArray[i] < (char)127 )) {
                        fixedChars.add(charsWorkArray[i]);
                    } else {
                        // combining accents are dropped, other characters become '_'
                        if (!GetSafePathFileNameUStr$IsUnicodeAccent((int)charsWorkArray[i])) {
                            fixedChars.add('_');
                        }
                    }
                    break;
                }
            }
        }
        char[] cleanPathName = new char[fixedChars.size()];
        int cleanIndex = 0;
        for (Character c : fixedChars) {
            cleanPathName[cleanIndex++] = ((c != null) ? c : (char)0);
        }
        return String.valueOf(cleanPathName);
    }

    // combining diacritical marks that are left out of file names
    static boolean GetSafePathFileNameUStr$IsUnicodeAccent(int unicodeVal){
        boolean isUnicodeAcc = false;
        switch (unicodeVal) {
            case 768:
            case 769:
            case 770:
            case 771:
            case 772:
            case 774:
            case 775:
            case 776:
            case 778:
            case 780:
            case 798:
            case 803:
            case 807:
            case 814:
            case 815:
            case 817:
            case 837:
            case 855:
            case 861:
            case 862: {
                isUnicodeAcc = true;
                break;
            }

            default: {
                break;
            }
        }
        return isUnicodeAcc;
    }

    public static void CheckSetEndianness(TFile aFile, ByteBuffer aBuffer) {
        // A fresh ByteBuffer is big-endian, so this only ever switches to little-endian. Callers
        // pass newly allocated buffers, so a buffer never needs switching back.
        if (aFile.fDoEndianSwap) aBuffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Replaces the file's contents with toWrite, encoded as UTF-8, creating the file first if it
     * is missing. Any Throwable, including failure to create the file, gives false.
     */
    public static boolean WriteStringToFileOK(String toWrite, File aFile) {
        boolean rWriteSuccess = true;
        FileOutputStream myOutputStream;
        try {
            if (!aFile.exists()) {
                aFile.createNewFile();
            }
            myOutputStream = new FileOutputStream(aFile, false);
            OutputStreamWriter myOutputStreamWriter = new OutputStreamWriter(myOutputStream, StandardCharsets.UTF_8);
            myOutputStreamWriter.append(toWrite);
            myOutputStreamWriter.flush();
            myOutputStreamWriter.close();
        } catch (Throwable ignored) {
            rWriteSuccess = false;
        }
        return rWriteSuccess;
    }

    /**
     * Same as WriteStringToFileOK, but opens in append mode, so existing contents are kept and
     * toAppend is added at the end.
     */
    public static boolean AppendStringToFileOK(String toAppend, File aFile) {
        boolean rAppendSuccess = true;
        FileOutputStream myOutputStream;
        try {
            if (!aFile.exists()) {
                aFile.createNewFile();
            }
            myOutputStream = new FileOutputStream(aFile, true);
            OutputStreamWriter myOutputStreamWriter = new OutputStreamWriter(myOutputStream, StandardCharsets.UTF_8);
            myOutputStreamWriter.append(toAppend);
            myOutputStreamWriter.flush();
            myOutputStreamWriter.close();
        } catch (Throwable ignored) {
            rAppendSuccess = false;
        }
        return rAppendSuccess;
    }

    // 0 = JSON object, 1 = JSON array, -1 = neither
    public static int DetermineJsonType(String jsonStr){
        // Tries an object parse first and an array parse only if that fails, so text that is
        // neither gives -1. The parsed value is thrown away, and callers such as
        // ParseJSONDataAsArray parse the text again.
        int jType;
        try {
            JsonObject.Load(jsonStr);
            jType = 0;
        } catch (Throwable e) {
            try {
                JsonArray.Load(jsonStr);
                jType = 1;
            } catch (Throwable e1) {
                jType = -1;
            }
        }
        return jType;
    }

    /**
     * Indices are 1-based, from 1 through NumObjects(). Elements that are not TDictionary (such
     * as the slots SyncBookmarkFiles nulls) are left out. On error the output keeps whatever value
     * it had before.
     */
    public static void GetJSONOutputFromArray(TObjectArray inArray,int options, VarParameter<String> theOutput) {
        // Writes each TDictionary as one JSON object in a top-level array, then serializes the
        // array with ToJson(0). Any exception keeps the earlier output and is logged. A null
        // array, or a null output afterwards, leaves "".
        if (inArray != null) {
            try {
                JsonArray baseJSON = new JsonArray();
                int count = inArray.NumObjects();
                for (int iIndex = 1; iIndex <= count; ++iIndex) {
                    TObject obj = inArray.ObjectAtIndex(iIndex);
                    TDictionary aDict = (obj instanceof TDictionary ? (TDictionary) obj : null);
                    if (aDict == null) continue;
                    JsonObject aJSONDict = GetJSONOutputFromArray$GetJSONFromDict(aDict);
                    baseJSON.Add(aJSONDict);
                }
                theOutput.Value = baseJSON.ToJson(0);
            } catch (Exception e) {
                AndroidLogger.Log(4,"accord-places",String.format("*** ERROR Getting Json *** :: %s",e.getMessage()));
            }
        }
        if (theOutput.Value == null) theOutput.Value = "";
    }


	// ---- merged from __Global.8.java ----


    static JsonObject GetJSONOutputFromArray$GetJSONFromDict(TDictionary inDict) {
        // Turns one dictionary into a JSON object key by key. Integer, Double and String values
        // map to the matching JSON value, and strings pass through OTConvertTextEncodingOK first.
        // A nested HashMap is read as a typed container through its two fixed keys. Null values
        // and other types are written as the placeholder object.
        try {
            TDictionary innerDictionary = null;
            JsonObject jsonOutput = new JsonObject();

            Iterable iterable = (Set) inDict.fHashMap.keySet();
            if ((iterable != null) ? false : true) ;
            else {
                Iterator iterator = (Iterator) iterable.iterator();
                if ((iterator != null) ? false : true) ;
                else {
                    try {
                        while (iterator.hasNext()) {
                            String keyString = (String) iterator.next();

                            JsonNode jsonValue = null;  // is a class instance

                            Object mapValue = inDict.fHashMap.get(keyString);
                            if ((mapValue != null) ? false : true) ;
                            else {
                                if ((mapValue instanceof Integer) ? false : true) ;
                                else {
                                    jsonValue = new JsonIntegerValue((int) mapValue);
                                    if (jsonValue != null) {
                                        jsonOutput.Add(keyString, jsonValue);
                                    }
                                    continue;
                                }

                                if ((mapValue instanceof Double) ? false : true) ;
                                else {
                                    jsonValue = new JsonFloatValue((Double) mapValue);
                                    if (jsonValue != null) {
                                        jsonOutput.Add(keyString, jsonValue);
                                    }
                                    continue;
                                }

                                if ((mapValue instanceof String) ? false : true) ;
                                else {
                                    String aString;
                                    aString = (!(mapValue instanceof String) ? null : (String) mapValue);
                                    {
                                        VarParameter<String> convertString = new VarParameter<String>(aString);
                                        lanroRo.__Global.OTConvertTextEncodingOK(convertString, 10000, 65001);
                                        aString = convertString.Value;
                                    }
                                    jsonValue = new JsonStringValue(aString);
                                    if (jsonValue != null) {
                                        jsonOutput.Add(keyString, jsonValue);
                                    }
                                    continue;
                                }

                                if ((mapValue instanceof HashMap) ? false : true) ;
                                else {
                                    VarParameter<TDictionary> innertDict = new VarParameter<TDictionary>(innerDictionary);
                                    lanroRo.__Global.CreateDictionary(innertDict);
                                    innerDictionary = innertDict.Value;
                                    // The nested map is wrapped in a new TDictionary so its
                                    // "dictionary.datatype" and "dictionary.data" entries can be
                                    // read. The datatype entry must exist: unboxing a missing one
                                    // throws, and the exception reaches GetJSONOutputFromArray,
                                    // which logs it.
                                    innerDictionary.fHashMap = (!(mapValue instanceof HashMap) ? null : (HashMap) mapValue);

                                    Integer dataType;
                                    dataType = ((Integer) innerDictionary.fHashMap.get("dictionary.datatype CFNumberRef")).intValue();
                                    Object dataData = innerDictionary.fHashMap.get("dictionary.data CFDataRef");

                                    TObject innerObject = (!(dataData instanceof TObject) ? null : (TObject) dataData);

                                    Integer integer;
                                    Integer int_5;
                                    Integer int_2;
                                    Integer int_3;
                                    Integer int_4;
                                    integer = 1;
                                    int_5 = 5;
                                    int_2 = 2;
                                    int_3 = 3;
                                    int_4 = 4;

                                    // map the stored data type to the branch that converts the stored data
                                    int jsonSwitchKey = -1;
                                    // The five constants are distinct, so at most one test
                                    // matches. Datatype 1 becomes an array of strings, 5 an array
                                    // of Unicode strings, 2 an array of ints, 3 an array of
                                    // objects converted recursively, and 4 a single nested object.
                                    // Any other datatype leaves the key -1.
                                    if (dataType != null) {
                                        if (integer == null || dataType.intValue() != integer.intValue()) ;
                                        else {
                                            jsonSwitchKey = 0;
                                        }
                                        if (int_5 == null || dataType.intValue() != int_5.intValue()) ;
                                        else {
                                            jsonSwitchKey = 1;
                                        }
                                        if (int_2 == null || dataType.intValue() != int_2.intValue()) ;
                                        else {
                                            jsonSwitchKey = 2;
                                        }
                                        if (int_3 == null || dataType.intValue() != int_3.intValue()) ;
                                        else {
                                            jsonSwitchKey = 3;
                                        }
                                        if (int_4 == null || dataType.intValue() != int_4.intValue()) ;
                                        else {
                                            jsonSwitchKey = 4;
                                        }
                                    } else {
                                        if ((integer != null) ? false : true) jsonSwitchKey = 0;
                                        if ((int_5 != null) ? false : true) jsonSwitchKey = 1;
                                        if ((int_2 != null) ? false : true) jsonSwitchKey = 2;
                                        if ((int_3 != null) ? false : true) jsonSwitchKey = 3;
                                        if ((int_4 != null) ? false : true) jsonSwitchKey = 4;
                                    }

                                    // For the default key jsonValue stays null, so the check below
                                    // skips the key entirely. It is not written as the placeholder
                                    // object.
                                    switch (jsonSwitchKey) {
                                        case 0: {
                                            jsonValue = new JsonArray();
                                            int index = 1;
                                            int limit = (!(innerObject instanceof TStrArray) ? null : (TStrArray) innerObject).NumStrings() + 1;
                                            if (index <= (limit - 1)) {
                                                do {
                                                    (!(jsonValue instanceof JsonArray) ? null : (JsonArray) jsonValue).Add((!(innerObject instanceof TStrArray) ? null : (TStrArray) innerObject).StringAtIndex(index));
                                                } while (++index != limit);
                                            }
                                            break;
                                        }
                                        case 1: {
                                            jsonValue = new JsonArray();
                                            int index = 1;
                                            int limit = (!(innerObject instanceof TUStrArray) ? null : (TUStrArray) innerObject).NumStrings() + 1;
                                            if (index <= (limit - 1)) {
                                                do {
                                                    (!(jsonValue instanceof JsonArray) ? null : (JsonArray) jsonValue).Add((!(innerObject instanceof TUStrArray) ? null : (TUStrArray) innerObject).StringAtIndex(index));
                                                } while (++index != limit);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            jsonValue = new JsonArray();
                                            int index = 1;
                                            int limit = (!(innerObject instanceof TLongIntArray) ? null : (TLongIntArray) innerObject).NumLongInts() + 1;
                                            if (index <= (limit - 1)) {
                                                do {
                                                    (!(jsonValue instanceof JsonArray) ? null : (JsonArray) jsonValue).Add(JsonIntegerValue.op_Implicit((!(innerObject instanceof TLongIntArray) ? null : (TLongIntArray) innerObject).LongIntAtIndex(index)));
                                                } while (++index != limit);
                                            }
                                            break;
                                        }
                                        case 3: {
                                            jsonValue = new JsonArray();
                                            int index = 1;
                                            int limit = (!(innerObject instanceof TObjectArray) ? null : (TObjectArray) innerObject).NumObjects() + 1;
                                            if (index <= (limit - 1)) {
                                                do {
                                                    TObject object = (!(innerObject instanceof TObjectArray) ? null : (TObjectArray) innerObject).ObjectAtIndex(index);
                                                    innerDictionary = (!(object instanceof TDictionary) ? null : (TDictionary) object);
                                                    (!(jsonValue instanceof JsonArray) ? null : (JsonArray) jsonValue).Add(GetJSONOutputFromArray$GetJSONFromDict(innerDictionary));
                                                } while (++index != limit);
                                            }
                                            break;
                                        }
                                        case 4: {
                                            jsonValue = GetJSONOutputFromArray$GetJSONFromDict((!(innerObject instanceof TDictionary) ? null : (TDictionary) innerObject));
                                            break;
                                        }
                                        default: {
                                            break;
                                        }
                                    } // switch

                                    if (jsonValue != null) {
                                        jsonOutput.Add(keyString, jsonValue);
                                    }
                                    continue;
                                }
                            }

                            // missing or unsupported values are written as an empty "JSON.Data" object
                            jsonValue = new JsonObject();

                            String valueString = "";

                            // The placeholder is {"JSON.Data": ""}. GetDictionaryFromJSONObject
                            // recognises an object holding this key when reading JSON back and
                            // stores it as empty data.
                            JsonNode subValue = new JsonStringValue(valueString);

                            (!(jsonValue instanceof JsonObject) ? null : (JsonObject) jsonValue).Add("JSON.Data", subValue);

                            if (jsonValue != null) {
                                jsonOutput.Add(keyString, jsonValue);
                            }

                        } // while iterator.hasNext()
                    } finally {
                        if (iterator instanceof Closeable)
                            ((Closeable) ((!(iterator instanceof Closeable) ? null : (Closeable) iterator))).close();
                    }
                } // if iterator != null
            } // if iterable != null

            return jsonOutput;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static void ParseJSONDataAsArray(String sInput, VarParameter<TObjectArray> toArray, VarParameter<String> sError) {
        try {
            // Parses JSON text into toArray. A top-level object becomes a new TObjectArray holding
            // one dictionary. A top-level array is passed to GetObjectArrayFromJSONArray,
            // appending to whatever toArray already holds. Null or empty input does nothing and
            // leaves sError unset.
            TDictionary aDict = null;

            TStrArray ignoreStrings = null;
            TLongIntArray ignoreNumbers = null;
            Object baseJsonObject = null;
            JsonArray array = null;

            if ((RemObjects.Elements.System.__Global.op_Equality(sInput, null)) || (RemObjects.Elements.System.__Global.op_Equality(sInput, ""))) ;
            else {
                try {
                    int i = DetermineJsonType(sInput);

                    if (i != 1) {
                        if (i != 0) {
                            // The IllegalArgumentException is caught just below, so sError ends as
                            // "Error parsing JSON data" rather than this message.
                            sError.Value = "JSON value is not an Object or Array";
                            throw new IllegalArgumentException(sError.Value);
                        } else {
                            baseJsonObject = JsonObject.Load(sInput);
                            toArray.Value = new TObjectArray();

                            JsonObject jo = (!(baseJsonObject instanceof JsonObject) ? null : (JsonObject) baseJsonObject);
                            VarParameter<TDictionary> lDict = new VarParameter<TDictionary>(aDict);
                            GetDictionaryFromJSONObject(jo, lDict);
                            aDict = lDict.Value;
                            toArray.Value.AddObject(aDict);
                        }
                    } else {
                        baseJsonObject = JsonArray.Load(sInput);
                        array = (!(baseJsonObject instanceof JsonArray) ? null : (JsonArray) baseJsonObject);
                        // Plain string or number arrays are built into these locals and then
                        // dropped. For example, "[1,2]" leaves toArray unchanged, while
                        // "[{\"a\":1}]" adds one dictionary.
                        VarParameter<TStrArray> lStringArray = new VarParameter<TStrArray>(ignoreStrings);
                        VarParameter<TLongIntArray> lNumberArray = new VarParameter<TLongIntArray>(ignoreNumbers);
                        VarParameter<TObjectArray> lObjectArray = new VarParameter<TObjectArray>(toArray.Value);

                        GetObjectArrayFromJSONArray(array, lStringArray, lNumberArray, lObjectArray);
                        ignoreStrings = lStringArray.Value;
                        ignoreNumbers = lNumberArray.Value;
                        toArray.Value = lObjectArray.Value;
                    }
                } catch (Exception e) {
                    sError.Value = "Error parsing JSON data";
                    String msg = String.format("Error parsing JSON: %s", e.getMessage());
                    AndroidLogger.Log(4, "accord-debug", msg);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static void GetDictionaryFromJSONObject(JsonObject inJSON, VarParameter<TDictionary> theDictionary) {
        try {
            // Builds a TDictionary from a JSON object. Integers, doubles, strings, arrays and
            // nested objects are stored; nodes of any other kind are skipped. The dictionary is
            // created only when the first supported value arrives, so an object with none gives a
            // null result. For example, {"n":3,"s":"x"} gives a number entry and a Unicode string
            // entry.
            TDictionary newDictionary = null;

            TStrArray newStrings = null;
            TLongIntArray newIntegers = null;

            theDictionary.Value = null;

            Iterable<String> iterable = inJSON.getKeys();
            if ((iterable != null) ? false : true) ;
            else {

                Iterator<String> iterator = iterable.iterator();
                if ((iterator != null) ? false : true) ;
                else {
                    {
                        try {
                            while (iterator.hasNext()) {

                                String sKey = iterator.next();
                                JsonNode jsonItem = inJSON.getItem(sKey);
                                if ((jsonItem != null) ? false : true) ;
                                else {
                                    if (!(jsonItem instanceof JsonObject) && !(jsonItem instanceof JsonArray) && !(jsonItem instanceof JsonIntegerValue) && !(jsonItem instanceof JsonFloatValue) && !(jsonItem instanceof JsonStringValue)) ;
                                    else {
                                        if ((theDictionary.Value) == null) {
                                            TDictionary dictionary = theDictionary.Value;
                                            VarParameter<TDictionary> lDictionary = new VarParameter<TDictionary>(dictionary);

                                            lanroRo.__Global.CreateDictionary(lDictionary);
                                            dictionary = lDictionary.Value;
                                            theDictionary.Value = dictionary;
                                        }

                                        if (jsonItem != null) {
                                            if (!(jsonItem instanceof JsonObject)) {
                                                if (!(jsonItem instanceof JsonArray)) {
                                                    if (!(jsonItem instanceof JsonIntegerValue)) {
                                                        if (!(jsonItem instanceof JsonFloatValue)) {
                                                            if (!(jsonItem instanceof JsonStringValue)) ;
                                                            else {
                                                                lanroRo.__Global.SetDictionaryUnicodeString(theDictionary.Value, sKey, jsonItem.getStringValue());
                                                            }
                                                        } else {
                                                            lanroRo.__Global.SetDictionaryDouble(theDictionary.Value, sKey, jsonItem.getFloatValue());
                                                        }
                                                    } else {
                                                        lanroRo.__Global.SetDictionaryNumber(theDictionary.Value, sKey, (int) jsonItem.getIntegerValue());
                                                    }
                                                } else {
                                                    // An array is stored as a TStrArray when all its
                                                    // items are strings, as a TLongIntArray when all are
                                                    // numbers, and as an object array otherwise. An
                                                    // empty array counts as a string array. The helper
                                                    // clears the string and number outputs itself, so
                                                    // values from earlier keys cannot leak into this
                                                    // one.
                                                    TObjectArray newArray = null;

                                                    JsonArray array = (!(jsonItem instanceof JsonArray) ? null : (JsonArray) jsonItem);
                                                    VarParameter<TStrArray> lStringArray = new VarParameter<TStrArray>(newStrings);
                                                    VarParameter<TLongIntArray> lNumberArray = new VarParameter<TLongIntArray>(newIntegers);
                                                    VarParameter<TObjectArray> lObjectArray = new VarParameter<TObjectArray>(newArray);

                                                    GetObjectArrayFromJSONArray(array, lStringArray, lNumberArray, lObjectArray);
                                                    newStrings = lStringArray.Value;
                                                    newIntegers = lNumberArray.Value;
                                                    newArray = lObjectArray.Value;

                                                    if (newStrings != null) {
                                                        lanroRo.__Global.SetDictionaryTStrArrayObject(theDictionary.Value, sKey, newStrings);
                                                    } else {
                                                        if (newIntegers != null) {
                                                            lanroRo.__Global.SetDictionaryTLongIntArrayObject(theDictionary.Value, sKey, newIntegers);
                                                        } else {
                                                            if (newArray != null) {
                                                                lanroRo.__Global.SetDictionaryArray(theDictionary.Value, sKey, newArray);
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                try {
                                                    JsonObject anObject = (!(jsonItem instanceof JsonObject) ? null : (JsonObject) jsonItem);

                                                    // an object holding a "JSON.Data" key is stored as empty data
                                                    Boolean isJSONDataObject = false;

                                                    Iterable iterable2 = anObject.getKeys();
                                                    if ((iterable2 != null) ? false : true) ;
                                                    else {
                                                        Iterator iterator2 = (Iterator) iterable2.iterator();
                                                        if ((iterator2 != null) ? false : true) ;
                                                        else {
                                                            {
                                                                try {
                                                                    while (iterator2.hasNext()) {
                                                                        String aKey = (String) iterator2.next();
                                                                        String keyText = (aKey == null) ? null : __Extensions.ToString(aKey);
                                                                        if (keyText == null ? false : keyText.equals("JSON.Data"))
                                                                            isJSONDataObject = true;
                                                                    }
                                                                } finally {
                                                                    if (iterator2 instanceof Closeable)
                                                                        ((Closeable) ((!(iterator2 instanceof Closeable) ? null : (Closeable) iterator2))).close();
                                                                }
                                                            }
                                                        }
                                                    }

                                                    if (isJSONDataObject) {
                                                        String sConvert = "";
                                                        lanroRo.__Global.SetDictionaryData(theDictionary.Value, sKey, sConvert);
                                                    } else {
                                                        JsonObject object = (!(jsonItem instanceof JsonObject) ? null : (JsonObject) jsonItem);
                                                        VarParameter<TDictionary> lDictionary = new VarParameter<TDictionary>(newDictionary);
                                                        GetDictionaryFromJSONObject(object, lDictionary);
                                                        newDictionary = lDictionary.Value;
                                                        if (newDictionary != null) {
                                                            lanroRo.__Global.SetDictionaryDictionary(theDictionary.Value, sKey, newDictionary);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    // A failure inside one nested object is logged and
                                                    // only that key is skipped. The other keys of the
                                                    // outer object are still read.
                                                    String msg = String.format("Error parsing JSON Object: %s", e.getMessage());
                                                    AndroidLogger.Log(4, "accord-debug", msg);
                                                }
                                            }
                                        }
                                    }
                                }
                            }  // while iterator.hasNext()
                        } finally {
                            if (iterator instanceof Closeable)
                                ((Closeable) ((!(iterator instanceof Closeable) ? null : (Closeable) iterator))).close();
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static void GetObjectArrayFromJSONArray(JsonArray inJSON, VarParameter<TStrArray> theStringArray, VarParameter<TLongIntArray> theNumberArray, VarParameter<TObjectArray> theObjectArray) throws Throwable {
        // Sorts the array into typed outputs. When every item is a string, the strings go to
        // theStringArray. When every item is a number, the integers go to theNumberArray. Objects
        // and nested arrays go to theObjectArray, which is created lazily and appended to, never
        // cleared.
        TDictionary aDict = null;

        TStrArray newStrings = null;
        TLongIntArray newIntegers = null;

        Boolean isStringArray = true;
        Boolean isNumberArray = true;

        theStringArray.Value = null;
        theNumberArray.Value = null;

        // The loop stops early once both flags are false. Any number clears the string flag, any
        // string clears the number flag, and anything else, including a null item, clears both.
        // For example, ["a","b"] is a string array, [1,2.5] a number array, and [1,"a"] neither.
        for (int iIndex = 0; iIndex >= inJSON.getCount() ? false : isStringArray ? true : isNumberArray; iIndex++) {
            JsonNode jsonItem = inJSON.getItem(iIndex);
            if (jsonItem != null) {
                if (!(jsonItem instanceof JsonIntegerValue) && !(jsonItem instanceof JsonFloatValue)) ;
                else {
                    isStringArray = false;
                    continue;
                }

                if (!(jsonItem instanceof JsonStringValue)) ;
                else {
                    isNumberArray = false;
                    continue;
                }
            }

            isStringArray = false;
            isNumberArray = false;

        }

        if (isStringArray) {
            theStringArray.Value = new TStrArray();
        } else {
            // In a mixed array neither typed output exists, so its strings and numbers are dropped
            // below and only objects and nested arrays are kept.
            if (isNumberArray) {
                theNumberArray.Value = new TLongIntArray();
            }
        }
        {
            int index = 0;
            int limit = inJSON.getCount() - 1;

            if ((index <= limit)) {
                do {
                    JsonNode jsonItem = inJSON.getItem(index);

                    if ((jsonItem instanceof JsonObject)) {
                        if ((theObjectArray.Value) == null) theObjectArray.Value = new TObjectArray();
                        JsonObject object = (!(jsonItem instanceof JsonObject) ? null : (JsonObject) jsonItem);
                        VarParameter<TDictionary> lDictionary = new VarParameter<TDictionary>(aDict);
                        GetDictionaryFromJSONObject(object, lDictionary);
                        aDict = lDictionary.Value;
                        theObjectArray.Value.AddObject(aDict);
                    } else {
                        if ((jsonItem instanceof JsonArray)) {
                            if ((theObjectArray.Value) == null) theObjectArray.Value = new TObjectArray();

                            TObjectArray newArray = null;

                            JsonArray array = (!(jsonItem instanceof JsonArray) ? null : (JsonArray) jsonItem);
                            VarParameter<TStrArray> lStringArray = new VarParameter<TStrArray>(newStrings);
                            VarParameter<TLongIntArray> lNumberArray = new VarParameter<TLongIntArray>(newIntegers);
                            VarParameter<TObjectArray> lObjectArray = new VarParameter<TObjectArray>(newArray);

                            GetObjectArrayFromJSONArray(array, lStringArray, lNumberArray, lObjectArray);
                            newStrings = lStringArray.Value;
                            newIntegers = lNumberArray.Value;
                            newArray = lObjectArray.Value;

                            if (newStrings != null) {
                                theObjectArray.Value.AddObject(newStrings);
                            } else {
                                if (newIntegers != null) {
                                    theObjectArray.Value.AddObject(newIntegers);

                                } else {
                                    if (newArray != null) {
                                        theObjectArray.Value.AddObject(newArray);
                                    }
                                }
                            }

                        } else {
                            if ((jsonItem instanceof JsonStringValue)) {
                                if ((theStringArray.Value) != null) {
                                    theStringArray.Value.AddString(jsonItem.getStringValue());
                                }
                            } else {
                                // Only JsonIntegerValue items are added, cast to int, so a float
                                // in a number array such as [1,2.5] is dropped.
                                if (((jsonItem instanceof JsonIntegerValue)) && (theNumberArray.Value) != null) {
                                    theNumberArray.Value.AddLongInt((int) jsonItem.getIntegerValue());
                                }
                            }
                        }
                    }

                } while (++index != limit + 1);
            }
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so a checked exception passes
        // through without a throws clause. The method never returns normally. Callers write "throw
        // rethrow$(e)" so the compiler sees that the path ends there.
        throw (T) thrown;
    }

}
