/*
 * Checks that SessionCodecFactory hands the same encoder to different sessions and that its
 * encoder and decoder round-trip a line with a non-ASCII character, using MINA's
 * ProtocolCodecSession to capture output.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.junit.Test;

public class SessionCodecFactoryTest {
    @Test
    public void encoderAndDecoderRoundTripAUtf8Line() throws Exception {
        SessionCodecFactory factory = new SessionCodecFactory();
        ProtocolCodecSession session = new ProtocolCodecSession();
        assertSame(factory.getEncoder(session), factory.getEncoder(new ProtocolCodecSession()));

        factory.getEncoder(session).encode(session, "RETR café.txt", session.getEncoderOutput());
        // The encoder's single queued IoBuffer is passed unchanged to the decoder.
        IoBuffer line = (IoBuffer) session.getEncoderOutputQueue().poll();
        factory.getDecoder(session).decode(session, line, session.getDecoderOutput());

        assertEquals("RETR café.txt", session.getDecoderOutputQueue().poll());
    }
}
