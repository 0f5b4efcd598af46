/*
 * Binds the views of the profile layout to UserProfileFragment. The constructor looks up each
 * required view by id, casts the seven row and avatar views into the fragment's fields, and sets
 * click listeners that call the fragment's handler methods. unbind reverses both steps. Each
 * clicked view is also kept in a field of this class, so unbind can detach its listener after the
 * fragment's fields are cleared. The description strings passed to each lookup name the field and
 * method, so a missing or mistyped view reports which binding failed.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.SettingItem;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each instance serves one fragment, and it can be unbound only once.
 */
public class UserProfileFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a second unbind call is detected.
     */
    private UserProfileFragment target;

    /**
     * These views are kept here only so unbind can remove their click listeners.
     */
    private View viewPhoneNum;
    private View viewGender;
    private View viewWechatAccount;
    private View viewBirthday;
    private View viewRegion;
    private View viewEmail;
    private View viewAvatar;
    private View viewBackBtn;
    private View viewBtnSaveProfile;

    /**
     * Every view looked up here is required. A missing id fails at once, with the description
     * string in the error.
     */
    public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.phone_num, "field 'mPhoneItemView' and method 'bindPhone'");
        // castView checks that the view is a SettingItem, and a mismatch names the field in its
        // error.
        target.mPhoneItemView = Utils.castView(view, R.id.phone_num, "field 'mPhoneItemView'", SettingItem.class);
        viewPhoneNum = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.gender, "field 'mGenderItemView' and method 'showGenderPicker'");
        target.mGenderItemView = Utils.castView(view, R.id.gender, "field 'mGenderItemView'", SettingItem.class);
        viewGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showGenderPicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_account, "field 'mWechatItemView' and method 'settingWechat'");
        target.mWechatItemView = Utils.castView(view, R.id.wechat_account, "field 'mWechatItemView'", SettingItem.class);
        viewWechatAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.settingWechat();
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthdayItemView' and method 'showDatePicker'");
        target.mBirthdayItemView = Utils.castView(view, R.id.birthday, "field 'mBirthdayItemView'", SettingItem.class);
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDatePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.region, "field 'mRegionItemView' and method 'showRegionPicker'");
        target.mRegionItemView = Utils.castView(view, R.id.region, "field 'mRegionItemView'", SettingItem.class);
        viewRegion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showRegionPicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.email, "field 'mEmailItemView' and method 'settingEmail'");
        target.mEmailItemView = Utils.castView(view, R.id.email, "field 'mEmailItemView'", SettingItem.class);
        viewEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.settingEmail();
            }
        });
        // The avatar is cast to CircleImageView, not SettingItem, to match the fragment's field
        // type.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatarView' and method 'selectAvatar'");
        target.mAvatarView = Utils.castView(view, R.id.avatar, "field 'mAvatarView'", CircleImageView.class);
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectAvatar();
            }
        });
        // The back and save buttons have no field in the fragment, so only their click listeners
        // are bound.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        // Debouncing here also keeps a double tap from starting two save requests.
        view = Utils.findRequiredView(source, R.id.btn_save_profile, "method 'saveUserProfile'");
        viewBtnSaveProfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveUserProfile();
            }
        });
    }

    /**
     * Calling unbind a second time throws, because target is already null.
     */
    @Override
    public void unbind() {
        UserProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second call fails even if a later step throws.
        this.target = null;

        // The fragment's view fields are set to null, so it no longer holds the destroyed view
        // hierarchy.
        target.mPhoneItemView = null;
        target.mGenderItemView = null;
        target.mWechatItemView = null;
        target.mBirthdayItemView = null;
        target.mRegionItemView = null;
        target.mEmailItemView = null;
        target.mAvatarView = null;

        // Each stored view loses its listener, which references the fragment, before the field is
        // cleared.
        viewPhoneNum.setOnClickListener(null);
        viewPhoneNum = null;
        viewGender.setOnClickListener(null);
        viewGender = null;
        viewWechatAccount.setOnClickListener(null);
        viewWechatAccount = null;
        viewBirthday.setOnClickListener(null);
        viewBirthday = null;
        viewRegion.setOnClickListener(null);
        viewRegion = null;
        viewEmail.setOnClickListener(null);
        viewEmail = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewBtnSaveProfile.setOnClickListener(null);
        viewBtnSaveProfile = null;
    }
}
