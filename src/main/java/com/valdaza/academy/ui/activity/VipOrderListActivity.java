/*
 * Lists the user's orders under the admission-letter title and opens an admission dialog when an
 * order is tapped. initView only sets the title and a linear layout manager. loadData fetches the
 * order list once and attaches a fresh adapter, with this activity as its click listener. The
 * empty view is made visible when the list is null or empty, when the response reports failure, or
 * when the request errors.
 */
package com.valdaza.academy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.adapter.VipOrderListAdapter;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.entity.protocol.OrderEntity;
import com.valdaza.academy.ui.dialog.AdmissionDialog;
import com.valdaza.academy.utils.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.List;

public class VipOrderListActivity extends BaseActivity implements VipOrderListAdapter.OnOrderClickListener {

    @BindView(R.id.header_title)
    TextView mTitleView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    View mEmptyView;

    public static void start(Context context) {
        Intent starter = new Intent(context, VipOrderListActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.back_btn)
    public void back() {
        finish();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_vip_order_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleView.setText(R.string.letter_of_admission);
        // No adapter is set here; one is attached only after a successful response.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onItemClick(int position) {
        // The tapped position is not passed on, so every item opens the same dialog.
        AdmissionDialog dialog = new AdmissionDialog();
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            dialog.show(fm, "admission_letter");
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        RetrofitClient.getInstance().createService(ApiService.class)
                .getOrderList()
                .compose(RxTransformers.withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<BaseResponse<List<OrderEntity.OrderDataBean.Order>>>() {
                    @Override
                    public void accept(BaseResponse<List<OrderEntity.OrderDataBean.Order>> response) throws Exception {
                        if (response.isSuccess()) {
                            List<OrderEntity.OrderDataBean.Order> orders = response.getData();
                            // The adapter below is still created and attached in this case, with
                            // the null or empty list passed as is.
                            if (null == orders || orders.isEmpty()) {
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            // Each successful load builds a new adapter and replaces any earlier
                            // one.
                            VipOrderListAdapter adapter = new VipOrderListAdapter(orders);
                            adapter.setListener(VipOrderListActivity.this);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            // A response that reports failure shows the empty view and attaches no
                            // adapter.
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error in the request chain is shown the same way as an empty result.
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
