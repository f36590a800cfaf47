/*
 * Reads a 20-byte bind-ack header into BindPdu, checks the decoded fields, and checks that marshal
 * writes back exactly the bytes that were read.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

import com.rapid7.client.dcerpc.io.PacketInput;
import com.rapid7.client.dcerpc.io.PacketOutput;

public class BindPduTest {

    @Test
    public void readsBindAckAndWritesItBackUnchanged() throws IOException {
        // version 5.0, BIND_ACK, first|last frag, NDR, frag length 20, auth 0, call id 7,
        // max xmit 4280, max recv 0xF000
        byte[] ack = {5, 0, 12, 3, 0x10, 0, 0, 0, 20, 0, 0, 0, 7, 0, 0, 0,
                (byte) 0xB8, 0x10, 0x00, (byte) 0xF0};
        BindPdu pdu = new BindPdu();
        pdu.unmarshal(new PacketInput(new ByteArrayInputStream(ack)));

        assertTrue(pdu.isBindAck());
        // The fields are little-endian, so bytes B8 10 give 0x10B8 = 4280.
        assertEquals(4280, pdu.getMaxXmitFrag());
        // Bytes 00 F0 give 0xF000, which is negative as a short, so the expected value is cast to
        // short.
        assertEquals((short) 0xF000, pdu.getMaxRecvFrag());

        ByteArrayOutputStream written = new ByteArrayOutputStream();
        pdu.marshal(new PacketOutput(written));
        // Every byte must come back unchanged, including header fields not checked above.
        assertArrayEquals(ack, written.toByteArray());
    }
}
