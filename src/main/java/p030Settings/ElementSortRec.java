package p030Settings;

/**
 * One sort slot of the statistics display. No field of it is read or set yet.
 */
public class ElementSortRec
  {
    public ElementSortRec () {
  }
  }
