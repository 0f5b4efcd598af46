/*
 * Shows a full-height dialog with an admission letter that carries the signed-in user's nickname,
 * and lets the user close it or share a snapshot of the letter to WeChat as a chat message or a
 * Moments post. onCreate picks a fullscreen theme with no title bar. onCreateView inflates the
 * layout, binds the views and fills in the name, and onActivityCreated sizes and styles the
 * window. Each share button sets shareScene before calling shareImageToWechat, which reads that
 * field, and the dialog dismisses right after sending.
 */
package com.valdaza.academy.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseDialogFragment;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.utils.DensityUtils;
import com.valdaza.academy.utils.ImageUtils;
import com.valdaza.academy.utils.LoginUtils;
import com.valdaza.academy.utils.StatusBarUtils;
import com.valdaza.academy.wechat.WeChatManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class AdmissionDialog extends BaseDialogFragment{

    @BindView(R.id.letter_of_admission)
    RelativeLayout mAdmissionView;
    @BindView(R.id.user_name)
    TextView mUserNameView;

    private Unbinder unbinder;

    /**
     * Scene for the next share. It starts as a one-to-one chat and each share click overwrites it.
     */
    private int shareScene = SendMessageToWX.Req.WXSceneSession;

    /**
     * Captures the letter view as it is drawn now, so the view must be attached and laid out. The
     * full bitmap becomes the shared image, and a 125 by 125 filtered copy, compressed to bytes,
     * becomes the preview.
     */
    private void shareImageToWechat(){
        Bitmap image = ImageUtils.captureView(mAdmissionView);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(image, 125, 125, true);
        WXImageObject wxImg = new WXImageObject(image);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImg;
        msg.thumbData = ImageUtils.compressBitmap(thumbBmp, true);

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        //transaction用来表示请求唯一凭证
        request.transaction = createTransactionId("img");
        request.message = msg;
        request.scene = shareScene;
        // The request goes through the shared WeChatManager API instance, and the result of
        // sendReq is ignored.
        WeChatManager.getInstance().getApi().sendReq(request);
    }

    /**
     * Appends the current time in milliseconds to the prefix, so "img" at time 1000 gives
     * "img1000". A null type gives only the digits, and two calls in the same millisecond give the
     * same id.
     */
    private String createTransactionId(String type) {
        return type != null ? type + System.currentTimeMillis() : String.valueOf(System.currentTimeMillis());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        FragmentActivity activity = getActivity();

        // Either one can be null when the fragment has no activity or no dialog window, and the
        // window styling below is then skipped.
        if (window == null || activity == null ) {
            return;
        }

        window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int screenHeight = DensityUtils.getScreenHeight(activity);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
        // The status bar height is left out so the panel sits below the status bar. For example,
        // 1920 minus 72 gives 1848, and a result of 0 falls back to MATCH_PARENT.
        int dialogHeight = screenHeight - statusBarHeight;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dialogHeight);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen theme removes the title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_admission_letter, container);
        unbinder = ButterKnife.bind(this, view);
        // With no signed-in user, the name view keeps the text it has in the layout.
        UserProfile userProfile = LoginUtils.getCurrentUser();
        if(userProfile != null){
            mUserNameView.setText(userProfile.getNickname());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound views and click listeners before the view hierarchy is torn down. A
        // second unbind would throw.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.btn_cancel)
    public void cancel(){
        dismiss();
    }

    @OnClick({R.id.btn_share_to_wechat_session, R.id.btn_share_to_wechat_moment})
    public void shareToWechat(View v){
        if(v.getId() == R.id.btn_share_to_wechat_session){
            shareScene = SendMessageToWX.Req.WXSceneSession;
        }
        else{
            shareScene = SendMessageToWX.Req.WXSceneTimeline;
        }

        shareImageToWechat();
        dismiss();
    }
}
