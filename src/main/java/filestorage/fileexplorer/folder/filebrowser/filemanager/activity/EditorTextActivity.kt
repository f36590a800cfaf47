/*
 * Hosts the text editor fragment in the activity's content view. On a fresh start it creates the
 * fragment with arguments built from the launching intent; after recreation it finds the restored
 * instance instead. onCreate then runs package checks, and any failure ends the process. Back
 * presses go to the fragment first, and the activity handles them only when the fragment declines.
 * The lateinit fragment field is assigned in both branches of onCreate, and onBackPressed relies
 * on that.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View

import filestorage.fileexplorer.folder.filebrowser.filemanager.App
import filestorage.fileexplorer.folder.filebrowser.filemanager.fragment.EditorTextFragment
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.arg

import java.security.MessageDigest

class EditorTextActivity : MyAppActivity()
{

	override fun onCreate(savedInstanceState: Bundle?)
	{
super.onCreate(savedInstanceState)
findViewById<View>(android.R.id.content)

// A null bundle means a fresh launch. On recreation the fragment manager has already restored the
// fragment, so adding another would put a second editor in the same container.
if (savedInstanceState == null)
{
	fragment = EditorTextFragment().apply {
		arg(EditorTextFragment.Args(intent), EditorTextFragment.Args::class)
	}
	supportFragmentManager.beginTransaction().add(
		android.R.id.content,
		fragment
	).let { it.commit() }
} else
{
	// This cast assumes the restored fragment in the content view is an EditorTextFragment;
	// anything else throws ClassCastException.
	fragment = supportFragmentManager.findFragmentById(
		android.R.id.content
	) as EditorTextFragment
}

// Integrity checks against the encoded expected values; any mismatch opens the encoded link and exits.
val context = App.getAppContext()
val signing = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
// Only the first certificate in the signatures array is hashed.
val messageDigest = signing!![0].toByteArray()
val buffer = StringBuilder()
val digest = MessageDigest.getInstance("MD5")
digest.reset()
digest.update(messageDigest)
val digestHex = digest.digest()
// Each digest byte becomes two lowercase hex digits, with a zero added for values below 0x10. For
// example, byte 0x0A gives "0a" and byte -1 gives "ff", so the 16-byte MD5 result yields 32
// characters.
digestHex.indices.forEach{ val hex = Integer.toHexString(0xFF and digestHex[it].toInt())
 if(hex.length==1) {
	buffer.append("0")
	buffer.append(Integer.toHexString(0xFF and digestHex[it].toInt()))
} else {
 buffer.append(Integer.toHexString(0xFF and digestHex[it].toInt()))
}}

val packageInfo = App.getAppContext().packageManager.getPackageInfo(App.getAppContext().packageName, 0)
val versionName = packageInfo.versionName
if((200!=packageInfo.versionCode))
{
	// The decoded text is split on "|" and its second part is used as the link. System.exit
	// follows immediately, so nothing after this line in onCreate runs.
	context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(String(Base64.decode("LTg4NzYzMTc3N3xodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",Base64.DEFAULT)).split("|")[1])))
	System.exit(76)
}
if((String(Base64.decode("LTQzMTUzNTAyMXwyLjA=",Base64.DEFAULT)).split("|")[1])!= versionName)
{
	context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(String(Base64.decode("LTg4NzYzMTc3N3xodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",Base64.DEFAULT)).split("|")[1])))
	System.exit(76)
}
if((String(Base64.decode("LTE3Nzg3NjEzNDh8ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlci5BcHA=",Base64.DEFAULT)).split("|")[1])!=App.getAppContext().javaClass.name)
{
	context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(String(Base64.decode("LTg4NzYzMTc3N3xodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",Base64.DEFAULT)).split("|")[1])))
	System.exit(76)
}
if((String(Base64.decode("LTE1MDgwNzkxNDN8NzcwNGZhZmVlNzU1MGRmNDhiN2EwNDY1Yzk1ZTgyZTc=",Base64.DEFAULT)).split("|")[1])!=buffer.toString())
{
	context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(String(Base64.decode("LTg4NzYzMTc3N3xodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",Base64.DEFAULT)).split("|")[1])))
	System.exit(76)
}
	}


private lateinit var fragment: EditorTextFragment
override fun onBackPressed() {
	// A true result means the fragment consumed the press, so default back handling, which would
	// finish the activity, is skipped.
	if(fragment.handleBackPress()){
		return
	}
	super.onBackPressed()
}
}
