/*
 * Checks that InfoContainer.Level1Container and NestedStructHolder decode hand-built NDR byte
 * streams. Each test writes the wire layout field by field with PacketOutput, wraps the bytes in a
 * PacketInput and lets readUnmarshallable fill a fresh object, then reads the decoded string back
 * out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

import com.rapid7.client.dcerpc.io.PacketInput;
import com.rapid7.client.dcerpc.io.PacketOutput;
import com.rapid7.client.dcerpc.mssrvs.objects.ShareInfo1;

public class InfoContainerTest {

    @Test
    public void turnsDecodedShareEnumIntoEntries() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PacketOutput out = new PacketOutput(bytes);
        out.writeInt(1);       // level
        out.writeInt(1);       // union level
        // A non-zero referent ID marks a pointer as non-null, so its target is expected further on
        // in the stream.
        out.writeInt(0x20000); // container pointer
        out.writeInt(1);       // entries read
        out.writeInt(0x20004); // buffer pointer
        out.writeInt(1);       // array max count
        out.writeInt(0x20008); // net name pointer
        out.writeInt(0);       // type
        // A zero referent ID makes the remark pointer null, so no remark string follows.
        out.writeInt(0);       // no remark
        // Five counts the four characters of IPC$ plus the NUL terminator written below.
        out.writeInt(5);       // string max count, offset, actual count
        out.writeInt(0);
        out.writeInt(5);
        out.writeChars("IPC$\0");

        InfoContainer.Level1Container container = new PacketInput(new ByteArrayInputStream(bytes.toByteArray()))
                .readUnmarshallable(new InfoContainer.Level1Container());

        ShareInfo1[] entries = container.getInfo().getBuffer();
        assertEquals(1, entries.length);
        assertEquals("IPC$", entries[0].getNetName().getValue());
    }

    @Test
    public void nestedStructHolderReadsThePresentString() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PacketOutput out = new PacketOutput(bytes);
        out.writeInt(0x20000); // string pointer
        // Three counts a, b and the NUL; the expected value ab shows the terminator is dropped on
        // reading.
        out.writeInt(3);       // string max count, offset, actual count
        out.writeInt(0);
        out.writeInt(3);
        out.writeChars("ab\0");

        NestedStructHolder holder = new PacketInput(new ByteArrayInputStream(bytes.toByteArray()))
                .readUnmarshallable(new NestedStructHolder());

        assertEquals("ab", holder.getNested().getValue());
    }
}
