/*
 * Sends a tapped template from a SubCategoryAdapter row to the outer CategoryAdapter's listener.
 * It reaches that listener by casting the sub-adapter's listener to SubItemForwarder, so any other
 * SubItemListener throws ClassCastException on click.
 */
package com.zalberia.particle.ly.lyrical.status.maker.Category;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

public class TemplateClickListener implements View.OnClickListener {
	public final CategoryAdapter.SubCategoryAdapter adapter;
	public final Template template;

	public TemplateClickListener(CategoryAdapter.SubCategoryAdapter adapter, Template template) {
		this.adapter = adapter;
		this.template = template;
	}

	@Override
	public void onClick(View view) {
		((CategoryAdapter.SubItemForwarder) this.adapter.listener).categoryAdapter.listener.onTemplateClick(this.template);
	}
}
