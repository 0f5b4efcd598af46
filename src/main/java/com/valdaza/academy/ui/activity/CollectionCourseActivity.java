/*
 * Lists the courses the user has collected. Setup attaches a section adapter with one course
 * section that shares courseList. loadData then fetches the collected courses, marks each one
 * collected, appends them to that list and refreshes the adapter. When the section reports a
 * removal, the item is dropped from the shared list, and the empty view is shown once nothing
 * remains. The empty view is also shown when the request is unsuccessful, returns nothing or
 * fails.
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
import com.valdaza.academy.adapter.section.CourseListSection;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.decoration.SectionDividerDecoration;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.entity.protocol.CourseItem;
import com.valdaza.academy.ui.view.section.SectionAdapter;
import com.valdaza.academy.utils.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CollectionCourseActivity extends BaseActivity implements CourseListSection.OnItemRemovedListener {

    private SectionAdapter courseAdapter;

    @BindView(R.id.header_title)
    TextView mTitleView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * The section displays this same list instance, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<CourseItem> courseList = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, CollectionCourseActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onItemRemoved(int position, int adapterPosition) {
        // position indexes courseList: removing position 2 of 5 leaves 4 items, with the later
        // ones shifted down by one.
        courseList.remove(position);
        courseAdapter.notifyDataSetChanged();
        if (courseList.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleView.setText("收藏课程");

        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        courseAdapter = new SectionAdapter();
        mRecyclerView.setAdapter(courseAdapter);
        mRecyclerView.addItemDecoration(new SectionDividerDecoration(this));

        // The section gets the shared list and the lifecycle binding, and this activity listens
        // for its removals.
        CourseListSection section = new CourseListSection(courseList, bindToLifecycle(), true);
        section.setListener(this);
        courseAdapter.addSection(section);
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
        RetrofitClient.getInstance().createService(ApiService.class)
                .listCollectionByType("course")
                .compose(RxTransformers.withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<BaseResponse<Object>>() {
                    @Override
                    public void accept(BaseResponse<Object> objectBaseResponse) throws Exception {
                        // Stays true unless at least one course is parsed, which covers both an
                        // unsuccessful response and an empty result.
                        boolean displayEmptyContent = true;
                        if (objectBaseResponse.isSuccess()) {
                            Gson gson = new Gson();
                            // round-trip through JSON to turn the untyped data into course items
                            String json = gson.toJson(objectBaseResponse.getData(),
                                    new TypeToken<List<CourseItem>>() {}.getType());
                            List<CourseItem> courses = gson
                                    .fromJson(json, new TypeToken<List<CourseItem>>() {}.getType());
                            if (courses != null && !courses.isEmpty()) {
                                for (int i = 0; i < courses.size(); i++) {
                                    // Every course here comes from the collection list, so each is
                                    // flagged collected.
                                    courses.get(i).setCollected(true);
                                }
                                courseList.addAll(courses);
                                courseAdapter.notifyDataSetChanged();
                                displayEmptyContent = false;
                            }
                        }

                        if (displayEmptyContent) {
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error also shows the empty view and leaves the list as it was.
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
