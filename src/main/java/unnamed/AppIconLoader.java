/*
 * Produces fixed-size app icon bitmaps and builds cache keys for them. loadIcon loads the app's
 * drawable and borrows an IconGenerator from a lock-free pool, creating one when the pool is
 * empty. It renders the icon, adding the user badge if requested, and then hands the generator
 * back to the pool. Each generator is held by one caller at a time, so concurrent calls never
 * share its scale buffer.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;

import androidx.core.os.UserHandleCompat;

import java.util.concurrent.ConcurrentLinkedQueue;

import me.zhanghai.android.appiconloader.iconloaderlib.BaseIconFactory;
import me.zhanghai.android.appiconloader.iconloaderlib.BitmapInfo;

public class AppIconLoader {

    private final int size;
    private final boolean badged;
    private final Context context;
    /**
     * Idle generators. Nothing discards one, so the pool grows to the largest number of
     * simultaneous loadIcon calls.
     */
    private final ConcurrentLinkedQueue<IconGenerator> pool;

    public AppIconLoader(int size, boolean badged, Context context) {
        this.pool = new ConcurrentLinkedQueue<IconGenerator>();
        this.size = size;
        this.badged = badged;
        this.context = context;
    }

    /**
     * Joins package, version and the user's serial number. For example, package "pkg", version 7
     * and serial 10 give "pkg:7:10", so the same app in two profiles gets distinct keys.
     */
    public static String cacheKey(ApplicationInfo info, long versionCode, Context context) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        long serial = userManager.getSerialNumberForUser(UserHandleCompat.getUserHandleForUid(info.uid));
        return info.packageName + ':' + versionCode + ':' + serial;
    }

    public Bitmap loadIcon(ApplicationInfo info, boolean shrink) {
        // Unbadged icons exist from API 22; the generator adds the user badge itself.
        Drawable drawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? info.loadUnbadgedIcon(context.getPackageManager())
                : info.loadIcon(context.getPackageManager());
        UserHandle user = UserHandleCompat.getUserHandleForUid(info.uid);
        // Removing the generator with poll keeps any other thread from using it until it is
        // offered back.
        IconGenerator iconGenerator = pool.poll();
        if (iconGenerator == null) {
            iconGenerator = new IconGenerator(this.size, this.context);
        }

        BitmapInfo bitmapInfo;
        try {
            bitmapInfo = iconGenerator.generateIcon(drawable, user, badged, shrink);
        } finally {
            pool.offer(iconGenerator);
        }

        return bitmapInfo.icon;
    }

    public Bitmap loadIcon(ApplicationInfo info) {
        return loadIcon(info, false);
    }

    private static class IconGenerator extends BaseIconFactory {
        // reused output buffer for the computed icon scale
        private final float[] scale = new float[1];

        public IconGenerator(int iconBitmapSize, Context context) {
            super(context, context.getResources().getConfiguration().densityDpi, iconBitmapSize, true);
        }

        public BitmapInfo generateIcon(Drawable drawable, UserHandle user, boolean badge, boolean shrink) {
            return super.createBadgedIconBitmap(drawable, user, badge, shrink, scale);
        }
    }
}
