package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function; onServerSelected is invoke under the name the server list uses.
 */
public interface ServerSelectListener<T, R> extends Function1<T, R> {
    default R onServerSelected(T item) {
        return invoke(item);
    }
}
