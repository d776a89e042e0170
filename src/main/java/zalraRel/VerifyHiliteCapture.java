/*
 * Appends a message about a hilite repair to a log, opening the log on first use. The caller keeps
 * the log in logFile between calls, so repeated repairs go to the same log.
 */
package zalraRel;

import RemObjects.Elements.System.VarParameter;

import p030Settings.TLogFile;

final class VerifyHiliteCapture
{
	public TColorHilite theHilite;

	void LogRepair(int atParagraph, THiliteToolInfoRec toolInfo, boolean isPointerRepair, VarParameter<TLogFile> logFile)
	{
		String sNum;
		boolean hasError;
		String theLogFileName;
		String fileName;
		String theLogFileMessage;
		VarParameter<String> messageRef;
		VarParameter<Boolean> hasErrorRef;
		VarParameter<String> numRef;
		VarParameter<String> finalMessageRef;

		sNum = null;
		hasError = false;
		// A log is created only when the caller passes none. Its name is a resource string with %@
		// replaced by the hilite file's name, and it is placed in the user files parent folder.
		if (logFile.Value == null)
		{
			theLogFileName = lanroRo.__Global.GetResourceString((short)10455, (short)11);
			fileName = zalviVan.__Global.GetFileNameWithExt(theHilite.fTheFile);
			messageRef = new VarParameter<>(theLogFileName);
			lanroRo.__Global.MergeString("%@", fileName, messageRef);
			theLogFileName = (String)messageRef.Value;
			logFile.Value = new TLogFile(p030Settings.__Global.gUserFilesParentFolder, theLogFileName, hasErrorRef = new VarParameter<>(hasError));
			hasError = hasErrorRef.Value;
		}
		// There are three message forms: a pointer repair, a repair at a given paragraph, and any
		// other repair, which has atParagraph zero or below. Each form merges in the tool name.
		if (isPointerRepair)
		{
			theLogFileMessage = lanroRo.__Global.GetResourceString((short)10455, (short)19);
			fileName = toolInfo.fHiliteInfo.toolName;
			messageRef = new VarParameter<>(theLogFileMessage);
			lanroRo.__Global.MergeString("%@", fileName, messageRef);
			theLogFileMessage = (String)messageRef.Value;
		}
		else if (atParagraph > 0)
		{
			theLogFileMessage = lanroRo.__Global.GetResourceString((short)10455, (short)17);
			fileName = toolInfo.fHiliteInfo.toolName;
			messageRef = new VarParameter<>(theLogFileMessage);
			lanroRo.__Global.MergeString("%@", fileName, messageRef);
			theLogFileMessage = (String)messageRef.Value;
			// The paragraph number goes through a second %@ merge, after the tool name has been
			// merged.
			numRef = new VarParameter<>(sNum);
			lanroRo.__Global.OTNumToString(atParagraph, numRef);
			sNum = (String)numRef.Value;
			finalMessageRef = new VarParameter<>(theLogFileMessage);
			lanroRo.__Global.MergeString("%@", sNum, finalMessageRef);
			theLogFileMessage = (String)finalMessageRef.Value;
		}
		else
		{
			theLogFileMessage = lanroRo.__Global.GetResourceString((short)10455, (short)18);
			fileName = toolInfo.fHiliteInfo.toolName;
			messageRef = new VarParameter<>(theLogFileMessage);
			lanroRo.__Global.MergeString("%@", fileName, messageRef);
			theLogFileMessage = (String)messageRef.Value;
		}
		// A leading carriage return puts each message on its own line.
		logFile.Value.WriteLogString(zenroVio.__Global.CONCAT(new String[] { "\r", theLogFileMessage }), false, hasErrorRef = new VarParameter<>(hasError));
		hasError = hasErrorRef.Value;
	}

	
	public VerifyHiliteCapture() {
	}
}
