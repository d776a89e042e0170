/*
 * Word list that always opts in to exact-word fixing and decides, one character at a time, whether
 * to keep, map or delete it. It first tries the inherited ExchangeChar mapping, and only when that
 * fails asks the global DeleteChar routine, using the list's current language. Construction goes
 * straight to the parent, and a singleton metaclass builds instances while copying the error flag
 * in and out.
 */
package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zalviVan.TFile;

import evvoVio.TProtoVersion;

public class TTitleWdList extends TToolsWdList
{
  /**
   * Returns a constant true for this list.
   */
  public boolean DoFixExactWords() {
    return true;
  }

  public void FixIndividualChar(
    @ValueTypeParameter VarParameter<UnsignedByte> aChar,
    @ValueTypeParameter VarParameter<Boolean> doDelete) {
    // ExchangeChar works on a copy of the character; a successful exchange keeps the mapped value
    // and clears doDelete.
    VarParameter<UnsignedByte> suppliedEntityReferenceOrConfigurationItemParameter1 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)((aChar.Value.byteValue() & 0xFF))));
    doDelete.Value = !ExchangeChar(suppliedEntityReferenceOrConfigurationItemParameter1);
    aChar.Value = UnsignedByte.valueOf((byte)((suppliedEntityReferenceOrConfigurationItemParameter1.Value.byteValue() & 0xFF)));
    // Only a character with no exchange goes to DeleteChar with the current language. Its answer
    // becomes the final doDelete and may also rewrite aChar.
    if (doDelete.Value) {
      short thisLang = (short)GetCurrentLanguage();
      VarParameter<UnsignedByte> aCharParameter = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)((aChar.Value.byteValue() & 0xFF))));
      doDelete.Value = evvoVio.__Global.DeleteChar(thisLang,this,aCharParameter,false,false);
      aChar.Value = UnsignedByte.valueOf((byte)((aCharParameter.Value.byteValue() & 0xFF)));
    }
  }

  public TTitleWdList(TFile openWdFile, TProtoVersion memHandle, short totalLangs, boolean isScripture, boolean isValues, @ValueTypeParameter VarParameter<Boolean> hasError) {
    super(openWdFile,memHandle,(short)totalLangs,isScripture,isValues,hasError);
  }

  public TObject.MetaClass GetMetaClass() {
    return MetaClass.Instance;
  }

  public static class MetaClass extends jalviVik.TToolsWdList.MetaClass
  {
    public static final jalviVik.TTitleWdList.MetaClass Instance = new jalviVik.TTitleWdList.MetaClass();
    protected MetaClass() {}

    public Class ActualType() {
      return jalviVik.TTitleWdList.class;
    }

    public Object new__3(TFile openWdFile, TProtoVersion memHandle, short totalLangs, boolean isScripture, boolean isValues, @ValueTypeParameter VarParameter<Boolean> hasError) {
      // The error flag is copied into a fresh holder and copied back after construction, so the
      // caller sees what the parent constructor reported.
      VarParameter<Boolean> hasErrorParameter = new VarParameter<Boolean>(Boolean.valueOf(hasError.Value.booleanValue()));
      Object result = new TTitleWdList(openWdFile,memHandle,(short)totalLangs,isScripture,isValues,hasErrorParameter);
      hasError.Value = hasErrorParameter.Value.booleanValue();
      return (TTitleWdList)result;
    }

  }
}
