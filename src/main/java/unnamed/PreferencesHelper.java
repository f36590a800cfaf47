/*
 * Provides one shared instance, created in the static initializer, that reports storage version 0
 * and derives the preferences name.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class PreferencesHelper {
  @NotNull
  public static final PreferencesHelper instance;

  public final int getStorageVersion() {
    return 0;
  }

  @NotNull
  public final String getPreferencesName(@NotNull Context context) {
    NullChecks.checkNotNullParameter(context, "context");
    // For a package a.b this gives a.b_preferences.
    return context.getPackageName() + "_preferences";
  }

  private PreferencesHelper() {
  }

  static {
    PreferencesHelper helper = new PreferencesHelper();
    instance = helper;
  }
}
