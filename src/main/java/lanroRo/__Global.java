package lanroRo;

import AndroidLogger.AndroidLogger;

import AppContext.AppContext;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.HashMap;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Point;
import zenroVio.RGBColor;
import zenroVio.Rect;

import p001Global.GradientInfo;

import obveMex.AcFont;
import obveMex.DrawingContext;
import obveMex.DrawingPen;

import torreVo.TControl;
import torreVo.TWindow;

import com.braveria.accordance.AlertHandler;

/**
 * The platform utility unit: rect and point records, colours, strings and their encodings, the
 * numbered string lists, dictionaries, fonts, simple drawing helpers, window and view helpers,
 * alerts, files, time and the other small services the engine asks of the platform.
 */
public class __Global {

	// ---- globals ----

	/** Fonts built by TRender, reused by name, height and face; TRender.fCurrFontIndex is 1-based into it. */
	public static AcArrayList<AcFont> gFontCache;
	public static TIntArray gToolWdGroupMenus;
	public static Object gThePasteBoardRef;
	public static TDictionary gDITLsDictionary;

	/** The result of the last memory request made through this unit: 0, or -108 when it failed. */
	static short gLastMemError = 0;

	/** Seconds between 1 January 1970 and 1 January 2001, the CF absolute-time epoch. */
	static final double kSecondsFrom1970To2001 = 978307200.0;

	// ================================================================================
	// OTRect / OTPoint / Rect / Point
	// ================================================================================

	public static int GetOTRectT(OTRect r) {
		return (r != null) ? r.topL : 0;
	}

	public static int GetOTRectL(OTRect r) {
		return (r != null) ? r.leftL : 0;
	}

	public static int GetOTRectB(OTRect r) {
		return (r != null) ? r.bottomL : 0;
	}

	public static int GetOTRectR(OTRect r) {
		return (r != null) ? r.rightL : 0;
	}

	public static int GetOTRectW(OTRect r) {
		return GetOTRectR(r) - GetOTRectL(r);
	}

	public static int GetOTRectH(OTRect r) {
		return GetOTRectB(r) - GetOTRectT(r);
	}

	public static OTPoint GetOTRectTL(OTRect r) {
		OTPoint pt = new OTPoint();
		pt.x = GetOTRectL(r);
		pt.y = GetOTRectT(r);
		return pt;
	}

	public static OTPoint GetOTRectBR(OTRect r) {
		OTPoint pt = new OTPoint();
		pt.x = GetOTRectR(r);
		pt.y = GetOTRectB(r);
		return pt;
	}

	static OTRect VarRect(VarParameter<OTRect> r) {
		if (r.Value == null)
			r.Value = new OTRect();
		return r.Value;
	}

	public static void SetOTRectT(@ValueTypeParameter VarParameter<OTRect> r, int value) {
		VarRect(r).topL = value;
	}

	public static void SetOTRectL(@ValueTypeParameter VarParameter<OTRect> r, int value) {
		VarRect(r).leftL = value;
	}

	public static void SetOTRectB(@ValueTypeParameter VarParameter<OTRect> r, int value) {
		VarRect(r).bottomL = value;
	}

	public static void SetOTRectR(@ValueTypeParameter VarParameter<OTRect> r, int value) {
		VarRect(r).rightL = value;
	}

	public static void SetOTRect(@ValueTypeParameter VarParameter<OTRect> r, int left, int top, int right, int bottom) {
		OTRect rect = VarRect(r);
		rect.leftL = left;
		rect.topL = top;
		rect.rightL = right;
		rect.bottomL = bottom;
	}

	/** Moves the rect by dh, dv; its size stays. */
	public static void OffsetOTRect(@ValueTypeParameter VarParameter<OTRect> r, int dh, int dv) {
		OTRect rect = VarRect(r);
		rect.leftL += dh;
		rect.rightL += dh;
		rect.topL += dv;
		rect.bottomL += dv;
	}

	/** Moves the rect vertically by dv. */
	public static void OffsetOTRectT(@ValueTypeParameter VarParameter<OTRect> r, int dv) {
		OffsetOTRect(r, 0, dv);
	}

	/** Shrinks the rect by dh on the left and right and by dv on the top and bottom; negative values grow it. */
	public static void InsetOTRect(@ValueTypeParameter VarParameter<OTRect> r, int dh, int dv) {
		OTRect rect = VarRect(r);
		rect.leftL += dh;
		rect.rightL -= dh;
		rect.topL += dv;
		rect.bottomL -= dv;
	}

	/** True when the rect encloses no points. */
	public static boolean EmptyOTRect(OTRect r) {
		return (GetOTRectR(r) <= GetOTRectL(r)) || (GetOTRectB(r) <= GetOTRectT(r));
	}

	public static boolean EqualOTRect(OTRect r1, OTRect r2) {
		return (GetOTRectL(r1) == GetOTRectL(r2)) && (GetOTRectT(r1) == GetOTRectT(r2))
				&& (GetOTRectR(r1) == GetOTRectR(r2)) && (GetOTRectB(r1) == GetOTRectB(r2));
	}

	/**
	 * The intersection of the two rects; when they do not overlap the result is the empty rect
	 * 0,0,0,0 and the function is false.
	 */
	public static boolean SectOTRect(OTRect r1, OTRect r2, @ValueTypeParameter VarParameter<OTRect> dst) {
		OTRect sect = new OTRect();
		sect.leftL = Math.max(GetOTRectL(r1), GetOTRectL(r2));
		sect.topL = Math.max(GetOTRectT(r1), GetOTRectT(r2));
		sect.rightL = Math.min(GetOTRectR(r1), GetOTRectR(r2));
		sect.bottomL = Math.min(GetOTRectB(r1), GetOTRectB(r2));
		boolean result = !EmptyOTRect(sect);
		if (!result)
			sect = new OTRect();
		dst.Value = sect;
		return result;
	}

	/** The smallest rect enclosing both; an empty rect adds nothing. */
	public static void UnionOTRect(OTRect r1, OTRect r2, @ValueTypeParameter VarParameter<OTRect> dst) {
		OTRect union = new OTRect();
		if (EmptyOTRect(r1)) {
			union = (r2 != null) ? (OTRect) r2.clone() : new OTRect();
		} else if (EmptyOTRect(r2)) {
			union = (OTRect) r1.clone();
		} else {
			union.leftL = Math.min(r1.leftL, r2.leftL);
			union.topL = Math.min(r1.topL, r2.topL);
			union.rightL = Math.max(r1.rightL, r2.rightL);
			union.bottomL = Math.max(r1.bottomL, r2.bottomL);
		}
		dst.Value = union;
	}

	public static int GetOTPointH(OTPoint pt) {
		return (pt != null) ? pt.x : 0;
	}

	public static int GetOTPointV(OTPoint pt) {
		return (pt != null) ? pt.y : 0;
	}

	static OTPoint VarPoint(VarParameter<OTPoint> pt) {
		if (pt.Value == null)
			pt.Value = new OTPoint();
		return pt.Value;
	}

	public static void SetOTPointH(@ValueTypeParameter VarParameter<OTPoint> pt, int h) {
		VarPoint(pt).x = h;
	}

	public static void SetOTPointV(@ValueTypeParameter VarParameter<OTPoint> pt, int v) {
		VarPoint(pt).y = v;
	}

	public static void SetOTPoint(@ValueTypeParameter VarParameter<OTPoint> pt, int h, int v) {
		OTPoint point = VarPoint(pt);
		point.x = h;
		point.y = v;
	}

	public static void OffsetOTPoint(@ValueTypeParameter VarParameter<OTPoint> pt, int dh, int dv) {
		OTPoint point = VarPoint(pt);
		point.x += dh;
		point.y += dv;
	}

	public static boolean EqualOTPoint(OTPoint p1, OTPoint p2) {
		return (GetOTPointH(p1) == GetOTPointH(p2)) && (GetOTPointV(p1) == GetOTPointV(p2));
	}

	/** QuickDraw rule: the top and left edges belong to the rect, the bottom and right edges do not. */
	public static boolean OTPointInOTRect(OTPoint pt, OTRect r) {
		int h = GetOTPointH(pt);
		int v = GetOTPointV(pt);
		return (h >= GetOTRectL(r)) && (h < GetOTRectR(r)) && (v >= GetOTRectT(r)) && (v < GetOTRectB(r));
	}

	public static OTPoint PointToOTPoint(Point pt) {
		OTPoint result = new OTPoint();
		if (pt != null) {
			result.x = pt.h;
			result.y = pt.v;
		}
		return result;
	}

	public static Point OTPointToPoint(OTPoint pt) {
		Point result = new Point();
		result.h = GetOTPointH(pt);
		result.v = GetOTPointV(pt);
		return result;
	}

	public static Rect RectFromOTRect(OTRect r) {
		Rect result = new Rect();
		result.setLeft(GetOTRectL(r));
		result.setTop(GetOTRectT(r));
		result.setRight(GetOTRectR(r));
		result.setBottom(GetOTRectB(r));
		return result;
	}

	public static OTRect OTRectFromRect(Rect r) {
		OTRect result = new OTRect();
		if (r != null) {
			result.leftL = r.getLeft();
			result.topL = r.getTop();
			result.rightL = r.getRight();
			result.bottomL = r.getBottom();
		}
		return result;
	}

	public static OTRect OTRectFromAndroidRect(android.graphics.Rect r) {
		OTRect result = new OTRect();
		if (r != null) {
			result.leftL = r.left;
			result.topL = r.top;
			result.rightL = r.right;
			result.bottomL = r.bottom;
		}
		return result;
	}

	public static Rect CopyRect(Rect r) {
		return (r != null) ? (Rect) r.clone() : new Rect();
	}

	public static OTRect CopyRect(OTRect r) {
		return (r != null) ? (OTRect) r.clone() : new OTRect();
	}

	public static Point CopyPoint(Point pt) {
		return (pt != null) ? (Point) pt.clone() : new Point();
	}

	public static Point RectTopLeft(Rect r) {
		return CopyPoint(r.topLeft);
	}

	static Rect VarQDRect(VarParameter<Rect> r) {
		if (r.Value == null)
			r.Value = new Rect();
		return r.Value;
	}

	/** QuickDraw SetRect: left, top, right, bottom. */
	public static void OTSetRect(@ValueTypeParameter VarParameter<Rect> r, short left, short top, short right, short bottom) {
		Rect rect = VarQDRect(r);
		rect.setLeft(left);
		rect.setTop(top);
		rect.setRight(right);
		rect.setBottom(bottom);
	}

