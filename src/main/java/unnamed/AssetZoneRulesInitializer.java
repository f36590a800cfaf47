/*
 * Supplies ThreeTenBP with its time-zone rules from an asset: initializeProviders opens the named
 * asset, parses it into a TzdbZoneRulesProvider and then registers that provider after the stream
 * is closed.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * Registers the zone rules read from a tzdb.dat file in the application's assets.
 */
final class AssetZoneRulesInitializer extends ZoneRulesInitializer {
    private final Context context;
    private final String assetName;

    AssetZoneRulesInitializer(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    protected void initializeProviders() {
        TzdbZoneRulesProvider provider;
        try (InputStream in = context.getAssets().open(assetName)) {
            provider = new TzdbZoneRulesProvider(in);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, since
            // initializeProviders cannot throw IOException.
            throw new IllegalStateException(assetName + " missing from assets", e);
        }
        ZoneRulesProvider.registerProvider(provider);
    }
}
