/*
 * Shows an order confirmation page whose pay button forwards to a PayListener. The listener is
 * picked up from the host activity when it implements PayListener, or set through setCallback.
 * Back finishes the whole host activity instead of popping this page.
 */
package com.valdaza.academy.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.ui.callback.PayListener;

public class PayConfirmFragment extends BaseFragment {
    @BindView(R.id.header_title)
    TextView mTitleView;

    /**
     * Stays null when the host does not implement PayListener and setCallback was never called;
     * pay() then does nothing.
     */
    private PayListener callback;

    public static PayConfirmFragment newInstance() {
        return new PayConfirmFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        mTitleView.setText(R.string.confirm_order);
    }

    public void setCallback(PayListener callback) {
        this.callback = callback;
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_pay_confirm;
    }

    @OnClick(R.id.back_btn)
    public void back() {
        // Finishes the host activity, so every page it holds closes along with this one.
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        FragmentActivity activity = getActivity();
        // A host that is not a PayListener leaves any callback set earlier in place, while one
        // that is replaces it on every attach.
        if (activity instanceof PayListener) {
            setCallback((PayListener) activity);
        }
    }

    @OnClick(R.id.pay_btn)
    public void pay() {
        // The null check makes a tap without a listener do nothing, with no error or message.
        if (callback != null) {
            callback.pay();
        }
    }
}
