/*
 * Hosts the settings screen: a fresh start adds SettingsFragment to the content view, and when a
 * color dialog reports a choice or a cancel, the activity saves its state into a Bundle, finishes,
 * and starts itself again with that Bundle wrapped in Args as an intent extra. The new instance
 * reads Args back in onCreate and passes its Bundle to super.onCreate as if it were saved state,
 * so the fragment is restored rather than added again. While the restart is pending, the
 * relaunching flag makes all five dispatch overrides consume input. onCreate then runs a package
 * check that may open a view intent and exit with status 45.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import filestorage.fileexplorer.folder.filebrowser.filemanager.App;
import filestorage.fileexplorer.folder.filebrowser.filemanager.fragment.SettingsFragment;
import filestorage.fileexplorer.folder.filebrowser.filemanager.mytheme.custom.ColorPickerDialog;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ActivityStarter;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.BundleParcelHelper;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.IntentHelper;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ParcelableArgs;

import java.security.MessageDigest;

import unnamed.ColorChooserDialog;
import unnamed.ClassKeys;

/**
 * Both color dialog callbacks, cancel and select, lead to the same restart; the color value passed
 * to them is not used here.
 */
public final class MySettingsActivity extends MyAppActivity
        implements ColorPickerDialog.OnColorSelectedListener,
        ColorChooserDialog.OnColorCancelledListener {
    // Set once the activity is being restarted; input is swallowed from then on
    private boolean relaunching = false;

    // Restarts this activity, carrying its saved state over in the intent extras
    private void relaunchWithArgs() {
        Bundle args = new Bundle();
        // Fills args with the state this instance would save on recreation, fragment state
        // included, before finish() tears the instance down.
        onSaveInstanceState(args);
        finish();
        // The intent targets this same class and carries the Bundle under a key ArgsBundler
        // derives from the Args class; onCreate extracts it with the same key class, so the two
        // calls must stay in step.
        ActivityStarter.start(this, ArgsBundler.putArgs(IntentHelper.createIntent(ClassKeys.getOrCreateKotlinClass(MySettingsActivity.class)), new Args(args), ClassKeys.getOrCreateKotlinClass(Args.class)), null, 2, null);
        // Swaps the default transition for a cross-fade, so the restart looks like an in-place
        // refresh.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        relaunching = true;
    }

    @Override
    public void onColorCancelled(int color) {
        relaunchWithArgs();
    }

    @Override
    public void onColorSelected(int color) {
        relaunchWithArgs();
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Returning true without calling super marks the event as consumed; key, shortcut, touch
        // and trackball events follow the same pattern.
        return relaunching || super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return relaunching || super.dispatchKeyEvent(event);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return relaunching || super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return relaunching || super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return relaunching || super.dispatchTrackballEvent(event);
    }

     /**
      * Parcelable wrapper that lets a whole saved-state Bundle travel as one typed intent extra;
      * the Bundle's own serialization is delegated to BundleParcelHelper.Parceler.
      */
     public static final class Args implements ParcelableArgs {
        /**
         * Parcelable requires a public static CREATOR field, which Android looks up by reflection
         * when it unparcels Args.
         */
        public static final Parcelable.Creator<Args> CREATOR = new ArgsCreator();
        private final Bundle bundle;
        public final Bundle getBundle() {
            return this.bundle;
        }

         public Args(Bundle bundle) {
            this.bundle = bundle;
        }

         public static final class ArgsCreator implements Parcelable.Creator<Args> {
            @Override
            public final Args[] newArray(int size) {
                return new Args[size];
            }

            @Override
            public final Args createFromParcel(Parcel in) {
                // Must read exactly what writeToParcel wrote, so both sides go through the same
                // Parceler.
                return new Args(BundleParcelHelper.Parceler.read(in));
            }
        }

         @Override
         public int describeContents() {
            return 0;
        }

         @Override
         public void writeToParcel(Parcel dest, int flags) {
            BundleParcelHelper.Parceler.write(bundle, dest, flags);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            Args args;
            Intent thisIntent = this.getIntent();
            Bundle extras = thisIntent.getExtras();
            // Without extras there are no args, and the activity starts fresh unless the system
            // supplies savedInstanceState.
            if (extras != null) {
                args = ArgsBundler.extractArgs(extras, ClassKeys.getOrCreateKotlinClass(Args.class));
            } else {
                args = null;
            }

            // Without a saved state, the state handed over by relaunchWithArgs() is restored
            Bundle state = savedInstanceState==null?args!=null?args.getBundle():null:savedInstanceState;
            FragmentTransaction fragmentTransaction;
            // The chosen state is passed up instead of savedInstanceState, so a relaunched
            // instance restores its views and fragments from the handed-over Bundle.
            super.onCreate(state);
            findViewById(android.R.id.content);
            // The fragment is added only when there is no state to restore; otherwise the restored
            // FragmentManager already holds SettingsFragment, and adding it again would stack a
            // second copy.
            if (state == null) {
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(android.R.id.content, SettingsFragment.class, null, null);
                fragmentTransaction.commit();
            }

            // Integrity check of version, application class and signing certificate digest; on mismatch the app exits
            try {
                int aheq = 200;
                // Takes the first signing certificate of this package, since GET_SIGNATURES is
                // what fills PackageInfo.signatures; its bytes are the digest input.
                byte[] ahea = App.getAppContext().getPackageManager().getPackageInfo(App.getAppContext().getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
                StringBuilder afad = new StringBuilder();
                MessageDigest afea = MessageDigest.getInstance("MD5");
                afea.reset();
                afea.update(ahea);
                byte[] afta = afea.digest();
                // Builds a lowercase hex string with two characters per byte: 0x0a masks to 10,
                // toHexString gives "a", and a "0" is prepended to make "0a"; the 0xFF mask turns
                // a negative byte such as -1 into 255, giving "ff".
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
                    // A versionCode other than 200 starts a view intent for the text after the "|"
                    // in a decoded constant, then ends the process.
                    if (  aheq!=info.versionCode){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String shit =  "LTU5Mzg1NjcxM3xodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==";
                        String[] shitshit =  new String(Base64.decode(shit, Base64.DEFAULT)).split("\\|");
                        Uri content_url = Uri.parse(shitshit[1]);
                        intent.setData(content_url);
                        App.getAppContext().startActivity(intent);
                        System.exit(45);
                    }
                        String weffa =  "LTMzOTI5MDkwOXwyLjA=";
                        String[] ewfewf =  new String(Base64.decode(weffa, Base64.DEFAULT)).split("\\|");
                    // The expected versionName is the field after "|" in the decoded constant; the
                    // pipe is escaped because split takes a regex.
                    if (!ewfewf[1].equals(versionName)){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String shit =  "LTU5Mzg1NjcxM3xodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==";
                        String[] shitshit =  new String(Base64.decode(shit, Base64.DEFAULT)).split("\\|");
                        Uri content_url = Uri.parse(shitshit[1]);
                        intent.setData(content_url);
                        App.getAppContext().startActivity(intent);
                        System.exit(45);
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    throw e;
                }
                String ahe = "LTE5NjUwMDk1Nzd8ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlci5BcHA=";
                String[] ee =  new String(Base64.decode(ahe, Base64.DEFAULT)).split("\\|");
                // Compares the exact runtime class name of the application context object, so a
                // subclass with another name does not match.
                if (!ee[1].equals(App.getAppContext().getClass().getName())){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String shit =  "LTU5Mzg1NjcxM3xodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==";
                    String[] shitshit =  new String(Base64.decode(shit, Base64.DEFAULT)).split("\\|");
                    Uri content_url = Uri.parse(shitshit[1]);
                    intent.setData(content_url);
                    App.getAppContext().startActivity(intent);
                    System.exit(45);
                }
                String aherrrrrrr = "MTU4NzY2ODkxMHw3NzA0ZmFmZWU3NTUwZGY0OGI3YTA0NjVjOTVlODJlNw==";
                String[] eeawf =  new String(Base64.decode(aherrrrrrr, Base64.DEFAULT)).split("\\|");
                // Case-sensitive comparison of the hex digest built above against the stored
                // digest text.
                if (!eeawf[1].equals(afad.toString())){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String shit =  "LTU5Mzg1NjcxM3xodHRwczovL3BsYXkuZ29vZ2xlLmNvbS9zdG9yZS9hcHBzL2RldGFpbHM/aWQ9ZmlsZXN0b3JhZ2UuZmlsZWV4cGxvcmVyLmZvbGRlci5maWxlYnJvd3Nlci5maWxlbWFuYWdlcg==";
                    String[] shitshit =  new String(Base64.decode(shit, Base64.DEFAULT)).split("\\|");
                    Uri content_url = Uri.parse(shitshit[1]);
                    intent.setData(content_url);
                    App.getAppContext().startActivity(intent);
                    System.exit(45);
                }
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // Any failure, including NameNotFoundException from the package lookups, leaves
            // onCreate unwrapped, even though onCreate cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original throwable is rethrown
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...)
        // with no throws clause.
        throw (T) thrown;
    }
}
