/*
 * clearInstances asks implementers to release what they hold; the nested Listener and Callback
 * each deliver a chosen Template and, despite identical methods, are distinct, non-interchangeable
 * types.
 */
package callbacks;

import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

/**
 * Told to drop its instances when the ad SDK is destroyed (written from its implementer com/greedygame/sdkx/core/TemplateBridge);
 * its nested types are the template choice callbacks of the home and all-categories screens.
 */
public interface AdCallbacks {
    void clearInstances();

    interface Listener {
        void onTemplateSelected(Template template);
    }

    interface Callback {
        void onTemplateSelected(Template template);
    }
}
