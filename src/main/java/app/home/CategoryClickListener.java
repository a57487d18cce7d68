/*
 * Turns a category tap into navigation by storing an Intent for CategoryActivity on the owning
 * fragment, with the category id as "catId" and its title as "catName", then calling
 * showInterstitialThenOpen on that fragment.
 */
package app.home;

import android.content.Intent;

import app.gallery.CategoryAdapter;

import com.zalberia.particle.ly.lyrical.status.maker.activity.CategoryActivity;

public class CategoryClickListener implements CategoryAdapter.CategoryListener {

    public final VideoHomeFragment.CategoryLoadTask holder;

    public CategoryClickListener(VideoHomeFragment.CategoryLoadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(String id, String title) {
        holder.owner.pendingIntent = new Intent(holder.owner.getActivity(), CategoryActivity.class)
                .putExtra("catId", id)
                .putExtra("catName", title);
        holder.owner.showInterstitialThenOpen();
    }
}
