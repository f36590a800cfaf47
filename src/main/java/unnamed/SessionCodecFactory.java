/*
 * Supplies a MINA codec that reads and writes text lines in UTF-8.
 */
package unnamed;

import java.nio.charset.Charset;

public class SessionCodecFactory implements org.apache.mina.filter.codec.ProtocolCodecFactory {
    private final org.apache.mina.filter.codec.ProtocolEncoder encoder;
    private final org.apache.mina.filter.codec.ProtocolDecoder decoder;

    public SessionCodecFactory() {
        // One encoder and one decoder are made per factory, and getEncoder and getDecoder ignore
        // their session argument, so every session using this factory shares the same pair.
        this.encoder = new org.apache.mina.filter.codec.textline.TextLineEncoder(Charset.forName("UTF-8"));
        this.decoder = new org.apache.mina.filter.codec.textline.TextLineDecoder(Charset.forName("UTF-8"));
    }

    @Override
    public org.apache.mina.filter.codec.ProtocolEncoder getEncoder(org.apache.mina.core.session.IoSession session) throws Exception {
        return this.encoder;
    }

    @Override
    public org.apache.mina.filter.codec.ProtocolDecoder getDecoder(org.apache.mina.core.session.IoSession session) throws Exception {
        return this.decoder;
    }
}
