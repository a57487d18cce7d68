package callbacks;

import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

/** The category screens' template callback (AllCategoryActivity implements Callback, NewHomeActivity Listener). */
public class AdCallbacks {
    public interface Callback {
        void onTemplateSelected(Template template);
    }

    public interface Listener {
        void onTemplateSelected(Template template);
    }
}
