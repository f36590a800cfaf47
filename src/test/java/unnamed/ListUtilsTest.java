/*
 * Checks that ListUtils.INSTANCE.format joins three strings into an English list with commas and a
 * final "and", run under Robolectric with a plain Application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListUtilsTest {
    @Test
    public void formatJoinsItems() {
        assertEquals("a, b, and c", ListUtils.INSTANCE.format(Arrays.asList("a", "b", "c")));
    }
}
