/*
 * Shows a paged list of courses matching a filter map passed in the launch Intent. start packs the
 * title, cover URL and filters into extras. initView builds a RecyclerView with a single course
 * section backed by the shared courses list, and attaches a scroll listener whose onLoadMore
 * advances page and calls loadData. loadData reads the filters back from the Intent, requests one
 * page, and on success appends the results and refreshes the adapter. When nothing has loaded yet,
 * a failure swaps the list for the network error panel, whose reload button calls loadData again.
 */
package com.valdaza.academy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.adapter.helper.EndlessScrollListener;
import com.valdaza.academy.adapter.section.CourseListSection;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.decoration.SectionDividerDecoration;
import com.valdaza.academy.entity.protocol.CourseEntity;
import com.valdaza.academy.entity.protocol.CourseItem;
import com.valdaza.academy.ui.loader.LoadingDialog;
import com.valdaza.academy.ui.view.section.SectionAdapter;
import com.valdaza.academy.utils.RxTransformers;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseListActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView mTitleView;
    @BindView(R.id.course_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.network_unreachable_panel)
    LinearLayout mNetworkErrorPanel;
    @BindView(R.id.view_need_offset)
    View needOffsetView;

    /**
     * Both fields are filled in initView from the Intent extras: title inside the setText call,
     * coverUrl inside the section constructor call.
     */
    private String title;
    private String coverUrl;
    private SectionAdapter sectionAdapter;
    private EndlessScrollListener loadMoreListener;

    /**
     * page is 1-based and loadData always requests its current value; for example, the first
     * request asks for page 1 and after two onLoadMore calls the request asks for page 3, each of
     * at most pageSize items.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Shared by reference with CourseListSection and only ever appended to here; whether it is
     * empty decides if a failed load shows the error panel or leaves the list in place.
     */
    private List<CourseItem> courses = new ArrayList<>();

    /**
     * filters is cast to Serializable, so the caller must pass a Map implementation that is
     * Serializable, or the cast throws ClassCastException.
     */
    public static void start(Context context, String title, String coverUrl, Map<String, Object> filters) {
        // These extra keys must match the ones read back in initView and loadData.
        Intent i = new Intent(context, CourseListActivity.class);
        i.putExtra("EXTRA_TITLE", title);
        i.putExtra("EXTRA_HEADER_COVER_URL", coverUrl);
        i.putExtra("EXTRA_COURSE_TYPE_ID", (Serializable) filters);
        context.startActivity(i);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title and cover URL come from the launch Intent.
        LoadingDialog.show(this);
        // The assignment inside setText both stores the title field and displays it.
        mTitleView.setText(title = getIntent().getStringExtra("EXTRA_TITLE"));

        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(llm);
        sectionAdapter = new SectionAdapter();
        mRecyclerView.setAdapter(sectionAdapter);
        mRecyclerView.addItemDecoration(new SectionDividerDecoration(this));
        // The section is built over the courses list that loadData appends to, and
        // notifyDataSetChanged follows each append.
        CourseListSection courseListSection = new CourseListSection(courses, bindToLifecycle(), coverUrl = getIntent().getStringExtra("EXTRA_HEADER_COVER_URL"));
        sectionAdapter.addSection(courseListSection);

        // onLoadMore raises page before loading, so loadData asks for the next page rather than
        // repeating the current one.
        loadMoreListener = new EndlessScrollListener(llm) {
            @Override
            public void onLoadMore(int current) {
                page++;
                loadData();
            }
        };
        mRecyclerView.addOnScrollListener(loadMoreListener);
        loadMoreListener.reset();
    }

    @OnClick(R.id.back_btn)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        // Requests the current page value again; it neither resets page nor clears courses.
        loadData();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_course_list;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        Intent intent = getIntent();
        // Unchecked cast of the map stored by start. It is read on every call, so every page uses
        // the same filters.
        Map<String, Object> filters = (Map<String, Object>) intent.getSerializableExtra("EXTRA_COURSE_TYPE_ID");
        // Each call creates a service from the client and requests the filters with the current
        // page and pageSize, passing the result through three transformers before subscribing.
        RetrofitClient.getInstance().createService(ApiService.class)
                .getCourses(filters, page, pageSize)
                .compose(bindToLifecycle())
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.handleResponse())
                .subscribe(new Consumer<CourseEntity>() {
                    @Override
                    public void accept(CourseEntity courseEntity) throws Exception {
                        // On success both views are restored and the new items are appended after
                        // the existing ones; notifyDataSetChanged rebinds the whole adapter, not
                        // only the new rows.
                        if (courseEntity.isSuccess()) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mNetworkErrorPanel.setVisibility(View.GONE);
                            courses.addAll(courseEntity.getData());
                            sectionAdapter.notifyDataSetChanged();
                        } else {
                            // A failed response shows the error panel only when no course is
                            // listed yet; with items already on screen, both the list and page
                            // stay unchanged.
                            if (courses.isEmpty()) {
                                mNetworkErrorPanel.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // With nothing listed, a thrown error hides the list behind the error
                        // panel; otherwise the list stays visible.
                        if (courses.isEmpty()) {
                            mNetworkErrorPanel.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            // The failed page is asked for again at the next scroll to the end.
                            page--;
                            loadMoreListener.reset();
                        }
                    }
                });
    }
}
