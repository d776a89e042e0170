/*
 * Maps a desktop-style set of file, clock, clipboard, color and drawing calls onto Android. File
 * calls open RandomAccessFile handles under the SettingsManager files folder; the caller then
 * seeks, sizes, truncates and closes those handles. Drawing calls act on a caller-supplied
 * DrawingContext whose one Canvas, Paint and Path every drawing method shares: MoveTo, LineTo and
 * CloseFigure only record into the Path, the stroke, fill, region and clip methods later consume
 * it, and it stays until BeginPath resets it. Pen, brush and text color are all the single Paint
 * color, so selecting any one of them replaces the others. Colors travel in two layouts: opaque
 * Android ARGB on the Paint, and 0x00rrggbb from RGB and GetSysColor, which AndroidColorToColorRef
 * produces and GetRValue, GetGValue and GetBValue split. Several calls, among them the clipboard,
 * bitmap-copy and arc methods, only return fixed values.
 */
package obveMex;

import AppContext.AppContext;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.UnsignedInteger;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.os.UserManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;

import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.Point;
import zenroVio.Rect;

import jalreTor.SYSTEMTIME;

import galveFen.SettingsManager;

/**
 * Every member is static and the methods keep no state of their own. Drawing state lives in the
 * DrawingContext passed in, and file state lives in the RandomAccessFile handles they return.
 * Folders and contexts come from the SettingsManager and AppContext singletons at call time.
 */
public class __Global {

