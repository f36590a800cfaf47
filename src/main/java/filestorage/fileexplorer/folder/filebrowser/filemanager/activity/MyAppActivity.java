/*
 * Abstract base activity that the shown screens extend. It hooks theme support into the AppCompat
 * delegate once per instance and applies the colour-picker theme set before the base onCreate. It
 * then runs install checks: a lowercase MD5 hex fingerprint of the first signing certificate, the
 * version code and name, and the application context class, each compared with a decoded constant.
 * On any mismatch it opens a view intent and exits the process with status 50. Subclasses call
 * super.onCreate first, so these checks run before their own setup.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;

import filestorage.fileexplorer.folder.filebrowser.filemanager.App;
import filestorage.fileexplorer.folder.filebrowser.filemanager.mytheme.custom.ColorPickerDialog;

import java.security.MessageDigest;

import unnamed.NullChecks;
import unnamed.ThemeHooks;

public abstract class MyAppActivity extends AppCompatActivity {
    /**
     * Per-instance flag, so the theme hook attaches at most once however often getDelegate is
     * called.
     */
    private boolean themeInitialized;

    @Override
    public AppCompatDelegate getDelegate() {
        AppCompatDelegate delegate = super.getDelegate();
        NullChecks.checkNotNullValue(delegate,"super.getDelegate()");
        // getDelegate is called many times during the activity's life; the flag limits the side
        // effect to the first call.
        if (!themeInitialized) {
            // The flag is set before attach, so a call back into getDelegate from attach returns
            // the delegate without attaching again.
            themeInitialized = true;
            ThemeHooks.defaultInstance.attach(MyAppActivity.this);
        }
        return delegate;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Runs before super.onCreate, so the theme is applied before the base activity's own
        // creation.
        ColorPickerDialog.themes.applyTo(this);
        super.onCreate(bundle);
        // Exceptions from the package lookups or MessageDigest are rethrown through sneakyThrow
        // and fail creation of every subclass.
        try {
            Context context = App.getAppContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only the first certificate in the signatures array is hashed.
            byte[] cert = signatures[0].toByteArray();
            final StringBuilder appSignatureHexFingerPrint = new StringBuilder();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(cert);
            final byte[] byteArray = messageDigest.digest();
            // Each digest byte is masked with 255 and emitted as two lowercase hex digits,
            // zero-padded. For example 0x0B gives "0b" and -128 gives "80".
            for (int length = byteArray.length, i = 0; i < length; i++) {
                if (Integer.toHexString(byteArray[i] & 255).length() == 1) {
                    appSignatureHexFingerPrint.append("0");
                }
                appSignatureHexFingerPrint.append(Integer.toHexString(byteArray[i] & 255));
            }
            try {
                Context appContext = App.getAppContext();
                PackageInfo packageInfo2 = appContext.getPackageManager().getPackageInfo(App.getAppContext().getPackageName(),0);
                String versionNameStr = packageInfo2.versionName;
                int versionCodeInt = packageInfo2.versionCode;
                // Any versionCode other than 200 leads to the exit path.
                if (200 != versionCodeInt) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The decoded text is split on a literal pipe, and the part after the first
                    // pipe is used as the URI.
                    intent.setData(Uri.parse(new String(Base64.decode("LTIxMDE2MjM4ODR8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",
                            Base64.DEFAULT)).split("\\|")[1]));
                    context.startActivity(intent);
                    // Ends the VM right after starting the intent, so neither the later checks nor
                    // subclass setup run.
                    System.exit(50);
                }
                // A null versionName fails equals instead of throwing.
                if (!new String(Base64.decode("LTI3MzY0NTMxMHwyLjA=",
                        Base64.DEFAULT)).split("\\|")[1].equals(versionNameStr)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(new String(Base64.decode("LTIxMDE2MjM4ODR8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",
                            Base64.DEFAULT)).split("\\|")[1]));
                    context.startActivity(intent);
                    System.exit(50);
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw e;
            }
            // The application context's runtime class name must equal the decoded value exactly.
            if (!new String(Base64.decode("MTA5NjczNTY5MXxmaWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2VyLkFwcA==",
                    Base64.DEFAULT)).split("\\|")[1].equals(App.getAppContext().getClass().getName())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(new String(Base64.decode("LTIxMDE2MjM4ODR8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",
                        Base64.DEFAULT)).split("\\|")[1]));
                context.startActivity(intent);
                System.exit(50);
            }

            // The comparison needs the same lowercase, zero-padded, unseparated format built in
            // the loop.
            if (!new String(Base64.decode("MTkwMDczMjc0Nnw3NzA0ZmFmZWU3NTUwZGY0OGI3YTA0NjVjOTVlODJlNw==",
                    Base64.DEFAULT)).split("\\|")[1].equals(appSignatureHexFingerPrint.toString())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(new String(Base64.decode("LTIxMDE2MjM4ODR8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",
                        Base64.DEFAULT)).split("\\|")[1]));
                context.startActivity(intent);
                System.exit(50);
            }
        } catch (Exception e) {
            // The helper always throws; the throw keyword only tells the compiler that this branch
            // ends.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original Throwable propagates unwrapped.
        throw (T) thrown;
    }
}
