/*
 * Turns a fetched ad into a ready one by starting its mediation partner and, for some ad types,
 * caching native assets and preparing a template, then reports the result through the success and
 * failure lambdas. initMediation builds or reuses a MediationBase keyed by the ad; the mediation
 * answers through onMediationError or onAssetReady. For banner, interstitial and native partners,
 * downloadAssets caches the asset URLs and then processNativeAd prepares the template through a
 * TemplateBridge shared per session, whose outcome comes back through onPrepSuccess or
 * onPrepFailure. adContainer, campaignBasePath, success and failure are lateinit and must be set
 * before these calls, and shared static state lives in TemplateBridge.instances,
 * MediationBase.instances, MediationRegistry and MystiqueV2.instance.
 */
package ad.processor

import android.content.Context
import assets.AssetResult
import com.greedygame.commons.IllegalBuildingException
import com.greedygame.commons.models.ResultStatus
import com.greedygame.core.AppConfig
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.signals.AdAvailableSignal
import com.greedygame.core.signals.AdInvalidSignal
import com.greedygame.network.Request
import com.greedygame.sdkx.core.AdType
import com.greedygame.sdkx.core.AssetManager
import com.greedygame.sdkx.core.MediationBase
import com.greedygame.sdkx.core.MopubMediation
import com.greedygame.sdkx.core.TemplateBridge
import app.update.Mystique2FunctionsKt.getMediationType as mediationTypeOf
import app.setup.PrivacyConfig
import requests.AssetRequest
import template.TemplateListener
import templatev1.TemplateDownloadListener
import templatev1.TemplateManager
import templatev2.MystiqueV2
import templatev2.TemplateV2DownloadListener
import units.UnitConfig
import common.Hasher as HashUtils
import common.Logger
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Log tag used by this class's own messages; the bridge and mediation steps log under their own
 * tags.
 */
private const val AD_PROCESSOR = "AdProcessor"

/**
 * The constructor reads the builder once and fails with a NullPointerException if appConfig,
 * assetManager, listener, unitConfig or configProvider was left null.
 */
internal class AdProcessor(builder: Builder) : TemplateListener, MediationListener {

    /**
     * The caller fills these fields and then passes the builder to the AdProcessor constructor;
     * only context is required up front.
     */
    class Builder(internal val context: Context) {
        @JvmField internal var appConfig: AppConfig? = null
        @JvmField internal var assetManager: AssetManager? = null
        @JvmField internal var listener: AdListener? = null
        @JvmField internal var configProvider: PrivacyConfig? = null
        @JvmField internal var unitConfig: UnitConfig? = null

    }

    /**
     * Shared registry where initMediation records the mediation used for each session id.
     */
    private val registry = MediationRegistry.INSTANCE

    private val context = builder.context
    /**
     * A public JVM field, so Java callers read the config directly; this instance also supplies
     * the privacy config for the mediation.
     */
    @JvmField val appConfig = builder.appConfig!!

    /**
     * A null privacy config makes construction throw a NullPointerException.
     */
    init {
        // The builder has to carry a privacy config even though it is not kept here.
        builder.configProvider!!
    }

    private var assetManager = builder.assetManager!!
    private var listener = builder.listener!!
    private val unitConfig = builder.unitConfig!!

    /**
     * Both lambdas must be assigned before any notify call, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var success: (AdContainer) -> Unit
    lateinit var failure: (String) -> Unit

    /**
     * adContainer must be set before any method that calls getAd, and campaignBasePath before
     * processNativeAd builds template paths.
     */
    lateinit var adContainer: AdContainer
    lateinit var campaignBasePath: String

    /**
     * Called when template preparation finishes, so the ad in the current container is reported as
     * ready.
     */
    override fun onPrepSuccess() {
        notifySuccess(getAd())
    }

    override fun onPrepFailure(error: String) {
        notifyFailure(error)
    }

    /**
     * Handles the failure of the mediation's loading.
     */
    override fun onMediationError(error: String) = notifyFailure(error)

    /**
     * Banner, interstitial and native partners still need cached assets and a template before
     * success; every other type is reported ready at once.
     */
    override fun onAssetReady(asset: NativeMediatedAsset) {
        val ad = getAd()

        when (AdType.fromPartner(ad.partner)) {
            AdType.BANNER, AdType.INTERSTITIAL, AdType.NATIVE -> downloadAssets(asset)
            else -> notifySuccess(ad)
        }
    }

