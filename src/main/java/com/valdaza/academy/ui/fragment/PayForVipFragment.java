/*
 * Shows the VIP order confirmation screen and starts a WeChat payment for that order. initData()
 * reads an order from the "EXTRA_ORDER_PARAMS" argument, keeps it in the order field and fills the
 * price, title, subtitle, duration and end-date views. pay() then uses that order's id to fetch
 * prepay parameters from the server and hands them to WeChatManager. Success is reported to the
 * PayListener, which onAttach() takes from the host activity when the activity implements that
 * interface. Errors and cancels only show a toast, and pay() relies on initData() having set
 * order.
 */
package com.valdaza.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.entity.protocol.OrderEntity;
import com.valdaza.academy.entity.protocol.PrePayParamsEntity;
import com.valdaza.academy.ui.callback.PayListener;
import com.valdaza.academy.utils.LogUtils;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;
import com.valdaza.academy.wechat.WeChatManager;
import com.valdaza.academy.wechat.callback.PayCallback;

import io.reactivex.functions.Consumer;

public class PayForVipFragment extends BaseFragment {
    @BindView(R.id.header_title)
    TextView mTitleView;

    @BindView(R.id.product_price)
    TextView mProductPriceView;

    @BindView(R.id.origin_amount)
    TextView mOriginAmount;

    @BindView(R.id.pay_amount)
    TextView mPayAmount;

    @BindView(R.id.package_title)
    TextView mPackageTitleView;

    @BindView(R.id.sub_title)
    TextView mSubTitleView;

    @BindView(R.id.valid_date)
    TextView mValidDateView;

    @BindView(R.id.expired_date_option)
    TextView mExpiredOptionView;

    /**
     * Set only in initData(); it stays null when the fragment has no arguments.
     */
    private OrderEntity.OrderDataBean.Order order;
    /**
     * Receives onPaySuccess(). It may stay null, and then a successful payment is only logged.
     */
    private PayListener listener;

    public static PayForVipFragment newInstance() {
        return new PayForVipFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mTitleView.setText(R.string.confirm_order);
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_pay_for_vip;
    }

    @OnClick(R.id.back_btn)
    public void back() {
        // Finishes the whole host activity rather than popping this fragment.
        getActivity().finish();
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Without arguments, every view keeps its layout text and order stays null.
        if (arguments != null) {
            OrderEntity.OrderDataBean paramsEntity = arguments.getParcelable("EXTRA_ORDER_PARAMS");
            order = paramsEntity.getOrder();
            // The same text fills all three price views, so the original price and the amount to
            // pay always show equal. For example, an amount whose text form is 199 shows as "￥199"
            // in each view.
            String content = String.valueOf(order.getOrderAmount());

            mProductPriceView.setText("￥" + content);
            mOriginAmount.setText("￥" + content);
            mPayAmount.setText("￥" + content);

            mPackageTitleView.setText(order.getPackageTitle());

            // A null or empty second title falls back to the main title, so the subtitle never
            // shows blank just because that value is missing.
            if (TextUtils.isEmpty(order.getPackageSecondTitle())) {
                mSubTitleView.setText(order.getPackageTitle());
            } else {
                mSubTitleView.setText(order.getPackageSecondTitle());
            }

            // Appends a fixed suffix to the month count; for example, a count of 12 gives
            // "12个月学籍".
            mValidDateView.setText(order.getPackageMonthCount() + "个月学籍");
            // The end date is passed as the format argument of the vip_right_expired_date string
            // resource.
            mExpiredOptionView.setText(getString(R.string.vip_right_expired_date, order.getEndDate()));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs on every attach. A host that is not a PayListener leaves in place any listener
        // set earlier through setListener().
        FragmentActivity activity = getActivity();
        if (activity instanceof PayListener) {
            setListener((PayListener) activity);
        }
    }

    @OnClick(R.id.pay_btn)
    @SuppressLint("CheckResult")
    public void pay() {
        // Fetches prepay parameters for the current order's id, composed with the lifecycle
        // binding. The returned subscription is not kept, which is why the CheckResult lint is
        // suppressed.
        RetrofitClient.getInstance()
            .createService(ApiService.class)
            .getAppPayParams(order.getId())
            .compose(RxTransformers.withLifecycle(bindToLifecycle()))
            .subscribe(new Consumer<PrePayParamsEntity>() {
                @Override
                public void accept(PrePayParamsEntity entity) throws Exception {
                    // An unsuccessful response does nothing visible: no toast and no listener
                    // call. Only a thrown error reaches the second consumer.
                    if (entity.isSuccess()) {
                        PrePayParamsEntity.PrePayParams paramsEntity = entity.getData();
                        WeChatManager.getInstance()
                            .pay(paramsEntity, new PayCallback() {
                                @Override
                                public void onSuccess() {
                                    LogUtils.log("WECHAT_PAY", "onSuccess");
                                    if (listener != null) {
                                        listener.onPaySuccess();
                                    }
                                }

                                @Override
                                public void onError(int errCode) {
                                    LogUtils.log("WECHAT_PAY", "onError " + errCode);
                                    ToastUtils.show("支付失败");
                                }

                                @Override
                                public void onCancel() {
                                    LogUtils.log("WECHAT_PAY", "onCancel");
                                    ToastUtils.show("取消支付");
                                }
                            });
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Shows the raw exception message of a network or parsing failure.
                    ToastUtils.show(throwable.getMessage());
                }
            });
    }
}
