/*
 * Wires the banner view, search bar and membership entrance into a
 * HomeRecommendBannerSection.BannerViewHolder. unbind releases them. Each lookup requires the id
 * to exist in source with the stated view class. unbind may run only once for a given binding, and
 * throws if called again.
 */
package com.valdaza.academy.adapter.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.banner.BannerView;

public class HomeRecommendBannerSection$BannerViewHolder_ViewBinding implements Unbinder {
  private HomeRecommendBannerSection.BannerViewHolder target;

  public HomeRecommendBannerSection$BannerViewHolder_ViewBinding(HomeRecommendBannerSection.BannerViewHolder target,
      View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", BannerView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    target.vipEntrance = Utils.findRequiredViewAsType(source, R.id.vip_entrance, "field 'vipEntrance'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendBannerSection.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields ensures a second unbind throws rather than running
    // again.
    this.target = null;

    target.mBannerView = null;
    target.searchBar = null;
    target.vipEntrance = null;
  }
}
