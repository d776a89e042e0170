package lanroRo;

import ObjIntf.TObject;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import zenroVio.OTPoint;
import zenroVio.OTRect;

/**
 * A drawing path (outline of a selection and the like) kept in an android.graphics.Path, in view
 * coordinates (x horizontal, y vertical). The path is filled with the non-zero winding rule.
 */
public class TPath extends TObject {
  public Path fThePath;

  public TPath()
  {
    super();
    fThePath = new Path();
  }

  /**
   * Empties the path.
   */
  public void InitThePath()
  {
    fThePath.reset();
  }

  /**
   * Makes the path the outline of theRect.
   */
  public void SetPathToRect(OTRect theRect)
  {
    fThePath.reset();
    fThePath.addRect(theRect.leftL, theRect.topL, theRect.rightL, theRect.bottomL, Path.Direction.CW);
  }

  public void StartNewPathAt(int x, int y)
  {
    fThePath.moveTo(x, y);
  }

  public void AddLineToPath(int x, int y)
  {
    fThePath.lineTo(x, y);
  }

  public void CloseThePath()
  {
    fThePath.close();
  }

  /**
   * Makes this path the union of itself and addPath. Where the union cannot be computed, the
   * outlines of addPath are added to this path, which fills the same area.
   */
  public void DoUnionPath(TPath addPath)
  {
    if (!fThePath.op(addPath.fThePath, Path.Op.UNION))
      fThePath.addPath(addPath.fThePath);
  }

  /**
   * The smallest whole-pixel rectangle holding the path.
   */
  public OTRect GetPathBounds()
  {
    RectF bounds = new RectF();
    OTRect Result = new OTRect();
    fThePath.computeBounds(bounds, true);
    Result.leftL = (int) Math.floor(bounds.left);
    Result.topL = (int) Math.floor(bounds.top);
    Result.rightL = (int) Math.ceil(bounds.right);
    Result.bottomL = (int) Math.ceil(bounds.bottom);
    return Result;
  }

  /**
   * Whether thePoint lies inside the area the path encloses.
   */
  public boolean IsPointInPath(OTPoint thePoint)
  {
    OTRect bounds = GetPathBounds();
    Region clip = new Region(bounds.leftL, bounds.topL, bounds.rightL + 1, bounds.bottomL + 1);
    Region pathRegion = new Region();
    pathRegion.setPath(fThePath, clip);
    return pathRegion.contains(thePoint.x, thePoint.y);
  }

  @Override
  public void Free()
  {
    fThePath.reset();
    super.Free();
  }

  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TObject.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TPath.class; }
    @Override public Object new__2()
    {
      return new TPath();
    }
    protected MetaClass() { super(); }
  }
}
