package unnamed;

import android.util.Log;

/**
 * A logger that writes every message to the Android log.
 */
public class DefaultLogger implements Logger {
    private static final String TAG = "Logger";

    @Override
    public void log(String message) {
        Log.d(TAG, message);
    }

    @Override
    public void logWithTag(String tag, String message) {
        Log.d(tag, message);
    }
}
