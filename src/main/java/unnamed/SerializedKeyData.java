package unnamed;

import java.io.Serializable;

import org.bouncycastle.pqc.crypto.xmss.XMSSUtil;

/**
 * Pairs a node height with encoded bytes. Both are fixed at construction.
 */
public final class SerializedKeyData
    implements Serializable       {
    private final int        height;
    private final byte[]     encoded;

    /**
     * The array is stored as passed, not copied here.
     */
    protected SerializedKeyData(int height,
                                byte[] encoded)
    {
        this.height = height;
        this.encoded = encoded;
    }

    public byte[] getEncoded()
    {
        return XMSSUtil.cloneArray(encoded);
    }

    public int getHeight()
    {
        return height;
    }
}
