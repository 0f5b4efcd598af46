/*
 * Payment-success screen. initView() sets the title and, on a fresh start, shows an
 * AdmissionDialog under the tag "admission_letter". The back button finishes the host activity and
 * opens the course detail screen through launchWithRefresh. The home button opens HomeActivity
 * without finishing anything.
 */
package com.valdaza.academy.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.ui.activity.CourseDetailActivity;
import com.valdaza.academy.ui.activity.HomeActivity;
import com.valdaza.academy.ui.dialog.AdmissionDialog;

public class PaySuccessFragment extends BaseFragment {
    @BindView(R.id.header_title)
    TextView mTitleView;

    public static PaySuccessFragment newInstance() {
        return new PaySuccessFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mTitleView.setText(R.string.pay_success);

        // The dialog object is created on every call but shown only when the condition below
        // holds.
        AdmissionDialog dialog = new AdmissionDialog();
        FragmentManager fragmentManager = getFragmentManager();
        // getFragmentManager() is null while the fragment is not attached. In that case the dialog
        // is skipped instead of shown. A recreated screen has its dialog restored already.
        if (fragmentManager != null && savedInstanceState == null) {
            dialog.show(fragmentManager, "admission_letter");
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_pay_success;
    }

    @OnClick(R.id.back_btn)
    public void back() {
        activity.finish();
        // The activity being finished is still used as the context for the launch. The two empty
        // strings and true are passed through as given.
        CourseDetailActivity.launchWithRefresh(activity, "", "", true);
    }

    @OnClick(R.id.home_btn)
    public void toHomePage() {
        // Unlike back(), the current activity stays in place underneath.
        HomeActivity.start(getContext());
    }
}
