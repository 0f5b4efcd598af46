/*
 * Renders the top of the home screen as a header-only section: an image banner, a search bar and a
 * membership entrance. The constructor copies each banner's image URL, in order, into a list. The
 * header bind hands that list to the BannerView and maps a tapped banner position back to the
 * banner's level id to open its course detail. The search bar and membership entrance each open
 * their own screen. The single item row uses an empty layout and binds nothing.
 */
package com.valdaza.academy.adapter.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdaza.academy.R;
import com.valdaza.academy.entity.protocol.IndexEntity;
import com.valdaza.academy.ui.activity.CourseDetailActivity;
import com.valdaza.academy.ui.activity.MembershipActivity;
import com.valdaza.academy.ui.activity.SearchActivity;
import com.valdaza.academy.ui.view.banner.BannerView;
import com.valdaza.academy.ui.view.section.SectionBase;
import com.valdaza.academy.ui.view.section.SectionBuilder;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendBannerSection extends SectionBase {
  private Context context;
  private List<IndexEntity.DataCollection.BannerItem> banners;
  /**
   * Kept in the same order as banners, so a click position from the BannerView indexes directly
   * into banners.
   */
  private final List<String> imageUrls;

  public HomeRecommendBannerSection(Context context, List<IndexEntity.DataCollection.BannerItem> banners) {
    super(SectionBuilder.builder()
        .headerResourceId(R.layout.home_recommend_banner)
        .itemResourceId(R.layout.empty_layout)
        .build());
    // context comes from the constructor here, because the holder factories in this class never
    // capture one.
    this.context = context;
    imageUrls = new ArrayList<>();
    this.banners = banners;

    // Filled once; this list is what the banner shows on every bind.
    for (IndexEntity.DataCollection.BannerItem item : banners) {
      imageUrls.add(item.getImageSrc());
    }
  }

  @Override
  public int getItemCount() {
    // There is always exactly one item row, with an empty layout.
    return 1;
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
  }

  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
    bannerViewHolder.mBannerView.setImages(imageUrls);
    bannerViewHolder.mBannerView.setOnItemClickListener(new BannerView.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // Opens the course detail for the clicked banner's level id.
        CourseDetailActivity.launch(context, banners.get(position).getLevelId());
      }
    });

    bannerViewHolder.searchBar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SearchActivity.start(context);
      }
    });

    bannerViewHolder.vipEntrance.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MembershipActivity.start(context);
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder getItemViewHolder(View view) {
    // The item row gets a holder with no bound views.
    return new EmptyViewHolder(view);
  }

  @Override
  public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
    return new BannerViewHolder(view);
  }

  static class EmptyViewHolder extends RecyclerView.ViewHolder {
    EmptyViewHolder(View itemView) {
      super(itemView);
    }
  }

  static class BannerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.banner)
    BannerView mBannerView;
    @BindView(R.id.search_bar)
    LinearLayout searchBar;
    @BindView(R.id.vip_entrance)
    ImageView vipEntrance;

    BannerViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }
}
