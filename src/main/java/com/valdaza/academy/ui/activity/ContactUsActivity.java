/*
 * Shows contact details fetched from the server. loadData requests them once and fills the WeChat
 * and email views only when the response succeeds with data; a request error shows its message as
 * a toast. Either view, when tapped, goes through copy, which puts its current text on the
 * clipboard.
 */
package com.valdaza.academy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.entity.protocol.ContactUsEntity;
import com.valdaza.academy.utils.ClipboardUtils;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Shows the WeChat id and email to contact; tapping one copies it.
 */
public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mTitleView;
    @BindView(R.id.contact_wechat)
    TextView mWechatView;
    @BindView(R.id.contact_email)
    TextView mEmailView;

    public static void start(Context context) {
        Intent starter = new Intent(context, ContactUsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleView.setText("联系我们");
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        // The request is tied to this activity's lifecycle through the same transformer the other
        // screens use.
        RetrofitClient.getInstance().createService(ApiService.class)
                .getContactUsInfo()
                .compose(RxTransformers.withLifecycle(bindToLifecycle()))
                .subscribe(new Consumer<ContactUsEntity>() {
                    @Override
                    public void accept(ContactUsEntity entity) throws Exception {
                        // Read before the success check; for a failed response it is simply not
                        // used.
                        ContactUsEntity.ContactInfo info = entity.getData();
                        // A failed response, or a successful one without data, changes nothing on
                        // screen and shows no message.
                        if (entity.isSuccess() && info != null) {
                            mWechatView.setText(info.getWechat());
                            mEmailView.setText(info.getEmail());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    @OnClick(R.id.back_btn)
    public void back() {
        finish();
    }

    @OnClick({R.id.contact_wechat, R.id.contact_email})
    public void copy(View view) {
        // The cast holds because copy is bound only to the WeChat and email TextViews.
        CharSequence text = ((TextView) view).getText();
        // Nothing is copied while the tapped view has no text, e.g. before the data has arrived.
        if (text.length() > 0) {
            ClipboardUtils.copyToClipboard(text);
            ToastUtils.show("已复制");
        }
    }
}
