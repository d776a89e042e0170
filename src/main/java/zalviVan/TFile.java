package zalviVan;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedInteger;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import galveFen.SettingsManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

import lanroRo.TByteBuffer;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

/**
 * A file or folder handle. A folder keeps its path in fFolderName; a file keeps the folder that
 * holds it in fFolderName and its name in fFileName. A path given relative (a "minimum path name")
 * is taken below the files folder (SettingsManager.GetFilesFolder): a folder set up from a relative
 * path keeps that relative path in fFolderName and fParentFolderName, while a file always gets the
 * absolute path of its folder, so that it can be opened. fFileURI holds the absolute path.
 * fFileRef is the open file (null while closed); the positioned reads and writes below go through
 * it. A position of -1 (kTFileAtMark) means the current position; any other position is applied
 * through SetPositionOffset with the file's fFilePositionMode (-1 from the start, 0 from the
 * current position, 1 from the end). Multi-byte values follow fDoEndianSwap.
 */
public class TFile extends TObject {
  public String fFolderName;
  public String fFileName;
  public String fParentFolderName;
  public URI fFileURI;
  public RandomAccessFile fFileRef;
  public boolean fIsFolder;
  public boolean fDoEndianSwap;
  public int fOpenFileResults;
  public short fFilePositionMode;
  public int fFileType;
  public int fFilePosition;

  public TFile()
  {
    super();
    fFolderName = "";
    fFileName = "";
    fParentFolderName = "";
    fFileURI = null;
    fFileRef = null;
    fIsFolder = false;
    fDoEndianSwap = false;
    fOpenFileResults = 0;
    fFilePositionMode = (short) -1;
    fFileType = 0;
    fFilePosition = 0;
  }

  public TFile(File aFile)
  {
    this();
    ITFileWithAbsolutePath(aFile.getAbsolutePath(), aFile.isDirectory());
  }

  /**
   * name is taken inside parentPath; an absolute name is used as it is, and a relative result is
   * taken below the files folder.
   */
  public void ITFileWithRelativeParentPath(String name, String parentPath, boolean isFolder)
  {
    String relPath;
    String fullPath;
    if (name == null)
      name = "";
    if (parentPath == null)
      parentPath = "";
    name = StripTrailingSeparator(name);
    if (IsAbsolutePath(name))
      relPath = name;
    else
      relPath = JoinPath(parentPath, name);
    fullPath = ResolvePath(relPath);
    fIsFolder = isFolder;
    fParentFolderName = parentPath;
    if (isFolder)
    {
      fFileName = "";
      fFolderName = relPath;
    }
    else
    {
      File asFile = new File(fullPath);
      fFileName = asFile.getName();
      fFolderName = (asFile.getParent() != null) ? asFile.getParent() : "";
    }
    fFileURI = PathToURI(fullPath);
  }

  /**
   * The path is split into its folder and its last name; a relative path is taken below the files
   * folder.
   */
  public void ITFileWithRelativePath(String path, boolean isFolder)
  {
    String parentPath;
    String name;
    int sepPos;
    if (path == null)
      path = "";
    path = StripTrailingSeparator(path);
    sepPos = path.lastIndexOf(zenroVio.__Global.kPathSeparator);
    if (sepPos < 0)
    {
      parentPath = "";
      name = path;
    }
    else
    {
      parentPath = (sepPos == 0) ? zenroVio.__Global.kPathSeparator : path.substring(0, sepPos);
      name = path.substring(sepPos + zenroVio.__Global.kPathSeparator.length());
    }
    ITFileWithRelativeParentPath(name, parentPath, isFolder);
  }

  public void ITFileWithAbsolutePath(String path, boolean isFolder)
  {
    ITFileWithRelativePath(path, isFolder);
  }

  /**
   * Absolute path of the folder, or of the file (its folder joined with its name).
   */
  public String GetAbsolutePath()
  {
    if (fIsFolder)
      return ResolvePath(fFolderName);
    else
      return ResolvePath(JoinPath(fFolderName, fFileName));
  }

