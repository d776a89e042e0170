package p205Version;
import java.util.Arrays;

import RemObjects.Elements.System.VarParameter;

import zalviVan.TFile;

import galveFen.SettingsManager;

public class __Global
{

	public static GreekTagPtrRec gGreekTagPtrs = new GreekTagPtrRec();
	public static HebrewTagPtrRec gHebrewTagPtrs = new HebrewTagPtrRec();

	/**
	 * Reconciles one file between the acc folder and the gloss folder, keeping whichever copy has
	 * the later creation date (or modify date when checkCreationDate is false). Nothing happens
	 * when the gloss folder is not set.
	 */
	public static void VerifyGlossFileLocation(String fileName, boolean checkCreationDate)
	{
		short eCode = 0;
		short oldECode = 0;
		long accFolderFileDate = 0, glossFolderFileDate = 0, glossFolderFileModDate = 0;
		TFile glossFolderFile = null;
		TFile accFolderFile = null;
		SettingsManager mySettingsManager = SettingsManager.GetInstance();
		// managed folder 12 is the gloss folder, managed folder 1 the acc folder
		if (mySettingsManager.mManagedFoldersArray[12] != null)
		{
			TFile glossFolder = mySettingsManager.mManagedFoldersArray[12];
			VarParameter<Short> eCodeParam = new VarParameter<>(eCode);
			VarParameter<TFile> glossFileParam = new VarParameter<>(glossFolderFile);
			boolean glossFolderOK = zalviVan.__Global.CreateFileInFolderOK(fileName, glossFolder, eCodeParam, glossFileParam);
			eCode = eCodeParam.Value;
			glossFolderFile = glossFileParam.Value;
			boolean err = !glossFolderOK;
			if (!err)
			{
				TFile accFolder = SettingsManager.GetInstance().mManagedFoldersArray[1];
				VarParameter<Short> oldECodeParam = new VarParameter<>(oldECode);
				VarParameter<TFile> accFileParam = new VarParameter<>(accFolderFile);
				boolean accFolderOK = zalviVan.__Global.CreateFileInFolderOK(fileName, accFolder, oldECodeParam, accFileParam);
				oldECode = oldECodeParam.Value;
				accFolderFile = accFileParam.Value;
				err = !accFolderOK;
			}
			if (!err)
			{
				if (eCode == 0 && oldECode == 0)
				{
					if (checkCreationDate)
					{
						VarParameter<Long> accDateParam = new VarParameter<>(accFolderFileDate);
						boolean accDateOK = zalviVan.__Global.GetTFileCreationDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(accFolderFile, accDateParam);
						accFolderFileDate = accDateParam.Value;
						err = !accDateOK;
						if (!err)
						{
							VarParameter<Long> glossDateParam = new VarParameter<>(glossFolderFileDate);
							boolean glossDateOK = zalviVan.__Global.GetTFileCreationDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(glossFolderFile, glossDateParam);
							glossFolderFileDate = glossDateParam.Value;
							err = !glossDateOK;
						}
					}
					else
					{
						VarParameter<Long> accDateParam = new VarParameter<>(accFolderFileDate);
						boolean accDateOK = zalviVan.__Global.GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(accFolderFile, accDateParam);
						accFolderFileDate = accDateParam.Value;
						err = !accDateOK;
						if (!err)
						{
							VarParameter<Long> glossDateParam = new VarParameter<>(glossFolderFileDate);
							boolean glossDateOK = zalviVan.__Global.GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(glossFolderFile, glossDateParam);
							glossFolderFileDate = glossDateParam.Value;
							err = !glossDateOK;
						}
					}
					if (!err)
					{
						// Only a strictly newer acc-folder copy replaces the gloss-folder copy;
						// with equal dates the acc-folder copy is deleted below instead.
						boolean copyAccFolderFileToGlossFolder = accFolderFileDate > glossFolderFileDate;
						if (copyAccFolderFileToGlossFolder && checkCreationDate)
						{
							VarParameter<Long> modDateParam = new VarParameter<>(glossFolderFileModDate);
							boolean modDateOK = zalviVan.__Global.GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(glossFolderFile, modDateParam);
							glossFolderFileModDate = modDateParam.Value;
							err = !modDateOK;
							// A gloss-folder file whose modify date differs from its creation date
							// is backed up before it is replaced, and only when creation dates are
							// being compared.
							if (!err && glossFolderFileModDate != glossFolderFileDate)
							{
								TFile backupFolder = mySettingsManager.mManagedFoldersArray[12];
								VarParameter<Boolean> backupErrParam = new VarParameter<>(err);
								short backupECode = p030Settings.__Global.BackupTFile(fileName, backupFolder, backupErrParam);
								err = backupErrParam.Value;
								// The backup's result code replaces eCode, so a nonzero backup
								// code skips the delete below.
								eCode = backupECode;
							}
						}
						if (copyAccFolderFileToGlossFolder)
						{
							if (eCode == 0)
							{
								VarParameter<Boolean> deleteErrParam = new VarParameter<>(err);
								zalviVan.__Global.DeleteTFile(glossFolderFile, true, deleteErrParam);
								err = deleteErrParam.Value;
							}
							if (!err)
							{
								zalviVan.__Global.MoveFileToFolderOK(accFolderFile, mySettingsManager.mManagedFoldersArray[12]);
							}
						}
						else
						{
							// the error result of this delete is not used
							VarParameter<Boolean> deleteErrParam = new VarParameter<>(err);
							zalviVan.__Global.DeleteTFile(accFolderFile, true, deleteErrParam);
						}
					}
				}
				else if (eCode == -43 && oldECode == 0)
				{
					zalviVan.__Global.MoveFileToFolderOK(accFolderFile, mySettingsManager.mManagedFoldersArray[12]);
				}
			}
			// Both TFile handles are disposed on every path through the block, including after an
			// error.
			VarParameter<TFile> glossDisposeParam = new VarParameter<>(glossFolderFile);
			zalviVan.__Global.DoDisposeTFile(glossDisposeParam);
			glossFolderFile = glossDisposeParam.Value;
			VarParameter<TFile> accDisposeParam = new VarParameter<>(accFolderFile);
			zalviVan.__Global.DoDisposeTFile(accDisposeParam);
			accFolderFile = accDisposeParam.Value;
		}
	}

