package p030Settings;

/**
 * One region entry of the map settings file. No field of it is read or set yet.
 */
public class RegionDisplayRec
  {
    public RegionDisplayRec () {
  }
  }
