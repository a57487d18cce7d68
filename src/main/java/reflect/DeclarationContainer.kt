package reflect

/**
 * Marks a container of Kotlin declarations (a class or a file facade); collections.ClassHolder
 * adds the backing Java class. It asks for no member, so a holder without reflection support
 * needs none.
 */
interface DeclarationContainer
