/*
 * An ArrayAdapter whose getFilter always hands back one EmptyFilter, so filtering requests from
 * widgets have no effect on its items.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FilterArrayAdapter<T> extends ArrayAdapter<T> {
	private final EmptyFilter filter;

	public FilterArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects, int defaultsMask, DefaultConstructorMarker marker) {
		// If bit 4 of defaultsMask is set, the text view resource id becomes 0; for example, a
		// mask of 4 turns an id of 42 into 0.
		this(context, resource, (defaultsMask & 4) != 0 ? 0 : textViewResourceId, (T[]) objects);
	}

	@Override
	public Filter getFilter() {
		return this.filter;
	}

	public FilterArrayAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
		super(context, resource, textViewResourceId, objects);
		NullChecks.checkNotNullParameter(context, "context");
		NullChecks.checkNotNullParameter(objects, "objects");
		// Created once per adapter and reused by every getFilter call.
		this.filter = new EmptyFilter();
	}
}
