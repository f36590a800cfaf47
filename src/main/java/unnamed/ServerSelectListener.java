package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function that is told which server was selected; onServerSelected calls invoke.
 */
public interface ServerSelectListener<T, R> extends Function1<T, R> {
    default R onServerSelected(T item) {
        return invoke(item);
    }
}
