/*
 * Binds MineFragment to its layout. The avatar and name views go into the fragment's fields, and
 * six clickable rows get listeners that forward to editUserProfile, openVip, setting, feedback,
 * contactUs and invite. All lookups run in the constructor and throw if an id is missing or the
 * avatar view is not a CircleImageView. unbind() reverses this once: it nulls the fragment's two
 * view fields, then removes each listener and drops the row references.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); this doubles as the already-unbound flag.
     */
    private MineFragment target;

    /**
     * The row views are kept only so unbind() can detach their listeners; the fragment has no
     * fields for them.
     */
    private View userProfileView;

    private View openVipView;

    private View settingsView;

    private View feedbackView;

    private View contactView;

    private View inviteView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts, so the layout must use CircleImageView for
        // this id.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", CircleImageView.class);
        target.mWechatNameTv = Utils.findRequiredViewAsType(source, R.id.wechat_name, "field 'mWechatNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_profile, "method 'editUserProfile'");

        this.userProfileView = view;
        // The debouncing listener ignores a click that comes before the previously handled one has
        // been released, so a quick double tap does not normally open the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editUserProfile();
            }
        });
        view = Utils.findRequiredView(source, R.id.open_vip, "method 'openVip'");

        this.openVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openVip();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings, "method 'setting'");

        this.settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setting();
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback, "method 'feedback'");

        this.feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.feedback();
            }
        });
        view = Utils.findRequiredView(source, R.id.contact, "method 'contactUs'");

        this.contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactUs();
            }
        });
        view = Utils.findRequiredView(source, R.id.invite, "method 'invite'");

        this.inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invite();
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before anything else, so a second unbind throws instead of running on views
        // already nulled.
        this.target = null;


        // Only the fragment's references are cleared; the views themselves stay in the layout.
        target.mAvatarView = null;

        target.mWechatNameTv = null;


        // Removing each listener drops the anonymous class that holds the fragment, so the row no
        // longer keeps the fragment reachable.
        this.userProfileView.setOnClickListener(null);
        this.userProfileView = null;


        this.openVipView.setOnClickListener(null);
        this.openVipView = null;


        this.settingsView.setOnClickListener(null);
        this.settingsView = null;


        this.feedbackView.setOnClickListener(null);
        this.feedbackView = null;


        this.contactView.setOnClickListener(null);
        this.contactView = null;


        this.inviteView.setOnClickListener(null);
        this.inviteView = null;
    }
}
