/*
 * Checks that WriteBuffer writes a 16-bit little-endian byte length, the string as UTF-16LE and a
 * zero 32-bit word, and reads them back from the same buffer.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.hierynomus.protocol.commons.Charsets;
import com.hierynomus.protocol.commons.buffer.Buffer;

public class WriteBufferTest {

    @Test
    public void writesUtf16StringWithLittleEndianLengthThatReadsBack() throws Buffer.BufferException {
        WriteBuffer buffer = new WriteBuffer();
        buffer.writeStringLength("A\u00f1\u20ac");
        buffer.writeString("A\u00f1\u20ac");
        buffer.writeUInt32Zero();

        // Three characters take 3 × 2 = 6 bytes; € is U+20AC, so it is stored low byte first as AC
        // 20.
        assertArrayEquals(new byte[] {6, 0, 'A', 0, (byte) 0xF1, 0, (byte) 0xAC, 0x20, 0, 0, 0, 0},
                buffer.getCompactData());
        assertEquals(6, buffer.readUInt16());
        assertEquals("A\u00f1\u20ac", buffer.readString(Charsets.UTF_16, 3));
        assertEquals(0, buffer.readUInt32());
    }
}