    /**
     * The constants are plain ints that the methods below compare with == or test as bits. Where
     * two names share a value, either name selects the same branch: COLOR_BTNFACE and COLOR_3DFACE
     * are both 15, and FILE_BEGIN and fsFromStart are both -1.
     */
    public static final int AC_SRC_ALPHA = 1;
    public static final int AC_SRC_OVER = 0;
    /**
     * SetArcDirection tests only for AD_CLOCKWISE. AD_COUNTERCLOCKWISE and any other value store
     * counterclockwise.
     */
    public static final int AD_CLOCKWISE = 2;
    public static final int AD_COUNTERCLOCKWISE = 1;
    public static final int ALTERNATE = 1;
    public static final int ANSI_CHARSET = 0;
    public static final int ANSI_FIXED_FONT = 11;
    public static final int ANSI_VAR_FONT = 12;
    public static final int ANTIALIASED_QUALITY = 4;
    public static final int ARABIC_CHARSET = 178;
    public static final int BALTIC_CHARSET = 186;
    public static final int BI_BITFIELDS = 3;
    public static final int BI_JPEG = 4;
    public static final int BI_PNG = 5;
    public static final int BI_RGB = 0;
    public static final int BI_RLE4 = 2;
    public static final int BI_RLE8 = 1;
    public static final int BKMODE_LAST = 2;
    public static final int BLACKNESS = 66;
    public static final int BLACKONWHITE = 1;
    public static final int BLACK_BRUSH = 4;
    public static final int BLACK_PEN = 7;
    public static final int BM_CLICK = 245;
    public static final int BM_GETCHECK = 240;
    public static final int BM_GETIMAGE = 246;
    public static final int BM_GETSTATE = 242;
    public static final int BM_SETCHECK = 241;
    public static final int BM_SETDONTCLICK = 248;
    public static final int BM_SETIMAGE = 247;
    public static final int BM_SETSTATE = 243;
    public static final int BM_SETSTYLE = 244;
    public static final int BS_DIBPATTERN = 5;
    public static final int BS_DIBPATTERN8X8 = 8;
    public static final int BS_DIBPATTERNPT = 6;
    public static final int BS_HATCHED = 2;
    public static final int BS_HOLLOW = 1;
    public static final int BS_INDEXED = 4;
    public static final int BS_MONOPATTERN = 9;
    public static final int BS_NULL = 1;
    public static final int BS_PATTERN = 3;
    public static final int BS_PATTERN8X8 = 7;
    public static final int BS_SOLID = 0;
    public static final int CAPTUREBLT = 1073741824;
    public static final int CHINESEBIG5_CHARSET = 136;
    public static final int CLEARTYPE_NATURAL_QUALITY = 6;
    public static final int CLEARTYPE_QUALITY = 5;
    public static final int CLIP_CHARACTER_PRECIS = 1;
    public static final int CLIP_DEFAULT_PRECIS = 0;
    public static final int CLIP_STROKE_PRECIS = 2;
    public static final int CLR_INVALID = -1;
    public static final int COLORONCOLOR = 3;
    /**
     * GetSysColor and GetSysColorBrush switch on these indexes. Alias pairs such as COLOR_3DSHADOW
     * and COLOR_BTNSHADOW, both 16, therefore get identical colors.
     */
    public static final int COLOR_3DFACE = 15;
    public static final int COLOR_3DHIGHLIGHT = 20;
    public static final int COLOR_3DHILIGHT = 20;
    public static final int COLOR_3DSHADOW = 16;
    public static final int COLOR_ACTIVEBORDER = 10;
    public static final int COLOR_ACTIVECAPTION = 2;
    public static final int COLOR_APPWORKSPACE = 12;
    public static final int COLOR_BACKGROUND = 1;
    public static final int COLOR_BTNFACE = 15;
    public static final int COLOR_BTNHIGHLIGHT = 20;
    public static final int COLOR_BTNHILIGHT = 20;
    public static final int COLOR_BTNSHADOW = 16;
    public static final int COLOR_BTNTEXT = 18;
    public static final int COLOR_CAPTIONTEXT = 9;
    public static final int COLOR_DESKTOP = 1;
    public static final int COLOR_GRAYTEXT = 17;
    public static final int COLOR_HIGHLIGHT = 13;
    public static final int COLOR_HIGHLIGHTTEXT = 14;
    public static final int COLOR_INACTIVEBORDER = 11;
    public static final int COLOR_INACTIVECAPTION = 3;
    public static final int COLOR_INACTIVECAPTIONTEXT = 19;
    public static final int COLOR_MENU = 4;
    public static final int COLOR_MENUTEXT = 7;
    public static final int COLOR_SCROLLBAR = 0;
    public static final int COLOR_WINDOW = 5;
    public static final int COLOR_WINDOWFRAME = 6;
    public static final int COLOR_WINDOWTEXT = 8;
    public static final int COMPLEXREGION = 3;
    /**
     * CreateFileW truncates for CREATE_ALWAYS and TRUNCATE_EXISTING and returns null for
     * OPEN_EXISTING when the file is absent. It handles CREATE_NEW and OPEN_ALWAYS identically,
     * opening or creating the file without truncating it.
     */
    public static final int CREATE_ALWAYS = 2;
    public static final int CREATE_NEW = 1;
    public static final int DC_BRUSH = 18;
    public static final int DC_PEN = 19;
    public static final int DEFAULT_CHARSET = 1;
    public static final int DEFAULT_PALETTE = 15;
    public static final int DEFAULT_PITCH = 0;
    public static final int DEFAULT_QUALITY = 0;
    public static final int DEVICE_DEFAULT_FONT = 14;
    public static final int DIB_PAL_COLORS = 1;
    public static final int DIB_RGB_COLORS = 0;
    public static final int DI_COMPAT = 4;
    /**
     * DrawIconEx tests this value as a bit with &, so it still takes effect when combined with
     * other flags: DI_NORMAL | DI_DEFAULTSIZE is 11, and 11 & 8 is 8.
     */
    public static final int DI_DEFAULTSIZE = 8;
    public static final int DI_IMAGE = 2;
    public static final int DI_MASK = 1;
    public static final int DI_NOMIRROR = 16;
    public static final int DI_NORMAL = 3;
    public static final int DKGRAY_BRUSH = 3;
    public static final int DRAFT_QUALITY = 1;
    public static final int DSTINVERT = 5570569;
    public static final int DT_BOTTOM = 8;
    public static final int DT_CALCRECT = 1024;
    public static final int DT_CENTER = 1;
    public static final int DT_EDITCONTROL = 8192;
    public static final int DT_END_ELLIPSIS = 32768;
    public static final int DT_EXPANDTABS = 64;
    public static final int DT_EXTERNALLEADING = 512;
    public static final int DT_HIDEPREFIX = 1048576;
    public static final int DT_INTERNAL = 4096;
    public static final int DT_LEFT = 0;
    public static final int DT_MODIFYSTRING = 65536;
    public static final int DT_NOCLIP = 256;
    public static final int DT_NOFULLWIDTHCHARBREAK = 524288;
    public static final int DT_NOPREFIX = 2048;
    public static final int DT_PATH_ELLIPSIS = 16384;
    public static final int DT_PREFIXONLY = 2097152;
    public static final int DT_RIGHT = 2;
    public static final int DT_RTLREADING = 131072;
    public static final int DT_SINGLELINE = 32;
    public static final int DT_TABSTOP = 128;
    public static final int DT_TOP = 0;
    public static final int DT_VCENTER = 4;
    public static final int DT_WORDBREAK = 16;
    public static final int DT_WORD_ELLIPSIS = 262144;
    public static final int EASTEUROPE_CHARSET = 238;
    public static final int EM_CANUNDO = 198;
    public static final int EM_CHARFROMPOS = 215;
    public static final int EM_EMPTYUNDOBUFFER = 205;
    public static final int EM_FMTLINES = 200;
    public static final int EM_GETFIRSTVISIBLELINE = 206;
    public static final int EM_GETHANDLE = 189;
    public static final int EM_GETIMESTATUS = 217;
    public static final int EM_GETLIMITTEXT = 213;
    public static final int EM_GETLINE = 196;
    public static final int EM_GETLINECOUNT = 186;
    public static final int EM_GETMARGINS = 212;
    public static final int EM_GETMODIFY = 184;
    public static final int EM_GETPASSWORDCHAR = 210;
    public static final int EM_GETRECT = 178;
    public static final int EM_GETSEL = 176;
    public static final int EM_GETTHUMB = 190;
    public static final int EM_GETWORDBREAKPROC = 209;
    public static final int EM_LIMITTEXT = 197;
    public static final int EM_LINEFROMCHAR = 201;
    public static final int EM_LINEINDEX = 187;
    public static final int EM_LINELENGTH = 193;
    public static final int EM_LINESCROLL = 182;
    public static final int EM_POSFROMCHAR = 214;
    public static final int EM_REPLACESEL = 194;
    public static final int EM_SCROLL = 181;
    public static final int EM_SCROLLCARET = 183;
    public static final int EM_SETHANDLE = 188;
    public static final int EM_SETIMESTATUS = 216;
    public static final int EM_SETLIMITTEXT = 197;
    public static final int EM_SETMARGINS = 211;
    public static final int EM_SETMODIFY = 185;
    public static final int EM_SETPASSWORDCHAR = 204;
    public static final int EM_SETREADONLY = 207;
    public static final int EM_SETRECT = 179;
    public static final int EM_SETRECTNP = 180;
    public static final int EM_SETSEL = 177;
    public static final int EM_SETTABSTOPS = 203;
    public static final int EM_SETWORDBREAKPROC = 208;
    public static final int EM_UNDO = 199;
    public static final int ERROR_ALREADY_EXISTS = 183;
    public static final int ETO_CLIPPED = 4;
    public static final int ETO_GLYPH_INDEX = 16;
    public static final int ETO_IGNORELANGUAGE = 4096;
    public static final int ETO_NUMERICSLATIN = 2048;
    public static final int ETO_NUMERICSLOCAL = 1024;
    public static final int ETO_OPAQUE = 2;
    public static final int ETO_PDY = 8192;
    public static final int ETO_REVERSE_INDEX_MAP = 65536;
    public static final int ETO_RTLREADING = 128;
    public static final int FF_DECORATIVE = 5;
    public static final int FF_DONTCARE = 0;
    public static final int FF_MODERN = 3;
    public static final int FF_ROMAN = 1;
    public static final int FF_SCRIPT = 4;
    public static final int FF_SWISS = 2;
    /**
     * FILE_BEGIN, FILE_CURRENT and FILE_END equal fsFromStart, fsFromCurrent and fsFromEnd, so
     * FileSeek accepts either family as its origin.
     */
    public static final int FILE_BEGIN = -1;
    public static final int FILE_CURRENT = 0;
    public static final int FILE_END = 1;
    public static final int FILE_SHARE_DELETE = 4;
    public static final int FILE_SHARE_READ = 1;
    public static final int FILE_SHARE_WRITE = 2;
    public static final int FIXED_PITCH = 1;
    public static final int FS_ARABIC = 64;
    public static final int FS_BALTIC = 128;
    public static final int FS_CHINESESIMP = 262144;
    public static final int FS_CHINESETRAD = 1048576;
    public static final int FS_CYRILLIC = 4;
    public static final int FS_GREEK = 8;
    public static final int FS_HEBREW = 32;
    public static final int FS_JISJAPAN = 131072;
    public static final int FS_JOHAB = 2097152;
    public static final int FS_LATIN1 = 1;
    public static final int FS_LATIN2 = 2;
    public static final int FS_SYMBOL = -2147483648;
    public static final int FS_THAI = 65536;
    public static final int FS_TURKISH = 16;
    public static final int FS_VIETNAMESE = 256;
    public static final int FS_WANSUNG = 524288;
    public static final int FW_BLACK = 900;
    public static final int FW_BOLD = 700;
    public static final int FW_DEMIBOLD = 600;
    public static final int FW_DONTCARE = 0;
    public static final int FW_EXTRABOLD = 800;
    public static final int FW_EXTRALIGHT = 200;
    public static final int FW_HEAVY = 900;
    public static final int FW_LIGHT = 300;
    public static final int FW_MEDIUM = 500;
    public static final int FW_NORMAL = 400;
    public static final int FW_REGULAR = 400;
    public static final int FW_SEMIBOLD = 600;
    public static final int FW_THIN = 100;
    public static final int FW_ULTRABOLD = 800;
    public static final int FW_ULTRALIGHT = 200;
    public static final int GB2312_CHARSET = 134;
    public static final int GCLP_HBRBACKGROUND = -10;
    public static final int GCLP_HCURSOR = -12;
    public static final int GCLP_HICON = -14;
    public static final int GCLP_HICONSM = -34;
    public static final int GCLP_HMODULE = -16;
    public static final int GCLP_MENUNAME = -8;
    public static final int GCLP_WNDPROC = -24;
    public static final int GDI_ERROR = -1;
    /**
     * GENERIC_READ is the sign bit alone. ORed with GENERIC_WRITE it gives -1073741824, the single
     * access value for which CreateFileW opens a file read-write.
     */
    public static final int GENERIC_READ = -2147483648;
    public static final int GENERIC_WRITE = 1073741824;
    public static final int GM_ADVANCED = 2;
    public static final int GM_COMPATIBLE = 1;
    public static final int GM_LAST = 2;
    public static final int GRAY_BRUSH = 2;
    public static final int GREEK_CHARSET = 161;
    public static final int GWLP_HINSTANCE = -6;
    public static final int GWLP_HWNDPARENT = -8;
    public static final int GWLP_ID = -12;
    public static final int GWLP_USERDATA = -21;
    public static final int GWLP_WNDPROC = -4;
    public static final int GWL_EXSTYLE = -20;
    public static final int GWL_HINSTANCE = -6;
    public static final int GWL_HWNDPARENT = -8;
    public static final int GWL_ID = -12;
    public static final int GWL_STYLE = -16;
    public static final int GWL_USERDATA = -21;
    public static final int GWL_WNDPROC = -4;
    public static final int HALFTONE = 4;
    public static final int HANGEUL_CHARSET = 129;
    public static final int HANGUL_CHARSET = 129;
    public static final int HEBREW_CHARSET = 177;
    public static final int HOLLOW_BRUSH = 5;
    public static final int HS_API_MAX = 12;
    public static final int HS_BDIAGONAL = 3;
    public static final int HS_CROSS = 4;
    public static final int HS_DIAGCROSS = 5;
    public static final int HS_FDIAGONAL = 2;
    public static final int HS_HORIZONTAL = 0;
    public static final int HS_VERTICAL = 1;
    public static final int HWND_BOTTOM = 1;
    public static final int HWND_NOTOPMOST = -2;
    public static final int HWND_TOP = 0;
    public static final int HWND_TOPMOST = -1;
    // Standard cursor IDs
    public static final String IDC_APPSTARTING = "32650";
    public static final String IDC_ARROW = "32512";
    public static final String IDC_CROSS = "32515";
    public static final String IDC_HAND = "32649";
    public static final String IDC_HELP = "32651";
    public static final String IDC_IBEAM = "32513";
    public static final String IDC_ICON = "32641";
    public static final String IDC_NO = "32648";
    public static final String IDC_SIZE = "32640";
    public static final String IDC_SIZEALL = "32646";
    public static final String IDC_SIZENESW = "32643";
    public static final String IDC_SIZENS = "32645";
    public static final String IDC_SIZENWSE = "32642";
    public static final String IDC_SIZEWE = "32644";
    public static final String IDC_UPARROW = "32516";
    public static final String IDC_WAIT = "32514";
    public static final int INVALID_FILE_SIZE = -1;
    public static final int INVALID_HANDLE_VALUE = 0;
    public static final int JOHAB_CHARSET = 130;
    /**
     * GetDeviceCaps answers only LOGPIXELSX and LOGPIXELSY, from the display's xdpi and ydpi.
     * Every other index returns -1.
     */
    public static final int LOGPIXELSX = 88;
    public static final int LOGPIXELSY = 90;
    public static final int LTGRAY_BRUSH = 1;
    public static final int MAC_CHARSET = 77;
    public static final int MAXSTRETCHBLTMODE = 4;
    public static final int MAX_PATH = 260;
    public static final int MERGECOPY = 12583114;
    public static final int MERGEPAINT = 12255782;
    public static final int MFS_CHECKED = 8;
    public static final int MFS_DEFAULT = 4096;
    public static final int MFS_DISABLED = 3;
    public static final int MFS_ENABLED = 0;
    public static final int MFS_GRAYED = 3;
    public static final int MFS_HILITE = 128;
    public static final int MFS_UNCHECKED = 0;
    public static final int MFS_UNHILITE = 0;
    public static final int MFT_BITMAP = 4;
    public static final int MFT_MENUBARBREAK = 32;
    public static final int MFT_MENUBREAK = 64;
    public static final int MFT_OWNERDRAW = 256;
    public static final int MFT_RADIOCHECK = 512;
    public static final int MFT_RIGHTJUSTIFY = 16384;
    public static final int MFT_RIGHTORDER = 8192;
    public static final int MFT_SEPARATOR = 2048;
    public static final int MFT_STRING = 0;
    public static final int MF_APPEND = 256;
    public static final int MF_BITMAP = 4;
    public static final int MF_BYCOMMAND = 0;
    public static final int MF_BYPOSITION = 1024;
    public static final int MF_CHANGE = 128;
    public static final int MF_CHECKED = 8;
    public static final int MF_DEFAULT = 4096;
    public static final int MF_DELETE = 512;
    public static final int MF_DISABLED = 2;
    public static final int MF_ENABLED = 0;
    public static final int MF_END = 128; // Obsolete -- only used by old RES files
    public static final int MF_GRAYED = 1;
    public static final int MF_HELP = 16384;
    public static final int MF_HILITE = 128;
    public static final int MF_INSERT = 0;
    public static final int MF_MENUBARBREAK = 32;
    public static final int MF_MENUBREAK = 64;
    public static final int MF_MOUSESELECT = 32768;
    public static final int MF_OWNERDRAW = 256;
    public static final int MF_POPUP = 16;
    public static final int MF_REMOVE = 4096;
    public static final int MF_RIGHTJUSTIFY = 16384;
    public static final int MF_SEPARATOR = 2048;
    public static final int MF_STRING = 0;
    public static final int MF_SYSMENU = 8192;
    public static final int MF_UNCHECKED = 0;
    public static final int MF_UNHILITE = 0;
    public static final int MF_USECHECKBITMAPS = 512;
    public static final int MIIM_BITMAP = 128;
    public static final int MIIM_CHECKMARKS = 8;
    public static final int MIIM_DATA = 32;
    public static final int MIIM_FTYPE = 256;
    public static final int MIIM_ID = 2;
    public static final int MIIM_STATE = 1;
    public static final int MIIM_STRING = 64;
    public static final int MIIM_SUBMENU = 4;
    public static final int MIIM_TYPE = 16;
    public static final int MM_ANISOTROPIC = 8;
    public static final int MM_HIENGLISH = 5;
    public static final int MM_HIMETRIC = 3;
    public static final int MM_ISOTROPIC = 7;
    public static final int MM_LOENGLISH = 4;
    public static final int MM_LOMETRIC = 2;
    public static final int MM_TEXT = 1;
    public static final int MM_TWIPS = 6;
    public static final int MN_GETHMENU = 481;
    public static final int MONO_FONT = 8;
    /**
     * MoveFileExW compares dwFlags to this value with ==, so the flag is honored only when it is
     * passed alone.
     */
    public static final int MOVEFILE_REPLACE_EXISTING = 1;
    public static final int NOMIRRORBITMAP = -2147483648;
    public static final int NONANTIALIASED_QUALITY = 3;
    public static final int NOTSRCCOPY = 3342344;
    public static final int NOTSRCERASE = 1114278;
    /**
     * GetRgnBox returns NULLREGION for a region with no bounds and SIMPLEREGION otherwise. No
     * method in this class ever returns COMPLEXREGION.
     */
    public static final int NULLREGION = 1;
    public static final int NULL_BRUSH = 5;
    public static final int NULL_PEN = 8;
    public static final int OEM_CHARSET = 255;
    public static final int OEM_FIXED_FONT = 10;
    public static final int OPAQUE = 2;
    public static final int OPEN_ALWAYS = 4;
    public static final int OPEN_EXISTING = 3;
    public static final int OUT_CHARACTER_PRECIS = 2;
    public static final int OUT_DEFAULT_PRECIS = 0;
    public static final int OUT_DEVICE_PRECIS = 5;
    public static final int OUT_OUTLINE_PRECIS = 8;
    public static final int OUT_PS_ONLY_PRECIS = 10;
    public static final int OUT_RASTER_PRECIS = 6;
    public static final int OUT_SCREEN_OUTLINE_PRECIS = 9;
    public static final int OUT_STRING_PRECIS = 1;
    public static final int OUT_STROKE_PRECIS = 3;
    public static final int OUT_TT_ONLY_PRECIS = 7;
    public static final int OUT_TT_PRECIS = 4;
    public static final int PATCOPY = 15728673;
    public static final int PATINVERT = 5898313;
    public static final int PATPAINT = 16452105;
    /**
     * These values go into DrawingBrush.mPattern. CreateSolidBrush and GetSysColorBrush set SOLID,
     * and both pattern-brush factories set HATCH. No drawing method here reads mPattern, so every
     * brush paints as a plain color.
     */
    public static final int PATTERN_BRUSH_DIB = 1;
    public static final int PATTERN_BRUSH_HATCH = 2;
    public static final int PATTERN_BRUSH_SOLID = 0;
    public static final int POLYFILL_LAST = 2;
    public static final int PROOF_QUALITY = 2;
    public static final int PS_ALTERNATE = 8;
    public static final int PS_COSMETIC = 0;
    public static final int PS_DASH = 1;
    public static final int PS_DASHDOT = 3;
    public static final int PS_DASHDOTDOT = 4;
    public static final int PS_DOT = 2;
    public static final int PS_ENDCAP_FLAT = 512;
    public static final int PS_ENDCAP_MASK = 3840;
    public static final int PS_ENDCAP_ROUND = 0;
    public static final int PS_ENDCAP_SQUARE = 256;
    public static final int PS_GEOMETRIC = 65536;
    public static final int PS_INSIDEFRAME = 6;
    public static final int PS_JOIN_BEVEL = 4096;
    public static final int PS_JOIN_MASK = 61440;
    public static final int PS_JOIN_MITER = 8192;
    public static final int PS_JOIN_ROUND = 0;
    public static final int PS_NULL = 5;
    public static final int PS_SOLID = 0;
    public static final int PS_STYLE_MASK = 15;
    public static final int PS_TYPE_MASK = 983040;
    public static final int PS_USERSTYLE = 7;
    public static final int PT_BEZIERTO = 4;
    public static final int PT_CLOSEFIGURE = 1;
    public static final int PT_LINETO = 2;
    public static final int PT_MOVETO = 6;
    public static final int R2_BLACK = 1;
    public static final int R2_COPYPEN = 13;
    public static final int R2_LAST = 16;
    public static final int R2_MASKNOTPEN = 3;
    public static final int R2_MASKPEN = 9;
    public static final int R2_MASKPENNOT = 5;
    public static final int R2_MERGENOTPEN = 12;
    public static final int R2_MERGEPEN = 15;
    public static final int R2_MERGEPENNOT = 14;
    public static final int R2_NOP = 11;
    public static final int R2_NOT = 6;
    public static final int R2_NOTCOPYPEN = 4;
    public static final int R2_NOTMASKPEN = 8;
    public static final int R2_NOTMERGEPEN = 2;
    public static final int R2_NOTXORPEN = 10;
    public static final int R2_WHITE = 16;
    public static final int R2_XORPEN = 7;
    public static final int RGN_AND = 1;
    public static final int RGN_COPY = 5;
    public static final int RGN_DIFF = 4;
    public static final int RGN_ERROR = 0;
    public static final int RGN_MAX = 5;
    public static final int RGN_MIN = 1;
    public static final int RGN_OR = 2;
    public static final int RGN_XOR = 3;
    public static final int RUSSIAN_CHARSET = 204;
    public static final int SHIFTJIS_CHARSET = 128;
    public static final int SIMPLEREGION = 2;
    public static final int SM_CMOUSEBUTTONS = 43;
    public static final int SM_CXBORDER = 5;
    public static final int SM_CXCURSOR = 13;
    public static final int SM_CXDLGFRAME = 7;
    public static final int SM_CXDOUBLECLK = 36;
    public static final int SM_CXFIXEDFRAME = 7;
    public static final int SM_CXFRAME = 32;
    public static final int SM_CXFULLSCREEN = 16;
    public static final int SM_CXHSCROLL = 21;
    public static final int SM_CXHTHUMB = 10;
    public static final int SM_CXICON = 11;
    public static final int SM_CXICONSPACING = 38;
    public static final int SM_CXMIN = 28;
    public static final int SM_CXMINTRACK = 34;
    public static final int SM_CXSCREEN = 0;
    public static final int SM_CXSIZE = 30;
    public static final int SM_CXSIZEFRAME = 32;
    public static final int SM_CXVSCROLL = 2;
    public static final int SM_CYBORDER = 6;
    public static final int SM_CYCAPTION = 4;
    public static final int SM_CYCURSOR = 14;
    public static final int SM_CYDLGFRAME = 8;
    public static final int SM_CYDOUBLECLK = 37;
    public static final int SM_CYFIXEDFRAME = 8;
    public static final int SM_CYFRAME = 33;
    public static final int SM_CYFULLSCREEN = 17;
    public static final int SM_CYHSCROLL = 3;
    public static final int SM_CYICON = 12;
    public static final int SM_CYICONSPACING = 39;
    public static final int SM_CYKANJIWINDOW = 18;
    public static final int SM_CYMENU = 15;
    public static final int SM_CYMIN = 29;
    public static final int SM_CYMINTRACK = 35;
    public static final int SM_CYSCREEN = 1;
    public static final int SM_CYSIZE = 31;
    public static final int SM_CYSIZEFRAME = 33;
    public static final int SM_CYVSCROLL = 20;
    public static final int SM_CYVTHUMB = 9;
    public static final int SM_DBCSENABLED = 42;
    public static final int SM_DEBUG = 22;
    public static final int SM_MENUDROPALIGNMENT = 40;
    public static final int SM_MOUSEPRESENT = 19;
    public static final int SM_PENWINDOWS = 41;
    public static final int SM_RESERVED1 = 24;
    public static final int SM_RESERVED2 = 25;
    public static final int SM_RESERVED3 = 26;
    public static final int SM_RESERVED4 = 27;
    public static final int SM_SWAPBUTTON = 23;
    public static final int SRCAND = 8913094;
    public static final int SRCCOPY = 13369376;
    public static final int SRCERASE = 4457256;
    public static final int SRCINVERT = 6684742;
    public static final int SRCPAINT = 15597702;
    public static final int SWP_ASYNCWINDOWPOS = 16384;
    public static final int SWP_DEFERERASE = 8192;
    public static final int SWP_DRAWFRAME = 32;
    public static final int SWP_FRAMECHANGED = 32; // The frame changed: send WM_NCCALCSIZE
    public static final int SWP_HIDEWINDOW = 128;
    public static final int SWP_NOACTIVATE = 16;
    public static final int SWP_NOCOPYBITS = 256;
    public static final int SWP_NOMOVE = 2;
    public static final int SWP_NOOWNERZORDER = 512; // Don't do owner Z ordering
    public static final int SWP_NOREDRAW = 8;
    public static final int SWP_NOREPOSITION = 512;
    public static final int SWP_NOSENDCHANGING = 1024; // Don't send WM_WINDOWPOSCHANGING
    public static final int SWP_NOSIZE = 1;
    public static final int SWP_NOZORDER = 4;
    public static final int SWP_SHOWWINDOW = 64;
    public static final int SW_FORCEMINIMIZE = 11;
    public static final int SW_HIDE = 0;
    public static final int SW_MAX = 11;
    public static final int SW_MAXIMIZE = 3;
    public static final int SW_MINIMIZE = 6;
    public static final int SW_NORMAL = 1;
    public static final int SW_RESTORE = 9;
    public static final int SW_SHOW = 5;
    public static final int SW_SHOWDEFAULT = 10;
    public static final int SW_SHOWMAXIMIZED = 3;
    public static final int SW_SHOWMINIMIZED = 2;
    public static final int SW_SHOWMINNOACTIVE = 7;
    public static final int SW_SHOWNA = 8;
    public static final int SW_SHOWNOACTIVATE = 4;
    public static final int SW_SHOWNORMAL = 1;
    public static final int SYMBOL_CHARSET = 2;
    public static final int SYSTEM_FIXED_FONT = 16;
    public static final int SYSTEM_FONT = 13;
    public static final int TA_BASELINE = 24;
    public static final int TA_BOTTOM = 8;
    public static final int TA_CENTER = 6;
    /**
     * SetTextAlign and GetTextAlign map only TA_LEFT, TA_CENTER and TA_RIGHT to Paint.Align.
     * TA_LEFT, TA_TOP and TA_NOUPDATECP are all 0, so a value read back as 0 cannot tell them
     * apart.
     */
    public static final int TA_LEFT = 0;
    public static final int TA_NOUPDATECP = 0;
    public static final int TA_RIGHT = 2;
    public static final int TA_RTLREADING = 256;
    public static final int TA_TOP = 0;
    public static final int TA_UPDATECP = 1;
    public static final int THAI_CHARSET = 222;
    public static final int TRANSPARENT = 1;
    public static final int TRUNCATE_EXISTING = 5;
    public static final int TURKISH_CHARSET = 162;
    public static final int UNICODE_NOCHAR = 65535;
    public static final int USER_TIMER_MAXIMUM = 2147483647;
    public static final int USER_TIMER_MINIMUM = 10;
    public static final int VARIABLE_PITCH = 2;
    public static final int VIETNAMESE_CHARSET = 163;
    public static final int VTA_BASELINE = 24;
    public static final int VTA_BOTTOM = 2;
    public static final int VTA_CENTER = 6;
    public static final int VTA_LEFT = 8;
    public static final int VTA_RIGHT = 0;
    public static final int VTA_TOP = 0;
    public static final int WA_ACTIVE = 1;
    public static final int WA_CLICKACTIVE = 2;
    public static final int WA_INACTIVE = 0;
    public static final int WHEEL_DELTA = 120; // Value for rolling one detent
    public static final int WHITENESS = 16711778;
    public static final int WHITEONBLACK = 2;
    public static final int WHITE_BRUSH = 0;
    public static final int WHITE_PEN = 6;
    public static final int WINDING = 2;
    public static final int WM_ACTIVATE = 6;
    public static final int WM_ACTIVATEAPP = 28;
    public static final int WM_AFXFIRST = 864;
    public static final int WM_AFXLAST = 895;
    public static final int WM_APP = 32768;
    public static final int WM_APPCOMMAND = 793;
    public static final int WM_ASKCBFORMATNAME = 780;
    public static final int WM_CANCELJOURNAL = 75;
    public static final int WM_CANCELMODE = 31;
    public static final int WM_CAN_BE_MSGBOX_PARENT = 47551;
    public static final int WM_CAPTURECHANGED = 533;
    public static final int WM_CHANGECBCHAIN = 781;
    public static final int WM_CHANGEUISTATE = 295;
    public static final int WM_CHAR = 258;
    public static final int WM_CHARTOITEM = 47;
    public static final int WM_CHILDACTIVATE = 34;
    public static final int WM_CLEAR = 771;
    public static final int WM_CLIPBOARDUPDATE = 797;
    public static final int WM_CLOSE = 16;
    public static final int WM_COMMAND = 273;
    public static final int WM_COMMNOTIFY = 68; // no longer supported
    public static final int WM_COMPACTING = 65;
    public static final int WM_COMPAREITEM = 57;
    public static final int WM_CONTEXTMENU = 123;
    public static final int WM_COPY = 769;
    public static final int WM_COPYDATA = 74;
    public static final int WM_CREATE = 1;
    public static final int WM_CTLCOLORBTN = 309;
    public static final int WM_CTLCOLORDLG = 310;
    public static final int WM_CTLCOLOREDIT = 307;
    public static final int WM_CTLCOLORLISTBOX = 308;
    public static final int WM_CTLCOLORMSGBOX = 306;
    public static final int WM_CTLCOLORSCROLLBAR = 311;
    public static final int WM_CTLCOLORSTATIC = 312;
    public static final int WM_CUT = 768;
    public static final int WM_DEADCHAR = 259;
    public static final int WM_DELETEITEM = 45;
    public static final int WM_DESTROY = 2;
    public static final int WM_DESTROYCLIPBOARD = 775;
    public static final int WM_DEVICECHANGE = 537;
    public static final int WM_DEVMODECHANGE = 27;
    public static final int WM_DISPLAYCHANGE = 126;
    public static final int WM_DOUBLE_CLICK = 47542;
    public static final int WM_DRAWALLWINDOWITEMS = 47546;
    public static final int WM_DRAWCLIPBOARD = 776;
    public static final int WM_DRAWITEM = 43;
    public static final int WM_DROPBOX_TRANSFER = 47538;
    public static final int WM_DROPFILES = 563;
    public static final int WM_DWMCOLORIZATIONCOLORCHANGED = 800;
    public static final int WM_DWMCOMPOSITIONCHANGED = 798;
    public static final int WM_DWMNCRENDERINGCHANGED = 799;
    public static final int WM_DWMSENDICONICLIVEPREVIEWBITMAP = 806;
    public static final int WM_DWMSENDICONICTHUMBNAIL = 803;
    public static final int WM_DWMWINDOWMAXIMIZEDCHANGE = 801;
    public static final int WM_ENABLE = 10;
    public static final int WM_ENDSESSION = 22;
    public static final int WM_ENTERIDLE = 289;
    public static final int WM_ENTERMENULOOP = 529;
    public static final int WM_ENTERSIZEMOVE = 561;
    public static final int WM_ERASEBKGND = 20;
    public static final int WM_EXITMENULOOP = 530;
    public static final int WM_EXITSIZEMOVE = 562;
    public static final int WM_FILESTREAMSTATUS = 47536;
    public static final int WM_FIRE_AFTER_SIZE = 47550;
    public static final int WM_FONTCHANGE = 29;
    public static final int WM_GESTURE = 281;
    public static final int WM_GESTURENOTIFY = 282;
    public static final int WM_GETDLGCODE = 135;
    public static final int WM_GETFONT = 49;
    public static final int WM_GETHOTKEY = 51;
    public static final int WM_GETICON = 127;
    public static final int WM_GETMINMAXINFO = 36;
    public static final int WM_GETOBJECT = 61;
    public static final int WM_GETTEXT = 13;
    public static final int WM_GETTEXTLENGTH = 14;
    public static final int WM_GETTITLEBARINFOEX = 831;
    public static final int WM_GET_TB_HEIGHT = 47552;
    public static final int WM_HANDHELDFIRST = 856;
    public static final int WM_HANDHELDLAST = 863;
    public static final int WM_HANDLE_URL = 47539;
    public static final int WM_HELP = 83;
    public static final int WM_HIDE_MENU = 47548;
    public static final int WM_HOTKEY = 786;
    public static final int WM_HSCROLL = 276;
    public static final int WM_HSCROLLCLIPBOARD = 782;
    public static final int WM_ICONERASEBKGND = 39;
    public static final int WM_IME_CHAR = 646;
    public static final int WM_IME_COMPOSITION = 271;
    public static final int WM_IME_COMPOSITIONFULL = 644;
    public static final int WM_IME_CONTROL = 643;
    public static final int WM_IME_ENDCOMPOSITION = 270;
    public static final int WM_IME_KEYDOWN = 656;
    public static final int WM_IME_KEYLAST = 271;
    public static final int WM_IME_KEYUP = 657;
    public static final int WM_IME_NOTIFY = 642;
    public static final int WM_IME_REQUEST = 648;
    public static final int WM_IME_SELECT = 645;
    public static final int WM_IME_SETCONTEXT = 641;
    public static final int WM_IME_STARTCOMPOSITION = 269;
    public static final int WM_INITDIALOG = 272;
    public static final int WM_INITMENU = 278;
    public static final int WM_INITMENUPOPUP = 279;
    public static final int WM_INPUT = 255;
    public static final int WM_INPUTLANGCHANGE = 81;
    public static final int WM_INPUTLANGCHANGEREQUEST = 80;
    public static final int WM_INPUT_DEVICE_CHANGE = 254;
    public static final int WM_KEYDOWN = 256;
    public static final int WM_KEYFIRST = 256;
    public static final int WM_KEYLAST = 265;
    public static final int WM_KEYUP = 257;
    public static final int WM_KILLFOCUS = 8;
    public static final int WM_LBUTTONDBLCLK = 515;
    public static final int WM_LBUTTONDOWN = 513;
    public static final int WM_LBUTTONUP = 514;
    public static final int WM_MAINFRAME_SIZED = 47544;
    public static final int WM_MBUTTONDBLCLK = 521;
    public static final int WM_MBUTTONDOWN = 519;
    public static final int WM_MBUTTONUP = 520;
    public static final int WM_MDIACTIVATE = 546;
    public static final int WM_MDICASCADE = 551;
    public static final int WM_MDICREATE = 544;
    public static final int WM_MDIDESTROY = 545;
    public static final int WM_MDIGETACTIVE = 553;
    public static final int WM_MDIICONARRANGE = 552;
    public static final int WM_MDIMAXIMIZE = 549;
    public static final int WM_MDINEXT = 548;
    public static final int WM_MDIREFRESHMENU = 564;
    public static final int WM_MDIRESTORE = 547;
    public static final int WM_MDISETMENU = 560;
    public static final int WM_MDITILE = 550;
    public static final int WM_MEASUREITEM = 44;
    public static final int WM_MENUCHAR = 288;
    public static final int WM_MENUCOMMAND = 294;
    public static final int WM_MENUDRAG = 291;
    public static final int WM_MENUGETOBJECT = 292;
    public static final int WM_MENURBUTTONUP = 290;
    public static final int WM_MENUSELECT = 287;
    public static final int WM_MENU_FROM_KEYS = 47540;
    public static final int WM_MOUSEACTIVATE = 33;
    public static final int WM_MOUSEFIRST = 512;
    public static final int WM_MOUSEHWHEEL = 526;
    public static final int WM_MOUSELAST = 522;
    public static final int WM_MOUSEMOVE = 512;
    public static final int WM_MOUSEWHEEL = 522;
    public static final int WM_MOVE = 3;
    public static final int WM_MOVING = 534;
    public static final int WM_NCACTIVATE = 134;
    public static final int WM_NCCALCSIZE = 131;
    public static final int WM_NCCREATE = 129;
    public static final int WM_NCDESTROY = 130;
    public static final int WM_NCHITTEST = 132;
    public static final int WM_NCLBUTTONDBLCLK = 163;
    public static final int WM_NCLBUTTONDOWN = 161;
    public static final int WM_NCLBUTTONUP = 162;
    public static final int WM_NCMBUTTONDBLCLK = 169;
    public static final int WM_NCMBUTTONDOWN = 167;
    public static final int WM_NCMBUTTONUP = 168;
    public static final int WM_NCMOUSEHOVER = 672;
    public static final int WM_NCMOUSELEAVE = 674;
    public static final int WM_NCMOUSEMOVE = 160;
    public static final int WM_NCPAINT = 133;
    public static final int WM_NCRBUTTONDBLCLK = 166;
    public static final int WM_NCRBUTTONDOWN = 164;
    public static final int WM_NCRBUTTONUP = 165;
    public static final int WM_NCXBUTTONDBLCLK = 173;
    public static final int WM_NCXBUTTONDOWN = 171;
    public static final int WM_NCXBUTTONUP = 172;
    public static final int WM_NETWORKTRANSFER = 47535;
    public static final int WM_NEW_WORKSPACE = 47547;
    public static final int WM_NEXTDLGCTL = 40;
    public static final int WM_NEXTMENU = 531;
    public static final int WM_NOTIFY = 78;
    public static final int WM_NOTIFYFORMAT = 85;
    public static final int WM_NOTIFY_LASTBUTTON_DRAWN = 47545;
    public static final int WM_NULL = 0;
    public static final int WM_OTDRAGEND = 47536;
    public static final int WM_OTDRAGLEFTWINDOW = 47537;
    public static final int WM_OTPOS = 47533;
    public static final int WM_PAINT = 15;
    public static final int WM_PAINTCLIPBOARD = 777;
    public static final int WM_PAINTICON = 38;
    public static final int WM_PAINT_TO_BITMAP = 47549;
    public static final int WM_PALETTECHANGED = 785;
    public static final int WM_PALETTEISCHANGING = 784;
    public static final int WM_PARENTNOTIFY = 528;
    public static final int WM_PASTE = 770;
    public static final int WM_PENWINFIRST = 896;
    public static final int WM_PENWINLAST = 911;
    public static final int WM_POWERBROADCAST = 536;
    public static final int WM_PRINT = 791;
    public static final int WM_PRINTCLIENT = 792;
    public static final int WM_QUERYDRAGICON = 55;
    public static final int WM_QUERYENDSESSION = 17;
    public static final int WM_QUERYNEWPALETTE = 783;
    public static final int WM_QUERYOPEN = 19;
    public static final int WM_QUERYUISTATE = 297;
    public static final int WM_QUEUESYNC = 35;
    public static final int WM_QUIT = 18;
    public static final int WM_RBUTTONDBLCLK = 518;
    public static final int WM_RBUTTONDOWN = 516;
    public static final int WM_RBUTTONUP = 517;
    public static final int WM_RENDERALLFORMATS = 774;
    public static final int WM_RENDERFORMAT = 773;
    public static final int WM_SETCURSOR = 32;
    public static final int WM_SETFOCUS = 7;
    public static final int WM_SETFONT = 48;
    public static final int WM_SETHOTKEY = 50;
    public static final int WM_SETICON = 128;
    public static final int WM_SETREDRAW = 11;
    public static final int WM_SETTEXT = 12;
    public static final int WM_SETTINGCHANGE = 26;
    public static final int WM_SHOWWINDOW = 24;
    public static final int WM_SINGLE_CLICK = 47541;
    public static final int WM_SIZE = 5;
    public static final int WM_SIZECLIPBOARD = 779;
    public static final int WM_SIZING = 532;
    public static final int WM_SPOOLERSTATUS = 42;
    public static final int WM_STYLECHANGED = 125;
    public static final int WM_STYLECHANGING = 124;
    public static final int WM_SYNCPAINT = 136;
    public static final int WM_SYSCHAR = 262;
    public static final int WM_SYSCOLORCHANGE = 21;
    public static final int WM_SYSCOMMAND = 274;
    public static final int WM_SYSDEADCHAR = 263;
    public static final int WM_SYSKEYDOWN = 260;
    public static final int WM_SYSKEYUP = 261;
    public static final int WM_TABLET_FIRST = 704;
    public static final int WM_TABLET_LAST = 735;
    public static final int WM_TCARD = 82;
    public static final int WM_THEMECHANGED = 794;
    public static final int WM_TIMECHANGE = 30;
    public static final int WM_TIMER = 275;
    public static final int WM_TOUCH = 576;
    public static final int WM_TRIPLE_CLICK = 47543;
    public static final int WM_UNDO = 772;
    public static final int WM_UNICHAR = 265;
    public static final int WM_UNINITMENUPOPUP = 293;
    public static final int WM_UPDATEUISTATE = 296;
    public static final int WM_USER = 1024;
    public static final int WM_USERCHANGED = 84;
    public static final int WM_VKEYTOITEM = 46;
    public static final int WM_VSCROLL = 277;
    public static final int WM_VSCROLLCLIPBOARD = 778;
    public static final int WM_WINDOWPOSCHANGED = 71;
    public static final int WM_WINDOWPOSCHANGING = 70;
    public static final int WM_WININICHANGE = 26;
    public static final int WM_WTSSESSION_CHANGE = 689;
    public static final int WM_XBUTTONDBLCLK = 525;
    public static final int WM_XBUTTONDOWN = 523;
    public static final int WM_XBUTTONUP = 524;
    public static final int WS_BORDER = 8388608;
    public static final int WS_CAPTION = 12582912;
    public static final int WS_CHILD = 1073741824;
    public static final int WS_CHILDWINDOW = 1073741824;
    public static final int WS_CLIPCHILDREN = 33554432;
    public static final int WS_CLIPSIBLINGS = 67108864;
    public static final int WS_DISABLED = 134217728;
    public static final int WS_DLGFRAME = 4194304;
    public static final int WS_EX_ACCEPTFILES = 16;
    public static final int WS_EX_APPWINDOW = 262144;
    public static final int WS_EX_CLIENTEDGE = 512;
    public static final int WS_EX_COMPOSITED = 33554432;
    public static final int WS_EX_CONTEXTHELP = 1024;
    public static final int WS_EX_CONTROLPARENT = 65536;
    public static final int WS_EX_DLGMODALFRAME = 1;
    public static final int WS_EX_LEFT = 0;
    public static final int WS_EX_LEFTSCROLLBAR = 16384;
    public static final int WS_EX_LTRREADING = 0;
    public static final int WS_EX_MDICHILD = 64;
    public static final int WS_EX_NOACTIVATE = 134217728;
    public static final int WS_EX_NOPARENTNOTIFY = 4;
    public static final int WS_EX_OVERLAPPEDWINDOW = 768;
    public static final int WS_EX_PALETTEWINDOW = 392;
    public static final int WS_EX_RIGHT = 4096;
    public static final int WS_EX_RIGHTSCROLLBAR = 0;
    public static final int WS_EX_RTLREADING = 8192;
    public static final int WS_EX_STATICEDGE = 131072;
    public static final int WS_EX_TOOLWINDOW = 128;
    public static final int WS_EX_TOPMOST = 8;
    public static final int WS_EX_TRANSPARENT = 32;
    public static final int WS_EX_WINDOWEDGE = 256;
    public static final int WS_GROUP = 131072;
    public static final int WS_HSCROLL = 1048576;
    public static final int WS_ICONIC = 536870912;
    public static final int WS_MAXIMIZE = 16777216;
    public static final int WS_MAXIMIZEBOX = 65536;
    public static final int WS_MINIMIZE = 536870912;
    public static final int WS_MINIMIZEBOX = 131072;
    public static final int WS_OVERLAPPED = 0;
    public static final int WS_OVERLAPPEDWINDOW = 13565952;
    public static final int WS_POPUP = -2147483648;
    public static final int WS_POPUPWINDOW = -2138570752;
    public static final int WS_SIZEBOX = 262144;
    public static final int WS_SYSMENU = 524288;
    public static final int WS_TABSTOP = 65536;
    public static final int WS_THICKFRAME = 262144;
    public static final int WS_TILED = 0;
    public static final int WS_TILEDWINDOW = 13565952;
    public static final int WS_VISIBLE = 268435456;
    public static final int WS_VSCROLL = 2097152;
    /**
     * fsFromStart and fsFromBeginning are both -1, fsFromEnd and fsFromLEOF are both 1, and
     * fsFromCurrent and fsFromMark are both 0. FileSeek's switch names one of each pair, so the
     * aliases land in the same case.
     */
    public static final int fsFromBeginning = -1;
    public static final int fsFromCurrent = 0;
    public static final int fsFromEnd = 1; // replaces fsFromLEOF
    public static final int fsFromLEOF = 1; // connotes end of file
    public static final int fsFromMark = 0;
    public static final int fsFromStart = -1; // connotes start of file
    public static final int kControlBehaviorPushbutton = 0;
    public static final int kControlBehaviorSticky = 512;
    public static final int kControlBehaviorToggles = 256;
    public static final int kControlBevelButtonAlignTextCenter = 6;
    public static final int kControlBevelButtonAlignTextFlushLeft = 6;
    public static final int kControlBevelButtonKindTag = 5;
    public static final int kControlBevelButtonMenuDelayTag = 4;
    public static final int kControlBevelButtonMenuHandleTag = 7;
    public static final int kControlBevelButtonMenuValueTag = 6;
    public static final int kControlBevelButtonNormalBevelProc = 33;
    public static final int kControlBevelButtonSmallBevelProc = 32;
    public static final int kControlBevelButtonTextAlignTag = 2;
    public static final int kControlBevelButtonTextOffsetTag = 3;
    public static final int kControlContentCIconRes = 2;
    public static final int kControlContentIconRef = 132;
    public static final int kControlContentMetaPart = 1;
    public static final int kControlEditTextCharCount = 12;
    public static final int kControlEditTextPasswordCFStringTag = 13;
    public static final int kControlEditTextSelectionTag = 11;
    public static final int kControlEditTextTextTag = 9;
    public static final int kControlEntireControl = 0;
    public static final int kControlFocusNextPart = -1;
    public static final int kControlFocusNoPart = 0;
    public static final int kControlFontStyleTag = 1;
    public static final int kControlIconContentTag = 14;
    public static final int kControlIconPart = 7;
    public static final int kControlRoundButtonLargeSize = 120;
    public static final int kControlRoundButtonNormalSize = 119;
    public static final int kControlSizeMini = 4;
    public static final int kControlSizeSmall = 1;
    public static final int kControlSizeTag = 15;
    public static final int kControlStaticTextCFStringTag = 10;
    public static final int kControlStaticTextTextTag = 8;
    public static final int kDragDarkTranslucency = 1;
    public static final int kDragDarkerTranslucency = 2;
    public static final int kDragOpaqueTranslucency = 0;
    public static final int kDragStandardTranslucency = 0;
    public static final int kGenericFolderIcon = 264;
    public static final int kHMAbsoluteCenterAligned = 23;
    public static final int kHMDefaultSide = 0;
    public static final int kHMOutsideRightCenterAligned = 4;
    public static final int kMAX_TOOLBAR_ITEMS = 80;
    public static final int kOnSystemDisk = 32768;
    public static final int kSystemIconsCreator = 1;
    public static final int kThemeBevelButtonMedium = 20;
    public static final int kThemeButtonMixed = 2;
    public static final int kThemeButtonOn = 1;
    public static final int kThemeCheckBox = 1;
    public static final int kThemePushButton = 0;
    public static final int kThemeRoundedBevelButton = 15;
    public static final int kThemeSmallCheckBox = 13;
    public static final int kTransformDisabled = 2;
    public static final int kTransformNone = 0;
    public static final int kTransformSelected = 1;
    public static final int kWindowUpdateRgn = 34;
    public static final int paramErr = -50;

