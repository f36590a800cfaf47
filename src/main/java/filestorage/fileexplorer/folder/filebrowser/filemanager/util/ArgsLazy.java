/*
 * Reads the activity's Args from its Intent extras through ArgsBundler the first time getValue
 * runs, and caches them for later calls.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.Lazy;
import kotlin.reflect.KClass;

/**
 * The Args an activity was started with, read from its Intent on first use.
 */
public final class ArgsLazy<T extends Parcelable> implements Lazy<T> {
    private final KClass<T> argsClass;
    private final ActivityProvider activityProvider;
    private T value;

    public ArgsLazy(KClass<T> argsClass, ActivityProvider activityProvider) {
        this.argsClass = argsClass;
        this.activityProvider = activityProvider;
    }

    @Override
    public T getValue() {
        // A null result is not cached, so missing Args are looked up again on every call and
        // isInitialized stays false.
        if (value == null) {
            Bundle extras = activityProvider.get().getIntent().getExtras();
            // An Intent without extras gets an empty Bundle, which yields null instead of failing.
            value = ArgsBundler.extractArgs(extras != null ? extras : new Bundle(), argsClass);
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return value != null;
    }
}
