package p030Settings;

/**
 * One entry of the search-all settings file. No field of it is read or set yet.
 */
public class SearchAllSettingsRec
  {
    public SearchAllSettingsRec () {
  }
  }