	/**
	 * Rebuilds the six Greek part-of-speech lists from the first 15 entries of fGkTagOrder. If
	 * fGkTagOrder[0] is not positive, every list stays all zeros.
	 */
	static void UpdateGreekTagPtrs()
	{
		short iEnd = 0, iCount = 0, iPart = 0, iPartEnd = 0, i = 0, iPtr = 0, iBlankPtrs = 0;
		short[] blankPtrs = new short[20];
		short[] refPtrs = p030Settings.__Global.gExtraDefault.fGkTagOrder;
		iBlankPtrs = 20;
		for (i = 1, iEnd = iBlankPtrs; i <= iEnd; i++)
		{
			blankPtrs[i - 1] = 0;
		}
		// Each list gets its own zeroed copy, so writing to one list never changes another.
		gGreekTagPtrs.adject = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gGreekTagPtrs.article = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gGreekTagPtrs.conj = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gGreekTagPtrs.noun = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gGreekTagPtrs.pronoun = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gGreekTagPtrs.verb = Arrays.copyOf(blankPtrs, blankPtrs.length);
		if (refPtrs[0] > 0)
			for (iPart = 1, iPartEnd = 6; iPart <= iPartEnd; iPart++)
			{
				// Each list is packed from index 0 in the order its tags appear in fGkTagOrder. At
				// most 15 entries can match, so the 20 slots always suffice.
				iCount = 0;
				for (i = 1; i <= 15; i++)
				{
					iPtr = refPtrs[i - 1];
					switch (iPart)
					{
						case 1:	//adjectives
						{
							if (iPtr == 12)
							{
								iCount++;
								gGreekTagPtrs.adject[iCount - 1] = 6;
							}
							else if (iPtr >= 4 && iPtr <= 8)
							{
								iCount++;
								// Tags 4..8 map to 1..5 and tag 12 maps to 6. For example, an
								// order starting 12,4 gives adject = {6,1,0,...}.
								gGreekTagPtrs.adject[iCount - 1] = (short) (iPtr - 3);
							}
							break;
						}
						case 2:	//articles
						{
							if (iPtr >= 4 && iPtr <= 6)
							{
								iCount++;
								gGreekTagPtrs.article[iCount - 1] = (short) (iPtr - 3);
							}
							break;
						}
						case 3:	//conjunctions
						{
							// Any value up to 2 matches here, including a zero entry, which is
							// stored as 0.
							if (iPtr <= 2)
							{
								iCount++;
								gGreekTagPtrs.conj[iCount - 1] = iPtr;
							}
							break;
						}
						case 4:	//nouns
							if (iPtr >= 4 && iPtr <= 6)
							{
								iCount++;
								gGreekTagPtrs.noun[iCount - 1] = (short) (iPtr - 3);
							}
							else if (iPtr == 8)
							{
								iCount++;
								gGreekTagPtrs.noun[iCount - 1] = 4;
							}
							else if (iPtr == 12)
							{
								iCount++;
								gGreekTagPtrs.noun[iCount - 1] = 5;
							}
							break;
						case 5:	//pronouns
							if (iPtr == 1 || iPtr == 2)
							{
								iCount++;
								gGreekTagPtrs.pronoun[iCount - 1] = iPtr;
							}
							else if (iPtr >= 4 && iPtr <= 6)
							{
								iCount++;
								gGreekTagPtrs.pronoun[iCount - 1] = (short) (iPtr - 1);
							}
							break;
						case 6:	//verbs
						{
							if (iPtr == 3)
							{
								iCount++;
								gGreekTagPtrs.verb[iCount - 1] = 1;
							}
							else if (iPtr == 5)
							{
								iCount++;
								gGreekTagPtrs.verb[iCount - 1] = 2;
							}
							else if (iPtr >= 9 && iPtr <= 11)
							{
								iCount++;
								gGreekTagPtrs.verb[iCount - 1] = (short) (iPtr - 6);
							}
							else if (iPtr == 12)
							{
								iCount++;
								gGreekTagPtrs.verb[iCount - 1] = 9;
							}
							else if (iPtr >= 13 && iPtr <= 15)
							{
								iCount++;
								gGreekTagPtrs.verb[iCount - 1] = (short) (iPtr - 7);
							}
							break;
						}
					}
				}
			}
	}

