package app.ads;

import com.google.gson.reflect.TypeToken;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

/** The Template type for Gson, used when an old favorite (model.Video) is read back as a Template. */
public class VideoTemplateToken extends TypeToken<Template> {
}