    // Opens a file below the files folder; GENERIC_READ | GENERIC_WRITE opens it for writing
    public static RandomAccessFile CreateFileW(String lpFileName, int dwDesiredAccess, int dwCreationDisposition)
            throws IOException {
        // Only the exact value GENERIC_READ | GENERIC_WRITE selects read-write mode. Any other
        // value, GENERIC_WRITE alone included, opens the file read-only, and a later write through
        // that handle throws IOException.
        String myMode;
        if (dwDesiredAccess == (GENERIC_READ | GENERIC_WRITE)) {
            myMode = "rw";
        } else {
            myMode = "r";
        }
        // Names are always resolved under the files folder. A name that begins with that folder's
        // path loses the prefix plus one separator character, so with folder F the name
        // F/notes/a.txt becomes notes/a.txt. Any other name is joined under the folder as it
        // stands.
        String myFilesDir = SettingsManager.GetInstance().GetFilesFolder().getPath();
        String relativeName = lpFileName.startsWith(myFilesDir)
                ? lpFileName.substring(myFilesDir.length() + 1) : lpFileName;
        File myFile = new File(myFilesDir, relativeName);
        // OPEN_EXISTING with no such file returns null instead of throwing, so callers must test
        // the result. For the other dispositions, rw mode creates a missing file, while r mode
        // makes RandomAccessFile throw FileNotFoundException.
        if (dwCreationDisposition == OPEN_EXISTING && !myFile.exists()) {
            return null;
        }
        RandomAccessFile myFileRandomAccess = new RandomAccessFile(myFile, myMode);
        // CREATE_ALWAYS and TRUNCATE_EXISTING cut an existing file to zero bytes. CREATE_NEW and
        // OPEN_ALWAYS keep its contents, and CREATE_NEW does not fail when the file already
        // exists. In read-only mode setLength throws IOException.
        if (dwCreationDisposition == CREATE_ALWAYS || dwCreationDisposition == TRUNCATE_EXISTING) {
            myFileRandomAccess.setLength(0L);
        }
        // The handle is open and positioned at byte 0. No method here keeps a reference to it, so
        // the caller owns it and must close it.
        return myFileRandomAccess;
    }

