package unnamed;

import java.security.spec.KeySpec;

/**
 * Key spec of a Rainbow public key: the document length and the quadratic, linear and constant
 * coefficients of the public map.
 */
public class PublicKeySpecData
    implements KeySpec
{
    private final int docLength;
    private final short[][] coeffQuadratic;
    private final short[][] coeffSingular;
    private final short[] coeffScalar;

    public PublicKeySpecData(int docLength, short[][] coeffQuadratic, short[][] coeffSingular,
                             short[] coeffScalar)
    {
        this.docLength = docLength;
        this.coeffQuadratic = coeffQuadratic;
        this.coeffSingular = coeffSingular;
        this.coeffScalar = coeffScalar;
    }

    public int getDocLength()
    {
        return docLength;
    }

    public short[][] getCoeffQuadratic()
    {
        return coeffQuadratic;
    }

    public short[][] getCoeffSingular()
    {
        return coeffSingular;
    }

    public short[] getCoeffScalar()
    {
        return coeffScalar;
    }
}
