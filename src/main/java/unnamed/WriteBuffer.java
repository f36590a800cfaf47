package unnamed;

import com.hierynomus.protocol.commons.buffer.Buffer;

import java.util.Arrays;

public class WriteBuffer extends Buffer<WriteBuffer> {
    //Null bytes for zero filling byte buffers
    private static final byte[] ZERO_UINT16 = {0, 0};
    /**
     * Every call writes these shared arrays, so they must never be modified.
     */
    private static final byte[] ZERO_UINT32 = {0, 0, 0, 0};

    public WriteBuffer() {
        super(com.hierynomus.protocol.commons.buffer.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb);
    }

    public WriteBuffer(final byte[] array) {
        super(array,
                com.hierynomus.protocol.commons.buffer.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb);
    }


    /**
     * A negative length throws NegativeArraySizeException before anything is written.
     */
    public Buffer<WriteBuffer> writeZeros(int length) {
        byte[] zeros = new byte[length];
        Arrays.fill(zeros, (byte) 0);
        Abbbbbbbbbbbbbbbbbbbb(zeros);

        return this;
    }

    public Buffer<WriteBuffer> writeUInt32Zero() {
        Abbbbbbbbbbbbbbbbbbbb(ZERO_UINT32);
        return this;
    }

    public Buffer<WriteBuffer> writeUInt16Zero() {
        Abbbbbbbbbbbbbbbbbbbb(ZERO_UINT16);
        return this;
    }

    public Buffer<WriteBuffer> writeString(String value) {
        Abbbbbbbbbbbbbbbbbb(value, Encodings.UNICODE);
        return this;
    }

    // Writes the byte length of the string, two bytes per character; zero for null
    public Buffer<WriteBuffer> writeStringLength(String value) {
        if (value == null) {
            Abbbbbbbbbbbbbbbb(0);
        } else {
            // Counts UTF-16 code units, so "abc" gives 6 and a surrogate pair gives 4; an empty
            // string writes 0, the same as null.
            Abbbbbbbbbbbbbbbb(value.length() * 2);
        }
        return this;
    }

}
