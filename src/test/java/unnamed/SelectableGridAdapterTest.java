/*
 * Checks how SelectableGridAdapter.setItemCount reports count changes to RecyclerView observers:
 * growth as an insertion and shrinking as a removal, each starting at the smaller count and
 * spanning the difference, and nothing when the count is unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectableGridAdapterTest {
    @Test
    public void countChangeNotifiesRangeAboveSmallerCount() {
        SelectableGridAdapter adapter = new SelectableGridAdapter(android.R.layout.simple_list_item_1, null);
        List<String> calls = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                calls.add("inserted " + positionStart + "," + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                calls.add("removed " + positionStart + "," + itemCount);
            }
        });

        // The expected inserted 1,2 means a new adapter reports one item: the range starts at 1
        // and covers 3 − 1 = 2.
        adapter.setItemCount(3);
        adapter.setItemCount(5);
        adapter.setItemCount(3);
        // Repeating 3 must notify nothing, so the log ends after the removal.
        adapter.setItemCount(3);

        assertEquals(Arrays.asList("inserted 1,2", "inserted 3,2", "removed 3,2"), calls);
        assertEquals(3, adapter.getItemCount());
    }
}
