/*
 * Supplies a RecyclerView with a configurable number of identical items, each inflated from one
 * layout resource. Clicks are reported by position to an optional listener. Positions also serve
 * as stable ids. setItemCount changes the count and notifies only the tail range that was added or
 * removed, so existing items keep their positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SelectableGridAdapter extends RecyclerView.Adapter<SelectableGridAdapter.ItemViewHolder> {
    /**
     * Number of positions shown. It starts at 1 and changes only through setItemCount.
     */
    private int itemCount;
    private final int layoutRes;
    private final Function1<Integer, kotlin.Unit> onItemClickListener;

    public SelectableGridAdapter(
            int layoutRes,
            Function1<? super Integer, kotlin.Unit> onItemClickListener
    ) {
        super();
        this.layoutRes = layoutRes;
        this.onItemClickListener = (Function1<Integer, kotlin.Unit>) onItemClickListener;
        // Stable ids are the positions themselves (see getItemId).
        setHasStableIds(true);
        itemCount = 1;
    }

    @Override
    public long getItemId(int position) {
        // Items differ only by position, so a position that is removed and added again gets back
        // the same id.
        return position;
    }

    @Override
    public int getItemCount() {
        // For example, setItemCount(5) gives positions 0 to 4.
        return itemCount;
    }

    public final Function1<Integer, kotlin.Unit> getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        NullChecks.checkNotNullParameter(holder, "holder");
        // With no listener, item views get no click handler.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The position captured at bind time stays valid because setItemCount only
                    // adds or removes items at the end, so bound items never move.
                    SelectableGridAdapter.this.getOnItemClickListener().invoke(position);
                }
            });
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NullChecks.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        NullChecks.checkNotNullExpressionValue(context, "parent.context");



        // attachToRoot is false because RecyclerView attaches the view itself. The parent is
        // passed only so the layout params resolve.
        View view = LayoutInflater.from(context)
                .inflate(layoutRes, parent, false);
        NullChecks.checkNotNullExpressionValue(view, "parent.context.layoutInf…layoutRes, parent, false)");
        return new ItemViewHolder(view);
    }

    public final void setItemCount(int count) {
        int oldCount = this.itemCount;
        // An unchanged count sends no notification.
        if (oldCount == count) {
            return;
        }
        this.itemCount = count;
        if (count < oldCount) {
            // Going from 5 to 3, for example, removes 2 items starting at position 3, which are
            // positions 3 and 4.
            notifyItemRangeRemoved(count, oldCount - count);
        } else {
            // Going from 3 to 5, for example, inserts 2 items starting at position 3.
            notifyItemRangeInserted(oldCount, count - oldCount);
        }
    }

    // Default-arguments constructor: bit 2 of defaultsMask leaves the listener out.
    public SelectableGridAdapter(int layoutRes, Function1 onItemClickListener, int defaultsMask, DefaultConstructorMarker marker) {
        this(layoutRes, (defaultsMask & 2) != 0 ? null : onItemClickListener);
    }

    /**
     * The holder carries only the inflated item view and adds no state of its own.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            NullChecks.checkNotNullParameter(itemView, "itemView");
        }
    }
}
