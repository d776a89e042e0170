/*
 * Describes one gradient fill as a mutable record. The no-argument constructor starts with a fresh
 * rect and three fresh colours. The copy constructor and clone duplicate those through their own
 * clone methods, so a copy can be changed alone.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.OTColor;
import zenroVio.Rect;

/**
 * A colour gradient for TRender.DrawGradient: the rect, the two (or three) colours with their
 * alphas, the angle in degrees (0 flat, 90 vertical), or a radial gradient around a centre.
 */
@RecordType
public final class GradientInfo implements Cloneable {
  /**
   * These start as new objects, so a default record can be filled in without null checks; a copy
   * still holds null where the source did.
   */
  public Rect inRect = new Rect();
  public boolean clipToRect;
  public boolean extendEdges;
  public OTColor topLeftColor = new OTColor();
  public OTColor midColor = new OTColor();
  public OTColor botRightColor = new OTColor();
  public float topLeftAlpha;
  public float midAlpha;
  public float botRightAlpha;
  public boolean useMiddleColor;
  public short angle;
  public boolean isRadial;
  public int radialCenterX;
  public int radialCenterY;
  public int radius;

  /**
   * The rect and colours go through clone, with null staying null; the numbers and flags are
   * copied by value.
   */
  public GradientInfo(GradientInfo value) {
    inRect = value.inRect != null ? (Rect)value.inRect.clone() : null;
    clipToRect = value.clipToRect;
    extendEdges = value.extendEdges;
    topLeftColor = value.topLeftColor != null ? (OTColor)value.topLeftColor.clone() : null;
    midColor = value.midColor != null ? (OTColor)value.midColor.clone() : null;
    botRightColor = value.botRightColor != null ? (OTColor)value.botRightColor.clone() : null;
    topLeftAlpha = value.topLeftAlpha;
    midAlpha = value.midAlpha;
    botRightAlpha = value.botRightAlpha;
    useMiddleColor = value.useMiddleColor;
    angle = value.angle;
    isRadial = value.isRadial;
    radialCenterX = value.radialCenterX;
    radialCenterY = value.radialCenterY;
    radius = value.radius;
  }

  public GradientInfo() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new GradientInfo(this);
  }
}
