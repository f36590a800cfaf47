/*
 * Gets the Kotlin KClass for a Java class through Kotlin's Reflection, cast unchecked to the
 * matching generic type.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClassKeys {
    private ClassKeys() {
    }

    public static <T> KClass<T> getOrCreateKotlinClass(Class<T> javaClass) {
        return (KClass<T>) Reflection.getOrCreateKotlinClass(javaClass);
    }
}
