package p030Settings;

/**
 * Graph display settings of a tool slot.
 */
public class GraphicsDisplayRec
  {
    public int fNWdsDensity;
    public GraphicsDisplayRec () {
  }
  }
