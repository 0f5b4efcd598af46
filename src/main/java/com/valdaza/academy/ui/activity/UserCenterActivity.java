/*
 * Hosts the user's profile screen and the forms that edit the WeChat account and email shown on
 * it. initView puts a UserProfileFragment into R.id.content. Each show method adds a
 * BindUserInfoFragment over it with arguments selecting the field, title, hint and prefilled
 * value, and puts that form on the back stack. When the form reports a value through
 * OnUserInfoSetListener, the activity pops the form off and pushes the value into the profile
 * fragment. Both fields are set in initView, so the other methods depend on it having run.
 */
package com.valdaza.academy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.ui.fragment.BindUserInfoFragment;
import com.valdaza.academy.ui.fragment.UserProfileFragment;

public class UserCenterActivity extends BaseActivity implements BindUserInfoFragment.OnUserInfoSetListener {

    private FragmentManager mFragmentManager;
    /**
     * Kept so new values can be handed straight to the profile fragment, which stays in place
     * under any edit form.
     */
    private UserProfileFragment mProfileFragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, UserCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();

        mProfileFragment = new UserProfileFragment();
        // replace without addToBackStack, so the profile is the base of the container and Back
        // from it leaves the activity.
        mFragmentManager.beginTransaction()
                .replace(R.id.content, mProfileFragment)
                .commit();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_user_center;
    }

    public void showBindWechatFragment(String wechatAccount) {
        BindUserInfoFragment bindWechatFragment = BindUserInfoFragment.newInstance();
        Bundle bundle = new Bundle();
        // Only the action value and texts differ from the email form; the same fragment class
        // serves both.
        bundle.putString("EXTRA_SET_USER_INFO_ACTION", "ACTION_SET_WECHAT_ACCOUNT");
        bundle.putString("EXTRA_TITLE", getString(R.string.wechat_account));
        bundle.putString("EXTRA_INPUT_HINT", getString(R.string.input_wechat_account));
        bundle.putString("EXTRA_DEFAULT_CONTENT", wechatAccount);
        bindWechatFragment.setArguments(bundle);
        // add rather than replace keeps the profile fragment alive underneath, and the back-stack
        // entry lets Back or popBackStack remove just the form.
        mFragmentManager.beginTransaction()
                .add(R.id.content, bindWechatFragment)
                .addToBackStack("bind_wechat")
                .commit();
    }

    public void showBindEmailFragment(String email) {
        BindUserInfoFragment bindEmailFragment = BindUserInfoFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_SET_USER_INFO_ACTION", "ACTION_SET_EMAIL");
        bundle.putString("EXTRA_TITLE", getString(R.string.email_address));
        bundle.putString("EXTRA_INPUT_HINT", getString(R.string.input_email_address));
        bundle.putString("EXTRA_DEFAULT_CONTENT", email);
        bindEmailFragment.setArguments(bundle);
        mFragmentManager.beginTransaction()
                .add(R.id.content, bindEmailFragment)
                .addToBackStack("bind_email")
                .commit();
    }

    @Override
    public void onWechatAccountSet(String wechatAccount) {
        // Removes the top back-stack entry, which is the edit form added by
        // showBindWechatFragment.
        mFragmentManager.popBackStack();
        mProfileFragment.updateWechat(wechatAccount);
    }

    @Override
    public void onEmailSet(String email) {
        mFragmentManager.popBackStack();
        // The profile fragment was never removed, so it is updated directly rather than recreated.
        mProfileFragment.updateEmail(email);
    }
}
