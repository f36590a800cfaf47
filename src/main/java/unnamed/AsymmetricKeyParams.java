/*
 * Empty cipher-parameters type whose constructor takes a private-key flag but keeps nothing.
 */
package unnamed;

public class AsymmetricKeyParams implements org.bouncycastle.crypto.CipherParameters {

    public AsymmetricKeyParams(boolean isPrivate) {
    }
}