    /**
     * Unlike CreateFileW, this uses the path as given and does not resolve it under the files
     * folder. A path that does not exist counts as success and returns true. Otherwise the result
     * of File.delete is returned, which is false for a non-empty directory or a failed deletion.
     */
    public static boolean DeleteFileW(String lpPathName) {
        File myFile = new File(lpPathName);
        if (myFile.exists()) {
            return myFile.delete();
        }
        return true;
    }

    /**
     * Turns the offset into an absolute position, seeks there and returns that position. In a
     * 100-byte file, offset -10 with fsFromEnd seeks to 90, and offset 5 with fsFromCurrent at
     * pointer 40 seeks to 45. fsFromStart and any unknown origin use the offset as it is. The sum
     * is narrowed to int, so positions beyond Integer.MAX_VALUE wrap, and a negative result makes
     * seek throw IOException.
     */
    public static int FileSeek(RandomAccessFile fileHandle, int fileOffset, int fileOrigin) throws IOException {
        switch (fileOrigin) {
            case fsFromStart:
                break;
            case fsFromCurrent:
                fileOffset = (int) (fileHandle.getFilePointer() + fileOffset);
                break;
            case fsFromEnd:
                fileOffset = (int) (fileHandle.length() + fileOffset);
                break;
            default:
                break;
        }
        fileHandle.seek(fileOffset);
        return fileOffset;
    }

