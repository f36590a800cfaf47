/*
 * Holds the coefficients and document length of a Rainbow public key, given directly or taken from
 * a PublicKeySpecData. getEncoded wraps them in a RainbowPublicKey inside a SubjectPublicKeyInfo
 * whose algorithm is the Rainbow OID with NULL parameters. The arrays are stored and returned as
 * given, so a caller's later changes to them show through the key.
 */
package unnamed;

import java.io.IOException;
import java.security.PublicKey;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.RainbowPublicKey;

/**
 * Rainbow public key, encoded as an X.509 subject public key info.
 */
public class BcPublicKey
    implements PublicKey
{
    private final int docLength;
    private final short[][] coeffQuadratic;
    private final short[][] coeffSingular;
    private final short[] coeffScalar;

    public BcPublicKey(int docLength, short[][] coeffQuadratic, short[][] coeffSingular,
                       short[] coeffScalar)
    {
        this.docLength = docLength;
        this.coeffQuadratic = coeffQuadratic;
        this.coeffSingular = coeffSingular;
        this.coeffScalar = coeffScalar;
    }

    public BcPublicKey(PublicKeySpecData keySpec)
    {
        this(keySpec.getDocLength(), keySpec.getCoeffQuadratic(), keySpec.getCoeffSingular(),
            keySpec.getCoeffScalar());
    }

    public int getDocLength()
    {
        return docLength;
    }

    // Quadratic coefficients.
    public short[][] getCoeffQuadratic()
    {
        return coeffQuadratic;
    }

    // Linear coefficients.
    public short[][] getCoeffSingular()
    {
        return coeffSingular;
    }

    // Constant coefficients.
    public short[] getCoeffScalar()
    {
        return coeffScalar;
    }

    public final String getAlgorithm()
    {
        // A fixed name; final, so subclasses cannot change the algorithm this key reports.
        return "Rainbow";
    }

    public byte[] getEncoded()
    {
        try
        {
            return new SubjectPublicKeyInfo(new AlgorithmIdentifier(PQCObjectIdentifiers.rainbow, DERNull.INSTANCE),
                new RainbowPublicKey(docLength, coeffQuadratic, coeffSingular, coeffScalar)).getEncoded();
        }
        catch (IOException e)
        {
            // An encoding failure returns null instead of throwing, so callers must check the
            // result.
            return null;
        }
    }

    public String getFormat()
    {
        // Matches the SubjectPublicKeyInfo structure that getEncoded builds.
        return "X.509";
    }
}
