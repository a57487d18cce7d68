package app.home;

import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import java.util.List;

import jsontypes.TypeHolder;

/**
 * Holds the generic List of Template type so it can be used for Gson parsing.
 */
public class TemplateListType extends TypeHolder<List<Template>> {

    public TemplateListType(ResponseListener responseListener) {
    }
}
