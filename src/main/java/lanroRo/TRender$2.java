package lanroRo;

import zenroVio.AcArrayList;

import obveMex.AcFont;
import obveMex.DrawingContext;

/**
 * Locals of TRender.SetTextFontFromPort shared with its nested routine: the render, its drawing
 * context and the vertical pixels per inch of the display.
 */
final class TRender$2 {
	public TRender $self;
	public DrawingContext aDC;
	public short nYLogPix;

	/**
	 * Builds the font named by the render's saved font, size and face, reusing an equal one from
	 * gFontCache, selects it into the context and records its 1-based cache index in
	 * fCurrFontIndex. Face bits: 1 bold, 2 italic, 4 underline. The height is the saved point size
	 * in pixels, the same value SetTextSize gives the paint.
	 */
	void SetTextFontFromPort$SetTheQuartzFont() {
		AcFont theFont = null;
		AcFont aFont;
		String fontName;
		float theHeight;
		boolean isBold, isItalic, isUnderline;
		int iFont;

		fontName = $self.fSaveFont;
		theHeight = (float)(int)$self.GetPixelsFromPoint($self.fSaveSize);
		isBold = ($self.fSaveStyle & 1) != 0;
		isItalic = ($self.fSaveStyle & 2) != 0;
		isUnderline = ($self.fSaveStyle & 4) != 0;
		$self.fHasUnderlineStyle = isUnderline;

		if (__Global.gFontCache == null)
			__Global.gFontCache = new AcArrayList<AcFont>();

		iFont = 0;
		while ((iFont < __Global.gFontCache.size()) && (theFont == null)) {
			aFont = __Global.gFontCache.get(iFont);
			iFont++;
			if (RemObjects.Elements.System.__Global.op_Equality(aFont.fFontName, fontName) && (aFont.fHeight == theHeight) && (aFont.fIsBold == isBold) && (aFont.fIsItalic == isItalic) && (aFont.fIsUnderline == isUnderline) && !aFont.fIsStrikeThrough)
				theFont = aFont;
		}

		if (theFont == null) {
			theFont = new AcFont();
			theFont.fFontName = fontName;
			theFont.fHeight = theHeight;
			theFont.fIsBold = isBold;
			theFont.fIsItalic = isItalic;
			theFont.fIsUnderline = isUnderline;
			theFont.fIsStrikeThrough = false;
			theFont.fTypeFace = obveMex.__Global.CreateFontIndirect(theFont);
			__Global.gFontCache.add(theFont);
			iFont = __Global.gFontCache.size();
		}

		$self.fCurrFontIndex = (short)iFont;
		obveMex.__Global.SelectObject(aDC, theFont);
		$self.fNeedFontUpdate = false;
	}

	public TRender$2() {
	}
}
