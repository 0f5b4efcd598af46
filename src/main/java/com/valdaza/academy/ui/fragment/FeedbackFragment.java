/*
 * Collects a feedback message, a required phone number, optional WeChat and email, and up to three
 * picked images, then sends them in two stages. Picked images come back through onActivityResult,
 * which adds one thumbnail per image to mPicsContainer and appends its path to selectedImagePaths.
 * Tapping a thumbnail opens FeedbackImagePreviewFragment on that same path list. submit() checks
 * the text fields into requestParams and uploads every selected image at once. It writes the
 * upload results into requestParams as image1 to image3, and only then calls saveFeedback with the
 * whole map.
 */
package com.valdaza.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.ui.view.TextArea;
import com.valdaza.academy.utils.DensityUtils;
import com.valdaza.academy.utils.LogUtils;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Cached in initView and used by onClick to push the preview fragment, so onClick needs
     * initView to have run first.
     */
    private FragmentManager fragmentManager;
    /**
     * Kept in the same order as the thumbnails in mPicsContainer, because each thumbnail is
     * inserted at index selectedImagePaths.size() just before its path is appended. The field
     * always holds an ArrayList, which is what lets the cast in onClick succeed.
     */
    private List<String> selectedImagePaths = new ArrayList<>();
    /**
     * Filled step by step in submit(). Because it is a field, keys put by an earlier submit, image
     * keys included, stay in the map for the next one unless they are overwritten.
     */
    private Map<String, Object> requestParams = new HashMap<>();

    @BindView(R.id.header_title)
    TextView mTitleView;
    @BindView(R.id.pick_picture)
    ImageButton mPickBtn;
    @BindView(R.id.text_content)
    TextArea mTextContentView;
    @BindView(R.id.feedback_pics_container)
    LinearLayout mPicsContainer;
    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_wechat)
    EditText mWechatEt;
    @BindView(R.id.et_email)
    EditText mEmailEt;

    /**
     * Passes an empty argument bundle; nothing in this fragment reads arguments.
     */
    public static FeedbackFragment newInstance(){
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        fragmentManager = getFragmentManager();
        mTitleView.setText("帮助与反馈");
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_feedback;
    }

    /**
     * Removes the child at index from the container. It shows the pick button again once fewer
     * than 4 children remain, the same count of 4 at which onActivityResult hides it.
     */
    public void removePicture(int index){
        mPicsContainer.removeViewAt(index);
        if(mPicsContainer.getChildCount() < 4){
            mPickBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.back_btn)
    public void back(){
        activity.onBackPressed();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying request code 188 is handled; 188 is the value passed
        // in the last call of pickPicture's chain.
        if(resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            // 添加到已选图片Container，容器最多容纳3图
            if(localMediaList != null && !localMediaList.isEmpty()) {
                for (int i = 0; i < localMediaList.size(); i++) {
                    // The string from b() is used as the image's path: it is logged, loaded into
                    // the thumbnail by Glide and stored in selectedImagePaths.
                    final String path = localMediaList.get(i).b();
                    LogUtils.debug("PATH", path);
                    ImageView imageView = new ImageView(activity);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setMinimumWidth(DensityUtils.dp2px(activity, 110));
                    imageView.setMinimumHeight(DensityUtils.dp2px(activity, 110));
                    Glide.with(this).load(path).into(imageView);
                    // Every thumbnail shares this fragment as its click listener; onClick tells
                    // them apart by their index in the container.
                    imageView.setOnClickListener(this);
                    // Inserting at the current path count puts each new thumbnail after the
                    // earlier ones and ahead of any other child already in the container. For
                    // example, with two paths stored, the third thumbnail goes in at index 2.
                    mPicsContainer.addView(imageView, selectedImagePaths.size());
                    selectedImagePaths.add(path);
                }
                // The count covers every child in the container, not only thumbnails, and it is
                // checked once after the whole batch has been added.
                if(mPicsContainer.getChildCount() == 4){
                    mPickBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The child index doubles as the page index in the preview. This holds because thumbnails
        // fill the first positions of the container in the same order as selectedImagePaths.
        int index = mPicsContainer.indexOfChild(view);
        FeedbackImagePreviewFragment imagePreviewFragment = FeedbackImagePreviewFragment.newInstance((ArrayList<String>) selectedImagePaths, index);
        // The preview is added on top of this fragment instead of replacing it. The back-stack
        // entry lets a back press pop it and return here with the thumbnails intact.
        fragmentManager.beginTransaction().add(R.id.content,imagePreviewFragment).addToBackStack("img_preview").commit();
    }

    @OnClick(R.id.pick_picture)
    public void pickPicture(){
        // The argument to b() shrinks as images are chosen: it is 3 minus the number already
        // stored, e.g. 2 after one image. The 188 in the final call is the value onActivityResult
        // matches.
        PictureSelector.create(this)
                .a(com.luck.picture.lib.config.a.b())
                .b(3 - selectedImagePaths.size())
                .c(1)
                .d(3)
                .a(2)
                .i(true)
                .g(true)
                .a(".png")
                .f(true)
                .a(0.5f)
                .d(true)
                .h(false)
                .e(100)
                .e(true)
                .f(188);
    }

    @OnClick(R.id.btn_submit)
    @SuppressLint("CheckResult")
    public void submit(){
        String text = mTextContentView.getContent();
        // The content is stored before it is checked, so a rejected submit still leaves it in
        // requestParams.
        requestParams.put("content", text);
        if(TextUtils.isEmpty(text)){
            ToastUtils.show("请输入反馈内容");
            return;
        }

        // Length is counted in chars: a 9-character message is rejected and a 10-character one
        // passes.
        if(text.length() < 10){
            ToastUtils.show("问题描述不能少于10个字");
            return;
        }

        String phone = mPhoneEt.getText().toString();
        requestParams.put("phone", phone);

        // Phone is the last required field. WeChat and email are stored as typed, even when empty.
        if(TextUtils.isEmpty(phone)){
            ToastUtils.show("请输入手机号");
            return;
        }
        String wechat = mWechatEt.getText().toString();
        requestParams.put("wechat", wechat);
        String email = mEmailEt.getText().toString();
        requestParams.put("email", email);
        final ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        List<Observable<BaseResponse<String>>> list = new ArrayList<>();
        // Each image is sent as a multipart part named "file" under the file's own name. The
        // uploads start only when the zip below is subscribed.
        for(int i=0; i<selectedImagePaths.size(); i++){
            File file = new File(selectedImagePaths.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            list.add(apiService.uploadFeedbackImage(MultipartBody.Part.createFormData("file",file.getName(), requestBody)));
        }
        // Observable.zip over an empty list completes without emitting, so this extra source lets
        // the chain still reach saveFeedback when no image was picked. It sits at index
        // selectedImagePaths.size() in the zipped array.
        list.add(Observable.just(new BaseResponse<String>()));

        // zip waits for one response from every upload and passes them in list order. If any
        // upload errors, the whole chain fails and saveFeedback is not called.
        Observable.zip(list, new Function<Object[], HashMap<String, String>>() {
            @Override
            public HashMap<String, String> apply(Object[] datas) throws Exception {
                HashMap<String, String> map = new HashMap<>();
                for(int i=0; i<datas.length; i++){
                    BaseResponse<String> response = (BaseResponse<String>) datas[i];
                    // A response whose isSuccess() is false leaves its image key unset, and saving
                    // still goes ahead. Indexes above 2 write nothing.
                    if(response.isSuccess()){
                        if(i == 0) requestParams.put("image1", response.getData());
                        else if(i == 1)requestParams.put("image2", response.getData());
                        else if(i == 2)requestParams.put("image3", response.getData());
                    }
                }
                // The returned map is only logged in flatMap. The data actually sent is
                // requestParams, which this function has just filled.
                return map;
            }
        }).flatMap(new Function<HashMap<String, String>, ObservableSource<BaseResponse<Object>>>() {
            @Override
            public ObservableSource<BaseResponse<Object>> apply(HashMap<String, String> map) throws Exception {
                LogUtils.debug("MAP",map);
                return apiService.saveFeedback(requestParams);
            }
        }).compose(RxTransformers.<BaseResponse<Object>>withLifecycle(bindToLifecycle())).subscribe(new Consumer<BaseResponse<Object>>() {
            @Override
            public void accept(BaseResponse<Object> response) throws Exception {
                // On success the whole host activity is finished, not just this fragment. A
                // response that reports failure only shows a toast and keeps the form filled.
                if(response.isSuccess()){
                    ToastUtils.show("提交成功");
                    activity.finish();
                }else{
                    ToastUtils.show("提交失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error in the uploads or in saving ends here, with the same toast as an
                // unsuccessful response.
                ToastUtils.show("提交失败");
            }
        });

    }
}
