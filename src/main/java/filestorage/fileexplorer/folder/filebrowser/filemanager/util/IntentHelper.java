/*
 * Builds explicit Intents for a Kotlin class, using the application context so that no activity is
 * needed or held.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

import android.content.Intent;

import filestorage.fileexplorer.folder.filebrowser.filemanager.App;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Explicit Intents for the app's own components.
 */
public final class IntentHelper {
    private IntentHelper() {
    }

    public static Intent createIntent(KClass<?> componentClass) {
        return new Intent(App.getAppContext(), JvmClassMappingKt.getJavaClass(componentClass));
    }
}
