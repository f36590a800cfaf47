/*
 * Converts between Rainbow key objects and key specifications for a JCA key factory. Encoded
 * PKCS#8 and X.509 specs are parsed with Bouncy Castle ASN.1 classes and passed to generatePrivate
 * or generatePublic. Those two methods read the Rainbow structures and build BcPrivateKey or
 * BcPublicKey from their fields. PrivateKeySpecData and PublicKeySpecData go straight to those key
 * constructors. engineGetKeySpec works in the opposite direction, and engineTranslateKey accepts
 * only the two key types built here.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.asn1.RainbowPrivateKey;
import org.bouncycastle.pqc.asn1.RainbowPublicKey;

public class KeyInfoFactory
    extends KeyFactorySpi
    implements org.bouncycastle.jcajce.provider.util.AsymmetricKeyInfoConverter
{

    public KeyInfoFactory()
    {
    }

    // Builds a public key from a decoded subject public key info.
    public PublicKey generatePublic(SubjectPublicKeyInfo keyInfo)
        throws IOException
    {
        // parsePublicKey decodes the key bit string into an ASN.1 object.
        // RainbowPublicKey.getInstance reads it as the structure whose four fields feed the
        // BcPublicKey constructor.
        RainbowPublicKey publicKey = RainbowPublicKey.getInstance(keyInfo.parsePublicKey());

        return new BcPublicKey(publicKey.getDocLength(), publicKey.getCoeffQuadratic(), publicKey.getCoeffSingular(),
            publicKey.getCoeffScalar());
    }

    // Builds a private key from a decoded private key info.
    public PrivateKey generatePrivate(PrivateKeyInfo keyInfo)
        throws IOException
    {
        // The six fields are passed in the order the BcPrivateKey constructor takes them.
        // engineGetKeySpec uses the same order when it rebuilds a PrivateKeySpecData.
        RainbowPrivateKey privateKey = RainbowPrivateKey.getInstance(keyInfo.parsePrivateKey());

        return new BcPrivateKey(privateKey.getInvA1(), privateKey.getB1(), privateKey.getInvA2(),
            privateKey.getB2(), privateKey.getVi(), privateKey.getLayers());
    }

    public PrivateKey engineGeneratePrivate(KeySpec keySpec)
        throws InvalidKeySpecException
    {
        if (keySpec instanceof PrivateKeySpecData)
        {
            return new BcPrivateKey((PrivateKeySpecData)keySpec);
        }
        else if (keySpec instanceof PKCS8EncodedKeySpec)
        {
            byte[] enc = ((PKCS8EncodedKeySpec)keySpec).getEncoded();

            try
            {
                // The PKCS#8 bytes are first parsed to an ASN.1 primitive and then read as a
                // PrivateKeyInfo. Any parse or key-building failure is rethrown as
                // InvalidKeySpecException, carrying only the text of the caught exception.
                return generatePrivate(PrivateKeyInfo.getInstance(org.bouncycastle.asn1.ASN1Primitive.fromByteArray(enc)));
            }
            catch (Exception e)
            {
                throw new InvalidKeySpecException(e.toString());
            }
        }

        throw new InvalidKeySpecException("Unsupported key specification: "
            + keySpec.getClass() + ".");
    }

    public PublicKey engineGeneratePublic(KeySpec keySpec)
        throws InvalidKeySpecException
    {
        if (keySpec instanceof PublicKeySpecData)
        {
            return new BcPublicKey((PublicKeySpecData)keySpec);
        }
        else if (keySpec instanceof X509EncodedKeySpec)
        {
            byte[] enc = ((X509EncodedKeySpec)keySpec).getEncoded();

            try
            {
                // Here the raw bytes go straight to SubjectPublicKeyInfo.getInstance, and failures
                // are wrapped the same way as on the private path.
                return generatePublic(SubjectPublicKeyInfo.getInstance(enc));
            }
            catch (Exception e)
            {
                throw new InvalidKeySpecException(e.toString());
            }
        }

        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    public final KeySpec engineGetKeySpec(Key key, Class keySpec)
        throws InvalidKeySpecException
    {
        // If the key type is supported but the requested spec class matches neither branch,
        // control falls through to the final Unknown key specification exception. Any other key
        // type fails at once with Unsupported key type.
        if (key instanceof BcPrivateKey)
        {

            // This is true when the requested class is PKCS8EncodedKeySpec or a subclass of it.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
            else if (PrivateKeySpecData.class.isAssignableFrom(keySpec))
            {
                BcPrivateKey k = (BcPrivateKey)key;
                return new PrivateKeySpecData(k.getInvA1(), k.getB1(), k.getInvA2(),
                    k.getB2(), k.getVi(), k.getLayers());
            }
        }
        else if (key instanceof BcPublicKey)
        {

            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                return new X509EncodedKeySpec(key.getEncoded());
            }
            else if (PublicKeySpecData.class.isAssignableFrom(keySpec))
            {
                BcPublicKey k = (BcPublicKey)key;
                return new PublicKeySpecData(k.getDocLength(), k.getCoeffQuadratic(), k.getCoeffSingular(), k.getCoeffScalar());
            }
        }
        else
        {
            throw new InvalidKeySpecException("Unsupported key type: "
                + key.getClass() + ".");
        }

        throw new InvalidKeySpecException("Unknown key specification: " + keySpec
            + ".");
    }

    public final Key engineTranslateKey(Key key)
        throws InvalidKeyException
    {
        // Keys of this factory's own types are returned unchanged, and keys of any other type are
        // rejected.
        if (key instanceof BcPrivateKey || key instanceof BcPublicKey)
        {
            return key;
        }

        throw new InvalidKeyException("Unsupported key type");
    }
}
