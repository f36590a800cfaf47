package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.crypto.Xof;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.digests.SHAKEDigest;
import org.bouncycastle.pqc.crypto.xmss.XMSSUtil;

/**
 * Parameters of one XMSS tree: its height and tree digest, with the keyed hash function of
 * RFC 8391 on that digest. WOTS+ runs with w = 16.
 */
final class Digest {
    private final int height;
    private final org.bouncycastle.crypto.Digest digest;
    private final int digestSize;
    private final int len;

    Digest(int height, ASN1ObjectIdentifier treeDigest) {
        this.height = height;
        if (treeDigest.equals(NISTObjectIdentifiers.id_sha256)) {
            digest = new SHA256Digest();
            digestSize = 32;
        } else if (treeDigest.equals(NISTObjectIdentifiers.id_sha512)) {
            digest = new SHA512Digest();
            digestSize = 64;
        } else if (treeDigest.equals(NISTObjectIdentifiers.id_shake128)) {
            digest = new SHAKEDigest(128);
            digestSize = 32;
        } else if (treeDigest.equals(NISTObjectIdentifiers.id_shake256)) {
            digest = new SHAKEDigest(256);
            digestSize = 64;
        } else {
            throw new IllegalArgumentException("unrecognized digest OID: " + treeDigest);
        }
        // len1 message chains of 4 bits each, len2 checksum chains.
        int len1 = 2 * digestSize;
        len = len1 + XMSSUtil.log2(len1 * 15) / 4 + 1;
    }

    int getHeight() {
        return height;
    }

    int getDigestSize() {
        return digestSize;
    }

    // Number of WOTS+ chains.
    int getLen() {
        return len;
    }

    /**
     * toByte(fixedValue, n) || key || in, hashed to n bytes: 0 is F, 1 is H and 3 is PRF.
     */
    byte[] hash(int fixedValue, byte[] key, byte[] in) {
        byte[] prefix = XMSSUtil.toBytesBigEndian(fixedValue, digestSize);
        digest.update(prefix, 0, prefix.length);
        digest.update(key, 0, key.length);
        digest.update(in, 0, in.length);
        byte[] out = new byte[digestSize];
        if (digest instanceof Xof) {
            ((Xof) digest).doFinal(out, 0, digestSize);
        } else {
            digest.doFinal(out, 0);
        }
        return out;
    }
}
