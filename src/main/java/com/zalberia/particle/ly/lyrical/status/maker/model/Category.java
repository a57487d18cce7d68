/*
 * Only getters are shown, so every field stays null unless an outside step such as deserialization
 * fills it; being Serializable, a whole Category can be put in an Intent or Bundle.
 */
package com.zalberia.particle.ly.lyrical.status.maker.model;

import java.io.Serializable;

/**
 * One main category of get_all_main_category, shown in the category strip of the video feed
 * (app.gallery.CategoryAdapter reads its id, name and cover image).
 */
public class Category implements Serializable {
    private String id;
    private String name;
    private String cover_image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover_image() {
        return cover_image;
    }
}
