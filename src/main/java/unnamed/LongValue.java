/*
 * Holds a long value in the inherited value field and has no extra data part, so it reports no
 * data, a size of zero, and writes no bytes.
 */
package unnamed;

public class LongValue extends BaseValue {
  public LongValue(long value) {
    this.value = value;
  }

  @Override
  public boolean hasData() {
    return false;
  }

  @Override
  protected int writeData(byte[] buf) {
    return 0;
  }

  @Override
  public int getDataSize() {
    return 0;
  }
}
