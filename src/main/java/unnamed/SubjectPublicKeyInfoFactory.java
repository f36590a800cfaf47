/*
 * Turns a public key parameters object into an X.509 SubjectPublicKeyInfo by testing its runtime
 * type and building an AlgorithmIdentifier plus a key body for the matching kind. The
 * security-category, raw-key and NewHope branches hand their key data straight to the
 * SubjectPublicKeyInfo constructor. LMS and HSS keys are serialised through a Composer and wrapped
 * in an octet string. XMSS and XMSS^MT keys either keep their whole encoding under an ISARA OID or
 * are split into seed and root with tree parameters. The single static method keeps no state, and
 * an unrecognised type ends in an IOException.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.internal.asn1.isara.IsaraObjectIdentifiers;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;
import org.bouncycastle.pqc.asn1.XMSSKeyParams;
import org.bouncycastle.pqc.asn1.XMSSMTKeyParams;
import org.bouncycastle.pqc.asn1.XMSSPublicKey;
import org.bouncycastle.pqc.crypto.lms.Composer;
import org.bouncycastle.pqc.crypto.lms.HSSPublicKeyParameters;
import org.bouncycastle.pqc.crypto.lms.LMSPublicKeyParameters;
import org.bouncycastle.pqc.crypto.newhope.NHPublicKeyParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTPublicKeyParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSPublicKeyParameters;

public class SubjectPublicKeyInfoFactory {

    public static SubjectPublicKeyInfo createSubjectPublicKeyInfo(CipherParameters keyParams)
            throws IOException {
        AlgorithmIdentifier algId;
        // Types are tested in a fixed order and the first match returns, so a value matching two
        // checks takes the earlier branch.
        if (keyParams instanceof SecurityCategoryKey) {
            SecurityCategoryKey qTeslaKey = (SecurityCategoryKey) keyParams;
            // The algorithm identifier comes from the key's security category alone, and the key
            // from getKey goes in unchanged.
            algId = AlgorithmIdentifierFactory.fromSecurityCategory(qTeslaKey.getSecurityCategory());

            return new SubjectPublicKeyInfo(algId, qTeslaKey.getKey());
        } else if (keyParams instanceof RawKeyData) {
            RawKeyData rawKey = (RawKeyData) keyParams;
            // The OID is fixed, and the tree digest is turned into an algorithm identifier carried
            // inside SPHINCS256KeyParams.
            algId = new AlgorithmIdentifier(PQCObjectIdentifiers.sphincs256,
                    new SPHINCS256KeyParams(
                            AlgorithmIdentifierFactory.fromSphincsTreeDigest(rawKey.getTreeDigest())
                    )
            );

            return new SubjectPublicKeyInfo(algId, rawKey.getKeyBytes());
        } else if (keyParams instanceof NHPublicKeyParameters) {
            NHPublicKeyParameters nhKey = (NHPublicKeyParameters) keyParams;

            // NewHope carries no algorithm parameters, only the OID.
            algId = new AlgorithmIdentifier(PQCObjectIdentifiers.newHope);

            return new SubjectPublicKeyInfo(algId, nhKey.getPubData());
        }

        // Dealing with BC LMS keys.
        if (keyParams instanceof LMSPublicKeyParameters) {
            LMSPublicKeyParameters publicKey = (LMSPublicKeyParameters) keyParams;
            // Composer appends in call order, so the leading value must be written before the key
            // bytes.
            Composer out = Composer.compose();

            // Writes the constant 1 before the key. The HSS key branch writes a value read
            // from the key instead.
            out.u32str(1);
            out.bytes(publicKey);

            // The written bytes are wrapped as they are, under the HSS/LMS OID as in the next
            // branch.
            byte[] bytes = out.build();

            algId = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig);

            return new SubjectPublicKeyInfo(algId, new DEROctetString(bytes));
        } else if (keyParams instanceof HSSPublicKeyParameters) {
            HSSPublicKeyParameters hssKey = (HSSPublicKeyParameters) keyParams;
            Composer out = Composer.compose();

            // The value from getL comes first and the LMS public key follows, the same layout the
            // LMS branch writes.
            out.u32str(hssKey.getL());
            out.bytes(hssKey.getLMSPublicKey());

            byte[] bytes = out.build();

            algId = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig);

            // LMS and HSS keys share this OID; only the leading value inside the octet string
            // differs between them.
            return new SubjectPublicKeyInfo(algId, new DEROctetString(bytes));
        }

        if (keyParams instanceof XMSSPublicKeyParameters) {
            XMSSPublicKeyParameters pK = (XMSSPublicKeyParameters) keyParams;

            // Seed and root are read separately so their combined length can be compared with the
            // full encoding.
            byte[] publicSeed = pK.getPublicSeed();
            byte[] root = pK.getRoot();
            byte[] enc = pK.getEncoded();
            // An encoding longer than the two parts together is kept whole under
            // the ISARA XMSS OID instead of being split. With parts of 32 and 64 bytes, a
            // 100-byte encoding takes this path, while exactly 96 bytes falls through.
            if (enc.length > publicSeed.length + root.length) {
                algId = new AlgorithmIdentifier(IsaraObjectIdentifiers.id_alg_xmss);

                return new SubjectPublicKeyInfo(algId, new DEROctetString(enc));
            }

            // Split form: the OID carries the tree height and the tree digest as parameters.
            algId = new AlgorithmIdentifier(PQCObjectIdentifiers.xmss,
                    new XMSSKeyParams(pK.getParameters().getHeight(),
                            AlgorithmIdentifierFactory.fromXmssTreeDigest(
                                    pK.getTreeDigest()
                            ))
            );

            // Only seed and root go into the key body; height and digest travel in the algorithm
            // parameters above.
            return new SubjectPublicKeyInfo(algId, new XMSSPublicKey(publicSeed, root));
        } else if (keyParams instanceof XMSSMTPublicKeyParameters) {

            XMSSMTPublicKeyParameters  pk = (XMSSMTPublicKeyParameters) keyParams;

            byte[] publicSeed = pk.getPublicSeed();
            byte[] root = pk.getRoot();
            byte[] enc = pk.getEncoded();
            // Same length rule as the XMSS branch. With parts of 32 and 64 bytes, an encoding of
            // 97 bytes or more is kept whole under the XMSS^MT OID.
            if (enc.length > publicSeed.length + root.length)
            {
                algId = new AlgorithmIdentifier(IsaraObjectIdentifiers.id_alg_xmssmt);

                return new SubjectPublicKeyInfo(algId, new DEROctetString(enc));
            }

            // Same as the XMSS split form, with the number of layers added between height and
            // digest.
            algId = new AlgorithmIdentifier(PQCObjectIdentifiers.xmss_mt,
                    new XMSSMTKeyParams(
                            pk.getParameters().getHeight(),
                            pk.getParameters().getLayers(),
                            AlgorithmIdentifierFactory.fromXmssTreeDigest(
                                    pk.getTreeDigest()
                            ))
            );

            // EncodedPair holds seed then root as the key body, in place of the XMSSPublicKey used
            // for plain XMSS.
            return new SubjectPublicKeyInfo(algId, new EncodedPair(pk.getPublicSeed(), pk.getRoot()));
        } else {

            // Reached for any type not matched above, including null, since instanceof is false
            // for null.
            throw new IOException("key parameters not recognized");
        }
    }

}
