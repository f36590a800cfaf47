/*
 * Turns a PKCS#8 PrivateKeyInfo into Bouncy Castle post-quantum private key parameters by checking
 * the algorithm OID against qTESLA, SPHINCS-256, NewHope, HSS/LMS, XMSS and XMSS^MT in turn. Most
 * branches read the key as an octet string, while the XMSS branches parse an ASN.1 key structure.
 * Those XMSS branches fill a parameters builder and, if the key carries one, restore a serialized
 * BDS state. An OID that matches no branch ends in a RuntimeException. The class holds no state,
 * and `toShortArray` is used only by the NewHope branch.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;
import org.bouncycastle.pqc.asn1.XMSSKeyParams;
import org.bouncycastle.pqc.asn1.XMSSMTKeyParams;
import org.bouncycastle.pqc.asn1.XMSSMTPrivateKey;
import org.bouncycastle.pqc.asn1.XMSSPrivateKey;
import org.bouncycastle.pqc.crypto.newhope.NHPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.sphincs.SPHINCSPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.xmss.BDS;
import org.bouncycastle.pqc.crypto.xmss.BDSStateMap;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSUtil;

public class PrivateKeyParser
{
    /**
     * Creates key parameters from the given private key info.
     *
     * @param keyInfo the private key info holding the algorithm and the key material
     * @return the matching key parameters
     * @throws IOException on an error decoding the key
     */
    public static CipherParameters createKey(
            PrivateKeyInfo keyInfo)
            throws IOException
    {
        // The checks below run in order and each matching branch returns, so only the first match
        // is used.
        org.bouncycastle.asn1.ASN1ObjectIdentifier algOid = keyInfo.getPrivateKeyAlgorithm().getAlgorithm();

        // `on` matches OIDs under the qTESLA arc, because each variant has its own OID; the other
        // branches need an exact match.
        if (algOid.on(PQCObjectIdentifiers.qTESLA))
        {
            org.bouncycastle.asn1.ASN1OctetString keyData = org.bouncycastle.asn1.ASN1OctetString.getInstance(keyInfo.parsePrivateKey());

            return new SecurityKeyParameters(AlgorithmIdentifierFactory.toSecurityCategory(keyInfo.getPrivateKeyAlgorithm()), keyData.getOctets());
        }

        if (algOid.equals(PQCObjectIdentifiers.sphincs256)) {
            // The tree digest is not in the key bytes; it comes from the SPHINCS256KeyParams held
            // in the algorithm parameters.
            return new SPHINCSPrivateKeyParameters(org.bouncycastle.asn1.ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).getOctets(), AlgorithmIdentifierFactory.toSphincsTreeDigest(SPHINCS256KeyParams.getInstance(keyInfo.getPrivateKeyAlgorithm().getParameters())));
        }

        if (algOid.equals(PQCObjectIdentifiers.newHope)) {
            // NewHope keys are stored as 16-bit coefficients, so the octets are rebuilt into
            // shorts first.
            return new NHPrivateKeyParameters(toShortArray(org.bouncycastle.asn1.ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).getOctets()));
        }

        if (algOid.equals(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig)) {
            byte[] keyEnc = org.bouncycastle.asn1.ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).getOctets();
            org.bouncycastle.asn1.ASN1BitString pubEnc = keyInfo.getPublicKeyData();

            // the first four bytes of the encoding select the key type
            if (org.bouncycastle.util.Pack.bigEndianToInt(keyEnc, 0) == 1)
            {
                // The public key is optional in PrivateKeyInfo, so each key type has a path with
                // it and a path without it.
                if (pubEnc != null) {
                    byte[] pubKeyEnc = pubEnc.getOctets();

                    // Both encodings drop their first four bytes. For example, a 68-byte private
                    // encoding becomes the 64 bytes at indexes 4 to 67.
                    return org.bouncycastle.pqc.crypto.lms.LMSPrivateKeyParameters.getInstance(org.bouncycastle.util.Arrays.copyOfRange(keyEnc, 4, keyEnc.length), org.bouncycastle.util.Arrays.copyOfRange(pubKeyEnc, 4, pubKeyEnc.length));
                } else {
                    return org.bouncycastle.pqc.crypto.lms.LMSPrivateKeyParameters.getInstance(org.bouncycastle.util.Arrays.copyOfRange(keyEnc, 4, keyEnc.length));
                }
            } else {
                if (pubEnc != null) {
                    byte[] pubKeyEnc = pubEnc.getOctets();

                    // On the HSS path only the private encoding is trimmed; the public encoding is
                    // passed whole.
                    return org.bouncycastle.pqc.crypto.lms.HSSPrivateKeyParameters.getInstance(org.bouncycastle.util.Arrays.copyOfRange(keyEnc, 4, keyEnc.length), pubKeyEnc);
                } else {
                    return org.bouncycastle.pqc.crypto.lms.HSSPrivateKeyParameters.getInstance(org.bouncycastle.util.Arrays.copyOfRange(keyEnc, 4, keyEnc.length));
                }
            }
        }

        if (algOid.equals(PQCObjectIdentifiers.xmss)) {
            // The height and tree digest come from the algorithm parameters, not from the private
            // key structure.
            XMSSKeyParams params = XMSSKeyParams.getInstance(keyInfo.getPrivateKeyAlgorithm().getParameters());

            org.bouncycastle.asn1.ASN1ObjectIdentifier digestOid = params.getTreeDigest().getAlgorithm();

            XMSSPrivateKey xmssPrivateKey = XMSSPrivateKey.getInstance(keyInfo.parsePrivateKey());

            try {
                XMSSPrivateKeyParameters.Builder builder = new XMSSPrivateKeyParameters.Builder(new XMSSParameters(params.getHeight(), digestOid));
                builder.withIndex(xmssPrivateKey.getIndex());
                builder.withSecretKeySeed(xmssPrivateKey.getSecretKeySeed());
                builder.withSecretKeyPRF(xmssPrivateKey.getSecretKeyPRF());
                builder.withPublicSeed(xmssPrivateKey.getPublicSeed());
                builder.withRoot(xmssPrivateKey.getRoot());
                // The maximum index is set only for a nonzero version, not at version 0.
                if (xmssPrivateKey.getVersion() != 0) {
                    builder.withMaxIndex(xmssPrivateKey.getMaxIndex());
                }
                if (xmssPrivateKey.getBdsState() != null) {
                    // The BDS state is optional. When present it is read back as a BDS and given the
                    // digest OID from the algorithm parameters.
                    builder.withBDSState(((BDS) XMSSUtil.deserialize(xmssPrivateKey.getBdsState(), BDS.class)).withWOTSDigest(digestOid));
                }
                return builder.build();
            } catch (ClassNotFoundException e) {
                // Turns the deserialization failure into the IOException this method declares,
                // keeping only the cause's message.
                throw new IOException("ClassNotFoundException processing BDS state: " + e.getMessage());
            }
        }

        if (algOid.equals(PQCObjectIdentifiers.xmss_mt)) {
            // XMSS^MT also needs the layer count, which together with the height sets the shape of
            // the hypertree.
            XMSSMTKeyParams params = XMSSMTKeyParams.getInstance(keyInfo.getPrivateKeyAlgorithm().getParameters());
            org.bouncycastle.asn1.ASN1ObjectIdentifier digestOid = params.getTreeDigest().getAlgorithm();

            try
            {
                XMSSMTPrivateKey xmssMtPrivateKey = XMSSMTPrivateKey.getInstance(keyInfo.parsePrivateKey());

                XMSSMTPrivateKeyParameters.Builder builder = new XMSSMTPrivateKeyParameters.Builder(new XMSSMTParameters(params.getHeight(), params.getLayers(), digestOid));
                builder.withIndex(xmssMtPrivateKey.getIndex());
                builder.withSecretKeySeed(xmssMtPrivateKey.getSecretKeySeed());
                builder.withSecretKeyPRF(xmssMtPrivateKey.getSecretKeyPRF());
                builder.withPublicSeed(xmssMtPrivateKey.getPublicSeed());
                builder.withRoot(xmssMtPrivateKey.getRoot());

                // As in the branch above, the maximum index is set only for a nonzero version.
                if (xmssMtPrivateKey.getVersion() != 0) {
                    builder.withMaxIndex(xmssMtPrivateKey.getMaxIndex());
                }
                if (xmssMtPrivateKey.getBdsState() != null) {
                    // Here the state is a BDSStateMap rather than a single BDS. It is deserialized
                    // and given the tree digest OID just as in the single-tree branch.
                    builder.withBDSState(((BDSStateMap) XMSSUtil.deserialize(xmssMtPrivateKey.getBdsState(), BDSStateMap.class)).withWOTSDigest(digestOid));
                }
                return builder.build();
            }
            catch (ClassNotFoundException e)
            {
                throw new IOException("ClassNotFoundException processing BDS state: " + e.getMessage());
            }
        }

        // Reached only when no branch above matched the OID.
        throw new RuntimeException("algorithm identifier in private key not recognised");
    }

    /**
     * Reads each pair of bytes as a little-endian short. For example, {0x01, 0x02} gives 0x0201,
     * which is 513. With an odd length, the integer division drops the last byte.
     */
    private static short[] toShortArray(byte[] bytes)
    {
        short[] tmp = new short[bytes.length / 2];
        for (int i = 0; i != tmp.length; i++)
        {
            tmp[i] = org.bouncycastle.util.Pack.littleEndianToShort(bytes, i * 2);
        }
        return tmp;
    }
}
