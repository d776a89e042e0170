package zenroVio;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The project's generic list: a java.util.ArrayList (0-based) whose removeRange is open to callers.
 */
public class AcArrayList<T> extends ArrayList<T> {

  public AcArrayList()
  {
    super();
  }

  public AcArrayList(Collection<? extends T> source)
  {
    super(source);
  }

  /**
   * Removes the items fromIndex .. toIndex-1; a range with toIndex <= fromIndex removes nothing.
   */
  @Override
  public void removeRange(int fromIndex, int toIndex)
  {
    if (toIndex > fromIndex)
      super.removeRange(fromIndex, toIndex);
  }
}
