/*
 * A Gson type token that captures List<Category> for generic deserialization; the constructor
 * ignores its argument.
 */
package app.home;

import com.zalberia.particle.ly.lyrical.status.maker.model.Category;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class CategoryListToken extends TypeToken<List<Category>> {
    public CategoryListToken(VideoHomeFragment.CategoryLoadTask categoryLoadTask) {
    }
}
