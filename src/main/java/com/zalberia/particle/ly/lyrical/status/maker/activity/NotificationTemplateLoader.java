package com.zalberia.particle.ly.lyrical.status.maker.activity;

import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

/**
 * Gson's type token for one Template (NotificationDetailsActivity reads get_video's reply with it).
 */
public class NotificationTemplateLoader extends com.google.gson.reflect.TypeToken<Template> {

    public NotificationTemplateLoader() {
    }
}
