package unnamed;

import java.io.IOException;
import java.security.PrivateKey;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.RainbowPrivateKey;
import org.bouncycastle.pqc.legacy.crypto.rainbow.Layer;

/**
 * Rainbow private key, encoded as a PKCS#8 private key info.
 */
public class BcPrivateKey
    implements PrivateKey
{
    private final short[][] a1inv;
    private final short[] b1;
    private final short[][] a2inv;
    private final short[] b2;
    private final int[] vi;
    private final Layer[] layers;

    public BcPrivateKey(short[][] a1inv, short[] b1, short[][] a2inv, short[] b2, int[] vi,
                        Layer[] layers)
    {
        this.a1inv = a1inv;
        this.b1 = b1;
        this.a2inv = a2inv;
        this.b2 = b2;
        this.vi = vi;
        this.layers = layers;
    }

    public BcPrivateKey(PrivateKeySpecData keySpec)
    {
        this(keySpec.getInvA1(), keySpec.getB1(), keySpec.getInvA2(),
            keySpec.getB2(), keySpec.getVi(), keySpec.getLayers());
    }

    // Inverse of the first affine map.
    public short[][] getInvA1()
    {
        return a1inv;
    }

    // Translation of the first affine map.
    public short[] getB1()
    {
        return b1;
    }

    // Inverse of the second affine map.
    public short[][] getInvA2()
    {
        return a2inv;
    }

    // Translation of the second affine map.
    public short[] getB2()
    {
        return b2;
    }

    // Vinegar variable counts.
    public int[] getVi()
    {
        return vi;
    }

    // Layers of the central map.
    public Layer[] getLayers()
    {
        return layers;
    }

    public final String getAlgorithm()
    {
        return "Rainbow";
    }

    public byte[] getEncoded()
    {
        try
        {
            return new PrivateKeyInfo(new AlgorithmIdentifier(PQCObjectIdentifiers.rainbow, DERNull.INSTANCE),
                new RainbowPrivateKey(a1inv, b1, a2inv, b2, vi, layers)).getEncoded();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public String getFormat()
    {
        return "PKCS#8";
    }
}
