/*
 * Wraps a Bouncy Castle LMS public-key parameter object as a JCA PublicKey, parsed from a
 * SubjectPublicKeyInfo. Equality and the hash code compare the parameters' own encoding, while
 * getEncoded returns the X.509 SubjectPublicKeyInfo form. Serialization writes that X.509 encoding
 * after the default fields, and readObject rebuilds the parameters from it.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PublicKey;

import org.bouncycastle.pqc.crypto.util.PublicKeyFactory;

public class LmsPublicKey implements PublicKey, Key {
    /**
     * Transient: writeObject stores the key's encoding instead, and readObject parses it back.
     */
    private transient org.bouncycastle.pqc.crypto.lms.LMSKeyParameters key;

    public LmsPublicKey(org.bouncycastle.asn1.x509.SubjectPublicKeyInfo subjectPublicKeyInfo) throws IOException {
        parseKey(subjectPublicKeyInfo);
    }

    private void parseKey(org.bouncycastle.asn1.x509.SubjectPublicKeyInfo keyInfo) throws IOException {
        // The cast throws ClassCastException when the key info holds a key type other than LMS.
        this.key = (org.bouncycastle.pqc.crypto.lms.LMSKeyParameters) PublicKeyFactory.createKey(keyInfo);
    }

    public boolean equals(Object o) {
        LmsPublicKey lmsPublicKey;
        if (o == this) {
            return true;
        }
        if (!(o instanceof LmsPublicKey)) {
            return false;
        }
        lmsPublicKey = (LmsPublicKey) o;
        try {
            // Compares the parameter encodings, not the X.509 wrapper. An IOException from either
            // side makes the keys unequal.
            if (org.bouncycastle.util.Arrays.areEqual(this.key.getEncoded(), lmsPublicKey.key.getEncoded())) {
                return true;
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    public final String getAlgorithm() {
        return "LMS";
    }

    public byte[] getEncoded() {
        try {
            return SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(this.key).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    public String getFormat() {
        return "X.509";
    }

    public int hashCode() {
        try {
            // An encoding failure yields -1, so every key that fails to encode shares one hash
            // bucket.
            return org.bouncycastle.util.Arrays.hashCode(this.key.getEncoded());
        } catch (IOException e) {
            return -1;
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Must read in the order writeObject wrote: default fields first, then the encoded byte
        // array.
        parseKey(org.bouncycastle.asn1.x509.SubjectPublicKeyInfo.getInstance((byte[]) in.readObject()));
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(getEncoded());
    }
}
