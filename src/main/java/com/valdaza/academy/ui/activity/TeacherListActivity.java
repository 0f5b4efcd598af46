/*
 * Shows a paged list of teachers in a RecyclerView, asking the server for pages of mPageSize items
 * and appending each page to the one mTeachers list that a single TeacherListSection renders.
 * initView builds the list and attaches an EndlessScrollListener whose onLoadMore advances mPage
 * and calls loadData. loadData's success path hides the network error panel, appends the page and
 * refreshes the adapter. Its failure paths show that panel only while nothing has loaded yet.
 * mPage and mTeachers are the state shared between scroll callbacks, the reload button and the
 * responses.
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
import com.valdaza.academy.adapter.section.TeacherListSection;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.decoration.SectionDividerDecoration;
import com.valdaza.academy.entity.protocol.TeacherEntity;
import com.valdaza.academy.entity.protocol.TeacherItem;
import com.valdaza.academy.ui.loader.LoadingDialog;
import com.valdaza.academy.ui.view.section.SectionAdapter;
import com.valdaza.academy.utils.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeacherListActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mTitleView;

    @BindView(R.id.network_unreachable_panel)
    LinearLayout mNetworkErrorPanel;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Only ever appended to; the section is built around this same list object, and
     * notifyDataSetChanged is how it learns of new items.
     */
    private List<TeacherItem> mTeachers = new ArrayList<>();
    private SectionAdapter mSectionAdapter;

    private EndlessScrollListener mEndlessListener;
    /**
     * One-based page number sent with each request; it is incremented before a load-more request
     * and decremented when that request errors on a non-empty list.
     */
    private int mPage = 1;
    /**
     * Number of teachers asked for per page, sent unchanged with every request.
     */
    private int mPageSize = 20;

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, TeacherListActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.back_btn)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_reload)
    public void reload() {
        // Asks again for whatever page mPage holds now, without resetting it or the list.
        loadData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LoadingDialog.show(this);
        mTitleView.setText(R.string.famous_teacher);

        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mSectionAdapter = new SectionAdapter();
        mRecyclerView.setAdapter(mSectionAdapter);
        // The section keeps a reference to mTeachers, so later appends in loadData reach it
        // without a new section.
        TeacherListSection teacherListSection = new TeacherListSection(mTeachers);
        mSectionAdapter.addSection(teacherListSection);

        // The page number passed in is ignored; the activity counts pages itself in mPage.
        mEndlessListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                mPage++;
                loadData();
            }
        };
        mRecyclerView.addItemDecoration(new SectionDividerDecoration(this));
        mRecyclerView.addOnScrollListener(mEndlessListener);
        mEndlessListener.reset();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_teacher_list;
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        // bindToLifecycle is composed first so the request is tied to this activity's lifecycle
        // before the threading and response transformers are applied.
        RetrofitClient.getInstance().createService(ApiService.class)
                .getTeachers(new HashMap<>(), mPage, mPageSize)
                .compose(bindToLifecycle())
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.<TeacherEntity>handleResponse())
                .subscribe(new Consumer<TeacherEntity>() {
                    @Override
                    public void accept(TeacherEntity entity) throws Exception {
                        // On success the whole returned page is appended to what is already shown,
                        // so page 2 adds its items after page 1's.
                        if (entity.isSuccess()) {
                            mNetworkErrorPanel.setVisibility(View.GONE);
                            mTeachers.addAll(entity.getData());
                            mSectionAdapter.notifyDataSetChanged();
                        } else if (mTeachers.isEmpty()) {
                            mNetworkErrorPanel.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // With nothing loaded, mPage is left unchanged, so if page 1 fails the
                        // reload button asks for page 1 again.
                        if (mTeachers.isEmpty()) {
                            mNetworkErrorPanel.setVisibility(View.VISIBLE);
                        } else {
                            // The failed page is asked for again at the next scroll to the end.
                            mPage--;
                            mEndlessListener.reset();
                        }
                    }
                });

    }
}
