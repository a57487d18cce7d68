package app.ads;

import com.google.gson.reflect.TypeToken;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

/** The Template type for Gson, used when an old favorite (model.Videos) is read back as a Template. */
public class VideosTemplateToken extends TypeToken<Template> {
}
