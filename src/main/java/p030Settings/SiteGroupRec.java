package p030Settings;

/**
 * One site-group entry of the map settings file. No field of it is read or set yet.
 */
public class SiteGroupRec
  {
    public SiteGroupRec () {
  }
  }
