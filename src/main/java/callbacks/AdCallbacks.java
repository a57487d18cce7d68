package callbacks;

import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

/** Template choice callbacks of the home and all-categories screens. */
public class AdCallbacks {
    public interface Listener {
        void onTemplateSelected(Template template);
    }

    public interface Callback {
        void onTemplateSelected(Template template);
    }
}
