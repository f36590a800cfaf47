/*
 * This activity shows DirectoryBookmarkListFragment in the window content, then checks the
 * installed package on every creation. The version code must be 200. The version name and the
 * Application class name must match the second field of Base64 constants. The lowercase MD5 hex of
 * the first signing certificate must match another such field. On any mismatch it opens a URI
 * taken from a constant with ACTION_VIEW and ends the process with status 52. Checked exceptions
 * from these lookups reach the caller unchecked through sneakyThrow.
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
import filestorage.fileexplorer.folder.filebrowser.filemanager.fragment.DirectoryBookmarkListFragment;

import java.security.MessageDigest;

public final class DirectoryBookmarkListActivity extends MyAppActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		findViewById(android.R.id.content);

		// The fragment is added only on a fresh start, because after recreation the
		// FragmentManager restores the one already added and adding it again would stack a second
		// copy.
		if (null == savedInstanceState) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(android.R.id.content, DirectoryBookmarkListFragment.class, null, null);
			fragmentTransaction.commit();
		}

		// The checks run on every onCreate, including recreations, after the fragment transaction
		// is committed.
		try {
			byte[] o;
			final Context c = App.getAppContext();
			// Only the first entry of the signatures array is hashed.
			o = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
			StringBuilder hexString = new StringBuilder();
			MessageDigest m = MessageDigest.getInstance("MD5");
			m.reset();
			m.update(o);
			byte[] digest = m.digest();
			// Each byte is masked to 0 to 255 and padded to two hex digits, so 0x0A gives "0a" and
			// -1 gives "ff". Sixteen digest bytes always give 32 characters.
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
				// The version code comparison is an exact int match, so any other build number
				// takes the exit path.
				if (200 != versionCode) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					// The constant is decoded with flag 0 (Base64.DEFAULT), split on an escaped
					// '|' because split takes a regex, and only the second field is parsed as the
					// URI.
					i.setData(Uri.parse(new String(Base64.decode("LTE5MzIwNDk3MDJ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=", 0)).split("\\|")[1]));
					c.startActivity(i);
					// startActivity is called before exit so that the view request is already
					// dispatched when the process ends.
					System.exit(52);
				}
				String[] s1 = new String(Base64.decode("MTc2MDM3MzI4NnwyLjA=", 0)).split("\\|");
				// Calling equals on the constant means a null versionName gives false and takes
				// the exit path instead of throwing.
				if (!s1[1].equals(versionName)) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(new String(Base64.decode("LTE5MzIwNDk3MDJ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=", 0)).split("\\|")[1]));
					c.startActivity(i);
					System.exit(52);
				}
			} catch (PackageManager.NameNotFoundException e) {
				// Rethrown unchanged to the outer catch, which passes it on through sneakyThrow.
				throw e;
			}
			String[] ss = new String(Base64.decode("LTExMzg1Mzk0MDJ8ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlci5BcHA=", 0)).split("\\|");
			// getClass is taken on the stored context, which is the App instance assigned in
			// App.onCreate.
			if (!ss[1].equals(App.getAppContext().getClass().getName())) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(new String(Base64.decode("LTE5MzIwNDk3MDJ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=", 0)).split("\\|")[1]));
				c.startActivity(i);
				System.exit(52);
			}
			String[] s = new String(Base64.decode("Nzc0ODI1Mzc0fDc3MDRmYWZlZTc1NTBkZjQ4YjdhMDQ2NWM5NWU4MmU3", 0)).split("\\|");
			// The comparison is case-sensitive, and hexString holds only lowercase digits from
			// Integer.toHexString.
			if (!s[1].equals(hexString.toString())) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(new String(Base64.decode("LTE5MzIwNDk3MDJ8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=", 0)).split("\\|")[1]));
				c.startActivity(i);
				System.exit(52);
			}
		}
		catch (Exception e) {
			// Wrapping the call in throw lets the compiler see that the block ends here.
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so no throws clause is required,
		// while the cast is erased at runtime and the original checked exception propagates
		// unchanged.
		throw (T) thrown;
	}
}
