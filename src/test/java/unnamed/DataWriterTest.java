/*
 * Writes a byte, a short and an unsigned int with alignment padding through DataWriter, then
 * checks the total length and one byte, and reads the values back with the library's PacketInput.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

import com.rapid7.client.dcerpc.io.PacketInput;
import com.rapid7.client.dcerpc.io.ndr.Alignment;

public class DataWriterTest {

    @Test
    public void writesLittleEndianValuesAndPaddingThatReadBack() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataWriter writer = new DataWriter(bytes);
        writer.writeByte(1);
        // After one byte, padding to a 4-byte boundary adds 3 zero bytes, so the short starts at
        // offset 4.
        writer.writePadding(Alignment.FOUR);
        writer.writeShort(0x1234);
        writer.writeUnsignedInt(0xFFFFFFFEL);
        // 1 + 3 + 2 + 4 = 10 bytes, which padding to 8 rounds up to 16.
        writer.writePadding(Alignment.EIGHT);

        byte[] data = bytes.toByteArray();
        assertEquals(16, data.length);
        // The short is little-endian, so its low byte 0x34 comes first, at offset 4.
        assertEquals(0x34, data[4]);
        PacketInput in = new PacketInput(new ByteArrayInputStream(data));
        assertEquals(1, in.readByte());
        // The reader has to skip the same padding before it reads the short.
        in.align(Alignment.FOUR);
        assertEquals(0x1234, in.readShort());
        assertEquals(0xFFFFFFFEL, in.readUnsignedInt());
    }
}
