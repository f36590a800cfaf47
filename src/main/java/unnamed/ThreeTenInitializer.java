package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import org.threeten.bp.zone.ZoneRulesInitializer;

public final class ThreeTenInitializer
{
    private static final AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Initializes the ThreeTenBP library using the specified
     * asset containing the tzdb.dat file.
     *
     * Only the first call has an effect, so it is safe to call this method more than once.
     *
     * @param context the application's Context.
     * @param assetName The name to use for the tzdb resource.
     */
    public static void initializeFromAsset(Context context, String assetName) {
        // getAndSet checks and sets the flag in one atomic step, so concurrent first calls install
        // exactly one initializer. Later calls are ignored, even with a different asset name.
        if (!initialized.getAndSet(true)) {
            ZoneRulesInitializer.setInitializer(new AssetZoneRulesInitializer(context, assetName));
        }
    }

    /**
     * Initializes the ThreeTenBP library using the tzdb.dat file contained
     * in the project's assets.
     *
     * @param appCtx the application's Context.
     */
    public static void initialize(Context appCtx) {
        // Default asset path; a call to initializeFromAsset with another name only takes effect if
        // it runs first.
        initializeFromAsset(appCtx, "org/threeten/bp/TZDB.dat");
    }

    /**
     * Initializes the ThreeTenBP library for the given application.
     *
     * @param application the application.
     */
    public static void initializeApplication(Application application) {
        // An Application is a Context, so this only delegates.
        initialize(application);
    }
}
