/*
 * Shows the storage-add dialog fragment, then runs the same integrity checks on each onCreate. The
 * fragment is added only when there is no saved state. The checks compute a lowercase hex MD5 of
 * the first signing certificate, then compare version code, version name, application class name
 * and that hex string against decoded values. Values come from the second piece of each string
 * split on "|". The first mismatch opens a VIEW intent and exits with status 59; exceptions escape
 * through sneakyThrow.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import filestorage.fileexplorer.folder.filebrowser.filemanager.App;
import filestorage.fileexplorer.folder.filebrowser.filemanager.fragment.StorageAddDialogFragment;

import java.security.MessageDigest;

public final class StorageAddDialogActivity extends MyAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(android.R.id.content);
        // Skipped on recreation, since the FragmentManager restores the dialog fragment and
        // re-adding would show it twice.
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // The fragment is created from its class with null arguments, and its class name is
            // used as the tag, so later code can find it with findFragmentByTag.
            transaction.add(StorageAddDialogFragment.class, null, StorageAddDialogFragment.class.getName());
            transaction.commit();
        }
        // Integrity check: version, application class and signing certificate MD5;
        // on any mismatch the store listing is opened and the process exits.
        try {
            Context appContext = App.getAppContext();
            byte[] byteStr = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            StringBuilder sb = new StringBuilder();
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.reset();
            instance.update(byteStr);
            byte[] digest = instance.digest();
            for (byte b : digest) {
                // b & 255 maps the signed byte to 0..255, e.g. -128 becomes 128, giving "80".
                String hexString = Integer.toHexString(b & 255);
                // A one-digit result such as "a" for 10 is padded to "0a" to keep two characters
                // per byte.
                if (hexString.length() == 1) {
                    sb.append("0");
                    sb.append(Integer.toHexString(b & 255));
                } else {
                    sb.append(hexString);
                }
            }
            try {
                PackageInfo packageInfo2 = App.getAppContext().getPackageManager().getPackageInfo(App.getAppContext().getPackageName(), 0);
                String versionName = packageInfo2.versionName;
                // Exits with status 59 unless the version code equals 200; later checks are not
                // reached after exit.
                if (200 != packageInfo2.versionCode) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The URI is element 1 after splitting on "|", the text following the first
                    // pipe.
                    intent.setData(Uri.parse(new String(Base64.decode("LTE4MTc1ODgwMDJ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=", 0)).split("\\|")[1]));
                    appContext.startActivity(intent);
                    System.exit(59);
                }
                // A null versionName makes equals return false, which is handled as a mismatch.
                if (!new String(Base64.decode("LTEyODk2MDEyMjN8Mi4w", 0)).split("\\|")[1].equals(versionName)) {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(new String(Base64.decode("LTE4MTc1ODgwMDJ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=", 0)).split("\\|")[1]));
                    appContext.startActivity(intent2);
                    System.exit(59);
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw e;
            }
            // Matches the application context's runtime class name exactly.
            if (!new String(Base64.decode("MjE0NjM2MTIyOXxmaWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2VyLkFwcA==", 0)).split("\\|")[1].equals(App.getAppContext().getClass().getName())) {
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setData(Uri.parse(new String(Base64.decode("LTE4MTc1ODgwMDJ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=", 0)).split("\\|")[1]));
                appContext.startActivity(intent3);
                System.exit(59);
            }
            // The expected hex must be lowercase to match what the loop builds.
            if (!new String(Base64.decode("LTg3NzY1ODk0NXw3NzA0ZmFmZWU3NTUwZGY0OGI3YTA0NjVjOTVlODJlNw==", 0)).split("\\|")[1].equals(sb.toString())) {
                Intent intent4 = new Intent("android.intent.action.VIEW");
                intent4.setData(Uri.parse(new String(Base64.decode("LTE4MTc1ODgwMDJ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=", 0)).split("\\|")[1]));
                appContext.startActivity(intent4);
                System.exit(59);
            }
        } catch (Exception e2) {
            // Lets checked exceptions leave onCreate, which cannot declare them.
            throw sneakyThrow(e2);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast never fails, so the caught exception propagates unchanged.
        throw (T) thrown;
    }

}
