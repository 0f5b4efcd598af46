/*
 * Displays one of two legal documents in a WebView, chosen by the id passed to start. initData
 * builds the page URL from the API base URL and sets the matching header title. The WebView is
 * destroyed when the activity goes away.
 */
package com.valdaza.academy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mTitleView;
    @BindView(R.id.web_view)
    WebView mWebView;

    public static void start(Context context, int id) {
        Intent intent = new Intent();
        intent.setClass(context, ProtocolActivity.class);
        intent.putExtra("EXTRA_ID", id);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The paths are appended directly, so the base URL must end with a slash.
        String url = RetrofitClient.baseUrl;
        String title;
        // Id 1 shows the usage protocol, any other id the privacy policy
        int id = getIntent().getIntExtra("EXTRA_ID", 1);
        if (id == 1) {
            url += "app/home/queryUserUsageProtocol";
            title = getString(R.string.usage_protocol);
        } else {
            url += "app/home/queryUserPrivacyProtocol";
            title = getString(R.string.private_policy);
        }
        mWebView.loadUrl(url);
        mTitleView.setText(title);
    }

    @OnClick(R.id.back_btn)
    public void back() {
        finish();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released along with
        // the activity.
        mWebView.destroy();
        super.onDestroy();
    }
}
