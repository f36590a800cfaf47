/*
 * Checks SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo against Bouncy Castle's
 * PublicKeyFactory for three post-quantum key types. An XMSS^MT key is encoded and decoded back
 * with its seed, root and tree shape; an LMS key goes through the LmsPublicKey wrapper, whose
 * encoding must parse back to an equal key; a NewHope key wrapped in EncodedPublicKey must survive
 * Java serialization with equal value and bytes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.pqc.crypto.lms.LMOtsParameters;
import org.bouncycastle.pqc.crypto.lms.LMSKeyGenerationParameters;
import org.bouncycastle.pqc.crypto.lms.LMSKeyPairGenerator;
import org.bouncycastle.pqc.crypto.lms.LMSParameters;
import org.bouncycastle.pqc.crypto.lms.LMSPublicKeyParameters;
import org.bouncycastle.pqc.crypto.lms.LMSigParameters;
import org.bouncycastle.pqc.crypto.newhope.NHKeyPairGenerator;
import org.bouncycastle.pqc.crypto.util.PublicKeyFactory;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTKeyGenerationParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTKeyPairGenerator;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTPublicKeyParameters;
import org.junit.Test;

public class SubjectPublicKeyInfoFactoryTest {

    @Test
    public void xmssMtKeyEncodedAsPairDecodesBack() throws Exception {
        XMSSMTKeyPairGenerator generator = new XMSSMTKeyPairGenerator();
        // Total height 4 over 2 layers gives trees of height 2 on each layer and 2^4 = 16
        // signatures in all.
        generator.init(new XMSSMTKeyGenerationParameters(new XMSSMTParameters(4, 2, new SHA256Digest()), new SecureRandom()));
        XMSSMTPublicKeyParameters key = (XMSSMTPublicKeyParameters) generator.generateKeyPair().getPublic();

        // Only the encoded bytes are kept, so decoding goes through
        // PublicKeyFactory.createKey(byte[]) with no object shared with the encoder.
        byte[] encoded = SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(key).getEncoded();

        XMSSMTPublicKeyParameters decoded = (XMSSMTPublicKeyParameters) PublicKeyFactory.createKey(encoded);
        assertArrayEquals(key.getPublicSeed(), decoded.getPublicSeed());
        assertArrayEquals(key.getRoot(), decoded.getRoot());
        // Seed and root alone would not reveal a wrong parameter set, so height and layers are
        // checked too.
        assertEquals(4, decoded.getParameters().getHeight());
        assertEquals(2, decoded.getParameters().getLayers());
    }

    @Test
    public void lmsKeyEncodingDecodesBack() throws Exception {
        LMSKeyPairGenerator generator = new LMSKeyPairGenerator();
        generator.init(new LMSKeyGenerationParameters(
                new LMSParameters(LMSigParameters.lms_sha256_n32_h5, LMOtsParameters.sha256_n32_w8), new SecureRandom()));
        LMSPublicKeyParameters key = (LMSPublicKeyParameters) generator.generateKeyPair().getPublic();
        SubjectPublicKeyInfo info = SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(key);

        // LmsPublicKey is built from the SubjectPublicKeyInfo, and its own encoding must decode to
        // a key equal to the generated one.
        LmsPublicKey publicKey = new LmsPublicKey(info);

        assertEquals(key, PublicKeyFactory.createKey(publicKey.getEncoded()));
    }

    @Test
    public void newHopeKeySurvivesSerialization() throws Exception {
        NHKeyPairGenerator generator = new NHKeyPairGenerator();
        generator.init(new KeyGenerationParameters(new SecureRandom(), 1024));
        EncodedPublicKey key = new EncodedPublicKey(
                SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(generator.generateKeyPair().getPublic()));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources flushes its buffered data into bytes before
        // they are read back.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(key);
        }

        // Deserialization builds a distinct object, so the next check relies on EncodedPublicKey's
        // equals, not identity.
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals(key, copy);
        assertArrayEquals(key.getEncoded(), ((EncodedPublicKey) copy).getEncoded());
    }
}
