package p030Settings;

/**
 * The tab table of the old format: a count and ten tab positions.
 */
public class OldTabTable
  {
    public int oldNumTabs;
    public short[] /* integer[10] */ oldTheTabs_0Base = new short[10];
    public OldTabTable () {
  }
  }
