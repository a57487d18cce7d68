package collections

import java.lang.reflect.Type
import kotlin.reflect.KType as TypeHolder

/** An interface which wraps [java.lang.reflect.Type]. */
internal interface JavaTypeHolder : TypeHolder {
    /**
     * May be a Class, a ParameterizedType or any other Type implementation.
     */
    val javaType: Type
}
