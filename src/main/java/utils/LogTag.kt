package utils

/**
 * The log tag of an object: its class's simple name (written from its caller ad/processor/FullScreenAdCallback).
 */
fun logTag(owner: Any): String = owner.javaClass.simpleName
