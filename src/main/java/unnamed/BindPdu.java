/*
 * Reads and writes a DCE/RPC bind reply, which is either an acknowledgement or a rejection, on top
 * of the common header that the superclass handles. unmarshal reads the header first, reads the
 * two fragment sizes only for BIND_ACK, and then skips the rest of the fragment. marshal sets the
 * fragment length before the header is written, so the header carries the size of this body. Any
 * other PDU type throws IOException in both directions.
 */
package unnamed;

import java.io.IOException;

import com.rapid7.client.dcerpc.io.PacketInput;
import com.rapid7.client.dcerpc.io.PacketOutput;

public final class BindPdu
        extends com.rapid7.client.dcerpc.Header {
    private short maxRecvFrag;

    private short maxXmitFrag;

    public boolean isBindAck() {
        return com.rapid7.client.dcerpc.PDUType.BIND_ACK.equals(getPDUType());
    }

    public short getMaxXmitFrag() {
        return maxXmitFrag;
    }

    public short getMaxRecvFrag() {
        return maxRecvFrag;
    }

    @Override
    public void unmarshal(final PacketInput packetIn)
            throws IOException {

        super.unmarshal(packetIn);
        switch (getPDUType()) {
            case BIND_ACK:
                // The sizes arrive unsigned, so values above 32767 are stored as negative shorts.
                this.maxXmitFrag = (short) packetIn.readUnsignedShort();
                this.maxRecvFrag = (short) packetIn.readUnsignedShort();
                // The 16 header bytes plus the two 2-byte sizes make 20 bytes already read. A
                // fragment length of 68, for example, skips the remaining 48.
                packetIn.fullySkipBytes(getFragLength() - 20);
                break;
            case BIND_NAK:
                // A rejection has no body read here, so everything after the 16 header bytes is
                // skipped.
                packetIn.fullySkipBytes(getFragLength() - 16);
                break;
            default:
                throw new IOException("Invalid PDU type: " + getPDUType());
        }
    }

    @Override
    public void marshal(final PacketOutput packetOut)
            throws IOException {

        switch (getPDUType()) {
            case BIND_ACK:
                // The length must be set before super.marshal, which writes it into the header. It
                // counts the header plus the two shorts written below.
                setFragLength((short) 20);
                super.marshal(packetOut);
                packetOut.writeShort(this.maxXmitFrag);
                packetOut.writeShort(this.maxRecvFrag);
                break;
            case BIND_NAK:
                setFragLength((short) 16);
                super.marshal(packetOut);
                break;
            default:
                throw new IOException("Invalid PDU type: " + getPDUType());
        }
    }
}
