package filestorage.fileexplorer.folder.filebrowser.filemanager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;

/**
 * Hosts a screen's fragment in a plain activity, as its own activity would after the package
 * check that refuses an unsigned build.
 */
public final class FragmentHost {
    private FragmentHost() {
    }

    /** Adds fragment to the content view of a started activity and runs it to resumed. */
    public static <F extends Fragment> F show(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Adds a fragment that has no view of its own, under its class name. */
    public static <F extends Fragment> F add(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, fragment.getClass().getName()).commitNow();
        return fragment;
    }
}
