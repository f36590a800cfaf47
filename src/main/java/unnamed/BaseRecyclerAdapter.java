/*
 * Keeps the adapter's items in one private list that only replace changes; getItemCount and
 * getItem read that list, and subclasses bind their views from getItem.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items that its owner replaces.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> items = new ArrayList<>();

    protected BaseRecyclerAdapter() {
        // This runs inside the constructor, so an override must not depend on subclass fields,
        // which are not yet set.
        setHasStableIds(isStableIdsEnabled());
    }

    protected boolean isStableIdsEnabled() {
        return false;
    }

    public final T getItem(int position) {
        return items.get(position);
    }

    public final void replace(Collection<? extends T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
