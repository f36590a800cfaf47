/*
 * Checks that PrivateKeyParser.createKey rebuilds Bouncy Castle LMS and XMSS private keys from the
 * PrivateKeyInfo produced by Bouncy Castle's own PrivateKeyInfoFactory. Each test generates a
 * fresh key pair, encodes the private half, parses it back and compares. The XMSS key is first
 * advanced one leaf so the test shows that the signing state, which stateful hash-based schemes
 * must never reuse, survives the round trip.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.SecureRandom;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.pqc.crypto.lms.LMOtsParameters;
import org.bouncycastle.pqc.crypto.lms.LMSKeyGenerationParameters;
import org.bouncycastle.pqc.crypto.lms.LMSKeyPairGenerator;
import org.bouncycastle.pqc.crypto.lms.LMSParameters;
import org.bouncycastle.pqc.crypto.lms.LMSPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.lms.LMSigParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.pqc.crypto.xmss.XMSSKeyGenerationParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSKeyPairGenerator;
import org.bouncycastle.pqc.crypto.xmss.XMSSParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSPrivateKeyParameters;
import org.junit.Test;

public class PrivateKeyParserTest {

    @Test
    public void readsLmsKeyMadeByBouncyCastle() throws Exception {
        LMSKeyPairGenerator generator = new LMSKeyPairGenerator();
        // Height 5 gives 2^5 = 32 one-time keys, which keeps key generation short.
        generator.init(new LMSKeyGenerationParameters(
                new LMSParameters(LMSigParameters.lms_sha256_n32_h5, LMOtsParameters.sha256_n32_w8), new SecureRandom()));
        LMSPrivateKeyParameters key = (LMSPrivateKeyParameters) generator.generateKeyPair().getPrivate();

        LMSPrivateKeyParameters read = (LMSPrivateKeyParameters) PrivateKeyParser.createKey(
                PrivateKeyInfoFactory.createPrivateKeyInfo(key));

        assertEquals(key, read);
        assertEquals(key.getPublicKey(), read.getPublicKey());
    }

    @Test
    public void readsXmssKeyWithItsState() throws Exception {
        XMSSKeyPairGenerator generator = new XMSSKeyPairGenerator();
        // Height 4 gives 2^4 = 16 leaves.
        generator.init(new XMSSKeyGenerationParameters(new XMSSParameters(4, new SHA256Digest()), new SecureRandom()));
        XMSSPrivateKeyParameters key = (XMSSPrivateKeyParameters) generator.generateKeyPair().getPrivate();
        key.getNextKey();  // leaf 0 is used, the key moves on to leaf 1

        XMSSPrivateKeyParameters read = (XMSSPrivateKeyParameters) PrivateKeyParser.createKey(
                PrivateKeyInfoFactory.createPrivateKeyInfo(key));

        assertEquals(1, read.getIndex());
        // Comparing full encodings covers the whole private state, not only the index read above.
        assertArrayEquals(key.getEncoded(), read.getEncoded());
        // Both keys advanced once more must still match, so the parsed key continues from the same
        // state.
        assertArrayEquals(key.getNextKey().getEncoded(), read.getNextKey().getEncoded());
    }
}
