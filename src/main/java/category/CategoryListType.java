/*
 * Captures the generic type List<CategoryItem> so Gson can turn a JSON array into category items.
 */
package category;

import java.util.List;

public class CategoryListType extends com.google.gson.reflect.TypeToken<List<CategoryItem>> {
    public CategoryListType(CategoryResponseListener categoryResponseListener) {
    }
}
