/*
 * Wraps a Java class as a ClassHolder; equality and hashing depend only on that class, and the
 * module name takes no part in either.
 */
package collections

internal class ModuleClassReference(val jClass: java.lang.Class<*>, moduleName: String) : ClassHolder {
    override val javaClass: java.lang.Class<*> get() = jClass

    override fun equals(other: Any?): kotlin.Boolean = other is ModuleClassReference && jClass == other.jClass

    override fun hashCode(): kotlin.Int = jClass.hashCode()

    override fun toString(): kotlin.String = "$jClass (Kotlin reflection is not available)"
}
