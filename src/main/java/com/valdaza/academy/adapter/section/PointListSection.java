/*
 * Shows point videos as section rows. Each row loads a cover, shows the title, the favourite state
 * and a shortened duration, and opens the course detail at that point when tapped. The favourite
 * button sends a toggle-collection request through the shared Retrofit client, tied to the
 * lifecycle transformer given at construction. On success it flips its selected state and reports
 * an unselect to the registered OnPointRemovedListener. After every response, an UPDATE_PLAN_DATA
 * event is posted on the app event bus.
 */
package com.valdaza.academy.adapter.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valdaza.academy.R;
import com.valdaza.academy.rx.EventBus;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ContentService;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.entity.protocol.PointItem;
import com.valdaza.academy.ui.activity.CourseDetailActivity;
import com.valdaza.academy.ui.view.RoundImageView;
import com.valdaza.academy.ui.view.section.SectionBase;
import com.valdaza.academy.ui.view.section.SectionBuilder;
import com.valdaza.academy.utils.RxTransformers;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class PointListSection extends SectionBase {

    /**
     * Taken from the item view in getItemViewHolder. Image loading, strings and navigation in
     * onBindItemViewHolder read it, so a holder must be created before any bind.
     */
    private Context context;
    /**
     * Applied to each toggle request so that the subscription follows the owner's lifecycle.
     */
    private LifecycleTransformer<?> lifecycleProvider;
    private List<PointItem> items;
    /**
     * Optional. While it is null, unselecting a favourite only updates the button.
     */
    private OnPointRemovedListener listener;

    public PointListSection(List<PointItem> items, LifecycleTransformer<Object> lifecycleProvider) {
        super(SectionBuilder.builder()
                .itemResourceId(R.layout.point_video_item_layout)
                .build());

        this.items = items;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView) {
        context = itemView.getContext();
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final PointItem item = items.get(position);

        // The default cover shows while the image loads and replaces a failed load.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_default_cover)
                .error(R.drawable.ic_default_cover);
        Glide.with(context)
                .load(item.getCoverSrc())
                .apply(options)
                .into(itemHolder.coverView);

        itemHolder.titleView.setText(item.getName());
        // Starts the button from the item's collected flag. Later the toggle reads the button's
        // selection to tell which way it went.
        itemHolder.favoriteBtn.setSelected(item.isCollected());
        String duration = item.getVideoDuration();
        if (!TextUtils.isEmpty(duration)) {
            // Only a leading "00:" (no hours) is removed. For example, "00:05:30" is shown as
            // "05:30", and "01:00:30" stays as it is.
            duration = duration.replaceFirst("^00:", "");
            itemHolder.videoDurationView.setText(context.getString(R.string.video_duration, duration));
        } else {
            // A null or empty duration shows the video_updating text instead of a time.
            itemHolder.videoDurationView.setText(R.string.video_updating);
        }

        itemHolder.favoriteBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(final View view) {
                RetrofitClient.getInstance().createService(ContentService.class)
                        .toggleCollection(new HashMap<String, Object>(){{
                            put("levelName", "point");
                            put("levelId", item.getId());
                        }})
                        .compose(RxTransformers.withLifecycle(lifecycleProvider))
                        .subscribe(new Consumer<BaseResponse<Object>>() {
                            @Override
                            public void accept(BaseResponse<Object> response) throws Exception {
                                if (response.isSuccess()) {
                                    // The view's current selection decides the new state, not
                                    // item.isCollected(). The item's flag is left unchanged.
                                    if (view.isSelected()) {
                                        view.setSelected(false);
                                        if (listener != null) {
                                            // Passes the position captured at bind time and the
                                            // holder's adapter position when the response arrives.
                                            // These can differ if rows moved while the request
                                            // ran.
                                            listener.onPointRemoved(position, holder.getAdapterPosition());
                                        }
                                    } else {
                                        view.setSelected(true);
                                    }
                                }

                                // Posted whether or not the response reports success. A failed
                                // request goes to the error consumer instead and posts nothing.
                                EventBus.getInstance().post("UPDATE_PLAN_DATA");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // request failures are ignored
                            }
                        });
            }
        });

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseDetailActivity.launchAtPoint(context, item.getCourseId(), item.getId());
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_view)
        TextView titleView;

        @BindView(R.id.cover_view)
        RoundImageView coverView;

        @BindView(R.id.favorite_btn)
        ImageButton favoriteBtn;

        @BindView(R.id.video_duration)
        TextView videoDurationView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnPointRemovedListener(OnPointRemovedListener listener) {
        this.listener = listener;
    }

    public interface OnPointRemovedListener {
        /**
         * position is the index into this section's items as bound. adapterPosition is the
         * holder's position in the whole adapter when the toggle response arrives.
         */
        void onPointRemoved(int position, int adapterPosition);
    }
}
