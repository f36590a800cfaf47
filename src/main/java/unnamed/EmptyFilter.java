/*
 * A filter that never narrows anything: it rejects null arguments, returns empty results and
 * publishes nothing.
 */
package unnamed;

import android.widget.Filter;

public final class EmptyFilter extends Filter {
	EmptyFilter() {
	}

	@Override
	protected FilterResults performFiltering(CharSequence charSequence) {
		NullChecks.checkNotNullParameter(charSequence, "constraint");
		// Fresh FilterResults carry no values and a count of zero.
		return new FilterResults();
	}

	@Override
	protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
		NullChecks.checkNotNullParameter(charSequence, "constraint");
		NullChecks.checkNotNullParameter(filterResults, "results");
	}
}
