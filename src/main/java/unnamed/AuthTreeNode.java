package unnamed;

import java.io.Serializable;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.pqc.crypto.xmss.XMSSUtil;

/**
 * State of one XMSS tree: its root and the authentication path of the leaf at index. The tree
 * parameters are transient, so a deserialized node gets them back through copyWith.
 */
final class AuthTreeNode implements Serializable {
    private static final long serialVersionUID = 1L;

    private transient Digest digest;
    private final int height;
    private final SerializedKeyData root;
    private final SerializedKeyData[] authPath;
    private final int index;

    AuthTreeNode(AuthTreeNode other) {
        this(other, other.index);
    }

    private AuthTreeNode(AuthTreeNode other, int index) {
        this.digest = other.digest;
        this.height = other.height;
        this.root = other.root;
        this.authPath = other.authPath.clone();
        this.index = index;
    }

    /**
     * Builds the whole tree once: the root, and on the way the path of leaf 0 (the right node
     * at each height).
     */
    AuthTreeNode(Digest digest, byte[] publicSeed, byte[] secretSeed, Address address) {
        this.digest = digest;
        this.height = digest.getHeight();
        this.authPath = new SerializedKeyData[height];
        this.root = new SerializedKeyData(height, treeNode(publicSeed, secretSeed, address, height, 0, authPath));
        this.index = 0;
    }

    /**
     * The state for the next leaf. The last leaf has no next one.
     */
    AuthTreeNode update(byte[] publicSeed, byte[] secretSeed, Address address) {
        if (index >= (1 << height) - 1) {
            throw new IllegalStateException("index out of bounds");
        }
        AuthTreeNode next = new AuthTreeNode(this, index + 1);
        // Only the heights whose ancestor changes get a new sibling.
        for (int h = 0; h < height; h++) {
            if ((next.index >> h) != (index >> h)) {
                next.authPath[h] = new SerializedKeyData(h,
                        treeNode(publicSeed, secretSeed, address, h, (next.index >> h) ^ 1, null));
            }
        }
        return next;
    }

    AuthTreeNode copyWith(ASN1ObjectIdentifier treeDigest) {
        AuthTreeNode copy = new AuthTreeNode(this);
        copy.digest = new Digest(height, treeDigest);
        return copy;
    }

    // Node at height h and position i of the tree; path, when given, gets the nodes at position 1.
    private byte[] treeNode(byte[] publicSeed, byte[] secretSeed, Address address, int h, int i,
                            SerializedKeyData[] path) {
        byte[] node;
        if (h == 0) {
            node = leaf(publicSeed, secretSeed, address, i);
        } else {
            byte[] left = treeNode(publicSeed, secretSeed, address, h - 1, 2 * i, path);
            byte[] right = treeNode(publicSeed, secretSeed, address, h - 1, 2 * i + 1, path);
            node = randomHash(publicSeed, left, right, address.encode(2, 0, h - 1, i, 0));
        }
        if (path != null && i == 1) {
            path[h] = new SerializedKeyData(h, node);
        }
        return node;
    }

    // WOTS+ public key of the leaf, compressed by its L-tree.
    private byte[] leaf(byte[] publicSeed, byte[] secretSeed, Address address, int leaf) {
        byte[] seed = digest.hash(3, secretSeed, address.encode(0, leaf, 0, 0, 0));
        byte[][] nodes = new byte[digest.getLen()][];
        for (int chain = 0; chain < nodes.length; chain++) {
            byte[] value = digest.hash(3, seed, XMSSUtil.toBytesBigEndian(chain, 32));
            for (int step = 0; step < 15; step++) {
                byte[] key = digest.hash(3, publicSeed, address.encode(0, leaf, chain, step, 0));
                byte[] mask = digest.hash(3, publicSeed, address.encode(0, leaf, chain, step, 1));
                value = digest.hash(0, key, xor(value, mask));
            }
            nodes[chain] = value;
        }
        int len = nodes.length;
        for (int h = 0; len > 1; h++) {
            for (int i = 0; i < len / 2; i++) {
                nodes[i] = randomHash(publicSeed, nodes[2 * i], nodes[2 * i + 1], address.encode(1, leaf, h, i, 0));
            }
            if (len % 2 == 1) {
                nodes[len / 2] = nodes[len - 1];
            }
            len = (len + 1) / 2;
        }
        return nodes[0];
    }

    // H(key, (left ^ mask0) || (right ^ mask1)), key and masks from keyAndMask 0, 1 and 2.
    private byte[] randomHash(byte[] publicSeed, byte[] left, byte[] right, byte[] address) {
        byte[] key = digest.hash(3, publicSeed, address);
        address[31] = 1;
        byte[] mask0 = digest.hash(3, publicSeed, address);
        address[31] = 2;
        byte[] mask1 = digest.hash(3, publicSeed, address);
        byte[] in = new byte[2 * left.length];
        System.arraycopy(xor(left, mask0), 0, in, 0, left.length);
        System.arraycopy(xor(right, mask1), 0, in, left.length, right.length);
        return digest.hash(1, key, in);
    }

    private static byte[] xor(byte[] a, byte[] b) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return out;
    }
}
