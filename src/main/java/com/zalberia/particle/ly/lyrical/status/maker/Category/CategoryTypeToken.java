/*
 * Captures the generic type List<CategoryItem> in a TypeToken subclass, so Gson can parse a
 * category list.
 */
package com.zalberia.particle.ly.lyrical.status.maker.Category;

import java.util.List;

import category.CategoryItem;

import com.google.gson.reflect.TypeToken;

public class CategoryTypeToken extends TypeToken<List<CategoryItem>> {

	public CategoryTypeToken(com.android.volley.Response.Listener<String> callback) {
	}
}
