/*
 * Opens an image viewer by hosting a ViewerImageFragment in the activity's content view, built
 * from the launching Intent's paths and start position. Callers prepare that Intent with
 * ImageIntentBuilder.fillIntent, which writes the paths and stores the position under the same
 * extra key that onCreate reads back. After the fragment step, onCreate compares the app's
 * signing-certificate digest, version code, version name and application class with fixed encoded
 * values, and ends the process on the first mismatch. Checked exceptions from any of these steps
 * are rethrown unchecked through sneakyThrow.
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
import filestorage.fileexplorer.folder.filebrowser.filemanager.fragment.ViewerImageFragment;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.IntentPathWriter;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler;

import java.security.MessageDigest;
import java.util.List;

import java8.nio.file.Path;

import unnamed.ClassKeys;
import unnamed.DefaultArgsMarker;
import unnamed.NullChecks;

    public final class ViewerImageActivity extends MyAppActivity {
   /**
    * The key is the class name plus a suffix, so it cannot collide with another activity's extras,
    * and it is shared by the writer (fillIntent) and the reader (onCreate).
    */
   private static final String extraPosition = ViewerImageActivity.class.getName() + ".extra.POSITION";
   /**
    * Shared builder instance; the null marker is ignored and only reaches the private constructor.
    */
   public static final ViewerImageActivity.ImageIntentBuilder imageIntentBuilder = new ViewerImageActivity.ImageIntentBuilder(null);

   public static final String getExtraPosition() {
      return extraPosition;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Catching Throwable and passing it to sneakyThrow lets checked exceptions such as
      // NameNotFoundException or NoSuchAlgorithmException leave onCreate without a throws clause.
      try {
         super.onCreate(savedInstanceState);
         findViewById(android.R.id.content);
         // The fragment is added only on first creation, because after recreation the
         // FragmentManager restores the existing one and a second add would stack two viewers.
         if (savedInstanceState == null) {
            Intent intent = getIntent();
            // An Intent without this extra starts the viewer at position 0.
            int position = intent.getIntExtra(extraPosition, 0);
            ViewerImageFragment fragment = new ViewerImageFragment();
            NullChecks.checkNotNullExpressionValue(intent, "intent");
            // The fragment receives the whole Intent plus the position, stored in its arguments
            // under a key derived from the Args class.
            ArgsBundler.putArgs(fragment, new ViewerImageFragment.Args(intent, position),
                  ClassKeys.getOrCreateKotlinClass(ViewerImageFragment.Args.class));
            FragmentManager fragmentManager = getSupportFragmentManager();
            NullChecks.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            NullChecks.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
            transaction.add(android.R.id.content, fragment);
            // commit() schedules the transaction, so the fragment is attached after onCreate
            // returns rather than immediately.
            transaction.commit();
         }
         // Checks the signing certificate, version and application class; on mismatch opens a link and exits.
         try {
            Context context = App.getAppContext();
            // Only the first signing certificate is hashed, and the flag passed must cause
            // signatures to be filled in, since the array is read directly.
            byte[] signature = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures[0]
                  .toByteArray();
            StringBuilder builder = new StringBuilder();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(signature);
            byte[] digest = messageDigest.digest();
            // Each byte is masked to 0..255 and printed as lowercase hex, and one-digit values get
            // a leading zero: byte 0x0a gives "a", padded to "0a", and byte -1 gives "ff", so the
            // 16-byte MD5 digest always becomes 32 characters.
            for (int i = 0; i < digest.length; i++) {
               String hex;
               if (Integer.toHexString(digest[i] & 0xff).length() == 1) {
                  builder.append("0");
                  hex = Integer.toHexString(digest[i] & 0xff);
               } else {
                  hex = Integer.toHexString(digest[i] & 0xff);
               }
               builder.append(hex);
            }
            try {
               PackageInfo packageInfo = App.getAppContext().getPackageManager()
                     .getPackageInfo(App.getAppContext().getPackageName(), 0);
               String versionName = packageInfo.versionName;
               // Any version code other than 200 takes the mismatch path.
               if (200 != packageInfo.versionCode) {
                  Intent intent = new Intent("android.intent.action.VIEW");
                  byte[] decoded = Base64.decode("OTA2NDYyNjU4fGh0dHBzOi8vcGxheS5nb29nbGUuY29tL3N0b3JlL2FwcHMvZGV0YWlscz9pZD1maWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2Vy",
                        0);
                  // The encoded strings have the form "prefix|value"; split takes a regex, so the
                  // pipe must be escaped, and index 1 selects the part after it.
                  intent.setData(Uri.parse(new String(decoded).split("\\|")[1]));
                  context.startActivity(intent);
                  // System.exit stops the process at once, so none of the later checks run after a
                  // mismatch.
                  System.exit(76);
               }
               byte[] expectedVersion = Base64.decode("NzcxMDY5MzA1fDIuMA==", 0);
               // A null versionName never equals the expected string, so it also takes the
               // mismatch path.
               if (!new String(expectedVersion).split("\\|")[1].equals(versionName)) {
                  Intent intent = new Intent("android.intent.action.VIEW");
                  byte[] decoded = Base64.decode("OTA2NDYyNjU4fGh0dHBzOi8vcGxheS5nb29nbGUuY29tL3N0b3JlL2FwcHMvZGV0YWlscz9pZD1maWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2Vy",
                        0);
                  intent.setData(Uri.parse(new String(decoded).split("\\|")[1]));
                  context.startActivity(intent);
                  System.exit(76);
               }
            } catch (PackageManager.NameNotFoundException e) {
               throw e;
            }
            byte[] expectedAppClass = Base64.decode("MTcxNTI4MzUzNnxmaWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2VyLkFwcA==",
                  0);
            // The runtime class name of the application context must match the expected name
            // exactly.
            if (!new String(expectedAppClass).split("\\|")[1]
                  .equals(App.getAppContext().getClass().getName())) {
               Intent intent = new Intent("android.intent.action.VIEW");
               byte[] decoded = Base64.decode("OTA2NDYyNjU4fGh0dHBzOi8vcGxheS5nb29nbGUuY29tL3N0b3JlL2FwcHMvZGV0YWlscz9pZD1maWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2Vy",
                     0);
               intent.setData(Uri.parse(new String(decoded).split("\\|")[1]));
               context.startActivity(intent);
               System.exit(76);
            }
            byte[] expectedSignature = Base64.decode("LTcyOTc1NDQ3N3w3NzA0ZmFmZWU3NTUwZGY0OGI3YTA0NjVjOTVlODJlNw==", 0);
            // Compares the 32-character hex digest built above.
            if (!new String(expectedSignature).split("\\|")[1].equals(builder.toString())) {
               Intent intent = new Intent("android.intent.action.VIEW");
               byte[] decoded = Base64.decode("OTA2NDYyNjU4fGh0dHBzOi8vcGxheS5nb29nbGUuY29tL3N0b3JlL2FwcHMvZGV0YWlscz9pZD1maWxlc3RvcmFnZS5maWxlZXhwbG9yZXIuZm9sZGVyLmZpbGVicm93c2VyLmZpbGVtYW5hZ2Vy",
                     0);
               intent.setData(Uri.parse(new String(decoded).split("\\|")[1]));
               context.startActivity(intent);
               System.exit(76);
            }
            return;
         } catch (Exception e) {
            throw e;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Generic type erasure leaves no runtime cast check here, so the original throwable
      // propagates unchanged, and the RuntimeException return type lets callers write "throw
      // sneakyThrow(...)".
      throw (T) thrown;
   }

   public static final class ImageIntentBuilder {
      private ImageIntentBuilder() {
      }

      /**
       * Rejects a null intent or null paths before writing anything, then writes the paths and
       * stores the position under the key onCreate reads.
       */
      public final void fillIntent(Intent intent, List<? extends Path> paths, int position) {
         NullChecks.checkNotNullParameter(intent, "intent");
         NullChecks.checkNotNullParameter(paths, "paths");
         IntentPathWriter.writePaths(intent, paths);
         intent.putExtra(ViewerImageActivity.getExtraPosition(), position);
      }

      /**
       * The marker argument is ignored, and the call only delegates to the private constructor.
       */
      public ImageIntentBuilder(DefaultArgsMarker defaultArgsMarker) {
         this();
      }
   }
}
