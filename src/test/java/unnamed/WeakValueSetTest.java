/*
 * Checks that WeakValueSet holds its values weakly, so a value with no other strong reference
 * drops out of iteration once collected, and that iterator remove takes out exactly the value next
 * returned.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class WeakValueSetTest {
    @Test
    public void iterationDropsCollectedValue() throws InterruptedException {
        WeakValueSet<Object> set = new WeakValueSet<>();
        Object kept = new Object();
        Object dropped = new Object();
        // A separate WeakReference to the same object tells the loop when the collector has
        // actually cleared it.
        WeakReference<Object> droppedRef = new WeakReference<>(dropped);
        set.add(kept);
        set.add(dropped);
        dropped = null;
        // System.gc is only a request, so it is retried up to 100 times with 10 ms sleeps, about
        // one second of waiting, stopping once the reference clears.
        for (int i = 0; i < 100 && droppedRef.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }

        List<Object> values = new ArrayList<>();
        for (Object value : set) {
            values.add(value);
        }
        assertEquals(Collections.singletonList(kept), values);
    }

    @Test
    public void iteratorRemoveDropsTheValueItReturned() {
        WeakValueSet<Object> set = new WeakValueSet<>();
        Object first = new Object();
        Object second = new Object();
        set.add(first);
        set.add(second);

        Iterator<Object> it = set.iterator();
        Object returned = it.next();
        it.remove();

        assertFalse(set.contains(returned));
        assertTrue(set.contains(returned == first ? second : first));
        assertEquals(1, set.size());
    }
}
