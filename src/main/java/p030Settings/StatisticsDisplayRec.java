/*
 * Record of statistics display options with a fixed table of 15 element sort entries and 8
 * reserved integers.
 */
package p030Settings;

/**
 * StatisticsDisplayRec= RECORD
 */

public class StatisticsDisplayRec// Record
{
  public ElementSortRec[] fElementSort_0Base;
  public int[] fReserved_0Base;
  public int fNumElements;
  public short fCountMode;
  public short fSortMode;
  public short fDisplayFlags;
  public short fTagDisplay;
  public short fTextSize;
  public short fShowKeyNumber;
  public short iFiller;
  public boolean fSuppressRoot;
  public boolean fSuppressWNameUpdate;

public StatisticsDisplayRec()// Record
{
  short i;

  this.fElementSort_0Base  = new ElementSortRec[15];
  // Fills all 15 sort slots with new ElementSortRec objects, so no entry is null; the reserved
  // integers keep their default of zero.
  this.fReserved_0Base = new int[8]; for(i = 1;i<=15;i++)
   this.fElementSort_0Base[(i-1)] = new ElementSortRec();
}
}
