/*
 * Shows the membership purchase screen: the user's avatar and name, the current membership state,
 * and a radio list of packages. The chosen package becomes an order that is paid on PayActivity.
 * initFragments sends two independent requests. The latest-order request is sent only when logged
 * in and sets the status texts. The package request fills productItems and builds one radio item
 * per package. createOrder depends on that list: it maps the checked radio id back to a package
 * because each item's id is its index, so it does nothing until the packages have loaded.
 */
package com.valdaza.academy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.entity.protocol.OrderEntity;
import com.valdaza.academy.entity.protocol.VipProductEntity;
import com.valdaza.academy.ui.view.RadioLayoutGroupEx;
import com.valdaza.academy.utils.LoginUtils;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;
import com.jaouan.compoundlayout.RadioLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MembershipActivity extends BaseActivity {

    /**
     * Null until the package request succeeds; its order matches the radio item ids, so the
     * element at index i belongs to the item whose id is i.
     */
    private List<VipProductEntity.ProductItem> productItems;//商品集合
    /**
     * These views are assigned by MembershipActivity_ViewBinding, which writes the fields
     * directly, so they cannot be private.
     */
    @BindView(R.id.avatar)
    CircleImageView mAvatarView;
    @BindView(R.id.wechat_name)
    TextView mWechatNameTv;
    @BindView(R.id.vip_status)
    TextView mVipStatusView;
    @BindView(R.id.tv_hint)
    TextView mHintView;

    @BindView(R.id.vip_product_list)
    RadioLayoutGroupEx mProductGroup;
    @BindView(R.id.open_vip)
    TextView mOpenVipBtn;

    public static void start(Context context) {
        Intent intent = new Intent(context, MembershipActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Header from the locally stored user: the avatar loads with the default image as both
        // placeholder and error image, plus the nickname; with no stored user a guest label is
        // shown instead.
        UserProfile userProfile = LoginUtils.getCurrentUser();
        if (userProfile != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar);
            Glide.with(this).load(userProfile.getAvatar())
                    .apply(options)
                    .into(mAvatarView);
            mWechatNameTv.setText(userProfile.getNickname());
        } else {
            mWechatNameTv.setText("游客");
        }
    }

    @OnClick(R.id.back_btn)
    public void back(){
        finish();
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.open_vip)
    public void createOrder() {
        // Ordering needs a signed-in user, so a guest gets the login prompt dialog and no request
        // is made.
        if (!LoginUtils.isLoggedIn()) {
            LoginUtils.showLoginDialog("还没登录，去登录", this);
            return;
        }

        // If the packages have not loaded or the list came back empty, the tap is ignored without
        // feedback.
        if (productItems == null || productItems.isEmpty()) {
            return;
        }

        // The checked id equals the package's index because initFragments set each radio item's id
        // to its loop index and checked item 0; for example, checking the third item gives id 2
        // and productItems.get(2).
        int selectedIndex = mProductGroup.getCheckedRadioLayoutId();

        final VipProductEntity.ProductItem productItem = productItems.get(selectedIndex);
        // Creates an order for the chosen package with orderType 2, the same type passed on to
        // PayActivity, which therefore shows the membership payment fragment.
        RetrofitClient.getInstance()
                .createService(ApiService.class)
                .createOrder(
                        new HashMap<String, Object>() {
                            {
                                put("packageId", productItem.getId());
                                put("orderType", "2");
                            }
                        }
                )
                .compose(RxTransformers.withLifecycle(withLifecycle()))
                .subscribe(
                        new Consumer<OrderEntity>() {
                            @Override
                            public void accept(OrderEntity orderEntity) throws Exception {
                                // Success opens PayActivity with the returned order data; an
                                // unsuccessful response and a request failure show the same retry
                                // toast.
                                if (orderEntity.isSuccess()) {
                                    OrderEntity.OrderDataBean dataBean = orderEntity.getData();
                                    PayActivity.start(MembershipActivity.this, 2, dataBean);
                                } else {
                                    ToastUtils.show("下单异常，请稍后再试");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.show("下单异常，请稍后再试");
                            }
                        }
                );
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_membership;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initFragments() {
        // The latest-order lookup only runs for a signed-in user; guests keep whatever status
        // texts the layout sets.
        if (LoginUtils.isLoggedIn()) {
            RetrofitClient.getInstance()
                    .createService(ApiService.class)
                    .getLatestOrder()
                    .compose(RxTransformers.withLifecycle(withLifecycle()))
                    .subscribe(
                            new Consumer<BaseResponse<OrderEntity.OrderDataBean.Order>>() {
                                @Override
                                public void accept(BaseResponse<OrderEntity.OrderDataBean.Order> response) throws Exception {
                                    if (response.isSuccess()) {
                                        OrderEntity.OrderDataBean.Order order = response.getData();

                                        // A successful response with no order changes only the
                                        // status line, to the not-opened text.
                                        if (order == null) {
                                            mVipStatusView.setText("暂未开通");
                                            return;
                                        }
                                        // Statuses 1 and 2 get the same treatment: a hint in a
                                        // fixed colour, the end date followed by the expiry word,
                                        // and the button relabelled as renewal. Status 3 shows the
                                        // expired hint and status. Any other value leaves the
                                        // views as they were.
                                        switch (order.getStudyStatus()) {
                                            case 1:
                                            case 2:
                                            {
                                                mHintView.setText(getString(R.string.already_free_to_learn));
                                                mHintView.setTextColor(Color.parseColor("#F9DD97"));
                                                mVipStatusView.setText(order.getEndDate() + "到期");
                                                mOpenVipBtn.setText("续费学籍");
                                            }
                                            break;
                                            case 3:
                                            {//课程正式到期
                                                mHintView.setText(getString(R.string.vip_course_all_free));
                                                mVipStatusView.setText("已到期");
                                            }
                                            break;
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                // Failures of the status lookup are ignored, and the screen keeps
                                // its default status texts.
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            }
                    );
        }

        // Inflater captured for the callback, where each package gets its own radio item view.
        final LayoutInflater inflater = LayoutInflater.from(this);
        // The package list is requested for guests too, so prices show even though createOrder
        // will ask them to log in.
        RetrofitClient.getInstance()
                .createService(ApiService.class)
                .getVipPackages()
                .compose(RxTransformers.withLifecycle(withLifecycle()))
                .subscribe(
                        new Consumer<VipProductEntity>() {
                            @Override
                            public void accept(VipProductEntity vipProductEntity) throws Exception {
                                if (vipProductEntity.isSuccess()) {
                                    productItems = vipProductEntity.getData();

                                    for (int i = 0; i < productItems.size(); ++i) {
                                        VipProductEntity.ProductItem productItem = productItems.get(i);
                                        // Inflated against the group so it gets the group's layout
                                        // params, but not attached yet; it is filled in first and
                                        // then added with addView.
                                        View item = inflater.inflate(R.layout.vip_product_item_layout, mProductGroup, false);
                                        RadioLayout radioLayout = (RadioLayout)item;
                                        // The item index doubles as the checked id used when creating an order
                                        radioLayout.setId(i);

                                        TextView cornerTag = item.findViewById(R.id.corner_tag);
                                        TextView originPrice = item.findViewById(R.id.origin_price);
                                        // Full price with two decimals in the device locale, so
                                        // for example a price of 198 shows as ￥198.00, with a
                                        // comma separator in locales that use one.
                                        originPrice.setText(String.format(Locale.getDefault(),"￥%.2f", productItem.getPrice()));
                                        TextView monthPrice = item.findViewById(R.id.month_price);
                                        String tag = productItem.getTag();
                                        // A package without a tag hides the corner badge rather
                                        // than showing an empty one.
                                        if (TextUtils.isEmpty(tag)) {
                                            cornerTag.setVisibility(View.GONE);
                                        } else {
                                            cornerTag.setText(tag);
                                        }
                                        // Per-month price with one decimal, computed in floating
                                        // point through the 1.0f factor: price 198 over 12 months
                                        // gives 16.5, shown as ￥16.5/月.
                                        monthPrice.setText(String.format(Locale.getDefault(),"￥%.1f/月", productItem.getPrice() * 1.0f / productItem.getMonthCount()));

                                        TextView productName = item.findViewById(R.id.product_name);
                                        productName.setText(productItem.getTitle());

                                        mProductGroup.addView(item);

                                        // Checking item 0 once it is added gives createOrder a
                                        // valid selection before the user taps anything.
                                        if (i == 0) {
                                            radioLayout.setChecked(true);
                                        }
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed package request leaves the group empty and productItems
                                // null, so the buy button does nothing.
                                throwable.printStackTrace();
                            }
                        }
                );
    }

    @OnClick(R.id.order_list)
    public void showVipOrderList() {
        VipOrderListActivity.start(this);
    }
}