	/**
	 * Hebrew counterpart that reads only the first 8 entries of fHebTagOrder into five lists. It
	 * follows the same all-zero rule when fHebTagOrder[0] is not positive.
	 */
	static void UpdateHebrewTagPtrs()
	{
		short iEnd = 0, iCount = 0, iPart = 0, iPartEnd = 0, i = 0, iPtr = 0, iBlankPtrs = 0;
		short[] blankPtrs = new short[20];
		short[] refPtrs = p030Settings.__Global.gExtraDefault.fHebTagOrder;
		iBlankPtrs = 20;
		for (i = 1, iEnd = iBlankPtrs; i <= iEnd; i++)
		{
			blankPtrs[i - 1] = 0;
		}
		gHebrewTagPtrs.adject = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gHebrewTagPtrs.noun = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gHebrewTagPtrs.pronoun = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gHebrewTagPtrs.suffix = Arrays.copyOf(blankPtrs, blankPtrs.length);
		gHebrewTagPtrs.verb = Arrays.copyOf(blankPtrs, blankPtrs.length);
		if (refPtrs[0] > 0)
			for (iPart = 1, iPartEnd = 5; iPart <= iPartEnd; iPart++)
			{
				iCount = 0;
				for (i = 1; i <= 8; i++)
				{
					iPtr = refPtrs[i - 1];
					switch (iPart)
					{
						case 1:	//adjectives
						{
							if (iPtr >= 5 && iPtr <= 7)
							{
								iCount++;
								// Tags 5..7 map to 1..3. For example, an order containing 7 then 5
								// gives adject = {3,1,0,...}.
								gHebrewTagPtrs.adject[iCount - 1] = (short) (iPtr - 4);
							}
							break;
						}
						case 2:	//nouns
							if (iPtr == 1)
							{
								iCount++;
								gHebrewTagPtrs.noun[iCount - 1] = iPtr;
							}
							else if (iPtr >= 5 && iPtr <= 7)
							{
								iCount++;
								gHebrewTagPtrs.noun[iCount - 1] = (short) (iPtr - 3);
							}
							break;
						case 3:	//pronouns
							if (iPtr == 1)
							{
								iCount++;
								gHebrewTagPtrs.pronoun[iCount - 1] = iPtr;
							}
							else if (iPtr >= 4 && iPtr <= 6)
							{
								iCount++;
								gHebrewTagPtrs.pronoun[iCount - 1] = (short) (iPtr - 2);
							}
							break;
						case 4:	//suffixes
						{
							if (iPtr == 4 || iPtr == 5 || iPtr == 6 || iPtr == 7)
							{
								iCount++;
								gHebrewTagPtrs.suffix[iCount - 1] = (short) (iPtr - 3);
							}
							break;
						}
						case 5:	//verbs
						{
							if (iPtr == 2 || iPtr == 3 || iPtr == 4 || iPtr == 5 || iPtr == 6 || iPtr == 7 || iPtr == 8)
							{
								iCount++;
								gHebrewTagPtrs.verb[iCount - 1] = (short) (iPtr - 1);
							}
							break;
						}
					}
				}
			}
	}

