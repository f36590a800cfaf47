package unnamed;

import java.nio.charset.Charset;

/**
 * One encoder and one decoder are built per factory and returned to every session, so neither may
 * keep per-session state.
 */
public class SessionCodecFactory implements org.apache.mina.filter.codec.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb {
    private final org.apache.mina.filter.codec.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbb encoder;
    private final org.apache.mina.filter.codec.Abbbbbbbbbbbbbbbbbbbbbbbbbbb decoder;

    public SessionCodecFactory() {
        // Text is handled as UTF-8 for all sessions.
        this.encoder = new CharsetStringCodec(Charset.forName("UTF-8"));
        this.decoder = new PacketDecoder();
    }

    @Override
    public org.apache.mina.filter.codec.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbb Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(org.apache.mina.core.session.Abbbbbbbbbbbbbbbbbbbbbbbbb session) throws Exception {
        return this.encoder;
    }

    @Override
    public org.apache.mina.filter.codec.Abbbbbbbbbbbbbbbbbbbbbbbbbbb Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(org.apache.mina.core.session.Abbbbbbbbbbbbbbbbbbbbbbbbb session) throws Exception {
        return this.decoder;
    }
}
