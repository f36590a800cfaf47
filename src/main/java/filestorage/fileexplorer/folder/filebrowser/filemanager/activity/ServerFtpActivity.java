/*
 * Shows ServerFtpFragment as the whole content of the activity, adding it only on a fresh start.
 * onCreate then runs the same package check as the settings screen. It hashes the first signing
 * certificate with MD5 into lowercase hex and compares the version code, version name, application
 * class name and that digest with constants. On any mismatch it opens a view intent and exits with
 * status 54. Any exception from the check leaves onCreate through sneakyThrow.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import filestorage.fileexplorer.folder.filebrowser.filemanager.App;
import filestorage.fileexplorer.folder.filebrowser.filemanager.fragment.ServerFtpFragment;

import java.security.MessageDigest;

public final class ServerFtpActivity extends MyAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            FragmentTransaction fragmentTransaction;
            super.onCreate(savedInstanceState);
            findViewById(android.R.id.content);
            // On recreation the FragmentManager already restores ServerFtpFragment, so adding it
            // here as well would create a duplicate.
            if (savedInstanceState == null) {
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(android.R.id.content, ServerFtpFragment.class, null, null);
                fragmentTransaction.commit();
            }

            // Integrity check of version, application class and signing certificate digest; on mismatch the app exits
            try {
                int aheq = 200;
                // signatures[0] is the first certificate returned for GET_SIGNATURES, and its
                // bytes are the input to the digest below.
                byte[] ahea = App.getAppContext().getPackageManager().getPackageInfo(App.getAppContext().getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
                StringBuilder afad = new StringBuilder();
                MessageDigest afea = MessageDigest.getInstance("MD5");
                afea.reset();
                afea.update(ahea);
                byte[] afta = afea.digest();
                // Each digest byte becomes two lowercase hex characters: byte 0x05 gives
                // toHexString "5", which is padded to "05", while byte -16 masks to 240 and gives
                // "f0".
                for (int awwe = 0; awwe < afta.length; awwe++) {
                    if ((Integer.toHexString(0xFF & afta[awwe])).length() == 1) {
                        afad.append("0").append(Integer.toHexString(0xFF & afta[awwe]));
                    } else {
                        afad.append(Integer.toHexString(0xFF & afta[awwe]));
                    }
                }
                try {
                    PackageInfo info = App.getAppContext().getPackageManager().getPackageInfo(App.getAppContext().getPackageName(), 0);

                    String versionName = info.versionName;
                    // The installed versionCode must equal 200; otherwise a view intent for the
                    // text after "|" in a decoded constant is started from the application
                    // context, and the process exits.
                    if (  aheq!=info.versionCode){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String shit =  "LTE0NTYzMjg5NzR8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=";
                        String[] shitshit =  new String(Base64.decode(shit, Base64.DEFAULT)).split("\\|");
                        Uri content_url = Uri.parse(shitshit[1]);
                        intent.setData(content_url);
                        App.getAppContext().startActivity(intent);
                        System.exit(54);
                    }
                    String weffa =  "MTM3NTMyOTExMnwyLjA=";
                    String[] ewfewf =  new String(Base64.decode(weffa, Base64.DEFAULT)).split("\\|");
                    // The expected versionName is the second "|" field of the decoded constant,
                    // with the pipe escaped because split takes a regex.
                    if (!ewfewf[1].equals(versionName)){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String shit =  "LTE0NTYzMjg5NzR8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=";
                        String[] shitshit =  new String(Base64.decode(shit, Base64.DEFAULT)).split("\\|");
                        Uri content_url = Uri.parse(shitshit[1]);
                        intent.setData(content_url);
                        App.getAppContext().startActivity(intent);
                        System.exit(54);
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    throw e;
                }
                String ahe = "LTUzMTc0NzUxOHxmaWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2VyLkFwcA==";
                String[] ee =  new String(Base64.decode(ahe, Base64.DEFAULT)).split("\\|");
                // Requires the application context to be an instance of exactly the stored class
                // name, so subclass names do not match.
                if (!ee[1].equals(App.getAppContext().getClass().getName())){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String shit =  "LTE0NTYzMjg5NzR8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=";
                    String[] shitshit =  new String(Base64.decode(shit, Base64.DEFAULT)).split("\\|");
                    Uri content_url = Uri.parse(shitshit[1]);
                    intent.setData(content_url);
                    App.getAppContext().startActivity(intent);
                    System.exit(54);
                }
                String aherrrrrrr = "LTE3NjMyNDgwNjZ8NzcwNGZhZmVlNzU1MGRmNDhiN2EwNDY1Yzk1ZTgyZTc=";
                String[] eeawf =  new String(Base64.decode(aherrrrrrr, Base64.DEFAULT)).split("\\|");
                // Case-sensitive string equality between the hex digest built by the loop above
                // and the stored digest text.
                if (!eeawf[1].equals(afad.toString())){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String shit =  "LTE0NTYzMjg5NzR8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=";
                    String[] shitshit =  new String(Base64.decode(shit, Base64.DEFAULT)).split("\\|");
                    Uri content_url = Uri.parse(shitshit[1]);
                    intent.setData(content_url);
                    App.getAppContext().startActivity(intent);
                    System.exit(54);
                }
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as NameNotFoundException leave onCreate unwrapped, even
            // though onCreate cannot declare them.
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the throwable is rethrown
        // unchanged, with no throws clause needed at the call site.
        throw (T) thrown;
    }
}