	/** QuickDraw SetPt: horizontal, then vertical. */
	public static void OTSetPt(@ValueTypeParameter VarParameter<Point> pt, short h, short v) {
		if (pt.Value == null)
			pt.Value = new Point();
		pt.Value.h = h;
		pt.Value.v = v;
	}

	/** QuickDraw OffsetRect. */
	public static void OTOffsetRect(@ValueTypeParameter VarParameter<Rect> r, short dh, short dv) {
		Rect rect = VarQDRect(r);
		rect.setLeft(rect.getLeft() + dh);
		rect.setRight(rect.getRight() + dh);
		rect.setTop(rect.getTop() + dv);
		rect.setBottom(rect.getBottom() + dv);
	}

	/** QuickDraw InsetRect: positive values shrink, negative values grow. */
	public static void OTInsetRect(@ValueTypeParameter VarParameter<Rect> r, short dh, short dv) {
		Rect rect = VarQDRect(r);
		rect.setLeft(rect.getLeft() + dh);
		rect.setRight(rect.getRight() - dh);
		rect.setTop(rect.getTop() + dv);
		rect.setBottom(rect.getBottom() - dv);
	}

	/** QuickDraw SectRect: false and an empty result when the rects do not overlap. */
	public static boolean OTSectRect(Rect r1, Rect r2, @ValueTypeParameter VarParameter<Rect> dst) {
		OTRect sect = new OTRect();
		VarParameter<OTRect> sectParam = new VarParameter<OTRect>(sect);
		boolean result = SectOTRect(OTRectFromRect(r1), OTRectFromRect(r2), sectParam);
		dst.Value = RectFromOTRect(sectParam.Value);
		return result;
	}

	/** QuickDraw EqualRect. */
	public static boolean OTEqualRect(Rect r1, Rect r2) {
		return EqualOTRect(OTRectFromRect(r1), OTRectFromRect(r2));
	}

	/** QuickDraw PtInRect: the bottom and right edges lie outside. */
	public static boolean OTPtInRect(Point pt, Rect r) {
		return OTPointInOTRect(PointToOTPoint(pt), OTRectFromRect(r));
	}

	// ---- item tests for the typed arrays (the index is that of the item being compared) ----

	public static boolean OTEqualInts(Short first, Short second, int index) {
		return java.util.Objects.equals(first, second);
	}

	public static boolean OTEqualLongInts(Integer first, Integer second, int index) {
		return java.util.Objects.equals(first, second);
	}

	public static int OTCompareLongInts(Integer first, Integer second, int index) {
		int a = (first != null) ? first : 0;
		int b = (second != null) ? second : 0;
		return Integer.compare(a, b);
	}

	public static boolean OTEqualOTRects(OTRect first, OTRect second, int index) {
		return EqualOTRect(first, second);
	}

	public static boolean OTEqualObjects(TObject first, TObject second, int index) {
		return (first == second) || ((first != null) && first.equals(second));
	}

	public static boolean OTEqualPoints(Point first, Point second, int index) {
		return (first.h == second.h) && (first.v == second.v);
	}

	public static boolean OTEqualRects(Rect first, Rect second, int index) {
		return OTEqualRect(first, second);
	}

	// ================================================================================
	// Colours (16-bit channels, 0..65535, kept in shorts)
	// ================================================================================

	/**
	 * The text colour table, indexed by colour reference 1..22 (21 is the custom colour, which the
	 * callers take from their own RGB record). List 9002 names them; caltaNex.ColorListNumToIndex
	 * gives the order in which they are listed.
	 */
	static final int[] kTextColors = {
		0x000000, // 1 black
		0x808080, // 2 gray
		0xCC0000, // 3 red
		0x008000, // 4 green
		0x0000CC, // 5 blue
		0xFF8000, // 6 orange
		0x800000, // 7 maroon
		0x996633, // 8 brown
		0x006040, // 9 dark green
		0xE6C800, // 10 yellow
		0xCC9900, // 11 gold
		0xFF66CC, // 12 pink
		0xFFFFFF, // 13 white
		0x800080, // 14 purple
		0xCC00CC, // 15 magenta
		0xC0C0C0, // 16 light gray
		0x000080, // 17 navy
		0x00A0C0, // 18 cyan
		0x008080, // 19 teal
		0x404040, // 20 dark gray
		0x000000, // 21 custom (set by the caller)
		0x3399FF  // 22 sky blue
	};

	/** The pane background colour table, indexed by pane colour reference 1..8 (10 is the custom colour). List 9003 names them. */
	static final int[] kPaneColors = {
		0xFFFFFF, // 1 white
		0xFFFAEB, // 2 ivory
		0xF0F0F0, // 3 light gray
		0xE6F0FF, // 4 light blue
		0xE8F5E0, // 5 light green
		0xFFFBD6, // 6 light yellow
		0xFDE9EE, // 7 rose
		0xF2E6D0  // 8 parchment
	};

	static OTColor OTColorFromRGB24(int rgb) {
		OTColor c = new OTColor();
		c.red = (short) (((rgb >> 16) & 0xFF) * 257);
		c.green = (short) (((rgb >> 8) & 0xFF) * 257);
		c.blue = (short) ((rgb & 0xFF) * 257);
		return c;
	}

	/** Colour reference 1..22 to its colour; an unknown reference gives black. */
	public static void ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(short colorRef, @ValueTypeParameter VarParameter<OTColor> theColor) {
		int rgb = 0x000000;
		if ((colorRef >= 1) && (colorRef <= kTextColors.length))
			rgb = kTextColors[colorRef - 1];
		theColor.Value = OTColorFromRGB24(rgb);
	}

	/** Pane colour reference 1..8 to its colour; any other reference gives the default pane colour, white. */
	public static void PaneColorRefToColor(short colorRef, @ValueTypeParameter VarParameter<OTColor> theColor) {
		int rgb = kPaneColors[0];
		if ((colorRef >= 1) && (colorRef <= kPaneColors.length))
			rgb = kPaneColors[colorRef - 1];
		theColor.Value = OTColorFromRGB24(rgb);
	}

	/**
	 * The colour reference whose table colour equals theColor, or 21 (custom) when none does;
	 * theColor is kept.
	 */
	public static void ColorToRefColor(@ValueTypeParameter VarParameter<OTColor> theColor, @ValueTypeParameter VarParameter<Short> colorRef) {
		OTColor c = (theColor.Value != null) ? theColor.Value : new OTColor();
		short found = 21;
		for (int i = 1; (i <= kTextColors.length) && (found == 21); i++) {
			if (i == 21)
				continue;
			OTColor t = OTColorFromRGB24(kTextColors[i - 1]);
			if ((t.red == c.red) && (t.green == c.green) && (t.blue == c.blue))
				found = (short) i;
		}
		colorRef.Value = found;
	}

	/**
	 * Lightens the colour towards white: each channel keeps 1/dimFactor of its distance from
	 * white, so 1 leaves it as it is and 2 halves the distance. Factors below 1 count as 1.
	 */
	public static void DimRGBColor(float dimFactor, @ValueTypeParameter VarParameter<OTColor> theColor) {
		OTColor c = (theColor.Value != null) ? (OTColor) theColor.Value.clone() : new OTColor();
		float factor = (dimFactor < 1.0f) ? 1.0f : dimFactor;
		c.red = DimChannel(c.red, factor);
		c.green = DimChannel(c.green, factor);
		c.blue = DimChannel(c.blue, factor);
		theColor.Value = c;
	}

	static short DimChannel(short channel, float factor) {
		int value = channel & 0xFFFF;
		int dimmed = 65535 - Math.round((65535 - value) / factor);
		return (short) Math.max(0, Math.min(65535, dimmed));
	}

	/** ColorRefToColor, then DimRGBColor. */
	public static void ColorRefToDimColor(short colorRef, float dimFactor, @ValueTypeParameter VarParameter<OTColor> theColor) {
		ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(colorRef, theColor);
		DimRGBColor(dimFactor, theColor);
	}

	public static void GetBlackColor(@ValueTypeParameter VarParameter<OTColor> theColor) {
		theColor.Value = new OTColor();
	}

	public static OTColor RGBColorToOT(RGBColor rgb) {
		OTColor c = new OTColor();
		if (rgb != null) {
			c.red = rgb.red;
			c.green = rgb.green;
			c.blue = rgb.blue;
		}
		return c;
	}

	public static RGBColor OTColorToRGB(OTColor c) {
		RGBColor rgb = new RGBColor();
		if (c != null) {
			rgb.red = c.red;
			rgb.green = c.green;
			rgb.blue = c.blue;
		}
		return rgb;
	}

	public static void SetOTColorRGB(@ValueTypeParameter VarParameter<OTColor> theColor, int red, int green, int blue) {
		OTColor c = new OTColor();
		c.red = (short) red;
		c.green = (short) green;
		c.blue = (short) blue;
		theColor.Value = c;
	}

	static OTColor VarColor(VarParameter<OTColor> theColor) {
		if (theColor.Value == null)
			theColor.Value = new OTColor();
		return theColor.Value;
	}

	public static void SetOTColorRed(@ValueTypeParameter VarParameter<OTColor> theColor, short value) {
		VarColor(theColor).red = value;
	}

	public static void SetOTColorGreen(@ValueTypeParameter VarParameter<OTColor> theColor, short value) {
		VarColor(theColor).green = value;
	}

	public static void SetOTColorBlue(@ValueTypeParameter VarParameter<OTColor> theColor, short value) {
		VarColor(theColor).blue = value;
	}

	public static short GetOTColorRed(OTColor c) {
		return (c != null) ? c.red : 0;
	}

	public static short GetOTColorGreen(OTColor c) {
		return (c != null) ? c.green : 0;
	}

	public static short GetOTColorBlue(OTColor c) {
		return (c != null) ? c.blue : 0;
	}

	/** "#RRGGBB" from the high bytes of the 16-bit channels. */
	public static void OTRGBColorToHexUString(RGBColor rgb, VarParameter<String> hexStr) {
		RGBColor c = (rgb != null) ? rgb : new RGBColor();
		hexStr.Value = String.format("#%02X%02X%02X", (c.red & 0xFFFF) >> 8, (c.green & 0xFFFF) >> 8, (c.blue & 0xFFFF) >> 8);
	}

