/*
 * Runs a JobActionFileDialogFragment from a thin activity. The fragment is added by tag rather
 * than into a view container, and its arguments come from the activity's own launch data. After
 * recreation the same tag locates the restored instance, which keeps the lateinit fragment field
 * valid for onDestroy. The fragment's job is cancelled only when the activity is finishing, so
 * destruction for a configuration change leaves it running. Both onCreate and onDestroy end with
 * the same package checks. Each check site exits with its own status code (5 in onCreate, 72 in
 * onDestroy).
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View

import filestorage.fileexplorer.folder.filebrowser.filemanager.App
import filestorage.fileexplorer.folder.filebrowser.filemanager.fragment.JobActionFileDialogFragment
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ActivityProvider
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsLazy
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.arg

import java.security.MessageDigest

class FileActionJobDialogActivity : MyAppActivity()
{
	
	/**
	 * A delegated property whose value comes from ArgsLazy, given the Args class and an
	 * ActivityProvider wrapping this activity. Its only read is in onCreate when the fragment is
	 * built, so it is not touched before the activity exists.
	 */
	private val args by ArgsLazy(JobActionFileDialogFragment.Args::class, ActivityProvider(this))
	
	override fun onCreate(savedInstanceState: Bundle?)
	{
super.onCreate(savedInstanceState)
findViewById<View>(android.R.id.content)
// The class name serves as the tag in both branches below. Changing it in only one place would
// make findFragmentByTag miss the restored fragment after recreation.
val tag = JobActionFileDialogFragment::class.java.name
if (savedInstanceState == null)
{
	fragment = JobActionFileDialogFragment().apply {
		arg(args, JobActionFileDialogFragment.Args::class)
	}
	// Using the add(fragment, tag) overload without a container id means the fragment gets no slot
	// in the activity's layout and can only be found by tag.
	supportFragmentManager.beginTransaction().add(
		fragment,
		tag
	).let { it.commit() }
} else
{
	// This cast assumes a fragment with this tag was restored. If none was, the null result makes
	// the cast throw.
	fragment = supportFragmentManager.findFragmentByTag(
		tag
	) as JobActionFileDialogFragment
}

// Integrity checks against the encoded expected values; any mismatch opens the encoded link and exits.
val context = App.getAppContext()
val signing = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
val messageDigest = signing!![0].toByteArray()
val buffer = StringBuilder()
val digest = MessageDigest.getInstance("MD5")
digest.reset()
digest.update(messageDigest)
// Same hex encoding as before: a byte such as 0x05 yields "5", which is padded to "05", so the
// string always has two characters per digest byte.
val digestHex = digest.digest()
digestHex.indices.forEach{ val hex = Integer.toHexString(0xFF and digestHex[it].toInt())
 if(hex.length==1) {
	buffer.append("0")
	buffer.append(Integer.toHexString(0xFF and digestHex[it].toInt()))
} else {
 buffer.append(Integer.toHexString(0xFF and digestHex[it].toInt()))
}}

val packageInfo = App.getAppContext().packageManager.getPackageInfo(App.getAppContext().packageName, 0)
val versionName = packageInfo.versionName
// The version code is checked against the literal 200. Any other build number exits the process
// here, even before the signature comparison.
if((200!=packageInfo.versionCode))
{
	context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(String(Base64.decode("LTE2NDEwNzQ5NDV8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",Base64.DEFAULT)).split("|")[1])))
	System.exit(5)
}
if((String(Base64.decode("NzEyMTkyMTQ1fDIuMA==",Base64.DEFAULT)).split("|")[1])!= versionName)
{
	context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(String(Base64.decode("LTE2NDEwNzQ5NDV8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",Base64.DEFAULT)).split("|")[1])))
	System.exit(5)
}
if((String(Base64.decode("LTk2NjMzNzQxNXxmaWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2VyLkFwcA==",Base64.DEFAULT)).split("|")[1])!=App.getAppContext().javaClass.name)
{
	context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(String(Base64.decode("LTE2NDEwNzQ5NDV8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",Base64.DEFAULT)).split("|")[1])))
	System.exit(5)
}
// This compares against the hex string built above, so it depends on the first signing certificate
// and the exact lowercase, zero-padded format.
if((String(Base64.decode("MTMzNjEyMTk1NHw3NzA0ZmFmZWU3NTUwZGY0OGI3YTA0NjVjOTVlODJlNw==",Base64.DEFAULT)).split("|")[1])!=buffer.toString())
{
	context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(String(Base64.decode("LTE2NDEwNzQ5NDV8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",Base64.DEFAULT)).split("|")[1])))
	System.exit(5)
}
	}


override fun onDestroy()
{
super.onDestroy()
// isFinishing is true only when the activity is going away for good, such as after finish() or a
// back press. It is false during a rotation, when the fragment and its job should survive.
if (isFinishing) {
	// Runs after super.onDestroy and relies on onCreate having assigned the field. Reaching this
	// line without that assignment would throw UninitializedPropertyAccessException.
	fragment.cancelJob()
}

// Integrity checks against the encoded expected values; any mismatch opens the encoded link and exits.
val context = App.getAppContext()
// These checks run on every destruction, including configuration changes, and use exit code 72.
val signing = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
val messageDigest = signing!![0].toByteArray()
val buffer = StringBuilder()
val digest = MessageDigest.getInstance("MD5")
digest.reset()
digest.update(messageDigest)
val digestHex = digest.digest()
digestHex.indices.forEach{ val hex = Integer.toHexString(0xFF and digestHex[it].toInt())
 if(hex.length==1) {
	buffer.append("0")
	buffer.append(Integer.toHexString(0xFF and digestHex[it].toInt()))
} else {
 buffer.append(Integer.toHexString(0xFF and digestHex[it].toInt()))
}}

val packageInfo = App.getAppContext().packageManager.getPackageInfo(App.getAppContext().packageName, 0)
val versionName = packageInfo.versionName
// As in onCreate, a version code other than 200 triggers the exit before the other comparisons are
// reached.
if((200!=packageInfo.versionCode))
{
	context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(String(Base64.decode("LTYzMzg2NTg3OXxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",Base64.DEFAULT)).split("|")[1])))
	System.exit(72)
}
if((String(Base64.decode("MjM4NDk2NjkyfDIuMA==",Base64.DEFAULT)).split("|")[1])!= versionName)
{
	context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(String(Base64.decode("LTYzMzg2NTg3OXxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",Base64.DEFAULT)).split("|")[1])))
	System.exit(72)
}
if((String(Base64.decode("LTE0NTA0Mzk4NjF8ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlci5BcHA=",Base64.DEFAULT)).split("|")[1])!=App.getAppContext().javaClass.name)
{
	context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(String(Base64.decode("LTYzMzg2NTg3OXxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",Base64.DEFAULT)).split("|")[1])))
	System.exit(72)
}
if((String(Base64.decode("MjMwMzIxOTk3fDc3MDRmYWZlZTc1NTBkZjQ4YjdhMDQ2NWM5NWU4MmU3",Base64.DEFAULT)).split("|")[1])!=buffer.toString())
{
	context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(String(Base64.decode("LTYzMzg2NTg3OXxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",Base64.DEFAULT)).split("|")[1])))
	System.exit(72)
}
	}


private lateinit var fragment: JobActionFileDialogFragment
}
