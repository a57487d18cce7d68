/*
 * Declares a declaration container that also exposes its backing Java class.
 */
package collections

import reflect.DeclarationContainer

internal interface ClassHolder : DeclarationContainer {
    val javaClass: Class<*>
}
