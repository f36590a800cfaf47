/*
 * This activity attaches DocumentAddTreeFragment without a view container, then checks the
 * installed package on every creation. The version code must be 200. The version name and the
 * Application class name must match the second field of Base64 constants. The lowercase MD5 hex of
 * the first signing certificate must match another such field. On any mismatch it opens a URI from
 * an encoded constant with ACTION_VIEW and ends the process with status 9. Checked exceptions from
 * the lookups reach the caller unchecked through sneakyThrow.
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
import filestorage.fileexplorer.folder.filebrowser.filemanager.fragment.DocumentAddTreeFragment;

import java.security.MessageDigest;

public final class DocumentAddTreeActivity extends MyAppActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		findViewById(android.R.id.content);

		// Added only on a fresh start, because a recreated activity gets the fragment back from
		// the FragmentManager.
		if (null == savedInstanceState) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// No container id is given, so the fragment is attached without a place in the layout.
			// It is tagged with its class name, which lets findFragmentByTag locate it.
			fragmentTransaction.add(DocumentAddTreeFragment.class, null, DocumentAddTreeFragment.class.getName());
			fragmentTransaction.commit();
		}

		// The checks run on every onCreate, after the fragment commit.
		try {
			byte[] o;
			final Context c = App.getAppContext();
			// The digest covers only signatures[0].
			o = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
			StringBuilder hexString = new StringBuilder();
			MessageDigest m = MessageDigest.getInstance("MD5");
			m.reset();
			m.update(o);
			byte[] digest = m.digest();
			// Masking with 0xFF turns negative bytes into 0 to 255, and single digits get a
			// leading zero, so 0x0F gives "0f" and -128 gives "80". The result is always 32
			// characters.
			for (int i = 0; i < digest.length; i++) {
				if (Integer.toHexString(0xFF & digest[i]).length() == 1)
					hexString.append("0").append(Integer.toHexString(0xFF & digest[i]));
				else
					hexString.append(Integer.toHexString(0xFF & digest[i]));
			}
			try {
				PackageInfo pInfo = App.getAppContext().getPackageManager().getPackageInfo(App.getAppContext().getPackageName(), 0);
				String versionName = pInfo.versionName;
				int versionCode = pInfo.versionCode;
				// An exact int comparison, so any version code but 200 leads to the exit path.
				if (200 != versionCode) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					// The constant is decoded with flag 0, split on an escaped '|', and only the
					// part after the bar is parsed as the URI.
					i.setData(Uri.parse(new String(Base64.decode("LTE1NjI0MTI1MDZ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=", 0)).split("\\|")[1]));
					c.startActivity(i);
					// The view intent is dispatched before the process is ended.
					System.exit(9);
				}
				String[] s1 = new String(Base64.decode("LTkxNDY0MDc1NnwyLjA=", 0)).split("\\|");
				// Calling equals on the constant keeps a null versionName from throwing, since it
				// simply compares unequal.
				if (!s1[1].equals(versionName)) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(new String(Base64.decode("LTE1NjI0MTI1MDZ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=", 0)).split("\\|")[1]));
					c.startActivity(i);
					System.exit(9);
				}
			} catch (PackageManager.NameNotFoundException e) {
				// The exception goes on unchanged to the outer catch.
				throw e;
			}
			String[] ss = new String(Base64.decode("MTA5MjQ1OTI1NnxmaWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2VyLkFwcA==", 0)).split("\\|");
			// Compared against the runtime class of the context stored by App.onCreate.
			if (!ss[1].equals(App.getAppContext().getClass().getName())) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(new String(Base64.decode("LTE1NjI0MTI1MDZ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=", 0)).split("\\|")[1]));
				c.startActivity(i);
				System.exit(9);
			}
			String[] s = new String(Base64.decode("LTEyMzE5MTIzOTR8NzcwNGZhZmVlNzU1MGRmNDhiN2EwNDY1Yzk1ZTgyZTc=", 0)).split("\\|");
			// The comparison is case-sensitive, and Integer.toHexString emits only lowercase
			// letters.
			if (!s[1].equals(hexString.toString())) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(new String(Base64.decode("LTE1NjI0MTI1MDZ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=", 0)).split("\\|")[1]));
				c.startActivity(i);
				System.exit(9);
			}
		}
		catch (Exception e) {
			// Written as a throw so the compiler treats the path as ending here.
			throw sneakyThrow(e);
		}

	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T becomes RuntimeException at the call site, and the erased cast rethrows the checked
		// exception as is.
		throw (T) thrown;
	}
}
