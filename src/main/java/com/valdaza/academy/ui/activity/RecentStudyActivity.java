/*
 * Shows the user's recently studied videos in a list split into a "今日" section and a "更早" section.
 * initView builds the RecyclerView with one empty SectionAdapter. loadData later fetches the
 * history, sorts each record by its update time and appends two RecentStudySection objects to that
 * same adapter. The adapter field is shared state, so the response callback in loadData depends on
 * initView having created the adapter before any result is handled. A failed request is only
 * printed, and the list stays blank.
 */
package com.valdaza.academy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.adapter.section.RecentStudySection;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.entity.protocol.RecentStudyEntity;
import com.valdaza.academy.entity.protocol.RecentStudyItem;
import com.valdaza.academy.ui.view.section.Section;
import com.valdaza.academy.ui.view.section.SectionAdapter;
import com.valdaza.academy.utils.CalendarUtils;
import com.valdaza.academy.utils.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 最近学习记录Activity
 */
public class RecentStudyActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mTitleView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in initView and filled only by the success callback in loadData; both sections go
     * into this one adapter.
     */
    private SectionAdapter sectionAdapter;

    /**
     * Launches this screen from any Context with no extras, since everything it shows comes from
     * the history request.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RecentStudyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleView.setText("最近学习视频");
        mRecyclerView.setHasFixedSize(false);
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
        return R.layout.activity_recent_study;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // Sends one history request per call, and ties the result to the activity lifecycle
        // through bindToLifecycle before subscribing.
        RetrofitClient.getInstance().createService(ApiService.class).getVideoHistory()
                .compose(RxTransformers.<RecentStudyEntity>withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<RecentStudyEntity>() {
                    @Override
                    public void accept(RecentStudyEntity recentStudyEntity) throws Exception {
                        // A response that is not a success adds no sections, so the screen stays
                        // empty with no message.
                        if (recentStudyEntity.isSuccess()) {
                            List<RecentStudyItem> todayStudyList = new ArrayList<>();
                            List<RecentStudyItem> olderStudyList = new ArrayList<>();

                            List<RecentStudyItem> recentStudyItems = recentStudyEntity.getData();

                            for (int i = 0; i < recentStudyItems.size(); i++) {
                                RecentStudyItem recentStudyItem = recentStudyItems.get(i);
                                String recordTime = recentStudyItem.getUpdateTime();
                                // The update time string is parsed with the
                                // TimeFormat.yyyy_MM_dd__HH_mm_ss pattern and compared with the
                                // current moment. A result of 0 from compareDate sends the record
                                // to the today list, and any other result sends it to the earlier
                                // list, keeping server order within each list.
                                Date updateTime = CalendarUtils.parseDate(recordTime, CalendarUtils.TimeFormat.yyyy_MM_dd__HH_mm_ss);
                                if (CalendarUtils.compareDate(new Date(), updateTime) == 0) {
                                    todayStudyList.add(recentStudyItem);
                                } else {
                                    olderStudyList.add(recentStudyItem);
                                }
                            }

                            // The today section is added first, so it appears above the earlier
                            // one; each successful response appends these two sections to whatever
                            // the adapter already holds.
                            Section todaySection = new RecentStudySection(todayStudyList, "今日");
                            sectionAdapter.addSection(todaySection);
                            Section olderSection = new RecentStudySection(olderStudyList, "更早");
                            sectionAdapter.addSection(olderSection);
                            sectionAdapter.notifyDataSetChanged();

                            // A section whose list ended up empty is switched to State.EMPTY. For
                            // example, if all three returned records count as today, only the
                            // earlier section is marked empty.
                            if (todayStudyList.isEmpty()) {
                                todaySection.setState(Section.State.EMPTY);
                            }

                            if (olderStudyList.isEmpty()) {
                                olderSection.setState(Section.State.EMPTY);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only written to the stack trace; no retry or user message
                        // follows.
                        throwable.printStackTrace();
                    }
                });
    }
}