    /**
     * The high word is always set to 0 and the low word is the length cast to int, so a file of
     * 2^31 bytes or more comes back negative or wrapped. An IOException from length() is rethrown
     * through sneakyThrow, which lets this method omit a throws clause.
     */
    public static int GetFileSize(RandomAccessFile hFile,
            @ValueTypeParameter VarParameter<UnsignedInteger> lpFileSizeHigh) {
        try {
            lpFileSizeHigh.Value = UnsignedInteger.valueOf(0);
            return (int) hFile.length();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the absolute form of the files folder, while CreateFileW strips a prefix taken from
     * getPath. CreateFileW recognizes a full name built from this string only when the two forms
     * are equal.
     */
    public static String GetUserFolder() {
        return SettingsManager.GetInstance().GetFilesFolder().getAbsolutePath();
    }

    /**
     * Both paths are used as given, without resolution under the files folder. File.renameTo
     * reports failure only as false, and GetLastError always returns 0, so the caller gets no
     * cause.
     */
    public static boolean MoveFileW(String existingFileName, String newFileName) {
        File fromFile = new File(existingFileName);
        File toFile = new File(newFileName);
        return fromFile.renameTo(toFile);
    }

    /**
     * When dwFlags is exactly MOVEFILE_REPLACE_EXISTING, the target is deleted first and the
     * delete result is ignored. If the rename then fails, the old target is already gone. Any
     * other flags value goes straight to the rename.
     */
    public static boolean MoveFileExW(String lpExistingFileName, String lpNewFileName, int dwFlags) {
        if (dwFlags == MOVEFILE_REPLACE_EXISTING) {
            File myTo = new File(lpNewFileName);
            if (myTo.exists()) {
                myTo.delete();
            }
        }
        return MoveFileW(lpExistingFileName, lpNewFileName);
    }

    /**
     * File.delete removes a directory only when it is empty, so a directory with contents returns
     * false and is left intact. A plain file at that path is deleted as well.
     */
    public static boolean RemoveDirectoryW(String lpPathName) {
        File myFile = new File(lpPathName);
        return myFile.delete();
    }

    /**
     * Sets the length to the current file pointer, truncating when the pointer is before the end
     * and extending when it is past it; pointer 30 in a 100-byte file leaves 30 bytes. The result
     * is always true, and failures surface as IOException.
     */
    public static boolean SetEndOfFile(RandomAccessFile hFile) throws IOException {
        hFile.setLength(hFile.getFilePointer());
        return true;
    }

    /**
     * Produces no sound, ignores frequency and duration, and always returns true.
     */
    public static boolean Beep(int dwFreq, int dwDuration) {
        return true;
    }

    /**
     * Reports the fixed string 1.0 and never sets an error. GetBuildVersion reads the installed
     * package's version name instead.
     */
    public static void GetAppVersion(VarParameter<String> sVersion, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = false;
        sVersion.Value = "1.0";
    }

    /**
     * hasError is cleared before the package lookup, so when getPackageInfo throws
     * NameNotFoundException the flag stays false and the exception goes to the caller. The value
     * is the manifest's versionName, which the platform leaves null when none is declared.
     */
    public static void GetBuildVersion(VarParameter<String> sVersion,
            @ValueTypeParameter VarParameter<Boolean> hasError) throws PackageManager.NameNotFoundException {
        hasError.Value = false;
        Context myContext = AppContext.GetApplicationContext();
        sVersion.Value = myContext.getPackageManager().getPackageInfo(myContext.getPackageName(), 0).versionName;
    }

    /**
     * Thread IDs are longs, and the cast keeps only their low 32 bits.
     */
    public static int GetCurrentThreadId() {
        return (int) Thread.currentThread().getId();
    }

    /**
     * Fixed at 1000 milliseconds and not read from any system setting.
     */
    public static int GetDoubleClickTime() {
        return 1000;
    }

    /**
     * Always 0, so a caller that checks it after a false result from the file methods above never
     * sees a cause.
     */
    public static int GetLastError() {
        return 0;
    }

    public static void GetLocalTime(@ValueTypeParameter VarParameter<SYSTEMTIME> mySystemTime) {
        Calendar myCalendar;
        // Calendar.getInstance uses the default time zone, so these are local-time fields.
        // mySystemTime.Value must already exist, because its fields are written in place.
        // wMonth counts 1-12 and wDayOfWeek 0 (Sunday) to 6, so Calendar's 0-based month and
        // 1-based weekday are shifted.
        myCalendar = Calendar.getInstance();
        // All eight fields come from the single Calendar snapshot taken above. They therefore
        // describe one instant even if the clock passes a second or midnight while they are
        // copied.
        mySystemTime.Value.wDay = (short) myCalendar.get(Calendar.DAY_OF_MONTH);
        mySystemTime.Value.wDayOfWeek = (short) (myCalendar.get(Calendar.DAY_OF_WEEK) - 1);
        mySystemTime.Value.wHour = (short) myCalendar.get(Calendar.HOUR_OF_DAY);
        mySystemTime.Value.wMilliseconds = (short) myCalendar.get(Calendar.MILLISECOND);
        mySystemTime.Value.wMinute = (short) myCalendar.get(Calendar.MINUTE);
        mySystemTime.Value.wMonth = (short) (myCalendar.get(Calendar.MONTH) + 1);
        mySystemTime.Value.wSecond = (short) myCalendar.get(Calendar.SECOND);
        mySystemTime.Value.wYear = (short) myCalendar.get(Calendar.YEAR);
    }

    /**
     * Returns the current wall-clock time in epoch milliseconds, not the time of any message. The
     * time is narrowed to int, which wraps, so only differences between nearby values are
     * meaningful.
     */
    public static int GetMessageTime() {
        return (int) System.currentTimeMillis();
    }

    /**
     * elapsedRealtime counts milliseconds since boot, sleep included. The int cast wraps after
     * 2^31 ms, about 24.8 days. Take intervals by int subtraction, which stays correct across one
     * wrap.
     */
    public static int GetTickCount() {
        return (int) SystemClock.elapsedRealtime();
    }

    /**
     * Asks the platform user service for the user name. lpnSize is neither read nor written, and
     * the result is always true. The instanceof test turns any other service object into null, and
     * the next line calls getUserName on it without a check, so that case ends in a
     * NullPointerException.
     */
    public static boolean GetUserNameW(VarParameter<String> lpBuffer,
            @ValueTypeParameter VarParameter<UnsignedInteger> lpnSize) {
        Object systemService = AppContext.GetApplicationContext().getSystemService("user");
        UserManager myUserManager = !(systemService instanceof UserManager) ? null : (UserManager) systemService;
        lpBuffer.Value = myUserManager.getUserName();
        return true;
    }

    /**
     * The clipboard methods keep no data. Open and empty succeed, no format is ever available, and
     * reads and writes return null.
     */
    public static void CloseClipboard() {}

    public static boolean EmptyClipboard() {
        return true;
    }

    /**
     * Always null, whatever the format.
     */
    public static Object GetClipboardData(int nFormat) {
        return null;
    }

    /**
     * Always false, for every format.
     */
    public static boolean IsClipboardFormatAvailable(int nFormat) {
        return false;
    }

    public static boolean OpenClipboard() {
        return true;
    }

    /**
     * Echoes the integer format back as its registered ID. The String overload below returns 0
     * instead.
     */
    public static int RegisterClipboardFormat(int nFormat) {
        return nFormat;
    }

    /**
     * Every name maps to 0, so distinct names cannot be told apart by the returned ID.
     */
    public static int RegisterClipboardFormat(String sFormat) {
        return 0;
    }

    /**
     * Takes no copy of hglbCopy and returns null.
     */
    public static Object SetClipboardData(int nFormat, Object hglbCopy) {
        return null;
    }

    /**
     * Ignores the packed bitmap and color spec and returns a white brush marked as hatched.
     * Drawing reads only mColor, so this brush paints solid opaque white, since Color.rgb sets
     * alpha to 255.
     */
    public static DrawingBrush CreateDIBPatternBrush(Object hglbDIBPacked, int fuColorSpec) {
        DrawingBrush myHBrush = new DrawingBrush();
        myHBrush.mColor = Color.rgb(255, 255, 255);
        myHBrush.mPattern = (short) PATTERN_BRUSH_HATCH;
        return myHBrush;
    }

    /**
     * Ignores fnStyle and clrref. Every call returns the same opaque mid-gray (128, 128, 128)
     * brush marked as hatched, which drawing treats as a plain color.
     */
    public static DrawingBrush CreateHatchBrush(short fnStyle, int clrref) {
        DrawingBrush myHBrush = new DrawingBrush();
        myHBrush.mColor = Color.rgb(128, 128, 128);
        myHBrush.mPattern = (short) PATTERN_BRUSH_HATCH;
        return myHBrush;
    }

    /**
     * cr is stored unchanged and later handed to Paint.setColor by SelectObject and FillRect, so
     * it must be an Android ARGB color. A 0x00rrggbb value from RGB or GetSysColor has alpha 0 and
     * would paint fully transparent.
     */
    public static DrawingBrush CreateSolidBrush(int cr) {
        DrawingBrush myHBrush = new DrawingBrush();
        myHBrush.mColor = cr;
        myHBrush.mPattern = (short) PATTERN_BRUSH_SOLID;
        return myHBrush;
    }

    /**
     * The short width becomes the float stroke width, and penColor must be ARGB for the same
     * reason as in CreateSolidBrush. A width of 0 gives Paint's hairline stroke, drawn one pixel
     * wide at any scale.
     */
    public static DrawingPen CreatePen(short width, int penColor) {
        DrawingPen Result = new DrawingPen(penColor, (float) width);
        return Result;
    }

    /**
     * Colors are opaque Android ARGB values. COLOR_BTNFACE gives gray 128, and COLOR_BTNSHADOW and
     * every other index give gray 64. For COLOR_BTNFACE this brush holds 0xFF808080, whereas
     * GetSysColor returns 0x00808080 in the other layout.
     */
    public static DrawingBrush GetSysColorBrush(short nIndex) {
        DrawingBrush myHBrush = new DrawingBrush();
        if (nIndex == COLOR_BTNFACE) {
            myHBrush.mColor = Color.rgb(128, 128, 128);
        } else if (nIndex == COLOR_BTNSHADOW) {
            myHBrush.mColor = Color.rgb(64, 64, 64);
        } else {
            myHBrush.mColor = Color.rgb(64, 64, 64);
        }
        myHBrush.mPattern = (short) PATTERN_BRUSH_SOLID;
        return myHBrush;
    }

    // Selects the brush's color into the context and returns a brush with the previous color
    public static DrawingBrush SelectObject(DrawingContext drawCtx, DrawingBrush brOld) {
        // Pen, brush and text color all share fThePaint's color, so selecting a brush also changes
        // the color that lines and text are drawn with. The returned brush holds only the previous
        // color, with mPattern left at its default. Passing it back to this method restores that
        // color.
        DrawingBrush brCurrent = new DrawingBrush();
        brCurrent.mColor = drawCtx.fThePaint.getColor();
        drawCtx.fThePaint.setColor(brOld.mColor);
        return brCurrent;
    }

    // Selects the pen's color and width into the context and returns a pen with the previous values
    public static DrawingPen SelectObject(DrawingContext drawCtx, DrawingPen oldPen) {
        // Swaps color and stroke width into the shared Paint and returns a new pen holding the
        // previous pair, so selecting the returned pen later restores both. mWidth is a boxed
        // Float, and a null width becomes 0, the hairline stroke.
        Paint thePaint = drawCtx.fThePaint;
        DrawingPen newPen = new DrawingPen(thePaint.getColor(), thePaint.getStrokeWidth());
        thePaint.setColor(oldPen.mColor);
        Float mWidth = oldPen.mWidth;
        thePaint.setStrokeWidth(mWidth != null ? mWidth.floatValue() : 0.0F);
        return newPen;
    }

    /**
     * No bitmap is attached to the context, and the method always returns null. The
     * select-then-restore pattern therefore has nothing to restore.
     */
    public static Bitmap SelectObject(DrawingContext drawCtx, Bitmap bmOld) {
        return null;
    }

    /**
     * A null font leaves the Paint untouched and returns null rather than the current font.
     * Otherwise the height, underline, strike-through and typeface are copied onto the shared
     * Paint, and the previous fTheFont is returned, which is null the first time. Bold and italic
     * are not set here; they take effect only through fTypeFace.
     */
    public static AcFont SelectObject(DrawingContext drawCtx, AcFont newFont) {
        AcFont oldFont;
        if (newFont == null) {
            oldFont = null;
        } else {
            Paint thePaint = drawCtx.fThePaint;
            thePaint.setTextSize(newFont.fHeight);
            thePaint.setUnderlineText(newFont.fIsUnderline);
            thePaint.setStrikeThruText(newFont.fIsStrikeThrough);
            thePaint.setTypeface(newFont.fTypeFace);
            oldFont = drawCtx.fTheFont;
            drawCtx.fTheFont = newFont;
        }
        return oldFont;
    }

    /**
     * Clears the single path shared by MoveTo, LineTo, CloseFigure and the stroke, fill, clip and
     * region methods, discarding anything recorded before. Returns false even though the reset
     * always happens.
     */
    public static boolean BeginPath(DrawingContext fTheCGContext) {
        fTheCGContext.fThePath.reset();
        return false;
    }

    /**
     * Closes only the current contour by joining its last point to its first. A later MoveTo
     * starts a new contour in the same path, and earlier contours remain.
     */
    public static boolean CloseFigure(DrawingContext drawCtx) {
        drawCtx.fThePath.close();
        return true;
    }

    public static Region CreateEllipticRgnIndirect(Rect lprc) {
        android.graphics.Rect myARect = new android.graphics.Rect(lprc.getLeft(), lprc.getTop(), lprc.getRight(),
                lprc.getBottom());
        Path myPath = new Path();
        // The ellipse fills the rect. A rect of (0, 0, 100, 50) gives center (50, 25) with radii
        // 50 and 25.
        myPath.addOval(lprc.getLeft(), lprc.getTop(), lprc.getRight(), lprc.getBottom(), Path.Direction.CW);
        // Region.setPath keeps only the part of the path inside the clip. Using the ellipse's own
        // bounding rect as the clip keeps the whole ellipse and fixes the region's integer extent.
        Region myClip = new Region(myARect);
        Region myRegion = new Region();
        myRegion.setPath(myPath, myClip);
        return myRegion;
    }

    /**
     * Edges are widened from short to int and passed straight to Region as left, top, right,
     * bottom, with no reordering.
     */
    public static Region CreateRectRgn(short nLeftRect, short nTopRect, short nRightRect, short nBottomRect) {
        return new Region(nLeftRect, nTopRect, nRightRect, nBottomRect);
    }

    public static Region CreateRoundRectRgn(short nLeftRect, short nTopRect, short nRightRect, short nBottomRect,
            short nWidthEllipse, short nHeightEllipse) {
        // Example with left and top 0, right 100, bottom 50, ellipse 10×10: the top edge runs
        // from x 10 to 90 and the right edge from y 10 to 40. Each corner is a quadratic curve
        // whose control point is the rect corner.
        Path myPath = new Path();
        // The outline starts just right of the top-left corner and runs clockwise: top edge,
        // top-right curve, right edge, bottom-right curve, bottom edge, bottom-left curve, left
        // edge, and a last curve back to the start point. The ellipse sizes are used in full as
        // the corner offsets, not halved.
        myPath.moveTo(nLeftRect + nWidthEllipse, nTopRect);
        myPath.lineTo(nRightRect - nWidthEllipse, nTopRect);
        myPath.quadTo(nRightRect, nTopRect, nRightRect, nTopRect + nHeightEllipse);
        myPath.lineTo(nRightRect, nBottomRect - nHeightEllipse);
        myPath.quadTo(nRightRect, nBottomRect, nRightRect - nWidthEllipse, nBottomRect);
        myPath.lineTo(nLeftRect + nWidthEllipse, nBottomRect);
        myPath.quadTo(nLeftRect, nBottomRect, nLeftRect, nBottomRect - nHeightEllipse);
        myPath.lineTo(nLeftRect, nTopRect + nHeightEllipse);
        myPath.quadTo(nLeftRect, nTopRect, nLeftRect + nWidthEllipse, nTopRect);
        // The clip is the outer rect, so setPath keeps the whole rounded shape and the region
        // never reaches beyond the given edges.
        android.graphics.Rect myARect = new android.graphics.Rect(nLeftRect, nTopRect, nRightRect, nBottomRect);
        Region myClip = new Region(myARect);
        Region myRegion = new Region();
        myRegion.setPath(myPath, myClip);
        return myRegion;
    }

    /**
     * Only closes the current contour. The path stays in the context for the stroke, fill, clip
     * and region methods and is cleared only by BeginPath.
     */
    public static void EndPath(DrawingContext fTheCGContext) {
        fTheCGContext.fThePath.close();
    }

    /**
     * The float bounds are truncated toward zero, not rounded, so an edge at 10.7 becomes 10 and
     * one at -0.5 becomes 0. PathToRegion rounds the same bounds instead. An empty path gives all
     * four edges 0.
     */
    public static Rect GetPathBounds(DrawingContext drawCtx) {
        Rect myRect = new Rect();
        RectF myRectF = new RectF();
        drawCtx.fThePath.computeBounds(myRectF, true);
        myRect.setLeft((int) myRectF.left);
        myRect.setRight((int) myRectF.right);
        myRect.setTop((int) myRectF.top);
        myRect.setBottom((int) myRectF.bottom);
        return myRect;
    }

    /**
     * getBounds returns false for an empty region; lprc is then left as it was and NULLREGION is
     * returned. Any non-empty region, even one made of several rects, reports SIMPLEREGION with
     * its outer bounds copied into lprc.
     */
    public static short GetRgnBox(Region hrgnL, Rect lprc) {
        android.graphics.Rect myARect = new android.graphics.Rect();
        if (!hrgnL.getBounds(myARect)) {
            return NULLREGION;
        }
        lprc.setLeft(myARect.left);
        lprc.setRight(myARect.right);
        lprc.setTop(myARect.top);
        lprc.setBottom(myARect.bottom);
        return SIMPLEREGION;
    }

    /**
     * Only extends the shared path from its current point. Nothing appears on the canvas until
     * StrokePath, FillPath or StrokeAndFillPath draws the path.
     */
    public static void LineTo(DrawingContext drawCtx, float endX, float endY) {
        drawCtx.fThePath.lineTo(endX, endY);
    }

    /**
     * Extends the path to the end point and also draws the line at once. The path segment starts
     * from the path's own current point, while the drawn line starts from startX and startY. The
     * two therefore differ when those points do not match.
     */
    public static void DrawLineTo(DrawingContext drawingContext, float startX, float startY, float endX, float endY) {
        drawingContext.fThePath.lineTo(endX, endY);
        drawingContext.fTheCanvas.drawLine(startX, startY, endX, endY, drawingContext.fThePaint);
    }

    /**
     * Starts a new contour in the shared path without drawing. GetCurrentPosition ignores a move
     * that has no line after it.
     */
    public static void MoveTo(DrawingContext drawCtx, float x, float y) {
        drawCtx.fThePath.moveTo(x, y);
    }

    /**
     * The path's float bounds are rounded to the nearest integer rect for the clip, so for a path
     * reaching x 10.4 the clip ends at 10 and the sliver beyond it is cut off. The path itself is
     * not reset and stays available.
     */
    public static Region PathToRegion(DrawingContext drawCtx) {
        RectF myRectF = new RectF();
        android.graphics.Rect myARect = new android.graphics.Rect();
        drawCtx.fThePath.computeBounds(myRectF, true);
        myRectF.round(myARect);
        Region myClip = new Region(myARect);
        Region myRegion = new Region();
        myRegion.setPath(drawCtx.fThePath, myClip);
        return myRegion;
    }

    /**
     * Coordinates are widened from short, and the test is Region.contains on that exact pixel.
     */
    public static boolean PtInRegion(Region myHrgn, short X, short Y) {
        return myHrgn.contains(X, Y);
    }

    /**
     * iMode is ignored. Canvas.clipPath always intersects with the current clip, so each call can
     * only shrink the clip, and RestoreDC does nothing to widen it again. Any exception from
     * clipPath is swallowed and reported as false.
     */
    public static boolean SelectClipPath(DrawingContext drawCtx, short iMode) {
        boolean Result = false;
        try {
            drawCtx.fTheCanvas.clipPath(drawCtx.fThePath);
            Result = true;
        } catch (Throwable e) {}
        return Result;
    }

    /**
     * The current contour is closed first, then the fill and the outline are drawn in the one
     * Paint color, and the previous style is restored so later calls draw as before. The path is
     * not cleared, so without BeginPath a second call draws the earlier figures again.
     */
    public static void StrokeAndFillPath(DrawingContext drawCtx) {
        Paint.Style holdStyle = drawCtx.fThePaint.getStyle();
        drawCtx.fThePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        drawCtx.fThePath.close();
        drawCtx.fTheCanvas.drawPath(drawCtx.fThePath, drawCtx.fThePaint);
        drawCtx.fThePaint.setStyle(holdStyle);
    }

    /**
     * Closing before drawing adds a segment back to the contour's start. MoveTo(0,0),
     * LineTo(10,0), LineTo(10,10) is stroked as a triangle that includes the edge from (10,10)
     * back to (0,0). The style is restored afterward and the path is kept.
     */
    public static void StrokePath(DrawingContext drawCtx) {
        Paint.Style holdStyle = drawCtx.fThePaint.getStyle();
        drawCtx.fThePaint.setStyle(Paint.Style.STROKE);
        drawCtx.fThePath.close();
        drawCtx.fTheCanvas.drawPath(drawCtx.fThePath, drawCtx.fThePaint);
        drawCtx.fThePaint.setStyle(holdStyle);
    }

    /**
     * No offscreen context is created, and callers get null. Every drawing method here
     * dereferences its context, so passing the result on throws NullPointerException.
     */
    public static DrawingContext CreateCompatibleDC(DrawingContext drawCtx) {
        return null;
    }

    /**
     * Does nothing and reports false.
     */
    public static boolean DeleteDC(DrawingContext drawCtx) {
        return false;
    }

    /**
     * Copies the canvas's current clip bounds into lprc, whose Value must already exist. The
     * answer is SIMPLEREGION even when the clip is not a rectangle.
     */
    public static short GetClipBox(DrawingContext drawCtx, @ValueTypeParameter VarParameter<Rect> lprc) {
        android.graphics.Rect myARect = drawCtx.fTheCanvas.getClipBounds();
        lprc.Value.setLeft(myARect.left);
        lprc.Value.setRight(myARect.right);
        lprc.Value.setTop(myARect.top);
        lprc.Value.setBottom(myARect.bottom);
        return SIMPLEREGION;
    }

    // Current position is the end point of the current path
    public static boolean GetCurrentPosition(DrawingContext drawCtx, OTPoint lpPoint) {
        float[] mySingles = new float[2];
        // PathMeasure starts on the path's first contour, so each contour is stepped through to
        // the last one, whose end is the point found. A move with no line after it makes no
        // contour. With an empty path the length is 0, getPosTan returns false and mySingles stays
        // (0, 0). The coordinates are narrowed to short.
        PathMeasure myPathMeasure = new PathMeasure(drawCtx.fThePath, false);
        do {
            myPathMeasure.getPosTan(myPathMeasure.getLength(), mySingles, null);
        } while (myPathMeasure.nextContour());
        lpPoint.x = (short) (int) mySingles[0];
        lpPoint.y = (short) (int) mySingles[1];
        // The result is false whether or not a point was found; only lpPoint carries the answer.
        return false;
    }

    /**
     * Always null.
     */
    public static DrawingContext GetDC() {
        return null;
    }

    /**
     * Converts the shared Paint color, which is also the brush and text color, to 0x00rrggbb and
     * drops alpha: 0xFF336699 becomes 0x00336699.
     */
    public static int GetDCPenColor(DrawingContext drawCtx) {
        return AndroidColorToColorRef(drawCtx.fThePaint.getColor());
    }

    /**
     * drawCtx is not consulted. Each call reads the default display's metrics through the UI
     * context's window service. xdpi and ydpi are physical densities truncated toward zero, so
     * 403.4 becomes 403, and any other index returns -1.
     */
    public static short GetDeviceCaps(DrawingContext drawCtx, short nIndex) {
        DisplayMetrics metrics = new DisplayMetrics();
        Object systemService = AppContext.GetUIContext().getSystemService("window");
        WindowManager myWindowManager = !(systemService instanceof WindowManager) ? null : (WindowManager) systemService;
        myWindowManager.getDefaultDisplay().getMetrics(metrics);
        short iRet;
        if (nIndex == LOGPIXELSX) {
            iRet = (short) (int) metrics.xdpi;
        } else if (nIndex == LOGPIXELSY) {
            iRet = (short) (int) metrics.ydpi;
        } else {
            iRet = (short) -1;
        }
        return iRet;
    }

    /**
     * No saved states exist, so nothing is restored and false is returned. Clips applied through
     * SelectClipPath stay in effect.
     */
    public static boolean RestoreDC(DrawingContext drawCtx, short nSavedDC) {
        return false;
    }

    /**
     * The region outline replaces the context's current path and, unlike in FillRgn, is not put
     * back, so a path being recorded is lost. The clip then intersects with the existing one. A
     * false result from SelectClipPath is ignored and SIMPLEREGION is returned regardless.
     */
    public static short SelectClipRgn(DrawingContext drawCtx, Region myHrgn) {
        drawCtx.fThePath = myHrgn.getBoundaryPath();
        SelectClipPath(drawCtx, (short) 0);
        return SIMPLEREGION;
    }

    /**
     * Stores the flag on the context and returns 1, not the previous direction. Arc and ArcTo here
     * do not read the flag.
     */
    public static short SetArcDirection(DrawingContext drawCtx, short ArcDirection) {
        if (ArcDirection == AD_CLOCKWISE) {
            drawCtx.bArcDirectionClockwise = true;
        } else {
            drawCtx.bArcDirectionClockwise = false;
        }
        return 1;
    }

    /**
     * No background color is kept. The argument is returned unchanged instead of the previous
     * color.
     */
    public static int SetBkColor(DrawingContext drawCtx, int crColor) {
        return crColor;
    }

    /**
     * Background mode is not stored, and the method always returns 1.
     */
    public static int SetBkMode(DrawingContext drawCtx, short iBkMode) {
        return 1;
    }

    /**
     * crColor is set on the Paint unchanged, so it must be ARGB, yet the previous color comes back
     * as 0x00rrggbb. Passing that return value back in sets alpha 0: restoring 0xFF336699 this way
     * gives 0x00336699, which draws nothing.
     */
    public static int SetDCPenColor(DrawingContext drawCtx, int crColor) {
        int iColor = drawCtx.fThePaint.getColor();
        drawCtx.fThePaint.setColor(crColor);
        return AndroidColorToColorRef(iColor);
    }

    /**
     * Identical to SetDCPenColor because pen and brush share one Paint color. The brush color set
     * here is also the color that lines and text use.
     */
    public static int SetDCBrushColor(DrawingContext drawCtx, int crColor) {
        int iColor = drawCtx.fThePaint.getColor();
        drawCtx.fThePaint.setColor(crColor);
        return AndroidColorToColorRef(iColor);
    }

    /**
     * The mode is ignored and 0 is returned.
     */
    public static short SetROP2(DrawingContext drawCtx, short fnDrawMode) {
        return 0;
    }

    /**
     * The mode is ignored and 1 is returned.
     */
    public static short SetStretchBltMode(DrawingContext drawCtx, short iStretchMode) {
        return 1;
    }

    // Scales 8-bit Android color channels to 16-bit Mac color channels
    public static OTColor AndroidRBGToMacRGB(int AndroidRGB) {
        // Each channel is scaled by 65535/255, which is 257: 128 becomes 32896 and 255 becomes
        // 65535. The short fields store values above 32767 as negatives, 65535 as -1, so readers
        // mask with 0xffff as MacRGBToAndroidRGB does. Alpha is dropped.
        OTColor theColor = new OTColor();
        theColor.red = (short) MULDIV(Color.red(AndroidRGB), 65535, 255);
        theColor.green = (short) MULDIV(Color.green(AndroidRGB), 65535, 255);
        theColor.blue = (short) MULDIV(Color.blue(AndroidRGB), 65535, 255);
        return theColor;
    }

    /**
     * Reads the low byte of a 0x00rrggbb value from RGB, so 0x00336699 gives 0x99. An Android ARGB
     * color holds blue, green and red at the same bit positions, so these three getters work on
     * either layout.
     */
    public static int GetBValue(int myrgb) {
        return myrgb & 0xff;
    }

    /**
     * Bits 8 to 15 hold green, so 0x00336699 gives 0x66.
     */
    public static int GetGValue(int myrgb) {
        return (myrgb >>> 8) & 0xff;
    }

    /**
     * Bits 16 to 23 hold red, so 0x00336699 gives 0x33. The unsigned shift and the mask ignore
     * whatever the top byte holds.
     */
    public static int GetRValue(int myrgb) {
        return (myrgb >>> 16) & 0xff;
    }

    /**
     * Results use RGB's 0x00rrggbb layout with a zero top byte, unlike the opaque ARGB colors of
     * GetSysColorBrush. COLOR_BTNFACE and COLOR_GRAYTEXT give gray 128, COLOR_WINDOWFRAME gives
     * gray 64, COLOR_HIGHLIGHT gives yellow (255, 255, 0), and every other index gives black.
     */
    public static int GetSysColor(short nIndex) {
        int myDWORD;
        switch (nIndex) {
            case COLOR_BTNFACE: {
                // Casting 128 or 255 to byte makes it negative, -128 or -1. RGB masks each byte
                // with 0xff, so the channel comes back as 128 or 255.
                myDWORD = RGB(UnsignedByte.valueOf((byte) 128), UnsignedByte.valueOf((byte) 128), UnsignedByte.valueOf((byte) 128));
                return myDWORD;
            }

            case COLOR_WINDOWFRAME: {
                myDWORD = RGB(UnsignedByte.valueOf((byte) 64), UnsignedByte.valueOf((byte) 64), UnsignedByte.valueOf((byte) 64));
                return myDWORD;
            }

            case COLOR_GRAYTEXT: {
                myDWORD = RGB(UnsignedByte.valueOf((byte) 128), UnsignedByte.valueOf((byte) 128), UnsignedByte.valueOf((byte) 128));
                return myDWORD;
            }

            case COLOR_HIGHLIGHT: {
                myDWORD = RGB(UnsignedByte.valueOf((byte) 255), UnsignedByte.valueOf((byte) 255), UnsignedByte.valueOf((byte) 0));
                return myDWORD;
            }

            default: {
                myDWORD = RGB(UnsignedByte.valueOf((byte) 0), UnsignedByte.valueOf((byte) 0), UnsignedByte.valueOf((byte) 0));
                return myDWORD;
            }
        }
    }

    // Scales 16-bit Mac color channels to 8-bit Android color channels
    public static int MacRGBToAndroidRGB(OTColor aMacRGB) {
        // The & 0xffff undoes the sign of the short fields, so -1 reads as 65535. Scaling by
        // 255/65535 truncates: 65535 gives 255, 32896 gives 128, and 32768 gives 127. A value of
        // 128 thus survives a round trip through AndroidRBGToMacRGB, and the result is an opaque
        // ARGB color.
        int byRed = MULDIV(ROUND(aMacRGB.red & 0xffff), 255, 65535);
        int byGreen = MULDIV(ROUND(aMacRGB.green & 0xffff), 255, 65535);
        int byBlue = MULDIV(ROUND(aMacRGB.blue & 0xffff), 255, 65535);
        return Color.rgb(byRed, byGreen, byBlue);
    }

    /**
     * Packs the channels as 0x00rrggbb
     */
    public static int RGB(UnsignedByte r, UnsignedByte g, UnsignedByte b) {
        // Each byte is masked before shifting so that a channel above 127, held as a negative
        // byte, does not sign-extend into the higher channels. Red 200 stored as -56 still lands
        // as 0xC8 in bits 16 to 23, and the top byte is always 0.
        return (b.byteValue() & 0xff) | ((g.byteValue() & 0xff) << 8) | ((r.byteValue() & 0xff) << 16);
    }

    /**
     * Drops alpha and repacks red, green and blue as 0x00rrggbb. RGB's masks undo the byte casts,
     * so 0xFFC81E64 becomes 0x00C81E64.
     */
    public static int AndroidColorToColorRef(int myAndroidColor) {
        return RGB(UnsignedByte.valueOf((byte) Color.red(myAndroidColor)), UnsignedByte.valueOf((byte) Color.green(myAndroidColor)),
                UnsignedByte.valueOf((byte) Color.blue(myAndroidColor)));
    }

    /**
     * Draws nothing and always returns true.
     */
    public static boolean Arc(DrawingContext drawCtx, int iLeft, int iTop, int iRight, int iBottom, int nXStartArc,
            int nYStartArc, int nXEndArc, int nYEndArc) {
        return true;
    }

    /**
     * Draws nothing, leaves the path unchanged and always returns true.
     */
    public static boolean ArcTo(DrawingContext drawCtx, int iLeft, int iTop, int iRight, int iBottom, int nXRadial1,
            int nYRadial1, int nXRadial2, int nYRadial2) {
        return true;
    }

    /**
     * Always draws only the outline: the style is forced to STROKE for this call and restored
     * afterward, so the interior is never filled. The color is whatever was last set on the shared
     * Paint.
     */
    public static boolean Ellipse(DrawingContext drawCtx, short nLeftRect, short nTopRect, short nRightRect,
            short nBottomRect) {
        RectF myRectF = new RectF(nLeftRect, nTopRect, nRightRect, nBottomRect);
        Paint.Style holdStyle = drawCtx.fThePaint.getStyle();
        drawCtx.fThePaint.setStyle(Paint.Style.STROKE);
        drawCtx.fTheCanvas.drawOval(myRectF, drawCtx.fThePaint);
        drawCtx.fThePaint.setStyle(holdStyle);
        return true;
    }

    /**
     * Fills each contour as if it were closed, without adding closing segments to the path, and
     * leaves the path in place for later calls.
     */
    public static void FillPath(DrawingContext drawCtx) {
        Paint.Style holdStyle = drawCtx.fThePaint.getStyle();
        drawCtx.fThePaint.setStyle(Paint.Style.FILL);
        drawCtx.fTheCanvas.drawPath(drawCtx.fThePath, drawCtx.fThePaint);
        drawCtx.fThePaint.setStyle(holdStyle);
    }

    /**
     * Borrows the brush color and FILL style only for this rect, then restores both, so unlike
     * SelectObject the brush does not stay selected. The brush color goes straight to Paint and
     * must be ARGB, and mPattern is not read.
     */
    public static void FillRect(DrawingContext drawCtx, Rect theRect, DrawingBrush hbr) {
        Paint.Style myStyle = drawCtx.fThePaint.getStyle();
        int holdColor = drawCtx.fThePaint.getColor();
        drawCtx.fThePaint.setColor(hbr.mColor);
        drawCtx.fThePaint.setStyle(Paint.Style.FILL);
        Rectangle(drawCtx, theRect.getLeft(), theRect.getTop(), theRect.getRight(), theRect.getBottom());
        drawCtx.fThePaint.setStyle(myStyle);
        drawCtx.fThePaint.setColor(holdColor);
    }

    /**
     * Swaps the region's outline in as the context's path, fills it and puts the original path
     * back. hbr is not used; the fill takes the shared Paint's current color.
     */
    public static boolean FillRgn(DrawingContext drawCtx, Region hrgn, DrawingBrush hbr) {
        Path holdPath = drawCtx.fThePath;
        drawCtx.fThePath = hrgn.getBoundaryPath();
        FillPath(drawCtx);
        drawCtx.fThePath = holdPath;
        return true;
    }

    /**
     * Draws nothing and always returns true.
     */
    public static boolean GradientFill(DrawingContext drawCtx, Object pVertex, int nVertex, Object pMesh, int nMesh,
            int ulMode) {
        return true;
    }

    /**
     * Draws nothing and always returns false.
     */
    public static boolean Pie(DrawingContext drawCtx, short nLeftRect, short nTopRect, short nRightRect,
            short nBottomRect, short nXRadial1, short nYRadial1, short nXRadial2, short nYRadial2) {
        return false;
    }

    /**
     * Draws with the Paint's current style, so it outlines or fills depending on what was last
     * set. FillRect sets FILL before calling it.
     */
    public static void Rectangle(DrawingContext drawCtx, int left, int top, int right, int bottom) {
        drawCtx.fTheCanvas.drawRect(left, top, right, bottom, drawCtx.fThePaint);
    }

//---------------------------------------------------------------------------------------
//-- EqualRect -- Determines whether two rectangles are equal by comparing the coordinates of their upper-left and lower-right corners
//-- lprc1 is the first rectangle. lprc2 is the second rectangle.
//-- Result Boolean
    public static boolean EqualRect(Rect lprc1, Rect lprc2) {
        return ((lprc1.getLeft() == lprc2.getLeft())
                && (lprc1.getRight() == lprc2.getRight())
                && (lprc1.getTop() == lprc2.getTop())
                && (lprc1.getBottom() == lprc2.getBottom()));
    }

//---------------------------------------------------------------------------------------
//-- InflateRect -- Increases or decreases the width and height of the specified rectangle.
//-- lprc is the rectangle that is to be increased or decreased.
//-- dx is the amount to increase or decrease the width of lprc.
//-- dy is the amount to increase or decrease the height of lprc.
//-- Positive dx and dy increase width and height. Result Boolean
    public static boolean InflateRect(@ValueTypeParameter VarParameter<Rect> lprc, short dx, short dy) {
        // Each side moves outward by dx or dy, so (10, 10, 20, 20) with dx 2 and dy -3 becomes (8,
        // 13, 22, 17). A negative value shrinks the rect and can invert it.
        lprc.Value.setLeft(lprc.Value.getLeft() - dx);
        lprc.Value.setRight(lprc.Value.getRight() + dx);
        lprc.Value.setTop(lprc.Value.getTop() - dy);
        lprc.Value.setBottom(lprc.Value.getBottom() + dy);
        return true;
    }

//---------------------------------------------------------------------------------------
//-- IntersectRect -- Computes the intersection of two source rectangles into lprcDst.
//-- lprcDst is the destination rectangle. lprcSrc1 is the first source rectangle. lprcSrc2 is the second source rectangle.
//-- Result is the IsRectEmpty value of the destination rectangle
    public static boolean IntersectRect(@ValueTypeParameter VarParameter<Rect> lprcDst, Rect lprcSrc1, Rect lprcSrc2) {
        // (0, 0, 10, 10) and (5, 5, 20, 20) give (5, 5, 10, 10) and true. Disjoint (0, 0, 10, 10)
        // and (20, 20, 30, 30) give the inverted (20, 20, 10, 10) and false. Rects that only
        // touch, such as (0, 0, 10, 10) and (10, 0, 20, 10), give (10, 0, 10, 10) and true.
        lprcDst.Value.setLeft(Math.max(lprcSrc1.getLeft(), lprcSrc2.getLeft()));
        lprcDst.Value.setRight(Math.min(lprcSrc1.getRight(), lprcSrc2.getRight()));
        lprcDst.Value.setTop(Math.max(lprcSrc1.getTop(), lprcSrc2.getTop()));
        lprcDst.Value.setBottom(Math.min(lprcSrc1.getBottom(), lprcSrc2.getBottom()));
        return IsRectEmpty(lprcDst.Value);
    }

//---------------------------------------------------------------------------------------
// USE Simple comparison
// IsRectEmpty -- Returns true when the right side is not less than the left side
// and the bottom is not less than the top, false otherwise.
// lprc is the rectangle to be tested.
// Result Boolean
    public static boolean IsRectEmpty(Rect lprc) {
        // A rect of zero width such as (5, 0, 5, 10) gives true here. Only a rect whose left
        // exceeds its right or whose top exceeds its bottom gives false.
        return !((lprc.getLeft() > lprc.getRight()) || (lprc.getTop() > lprc.getBottom()));
    }

//---------------------------------------------------------------------------------------
//-- OffsetRect -- Moves the specified rectangle by the specified offsets and updates the specified rectangle.
//-- lprc is the rectangle to be moved. dx is the amount to move left or right.
//-- dy is the amount to move up or down. Result Boolean
    public static boolean OffsetRect(@ValueTypeParameter VarParameter<Rect> lprc, short dx, short dy) {
        // Width and height are kept: (10, 10, 20, 20) moved by dx 5 and dy -3 becomes (15, 7, 25,
        // 17).
        lprc.Value.setLeft(lprc.Value.getLeft() + dx);
        lprc.Value.setRight(lprc.Value.getRight() + dx);
        lprc.Value.setTop(lprc.Value.getTop() + dy);
        lprc.Value.setBottom(lprc.Value.getBottom() + dy);
        return true;
    }

//---------------------------------------------------------------------------------------
//-- PtInRect uses LTRB from a Rect  Result - Boolean
    public static boolean PtInRect(Rect theRect, Point thePoint) {
        // All four edges are inclusive, so in (0, 0, 10, 10) the points (10, 10) and (0, 0) are
        // inside and (11, 5) is not. h is tested against left and right, and v against top and
        // bottom.
        boolean Result = (thePoint.h >= theRect.getLeft()) && (thePoint.h <= theRect.getRight())
                && (thePoint.v >= theRect.getTop()) && (thePoint.v <= theRect.getBottom());
        return Result;
    }

//---------------------------------------------------------------------------------------
//-- SetRect - Sets the coordinates of the specified rectangle.
//-- Result - Boolean
    public static boolean SetRect(@ValueTypeParameter VarParameter<Rect> lprc, short xLeft, short yTop, short xRight,
            short yBottom) {
        // Widens the four shorts to int with no reordering, so a right smaller than left is stored
        // as given.
        lprc.Value.setLeft((int) xLeft);
        lprc.Value.setRight((int) xRight);
        lprc.Value.setTop((int) yTop);
        lprc.Value.setBottom((int) yBottom);
        return true;
    }

//---------------------------------------------------------------------------------------
//-- UnionRect -- Computes the union of two source rectangles.
//-- lprcDst is the destination bounding rectangle
//-- lprcSrc1 is the first source rectangle
//-- lprcSrc2 is the second source rectangle. Result is the IsRectEmpty value of the destination rectangle
    public static boolean UnionRect(@ValueTypeParameter VarParameter<Rect> lprcDst, Rect lprcSrc1, Rect lprcSrc2) {
        // Takes the outer bounds of both sources even when one is inverted: (0, 0, 10, 10) and
        // (20, 5, 30, 15) give (0, 0, 30, 15) and true.
        lprcDst.Value.setLeft(Math.min(lprcSrc1.getLeft(), lprcSrc2.getLeft()));
        lprcDst.Value.setRight(Math.max(lprcSrc1.getRight(), lprcSrc2.getRight()));
        lprcDst.Value.setTop(Math.min(lprcSrc1.getTop(), lprcSrc2.getTop()));
        lprcDst.Value.setBottom(Math.max(lprcSrc1.getBottom(), lprcSrc2.getBottom()));
        return IsRectEmpty(lprcDst.Value);
    }

    /**
     * Copies nothing between contexts and always returns true.
     */
    public static boolean BitBlt(DrawingContext hdcDest, short nXDest, short nYDest, short nWidth, short nHeight,
            DrawingContext hdcSrc, short nXSrc, short nYSrc, int dwRop) {
        return true;
    }

    /**
     * Creates no bitmap and always returns null.
     */
    public static Bitmap CreateCompatibleBitmap(DrawingContext drawCtx, short nWidth, short nHeight) {
        return null;
    }

    public static boolean DrawIcon(DrawingContext drawCtx, short X, short Y, Bitmap myHIcon) {
        // Draws the whole bitmap at its own size with its top-left at (X, Y), so a 32 by 24 icon
        // at (5, 5) covers (5, 5) to (37, 29). Width and height pass through short. Returns false
        // even after drawing.
        short iX = (short) myHIcon.getWidth();
        short iY = (short) myHIcon.getHeight();
        android.graphics.Rect frRect = new android.graphics.Rect(0, 0, iX, iY);
        android.graphics.Rect toRect = new android.graphics.Rect(X, Y, X + iX, Y + iY);
        drawCtx.fTheCanvas.drawBitmap(myHIcon, frRect, toRect, drawCtx.fThePaint);
        return false;
    }

    // A zero size uses 16 pixels with DI_DEFAULTSIZE, otherwise the bitmap's own size
    public static boolean DrawIconEx(DrawingContext drawCtx, int xLeft, int yTop, Bitmap hmyIcon, int cxWidth,
            int cyWidth, int istepIfAniCur, DrawingBrush hbrFlickerFreeDraw, int diFlags) {
        // The whole bitmap is the source rect, so it is scaled to the size. Example: a 32×32 icon
        // with size 0 and DI_DEFAULTSIZE is drawn at 16×16. Of the flags, only DI_DEFAULTSIZE is
        // tested.
        if (cxWidth == 0) {
            if ((diFlags & DI_DEFAULTSIZE) > 0) {
                cxWidth = 16;
            } else {
                cxWidth = hmyIcon.getWidth();
            }
        }
        if (cyWidth == 0) {
            if ((diFlags & DI_DEFAULTSIZE) > 0) {
                cyWidth = 16;
            } else {
                cyWidth = hmyIcon.getHeight();
            }
        }
        // istepIfAniCur and hbrFlickerFreeDraw are not used. The shared Paint is passed to
        // drawBitmap, so its alpha also affects the icon.
        android.graphics.Rect frRect = new android.graphics.Rect(0, 0, hmyIcon.getWidth(), hmyIcon.getHeight());
        android.graphics.Rect toRect = new android.graphics.Rect(xLeft, yTop, xLeft + cxWidth, yTop + cyWidth);
        drawCtx.fTheCanvas.drawBitmap(hmyIcon, frRect, toRect, drawCtx.fThePaint);
        return true;
    }

    /**
     * Copies nothing and always returns true.
     */
    public static boolean StretchBlt(DrawingContext hdcDest, short nXOriginDest, short nYOriginDest, short nWidthDest,
            short nHeightDest, DrawingContext hdcSrc, short nXOriginSrc, short nYOriginSrc, short nWidthSrc,
            short nHeightSrc, int dwRop) {
        return true;
    }

    // Bundled fonts are loaded from the assets, others are created by family name and style
    public static Typeface CreateFontIndirect(AcFont aFont) {
        Typeface theTypeface;
        // Bundled fonts match only by exact, case-sensitive name and load from fonts/<name>.ttf,
        // so Helena loads fonts/Helena.ttf. Their bold and italic flags are ignored; those styles
        // come from separately named files such as HelenaBold.
        if (IsOakTreeFont(aFont.fFontName)) {
            AssetManager assets = AppContext.GetApplicationContext().getResources().getAssets();
            String path = zenroVio.__Global.CONCAT(new String[]{"fonts/", aFont.fFontName, ".ttf"});
            theTypeface = Typeface.createFromAsset(assets, path);
        } else {
            int style;
            if (aFont.fIsItalic) {
                if (aFont.fIsBold) {
                    style = Typeface.BOLD_ITALIC;
                } else {
                    style = Typeface.ITALIC;
                }
            } else if (aFont.fIsBold) {
                style = Typeface.BOLD;
            } else {
                style = Typeface.NORMAL;
            }
            // Any other name is passed to Typeface.create with the style built above, and the
            // platform falls back to a default family when the name is unknown. The typeface is
            // returned and not stored in aFont.fTypeFace, the field that SelectObject applies.
            theTypeface = Typeface.create(aFont.fFontName, style);
        }
        Typeface Result = theTypeface;
        return Result;
    }

    /**
     * Maps the Paint's horizontal alignment back to TA_LEFT (0), TA_CENTER (6) or TA_RIGHT (2). -1
     * remains only if the Paint held some other alignment, and no vertical flags are ever
     * reported.
     */
    public static int GetTextAlign(DrawingContext drawCtx) {
        int myUInt = -1;
        Paint.Align myAlign = drawCtx.fThePaint.getTextAlign();
        if (myAlign == Paint.Align.LEFT) {
            myUInt = TA_LEFT;
        } else if (myAlign == Paint.Align.RIGHT) {
            myUInt = TA_RIGHT;
        } else if (myAlign == Paint.Align.CENTER) {
            myUInt = TA_CENTER;
        }
        return myUInt;
    }

    public static boolean ExtTextOut(DrawingContext drawCtx, int X, int Y, int fuOptions, Rect lprc, String lpString,
            int cbCount, Object lpDx) {
        // Draws the whole string with the shared Paint. fuOptions, lprc, cbCount and lpDx are not
        // used, so there is no clipping, opaque fill or custom spacing. Y is the baseline, and X
        // marks the left end, center or right end of the text according to the Paint's alignment.
        drawCtx.fTheCanvas.drawText(lpString, 0, lpString.length(), X, Y, drawCtx.fThePaint);
        return true;
    }

    public static void GetTextMetrics(DrawingContext drawCtx, @ValueTypeParameter VarParameter<TextMetrics> metrics) {
        // Paint reports ascent as a negative distance above the baseline, so it is negated. Each
        // value is truncated separately: ascent -28.6 and descent 7.6 give tmHeight 36 but
        // tmAscent 28 and tmDescent 7, so the height can exceed ascent plus descent by 1. Other
        // fields of metrics.Value keep their old values.
        Paint.FontMetrics fontMetrics = drawCtx.fThePaint.getFontMetrics();
        metrics.Value.tmHeight = (short) (int) (-fontMetrics.ascent + fontMetrics.descent);
        metrics.Value.tmAscent = (short) (int) -fontMetrics.ascent;
        metrics.Value.tmDescent = (short) (int) fontMetrics.descent;
        metrics.Value.tmLeading = (short) (int) fontMetrics.leading;
    }

    /**
     * Only the exact values 0, 6 and 2 change the Paint. A combined value such as TA_CENTER |
     * TA_BASELINE (30) matches none of them and leaves the alignment unchanged. Returns 1, not the
     * previous mode.
     */
    public static int SetTextAlign(DrawingContext drawCtx, int fMode) {
        if (fMode == TA_LEFT) {
            drawCtx.fThePaint.setTextAlign(Paint.Align.LEFT);
        } else if (fMode == TA_CENTER) {
            drawCtx.fThePaint.setTextAlign(Paint.Align.CENTER);
        } else if (fMode == TA_RIGHT) {
            drawCtx.fThePaint.setTextAlign(Paint.Align.RIGHT);
        }
        return 1;
    }

    /**
     * Text shares the Paint color with pens and brushes. crColor goes in as ARGB, and unlike
     * SetDCPenColor the previous color comes back in the same ARGB form, so the return value can
     * be passed back to restore it.
     */
    public static int SetTextColor(DrawingContext drawCtx, int crColor) {
        int myInt = drawCtx.fThePaint.getColor();
        drawCtx.fThePaint.setColor(crColor);
        return myInt;
    }

    /**
     * Draws the first numChars characters with (startX, startY) as the baseline point. numChars
     * must not exceed the string length, or drawText throws IndexOutOfBoundsException.
     */
    public static void DrawString(DrawingContext drawCtx, int startX, int startY, String theString, int numChars) {
        drawCtx.fTheCanvas.drawText(theString, 0, numChars, startX, startY, drawCtx.fThePaint);
    }

    /**
     * The product is formed in long so it cannot overflow int before the division; 100000 * 100000
     * / 1000 gives 10000000. Division truncates toward zero, d of 0 throws ArithmeticException,
     * and a quotient outside int range wraps in the cast.
     */
    public static int MULDIV(int m1, int m2, int d) {
        long product = (long) m1 * m2;
        return (int) (product / d);
    }

    /**
     * A short is already whole, so this only widens it to int.
     */
    public static int ROUND(short val) {
        int Result = val;
        return Result;
    }

    /**
     * Returns the int unchanged.
     */
    public static int ROUND(int val) {
        return val;
    }

    /**
     * Math.round rounds halves toward positive infinity, so 2.5 gives 3 and -2.5 gives -2.
     */
    public static int ROUND(float val) {
        return Math.round(val);
    }

    /**
     * Rounds the same way as the float overload. The long result is then narrowed to int, so
     * values beyond int range wrap.
     */
    public static int ROUND(double val) {
        return (int) Math.round(val);
    }

    // Fonts bundled with the app under assets/fonts
    public static boolean IsOakTreeFont(String fontName) {
        // A case-sensitive linear search over the bundled font names. Style variants are separate
        // entries, so Helena and HelenaBold each match while helena does not. A null name throws
        // NullPointerException at equals.
        String[] oakTreeFonts = {"Helena", "HelenaBold", "HelenaBoldItalic", "HelenaItalic", "Lakhish", "MSS",
                "MSSBold", "MSSBoldItalic", "MSSItalic", "Peshitta", "PeshittaBold", "Rosetta", "RosettaBold",
                "RosettaBoldItalic", "RosettaItalic", "Salaam", "SalaamBold", "Sylvanus", "SylvanusBold",
                "SylvanusBoldItalic", "SylvanusItalic", "Yehudit", "YehuditBold"};
        for (int iCntr = 0; iCntr < oakTreeFonts.length; iCntr++) {
            if (fontName.equals(oakTreeFonts[iCntr])) {
                return true;
            }
        }
        return false;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // exception, checked or not, is thrown unchanged. The method never returns. Its
        // RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}
