/*
 * Holds one category as Gson maps it from the server JSON, including its templates; each
 * SerializedName key must match the response field name exactly.
 */
package category;

import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so it can go into an Intent or Bundle; that works only if each Template in the
 * list is Serializable too.
 */
public class CategoryItem implements Serializable {
    @SerializedName("category_id")
    private String id;
    @SerializedName("category_image")
    private String image;
    @SerializedName("category_cover_image")
    private String coverImage;
    @SerializedName("category_name")
    private String name;
    @SerializedName("template")
    private List<Template> templates;

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public List<Template> getTemplates() {
        return this.templates;
    }
}
