package unnamed;

import java.io.IOException;

/**
 * Builds key parameters from a private key info by testing the algorithm OID against each known
 * OID in turn. The first match returns, so the order of the checks decides which branch wins if
 * two OIDs could match.
 */
public class PrivateKeyParser
{
    /**
     * Creates key parameters from the given private key info.
     *
     * @param keyInfo the private key info holding the algorithm and the key material
     * @return the matching key parameters
     * @throws IOException on an error decoding the key
     */
    public static AsymmetricKeyParams createKey(
            PrivateKeyInfoHolder keyInfo)
            throws IOException
    {
        org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbbbb algOid = keyInfo.getAlgorithmId().getAlgorithm();

        if (algOid.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbc(KeyOids.KEY_OID_1))
        {
            org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbbb keyData = org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbb(keyInfo.getPrivateKey());

            return new SecurityKeyParameters(AlgorithmIdentifierFactory.parseKey(keyInfo.getAlgorithmId()), keyData.Abbbbbbbbbb());
        }

        // The algorithm parameters are decoded only in the branches that use them, so other OIDs
        // never read them.
        if (algOid.Abbbbbbbbbbbbbbbbbb(KeyOids.KEY_OID_2)) {
            return new ParsedKeyParams(org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbb(keyInfo.getPrivateKey()).Abbbbbbbbbb(), AlgorithmIdentifierFactory.parseParams(ParameterEncoding.decode(keyInfo.getAlgorithmId().getParameters())));
        }

        if (algOid.Abbbbbbbbbbbbbbbbbb(KeyOids.KEY_OID_3)) {
            return new ShortKeyParams(toShortArray(org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbb(keyInfo.getPrivateKey()).Abbbbbbbbbb()));
        }

        if (algOid.Abbbbbbbbbbbbbbbbbb(LmsPrivateKeyOid.OID)) {
            byte[] keyEnc = org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbb(keyInfo.getPrivateKey()).Abbbbbbbbbb();
            org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb pubEnc = keyInfo.getPublicKey();

            // the first four bytes of the encoding select the key type
            if (org.bouncycastle.util.Abbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(keyEnc, 0) == 1)
            {
                // A missing public key is allowed. Then only the private encoding is passed on.
                if (pubEnc != null) {
                    byte[] pubKeyEnc = pubEnc.Abbbbbbbb();

                    // Both encodings are passed from offset 4 to their end.
                    return org.bouncycastle.pqc.crypto.lms.Abbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbb(org.bouncycastle.util.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbb(keyEnc, 4, keyEnc.length), org.bouncycastle.util.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbb(pubKeyEnc, 4, pubKeyEnc.length));
                } else {
                    return org.bouncycastle.pqc.crypto.lms.Abbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbb(org.bouncycastle.util.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbb(keyEnc, 4, keyEnc.length));
                }
            } else {
                if (pubEnc != null) {
                    byte[] pubKeyEnc = pubEnc.Abbbbbbbb();

                    // Unlike the branch above, the public key bytes are passed whole here, while
                    // the private bytes still start at offset 4.
                    return org.bouncycastle.pqc.crypto.lms.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(org.bouncycastle.util.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbb(keyEnc, 4, keyEnc.length), pubKeyEnc);
                } else {
                    return org.bouncycastle.pqc.crypto.lms.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(org.bouncycastle.util.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbb(keyEnc, 4, keyEnc.length));
                }
            }
        }

        if (algOid.Abbbbbbbbbbbbbbbbbb(KeyOids.KEY_OID_5)) {
            LmsParameterEncoding params = LmsParameterEncoding.decode(keyInfo.getAlgorithmId().getParameters());

            org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbbbb digestOid = params.getAlgorithmId().getAlgorithm();

            BdsStateKey bdsStateKey = BdsStateKey.fromBytes(keyInfo.getPrivateKey());

            try {
                SingleTreePrivateKeyParams.Builder bdsStateBldr = new SingleTreePrivateKeyParams.Builder(new SingleTreeParams(params.getDigestSize(), AlgorithmIdentifierFactory.digestFor(digestOid)));
                bdsStateBldr.setSeed(bdsStateKey.getSeed());
                bdsStateBldr.setSecretKey(bdsStateKey.getSecretKey());
                bdsStateBldr.setPublicKey(bdsStateKey.getPublicKey());
                bdsStateBldr.setChainCode(bdsStateKey.getChainCode());
                bdsStateBldr.setRoot(bdsStateKey.getRoot());
                // The index is set only when the level is nonzero. At level 0 it is left unset.
                if (bdsStateKey.getLevel() != 0) {
                    bdsStateBldr.setIndex(bdsStateKey.getIndex());
                }
                if (bdsStateKey.getNodes() != null) {
                    // Nodes are optional. When present they are cast to Node and given the digest
                    // OID from the algorithm parameters.
                    bdsStateBldr.setNodes(((Node) TreeIndex.cast(bdsStateKey.getNodes(), Node.class)).withOid(digestOid));
                }
                return bdsStateBldr.build();
            } catch (ClassNotFoundException e) {
                // The ClassNotFoundException is rethrown as the declared IOException, keeping only
                // its message and not the cause.
                throw new IOException("ClassNotFoundException processing BDS state: " + e.getMessage());
            }
        }

        if (algOid.Abbbbbbbbbbbbbbbbbb(AlgorithmIdentifierConstants.OID)) {
            EcParameterEncoding params = EcParameterEncoding.decode(keyInfo.getAlgorithmId().getParameters());
            org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbbbb digestOid = params.getAlgorithmId().getAlgorithm();

            try
            {
                BdsState bdsState = BdsState.fromBytes(keyInfo.getPrivateKey());

                TreeStateBuilder.Builder builder = new TreeStateBuilder.Builder(new TreeParams(params.getHeight(), params.getLayers(), AlgorithmIdentifierFactory.digestFor(digestOid)));
                builder.setSeed(bdsState.getSeed());
                builder.setSecretKey(bdsState.getSecretKey());
                builder.setPublicKey(bdsState.getPublicKey());
                builder.setChainCode(bdsState.getChainCode());
                builder.setRoot(bdsState.getRoot());

                // As in the branch above, the index is set only for a nonzero level.
                if (bdsState.getLevel() != 0) {
                    builder.setIndex(bdsState.getIndex());
                }
                if (bdsState.getNodes() != null) {
                    builder.setNodes(((AuthTree) TreeIndex.cast(bdsState.getNodes(), AuthTree.class)).copyWith(digestOid));
                }
                return builder.build();
            }
            catch (ClassNotFoundException e)
            {
                throw new IOException("ClassNotFoundException processing BDS state: " + e.getMessage());
            }
        }

        // An unmatched OID ends in an unchecked RuntimeException rather than an IOException.
        throw new RuntimeException("algorithm identifier in private key not recognised");
    }

    /**
     * Reads one short per two bytes, starting at offset i * 2. An odd trailing byte is dropped, so
     * 5 bytes give 2 shorts and 1 byte gives an empty array.
     */
    private static short[] toShortArray(byte[] bytes)
    {
        short[] tmp = new short[bytes.length / 2];
        for (int i = 0; i != tmp.length; i++)
        {
            tmp[i] = org.bouncycastle.util.Abbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbb(bytes, i * 2);
        }
        return tmp;
    }
}
