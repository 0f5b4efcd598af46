/*
 * Shows the user's account page: an avatar and name for the logged-in user, or a default avatar
 * with a login prompt otherwise. It also has entries that open the contact, feedback, invite,
 * membership and settings screens. updateProfileView reads the current user from LoginUtils and
 * runs from initView and from every onResume, so a login or profile change made elsewhere shows up
 * on return. Tapping the profile area opens the user center only when logged in, and otherwise
 * shows a login dialog.
 */
package com.valdaza.academy.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.ui.activity.ContactUsActivity;
import com.valdaza.academy.ui.activity.FeedbackActivity;
import com.valdaza.academy.ui.activity.MembershipActivity;
import com.valdaza.academy.ui.activity.SettingsActivity;
import com.valdaza.academy.ui.activity.UserCenterActivity;
import com.valdaza.academy.utils.LoginUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment {
    @BindView(R.id.avatar)
    CircleImageView mAvatarView;

    @BindView(R.id.wechat_name)
    TextView mWechatNameTv;

    private void updateProfileView() {
        UserProfile profile = LoginUtils.getCurrentUser();
        if (profile != null) {
            // The default avatar is shown both while the image loads and when the load fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar);

            Glide.with(this)
                    .load(profile.getAvatar())
                    .apply(options)
                    .into(mAvatarView);
            // The nickname is set as returned; a null nickname leaves the TextView empty.
            mWechatNameTv.setText(profile.getNickname());
        } else {
            // The logged-out state also loads the default through Glide, which replaces any avatar
            // request still pending on the same view.
            Glide.with(this)
                    .load(R.drawable.ic_default_avatar)
                    .into(mAvatarView);
            mWechatNameTv.setText("立即登录");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        updateProfileView();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_mine;
    }

    @OnClick(R.id.contact)
    public void contactUs() {
        ContactUsActivity.start(activity);
    }

    @OnClick(R.id.user_profile)
    public void editUserProfile() {
        if (LoginUtils.isLoggedIn()) {
            UserCenterActivity.start(activity);
        } else {
            // The cast throws if the host is not a FragmentActivity.
            LoginUtils.showLoginDialog("还没登录，去登陆", ((FragmentActivity) activity));
        }
    }

    @OnClick(R.id.feedback)
    public void feedback() {
        FeedbackActivity.start(activity);
    }

    @OnClick(R.id.invite)
    public void invite() {
        PromotionActivity.start(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateProfileView();
    }

    @OnClick(R.id.open_vip)
    public void openVip() {
        // Unlike the other entries this uses getContext(), which returns null while the fragment
        // is detached.
        MembershipActivity.start(getContext());
    }

    @OnClick(R.id.settings)
    public void setting() {
        SettingsActivity.start(activity);
    }
}
