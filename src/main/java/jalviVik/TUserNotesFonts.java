package jalviVik;

import ObjIntf.TObject;

import zenroVio.AcArrayList;

/**
 * The font table of an old-format notes file: font numbers (kept ascending) and, at the same
 * positions, their names as 31-character strings. AddNewUNFont, GetUNFontName, RecallUNFonts and
 * SaveUNFonts work on it.
 */
public class TUserNotesFonts extends TObject
{
  public AcArrayList<Integer> fFontNum;
  public AcArrayList<byte[]> fFontName;

  public TUserNotesFonts()
  {
    super();
    fFontNum = new AcArrayList<Integer>();
    fFontName = new AcArrayList<byte[]>();
  }

  public int getfNumFonts()
  {
    return fFontNum == null ? 0 : fFontNum.size();
  }

  @Override
  public void Free()
  {
    if (fFontNum != null)
    {
      fFontNum.clear();
      fFontNum = null;
    }
    if (fFontName != null)
    {
      fFontName.clear();
      fFontName = null;
    }
    super.Free();
  }

  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return MetaClass.Instance;
  }

  public static class MetaClass extends TObject.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();

    protected MetaClass()
    {
    }

    @Override
    public Class ActualType()
    {
      return TUserNotesFonts.class;
    }

    @Override
    public Object new__2()
    {
      return new TUserNotesFonts();
    }
  }
}