    /**
     * The availability signal is sent before the success lambda runs, and missing ids are replaced
     * with fixed placeholder strings.
     */
    fun notifySuccess(ad: Ad) {

        Logger.log(AD_PROCESSOR, "Ad processed: ${ad.sessionId}")

        val campaignId = ad.campaignId ?: "null_campaign_id"
        val sessionId = ad.sessionId ?: "null_session_id"
        AdAvailableEvent(
            AdAvailableSignal(
                sessionId = sessionId,
                campaignId = campaignId
            ),
            null
        ).send()

        success.invoke(adContainer)
    }

    /**
     * Throws if adContainer has not been assigned yet.
     */
    fun getAd(): Ad {
        return adContainer.ad
    }

    /**
     * Reuses the template bridge of the ad's session or creates one, then acts on its state.
     */
    fun processNativeAd(asset: NativeMediatedAsset) {
        Logger.log(AD_PROCESSOR, "Processing Native Ads hashcode: ${asset.hashCode()} ${getAd().sessionId}")
        val bridgeBuilder = TemplateBridge.Builder(context)
        bridgeBuilder.assetManager = assetManager
        val ad = getAd()
        bridgeBuilder.ad = ad
        bridgeBuilder.partner = ad.partner
        bridgeBuilder.asset = asset
        bridgeBuilder.listener = this
        bridgeBuilder.campaignBasePath = campaignBasePath

        // The bridge needs an ad, an asset and a partner; a null partner on the ad makes this
        // throw IllegalBuildingException.
        val builtAd = bridgeBuilder.ad
        if (bridgeBuilder.context == null || bridgeBuilder.asset == null || builtAd == null ||
            bridgeBuilder.listener == null || bridgeBuilder.partner == null
        ) {
            Logger.log("TMBridg", "Need all the objects to construct the object")
            throw IllegalBuildingException()
        }

        // Bridges are keyed by the session id's hash, and a null session id maps to 0. The later
        // sessionId.hashCode() calls on the nullable id also give 0 for null, so both key forms
        // agree. Sessions whose ids hash alike share one bridge.
        val bridges = TemplateBridge.instances
        val existingBridge = bridges[builtAd.sessionId?.hashCode() ?: 0]
        val bridge = if (existingBridge != null) {
            Logger.log("TMBridg", "TemplateManagerBridge already created for ${bridgeBuilder.ad?.sessionId}")
            val templateListener = bridgeBuilder.listener!!
            // Adds this processor to the waiting callbacks of the bridge that is already
            // preparing, so it hears the shared result. If no list exists for that key, nothing is
            // added.
            existingBridge.pendingCallbacks[existingBridge.ad.sessionId.hashCode()]?.add(templateListener)
            existingBridge
        } else {
            Logger.log("TMBridg", "TemplateManagerBridge newly created for ${bridgeBuilder.ad?.sessionId}")
            val newBridge = TemplateBridge(bridgeBuilder)
            bridges[bridgeBuilder.ad?.sessionId?.hashCode() ?: 0] = newBridge
            newBridge
        }

        Logger.log("TMBridg", "Preparing Template ${bridge.ad.sessionId} with state ${bridge.state}")
        // INITIALIZED starts preparation and switches to PROCESSING, so later callers for the same
        // session join and do not start again. SUCCESS and FAILURE replay the stored result. Any
        // other state does nothing and waits for the running preparation to call back.
        when (bridge.state) {
            TemplateBridge.PrepState.INITIALIZED -> {
                bridge.state = TemplateBridge.PrepState.PROCESSING
                val templateMeta = bridge.ad.templateMeta
                val version = templateMeta.version()
                if (version == "v1") {
                    Logger.log("TMBridg", "Preparing V1 template for ${bridge.ad.sessionId}")
                    // For example, a base path "/c" gives "/c/" plus the hash of template URL and
                    // session id plus ".png", so each session gets its own file for the same
                    // template.
                    val templatePath = bridge.campaignBasePath + File.separator +
                        HashUtils.hash("${templateMeta.url}${bridge.ad.sessionId}") + ".png"
                    templateMeta.localPath = templatePath
                    val managerBuilder = TemplateManager.Builder(bridge.context)
                    managerBuilder.assetInterface = bridge
                    managerBuilder.crashInterface = bridge
                    // Maps the local file path to its URL; the URL list for the download is taken
                    // from the map's values, here a single entry.
                    managerBuilder.unitPathMap = hashMapOf(templatePath to templateMeta.url)
                    managerBuilder.nativeAdAsset = bridge.template
                    managerBuilder.templateListener = bridge.PrepListener()
                    var templateManager: TemplateManager? = null
                    if (managerBuilder.assetInterface != null && managerBuilder.unitPathMap != null) {
                        templateManager = TemplateManager(managerBuilder)
                    } else {
                        Logger.log("TemMngr", "[ERROR] Need all the objects to create the Object")
                    }
                    val manager = templateManager!!
                    Logger.log("TemMngr", "Downloading template json")
                    val urls = manager.unitPathMap!!.values.toList()
                    // Downloads into the shared template directory; TemplateDownloadListener keeps
                    // the manager and URLs to carry preparation on after the download.
                    manager.assetInterface.fetchTemplate(
                        urls,
                        TemplateManager.templateDirectory,
                        TemplateDownloadListener(manager, urls)
                    )
                } else if (version == "v2") {
                    Logger.log("TMBridg", "Preparing V2 template for ${bridge.ad.sessionId}")
                    val mediationType = mediationTypeOf(bridge.partner)
                    val bridgeContext = bridge.context
                    val templateCallback = bridge.PrepListener()
                    val templateUrl = bridge.ad.templateMeta.url
                    val mystique = MystiqueV2.instance
                    // MystiqueV2 is a single shared instance, so its fields are set and then read
                    // while holding its lock. Both happen in one block, so another caller cannot
                    // replace the fields in between. The download listener keeps the listener set
                    // here.
                    synchronized(mystique) {
                        mystique.context = bridgeContext
                        mystique.assetInterface = bridge
                        mystique.templateUrl = templateUrl
                        mystique.templateListener = templateCallback
                        Logger.log("MystqV2", "Initialised Mystiquev2 for ${mystique.templateUrl}")
                        val url = mystique.templateUrl
                        Logger.log("MystqV2", "Preparing template assets for $url")
                        // With no URL, nothing is downloaded and preparation succeeds at once on
                        // the default templates.
                        if (url.isEmpty()) {
                            Logger.log("MystqV2", "Url is empty. Will use default templates")
                            mystique.templateListener?.onPrepSuccess()
                        } else {
                            mystique.assetInterface.fetchTemplate(
                                listOf(url),
                                MystiqueV2.templateDirectory,
                                TemplateV2DownloadListener(mystique, url)
                            )
                        }
                    }
                } else {
                    // For an unknown version, each waiting callback gets a failure, while the
                    // bridge keeps its PROCESSING state and stays registered.
                    bridge.pendingCallbacks[bridge.ad.sessionId.hashCode()]?.forEach {
                        Logger.log("TMBridg", "Template prep failed ${bridge.ad.sessionId}")
                        it.onPrepFailure("Template version received is invalid")
                    }
                }
            }
            TemplateBridge.PrepState.SUCCESS -> {
                // Callbacks are notified, then cleared, then the bridge is dropped from the shared
                // map, so a later call for this session builds a new bridge.
                bridge.pendingCallbacks[bridge.ad.sessionId.hashCode()]?.forEach { it.onPrepSuccess() }
                bridge.pendingCallbacks[bridge.ad.sessionId.hashCode()]?.clear()
                TemplateBridge.instances.remove(bridge.ad.sessionId.hashCode())
            }
            TemplateBridge.PrepState.FAILURE -> {
                // Waiting callbacks get an empty error string, and the bridge is removed as in the
                // success case.
                bridge.pendingCallbacks[bridge.ad.sessionId.hashCode()]?.forEach { it.onPrepFailure("") }
                bridge.pendingCallbacks[bridge.ad.sessionId.hashCode()]?.clear()
                TemplateBridge.instances.remove(bridge.ad.sessionId.hashCode())
            }
            else -> {
            }
        }
    }


