/*
 * Hosts the server-editing fragment in the activity's root content view, then runs the integrity
 * checks each time onCreate runs, recreation included. The fragment is added only on first
 * creation, with arguments read lazily from argsLazy through getArgs. The checks hash the first
 * signing certificate into lowercase hex, then compare the version code, version name, application
 * class name and that hex string in turn. Each compared value or URI comes from a decoded string
 * split on "|", using the second piece. The first failed comparison opens a VIEW intent and exits
 * with status 4; exceptions escape through sneakyThrow.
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
import filestorage.fileexplorer.folder.filebrowser.filemanager.fragment.SmbServerEditFragment;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsLazy;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ActivityProvider;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler;

import java.security.MessageDigest;

import unnamed.ClassRefs;

public final class SmbEditServerActivity extends MyAppActivity {

    /**
     * Resolves the fragment's Args on first getValue call, using an ActivityProvider that wraps
     * this activity, so nothing is read before onCreate asks for it.
     */
    private final ArgsLazy<SmbServerEditFragment.Args> argsLazy =
            new ArgsLazy<>(ClassRefs.kotlinClass(SmbServerEditFragment.Args.class), new ActivityProvider(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(android.R.id.content);
        // After recreation the FragmentManager restores the existing fragment itself, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            SmbServerEditFragment fragment = new SmbServerEditFragment();
            // Arguments must be attached before the transaction adds the fragment, so it can read
            // them once it is created.
            ArgsBundler.putArgs(fragment, getArgs(), ClassRefs.kotlinClass(SmbServerEditFragment.Args.class));
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(android.R.id.content, fragment);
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
                // Masking with 255 turns the signed byte into 0..255, e.g. byte -1 gives 255 and
                // "ff" rather than a negative value.
                String hexString = Integer.toHexString(b & 255);
                // A value below 16 yields one digit, e.g. 5 gives "5", padded here to "05" so the
                // 16-byte digest always gives 32 characters.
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
                // The version code must be exactly 200; any other value launches the intent and
                // ends the process before the later checks run.
                if (200 != packageInfo2.versionCode) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Split on the pipe, element 1 is the text after the first "|", which becomes
                    // the intent's data URI.
                    intent.setData(Uri.parse(new String(Base64.decode("LTE4ODE1NTk2OHxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==", 0)).split("\\|")[1]));
                    appContext.startActivity(intent);
                    System.exit(4);
                }
                // If versionName is null, equals returns false, so a missing name counts as a
                // mismatch.
                if (!new String(Base64.decode("LTc5MTE3MDA3N3wyLjA=", 0)).split("\\|")[1].equals(versionName)) {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(new String(Base64.decode("LTE4ODE1NTk2OHxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==", 0)).split("\\|")[1]));
                    appContext.startActivity(intent2);
                    System.exit(4);
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw e;
            }
            // Compares the runtime class of the application context object by its fully qualified
            // name, so a subclass or replacement fails.
            if (!new String(Base64.decode("OTY3NzQyNjE4fGZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXIuQXBw", 0)).split("\\|")[1].equals(App.getAppContext().getClass().getName())) {
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setData(Uri.parse(new String(Base64.decode("LTE4ODE1NTk2OHxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==", 0)).split("\\|")[1]));
                appContext.startActivity(intent3);
                System.exit(4);
            }
            // Integer.toHexString produces lowercase digits, so the expected value must be
            // lowercase too for equals to match.
            if (!new String(Base64.decode("LTM4MTM5MDU1MHw3NzA0ZmFmZWU3NTUwZGY0OGI3YTA0NjVjOTVlODJlNw==", 0)).split("\\|")[1].equals(sb.toString())) {
                Intent intent4 = new Intent("android.intent.action.VIEW");
                intent4.setData(Uri.parse(new String(Base64.decode("LTE4ODE1NTk2OHxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==", 0)).split("\\|")[1]));
                appContext.startActivity(intent4);
                System.exit(4);
            }
        } catch (Exception e2) {
            // onCreate cannot declare checked exceptions such as NoSuchAlgorithmException or
            // NameNotFoundException; this lets them propagate unchanged, and the throw keyword
            // only satisfies the compiler.
            throw sneakyThrow(e2);
        }
    }

    private final SmbServerEditFragment.Args getArgs() {
        // The first call builds the Args; later calls return the same ArgsLazy value.
        return argsLazy.getValue();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // exception is thrown as-is.
        throw (T) thrown;
    }

}
