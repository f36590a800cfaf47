package unnamed;

import org.bouncycastle.util.Pack;

/**
 * Position of one one-time key in an XMSS^MT hypertree: layer, tree within the layer and leaf
 * within the tree.
 */
final class Address {
    private final int layer;
    private final long treeIndex;
    private final int leafIndex;

    private Address(Builder builder) {
        this.layer = builder.layer;
        this.treeIndex = builder.treeIndex;
        this.leafIndex = builder.leafIndex;
    }

    /**
     * 32-byte hash address (RFC 8391) in this address's tree: layer at 0, tree at 4, type at 12,
     * the three words of the type at 16, 20 and 24, keyAndMask at 28.
     */
    byte[] encode(int type, int first, int second, int third, int keyAndMask) {
        byte[] out = new byte[32];
        Pack.intToBigEndian(layer, out, 0);
        Pack.longToBigEndian(treeIndex, out, 4);
        Pack.intToBigEndian(type, out, 12);
        Pack.intToBigEndian(first, out, 16);
        Pack.intToBigEndian(second, out, 20);
        Pack.intToBigEndian(third, out, 24);
        Pack.intToBigEndian(keyAndMask, out, 28);
        return out;
    }

    static class Builder {
        private int layer;
        private long treeIndex;
        private int leafIndex;

        Builder withLayer(int layer) {
            this.layer = layer;
            return this;
        }

        Builder withTreeIndex(long treeIndex) {
            this.treeIndex = treeIndex;
            return this;
        }

        Builder withLeafIndex(int leafIndex) {
            this.leafIndex = leafIndex;
            return this;
        }

        Address build() {
            return new Address(this);
        }
    }
}
