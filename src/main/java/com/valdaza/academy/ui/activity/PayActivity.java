/*
 * Runs the payment step once order data exists. start hands over an order type and the order data,
 * and initFragments picks the payment fragment and forwards that data to it. pay creates a course
 * order, fetches app payment parameters for it and passes them to WeChat pay, whose success
 * callback leads to onPaySuccess. The fragment manager and order type are set in initFragments, so
 * pay and onPaySuccess rely on it having run.
 */
package com.valdaza.academy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.entity.protocol.OrderEntity;
import com.valdaza.academy.entity.protocol.PrePayParamsEntity;
import com.valdaza.academy.ui.callback.PayListener;
import com.valdaza.academy.ui.fragment.PayConfirmFragment;
import com.valdaza.academy.ui.fragment.PayForVipFragment;
import com.valdaza.academy.ui.fragment.PaySuccessFragment;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;
import com.valdaza.academy.wechat.WeChatManager;
import com.valdaza.academy.wechat.callback.PayCallback;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Shows the payment screen chosen by order type, then replaces it with the success screen when
 * onPaySuccess is called.
 */
public class PayActivity extends BaseActivity implements PayListener {

    /**
     * Set in initFragments; onPaySuccess uses it to swap in the success screen.
     */
    private FragmentManager fragmentManager;
    /**
     * Taken from the launch intent; decides which payment fragment initFragments shows.
     */
    private int orderType;

    public static void start(Context context, int orderType, OrderEntity.OrderDataBean orderDataBean) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("EXTRA_ORDER_TYPE", orderType);
        // The order data travels as a Parcelable extra and is read back both in initFragments and
        // in pay.
        intent.putExtra("EXTRA_ORDER_PARAMS", orderDataBean);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initFragments() {
        fragmentManager = getSupportFragmentManager();

        Intent intent = getIntent();
        // A missing type falls back to 2, the type MembershipActivity passes for membership
        // orders.
        orderType = intent.getIntExtra("EXTRA_ORDER_TYPE", 2);
        OrderEntity.OrderDataBean orderDataBean = intent.getParcelableExtra("EXTRA_ORDER_PARAMS");
        BaseFragment targetFragment;
        // Order type 1 confirms a single purchase; anything else is a membership payment
        if (orderType == 1) {
            PayConfirmFragment payConfirmFragment = PayConfirmFragment.newInstance();
            targetFragment = payConfirmFragment;
            Bundle args = new Bundle();
            // Both branches forward the same order data under the same key, so either fragment
            // reads it the same way.
            args.putParcelable("EXTRA_ORDER_PARAMS", orderDataBean);
            payConfirmFragment.setArguments(args);
        } else {
            PayForVipFragment payForVipFragment = PayForVipFragment.newInstance();
            targetFragment = payForVipFragment;
            Bundle args = new Bundle();
            args.putParcelable("EXTRA_ORDER_PARAMS", orderDataBean);
            payForVipFragment.setArguments(args);
        }

        // Replaced without a back-stack entry, so there is a single payment screen at a time.
        fragmentManager.beginTransaction()
                .replace(R.id.content, targetFragment)
                .commit();
    }

    /**
     * Creates the order for the course handed in by CourseDetailActivity, then pays it with WeChat
     * as PayForVipFragment pays a VIP order.
     */
    @SuppressLint("CheckResult")
    @Override
    public void pay() {
        // Requires the launch intent to carry order data whose order holds the course id; it is
        // read from the intent, not from the fragment arguments.
        OrderEntity.OrderDataBean dataBean = getIntent().getParcelableExtra("EXTRA_ORDER_PARAMS");
        final String courseId = dataBean.getOrder().getCourseId();
        final ApiService service = RetrofitClient.getInstance().createService(ApiService.class);
        // A new order of type 1 is created for that course id; the order inside the passed-in data
        // only supplies the id.
        service.createOrder(
                        new HashMap<String, Object>() {
                            {
                                put("courseId", courseId);
                                put("orderType", "1");
                            }
                        }
                )
                .compose(RxTransformers.withLifecycle(withLifecycle()))
                .subscribe(new Consumer<OrderEntity>() {
                    @Override
                    public void accept(OrderEntity orderEntity) throws Exception {
                        // An unsuccessful create stops here with the retry toast, and no payment
                        // parameters are requested.
                        if (!orderEntity.isSuccess()) {
                            ToastUtils.show("下单异常，请稍后再试");
                            return;
                        }
                        // Second request: payment parameters for the id of the order just created,
                        // bound to the same lifecycle as the first.
                        service.getAppPayParams(orderEntity.getData().getOrder().getId())
                                .compose(RxTransformers.withLifecycle(withLifecycle()))
                                .subscribe(new Consumer<PrePayParamsEntity>() {
                                    @Override
                                    public void accept(PrePayParamsEntity entity) throws Exception {
                                        // An unsuccessful parameters response ends the flow with
                                        // no message; only a successful one opens WeChat pay.
                                        if (entity.isSuccess()) {
                                            WeChatManager.getInstance().pay(entity.getData(), new PayCallback() {
                                                // WeChat success swaps in the success screen;
                                                // failure and cancel only show a toast and leave the
                                                // payment screen up.
                                                @Override
                                                public void onSuccess() {
                                                    onPaySuccess();
                                                }

                                                @Override
                                                public void onError(int errCode) {
                                                    ToastUtils.show("支付失败");
                                                }

                                                @Override
                                                public void onCancel() {
                                                    ToastUtils.show("取消支付");
                                                }
                                            });
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // The error's own message becomes the toast text.
                                        ToastUtils.show(throwable.getMessage());
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show("下单异常，请稍后再试");
                    }
                });
    }

    @Override
    public void onPaySuccess() {
        // Replaces the payment fragment without a back-stack entry, so Back does not return to the
        // payment form.
        PaySuccessFragment targetFragment = PaySuccessFragment.newInstance();

        fragmentManager.beginTransaction()
                .replace(R.id.content, targetFragment)
                .commit();
    }
}
