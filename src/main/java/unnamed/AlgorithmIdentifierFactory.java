/*
 * Translates between algorithm identifiers and the parameter values of qTESLA security categories,
 * SPHINCS-256 tree digests and XMSS tree digests. Each method compares its input against a fixed
 * set of known values and throws IllegalArgumentException for anything else, so an unsupported
 * parameter fails at the mapping instead of giving a wrong encoding. The qTESLA and SPHINCS-256
 * pairs are inverses of each other, while XMSS maps only from digest name to identifier.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;
import org.bouncycastle.pqc.crypto.sphincs.SPHINCSKeyParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSKeyParameters;
import org.bouncycastle.pqc.legacy.crypto.qtesla.QTESLASecurityCategory;

/**
 * Maps key parameters to the algorithm identifiers of their encodings and back.
 */
final class AlgorithmIdentifierFactory {

    // qTESLA security category to its algorithm identifier.
    static AlgorithmIdentifier fromSecurityCategory(int securityCategory) {
        // The switch is on the int constants, and each identifier built carries only the OID, with
        // no parameters.
        switch (securityCategory) {
        case QTESLASecurityCategory.PROVABLY_SECURE_I:
            return new AlgorithmIdentifier(PQCObjectIdentifiers.qTESLA_p_I);
        case QTESLASecurityCategory.PROVABLY_SECURE_III:
            return new AlgorithmIdentifier(PQCObjectIdentifiers.qTESLA_p_III);
        default:
            throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }

    // qTESLA algorithm identifier to its security category.
    static int toSecurityCategory(AlgorithmIdentifier algorithm) {
        // Only the OID is compared; any parameters in the identifier are ignored.
        ASN1ObjectIdentifier oid = algorithm.getAlgorithm();
        if (oid.equals(PQCObjectIdentifiers.qTESLA_p_I)) {
            return QTESLASecurityCategory.PROVABLY_SECURE_I;
        }
        if (oid.equals(PQCObjectIdentifiers.qTESLA_p_III)) {
            return QTESLASecurityCategory.PROVABLY_SECURE_III;
        }
        throw new IllegalArgumentException("unknown security category: " + oid);
    }

    // SPHINCS-256 tree digest name to its algorithm identifier.
    static AlgorithmIdentifier fromSphincsTreeDigest(String treeDigest) {
        // Names are compared with equals, so the match is case-sensitive and a null name throws
        // NullPointerException.
        if (treeDigest.equals(SPHINCSKeyParameters.SHA3_256)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha3_256);
        }
        if (treeDigest.equals(SPHINCSKeyParameters.SHA512_256)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512_256);
        }
        throw new IllegalArgumentException("unknown tree digest: " + treeDigest);
    }

    // SPHINCS-256 key parameters to the tree digest name.
    static String toSphincsTreeDigest(SPHINCS256KeyParams keyParams) {
        // Reads the OID of the tree digest identifier that is nested in the key parameters.
        ASN1ObjectIdentifier oid = keyParams.getTreeDigest().getAlgorithm();
        if (oid.equals(NISTObjectIdentifiers.id_sha3_256)) {
            return SPHINCSKeyParameters.SHA3_256;
        }
        if (oid.equals(NISTObjectIdentifiers.id_sha512_256)) {
            return SPHINCSKeyParameters.SHA512_256;
        }
        throw new IllegalArgumentException("unknown tree digest: " + oid);
    }

    // XMSS tree digest name to its algorithm identifier.
    static AlgorithmIdentifier fromXmssTreeDigest(String treeDigest) {
        // Each of the four names maps to the NIST OID of the same hash, and any other name throws,
        // including one that differs only in letter case.
        if (treeDigest.equals(XMSSKeyParameters.SHA_256)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256);
        }
        if (treeDigest.equals(XMSSKeyParameters.SHA_512)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512);
        }
        if (treeDigest.equals(XMSSKeyParameters.SHAKE128)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_shake128);
        }
        if (treeDigest.equals(XMSSKeyParameters.SHAKE256)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_shake256);
        }
        throw new IllegalArgumentException("unknown tree digest: " + treeDigest);
    }
}
