/*
 * Shows the user's favourite points in a sectioned list. initView builds the adapter with one
 * PointListSection that is given pointList, loadData appends the server's points to that list, and
 * onPointRemoved, called back by the section, drops one entry. loadData relies on pointAdapter
 * having been built by initView. Both paths show the empty view when no points remain or the load
 * fails, and nothing here hides it again.
 */
package com.valdaza.academy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdaza.academy.R;
import com.valdaza.academy.adapter.section.PointListSection;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.decoration.SectionDividerDecoration;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.entity.protocol.PointItem;
import com.valdaza.academy.ui.view.section.SectionAdapter;
import com.valdaza.academy.utils.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite videos (points); the twin of CollectionCourseActivity, on its layout.
 */
public class CollectionPointActivity extends BaseActivity implements PointListSection.OnPointRemovedListener {

    private SectionAdapter pointAdapter;

    @BindView(R.id.header_title)
    TextView mTitleView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    TextView mEmptyView;

    /**
     * Handed to PointListSection in initView; this activity changes it and then calls
     * notifyDataSetChanged so the rows follow.
     */
    private List<PointItem> pointList = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, CollectionPointActivity.class);
        context.startActivity(starter);
    }

    /**
     * position is the index into pointList; the whole list is redrawn rather than one row, and
     * removing the last point reveals the empty view.
     */
    @Override
    public void onPointRemoved(int position, int adapterPosition) {
        pointList.remove(position);
        pointAdapter.notifyDataSetChanged();
        if (pointList.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleView.setText("收藏视频");
        mEmptyView.setText("暂无收藏视频");

        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        pointAdapter = new SectionAdapter();
        mRecyclerView.setAdapter(pointAdapter);
        mRecyclerView.addItemDecoration(new SectionDividerDecoration(this));

        // The section gets the same lifecycle binding this activity uses for its own requests.
        PointListSection section = new PointListSection(pointList, bindToLifecycle());
        section.setOnPointRemovedListener(this);
        pointAdapter.addSection(section);
    }

    @OnClick(R.id.back_btn)
    public void back() {
        finish();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_collection_course;
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        // Asks for collections of type "point". A failed response, null or empty data, or a
        // request error all end with the empty view shown; otherwise the points are marked
        // collected and shown.
        RetrofitClient.getInstance().createService(ApiService.class)
                .listCollectionByType("point")
                .compose(RxTransformers.withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<BaseResponse<Object>>() {
                    @Override
                    public void accept(BaseResponse<Object> response) throws Exception {
                        // Stays null when the response is not a success, which sends it into the
                        // empty branch below.
                        List<PointItem> points = null;
                        if (response.isSuccess()) {
                            // round-trip through JSON to turn the untyped data into point items
                            Gson gson = new Gson();
                            String json = gson.toJson(response.getData());
                            // If getData() is null, toJson gives the text "null" and fromJson
                            // turns it back into null, which the next check catches.
                            points = gson.fromJson(json, new TypeToken<List<PointItem>>() {}.getType());
                        }
                        if (points == null || points.isEmpty()) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        for (PointItem point : points) {
                            // Every item here comes from the favourites list, so its collected
                            // flag is set before it is displayed.
                            point.setCollected(true);
                        }
                        // Appends to whatever pointList already holds rather than replacing it.
                        pointList.addAll(points);
                        pointAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error shows the empty view with no message.
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
