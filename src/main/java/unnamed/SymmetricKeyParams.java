/*
 * Cipher-parameters type for symmetric keys, with no fields or methods.
 */
package unnamed;

public class SymmetricKeyParams implements org.bouncycastle.crypto.CipherParameters {
}
