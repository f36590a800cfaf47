package unnamed;

import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import java.util.List;

public final class TreeUriChecker {

    public static final TreeUriChecker INSTANCE = new TreeUriChecker();

    private TreeUriChecker() { }

    public final boolean isTreeUri(Uri uri) {
        // DocumentsContract.isTreeUri can only be called from API 24 on, so older platforms check
        // the path segments themselves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return DocumentsContract.isTreeUri(uri);
        } else {
            // Older platforms: a tree URI has at least two path segments, the first being "tree"
            List<String> pathSegments = uri.getPathSegments();
            return pathSegments.size() >= 2 && "tree".equals(pathSegments.get(0));
        }
    }
}
