package unnamed;

import java.io.IOException;

public final class BindPdu
        extends com.rapid7.client.dcerpc.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb {
    private short maxRecvFrag;

    private short maxXmitFrag;

    public boolean isBindAck() {
        return com.rapid7.client.dcerpc.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.BIND_ACK.equals(Abbbbbbbbbbbbbbbbbbbbbbbbbb());
    }

    public short getMaxXmitFrag() {
        return maxXmitFrag;
    }

    public short getMaxRecvFrag() {
        return maxRecvFrag;
    }

    @Override
    public void Abbbbbbbbbbbbbbbbbb(final Protocol a)
            throws IOException {

        super.Abbbbbbbbbbbbbbbbbb(a);
        switch (Abbbbbbbbbbbbbbbbbbbbbbbbbb()) {
            case BIND_ACK:
                // Unsigned 16-bit values are narrowed into short, so anything above 32767 comes
                // back negative from the getters.
                this.maxXmitFrag = a.readUnsignedShort();
                this.maxRecvFrag = a.readUnsignedShort();
                // Skips what remains after the fixed 20 bytes; for a fragment length of 24, four
                // bytes are skipped.
                a.skipBytes(Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb() - 20);
                break;
            case BIND_NAK:
                a.skipBytes(Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb() - 16);
                break;
            default:
                // Only BIND_ACK and BIND_NAK are accepted, on both read and write.
                throw new IOException("Invalid PDU type: " + Abbbbbbbbbbbbbbbbbbbbbbbbbb());
        }
    }

    @Override
    public void Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(final PduWriter b)
            throws IOException {

        switch (Abbbbbbbbbbbbbbbbbbbbbbbbbb()) {
            case BIND_ACK:
                // The length is set before the super write so the value is already in place when
                // that runs.
                Abbbbbbbbbbbbbbbbbbbbbb((short) 20);
                super.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(b);
                b.writeUnsignedShort(this.maxXmitFrag);
                b.writeUnsignedShort(this.maxRecvFrag);
                break;
            case BIND_NAK:
                Abbbbbbbbbbbbbbbbbbbbbb((short) 16);
                super.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(b);
                break;
            default:
                throw new IOException("Invalid PDU type: " + Abbbbbbbbbbbbbbbbbbbbbbbbbb());
        }
    }
}
