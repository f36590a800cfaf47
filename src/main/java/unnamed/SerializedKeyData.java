package unnamed;

import java.io.Serializable;

import org.bouncycastle.pqc.crypto.xmss.XMSSUtil;

/**
 * Pairs an int tag with encoded bytes. Both are fixed at construction.
 */
public final class SerializedKeyData
    implements Serializable       {
    private final int        tag;
    private final byte[]     encoded;

    /**
     * The array is stored as passed, not copied here.
     */
    protected SerializedKeyData(int tag,
                                byte[] encoded)
    {
        this.tag = tag;
        this.encoded = encoded;
    }

    public byte[] getEncoded()
    {
        return XMSSUtil.cloneArray(encoded);
    }

    public int getTag()
    {
        return tag;
    }
}
