/*
 * Moves TAccordPic pictures between the clipboard and the program and builds them from PNG files.
 * Resource loaders turn a numeric id into a PNG path, either a Resources\Icons path under the
 * running folder or a bundle file from GetPNGFileInResource, then wrap that path in a TAccordPic.
 * References that must be replaced or disposed travel in VarParameter wrappers whose value is
 * copied back afterward.
 */
package torteRix;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.graphics.Bitmap;

import java.io.File;

import zenroVio.Rect;

import jalreTor.TBitmap;

import zalviVan.TFile;

public class __Global {

// Interface to picture handling on a particular target

public final static int kPictOffset1 = 204;
public final static int kPictOffset2 = 220;
public final static int kPictOffset3 = 212;
public final static int kPictOffset4 = 230;
public final static int kPictOffset5 = 3368;

static void MyGetQDPictureBounds(Bitmap thePicture, @ValueTypeParameter VarParameter<Rect> r)
{
}

/**
 * Frees a held picture, then sets the caller's reference to null in every case, so a second call
 * or an empty reference does no harm.
 */
public static void DoDisposeTAccordPic(VarParameter<TAccordPic> aPicture)
{
	if (aPicture.Value != null)
  aPicture.Value.Free();
	aPicture.Value = null;
}


public static void CopyPictureToScrap(TAccordPic aPicture, Object aScrap)
{
	// A nonzero memory error skips the clipboard and only reports it; otherwise the picture is
	// stored under clipboard format 2 between an open and a close.
	if (lanroRo.__Global.GetMemError() != (short)0)
	lanroRo.__Global.ShowMemError("PictToScrapOK");
	else
	{
		obveMex.__Global.OpenClipboard();

		obveMex.__Global.SetClipboardData(2, aPicture.fThePicture);

		obveMex.__Global.CloseClipboard();
	}
}

public static void GetPictureFromScrap(VarParameter<TAccordPic> aPicture, Object aScrap)
{
boolean hasError;

// If format 2 is absent or the clipboard cannot be opened, aPicture keeps its entry value.
if (zalreRa.__Global.ClipboardHasDataOfType(aScrap,(short)2))
  {
    hasError = ! obveMex.__Global.OpenClipboard();
	
    if (! hasError) 
	  {              	
	  try { // protected block
		
		Object theClipboard = obveMex.__Global.GetClipboardData(2);
			
	    // Content that is not a Bitmap becomes null and is still wrapped; the IsValid check then
	    // disposes it, leaving aPicture null.
	    Bitmap picH = theClipboard instanceof Bitmap ? (Bitmap) theClipboard : null;
	
		aPicture.Value = new TAccordPic(picH);
		
		if (! aPicture.Value.IsValid())
		  {
			DoDisposeTAccordPic(aPicture);
		  }
		
		} // end protected block
		catch (Throwable x) 
		  {
			DoDisposeTAccordPic(aPicture);
			zenroVio.__Global.LogException("GetPictureFromScrap","","",0);
		  }
		finally
		  {
			obveMex.__Global.CloseClipboard();
		  }
		}  
	  }	
	}

public static boolean AccordPicHasPicture(TAccordPic aPicture)
{
	// A null picture, a null bitmap, or a width or height of zero or less gives false; for example
	// fPictW 100 with fPictH 0 returns false.
	boolean result = true;
    result = (aPicture != null);
	if (result)
		result = (aPicture.fThePicture != null);
	if (result)
		result = ((aPicture.fPictW>0) && (aPicture.fPictH>0));
	return result;
}

static void SetAlphaBits(TBitmap theBmp)
{
}

public static TAccordPic GetAccordPicFromPNG(TFile aPNG)
{
TAccordPic result = null;
String ustrPngFileName = null;

VarParameter<String> nameParam = new VarParameter<>(ustrPngFileName);
boolean gotName = zalviVan.__Global.GetFullFileName(aPNG,nameParam);
ustrPngFileName = nameParam.Value;
if (!gotName)
  ustrPngFileName = "";

File theFile = new File(ustrPngFileName);
if (theFile.exists())
	result = new TAccordPic(ustrPngFileName);
return result;
}

public static TAccordPic GetAccordPicFromPNGResource(short resID)
{
TAccordPic result = null;

String strFullName = null;

try { // protected block

	// For resID 12 the relative name is Resources\Icons\12.png before the running folder is
	// prepended.
	String strFileName = RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition("Resources\\Icons\\",Short.toString((short)resID)),".png");
	VarParameter<String> nameParam = new VarParameter<>(strFullName);
	lanroRo.__Global.PrependRunningFolder(strFileName, nameParam);
	strFullName = nameParam.Value;
	result = new TAccordPic(jalreTor.__Global.StrToUStr(strFullName));	
}
catch (Throwable x) {
	// On failure the partly built result is disposed through its wrapper, so null is returned and
	// the id is logged.
	VarParameter<TAccordPic> picParam = new VarParameter<>(result);
	DoDisposeTAccordPic(picParam);
	result = picParam.Value;
	zenroVio.__Global.LogException("GetAccordPicFromPNGResource","NEW or ITPictureFromFileName","resID",resID);
}

return result;
}

public static TAccordPic GetWatermarkFromPNGResource(short resID)
{
TAccordPic result = null;

TFile pngFile = GetPNGFileInResource((short)resID,(short)29);
if (pngFile!=null)
	result = GetAccordPicFromPNG(pngFile);
  
// The TFile is released whether or not a picture was made; the picture was built from the file's
// path name, not the TFile object.
VarParameter<TFile> fileParam = new VarParameter<>(pngFile);
zalviVan.__Global.DoDisposeTFile(fileParam);
pngFile = fileParam.Value;
  
return result;
}

public static TAccordPic GetAccordPicFromRetinaPNGResource(short resID,short defaultFolderIndex)
{
TAccordPic result = null;

TFile pngFile = GetPNGFileInResource((short)resID,(short)defaultFolderIndex);
if (pngFile!=null)
	result = GetAccordPicFromPNG(pngFile);
  
VarParameter<TFile> fileParam = new VarParameter<>(pngFile);
zalviVan.__Global.DoDisposeTFile(fileParam);
pngFile = fileParam.Value;
  
return result;
}

public static TFile GetPNGFileInResource(short resID,short defaultFolderIndex) 
{
TFile result = null;
String strFileName = null;
short theErr = (short)0;
boolean hasError;

VarParameter<String> nameParam = new VarParameter<>(strFileName);
lanroRo.__Global.OTNumToString(resID,nameParam);
strFileName = nameParam.Value;
strFileName = zenroVio.__Global.CONCAT(new String[]{strFileName,".png"});

String resFolderName = lanroRo.__Global.GetResourceString((short)10453,(short)defaultFolderIndex);

VarParameter<Short> errParam = new VarParameter<>(theErr);
VarParameter<TFile> fileParam = new VarParameter<>(result);
hasError = (! zalviVan.__Global.CreateFileInBundleFolderOK(strFileName,
		                                resFolderName,false,
		                                errParam,
		                                fileParam));
theErr = errParam.Value;
result = fileParam.Value;

// A false return or a nonzero error code marks failure, and the file is then handed to
// DoDisposeTFile before the wrapper's value is returned.
hasError = hasError | (theErr!=0);
  
if (hasError)
  {
  VarParameter<TFile> disposeParam = new VarParameter<>(result);
  zalviVan.__Global.DoDisposeTFile(disposeParam);
  result = disposeParam.Value;
  }

return result;
}
}
