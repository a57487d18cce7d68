package category;

import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import java.io.Serializable;
import java.util.List;

/**
 * Filled from each entry of the result array parsed in CategoryResponseListener. The cover image
 * has no getter.
 */
public class CategoryItem implements Serializable {
    @k5.b_2("category_id")
    private String id;
    @k5.b_2("category_image")
    private String image;
    @k5.b_2("category_cover_image")
    private String coverImage;
    @k5.b_2("category_name")
    private String name;
    @k5.b_2("template")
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
