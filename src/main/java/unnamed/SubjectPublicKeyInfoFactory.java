package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbc;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.crypto.lms.Abbbbbbbbbbbbbbbbbbbbbbbbb;
import org.bouncycastle.pqc.crypto.lms.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbb;
import org.bouncycastle.pqc.crypto.lms.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb;

public class SubjectPublicKeyInfoFactory {

    /**
     * Picks an encoding by the runtime type of keyParams. Checks run top to bottom and the first
     * matching type wins, so an object matching several types takes the earliest branch.
     */
    public static SubjectPublicKeyInfo createSubjectPublicKeyInfo(AsymmetricKeyParams keyParams)
            throws IOException {
        AlgorithmIdentifier algId;
        if (keyParams instanceof SecurityCategoryKey) {
            SecurityCategoryKey spqcKey = (SecurityCategoryKey) keyParams;
            algId = AlgorithmIdentifierFactory.fromSecurityCategory(spqcKey.getSecurityCategory());

            return new SubjectPublicKeyInfo(algId, spqcKey.getKey());
        } else if (keyParams instanceof RawKeyData) {
            RawKeyData rawKey = (RawKeyData) keyParams;
            algId = new AlgorithmIdentifier(KeyAlgorithmOids.RAW_KEY_ALGORITHM,
                    new ParameterEncoding(
                            AlgorithmIdentifierFactory.fromKeyBytes(rawKey.getParameters())
                    )
            );

            return new SubjectPublicKeyInfo(algId, rawKey.getKeyBytes());
        } else if (keyParams instanceof ElGamalPublicKeyParams) {
            ElGamalPublicKeyParams elP = (ElGamalPublicKeyParams) keyParams;

            algId = new AlgorithmIdentifier(KeyAlgorithmOids.ELGAMAL_ALGORITHM);

            return new SubjectPublicKeyInfo(algId, elP.getPublicKeyValue());
        }

        // Dealing with BC LMS keys.
        if (keyParams instanceof Abbbbbbbbbbbbbbbbbbbbbbbbb) {
            Abbbbbbbbbbbbbbbbbbbbbbbbb publicKey = (Abbbbbbbbbbbbbbbbbbbbbbbbb) keyParams;
            Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb out = Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbb();

            // Writes the constant 1 before the key. The private key branch writes a value read
            // from the key instead.
            out.Abbbbbbbbbbbbbbbbbbbbbbbbb(1);
            out.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(publicKey);

            // The written bytes are wrapped as they are, under LmsPrivateKeyOid.OID as in the next
            // branch.
            byte[] bytes = out.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb();

            algId = new AlgorithmIdentifier(LmsPrivateKeyOid.OID);

            return new SubjectPublicKeyInfo(algId, new Abbbbbbbbbbbbbbbbbbc(bytes));
        } else if (keyParams instanceof Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbb) {
            Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbb privateKey = (Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbb) keyParams;
            Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb out = Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbb();

            out.Abbbbbbbbbbbbbbbbbbbbbbbbb(privateKey.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb());
            out.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(privateKey.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb());

            byte[] bytes = out.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb();

            algId = new AlgorithmIdentifier(LmsPrivateKeyOid.OID);

            return new SubjectPublicKeyInfo(algId, new Abbbbbbbbbbbbbbbbbbc(bytes));
        }

        if (keyParams instanceof LmsPublicKeyParams) {
            LmsPublicKeyParams pK = (LmsPublicKeyParams) keyParams;

            byte[] targetOkPublicKey = pK.getFirstPart();
            byte[] bytesForLmsPublicKey = pK.getSecondPart();
            byte[] enc = pK.getEncoded();
            // An encoding longer than the two parts together is kept whole under
            // LmsPublicKeyOid.OID instead of being split. With parts of 32 and 64 bytes, a
            // 100-byte encoding takes this path, while exactly 96 bytes falls through.
            if (enc.length > targetOkPublicKey.length + bytesForLmsPublicKey.length) {
                algId = new AlgorithmIdentifier(LmsPublicKeyOid.OID);

                return new SubjectPublicKeyInfo(algId, new Abbbbbbbbbbbbbbbbbbc(enc));
            }

            // Otherwise the parameters go into the algorithm identifier and only the two parts
            // form the key.
            algId = new AlgorithmIdentifier(KeyAlgorithmOids.LMS_ALGORITHM,
                    new LmsParameterEncoding(pK.getParameters().getSecond(),
                            AlgorithmIdentifierFactory.fromLmsPublicParameters(
                                    pK.getKeyParams()
                            ))
            );

            return new SubjectPublicKeyInfo(algId, new LmsPublicKeyInfo(targetOkPublicKey, bytesForLmsPublicKey));
        } else if (keyParams instanceof LmsPrivateKeyParams) {

            LmsPrivateKeyParams  pk = (LmsPrivateKeyParams) keyParams;

            byte[] targetOkPrivateKey = pk.getFirstPart();
            byte[] bytesForLmsPrivateKey = pk.getSecondPart();
            byte[] enc = pk.getEncoded();
            // Same length rule as the public branch. With parts of 32 and 64 bytes, an encoding of
            // 97 bytes or more is kept whole under PRIVATE_OID.
            if (enc.length > targetOkPrivateKey.length + bytesForLmsPrivateKey.length)
            {
                algId = new AlgorithmIdentifier(LmsPublicKeyOid.PRIVATE_OID);

                return new SubjectPublicKeyInfo(algId, new Abbbbbbbbbbbbbbbbbbc(enc));
            }

            algId = new AlgorithmIdentifier(KeyAlgorithmOids.EC_ALGORITHM,
                    new EcParameterEncoding(
                            pk.getParameters().getFirst(),
                            pk.getParameters().getSecond(),
                            AlgorithmIdentifierFactory.fromLmsPublicParameters(
                                    pk.getKeyParams()
                            ))
            );

            return new SubjectPublicKeyInfo(algId, new EncodedPair(pk.getFirstPart(), pk.getSecondPart()));
        } else {

            // Every other type ends here, including null, since instanceof is false for null.
            throw new IOException("key parameters not recognized");
        }
    }

}
