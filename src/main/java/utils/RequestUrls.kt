package utils

/**
 * The addresses to request, in order (written from its caller com/greedygame/sdkx/core/TemplateBridge).
 */
fun List<String>.toRequestUrls(): List<String> = toList()
