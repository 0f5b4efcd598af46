/*
 * Wires SettingsActivity's title, version item and logout button from the layout, and attaches
 * click listeners that call showLogoutDlg, back, profile, accountSetting and about. Each clickable
 * view is kept in its own field so that unbind can detach all five listeners. unbind also nulls
 * the three target fields and throws if it is called again.
 */
package com.valdaza.academy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.SettingItem;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    private View logoutView;
    private View backBtnView;
    private View profileView;
    private View accountSettingView;
    private View aboutView;

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field \'mTitleView\'", TextView.class);
        target.mVersionItem = Utils.findRequiredViewAsType(source, R.id.version, "field \'mVersionItem\'", SettingItem.class);
        // The logout view is both a field and a click target, so it is found once, cast to Button
        // for mLogoutBtn, and reused for the listener. The description string names both uses in
        // the error raised if the view is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.logout, "field \'mLogoutBtn\' and method \'showLogoutDlg\'");
        target.mLogoutBtn = Utils.castView(view, R.id.logout, "field \'mLogoutBtn\'", Button.class);
        logoutView = view;
        // Every listener here is a debouncing one, so a quick double tap does not open two logout
        // dialogs or start the same activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showLogoutDlg();
            }
        });
        // From here the local view is reassigned for each remaining button; only the stored field
        // for each button is what unbind later uses.
        view = Utils.findRequiredView(source, R.id.back_btn, "method \'back\'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile, "method \'profile\'");
        profileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.profile();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_setting, "method \'accountSetting\'");
        accountSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accountSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.about, "method \'about\'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.about();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A null target means unbind already ran, so repeating it fails before any view is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mVersionItem = null;
        target.mLogoutBtn = null;

        // Listeners are removed as well as references nulled, because each anonymous listener
        // holds the activity through the captured target.
        logoutView.setOnClickListener(null);
        logoutView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        profileView.setOnClickListener(null);
        profileView = null;
        accountSettingView.setOnClickListener(null);
        accountSettingView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
    }
}
