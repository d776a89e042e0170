package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zalviVan.TFile;

/**
 * A text log in a folder. Each write goes to the end of the file; fLogHasBeenUpdated tells that
 * something was written since it was last cleared.
 */
public class TLogFile extends TObject
{
    public TFile fTheFile;
    public boolean fLogHasBeenUpdated;

    /**
     * Opens the log theLogFileName (a text file) in destFolder, creating it when missing.
     */
    public TLogFile(TFile destFolder, String theLogFileName, @ValueTypeParameter VarParameter<Boolean> hasError) {
        super();
        VarParameter<TFile> aFile = new VarParameter<>(null);
        fLogHasBeenUpdated = false;
        hasError.Value = (destFolder == null) || !zalviVan.__Global.GetNewFileFromRefFileOK(theLogFileName, 18002, destFolder, 224, aFile);
        fTheFile = aFile.Value;
    }

    /**
     * Appends the text, one byte per character. The file is closed afterwards when
     * closeTheLogFile is set.
     */
    public void WriteLogString(String theString, boolean closeTheLogFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        byte[] theBytes = new byte[theString.length()];
        for (int i = 0; i < theString.length(); i++)
            theBytes[i] = (byte) theString.charAt(i);
        WriteLogBytes(theBytes, theBytes.length, closeTheLogFile, hasError);
    }

    /**
     * Appends numBytes bytes of the text as UTF-16 (two bytes per character).
     */
    public void WriteLogData(String theString, int numBytes, boolean closeTheLogFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        byte[] theBytes = theString.getBytes(java.nio.charset.StandardCharsets.UTF_16LE);
        WriteLogBytes(theBytes, Math.min(numBytes, theBytes.length), closeTheLogFile, hasError);
    }

    void WriteLogBytes(byte[] theBytes, int numBytes, boolean closeTheLogFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
        int fileSize = 0;
        hasError.Value = (fTheFile == null);
        if (!hasError.Value)
            zalviVan.__Global.OpenTFile(fTheFile, hasError);
        if (!hasError.Value)
            fileSize = zalviVan.__Global.GetFileSizeLONG(fTheFile, hasError);
        if (!hasError.Value && (numBytes > 0))
            fTheFile.PosWriteFile(ByteBuffer.wrap(theBytes), fileSize, numBytes, false, hasError);
        if (!hasError.Value)
            fLogHasBeenUpdated = true;
        if (closeTheLogFile)
            zalviVan.__Global.CloseTFile(fTheFile, true);
    }

    @Override
    public void Free() {
        VarParameter<TFile> aFile = new VarParameter<>(fTheFile);
        zalviVan.__Global.CloseTFile(fTheFile, true);
        zalviVan.__Global.DoDisposeTFile(aFile);
        fTheFile = aFile.Value;
        super.Free();
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return TLogFile.MetaClass.Instance;
    }

    public static class MetaClass extends TObject.MetaClass {
        public static final TLogFile.MetaClass Instance = new TLogFile.MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TLogFile.class;
        }
    }

}
