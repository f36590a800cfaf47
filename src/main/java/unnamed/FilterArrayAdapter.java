package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Filtering is routed to EmptyFilter, so typed constraints never change the list.
 */
public final class FilterArrayAdapter<T> extends ArrayAdapter<T> {
	private final EmptyFilter filter;

	/**
	 * Bit 4 of the mask marks the third argument as omitted, which then defaults to 0.
	 */
	public FilterArrayAdapter(Context context, int i, int i2, Object[] objArr, int i3, DefaultConstructorMarker defaultArgsMarker) {
		this(context, i, (i3 & 4) != 0 ? 0 : i2, (T[]) objArr);
	}

	@Override
	public Filter getFilter() {
		return this.filter;
	}

	public FilterArrayAdapter(Context context, int i, int i2, T[] tArr) {
		super(context, i, i2, tArr);
		NullChecks.checkNotNullParameter(context, "context");
		NullChecks.checkNotNullParameter(tArr, "objects");
		this.filter = new EmptyFilter();
	}
}
