package p030Settings;

/**
 * One map entry of the map settings file. No field of it is read or set yet.
 */
public class MapFileRec
  {
    public MapFileRec () {
  }
  }
