/*
 * Lists storage by adding a ListStorageFragment, given by class, to the content container when the
 * activity is first created. After that it runs a series of integrity comparisons. It builds an
 * MD5 hex fingerprint of the first signing certificate, reads the package's version code and name,
 * and gets the application context's class name. It checks each against a stored constant. Any
 * mismatch launches a view intent for a decoded URI and calls System.exit(52). The superclass
 * onCreate does the same checks earlier, with code 50.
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
import filestorage.fileexplorer.folder.filebrowser.filemanager.fragment.ListStorageFragment;

import java.security.MessageDigest;

import unnamed.NullChecks;

public final class ListStorageActivity extends MyAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass checks run inside this call, before the fragment transaction below.
        super.onCreate(savedInstanceState);

        findViewById(android.R.id.content);
        // A null bundle means a first creation; after recreation the fragment comes back from
        // saved state, and a second add would duplicate it.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            NullChecks.checkNotNullValue(fragmentManager, "supportFragmentManager");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            NullChecks.checkNotNullResult(fragmentTransaction, "beginTransaction()");
            // This add overload takes the fragment class, null arguments and a null tag, so the
            // FragmentManager creates the instance itself.
            fragmentTransaction.add(android.R.id.content, ListStorageFragment.class, null, null);
            NullChecks.checkNotNullResult(fragmentTransaction, "add(containerViewId, F::class.java, args, tag)");
            fragmentTransaction.commit();
        }

        // Checked failures from the package lookup or the digest reach the outer catch and are
        // rethrown as-is, which crashes creation.
        try {
            Context context = App.getAppContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only signatures[0] feeds the digest.
            byte[] cert = signatures[0].toByteArray();
            final StringBuilder appSignatureHexFingerPrint = new StringBuilder();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(cert);
            final byte[] byteArray = messageDigest.digest();
            // Each byte is masked to 0..255 and written as two lowercase hex digits, padded with a
            // leading zero when needed. For example byte 5 gives "05" and byte -1 gives "ff", so
            // the 16 digest bytes yield 32 characters.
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
                // The installed versionCode is compared with the literal 200; any other value
                // takes the exit path.
                if (200 != versionCodeInt) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The regex "\\|" splits on a literal pipe, and element 1 is the second field
                    // of the decoded text.
                    intent.setData(Uri.parse(new String(Base64.decode("LTc4ODQxMzUzNHxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                            Base64.DEFAULT)).split("\\|")[1]));
                    context.startActivity(intent);
                    // The process ends immediately after starting the intent; onCreate does not
                    // continue.
                    System.exit(52);
                }
                // Calling equals on the constant means a null versionName counts as a mismatch.
                if (!new String(Base64.decode("NDY2ODcwNjAxfDIuMA==",
                        Base64.DEFAULT)).split("\\|")[1].equals(versionNameStr)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(new String(Base64.decode("LTc4ODQxMzUzNHxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                            Base64.DEFAULT)).split("\\|")[1]));
                    context.startActivity(intent);
                    System.exit(52);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // NameNotFoundException is passed up unchanged to the outer handler.
                throw e;
            }
            // Compares the fully qualified runtime class of the application context, so a
            // different or wrapped Application fails.
            if (!new String(Base64.decode("LTQ2MDg1NzU0MHxmaWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2VyLkFwcA==",
                    Base64.DEFAULT)).split("\\|")[1].equals(App.getAppContext().getClass().getName())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(new String(Base64.decode("LTc4ODQxMzUzNHxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                        Base64.DEFAULT)).split("\\|")[1]));
                context.startActivity(intent);
                System.exit(52);
            }

            // Equality needs the exact lowercase, unseparated hex form built above.
            if (!new String(Base64.decode("LTY1ODEyMDAwN3w3NzA0ZmFmZWU3NTUwZGY0OGI3YTA0NjVjOTVlODJlNw==",
                    Base64.DEFAULT)).split("\\|")[1].equals(appSignatureHexFingerPrint.toString())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(new String(Base64.decode("LTc4ODQxMzUzNHxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                        Base64.DEFAULT)).split("\\|")[1]));
                context.startActivity(intent);
                System.exit(52);
            }
        } catch (Exception e) {
            // Written as a throw so the compiler sees no normal completion; the helper always
            // throws.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure removes the cast at runtime, so the checked exception passes through
        // without being wrapped or declared.
        throw (T) thrown;
    }
}
