/*
 * Shows the logged-in user's profile and lets the user edit it. initView fills each row from the
 * profile returned by LoginUtils, then calls initPickers, which builds the gender and birthday
 * pickers and requests province and city data for the region picker. Each edit updates its row at
 * once and stages a key and value in pendingChanges; edits come from a picker callback or from
 * updateEmail or updateWechat, which are called from outside. saveUserProfile sends the whole map
 * to updateUserInfo and, only on a successful response, copies the values into the profile, writes
 * it to the database and clears the map. The avatar is handled separately: selectAvatar opens the
 * picture selector, onActivityResult receives its result, and uploadAvatar uploads the file and
 * applies the returned URL at once.
 */
package com.valdaza.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valdaza.academy.R;
import com.valdaza.academy.rx.DisposableManager;
import com.valdaza.academy.rx.EventBus;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.db.DatabaseManager;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.entity.protocol.ProvinceEntity;
import com.valdaza.academy.ui.activity.UserCenterActivity;
import com.valdaza.academy.ui.view.SettingItem;
import com.valdaza.academy.utils.AreaIndexUtils;
import com.valdaza.academy.utils.CalendarUtils;
import com.valdaza.academy.utils.LoginUtils;
import com.valdaza.academy.utils.RxTransformers;
import com.valdaza.academy.utils.StringUtils;
import com.valdaza.academy.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * User Profile Fragment: view and edit the current user's profile
 *
 * Responsibilities:
 * - Display the current logged in user info
 * - Edit the user info and save it to the server
 * - Upload a new avatar
 */
public class UserProfileFragment extends BaseFragment {

    @BindView(R.id.phone_num) SettingItem mPhoneItemView;
    @BindView(R.id.gender) SettingItem mGenderItemView;
    @BindView(R.id.wechat_account) SettingItem mWechatItemView;
    @BindView(R.id.birthday) SettingItem mBirthdayItemView;
    @BindView(R.id.region) SettingItem mRegionItemView;
    @BindView(R.id.email) SettingItem mEmailItemView;
    @BindView(R.id.avatar) CircleImageView mAvatarView;

    /** Temporary storage for editable fields; sent to  server when saving profile data */
    private Map<String, Object> pendingChanges = new HashMap<>();

    /** Current logged in user info, retrieved via LoginUtils */
    private UserProfile userProfile;

    /** Host activity (opens the Email/WeChat editors) */
    private UserCenterActivity userCenterActivity;

    /** Time picker: select date for Birthday */
    private TimePickerView datePicker;

    /** Option picker: select region (Province + City) */
    private OptionsPickerView regionPicker;

    /** Option picker: select gender */
    private OptionsPickerView<Object> genderPicker;

    /** Selected province and city index of the region picker */
    private int provinceIndex, cityIndex;

    /** Selectable options for gender picker (fixed UI data) */
    private String[] genderOptions;

    /** RxBus subscription for cross-fragment updates */
    private Disposable eventDisposable;

    /**
     * The row fill and picker setup both read userProfile, so it is loaded first.
     */
    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        // Retrieve activity & current logged in user profile
        userCenterActivity = (UserCenterActivity) activity;
        // The profile may be null when nobody is logged in. The row fill below is then skipped,
        // and initPickers shows a toast and leaves the screen.
        userProfile = LoginUtils.getCurrentUser();

        genderOptions = getResources().getStringArray(R.array.gender_array);

        if (userProfile != null) {
            // Load avatar
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar);
            // Glide shows the default avatar while the image loads and again if the load fails.
            Glide.with(this).load(userProfile.getAvatar()).apply(options).into(mAvatarView);

            // Load phone
            String phone = userProfile.getPhone();
            // An empty phone shows a bind prompt instead of a number. bindPhone opens the
            // verification screen only in that case.
            if (StringUtils.isEmpty(phone)) {
                mPhoneItemView.setSelectedText(getString(R.string.bind_phone));
            } else {
                mPhoneItemView.setSelectedText(phone);
            }

