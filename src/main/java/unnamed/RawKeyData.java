/*
 * Stores key bytes with a tree digest name as non-private SPHINCS key parameters, copying the
 * array when storing it and on every read.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.sphincs.SPHINCSKeyParameters;
import org.bouncycastle.util.Arrays;

public class RawKeyData extends SPHINCSKeyParameters
{
    private final byte[] keyBytes;

    public RawKeyData(byte[] keyBytes, String treeDigest)
    {
        super(false, treeDigest);

        this.keyBytes = Arrays.clone(keyBytes);
    }

    public byte[] getKeyBytes()
    {
        return Arrays.clone(keyBytes);
    }
}
