/*
 * Reports the outcome of an operation: completion, or failure with a message.
 */
package app.util

interface TemplateListener{
    fun onComplete()
    fun onFailure(message: String)
}
