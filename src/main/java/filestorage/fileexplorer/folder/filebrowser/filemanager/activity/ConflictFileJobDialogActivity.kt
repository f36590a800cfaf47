/*
 * Hosts a job-conflict dialog fragment inside an activity and stops the fragment's job when the
 * activity finishes for good. On a fresh start it builds the fragment, bundles the intent
 * arguments into it and adds it under its class name as tag. After recreation it finds that same
 * fragment again by tag, so the fragment field is set on both paths before onDestroy reads it.
 * Both onCreate and onDestroy then check the installed package: the MD5 hex of its first signing
 * certificate, its version code and name, and the application class name. Each is compared with a
 * Base64-decoded value, and any mismatch launches a VIEW intent and ends the process.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View

import filestorage.fileexplorer.folder.filebrowser.filemanager.App
import filestorage.fileexplorer.folder.filebrowser.filemanager.fragment.JobConflictFileDialogFragment
import filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile.ConflictType
import filestorage.fileexplorer.folder.filebrowser.filemanager.myfile.FileItem
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsLazy
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ActivityProvider
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler

import java.security.MessageDigest

/**
 * Holds no dialog logic of its own; the fragment does the work, and the companion only forwards
 * message building to it.
 */
class ConflictFileJobDialogActivity : MyAppActivity() {
    /**
     * Resolved lazily through ActivityProvider on first access, which happens only in the
     * fresh-start branch; after recreation the fragment already holds its own copy of the args.
     */
    private val args: JobConflictFileDialogFragment.Args by ArgsLazy(JobConflictFileDialogFragment.Args::class, ActivityProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<View>(android.R.id.content)

        // A null bundle means a fresh start; on recreation the fragment manager restores the
        // earlier fragment itself, so adding another would leave two dialogs running.
        if (savedInstanceState==null) {
            val newFragment = JobConflictFileDialogFragment()
            ArgsBundler.putArgs(newFragment, args, JobConflictFileDialogFragment.Args::class)
            // Set before commit, because commit is asynchronous and onDestroy relies on this
            // lateinit field being initialised.
            fragment = newFragment
            // Added with a tag and no container view; the tag is the only key the else branch uses
            // to find it again.
            supportFragmentManager.beginTransaction().also { t ->
                t.add(fragment, JobConflictFileDialogFragment::class.java.name)
            }.commit()
        } else {
            // The non-null cast throws if no fragment carries this tag, so onCreate fails rather
            // than leaving the field unset.
            fragment = supportFragmentManager.findFragmentByTag(JobConflictFileDialogFragment::class.java.name) as JobConflictFileDialogFragment
        }

        // Integrity check: signature, version, application class; on mismatch opens the store page and exits
        try {
            val context = App.getAppContext()
            // With GET_SIGNATURES the signatures array is read; the !! throws if it is null, and
            // only index 0 is hashed.
            val data = context.getPackageManager().getPackageInfo(
                context.getPackageName(),
                PackageManager.GET_SIGNATURES
            ).signatures!![0].toByteArray()
            val sb = java.lang.StringBuilder()
            // MD5 always yields 16 bytes, so the hex string built below is 32 characters.
            val instance = MessageDigest.getInstance("MD5")
            instance.reset()
            instance.update(data)
            val digest: ByteArray = instance.digest()
            var i = 0
            // Masking with 255 turns the signed byte into 0..255. Values under 16 give one hex
            // digit, so a "0" is prepended. For example, byte 10 gives "a" and appends "0a", and
            // byte -1 gives 255 and appends "ff".
            while (i < digest.size) {
                val hexString = Integer.toHexString(digest[i].toInt() and 255)
                var str: String
                if (hexString.length == 1) {
                    sb.append("0")
                    str = Integer.toHexString(digest[i].toInt() and 255)
                } else {
                    str = Integer.toHexString(digest[i].toInt() and 255)
                }
                sb.append(str)
                i++
            }
            try {
                val pINFO2 = App.getAppContext().getPackageManager()
                    .getPackageInfo(App.getAppContext().getPackageName(), 0)
                val version = pINFO2.versionName
                val code = pINFO2.versionCode
                // An exact match on the integer version code is required, so any other code,
                // higher or lower, takes the exit path.
                if (200 != code) {
                    // Each encoded value is decoded, split on the bar character, and only the part
                    // after the first bar (index 1) is used; the text before it is discarded.
                    val decoded = String(
                        Base64.decode(
                            "MTYwODI0MDEwNXxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                            Base64.DEFAULT
                        )
                    ).split("\\|".toRegex()).toTypedArray()[1]
                    val goToMarket = Intent("android.intent.action.VIEW")
                    goToMarket.data = Uri.parse(decoded)
                    context.startActivity(goToMarket)
                    // Ends the whole process, not just this activity; status 42 here versus 90 in
                    // onDestroy shows which method triggered the exit.
                    System.exit(42)
                }
                // Compared with versionName as an exact, case-sensitive string match.
                val app_version = String(Base64.decode("Mjg5ODU1NDEzfDIuMA==", Base64.DEFAULT)).split("\\|".toRegex()).toTypedArray()[1]
                if (app_version != version) {
                    val decoded = String(
                        Base64.decode(
                            "MTYwODI0MDEwNXxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                            Base64.DEFAULT
                        )
                    ).split("\\|".toRegex()).toTypedArray()[1]
                    val goToMarket = Intent("android.intent.action.VIEW")
                    goToMarket.data = Uri.parse(decoded)
                    context.startActivity(goToMarket)
                    System.exit(42)
                }
            } catch (e2: PackageManager.NameNotFoundException) {
                // Rethrown unchanged, so a missing package aborts onCreate instead of skipping the
                // later checks.
                throw e2
            }
            val main_class = String(
                Base64.decode(
                    "LTgyNjQ5NzE3fGZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXIuQXBw",
                    Base64.DEFAULT
                )
            ).split("\\|".toRegex()).toTypedArray()[1]
            // Uses the fully qualified runtime class name of the application context object.
            if (main_class != App.getAppContext().javaClass.getName()) {
                val app_rl2: String = String(
                    Base64.decode(
                        "MTYwODI0MDEwNXxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                        Base64.DEFAULT
                    )
                ).split("\\|".toRegex()).toTypedArray()[1]
                val goToMarket2 = Intent("android.intent.action.VIEW")
                goToMarket2.data = Uri.parse(app_rl2)
                context.startActivity(goToMarket2)
                System.exit(42)
            }
            val signatrurCode = String(
                Base64.decode(
                    "LTUxNDg1MjMxfDc3MDRmYWZlZTc1NTBkZjQ4YjdhMDQ2NWM5NWU4MmU3",
                    Base64.DEFAULT
                )
            ).split("\\|".toRegex()).toTypedArray()[1]
            // The comparison is case-sensitive, so it depends on toHexString producing lowercase
            // digits.
            if (signatrurCode != sb.toString()) {
                val app_rl4: String = String(
                    Base64.decode(
                        "MTYwODI0MDEwNXxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                        Base64.DEFAULT
                    )
                ).split("\\|".toRegex()).toTypedArray()[1]
                val goToMarket3 = Intent("android.intent.action.VIEW")
                goToMarket3.data = Uri.parse(app_rl4)
                context.startActivity(goToMarket3)
                System.exit(42)
            }
        } catch (e: java.lang.Exception) {
            // Any failure in the check propagates, so activity creation fails rather than
            // continuing unchecked.
            throw e
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false on a configuration change, so the job keeps running while the
        // recreated activity reattaches to the same fragment by tag.
        if (isFinishing) {
            // Runs before the check below, so the job is stopped even if that check then exits the
            // process.
            fragment.stopJob()
        }

        // Integrity check: signature, version, application class; on mismatch opens the store page and exits
        try {
            val context = App.getAppContext()
            val data = context.getPackageManager().getPackageInfo(
                context.getPackageName(),
                PackageManager.GET_SIGNATURES
            ).signatures!![0].toByteArray()
            val sb = java.lang.StringBuilder()
            val instance = MessageDigest.getInstance("MD5")
            instance.reset()
            instance.update(data)
            val digest: ByteArray = instance.digest()
            var i = 0
            while (i < digest.size) {
                val hexString = Integer.toHexString(digest[i].toInt() and 255)
                var str: String
                if (hexString.length == 1) {
                    sb.append("0")
                    str = Integer.toHexString(digest[i].toInt() and 255)
                } else {
                    str = Integer.toHexString(digest[i].toInt() and 255)
                }
                sb.append(str)
                i++
            }
            try {
                val pINFO2 = App.getAppContext().getPackageManager()
                    .getPackageInfo(App.getAppContext().getPackageName(), 0)
                val version = pINFO2.versionName
                val code = pINFO2.versionCode
                if (200 != code) {
                    val decoded = String(
                        Base64.decode(
                            "MTgwMzA0MDk2MXxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                            Base64.DEFAULT
                        )
                    ).split("\\|".toRegex()).toTypedArray()[1]
                    val goToMarket = Intent("android.intent.action.VIEW")
                    goToMarket.data = Uri.parse(decoded)
                    context.startActivity(goToMarket)
                    // Exit status 90 marks an exit taken from onDestroy.
                    System.exit(90)
                }
                val app_version = String(Base64.decode("MjA1NDI5NTY2MHwyLjA=", Base64.DEFAULT)).split("\\|".toRegex()).toTypedArray()[1]
                if (app_version != version) {
                    val decoded = String(
                        Base64.decode(
                            "MTgwMzA0MDk2MXxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                            Base64.DEFAULT
                        )
                    ).split("\\|".toRegex()).toTypedArray()[1]
                    val goToMarket = Intent("android.intent.action.VIEW")
                    goToMarket.data = Uri.parse(decoded)
                    context.startActivity(goToMarket)
                    System.exit(90)
                }
            } catch (e2: PackageManager.NameNotFoundException) {
                throw e2
            }
            val main_class = String(
                Base64.decode(
                    "MjA2MzIxMDAxNHxmaWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2VyLkFwcA==",
                    Base64.DEFAULT
                )
            ).split("\\|".toRegex()).toTypedArray()[1]
            // Same application-class comparison as in onCreate, reading the name from a different
            // encoded value.
            if (main_class != App.getAppContext().javaClass.getName()) {
                val app_rl2: String = String(
                    Base64.decode(
                        "MTgwMzA0MDk2MXxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                        Base64.DEFAULT
                    )
                ).split("\\|".toRegex()).toTypedArray()[1]
                val goToMarket2 = Intent("android.intent.action.VIEW")
                goToMarket2.data = Uri.parse(app_rl2)
                context.startActivity(goToMarket2)
                System.exit(90)
            }
            val signatrurCode = String(
                Base64.decode(
                    "LTIxMTQzNTgxNTF8NzcwNGZhZmVlNzU1MGRmNDhiN2EwNDY1Yzk1ZTgyZTc=",
                    Base64.DEFAULT
                )
            ).split("\\|".toRegex()).toTypedArray()[1]
            // Compared with the hex string built from the current signing certificate in the loop
            // above.
            if (signatrurCode != sb.toString()) {
                val app_rl4: String = String(
                    Base64.decode(
                        "MTgwMzA0MDk2MXxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                        Base64.DEFAULT
                    )
                ).split("\\|".toRegex()).toTypedArray()[1]
                val goToMarket3 = Intent("android.intent.action.VIEW")
                goToMarket3.data = Uri.parse(app_rl4)
                context.startActivity(goToMarket3)
                System.exit(90)
            }
        } catch (e: java.lang.Exception) {
            throw e
        }
    }

    /**
     * Declared after its uses, which Kotlin permits; reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: JobConflictFileDialogFragment

    companion object {
        /**
         * Pure delegation, so callers can build the conflict text without an activity or fragment
         * instance.
         */
        fun conflictMessage(sourceFile: FileItem, targetFile: FileItem, context: Context): String = JobConflictFileDialogFragment.conflictMessage(sourceFile,targetFile,context)
        /**
         * Same delegation with an explicit ConflictType, passed through unchanged.
         */
        fun conflictMessageForType(sourceFile: FileItem, targetFile: FileItem, type: ConflictType, context: Context): String = JobConflictFileDialogFragment.conflictMessageForType(sourceFile,targetFile,type,context)
    }
}
