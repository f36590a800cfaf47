/*
 * Rebuilds and advances XMSS-style authentication state, keeping one AuthTreeNode per layer in a
 * map keyed by layer number. buildAuthPath splits a global leaf index into tree and leaf positions
 * with XMSSUtil, creates or replaces a layer's node when it is missing or a new one is due, and
 * then asks it to update. The replay constructor calls buildAuthPath for each index in turn, so
 * node state depends on calls arriving in ascending index order. index is transient, so it reads
 * as 0 after deserialization.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import org.bouncycastle.pqc.crypto.xmss.XMSSUtil;

public class AuthTree implements Serializable {
    private final Map<Integer, AuthTreeNode> nodes;
    private transient long index;

    AuthTree(long index) {
        this.nodes = new TreeMap<>();
        this.index = index;
    }

    /**
     * Each node is rebuilt through the AuthTreeNode copy constructor, so the new tree never shares
     * the map with other.
     */
    AuthTree(AuthTree other, long index) {
        this.nodes = new TreeMap<>();
        for (Integer key : other.nodes.keySet()) {
            this.nodes.put(key, new AuthTreeNode(other.nodes.get(key)));
        }
        this.index = index;
    }

    // Replays the state for every index below numLeaves.
    AuthTree(TreeParams params, long numLeaves, byte[] publicSeed, byte[] privSeed) {
        this.nodes = new TreeMap();
        // The index starts at the last leaf of a tree of the given height; for example, height 10
        // gives 1023.
        this.index = ((1L << params.getHeight()) - 1L);
        for (long l = 0L; l < numLeaves; l += 1L) {
            buildAuthPath(params, l, publicSeed, privSeed);
        }
    }

    public AuthTree copyWith(org.bouncycastle.asn1.ASN1ObjectIdentifier treeDigest) {
        AuthTree copy = new AuthTree(this.index);
        for (Integer key : this.nodes.keySet()) {
            copy.nodes.put(key, this.nodes.get(key).copyWith(treeDigest));
        }
        return copy;
    }

    void buildAuthPath(TreeParams params, long globalIndex, byte[] publicSeed, byte[] secretSeed) {
        Digest digest = params.getDigest();
        int h = digest.getHeight();
        long treeIndex = XMSSUtil.getTreeIndex(globalIndex, h);
        int leafIndex = XMSSUtil.getLeafIndex(globalIndex, h);
        Address.Builder builder = new Address.Builder().withTreeIndex(treeIndex);
        builder.withLeafIndex(leafIndex);
        Address address = builder.build();
        // m is the last leaf position in one tree; for example, h = 4 gives 15, and leaf 15 skips
        // the layer-0 update.
        int m = (1 << h) - 1;
        if (leafIndex < m) {
            // A fresh layer-0 node is made at the start of each tree (leaf 0) or when none exists
            // yet.
            if ((getNode(0) == null) || (leafIndex == 0)) {
                setNode(0, new AuthTreeNode(digest, publicSeed, secretSeed, address));
            }
            updateNode(0, publicSeed, secretSeed, address);
        }
        // Walk up through the remaining layers.
        for (int i = 1; i < params.getLayers(); i++) {
            // Each pass moves one layer up: the previous tree index is split again into a leaf
            // within the parent and the parent's tree index.
            int leafInTree = XMSSUtil.getLeafIndex(treeIndex, h);
            treeIndex = XMSSUtil.getTreeIndex(treeIndex, h);
            builder = new Address.Builder().withLayer(i).withTreeIndex(treeIndex);
            builder.withLeafIndex(leafInTree);
            address = builder.build();
            if ((this.nodes.get(i) == null) || (XMSSUtil.isNewBDSInitNeeded(globalIndex, h, i))) {
                this.nodes.put(i, new AuthTreeNode(digest, publicSeed, secretSeed, address));
            }
            if ((leafInTree < m) && (XMSSUtil.isNewAuthenticationPathNeeded(globalIndex, h, i))) {
                updateNode(i, publicSeed, secretSeed, address);
            }
        }
    }

    /**
     * Replaces the layer's node with the one returned by update and returns the previous node; the
     * layer must already hold a node, or the get yields null and the call fails.
     */
    AuthTreeNode updateNode(int layer, byte[] publicSeed, byte[] secretSeed, Address address) {
        return this.nodes.put(org.bouncycastle.util.Integers.valueOf(layer),
                this.nodes.get(org.bouncycastle.util.Integers.valueOf(layer)).update(publicSeed, secretSeed, address));
    }

    void setNode(int layer, AuthTreeNode node) {
        this.nodes.put(org.bouncycastle.util.Integers.valueOf(layer), node);
    }

    public long getIndex() {
        return this.index;
    }

    AuthTreeNode getNode(int layer) {
        return this.nodes.get(org.bouncycastle.util.Integers.valueOf(layer));
    }
}
