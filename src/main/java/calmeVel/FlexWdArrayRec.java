package calmeVel;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * The forms found for each word of a flexible Hebrew search (index = word - 1, at most 15 words),
 * each a 31-character string: the whole word, the word with a suffix removed (three ways), and the
 * same with a vav, a prefix, or a vav and a prefix split off.
 */
@RecordType
public final class FlexWdArrayRec implements Cloneable {

  static final int kMaxFlexWds = 16;

  public byte[][] wholeWds = NewWdArray();
  public byte[][] partWds = NewWdArray();
  public byte[][] partWds1 = NewWdArray();
  public byte[][] partWds2 = NewWdArray();
  public byte[][] vavWholeWds = NewWdArray();
  public byte[][] vavPartWds = NewWdArray();
  public byte[][] vavPartWds1 = NewWdArray();
  public byte[][] vavPartWds2 = NewWdArray();
  public byte[][] prefixWholeWds = NewWdArray();
  public byte[][] prefixpartWds = NewWdArray();
  public byte[][] prefixpartWds1 = NewWdArray();
  public byte[][] prefixpartWds2 = NewWdArray();
  public byte[][] vavPrefixWholeWds = NewWdArray();
  public byte[][] vavPrefixPartWds = NewWdArray();
  public byte[][] vavPrefixPartWds1 = NewWdArray();
  public byte[][] vavPrefixPartWds2 = NewWdArray();

  /**
   * kMaxFlexWds empty 31-character strings (length byte and 31 characters).
   */
  static byte[][] NewWdArray() {
    return new byte[kMaxFlexWds][32];
  }

  static byte[][] CopyWdArray(byte[][] fromArray) {
    byte[][] Result = new byte[fromArray.length][];
    for (int i = 0; i < fromArray.length; i++)
      Result[i] = fromArray[i] == null ? null : fromArray[i].clone();
    return Result;
  }

  public FlexWdArrayRec() {
  }

  public FlexWdArrayRec(FlexWdArrayRec value) {
    wholeWds = CopyWdArray(value.wholeWds);
    partWds = CopyWdArray(value.partWds);
    partWds1 = CopyWdArray(value.partWds1);
    partWds2 = CopyWdArray(value.partWds2);
    vavWholeWds = CopyWdArray(value.vavWholeWds);
    vavPartWds = CopyWdArray(value.vavPartWds);
    vavPartWds1 = CopyWdArray(value.vavPartWds1);
    vavPartWds2 = CopyWdArray(value.vavPartWds2);
    prefixWholeWds = CopyWdArray(value.prefixWholeWds);
    prefixpartWds = CopyWdArray(value.prefixpartWds);
    prefixpartWds1 = CopyWdArray(value.prefixpartWds1);
    prefixpartWds2 = CopyWdArray(value.prefixpartWds2);
    vavPrefixWholeWds = CopyWdArray(value.vavPrefixWholeWds);
    vavPrefixPartWds = CopyWdArray(value.vavPrefixPartWds);
    vavPrefixPartWds1 = CopyWdArray(value.vavPrefixPartWds1);
    vavPrefixPartWds2 = CopyWdArray(value.vavPrefixPartWds2);
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new FlexWdArrayRec(this);
  }
}
