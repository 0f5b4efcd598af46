/*
 * Shows a bottom panel with two WeChat share targets. When its arguments ask for a poster share,
 * it sends the poster bitmap from the arguments as an image message. onCreateView creates the
 * WeChat API handle, binds the buttons and reads the share action, and onActivityCreated docks the
 * window at the bottom at full width over a dimmed backdrop. A button tap sets shareScene, shares
 * only for the poster action, and dismisses the dialog in every case.
 */
package com.valdaza.academy.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valdaza.academy.R;
import com.valdaza.academy.utils.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareChannelDialog extends DialogFragment{

    /**
     * Stays empty unless the arguments supply EXTRA_SHARE_ACTION. Any value other than the poster
     * action makes a tap just dismiss.
     */
    private String shareAction = "";
    private int shareScene = SendMessageToWX.Req.WXSceneSession;

    private Unbinder unbinder;

    private IWXAPI wxApi;

    /**
     * Kept from onCreateView so that shareImageToWechat can read the poster later. It stays null
     * when no arguments were given.
     */
    private Bundle arguments;

    /**
     * Joins the prefix and the current time in milliseconds, so "img" at time 1000 gives
     * "img1000".
     */
    private String createTransactionId(String type) {
        return type != null ? type + System.currentTimeMillis() : String.valueOf(System.currentTimeMillis());
    }

    /**
     * Reads the bitmap stored under EXTRA_SHARE_POSTER and sends it whole as the image, with a 125
     * by 125 scaled copy, compressed to bytes, as the preview. It relies on arguments and wxApi
     * having been set in onCreateView.
     */
    private void shareImageToWechat(){
        Bitmap image = arguments.getParcelable("EXTRA_SHARE_POSTER");
        Bitmap thumbBmp = Bitmap.createScaledBitmap(image, 125, 125, true);
        WXImageObject wxImg = new WXImageObject(image);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImg;
        msg.thumbData = ImageUtils.compressBitmap(thumbBmp, true);

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = createTransactionId("img"); //transaction用来表示请求唯一凭证
        request.message = msg;
        request.scene = shareScene;
        wxApi.sendReq(request);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();

        if (window == null ) {
            return;
        }

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Assigning flags replaces every existing window flag with the dim flag alone, which keeps
        // the content behind the panel darkened.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // A new API handle is made each time the view is created, and the next share uses it.
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

        View view = inflater.inflate(R.layout.dialog_share_channel, container);
        unbinder = ButterKnife.bind(this, view);

        arguments = getArguments();

        if(arguments != null){
            shareAction = arguments.getString("EXTRA_SHARE_ACTION");
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.btn_share_to_wechat_session, R.id.btn_share_to_wechat_moment})
    public void shareToWechat(View v){
        if(v.getId() == R.id.btn_share_to_wechat_session){
            shareScene = SendMessageToWX.Req.WXSceneSession;
        }
        else{
            shareScene = SendMessageToWX.Req.WXSceneTimeline;
        }

        // Only the poster action sends anything, and other actions go straight to dismiss.
        if(shareAction.equals("ACTION_SHARE_POSTER")) shareImageToWechat();

        dismiss();
    }
}
