/*
 * A shorter entry point that passes the Java class to ClassKeys to get its KClass.
 */
package unnamed;

import kotlin.reflect.KClass;

public final class ClassRefs {
    private ClassRefs() {
    }

    public static <T> KClass<T> kotlinClass(Class<T> javaClass) {
        return ClassKeys.getOrCreateKotlinClass(javaClass);
    }
}
