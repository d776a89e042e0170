/*
 * Draws a pane's pen highlights anchored to text characters: flat lines, angled lines with arrows,
 * curves, rectangles and ellipses. When an intersect record is supplied, it hit-tests a point
 * against the same geometry instead of drawing. DoDrawPenItemsAtIndex walks the highlight records
 * of one pen index and resolves each one's start and end text and verse. DrawPenHiliteItem
 * computes both anchor positions, sets the pen and dispatches by highlight type to the shape
 * routines; straight lines and curves then call CheckDrawArrows for their end caps. Once
 * intersectInfo.fFound is set, the shape routines skip further segment tests and the walk records
 * which highlight was hit.
 */
package oblaRex;

import AndroidLogger.AndroidLogger;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.RGBColor;

import lanroRo.TRender;

import p030Settings.PenArrowRec;
import p030Settings.PenHiliteRec;
import p030Settings.TPenHiliteHeaderRec;

import p100Text.TLinePosRec;
import p100Text.TMultiText;
import p100Text.TText;

import evvoVio.TProtoVersion;

import p205Version.TRefList;

import zalraRel.THilitePenInfoRec;

import p240Hilite.PaneDisplayRec;
import p240Hilite.TPenIntersectInfo;

/**
 * Holds the owning pane and an optional hit-test record that DoDrawPenItemsAtIndex forwards to
 * every drawing helper.
 */
