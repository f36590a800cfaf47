/*
 * A key tied to a security category whose required length is checked when the key is built.
 */
package unnamed;

import org.bouncycastle.util.Arrays;

public final class SecurityCategoryKey extends AsymmetricKeyParams {
    private byte[] key;
    private int securityCategory;

    public SecurityCategoryKey(int securityCategory, byte[] key) {
        super(false);

        // The length must equal the size that SecurityCategories gives for the category, or
        // construction fails.
        if (key.length != SecurityCategories.getKeySize(securityCategory)) {
            throw new IllegalArgumentException("invalid key size for security category");
        }

        this.securityCategory = securityCategory;
        // The key is cloned here and in getKey, so callers can never change the stored bytes.
        this.key = Arrays.clone(key);
    }

    public int getSecurityCategory() {
        return this.securityCategory;
    }

    public byte[] getKey() {
        return Arrays.clone(this.key);
    }
}
