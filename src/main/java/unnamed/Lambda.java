package unnamed;

/**
 * Kotlin's function base class, for Java classes that act as Kotlin functions.
 */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    protected Lambda(int arity) {
        super(arity);
    }
}