	static int AndroidColor(OTColor c, float alpha) {
		OTColor color = (c != null) ? c : new OTColor();
		int a = Math.round(Math.max(0.0f, Math.min(1.0f, alpha)) * 255);
		return Color.argb(a, (color.red & 0xFFFF) >> 8, (color.green & 0xFFFF) >> 8, (color.blue & 0xFFFF) >> 8);
	}

	// ================================================================================
	// Strings
	// ================================================================================

	/** The character at 1-based position index, or #0 when the position lies outside the string. */
	public static char StrChar(String s, int index) {
		if ((s == null) || (index < 1) || (index > s.length()))
			return '\u0000';
		return s.charAt(index - 1);
	}

	public static byte StrCharByte(String s, int index) {
		return (byte) StrChar(s, index);
	}

	static String StripDiacritics(String s) {
		String decomposed = Normalizer.normalize(s, Normalizer.Form.NFD);
		StringBuilder sb = new StringBuilder(decomposed.length());
		for (int i = 0; i < decomposed.length(); i++) {
			char ch = decomposed.charAt(i);
			if (Character.getType(ch) != Character.NON_SPACING_MARK)
				sb.append(ch);
		}
		return Normalizer.normalize(sb.toString(), Normalizer.Form.NFC);
	}

	/**
	 * The classic EqualString: caseSensitive and diacSensitive say whether case and diacritical
	 * marks count. Null reads as "".
	 */
	public static boolean StringsAreEqual(String s1, String s2, boolean caseSensitive, boolean diacSensitive) {
		String a = (s1 != null) ? s1 : "";
		String b = (s2 != null) ? s2 : "";
		if (!diacSensitive) {
			a = StripDiacritics(a);
			b = StripDiacritics(b);
		}
		return caseSensitive ? a.equals(b) : a.equalsIgnoreCase(b);
	}

	public static boolean StringsAreEqualU(String s1, String s2, boolean caseSensitive, boolean diacSensitive) {
		return StringsAreEqual(s1, s2, caseSensitive, diacSensitive);
	}

	/** Equal apart from case; diacritical marks count. */
	public static boolean EqualStrings(String s1, String s2) {
		return StringsAreEqual(s1, s2, false, true);
	}

	public static boolean EqualUStrings(String s1, String s2) {
		return StringsAreEqual(s1, s2, false, true);
	}

	/**
	 * Upper case, character for character, so the length stays; without diacSensitive the
	 * diacritical marks are dropped too.
	 */
	public static void OTUpperString(VarParameter<String> s, boolean diacSensitive) {
		String text = (s.Value != null) ? s.Value : "";
		if (!diacSensitive)
			text = StripDiacritics(text);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
			sb.append(Character.toUpperCase(text.charAt(i)));
		s.Value = sb.toString();
	}

	public static void OTUpperUString(VarParameter<String> s, boolean diacSensitive) {
		OTUpperString(s, diacSensitive);
	}

	/** Replaces the first occurrence of pattern in target by insert; without one the target stays. */
	public static void MergeString(String pattern, String insert, VarParameter<String> target) {
		String text = (target.Value != null) ? target.Value : "";
		int pos = ((pattern != null) && !pattern.isEmpty()) ? text.indexOf(pattern) : -1;
		if (pos >= 0)
			target.Value = text.substring(0, pos) + ((insert != null) ? insert : "") + text.substring(pos + pattern.length());
	}

	public static void MergeUString(String pattern, String insert, VarParameter<String> target) {
		MergeString(pattern, insert, target);
	}

	/** The string list entry with its insert marker ("^0" or "%@") replaced by the insert passed in theString. */
	public static void MergeStringForAlert(short listID, short index, VarParameter<String> theString) {
		String insert = (theString.Value != null) ? theString.Value : "";
		VarParameter<String> merged = new VarParameter<String>(GetResourceString(listID, index));
		MergeString("^0", "%@", merged);
		MergeString("%@", insert, merged);
		theString.Value = merged.Value;
	}

	/** Like MergeStringForAlert with two inserts: theString fills the first marker, extraParam the second. */
	public static void MergeStringForAlert2(short listID, short index, String extraParam, VarParameter<String> theString) {
		String insert = (theString.Value != null) ? theString.Value : "";
		VarParameter<String> merged = new VarParameter<String>(GetResourceString(listID, index));
		MergeString("^0", insert, merged);
		MergeString("^1", (extraParam != null) ? extraParam : "", merged);
		MergeString("%@", insert, merged);
		MergeString("%@", (extraParam != null) ? extraParam : "", merged);
		theString.Value = merged.Value;
	}

	/** The bytes up to the first zero byte, one character each (a C string). */
	public static String CharByteArrayToStr(byte[] bytes) {
		return zenroVio.__Global.SetStringFromCharByteArray((bytes != null) ? bytes : new byte[0]);
	}

