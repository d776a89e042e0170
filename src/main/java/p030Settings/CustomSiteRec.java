package p030Settings;

/**
 * One custom-site entry of the map settings file. No field of it is read or set yet.
 */
public class CustomSiteRec
  {
    public CustomSiteRec () {
  }
  }
