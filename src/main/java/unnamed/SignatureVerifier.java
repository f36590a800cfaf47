/*
 * Enables Crashlytics collection only when the running app's package name matches a fixed value
 * and its single signing certificate has a fixed SHA-256 fingerprint. The package check runs first
 * and short-circuits the signature lookup. fingerprint turns the certificate digest into
 * colon-separated uppercase hex, using the HEX_DIGITS table.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import kotlin.jvm.internal.Intrinsics;

import filestorage.fileexplorer.folder.filebrowser.filemanager.myapp.AppContextHolder;
import filestorage.fileexplorer.folder.filebrowser.filemanager.myapp.PackageManagerHolder;

public final class SignatureVerifier {
    public static final SignatureVerifier INSTANCE = new SignatureVerifier();
    private static final char[] HEX_DIGITS;

    private SignatureVerifier() { }

    @SuppressLint("PackageManagerGetSignatures")
    private final boolean hasValidSignature() {
        PackageInfo packageInfo;
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which fills packageInfo.signatures.
            packageInfo = PackageManagerHolder.getPackageManager().getPackageInfo(AppContextHolder.getContext().getPackageName(), 64);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package cannot be found, the app counts as invalid and collection stays off.
            return false;
        }

        // Any signer count other than exactly one fails, even if one of several signers matches.
        return packageInfo.signatures.length == 1 && Intrinsics.areEqual(fingerprint(packageInfo.signatures[0]), "87:3B:9B:60:C7:7C:F7:F3:CD:5F:AE:66:D0:FE:11:2C:4A:86:97:3E:11:8E:E8:A2:9C:34:6C:4C:67:3C:97:F0");
    }

    private final boolean isPackageNameValid() {
        return Intrinsics.areEqual(AppContextHolder.getContext().getPackageName(), "filestorage.fileexplorer.folder.filebrowser.filemanager");
    }

    static {
        char[] digits = "0123456789ABCDEF".toCharArray();
        HEX_DIGITS = digits;
    }

    // Colon-separated uppercase hex of the SHA-256 digest of the signature.
    private final String fingerprint(Signature signature) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 must be present on every Java platform, so a missing algorithm is treated as
            // impossible rather than reported.
            throw new AssertionError(e);
        }

        byte[] digest = md.digest(signature.toByteArray());
        // Two hex characters per byte plus a colon between bytes: 32 digest bytes give 95
        // characters.
        char[] chars = new char[digest.length * 3 - 1];
        int i = 0;
        int length = digest.length;

        for (; i < length; i++) {
            int value = digest[i] & 0xff;
            int pos = i * 3;
            // The high nibble is written first; for example, byte 0x3B becomes '3' then 'B'.
            chars[pos] = HEX_DIGITS[value >>> 4];
            chars[pos + 1] = HEX_DIGITS[value & 0xf];
            // No colon follows the last byte, which keeps the array exactly filled.
            if (i < digest.length - 1) {
                pos += 2;
                chars[pos] = ':';
            }
        }

        return new String(chars);
    }

    // Crash reporting is only turned on for the original package signed with the expected certificate.
    public final void enableCrashlyticsIfValid() {
        if (isPackageNameValid() && hasValidSignature()) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }
    }
}
