/*
 * Keeps the state for preparing version 2 templates in one shared object; callers set its mutable
 * fields on instance.
 */
package templatev2

import android.content.Context
import template.TemplateApi
import template.TemplateListener

/**
 * The shared preparer of version 2 templates (written from its caller ad/processor/AdProcessor).
 */
class MystiqueV2 private constructor() {
    var context: Context? = null
    /**
     * Reading this before it is assigned throws, unlike the nullable fields.
     */
    lateinit var assetInterface: TemplateApi
    var templateUrl = ""
    var templateListener: TemplateListener? = null

    companion object {
        /** The directory the template files are fetched into. */
        const val templateDirectory = "templates_v2"
        /**
         * The constructor is private, so this is the only instance.
         */
        val instance = MystiqueV2()
    }
}
