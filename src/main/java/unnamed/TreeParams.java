package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * XMSS^MT parameters: total height, number of layers and tree digest.
 */
final class TreeParams {
    private final int height;
    private final int layers;
    private final ASN1ObjectIdentifier treeDigest;

    TreeParams(int height, int layers, ASN1ObjectIdentifier treeDigest) {
        this.height = height;
        this.layers = layers;
        this.treeDigest = treeDigest;
    }

    int getHeight() {
        return height;
    }

    // Every layer is one XMSS tree of height / layers.
    Digest getDigest() {
        return new Digest(height / layers, treeDigest);
    }

    int getLayers() {
        return layers;
    }
}
