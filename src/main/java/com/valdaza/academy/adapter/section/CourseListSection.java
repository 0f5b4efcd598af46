/*
 * Section listing courses under an optional cover header. Each row shows title, cover image,
 * slogan, learner and video counts and a favorite button; tapping the row opens the course detail
 * screen, and tapping the button sends a collection toggle request whose result flips the button's
 * selected state. When built with removeOnUnfavorite, an unfavorite also tells an
 * OnItemRemovedListener which row to drop.
 */
package com.valdaza.academy.adapter.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ContentService;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.entity.protocol.CourseItem;
import com.valdaza.academy.rx.EventBus;
import com.valdaza.academy.ui.activity.CourseDetailActivity;
import com.valdaza.academy.ui.view.RoundImageView;
import com.valdaza.academy.ui.view.section.SectionBase;
import com.valdaza.academy.ui.view.section.SectionBuilder;
import com.valdaza.academy.utils.RxTransformers;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * Section for course listing.
 */
public class CourseListSection extends SectionBase {
  /**
   * Taken from the last view passed to getItemViewHolder or getHeaderViewHolder; binding uses it
   * for Glide and strings, so a holder must be created before any bind.
   */
  private Context context;
  private List<CourseItem> items;
  /**
   * Ties each favorite request to a lifecycle through RxTransformers.withLifecycle.
   */
  private LifecycleTransformer<?> lifecycleProvider;
  /**
   * Header image address; when null or empty the header is shrunk to zero size.
   */
  private String coverUrl;
  private OnItemRemovedListener listener;
  /**
   * Only when true does unfavoriting a row report its removal to the listener.
   */
  private boolean removeOnUnfavorite = false;

  public CourseListSection(List<CourseItem> items, LifecycleTransformer<?> lifecycleProvider) {
    super(SectionBuilder.builder().headerResourceId(R.layout.course_list_header).itemResourceId(R.layout.course_item).build());
    this.items = items;
    this.lifecycleProvider = lifecycleProvider;
  }

  public CourseListSection(List<CourseItem> items, LifecycleTransformer<?> lifecycleProvider, String coverUrl) {
    this(items, lifecycleProvider);
    this.coverUrl = coverUrl;
  }

  public CourseListSection(List<CourseItem> items, LifecycleTransformer<?> lifecycleProvider, boolean removeOnUnfavorite) {
    this(items, lifecycleProvider);
    this.removeOnUnfavorite = removeOnUnfavorite;
  }

  @Override
  public int getItemCount() {
    // A null list counts as no rows.
    return items != null ? items.size() : 0;
  }

  @Override
  public RecyclerView.ViewHolder getItemViewHolder(View view) {
    context = view.getContext();
    return new ItemViewHolder(view);
  }

  @Override
  public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
    context = view.getContext();
    return new HeaderViewHolder(view);
  }

  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) headerHolder.itemView.getLayoutParams();
    if (!TextUtils.isEmpty(coverUrl)) {
      headerHolder.itemView.setVisibility(View.VISIBLE);
      Glide.with(context).load(coverUrl).into(headerHolder.coverView);
    } else {
      // The header stays in the adapter but takes no space at zero width and height.
      params.height = 0;
      params.width = 0;
      headerHolder.itemView.setLayoutParams(params);
    }
  }

  @Override
  public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    final ItemViewHolder itemHolder = (ItemViewHolder) holder;
    final CourseItem item = items.get(position);
    itemHolder.titleTv.setText(item.getName());
    // Cover loads at high priority without animation and falls back to the default cover while
    // loading or on failure.
    RequestOptions options = new RequestOptions()
            .priority(Priority.HIGH)
            .dontAnimate()
            .placeholder(R.drawable.ic_default_cover)
            .error(R.drawable.ic_default_cover);
    Glide.with(context).load(item.getCoverSrc()).apply(options).into(itemHolder.coverIv);
    itemHolder.sloganTv.setText(item.getCourseSlogan());
    // The learn_count and video_count_postfix strings each take one number: learner count and
    // period.
    itemHolder.learnCountTv.setText(String.format(context.getString(R.string.learn_count), item.getLearnerCount()));
    itemHolder.videoCountTv.setText(String.format(context.getString(R.string.video_count_postfix), item.getPeriod()));
    // Initial selection mirrors the item's collected flag; later taps change only the button, not
    // the CourseItem.
    itemHolder.favoriteBtn.setSelected(item.isCollected());
    itemHolder.favoriteBtn.setOnClickListener(new View.OnClickListener() {
      @SuppressLint("CheckResult") @Override
      public void onClick(final View view) {
        RetrofitClient.getInstance()
                .createService(ContentService.class).toggleCollection(new HashMap<String, Object>() {{
          put("levelName", "course");
          put("levelId", item.getId());
        }})
                .compose(RxTransformers.withLifecycle(lifecycleProvider))
                .subscribe(new Consumer<BaseResponse<Object>>() {
                             @Override
                             public void accept(BaseResponse<Object> response) throws Exception {
                               // Responses that report failure change nothing.
                               if (!response.isSuccess()) return;
                               // The button's current state decides the direction: selected means
                               // the toggle just unfavorited, so it is cleared.
                               if (view.isSelected()) {
                                 view.setSelected(false);
                                 if (removeOnUnfavorite && listener != null) {
                                   // position is the index captured at bind time, while
                                   // getAdapterPosition gives where the row sits now, which can
                                   // differ after earlier removals.
                                   listener.onItemRemoved(position, holder.getAdapterPosition());
                                 }
                               } else {
                                 view.setSelected(true);
                               }
                               // Every successful toggle, in either direction, posts
                               // UPDATE_PLAN_DATA on the event bus.
                               EventBus.getInstance().post("UPDATE_PLAN_DATA");
                             }
                           },
                        new Consumer<Throwable>() {
                          // Errors are consumed so a failed request leaves the button as it was.
                          @Override
                          public void accept(Throwable throwable) throws Exception {

                          }
                        });
      }
    });
    itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Opens the detail screen for this course's id using the section's stored context.
        CourseDetailActivity.launch(context, item.getId());
      }
    });
  }

  public void setListener(OnItemRemovedListener listener) {
    this.listener = listener;
  }

  static class HeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.header_cover)
    ImageView coverView;

    public HeaderViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  /**
   * get notified when an item was removed, which should be performed when 'remove when unfavorite' is
   * explicitly turned on.
   */
  public interface OnItemRemovedListener {
    /**
     * Receives the bind-time index and the current adapter position of the row that was
     * unfavorited.
     */
    void onItemRemoved(int position, int adapterPosition);
  }

  static class ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.course_title)
    TextView titleTv;

    @BindView(R.id.course_cover)
    RoundImageView coverIv;

    @BindView(R.id.course_slogan)
    TextView sloganTv;

    @BindView(R.id.video_count)
    TextView videoCountTv;

    @BindView(R.id.learn_count)
    TextView learnCountTv;

		@BindView(R.id.favorite_btn)
    ImageButton favoriteBtn;

    ItemViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
