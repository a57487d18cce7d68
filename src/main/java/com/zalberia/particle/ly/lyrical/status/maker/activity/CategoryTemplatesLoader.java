/*
 * Gson TypeToken subclass; subclassing keeps List<Template> as a runtime generic Type for parsing
 * JSON arrays.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import java.util.List;

public class CategoryTemplatesLoader extends com.google.gson.reflect.TypeToken<List<Template>> {

    public CategoryTemplatesLoader(CategoryActivity.LoadTemplatesTask task) {
    }
}
