/*
 * A Gson type token describing a List of Template; its constructor ignores the listener passed in.
 */
package app.home;

import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class TemplateListType extends TypeToken<List<Template>> {

    public TemplateListType(TemplateListListener responseListener) {
    }
}