            // Load gender
            String gender = userProfile.getGender();
            // The stored gender is text holding an index into gender_array, and an empty value
            // falls back to "0", the first entry. For example, "2" shows genderOptions[2], the
            // third entry.
            if (TextUtils.isEmpty(gender)) gender = "0";
            mGenderItemView.setSelectedText(genderOptions[Integer.parseInt(gender)]);

            // Other fields
            mWechatItemView.setSelectedText(userProfile.getWechatAccount());
            // The region row shows the stored city name. The province and city codes are used only
            // to preselect the region picker.
            mRegionItemView.setSelectedText(userProfile.getCityName());
            mEmailItemView.setSelectedText(userProfile.getEmail());
            mBirthdayItemView.setSelectedText(userProfile.getBirthday());
        }

        // Load data to picker control
        initPickers();

        // Event Bus: Phone update event listener
        eventDisposable = EventBus.getInstance().toObservable(String.class)
                .compose(RxTransformers.ioToMain())
                .compose(getLifecycleProvider())
                .subscribe(type -> {
                    // Every String posted on the bus arrives here. Only UPDATE_PHONE reloads the
                    // profile from LoginUtils and refreshes the phone row, so a phone changed
                    // elsewhere shows up without reopening this screen.
                    if ("UPDATE_PHONE".equals(type)) {
                        userProfile = LoginUtils.getCurrentUser();
                        mPhoneItemView.setSelectedText(userProfile.getPhone());
                    }
                });
         // Manage subscriptions with DisposableManager
        DisposableManager.add(eventDisposable);
    }

    /**
     * Update WeChat
     * Update wechat option UI and stage the change
     */
    public void updateWechat(String wechat) {
        // The value is only staged here. It reaches the server, the profile and the database when
        // saveUserProfile succeeds.
        mWechatItemView.setSelectedText(wechat);
        pendingChanges.put("wechatAccount", wechat);
    }

    /** Time formatted as yyyy-MM-dd */
    private String formatDate(Date date) {
        // The raw milliseconds are logged before formatting.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new formatter is made on each call. A picked date becomes text such as 1990-05-01, and
        // that same text is shown in the row and staged as birthday.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * The avatar is not staged in pendingChanges. The upload response alone updates the view, the
     * profile and the database, so the save button plays no part in it.
     */
    @SuppressLint("CheckResult")
    private void uploadAvatar(LocalMedia media) {
        // Local path of the selected picture
        final String path = media.b();

        // Convert local files to a request body for network transmission
        File file = new File(path);
        // The whole file becomes the body of a multipart part named "file", which carries the
        // file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // Upload to server and update the local database
        RetrofitClient.getInstance().createService(ApiService.class)
                .uploadUserAvatar(multipartBody)
                .compose(RxTransformers.withLifecycle(getLifecycleProvider()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        String avatarUrl = response.getData();
                        // A failed response or an empty URL leaves the avatar view, the profile
                        // and the database unchanged.
                        if (!TextUtils.isEmpty(avatarUrl)) {
                            // The local picture is decoded as the placeholder, so the new image
                            // shows at once while Glide fetches the returned URL.
                            RequestOptions options = new RequestOptions()
                                    .placeholder(new BitmapDrawable(getResources(),
                                            BitmapFactory.decodeFile(path)))
                                    .error(R.drawable.ic_default_avatar);
                            Glide.with(UserProfileFragment.this)
                                    .load(avatarUrl).apply(options).into(mAvatarView);
                            // This is the same profile object that later saves update, so the new
                            // URL is kept when other fields are saved.
                            userProfile.setAvatar(avatarUrl);

                            // Update the local database
                            DatabaseManager.getInstance().getUserDao().update(userProfile);
                        }
                    }
                }, throwable -> {
                    // A network or parsing error shows the exception message and changes nothing
                    // locally.
                    ToastUtils.show(throwable.getMessage());
                });
    }

    /**
     * Load region data from API
     * + Init the region, gender and birthday pickers
     */
    @SuppressLint("CheckResult")
    public void initPickers() {
        // Without a profile, the method returns before any picker is built and leaves the screen.
        if (userProfile == null) {
            ToastUtils.show("请先登录");
            back();
            return;
        }

        // Region: Init Data (requested from the server)
        RetrofitClient.getInstance().createService(ApiService.class)
                .getProvinceCity()
                .compose(RxTransformers.withLifecycle(getLifecycleProvider()))
                .subscribe(response -> {
                    // regionPicker is assigned only after this response succeeds. Until then, or
                    // after a failure, showRegionPicker shows a toast instead.
                    if (response.isSuccess()) {
                        // Prepare data
                        List<ProvinceEntity.ProvinceItem> provinces = response.getData();
                        // cityLists runs parallel to provinces: entry i holds the cities of
                        // province i, which gives the linked two-level data the region picker is
                        // given below.
                        List<List<ProvinceEntity.ProvinceItem.CityItem>> cityLists = new ArrayList<>();
                        for (ProvinceEntity.ProvinceItem province : provinces) {
                            cityLists.add(province.getChildren());
                        }

                        // Build picker and linkage selection
                        regionPicker = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
                            // options1 is the province position and options2 the city position
                            // within that province. For example, 2 and 0 join the third province's
                            // text and its first city's text with a space.
                            String region = provinces.get(options1).getPickerViewText() + " " +
                                    cityLists.get(options1).get(options2).getPickerViewText();
                            mRegionItemView.setSelectedText(region);

                            // Region: Stage changes + Record index
                            pendingChanges.put("province", provinces.get(options1).getCode());
                            // Both codes and the display name are staged together, and
                            // saveUserProfile applies all three to the profile.
                            pendingChanges.put("city",     cityLists.get(options1).get(options2).getCode());
                            // The joined text is staged as cityName, so after a save the region
                            // row and the stored name match.
                            pendingChanges.put("cityName", region);

                            // The confirmed positions are remembered so that showRegionPicker
                            // reopens at the last choice.
                            provinceIndex  = options1;
                            cityIndex = options2;
                        })
                                .a("")
                                .b(Color.BLACK).c(Color.BLACK)
                                .a(18)
                                .a();

                        // Region: Display data
                        provinceIndex = AreaIndexUtils.findProvinceIndex(provinces, userProfile.getProvince());
                        // The stored province and city codes are mapped to list positions so the
                        // picker starts at the saved region. The city search uses the province
                        // position just found.
                        cityIndex    = AreaIndexUtils.findCityIndex(cityLists, provinceIndex, userProfile.getCity());
                        regionPicker.a(provinces, cityLists);
                        regionPicker.a(provinceIndex, cityIndex);
                    }
                }, throwable -> {
                    // A failed region request shows the exception message and leaves regionPicker
                    // null.
                    ToastUtils.show(throwable.getMessage());
                });

        // Gender: Builds a selector and records an index
        genderPicker = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            // The callback's first index selects from the same genderOptions array that initView
            // reads.
            mGenderItemView.setSelectedText(genderOptions[options1]);
            // The option index is stored as text, matching how initView() and the gender picker
            // read it back. For example, picking the third entry stages "2".
            pendingChanges.put("gender", String.valueOf(options1));
        })
                .a("选择性别")
                .b(Color.BLACK)
                .c(Color.BLACK)
                .a(18)
                .a();
        // The gender options are copied into a new ArrayList, so the picker holds its own list
        // rather than the array view.
        genderPicker.a(new ArrayList<>(Arrays.asList(genderOptions)));

        // Gender: Display data
        String gender = userProfile.getGender();
        // Same default as in initView(): an empty gender selects index 0.
        if (TextUtils.isEmpty(gender)) gender = "0";
        // The stored gender text is parsed as an integer position. For example, "1" preselects the
        // second option, and an empty value preselects the first.
        genderPicker.b(Integer.valueOf(gender));

        // Birthday: Build the picker with the current birthday selected
        Calendar selectedDate = CalendarUtils.toCalendar(userProfile.getBirthday());
        // A picked date is formatted, shown in the birthday row and staged under birthday. Two
        // dates are passed further down the chain: 1 January 1900 (GregorianCalendar counts months
        // from 0) and the moment this method runs. The birthday conversion above supplies the
        // starting selection.
        datePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String birthday = formatDate(date);
                mBirthdayItemView.setSelectedText(birthday);
                pendingChanges.put("birthday", birthday);
            }
        }).a(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // The change callback only logs.
                Log.i("mTimePicker", "onTimeSelectChanged");
            }
        }).a(new boolean[]{true, true, true, false, false, false})
                .a(new GregorianCalendar(1900, 0, 1), new GregorianCalendar())
                .a(true)
                .a(selectedDate)
                .a();

        // Birthday: Popover animation and bottom alignment
        Dialog dialog = datePicker.k();
        // When no dialog is returned, the layout and window changes below are skipped.
        if (dialog != null) {
            // The parameters ask for full width, content height and bottom alignment, with zero
            // side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.j().setLayoutParams(params);

            // The dialog may have no window, in which case the animation and gravity are left as
            // they are.
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // The window uses the slide animation style and is anchored to the bottom of the
                // screen.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    @Override
    public Object getLayoutId() {
        // BaseFragment uses this id to inflate the screen's layout.
        return R.layout.fragment_user_profile;
    }

    @OnClick(R.id.back_btn)
    public void back() {
        // This delegates to the host activity, so leaving the screen follows its normal back
        // handling, including any fragment back stack. initPickers also calls it when no one is
        // logged in.
        activity.onBackPressed();
    }

    @OnClick(R.id.phone_num)
    public void bindPhone() {
        // Only an account without a phone opens the verification screen. When a phone is already
        // set, the click does nothing.
        String phone = userProfile.getPhone();
        if (!TextUtils.isEmpty(phone)) return;

        RequestVerifyCodeFragment fragment = RequestVerifyCodeFragment.newInstance();

        // Parameter transfer
        Bundle bundle = new Bundle();
        // The arguments give RequestVerifyCodeFragment a title and the SMS type to use.
        bundle.putString("EXTRA_TITLE", "绑定手机号");
        bundle.putString("SMS_TYPE", "bindPhoneVerify");

        fragment.setArguments(bundle);

        // The fragment manager is null when this fragment is not attached, and the transaction is
        // then skipped.
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            // The new fragment is added on top of R.id.content rather than replacing it, and it
            // goes on the back stack. Back therefore returns to this screen with its staged
            // changes still in place.
            manager.beginTransaction()
                    .add(R.id.content, fragment)
                    .addToBackStack("request_verify_code").commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the same number passed at the end of selectAvatar's chain. Any other request
        // code, or a cancelled result, is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is uploaded. A null or empty result does nothing.
            if (selectList != null && !selectList.isEmpty()) {
                uploadAvatar(selectList.get(0));
            }
        }
    }

    /**
     * Clean up phone number update subscription.
     */
    @Override
    public void onDestroyView() {
        // This removes the same subscription that initView added, so it does not outlive the view.
        DisposableManager.remove(eventDisposable);
        super.onDestroyView();
    }

    @OnClick(R.id.btn_save_profile)
    @SuppressLint("CheckResult")
    public void saveUserProfile() {
        // When nothing is staged, no request is sent.
        if (pendingChanges.isEmpty()) {
            return;
        }
        // Submit changes to the server.API: updateUserInfo
        RetrofitClient.getInstance().createService(ApiService.class)
                .updateUserInfo(pendingChanges)
                .compose(RxTransformers.withLifecycle(getLifecycleProvider()))
                .subscribe(response -> {
                    // The local profile changes only after the server accepts the update, so a
                    // failed save leaves local data as it was before the edits.
                    if (response.isSuccess()) {
                        ToastUtils.show("更新个人资料成功");
                        // On success, apply the changes to the local user profile and database
                        for (Map.Entry<String, Object> entry : pendingChanges.entrySet()) {
                                String key = entry.getKey();
                                Object val = entry.getValue();
                                // Every key staged in this class has a case here. A key without a
                                // case would be sent to the server but not stored locally.
                                switch (key) {
                                    case "gender":
                                        userProfile.setGender((String) val);
                                        break;
                                    case "birthday":
                                        userProfile.setBirthday((String) val);
                                        break;
                                    case "province":
                                        userProfile.setProvince((String) val);
                                        break;
                                    case "city":
                                        userProfile.setCity((String) val);
                                        break;
                                    case "cityName":
                                        userProfile.setCityName((String) val);
                                        break;
                                    case "email":
                                        userProfile.setEmail((String) val);
                                        break;
                                    case "wechatAccount":
                                        userProfile.setWechatAccount((String) val);
                                        break;
                                }
                            }
                            // The database is updated once, after all staged keys have been
                            // applied.
                            DatabaseManager.getInstance().getUserDao().update(userProfile);
                        // The map is cleared only on success, so after a failure the same changes
                        // are sent again on the next save.
                        pendingChanges.clear();
                    }
                }, throwable -> {
                    // The error toast is fixed text and does not include the exception message.
                    ToastUtils.show("更新个人资料错误");
                });
    }

    @OnClick(R.id.avatar)
    public void selectAvatar() {
        // The last value in the chain, 188, is the request code that onActivityResult checks for.
        PictureSelector.create(this)
                .a(com.luck.picture.lib.config.a.b())
                .b(1)
                .c(1)
                .d(3)
                .a(1)
                .i(true)
                .g(true)
                .a(".png")
                .f(true)
                .a(0.5f)
                .a(true)
                .b(true)
                .c(true)
                .d(true)
                .h(false)
                .e(100)
                .e(true)
                .f(188);
    }

    @OnClick(R.id.email)
    public void settingEmail() {
        // When no one is logged in, an empty string is passed instead of reading the profile.
        String email = (userProfile != null) ? userProfile.getEmail() : "";
        userCenterActivity.showBindEmailFragment(email);
    }

    @OnClick(R.id.wechat_account)
    public void settingWechat() {
        // As with email, an empty string is used when no profile is loaded.
        String wechat = (userProfile != null) ? userProfile.getWechatAccount() : "";
        userCenterActivity.showBindWechatFragment(wechat);
    }

    @OnClick(R.id.birthday)
    public void showDatePicker() {
        // datePicker is built in initPickers after its login check, so this handler depends on
        // initPickers having gone past that check.
        datePicker.d();
    }

    @OnClick(R.id.gender)
    public void  showGenderPicker() {
        // genderPicker is also built in initPickers, so it exists only once a profile has been
        // loaded.
        genderPicker.d();
    }

    @OnClick(R.id.region)
    public void showRegionPicker() {
        // regionPicker stays null until the region request succeeds, so early or failed loads show
        // a wait message instead.
        if (regionPicker == null) {
            ToastUtils.show("地区数据初始化中...");
            return;
        }
        // provinceIndex and cityIndex hold either the last confirmed choice or the stored region
        // found in initPickers.
        regionPicker.a(provinceIndex, cityIndex);
        regionPicker.d();
    }

    /**
     * Update Email
     * Update email option UI and stage the change
     */
    public void updateEmail(String email) {
        // Like updateWechat, this only stages the value until saveUserProfile succeeds.
        mEmailItemView.setSelectedText(email);
        pendingChanges.put("email", email);
    }

}
