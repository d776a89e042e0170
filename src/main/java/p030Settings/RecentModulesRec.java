/*
 * Record for a recently used module: name, search text, type, search field and display index, all
 * set to empty or zero by the constructor.
 */
package p030Settings;

/**
 * RecentModulesRec= RECORD
 */

public class RecentModulesRec// Record
{
  public byte[] modName;
  public byte[] modSearchString;
  public int[] reserved_0Base;public short modType;
  public short modSearchField;
  public int modDisplayIndex;

public RecentModulesRec()// Record
{
  short i;

  this.modName  = new byte[32];
  this.modSearchString = new byte[256];
  this.reserved_0Base = new int[100];
  this.modSearchField = 0;
  this.modType = 0;
  this.modDisplayIndex = 0;
  zenroVio.__Global.SetByteArrayEmpty(this.modName,31);
  // Passes 31 as the length, the same value used for the 32-byte name buffer.
  zenroVio.__Global.SetByteArrayEmpty(this.modSearchString,31);
  // Runs i from 1 to 100 and writes slot i-1, so every reserved slot is zeroed.
  for(i = 1;i<=100;i++)
  {
    this.reserved_0Base[(i-1)] = 0;
  };
}
}
