/*
 * Joins a collection into one display string. It uses the locale-aware ICU list formatter on
 * Android O and later, and a plain comma-separated join on older versions.
 */
package unnamed;

import android.icu.text.ListFormatter;
import android.os.Build;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    public static final ListUtils INSTANCE = new ListUtils();

    private ListUtils() {
    }

    private final String joinWithComma(Collection<?> collection) {
        // A limit of -1 means no truncation, so the "..." marker never appears; [a, b, c] becomes
        // "a, b, c".
        return CollectionsKt.joinToString(collection, ", ", "", "", -1, "...", null);
    }

    public final String format(Collection<?> collection) {
        NullChecks.checkNotNullParameter(collection, "items");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String format = ListFormatter.getInstance().format(collection);
            NullChecks.checkNotNullExpressionValue(format, "ListFormatter.getInstance().format(items)");
            return format;
        }
        return joinWithComma(collection);
    }
}