    /**
     * Caches the asset URLs under AppConfig.basePath with IMMEDIATE priority. The callback
     * continues to processNativeAd on both outcomes, so template preparation runs after the cache
     * attempt ends, whatever its result.
     */
    internal fun downloadAssets(asset: NativeMediatedAsset) {
        Logger.log(AD_PROCESSOR, "Downloading native assets for ${getAd().sessionId}")
        val requests = asset.assetUrls()

        val assetRequest = AssetRequest(requests, AppConfig.basePath, Request.Priority.IMMEDIATE)
        assetManager.cacheAssets(assetRequest, object : AssetManager.Callback {
            override fun onResult(result: AssetResult) {
                if (result.status == ResultStatus.SUCCESS) {
                    Logger.log(AD_PROCESSOR, "Asset cache success ${getAd().sessionId}")
                    processNativeAd(asset)
                } else {
                    val msg = "Asset cache failed: ${result.error} ${getAd().sessionId}"

                    Logger.log(AD_PROCESSOR, msg)
                    // Processing goes on even though caching failed.
                    processNativeAd(asset)
                }
            }

        })
    }


    fun notifyFailure(message: String) {
        // An empty message becomes "Campaign Unavailable" in the invalid signal only; the failure
        // lambda gets the message exactly as passed.
        val error = if (message.isNotEmpty()) message else "Campaign Unavailable"
        Logger.log(AD_PROCESSOR, "[ERROR] ${getAd().sessionId} Ad processing error: $message")

        // Missing ids become the text "null" here, unlike the placeholders used by notifySuccess.
        val campaignId = getAd().campaignId ?: "null"
        val sessionId = getAd().sessionId ?: "null"

        SignalEvent(
            AdInvalidSignal(
                sessionId = sessionId,
                campaignId = campaignId,
                errorString = error
            ),
            null
        ).send()

        failure.invoke(message)
    }

