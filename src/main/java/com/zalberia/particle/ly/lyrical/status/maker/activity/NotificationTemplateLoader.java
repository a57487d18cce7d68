package com.zalberia.particle.ly.lyrical.status.maker.activity;

import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

/**
 * The constructor ignores the task argument passed in.
 */
public class NotificationTemplateLoader extends o5.a_2<Template> {

    public NotificationTemplateLoader(NotificationDetailsActivity.LoadTemplateTask task) {
    }
}
