/*
 * Debug screen for picking the API base URL, which is stored under the BASE_URL preference and in
 * RetrofitClient.baseUrl. onCreate reads the stored URL and checks the matching radio button. That
 * is prod, test, or custom with the URL appended to its label. Checking prod or test writes both
 * places at once. Checking custom only enables the text field, and the confirm button then stores
 * the typed URL. Confirm ends the screen by opening HomeActivity.
 */
package com.valdaza.academy.ui.dev;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.ui.activity.HomeActivity;
import com.valdaza.academy.utils.PreferenceUtils;
import com.valdaza.academy.utils.StringUtils;
import com.valdaza.academy.utils.ToastUtils;

/**
 * Extends AppCompatActivity directly, so view binding is done by hand in onCreate rather than by a
 * base class.
 */
public class EnvSettingActivity extends AppCompatActivity {

    @BindView(R.id.rd_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.et_custom_host)
    EditText mHostEt;

    @BindView(R.id.prod)
    RadioButton mProdBtn;

    @BindView(R.id.dev)
    RadioButton mDevBtn;

    @BindView(R.id.custom)
    RadioButton mCustomBtn;

    @BindView(R.id.header_title)
    TextView mTitleView;

    @OnClick(R.id.back_btn)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_env_setting);
        // Must follow setContentView, since the bound views are looked up in that layout, and
        // precede the first use of mTitleView.
        ButterKnife.bind(this);
        mTitleView.setText("调试环境设置");
        // With nothing stored, the prod URL is the default and the prod button is checked.
        String baseUrl = PreferenceUtils.getString("BASE_URL", "http://api.school.example/app/");
        // The custom URL field is only editable while the custom option is selected; the default
        // branch below turns it on.
        mHostEt.setEnabled(false);
        switch (baseUrl) {
            case "http://api.school.example/app/":
                mProdBtn.setChecked(true);
                break;

            case "http://api-test.school.example/app/":
                mDevBtn.setChecked(true);
                break;

            default:
                // The label comes from the layout each time, so it becomes its original text, two
                // spaces, then the stored URL, for example the custom label followed by the test
                // host it holds.
                mCustomBtn.setText(mCustomBtn.getText() + "  " + baseUrl);
                // Checked before the listener is attached below, so restoring the stored choice
                // does not write the preference again.
                mCustomBtn.setChecked(true);
                mHostEt.setEnabled(true);
                break;
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Disabled first on every change and re-enabled only in the custom case.
                mHostEt.setEnabled(false);
                switch (checkedId) {
                    case R.id.prod:
                        PreferenceUtils.putString("BASE_URL", "http://api.school.example/app/");
                        RetrofitClient.baseUrl = "http://api.school.example/app/";
                        break;

                    case R.id.dev:
                        PreferenceUtils.putString("BASE_URL", "http://api-test.school.example/app/");
                        RetrofitClient.baseUrl = "http://api-test.school.example/app/";
                        break;

                    // Selecting custom stores nothing; the URL is saved only when confirm is
                    // pressed.
                    case R.id.custom:
                        mHostEt.setEnabled(true);
                        break;


                }
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void setCustomHost() {
        // When prod or test is selected, their URL was already saved on selection, so confirm only
        // moves on.
        if (mCustomBtn.isChecked()) {
            String customUrl = mHostEt.getText().toString();
            // Only emptiness is checked; any other text is saved exactly as typed.
            if (StringUtils.isEmpty(customUrl)) {
                ToastUtils.show("自定义url不能为空");
                return;
            }
            PreferenceUtils.putString("BASE_URL", customUrl);
            RetrofitClient.baseUrl = customUrl;
        }

        // Reached in every case except an empty custom URL, which returns early above.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
        ToastUtils.show("设置成功");
    }
}
