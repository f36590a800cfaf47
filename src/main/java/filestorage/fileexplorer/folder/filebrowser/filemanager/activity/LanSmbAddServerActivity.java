/*
 * Shows an add-server screen by putting a LanSmbAddServerFragment into the window's content
 * container on a fresh start, then runs a set of install checks. It computes a lowercase MD5 hex
 * fingerprint of the first signing certificate and reads the installed version code, version name
 * and application context class. It compares each against a fixed value. On the first mismatch it
 * opens an ACTION_VIEW intent on a URI decoded from a constant and ends the process with status
 * 45. The inherited onCreate runs the same kind of checks first, with status 50.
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import filestorage.fileexplorer.folder.filebrowser.filemanager.App;
import filestorage.fileexplorer.folder.filebrowser.filemanager.fragment.LanSmbAddServerFragment;

import java.security.MessageDigest;

import unnamed.NullChecks;

public final class LanSmbAddServerActivity extends MyAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MyAppActivity's onCreate applies theming and runs its own checks here, so a mismatch
        // there ends the process before this activity adds its fragment.
        super.onCreate(savedInstanceState);

        findViewById(android.R.id.content);
        // On recreation the FragmentManager restores the fragment from saved state, so adding it
        // again would stack a second copy in the same container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            NullChecks.checkNotNullValue(fragmentManager, "supportFragmentManager");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            NullChecks.checkNotNullResult(fragmentTransaction, "beginTransaction()");
            // The fragment is attached to android.R.id.content, the window's root content view, so
            // no layout is inflated in this class.
            fragmentTransaction.add(android.R.id.content, new LanSmbAddServerFragment());
            fragmentTransaction.commit();
        }

        // Any exception in this block, such as NameNotFoundException or NoSuchAlgorithmException,
        // goes to the outer catch and is rethrown unwrapped, so onCreate fails instead of skipping
        // the checks.
        try {
            Context context = App.getAppContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only the first entry of the signatures array is hashed; any further entries are
            // ignored.
            byte[] cert = signatures[0].toByteArray();
            final StringBuilder appSignatureHexFingerPrint = new StringBuilder();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(cert);
            final byte[] byteArray = messageDigest.digest();
            // Builds two lowercase hex digits per byte: & 255 turns the signed byte into 0..255,
            // and a "0" is prepended when toHexString gives one digit. For example -16 becomes 240
            // and "f0", while 10 becomes "a" and then "0a". The 16-byte MD5 digest gives 32
            // characters.
            for (int length = byteArray.length, i = 0; i < length; i++) {
                if (Integer.toHexString(byteArray[i] & 255).length() == 1) {
                    appSignatureHexFingerPrint.append("0");
                }
                appSignatureHexFingerPrint.append(Integer.toHexString(byteArray[i] & 255));
            }
            try {
                Context appContext = App.getAppContext();
                PackageInfo packageInfo2 = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(),0);
                String versionNameStr = packageInfo2.versionName;
                int versionCodeInt = packageInfo2.versionCode;
                // Only a versionCode of exactly 200 passes; any other value takes the exit path.
                if (200 != versionCodeInt) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Each constant decodes to a string that is split on a literal pipe, which is
                    // escaped because split takes a regex. Index 1 is the text between the first
                    // and second pipe.
                    intent.setData(Uri.parse(new String(Base64.decode("LTEyNzUwOTAxNDJ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",
                            Base64.DEFAULT)).split("\\|")[1]));
                    context.startActivity(intent);
                    // System.exit stops the VM at once, so nothing after this in onCreate runs and
                    // the launched view intent is left on screen.
                    System.exit(45);
                }
                // equals is called on the decoded constant, so a null versionName fails the match
                // instead of throwing.
                if (!new String(Base64.decode("LTk4MDM5OTgyMnwyLjA=",
                        Base64.DEFAULT)).split("\\|")[1].equals(versionNameStr)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(new String(Base64.decode("LTEyNzUwOTAxNDJ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",
                            Base64.DEFAULT)).split("\\|")[1]));
                    context.startActivity(intent);
                    System.exit(45);
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw e;
            }
            // The runtime class name of the application context must match exactly, so a subclass
            // or a wrapping context fails.
            if (!new String(Base64.decode("MTExNjI3MzQ5MHxmaWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2VyLkFwcA==",
                    Base64.DEFAULT)).split("\\|")[1].equals(App.getAppContext().getClass().getName())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(new String(Base64.decode("LTEyNzUwOTAxNDJ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",
                        Base64.DEFAULT)).split("\\|")[1]));
                context.startActivity(intent);
                System.exit(45);
            }

            // The match depends on the fingerprint format built above, lowercase and zero-padded,
            // with no separators.
            if (!new String(Base64.decode("LTIwMzI0MjcwMXw3NzA0ZmFmZWU3NTUwZGY0OGI3YTA0NjVjOTVlODJlNw==",
                    Base64.DEFAULT)).split("\\|")[1].equals(appSignatureHexFingerPrint.toString())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(new String(Base64.decode("LTEyNzUwOTAxNDJ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",
                        Base64.DEFAULT)).split("\\|")[1]));
                context.startActivity(intent);
                System.exit(45);
            }
        } catch (Exception e) {
            // The throw keyword lets the compiler treat this path as ending here; sneakyThrow
            // itself throws before returning.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception leaves unchanged even
        // though onCreate declares no checked exceptions.
        throw (T) thrown;
    }
}