	public static void UpdateAllTagPtrs()
	{
		UpdateGreekTagPtrs();
		UpdateHebrewTagPtrs();
	}

	public static String GetGlossFileName(TGloss gloss)
	{
		String result = zalviVan.__Global.GetFileNameWithExt(gloss.fTheGlossFile);
		return result;
	}

	/**
	 * Removes at most one suffix, either a trailing 'S' or else a trailing "-G/K". The name must
	 * not be empty, because the last-character check would throw.
	 */
	public static void StripKeySuffix(VarParameter<String> name)
	{
		if (name.Value.charAt(name.Value.length() - 1) == 'S')
			zenroVio.__Global.DELETE(name, name.Value.length(), 1);
		else if (name.Value.length() > "-G/K".length())
			if ("-G/K".equals(zenroVio.__Global.COPY(name.Value, name.Value.length() - ("-G/K".length()) + 1, "-G/K".length())))
				zenroVio.__Global.DELETE(name, name.Value.length() - ("-G/K".length()) + 1, "-G/K".length());
	}

	/**
	 * Returns true unless the language and abbreviation rule it out. Languages not listed below
	 * always pass.
	 */
	public static boolean SupportsInterlinear(short iLanguage, String sAbbr, boolean checkFullSupport)
	{
		boolean isOK = true;
		// A language-1 abbreviation ending in "-LEM" fails even without the full-support check.
		if (iLanguage == 1 && sybeVik.__Global.StrEndsIn(sAbbr, "-LEM", false))
			isOK = false;
		if (checkFullSupport == true)
		{
			switch (iLanguage)
			{
				case 1:
					if (sybeVik.__Global.StrEndsIn(sAbbr, "-LEM", false))
						isOK = false;
					if (lanroRo.__Global.EqualStrings("VULG", zenroVio.__Global.COPY(sAbbr, 1, 4)))
						isOK = false;
					break;
				case 3:
				case 6:
				case 7:
				case 8:
					// For languages 3, 6, 7 and 8, the result is replaced entirely by a prefix
					// match on the abbreviation, so only the listed prefixes pass.
					isOK = lanroRo.__Global.EqualStrings("BHS", zenroVio.__Global.COPY(sAbbr, 1, 3)) == true;
					if (isOK == false)
						isOK = lanroRo.__Global.EqualStrings("DSS", zenroVio.__Global.COPY(sAbbr, 1, 3)) == true;
					if (isOK == false)
						isOK = lanroRo.__Global.EqualStrings("SAMAR", zenroVio.__Global.COPY(sAbbr, 1, 5)) == true;
					if (isOK == false)
						isOK = lanroRo.__Global.EqualStrings("HMT", zenroVio.__Global.COPY(sAbbr, 1, 3)) == true;
					if (isOK == false)
						isOK = lanroRo.__Global.EqualStrings("DHNTS", zenroVio.__Global.COPY(sAbbr, 1, "DHNTS".length())) == true;
					break;
				case 2:
					// Language 2 likewise passes only on one of these leading prefixes.
					isOK = lanroRo.__Global.EqualStrings("GNT", zenroVio.__Global.COPY(sAbbr, 1, 3)) == true;
					if (isOK == false)
						isOK = lanroRo.__Global.EqualStrings("NA2", zenroVio.__Global.COPY(sAbbr, 1, 3)) == true;
					if (isOK == false)
						isOK = lanroRo.__Global.EqualStrings("UBS4", zenroVio.__Global.COPY(sAbbr, 1, 4)) == true;
					if (isOK == false)
						isOK = lanroRo.__Global.EqualStrings("LXX", zenroVio.__Global.COPY(sAbbr, 1, 3)) == true;
					break;
			}
		}
		return isOK;
	}

}
