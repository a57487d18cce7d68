/*
 * A Gson TypeToken that captures the type List<Template>; its constructor ignores the callback
 * passed in.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import java.util.List;

public class TemplateLoader extends TypeToken<List<Template>> {
    public TemplateLoader(VideoHomeFragment.TemplateCallback templateCallback) {}
}
