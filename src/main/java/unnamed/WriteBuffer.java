/*
 * Builds little-endian byte buffers by appending zero padding, 16-bit string lengths and strings
 * through the library Buffer's put methods; each writer returns the same buffer so calls can be
 * chained.
 */
package unnamed;

import com.hierynomus.protocol.commons.Charsets;
import com.hierynomus.protocol.commons.buffer.Buffer;

import java.util.Arrays;

public class WriteBuffer extends Buffer<WriteBuffer> {
    //Null bytes for zero filling byte buffers
    private static final byte[] ZERO_UINT16 = {0, 0};
    private static final byte[] ZERO_UINT32 = {0, 0, 0, 0};

    public WriteBuffer() {
        // Multi-byte values are written little-endian, so uint32 1 becomes bytes 01 00 00 00.
        super(com.hierynomus.protocol.commons.buffer.Endian.LE);
    }

    public WriteBuffer(final byte[] array) {
        super(array,
                com.hierynomus.protocol.commons.buffer.Endian.LE);
    }


    public Buffer<WriteBuffer> writeZeros(int length) {
        // A negative length throws NegativeArraySizeException before anything is written.
        byte[] zeros = new byte[length];
        Arrays.fill(zeros, (byte) 0);
        putRawBytes(zeros);

        return this;
    }

    public Buffer<WriteBuffer> writeUInt32Zero() {
        putRawBytes(ZERO_UINT32);
        return this;
    }

    public Buffer<WriteBuffer> writeUInt16Zero() {
        putRawBytes(ZERO_UINT16);
        return this;
    }

    public Buffer<WriteBuffer> writeString(String value) {
        putString(value, Charsets.UTF_16);
        return this;
    }

    // Writes the byte length of the string, two bytes per character; zero for null
    public Buffer<WriteBuffer> writeStringLength(String value) {
        if (value == null) {
            putUInt16(0);
        } else {
            // Counts UTF-16 code units, so "abc" gives 6; past 32767 characters the count exceeds
            // 16 bits.
            putUInt16(value.length() * 2);
        }
        return this;
    }

}
