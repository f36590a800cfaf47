package unnamed;

import java.security.spec.KeySpec;

import org.bouncycastle.pqc.legacy.crypto.rainbow.Layer;

/**
 * Key spec of a Rainbow private key: the two inverted affine maps, the vinegar counts and the
 * layers of the central map.
 */
public class PrivateKeySpecData
    implements KeySpec
{
    private final short[][] a1inv;
    private final short[] b1;
    private final short[][] a2inv;
    private final short[] b2;
    private final int[] vi;
    private final Layer[] layers;

    public PrivateKeySpecData(short[][] a1inv, short[] b1, short[][] a2inv, short[] b2, int[] vi,
                              Layer[] layers)
    {
        this.a1inv = a1inv;
        this.b1 = b1;
        this.a2inv = a2inv;
        this.b2 = b2;
        this.vi = vi;
        this.layers = layers;
    }

    public short[][] getInvA1()
    {
        return a1inv;
    }

    public short[] getB1()
    {
        return b1;
    }

    public short[][] getInvA2()
    {
        return a2inv;
    }

    public short[] getB2()
    {
        return b2;
    }

    public int[] getVi()
    {
        return vi;
    }

    public Layer[] getLayers()
    {
        return layers;
    }
}
