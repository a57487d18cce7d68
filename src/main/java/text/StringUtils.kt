package text

/**
 * String checks of the bundled SDK; common.Logger reads its log switch through it.
 */
object StringUtils {
    /**
     * True for an empty string or one holding only whitespace.
     */
    @JvmStatic
    fun isBlank(value: String): Boolean = value.isBlank()
}