	/** numChars bytes from offset, one character each. */
	public static void OTSetString(VarParameter<String> s, byte[] bytes, int offset, short numChars) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; (i < numChars) && (offset + i < bytes.length); i++)
			sb.append((char) (bytes[offset + i] & 0xFF));
		s.Value = sb.toString();
	}

	/** The first numChars UTF-16 units of the array (1-based). */
	public static void OTSetUString(VarParameter<String> s, TUInt16Array units, int numChars) {
		StringBuilder sb = new StringBuilder();
		int n = Math.min(numChars, (units != null) ? units.NumUInt16s() : 0);
		for (int i = 1; i <= n; i++)
			sb.append((char) (units.UInt16AtIndex(i) & 0xFFFF));
		s.Value = sb.toString();
	}

	/**
	 * For small caps: a lower-case character (given as its UTF-8 bytes, one per char) becomes its
	 * upper-case form and isSmall is set; anything else is kept and isSmall cleared.
	 */
	public static void CheckUniCharIsSmall(VarParameter<String> uniChar, @ValueTypeParameter VarParameter<Boolean> isSmall) {
		String decoded = ConvertUTF8CodingToUTF16((uniChar.Value != null) ? uniChar.Value : "");
		boolean small = (decoded.length() > 0) && Character.isLowerCase(decoded.codePointAt(0));
		isSmall.Value = small;
		if (small) {
			String upper = decoded.toUpperCase(java.util.Locale.ROOT);
			uniChar.Value = new String(upper.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
		}
	}

	// ---- encodings ----
	// A Mac Roman string holds one byte per char (0..255). A "UTF-8" string read from the byte
	// level holds its UTF-8 bytes one per char; any other Java string is already UTF-16.

	static boolean IsByteString(String s) {
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) > 0xFF)
				return false;
		return true;
	}

	/** Mac Roman bytes above 127 to the Unicode characters they stand for; other chars stay. */
	public static String ConvertMacRomanCodingToISOLatin(String s) {
		if (s == null)
			return "";
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
			sb.append(zenroVio.__Global.MapMacRomanCharByteToISOLatinV2(s.charAt(i)));
		return sb.toString();
	}

	/** Unicode characters back to their Mac Roman bytes; characters without one become '?'. */
	public static String ConvertISOLatinToMacRoman(String s) {
		if (s == null)
			return "";
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch < 0x80) {
				sb.append(ch);
			} else {
				int found = -1;
				for (int k = 0; (k < 128) && (found < 0); k++)
					if (zenroVio.__Global.myMacRomanOver128UnicodeValues[k] == ch)
						found = k + 0x80;
				sb.append((found >= 0) ? (char) found : '?');
			}
		}
		return sb.toString();
	}

	/** The first len chars of a Mac Roman string as Unicode. */
	public static void ConvertMacStrToUnicodeLongStr(VarParameter<String> uniStr, String macStr, int len) {
		String s = (macStr != null) ? macStr : "";
		uniStr.Value = ConvertMacRomanCodingToISOLatin(s.substring(0, Math.min(len, s.length())));
	}

	/** UTF-8 bytes (one per char) to UTF-16; a string that is not such a byte string is returned as it is. */
	public static String ConvertUTF8CodingToUTF16(String s) {
		if (s == null)
			return "";
		if (!IsByteString(s))
			return s;
		byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
		try {
			return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
		} catch (java.nio.charset.CharacterCodingException e) {
			return s;
		}
	}

	/**
	 * A Java string is UTF-16 and turns into UTF-8 only when its bytes are taken
	 * (getBytes("UTF-8")), which is what the callers do with the result, so the text is returned
	 * as it is.
	 */
	public static String ConvertUTF16CodingToUTF8(String s) {
		return (s != null) ? s : "";
	}

	/**
	 * Text encoding conversion between Mac Roman (10000), Windows Latin 1 (1252), UTF-8 (65001)
	 * and UTF-16 (1200). The text is read as fromEncoding into a Java string; for Mac Roman as the
	 * target it is written back as Mac Roman bytes, for the others it stays a Java (UTF-16) string,
	 * which becomes UTF-8 or Latin 1 when written out. False for an unknown encoding or a character
	 * Mac Roman cannot hold.
	 */
	public static boolean OTConvertTextEncodingOK(VarParameter<String> text, int fromEncoding, int toEncoding) {
		String s = (text.Value != null) ? text.Value : "";
		boolean result = true;
		switch (fromEncoding) {
			case zenroVio.__Global.kEncodingMacRoman:
				s = ConvertMacRomanCodingToISOLatin(s);
				break;
			case zenroVio.__Global.kEncodingISOLatin1:
				if (IsByteString(s))
					s = new String(s.getBytes(StandardCharsets.ISO_8859_1), java.nio.charset.Charset.forName("windows-1252"));
				break;
			case zenroVio.__Global.kEncodingUTF8:
				s = ConvertUTF8CodingToUTF16(s);
				break;
			case zenroVio.__Global.kEncodingUTF16:
				break;
			default:
				result = false;
				break;
		}
		if (result) {
			switch (toEncoding) {
				case zenroVio.__Global.kEncodingMacRoman:
					String macRoman = ConvertISOLatinToMacRoman(s);
					result = ConvertMacRomanCodingToISOLatin(macRoman).equals(s);
					s = macRoman;
					break;
				case zenroVio.__Global.kEncodingISOLatin1:
				case zenroVio.__Global.kEncodingUTF8:
				case zenroVio.__Global.kEncodingUTF16:
					break;
				default:
					result = false;
					break;
			}
		}
		if (result)
			text.Value = s;
		return result;
	}

	// ================================================================================
	// Numbered string lists (R.string.mls_<list>_<item>, items from 1)
	// ================================================================================

	static final HashMap<String, Integer> gStringIDs = new HashMap<String, Integer>();

	static int StringResourceID(Context ctx, int listID, int index) {
		String name = "mls_" + listID + "_" + index;
		Integer id;
		synchronized (gStringIDs) {
			id = gStringIDs.get(name);
			if (id == null) {
				id = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
				gStringIDs.put(name, id);
			}
		}
		return id;
	}

	/** Item index of string list listID, or "" (found false) when the list has no such item. */
	public static String GetResourceStringFound(short listID, short index, @ValueTypeParameter VarParameter<Boolean> found) {
		String result = "";
		found.Value = false;
		Context ctx = AppContext.GetApplicationContext();
		if ((ctx != null) && (index > 0)) {
			int id = StringResourceID(ctx, listID, index);
			if (id != 0) {
				result = ctx.getResources().getString(id);
				found.Value = true;
			}
		}
		return result;
	}

	public static String GetResourceString(short listID, short index) {
		VarParameter<Boolean> found = new VarParameter<Boolean>(false);
		return GetResourceStringFound(listID, index, found);
	}

	public static String GetResourceStringU(short listID, short index) {
		return GetResourceString(listID, index);
	}

	/** The number of items of a list: items 1, 2, ... up to the first one missing. */
	public static void GetNumStringItems(short listID, @ValueTypeParameter VarParameter<Short> numItems) {
		short n = 0;
		Context ctx = AppContext.GetApplicationContext();
		if (ctx != null) {
			while ((n < Short.MAX_VALUE) && (StringResourceID(ctx, listID, n + 1) != 0))
				n++;
		}
		numItems.Value = n;
	}

	public static void GetLocalizedPascalStringFromResource(int tableType, int listID, short index, VarParameter<String> theString) {
		theString.Value = GetResourceString((short) listID, index);
	}

	/**
	 * Localises a control text through its localisation table. The app keeps its texts in its
	 * resources and has no such tables, so the text is its own translation.
	 */
	public static void CopyLocalizedTextFromTable(String text, short tableType, VarParameter<String> localized) {
		localized.Value = (text != null) ? text : "";
	}

	// ================================================================================
	// Numbers and time
	// ================================================================================

	public static void OTNumToString(int num, VarParameter<String> s) {
		s.Value = Integer.toString(num);
	}

	public static String NumAsStringU(int num) {
		return Integer.toString(num);
	}

	/** StringToNum: an optional sign and the digits that follow; blanks around are skipped, anything else ends the number. */
	public static int OTStringToNum(String s) {
		String text = (s != null) ? s.trim() : "";
		long value = 0;
		boolean negative = false;
		int i = 0;
		if ((i < text.length()) && ((text.charAt(i) == '-') || (text.charAt(i) == '+'))) {
			negative = text.charAt(i) == '-';
			i++;
		}
		while ((i < text.length()) && Character.isDigit(text.charAt(i))) {
			value = value * 10 + Character.digit(text.charAt(i), 10);
			if (value > Integer.MAX_VALUE)
				value = Integer.MAX_VALUE;
			i++;
		}
		return (int) (negative ? -value : value);
	}

	public static void OTStringToNum(String s, VarParameter<Integer> num) {
		num.Value = OTStringToNum(s);
	}

	/** Ticks (1/60 second) since the system started. */
	public static int OTTickCount() {
		return (int) (SystemClock.uptimeMillis() * 60 / 1000);
	}

	/** Now as CF absolute time: seconds since 1 January 2001. */
	public static double GetCurrentTimeAsDouble() {
		return JavaTimeToCFAbsoluteTime(System.currentTimeMillis());
	}

	public static double JavaTimeToCFAbsoluteTime(long javaMillis) {
		return javaMillis / 1000.0 - kSecondsFrom1970To2001;
	}

	public static long CFAbsoluteTimeToJavaTime(double cfTime) {
		return Math.round((cfTime + kSecondsFrom1970To2001) * 1000.0);
	}

	/** Seconds since 1970 to seconds since 2001. */
	public static double Get1970TimeAs2001(double seconds1970) {
		return seconds1970 - kSecondsFrom1970To2001;
	}

	// ================================================================================
	// Dictionaries (lanroRo.TDictionary)
	// Numbers are kept as Integer, doubles as Double, both kinds of string as String, booleans
	// as Boolean, data as byte[]. Arrays and nested dictionaries are kept wrapped, as a HashMap
	// holding the type under "dictionary.datatype CFNumberRef" and the object under
	// "dictionary.data CFDataRef" (1 TStrArray, 5 TUStrArray, 2 TLongIntArray, 3 TObjectArray,
	// 4 TDictionary); zalviVan's JSON writer reads them in that form.
	// ================================================================================

	static final String kDictDataTypeKey = "dictionary.datatype CFNumberRef";
	static final String kDictDataKey = "dictionary.data CFDataRef";

	public static void CreateDictionary(VarParameter<TDictionary> theDict) {
		theDict.Value = new TDictionary();
	}

	public static void DoDisposeDictionary(VarParameter<TDictionary> theDict) {
		if (theDict.Value != null)
			theDict.Value.Free();
		theDict.Value = null;
	}

	/**
	 * Frees a dictionary built from JSON. The dictionaries and arrays it holds are left to the
	 * collector: a Duplicate of it (a shallow copy, as the update and Easy Install handlers keep
	 * before they free the parsed answer) still holds them.
	 */
	public static void FreeJSONDictionary(VarParameter<TDictionary> theDict) {
		TDictionary dict = theDict.Value;
		if (dict != null) {
			dict.Clear();
			dict.Free();
		}
		theDict.Value = null;
	}

	static HashMap<String, Object> WrapDictionaryValue(int dataType, Object data) {
		HashMap<String, Object> wrapper = new HashMap<String, Object>();
		wrapper.put(kDictDataTypeKey, Integer.valueOf(dataType));
		wrapper.put(kDictDataKey, data);
		return wrapper;
	}

	static Object UnwrapDictionaryValue(Object value) {
		if ((value instanceof HashMap) && ((HashMap<?, ?>) value).containsKey(kDictDataTypeKey))
			return ((HashMap<?, ?>) value).get(kDictDataKey);
		return value;
	}

	static Object GetDictionaryValue(TDictionary dict, String key) {
		if ((dict == null) || (dict.fHashMap == null) || (key == null))
			return null;
		return UnwrapDictionaryValue(dict.fHashMap.get(key));
	}

	static void PutDictionaryValue(TDictionary dict, String key, Object value) {
		if (dict.fHashMap == null)
			dict.fHashMap = new HashMap<String, Object>();
		dict.fHashMap.put(key, value);
	}

	public static void SetDictionaryNumber(TDictionary dict, String key, int value) {
		PutDictionaryValue(dict, key, Integer.valueOf(value));
	}

	public static void SetDictionaryDouble(TDictionary dict, String key, double value) {
		PutDictionaryValue(dict, key, Double.valueOf(value));
	}

	public static void SetDictionaryBoolean(TDictionary dict, String key, boolean value) {
		PutDictionaryValue(dict, key, Boolean.valueOf(value));
	}

	public static void SetDictionaryString(TDictionary dict, String key, String value) {
		PutDictionaryValue(dict, key, (value != null) ? value : "");
	}

	public static void SetDictionaryUnicodeString(TDictionary dict, String key, String value) {
		PutDictionaryValue(dict, key, (value != null) ? value : "");
	}

	/** Data: the string's chars as bytes. */
	public static void SetDictionaryData(TDictionary dict, String key, String data) {
		PutDictionaryValue(dict, key, ((data != null) ? data : "").getBytes(StandardCharsets.ISO_8859_1));
	}

	public static void SetDictionaryObject(TDictionary dict, String key, TObject value) {
		PutDictionaryValue(dict, key, value);
	}

	/** Keeps the value the parameter holds. */
	public static void SetDictionaryPointer(TDictionary dict, String key, VarParameter<Object> pointer) {
		PutDictionaryValue(dict, key, pointer.Value);
	}

	public static void SetDictionaryDictionary(TDictionary dict, String key, TDictionary value) {
		PutDictionaryValue(dict, key, WrapDictionaryValue(4, value));
	}

	public static void SetDictionaryArray(TDictionary dict, String key, TObjectArray value) {
		PutDictionaryValue(dict, key, WrapDictionaryValue(3, value));
	}

	public static void SetDictionaryTLongIntArrayObject(TDictionary dict, String key, TLongIntArray value) {
		PutDictionaryValue(dict, key, WrapDictionaryValue(2, value));
	}

	public static void SetDictionaryTStrArrayObject(TDictionary dict, String key, TStrArray value) {
		PutDictionaryValue(dict, key, WrapDictionaryValue(1, value));
	}

	public static void SetDictionaryStrArray(TDictionary dict, String key, TStrArray value) {
		SetDictionaryTStrArrayObject(dict, key, value);
	}

	/** A stored number of any kind, truncated to an int. */
	public static boolean GetDictionaryNumberOK(TDictionary dict, String key, @ValueTypeParameter VarParameter<Integer> value) {
		Object v = GetDictionaryValue(dict, key);
		boolean found = v instanceof Number;
		if (found)
			value.Value = ((Number) v).intValue();
		return found;
	}

	public static boolean GetDictionaryDoubleOK(TDictionary dict, String key, @ValueTypeParameter VarParameter<Double> value) {
		Object v = GetDictionaryValue(dict, key);
		boolean found = v instanceof Number;
		if (found)
			value.Value = ((Number) v).doubleValue();
		return found;
	}

	public static boolean GetDictionaryBooleanOK(TDictionary dict, String key, @ValueTypeParameter VarParameter<Boolean> value) {
		Object v = GetDictionaryValue(dict, key);
		boolean found = v instanceof Boolean;
		if (found)
			value.Value = (Boolean) v;
		return found;
	}

	public static boolean GetDictionaryStringOK(TDictionary dict, String key, VarParameter<String> value) {
		Object v = GetDictionaryValue(dict, key);
		boolean found = v instanceof String;
		if (found)
			value.Value = (String) v;
		return found;
	}

	public static boolean GetDictionaryUnicodeStringOK(TDictionary dict, String key, VarParameter<String> value) {
		return GetDictionaryStringOK(dict, key, value);
	}

	public static TObject GetDictionaryObject(TDictionary dict, String key) {
		Object v = GetDictionaryValue(dict, key);
		return (v instanceof TObject) ? (TObject) v : null;
	}

	public static boolean GetDictionaryDictionaryOK(TDictionary dict, String key, VarParameter<TDictionary> value) {
		Object v = GetDictionaryValue(dict, key);
		boolean found = v instanceof TDictionary;
		if (found)
			value.Value = (TDictionary) v;
		return found;
	}

	public static boolean GetDictionaryArrayOK$SN29p010TargetUtility$TDictionaryN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN30p010TargetUtility$TObjectArray(TDictionary dict, String key, VarParameter<TObjectArray> value) {
		Object v = GetDictionaryValue(dict, key);
		boolean found = v instanceof TObjectArray;
		if (found)
			value.Value = (TObjectArray) v;
		return found;
	}

	public static boolean GetDictionaryTLongIntArrayObjectOK(TDictionary dict, String key, VarParameter<TLongIntArray> value) {
		Object v = GetDictionaryValue(dict, key);
		boolean found = v instanceof TLongIntArray;
		if (found)
			value.Value = (TLongIntArray) v;
		return found;
	}

	/** The stored string array itself (not a copy). */
	public static boolean GetDictionaryStrArrayOK(TDictionary dict, String key, VarParameter<TStrArray> value) {
		Object v = GetDictionaryValue(dict, key);
		boolean found = v instanceof TStrArray;
		if (found)
			value.Value = (TStrArray) v;
		return found;
	}

	/** A new copy of the stored string array, which the caller owns. */
	public static boolean CopyDictionaryStrArrayOK(TDictionary dict, String key, VarParameter<TStrArray> value) {
		VarParameter<TStrArray> stored = new VarParameter<TStrArray>(null);
		boolean found = GetDictionaryStrArrayOK(dict, key, stored);
		if (found) {
			TStrArray copy = new TStrArray();
			for (int i = 1; i <= stored.Value.NumStrings(); i++)
				copy.AddString(stored.Value.StringAtIndex(i));
			value.Value = copy;
		}
		return found;
	}

	// ================================================================================
	// Fonts and styles
	// A style is the sum of its items: 1 bold, 2 italic, 4 underline, 8 outline, 16 shadow,
	// 32 condense, 64 extend; 0 is plain.
	// ================================================================================

	/** The style value of one style item (the item is its own bit value). */
	public static int GetStyleParameter(int styleItem) {
		return styleItem & 0xFF;
	}

	public static short StyleToStyleParameter(byte style) {
		return (short) (style & 0xFF);
	}

	public static byte StyleParameterToStyle(int styleParameter) {
		return (byte) styleParameter;
	}

	public static boolean StyleItemInStyle(byte styleItem, byte style) {
		return ((styleItem & 0xFF) != 0) && ((style & styleItem & 0xFF) == (styleItem & 0xFF));
	}

	public static byte MergeStyle(byte style1, byte style2) {
		return (byte) ((style1 | style2) & 0xFF);
	}

	/** The style made of the items whose flags are set: element i stands for item 2^i. */
	public static void InitStyleFromArray(boolean[] styleItems, VarParameter<Byte> theStyle) {
		int style = 0;
		for (int i = 0; (styleItems != null) && (i < styleItems.length) && (i < 8); i++)
			if (styleItems[i])
				style |= (1 << i);
		theStyle.Value = (byte) style;
	}

	/** The default font for text. */
	public static String GetDefaultFont() {
		return "serif";
	}

	/** The font for interface text and titles. */
	public static String GetModernFont() {
		return "sans-serif";
	}

	public static void GetSystemDefaultFont(VarParameter<String> fontName) {
		fontName.Value = "sans-serif";
	}

	public static void GetSystemEditDefaultFont(VarParameter<String> fontName) {
		fontName.Value = "sans-serif";
	}

	/**
	 * Font numbers of the classic font manager. Names not in the table get the next free number
	 * when first asked for, so a name keeps its number for the rest of the run.
	 */
	static final HashMap<Short, String> gClassicFontNames = new HashMap<Short, String>();
	static final HashMap<String, Short> gClassicFontNums = new HashMap<String, Short>();
	static short gNextClassicFontNum = 3000;

	static void RegisterClassicFont(int num, String name) {
		gClassicFontNames.put((short) num, name);
		gClassicFontNums.put(name.toLowerCase(java.util.Locale.ROOT), (short) num);
	}

	static void InitClassicFonts() {
		if (gClassicFontNames.isEmpty()) {
			RegisterClassicFont(0, GetModernFont());
			RegisterClassicFont(2, "New York");
			RegisterClassicFont(3, "Geneva");
			RegisterClassicFont(4, "Monaco");
			RegisterClassicFont(20, "Times");
			RegisterClassicFont(21, "Helvetica");
			RegisterClassicFont(22, "Courier");
			RegisterClassicFont(23, "Symbol");
			RegisterClassicFont(2001, "Helena");
			RegisterClassicFont(2002, "Yehudit");
			RegisterClassicFont(2003, "Rosetta");
			RegisterClassicFont(2004, "MSS");
			RegisterClassicFont(2005, "Peshitta");
			RegisterClassicFont(2006, "Salaam");
			RegisterClassicFont(2007, "Lakhish");
			RegisterClassicFont(2008, "Sylvanus");
		}
	}

	/** Font number 1 is the application font, the default text font. An unknown number gives "". */
	public static void ClassicFontNumToName(short fontNum, VarParameter<String> fontName) {
		synchronized (gClassicFontNames) {
			InitClassicFonts();
			if (fontNum == 1)
				fontName.Value = GetDefaultFont();
			else
				fontName.Value = gClassicFontNames.containsKey(fontNum) ? gClassicFontNames.get(fontNum) : "";
		}
	}

	public static void ClassicFontNameToNum(String fontName, @ValueTypeParameter VarParameter<Short> fontNum) {
		synchronized (gClassicFontNames) {
			InitClassicFonts();
			String name = (fontName != null) ? fontName : "";
			if (name.isEmpty()) {
				fontNum.Value = (short) 0;
			} else {
				Short num = gClassicFontNums.get(name.toLowerCase(java.util.Locale.ROOT));
				if (num == null) {
					num = gNextClassicFontNum++;
					RegisterClassicFont(num, name);
				}
				fontNum.Value = num;
			}
		}
	}

	/** Ascent, descent and leading of the font; the render's own font is put back afterwards. */
	public static void GetFontMeasurementsFromFont(TRender render, String fontName, short fontSize, byte fontFace, @ValueTypeParameter VarParameter<Short> ascent, @ValueTypeParameter VarParameter<Short> descent, @ValueTypeParameter VarParameter<Short> leading) {
		String saveFont = render.GetTextFont();
		short saveSize = render.GetTextSize();
		byte saveFace = render.GetTextFace();
		render.SetAllTextFontInfo(fontName, fontSize, fontFace);
		render.GetCurrentFontInfo(ascent, descent, leading);
		render.SetAllTextFontInfo(saveFont, saveSize, saveFace);
	}

	/** Width in pixels of the string drawn with the context's current paint. */
	public static int MeasureStringWidth(String s, DrawingContext dc) {
		if ((s == null) || (dc == null) || (dc.fThePaint == null))
			return 0;
		return Math.round(dc.fThePaint.measureText(s));
	}

	/** Makes the render's current font the one its paint measures with. */
	public static void SetupDimensionRender(TRender render) {
		if (render.fNeedFontUpdate || (gFontCache == null) || (render.fCurrFontIndex < 1) || (render.fCurrFontIndex > gFontCache.size()))
			render.SetTextFontFromPort();
		else
			obveMex.__Global.SelectObject(render.fTheCGContext, gFontCache.get(render.fCurrFontIndex - 1));
	}

	// ================================================================================
	// Drawing helpers
	// ================================================================================

	/** A render with its own drawing context, for measuring text outside any view. */
	public static TRender CreateSimpleRenderer() {
		return new TRender();
	}

	/** A pen of the given width and Android colour. */
	public static DrawingPen GetSquarePen(short width, int color) {
		return obveMex.__Global.CreatePen(width, color);
	}

	/**
	 * A vertical gradient over r that starts and ends in inColor (callers then change the end
	 * colour), opaque, clipped to the rect.
	 */
	public static void InitVertGradient(Rect r, OTColor inColor, @ValueTypeParameter VarParameter<GradientInfo> gradInfo) {
		GradientInfo info = new GradientInfo();
		info.inRect = CopyRect(r);
		info.topLeftColor = (inColor != null) ? (OTColor) inColor.clone() : new OTColor();
		info.midColor = (inColor != null) ? (OTColor) inColor.clone() : new OTColor();
		info.botRightColor = (inColor != null) ? (OTColor) inColor.clone() : new OTColor();
		info.topLeftAlpha = 1.0f;
		info.midAlpha = 1.0f;
		info.botRightAlpha = 1.0f;
		info.useMiddleColor = false;
		info.angle = 90;
		info.isRadial = false;
		info.clipToRect = true;
		info.extendEdges = true;
		info.radialCenterX = (info.inRect.getLeft() + info.inRect.getRight()) / 2;
		info.radialCenterY = (info.inRect.getTop() + info.inRect.getBottom()) / 2;
		info.radius = Math.max(info.inRect.getRight() - info.inRect.getLeft(), info.inRect.getBottom() - info.inRect.getTop()) / 2;
		gradInfo.Value = info;
	}

	/**
	 * Fills the gradient's rect (or, unclipped, the whole clip area) with a linear gradient at
	 * the given angle (0 left to right, 90 top to bottom) or a radial one, from the top-left
	 * colour through the optional middle colour to the bottom-right colour.
	 */
	public static void DrawGradient(GradientInfo gradInfo, TRender render) {
		if ((gradInfo == null) || (render == null) || (render.fTheCGContext == null) || (render.fTheCGContext.fTheCanvas == null))
			return;
		Canvas canvas = render.fTheCGContext.fTheCanvas;
		Rect r = (gradInfo.inRect != null) ? gradInfo.inRect : new Rect();
		int[] colors;
		if (gradInfo.useMiddleColor)
			colors = new int[] {AndroidColor(gradInfo.topLeftColor, gradInfo.topLeftAlpha), AndroidColor(gradInfo.midColor, gradInfo.midAlpha), AndroidColor(gradInfo.botRightColor, gradInfo.botRightAlpha)};
		else
			colors = new int[] {AndroidColor(gradInfo.topLeftColor, gradInfo.topLeftAlpha), AndroidColor(gradInfo.botRightColor, gradInfo.botRightAlpha)};
		// Beyond its ends the gradient keeps its end colours (extendEdges); Android shaders have no
		// mode that leaves that area unpainted, so the rect clip is what limits it.
		Shader.TileMode tile = Shader.TileMode.CLAMP;
		Shader shader;
		if (gradInfo.isRadial) {
			shader = new RadialGradient(gradInfo.radialCenterX, gradInfo.radialCenterY, Math.max(1, gradInfo.radius), colors, null, tile);
		} else {
			double radians = Math.toRadians(gradInfo.angle);
			float cx = (r.getLeft() + r.getRight()) / 2.0f;
			float cy = (r.getTop() + r.getBottom()) / 2.0f;
			float halfW = (r.getRight() - r.getLeft()) / 2.0f;
			float halfH = (r.getBottom() - r.getTop()) / 2.0f;
			float dx = (float) (Math.cos(radians) * halfW);
			float dy = (float) (Math.sin(radians) * halfH);
			shader = new LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, colors, null, tile);
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(shader);
		int saveCount = canvas.save();
		if (gradInfo.clipToRect) {
			canvas.clipRect(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
			canvas.drawRect(r.getLeft(), r.getTop(), r.getRight(), r.getBottom(), paint);
		} else {
			canvas.drawPaint(paint);
		}
		canvas.restoreToCount(saveCount);
	}

	/** A one-pixel shadow that makes drawn text look pressed in: light below it, or dark above it on a dark ground. */
	public static void AddEmbossShadow(TRender render, boolean useDarkShadow, boolean isStrong) {
		float alpha = isStrong ? 0.9f : 0.6f;
		if (useDarkShadow) {
			render.SetDropShadow(0.0f, -1.0f, 0.0f, alpha);
		} else {
			OTColor white = OTColorFromRGB24(0xFFFFFF);
			render.SetColorDropShadow(0.0f, 1.0f, 0.0f, alpha, white);
		}
	}

	/** Paints the selection highlight, a translucent accent colour, over r. */
	public static void HiliteSelection(TRender render, Rect r) {
		if ((render == null) || (r == null) || (render.fTheCGContext == null) || (render.fTheCGContext.fTheCanvas == null))
			return;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(0x60, 0x33, 0x99, 0xFF));
		render.fTheCGContext.fTheCanvas.drawRect(r.getLeft(), r.getTop(), r.getRight(), r.getBottom(), paint);
	}

	/**
	 * Saves the render state and takes the focus ring colour as the fore colour: the accent
	 * colour with keyboard focus, light gray for an inactive ring, otherwise the pane colour.
	 * RestoreFocusRingState puts the state back.
	 */
	public static void SetFocusRingState(TRender render, boolean hasKeyboardFocus, boolean doInactive) {
		render.SaveRenderState();
		VarParameter<OTColor> ringColor = new VarParameter<OTColor>(new OTColor());
		if (hasKeyboardFocus)
			ringColor.Value = OTColorFromRGB24(0x3B99FC);
		else if (doInactive)
			ColorRefToDimColor((short) 2, 2.5f, ringColor);
		else
			PaneColorRefToColor((short) 1, ringColor);
		render.SetForeColor(ringColor.Value);
	}

	public static void RestoreFocusRingState(TRender render) {
		render.RestoreRenderState();
	}

	/** A one-pixel divider along the left edge of r (isVertical) or its bottom edge, darker in the front window. */
	public static void DrawContentDivider(TRender render, Rect r, boolean isVertical, boolean isFrontWindow, boolean isSelected) {
		VarParameter<OTColor> lineColor = new VarParameter<OTColor>(new OTColor());
		ColorRefToDimColor((short) 2, isSelected ? 1.2f : (isFrontWindow ? 1.8f : 2.6f), lineColor);
		render.SaveRenderState();
		render.SetForeColor(lineColor.Value);
		render.SetPenNormal();
		if (isVertical) {
			render.DoMoveTo(r.getLeft(), r.getTop());
			render.DoLineTo(r.getLeft(), r.getBottom());
		} else {
			render.DoMoveTo(r.getLeft(), r.getBottom() - 1);
			render.DoLineTo(r.getRight(), r.getBottom() - 1);
		}
		render.RestoreRenderState();
	}

	/**
	 * True when inRect meets the render's clip area; inRect is then cut down to the part inside
	 * it. Without a canvas nothing is clipped.
	 */
	public static boolean OTRectIntersectsRenderClipRect(TRender render, @ValueTypeParameter VarParameter<OTRect> inRect) {
		if ((render == null) || (render.fTheCGContext == null) || (render.fTheCGContext.fTheCanvas == null))
			return !EmptyOTRect(inRect.Value);
		android.graphics.Rect clip = new android.graphics.Rect();
		if (!render.fTheCGContext.fTheCanvas.getClipBounds(clip))
			return false;
		VarParameter<OTRect> sect = new VarParameter<OTRect>(new OTRect());
		boolean result = SectOTRect(inRect.Value, OTRectFromAndroidRect(clip), sect);
		if (result)
			inRect.Value = sect.Value;
		return result;
	}

	/** The icon asset icons/<resID>.png as a bitmap, or null when there is none. */
	public static void GetIconRefFromResource(short resID, boolean forceLarge, VarParameter<Bitmap> icon) {
		icon.Value = null;
		Context ctx = AppContext.GetApplicationContext();
		if (ctx != null) {
			try (InputStream stream = ctx.getAssets().open("icons/" + resID + ".png")) {
				icon.Value = BitmapFactory.decodeStream(stream);
			} catch (java.io.IOException e) {
				icon.Value = null;
			}
		}
	}

	// ================================================================================
	// Windows and views
	// On Android a window is shown by the activity it was made in (TAccordWindow.fTheWindow,
	// 0 while unset); the activity fills the screen, is composited by the view system and cannot
	// be moved, resized or collapsed.
	// ================================================================================

	static DisplayMetrics GetDisplayMetrics() {
		Context ctx = AppContext.GetUIContext();
		if (ctx == null)
			ctx = AppContext.GetApplicationContext();
		return ctx.getResources().getDisplayMetrics();
	}

	static View WindowContentView(TAccordWindow theWindow) {
		if (theWindow == null)
			return null;
		Object platformWindow = theWindow.fTheWindow;
		if (platformWindow instanceof View)
			return (View) platformWindow;
		if ((platformWindow instanceof Activity) && (((Activity) platformWindow).getWindow() != null))
			return ((Activity) platformWindow).getWindow().getDecorView();
		return null;
	}

	/** The screen: 0, 0, width, height in pixels. */
	public static Rect GetQDScrBitsBounds() {
		DisplayMetrics metrics = GetDisplayMetrics();
		Rect r = new Rect();
		r.setRight(metrics.widthPixels);
		r.setBottom(metrics.heightPixels);
		return r;
	}

	public static void InitAccordWindow(TWindow theWindow, short resID, TWindow lastFloatingWindow, TAccordWindow sheetParentWindow, boolean isFloating, boolean floatingHasGrow, boolean isOverlay) {
		theWindow.fWindowResID = resID;
		theWindow.fSheetParentWindow = sheetParentWindow;
		theWindow.fIsSizable = !isFloating || floatingHasGrow;
		theWindow.fIsSystemAlertSheet = false;
		Context ctx = AppContext.GetUIContext();
		theWindow.fTheWindow = (ctx != null) ? ctx : Integer.valueOf(0);
		theWindow.fWindowRender = new TRender(theWindow, sheetParentWindow != null);
		if (sheetParentWindow != null)
			sheetParentWindow.fIsBehindSheet = true;
	}

	/** Drops the link to the platform window; the record itself is freed by its owner. */
	public static void DisposeAccordWindowReference(TWindow theWindow) {
		theWindow.fTheWindow = Integer.valueOf(0);
	}

	public static void DoAccordWindowSheetClose(TWindow theWindow, boolean isWorkspace) {
		if (theWindow.fSheetParentWindow != null)
			theWindow.fSheetParentWindow.fIsBehindSheet = false;
		theWindow.fIsSystemAlertSheet = false;
	}

	public static boolean AccordWindowIsAlertSheet(TWindow theWindow) {
		return (theWindow != null) && theWindow.fIsSystemAlertSheet;
	}

	public static boolean IsAccordWindowComposited(TAccordWindow theWindow) {
		return true;
	}

	public static boolean IsAccordWindowCollapsed(TWindow theWindow) {
		return false;
	}

	public static boolean IsAccordWindowVisible(TWindow theWindow) {
		if (theWindow == null)
			return false;
		if (theWindow.fTheWindow instanceof Activity)
			return !((Activity) theWindow.fTheWindow).isFinishing();
		if (theWindow.fTheWindow instanceof View)
			return ((View) theWindow.fTheWindow).isShown();
		return false;
	}

	public static void InvalidateAccordWindowRect(TAccordWindow theWindow, Rect r) {
		View view = WindowContentView(theWindow);
		if (view != null) {
			if (r != null)
				view.postInvalidate(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
			else
				view.postInvalidate();
		}
	}

	/**
	 * Marks r as drawn. Android keeps no update region that could be made smaller, and composited
	 * windows (all of them here) are never validated, so nothing is left to do.
	 */
	public static void ValidateAccordWindowRect(TWindow theWindow, Rect r) {
	}

	/** Shows what has been drawn into the window so far. */
	public static void UpdateWindowAnimation(TWindow theWindow) {
		View view = WindowContentView(theWindow);
		if (view != null)
			view.postInvalidate();
	}

	/** The activity fills the screen and cannot be moved, so the window stays where it is. */
	public static void MoveAccordWindow(TAccordWindow theWindow, short left, short top, boolean bringToFront) {
	}

	/** The activity fills the screen and cannot be moved, so the window stays where it is. */
	public static void MoveAccordWindowStructure(TWindow theWindow, short left, short top, boolean bringToFront) {
	}

	/** The activity fills the screen and cannot be resized; its views follow the screen instead. */
	public static void SizeAccordWindow(TWindow theWindow, short width, short height, boolean addNewAreaToUpdate) {
	}

	/** The activity fills the screen and cannot be resized; its views follow the screen instead. */
	public static void SizeAccordWindowStructure(TWindow theWindow, short width, short height) {
	}

	/** The whole screen, which the window takes up. */
	public static void OTGetWindowBoundsWithTitleBar(TWindow theWindow, VarParameter<Rect> bounds) {
		bounds.Value = GetQDScrBitsBounds();
	}

	/** The part of the screen left to the window's content (below the status bar), or the screen when the window is not shown. */
	public static void OTGetWindowContentBounds(TWindow theWindow, VarParameter<Rect> bounds) {
		View view = WindowContentView(theWindow);
		Rect r = GetQDScrBitsBounds();
		if (view != null) {
			android.graphics.Rect frame = new android.graphics.Rect();
			view.getWindowVisibleDisplayFrame(frame);
			if (!frame.isEmpty())
				r = RectFromOTRect(OTRectFromAndroidRect(frame));
		}
		bounds.Value = r;
	}

	public static void GetAccordWindowTitle(TWindow theWindow, boolean isWorkspace, VarParameter<String> title) {
		title.Value = ((theWindow != null) && (theWindow.fWindowTitle != null)) ? theWindow.fWindowTitle : "";
	}

	public static void SetAccordWindowTitle(TWindow theWindow, String title, boolean isWorkspace) {
		final String newTitle = (title != null) ? title : "";
		theWindow.fWindowTitle = newTitle;
		if (theWindow.fTheWindow instanceof Activity) {
			final Activity activity = (Activity) theWindow.fTheWindow;
			activity.runOnUiThread(new Runnable() {
				public void run() {
					activity.setTitle(newTitle);
				}
			});
		}
	}

	/** Android windows show no unsaved-changes mark; TWindow keeps the state itself (fNeedToSave). */
	public static void SetAccordWindowModified(TWindow theWindow, boolean isModified) {
	}

	/** The front window of the program when the point lies on the screen, else nil. */
	public static void FindAccordWindowAtPoint(Point globalPt, VarParameter<TAccordWindow> theWindow) {
		theWindow.Value = null;
		if (OTPtInRect(globalPt, GetQDScrBitsBounds()) && (torreVo.__Global.gTheProtoProgram != null)
				&& (torreVo.__Global.gTheProtoProgram.fWindowList != null))
			theWindow.Value = torreVo.__Global.gTheProtoProgram.fWindowList.GetFirstWindow();
	}

	/** A view is linked to the platform while it belongs to a window. */
	public static boolean HasValidViewReference(TAccordView theView) {
		return (theView != null) && (theView.fFromWindow != null);
	}

	/** Unlinks the view from its window; the record itself is freed by its owner. */
	public static void DisposeAccordView(TAccordView theView) {
		theView.fFromWindow = null;
	}

	/** Shown unless it or a view above it is hidden. */
	public static boolean IsAccordViewVisible(TAccordView theView) {
		if (theView == null)
			return false;
		if (theView.fShouldHide)
			return false;
		return (theView.fSuperView == null) || IsAccordViewVisible(theView.fSuperView);
	}

	public static void InvalAccordView(TControl theControl) {
		theControl.ViewNeedsDisplay();
	}

	/** Sets the control's value as shown, without the range checks of TControl.SetTheControlValue. */
	public static void SetAccordViewValue(TControl theControl, int theValue) {
		theControl.fValue = theValue;
		theControl.ViewNeedsDisplay();
	}

	public static int GetAccordViewMinimum(TControl theControl) {
		return theControl.fMin;
	}

	/** The title up to its closing #0, if it has one. */
	public static void SetAccordViewTitle(TControl theControl, String title) {
		String text = (title != null) ? title : "";
		int nullPos = text.indexOf('\u0000');
		if (nullPos >= 0)
			text = text.substring(0, nullPos);
		theControl.fTitle = text;
		theControl.ViewNeedsDisplay();
	}

	/**
	 * Polling for a held mouse button: a touch screen reports touches as events to the views,
	 * never as a button that stays down, so the answer is always that it has been released.
	 */
	public static boolean MouseStillDownWithTimeout(TAccordView theView, VarParameter<Point> localPt, double timeout) {
		return false;
	}

	public static int OTCountMenuItems(Object theMenu) {
		return (theMenu instanceof Menu) ? ((Menu) theMenu).size() : 0;
	}

	/** Shows the title of item menuItem (1-based) in the given style. */
	public static void OTSetItemStyle(Object theMenu, short menuItem, int theStyle) {
		if (!(theMenu instanceof Menu) || (menuItem < 1) || (menuItem > ((Menu) theMenu).size()))
			return;
		MenuItem item = ((Menu) theMenu).getItem(menuItem - 1);
		String title = (item.getTitle() != null) ? item.getTitle().toString() : "";
		SpannableString styled = new SpannableString(title);
		int typefaceStyle = Typeface.NORMAL;
		if ((theStyle & 1) != 0)
			typefaceStyle |= Typeface.BOLD;
		if ((theStyle & 2) != 0)
			typefaceStyle |= Typeface.ITALIC;
		if (typefaceStyle != Typeface.NORMAL)
			styled.setSpan(new StyleSpan(typefaceStyle), 0, title.length(), 0);
		if ((theStyle & 4) != 0)
			styled.setSpan(new UnderlineSpan(), 0, title.length(), 0);
		item.setTitle(styled);
	}

	/** Logs the view and the views inside it, each level indented two more spaces (a layout debugging aid). */
	public static void ListAllChildViews(View theView, int level) {
		__Global$1 locals = new __Global$1();
		locals.level = level;
		AndroidLogger.Log(0, AndroidLogger.kLogTag, locals.ListAllChildViews$GetPadding() + theView.getClass().getSimpleName()
				+ " id=" + theView.getId() + " " + theView.getWidth() + "x" + theView.getHeight());
		if (theView instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) theView;
			for (int i = 0; i < group.getChildCount(); i++)
				ListAllChildViews(group.getChildAt(i), level + 1);
		}
	}

	// ================================================================================
	// Keyboard, mouse and cursor
	// Modifier keys are known only inside key events; outside them no key counts as held.
	// ================================================================================

	public static boolean ShiftKeyIsPressed() {
		return false;
	}

	public static boolean OptionKeyIsPressed() {
		return false;
	}

	public static boolean CommandKeyIsPressed() {
		return false;
	}

	public static boolean ControlKeyIsPressed() {
		return false;
	}

	public static boolean CapsLockIsDown() {
		return false;
	}

	/** Touch screens show no cursor, so there is none to set. */
	public static void SetCurrentCursor(short cursorID) {
	}

	/** Touch screens show no cursor, so there is none to reset. */
	public static void OTInitCursor() {
	}

	/** A short beep; duration in ticks (1/60 second). */
	public static void OTBeep(int duration) {
		int millis = Math.max(50, duration * 1000 / 60);
		try {
			final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 60);
			tone.startTone(ToneGenerator.TONE_PROP_BEEP, millis);
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				public void run() {
					tone.release();
				}
			}, millis);
		} catch (RuntimeException e) {
			AndroidLogger.Log(1, AndroidLogger.kLogTag, "OTBeep: no tone generator");
		}
	}

	// ================================================================================
	// Alerts and errors
	// ================================================================================

	static boolean OnMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * Shows alert mainIdx of string list listID, with explanation explIdx and the buttons of list
	 * 140 (an id of 0 hides that button); %@ in the text takes the inserts. The answer arrives
	 * through the callback. From another thread the alert is posted to the main thread and 0 is
	 * returned.
	 */
	public static short OTShowStandardAlert(int alertType, short listID, short mainIdx, short explIdx, short defaultTextID, short cancelTextID, short otherTextID, String insert1, String insert2, final IAlertDialogCallback callback) {
		final int type = alertType;
		final short list = listID, main = mainIdx, expl = explIdx, ok = defaultTextID, cancel = cancelTextID, other = otherTextID;
		final String s1 = (insert1 != null) ? insert1 : "";
		final String s2 = (insert2 != null) ? insert2 : "";
		AndroidLogger.LogBreadcrumb(String.format("Alert %d/%d %s", listID, mainIdx, s1));
		if (OnMainThread())
			return AlertHandler.ShowAndroidAlert(type, list, main, expl, ok, cancel, other, s1, s2, callback);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				AlertHandler.ShowAndroidAlert(type, list, main, expl, ok, cancel, other, s1, s2, callback);
			}
		});
		return 0;
	}

	public static short OTShowStandardUAlert(int alertType, short listID, short mainIdx, short explIdx, short defaultTextID, short cancelTextID, short otherTextID, String insertU1, String insertU2, IAlertDialogCallback callback) {
		return OTShowStandardAlert(alertType, listID, mainIdx, explIdx, defaultTextID, cancelTextID, otherTextID, insertU1, insertU2, callback);
	}

	/** Android alerts always belong to the current activity, which is their parent. */
	public static short OTShowStandardAlertWithParent(int alertType, short listID, short mainIdx, short explIdx, short defaultTextID, short cancelTextID, short otherTextID, String insert1, String insert2, IAlertDialogCallback callback) {
		return OTShowStandardAlert(alertType, listID, mainIdx, explIdx, defaultTextID, cancelTextID, otherTextID, insert1, insert2, callback);
	}

	public static short OTShowStandardUAlertWithParent(int alertType, short listID, short mainIdx, short explIdx, short defaultTextID, short cancelTextID, short otherTextID, String insertU1, String insertU2, IAlertDialogCallback callback) {
		return OTShowStandardAlert(alertType, listID, mainIdx, explIdx, defaultTextID, cancelTextID, otherTextID, insertU1, insertU2, callback);
	}

	/** Stop alert 7008/24 (system error with its number) naming the file. */
	public static void ShowIOError(int errCode, String fileName) {
		String insert = Integer.toString(errCode);
		if ((fileName != null) && !fileName.isEmpty())
			insert = insert + " (" + fileName + ")";
		AndroidLogger.Log(4, AndroidLogger.kLogTag, "I/O error " + insert);
		OTShowStandardAlert(0, (short) 7008, (short) 24, (short) 0, (short) 1, (short) 0, (short) 0, insert, "", null);
	}

	/** Stop alert 7008/15: not enough memory. */
	public static void ShowMemError(String where) {
		AndroidLogger.Log(4, AndroidLogger.kLogTag, "Memory error in " + where);
		OTShowStandardAlert(0, (short) 7008, (short) 15, (short) 0, (short) 1, (short) 0, (short) 0, "", "", null);
	}

	public static void ShowDebugStr(String message) {
		AndroidLogger.Log(1, AndroidLogger.kLogTag, message);
	}

	/**
	 * True when the error says the file is missing (file, folder or volume not found: -43, -120,
	 * -35), which is when the caller goes looking for it; other errors, and 0, give false.
	 */
	public static boolean AskUserToLocateFile(short errCode) {
		return (errCode == -43) || (errCode == -120) || (errCode == -35);
	}

	/** Password check for a protected syntax database. */
	public static boolean CheckPasswordOK(String docName, int passwordType, short passwordIndex) {
		throw new UnsupportedOperationException("not written yet");
	}

	/** Opens help at the page of the given help index. */
	public static void OpenContextualWindowHelp(short helpIndex) {
		Context ctx = AppContext.GetUIContext();
		if (ctx == null)
			ctx = AppContext.GetApplicationContext();
		Intent intent = new Intent(ctx, com.braveria.accordance.HelpActivity.class);
		intent.putExtra("HelpIndex", (int) helpIndex);
		if (!(ctx instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	public static void OpenURLInPreferredBrowser(String url) {
		Context ctx = AppContext.GetUIContext();
		if (ctx == null)
			ctx = AppContext.GetApplicationContext();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!(ctx instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	// ================================================================================
	// Files and paths
	// ================================================================================

	/** The file for a path; a relative path lies below the app's files folder, where the managed folders are. */
	static File FileAtPath(String path) {
		File file = new File(path);
		if (!file.isAbsolute())
			file = new File(galveFen.SettingsManager.GetInstance().GetFilesFolder(), path);
		return file;
	}

	public static boolean OTFileExists(String path) {
		return (path != null) && !path.isEmpty() && FileAtPath(path).isFile();
	}

	public static boolean FileExists(String path) {
		return OTFileExists(path);
	}

	public static boolean OTDirectoryExists(String path) {
		return (path != null) && !path.isEmpty() && FileAtPath(path).isDirectory();
	}

	static boolean IsPathSeparator(char ch) {
		return (ch == '/') || (ch == '\\') || (ch == zenroVio.__Global.kAltPathSeparator);
	}

	/** folder and name joined by one path separator. */
	public static void OTPathCombineU(VarParameter<String> fullPath, String folder, String name) {
		String f = (folder != null) ? folder : "";
		String n = (name != null) ? name : "";
		if (f.isEmpty())
			fullPath.Value = n;
		else if (n.isEmpty())
			fullPath.Value = f;
		else if (IsPathSeparator(f.charAt(f.length() - 1)) || IsPathSeparator(n.charAt(0)))
			fullPath.Value = f + n;
		else
			fullPath.Value = f + zenroVio.__Global.kPathSeparator + n;
	}

	/** The extension of the file name with its dot (".atext"), or "" when it has none. */
	public static String OTExtractFileExt(String fileName) {
		if (fileName == null)
			return "";
		int dot = fileName.lastIndexOf('.');
		for (int i = dot + 1; (dot >= 0) && (i < fileName.length()); i++)
			if (IsPathSeparator(fileName.charAt(i)))
				dot = -1;
		return (dot >= 0) ? fileName.substring(dot) : "";
	}

	public static String ExtractFileExt(String fileName) {
		return OTExtractFileExt(fileName);
	}

	/** Keeps the name after the last path separator. */
	public static void StripPathName(VarParameter<String> pathName) {
		String path = (pathName.Value != null) ? pathName.Value : "";
		int i = path.length() - 1;
		while ((i >= 0) && !IsPathSeparator(path.charAt(i)))
			i--;
		pathName.Value = path.substring(i + 1);
	}

	/**
	 * The file's full path in the folder the program runs from, the app's files folder (where
	 * SettingsManager copies the Resources folder out of the assets).
	 */
	public static void PrependRunningFolder(String relativeName, VarParameter<String> fullName) {
		String rel = (relativeName != null) ? relativeName : "";
		rel = rel.replace('\\', File.separatorChar);
		File runningFolder = galveFen.SettingsManager.GetInstance().GetFilesFolder();
		fullName.Value = new File(runningFolder, rel).getAbsolutePath();
	}

	/** Runs the command through the shell and waits for it; a failing command throws. */
	public static void ExecuteCommandLineAndWait(String command, String parameters) {
		String line = (command != null) ? command : "";
		if ((parameters != null) && !parameters.isEmpty())
			line = line + " " + parameters;
		try {
			Process process = new ProcessBuilder("sh", "-c", line).redirectErrorStream(true).start();
			try (InputStream output = process.getInputStream()) {
				byte[] buffer = new byte[4096];
				while (output.read(buffer) >= 0) {
				}
			}
			int exitCode = process.waitFor();
			if (exitCode != 0)
				throw new IllegalStateException("Command failed with exit code " + exitCode + ": " + line);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		}
	}

	// ================================================================================
	// Memory
	// ================================================================================

	static long AvailableMemory() {
		Runtime runtime = Runtime.getRuntime();
		return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
	}

	/** A buffer of the size asked for, or nil with hasError set (memory error -108) when there is no room. */
	public static ByteBuffer OTOpenByteBuffer(int size, @ValueTypeParameter VarParameter<Boolean> hasError, String where) {
		ByteBuffer buffer = null;
		try {
			buffer = ByteBuffer.allocate(Math.max(0, size));
			gLastMemError = 0;
			hasError.Value = false;
		} catch (OutOfMemoryError e) {
			gLastMemError = -108;
			hasError.Value = true;
			AndroidLogger.Log(4, AndroidLogger.kLogTag, "No memory for " + size + " bytes in " + where);
		}
		return buffer;
	}

	/** The garbage collector frees the buffer once nothing refers to it any more. */
	public static void OTCloseByteBuffer(ByteBuffer buffer, String where) {
	}

	/** Free memory; Java memory is not fragmented, so all of it counts as contiguous. */
	public static void OTPurgeSpace(@ValueTypeParameter VarParameter<Integer> total, @ValueTypeParameter VarParameter<Integer> contiguous) {
		long available = Math.min(AvailableMemory(), Integer.MAX_VALUE);
		total.Value = (int) available;
		contiguous.Value = (int) available;
	}

	/** True when numBytes more can be had; otherwise the memory error is set and, if asked, shown. */
	public static boolean CheckMemoryOK(int numBytes, boolean showAlert) {
		boolean result = AvailableMemory() >= numBytes;
		gLastMemError = (short) (result ? 0 : -108);
		if (!result && showAlert)
			ShowMemError("CheckMemoryOK");
		return result;
	}

	public static short GetMemError() {
		return gLastMemError;
	}

	/** Java needs no autorelease pool; the token stands for the pool until OTReleasePool. */
	public static void OTInitAutoreleasePool(VarParameter<Object> pool) {
		pool.Value = new Object();
	}

	public static void OTReleasePool(VarParameter<Object> pool) {
		pool.Value = null;
	}

	/** Frees what the unit keeps for the program's run (fonts, looked-up string ids). */
	public static void ReleaseToolboxStuff() {
		gFontCache = null;
		synchronized (gStringIDs) {
			gStringIDs.clear();
		}
	}

	/** Quits the program. */
	public static void OTExitToShell() {
		Context ctx = AppContext.GetUIContext();
		if (ctx instanceof Activity)
			((Activity) ctx).finishAffinity();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// ================================================================================
	// Threads
	// ================================================================================

	public static boolean OTIsMainThread() {
		return OnMainThread();
	}

	public static int OTGetCurrentThreadID() {
		return (int) Thread.currentThread().getId();
	}

	// ================================================================================
	// Screen density
	// ================================================================================

	static float Density(Context ctx) {
		Context c = (ctx != null) ? ctx : AppContext.GetApplicationContext();
		return c.getResources().getDisplayMetrics().density;
	}

	public static int DpToPx(int dp) {
		return Math.round(dp * Density(null));
	}

	public static float DpToPx(float dp) {
		return dp * Density(null);
	}

	public static int DpToPx(int dp, Context ctx) {
		return Math.round(dp * Density(ctx));
	}

	public static float PxToDp(float px) {
		return px / Density(null);
	}

	public static int GetScreenHeightPx() {
		return GetDisplayMetrics().heightPixels;
	}

	// ================================================================================
	// Program version
	// ================================================================================

	static PackageInfo GetAppPackageInfo() {
		Context ctx = AppContext.GetApplicationContext();
		if (ctx == null)
			return null;
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The program's version name ("2.3.1"). */
	public static void GetVersionCodeString(VarParameter<String> version, @ValueTypeParameter VarParameter<Boolean> hasError) {
		PackageInfo info = GetAppPackageInfo();
		hasError.Value = (info == null) || (info.versionName == null);
		version.Value = hasError.Value ? "" : info.versionName;
	}

	/** The version number with the build number after it ("2.3.1.45" for version name "2.3.1 (45)"). */
	public static void GetBuildVersionCodeString(VarParameter<String> version, @ValueTypeParameter VarParameter<Boolean> hasError) {
		PackageInfo info = GetAppPackageInfo();
		hasError.Value = (info == null) || (info.versionName == null);
		version.Value = hasError.Value ? "" : (info.versionName.split(" ")[0] + "." + info.versionCode);
	}

	/** The build number, which only grows from one release to the next. */
	public static int GetVersionNumberForSettings() {
		PackageInfo info = GetAppPackageInfo();
		return (info != null) ? info.versionCode : 0;
	}

	// ================================================================================
	// Keychain: the sign-in name and password, kept in the app's private preferences
	// ================================================================================

	static final String kKeychainPreferences = "keychain";
	static final String kKeychainUserKey = "keychain.user";
	static final String kKeychainPasswordKey = "keychain.password";

	static SharedPreferences KeychainPreferences() {
		return AppContext.GetApplicationContext().getSharedPreferences(kKeychainPreferences, Context.MODE_PRIVATE);
	}

	public static void OTSetKeychainPassword(String userName, String password) {
		KeychainPreferences().edit()
				.putString(kKeychainUserKey, (userName != null) ? userName : "")
				.putString(kKeychainPasswordKey, (password != null) ? password : "")
				.apply();
	}

	/** The stored name and password; false when none has been stored. */
	public static boolean OTGetKeychainPasswordOK(String description, VarParameter<String> userName, VarParameter<String> password) {
		SharedPreferences prefs = KeychainPreferences();
		boolean result = prefs.contains(kKeychainUserKey);
		if (result) {
			userName.Value = prefs.getString(kKeychainUserKey, "");
			password.Value = prefs.getString(kKeychainPasswordKey, "");
		}
		return result;
	}
}