  public String GetFullPathAndFileName()
  {
    return GetAbsolutePath();
  }

  /**
   * Reads n bytes into aBuffer from its position on; after a full read the buffer is flipped, so
   * it reads from its start. A short read is an error. Nothing is read when hasError is already
   * set.
   */
  public void PosReadFile(ByteBuffer aBuffer, int pos, int n, boolean showErr, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    boolean readOK;
    VarParameter<UnsignedInteger> numRead;
    if (Boolean.TRUE.equals(hasError.Value))
      return;
    readOK = false;
    try
    {
      if (SeekOK(pos))
      {
        aBuffer.limit(Math.min(aBuffer.position() + n, aBuffer.capacity()));
        numRead = new VarParameter<UnsignedInteger>(UnsignedInteger.valueOf(0));
        readOK = __Global.ReadFile(fFileRef, aBuffer, n, numRead);
      }
    }
    catch (Throwable e)
    {
      readOK = false;
    }
    hasError.Value = !readOK;
    if (hasError.Value)
      ReportError("PosReadFile", showErr);
  }

  /**
   * Writes the first n bytes of aBuffer (from index 0). Nothing is written when hasError is
   * already set.
   */
  public void PosWriteFile(ByteBuffer aBuffer, int pos, int n, boolean showErr, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    boolean writeOK;
    int saveLimit;
    VarParameter<UnsignedInteger> numWritten;
    if (Boolean.TRUE.equals(hasError.Value))
      return;
    writeOK = false;
    try
    {
      if (SeekOK(pos))
      {
        saveLimit = aBuffer.limit();
        aBuffer.limit(Math.min(n, aBuffer.capacity()));
        numWritten = new VarParameter<UnsignedInteger>(UnsignedInteger.valueOf(0));
        writeOK = __Global.WriteFile(fFileRef, aBuffer, n, numWritten);
        aBuffer.limit(saveLimit);
      }
    }
    catch (Throwable e)
    {
      writeOK = false;
    }
    hasError.Value = !writeOK;
    if (hasError.Value)
      ReportError("PosWriteFile", showErr);
  }

  /**
   * Reads n bytes into bytes 0 .. n-1 of aByteBuff, which grows if it is shorter.
   */
  public void PosReadBytes(TByteBuffer aByteBuff, int pos, int n, boolean showErr, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    int i;
    ByteBuffer myBBG = ByteBuffer.allocate(Math.max(n, 0));
    PosReadFile(myBBG, pos, n, showErr, hasError);
    if (!hasError.Value)
    {
      for (i = 0; i < n; i++)
        aByteBuff.PutByte(i, myBBG.get(i));
    }
  }

  /**
   * Writes bytes 0 .. n-1 of aByteBuff.
   */
  public void PosWriteBytes(TByteBuffer aByteBuff, int pos, int n, boolean showErr, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    int i;
    ByteBuffer myBBG = ByteBuffer.allocate(Math.max(n, 0));
    for (i = 0; i < n; i++)
      myBBG.put(i, aByteBuff.GetByte(i));
    PosWriteFile(myBBG, pos, n, showErr, hasError);
  }

  /**
   * Writes chars 0 .. n-1 of theChars, one byte each.
   */
  public void PosWriteArrayOfChar(TCharArray theChars, int pos, int n, boolean showErr, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    int i;
    ByteBuffer myBBG = ByteBuffer.allocate(Math.max(n, 0));
    for (i = 0; i < n; i++)
      myBBG.put(i, theChars.CharAtIndex(i));
    PosWriteFile(myBBG, pos, n, showErr, hasError);
  }

  public void PosReadLongInt(VarParameter<Integer> theLongInt, int pos, boolean showErr, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    ByteBuffer myBBG = ByteBuffer.allocate(4);
    __Global.CheckSetEndianness(this, myBBG);
    PosReadFile(myBBG, pos, 4, showErr, hasError);
    if (!hasError.Value)
    {
      myBBG.position(0);
      theLongInt.Value = myBBG.getInt();
    }
  }

