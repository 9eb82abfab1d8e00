package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** The KClass of a Java class; each hands on to kotlin.jvm.JvmClassMappingKt.getKotlinClass. */
public final class Types {
    public static KClass typeOf(Class type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }
    public static KClass a(Class type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }
}
