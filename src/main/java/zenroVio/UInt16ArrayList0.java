/*
 * Final holder of one private AcArrayList of UnsignedShort; nothing outside can construct it.
 */
package zenroVio;

import RemObjects.Elements.System.UnsignedShort;

final class UInt16ArrayList0 {
  private AcArrayList<UnsignedShort> $Alias;
  
  private UInt16ArrayList0() {
  }
}
