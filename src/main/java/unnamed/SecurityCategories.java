/*
 * Maps a qTESLA security category to fixed public and private key sizes. Only PROVABLY_SECURE_I
 * and PROVABLY_SECURE_III are recognised; both lookups throw IllegalArgumentException for any
 * other category.
 */
package unnamed;

import org.bouncycastle.pqc.legacy.crypto.qtesla.QTESLASecurityCategory;

/**
 * Key sizes of the qTESLA security categories.
 */
final class SecurityCategories {

    // Size of a public key.
    static int getKeySize(int securityCategory) {
        switch (securityCategory) {
        case QTESLASecurityCategory.PROVABLY_SECURE_I:
            return 14880;
        case QTESLASecurityCategory.PROVABLY_SECURE_III:
            return 38432;
        default:
            // The two switches must list the same categories, so supporting another category means
            // adding a case to each of them.
            throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }

    // Size of a private key.
    static int getPrivateKeySize(int securityCategory) {
        switch (securityCategory) {
        case QTESLASecurityCategory.PROVABLY_SECURE_I:
            return 5224;
        case QTESLASecurityCategory.PROVABLY_SECURE_III:
            return 12392;
        default:
            throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }
}
