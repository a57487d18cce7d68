package com.zalberia.particle.ly.lyrical.status.maker.activity;

import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import java.util.List;

/**
 * The constructor ignores the task argument passed in.
 */
public class CategoryTemplatesLoader extends o5.a_2<List<Template>> {

    public CategoryTemplatesLoader(CategoryActivity.LoadTemplatesTask task) {
    }
}
