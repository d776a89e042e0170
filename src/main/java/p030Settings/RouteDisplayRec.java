package p030Settings;

/**
 * One route entry of the map settings file. No field of it is read or set yet.
 */
public class RouteDisplayRec
  {
    public RouteDisplayRec () {
  }
  }
