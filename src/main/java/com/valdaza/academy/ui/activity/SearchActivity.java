/*
 * Lets the user search courses by name and lists the matches. initView hands the shared
 * courseItems list to a single CourseListSection, and search() later refills that same list in
 * place and notifies the adapter, so no second section is ever created. A search starts from the
 * keyboard's search action, and an empty keyword only shows a toast. Every failure path clears the
 * list and shows the empty view, and the soft keyboard is hidden whenever the activity pauses.
 */
package com.valdaza.academy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.adapter.section.CourseListSection;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.entity.protocol.CourseEntity;
import com.valdaza.academy.entity.protocol.CourseItem;
import com.valdaza.academy.ui.view.section.SectionAdapter;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.SoftInputUtils;
import com.valdaza.academy.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.et_search)
    EditText mSearchView;

    private SectionAdapter sectionAdapter;
    /**
     * The CourseListSection built in initView reads this list, so it must be changed in place with
     * clear and addAll rather than reassigned, or the section would keep showing the old list.
     */
    private List<CourseItem> courseItems = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sectionAdapter = new SectionAdapter();
        CourseListSection section = new CourseListSection(courseItems, bindToLifecycle());
        sectionAdapter.addSection(section);
        mRecyclerView.setAdapter(sectionAdapter);

        // Only IME_ACTION_SEARCH is consumed; returning false for other actions leaves their
        // default editor handling in place.
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mSearchView.getText().toString();
                    // Input of length 0 is rejected with a toast while still returning true as
                    // handled; a keyword made only of spaces passes this check and is sent.
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.show("请输入搜索内容");
                        return true;
                    }

                    // 搜索
                    search(keyword);
                    return true;
                }
                return false;
            }
        });
    }

    @SuppressLint("CheckResult")
    public void search(String keyWord) {
        // The query map holds a single "name" entry with the raw keyword, which the anonymous
        // HashMap subclass captures.
        HashMap<String, Object> params = new HashMap<String, Object>() {{
            put("name", keyWord);
        }};
        // Passes 1 and Integer.MAX_VALUE along with the map. If two searches overlap, whichever
        // response arrives last decides the list.
        RetrofitClient.getInstance().createService(ApiService.class)
                .getCourses(params, 1, Integer.MAX_VALUE)
                .compose(RxTransformers.<CourseEntity>withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<CourseEntity>() {
                    @Override
                    public void accept(CourseEntity courseEntity) throws Exception {
                        if (courseEntity.isSuccess()) {
                            List<CourseItem> items = courseEntity.getData();
                            // Visibility is decided before the list is refilled: the empty view
                            // shows when the server returns null or no items, such as a keyword
                            // matching zero courses.
                            mEmptyView.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);

                            courseItems.clear();
                            courseItems.addAll(items);
                            sectionAdapter.notifyDataSetChanged();
                        } else {
                            courseItems.clear();
                            sectionAdapter.notifyDataSetChanged();
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors take the same path as a non-success response,
                        // with no message beyond the empty view.
                        courseItems.clear();
                        sectionAdapter.notifyDataSetChanged();
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Both the back and cancel buttons simply close the screen.
     */
    @OnClick({R.id.back_btn, R.id.cancel_btn})
    public void cancel() {
        finish();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the keyboard on pause keeps it from staying open after the user leaves this
        // screen.
        SoftInputUtils.hideSoftInput(mSearchView, this);
    }
}
