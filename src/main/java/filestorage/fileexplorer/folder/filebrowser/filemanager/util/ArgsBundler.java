package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Puts a screen's Args into an Intent or a fragment's arguments and gets them back, keyed by the
 * Args class name.
 */
public final class ArgsBundler {
    private ArgsBundler() {
    }

    public static String key(KClass<?> argsClass) {
        return JvmClassMappingKt.getJavaClass(argsClass).getName();
    }

    public static <F extends Fragment> F putArgs(F fragment, Parcelable args, KClass<?> argsClass) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putParcelable(key(argsClass), args);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static Intent putArgs(Intent intent, Parcelable args, KClass<?> argsClass) {
        return intent.putExtra(key(argsClass), args);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public static <T extends Parcelable> T extractArgs(Bundle bundle, KClass<T> argsClass) {
        bundle.setClassLoader(JvmClassMappingKt.getJavaClass(argsClass).getClassLoader());
        return (T) bundle.getParcelable(key(argsClass));
    }

    /**
     * The fragment's own Args, as its host put them.
     */
    public static <T extends Parcelable> T getArgs(Fragment fragment, KClass<T> argsClass) {
        return extractArgs(fragment.requireArguments(), argsClass);
    }
}