    /**
     * Builds or reuses the mediation for the current ad and starts it.
     */
    fun initMediation() {
        val partner = getAd().partner
        // A null partner also reaches this branch, because the safe call gives a null placement
        // id, which isNullOrEmpty treats as empty.
        if (partner?.placementId.isNullOrEmpty()) {
            notifyFailure("Placment id is either empty or null")
            return
        }

        // Inside apply, the bare names are builder properties, so this@AdProcessor is needed to
        // read this processor's own values.
        val medBaseBuilder = MediationBase.Builder(context).apply {
            adContainer = this@AdProcessor.adContainer
            getAd().partner?.let { this.partner = it }
            appConfig = this@AdProcessor.appConfig
            privacyConfig = this@AdProcessor.appConfig.privacyConfig
            basePath = AppConfig.basePath
            assetManager = this@AdProcessor.assetManager
            mediationListener = this@AdProcessor
            listener = this@AdProcessor.listener
            unitConfig = this@AdProcessor.unitConfig
        }

        if (medBaseBuilder.partner == null || medBaseBuilder.mediationListener == null || medBaseBuilder.listener == null) {
            val error = "[ERROR] Need all the objects to create the MediationBase"
            Logger.log("MedBase", error)
            throw IllegalBuildingException()
        }

        val instances = MediationBase.instances
        // An existing base for the same ad key is reused. This processor is appended to its
        // listeners through a new CopyOnWriteArrayList that replaces the field, so code already
        // iterating the old list is not disturbed.
        var base: MediationBase? = instances[MediationBase.keyOf(medBaseBuilder.adContainer.ad)]
        if (base != null) {

            Logger.log("MedBase", "MediationBase already created for ${medBaseBuilder.adContainer.ad.sessionId}")

            medBaseBuilder.mediationListener!!.also { mediationListener ->
                val newListeners = CopyOnWriteArrayList(base.mediationListeners).also {
                    it.add(mediationListener)
                }
                base.mediationListeners =   newListeners
            }
        } else {
            // An unrecognised partner name gives null. Nothing is then stored, registered or
            // initialised, and failure is reported.
            val newMedBase: MediationBase? = when (medBaseBuilder.partner!!.name) {
                "admob" -> AdmobNativeMediation(medBaseBuilder)
                "admob_banner" -> AdmobBannerMediation(medBaseBuilder)
                "admob_interstitial" -> AdmobInterstitialMediation(medBaseBuilder)
                "admob_rewarded" -> AdmobRewardedMediation(medBaseBuilder)
                "admob_rewarded_interstitial" -> AdmobRewardedInterstitialMediation(medBaseBuilder)
                "admob_app_open" -> AdmobAppOpenMediation(medBaseBuilder)
                "fan" -> FacebookNativeMediation(medBaseBuilder)
                "fan_banner" -> FacebookBannerMediation(medBaseBuilder)
                "fan_interstitial" -> FacebookInterstitialMediation(medBaseBuilder)
                "fan_rewarded" -> FacebookRewardedMediation(medBaseBuilder)
                "mopub" -> MopubMediation(medBaseBuilder)
                else -> null
            }

            // The key comes from the same keyOf call used for the lookup, so a later call for this
            // ad finds the stored base.
            val mediationId = MediationBase.keyOf(medBaseBuilder.adContainer.ad)
            Logger.log("MedBase", "MediationBase newly created: ${medBaseBuilder.adContainer.ad.sessionId} $mediationId")

            if (newMedBase != null) {
                instances[mediationId] = newMedBase
            } else {
                notifyFailure("Mediation partner is not supported")
                return
            }
            base = newMedBase
        }
        with(getAd()) {
            base?.let {
                // putIfAbsent keeps the first base recorded for a session, and a null session id
                // is stored under the empty string.
                registry.mediationBases.putIfAbsent(sessionId ?: "", it)
            }

            // Initialise the medBase.
            base?.initialize()
        }
    }

}
