/*
 * Hosts the file list screen, acting as the entry point for view and document-tree Intents, and
 * runs a star-rating prompt beside it. The companion builds Intents that carry a path. onCreate
 * either creates the fragment from the launching Intent or recovers the one the system restored,
 * and it routes back presses to it. The rating dialog is shown when the stored preference counters
 * allow, and again on request through an EventBus event. Its star listeners share the rating and
 * rateAlertDialog fields. onCreate and onDestroy also compare package metadata against embedded
 * values and end the process on any mismatch.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import filestorage.fileexplorer.folder.filebrowser.filemanager.App
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.fragment.ListFileFragment
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.DayUtil
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.IntentHelper
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.IntentPathWriter
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.StoreOpener
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ToastHelper
import java.security.MessageDigest
import java8.nio.file.Path
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AskLikeAppEvent
import unnamed.PrefKeys
import unnamed.RateDialogBuilder

class ListFileActivity : MyAppActivity() {

    /**
     * Factory methods for Intents that target this activity; they differ only in the action set
     * and whether a path is required.
     */
    companion object IntentFactory {
        /**
         * 根据给定路径创建 ACTION_VIEW 的 Intent
         */
        fun createViewIntent(path: Path): Intent {
            // The path is handed to IntentPathWriter.write together with the Intent, so it travels
            // inside the returned Intent.
            val intent = IntentHelper.createIntent(ListFileActivity::class)
                    .setAction(Intent.ACTION_VIEW)
            IntentPathWriter.write(intent, path)
            return intent
        }

        /**
         * 创建 ACTION_OPEN_DOCUMENT_TREE 的 Intent
         *
         * @param path 文件夹路径, 不为空时写入 Intent
         */
        fun createTreeIntent(path: Path?): Intent {
            val intent = IntentHelper.createIntent(ListFileActivity::class)
                    .setAction(Intent.ACTION_OPEN_DOCUMENT_TREE)
            // A null path yields a tree Intent with no path, which is valid here.
            if (path != null) {
                IntentPathWriter.write(intent, path)
            }
            return intent
        }
    }

    /**
     * Kept in a field because the star listeners must reach the positive button after the dialog
     * is created, and onDestroy must dismiss whatever is still showing.
     */
    private var rateAlertDialog: AlertDialog? = null
    /**
     * 0 means no star chosen yet; the star listeners set 1 to 5, and showRateDialog resets it to 0
     * for every new dialog.
     */
    private var rating = 0

    /**
     * Assigned in both branches of onCreate, so it is set before onBackPressed can read it.
     */
    private lateinit var listFragment: ListFileFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<View>(android.R.id.content)

        // On a fresh start the fragment is created and added. After recreation the fragment
        // manager has already restored it, and adding another would put two lists in the same
        // container.
        if (savedInstanceState == null) {
            val fragment = ListFileFragment()

            // The fragment's arguments come from the Intent that launched this activity, so a path
            // written by the companion factories reaches the list.
            ArgsBundler.putArgs(fragment, ListFileFragment.Args(intent), ListFileFragment.Args::class)
            listFragment = fragment

            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(android.R.id.content, listFragment)
            transaction.commit()
        } else {
            // Looked up by container id; the cast throws if anything other than a ListFileFragment
            // sits in android.R.id.content.
            listFragment = supportFragmentManager.findFragmentById(android.R.id.content) as ListFileFragment
        }
        // Runs on every creation, including recreation after a configuration change.
        showRateDialogIfDue()
        // Paired with unregister in onDestroy; while registered, onEvent receives AskLikeAppEvent.
        EventBus.getDefault().register(this)

        // 完整性校验: 比对签名摘要、版本号、版本名与 Application 类名
        val context = App.getAppContext()
        // Takes the first signing signature's bytes; the !! throws if the package info has no
        // signatures array.
        val signatureBytes = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures!![0].toByteArray()
        val builder = StringBuilder()
        // An MD5 digest is 16 bytes, which becomes a 32-character lowercase hex string in builder.
        val digest = MessageDigest.getInstance("MD5")
        digest.reset()
        digest.update(signatureBytes)
        val hash = digest.digest()
        for (b in hash) {
            // Masking with 0xff makes the byte unsigned. For example, byte -1 becomes 255, giving
            // "ff", and byte 10 gives "a", which the next step pads to "0a" so every byte takes
            // two characters.
            val hex = Integer.toHexString(b.toInt() and 0xff)
            if (hex.length == 1) {
                builder.append("0")
            }
            builder.append(hex)
        }
        val packageInfo = App.getAppContext().packageManager
                .getPackageInfo(App.getAppContext().packageName, 0)
        val versionName = packageInfo.versionName
        // The installed versionCode is compared against the fixed value 200; any other value takes
        // the exit path.
        if (200 != packageInfo.versionCode) {
            val viewIntent = Intent(Intent.ACTION_VIEW)
            // Each embedded text is Base64-decoded, split on "|", and element [1] is used. Element
            // [1] is the destination URI here and the expected value in the checks below. Decoded
            // text without a "|" would throw on the index.
            viewIntent.data = Uri.parse(String(Base64.decode("LTE1MTUyODIxMDR8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",
                    Base64.DEFAULT)).split("|")[1])
            context.startActivity(viewIntent)
            // The process ends right after the view Intent is started, so none of the later checks
            // or setup runs.
            System.exit(8)
        }
        // Second check: the installed versionName must equal the part after "|" in the decoded
        // text.
        if (String(Base64.decode("LTU0NTA1NDAxM3wyLjA=", Base64.DEFAULT)).split("|")[1] != versionName) {
            val viewIntent = Intent(Intent.ACTION_VIEW)
            viewIntent.data = Uri.parse(String(Base64.decode("LTE1MTUyODIxMDR8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",
                    Base64.DEFAULT)).split("|")[1])
            context.startActivity(viewIntent)
            System.exit(8)
        }
        // Third check: the runtime class name of the application context must equal the decoded
        // expected name.
        if (String(Base64.decode("MTc3Njg3Mjg0MHxmaWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2VyLkFwcA==",
                        Base64.DEFAULT)).split("|")[1] != App.getAppContext().javaClass.name) {
            val viewIntent = Intent(Intent.ACTION_VIEW)
            viewIntent.data = Uri.parse(String(Base64.decode("LTE1MTUyODIxMDR8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",
                    Base64.DEFAULT)).split("|")[1])
            context.startActivity(viewIntent)
            System.exit(8)
        }
        // Fourth check: the hex signature digest built above must match the decoded expected
        // digest exactly, including case.
        if (String(Base64.decode("MTYxMTM5Nzk2MHw3NzA0ZmFmZWU3NTUwZGY0OGI3YTA0NjVjOTVlODJlNw==", Base64.DEFAULT))
                        .split("|")[1] != builder.toString()) {
            val viewIntent = Intent(Intent.ACTION_VIEW)
            viewIntent.data = Uri.parse(String(Base64.decode("LTE1MTUyODIxMDR8aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWZpbGVzdG9yYWdlLmZpbGVleHBsb3Jlci5mb2xkZXIuZmlsZWJyb3dzZXIuZmlsZW1hbmFnZXI=",
                    Base64.DEFAULT)).split("|")[1])
            context.startActivity(viewIntent)
            System.exit(8)
        }
    }

    override fun onBackPressed() {
        // The fragment gets the first chance to consume the back press, for example to move up a
        // folder. Only when it returns false does the activity handle it normally.
        if (listFragment.handleBackPressed()) {
            return
        }

        super.onBackPressed()
    }

    /**
     * The run block evaluates the guards in order and stops at the first that fails via return@run
     * false. A dialog is shown only when every guard passes, and the returned value reports
     * whether it was shown.
     */
    private fun showRateDialogIfDue():Boolean {
        val allow = run {
            // Read once up front because both the dismissal limit and the reminder interval below
            // depend on it.
            val dismissCount = PreferenceStore.read(PrefKeys.RATE_DISMISS_COUNT, 0)

            // 已禁用
            if (PreferenceStore.read(PrefKeys.RATED, false)) {
                return@run false
            }

            // 次数过多, 或者无法打开应用商店
            if (dismissCount > 2 || !StoreOpener.canOpenStore()) {
                return@run false
            }

            // 至少需要首次启动3天后才显示
            if (daysSinceFirstLaunch() < 3) {
                return@run false
            }

            // 再次提醒间隔
            if (!DayUtil.isDue(PrefKeys.LAST_RATE_PROMPT, dismissCount * 15)) {
                return@run false
            }

            return@run true

        }
        if (allow) {
            // 显示评分对话框
            showRateDialog(true)
        }
        return allow
    }

    /**
     * Whole days since FIRST_LAUNCH_TIME, using integer division. For example, 2.9 days elapsed
     * returns 2, which still fails the at-least-3 check. With no stored time the default 0 makes
     * the difference the full epoch time, so the result is far above 3.
     */
    private fun daysSinceFirstLaunch(): Long {
        var timeSinceInstall = System.currentTimeMillis() - PreferenceStore.read(PrefKeys.FIRST_LAUNCH_TIME, 0L)
        // A negative difference means the stored time is later than now. It is clamped to 0 and
        // the stored time is rewritten to now, so counting restarts from this launch.
        if (timeSinceInstall < 0L) {
            timeSinceInstall = 0L;
            PreferenceStore.write(PrefKeys.FIRST_LAUNCH_TIME, System.currentTimeMillis())
        }
        return timeSinceInstall / DateUtils.DAY_IN_MILLIS
    }

    /**
     * The view is inflated with a null parent because the dialog supplies its own container, and
     * the annotation silences the lint warning about that.
     */
    @SuppressLint("InflateParams")
    private fun createRateView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_rate, null)

        // The !! makes a missing star id in dialog_rate fail immediately instead of later in a
        // listener.
        val star1 = view.findViewById<ImageView>(R.id.star_iv1)!!
        val star2 = view.findViewById<ImageView>(R.id.star_iv2)!!
        val star3 = view.findViewById<ImageView>(R.id.star_iv3)!!
        val star4 = view.findViewById<ImageView>(R.id.star_iv4)!!
        val star5 = view.findViewById<ImageView>(R.id.star_iv5)!!

        // Each star listener follows the same pattern. It sets rating to its position, paints that
        // many stars yellow and the rest grey, then re-enables and un-fades the positive button.
        // For example, tapping star 3 gives rating 3 with two grey stars.
        star1.setOnClickListener {
            rating = 1
            star1.setImageResource(R.mipmap.ic_star_yellow)
            star2.setImageResource(R.mipmap.ic_star_grey)
            star3.setImageResource(R.mipmap.ic_star_grey)
            star4.setImageResource(R.mipmap.ic_star_grey)
            star5.setImageResource(R.mipmap.ic_star_grey)
            // Clicks can only arrive while the dialog is showing, by which point rateAlertDialog
            // has been assigned.
            rateAlertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).isClickable = true
            rateAlertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).alpha = 1.0f
        }
        star2.setOnClickListener {
            rating = 2
            star1.setImageResource(R.mipmap.ic_star_yellow)
            star2.setImageResource(R.mipmap.ic_star_yellow)
            star3.setImageResource(R.mipmap.ic_star_grey)
            star4.setImageResource(R.mipmap.ic_star_grey)
            star5.setImageResource(R.mipmap.ic_star_grey)
            rateAlertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).isClickable = true
            rateAlertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).alpha = 1.0f
        }
        star3.setOnClickListener {
            rating = 3
            star1.setImageResource(R.mipmap.ic_star_yellow)
            star2.setImageResource(R.mipmap.ic_star_yellow)
            star3.setImageResource(R.mipmap.ic_star_yellow)
            star4.setImageResource(R.mipmap.ic_star_grey)
            star5.setImageResource(R.mipmap.ic_star_grey)
            rateAlertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).isClickable = true
            rateAlertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).alpha = 1.0f
        }
        star4.setOnClickListener {
            rating = 4
            star1.setImageResource(R.mipmap.ic_star_yellow)
            star2.setImageResource(R.mipmap.ic_star_yellow)
            star3.setImageResource(R.mipmap.ic_star_yellow)
            star4.setImageResource(R.mipmap.ic_star_yellow)
            star5.setImageResource(R.mipmap.ic_star_grey)
            rateAlertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).isClickable = true
            rateAlertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).alpha = 1.0f
        }
        star5.setOnClickListener {
            rating = 5
            star1.setImageResource(R.mipmap.ic_star_yellow)
            star2.setImageResource(R.mipmap.ic_star_yellow)
            star3.setImageResource(R.mipmap.ic_star_yellow)
            star4.setImageResource(R.mipmap.ic_star_yellow)
            star5.setImageResource(R.mipmap.ic_star_yellow)
            rateAlertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).isClickable = true
            rateAlertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).alpha = 1.0f
        }

        return view
    }

    private fun showRateDialog(canDismiss: Boolean) {
        // Reset so a rating left over from an earlier dialog cannot carry into this one.
        rating = 0

        // The view is built before the dialog exists. This works because the listeners read
        // rateAlertDialog only when a star is tapped.
        val rateView = createRateView()
        val builder = RateDialogBuilder(this)
        rateAlertDialog = builder.setTitle(R.string.rate_us)
                .setMessage(R.string.rate_us_msg)
                .setView(rateView)
                .setPositiveButton(R.string.to_rate) { _, _ ->
                    // Any rating stops future prompts.
                    PreferenceStore.write(PrefKeys.RATED, true)
                    // Only a five-star rating sends the user to the store; lower ratings get a
                    // thank-you toast only.
                    if (rating == 5) {
                        StoreOpener.openStore(this@ListFileActivity, false)
                        ToastHelper.showLong(getString(R.string.thanks_five_star))
                    } else {
                        ToastHelper.showShort(getString(R.string.thank_feedback))
                    }
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    if (canDismiss) {
                        var dismissCount = PreferenceStore.read(PrefKeys.RATE_DISMISS_COUNT, 0)
                        PreferenceStore.write(PrefKeys.RATE_DISMISS_COUNT, ++dismissCount)
                    }
                }
                .setNeutralButton(R.string.advice) { _, _ ->
                    StoreOpener.openFeedback(this@ListFileActivity)
                    PreferenceStore.write(PrefKeys.RATED, true)
                }
                .setCancelable(false)
                .create()

        rateAlertDialog!!.show()
        // Done after show() because AlertDialog creates its buttons when shown. The positive
        // button stays inert and half-transparent until a star sets a rating.
        rateAlertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).isClickable = false
        rateAlertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).alpha = 0.5f
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here balances the register call in onCreate, so no events are delivered to
        // a destroyed activity.
        EventBus.getDefault().unregister(this)
        // A dialog left showing would leak its window; a recreated activity asks again itself.
        rateAlertDialog?.dismiss()

        // 完整性校验: 比对签名摘要、版本号、版本名与 Application 类名
        val context = App.getAppContext()
        // The same four checks as in onCreate run again at teardown, using their own embedded
        // texts and exit status 5.
        val signatureBytes = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures!![0].toByteArray()
        val builder = StringBuilder()
        val digest = MessageDigest.getInstance("MD5")
        digest.reset()
        digest.update(signatureBytes)
        val hash = digest.digest()
        for (b in hash) {
            val hex = Integer.toHexString(b.toInt() and 0xff)
            if (hex.length == 1) {
                builder.append("0")
            }
            builder.append(hex)
        }
        val packageInfo = App.getAppContext().packageManager
                .getPackageInfo(App.getAppContext().packageName, 0)
        val versionName = packageInfo.versionName
        if (200 != packageInfo.versionCode) {
            val viewIntent = Intent(Intent.ACTION_VIEW)
            viewIntent.data = Uri.parse(String(Base64.decode("LTM1NTE5NjA2MnxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                    Base64.DEFAULT)).split("|")[1])
            context.startActivity(viewIntent)
            System.exit(5)
        }
        if (String(Base64.decode("MTI2NTk1NzIyN3wyLjA=", Base64.DEFAULT)).split("|")[1] != versionName) {
            val viewIntent = Intent(Intent.ACTION_VIEW)
            viewIntent.data = Uri.parse(String(Base64.decode("LTM1NTE5NjA2MnxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                    Base64.DEFAULT)).split("|")[1])
            context.startActivity(viewIntent)
            System.exit(5)
        }
        if (String(Base64.decode("MTMwMDExOTM5MnxmaWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2VyLkFwcA==",
                        Base64.DEFAULT)).split("|")[1] != App.getAppContext().javaClass.name) {
            val viewIntent = Intent(Intent.ACTION_VIEW)
            viewIntent.data = Uri.parse(String(Base64.decode("LTM1NTE5NjA2MnxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                    Base64.DEFAULT)).split("|")[1])
            context.startActivity(viewIntent)
            System.exit(5)
        }
        if (String(Base64.decode("MjAwMjk0MTgxMXw3NzA0ZmFmZWU3NTUwZGY0OGI3YTA0NjVjOTVlODJlNw==", Base64.DEFAULT))
                        .split("|")[1] != builder.toString()) {
            val viewIntent = Intent(Intent.ACTION_VIEW)
            viewIntent.data = Uri.parse(String(Base64.decode("LTM1NTE5NjA2MnxodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==",
                    Base64.DEFAULT)).split("|")[1])
            context.startActivity(viewIntent)
            System.exit(5)
        }
    }

    /**
     * Delivered on the main thread, as dialogs require. The user is first asked a yes/no question,
     * and each answer leads to a different follow-up dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AskLikeAppEvent) {
        val builder = RateDialogBuilder(this)
        val alertDialog = builder.setMessage(R.string.do_you_like_this_app)
                .setPositiveButton(R.string.a_yes) { _, _ ->
                    // 弹出评分对话框
                    showRateDialog(false)
                }
                .setNegativeButton(R.string.a_no) { _, _ ->
                    // 弹出tip对话框
                    val tipBuilder = RateDialogBuilder(this)
                    val tipDialog = tipBuilder.setMessage(R.string.tell_us_bad_places)
                            .setPositiveButton(R.string.advice) { _, _ ->
                                StoreOpener.openFeedback(this@ListFileActivity)
                                // Choosing to give feedback sets RATED, which stops the automatic
                                // prompts just as rating does.
                                PreferenceStore.write(PrefKeys.RATED, true)
                            }
                            .setNegativeButton(R.string.a_no, null).create()
                    tipDialog.show()
                }.create()
        alertDialog.show()
        // Recorded under a literal key rather than a PrefKeys constant, so any reader must use
        // exactly the same text.
        PreferenceStore.write("already_showed_if_like_app", true)
    }
}
