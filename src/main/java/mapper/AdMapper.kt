package mapper

import com.greedygame.core.network.model.responses.Ad
import model.Template

/**
 * The template an ad is drawn with (written from its caller com/greedygame/sdkx/core/TemplateBridge).
 */
fun Ad.toNativeAdAsset(): Template = Template()
