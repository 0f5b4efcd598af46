/*
 * Shows the user's study plan in a pull-to-refresh RecyclerView, as three sections: recent study
 * history, collected courses and collected videos. initView() builds the adapter with three
 * sections over empty lists and subscribes to EventBus. initData() loads the plan from the server
 * and, on success, replaces all three lists and their section objects before updating the empty
 * states. Data reloads on pull to refresh, on every onResume(), and whenever an "UPDATE_PLAN_DATA"
 * string event arrives. The event subscription is registered with DisposableManager and removed in
 * onDestroyView().
 */
package com.valdaza.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valdaza.academy.R;
import com.valdaza.academy.rx.DisposableManager;
import com.valdaza.academy.rx.EventBus;
import com.valdaza.academy.adapter.section.PlanCourseSection;
import com.valdaza.academy.adapter.section.PlanHistorySection;
import com.valdaza.academy.adapter.section.PlanVideoSection;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.entity.protocol.CourseItem;
import com.valdaza.academy.entity.protocol.PointItem;
import com.valdaza.academy.entity.protocol.RecentStudyItem;
import com.valdaza.academy.entity.protocol.StudyPlanEntity;
import com.valdaza.academy.ui.view.section.Section;
import com.valdaza.academy.ui.view.section.SectionAdapter;
import com.valdaza.academy.utils.RxTransformers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PlanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rl_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private SectionAdapter sectionAdapter;
    private PlanHistorySection historySection;
    private PlanCourseSection courseSection;
    private PlanVideoSection videoSection;

    /**
     * These start as empty lists so the sections built in initView() have something to hold before
     * the first response. A successful load swaps in the response's lists, and a failed one clears
     * the current lists in place.
     */
    private List<RecentStudyItem> recentStudyList = new ArrayList<>();
    private List<CourseItem> courseList = new ArrayList<>();
    private List<PointItem> pointList = new ArrayList<>();

    /**
     * Kept so onDestroyView() can remove the event subscription from DisposableManager.
     */
    private Disposable disposable;

    @Override
    public void onRefresh() {
        // Pull to refresh runs the same full load used on resume.
        initData();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sectionAdapter = new SectionAdapter();
        mRecyclerView.setAdapter(sectionAdapter);

        mRefreshLayout.setOnRefreshListener(this);

        historySection = new PlanHistorySection(recentStudyList);
        sectionAdapter.addSection(historySection);

        courseSection = new PlanCourseSection(courseList);
        sectionAdapter.addSection(courseSection);

        videoSection = new PlanVideoSection(pointList);
        sectionAdapter.addSection(videoSection);

        // Sections are added before any data arrives, so the first frame shows the three sections
        // in their empty state.
        sectionAdapter.notifyDataSetChanged();
        updateEmptyState();

        // The subscription is both bound to the lifecycle and tracked by DisposableManager. Only
        // the exact string "UPDATE_PLAN_DATA" triggers a reload, and other strings on the bus are
        // ignored.
        disposable = EventBus.getInstance().toObservable(String.class)
            .compose(RxTransformers.ioToMain())
            .compose(bindToLifecycle())
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String event) throws Exception {
                    if ("UPDATE_PLAN_DATA".equals(event)) {
                        initData();
                    }
                }
            });
        DisposableManager.add(disposable);
    }

    /**
     * Marks each section whose list is null or empty as EMPTY, and leaves sections with items in
     * whatever state they already have. The null checks matter because lists taken from a response
     * replace the initial empty ones.
     */
    private void updateEmptyState() {
        if (recentStudyList == null || recentStudyList.isEmpty()) {
            historySection.setState(Section.State.EMPTY);
        }

        if (courseList == null || courseList.isEmpty()) {
            courseSection.setState(Section.State.EMPTY);
        }

        if (pointList == null || pointList.isEmpty()) {
            videoSection.setState(Section.State.EMPTY);
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_plan;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // The spinner turns on at the start of every load, including those from onResume() and bus
        // events. Each result path below turns it off again.
        mRefreshLayout.setRefreshing(true);

        RetrofitClient.getInstance()
            .createService(ApiService.class)
            .getLearningPlan()
            .compose(RxTransformers.ioToMain())
            .compose(bindToLifecycle())
            .subscribe(new Consumer<StudyPlanEntity>() {
                @Override
                public void accept(StudyPlanEntity entity) throws Exception {
                    if (entity.isSuccess()) {
                        // All old sections are dropped and new ones are built, because each new
                        // list from the response is handed to a fresh section object. The order
                        // history, courses, videos is kept by the order of the addSection calls.
                        sectionAdapter.removeAllSections();

                        StudyPlanEntity.StudyPlan plan = entity.getData();

                        StudyPlanEntity.StudyPlan.LearnHistory history = plan.getLearnHistory();
                        recentStudyList = history.getList();
                        historySection = new PlanHistorySection(recentStudyList);
                        sectionAdapter.addSection(historySection);

                        StudyPlanEntity.StudyPlan.CollectionCourse collectionCourse = plan.getCollectionCourse();
                        courseList = collectionCourse.getList();
                        courseSection = new PlanCourseSection(courseList);
                        sectionAdapter.addSection(courseSection);

                        StudyPlanEntity.StudyPlan.CollectionVideo collectionVideo = plan.getCollectionVideo();
                        pointList = collectionVideo.getList();
                        videoSection = new PlanVideoSection(pointList);
                        sectionAdapter.addSection(videoSection);

                        sectionAdapter.notifyDataSetChanged();
                        mRefreshLayout.setRefreshing(false);
                    } else {
                        // On an unsuccessful response, the current lists are emptied in place, so
                        // the sections that hold them show no items.
                        mRefreshLayout.setRefreshing(false);
                        recentStudyList.clear();
                        courseList.clear();
                        pointList.clear();
                        sectionAdapter.notifyDataSetChanged();
                    }

                    // Runs for both branches, after the lists have their final contents.
                    updateEmptyState();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed request is handled like an unsuccessful response: the spinner stops
                    // and all three lists are cleared.
                    throwable.printStackTrace();
                    mRefreshLayout.setRefreshing(false);
                    recentStudyList.clear();
                    courseList.clear();
                    pointList.clear();
                    sectionAdapter.notifyDataSetChanged();

                    updateEmptyState();
                }
            });
    }

    @Override
    public void onDestroyView() {
        // Removes the event subscription before the view is torn down by the base class.
        DisposableManager.remove(disposable);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so changes made on other screens appear when the user returns.
        initData();
    }
}
