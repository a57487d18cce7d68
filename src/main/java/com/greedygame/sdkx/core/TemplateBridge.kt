/*
 * Connects a template engine to the asset loader for one native ad. Image preloading, URI lookup,
 * byte loads and template fetches go to the loader, and errors go to the SDK crash reporter. A
 * Builder supplies the inputs, and the builder's listener is registered under the asset's hash
 * code. When template preparation ends, PrepListener notifies and clears the listeners for that
 * asset and sets state to SUCCESS; a failure swaps in an empty TemplateMeta and is then handled as
 * a success.
 */
package com.greedygame.sdkx.core

import android.content.Context
import android.net.Uri
import callbacks.AdCallbacks
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner
import com.greedygame.core.network.model.responses.TemplateMeta
import com.greedygame.network.Request
import logging.Logger
import mapper.toNativeAdAsset
import model.Template
import model.TemplateResult
import processor.ProcessorMap
import request.TemplateRequest
import template.TemplateApi
import template.TemplateErrorReporter
import template.TemplateListener
import template.TemplateResultCallback
import utils.toRequestUrls
import java.util.concurrent.ConcurrentHashMap

internal class TemplateBridge(builder: Builder) : TemplateApi,
    TemplateErrorReporter {
    /**
     * Each builder field read with !! throws NullPointerException here if it was never set;
     * campaignBasePath is read without !! and may stay null.
     */
    val context: Context = builder.context!!
    private val assetLoader: VideosFragmentHolder = builder.loader!!
    private val asset: NativeMediatedAsset = builder.asset!!
    val ad: Ad = builder.ad!!
    /**
     * Computed once at construction from the ad.
     */
    val template: Template = ad.toNativeAdAsset()
    private val templateId: String = builder.templateId!!
    val partner: Partner = builder.partner!!

    /**
     * Keyed by the asset's hashCode; the map is concurrent, but the lists it holds are plain
     * mutable lists.
     */
    val pendingCallbacks =
        ConcurrentHashMap<Int, MutableList<TemplateListener>>()

    /**
     * Volatile so a state change made on the thread running the prep callbacks is visible to other
     * threads.
     */
    @Volatile
    var state: PrepState = PrepState.INITIALIZED

    val campaignBasePath = builder.campaignBasePath

    init {
        // Seeds the pending list with the builder's listener so it hears the prep outcome.
        pendingCallbacks[asset.hashCode()] = mutableListOf(
            builder.listener!!
        )
    }

    override fun reportError(e: Throwable) {
        GreedyGameAds.INSTANCE?.crashReporter?.report(e, false, "imageprocess", ad.campaignId)
    }

    override fun preloadImages(urls: List<String>) {
        assetLoader.preloadImages(urls)
    }

    override fun resolveUri(url: String): Uri? {
        return assetLoader.resolveUri(url)
    }

    override fun fetchTemplate(
        urls: List<String>,
        directive: String,
        listener: TemplateResultCallback
    ) {
        // Template fetches use HIGH priority; ResultForwarder passes the loader's result straight
        // to the caller's callback.
        val request = TemplateRequest(urls.toRequestUrls(), directive, Request.Priority.HIGH)
        assetLoader.fetch(
            request,
            ResultForwarder(listener),
            VideosFragmentHolder.VideosListener.TEMPLATE
        )
    }

    override fun loadBytes(url: String): ByteArray? {
        return assetLoader.loadBytes(url)
    }

    private class ResultForwarder(private val listener: TemplateResultCallback) :
        VideosFragmentHolder.ResultListener {

        override fun onResult(result: TemplateResult) {
            listener.onResult(result)
        }

    }

    enum class PrepState {
        INITIALIZED, PROCESSING, SUCCESS, FAILURE
    }

    inner class PrepListener() : TemplateListener {
        override fun onPrepSuccess() {
            Logger.debug(TAG, "Template prep successful ${ad.campaignId}")
            // When take returns null, no listener is notified, but state still becomes SUCCESS.
            // Otherwise listeners are called in index order and then cleared, so each is notified
            // once.
            ProcessorMap.take(asset, pendingCallbacks)?.let {
                repeat(it.size) { j ->
                    it[j].onPrepSuccess()
                }
                it.clear()
            }
            // Set after the listeners run, so a listener that reads state during its callback does
            // not yet see SUCCESS.
            state = PrepState.SUCCESS
        }

        override fun onPrepFailure(error: String) {
            Logger.debug(
                TAG,
                "Template prep failed ${ad.campaignId} $error . Switching to default template"
            )
            // Fall back to the default template and continue as a success.
            ad.templateMeta = TemplateMeta()

            // Reuses the success path, so listeners only ever get onPrepSuccess and state ends as
            // SUCCESS.
            onPrepSuccess()
        }
    }

    /**
     * The companion registers itself as an internal destroy listener, and clearInstances empties
     * the instances map.
     */
    companion object : AdCallbacks {

        private const val TAG = "TMBridg"

        val instances = mutableMapOf<Int, TemplateBridge>()

        init {
            GreedyGameAds.addInternalDestroyListener(this)
        }

        override fun clearInstances() {
            instances.clear()
        }
    }

    /**
     * Every field is nullable and must be set before this Builder is passed to the constructor.
     */
    class Builder(val context: Context?) {
        var loader: VideosFragmentHolder? = null
        var asset: NativeMediatedAsset? = null
        var listener: TemplateListener? = null
        var ad: Ad? = null
        var templateId: String? = null
        var partner: Partner? = null
        var assetManager: AssetManager? = null
        var campaignBasePath: String? = null
    }
}
