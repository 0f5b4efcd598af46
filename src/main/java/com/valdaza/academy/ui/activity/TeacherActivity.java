/*
 * Shows a teacher's profile: a header with photo, name and summary, plus a list holding an
 * introduction section and the teacher's courses. loadData reads the teacher id from the launch
 * intent and subscribes to the detail and course requests together through Observable.merge. It
 * handles each emission by its runtime type, appending a section to the shared adapter as each
 * result arrives. initView must have created that adapter before any response is handled.
 */
package com.valdaza.academy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valdaza.academy.R;
import com.valdaza.academy.adapter.section.CourseListSection;
import com.valdaza.academy.adapter.section.TeacherIntroSection;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.entity.protocol.CourseEntity;
import com.valdaza.academy.entity.protocol.CourseItem;
import com.valdaza.academy.entity.protocol.TeacherItem;
import com.valdaza.academy.entity.protocol.TeacherItemEntity;
import com.valdaza.academy.ui.view.section.SectionAdapter;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.StatusBarUtils;
import com.valdaza.academy.utils.ToastUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * 讲师Activity
 */
public class TeacherActivity extends BaseActivity {

    @BindView(R.id.view_need_offset)
    View needOffsetView;
    @BindView(R.id.teacher_photo)
    ImageView mPhotoView;
    @BindView(R.id.teacher_name)
    TextView mNameView;
    @BindView(R.id.teacher_summary)
    TextView mSummaryView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Set in loadData from the EXTRA_TEACHER_ID extra that start() puts; it is null if the
     * activity is launched without that extra.
     */
    private String teacherId;
    /**
     * Sections are appended to this adapter in the order the responses arrive.
     */
    SectionAdapter sectionAdapter;

    public static void start(Context context, String teacherId) {
        Intent intent = new Intent(context, TeacherActivity.class);
        intent.putExtra("EXTRA_TEACHER_ID", teacherId);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setContentOffset(this, 0, needOffsetView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sectionAdapter = new SectionAdapter();
        mRecyclerView.setAdapter(sectionAdapter);
    }

    @OnClick(R.id.back_btn)
    public void back() {
        finish();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_teacher;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // Must be assigned before the query map below is built, because the map's initializer
        // reads this field when the map is created.
        teacherId = getIntent().getStringExtra("EXTRA_TEACHER_ID");

        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        // merge subscribes to both requests and emits results in completion order, so the intro
        // section can land below the course list if the detail response is slower. The two results
        // have different types, so the stream is typed Object. In RxJava an error from either
        // source ends the merged stream, so a later success from the other source is dropped.
        Observable.merge(
                apiService.getTeacherDetail(teacherId),
                apiService.getCourses(new HashMap<String, Object>() {
                    {
                        put("teacherId", teacherId);
                    }
                }, 1, Integer.MAX_VALUE))
                .compose(RxTransformers.<Object>withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        // A detail response that is not a success leaves the header empty and adds
                        // no intro section.
                        if (value instanceof TeacherItemEntity) {
                            TeacherItemEntity teacherEntity = (TeacherItemEntity) value;
                            if (teacherEntity.isSuccess()) {
                                TeacherItem teacherItem = teacherEntity.getData();
                                // Glide loads the photo with this activity as its context before
                                // the text fields are filled.
                                Glide.with(TeacherActivity.this).load(teacherItem.getPhotoSrc()).into(mPhotoView);
                                mNameView.setText(teacherItem.getName());
                                mSummaryView.setText(teacherItem.getSummary());

                                TeacherIntroSection section = new TeacherIntroSection(teacherItem.getDescription());
                                sectionAdapter.addSection(section);
                                sectionAdapter.notifyDataSetChanged();
                            }
                        } else if (value instanceof CourseEntity) {
                            CourseEntity courseEntity = (CourseEntity) value;
                            if (courseEntity.isSuccess()) {
                                List<CourseItem> courseItems = courseEntity.getData();
                                // The course list goes into a new CourseListSection; nothing
                                // removes earlier sections, so another call to loadData would
                                // append more.
                                CourseListSection courseListSection = new CourseListSection(courseItems, bindToLifecycle());
                                sectionAdapter.addSection(courseListSection);
                                sectionAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error's message is shown as a toast, and nothing is retried.
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }
}
