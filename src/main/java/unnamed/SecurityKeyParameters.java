/*
 * Holds a private key together with its security category, checking on construction that the key
 * length matches the size that category requires.
 */
package unnamed;

import org.bouncycastle.util.Arrays;

public final class SecurityKeyParameters extends AsymmetricKeyParams {
   private int securityCategory;
   private byte[] key;

   public SecurityKeyParameters(int securityCategory, byte[] key) {
      super(true);
      if (key.length != SecurityCategories.getPrivateKeySize(securityCategory)) {
         throw new IllegalArgumentException("invalid key size for security category");
      } else {
         this.securityCategory = securityCategory;
         // The key is cloned on the way in and again in getKey, so callers can't alter the stored
         // bytes.
         this.key = Arrays.clone(key);
      }
   }

   public int getSecurityCategory() {
      return this.securityCategory;
   }

   public byte[] getKey() {
      return Arrays.clone(this.key);
   }
}