  /**
   * Reads two long ints into a new two-element array.
   */
  public void PosReadLongPair(VarParameter<int[]> longPair, int pos, boolean showErr, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    int[] thePair = PosReadFileArrayOfLongInt(pos, 2, showErr, hasError);
    if (!hasError.Value)
      longPair.Value = thePair;
  }

  /**
   * Reads n long ints; on an error the array holds zeros.
   */
  public int[] PosReadFileArrayOfLongInt(int pos, int n, boolean showErr, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    int[] Result = new int[Math.max(n, 0)];
    ByteBuffer myBBG = ByteBuffer.allocate(Result.length * 4);
    __Global.CheckSetEndianness(this, myBBG);
    PosReadFile(myBBG, pos, Result.length * 4, showErr, hasError);
    if (!hasError.Value)
    {
      myBBG.position(0);
      myBBG.asIntBuffer().get(Result);
    }
    return Result;
  }

  /**
   * Reads n long ints into a new list; on an error the list is empty.
   */
  public AcArrayList<Integer> PosReadFileLongIntArrayList(int pos, int n, boolean showErr, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    int i;
    AcArrayList<Integer> Result = new AcArrayList<Integer>();
    int[] theLongInts = PosReadFileArrayOfLongInt(pos, n, showErr, hasError);
    if (!hasError.Value)
    {
      for (i = 0; i < theLongInts.length; i++)
        Result.add(theLongInts[i]);
    }
    return Result;
  }

  /**
   * Closes the file if it is still open.
   */
  @Override
  public void Free()
  {
    __Global.ReleaseFileReferences(this);
    super.Free();
  }

  /**
   * Moves to pos unless it is kTFileAtMark; false when the file is not open or the seek fails.
   */
  private boolean SeekOK(int pos)
  {
    if (fFileRef == null)
      return false;
    if (pos == __Global.kTFileAtMark)
      return true;
    return __Global.SetPositionOffset(this, pos) != -1;
  }

  private void ReportError(String routine, boolean showErr)
  {
    int dwErr;
    zenroVio.__Global.LogException(routine, fFileName, GetAbsolutePath(), 0);
    if (showErr)
    {
      dwErr = obveMex.__Global.GetLastError();
      lanroRo.__Global.ShowIOError(dwErr, __Global.GetFileNameWithExt(this));
    }
  }

  private static boolean IsAbsolutePath(String path)
  {
    return (path != null) && path.startsWith(zenroVio.__Global.kPathSeparator);
  }

  private static String StripTrailingSeparator(String path)
  {
    if ((path.length() > zenroVio.__Global.kPathSeparator.length()) && path.endsWith(zenroVio.__Global.kPathSeparator))
      return path.substring(0, path.length() - zenroVio.__Global.kPathSeparator.length());
    return path;
  }

  /**
   * Joins two path parts with one separator; an empty part gives the other.
   */
  private static String JoinPath(String first, String second)
  {
    if ((first == null) || first.isEmpty())
      return (second != null) ? second : "";
    if ((second == null) || second.isEmpty())
      return first;
    if (first.endsWith(zenroVio.__Global.kPathSeparator))
      first = first.substring(0, first.length() - zenroVio.__Global.kPathSeparator.length());
    if (second.startsWith(zenroVio.__Global.kPathSeparator))
      second = second.substring(zenroVio.__Global.kPathSeparator.length());
    return first + zenroVio.__Global.kPathSeparator + second;
  }

  /**
   * An absolute path as it is; a relative one below the files folder.
   */
  private static String ResolvePath(String path)
  {
    if (IsAbsolutePath(path))
      return path;
    return JoinPath(SettingsManager.GetInstance().GetFilesFolder().getAbsolutePath(), path);
  }

  private static URI PathToURI(String fullPath)
  {
    try
    {
      return new URI(null, null, fullPath, null);
    }
    catch (URISyntaxException e)
    {
      return new File(fullPath).toURI();
    }
  }

  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TObject.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TFile.class; }
    @Override public Object new__2()
    {
      return new TFile();
    }
    protected MetaClass() { super(); }
  }
}
