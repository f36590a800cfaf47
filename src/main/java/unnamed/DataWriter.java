/*
 * Writes little-endian values to a stream and counts every byte that passes through. writePadding
 * uses that count as the current offset to pad with zeros up to an alignment boundary. Offsets
 * count only from when this writer was built.
 */
package unnamed;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;

import com.rapid7.client.dcerpc.io.ndr.Alignment;

public class DataWriter {

  private final com.google.common.io.CountingOutputStream countingStream;
  private final DataOutput output;

  public DataWriter(final OutputStream out) {
    if (out == null) {
      throw new IllegalArgumentException("Invalid OutputStream: null");
    }
    // The little-endian stream writes into the counting stream, so every value written through
    // output is counted.
    this.countingStream = new com.google.common.io.CountingOutputStream(out);
    this.output = new com.google.common.io.LittleEndianDataOutputStream(this.countingStream);
  }

  public void writeShort(int value) throws IOException {

    output.writeShort(value);
  }

  public void writeUnsignedInt(long value) throws IOException {

    // The cast keeps the low 32 bits, so 0xFFFFFFFFL writes the bytes FF FF FF FF.
    writeInt((int) value);
  }

  public void writeInt(int value) throws IOException {

    output.writeInt(value);
  }

  public void writeByte(int value) throws IOException {

    output.writeByte(value);
  }

  public void writeBytes(byte[] value) throws IOException {

    output.write(value);
  }

  /**
   * A count of zero or less writes nothing.
   */
  public void writeZeros(long count) throws IOException {

    while (count-- > 0) {

      writeByte(0x00);
    }
  }

  public void writePadding(Alignment alignment) throws IOException {

    if (alignment == Alignment.ONE) {
      return;
    }

    // With mask 3 and 5 bytes written, (5 + 3) & ~3 = 8, so 3 zero bytes follow.
    final int mask = alignment.getOffByOneAlignment();
    final long wannaBeLocation = (this.countingStream.getCount() + mask) & ~mask;
    final long writeLength = wannaBeLocation - this.countingStream.getCount();

    writeZeros(writeLength);
  }
}
