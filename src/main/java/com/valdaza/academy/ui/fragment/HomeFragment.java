/*
 * Loads the home page in one request and turns the response into a stack of sections on a single
 * SectionAdapter. The order is the promotion banner, the subjects, one section per course group,
 * then the teachers. A loading dialog covers the request and is dismissed on both success and
 * error. The network error panel is hidden after a successful build and shown when the response
 * reports failure or the request errors; its reload button runs initData again.
 */
package com.valdaza.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.valdaza.academy.R;
import com.valdaza.academy.adapter.section.HomeCourseSection;
import com.valdaza.academy.adapter.section.HomeRecommendBannerSection;
import com.valdaza.academy.adapter.section.HomeSubjectSection;
import com.valdaza.academy.adapter.section.TeacherSection;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.entity.CourseSectionHeader;
import com.valdaza.academy.entity.protocol.IndexEntity;
import com.valdaza.academy.entity.protocol.TeacherItem;
import com.valdaza.academy.ui.loader.LoadingDialog;
import com.valdaza.academy.ui.view.section.SectionAdapter;
import com.valdaza.academy.utils.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.List;

public class HomeFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{

    /**
     * Created once in initView. initData only appends sections to it, so initView must run first.
     */
    private SectionAdapter sectionAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_refresh)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.network_unreachable_panel)
    LinearLayout mNetworkErrorPanel;

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        // Sets up how the pull-to-refresh header looks before attaching it to mRefreshLayout.
        BGAMoocStyleRefreshViewHolder refreshViewHolder = new BGAMoocStyleRefreshViewHolder(getContext(), false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.gray);
        refreshViewHolder.setRefreshViewBackgroundDrawableRes(R.color.white);
        refreshViewHolder.setOriginalImage(R.drawable.ic_ics_logo);
        refreshViewHolder.setUltimateColor(R.color.yellow);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sectionAdapter = new SectionAdapter();
        mRecyclerView.setAdapter(sectionAdapter);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_home;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // Shown before the request is subscribed. Both consumers dismiss it first, so it closes
        // whatever the outcome.
        LoadingDialog.show(activity);
        RetrofitClient.getInstance().createService(ApiService.class).getHomeCollections().compose(RxTransformers.<IndexEntity>withLifecycle(bindToLifecycle())).subscribe(new Consumer<IndexEntity>() {
            @Override
            public void accept(IndexEntity indexEntity) throws Exception {
                LoadingDialog.dismiss();
                // Sections are added only for a successful response; otherwise nothing is added
                // and only the error panel appears.
                if(indexEntity.isSuccess()){
                    IndexEntity.DataCollection dataCollection = indexEntity.getData();

                    // 轮播图片
                    List<IndexEntity.DataCollection.BannerItem> promotions = dataCollection.getPromotions();
                    HomeRecommendBannerSection recommendBannerSection = new HomeRecommendBannerSection(getContext(), promotions);
                    sectionAdapter.addSection(recommendBannerSection);

                    // 分类
                    List<IndexEntity.DataCollection.SubjectItem> subjects = dataCollection.getSubjects();
                    HomeSubjectSection subjectSection = new HomeSubjectSection(subjects);
                    sectionAdapter.addSection(subjectSection);

                    // 课程列表数据
                    List<IndexEntity.DataCollection.CourseSection>  courses = dataCollection.getCourses();
                    IndexEntity.DataCollection.CourseSection.TypeBean type;
                    CourseSectionHeader header;
                    // Every course group becomes its own section, in the order the response lists
                    // them, with a header carrying the group's type name, id and cover image.
                    for(IndexEntity.DataCollection.CourseSection s : courses){
                        type = s.getType();
                        header = new CourseSectionHeader();
                        header.setTitle(type.getName());
                        header.setId(type.getId());
                        // Every header gets the same id key, "courseTypeId", paired with that
                        // group's type id.
                        header.setIdKey("courseTypeId");
                        header.setHeaderCover(type.getImageSrc());
                        HomeCourseSection homeCourseSection = new HomeCourseSection(header, s.getList());
                        sectionAdapter.addSection(homeCourseSection);
                    }

                    // 讲师团队
                    List<TeacherItem> teacherList = dataCollection.getTeachers();
                    TeacherSection teacherSection = new TeacherSection(teacherList);
                    sectionAdapter.addSection(teacherSection);

                    // The adapter is refreshed once, after all sections are added, instead of once
                    // per section.
                    sectionAdapter.notifyDataSetChanged();

                    mNetworkErrorPanel.setVisibility(View.GONE);
                }else{
                    mNetworkErrorPanel.setVisibility(View.VISIBLE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LoadingDialog.dismiss();
                mNetworkErrorPanel.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

        // Returns false on every call.
        return false;
    }

    @OnClick(R.id.btn_reload)
    public void reload(){
        // Reruns the whole load, showing the loading dialog again; sections from the new response
        // are appended to sectionAdapter.
        initData();
    }

}