final class TPaneText$2
{

/**
 * The pane whose text list, text count, display defaults and reference list are read and whose
 * fPaneDefaultDisplay is written back after the highlight parameter calls.
 */
public TPaneText $self;
/**
 * Null means draw with the render; non-null means hit-test only. DoDrawPenItemsAtIndex reads this
 * field, while the other methods take a parameter of the same name that shadows it.
 */
public TPenIntersectInfo intersectInfo;

/**
 * Adds arrowheads at the start point (h1, v1) and the end point (h2, v2) when the matching arrow
 * type is above zero. Each head is two sides that meet at the line point. In hit-test mode each
 * side is tested as a segment; otherwise the head is stroked or filled.
 */
void DrawPenItemsAtIndex$CheckDrawArrows (TRender inRender, 
												@ValueTypeParameter VarParameter<PenHiliteRec> hiliteInfo, 									
											 	float h1, 
											 	float v1, 
											 	float h2, 
									  		 	float v2, 
									  		 	float scaleFactor,
									     		float angle1, 
								             	float angle2, 
								             	boolean isCurve, 
								             	TPenIntersectInfo intersectInfo)
	{
		short			iCount, 
						arrowType;
		double			h1Left, 
						v1Left, 
						h2Right, 
						v2Right;
		PenArrowRec		arrowInfo;
		boolean			doArrow;
		float			lineAngle;
		double			theH, 
						theV, 
						arrowAngle, 
						arrowLength;
		
		h1Left = 0;
		v1Left = 0;
		h2Right = 0;
		v2Right = 0;
		arrowInfo = new PenArrowRec();
		try
		{
			// Pass 1 handles the start arrow with angle1; pass 2 handles the end arrow with
			// angle2.
			for (iCount = 1; iCount <= 2; iCount++)
			{
				if (iCount == 1)
					doArrow = (hiliteInfo.Value.startArrowType > 0);
				else 
					doArrow = (hiliteInfo.Value.endArrowType > 0);
				if (doArrow)
				{
					if (iCount == 1)
					{
						arrowType = (short) hiliteInfo.Value.startArrowType;
						arrowInfo = hiliteInfo.Value.startArrow != null ? (PenArrowRec) hiliteInfo.Value.startArrow.clone() : hiliteInfo.Value.startArrow;
						theH = h1;
						theV = v1;
						lineAngle = angle1;
					}
					else 
					{
						arrowType = (short) hiliteInfo.Value.endArrowType;
						arrowInfo = hiliteInfo.Value.endArrow != null ? (PenArrowRec) hiliteInfo.Value.endArrow.clone() : hiliteInfo.Value.endArrow;
						theH = h2;
						theV = v2;
						lineAngle = angle2;
					}
					// The arrow length scales with the pane's scale factor and is then converted
					// from dp to pixels, so a length of 10 at scale 1.5 becomes 15 dp before
					// conversion.
					arrowLength = arrowInfo.length * scaleFactor;
					arrowLength =  lanroRo.__Global.DpToPx(((float) arrowLength));
					// The two sides open symmetrically about the line angle by half the arrow's
					// angle. For example, a line angle of 30 and an arrow angle of 40 put the
					// sides at 50 and at 10.
					arrowAngle = lineAngle + (arrowInfo.angle * 0.5);
					{ VarParameter<Double> StackRef2 =  new VarParameter<Double>(h1Left);
					{ VarParameter<Double> StackRef3 =  new VarParameter<Double>(v1Left);
					// Writes the far end of the first side into h1Left and v1Left through the
					// by-reference wrappers; the second call below does the same for h2Right and
					// v2Right.
					TPaneText.DrawPenItemsAtIndex$GetArrowLinePos( arrowAngle, arrowLength, theH, theV, StackRef2, StackRef3);
					h1Left = StackRef2.Value; v1Left = StackRef3.Value; } }
					arrowAngle = lineAngle - (arrowInfo.angle * 0.5);
					{ VarParameter<Double> StackRef6 =  new VarParameter<Double>(h2Right);
					{ VarParameter<Double> StackRef7 =  new VarParameter<Double>(v2Right);
					TPaneText.DrawPenItemsAtIndex$GetArrowLinePos( arrowAngle, arrowLength, theH, theV, StackRef6, StackRef7);
					h2Right = StackRef6.Value; v2Right = StackRef7.Value; } }
					// A hit is a distance from the point to a side segment that is less than half
					// the pen width. The second side is tested only if the first missed, and an
					// earlier hit is never cleared.
					if (intersectInfo != null)
					{
						if (!intersectInfo.fFound)
						{
							intersectInfo.fFound = !(caltaNex.__Global.DistanceFromSegment(intersectInfo.fPointH, intersectInfo.fPointV, (float) h1Left, (float) v1Left, (float) theH, (float) theV) >= (double) intersectInfo.fPenWidth / 2);
						}
						if (!intersectInfo.fFound)
						{
							intersectInfo.fFound = !(caltaNex.__Global.DistanceFromSegment(intersectInfo.fPointH, intersectInfo.fPointV, (float) theH, (float) theV, (float) h2Right, (float) v2Right) >= (double) intersectInfo.fPenWidth / 2);
						}
					}
					else 
					{
						(inRender).DoMoveTo((float) h1Left, (float) v1Left);
						(inRender).DoLineTo((float) theH, (float) theV);
						(inRender).DoLineTo((float) h2Right, (float) v2Right);
						// Type 1 draws an open V with a stroke; type 2 or higher closes the
						// triangle back to the first side and fills it.
						if (arrowType >= 2)
						{
							(inRender).DoLineTo((float) h1Left, (float) v1Left);
							(inRender).DoFillPath();
						}
						else 
							(inRender).DoStrokePath();
					}

				}
			}
			;
		}
		finally
		{
		}
	}

/**
 * Draws a curve from (h1, v1) to (h2, v2) as ten sampled points on a cubic Bezier curve plus a
 * final segment to the end point. The curve bows to one side of the chord by normalRatio scaled by
 * scaleFactor. In hit-test mode the same segments are tested instead of drawn, and arrows are
 * added only when nothing was hit.
 */
void DrawPenItemsAtIndex$DrawBezierCurve (TRender inRender, 
												@ValueTypeParameter VarParameter<PenHiliteRec> hiliteInfo, 
												float h1, 
												float v1, 
												float h2, 
												float v2, 
												float normalRatio, 
												float scaleFactor, 
												TPenIntersectInfo intersectInfo)
	{
		short							iSegment;
		boolean							doArrows;
		double							xPos, 
										yPos;
		float							h1Control, 
										v1Control, 
										h2Control, 
										v2Control;
		double							lastXPos, 
										lastYPos;
		float							angle1, 
										angle2;
		double							angle, 
										alphaAngle, 
										sinA, 
										cosA, 
										len, 
										len2, 
										penDeviation;
		boolean							done;
		double[][]						bWeight;
		double[]								xPoints, 
												yPoints;
		
		xPos = 0;
		yPos = 0;
		lastXPos = 0;
		lastYPos = 0;
		bWeight = new double[10][4];
		xPoints = new double[4];
		yPoints = new double[4];
		try
		{
			doArrows = true;
			penDeviation = 0;
			// Scaling the deviation here makes the bow grow with the pane scale, just like the
			// arrows.
			normalRatio *= scaleFactor;				/* control point deviation is relative to both */
			angle1 = 0;
			angle2 = 0;
			h1Control = h1;
			v1Control = v1;
			h2Control = h2;
			v2Control = v2;
			{ VarParameter<double[][]> StackRef2 =  new VarParameter<double[][]>(bWeight);
			p240Hilite.__Global.InitBezierTerms( StackRef2);
			bWeight = StackRef2.Value; }
			angle = p240Hilite.__Global.CoordToAngle(h1Control, v1Control, h2Control, v2Control);
			// CoordToAngle returns degrees; SIN and COS are given radians, so the chord angle is
			// converted with pi / 180.
			alphaAngle = 3.1415926535898 * angle / 180.0;
			sinA = jalreTor.__Global.SIN(alphaAngle);
			cosA = jalreTor.__Global.COS(alphaAngle);
			xPoints[0] = h1Control;
			xPoints[3] = h2Control;
			yPoints[0] = v1Control;
			yPoints[3] = v2Control;
			len = jalreTor.__Global.SQRT( jalreTor.__Global.SQR(h2Control - h1Control) + jalreTor.__Global.SQR(v2Control - v1Control));
			// The inner control points lie at 20% and 80% of the chord length, each pushed
			// sideways by penDeviation along the chord's normal. For an angle of 0 (cosA 1, sinA
			// 0), a chord from (0,0) to (100,0) with deviation d gives control points (20, -d) and
			// (80, -d).
			len2 = 0.2 * len;
			penDeviation = -normalRatio;
			xPoints[1] = h1Control + (len2 * cosA) + (penDeviation * sinA);
			yPoints[1] = v1Control - (len2 * sinA) + (penDeviation * cosA);
			len2 = len * 0.8;
			xPoints[2] = h1Control + (len2 * cosA) + (penDeviation * sinA);
			yPoints[2] = v1Control - (len2 * sinA) + (penDeviation * cosA);
			// In hit-test mode the previous point is tracked so that each sample forms a segment;
			// in draw mode the path simply starts at the first end point.
			if (intersectInfo != null)
			{
				lastXPos = h1Control;
				lastYPos = v1Control;
			}
			else 
				(inRender).DoMoveTo(h1Control, v1Control);
			done = false;
			iSegment = 0;
			// Samples 1 through 10 come from GetExactBezierPoint using the weights filled by
			// InitBezierTerms. In hit-test mode the loop stops at the first segment within half a
			// pen width of the point.
			while (iSegment < 10 && !done)
			{
				iSegment++;
				{ VarParameter<double[][]> StackRef7 =  new VarParameter<double[][]>(bWeight);
				{ VarParameter<double[]> StackRef8 =  new VarParameter<double[]>(xPoints);
				{ VarParameter<double[]> StackRef9 =  new VarParameter<double[]>(yPoints);
				{ VarParameter<Double> StackRef10 =  new VarParameter<Double>(xPos);
				{ VarParameter<Double> StackRef11 =  new VarParameter<Double>(yPos);
				p240Hilite.__Global.GetExactBezierPoint((short) iSegment, StackRef7, StackRef8, StackRef9, StackRef10, StackRef11);
				bWeight = StackRef7.Value; xPoints = StackRef8.Value; yPoints = StackRef9.Value; xPos = StackRef10.Value; yPos = StackRef11.Value; } } } } }
				// The arrow angles are taken from each end toward its nearest sample, so the
				// arrowheads follow the curve's tangent rather than the chord.
				if (iSegment == 1)
					angle1 = (float) p240Hilite.__Global.CoordToAngle(h1Control, v1Control, xPos, yPos);
				else if (iSegment == 10)
					angle2 = (float) p240Hilite.__Global.CoordToAngle(h2Control, v2Control, xPos, yPos);
				if (intersectInfo != null)
				{
					intersectInfo.fFound = !(caltaNex.__Global.DistanceFromSegment(intersectInfo.fPointH, intersectInfo.fPointV, (float) lastXPos, (float) lastYPos, (float) xPos, (float) yPos) >= (double) intersectInfo.fPenWidth / 2);
					done = intersectInfo.fFound;
					lastXPos = xPos;
					lastYPos = yPos;
				}
				else 
					(inRender).DoLineTo((float) xPos, (float) yPos);
			}
			// The last sample is joined to the true end point, so the final piece of the curve is
			// tested or drawn too.
			if (intersectInfo != null)
			{
				if (!intersectInfo.fFound)
				{
					intersectInfo.fFound = !(caltaNex.__Global.DistanceFromSegment(intersectInfo.fPointH, intersectInfo.fPointV, (float) lastXPos, (float) lastYPos, h2Control, v2Control) >= (double) intersectInfo.fPenWidth / 2);
				}
				// After a hit the arrows are skipped. This also avoids using angle2, which stays 0
				// if the loop stopped before sample 10.
				doArrows = !intersectInfo.fFound;
			}
			else 
			{
				(inRender).DoLineTo(h2Control, v2Control);
				(inRender).DoStrokePath();
			}
			if (doArrows)
			{ VarParameter<PenHiliteRec> StackRef18 =  new VarParameter<PenHiliteRec>(hiliteInfo.Value);
			DrawPenItemsAtIndex$CheckDrawArrows( inRender, StackRef18, h1, v1, h2, v2, scaleFactor, angle1, angle2, true, intersectInfo);
			hiliteInfo.Value = StackRef18.Value; }
		}
		finally
		{
		}
	}

/**
 * Draws a rectangle (type 3) or ellipse (type 4) around the text between char1 and char2. It uses
 * one shape when both characters sit on the same line and two partial shapes otherwise. In
 * hit-test mode the second part is skipped once the first part hits.
 */
void DrawPenItemsAtIndex$DrawRectOrEllipse (TRender inRender, 
												TText aText, 
												boolean isTool,
												int vOffset, 
												int char1, 
												int char2, 
												OTPoint cPt1, 
												OTPoint cPt2, 
												float h1, 
												float h2,
												@ValueTypeParameter VarParameter<PenHiliteRec> hiliteInfo, 
												TPenIntersectInfo intersectInfo)
	{
		float			theRatio;
		int				line1, 
						line2, 
						saveLine, 
						edgeChar;
		OTPoint			cPt, 
						cPt3;
		TLinePosRec 	lineInfo;
		float			v1, 
						h0, 
						saveH1, 
						saveH2;
		short			theSize, 
						colour;
		OTColor			penColor;
		RGBColor		penRGB;
		boolean			isEllipse, 
						isRightJust, 
						doLine2;
		
		line1 = 0;
		line2 = 0;
		cPt = new OTPoint();
		try
		{
			theRatio = hiliteInfo.Value.normalRatio;
			isEllipse = (hiliteInfo.Value.hiliteType == 4);				// rect = 3; ellipse = 4
			{ VarParameter<Integer> StackRef2 =  new VarParameter<Integer>(line1);
			(aText).BlinkToLNum(char1, StackRef2);
			line1 = StackRef2.Value; }
			{ VarParameter<Integer> StackRef3 =  new VarParameter<Integer>(line2);
			(aText).BlinkToLNum(char2, StackRef3);
			line2 = StackRef3.Value; }
			// Orders the lines top to bottom and swaps the character points with them, so cPt1
			// always belongs to line1; h1 and h2 are left as given.
			if (line1 > line2)
			{
				saveLine = line1;
				line1 = line2;
				line2 = saveLine;
				cPt = cPt1 != null ? (OTPoint) cPt1.clone() : cPt1;		/* save end pts for second line */
				cPt1 = cPt2 != null ? (OTPoint) cPt2.clone() : cPt2;
				cPt2 = cPt != null ? (OTPoint) cPt.clone() : cPt;
			}
			lineInfo = (aText).fLinesH.GetObject(line1);
			// The shape's vertical centre comes from the point's vertical position plus the text
			// offset, raised by the line height and then lowered by 70% of the ascent.
			v1 = (float) ((lanroRo.__Global.GetOTPointV((cPt1 != null ? (OTPoint) cPt1.clone() : cPt1)) + vOffset - lineInfo.height + (lineInfo.theAscent * 0.7)));
			if (line1 == line2)
				TPaneText.DrawPenItemsAtIndex$DrawClosedItem( inRender, h1, v1, h2, v1, theRatio, isEllipse, intersectInfo);
			else /* char1 & char2 span mult lines */
			{
				saveH1 = h1;
				saveH2 = h2;
				// cEndPos is taken as the position just past line1's last character, so edgeChar -
				// 1 gives that character's point, whose horizontal value h0 is used to extend the
				// partial shapes.
				edgeChar = (aText).fLinesH.GetObject(line1).cEndPos;
				{ VarParameter<OTPoint> StackRef10 =  new VarParameter<OTPoint>(cPt);
				(aText).BlinkToPoint(edgeChar - 1, false, StackRef10);
				cPt = StackRef10.Value; }
				cPt3 = cPt;
				isRightJust = (aText).fRightJust;
				theSize = (short) hiliteInfo.Value.penSizeIndex;
				colour = (short) hiliteInfo.Value.penColorIndex;
				penRGB = hiliteInfo.Value.customPenColor != null ? (RGBColor) hiliteInfo.Value.customPenColor.clone() : hiliteInfo.Value.customPenColor;
				penColor = lanroRo.__Global.RGBColorToOT(penRGB);
				p240Hilite.__Global.SetPenHiliteRender( inRender, theSize, colour, penColor != null ? (OTColor) penColor.clone() : penColor, intersectInfo);
				h0 = lanroRo.__Global.GetOTPointH((cPt3 != null ? (OTPoint) cPt3.clone() : cPt3));
				
				// Right-justified text extends the left edge of the first part by h0; other text
				// extends its right edge. The second part extends the opposite edge of the
				// restored h1 and h2. For example, with h1 40, h2 10 and h0 200, left-justified
				// text gives 40..210, then -160..10.
				if (isRightJust)
					h1 -= h0;
				else 
					h2 += h0;
				TPaneText.DrawPenItemsAtIndex$DrawClosedItem( inRender, h1, v1, h2, v1, theRatio, isEllipse, intersectInfo);		// put 1st partial square down
				// next square part
				doLine2 = true;
				// In draw mode the second part is always drawn; in hit-test mode it is drawn only
				// if the first part missed.
				if (intersectInfo != null)
					doLine2 = !(intersectInfo.fFound);
				if (doLine2)
				{
					lineInfo = (aText).fLinesH.GetObject(line2);
					// The second part is placed on line2 using cPt2 and line2's own height and
					// ascent.
					v1 = (float) ((lanroRo.__Global.GetOTPointV((cPt2 != null ? (OTPoint) cPt2.clone() : cPt2)) + vOffset - lineInfo.height + (lineInfo.theAscent * 0.7)));
					h1 = saveH1;
					h2 = saveH2;
					
					if (isRightJust)
						h2 += h0;
					else 
						h1 -= h0;
					TPaneText.DrawPenItemsAtIndex$DrawClosedItem( inRender, h1, v1, h2, v1, theRatio, isEllipse, intersectInfo);		// put 2nd partial square down
				}
			}
		}
		finally
		{
		}
	}

/**
 * Draws a horizontal line from h1 to h2 at v1. If the characters span lines, it draws two partial
 * lines widened by h0 as in DrawRectOrEllipse, the second one v1 plus line2's height lower. Unlike
 * the rect routine, the lines are not reordered.
 */
void DrawPenItemsAtIndex$DrawFlatLine (TRender inRender, 
												TText aText, 
												float h1, 
												float v1, 
												float h2, 
												OTPoint cPt1, 
												int vOffset, 
												int char1, 
												int char2,
												@ValueTypeParameter VarParameter<PenHiliteRec> hiliteInfo, 
												TPenIntersectInfo intersectInfo)
	{
		TLinePosRec		lineInfo;
		short			theSize, 
						colour;
		RGBColor		penRGB;
		OTColor			penColor;
		boolean			isRightJust, 
						doLine2;
		int				line1, 
						line2, 
						edgeChar;
		float			saveH1, 
						saveH2, 
						h0;
		OTPoint			cPt;
		
		line1 = 0;
		line2 = 0;
		cPt = new OTPoint();
		try
		{
			{ VarParameter<Integer> StackRef2 =  new VarParameter<Integer>(line1);
			(aText).BlinkToLNum(char1, StackRef2);
			line1 = StackRef2.Value; }
			{ VarParameter<Integer> StackRef3 =  new VarParameter<Integer>(line2);
			(aText).BlinkToLNum(char2, StackRef3);
			line2 = StackRef3.Value; }
			if (line1 == line2)
				TPaneText.DrawPenItemsAtIndex$DrawSimpleFlatLine( inRender, h1, v1, h2, intersectInfo);
			else /* char1 & char2 span mult lines */{
				saveH1 = h1;
				saveH2 = h2;
				// Finds the horizontal end of line1 from the point of its last character; h0
				// widens both partial lines.
				edgeChar = (aText).fLinesH.GetObject(line1).cEndPos;
				{ VarParameter<OTPoint> StackRef7 =  new VarParameter<OTPoint>(cPt);
				(aText).BlinkToPoint(edgeChar - 1, false, StackRef7);
				cPt = StackRef7.Value; }
				h0 = lanroRo.__Global.GetOTPointH((cPt != null ? (OTPoint) cPt.clone() : cPt));
				isRightJust = (aText).fRightJust;
				if (isRightJust)
					h1 -= h0;
				else 
					h2 += h0;
				theSize = (short) hiliteInfo.Value.penSizeIndex;
				colour = (short) hiliteInfo.Value.penColorIndex;
				penRGB = hiliteInfo.Value.customPenColor != null ? (RGBColor) hiliteInfo.Value.customPenColor.clone() : hiliteInfo.Value.customPenColor;
				penColor = lanroRo.__Global.RGBColorToOT(penRGB);
				p240Hilite.__Global.SetPenHiliteRender( inRender, theSize, colour, penColor != null ? (OTColor) penColor.clone() : penColor, intersectInfo);
				TPaneText.DrawPenItemsAtIndex$DrawSimpleFlatLine( inRender, h1, v1, h2, intersectInfo);		// put 1st line down
				// next line part
				doLine2 = true;
				if (intersectInfo != null)
					doLine2 = !(intersectInfo.fFound);
				if (doLine2)
				{
					lineInfo = (aText).fLinesH.GetObject(line2);					// line2's height
					// The second line is placed a full line2 height below the first, rather than
					// being recomputed from a character point.
					v1 += lineInfo.height;
					h1 = saveH1;
					h2 = saveH2;
					if (isRightJust)
						h2 += h0;
					else 
						h1 -= h0;
					TPaneText.DrawPenItemsAtIndex$DrawSimpleFlatLine( inRender, h1, v1, h2, intersectInfo);
				}
			}
		}
		finally
		{
		}
	}

/**
 * Resolves one highlight record into screen coordinates and draws it by type: 5 flat line, 3 or 4
 * rect or ellipse, 1 angled line, 2 curve. Any other type only sets the pen. Start and end may lie
 * in different texts and verses, each with its own reference length and vertical offset.
 */
void DrawPenItemsAtIndex$DrawPenHiliteItem (TRender inRender, 
													TMultiText mText1, 
													TMultiText mText2, 
													int vIndex1, 
													int vIndex2, 
													int delIndex1, 
													int delIndex2, 
													TText aText1, 
													TText aText2, 
													TProtoVersion theVersion,
													@ValueTypeParameter VarParameter<PenHiliteRec> hiliteInfo, 
													boolean drawDot, 
													TPenIntersectInfo intersectInfo)
	{
		int							char1, 
									char2, 
									vRefOffset1, 
									vRefOffset2;
		short						hit1, 
									hit2, 
									colour, 
									size;
		float						h1, 
									v1, 
									h2, 
									v2, 
									hOffset1, 
									hOffset2;
		float						scaleFactor, 
									lineAngle;
		OTPoint						cPt1, 
									cPt2;
		OTColor						penColor;
		RGBColor					penRGB;
		TPaneText					pane;                 
		
		h2 = h1 = 0;
		v1 = 0;
		v2 = 0;
		cPt1 = new OTPoint();
		cPt2 = new OTPoint();
		try
		{
			pane = $self;
			scaleFactor = 0;
			vRefOffset1 = 0;
			vRefOffset2 = 0;
			{ VarParameter<PaneDisplayRec> StackRef2 =  new VarParameter<PaneDisplayRec>(pane.fInPane.fPaneDefaultDisplay);
			// Gets the reference length for the start verse. The display defaults are passed by
			// reference and written back, since the callee may update them.
			hit1 = p240Hilite.__Global.GetHiliteRefLength(vIndex1, pane, theVersion.fIsHelps, StackRef2);
			pane.fInPane.fPaneDefaultDisplay = StackRef2.Value; }
			{ VarParameter<PaneDisplayRec> StackRef3 =  new VarParameter<PaneDisplayRec>(pane.fInPane.fPaneDefaultDisplay);
			{ VarParameter<Float> StackRef4 =  new VarParameter<Float>(scaleFactor);
			{ VarParameter<Integer> StackRef5 =  new VarParameter<Integer>(vRefOffset1);
			// Fills in scaleFactor and the vertical offset of the start text. The end call below
			// overwrites scaleFactor, so the end text's scale is the one used for drawing.
			p240Hilite.__Global.GetPenHiliteParam(aText1, StackRef3, theVersion.fIsHelps, StackRef4, StackRef5);
			pane.fInPane.fPaneDefaultDisplay = StackRef3.Value; scaleFactor = StackRef4.Value; vRefOffset1 = StackRef5.Value; } } }
			// Converts the verse-relative start character to a text-wide index by adding the
			// character count at the verse's position within the text.
			char1 = hiliteInfo.Value.startChar + mText1.fIndexInfo.NCharAtIndex(delIndex1 + 1);
			hOffset1 = hiliteInfo.Value.startHOffset;
			// Right-justified text flips the horizontal offset so it is measured in the reading
			// direction.
			if (aText1.fRightJust)
				{
					hOffset1 = -hOffset1;
				}
			{ VarParameter<OTPoint> StackRef6 =  new VarParameter<OTPoint>(cPt1);
			{ VarParameter<Float> StackRef7 =  new VarParameter<Float>(h1);
			{ VarParameter<Float> StackRef8 =  new VarParameter<Float>(v1);
			// Computes the character point cPt1 and the drawing position (h1, v1) from the
			// character, both offsets and the scale.
			p240Hilite.__Global.GetPenHilitePos(inRender, aText1, hit1, vRefOffset1, char1, hOffset1, hiliteInfo.Value.startVOffset, scaleFactor, StackRef6, StackRef7, StackRef8);
			cPt1 = StackRef6.Value; h1 = StackRef7.Value; v1 = StackRef8.Value; } } }
			{ VarParameter<PaneDisplayRec> StackRef10 =  new VarParameter<PaneDisplayRec>(pane.fInPane.fPaneDefaultDisplay);
			hit2 = p240Hilite.__Global.GetHiliteRefLength(vIndex2, pane, theVersion.fIsHelps, StackRef10);
			pane.fInPane.fPaneDefaultDisplay = StackRef10.Value; }
			{ VarParameter<PaneDisplayRec> StackRef11 =  new VarParameter<PaneDisplayRec>(pane.fInPane.fPaneDefaultDisplay);
			{ VarParameter<Float> StackRef12 =  new VarParameter<Float>(scaleFactor);
			{ VarParameter<Integer> StackRef13 =  new VarParameter<Integer>(vRefOffset2);
			p240Hilite.__Global.GetPenHiliteParam(aText2, StackRef11, theVersion.fIsHelps, StackRef12, StackRef13);
			pane.fInPane.fPaneDefaultDisplay = StackRef11.Value; scaleFactor = StackRef12.Value; vRefOffset2 = StackRef13.Value; } } }
			char2 = hiliteInfo.Value.endChar + mText2.fIndexInfo.NCharAtIndex(delIndex2 + 1);
			hOffset2 = hiliteInfo.Value.endHOffset;
			if (aText2.fRightJust)
				{
					hOffset2 = -hOffset2;
				}
			{ VarParameter<OTPoint> StackRef14 =  new VarParameter<OTPoint>(cPt2);
			{ VarParameter<Float> StackRef15 =  new VarParameter<Float>(h2);
			{ VarParameter<Float> StackRef16 =  new VarParameter<Float>(v2);
			p240Hilite.__Global.GetPenHilitePos(inRender, aText2, hit2, vRefOffset2, char2, hOffset2, hiliteInfo.Value.endVOffset, scaleFactor, StackRef14, StackRef15, StackRef16);
			cPt2 = StackRef14.Value; h2 = StackRef15.Value; v2 = StackRef16.Value; } } }
			AndroidLogger.Log(1, "accord-pen", "here");
			// indices in text needs to adjusted for hilite length
			char1 = char1 + hit1;
			char2 = char2 + hit2;
			// set colour and size of pen
			size = (short) hiliteInfo.Value.penSizeIndex;
			colour = (short) hiliteInfo.Value.penColorIndex;
			penRGB = hiliteInfo.Value.customPenColor != null ? (RGBColor) hiliteInfo.Value.customPenColor.clone() : hiliteInfo.Value.customPenColor;
			penColor = lanroRo.__Global.RGBColorToOT(penRGB);
			// Sets the pen size, palette colour and custom colour on the render before any shape
			// routine runs.
			p240Hilite.__Global.SetPenHiliteRender( inRender, size, colour, penColor != null ? (OTColor) penColor.clone() : penColor, intersectInfo);
			AndroidLogger.Log(1, "accord-pen", "type: " + (short) hiliteInfo.Value.hiliteType);
			// draw hilite by hiliteType
			
			switch ((short) hiliteInfo.Value.hiliteType)
			{
				case 5:		// flat line
					{ VarParameter<PenHiliteRec> StackRef17 =  new VarParameter<PenHiliteRec>(hiliteInfo.Value);
					DrawPenItemsAtIndex$DrawFlatLine( inRender, aText1, h1, v1, h2, cPt1 != null ? (OTPoint) cPt1.clone() : cPt1, vRefOffset1, char1, char2, StackRef17, intersectInfo);
					hiliteInfo.Value = StackRef17.Value; }
					break
						;
				case 3: case 4:		// rect or ellipse
					{ VarParameter<PenHiliteRec> StackRef18 =  new VarParameter<PenHiliteRec>(hiliteInfo.Value);
					DrawPenItemsAtIndex$DrawRectOrEllipse( inRender, aText1, theVersion.fIsHelps, vRefOffset1, char1, char2, cPt1 != null ? (OTPoint) cPt1.clone() : cPt1, cPt2 != null ? (OTPoint) cPt2.clone() : cPt2, h1, h2, StackRef18, intersectInfo);
					hiliteInfo.Value = StackRef18.Value; }
					break
						;
				// For an angled line the end arrow uses the reversed angle (line angle plus 180)
				// so that its head points back along the line.
				case 1:		// angled line
					// A dot at the rounded start point replaces the line when the caller flags an
					// unresolved cross-verse target.
					if (drawDot)
						TPaneText.DrawPenItemsAtIndex$DoDrawPenDotAtIndex( inRender, (caltaNex.__Global.RoundToL(h1)), (caltaNex.__Global.RoundToL(v1)), intersectInfo);
					else 
					{
						TPaneText.DrawPenItemsAtIndex$DrawAngledLine( inRender, h1, v1, h2, v2, intersectInfo);
						lineAngle = (float) p240Hilite.__Global.CoordToAngle(h1, v1, h2, v2);
						{ VarParameter<PenHiliteRec> StackRef19 =  new VarParameter<PenHiliteRec>(hiliteInfo.Value);
						DrawPenItemsAtIndex$CheckDrawArrows( inRender, StackRef19, h1, v1, h2, v2, scaleFactor, lineAngle, ((float) (lineAngle + 180.0)), false, intersectInfo);
						hiliteInfo.Value = StackRef19.Value; }
					}
					break
						;
				case 2:		// simple curve
					if (drawDot)
						TPaneText.DrawPenItemsAtIndex$DoDrawPenDotAtIndex( inRender, (caltaNex.__Global.RoundToL(h1)), (caltaNex.__Global.RoundToL(v1)), intersectInfo);
					else 
					{ VarParameter<PenHiliteRec> StackRef20 =  new VarParameter<PenHiliteRec>(hiliteInfo.Value);
					// The curve receives the unscaled normal ratio; DrawBezierCurve applies
					// scaleFactor itself.
					DrawPenItemsAtIndex$DrawBezierCurve( inRender, StackRef20, h1, v1, h2, v2, hiliteInfo.Value.normalRatio, scaleFactor, intersectInfo);
					hiliteInfo.Value = StackRef20.Value; }
					break
						;
			}
			;
		}
		finally
		{
		}
	}

/**
 * Visits every highlight stored for penIndex in the verse at vsIndex and finds each one's end text
 * and verse. It draws or hit-tests each highlight in turn and, in hit-test mode, stops at the
 * first hit and records the highlight and pen index. iMultiText and iHText are 1-based indices
 * into the pane's texts and a text's sub-texts.
 */
void DrawPenItemsAtIndex$DoDrawPenItemsAtIndex (TRender inRender, 
													int penIndex, 
													int vsIndex, 
													TProtoVersion theVersion,
       												THilitePenInfoRec penInfoRec, 
													int iMultiText, 
													short iHText)
	{
		int							iHilite, 
									endIndex, 
									vsNum, 
									newVsIndex;
		int							saveIMultiText;
		boolean						doNewText, 
									drawDot, 
									destAnotherVs, 
									done;
		TPenHiliteHeaderRec			hiliteHeaderRec;
		PenHiliteRec				hiliteInfo;
		TMultiText					mText1, 
									mText2;
		TText						aText1, 
									aText2;
		int							delIndex1, 
									delIndex2;
		TRefList					refList, 
									refList1;
		
		newVsIndex = 0;
		refList = null;
		hiliteInfo = new PenHiliteRec();
		try
		{
			mText1 = $self.fTheTexts.get(iMultiText - 1);
			mText2 = mText1;
			saveIMultiText = iMultiText;
			aText1 = mText1.fTheHText[iHText - 1];
			{ VarParameter<TRefList> StackRef0 =  new VarParameter<TRefList>(refList);
			($self.fInPane).GetPaneRefList$BN20p205Version$TRefList( StackRef0);
			refList = StackRef0.Value; }
			refList1 = refList;
			hiliteHeaderRec = penInfoRec.fHiliteInfo;
			// The pointer table gives each pen's first highlight. The range ends one before the
			// next pen's first highlight, or at numHilite for the last pen. With pointers 3 and 7,
			// the loop visits 3 through 6 because iHilite is decremented here and incremented at
			// the top of each pass.
			iHilite = penInfoRec.fPenPtrs.LongIntAtIndex(penIndex);
			iHilite--;
			if (penIndex == hiliteHeaderRec.numPointers)
				endIndex = hiliteHeaderRec.numHilite;
			else 
				endIndex = penInfoRec.fPenPtrs.LongIntAtIndex(penIndex + 1) - 1;
			done = false;
			while (iHilite < endIndex && !done)
			{
				iHilite++;
				{ VarParameter<PenHiliteRec> StackRef5 =  new VarParameter<PenHiliteRec>(hiliteInfo);
				penInfoRec.fPenHiliteInfo.GetHiliteAtIndex(iHilite, StackRef5);
				hiliteInfo = StackRef5.Value; }
				// A positive deltaRef points to a verse that many references ahead. It can be
				// followed only when the pane has a reference list and RefNumFound locates the
				// target; otherwise the start verse is reused.
				destAnotherVs = (hiliteInfo.deltaRef > 0);
				if (destAnotherVs)
					destAnotherVs = refList1 != null;
				if (destAnotherVs)
				{
					vsNum = (int) refList1.GetRefListValue(vsIndex, false);
					vsNum = vsNum + hiliteInfo.deltaRef;
					{ VarParameter<Integer> StackRef8 =  new VarParameter<Integer>(newVsIndex);
					destAnotherVs = refList1.RefNumFound(vsNum, StackRef8);
					newVsIndex = StackRef8.Value; }
				}
				if (!destAnotherVs)
					newVsIndex = vsIndex;							// same verse
				/* need to subtract out text begin index */
				delIndex1 = vsIndex - mText1.fIndexBegin;
				// Each pass starts from the original text and moves forward while the target verse
				// lies past the current text's index range and more texts remain.
				if (destAnotherVs)
				{
					iMultiText = saveIMultiText;
					mText2 = mText1;
					aText2 = aText1;
					do 
					{
						doNewText = (iMultiText < $self.getfNumText());
						if (doNewText)
							doNewText = (newVsIndex >= mText2.fIndexBegin + mText2.fNumIndices);
						if (doNewText)
						{
							iMultiText++;
							mText2 = $self.fTheTexts.get(iMultiText - 1);
							// The sub-text index is clamped to the next text's count so the array
							// lookup stays in range.
							if (iHText > mText2.fNumHText)
								iHText = (short) mText2.fNumHText;
							aText2 = mText2.fTheHText[iHText - 1];
						}
					}
					while (doNewText);
				}
				else 
				{
					mText2 = mText1;
					aText2 = aText1;
				}
				delIndex2 = newVsIndex - mText2.fIndexBegin;
				// Draws a dot only when deltaRef is positive but the target verse could not be
				// followed.
				drawDot = (hiliteInfo.deltaRef > 0);
				if (destAnotherVs)
					// if destAnotherVs and hiliteInfo.deltaRef > 0
					drawDot = false;
				{ VarParameter<PenHiliteRec> StackRef16 =  new VarParameter<PenHiliteRec>(hiliteInfo);
				DrawPenItemsAtIndex$DrawPenHiliteItem( inRender, mText1, mText2, vsIndex, newVsIndex, delIndex1, delIndex2, aText1, aText2, theVersion, StackRef16, drawDot, intersectInfo);
				hiliteInfo = StackRef16.Value; }
				
				// In hit-test mode a hit ends the loop and records which highlight and pen were
				// hit; in draw mode done stays false.
				if (intersectInfo != null)
					done = intersectInfo.fFound;
				if (done)
				{
					intersectInfo.fHiliteNum = iHilite;
					intersectInfo.fRefNum = penIndex;
				}
			}
		}
		finally
		{
		}
	}

public TPaneText$2() {
}
}
